/*
 * Mirrors one JSON object field for field so that Gson can fill it, and hands each value back
 * through a plain getter and setter pair. Each @SerializedName string is the exact, case-sensitive
 * JSON key Gson matches, and @Expose only matters if the Gson instance is built to skip
 * unannotated fields. Nothing here validates, converts or derives anything: a getter returns
 * whatever was parsed or last set, and a setter overwrites it, null included. The one nested
 * structure is a list of WorkstreamsInfo objects, which Gson builds element by element.
 */
package com.misarel.mahleforum.model.response.home;

import com.misarel.mahleforum.model.response.common.WorkstreamsInfo;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Has only the implicit no-argument constructor, which Gson can use to create the instance before
 * it assigns fields by reflection; a key absent from the JSON leaves that field at its initial
 * value.
 */
public class Announcement {

    /**
     * Boxed Integer rather than int, so a missing or JSON null key yields null, and unboxing it
     * into an int, for example in a comparison, would throw NullPointerException.
     */
    @SerializedName("resourceID")
    @Expose
    private Integer resourceID;
    @SerializedName("contentType")
    @Expose
    private String contentType;
    @SerializedName("contentTypeCategory")
    @Expose
    private String contentTypeCategory;
    @SerializedName("make")
    @Expose
    private String make;
    @SerializedName("model")
    @Expose
    private String model;
    @SerializedName("year")
    @Expose
    private String year;
    @SerializedName("title")
    @Expose
    private String title;
    @SerializedName("groups")
    @Expose
    private String groups;
    @SerializedName("urgencyLevel")
    @Expose
    private Integer urgencyLevel;
    /**
     * Kept as the raw JSON text; this class parses no date, so any ordering or expiry check has to
     * convert it first.
     */
    @SerializedName("autoExpiryDate")
    @Expose
    private String autoExpiryDate;
    @SerializedName("description")
    @Expose
    private String description;
    /**
     * Typed String while resourceID is Integer, so identifiers from these two fields cannot be
     * compared without converting one of them.
     */
    @SerializedName("contributerId")
    @Expose
    private String contributerId;
    @SerializedName("contributerName")
    @Expose
    private String contributerName;
    @SerializedName("badgeStatus")
    @Expose
    private String badgeStatus;
    @SerializedName("userTitle")
    @Expose
    private String userTitle;
    @SerializedName("postedFrom")
    @Expose
    private String postedFrom;
    @SerializedName("badgeImage")
    @Expose
    private String badgeImage;
    /**
     * Same null rule as resourceID; no value range is enforced, either when Gson assigns it or
     * when the setter is called.
     */
    @SerializedName("readStatus")
    @Expose
    private Integer readStatus;
    @SerializedName("domainId")
    @Expose
    private String domainId;
    /**
     * The JSON key starts with a capital W and differs from the field name; Gson matches keys
     * case-sensitively, so only that exact spelling fills this list. It is explicitly null until
     * parsing, and stays null when the key is absent.
     */
    @SerializedName("WorkstreamsList")
    @Expose
    private List<WorkstreamsInfo> workstreamsList = null;
    @SerializedName("businessNname")
    @Expose
    private String businessNname;
    /**
     * Integer here, whereas Techdata declares the same JSON key as String, so code handling both
     * kinds must convert between them.
     */
    @SerializedName("fileUploadCount")
    @Expose
    private Integer fileUploadCount;
    @SerializedName("createdOnMobile")
    @Expose
    private String createdOnMobile;
    @SerializedName("updatedOnMobile")
    @Expose
    private String updatedOnMobile;
    /**
     * Integer like the status fields; any meaning of its values is decided outside this class.
     */
    @SerializedName("availability")
    @Expose
    private Integer availability;
    @SerializedName("profileImage")
    @Expose
    private String profileImage;
    @SerializedName("stageName")
    @Expose
    private String stageName;
    /**
     * The four counts and the two status values below are all boxed, so each may be null when the
     * server omits it; treat null separately from zero.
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

    /**
     * May return null, as no default is assigned for this field.
     */
    public Integer getResourceID() {
        return resourceID;
    }

    public void setResourceID(Integer resourceID) {
        this.resourceID = resourceID;
    }

    public String getContentType() {
        return contentType;
    }

    public void setContentType(String contentType) {
        this.contentType = contentType;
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

    public String getModel() {
        return model;
    }

    public void setModel(String model) {
        this.model = model;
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

    public String getGroups() {
        return groups;
    }

    public void setGroups(String groups) {
        this.groups = groups;
    }

    public Integer getUrgencyLevel() {
        return urgencyLevel;
    }

    public void setUrgencyLevel(Integer urgencyLevel) {
        this.urgencyLevel = urgencyLevel;
    }

    public String getAutoExpiryDate() {
        return autoExpiryDate;
    }

    public void setAutoExpiryDate(String autoExpiryDate) {
        this.autoExpiryDate = autoExpiryDate;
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

    public String getBadgeStatus() {
        return badgeStatus;
    }

    public void setBadgeStatus(String badgeStatus) {
        this.badgeStatus = badgeStatus;
    }

    public String getUserTitle() {
        return userTitle;
    }

    public void setUserTitle(String userTitle) {
        this.userTitle = userTitle;
    }

    public String getPostedFrom() {
        return postedFrom;
    }

    public void setPostedFrom(String postedFrom) {
        this.postedFrom = postedFrom;
    }

    public String getBadgeImage() {
        return badgeImage;
    }

    public void setBadgeImage(String badgeImage) {
        this.badgeImage = badgeImage;
    }

    public Integer getReadStatus() {
        return readStatus;
    }

    public void setReadStatus(Integer readStatus) {
        this.readStatus = readStatus;
    }

    public String getDomainId() {
        return domainId;
    }

    public void setDomainId(String domainId) {
        this.domainId = domainId;
    }

    /**
     * Returns the stored list itself, not a copy, so adding to or removing from the result changes
     * this object; it is null when the key was absent.
     */
    public List<WorkstreamsInfo> getWorkstreamsList() {
        return workstreamsList;
    }

    /**
     * Stores the caller's list reference as is; later changes to that list show through
     * getWorkstreamsList.
     */
    public void setWorkstreamsList(List<WorkstreamsInfo> workstreamsList) {
        this.workstreamsList = workstreamsList;
    }

    public String getBusinessNname() {
        return businessNname;
    }

    public void setBusinessNname(String businessNname) {
        this.businessNname = businessNname;
    }

    public Integer getFileUploadCount() {
        return fileUploadCount;
    }

    public void setFileUploadCount(Integer fileUploadCount) {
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

    /**
     * Accepts null like every setter here, with no range check on the value.
     */
    public void setPinStatus(Integer pinStatus) {
        this.pinStatus = pinStatus;
    }
}
