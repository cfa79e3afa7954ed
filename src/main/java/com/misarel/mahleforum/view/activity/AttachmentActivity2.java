/*
 * Shows a caption editor and preview for the first entry of an attachment list passed in by
 * Intent, then returns the edited list as the activity result. onCreate reads the extras, and
 * initViews picks a preview panel by the entry's flag. When a source URI string was passed,
 * initViews also starts image or video compression on a worker thread. That worker replaces
 * attachmentList entry 0 and signals a main-thread Handler. A failure message from the first video
 * path hands off to compressVideoAndroid10_2, whose handler dismisses the progress dialog and
 * starts ExoPlayer on any message. The caption watcher, link check, crop result and back handling
 * all work on entry 0, which postMethod sends back.
 */
package com.misarel.mahleforum.view.activity;

import android.app.Dialog;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.provider.OpenableColumns;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.abedelazizshe.lightcompressorlibrary.CompressionListener;
import com.abedelazizshe.lightcompressorlibrary.VideoCompressor;
import com.abedelazizshe.lightcompressorlibrary.VideoQuality;
import com.bumptech.glide.Glide;
import com.canhub.cropper.CropImage;
import com.canhub.cropper.CropImageView;
import com.misarel.mahleforum.R;
import com.misarel.mahleforum.model.request.Addfiles;
import com.misarel.mahleforum.root.MahleApplication;
import com.misarel.mahleforum.utility.DeviceUtil;
import com.misarel.mahleforum.utility.OnKeyboardVisibilityListener;
import com.misarel.mahleforum.utility.Util;
import com.misarel.mahleforum.view.customfonts.EditViewAvenirRoman;
import com.misarel.mahleforum.view.customfonts.MyTextView_Roboto_Regular;
import com.misarel.mahleforum.view.customview.CircleProgressBar;
import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.ExoPlayerFactory;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.source.ProgressiveMediaSource;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.trackselection.TrackSelectionArray;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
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
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * Implements OnKeyboardVisibilityListener so that setKeyboardVisibilityListener can report
 * keyboard changes to onVisibilityChanged, which hides the caption cursor when the keyboard
 * closes.
 */
public class AttachmentActivity2 extends AppCompatActivity implements OnKeyboardVisibilityListener {
    private static final String TAG = "ForumApp";
    /**
     * Bundle key and the two values that worker threads put into Messages for the video Handlers;
     * the handlers compare the value with equalsIgnoreCase against MsgFailureValue and treat
     * anything else as success.
     */
    public String MsgKey="MsgKey", MsgSuccessValue="Success", MsgFailureValue="Failure";
    @BindView(R.id.toolbar_common_iv_back)
    ImageView ivCancel;
    @BindView(R.id.toolbar_common_iv_menu)
    ImageView ivUpload;
    @BindView(R.id.toolbar_common_tv_title)
    MyTextView_Roboto_Regular tvTitle;
    @BindView(R.id.toolbar_common_iv_menu2)
    ImageView ivCropImage;

    @BindView(R.id.attachment2_et_caption)
    EditViewAvenirRoman etCaption;
    @BindView(R.id.attachment2_progressBar)
    ProgressBar progressBar;
    /**
     * Created anew in each setVideoPlayer call and added to the player there; releasePlayer
     * removes this same instance before releasing, so the field must still hold the object that
     * was added. Every callback in ComponentListener is empty.
     */
    private ComponentListener componentListener;
    /**
     * Stays null until setVideoPlayer runs, so releasePlayer checks for null: onPause only pauses
     * it, and onDestroy releases it and sets it back to null.
     */
    SimpleExoPlayer simpleExoPlayerVideo = null;
    /**
     * Changed only by fullScreenMode, and read by the fullscreen icon's click handler to decide
     * which way to toggle.
     */
    boolean fullscreen = false;


    @BindView(R.id.attachment2_rl_link)
    RelativeLayout rlLink;
    @BindView(R.id.attachment2_et_link)
    EditText etLink;

    @BindView(R.id.attachment2_iv_audio_Play_icon)
    ImageView ivAudioPlayIcon;

    @BindView(R.id.attachment2_rl_video)
    RelativeLayout rlVideo;
    @BindView(R.id.attachment2_ExoPlayerView)
    PlayerView videoExoPlayerView;
    /**
     * Not bound by ButterKnife: setVideoPlayer looks it up inside the player view's controller
     * layout, so it is null until a player has been set up, and fullScreenMode relies on that
     * lookup.
     */
    ImageView ivFullscreen;

    @BindView(R.id.attachment2_iv_thumbnail)
    ImageView ivThumbnail;

    @BindView(R.id.attachment2_rl_doc)
    RelativeLayout rlDoc;

    @BindView(R.id.attachment2_iv_doc)
    ImageView ivDoc;

    @BindView(R.id.attachment2_tv_doc)
    TextView tvDoc;

    Context mContext;
    /**
     * Replaced by the KEY_ATTACHMENT extra in onCreate. Every read and write in this class uses
     * index 0 only, and an empty list makes initViews finish the activity at once.
     */
    List<Addfiles>attachmentList=new ArrayList<>();
    /**
     * A reference to entry 0 taken in initViews. The compression workers put a new Addfiles object
     * into the list, so compressCropImage's handler and setVideoPlayer read entry 0 again before
     * using this field.
     */
    Addfiles addFilesObj= DeviceUtil.getEmptyAddFiles();
    /**
     * A non-empty value makes initViews compress the file before showing it. An empty value shows
     * the existing path directly. The video paths parse it into a Uri for the content resolver and
     * queryName.
     */
    String videoUriString="";
    /**
     * -1 when the caller passed no position. Any value above -1 switches the send icon to a tick,
     * and postMethod returns the value unchanged under KEY_ATTACHMENT_POSITION.
     */
    int receivedPos=-1;
    /**
     * When true, the video paths use the entry's own file path as the source. When false, they
     * first copy the content behind videoUriString into app storage with getFile and work on that
     * copy.
     */
    boolean attachmentRecord=false;
    int old_duration=0;

    /**
     * The dialog fields are filled in only by videoCompressDialog. The compressor progress
     * callbacks write to roundedHorizontalProgressBar, and the video Handlers dismiss dialogUpload
     * once they finish.
     */
    Dialog dialogUpload=null;
    TextView textView_UpdateProgress;
    TextView textViewTitle;
    TextView textViewTotalItemUploadCount;
    CircleProgressBar roundedHorizontalProgressBar;
    LinearLayout layoutUploadCompleteOverlap;
    boolean isdialogCreated=false;


