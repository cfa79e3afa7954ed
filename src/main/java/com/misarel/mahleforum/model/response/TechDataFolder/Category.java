/*
 * Holds one category entry that Gson reads from cat_name and cat_count, plus a selection flag that
 * sits alongside the parsed values.
 */
package com.misarel.mahleforum.model.response.TechDataFolder;

import com.google.gson.annotations.SerializedName;

public class Category {

    @SerializedName("cat_name")
    private String catName;

    @SerializedName("cat_count")
    private int catCount;

    /**
     * This field has no SerializedName, so default Gson maps it to the JSON key isItemClicked. It
     * stays false when that key is absent.
     */
    boolean isItemClicked;

    public String getCatName() {
        return catName;
    }

    public void setCatName(String catName) {
        this.catName = catName;
    }

    public int getCatCount() {
        return catCount;
    }

    public void setCatCount(int catCount) {
        this.catCount = catCount;
    }

    public boolean isItemClicked() {
        return isItemClicked;
    }

    public void setItemClicked(boolean itemClicked) {
        isItemClicked = itemClicked;
    }
}
