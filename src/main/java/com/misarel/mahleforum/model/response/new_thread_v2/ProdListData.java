/*
 * Carries one make entry from a Gson-read response: its name, group name, group id and regions.
 * All four are strings, with no conversion or checks.
 */
package com.misarel.mahleforum.model.response.new_thread_v2;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ProdListData {

    @SerializedName("make_name")
    @Expose
    private String makeName ;

    @SerializedName("group_make_name")
    @Expose
    private String groupMakeName ;

    /**
     * Kept as a String even though it is an id, so a caller that needs a number must parse it and
     * handle a missing or non-numeric value.
     */
    @SerializedName("group_id")
    @Expose
    private String groupId ;

    /**
     * Held as a single string, not a list; nothing here splits it.
     */
    @SerializedName("regions")
    @Expose
    private String regions ;

    public String getMakeName() {
        return makeName;
    }

    public void setMakeName(String makeName) {
        this.makeName = makeName;
    }

    public String getGroupMakeName() {
        return groupMakeName;
    }

    public void setGroupMakeName(String groupMakeName) {
        this.groupMakeName = groupMakeName;
    }

    public String getGroupId() {
        return groupId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public String getRegions() {
        return regions;
    }

    public void setRegions(String regions) {
        this.regions = regions;
    }
}