    /**
     * The layout must be bound before initViews touches any view. The extras must be read before
     * initViews, since it branches on attachmentList and videoUriString. Listeners are attached
     * last, so the caption set by initViews does not go through the TextWatcher.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_attachment2);
        ButterKnife.bind(this);

        mContext= AttachmentActivity2.this;

        // With no extras, attachmentList stays the empty list from its initializer, so initViews
        // finishes the activity.
        if (getIntent().getExtras() != null) {
            attachmentList =(List<Addfiles>) getIntent().getSerializableExtra("KEY_ATTACHMENT");
            videoUriString =getIntent().getStringExtra("KEY_ATTACHMENT_URI");
            receivedPos=getIntent().getIntExtra("KEY_ATTACHMENT_POSITION",-1);
            attachmentRecord=getIntent().getBooleanExtra("KEY_ATTACHMENT_RECORD",false);
        }
        initViews();
        listeners();


        // The global-layout listener is attached to the content root here and passes visibility
        // changes to onVisibilityChanged.
        setKeyboardVisibilityListener(this);
    }


    /**
     * Sets the toolbar icons, then shows exactly one of the four panels (thumbnail, video, link,
     * document) for entry 0's flag. It also decides whether to compress first or display at once.
     * Flags outside 1 to 7 leave the panels as the layout declares them.
     */
    private void initViews(){
        ivCancel.setImageResource(R.drawable.ic_tool_close_white_svg);
        ivCropImage.setImageResource(R.drawable.ic_crop_white_svg);
        // The tick icon is shown when editing at a received position, and the send icon is shown
        // otherwise. Both call the same upload handler.
        if(receivedPos>-1){
            ivUpload.setImageResource(R.drawable.ic_tool_tick_white_svg);
        }else {
            ivUpload.setImageResource(R.drawable.ic_tool_send_svg);
        }
        tvTitle.setText("Enter Caption");

        if(attachmentList.size()>0){
            addFilesObj=attachmentList.get(0);
            // For flag 7 the caption, title and upload button are hidden, so the only way out is
            // cancel or back. backMethod then finishes without setting a result.
            if (addFilesObj.getFlag() == 7){
                etCaption.setVisibility(View.GONE);
                tvTitle.setVisibility(View.GONE);
                ivUpload.setVisibility(View.GONE);
            }
            if(!DeviceUtil.isEmptyString(addFilesObj.getCaptionName())){
                etCaption.setText(addFilesObj.getCaptionName());
            }
            // Flag 1 entries are loaded as pictures by Glide and Compressor, and only they get the
            // crop button. Given a source URI they are compressed first, and compressCropImage's
            // handler then shows the thumbnail; otherwise the path is shown right away.
            if(addFilesObj.getFlag()==1){
                ivCropImage.setVisibility(View.VISIBLE);
                ivThumbnail.setVisibility(View.VISIBLE);
                rlVideo.setVisibility(View.GONE);
                rlLink.setVisibility(View.GONE);
                rlDoc.setVisibility(View.GONE);
                if(!DeviceUtil.isEmptyString(videoUriString)){
                    // The spinner is hidden again only by the handler in compressCropImage.
                    showHideProgress(true);
                    compressCropImage(0);
                }else{
                    displayImageAttachment();
                }

            }else if(addFilesObj.getFlag()==2
                    || addFilesObj.getFlag()==3 ||
                    addFilesObj.getFlag()==7){

                // Flags 2, 3 and 7 share the player panel. Flags 3 and 7 wait for a tap on the
                // play icon before a player exists, while flag 2 either compresses first or plays
                // at once.
                ivThumbnail.setVisibility(View.GONE);
                rlVideo.setVisibility(View.VISIBLE);
                rlLink.setVisibility(View.GONE);
                rlDoc.setVisibility(View.GONE);


                if(addFilesObj.getFlag()==3 ||
                        addFilesObj.getFlag()==7){
                    ivAudioPlayIcon.setVisibility(View.VISIBLE);

                }else{
                    ivAudioPlayIcon.setVisibility(View.GONE);


                    if(!DeviceUtil.isEmptyString(videoUriString)){
                        // The dialog must exist before compression starts, because the progress
                        // callbacks write into its progress bar and the handlers dismiss it. Its
                        // title comes from the entry's file path.
                        videoCompressDialog(addFilesObj.getFilePathUrl());
                        // Both branches run on worker threads and report to their own Handler;
                        // either one hands off to compressVideoAndroid10_2 when it reports
                        // failure.
                        if(DeviceUtil.checkIsAndroid10()){
                            compressVideoAndroid10(0,true);
                        }else{
                            compressVideoProgress(0,true);
                        }
                    }else{
                        setVideoPlayer();
                    }
                }



            }else if(addFilesObj.getFlag()==6){
                // Flag 6 shows the link editor, pre-filled with the stored path when that path is
                // not empty.
                ivThumbnail.setVisibility(View.GONE);
                rlVideo.setVisibility(View.GONE);
                rlLink.setVisibility(View.VISIBLE);
                rlDoc.setVisibility(View.GONE);

                if(!addFilesObj.getFilePathUrl().equalsIgnoreCase("")){
                    etLink.setText(addFilesObj.getFilePathUrl());
                }

            }else if(addFilesObj.getFlag()==4 ||
                    addFilesObj.getFlag()==5){
                // Flags 4 and 5 show the document panel with the file name and an icon chosen from
                // the name's extension by updateDocumentIcon.
                ivThumbnail.setVisibility(View.GONE);
                rlVideo.setVisibility(View.GONE);
                rlLink.setVisibility(View.GONE);
                rlDoc.setVisibility(View.VISIBLE);

                if(!addFilesObj.getStrFileName().equalsIgnoreCase("")){
                    tvDoc.setText(addFilesObj.getStrFileName());
                }

                updateDocumentIcon(ivDoc,addFilesObj.getStrFileName());
            }

        }else {
            // An empty attachment list leaves nothing to edit, so the screen closes without
            // setting a result.
            finish();

        }
    }


