/*
 * Wraps the My Stuff answer. Gson puts the status string in status and the JSON array under "data"
 * into myStuffDataList, which is null, not empty, when that key is absent.
 */
package com.misarel.mahleforum.model.response.GetMyStuff;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class MyStuffResponse {

    @SerializedName("status")
    @Expose
    private String status;
    @SerializedName("data")
    @Expose
    private List<MyStuffData> myStuffDataList;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public List<MyStuffData> getMyStuffDataList() {
        return myStuffDataList;
    }

    public void setMyStuffDataList(List<MyStuffData> myStuffDataList) {
        this.myStuffDataList = myStuffDataList;
    }
}
