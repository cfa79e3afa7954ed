/*
 * Gson model for a thread's saved filter data: the filter parameters as one string and a bulb
 * status string from the key bulb_status.
 */
package com.misarel.mahleforum.model.response.filter;

import com.google.gson.annotations.SerializedName;

@SuppressWarnings("unused")
public class ThreadUserSelectedFilterDataResponse {

    @SerializedName("filterparams")
    private String filterparams;

    @SerializedName("bulb_status")
    private String bulbStatus;

    public String getFilterparams() {
        return filterparams;
    }

    public void setFilterparams(String filterparams) {
        this.filterparams = filterparams;
    }

    public String getBulbStatus() {
        return bulbStatus;
    }

    public void setBulbStatus(String bulbStatus) {
        this.bulbStatus = bulbStatus;
    }

}
