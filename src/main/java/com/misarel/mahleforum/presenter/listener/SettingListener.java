/*
 * Callback pair that delivers a SettingList on success, or the Throwable describing the failure.
 */
package com.misarel.mahleforum.presenter.listener;

import com.misarel.mahleforum.model.response.setting.SettingList;

public interface SettingListener {

    void success(SettingList  response);
    void failure(Throwable error);
}
