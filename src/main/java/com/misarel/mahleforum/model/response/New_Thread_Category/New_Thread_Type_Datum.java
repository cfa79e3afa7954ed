/*
 * Holds one top-level forum section that Gson fills from JSON: names, a slug, access values,
 * toggle and view settings, several image paths, and the list of New_Thread_Sub_Category entries
 * under sub_cat. Every field is bound only by @SerializedName and none carries @Expose, so a Gson
 * instance built with excludeFieldsWithoutExposeAnnotation would leave all of them null. Some
 * field names are camelCase and others are spelled like their keys (forum_img_hover,
 * sub_section_name, sub_forum_id_name, forum_img_white), and the accessor names follow the field
 * spelling.
 */
package com.misarel.mahleforum.model.response.New_Thread_Category;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class New_Thread_Type_Datum {

    @SerializedName("section_name")
    private String sectionName;
    @SerializedName("sub_cat_name")
    private String subCatName;
    /**
     * Access values are boxed Integers, so an absent key leaves null, and a test such as
     * getMainAccess() == 1 then throws NullPointerException. The same applies to repairAccess.
     */
    @SerializedName("main_access")
    private Integer mainAccess;
    @SerializedName("repair_access")
    private Integer repairAccess;
    @SerializedName("slug")
    private String slug;
    @SerializedName("cat_caption")
    private String catCaption;
    @SerializedName("toggle_class")
    private String toggleClass;
    @SerializedName("toggle_id")
    private String toggleId;
    @SerializedName("toggle_forum")
    private String toggleForum;

    /**
     * Kept as the raw string from the JSON; nothing here converts it to a boolean, so callers
     * compare its text.
     */
    @SerializedName("forum_img_flag")
    private String forumImgFlag;

    @SerializedName("type")
    private String type;

    /**
     * One of several separate image paths for this section (plain, background, inactive, hover,
     * white). Nothing here falls back from one to another when a key is absent.
     */
    @SerializedName("forum_img")
    private String forumImg;
    @SerializedName("forum_image_bg")
    private String forumImageBg;
    @SerializedName("view_items")
    private String viewItems;
    @SerializedName("class_viewitem")
    private String classViewitem;
    /**
     * Declared as Object, so Gson builds whatever the JSON holds: a String, a Double for any
     * number, a Boolean, a List for an array, a LinkedTreeMap for an object, or null. Callers must
     * check the type before casting.
     */
    @SerializedName("threadspage_icon")
    private Object threadspageIcon;
    @SerializedName("main_bg_forum")
    private String mainBgForum;
    @SerializedName("new_cat_names")
    private String newCatNames;

    @SerializedName("forum_img_inactive")
    private String forumImgInactive;

    @SerializedName("forum_img_hover")
    private String forum_img_hover;

    /**
     * These keys are also declared in New_Thread_Sub_Category. Each class reads them independently
     * from its own JSON object, so a section's values and its sub-categories' values can differ.
     */
    @SerializedName("sub_section_name")
    private String sub_section_name;

    @SerializedName("sub_forum_id_name")
    private String sub_forum_id_name;

    @SerializedName("forum_img_white")
    private String forum_img_white;


    public String getForum_img_white() {
        return forum_img_white;
    }

    public void setForum_img_white(String forum_img_white) {
        this.forum_img_white = forum_img_white;
    }

    public String getSub_forum_id_name() {
        return sub_forum_id_name;
    }

    public void setSub_forum_id_name(String sub_forum_id_name) {
        this.sub_forum_id_name = sub_forum_id_name;
    }

    public String getSub_section_name() {
        return sub_section_name;
    }

    public void setSub_section_name(String sub_section_name) {
        this.sub_section_name = sub_section_name;
    }

    public String getForumImgInactive() {
        return forumImgInactive;
    }

    public void setForumImgInactive(String forumImgInactive) {
        this.forumImgInactive = forumImgInactive;
    }

    public String getForum_img_hover() {
        return forum_img_hover;
    }

    public void setForum_img_hover(String forum_img_hover) {
        this.forum_img_hover = forum_img_hover;
    }

    /**
     * Declared after the accessors but parsed like any other field. Gson builds each element as a
     * New_Thread_Sub_Category from the list's generic type, and leaves the field null, not empty,
     * when sub_cat is absent, so callers must null-check before iterating.
     */
    @SerializedName("sub_cat")
    private List<New_Thread_Sub_Category> subCat = null;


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

    public Object getThreadspageIcon() {
        return threadspageIcon;
    }

    public void setThreadspageIcon(Object threadspageIcon) {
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
     * Returns the field itself, so changes made through the returned list alter this object's
     * sub-categories.
     */
    public List<New_Thread_Sub_Category> getSubCat() {
        return subCat;
    }

    public void setSubCat(List<New_Thread_Sub_Category> subCat) {
        this.subCat = subCat;
    }
}
