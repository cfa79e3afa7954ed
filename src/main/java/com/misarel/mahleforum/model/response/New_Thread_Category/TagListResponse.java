/*
 * Wraps a tag list answer. Gson fills status and result as strings and reads the "data" object
 * into the nested Data, which holds a total and the list of Tags. Callers reach the tags through
 * getData().getTags(), and a missing key at either level yields null.
 */
package com.misarel.mahleforum.model.response.New_Thread_Category;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class TagListResponse {

    @SerializedName("status")
    @Expose
    private String status;
    @SerializedName("result")
    @Expose
    private String result;
    @SerializedName("data")
    @Expose
    private Data data;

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

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }

    /**
     * Static, so Gson can create it without an enclosing TagListResponse instance. Its total is
     * kept as sent and is not counted from tags.
     */
    public static class Data {

        @SerializedName("total")
        @Expose
        private Integer total;
        @SerializedName("tags")
        @Expose
        private List<Tags> tags;

        public Integer getTotal() {
            return total;
        }

        public void setTotal(Integer total) {
            this.total = total;
        }

        public List<Tags> getTags() {
            return tags;
        }

        public void setTags(List<Tags> tags) {
            this.tags = tags;
        }
    }
}
