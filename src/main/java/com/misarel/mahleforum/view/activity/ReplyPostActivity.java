/*
 * Edits an existing comment or reply on a forum thread: it loads the post's text and attachments,
 * lets the user change both, then saves the text and uploads the attachments one at a time.
 * onCreate fetches the post through EditPostPresenter and fills threadImages, the list the user
 * edits, and threadImagesApi, the list as loaded; AttachmentActivity may replace threadImages.
 * Tapping Post opens a bottom sheet whose choice fixes the post type and fix status for
 * replayPostCall. That call sends the text, any links and the media ids dropped since loading,
 * then walks threadMediaAll by uploadIndex through FileUpload, multipartUpload and
 * uploadOrLoadNextPost, polling job status for flags 2 and 3. After the last item it sends a push
 * notification and an index update, reports failed jobs, clears cached uploads and finishes.
 */
package com.misarel.mahleforum.view.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnTouch;
import butterknife.Optional;

import com.misarel.mahleforum.R;
import com.misarel.mahleforum.constants.Constants;
import com.misarel.mahleforum.model.request.Addfiles;
import com.misarel.mahleforum.model.request.Link;
import com.misarel.mahleforum.model.request.ThreadZoom;
import com.misarel.mahleforum.model.response.ThreadAttachment.AttachmentStatus;
import com.misarel.mahleforum.model.response.replyThread.Data;
import com.misarel.mahleforum.model.response.replyThread.ReplyResponse;
import com.misarel.mahleforum.network.IAPIServiceInterface;
import com.misarel.mahleforum.objects.UniversalPreferences;
import com.misarel.mahleforum.presenter.EditPostPresenter;
import com.misarel.mahleforum.presenter.PushNotificationPresenter;
import com.misarel.mahleforum.presenter.ThreadDetailValuePresenter;
import com.misarel.mahleforum.presenter.listener.CommonListener;
import com.misarel.mahleforum.presenter.listener.EditPostListener;
import com.misarel.mahleforum.presenter.listener.PushNotificationListener;
import com.misarel.mahleforum.presenter.listener.ThreadDetailValueListener;
import com.misarel.mahleforum.root.MahleApplication;
import com.misarel.mahleforum.utility.DeviceUtil;
import com.misarel.mahleforum.utility.OnKeyboardVisibilityListener;
import com.misarel.mahleforum.utility.ThemeChange;
import com.misarel.mahleforum.view.adapter2.AttachmentAdapter;
import com.misarel.mahleforum.view.customfonts.MyTextView_Roboto_Medium;
import com.misarel.mahleforum.view.customfonts.MyTextView_Roboto_Regular;
import com.misarel.mahleforum.view.customview.CircleProgressBar;
import com.misarel.mahleforum.view.gallaryview.ProgressRequestBody;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.gson.Gson;

import java.io.File;
import java.io.Serializable;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import org.apache.commons.lang3.StringEscapeUtils;
import org.json.JSONArray;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Also receives upload progress from ProgressRequestBody, the attachment adapter's no-data
 * callback and keyboard visibility changes. Most fields are state shared by the chained network
 * callbacks of one upload run, so the upload methods only work when called in the order
 * FileUpload, multipartUpload, then uploadOrLoadNextPost or checkVideoStatus.
 */
