/*
 * Gson model of a procedure run and its position among processes. It holds the current, next,
 * previous, parent and parent-next process ids, a content id, counts, several integer flags,
 * cut-off text and the nested Process list. GtsResponse holds a list of these, and Gson fills the
 * Process list in the same pass. Every numeric field is a boxed Integer, so any key missing from
 * the reply reads as null, and unboxing it throws NullPointerException.
 */
package com.misarel.mahleforum.model.response.gts;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * A troubleshooting procedure being run and where the user is in it.
 */
public class Procedure {

    /**
     * Matches GtsHistory.gtsId in key name and type.
     */
    @SerializedName("gtsId")
    @Expose
    private Integer gtsId;
    @SerializedName("name")
    @Expose
    private String name;
    /**
     * FrameNo and odometerNo are Strings, and no numeric parsing is done on them here.
     */
    @SerializedName("frameNo")
    @Expose
    private String frameNo;
    @SerializedName("odometerNo")
    @Expose
    private String odometerNo;
    /**
     * CurrentProcessId, nextProcessId, prevProcessId, parentProcessId and parentNextProcessId are
     * plain ids. The class keeps no link between them and the entries of the process list, so
     * turning an id into a Process is left to the caller.
     */
    @SerializedName("currentProcessId")
    @Expose
    private Integer currentProcessId;
    /**
     * A separate id from currentProcessId; the class does not derive one from the other.
     */
    @SerializedName("processContentId")
    @Expose
    private Integer processContentId;
    @SerializedName("nextProcessId")
    @Expose
    private Integer nextProcessId;
    @SerializedName("prevProcessId")
    @Expose
    private Integer prevProcessId;
    @SerializedName("parentProcessId")
    @Expose
    private Integer parentProcessId;
    @SerializedName("parentNextProcessId")
    @Expose
    private Integer parentNextProcessId;
    /**
     * The key is all lower case, parentprocess, and the value is a String, unlike the Integer
     * parentProcessId beside it. Gson matches keys case-sensitively, so a parentProcess key would
     * not be read into this field.
     */
    @SerializedName("parentprocess")
    @Expose
    private String parentprocess;
    /**
     * A boxed numeric code; its values are not defined in this class.
     */
    @SerializedName("shapeType")
    @Expose
    private Integer shapeType;
    /**
     * Same key and type as in GTSUpdateUserInputCheckActionsResponse, so the count from such a
     * reply can replace this one directly.
     */
    @SerializedName("remainingActions")
    @Expose
    private Integer remainingActions;
    /**
     * Boxed and null if absent; it is kept apart from the process list, so it need not equal that
     * list's size.
     */
    @SerializedName("totalProcess")
    @Expose
    private Integer totalProcess;
    /**
     * These flags are Integers, not booleans, so a missing key gives null rather than false.
     * Callers must test for null before comparing them with a number.
     */
    @SerializedName("isActionRequired")
    @Expose
    private Integer isActionRequired;
    @SerializedName("isConditionBase")
    @Expose
    private Integer isConditionBase;
    /**
     * IsFirstProcess and isLastProcess are independent integers, and nothing here stops both being
     * set at once.
     */
    @SerializedName("isFirstProcess")
    @Expose
    private Integer isFirstProcess;
    @SerializedName("isLastProcess")
    @Expose
    private Integer isLastProcess;
    /**
     * Sits with cutOffTitle and cutOffDesc, which are plain strings and are null when the reply
     * omits them.
     */
    @SerializedName("isFrameNoCutOff")
    @Expose
    private Integer isFrameNoCutOff;
    @SerializedName("isNextProcessEnabled")
    @Expose
    private Integer isNextProcessEnabled;
    @SerializedName("cutOffTitle")
    @Expose
    private String cutOffTitle;
    @SerializedName("cutOffDesc")
    @Expose
    private String cutOffDesc;
    /**
     * A Process type in this package takes precedence over java.lang.Process, since same-package
     * types shadow the implicit java.lang import.
     */
    @SerializedName("process")
    @Expose
    private List<Process> process;

