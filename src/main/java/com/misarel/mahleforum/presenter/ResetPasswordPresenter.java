/*
 * Handles two steps of a password reset. decodeUserID sends the u and v values and returns the raw
 * response, and postResetPassword sends a token with the new password and its confirmation. Each
 * constructor sets only one of the two listeners: postResetPassword reports to the listener from
 * the first constructor, and decodeUserID to the one from the second.
 */
package com.misarel.mahleforum.presenter;

import com.misarel.mahleforum.model.response.ChangePasswordResponse;
import com.misarel.mahleforum.network.IAPIServiceInterface;
import com.misarel.mahleforum.presenter.listener.ResetDecodeUserIdListener;
import com.misarel.mahleforum.presenter.listener.ResetPasswordListener;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ResetPasswordPresenter {
    ResetPasswordListener listener;
    /**
     * This is set only by the second constructor and stays null when the first is used.
     */
    ResetDecodeUserIdListener resetDecodeUserIdListener;

    private IAPIServiceInterface iapiServiceInterface;
    public ResetPasswordPresenter(IAPIServiceInterface iapiServiceInterface, ResetPasswordListener listener){
        this.iapiServiceInterface = iapiServiceInterface;
        this.listener = listener;
    }

    public ResetPasswordPresenter(IAPIServiceInterface iapiServiceInterface, ResetDecodeUserIdListener resetDecodeUserIdListener) {

        this.iapiServiceInterface = iapiServiceInterface;
        this.resetDecodeUserIdListener = resetDecodeUserIdListener;
    }

    public void postResetPassword(String domain_id, String token, String pwd, String cpwd, String source){

        // After the fixed string constant, the literal "1" is always sent in the position after
        // cpwd. pwd and cpwd are sent as given, with no check here that they match.
        iapiServiceInterface.postResetPassword("dG9wZml4MTIz",domain_id,token,pwd,cpwd,"1",source)
                .enqueue(new Callback<ChangePasswordResponse>() {
                    @Override
                    public void onResponse(Call<ChangePasswordResponse> call, Response<ChangePasswordResponse> response) {

                        // Only a 2xx response reaches success; others call failure.
                        if (response.isSuccessful()){
                            listener.success(response.body());
                        } else {
                            // failure takes no argument, so a non-2xx status and a transport error
                            // look the same to the listener.
                            listener.failure();
                        }
                    }

                    @Override
                    public void onFailure(Call<ChangePasswordResponse> call, Throwable t) {
                            listener.failure();
                    }
                });

    }

    public void decodeUserID(String domain_id, String u, String v, String source){

        iapiServiceInterface.decodeUserID("dG9wZml4MTIz",domain_id,u,v,source)
                .enqueue(new Callback<ResponseBody>() {
                    @Override
                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {

                        if (response.isSuccessful()){
                            // The whole Response goes to the listener, not just its body, so the
                            // listener has to read the ResponseBody itself. A ResponseBody can be
                            // read only once.
                            resetDecodeUserIdListener.success(response);
                        } else {
                            resetDecodeUserIdListener.failure();
                        }
                    }

                    @Override
                    public void onFailure(Call<ResponseBody> call, Throwable t) {
                        resetDecodeUserIdListener.failure();
                    }
                });

    }
}
