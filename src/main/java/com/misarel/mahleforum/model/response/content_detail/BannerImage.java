/*
 * Holds banner settings parsed by Gson: an integer default-banner indicator and separate desktop
 * and mobile image strings, read and replaced through getters and setters. With no explicit
 * constructor, all three fields start null until they are set or deserialized.
 */
package com.misarel.mahleforum.model.response.content_detail;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class BannerImage {

    /**
     * It is an Integer rather than a boolean, so a missing key reads as null, not false.
     */
    @SerializedName("isDefaultBanner")
    @Expose
    private Integer isDefaultBanner;

    @SerializedName("bannerImgDesktop")
    @Expose
    private String bannerImgDesktop;

    @SerializedName("bannerImgMobile")
    @Expose
    private String bannerImgMobile;

    public Integer getIsDefaultBanner() {
        return isDefaultBanner;
    }

    public void setIsDefaultBanner(Integer isDefaultBanner) {
        this.isDefaultBanner = isDefaultBanner;
    }

    public String getBannerImgDesktop() {
        return bannerImgDesktop;
    }

    public void setBannerImgDesktop(String bannerImgDesktop) {
        this.bannerImgDesktop = bannerImgDesktop;
    }

    public String getBannerImgMobile() {
        return bannerImgMobile;
    }

    public void setBannerImgMobile(String bannerImgMobile) {
        this.bannerImgMobile = bannerImgMobile;
    }
}
