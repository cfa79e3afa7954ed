/*
 * Gson model of one display row. Its numeric fields say how it is drawn, its string fields carry
 * text, colours, an image and a link, and several lists carry structured values through the nested
 * ArrayValue, Description and Item types plus TwoWayBindValue and UploadContent. Gson fills it
 * from JSON by reflection, and code can also build one through the full constructor. Every field
 * is nullable: boxed Integers and lists stay null, not empty, when a key is missing.
 */
package com.misarel.mahleforum.model.response.content_detail;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.misarel.mahleforum.model.response.common.UploadContent;

import java.util.List;

/**
 * One row of a content section (or of the side panel): what it shows is told by contentType and
 * templateDesign; the value is in stringValue, arrayValue, descriptions, itemArray,
 * twoWayBindValue or uploadContents. The constructor takes every field, in the order
 * DeviceUtil.getEmptyRowData passes them.
 */
public class RowDatum {

    /**
     * The boxed ids and flags below read as null when absent; unboxing them, for example in a
     * switch on contentType, throws NullPointerException.
     */
    @SerializedName("id")
    @Expose
    private Integer id;
    /**
     * Integer code with no meaning defined in this class; compare it with equals, or unbox it only
     * after a null check.
     */
    @SerializedName("contentType")
    @Expose
    private Integer contentType;
    @SerializedName("fieldName")
    @Expose
    private String fieldName;
    @SerializedName("placeHolder")
    @Expose
    private String placeHolder;
    @SerializedName("templateDesign")
    @Expose
    private Integer templateDesign;
    /**
     * An integer flag, not a boolean, so a JSON true or false here makes Gson fail to parse the
     * row.
     */
    @SerializedName("hasHTMLContain")
    @Expose
    private Integer hasHTMLContain;
    /**
     * Main text of the row; translateStringValue beside it is a separate field and is not filled
     * from this one.
     */
    @SerializedName("stringValue")
    @Expose
    private String stringValue;
    @SerializedName("translateStringValue")
    @Expose
    private String translateStringValue;
    /**
     * Colour fields are kept as the JSON strings; no parsing or format check happens here.
     */
    @SerializedName("fontColor")
    @Expose
    private String fontColor;
    @SerializedName("rowImage")
    @Expose
    private String rowImage;
    @SerializedName("bgColor")
    @Expose
    private String bgColor;
    /**
     * Boxed; sorting rows by it needs a null-safe comparator, since a missing key leaves null.
     */
    @SerializedName("sortOrder")
    @Expose
    private Integer sortOrder;
    @SerializedName("title")
    @Expose
    private String title;
    @SerializedName("apiFieldKey")
    @Expose
    private String apiFieldKey;
    /**
     * Free-form string; nothing here ties it to which of the list fields is filled.
     */
    @SerializedName("valueType")
    @Expose
    private String valueType;
    /**
     * Each list field below is independent: a row may carry several, one or none, and Gson leaves
     * an absent one null rather than empty.
     */
    @SerializedName("arrayValue")
    @Expose
    private List<ArrayValue> arrayValue;
    @SerializedName("descriptions")
    @Expose
    private List<Description> descriptions;
    @SerializedName("itemArray")
    @Expose
    private List<Item> itemArray;
    /**
     * Name/value pairs; the order of the JSON array is kept.
     */
    @SerializedName("twoWayBindValue")
    @Expose
    private List<TwoWayBindValue> twoWayBindValue;
    @SerializedName("uploadContents")
    @Expose
    private List<UploadContent> uploadContents;
    /**
     * Link text and address are separate strings; either can be set without the other.
     */
    @SerializedName("linkUrl")
    @Expose
    private String linkUrl;
    @SerializedName("linkTitle")
    @Expose
    private String linkTitle;
    /**
     * Plain string list, unlike the typed lists above; each element is one JSON string.
     */
    @SerializedName("rowValues")
    @Expose
    private List<String> rowValues;

    /**
     * Takes all 23 fields in declaration order, from id to rowValues, and stores each as given
     * without copying the lists, so a caller that later changes a passed list changes this row
     * too. Several neighbours share a type, such as fontColor, rowImage and bgColor, so a swapped
     * argument compiles silently. Gson does not call this when parsing.
     */
    public RowDatum(Integer id, Integer contentType, String fieldName, String placeHolder, Integer templateDesign, Integer hasHTMLContain, String stringValue, String translateStringValue, String fontColor, String rowImage, String bgColor, Integer sortOrder, String title, String apiFieldKey, String valueType, List<ArrayValue> arrayValue, List<Description> descriptions, List<Item> itemArray, List<TwoWayBindValue> twoWayBindValue, List<UploadContent> uploadContents, String linkUrl, String linkTitle, List<String> rowValues) {
        this.id = id;
        this.contentType = contentType;
        this.fieldName = fieldName;
        this.placeHolder = placeHolder;
        this.templateDesign = templateDesign;
        this.hasHTMLContain = hasHTMLContain;
        this.stringValue = stringValue;
        this.translateStringValue = translateStringValue;
        this.fontColor = fontColor;
        this.rowImage = rowImage;
        this.bgColor = bgColor;
        this.sortOrder = sortOrder;
        this.title = title;
        this.apiFieldKey = apiFieldKey;
        this.valueType = valueType;
        this.arrayValue = arrayValue;
        this.descriptions = descriptions;
        this.itemArray = itemArray;
        this.twoWayBindValue = twoWayBindValue;
        this.uploadContents = uploadContents;
        this.linkUrl = linkUrl;
        this.linkTitle = linkTitle;
        this.rowValues = rowValues;
    }

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public Integer getContentType() {
        return contentType;
    }

