/*
 * Plain id/name pair bound by Gson to the "id" and "name" JSON keys.
 */
package com.misarel.mahleforum.model.response.common;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CommonItemApi2 {

    @SerializedName("id")
    @Expose
    private String id;
    @SerializedName("name")
    @Expose
    private String name;

    /**
     * Used by Gson and by code that fills the pair through setters; both fields start null.
     */
    public CommonItemApi2() {
    }

    /**
     * Builds a pair directly, with no check on either value.
     */
    public CommonItemApi2(String id, String name) {
        this.id = id;
        this.name = name;
    }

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
}
