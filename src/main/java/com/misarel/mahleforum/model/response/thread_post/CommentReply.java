/*
 * Holds one comment and one reply to it as a flat set of fields that Gson fills from a single JSON
 * object. Each field is bound to its JSON key by @SerializedName and marked @Expose, so it still
 * takes part when the Gson instance is built with excludeFieldsWithoutExposeAnnotation. Fields
 * prefixed comment and reply form two parallel groups of almost the same shape, and a few
 * unprefixed keys sit beside them. Nothing is derived or checked: each getter returns its field as
 * stored and each setter overwrites it. Values therefore stay boxed and may be null wherever a key
 * is absent or explicitly null in the JSON.
 */
package com.misarel.mahleforum.model.response.thread_post;

import com.misarel.mahleforum.model.response.common.UploadContent;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * No constructor is declared, so Gson can build instances through the implicit no-argument
 * constructor, which runs the field initializers first; that is why the empty-string defaults
 * below survive for keys the JSON leaves out, while keys present with a JSON null still overwrite
 * them with null.
 */
public class CommentReply {

    /**
     * Numeric fields are boxed Integer, so a missing key leaves null rather than 0, and comparing
     * one with an int literal unboxes it and throws NullPointerException on null. Gson accepts 3,
     * 3.0 or the quoted "3" here, but 3.5 or a number above 2147483647 makes the whole parse fail
     * with JsonSyntaxException.
     */
    @SerializedName("commentThreadId")
    @Expose
    private Integer commentThreadId;
    /**
     * Bound to the key commentDdeletedFlag, which is separate from the commentDeletedFlag key
     * further down; Gson fills each only from its own key, so a payload carrying one leaves the
     * other null, and readers must use the getter that matches the key actually sent.
     */
    @SerializedName("commentDdeletedFlag")
    @Expose
    private Integer commentDdeletedFlag;
    @SerializedName("commentPostId")
    @Expose
    private Integer commentPostId;
    @SerializedName("commentDomainId")
    @Expose
    private Integer commentDomainId;
    /**
     * Stored independently of commentPostId and of replyParentPostId; nothing in this class checks
     * that these ids agree, so any parent-child link has to be verified by the code that reads
     * them.
     */
    @SerializedName("commentParentPostId")
    @Expose
    private Integer commentParentPostId;
    /**
     * Holds the raw text of the key as received, with no trimming or escaping here; an empty JSON
     * string stays "" and is not turned into null.
     */
    @SerializedName("commentContent")
    @Expose
    private String commentContent;
    @SerializedName("commentReplyCount")
    @Expose
    private Integer commentReplyCount;
    @SerializedName("contentWeb")
    @Expose
    private String contentWeb;
    /**
     * postType and commentPostType are two distinct keys; Gson fills each only from its own key,
     * so one being set says nothing about the other.
     */
    @SerializedName("postType")
    @Expose
    private String postType;
    @SerializedName("commentPostType")
    @Expose
    private String commentPostType;
    @SerializedName("commentCloseStatus")
    @Expose
    private Integer commentCloseStatus;
    /**
     * Has no reply-side counterpart, so a value here is the only copy of this key in the object.
     */
    @SerializedName("postedFrom")
    @Expose
    private String postedFrom;
    @SerializedName("commentPostStatus")
    @Expose
    private Integer commentPostStatus;
    @SerializedName("commentUploadStatus")
    @Expose
    private Integer commentUploadStatus;
    /**
     * The status group on each side is a numeric status, a text description, a numeric id under
     * PostStatusBy and an email string; the four are filled independently, so any of them can be
     * null while others are set.
     */
    @SerializedName("commentPostStatusDesc")
    @Expose
    private String commentPostStatusDesc;
    @SerializedName("commentPostStatusBy")
    @Expose
    private Integer commentPostStatusBy;
    @SerializedName("commentPostStatusByEmail")
    @Expose
    private String commentPostStatusByEmail;
    /**
     * commentUserId is an Integer while commentUserManagerId below is a String, so comparing the
     * two needs an explicit conversion in the caller.
     */
    @SerializedName("commentUserId")
    @Expose
    private Integer commentUserId;
    @SerializedName("commentAutoPostDeleteStatus")
    @Expose
    private Integer commentAutoPostDeleteStatus;
    @SerializedName("commentAutoPostId")
    @Expose
    private Integer commentAutoPostId;
    @SerializedName("commentIsAutoPostAccepted")
    @Expose
    private Integer commentIsAutoPostAccepted;
    @SerializedName("commentAutoPostDomainId")
    @Expose
    private Integer commentAutoPostDomainId;
    /**
     * The key is matched exactly as written, lowercase run included; Gson matches keys
     * case-sensitively, so a payload sending the same word with different capitals would leave
     * this field null.
     */
    @SerializedName("commentNewthreadtypeselect")
    @Expose
    private String commentNewthreadtypeselect;
    @SerializedName("commentLikeStatus")
    @Expose
    private Integer commentLikeStatus;
    @SerializedName("commentPinStatus")
    @Expose
    private Integer commentPinStatus;
    @SerializedName("commentFlagStatus")
    @Expose
    private Integer commentFlagStatus;
    /**
     * Although it is a String, a bare JSON number still binds here because Gson's String handling
     * keeps the number's text, so 42 in the JSON arrives as "42".
     */
    @SerializedName("commentUserManagerId")
    @Expose
    private String commentUserManagerId;
    /**
     * This String id is separate from the Integer commentAutoPostId above; one is not converted
     * into the other here, so code joining them must parse or format one side itself.
     */
    @SerializedName("commentAutopostThreadId")
    @Expose
    private String commentAutopostThreadId;
    @SerializedName("commentAutopostThreadPostedBy")
    @Expose
    private String commentAutopostThreadPostedBy;
    @SerializedName("commentAutoPostBulbAction")
    @Expose
    private String commentAutoPostBulbAction;
    /**
     * The two colorbulb fields are separate Integer keys; nothing here ties one to the other, so
     * both can be set, both null, or one of each.
     */
    @SerializedName("commentFixColorbulbStatus")
    @Expose
    private Integer commentFixColorbulbStatus;
    @SerializedName("commentHelpfulColorbulbStatus")
    @Expose
    private Integer commentHelpfulColorbulbStatus;
    /**
     * commentBadgestatus is text while commentBadgeTopUser further down is an Integer, so they
     * cannot be compared without a conversion by the caller.
     */
    @SerializedName("commentBadgestatus")
    @Expose
    private String commentBadgestatus;
    @SerializedName("commentBadgeImage")
    @Expose
    private String commentBadgeImage;
    @SerializedName("commentUserName")
    @Expose
    private String commentUserName;
    @SerializedName("commentProfileImage")
    @Expose
    private String commentProfileImage;
    @SerializedName("commentUserRoleTitle")
    @Expose
    private String commentUserRoleTitle;
    /**
     * Unprefixed and with no reply-side twin, so this one value is shared by the whole object
     * rather than split between comment and reply.
     */
    @SerializedName("owner")
    @Expose
    private Integer owner;
    @SerializedName("commentEditUpdatedOnFlag")
    @Expose
    private Integer commentEditUpdatedOnFlag;
    @SerializedName("commentIsEdited")
    @Expose
    private Integer commentIsEdited;
    @SerializedName("commentUserAvailability")
    @Expose
    private Integer commentUserAvailability;
    @SerializedName("commentBadgeTopUser")
    @Expose
    private Integer commentBadgeTopUser;
    @SerializedName("commentUserEmail")
    @Expose
    private String commentUserEmail;
    /**
     * Kept as the raw string from the JSON; no date parsing or time-zone handling happens here, so
     * any ordering by this value is plain string order unless the caller parses it.
     */
    @SerializedName("commentCreatedOn")
    @Expose
    private String commentCreatedOn;
    /**
     * Declared as Object, so Gson picks the Java type from the JSON token: a string arrives as
     * String, a number such as 5 as Double 5.0, an object as a map, an array as a list, and null
     * as null; callers must check the type before casting.
     */
    @SerializedName("commentUpdatedOn")
    @Expose
    private Object commentUpdatedOn;
    @SerializedName("commentLikeCount")
    @Expose
    private Integer commentLikeCount;
    @SerializedName("commentPinCount")
    @Expose
    private Integer commentPinCount;
    /**
     * Elements are untyped, so each JSON object in the array becomes a map and each number a
     * Double. The explicit null matches the default, and a missing key leaves it null while an
     * empty array gives an empty list, so readers must handle both.
     */
    @SerializedName("editHistory")
    @Expose
    private List<Object> editHistory = null;
    /**
     * A separate key from editHistory above; the two lists are filled on their own and are not
     * merged, so one may be null while the other holds entries.
     */
    @SerializedName("commentEditHistory")
    @Expose
    private List<Object> commentEditHistory = null;
    /**
     * Second deletion-style key on the comment side, filled only from commentDeletedFlag and
     * unrelated in code to commentDdeletedFlag.
     */
    @SerializedName("commentDeletedFlag")
    @Expose
    private Integer commentDeletedFlag;
    @SerializedName("contentType")
    @Expose
    private String contentType;
    /**
     * The JSON keys here and below use underscores or differ from the Java names, so renaming a
     * Java field leaves parsing unchanged but editing the annotation string breaks the binding.
     */
    @SerializedName("id")
    @Expose
    private String id;
    /**
     * Long rather than Integer, so a value such as 3000000000, which would fail in an Integer
     * field, binds here without error.
     */
    @SerializedName("_version_")
    @Expose
    private Long version;
    @SerializedName("_root_")
    @Expose
    private String root;
    /**
     * The only reply-prefixed key placed among the comment fields; field order in the class does
     * not affect which key fills which field, only the order keys are written when serializing.
     */
    @SerializedName("replyCreatedOn")
    @Expose
    private String replyCreatedOn;
    /**
     * Gson builds each element as UploadContent from the declared generic type. A missing key
     * leaves null, an empty JSON array gives an empty list, so callers that loop over it need a
     * null check first.
     */
    @SerializedName("commentUploadContents")
    @Expose
    private List<UploadContent> commentUploadContents = null;
    /**
     * Starts as an empty string so a payload without this key yields "" instead of null; a key
     * present with JSON null still sets null.
     */
    @SerializedName("commentWebViewFlagStr")
    @Expose
    private String commentWebViewFlagStr = "";
    /**
     * Start of the reply-side group, which mirrors the comment-side fields with a reply prefix;
     * both groups live in the same object, so one JSON object fills both at once.
     */
    @SerializedName("replyThreadId")
    @Expose
    private Integer replyThreadId;
    @SerializedName("replyPostId")
    @Expose
    private Integer replyPostId;
    @SerializedName("replyDomainId")
    @Expose
    private Integer replyDomainId;
    /**
     * The reply side has only this one deletion flag key, unlike the comment side, which carries
     * two differently spelled keys.
     */
    @SerializedName("replyDeletedFlag")
    @Expose
    private Integer replyDeletedFlag;
    @SerializedName("replyParentPostId")
    @Expose
    private Integer replyParentPostId;
    @SerializedName("replyContent")
    @Expose
    private String replyContent;
    /**
     * Reply-side partner of the unprefixed contentWeb key, filled independently, so the comment
     * and reply web content can differ or be null separately.
     */
    @SerializedName("replyContentWeb")
    @Expose
    private String replyContentWeb;
    /**
     * Unlike the comment side, there is no unprefixed postType counterpart for replies, so this is
     * the only post-type key for the reply.
     */
    @SerializedName("replyPostType")
    @Expose
    private String replyPostType;
    @SerializedName("replyCloseStatus")
    @Expose
    private Integer replyCloseStatus;
    @SerializedName("replyPostStatus")
    @Expose
    private Integer replyPostStatus;
    @SerializedName("replyUploadStatus")
    @Expose
    private Integer replyUploadStatus;
    @SerializedName("replyPostStatusDesc")
    @Expose
    private String replyPostStatusDesc;
    @SerializedName("replyPostStatusBy")
    @Expose
    private Integer replyPostStatusBy;
    @SerializedName("replyPostStatusByEmail")
    @Expose
    private String replyPostStatusByEmail;
    /**
     * Integer, while replyUserManagerId and replyAutopostThreadId below are Strings, matching the
     * mixed typing on the comment side.
     */
    @SerializedName("replyUserId")
    @Expose
    private Integer replyUserId;
    @SerializedName("replyAutoPostDeleteStatus")
    @Expose
    private Integer replyAutoPostDeleteStatus;
    @SerializedName("replyAutoPostId")
    @Expose
    private Integer replyAutoPostId;
    @SerializedName("replyIsAutoPostAccepted")
    @Expose
    private Integer replyIsAutoPostAccepted;
    @SerializedName("replyAutoPostDomainId")
    @Expose
    private Integer replyAutoPostDomainId;
    @SerializedName("replyNewthreadtypeselect")
    @Expose
    private String replyNewthreadtypeselect;
    @SerializedName("replyLikeStatus")
    @Expose
    private Integer replyLikeStatus;
    @SerializedName("replyPinStatus")
    @Expose
    private Integer replyPinStatus;
    @SerializedName("replyFlagStatus")
    @Expose
    private Integer replyFlagStatus;
    /**
     * As on the comment side, a bare JSON number still arrives here as its text.
     */
    @SerializedName("replyUserManagerId")
    @Expose
    private String replyUserManagerId;
    @SerializedName("replyAutopostThreadId")
    @Expose
    private String replyAutopostThreadId;
    @SerializedName("replyAutopostThreadPostedBy")
    @Expose
    private String replyAutopostThreadPostedBy;
    @SerializedName("replyAutoPostBulbAction")
    @Expose
    private String replyAutoPostBulbAction;
    @SerializedName("replyFixColorbulbStatus")
    @Expose
    private Integer replyFixColorbulbStatus;
    @SerializedName("replyHelpfulColorbulbStatus")
    @Expose
    private Integer replyHelpfulColorbulbStatus;
    @SerializedName("replyBadgestatus")
    @Expose
    private String replyBadgestatus;
    @SerializedName("replyBadgeImage")
    @Expose
    private String replyBadgeImage;
    @SerializedName("replyUserName")
    @Expose
    private String replyUserName;
    @SerializedName("replyProfileImage")
    @Expose
    private String replyProfileImage;
    @SerializedName("replyUserRoleTitle")
    @Expose
    private String replyUserRoleTitle;
    @SerializedName("replyEditUpdatedOnFlag")
    @Expose
    private Integer replyEditUpdatedOnFlag;
    @SerializedName("replyIsEdited")
    @Expose
    private Integer replyIsEdited;
    @SerializedName("replyUserAvailability")
    @Expose
    private Integer replyUserAvailability;
    @SerializedName("replyBadgeTopUser")
    @Expose
    private Integer replyBadgeTopUser;
    @SerializedName("replyUserEmail")
    @Expose
    private String replyUserEmail;
    /**
     * Counts are boxed, so a missing key gives null and not zero; a caller adding to it must treat
     * null explicitly before unboxing.
     */
    @SerializedName("replyLikeCount")
    @Expose
    private Integer replyLikeCount;
    @SerializedName("replyPinCount")
    @Expose
    private Integer replyPinCount;
    /**
     * Filled the same way as commentUploadContents but from its own key, so a comment's uploads
     * and a reply's uploads are never mixed in one list.
     */
    @SerializedName("replyUploadContents")
    @Expose
    private List<UploadContent> replyUploadContents = null;
    /**
     * Untyped elements like the comment-side history lists; no unprefixed reply history exists, so
     * this is the only history list for the reply.
     */
    @SerializedName("replyEditHistory")
    @Expose
    private List<Object> replyEditHistory = null;
    /**
     * An Integer, unlike the String id field above; the two are separate keys and nothing here
     * converts or compares them.
     */
    @SerializedName("replyId")
    @Expose
    private Integer replyId;
    /**
     * Defaults to an empty string for a payload that omits the key, the same rule as
     * commentWebViewFlagStr.
     */
    @SerializedName("replyWebViewFlagStr")
    @Expose
    private String replyWebViewFlagStr = "";

