/*
 * Callback pair with no arguments, so implementers learn only whether the outcome was success or
 * failure.
 */
package com.misarel.mahleforum.presenter.listener;

public interface TokenListener
{
    void success();

    void failure();
}
