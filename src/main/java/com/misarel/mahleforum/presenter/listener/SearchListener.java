/*
 * Callback pair that delivers a QuickSearchResponse on success, or the Throwable describing the
 * failure.
 */
package com.misarel.mahleforum.presenter.listener;

import com.misarel.mahleforum.model.response.searchResponse.QuickSearchResponse;

public interface SearchListener {
    void success(QuickSearchResponse response);
    void failure(Throwable error);
}