    public Integer getCommentThreadId() {
        return commentThreadId;
    }

    public void setCommentThreadId(Integer commentThreadId) {
        this.commentThreadId = commentThreadId;
    }

    /**
     * Reads only the commentDdeletedFlag key; a payload that sends commentDeletedFlag instead
     * leaves this null, and the value appears through getCommentDeletedFlag.
     */
    public Integer getCommentDdeletedFlag() {
        return commentDdeletedFlag;
    }

    public void setCommentDdeletedFlag(Integer commentDdeletedFlag) {
        this.commentDdeletedFlag = commentDdeletedFlag;
    }

    public Integer getCommentPostId() {
        return commentPostId;
    }

    public void setCommentPostId(Integer commentPostId) {
        this.commentPostId = commentPostId;
    }

    public Integer getCommentDomainId() {
        return commentDomainId;
    }

    public void setCommentDomainId(Integer commentDomainId) {
        this.commentDomainId = commentDomainId;
    }

    public Integer getCommentParentPostId() {
        return commentParentPostId;
    }

    public void setCommentParentPostId(Integer commentParentPostId) {
        this.commentParentPostId = commentParentPostId;
    }

    public String getCommentContent() {
        return commentContent;
    }

    public void setCommentContent(String commentContent) {
        this.commentContent = commentContent;
    }

