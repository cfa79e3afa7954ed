/*
 * Wraps a Gson-read list of ProdRegionsList entries, read from the system key, with a separate
 * total count.
 */
package com.misarel.mahleforum.model.response.new_thread_v2;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ProdRegionsData {

    @SerializedName("system")
    @Expose
    private List<ProdRegionsList> system = null;

    @SerializedName("total")
    @Expose
    private Integer total ;

    public Integer getTotal() {
        return total;
    }

    public void setTotal(Integer total) {
        this.total = total;
    }

    public List<ProdRegionsList> getSystem() {
        return system;
    }

    public void setSystem(List<ProdRegionsList> system) {
        this.system = system;
    }
}
