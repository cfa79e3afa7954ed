/*
 * Chat count answer: a status and a nested Total object whose latestCount holds the number.
 */
package com.misarel.mahleforum.model.response.chat;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class GetChatCountResponse {

    @SerializedName("status")
    @Expose
    private String status;
    @SerializedName("total")
    @Expose
    private Total total;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public Total getTotal() {
        return total;
    }

    public void setTotal(Total total) {
        this.total = total;
    }

    /**
     * Static, so Gson can create it without an outer GetChatCountResponse instance.
     */
    public static class Total {

        /**
         * Boxed, so it is null when latestCount is missing, and unboxing it without a check throws
         * NullPointerException.
         */
        @SerializedName("latestCount")
        @Expose
        private Integer latestCount;

        public Integer getLatestCount() {
            return latestCount;
        }

        public void setLatestCount(Integer latestCount) {
            this.latestCount = latestCount;
        }
    }
}
