/*
 * Callback pair that delivers a parsed PostListAPIResponse on success, or a Throwable on failure.
 */
package com.misarel.mahleforum.presenter.listener;

import com.misarel.mahleforum.model.response.replyThread.PostListAPIResponse;

public interface PostListListener {
    void success(PostListAPIResponse response);

    void failure(Throwable t);
}
