package com.misarel.mahleforum.model.response.gts;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ActionOption {

    @SerializedName("id")
    @Expose
    private String id;
    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("nextProcessID")
    @Expose
    private String nextProcessID;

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

    public String getNextProcessID() {
        return nextProcessID;
    }

    public void setNextProcessID(String nextProcessID) {
        this.nextProcessID = nextProcessID;
    }
}
