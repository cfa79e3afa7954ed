/*
 * Starts WebPreviewActivity with a thread id and HTML in its intent. It checks that the toolbar
 * title is "ID# " followed by the id, that the WebView was loaded with exactly that HTML, and that
 * the back icon finishes the activity.
 */
package com.misarel.mahleforum.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;
import android.widget.TextView;

import com.misarel.mahleforum.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The web preview shows the thread's id and the HTML it is given; back closes it. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class WebPreviewActivityTest {

    @Test
    public void showsTheThreadIdAndTheGivenHtml() {
        String html = "<p>Torque the caliper bolts to <b>35 Nm</b>.</p>";
        WebPreviewActivity activity = Robolectric.buildActivity(WebPreviewActivity.class, new Intent()
                .putExtra("KEY_THREAD_ID", "12").putExtra("KEY_WEB_CONTENT", html)).setup().get();

        assertEquals("ID# 12", ((TextView) activity.findViewById(R.id.toolbar_common_tv_title_left)).getText().toString());
        WebView webView = activity.findViewById(R.id.act_web_preview_wv);
        // The WebView shadow keeps the last loadDataWithBaseURL call; its data must equal the
        // input unchanged, with no wrapping or escaping.
        assertEquals(html, shadowOf(webView).getLastLoadDataWithBaseURL().data);

        activity.findViewById(R.id.toolbar_common_iv_back).performClick();
        // isFinishing turns true once finish() has run, even though Robolectric does not carry the
        // activity on to destruction.
        assertTrue(activity.isFinishing());
    }
}
