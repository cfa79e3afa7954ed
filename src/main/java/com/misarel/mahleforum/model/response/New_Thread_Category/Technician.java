/*
 * Holds one technician's id, name, phone number, profile image string and editAccess, filled by
 * Gson from keys of the same names. Serializable lets a whole object go through Java
 * serialization, for example into a Bundle, and every field is a String or Integer, both of which
 * are serializable.
 */
package com.misarel.mahleforum.model.response.New_Thread_Category;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * The technician a thread is raised for; editAccess 1 marks one the user entered and may edit.
 */
public class Technician implements Serializable {

    /**
     * No serialVersionUID is declared, so Java derives one from the class shape. Adding or
     * removing a field changes it, and a copy written before such a change then fails to read.
     */
    @SerializedName("id")
    @Expose
    private String id;
    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("phoneNo")
    @Expose
    private String phoneNo;
    @SerializedName("profileImg")
    @Expose
    private String profileImg;
    @SerializedName("editAccess")
    @Expose
    private Integer editAccess;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPhoneNo() {
        return phoneNo;
    }

    public void setPhoneNo(String phoneNo) {
        this.phoneNo = phoneNo;
    }

    public String getProfileImg() {
        return profileImg;
    }

    public void setProfileImg(String profileImg) {
        this.profileImg = profileImg;
    }

    public Integer getEditAccess() {
        return editAccess;
    }

    public void setEditAccess(Integer editAccess) {
        this.editAccess = editAccess;
    }
}
