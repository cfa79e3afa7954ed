/*
 * Callback pair with no arguments, so implementers learn which outcome occurred but get no
 * response or error detail.
 */
package com.misarel.mahleforum.presenter.listener;

public interface PushNotificationListener {
    void scuccess();

    void failure();
}
