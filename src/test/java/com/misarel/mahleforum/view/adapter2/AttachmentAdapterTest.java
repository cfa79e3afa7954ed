/*
 * Binds one row of AttachmentAdapter in edit mode and taps its close icon. It checks that the file
 * is removed from the very list passed in and that the host's no-data callback fires once. Host
 * acts as both the adapter's context and its callback.
 */
package com.misarel.mahleforum.view.adapter2;

import static org.junit.Assert.assertEquals;

import android.content.ContextWrapper;
import android.widget.FrameLayout;

import androidx.appcompat.view.ContextThemeWrapper;
import androidx.recyclerview.widget.RecyclerView;

import com.misarel.mahleforum.R;
import com.misarel.mahleforum.model.request.Addfiles;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The attachment list: a file closed in edit mode is dropped from what is uploaded. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class AttachmentAdapterTest {

    /** The attachment screen's side of the adapter: counts the removals it is told of. */
    static class Host extends ContextWrapper implements AttachmentAdapter.OnHideShowNoDataCallback {
        /**
         * Counts OnHideShowNoData calls; one close is expected to produce exactly one.
         */
        int removed;

        Host() {
            // Wraps the application in a ContextThemeWrapper with AppTheme, so the rows inflated
            // through this host get the app's theme.
            super(new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme));
        }

        @Override
        public void OnHideShowNoData() {
            removed++;
        }

        @Override
        public void onShowDialog(int position) {
        }

        @Override
        public void onCloseScreen() {
        }
    }

    private static List<Addfiles> picked(String... names) {
        List<Addfiles> files = new ArrayList<>();
        for (String name : names) {
            // Each file gets a path under /sdcard and its name in the name fields; the remaining
            // constructor values are fixed.
            files.add(new Addfiles("/sdcard/" + name, 1, name, false, "", "", "1", name, "", "/sdcard/" + name, "", "", 0));
        }
        return files;
    }

    private static List<String> names(List<Addfiles> files) {
        List<String> names = new ArrayList<>();
        for (Addfiles file : files) {
            names.add(file.getStrFileName());
        }
        return names;
    }

    @Test
    public void closeInEditModeDropsTheFileFromTheListThatIsUploaded() {
        List<Addfiles> files = picked("a.jpg", "report.pdf", "c.jpg");
        Host host = new Host();
        // The third argument turns on edit mode, the mode in which the close icon removes the
        // file.
        AttachmentAdapter adapter = new AttachmentAdapter(host, files, true);
        FrameLayout parent = new FrameLayout(host);
        // One holder with view type 0 is enough, since only one row is tapped.
        RecyclerView.ViewHolder holder = adapter.onCreateViewHolder(parent, 0);
        // Binds position 1, the middle file "report.pdf". Ending with a.jpg and c.jpg then proves
        // removal by bound position rather than from either end.
        adapter.onBindViewHolder((AttachmentAdapter.MyViewHolder) holder, 1);

        holder.itemView.findViewById(R.id.attachment_iv_close).performClick();

        // The caller's own list has changed, so the adapter edits the list it was given rather
        // than a copy.
        assertEquals(Arrays.asList("a.jpg", "c.jpg"), names(files));
        assertEquals(1, host.removed);
    }
}
