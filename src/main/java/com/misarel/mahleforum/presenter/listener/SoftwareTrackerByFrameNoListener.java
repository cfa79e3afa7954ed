/*
 * Callback pair: success delivers a SoftwareTrackerByFrameNoResponse, and failure delivers the
 * Throwable describing what went wrong.
 */
package com.misarel.mahleforum.presenter.listener;

import com.misarel.mahleforum.model.response.softwareTracker.SoftwareTrackerByFrameNoResponse;

public interface SoftwareTrackerByFrameNoListener {
    void success(SoftwareTrackerByFrameNoResponse response);
    void failure(Throwable error);
}
