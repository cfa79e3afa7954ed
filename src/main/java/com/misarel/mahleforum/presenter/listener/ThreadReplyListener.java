/*
 * Callback pair that delivers a parsed PostListResponse on success, or the Throwable describing
 * the failure.
 */
package com.misarel.mahleforum.presenter.listener;

import com.misarel.mahleforum.model.response.thread_detail.PostListResponse;

public interface ThreadReplyListener {
    void success(PostListResponse response);
    void failure(Throwable error);
}
