/*
 * Hosts a screen where the user builds an ordered list of attachments (images, videos, audio,
 * documents and links) and hands it back to the caller as an activity result. Items come from
 * pickers, the camera, a crop screen or a recorder in a bottom sheet, are turned into Addfiles
 * entries and appended to threadImages, which feeds a drag-sortable RecyclerView rebuilt by
 * updateAdapter after each change. Images and videos are compressed on worker threads one index at
 * a time, with a main-thread Handler starting the next index and switching to a second video
 * compressor when the first fails. New items can be opened in AttachmentActivity2, whose edited
 * copy is written back by position. Finishing returns either the current list with a JSON array of
 * video properties, or the snapshot taken at start.
 */
package com.misarel.mahleforum.view.activity;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.Dialog;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaRecorder;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.provider.OpenableColumns;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.MimeTypeMap;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.abedelazizshe.lightcompressorlibrary.CompressionListener;
import com.abedelazizshe.lightcompressorlibrary.VideoCompressor;
import com.abedelazizshe.lightcompressorlibrary.VideoQuality;
import com.canhub.cropper.CropImage;
import com.canhub.cropper.CropImageView;
import com.lorveno.multiple_media_picker.MultiPickGallery;
import com.misarel.mahleforum.R;
import com.misarel.mahleforum.model.request.Addfiles;
import com.misarel.mahleforum.root.MahleApplication;
import com.misarel.mahleforum.utility.CountDownTimerWithPause;
import com.misarel.mahleforum.utility.DeviceUtil;
import com.misarel.mahleforum.utility.OnKeyboardVisibilityListener;
import com.misarel.mahleforum.utility.ThemeChange;
import com.misarel.mahleforum.utility.Util;
import com.misarel.mahleforum.view.adapter2.AttachOnStartDragListener;
import com.misarel.mahleforum.view.adapter2.AttachSimpleItemTouchHelperCallback;
import com.misarel.mahleforum.view.adapter2.AttachmentAdapter;
import com.misarel.mahleforum.view.customfonts.MyTextView_Roboto_Medium;
import com.misarel.mahleforum.view.customfonts.MyTextView_Roboto_Regular;
import com.misarel.mahleforum.view.customview.CircleProgressBar;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.vincent.videocompressor.VideoCompress;

import id.zelory.compressor.Compressor;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.Serializable;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONObject;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;

import static android.Manifest.permission.RECORD_AUDIO;
import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;

/**
 * Implements the adapter's drag, empty-state, close and edit callbacks plus keyboard visibility.
 * threadImages is both the list the adapter shows and the list returned to the caller, so every
 * path that adds, replaces or removes an entry mutates it and then rebuilds the adapter through
 * updateAdapter or hideShowNoData.
 */
public class AttachmentActivity extends AppCompatActivity implements AttachOnStartDragListener, AttachmentAdapter.OnHideShowNoDataCallback, OnKeyboardVisibilityListener {
    private static final String TAG = "Acme";
    /**
     * Request codes passed to startActivityForResult and matched in onActivityResult. They are
     * mutable statics, so each has to stay distinct from the others and from the crop library's
     * own request code for the branches there to dispatch correctly.
     */
    public static int VIDEO_PICKER_SELECT = 1;
    public static int AUDIO_PICKER_SELECT = 2;
    public static int DOC_PICKER_SELECT = 3;
    public static int PICK_IMAGE_MULTIPLE = 4;
    public static int OPEN_MULTI_IMAGE_PICKER = 5;
    public static int OPEN_MULTI_VIDEO_PICKER = 6;
    public static int ATTACHMENT_2_CODE = 7;
    public String FilePath = "FilePath";
    public String MimeType = "MimeType";
    /**
     * Bundle key and the two values carried by the video compression Handler messages. The video
     * handlers read MsgKey and compare it, ignoring case, with the failure value to decide between
     * retrying an index with the second compressor and moving on to the next index.
     */
    public String MsgKey = "MsgKey";
    public String MsgSuccessValue = "Success";
    public String MsgFailureValue = "Failure";
    @BindView(R.id.attachment_tv_editDone)
    TextView tvEditDone;
    /**
     * Views inside the compression progress dialog. They are bound each time videoCompressDialog
     * builds the dialog and stay null until the first video pass starts, so the video handlers and
     * progress callbacks depend on that dialog existing first.
     */
    TextView textViewTitle, textView_UpdateProgress, textViewTotalItemUploadCount;
    CircleProgressBar roundedHorizontalProgressBar;
    LinearLayout layoutUploadCompleteOverlap;
    /**
     * Both context and mContext are assigned this activity in onCreate; the helpers use them for
     * content resolver queries, the cache folder and the private files folder.
     */
    Context context;
    @BindView(R.id.attachment_ll_menu)
    LinearLayout llMenu;
    @BindView(R.id.attachment_recyclerview)
    RecyclerView recyclerView;
    @BindView(R.id.attachment_tv_no_data)
    TextView tvNodata;
    @BindView(R.id.attachment_rl_selection)
    RelativeLayout rlSelection;
    @BindView(R.id.attachment_rl_link)
    RelativeLayout rlLink;
    @BindView(R.id.drawerImage)
    ImageView ivBack;
    @BindView(R.id.toolbar_header)
    TextView toolbarTitle;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitleBack;
    @BindView(R.id.toolbar_tv_done)
    TextView toolbarDone;
    @BindView(R.id.attachment_progressBar)
    ProgressBar progressBar;
    AttachmentAdapter attachmentAdapter;
    /**
     * threadImages is the live list shown and returned on done; threadImagesOld is the snapshot
     * returned on cancel and the size the toolbar back button compares against before asking for
     * confirmation.
     */
    List<Addfiles> threadImages;
    List<Addfiles> threadImagesOld;
    /**
     * compressMedia holds the caller's list in compress mode. compressImages and compressVideos
     * are the queues that the compression chains walk by index, and compressVideosUri holds one
     * URI string for each compressVideos entry at the same index, which the Android 10 route
     * reads.
     */
    List<Addfiles> compressMedia;
    /**
     * Replaced together with the adapter. Each replacement detaches the previous helper first, so
     * only the helper for the current adapter receives drag gestures.
     */
    private ItemTouchHelper mItemTouchHelper;
    List<Addfiles> compressImages;
    List<Addfiles> compressVideos;
    List<String> compressVideosUri = new ArrayList<>();
    String mVideoFileProperties = "";
    /**
     * Rebuilt from threadImages by getAllVideoFileProperties each time the screen finishes with
     * the current list.
     */
    JSONArray mJsonVideoPropertiesArr = new JSONArray();
    Context mContext;
    boolean isAttachmentClicked = false;
    int old_duration = 0;
    /**
     * bEditView switches the adapter rows and the toggle label between caption editing and
     * removal. bCompress and bChat come from the launching intent. bMinimizeScreen makes onPause
     * finish with the current list, and every picker launch clears it beforehand.
     */
    boolean bEditView = false, bCompress = false, bChat = false, bMinimizeScreen = false;
    /**
     * The compression progress dialog; videoCompressDialog creates it and the end-of-list step of
     * each video handler dismisses it.
     */
    Dialog dialogUpload = null;
    boolean isdialogCreated =false;
    /**
     * One-based number of the video shown in the dialog counter. videoCompressDialog resets it to
     * 1 and each completed index moves it to pos + 2, bounded by the queue size.
     */
    int uploadedcount=1;

    /**
     * Timer behind the recording clock in the audio sheet; second, minute and hour hold the
     * elapsed time that recorderTime formats on every tick.
     */
    CountDownTimerWithPause countDownTimer ;
    int minute,hour ;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Applied before super.onCreate and setContentView so the chosen theme is already in
        // effect when the layout is inflated.
        ThemeChange.changeTheme(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_attachment);

        mContext = this;

        compressMedia = new ArrayList<>();
        compressImages = new ArrayList<>();
        compressVideos = new ArrayList<>();
        compressVideosUri = new ArrayList<>();
        threadImages = new ArrayList<>();
        // Every list starts empty so later size calls work when the activity is started without
        // extras; the extras below may then replace threadImages or compressMedia.
        threadImagesOld = new ArrayList<>();

        if (getIntent().getExtras() != null) {
            bCompress = getIntent().getBooleanExtra("KEY_COMPRESS", false);
            bChat = getIntent().getBooleanExtra("KEY_CHAT", false);

            // In compress mode the incoming items are only queued and appended later as their
            // compressed copies; otherwise they are shown as they are and also copied into
            // threadImagesOld, so cancelling restores exactly this list.
            if (bCompress) {
                compressMedia = (List<Addfiles>) getIntent().getSerializableExtra("ThreadImages");
            } else {
                threadImages = (List<Addfiles>) getIntent().getSerializableExtra("ThreadImages");
                threadImagesOld.addAll(threadImages);
            }
        }

        // Binding has to come after setContentView, because it looks up the views in the inflated
        // layout, and before init, which uses the bound views straight away.
        ButterKnife.bind(this);
        context = this;

        init();

