/*
 * Callback pair that delivers a parsed ThreadResponse on success, or the Throwable describing the
 * failure.
 */
package com.misarel.mahleforum.presenter.listener;

import com.misarel.mahleforum.model.response.ThreadList.ThreadResponse;

public interface ThreadListener {

    void success(ThreadResponse response);
    void failure(Throwable error);
}
