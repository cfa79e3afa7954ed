/*
 * Holds one thread's stored values as Gson maps them from a JSON object. Each field is bound to
 * the key in its @SerializedName, so renaming a Java field is harmless, but changing an annotation
 * string breaks the mapping for that key. Single values are kept as Strings, and selectable values
 * as lists of CommonItemApi, with separate ErrorCode and UploadContent lists for the rest. The
 * class has no logic of its own: callers read it through getters and may overwrite fields through
 * setters, and both share the same mutable lists.
 */
package com.misarel.mahleforum.model.response.new_thread;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.misarel.mahleforum.model.response.common.CommonItemApi;
import com.misarel.mahleforum.model.response.common.ErrorCode;
import com.misarel.mahleforum.model.response.common.UploadContent;

import java.util.List;

/**
 * The thread being edited, as the new-thread form fills its fields from it.
 */
public class ThreadInfo {

    @SerializedName("newThreadTypeSelect")
    @Expose
    private String newThreadTypeSelect;
    @SerializedName("helpType")
    @Expose
    private String helpType;
    @SerializedName("vinNo")
    @Expose
    private String vinNo;
    /**
     * odometer, year, miles and the two fix-time fields are Strings, not numbers. Gson stores a
     * JSON number given for a String field as its text, and nothing in this class parses or
     * range-checks it. A caller doing arithmetic must parse the value and handle null or
     * non-numeric text itself.
     */
    @SerializedName("odometer")
    @Expose
    private String odometer;
    @SerializedName("year")
    @Expose
    private String year;
    /**
     * Unlike trimValue1, 2, 4, 5 and 6, which are lists, trim3 holds one String. Code that walks
     * the trim values as a set has to treat it separately.
     */
    @SerializedName("trim3")
    @Expose
    private String trim3;
    @SerializedName("threadTitle")
    @Expose
    private String threadTitle;
    @SerializedName("workOrder")
    @Expose
    private String workOrder;
    /**
     * dtcEnabled is text, not a boolean, so any flag check on it is a string comparison. A missing
     * key yields null rather than false, so compare with the constant on the left or check for
     * null first.
     */
    @SerializedName("dtcEnabled")
    @Expose
    private String dtcEnabled;
    /**
     * content and threadDescFix are free text, stored exactly as received, with no length limit or
     * escaping applied here.
     */
    @SerializedName("content")
    @Expose
    private String content;
    @SerializedName("threadDescFix")
    @Expose
    private String threadDescFix;
    @SerializedName("hoursforFixInfo")
    @Expose
    private String hoursforFixInfo;
    @SerializedName("minforFixInfo")
    @Expose
    private String minforFixInfo;
    @SerializedName("miles")
    @Expose
    private String miles;
    @SerializedName("partsUsedParts")
    @Expose
    private String partsUsedParts;
    @SerializedName("partUserDesc")
    @Expose
    private String partUserDesc;
    @SerializedName("specialToolsPart")
    @Expose
    private String specialToolsPart;
    @SerializedName("specialToolsUsed")
    @Expose
    private String specialToolsUsed;
    /**
     * Each list field is null when its key is absent and empty when the JSON holds [], so callers
     * must handle both before indexing. For a List-typed field, Gson builds an ArrayList, so the
     * list can be changed after parsing.
     */
    @SerializedName("workstreamInfo")
    @Expose
    private List<CommonItemApi> workstreamInfo;
    @SerializedName("threadCategoryData")
    @Expose
    private List<CommonItemApi> threadCategoryData;
    @SerializedName("genericProductNameData")
    @Expose
    private List<CommonItemApi> genericProductNameData;
    @SerializedName("modelDataInfo")
    @Expose
    private List<CommonItemApi> modelDataInfo;
    /**
     * The trimValue lists are independent fields. Nothing here ties their sizes or order to one
     * another or to trim3.
     */
    @SerializedName("trimValue1")
    @Expose
    private List<CommonItemApi> trimValue1;
    @SerializedName("trimValue2")
    @Expose
    private List<CommonItemApi> trimValue2;
    @SerializedName("trimValue4")
    @Expose
    private List<CommonItemApi> trimValue4;
    @SerializedName("trimValue5")
    @Expose
    private List<CommonItemApi> trimValue5;
    @SerializedName("trimValue6")
    @Expose
    private List<CommonItemApi> trimValue6;
    /**
     * prodappId, prodcatId and prodtypeId each hold a list despite their names. Even a lone value
     * must arrive as a JSON array, because a bare object or string under one of these keys makes
     * Gson throw a parse error for the whole response.
     */
    @SerializedName("prodappId")
    @Expose
    private List<CommonItemApi> prodappId;
    @SerializedName("prodcatId")
    @Expose
    private List<CommonItemApi> prodcatId;
    @SerializedName("prodtypeId")
    @Expose
    private List<CommonItemApi> prodtypeId;
    @SerializedName("regions")
    @Expose
    private List<CommonItemApi> regions;
    @SerializedName("systemSelection")
    @Expose
    private List<CommonItemApi> systemSelection;
    @SerializedName("difficultyLevelData")
    @Expose
    private List<CommonItemApi> difficultyLevelData;
    /**
     * tags is a list like the others, with no de-duplication: repeated entries in the JSON stay
     * repeated here.
     */
    @SerializedName("tags")
    @Expose
    private List<CommonItemApi> tags;
    /**
     * currentDtc and historicDtc are typed as ErrorCode, not CommonItemApi. Code that handles the
     * CommonItemApi lists generically cannot take these two.
     */
    @SerializedName("currentDtc")
    @Expose
    private List<ErrorCode> currentDtc;
    @SerializedName("historicDtc")
    @Expose
    private List<ErrorCode> historicDtc;
    /**
     * uploadContents uses its own UploadContent element type. Like every list here, it is null
     * when the key is missing.
     */
    @SerializedName("uploadContents")
    @Expose
    private List<UploadContent> uploadContents;

