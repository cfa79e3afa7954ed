/*
 * Gson model of one selectable action with an integer id, a display name and a nextProcessID
 * value.
 */
package com.misarel.mahleforum.model.response.gts;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ActionOption {

    @SerializedName("id")
    @Expose
    private Integer id;
    @SerializedName("name")
    @Expose
    private String name;
    /**
     * The JSON key is nextProcessID with capital letters, unlike nextProcessId in
     * GtsUpdateCheckActionsResponse and Procedure. Gson matches keys case-sensitively.
     */
    @SerializedName("nextProcessID")
    @Expose
    private Integer nextProcessID;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Integer getNextProcessID() {
        return nextProcessID;
    }

    public void setNextProcessID(Integer nextProcessID) {
        this.nextProcessID = nextProcessID;
    }
}
