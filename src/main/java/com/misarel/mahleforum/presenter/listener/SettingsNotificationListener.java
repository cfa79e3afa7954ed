/*
 * Callback pair: success passes a single boolean flag, isThreadPush, and failure carries no
 * detail.
 */
package com.misarel.mahleforum.presenter.listener;

public interface SettingsNotificationListener {
    void success(boolean isThreadPush);
    void failure();
}
