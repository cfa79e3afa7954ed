/*
 * Starts CameraActivity under Robolectric and taps its gallery button. It checks that
 * MultiPickGallery is started for a result with mode 1 and maxSelection 1. It then returns one
 * picked path and checks that the camera screen sets RESULT_OK with a one-item Addfiles list built
 * from that path, plus attachment type and record extras.
 */
package com.misarel.mahleforum.view.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.lorveno.multiple_media_picker.MultiPickGallery;
import com.misarel.mahleforum.R;
import com.misarel.mahleforum.model.request.Addfiles;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The camera screen's gallery button: one picked photo comes back as the attachment list. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class CameraActivityTest {

    @Test
    @SuppressWarnings("unchecked")
    public void aPhotoPickedFromTheGalleryIsHandedBackAsAnImageAttachment() {
        // setup() drives the activity through create, start and resume, so its views exist to be
        // clicked.
        CameraActivity camera = Robolectric.buildActivity(CameraActivity.class).setup().get();
        camera.findViewById(R.id.activity_camera_iv_gallery).performClick();

        ShadowActivity shadow = shadowOf(camera);
        // Robolectric records the intent started for a result instead of opening the picker.
        ShadowActivity.IntentForResult picker = shadow.getNextStartedActivityForResult();
        assertEquals(MultiPickGallery.class.getName(), picker.intent.getComponent().getClassName());
        // The default is 0, so a match shows the extra was actually set to 1.
        assertEquals(1, picker.intent.getIntExtra("mode", 0));
        assertEquals(1, picker.intent.getIntExtra("maxSelection", 0));

        // Delivers the picker's answer to the activity's result handler under the recorded
        // request, with the paths in the "result" string list.
        shadow.receiveResult(picker.intent, Activity.RESULT_OK, new Intent()
                .putStringArrayListExtra("result", new ArrayList<>(Arrays.asList("/sdcard/DCIM/brake.jpg"))));

        assertEquals(Activity.RESULT_OK, shadow.getResultCode());
        Intent result = shadow.getResultIntent();
        // The extra comes back as a Serializable, so the cast is unchecked; hence the annotation
        // on the method.
        List<Addfiles> files = (List<Addfiles>) result.getSerializableExtra("KEY_ATTACHMENT_LIST");
        assertEquals(1, files.size());
        assertEquals("/sdcard/DCIM/brake.jpg", files.get(0).getFilePathUrl());
        // The file name is the path's last segment, taken from "/sdcard/DCIM/brake.jpg".
        assertEquals("brake.jpg", files.get(0).getStrFileName());
        assertEquals(1, files.get(0).getFlag());
        assertEquals(1, result.getIntExtra("KEY_ATTACHMENT_TYPE", 0));
        // The default is true, so false here shows the extra was set to false rather than left
        // out.
        assertEquals(false, result.getBooleanExtra("KEY_ATTACHMENT_RECORD", true));
    }
}