    public Integer getCommentReplyCount() {
        return commentReplyCount;
    }

    public void setCommentReplyCount(Integer commentReplyCount) {
        this.commentReplyCount = commentReplyCount;
    }

    public String getContentWeb() {
        return contentWeb;
    }

    public void setContentWeb(String contentWeb) {
        this.contentWeb = contentWeb;
    }

    public String getPostType() {
        return postType;
    }

    public void setPostType(String postType) {
        this.postType = postType;
    }

    public String getCommentPostType() {
        return commentPostType;
    }

    public void setCommentPostType(String commentPostType) {
        this.commentPostType = commentPostType;
    }

    public Integer getCommentCloseStatus() {
        return commentCloseStatus;
    }

    public void setCommentCloseStatus(Integer commentCloseStatus) {
        this.commentCloseStatus = commentCloseStatus;
    }

    public String getPostedFrom() {
        return postedFrom;
    }

    public void setPostedFrom(String postedFrom) {
        this.postedFrom = postedFrom;
    }

    public Integer getCommentPostStatus() {
        return commentPostStatus;
    }

    public void setCommentPostStatus(Integer commentPostStatus) {
        this.commentPostStatus = commentPostStatus;
    }

    public Integer getCommentUploadStatus() {
        return commentUploadStatus;
    }

