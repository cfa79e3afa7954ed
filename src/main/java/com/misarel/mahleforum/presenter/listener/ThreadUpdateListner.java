/*
 * Callback pair: success passes its result as a plain String, and failure passes a Throwable.
 */
package com.misarel.mahleforum.presenter.listener;

public interface ThreadUpdateListner {
    void success(String result);
    void failure(Throwable error);
}
