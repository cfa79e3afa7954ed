/*
 * Maps a dealer code and dealer name through Gson, both strings taken from dealerCode and
 * dealerName. Thread stores only a dealerCode string and does not use this type.
 */
package com.misarel.mahleforum.model.response.thread_detail;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The dealer a post was written from.
 */
public class DealerInfo {

    @SerializedName("dealerCode")
    @Expose
    private String dealerCode;
    @SerializedName("dealerName")
    @Expose
    private String dealerName;

    public String getDealerCode() {
        return dealerCode;
    }

    public void setDealerCode(String dealerCode) {
        this.dealerCode = dealerCode;
    }

    public String getDealerName() {
        return dealerName;
    }

    public void setDealerName(String dealerName) {
        this.dealerName = dealerName;
    }
}