    public void setCommentUploadStatus(Integer commentUploadStatus) {
        this.commentUploadStatus = commentUploadStatus;
    }

    public String getCommentPostStatusDesc() {
        return commentPostStatusDesc;
    }

    public void setCommentPostStatusDesc(String commentPostStatusDesc) {
        this.commentPostStatusDesc = commentPostStatusDesc;
    }

    public Integer getCommentPostStatusBy() {
        return commentPostStatusBy;
    }

    public void setCommentPostStatusBy(Integer commentPostStatusBy) {
        this.commentPostStatusBy = commentPostStatusBy;
    }

    public String getCommentPostStatusByEmail() {
        return commentPostStatusByEmail;
    }

    public void setCommentPostStatusByEmail(String commentPostStatusByEmail) {
        this.commentPostStatusByEmail = commentPostStatusByEmail;
    }

    public Integer getCommentUserId() {
        return commentUserId;
    }

    public void setCommentUserId(Integer commentUserId) {
        this.commentUserId = commentUserId;
    }

    public Integer getCommentAutoPostDeleteStatus() {
        return commentAutoPostDeleteStatus;
    }

    public void setCommentAutoPostDeleteStatus(Integer commentAutoPostDeleteStatus) {
        this.commentAutoPostDeleteStatus = commentAutoPostDeleteStatus;
    }

