/*
 * Maps a SIB body through Gson: the text in content plus a list of Attachment objects bound from
 * the attachments key.
 */
package com.misarel.mahleforum.model.response.sib;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class SibInfo {

    @SerializedName("content")
    @Expose
    private String content;
    /**
     * Null, not an empty list, when the JSON omits attachments.
     */
    @SerializedName("attachments")
    @Expose
    private List<Attachment> attachments;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public List<Attachment> getAttachments() {
        return attachments;
    }

    public void setAttachments(List<Attachment> attachments) {
        this.attachments = attachments;
    }
}
