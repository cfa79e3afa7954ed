/*
 * Top-level reply of a status string and one DataInfo, which Gson fills from the "dataInfo"
 * object; if that key is absent getDataInfo returns null, so callers must check it before reaching
 * the sections.
 */
package com.misarel.mahleforum.model.response.content_detail;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ContentDetailResponse {

    @SerializedName("status")
    @Expose
    private String status;
    @SerializedName("dataInfo")
    @Expose
    private DataInfo dataInfo;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public DataInfo getDataInfo() {
        return dataInfo;
    }

    public void setDataInfo(DataInfo dataInfo) {
        this.dataInfo = dataInfo;
    }
}
