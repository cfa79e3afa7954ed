/*
 * Holds one entry's id, logo, name and facetCount. These are filled either by Gson from the JSON
 * keys of those names or directly through the four-argument constructor.
 */
package com.misarel.mahleforum.model.response.FoldersAndDocuments;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A make (or a manufacturer shown as a make) of the tech data tree, with its document count.
 */
public class MakeStrArr {

    @SerializedName("id")
    @Expose
    private String id;
    @SerializedName("logo")
    @Expose
    private String logo;
    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("facetCount")
    @Expose
    private Integer facetCount;

    /**
     * Gson builds instances through this no-argument constructor. Declaring the four-argument one
     * removes Java's default constructor, so without this one Gson would create objects without
     * running any constructor.
     */
    public MakeStrArr() {
    }

    /**
     * Copies its four arguments as given, with no checks, so any of them may be null. Code can
     * build an entry here without any JSON.
     */
    public MakeStrArr(String id, String logo, String name, Integer facetCount) {
        this.id = id;
        this.logo = logo;
        this.name = name;
        this.facetCount = facetCount;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Integer getFacetCount() {
        return facetCount;
    }

    public void setFacetCount(Integer facetCount) {
        this.facetCount = facetCount;
    }
}