    /**
     * Wires the toolbar buttons, both text fields and the audio play icon. Each one either ends in
     * postMethod or changes attachmentList entry 0 in place.
     */
    private void listeners(){
        ivCancel.setOnClickListener(view -> {
            backMethod();
        });
        ivCropImage.setOnClickListener(view -> {
            try {
                // The cropper is started for this activity, so its result returns to
                // onActivityResult with CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE. A path the
                // cropper cannot accept only logs the exception.
                CropImage.activity(Uri.fromFile(new File(addFilesObj.getFilePathUrl())))
                        .setGuidelines(CropImageView.Guidelines.ON)
                        .setMultiTouchEnabled(true)
                        .start(AttachmentActivity2.this);

            }catch (Exception e){
                Log.e(TAG, "setOnClickListener Exception "+e);
                e.printStackTrace();
            }

        });
        ivUpload.setOnClickListener(view -> {
            // Link entries are checked before returning. When both fields are blank, the list is
            // returned unchanged. A non-blank link must pass Util.isValidUrl and is then stored. A
            // caption without a link shows a toast and keeps the screen open.
            if(addFilesObj.getFlag()==6){
                if(DeviceUtil.isEmptyString(etLink.getText().toString().trim()) &&
                        DeviceUtil.isEmptyString(etCaption.getText().toString().trim())){
                    postMethod(true);

                }else if(!DeviceUtil.isEmptyString(etLink.getText().toString().trim())){
                    // All whitespace is removed, including spaces inside the text, so "host/a b"
                    // becomes "host/ab" before validation.
                    String link=etLink.getText().toString().replaceAll("\\s","");
                    if(Util.isValidUrl(link)){
                        if (link.startsWith("https://") || link.startsWith("http://")) {
                            attachmentList.get(0).setFilePathUrl(link);
                        } else {
                            attachmentList.get(0).setFilePathUrl("https://"+link);
                        }
                        postMethod(true);
                    }else {
                        Toast.makeText(mContext, "Please enter valid link", Toast.LENGTH_SHORT).show();
                    }

                }else {
                    Toast.makeText(mContext, "Please enter link", Toast.LENGTH_SHORT).show();

                }
            }else{
                postMethod(true);
            }
        });




        etLink.setOnClickListener(view -> {
            etLink.setCursorVisible(true);
        });
        // Only hardware key events carry a KeyEvent, so event is null for soft-keyboard action
        // buttons and the keyboard is hidden only on an Enter key event. Returning false keeps the
        // default editor action.
        etLink.setOnEditorActionListener((view, actionId, event) -> {
            etLink.setCursorVisible(true);
            if(event!=null){
                if(event.getKeyCode() == KeyEvent.KEYCODE_ENTER){
                    InputMethodManager imm = (InputMethodManager) mContext.getSystemService(INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(etCaption.getApplicationWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                }
            }
            return false;
        });
        // Returning false lets the touch still reach the field for focus and cursor placement; the
        // listener only makes the cursor visible again after onVisibilityChanged hid it.
        etLink.setOnTouchListener((v, event) -> {
            etLink.setCursorVisible(true);
            return false;
        });
        etCaption.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence captionString, int start, int before, int count) {
                // Every caption edit is written straight into entry 0, so any later postMethod
                // call carries the current text without reading etCaption.
                if(captionString!=null){
                    attachmentList.get(0).setCaptionName(captionString.toString());
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }


        });
        etCaption.setOnClickListener(view -> {
            etCaption.setCursorVisible(true);
        });
        etCaption.setOnEditorActionListener((view, actionId, event) -> {
            etCaption.setCursorVisible(true);
            if(event!=null){
                if(event.getKeyCode() == KeyEvent.KEYCODE_ENTER){
                    InputMethodManager imm = (InputMethodManager) mContext.getSystemService(INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(etCaption.getApplicationWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                }
            }

            return false;
        });
        etCaption.setOnTouchListener((v, event) -> {
            etCaption.setCursorVisible(true);
            return false;
        });


        ivAudioPlayIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Flags 3 and 7 reach the player only through this tap. setVideoPlayer hides the
                // icon again for those flags.
                setVideoPlayer();

            }
        });
    }

    /**
     * Detects the soft keyboard by comparing the root view height with the visible window frame. A
     * gap of at least EstimatedKeyboardDP (148 dp with the Lollipop adjustment) counts as shown.
     * For example, at density 3.0 the threshold is 444 px, and a 2400 px root with a 1500 px frame
     * leaves a 900 px gap, which counts as open.
     */
    private void setKeyboardVisibilityListener(final OnKeyboardVisibilityListener onKeyboardVisibilityListener) {
        try {
            final View parentView = ((ViewGroup) findViewById(android.R.id.content)).getChildAt(0);
            parentView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                private boolean alreadyOpen;
                private final int defaultKeyboardHeightDP = 100;
                private final int EstimatedKeyboardDP = defaultKeyboardHeightDP + (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP ? 48 : 0);
                private final Rect rect = new Rect();

                @Override
                public void onGlobalLayout() {
                    int estimatedKeyboardHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, EstimatedKeyboardDP, parentView.getResources().getDisplayMetrics());
                    parentView.getWindowVisibleDisplayFrame(rect);
                    boolean isShown = (parentView.getRootView().getHeight() - (rect.bottom - rect.top)) >= estimatedKeyboardHeight;
                    // alreadyOpen holds the last reported state, so the callback fires only when
                    // the state flips, not on every layout pass.
                    if (isShown == alreadyOpen) {
                        return;
                    }
                    alreadyOpen = isShown;
                    onKeyboardVisibilityListener.onVisibilityChanged(isShown);
                }
            });
        }catch (Exception e){
            Log.e(TAG, "setKeyboardVisibilityListener Exception "+e);
        }
    }

    /**
     * Takes the text after the last dot as the extension. A name without a dot gives lastIndexOf
     * -1 and start index 0, so the whole name is passed on. DeviceUtil.getFileExtensionType maps
     * the extension to a code: codes 1 to 5 each select their own preview drawable, and any other
     * code or a blank name selects the generic preview.
     */
    private void updateDocumentIcon(ImageView ivDoc, String strFileName){
        try{
            if(DeviceUtil.isEmptyString(strFileName)){
                ivDoc.setImageResource(R.drawable.res_others_preview);
            }else {
                String extension=strFileName.substring(strFileName.lastIndexOf(".")+1);
                int extensionFlag=DeviceUtil.getFileExtensionType(extension);
                if(extensionFlag == 1){
                    ivDoc.setImageResource(R.drawable.res_doc_preview);
                }else if(extensionFlag == 2){
                    ivDoc.setImageResource(R.drawable.res_xls_preview);
                }else if(extensionFlag == 3){
                    ivDoc.setImageResource(R.drawable.res_ppt_preview);
                }else if(extensionFlag == 4){
                    ivDoc.setImageResource(R.drawable.res_pdf_preview);
                }else if(extensionFlag == 5){
                    ivDoc.setImageResource(R.drawable.ic_tiff_preview);
                }else {
                    ivDoc.setImageResource(R.drawable.res_others_preview);
                }

            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }
    /**
     * Glide loads the stored file path string into the thumbnail view.
     */
    private void displayImageAttachment(){
        Glide.with(mContext)
                .load(addFilesObj.getFilePathUrl())
                .into(ivThumbnail);
    }

    private void showHideProgress(boolean show){
        if(show){
            progressBar.setVisibility(View.VISIBLE);
        }else {
            progressBar.setVisibility(View.GONE);
        }
    }


    /**
     * With doneOperation true, the whole list and the received position go back with RESULT_OK.
     * With false, the activity finishes without setResult, so the caller receives
     * Activity.RESULT_CANCELED and no data.
     */
    private void postMethod(boolean doneOperation) {
        try {
            if(doneOperation){
                Intent intentAttachment=new Intent();
                intentAttachment.putExtra("KEY_ATTACHMENT",(Serializable) attachmentList);
                intentAttachment.putExtra("KEY_ATTACHMENT_POSITION",receivedPos);
                setResult(RESULT_OK,intentAttachment);
            }
            AttachmentActivity2.this.finish();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * Link entries always return a result on cancel or back, carrying whatever the caption watcher
     * wrote. Text in etLink is applied only by the upload button, not here. Every other flag is
     * discarded.
     */
    private void backMethod() {

        if(addFilesObj.getFlag()==6){
            postMethod(true);

        }else{
            postMethod(false);
        }
    }

    @Override
    public void onBackPressed() {
        backMethod();

    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pausing only stops playback and keeps the player, so the preview can continue if the
        // activity resumes; onDestroy does the full release.
        releasePlayer( false);
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        releasePlayer( true);
    }
    /**
     * Only the caption cursor is hidden when the keyboard closes. The click, touch and editor
     * listeners make it visible again on the next interaction.
     */
    @Override
    public void onVisibilityChanged(boolean visible) {
        if(!visible){
            try{
                etCaption.setCursorVisible(false);

            }catch (Exception e){
                Log.e(TAG, "onVisibilityChanged Exception "+e);
            }

        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only cropper results are handled here. On success the cropped content URI is turned into
        // a file path, entry 0 is replaced, and the list is returned at once without going back to
        // the preview.
        if (requestCode == CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE) {
            CropImage.ActivityResult result = CropImage.getActivityResult(data);
            if (resultCode == RESULT_OK) {
                try {
                    Uri resultUri = result.getUriContent();
                    // The decoded bitmap is not kept. If the URI cannot be opened or decoded, this
                    // call throws, the catch logs it, and the screen stays open with entry 0
                    // unchanged.
                    MediaStore.Images.Media.getBitmap(getApplicationContext().getContentResolver(), resultUri);
                    String filePathC=MahleApplication.getFilePathFromUri(mContext,resultUri);
                    // The file name is the text after the last slash of the resolved path, and the
                    // size string uses the whole-kilobyte format of getFileSizeKiloBytes.
                    String fileName=filePathC.substring(filePathC.lastIndexOf("/") + 1);
                    File filePathCroppedFile=new File(filePathC);
                    String fileSize="";
                    if(filePathCroppedFile.exists() && filePathCroppedFile.isFile()){
                        fileSize=getFileSizeKiloBytes(filePathCroppedFile);
                    }
                    // The new entry is given flag 1 again, and the pre-crop path from addFilesObj
                    // goes in the tenth constructor argument.
                    Addfiles addFiles=new Addfiles(filePathC,1,"",false,"","",
                            fileSize,fileName,"",addFilesObj.getFilePathUrl(),"","",0);
                    attachmentList.set(0,addFiles);


                    postMethod(true);
                }
                catch (Exception e) {
                    Log.e(TAG, "onActivityResult Exception "+e);
                    e.printStackTrace();
                }
            } else if (resultCode == CropImage.CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE) {
                result.getError();
            }
        }
    }
    /**
     * The raw thread only subscribes. Compressor resizes to at most 640 by 480 as JPEG at quality
     * 75 on Schedulers.io, and the result arrives on the main thread. Handler h is created on the
     * main thread while onCreate runs, so handleMessage can safely touch views.
     */
    private void compressCropImage(int pos) {
        final Handler h = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                try {
                    showHideProgress(false);
                    addFilesObj=attachmentList.get(0);
                    displayImageAttachment();

                }catch (Exception e){
                    Log.e(TAG, "compressCropImage handleMessage Exception "+e);
                }
            }
        };

        Thread th = new Thread() {
            public void run() {


                try {

                    // Nothing is posted to h when pos is out of range or the entry's flag is not
                    // 1, and the spinner set by initViews then stays visible.
                    if (pos < attachmentList.size()) {
                        String mOriginalFilePath = attachmentList.get(pos).getFilePathUrl();
                        File act_file = new File(mOriginalFilePath);
                        if(attachmentList.get(pos).getFlag() == 1){
                            new Compressor(AttachmentActivity2.this)
                                    .setMaxWidth(640)
                                    .setMaxHeight(480)
                                    .setQuality(75)
                                    .setCompressFormat(Bitmap.CompressFormat.JPEG)
                                    .compressToFileAsFlowable(act_file)
                                    .subscribeOn(Schedulers.io())
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .subscribe(new Consumer<File>() {
                                        @Override
                                        public void accept(File compressedFile) {
                                            String mCompressedUerUploadFileSize="";
                                            if(compressedFile.exists() && compressedFile.isFile()){
                                                mCompressedUerUploadFileSize=getFileSizeKiloBytes(compressedFile);
                                            }

                                            // The compressed file is copied into
                                            // cacheDir/DraftCompress. If that copy exists, its
                                            // path replaces the Compressor output path; if
                                            // copyFileToDraft returns "", the Compressor output
                                            // path is kept.
                                            checkDraftFolderIsPresent();
                                            String destPath = mContext.getCacheDir().getPath() + File.separator + "DraftCompress";
                                            String destinationFilePath=copyFileToDraft(compressedFile.getAbsolutePath(),compressedFile.getName(),destPath);
                                            String filePathC=compressedFile.getAbsolutePath();

                                            try {
                                                if(!DeviceUtil.isEmptyString(destinationFilePath)){
                                                    File file= new File(destinationFilePath);
                                                    if(file.exists()){
                                                        filePathC=file.getAbsolutePath();
                                                    }
                                                }
                                                // The source file is deleted only when it sat under
                                                // a DraftImages folder and the new path is in
                                                // DraftCompress. A source outside those app folders
                                                // is never removed here.
                                                if((mOriginalFilePath.contains("DraftImages")) && filePathC.contains("DraftCompress")){
                                                    File fileTemp= new File(mOriginalFilePath);
                                                    if(fileTemp.exists()){
                                                        fileTemp.delete();
                                                    }
                                                }
                                            }catch (Exception e){
                                                Log.e(TAG, "compressCropImage copyFileToDraft Exception "+e);
                                            }


                                            // The entry is rebuilt with flag 1, the compressed
                                            // size and the old file name, and the handler then
                                            // reloads addFilesObj from the list before displaying
                                            // it.
                                            Addfiles addFiles=new Addfiles(filePathC,1,"",false,"","",
                                                    mCompressedUerUploadFileSize,attachmentList.get(pos).getStrFileName(),"",
                                                    "","","",0);
                                            attachmentList.set(0,addFiles);
                                            h.sendEmptyMessage(0);

                                        }
                                    }, new Consumer<Throwable>() {
                                        @Override
                                        public void accept(Throwable throwable) {

                                            throwable.printStackTrace();
                                            // An error still posts to h, so the spinner hides and
                                            // the unchanged entry 0 is displayed.
                                            h.sendEmptyMessage(0);

                                        }
                                    });
                        }

                    }



                } catch (Exception e) {
                    Log.e(TAG, "compressCropImage Exception " + e);
                }
            }
        };
        th.start();
    }
    /**
     * Copies inputPath to outputPath/inputFile through a 1 KB buffer, creating the folder if
     * needed and overwriting any file of that name. It returns the destination path string, or ""
     * after any exception, which callers treat as a failed copy. The finally block closes both
     * streams again in case an exception interrupted the copy; closing an already closed file
     * stream does nothing.
     */
    private String copyFileToDraft(String inputPath, String inputFile, String outputPath) {

        InputStream in = null;
        OutputStream out = null;

        try {

            //create output directory if it doesn't exist
            File dir = new File (outputPath);
            if (!dir.exists())
            {
                dir.mkdirs();
            }


            in = new FileInputStream(inputPath);
            out = new FileOutputStream(outputPath +File.separator+ inputFile);

            byte[] buffer = new byte[1024];
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
            in.close();

            out.flush();
            out.close();
            return new File(outputPath +File.separator+ inputFile).toString();

        }  catch (FileNotFoundException fnfe1) {
            Log.e(TAG, "copyFileToDraft FileNotFoundException "+fnfe1);
        }  catch (Exception e) {
            Log.e(TAG, "copyFileToDraft Exception "+e);
        } finally {
            try { if (in != null) in.close(); } catch (IOException ignored) { }
            try { if (out != null) out.close(); } catch (IOException ignored) { }
        }
        return  "";

    }
    /**
     * Builds a non-cancelable progress dialog titled with the text after the last slash of the
     * path and a "1/N" count, where N is the list size. It is sized to 80% of the screen width and
     * 60% of the height, so a 1080 by 2340 screen gives 864 by 1404 pixels.
     */
    public void videoCompressDialog(String mFilePathUrl) {
        try {
            Log.d(TAG, "videoCompressDialog mFilePathUrl "+mFilePathUrl);
            isdialogCreated = true;
            dialogUpload = new Dialog(mContext, R.style.Dialog);
            dialogUpload.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialogUpload.setContentView(R.layout.item_progress_upload);
            dialogUpload.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialogUpload.setCancelable(false);
            dialogUpload.getWindow().setGravity(Gravity.CENTER);


            textView_UpdateProgress = (TextView) dialogUpload.findViewById(R.id.textViewUpdateProgress);
            textViewTitle = (TextView) dialogUpload.findViewById(R.id.textViewUploadFileTitle);
            TextView textViewProgress = (TextView) dialogUpload.findViewById(R.id.tvUploadPercentage);
            textViewTotalItemUploadCount = (TextView) dialogUpload.findViewById(R.id.textViewUploadTotalCount);
            roundedHorizontalProgressBar = (CircleProgressBar) dialogUpload.findViewById(R.id.progressBarUploadProgress);
            layoutUploadCompleteOverlap = (LinearLayout) dialogUpload.findViewById(R.id.layout_UploadCompletedOverLap);


            String currentFileName = mFilePathUrl.substring(mFilePathUrl.lastIndexOf("/") + 1);
            textViewTitle.setText(currentFileName);

            String strActualItemSize="1"+"/"+attachmentList.size();
            textViewTotalItemUploadCount.setText(strActualItemSize);
            textView_UpdateProgress.setText("Compressing...");


            // dialog size as a share of the screen size
            int dialogWidth = (int) (getResources().getDisplayMetrics().widthPixels * 0.8);
            int dialogHeight = (int) (getResources().getDisplayMetrics().heightPixels * 0.6);

            WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
            // The window's current attributes are copied first, so only width and height change.
            // They are applied after show so they take effect on the created window.
            layoutParams.copyFrom(dialogUpload.getWindow().getAttributes());
            layoutParams.width = dialogWidth;
            layoutParams.height = dialogHeight;

            dialogUpload.show();
            dialogUpload.getWindow().setAttributes(layoutParams);
            dialogUpload.show();
        }catch (Exception e){
            Log.e(TAG, "videoCompressDialog Exception "+e);
            e.printStackTrace();
        }
    }
    /**
     * Video path used when DeviceUtil.checkIsAndroid10 returns false; it works on the entry's file
     * path directly. A 3gp or small file is kept as is. Larger files go through VideoCompressor,
     * and the result must be over 100 KB to count as success. Failure sends msgFailure, and the
     * handler then starts compressVideoAndroid10_2.
     */
    private void compressVideoProgress(int pos,boolean isCompressFlag) {
        final Handler h = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                try {
                    String msgValue=msg.getData().getString(MsgKey);
                    if(msgValue.equalsIgnoreCase(MsgFailureValue)){
                        compressVideoAndroid10_2(pos,false);

                    }else {
                        dialogUpload.dismiss();
                        setVideoPlayer();
                    }

                }catch (Exception e){
                    Log.e(TAG, "compressVideoProgress handleMessage Exception "+e);

                }
            }
        };

        Thread th = new Thread() {
            public void run() {
                // Both messages are obtained for h before branching, so each callback can send
                // one. A Message can be sent only once, and each callback sends a single one.
                Message msgSuccess = h.obtainMessage();
                Bundle bundleSuccess = new Bundle();
                bundleSuccess.putString(MsgKey,MsgSuccessValue);
                msgSuccess.setData(bundleSuccess);

                Message msgFailure = h.obtainMessage();
                Bundle bundleFailure = new Bundle();
                bundleFailure.putString(MsgKey,MsgFailureValue);
                msgFailure.setData(bundleFailure);

                if (pos < attachmentList.size()) {
                    String originalFilePath=attachmentList.get(pos).getFilePathUrl();
                    String extensionName=originalFilePath.substring(originalFilePath.lastIndexOf(".")+1);
                    File f = new File(originalFilePath);
                    double mFileSizeDouble=0;
                    if(f.exists() && f.isFile()){
                        mFileSizeDouble= DeviceUtil.getFileSizeKiloBytes(f);
                    }
                    Log.d(TAG, "compressVideoProgress run pos "+pos+" "+attachmentList.get(pos)+" mFileSizeDouble "+mFileSizeDouble);
                    // Files ending in 3gp, or whose size from DeviceUtil.getFileSizeKiloBytes is
                    // at most 1000 in that method's unit, are kept as they are and only get their
                    // JSON properties. Larger files are compressed by VideoCompressor into
                    // DraftCompress.
                    if(extensionName.equalsIgnoreCase("3gp") || mFileSizeDouble<=1000){
                        File mFileAct = new File(originalFilePath);
                        String mFileSize="";
                        if(mFileAct.exists() && mFileAct.isFile()){
                            mFileSize= getFileSizeKiloBytes(mFileAct);
                        }
                        // Addfiles is built twice: the first instance supplies the compressed-side
                        // fields for the JSON from addVideoFileProperties. The second carries that
                        // JSON as its ninth argument. The last argument is 0 in this branch, 1
                        // after VideoCompressor, and 2 or 3 in compressVideoAndroid10_2.
                        Addfiles addFiles=new Addfiles(mFileAct.getAbsolutePath(),2,
                                "",false,"","",mFileSize,
                                attachmentList.get(pos).getStrFileName(),"","","",
                                "",0);


                        String filePathProperties=addVideoFileProperties(attachmentList.get(pos),addFiles);
                        addFiles=new Addfiles(mFileAct.getAbsolutePath(),2,
                                "",false,"","",mFileSize,
                                attachmentList.get(pos).getStrFileName(),filePathProperties,
                                "","","",0);

                        attachmentList.set(0,addFiles);

                        h.sendMessage(msgSuccess);

                    }else{
                        checkDraftFolderIsPresent();
                        // The compressed output is named after the entry's stored file name inside
                        // cacheDir/DraftCompress; checkDraftFolderIsPresent must run first so that
                        // the folder exists.
                        final String destPath = mContext.getCacheDir().getPath() + File.separator + "DraftCompress"+File.separatorChar+ attachmentList.get(pos).getStrFileName();
                        VideoCompressor.start(originalFilePath, destPath, new CompressionListener() {
                            @Override
                            public void onStart() {
                                // Compression start
                            }

                            @Override
                            public void onSuccess() {
                                Log.d(TAG, "compressVideoProgress onSuccess destPath "+destPath);

                                File mFileAct = new File(destPath);
                                boolean bCompressionSuccess=false;
                                String mFileSize="";
                                if(mFileAct.exists() && mFileAct.isFile()){
                                    mFileSize= getFileSizeKiloBytes(mFileAct);
                                    // getFileSizeKiloBytesDouble divides as a long, so 102,400
                                    // bytes gives 100 and fails the check, while 103,424 bytes
                                    // gives 101 and passes.
                                    double mFileSizeDouble= getFileSizeKiloBytesDouble(mFileAct);
                                    if(mFileSizeDouble>100){
                                        bCompressionSuccess=true;
                                    }
                                }
                                if(bCompressionSuccess){
                                    Addfiles addFiles=new Addfiles(mFileAct.getAbsolutePath(),2,
                                            "",false,"","",mFileSize,
                                            attachmentList.get(pos).getStrFileName(),"","","",
                                            "",1);


                                    String filePathProperties=addVideoFileProperties(attachmentList.get(pos),addFiles);
                                    // The source path is kept in the eleventh argument, next to
                                    // the compressed path and JSON, so both locations travel back
                                    // in the result.
                                    addFiles=new Addfiles(mFileAct.getAbsolutePath(),2,
                                            "",false,"","",mFileSize,
                                            attachmentList.get(pos).getStrFileName(),filePathProperties,
                                            "","",originalFilePath,1);

                                    attachmentList.set(0,addFiles);

                                    h.sendMessage(msgSuccess);
                                }else{
                                    h.sendMessage(msgFailure);

                                }

                            }

                            @Override
                            public void onFailure(String failureMessage) {
                                h.sendMessage(msgFailure);

                            }

                            @Override
                            public void onProgress(float v) {
                                // Update UI with progress value
                                runOnUiThread(new Runnable() {
                                    // The listener may report progress off the main thread, so the
                                    // rounded value is posted to the UI thread before the dialog's
                                    // bar is updated.
                                    public void run() {
                                        try {
                                            roundedHorizontalProgressBar.setProgress(Math.round(v));

                                        }catch (Exception e1){
                                            e1.printStackTrace();

                                        }

                                    }
                                });



                            }

                            @Override
                            public void onCancelled() {
                                h.sendMessage(msgFailure);
                            }
                        }, VideoQuality.MEDIUM, false, true);
                    }
                } else {
                    h.sendEmptyMessage(0);

                }

            }
        };
        th.start();
    }
    /**
     * Video path used when DeviceUtil.checkIsAndroid10 returns true. It reads the source through
     * videoUriString instead of the stored path. Unless attachmentRecord is set, the content is
     * first copied into app storage with getFile. Small or 3gp files are kept, and larger ones go
     * through VideoCompressor. Any failure, including a throwing getFile, sends msgFailure, and
     * the handler then starts compressVideoAndroid10_2.
     */
    private void compressVideoAndroid10(int pos,boolean isCompressFlag) {
        final Handler h = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                try {
                    String msgValue=msg.getData().getString(MsgKey);
                    Log.e(TAG, "compressVideoAndroid10 msgValue "+msgValue);

                    if(msgValue.equalsIgnoreCase(MsgFailureValue)){
                        compressVideoAndroid10_2(pos,false);

                    }else {
                        dialogUpload.dismiss();
                        setVideoPlayer();
                    }
                }catch (Exception e){
                    Log.e(TAG, "compressVideoAndroid10 handleMessage Exception "+e);

                }
            }
        };

        Thread th = new Thread() {
            public void run() {
                Message msgSuccess = h.obtainMessage();
                Bundle bundleSuccess = new Bundle();
                bundleSuccess.putString(MsgKey,MsgSuccessValue);
                msgSuccess.setData(bundleSuccess);

                Message msgFailure = h.obtainMessage();
                Bundle bundleFailure = new Bundle();
                bundleFailure.putString(MsgKey,MsgFailureValue);
                msgFailure.setData(bundleFailure);

                if (pos < attachmentList.size()) {
                    String originalFilePathTemp=attachmentList.get(pos).getFilePathUrl();
                    Log.d(TAG, "compressVideoAndroid10 originalFilePath "+originalFilePathTemp);
                    String extensionName=originalFilePathTemp.substring(originalFilePathTemp.lastIndexOf(".")+1);

                    File f = new File(originalFilePathTemp);
                    double mFileSizeDouble=0;
                    if(f.exists() && f.isFile()){
                        mFileSizeDouble= DeviceUtil.getFileSizeKiloBytes(f);
                    }
                    Log.d(TAG, "compressVideoAndroid10 run pos "+pos+" "+attachmentList.get(pos)+" mFileSizeDouble "+mFileSizeDouble);

                    if(extensionName.equalsIgnoreCase("3gp") || mFileSizeDouble<=1000){
                        try {
                            Uri uri = Uri.parse(videoUriString);
                            Log.e(TAG, "compressVideoAndroid10 run uriValue "+uri+" videoUriString "+ videoUriString);

                            String mFileSize="";

                            String mFileLocalPath=addFilesObj.getFilePathUrl();

                            File mFileAct = new File(mFileLocalPath);
                            // For a picked file the content is copied to cacheDir/DraftImages
                            // (getFile with rootFlag true), and that copy's path is stored both as
                            // the file path and in the tenth argument. A recorded file keeps the
                            // stored path.
                            if(!attachmentRecord){
                                mFileAct=getFile(mContext,uri,true);
                                mFileLocalPath=mFileAct.getAbsolutePath();
                            }

                            if(mFileAct.exists() && mFileAct.isFile()){
                                mFileSize= getFileSizeKiloBytes(mFileAct);
                            }
                            Addfiles addFiles=new Addfiles(mFileAct.getAbsolutePath(),2,
                                    "",false,"","",mFileSize,
                                    attachmentList.get(pos).getStrFileName(),"","","",
                                    "",0);


                            String filePathProperties=addVideoFileProperties(attachmentList.get(pos),addFiles);
                            addFiles=new Addfiles(mFileAct.getAbsolutePath(),2,
                                    "",false,"","",mFileSize,
                                    attachmentList.get(pos).getStrFileName(),filePathProperties,
                                    mFileLocalPath,"","",0);

                            attachmentList.set(0,addFiles);

                            h.sendMessage(msgSuccess);
                        }catch (Exception e) {
                            e.printStackTrace();
                            Log.e(TAG, "run Exception "+e);
                            h.sendMessage(msgFailure);
                        }

                    }else{
                        try{
                            Uri uri = Uri.parse(videoUriString);
                            Log.e(TAG, "run uriValue "+uri+" compressVideosUri "+ videoUriString);

                            // The destination name comes from the content provider's display name
                            // via queryName, not from the stored file name as in
                            // compressVideoProgress.
                            String mVideoFileName= queryName(mContext,uri);
                            Log.e(TAG, "run mVideoFileName "+mVideoFileName);

                            checkDraftFolderIsPresent();
                            final String destPath = mContext.getCacheDir().getPath() + File.separator
                                    + "DraftCompress"+File.separatorChar+ mVideoFileName;
                            Log.e(TAG, "run destPath "+destPath);

                            String originalFilePath=attachmentList.get(pos).getFilePathUrl();
                            // This checks the same condition the caller used to pick this method.
                            // When it holds and the file was picked, the source is copied flat
                            // into filesDir (getFile with rootFlag false) and compressed from
                            // there.
                            if(DeviceUtil.checkIsAndroid10()){
                                if(!attachmentRecord){
                                    originalFilePath=getFile(mContext,uri,false).getAbsolutePath();
                                    Log.e(TAG, "run originalFilePathTemp "+originalFilePath);
                                }
                            }
                            // The source path is copied into a final local so the listener
                            // callbacks can store it as the original-file argument.
                            final String originalFilePathInternal=originalFilePath;

                            VideoCompressor.start(originalFilePath, destPath, new CompressionListener() {
                                @Override
                                public void onStart() {
                                    // Compression start
                                    Log.d(TAG, "compressVideoProgress onStart ");
                                }

                                @Override
                                public void onSuccess() {
                                    Log.d(TAG, "compressVideoProgress onSuccess destPath "+destPath);

                                    File mFileAct = new File(destPath);
                                    boolean bCompressionSuccess=false;
                                    String mFileSize="";
                                    if(mFileAct.exists() && mFileAct.isFile()){
                                        mFileSize= getFileSizeKiloBytes(mFileAct);
                                        double mFileSizeDouble= getFileSizeKiloBytesDouble(mFileAct);
                                        if(mFileSizeDouble>100){
                                            bCompressionSuccess=true;
                                        }
                                    }
                                    Log.d(TAG, "compressVideoProgress bCompressionSuccess "+bCompressionSuccess);
                                    if(bCompressionSuccess){
                                        Addfiles addFiles=new Addfiles(mFileAct.getAbsolutePath(),2,
                                                "",false,"","",mFileSize,
                                                attachmentList.get(pos).getStrFileName(),"","","",
                                                "",1);


                                        String filePathProperties=addVideoFileProperties(attachmentList.get(pos),addFiles);
                                        addFiles=new Addfiles(mFileAct.getAbsolutePath(),2,
                                                "",false,"","",mFileSize,
                                                attachmentList.get(pos).getStrFileName(),filePathProperties,
                                                originalFilePathInternal,"","",1);

                                        attachmentList.set(0,addFiles);

                                        h.sendMessage(msgSuccess);
                                    }else{
                                        h.sendMessage(msgFailure);

                                    }

                                }

                                @Override
                                public void onFailure(String failureMessage) {
                                    Log.d(TAG, "compressVideoProgress onFailure "+failureMessage);
                                    h.sendEmptyMessage(0);
                                    h.sendMessage(msgFailure);

                                }

                                @Override
                                public void onProgress(float v) {
                                    // Update UI with progress value
                                    runOnUiThread(new Runnable() {
                                        public void run() {
                                            try {
                                                roundedHorizontalProgressBar.setProgress(Math.round(v));

                                            }catch (Exception e){
                                                e.printStackTrace();

                                            }

                                        }
                                    });



                                }

                                @Override
                                public void onCancelled() {
                                    Log.d(TAG, "compressVideoProgress onCancelled ");
                                    h.sendMessage(msgFailure);
                                }
                            }, VideoQuality.MEDIUM, false, true);
                        }catch (Exception e) {
                            Log.e(TAG, "run Exception "+e);
                            e.printStackTrace();
                            h.sendMessage(msgFailure);

                        }

                    }
                } else {
                    h.sendEmptyMessage(0);

                }

            }
        };
        th.start();
    }
    /**
     * Fallback compression through the VideoCompress library's medium setting. Its handler ignores
     * the message contents, so success, failure and exceptions all dismiss the dialog and play
     * entry 0. On onFail entry 0 is left as it was, so the uncompressed original plays.
     */
    private void compressVideoAndroid10_2(int pos,boolean isCompressFlag) {
        final Handler h = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                try {
                    dialogUpload.dismiss();
                    setVideoPlayer();

                }catch (Exception e){
                    Log.e(TAG, "compressVideoAndroid10 handleMessage Exception "+e);

                }
            }
        };

        Thread th = new Thread() {
            public void run() {

                if (pos < attachmentList.size()) {
                    try {
                        Uri uri = Uri.parse(videoUriString);
                        Log.e(TAG, "run uriValue "+uri+" compressVideosUri "+ videoUriString);

                        String mVideoFileName= queryName(mContext,uri);
                        Log.e(TAG, "run mVideoFileName "+mVideoFileName);

                        checkDraftFolderIsPresent();

                        final String destPath = mContext.getCacheDir().getPath() + File.separator
                                + "DraftCompress"+File.separatorChar+ mVideoFileName;
                        Log.e(TAG, "run destPath "+destPath);

                        // The source is the stored path for recorded files. Otherwise it is a
                        // fresh copy in filesDir, which overwrites a copy of the same name made
                        // earlier by compressVideoAndroid10.
                        String originalFilePath=addFilesObj.getFilePathUrl();
                        if(!attachmentRecord){
                            originalFilePath=getFile(mContext,uri,false).getAbsolutePath();
                        }
                        Log.e(TAG, "run originalFilePathInternal "+originalFilePath);
                        final String originalFilePathInternal=originalFilePath;
                        VideoCompress.compressVideoMedium(originalFilePathInternal, destPath, new VideoCompress.CompressListener() {
                            @Override
                            public void onStart() {
                                // Compression start
                            }

                            @Override
                            public void onSuccess() {
                                Log.d(TAG, "compressVideoProgress onSuccess destPath "+destPath);

                                File mFileAct = new File(destPath);
                                boolean bCompressionSuccess=false;
                                String mFileSize="";
                                if(mFileAct.exists() && mFileAct.isFile()){
                                    mFileSize= getFileSizeKiloBytes(mFileAct);
                                    double mFileSizeDouble= getFileSizeKiloBytesDouble(mFileAct);
                                    if(mFileSizeDouble>100){
                                        bCompressionSuccess=true;
                                    }
                                }
                                Log.d(TAG, "compressVideoProgress bCompressionSuccess "+bCompressionSuccess);
                                // A result over 100 KB replaces entry 0 with the compressed file
                                // (last argument 2). Otherwise entry 0 points at the original
                                // source with its own size, no original-path argument, and last
                                // argument 3.
                                if(bCompressionSuccess){
                                    Addfiles addFiles=new Addfiles(mFileAct.getAbsolutePath(),2,
                                            "",false,"","",mFileSize,
                                            attachmentList.get(pos).getStrFileName(),"","","",
                                            "",2);


                                    String filePathProperties=addVideoFileProperties(attachmentList.get(pos),addFiles);
                                    addFiles=new Addfiles(mFileAct.getAbsolutePath(),2,
                                            "",false,"","",mFileSize,
                                            attachmentList.get(pos).getStrFileName(),filePathProperties,
                                            originalFilePathInternal,"","",2);

                                    attachmentList.set(0,addFiles);
                                }else{
                                    // fall back to the uncompressed original
                                    File mFileAct2 = new File(originalFilePathInternal);
                                    String mFileSize2=mFileSize;
                                    if(mFileAct2.exists() && mFileAct2.isFile()){
                                        mFileSize2= getFileSizeKiloBytes(mFileAct2);
                                    }
                                    Addfiles addFiles=new Addfiles(mFileAct2.getAbsolutePath(),2,
                                            "",false,"","",mFileSize2,
                                            attachmentList.get(pos).getStrFileName(),"","","",
                                            "",3);


                                    String filePathProperties=addVideoFileProperties(attachmentList.get(pos),addFiles);
                                    addFiles=new Addfiles(mFileAct2.getAbsolutePath(),2,
                                            "",false,"","",mFileSize2,
                                            attachmentList.get(pos).getStrFileName(),filePathProperties,
                                            "","","",3);

                                    attachmentList.set(0,addFiles);
                                }

                                h.sendEmptyMessage(0);

                            }

                            @Override
                            public void onFail() {

                                h.sendEmptyMessage(0);

                            }

                            @Override
                            public void onProgress(float v) {
                                roundedHorizontalProgressBar.setProgress(Math.round(v));
                            }
                        });




                    } catch (Exception e) {
                        Log.e(TAG, "run Exception " + e);
                        e.printStackTrace();
                        h.sendEmptyMessage(0);

                    }
                } else {
                    h.sendEmptyMessage(0);

                }

            }
        };
        th.start();
    }
    /**
     * Returns whole kilobytes. The byte count is divided by 1024 as a long before
     * the cast, so 1,572,864 bytes gives "1536 KB" and 1,023 bytes gives "0 KB". It returns ""
     * only if reading the length throws.
     */
    private static String getFileSizeKiloBytes(File file) {
        String strAssetSize="";
        DecimalFormat df = new DecimalFormat("0");
        try {
            double fileSizeKb = (double) (file.length() / 1024);
            strAssetSize=df.format(fileSizeKb) + " KB";
        } catch (Exception e) {
            Log.e(TAG, "getFileSizeKiloBytes Exception "+e);
        }
        return strAssetSize;
    }
    /**
     * Returns whole kilobytes as a double. The long division happens before widening, so 103,423
     * bytes gives 100.0 and 103,424 bytes gives 101.0, which is the value the video paths compare
     * against 100. It returns 0 if reading the length throws.
     */
    private static double getFileSizeKiloBytesDouble(File file) {
        double fileSizeKb = 0;
        try {
            fileSizeKb = file.length() / 1024;
        } catch (Exception e) {
            Log.e(TAG, "getFileSizeKiloBytesDouble Exception "+e);
        }
        return fileSizeKb;
    }
    /**
     * Creates cacheDir/DraftImages and cacheDir/DraftCompress if missing. Every path that writes
     * into those folders calls it first. The mkdirs results are not checked, so a failed create
     * shows up only later, when the copy or compression fails.
     */
    private void checkDraftFolderIsPresent(){
        try{
            String mCacheDirPath = mContext.getCacheDir().getPath() + File.separator + "DraftImages";
            File mCacheDirFile = new File(mCacheDirPath);
            if (!mCacheDirFile.exists()) {
                mCacheDirFile.mkdirs();
            }
            String destPath = mContext.getCacheDir().getPath() + File.separator + "DraftCompress";
            File f = new File(destPath);
            if(!f.exists()){
                f.mkdirs();
            }
        }catch (Exception e){
            Log.e(TAG, "checkDraftFolderIsPresent Exception "+e.getMessage());
            e.printStackTrace();

        }
    }
    /**
     * Puts ten fields into one JSON string: the flag, caption, path, name, size and MIME type of
     * the entry before processing, plus path, name, size and MIME type from the second argument.
     * DeviceUtil.getMimeType picks each MIME type from flag and file name. The result is "" if
     * building the JSON throws.
     */
    public String addVideoFileProperties(Addfiles addFiles,Addfiles addCompressFileProperties) {
        String resultProductList="";
        try{
            String mediaMissingType= DeviceUtil.getMimeType(addFiles.getFlag(),addFiles.getStrFileName());
            String mediaMissingTypeCom= DeviceUtil.getMimeType(addCompressFileProperties.getFlag(),addCompressFileProperties.getStrFileName());
            JSONObject productObj = new JSONObject();
            productObj.put("flagType",addFiles.getFlag());
            productObj.put("fileCaption",addFiles.getCaptionName());
            productObj.put("filePath",addFiles.getFilePathUrl());
            productObj.put("fileName",addFiles.getStrFileName());
            productObj.put("fileSize",addFiles.getStrFileSize());
            productObj.put("mimeType",mediaMissingType);
            productObj.put("compressedFilePath",addCompressFileProperties.getFilePathUrl());
            productObj.put("compressedFileName",addCompressFileProperties.getStrFileName());
            productObj.put("compressedFileSize",addCompressFileProperties.getStrFileSize());
            productObj.put("compressedMimeType",mediaMissingTypeCom);
            resultProductList=productObj.toString();

        }catch (Exception e){
            Log.e(TAG, "addVideoFileProperties Exception "+e);
            e.printStackTrace();
        }
        return resultProductList;
    }
    /**
     * Copies the content behind uri into app storage and returns the destination, or throws an
     * IOException if no copied file exists afterwards. With rootFlag true the target is
     * cacheDir/DraftImages/<name>, with false it is a flat file filesDir/DraftImages_<name>.
     */
    public File getFile(Context context, Uri uri,boolean rootFlag) throws IOException {
        File destinationFilename=null;
        try{
            checkDraftFolderIsPresent();
            if(rootFlag){
                destinationFilename = new File(context.getCacheDir().getPath() + File.separator + "DraftImages"+ File.separatorChar+
                        queryName(context, uri));
            }else{
                destinationFilename = new File(context.getFilesDir().getPath() + File.separatorChar + "DraftImages_"
                        + queryName(context, uri));
            }
            // A failed open or copy is only logged here. The missing destination is then caught by
            // the existence check below, which turns it into the IOException the callers rely on.
            try (InputStream ins = context.getContentResolver().openInputStream(uri)) {
                createFileFromStream(ins, destinationFilename);
            }catch (Exception ex) {
                Log.e(TAG, ex.getMessage());
                ex.printStackTrace();
            }
            if(destinationFilename.exists()){
                Log.d(TAG,"getFile exists destinationFilename  " + destinationFilename);
            }else{
                Log.d(TAG,"getFile not exists destinationFilename " + destinationFilename);
            }
        }catch (Exception e){
            e.printStackTrace();
            Log.e(TAG, "getFile Exception "+e);
        }
        if(destinationFilename==null || !destinationFilename.exists()){
            throw new IOException("getFile could not copy " + uri);
        }
        return destinationFilename;
    }

    /**
     * Copies the stream through a 4 KB buffer until read returns zero or less. On any exception,
     * including a null stream, the partly written destination is deleted, so getFile sees no file
     * and throws.
     */
    public static void createFileFromStream(InputStream ins, File destination) {
        try (OutputStream os = new FileOutputStream(destination)) {
            byte[] buffer = new byte[4096];
            int length;
            while ((length = ins.read(buffer)) > 0) {
                os.write(buffer, 0, length);
            }
            os.flush();
        } catch (Exception ex) {
            Log.e(TAG, "createFileFromStream "+ex.getMessage());
            ex.printStackTrace();
            destination.delete();
        }
    }

    /**
     * A file URI yields the last segment of its path, and a content URI yields the provider's
     * DISPLAY_NAME. A null URI, another scheme or an exception yields "", and a null display name
     * yields null.
     */
    private static String queryName(Context context, Uri uri) {
        String name="";
        if(uri!=null){
            try{
                if (ContentResolver.SCHEME_FILE.equals(uri.getScheme())) {
                    File file = new File(uri.getPath());
                    name= file.getName();
                } else if (ContentResolver.SCHEME_CONTENT.equals(uri.getScheme())) {
                    try (Cursor returnCursor = context.getContentResolver().query(uri, null, null, null, null)) {
                        int nameIndex = returnCursor.getColumnIndex(OpenableColumns.DISPLAY_NAME);
                        returnCursor.moveToFirst();
                        String displayName = returnCursor.getString(nameIndex);
                        // Wrapping the display name in File and taking getName drops any directory
                        // part the provider reports, so callers append only a bare name to their
                        // folders.
                        name = displayName != null ? new File(displayName).getName() : null;
                        returnCursor.close();
                    }
                }
            }catch (Exception e){
                Log.e(TAG, "queryName "+e.getMessage());
                e.printStackTrace();
            }

        }
        return name;
    }

    /**
     * Reads entry 0 again, because compression may have replaced it, then builds a new ExoPlayer
     * for its path, starts playback and shows the controls. For any flag other than 2, the
     * fullscreen button and the play icon are hidden, so an audio entry can start a player from
     * that icon only once.
     */
    private void setVideoPlayer() {
        try {

            addFilesObj=attachmentList.get(0);
            componentListener = new ComponentListener();

            ivFullscreen=videoExoPlayerView.findViewById(R.id.exo_fullscreen_icon);
            if(addFilesObj.getFlag()==2 ) {
                ivFullscreen.setVisibility(View.VISIBLE);
            }else {
                ivFullscreen.setVisibility(View.GONE );
                ivAudioPlayIcon.setVisibility(View.GONE );

            }
            videoExoPlayerView.setVisibility(View.VISIBLE);
            String applicationName=mContext.getResources().getString(R.string.app_name);
            DefaultTrackSelector trackSelector = new DefaultTrackSelector();
            simpleExoPlayerVideo = ExoPlayerFactory.newSimpleInstance(mContext, trackSelector);
            String userAgent = com.google.android.exoplayer2.util.Util.getUserAgent(mContext,applicationName);
            DefaultDataSourceFactory defaultDataSourceFactory= new DefaultDataSourceFactory(mContext,userAgent);
            // The stored value is a plain file path. Uri.parse gives a URI with no scheme, which
            // ExoPlayer's DefaultDataSource reads as a local file.
            Uri videoUri = Uri.parse(addFilesObj.getFilePathUrl());

            ProgressiveMediaSource mediaSource = new ProgressiveMediaSource.Factory(defaultDataSourceFactory).
                    createMediaSource(videoUri);
            simpleExoPlayerVideo.prepare(mediaSource);


            simpleExoPlayerVideo.setPlayWhenReady(true);
            videoExoPlayerView.setPlayer(simpleExoPlayerVideo);
            videoExoPlayerView.showController();



            simpleExoPlayerVideo.addListener(componentListener);
            // The player view always starts in the windowed layout. The fullscreen button then
            // toggles between the two states based on the fullscreen flag.
            fullScreenMode(false);
            ivFullscreen.setOnClickListener(view -> {
                try{
                    if(fullscreen)
                    {
                        fullScreenMode(false);
                    }
                    else
                    {

                        fullScreenMode(true);
                    }
                }catch (Exception e){
                    Log.e(TAG, "onPageSelected onClick Exception "+e);
                    e.printStackTrace();
                }


            });
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
    /**
     * With flagRelease false (onPause), playback only pauses and the player and its position are
     * kept. With true (onDestroy), the listener is removed, the player is released and the field
     * is set to null, so later calls do nothing.
     */
    private void releasePlayer( boolean flagRelease) {
        try
        {
            if(simpleExoPlayerVideo!=null){
                if(flagRelease){
                    simpleExoPlayerVideo.removeListener(componentListener);
                    simpleExoPlayerVideo.release();
                    simpleExoPlayerVideo.stop(true);
                    simpleExoPlayerVideo = null;

                }else{
                    simpleExoPlayerVideo.setPlayWhenReady(false);
                    simpleExoPlayerVideo.getPlaybackState();
                }
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
            Log.e(TAG, "releasePlayer Exception "+e);
        }
    }

    // Component event listener
    public class ComponentListener implements Player.EventListener
    {
        @Override
        public void onTimelineChanged(Timeline timeline, Object manifest, int reason) {
        }

        @Override
        public void onTracksChanged(TrackGroupArray trackGroups, TrackSelectionArray trackSelections) {
        }

        @Override
        public void onLoadingChanged(boolean isLoading) {
        }

        @Override
        public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
        }

        @Override
        public void onRepeatModeChanged(int repeatMode) {
        }

        @Override
        public void onShuffleModeEnabledChanged(boolean shuffleModeEnabled) {
        }

        @Override
        public void onPlayerError(ExoPlaybackException error) {

        }

        @Override
        public void onPositionDiscontinuity(int reason) {
        }

        @Override
        public void onPlaybackParametersChanged(PlaybackParameters playbackParameters) {
        }

        @Override
        public void onSeekProcessed() {
        }
    }
    /**
     * Switching on adds the window's FLAG_FULLSCREEN and stretches the player view to MATCH_PARENT
     * in both directions. Switching off clears the flag and sets the height back to the view's
     * minimum height. Each direction swaps the icon and records the state in fullscreen. The
     * layout params cast works only when the player view's parent is a RelativeLayout; any
     * exception is caught and the state is left unchanged.
     */
    private void fullScreenMode(boolean flag){
        try{
            if(flag){
                ivFullscreen.setImageDrawable(ContextCompat.getDrawable(AttachmentActivity2.this, R.drawable.ic_fullscreen_exit_svg));

                getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                //next, let's get the old RelativeLayout params
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) videoExoPlayerView.getLayoutParams();
                //set the width as MATCH_PARENT
                params.width = params.MATCH_PARENT;
                //set the height as MATCH_PARENT as well
                params.height = params.MATCH_PARENT;
                videoExoPlayerView.setLayoutParams(params);
                fullscreen = true;
            }else{

                ivFullscreen.setImageDrawable(ContextCompat.getDrawable(AttachmentActivity2.this, R.drawable.ic_fullscreen_svg));
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) videoExoPlayerView.getLayoutParams();
                //set the width as MATCH_PARENT
                params.width = params.MATCH_PARENT;
                //restore the view's minimum height
                params.height = videoExoPlayerView.getMinimumHeight();
                videoExoPlayerView.setLayoutParams(params);
                fullscreen = false;
            }
        }catch (Exception e){
            e.printStackTrace();

        }
    }
}
