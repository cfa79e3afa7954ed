/*
 * Mirrors one large JSON object for Gson to fill by reflection, then serves each value through a
 * getter and setter pair that store and return it without any checks. Keys are matched exactly as
 * written in @SerializedName, which differs from the field name in one case, make_model. Alongside
 * scalars it carries typed lists of strings and of MakeModelsNew objects, plus several untyped
 * List<Object> fields whose elements Gson builds as generic maps, lists, strings, numbers and
 * booleans. Many keys repeat those of Announcement, but not always with the same Java type.
 */
package com.misarel.mahleforum.model.response.home;

import com.misarel.mahleforum.model.response.parts.MakeModelsNew;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Relies on the implicit no-argument constructor so Gson can instantiate it; the explicit null
 * initialisers on the list fields equal the default and are what a reader sees when those keys are
 * missing.
 */
public class Techdata {

    /**
     * Boxed, so a missing key gives null rather than zero; unboxing it into an int would throw
     * NullPointerException.
     */
    @SerializedName("resourceID")
    @Expose
    private Integer resourceID;
    @SerializedName("contentType")
    @Expose
    private String contentType;
    /**
     * A String, not a boolean, so callers test it by comparing text; this class does no
     * conversion.
     */
    @SerializedName("isDraft")
    @Expose
    private String isDraft;
    @SerializedName("contentTypeCategory")
    @Expose
    private String contentTypeCategory;
    @SerializedName("userName")
    @Expose
    private String userName;
    @SerializedName("make")
    @Expose
    private String make;
    @SerializedName("genericProductName")
    @Expose
    private String genericProductName;
    @SerializedName("model")
    @Expose
    private String model;
    /**
     * Separate from makeModel below, which reads the key make_model; the two keys are filled
     * independently and nothing here keeps them in step.
     */
    @SerializedName("makeModelValue")
    @Expose
    private String makeModelValue;
    @SerializedName("domainId")
    @Expose
    private String domainId;
    /**
     * The only field whose JSON key differs from its name; under Gson's default naming, dropping
     * this annotation would leave it null.
     */
    @SerializedName("make_model")
    @Expose
    private String makeModel;
    @SerializedName("year")
    @Expose
    private String year;
    /**
     * Integer, whereas isDraft is a String, so the two cannot be checked the same way.
     */
    @SerializedName("isGeneral")
    @Expose
    private Integer isGeneral;
    /**
     * Gson builds a list of strings from a JSON array under this key; an array holding objects
     * instead would fail to parse.
     */
    @SerializedName("modelItems")
    @Expose
    private List<String> modelItems = null;
    /**
     * Each JSON element is turned into a MakeModelsNew by that class's own field mapping; the list
     * stays null when the key is absent and is empty, not null, for an empty JSON array.
     */
    @SerializedName("makeModelsNew")
    @Expose
    private List<MakeModelsNew> makeModelsNew = null;
    @SerializedName("title")
    @Expose
    private String title;
    @SerializedName("groups")
    @Expose
    private String groups;
    /**
     * Element type Object, so Gson yields maps for JSON objects, lists for arrays and, under its
     * default number policy, Double for numbers: a JSON element 3 comes back as 3.0. Casting an
     * element to Integer would throw ClassCastException.
     */
    @SerializedName("contentMatch")
    @Expose
    private List<Object> contentMatch = null;
    @SerializedName("contentTags")
    @Expose
    private String contentTags;
    @SerializedName("techTags")
    @Expose
    private String techTags;
    /**
     * Same untyped element handling as contentMatch; callers must inspect each element's runtime
     * type before using it.
     */
    @SerializedName("languageOptions")
    @Expose
    private List<Object> languageOptions = null;
    @SerializedName("description")
    @Expose
    private String description;
    @SerializedName("contentTypeValue")
    @Expose
    private String contentTypeValue;
    /**
     * Both contributor fields are Strings, while resourceID is Integer, so identifiers from these
     * fields cannot be compared directly.
     */
    @SerializedName("contributerId")
    @Expose
    private String contributerId;
    @SerializedName("contributerName")
    @Expose
    private String contributerName;
    @SerializedName("readStatus")
    @Expose
    private Integer readStatus;
    @SerializedName("badgeStatus")
    @Expose
    private String badgeStatus;
    @SerializedName("badgeImage")
    @Expose
    private String badgeImage;
    /**
     * String here although Announcement declares the same key as Integer; arithmetic on it needs
     * Integer.parseInt, which throws NumberFormatException on non-numeric or null text.
     */
    @SerializedName("fileUploadCount")
    @Expose
    private String fileUploadCount;
    @SerializedName("createdOnMobile")
    @Expose
    private String createdOnMobile;
    @SerializedName("updatedOnMobile")
    @Expose
    private String updatedOnMobile;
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
     * Held as text; nothing here parses it.
     */
    @SerializedName("profileUpdateDate")
    @Expose
    private String profileUpdateDate;
    /**
     * The counts and status values from here through flagId are boxed Integers and may each be
     * null; no range or sign is enforced.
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
     * Same null rule as the counts above; it is not tied to any other field by code here.
     */
    @SerializedName("flagId")
    @Expose
    private Integer flagId;
    /**
     * The file fields from here through videoId are all Strings kept exactly as received, with no
     * path joining or extension checking in this class.
     */
    @SerializedName("thumbFilePath")
    @Expose
    private String thumbFilePath;
    @SerializedName("fileType")
    @Expose
    private String fileType;
    /**
     * Size is a String, so comparing sizes as numbers needs a parse first; as text, "9" sorts
     * after "10".
     */
    @SerializedName("fileSize")
    @Expose
    private String fileSize;
    @SerializedName("fileCaption")
    @Expose
    private String fileCaption;
    @SerializedName("fileOriginalName")
    @Expose
    private String fileOriginalName;
    @SerializedName("fileExtension")
    @Expose
    private String fileExtension;
    @SerializedName("posterImage")
    @Expose
    private String posterImage;
    @SerializedName("videoId")
    @Expose
    private String videoId;
    /**
     * Integer rather than boolean; nothing here limits it to particular values.
     */
    @SerializedName("defaultThumb")
    @Expose
    private Integer defaultThumb;
    /**
     * Untyped like contentMatch, so each element arrives as a map, list, string, Double or Boolean
     * depending on the JSON.
     */
    @SerializedName("images")
    @Expose
    private List<Object> images = null;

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

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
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

