/*
 * Callback pair that delivers a FilterBaseResponse on success, or the Throwable describing the
 * failure.
 */
package com.misarel.mahleforum.presenter.listener;

import com.misarel.mahleforum.model.response.filter.FilterBaseResponse;

public interface ThreadFilterListener {
    void success(FilterBaseResponse response);
    void failure(Throwable error);
}
