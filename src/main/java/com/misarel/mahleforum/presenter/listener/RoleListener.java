/*
 * Callback pair: success gets a Retrofit Response whose body() holds the Roles_Response only when
 * the HTTP call succeeded.
 */
package com.misarel.mahleforum.presenter.listener;

import com.misarel.mahleforum.model.response.User_Roles.Roles_Response;

import retrofit2.Response;

public interface RoleListener {
    void success(Response<Roles_Response>response);
    void  failure(Throwable error);
}
