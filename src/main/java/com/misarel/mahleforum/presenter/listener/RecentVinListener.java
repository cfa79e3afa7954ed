/*
 * Callback pair that delivers a GetRecentVinResponse on success, or the Throwable describing the
 * failure.
 */
package com.misarel.mahleforum.presenter.listener;

import com.misarel.mahleforum.model.response.new_thread.GetRecentVinResponse;

public interface RecentVinListener {
    void success(GetRecentVinResponse response);
    void failure(Throwable error);
}
