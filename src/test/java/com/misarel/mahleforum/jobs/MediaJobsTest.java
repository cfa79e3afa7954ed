package com.misarel.mahleforum.jobs;

import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.google.gson.JsonObject;
import com.misarel.backend.BackendStandIn;
import com.misarel.mahleforum.AppStart;
import com.misarel.mahleforum.R;
import com.misarel.mahleforum.StartApplication;
import com.misarel.mahleforum.model.response.ImageZoom;
import com.misarel.mahleforum.view.activity.MainActivity;
import com.misarel.mahleforum.view.activity.WebViewActivity;
import com.misarel.mahleforum.view.gallaryview.ThreadDetailsImageZoomFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.nio.charset.StandardCharsets;

/** Viewing a thread's attachments (image zoom, paging, a document in the web view), from the program's start. */
@RunWith(RobolectricTestRunner.class)
@Config(application = StartApplication.class)
public class MediaJobsTest {

    /** A file of the thread's own post, as threadpost/Attachmentupload keeps it. */
    private static void attach(BackendStandIn backend, int id, String name, int flag, String caption, String content) {
        String path = "media/" + id + "/" + name;
        backend.stored.put(path, content.getBytes(StandardCharsets.UTF_8));
        JsonObject media = new JsonObject();
        media.addProperty("mediaId", id);
        media.addProperty("threadId", "9601");
        media.addProperty("postId", "9601");
        media.addProperty("flag_id", flag);
        media.addProperty("file_id", String.valueOf(id));
        media.addProperty("file_name", name);
        media.addProperty("file_caption", caption);
        media.addProperty("file_size", String.valueOf(content.length()));
        media.addProperty("file_path", backend.url() + path);
        media.addProperty("poster_image", "");
        backend.table("media").add(media);
    }

    @Test
    public void aThreadsImageZoomsAndPagesToADocumentReadFromTheServer() throws Exception {
        BackendStandIn backend = AppStart.backend();
        if (backend.find("threads", "threadId", "9601") == null) {
            JsonObject thread = backend.find("threads", "threadId", "6").deepCopy();
            thread.addProperty("threadId", 9601);
            thread.addProperty("postId", 9601);
            thread.addProperty("domainId", "96");
            backend.table("threads").add(thread);
            attach(backend, 9601, "pads.jpg", 1, "Brake pads", "jpg");
            attach(backend, 9602, "torque.csv", 4, "Torque table", "Bolt,Nm,Grade\nCaliper,35,8.8\n");
        }
        AppStart.signIn("ben@northgarage.test");
        MainActivity main = AppStart.launch();

        // ThreadDetailsFragment's tap on the thread's first attachment
        ImageZoom zoom = new ImageZoom();
        zoom.setmTAG("thread");
        zoom.setmThreadId("9601");
        zoom.setmuserid("102");
        zoom.setmdomainid("1");
        main.startActivity(new Intent(main, ThreadDetailsImageZoomFragment.class).putExtra("GTS", false)
                .putExtra("KEY_CHAT", false).putExtra("KEY_CHAT_IMAGE", false).putExtra("MyClass", zoom)
                .putExtra("fileId", 0).putExtra("KEY_DOC_CONTENT_ID", "2"));
        ThreadDetailsImageZoomFragment screen = NewThreadJobsTest.next(ThreadDetailsImageZoomFragment.class);
        TextView caption = screen.findViewById(R.id.txtview_thread_captioname);
        assertTrue(AppStart.waitFor(() -> caption.getText().toString().equals("Brake pads")));

        ViewPager2 pager = screen.findViewById(R.id.activity_zoom_viewPager2);
        pager.setCurrentItem(1, false);
        assertTrue(AppStart.waitFor(() -> caption.getText().toString().equals("Torque table")));
        RecyclerView pages = (RecyclerView) pager.getChildAt(0);
        View[] link = new View[1];
        assertTrue(AppStart.waitFor(() -> (link[0] = pages.getLayoutManager().findViewByPosition(1)) != null));
        link[0].findViewById(R.id.linear_layout_fullview).performClick();

        WebViewActivity web = NewThreadJobsTest.next(WebViewActivity.class);
        TextView csv = web.findViewById(R.id.web_view_tv_csv_content);
        assertTrue(AppStart.waitFor(() -> csv.getText().toString().contains("Caliper 35 8.8")));
    }
}
