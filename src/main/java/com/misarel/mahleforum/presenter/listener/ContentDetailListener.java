/*
 * Delivers a parsed ContentDetailResponse on success, or the Throwable on failure.
 */
package com.misarel.mahleforum.presenter.listener;

import com.misarel.mahleforum.model.response.content_detail.ContentDetailResponse;

public interface ContentDetailListener {
    void success(ContentDetailResponse contentDetailResponse);
    void failure(Throwable t);
}
