/*
 * Holds one pager page as Gson reads it from JSON under the keys caption and imgUrl; either field
 * stays null when its key is absent, so code showing the page must allow for a missing caption or
 * image.
 */
package com.misarel.mahleforum.model.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One page of the image pager: a caption and an image url.
 */
public class SubData {

    @SerializedName("caption")
    @Expose
    private String caption;
    @SerializedName("imgUrl")
    @Expose
    private String imgUrl;

    public String getCaption() {
        return caption;
    }

    public void setCaption(String caption) {
        this.caption = caption;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }
}
