/*
 * Models one form cell two ways: Gson fills it from JSON, and Android carries it between
 * components in a Parcel. Gson writes the annotated fields directly by key, and the long
 * constructor sets every field by position. writeToParcel and the Parcel constructor move all 55
 * fields in one fixed order, and CREATOR uses that order to rebuild instances. The two paths are
 * independent: a new field reaches JSON through its annotation alone, but it survives parceling
 * only if it is also written and read at matching positions.
 */
package com.misarel.mahleforum.model.response.new_thread;

import android.os.Parcel;
import android.os.Parcelable;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.misarel.mahleforum.model.response.common.CommonItemApi;
import com.misarel.mahleforum.model.response.common.UploadContent;

import java.util.ArrayList;
import java.util.List;

/**
 * A field (cell) of the new-thread form: how it is shown and filled (type, selection mode, the API
 * that offers its values) and what the user entered (selectedValue, selectedData). The constructor
 * takes every field, in the order DeviceUtil.getEmptyName passes them; the app reads the field,
 * API and selection members.
 */
public class Name implements Parcelable {

    /**
     * Gson matches each JSON member by the SerializedName string, not the Java name, and the same
     * holds for every field below. Renaming a field is therefore harmless, while editing the
     * string changes which member fills it. Expose only takes effect if the Gson instance excludes
     * unannotated fields; every field here carries it. An absent member leaves the field at its
     * default, which is null for the wrapper and list types.
     */
    @SerializedName("fieldName")
    @Expose
    private String fieldName;
    /**
     * maxLength is an Integer rather than an int, so a missing value stays null instead of
     * becoming 0. Code that unboxes it, for example to compare a text length against it, throws
     * NullPointerException when it is null. Nothing in this class checks it against minLength.
     */
    @SerializedName("maxLength")
    @Expose
    private Integer maxLength;
    @SerializedName("fieldType")
    @Expose
    private String fieldType;
    @SerializedName("selection")
    @Expose
    private String selection;
    /**
     * selectedValue is a single String kept beside the selectedData list. The two are stored
     * separately, and nothing here keeps them consistent.
     */
    @SerializedName("selectedValue")
    @Expose
    private String selectedValue;
    @SerializedName("apiName")
    @Expose
    private String apiName;
    @SerializedName("actionApiName")
    @Expose
    private String actionApiName;
    @SerializedName("recentSelectionApiName")
    @Expose
    private String recentSelectionApiName;
    /**
     * Flag-like values such as this one, isMultiline, isEnabled and isHidden are Integer, not
     * boolean. A reader has to decide how to treat null and any value other than the ones it
     * compares against, because unboxing a null throws.
     */
    @SerializedName("isMandatary")
    @Expose
    private Integer isMandatary;
    @SerializedName("relationalFields")
    @Expose
    private String relationalFields;
    /**
     * This is one of the two primitive booleans in the class, with showRecentSelection. When the
     * JSON member is absent it reads as false, never null, and it crosses a Parcel as a single
     * byte rather than through writeValue.
     */
    @SerializedName("readOnly")
    @Expose
    private boolean readOnly;
    @SerializedName("queryValues")
    @Expose
    private String queryValues;
    @SerializedName("isReqiredText")
    @Expose
    private String isReqiredText;
    @SerializedName("apiFieldKey")
    @Expose
    private String apiFieldKey;
    @SerializedName("placeHolder")
    @Expose
    private String placeHolder;
    @SerializedName("apiFieldType")
    @Expose
    private Integer apiFieldType;
    @SerializedName("apiValueType")
    @Expose
    private Integer apiValueType;
    @SerializedName("title")
    @Expose
    private String title;
    @SerializedName("fieldIcon")
    @Expose
    private String fieldIcon;
    @SerializedName("autoselection")
    @Expose
    private Integer autoselection;
    @SerializedName("recentSelectionCleared")
    @Expose
    private Integer recentSelectionCleared;
    @SerializedName("minLength")
    @Expose
    private Integer minLength;
    @SerializedName("sortOrder")
    @Expose
    private Integer sortOrder;
    @SerializedName("stepNo")
    @Expose
    private Integer stepNo;
    /**
     * defaultValue is a String, while defaultSelection is a CommonItemApi list. The two are
     * separate, and nothing here applies either one to selectedValue or selectedData.
     */
    @SerializedName("defaultValue")
    @Expose
    private String defaultValue;
    @SerializedName("validationMessage")
    @Expose
    private String validationMessage;
    @SerializedName("isMultiline")
    @Expose
    private Integer isMultiline;
    @SerializedName("scanType")
    @Expose
    private Integer scanType;
    @SerializedName("isEnabled")
    @Expose
    private Integer isEnabled;
    @SerializedName("rowCount")
    @Expose
    private Integer rowCount;
    @SerializedName("inputType")
    @Expose
    private String inputType;
    @SerializedName("keyboardType")
    @Expose
    private String keyboardType;
    @SerializedName("maxSelection")
    @Expose
    private Integer maxSelection;
    @SerializedName("headerText")
    @Expose
    private String headerText;
    /**
     * minValue and maxValue are independent Integers. Nothing here keeps minValue at or below
     * maxValue or fills one from the other, so either may be null on its own.
     */
    @SerializedName("minValue")
    @Expose
    private Integer minValue;
    @SerializedName("maxValue")
    @Expose
    private Integer maxValue;
    @SerializedName("unit")
    @Expose
    private String unit;
    @SerializedName("fieldId")
    @Expose
    private Integer fieldId;
    @SerializedName("helpText")
    @Expose
    private String helpText;
    @SerializedName("errorText")
    @Expose
    private String errorText;
    @SerializedName("dependentField")
    @Expose
    private String dependentField;
    @SerializedName("groupId")
    @Expose
    private Integer groupId;
    /**
     * itemValues holds ItemValue elements; it is the only list here not of CommonItemApi,
     * UploadContent or String. After Gson it is null when the member is absent. After unparceling
     * it is always a non-null list, because the Parcel constructor creates one before filling it,
     * and the same difference applies to the other object lists.
     */
    @SerializedName("itemValues")
    @Expose
    private List<ItemValue> itemValues;
    /**
     * selectedData, fieldValues, recentSelections and defaultSelection all hold CommonItemApi
     * elements, but they are separate lists. Nothing here copies one into another, so a selection
     * written to one is not seen in the others.
     */
    @SerializedName("selectedData")
    @Expose
    private List<CommonItemApi> selectedData;
    @SerializedName("uploadFlag")
    @Expose
    private Integer uploadFlag;
    @SerializedName("imageName")
    @Expose
    private String imageName;
    @SerializedName("showRecentSelection")
    @Expose
    private boolean showRecentSelection;
    @SerializedName("recentSelectionTitle")
    @Expose
    private String recentSelectionTitle;
    @SerializedName("fieldValues")
    @Expose
    private List<CommonItemApi> fieldValues;
    @SerializedName("recentSelections")
    @Expose
    private List<CommonItemApi> recentSelections;
    @SerializedName("defaultSelection")
    @Expose
    private List<CommonItemApi> defaultSelection;
    /**
     * attachments is parceled with writeList and rebuilt with UploadContent's class loader, so its
     * elements must be a type Parcel can write and read back.
     */
    @SerializedName("attachments")
    @Expose
    private List<UploadContent> attachments;
    @SerializedName("note")
    @Expose
    private String note;
    /**
     * enumValue is the only list parceled with writeStringList and createStringArrayList, which
     * handle String elements directly. Giving it another element type would need the writeList and
     * readList pair that the other lists use.
     */
    @SerializedName("enumValue")
    @Expose
    private List<String> enumValue;
    /**
     * isHidden is both the last constructor argument and the last value in the Parcel. New fields
     * placed after it must follow it in writeToParcel and in the Parcel constructor alike.
     */
    @SerializedName("isHidden")
    @Expose
    private Integer isHidden;