    public void setContentType(Integer contentType) {
        this.contentType = contentType;
    }

    public String getFieldName() {
        return fieldName;
    }

    public void setFieldName(String fieldName) {
        this.fieldName = fieldName;
    }

    public String getPlaceHolder() {
        return placeHolder;
    }

    public void setPlaceHolder(String placeHolder) {
        this.placeHolder = placeHolder;
    }

    public Integer getTemplateDesign() {
        return templateDesign;
    }

    public void setTemplateDesign(Integer templateDesign) {
        this.templateDesign = templateDesign;
    }

    public Integer getHasHTMLContain() {
        return hasHTMLContain;
    }

    public void setHasHTMLContain(Integer hasHTMLContain) {
        this.hasHTMLContain = hasHTMLContain;
    }

    public String getStringValue() {
        return stringValue;
    }

    public void setStringValue(String stringValue) {
        this.stringValue = stringValue;
    }

    public String getTranslateStringValue() {
        return translateStringValue;
    }

    public void setTranslateStringValue(String translateStringValue) {
        this.translateStringValue = translateStringValue;
    }

    public String getFontColor() {
        return fontColor;
    }

    public void setFontColor(String fontColor) {
        this.fontColor = fontColor;
    }

    public String getRowImage() {
        return rowImage;
    }

    public void setRowImage(String rowImage) {
        this.rowImage = rowImage;
    }

    public String getBgColor() {
        return bgColor;
    }

    public void setBgColor(String bgColor) {
        this.bgColor = bgColor;
    }

    public Integer getSortOrder() {
        return sortOrder;
    }

    public void setSortOrder(Integer sortOrder) {
        this.sortOrder = sortOrder;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getApiFieldKey() {
        return apiFieldKey;
    }

    public void setApiFieldKey(String apiFieldKey) {
        this.apiFieldKey = apiFieldKey;
    }

    public String getValueType() {
        return valueType;
    }

    public void setValueType(String valueType) {
        this.valueType = valueType;
    }

    /**
     * Returns the stored list itself, so changes made through it show up in this row.
     */
    public List<ArrayValue> getArrayValue() {
        return arrayValue;
    }

    public void setArrayValue(List<ArrayValue> arrayValue) {
        this.arrayValue = arrayValue;
    }

    public List<Description> getDescriptions() {
        return descriptions;
    }

    public void setDescriptions(List<Description> descriptions) {
        this.descriptions = descriptions;
    }

    public List<Item> getItemArray() {
        return itemArray;
    }

    public void setItemArray(List<Item> itemArray) {
        this.itemArray = itemArray;
    }

    /**
     * Returns the stored list, or null when the JSON had no "twoWayBindValue" key.
     */
    public List<TwoWayBindValue> getTwoWayBindValue() {
        return twoWayBindValue;
    }

    public void setTwoWayBindValue(List<TwoWayBindValue> twoWayBindValue) {
        this.twoWayBindValue = twoWayBindValue;
    }

    public List<UploadContent> getUploadContents() {
        return uploadContents;
    }

    public void setUploadContents(List<UploadContent> uploadContents) {
        this.uploadContents = uploadContents;
    }

    public String getLinkUrl() {
        return linkUrl;
    }

    public void setLinkUrl(String linkUrl) {
        this.linkUrl = linkUrl;
    }

    public String getLinkTitle() {
        return linkTitle;
    }

    public void setLinkTitle(String linkTitle) {
        this.linkTitle = linkTitle;
    }

    public List<String> getRowValues() {
        return rowValues;
    }

    public void setRowValues(List<String> rowValues) {
        this.rowValues = rowValues;
    }

    /**
     * A value of an array row (a workstream, a tag, ...).
     */
    public static class ArrayValue {

        /**
         * Id and name strings of one array value, both read from keys of the same names.
         */
        @SerializedName("id")
        @Expose
        private String id;
        @SerializedName("name")
        @Expose
        private String name;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }

    /**
     * A text block of a row.
     */
    public static class Description {

        /**
         * A single string read from "content" and stored as received.
         */
        @SerializedName("content")
        @Expose
        private String content;

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }
    }

    /**
     * A value of a list row.
     */
    public static class Item {

        /**
         * One string from the "value" key; an item with no such key holds null.
         */
        @SerializedName("value")
        @Expose
        private String value;

        public String getValue() {
            return value;
        }

        public void setValue(String value) {
            this.value = value;
        }
    }
}
