/*
 * Shows the device's image folders as a two-column grid, each cell being the folder's newest item
 * with a "name (count)" label. onViewCreated checks the read permission and either loads at once
 * or asks for it, loading only once it is granted. loadFolders makes one MediaStore query and
 * turns the rows into the parallel lists that MediaGridAdapter takes. A tap starts OpenGallery for
 * that folder. Subclasses pick the MediaStore table, the permission and the "FROM" value by
 * overriding mediaUri, readPermission and from, as VideoGalleryFragment does for videos.
 */
package com.lorveno.multiple_media_picker.Fragments;

import android.Manifest;
import android.content.ContentUris;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.BaseColumns;
import android.provider.MediaStore;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lorveno.multiple_media_picker.MediaGridAdapter;
import com.lorveno.multiple_media_picker.OpenGallery;
import com.lorveno.multiple_media_picker.R;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The device's image folders (newest first, each with its newest image and its count). A tapped folder opens
 * in OpenGallery, where its images are picked.
 */
public class ImageGalleryFragment extends Fragment {

    /**
     * Set in onCreateView and read by loadFolders, so folders can only be loaded from
     * onViewCreated onward.
     */
    private RecyclerView recyclerView;

    /**
     * Registered in a field initializer because AndroidX only accepts registration before the
     * fragment is created. If the user refuses, loadFolders never runs and the grid stays without
     * an adapter.
     */
    private final ActivityResultLauncher<String> permissionRequest =
            registerForActivityResult(new ActivityResultContracts.RequestPermission(), granted -> {
                if (granted) loadFolders();
            });

    protected Uri mediaUri() {
        return MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
    }

    protected String readPermission() {
        // Android 13 split media access into per-type permissions. Older versions use the single
        // storage read permission.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU ? Manifest.permission.READ_MEDIA_IMAGES : Manifest.permission.READ_EXTERNAL_STORAGE;
    }

    protected String from() {
        return "Images";
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_media_gallery, container, false);
        recyclerView = view.findViewById(R.id.media_gallery_rv);
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 2));
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (ContextCompat.checkSelfPermission(requireContext(), readPermission()) == PackageManager.PERMISSION_GRANTED) {
            loadFolders();
        } else {
            permissionRequest.launch(readPermission());
        }
    }

    /**
     * Rows arrive newest first, so the first row seen for a bucket is its newest item and becomes
     * the cover. The LinkedHashMaps keep buckets in order of their newest item. Example: rows
     * (DCIM, id 10), (Screenshots, 9), (DCIM, 8) give covers DCIM→10 and Screenshots→9, with
     * counts 2 and 1.
     */
    private void loadFolders() {
        Map<String, Uri> covers = new LinkedHashMap<>();
        Map<String, Integer> counts = new LinkedHashMap<>();
        String[] projection = {BaseColumns._ID, OpenGallery.BUCKET};
        try (Cursor cursor = requireContext().getContentResolver().query(mediaUri(), projection, null, null,
                MediaStore.MediaColumns.DATE_ADDED + " DESC")) {
            while (cursor != null && cursor.moveToNext()) {
                String bucket = cursor.getString(1);
                // Rows with no folder name are left out of both the covers and the counts.
                if (bucket == null) continue;
                if (!covers.containsKey(bucket)) covers.put(bucket, ContentUris.withAppendedId(mediaUri(), cursor.getLong(0)));
                counts.put(bucket, counts.containsKey(bucket) ? counts.get(bucket) + 1 : 1);
            }
        } catch (Exception e) {
            // A failed query is only logged. Any folders read before the failure are still shown,
            // and an empty result gives an empty grid.
            Log.e("MediaPicker", "loadFolders " + e);
        }
        // names and covers.values() come from the same LinkedHashMap, so index i in both refers to
        // the same folder. onClick relies on this to map a position back to the folder name.
        List<String> names = new ArrayList<>(covers.keySet());
        List<String> labels = new ArrayList<>();
        for (String name : names) labels.add(name + " (" + counts.get(name) + ")");
        recyclerView.setAdapter(new MediaGridAdapter(new ArrayList<>(covers.values()), labels, new MediaGridAdapter.Listener() {
            @Override
            public void onClick(int position) {
                // OpenGallery reads both extras: "FROM" chooses images or videos, and "bucket"
                // filters by folder name.
                startActivity(new Intent(getActivity(), OpenGallery.class)
                        .putExtra("FROM", from())
                        .putExtra("bucket", names.get(position)));
            }

            @Override
            public boolean isChecked(int position) {
                // Folder cells never show a check mark. Picks are only marked inside OpenGallery.
                return false;
            }
        }));
    }
}
