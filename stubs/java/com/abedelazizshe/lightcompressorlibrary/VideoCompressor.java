// Stand-in for LightCompressor's VideoCompressor (com.abedelazizshe.lightcompressorlibrary), not served by any
// registry. It writes the video to the destination on a worker thread, reporting progress; it does not
// re-encode, so the output has the source's size and quality.
package com.abedelazizshe.lightcompressorlibrary;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

public final class VideoCompressor {
    public static final VideoCompressor INSTANCE = new VideoCompressor();

    private VideoCompressor() {
    }

    public static void start(String srcPath, String destPath, CompressionListener listener, VideoQuality quality,
                             boolean isMinBitRateEnabled, boolean keepOriginalResolution) {
        new Thread(() -> {
            listener.onStart();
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
                    listener.onProgress(done * 100f / total);
                }
            } catch (Exception e) {
                dest.delete();
                listener.onFailure(String.valueOf(e.getMessage()));
                return;
            }
            listener.onSuccess();
        }).start();
    }
}
