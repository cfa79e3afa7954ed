package com.misarel.mahleforum.network;

import com.misarel.mahleforum.presenter.listener.LikePinListener;

import org.json.JSONException;
import org.json.JSONObject;

import okhttp3.ResponseBody;
import retrofit2.Response;

/**
 * A LikePinListener that reads the reply as a JSON object: a 2xx JSON reply goes to onSuccess, an
 * error reply to onUnknownError, a body that is not JSON to onJsonConversionException, and a
 * failed call to onNetworkConnectivityError when the network is down, else onFail.
 */
public interface APIResult extends LikePinListener {

    void onFail(Throwable throwable);

    void onUnknownError(JSONObject result);

    void onNetworkConnectivityError();

    void onJsonConversionException(Throwable error);

    void onSuccess(JSONObject result);

    @Override
    default void success(Response<ResponseBody> listResponse) {
        try {
            if (listResponse.isSuccessful() && listResponse.body() != null) {
                onSuccess(new JSONObject(listResponse.body().string()));
            } else {
                ResponseBody error = listResponse.errorBody();
                String text = error == null ? "" : error.string();
                onUnknownError(text.isEmpty() ? new JSONObject() : new JSONObject(text));
            }
        } catch (JSONException | java.io.IOException e) {
            onJsonConversionException(e);
        }
    }

    @Override
    default void failure(Throwable t) {
        if (t instanceof java.io.IOException) {
            onNetworkConnectivityError();
        } else {
            onFail(t);
        }
    }
}
