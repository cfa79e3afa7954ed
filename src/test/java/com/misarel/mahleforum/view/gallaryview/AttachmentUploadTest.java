/*
 * Uploads a 10,000-byte file as an image attachment to thread 2 through a ProgressRequestBody,
 * then adds a link attachment with an empty file part. It reads the thread back the way the image
 * zoom does and checks the image's flag and caption, the link URL, and that the server's file URL
 * returns the same bytes. The server's base URL from BackendStandIn is written to
 * AppConfig.END_POINTS before any service is built. Progress percentages are collected in a list
 * that must start at 0 and end above 75, with onFinish called.
 */
package com.misarel.mahleforum.view.gallaryview;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.misarel.backend.BackendStandIn;
import com.misarel.mahleforum.model.response.ThreadAttachment.AttachmentStatus;
import com.misarel.mahleforum.network.ApiModuleService;
import com.misarel.mahleforum.network.AppConfig;
import com.misarel.mahleforum.network.IAPIServiceInterface;

import com.google.gson.Gson;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

/**
 * An attachment's upload as the thread screens send a post's files (a ProgressRequestBody in the "file" part)
 * against the backend stand-in, and the thread details the image zoom reads it back from.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class AttachmentUploadTest {

    @BeforeClass
    public static void startBackend() throws Exception {
        // Stored before the test builds its service, so both the calls and the file URL prefix
        // check use this server.
        AppConfig.END_POINTS = BackendStandIn.startForTests();
    }

    private static String upload(IAPIServiceInterface api, String threadId, String type, String caption,
                                 String linkUrl, MultipartBody.Part file) throws Exception {
        // Same upload with postId "0".
        return upload(api, threadId, "0", type, caption, linkUrl, file);
    }

    private static String upload(IAPIServiceInterface api, String threadId, String postId, String type, String caption,
                                 String linkUrl, MultipartBody.Part file) throws Exception {
        // Runs synchronously and returns the raw body text. Only post id, type, caption, link URL,
        // file part and thread id vary between calls; every other field is fixed.
        return api.attachmentUpload("dG9wZml4MTIz", "102", "1", postId, 2, "true", type, caption, "2", 1, linkUrl,
                1, 1, "", file, threadId, 0, "", "", "", "", 0, "", "", "", "", "", "", "", "", 0)
                .execute().body().string();
    }

    /**
     * A link attachment still sends a "file" part, here with an empty name and empty text content.
     */
    private static MultipartBody.Part noFile() {
        return MultipartBody.Part.createFormData("file", "", RequestBody.create(MediaType.parse("text/plain"), ""));
    }

    @Test
    public void uploadReportsProgressAndTheThreadListsTheFileAtTheServersUrl() throws Exception {
        IAPIServiceInterface api = ApiModuleService.provideApiService();
        // The cast wraps each index into a byte, so for example index 300 stores 44 (300 minus
        // 256). The pattern is varied enough that a shifted or truncated download fails the byte
        // comparison.
        byte[] bytes = new byte[10_000];
        for (int i = 0; i < bytes.length; i++) {
            bytes[i] = (byte) i;
        }
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "brake.jpg");
        Files.write(file.toPath(), bytes);
        List<Integer> progress = new ArrayList<>();
        // A one-element array, so the anonymous callback can set it while the local stays
        // effectively final.
        boolean[] finished = {false};
        ProgressRequestBody body = new ProgressRequestBody(file, new ProgressRequestBody.UploadCallbacks() {
            @Override
            public void onProgressUpdate(int percentage) {
                progress.add(percentage);
            }

            @Override
            public void onError() {
            }

            @Override
            public void onFinish() {
                finished[0] = true;
            }
        }, "image/jpeg");

        // The image upload's JSON body is parsed into AttachmentStatus with Gson for the status
        // and count checks.
        AttachmentStatus status = new Gson().fromJson(upload(api, "2", "image/jpeg", "Brake pads", "",
                MultipartBody.Part.createFormData("file", file.getName(), body)), AttachmentStatus.class);
        upload(api, "2", "link", "Service note", "https://example.test/note", noFile());
        // Runs anything queued on the main looper before the progress list and finish flag are
        // read.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("Success", status.getStatus());
        // The server reports one uploaded file for this call.
        assertEquals(Integer.valueOf(1), status.getData().getUploadCount());
        assertEquals(0, (int) progress.get(0));
        // The last percentage only has to be above 75, not exactly 100, and onFinish must have
        // fired.
        assertTrue(progress.get(progress.size() - 1) > 75 && finished[0]);

        // the image zoom's call: thread id, user id, domain id in that order
        JSONObject thread = new JSONObject(api.getUniqueThreadDetails("dG9wZml4MTIz", "2", "102", "1", "")
                .execute().body().string()).getJSONObject("data").getJSONArray("thread").getJSONObject(0);
        // Exactly one image: the link attachment is listed under "links", not "image".
        JSONArray images = thread.getJSONArray("image");
        assertEquals(1, images.length());
        assertEquals(1, images.getJSONObject(0).getInt("flag_id"));
        assertEquals("Brake pads", images.getJSONObject(0).getString("file_caption"));
        assertEquals("https://example.test/note", thread.getJSONArray("links").getJSONObject(0).getString("link_url"));
        String url = images.getJSONObject(0).getString("file_path");
        // The URL itself is the failure message, so a mismatch shows what the server returned.
        assertTrue(url, url.startsWith(AppConfig.END_POINTS) && url.endsWith("/brake.jpg"));
        // Downloads the served file with a plain OkHttpClient and compares it in full with what
        // was written.
        byte[] served = new OkHttpClient().newCall(new Request.Builder().url(url).build()).execute().body().bytes();
        assertArrayEquals(bytes, served);
    }
}