    /**
     * Stores each argument as given, with no checks and no copies of the lists, so the caller and
     * this object share any list passed in. Neighbouring parameters often share a type in runs of
     * String and Integer, so two of them passed in swapped order still compile and silently land
     * in each other's fields. Keep to the order of the field declarations, which this parameter
     * list follows.
     */
    public Name(String fieldName, Integer maxLength, String fieldType, String selection, String selectedValue, String apiName, String actionApiName, String recentSelectionApiName, Integer isMandatary, String relationalFields, boolean readOnly, String queryValues, String isReqiredText, String apiFieldKey, String placeHolder, Integer apiFieldType, Integer apiValueType, String title, String fieldIcon, Integer autoselection, Integer recentSelectionCleared, Integer minLength, Integer sortOrder, Integer stepNo, String defaultValue, String validationMessage, Integer isMultiline, Integer scanType, Integer isEnabled, Integer rowCount, String inputType, String keyboardType, Integer maxSelection, String headerText, Integer minValue, Integer maxValue, String unit, Integer fieldId, String helpText, String errorText, String dependentField, Integer groupId, List<ItemValue> itemValues, List<CommonItemApi> selectedData, Integer uploadFlag, String imageName, boolean showRecentSelection, String recentSelectionTitle, List<CommonItemApi> fieldValues, List<CommonItemApi> recentSelections, List<CommonItemApi> defaultSelection, List<UploadContent> attachments, String note, List<String> enumValue, Integer isHidden) {
        this.fieldName = fieldName;
        this.maxLength = maxLength;
        this.fieldType = fieldType;
        this.selection = selection;
        this.selectedValue = selectedValue;
        this.apiName = apiName;
        this.actionApiName = actionApiName;
        this.recentSelectionApiName = recentSelectionApiName;
        this.isMandatary = isMandatary;
        this.relationalFields = relationalFields;
        this.readOnly = readOnly;
        this.queryValues = queryValues;
        this.isReqiredText = isReqiredText;
        this.apiFieldKey = apiFieldKey;
        this.placeHolder = placeHolder;
        this.apiFieldType = apiFieldType;
        this.apiValueType = apiValueType;
        this.title = title;
        this.fieldIcon = fieldIcon;
        this.autoselection = autoselection;
        this.recentSelectionCleared = recentSelectionCleared;
        this.minLength = minLength;
        this.sortOrder = sortOrder;
        this.stepNo = stepNo;
        this.defaultValue = defaultValue;
        this.validationMessage = validationMessage;
        this.isMultiline = isMultiline;
        this.scanType = scanType;
        this.isEnabled = isEnabled;
        this.rowCount = rowCount;
        this.inputType = inputType;
        this.keyboardType = keyboardType;
        this.maxSelection = maxSelection;
        this.headerText = headerText;
        this.minValue = minValue;
        this.maxValue = maxValue;
        this.unit = unit;
        this.fieldId = fieldId;
        this.helpText = helpText;
        this.errorText = errorText;
        this.dependentField = dependentField;
        this.groupId = groupId;
        this.itemValues = itemValues;
        this.selectedData = selectedData;
        this.uploadFlag = uploadFlag;
        this.imageName = imageName;
        this.showRecentSelection = showRecentSelection;
        this.recentSelectionTitle = recentSelectionTitle;
        this.fieldValues = fieldValues;
        this.recentSelections = recentSelections;
        this.defaultSelection = defaultSelection;
        this.attachments = attachments;
        this.note = note;
        this.enumValue = enumValue;
        this.isHidden = isHidden;
    }

