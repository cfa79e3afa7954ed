/*
 * Callback pair: success delivers a ChangePasswordResponse, while failure takes no argument and
 * carries no cause.
 */
package com.misarel.mahleforum.presenter.listener;

import com.misarel.mahleforum.model.response.ChangePasswordResponse;

public interface ResetPasswordListener {
    void success(ChangePasswordResponse response);
    void failure();
}
