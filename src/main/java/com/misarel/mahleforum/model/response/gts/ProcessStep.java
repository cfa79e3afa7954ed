/*
 * Gson data holder for one step, read straight from the JSON keys given in each @SerializedName,
 * with accessors that store and return fields unchanged. Flags and codes such as instructionType,
 * isActionNeeded, processStepIsEnabled, actionStatus and conditionValue are kept as nullable
 * Integer values. The unit limits are primitives that default to zero. The nested lists link the
 * step to ActionOption, UserInput and Attachment objects that Gson builds from the same payload.
 */
package com.misarel.mahleforum.model.response.gts;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * One step of a process: its instruction, the actions offered and the user's inputs.
 */
public class ProcessStep {

    /**
     * Both identifiers are kept as strings, unlike the Integer ids in ProcedureList.
     */
    @SerializedName("contentId")
    @Expose
    private String contentId;
    @SerializedName("autoId")
    @Expose
    private String autoId;
    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("description")
    @Expose
    private String description;
    /**
     * Stored as a number; its meaning is not interpreted anywhere in this class.
     */
    @SerializedName("instructionType")
    @Expose
    private Integer instructionType;
    /**
     * A numeric flag rather than a boolean, so callers must compare its value and handle null when
     * the key is missing.
     */
    @SerializedName("isActionNeeded")
    @Expose
    private Integer isActionNeeded;
    @SerializedName("processStepIsEnabled")
    @Expose
    private Integer processStepIsEnabled;
    @SerializedName("actionStatus")
    @Expose
    private Integer actionStatus;
    /**
     * A separate string, so it is not derived from or checked against actionStatus.
     */
    @SerializedName("actionStatusName")
    @Expose
    private String actionStatusName;
    @SerializedName("conditionValue")
    @Expose
    private Integer conditionValue;
    @SerializedName("unit")
    @Expose
    private String unit;
    /**
     * Primitive int: a missing or null unitMaxLength key leaves 0, which cannot be told apart from
     * an explicit 0.
     */
    @SerializedName("unitMaxLength")
    @Expose
    private int unitMaxLength;
    /**
     * With both unitMinValue and unitMaxValue missing, each stays 0.0, the same result as a
     * payload that sends an explicit range of 0 to 0.
     */
    @SerializedName("unitMinValue")
    @Expose
    private double unitMinValue;
    @SerializedName("unitMaxValue")
    @Expose
    private double unitMaxValue;
    /**
     * Each of the three lists is null, not empty, when its key is absent.
     */
    @SerializedName("actionOptions")
    @Expose
    private List<ActionOption> actionOptions;
    @SerializedName("userInputs")
    @Expose
    private List<UserInput> userInputs;
    @SerializedName("attachments")
    @Expose
    private List<Attachment> attachments;

    public String getContentId() {
        return contentId;
    }

    public void setContentId(String contentId) {
        this.contentId = contentId;
    }

    public String getAutoId() {
        return autoId;
    }

    public void setAutoId(String autoId) {
        this.autoId = autoId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public Integer getInstructionType() {
        return instructionType;
    }

    public void setInstructionType(Integer instructionType) {
        this.instructionType = instructionType;
    }

    public Integer getIsActionNeeded() {
        return isActionNeeded;
    }

    public void setIsActionNeeded(Integer isActionNeeded) {
        this.isActionNeeded = isActionNeeded;
    }

    public Integer getProcessStepIsEnabled() {
        return processStepIsEnabled;
    }

    public void setProcessStepIsEnabled(Integer processStepIsEnabled) {
        this.processStepIsEnabled = processStepIsEnabled;
    }

    public Integer getActionStatus() {
        return actionStatus;
    }

    public void setActionStatus(Integer actionStatus) {
        this.actionStatus = actionStatus;
    }

    public String getActionStatusName() {
        return actionStatusName;
    }

    public void setActionStatusName(String actionStatusName) {
        this.actionStatusName = actionStatusName;
    }

    public Integer getConditionValue() {
        return conditionValue;
    }

    public void setConditionValue(Integer conditionValue) {
        this.conditionValue = conditionValue;
    }

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public int getUnitMaxLength() {
        return unitMaxLength;
    }

    public void setUnitMaxLength(int unitMaxLength) {
        this.unitMaxLength = unitMaxLength;
    }

    public double getUnitMinValue() {
        return unitMinValue;
    }

    public void setUnitMinValue(double unitMinValue) {
        this.unitMinValue = unitMinValue;
    }

    public double getUnitMaxValue() {
        return unitMaxValue;
    }

    public void setUnitMaxValue(double unitMaxValue) {
        this.unitMaxValue = unitMaxValue;
    }

    public List<ActionOption> getActionOptions() {
        return actionOptions;
    }

    public void setActionOptions(List<ActionOption> actionOptions) {
        this.actionOptions = actionOptions;
    }

    public List<UserInput> getUserInputs() {
        return userInputs;
    }

    public void setUserInputs(List<UserInput> userInputs) {
        this.userInputs = userInputs;
    }

    /**
     * Returns the stored list itself, so callers share it with this step.
     */
    public List<Attachment> getAttachments() {
        return attachments;
    }

    public void setAttachments(List<Attachment> attachments) {
        this.attachments = attachments;
    }
}
