/*
 * Callback pair with no arguments, so implementers learn only which of the two outcomes occurred.
 */
package com.misarel.mahleforum.presenter.listener;

public interface NotificationReadListener {
    void success();

    void failure();
}
