/*
 * Callback pair: success delivers a GetAllUsersAccountResponse, and failure delivers the Throwable
 * describing what went wrong.
 */
package com.misarel.mahleforum.presenter.listener;

import com.misarel.mahleforum.model.response.ThreadDetail.GetAllUsersAccountResponse;

public interface ThreadDetailUserListListener {

    void success(GetAllUsersAccountResponse response);
    void failure(Throwable error);
}