    /**
     * Getters return the field itself, with no copy or null replacement. For the list getters,
     * this means adding to or clearing the returned list changes this object as well.
     */
    public String getNewThreadTypeSelect() {
        return newThreadTypeSelect;
    }

    /**
     * Setters store the argument as given, with no copy, null check or validation. Passing null
     * clears the value, and passing a list shares it with the caller from then on.
     */
    public void setNewThreadTypeSelect(String newThreadTypeSelect) {
        this.newThreadTypeSelect = newThreadTypeSelect;
    }

    public String getHelpType() {
        return helpType;
    }

    public void setHelpType(String helpType) {
        this.helpType = helpType;
    }

    public String getVinNo() {
        return vinNo;
    }

    public void setVinNo(String vinNo) {
        this.vinNo = vinNo;
    }

    public String getOdometer() {
        return odometer;
    }

    public void setOdometer(String odometer) {
        this.odometer = odometer;
    }

    public String getYear() {
        return year;
    }

    public void setYear(String year) {
        this.year = year;
    }

    public String getTrim3() {
        return trim3;
    }

    public void setTrim3(String trim3) {
        this.trim3 = trim3;
    }

    public String getThreadTitle() {
        return threadTitle;
    }

    public void setThreadTitle(String threadTitle) {
        this.threadTitle = threadTitle;
    }

    public String getWorkOrder() {
        return workOrder;
    }

    public void setWorkOrder(String workOrder) {
        this.workOrder = workOrder;
    }

    public String getDtcEnabled() {
        return dtcEnabled;
    }

