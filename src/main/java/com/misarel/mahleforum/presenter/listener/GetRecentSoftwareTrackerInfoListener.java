/*
 * Callback pair delivering a parsed GetRecentSoftwareTrackerInfoResponse body on success, or the
 * Throwable when the request fails.
 */
package com.misarel.mahleforum.presenter.listener;

import com.misarel.mahleforum.model.response.softwareTracker.GetRecentSoftwareTrackerInfoResponse;

public interface GetRecentSoftwareTrackerInfoListener {
    void success(GetRecentSoftwareTrackerInfoResponse getRecentSoftwareTrackerInfoResponse);
    void failure(Throwable t);
}
