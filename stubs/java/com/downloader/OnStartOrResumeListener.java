// Stand-in for PRDownloader's OnStartOrResumeListener (com.downloader), not served by any registry.
package com.downloader;

public interface OnStartOrResumeListener {
    void onStartOrResume();
}
