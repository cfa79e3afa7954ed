/*
 * Uploads a new profile avatar as a multipart request and reports the outcome to a listener. The
 * domain goes as a request body, the image as a multipart part, and the other values as plain
 * strings. When an HTTP response arrives, the callback closes the app's progress indicator.
 */
package com.misarel.mahleforum.presenter;

import com.misarel.mahleforum.model.response.profile.ProfileImageResponse;
import com.misarel.mahleforum.network.IAPIServiceInterface;
import com.misarel.mahleforum.presenter.listener.ProfileImageListener;
import com.misarel.mahleforum.root.MahleApplication;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ProfileImagePresenter {
    ProfileImageListener listener;
    IAPIServiceInterface iapiServiceInterface;
    public ProfileImagePresenter(IAPIServiceInterface iapiServiceInterface, ProfileImageListener listener) {
        this.iapiServiceInterface = iapiServiceInterface;
        this.listener = listener;
    }

    public void imageUpdate(RequestBody domain_id, String mahle_modmask, String user_id, String role_id, MultipartBody.Part avatar, String source) {

        // The service takes the avatar part first and the fixed string constant third. This
        // differs from imageUpdate's own parameter order, so both must be kept in step with the
        // service method.
        iapiServiceInterface.profileImageUpdate(avatar,domain_id,"dG9wZml4MTIz",mahle_modmask,user_id,role_id,source)
                .enqueue(new Callback<ProfileImageResponse>() {
            @Override
            public void onResponse(Call<ProfileImageResponse> call, Response<ProfileImageResponse> response) {
                // Only a 2xx response reaches success; the body may still be null. Any other
                // status closes the progress indicator and reports a failure.
                if (response.isSuccessful()){
                  MahleApplication.closeProgress();
                    listener.success(response.body());
                } else {
                    MahleApplication.closeProgress();
                    listener.failure("error");
                }
            }

            @Override
            public void onFailure(Call<ProfileImageResponse> call, Throwable t) {
                // A transport failure prints the stack trace and reports the same "error" string
                // as a non-2xx status, so the listener cannot tell the two apart.
                t.printStackTrace();
                listener.failure("error");
            }
        });
    }
}
