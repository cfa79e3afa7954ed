/*
 * Gson model pairing a status string with a list of Attachment entries. Gson builds each
 * Attachment from the attachments array, and the list stays null when the key is missing.
 */
package com.misarel.mahleforum.model.response.gts;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GTSUserInputAttachmentResponse {

    @SerializedName("status")
    @Expose
    private String status;
    @SerializedName("attachments")
    @Expose
    private List<Attachment> attachments;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public List<Attachment> getAttachments() {
        return attachments;
    }

    public void setAttachments(List<Attachment> attachments) {
        this.attachments = attachments;
    }
}
