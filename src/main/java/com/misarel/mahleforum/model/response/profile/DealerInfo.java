/*
 * Gson model of six dealer attributes, each a plain String read from the key of the same name.
 * Nothing links or validates them, so each may be null on its own when the server omits it.
 */
package com.misarel.mahleforum.model.response.profile;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The dealer a user or thread belongs to.
 */
public class DealerInfo {

    /**
     * Compare codes with equals; == on Strings compares references.
     */
    @SerializedName("dealerCode")
    @Expose
    private String dealerCode;
    @SerializedName("dealerName")
    @Expose
    private String dealerName;
    /**
     * zone, city, area and territory are independent strings; setting one never updates the
     * others.
     */
    @SerializedName("zone")
    @Expose
    private String zone;
    @SerializedName("city")
    @Expose
    private String city;
    @SerializedName("area")
    @Expose
    private String area;
    @SerializedName("territory")
    @Expose
    private String territory;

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

    public String getZone() {
        return zone;
    }

    public void setZone(String zone) {
        this.zone = zone;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getArea() {
        return area;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public String getTerritory() {
        return territory;
    }

    public void setTerritory(String territory) {
        this.territory = territory;
    }
}
