/*
 * Callback pair that delivers a parsed HistorySearchBaseResponse on success, or a Throwable
 * describing the failure.
 */
package com.misarel.mahleforum.presenter.listener;

import com.misarel.mahleforum.model.response.searchResponse.HistorySearchBaseResponse;

public interface SearchHistoryListener {
    void success(HistorySearchBaseResponse response);
    void failure(Throwable error);
}