    public Integer getGtsId() {
        return gtsId;
    }

    public void setGtsId(Integer gtsId) {
        this.gtsId = gtsId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getFrameNo() {
        return frameNo;
    }

    public void setFrameNo(String frameNo) {
        this.frameNo = frameNo;
    }

    public String getOdometerNo() {
        return odometerNo;
    }

    public void setOdometerNo(String odometerNo) {
        this.odometerNo = odometerNo;
    }

    public Integer getCurrentProcessId() {
        return currentProcessId;
    }

    public void setCurrentProcessId(Integer currentProcessId) {
        this.currentProcessId = currentProcessId;
    }

    public Integer getProcessContentId() {
        return processContentId;
    }

    public void setProcessContentId(Integer processContentId) {
        this.processContentId = processContentId;
    }

    public Integer getNextProcessId() {
        return nextProcessId;
    }

    public void setNextProcessId(Integer nextProcessId) {
        this.nextProcessId = nextProcessId;
    }

    public Integer getPrevProcessId() {
        return prevProcessId;
    }

    public void setPrevProcessId(Integer prevProcessId) {
        this.prevProcessId = prevProcessId;
    }

    public Integer getParentProcessId() {
        return parentProcessId;
    }

    public void setParentProcessId(Integer parentProcessId) {
        this.parentProcessId = parentProcessId;
    }

    public Integer getParentNextProcessId() {
        return parentNextProcessId;
    }

    public void setParentNextProcessId(Integer parentNextProcessId) {
        this.parentNextProcessId = parentNextProcessId;
    }

    public String getParentprocess() {
        return parentprocess;
    }

    public void setParentprocess(String parentprocess) {
        this.parentprocess = parentprocess;
    }

    public Integer getShapeType() {
        return shapeType;
    }

    public void setShapeType(Integer shapeType) {
        this.shapeType = shapeType;
    }

    public Integer getRemainingActions() {
        return remainingActions;
    }

    public void setRemainingActions(Integer remainingActions) {
        this.remainingActions = remainingActions;
    }

    public Integer getTotalProcess() {
        return totalProcess;
    }

    public void setTotalProcess(Integer totalProcess) {
        this.totalProcess = totalProcess;
    }

    public Integer getIsActionRequired() {
        return isActionRequired;
    }

    public void setIsActionRequired(Integer isActionRequired) {
        this.isActionRequired = isActionRequired;
    }

    public Integer getIsConditionBase() {
        return isConditionBase;
    }

    public void setIsConditionBase(Integer isConditionBase) {
        this.isConditionBase = isConditionBase;
    }

    public Integer getIsFirstProcess() {
        return isFirstProcess;
    }

    public void setIsFirstProcess(Integer isFirstProcess) {
        this.isFirstProcess = isFirstProcess;
    }

    public Integer getIsLastProcess() {
        return isLastProcess;
    }

    public void setIsLastProcess(Integer isLastProcess) {
        this.isLastProcess = isLastProcess;
    }

    public Integer getIsFrameNoCutOff() {
        return isFrameNoCutOff;
    }

    public void setIsFrameNoCutOff(Integer isFrameNoCutOff) {
        this.isFrameNoCutOff = isFrameNoCutOff;
    }

    public Integer getIsNextProcessEnabled() {
        return isNextProcessEnabled;
    }

    public void setIsNextProcessEnabled(Integer isNextProcessEnabled) {
        this.isNextProcessEnabled = isNextProcessEnabled;
    }

    public String getCutOffTitle() {
        return cutOffTitle;
    }

    public void setCutOffTitle(String cutOffTitle) {
        this.cutOffTitle = cutOffTitle;
    }

    public String getCutOffDesc() {
        return cutOffDesc;
    }

    public void setCutOffDesc(String cutOffDesc) {
        this.cutOffDesc = cutOffDesc;
    }

    /**
     * Returns the list Gson built, not a copy, so changes made through it are seen by every holder
     * of this Procedure.
     */
    public List<Process> getProcess() {
        return process;
    }

    public void setProcess(List<Process> process) {
        this.process = process;
    }
}
