/*
 * Maps one make entry from JSON, turning the snake_case keys named in @SerializedName into
 * camelCase fields. No field carries @Expose, so a default Gson fills them, but a Gson built with
 * excludeFieldsWithoutExposeAnnotation would leave every field null.
 */
package com.misarel.mahleforum.model.response.make_response;

import com.google.gson.annotations.SerializedName;

public class Make {

    @SerializedName("make_name")
    private String makeName;
    /**
     * A key absent from the JSON leaves this null rather than 0.
     */
    @SerializedName("thread_type")
    private Integer threadType;
    @SerializedName("country_make")
    private String countryMake;
    @SerializedName("forum_img")
    private String forumImg;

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

    public String getCountryMake() {
        return countryMake;
    }

    public void setCountryMake(String countryMake) {
        this.countryMake = countryMake;
    }

    public String getForumImg() {
        return forumImg;
    }

    public void setForumImg(String forumImg) {
        this.forumImg = forumImg;
    }

}
