/*
 * Carries a resource id, domain id, user id, flag id, post image and file path URL, and is
 * Serializable so the whole object can go through Java serialization. Fields are package-private
 * and partly declared after the accessors that use them, which Java allows; mFlageId defaults to 0
 * and the strings to null.
 */
package com.misarel.mahleforum.model.response;

import java.io.Serializable;

public class Tech_Data_Zoom implements Serializable {
    String mResourceId;

    String mdomainId;

    public String getMdomainId() {
        return mdomainId;
    }

    public void setMdomainId(String mdomainId) {
        this.mdomainId = mdomainId;
    }

    public String getMuserId() {
        return muserId;
    }

    public void setMuserId(String muserId) {
        this.muserId = muserId;
    }

    String muserId;

    public String getmResourceId() {
        return mResourceId;
    }

    public void setmResourceId(String mResourceId) {
        this.mResourceId = mResourceId;
    }

    public int getmFlageId() {
        return mFlageId;
    }

    public void setmFlageId(int mFlageId) {
        this.mFlageId = mFlageId;
    }

    public String getmPostImage() {
        return mPostImage;
    }

    public void setmPostImage(String mPostImage) {
        this.mPostImage = mPostImage;
    }

    public String getmFilePathUrl() {
        return mFilePathUrl;
    }

    public void setmFilePathUrl(String mFilePathUrl) {
        this.mFilePathUrl = mFilePathUrl;
    }

    int mFlageId;
    String mPostImage;
    String mFilePathUrl;
}
