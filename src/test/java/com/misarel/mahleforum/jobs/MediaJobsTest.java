/*
 * Drives a thread's attachments end to end under Robolectric. Each test seeds the backend object
 * with a thread row and media rows, signs in, launches MainActivity and starts
 * ThreadDetailsImageZoomFragment with an ImageZoom extra. thread and attach share the backend's
 * tables and stored bytes, and attach is called only when thread returns true, so a thread already
 * present gets no duplicate rows. zoom, page and openDocument build on each other: zoom yields the
 * screen, page waits until a ViewPager2 child is laid out, and openDocument taps that child and
 * returns the next WebViewActivity.
 */
package com.misarel.mahleforum.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.exoplayer2.ui.PlayerView;
import com.google.gson.JsonObject;
import com.misarel.backend.BackendStandIn;
import com.misarel.mahleforum.AppStart;
import com.misarel.mahleforum.R;
import com.misarel.mahleforum.StartApplication;
import com.misarel.mahleforum.model.response.ImageZoom;
import com.misarel.mahleforum.root.MahleApplication;
import com.misarel.mahleforum.view.activity.MainActivity;
import com.misarel.mahleforum.view.activity.WebViewActivity;
import com.misarel.mahleforum.view.gallaryview.ThreadDetailsImageZoomFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/** Viewing and downloading a thread's attachments (image zoom, paging, the video player, a document in the web view), from the program's start. */
@RunWith(RobolectricTestRunner.class)
@Config(application = StartApplication.class)
public class MediaJobsTest {

    /** A file of the thread's own post, as threadpost/Attachmentupload keeps it. */
    private static void attach(BackendStandIn backend, String threadId, int id, String name, int flag, String caption,
                               String content, String size) {
        // The stored key and the file_path agree: id 9603 with squeal.mp4 gives key
        // "media/9603/squeal.mp4", and file_path is backend.url() plus that key, so the URL the
        // app fetches resolves to these bytes.
        String path = "media/" + id + "/" + name;
        backend.stored.put(path, content.getBytes(StandardCharsets.UTF_8));
        JsonObject media = new JsonObject();
        media.addProperty("mediaId", id);
        media.addProperty("threadId", threadId);
        // postId equals threadId here, as thread() also sets it, which ties the file to the
        // thread's own post.
        media.addProperty("postId", threadId);
        media.addProperty("flag_id", flag);
        media.addProperty("file_id", String.valueOf(id));
        media.addProperty("file_name", name);
        media.addProperty("file_caption", caption);
        media.addProperty("file_size", size);
        media.addProperty("file_path", backend.url() + path);
        media.addProperty("poster_image", "");
        backend.table("media").add(media);
    }

    /** A thread (in a domain of its own) whose post carries files; false when an earlier test added it. */
    private static boolean thread(BackendStandIn backend, int threadId) {
        // A thread already in the table means the test ran earlier against the same backend, so
        // callers skip re-adding its attachments.
        if (backend.find("threads", "threadId", String.valueOf(threadId)) != null) return false;
        // Thread "6" is the template; deepCopy keeps the edits below from changing that row in the
        // table.
        JsonObject thread = backend.find("threads", "threadId", "6").deepCopy();
        thread.addProperty("threadId", threadId);
        thread.addProperty("postId", threadId);
        thread.addProperty("domainId", "96");
        backend.table("threads").add(thread);
        return true;
    }

    /** ThreadDetailsFragment's tap on the thread's attachment at that position. */
    private static ThreadDetailsImageZoomFragment zoom(String threadId, int position) throws Exception {
        AppStart.signIn("ben@northgarage.test");
        MainActivity main = AppStart.launch();
        ImageZoom zoom = new ImageZoom();
        zoom.setmTAG("thread");
        zoom.setmThreadId(threadId);
        zoom.setmuserid("102");
        zoom.setmdomainid("1");
        // Only the ImageZoom under "MyClass" and the page under "fileId" vary per test. With
        // position 0 the caption first awaited is the first attachment's. "KEY_DOC_CONTENT_ID" "2"
        // reappears as the prefix of the downloaded file's name.
        main.startActivity(new Intent(main, ThreadDetailsImageZoomFragment.class).putExtra("GTS", false)
                .putExtra("KEY_CHAT", false).putExtra("KEY_CHAT_IMAGE", false).putExtra("MyClass", zoom)
                .putExtra("fileId", position).putExtra("KEY_DOC_CONTENT_ID", "2"));
        return NewThreadJobsTest.next(ThreadDetailsImageZoomFragment.class);
    }

    /** The zoom's page at that position, once it is laid out. */
    private static View page(ThreadDetailsImageZoomFragment screen, int position) throws Exception {
        // A ViewPager2's first child is its internal RecyclerView, whose layout manager can find a
        // page's view by adapter position.
        RecyclerView pages = (RecyclerView) ((ViewPager2) screen.findViewById(R.id.activity_zoom_viewPager2)).getChildAt(0);
        // A one-element array lets the lambda hand back the view, since lambdas capture only
        // effectively final locals.
        View[] page = new View[1];
        // findViewByPosition returns null until the page is laid out, so this polls until it is
        // found or the assertion fails.
        assertTrue(AppStart.waitFor(() -> (page[0] = pages.getLayoutManager().findViewByPosition(position)) != null));
        return page[0];
    }

    /** Taps the document on the zoom's page at that position. */
    private static WebViewActivity openDocument(ThreadDetailsImageZoomFragment screen, int position) throws Exception {
        AppStart.tap(page(screen, position).findViewById(R.id.linear_layout_fullview));
        return NewThreadJobsTest.next(WebViewActivity.class);
    }

