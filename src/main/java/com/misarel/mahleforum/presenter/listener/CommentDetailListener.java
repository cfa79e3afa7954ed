/*
 * Delivers a CommentDetailResponse body directly on success, or the failure Throwable.
 */
package com.misarel.mahleforum.presenter.listener;

import com.misarel.mahleforum.model.response.thread_post.CommentDetailResponse;

public interface CommentDetailListener {
    void success(CommentDetailResponse responseBodyResponse);
    void failure(Throwable t);
}
