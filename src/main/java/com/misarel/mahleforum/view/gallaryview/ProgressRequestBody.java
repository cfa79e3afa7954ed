/*
 * Streams a file as an OkHttp request body in 2048-byte chunks and posts progress to the main
 * thread. contentLength reports the file size up front. writeTo posts a ProgressUpdater with the
 * bytes written so far before each chunk. It then posts onFinish after the loop, or posts onError
 * and rethrows on an IOException.
 */
package com.misarel.mahleforum.view.gallaryview;

import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okio.BufferedSink;

/**
 * A file request body that tells its listener, on the main thread, how much of the file has been
 * written: the percentage before each chunk, onFinish once the whole file is written and onError
 * when reading or writing fails.
 */
public class ProgressRequestBody extends RequestBody {

    private static final int DEFAULT_BUFFER_SIZE = 2048;

    private final File mFile;
    private final UploadCallbacks mListener;
    private final String mContentType;

    public interface UploadCallbacks {
        void onProgressUpdate(int percentage);

        void onError();

        void onFinish();
    }

    public ProgressRequestBody(final File file, final UploadCallbacks listener, final String contentType) {
        mFile = file;
        mListener = listener;
        mContentType = contentType;
    }

    @Override
    public MediaType contentType() {
        return MediaType.parse(mContentType == null ? "" : mContentType);
    }

    @Override
    public long contentLength() {
        return mFile.length();
    }

    @Override
    public void writeTo(BufferedSink sink) throws IOException {
        long fileLength = mFile.length();
        byte[] buffer = new byte[DEFAULT_BUFFER_SIZE];
        Handler handler = new Handler(Looper.getMainLooper());
        long uploaded = 0;
        try (FileInputStream in = new FileInputStream(mFile)) {
            int read;
            while ((read = in.read(buffer)) != -1) {
                // The percentage is posted before the chunk is counted, so a 5000-byte file
                // reports 0, 40 and 81 for chunks of 2048, 2048 and 904; onFinish follows.
                handler.post(new ProgressUpdater(uploaded, fileLength));
                uploaded += read;
                sink.write(buffer, 0, read);
            }
        } catch (IOException e) {
            // The listener hears of the error on the main thread, and rethrowing lets OkHttp fail
            // the call.
            handler.post(mListener::onError);
            throw e;
        }
        handler.post(mListener::onFinish);
    }

    private class ProgressUpdater implements Runnable {
        private final long mUploaded;
        private final long mTotal;

        ProgressUpdater(long uploaded, long total) {
            mUploaded = uploaded;
            mTotal = total;
        }

        @Override
        public void run() {
            // The multiplication by 100 comes before the long division, so 2048 of 5000 gives 40
            // rather than 0.
            mListener.onProgressUpdate((int) (100 * mUploaded / mTotal));
        }
    }
}