    public Integer getCommentAutoPostId() {
        return commentAutoPostId;
    }

    public void setCommentAutoPostId(Integer commentAutoPostId) {
        this.commentAutoPostId = commentAutoPostId;
    }

    public Integer getCommentIsAutoPostAccepted() {
        return commentIsAutoPostAccepted;
    }

    public void setCommentIsAutoPostAccepted(Integer commentIsAutoPostAccepted) {
        this.commentIsAutoPostAccepted = commentIsAutoPostAccepted;
    }

    public Integer getCommentAutoPostDomainId() {
        return commentAutoPostDomainId;
    }

    public void setCommentAutoPostDomainId(Integer commentAutoPostDomainId) {
        this.commentAutoPostDomainId = commentAutoPostDomainId;
    }

    public String getCommentNewthreadtypeselect() {
        return commentNewthreadtypeselect;
    }

    public void setCommentNewthreadtypeselect(String commentNewthreadtypeselect) {
        this.commentNewthreadtypeselect = commentNewthreadtypeselect;
    }

    public Integer getCommentLikeStatus() {
        return commentLikeStatus;
    }

    public void setCommentLikeStatus(Integer commentLikeStatus) {
        this.commentLikeStatus = commentLikeStatus;
    }

    public Integer getCommentPinStatus() {
        return commentPinStatus;
    }

    public void setCommentPinStatus(Integer commentPinStatus) {
        this.commentPinStatus = commentPinStatus;
    }

    public Integer getCommentFlagStatus() {
        return commentFlagStatus;
    }

    public void setCommentFlagStatus(Integer commentFlagStatus) {
        this.commentFlagStatus = commentFlagStatus;
    }

    public String getCommentUserManagerId() {
        return commentUserManagerId;
    }

    public void setCommentUserManagerId(String commentUserManagerId) {
        this.commentUserManagerId = commentUserManagerId;
    }

    public String getCommentAutopostThreadId() {
        return commentAutopostThreadId;
    }

    public void setCommentAutopostThreadId(String commentAutopostThreadId) {
        this.commentAutopostThreadId = commentAutopostThreadId;
    }

    public String getCommentAutopostThreadPostedBy() {
        return commentAutopostThreadPostedBy;
    }

    public void setCommentAutopostThreadPostedBy(String commentAutopostThreadPostedBy) {
        this.commentAutopostThreadPostedBy = commentAutopostThreadPostedBy;
    }

    public String getCommentAutoPostBulbAction() {
        return commentAutoPostBulbAction;
    }

    public void setCommentAutoPostBulbAction(String commentAutoPostBulbAction) {
        this.commentAutoPostBulbAction = commentAutoPostBulbAction;
    }

    public Integer getCommentFixColorbulbStatus() {
        return commentFixColorbulbStatus;
    }

    public void setCommentFixColorbulbStatus(Integer commentFixColorbulbStatus) {
        this.commentFixColorbulbStatus = commentFixColorbulbStatus;
    }

    public Integer getCommentHelpfulColorbulbStatus() {
        return commentHelpfulColorbulbStatus;
    }

    public void setCommentHelpfulColorbulbStatus(Integer commentHelpfulColorbulbStatus) {
        this.commentHelpfulColorbulbStatus = commentHelpfulColorbulbStatus;
    }

    public String getCommentBadgestatus() {
        return commentBadgestatus;
    }

    public void setCommentBadgestatus(String commentBadgestatus) {
        this.commentBadgestatus = commentBadgestatus;
    }

    public String getCommentBadgeImage() {
        return commentBadgeImage;
    }

    public void setCommentBadgeImage(String commentBadgeImage) {
        this.commentBadgeImage = commentBadgeImage;
    }

    public String getCommentUserName() {
        return commentUserName;
    }

    public void setCommentUserName(String commentUserName) {
        this.commentUserName = commentUserName;
    }

    public String getCommentProfileImage() {
        return commentProfileImage;
    }

    public void setCommentProfileImage(String commentProfileImage) {
        this.commentProfileImage = commentProfileImage;
    }

    public String getCommentUserRoleTitle() {
        return commentUserRoleTitle;
    }

    public void setCommentUserRoleTitle(String commentUserRoleTitle) {
        this.commentUserRoleTitle = commentUserRoleTitle;
    }

    /**
     * May return null when the key is absent; using it in an int context unboxes and throws
     * NullPointerException.
     */
    public Integer getOwner() {
        return owner;
    }

    public void setOwner(Integer owner) {
        this.owner = owner;
    }

