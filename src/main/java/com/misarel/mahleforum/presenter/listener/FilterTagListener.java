/*
 * Callback pair receiving a parsed TagListResponse on success, or a Throwable.
 */
package com.misarel.mahleforum.presenter.listener;

import com.misarel.mahleforum.model.response.New_Thread_Category.TagListResponse;

public interface FilterTagListener {
    void success(TagListResponse tagListResponse);
    void failure(Throwable t);
}
