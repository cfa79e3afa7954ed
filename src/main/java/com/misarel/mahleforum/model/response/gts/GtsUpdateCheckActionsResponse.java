/*
 * Gson model of a check action update reply. It holds a status plus five boxed integers: four
 * is-prefixed values, refreshMode and nextProcessId.
 */
package com.misarel.mahleforum.model.response.gts;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class GtsUpdateCheckActionsResponse {

    @SerializedName("status")
    @Expose
    private String status;
    /**
     * IsConditionBase, isActionRequired and isNextProcessEnabled have the same keys and Integer
     * type as the fields in Procedure, so values from this reply can be set onto a Procedure field
     * for field.
     */
    @SerializedName("isConditionBase")
    @Expose
    private Integer isConditionBase;
    /**
     * RefreshMode has no counterpart in Procedure. It is a boxed code and is null when absent.
     */
    @SerializedName("refreshMode")
    @Expose
    private Integer refreshMode;
    @SerializedName("isActionRequired")
    @Expose
    private Integer isActionRequired;
    @SerializedName("isNextProcessEnabled")
    @Expose
    private Integer isNextProcessEnabled;
    /**
     * The key is nextProcessId with a lower-case d, matching Procedure but not ActionOption's
     * nextProcessID.
     */
    @SerializedName("nextProcessId")
    @Expose
    private Integer nextProcessId;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public Integer getIsConditionBase() {
        return isConditionBase;
    }

    public void setIsConditionBase(Integer isConditionBase) {
        this.isConditionBase = isConditionBase;
    }

    public Integer getRefreshMode() {
        return refreshMode;
    }

    public void setRefreshMode(Integer refreshMode) {
        this.refreshMode = refreshMode;
    }

    public Integer getIsActionRequired() {
        return isActionRequired;
    }

    public void setIsActionRequired(Integer isActionRequired) {
        this.isActionRequired = isActionRequired;
    }

    public Integer getIsNextProcessEnabled() {
        return isNextProcessEnabled;
    }

    public void setIsNextProcessEnabled(Integer isNextProcessEnabled) {
        this.isNextProcessEnabled = isNextProcessEnabled;
    }

    public Integer getNextProcessId() {
        return nextProcessId;
    }

    public void setNextProcessId(Integer nextProcessId) {
        this.nextProcessId = nextProcessId;
    }
}
