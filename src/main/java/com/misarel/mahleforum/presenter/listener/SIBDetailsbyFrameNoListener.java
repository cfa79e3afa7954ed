/*
 * Callback pair that delivers a SIBDetailsbyFrameNoResponse on success, or the Throwable
 * describing the failure.
 */
package com.misarel.mahleforum.presenter.listener;

import com.misarel.mahleforum.model.response.sib.SIBDetailsbyFrameNoResponse;

public interface SIBDetailsbyFrameNoListener {
    void success(SIBDetailsbyFrameNoResponse response);
    void failure(Throwable error);
}