    public void setDtcEnabled(String dtcEnabled) {
        this.dtcEnabled = dtcEnabled;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getThreadDescFix() {
        return threadDescFix;
    }

    public void setThreadDescFix(String threadDescFix) {
        this.threadDescFix = threadDescFix;
    }

    public String getHoursforFixInfo() {
        return hoursforFixInfo;
    }

    public void setHoursforFixInfo(String hoursforFixInfo) {
        this.hoursforFixInfo = hoursforFixInfo;
    }

    public String getMinforFixInfo() {
        return minforFixInfo;
    }

    public void setMinforFixInfo(String minforFixInfo) {
        this.minforFixInfo = minforFixInfo;
    }

    public String getMiles() {
        return miles;
    }

    public void setMiles(String miles) {
        this.miles = miles;
    }

    public String getPartsUsedParts() {
        return partsUsedParts;
    }

    public void setPartsUsedParts(String partsUsedParts) {
        this.partsUsedParts = partsUsedParts;
    }

    public String getPartUserDesc() {
        return partUserDesc;
    }

    public void setPartUserDesc(String partUserDesc) {
        this.partUserDesc = partUserDesc;
    }

    public String getSpecialToolsPart() {
        return specialToolsPart;
    }

    public void setSpecialToolsPart(String specialToolsPart) {
        this.specialToolsPart = specialToolsPart;
    }

    public String getSpecialToolsUsed() {
        return specialToolsUsed;
    }

    public void setSpecialToolsUsed(String specialToolsUsed) {
        this.specialToolsUsed = specialToolsUsed;
    }

    /**
     * The list getters return the live list, so a UI that mutates a returned list while this
     * object is still in use will see the change on the next get.
     */
    public List<CommonItemApi> getWorkstreamInfo() {
        return workstreamInfo;
    }

    public void setWorkstreamInfo(List<CommonItemApi> workstreamInfo) {
        this.workstreamInfo = workstreamInfo;
    }

    public List<CommonItemApi> getThreadCategoryData() {
        return threadCategoryData;
    }

    public void setThreadCategoryData(List<CommonItemApi> threadCategoryData) {
        this.threadCategoryData = threadCategoryData;
    }

    public List<CommonItemApi> getGenericProductNameData() {
        return genericProductNameData;
    }

    public void setGenericProductNameData(List<CommonItemApi> genericProductNameData) {
        this.genericProductNameData = genericProductNameData;
    }

    public List<CommonItemApi> getModelDataInfo() {
        return modelDataInfo;
    }

    public void setModelDataInfo(List<CommonItemApi> modelDataInfo) {
        this.modelDataInfo = modelDataInfo;
    }

    public List<CommonItemApi> getTrimValue1() {
        return trimValue1;
    }

    public void setTrimValue1(List<CommonItemApi> trimValue1) {
        this.trimValue1 = trimValue1;
    }

    public List<CommonItemApi> getTrimValue2() {
        return trimValue2;
    }

    public void setTrimValue2(List<CommonItemApi> trimValue2) {
        this.trimValue2 = trimValue2;
    }

    public List<CommonItemApi> getTrimValue4() {
        return trimValue4;
    }

    public void setTrimValue4(List<CommonItemApi> trimValue4) {
        this.trimValue4 = trimValue4;
    }

    public List<CommonItemApi> getTrimValue5() {
        return trimValue5;
    }

    public void setTrimValue5(List<CommonItemApi> trimValue5) {
        this.trimValue5 = trimValue5;
    }

    public List<CommonItemApi> getTrimValue6() {
        return trimValue6;
    }

    public void setTrimValue6(List<CommonItemApi> trimValue6) {
        this.trimValue6 = trimValue6;
    }

    public List<CommonItemApi> getProdappId() {
        return prodappId;
    }

    public void setProdappId(List<CommonItemApi> prodappId) {
        this.prodappId = prodappId;
    }

    public List<CommonItemApi> getProdcatId() {
        return prodcatId;
    }

    public void setProdcatId(List<CommonItemApi> prodcatId) {
        this.prodcatId = prodcatId;
    }

    public List<CommonItemApi> getProdtypeId() {
        return prodtypeId;
    }

    public void setProdtypeId(List<CommonItemApi> prodtypeId) {
        this.prodtypeId = prodtypeId;
    }

    public List<CommonItemApi> getRegions() {
        return regions;
    }

    public void setRegions(List<CommonItemApi> regions) {
        this.regions = regions;
    }

    public List<CommonItemApi> getSystemSelection() {
        return systemSelection;
    }

    public void setSystemSelection(List<CommonItemApi> systemSelection) {
        this.systemSelection = systemSelection;
    }

    public List<CommonItemApi> getDifficultyLevelData() {
        return difficultyLevelData;
    }

    public void setDifficultyLevelData(List<CommonItemApi> difficultyLevelData) {
        this.difficultyLevelData = difficultyLevelData;
    }

    public List<CommonItemApi> getTags() {
        return tags;
    }

    public void setTags(List<CommonItemApi> tags) {
        this.tags = tags;
    }

    /**
     * The ErrorCode lists follow the same rules: the getter returns the live list or null.
     */
    public List<ErrorCode> getCurrentDtc() {
        return currentDtc;
    }

    public void setCurrentDtc(List<ErrorCode> currentDtc) {
        this.currentDtc = currentDtc;
    }

    public List<ErrorCode> getHistoricDtc() {
        return historicDtc;
    }

    public void setHistoricDtc(List<ErrorCode> historicDtc) {
        this.historicDtc = historicDtc;
    }

    /**
     * uploadContents is the last field. Its getter returns the live list or null, like the others.
     */
    public List<UploadContent> getUploadContents() {
        return uploadContents;
    }

    public void setUploadContents(List<UploadContent> uploadContents) {
        this.uploadContents = uploadContents;
    }
}
