/*
 * Gson target for a reply carrying a status and a data object with a threadId and postId;
 * getData() is null when the JSON has no data key, so check it before reading the ids.
 */
package com.misarel.mahleforum.model.response.profile;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ProfileGetThreadIdResponse {

    @SerializedName("status")
    @Expose
    private String status;
    @SerializedName("data")
    @Expose
    private ProfileThreadIdDataResponse data;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public ProfileThreadIdDataResponse getData() {
        return data;
    }

    public void setData(ProfileThreadIdDataResponse data) {
        this.data = data;
    }
}
