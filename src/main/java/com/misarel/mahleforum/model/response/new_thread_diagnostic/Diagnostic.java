/*
 * Holds one diagnostic entry: Gson reads a trouble code and a description from the keys
 * trouble_code and description, and the object also keeps a click flag.
 */
package com.misarel.mahleforum.model.response.new_thread_diagnostic;

import com.google.gson.annotations.SerializedName;

public class Diagnostic {

    @SerializedName("trouble_code")
    private String troubleCode ;

    @SerializedName("description")
    private String description ;

    /**
     * Starts false on each new instance. It has no explicit key, so Gson changes it only if the
     * JSON has a field named isItemClicked.
     */
    private boolean isItemClicked = false;

    public String getTroubleCode() {
        return troubleCode;
    }

    public void setTroubleCode(String troubleCode) {
        this.troubleCode = troubleCode;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public boolean isItemClicked() {
        return isItemClicked;
    }

    public void setItemClicked(boolean itemClicked) {
        isItemClicked = itemClicked;
    }
}
