/*
 * Groups a draft's top-level id and name with one ThreadDraft entry per saved form value, as Gson
 * reads them by key. Every entry is a separate, mutable ThreadDraft holding only Strings, so
 * numeric or on/off values arrive as text and must be parsed by whoever reads them. Any key
 * missing from the JSON leaves its field null. The class adds no defaults, checks or links between
 * entries.
 */
package com.misarel.mahleforum.model.response.new_thread;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A new-thread draft as saved: one ThreadDraft per form field (selectData carries the draft's
 * name, id and time).
 */
public class ThreadDraftList {

    /**
     * This is keyed draftId, while ThreadDraft uses draftID, so the two are separate JSON members
     * and separate values. Nothing here keeps this id equal to the one inside selectData.
     */
    @SerializedName("draftId")
    @Expose
    private String draftId;
    /**
     * Likewise separate from selectData's draftName; changing one through a setter leaves the
     * other as it was.
     */
    @SerializedName("draftName")
    @Expose
    private String draftName;
    /**
     * selectData has the same ThreadDraft type as every other entry, so it can carry both draft
     * identity and a value. Which of its fields are filled depends on the JSON.
     */
    @SerializedName("selectData")
    @Expose
    private ThreadDraft selectData;
    @SerializedName("workstreamInfo")
    @Expose
    private ThreadDraft workstreamInfo;
    @SerializedName("newThreadTypeSelect")
    @Expose
    private ThreadDraft newThreadTypeSelect;
    @SerializedName("helpType")
    @Expose
    private ThreadDraft helpType;
    @SerializedName("threadCategoryData")
    @Expose
    private ThreadDraft threadCategoryData;
    @SerializedName("vinNo")
    @Expose
    private ThreadDraft vinNo;
    @SerializedName("genericProductNameData")
    @Expose
    private ThreadDraft genericProductNameData;
    @SerializedName("modelDataInfo")
    @Expose
    private ThreadDraft modelDataInfo;
    /**
     * year, odometer and miles are ThreadDraft entries like the rest, so their numbers come as
     * Strings in selectedValue or selectedData.
     */
    @SerializedName("year")
    @Expose
    private ThreadDraft year;
    @SerializedName("odometer")
    @Expose
    private ThreadDraft odometer;
    /**
     * The trim entries use the keys trimValue1, trimValue2, trim3 and trimValue4 to trimValue6.
     * Gson matches keys exactly, so a member named trimValue3 would not fill trim3.
     */
    @SerializedName("trimValue1")
    @Expose
    private ThreadDraft trimValue1;
    @SerializedName("trimValue2")
    @Expose
    private ThreadDraft trimValue2;
    @SerializedName("trim3")
    @Expose
    private ThreadDraft trim3;
    @SerializedName("trimValue4")
    @Expose
    private ThreadDraft trimValue4;
    @SerializedName("trimValue5")
    @Expose
    private ThreadDraft trimValue5;
    @SerializedName("trimValue6")
    @Expose
    private ThreadDraft trimValue6;
    /**
     * prodappId, prodcatId and prodtypeId are whole ThreadDraft entries, not bare ids; any id is
     * one of the entry's Strings.
     */
    @SerializedName("prodappId")
    @Expose
    private ThreadDraft prodappId;
    @SerializedName("prodcatId")
    @Expose
    private ThreadDraft prodcatId;
    @SerializedName("prodtypeId")
    @Expose
    private ThreadDraft prodtypeId;
    /**
     * regions, like tags, is a single entry, so several chosen items have to be carried inside its
     * Strings.
     */
    @SerializedName("regions")
    @Expose
    private ThreadDraft regions;
    @SerializedName("threadTitle")
    @Expose
    private ThreadDraft threadTitle;
    @SerializedName("workOrder")
    @Expose
    private ThreadDraft workOrder;
    @SerializedName("systemSelection")
    @Expose
    private ThreadDraft systemSelection;
    /**
     * dtcEnabled is a ThreadDraft too, so its state is text, not a boolean. currentDtc and
     * historicDtc are independent entries, and nothing here clears them when dtcEnabled changes.
     */
    @SerializedName("dtcEnabled")
    @Expose
    private ThreadDraft dtcEnabled;
    @SerializedName("currentDtc")
    @Expose
    private ThreadDraft currentDtc;
    @SerializedName("historicDtc")
    @Expose
    private ThreadDraft historicDtc;
    /**
     * content and threadDescFix are separate text entries; nothing here copies one to the other.
     */
    @SerializedName("content")
    @Expose
    private ThreadDraft content;
    @SerializedName("threadDescFix")
    @Expose
    private ThreadDraft threadDescFix;
    @SerializedName("difficultyLevelData")
    @Expose
    private ThreadDraft difficultyLevelData;
    /**
     * Hours and minutes are kept as two entries; nothing here combines them or limits minutes to a
     * range.
     */
    @SerializedName("hoursforFixInfo")
    @Expose
    private ThreadDraft hoursforFixInfo;
    @SerializedName("minforFixInfo")
    @Expose
    private ThreadDraft minforFixInfo;
    @SerializedName("tags")
    @Expose
    private ThreadDraft tags;
    @SerializedName("miles")
    @Expose
    private ThreadDraft miles;
    /**
     * partsUsedParts and partUserDesc form an independent pair, as do specialToolsPart and
     * specialToolsUsed. Filling one entry of a pair does not fill or clear the other.
     */
    @SerializedName("partsUsedParts")
    @Expose
    private ThreadDraft partsUsedParts;
    @SerializedName("partUserDesc")
    @Expose
    private ThreadDraft partUserDesc;
    @SerializedName("specialToolsPart")
    @Expose
    private ThreadDraft specialToolsPart;
    @SerializedName("specialToolsUsed")
    @Expose
    private ThreadDraft specialToolsUsed;

