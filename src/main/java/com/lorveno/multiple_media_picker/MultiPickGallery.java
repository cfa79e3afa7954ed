/*
 * Runs a full-screen picker that shows either an image or a video gallery page, chosen by the mode
 * extra, and returns the picked items to the caller as two index-aligned string lists. Selection
 * state lives in static lists on OpenGallery; onCreate clears them and the Done button reads them.
 * In image mode the selected files are compressed one at a time. Each step compresses one item off
 * the main thread, records it in OpenGallery.compressedImageList on the main thread, then posts to
 * a main-thread Handler that starts the next step. The step past the last item hides the progress
 * bar and calls returnResult. On the Android 10 path each picked content URI is first copied into
 * app-private storage by getFile, compressed from that copy, and the copy is then deleted.
 */
package com.lorveno.multiple_media_picker;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.OpenableColumns;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.lorveno.multiple_media_picker.Fragments.ImageGalleryFragment;
import com.lorveno.multiple_media_picker.Fragments.VideoGalleryFragment;
import com.lorveno.multiple_media_picker.model.Attachment;

import id.zelory.compressor.Compressor;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

public class MultiPickGallery extends AppCompatActivity {

    public String TAG = "MediaPicker";
    /**
     * Count shown in the title by onPostResume, where zero means the plain mode title is shown. It
     * is static, so it outlives a single instance, and onCreate resets it for each launch.
     */
    public static int selectionTitle;
    /**
     * Selection limit read from the launching intent. onCreate replaces 0 with 10, and 0 includes
     * an absent extra.
     */
    public static int maxSelection;
    public static String titleImage = "Select Images";
    public static String titleVideo = "Select Videos";
    /**
     * 1 selects the image page and compression on Done, 2 selects the video page. Any other value
     * gives an adapter with no pages and an uncompressed result.
     */
    public static int mode = 0;

    public static ProgressDialog pdialog;

    Context mContext;
    TextView tvCancel, tvTitle, tvDone;
    /**
     * Its visibility doubles as the busy flag that makes Done ignore taps while compression runs.
     */
    ProgressBar progressBar;


    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        setContentView(R.layout.activity_gallery);

        mContext = MultiPickGallery.this;

        tvCancel = (TextView) findViewById(R.id.gallery_tv_cancel);
        tvTitle = (TextView) findViewById(R.id.gallery_tv_title);
        tvDone = (TextView) findViewById(R.id.gallery_tv_done);
        progressBar = (ProgressBar) findViewById(R.id.gallery_progressBar);

        // Starts hidden, because the Done handler treats a visible bar as compression in progress
        // and would otherwise ignore every tap.
        showHideprogress(false);

        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        tvDone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // A tap while compression is still running is ignored.
                if (progressBar.getVisibility() == View.VISIBLE) {
                    return;
                }

                // A fresh list for each run, so results from an earlier Done are never appended
                // to.
                OpenGallery.compressedImageList = new ArrayList<>();

