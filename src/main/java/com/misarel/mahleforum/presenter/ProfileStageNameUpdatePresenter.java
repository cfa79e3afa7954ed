/*
 * Sends a new stage name for a user in a given domain and role, and passes the server's reply to a
 * listener. When an HTTP response arrives, the callback closes the app's progress indicator, then
 * calls succes with the body or failure with the string "error".
 */
package com.misarel.mahleforum.presenter;

import com.misarel.mahleforum.model.response.profile.StageNameUpdateResponse;
import com.misarel.mahleforum.network.IAPIServiceInterface;
import com.misarel.mahleforum.presenter.listener.ProfileStageNameUpdateListener;
import com.misarel.mahleforum.root.MahleApplication;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ProfileStageNameUpdatePresenter {
    ProfileStageNameUpdateListener listener;
    IAPIServiceInterface iapiServiceInterface;
    public ProfileStageNameUpdatePresenter(IAPIServiceInterface iapiServiceInterface, ProfileStageNameUpdateListener listener) {
        this.iapiServiceInterface = iapiServiceInterface;
        this.listener = listener;
    }

    public void update(final String name, final String user_id, String domain_id, String role_id) {


        // name is the first parameter of update but the last argument to the service, with the
        // domain, user and role values before it in the service method's order.
        iapiServiceInterface.updateStageName("dG9wZml4MTIz",domain_id,user_id,role_id,name)
                .enqueue(new Callback<StageNameUpdateResponse>() {
                    @Override
                    public void onResponse(Call<StageNameUpdateResponse> call, Response<StageNameUpdateResponse> response) {
                        // A non-2xx response closes the progress indicator and reports a failure
                        // to the listener.
                        if (response.isSuccessful()){
                           MahleApplication.closeProgress();
                            // On a 2xx status the body goes to succes, which is spelled with one s
                            // in the listener. The body may still be null.
                            listener.succes(response.body());
                        } else {
                            MahleApplication.closeProgress();
                            listener.failure("error");
                        }
                    }

                    @Override
                    public void onFailure(Call<StageNameUpdateResponse> call, Throwable t) {
                        // On a transport failure the stack trace is printed, and the listener gets
                        // the same "error" string used for a non-2xx status.
                        t.printStackTrace();
                        listener.failure("error");
                    }
                });

    }
}
