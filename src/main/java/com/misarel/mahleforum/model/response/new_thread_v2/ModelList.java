/*
 * Maps one JSON object of four String values (id, modelName, makeName and threadType), each bound
 * by its @SerializedName key and left null when that key is missing.
 */
package com.misarel.mahleforum.model.response.new_thread_v2;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A model of a product type; threadType is the sub category's thread type.
 */
public class ModelList {

    @SerializedName("id")
    @Expose
    private String id;
    @SerializedName("modelName")
    @Expose
    private String modelName;
    @SerializedName("makeName")
    @Expose
    private String makeName;
    /**
     * threadType is plain text like the other fields. Nothing here checks it against a fixed set,
     * so callers comparing it must handle null and unexpected values.
     */
    @SerializedName("threadType")
    @Expose
    private String threadType;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getModelName() {
        return modelName;
    }

    public void setModelName(String modelName) {
        this.modelName = modelName;
    }

    public String getMakeName() {
        return makeName;
    }

    public void setMakeName(String makeName) {
        this.makeName = makeName;
    }

    public String getThreadType() {
        return threadType;
    }

    public void setThreadType(String threadType) {
        this.threadType = threadType;
    }
}
