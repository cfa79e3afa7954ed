/*
 * Callback pair receiving a parsed AccountConfigV3Response on success, or the Throwable on
 * failure.
 */
package com.misarel.mahleforum.presenter.listener;

import com.misarel.mahleforum.model.response.new_thread.AccountConfigV3Response;

public interface AccountConfigListener {
    void success(AccountConfigV3Response accountConfigV3Response);
    void failure(Throwable t);
}
