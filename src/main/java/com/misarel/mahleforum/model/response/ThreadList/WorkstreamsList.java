/*
 * Describes one workstream attached to a thread: an id and a name, both Strings, and two image
 * names. Gson fills one instance from each element of the WorkstreamsList array in Thread, so each
 * object is a single entry despite the List in its name.
 */
package com.misarel.mahleforum.model.response.ThreadList;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class WorkstreamsList {

    @SerializedName("workstreamId")
    @Expose
    private String workstreamId;
    @SerializedName("workstreamName")
    @Expose
    private String workstreamName;
    /**
     * imgName and imgNameWhite are kept as plain strings, and nothing in this class turns them
     * into a path or URL.
     */
    @SerializedName("imgName")
    @Expose
    private String imgName;
    @SerializedName("imgNameWhite")
    @Expose
    private String imgNameWhite;

    public String getWorkstreamId() {
        return workstreamId;
    }

    public void setWorkstreamId(String workstreamId) {
        this.workstreamId = workstreamId;
    }

    public String getWorkstreamName() {
        return workstreamName;
    }

    public void setWorkstreamName(String workstreamName) {
        this.workstreamName = workstreamName;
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
