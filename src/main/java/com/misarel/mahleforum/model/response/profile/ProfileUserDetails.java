/*
 * Gson fills three whole-number fields and two strings from the userdetails object of the follower
 * reply.
 */
package com.misarel.mahleforum.model.response.profile;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ProfileUserDetails {

    /**
     * This is a boxed Integer rather than an int, so a missing follow key leaves null instead of
     * zero; unboxing it into an int, as in an if test, throws NullPointerException.
     */
    @SerializedName("follow")
    @Expose
    private Integer follow;
    /**
     * followers and following are counts that follow the same null rule; a JSON value that is not
     * a whole number makes Gson fail the whole parse.
     */
    @SerializedName("followers")
    @Expose
    private Integer followers;
    @SerializedName("following")
    @Expose
    private Integer following;
    @SerializedName("badgeImage")
    @Expose
    private String badgeImage;
    @SerializedName("emailNotifications")
    @Expose
    private String emailNotifications;

    public Integer getFollow() {
        return follow;
    }

    public void setFollow(Integer follow) {
        this.follow = follow;
    }

    public Integer getFollowers() {
        return followers;
    }

    public void setFollowers(Integer followers) {
        this.followers = followers;
    }

    public Integer getFollowing() {
        return following;
    }

    public void setFollowing(Integer following) {
        this.following = following;
    }

    public String getBadgeImage() {
        return badgeImage;
    }

    public void setBadgeImage(String badgeImage) {
        this.badgeImage = badgeImage;
    }

    public String getEmailNotifications() {
        return emailNotifications;
    }

    public void setEmailNotifications(String emailNotifications) {
        this.emailNotifications = emailNotifications;
    }
}
