/*
 * Holds the full record of one part as Gson reads it from a JSON response: identifiers and thread
 * links, display placeholders, tags, a status, like and pin state with their counters, and a tree
 * of nested sections such as CommonData, Application and ErrorCode, each read by its own class.
 * Each accessor reads or replaces one field, with no validation, copying or derived values, so any
 * default for missing data must come from the caller. Every field has no set value, so each one is
 * null when its key is absent from the JSON.
 */
package com.misarel.mahleforum.model.response.parts;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class PartsDataDetail {

    /**
     * Distinct from threadId and postId; the three come from separate keys, and nothing here
     * relates them.
     */
    @SerializedName("id")
    @Expose
    private Integer id ;

    @SerializedName("threadId")
    @Expose
    private Integer threadId ;

    /**
     * A single string, not a list; nothing here splits it.
     */
    @SerializedName("groups")
    @Expose
    private String groups ;

    @SerializedName("domainId")
    @Expose
    private Integer domainId ;

    /**
     * An Integer used as a flag rather than a boolean. It is null when absent, so compare with
     * equals instead of unboxing.
     */
    @SerializedName("isFromThread")
    @Expose
    private Integer isFromThread ;

    @SerializedName("placeHolderText")
    @Expose
    private String placeHolderText ;

    /**
     * Kept as the raw string from the response; no colour format is checked here.
     */
    @SerializedName("placeHolderBgColor")
    @Expose
    private String placeHolderBgColor ;

    /**
     * Null, not empty, when the key is absent, as are workstreamsIds and uploadContents.
     */
    @SerializedName("tagsNames")
    @Expose
    private List<String> tagsNames = null;

    /**
     * Kept as an unparsed string; any conversion is left to the caller.
     */
    @SerializedName("threadCreatedOn")
    @Expose
    private String threadCreatedOn ;

    @SerializedName("postId")
    @Expose
    private Integer postId ;

    /**
     * These ids arrive as strings, unlike the Integer ids above, so matching one against an
     * Integer id needs a conversion.
     */
    @SerializedName("workstreamsIds")
    @Expose
    private List<String> workstreamsIds = null;

    /**
     * The part number, description, images and make/model lists live in this nested object, not on
     * this class. It is null when commonData is absent, so check it before reaching into it.
     */
    @SerializedName("commonData")
    @Expose
    private CommonData commonData ;

    @SerializedName("partDescription")
    @Expose
    private PartDescription partDescription ;


    @SerializedName("partType")
    @Expose
    private PartType partType ;

    /**
     * The numeric status and partStatusName come from separate keys, and setting one does not
     * update the other.
     */
    @SerializedName("partStatus")
    @Expose
    private Integer partStatus ;

    @SerializedName("partStatusName")
    @Expose
    private String partStatusName ;

    @SerializedName("alternatePartNo")
    @Expose
    private AlternatePartNo alternatePartNo ;

    @SerializedName("partSystem")
    @Expose
    private PartSystem partSystem ;

    @SerializedName("partAssembly")
    @Expose
    private PartAssembly partAssembly ;

    @SerializedName("partFig")
    @Expose
    private PartFig partFig ;

    @SerializedName("partRef")
    @Expose
    private PartRef partRef ;

    /**
     * A nested Application section that carries make/models both as one string and as a list.
     */
    @SerializedName("application")
    @Expose
    private Application application ;

    @SerializedName("uploadContents")
    @Expose
    private List<UploadContent> uploadContents = null;

    /**
     * A nested ErrorCode section with its own title and list of entries, not a single code value.
     */
    @SerializedName("errorCode")
    @Expose
    private ErrorCode errorCode ;

    @SerializedName("relatedThreads")
    @Expose
    private RelatedThreads relatedThreads ;

    /**
     * Status and count are separate fields. Changing likeStatus through its setter leaves
     * likeCount as it was, so a caller toggling it adjusts the count itself; the same holds for
     * pinStatus and pinCount.
     */
    @SerializedName("likeStatus")
    @Expose
    private Integer likeStatus ;


    @SerializedName("pinStatus")
    @Expose
    private Integer pinStatus ;

    /**
     * Boxed and possibly null, so getLikeCount() + 1 throws NullPointerException when the key was
     * absent; handle null as its own case.
     */
    @SerializedName("likeCount")
    @Expose
    private Integer likeCount ;

    @SerializedName("pinCount")
    @Expose
    private Integer pinCount ;

    /**
     * The same null rule as the other counters applies.
     */
    @SerializedName("viewCount")
    @Expose
    private Integer viewCount ;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public Integer getThreadId() {
        return threadId;
    }

    public void setThreadId(Integer threadId) {
        this.threadId = threadId;
    }

    public String getGroups() {
        return groups;
    }

    public void setGroups(String groups) {
        this.groups = groups;
    }

    public Integer getDomainId() {
        return domainId;
    }

    public void setDomainId(Integer domainId) {
        this.domainId = domainId;
    }

    public Integer getIsFromThread() {
        return isFromThread;
    }

    public void setIsFromThread(Integer isFromThread) {
        this.isFromThread = isFromThread;
    }

    public String getPlaceHolderText() {
        return placeHolderText;
    }

    public void setPlaceHolderText(String placeHolderText) {
        this.placeHolderText = placeHolderText;
    }

    public String getPlaceHolderBgColor() {
        return placeHolderBgColor;
    }

    public void setPlaceHolderBgColor(String placeHolderBgColor) {
        this.placeHolderBgColor = placeHolderBgColor;
    }

    public List<String> getTagsNames() {
        return tagsNames;
    }

    public void setTagsNames(List<String> tagsNames) {
        this.tagsNames = tagsNames;
    }

    public String getThreadCreatedOn() {
        return threadCreatedOn;
    }

    public void setThreadCreatedOn(String threadCreatedOn) {
        this.threadCreatedOn = threadCreatedOn;
    }

    public Integer getPostId() {
        return postId;
    }

    public void setPostId(Integer postId) {
        this.postId = postId;
    }

    public List<String> getWorkstreamsIds() {
        return workstreamsIds;
    }

    public void setWorkstreamsIds(List<String> workstreamsIds) {
        this.workstreamsIds = workstreamsIds;
    }

    public CommonData getCommonData() {
        return commonData;
    }

    /**
     * Stores the reference as given, so later edits to that CommonData object show through this
     * record.
     */
    public void setCommonData(CommonData commonData) {
        this.commonData = commonData;
    }

    public PartDescription getPartDescription() {
        return partDescription;
    }

    public void setPartDescription(PartDescription partDescription) {
        this.partDescription = partDescription;
    }

    public PartType getPartType() {
        return partType;
    }

    public void setPartType(PartType partType) {
        this.partType = partType;
    }

    public Integer getPartStatus() {
        return partStatus;
    }

    public void setPartStatus(Integer partStatus) {
        this.partStatus = partStatus;
    }

    public String getPartStatusName() {
        return partStatusName;
    }

    public void setPartStatusName(String partStatusName) {
        this.partStatusName = partStatusName;
    }

    public AlternatePartNo getAlternatePartNo() {
        return alternatePartNo;
    }

    public void setAlternatePartNo(AlternatePartNo alternatePartNo) {
        this.alternatePartNo = alternatePartNo;
    }

    public PartSystem getPartSystem() {
        return partSystem;
    }

    public void setPartSystem(PartSystem partSystem) {
        this.partSystem = partSystem;
    }

    public PartAssembly getPartAssembly() {
        return partAssembly;
    }

    public void setPartAssembly(PartAssembly partAssembly) {
        this.partAssembly = partAssembly;
    }

    public PartFig getPartFig() {
        return partFig;
    }

    public void setPartFig(PartFig partFig) {
        this.partFig = partFig;
    }

    public PartRef getPartRef() {
        return partRef;
    }

    public void setPartRef(PartRef partRef) {
        this.partRef = partRef;
    }

    public Application getApplication() {
        return application;
    }

    public void setApplication(Application application) {
        this.application = application;
    }

    public List<UploadContent> getUploadContents() {
        return uploadContents;
    }

    public void setUploadContents(List<UploadContent> uploadContents) {
        this.uploadContents = uploadContents;
    }

    public ErrorCode getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(ErrorCode errorCode) {
        this.errorCode = errorCode;
    }

    public RelatedThreads getRelatedThreads() {
        return relatedThreads;
    }

    public void setRelatedThreads(RelatedThreads relatedThreads) {
        this.relatedThreads = relatedThreads;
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
}
