/*
 * Listener for the push request sent from PinLikeCallback; it ignores both outcomes and only keeps
 * its parent.
 */
package com.misarel.mahleforum.view.fragment;

import com.misarel.mahleforum.presenter.listener.PushNotificationListener;

class PushNotificationCallback implements PushNotificationListener {

    final PinLikeCallback parent;

    PushNotificationCallback(PinLikeCallback parent)
    {
        this.parent = parent;
    }

    @Override
    public void failure()
    {
    }

    @Override
    public void scuccess()
    {
    }
}
