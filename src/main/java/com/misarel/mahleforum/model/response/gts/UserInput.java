/*
 * Gson data holder for one input of a step, filled from the JSON keys in the @SerializedName
 * annotations and read back through accessors that do no checks. Ids, the required flag and the
 * entered value are boxed Integers that stay null when missing. minValue and maxValue are
 * primitive ints that fall back to 0.
 */
package com.misarel.mahleforum.model.response.gts;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * An input the step asks of the user (a value, a choice or attachments).
 */
public class UserInput {

    @SerializedName("userInputId")
    @Expose
    private Integer userInputId;
    /**
     * The user's entry is kept as an Integer, whereas authorInput and userActionValue are strings.
     */
    @SerializedName("userInput")
    @Expose
    private Integer userInput;
    @SerializedName("authorInput")
    @Expose
    private String authorInput;
    @SerializedName("unitName")
    @Expose
    private String unitName;
    /**
     * A numeric flag, not a boolean; null when the key is absent.
     */
    @SerializedName("isRequired")
    @Expose
    private Integer isRequired;
    /**
     * These bounds are int, while ProcessStep holds its unit bounds as double. Gson rejects a
     * fractional JSON value such as 1.5 for these fields with a JsonSyntaxException.
     */
    @SerializedName("minValue")
    @Expose
    private int minValue;
    @SerializedName("maxValue")
    @Expose
    private int maxValue;
    @SerializedName("userActionValue")
    @Expose
    private String userActionValue;
    /**
     * Null, not empty, when the key is missing; Gson keeps the JSON array order.
     */
    @SerializedName("dropDownValues")
    @Expose
    private List<String> dropDownValues;
    @SerializedName("userAttachments")
    @Expose
    private List<Attachment> userAttachments;

    public Integer getUserInputId() {
        return userInputId;
    }

    public void setUserInputId(Integer userInputId) {
        this.userInputId = userInputId;
    }

    public Integer getUserInput() {
        return userInput;
    }

    public void setUserInput(Integer userInput) {
        this.userInput = userInput;
    }

    public String getAuthorInput() {
        return authorInput;
    }

    public void setAuthorInput(String authorInput) {
        this.authorInput = authorInput;
    }

    public String getUnitName() {
        return unitName;
    }

    public void setUnitName(String unitName) {
        this.unitName = unitName;
    }

    public Integer getIsRequired() {
        return isRequired;
    }

    public void setIsRequired(Integer isRequired) {
        this.isRequired = isRequired;
    }

    public int getMinValue() {
        return minValue;
    }

    public void setMinValue(int minValue) {
        this.minValue = minValue;
    }

    public int getMaxValue() {
        return maxValue;
    }

    public void setMaxValue(int maxValue) {
        this.maxValue = maxValue;
    }

    public String getUserActionValue() {
        return userActionValue;
    }

    public void setUserActionValue(String userActionValue) {
        this.userActionValue = userActionValue;
    }

    public List<String> getDropDownValues() {
        return dropDownValues;
    }

    public void setDropDownValues(List<String> dropDownValues) {
        this.dropDownValues = dropDownValues;
    }

    /**
     * Returns the stored list itself, not a copy.
     */
    public List<Attachment> getUserAttachments() {
        return userAttachments;
    }

    public void setUserAttachments(List<Attachment> userAttachments) {
        this.userAttachments = userAttachments;
    }
}
