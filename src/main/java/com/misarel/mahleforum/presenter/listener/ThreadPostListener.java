/*
 * Callback pair that delivers a parsed ThreadPostResponse on success, or the Throwable describing
 * the failure.
 */
package com.misarel.mahleforum.presenter.listener;

import com.misarel.mahleforum.model.response.thread_post.ThreadPostResponse;

public interface ThreadPostListener {
    void success(ThreadPostResponse response);
    void failure(Throwable error);
}
