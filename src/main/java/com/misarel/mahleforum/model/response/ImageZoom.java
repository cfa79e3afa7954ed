/*
 * Carries the tag, thread, domain, user and post ids, a flag id, a post image and a file path URL
 * for one item. It is Serializable, so it can be passed whole through Java serialization.
 */
package com.misarel.mahleforum.model.response;

import java.io.Serializable;

public class ImageZoom implements Serializable {
    String mTAG;
    String mThreadId;
    String mdomainId;

    public String getmTAG() {
        return mTAG;
    }

    public void setmTAG(String mTAG) {
        this.mTAG = mTAG;
    }

    public String getmThreadId() {
        return mThreadId;
    }

    public void setmThreadId(String mThreadId) {
        this.mThreadId = mThreadId;
    }

    public String getMdomainId() {
        return mdomainId;
    }

    /**
     * These setters are all lower case after set, unlike getMdomainId, so search for setmdomainid
     * and setmuserid when changing these fields.
     */
    public void setmdomainid(String mdomainId) {
        this.mdomainId = mdomainId;
    }

    public String getMuserId() {
        return muserId;
    }

    public void setmuserid(String muserId) {
        this.muserId = muserId;
    }

    /**
     * Fields declared below the accessors are still ordinary instance fields; mFlageId defaults to
     * 0 and the strings to null.
     */
    String muserId;
    String mPostId;
    int mFlageId;
    String mPostImage;
    String mFilePathUrl;

    public String getmPostId() {
        return mPostId;
    }

    public void setmPostId(String mPostId) {
        this.mPostId = mPostId;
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
}
