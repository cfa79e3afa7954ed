/*
 * Callback pair: succes delivers a StageNameUpdateResponse, while failure reports its error as a
 * plain String.
 */
package com.misarel.mahleforum.presenter.listener;

import com.misarel.mahleforum.model.response.profile.StageNameUpdateResponse;

public interface ProfileStageNameUpdateListener {
    void succes(StageNameUpdateResponse stageNameUpdateResponse);
    void failure(String error);
}
