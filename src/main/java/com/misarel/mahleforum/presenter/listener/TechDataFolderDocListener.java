/*
 * Callback pair: success delivers a FoldersAndDocumentsResponse, and failure delivers the
 * Throwable describing what went wrong.
 */
package com.misarel.mahleforum.presenter.listener;

import com.misarel.mahleforum.model.response.FoldersAndDocuments.FoldersAndDocumentsResponse;

public interface TechDataFolderDocListener {
    void success(FoldersAndDocumentsResponse response);
    void failure(Throwable error);
}
