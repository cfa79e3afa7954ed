/*
 * Carries five fields, and Gson maps each to the JSON key in its @SerializedName when the object
 * is read or written.
 */
package com.misarel.mahleforum.model.response.new_thread;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.misarel.mahleforum.model.response.common.CommonItemApi;
import com.misarel.mahleforum.model.response.common.UploadContent;

import java.util.List;

/**
 * What the new-thread form has collected besides the field values: the banner image and the
 * attachments (editAttachments are those the edited thread already had).
 */
public class DynamicThread {

    @SerializedName("bannerImage")
    @Expose
    private String bannerImage;
    @SerializedName("commonItems")
    @Expose
    private List<CommonItemApi> commonItems;
    @SerializedName("names")
    @Expose
    private List<Name> names;
    /**
     * New uploads are held apart from editAttachments, so the two lists can be sent under separate
     * keys.
     */
    @SerializedName("attachments")
    @Expose
    private List<UploadContent> attachments;
    @SerializedName("editAttachments")
    @Expose
    private List<UploadContent> editAttachments;

    /**
     * The no-arg constructor lets Gson build an empty object; every field then stays null until
     * decoded or set.
     */
    public DynamicThread() {
    }

    /**
     * Fills only the banner and the two lists. attachments and editAttachments stay null until
     * their setters run, so a caller must not assume empty lists.
     */
    public DynamicThread(String bannerImage, List<CommonItemApi> commonItems, List<Name> names) {
        this.bannerImage = bannerImage;
        this.commonItems = commonItems;
        this.names = names;
    }

    public String getBannerImage() {
        return bannerImage;
    }

    public void setBannerImage(String bannerImage) {
        this.bannerImage = bannerImage;
    }

    public List<CommonItemApi> getCommonItems() {
        return commonItems;
    }

    public void setCommonItems(List<CommonItemApi> commonItems) {
        this.commonItems = commonItems;
    }

    public List<Name> getNames() {
        return names;
    }

    public void setNames(List<Name> names) {
        this.names = names;
    }

    public List<UploadContent> getAttachments() {
        return attachments;
    }

    public void setAttachments(List<UploadContent> attachments) {
        this.attachments = attachments;
    }

    public List<UploadContent> getEditAttachments() {
        return editAttachments;
    }

    public void setEditAttachments(List<UploadContent> editAttachments) {
        this.editAttachments = editAttachments;
    }
}
