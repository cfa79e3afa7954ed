/*
 * Holds one tag's id, name and editAccess, which Gson reads from keys of the same names.
 */
package com.misarel.mahleforum.model.response.New_Thread_Category;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A tag; editAccess 1 lets the user edit it.
 */
public class Tags {

    @SerializedName("id")
    @Expose
    private String id;
    @SerializedName("name")
    @Expose
    private String name;
    /**
     * Boxed Integer, so it is null when the key is missing; a caller comparing it with an int must
     * check for null first, since unboxing null throws.
     */
    @SerializedName("editAccess")
    @Expose
    private Integer editAccess;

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

    public Integer getEditAccess() {
        return editAccess;
    }

    public void setEditAccess(Integer editAccess) {
        this.editAccess = editAccess;
    }
}
