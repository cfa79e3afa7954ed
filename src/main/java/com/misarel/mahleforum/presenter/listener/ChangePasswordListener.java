/*
 * Delivers a parsed ChangePasswordResponseNew on success, and the failure's Throwable otherwise.
 */
package com.misarel.mahleforum.presenter.listener;

import com.misarel.mahleforum.model.response.ChangePasswordResponseNew;

public interface ChangePasswordListener {
    void success(ChangePasswordResponseNew changePasswordResponseNew);
    void failure(Throwable t);
}
