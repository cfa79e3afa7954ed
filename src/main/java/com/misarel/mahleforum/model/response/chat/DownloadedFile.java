/*
 * Records one chat file's download state: title, local location, MIME type, total and received
 * sizes, a done flag and the source URL. It can be built empty and filled through setters, as Gson
 * does, or through the six-argument constructor.
 */
package com.misarel.mahleforum.model.response.chat;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A chat file known to the download manager: where it is stored, its type, how much of it has
 * arrived and the URL it is downloaded from (downLoadUri).
 */
public class DownloadedFile {

    @SerializedName("title")
    @Expose
    private String title;
    @SerializedName("localUri")
    @Expose
    private String localUri;
    @SerializedName("mimeType")
    @Expose
    private String mimeType;
    /**
     * Both sizes are primitives, so a missing key leaves 0; a progress fraction must guard against
     * a totalSize of 0, and 512 received of 2048 gives 0.25 when divided as doubles but 0 under
     * long division.
     */
    @SerializedName("totalSize")
    @Expose
    private long totalSize;
    @SerializedName("downloadedSizeSoFar")
    @Expose
    private long downloadedSizeSoFar;
    /**
     * isDownloaded is a separate flag, not worked out from the sizes; nothing here keeps it in
     * step with downloadedSizeSoFar reaching totalSize.
     */
    @SerializedName("isDownloaded")
    @Expose
    private boolean isDownloaded;
    @SerializedName("downLoadUri")
    @Expose
    private String downLoadUri;

    /**
     * Leaves every field at its default: null strings, 0 sizes and a false flag.
     */
    public DownloadedFile() {
    }

    /**
     * Sets every field except downLoadUri, which stays null until setDownLoadUri is called.
     */
    public DownloadedFile(String title, String localUri, String mimeType, long totalSize, long downloadedSizeSoFar, boolean isDownloaded) {
        this.title = title;
        this.localUri = localUri;
        this.mimeType = mimeType;
        this.totalSize = totalSize;
        this.downloadedSizeSoFar = downloadedSizeSoFar;
        this.isDownloaded = isDownloaded;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getLocalUri() {
        return localUri;
    }

    public void setLocalUri(String localUri) {
        this.localUri = localUri;
    }

    public String getMimeType() {
        return mimeType;
    }

    public void setMimeType(String mimeType) {
        this.mimeType = mimeType;
    }

    public long getTotalSize() {
        return totalSize;
    }

    public void setTotalSize(long totalSize) {
        this.totalSize = totalSize;
    }

    public long getDownloadedSizeSoFar() {
        return downloadedSizeSoFar;
    }

    public void setDownloadedSizeSoFar(long downloadedSizeSoFar) {
        this.downloadedSizeSoFar = downloadedSizeSoFar;
    }

    public boolean isDownloaded() {
        return isDownloaded;
    }

    public void setDownloaded(boolean isDownloaded) {
        this.isDownloaded = isDownloaded;
    }

    public String getDownLoadUri() {
        return downLoadUri;
    }

    public void setDownLoadUri(String downLoadUri) {
        this.downLoadUri = downLoadUri;
    }
}
