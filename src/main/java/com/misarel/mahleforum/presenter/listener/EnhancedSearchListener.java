/*
 * Receives a parsed EnhancedSearchResponse on success, or the Throwable when the request fails.
 */
package com.misarel.mahleforum.presenter.listener;

import com.misarel.mahleforum.model.response.enhanced_search.EnhancedSearchResponse;

public interface EnhancedSearchListener {
    void success(EnhancedSearchResponse getChatListingResponse);
    void failure(Throwable t);
}
