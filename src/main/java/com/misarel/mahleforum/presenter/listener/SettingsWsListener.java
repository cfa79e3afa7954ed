/*
 * Callback pair: success delivers a SettingsWsResponse, while failure takes no argument and gives
 * no cause.
 */
package com.misarel.mahleforum.presenter.listener;

import com.misarel.mahleforum.model.response.setting.SettingsWsResponse;

public interface SettingsWsListener {
    void success(SettingsWsResponse response);
    void failure();
}
