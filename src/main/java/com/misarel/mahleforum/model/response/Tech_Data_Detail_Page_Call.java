package com.misarel.mahleforum.model.response;

/**
 * Holder for the tech data (resource) id to open and its current tech data type, handed to the
 * tech data detail screen.
 */
public class Tech_Data_Detail_Page_Call {

    private String resourceId;
    private String currentTechDataType;

    public String getResourceId() {
        return resourceId;
    }

    public void setResourceId(String resourceId) {
        this.resourceId = resourceId;
    }

    public String getCurrentTechDataType() {
        return currentTechDataType;
    }

    public void setCurrentTechDataType(String currentTechDataType) {
        this.currentTechDataType = currentTechDataType;
    }
}