    /**
     * Lets Gson, or a caller using setters, start from an object whose entries are all null.
     */
    public ThreadDraftList() {
    }

    /**
     * Takes 39 arguments in field order: two Strings, then 37 ThreadDraft entries. Because the
     * entries share one type, two passed in swapped order still compile and file each value under
     * the other's key. The references are stored as given, so the same ThreadDraft passed twice
     * becomes one object behind two fields, and a later setter call on it changes both.
     */
    public ThreadDraftList(String draftId, String draftName, ThreadDraft selectData, ThreadDraft workstreamInfo, ThreadDraft newThreadTypeSelect, ThreadDraft helpType, ThreadDraft threadCategoryData, ThreadDraft vinNo, ThreadDraft genericProductNameData, ThreadDraft modelDataInfo, ThreadDraft year, ThreadDraft odometer, ThreadDraft trimValue1, ThreadDraft trimValue2, ThreadDraft trim3, ThreadDraft trimValue4, ThreadDraft trimValue5, ThreadDraft trimValue6, ThreadDraft prodappId, ThreadDraft prodcatId, ThreadDraft prodtypeId, ThreadDraft regions, ThreadDraft threadTitle, ThreadDraft workOrder, ThreadDraft systemSelection, ThreadDraft dtcEnabled, ThreadDraft currentDtc, ThreadDraft historicDtc, ThreadDraft content, ThreadDraft threadDescFix, ThreadDraft difficultyLevelData, ThreadDraft hoursforFixInfo, ThreadDraft minforFixInfo, ThreadDraft tags, ThreadDraft miles, ThreadDraft partsUsedParts, ThreadDraft partUserDesc, ThreadDraft specialToolsPart, ThreadDraft specialToolsUsed) {
        this.draftId = draftId;
        this.draftName = draftName;
        this.selectData = selectData;
        this.workstreamInfo = workstreamInfo;
        this.newThreadTypeSelect = newThreadTypeSelect;
        this.helpType = helpType;
        this.threadCategoryData = threadCategoryData;
        this.vinNo = vinNo;
        this.genericProductNameData = genericProductNameData;
        this.modelDataInfo = modelDataInfo;
        this.year = year;
        this.odometer = odometer;
        this.trimValue1 = trimValue1;
        this.trimValue2 = trimValue2;
        this.trim3 = trim3;
        this.trimValue4 = trimValue4;
        this.trimValue5 = trimValue5;
        this.trimValue6 = trimValue6;
        this.prodappId = prodappId;
        this.prodcatId = prodcatId;
        this.prodtypeId = prodtypeId;
        this.regions = regions;
        this.threadTitle = threadTitle;
        this.workOrder = workOrder;
        this.systemSelection = systemSelection;
        this.dtcEnabled = dtcEnabled;
        this.currentDtc = currentDtc;
        this.historicDtc = historicDtc;
        this.content = content;
        this.threadDescFix = threadDescFix;
        this.difficultyLevelData = difficultyLevelData;
        this.hoursforFixInfo = hoursforFixInfo;
        this.minforFixInfo = minforFixInfo;
        this.tags = tags;
        this.miles = miles;
        this.partsUsedParts = partsUsedParts;
        this.partUserDesc = partUserDesc;
        this.specialToolsPart = specialToolsPart;
        this.specialToolsUsed = specialToolsUsed;
    }

