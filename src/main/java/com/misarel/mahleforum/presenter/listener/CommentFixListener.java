/*
 * Receives a parsed CommentFixResponse on success, or the Throwable describing the failure.
 */
package com.misarel.mahleforum.presenter.listener;

import com.misarel.mahleforum.model.response.thread_post.CommentFixResponse;

public interface CommentFixListener {
    void success(CommentFixResponse commentFixResponse);
    void failure(Throwable t);
}
