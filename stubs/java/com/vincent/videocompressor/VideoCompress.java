// Stand-in for VideoCompressor's VideoCompress (com.vincent.videocompressor), not served by any registry.
// It writes the video to the destination on a worker thread and reports on the main thread; it does not
// re-encode, so the output has the source's size and quality.
package com.vincent.videocompressor;

import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

public class VideoCompress {

    public interface CompressListener {
        void onStart();

        void onSuccess();

        void onFail();

        void onProgress(float percent);
    }

    public static void compressVideoMedium(String srcPath, String destPath, CompressListener listener) {
        Handler main = new Handler(Looper.getMainLooper());
        listener.onStart();
        new Thread(() -> {
            File src = new File(srcPath);
            File dest = new File(destPath);
            if (dest.getParentFile() != null) dest.getParentFile().mkdirs();
            try (InputStream in = new FileInputStream(src); OutputStream out = new FileOutputStream(dest)) {
                long total = Math.max(1, src.length()), done = 0;
                byte[] buffer = new byte[64 * 1024];
                int n;
                while ((n = in.read(buffer)) > 0) {
                    out.write(buffer, 0, n);
                    done += n;
                    float percent = done * 100f / total;
                    main.post(() -> listener.onProgress(percent));
                }
            } catch (Exception e) {
                dest.delete();
                main.post(listener::onFail);
                return;
            }
            main.post(listener::onSuccess);
        }).start();
    }
}
