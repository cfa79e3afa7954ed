/*
 * Gson builds one of these per user entry in the JSON, copying userId, firstLastname and
 * emailAddress into string fields that the getters and setters expose unchanged.
 */
package com.misarel.mahleforum.model.response.ThreadDetail;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A user of the account who can be tagged in a reply.
 */
public class UsersList {

    /**
     * Two entries can share a name, so telling users apart needs userId compared with equals, not
     * firstLastname.
     */
    @SerializedName("userId")
    @Expose
    private String userId;
    @SerializedName("firstLastname")
    @Expose
    private String firstLastname;
    @SerializedName("emailAddress")
    @Expose
    private String emailAddress;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getFirstLastname() {
        return firstLastname;
    }

    public void setFirstLastname(String firstLastname) {
        this.firstLastname = firstLastname;
    }

    public String getEmailAddress() {
        return emailAddress;
    }

    public void setEmailAddress(String emailAddress) {
        this.emailAddress = emailAddress;
    }
}