    public Integer getCommentEditUpdatedOnFlag() {
        return commentEditUpdatedOnFlag;
    }

    public void setCommentEditUpdatedOnFlag(Integer commentEditUpdatedOnFlag) {
        this.commentEditUpdatedOnFlag = commentEditUpdatedOnFlag;
    }

    public Integer getCommentIsEdited() {
        return commentIsEdited;
    }

    public void setCommentIsEdited(Integer commentIsEdited) {
        this.commentIsEdited = commentIsEdited;
    }

    public Integer getCommentUserAvailability() {
        return commentUserAvailability;
    }

    public void setCommentUserAvailability(Integer commentUserAvailability) {
        this.commentUserAvailability = commentUserAvailability;
    }

    public Integer getCommentBadgeTopUser() {
        return commentBadgeTopUser;
    }

    public void setCommentBadgeTopUser(Integer commentBadgeTopUser) {
        this.commentBadgeTopUser = commentBadgeTopUser;
    }

    public String getCommentUserEmail() {
        return commentUserEmail;
    }

    public void setCommentUserEmail(String commentUserEmail) {
        this.commentUserEmail = commentUserEmail;
    }

    public String getCommentCreatedOn() {
        return commentCreatedOn;
    }

    public void setCommentCreatedOn(String commentCreatedOn) {
        this.commentCreatedOn = commentCreatedOn;
    }

    /**
     * The result's runtime type follows the JSON token, so code reading it should test with
     * instanceof rather than cast to one type.
     */
    public Object getCommentUpdatedOn() {
        return commentUpdatedOn;
    }

    public void setCommentUpdatedOn(Object commentUpdatedOn) {
        this.commentUpdatedOn = commentUpdatedOn;
    }

    public Integer getCommentLikeCount() {
        return commentLikeCount;
    }

    public void setCommentLikeCount(Integer commentLikeCount) {
        this.commentLikeCount = commentLikeCount;
    }

    public Integer getCommentPinCount() {
        return commentPinCount;
    }

    public void setCommentPinCount(Integer commentPinCount) {
        this.commentPinCount = commentPinCount;
    }

    /**
     * Returns the stored list itself, so changes a caller makes to it also change this object's
     * state.
     */
    public List<Object> getEditHistory() {
        return editHistory;
    }

    /**
     * Keeps the caller's list reference as is, so the caller and this object share one list after
     * the call.
     */
    public void setEditHistory(List<Object> editHistory) {
        this.editHistory = editHistory;
    }

    public List<Object> getCommentEditHistory() {
        return commentEditHistory;
    }

    public void setCommentEditHistory(List<Object> commentEditHistory) {
        this.commentEditHistory = commentEditHistory;
    }

    /**
     * Reads only the commentDeletedFlag key; getCommentDdeletedFlag is the accessor for the other
     * spelling.
     */
    public Integer getCommentDeletedFlag() {
        return commentDeletedFlag;
    }

    public void setCommentDeletedFlag(Integer commentDeletedFlag) {
        this.commentDeletedFlag = commentDeletedFlag;
    }

    public String getContentType() {
        return contentType;
    }

