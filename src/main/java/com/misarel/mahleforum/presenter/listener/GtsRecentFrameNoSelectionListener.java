package com.misarel.mahleforum.presenter.listener;

import com.misarel.mahleforum.model.response.gts.GtsRecentFrameNoSelectionResponse;

/**
 * success receives a parsed body, not a Retrofit Response, despite its name.
 */
public interface GtsRecentFrameNoSelectionListener {
    void success(GtsRecentFrameNoSelectionResponse responseBodyResponse);
    void failure(Throwable t);
}
