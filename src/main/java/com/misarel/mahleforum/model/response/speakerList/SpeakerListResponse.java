/*
 * Receives the speaker list reply through Gson: a status string and a single SpeakerListData
 * object under the data key.
 */
package com.misarel.mahleforum.model.response.speakerList;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SpeakerListResponse {

    @SerializedName("status")
    @Expose
    private String status;
    @SerializedName("data")
    @Expose
    private SpeakerListData data;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public SpeakerListData getData() {
        return data;
    }

    public void setData(SpeakerListData data) {
        this.data = data;
    }
}
