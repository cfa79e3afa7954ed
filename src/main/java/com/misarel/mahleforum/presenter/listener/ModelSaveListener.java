/*
 * Callback pair: success receives a SaveProductMatrixResponse, and failure receives the Throwable
 * describing what went wrong.
 */
package com.misarel.mahleforum.presenter.listener;

import com.misarel.mahleforum.model.response.filter.SaveProductMatrixResponse;

public interface ModelSaveListener {

    void success(SaveProductMatrixResponse response);
    void failure(Throwable error);
}
