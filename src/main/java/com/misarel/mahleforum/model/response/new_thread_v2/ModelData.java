/*
 * Wraps a Gson-read list of ModelList entries together with a total count, and each accessor
 * passes its value through unchanged.
 */
package com.misarel.mahleforum.model.response.new_thread_v2;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ModelData {

    @SerializedName("model")
    @Expose
    private List<ModelList> model = null;

    @SerializedName("total")
    @Expose
    private Integer total ;

    public Integer getTotal() {
        return total;
    }

    public void setTotal(Integer total) {
        this.total = total;
    }

    public List<ModelList> getModel() {
        return model;
    }

    public void setModel(List<ModelList> model) {
        this.model = model;
    }
}