    /**
     * The accessors return and replace fields directly, with no defaults, so each getter can
     * return null for a member the JSON lacked.
     */
    public String getFieldName() {
        return fieldName;
    }

    public void setFieldName(String fieldName) {
        this.fieldName = fieldName;
    }

    public Integer getMaxLength() {
        return maxLength;
    }

    public void setMaxLength(Integer maxLength) {
        this.maxLength = maxLength;
    }

    public String getFieldType() {
        return fieldType;
    }

    public void setFieldType(String fieldType) {
        this.fieldType = fieldType;
    }

    public String getSelection() {
        return selection;
    }

    public void setSelection(String selection) {
        this.selection = selection;
    }

    public String getSelectedValue() {
        return selectedValue;
    }

    public void setSelectedValue(String selectedValue) {
        this.selectedValue = selectedValue;
    }

    public String getApiName() {
        return apiName;
    }

    public void setApiName(String apiName) {
        this.apiName = apiName;
    }

    public String getActionApiName() {
        return actionApiName;
    }

    public void setActionApiName(String actionApiName) {
        this.actionApiName = actionApiName;
    }

    public String getRecentSelectionApiName() {
        return recentSelectionApiName;
    }

    public void setRecentSelectionApiName(String recentSelectionApiName) {
        this.recentSelectionApiName = recentSelectionApiName;
    }

