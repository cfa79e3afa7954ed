/*
 * Holds a filter name and a clicked flag that starts false, for tracking a selected state per
 * filter name.
 */
package com.misarel.mahleforum.model.response;

public class ThreadFilterItemSelect {
    String filterName;

    boolean isItemClicked=false;

    public String getFilterName() {
        return filterName;
    }

    public void setFilterName(String filterName) {
        this.filterName = filterName;
    }

    public boolean isItemClicked() {
        return isItemClicked;
    }

    public void setItemClicked(boolean itemClicked) {
        isItemClicked = itemClicked;
    }
}
