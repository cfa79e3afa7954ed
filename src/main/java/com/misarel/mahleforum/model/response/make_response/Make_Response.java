/*
 * Holds a decoded list of makes: a status string and the Make entries under the "data" key.
 */
package com.misarel.mahleforum.model.response.make_response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Make_Response {

    @SerializedName("status")
    @Expose
    private String status;
    /**
     * An absent "data" key leaves this list null rather than empty.
     */
    @SerializedName("data")
    @Expose
    private List<Make> data;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public List<Make> getData() {
        return data;
    }

    public void setData(List<Make> data) {
        this.data = data;
    }
}
