/*
 * Callback pair that delivers a FoldersResponse on success, or the Throwable describing the
 * failure.
 */
package com.misarel.mahleforum.presenter.listener;

import com.misarel.mahleforum.model.response.FoldersAndDocuments.FoldersResponse;

public interface TechDataFolderListener {
    void success(FoldersResponse response);
    void failure(Throwable error);
}
