/*
 * Carries a record of an id, start and cut-off frame numbers, a frameRange string and model info,
 * all read by Gson as strings with plain accessors.
 */
package com.misarel.mahleforum.model.response.sib;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

@SuppressWarnings("unused")
public class FrameNumber {
    @SerializedName("id")
    @Expose
    private String id;
    /**
     * Frame numbers are kept as strings, so comparing them sorts by text: "900" comes after
     * "1000"; parse them before any numeric comparison.
     */
    @SerializedName("cutOffFrameNo")
    @Expose
    private String cutOffFrameNo;
    @SerializedName("startFrameNo")
    @Expose
    private String startFrameNo;
    /**
     * frameRange is stored on its own and is not derived from startFrameNo and cutOffFrameNo here,
     * so the three values can disagree.
     */
    @SerializedName("frameRange")
    @Expose
    private String frameRange;
    @SerializedName("modelInfo")
    @Expose
    private String modelInfo;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getCutOffFrameNo() {
        return cutOffFrameNo;
    }

    public void setCutOffFrameNo(String cutOffFrameNo) {
        this.cutOffFrameNo = cutOffFrameNo;
    }

    public String getStartFrameNo() {
        return startFrameNo;
    }

    public void setStartFrameNo(String startFrameNo) {
        this.startFrameNo = startFrameNo;
    }

    public String getFrameRange() {
        return frameRange;
    }

    public void setFrameRange(String frameRange) {
        this.frameRange = frameRange;
    }

    public String getModelInfo() {
        return modelInfo;
    }

    public void setModelInfo(String modelInfo) {
        this.modelInfo = modelInfo;
    }

}
