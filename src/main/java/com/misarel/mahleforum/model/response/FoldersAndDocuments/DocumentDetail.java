/*
 * Describes one document as Gson decodes it from a response: identifiers, classification, vehicle
 * make and model, contributor, timestamps, badge and engagement figures, plus a nested list of
 * WorkstreamsList entries. Each field is bound by its annotation to one JSON key and exposed
 * through a plain getter and setter, with no validation, defaults or derived values. Text-like
 * values, including the draft flag and the upload count, stay strings; counters and statuses are
 * boxed Integer, so absent keys come through as null.
 */
package com.misarel.mahleforum.model.response.FoldersAndDocuments;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class DocumentDetail {

    /**
     * Identifier kept as a String, so numeric ids in the JSON are read as text and must be
     * compared with equals.
     */
    @SerializedName("resourceID")
    @Expose
    private String resourceID;
    @SerializedName("contentType")
    @Expose
    private String contentType;
    /**
     * A String, not a Boolean, so a value such as "0" or "false" is still non-null; test its
     * content, not its presence.
     */
    @SerializedName("isDraft")
    @Expose
    private String isDraft;
    @SerializedName("contentTypeCategory")
    @Expose
    private String contentTypeCategory;
    /**
     * make, model and makeModelValue come from three separate keys; makeModelValue is not built
     * from the other two here.
     */
    @SerializedName("make")
    @Expose
    private String make;
    @SerializedName("genericProductName")
    @Expose
    private String genericProductName;
    @SerializedName("model")
    @Expose
    private String model;
    @SerializedName("makeModelValue")
    @Expose
    private String makeModelValue;
    /**
     * Key "ProdCategoryName" is capitalised in the JSON; the annotation has to keep that exact
     * case for Gson to match it.
     */
    @SerializedName("ProdCategoryName")
    @Expose
    private String prodCategoryName;
    @SerializedName("folderName")
    @Expose
    private String folderName;
    @SerializedName("year")
    @Expose
    private String year;
    @SerializedName("title")
    @Expose
    private String title;
    @SerializedName("description")
    @Expose
    private String description;
    /**
     * The "contributer" spelling is the JSON key itself; changing the key in the annotation would
     * stop these fields from binding.
     */
    @SerializedName("contributerId")
    @Expose
    private String contributerId;
    @SerializedName("contributerName")
    @Expose
    private String contributerName;
    @SerializedName("domainId")
    @Expose
    private String domainId;
    /**
     * groups is one String, not a list; any splitting into several groups is left to the caller.
     */
    @SerializedName("groups")
    @Expose
    private String groups;
    /**
     * Read as a String although it holds a count; parse it before doing arithmetic, and expect
     * null when the key is absent.
     */
    @SerializedName("fileUploadCount")
    @Expose
    private String fileUploadCount;
    @SerializedName("stageName")
    @Expose
    private String stageName;
    /**
     * Two timestamps under mobile-specific keys, kept unparsed; this class does not relate them to
     * any other date field.
     */
    @SerializedName("createdOnMobile")
    @Expose
    private String createdOnMobile;
    @SerializedName("updatedOnMobile")
    @Expose
    private String updatedOnMobile;
    @SerializedName("profileImage")
    @Expose
    private String profileImage;
    /**
     * readStatus and availability are Integer codes; unboxing either when its key was missing
     * throws a NullPointerException.
     */
    @SerializedName("readStatus")
    @Expose
    private Integer readStatus;
    @SerializedName("availability")
    @Expose
    private Integer availability;
    /**
     * badgeStatus is text while readStatus above is an Integer, so the status fields do not share
     * one type.
     */
    @SerializedName("badgeStatus")
    @Expose
    private String badgeStatus;
    @SerializedName("badgeImage")
    @Expose
    private String badgeImage;
    /**
     * Capitalised key "WorkstreamsList"; the field starts as null and stays null when the JSON
     * omits the key, so callers must check before iterating.
     */
    @SerializedName("WorkstreamsList")
    @Expose
    private List<WorkstreamsList> workstreamsList = null;
    /**
     * Four engagement counters follow, then two Integer statuses; all are boxed and stay null when
     * missing.
     */
    @SerializedName("likeCount")
    @Expose
    private Integer likeCount;
    @SerializedName("pinCount")
    @Expose
    private Integer pinCount;
    @SerializedName("viewCount")
    @Expose
    private Integer viewCount;
    @SerializedName("shareCount")
    @Expose
    private Integer shareCount;
    @SerializedName("likeStatus")
    @Expose
    private Integer likeStatus;
    @SerializedName("pinStatus")
    @Expose
    private Integer pinStatus;

    public String getResourceID() {
        return resourceID;
    }

    public void setResourceID(String resourceID) {
        this.resourceID = resourceID;
    }

    public String getContentType() {
        return contentType;
    }

    public void setContentType(String contentType) {
        this.contentType = contentType;
    }

    public String getIsDraft() {
        return isDraft;
    }

    public void setIsDraft(String isDraft) {
        this.isDraft = isDraft;
    }

    public String getContentTypeCategory() {
        return contentTypeCategory;
    }

    public void setContentTypeCategory(String contentTypeCategory) {
        this.contentTypeCategory = contentTypeCategory;
    }

    public String getMake() {
        return make;
    }

    public void setMake(String make) {
        this.make = make;
    }

    public String getGenericProductName() {
        return genericProductName;
    }

    public void setGenericProductName(String genericProductName) {
        this.genericProductName = genericProductName;
    }

    public String getModel() {
        return model;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public String getMakeModelValue() {
        return makeModelValue;
    }

    public void setMakeModelValue(String makeModelValue) {
        this.makeModelValue = makeModelValue;
    }

    public String getProdCategoryName() {
        return prodCategoryName;
    }

    public void setProdCategoryName(String prodCategoryName) {
        this.prodCategoryName = prodCategoryName;
    }

    public String getFolderName() {
        return folderName;
    }

    public void setFolderName(String folderName) {
        this.folderName = folderName;
    }

    public String getYear() {
        return year;
    }

    public void setYear(String year) {
        this.year = year;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * Getters and setters are ordered differently from the fields; Gson binds by field, so moving
     * accessors changes nothing in decoding.
     */
    public String getGroups() {
        return groups;
    }

    public void setGroups(String groups) {
        this.groups = groups;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getContributerId() {
        return contributerId;
    }

    public void setContributerId(String contributerId) {
        this.contributerId = contributerId;
    }

    public String getContributerName() {
        return contributerName;
    }

    public void setContributerName(String contributerName) {
        this.contributerName = contributerName;
    }

    public Integer getReadStatus() {
        return readStatus;
    }

    public void setReadStatus(Integer readStatus) {
        this.readStatus = readStatus;
    }

    public String getBadgeStatus() {
        return badgeStatus;
    }

    public void setBadgeStatus(String badgeStatus) {
        this.badgeStatus = badgeStatus;
    }

    public String getBadgeImage() {
        return badgeImage;
    }

    public void setBadgeImage(String badgeImage) {
        this.badgeImage = badgeImage;
    }

    public String getDomainId() {
        return domainId;
    }

    public void setDomainId(String domainId) {
        this.domainId = domainId;
    }

    /**
     * Returns the list Gson created, not a copy, so changes made through it alter this object.
     */
    public List<WorkstreamsList> getWorkstreamsList() {
        return workstreamsList;
    }

    public void setWorkstreamsList(List<WorkstreamsList> workstreamsList) {
        this.workstreamsList = workstreamsList;
    }

    /**
     * Returns the raw string; a caller wanting a number must parse it and handle empty or
     * non-numeric text.
     */
    public String getFileUploadCount() {
        return fileUploadCount;
    }

    public void setFileUploadCount(String fileUploadCount) {
        this.fileUploadCount = fileUploadCount;
    }

    public String getCreatedOnMobile() {
        return createdOnMobile;
    }

    public void setCreatedOnMobile(String createdOnMobile) {
        this.createdOnMobile = createdOnMobile;
    }

    public String getUpdatedOnMobile() {
        return updatedOnMobile;
    }

    public void setUpdatedOnMobile(String updatedOnMobile) {
        this.updatedOnMobile = updatedOnMobile;
    }

    public Integer getAvailability() {
        return availability;
    }

    public void setAvailability(Integer availability) {
        this.availability = availability;
    }

    public String getProfileImage() {
        return profileImage;
    }

    public void setProfileImage(String profileImage) {
        this.profileImage = profileImage;
    }

    public String getStageName() {
        return stageName;
    }

    public void setStageName(String stageName) {
        this.stageName = stageName;
    }

    public Integer getLikeCount() {
        return likeCount;
    }

    public void setLikeCount(Integer likeCount) {
        this.likeCount = likeCount;
    }

    public Integer getPinCount() {
        return pinCount;
    }

    public void setPinCount(Integer pinCount) {
        this.pinCount = pinCount;
    }

    public Integer getViewCount() {
        return viewCount;
    }

    public void setViewCount(Integer viewCount) {
        this.viewCount = viewCount;
    }

    public Integer getShareCount() {
        return shareCount;
    }

    public void setShareCount(Integer shareCount) {
        this.shareCount = shareCount;
    }

    public Integer getLikeStatus() {
        return likeStatus;
    }

    public void setLikeStatus(Integer likeStatus) {
        this.likeStatus = likeStatus;
    }

    public Integer getPinStatus() {
        return pinStatus;
    }

    public void setPinStatus(Integer pinStatus) {
        this.pinStatus = pinStatus;
    }
}
