/*
 * Gson model of the vehicle image look-up answer, with status and res both kept as text.
 */
package com.misarel.mahleforum.model.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Answer to the vehicle image look-up: res is the image path.
 */
public class CategoriesImage {

    /**
     * Stays null when the key is missing from the reply.
     */
    @SerializedName("status")
    @Expose
    private String status;
    @SerializedName("res")
    @Expose
    private String res;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    /**
     * Returns null if the reply had no res key.
     */
    public String getRes() {
        return res;
    }

    public void setRes(String res) {
        this.res = res;
    }
}
