/*
 * Fetches the roles for a user in a given domain and role, and forwards the raw Retrofit response
 * to a listener. The call is asynchronous, so roleResults returns at once.
 */
package com.misarel.mahleforum.presenter;

import com.misarel.mahleforum.model.response.User_Roles.Roles_Response;
import com.misarel.mahleforum.network.IAPIServiceInterface;
import com.misarel.mahleforum.presenter.listener.RoleListener;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class RolePresenter {
    RoleListener roleListener;
    private IAPIServiceInterface iapiServiceInterface;

    public RolePresenter(IAPIServiceInterface iapiServiceInterface, RoleListener roleListener){
        this.iapiServiceInterface = iapiServiceInterface;
        this.roleListener = roleListener;
    }

    public void roleResults(final String domain_id, final String user_id, final String role_id){
        iapiServiceInterface.getRolesResults("dG9wZml4MTIz",domain_id,user_id,role_id)
                .enqueue(new Callback<Roles_Response>() {
                    @Override
                    public void onResponse(Call<Roles_Response> call, Response<Roles_Response> response) {
                        // The Response is passed on with no status check. The listener has to test
                        // isSuccessful, since body() is null for a non-2xx reply.
                        roleListener.success(response);
                    }

                    @Override
                    public void onFailure(Call<Roles_Response> call, Throwable t) {
                        // Only transport errors arrive here, and the Throwable is passed on
                        // unchanged.
                        roleListener.failure(t);
                    }
                });
    }
}
