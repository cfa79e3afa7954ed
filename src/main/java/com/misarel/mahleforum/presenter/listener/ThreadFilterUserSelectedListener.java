/*
 * Callback pair: success delivers a ThreadUserSelectedFilterResponse, and failure delivers the
 * Throwable describing what went wrong.
 */
package com.misarel.mahleforum.presenter.listener;

import com.misarel.mahleforum.model.response.filter.ThreadUserSelectedFilterResponse;

public interface ThreadFilterUserSelectedListener {
    void success(ThreadUserSelectedFilterResponse response);
    void failure(Throwable error);
}
