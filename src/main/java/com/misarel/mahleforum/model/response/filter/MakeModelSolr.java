/*
 * Gson model for the "facets" object, made of three lists of CommonMake under the keys make, model
 * and currentDtcStrArr.
 */
package com.misarel.mahleforum.model.response.filter;

import com.misarel.mahleforum.model.response.common.CommonMake;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

@SuppressWarnings({"unused", "unchecked"})
public class MakeModelSolr {
    @SerializedName("make")
    @Expose
    private List<CommonMake> make = null;

    @SerializedName("model")
    @Expose
    private List<CommonMake> model = null;

    // Uses the same CommonMake element type as make and model, only under its own key.
    @SerializedName("currentDtcStrArr")
    @Expose
    private List<CommonMake> currentDtcStrArr = null;

    public List<CommonMake> getMake() {
        return make;
    }

    public void setMake(List<CommonMake> make) {
        this.make = make;
    }

    public List<CommonMake> getModel() {
        return model;
    }

    public void setModel(List<CommonMake> model) {
        this.model = model;
    }

    public List<CommonMake> getCurrentDtcStrArr() {
        return currentDtcStrArr;
    }

    public void setCurrentDtcStrArr(List<CommonMake> currentDtcStrArr) {
        this.currentDtcStrArr = currentDtcStrArr;
    }
}