    public Integer getIsMandatary() {
        return isMandatary;
    }

    public void setIsMandatary(Integer isMandatary) {
        this.isMandatary = isMandatary;
    }

    public String getRelationalFields() {
        return relationalFields;
    }

    public void setRelationalFields(String relationalFields) {
        this.relationalFields = relationalFields;
    }

    public boolean isReadOnly() {
        return readOnly;
    }

    public void setReadOnly(boolean readOnly) {
        this.readOnly = readOnly;
    }

    public String getQueryValues() {
        return queryValues;
    }

    public void setQueryValues(String queryValues) {
        this.queryValues = queryValues;
    }

    public String getIsReqiredText() {
        return isReqiredText;
    }

    public void setIsReqiredText(String isReqiredText) {
        this.isReqiredText = isReqiredText;
    }

    public String getApiFieldKey() {
        return apiFieldKey;
    }

    public void setApiFieldKey(String apiFieldKey) {
        this.apiFieldKey = apiFieldKey;
    }

    public String getPlaceHolder() {
        return placeHolder;
    }

    public void setPlaceHolder(String placeHolder) {
        this.placeHolder = placeHolder;
    }

    public Integer getApiFieldType() {
        return apiFieldType;
    }

    public void setApiFieldType(Integer apiFieldType) {
        this.apiFieldType = apiFieldType;
    }

    public Integer getApiValueType() {
        return apiValueType;
    }

