/*
 * Holds the Gson-parsed body with a getstatus list of strings and a total_data value; neither
 * field carries @Expose, so a Gson built to require that annotation would skip both.
 */
package com.misarel.mahleforum.model.response.setting;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class SettingUserSelectedMakeDataResponse {
    @SerializedName("getstatus")
    private List<String> getstatus = null;
    @SerializedName("total_data")
    private String totalData;

    public List<String> getGetstatus() {
        return getstatus;
    }

    public void setGetstatus(List<String> getstatus) {
        this.getstatus = getstatus;
    }

    public String getTotalData() {
        return totalData;
    }

    public void setTotalData(String totalData) {
        this.totalData = totalData;
    }
}
