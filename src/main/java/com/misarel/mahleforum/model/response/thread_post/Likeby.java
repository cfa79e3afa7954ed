package com.misarel.mahleforum.model.response.thread_post;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The current user's like on a comment: isFlag 1 once liked.
 */
public class Likeby {

    @SerializedName("isFlag")
    @Expose
    private Integer isFlag;

    public Integer getIsFlag() {
        return isFlag;
    }

    public void setIsFlag(Integer isFlag) {
        this.isFlag = isFlag;
    }
}
