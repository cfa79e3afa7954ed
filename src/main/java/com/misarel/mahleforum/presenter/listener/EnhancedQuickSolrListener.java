/*
 * Success receives a List of QuickSearch items rather than a wrapper object; failure receives a
 * Throwable.
 */
package com.misarel.mahleforum.presenter.listener;

import com.misarel.mahleforum.model.response.enhanced_search.QuickSearch;

import java.util.List;

public interface EnhancedQuickSolrListener {
    void success(List<QuickSearch> listResponse);
    void failure(Throwable t);
}
