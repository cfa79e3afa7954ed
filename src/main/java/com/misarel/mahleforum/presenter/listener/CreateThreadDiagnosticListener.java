/*
 * Callback pair receiving an unwrapped NewThreadDiagnosticResponse body on success, or the
 * failure's Throwable.
 */
package com.misarel.mahleforum.presenter.listener;

import com.misarel.mahleforum.model.response.new_thread_diagnostic.NewThreadDiagnosticResponse;

public interface CreateThreadDiagnosticListener {
    void success(NewThreadDiagnosticResponse newThreadDiagnosticResponse);
    void failure(Throwable t);
}
