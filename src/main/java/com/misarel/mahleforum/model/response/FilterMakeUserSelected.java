package com.misarel.mahleforum.model.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A make offered in the settings make filter and whether the user picked it.
 */
public class FilterMakeUserSelected {

    @SerializedName("makeName")
    @Expose
    private String makeName;
    @SerializedName("selected")
    @Expose
    private boolean selected;

    public String getMakeName() {
        return makeName;
    }

    public void setMakeName(String makeName) {
        this.makeName = makeName;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
