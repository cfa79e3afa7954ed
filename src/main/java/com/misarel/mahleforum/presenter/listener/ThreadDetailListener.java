/*
 * Callback pair that delivers a ThreadDetailResponse on success, or the Throwable describing the
 * failure.
 */
package com.misarel.mahleforum.presenter.listener;

import com.misarel.mahleforum.model.response.thread_detail.ThreadDetailResponse;

public interface ThreadDetailListener {
    void success(ThreadDetailResponse response);
    void failure(Throwable error);
}