public class ReplyPostActivity extends AppCompatActivity implements
        ProgressRequestBody.UploadCallbacks,
        AttachmentAdapter.OnHideShowNoDataCallback, OnKeyboardVisibilityListener {


    private static final String TAG = "ForumApp";
    @BindView(R.id.toolbarReplyPost)
    Toolbar toolbar;

    @BindView(R.id.iv_reply_post_page_back)
    ImageView imageViewBack;

    @BindView(R.id.editText_Reply_Description)
    EditText editTextDescription;

    @BindView(R.id.reply_post_tv_badge)
    TextView tvAttachBadge;

    public static int VIDEO_PICKER_SELECT = 1;
    public static int AUDIO_PICKER_SELECT = 2;
    /**
     * Request code used to open AttachmentActivity in onClickLinearLayout and matched again in
     * onActivityResult.
     */
    public static int Attachment_Code = 3;
    /**
     * Filled by the application component in onCreate, so every network call in this class has to
     * happen after that inject call.
     */
    @Inject
    IAPIServiceInterface iapiServiceInterface;


    /**
     * Read from shared preferences in onCreate and sent with nearly every request; compared with
     * thread_owner_Id to decide which popup the Post button shows.
     */
    String mUserId;
    String domainId;
    /**
     * thread_Id and postId come from the intent and identify the post being edited; postId stays
     * the intent value even after the update returns its own post id.
     */
    String thread_Id;
    String postId;
    String countryId = "";
    String thread_owner_Id = "";
    /**
     * Filled from the loaded post; the mPostType parameter of replayPostCall hides this field, so
     * the value sent on saving comes from the popup choice, not from here.
     */
    String mPostType = "";
    String mPostStatus = "";

    List<ThreadZoom> replaylist;

    /**
     * Rebuilt from scratch by getDeleteMediaId on every save.
     */
    JSONArray jsonDeleteId = new JSONArray();

    MyTextView_Roboto_Regular textView_UpdateProgress;

    /**
     * The attachment list the user edits, links (flag 6) and files alike; its size drives the
     * badge and it is swapped wholesale when AttachmentActivity returns.
     */
    List<Addfiles> threadImages;
    /**
     * The attachments exactly as loaded from the server; getDeleteMediaId compares it with
     * threadImages by mediaId to find removed items.
     */
    List<Addfiles> threadImagesApi;
    List<Addfiles> threadImagesDeleteApi;

    /**
     * Built in replayPostCall: threadMedia holds only non-link items, threadMediaAll holds every
     * item and fixes the upload order read by uploadIndex.
     */
    List<Addfiles> threadMedia;
    List<Addfiles> threadMediaAll;


    /**
     * Rebuilt on each save from the flag-6 items of threadImages that have a URL.
     */
    List<Link> links;
    //----Multipart Upload------

    String filePath;

    /**
     * filePath and file_content_id are only sent to updateEdittedThread; for a new local file both
     * are cleared so the server receives empty values for them.
     */
    String file_content_id;


    /**
     * "1" while the current item is already on the server, "0" while it is a new one; the
     * callbacks read it to decide whether the upload dialog exists and may be updated.
     */
    String update_new;

    /**
     * The multipart part and local file of the item currently being uploaded; each FileUpload call
     * overwrites them.
     */
    MultipartBody.Part body;

    File file;


    /**
     * parentPostId 0 marks a top-level comment, which changes the notification type and the index
     * fields; replyType 2 or 3 picks the popup's first label.
     */
    int parentPostId = 0;
    int replyType = 0;

    /**
     * The item at uploadIndex; multipartUpload, uploadOrLoadNextPost and dialogUploadMethod read
     * this field rather than a parameter.
     */
    Addfiles addfiles;
    private Context context;

    /**
     * uploadIndex is the position in threadMediaAll; currentUploadCount is the 1-based number of
     * the new file on screen and newUploadCount the total of new files. With three items of which
     * one is already on the server, the dialog first shows "1/2".
     */
    int uploadIndex = 0, currentUploadCount = 1, newUploadCount = 0;
    String mRoleId = "";
    TextView textViewFilePathUrlName, textViewUploadPercentage, textViewTotalItemUploadCount;
    CircleProgressBar roundedHorizontalProgressBar;
    /**
     * Both dialogs are built on demand; dialogUpload exists only once a new file has started
     * uploading.
     */
    Dialog dialogUpload = null, dialogUploadError = null;
    LinearLayout layoutUploadCompleteOverlap;
    BottomSheetDialog dialogOwner = null, dialogConsumer = null;
    /**
     * Keeps dialogUploadMethod from building a second upload dialog during one run; stopUpload
     * clears it.
     */
    boolean isdialogCreated = false;
    ProgressRequestBody fileBody = null;
    RequestBody reqFile = null;
    /**
     * MIME type of the current item, or "link" for a new flag-6 item.
     */
    String type = null;
    /**
     * Names and media ids of uploads whose processing job ended in "Error"; both lists are reset
     * on each tap of Post.
     */
    List<String> uploadErrorList = new ArrayList<>();
    List<String> errorMediaIdList = new ArrayList<>();
    /**
     * Response data of the last successful update; its post id drives the attachment uploads.
     */
    Data data;
    /**
     * Set only when AttachmentActivity returns extras; stays "" otherwise and is sent with the
     * update as is.
     */
    String mFileProperties = "";
    String mVersionCode = "";
    String mDeviceVersion = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Runs before super.onCreate and setContentView, so whatever it changes is in place before
        // the layout is inflated.
        ThemeChange.changeTheme(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reply_post);

        // Binding has to follow setContentView, because the bound views must exist before init and
        // listeners use them.
        ButterKnife.bind(this);
        context = this;
        ((MahleApplication) getApplication()).getComponent().inject(this);

        // init and listeners touch views bound above, so they must stay after ButterKnife.bind.
        init();
        listeners();
        setKeyboardVisibilityListener(this);
        mVersionCode = DeviceUtil.getCurrentVersionCode(context);
        mDeviceVersion = "" + Build.VERSION.SDK_INT;

        Intent intent = getIntent();
        thread_Id = intent.getStringExtra("reply_thread_id");
        postId = intent.getStringExtra("reply_post_id");
        thread_owner_Id = intent.getStringExtra("thread_owner_id");
        // Both int extras fall back to 0 when missing, which the code treats as no special label
        // and as a top-level comment.
        replyType = intent.getIntExtra("KEY_REPLY_TYPE", 0);
        parentPostId = intent.getIntExtra("KEY_PARENT_POST_ID", 0);
        // Preferences hand back Object; each value is cast to String, with "" as default when
        // nothing is stored.
        mUserId = (String) UniversalPreferences.getInstance().get("_SharedUserId", "");
        domainId = (String) UniversalPreferences.getInstance().get("_SharedPref_domainId", "");
        mRoleId = (String) UniversalPreferences.getInstance().get("SharedPref_roleId", "");
        countryId = (String) UniversalPreferences.getInstance().get("SharedPref_CountryId", "");
        // The lists are created before the fetch starts, because its callback adds to them.
        links = new ArrayList<>();
        threadImages = new ArrayList<>();
        threadImagesApi = new ArrayList<>();
        threadImagesDeleteApi = new ArrayList<>();
        LinearLayoutManager layoutManager = new LinearLayoutManager(getApplicationContext());

        // Parses the loaded post by hand: for each post entry the text goes into the editor and
        // every link and file becomes an Addfiles added to both threadImages and threadImagesApi.
        EditPostPresenter editPostPresenter = new EditPostPresenter(iapiServiceInterface, new EditPostListener() {
            @Override
            public void success(Response<ResponseBody> myResponse) {
                try {
                    MahleApplication.closeProgress();
                    if (myResponse.isSuccessful()) {
                        // The body can only be read once, so it is parsed into a JSONObject
                        // straight away.
                        JSONObject object = new JSONObject(myResponse.body().string());
                        if (object.has("status")) {
                            String status = object.getString("status");
                            // Only a case-insensitive "Success" status is parsed; any other reply
                            // leaves the lists empty and still refreshes the badge below.
                            if (status.equalsIgnoreCase("Success")) {
                                JSONArray array = object.getJSONObject("data").getJSONArray("post");
                                for (int i = 0; i < array.length(); i++) {
                                    replaylist = new ArrayList<>();
                                    JSONArray imgArray = array.getJSONObject(i).getJSONArray("image");
                                    JSONArray linkArray = array.getJSONObject(i).getJSONArray("links");
                                    // Content uses optString and falls back to ""; the other
                                    // fields use getString, so a missing key throws and the catch
                                    // only logs it, leaving the lists partly filled.
                                    String desc = array.getJSONObject(i).optString("content");
                                    mPostType = array.getJSONObject(i).getString("post_type");
                                    mPostStatus = array.getJSONObject(i).getString("post_status");
                                    // Undoes Java-style escapes such as \n in the stored text, the
                                    // counterpart of the escapeJava step in replayPostCall.
                                    desc = StringEscapeUtils.unescapeJava(desc);
                                    updateHtmlTextContent(editTextDescription, desc);
                                    for (int x = 0; x < linkArray.length(); x++) {
                                        ThreadZoom threadZoom = new ThreadZoom();
                                        int flagId = linkArray.getJSONObject(x).getInt("flag_id");
                                        String url = linkArray.getJSONObject(x).getString(Constants.link_url);
                                        String title = linkArray.getJSONObject(x).getString(Constants.link_caption);
                                        String file_link_id = linkArray.getJSONObject(x).getString(Constants.file_link_id);
                                        String mediaId = linkArray.getJSONObject(x).optString(Constants.mediaId);
                                        threadZoom.setFileCaption(title);
                                        threadZoom.setmFlagId(flagId);
                                        threadZoom.setmUrl(url);

                                        // A link keeps its URL as path and its link id as content
                                        // id, with empty file fields; the same instance goes into
                                        // both lists, so before any edit they hold equal media
                                        // ids.
                                        Addfiles addfilesUpdate = new Addfiles(url, flagId, title, true, file_link_id, "", "", "", "", "", mediaId, "", 0);
                                        threadImages.add(addfilesUpdate);
                                        threadImagesApi.add(addfilesUpdate);
                                    }
                                    for (int y = 0; y < imgArray.length(); y++) {
                                        ThreadZoom threadZoom = new ThreadZoom();


                                        int flagId = imgArray.getJSONObject(y).getInt("flag_id");

                                        String post_image = "";
                                        // Flag 1 previews from file_path itself; every other flag
                                        // uses poster_image as preview.
                                        if (flagId == 1) {
                                            post_image = imgArray.getJSONObject(y).getString("file_path");
                                        } else {
                                            post_image = imgArray.getJSONObject(y).getString("poster_image");
                                        }
                                        String url = imgArray.getJSONObject(y).getString("file_path");
                                        String fileId = imgArray.getJSONObject(y).getString("file_id");
                                        String title = imgArray.getJSONObject(y).getString("file_caption");
                                        // The byte count becomes a whole-KB label through
                                        // getFileSizeKiloBytes.
                                        String fileSize = getFileSizeKiloBytes(imgArray.getJSONObject(y).getString("file_size"));
                                        String fileName = imgArray.getJSONObject(y).getString("original_file_name");
                                        String mediaId = imgArray.getJSONObject(y).optString(Constants.mediaId);

                                        Addfiles addfilesUpdate = new Addfiles(url, flagId, title, true, fileId, post_image, fileSize, fileName, "", "", mediaId, "", 0);
                                        threadImages.add(addfilesUpdate);
                                        threadImagesApi.add(addfilesUpdate);
                                    }

                                }

                            }
                        }
                    }

                    // Reached whenever no exception was thrown, so the badge reflects whatever was
                    // parsed, even zero items.
                    updateTextBadge();
                } catch (Exception ex) {
                    Log.e(TAG, "EditPostPresenter success Exception " + ex);
                    ex.printStackTrace();
                }
            }

            @Override
            public void failure(Throwable t) {
                // On failure the progress is closed and the form stays empty for the user to fill.
                Log.e(TAG, "EditPostPresenter failure ");
                t.printStackTrace();
                MahleApplication.closeProgress();
            }


        });
        // The progress opened here is closed in both callbacks of the presenter.
        MahleApplication.showProgress(context);
        editPostPresenter.EditPostDetail(thread_Id, domainId, mUserId, postId, countryId);


    }

    /**
     * Turns a byte count string into whole kilobytes. The long division truncates before
     * formatting: "1536" gives 1 KB and "500" gives "0 KB". An empty size gives "", and a
     * non-numeric one is logged and also gives "".
     */
    private static String getFileSizeKiloBytes(String size) {
        DecimalFormat df = new DecimalFormat("0");
        String strSize = "";
        try {
            if (!DeviceUtil.isEmptyString(size)) {
                strSize = df.format((double) (Long.parseLong(size) / 1024)) + " KB";
            }
        } catch (Exception ex) {
            Log.e(TAG, "getFileSizeKiloBytes Exception " + ex);
        }
        return strSize;
    }

    /**
     * The count includes links as well as files, because both live in threadImages.
     */
    private void updateTextBadge() {
        Log.e(TAG, "updateTextBadge threadImages " + threadImages.size());
        if (threadImages.size() > 0) {
            tvAttachBadge.setText("" + threadImages.size());
            tvAttachBadge.setVisibility(View.VISIBLE);
        } else {
            tvAttachBadge.setVisibility(View.GONE);
        }
    }

    private void init() {
        // Only installs the toolbar when the layout has one; the back icon behaves like the system
        // back key.
        if (toolbar != null) {
            setSupportActionBar(toolbar);
        }
        imageViewBack.setOnClickListener(view -> onBackPressed());


    }

    /**
     * The cursor is shown on click or editor action and hidden again by onVisibilityChanged when
     * the keyboard closes.
     */
    private void listeners() {
        editTextDescription.setOnClickListener(view -> editTextDescription.setCursorVisible(true));

        editTextDescription.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                editTextDescription.setCursorVisible(true);
                // The event is null when the callback comes from an IME action button, so only a
                // real Enter key event hides the keyboard here.
                if (event != null && ((event.getKeyCode() == KeyEvent.KEYCODE_ENTER))) {
                    InputMethodManager in = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    in.hideSoftInputFromWindow(editTextDescription.getApplicationWindowToken(),
                            InputMethodManager.HIDE_NOT_ALWAYS);
                }

                // Returning false leaves the editor's normal handling of the action in place.
                return false;
            }

        });
    }

    /**
     * Detects the soft keyboard by watching layout changes of the first child of the content view
     * and comparing the root height with the visible window frame; a failure to attach is only
     * logged.
     */
    private void setKeyboardVisibilityListener(final OnKeyboardVisibilityListener onKeyboardVisibilityListener) {
        try {
            final View parentView = ((ViewGroup) findViewById(android.R.id.content)).getChildAt(0);
            parentView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                private boolean alreadyOpen;
                private final int defaultKeyboardHeightDP = 100;
                // The threshold is 148 dp on API 21 and up and 100 dp below.
                private final int EstimatedKeyboardDP = defaultKeyboardHeightDP + (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP ? 48 : 0);
                private final Rect rect = new Rect();
                @Override
                public void onGlobalLayout() {
                    // Converted to pixels on each layout pass; at a density of 2.0, 148 dp becomes
                    // 296 px.
                    int estimatedKeyboardHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, EstimatedKeyboardDP, parentView.getResources().getDisplayMetrics());
                    parentView.getWindowVisibleDisplayFrame(rect);
                    // With a root of 1920 px and a visible frame of 1000 px, heightDiff is 920,
                    // which passes the 296 px threshold, so the keyboard counts as shown.
                    int heightDiff = parentView.getRootView().getHeight() - (rect.bottom - rect.top);
                    boolean isShown = heightDiff >= estimatedKeyboardHeight;

                    // Only changes are passed on; alreadyOpen starts false, so the first report is
                    // the keyboard opening.
                    if (isShown == alreadyOpen) {
                        return;
                    }
                    alreadyOpen = isShown;
                    onKeyboardVisibilityListener.onVisibilityChanged(isShown);
                }
            });
        } catch (Exception ex) {
            Log.e(TAG, "setKeyboardVisibilityListener Exception " + ex);
        }
    }

    /**
     * Leaves the editor untouched for empty content; on API 24 and up uses the flag-taking
     * fromHtml overload.
     */
    private void updateHtmlTextContent(EditText tv, String strContent) {
        if (!DeviceUtil.isEmptyString(strContent)) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                tv.setText(Html.fromHtml(strContent, Html.FROM_HTML_MODE_COMPACT));
            } else {
                tv.setText(Html.fromHtml(strContent));
            }
        }
    }

    private void addLinkProgress(int index) {
    }

    /**
     * Bottom sheet for the thread owner and for role "3". Every option closes the sheet and saves
     * with a type and fix status: Comment with "0", proposed fix with Fix and "0", confirmed fix
     * with Fix and "1", possible fix with Fix and "2".
     */
    public void threadOwnerPopup(boolean showProposedFix) {
        try {
            dialogOwner = new BottomSheetDialog(context, R.style.BottomSheetDialogTheme);
            View view = LayoutInflater.from(context).inflate(R.layout.dialog_owner_fix, null);
            dialogOwner.setContentView(view);
            dialogOwner.show();
            MyTextView_Roboto_Medium replyTV = view.findViewById(R.id.dialog_owner_fix_tv_reply);
            MyTextView_Roboto_Medium proposedFixTV = view.findViewById(R.id.dialog_owner_fix_tv_proposed_fix);
            MyTextView_Roboto_Medium confirmFixTV = view.findViewById(R.id.dialog_owner_fix_tv_confirm_fix);
            MyTextView_Roboto_Medium possibleFixTV = view.findViewById(R.id.dialog_owner_fix_tv_possible_fix);
            View viewLine2 = view.findViewById(R.id.dialog_owner_fix_view_line2);

            // replyType 2 labels the first option as a comment, 3 as a reply; any other value
            // keeps the layout's own text and icon.
            if (replyType == 2) {
                replyTV.setText(context.getResources().getString(R.string.comment));
                replyTV.setCompoundDrawablesRelativeWithIntrinsicBounds(context.getResources().getDrawable(R.drawable.ic_comment_lgrey2_svg), null, null, null);
            } else if (replyType == 3) {
                replyTV.setText(context.getResources().getString(R.string.reply));
                replyTV.setCompoundDrawablesRelativeWithIntrinsicBounds(context.getResources().getDrawable(R.drawable.ic_reply_lgrey2_23_svg), null, null, null);
            }

            // Hides the proposed-fix option and its divider; the owner path passes false, so
            // owners never see it.
            if (!showProposedFix) {
                proposedFixTV.setVisibility(View.GONE);
                viewLine2.setVisibility(View.GONE);
            }

            replyTV.setOnClickListener(view1 -> {
                dialogOwner.dismiss();
                replayPostCall("Comment", "0");
            });

            proposedFixTV.setOnClickListener(view1 -> {
                dialogOwner.dismiss();
                replayPostCall("Fix", "0");
            });

            confirmFixTV.setOnClickListener(view1 -> {
                dialogOwner.dismiss();
                replayPostCall("Fix", "1");
            });

            possibleFixTV.setOnClickListener(view1 -> {
                dialogOwner.dismiss();
                replayPostCall("Fix", "2");
            });
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Same layout as the owner sheet with confirmed fix, possible fix and their dividers hidden,
     * so only the comment or reply option and proposed fix remain.
     */
    public void threadConsumerPopup() {
        try {
            dialogConsumer = new BottomSheetDialog(context, R.style.BottomSheetDialogTheme);
            View view = LayoutInflater.from(context).inflate(R.layout.dialog_owner_fix, null);
            dialogConsumer.setContentView(view);
            dialogConsumer.show();
            MyTextView_Roboto_Medium replyTV = view.findViewById(R.id.dialog_owner_fix_tv_reply);
            MyTextView_Roboto_Medium proposedFixTV = view.findViewById(R.id.dialog_owner_fix_tv_proposed_fix);
            MyTextView_Roboto_Medium confirmFixTV = view.findViewById(R.id.dialog_owner_fix_tv_confirm_fix);
            MyTextView_Roboto_Medium possibleFixTV = view.findViewById(R.id.dialog_owner_fix_tv_possible_fix);
            View viewLine3 = view.findViewById(R.id.dialog_owner_fix_view_line3);
            View viewLine4 = view.findViewById(R.id.dialog_owner_fix_view_line4);
            confirmFixTV.setVisibility(View.GONE);
            possibleFixTV.setVisibility(View.GONE);
            viewLine3.setVisibility(View.GONE);
            viewLine4.setVisibility(View.GONE);

            if (replyType == 2) {
                replyTV.setText(context.getResources().getString(R.string.comment));
                replyTV.setCompoundDrawablesRelativeWithIntrinsicBounds(context.getResources().getDrawable(R.drawable.ic_comment_lgrey2_svg), null, null, null);
            } else if (replyType == 3) {
                replyTV.setText(context.getResources().getString(R.string.reply));
                replyTV.setCompoundDrawablesRelativeWithIntrinsicBounds(context.getResources().getDrawable(R.drawable.ic_reply_lgrey2_23_svg), null, null, null);
            }

            replyTV.setOnClickListener(view1 -> {
                dialogConsumer.dismiss();
                replayPostCall("Comment", "0");
            });

            proposedFixTV.setOnClickListener(view1 -> {
                dialogConsumer.dismiss();
                replayPostCall("Fix", "0");
            });
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Saves the edited post. Without a network only a toast is shown. Otherwise it gathers links,
     * splits media, checks the text, sends the update with the ids of removed media, and on
     * success starts the attachment chain or finishes at once when there are no attachments.
     */
    public void replayPostCall(String mPostType, String mFix_status) {
        if (MahleApplication.isNetworkConnected(context)) {
            MahleApplication.showProgress(context);
            // Cleared first so that saving twice does not send the same links twice.
            links.clear();
            for (Addfiles file : threadImages) {
                if (file.getFlag() == 6 && !file.getFilePathUrl().equalsIgnoreCase("")) {
                    links.add(new Link(file.getFilePathUrl(), file.getCaptionName(), file.getFile_content_id()));
                }
            }

            JSONArray jarray = new JSONArray();

            // Links are sent in the update only for domains "0" and "2"; any other domain sends an
            // empty array here.
            if (domainId.equalsIgnoreCase("0") || domainId.equalsIgnoreCase("2")) {
                for (int i = 0; i < links.size(); i++) {
                    jarray.put(links.get(i).getJSONObject());
                }
            }

            // threadMediaAll keeps the links too, so they also pass through FileUpload one by one.
            threadMedia = new ArrayList<>();
            threadMediaAll = new ArrayList<>();

            for (Addfiles file : threadImages) {
                if (file.getFlag() != 6) {
                    threadMedia.add(file);
                }
                threadMediaAll.add(file);
            }

            threadMedia.size();


            // Only a fully empty text is refused, since it is not trimmed; whitespace alone goes
            // through. The progress is closed because nothing is sent.
            if (editTextDescription.getText().toString().isEmpty()) {
                MahleApplication.closeProgress();
                Toast.makeText(context, "Description should not be empty", Toast.LENGTH_SHORT).show();
            } else {
                // Each line is wrapped in a paragraph and then Java-escaped: the text say "hi"
                // becomes <p>say \"hi\"</p>.
                String content = StringEscapeUtils.escapeJava(splitParagraph(editTextDescription.getText().toString()));
                String mDeleteMediaId = getDeleteMediaId();
                // The first argument is the same fixed string every request in this class passes;
                // fix status and file properties come from the popup and AttachmentActivity.
                iapiServiceInterface.PostUpdatePost("dG9wZml4MTIz", thread_Id, postId, mUserId, domainId, content, mPostType, "true", jarray,
                        mFix_status, mDeleteMediaId, mFileProperties, mVersionCode, mDeviceVersion, countryId).enqueue(new Callback<ReplyResponse>() {
                    @Override
                    public void onResponse(@NonNull Call<ReplyResponse> call, @NonNull Response<ReplyResponse> response) {
                        try {
                            if (response.isSuccessful()) {
                                MahleApplication.closeProgress();
                                data = response.body().getData();
                                // Fired with the returned post id and not awaited; the upload
                                // chain below starts right after it in the same callback.
                                deleteThread(thread_Id, domainId, data.getPostId());

                                if (threadMediaAll.size() != 0) {
                                    // The returned id must parse as an int; if not, the catch
                                    // below only prints it and nothing further runs.
                                    FileUpload(Integer.parseInt(data.getPostId()));
                                } else {
                                    callPushNotificationApi();
                                    closeMethod();
                                }


                            } else {
                                // A non-2xx reply shows a toast and leaves the screen open for
                                // another try.
                                MahleApplication.closeProgress();
                                Toast.makeText(context, "Something went wrong, please try again", Toast.LENGTH_SHORT).show();
                            }
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(@NonNull Call<ReplyResponse> call, @NonNull Throwable t) {
                        t.printStackTrace();
                        // On a network failure only the progress is closed; the form stays as it
                        // was.
                        MahleApplication.closeProgress();
                    }
                });
            }
        } else {
            Toast.makeText(context, "Please check your internet connection!", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Lists the media ids present at load but no longer in threadImages, as a JSON array string.
     * With loaded ids 10, 11 and 12 and current ids 10 and 12 it returns ["11"]; with nothing
     * removed it returns []. Ids are compared case-insensitively, and any exception leaves the
     * result as "".
     */
    private String getDeleteMediaId() {
        String mDeleteMediaId = "";
        try {
            // Both holders are rebuilt so repeated saves do not pile up earlier results.
            threadImagesDeleteApi = new ArrayList<>();
            jsonDeleteId = new JSONArray();
            for (Addfiles f1 : threadImagesApi) {
                boolean isExist = false;
                for (Addfiles f2 : threadImages) {
                    if (f1.getMediaId().equalsIgnoreCase(f2.getMediaId())) {
                        isExist = true;
                        break;
                    }
                }
                if (!isExist) {
                    threadImagesDeleteApi.add(f1);
                }
            }
            for (Addfiles file : threadImagesDeleteApi) {
                jsonDeleteId.put(file.getMediaId());
            }
            mDeleteMediaId = jsonDeleteId.toString();
            Log.d(TAG, "getDeleteMediaId jsonDeleteId " + jsonDeleteId + " mDeleteMediaId " + mDeleteMediaId);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return mDeleteMediaId;
    }

    /**
     * Sends the item at uploadIndex; an index past the end does nothing. Items already on the
     * server carry only metadata, while new ones send the file itself and show the upload dialog.
     * Each finished request calls back into uploadOrLoadNextPost, which moves the index and calls
     * this again.
     */
    public void FileUpload(int mPostId) {
        if (MahleApplication.isNetworkConnected(context)) {
            try {
            if (uploadIndex < threadMediaAll.size()) {
                addfiles = threadMediaAll.get(uploadIndex);

                // Items already on the server are re-sent with an empty text part in place of the
                // file and flag -1, which makes multipartUpload pick attachmentUploadEdit outside
                // domains "0" and "2".
                if (addfiles.isFlagAdded()) {
                    update_new = "1";

                    filePath = addfiles.getFilePathUrl();

                    file_content_id = addfiles.getFile_content_id();

                    body = MultipartBody.Part.createFormData("file", "", RequestBody.create(MediaType.parse("text/plain"), ""));

                    type = getMimeType(addfiles.getFlag(), addfiles.getStrFileName());

                    String mCaption = addfiles.getCaptionName();

                    // An empty caption falls back to the file name.
                    if (DeviceUtil.isEmptyString(addfiles.getCaptionName())) {
                        mCaption = addfiles.getStrFileName();
                    }

                    multipartUpload(mPostId, type, mCaption, body, -1, "", addfiles);

                } else {

                    update_new = "0";

                    // A new item's path is a local file path.
                    file = new File(addfiles.getFilePathUrl());

                    // The dialog is built at the first new file; later files only update its name,
                    // e.g. "/x/y/clip.mp4" shows as "clip.mp4".
                    if (!isdialogCreated) {
                        dialogUploadMethod();
                    } else {
                        String url = addfiles.getFilePathUrl();
                        url = url.substring(url.lastIndexOf("/") + 1);

                        textViewFilePathUrlName.setText(url);
                    }

                    type = getMimeType(addfiles.getFlag(), addfiles.getStrFileName());

                    // A new link still goes through the upload request, but with an empty part and
                    // the type "link".
                    if (addfiles.getFlag() == 6) {
                        body = MultipartBody.Part.createFormData("file", "", RequestBody.create(MediaType.parse("text/plain"), ""));
                        type = "link";
                    } else {
                        // The progress body reports back to onProgressUpdate on this activity.
                        fileBody = new ProgressRequestBody(file, this, type);
                        body = MultipartBody.Part.createFormData("file", file.getName(), fileBody);
                        filePath = "";
                        file_content_id = "";
                    }


                    String mCaption = addfiles.getCaptionName();

                    if (DeviceUtil.isEmptyString(addfiles.getCaptionName())) {
                        mCaption = addfiles.getStrFileName();
                    }

                    multipartUpload(mPostId, type, mCaption, body, addfiles.getFlag(), addfiles.getStrFileName(), addfiles);
                }
            }
            }catch (Exception ex){
                ex.printStackTrace();
            }
        } else {
            Toast.makeText(context, "Please check your internet connection!", Toast.LENGTH_SHORT).show();
        }
    }

    private String getMimeType(int flag, String image_url) {

        return DeviceUtil.getMimeType(flag, image_url);

    }

    @OnClick({R.id.reply_post_ll_attachment, R.id.reply_post_ll_post})
    @Optional
    public void onClickLinearLayout(@NonNull LinearLayout view) {
        Intent intent;
        switch (view.getId()) {

            case R.id.reply_post_ll_attachment:
                intent = new Intent(context, AttachmentActivity.class);
                // The whole list is handed over; AttachmentActivity returns its edited version
                // under the same key.
                intent.putExtra("ThreadImages", (Serializable) threadImages);
                intent.putExtra("KEY_COMPRESS", false);
                intent.putExtra("KEY_CHAT", false);
                intent.putExtra("KEY_AUDIO_DESCRIPTION", false);
                startActivityForResult(intent, Attachment_Code);

                break;


            case R.id.reply_post_ll_post:
                // Each tap of Post starts with empty error lists.
                uploadErrorList = new ArrayList<>();
                errorMediaIdList = new ArrayList<>();
                // The owner check comes first, so an owner with role "3" still gets the sheet
                // without the proposed fix.
                if (mUserId.equalsIgnoreCase(thread_owner_Id)) {
                    threadOwnerPopup(false);
                } else if (mRoleId.equalsIgnoreCase("3")) {
                    threadOwnerPopup(true);
                } else {
                    threadConsumerPopup();
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void finishActivity(int requestCode) {
        super.finishActivity(requestCode);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == Attachment_Code) {
            if (data.getExtras() != null) {
                threadImages = (List<Addfiles>) data.getSerializableExtra("ThreadImages");
                mFileProperties = data.getStringExtra("fileProperties");
            }
            updateTextBadge();
        }
    }

    /**
     * Picks one of three endpoints for the current item and enqueues it. The last matching
     * assignment wins: domains "0" and "2" always use updateEdittedThread, otherwise flag -1 uses
     * attachmentUploadEdit and any other flag attachmentUpload. Building a Retrofit Call does not
     * send it, so the replaced ones never reach the server.
     */
    private void multipartUpload(int mPostId, String mFlagvalue, String mDescription, MultipartBody.Part body, int mFlagId, String mFileNameCheck, Addfiles addfiles) {
        String link_thread_id = "";
        if (mFlagId == 6) {
            // Reads the field, which FileUpload set to the same item it passes as the parameter.
            link_thread_id = this.addfiles.getFilePathUrl();
        }


        // The position is sent 1-based against the full count: the second of three items goes out
        // as 2 of 3.
        Call<ResponseBody> call = iapiServiceInterface.attachmentUpload("dG9wZml4MTIz", mUserId, domainId, mPostId + "", threadMediaAll.size(), "true", mFlagvalue, mDescription, "2", uploadIndex + 1, link_thread_id, 1, 0, addfiles.getMediaId(), body, "", 0, "", "", "", countryId, 0, "", "", "", "", "", "", "", "", addfiles.getCompressType());


        if (mFlagId == -1) {

            call = iapiServiceInterface.attachmentUploadEdit("dG9wZml4MTIz", mUserId, domainId, mPostId + "", threadMediaAll.size(), "true", mFlagvalue, mDescription, "2", uploadIndex + 1, link_thread_id, 1, 0, addfiles.getMediaId(), "", 0, "", "", countryId, 0, "", "", "", "", "", "", "", "", addfiles.getCompressType());

        }


        if (domainId.equalsIgnoreCase("0") || domainId.equalsIgnoreCase("2")) {
            // This endpoint gets the count of non-link items only, unlike the other two, which get
            // the full count.
            call = iapiServiceInterface.updateEdittedThread("dG9wZml4MTIz", threadMedia.size(), mPostId, update_new, filePath, "true", mFlagvalue, mDescription, body, file_content_id, "no", addfiles.getMediaId(), mUserId, domainId, 1, 0, countryId);
        }


        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(@NonNull Call<ResponseBody> call, @NonNull retrofit2.Response<ResponseBody> response) {
                try {
                    Log.d(TAG, "multipartUpload flagType " + mFlagId);
                    if (response.isSuccessful()) {
                        String strJson = response.body().string();
                        Log.d(TAG, "multipartUpload strJson " + strJson);
                        // Anything before the first "{" in the reply is cut off; a reply with no
                        // "{" throws, and the catch below shows a toast and the chain stops there.
                        strJson = strJson.substring(strJson.indexOf("{"));
                        strJson.trim();
                        Gson gson = new Gson();
                        AttachmentStatus myResponse = gson.fromJson(strJson, AttachmentStatus.class);
                        // flags 2 and 3 are media that the server still has to process
                        if (mFlagId == 2 || mFlagId == 3) {
                            Log.d(TAG, "multipartUpload strJson " + strJson + " getJobId " + myResponse.getData().getJobId());
                            // The dialog text only exists for new files, hence the check on
                            // update_new.
                            if (update_new.equalsIgnoreCase("0")) {
                                textView_UpdateProgress.setText("Processing...");
                            }
                            checkVideoStatus(mPostId, mFileNameCheck, myResponse, false, "", mFlagId);
                        } else {
                            uploadOrLoadNextPost(mPostId, myResponse, mFlagId);
                        }

                    } else {
                        // A non-2xx reply ends the run through stopUpload.
                        stopUpload();
                    }

                } catch (Exception ex) {
                    ex.printStackTrace();
                    // A parse failure ends the run here with only a toast; stopUpload is not
                    // called on this path.
                    Toast.makeText(getApplicationContext(), ex.getMessage(), Toast.LENGTH_LONG).show();
                    Log.d(TAG, "multipartUpload Exception " + ex);
                }
            }

            @Override
            public void onFailure(@NonNull Call<ResponseBody> call, @NonNull Throwable t) {
                t.printStackTrace();
                Toast.makeText(getApplicationContext(), t.getMessage(), Toast.LENGTH_LONG).show();
                // A network failure also ends the run and resets the counters.
                stopUpload();
            }
        });
    }

    /**
     * Ends an interrupted run; the post text was already accepted by the update before any upload
     * started.
     */
    private void stopUpload() {
        MahleApplication.closeProgress();
        if (dialogUpload != null) {
            dialogUpload.dismiss();
        }
        // Posting again sends every file again from the first, in a new upload dialog.
        uploadIndex = 0;
        isdialogCreated = false;
        currentUploadCount = 1;
        newUploadCount = 0;
    }

    /**
     * Polls a processing job until it settles. Called first with bCheckStatus false, it waits one
     * second and asks for the status. After that, "Complete" moves to the next item, "Error"
     * records the file name and media id and then moves on, and any other value, including the ""
     * sent after a failed request, polls again one second later. There is no limit on the number
     * of polls.
     */
    private void checkVideoStatus(int mPostId, String mFileNameCheck, AttachmentStatus myResponse, boolean bCheckStatus, String mJobStatus, int mFlagId) {

        Log.d(TAG, "checkVideoStatus bCheckStatus " + bCheckStatus + " mJobStatus " + mJobStatus);
        if (bCheckStatus) {
            boolean bCheckJobStatusAgain = false;
            if (!mJobStatus.equalsIgnoreCase("Complete")) {
                if (mJobStatus.equalsIgnoreCase("Error")) {
                    uploadErrorList.add(mFileNameCheck);  // to show upload error
                    errorMediaIdList.add(myResponse.getData().getMediaId());
                } else {
                    bCheckJobStatusAgain = true;
                }
            }
            Log.d(TAG, "checkVideoStatus  getVideoStatus bCheckJobStatusAgain " + bCheckJobStatusAgain);
            if (!bCheckJobStatusAgain) {
                uploadOrLoadNextPost(mPostId, myResponse, mFlagId);
            } else {
                // A Handler built without a looper uses the calling thread's looper, here the one
                // of the network callback.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        getVideoStatus(mPostId, mFileNameCheck, myResponse, mFlagId);
                    }
                }, 1000);
            }

        } else {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    getVideoStatus(mPostId, mFileNameCheck, myResponse, mFlagId);
                }
            }, 1000);
        }
    }

    /**
     * Called after each item is done. It either ends the batch or updates the dialog for the next
     * new file and advances uploadIndex. Each step runs from a fresh network callback, so the
     * chain does not grow the stack.
     */
    private void uploadOrLoadNextPost(int mPostId, AttachmentStatus myResponse, int mFlagId) {
        try {
            Log.e(TAG, "uploadOrLoadNextPost i " + uploadIndex + " threadMediaAll " + threadMediaAll.size() + " flagType " + mFlagId);
            // The batch is finished once the last index is answered, whatever its status. The dialog is
            // dismissed only if update_new is "0", meaning the last item was a new file, because
            // only then was the dialog ever shown.
            if (uploadIndex == (threadMediaAll.size() - 1)) {
                // The completion overlay exists only when a dialog was built during this run.
                if (isdialogCreated) {
                    layoutUploadCompleteOverlap.setVisibility(View.VISIBLE);
                }
                MahleApplication.closeProgress();
                if (update_new.equalsIgnoreCase("0")) {
                    dialogUpload.dismiss();
                }
                // Sent once per batch, after the last item, whether or not some jobs failed.
                callPushNotificationApi();
                if (uploadErrorList.size() > 0) {
                    // With failures the media info is deleted and the error dialog opens; closing
                    // that dialog is what finishes the screen.
                    deleteMediaInfo();
                    uploadErrorDialog();
                } else {
                    closeMethod();
                }
            } else {

                // Existing items (flag -1) never show the dialog, so its counters are left alone.
                if (mFlagId != -1) {
                    if (update_new.equalsIgnoreCase("0")) {
                        textView_UpdateProgress.setText("Uploading...");
                        // The counter moves to the next file, e.g. from "1/3" to "2/3"; the name
                        // set here is the finished item's until FileUpload sets the next one.
                        currentUploadCount++;
                        String url = addfiles.getFilePathUrl();
                        url = url.substring(url.lastIndexOf("/") + 1);
                        textViewFilePathUrlName.setText(url);
                        textViewTotalItemUploadCount.setText(currentUploadCount + "/" + newUploadCount);
                    }
                    if (update_new.equalsIgnoreCase("0")) {
                        // Resets the bar for the next file; runOnUiThread makes the change on the
                        // main thread.
                        runOnUiThread(new Runnable() {

                            public void run() {
                                roundedHorizontalProgressBar.setProgress(0);
                            }
                        });
                    }
                }

                // The index moves before the next call, so FileUpload reads the following item.
                uploadIndex++;
                FileUpload(mPostId);
            }
        } catch (Exception ex) {
            Log.e(TAG, "uploadOrLoadNextPost Exception " + ex);
        }
    }

    /**
     * Asks for the job status of an uploaded file using the job id from its upload reply. A
     * "Success" reply passes its jobStatus on; any other status passes "", and a failed request
     * also passes "", so both lead to another poll. An exception while parsing is only logged,
     * which stops the polling and the chain.
     */
    public void getVideoStatus(final int mPostId, final String mFileNameCheck, AttachmentStatus mAttachmentStatus, int mFlagId) {
        ThreadDetailValuePresenter threadDetailValuePresenter = new ThreadDetailValuePresenter(iapiServiceInterface, new ThreadDetailValueListener() {
            @Override
            public void success(Response<ResponseBody> response) {
                try {
                    JSONObject object = new JSONObject(response.body().string());
                    Log.d(TAG, "getVideoStatus success response " + object);
                    String mJobStatus = "";
                    if (object.getString("status").equalsIgnoreCase("Success")) {
                        mJobStatus = object.getString("jobStatus");
                    }

                    checkVideoStatus(mPostId, mFileNameCheck, mAttachmentStatus, true, mJobStatus, mFlagId);

                } catch (Exception ex) {
                    Log.e(TAG, "getVideoStatus Exception " + ex);
                }
            }

            @Override
            public void failure(Throwable t) {
                Log.d(TAG, "getVideoStatus failure " + t.getMessage());
                t.printStackTrace();
                checkVideoStatus(mPostId, mFileNameCheck, mAttachmentStatus, true, "", mFlagId);

            }
        });
        threadDetailValuePresenter.getAwsVideoJobStatus(domainId, mUserId, mAttachmentStatus.getData().getJobId(), countryId);

    }

    /**
     * Sends "comment-edit" for a top-level comment and "reply-edit" otherwise, both with status
     * "1", and then always runs updateSolr. Both results are ignored.
     */
    public void callPushNotificationApi() {
        PushNotificationPresenter pushNotificationPresenter = new PushNotificationPresenter(iapiServiceInterface, new PushNotificationListener() {
            @Override
            public void scuccess() {

            }

            @Override
            public void failure() {

            }
        });

        String mNotiStatus = "";
        String mNotiType = "";

        if (parentPostId == 0) {
            mNotiStatus = "1";
            mNotiType = "comment-edit";
        } else {
            mNotiStatus = "1";
            mNotiType = "reply-edit";
        }

        pushNotificationPresenter.sendPushToMobile(mUserId, domainId, thread_Id, "" + parentPostId, postId, mNotiType, mNotiStatus, "");

        updateSolr();
    }

    /**
     * Sends the "replyCount" update. For a top-level comment with postId "55" the fields are "55"
     * and ""; with parent 40 they become "40" and "55". The result is ignored.
     */
    public void updateSolr() {
        PushNotificationPresenter pushNotificationPresenter = new PushNotificationPresenter(iapiServiceInterface, new PushNotificationListener() {
            @Override
            public void scuccess() {
            }

            @Override
            public void failure() {
            }
        });

        String postStatus = "replyCount";

        String strType = "";
        String strPostId = "";

        if (parentPostId == 0) {
            strType = postId;
            strPostId = "";
        } else {
            strType = "" + parentPostId;
            strPostId = postId;
        }

        pushNotificationPresenter.updateDateToSolr(mUserId, domainId, thread_Id, postStatus, strType, strPostId);
    }

    @Override
    public void onFinish() {
    }

    @Override
    public void onShowDialog(int i) {

    }

    @Override
    public void onVisibilityChanged(boolean visible) {
        if (!visible) {
            try {
                editTextDescription.setCursorVisible(false);
            } catch (Exception ex) {
                Log.e(TAG, "onVisibilityChanged Exception " + ex);
            }
        }
    }

    /**
     * 99 is shown as 100%; 0 and below are ignored, and 45 shows as 45%.
     */
    @Override
    public void onProgressUpdate(int percentage) {
        if (percentage == 99) {
            roundedHorizontalProgressBar.setProgress(100);
            textViewUploadPercentage.setText("100%");
        } else if (percentage >= 1) {
            roundedHorizontalProgressBar.setProgress(percentage);
            textViewUploadPercentage.setText(percentage + "%");
        }
    }

    @Override
    public void onError() {

    }

    @Override
    public void onCloseScreen() {

    }

    /**
     * Builds the upload dialog for the current item and counts the new files. The flag is set
     * first, so a failed build still stops FileUpload from trying again during this run. The
     * window takes 80% by 60% of the screen: a 1080 x 1920 display gives an 864 x 1152 dialog.
     */
    public void dialogUploadMethod() {
        try {

            isdialogCreated = true;
            dialogUpload = new Dialog(context, R.style.Dialog);
            dialogUpload.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialogUpload.setContentView(R.layout.item_progress_upload);
            dialogUpload.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialogUpload.setCancelable(false);
            dialogUpload.getWindow().setGravity(Gravity.CENTER);

            textViewFilePathUrlName = dialogUpload.findViewById(R.id.textViewUploadFileTitle);
            textViewUploadPercentage = dialogUpload.findViewById(R.id.tvUploadPercentage);
            textViewTotalItemUploadCount = dialogUpload.findViewById(R.id.textViewUploadTotalCount);
            roundedHorizontalProgressBar = dialogUpload.findViewById(R.id.progressBarUploadProgress);
            textView_UpdateProgress = dialogUpload.findViewById(R.id.textViewUpdateProgress);
            layoutUploadCompleteOverlap = dialogUpload.findViewById(R.id.layout_UploadCompletedOverLap);

            // Relies on FileUpload having set addfiles before calling this.
            String url = addfiles.getFilePathUrl();
            url = url.substring(url.lastIndexOf("/") + 1);
            textViewFilePathUrlName.setText(url);
            // Every item not yet on the server counts, new links included.
            for (Addfiles addfile : threadMediaAll) {
                if (!addfile.isFlagAdded()) {
                    newUploadCount++;
                }
            }
            textViewTotalItemUploadCount.setText(currentUploadCount + "/" + newUploadCount);

            WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
            lp.copyFrom(dialogUpload.getWindow().getAttributes());
            int width = (int) ((getResources().getDisplayMetrics().widthPixels) * 0.8);
            int height = (int) ((getResources().getDisplayMetrics().heightPixels) * 0.6);
            lp.width = width;
            lp.height = height;
            // The dialog is shown before its size is applied and shown again afterwards.
            dialogUpload.show();
            dialogUpload.getWindow().setAttributes(lp);
            dialogUpload.show();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Builds the failure message as HTML and shows it in a fixed-size dialog; both the close icon
     * and OK clear the error lists and finish the screen. One name gives the plain text sorry,
     * a.mp4 file, then the error text. Two names a and b give "a" and then and "b" files, each
     * name in orange quotes.
     */
    public void uploadErrorDialog() {
        try {
            dialogUploadError = new Dialog(context, R.style.Dialog);
            dialogUploadError.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialogUploadError.setContentView(R.layout.dialog_upload_error);
            dialogUploadError.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialogUploadError.setCancelable(false);
            dialogUploadError.getWindow().setGravity(Gravity.CENTER);

            ImageView view = dialogUploadError.findViewById(R.id.dialog_upload_error_iv_close);
            MyTextView_Roboto_Regular myTextView_Roboto_Regular = dialogUploadError.findViewById(R.id.dialog_upload_error_tv_msg);
            MyTextView_Roboto_Medium myTextView_roboto_medium = dialogUploadError.findViewById(R.id.dialog_upload_error_tv_ok);
            String strStart = context.getResources().getString(R.string.sorry) + " ";
            StringBuilder sb = new StringBuilder();
            String strEnd = " " + context.getResources().getString(R.string.upload_error);

            // In the several-names case every name but the last gets a trailing space, and the
            // last is preceded by " and "; HTML rendering collapses the doubled space.
            if (uploadErrorList.size() > 1) {
                for (int i = 0; i < uploadErrorList.size(); i++) {
                    if (i == (uploadErrorList.size() - 1)) {
                        sb.append(" and ");
                        sb.append("<font color='");
                        sb.append("#ff9f47");
                        sb.append("'>");
                        sb.append("\"");
                        sb.append(uploadErrorList.get(i));
                        sb.append("\"");
                        sb.append("</font>");
                        sb.append(" files");
                    } else {
                        sb.append("<font color='");
                        sb.append("#ff9f47");
                        sb.append("'>");
                        sb.append("\"");
                        sb.append(uploadErrorList.get(i));
                        sb.append("\"");
                        sb.append("</font>");
                        sb.append(" ");
                    }
                }
            } else if (uploadErrorList.size() == 1) {
                // A single name is shown plainly, without the colour or quotes.
                sb = new StringBuilder(uploadErrorList.get(0) + " file");
            }

            String strError = strStart + sb + strEnd;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                myTextView_Roboto_Regular.setText(Html.fromHtml(strError, Html.FROM_HTML_MODE_COMPACT));
            } else {
                myTextView_Roboto_Regular.setText(Html.fromHtml(strError));
            }


            view.setOnClickListener(view1 -> {
                uploadErrorList.clear();
                errorMediaIdList.clear();
                dialogUploadError.dismiss();
                closeMethod();
            });

            myTextView_roboto_medium.setOnClickListener(view1 -> {
                uploadErrorList.clear();
                errorMediaIdList.clear();
                dialogUploadError.dismiss();
                closeMethod();
            });

            // Same 80% by 60% sizing as the upload dialog.
            WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
            lp.copyFrom(dialogUploadError.getWindow().getAttributes());
            int width = (int) ((getResources().getDisplayMetrics().widthPixels) * 0.8);
            int height = (int) ((getResources().getDisplayMetrics().heightPixels) * 0.6);
            lp.width = width;
            lp.height = height;
            dialogUploadError.show();
            dialogUploadError.getWindow().setAttributes(lp);
            dialogUploadError.show();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Sends the media ids of failed jobs with type "2" and the intent's postId; nothing is sent
     * offline or when there are no ids, and the result is ignored.
     */
    private void deleteMediaInfo() {
        ThreadDetailValuePresenter threadDetailValuePresenter = new ThreadDetailValuePresenter(iapiServiceInterface, new CommonListener() {
            @Override
            public void success(Response<ResponseBody> response) {
            }

            @Override
            public void failure() {
            }
        });
        if (MahleApplication.isNetworkConnected(context) && errorMediaIdList.size() > 0) {
            threadDetailValuePresenter.deleteMediaInfo(domainId, mUserId, countryId, "2", postId, errorMediaIdList);
        }
    }

    /**
     * Clears the upload cache for all items and then always finishes, even when clearing throws.
     */
    private void closeMethod() {
        try {
            if (threadMediaAll.size() > 0) {
                DeviceUtil.deleteUploadedCache(threadMediaAll);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        finish();
    }

    /**
     * Sends deleteAttachments for the thread and the given post id; the parameters hide the fields
     * of the same names, and the reply is not inspected.
     */
    public void deleteThread(String threadId, String domainId, String postId) {
        iapiServiceInterface.deleteAttachments("dG9wZml4MTIz", threadId, postId, domainId, countryId).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(@NonNull Call<ResponseBody> call, @NonNull retrofit2.Response<ResponseBody> response) {
                response.isSuccessful();
            }

            @Override
            public void onFailure(@NonNull Call<ResponseBody> call, @NonNull Throwable t) {

            }
        });

    }

    /**
     * Past four lines the parent is asked not to steal the touch, so the text can scroll inside
     * the editor; the request is released on ACTION_UP. Returning false keeps the editor's own
     * touch handling.
     */
    @OnTouch(R.id.editText_Reply_Description)
    public boolean onTouch(View view, MotionEvent event) {
        int lines = editTextDescription.getLineCount();
        editTextDescription.setCursorVisible(true);

        if (lines > 4) {
            view.getParent().requestDisallowInterceptTouchEvent(true);
        }
        if (event.getAction() == MotionEvent.ACTION_UP) {
            view.getParent().requestDisallowInterceptTouchEvent(false);
        }
        return false;
    }

    /**
     * Wraps each line in its own paragraph. Example: "a\nb" becomes "<p>a</p><p>b</p>", and a
     * blank line becomes "<p></p>". Lines that already start with "<p>" are kept as they are
     * instead of being wrapped.
     */
    public String splitParagraph(String html) {
        // Each line is trimmed before the check, so "  <p>x" counts as already wrapped. An empty
        // string still gives "<p></p>", although replayPostCall never passes one.
        String output = "";
        String[] paras = html.split("\n");
        String paragraph = "";
        for (String para : paras) {
            para = para.trim();
            if (para.startsWith("<p>")) {
                paragraph = para;
            } else {
                paragraph = "<p>" + para + "</p>";
            }

            output = output + paragraph;

        }
        return output;
    }

    @Override
    public void OnHideShowNoData() {
        updateTextBadge();
    }
}
