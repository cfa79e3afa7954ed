/*
 * Receives an unwrapped EnhancedSearchSolrResponse on success, or a Throwable on failure.
 */
package com.misarel.mahleforum.presenter.listener;

import com.misarel.mahleforum.model.response.enhanced_search.EnhancedSearchSolrResponse;

public interface EnhancedSearchSolrListener {
    void success(EnhancedSearchSolrResponse listResponse);
    void failure(Throwable t);
}
