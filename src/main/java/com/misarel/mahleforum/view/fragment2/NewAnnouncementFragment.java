/*
 * Builds the screen for composing a new announcement, posting it, and then uploading its
 * attachments one at a time to the returned post id. On create, the view loads the user, domain
 * and country ids from preferences and fetches the workstream list; a dialog of checkboxes then
 * edits selectedWorkstreamList, which is shown as a flex grid. Posting validates the form, sends
 * the announcement, and reads resource_id from the reply. With no attachments it goes straight to
 * postCompleted; otherwise fileUpload, multipartUpload and uploadOrLoadNextPost loop over
 * threadMediaAll, sharing uploadIndex, uploadedCount and the progress dialog's views. Video and
 * audio uploads first poll a job status through checkVideoStatus and getVideoStatus before the
 * next file starts.
 */
package com.misarel.mahleforum.view.fragment2;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.text.Editable;
import android.text.Html;
import android.text.TextWatcher;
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
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnTouch;
import butterknife.Unbinder;

import com.misarel.mahleforum.R;
import com.misarel.mahleforum.constants.Constants;
import com.misarel.mahleforum.model.request.Addfiles;
import com.misarel.mahleforum.model.request.Link;
import com.misarel.mahleforum.model.response.PostWorkstream.WorkstreamDatum;
import com.misarel.mahleforum.model.response.PostWorkstream.WorkstreamResponse;
import com.misarel.mahleforum.model.response.ThreadAttachment.AttachmentStatus;
import com.misarel.mahleforum.network.IAPIServiceInterface;
import com.misarel.mahleforum.objects.UniversalPreferences;
import com.misarel.mahleforum.presenter.PushNotificationPresenter;
import com.misarel.mahleforum.presenter.ThreadDetailValuePresenter;
import com.misarel.mahleforum.presenter.listener.CommonListener;
import com.misarel.mahleforum.presenter.listener.PushNotificationListener;
import com.misarel.mahleforum.presenter.listener.ThreadDetailValueListener;
import com.misarel.mahleforum.root.MahleApplication;
import com.misarel.mahleforum.utility.DeviceUtil;
import com.misarel.mahleforum.utility.OnKeyboardVisibilityListener;
import com.misarel.mahleforum.utility.Util;
import com.misarel.mahleforum.view.activity.AttachmentActivity;
import com.misarel.mahleforum.view.activity.MainActivity;
import com.misarel.mahleforum.view.adapter.WorkstreamFlowAdapter;
import com.misarel.mahleforum.view.customfonts.MyTextView_Roboto_Medium;
import com.misarel.mahleforum.view.customfonts.MyTextView_Roboto_Regular;
import com.misarel.mahleforum.view.customview.CircleProgressBar;
import com.misarel.mahleforum.view.gallaryview.ProgressRequestBody;
import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.google.android.flexbox.JustifyContent;
import com.google.gson.Gson;

import java.io.File;
import java.io.IOException;
import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import javax.inject.Inject;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Receives byte-progress callbacks from ProgressRequestBody during file uploads, and soft-keyboard
 * show/hide events from the layout listener it registers on the activity's content view.
 */
public class NewAnnouncementFragment extends Fragment implements ProgressRequestBody.UploadCallbacks, OnKeyboardVisibilityListener {

    private View view;
    Context context;
    private static final String TAG = "ForumApp";
    @BindView(R.id.new_announcement_edTitle)
    EditText edTitle;
    @BindView(R.id.new_announcement_edDescription)
    EditText edDescription;
    @BindView(R.id.new_announcement_rbRegular)
    RadioButton rbRegular;

    String userId, domainId, workstreamString;
    String countryId = "";
    @BindView(R.id.new_announcement_rv_WorkstreamSelection)
    RecyclerView rvWorkstreamSelection;

    @BindView(R.id.new_announcement_tvSelectWorkstreamLabel)
    TextView tvSelectWorkstreamLabel;
    /**
     * Static, so it is shared by every instance and outlives this fragment; cancelAnnouncements
     * clears it and finishes the hosting activity when it is set.
     */
    static public boolean bNewAnnouncementChart;

    @Inject
    public IAPIServiceInterface iapiServiceInterface;
    /**
     * Request code passed to startActivityForResult for the attachment picker; onActivityResult
     * only reads its result when the code matches.
     */
    public static int Attachment_Code = 3;

    @BindView(com.collabtic.mahleforum.R.id.ivPlus)
    ImageView ivPlusClose;
    @BindView(com.collabtic.mahleforum.R.id.tvTitle)
    TextView tvTitle;
    Dialog dialogAnnouncementClose;

    @BindView(R.id.new_announcement_rl_set_date)
    RelativeLayout rlAutoExpireDate;

    @BindView(R.id.new_announcement_switch_auto_expire)
    ToggleButton tBAutoExpire;

    /**
     * workstreamList holds the full server list, filteredList holds the subset that matches the
     * search text shown in the dialog, and selectedWorkstreamList holds the workstreams chosen for
     * the post, which the grid displays.
     */
    private ArrayList<WorkstreamDatum> workstreamList = new ArrayList<>();
    private ArrayList<WorkstreamDatum> selectedWorkstreamList = new ArrayList<>();
    private ArrayList<WorkstreamDatum> filteredList = new ArrayList<>();

    Unbinder unbinder;

    private View keyboardParentView;
    private ViewTreeObserver.OnGlobalLayoutListener keyboardLayoutListener;

    /**
     * Set when the upload progress dialog is built, so fileUpload creates it only once per batch;
     * cleared when the batch finishes or fails.
     */
    boolean isdialogCreated = false;

    /**
     * Attachments returned by the attachment picker; the picker receives this list as its starting
     * state and returns a replacement.
     */
    public List<Addfiles> threadImages = new ArrayList<>();
    @BindView(R.id.new_announcement_tv_badge)
    TextView tvAttachBadge;
    /**
     * Both lists are rebuilt on each post: threadMedia leaves out link entries (flag 6), while
     * threadMediaAll keeps every attachment and drives the upload loop.
     */
    List<Addfiles> threadMedia, threadMediaAll;
    /**
     * Zero-based position in threadMediaAll of the file now being uploaded.
     */
    int uploadIndex = 0;
    /**
     * One-based count shown in the dialog as "uploadedCount/total"; with three files it reads 1/3,
     * 2/3, then 3/3.
     */
    int uploadedCount = 1;
    List<Link> links = new ArrayList<>();
    String type = null;
    RequestBody reqFile = null;
    ProgressRequestBody fileBody = null;
    boolean bNewAnnouncement = false;
    String filePath, fileName = "";
    Dialog dialogUpload = null;
    Dialog dialogUploadError = null;

    /**
     * Caption or file names and media ids of video or audio uploads whose server job ended with
     * "Error"; both lists are reset on each Post tap.
     */
    List<String> uploadErrorList = new ArrayList<String>();
    List<String> errorMediaIdList = new ArrayList<String>();
    CircleProgressBar roundedHorizontalProgressBar;
    TextView textViewTitle, textViewTotalItemUploadCount;
    MyTextView_Roboto_Regular textView_UpdateProgress, textView_Processing, textViewUploadPercentage;
    Addfiles addfiles;

