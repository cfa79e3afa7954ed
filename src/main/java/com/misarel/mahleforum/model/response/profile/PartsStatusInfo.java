/*
 * Status option that can be parsed from JSON or built in code through its three-argument
 * constructor, with id, name and isDefault kept as given.
 */
package com.misarel.mahleforum.model.response.profile;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A part status offered by the parts list filter; isDefault 1 marks the preselected one.
 */
public class PartsStatusInfo {

    @SerializedName("id")
    @Expose
    private Integer id;
    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("isDefault")
    @Expose
    private Integer isDefault;

    /**
     * With no no-arg constructor, Gson normally creates instances without running this one, so
     * parsed objects hold only the fields present in the JSON.
     */
    public PartsStatusInfo(Integer id, String name, Integer isDefault) {
        this.id = id;
        this.name = name;
        this.isDefault = isDefault;
    }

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

    /**
     * Boxed, so test with Integer.valueOf(1).equals(...) or a null check first; unboxing a null
     * throws.
     */
    public Integer getIsDefault() {
        return isDefault;
    }

    public void setIsDefault(Integer isDefault) {
        this.isDefault = isDefault;
    }
}
