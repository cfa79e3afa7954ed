/*
 * Callback pair: success delivers a parsed SearchUserResponse, and failure delivers the Throwable
 * describing the error.
 */
package com.misarel.mahleforum.presenter.listener;

import com.misarel.mahleforum.model.response.searchResponse.SearchUserResponse;

public interface SearchUserListener {
    void success(SearchUserResponse response);
    void failure(Throwable error);
}
