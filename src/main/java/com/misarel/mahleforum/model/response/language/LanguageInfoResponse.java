/*
 * Holds a decoded language-list reply. It carries a status and a result string, a count, and the
 * LanguageItem entries the user can choose from.
 */
package com.misarel.mahleforum.model.response.language;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class LanguageInfoResponse {

    @SerializedName("status")
    @Expose
    private String status;
    /**
     * A second text field besides status; the class gives the two strings no fixed relation.
     */
    @SerializedName("result")
    @Expose
    private String result;
    /**
     * Boxed, so an absent key yields null; unboxing it straight into an int would throw.
     */
    @SerializedName("total")
    @Expose
    private Integer total;
    /**
     * Each element is a LanguageItem; the list is null when the key is missing.
     */
    @SerializedName("items")
    @Expose
    private List<LanguageItem> items;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public Integer getTotal() {
        return total;
    }

    public void setTotal(Integer total) {
        this.total = total;
    }

    public List<LanguageItem> getItems() {
        return items;
    }

    public void setItems(List<LanguageItem> items) {
        this.items = items;
    }
}
