/*
 * Tests MultiPickGallery under Robolectric against content providers whose queries return fixed
 * rows. Media is registered under MediaStore's authority and answers any query with two video
 * rows. The first test walks the gallery into a folder, toggles picks and checks the result that
 * "done" hands back. The second registers Shared under its own authority and checks that getFile
 * copies a document's stream into the app's files directory.
 */
package com.lorveno.multiple_media_picker;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.provider.OpenableColumns;

import androidx.recyclerview.widget.RecyclerView;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class MultiPickGalleryTest {

    /** Two videos in the folder "Camera". */
    public static class Media extends ContentProvider {
        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            // The cursor takes the caller's projection, so its columns always match what the
            // gallery asks for; a null projection would fail on projection.length.
            MatrixCursor cursor = new MatrixCursor(projection);
            for (int id = 1; id <= 2; id++) {
                Object[] row = new Object[projection.length];
                for (int i = 0; i < projection.length; i++) {
                    // "_id" gets the row number, "_data" a path such as /sdcard/DCIM/v1.mp4 for id
                    // 1, and every other column "Camera". Both rows therefore fall in one folder
                    // named "Camera".
                    row[i] = projection[i].equals("_id") ? id : projection[i].equals("_data") ? "/sdcard/DCIM/v" + id + ".mp4" : "Camera";
                }
                cursor.addRow(row);
            }
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    @Test
    public void pickUnpickAndDoneHandsBackTheSelection() {
        Robolectric.buildContentProvider(Media.class).create(MediaStore.AUTHORITY);
        // The permission is granted up front, so the activity's setup finds it already held.
        shadowOf((Application) RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_VIDEO);
        MultiPickGallery gallery = Robolectric.buildActivity(MultiPickGallery.class,
                new Intent().putExtra("mode", 2).putExtra("maxSelection", 5)).setup().get();
        // Runs the work posted to the main thread during setup before the list's children are
        // read.
        shadowOf(Looper.getMainLooper()).idle();

        RecyclerView folders = gallery.findViewById(R.id.media_gallery_rv);
        folders.getChildAt(0).performClick();
        // The folder click only records an intent; the test builds OpenGallery from that intent
        // itself.
        OpenGallery folder = Robolectric.buildActivity(OpenGallery.class, shadowOf(gallery).getNextStartedActivity()).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView videos = folder.findViewById(R.id.open_gallery_rv);
        // Picks v1, then v2, then taps v1 again. If that third tap unpicks v1, only v2 stays
        // selected, which is what the assertions below expect.
        videos.getChildAt(0).performClick();
        videos.getChildAt(1).performClick();
        videos.getChildAt(0).performClick();
        folder.findViewById(R.id.open_gallery_tv_back).performClick();

        gallery.findViewById(R.id.gallery_tv_done).performClick();
        ShadowActivity result = shadowOf(gallery);
        assertEquals(Activity.RESULT_OK, result.getResultCode());
        assertEquals(Arrays.asList("/sdcard/DCIM/v2.mp4"), result.getResultIntent().getStringArrayListExtra("result"));
        // The URI ends in id 2, the "_id" of the v2 row.
        assertEquals(Arrays.asList("content://media/external/video/media/2"), result.getResultIntent().getStringArrayListExtra("resultUri"));
    }

    /** A shared document whose display name carries a folder part. */
    public static class Shared extends Media {
        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            // Only DISPLAY_NAME is answered, whatever projection is asked for, and its value
            // carries a "docs/" folder part.
            MatrixCursor cursor = new MatrixCursor(new String[]{OpenableColumns.DISPLAY_NAME});
            cursor.addRow(new Object[]{"docs/brake report.pdf"});
            return cursor;
        }
    }

    @Test
    public void aPickedDocumentIsCopiedUnderTheDraftPrefixAndItsOwnName() throws Exception {
        Robolectric.buildContentProvider(Shared.class).create("shared.docs");
        Uri uri = Uri.parse("content://shared.docs/7");
        Application app = RuntimeEnvironment.getApplication();
        // The resolver returns these bytes when the URI is opened, so the copy's content can be
        // compared with them.
        shadowOf(app.getContentResolver()).registerInputStream(uri, new ByteArrayInputStream("pads 4mm".getBytes(StandardCharsets.UTF_8)));

        File copy = MultiPickGallery.getFile(app, uri, true);

        // With the third argument true, the expected name is "DraftImages_" followed by the
        // display name without its "docs/" part, placed in getFilesDir().
        assertEquals(new File(app.getFilesDir(), "DraftImages_brake report.pdf"), copy);
        assertEquals("pads 4mm", new String(Files.readAllBytes(copy.toPath()), StandardCharsets.UTF_8));
    }
}
