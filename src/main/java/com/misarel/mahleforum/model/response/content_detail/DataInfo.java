/*
 * Gson model that groups a thread's content: a list of Sections each holding RowDatum rows, a
 * separate RowDatum list for a side panel, one ThreadShare, a list of CommonValue and an integer
 * close flag. Reading goes top-down, from this object into each section and then its rows; every
 * list is null when its key is missing.
 */
package com.misarel.mahleforum.model.response.content_detail;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * A thread's content as the content detail screen shows it: its sections of rows, the side panel
 * rows, the share data and the thread-wide values.
 */
public class DataInfo {

    /**
     * Boxed Integer; null when absent, so unboxing it throws NullPointerException.
     */
    @SerializedName("closeStatusFlag")
    @Expose
    private Integer closeStatusFlag;
    @SerializedName("sections")
    @Expose
    private List<Section> sections;
    @SerializedName("sidePanelMenu")
    @Expose
    private List<RowDatum> sidePanelMenu;
    @SerializedName("threadShare")
    @Expose
    private ThreadShare threadShare;
    /**
     * A list rather than a single object; taking get(0) on an empty or null list throws.
     */
    @SerializedName("commonValues")
    @Expose
    private List<CommonValue> commonValues;

    public Integer getCloseStatusFlag() {
        return closeStatusFlag;
    }

    public void setCloseStatusFlag(Integer closeStatusFlag) {
        this.closeStatusFlag = closeStatusFlag;
    }

    public List<Section> getSections() {
        return sections;
    }

    public void setSections(List<Section> sections) {
        this.sections = sections;
    }

    public List<RowDatum> getSidePanelMenu() {
        return sidePanelMenu;
    }

    public void setSidePanelMenu(List<RowDatum> sidePanelMenu) {
        this.sidePanelMenu = sidePanelMenu;
    }

    public ThreadShare getThreadShare() {
        return threadShare;
    }

    public void setThreadShare(ThreadShare threadShare) {
        this.threadShare = threadShare;
    }

    public List<CommonValue> getCommonValues() {
        return commonValues;
    }

    public void setCommonValues(List<CommonValue> commonValues) {
        this.commonValues = commonValues;
    }

    /**
     * A section of the content and its rows.
     */
    public static class Section {

        /**
         * Rows of this section in the order the JSON lists them; RowDatum also has a sortOrder
         * field, which nothing here applies.
         */
        @SerializedName("rowData")
        @Expose
        private List<RowDatum> rowData;

        public List<RowDatum> getRowData() {
            return rowData;
        }

        public void setRowData(List<RowDatum> rowData) {
            this.rowData = rowData;
        }
    }
}
