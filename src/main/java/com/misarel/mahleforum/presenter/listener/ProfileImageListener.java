/*
 * Callback pair that delivers a ProfileImageResponse on success, or an error message String on
 * failure.
 */
package com.misarel.mahleforum.presenter.listener;

import com.misarel.mahleforum.model.response.profile.ProfileImageResponse;

public interface ProfileImageListener {
    void success(ProfileImageResponse profileImageResponse);
    void failure(String error);
}