    @BindView(com.collabtic.mahleforum.R.id.edSearch_container)
    LinearLayout llSearch;
    @BindView(R.id.new_announcement_rl_post)
    RelativeLayout rlPost;
    @BindView(R.id.new_announcement_btn_date_picker)
    Button btnDatePicker;
    @BindView(R.id.new_announcement_tv_set_date)
    MyTextView_Roboto_Regular tvSetDate;
    @BindView(R.id.new_announcement_rl_attachment_view)
    RelativeLayout rlAttachmentView;
    LinearLayout layoutUploadCompleteOverlap;

    /**
     * Set from resource_id once attachments are to be uploaded; deleteMediaInfo later uses it to
     * name the post whose failed media should be removed.
     */
    String postUpdateId, roleId;

    AttachmentStatus attachmentStatus;
    MultipartBody.Part body = null;

    /**
     * Reads only whether the screen was opened as a new announcement, which later decides whether
     * cancelling sets Constants.bCancelNewAnnouncement.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        Bundle bundle = this.getArguments();
        if (bundle != null) {
            bNewAnnouncement = bundle.getBoolean("KEY_NEW_ANNOUNCEMENT", false);
        }
    }

    /**
     * Inflates the layout and reads the ids that every request below sends. The order matters:
     * injection supplies iapiServiceInterface, and binding supplies the views. Both, along with
     * context, must be ready before initViews, because initViews builds the grid and starts the
     * workstream request.
     */
    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_new_announcement, container, false);

        userId = (String) UniversalPreferences.getInstance().get("_SharedUserId", "");
        domainId = (String) UniversalPreferences.getInstance().get("_SharedPref_domainId", "");
        countryId = (String) UniversalPreferences.getInstance().get("SharedPref_CountryId", "");

        ((MahleApplication) getActivity().getApplication()).getComponent().inject(this);
        // The Unbinder is kept, but the binding is tied to this inflated view, so the fields point
        // at stale views after the view is rebuilt unless they are bound again.
        unbinder = ButterKnife.bind(this, view);

        context = getActivity();

        // Adjust-pan keeps the layout from resizing under the keyboard, and always-hidden stops
        // the keyboard from opening when the screen first appears.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN |
                WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        initViews();
        listeners();

        setKeyboardVisibilityListener(this);

        return view;
    }

    /**
     * Removes the global layout listener registered on the activity's content view. Without this,
     * that view would keep calling into this fragment after its own view is gone; each reference
     * is nulled so a later call finds nothing to remove.
     */
    @Override
    public void onDestroyView() {
        if (keyboardParentView != null && keyboardLayoutListener != null) {
            keyboardParentView.getViewTreeObserver().removeOnGlobalLayoutListener(keyboardLayoutListener);
        }
        keyboardParentView = null;
        keyboardLayoutListener = null;
        super.onDestroyView();
    }

    /**
     * Sets the toolbar for this screen, wires the text fields' cursors, shows the currently empty
     * selection grid, and starts loading the workstreams.
     */
    private void initViews() {
        tvTitle.setText("New Announcement");
        ivPlusClose.setImageResource(R.drawable.ic_tool_close_white_svg);
        llSearch.setVisibility(View.GONE);

        edTitle.setOnClickListener(v -> edTitle.setCursorVisible(true));

        // Returning false lets the default editor action still run. The keyboard is hidden only
        // when a real Enter key event arrives, because IME action buttons can deliver a null
        // event.
        edTitle.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {

                edTitle.setCursorVisible(true);
                if (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
                    InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(edTitle.getApplicationWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                }
                return false;
            }
        });

        edDescription.setOnClickListener(v -> edDescription.setCursorVisible(true));

        edDescription.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {

                edDescription.setCursorVisible(true);
                if (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
                    InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(edDescription.getApplicationWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                }
                return false;
            }
        });

        newAnnouncementFunctionality();

        postWorkstreamListForNewAnnouncement();
    }

    /**
     * Wires every click and toggle on the screen; each handler only opens a dialog or activity, or
     * starts the post flow.
     */
    private void listeners() {

        tvSelectWorkstreamLabel.setOnClickListener(v -> selectWorkstream2Dialog());

        ivPlusClose.setOnClickListener(v -> announcementCloseDialog());


        // Sends the current attachment list to the picker with compression, chat and
        // audio-description modes turned off. The list comes back in onActivityResult under the
        // same "ThreadImages" key.
        rlAttachmentView.setOnClickListener(v -> {
            Intent intent = new Intent(context, AttachmentActivity.class);
            intent.putExtra("ThreadImages", (Serializable) threadImages);
            intent.putExtra("KEY_COMPRESS", false);
            intent.putExtra("KEY_CHAT", false);
            intent.putExtra("KEY_AUDIO_DESCRIPTION", false);
            startActivityForResult(intent, Attachment_Code);
        });


        rlPost.setOnClickListener(v -> {

            // Fresh error lists for each attempt, so names from an earlier post never appear in
            // this post's error dialog.
            uploadErrorList = new ArrayList<String>();
            errorMediaIdList = new ArrayList<String>();

            postAnnouncementValues();
        });


        tBAutoExpire.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                // The date row is shown only while auto-expire is on, and the chosen date is
                // cleared on every toggle. Turning it off and on therefore requires picking a date
                // again before postAnnouncementValues accepts the form.
                if (isChecked) {
                    rlAutoExpireDate.setVisibility(View.VISIBLE);
                } else {
                    rlAutoExpireDate.setVisibility(View.GONE);
                }
                tvSetDate.setText("");
            }
        });


        btnDatePicker.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                // The picker opens on today's date, and setMinDate(now) stops the user from
                // choosing an expiry date in the past.
                final Calendar c = Calendar.getInstance();
                int year = c.get(Calendar.YEAR);
                int month = c.get(Calendar.MONTH);
                int day = c.get(Calendar.DAY_OF_MONTH);

                DatePickerDialog dpd = new DatePickerDialog(getActivity(), datePickerListener, year, month, day);
                dpd.getDatePicker().setMinDate(System.currentTimeMillis());
                dpd.show();
            }
        });
    }

    /**
     * Shows the cursor in whichever text field is touched; returning false leaves the touch to the
     * field's normal handling, so focus and selection still work.
     */
    @OnTouch({R.id.new_announcement_edDescription, R.id.new_announcement_edTitle})
    public boolean onTouch(View v, MotionEvent event) {

        switch (v.getId()) {
            case R.id.new_announcement_edDescription:
                edDescription.setCursorVisible(true);
                break;
            case R.id.new_announcement_edTitle:
                edTitle.setCursorVisible(true);
                break;
        }
        return false;
    }

    /**
     * Detects the soft keyboard by comparing the root view's height with the visible window frame
     * on each layout pass, and reports only changes to the listener. Any exception, for example
     * when the content view has no child, is logged and detection is simply not installed.
     */
    private void setKeyboardVisibilityListener(final OnKeyboardVisibilityListener onKeyboardVisibilityListener) {

        try {
            final View parentView = ((ViewGroup) getActivity().findViewById(android.R.id.content)).getChildAt(0);
            keyboardLayoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {

                private boolean alreadyOpen;

                private final int defaultKeyboardHeightDP = 100;
                // Threshold in dp: 100, plus 48 on Lollipop and later; the added amount allows for
                // the system bar that the height difference also includes there.
                private final int EstimatedKeyboardDP = defaultKeyboardHeightDP + (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP ? 48 : 0);
                private final Rect rect = new Rect();

                @Override
                public void onGlobalLayout() {
                    int estimatedKeyboardHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, EstimatedKeyboardDP, parentView.getResources().getDisplayMetrics());
                    parentView.getWindowVisibleDisplayFrame(rect);
                    // For example, with a 1920 px root and a visible frame 1100 px tall,
                    // heightDiff is 820. At density 2.0 the 148 dp threshold is 296 px, so the
                    // keyboard counts as shown.
                    int heightDiff = parentView.getRootView().getHeight() - (rect.bottom - rect.top);
                    boolean isShown = heightDiff >= estimatedKeyboardHeight;

                    // Layout passes happen often; this early return means onVisibilityChanged
                    // fires only when the shown/hidden state actually flips.
                    if (isShown == alreadyOpen) {
                        return;
                    }

                    alreadyOpen = isShown;
                    onKeyboardVisibilityListener.onVisibilityChanged(isShown);
                }
            };
            // Saved so onDestroyView can remove the same listener from the same view.
            keyboardParentView = parentView;
            parentView.getViewTreeObserver().addOnGlobalLayoutListener(keyboardLayoutListener);
        } catch (Exception e) {
            Log.e(TAG, "setKeyboardVisibilityListener Exception " + e);
        }
    }

    /**
     * Shows the attachment count on the badge, for example "3", or hides the badge when the list
     * is empty.
     */
    private void updateTextBadge() {

        if (threadImages.size() > 0) {

            tvAttachBadge.setText(threadImages.size() + "");
            tvAttachBadge.setVisibility(View.VISIBLE);

        } else {
            tvAttachBadge.setVisibility(View.GONE);
        }
    }

    private void newAnnouncementFunctionality() {
        populateGridForNewAnnouncement(selectedWorkstreamList);
    }

    /**
     * Builds a new adapter and flex layout each call. Items flow left to right in rows, wrapping
     * as needed, and the passed list is what the adapter displays.
     */
    private void populateGridForNewAnnouncement(List<WorkstreamDatum> selectedList) {

        WorkstreamFlowAdapter workstreamFlowAdapter = new WorkstreamFlowAdapter(context, selectedList, false, true, false);
        FlexboxLayoutManager flexboxLayoutManager2 = new FlexboxLayoutManager(context);
        flexboxLayoutManager2.setFlexDirection(FlexDirection.ROW);
        flexboxLayoutManager2.setJustifyContent(JustifyContent.FLEX_START);
        rvWorkstreamSelection.setLayoutManager(flexboxLayoutManager2);
        rvWorkstreamSelection.setAdapter(workstreamFlowAdapter);
    }

    /**
     * Asks for confirmation before leaving. Back or outside taps cannot confirm; only "Yes" runs
     * cancelAnnouncements, and "No" just closes the dialog.
     */
    public void announcementCloseDialog() {

        try {
            dialogAnnouncementClose = new Dialog(context, R.style.Dialog);
            dialogAnnouncementClose.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialogAnnouncementClose.setContentView(R.layout.item_close_thread_popup);
            dialogAnnouncementClose.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialogAnnouncementClose.setCancelable(true);
            // Outside taps are ignored, but setCancelable(true) still lets the back key dismiss
            // the dialog without cancelling the announcement.
            dialogAnnouncementClose.setCanceledOnTouchOutside(false);
            LinearLayout btnLinearLayoutYes = (LinearLayout) dialogAnnouncementClose.findViewById(R.id.linearLayoutCloseThreadYes);
            LinearLayout btnLinearLayoutNo = (LinearLayout) dialogAnnouncementClose.findViewById(R.id.linearLayoutCloseThreadNo);
            MyTextView_Roboto_Medium textViewTitle = (MyTextView_Roboto_Medium) dialogAnnouncementClose.findViewById(R.id.close_thread_popup_tv_title);
            textViewTitle.setText("Are you sure you'd like to cancel?");
            btnLinearLayoutNo.setOnClickListener(v -> dialogAnnouncementClose.dismiss());

            btnLinearLayoutYes.setOnClickListener(v -> {
                dialogAnnouncementClose.dismiss();
                cancelAnnouncements();
            });

            WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
            layoutParams.copyFrom(dialogAnnouncementClose.getWindow().getAttributes());
            // The dialog takes 90% of the screen width and 30% of its height; on a 1080×1920
            // screen that is 972×576 px.
            int width = (int) (context.getResources().getDisplayMetrics().widthPixels * 0.9);
            int height = (int) (context.getResources().getDisplayMetrics().heightPixels * 0.3);
            layoutParams.width = width;
            layoutParams.height = height;

            dialogAnnouncementClose.getWindow().setAttributes(layoutParams);
            dialogAnnouncementClose.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Validates the form, sends the announcement, and on success either uploads the attachments or
     * finishes at once. Each failed check shows a toast and returns before the progress spinner
     * appears, so no request is made.
     */
    private void postAnnouncementValues() {

        MahleApplication.hideKeyboard(context);
        int countWorkstream = selectedWorkstreamList.size();
        // The checks run in order: at least one workstream, then a non-empty title and
        // description, then an expiry date if auto-expire is on. Whitespace-only text passes the
        // emptiness test.
        if (countWorkstream == 0) {
            Toast.makeText(context, "Please select atleast one workstream", Toast.LENGTH_SHORT).show();
            return;
        }

        if ((edTitle.getText().toString().isEmpty()) || (edDescription.getText().toString().isEmpty())) {
            Toast.makeText(context, "Title and Description should not be empty", Toast.LENGTH_SHORT).show();
            return;
        }

        if ((tBAutoExpire.isChecked()) && (tvSetDate.getText().toString().isEmpty())) {
            Toast.makeText(context, "Please select expiration date", Toast.LENGTH_SHORT).show();
            return;
        }

        // flag 6 marks a link attachment
        for (Addfiles file : threadImages) {
            if (file.getFlag() == 6) {
                links.add(new Link(file.getFilePathUrl(), file.getCaptionName(), file.getFile_content_id()));
            }
        }


        // Rebuilt from threadImages on every post. Links are excluded from threadMedia but kept in
        // threadMediaAll, so a link is still sent through the per-item upload loop.
        JSONArray jsonarray = new JSONArray();
        threadMedia = new ArrayList<Addfiles>();
        threadMediaAll = new ArrayList<Addfiles>();
        for (Addfiles file : threadImages) {

            if (file.getFlag() != 6) {
                threadMedia.add(file);
            }
            threadMediaAll.add(file);
        }


        MahleApplication.showProgress(context);

        // Post type "1" when the regular radio button is checked, and "2" otherwise.
        String postType = rbRegular.isChecked() ? "1" : "2";

        JSONArray workstreamIds = new JSONArray();
        for (int i = 0; i < selectedWorkstreamList.size(); i++) {
            workstreamIds.put(selectedWorkstreamList.get(i).getWorkstreamId());
        }

        String expirationDate = "";
        // The picker writes MM-dd-yyyy into tvSetDate; an empty label sends an empty expiration
        // date.
        if (!tvSetDate.getText().toString().isEmpty()) {
            expirationDate = DeviceUtil.convertDateFormatToApi(tvSetDate.getText().toString().trim());
        }
        Call<ResponseBody> call = iapiServiceInterface.postNewAnnouncement(
                "dG9wZml4MTIz",
                userId,
                edTitle.getText().toString(),
                Util.splitParagraph(edDescription.getText().toString()),
                "false",
                jsonarray,
                domainId,
                "announcements",
                "general",
                "12",
                workstreamIds,
                postType,
                expirationDate,
                "",
                "",
                countryId);

        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                MahleApplication.closeProgress();
                // On success the reply must contain data.resource_id. A missing key or a non-JSON
                // body throws, and that exception is only printed, with the spinner already
                // closed.
                if (response.isSuccessful()) {
                    try {
                        String strJson = response.body().string();
                        JSONObject jObj = new JSONObject(strJson);
                        JSONObject jDataObj = jObj.getJSONObject("data");
                        String resource_id = jDataObj.getString("resource_id");

                        // The post id is parsed as an int for the upload calls, so a non-numeric
                        // resource_id throws NumberFormatException here.
                        if (threadMediaAll.size() != 0) {
                            postUpdateId = resource_id;
                            fileUpload(Integer.parseInt(resource_id));
                        } else {
                            postCompleted(resource_id);
                        }
                    } catch (JSONException | IOException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                MahleApplication.closeProgress();
                t.printStackTrace();
            }
        });

    }

    /**
     * Uploads the single item at uploadIndex. The next item is started from uploadOrLoadNextPost
     * after this upload's response, so the items go one at a time rather than in parallel. If the
     * device is offline, only a toast is shown and the loop stops at this item.
     */
    public void fileUpload(int postIdCurrent) {
        if (MahleApplication.isNetworkConnected(context)) {

            try {
                // An index past the end does nothing, which leaves finishing to postCompleted.
                if (uploadIndex < threadMediaAll.size()) {
                    addfiles = threadMediaAll.get(uploadIndex);
                    // File name is the text after the last "/", so "/storage/pics/a.jpg" becomes
                    // "a.jpg"; a path with no slash gives the whole string.
                    fileName = addfiles.getFilePathUrl().substring(addfiles.getFilePathUrl().lastIndexOf("/") + 1);

                    // addfiles must be assigned before this call, because dialogUpload reads its
                    // caption and flag to title the dialog.
                    if (!isdialogCreated) {
                        dialogUpload(threadMediaAll.size());
                    }

                    // With no caption, the dialog title falls back to a label for the attachment's
                    // flag; a flag outside 1 to 6 leaves the previous title in place.
                    String captionName = addfiles.getCaptionName();
                    if (captionName == null || captionName.equalsIgnoreCase("")) {
                        int flagType = addfiles.getFlag();
                        switch (flagType) {
                            case 1:
                                textViewTitle.setText("Image");
                                break;
                            case 2:
                                textViewTitle.setText("Video");
                                break;
                            case 3:
                                textViewTitle.setText("Audio");
                                break;
                            case 4:
                                textViewTitle.setText("Document");
                                break;
                            case 5:
                                textViewTitle.setText("Document");
                                break;
                            case 6:
                                textViewTitle.setText("Link");
                                break;
                        }
                    } else {
                        textViewTitle.setText(captionName);
                    }

                    File imageFile = new File(addfiles.getFilePathUrl());

                    // Per-item request state is reset before it is rebuilt, so the type and body
                    // from the previous file are never reused.
                    reqFile = null;
                    type = null;
                    fileBody = null;
                    type = getMimeType(addfiles.getFlag(), addfiles.getStrFileName());

                    // A link has no file to send, so it goes as an empty text/plain part named
                    // "file" with type "link". The server gets the URL from linkText in
                    // multipartUpload.
                    if (addfiles.getFlag() == 6) {

                        body = MultipartBody.Part.createFormData("file", "",
                                RequestBody.create(MediaType.parse("text/plain"), ""));
                        type = "link";
                    } else {
                        // Wraps the file so its byte progress is reported to this fragment through
                        // onProgressUpdate.
                        fileBody = new ProgressRequestBody(imageFile, this, type);
                        body = MultipartBody.Part.createFormData("file", imageFile.getName(), fileBody);
                    }

                    // The server description is the caption if there is one, otherwise the item's
                    // stored file name.
                    String strFileName = addfiles.getCaptionName();
                    if (DeviceUtil.isEmptyString(addfiles.getCaptionName())) {
                        strFileName = addfiles.getStrFileName();
                    }
                    multipartUpload(postIdCurrent, type, strFileName, body, addfiles.getFlag(), addfiles.getStrFileName(), addfiles);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            Toast.makeText(context, "Please check your internet connection!", Toast.LENGTH_SHORT).show();
        }
    }

    private String getMimeType(int flagType, String fileName) {
        return DeviceUtil.getMimeType(flagType, fileName);
    }

    /**
     * Ends the post flow. It requests a bulk push notification for the new announcement and
     * ignores the outcome. For posts with attachments it also tears down the upload state and
     * reports any failed media. The success popup it finally shows pops this fragment off the back
     * stack.
     */
    private void postCompleted(String resource_id) {

        //send bulk push notification for the posted announcement
        PushNotificationPresenter pushNotificationPresenterObj = new PushNotificationPresenter(iapiServiceInterface, new PushNotificationListener() {
            @Override
            public void scuccess() {

            }

            @Override
            public void failure() {

            }
        });
        pushNotificationPresenterObj.callSendBulkPushAnnouncement(userId, domainId, resource_id, countryId);

        // Only posts with attachments have a progress dialog, counters and cached files to clean
        // up.
        if (threadMediaAll.size() != 0) {
            if (dialogUpload != null) {
                dialogUpload.dismiss();
            }

            // The counters are reset so a later post from this same instance starts again at the
            // first item with "1/n".
            isdialogCreated = false;
            uploadIndex = 0;
            uploadedCount = 1;
            try {
                DeviceUtil.deleteUploadedCache(threadMediaAll);
            } catch (Exception e) {
                e.printStackTrace();
            }
            MahleApplication.workstreamFilter = workstreamString;

            // deleteMediaInfo runs before the error dialog is shown. The dialog's buttons clear
            // errorMediaIdList and uploadErrorList before showing success.
            if (uploadErrorList.size() > 0) {
                deleteMediaInfo();
                uploadErrorDialog();
            } else {
                successPopup("Your Announcement has been posted");
            }
        } else {
            successPopup("Your Announcement has been posted");
        }
    }

    private void addLinkProgress(int postIdCurrent) {

        textViewTotalItemUploadCount.setText(uploadedCount + "/" + threadMediaAll.size());

        uploadIndex = uploadIndex + 1;
        new CountDownTimer(960, 16) {

            @Override
            public void onTick(long millisUntilFinished) {
                int total = (int) ((float) (960 - millisUntilFinished) / 960 * 100.0);
                roundedHorizontalProgressBar.setProgress(total);
            }

            @Override
            public void onFinish() {
                if (uploadedCount >= threadMediaAll.size()) {
                    postCompleted(postIdCurrent + "");
                } else {
                    if (uploadedCount < threadMediaAll.size()) {
                        uploadedCount = uploadedCount + 1;
                    }
                    fileUpload(postIdCurrent);
                }
            }
        }.start();
    }

    /**
     * Sends one attachment to the given post and branches on the reply. Video (flag 2) and audio
     * (flag 3) wait for the server's processing job; every other type advances the loop at once.
     * The flag parameter carries the MIME type, or "link", and flagControl carries the numeric
     * attachment flag.
     */
    private void multipartUpload(int postIdCurrent, String flag, String desc, MultipartBody.Part body, int flagControl, String mFileNameCheck, Addfiles addfilesCurrent) {
        String linkText = "";
        // For links the URL is taken from the addfiles field, which fileUpload has just set to the
        // same item it passes as addfilesCurrent.
        if (flagControl == 6) {
            linkText = addfiles.getFilePathUrl();
        }
        // The item's position is sent one-based (uploadIndex + 1) together with the total count,
        // so the server can tell which file of the batch this is.
        Call<ResponseBody> call = iapiServiceInterface.attachmentUpload(
                "dG9wZml4MTIz", userId, domainId,
                postIdCurrent + "", threadMediaAll.size(), "true", flag,
                desc, "23",
                uploadIndex + 1, linkText,
                1, 1, "", body, "", 0, "", "",
                "",
                countryId, 0,
                "",
                "",
                "", "", "", "", "",
                "", addfilesCurrent.getCompressType());

        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try {
                    if (response.isSuccessful()) {
                        String strJson = response.body().string();

                        Log.d(TAG, "multipartUpload strJson " + strJson);

                        // Drops any text before the first "{" so Gson sees only the JSON object. A
                        // body with no "{" makes substring throw, and the catch below shows its
                        // message in a toast.
                        strJson = strJson.substring(strJson.indexOf("{"));

                        strJson.trim();

                        Gson gson = new Gson();
                        attachmentStatus = gson.fromJson(strJson, AttachmentStatus.class);

                        // video (2) and audio (3) need server-side processing first
                        if (flagControl == 2 || flagControl == 3) {
                            Log.d(TAG, "multipartUpload strJson " + strJson + " getJobId " + attachmentStatus.getData().getJobId());

                            textView_UpdateProgress.setText("Processing...");
                            checkVideoStatus(postIdCurrent, mFileNameCheck, attachmentStatus, false, "");
                        } else {
                            uploadOrLoadNextPost(postIdCurrent, attachmentStatus);
                        }
                    } else {
                        // A non-2xx reply is routed into onFailure, so both kinds of failure share
                        // the same teardown.
                        onFailure(call, new Exception(response.code() + " " + response.message()));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    Toast.makeText(context, e.getMessage(), Toast.LENGTH_LONG).show();
                }
            }

            // Any failure abandons the rest of the batch: the dialog is closed, the counters are
            // reset, and the error is shown in a toast. postCompleted is not reached, so no
            // success popup appears.
            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                t.printStackTrace();
                if (dialogUpload != null) {
                    dialogUpload.dismiss();
                }
                isdialogCreated = false;
                uploadIndex = 0;
                uploadedCount = 1;
                Toast.makeText(context, t.getMessage(), Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * Drives polling for a video or audio job. Called with bCheckStatus false, it just schedules
     * the first poll. Called with a status, it records errors and either advances the upload loop
     * or polls again.
     */
    private void checkVideoStatus(final int mPostId, final String mFileNameCheck, final AttachmentStatus mAttachmentStatus, boolean bCheckStatus, String status) {

        Log.d(TAG, "checkVideoStatus bCheckStatus " + bCheckStatus + " mJobStatus " + status);

        if (bCheckStatus) {
            boolean bCheckJobStatusAgain = false;
            // "Complete" and "Error" both end polling; an error records the item's name and media
            // id for the error dialog and the media cleanup.
            if (status.equalsIgnoreCase("Complete")) {
                // job finished, nothing to record
            } else if (status.equalsIgnoreCase("Error")) {
                uploadErrorList.add(mFileNameCheck);
                errorMediaIdList.add(mAttachmentStatus.getData().getMediaId());
            } else {
                bCheckJobStatusAgain = true;
            }

            Log.d(TAG, "checkVideoStatus  getVideoStatus bCheckJobStatusAgain " + bCheckJobStatusAgain);

            if (!bCheckJobStatusAgain) {
                uploadOrLoadNextPost(mPostId, mAttachmentStatus);
            } else {
                // Each poll is scheduled one second after the previous result. No cap is applied,
                // so polling runs until the job reports Complete or Error.
                Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        getVideoStatus(mPostId, mFileNameCheck, mAttachmentStatus);
                    }
                }, 1000);
            }
        } else {
            final Handler handler = new Handler();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    getVideoStatus(mPostId, mFileNameCheck, mAttachmentStatus);
                }
            }, 1000);
        }
    }

    /**
     * Advances the upload loop after an item is done. The batch finishes when the server reports
     * that all items have arrived, or when the local count reaches the total. Otherwise it moves
     * to the next item and resets the progress ring.
     */
    private void uploadOrLoadNextPost(final int mPostId, final AttachmentStatus mAttachmentStatus) {

        textView_UpdateProgress.setText("Uploading...");

        // First finish condition: the server's Success status together with an upload count equal
        // to the batch size. In that case the overlay and the "processing" text are shown just
        // before postCompleted.
        if (mAttachmentStatus.getStatus().equalsIgnoreCase("Success") && (mAttachmentStatus.getData().getUploadCount() == threadMediaAll.size())) {
            layoutUploadCompleteOverlap.setVisibility(View.VISIBLE);
            textView_Processing.setVisibility(View.VISIBLE);

            postCompleted(mPostId + "");
        } else if (uploadedCount >= threadMediaAll.size()) {
            Log.d(TAG, "multipartUpload else if getUploadCount() >= threadMediaAll.size() cancel dialog " + uploadedCount + " " + threadMediaAll.size());

            postCompleted(mPostId + "");
        } else {

            // Both counters move together, so uploadIndex stays equal to uploadedCount - 1 while
            // the dialog shows the next item's number.
            uploadIndex = uploadIndex + 1;
            uploadedCount = uploadedCount + 1;
            roundedHorizontalProgressBar.setProgress(0);

            textViewTotalItemUploadCount.setText(uploadedCount + "/" + threadMediaAll.size());

            fileUpload(mPostId);
        }

    }

    /**
     * Asks the server for the media job's status, using the job id from the upload reply, and
     * feeds the result back into checkVideoStatus. This makes the two methods a polling loop.
     */
    public void getVideoStatus(final int mPostId, final String mFileNameCheck, final AttachmentStatus mAttachmentStatus) {

        ThreadDetailValuePresenter threadDetailValuePresenter = new ThreadDetailValuePresenter(iapiServiceInterface, new ThreadDetailValueListener() {
            @Override
            public void success(Response<ResponseBody> response) {
                try {
                    JSONObject jsonObject = new JSONObject(response.body().string());
                    Log.d(TAG, "getVideoStatus success response " + jsonObject);

                    String status = jsonObject.getString("status");
                    String jobStatus = "";
                    // jobStatus is read only when the reply's status is "Success"; otherwise the
                    // empty string passed on makes checkVideoStatus poll again.
                    if (status.equalsIgnoreCase("Success")) {
                        jobStatus = jsonObject.getString("jobStatus");
                    }

                    checkVideoStatus(mPostId, mFileNameCheck, mAttachmentStatus, true, jobStatus);

                } catch (Exception e) {
                    Log.e(TAG, "getVideoStatus Exception " + e);
                }
            }

            // A failed request only logs, so no further poll is scheduled and the upload loop
            // waits at this item.
            @Override
            public void failure(Throwable t) {
                Log.d(TAG, "getVideoStatus failure " + t.getMessage());
                t.printStackTrace();
            }
        });
        threadDetailValuePresenter.getAwsVideoJobStatus(domainId, userId, mAttachmentStatus.getData().getJobId(), countryId);
    }

    /**
     * Builds the progress dialog once per batch and keeps its views in fields. onProgressUpdate,
     * uploadOrLoadNextPost and fileUpload update those fields for every later item. It cannot be
     * cancelled by back or outside taps; only the flow itself dismisses it.
     */
    private void dialogUpload(int size) {
        try {
            // The guard is set first, so a failure later in this method still stops fileUpload
            // from trying to build a second dialog.
            isdialogCreated = true;
            dialogUpload = new Dialog(context, R.style.Dialog);
            dialogUpload.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialogUpload.setContentView(R.layout.item_progress_upload);
            dialogUpload.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialogUpload.setCancelable(false);
            dialogUpload.getWindow().setGravity(Gravity.CENTER);
            textViewTitle = (TextView) dialogUpload.findViewById(R.id.textViewUploadFileTitle);

            textViewUploadPercentage = (MyTextView_Roboto_Regular) dialogUpload.findViewById(R.id.tvUploadPercentage);
            textViewTotalItemUploadCount = (TextView) dialogUpload.findViewById(R.id.textViewUploadTotalCount);
            roundedHorizontalProgressBar = (CircleProgressBar) dialogUpload.findViewById(R.id.progressBarUploadProgress);
            textView_Processing = (MyTextView_Roboto_Regular) dialogUpload.findViewById(R.id.textViewProcessing);
            textView_UpdateProgress = (MyTextView_Roboto_Regular) dialogUpload.findViewById(R.id.textViewUpdateProgress);
            layoutUploadCompleteOverlap = (LinearLayout) dialogUpload.findViewById(R.id.layout_UploadCompletedOverLap);
            // Uses the addfiles item fileUpload assigned just before this call. Only flags 1 to 3
            // get a fallback title here, and fileUpload sets the title again right after.
            final String captionName = addfiles.getCaptionName();
            if (captionName == null || captionName.equalsIgnoreCase("")) {
                int flagType = addfiles.getFlag();
                switch (flagType) {
                    case 1:
                        textViewTitle.setText("Image");
                        break;
                    case 2:
                        textViewTitle.setText("Video");
                        break;
                    case 3:
                        textViewTitle.setText("Audio");
                        break;
                }
            } else {
                textViewTitle.setText(captionName);
            }

            // Shows the starting count against the total, for example "1/4".
            textViewTotalItemUploadCount.setText(uploadedCount + "/" + size);

            WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
            layoutParams.copyFrom(dialogUpload.getWindow().getAttributes());
            // The dialog takes 80% of the screen width and 60% of its height.
            int width = (int) (getResources().getDisplayMetrics().widthPixels * 0.8);
            int height = (int) (getResources().getDisplayMetrics().heightPixels * 0.6);
            layoutParams.width = width;
            layoutParams.height = height;

            dialogUpload.getWindow().setAttributes(layoutParams);
            dialogUpload.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Lists the media whose processing failed, then leads to the same success popup a clean post
     * shows, through either the close icon or OK. Names are colored and quoted only when there are
     * two or more.
     */
    public void uploadErrorDialog() {

        try {
            dialogUploadError = new Dialog(context, R.style.Dialog);
            dialogUploadError.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialogUploadError.setContentView(R.layout.dialog_upload_error);
            dialogUploadError.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialogUploadError.setCancelable(false);
            dialogUploadError.getWindow().setGravity(Gravity.CENTER);

            ImageView ivClose = (ImageView) dialogUploadError.findViewById(R.id.dialog_upload_error_iv_close);
            MyTextView_Roboto_Regular tvMessage = (MyTextView_Roboto_Regular) dialogUploadError.findViewById(R.id.dialog_upload_error_tv_msg);
            MyTextView_Roboto_Medium tvOk = (MyTextView_Roboto_Medium) dialogUploadError.findViewById(R.id.dialog_upload_error_tv_ok);
            String strSorry = context.getResources().getString(R.string.sorry) + " ";
            StringBuilder strDynamic = new StringBuilder();
            String strEnd = " " + context.getResources().getString(R.string.upload_error);

            // With ["a","b","c"] the loop builds the colored, quoted a and b, each followed by a
            // space, then " and " plus a colored, quoted c, and then " files".
            if (uploadErrorList.size() > 1) {
                for (int i = 0; i < uploadErrorList.size(); ++i) {
                    if (i == (uploadErrorList.size() - 1)) {
                        strDynamic.append(" and ").append("<font color='" + "#ff9f47" + "'>\"").append(uploadErrorList.get(i)).append("\"</font>").append(" files");
                    } else {
                        strDynamic.append("<font color='" + "#ff9f47" + "'>\"").append(uploadErrorList.get(i)).append("\"</font>").append(" ");
                    }
                }
            } else if (uploadErrorList.size() == 1) {
                // A single failure is shown plainly with no color or quotes, as "a file".
                strDynamic = new StringBuilder(uploadErrorList.get(0) + " file");
            }
            String message = strSorry + strDynamic + strEnd;

            // From Android N the flagged overload makes block-level HTML elements break with a
            // single newline; older versions use the one-argument form.
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N) {
                tvMessage.setText(Html.fromHtml(message, Html.FROM_HTML_SEPARATOR_LINE_BREAK_LIST_ITEM | Html.FROM_HTML_SEPARATOR_LINE_BREAK_LIST | Html.FROM_HTML_SEPARATOR_LINE_BREAK_DIV | Html.FROM_HTML_SEPARATOR_LINE_BREAK_HEADING | Html.FROM_HTML_SEPARATOR_LINE_BREAK_BLOCKQUOTE | Html.FROM_HTML_SEPARATOR_LINE_BREAK_PARAGRAPH));
            } else {
                tvMessage.setText(Html.fromHtml(message));
            }

            // Both buttons clear the error lists before the success popup, so the failures are not
            // carried into a later post.
            ivClose.setOnClickListener(v -> {
                uploadErrorList.clear();
                errorMediaIdList.clear();
                dialogUploadError.dismiss();
                successPopup("Your Announcement has been posted");
            });

            tvOk.setOnClickListener(v -> {
                uploadErrorList.clear();
                errorMediaIdList.clear();
                dialogUploadError.dismiss();
                successPopup("Your Announcement has been posted");
            });

            WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
            layoutParams.copyFrom(dialogUploadError.getWindow().getAttributes());
            int width = (int) (getResources().getDisplayMetrics().widthPixels * 0.8);
            int height = (int) (getResources().getDisplayMetrics().heightPixels * 0.6);
            layoutParams.width = width;
            layoutParams.height = height;

            dialogUploadError.getWindow().setAttributes(layoutParams);
            dialogUploadError.show();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Asks the server to delete the media records whose processing failed for this post. Success
     * and failure are both ignored, and nothing is sent when offline or when there are no ids.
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
            threadDetailValuePresenter.deleteMediaInfo(domainId, userId, countryId, "23", postUpdateId, errorMediaIdList);
        }
    }

    /**
     * Loads the workstreams this user can post to. The full list and the search-filtered list
     * start out identical, and the reply replaces any earlier contents. Failures only close the
     * spinner, which leaves the lists empty.
     */
    private void postWorkstreamListForNewAnnouncement() {

        Call<WorkstreamResponse> call = iapiServiceInterface.postWorkstreamResponse("dG9wZml4MTIz",
                userId,
                domainId,
                "",
                "",
                "1",
                "",
                1,
                countryId);


        MahleApplication.showProgress(context);
        call.enqueue(new Callback<WorkstreamResponse>() {

            @Override
            public void onResponse(Call<WorkstreamResponse> call,
                                   Response<WorkstreamResponse> response) {
                MahleApplication.closeProgress();

                if (response.isSuccessful()) {
                    workstreamList.clear();
                    WorkstreamResponse workstreamResponse = response.body();
                    workstreamList.addAll(workstreamResponse.getData());
                    filteredList.clear();
                    filteredList.addAll(workstreamList);

                    // When exactly one workstream is available, it is selected and shown at once,
                    // so the user never has to open the picker.
                    if (workstreamList.size() == 1) {
                        selectedWorkstreamList.clear();
                        selectedWorkstreamList.addAll(workstreamList);
                        populateGridForNewAnnouncement(selectedWorkstreamList);
                    }
                }
            }

            @Override
            public void onFailure(Call<WorkstreamResponse> call, Throwable t) {
                t.printStackTrace();
                MahleApplication.closeProgress();
            }
        });

    }

    /**
     * Opens the workstream picker over filteredList, with a search field that rebuilds the
     * checkboxes as the user types. Each checkbox edits selectedWorkstreamList directly, so Cancel
     * only closes the dialog and those edits remain; Apply redraws the grid from the list.
     */
    private void selectWorkstream2Dialog() {
        final Dialog qrDialog = new Dialog(context, R.style.Dialog);
        qrDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        qrDialog.setContentView(R.layout.dialog_select_workstream_create_thread);
        qrDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        qrDialog.setCancelable(false);

        RelativeLayout rlWorkstream = (RelativeLayout) qrDialog.findViewById(com.collabtic.mahleforum.R.id.rlWorkstream);
        LinearLayout llDummy = (LinearLayout) qrDialog.findViewById(R.id.llDummy);
        TextView tvTitle = (TextView) qrDialog.findViewById(com.collabtic.mahleforum.R.id.tvTitle);
        EditText edSearch = (EditText) qrDialog.findViewById(com.collabtic.mahleforum.R.id.edSearch);
        final LinearLayout linearLayoutCheckBox = (LinearLayout) qrDialog.findViewById(R.id.llCheckBoxList);
        Button btnApply = (Button) qrDialog.findViewById(com.collabtic.mahleforum.R.id.btnApply);
        Button btnCancel = (Button) qrDialog.findViewById(com.collabtic.mahleforum.R.id.btnCancel);

        // Gives focus to an empty layout so the search field does not start focused.
        llDummy.requestFocus();
        populateCheckBoxList(linearLayoutCheckBox, btnApply, Color.BLACK);
        edSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                updateCheckBoxListForNewAnnouncement(linearLayoutCheckBox, s, btnApply);
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        btnApply.setOnClickListener(v -> {
            populateGridForNewAnnouncement(selectedWorkstreamList);
            qrDialog.dismiss();
            MahleApplication.hideKeyboardFromDialog(context, rlWorkstream);
        });

        btnCancel.setOnClickListener(v -> {
            qrDialog.dismiss();
            MahleApplication.hideKeyboardFromDialog(context, rlWorkstream);
        });


        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        layoutParams.copyFrom(qrDialog.getWindow().getAttributes());
        int width = (int) (getResources().getDisplayMetrics().widthPixels * 0.9);
        layoutParams.width = width;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;

        qrDialog.getWindow().setAttributes(layoutParams);
        qrDialog.show();


    }

    /**
     * Rebuilds every checkbox from a snapshot of filteredList, so later filtering cannot change
     * the items a listener refers to. An item starts checked when the selection holds an equal
     * object or the same workstream id.
     */
    private void populateCheckBoxList(LinearLayout linearLayoutCheckBox, Button btnApply, int color) {
        List<String> alreadySelectedList = new ArrayList<>();
        for (int j = 0; j < selectedWorkstreamList.size(); j++) {
            alreadySelectedList.add(selectedWorkstreamList.get(j).getWorkstreamId());
        }

        List<WorkstreamDatum> mworkstreamList = new ArrayList<WorkstreamDatum>(filteredList);

        linearLayoutCheckBox.removeAllViews();

        for (int i = 0; i < mworkstreamList.size(); i++) {

            CheckBox checkBox = new CheckBox(context);
            checkBox.setText(mworkstreamList.get(i).getWorkstreamName());
            // View ids are the item's position in this snapshot, so they are only unique within
            // one build of the list.
            checkBox.setId(i);
            checkBox.setTextColor(color);

            checkBox.setButtonTintList(ColorStateList.valueOf(Color.rgb(187, 187, 187)));
            checkBox.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
            linearLayoutCheckBox.addView(checkBox);
            // setChecked runs before the listener is attached, so marking existing selections does
            // not add them to the list a second time.
            if (selectedWorkstreamList.contains(mworkstreamList.get(i))) {
                checkBox.setChecked(true);
            } else if (alreadySelectedList.contains(mworkstreamList.get(i).getWorkstreamId())) {
                checkBox.setChecked(true);
            }

            int position = i;
            // Keeps the selection in step with each tick, and disables and greys Apply when
            // nothing is selected. The Apply state changes only on a tick, not when the list is
            // first built.
            checkBox.setOnCheckedChangeListener((buttonView, isChecked) -> {

                if (isChecked) {
                    selectedWorkstreamList.add(mworkstreamList.get(position));
                } else {
                    selectedWorkstreamList.remove(mworkstreamList.get(position));
                }

                if (selectedWorkstreamList.size() == 0) {
                    btnApply.setEnabled(false);
                    btnApply.setBackgroundResource(R.drawable.light_grey_gradient);
                    btnApply.setTextColor(ContextCompat.getColor(context, R.color.black_color));
                } else {
                    btnApply.setEnabled(true);
                    btnApply.setBackgroundResource(R.drawable.blue_gradient);
                    btnApply.setTextColor(ContextCompat.getColor(context, R.color.white_color));
                }
            });
        }

    }

    /**
     * Case-insensitive substring match on either the name or the id. An empty query matches every
     * workstream; "sal", for example, matches a name like "Sales". The checkboxes are then rebuilt
     * from the result.
     */
    private void updateCheckBoxListForNewAnnouncement(LinearLayout linearLayoutCheckBox, CharSequence s, Button btnApply) {
        filteredList.clear();
        for (WorkstreamDatum workstream : workstreamList) {
            if ((workstream.getWorkstreamName().toLowerCase().contains(s.toString().toLowerCase())) || (workstream.getWorkstreamId().toLowerCase().contains(s.toString().toLowerCase()))) {
                filteredList.add(workstream);
            }
        }

        populateCheckBoxList(linearLayoutCheckBox, btnApply, Color.BLACK);
    }

    /**
     * Hides the host's bottom bar, which requires the host to be MainActivity. It also takes key
     * focus on the root view so the back key can be caught; any exception in that setup is
     * swallowed.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (context != null)
            ((MainActivity) context).bottombar.setVisibility(View.GONE);

        try {
            if (getView() == null) {

                return;
            }

            getView().setFocusableInTouchMode(true);
            getView().requestFocus();
            getView().setOnKeyListener(new View.OnKeyListener() {
                @Override
                public boolean onKey(View v, int keyCode, KeyEvent event) {
                    // Acts on key-up only, so one back press cancels once. Returning false leaves
                    // the key to the activity's normal back handling as well.
                    if (event.getAction() == KeyEvent.ACTION_UP) {
                        if (keyCode == KeyEvent.KEYCODE_BACK) {
                            cancelAnnouncements();
                            return false;
                        }
                    }
                    return false;
                }
            });
        } catch (Exception e) {
        }
    }

    /**
     * Leaves the screen without posting. It flags the cancel for the caller when opened as a new
     * announcement, pops this fragment, and finishes the whole activity if the static chart flag
     * was set.
     */
    private void cancelAnnouncements() {
        if (bNewAnnouncement) {
            Constants.bCancelNewAnnouncement = true;
        }
        ((MainActivity) context).getSupportFragmentManager().popBackStack();

        if (bNewAnnouncementChart) {
            bNewAnnouncementChart = false;
            getActivity().finish();
        }
    }

    /**
     * Takes the picker's list as the new attachment set and refreshes the badge; if the result has
     * no extras, the old list is kept.
     */
    @Override
    public void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == Attachment_Code) {
            if (data.getExtras() != null) {
                // The returned list replaces threadImages rather than being merged, so removals
                // made in the picker take effect.
                threadImages = (List<Addfiles>) data.getSerializableExtra("ThreadImages");
            }
            updateTextBadge();
        }
    }

    /**
     * Shows a full-screen tick with the message for two seconds. It then closes and pops the back
     * stack immediately, which removes this fragment.
     */
    public void successPopup(String txt) {
        try {
            //add popup modal to indicate success action performed
            final Dialog dia = new Dialog(context, R.style.Dialog);
            dia.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dia.setContentView(R.layout.item_thread_initialize_popup);
            dia.setCancelable(false);
            ImageView ivProgressBar = (ImageView) dia.findViewById(R.id.item_thread_initialize_iv);
            ImageView ivTick = (ImageView) dia.findViewById(R.id.item_thread_initialize_iv_tick);
            ivProgressBar.setVisibility(View.GONE);
            ivTick.setVisibility(View.VISIBLE);
            MyTextView_Roboto_Regular textViewTitle = (MyTextView_Roboto_Regular) dia.findViewById(R.id.textViewforThreadComplete);
            textViewTitle.setText(txt);
            WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
            layoutParams.copyFrom(dia.getWindow().getAttributes());

            layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
            layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT;
            dia.getWindow().setAttributes(layoutParams);
            dia.show();
            Handler handler = new Handler();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    dia.dismiss();
                    ((MainActivity) context).getSupportFragmentManager().popBackStackImmediate();
                }
            }, 2000);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * A report of exactly 99 is shown as 100% so the ring looks full at the end of a file. Values
     * below 1 are ignored, so the ring keeps its last value.
     */
    @Override
    public void onProgressUpdate(int percentage) {
        //set current progress to the progress view.

        if (percentage == 99) {
            roundedHorizontalProgressBar.setProgress(100);
            textViewUploadPercentage.setText("100%");
        } else if (percentage >= 1) {
            roundedHorizontalProgressBar.setProgress(percentage);
            textViewUploadPercentage.setText(percentage + "%");
        }
    }

    /**
     * Writes the chosen day into the label as MM-dd-yyyy. The picker's month is zero-based like
     * Calendar's, so it is passed to set unchanged; month index 2 and day 5 format as "03-05-"
     * followed by the year.
     */
    DatePickerDialog.OnDateSetListener datePickerListener = new DatePickerDialog.OnDateSetListener() {

        @Override
        public void onDateSet(DatePicker view, int year, int month, int day) {

            Calendar cal = Calendar.getInstance();
            cal.set(year, month, day);
            String selectedDate = new SimpleDateFormat("MM-dd-yyyy").format(cal.getTime());
            tvSetDate.setText(selectedDate);
        }
    };

    @Override
    public void onError() {

    }

    @Override
    public void onFinish() {

    }

    /**
     * Hides the cursor in both text fields when the keyboard closes; clicks and touches turn it
     * back on.
     */
    @Override
    public void onVisibilityChanged(boolean visible) {

        if (!visible) {
            try {
                edTitle.setCursorVisible(false);
                edDescription.setCursorVisible(false);
            } catch (Exception e) {
                Log.e(TAG, "onVisibilityChanged Exception " + e);
            }
        }
    }
}
