/*
 * Receives a parsed GtsUpdateCheckActionsResponse body on success, or a Throwable on failure.
 */
package com.misarel.mahleforum.presenter.listener;

import com.misarel.mahleforum.model.response.gts.GtsUpdateCheckActionsResponse;

public interface GtsUpdateCheckActionsListener {
    void success(GtsUpdateCheckActionsResponse responseBodyResponse);
    void failure(Throwable t);
}
