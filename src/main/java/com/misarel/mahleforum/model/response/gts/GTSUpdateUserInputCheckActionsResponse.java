/*
 * Gson model holding a status string and two boxed integers, remainingActions and isStepEnabled,
 * each with a getter and setter.
 */
package com.misarel.mahleforum.model.response.gts;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class GTSUpdateUserInputCheckActionsResponse {

    @SerializedName("status")
    @Expose
    private String status;
    @SerializedName("remainingActions")
    @Expose
    private Integer remainingActions;
    /**
     * A boxed Integer, not a boolean, so callers compare it with numbers and must handle null when
     * the key is absent.
     */
    @SerializedName("isStepEnabled")
    @Expose
    private Integer isStepEnabled;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public Integer getRemainingActions() {
        return remainingActions;
    }

    public void setRemainingActions(Integer remainingActions) {
        this.remainingActions = remainingActions;
    }

    public Integer getIsStepEnabled() {
        return isStepEnabled;
    }

    public void setIsStepEnabled(Integer isStepEnabled) {
        this.isStepEnabled = isStepEnabled;
    }
}
