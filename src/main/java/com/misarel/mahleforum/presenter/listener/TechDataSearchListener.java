/*
 * Callback pair that delivers a parsed TechDataSearchResponse on success, or a Throwable on
 * failure.
 */
package com.misarel.mahleforum.presenter.listener;

import com.misarel.mahleforum.model.response.TechDataSearch.TechDataSearchResponse;

public interface TechDataSearchListener {

    void success(TechDataSearchResponse response);
    void failure(Throwable error);
}
