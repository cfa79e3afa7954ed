package com.lorveno.multiple_media_picker.model;

import android.net.Uri;

/**
 * One picked (or compressed) media file: its file path, its content Uri as text, and the Uri itself.
 */
public class Attachment {
    private final String filePathUrl;
    private final String fileUri;
    private final Uri uri;

    public Attachment(String filePathUrl, String fileUri, Uri uri) {
        this.filePathUrl = filePathUrl;
        this.fileUri = fileUri;
        this.uri = uri;
    }

    public String getFilePathUrl() {
        return filePathUrl;
    }

    public String getFileUri() {
        return fileUri;
    }

    public Uri getUri() {
        return uri;
    }
}