    public String getDomainId() {
        return domainId;
    }

    public void setDomainId(String domainId) {
        this.domainId = domainId;
    }

    public String getMakeModel() {
        return makeModel;
    }

    public void setMakeModel(String makeModel) {
        this.makeModel = makeModel;
    }

    public String getYear() {
        return year;
    }

    public void setYear(String year) {
        this.year = year;
    }

    public Integer getIsGeneral() {
        return isGeneral;
    }

    public void setIsGeneral(Integer isGeneral) {
        this.isGeneral = isGeneral;
    }

    /**
     * Returns the stored list itself, so changes made through the result affect this object; null
     * if the key was absent.
     */
    public List<String> getModelItems() {
        return modelItems;
    }

    public void setModelItems(List<String> modelItems) {
        this.modelItems = modelItems;
    }

    public List<MakeModelsNew> getMakeModelsNew() {
        return makeModelsNew;
    }

    /**
     * Keeps the given list reference, not a copy.
     */
    public void setMakeModelsNew(List<MakeModelsNew> makeModelsNew) {
        this.makeModelsNew = makeModelsNew;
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

    /**
     * Elements are whatever Gson built for type Object; see the field for the number rule.
     */
    public List<Object> getContentMatch() {
        return contentMatch;
    }

    public void setContentMatch(List<Object> contentMatch) {
        this.contentMatch = contentMatch;
    }

    public String getContentTags() {
        return contentTags;
    }

    public void setContentTags(String contentTags) {
        this.contentTags = contentTags;
    }

    public String getTechTags() {
        return techTags;
    }

    public void setTechTags(String techTags) {
        this.techTags = techTags;
    }

    public List<Object> getLanguageOptions() {
        return languageOptions;
    }

    public void setLanguageOptions(List<Object> languageOptions) {
        this.languageOptions = languageOptions;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getContentTypeValue() {
        return contentTypeValue;
    }

    public void setContentTypeValue(String contentTypeValue) {
        this.contentTypeValue = contentTypeValue;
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

    /**
     * Returns the raw text; callers needing a count must parse it and handle null.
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

    public String getProfileUpdateDate() {
        return profileUpdateDate;
    }

    public void setProfileUpdateDate(String profileUpdateDate) {
        this.profileUpdateDate = profileUpdateDate;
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

    /**
     * May return null when flagId was missing from the JSON.
     */
    public Integer getFlagId() {
        return flagId;
    }

    public void setFlagId(Integer flagId) {
        this.flagId = flagId;
    }

    public String getThumbFilePath() {
        return thumbFilePath;
    }

    public void setThumbFilePath(String thumbFilePath) {
        this.thumbFilePath = thumbFilePath;
    }

    public String getFileType() {
        return fileType;
    }

    public void setFileType(String fileType) {
        this.fileType = fileType;
    }

    public String getFileSize() {
        return fileSize;
    }

    public void setFileSize(String fileSize) {
        this.fileSize = fileSize;
    }

    public String getFileCaption() {
        return fileCaption;
    }

    public void setFileCaption(String fileCaption) {
        this.fileCaption = fileCaption;
    }

    public String getFileOriginalName() {
        return fileOriginalName;
    }

    public void setFileOriginalName(String fileOriginalName) {
        this.fileOriginalName = fileOriginalName;
    }

    public String getFileExtension() {
        return fileExtension;
    }

    public void setFileExtension(String fileExtension) {
        this.fileExtension = fileExtension;
    }

    public String getPosterImage() {
        return posterImage;
    }

    public void setPosterImage(String posterImage) {
        this.posterImage = posterImage;
    }

    public String getVideoId() {
        return videoId;
    }

    public void setVideoId(String videoId) {
        this.videoId = videoId;
    }

    /**
     * Unboxing the result without a null check throws when the key was absent.
     */
    public Integer getDefaultThumb() {
        return defaultThumb;
    }

    public void setDefaultThumb(Integer defaultThumb) {
        this.defaultThumb = defaultThumb;
    }

    public List<Object> getImages() {
        return images;
    }

    /**
     * Replaces the list wholesale; passing null clears it, so later getImages calls return null.
     */
    public void setImages(List<Object> images) {
        this.images = images;
    }
}
