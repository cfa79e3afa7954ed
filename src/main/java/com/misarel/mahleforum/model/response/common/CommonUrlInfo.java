/*
 * Groups an integer id, two update-time strings, an image URL and a list of uploaded items into
 * one Gson-mapped object, filled through its all-arguments constructor or its setters. The list
 * element type comes from the ThreadList package, not from the UploadContent class declared in
 * this package.
 */
package com.misarel.mahleforum.model.response.common;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CommonUrlInfo {

    @SerializedName("id")
    @Expose
    private Integer id;
    @SerializedName("profileUpdateDate")
    @Expose
    private String profileUpdateDate;
    @SerializedName("updatedOn")
    @Expose
    private String updatedOn;
    @SerializedName("imageUrl")
    @Expose
    private String imageUrl;

    /**
     * The type is fully qualified because a plain UploadContent here would resolve to this
     * package's own class, which is a different type. The constructor overwrites the null
     * initializer, so the list is null only when null is passed or set.
     */
    @SerializedName("uploadContents")
    @Expose
    private List<com.misarel.mahleforum.model.response.ThreadList.UploadContent> uploadContents = null;


    public CommonUrlInfo(Integer id, String profileUpdateDate, String updatedOn, String imageUrl, List<com.misarel.mahleforum.model.response.ThreadList.UploadContent> uploadContents) {
        this.id = id;
        this.profileUpdateDate = profileUpdateDate;
        this.updatedOn = updatedOn;
        this.imageUrl = imageUrl;
        this.uploadContents = uploadContents;
    }

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getProfileUpdateDate() {
        return profileUpdateDate;
    }

    public void setProfileUpdateDate(String profileUpdateDate) {
        this.profileUpdateDate = profileUpdateDate;
    }

    public String getUpdatedOn() {
        return updatedOn;
    }

    public void setUpdatedOn(String updatedOn) {
        this.updatedOn = updatedOn;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public List<com.misarel.mahleforum.model.response.ThreadList.UploadContent> getUploadContents() {
        return uploadContents;
    }

    public void setUploadContents(List<com.misarel.mahleforum.model.response.ThreadList.UploadContent> uploadContents) {
        this.uploadContents = uploadContents;
    }
}
