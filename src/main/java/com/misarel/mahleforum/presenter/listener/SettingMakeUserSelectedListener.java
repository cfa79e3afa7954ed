/*
 * Callback pair: success delivers a SettingUserSelectedMakeResponse, and failure delivers the
 * Throwable describing what went wrong.
 */
package com.misarel.mahleforum.presenter.listener;

import com.misarel.mahleforum.model.response.setting.SettingUserSelectedMakeResponse;

public interface SettingMakeUserSelectedListener {
    void success(SettingUserSelectedMakeResponse response);
    void failure(Throwable error);
}
