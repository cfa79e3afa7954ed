/*
 * Maps one entry of a metrics list from JSON via Gson, binding each snake_case key in
 * @SerializedName to a camelCase field and marking it with @Expose. Every field is a String except
 * subForumCount, mainAccess and repairAccess, which are held as Integer; an absent key leaves any
 * field null. The getters and setters only read and write these fields, and Gson does not go
 * through them when parsing.
 */
package com.misarel.mahleforum.model.response.metricsUpdateTVS;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class MetricsTvsDatum {

    /**
     * Gson takes the key from the annotation, so renaming the field leaves parsing unchanged,
     * while editing the string changes which key fills it.
     */
    @SerializedName("section_name")
    @Expose
    private String sectionName;
    @SerializedName("sub_cat_name")
    @Expose
    private String subCatName;
    @SerializedName("cat_caption")
    @Expose
    private String catCaption;
    @SerializedName("slug")
    @Expose
    private String slug;
    @SerializedName("toggle_id")
    @Expose
    private String toggleId;
    @SerializedName("toggle_class")
    @Expose
    private String toggleClass;
    @SerializedName("toggle_forum")
    @Expose
    private String toggleForum;
    /**
     * Typed String, so Gson stores a JSON number or boolean given here as its text rather than
     * failing.
     */
    @SerializedName("forum_img_flag")
    @Expose
    private String forumImgFlag;
    @SerializedName("type")
    @Expose
    private String type;
    @SerializedName("forum_img")
    @Expose
    private String forumImg;
    @SerializedName("forum_image_bg")
    @Expose
    private String forumImageBg;
    @SerializedName("view_items")
    @Expose
    private String viewItems;
    @SerializedName("class_viewitem")
    @Expose
    private String classViewitem;
    @SerializedName("threadspage_icon")
    @Expose
    private String threadspageIcon;
    @SerializedName("main_bg_forum")
    @Expose
    private String mainBgForum;
    @SerializedName("new_cat_names")
    @Expose
    private String newCatNames;
    /**
     * Integer, so a missing key stays null; a value that is not an integer, such as 2.5 or text,
     * makes Gson throw JsonSyntaxException for the whole parse.
     */
    @SerializedName("sub_forum_count")
    @Expose
    private Integer subForumCount;
    /**
     * Same Integer handling as subForumCount; a caller that unboxes it to int must check for null
     * first, or an absent key throws NullPointerException.
     */
    @SerializedName("main_access")
    @Expose
    private Integer mainAccess;
    @SerializedName("repair_access")
    @Expose
    private Integer repairAccess;


    /**
     * Returns null when main_access was missing from the JSON.
     */
    public Integer getMainAccess() {
        return mainAccess;
    }

    public void setMainAccess(Integer mainAccess) {
        this.mainAccess = mainAccess;
    }

    public Integer getRepairAccess() {
        return repairAccess;
    }

    public void setRepairAccess(Integer repairAccess) {
        this.repairAccess = repairAccess;
    }


    /**
     * The accessors from here on follow a different order than the field declarations, which has
     * no effect on parsing.
     */
    public String getSectionName() {
        return sectionName;
    }

    public void setSectionName(String sectionName) {
        this.sectionName = sectionName;
    }

    public String getSubCatName() {
        return subCatName;
    }

    public void setSubCatName(String subCatName) {
        this.subCatName = subCatName;
    }

    public String getSlug() {
        return slug;
    }

    public void setSlug(String slug) {
        this.slug = slug;
    }

    public String getCatCaption() {
        return catCaption;
    }

    public void setCatCaption(String catCaption) {
        this.catCaption = catCaption;
    }


    public String getToggleClass() {
        return toggleClass;
    }

    public void setToggleClass(String toggleClass) {
        this.toggleClass = toggleClass;
    }

    public String getToggleId() {
        return toggleId;
    }

    public void setToggleId(String toggleId) {
        this.toggleId = toggleId;
    }

    public String getToggleForum() {
        return toggleForum;
    }

    public void setToggleForum(String toggleForum) {
        this.toggleForum = toggleForum;
    }

    public String getForumImgFlag() {
        return forumImgFlag;
    }

    public void setForumImgFlag(String forumImgFlag) {
        this.forumImgFlag = forumImgFlag;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getForumImg() {
        return forumImg;
    }

    public void setForumImg(String forumImg) {
        this.forumImg = forumImg;
    }


    public String getForumImageBg() {
        return forumImageBg;
    }

    public void setForumImageBg(String forumImageBg) {
        this.forumImageBg = forumImageBg;
    }

    public String getViewItems() {
        return viewItems;
    }

    public void setViewItems(String viewItems) {
        this.viewItems = viewItems;
    }

    public String getClassViewitem() {
        return classViewitem;
    }

    public void setClassViewitem(String classViewitem) {
        this.classViewitem = classViewitem;
    }

    public String getThreadspageIcon() {
        return threadspageIcon;
    }

    public void setThreadspageIcon(String threadspageIcon) {
        this.threadspageIcon = threadspageIcon;
    }

    public String getMainBgForum() {
        return mainBgForum;
    }

    public void setMainBgForum(String mainBgForum) {
        this.mainBgForum = mainBgForum;
    }

    public String getNewCatNames() {
        return newCatNames;
    }

    public void setNewCatNames(String newCatNames) {
        this.newCatNames = newCatNames;
    }

    /**
     * Returns the parsed count, or null when sub_forum_count was absent.
     */
    public Integer getSubForumCount() {
        return subForumCount;
    }

    public void setSubForumCount(Integer subForumCount) {
        this.subForumCount = subForumCount;
    }

}
