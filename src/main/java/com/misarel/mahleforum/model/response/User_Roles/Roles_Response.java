/*
 * Role list answer: a status and a List of Roles under data, which is null rather than empty when
 * the key is missing.
 */
package com.misarel.mahleforum.model.response.User_Roles;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Roles_Response {

    @SerializedName("status")
    @Expose
    private String status;
    /**
     * Check data for null before iterating it.
     */
    @SerializedName("data")
    @Expose
    private List<Roles> data;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public List<Roles> getData() {
        return data;
    }

    public void setData(List<Roles> data) {
        this.data = data;
    }
}
