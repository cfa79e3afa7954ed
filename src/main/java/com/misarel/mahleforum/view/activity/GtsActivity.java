/*
 * Runs a guided procedure screen that shows one process at a time and posts every user action back
 * to the server. Each load replaces the `SectionedRecyclerViewAdapter` and fills it from the
 * server response: a `Process` header section, a `ProcessStep` section per step whose items are
 * that step's attachments, and a `UserInput` section per input field. Results, measured values,
 * input values, info checks and attachment changes each go to their own endpoint. Their responses
 * rewrite the shared flags (`isNextProcessEnabled`, `mNextProcessId`, `isActionRequired`) that
 * drive the navigation buttons and the enabled state of every header. Leaving goes through exit
 * dialogs to an exit-status call, then a chained one-file-at-a-time upload with video/audio job
 * polling, and finally `closeMethod`, which reports the active time and finishes.
 */
package com.misarel.mahleforum.view.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.Html;
import android.text.InputFilter;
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
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Optional;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.misarel.mahleforum.R;
import com.misarel.mahleforum.model.request.Addfiles;
import com.misarel.mahleforum.model.response.ThreadAttachment.AttachmentStatus;
import com.misarel.mahleforum.model.response.gts.ActionOption;
import com.misarel.mahleforum.model.response.gts.Attachment;
import com.misarel.mahleforum.model.response.gts.GTSUpdateUserInputCheckActionsResponse;
import com.misarel.mahleforum.model.response.gts.GTSUserInputAttachmentResponse;
import com.misarel.mahleforum.model.response.gts.GtsResponse;
import com.misarel.mahleforum.model.response.gts.GtsUpdateCheckActionsResponse;
import com.misarel.mahleforum.model.response.gts.Procedure;
import com.misarel.mahleforum.model.response.gts.ProcessStep;
import com.misarel.mahleforum.model.response.gts.UserInput;
import com.misarel.mahleforum.network.IAPIServiceInterface;
import com.misarel.mahleforum.objects.UniversalPreferences;
import com.misarel.mahleforum.presenter.GtsPresenter;
import com.misarel.mahleforum.presenter.ThreadDetailValuePresenter;
import com.misarel.mahleforum.presenter.listener.CommonListener;
import com.misarel.mahleforum.presenter.listener.GTSUpdateUserInputCheckActionsListener;
import com.misarel.mahleforum.presenter.listener.GTSUserInputAttachmentListener;
import com.misarel.mahleforum.presenter.listener.GtsProcedureListener;
import com.misarel.mahleforum.presenter.listener.GtsUpdateCheckActionsListener;
import com.misarel.mahleforum.presenter.listener.GtsUpdateExitStatusListener;
import com.misarel.mahleforum.presenter.listener.ThreadDetailValueListener;
import com.misarel.mahleforum.root.MahleApplication;
import com.misarel.mahleforum.utility.DeviceUtil;
import com.misarel.mahleforum.utility.OnKeyboardVisibilityListener;
import com.misarel.mahleforum.utility.ThemeChange;
import com.misarel.mahleforum.utility.Util;
import com.misarel.mahleforum.view.adapter.CreateMakeAdapter;
import com.misarel.mahleforum.view.adapter2.GtsActionAdapter;
import com.misarel.mahleforum.view.adapter2.GtsAttachmentAdapter;
import com.misarel.mahleforum.view.customfonts.EditText_Roboto_Regular;
import com.misarel.mahleforum.view.customfonts.MyTextView_Roboto_Bold;
import com.misarel.mahleforum.view.customfonts.MyTextView_Roboto_Medium;
import com.misarel.mahleforum.view.customfonts.MyTextView_Roboto_Regular;
import com.misarel.mahleforum.view.customview.CircleProgressBar;
import com.misarel.mahleforum.view.gallaryview.ProgressRequestBody;
import com.misarel.mahleforum.view.gallaryview.ThreadDetailsImageZoomFragment;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.textfield.TextInputLayout;
import com.google.gson.Gson;
import com.squareup.picasso.Picasso;

import io.github.luizgrp.sectionedrecyclerviewadapter.SectionParameters;
import io.github.luizgrp.sectionedrecyclerviewadapter.SectionedRecyclerViewAdapter;
import io.github.luizgrp.sectionedrecyclerviewadapter.StatelessSection;

import java.io.File;
import java.io.Serializable;
import java.net.URLConnection;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

import javax.inject.Inject;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Besides being the screen, the activity is the keyboard-visibility listener for its own layout,
 * the progress sink for every `ProgressRequestBody` it builds, and the click target of every
 * `GtsAttachmentAdapter` it creates. All three callbacks therefore act on the shared fields
 * declared below.
 */
public class GtsActivity extends AppCompatActivity implements OnKeyboardVisibilityListener, ProgressRequestBody.UploadCallbacks, GtsAttachmentAdapter.OnAttachClickListener {

    private static final String TAG = "Mahle";
    /**
     * Set to `this` in `onCreate`; every dialog, toast, network check and Glide request in the
     * class uses it, so it must be assigned before `loadCurrentProcess` runs.
     */
    private Context context;
    @BindView(R.id.gts_detail_iv_close)
    ImageView ivClose;
    @BindView(R.id.gts_detail_iv_next)
    ImageView ivNext;
    @BindView(R.id.gts_detail_iv_prev)
    ImageView ivPrev;
    @BindView(R.id.gts_detail_tv_finish)
    MyTextView_Roboto_Regular tvFinish;
    @BindView(R.id.gts_detail_rv)
    RecyclerView recyclerView;
    @BindView(R.id.gts_detail_rl_menu)
    RelativeLayout rlMenu;
    @BindView(R.id.gts_detail_tv_title)
    TextView tvTitle;
    @BindView(R.id.gts_detail_tv_frame_no)
    TextView tvFrameNo;

    /**
     * Replaced with a fresh empty adapter on every load and every navigation tap. Callbacks that
     * call `notifyDataSetChanged` act on whichever adapter is current when they return.
     */
    private SectionedRecyclerViewAdapter adapter;
    /**
     * Each presenter field is rebuilt with a new listener on every call that uses it, so only the
     * listener of the most recent request of that kind stays referenced here.
     */
    GtsPresenter gtsUpdateExitStatusPresenter;
    GtsPresenter gtsPresenterUpdateCheckActions1;
    GtsPresenter gtsPresenterUpdateCheckActions2;
    GtsPresenter gtsPresenterUpdateCheckActionInfo;
    GtsPresenter gtsUpdateUserInputCheckActionsPresenter;
    GtsPresenter gtsUserInputAttachmentPresenter;
    GtsPresenter gtsDeleteAttachmentPresenter;
    /**
     * Holds the first procedure of the last successful load; `updateViews` and
     * `updateActionResult` read its previous-process id and last-process flag. Until the first
     * load it is an empty object.
     */
    Procedure procedure = new Procedure();
    /**
     * Flattened list of every step of every process in the current load, rebuilt on each success.
     * `updateActionResult` only uses its size, requiring more than one step before a value entry
     * may auto-advance.
     */
    List<ProcessStep> allProcessStepList = new ArrayList<>();
    /**
     * User, domain and country ids are read once from preferences in `onCreate` and sent with
     * every request.
     */
    String mUserId = "";
    String mDomainId = "";
    String countryId = "";
    String mWorkstreamId = "";
    /**
     * Starts as the intent extra and is overwritten by each successful load. A non-empty value at
     * start makes the first request send `isFrameCutOffProcedure` 1.
     */
    String mGtsId = "";
    String mProcedureId = "";
    String mProcessId = "";
    /**
     * Empty unless the last navigation was forward (or a refresh reload), in which case it holds
     * the process id the user came from.
     */
    String mPreviousProcessId = "";
    /**
     * Holds the id of the process the user stepped back from, and is empty after a forward move.
     */
    String mNextProcessIdFromBack = "";
    /**
     * Set to the requested id before each request and then to the id the server returns, so every
     * later call posts against the process actually shown.
     */
    String mCurrentProcessId = "";
    /**
     * Defaults to "1" and is replaced by the intent extra. `backMethod` treats "2" as the mode
     * that asks for an exit reason before leaving.
     */
    String mActionMode = "1";
    String mFrameNo = "";
    String mOdometer = "";
    /**
     * The value 1 enables the next arrow and makes the finish button opaque and active; any other
     * value blocks both.
     */
    int isNextProcessEnabled = 0;
    /**
     * Zero means there is no next process, and `callNextProcess` then does nothing. It is set by
     * loads, check-action responses and option picks.
     */
    int mNextProcessId = 0;
    /**
     * Gates action controls for every instruction type except 1: when it is 0, those steps are
     * shown disabled and their item overlays are raised.
     */
    int isActionRequired = 0;
    int remainingActions = 0;
    /**
     * Sent with every load. It is set to 1 when a GTS id is known at start or when a cut-off first
     * process arrives, and no shown code sets it back to 0.
     */
    int isFrameCutOffProcedure = 0;
    /**
     * The value 1 holds only while the current process is a cut-off first process. In that state
     * the next arrow opens the exit dialog in cut-off mode instead of navigating.
     */
    int isFrameCutOffProcess = 0;
    /**
     * The values 13 and 20 switch the steps to a single option picker whose choice jumps to
     * another process, instead of result buttons.
     */
    int mShapeType = 0;
    /**
     * A non-zero value shows the menu, whose tap jumps back to this process. An option pick in
     * shape 13/20 sets it to the process the pick was made on.
     */
    int mParentProcessId = 0;
    int mParentNextProcessId = 0;
    /**
     * Sent with loads as `previousNextMode`: 0 before any navigation, 1 after a back or menu jump,
     * and 2 after a forward move.
     */
    int mPreviousNextMode = 0;
    /**
     * Request code for the attachment picker; `onActivityResult` matches only this value.
     */
    public static int Attachment_Code = 3;
    int mProcessContentId = 0;
    /**
     * Kept from the load response and sent as `isLastProcess` with every check-action request.
     */
    int mIsLastProcess = 0;
    /**
     * Filled by the application component in `onCreate`. Every request and the upload call go
     * through it, so no API call may run before injection.
     */
    @Inject
    IAPIServiceInterface iapiServiceInterface;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // `setContentView` must run before `ButterKnife.bind`, or the bound views would not exist
        // yet.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gts);

        ButterKnife.bind(this);
        this.context = this;

        ((MahleApplication) getApplication()).getComponent().inject(this);

        // Missing preferences fall back to empty strings, which are then sent as-is.
        mUserId = (String) UniversalPreferences.getInstance().get("_SharedUserId", "");
        mDomainId = (String) UniversalPreferences.getInstance().get("_SharedPref_domainId", "");
        countryId = (String) UniversalPreferences.getInstance().get("SharedPref_CountryId", "");

        // One two-column grid manager is created here and shared by every adapter `updateAdapter`
        // attaches.
        glm = new GridLayoutManager(context, 2);

        ThemeChange.changeStatusBarColor(context, R.color.blue_bg);

        // Clearing the flag lets the first successful load report the start once.
        // `calculateTime(1)` zeroes the accumulated time and starts the clock.
        gtsStartTimeApi = false;
        calculateTime(1);

