/*
 * Delivers a parsed GtsListResponse on success, or the failure Throwable.
 */
package com.misarel.mahleforum.presenter.listener;

import com.misarel.mahleforum.model.response.gts.GtsListResponse;

public interface GtsProcedureListListener {
    void success(GtsListResponse gtsProcedureResponse);
    void failure(Throwable t);
}
