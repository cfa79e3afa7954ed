/*
 * Gson model of a user listing reply: status and result strings, a total count and a list of
 * DataInfo entries, with plain getters and setters. TotalUsers is a boxed Integer, so it is null
 * when the key is absent, and dataInfo is likewise null rather than empty in that case.
 */
package com.misarel.mahleforum.model.response.groupChat;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GetAlldomainUsersAPIResponse {

    @SerializedName("status")
    @Expose
    private String status;
    @SerializedName("result")
    @Expose
    private String result;
    @SerializedName("totalUsers")
    @Expose
    private Integer totalUsers;
    @SerializedName("dataInfo")
    @Expose
    private List<DataInfo> dataInfo;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public Integer getTotalUsers() {
        return totalUsers;
    }

    public void setTotalUsers(Integer totalUsers) {
        this.totalUsers = totalUsers;
    }

    public List<DataInfo> getDataInfo() {
        return dataInfo;
    }

    public void setDataInfo(List<DataInfo> dataInfo) {
        this.dataInfo = dataInfo;
    }
}
