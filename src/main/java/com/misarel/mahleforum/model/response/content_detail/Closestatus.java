/*
 * Holds a close status code and its close date as parsed by Gson, with plain accessors; the date
 * stays an unparsed string, and both fields are null until filled.
 */
package com.misarel.mahleforum.model.response.content_detail;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Closestatus {

    @SerializedName("closeStatus")
    @Expose
    private Integer closeStatus;
    @SerializedName("closeDate")
    @Expose
    private String closeDate;

    public Integer getCloseStatus() {
        return closeStatus;
    }

    public void setCloseStatus(Integer closeStatus) {
        this.closeStatus = closeStatus;
    }

    public String getCloseDate() {
        return closeDate;
    }

    public void setCloseDate(String closeDate) {
        this.closeDate = closeDate;
    }

}
