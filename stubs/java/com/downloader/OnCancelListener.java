// Stand-in for PRDownloader's OnCancelListener (com.downloader), not served by any registry.
package com.downloader;

public interface OnCancelListener {
    void onCancel();
}