    public String getDraftId() {
        return draftId;
    }

    public void setDraftId(String draftId) {
        this.draftId = draftId;
    }

    /**
     * Returns the top-level name, which may differ from getSelectData().getDraftName().
     */
    public String getDraftName() {
        return draftName;
    }

    public void setDraftName(String draftName) {
        this.draftName = draftName;
    }

    /**
     * Returns the stored entry, not a copy, so calling its setters changes this object in place.
     */
    public ThreadDraft getSelectData() {
        return selectData;
    }

    /**
     * Replaces the reference; the previous entry is not changed.
     */
    public void setSelectData(ThreadDraft selectData) {
        this.selectData = selectData;
    }

    public ThreadDraft getWorkstreamInfo() {
        return workstreamInfo;
    }

    public void setWorkstreamInfo(ThreadDraft workstreamInfo) {
        this.workstreamInfo = workstreamInfo;
    }

    public ThreadDraft getNewThreadTypeSelect() {
        return newThreadTypeSelect;
    }

    public void setNewThreadTypeSelect(ThreadDraft newThreadTypeSelect) {
        this.newThreadTypeSelect = newThreadTypeSelect;
    }

    public ThreadDraft getHelpType() {
        return helpType;
    }

    public void setHelpType(ThreadDraft helpType) {
        this.helpType = helpType;
    }

    public ThreadDraft getThreadCategoryData() {
        return threadCategoryData;
    }

    public void setThreadCategoryData(ThreadDraft threadCategoryData) {
        this.threadCategoryData = threadCategoryData;
    }

    public ThreadDraft getVinNo() {
        return vinNo;
    }

    public void setVinNo(ThreadDraft vinNo) {
        this.vinNo = vinNo;
    }

    public ThreadDraft getGenericProductNameData() {
        return genericProductNameData;
    }

    public void setGenericProductNameData(ThreadDraft genericProductNameData) {
        this.genericProductNameData = genericProductNameData;
    }

    public ThreadDraft getModelDataInfo() {
        return modelDataInfo;
    }

    public void setModelDataInfo(ThreadDraft modelDataInfo) {
        this.modelDataInfo = modelDataInfo;
    }

    /**
     * Returns null when the year key was absent, as every entry getter here can.
     */
    public ThreadDraft getYear() {
        return year;
    }

    public void setYear(ThreadDraft year) {
        this.year = year;
    }

    public ThreadDraft getOdometer() {
        return odometer;
    }

    public void setOdometer(ThreadDraft odometer) {
        this.odometer = odometer;
    }

    public ThreadDraft getTrimValue1() {
        return trimValue1;
    }

    public void setTrimValue1(ThreadDraft trimValue1) {
        this.trimValue1 = trimValue1;
    }

    public ThreadDraft getTrimValue2() {
        return trimValue2;
    }

    public void setTrimValue2(ThreadDraft trimValue2) {
        this.trimValue2 = trimValue2;
    }

    /**
     * Reads the entry keyed trim3, the one between trimValue2 and trimValue4.
     */
    public ThreadDraft getTrim3() {
        return trim3;
    }

    public void setTrim3(ThreadDraft trim3) {
        this.trim3 = trim3;
    }

    public ThreadDraft getTrimValue4() {
        return trimValue4;
    }

    public void setTrimValue4(ThreadDraft trimValue4) {
        this.trimValue4 = trimValue4;
    }

    public ThreadDraft getTrimValue5() {
        return trimValue5;
    }

    public void setTrimValue5(ThreadDraft trimValue5) {
        this.trimValue5 = trimValue5;
    }

    public ThreadDraft getTrimValue6() {
        return trimValue6;
    }

    public void setTrimValue6(ThreadDraft trimValue6) {
        this.trimValue6 = trimValue6;
    }

    public ThreadDraft getProdappId() {
        return prodappId;
    }

    public void setProdappId(ThreadDraft prodappId) {
        this.prodappId = prodappId;
    }

