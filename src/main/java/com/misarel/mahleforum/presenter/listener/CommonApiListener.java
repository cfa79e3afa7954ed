/*
 * Callback pair taking an unwrapped CommonApiResponse body, or a Throwable on failure.
 */
package com.misarel.mahleforum.presenter.listener;

import com.misarel.mahleforum.model.response.common.CommonApiResponse;

public interface CommonApiListener {
    void success(CommonApiResponse commonApiResponse);
    void failure(Throwable t);
}
