/*
 * Answer for the features popup: Gson fills a status, the popup title, a CommonInfo object under
 * maintananceInfo and the list of Feature pages, each null when its key is missing.
 */
package com.misarel.mahleforum.model.response.appFeaturesPopup;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.misarel.mahleforum.model.response.common.CommonInfo;

import java.util.List;

public class AppFeaturesPopupResponse {

    @SerializedName("status")
    @Expose
    private String status;
    @SerializedName("popupTitle")
    @Expose
    private String popupTitle;
    /**
     * The JSON key is spelled maintananceInfo, and the annotation must keep that exact spelling
     * for Gson to find it.
     */
    @SerializedName("maintananceInfo")
    @Expose
    private CommonInfo maintananceInfo;
    /**
     * features is null, not empty, when it is absent, so check it before building pages from it.
     */
    @SerializedName("features")
    @Expose
    private List<Feature> features;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getPopupTitle() {
        return popupTitle;
    }

    public void setPopupTitle(String popupTitle) {
        this.popupTitle = popupTitle;
    }

    public CommonInfo getMaintananceInfo() {
        return maintananceInfo;
    }

    public void setMaintananceInfo(CommonInfo maintananceInfo) {
        this.maintananceInfo = maintananceInfo;
    }

    public List<Feature> getFeatures() {
        return features;
    }

    public void setFeatures(List<Feature> features) {
        this.features = features;
    }
}
