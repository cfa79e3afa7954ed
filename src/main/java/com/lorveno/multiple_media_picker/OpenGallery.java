/*
 * Shows the chosen folder's media in a three-column grid and keeps the user's picks in the static
 * lists. onCreate resolves the folder and media type from the intent extras. It queries that
 * folder's rows, wraps each in an Attachment, and hands their Uris to MediaGridAdapter. togglePick
 * changes the picks, caps them at MultiPickGallery.maxSelection, and refreshes the cell and the
 * title. Because the pick lists are static, they outlive this activity and are seen by every
 * OpenGallery opened afterwards.
 */
package com.lorveno.multiple_media_picker;

import android.content.ContentUris;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.BaseColumns;
import android.provider.MediaStore;
import android.util.Log;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lorveno.multiple_media_picker.model.Attachment;

import java.util.ArrayList;
import java.util.List;

/**
 * The images or videos ("FROM": "Images" / "Videos") of one folder ("bucket"), newest first. A tap picks an
 * item or, when picked, unpicks it; at most MultiPickGallery.maxSelection stay picked. The picks live in the
 * static lists below, shared with MultiPickGallery: back returns to it with the picks kept, done hands them
 * back at once (uncompressed) through closeMultiPickGallery.
 */
public class OpenGallery extends AppCompatActivity {

    /**
     * MediaStore column holding a media item's folder name. It is used here to filter by folder
     * and by the gallery fragments to group rows.
     */
    public static final String BUCKET = "bucket_display_name";

    /** Content Uris (as text) of the picks, in the order of imagesSelected. */
    public static ArrayList<String> selected = new ArrayList<>();
    /**
     * Index-parallel with selected: entry i in both lists is the same pick. togglePick adds to and
     * removes from both lists together.
     */
    public static ArrayList<Attachment> imagesSelected = new ArrayList<>();
    /**
     * Replaced by a copy of imagesSelected when done is tapped.
     */
    public static ArrayList<Attachment> compressedImageList = new ArrayList<>();
    /** "finish" asks MultiPickGallery to return compressedImageList when it resumes. */
    public static String closeMultiPickGallery = "";

    /**
     * This folder's rows in query order, newest first. Grid positions index into it directly.
     */
    private final List<Attachment> media = new ArrayList<>();
    private String bucket;
    private TextView tvTitle;
    private MediaGridAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_open_gallery);

        bucket = getIntent().getStringExtra("bucket");
        // Any "FROM" value other than "Videos", including a missing one, shows images.
        Uri mediaUri = "Videos".equals(getIntent().getStringExtra("FROM"))
                ? MediaStore.Video.Media.EXTERNAL_CONTENT_URI : MediaStore.Images.Media.EXTERNAL_CONTENT_URI;

        tvTitle = findViewById(R.id.open_gallery_tv_title);
        findViewById(R.id.open_gallery_tv_back).setOnClickListener(v -> finish());
        findViewById(R.id.open_gallery_tv_done).setOnClickListener(v -> {
            // A copy, so later picks or unpicks in imagesSelected do not change the list already
            // handed back.
            compressedImageList = new ArrayList<>(imagesSelected);
            closeMultiPickGallery = "finish";
            finish();
        });

        // DATA holds the file path that becomes the Attachment's first field. The content Uri is
        // built from _ID.
        String[] projection = {BaseColumns._ID, MediaStore.MediaColumns.DATA};
        try (Cursor cursor = getContentResolver().query(mediaUri, projection, BUCKET + " = ?", new String[]{bucket},
                MediaStore.MediaColumns.DATE_ADDED + " DESC")) {
            while (cursor != null && cursor.moveToNext()) {
                Uri uri = ContentUris.withAppendedId(mediaUri, cursor.getLong(0));
                media.add(new Attachment(cursor.getString(1), uri.toString(), uri));
            }
        } catch (Exception e) {
            Log.e("MediaPicker", "OpenGallery query " + e);
        }

        List<Uri> thumbnails = new ArrayList<>();
        for (Attachment attachment : media) thumbnails.add(attachment.getUri());
        adapter = new MediaGridAdapter(thumbnails, null, new MediaGridAdapter.Listener() {
            @Override
            public void onClick(int position) {
                togglePick(position);
            }

            @Override
            public boolean isChecked(int position) {
                // Checked against the shared static list, so picks made on an earlier visit to
                // this folder show as checked.
                return selected.contains(media.get(position).getFileUri());
            }
        });
        RecyclerView recyclerView = findViewById(R.id.open_gallery_rv);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        recyclerView.setAdapter(adapter);
        updateTitle();
    }

    /**
     * Example: selected = [u1, u2] and imagesSelected = [a1, a2]. Tapping u1 finds index 0 and
     * removes it from both lists, leaving [u2] and [a2]. A tap on an unpicked item when the count
     * already equals maxSelection only shows the toast. In that case nothing changes and the cell
     * and title are not refreshed.
     */
    private void togglePick(int position) {
        Attachment attachment = media.get(position);
        int index = selected.indexOf(attachment.getFileUri());
        if (index >= 0) {
            selected.remove(index);
            imagesSelected.remove(index);
        } else if (imagesSelected.size() < MultiPickGallery.maxSelection) {
            selected.add(attachment.getFileUri());
            imagesSelected.add(attachment);
        } else {
            Toast.makeText(this, "You can select up to " + MultiPickGallery.maxSelection, Toast.LENGTH_SHORT).show();
            return;
        }
        // MultiPickGallery.selectionTitle is kept equal to the current number of picks.
        MultiPickGallery.selectionTitle = imagesSelected.size();
        // Only the tapped cell is rebound, which re-asks isChecked for it.
        adapter.notifyItemChanged(position);
        updateTitle();
    }

    private void updateTitle() {
        // With no picks the title is the folder name. With two picks it reads "Selected 2".
        // Because onCreate also calls this, picks carried over from earlier visits show at once.
        tvTitle.setText(imagesSelected.isEmpty() ? bucket : "Selected " + imagesSelected.size());
    }
}
