/*
 * Receives an unwrapped GetAlldomainUsersAPIResponse on success, or the Throwable on failure.
 */
package com.misarel.mahleforum.presenter.listener;

import com.misarel.mahleforum.model.response.groupChat.GetAlldomainUsersAPIResponse;

public interface GetAllDomainUsersAPIListener {
    void success(GetAlldomainUsersAPIResponse getAlldomainUsersAPIResponse);
    void failure(Throwable t);
}
