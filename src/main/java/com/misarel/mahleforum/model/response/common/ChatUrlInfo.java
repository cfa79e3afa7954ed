/*
 * Carries chat values (a type, workstream and chat group identifiers, a profile-update string and
 * an image URL) as a Gson-mapped object. The single constructor sets all five fields at once, and
 * each can later be replaced through its setter.
 */
package com.misarel.mahleforum.model.response.common;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ChatUrlInfo {

    /**
     * All three identifiers are boxed Integers, so an absent value stays null, and assigning one
     * to an int variable unboxes it and throws.
     */
    @SerializedName("type")
    @Expose
    private Integer type;
    @SerializedName("workstreamId")
    @Expose
    private Integer workstreamId;
    @SerializedName("chatGroupId")
    @Expose
    private  Integer chatGroupId;
    /**
     * The profile update time is kept as the raw string that was received; nothing here parses it.
     */
    @SerializedName("profileUpdatedOn")
    @Expose
    private String profileUpdatedOn;
    @SerializedName("imageUrl")
    @Expose
    private String imageUrl;


    public ChatUrlInfo(Integer type, Integer workstreamId, Integer chatGroupId, String profileUpdatedOn, String imageUrl) {
        this.type = type;
        this.workstreamId = workstreamId;
        this.chatGroupId = chatGroupId;
        this.profileUpdatedOn = profileUpdatedOn;
        this.imageUrl = imageUrl;
    }

    public Integer getType() {
        return type;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    public Integer getWorkstreamId() {
        return workstreamId;
    }

    public void setWorkstreamId(Integer workstreamId) {
        this.workstreamId = workstreamId;
    }

    public Integer getChatGroupId() {
        return chatGroupId;
    }

    public void setChatGroupId(Integer chatGroupId) {
        this.chatGroupId = chatGroupId;
    }

    public String getProfileUpdatedOn() {
        return profileUpdatedOn;
    }

    public void setProfileUpdatedOn(String profileUpdatedOn) {
        this.profileUpdatedOn = profileUpdatedOn;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

}
