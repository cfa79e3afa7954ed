/*
 * Receives a parsed GTSUserInputAttachmentResponse body on success, or a Throwable on failure.
 */
package com.misarel.mahleforum.presenter.listener;

import com.misarel.mahleforum.model.response.gts.GTSUserInputAttachmentResponse;

public interface GTSUserInputAttachmentListener {
    void success(GTSUserInputAttachmentResponse responseBodyResponse);
    void failure(Throwable t);
}
