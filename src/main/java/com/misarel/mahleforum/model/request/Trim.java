/*
 * Pairs a subModel string with an AdditionalInfo string. Both are set by the constructor and can
 * be changed through setters; the capitalised field is assigned without this because the parameter
 * name differs in case.
 */
package com.misarel.mahleforum.model.request;

public class Trim {
    String subModel;
    String AdditionalInfo;

    public Trim(String subModel, String additionalInfo) {
        this.subModel = subModel;
        AdditionalInfo = additionalInfo;
    }

    public String getSubModel() {
        return subModel;
    }

    public void setSubModel(String subModel) {
        this.subModel = subModel;
    }

    public String getAdditionalInfo() {
        return AdditionalInfo;
    }

    public void setAdditionalInfo(String additionalInfo) {
        AdditionalInfo = additionalInfo;
    }
}
