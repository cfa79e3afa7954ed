/*
 * Delivers a ProductMakeResponse body on success, or the Throwable on failure.
 */
package com.misarel.mahleforum.presenter.listener;

import com.misarel.mahleforum.model.response.filter.ProductMakeResponse;

public interface FilterMakeListener {
    void success(ProductMakeResponse productMakeResponse);
    void failure(Throwable t);
}
