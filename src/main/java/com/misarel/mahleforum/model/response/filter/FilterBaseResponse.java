/*
 * Reads a status string and a nested data object that holds a list of make strings. Data is a
 * static nested class, so it can be created without a FilterBaseResponse instance.
 */
package com.misarel.mahleforum.model.response.filter;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class FilterBaseResponse {

    @SerializedName("status")
    @Expose
    private String status;
    @SerializedName("data")
    @Expose
    private Data data;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }

    /**
     * The makes offered by the thread filter.
     */
    public static class Data {

        /**
         * make stays null when the key is absent, so a caller listing makes must check both data
         * and make.
         */
        @SerializedName("make")
        @Expose
        private List<String> make;

        public List<String> getMake() {
            return make;
        }

        public void setMake(List<String> make) {
            this.make = make;
        }
    }
}
