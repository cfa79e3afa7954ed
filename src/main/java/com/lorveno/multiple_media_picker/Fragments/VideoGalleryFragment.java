package com.lorveno.multiple_media_picker.Fragments;

import android.Manifest;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;

/**
 * The device's video folders; a tapped folder opens in OpenGallery, where its videos are picked.
 */
public class VideoGalleryFragment extends ImageGalleryFragment {

    @Override
    protected Uri mediaUri() {
        return MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
    }

    @Override
    protected String readPermission() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU ? Manifest.permission.READ_MEDIA_VIDEO : Manifest.permission.READ_EXTERNAL_STORAGE;
    }

    @Override
    protected String from() {
        return "Videos";
    }
}
