/*
 * Pairs a section title with a list of ErrorCode_ entries, which Gson reads from the title and
 * errorCode keys.
 */
package com.misarel.mahleforum.model.response.parts;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ErrorCode {

    @SerializedName("title")
    @Expose
    private String title ;

    /**
     * Null when the errorCode key is absent, so check it before iterating.
     */
    @SerializedName("errorCode")
    @Expose
    private List<ErrorCode_> errorCode = null;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public List<ErrorCode_> getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(List<ErrorCode_> errorCode) {
        this.errorCode = errorCode;
    }
}
