// Stand-in for PRDownloader (com.downloader), not served by any registry. A download runs on its own thread
// over HttpURLConnection, writes dirPath/fileName and reports start, progress, completion, errors and
// cancellation on the main thread.
package com.downloader;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

public final class PRDownloader {
    private static PRDownloaderConfig config = PRDownloaderConfig.newBuilder().build();
    private static final AtomicInteger nextId = new AtomicInteger(1);
    private static final Map<Integer, DownloadRequest> running = new ConcurrentHashMap<>();
    private static final Handler main = new Handler(Looper.getMainLooper());

    private PRDownloader() {
    }

    public static void initialize(Context context) {
        initialize(context, PRDownloaderConfig.newBuilder().build());
    }

    public static void initialize(Context context, PRDownloaderConfig downloaderConfig) {
        config = downloaderConfig;
    }

    public static DownloadRequestBuilder download(String url, String dirPath, String fileName) {
        return new DownloadRequestBuilder(url, dirPath, fileName);
    }

    public static void cancel(int downloadId) {
        DownloadRequest request = running.get(downloadId);
        if (request != null) request.cancelled = true;
    }

    public static class DownloadRequestBuilder {
        private final String url, dirPath, fileName;

        DownloadRequestBuilder(String url, String dirPath, String fileName) {
            this.url = url;
            this.dirPath = dirPath;
            this.fileName = fileName;
        }

        public DownloadRequest build() {
            return new DownloadRequest(url, dirPath, fileName);
        }
    }

    public static class DownloadRequest {
        private final String url, dirPath, fileName;
        private OnStartOrResumeListener onStartOrResume;
        private OnPauseListener onPause;
        private OnCancelListener onCancel;
        private OnProgressListener onProgress;
        volatile boolean cancelled;

        DownloadRequest(String url, String dirPath, String fileName) {
            this.url = url;
            this.dirPath = dirPath;
            this.fileName = fileName;
        }

        public DownloadRequest setOnStartOrResumeListener(OnStartOrResumeListener listener) {
            onStartOrResume = listener;
            return this;
        }

        /**
         * The pause listener is stored but never called, since this stub has no pause or resume,
         * unlike PRDownloader, which can pause and resume a download by its id.
         */
        public DownloadRequest setOnPauseListener(OnPauseListener listener) {
            onPause = listener;
            return this;
        }

        public DownloadRequest setOnCancelListener(OnCancelListener listener) {
            onCancel = listener;
            return this;
        }

        public DownloadRequest setOnProgressListener(OnProgressListener listener) {
            onProgress = listener;
            return this;
        }

        public int start(OnDownloadListener listener) {
            int id = nextId.getAndIncrement();
            running.put(id, this);
            int connectTimeout = config.connectTimeout, readTimeout = config.readTimeout;
            new Thread(() -> {
                if (onStartOrResume != null) main.post(onStartOrResume::onStartOrResume);
                File file = new File(dirPath, fileName);
                HttpURLConnection connection = null;
                try {
                    connection = (HttpURLConnection) new URL(url).openConnection();
                    connection.setConnectTimeout(connectTimeout);
                    connection.setReadTimeout(readTimeout);
                    int code = connection.getResponseCode();
                    if (code >= 400) {
                        Error error = new Error(true, false, "HTTP " + code);
                        main.post(() -> listener.onError(error));
                        return;
                    }
                    long total = connection.getContentLengthLong();
                    file.getParentFile().mkdirs();
                    try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(file)) {
                        byte[] buffer = new byte[16 * 1024];
                        long done = 0;
                        int n;
                        while ((n = in.read(buffer)) > 0) {
                            if (cancelled) break;
                            out.write(buffer, 0, n);
                            done += n;
                            Progress progress = new Progress(done, total);
                            if (onProgress != null) main.post(() -> onProgress.onProgress(progress));
                        }
                    }
                    if (cancelled) {
                        file.delete();
                        if (onCancel != null) main.post(onCancel::onCancel);
                    } else {
                        main.post(listener::onDownloadComplete);
                    }
                } catch (Exception e) {
                    Error error = new Error(false, true, String.valueOf(e));
                    main.post(() -> listener.onError(error));
                } finally {
                    if (connection != null) connection.disconnect();
                    running.remove(id);
                }
            }).start();
            return id;
        }
    }
}
