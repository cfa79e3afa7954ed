/*
 * Callback pair that delivers a parsed Notification_Count_Response on success, or the Throwable
 * describing the failure.
 */
package com.misarel.mahleforum.presenter.listener;

import com.misarel.mahleforum.model.response.notific_Count.Notification_Count_Response;

public interface NotificationCountListener {
    void success(Notification_Count_Response response);
    void failure(Throwable error);

}
