/*
 * Delivers a parsed ErrorCodeResponse on success, or the failure Throwable.
 */
package com.misarel.mahleforum.presenter.listener;

import com.misarel.mahleforum.model.response.new_thread.ErrorCodeResponse;

public interface ErrorCodeListener {
    void success(ErrorCodeResponse errorCodeResponse);
    void failure(Throwable t);
}