                // With nothing selected the activity finishes without setResult, so the caller
                // receives the default cancelled result.
                if (OpenGallery.imagesSelected.size() > 0) {
                    if (mode == 1) {
                        showHideprogress(true);

                        // The Android 10 branch copies each content URI to a private file before
                        // compressing it. The other branch compresses straight from the path
                        // returned by getFilePathUrl.
                        if (Utilities.checkIsAndroid10()) {
                            compressImageAndroid10(0);

                        } else {
                            compressImageProgress(0);
                        }

                    } else {
                        // Videos, and any mode other than 1, are returned exactly as selected,
                        // with no compression step.
                        OpenGallery.compressedImageList.addAll(OpenGallery.imagesSelected);
                        returnResult();
                    }

                } else {
                    finish();
                }
            }
        });

        // getInt yields 0 when the extra is absent, and the next check turns that into the default
        // of 10.
        maxSelection = getIntent().getExtras().getInt("maxSelection");

        if (maxSelection == 0) {
            maxSelection = 10;
        }

        mode = getIntent().getExtras().getInt("mode");

        selectionTitle = 0;

        ViewPager viewPager = (ViewPager) findViewById(R.id.viewpager);
        setupViewPager(viewPager);

        // The selection lists are static on OpenGallery, so they are cleared here to drop picks
        // left over from a previous launch.
        OpenGallery.selected.clear();
        OpenGallery.imagesSelected.clear();
    }


    @Override
    protected void onPostResume() {
        super.onPostResume();

        // When another screen sets the finish flag, this screen returns at once with whatever
        // compressedImageList holds. The flag is reset first, so it fires once each time it is
        // set.
        if (OpenGallery.closeMultiPickGallery.equalsIgnoreCase("finish")) {
            OpenGallery.closeMultiPickGallery = "";
            returnResult();
        }

        // A positive count replaces the title with the number of selected items, in wording that
        // matches the mode.
        if (selectionTitle > 0) {
            if (mode == 1)
                tvTitle.setText("Selected Images " + selectionTitle);
            else
                tvTitle.setText("Selected Videos " + selectionTitle);
        } else {
            if (mode == 1)
                tvTitle.setText(titleImage);
            else
                tvTitle.setText(titleVideo);
        }
    }

    /**
     * Keeps fragments and titles in two parallel lists. addFragment appends to both, so index i of
     * each list describes the same page.
     */
    class ViewPagerAdapter extends FragmentPagerAdapter {
        private final ArrayList<Fragment> mFragmentList = new ArrayList<>();
        private final List<String> mFragmentTitleList = new ArrayList<>();

        public ViewPagerAdapter(FragmentManager manager) {
            super(manager);
        }

        @Override
        public Fragment getItem(int position) {
            return mFragmentList.get(position);
        }

        @Override
        public int getCount() {
            return mFragmentList.size();
        }

        public void addFragment(Fragment fragment, String title) {
            mFragmentList.add(fragment);
            mFragmentTitleList.add(title);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mFragmentTitleList.get(position);
        }
    }

    /**
     * Adds at most one page, chosen by mode, so the pager shows a single gallery.
     */
    private void setupViewPager(ViewPager viewPager) {
        ViewPagerAdapter adapter = new ViewPagerAdapter(getSupportFragmentManager());

        if (mode == 1) {
            adapter.addFragment(new ImageGalleryFragment(), "Images");
        }

        if (mode == 2) {
            adapter.addFragment(new VideoGalleryFragment(), "Videos");
        }

        viewPager.setAdapter(adapter);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * Builds two lists in the same order: result from getFilePathUrl and resultUri from
     * getFileUri, so entry i of each belongs to the same attachment. Items that failed compression
     * are absent from both lists. For example, two compressed images give result=[path0,path1] and
     * resultUri=[uri0,uri1].
     */
    private void returnResult() {

        ArrayList<String> compressedImageReturn = new ArrayList<>();
        ArrayList<String> compressedImageUri = new ArrayList<>();

        Log.d(TAG, "returnResult mode " + mode);

        for (int j = 0; j < OpenGallery.compressedImageList.size(); j++) {

            compressedImageReturn.add(OpenGallery.compressedImageList.get(j).getFilePathUrl());
            compressedImageUri.add(OpenGallery.compressedImageList.get(j).getFileUri());

            Log.d(TAG, "returnResult for" +
                    " getFileUri " + OpenGallery.compressedImageList.get(j).getFileUri() +
                    " getUri " + OpenGallery.compressedImageList.get(j).getUri() +
                    " getFilePathUrl " + OpenGallery.compressedImageList.get(j).getFilePathUrl());
        }

        Log.d(TAG, "returnResult compressedImageReturn " + compressedImageReturn + " compressedImageUri " + compressedImageUri);

        Intent intent = new Intent();
        intent.putStringArrayListExtra("result", compressedImageReturn);
        intent.putStringArrayListExtra("resultUri", compressedImageUri);
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    private void compressImages1(int pos) {
    }

    private void compressImages2(int pos) {
    }

    /**
     * One step of the image compression chain for index pos. The worker thread only starts the
     * Compressor Flowable; the work runs on the io scheduler and the callbacks run on the main
     * thread. Success and failure both post to the handler, which calls the next step. A step
     * whose pos equals the list size only posts, and the handler then ends the chain. With two
     * images, steps 0 and 1 compress, and step 2 hides the progress bar and returns the result.
     */
    private void compressImageProgress(int pos) {

        // Each finished image triggers compression of the next one until all are done
        Handler handler = new Handler() {
            @Override
            public void handleMessage(@NonNull Message msg) {
                // The handler is created on the thread that calls this step: the main thread for
                // the click and for every later step. An index below the size means an item was
                // just handled, so the chain moves to pos + 1; otherwise this was the terminal
                // step.
                if (pos < OpenGallery.imagesSelected.size()) {
                    Log.e(TAG, "handleMessage pos " + pos);
                    compressImageProgress(pos + 1);
                } else {
                    showHideprogress(false);
                    Log.e(TAG, "handleMessage pos " + pos + " exceeds " + OpenGallery.imagesSelected.size() + " update result");
                    returnResult();
                }
            }
        };

        // A new thread for each step, which ends as soon as the subscription is set up.
        Thread thread = new Thread() {
            public void run() {
                if (pos < OpenGallery.imagesSelected.size()) {
                    Log.d(TAG, "run pos " + pos + " " + OpenGallery.imagesSelected.get(pos));

                    File actualImage = new File(OpenGallery.imagesSelected.get(pos).getFilePathUrl());

                    // Scales the image to fit within 640 by 480 and writes it as JPEG at quality
                    // 75 into the DraftCompress folder under the cache directory.
                    Compressor compressedImage = new Compressor(MultiPickGallery.this).setMaxWidth(640).setMaxHeight(480).setQuality(75)
                            .setCompressFormat(Bitmap.CompressFormat.JPEG)
                            .setDestinationDirectoryPath(mContext.getCacheDir().getPath() + File.separator + Constants.DraftCompress);

                    compressedImage.compressToFileAsFlowable(actualImage)
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new Consumer<File>() {
                                @Override
                                public void accept(File compressedFile) {

                                    // Pairs the compressed file path with the source item's
                                    // getFileUri and getUri, so returnResult can report both.
                                    OpenGallery.compressedImageList.add(new Attachment(compressedFile.getAbsolutePath(),
                                            OpenGallery.imagesSelected.get(pos).getFileUri(), OpenGallery.imagesSelected.get(pos).getUri()));

                                    Log.e(TAG, "run accept pos " + pos + " " + compressedFile.getAbsolutePath());

                                    handler.sendEmptyMessage(0);
                                }
                            }, new Consumer<Throwable>() {
                                @Override
                                public void accept(Throwable throwable) {
                                    // A failed item is skipped: nothing is added to the list, but
                                    // the chain still advances.
                                    throwable.printStackTrace();

                                    Log.e(TAG, "run accept error pos " + pos);

                                    handler.sendEmptyMessage(0);
                                }
                            });
                } else {
                    Log.e(TAG, "run pos " + pos + " exceeds " + OpenGallery.imagesSelected.size() + " update result");

                    // Terminal step: it does no work and only sends the message that makes the
                    // handler finish the chain.
                    handler.sendEmptyMessage(0);
                }
            }
        };
        thread.start();
    }

    public void showProgress_notused(Context context) {
        try {
            if (pdialog != null) {
                pdialog.dismiss();
                pdialog = null;
            }
            pdialog = new ProgressDialog(context, R.style.MyTheme);
            pdialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            pdialog.setCancelable(false);
            pdialog.setProgressStyle(android.R.style.Widget_ProgressBar_Small);
            pdialog.show();
        } catch (Exception e) {
            Log.e(TAG, "showProgress Exception " + e);
        }
    }

    public void closeProgress_notused() {
        try {
            if (pdialog != null) pdialog.dismiss();
        } catch (IllegalArgumentException e) {
            Log.e(TAG, "closeProgress IllegalArgumentException " + e);
        } catch (Exception e) {
            Log.e(TAG, "closeProgress Exception " + e);
        }
    }

    private void showHideprogress(boolean flag) {
        if (flag) {
            progressBar.setVisibility(View.VISIBLE);
        } else {
            progressBar.setVisibility(View.GONE);
        }
    }

    /**
     * Same chain as compressImageProgress, but each item's content URI is first copied to a
     * private file by getFile. The compressor then reads that copy and names its output with the
     * display name from queryName.
     */
    private void compressImageAndroid10(int pos) {

        // Each finished image triggers compression of the next one until all are done
        Handler handler = new Handler() {
            @Override
            public void handleMessage(@NonNull Message msg) {
                if (pos < OpenGallery.imagesSelected.size()) {
                    Log.e(TAG, "handleMessage pos " + pos);
                    compressImageAndroid10(pos + 1);
                } else {
                    showHideprogress(false);
                    Log.e(TAG, "handleMessage pos " + pos + " exceeds " + OpenGallery.imagesSelected.size() + " update result");
                    returnResult();
                }
            }
        };

        Thread thread = new Thread() {
            public void run() {
                if (pos < OpenGallery.imagesSelected.size()) {

                    Log.d(TAG, "run pos " + pos + " " + OpenGallery.imagesSelected.get(pos).getFilePathUrl());

                    try {
                        // Copies the item into getFilesDir. The returned File may not exist if the
                        // copy failed.
                        File destinationFilename = getFile(mContext, OpenGallery.imagesSelected.get(pos).getUri(), false);

                        String fileName = queryName(mContext, OpenGallery.imagesSelected.get(pos).getUri());

                        Log.e(TAG, "run destinationFilename " + destinationFilename);

                        Compressor compressedImage = new Compressor(MultiPickGallery.this).setMaxWidth(640).setMaxHeight(480).setQuality(75)
                                .setCompressFormat(Bitmap.CompressFormat.JPEG)
                                .setDestinationDirectoryPath(mContext.getCacheDir().getPath() + File.separator + Constants.DraftCompress);

                        compressedImage.compressToFileAsFlowable(destinationFilename, fileName)
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(new Consumer<File>() {
                                    @Override
                                    public void accept(File compressedFile) {

                                        OpenGallery.compressedImageList.add(new Attachment(compressedFile.getAbsolutePath(),
                                                OpenGallery.imagesSelected.get(pos).getFileUri(), OpenGallery.imagesSelected.get(pos).getUri()));

                                        Log.e(TAG, "run accept pos " + pos + " " + compressedFile.getAbsolutePath() +
                                                " compressedImageList " + OpenGallery.compressedImageList.size());

                                        // The next step is posted before cleanup, so a failure to
                                        // delete the copy does not stall the chain.
                                        handler.sendEmptyMessage(0);

                                        try {
                                            if (destinationFilename.exists()) {

                                                // Deletes only files under getFilesDir, where
                                                // getFile places its copies, so no file outside the
                                                // app's private folder is removed.
                                                if (destinationFilename.toString().startsWith(mContext.getFilesDir().getPath())) {
                                                    Log.d("MediaPicker", "run accept delete original file  " + destinationFilename);
                                                    destinationFilename.delete();
                                                }
                                            } else {
                                                Log.d("MediaPicker", "run accept pos not exists file " + destinationFilename);
                                            }
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                    }
                                }, new Consumer<Throwable>() {
                                    @Override
                                    public void accept(Throwable throwable) {
                                        throwable.printStackTrace();

                                        Log.e(TAG, "run accept error pos " + pos);

                                        // On failure the temporary copy is also removed, and the
                                        // chain still advances to the next item.
                                        if (destinationFilename != null && destinationFilename.exists()) {
                                            destinationFilename.delete();
                                        }

                                        handler.sendEmptyMessage(0);
                                    }
                                });
                    } catch (Exception e) {
                        e.printStackTrace();
                        Log.e("MediaPicker", "run pos Exception " + e);
                    }
                } else {
                    Log.e(TAG, "run pos " + pos + " exceeds " + OpenGallery.imagesSelected.size() + " update result");

                    handler.sendEmptyMessage(0);
                }
            }
        };
        thread.start();
    }

    /**
     * Copies the content behind uri into getFilesDir, in a file named DraftImages plus an
     * underscore plus the display name. A display name of photo.jpg gives DraftImages_photo.jpg in
     * that folder. Copy errors are logged rather than thrown, and the File is returned either way,
     * so callers must check exists.
     */
    public static File getFile(Context context, Uri uri, boolean original) throws IOException {

        File destinationFilename = null;

        try {
            destinationFilename = new File(context.getFilesDir().getPath() + File.separatorChar + Constants.DraftImages + "_" + queryName(context, uri));

            // try-with-resources closes the input stream even when the copy fails.
            try (InputStream ins = context.getContentResolver().openInputStream(uri)) {
                createFileFromStream(ins, destinationFilename);
            } catch (Exception e) {
                Log.e("MediaPicker", e.getMessage());
                e.printStackTrace();
            }

            if (destinationFilename.exists()) {
                Log.d("MediaPicker", "getFile exists destinationFilename  " + destinationFilename);
            } else {
                Log.d("MediaPicker", "getFile not exists destinationFilename " + destinationFilename);
            }

        } catch (Exception e) {
            e.printStackTrace();
            Log.e("MediaPicker", "getFile Exception " + e);
            return destinationFilename;
        }

        return destinationFilename;
    }

    /**
     * Copies in 4096-byte chunks until read returns -1, then flushes. The try block closes the
     * output stream, and errors are logged rather than thrown, which leaves any partial file in
     * place.
     */
    public static void createFileFromStream(InputStream ins, File destination) {
        try (OutputStream os = new FileOutputStream(destination)) {

            byte[] buffer = new byte[4096];
            int length;
            while ((length = ins.read(buffer)) > 0) {
                os.write(buffer, 0, length);
            }
            os.flush();
        } catch (Exception e) {
            Log.e("MediaPicker", "createFileFromStream " + e.getMessage());
            e.printStackTrace();
        }
    }

    /**
     * Reads DISPLAY_NAME from the first row of the provider query and keeps only its last path
     * segment. If the cursor is null or reading the column throws, the exception is logged and the
     * empty string set above is returned.
     */
    private static String queryName(Context context, Uri uri) {
        String xName = "";
        try (Cursor returnCursor = context.getContentResolver().query(uri, null, null, null, null)) {
            int nameIndex = returnCursor.getColumnIndex(OpenableColumns.DISPLAY_NAME);
            returnCursor.moveToFirst();
            xName = baseName(returnCursor.getString(nameIndex));
        } catch (Exception e) {
            Log.e("MediaPicker", "queryName " + e.getMessage());
            e.printStackTrace();
        }
        return xName;
    }

    private static String baseName(String name) {
        if (name == null) {
            return null;
        }
        // getName drops any directory part, so a/b/photo.jpg becomes photo.jpg and a provider's
        // name cannot point outside the target folder.
        String base = new File(name).getName();
        // These names refer to a folder rather than a file, so they are replaced by an empty name.
        if (base.equals(".") || base.equals("..")) {
            return "";
        }
        return base;
    }
}
