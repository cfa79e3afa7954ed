/*
 * Callback pair: success carries no data, while failure reports the error as a String rather than
 * a Throwable.
 */
package com.misarel.mahleforum.presenter.listener;

public interface ProfileFollowListener {
    void success();

    void failure(String error);
}
