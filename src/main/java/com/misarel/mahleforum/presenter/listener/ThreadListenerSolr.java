/*
 * Callback pair that delivers a parsed ThreadResponseSolr on success, or the Throwable describing
 * the failure.
 */
package com.misarel.mahleforum.presenter.listener;

import com.misarel.mahleforum.model.response.ThreadList.ThreadResponseSolr;

public interface ThreadListenerSolr {
    void success(ThreadResponseSolr response);
    void failure(Throwable error);
}