    @Test
    public void aThreadsImageZoomsAndPagesToItsVideoAndADocumentReadFromTheServer() throws Exception {
        BackendStandIn backend = AppStart.backend();
        if (thread(backend, 9601)) {
            // Page order follows insertion order: pages 0, 1 and 2 are the image, the CSV and the
            // video, as the awaited captions show.
            attach(backend, "9601", 9601, "pads.jpg", 1, "Brake pads", "jpg", "3");
            attach(backend, "9601", 9602, "torque.csv", 4, "Torque table", "Bolt,Nm,Grade\nCaliper,35,8.8\n", "30");
            attach(backend, "9601", 9603, "squeal.mp4", 2, "Brake squeal", "mp4", "3");
        }
        ThreadDetailsImageZoomFragment screen = zoom("9601", 0);
        TextView caption = screen.findViewById(R.id.txtview_thread_captioname);
        assertTrue(AppStart.waitFor(() -> caption.getText().toString().equals("Brake pads")));

        ViewPager2 pager = screen.findViewById(R.id.activity_zoom_viewPager2);
        // Passing false jumps without smooth scrolling, so only the caption change needs waiting
        // for.
        pager.setCurrentItem(1, false);
        assertTrue(AppStart.waitFor(() -> caption.getText().toString().equals("Torque table")));
        // the video plays in the zoom's own player, from the server
        pager.setCurrentItem(2, false);
        assertTrue(AppStart.waitFor(() -> caption.getText().toString().equals("Brake squeal")));
        // The thumbnail tap plays the video in the screen's PlayerView rather than a new activity,
        // and its URI must equal the file_path attach gave.
        AppStart.tap(page(screen, 2).findViewById(R.id.player_video_exo_rl_thumbnail));
        PlayerView player = screen.findViewById(R.id.activity_zoom_ExoPlayerView);
        assertEquals(backend.url() + "media/9603/squeal.mp4", player.getPlayer().getCurrentMediaItem().playbackProperties.uri.toString());

        // Going back to page 1 first keeps the CSV page laid out for openDocument to find.
        pager.setCurrentItem(1, false);
        WebViewActivity web = openDocument(screen, 1);
        TextView csv = web.findViewById(R.id.web_view_tv_csv_content);
        // The stored CSV row "Caliper,35,8.8" is expected to show with its commas rendered as
        // spaces.
        assertTrue(AppStart.waitFor(() -> csv.getText().toString().contains("Caliper 35 8.8")));
        AppStart.tap(web.findViewById(R.id.toolbarWeb)); // back
        // The toolbar tap acts as back and finishes the web view.
        assertTrue(web.isFinishing());

        AppStart.tap(screen.findViewById(R.id.linearLayoutBack));
        assertTrue(screen.isFinishing());
    }

    /** A reply's files the server fails to give: the progress closes. */
    @Test
    public void aReplysFilesTheServerFailsToGiveCloseTheProgress() throws Exception {
        // Every forum/post request throws, so the reply's file list never arrives; the test passes
        // only if the progress is hidden anyway.
        AppStart.backend().on("forum/post", r -> {
            throw new IllegalStateException("posts store down");
        });
        AppStart.signIn("ben@northgarage.test");
        MainActivity main = AppStart.launch();
        ImageZoom zoom = new ImageZoom();
        // A reply zoom carries the tag "replay" and a post id, where the thread test uses "thread"
        // and no post id.
        zoom.setmTAG("replay");
        zoom.setmThreadId("6");
        zoom.setmPostId("6");
        zoom.setmuserid("102");
        zoom.setmdomainid("1");
        main.startActivity(new Intent(main, ThreadDetailsImageZoomFragment.class).putExtra("MyClass", zoom));
        NewThreadJobsTest.next(ThreadDetailsImageZoomFragment.class);
        assertTrue(AppStart.waitFor(() -> !MahleApplication.isProgressDisplayed()));
    }

    @Test
    public void aLargeDocumentIsDownloadedUnderItsIdsAndOpensInAViewer() throws Exception {
        BackendStandIn backend = AppStart.backend();
        if (thread(backend, 9611)) {
            // The size is 31457280 bytes, that is 30 × 1024 × 1024, above the 20 MB that sends a
            // document to download.
            attach(backend, "9611", 9611, "manual.pdf", 4, "Workshop manual", "%PDF-1.4 manual", "31457280");
        }
        Application app = RuntimeEnvironment.getApplication();
        ComponentName viewer = new ComponentName("viewer.test", "viewer.test.PdfActivity");
        // Registering a viewer activity with a VIEW filter for application/pdf gives the open
        // intent something to resolve to in the shadow package manager.
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(viewer);
        IntentFilter pdf = new IntentFilter(Intent.ACTION_VIEW);
        pdf.addCategory(Intent.CATEGORY_DEFAULT);
        pdf.addDataType("application/pdf");
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(viewer, pdf);

        WebViewActivity web = openDocument(zoom("9611", 0), 0);
        // over 20 MB: downloaded, named content type _ thread _ attachment _ file name
        File saved = new File(app.getFilesDir(), "Document/2_9611_9611_manual.pdf");
        View open = web.findViewById(R.id.web_view_rl_download_open);
        // The open control turning visible is taken as the download having finished, so the file
        // is read only after it.
        assertTrue(AppStart.waitFor(() -> open.getVisibility() == View.VISIBLE));
        assertEquals("%PDF-1.4 manual", new String(Files.readAllBytes(saved.toPath()), StandardCharsets.UTF_8));
        AppStart.tap(open);
        // getNextStartedActivity returns the intent the open tap started.
        Intent view = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("application/pdf", view.getType());
    }
}