        // Without extras, every id keeps its empty default and the mode stays "1".
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            mWorkstreamId = extras.getString("EXTRA_WORKSTREAM_ID");
            mGtsId = extras.getString("KEY_GTS_ID");
            mProcedureId = extras.getString("PROCEDURE_ID");
            mProcessId = extras.getString("PROCESS_ID");
            mActionMode = extras.getString("KEY_ACTION_MODE");
            mFrameNo = extras.getString("KEY_FRAME_NO");
            mOdometer = extras.getString("KEY_ODOMETER");
            bReviewResolutionGTS = extras.getBoolean("KEY_REVIEW_RESOLUTION_GTS");
            isThirdParty = extras.getBoolean("KEY_GTS_THIRD_PARTY");
        }

        Log.d(TAG, "onCreate mProcedureId " + mProcedureId + " mProcessId " + mProcessId + " mActionMode " + mActionMode + " mGtsId " + mGtsId
                + " bReviewResolutionGTS " + bReviewResolutionGTS + " mWorkstreamId " + mWorkstreamId);

        // A GTS id passed in marks the whole procedure as cut-off for the server from the first
        // request on.
        if (!DeviceUtil.isEmptyString(mGtsId))
            isFrameCutOffProcedure = 1;

        MahleApplication.hideKeyboard(context);
        // The first load requests the process id from the intent. Later loads use ids chosen by
        // navigation or returned by the server.
        loadCurrentProcess(mProcessId);
        // Registered last so it observes the fully inflated layout.
        setKeyboardVisibilityListener(this);
    }

    @OnClick({R.id.gts_detail_iv_close, R.id.gts_detail_iv_next, R.id.gts_detail_iv_prev})
    @Optional
    public void onClickImageView(ImageView imageView) {
        // Close behaves like the system back key. Next either asks for an exit reason (cut-off
        // first process, with a continue option when a next id exists) or loads the next process.
        switch (imageView.getId()) {
            case R.id.gts_detail_iv_close:
                backMethod(false);
                break;

            case R.id.gts_detail_iv_next:
                if (isFrameCutOffProcess == 1) {
                    exitMethod(true, false, true, mNextProcessId != 0);
                } else
                    callNextProcess();
                break;

            case R.id.gts_detail_iv_prev:
                if (procedure.getPrevProcessId() != 0) {
                    // For shape types 13 and 20, the parent id is cleared before going back, so
                    // the request sends parent 0 and the menu is hidden after the load.
                    if (mShapeType == 13 || mShapeType == 20)
                        mParentProcessId = 0;
                    // The back arrow is only visible when this id is non-zero, and the check
                    // repeats that rule for taps.
                    callPreviousNextProcess(procedure.getPrevProcessId());
                }
                break;
        }
    }

    @OnClick({R.id.gts_detail_rl_menu})
    @Optional
    public void onClickRelativeLayout(RelativeLayout relativeLayout) {
        switch (relativeLayout.getId()) {
            case R.id.gts_detail_rl_menu:
                // In review mode the menu does nothing. Otherwise the parent id becomes the target
                // and is cleared before the request, so the server receives `parentProcessId` 0
                // together with the parent as `processId`.
                if (!bReviewResolutionGTS && mParentProcessId != 0) {
                    mNextProcessId = mParentProcessId;
                    mParentProcessId = 0;
                    callPreviousNextProcess(mNextProcessId);
                }
                break;
        }
    }

    private void callPreviousNextProcess(int nextProcessId) {
        // Attaching an empty adapter clears the list at once, so stale steps cannot be tapped
        // while the request is pending.
        adapter = new SectionedRecyclerViewAdapter();
        updateAdapter();

        // Example: going back from process 12 to 9 sends processId "9", previousProcessId "",
        // nextProcessIdFromBack "12" and previousNextMode 1.
        mPreviousProcessId = "";
        mNextProcessIdFromBack = mCurrentProcessId;

        mPreviousNextMode = 1;
        loadCurrentProcess("" + nextProcessId);
    }

    private void callNextProcess() {
        // A zero next id ignores the tap without clearing the list.
        if (mNextProcessId != 0) {
            adapter = new SectionedRecyclerViewAdapter();
            updateAdapter();

            // Example: moving on from 12 to 15 sends processId "15", previousProcessId "12",
            // nextProcessIdFromBack "" and previousNextMode 2.
            mPreviousProcessId = mCurrentProcessId;
            mNextProcessIdFromBack = "";

            mPreviousNextMode = 2;
            loadCurrentProcess("" + mNextProcessId);
        }
    }

    @OnClick({R.id.gts_detail_tv_finish})
    @Optional
    public void onClickTextView(TextView textView) {
        switch (textView.getId()) {
            case R.id.gts_detail_tv_finish:
                // The finish button is always tappable; this check is what blocks it until the
                // server enables the next step.
                if (isNextProcessEnabled == 1) {
                    backMethod(true);
                }
                break;
        }
    }

    @Override
    public void onBackPressed() {
        backMethod(false);
    }

    private void addLinkProgress(String fileUrl) {
    }

    private void showMenuToolTip() {
    }

    @Override
    public void onError() {

    }

    @Override
    public void onFinish() {

    }

    private void loadCurrentProcess(String processId) {
        // Every load, whether initial, back, forward, menu or refresh, passes through here with
        // the target id as a string.
        getGtsProcedure(processId);
    }

    private void getGtsProceduresTemp() {
    }

    private void getGtsProcedure(String processId) {
        // Assigned first because the request map below reads `mCurrentProcessId`. The new adapter
        // is only attached by `updateAdapter` after a successful response.
        mCurrentProcessId = processId;
        adapter = new SectionedRecyclerViewAdapter();

        GtsPresenter gtsPresenter = new GtsPresenter(iapiServiceInterface, new GtsProcedureListener() {
            @Override
            public void success(GtsResponse gtsResponse) {
                // Restarting both counters keeps the section tags of each load numbered from 1.
                randomNum = 1;
                randomNumUI = 1;
                // Progress closes before the status is read, so it also closes on a "Failure"
                // status or an unrecognised one.
                MahleApplication.closeProgress();
                if (gtsResponse != null) {

                    String status = gtsResponse.getStatus();
                    // Only "Success" (any case) rebuilds the list. "Failure" shows the server
                    // message and then closes the activity after two seconds. Any other status
                    // leaves the screen as it was.
                    if (status.equalsIgnoreCase("Success")) {
                        List<Procedure> procedureList = gtsResponse.getProcedure();
                        // An empty procedure list still reaches `updateViews` and `updateAdapter`
                        // below, so the screen then shows an empty list with the previous
                        // navigation state.
                        if (procedureList.size() > 0) {
                            GtsActivity.this.procedure = procedureList.get(0);

                            tvTitle.setText(procedure.getName());
                            // `init` toggles the frame-number label from the current `mFrameNo`.
                            init();

                            isNextProcessEnabled = procedureList.get(0).getIsNextProcessEnabled();
                            mNextProcessId = procedureList.get(0).getNextProcessId();
                            remainingActions = procedureList.get(0).getRemainingActions();
                            // The GTS and process ids from the server replace the requested ones,
                            // so later calls use the server's ids even if a different id was asked
                            // for.
                            mGtsId = "" + procedureList.get(0).getGtsId();
                            mProcessId = "" + procedureList.get(0).getCurrentProcessId();
                            mCurrentProcessId = "" + mProcessId;
                            mProcessContentId = procedureList.get(0).getProcessContentId();
                            mFrameNo = procedureList.get(0).getFrameNo();
                            mOdometer = procedureList.get(0).getOdometerNo();
                            isActionRequired = procedureList.get(0).getIsActionRequired();
                            mShapeType = procedureList.get(0).getShapeType();
                            mParentProcessId = procedureList.get(0).getParentProcessId();
                            mParentNextProcessId = procedureList.get(0).getParentNextProcessId();

                            // The start of the session is reported once per activity instance.
                            // `closeMethod` sends the same call with 2 in place of 1 and the
                            // active seconds.
                            if (!gtsStartTimeApi) {
                                MahleApplication.onlineStatusUpdate(iapiServiceInterface, mUserId, mDomainId, 6,
                                        1, 0, 0, 0, 0L, countryId, mGtsId, mProcedureId, mProcessId);
                                gtsStartTimeApi = true;
                            }

                            // These fields are read inside a try block. If one getter throws, the
                            // ones after it keep their defaults. Only `mIsLastProcess` outlives
                            // this method; the rest serve the log line.
                            int mIsConditionBase = 0;
                            int mTotalProcess = 0;
                            int mPrevProcessId = 0;
                            int mIsFrameNoCutOff = 0;
                            int mIsFirstProcess = 0;
                            String mParentprocess = "";
                            try {
                                mIsConditionBase = procedureList.get(0).getIsConditionBase();
                                mTotalProcess = procedureList.get(0).getTotalProcess();
                                mPrevProcessId = procedureList.get(0).getPrevProcessId();
                                mIsFrameNoCutOff = procedureList.get(0).getIsFrameNoCutOff();
                                mIsFirstProcess = procedureList.get(0).getIsFirstProcess();
                                mIsLastProcess = procedureList.get(0).getIsLastProcess();
                                mParentprocess = procedureList.get(0).getParentprocess();

                            } catch (Exception e) {
                            }

                            Log.d(TAG, "getGtsProcedure mGtsId " + mGtsId + " isNextProcessEnabled " + isNextProcessEnabled + " mNextProcessId " + mNextProcessId +
                                    " isActionRequired " + isActionRequired + " mProcessId " + mProcessId + " mShapeType " + mShapeType + " mParentProcessId " + mParentProcessId
                                    + " mParentNextProcessId " + mParentNextProcessId + " remainingActions " + remainingActions + " mProcessContentId " + mProcessContentId
                                    + " mIsConditionBase " + mIsConditionBase + " mTotalProcess " + mTotalProcess + " mPrevProcessId " + mPrevProcessId
                                    + " mIsFrameNoCutOff " + mIsFrameNoCutOff + " mIsFirstProcess " + mIsFirstProcess + " mIsLastProcess " + mIsLastProcess
                                    + " mParentprocess " + mParentprocess);

                            List<com.misarel.mahleforum.model.response.gts.Process> processList = procedureList.get(0).getProcess();
                            List<ProcessStep> processStepList;
                            List<UserInput> userInputList;
                            List<Attachment> attachmentList = new ArrayList<>();

                            allProcessStepList = new ArrayList<>();

                            // Section order for a process with two steps, the first having two
                            // inputs: Process, ProcessStep1, UserInput1, UserInput2, ProcessStep2.
                            // The numeric suffixes make tags unique, while binding only tests the
                            // prefixes.
                            for (int i = 0; i < processList.size(); i++) {
                                adapter.addSection(new ProcedureSection("Process", processList.get(i), new ProcessStep(),
                                        new UserInput(), attachmentList, false, 0));

                                // The step's attachments become the items of its `ProcessStep`
                                // section, so they render under its header.
                                processStepList = processList.get(i).getProcessSteps();

                                // Every step of every process is collected for the auto-advance
                                // check in `updateActionResult`.
                                allProcessStepList.addAll(processStepList);

                                attachmentList = new ArrayList<>();
                                for (int j = 0; j < processStepList.size(); j++) {
                                    attachmentList = processStepList.get(j).getAttachments();
                                    //Adding ProcessStep Step Title and Description
                                    adapter.addSection(new ProcedureSection("ProcessStep" + randomNum, new com.misarel.mahleforum.model.response.gts.Process(),
                                            processStepList.get(j), new UserInput(), attachmentList, false, 0));
                                    randomNum = randomNum + 1;

                                    userInputList = processStepList.get(j).getUserInputs();
                                    if (userInputList.size() > 0) {
                                        //Adding User editable fields
                                        for (int k = 0; k < userInputList.size(); k++) {
                                            // User-input sections get an empty attachment list, so
                                            // they consist of a header only. The input index `k`
                                            // lets the last input of a step show the step's action
                                            // buttons.
                                            adapter.addSection(new ProcedureSection("UserInput" + randomNumUI, new com.misarel.mahleforum.model.response.gts.Process(),
                                                    processStepList.get(j), userInputList.get(k), new ArrayList<>(), false, k));
                                            randomNumUI = randomNumUI + 1;
                                        }
                                    }
                                }
                            }

                            Log.d(TAG, "getGtsProcedure getIsFrameNoCutOff " + procedureList.get(0).getIsFrameNoCutOff()
                                    + " getIsFirstProcess " + procedureList.get(0).getIsFirstProcess());

                            // A cut-off process is signalled only when the process is both flagged
                            // cut-off and the first process. Otherwise the process flag is
                            // cleared, so the next arrow navigates normally.
                            if (procedureList.get(0).getIsFrameNoCutOff() == 1 && procedureList.get(0).getIsFirstProcess() == 1) {
                                isFrameCutOffProcedure = 1;
                                isFrameCutOffProcess = 1;
                                Log.e(TAG, "getGtsProcedure frameCutOffPopup found");
                                frameCutOffPopup(procedureList.get(0).getCutOffTitle(), procedureList.get(0).getCutOffDesc());
                            } else {
                                Log.e(TAG, "getGtsProcedure frameCutOffPopup not found");
                                isFrameCutOffProcess = 0;
                            }
                        }

                        // `updateViews` runs before the new adapter is attached so the buttons
                        // match the data the list is about to show.
                        updateViews();
                        updateAdapter();
                    } else if (status.equalsIgnoreCase("Failure")) {
                        gtsFailedPopup(gtsResponse.getResult());
                    }
                }
            }

            @Override
            public void failure(Throwable t) {
                Log.d(TAG, "getGtsProcedure failure ");
                MahleApplication.closeProgress();
                t.printStackTrace();
            }
        });

        // Without a connection no request is sent and no message is shown. The new adapter built
        // above stays unattached.
        if (MahleApplication.isNetworkConnected(context)) {
            MahleApplication.showProgress(context);
            Map<String, String> map = new HashMap<>();
            map.put("apiKey", "YOUR_API_KEY");
            map.put("workstreamId", mWorkstreamId);
            map.put("procedureId", mProcedureId);
            map.put("processId", mCurrentProcessId);
            map.put("userId", mUserId);
            map.put("domainId", mDomainId);
            map.put("actionMode", mActionMode);
            map.put("gtsId", mGtsId);
            map.put("frameNo", mFrameNo);
            map.put("odometerNo", mOdometer);
            map.put("isFrameCutOffProcedure", "" + isFrameCutOffProcedure);
            // The parent and previous fields carry the navigation context set by the click
            // handlers, so the server can choose the process to return.
            map.put("parentProcessId", "" + mParentProcessId);
            map.put("parentNextProcessId", "" + mParentNextProcessId);
            map.put("previousProcessId", mPreviousProcessId);
            map.put("previousNextMode", "" + mPreviousNextMode);
            map.put("reviewResolutionStatus", bReviewResolutionGTS ? "1" : "0");
            map.put("processContentId", "" + mProcessContentId);
            map.put("nextProcessIdFromBack", mNextProcessIdFromBack);
            map.put("countryId", countryId);
            Log.d(TAG, "getGtsProcedure params " + map);
            gtsPresenter.getGtsProcedures(map);
        }
    }

    /**
     * Shared by every adapter; `updateAdapter` resets its span lookup each time.
     */
    GridLayoutManager glm;

    private void updateViews() {
        // INVISIBLE rather than GONE keeps the arrow's space, so the title row does not shift
        // between processes.
        if (procedure.getPrevProcessId() != 0)
            ivPrev.setVisibility(View.VISIBLE);
        else
            ivPrev.setVisibility(View.INVISIBLE);

        if (isNextProcessEnabled == 1)
            ivNext.setEnabled(true);
        else
            ivNext.setEnabled(false);

        // On the last process the next arrow is swapped for the finish button. Its alpha of 255 or
        // 128 shows whether `onClickTextView` will accept a tap.
        if (procedure.getIsLastProcess() == 0) {
            tvFinish.setVisibility(View.GONE);
            ivNext.setVisibility(View.VISIBLE);
        } else {
            if (isNextProcessEnabled == 1)
                tvFinish.getBackground().setAlpha(255);
            else
                tvFinish.getBackground().setAlpha(128);
            tvFinish.setVisibility(View.VISIBLE);
            ivNext.setVisibility(View.GONE);
        }

        // The menu shows only when the server named a parent process to return to.
        if (mParentProcessId == 0)
            rlMenu.setVisibility(View.INVISIBLE);
        else
            rlMenu.setVisibility(View.VISIBLE);
    }

    private void updateAdapter() {
        // Each position spans both of the two columns, so the grid lays out as a single-column
        // list for headers and attachment items alike.
        glm.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                adapter.getSectionItemViewType(position);
                // every row spans the full width
                return 2;
            }
        });

        // Re-setting the layout manager and the adapter binds whichever adapter the `adapter`
        // field holds at this moment.
        recyclerView.setLayoutManager(glm);
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Mode 2 restarts the clock only if a pause stopped it. Right after `onCreate`, the clock
        // is already running, so it is not reset.
        calculateTime(2);
    }

    @Override
    protected void onPause() {
        Log.d(TAG, "onPause");
        super.onPause();
        // Mode 3 adds the time since the last start to the total and saves it with the current
        // ids.
        calculateTime(3);
    }

    private boolean checkBreakOrExit() {
        return false;
    }

    /**
     * Times are in milliseconds. `activeTimeMs` accumulates across pause/resume pairs, and
     * `activeTimeSec` is its whole-second value.
     */
    long startTime = 0, endTime = 0, activeTime = 0, activeTimeMs = 0, activeTimeSec = 0;
    boolean gtsStartTimeApi = false;

    /**
     * Modes: 1 starts a fresh session, 2 resumes, 3 pauses, 4 closes. Example: start at 0 ms,
     * pause at 30000 (total 30000), resume at 50000, close at 65000 adds 15000 for a total of
     * 45000 ms, or 45 s.
     */
    private void calculateTime(int mode) {
        try {
            if (mode == 1) {
                activeTimeMs = 0;
                startTime = System.currentTimeMillis();
            } else if (mode == 2) { // resume
                if (startTime == 0) {
                    Log.e(TAG, "calculateTime resume....... startTime== 0 " + startTime);
                    startTime = System.currentTimeMillis();
                }
                Log.d(TAG, "calculateTime resume..... startTime " + startTime);
            } else if (mode == 3 || mode == 4) { // pause & close
                // A zero startTime means the clock is already stopped, so a pause straight after a
                // close adds nothing twice and leaves the time the close cleared unsaved.
                if (startTime > 0) {
                    endTime = System.currentTimeMillis();
                    activeTime = endTime - startTime;
                    activeTimeMs = activeTimeMs + activeTime;

                    Log.d(TAG, "calculateTime stop..... endTime " + endTime + " startTime " + startTime + " activeTime " + activeTime + " activeTimeMs... " + activeTimeMs);
                }

                // Integer division drops the remainder, so 45999 ms becomes 45 s.
                activeTimeSec = activeTimeMs / 1000;   // convert MS to Sec
                // The running total is stored with the GTS, procedure and process ids each time
                // the clock stops.
                if (startTime > 0) DeviceUtil.saveGtsActiveTime(activeTimeSec, mGtsId, mProcedureId, mProcessId);
                // Zeroing the start marks the clock as stopped for the next resume.
                startTime = 0;
                activeTime = 0;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void backMethod(boolean bClose) {
        // In action mode "2", outside review, leaving always goes through the exit dialog, with
        // `bClose` telling it whether the user finished. Otherwise finishing posts exit status "5"
        // with no summary, and plain back closes without a server call.
        if (mActionMode.equalsIgnoreCase("2") && !bReviewResolutionGTS) {
            exitMethod(true, bClose, false, false);
        } else {
            if (bClose)
                gtsUpdateExitStatusApi("5", "", 0);
            else
                closeMethod();
        }
    }

    private void closeMethod() {
        // The clock must stop before `activeTimeSec` is read by the report below.
        calculateTime(4);
        Log.d(TAG, "closeMethod activeTimeMs " + activeTimeMs + " activeTimeSec " + activeTimeSec);

        MahleApplication.onlineStatusUpdate(iapiServiceInterface, mUserId, mDomainId, 6, 2, 0, 0, 0, activeTimeSec, countryId,
                mGtsId, mProcedureId, mProcessId);

        // `threadMediaAll` holds the files of the last upload chain; their local cached copies are
        // deleted before leaving.
        try {
            if (threadMediaAll.size() > 0) {
                DeviceUtil.deleteUploadedCache(threadMediaAll);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The saved time is reset with empty ids so no session time lingers after a normal close.
        DeviceUtil.saveGtsActiveTime(0L, "", "", "");
        // `finish` only schedules the end of the activity, so the external app can still be
        // started right after it.
        finish();

        if (isThirdParty)
            callRideScanApp();
    }

    private void callRideScanApp() {
        try {
            // Launches a fixed activity of another app with `ACTION_MAIN`. If that package is not
            // installed, the case is only logged.
            String RIDE_SCAN_PACKAGE_NAME = "com.ridescantp.mahle.ridescantp";

            if (isPackageInstalled(RIDE_SCAN_PACKAGE_NAME, context.getPackageManager())) {
                Intent intent = new Intent(Intent.ACTION_MAIN);
                intent.setClassName(RIDE_SCAN_PACKAGE_NAME, "com.ridescantp.mahle.ridescantp.view.activity.ReadDtcActivity");
                startActivity(intent);
            } else
                Log.e(TAG, "callRideScanApp app not found ");
        } catch (Exception e) {
            e.printStackTrace();
            Log.e(TAG, "callRideScanApp Exception " + e);
        }
    }

    private boolean isPackageInstalled(String packagename, PackageManager packageManager) {
        boolean bFound = false;
        try {
            // `getPackageInfo` throws `NameNotFoundException` for a package that is not installed,
            // so reaching the next line means it exists.
            packageManager.getPackageInfo(packagename, 0);
            bFound = true;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        return bFound;
    }

    Dialog dialogExit;

    /**
     * Callers: `backMethod` passes (true, bClose, false, false); the next arrow on a cut-off
     * process passes (true, false, true, next id present). The options send status "1", "3", "4"
     * or "2", or continue to the next process in cut-off mode.
     */
    public void exitMethod(boolean bBackExit, boolean bClose, boolean bFrameCutOffProcedure, boolean bNextProcessEnabled) {
        try {
            dialogExit = new Dialog(context, R.style.Dialog);
            dialogExit.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialogExit.setContentView(R.layout.dialog_gts_exit);
            dialogExit.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            // Back cancels the dialog, but outside touches do not, so an option must be picked or
            // the dialog dismissed explicitly.
            dialogExit.setCancelable(true);
            dialogExit.setCanceledOnTouchOutside(false);

            MyTextView_Roboto_Bold tvAlertTitle = dialogExit.findViewById(R.id.dialog_gts_exit_tv_alert_title);
            RelativeLayout rlAlert1 = dialogExit.findViewById(R.id.dialog_gts_exit_rl_alert1);
            RelativeLayout rlAlert2 = dialogExit.findViewById(R.id.dialog_gts_exit_rl_alert2);
            RelativeLayout rlAlert3 = dialogExit.findViewById(R.id.dialog_gts_exit_rl_alert3);
            RelativeLayout rlAlert4 = dialogExit.findViewById(R.id.dialog_gts_exit_rl_alert4);
            MyTextView_Roboto_Regular tvReviewResolution = dialogExit.findViewById(R.id.dialog_gts_exit_tv_review);
            MyTextView_Roboto_Regular tvAlert4 = dialogExit.findViewById(R.id.dialog_gts_exit_tv_alert4);

            // When the user finished the procedure, the title congratulates and the third option
            // is hidden.
            if (bBackExit && bClose) {
                tvAlertTitle.setText("Great job, you completed the GTS:");
                rlAlert3.setVisibility(View.GONE);
            }

            // In cut-off mode the title and third option are hidden. With a next process
            // available, the fourth option is relabelled to continue instead of asking for
            // feedback.
            if (bFrameCutOffProcedure) {
                if (bNextProcessEnabled)
                    tvAlert4.setText("Problem not resolved \ncontinue to GTS");
                tvAlertTitle.setVisibility(View.GONE);
                rlAlert3.setVisibility(View.GONE);
            }

            tvReviewResolution.setOnClickListener(v -> {
                dialogExit.dismiss();
            });

            // This option and the third one ask for a summary first; the second posts status "3"
            // at once with no text and no files.
            rlAlert1.setOnClickListener(v -> {
                dialogExit.dismiss();
                dialogResolution("1");
            });

            rlAlert2.setOnClickListener(v -> {
                dialogExit.dismiss();
                gtsUpdateExitStatusApi("3", "", 0);
            });

            rlAlert3.setOnClickListener(v -> {
                dialogExit.dismiss();
                dialogResolution("4");
            });

            // In cut-off mode with a next process, this option resumes navigation; otherwise it
            // asks for feedback under status "2".
            rlAlert4.setOnClickListener(v -> {
                dialogExit.dismiss();
                if (bNextProcessEnabled)
                    callNextProcess();
                else
                    dialogResolution("2");
            });

            WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
            layoutParams.copyFrom(dialogExit.getWindow().getAttributes());
            // Example: a 1080 x 2340 px screen gives a 972 x 1404 px dialog, 90% of the width and
            // 60% of the height.
            int width = (int) (context.getResources().getDisplayMetrics().widthPixels * 0.90);
            int height = (int) (context.getResources().getDisplayMetrics().heightPixels * 0.60);

            layoutParams.width = width;
            layoutParams.height = height;
            dialogExit.getWindow().setAttributes(layoutParams);

            dialogExit.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The badge view and the two editors are kept as fields so `updateTextBadge` and
     * `onVisibilityChanged` can reach them after the dialogs open.
     */
    Dialog dialogResolution;
    TextView tvAttachBadge;

    EditText etSummary;
    EditText_Roboto_Regular etVoltage;

    public void dialogResolution(String exitStatus) {
        try {
            // `exitStatus` picks the prompt and is posted unchanged with the summary. Statuses "1"
            // to "4" have prompts; any other value keeps the layout's text.
            dialogResolution = new Dialog(context, R.style.Dialog);
            dialogResolution.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialogResolution.setContentView(R.layout.dialog_gts_resolution);
            dialogResolution.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialogResolution.setCancelable(true);
            dialogResolution.setCanceledOnTouchOutside(false);

            RelativeLayout rlResolution = dialogResolution.findViewById(R.id.dialog_gts_resolution_rl_main);
            TextView tvResolutionAlert = dialogResolution.findViewById(R.id.dialog_gts_resolution_tv_alert);
            etSummary = dialogResolution.findViewById(R.id.dialog_gts_resolution_et_summary);
            TextView tvUpload = dialogResolution.findViewById(R.id.dialog_gts_resolution_tv_upload);
            tvAttachBadge = dialogResolution.findViewById(R.id.dialog_gts_resolution_tv_badge);
            TextView tvCancel = dialogResolution.findViewById(R.id.dialog_gts_resolution_tv_cancel);
            TextView tvSave = dialogResolution.findViewById(R.id.dialog_gts_resolution_tv_save);

            if (exitStatus.equalsIgnoreCase("1"))
                tvResolutionAlert.setText("Please tell us about your findings and the resolution");
            else if (exitStatus.equalsIgnoreCase("2"))
                tvResolutionAlert.setText("Any suggestions to make it better? ");
            else if (exitStatus.equalsIgnoreCase("3"))
                tvResolutionAlert.setText("Any feedback for us? ");
            else if (exitStatus.equalsIgnoreCase("4"))
                tvResolutionAlert.setText("Need to capture any notes for when you return?");

            // The cursor reappears on tap, touch or editor action and is hidden again by
            // `onVisibilityChanged` when the keyboard closes.
            etSummary.setOnClickListener(v -> {
                etSummary.setCursorVisible(true);
            });

            etSummary.setOnEditorActionListener(new TextView.OnEditorActionListener() {
                @Override
                public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                    etSummary.setCursorVisible(true);
                    // Only a hardware or IME Enter key event hides the keyboard. Returning false
                    // lets the editor's default action run as well.
                    if (event != null && (event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                        InputMethodManager in = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                        in.hideSoftInputFromWindow(etSummary.getApplicationWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                    }
                    return false;
                }
            });

            etSummary.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    etSummary.setCursorVisible(true);
                    return false;
                }
            });

            tvCancel.setOnClickListener(v -> {
                MahleApplication.hideKeyboardFromDialog(context, rlResolution);
                dialogResolution.dismiss();
            });

            // The dialog is dismissed before its text is read; the views stay readable after
            // dismissal. The number of picked files is sent as the upload count.
            tvSave.setOnClickListener(v -> {
                MahleApplication.hideKeyboardFromDialog(context, rlResolution);
                dialogResolution.dismiss();
                String summary = etSummary.getText().toString().trim();
                // The chosen exit status is also stored in a static field of the application
                // class, where other screens can read it.
                MahleApplication.getGtsExitStatus = exitStatus;
                gtsUpdateExitStatusApi(exitStatus, summary, threadImages.size());
            });

            tvUpload.setOnClickListener(v -> {
                MahleApplication.hideKeyboardFromDialog(context, rlResolution);
                // Resolution mode keeps `threadImages`, so the picker reopens with the earlier
                // picks and its result only updates the badge.
                callAttachmentScreen(false, "", "");
            });

            // Asks for the keyboard to be shown with the dialog so the summary can be typed at
            // once.
            dialogResolution.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
            dialogResolution.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * `threadImages` is the picker's current selection. `threadMediaAll` is the upload queue
     * copied from it when an upload starts, and its files are deleted from cache on close.
     */
    List<Addfiles> threadImages = new ArrayList<>();
    List<Addfiles> threadMediaAll = new ArrayList<>();
    Addfiles addfiles;
    String filePath;
    /**
     * `uploadIndex` is the 0-based queue position; `uploadedcount` is the 1-based number shown as
     * "n/total" and sent to the server. Each chain ends or fails with both reset to 0 and 1.
     */
    int uploadIndex = 0, uploadedcount = 1;
    /**
     * Tells `FileUpload` whether the progress dialog already exists for this chain, so later files
     * only update its title.
     */
    boolean isdialogCreated = false;
    Dialog dialogUpload;
    CircleProgressBar roundedHorizontalProgressBar;
    MyTextView_Roboto_Regular textViewTitle, textViewTotalItemUploadCount, textViewUploadPercentage, textView_UpdateProgress;
    LinearLayout layoutUploadCompleteOverlap;
    /**
     * Review mode blocks the menu, every action popup and the info checkbox, and is sent to the
     * server on each load.
     */
    boolean bReviewResolutionGTS = false;
    /**
     * When true, `closeMethod` launches the external app after finishing.
     */
    boolean isThirdParty = false;

    private void callAttachmentScreen(boolean bAttachment, String processStepContentId, String userInputID) {
        // The target is stored in fields because the upload and the later attachment refresh run
        // long after this call returns and read these values there.
        bUiAttachment = bAttachment;
        mUiProcessStepContentId = processStepContentId;
        mUserInputId = userInputID;

        // User-input mode starts the picker empty and clears the old queue, so only the new picks
        // are uploaded for that input.
        if (bAttachment) {
            threadImages.clear();
            threadMediaAll.clear();
        }

        Intent intent = new Intent(context, AttachmentActivity.class);
        // `threadImages` is passed as the picker's preselection. `ArrayList` is Serializable,
        // which the cast relies on.
        intent.putExtra("ThreadImages", (Serializable) threadImages);
        intent.putExtra("KEY_COMPRESS", false);
        intent.putExtra("KEY_CHAT", false);
        intent.putExtra("KEY_AUDIO_DESCRIPTION", false);
        // The result arrives in `onActivityResult` under `Attachment_Code`.
        startActivityForResult(intent, Attachment_Code);
    }

    /**
     * Filled only by video/audio jobs that end in "Error": the file names for the error dialog and
     * the media ids for `deleteMediaInfo`.
     */
    List<String> uploadErrorList = new ArrayList<>();
    List<String> errorMediaIdList = new ArrayList<>();

    /**
     * Post id of the current upload chain, kept for the delete call after failed jobs.
     */
    String mDataIdUpload = "";

    private void gtsUpdateExitStatusApi(String exitStatus, String summary, int uploadCount) {
        // Error lists are reset per exit, and the queue is rebuilt from the current picks before
        // any network check.
        uploadErrorList = new ArrayList<>();
        errorMediaIdList = new ArrayList<>();
        threadMediaAll = new ArrayList<>();
        if (threadImages.size() > 0)
            threadMediaAll.addAll(threadImages);

        gtsUpdateExitStatusPresenter = new GtsPresenter(iapiServiceInterface, new GtsUpdateExitStatusListener() {
            @Override
            public void success(Response<ResponseBody> response) {
                MahleApplication.closeProgress();

                try {

                    // Only an HTTP success with status "Success" proceeds, either by uploading the
                    // queue under the returned post id or by closing. Any other outcome only
                    // closes progress, and the activity stays open.
                    if (response.isSuccessful()) {
                        JSONObject jObjError = new JSONObject(response.body().string());
                        String status = jObjError.getString("status");

                        if (status.equalsIgnoreCase("Success")) {
                            String mPostId = jObjError.getString("postId");

                            Log.d(TAG, "gtsUpdateExitStatusApi mPostId " + mPostId + " threadMediaAll " + threadMediaAll.size());
                            // With no picks the activity closes at once; otherwise `closeMethod`
                            // waits for the end of the upload chain.
                            if (threadMediaAll.size() != 0)
                                FileUpload(mPostId);
                            else
                                closeMethod();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void failure(Throwable t) {
                // A transport failure leaves the exit unrecorded and the activity open, so the
                // user can try again.
                Log.d(TAG, "gtsUpdateExitStatusApi onFailure getMessage " + t.getMessage() + "\n getCause " + t.getCause());
                MahleApplication.closeProgress();
                t.printStackTrace();
            }
        });

        if (MahleApplication.isNetworkConnected(context)) {
            MahleApplication.showProgress(context);
            Map<String, String> map = new HashMap<>();
            map.put("apiKey", "YOUR_API_KEY");
            map.put("workstreamId", mWorkstreamId);
            map.put("procedureId", mProcedureId);
            map.put("processId", mCurrentProcessId);
            map.put("userId", mUserId);
            map.put("domainId", mDomainId);
            map.put("exitStatus", exitStatus);
            map.put("description", summary);
            map.put("uploadCount", "" + uploadCount);
            map.put("gtsId", mGtsId);
            map.put("countryId", countryId);
            Log.d(TAG, "gtsUpdateExitStatusApi params " + map);
            gtsUpdateExitStatusPresenter.gtsUpdateExitStatus(map);
        }
    }

    public void FileUpload(String mPostId) {
        // Kept for `deleteMediaInfo`, which runs after the chain ends.
        mDataIdUpload = mPostId;

        // Without a connection the chain stops here: the upload dialog closes and the index and
        // counters are reset, as after a failed upload request.
        if (!MahleApplication.isNetworkConnected(context)) {
            if (dialogUpload != null) {
                dialogUpload.dismiss();
            }
            isdialogCreated = false;
            uploadIndex = 0;
            uploadedcount = 1;
            Toast.makeText(context, "Please check your internet connection!", Toast.LENGTH_SHORT).show();
            return;
        }
        try {
            // One file per call. `uploadOrLoadNextPost` calls this again after each success with
            // `uploadIndex` advanced, so the files go up strictly one after another.
            if (uploadIndex < threadMediaAll.size()) {

                addfiles = threadMediaAll.get(uploadIndex);

                // The first file of a chain creates the progress dialog; later files only retitle
                // it with their caption or file name.
                if (!isdialogCreated) {
                    uploadDialog(addfiles);
                } else {
                    // The name is the text after the last '/', e.g. "/storage/a/b.jpg" gives
                    // "b.jpg".
                    String fileName = addfiles.getFilePathUrl().substring(addfiles.getFilePathUrl().lastIndexOf("/") + 1);
                    if (!DeviceUtil.isEmptyString(addfiles.getCaptionName()))
                        textViewTitle.setText(addfiles.getCaptionName());
                    else
                        textViewTitle.setText(fileName);
                }

                MultipartBody.Part body = null;
                String values = "";
                // A link (flag 6) uploads no file: an empty text/plain part is sent, the URL goes
                // in the link field, the mime argument is "link", and the caption falls back to
                // the file name.
                if (addfiles.getFlag() == 6) {
                    body = MultipartBody.Part.createFormData("file", "", RequestBody.create(MediaType.parse("text/plain"), ""));
                    values = addfiles.getCaptionName();
                    String caption = "";
                    if (DeviceUtil.isEmptyString(addfiles.getCaptionName()))
                        caption = addfiles.getStrFileName();
                    else
                        caption = values;
                    multipartUpload(mPostId, "link", addfiles.getFilePathUrl(), caption, body, addfiles.getFlag(), addfiles.getStrFileName(), addfiles);
                } else {
                    // File flags 1, 2 and 3 (image, video, audio) and 4 and 5 (documents) stream
                    // through `ProgressRequestBody`, which reports percentages to
                    // `onProgressUpdate`.
                    File file = new File(addfiles.getFilePathUrl());
                    RequestBody fileBody = null;
                    String mimeType = getMimeType(addfiles.getFlag(), addfiles.getStrFileName());
                    if (addfiles.getFlag() == 1) {
                        fileBody = new ProgressRequestBody(file, GtsActivity.this, mimeType);
                        RequestBody.create(MediaType.parse("image/*"), file);
                    } else if (addfiles.getFlag() == 2) {
                        fileBody = new ProgressRequestBody(file, GtsActivity.this, mimeType);
                        RequestBody.create(MediaType.parse("video/*"), file);
                    } else if (addfiles.getFlag() == 3) {
                        fileBody = new ProgressRequestBody(file, GtsActivity.this, mimeType);
                        RequestBody.create(MediaType.parse("audio/mp3"), file);
                    } else if (addfiles.getFlag() == 4 || addfiles.getFlag() == 5) {
                        String mime = URLConnection.getFileNameMap().getContentTypeFor(addfiles.getStrFileName());
                        mime = DeviceUtil.isEmptyString(mime) ? "application/*" : mime;
                        fileBody = new ProgressRequestBody(file, GtsActivity.this, mime);
                        RequestBody.create(MediaType.parse("application/*"), file);
                    }
                    body = MultipartBody.Part.createFormData("file", file.getName(), fileBody);
                    values = addfiles.getCaptionName();
                    // The mime argument sent to the server comes from `DeviceUtil` for every
                    // non-link file, and the caption falls back to the file name.
                    multipartUpload(mPostId, mimeType, "", DeviceUtil.isEmptyString(addfiles.getCaptionName()) ? addfiles.getStrFileName() : values, body, addfiles.getFlag(), addfiles.getStrFileName(), addfiles);
                }
            }
        } catch (Exception e) {
            // An exception while building the request is only logged; no request is sent for this
            // file.
            Log.e(TAG, "FileUpload Exception " + e);
        }
    }

    private String getMimeType(int type, String fileName) {
        // Delegates to `DeviceUtil`, using the upload flag and the file name.
        return DeviceUtil.getMimeType(type, fileName);
    }

    private void multipartUpload(String mPostId, String mimeType, String link, String caption, MultipartBody.Part body,
                                 int iFlagId, String mFileNameCheck, Addfiles addFile) {
        String uploadType;
        String procedureId;
        String processId;
        String contentId;
        String userInputId;

        // User-input uploads send "41" with the procedure, process, step content and input ids.
        // Other uploads send "42" with those four fields empty.
        if (bUiAttachment) {
            procedureId = mProcedureId;
            processId = mCurrentProcessId;
            contentId = mUiProcessStepContentId;
            userInputId = mUserInputId;
            uploadType = "41";
        } else {
            uploadType = "42";
            procedureId = "";
            processId = "";
            contentId = "";
            userInputId = "";
        }

        // The queue size is sent as the total and `uploadedcount` as this file's position. The
        // call is enqueued asynchronously, and Retrofit delivers both callbacks on the main thread
        // on Android.
        iapiServiceInterface.attachmentUpload("YOUR_API_KEY", mUserId, mDomainId, "" + mPostId, threadMediaAll.size(), "true",
                mimeType, caption, uploadType, uploadedcount, link, 0, 0, "", body, "", 0, "", "", "",
                countryId, iFlagId, addFile.getFileDuration(), "", mWorkstreamId, mGtsId, procedureId, processId, contentId, userInputId,
                addFile.getCompressType()).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                String strResponse = "";
                try {
                    if (response.isSuccessful()) {

                        String strJson = response.body().string();
                        Log.d(TAG, "multipartUpload strJson " + strJson);

                        // Anything the server puts before the first '{' is cut off before Gson
                        // parses the body. A body with no '{' makes indexOf return -1, so
                        // substring throws; the catch then ends the upload as a failed request
                        // does, and the upload chain stops at this file.
                        strResponse = strJson.substring(strJson.indexOf("{"));

                        strResponse = strResponse.trim();
                        AttachmentStatus attachmentStatus1 = new Gson().fromJson(strResponse, AttachmentStatus.class);
                        // The server's step-enabled value is written to the step remembered when
                        // an attachment button was last tapped. Outside user-input mode, that is
                        // the earlier step or the initial placeholder object.
                        processStepAttach.setProcessStepIsEnabled(attachmentStatus1.getData().getProcessStepEnabled());

                        // Video and audio (flags 2 and 3) wait for their processing job to finish
                        // before the next file starts; other files move on at once.
                        if (iFlagId == 2 || iFlagId == 3) {
                            Log.d(TAG, "multipartUpload strJson " + strResponse + " getJobId " + attachmentStatus1.getData().getJobId());
                            textView_UpdateProgress.setText("Processing...");
                            checkVideoStatus(mPostId, mFileNameCheck, attachmentStatus1, false, "");
                        } else
                            uploadOrLoadNextPost(mPostId, attachmentStatus1);
                    } else {
                        // A non-2xx response becomes a failure with a message such as "500
                        // Internal Server Error", which ends up in the toast.
                        onFailure(call, new Exception(response.code() + " " + response.message()));
                    }
                } catch (Exception e) {
                    Log.e(TAG, "multipartUpload onResponse " + e);
                    e.printStackTrace();
                    onFailure(call, e);
                }
            }

            // A failed request closes the upload dialog, resets the counters and shows a toast.
            // No retry is made, and the next file is not started.
            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                t.printStackTrace();
                Log.e(TAG, "multipartUpload onFailure Exception " + t.getMessage());
                if (dialogUpload != null) {
                    dialogUpload.dismiss();
                }
                isdialogCreated = false;
                uploadIndex = 0;
                uploadedcount = 1;
                Toast.makeText(context, t.getMessage(), Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * The first call (`bCheckStatus` false) only schedules a poll after one second. Later calls
     * end on "Complete" or "Error"; any other job status, including the empty string sent for a
     * non-Success reply, polls again a second later, with no limit on attempts.
     */
    private void checkVideoStatus(String mPostId, String mFileNameCheck, AttachmentStatus attachmentStatus1, boolean bCheckStatus, String mJobStatus) {
        Log.d(TAG, "checkVideoStatus bCheckStatus " + bCheckStatus + " mJobStatus " + mJobStatus);
        boolean bCheckJobStatusAgain = false;
        if (bCheckStatus) {
            // "Error" still counts as done: the file's name and media id are recorded, and the
            // chain moves on instead of stopping.
            if (mJobStatus.equalsIgnoreCase("Complete"))
                bCheckJobStatusAgain = false;
            else if (mJobStatus.equalsIgnoreCase("Error")) {
                bCheckJobStatusAgain = false;
                uploadErrorList.add(mFileNameCheck);
                errorMediaIdList.add(attachmentStatus1.getData().getMediaId());
            } else
                bCheckJobStatusAgain = true;

            Log.d(TAG, "checkVideoStatus  getVideoStatus bCheckJobStatusAgain " + bCheckJobStatusAgain);
            if (!bCheckJobStatusAgain)
                uploadOrLoadNextPost(mPostId, attachmentStatus1);
            else
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        getVideoStatus(mPostId, mFileNameCheck, attachmentStatus1);
                    }
                }, 1000);
        } else {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    getVideoStatus(mPostId, mFileNameCheck, attachmentStatus1);
                }
            }, 1000);
        }
    }

    private void uploadOrLoadNextPost(String mPostId, AttachmentStatus attachmentStatus1) {
        textView_UpdateProgress.setText("Uploading...");
        // The chain ends when the server reports all files counted or when the local counter has
        // reached the queue size. Example with 3 files: after file 1 the server count is 1 and the
        // counter is 1, so it shows "2/3" and uploads the next file; after file 3 either test ends
        // it.
        if (attachmentStatus1.getStatus().equalsIgnoreCase("Success") &&
                attachmentStatus1.getData().getUploadCount() == threadMediaAll.size()) {
            dialogUpload.dismiss();
            isdialogCreated = false;
            uploadIndex = 0;
            uploadedcount = 1;

            // Failed jobs first trigger the media delete request and then the error dialog. Its
            // buttons continue like the success path below.
            if (uploadErrorList.size() > 0) {
                deleteMediaInfo();
                uploadErrorDialog();
            } else {
                // In user-input mode the input's attachment list is reloaded; otherwise the exit
                // is complete and the activity closes.
                if (bUiAttachment)
                    getUserInputAttachmentApi();
                else
                    closeMethod();
            }
        } else if (uploadedcount >= threadMediaAll.size()) {
            dialogUpload.dismiss();
            isdialogCreated = false;
            uploadIndex = 0;
            uploadedcount = 1;

            if (uploadErrorList.size() > 0) {
                deleteMediaInfo();
                uploadErrorDialog();
            } else {
                if (bUiAttachment)
                    getUserInputAttachmentApi();
                else
                    closeMethod();
            }
        } else {
            // The counter stops at the queue size, so the "n/total" text cannot pass the total.
            uploadIndex++;
            if (uploadedcount < threadMediaAll.size()) {
                uploadedcount++;
            }
            runOnUiThread(new Runnable() {

                @Override
                public void run() {
                    // The bar restarts at 0 for the next file.
                    roundedHorizontalProgressBar.setProgress(0);
                }
            });

            textViewTotalItemUploadCount.setText(uploadedcount + "/" + threadMediaAll.size());

            FileUpload(mPostId);
        }
    }

    public void getVideoStatus(String mPostId, String mFileNameCheck, AttachmentStatus attachmentStatus1) {
        // Polls the server for the processing job of the uploaded video/audio and feeds the job
        // status back into `checkVideoStatus`.
        ThreadDetailValuePresenter threadDetailValuePresenter = new ThreadDetailValuePresenter(iapiServiceInterface, new ThreadDetailValueListener() {
            @Override
            public void success(Response<ResponseBody> response) {
                try {
                    JSONObject jObjError = new JSONObject(response.body().string());
                    Log.d(TAG, "getVideoStatus success response " + jObjError);
                    String status = jObjError.getString("status");
                    String mJobStatus = "";
                    // Without a "Success" status, the job status stays empty, which
                    // `checkVideoStatus` treats as still running.
                    if (status.equalsIgnoreCase("Success")) {
                        mJobStatus = jObjError.getString("jobStatus");
                    }
                    checkVideoStatus(mPostId, mFileNameCheck, attachmentStatus1, true, mJobStatus);

                } catch (Exception e) {
                    Log.e(TAG, "getVideoStatus Exception " + e);
                }
            }

            @Override
            public void failure(Throwable t) {
                Log.d(TAG, "getVideoStatus failure " + t.getMessage());
                t.printStackTrace();
                if (dialogUpload != null) {
                    dialogUpload.dismiss();
                }
                isdialogCreated = false;
                uploadIndex = 0;
                uploadedcount = 1;
                Toast.makeText(context, t.getMessage(), Toast.LENGTH_LONG).show();
            }
        });
        threadDetailValuePresenter.getAwsVideoJobStatus(mDomainId, mUserId, attachmentStatus1.getData().getJobId(), countryId);
    }

    Dialog dialogUploadError = null;

    public void uploadDialog(Addfiles addfiles) {
        try {
            // Set before the dialog is built so the next `FileUpload` call only retitles it.
            isdialogCreated = true;
            dialogUpload = new Dialog(context, R.style.Dialog);
            dialogUpload.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialogUpload.setContentView(R.layout.item_progress_upload);
            dialogUpload.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            // Not cancelable, so the user cannot close it while a file is still being uploaded or
            // processed.
            dialogUpload.setCancelable(false);
            dialogUpload.getWindow().setGravity(Gravity.CENTER);
            // These views are kept in fields because `onProgressUpdate` and the chain methods
            // update them after this method returns.
            textView_UpdateProgress = dialogUpload.findViewById(R.id.textViewUpdateProgress);
            textViewTitle = dialogUpload.findViewById(R.id.textViewUploadFileTitle);
            textViewUploadPercentage = dialogUpload.findViewById(R.id.tvUploadPercentage);
            textViewTotalItemUploadCount = dialogUpload.findViewById(R.id.textViewUploadTotalCount);
            roundedHorizontalProgressBar = dialogUpload.findViewById(R.id.progressBarUploadProgress);
            layoutUploadCompleteOverlap = dialogUpload.findViewById(R.id.layout_UploadCompletedOverLap);

            String fileName = addfiles.getFilePathUrl().substring(addfiles.getFilePathUrl().lastIndexOf("/") + 1);

            if (!DeviceUtil.isEmptyString(addfiles.getCaptionName()))
                textViewTitle.setText(addfiles.getCaptionName());
            else
                textViewTitle.setText(fileName);

            // The first file shows "1/n", where n is the queue size.
            textViewTotalItemUploadCount.setText(uploadedcount + "/" + threadMediaAll.size());

            WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
            layoutParams.copyFrom(dialogUpload.getWindow().getAttributes());
            int width = (int) (getResources().getDisplayMetrics().widthPixels * 0.80);
            int height = (int) (getResources().getDisplayMetrics().heightPixels * 0.60);
            layoutParams.width = width;
            layoutParams.height = height;

            dialogUpload.show();

            dialogUpload.getWindow().setAttributes(layoutParams);
            dialogUpload.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void uploadErrorDialog() {
        try {
            dialogUploadError = new Dialog(context, R.style.Dialog);
            dialogUploadError.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialogUploadError.setContentView(R.layout.dialog_upload_error);
            dialogUploadError.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialogUploadError.setCancelable(false);
            dialogUploadError.getWindow().setGravity(Gravity.CENTER);

            ImageView ivClose = dialogUploadError.findViewById(R.id.dialog_upload_error_iv_close);
            MyTextView_Roboto_Regular tvMsg = dialogUploadError.findViewById(R.id.dialog_upload_error_tv_msg);
            MyTextView_Roboto_Medium tvOk = dialogUploadError.findViewById(R.id.dialog_upload_error_tv_ok);

            String errorMsg1 = context.getResources().getString(R.string.sorry) + " ";
            StringBuilder errorMsg2 = new StringBuilder();
            String errorMsg3 = " " + context.getResources().getString(R.string.upload_error);

            // Example with files a and b: `"a"` (orange), then ` and `, then `"b"` (orange)
            // followed by " files". A single file gives plain text such as "a file", with no color
            // markup.
            if (uploadErrorList.size() > 1) {
                for (int i = 0; i < uploadErrorList.size(); i++) {
                    if (i == uploadErrorList.size() - 1) {
                        errorMsg2.append(" and ");
                        errorMsg2.append("<font color='#ff9f47'>\"").append(uploadErrorList.get(i)).append("\"</font>").append(" files");
                    } else {
                        errorMsg2.append("<font color='#ff9f47'>\"").append(uploadErrorList.get(i)).append("\"</font>").append(" ");
                    }
                }
            } else if (uploadErrorList.size() == 1) {
                errorMsg2 = new StringBuilder(uploadErrorList.get(0) + " file");
            }

            String errorMsg = errorMsg1 + errorMsg2 + errorMsg3;

            // On API 24 and up, the flagged `fromHtml` overload is used. Earlier versions only
            // have the single-argument form.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                tvMsg.setText(Html.fromHtml(errorMsg, Html.FROM_HTML_MODE_COMPACT | Html.FROM_HTML_MODE_LEGACY));
            } else {
                tvMsg.setText(Html.fromHtml(errorMsg));
            }

            // Both buttons clear the failure lists and then continue as a clean finish would: they
            // refresh the input's attachments or close the activity.
            ivClose.setOnClickListener(v -> {
                uploadErrorList.clear();
                errorMediaIdList.clear();
                dialogUploadError.dismiss();
                if (bUiAttachment)
                    getUserInputAttachmentApi();
                else
                    closeMethod();
            });

            tvOk.setOnClickListener(v -> {
                uploadErrorList.clear();
                errorMediaIdList.clear();
                dialogUploadError.dismiss();
                if (bUiAttachment)
                    getUserInputAttachmentApi();
                else
                    closeMethod();
            });

            WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
            layoutParams.copyFrom(dialogUploadError.getWindow().getAttributes());
            int width = (int) (getResources().getDisplayMetrics().widthPixels * 0.80);
            // Example: a 1080 x 2340 px screen gives an 864 x 1404 px dialog, 80% of the width and
            // 60% of the height.
            int height = (int) (getResources().getDisplayMetrics().heightPixels * 0.60);
            layoutParams.width = width;
            layoutParams.height = height;

            dialogUploadError.show();

            dialogUploadError.getWindow().setAttributes(layoutParams);
            dialogUploadError.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void deleteMediaInfo() {
        // Both listener methods are empty, so the result of the delete request is ignored.
        ThreadDetailValuePresenter threadDetailValuePresenter = new ThreadDetailValuePresenter(iapiServiceInterface, new CommonListener() {
            @Override
            public void success(Response<ResponseBody> response) {

            }

            @Override
            public void failure() {

            }
        });

        // Called before the error dialog appears, whose buttons clear `errorMediaIdList`, so the
        // ids are passed while the list still holds them. The upload type matches the one used for
        // the upload.
        if (MahleApplication.isNetworkConnected(context) && errorMediaIdList.size() > 0) {
            String uploadType = bUiAttachment ? "41" : "42";
            threadDetailValuePresenter.deleteMediaInfo(mDomainId, mUserId, countryId, uploadType, mDataIdUpload, errorMediaIdList);
        }
    }

    /**
     * On API 24 and up, the first locale of the configuration's list is used; earlier versions
     * read the single `locale` field.
     */
    private Locale getLocale() {
        Configuration config = getResources().getConfiguration();
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.N ? getSystemLocale(config) : getSystemLocaleLegacy(config);
    }

    public static Locale getSystemLocaleLegacy(Configuration config) {
        return config.locale;
    }

    public static Locale getSystemLocale(Configuration config) {
        return config.getLocales().get(0);
    }

    /**
     * Percentages from 1 to 98 are shown as they are, and 0 or less is ignored. A report of 99 is
     * shown as a full bar and "100%".
     */
    @Override
    public void onProgressUpdate(int percentage) {
        if (percentage == 99) {
            if (uploadIndex == threadMediaAll.size())
                dialogUpload.dismiss();
            roundedHorizontalProgressBar.setProgress(100);
            textViewUploadPercentage.setText("100%");
        } else if (percentage >= 1) {
            roundedHorizontalProgressBar.setProgress(percentage);
            textViewUploadPercentage.setText(percentage + "%");
        }
    }

    /**
     * Shows the server's failure text full screen with no way to cancel, then after 2000 ms closes
     * it and leaves through `closeMethod`, which reports the session time and finishes.
     */
    public void gtsFailedPopup(String failedMsg) {
        try {
            Dialog dialogFailure = new Dialog(context, R.style.Dialog);
            dialogFailure.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialogFailure.setContentView(R.layout.item_thread_initialize_popup);
            dialogFailure.setCancelable(false);

            ImageView ivImage = dialogFailure.findViewById(R.id.item_thread_initialize_iv);
            ivImage.setVisibility(View.GONE);

            MyTextView_Roboto_Regular textView = dialogFailure.findViewById(R.id.textViewforThreadComplete);
            textView.setText(failedMsg);

            WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
            layoutParams.copyFrom(dialogFailure.getWindow().getAttributes());

            layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
            layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT;
            dialogFailure.getWindow().setAttributes(layoutParams);

            dialogFailure.show();

            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    dialogFailure.dismiss();
                    closeMethod();
                }
            }, 2000);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows the server's cut-off title and text at 85% of the screen width. OK only dismisses;
     * navigation is handled by `isFrameCutOffProcess`, which the caller has already set.
     */
    public void frameCutOffPopup(String cutOffTitle, String cutOffDesc) {
        try {
            Dialog dialogCutOff = new Dialog(context, R.style.Dialog);
            dialogCutOff.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialogCutOff.setContentView(R.layout.dialog_frame_cutoff);
            dialogCutOff.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialogCutOff.setCancelable(false);

            MyTextView_Roboto_Bold tvCutOffTitle = dialogCutOff.findViewById(R.id.dialog_frame_cutoff_tv_title);
            MyTextView_Roboto_Regular tvCutOffDesc = dialogCutOff.findViewById(R.id.dialog_frame_cutoff_tv_desc);
            MyTextView_Roboto_Regular tvOk = dialogCutOff.findViewById(R.id.dialog_frame_cutoff_tv_ok);

            tvCutOffTitle.setText(cutOffTitle);
            tvCutOffDesc.setText(cutOffDesc);

            tvOk.setOnClickListener(v -> {
                dialogCutOff.dismiss();
            });

            WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
            layoutParams.copyFrom(dialogCutOff.getWindow().getAttributes());
            layoutParams.width = (int) (getResources().getDisplayMetrics().widthPixels * 0.85);
            dialogCutOff.getWindow().setAttributes(layoutParams);
            dialogCutOff.show();
        } catch (Exception e) {
            e.printStackTrace();
            Log.e(TAG, "frameCutOffPopup Exception " + e);
        }
    }

    /**
     * Suffix counters for section tags, reset at the start of each successful load.
     */
    int randomNum = 1, randomNumUI = 1;

    /**
     * One section of the procedure list. All sections share the same header, item and footer
     * layouts, and the tag given to the constructor selects which header form
     * `onBindHeaderViewHolder` fills.
     */
    public class ProcedureSection extends StatelessSection {
        com.misarel.mahleforum.model.response.gts.Process process;
        ProcessStep processStep;
        UserInput userInput;
        private String type = "";
        private boolean bFirstItem = false;
        List<Attachment> attachmentList;
        private int userInputPosition = 0;

        ProcedureSection(String type, com.misarel.mahleforum.model.response.gts.Process process_, ProcessStep processStep_,
                         UserInput userInput_, List<Attachment> attachmentList, boolean first, int userInputPosition) {
            super(new SectionParameters.Builder(R.layout.activity_gts_detail_item)
                    .headerResourceId(R.layout.activity_gts_detail_header)
                    .footerResourceId(R.layout.activity_gts_detail_footer)
                    .build());

            this.type = type;
            this.process = process_;
            this.processStep = processStep_;
            this.userInput = userInput_;
            this.attachmentList = attachmentList;
            bFirstItem = first;
            this.userInputPosition = userInputPosition;
        }

        @Override
        public int getContentItemsTotal() {
            // Only step sections carry attachments as items; user-input sections always have zero
            // items.
            return attachmentList.size();
        }

        @Override
        public RecyclerView.ViewHolder getItemViewHolder(View view) {
            return new ItemViewHolder(view);
        }

        @Override
        public void onBindItemViewHolder(RecyclerView.ViewHolder holder, int position) {
            final ItemViewHolder itemHolder = (ItemViewHolder) holder;

            // Media (flags 1 and 2) use the large card; everything else uses the compact row. The
            // holder is recycled, so both forms are set to visible or gone explicitly.
            if (attachmentList.size() > 0) {
                int flagId = attachmentList.get(position).getFlagId();
                String thumbFilePath = attachmentList.get(position).getThumbFilePath();
                String videoFilePath = attachmentList.get(position).getPosterImage();
                String documentFilePath = attachmentList.get(position).getFilePath();
                String fileCaption = attachmentList.get(position).getFileCaption();
                int fileSize = attachmentList.get(position).getFileSize();
                String imageOrientation = attachmentList.get(position).getOrientation();
                String txtFileSize = getFileSizeKiloBytes(fileSize);

                if (flagId == 1 || flagId == 2) {
                    itemHolder.rlAttachmentMedia.setVisibility(View.VISIBLE);
                    itemHolder.llAttachmentOthers.setVisibility(View.GONE);

                    ImageView imageView = itemHolder.ivThumbnailLand;

                    // Only the exact value "portrait" (any case) uses the portrait view; an empty
                    // or any other value falls back to landscape.
                    if (!DeviceUtil.isEmptyString(imageOrientation)) {
                        if (imageOrientation.equalsIgnoreCase("portrait")) {
                            imageView = itemHolder.ivThumbnailPort;
                            itemHolder.ivThumbnailLand.setVisibility(View.GONE);
                            itemHolder.ivThumbnailPort.setVisibility(View.VISIBLE);
                        } else {
                            itemHolder.ivThumbnailLand.setVisibility(View.VISIBLE);
                            itemHolder.ivThumbnailPort.setVisibility(View.GONE);
                        }
                    } else {
                        itemHolder.ivThumbnailLand.setVisibility(View.VISIBLE);
                        itemHolder.ivThumbnailPort.setVisibility(View.GONE);
                    }

                    if (!DeviceUtil.isEmptyString(fileCaption)) {
                        itemHolder.tvFileCaptionMedia.setText(fileCaption);
                        itemHolder.tvFileCaptionMedia.setVisibility(View.VISIBLE);
                    } else {
                        itemHolder.tvFileCaptionMedia.setVisibility(View.GONE);
                    }

                    updateThumbnail(imageView, itemHolder.ivVideoMedia, flagId, thumbFilePath, videoFilePath, documentFilePath);
                } else {
                    itemHolder.rlAttachmentMedia.setVisibility(View.GONE);
                    itemHolder.llAttachmentOthers.setVisibility(View.VISIBLE);

                    // A link shows its URL in the caption field and its caption where the size
                    // would go.
                    if (flagId == 6) {
                        itemHolder.tvFileCaption.setText(documentFilePath);
                        itemHolder.tvFileSize.setText(fileCaption);
                    } else {
                        itemHolder.tvFileCaption.setText(fileCaption);
                        itemHolder.tvFileSize.setText(txtFileSize);
                    }
                    updateThumbnail(itemHolder.ivThumbnail, itemHolder.ivVideo, flagId, thumbFilePath, videoFilePath, documentFilePath);
                }
            }

            // Action steps (instruction type 2) raise an overlay while no action is required. Its
            // click listener is empty, so it takes taps that would otherwise open the attachment.
            if (processStep.getInstructionType() == 2) {
                if (isActionRequired == 1)
                    itemHolder.rlOverlay.setVisibility(View.GONE);
                else
                    itemHolder.rlOverlay.setVisibility(View.VISIBLE);
            } else {
                itemHolder.rlOverlay.setVisibility(View.GONE);
            }

            // A tap opens the viewer at this item's index within the step's attachments.
            itemHolder.rootView.setOnClickListener(v -> {
                callAttachmentViewer(position, attachmentList);
            });

            itemHolder.rlOverlay.setOnClickListener(v -> {
            });
        }

        private void updateHtmlTextContent(TextView textView, String strHtmlContent) {
            // An empty value leaves the view's previous text untouched.
            if (!DeviceUtil.isEmptyString(strHtmlContent)) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    textView.setText(Html.fromHtml(strHtmlContent, Html.FROM_HTML_MODE_COMPACT | Html.FROM_HTML_MODE_LEGACY));
                } else {
                    textView.setText(Html.fromHtml(strHtmlContent));
                }
            }
        }

        private void updateWebContent(WebView webView, String responseData) {
            try {
                // The step description is rendered as HTML with JavaScript and media autoplay
                // enabled. Loading with an empty base URL keeps relative references unresolved.
                webView.getSettings().setJavaScriptEnabled(true);
                webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
                webView.getSettings().setPluginState(WebSettings.PluginState.ON);
                webView.getSettings().setMediaPlaybackRequiresUserGesture(false);
                webView.setWebChromeClient(new WebChromeClient());

                webView.loadDataWithBaseURL("", responseData, "text/html", "UTF-8", null);
                webView.setBackgroundColor(Color.TRANSPARENT);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        private void updateThumbnail(ImageView ivThumbnail, ImageView ivVideo, int flagId, String thumbFilePath,
                                     String videoFilePath, String documentFilePath) {
            // Images show their thumbnail path and videos show their poster image with a play
            // marker; audio and links show an icon in the marker slot; anything else gets a
            // document icon.
            if (flagId == 1 || flagId == 2) {
                ivThumbnail.setVisibility(View.VISIBLE);
                String filePath = thumbFilePath;

                if (flagId == 1)
                    ivVideo.setVisibility(View.GONE);
                else {
                    ivVideo.setVisibility(View.VISIBLE);
                    filePath = videoFilePath;
                }

                // With an empty path no load starts, so the view keeps whatever drawable it
                // already had.
                if (!DeviceUtil.isEmptyString(filePath)) {
                    RequestOptions requestOptions = new RequestOptions();
                    requestOptions.placeholder(R.drawable.image_thumb);
                    requestOptions.error(R.drawable.image_thumb);
                    Glide.with(context)
                            .setDefaultRequestOptions(requestOptions)
                            .load(filePath)
                            .into(ivThumbnail);
                }
            } else if (flagId == 3) {
                ivThumbnail.setVisibility(View.GONE);
                ivVideo.setVisibility(View.VISIBLE);
                ivVideo.setImageResource(R.drawable.ic_audio_white_2_svg);
            } else if (flagId == 6) {
                ivThumbnail.setVisibility(View.GONE);
                ivVideo.setVisibility(View.VISIBLE);
                ivVideo.setImageResource(R.drawable.ic_link_108);
            } else {
                ivVideo.setVisibility(View.GONE);
                ivThumbnail.setVisibility(View.VISIBLE);
                updateDocumentIcon(ivThumbnail, documentFilePath);
            }
        }

        private void updateDocumentIcon(ImageView ivAttachmentIcon, String filePath) {
            try {
                if (DeviceUtil.isEmptyString(filePath)) {
                    Picasso.get().load(R.drawable.res_others_preview).fit().centerInside().noFade().into(ivAttachmentIcon);
                } else {
                    // The extension is the text after the last '.', so "Report.Final.PDF" gives
                    // "PDF" and matches pdf in any case. A path without a dot yields the whole
                    // path and gets the generic icon.
                    String fileExtension = filePath.substring(filePath.lastIndexOf(".") + 1);
                    if (fileExtension.equalsIgnoreCase("docx") || fileExtension.equalsIgnoreCase("doc")) {
                        Picasso.get().load(R.drawable.res_doc_preview).fit().centerInside().noFade().into(ivAttachmentIcon);
                    } else if (fileExtension.equalsIgnoreCase("xlsx") || fileExtension.equalsIgnoreCase("xls")) {
                        Picasso.get().load(R.drawable.res_xls_preview).fit().centerInside().noFade().into(ivAttachmentIcon);
                    } else if (fileExtension.equalsIgnoreCase("pptx") || fileExtension.equalsIgnoreCase("ppt")) {
                        Picasso.get().load(R.drawable.res_ppt_preview).fit().centerInside().noFade().into(ivAttachmentIcon);
                    } else if (fileExtension.equalsIgnoreCase("pdf")) {
                        Picasso.get().load(R.drawable.res_pdf_preview).fit().centerInside().noFade().into(ivAttachmentIcon);
                    } else if (fileExtension.equalsIgnoreCase("tif")) {
                        // Only "tif" takes its icon from a theme attribute; "tiff" falls through
                        // to the generic icon.
                        ivAttachmentIcon.setImageResource(ThemeChange.getResourceFromAttr(context, R.attr.ic_tiff_preview));
                    } else {
                        Picasso.get().load(R.drawable.res_others_preview).fit().centerInside().noFade().into(ivAttachmentIcon);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        private String getFileSizeKiloBytes(int fileSize) {
            String strKB;
            DecimalFormat decimalFormat = new DecimalFormat("0");

            try {
                // The division is integer division before widening to double, so 1536 bytes gives
                // "1 KB" and 1023 bytes gives "0 KB".
                double dFileSize = (fileSize / 1024);
                strKB = decimalFormat.format(dFileSize) + " KB";
            } catch (Exception e) {
                Log.e(TAG, "getFileSizeKiloBytes Exception " + e);
                strKB = "";
            }

            return strKB;
        }

        @Override
        public RecyclerView.ViewHolder getHeaderViewHolder(View view) {
            return new HeaderViewHolder(view);
        }

        @Override
        public void onBindHeaderViewHolder(RecyclerView.ViewHolder holder) {
            // Header views are recycled between the three section kinds, so each branch sets the
            // visibility of every part it uses.
            final HeaderViewHolder headerHolder = (HeaderViewHolder) holder;

            if (type.equalsIgnoreCase("Process")) {
                headerHolder.rlProcessStep.setVisibility(View.VISIBLE);
                headerHolder.rlUserInput.setVisibility(View.GONE);
                headerHolder.viewLineTop.setVisibility(View.GONE);
                headerHolder.viewLineTitle.setVisibility(View.GONE);

                headerHolder.tvName.setVisibility(View.VISIBLE);
                headerHolder.viewLineName.setVisibility(View.VISIBLE);

                headerHolder.tvActionCheck.setVisibility(View.GONE);
                headerHolder.rlWebContent.setVisibility(View.GONE);
                headerHolder.tvResult.setVisibility(View.GONE);
                headerHolder.rlAction.setVisibility(View.GONE);
                headerHolder.rlOverlay.setVisibility(View.GONE);
                headerHolder.llInfo.setVisibility(View.GONE);

                headerHolder.viewLineInfo.setVisibility(View.GONE);
                // Process headers show the parent id and the process name, and hide every action
                // control.
                headerHolder.tvAutoId.setText("" + process.getParentId());
                headerHolder.tvName.setText(process.getName());
            } else if (type.contains("ProcessStep")) {
                headerHolder.rlProcessStep.setVisibility(View.VISIBLE);
                headerHolder.rlUserInput.setVisibility(View.GONE);

                headerHolder.viewLineName.setVisibility(View.GONE);
                headerHolder.tvName.setVisibility(View.GONE);
                headerHolder.tvActionCheck.setVisibility(View.VISIBLE);
                headerHolder.rlWebContent.setVisibility(View.VISIBLE);
                headerHolder.tvName.setText("");

                headerHolder.tvAutoId.setText(processStep.getAutoId());
                // The step description is shown through the web view.
                updateWebContent(headerHolder.wvContent, processStep.getDescription());

                Log.d(TAG, "processStep getIsActionNeeded " + processStep.getIsActionNeeded() + " getActionStatusName "
                        + processStep.getActionStatusName() + " getActionStatus " + processStep.getActionStatus() + " getActionOptions " + processStep.getActionOptions().size()
                        + " mShapeType " + mShapeType + " getInstructionType " + processStep.getInstructionType());

                // Steps needing a choice (value 1) with options either show one result text (shape
                // 13/20) or action buttons. The buttons are hidden here when the step has user
                // inputs, because they are drawn under the last input instead.
                if (processStep.getIsActionNeeded() == 1 && processStep.getActionOptions().size() > 0) {
                    if (mShapeType == 13 || mShapeType == 20) {
                        headerHolder.tvResult.setVisibility(View.VISIBLE);
                        headerHolder.rlAction.setVisibility(View.GONE);

                        if (DeviceUtil.isEmptyString(processStep.getActionStatusName())) {
                            headerHolder.tvResult.setText("Select Option ");
                        } else {
                            headerHolder.tvResult.setText(" " + processStep.getActionStatusName());
                        }
                        updateActionIcon(headerHolder.tvResult, processStep.getActionStatusName());
                    } else {
                        headerHolder.tvResult.setVisibility(View.GONE);

                        if (processStep.getUserInputs().size() > 0)
                            headerHolder.rlAction.setVisibility(View.GONE);
                        else
                            headerHolder.rlAction.setVisibility(View.VISIBLE);

                        headerHolder.tvAction1.setVisibility(View.VISIBLE);

                        // More than two options collapse to one button, which shows "Result" or
                        // the chosen name and opens the full list. With exactly two, each button
                        // carries one option's name.
                        if (processStep.getActionOptions().size() > 2)
                            headerHolder.tvAction2.setVisibility(View.GONE);
                        else
                            headerHolder.tvAction2.setVisibility(View.VISIBLE);

                        if (DeviceUtil.isEmptyString(processStep.getActionStatusName())) {
                            if (processStep.getActionOptions().size() == 2)
                                updateActionOptionValues(headerHolder.tvAction1, headerHolder.tvAction2, processStep.getActionOptions(), processStep.getActionStatusName());
                            else
                                headerHolder.tvAction1.setText("Result ");
                        } else {
                            if (processStep.getActionOptions().size() == 2)
                                updateActionOptionValues(headerHolder.tvAction1, headerHolder.tvAction2, processStep.getActionOptions(), processStep.getActionStatusName());
                            else
                                headerHolder.tvAction1.setText(" " + processStep.getActionStatusName());
                        }

                        // Colors and icons are set for the chosen option here; the enable call
                        // further down may repaint them.
                        updateActionIconNew(headerHolder.tvAction1, processStep.getActionStatusName(), processStep.getInstructionType(), 1);
                        if (processStep.getActionOptions().size() == 2)
                            updateActionIconNew(headerHolder.tvAction2, processStep.getActionStatusName(), processStep.getInstructionType(), 2);
                    }
                } else if (processStep.getIsActionNeeded() == 2) {
                    headerHolder.tvResult.setVisibility(View.VISIBLE);
                    headerHolder.rlAction.setVisibility(View.GONE);

                    if (DeviceUtil.isEmptyString(processStep.getActionStatusName())) {
                        if (mShapeType == 13 || mShapeType == 20)
                            headerHolder.tvResult.setText("Select Option ");
                        else
                            headerHolder.tvResult.setText("Result ");
                    } else {
                        headerHolder.tvResult.setText(" " + processStep.getActionStatusName() + " " + processStep.getUnit());
                    }
                } else {
                    headerHolder.tvResult.setVisibility(View.GONE);
                    headerHolder.rlAction.setVisibility(View.GONE);
                }

                // Instruction type 1 uses the eye icon, or the option icon for shape 13/20. It is
                // enabled by the step flag alone, not by `isActionRequired`.
                if (processStep.getInstructionType() == 1) {
                    headerHolder.tvActionCheck.setText("  " + processStep.getName());

                    if (mShapeType == 13 || mShapeType == 20)
                        headerHolder.tvActionCheck.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.ic_gts_option2_svg), null, null, null);
                    else
                        headerHolder.tvActionCheck.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.ic_gts_eye_svg), null, null, null);
                    updatePadding(headerHolder.tvActionCheck, processStep.getInstructionType());

                    headerHolder.viewLineTop.setVisibility(View.GONE);
                    headerHolder.viewLineTitle.setVisibility(View.VISIBLE);

                    if (processStep.getProcessStepIsEnabled() == 1) {
                        enableActionButtons(true, headerHolder, processStep.getActionStatusName());
                    } else {
                        enableActionButtons(false, headerHolder, processStep.getActionStatusName());
                    }
                } else {
                    headerHolder.tvActionCheck.setText("  " + processStep.getName());
                    headerHolder.tvActionCheck.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.ic_gts_hand_svg), null, null, null);
                    updatePadding(headerHolder.tvActionCheck, processStep.getInstructionType());

                    // Other instruction types need both an action-required process and an enabled
                    // step.
                    if (isActionRequired == 0 || processStep.getProcessStepIsEnabled() != 1) {
                        enableActionButtons(false, headerHolder, processStep.getActionStatusName());
                    } else {
                        enableActionButtons(true, headerHolder, processStep.getActionStatusName());
                    }

                    headerHolder.viewLineTop.setVisibility(View.GONE);
                    // Type 3 steps are info rows with no action controls. Condition values 20 and
                    // 18 add a checkbox, which is ticked when the stored status is "Confirm" and
                    // locked in review mode.
                    if (processStep.getInstructionType() == 3) {
                        headerHolder.viewLineTitle.setVisibility(View.GONE);
                        headerHolder.viewLineInfo.setVisibility(View.VISIBLE);

                        headerHolder.tvActionCheck.setVisibility(View.GONE);
                        headerHolder.tvResult.setVisibility(View.GONE);
                        headerHolder.rlAction.setVisibility(View.GONE);

                        if (processStep.getConditionValue() == 20 || processStep.getConditionValue() == 18) {
                            headerHolder.llInfo.setVisibility(View.VISIBLE);
                            headerHolder.cbInfo.setText(processStep.getName());

                            if (bReviewResolutionGTS)
                                headerHolder.cbInfo.setEnabled(false);

                            if (processStep.getActionStatusName().equalsIgnoreCase("Confirm")) {
                                headerHolder.cbInfo.setChecked(true);
                            }
                        } else
                            headerHolder.llInfo.setVisibility(View.GONE);
                    } else {
                        headerHolder.viewLineTitle.setVisibility(View.VISIBLE);
                        headerHolder.viewLineInfo.setVisibility(View.GONE);
                        headerHolder.llInfo.setVisibility(View.GONE);
                    }

                    // Type 4 steps show a caution icon and no result controls.
                    if (processStep.getInstructionType() == 4) {
                        headerHolder.tvActionCheck.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.ic_gts_caution_svg), null, null, null);
                        headerHolder.tvResult.setVisibility(View.GONE);
                        headerHolder.rlAction.setVisibility(View.GONE);
                    }
                }

                if (processStep.getInstructionType() == 2) {
                    if (isActionRequired == 1)
                        headerHolder.rlOverlay.setVisibility(View.GONE);
                    else
                        headerHolder.rlOverlay.setVisibility(View.VISIBLE);
                } else {
                    headerHolder.rlOverlay.setVisibility(View.GONE);
                }
            } else if (type.contains("UserInput")) {
                headerHolder.rlProcessStep.setVisibility(View.GONE);
                headerHolder.rlUserInput.setVisibility(View.VISIBLE);

                // User-input headers show the author's label and the current value. Type 2 adds a
                // dropdown arrow, type 3 swaps the value for an attachment button, and a required
                // marker appears when the input is required.
                headerHolder.tvUserTitle.setText(userInput.getAuthorInput());
                headerHolder.tvUserValue.setText(userInput.getUserActionValue());

                if (userInput.getUserInput() == 2) {
                    headerHolder.tvUserValue.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.drawable.arrow_down_black), null);
                    headerHolder.tvUserValue.setHint("Select");
                } else {
                    headerHolder.tvUserValue.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                    headerHolder.tvUserValue.setHint("Enter " + userInput.getUnitName());
                }

                if (userInput.getUserInput() == 3) {
                    headerHolder.tvUserValue.setVisibility(View.GONE);
                    headerHolder.tvUserAttachment.setVisibility(View.VISIBLE);
                } else {
                    headerHolder.tvUserValue.setVisibility(View.VISIBLE);
                    headerHolder.tvUserAttachment.setVisibility(View.GONE);
                }

                if (userInput.getIsRequired() == 1)
                    headerHolder.tvUserRequired.setVisibility(View.VISIBLE);
                else
                    headerHolder.tvUserRequired.setVisibility(View.GONE);

                if (userInput.getUserAttachments().size() > 0) {
                    headerHolder.rvAttachment.setVisibility(View.VISIBLE);
                    LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
                    headerHolder.rvAttachment.setLayoutManager(linearLayoutManager);
                    // Each bind builds a new horizontal adapter for the input's attachments; its
                    // taps and edit clicks arrive at `onAttachItemClick`.
                    GtsAttachmentAdapter attachmentAdapter = new GtsAttachmentAdapter(context, userInput.getUserAttachments(), userInput, processStep, bReviewResolutionGTS);
                    headerHolder.rvAttachment.setAdapter(attachmentAdapter);
                    attachmentAdapter.setOnAttachClickListener(GtsActivity.this);
                } else
                    headerHolder.rvAttachment.setVisibility(View.GONE);

                // the action buttons are shown under the last user input of the step
                if (userInputPosition == processStep.getUserInputs().size() - 1) {
                    if (processStep.getIsActionNeeded() == 1 && processStep.getActionOptions().size() > 0) {
                        if (mShapeType != 13 && mShapeType != 20) {
                            headerHolder.rlAction.setVisibility(View.VISIBLE);
                            headerHolder.tvAction1.setVisibility(View.VISIBLE);

                            if (processStep.getActionOptions().size() > 2)
                                headerHolder.tvAction2.setVisibility(View.GONE);
                            else
                                headerHolder.tvAction2.setVisibility(View.VISIBLE);

                            if (DeviceUtil.isEmptyString(processStep.getActionStatusName())) {
                                if (processStep.getActionOptions().size() == 2)
                                    updateActionOptionValues(headerHolder.tvAction1, headerHolder.tvAction2, processStep.getActionOptions(), processStep.getActionStatusName());
                                else
                                    headerHolder.tvAction1.setText("Result ");
                            } else {
                                if (processStep.getActionOptions().size() == 2)
                                    updateActionOptionValues(headerHolder.tvAction1, headerHolder.tvAction2, processStep.getActionOptions(), processStep.getActionStatusName());
                                else
                                    headerHolder.tvAction1.setText(" " + processStep.getActionStatusName());
                            }

                            updateActionIconNew(headerHolder.tvAction1, processStep.getActionStatusName(), processStep.getInstructionType(), 1);
                            if (processStep.getActionOptions().size() == 2)
                                updateActionIconNew(headerHolder.tvAction2, processStep.getActionStatusName(), processStep.getInstructionType(), 2);
                        }
                    } else {
                        headerHolder.rlAction.setVisibility(View.GONE);
                    }

                    Log.d(TAG, "processStep userInputPosition " + userInputPosition + " isActionRequired " + isActionRequired + " getProcessStepIsEnabled "
                            + processStep.getProcessStepIsEnabled() + " getActionStatusName " + processStep.getActionStatusName());

                    boolean bEnable;

                    // Same enable rule as on the step header: type 1 follows the step flag, and
                    // other types also need `isActionRequired` non-zero.
                    if (processStep.getInstructionType() == 1)
                        bEnable = (processStep.getProcessStepIsEnabled() == 1);
                    else
                        bEnable = (isActionRequired != 0 && processStep.getProcessStepIsEnabled() == 1);

                    enableActionButtons(bEnable, headerHolder, processStep.getActionStatusName());

                } else {
                    // Inputs before the last one of a step never show the action row.
                    headerHolder.rlAction.setVisibility(View.GONE);
                }

                if (processStep.getInstructionType() == 2) {
                    if (isActionRequired == 1)
                        headerHolder.rlOverlay.setVisibility(View.GONE);
                    else
                        headerHolder.rlOverlay.setVisibility(View.VISIBLE);
                } else {
                    headerHolder.rlOverlay.setVisibility(View.GONE);
                }
            }

            // Taps on the check text and the result text never post a two-option result directly.
            // Only the two buttons do, passing option index 0 or 1.
            headerHolder.tvActionCheck.setOnClickListener(v -> {
                displayActionPopup(headerHolder.tvResult, false, -1);
            });

            headerHolder.tvResult.setOnClickListener(v -> {
                displayActionPopup(headerHolder.tvResult, false, -1);
            });

            headerHolder.tvAction1.setOnClickListener(v -> {
                displayActionPopup(headerHolder.tvAction1, true, 0);
            });

            headerHolder.tvAction2.setOnClickListener(v -> {
                displayActionPopup(headerHolder.tvAction2, true, 1);
            });

            // Only a tick posts the info check; unticking sends nothing.
            headerHolder.cbInfo.setOnCheckedChangeListener((buttonView, isChecked) -> {
                if (isChecked) {
                    updateInfoCheck(processStep);
                }
            });

            headerHolder.tvUserValue.setOnClickListener(v -> {
                // Type 1 opens the text sheet and type 2 the list sheet; other input types ignore
                // the tap.
                if (userInput.getUserInput() == 1) { // for edittext
                    dialogUiPopup(headerHolder.tvUserValue, userInput, processStep);
                } else if (userInput.getUserInput() == 2) { //drop down
                    dialogUiListPopup(headerHolder.tvUserValue, userInput, processStep);
                }
            });

            headerHolder.tvUserAttachment.setOnClickListener(v -> {
                String processStepContentId = "" + processStep.getContentId();
                String userInputID = "" + userInput.getUserInputId();

                // The input and step are stored in activity fields so the upload response and the
                // later attachment refresh update the same model objects this header is bound to.
                userInputAttach = userInput;
                processStepAttach = processStep;
                callAttachmentScreen(true, processStepContentId, userInputID);
            });

            headerHolder.rlOverlay.setOnClickListener(v -> {
            });
        }

        private void updateActionOptionValues(TextView tvAction1, TextView tvAction2, List<ActionOption> actionOptions, String actionStatusName) {
            try {
                // Names the two buttons after the first two options and applies the base style for
                // the current status.
                tvAction1.setText(actionOptions.get(0).getName());
                tvAction2.setText(actionOptions.get(1).getName());
                updateActionStatusIcon(tvAction1, actionOptions.get(0).getName(), actionStatusName);
                updateActionStatusIcon(tvAction2, actionOptions.get(1).getName(), actionStatusName);

                if (!actionStatusName.equalsIgnoreCase(actionOptions.get(0).getName())) {
                    actionStatusName.equalsIgnoreCase(actionOptions.get(1).getName());
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        private void updateActionStatusIcon(TextView tvAction, String name, String actionStatusName) {

            // With no status chosen, the button gets the blue outline, black text and an icon
            // matched by option name. With a status set, only the text turns white, and the
            // background is left to `updateActionIconNew`.
            if (DeviceUtil.isEmptyString(actionStatusName)) {
                tvAction.setBackgroundResource(R.drawable.round_rectangle_blue_4_40);

                tvAction.setTextColor(getResources().getColor(R.color.black_color));
                if (name.equalsIgnoreCase("OK") || name.equalsIgnoreCase("Yes")) {
                    tvAction.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.gts_ok), null, null, null);
                } else if (name.equalsIgnoreCase("Not OK") || name.equalsIgnoreCase("No")) {
                    tvAction.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.gts_not_ok), null, null, null);
                } else if (name.equalsIgnoreCase("Skip")) {
                    tvAction.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.ic_gts_skip_svg), null, null, null);
                } else if (name.equalsIgnoreCase("Did not check")) {
                    tvAction.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.gts_not_check), null, null, null);
                } else if (name.equalsIgnoreCase("Complete")) {
                    tvAction.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.ic_gts_complete_svg), null, null, null);
                } else {
                    // Names outside the known set get no icon.
                    tvAction.setCompoundDrawables(null, null, null, null);
                }

            } else {
                tvAction.setTextColor(getResources().getColor(R.color.white_color));
            }
        }

        private void updateActionStatusIconDisable(TextView tvAction, String name) {

            // Disabled style: muted background, blue text and the unselected icon for the name. It
            // replaces any selection coloring.
            tvAction.setBackgroundResource(R.drawable.round_rectangle_blue17_55_40);
            tvAction.setTextColor(getResources().getColor(R.color.blue44));

            if (name.equalsIgnoreCase("OK") || name.equalsIgnoreCase("Yes")) {
                tvAction.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.ic_gts_ok_unselect_svg), null, null, null);
            } else if (name.equalsIgnoreCase("Not OK") || name.equalsIgnoreCase("No")) {
                tvAction.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.ic_gts_not_ok_unselect_svg), null, null, null);
            } else if (name.equalsIgnoreCase("Skip")) {
                tvAction.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.ic_gts_skip_unselect_svg), null, null, null);
            } else if (name.equalsIgnoreCase("Did not check")) {
                tvAction.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.ic_gts_not_check_unselect_svg), null, null, null);
            } else if (name.equalsIgnoreCase("Complete")) {
                tvAction.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.ic_gts_complete_unselect_svg), null, null, null);
            } else {
                tvAction.setCompoundDrawables(null, null, null, null);
            }
        }

        private void displayActionPopup(TextView tvAction, boolean bListPopup, int buttonClickIndex) {
            // Process headers and review mode never open a popup.
            if (type.equalsIgnoreCase("Process") || bReviewResolutionGTS)
                return;

            // For shape 13/20, any tap opens the option picker, whose pick navigates to the
            // option's next process. The step's action flags are not consulted in this case.
            if (mShapeType == 13 || mShapeType == 20) {
                actionPopup(tvAction, processStep, true);
            } else if (processStep.getIsActionNeeded() == 1 && processStep.getActionOptions().size() > 0) {
                if (processStep.getInstructionType() == 1) {
                    if (processStep.getProcessStepIsEnabled() == 1) {
                        // With exactly two options, only a button tap posts, using its index. With
                        // any other option count, a list dialog opens to pick from.
                        if (processStep.getActionOptions().size() == 2) {
                            if (bListPopup)
                                updateActionResultApi(tvAction, processStep, processStep.getActionOptions(), buttonClickIndex);
                        } else {
                            actionPopup(tvAction, processStep, false);
                        }
                    }
                } else {
                    if (isActionRequired != 0 && processStep.getProcessStepIsEnabled() == 1) {
                        if (processStep.getActionOptions().size() == 2) {
                            if (bListPopup)
                                updateActionResultApi(tvAction, processStep, processStep.getActionOptions(), buttonClickIndex);
                        } else {
                            actionPopup(tvAction, processStep, false);
                        }
                    }
                }
            } else if (processStep.getIsActionNeeded() == 2) {
                // Measured-value steps open the entry dialog with the current value filled in.
                getUnitPopup(tvAction, processStep.getActionStatusName(), processStep);
            }
        }

        private void updatePadding(MyTextView_Roboto_Bold tvAction, Integer instructionType) {
            try {
                // Converts dp to px with rounding: at density 2.75, 6 dp gives 17 px and 12 dp
                // gives 33 px. The start padding is set to zero.
                final float scale = getResources().getDisplayMetrics().density;
                int paddingTopBottom = (int) (6 * scale + 0.5f);
                int paddingStartEnd = (int) (12 * scale + 0.5f);
                tvAction.setPadding(0, paddingTopBottom, paddingStartEnd, paddingTopBottom);
            } catch (Exception e) {
                Log.d(TAG, "updatePadding Exception " + e);
            }
        }

        private void updateActionIcon(TextView tvAction, String actionStatusName) {
            if (DeviceUtil.isEmptyString(actionStatusName)) {
                tvAction.setCompoundDrawables(null, null, null, null);
            } else {
                // The icon is set only when the view's text equals the step's status name,
                // ignoring case; otherwise the drawables are cleared.
                if (tvAction.getText().toString().equalsIgnoreCase(processStep.getActionStatusName())) {
                    if (actionStatusName.equalsIgnoreCase("OK") || actionStatusName.equalsIgnoreCase("Yes"))
                        tvAction.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.gts_ok), null, null, null);
                    else if (actionStatusName.equalsIgnoreCase("Not OK") || actionStatusName.equalsIgnoreCase("No"))
                        tvAction.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.gts_not_ok), null, null, null);
                    else if (actionStatusName.equalsIgnoreCase("Skip"))
                        tvAction.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.ic_gts_skip_svg), null, null, null);
                    else if (actionStatusName.equalsIgnoreCase("Did not check"))
                        tvAction.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.gts_not_check), null, null, null);
                    else if (actionStatusName.equalsIgnoreCase("Complete"))
                        tvAction.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.ic_gts_complete_svg), null, null, null);
                    else
                        tvAction.setCompoundDrawables(null, null, null, null);
                } else
                    tvAction.setCompoundDrawables(null, null, null, null);
            }
        }

        private void updateActionIconNew(TextView tvAction, String actionStatusName, Integer instructionType, int btnIndex) {
            if (!DeviceUtil.isEmptyString(actionStatusName)) {
                tvAction.setTextColor(getResources().getColor(R.color.white_color));

                // The button whose text matches the chosen status is highlighted: green for the
                // first button, and red (type 1) or yellow (other types) for the second. Example:
                // options OK/Not OK with "Not OK" chosen on a type 1 step gives a muted first
                // button and a red second one.
                if (tvAction.getText().toString().equalsIgnoreCase(processStep.getActionStatusName())) {
                    if (btnIndex == 1)
                        tvAction.setBackgroundResource(R.drawable.round_rectangle_green1_white_40);
                    else {
                        if (instructionType == 1)
                            tvAction.setBackgroundResource(R.drawable.round_rectangle_red1_white_40);
                        else
                            tvAction.setBackgroundResource(R.drawable.round_rectangle_yellow_white_40);
                    }

                    if (actionStatusName.equalsIgnoreCase("OK") || actionStatusName.equalsIgnoreCase("Yes"))
                        tvAction.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.ic_gts_ok_select_svg), null, null, null);
                    else if (actionStatusName.equalsIgnoreCase("Not OK") || actionStatusName.equalsIgnoreCase("No"))
                        tvAction.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.ic_gts_not_ok_select_svg), null, null, null);
                    else if (actionStatusName.equalsIgnoreCase("Skip"))
                        tvAction.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.ic_gts_skip_select_svg), null, null, null);
                    else if (actionStatusName.equalsIgnoreCase("Did not check"))
                        tvAction.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.gts_not_check), null, null, null);
                    else if (actionStatusName.equalsIgnoreCase("Complete"))
                        tvAction.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.ic_gts_complete_select_svg), null, null, null);
                    else
                        tvAction.setCompoundDrawables(null, null, null, null);
                } else {
                    updateActionStatusIconDisable(tvAction, tvAction.getText().toString());
                }
            }
        }

        private void enableActionButtons(boolean enable, HeaderViewHolder holder, String actionStatusName) {
            // Enabled: the result text is opaque and the buttons are restyled, keeping selection
            // colors when a status exists. Disabled: everything is half transparent or grey, and
            // the buttons take the disabled style even when selected.
            if (enable) {
                holder.tvResult.getBackground().setAlpha(255);
                holder.tvResult.setTextColor(getResources().getColor(R.color.black_color));

                updateActionStatusIcon(holder.tvAction1, holder.tvAction1.getText().toString(), actionStatusName);
                updateActionStatusIcon(holder.tvAction2, holder.tvAction2.getText().toString(), actionStatusName);
            } else {
                holder.tvResult.getBackground().setAlpha(128);
                holder.tvResult.setTextColor(getResources().getColor(R.color.edittext_color));

                holder.tvAction1.setTextColor(getResources().getColor(R.color.edittext_color));
                holder.tvAction2.setTextColor(getResources().getColor(R.color.edittext_color));

                updateActionStatusIconDisable(holder.tvAction1, holder.tvAction1.getText().toString());
                updateActionStatusIconDisable(holder.tvAction2, holder.tvAction2.getText().toString());
            }
        }

        private void actionPopup(TextView tvActionResult, ProcessStep processStepTemp, boolean bGtsMessage) {
            try {

                // The options are copied so the dialog's list cannot be changed by later edits to
                // the step.
                List<ActionOption> actionListTemp = new ArrayList<>();
                actionListTemp.addAll(processStepTemp.getActionOptions());

                Dialog dialogInfo = new Dialog(context, R.style.Dialog);
                dialogInfo.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialogInfo.setContentView(R.layout.dialog_gts_action);
                dialogInfo.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                dialogInfo.setCancelable(false);

                ListView listView = dialogInfo.findViewById(R.id.dialog_gts_action_listView);
                TextView tvActionTitle = dialogInfo.findViewById(R.id.dialog_gts_action_tv_title);
                ImageView imageViewCancel = dialogInfo.findViewById(R.id.dialog_gts_action_iv_cancel);
                ImageView imageViewMore = dialogInfo.findViewById(R.id.dialog_gts_action_iv_more);
                TextView textViewCancel = dialogInfo.findViewById(R.id.dialog_gts_action_tv_cancel);

                if (bGtsMessage) {
                    tvActionTitle.setText("Select Option");
                    imageViewCancel.setVisibility(View.VISIBLE);
                    textViewCancel.setVisibility(View.GONE);
                } else {
                    tvActionTitle.setText("Select Action");
                    imageViewCancel.setVisibility(View.GONE);
                    textViewCancel.setVisibility(View.VISIBLE);
                }

                GtsActionAdapter actionAdapter = new GtsActionAdapter(context, actionListTemp, processStepTemp.getActionStatus(), bGtsMessage);
                listView.setAdapter(actionAdapter);

                // With more than four options, the list height is fixed at six 60 dp rows, e.g.
                // 1080 px at density 3. The "more" hint appears only in option mode.
                if (actionListTemp.size() > 4) {
                    int adapterHeight = ((int) Util.convertDpToPixel(60, context)) * 6;
                    ViewGroup.LayoutParams layoutParams = listView.getLayoutParams();
                    layoutParams.height = adapterHeight;
                    if (bGtsMessage)
                        imageViewMore.setVisibility(View.VISIBLE);
                } else
                    imageViewMore.setVisibility(View.GONE);

                listView.setOnItemClickListener((parent, view, position, id) -> {
                    dialogInfo.dismiss();

                    // An option pick targets the option's next process, both as next and as
                    // parent-next, and records the current process as the parent before
                    // navigating. `mCurrentProcessId` holds a number after any load because it is
                    // built from an int there.
                    if (bGtsMessage) {
                        mNextProcessId = actionListTemp.get(position).getNextProcessID();
                        mParentNextProcessId = actionListTemp.get(position).getNextProcessID();
                        if (!DeviceUtil.isEmptyString(mCurrentProcessId))
                            mParentProcessId = Integer.parseInt(mCurrentProcessId);
                        callNextProcess();
                    } else {
                        updateActionResultApi(tvActionResult, processStepTemp, actionListTemp, position);
                    }
                });

                imageViewCancel.setOnClickListener(v -> {
                    dialogInfo.dismiss();
                });

                textViewCancel.setOnClickListener(v -> {
                    dialogInfo.dismiss();
                });

                WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
                layoutParams.copyFrom(dialogInfo.getWindow().getAttributes());
                int width = (int) (getResources().getDisplayMetrics().widthPixels * 0.85);
                layoutParams.width = width;
                dialogInfo.getWindow().setAttributes(layoutParams);
                DeviceUtil.hideKeyboardOnDialogStart(dialogInfo);
                dialogInfo.show();

            } catch (Exception e) {
                e.printStackTrace();
                Log.e(TAG, "actionPopup Exception " + e);
            }
        }

        private void updateActionResultApi(TextView tvActionResult, ProcessStep processStepTemp, List<ActionOption> actionListTemp, int position) {
            // `AtomicReference` holders let the listener, which is created before the request,
            // read the chosen name and id that are set further down.
            final AtomicReference<String> mActionName = new AtomicReference<>("");
            final AtomicReference<Integer> mActionId = new AtomicReference<>(0);

            gtsPresenterUpdateCheckActions1 = new GtsPresenter(iapiServiceInterface, new GtsUpdateCheckActionsListener() {
                @Override
                public void success(GtsUpdateCheckActionsResponse gtsUpdateCheckActionsResponse) {
                    if (gtsUpdateCheckActionsResponse != null) {
                        Log.d(TAG, "gtsUpdateCheckActions1 getIsConditionBase " + gtsUpdateCheckActionsResponse.getIsConditionBase()
                                + " getRefreshMode " + gtsUpdateCheckActionsResponse.getRefreshMode());

                        // A condition-based response with refresh mode 1 reloads the current
                        // process from the server instead of updating in place. Progress then
                        // stays open until that load returns.
                        if (gtsUpdateCheckActionsResponse.getIsConditionBase() == 1) {
                            if (gtsUpdateCheckActionsResponse.getRefreshMode() == 1) {
                                adapter = new SectionedRecyclerViewAdapter();
                                updateAdapter();

                                mPreviousProcessId = mCurrentProcessId;
                                mNextProcessIdFromBack = "";

                                loadCurrentProcess(mProcessId);
                            } else
                                updateActionResult(tvActionResult, processStepTemp, mActionName.get(), mActionId.get(), gtsUpdateCheckActionsResponse, false);
                        } else
                            updateActionResult(tvActionResult, processStepTemp, mActionName.get(), mActionId.get(), gtsUpdateCheckActionsResponse, false);
                    } else {
                        MahleApplication.closeProgress();
                    }
                }

                @Override
                public void failure(Throwable t) {
                    Log.d(TAG, "gtsUpdateCheckActions1 onFailure getMessage " + t.getMessage() + "\n getCause " + t.getCause());
                    MahleApplication.closeProgress();
                    t.printStackTrace();
                }
            });

            // Without a connection nothing is sent and the chosen name is never set, so the
            // listener has nothing to apply.
            if (MahleApplication.isNetworkConnected(context)) {
                MahleApplication.showProgress(context);
                mActionName.set(actionListTemp.get(position).getName());
                mActionId.set(actionListTemp.get(position).getId());

                Map<String, String> map = new HashMap<>();
                map.put("apiKey", "YOUR_API_KEY");
                map.put("workstreamId", mWorkstreamId);
                map.put("procedureId", mProcedureId);
                map.put("processId", mCurrentProcessId);
                map.put("userId", mUserId);
                map.put("domainId", mDomainId);
                map.put("contentId", "" + processStepTemp.getContentId());
                map.put("instructionType", "" + processStepTemp.getInstructionType());
                map.put("actionStatus", "" + actionListTemp.get(position).getId());
                map.put("gtsId", mGtsId);
                map.put("isFrameCutOffProcess", "" + isFrameCutOffProcess);
                map.put("previousProcessId", mPreviousProcessId);
                map.put("isLastProcess", "" + mIsLastProcess);
                map.put("countryId", countryId);

                Log.d(TAG, "gtsUpdateCheckActions1 params " + map);
                gtsPresenterUpdateCheckActions1.gtsUpdateCheckActions(map);
            }
        }

        private void updateActionResult(TextView tvActionResult, ProcessStep processStepTemp, String mActionName,
                                        Integer mActionId, GtsUpdateCheckActionsResponse gtsUpdateCheckActionsResponse, boolean bAutoNext) {
            try {
                MahleApplication.closeProgress();
                // The result is written both to the view and to the step model, so later rebinds
                // show it.
                tvActionResult.setText(" " + mActionName);
                updateActionIcon(tvActionResult, mActionName);

                processStepTemp.setActionStatusName(mActionName);
                processStepTemp.setActionStatus(mActionId);

                isNextProcessEnabled = gtsUpdateCheckActionsResponse.getIsNextProcessEnabled();
                mNextProcessId = gtsUpdateCheckActionsResponse.getNextProcessId();
                isActionRequired = gtsUpdateCheckActionsResponse.getIsActionRequired();

                // Flags from the response are applied before the list refreshes, so every header
                // is redrawn with the new enable state.
                adapter.notifyDataSetChanged();

                Log.d(TAG, "gtsUpdateCheckActions isActionRequired "
                        + isActionRequired + " isNextProcessEnabled " + isNextProcessEnabled + " mNextProcessId " + mNextProcessId);

                updateViews();

                boolean bResultAutoNext;

                // Auto-advance needs an enabled next step on a non-last process. Value entries
                // (`bAutoNext` true) also need action options and more than one step in this load;
                // a single-step process therefore stays put after a value entry.
                if (isNextProcessEnabled == 1 && procedure.getIsLastProcess() == 0)
                    bResultAutoNext = true;
                else
                    bResultAutoNext = false;

                if (bResultAutoNext && bAutoNext) {
                    Log.d(TAG, "gtsUpdateCheckActions processStepTemp getActionOptions " + processStepTemp.getActionOptions().size()
                            + " allProcessStepList " + allProcessStepList.size());

                    if (processStepTemp.getActionOptions().size() > 0 && allProcessStepList.size() > 1) {
                        bResultAutoNext = true;
                    } else
                        bResultAutoNext = false;
                }

                if (bResultAutoNext)
                    callNextProcess();

            } catch (Exception e) {
                Log.e(TAG, "updateActionResult Exception " + e);
            }
        }

        private void getUnitPopup(TextView tvActionResult, String unitValue, ProcessStep processStepTemp) {
            try {
                List<ActionOption> actionListTemp = new ArrayList<>();
                actionListTemp.addAll(processStepTemp.getActionOptions());

                Dialog dialogUnit = new Dialog(context, R.style.Dialog);
                dialogUnit.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialogUnit.setContentView(R.layout.dialog_gts_unit);
                dialogUnit.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                dialogUnit.setCancelable(false);

                RelativeLayout rlMainMenu = dialogUnit.findViewById(R.id.dialog_gts_unit_rl_main);
                TextInputLayout tilVoltage = dialogUnit.findViewById(R.id.dialog_gts_unit_til_voltage);
                etVoltage = dialogUnit.findViewById(R.id.dialog_gts_unit_et_voltage);
                EditText_Roboto_Regular etUnit = dialogUnit.findViewById(R.id.dialog_gts_unit_et_unit);
                TextView tvCancel = dialogUnit.findViewById(R.id.dialog_gts_unit_tv_cancel);
                TextView tvOk = dialogUnit.findViewById(R.id.dialog_gts_unit_tv_ok);

                // OK starts disabled and is enabled once text is present, including when an
                // earlier value is filled in.
                enableOkButton(tvOk, false);

                tilVoltage.setHint("Enter measured value");

                etUnit.setHint(processStepTemp.getUnit());

                if (!DeviceUtil.isEmptyString(unitValue)) {
                    etVoltage.setText(unitValue);
                    enableOkButton(tvOk, true);
                }

                // A positive maximum length caps typing, e.g. 4 stops at "1234".
                if (!DeviceUtil.isEmptyString(processStepTemp.getUnitMaxLength() + "") && processStepTemp.getUnitMaxLength() > 0) {
                    etVoltage.setFilters(new InputFilter[]{new InputFilter.LengthFilter(processStepTemp.getUnitMaxLength())});
                }

                etVoltage.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                        if (!DeviceUtil.isEmptyString(s.toString())) {
                            enableOkButton(tvOk, true);
                        } else {
                            enableOkButton(tvOk, false);
                        }
                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                    }
                });

                etVoltage.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                    @Override
                    public void onFocusChange(View v, boolean hasFocus) {
                        if (!hasFocus) {
                            DeviceUtil.isEmptyString(etVoltage.getText().toString());
                        }
                    }
                });

                etVoltage.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        etVoltage.setCursorVisible(true);
                    }
                });

                etVoltage.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        etVoltage.setCursorVisible(true);
                        return false;
                    }
                });

                tvCancel.setOnClickListener(v -> {
                    dialogUnit.dismiss();
                });

                // The response applies whatever `etVoltage` holds when it arrives, and passes
                // `bAutoNext` true so a value entry can auto-advance.
                gtsPresenterUpdateCheckActions2 = new GtsPresenter(iapiServiceInterface, new GtsUpdateCheckActionsListener() {
                    @Override
                    public void success(GtsUpdateCheckActionsResponse gtsUpdateCheckActionsResponse) {
                        if (gtsUpdateCheckActionsResponse != null) {
                            Log.d(TAG, "gtsUpdateCheckActions2 getIsConditionBase " + gtsUpdateCheckActionsResponse.getIsConditionBase()
                                    + " getRefreshMode " + gtsUpdateCheckActionsResponse.getRefreshMode());

                            updateActionResult(tvActionResult, processStepTemp, etVoltage.getText().toString(), 0, gtsUpdateCheckActionsResponse, true);

                        } else {
                            MahleApplication.closeProgress();
                        }
                    }

                    @Override
                    public void failure(Throwable t) {
                        Log.d(TAG, "gtsUpdateCheckActions2 onFailure getMessage " + t.getMessage() + "\n getCause " + t.getCause());
                        MahleApplication.closeProgress();
                        t.printStackTrace();
                    }
                });

                tvOk.setOnClickListener(v -> {
                    try {
                        DeviceUtil.hideKeyboardOnDialogStart(dialogUnit);
                        String value = etVoltage.getText().toString();
                        if (!DeviceUtil.isEmptyString(value)) {
                            // The range is checked only when both bounds are positive. The minimum
                            // is exclusive and the maximum inclusive: with 10 and 20, "10" is
                            // refused while "11" and "20" are accepted.
                            if (processStepTemp.getUnitMinValue() > 0 && processStepTemp.getUnitMaxValue() > 0) {
                                // A non-integer entry such as "12.5" stays at -1, below any such
                                // minimum, and gets the range message.
                                int mValue = -1;
                                try {
                                    mValue = Integer.parseInt(value);
                                } catch (NumberFormatException e) {
                                    e.printStackTrace();
                                }
                                if (mValue > processStepTemp.getUnitMinValue()
                                        && mValue <= processStepTemp.getUnitMaxValue()) {
                                    MahleApplication.hideKeyboardFromDialog(context, rlMainMenu);
                                    dialogUnit.dismiss();
                                    updateUnitInApi(processStepTemp);
                                } else {
                                    Toast.makeText(context, "Please enter a valid value between " + processStepTemp.getUnitMinValue()
                                            + " and " + processStepTemp.getUnitMaxValue(), Toast.LENGTH_SHORT).show();
                                }
                            } else {
                                MahleApplication.hideKeyboardFromDialog(context, rlMainMenu);
                                dialogUnit.dismiss();
                                updateUnitInApi(processStepTemp);
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                });

                WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
                layoutParams.copyFrom(dialogUnit.getWindow().getAttributes());
                int width = (int) (getResources().getDisplayMetrics().widthPixels * 0.85);
                layoutParams.width = width;

                dialogUnit.getWindow().setAttributes(layoutParams);

                dialogUnit.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
                dialogUnit.show();

            } catch (Exception e) {
                e.printStackTrace();
                Log.e(TAG, "getUnitPopup Exception " + e);
            }
        }

        /**
         * Posts the typed value as the action status in place of an option id, reading
         * `etVoltage`, the field set by the last opened entry dialog.
         */
        private void updateUnitInApi(ProcessStep processStepTemp) {
            if (MahleApplication.isNetworkConnected(context)) {
                MahleApplication.showProgress(context);
                Map<String, String> map = new HashMap<>();
                map.put("apiKey", "YOUR_API_KEY");
                map.put("workstreamId", mWorkstreamId);
                map.put("procedureId", mProcedureId);
                map.put("processId", mCurrentProcessId);
                map.put("userId", mUserId);
                map.put("domainId", mDomainId);
                map.put("contentId", "" + processStepTemp.getContentId());
                map.put("instructionType", "" + processStepTemp.getInstructionType());
                map.put("actionStatus", "" + etVoltage.getText().toString());
                map.put("gtsId", mGtsId);
                map.put("isFrameCutOffProcess", "" + isFrameCutOffProcess);
                map.put("previousProcessId", mPreviousProcessId);
                map.put("isLastProcess", "" + mIsLastProcess);
                map.put("countryId", countryId);

                Log.d(TAG, "updateUnitInApi params " + map);
                gtsPresenterUpdateCheckActions2.gtsUpdateCheckActions(map);
            }
        }

        /**
         * Visual only; the OK listener itself refuses empty text.
         */
        private void enableOkButton(TextView tvOk, boolean bEnable) {
            if (bEnable) {
                tvOk.setBackgroundResource(R.drawable.rounded_rectangle_blue_40);
                tvOk.getBackground().setAlpha(255);
            } else {
                tvOk.setBackgroundResource(R.drawable.rounded_rectangle_grey_40);
                tvOk.getBackground().setAlpha(128);
            }
        }

        private void updateInfoCheck(ProcessStep processStepTemp) {
            try {
                // Posts the step's condition value as its action status. The response updates the
                // flags and the list but never auto-advances.
                gtsPresenterUpdateCheckActionInfo = new GtsPresenter(iapiServiceInterface, new GtsUpdateCheckActionsListener() {
                    @Override
                    public void success(GtsUpdateCheckActionsResponse gtsUpdateCheckActionsResponse) {
                        MahleApplication.closeProgress();
                        if (gtsUpdateCheckActionsResponse != null) {
                            isNextProcessEnabled = gtsUpdateCheckActionsResponse.getIsNextProcessEnabled();
                            mNextProcessId = gtsUpdateCheckActionsResponse.getNextProcessId();
                            isActionRequired = gtsUpdateCheckActionsResponse.getIsActionRequired();
                            adapter.notifyDataSetChanged();

                            Log.d(TAG, "updateInfoCheck isActionRequired "
                                    + isActionRequired + " isNextProcessEnabled " + isNextProcessEnabled + " mNextProcessId " + mNextProcessId);

                            updateViews();
                        }
                    }

                    @Override
                    public void failure(Throwable t) {
                        Log.d(TAG, "updateInfoCheck onFailure getMessage " + t.getMessage() + "\n getCause " + t.getCause());
                        MahleApplication.closeProgress();
                        t.printStackTrace();
                    }
                });

                if (MahleApplication.isNetworkConnected(context)) {
                    MahleApplication.showProgress(context);
                    Map<String, String> map = new HashMap<>();
                    map.put("apiKey", "YOUR_API_KEY");
                    map.put("workstreamId", mWorkstreamId);
                    map.put("procedureId", mProcedureId);
                    map.put("processId", mCurrentProcessId);
                    map.put("userId", mUserId);
                    map.put("domainId", mDomainId);
                    map.put("contentId", "" + processStepTemp.getContentId());
                    map.put("instructionType", "" + processStepTemp.getInstructionType());
                    map.put("actionStatus", "" + processStepTemp.getConditionValue());
                    map.put("gtsId", mGtsId);
                    map.put("isFrameCutOffProcess", "" + isFrameCutOffProcess);
                    map.put("previousProcessId", mPreviousProcessId);
                    map.put("isLastProcess", "" + mIsLastProcess);
                    map.put("countryId", countryId);

                    Log.d(TAG, "updateInfoCheck params " + map);
                    gtsPresenterUpdateCheckActionInfo.gtsUpdateCheckActions(map);
                }
            } catch (Exception e) {
                Log.e(TAG, "updateInfoCheck Exception " + e);
            }
        }

        @Override
        public RecyclerView.ViewHolder getFooterViewHolder(View view) {
            return new FooterViewHolder(view);
        }

        private void getUpdateCheckActionNew(Map<String, String> map) {
        }

        private void gtsUpdateCheckActions(TextView tvAction, String mStatus, Integer mActionStatusId, Integer instructionType, Integer mClick) {
        }

        @Override
        public void onBindFooterViewHolder(RecyclerView.ViewHolder holder) {

        }
    }

    private class ItemViewHolder extends RecyclerView.ViewHolder {

        private final View rootView;
        TextView tvFileCaption;
        TextView tvFileSize;
        ImageView ivThumbnail;
        ImageView ivVideo;
        LinearLayout llAttachmentOthers;
        RelativeLayout rlAttachmentMedia;
        RelativeLayout rlOverlay;
        ImageView ivThumbnailPort;
        ImageView ivThumbnailLand;
        ImageView ivVideoMedia;
        TextView tvFileCaptionMedia;

        /**
         * Views are looked up once per holder and reused on every bind.
         */
        ItemViewHolder(View view) {
            super(view);

            this.rootView = view;

            tvFileCaption = (TextView) rootView.findViewById(R.id.gts_detail_item_tv_file_caption);
            tvFileSize = (TextView) rootView.findViewById(R.id.gts_detail_item_tv_file_size);
            ivThumbnail = (ImageView) rootView.findViewById(R.id.gts_detail_item_iv_thumbnail);
            ivVideo = (ImageView) rootView.findViewById(R.id.gts_detail_item_iv_video);
            llAttachmentOthers = (LinearLayout) rootView.findViewById(R.id.gts_detail_item_ll_other_attachments);
            rlAttachmentMedia = (RelativeLayout) rootView.findViewById(R.id.gts_detail_item_rl_media);
            rlOverlay = (RelativeLayout) rootView.findViewById(R.id.gts_detail_item_rl_overlay);
            ivThumbnailPort = (ImageView) rootView.findViewById(R.id.gts_detail_item_iv_port);
            ivThumbnailLand = (ImageView) rootView.findViewById(R.id.gts_detail_item_iv_land);
            ivVideoMedia = (ImageView) rootView.findViewById(R.id.gts_detail_item_iv_video_media);
            tvFileCaptionMedia = (TextView) rootView.findViewById(R.id.gts_detail_item_tv_file_caption_media);
        }
    }

    private class HeaderViewHolder extends RecyclerView.ViewHolder {

        RelativeLayout rlProcessStep;
        RelativeLayout rlUserInput;
        RelativeLayout rlAction;
        RelativeLayout rlOverlay;
        RelativeLayout rlWebContent;
        MyTextView_Roboto_Bold tvActionCheck;
        TextView tvResult;
        TextView tvResult2;
        TextView tvAutoId;
        TextView tvName;
        TextView tvAction1;
        TextView tvAction2;
        View viewLineTop;
        View viewLineTitle;
        View viewLineName;
        View viewLineInfo;
        LinearLayout llInfo;
        CheckBox cbInfo;
        WebView wvContent;
        MyTextView_Roboto_Medium tvUserTitle;
        MyTextView_Roboto_Medium tvUserAttachment;
        TextView tvUserRequired;
        MyTextView_Roboto_Bold tvUserValue;
        RecyclerView rvAttachment;

        /**
         * Holds the views of all three header forms; the bind shows the one matching the section
         * tag.
         */
        HeaderViewHolder(View view) {
            super(view);

            rlProcessStep = (RelativeLayout) view.findViewById(R.id.gts_detail_header_rl_processStep);
            rlUserInput = (RelativeLayout) view.findViewById(R.id.gts_detail_header_rl_userInput);
            rlAction = (RelativeLayout) view.findViewById(R.id.gts_detail_header_rl_action);
            rlOverlay = (RelativeLayout) view.findViewById(R.id.gts_detail_header_rl_overlay);
            rlWebContent = (RelativeLayout) view.findViewById(R.id.gts_detail_header_rl_content);
            tvActionCheck = (MyTextView_Roboto_Bold) view.findViewById(R.id.gts_detail_header_tv_action_check);
            tvResult = (TextView) view.findViewById(R.id.gts_detail_header_tv_result);
            tvResult2 = (TextView) view.findViewById(R.id.gts_detail_header_tv_result2);
            tvAutoId = (TextView) view.findViewById(R.id.gts_detail_header_tv_auto_id);
            tvName = (TextView) view.findViewById(R.id.gts_detail_header_tv_name);
            tvAction1 = (TextView) view.findViewById(R.id.gts_detail_header_tv_action1);
            tvAction2 = (TextView) view.findViewById(R.id.gts_detail_header_tv_action2);
            viewLineTop = view.findViewById(R.id.gts_detail_header_view_line_top);
            viewLineTitle = view.findViewById(R.id.gts_detail_header_view_line_title);
            viewLineName = view.findViewById(R.id.gts_detail_header_view_line_name);
            viewLineInfo = view.findViewById(R.id.gts_detail_header_view_line_info);
            llInfo = (LinearLayout) view.findViewById(R.id.gts_detail_header_ll_info);
            cbInfo = (CheckBox) view.findViewById(R.id.gts_detail_header_cb_info);
            wvContent = (WebView) view.findViewById(R.id.gts_detail_header_wv_content);
            tvUserTitle = (MyTextView_Roboto_Medium) view.findViewById(R.id.gts_detail_header_tv_user_title);
            tvUserAttachment = (MyTextView_Roboto_Medium) view.findViewById(R.id.gts_detail_header_tv_attachment);
            tvUserRequired = (TextView) view.findViewById(R.id.gts_detail_header_tv_user_required);
            tvUserValue = (MyTextView_Roboto_Bold) view.findViewById(R.id.gts_detail_header_tv_user_value);
            rvAttachment = (RecyclerView) view.findViewById(R.id.gts_detail_header_recyclerView_attachment);
        }
    }

    private class FooterViewHolder extends RecyclerView.ViewHolder {

        FooterViewHolder(View view) {
            super(view);
        }
    }

    private void init() {
        // The label shows "Frame no. " plus the number, or hides when the number is empty.
        if (DeviceUtil.isEmptyString(mFrameNo)) {
            tvFrameNo.setVisibility(View.GONE);
        } else {
            tvFrameNo.setVisibility(View.VISIBLE);
            tvFrameNo.setText("Frame no. " + mFrameNo);
        }
    }

    /**
     * Infers the soft keyboard's state from the size of the visible window frame on every layout
     * pass, and reports only changes.
     */
    private void setKeyboardVisibilityListener(final OnKeyboardVisibilityListener onKeyboardVisibilityListener) {
        try {
            View parentView = ((ViewGroup) findViewById(android.R.id.content)).getChildAt(0);
            parentView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

                private final int defaultKeyboardHeightDP = 100;
                // The threshold is 148 dp on API 21 and up, allowing 48 dp more for the system
                // bars, and 100 dp before that.
                private final int EstimatedKeyboardDP = defaultKeyboardHeightDP + (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP ? 48 : 0);
                private final Rect rect = new Rect();
                private boolean alreadyOpen;

                @Override
                public void onGlobalLayout() {
                    int estimatedKeyboardHeight = (int) TypedValue.applyDimension(
                            TypedValue.COMPLEX_UNIT_DIP,
                            EstimatedKeyboardDP,
                            parentView.getResources().getDisplayMetrics());
                    parentView.getWindowVisibleDisplayFrame(rect);
                    // The keyboard counts as shown when the visible frame is shorter than the root
                    // by at least the threshold, e.g. 444 px at density 3.
                    int heightDiff = parentView.getRootView().getHeight() - (rect.bottom - rect.top);
                    boolean isShown = heightDiff >= estimatedKeyboardHeight;

                    // Repeated layouts in the same state are ignored, so the listener fires once
                    // per open or close.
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

    @Override
    public void onVisibilityChanged(boolean bVisible) {
        // Cursors are hidden only when the keyboard closes. The editors' own touch and click
        // listeners show them again.
        if (!bVisible) {
            try {
                if (etSummary != null)
                    etSummary.setCursorVisible(false);
                if (etVoltage != null)
                    etVoltage.setCursorVisible(false);
                if (etUiValue != null)
                    etUiValue.setCursorVisible(false);
            } catch (Exception e) {
                Log.e(TAG, "onVisibilityChanged Exception " + e);
            }
        }
    }

    /**
     * Bottom sheets for editing a value, picking from a list and confirming a delete. The value
     * editor is a field so `onVisibilityChanged` can hide its cursor.
     */
    BottomSheetDialog dialogUIValue = null, dialogUIList = null, dialogUIDelete = null;
    EditText_Roboto_Regular etUiValue = null;

    @Override
    public void onAttachItemClick(int clickIndex, boolean bEdit, UserInput userInput,
                                  ProcessStep processStep, List<Attachment> attachments) {
        // Edit mode asks to delete the attachment; otherwise it opens in the viewer.
        if (bEdit)
            dialogUiDeletePopup(clickIndex, userInput, processStep, attachments);
        else
            callAttachmentViewer(clickIndex, attachments);
    }

    private void callAttachmentViewer(int clickIndex, List<Attachment> attachmentList) {
        try {
            int flagID1 = attachmentList.get(clickIndex).getFlagId();
            // Documents (flags 4 and 5) open in the web view activity with their size, id, caption
            // and original name.
            if (flagID1 == 4 || flagID1 == 5) {
                Intent openFileIntent = new Intent(GtsActivity.this, WebViewActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("webUrl", attachmentList.get(clickIndex).getFilePath());
                bundle.putString("KEY_DOC_FILE_SIZE", attachmentList.get(clickIndex).getFileSize() + "");
                bundle.putString("KEY_DOC_CONTENT_ID", "6");
                bundle.putString("KEY_DOC_ITEM_ID", mGtsId);
                bundle.putString("KEY_DOC_ATTACHMENT_ID", attachmentList.get(clickIndex).getFileId().toString());
                bundle.putString("KEY_DOC_FILE_CAPTION", attachmentList.get(clickIndex).getFileCaption());
                bundle.putString("KEY_DOC_FILE_NAME", attachmentList.get(clickIndex).getOriginalName());
                openFileIntent.putExtras(bundle);
                startActivity(openFileIntent);

            } else if (flagID1 == 6) {
                String filePath = attachmentList.get(clickIndex).getFilePath();
                // A link whose URL contains "resource_id" opens the main screen at position 3 with
                // the text after the last '=': "...?resource_id=57" gives "57". Other links open
                // in the zoom viewer like media.
                if (!filePath.contains("resource_id")) {
                    Intent intent = new Intent(GtsActivity.this, ThreadDetailsImageZoomFragment.class);
                    intent.putExtra("GTS", true);
                    intent.putExtra("KEY_CHAT", false);
                    intent.putExtra("KEY_CHAT_IMAGE", false);
                    intent.putExtra("KEY_ATTACHMENTS", (Serializable) attachmentList);
                    intent.putExtra("fileId", clickIndex);
                    intent.putExtra("KEY_DOC_CONTENT_ID", "6");
                    startActivity(intent);
                } else {
                    String resourceId = filePath.substring(filePath.lastIndexOf("=") + 1);
                    Intent intent = new Intent(context, MainActivity.class);
                    intent.putExtra("viewpager_position", 3);
                    intent.putExtra("KEY_RESOURCE_ID", resourceId);
                    startActivity(intent);
                }
            } else {
                // Media and other flags open the zoom viewer with the whole list and the tapped
                // index.
                Intent intent = new Intent(GtsActivity.this, ThreadDetailsImageZoomFragment.class);
                intent.putExtra("GTS", true);
                intent.putExtra("KEY_CHAT", false);
                intent.putExtra("KEY_CHAT_IMAGE", false);
                intent.putExtra("KEY_ATTACHMENTS", (Serializable) attachmentList);
                intent.putExtra("fileId", clickIndex);
                intent.putExtra("KEY_DOC_CONTENT_ID", "6");
                startActivity(intent);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void dialogUiPopup(MyTextView_Roboto_Bold tvUserValue, UserInput userInput, ProcessStep processStep) {
        try {
            // Edits a free-text input in a bottom sheet and forces the keyboard open. Save posts
            // the value, and the sheet closes only after a successful response.
            dialogUIValue = new BottomSheetDialog(context, R.style.BottomSheetDialogThemeKeyboard);
            View sheetViewUiValue = LayoutInflater.from(context).inflate(R.layout.dialog_gts_ui_value, null);
            dialogUIValue.setContentView(sheetViewUiValue);
            dialogUIValue.show();

            final MyTextView_Roboto_Medium tvValueTitle = sheetViewUiValue.findViewById(R.id.dialog_gts_ui_value_tv_title);
            etUiValue = sheetViewUiValue.findViewById(R.id.dialog_gts_ui_value_et_value);
            LinearLayout llSave = sheetViewUiValue.findViewById(R.id.dialog_gts_ui_value_ll_save);

            tvValueTitle.setText(userInput.getAuthorInput());
            etUiValue.setText(userInput.getUserActionValue());
            etUiValue.setHint("Enter " + userInput.getUnitName());
            try {
                InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
            } catch (Exception e) {
                e.printStackTrace();
            }

            // `getMaxValue` serves twice: as the character limit here and as the upper bound of
            // the range check on save.
            if (!DeviceUtil.isEmptyString(userInput.getMaxValue() + "") && userInput.getMaxValue() > 0) {
                etUiValue.setFilters(new InputFilter[]{new InputFilter.LengthFilter(userInput.getMaxValue())});
            }
            etUiValue.setCursorVisible(true);
            etUiValue.requestFocus();

            // An existing value turns the save button blue and puts the cursor at its end; an
            // empty field shows the grey button.
            if (!DeviceUtil.isEmptyString(userInput.getUserActionValue())) {
                llSave.setBackgroundResource(R.drawable.round_rectangle_blue41_30);
                etUiValue.setSelection(userInput.getUserActionValue().length());
            } else {
                llSave.setBackgroundResource(R.drawable.round_rect_grey36_40);
                etUiValue.setSelection(0);
            }

            etUiValue.addTextChangedListener(new TextWatcher() {
                public void afterTextChanged(Editable s) {
                    if (!DeviceUtil.isEmptyString(s.toString())) {
                        llSave.setBackgroundResource(R.drawable.round_rectangle_blue41_30);
                    } else {
                        llSave.setBackgroundResource(R.drawable.round_rect_grey36_40);
                    }
                }

                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }
            });

            etUiValue.setOnTouchListener((v, event) -> {
                etUiValue.setCursorVisible(true);
                return false;
            });

            etUiValue.setOnClickListener(v -> {
                etUiValue.setCursorVisible(true);
            });

            etUiValue.setOnEditorActionListener((v, actionId, event) -> {
                etUiValue.setCursorVisible(true);
                return false;
            });

            llSave.setOnClickListener(v -> {
                String mUiValue = etUiValue.getText().toString();
                if (!DeviceUtil.isEmptyString(mUiValue)) {
                    // The range is checked only when both bounds are positive. Both ends are
                    // inclusive, so with min 1 and max 100, "1" and "100" are accepted and "0" is
                    // refused. A value that is no whole number, such as "12.5", stays at -1,
                    // below any such minimum, and gets the same message.
                    if (userInput.getMinValue() > 0 && userInput.getMaxValue() > 0) {
                        long mValue = -1;
                        try {
                            mValue = Long.parseLong(mUiValue);
                        } catch (NumberFormatException e) {
                            e.printStackTrace();
                        }
                        if (mValue >= userInput.getMinValue() && mValue <= userInput.getMaxValue()) {
                            InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                            imm.hideSoftInputFromWindow(etUiValue.getWindowToken(), 0);
                            updateUserInputDataApi(tvUserValue, userInput, processStep, mUiValue, dialogUIValue);
                        } else
                            Toast.makeText(context, "Please enter a valid value between " + userInput.getMinValue() + " and "
                                    + userInput.getMaxValue(), Toast.LENGTH_SHORT).show();
                    } else {
                        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                        imm.hideSoftInputFromWindow(etUiValue.getWindowToken(), 0);
                        updateUserInputDataApi(tvUserValue, userInput, processStep, mUiValue, dialogUIValue);
                    }
                }
            });

            // Dragging the sheet hidden hides the keyboard and dismisses the dialog; the dismiss
            // listener hides the keyboard once more for other closes.
            BottomSheetBehavior bottomSheetBehavior = BottomSheetBehavior.from((View) sheetViewUiValue.getParent());
            bottomSheetBehavior.setBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
                @Override
                public void onStateChanged(View bottomSheet, int newState) {
                    if (newState == BottomSheetBehavior.STATE_HIDDEN) {
                        try {
                            InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                            imm.hideSoftInputFromWindow(etUiValue.getWindowToken(), 0);
                            dialogUIValue.dismiss();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }

                @Override
                public void onSlide(View bottomSheet, float slideOffset) {
                }
            });

            dialogUIValue.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    try {
                        DeviceUtil.hideKeyboard1(GtsActivity.this);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        } catch (Exception e) {
            Log.e(TAG, "dialogUIPopup Exception " + e);
            e.printStackTrace();
        }
    }

    private void dialogUiListPopup(MyTextView_Roboto_Bold tvUserValue, UserInput userInput, ProcessStep processStep) {
        try {
            // Lists the input's dropdown values. A tap posts the chosen string, and empty entries
            // are ignored. The sheet closes only on a successful response.
            dialogUIList = new BottomSheetDialog(context, R.style.BottomSheetDialogTheme);
            View sheetViewUiValue = LayoutInflater.from(context).inflate(R.layout.dialog_gts_ui_list, null);
            dialogUIList.setContentView(sheetViewUiValue);
            dialogUIList.show();

            final MyTextView_Roboto_Medium tvSelectTitle = sheetViewUiValue.findViewById(R.id.dialog_gts_ui_list_tv_select);
            ListView listView = sheetViewUiValue.findViewById(R.id.dialog_gts_ui_list_listView);
            tvSelectTitle.setText(userInput.getAuthorInput());

            List<String> stringList = userInput.getDropDownValues();
            CreateMakeAdapter makeAdapter = new CreateMakeAdapter(context, stringList, true);
            listView.setAdapter(makeAdapter);
            listView.setDivider(null);

            listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    String uiVal = stringList.get(position);
                    if (!DeviceUtil.isEmptyString(uiVal))
                        updateUserInputDataApi(tvUserValue, userInput, processStep, uiVal, dialogUIList);
                }
            });
        } catch (Exception e) {
            Log.e(TAG, "dialogUIDropDownPopup Exception " + e);
            e.printStackTrace();
        }
    }

    private void dialogUiDeletePopup(int clickIndex, UserInput userInput, ProcessStep processStep, List<Attachment> userAttachments) {
        try {
            // Confirms the delete in a sheet; Yes dismisses it and posts the delete.
            dialogUIDelete = new BottomSheetDialog(context, R.style.BottomSheetDialogTheme);
            View sheetViewUiDelete = LayoutInflater.from(context).inflate(R.layout.dialog_gts_delete, null);
            dialogUIDelete.setContentView(sheetViewUiDelete);
            dialogUIDelete.show();

            LinearLayout llYes = sheetViewUiDelete.findViewById(R.id.dialog_gts_ui_value_ll_yes);

            llYes.setOnClickListener(v -> {
                dialogUIDelete.dismiss();
                gtsDeleteAttachmentApi(clickIndex, userInput, processStep, userAttachments);
            });
        } catch (Exception e) {
            Log.e(TAG, "dialogUiDeletePopup Exception " + e);
            e.printStackTrace();
        }
    }

    private void updateUserInputDataApi(TextView tvUserValue, UserInput userInput, ProcessStep processStep, String mUiValue, BottomSheetDialog dialogUI) {
        // On success the value is written to the view and the model, the step's enabled state is
        // taken from the server, the list refreshes and the sheet closes. On failure the sheet
        // stays open so the user can retry.
        gtsUpdateUserInputCheckActionsPresenter = new GtsPresenter(iapiServiceInterface, new GTSUpdateUserInputCheckActionsListener() {
            @Override
            public void success(GTSUpdateUserInputCheckActionsResponse response) {
                MahleApplication.closeProgress();
                if (response != null) {
                    Log.d(TAG, "updateUserInputDataApi getStatus " + response.getStatus() + " getRemainingActions " + response.getRemainingActions()
                            + " getIsStepEnabled " + response.getIsStepEnabled());

                    tvUserValue.setText(mUiValue);

                    userInput.setUserActionValue(mUiValue);

                    processStep.setProcessStepIsEnabled(response.getIsStepEnabled());

                    adapter.notifyDataSetChanged();
                    dialogUI.dismiss();
                }
            }

            @Override
            public void failure(Throwable t) {
                Log.d(TAG, "updateUserInputDataApi onFailure getMessage " + t.getMessage());
                MahleApplication.closeProgress();
                t.printStackTrace();
            }
        });

        if (MahleApplication.isNetworkConnected(context)) {
            MahleApplication.showProgress(context);
            Map<String, String> map = new HashMap<>();
            map.put("apiKey", "YOUR_API_KEY");
            map.put("workstreamId", mWorkstreamId);
            map.put("procedureId", mProcedureId);
            map.put("processId", mCurrentProcessId);
            map.put("userId", mUserId);
            map.put("domainId", mDomainId);
            map.put("contentId", "" + processStep.getContentId());
            map.put("gtsId", mGtsId);
            map.put("userActionValue", mUiValue);
            map.put("userInputId", "" + userInput.getUserInputId());
            map.put("userInput", "" + userInput.getUserInput());
            map.put("countryId", countryId);

            Log.d(TAG, "updateUserInputDataApi params " + map);
            gtsUpdateUserInputCheckActionsPresenter.getGTSUpdateUserInputCheckActions(map);
        }
    }

    /**
     * Target of the current attachment upload, set by `callAttachmentScreen` and the attachment
     * button. `multipartUpload` and `getUserInputAttachmentApi` read these values.
     */
    boolean bUiAttachment = false;
    String mUiProcessStepContentId = "";
    String mUserInputId = "";
    ProcessStep processStepAttach = new ProcessStep();
    UserInput userInputAttach = new UserInput();

    private void getUserInputAttachmentApi() {
        // Runs after a user-input upload chain ends. It replaces the remembered input's
        // attachments with the server's list, and the picks are cleared on both success and
        // failure.
        gtsUserInputAttachmentPresenter = new GtsPresenter(iapiServiceInterface, new GTSUserInputAttachmentListener() {
            @Override
            public void success(GTSUserInputAttachmentResponse response) {
                MahleApplication.closeProgress();
                if (response != null) {
                    Log.d(TAG, "getUserInputAttachmentApi getStatus " + response.getStatus() + " getAttachments " + response.getAttachments().size());

                    threadImages.clear();
                    threadMediaAll.clear();

                    userInputAttach.setUserAttachments(response.getAttachments());

                    adapter.notifyDataSetChanged();
                }
            }

            @Override
            public void failure(Throwable t) {
                Log.d(TAG, "getUserInputAttachmentApi onFailure getMessage " + t.getMessage());
                MahleApplication.closeProgress();
                threadImages.clear();
                threadMediaAll.clear();
                t.printStackTrace();
            }
        });

        if (MahleApplication.isNetworkConnected(context)) {
            MahleApplication.showProgress(context);
            Map<String, String> map = new HashMap<>();
            map.put("apiKey", "YOUR_API_KEY");
            map.put("workstreamId", mWorkstreamId);
            map.put("procedureId", mProcedureId);
            map.put("processId", mCurrentProcessId);
            map.put("userId", mUserId);
            map.put("domainId", mDomainId);
            map.put("contentId", mUiProcessStepContentId);
            map.put("gtsId", mGtsId);
            map.put("userInputId", mUserInputId);
            map.put("countryId", countryId);

            Log.d(TAG, "getUserInputAttachmentApi params " + map);
            gtsUserInputAttachmentPresenter.getGTSUserInputAttachment(map);
        }
    }

    private void gtsDeleteAttachmentApi(int clickIndex, UserInput userInput, ProcessStep processStep, List<Attachment> userAttachments) {
        // On success the attachment list is rebuilt from a copy without the deleted entry, and the
        // step's enabled state is taken from the response; `optInt` gives 0 when the key is
        // missing.
        gtsDeleteAttachmentPresenter = new GtsPresenter(iapiServiceInterface, new CommonListener() {
            @Override
            public void success(Response<ResponseBody> response) {

                try {
                    MahleApplication.closeProgress();
                    if (response != null && response.isSuccessful()) {
                        JSONObject jObjError = new JSONObject(response.body().string());

                        String status = jObjError.getString("status");
                        int mProcessStepEnabled = jObjError.optInt("processStepEnabled");
                        Log.d(TAG, "gtsDeleteAttachmentApi jObjError " + jObjError.toString());

                        if (status.equalsIgnoreCase("Success")) {

                            List<Attachment> attachmentsTempList = new ArrayList<>();
                            attachmentsTempList.addAll(userAttachments);
                            if (clickIndex < attachmentsTempList.size())
                                attachmentsTempList.remove(clickIndex);

                            userInput.setUserAttachments(attachmentsTempList);

                            processStep.setProcessStepIsEnabled(mProcessStepEnabled);

                            adapter.notifyDataSetChanged();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void failure() {
                Log.d(TAG, "gtsDeleteAttachmentApi failure ");
                MahleApplication.closeProgress();
            }
        });

        if (MahleApplication.isNetworkConnected(context)) {
            MahleApplication.showProgress(context);
            JSONArray jsonArray = new JSONArray();
            // The file id goes out as a one-element JSON array, e.g. "[812]". An index out of
            // range sends "[]".
            if (clickIndex < userAttachments.size())
                jsonArray.put(userAttachments.get(clickIndex).getFileId());

            Map<String, String> map = new HashMap<>();
            map.put("apiKey", "YOUR_API_KEY");
            map.put("workstreamId", mWorkstreamId);
            map.put("procedureId", mProcedureId);
            map.put("processId", mCurrentProcessId);
            map.put("userId", mUserId);
            map.put("domainId", mDomainId);
            map.put("contentId", mUiProcessStepContentId);
            map.put("gtsId", mGtsId);
            map.put("fileId", jsonArray.toString());
            map.put("userInputId", "" + userInput.getUserInputId());
            map.put("countryId", countryId);
            // The count sent is the number of attachments before the deletion.
            map.put("uploadCount", "" + userAttachments.size());

            Log.d(TAG, "gtsDeleteAttachmentApi params " + map);
            gtsDeleteAttachmentPresenter.deleteAttachmentInfo(map);
        }

    }

    private void updateTextBadge() {
        // The badge is updated only after the resolution dialog has been built; it shows the pick
        // count and hides at zero.
        if (dialogResolution != null && tvAttachBadge != null) {
            if (threadImages.size() > 0) {
                tvAttachBadge.setText("" + (threadImages.size()));
                tvAttachBadge.setVisibility(View.VISIBLE);
            } else
                tvAttachBadge.setVisibility(View.GONE);
        }
    }

    /**
     * The picker's list replaces threadImages. In user-input mode the files are uploaded at once
     * under the step content id. Otherwise only the badge changes. A picker closed without a
     * result (no intent) changes nothing.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result code is accepted as long as an intent came back.
        if (requestCode == Attachment_Code && data != null) {
            if (data.getExtras() != null) {
                // The list the picker returns replaces `threadImages`; when no extras came back,
                // the earlier picks stay.
                threadImages = (List<Addfiles>) data.getSerializableExtra("ThreadImages");
            }

            if (bUiAttachment) {
                threadMediaAll = new ArrayList<>();
                if (threadImages.size() > 0)
                    threadMediaAll.addAll(threadImages);
                // The step content id is passed where an exit upload would pass the post id, so
                // these uploads are tied to the step. Example: two picks show "1/2" and then
                // "2/2".
                FileUpload(mUiProcessStepContentId);
            } else
                updateTextBadge();
        }
    }
}
