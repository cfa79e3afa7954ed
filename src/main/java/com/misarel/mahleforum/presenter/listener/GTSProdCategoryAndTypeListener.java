/*
 * Callback pair receiving an unwrapped GTSProdCategoryAndTypeResponse on success, or the failure
 * Throwable.
 */
package com.misarel.mahleforum.presenter.listener;

import com.misarel.mahleforum.model.response.gts.GTSProdCategoryAndTypeResponse;

public interface GTSProdCategoryAndTypeListener {
    void success(GTSProdCategoryAndTypeResponse gtsProdCategoryAndTypeResponse);
    void failure(Throwable t);
}
