/*
 * Holds one sub-category entry that Gson fills from JSON: an id, names, access values, thread and
 * reply counts and image paths, plus two boolean flags. Only the first nine fields carry @Expose.
 * If the Gson instance is built with excludeFieldsWithoutExposeAnnotation, forum_img_hover,
 * sub_forum_id_name and both flags are skipped during parsing and keep their defaults (null or
 * false). New_Thread_Type_Datum holds a list of these under its sub_cat key.
 */
package com.misarel.mahleforum.model.response.New_Thread_Category;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class New_Thread_Sub_Category {

    @SerializedName("sub_cat_id")
    @Expose
    private String subCatId;
    @SerializedName("sub_section_name")
    @Expose
    private String subSectionName;
    @SerializedName("sub_slug_cat_name")
    @Expose
    private String subSlugCatName;
    /**
     * create_access is a String while read_access is an Integer. Gson reads a JSON number into the
     * String as its text, so 1 becomes "1" and must be compared as text.
     */
    @SerializedName("create_access")
    @Expose
    private String createAccess;
    @SerializedName("read_access")
    @Expose
    private Integer readAccess;
    @SerializedName("thread_count")
    @Expose
    private Integer threadCount;
    @SerializedName("reply_count")
    @Expose
    private Integer replyCount;
    @SerializedName("thread_details")
    @Expose
    private Integer threadDetails;
    @SerializedName("forum_img")
    @Expose
    private String forumImg;
    private boolean radio_Click;
    @SerializedName("forum_img_hover")
    private String forum_img_hover;
    /**
     * Explicitly false, the same as the boolean default. No key is declared for it, so Gson would
     * match it only under isItemClicked.
     */
    private boolean isItemClicked = false;

    @SerializedName("sub_forum_id_name")
    private String sub_forum_id_name;

    public String getSub_forum_id_name() {
        return sub_forum_id_name;
    }

    public void setSub_forum_id_name(String sub_forum_id_name) {
        this.sub_forum_id_name = sub_forum_id_name;
    }

    public String getForum_img_hover() {
        return forum_img_hover;
    }

    public void setForum_img_hover(String forum_img_hover) {
        this.forum_img_hover = forum_img_hover;
    }

    public boolean isItemClicked() {
        return isItemClicked;
    }

    public void setItemClicked(boolean itemClicked) {
        isItemClicked = itemClicked;
    }

    public boolean isRadio_Click() {
        return radio_Click;
    }

    public void setRadio_Click(boolean radio_Click) {
        this.radio_Click = radio_Click;
    }

    public String getForumImg() {
        return forumImg;
    }

    public void setForumImg(String forumImg) {
        this.forumImg = forumImg;
    }


    public Integer getThreadCount() {
        return threadCount;
    }

    public void setThreadCount(Integer threadCount) {
        this.threadCount = threadCount;
    }

    public Integer getReplyCount() {
        return replyCount;
    }

    public void setReplyCount(Integer replyCount) {
        this.replyCount = replyCount;
    }

    public Integer getThreadDetails() {
        return threadDetails;
    }

    public void setThreadDetails(Integer threadDetails) {
        this.threadDetails = threadDetails;
    }

    public String getCreateAccess() {
        return createAccess;
    }

    public void setCreateAccess(String createAccess) {
        this.createAccess = createAccess;
    }

    public Integer getReadAccess() {
        return readAccess;
    }

    public void setReadAccess(Integer readAccess) {
        this.readAccess = readAccess;
    }


    public String getSubSectionName() {
        return subSectionName;
    }

    public void setSubSectionName(String subSectionName) {
        this.subSectionName = subSectionName;
    }

    public String getSubSlugCatName() {
        return subSlugCatName;
    }

    public void setSubSlugCatName(String subSlugCatName) {
        this.subSlugCatName = subSlugCatName;
    }

    public String getSubCatId() {
        return subCatId;
    }

    public void setSubCatId(String subCatId) {
        this.subCatId = subCatId;
    }
}
