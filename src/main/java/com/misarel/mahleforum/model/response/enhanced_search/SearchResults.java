/*
 * Groups the enhanced search's user, attachment, part and sib results, each list sent beside its
 * own count, with an extra id list for parts and for sibs. Gson fills every field by key, and the
 * counts are read as sent, not derived from the lists, so a count of 25 beside 10 entries stays
 * 25. Nothing here checks that a count, its list and its id list agree.
 */
package com.misarel.mahleforum.model.response.enhanced_search;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.misarel.mahleforum.model.response.sib.SibDatum;

import java.util.List;

/**
 * The non-thread results of the enhanced search with their counts.
 */
public class SearchResults {

    /**
     * The Integer counts are null when their keys are absent; unbox them only after a null check.
     */
    @SerializedName("usersCount")
    @Expose
    private Integer usersCount;
    @SerializedName("usersResult")
    @Expose
    private List<UsersResult> usersResult;
    @SerializedName("attachmentsCount")
    @Expose
    private Integer attachmentsCount;
    @SerializedName("attachments")
    @Expose
    private List<Attachment> attachments;
    @SerializedName("partsCount")
    @Expose
    private Integer partsCount;
    @SerializedName("partsList")
    @Expose
    private List<PartsList> partsList;
    /**
     * partIdArray holds Integer ids while PartsList.id is a String, so matching the two needs a
     * conversion such as String.valueOf.
     */
    @SerializedName("partIdArray")
    @Expose
    private List<Integer> partIdArray;
    @SerializedName("sibCount")
    @Expose
    private Integer sibCount;
    /**
     * sibResult reuses SibDatum from the sib package rather than a type of its own.
     */
    @SerializedName("sibResult")
    @Expose
    private List<SibDatum> sibResult;
    /**
     * sibIdArray holds string ids, unlike the Integer ids of partIdArray.
     */
    @SerializedName("sibIdArray")
    @Expose
    private List<String> sibIdArray;
    /**
     * currentPriorityCount is a primitive int and becomes 0 when missing, while priorityIndex is
     * an Integer and becomes null, so code reading both must handle those two cases differently.
     */
    @SerializedName("currentPriorityCount")
    @Expose
    private int currentPriorityCount;
    @SerializedName("priorityIndex")
    @Expose
    private Integer priorityIndex;

    public Integer getUsersCount() {
        return usersCount;
    }

    public void setUsersCount(Integer usersCount) {
        this.usersCount = usersCount;
    }

    public List<UsersResult> getUsersResult() {
        return usersResult;
    }

    public void setUsersResult(List<UsersResult> usersResult) {
        this.usersResult = usersResult;
    }

    public Integer getAttachmentsCount() {
        return attachmentsCount;
    }

    public void setAttachmentsCount(Integer attachmentsCount) {
        this.attachmentsCount = attachmentsCount;
    }

    public List<Attachment> getAttachments() {
        return attachments;
    }

    public void setAttachments(List<Attachment> attachments) {
        this.attachments = attachments;
    }

    public Integer getPartsCount() {
        return partsCount;
    }

    public void setPartsCount(Integer partsCount) {
        this.partsCount = partsCount;
    }

    public List<PartsList> getPartsList() {
        return partsList;
    }

    public void setPartsList(List<PartsList> partsList) {
        this.partsList = partsList;
    }

    public List<Integer> getPartIdArray() {
        return partIdArray;
    }

    public void setPartIdArray(List<Integer> partIdArray) {
        this.partIdArray = partIdArray;
    }

    public Integer getSibCount() {
        return sibCount;
    }

    public void setSibCount(Integer sibCount) {
        this.sibCount = sibCount;
    }

    public List<SibDatum> getSibResult() {
        return sibResult;
    }

    public void setSibResult(List<SibDatum> sibResult) {
        this.sibResult = sibResult;
    }

    public List<String> getSibIdArray() {
        return sibIdArray;
    }

    public void setSibIdArray(List<String> sibIdArray) {
        this.sibIdArray = sibIdArray;
    }

    public int getCurrentPriorityCount() {
        return currentPriorityCount;
    }

    public void setCurrentPriorityCount(int currentPriorityCount) {
        this.currentPriorityCount = currentPriorityCount;
    }

    public Integer getPriorityIndex() {
        return priorityIndex;
    }

    public void setPriorityIndex(Integer priorityIndex) {
        this.priorityIndex = priorityIndex;
    }
}
