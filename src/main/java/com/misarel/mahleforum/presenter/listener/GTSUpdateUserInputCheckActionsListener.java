/*
 * Receives a parsed GTSUpdateUserInputCheckActionsResponse body on success, or a Throwable when
 * the call fails.
 */
package com.misarel.mahleforum.presenter.listener;

import com.misarel.mahleforum.model.response.gts.GTSUpdateUserInputCheckActionsResponse;

public interface GTSUpdateUserInputCheckActionsListener {
    void success(GTSUpdateUserInputCheckActionsResponse responseBodyResponse);
    void failure(Throwable t);
}
