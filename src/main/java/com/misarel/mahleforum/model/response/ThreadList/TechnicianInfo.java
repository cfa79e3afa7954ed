/*
 * Gson fills a technician's id, name and profileImg from the thread list JSON; the class adds
 * nothing beyond getters and setters.
 */
package com.misarel.mahleforum.model.response.ThreadList;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The technician a thread was raised for, as the thread list shows it.
 */
public class TechnicianInfo {

    @SerializedName("id")
    @Expose
    private String id;
    @SerializedName("name")
    @Expose
    private String name;
    /**
     * profileImg is kept as received and is null when the key is missing, so anything that loads
     * the image needs a fallback for that case.
     */
    @SerializedName("profileImg")
    @Expose
    private String profileImg;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getProfileImg() {
        return profileImg;
    }

    public void setProfileImg(String profileImg) {
        this.profileImg = profileImg;
    }
}
