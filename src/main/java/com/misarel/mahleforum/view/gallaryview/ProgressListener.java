/*
 * Callback receiving the bytes read so far, the total length, and whether reading finished.
 */
package com.misarel.mahleforum.view.gallaryview;

interface ProgressListener {
    void update(long bytesRead, long contentLength, boolean done);
}
