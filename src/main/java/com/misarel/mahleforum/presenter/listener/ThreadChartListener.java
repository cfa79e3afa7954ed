/*
 * Callback pair: success delivers a ThreadChartResponse, while failure takes no argument and gives
 * no cause.
 */
package com.misarel.mahleforum.presenter.listener;

import com.misarel.mahleforum.model.response.MyThreads.ThreadChartResponse;

public interface ThreadChartListener {
    void success(ThreadChartResponse threadChartResponse);
    void failure();
}
