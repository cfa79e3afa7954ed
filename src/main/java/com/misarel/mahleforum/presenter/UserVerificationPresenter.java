/*
 * Wraps seven Retrofit calls on IAPIServiceInterface covering account verification, manager
 * lookup, signup updates, verification email, verification status and profanity filter data, and
 * each call passes the same fixed string constant as its first argument. Each method builds a
 * Call, enqueues it and returns before the server answers, and the later callback forwards the
 * outcome to one of three listener fields. The constructor used decides which listener is set:
 * showVerificatiion reports to UserVerificationListener, getManagerList to ManagerListListener,
 * and the update, email and profanity methods to CommonListener. Apart from the service and
 * listener references the class holds no state, so the calls may be issued in any order.
 */
package com.misarel.mahleforum.presenter;

import com.misarel.mahleforum.model.response.upgrade.ManagerListResponse;
import com.misarel.mahleforum.model.response.upgrade.VerificationResponse;
import com.misarel.mahleforum.network.IAPIServiceInterface;
import com.misarel.mahleforum.presenter.listener.CommonListener;
import com.misarel.mahleforum.presenter.listener.ManagerListListener;
import com.misarel.mahleforum.presenter.listener.UserVerificationListener;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class UserVerificationPresenter {

    /**
     * Retrofit service that builds every request in this class; all three constructors set it.
     */
    private IAPIServiceInterface iapiServiceInterface;
    /**
     * Receives the full response of showVerificatiion; it stays null unless the first constructor
     * was used.
     */
    UserVerificationListener listener;
    /**
     * Shared by updateUserSignupInfo, resendVerificationEmail, emailVerificationStatus and
     * getProfanityFilterData and set only by the second constructor, so several of these calls in
     * flight at once give callbacks the listener cannot tell apart.
     */
    CommonListener commonListener;
    /**
     * Receives getManagerList results; set only by the third constructor.
     */
    ManagerListListener managerListListener;

    /**
     * Each constructor fills exactly one listener and leaves the other two null, so pick the
     * constructor whose listener matches the methods you will call.
     */
    public UserVerificationPresenter(IAPIServiceInterface iapiServiceInterface,UserVerificationListener listener) {
        this.iapiServiceInterface = iapiServiceInterface;
        this.listener = listener;
    }

    public UserVerificationPresenter(IAPIServiceInterface iapiServiceInterface,CommonListener commonListener) {
        this.iapiServiceInterface = iapiServiceInterface;
        this.commonListener = commonListener;
    }

    public UserVerificationPresenter(IAPIServiceInterface iapiServiceInterface,ManagerListListener managerListListener) {
        this.iapiServiceInterface = iapiServiceInterface;
        this.managerListListener = managerListListener;
    }



    /**
     * Every HTTP response, error statuses included, goes to listener.success here, so the listener
     * has to check isSuccessful itself, unlike with the other methods.
     */
    public void  showVerificatiion(String client_id,String secret_key,String action_key_verify){
        Call<VerificationResponse> call = iapiServiceInterface.postVerification("dG9wZml4MTIz",client_id,secret_key,action_key_verify);
        call.enqueue(new Callback<VerificationResponse>() {
            @Override
            public void onResponse(Call<VerificationResponse> call, Response<VerificationResponse> response) {
                listener.success(response);
            }

            @Override
            public void onFailure(Call<VerificationResponse> call, Throwable t) {
                listener.failure(t);
            }
        });
    }

    public void  showVerificationResend(String client_id,String secret_key,String action_key_resend){
        Call<ResponseBody> call = iapiServiceInterface.postVerificationResend("dG9wZml4MTIz",client_id,secret_key,action_key_resend);
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                if (response.isSuccessful()){

                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {

            }
        });
    }

    public void  getManagerList(String client_id,String secret_key,String action_key_resend){
        Call<ManagerListResponse> call = iapiServiceInterface.getManagerList("dG9wZml4MTIz",client_id,secret_key,action_key_resend);
        call.enqueue(new Callback<ManagerListResponse>() {
            @Override
            public void onResponse(Call<ManagerListResponse> call, Response<ManagerListResponse> response) {
                // Only a 2xx response is forwarded; any other status reaches neither success nor
                // failure.
                if (response.isSuccessful()){
                    managerListListener.success(response);
                }
            }

            @Override
            public void onFailure(Call<ManagerListResponse> call, Throwable t) {
                // onFailure covers network errors and body conversion failures; the Throwable is
                // not passed on because ManagerListListener.failure takes no argument.
                managerListListener.failure();
            }
        });
    }

    /**
     * Sends the act code with the names, email, user id and manager id; success receives the raw
     * ResponseBody, so the caller parses the reply itself.
     */
    public void updateUserSignupInfo(String act,String firstName,String secondName ,String email,String id,String managerId){
        Call<ResponseBody> call = iapiServiceInterface.updateUserSignupInfo("dG9wZml4MTIz",act,firstName,secondName,email,id,managerId);
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                if (response.isSuccessful()){
                    commonListener.success(response);
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                commonListener.failure();
            }
        });
    }

    /**
     * Asks for another verification email for the given address, with the same routing to
     * commonListener as updateUserSignupInfo.
     */
    public void resendVerificationEmail(String action,String secret_key,String email){
        Call<ResponseBody> call = iapiServiceInterface.resendVerificationEmail("dG9wZml4MTIz",action,secret_key,email);
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                if (response.isSuccessful()){
                    commonListener.success(response);
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                commonListener.failure();
            }
        });
    }

    /**
     * Sends the verification_status for the given email and id; as in the other CommonListener
     * methods, a non-2xx reply triggers no callback.
     */
    public void emailVerificationStatus(String action,String secret_key,String email,String id,String verification_status){
        Call<ResponseBody> call = iapiServiceInterface.emailVerificationStatus("dG9wZml4MTIz",action,secret_key,email,id,verification_status);
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                if (response.isSuccessful()){
                    commonListener.success(response);
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                commonListener.failure();
            }
        });
    }

    /**
     * thread_category_id and version go out as ints and platform as text; the reply body stays raw
     * for the listener to read.
     */
    public void getProfanityFilterData(String action,String secret_key, int thread_category_id,int version,String platform){
        Call<ResponseBody> call = iapiServiceInterface.getProfanityFilterData("dG9wZml4MTIz",action,secret_key,thread_category_id,version,platform);
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                if (response.isSuccessful()){
                    commonListener.success(response);
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                commonListener.failure();
            }
        });
    }
}
