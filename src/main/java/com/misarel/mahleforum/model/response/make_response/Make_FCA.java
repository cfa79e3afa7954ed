/*
 * Reads the same four JSON keys as Make into the same field types; only the field order differs,
 * which does not change how Gson matches keys to fields. As in Make, there is no @Expose, so the
 * fields are filled only by a Gson that does not exclude unmarked fields.
 */
package com.misarel.mahleforum.model.response.make_response;

import com.google.gson.annotations.SerializedName;

public class Make_FCA {

    @SerializedName("make_name")
    private String makeName;
    @SerializedName("thread_type")
    private Integer threadType;
    @SerializedName("forum_img")
    private String forumImg;
    @SerializedName("country_make")
    private String countryMake;

    public String getMakeName() {
        return makeName;
    }

    public void setMakeName(String makeName) {
        this.makeName = makeName;
    }

    public Integer getThreadType() {
        return threadType;
    }

    public void setThreadType(Integer threadType) {
        this.threadType = threadType;
    }

    public String getForumImg() {
        return forumImg;
    }

    public void setForumImg(String forumImg) {
        this.forumImg = forumImg;
    }

    public String getCountryMake() {
        return countryMake;
    }

    public void setCountryMake(String countryMake) {
        this.countryMake = countryMake;
    }

}