        // Registered after init. Its callback forwards keyboard changes to the adapter, which is
        // only built once the list is non-empty, so early changes hit a null adapter and are
        // caught in onVisibilityChanged.
        setKeyboardVisibilityListener(this);
    }

    private void init() {
        toolbarTitleBack.setText(" Cancel");
        toolbarTitle.setText("Select Option");
        toolbarDone.setVisibility(View.VISIBLE);
        ivBack.setVisibility(View.GONE);
        // bEditView is still false here, so the toggle starts labelled Remove.
        updateEditView();

        // Linear View
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);

        // setting the layout manager
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setNestedScrollingEnabled(false);
        // Creates the DraftImages and DraftCompress cache folders that the copy and compression
        // steps write into, before any picker result can arrive.
        checkDraftFolderIsPresent();

        // Chat attachments do not offer links, so the link row is hidden for them.
        if (bChat)
            rlLink.setVisibility(View.GONE);

        // Shows the empty label, or builds the adapter for a list that was passed in.
        hideShowNoData();

        // Compress mode splits the incoming media by flag and runs images first, then videos. The
        // spinner shown here is hidden by compressImageProgress once its last image is done.
        if (bCompress) {
            showHideProgress(true);
            // Only warns. compressImageProgress stops after index 9, so at most ten images are
            // kept, but the video queue filled below is not limited by this check.
            if (compressMedia.size() > 10) {
                Toast.makeText(this, "You can share maximum 10 media at a time ", Toast.LENGTH_SHORT).show();
            }
            compressImages = new ArrayList<>();
            compressVideos = new ArrayList<>();
            compressVideosUri = new ArrayList<>();
            // Flag 1 entries join the image queue; flag 2 entries join the video queue, with the
            // same path re-parsed as a URI string so the two video lists line up by index. Entries
            // with any other flag are not queued and so are not added.
            for (int i = 0; i < compressMedia.size(); i++) {
                if (compressMedia.get(i).getFlag() == 1)
                    compressImages.add(compressMedia.get(i));
                else if (compressMedia.get(i).getFlag() == 2) {
                    compressVideos.add(compressMedia.get(i));
                    compressVideosUri.add(Uri.parse(compressMedia.get(i).getFilePathUrl()).toString());
                }
            }

            // Videos wait for images: with images present, the video pass is started from
            // compressImageProgress when its last image finishes, rather than here.
            if (compressImages.size() > 0) {
                compressImageProgress(0);
            } else if (compressVideos.size() > 0) {
                // The dialog has to exist before either compressor runs, since their handlers and
                // progress callbacks write to its views.
                videoCompressDialog(compressVideos.get(0).getFilePathUrl());
                // Android 10 devices use the route that reads the video through its content URI;
                // older ones compress straight from the file path.
                if (DeviceUtil.checkIsAndroid10()) {
                    compressVideoAndroid10(0,false);
                } else {
                    compressVideoProgress(0,false);
                }
            }
        }
    }

    private void setKeyboardVisibilityListener(final OnKeyboardVisibilityListener onKeyboardVisibilityListener) {
        // Detects the soft keyboard from the height of the visible window frame.
        try {
            // The first child of the content frame is the inflated layout root; its global layout
            // event fires whenever the window is resized, including when the soft keyboard opens
            // or closes.
            final View parentView = ((ViewGroup) findViewById(android.R.id.content)).getChildAt(0);
            parentView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                private boolean alreadyOpen;
                private final int defaultKeyboardHeightDP = 100;
                // The threshold is 100 dp, plus 48 dp on Lollipop and later, giving 148 dp on
                // those versions.
                private final int EstimatedKeyboardDP = defaultKeyboardHeightDP + (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP ? 48 : 0);
                private final Rect rect = new Rect();

                @Override
                public void onGlobalLayout() {
                    // Converts the dp threshold to pixels on each layout pass; at a density of
                    // 2.0, 148 dp becomes 296 px.
                    int estimatedKeyboardHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, EstimatedKeyboardDP, parentView.getResources().getDisplayMetrics());
                    parentView.getWindowVisibleDisplayFrame(rect);
                    // The hidden height is the root height minus the visible frame height. For
                    // example a 2000 px root with a 1600 px visible frame hides 400 px, which is
                    // at least 296 px, so the keyboard counts as shown.
                    boolean isShown = parentView.getRootView().getHeight() - (rect.bottom - rect.top) >= estimatedKeyboardHeight;
                    // Only transitions are reported; repeated layouts with an unchanged state
                    // return here without calling the listener.
                    if (isShown == alreadyOpen) {
                        return;
                    }
                    alreadyOpen = isShown;
                    onKeyboardVisibilityListener.onVisibilityChanged(isShown);
                }
            });
        } catch (Exception e) {
            Log.e(TAG, "setKeyboardVisibilityListener Exception " + e);
        }
    }

    /**
     * Sets only the toggle label: in edit view it offers caption editing, otherwise removal. The
     * adapter receives bEditView separately when updateAdapter builds it.
     */
    private void updateEditView() {
        if (bEditView) {
            tvEditDone.setText("Edit Caption");
        } else {
            tvEditDone.setText("Remove");
        }
    }

    /**
     * Every call builds a new adapter over threadImages with the current bEditView and rewires the
     * drag helper and the divider to it, so the two always belong to the adapter on screen.
     */
    private void updateAdapter() {
        //adapter
        attachmentAdapter = new AttachmentAdapter(this, threadImages, bEditView);

        // Detaches the previous helper so it no longer handles touches on the RecyclerView.
        if (mItemTouchHelper != null)
            mItemTouchHelper.attachToRecyclerView(null);
        // Removes every decoration before adding one divider, so repeated calls do not stack a
        // divider per call.
        while (recyclerView.getItemDecorationCount() > 0)
            recyclerView.removeItemDecorationAt(0);
        // The callback wraps the new adapter, so drag moves reorder the list that this adapter
        // holds, which is threadImages.
        AttachSimpleItemTouchHelperCallback callback = new AttachSimpleItemTouchHelperCallback(attachmentAdapter);
        mItemTouchHelper = new ItemTouchHelper(callback);
        mItemTouchHelper.attachToRecyclerView(recyclerView);

        recyclerView.setAdapter(attachmentAdapter);
        DividerItemDecoration itemDecoration = new DividerItemDecoration(recyclerView.getContext(), DividerItemDecoration.VERTICAL);
        itemDecoration.setDrawable(ContextCompat.getDrawable(getBaseContext(), R.drawable.custom_divider));
        recyclerView.addItemDecoration(itemDecoration);
    }

    /**
     * Adapter callback after it changes the list, such as a removal, so the empty label and toggle
     * follow the new size.
     */
    @Override
    public void OnHideShowNoData() {
        hideShowNoData();
    }

    /**
     * Adapter request to close the screen; finishes with the current list, like the done button.
     */
    @Override
    public void onCloseScreen() {
        backMethod();
    }

    /**
     * Adapter request to edit the entry at pos in AttachmentActivity2.
     */
    @Override
    public void onShowDialog(int pos) {
        callAttachmentScreen2(pos);
    }

    private void hideShowNoData() {
        try {
            // A non-empty list shows the edit toggle and rebuilds the adapter; an empty one shows
            // the no-data label and hides the toggle, leaving the previous adapter attached.
            if (threadImages.size() > 0) {
                tvNodata.setVisibility(View.GONE);
                tvEditDone.setVisibility(View.VISIBLE);
                updateEditView();
                updateAdapter();
            } else {
                tvNodata.setVisibility(View.VISIBLE);
                tvEditDone.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @OnClick({R.id.attachment_rl_link, R.id.toolbar_tv_done, R.id.linearLayoutBackButtonthread_Det,
            R.id.attachment_rl_image, R.id.attachment_rl_video, R.id.attachment_rl_doc,
            R.id.attachment_tv_editDone, R.id.attachment_rl_audio})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.attachment_rl_link:
                // Flag 6 with an empty path is a link placeholder. The editor fills it in;
                // onActivityResult removes it when the editor returns an empty path or is backed
                // out of.
                Addfiles item = new Addfiles("", 6, "", false, "", "", "", "", "", "", "", "", 0);
                threadImages.add(item);
                updateAdapter();
                isAttachmentClicked = true;
                // The placeholder was appended last, so its index is size minus one.
                callAttachmentScreen2(threadImages.size() - 1);
                break;
            case R.id.attachment_rl_image:
                isAttachmentClicked = true;
                try {
                    // Offers camera with cropping or multiple selection for images, in a dialog
                    // sized to 80% of the screen width and 30% of its height.
                    final Dialog dialog = new Dialog(AttachmentActivity.this, R.style.Dialog);
                    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    dialog.setContentView(R.layout.item_video_popup);
                    dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                    dialog.setCancelable(true);

                    LinearLayout linearLayoutCamera = (LinearLayout) dialog.findViewById(R.id.linearLayoutCamera);
                    LinearLayout linearLayoutGallery = (LinearLayout) dialog.findViewById(R.id.linearLayoutGallery);
                    ImageView imageViewCloseView = (ImageView) dialog.findViewById(R.id.imageViewCloseView);
                    ImageView iv_popup_camera = (ImageView) dialog.findViewById(R.id.video_popup_iv_camera);
                    ImageView iv_popup_gallery = (ImageView) dialog.findViewById(R.id.video_popup_iv_gallery);
                    TextView tv_popup_camera = (TextView) dialog.findViewById(R.id.video_popup_tv_camera);
                    TextView tv_popup_gallery = (TextView) dialog.findViewById(R.id.video_popup_tv_gallery);
                    iv_popup_camera.setImageResource(R.drawable.image_thumb);
                    iv_popup_gallery.setImageResource(R.drawable.image_thumb);
                    tv_popup_camera.setText("Sources and Camera");
                    tv_popup_gallery.setText("Multiple Selection");

                    imageViewCloseView.setOnClickListener(v -> dialog.dismiss());
                    // The gallery choice opens the multi-picker in mode 1 with at most ten
                    // selections; their paths come back under OPEN_MULTI_IMAGE_PICKER.
                    linearLayoutGallery.setOnClickListener(v -> {
                        dialog.dismiss();
                        try {
                            // Cleared before leaving for a picker so that onPause, which runs as
                            // the picker opens, does not finish this screen.
                            bMinimizeScreen = false;
                            // Initializing the intent
                            Intent intent = new Intent(this, MultiPickGallery.class);

                            // Show image picker
                            int mMode = 1;
                            // Setting the mode
                            intent.putExtra("mode", mMode);

                            // Setting the max selection
                            intent.putExtra("maxSelection", 10);

                            // Starting the intent activity
                            startActivityForResult(intent, OPEN_MULTI_IMAGE_PICKER);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    });

                    linearLayoutCamera.setOnClickListener(v -> {
                        dialog.dismiss();
                        try {
                            bMinimizeScreen = false;
                            // Starts the crop flow with guidelines on; its result arrives under
                            // the crop library's request code and is compressed by
                            // compressCropImage before the editor opens.
                            CropImage.activity()
                                    .setGuidelines(CropImageView.Guidelines.ON)
                                    .start(this);
                        } catch (Exception e) {
                            e.printStackTrace();
                            Log.e(TAG, "linearLayoutCamera Exception " + e);
                        }
                    });

                    WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
                    lp.copyFrom(dialog.getWindow().getAttributes());
                    int dialogWindowWidth = (int) (getResources().getDisplayMetrics().widthPixels * 0.80);
                    int dialogWindowHeight = (int) (getResources().getDisplayMetrics().heightPixels * 0.30);
                    lp.width = dialogWindowWidth;
                    lp.height = dialogWindowHeight;
                    dialog.getWindow().setAttributes(lp);
                    dialog.show();
                } catch (Exception e) {
                    e.printStackTrace();
                    Log.e(TAG, "attachment_rl_image Exception " + e);
                }

                break;

            case R.id.attachment_rl_video:
                isAttachmentClicked = true;
                try {
                    // Reuses the same popup layout as the image choice, with the layout's own
                    // icons and labels.
                    final Dialog dialog_video = new Dialog(AttachmentActivity.this, R.style.Dialog);
                    dialog_video.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    dialog_video.setContentView(R.layout.item_video_popup);
                    dialog_video.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                    dialog_video.setCancelable(true);

                    LinearLayout linearLayoutCamera = (LinearLayout) dialog_video.findViewById(R.id.linearLayoutCamera);
                    LinearLayout linearLayoutGallery = (LinearLayout) dialog_video.findViewById(R.id.linearLayoutGallery);
                    ImageView imageViewCloseView = (ImageView) dialog_video.findViewById(R.id.imageViewCloseView);

                    imageViewCloseView.setOnClickListener(v -> dialog_video.dismiss());
                    // The gallery choice opens the multi-picker in mode 2 for up to ten videos,
                    // which return under OPEN_MULTI_VIDEO_PICKER with both file paths and URIs.
                    linearLayoutGallery.setOnClickListener(v -> {
                        dialog_video.dismiss();
                        try {
                            bMinimizeScreen = false;
                            // Initializing the intent
                            Intent intent = new Intent(this, MultiPickGallery.class);

                            // Show video picker
                            int mMode = 2;
                            // Setting the mode
                            intent.putExtra("mode", mMode);

                            // Setting the max selection
                            intent.putExtra("maxSelection", 10);

                            // Starting the intent activity
                            startActivityForResult(intent, OPEN_MULTI_VIDEO_PICKER);
                        } catch (Exception e) {
                            Log.e(TAG, "gallery video Exception " + e);
                        }
                    });

                    linearLayoutCamera.setOnClickListener(v ->
                    {
                        dialog_video.dismiss();
                        try {
                            bMinimizeScreen = false;
                            // From Marshmallow the camera permission is checked at run time; if it
                            // is missing it is requested, and onRequestPermissionsResult starts
                            // recording once it is granted.
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                //Check permission from here
                                if (checkPermission()) {
                                    recordVideoCamera();
                                } else {
                                    requestPermission();
                                }
                            } else {
                                recordVideoCamera();
                            }
                        } catch (Exception e) {
                            Log.e(TAG, "record video Exception " + e);
                        }
                    });

                    WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
                    lp.copyFrom(dialog_video.getWindow().getAttributes());
                    int dialogWindowWidth = (int) (getResources().getDisplayMetrics().widthPixels * 0.80);
                    int dialogWindowHeight = (int) (getResources().getDisplayMetrics().heightPixels * 0.30);
                    lp.width = dialogWindowWidth;
                    lp.height = dialogWindowHeight;
                    dialog_video.getWindow().setAttributes(lp);
                    dialog_video.show();
                } catch (Exception e) {
                    Log.e(TAG, "video dialog Exception " + e);
                }
                break;

            case R.id.attachment_rl_doc:
                bMinimizeScreen = false;
                // Accepts any openable content type; the chosen URI is resolved to a file path in
                // the DOC_PICKER_SELECT branch of onActivityResult.
                Intent intentDocumentPic = new Intent(Intent.ACTION_GET_CONTENT);
                intentDocumentPic.addCategory(Intent.CATEGORY_OPENABLE);
                intentDocumentPic.setType("*/*");
                startActivityForResult(intentDocumentPic, DOC_PICKER_SELECT);
                break;

            case R.id.attachment_rl_audio:
                isAttachmentClicked = true;
                try {
                    // Bottom popup choosing between recording in the sheet and picking an existing
                    // audio file.
                    final Dialog dialog_audio = new Dialog(AttachmentActivity.this, R.style.Dialog);
                    dialog_audio.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    dialog_audio.setContentView(R.layout.item_audio_popup);
                    dialog_audio.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                    dialog_audio.setCancelable(true);

                    LinearLayout linearLayoutRecord = (LinearLayout) dialog_audio.findViewById(R.id.linearLayoutAudioRecord);
                    LinearLayout linearLayoutGallery = (LinearLayout) dialog_audio.findViewById(R.id.linearLayoutAudioGallery);
                    ImageView imageViewCloseView = (ImageView) dialog_audio.findViewById(R.id.imageViewCloseView);

                    imageViewCloseView.setOnClickListener(v -> dialog_audio.dismiss());

                    // Record Audio
                    linearLayoutRecord.setOnClickListener(v -> {
                        dialog_audio.dismiss();
                        try {
                            bMinimizeScreen = false;
                            // Opens the recording sheet, which appends the recording itself when
                            // it is stopped.
                            recordAudioDialog();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    });

                    // Select Audio
                    linearLayoutGallery.setOnClickListener(v -> {
                        dialog_audio.dismiss();
                        try {
                            bMinimizeScreen = false;
                            // Picks from the shared audio collection; the returned URI is resolved
                            // to a path under AUDIO_PICKER_SELECT.
                            Intent intent = new Intent(Intent.ACTION_PICK, android.provider.MediaStore.Audio.Media.EXTERNAL_CONTENT_URI);
                            startActivityForResult(intent, AUDIO_PICKER_SELECT);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    });

                    WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
                    lp.copyFrom(dialog_audio.getWindow().getAttributes());
                    int dialogWindowWidth = (int) (getResources().getDisplayMetrics().widthPixels * 0.80);
                    int dialogWindowHeight = (int) (getResources().getDisplayMetrics().heightPixels * 0.30);
                    lp.width = dialogWindowWidth;
                    lp.height = dialogWindowHeight;
                    dialog_audio.getWindow().setAttributes(lp);
                    dialog_audio.show();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;

            case R.id.attachment_tv_editDone:
                // Flips between caption editing and removal; the adapter is rebuilt so its rows
                // take on the new mode.
                if (bEditView) {
                    bEditView = false;
                } else {
                    bEditView = true;
                }
                updateEditView();
                updateAdapter();
                attachmentAdapter.notifyDataSetChanged();
                break;

            case R.id.toolbar_tv_done:
                backMethod();
                break;

            case R.id.linearLayoutBackButtonthread_Det:
                // Only a list that grew since the snapshot asks for confirmation; an equal or
                // smaller one cancels at once. Both routes return the snapshot, so removals alone
                // are dropped without asking.
                if (threadImages.size() > threadImagesOld.size()) {
                    cancelPopup();
                } else {
                    cancelMethod();
                }
                break;
        }
    }

    //code for runtime permission
    private static final int PERMISSION_REQUEST_CODE = 10;

    //Permission check
    private boolean checkPermission() {
        // Checks the camera permission only; the audio path has its own check in
        // checkPermissionAudio.
        return ContextCompat.checkSelfPermission(context, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED;
    }

    // Permission request
    private void requestPermission() {
        // The cast holds because context is this activity; the answer arrives in
        // onRequestPermissionsResult with request code 10.
        ActivityCompat.requestPermissions((Activity) context, new String[]{android.Manifest.permission.CAMERA}, PERMISSION_REQUEST_CODE);
        Log.e(TAG, "requestPermission requestelae");
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Handles only the camera request; the audio permissions are requested through
        // EasyPermissions with their own code.
        switch (requestCode) {
            case PERMISSION_REQUEST_CODE:
                // An interrupted request delivers an empty result array, so only an explicit grant
                // of the single requested permission starts the capture.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    try {
                        recordVideoCamera();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                break;
        }
    }

    //  Record Video
    private void recordVideoCamera() {
        try {
            // The captured video's URI returns under VIDEO_PICKER_SELECT, where it is compressed
            // and then opened in the editor.
            Intent takeVideoIntent = new Intent(MediaStore.ACTION_VIDEO_CAPTURE);
            //maximum video duration is set 30 seconds
            takeVideoIntent.putExtra(MediaStore.EXTRA_DURATION_LIMIT, 30);
            startActivityForResult(takeVideoIntent, VIDEO_PICKER_SELECT);
        } catch (Exception e) {
            Log.e(TAG, "record video Exception " + e);
        }
    }



    @Override
    public void onBackPressed() {
        backMethod();
    }

    /**
     * Returns the snapshot with RESULT_OK, so the caller replaces its list with it instead of
     * receiving a cancel code. In compress mode the snapshot is the compressed images added by the
     * image pass.
     */
    private void cancelMethod() {
        Intent cancelIntent = new Intent();
        cancelIntent.putExtra("ThreadImages", (Serializable) threadImagesOld);
        setResult(RESULT_OK, cancelIntent);
        finish();
    }

    /**
     * Returns the current list with RESULT_OK, together with the JSON array string of all video
     * property objects under fileProperties.
     */
    private void backMethod() {
        String mVideoFileProperties = getAllVideoFileProperties();
        Intent intent = new Intent();
        intent.putExtra("ThreadImages", (Serializable) threadImages);
        intent.putExtra("fileProperties", mVideoFileProperties);
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Crop result: resolve the cropped URI to a path, record its size in whole kilobytes and
        // compress it on a worker thread, after which the editor opens on it.
        if (requestCode == CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE) {

            CropImage.ActivityResult result = CropImage.getActivityResult(data);
            if (resultCode == RESULT_OK) {
                try {
                    Uri resultUri = result.getUriContent();
                    // Selected image
                    MediaStore.Images.Media.getBitmap(getApplicationContext().getContentResolver(), resultUri);
                    // Turns the crop output URI into a filesystem path; the file name is the part
                    // after the last slash, or the whole path if there is none.
                    String path = MahleApplication.getFilePathFromUri(AttachmentActivity.this, resultUri);
                    String strFileName = path.substring(path.lastIndexOf("/") + 1);
                    String strFileSize = "";

                    File file = new File(path);
                    if (file.exists()) {
                        if (file.isFile()) {
                            strFileSize = getFileSizeKiloBytes(file);
                        }
                    }
                    // Flag 1 marks an image; the size stays empty when the path is not an existing
                    // regular file.
                    Addfiles addFilesTemp = new Addfiles(path, 1, "", false, "", "", strFileSize, strFileName, "", "", "", "", 0);
                    // The spinner shown here is hidden by compressCropImage's handler when the
                    // compressed copy has been added.
                    showHideProgress(true);
                    compressCropImage(addFilesTemp);

                } catch (Exception e) {
                    e.printStackTrace();
                    Log.e(TAG, "onActivityResult CROP_IMAGE_ACTIVITY_REQUEST_CODE Exception " + e);
                }
            } else if (resultCode == CropImage.CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE) {
                result.getError();
            }

        } else if (requestCode == PICK_IMAGE_MULTIPLE) {
            // This request code has no result handling.
        } else if (requestCode == VIDEO_PICKER_SELECT) {
            if (resultCode == RESULT_OK) {
                try {
                    // A camera capture replaces both video queues with this one video. Passing
                    // true lets the handler open the editor, because exactly one video is queued.
                    compressVideos = new ArrayList<>();
                    compressVideosUri = new ArrayList<>();
                    Uri uri = data.getData();
                    String path = MahleApplication.getFilePathFromUri(AttachmentActivity.this, uri);
                    String strFileName = path.substring(path.lastIndexOf("/") + 1);
                    String strFileSize = "";
                    File file = new File(path);
                    if (file.exists()) {
                        if (file.isFile()) {
                            strFileSize = getFileSizeKiloBytes(file);
                        }
                    }
                    Addfiles item = new Addfiles(path, 2, "", false, "", "", strFileSize, strFileName, "", "", "", "", 0);

                    compressVideos.add(item);
                    // The raw URI is kept beside the path because the Android 10 route reads the
                    // content through the resolver rather than the path.
                    compressVideosUri.add(uri.toString());

                    if (compressVideos.size() > 0) {
                        videoCompressDialog(compressVideos.get(0).getFilePathUrl());
                        if (DeviceUtil.checkIsAndroid10()) {
                            compressVideoAndroid10(0,true);
                        } else {
                            compressVideoProgress(0,true);
                        }
                    }
                    isAttachmentClicked = true;
                } catch (Exception e) {
                    e.printStackTrace();
                    Log.e(TAG, "onActivityResult VIDEO_PICKER_SELECT Exception " + e);
                }
            }
        } else if (requestCode == AUDIO_PICKER_SELECT) {
            if (resultCode == RESULT_OK) {
                try {
                    Uri uri = data.getData();
                    String path = MahleApplication.getFilePathFromUri(mContext, uri);
                    // Reading file in path
                    String strFileName = path.substring(path.lastIndexOf("/") + 1);
                    // Taking file size
                    String strFileSize = "";
                    File file = new File(path);
                    if (file.exists()) {
                        if (file.isFile()) {
                            strFileSize = getFileSizeKiloBytes(file);
                        }
                    }

                    // Audio takes flag 3 and joins the list without compression, then opens in the
                    // editor.
                    Addfiles item = new Addfiles(path, 3, "", false, "", "", strFileSize, strFileName, "", "", "", "", 0);
                    threadImages.add(item);
                    updateAdapter();
                    isAttachmentClicked = true;
                    callAttachmentScreen2(threadImages.size() - 1);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                // Any result other than OK, including backing out of the picker, shows this
                // message.
                Toast.makeText(this, "Looks like Audio recorder is not available for this Android version.", Toast.LENGTH_SHORT).show();
            }
        } else if (requestCode == DOC_PICKER_SELECT) {
            // Handled whenever data is present, whatever the result code.
            if (data != null) {
                try {
                    Uri uri = data.getData();
                    String docFilePath = MahleApplication.getFilePathFromUri(mContext, uri);
                    Log.d(TAG, "DOC_PICKER_SELECT docFilePath " + docFilePath);

                    // Falls back to the utility resolver when the application helper finds no path
                    // for this URI.
                    if (DeviceUtil.isEmptyString(docFilePath)) {
                        docFilePath = Util.getFilePath(this, uri);
                        Log.d(TAG, "DOC_PICKER_SELECT docFilePath " + docFilePath);
                    }

                    // Reading file in path
                    String strFileName = docFilePath.substring(docFilePath.lastIndexOf("/") + 1);
                    // Taking file size
                    String strFileSize = "";
                    File file = new File(docFilePath);
                    if (file.exists()) {
                        if (file.isFile()) {
                            strFileSize = getFileSizeKiloBytes(file);
                        }
                    }

                    // Documents take flag 5 and are appended unchanged before the editor opens on
                    // them.
                    Addfiles item = new Addfiles(docFilePath, 5, "", false, "", "", strFileSize, strFileName, "", "", "", "", 0);
                    threadImages.add(item);
                    updateAdapter();
                    isAttachmentClicked = true;
                    callAttachmentScreen2(threadImages.size() - 1);
                } catch (Exception e) {
                    Log.e(TAG, "DOC_PICKER_SELECT File select error ", e);
                }
            }
        } else if (requestCode == OPEN_MULTI_IMAGE_PICKER) {
            if (resultCode == Activity.RESULT_OK) {

                // Getting the resultant array
                ArrayList<String> images = new ArrayList<>();

                // Without extras, images stays an empty list and the loop adds nothing.
                if (data.getExtras() != null) {
                    // Initializing the array
                    images = data.getStringArrayListExtra("result");
                }


                // Picked images are appended uncompressed with flag 1; the adapter is rebuilt for
                // each one and the empty state refreshed once after the loop.
                for (int i = 0; i < images.size(); i++) {

                    // Reading file in path
                    String strFileName = images.get(i).substring(images.get(i).lastIndexOf("/") + 1);
                    // Taking file size
                    String strFileSize = "";
                    File file = new File(images.get(i));
                    if (file.exists()) {
                        if (file.isFile()) {
                            strFileSize = getFileSizeKiloBytes(file);
                        }
                    }

                    Addfiles item = new Addfiles(images.get(i), 1, "", false, "", "", strFileSize, strFileName, "", "", "", "", 0);
                    threadImages.add(item);
                    updateAdapter();

                }
                hideShowNoData();
            }
        } else if (requestCode == OPEN_MULTI_VIDEO_PICKER) {
            if (resultCode == Activity.RESULT_OK) {
                try {

                    // Getting the resultant array
                    ArrayList<String> videosUri = new ArrayList<>();

                    // Initializing the array
                    ArrayList<String> arrayList = new ArrayList<>();

                    // result carries file paths and resultUri the matching URIs, index for index.
                    // resultUri needs at least as many entries as result, otherwise get throws and
                    // the catch below logs it before any compression starts.
                    if (data.getExtras() != null) {
                        videosUri = data.getStringArrayListExtra("result");
                        arrayList = data.getStringArrayListExtra("resultUri");
                    }


                    // Each pick starts fresh queues, so indexes into compressVideos and
                    // compressVideosUri refer only to this pick.
                    compressVideos = new ArrayList<>();
                    compressVideosUri = new ArrayList<>();
                    for (int i = 0; i < videosUri.size(); i++) {

                        // Reading file in path
                        String strFileName = videosUri.get(i).substring(videosUri.get(i).lastIndexOf("/") + 1);

                        // Taking file size
                        String strFileSize = "";
                        File file = new File(videosUri.get(i));
                        if (file.exists()) {
                            if (file.isFile()) {
                                strFileSize = getFileSizeKiloBytes(file);
                            }
                        }
                        Addfiles item = new Addfiles(videosUri.get(i), 2, "", false, "", "", strFileSize, strFileName, "", "", "", "", 0);
                        compressVideos.add(item);
                        compressVideosUri.add(arrayList.get(i));
                    }

                    // Gallery videos never open the editor automatically, so bShowDialog is false.
                    if (compressVideos.size() > 0) {
                        videoCompressDialog(compressVideos.get(0).getFilePathUrl());
                        if (DeviceUtil.checkIsAndroid10()) {
                            compressVideoAndroid10(0,false);
                        } else {
                            compressVideoProgress(0,false);
                        }
                    }
                    // Runs before compression finishes; the handlers refresh the list again when
                    // the chain reaches its end.
                    hideShowNoData();
                } catch (Exception e) {
                    e.printStackTrace();
                    Log.e(TAG, "onActivityResult OPEN_MULTI_VIDEO_PICKER Exception " + e);

                }
            }
        } else if (requestCode == ATTACHMENT_2_CODE) {
            if (resultCode == RESULT_OK) {
                try {

                    if (data.getExtras() != null) {
                        // The editor returns a one-item list plus the position it was opened at,
                        // or -1 when the position extra is missing.
                        List<Addfiles> itemArrayList = (List<Addfiles>) data.getSerializableExtra("KEY_ATTACHMENT");
                        int adapterPos = data.getIntExtra("KEY_ATTACHMENT_POSITION", -1);
                        // For a link (flag 6) an empty URL removes the row, while a non-empty one
                        // replaces it when the position is in range.
                        if (itemArrayList.get(0).getFlag() == 6) {
                            if (!DeviceUtil.isEmptyString(itemArrayList.get(0).getFilePathUrl())) {
                                if (adapterPos > -1 && adapterPos < threadImages.size())
                                    threadImages.set(adapterPos, itemArrayList.get(0));
                            } else {
                                threadImages.remove(adapterPos);
                            }
                            updateAdapter();
                        } else {
                            // Other types replace the row at the same position; an out-of-range
                            // position leaves the list as it was.
                            if (adapterPos > -1 && adapterPos < threadImages.size())
                                threadImages.set(adapterPos, itemArrayList.get(0));

                            updateAdapter();
                        }
                    }
                } catch (Exception e) {
                    Log.e(TAG, "onActivityResult ATTACHMENT_2_CODE Exception $e");
                    e.printStackTrace();
                }
            } else {
                // Backing out of the editor removes a trailing link placeholder that still has no
                // URL, such as one just added by the link row; any other last entry stays.
                int last = threadImages.size() - 1;
                if (last > -1 && threadImages.get(last).getFlag() == 6 && DeviceUtil.isEmptyString(threadImages.get(last).getFilePathUrl())) {
                    threadImages.remove(last);
                    updateAdapter();
                    hideShowNoData();
                }
            }
        }
        // After every result the drag helper is rebuilt around the current adapter, with the
        // previous helper detached first.
        if (mItemTouchHelper != null)
            mItemTouchHelper.attachToRecyclerView(null);
        AttachSimpleItemTouchHelperCallback callback = new AttachSimpleItemTouchHelperCallback(attachmentAdapter);
        mItemTouchHelper = new ItemTouchHelper(callback);
        mItemTouchHelper.attachToRecyclerView(recyclerView);
    }

    /**
     * Returns the provider's display name from the first row of the query, or an empty string when
     * the query gives no cursor or no rows.
     */
    private String getDisplayName(Uri productFileUri) {

        String result = "";
        Cursor cursor = context.getContentResolver().query(productFileUri, null, null, null,
                null);
        if (cursor != null && cursor.moveToFirst()) {
            int nameIndex = cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME);
            result = cursor.getString(nameIndex);
            cursor.close();
        }
        return result;
    }

    /**
     * Copies the content at uri into cache/DraftImages under its display name and returns the
     * copy's path, or an empty string when the query has no row or the copy fails.
     */
    private String getFilePathForNougat(Uri uri, Context context) {
        Log.e(TAG, "getFilePathForNougat uri " + uri);
        String extension = "";
        extension = MimeTypeMap.getFileExtensionFromUrl(uri.toString());
        String extension1 = context.getContentResolver().getType(uri);
        String extension2 = getMimeType(context, uri);

        String filePath = "";
        Cursor returnCursor = context.getContentResolver().query(uri, null, null, null, null);

        if (returnCursor != null && returnCursor.moveToFirst()) {
            int nameIndex = returnCursor.getColumnIndex(OpenableColumns.DISPLAY_NAME);
            int sizeIndex = returnCursor.getColumnIndex(OpenableColumns.SIZE);

            returnCursor.moveToFirst();

            // lastNameSegment reduces the provider's name to its final part, so the copy lands
            // directly inside DraftImages.
            String name = lastNameSegment(returnCursor.getString(nameIndex));
            String size = (Long.toString(returnCursor.getLong(sizeIndex)));

            // Names without a dot get the extension derived from the content type, so a name clip
            // with type video/mp4 becomes clip.mp4.
            if (name.contains(".") == false && DeviceUtil.isEmptyString(extension2) == false) {
                name = name + "." + extension2;
            }
            Log.e(TAG, "File name2 " + name);

            File file = null;
            try {
                checkDraftFolderIsPresent();
                file = new File(context.getCacheDir() + File.separator + "DraftImages", name);

                InputStream inputStream = context.getContentResolver().openInputStream(uri);
                FileOutputStream outputStream = new FileOutputStream(file);
                int read = 0;
                // A zero-length buffer would never reach the end of the stream
                byte[] bytes = new byte[Math.max(Math.min(inputStream.available(), 1024 * 1024), 1024)];

                // Copies until read returns -1; FileOutputStream has already created or truncated
                // the target.
                while ((read = inputStream.read(bytes)) != -1) {
                    outputStream.write(bytes, 0, read);
                }

                Log.e(TAG, "File name " + file.getName());

                inputStream.close();
                outputStream.close();

                filePath = file.getPath();

            } catch (Exception e) {
                Log.e(TAG, "getFilePathForNougat Exception " + e.getMessage());
            }
        }
        return filePath;
    }

    public Uri encodeUri(Uri uri) {
        String scheme = (uri.getScheme() == null ? "" : uri.getScheme() + "://");
        String tempUrl = uri.toString();
        if (uri.getScheme() != null)
            tempUrl = tempUrl.substring((uri.getScheme() + "://").length());

        String encodedPath = "";
        String[] frags = tempUrl.split("/");
        int endIndex = 0;
        for (String fragment : frags) {
            String currentFrag = fragment.replace("/", "");
            // A slash goes before every segment after the first, and before the first too when the
            // string starts with one.
            if (endIndex != 0 || tempUrl.startsWith("/"))
                encodedPath += "/";

            encodedPath += Uri.encode(currentFrag);

            endIndex = endIndex + 1;
        }

        String encodedUrl = scheme + encodedPath;

        // A scheme-less path starting with a slash splits into an empty first segment: /x y builds
        // //x%20y, which is trimmed here to /x%20y.
        if (encodedUrl.startsWith("//"))
            encodedUrl = encodedUrl.substring(1);
        return Uri.parse(encodedUrl);
    }

    /**
     * Returns a file extension rather than a MIME type: for content URIs it maps the resolver's
     * type, video/mp4 to mp4; for other URIs it takes the extension from the path.
     */
    public String getMimeType(Context context, Uri uri) {
        String extension;

        // Requires a URI with a scheme; a null scheme throws NullPointerException from this
        // comparison.
        if (uri.getScheme().equals(ContentResolver.SCHEME_CONTENT)) {
            Log.e(TAG, "getMimeType SCHEME_CONTENT ");
            //If scheme is a content
            final MimeTypeMap mime = MimeTypeMap.getSingleton();
            extension = mime.getExtensionFromMimeType(context.getContentResolver().getType(uri));
        } else {
            Log.e(TAG, "getMimeType SCHEME_CONTENT else ");
            //If scheme is a File
            //This will replace white spaces with %20 and also other special characters. This will avoid returning null values on file name with spaces and special characters.
            extension = MimeTypeMap.getFileExtensionFromUrl(Uri.fromFile(new File(uri.getPath())).toString());

        }

        return extension;
    }

    /**
     * Formats whole kilobytes with a KB suffix. The long division happens before the cast, so 5000
     * bytes gives 4 KB and anything under 1024 bytes gives 0 KB; a missing file has length 0 and
     * also gives 0 KB.
     */
    private static String getFileSizeKiloBytes(File file) {
        String filesize = "";
        String lenghtFile;
        try {
            lenghtFile = new DecimalFormat("0").format((double) (file.length() / 1024)) + " KB";
            filesize = lenghtFile;
        } catch (Exception e) {
            Log.e(TAG, "getFileSizeKiloBytes Exception " + e);
        }
        return filesize;
    }

    /**
     * Same whole kilobyte count as a double, used by the compressors' output size check; 150,000
     * bytes gives 146.0.
     */
    private static double getFileSizeKiloBytesDouble(File file) {
        double fileSizeKb = 0;
        try {
            fileSizeKb = file.length() / (1024);
        } catch (Exception e) {
            Log.e(TAG, "getFileSizeKiloBytesDouble Exception " + e);
        }
        return fileSizeKb;
    }

    /**
     * Called by the adapter when a row's drag handle is pressed; the helper is the one attached to
     * the current adapter.
     */
    @Override
    public void onStartDrag(RecyclerView.ViewHolder viewHolder) {
        mItemTouchHelper.startDrag(viewHolder);
    }

    /**
     * Confirms discarding the additions: No only dismisses, Yes returns the snapshot through
     * cancelMethod. Outside touches do not dismiss it, but back does because it stays cancelable.
     */
    public void cancelPopup() {
        try {
            final Dialog dialog = new Dialog(context, R.style.Dialog);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.item_delete_thread_popup);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.setCancelable(true);
            dialog.setCanceledOnTouchOutside(false);

            LinearLayout linearLayoutYES = (LinearLayout) dialog.findViewById(R.id.delete_thread_popup_ll_yes);
            LinearLayout linearLayoutNO = (LinearLayout) dialog.findViewById(R.id.delete_thread_popup_ll_No);
            MyTextView_Roboto_Medium tvTitle = (MyTextView_Roboto_Medium) dialog.findViewById(R.id.delete_thread_popup_tv_title);

            tvTitle.setText("Are you sure you want to cancel recent attachments?");

            linearLayoutNO.setOnClickListener(v -> {
                dialog.dismiss();
            });

            linearLayoutYES.setOnClickListener(v -> {
                dialog.dismiss();
                cancelMethod();
            });

            WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
            lp.copyFrom(dialog.getWindow().getAttributes());
            int dialogWindowWidth = (int) (context.getResources().getDisplayMetrics().widthPixels * 0.90);
            int dialogWindowHeight = (int) (context.getResources().getDisplayMetrics().heightPixels * 0.30);
            lp.width = dialogWindowWidth;
            lp.height = dialogWindowHeight;
            dialog.getWindow().setAttributes(lp);
            dialog.show();
        } catch (Exception e) {
            e.printStackTrace();
            Log.e(TAG, "cancelPopup Exception " + e);
        }
    }

    /**
     * Passes keyboard state to the adapter's cursor handling; before the first adapter exists the
     * call throws and is logged.
     */
    @Override
    public void onVisibilityChanged(boolean visible) {
        try {
            attachmentAdapter.hideShowCursor(visible);
        } catch (Exception e) {
            Log.e(TAG, "onVisibilityChanged Exception " + e);
        }
    }

    //For Image
    private void compressImageProgress(int pos) {
        // Handles one image index per call: a worker thread processes index pos, then messages
        // this handler, which was created on the calling main thread and starts the call for pos +
        // 1. The chain ends when pos reaches the list size or 10.
        Handler progressHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                Log.d(TAG, "compressImageProgress handleMessage pos " + pos + " compressImages " + compressImages.size());
                // Trace for three images: indices 0, 1 and 2 each add an entry and move on; the
                // call with pos 3 does no work, so this check fails and the pass wraps up. With
                // twelve images the call with pos 10 ends it, keeping indices 0 to 9.
                if (pos < compressImages.size() && pos < 10) {
                    compressImageProgress(pos + 1);
                } else {
                    // Wrap-up: hide the spinner, make the compressed images the cancel snapshot,
                    // refresh the list and start the video pass if videos were queued.
                    showHideProgress(false);
                    threadImagesOld.addAll(threadImages);
                    updateAdapter();
                    hideShowNoData();

                    if (compressVideos.size() > 0) {
                        videoCompressDialog(compressVideos.get(0).getFilePathUrl());
                        if (DeviceUtil.checkIsAndroid10()) {
                            compressVideoAndroid10(0,false);
                        } else {
                            compressVideoProgress(0,false);
                        }
                    }
                }
            }
        };

        new Thread() {
            @Override
            public void run() {
                // The same bound as the handler, so a call past the end only sends the message
                // that finishes the chain.
                if (pos < compressImages.size() && pos < 10) {

                    String strCompressFilePath = compressImages.get(pos).getFilePathUrl();
                    File actualImage = new File(strCompressFilePath);
                    Log.e(TAG, "compressImageProgress getFlag " + compressImages.get(pos).getFlag() + " not exists " + strCompressFilePath);
                    // Only flag 1 paths containing shared are compressed, to at most 640 by 480 at
                    // JPEG quality 75 into DraftCompress; every other entry is appended with its
                    // original path and size.
                    if (compressImages.get(pos).getFlag() == 1 && strCompressFilePath.contains("shared")) {
                        checkDraftFolderIsPresent();
                        new Compressor(AttachmentActivity.this)
                                .setMaxWidth(640)
                                .setMaxHeight(480)
                                .setQuality(75)
                                .setCompressFormat(Bitmap.CompressFormat.JPEG)
                                .setDestinationDirectoryPath(mContext.getCacheDir().getPath() + File.separator + "DraftCompress")
                                .compressToFileAsFlowable(actualImage)
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(new Consumer<File>() {
                                    @Override
                                    public void accept(File file) {
                                        String strFileSize = "";
                                        if (file.exists()) {
                                            if (file.isFile()) {
                                                strFileSize = getFileSizeKiloBytes(file);
                                            }
                                        }
                                        // Keeps the original file name while pointing at the
                                        // compressed file and its size.
                                        Addfiles addFiles = new Addfiles(file.getAbsolutePath(), 1, "", false, "", "", strFileSize, compressImages.get(pos).getStrFileName(), "", "", "", "", 0);
                                        threadImages.add(addFiles);
                                        progressHandler.sendEmptyMessage(0);
                                    }
                                }, new Consumer<Throwable>() {
                                    @Override
                                    public void accept(Throwable throwable) {
                                        throwable.printStackTrace();
                                        // A compression error still sends the message, so the
                                        // chain moves on and this image is left out of the list.
                                        progressHandler.sendEmptyMessage(0);
                                    }
                                });
                    } else {
                        Addfiles addFiles = new Addfiles(compressImages.get(pos).getFilePathUrl(), compressImages.get(pos).getFlag(), "", false, "", "", compressImages.get(pos).getStrFileSize(), compressImages.get(pos).getStrFileName(), "", "", "", "", 0);
                        threadImages.add(addFiles);
                        Log.e(TAG, "compressImageProgress run pos " + pos + " not image type " + compressImages.size() + " result");

                        progressHandler.sendEmptyMessage(0);
                    }
                } else {
                    progressHandler.sendEmptyMessage(0);
                }
            }
        }.start();
    }

    // Camera Image
    private void compressCropImage(final Addfiles addFilesTemp) {
        // Runs on the main thread after the worker has finished: hides the spinner, rebuilds the
        // list and opens the editor on the last entry. After a compression error nothing was
        // added, so that is whichever entry was last before.
        Handler progressHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                try {
                    showHideProgress(false);
                    updateAdapter();
                    displayAttachDialog();
                } catch (Exception e) {
                    Log.e(TAG, "compressCropImage handleMessage Exception " + e);
                }
            }
        };

        new Thread() {
            @Override
            public void run() {
                try {
                    String strCompressFilePath = addFilesTemp.getFilePathUrl();
                    File actualImage = new File(strCompressFilePath);
                    // Only images (flag 1) are compressed; any other entry is appended unchanged.
                    if (addFilesTemp.getFlag() == 1) {
                        // No destination folder is set here, so the output goes to the
                        // compressor's default location and is then copied into DraftCompress.
                        new Compressor(AttachmentActivity.this)
                                .setMaxWidth(640)
                                .setMaxHeight(480)
                                .setQuality(75)
                                .setCompressFormat(Bitmap.CompressFormat.JPEG)
                                .compressToFileAsFlowable(actualImage)
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(new Consumer<File>() {
                                    @Override
                                    public void accept(File file) {
                                        String strFileSize = "";
                                        if (file.exists()) {
                                            if (file.isFile()) {
                                                strFileSize = getFileSizeKiloBytes(file);
                                            }
                                        }
                                        checkDraftFolderIsPresent();
                                        String strDraftCompressFolder = mContext.getCacheDir().getPath() + File.separator + "DraftCompress";
                                        // Copies under the compressed file's own name; an empty
                                        // return or a missing copy leaves the entry on the
                                        // compressor's output path.
                                        String strDraftFolderFile = copyFileToDraft(file.getAbsolutePath(), file.getName(), strDraftCompressFolder);
                                        String strDraftImage = file.getAbsolutePath();
                                        try {
                                            if (!DeviceUtil.isEmptyString(strDraftFolderFile)) {
                                                File temp = new File(strDraftFolderFile);
                                                if (temp.exists()) {
                                                    strDraftImage = temp.getAbsolutePath();
                                                }
                                            }
                                        } catch (Exception e) {
                                            Log.e(TAG, "compressCropImage copyFileToDraft Exception " + e);
                                        }
                                        Addfiles addFiles = new Addfiles(strDraftImage, 1, "", false, "", "", strFileSize, addFilesTemp.getStrFileName(), "", "", "", "", 0);
                                        threadImages.add(addFiles);
                                        progressHandler.sendEmptyMessage(0);
                                    }
                                }, new Consumer<Throwable>() {
                                    @Override
                                    public void accept(Throwable throwable) {
                                        throwable.printStackTrace();
                                        progressHandler.sendEmptyMessage(0);
                                    }
                                });
                    } else {
                        threadImages.add(addFilesTemp);
                        progressHandler.sendEmptyMessage(0);
                    }
                } catch (Exception e) {
                    Log.e(TAG, "compressCropImage run Exception " + e);
                }
            }
        }.start();
    }

    private void attachDialog_notused(Addfiles addFiles1) {
    }

    /**
     * Opens the editor on the last entry, the one just added by a capture or recording; an empty
     * list opens nothing.
     */
    private void displayAttachDialog() {
        try {
            if (threadImages.size() > 0) {
                isAttachmentClicked = true;
                callAttachmentScreen2(threadImages.size()-1);
            }
        } catch (Exception e) {
            Log.e(TAG, "displayAttachDialog Exception " + e);
            e.printStackTrace();
        }
    }

    /**
     * Copies strSrcFile byte by byte to strDestinationDir/strFileName, creating the folder if
     * needed, and returns the new path, or an empty string on any error. The finally block closes
     * both streams, covering error paths that skip the explicit closes.
     */
    private String copyFileToDraft(String strSrcFile, String strFileName, String strDestinationDir) {
        InputStream in = null;
        OutputStream out = null;
        try {
            File destinationDir = new File(strDestinationDir);
            if (!destinationDir.exists()) {
                destinationDir.mkdirs();
            }
            in = new FileInputStream(strSrcFile);
            // An existing file with the same name is truncated and overwritten.
            out = new FileOutputStream(strDestinationDir + File.separator + strFileName);

            byte[] buf = new byte[1024];
            int len;
            while ((len = in.read(buf)) != -1) {
                out.write(buf, 0, len);
            }
            in.close();
            out.flush();
            out.close();
            return new File(strDestinationDir + File.separator + strFileName).toString();
        } catch (FileNotFoundException e) {
            Log.e(TAG, "copyFileToDraft FileNotFoundException " + e);
        } catch (Exception e) {
            Log.e(TAG, "copyFileToDraft Exception " + e);
        } finally {
            try { if (in != null) in.close(); } catch (IOException ignored) { }
            try { if (out != null) out.close(); } catch (IOException ignored) { }
        }
        return "";
    }

    private void showHideProgress(boolean bProgress) {
        if (bProgress)
            progressBar.setVisibility(View.VISIBLE);
        else
            progressBar.setVisibility(View.GONE);
    }

    /**
     * With bMinimizeScreen set, leaving the screen returns the current list and finishes; each
     * picker launch clears the flag first, so opening a picker does not.
     */
    @Override
    protected void onPause() {
        super.onPause();
        if (bMinimizeScreen) {
            backMethod();
        }
    }

    //compress Video
    private void compressVideoProgress(int pos,boolean bShowDialog) {
        // Main-thread step of the file-path video pass. On success it updates the counter and
        // title and starts the next index; on failure it retries the same index with the second
        // compressor; past the end it closes the dialog and refreshes the list.
        Handler progressHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                try {
                    if (pos < compressVideos.size()) {
                        Bundle b1 = msg.getData();
                        // An empty message is sent only when pos is already past the end, so
                        // whenever this lookup runs the bundle holds MsgKey.
                        String strData = b1.getString(MsgKey);
                        Log.e(TAG, "compressVideoProgress msgValue " + strData);
                        // The retry continues the chain from its own handler, so this one returns
                        // without advancing.
                        if (strData.equalsIgnoreCase(MsgFailureValue)) {
                            compressVideoAndroid10_2(pos,bShowDialog);
                            return;
                        } else {
                            // Counter trace for three videos: after index 0 the worker set
                            // uploadedcount to 2, so this shows 2/3 and the title becomes the next
                            // file; after index 2 it stays 3 and shows 3/3.
                            textViewTotalItemUploadCount.setText((uploadedcount) + "/" + compressVideos.size());
                            if ((pos + 1) < compressVideos.size()) {
                                String filePathUrl = compressVideos.get((pos + 1)).getFilePathUrl();
                                String filename = filePathUrl.substring(filePathUrl.lastIndexOf("/") + 1);
                                textViewTitle.setText(filename);
                                uploadedcount = (pos + 2);
                            }
                            compressVideoProgress((pos + 1),false);
                        }
                    } else {
                        dialogUpload.dismiss();
                        updateAdapter();
                        hideShowNoData();
                    }

                    // bShowDialog is true only for a single camera capture; with one queued video
                    // the editor opens on the entry just added while the chain goes on to its
                    // end-of-list call.
                    if (bShowDialog) {
                        if (compressVideos.size() == 1) {
                            updateAdapter();
                            displayAttachDialog();
                        }
                    }
                } catch (Exception e) {
                    Log.e(TAG, "compressVideoProgress handleMessage Exception " + e);
                }
            }
        };

        new Thread() {
            @Override
            public void run() {
                // Both replies are built up front from this handler, and each path below sends
                // exactly one of them for this index.
                Message msg_success = progressHandler.obtainMessage();
                Bundle b = new Bundle();
                b.putString(MsgKey, MsgSuccessValue);
                msg_success.setData(b);

                Message msg_failure = progressHandler.obtainMessage();
                Bundle b1 = new Bundle();
                b1.putString(MsgKey, MsgFailureValue);
                msg_failure.setData(b1);

                if (pos < compressVideos.size()) {
                    String originalFilePath = compressVideos.get(pos).getFilePathUrl();
                    // The extension is the text after the last dot; a path without a dot yields
                    // the whole path.
                    String fileExtension = originalFilePath.substring(originalFilePath.lastIndexOf(".") + 1);
                    File tempFile = new File(originalFilePath);
                    double mFileSizeDouble = 0;
                    // A missing file leaves the size at 0 and therefore takes the branch that
                    // skips compression.
                    if (tempFile.exists()) {
                        if (tempFile.isFile())
                            mFileSizeDouble = DeviceUtil.getFileSizeKiloBytes(tempFile);
                    }
                    Log.d(TAG, "compressVideoProgress run pos " + pos + " " + compressVideos.get(pos) + " mFileSizeDouble " + mFileSizeDouble);
                    // 3gp files and files whose DeviceUtil size is 1000 or less are listed as they
                    // are, with a trailing 0 in the entry.
                    if (fileExtension.equalsIgnoreCase("3gp") || mFileSizeDouble <= 1000) {
                        File temp1 = new File(originalFilePath);
                        String strFileSize = "";
                        if (temp1.exists()) {
                            if (temp1.isFile()) {
                                strFileSize = getFileSizeKiloBytes(temp1);
                            }
                        }
                        // addfiles2 describes the output for the properties JSON; here it is the
                        // same file as the source.
                        Addfiles addfiles2 = new Addfiles(temp1.getAbsolutePath(), 2, "", false, "", "", strFileSize, compressVideos.get(pos).getStrFileName(), "", "", "", "", 0);
                        String mProperties = addVideoFileProperties(compressVideos.get(pos), addfiles2);
                        Addfiles addFiles = new Addfiles(temp1.getAbsolutePath(), 2, "", false, "", "", strFileSize, compressVideos.get(pos).getStrFileName(), mProperties, "", "", "", 0);
                        threadImages.add(addFiles);
                        if ((pos + 2) <= compressVideos.size()) {
                            // Moves the one-based counter to the next video; the bound keeps it at
                            // most the queue size.
                            uploadedcount = (pos + 2);
                        }
                        progressHandler.sendMessage(msg_success);
                    } else {
                        checkDraftFolderIsPresent();
                        final String destPath = mContext.getCacheDir().getPath() + File.separator + "DraftCompress" + File.separatorChar + compressVideos.get(pos).getStrFileName();
                        // The compressor reports back through this listener; onSuccess, onFailure
                        // and onCancelled each send exactly one reply to the handler.
                        VideoCompressor.INSTANCE.start(originalFilePath, destPath, new CompressionListener() {
                            @Override
                            public void onStart() {
                                //Compression start
                            }

                            @Override
                            public void onSuccess() {
                                Log.d(TAG, "compressVideoProgress onSuccess destPath " + destPath);
                                File temp = new File(destPath);
                                String strFileSize = "";
                                boolean bCompressionSuccess = false;
                                if (temp.exists()) {
                                    if (temp.isFile()) {
                                        strFileSize = getFileSizeKiloBytes(temp);
                                        double tempSizeTemp = getFileSizeKiloBytesDouble(temp);
                                        // getFileSizeKiloBytesDouble counts whole kilobytes, so
                                        // output passes only from 101 × 1024 = 103,424 bytes up. A
                                        // 102,400-byte result counts as a failed compression.
                                        if (tempSizeTemp > 100) {
                                            bCompressionSuccess = true;
                                        } else {
                                            bCompressionSuccess = false;
                                        }
                                    }
                                }

                                // A kept result lists the compressed file and records the source
                                // path beside it, with a trailing 1 in the entry marking this
                                // route.
                                if (bCompressionSuccess) {
                                    Addfiles addfiles2 = new Addfiles(temp.getAbsolutePath(), 2, "", false, "", "", strFileSize, compressVideos.get(pos).getStrFileName(), "", "", "", "", 1);
                                    String mProperties = addVideoFileProperties(compressVideos.get(pos), addfiles2);
                                    Addfiles addFiles = new Addfiles(temp.getAbsolutePath(), 2, "", false, "", "", strFileSize, compressVideos.get(pos).getStrFileName(), mProperties, originalFilePath, "", "", 1);
                                    threadImages.add(addFiles);
                                    if ((pos + 2) <= compressVideos.size()) {
                                        uploadedcount = (pos + 2);
                                    }
                                    progressHandler.sendMessage(msg_success);
                                } else {
                                    progressHandler.sendMessage(msg_failure);
                                }
                            }

                            @Override
                            public void onFailure(String failureMessage) {
                                //Compression Failure
                                progressHandler.sendMessage(msg_failure);
                            }

                            @Override
                            public void onProgress(float v) {
                                //Progress of compression
                                runOnUiThread(() -> {
                                    try {
                                        // Posted to the UI thread because the progress bar is a
                                        // view; Math.round turns 42.6 into 43.
                                        roundedHorizontalProgressBar.setProgress(Math.round(v));
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                });
                            }

                            @Override
                            public void onCancelled() {
                                // Compression cancelled
                                progressHandler.sendMessage(msg_failure);
                            }
                        }, VideoQuality.MEDIUM, false, false);
                    }

                } else {
                    progressHandler.sendEmptyMessage(0);
                }
            }
        }.start();
    }

    /**
     * Android 10 counterpart of compressVideoProgress with the same handler logic; the worker
     * reads each video through its content URI and copies it into app storage before listing or
     * compressing it.
     */
    private void compressVideoAndroid10(int pos,boolean bShowDialog) {
        Handler progressHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                try {
                    if (pos < compressVideos.size()) {
                        Bundle b1 = msg.getData();
                        String strData = b1.getString(MsgKey);
                        Log.e(TAG, "compressVideoAndroid10 msgValue " + strData);
                        // The retry picks the Android 10 or file-path route itself for the
                        // following index.
                        if (strData.equalsIgnoreCase(MsgFailureValue)) {
                            compressVideoAndroid10_2(pos,bShowDialog);
                            return;
                        } else {
                            textViewTotalItemUploadCount.setText((uploadedcount) + "/" + compressVideos.size());
                            if ((pos + 1) < compressVideos.size()) {
                                String filePathUrl = compressVideos.get((pos + 1)).getFilePathUrl();
                                String filename = filePathUrl.substring(filePathUrl.lastIndexOf("/") + 1);
                                textViewTitle.setText(filename);
                                uploadedcount = (pos + 2);
                            }
                            compressVideoAndroid10((pos + 1),false);
                        }
                    } else {
                        dialogUpload.dismiss();
                        updateAdapter();
                        hideShowNoData();
                    }
                    if (bShowDialog) {
                        if (compressVideos.size() == 1) {
                            updateAdapter();
                            displayAttachDialog();
                        }
                    }
                } catch (Exception e) {
                    Log.e(TAG, "compressVideoProgress handleMessage Exception " + e);
                }
            }
        };

        new Thread() {
            @Override
            public void run() {
                Message msg_success = progressHandler.obtainMessage();
                Bundle b = new Bundle();
                b.putString(MsgKey, MsgSuccessValue);
                msg_success.setData(b);

                Message msg_failure = progressHandler.obtainMessage();
                Bundle b1 = new Bundle();
                b1.putString(MsgKey, MsgFailureValue);
                msg_failure.setData(b1);

                if (pos < compressVideos.size()) {
                    String originalFilePath = compressVideos.get(pos).getFilePathUrl();
                    Log.d(TAG, "compressVideoProgress originalFilePath " + originalFilePath);
                    String mFileExtension = originalFilePath.substring(originalFilePath.lastIndexOf(".") + 1);
                    File tempFile = new File(originalFilePath);
                    double mFileSizeDouble = 0;
                    if (tempFile.exists()) {
                        if (tempFile.isFile())
                            mFileSizeDouble = DeviceUtil.getFileSizeKiloBytes(tempFile);
                    }
                    Log.d(TAG, "compressVideoProgress run pos " + pos + " " + compressVideos.get(pos) + " mFileSizeDouble " + mFileSizeDouble);
                    // Small or 3gp videos are copied into cache/DraftImages under the provider's
                    // display name, and that copy is listed with a trailing 0.
                    if (mFileExtension.equalsIgnoreCase("3gp") || mFileSizeDouble <= 1000) {
                        try {
                            Uri uriValue = Uri.parse(compressVideosUri.get(pos));
                            Log.e(TAG, "run uriValue " + uriValue + " compressVideosUri " + compressVideosUri.get(pos));
                            // getFile returns the destination even if the copy failed, so exists
                            // and isFile decide whether a size is shown.
                            File temp1 = getFile(mContext, uriValue, true);
                            Log.e(TAG, "run originalFilePathInternal " + temp1.getAbsolutePath());
                            String strFileSize = "";
                            if (temp1.exists()) {
                                if (temp1.isFile()) {
                                    strFileSize = getFileSizeKiloBytes(temp1);
                                }
                            }
                            Addfiles addfiles2 = new Addfiles(temp1.getAbsolutePath(), 2, "", false, "", "", strFileSize, compressVideos.get(pos).getStrFileName(), "", "", "", "", 0);
                            String mProperties = addVideoFileProperties(compressVideos.get(pos), addfiles2);
                            Addfiles addFiles = new Addfiles(temp1.getAbsolutePath(), 2, "", false, "", "", strFileSize, compressVideos.get(pos).getStrFileName(), mProperties, "", "", "", 0);
                            threadImages.add(addFiles);
                            if ((pos + 2) <= compressVideos.size()) {
                                uploadedcount = (pos + 2);
                            }
                            progressHandler.sendMessage(msg_success);
                        } catch (Exception e) {
                            e.printStackTrace();
                            Log.e(TAG, "run Exception " + e);
                        }
                    } else {
                        try {
                            Uri uriValue = Uri.parse(compressVideosUri.get(pos));
                            Log.e(TAG, "run uriValue " + uriValue + " compressVideosUri " + compressVideosUri.get(pos));
                            // The provider's display name names both the compressed output in
                            // DraftCompress and the private copy of the source.
                            String mVideoFileName = queryName(context, uriValue);
                            Log.e(TAG, "run mVideoFileName " + mVideoFileName);
                            checkDraftFolderIsPresent();
                            String destPath = mContext.getCacheDir().getPath() + File.separator + "DraftCompress" + File.separatorChar + mVideoFileName;
                            Log.e(TAG, "run destPath " + destPath);
                            // The source is first copied into the files folder as DraftImages_
                            // plus the name, because the compressor is given a file path.
                            String originalFilePath1 = getFile(mContext, uriValue, false).getAbsolutePath();
                            Log.e(TAG, "run originalFilePathInternal " + originalFilePath1);
                            VideoCompressor.INSTANCE.start(originalFilePath1, destPath, new CompressionListener() {
                                @Override
                                public void onStart() {
                                    //Compression start
                                    Log.d(TAG, "compressVideoProgress onStart ");
                                }

                                @Override
                                public void onSuccess() {
                                    Log.d(TAG, "compressVideoProgress onSuccess destPath " + destPath);
                                    File temp = new File(destPath);
                                    String strFileSize = "";
                                    boolean bCompressionSuccess = false;
                                    if (temp.exists()) {
                                        if (temp.isFile()) {
                                            strFileSize = getFileSizeKiloBytes(temp);
                                            double tempSizeTemp = getFileSizeKiloBytesDouble(temp);
                                            if (tempSizeTemp > 100) {
                                                bCompressionSuccess = true;
                                            } else {
                                                bCompressionSuccess = false;
                                            }
                                        }
                                    }

                                    Log.d(TAG, "compressVideoProgress bCompressionSuccess " + bCompressionSuccess);
                                    if (bCompressionSuccess) {
                                        Addfiles addfiles2 = new Addfiles(temp.getAbsolutePath(), 2, "", false, "", "", strFileSize, compressVideos.get(pos).getStrFileName(), "", "", "", "", 1);
                                        String mProperties = addVideoFileProperties(compressVideos.get(pos), addfiles2);
                                        // The recorded source path is the private copy rather than
                                        // the gallery path.
                                        Addfiles addFiles = new Addfiles(temp.getAbsolutePath(), 2, "", false, "", "", strFileSize, compressVideos.get(pos).getStrFileName(), mProperties, originalFilePath1, "", "", 1);
                                        threadImages.add(addFiles);
                                        if ((pos + 2) <= compressVideos.size()) {
                                            uploadedcount = (pos + 2);
                                        }
                                        progressHandler.sendMessage(msg_success);
                                    } else {
                                        progressHandler.sendMessage(msg_failure);
                                    }
                                }

                                @Override
                                public void onFailure(String failureMessage) {
                                    //Compression Failure
                                    Log.d(TAG, "compressVideoProgress onFailure " + failureMessage);
                                    progressHandler.sendMessage(msg_failure);
                                }

                                @Override
                                public void onProgress(float v) {
                                    //Progress of compression
                                    Log.d(TAG, "compressVideoProgress onProgress ");
                                    runOnUiThread(() -> {
                                        try {
                                            roundedHorizontalProgressBar.setProgress(Math.round(v));
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                    });
                                }

                                @Override
                                public void onCancelled() {
                                    // Compression cancelled
                                    Log.d(TAG, "compressVideoProgress onCancelled ");
                                    progressHandler.sendMessage(msg_failure);
                                }
                            }, VideoQuality.MEDIUM, false, true);

                        } catch (Exception e) {
                            Log.e(TAG, "run Exception " + e);
                            e.printStackTrace();
                        }
                    }
                } else {
                    progressHandler.sendEmptyMessage(0);
                }
            }
        }.start();
    }

    /**
     * Second compressor for one index after the first reports failure. On success the video is
     * listed, compressed with a trailing 2 or, when the output is missing or 100 whole KB or
     * smaller, as its source with a trailing 3; on onFail nothing is listed.
     */
    private void compressVideoAndroid10_2(int pos,boolean bShowDialog) {
        Handler progressHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                try {
                    Log.e(TAG, "compressVideoAndroid10_2 handleMessage pos " + pos);
                    // Messages carry no success or failure data here; each one moves to pos + 1
                    // through the device's route, or closes the dialog once pos is past the end.
                    if (pos < compressVideos.size()) {
                        textViewTotalItemUploadCount.setText((uploadedcount) + "/" + compressVideos.size());
                        if ((pos + 1) < compressVideos.size()) {
                            String filePathUrl = compressVideos.get((pos + 1)).getFilePathUrl();
                            String filename = filePathUrl.substring(filePathUrl.lastIndexOf("/") + 1);
                            textViewTitle.setText(filename);
                            uploadedcount = (pos + 2);
                        }
                        if (DeviceUtil.checkIsAndroid10()) {
                            compressVideoAndroid10((pos + 1),false);
                        } else {
                            compressVideoProgress((pos + 1),false);
                        }
                    } else {
                        dialogUpload.dismiss();
                        updateAdapter();
                        hideShowNoData();
                    }
                    if (bShowDialog) {
                        if (compressVideos.size() == 1) {
                            updateAdapter();
                            displayAttachDialog();
                        }
                    }
                } catch (Exception e) {
                    Log.e(TAG, "compressVideoAndroid10_2 handleMessage Exception " + e);
                }
            }
        };

        new Thread() {
            @Override
            public void run() {
                if (pos < compressVideos.size()) {
                    try {
                        Uri uriValue = Uri.parse(compressVideosUri.get(pos));
                        Log.e(TAG, "compressVideoAndroid10_2 run uriValue " + uriValue + " compressVideosUri " + compressVideosUri.get(pos));
                        String mVideoFileName = queryName(context, uriValue);
                        Log.e(TAG, "compressVideoAndroid10_2 run mVideoFileName " + mVideoFileName);
                        checkDraftFolderIsPresent();
                        String destPath = mContext.getCacheDir().getPath() + File.separator + "DraftCompress" + File.separatorChar + mVideoFileName;
                        Log.e(TAG, "compressVideoAndroid10_2 run destPath " + destPath);
                        String originalFilePath = compressVideos.get(pos).getFilePathUrl();
                        // On Android 10 the source is copied out through the URI again; on older
                        // devices the queued path is used directly.
                        if (DeviceUtil.checkIsAndroid10()) {
                            originalFilePath = getFile(mContext, uriValue, false).getAbsolutePath();
                            Log.e(TAG, "compressVideoAndroid10_2 run originalFilePathTemp " + originalFilePath);
                        }
                        // A separate variable because originalFilePath is reassigned above, and
                        // the anonymous listener can only capture effectively final locals.
                        String originalFilePathInternal = originalFilePath;
                        VideoCompress.compressVideoMedium(originalFilePath, destPath, new VideoCompress.CompressListener() {
                            @Override
                            public void onStart() {
                            }

                            @Override
                            public void onSuccess() {
                                File temp = new File(destPath);
                                String strFileSize = "";
                                boolean bCompressionSuccess = false;
                                if (temp.exists()) {
                                    if (temp.isFile()) {
                                        strFileSize = getFileSizeKiloBytes(temp);
                                        double tempSizeTemp = getFileSizeKiloBytesDouble(temp);
                                        if (tempSizeTemp > 100) {
                                            bCompressionSuccess = true;
                                        } else {
                                            bCompressionSuccess = false;
                                        }
                                    }
                                }

                                Log.d(TAG, "compressVideoAndroid10_2  bCompressionSuccess " + bCompressionSuccess);
                                if (bCompressionSuccess) {
                                    Addfiles addfiles2 = new Addfiles(temp.getAbsolutePath(), 2, "", false, "", "", strFileSize, compressVideos.get(pos).getStrFileName(), "", "", "", "", 2);
                                    String mProperties = addVideoFileProperties(compressVideos.get(pos), addfiles2);
                                    Addfiles addFiles = new Addfiles(temp.getAbsolutePath(), 2, "", false, "", "", strFileSize, compressVideos.get(pos).getStrFileName(), mProperties, originalFilePathInternal, "", "", 2);
                                    threadImages.add(addFiles);
                                } else {
                                    // The fallback lists the uncompressed source with a trailing 3
                                    // and leaves the source-path field empty.
                                    File temp2 = new File(originalFilePathInternal);
                                    if (temp2.exists()) {
                                        if (temp2.isFile()) {
                                            strFileSize = getFileSizeKiloBytes(temp2);
                                        }
                                    }
                                    Addfiles addfiles2 = new Addfiles(temp2.getAbsolutePath(), 2, "", false, "", "", strFileSize, compressVideos.get(pos).getStrFileName(), "", "", "", "", 3);
                                    String mProperties = addVideoFileProperties(compressVideos.get(pos), addfiles2);
                                    Addfiles addFiles = new Addfiles(temp2.getAbsolutePath(), 2, "", false, "", "", strFileSize, compressVideos.get(pos).getStrFileName(), mProperties, "", "", "", 3);
                                    threadImages.add(addFiles);
                                }
                                if ((pos + 2) <= compressVideos.size()) {
                                    uploadedcount = (pos + 2);
                                }
                                progressHandler.sendEmptyMessage(0);
                            }

                            @Override
                            public void onFail() {
                                // Failure moves on without adding an entry, so this video is left
                                // out of the list.
                                progressHandler.sendEmptyMessage(0);
                            }

                            @Override
                            public void onProgress(final float percent) {
                                roundedHorizontalProgressBar.setProgress(Math.round(percent));
                            }
                        });
                    } catch (Exception e) {
                        Log.e(TAG, "compressVideoAndroid10_2 run Exception " + e);
                        e.printStackTrace();
                    }
                } else {
                    progressHandler.sendEmptyMessage(0);
                }
            }
        }.start();
    }

    /**
     * Primary locale from the current configuration: the first entry of the locale list on Nougat
     * and later, the single legacy locale field before.
     */
    private Locale getLocale() {
        Resources systemRes = getResources();
        Configuration sysConfig = systemRes.getConfiguration();
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.N ?
                getSystemLocale(sysConfig) :
                getSystemLocaleLegacy(sysConfig);
    }

    public static Locale getSystemLocaleLegacy(Configuration config) {
        return config.locale;
    }
    @TargetApi(Build.VERSION_CODES.N)
    public static Locale getSystemLocale(Configuration config) {
        return config.getLocales().get(0);
    }

    // Progress Dialog Box
    public void videoCompressDialog(String mFilePathUrl) {
        // Has to run before a compression chain starts, since it binds textViewTitle,
        // textViewTotalItemUploadCount and roundedHorizontalProgressBar, which the handlers and
        // progress callbacks write to.
        try {
            Log.d(TAG, "videoCompressDialog mFilePathUrl " + mFilePathUrl);
            isdialogCreated = true;
            dialogUpload = new Dialog(AttachmentActivity.this, R.style.Dialog);
            dialogUpload.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialogUpload.setContentView(R.layout.item_progress_upload);
            dialogUpload.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            // Not cancelable, so it stays up during compression until the end-of-list step of a
            // handler dismisses it.
            dialogUpload.setCancelable(false);
            dialogUpload.getWindow().setGravity(Gravity.CENTER);

            textView_UpdateProgress = (TextView) dialogUpload.findViewById(R.id.textViewUpdateProgress);
            textViewTitle = (TextView) dialogUpload.findViewById(R.id.textViewUploadFileTitle);
            TextView tvPercentage = (TextView) dialogUpload.findViewById(R.id.tvUploadPercentage);
            textViewTotalItemUploadCount = (TextView) dialogUpload.findViewById(R.id.textViewUploadTotalCount);
            roundedHorizontalProgressBar = (CircleProgressBar) dialogUpload.findViewById(R.id.progressBarUploadProgress);
            layoutUploadCompleteOverlap = (LinearLayout) dialogUpload.findViewById(R.id.layout_UploadCompletedOverLap);

            String mFileName = mFilePathUrl.substring(mFilePathUrl.lastIndexOf("/") + 1);
            textViewTitle.setText(mFileName);

            // The counter starts at one of the queue size, for example 1/3 for three videos.
            uploadedcount = 1;
            textViewTotalItemUploadCount.setText((uploadedcount) + "/" + compressVideos.size());
            textView_UpdateProgress.setText("Compressing...");

            WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
            lp.copyFrom(dialogUpload.getWindow().getAttributes());

            // Sized to 80% of the screen width and 60% of its height.
            int dialogWindowWidth = (int) (getResources().getDisplayMetrics().widthPixels * 0.80);
            int dialogWindowHeight = (int) (getResources().getDisplayMetrics().heightPixels * 0.60);
            lp.width = dialogWindowWidth;
            lp.height = dialogWindowHeight;
            dialogUpload.show();
            dialogUpload.getWindow().setAttributes(lp);
            dialogUpload.show();
        } catch (Exception e) {
            Log.e(TAG, "videoCompressDialog Exception " + e);
            e.printStackTrace();
        }
    }

    /**
     * Builds one JSON object pairing the source entry (type, caption, path, name, size, MIME type)
     * with the output entry (path, name, size, MIME type, compress type); returns an empty string
     * if building fails.
     */
    public String addVideoFileProperties(Addfiles addFiles, Addfiles addFiles2) {
        String mVideoFileProperties = "";
        try {
            String mMimeType = DeviceUtil.getMimeType(addFiles.getFlag(), addFiles.getStrFileName());
            String mCompressMimeType = DeviceUtil.getMimeType(addFiles2.getFlag(), addFiles2.getStrFileName());
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("flagType", addFiles.getFlag());
            jsonObject.put("fileCaption", addFiles.getCaptionName());
            jsonObject.put("filePath", addFiles.getFilePathUrl());
            jsonObject.put("fileName", addFiles.getStrFileName());
            jsonObject.put("fileSize", addFiles.getStrFileSize());
            jsonObject.put("mimeType", mMimeType);
            jsonObject.put("compressedFilePath", addFiles2.getFilePathUrl());
            jsonObject.put("compressedFileName", addFiles2.getStrFileName());
            jsonObject.put("compressedFileSize", addFiles2.getStrFileSize());
            jsonObject.put("compressedMimeType", mCompressMimeType);
            jsonObject.put("compressedType", addFiles2.getCompressType());
            mVideoFileProperties = jsonObject.toString();
        } catch (Exception e) {
            Log.e(TAG, "addVideoFileProperties Exception " + e);
            e.printStackTrace();
        }
        return mVideoFileProperties;
    }

    /**
     * Collects the property JSON of every flag 2 entry that has one into a fresh array string, []
     * when there are none. A malformed property string makes the whole result an empty string,
     * since the assignment after the loop is skipped.
     */
    public String getAllVideoFileProperties() {
        String mProperties = "";

        try {
            mJsonVideoPropertiesArr = new JSONArray();
            for (int i = 0; i < threadImages.size(); i++) {
                if ((threadImages.get(i).getFlag() == 2)) {
                    if (!DeviceUtil.isEmptyString(threadImages.get(i).getFileProperties())) {
                        JSONObject json = new JSONObject(threadImages.get(i).getFileProperties());
                        mJsonVideoPropertiesArr.put(json);
                    }
                }
            }
            mProperties = mJsonVideoPropertiesArr.toString();
        } catch (Exception e) {
            Log.e(TAG, "addVideoFileProperties Exception " + e);
            e.printStackTrace();
        }
        return mProperties;
    }

    /**
     * Copies the URI's content into cache/DraftImages/name or into the files folder as
     * DraftImages_name, with the name from queryName, and returns that File whether or not the
     * copy succeeded.
     */
    public File getFile(Context context, Uri uri, boolean cachePath) throws IOException {
        File destinationFilename = null;
        try {
            checkDraftFolderIsPresent();
            if (cachePath) {
                destinationFilename = new File(context.getCacheDir().getPath() + File.separator + "DraftImages" + File.separatorChar + queryName(context, uri));
            } else {
                destinationFilename = new File(context.getFilesDir().getPath() + File.separatorChar + "DraftImages_" + queryName(context, uri));
            }
            // try-with-resources closes the input stream; an open or copy error is logged and
            // leaves whatever was already written.
            try (InputStream ins = context.getContentResolver().openInputStream(uri)) {
                createFileFromStream(ins, destinationFilename);
            } catch (Exception ex) {
                Log.e(TAG, ex.getMessage());
                ex.printStackTrace();
            }
            if (destinationFilename.exists()) {
                Log.d(TAG, "getFile exists destinationFilename  " + destinationFilename);
            } else {
                Log.d(TAG, "getFile not exists destinationFilename " + destinationFilename);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            Log.e(TAG, "getFile Exception " + ex);
        }
        return destinationFilename;
    }

    /**
     * Copies in 4 KiB chunks until read returns 0 or less, then flushes; errors are logged rather
     * than thrown.
     */
    public static void createFileFromStream(InputStream ins, File destination) {
        try (OutputStream os = new FileOutputStream(destination)) {
            byte[] buffer = new byte[4 * 1024];
            int read;
            while ((read = ins.read(buffer)) > 0) {
                os.write(buffer, 0, read);
            }
            os.flush();
        } catch (Exception ex) {
            Log.e(TAG, "createFileFromStream " + ex.getMessage());
            ex.printStackTrace();
        }
    }

    /**
     * File URIs use the path's last segment; content URIs use the provider's display name reduced
     * by lastNameSegment. A null URI, any other scheme or a query error gives an empty string.
     */
    private static String queryName(Context context, Uri uri) {
        String name = "";
        try {
            if (uri != null) {
                if (ContentResolver.SCHEME_FILE.equals(uri.getScheme())) {
                    name = new File(uri.getPath()).getName();
                } else if (ContentResolver.SCHEME_CONTENT.equals(uri.getScheme())) {
                    try (Cursor returnCursor =
                            context.getContentResolver().query(uri, null, null, null, null)) {
                        int nameIndex = returnCursor.getColumnIndex(OpenableColumns.DISPLAY_NAME);
                        returnCursor.moveToFirst();
                        name = lastNameSegment(returnCursor.getString(nameIndex));
                    }
                }
            }
        } catch (Exception e) {
            Log.e(TAG, "queryName " + e.getMessage());
            e.printStackTrace();
        }
        return name;
    }

    /**
     * Reduces a name to its final segment, with backslashes treated as separators: a\b/c.mp4 gives
     * c.mp4, ../x gives x, and null, . or .. give an empty string. A path built from the result
     * stays one level inside its folder.
     */
    private static String lastNameSegment(String name) {
        if (name == null) {
            return "";
        }
        String base = new File(name.replace('\\', '/')).getName();
        if (base.equals(".") || base.equals("..")) {
            return "";
        }
        return base;
    }

    /**
     * Creates cache/DraftImages and cache/DraftCompress when absent; mkdirs also creates any
     * missing parents.
     */
    private void checkDraftFolderIsPresent() {
        try {
            String strDraftImagesFolderName = mContext.getCacheDir().getPath() + File.separator + "DraftImages";
            File tempFile = new File(strDraftImagesFolderName);
            if (!tempFile.exists()) {
                tempFile.mkdirs();
            }
            String strCompressFolderName = mContext.getCacheDir().getPath() + File.separator + "DraftCompress";
            File tempFile1 = new File(strCompressFolderName);
            if (!tempFile1.exists()) {
                tempFile1.mkdirs();
            }
        } catch (Exception e) {
            Log.e(TAG, "checkDraftFolderIsPresent Exception " + e.getMessage());
            e.printStackTrace();
        }
    }

    // Audio
    BottomSheetDialog dialogRecordAudio = null;
    MediaRecorder mediaRecorder ;
    MyTextView_Roboto_Regular tvTimer ;
    /**
     * Recorder state: 0 is idle, 1 is recording; bRecordPause tracks pausing within state 1.
     */
    int bAudioRecordState =   0;
    boolean bRecordPause = false;
    /**
     * Path of the current recording; cleared when the sheet is swiped away.
     */
    String mAudioRecordPath = "";
    long mLastStopTime = 0;

    private static final int PERMISSION_AUDIO_REQUEST_CODE = 11;
    /**
     * Starts at -1 so the first timer tick shows 00:00:00.
     */
    int second = -1;
    // Audio Recording Dailog box
    public void recordAudioDialog() {
        try {
            // Each opening resets the recorder state so nothing from an earlier sheet carries
            // over.
            bAudioRecordState = 0;
            mLastStopTime = 0;
            dialogRecordAudio = new BottomSheetDialog(context, R.style.BottomSheetDialogTheme);
            View view = LayoutInflater.from(context).inflate(R.layout.dialog_record_audio, null);
            dialogRecordAudio.setContentView(view);
            dialogRecordAudio.show();

            // Bottom Sheet Dailog Height
            DisplayMetrics displaymetrics = new DisplayMetrics();
            getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
            int height = displaymetrics.heightPixels;
            // The peek height is set to the full screen height so the whole sheet shows without
            // dragging.
            if (height > 0) {
                BottomSheetBehavior behavior = BottomSheetBehavior.from((View) view.getParent());
                behavior.setPeekHeight(height);
            }

            tvTimer = view.findViewById(R.id.dialog_record_audio_tv_timer);
            ImageView ivStartStop = view.findViewById(R.id.dialog_record_audio_ivStartStop);
            ImageView ivPauseResume = view.findViewById(R.id.dialog_record_audio_ivPauseResume);
            // Pause and resume rely on MediaRecorder.pause, available from Nougat, so the button
            // is hidden on earlier versions.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                ivPauseResume.setVisibility(View.VISIBLE);
            } else {
                ivPauseResume.setVisibility(View.GONE);
            }
            tvTimer.setText("00:00:00");

            ivStartStop.setOnClickListener(v -> {
                try {
                    // The first press starts recording if permission is held: it names the file
                    // from a time stamp, prepares and starts the recorder and the timer. Without
                    // permission it asks for it and stays idle.
                    if (bAudioRecordState == 0) {
                        if (checkPermissionAudio()) {
                            // The stamp pattern yyyy-MM-dd_HH_mm_ss gives a new file name for each
                            // second.
                            String fileStamp = new SimpleDateFormat("yyyy-MM-dd_HH_mm_ss").format(Calendar.getInstance().getTime());
                            mAudioRecordPath = getFilesDir().getPath() + "/" + "Audio_" + fileStamp + ".mp3";
                            getMediaRecorderReady();
                            bRecordPause = false;
                            try {
                                mediaRecorder.prepare();
                                mediaRecorder.start();
                                startTimer();
                                bAudioRecordState = 1;
                                ivStartStop.setImageResource(R.drawable.ic_audio_stop_svg);
                            } catch (IllegalStateException e) {
                                e.printStackTrace();
                                mediaRecorder.release();
                            } catch (IOException e) {
                                e.printStackTrace();
                                mediaRecorder.release();
                            }
                        } else {
                            requestPermissionAudio();
                        }
                    } else if (bAudioRecordState == 1) {
                        // The second press stops and releases the recorder, stops the timer and
                        // appends the file as an audio entry (flag 3), then opens the editor on it
                        // and closes the sheet.
                        mediaRecorder.stop();
                        mediaRecorder.release();
                        bRecordPause = false;
                        countDownTimer.cancel();
                        countDownTimer.onFinish();
                        // Updating Audio File and properties into list
                        File tempAudioFile = new File(mAudioRecordPath);
                        String tempAudioFileSize = "";
                        if (tempAudioFile.exists()) {
                            if (tempAudioFile.isFile()) {
                                tempAudioFileSize = getFileSizeKiloBytes(tempAudioFile);
                            }
                        }
                        String strFileName = mAudioRecordPath.substring(mAudioRecordPath.lastIndexOf("/") + 1);
                        Addfiles addFiles = new Addfiles(mAudioRecordPath, 3, "", false, "", "", tempAudioFileSize, strFileName, "", "", "", "", 0);
                        threadImages.add(addFiles);
                        hideShowNoData();
                        updateAdapter();
                        displayAttachDialog();
                        dialogRecordAudio.dismiss();
                        bAudioRecordState = 0;
                        ivStartStop.setImageResource(R.drawable.ic_audio_start_svg);
                    }
                } catch (Exception e) {
                    Log.e(TAG, "recordAudioDialog bStartStop Exception " + e);
                }
            });

            ivPauseResume.setOnClickListener(v -> {
                try {
                    // Toggles pause only while recording; the timer pauses and resumes with the
                    // recorder so the shown time matches the audio.
                    if (bAudioRecordState == 1) {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                            if (bRecordPause) {
                                mediaRecorder.resume();
                                bRecordPause = false;
                                countDownTimer.resume();
                                ivPauseResume.setImageResource(R.drawable.ic_audio_pause_svg);
                            } else {
                                mediaRecorder.pause();
                                bRecordPause = true;
                                countDownTimer.pause();
                                ivPauseResume.setImageResource(R.drawable.ic_audio_resume_svg);
                            }
                        }
                    }
                } catch (Exception e) {
                    Log.e(TAG, "recordAudioDialog bPauseResume Exception " + e);
                }
            });

            BottomSheetBehavior.from((View) view.getParent()).setBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
                @Override
                public void onStateChanged(@NonNull View bottomSheet, int newState) {
                    // Swiping the sheet away discards the recording: a running recorder is stopped
                    // and released, the file deleted and the state reset.
                    if (newState == BottomSheetBehavior.STATE_HIDDEN) {
                        try {
                            dialogRecordAudio.dismiss();
                            if (bAudioRecordState == 1) {
                                try {
                                    // stop throws a RuntimeException when no valid audio was
                                    // captured; catching it lets release still run.
                                    mediaRecorder.stop();
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                mediaRecorder.release();
                                countDownTimer.cancel();
                            }
                            File file = new File(mAudioRecordPath);
                            if (file.exists()) {
                                if (file.isFile()) {
                                    Log.e(TAG, "recordAudioDialog onStateChanged file.delete ");
                                    file.delete();
                                }
                            }
                            bAudioRecordState = 0;
                            bRecordPause = false;
                            mAudioRecordPath = "";
                            mLastStopTime = 0;
                        } catch (Exception e){
                            Log.e(TAG, "recordAudioDialog onStateChanged Exception " + e);
                            e.printStackTrace();
                        }
                    }
                }
                @Override
                public void onSlide(@NonNull View bottomSheet, float slideOffset) {

                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            Log.e(TAG, "recordAudioDialog Exception " + e);
        }
    }

    // Media Recorder
    public void getMediaRecorderReady() {
        // Set in the order MediaRecorder requires: source, then output format, then encoder, then
        // output file. The caller then calls prepare and start.
        mediaRecorder = new MediaRecorder();
        mediaRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
        mediaRecorder.setOutputFormat(MediaRecorder.OutputFormat.THREE_GPP);
        mediaRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
        mediaRecorder.setOutputFile(mAudioRecordPath);
    }

    /**
     * On Android 10 and later only the microphone permission is needed; earlier versions also need
     * write access to external storage.
     */
    public boolean checkPermissionAudio() {
        int result4 = ContextCompat.checkSelfPermission(getApplicationContext(), WRITE_EXTERNAL_STORAGE);
        int result5 = ContextCompat.checkSelfPermission(getApplicationContext(), RECORD_AUDIO);
        boolean bPermissionGranted = false;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            if(result5 == PackageManager.PERMISSION_GRANTED){
                bPermissionGranted = true;
            }else {
                bPermissionGranted =false;
            }
        } else {
            if (result4 == PackageManager.PERMISSION_GRANTED && result5 == PackageManager.PERMISSION_GRANTED) {
                bPermissionGranted = true;
            } else {
                bPermissionGranted = false;
            }
        }
        return bPermissionGranted;
    }

    /**
     * Tied to request code 11 so EasyPermissions can call it again once the permissions are
     * granted; it requests only when any of them is missing.
     */
    @AfterPermissionGranted(PERMISSION_AUDIO_REQUEST_CODE)
    private void requestPermissionAudio() {
        String[] perms = {RECORD_AUDIO, WRITE_EXTERNAL_STORAGE};
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            perms = new String[]{RECORD_AUDIO};
        }
        if (!EasyPermissions.hasPermissions(this, perms)) {
            EasyPermissions.requestPermissions(this, getString(R.string.permission_alert_audio), PERMISSION_AUDIO_REQUEST_CODE, perms);
        }
    }

    /**
     * Resets the elapsed time and creates a timer ticking every second with an effectively endless
     * total; each tick adds one second and redraws the label.
     */
    public void startTimer() {
        second = -1;
        minute = 0;
        hour = 0;
        countDownTimer = new CountDownTimerWithPause(Long.MAX_VALUE, 1000, true) {
            @Override
            public void onTick(long millisUntilFinished) {
                second++;
                if (tvTimer != null)
                    tvTimer.setText(recorderTime());
            }
            @Override
            public void onFinish() {
            }
        };
        countDownTimer.create();
    }

    /**
     * Carries 60 seconds into a minute and 60 minutes into an hour; the tick that makes second 60
     * shows 00:01:00.
     */
    public String recorderTime() {
        if (second == 60) {
            minute++;
            second = 0;
        }
        if (minute == 60) {
            hour++;
            minute = 0;
        }
        // Two digits per field, HH:MM:SS; hours above 99 widen the first field.
        return String.format("%02d:%02d:%02d", hour, minute, second);
    }

    /**
     * Opens AttachmentActivity2 on one entry, sent as a one-item list with its position; the
     * result comes back under ATTACHMENT_2_CODE and replaces that position.
     */
    private void callAttachmentScreen2(int isFromAdapter) {
        // Refreshes the visible list first so the new entry is in the adapter before the editor
        // covers the screen.
        hideShowNoData();
        List<Addfiles> itemArrayList = new ArrayList<>();
        itemArrayList.add(threadImages.get(isFromAdapter));
        Intent addAttachement = new Intent(context, AttachmentActivity2.class);
        addAttachement.putExtra("KEY_ATTACHMENT",(Serializable) itemArrayList);
        addAttachement.putExtra("KEY_ATTACHMENT_URI","");
        addAttachement.putExtra("KEY_ATTACHMENT_POSITION", isFromAdapter);
        addAttachement.putExtra("KEY_ATTACHMENT_RECORD", false);
        startActivityForResult(addAttachement, ATTACHMENT_2_CODE);
    }
}
