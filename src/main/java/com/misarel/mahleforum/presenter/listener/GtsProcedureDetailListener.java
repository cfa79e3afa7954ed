/*
 * Delivers a parsed GtsDetailResponse on success, or the failure Throwable.
 */
package com.misarel.mahleforum.presenter.listener;

import com.misarel.mahleforum.model.response.gts.GtsDetailResponse;

public interface GtsProcedureDetailListener {
    void success(GtsDetailResponse gtsProcedureResponse);
    void failure(Throwable t);
}
