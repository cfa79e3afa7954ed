/*
 * Maps one role entry from JSON onto an id, a name and a description, all strings.
 */
package com.misarel.mahleforum.model.response.login;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Role {

    /**
     * Same JSON key as LoginSSOResponse.roleId and also a String there, so the two can be compared
     * as text.
     */
    @SerializedName("roleId")
    @Expose
    private String roleId;
    @SerializedName("roleName")
    @Expose
    private String roleName;
    @SerializedName("description")
    @Expose
    private String description;

    public String getRoleId() {
        return roleId;
    }

    public void setRoleId(String roleId) {
        this.roleId = roleId;
    }

    public String getRoleName() {
        return roleName;
    }

    public void setRoleName(String roleName) {
        this.roleName = roleName;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }
}
