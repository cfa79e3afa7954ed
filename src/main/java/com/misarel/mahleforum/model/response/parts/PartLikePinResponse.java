/*
 * Gson model for the reply to a pin change: unlike the String status in the other replies here,
 * "status" is a JSON object parsed into the nested Status holding two integers.
 */
package com.misarel.mahleforum.model.response.parts;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PartLikePinResponse {

    @SerializedName("status")
    @Expose
    private Status status;

    public Status getStatus() {
        return status;
    }

    public void setStatus(Status status) {
        this.status = status;
    }

    /**
     * The part's pin state after the change.
     */
    public static class Status {

        /**
         * Boxed Integer, so compare with equals or intValue(): == compares references, and two
         * values of 200 can compare unequal.
         */
        @SerializedName("pinCount")
        @Expose
        private Integer pinCount;
        /**
         * Null when the key is absent; unboxing it into an int then throws NullPointerException.
         */
        @SerializedName("pinStatus")
        @Expose
        private Integer pinStatus;

        public Integer getPinCount() {
            return pinCount;
        }

        public void setPinCount(Integer pinCount) {
            this.pinCount = pinCount;
        }

        public Integer getPinStatus() {
            return pinStatus;
        }

        public void setPinStatus(Integer pinStatus) {
            this.pinStatus = pinStatus;
        }
    }
}
