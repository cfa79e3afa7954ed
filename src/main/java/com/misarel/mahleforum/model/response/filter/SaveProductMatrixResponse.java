/*
 * Holds the status, result and modelId strings and the modelDataInfo list, all filled by Gson from
 * keys of the same names.
 */
package com.misarel.mahleforum.model.response.filter;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Answer to saving a product model: its id and the saved model data.
 */
public class SaveProductMatrixResponse {

    @SerializedName("status")
    @Expose
    private String status;
    @SerializedName("result")
    @Expose
    private String result;
    /**
     * modelId is a string and stays null when the key is missing.
     */
    @SerializedName("modelId")
    @Expose
    private String modelId;
    /**
     * modelDataInfo uses ProductModelData, the same element type as the data list of
     * ProductModelResponse, so one piece of code can handle both lists.
     */
    @SerializedName("modelDataInfo")
    @Expose
    private List<ProductModelData> modelDataInfo;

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

    public String getModelId() {
        return modelId;
    }

    public void setModelId(String modelId) {
        this.modelId = modelId;
    }

    public List<ProductModelData> getModelDataInfo() {
        return modelDataInfo;
    }

    public void setModelDataInfo(List<ProductModelData> modelDataInfo) {
        this.modelDataInfo = modelDataInfo;
    }
}