    public void setContentType(String contentType) {
        this.contentType = contentType;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    /**
     * Boxed Long that is null when _version_ is absent, so callers need a null check before
     * unboxing.
     */
    public Long getVersion() {
        return version;
    }

    public void setVersion(Long version) {
        this.version = version;
    }

    public String getRoot() {
        return root;
    }

    public void setRoot(String root) {
        this.root = root;
    }

    public String getReplyCreatedOn() {
        return replyCreatedOn;
    }

    public void setReplyCreatedOn(String replyCreatedOn) {
        this.replyCreatedOn = replyCreatedOn;
    }

    /**
     * Returns the stored list, which is null when the key was missing and empty for an empty JSON
     * array.
     */
    public List<UploadContent> getCommentUploadContents() {
        return commentUploadContents;
    }

    public void setCommentUploadContents(List<UploadContent> commentUploadContents) {
        this.commentUploadContents = commentUploadContents;
    }

    /**
     * Returns "" when the key was absent and null when it came as JSON null or a setter stored
     * null.
     */
    public String getCommentWebViewFlagStr() {
        return commentWebViewFlagStr;
    }

    /**
     * No null check here, so the empty-string default holds only until a caller stores null.
     */
    public void setCommentWebViewFlagStr(String commentWebViewFlagStr) {
        this.commentWebViewFlagStr = commentWebViewFlagStr;
    }

    public Integer getReplyThreadId() {
        return replyThreadId;
    }

    public void setReplyThreadId(Integer replyThreadId) {
        this.replyThreadId = replyThreadId;
    }

    public Integer getReplyPostId() {
        return replyPostId;
    }

    public void setReplyPostId(Integer replyPostId) {
        this.replyPostId = replyPostId;
    }

    public Integer getReplyDomainId() {
        return replyDomainId;
    }

    public void setReplyDomainId(Integer replyDomainId) {
        this.replyDomainId = replyDomainId;
    }

    public Integer getReplyDeletedFlag() {
        return replyDeletedFlag;
    }

    public void setReplyDeletedFlag(Integer replyDeletedFlag) {
        this.replyDeletedFlag = replyDeletedFlag;
    }

    public Integer getReplyParentPostId() {
        return replyParentPostId;
    }

    public void setReplyParentPostId(Integer replyParentPostId) {
        this.replyParentPostId = replyParentPostId;
    }

    public String getReplyContent() {
        return replyContent;
    }

    public void setReplyContent(String replyContent) {
        this.replyContent = replyContent;
    }

    public String getReplyContentWeb() {
        return replyContentWeb;
    }

    public void setReplyContentWeb(String replyContentWeb) {
        this.replyContentWeb = replyContentWeb;
    }

    public String getReplyPostType() {
        return replyPostType;
    }

    public void setReplyPostType(String replyPostType) {
        this.replyPostType = replyPostType;
    }

    public Integer getReplyCloseStatus() {
        return replyCloseStatus;
    }

    public void setReplyCloseStatus(Integer replyCloseStatus) {
        this.replyCloseStatus = replyCloseStatus;
    }

    public Integer getReplyPostStatus() {
        return replyPostStatus;
    }

    public void setReplyPostStatus(Integer replyPostStatus) {
        this.replyPostStatus = replyPostStatus;
    }

    public Integer getReplyUploadStatus() {
        return replyUploadStatus;
    }

    public void setReplyUploadStatus(Integer replyUploadStatus) {
        this.replyUploadStatus = replyUploadStatus;
    }

    public String getReplyPostStatusDesc() {
        return replyPostStatusDesc;
    }

    public void setReplyPostStatusDesc(String replyPostStatusDesc) {
        this.replyPostStatusDesc = replyPostStatusDesc;
    }

    public Integer getReplyPostStatusBy() {
        return replyPostStatusBy;
    }

    public void setReplyPostStatusBy(Integer replyPostStatusBy) {
        this.replyPostStatusBy = replyPostStatusBy;
    }

    public String getReplyPostStatusByEmail() {
        return replyPostStatusByEmail;
    }

    public void setReplyPostStatusByEmail(String replyPostStatusByEmail) {
        this.replyPostStatusByEmail = replyPostStatusByEmail;
    }

    public Integer getReplyUserId() {
        return replyUserId;
    }

    public void setReplyUserId(Integer replyUserId) {
        this.replyUserId = replyUserId;
    }

    public Integer getReplyAutoPostDeleteStatus() {
        return replyAutoPostDeleteStatus;
    }

    public void setReplyAutoPostDeleteStatus(Integer replyAutoPostDeleteStatus) {
        this.replyAutoPostDeleteStatus = replyAutoPostDeleteStatus;
    }

    public Integer getReplyAutoPostId() {
        return replyAutoPostId;
    }

    public void setReplyAutoPostId(Integer replyAutoPostId) {
        this.replyAutoPostId = replyAutoPostId;
    }

    public Integer getReplyIsAutoPostAccepted() {
        return replyIsAutoPostAccepted;
    }

    public void setReplyIsAutoPostAccepted(Integer replyIsAutoPostAccepted) {
        this.replyIsAutoPostAccepted = replyIsAutoPostAccepted;
    }

    public Integer getReplyAutoPostDomainId() {
        return replyAutoPostDomainId;
    }

    public void setReplyAutoPostDomainId(Integer replyAutoPostDomainId) {
        this.replyAutoPostDomainId = replyAutoPostDomainId;
    }

    public String getReplyNewthreadtypeselect() {
        return replyNewthreadtypeselect;
    }

    public void setReplyNewthreadtypeselect(String replyNewthreadtypeselect) {
        this.replyNewthreadtypeselect = replyNewthreadtypeselect;
    }

    public Integer getReplyLikeStatus() {
        return replyLikeStatus;
    }

    public void setReplyLikeStatus(Integer replyLikeStatus) {
        this.replyLikeStatus = replyLikeStatus;
    }

    public Integer getReplyPinStatus() {
        return replyPinStatus;
    }

    public void setReplyPinStatus(Integer replyPinStatus) {
        this.replyPinStatus = replyPinStatus;
    }

    public Integer getReplyFlagStatus() {
        return replyFlagStatus;
    }

    public void setReplyFlagStatus(Integer replyFlagStatus) {
        this.replyFlagStatus = replyFlagStatus;
    }

    public String getReplyUserManagerId() {
        return replyUserManagerId;
    }

    public void setReplyUserManagerId(String replyUserManagerId) {
        this.replyUserManagerId = replyUserManagerId;
    }

    public String getReplyAutopostThreadId() {
        return replyAutopostThreadId;
    }

    public void setReplyAutopostThreadId(String replyAutopostThreadId) {
        this.replyAutopostThreadId = replyAutopostThreadId;
    }

    public String getReplyAutopostThreadPostedBy() {
        return replyAutopostThreadPostedBy;
    }

    public void setReplyAutopostThreadPostedBy(String replyAutopostThreadPostedBy) {
        this.replyAutopostThreadPostedBy = replyAutopostThreadPostedBy;
    }

    public String getReplyAutoPostBulbAction() {
        return replyAutoPostBulbAction;
    }

    public void setReplyAutoPostBulbAction(String replyAutoPostBulbAction) {
        this.replyAutoPostBulbAction = replyAutoPostBulbAction;
    }

    public Integer getReplyFixColorbulbStatus() {
        return replyFixColorbulbStatus;
    }

    public void setReplyFixColorbulbStatus(Integer replyFixColorbulbStatus) {
        this.replyFixColorbulbStatus = replyFixColorbulbStatus;
    }

    public Integer getReplyHelpfulColorbulbStatus() {
        return replyHelpfulColorbulbStatus;
    }

    public void setReplyHelpfulColorbulbStatus(Integer replyHelpfulColorbulbStatus) {
        this.replyHelpfulColorbulbStatus = replyHelpfulColorbulbStatus;
    }

    public String getReplyBadgestatus() {
        return replyBadgestatus;
    }

    public void setReplyBadgestatus(String replyBadgestatus) {
        this.replyBadgestatus = replyBadgestatus;
    }

    public String getReplyBadgeImage() {
        return replyBadgeImage;
    }

    public void setReplyBadgeImage(String replyBadgeImage) {
        this.replyBadgeImage = replyBadgeImage;
    }

    public String getReplyUserName() {
        return replyUserName;
    }

    public void setReplyUserName(String replyUserName) {
        this.replyUserName = replyUserName;
    }

    public String getReplyProfileImage() {
        return replyProfileImage;
    }

    public void setReplyProfileImage(String replyProfileImage) {
        this.replyProfileImage = replyProfileImage;
    }

    public String getReplyUserRoleTitle() {
        return replyUserRoleTitle;
    }

    public void setReplyUserRoleTitle(String replyUserRoleTitle) {
        this.replyUserRoleTitle = replyUserRoleTitle;
    }

    public Integer getReplyEditUpdatedOnFlag() {
        return replyEditUpdatedOnFlag;
    }

    public void setReplyEditUpdatedOnFlag(Integer replyEditUpdatedOnFlag) {
        this.replyEditUpdatedOnFlag = replyEditUpdatedOnFlag;
    }

    public Integer getReplyIsEdited() {
        return replyIsEdited;
    }

    public void setReplyIsEdited(Integer replyIsEdited) {
        this.replyIsEdited = replyIsEdited;
    }

    public Integer getReplyUserAvailability() {
        return replyUserAvailability;
    }

    public void setReplyUserAvailability(Integer replyUserAvailability) {
        this.replyUserAvailability = replyUserAvailability;
    }

    public Integer getReplyBadgeTopUser() {
        return replyBadgeTopUser;
    }

    public void setReplyBadgeTopUser(Integer replyBadgeTopUser) {
        this.replyBadgeTopUser = replyBadgeTopUser;
    }

    public String getReplyUserEmail() {
        return replyUserEmail;
    }

    public void setReplyUserEmail(String replyUserEmail) {
        this.replyUserEmail = replyUserEmail;
    }

    public Integer getReplyLikeCount() {
        return replyLikeCount;
    }

    public void setReplyLikeCount(Integer replyLikeCount) {
        this.replyLikeCount = replyLikeCount;
    }

    public Integer getReplyPinCount() {
        return replyPinCount;
    }

    public void setReplyPinCount(Integer replyPinCount) {
        this.replyPinCount = replyPinCount;
    }

    /**
     * Returns the stored list without copying, so edits by the caller change what this object
     * holds.
     */
    public List<UploadContent> getReplyUploadContents() {
        return replyUploadContents;
    }

    public void setReplyUploadContents(List<UploadContent> replyUploadContents) {
        this.replyUploadContents = replyUploadContents;
    }

    /**
     * Null when replyEditHistory was absent; elements keep the loose types Gson picks for Object.
     */
    public List<Object> getReplyEditHistory() {
        return replyEditHistory;
    }

    public void setReplyEditHistory(List<Object> replyEditHistory) {
        this.replyEditHistory = replyEditHistory;
    }

    /**
     * Boxed, so null when the key was missing; unboxing it in arithmetic or an int comparison
     * throws NullPointerException.
     */
    public Integer getReplyId() {
        return replyId;
    }

    public void setReplyId(Integer replyId) {
        this.replyId = replyId;
    }

    /**
     * Same states as getCommentWebViewFlagStr: "" for a missing key, otherwise the parsed value,
     * including null.
     */
    public String getReplyWebViewFlagStr() {
        return replyWebViewFlagStr;
    }

    /**
     * Accepts null as well as any string, replacing the empty-string default with no check.
     */
    public void setReplyWebViewFlagStr(String replyWebViewFlagStr) {
        this.replyWebViewFlagStr = replyWebViewFlagStr;
    }

}
