/*
 * Holds one field's saved value as two Strings, with an optional draft id, name and time, filled
 * by Gson or by the two-argument constructor. toBuilder copies a draft so its name and time can be
 * changed without touching the original.
 */
package com.misarel.mahleforum.model.response.new_thread;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One saved draft value: a plain value (selectedValue) or a JSON list of picked items
 * (selectedData); the draft's name, id and time are kept on the selectData entry.
 */
public class ThreadDraft {

    @SerializedName("draftID")
    @Expose
    private String draftID;
    @SerializedName("draftName")
    @Expose
    private String draftName;
    @SerializedName("lastModificationTime")
    @Expose
    private String lastModificationTime;
    @SerializedName("selectedValue")
    @Expose
    private String selectedValue;
    /**
     * This is a String, not a list, so Gson expects a JSON string at this key; whatever structure
     * the string holds is parsed elsewhere.
     */
    @SerializedName("selectedData")
    @Expose
    private String selectedData;

    public ThreadDraft() {
    }

    /**
     * Leaves draftID, draftName and lastModificationTime null.
     */
    public ThreadDraft(String selectedValue, String selectedData) {
        this.selectedValue = selectedValue;
        this.selectedData = selectedData;
    }

    public String getDraftID() {
        return draftID;
    }

    public void setDraftID(String draftID) {
        this.draftID = draftID;
    }

    public String getDraftName() {
        return draftName;
    }

    public void setDraftName(String draftName) {
        this.draftName = draftName;
    }

    public String getLastModificationTime() {
        return lastModificationTime;
    }

    public void setLastModificationTime(String lastModificationTime) {
        this.lastModificationTime = lastModificationTime;
    }

    public String getSelectedValue() {
        return selectedValue;
    }

    public void setSelectedValue(String selectedValue) {
        this.selectedValue = selectedValue;
    }

    public String getSelectedData() {
        return selectedData;
    }

    public void setSelectedData(String selectedData) {
        this.selectedData = selectedData;
    }

    /**
     * Starts a Builder from a copy of this draft, so later Builder changes do not alter this
     * object.
     */
    public Builder toBuilder() {
        return new Builder(this);
    }

    /**
     * Copies a draft value and changes some of its fields.
     */
    public static class Builder {

        /**
         * build returns this same instance rather than a copy. Calling a setter after build, or
         * calling build twice, therefore affects the one draft already returned.
         */
        private final ThreadDraft draft = new ThreadDraft();

        /**
         * Copies all five fields. They are Strings, so the copy and the source share no mutable
         * state.
         */
        Builder(ThreadDraft source) {
            draft.draftID = source.draftID;
            draft.draftName = source.draftName;
            draft.lastModificationTime = source.lastModificationTime;
            draft.selectedValue = source.selectedValue;
            draft.selectedData = source.selectedData;
        }

        /**
         * Returns this so that changes can be chained before build.
         */
        public Builder draftName(String draftName) {
            draft.draftName = draftName;
            return this;
        }

        public Builder lastModificationTime(String lastModificationTime) {
            draft.lastModificationTime = lastModificationTime;
            return this;
        }

        public ThreadDraft build() {
            return draft;
        }
    }
}
