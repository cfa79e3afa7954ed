/*
 * Drives the app under Robolectric from the main screen through the new-thread steps to the
 * attachment screen. There it picks two gallery files, reorders them with a simulated drag and
 * posts the thread. Robolectric does not deliver activity results by itself, so each child
 * screen's result is handed back with receiveResult against the intent kept when that screen was
 * started. The test polls the backend's media table for rows carrying the new thread's post id and
 * checks that their order is the dragged order. It then opens the thread from its home card and
 * checks that the file row shows the files in that same order.
 */
package com.misarel.mahleforum.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.lorveno.multiple_media_picker.MultiPickGallery;
import com.misarel.backend.BackendStandIn;
import com.misarel.mahleforum.AppStart;
import com.misarel.mahleforum.R;
import com.misarel.mahleforum.StartApplication;
import com.misarel.mahleforum.view.activity.AttachmentActivity;
import com.misarel.mahleforum.view.activity.MainActivity;
import com.misarel.mahleforum.view.activity.New_Thread_Step1_Activity;
import com.misarel.mahleforum.view.activity.New_Thread_Step3_Activity;
import com.misarel.mahleforum.view.adapter2.AttachmentAdapter;
import com.misarel.mahleforum.view.fragment.ThreadDetailsFragmentKot;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;

/** Attachments: picked from the gallery, reordered and uploaded with a new thread, from the program's start. */
@RunWith(RobolectricTestRunner.class)
@Config(application = StartApplication.class)
public class AttachmentsJobsTest {

    /**
     * Writes a file into the app's cache directory whose bytes are its own name, so each picked
     * file exists on disk and differs from the others, and returns the path that the gallery
     * result carries.
     */
    private static String picture(String name) throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        Files.write(file.toPath(), name.getBytes());
        return file.getPath();
    }

    @Test
    public void pickedFilesDraggedIntoANewOrderAreUploadedInThatOrder() throws Exception {
        // The main screen comes from NewThreadJobsTest.start; newThread2 opens a dialog, and
        // tapping its dialog_new1_thread option leads to step 1.
        MainActivity main = NewThreadJobsTest.start();
        main.newThread2("");
        AppStart.tap(ShadowDialog.getLatestDialog().findViewById(R.id.dialog_new1_thread));
        // step1 and then step2 with the two values fill in the first two steps and give back the
        // step 3 activity.
        New_Thread_Step3_Activity step3 = NewThreadJobsTest.step2(NewThreadJobsTest.step1(
                NewThreadJobsTest.next(New_Thread_Step1_Activity.class)), "Ford", "Focus");

        AppStart.tap(step3.findViewById(R.id.new_thread_3_ll_attachment));
        // The intent that step 3 started for a result is kept now, so the attachment screen's
        // result can be handed back to step 3 later.
        ShadowActivity.IntentForResult opened = shadowOf(step3).getNextStartedActivityForResult();
        AttachmentActivity attachments = NewThreadJobsTest.next(AttachmentActivity.class);
        AppStart.tap(attachments.findViewById(R.id.attachment_rl_image));
        // Choosing the gallery in the image dialog starts a picker for a result, and the next
        // assertion pins that picker to MultiPickGallery.
        AppStart.tap(ShadowDialog.getLatestDialog().findViewById(R.id.linearLayoutGallery));
        ShadowActivity.IntentForResult gallery = shadowOf(attachments).getNextStartedActivityForResult();
        assertEquals(MultiPickGallery.class.getName(), gallery.intent.getComponent().getClassName());
        // The gallery's answer is built by hand as a "result" list of two paths in pick order:
        // pads.jpg, then disc.jpg.
        shadowOf(attachments).receiveResult(gallery.intent, Activity.RESULT_OK, new Intent().putStringArrayListExtra("result",
                new ArrayList<>(Arrays.asList(picture("pads.jpg"), picture("disc.jpg")))));

        // drag the second row above the first
        RecyclerView rows = attachments.findViewById(R.id.attachment_recyclerview);
        ((AttachmentAdapter) rows.getAdapter()).onItemMove(1, 0);
        shadowOf(Looper.getMainLooper()).idle(); // ButterKnife takes one click a frame
        // Done sets the attachment screen's result, and the next line passes that result to step 3
        // together with the intent kept earlier.
        AppStart.tap(attachments.findViewById(R.id.toolbar_tv_done));
        shadowOf(step3).receiveResult(opened.intent, shadowOf(attachments).getResultCode(), shadowOf(attachments).getResultIntent());
        // The badge counts the files step 3 received, so two attachments show "2".
        assertEquals("2", ((TextView) step3.findViewById(R.id.new_thread_3_tv_badge)).getText().toString());

        ((EditText) step3.findViewById(R.id.new_thread_3_v2_et_title)).setText("Brake judder at 60");
        ((EditText) step3.findViewById(R.id.new_thread_3_v2_et_description)).setText("Judder under light braking.");
        // Runs the main-thread work queued by the two text changes before the post tap reads the
        // fields.
        shadowOf(Looper.getMainLooper()).idle();
        AppStart.tap(step3.findViewById(R.id.new_thread_3_ll_post));
        MainActivity home = NewThreadJobsTest.next(MainActivity.class);

        BackendStandIn backend = AppStart.backend();
        // find locates the thread row by its title, and its postId ties it to the media rows.
        JsonObject thread = backend.find("threads", "threadTitle", "Brake judder at 60");
        JsonArray media = new JsonArray();
        // Uploads finish off the main thread, so media rows are gathered on each poll in table
        // order. The contains check keeps a row that was seen on an earlier poll from being added
        // again, and the wait ends at exactly two rows.
        assertTrue(AppStart.waitFor(() -> {
            for (Object row : backend.table("media")) {
                JsonObject file = (JsonObject) row;
                if (file.get("postId").getAsString().equals(thread.get("postId").getAsString()) && !media.contains(file)) media.add(file);
            }
            return media.size() == 2;
        }));
        // Upload order follows the dragged order: disc.jpg comes first even though it was picked
        // second.
        assertEquals("disc.jpg", media.get(0).getAsJsonObject().get("file_name").getAsString());
        assertEquals("pads.jpg", media.get(1).getAsJsonObject().get("file_name").getAsString());

        // opened from its home card, the thread shows both files on its own row, in that order
        MainShellJobsTest.runStartedServices();
        MainShellJobsTest.tap(MainShellJobsTest.shown(home, "Brake judder at 60"));
        // The thread's details screen is the ThreadDetailsFragmentKot now shown in the main
        // activity.
        View screen = AppStart.screen(home, ThreadDetailsFragmentKot.class).requireView();
        RecyclerView[] files = new RecyclerView[1];
        // The one-element array lets the lambda hand the found list out. The wait needs the list
        // to be found, shown and holding two child rows.
        assertTrue(AppStart.waitFor(() -> (files[0] = screen.findViewById(R.id.item_thread_det_rv)) != null && files[0].isShown() && files[0].getChildCount() == 2));
        for (int i = 0; i < 2; i++) {
            // Each row's caption must equal the file name at the same index of the media rows, so
            // row 0 shows disc.jpg and row 1 shows pads.jpg.
            assertEquals(media.get(i).getAsJsonObject().get("file_name").getAsString(),
                    ((TextView) files[0].getChildAt(i).findViewById(R.id.item_parts_attach_tv_file_caption_media)).getText().toString());
        }
    }
}
