/*
 * Describes a workstream by id, name and two image names, all plain strings that Gson reads from
 * the matching JSON keys.
 */
package com.misarel.mahleforum.model.response.display_Notification;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Workstream {

    @SerializedName("id")
    @Expose
    private String id;
    @SerializedName("name")
    @Expose
    private String name;
    /**
     * imgName and imgNameWhite are separate values; neither is derived from the other, and each
     * stays null on its own when its key is missing.
     */
    @SerializedName("imgName")
    @Expose
    private String imgName;
    @SerializedName("imgNameWhite")
    @Expose
    private String imgNameWhite;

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

    public String getImgName() {
        return imgName;
    }

    public void setImgName(String imgName) {
        this.imgName = imgName;
    }

    public String getImgNameWhite() {
        return imgNameWhite;
    }

    public void setImgNameWhite(String imgNameWhite) {
        this.imgNameWhite = imgNameWhite;
    }
}
