/*
 * Receives a parsed GtsRecentFrameNoSelectionResponse body on success, or a Throwable on failure.
 */
package com.misarel.mahleforum.presenter.listener;

import com.misarel.mahleforum.model.response.gts.GtsRecentFrameNoSelectionResponse;

public interface GtsRecentFrameNoSelectionListener {
    void success(GtsRecentFrameNoSelectionResponse recentFrameNoResponse);
    void failure(Throwable t);
}
