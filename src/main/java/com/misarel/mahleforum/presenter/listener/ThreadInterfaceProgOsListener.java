/*
 * Callback pair that delivers a ThreadInterfaceProgOsResponse on success, or the Throwable
 * describing the failure.
 */
package com.misarel.mahleforum.presenter.listener;

import com.misarel.mahleforum.model.response.ThreadInterfaceProgOsResponse;

public interface ThreadInterfaceProgOsListener {
    void success(ThreadInterfaceProgOsResponse response);
    void failure(Throwable error);
}
