/*
 * Holds one make entry that Gson reads from the make and make_count keys, plus a click flag kept
 * next to the parsed values.
 */
package com.misarel.mahleforum.model.response.TechDataFolder.TechDataMode;

import com.google.gson.annotations.SerializedName;

public class TechDataMake {

    @SerializedName("make")
    private String make;

    @SerializedName("make_count")
    private int makeCount;

    /**
     * The explicit false matches Java's default. Gson maps this field to the key isItemClicked and
     * leaves it false when the JSON lacks that key.
     */
    boolean isItemClicked = false;

    public boolean isItemClicked() {
        return isItemClicked;
    }

    public void setItemClicked(boolean itemClicked) {
        isItemClicked = itemClicked;
    }

    public String getMake() {
        return make;
    }

    public void setMake(String make) {
        this.make = make;
    }

    public int getMakeCount() {
        return makeCount;
    }

    public void setMakeCount(int makeCount) {
        this.makeCount = makeCount;
    }
}
