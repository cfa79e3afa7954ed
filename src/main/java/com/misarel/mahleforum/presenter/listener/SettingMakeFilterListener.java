/*
 * Callback pair: success delivers a parsed Setting_Make_Response, and failure delivers the
 * Throwable describing the error.
 */
package com.misarel.mahleforum.presenter.listener;

import com.misarel.mahleforum.model.response.setting.Setting_Make_Response;

public interface SettingMakeFilterListener {
    void success(Setting_Make_Response response);
    void failure(Throwable error);
}
