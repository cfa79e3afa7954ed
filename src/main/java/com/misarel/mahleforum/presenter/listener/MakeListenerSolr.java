/*
 * Delivers a parsed FilterMakeResponse on success, or the Throwable on failure.
 */
package com.misarel.mahleforum.presenter.listener;

import com.misarel.mahleforum.model.response.filter.FilterMakeResponse;

public interface MakeListenerSolr {
    void success(FilterMakeResponse productMakeResponse);
    void failure(Throwable t);
}