    public void setApiValueType(Integer apiValueType) {
        this.apiValueType = apiValueType;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getFieldIcon() {
        return fieldIcon;
    }

    public void setFieldIcon(String fieldIcon) {
        this.fieldIcon = fieldIcon;
    }

    public Integer getAutoselection() {
        return autoselection;
    }

    public void setAutoselection(Integer autoselection) {
        this.autoselection = autoselection;
    }

    public Integer getRecentSelectionCleared() {
        return recentSelectionCleared;
    }

    public void setRecentSelectionCleared(Integer recentSelectionCleared) {
        this.recentSelectionCleared = recentSelectionCleared;
    }

    public Integer getMinLength() {
        return minLength;
    }

    public void setMinLength(Integer minLength) {
        this.minLength = minLength;
    }

    public Integer getSortOrder() {
        return sortOrder;
    }

    public void setSortOrder(Integer sortOrder) {
        this.sortOrder = sortOrder;
    }

    public Integer getStepNo() {
        return stepNo;
    }

    public void setStepNo(Integer stepNo) {
        this.stepNo = stepNo;
    }

    public String getDefaultValue() {
        return defaultValue;
    }

    public void setDefaultValue(String defaultValue) {
        this.defaultValue = defaultValue;
    }

    public String getValidationMessage() {
        return validationMessage;
    }

    public void setValidationMessage(String validationMessage) {
        this.validationMessage = validationMessage;
    }

    public Integer getIsMultiline() {
        return isMultiline;
    }

    public void setIsMultiline(Integer isMultiline) {
        this.isMultiline = isMultiline;
    }

    public Integer getScanType() {
        return scanType;
    }

    public void setScanType(Integer scanType) {
        this.scanType = scanType;
    }

    public Integer getIsEnabled() {
        return isEnabled;
    }

    public void setIsEnabled(Integer isEnabled) {
        this.isEnabled = isEnabled;
    }

    public Integer getRowCount() {
        return rowCount;
    }

    public void setRowCount(Integer rowCount) {
        this.rowCount = rowCount;
    }

    public String getInputType() {
        return inputType;
    }

    public void setInputType(String inputType) {
        this.inputType = inputType;
    }

    public String getKeyboardType() {
        return keyboardType;
    }

    public void setKeyboardType(String keyboardType) {
        this.keyboardType = keyboardType;
    }

    public Integer getMaxSelection() {
        return maxSelection;
    }

    public void setMaxSelection(Integer maxSelection) {
        this.maxSelection = maxSelection;
    }

    public String getHeaderText() {
        return headerText;
    }

    public void setHeaderText(String headerText) {
        this.headerText = headerText;
    }

    public Integer getMinValue() {
        return minValue;
    }

    public void setMinValue(Integer minValue) {
        this.minValue = minValue;
    }

    public Integer getMaxValue() {
        return maxValue;
    }

    public void setMaxValue(Integer maxValue) {
        this.maxValue = maxValue;
    }

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public Integer getFieldId() {
        return fieldId;
    }

    public void setFieldId(Integer fieldId) {
        this.fieldId = fieldId;
    }

    public String getHelpText() {
        return helpText;
    }

    public void setHelpText(String helpText) {
        this.helpText = helpText;
    }

    public String getErrorText() {
        return errorText;
    }

    public void setErrorText(String errorText) {
        this.errorText = errorText;
    }

    public String getDependentField() {
        return dependentField;
    }

    public void setDependentField(String dependentField) {
        this.dependentField = dependentField;
    }

    public Integer getGroupId() {
        return groupId;
    }

    public void setGroupId(Integer groupId) {
        this.groupId = groupId;
    }

    /**
     * Returns the stored list itself, not a copy, so adding or removing items through the result
     * changes this Name. The same is true of every list getter.
     */
    public List<ItemValue> getItemValues() {
        return itemValues;
    }

    public void setItemValues(List<ItemValue> itemValues) {
        this.itemValues = itemValues;
    }

    public List<CommonItemApi> getSelectedData() {
        return selectedData;
    }

    /**
     * Replaces the reference only. The list passed in is kept as it is, so later changes to it
     * show through getSelectedData.
     */
    public void setSelectedData(List<CommonItemApi> selectedData) {
        this.selectedData = selectedData;
    }

    public Integer getUploadFlag() {
        return uploadFlag;
    }

    public void setUploadFlag(Integer uploadFlag) {
        this.uploadFlag = uploadFlag;
    }

    public String getImageName() {
        return imageName;
    }

    public void setImageName(String imageName) {
        this.imageName = imageName;
    }

    public boolean isShowRecentSelection() {
        return showRecentSelection;
    }

    public void setShowRecentSelection(boolean showRecentSelection) {
        this.showRecentSelection = showRecentSelection;
    }

    public String getRecentSelectionTitle() {
        return recentSelectionTitle;
    }

    public void setRecentSelectionTitle(String recentSelectionTitle) {
        this.recentSelectionTitle = recentSelectionTitle;
    }

    public List<CommonItemApi> getFieldValues() {
        return fieldValues;
    }

    public void setFieldValues(List<CommonItemApi> fieldValues) {
        this.fieldValues = fieldValues;
    }

    public List<CommonItemApi> getRecentSelections() {
        return recentSelections;
    }

    public void setRecentSelections(List<CommonItemApi> recentSelections) {
        this.recentSelections = recentSelections;
    }

    public List<CommonItemApi> getDefaultSelection() {
        return defaultSelection;
    }

    public void setDefaultSelection(List<CommonItemApi> defaultSelection) {
        this.defaultSelection = defaultSelection;
    }

    public List<UploadContent> getAttachments() {
        return attachments;
    }

    public void setAttachments(List<UploadContent> attachments) {
        this.attachments = attachments;
    }

    public String getNote() {
        return note;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public List<String> getEnumValue() {
        return enumValue;
    }

    public void setEnumValue(List<String> enumValue) {
        this.enumValue = enumValue;
    }

    public Integer getIsHidden() {
        return isHidden;
    }

    public void setIsHidden(Integer isHidden) {
        this.isHidden = isHidden;
    }

    /**
     * Rebuilds a Name by reading values in exactly the order writeToParcel wrote them. Parcel has
     * no keys, so one read out of place shifts every later value into the wrong field or fails on
     * a type mismatch. It is protected and is reached through CREATOR.
     */
    protected Name(Parcel in) {
        fieldName = in.readString();
        // readValue with Integer's class loader returns the boxed value, or the null that
        // writeValue wrote, and the cast restores the static type. Every Integer field below is
        // read this way.
        maxLength = (Integer) in.readValue(Integer.class.getClassLoader());
        fieldType = in.readString();
        selection = in.readString();
        selectedValue = in.readString();
        apiName = in.readString();
        actionApiName = in.readString();
        recentSelectionApiName = in.readString();
        isMandatary = (Integer) in.readValue(Integer.class.getClassLoader());
        relationalFields = in.readString();
        // Any byte other than 0 means true, so the 1 written for true reads back as true and 0
        // reads back as false.
        readOnly = in.readByte() != 0;
        queryValues = in.readString();
        isReqiredText = in.readString();
        apiFieldKey = in.readString();
        placeHolder = in.readString();
        apiFieldType = (Integer) in.readValue(Integer.class.getClassLoader());
        apiValueType = (Integer) in.readValue(Integer.class.getClassLoader());
        title = in.readString();
        fieldIcon = in.readString();
        autoselection = (Integer) in.readValue(Integer.class.getClassLoader());
        recentSelectionCleared = (Integer) in.readValue(Integer.class.getClassLoader());
        minLength = (Integer) in.readValue(Integer.class.getClassLoader());
        sortOrder = (Integer) in.readValue(Integer.class.getClassLoader());
        stepNo = (Integer) in.readValue(Integer.class.getClassLoader());
        defaultValue = in.readString();
        validationMessage = in.readString();
        isMultiline = (Integer) in.readValue(Integer.class.getClassLoader());
        scanType = (Integer) in.readValue(Integer.class.getClassLoader());
        isEnabled = (Integer) in.readValue(Integer.class.getClassLoader());
        rowCount = (Integer) in.readValue(Integer.class.getClassLoader());
        inputType = in.readString();
        keyboardType = in.readString();
        maxSelection = (Integer) in.readValue(Integer.class.getClassLoader());
        headerText = in.readString();
        minValue = (Integer) in.readValue(Integer.class.getClassLoader());
        maxValue = (Integer) in.readValue(Integer.class.getClassLoader());
        unit = in.readString();
        fieldId = (Integer) in.readValue(Integer.class.getClassLoader());
        helpText = in.readString();
        errorText = in.readString();
        dependentField = in.readString();
        groupId = (Integer) in.readValue(Integer.class.getClassLoader());
        // A fresh ArrayList is created first because readList fills an existing list rather than
        // returning one. This is why the list fields are non-null after unparceling.
        itemValues = new ArrayList<>();
        // ItemValue's class loader lets readList rebuild elements of that class; each later list
        // passes its own element class.
        in.readList(itemValues, ItemValue.class.getClassLoader());
        selectedData = new ArrayList<>();
        in.readList(selectedData, CommonItemApi.class.getClassLoader());
        uploadFlag = (Integer) in.readValue(Integer.class.getClassLoader());
        imageName = in.readString();
        showRecentSelection = in.readByte() != 0;
        recentSelectionTitle = in.readString();
        fieldValues = new ArrayList<>();
        in.readList(fieldValues, CommonItemApi.class.getClassLoader());
        recentSelections = new ArrayList<>();
        in.readList(recentSelections, CommonItemApi.class.getClassLoader());
        defaultSelection = new ArrayList<>();
        in.readList(defaultSelection, CommonItemApi.class.getClassLoader());
        attachments = new ArrayList<>();
        in.readList(attachments, UploadContent.class.getClassLoader());
        note = in.readString();
        // createStringArrayList builds its own list, so no empty list is created beforehand as it
        // is for the other lists.
        enumValue = in.createStringArrayList();
        isHidden = (Integer) in.readValue(Integer.class.getClassLoader());
    }

    /**
     * The Parcelable framework finds this field because it is public, static and named CREATOR. It
     * calls createFromParcel to rebuild a Name and newArray when it needs a typed array.
     */
    public static final Creator<Name> CREATOR = new Creator<Name>() {
        @Override
        public Name createFromParcel(Parcel in) {
            // Delegates to the protected constructor, which reads the fields in writeToParcel's
            // order.
            return new Name(in);
        }

        @Override
        public Name[] newArray(int size) {
            // Returns an array of nulls of the requested size for the framework to fill.
            return new Name[size];
        }
    };

    @Override
    public int describeContents() {
        // A value of 0 declares that the parcel has no special contents such as file descriptors.
        return 0;
    }

    /**
     * Writes all 55 fields in declaration order, which is the order the Parcel constructor reads;
     * flags is not used. Strings go through writeString, Integers through writeValue, booleans as
     * bytes, object lists through writeList and enumValue through writeStringList.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(fieldName);
        // writeValue, unlike writeInt, records a type tag, so a null Integer survives the round
        // trip as null instead of throwing when unboxed.
        dest.writeValue(maxLength);
        dest.writeString(fieldType);
        dest.writeString(selection);
        dest.writeString(selectedValue);
        dest.writeString(apiName);
        dest.writeString(actionApiName);
        dest.writeString(recentSelectionApiName);
        dest.writeValue(isMandatary);
        dest.writeString(relationalFields);
        // true becomes 1 and false becomes 0, matching the readByte() != 0 test on the reading
        // side.
        dest.writeByte((byte) (readOnly ? 1 : 0));
        dest.writeString(queryValues);
        dest.writeString(isReqiredText);
        dest.writeString(apiFieldKey);
        dest.writeString(placeHolder);
        dest.writeValue(apiFieldType);
        dest.writeValue(apiValueType);
        dest.writeString(title);
        dest.writeString(fieldIcon);
        dest.writeValue(autoselection);
        dest.writeValue(recentSelectionCleared);
        dest.writeValue(minLength);
        dest.writeValue(sortOrder);
        dest.writeValue(stepNo);
        dest.writeString(defaultValue);
        dest.writeString(validationMessage);
        dest.writeValue(isMultiline);
        dest.writeValue(scanType);
        dest.writeValue(isEnabled);
        dest.writeValue(rowCount);
        dest.writeString(inputType);
        dest.writeString(keyboardType);
        dest.writeValue(maxSelection);
        dest.writeString(headerText);
        dest.writeValue(minValue);
        dest.writeValue(maxValue);
        dest.writeString(unit);
        dest.writeValue(fieldId);
        dest.writeString(helpText);
        dest.writeString(errorText);
        dest.writeString(dependentField);
        dest.writeValue(groupId);
        // writeList writes each element with writeValue, so every element must be a type Parcel
        // can write, or writing fails at run time.
        dest.writeList(itemValues);
        dest.writeList(selectedData);
        dest.writeValue(uploadFlag);
        dest.writeString(imageName);
        // This is the second boolean, written between imageName and recentSelectionTitle, the same
        // position it is read from.
        dest.writeByte((byte) (showRecentSelection ? 1 : 0));
        dest.writeString(recentSelectionTitle);
        dest.writeList(fieldValues);
        dest.writeList(recentSelections);
        dest.writeList(defaultSelection);
        dest.writeList(attachments);
        dest.writeString(note);
        // Pairs with createStringArrayList in the Parcel constructor.
        dest.writeStringList(enumValue);
        dest.writeValue(isHidden);
    }
}
