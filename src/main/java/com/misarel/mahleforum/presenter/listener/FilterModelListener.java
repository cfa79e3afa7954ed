/*
 * Delivers a ProductModelResponse body on success, or the Throwable on failure.
 */
package com.misarel.mahleforum.presenter.listener;

import com.misarel.mahleforum.model.response.filter.ProductModelResponse;

public interface FilterModelListener {
    void success(ProductModelResponse productModelResponse);
    void failure(Throwable t);
}
