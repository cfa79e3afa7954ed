/*
 * Delivers a parsed GtsResponse on success, or the Throwable on failure.
 */
package com.misarel.mahleforum.presenter.listener;

import com.misarel.mahleforum.model.response.gts.GtsResponse;

public interface GtsProcedureListener {
    void success(GtsResponse gtsTypeResponse);
    void failure(Throwable t);
}
