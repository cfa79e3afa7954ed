/*
 * Holds the string values of one JSON object for Gson to fill, each reachable through a getter and
 * setter that store and return it unchanged; every field is a String, so no number or date is
 * parsed here.
 */
package com.misarel.mahleforum.model.response.home;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class LastReply {

    @SerializedName("post_id")
    @Expose
    private String postId;
    @SerializedName("content")
    @Expose
    private String content;
    /**
     * Kept as text, like profileUpdateDate; callers that compare times must parse them first.
     */
    @SerializedName("createdOn")
    @Expose
    private String createdOn;
    @SerializedName("userId")
    @Expose
    private String userId;
    @SerializedName("lastReplyPlaceHolder")
    @Expose
    private String lastReplyPlaceHolder;
    @SerializedName("profileImage")
    @Expose
    private String profileImage;
    @SerializedName("profileUpdateDate")
    @Expose
    private String profileUpdateDate;
    @SerializedName("userName")
    @Expose
    private String userName;

    public String getPostId() {
        return postId;
    }

    public void setPostId(String postId) {
        this.postId = postId;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getCreatedOn() {
        return createdOn;
    }

    public void setCreatedOn(String createdOn) {
        this.createdOn = createdOn;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getLastReplyPlaceHolder() {
        return lastReplyPlaceHolder;
    }

    public void setLastReplyPlaceHolder(String lastReplyPlaceHolder) {
        this.lastReplyPlaceHolder = lastReplyPlaceHolder;
    }

    public String getProfileImage() {
        return profileImage;
    }

    public void setProfileImage(String profileImage) {
        this.profileImage = profileImage;
    }

    public String getProfileUpdateDate() {
        return profileUpdateDate;
    }

    public void setProfileUpdateDate(String profileUpdateDate) {
        this.profileUpdateDate = profileUpdateDate;
    }

    public String getUserName() {
        return userName;
    }

    /**
     * Like every setter here, stores the value as given, null included.
     */
    public void setUserName(String userName) {
        this.userName = userName;
    }
}