    public ThreadDraft getProdcatId() {
        return prodcatId;
    }

    public void setProdcatId(ThreadDraft prodcatId) {
        this.prodcatId = prodcatId;
    }

    public ThreadDraft getProdtypeId() {
        return prodtypeId;
    }

    public void setProdtypeId(ThreadDraft prodtypeId) {
        this.prodtypeId = prodtypeId;
    }

    public ThreadDraft getRegions() {
        return regions;
    }

    public void setRegions(ThreadDraft regions) {
        this.regions = regions;
    }

    public ThreadDraft getThreadTitle() {
        return threadTitle;
    }

    public void setThreadTitle(ThreadDraft threadTitle) {
        this.threadTitle = threadTitle;
    }

    public ThreadDraft getWorkOrder() {
        return workOrder;
    }

    public void setWorkOrder(ThreadDraft workOrder) {
        this.workOrder = workOrder;
    }

    public ThreadDraft getSystemSelection() {
        return systemSelection;
    }

    public void setSystemSelection(ThreadDraft systemSelection) {
        this.systemSelection = systemSelection;
    }

    /**
     * Returns text, not a flag, so a caller deciding whether currentDtc and historicDtc apply must
     * read and interpret its Strings.
     */
    public ThreadDraft getDtcEnabled() {
        return dtcEnabled;
    }

    public void setDtcEnabled(ThreadDraft dtcEnabled) {
        this.dtcEnabled = dtcEnabled;
    }

    public ThreadDraft getCurrentDtc() {
        return currentDtc;
    }

    public void setCurrentDtc(ThreadDraft currentDtc) {
        this.currentDtc = currentDtc;
    }

    public ThreadDraft getHistoricDtc() {
        return historicDtc;
    }

    public void setHistoricDtc(ThreadDraft historicDtc) {
        this.historicDtc = historicDtc;
    }

    public ThreadDraft getContent() {
        return content;
    }

    public void setContent(ThreadDraft content) {
        this.content = content;
    }

    public ThreadDraft getThreadDescFix() {
        return threadDescFix;
    }

    public void setThreadDescFix(ThreadDraft threadDescFix) {
        this.threadDescFix = threadDescFix;
    }

    public ThreadDraft getDifficultyLevelData() {
        return difficultyLevelData;
    }

    public void setDifficultyLevelData(ThreadDraft difficultyLevelData) {
        this.difficultyLevelData = difficultyLevelData;
    }

    /**
     * Pairs with getMinforFixInfo; either one may be null independently.
     */
    public ThreadDraft getHoursforFixInfo() {
        return hoursforFixInfo;
    }

    public void setHoursforFixInfo(ThreadDraft hoursforFixInfo) {
        this.hoursforFixInfo = hoursforFixInfo;
    }

    public ThreadDraft getMinforFixInfo() {
        return minforFixInfo;
    }

    public void setMinforFixInfo(ThreadDraft minforFixInfo) {
        this.minforFixInfo = minforFixInfo;
    }

    public ThreadDraft getTags() {
        return tags;
    }

    public void setTags(ThreadDraft tags) {
        this.tags = tags;
    }

    public ThreadDraft getMiles() {
        return miles;
    }

    public void setMiles(ThreadDraft miles) {
        this.miles = miles;
    }

    public ThreadDraft getPartsUsedParts() {
        return partsUsedParts;
    }

    public void setPartsUsedParts(ThreadDraft partsUsedParts) {
        this.partsUsedParts = partsUsedParts;
    }

    public ThreadDraft getPartUserDesc() {
        return partUserDesc;
    }

    public void setPartUserDesc(ThreadDraft partUserDesc) {
        this.partUserDesc = partUserDesc;
    }

    public ThreadDraft getSpecialToolsPart() {
        return specialToolsPart;
    }

    public void setSpecialToolsPart(ThreadDraft specialToolsPart) {
        this.specialToolsPart = specialToolsPart;
    }

    /**
     * This is the last entry in both the field list and the constructor. A new entry needs its own
     * annotated field, a getter and setter, and a constructor parameter, placed consistently with
     * the rest.
     */
    public ThreadDraft getSpecialToolsUsed() {
        return specialToolsUsed;
    }

    /**
     * Stores the reference as given, with no null check.
     */
    public void setSpecialToolsUsed(ThreadDraft specialToolsUsed) {
        this.specialToolsUsed = specialToolsUsed;
    }
}
