/*
 * Runs the first step of creating or editing a forum post: the user picks a post kind ("thread" or
 * "share"), a help type and one or more workstreams, then moves on to New_Thread_Step2_Activity
 * with those choices as intent extras. The screen takes one of two layouts, chosen in onCreate
 * from the stored domain type and kept in the static appVersion. Version 1 loads categories and
 * help types through Category_Presenter. Version 2 calls the help-type and workstream endpoints in
 * parallel, and the isCalledFirstApi flag lets the second response close the shared progress
 * dialog. In version 2, drafts are saved to and restored from the local database, and a
 * tech-submit mode (mTechSubmitFix == 1) asks for a technician and a category instead of a help
 * type.
 */
package com.misarel.mahleforum.view.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.StateListDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.canhub.cropper.CropImage;
import com.canhub.cropper.CropImageView;
import com.misarel.mahleforum.R;
import com.misarel.mahleforum.constants.Constants;
import com.misarel.mahleforum.database.AppDatabase;
import com.misarel.mahleforum.database.DatabaseRunner;
import com.misarel.mahleforum.database.daos.NewThreadDraftDao;
import com.misarel.mahleforum.database.daos.WorkstreamDatumDao;
import com.misarel.mahleforum.database.entities.NewThreadDraftEntity;
import com.misarel.mahleforum.model.response.New_Thread_Category.New_Thread_Type_Data;
import com.misarel.mahleforum.model.response.New_Thread_Category.New_Thread_Type_Datum;
import com.misarel.mahleforum.model.response.New_Thread_Category.Technician;
import com.misarel.mahleforum.model.response.PostWorkstream.WorkstreamDatum;
import com.misarel.mahleforum.model.response.PostWorkstream.WorkstreamResponse;
import com.misarel.mahleforum.model.response.common.CommonItem;
import com.misarel.mahleforum.model.response.common.CommonItemApi2;
import com.misarel.mahleforum.model.response.profile.DealerInfo;
import com.misarel.mahleforum.model.response.profile.ProfileImageResponse;
import com.misarel.mahleforum.model.response.profile.ProfileLandData;
import com.misarel.mahleforum.model.response.profile.ProfileLandingPage;
import com.misarel.mahleforum.network.IAPIServiceInterface;
import com.misarel.mahleforum.objects.UniversalPreferences;
import com.misarel.mahleforum.presenter.Category_Presenter;
import com.misarel.mahleforum.presenter.ProfileImagePresenter;
import com.misarel.mahleforum.presenter.listener.Catergory_Listener;
import com.misarel.mahleforum.presenter.listener.ProfileImageListener;
import com.misarel.mahleforum.root.MahleApplication;
import com.misarel.mahleforum.utility.DeviceUtil;
import com.misarel.mahleforum.utility.TextWatcherClearHint;
import com.misarel.mahleforum.utility.ThemeChange;
import com.misarel.mahleforum.view.adapter.Category_FCA_Adapter;
import com.misarel.mahleforum.view.adapter.NewThreadAdapterOld;
import com.misarel.mahleforum.view.adapter.WorkstreamFlowAdapter;
import com.misarel.mahleforum.view.customfonts.MyTextView_Roboto_Bold;
import com.misarel.mahleforum.view.customfonts.MyTextView_Roboto_Medium;
import com.misarel.mahleforum.view.customfonts.MyTextView_Roboto_Regular;
import com.misarel.mahleforum.view.customview.CircleTransform;
import com.misarel.mahleforum.view.dialog.DialogApiFragment;
import com.misarel.mahleforum.view.dialog.TechnicianListFragment;
import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.google.android.flexbox.JustifyContent;
import com.kofigyan.stateprogressbar.StateProgressBar;
import com.squareup.picasso.Picasso;

import io.github.luizgrp.sectionedrecyclerviewadapter.SectionedRecyclerViewAdapter;

import java.io.File;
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
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Also listens for picks from TechnicianListFragment and DialogApiFragment. Their callbacks fill
 * technicianSelect and kaizenCategorySelect, which goToStep2 checks in tech-submit mode.
 */
public class New_Thread_Step1_Activity extends BaseThreadCreationActivity implements RadioGroup.OnCheckedChangeListener,
        TechnicianListFragment.OnTechnicianSelectListener, DialogApiFragment.OnDialogApiListener {


    /**
     * Holds the sectioned category list in version 1 for every domain except "8".
     */
    @BindView(R.id.recyclerView_Header_Footer)
    RecyclerView recyclerViewHeader;

    /**
     * Holds the category list in version 1 when domainId is "8", using Category_FCA_Adapter
     * instead of the sectioned adapter.
     */
    @BindView(R.id.linearLayout_FCA)
    RecyclerView recyclerView_FCA;

    /**
     * Version-1 help-type group, filled with one generated RadioButton per help string in
     * getCategory's success callback.
     */
    @BindView(R.id.radio_Help_ThreadType)
    RadioGroup radioGroup_Help_Type;

    /**
     * Version-2 help-type group, filled from the help_type array in getHelpType. goToStep2 and
     * saveNewThread1Draft read its checked button.
     */
    @BindView(R.id.new_thread_1_rg_Help_ThreadType)
    RadioGroup radioGroup_Help_Type_2;

    @BindView(R.id.linearLayout_Select_Category)
    LinearLayout linearLayoutSelectCategory;

    @BindView(R.id.linearLayout_Thread_Type)
    LinearLayout linearLayoutThreadType;

    @BindView(R.id.view_Create_Thread_Step1)
    View viewLine;

    @BindView(R.id.linearLayout_Help_Type)
    LinearLayout linearLayoutHelpType;

    @BindView(R.id.linearLayout_Category)
    LinearLayout linearLayout_Category;

    /**
     * Row that opens the workstream picker. Shown in version 2 normal mode and hidden in version 1
     * and in tech-submit mode.
     */
    @BindView(R.id.new_thread_1_rl_workstream)
    LinearLayout llWorkstream;

    /**
     * Technician and category panel, made visible only when mTechSubmitFix is 1.
     */
    @BindView(R.id.new_thread_1_rl_techSubmit)
    RelativeLayout rlTechSubmit;

    @BindView(R.id.new_thread_1_rl_techSubmit_Next)
    RelativeLayout rlTechSubmitNext;

    @BindView(R.id.new_thread_1_dealer_ll)
    LinearLayout llDealer;

    @BindView(R.id.new_thread_1_et_technician)
    EditText etTechnician;

    @BindView(R.id.new_thread_1_et_kaizen_category)
    EditText etKaizenCategory;

    @BindView(R.id.new_thread_1_tv_kaizen_category_hint)
    TextView tvKaizenCategoryHint;

    @BindView(R.id.new_thread_1_tv_technician_hint)
    TextView tvTechHint;

    @BindView(R.id.new_thread_1_iv_techProfile)
    ImageView ivTechProfile;

    @BindView(R.id.new_thread_1_iv_techProfileCamera)
    ImageView ivTechProfileCamera;

    @BindView(R.id.new_thread_1_dealer_iv_profile)
    ImageView ivDealerProfile;

    @BindView(R.id.new_thread_1_tv_workstream)
    TextView tvSelectWorkstream;

    @BindView(R.id.new_thread_1_dealer_tv_info)
    MyTextView_Roboto_Medium tvDealerInfo;

    @BindView(R.id.tv_select_category)
    TextView tvSelectCategory;

    @BindView(R.id.new_thread_1_tv_choose_type)
    MyTextView_Roboto_Bold tvChooseType;

    @BindView(R.id.imageViewSendThread)
    ImageView imageViewBack;

    @BindView(R.id.toolbar_header)
    TextView toolbarHeader;

    /**
     * Set by the application component's inject call in onCreate, so it is null until then and
     * every network method depends on that step.
     */
    @Inject
    IAPIServiceInterface iapiServiceInterface;

    @BindView(R.id.card_username)
    CardView cardView;

    @BindView(R.id.linearLayoutLevelOne)
    LinearLayout linearLayoutBack;

    @BindView(R.id.linearLayoutCreateThread)
    LinearLayout linearLayoutCloseIcon;

    @BindView(R.id.new_thread_1_button_next)
    MyTextView_Roboto_Bold tvNext;

    @BindView(R.id.new_thread_1_tv_help_title)
    MyTextView_Roboto_Bold tvHelp_2;

    @BindView(R.id.textView_Roboto_Help_Type)
    MyTextView_Roboto_Regular textView_Roboto_Help_Type;

    @BindView(R.id.toolbar_create_thread_rl)
    RelativeLayout rlToolbar;

    @BindView(R.id.item_state_progress_iv_1)
    ImageView ivProgressBar1_check;

    @BindView(R.id.item_state_progress_iv_2)
    ImageView ivProgressBar2_check;

    @BindView(R.id.item_state_progress_iv_3)
    ImageView ivProgressBar3_check;

    @BindView(R.id.item_state_progress_progressBar_1)
    ProgressBar progressBar1;

    @BindView(R.id.item_state_progress_progressBar_2)
    ProgressBar progressBar2;

    @BindView(R.id.item_state_progress_tv_category)
    MyTextView_Roboto_Bold tvProgressBar_category;

    @BindView(R.id.item_state_progress_tv_1)
    MyTextView_Roboto_Bold tvProgressBar1;

    @BindView(R.id.item_state_progress_tv_info)
    MyTextView_Roboto_Bold tvProgressBar_info;

    @BindView(R.id.item_state_progress_tv_2)
    MyTextView_Roboto_Bold tvProgressBar2;

    @BindView(R.id.item_state_progress_tv_problem)
    MyTextView_Roboto_Bold tvProgressBar_problem;

    @BindView(R.id.item_state_progress_tv_3)
    MyTextView_Roboto_Bold tvProgressBar3;

    @BindView(R.id.new_thread_1_v1_progress_view)
    View view1;

    @BindView(R.id.new_thread_1_v2_progress_view)
    View view2;

    @BindView(R.id.new_thread_1_recycler_view_workstream)
    RecyclerView recyclerViewWorkstream;

    /**
     * Thread-or-fix chooser, hidden when an existing threadId is being edited because the kind is
     * already fixed.
     */
    @BindView(R.id.new_thread_1_ll_thread_or_fix)
    LinearLayout llNewThreadOrFix;

    @BindView(R.id.dialog_new2_ll_ShareAFix)
    LinearLayout llSharedFix;

    @BindView(R.id.dialog_new2_iv_fix)
    ImageView ivFix;

    @BindView(R.id.dialog_new2_tv_fix)
    MyTextView_Roboto_Medium tvFix;

    @BindView(R.id.dialog_new2_tv_fix_info)
    MyTextView_Roboto_Regular tvFixInfo;

    @BindView(R.id.dialog_new2_ll_thread)
    LinearLayout llNewThread;

    @BindView(R.id.dialog_new2_iv_thread)
    ImageView ivThread;

    @BindView(R.id.dialog_new2_tv_thread)
    MyTextView_Roboto_Medium tvThread;

    @BindView(R.id.dialog_new2_tv_or)
    MyTextView_Roboto_Regular tvOr;

    @BindView(R.id.dialog_new2_tv_thread_info)
    MyTextView_Roboto_Regular tvThreadInfo;

    @BindView(R.id.dialog_new2_ll_main)
    LinearLayout llNewThreadOrFixMain_Dialog;

    @BindView(R.id.dialog_new2_rl_title)
    RelativeLayout rlNewThreadOrFixTitle;

    @BindView(R.id.new_thread_1_rl_main)
    RelativeLayout rlMain;

    private String TAG = "Mahle";
    private Context context;
    public String domainId;
    /**
     * Repair type picked in version 1. While it is empty, the version-1 Next path stops with a
     * toast, except for domain "8" with a help type checked.
     */
    public String item_selected_value = "";
    /**
     * Forwarded unchanged to step 2 as "country_make" in version 1.
     */
    public String country_Make = "";
    public String countryId = "";
    /**
     * The "1" default is overwritten in onCreate from preferences, where an absent key gives ""
     * and so selects version 1.
     */
    public String domainType = "1";
    /**
     * Forwarded to step 2 as "selected_general_repair" in version 1.
     */
    public String make = "";
    public static Activity newThreadStep1Activity;
    LinearLayoutManager linearLayoutManager;
    RecyclerView.LayoutManager layoutManager;
    Category_FCA_Adapter fca_adapter;
    public SectionedRecyclerViewAdapter sectionAdapter;
    String business_Name, mUserId;
    /**
     * Display words used in titles, toasts and the close dialog. initVersion2 swaps both for
     * string resources when domainId is "97".
     */
    String mThreadFeedback = "Thread", mShareFixSolution = "Share a Fix";

    /**
     * Starts as an empty Technician. Its id stays empty until onSelectTechnician, and that empty
     * id blocks both the image crop and goToStep2 in tech-submit mode.
     */
    private Technician technicianSelect = new Technician();
    /**
     * An empty id means no category has been picked yet. onDialogItemSelect replaces the whole
     * object.
     */
    private CommonItemApi2 kaizenCategorySelect = new CommonItemApi2("", "");

    /**
     * Holds "thread", "share" or "". It is set from the intent, from the two choice tiles and from
     * a loaded draft. disableTechSubmitProfile forces "share" in tech-submit mode.
     */
    private String category = "";
    private String threadType = "";
    private String helpType = "";
    /**
     * A non-empty value means an existing post is being edited. That changes the toolbar titles,
     * hides the kind chooser and skips draft saving.
     */
    private String threadId = "";
    /**
     * Workstream id from the intent. It preselects a workstream, scopes the technician and
     * category dialogs, and drives the database lookup in tech-submit mode.
     */
    private String mWorkstreamIdDefault = "";

    /**
     * When true, goToStep2 skips the help-type check and the draft stores an empty help type. It
     * becomes true for edits and for every share-fix path, and the new-thread tile resets it
     * first.
     */
    boolean bEditOrSharedFix = false;
    boolean isTablet = false;
    boolean bGridEnable = true;
    /**
     * Shared by the getHelpType and postWorkstreamList callbacks. The first response only sets it,
     * and the second closes the progress dialog, so the dialog stays up until both requests have
     * answered.
     */
    boolean isCalledFirstApi = false;

    /**
     * Full workstream list from the server. Every search in the picker dialog filters this list.
     */
    private ArrayList<WorkstreamDatum> workstreamList = new ArrayList<>();
    /**
     * Workstreams the user has chosen. It is sent to step 2 as "groups", stored in drafts and
     * shown in the flex grid, and goToStep2 stops while it is empty.
     */
    private ArrayList<WorkstreamDatum> selectedWorkstreamList = new ArrayList<>();
    /**
     * Subset of workstreamList that matches the current search text in the picker dialog.
     */
    private ArrayList<WorkstreamDatum> filteredList = new ArrayList<>();
    /**
     * Rows returned by the local workstream lookup in tech-submit mode. Only the first one is
     * used.
     */
    private List<WorkstreamDatum> workstreamListDb = new ArrayList<>();

    private NewThreadDraftDao mNewThreadDraftDao;
    WorkstreamDatumDao mWorkStreamDao;
    private NewThreadDraftEntity mNewThreadDraftEntity;

    boolean bNewThreadDraft = false;
    /**
     * 0 is the normal flow and 1 is the tech-submit fix flow. onCreate, listeners and goToStep2
     * branch on it.
     */
    int mTechSubmitFix = 0;

    /**
     * -1 means no draft row exists yet. The first insert in saveNewThread1Draft replaces it with
     * the new row id, so later saves update that row.
     */
    int mDraftId = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The theme is applied before super.onCreate and setContentView so the inflated views pick
        // it up.
        ThemeChange.changeTheme(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new__thread__step1_);

        // If the database or DAO lookup throws, the DAOs stay null. saveNewThread1Draft checks
        // mNewThreadDraftDao for null, but the draft-loading path does not.
        try {
            AppDatabase mDb = AppDatabase.Companion.getInstance();
            mNewThreadDraftDao = mDb.getNewThreadDraftDao();
            mWorkStreamDao = mDb.getWorkStreamDao();
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Binding must follow setContentView, since every @BindView field is null until this call.
        ButterKnife.bind(this);
        sectionAdapter = new SectionedRecyclerViewAdapter();

        // In draft mode only the draft id comes from the intent. Type, help type and workstreams
        // are restored later by getNewThread1Draft instead of being read from extras.
        bNewThreadDraft = getIntent().getBooleanExtra("KEY_NEW_THREAD_DRAFT", false);
        category = getIntent().getStringExtra("category");
        mWorkstreamIdDefault = getIntent().getStringExtra("WorkstreamId");
        mTechSubmitFix = getIntent().getIntExtra("KEY_TECH_SUBMIT_FIX", 0);
        if (!bNewThreadDraft) {
            threadType = getIntent().getStringExtra("thread_type");
            threadId = getIntent().getStringExtra("thread_id");
            helpType = getIntent().getStringExtra("help_type");
            selectedWorkstreamList = getIntent().getParcelableArrayListExtra("selectedWorkstreamList");
        } else {
            mDraftId = getIntent().getIntExtra("KEY_NEW_DRAFT_ID", -1);
        }
        // The intent may lack the list extra. Normalising to an empty list keeps the size checks
        // in goToStep2 and the grid code from failing on null.
        if (selectedWorkstreamList == null) selectedWorkstreamList = new ArrayList<>();

        Log.d(TAG, "threadType " + threadType + " category " + category + " threadId " + threadId + " helpType " + helpType
                + " mWorkstreamIdDefault " + mWorkstreamIdDefault + " mDraftId " + mDraftId + " bNewThreadDraft " + bNewThreadDraft
                + " mTechSubmitFix " + mTechSubmitFix);

        ((MahleApplication) this.getApplication()).getComponent().inject(this);

        context = this;
        // A static handle to the latest instance, replaced each time this activity is created and
        // cleared when that instance is destroyed.
        newThreadStep1Activity = this;

        // The stored domain type picks the layout: "2" gives version 2 and anything else,
        // including a missing value, gives version 1, as decided just below.
        domainType = (String) UniversalPreferences.getInstance().get("SharedPref_Domain_Type", "");
        mUserId = (String) UniversalPreferences.getInstance().get("_SharedUserId", "");
        domainId = (String) UniversalPreferences.getInstance().get("_SharedPref_domainId", "");
        countryId = (String) UniversalPreferences.getInstance().get("SharedPref_CountryId", "");
        business_Name = (String) UniversalPreferences.getInstance().get("SharedPref_business_Name", "");
        stateprogressbar.setCurrentStateNumber(StateProgressBar.StateNumber.ONE);

        // appVersion is a static value, so every later branch in this screen reads the value set
        // here.
        if (domainType.equalsIgnoreCase("2")) {
            MahleApplication.appVersion = 2;
        } else {
            MahleApplication.appVersion = 1;
        }

        // The close icon is shown and the back arrow hidden, so leaving this step goes through
        // threadClose's confirmation dialog.
        imageViewBack.requestLayout();
        imageViewBack.setVisibility(View.VISIBLE);
        imageViewBack.setImageResource(R.drawable.techinfo_close);
        linearLayoutCloseIcon.setVisibility(View.VISIBLE);
        linearLayoutBack.setVisibility(View.INVISIBLE);

        // Version 1: for domain "5" the title depends on the incoming category, and with no
        // category no title is set. Every other domain gets the thread title. Version-2 widgets
        // are hidden before categories are requested.
        if (MahleApplication.appVersion == 1) {
            if (domainId.equalsIgnoreCase("5")) {
                if (!DeviceUtil.isEmptyString(category)) {
                    if (category.equalsIgnoreCase("thread")) {
                        updateEditOrNewThread();
                    } else {
                        updateEditOrNewFix();
                    }
                }
            } else {
                updateEditOrNewThread();
            }
            llWorkstream.setVisibility(View.GONE);
            rlTechSubmit.setVisibility(View.GONE);
            llDealer.setVisibility(View.GONE);
            tvNext.setVisibility(View.GONE);
            getCategory();
        } else if (MahleApplication.appVersion == 2) {
            initVersion2();
            // Normal version-2 mode. When editing (non-empty threadId) the kind chooser is hidden.
            // For a new post the incoming category is cleared, so the user has to tap one of the
            // two tiles.
            if (mTechSubmitFix == 0) {
                if (!DeviceUtil.isEmptyString(threadId)) {
                    bGridEnable = false;
                    llNewThreadOrFix.setVisibility(View.GONE);
                    llNewThreadOrFixMain_Dialog.setVisibility(View.GONE);

                } else {
                    category = "";
                    bGridEnable = true;
                }

                // Only reached with a non-empty category when editing, because a new post cleared
                // it just above.
                if (!DeviceUtil.isEmptyString(category)) {

                    if (category.equalsIgnoreCase("thread")) {
                        updateEditOrNewThread();
                    } else {
                        updateEditOrNewFix();
                        showHideHelpType(false);
                    }
                }
                llWorkstream.setVisibility(View.VISIBLE);
                rlTechSubmit.setVisibility(View.GONE);
                llDealer.setVisibility(View.GONE);
                // Restyles the chooser tiles as inline white-on-blue cards and hides the dialog
                // title and "or" label.
                llNewThreadOrFixMain_Dialog.setBackgroundColor(Color.TRANSPARENT);
                rlNewThreadOrFixTitle.setVisibility(View.GONE);
                ivThread.setImageResource(R.drawable.ic_thread_svg);
                ivFix.setImageResource(R.drawable.ic_fix_svg);
                tvThread.setTextColor(getResources().getColor(R.color.white_color));
                tvThreadInfo.setTextColor(getResources().getColor(R.color.blue_6));
                tvFix.setTextColor(getResources().getColor(R.color.white_color));
                tvFixInfo.setTextColor(getResources().getColor(R.color.blue_6));
                tvOr.setVisibility(View.GONE);
                tvNext.setVisibility(View.VISIBLE);
                // Progress opens here and is closed by whichever of postWorkstreamList or
                // getHelpType responds second.
                MahleApplication.showProgress(context);
                // Shows any workstreams passed in the intent right away, before the server list
                // arrives.
                populateGrid2(selectedWorkstreamList);
                // workstreamList is always empty on a fresh create, so the workstream request is
                // always sent here.
                if (workstreamList.size() == 0) postWorkstreamList();
            } else if (mTechSubmitFix == 1) {
                updateEditOrNewFix();
                llWorkstream.setVisibility(View.GONE);
                tvNext.setVisibility(View.INVISIBLE);
                rlTechSubmit.setVisibility(View.VISIBLE);
                llDealer.setVisibility(View.VISIBLE);
                getWorkstreamDb();
                getUserInfo();
            }
        }
        // Listeners are attached after the branch above, so the tech-submit text watchers are
        // added only when mTechSubmitFix is 1.
        listeners();
        // The draft loads after the layout is set up, so restoring its category can restyle the
        // tiles and retitle the toolbar.
        if (bNewThreadDraft) {
            getNewThread1Draft();
        }
        if (MahleApplication.appVersion == 2) {
            if (mTechSubmitFix == 0) {
                // Help types are fetched last, after a draft may already have queued its help type
                // for preselection.
                getHelpType();
            }
        }
    }

    /**
     * Applies version-2 styling: domain-specific labels, the step-one look of the progress header
     * (first step checked, later steps dimmed), the white Next button and the dimmed tech profile
     * images.
     */
    private void initVersion2() {
        // Domain "97" uses feedback wording, always starts as a new or edited thread and never
        // shows the help-type group.
        if (domainId.equalsIgnoreCase("97")) {
            mThreadFeedback = context.getResources().getString(R.string.feedback);
            mShareFixSolution = context.getResources().getString(R.string.share_solution);
            tvChooseType.setText(context.getResources().getString(R.string.choose_feedback_type));
            tvThread.setText(context.getResources().getString(R.string.post_feedback));
            tvThreadInfo.setText(context.getResources().getString(R.string.things_gone_wrong));
            tvFix.setText(context.getResources().getString(R.string.share_solution));
            tvFixInfo.setText(context.getResources().getString(R.string.share_confirm_solution));
            updateEditOrNewThread();
            showHideHelpType(false);
        } else {
            tvThreadInfo.setText("Create new thread to get support");
            tvFixInfo.setText("Post a thread with a known fix");
        }

        // Tablet detection sets help-type text sizes later (16 on tablets, 13 otherwise).
        isTablet = DeviceUtil.isDeviceTablet(this);

        rlToolbar.setBackgroundColor(Color.TRANSPARENT);
        view1.setVisibility(View.GONE);
        view2.setVisibility(View.VISIBLE);
        cardView.setBackgroundColor(Color.TRANSPARENT);
        progressBar1.setProgressTintList(ColorStateList.valueOf(Color.WHITE));
        progressBar2.setProgressTintList(ColorStateList.valueOf(Color.WHITE));
        progressBar1.setProgress(0);
        progressBar2.setProgress(0);
        tvProgressBar1.setTextColor(getResources().getColor(R.color.white_color));
        tvProgressBar2.setTextColor(getResources().getColor(R.color.white_20_opacity));
        tvProgressBar3.setTextColor(getResources().getColor(R.color.white_20_opacity));

        tvProgressBar_category.setTextColor(getResources().getColor(R.color.white_color));
        tvProgressBar_info.setTextColor(getResources().getColor(R.color.white_20_opacity));
        tvProgressBar_problem.setTextColor(getResources().getColor(R.color.white_20_opacity));

        tvProgressBar1.setVisibility(View.INVISIBLE);
        tvProgressBar2.setVisibility(View.VISIBLE);
        tvProgressBar3.setVisibility(View.VISIBLE);

        ivProgressBar1_check.setVisibility(View.VISIBLE);
        ivProgressBar2_check.setVisibility(View.INVISIBLE);
        ivProgressBar3_check.setVisibility(View.INVISIBLE);
        rlMain.setBackgroundResource(R.drawable.bg_blue2);

        tvNext.setTextColor(getResources().getColor(R.color.blue_8));
        tvNext.setBackground(getResources().getDrawable(R.drawable.round_rectangle_white_40));
        tvNext.setCompoundDrawablesWithIntrinsicBounds(null, null, context.getResources().getDrawable(R.drawable.custom_drawable_icon_chevron_right_blue), null);

        tvSelectWorkstream.setBackground(getResources().getDrawable(R.drawable.round_rectangle_white70_40));
        tvSelectWorkstream.setCompoundDrawablesWithIntrinsicBounds(null, null, context.getResources().getDrawable(R.drawable.arrow_down_black), null);

        // Passing false dims the profile images, and only in tech-submit mode, until a technician
        // is chosen.
        disableTechSubmitProfile(false);
    }

    /**
     * Shows or hides the version-2 help-type title together with its radio group.
     */
    private void showHideHelpType(boolean bVisible) {
        if (bVisible) {
            tvHelp_2.setVisibility(View.VISIBLE);
            radioGroup_Help_Type_2.setVisibility(View.VISIBLE);
        } else {
            tvHelp_2.setVisibility(View.GONE);
            radioGroup_Help_Type_2.setVisibility(View.GONE);
        }
    }

    /**
     * Acts only in tech-submit mode. It forces category to "share", and the argument switches the
     * profile and camera images between full alpha (255) and dimmed (100) on the 0–255 scale.
     * Enabling also loads the chosen technician's photo.
     */
    private void disableTechSubmitProfile(boolean bEnable) {
        try {
            if (mTechSubmitFix == 1) {
                category = "share";

                if (bEnable) {
                    ivTechProfile.setAlpha(255);
                    ivTechProfileCamera.setAlpha(255);
                    updateProfileIcon(ivTechProfile, technicianSelect.getProfileImg());
                } else {
                    ivTechProfile.setAlpha(100);
                    ivTechProfileCamera.setAlpha(100);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * An empty URL leaves the current image unchanged. Otherwise Picasso loads the image, fits it
     * inside the view and crops it to a circle. Exceptions thrown while building the request are
     * only printed.
     */
    private void updateProfileIcon(ImageView iv, String icon) {
        if (!DeviceUtil.isEmptyString(icon)) {
            try {
                Picasso.get()
                        .load(icon)
                        .fit()
                        .centerInside()
                        .noFade()
                        .transform(new CircleTransform()).into(iv);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Titles the toolbar "New <label>", or "Edit <label> ID# <id>" when threadId is set. For
     * example "42" gives "Edit Thread ID# 42". Only the edit case sets bEditOrSharedFix, and
     * nothing here clears it.
     */
    private void updateEditOrNewThread() {
        Log.d(TAG, "threadId " + threadId + " mThreadFeedback " + mThreadFeedback);
        if (DeviceUtil.isEmptyString(threadId)) {
            toolbarHeader.setText("New " + mThreadFeedback);
        } else {
            toolbarHeader.setText("Edit " + mThreadFeedback + " ID# " + threadId);
            bEditOrSharedFix = true;
        }
    }

    /**
     * Always marks the flow as edit-or-fix so the help-type check is skipped. The tech-submit
     * title is set last and overrides either of the titles above.
     */
    private void updateEditOrNewFix() {
        bEditOrSharedFix = true;
        if (DeviceUtil.isEmptyString(threadId)) {
            toolbarHeader.setText("New '" + mShareFixSolution + "'");
        } else {
            toolbarHeader.setText("Edit '" + mShareFixSolution + "' ID# " + threadId);
        }
        if (mTechSubmitFix == 1) {
            toolbarHeader.setText("New 'Tech Summit Fix'");
        }
    }

    /**
     * Wires every click and text listener. It must run after ButterKnife.bind and after
     * mTechSubmitFix is known.
     */
    private void listeners() {
        linearLayoutBack.setOnClickListener(v -> onBackPressed());

        linearLayoutCloseIcon.setOnClickListener(v -> threadClose());

        tvSelectWorkstream.setOnClickListener(v -> selectWorkstream2Dialog());

        // Choosing "thread" clears bEditOrSharedFix before retitling, so a new thread must pick a
        // help type unless editing. The chosen tile gets the outlined background.
        llNewThread.setOnClickListener(v -> {
            category = "thread";
            bEditOrSharedFix = false;
            updateEditOrNewThread();
            llNewThread.setBackgroundResource(R.drawable.round_rectangle_transparent_blue_primary_6);
            llSharedFix.setBackground(null);
            // Domain "97" never shows the help-type group, so only other domains reveal it for
            // threads.
            if (!domainId.equalsIgnoreCase("97")) showHideHelpType(true);
        });

        // Choosing "share" marks the flow as edit-or-fix and hides help types, because a fix is
        // sent to step 2 with an empty help type.
        llSharedFix.setOnClickListener(v -> {
            category = "share";
            updateEditOrNewFix();
            llNewThread.setBackground(null);
            llSharedFix.setBackgroundResource(R.drawable.round_rectangle_transparent_blue_primary_6);
            if (!domainId.equalsIgnoreCase("97")) showHideHelpType(false);
        });

        if (mTechSubmitFix == 1) {
            // The hint labels react to text changes through TextWatcherClearHint, and are only
            // wired in tech-submit mode.
            etTechnician.addTextChangedListener(new TextWatcherClearHint(tvTechHint));
            etKaizenCategory.addTextChangedListener(new TextWatcherClearHint(tvKaizenCategoryHint));
        }

        // Cropping starts only after a technician is chosen, because the upload in
        // onActivityResult needs the technician id.
        ivTechProfile.setOnClickListener(v -> {
            if (!DeviceUtil.isEmptyString(technicianSelect.getId())) {
                CropImage.activity()
                        .setGuidelines(CropImageView.Guidelines.ON)
                        .start(this);
            }
        });

        ivTechProfileCamera.setOnClickListener(v -> {
            if (!DeviceUtil.isEmptyString(technicianSelect.getId())) {
                CropImage.activity()
                        .setGuidelines(CropImageView.Guidelines.ON)
                        .start(this);
            }
        });

        // Opens the technician picker scoped to the default workstream, passed as a one-element
        // JSON array string, for example ["12"]. The pick comes back through onSelectTechnician.
        etTechnician.setOnClickListener(v -> {
            JSONArray array = new JSONArray();
            array.put(mWorkstreamIdDefault);
            TechnicianListFragment fragment = TechnicianListFragment.Companion.newInstance(array.toString());
            fragment.show(getSupportFragmentManager(), fragment.getTag());
        });

        // Opens the category picker for the same one-workstream array. The chosen item comes back
        // through onDialogItemSelect.
        etKaizenCategory.setOnClickListener(v -> {
            JSONArray array = new JSONArray();
            array.put(mWorkstreamIdDefault);
            DialogApiFragment fragment = DialogApiFragment.Companion.newInstance(true,
                    1,
                    array.toString(), new ArrayList<>(), "", "", "", "", "");
            fragment.show(getSupportFragmentManager(), fragment.getTag());
        });

        // The tech-submit Next goes straight to validation and step 2, with no draft saving.
        rlTechSubmitNext.setOnClickListener(v -> {
            goToStep2();
        });
    }

    /**
     * Version-1 loader. Category_Presenter fetches categories and help types for the user, domain
     * and country, then calls success or failure, and either one closes the progress dialog opened
     * below.
     */
    private void getCategory() {
        Category_Presenter category_presenter = new Category_Presenter(iapiServiceInterface, new Catergory_Listener() {
            @Override
            public void success(New_Thread_Type_Data metricsData) {

                tvNext.setVisibility(View.VISIBLE);
                tvNext.setCompoundDrawablesWithIntrinsicBounds(null, null, context.getResources().getDrawable(R.drawable.ic_history_arrow), null);

                linearLayoutHelpType.setVisibility(View.VISIBLE);
                linearLayout_Category.setVisibility(View.VISIBLE);

                // The response carries two lists: category rows for the adapters and plain
                // help-type strings for the radio buttons.
                List<New_Thread_Type_Datum> new_thread_type_data = metricsData.getData();
                List<String> Help_Type = metricsData.getHelp();
                MahleApplication.closeProgress();
                linearLayoutSelectCategory.setVisibility(View.VISIBLE);
                linearLayoutThreadType.setVisibility(View.GONE);

                // Domain "8" gets a plain list with Category_FCA_Adapter. Every other domain gets
                // the sectioned NewThreadAdapterOld, which receives the help-type layout and
                // divider to control, and starts with all sections collapsed.
                if (domainId.equalsIgnoreCase("8")) {
                    recyclerView_FCA.setVisibility(View.VISIBLE);
                    viewLine.setVisibility(View.GONE);
                    layoutManager = new LinearLayoutManager(context);
                    recyclerView_FCA.setLayoutManager(layoutManager);
                    recyclerView_FCA.setNestedScrollingEnabled(false);
                    textView_Roboto_Help_Type.setTextColor(getResources().getColor(R.color.white_color));
                    fca_adapter = new Category_FCA_Adapter(context, new_thread_type_data);
                    recyclerView_FCA.setAdapter(fca_adapter);

                } else {
                    viewLine.setVisibility(View.VISIBLE);
                    linearLayoutManager = new LinearLayoutManager(context);
                    recyclerViewHeader.setLayoutManager(linearLayoutManager);
                    recyclerViewHeader.setNestedScrollingEnabled(false);
                    NewThreadAdapterOld ntAdapter = new NewThreadAdapterOld(context, domainId, new_thread_type_data, linearLayoutHelpType, viewLine);
                    recyclerViewHeader.setAdapter(ntAdapter);
                    ntAdapter.collapseAllSections();

                    linearLayoutHelpType.setBackgroundColor(Color.TRANSPARENT);
                    linearLayoutSelectCategory.setBackgroundColor(Color.TRANSPARENT);

                    // The label wording depends on the domain: "Post Type" for "5" and "Repair
                    // Type" for the others.
                    if (domainId.equalsIgnoreCase("5")) {
                        tvSelectCategory.setText("Select Post Type");
                    } else {
                        tvSelectCategory.setText("Select Repair Type");
                    }
                    tvSelectCategory.setTextColor(ThemeChange.getDataFromAttr(context, R.attr.colorPrimary));
                    recyclerView_FCA.setVisibility(View.GONE);
                    textView_Roboto_Help_Type.setTextColor(ThemeChange.getDataFromAttr(context, R.attr.colorPrimary));
                }

                // Share posts in domain "5" need no help type, and onButtonClick skips the radio
                // check for exactly this case.
                if (domainId.equalsIgnoreCase("5") && category.equalsIgnoreCase("share")) {
                    linearLayoutHelpType.setVisibility(View.GONE);
                    viewLine.setVisibility(View.GONE);
                } else {
                    linearLayoutHelpType.setVisibility(View.VISIBLE);
                    viewLine.setVisibility(View.VISIBLE);
                    for (String help_type : Help_Type) {
                        RadioButton radioButton = new RadioButton(context);
                        // A generated id gives each button a unique id, so getCheckedRadioButtonId
                        // and findViewById can locate the checked button in onButtonClick.
                        radioButton.setId(View.generateViewId());
                        radioButton.setText(help_type);
                        radioButton.setTextSize(16);
                        radioButton.setPadding(35, 0, 0, 0);

                        radioButton.setButtonTintList(ColorStateList.valueOf(ContextCompat.getColor(New_Thread_Step1_Activity.this, R.color.bulb_status_update_background)));

                        // Unchecked buttons show a dark gray circle and checked ones the theme's
                        // primary color.
                        radioButton.setButtonTintList(new ColorStateList(
                                new int[][]{
                                        new int[]{-android.R.attr.state_checked},
                                        new int[]{android.R.attr.state_checked}
                                },
                                new int[]{
                                        Color.DKGRAY,
                                        ThemeChange.getDataFromAttr(context, R.attr.colorPrimary)
                                }
                        ));

                        radioButton.setHighlightColor(getResources().getColor(R.color.bulb_status_update_background));
                        radioButton.setBackgroundColor(Color.WHITE);
                        if (domainId.equalsIgnoreCase("8")) {
                            // FOR DOMAIN ID FCA UI CHANGE
                            radioButton.setTextColor(Color.BLACK);
                        } else {
                            radioButton.setTextColor(context.getResources().getColor(R.color.bulb_status_update_background));
                        }

                        radioGroup_Help_Type.addView(radioButton);
                    }
                }

            }

            @Override
            public void failure(Throwable error) {
                MahleApplication.closeProgress();
                error.printStackTrace();
            }
        });

        MahleApplication.showProgress(context);
        category_presenter.getMetricData(mUserId, domainId, countryId);
    }

    /**
     * Handles the shared Next button. Version 1 validates and opens step 2 directly. Version 2
     * normal mode saves a draft first unless editing. Tech-submit mode is not handled here, since
     * its Next is a separate view.
     */
    @OnClick({R.id.new_thread_1_button_next})
    public void onButtonClick(MyTextView_Roboto_Bold myTextView_roboto_bold) {
        if (myTextView_roboto_bold.getId() == R.id.new_thread_1_button_next) {
            if (MahleApplication.appVersion == 1) {
                // Validation order in version 1: share posts in domain "5" need only a repair
                // type. Others need a checked help type, then a repair type unless the domain is
                // "8".
                if (domainId.equalsIgnoreCase("5") && category.equalsIgnoreCase("share")) {
                    if (item_selected_value.equalsIgnoreCase("")) {
                        Toast.makeText(context, "Repair Type Not Selected...", Toast.LENGTH_SHORT).show();
                        return;
                    }
                } else {
                    if (radioGroup_Help_Type.getCheckedRadioButtonId() == View.NO_ID) {
                        Toast.makeText(context, "Please select a help type", Toast.LENGTH_LONG).show();
                        return;
                    } else {
                        if (item_selected_value.equalsIgnoreCase("") && !domainId.equalsIgnoreCase("8")) { // FOR DOMAIN ID FCA UI CHANGE
                            Toast.makeText(context, "Repair Type Not Selected...", Toast.LENGTH_LONG).show();
                            return;
                        }
                    }
                }
                // In the domain-"5" share case no button is checked and radioBtn stays null, but
                // that case sends an empty help type below and never reads it.
                RadioButton radioBtn = null;
                try {
                    radioBtn = (RadioButton) findViewById(radioGroup_Help_Type.getCheckedRadioButtonId());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                Intent intent_step1 = new Intent(this, New_Thread_Step2_Activity.class);
                intent_step1.putExtra("category", category);

                if (domainId.equalsIgnoreCase("5") && category.equalsIgnoreCase("share")) {
                    intent_step1.putExtra("help_type", "");
                } else {
                    intent_step1.putExtra("help_type", radioBtn.getText());
                }

                intent_step1.putExtra("thread_type", item_selected_value);
                intent_step1.putExtra("country_make", country_Make);
                intent_step1.putExtra("selected_general_repair", make);

                startActivity(intent_step1);
            } else if (mTechSubmitFix == 0) {
                if (DeviceUtil.isEmptyString(threadId)) {
                    if (mDraftId == -1) {
                        saveNewThread1Draft(true, false);
                    } else {
                        saveNewThread1Draft(false, false);
                        goToStep2();
                    }
                } else {
                    goToStep2();
                }
            }
        }
    }


    /**
     * Final validation before step 2. The checks run in this order: workstreams, kind, help type
     * (new threads outside domain "97"), then technician and category in tech-submit mode. The
     * first failure stops with a red outline or a toast.
     */
    private void goToStep2() {
        // No workstream chosen: the selector gets a red outline and no toast.
        if (selectedWorkstreamList.size() <= 0) {
            tvSelectWorkstream.setBackground(getResources().getDrawable(R.drawable.round_rectangle_white70_red_40));
            return;
        }

        if (DeviceUtil.isEmptyString(category)) {
            Toast.makeText(context, "Please choose a " + mThreadFeedback + " type", Toast.LENGTH_LONG).show();
            return;
        }

        if (!bEditOrSharedFix && !domainId.equalsIgnoreCase("97")) {
            if (radioGroup_Help_Type_2.getCheckedRadioButtonId() == View.NO_ID) {
                Toast.makeText(context, "Please select a help type", Toast.LENGTH_LONG).show();
                return;
            }
        }

        if (mTechSubmitFix == 1) {
            if (DeviceUtil.isEmptyString(technicianSelect.getId())) {
                Toast.makeText(context, "Please select technician", Toast.LENGTH_LONG).show();
                return;
            }
            if (DeviceUtil.isEmptyString(kaizenCategorySelect.getId())) {
                Toast.makeText(context, "Please select kaizen category", Toast.LENGTH_LONG).show();
                return;
            }
        }

        if (selectedWorkstreamList.size() > 0) {
            // Puts the same list object in a static field, so step 2 sees later changes to it.
            Constants.selectedWorkstreamListStatic = selectedWorkstreamList;

            RadioButton radioBtn = null;
            try {
                radioBtn = (RadioButton) findViewById(radioGroup_Help_Type_2.getCheckedRadioButtonId());
            } catch (Exception e) {
                e.printStackTrace();
            }

            // Stays "" when no help-type button is checked, because getText on a null button
            // throws and is caught.
            String help_type = "";
            try {
                help_type = radioBtn.getText().toString();
            } catch (Exception e) {
                e.printStackTrace();
            }

            Intent intent_step2 = new Intent(context, New_Thread_Step2_Activity.class);

            // Workstream ids become a JSON array string for the "groups" extra. For example, ids 3
            // and 7 give ["3","7"].
            JSONArray array = new JSONArray();
            for (int count = 0; count < selectedWorkstreamList.size(); count++) {
                array.put(selectedWorkstreamList.get(count).getWorkstreamId());
            }

            intent_step2.putExtra("category", category);
            // Fixes always send an empty help type, even if a button is still checked.
            if (category.equalsIgnoreCase("share")) {
                intent_step2.putExtra("help_type", "");
            } else {
                intent_step2.putExtra("help_type", help_type);
            }
            intent_step2.putExtra("groups", array.toString());
            intent_step2.putExtra("thread_id", threadId);

            // Draft id, draft flag and tech-submit mode travel on so step 2 can continue the same
            // draft and mode.
            intent_step2.putExtra("KEY_NEW_DRAFT_ID", mDraftId);
            intent_step2.putExtra("KEY_NEW_THREAD_DRAFT", bNewThreadDraft);
            intent_step2.putExtra("KEY_TECH_SUBMIT_FIX", mTechSubmitFix);
            intent_step2.putExtra("technicianInfo", technicianSelect);
            // Only the category id is forwarded, not its name. An empty id reaches here only
            // outside tech-submit mode.
            intent_step2.putExtra("kaizenCategory", kaizenCategorySelect.getId());

            startActivity(intent_step2);
        }
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        RadioButton radioButton = group.findViewById(checkedId);
        if (radioButton.isChecked()) {
            radioButton.setChecked(false);
        } else {
            radioButton.setChecked(true);
        }
    }

    @Override
    protected void onResume() {
        // When a shared application-wide value equals "finish" (case ignored), this step closes
        // itself as soon as it returns to the foreground.
        super.onResume();
        if (MahleApplication.editThreadGlobalValue.equalsIgnoreCase("finish")) {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        // The identity check stops an older instance's late onDestroy from clearing a newer
        // instance's static handle.
        if (newThreadStep1Activity == this) {
            newThreadStep1Activity = null;
        }
        super.onDestroy();
    }

    /**
     * Version-2 help-type loader. It requests the forum settings for this user, domain and
     * country, builds one styled RadioButton per string in settings.help_type, and preselects the
     * one matching helpType.
     */
    private void getHelpType() {
        MahleApplication.showProgress(context);
        iapiServiceInterface.getHelpType("dG9wZml4MTIz", mUserId, domainId, "forum", countryId)
                .enqueue(new Callback<ResponseBody>() {
                    @Override
                    public void onResponse(@NonNull Call<ResponseBody> call, @NonNull Response<ResponseBody> response) {
                        // Shares the progress handling with postWorkstreamList: only the second of
                        // the two responses closes the dialog.
                        if (isCalledFirstApi) {
                            MahleApplication.closeProgress();
                        } else {
                            isCalledFirstApi = true;
                        }
                        if (response.isSuccessful()) {
                            try {
                                // The expected body is a JSON object with "status" and
                                // settings.help_type as an array of strings. A missing key throws
                                // JSONException and is logged, leaving the group empty.
                                JSONObject mObjectResponse = new JSONObject(response.body().string());
                                mObjectResponse.getString("status");
                                JSONObject object = mObjectResponse.getJSONObject("settings");
                                JSONArray mArrayHelpType = object.getJSONArray("help_type");

                                for (int index = 0; index < mArrayHelpType.length(); index++) {
                                    String value = mArrayHelpType.getString(index);
                                    RadioButton radioButton = new RadioButton(context);
                                    radioButton.setId(View.generateViewId());
                                    radioButton.setText(value);

                                    // FONT SIZE CHANGE
                                    if (isTablet) {
                                        radioButton.setTextSize(16);
                                    } else {
                                        radioButton.setTextSize(13);
                                    }

                                    radioButton.setPadding(5, 15, 0, 10);
                                    radioButton.setCompoundDrawablePadding(25);

                                    // An empty StateListDrawable removes the standard radio
                                    // circle. The checkbox drawable set as a left compound
                                    // drawable shows the checked state instead.
                                    radioButton.setButtonDrawable(new StateListDrawable());
                                    radioButton.setTypeface(Typeface.createFromAsset(context.getAssets(), "fonts/Roboto-Medium.ttf"));
                                    radioButton.setTextColor(Color.WHITE);
                                    radioButton.setCompoundDrawablesWithIntrinsicBounds(R.drawable.checkbox_blue_style, 0, 0, 0);
                                    radioGroup_Help_Type_2.addView(radioButton);

                                    // Reselects the help type from the intent or a loaded draft,
                                    // with case ignored. For example, a stored "brakes" checks a
                                    // button labelled "Brakes".
                                    if (!DeviceUtil.isEmptyString(helpType) && helpType.equalsIgnoreCase(value)) {
                                        radioButton.setChecked(true);
                                    }
                                }

                                if (!DeviceUtil.isEmptyString(threadId) && !DeviceUtil.isEmptyString(helpType)) {
                                    bGridEnable = false;
                                }

                                Log.d(TAG, "getHelpType " + mArrayHelpType.toString());
                            } catch (Exception e) {
                                Log.e(TAG, "getHelpType Exception " + e);
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<ResponseBody> call, Throwable t) {
                        MahleApplication.closeProgress();
                    }
                });
    }

    /**
     * Rebuilds the selected-workstream grid with a new adapter on each call. FlexboxLayoutManager
     * lays the items out in rows from the start edge.
     */
    private void populateGrid2(List<WorkstreamDatum> items) {
        WorkstreamFlowAdapter itemListAdapter = new WorkstreamFlowAdapter(context, items, false, true, false);
        FlexboxLayoutManager layoutManager = new FlexboxLayoutManager(this);
        layoutManager.setFlexDirection(FlexDirection.ROW);
        layoutManager.setJustifyContent(JustifyContent.FLEX_START);
        recyclerViewWorkstream.setLayoutManager(layoutManager);
        recyclerViewWorkstream.setAdapter(itemListAdapter);
    }

    /**
     * Loads every workstream for the user, domain and country. It fills the full and filtered
     * lists and may preselect a workstream.
     */
    private void postWorkstreamList() {
        iapiServiceInterface.postWorkstreamResponse(
                "dG9wZml4MTIz", mUserId, domainId, "", "", "1", "2", 0, countryId).enqueue(new Callback<WorkstreamResponse>() {
            @Override
            public void onResponse(@NonNull Call<WorkstreamResponse> call, @NonNull Response<WorkstreamResponse> response) {

                if (isCalledFirstApi) {
                    MahleApplication.closeProgress();
                } else {
                    isCalledFirstApi = true;
                }

                if (response.isSuccessful()) {
                    // The list is cleared in place rather than replaced, so code holding the same
                    // list object sees the new content.
                    if (workstreamList == null) {
                        workstreamList = new ArrayList<>();
                    } else {
                        workstreamList.clear();
                    }

                    WorkstreamResponse workstreamResponse = response.body();
                    workstreamList.addAll(workstreamResponse.getData());

                    // The filter is reset to the full list, so the picker opens unfiltered.
                    filteredList.clear();
                    filteredList.addAll(workstreamList);

                    // A single available workstream is selected automatically. Otherwise the
                    // intent's default id, matched with case ignored, replaces the current
                    // selection.
                    if (workstreamList.size() == 1) {
                        selectedWorkstreamList.clear();
                        selectedWorkstreamList.addAll(workstreamList);
                        populateGrid2(selectedWorkstreamList);
                    } else {
                        if (!DeviceUtil.isEmptyString(mWorkstreamIdDefault)) {
                            for (WorkstreamDatum itm : workstreamList) {
                                // Each match clears the selection first, so only one entry remains
                                // even if the server returns the id twice.
                                if (itm.getWorkstreamId().equalsIgnoreCase(mWorkstreamIdDefault)) {
                                    selectedWorkstreamList.clear();
                                    selectedWorkstreamList.add(itm);
                                    populateGrid2(selectedWorkstreamList);
                                }
                            }
                        }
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
     * Shows the searchable multi-select workstream picker. Checkbox changes go straight into
     * selectedWorkstreamList. Apply redraws the grid, while Cancel only dismisses and keeps those
     * changes.
     */
    private void selectWorkstream2Dialog() {
        final Dialog dialog = new Dialog(context, R.style.Dialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_select_workstream_create_thread);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Not cancelable, so Apply or Cancel is the only way out and each of them hides the
        // keyboard.
        dialog.setCancelable(false);

        RelativeLayout rlWorkstream = dialog.findViewById(R.id.rlWorkstream);
        LinearLayout llDummy = dialog.findViewById(R.id.llDummy);
        TextView tvTitle = dialog.findViewById(R.id.tvTitle);
        EditText edSearch = dialog.findViewById(R.id.edSearch);
        LinearLayout llCheckBoxList = dialog.findViewById(R.id.llCheckBoxList);
        Button btnApply = dialog.findViewById(R.id.btnApply);
        Button btnCancel = dialog.findViewById(R.id.btnCancel);

        // Moves the initial focus onto a placeholder layout so the search field is not focused
        // when the dialog opens.
        llDummy.requestFocus();

        // An empty query matches every item, because every string contains "", so the full list is
        // shown first.
        updateCheckBoxList(llCheckBoxList, "", btnApply);

        // Add text changed listener to EditText
        edSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // Do nothing
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Every keystroke refilters and rebuilds all checkboxes.
                updateCheckBoxList(llCheckBoxList, s, btnApply);
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Do nothing
            }
        });

        btnApply.setOnClickListener(v -> {
            // Clears the red outline that goToStep2 sets, but only when something is selected.
            if (selectedWorkstreamList.size() > 0) {
                tvSelectWorkstream.setBackground(getResources().getDrawable(R.drawable.round_rectangle_white70_40));
            }
            populateGrid2(selectedWorkstreamList);
            dialog.dismiss();
            MahleApplication.hideKeyboardFromDialog(context, rlWorkstream);
        });

        btnCancel.setOnClickListener(v -> {
            dialog.dismiss();
            MahleApplication.hideKeyboardFromDialog(context, rlWorkstream);
        });

        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        lp.copyFrom(dialog.getWindow().getAttributes());
        // The dialog takes 90% of the screen width and wraps its height.
        lp.width = (int) (getResources().getDisplayMetrics().widthPixels * 0.9);
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialog.getWindow().setAttributes(lp);

        dialog.show();
    }

    /**
     * Rebuilds one checkbox per filtered workstream. The snapshot copy keeps each listener's index
     * valid even after filteredList is refilled by later searches.
     */
    private void populateCheckBoxList(LinearLayout linearLayout, Button btnApply) {
        List<WorkstreamDatum> items = new ArrayList<>(filteredList); // Always use filteredList
        linearLayout.removeAllViews();

        for (int i = 0; i < items.size(); i++) {
            final CheckBox checkBox = new CheckBox(context);
            checkBox.setText(items.get(i).getWorkstreamName());
            // The checkbox id is the position in this snapshot, not a workstream id.
            checkBox.setId(i);
            checkBox.setTextColor(Color.BLACK);

            checkBox.setButtonTintList(ColorStateList.valueOf(ContextCompat.getColor(context, R.color.black_color)));
            checkBox.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
            linearLayout.addView(checkBox);

            // Preselected boxes are checked before their listener is attached, so restoring the
            // state does not add the item to the selection a second time.
            if (arrayListHasObject(selectedWorkstreamList, items.get(i))) {
                checkBox.setChecked(true);
            }

            final int index = i;
            checkBox.setOnCheckedChangeListener((buttonView, isChecked) -> {
                if (isChecked) {
                    selectedWorkstreamList.add(items.get(index));
                } else {
                    selectedWorkstreamList.remove(items.get(index));
                }
            });
        }
    }

    /**
     * Matches by workstream id with case ignored. On a match it replaces the stored entry with
     * object, moving it to the end, so the selection holds the same instance the checkbox listener
     * later adds or removes. Returns false on no match.
     */
    private boolean arrayListHasObject(ArrayList<WorkstreamDatum> arrayList, WorkstreamDatum object) {
        for (int i = 0; i < arrayList.size(); i++) {
            WorkstreamDatum workstreamDatum = arrayList.get(i);
            if (workstreamDatum.getWorkstreamId().equalsIgnoreCase(object.getWorkstreamId())) {
                arrayList.remove(workstreamDatum);
                arrayList.add(object);
                return true;
            }
        }
        return false;
    }

    /**
     * Rebuilds filteredList from workstreamList, keeping items whose name or id contains the query
     * with case ignored. For example, "eng" keeps "Engine" and also an id such as "ENG-2".
     */
    private void updateCheckBoxList(LinearLayout linearLayout, CharSequence query, Button btnApply) {
        filteredList.clear();

        for (WorkstreamDatum item : workstreamList) {
            if (item.getWorkstreamName().toLowerCase().contains(query.toString().toLowerCase())
                    || item.getWorkstreamId().toLowerCase().contains(query.toString().toLowerCase())) {
                filteredList.add(item);
            }
        }

        // Update checkbox list with filtered items
        populateCheckBoxList(linearLayout, btnApply);
    }

    /**
     * Tech-submit helper. It fetches the profile to show dealer details and the user's profile
     * image, and only shows a toast when offline.
     */
    public void getUserInfo() {
        if (MahleApplication.isNetworkConnected(context)) {
            MahleApplication.showProgress(context);
            String version = DeviceUtil.getCurrentVersionCode(context);
            String deviceId = DeviceUtil.getDeviceId(context);
            iapiServiceInterface.getProfilePageLand("dG9wZml4MTIz", mUserId, domainId, "1", deviceId, version, countryId).enqueue(new Callback<ProfileLandingPage>() {
                @Override
                public void onResponse(@NonNull Call<ProfileLandingPage> call, @NonNull Response<ProfileLandingPage> response) {
                    MahleApplication.closeProgress();
                    try {
                        if (response.body() != null && response.isSuccessful()) {
                            ProfileLandData userProfile = response.body().getData();
                            DealerInfo dealerInfo = response.body().getDealerInfo();
                            // Non-empty dealer fields are joined in order. Name, zone, city and
                            // territory give "N; Z, C, T". A missing territory leaves a trailing
                            // ", ".
                            String info = "";
                            if (!DeviceUtil.isEmptyString(dealerInfo.getDealerName())) {
                                info += dealerInfo.getDealerName() + "; ";
                            }

                            if (!DeviceUtil.isEmptyString(dealerInfo.getZone())) {
                                info += dealerInfo.getZone() + ", ";
                            }

                            if (!DeviceUtil.isEmptyString(dealerInfo.getCity())) {
                                info += dealerInfo.getCity() + ", ";
                            }

                            if (!DeviceUtil.isEmptyString(dealerInfo.getArea())) {
                                info += dealerInfo.getArea() + ", ";
                            }

                            if (!DeviceUtil.isEmptyString(dealerInfo.getTerritory())) {
                                info += dealerInfo.getTerritory();
                            }

                            tvDealerInfo.setText(info);
                            updateProfileIcon(ivDealerProfile, userProfile.getProfileImage());
                        }
                    } catch (Exception e) {
                        Log.e("Mahle", "getUserInfo Exception " + e);
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFailure(Call<ProfileLandingPage> call, Throwable t) {
                    t.printStackTrace();
                    MahleApplication.closeProgress();
                }
            });
        } else {
            Toast.makeText(context, "Please check your internet connection!", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Tech-submit helper. When a default id exists, DatabaseRunner.post is given a lookup block
     * and a follow-up block. The follow-up makes the first matching row the only selected
     * workstream.
     */
    private void getWorkstreamDb() {
        if (!DeviceUtil.isEmptyString(mWorkstreamIdDefault)) {
            DatabaseRunner.INSTANCE.post(() -> {
                try {
                    workstreamListDb = mWorkStreamDao.selectWorkStream(mWorkstreamIdDefault);
                } catch (Exception e) {
                    e.printStackTrace();
                    Log.e(TAG, "getWorkstreamDb post Exception 1 " + e);
                }
            }, () -> {
                try {
                    // An empty result leaves the selection unchanged, so goToStep2 will still ask
                    // for a workstream.
                    if (workstreamListDb.size() > 0) {
                        selectedWorkstreamList.clear();
                        selectedWorkstreamList.add(workstreamListDb.get(0));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    Log.e(TAG, "getWorkstreamDb Exception 1 " + e);
                }
            });
        }
    }

    /**
     * Handles the crop result. The circular preview is shown at once, then the cropped file is
     * uploaded as multipart field "file" for the chosen technician. A failed upload restores the
     * previous photo.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE) {
            CropImage.ActivityResult result = CropImage.getActivityResult(data);
            if (resultCode == RESULT_OK) {
                try {
                    Uri resultUri = result.getUriContent();
                    Bitmap bitmap = MediaStore.Images.Media
                            .getBitmap(getApplicationContext().getContentResolver(), resultUri);
                    Bitmap output = new CircleTransform().transform(bitmap);
                    ivTechProfile.setImageBitmap(output);

                    // The content URI is resolved to a file path because the multipart body is
                    // built from a File.
                    String realPath = MahleApplication.getFilePathFromUri(getApplicationContext(), resultUri);
                    File file = new File(realPath);
                    RequestBody requestFile = RequestBody.create(MediaType.parse("image/*"), file);
                    MultipartBody.Part body = MultipartBody.Part.createFormData("file", file.getName(), requestFile);
                    RequestBody type = RequestBody.create(MediaType.parse("text/plain"), "upload_test");

                    MahleApplication.showProgress(context);
                    ProfileImagePresenter profileImagePresenter = new ProfileImagePresenter(iapiServiceInterface, new ProfileImageListener() {
                        @Override
                        public void success(ProfileImageResponse profileImageResponse) {
                            MahleApplication.closeProgress();
                        }

                        @Override
                        public void failure(String message) {
                            MahleApplication.closeProgress();
                            updateProfileIcon(ivTechProfile, technicianSelect.getProfileImg());
                            Toast.makeText(context, "Could not update the photo", Toast.LENGTH_SHORT).show();
                        }
                    });

                    // When offline the cropped preview stays on screen but nothing is uploaded.
                    if (MahleApplication.isNetworkConnected(context)) {
                        profileImagePresenter.imageUpdate(type, "", domainId, technicianSelect.getId(), body, countryId);
                    } else {
                        Toast.makeText(context, "Please check your internet connection!", Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if (resultCode == CropImage.CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE) {
                Log.e(TAG, "crop error " + result.getError());
                Toast.makeText(context, "Could not crop the image", Toast.LENGTH_SHORT).show();
            }
        }

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * Confirms leaving the step. "Yes" finishes, and in version 1 it also opens MainActivity on
     * pager page 1. The dialog closes on back press but not on an outside touch.
     */
    public void threadClose() {
        try {
            final Dialog dialog = new Dialog(context, R.style.Dialog);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.item_close_thread_popup);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.setCancelable(true);
            dialog.setCanceledOnTouchOutside(false);

            ImageView ivClose = (ImageView) dialog.findViewById(R.id.thread_popup_iv_close);
            MyTextView_Roboto_Medium tvTitle = (MyTextView_Roboto_Medium) dialog.findViewById(R.id.close_thread_popup_tv_title);
            LinearLayout llYes = dialog.findViewById(R.id.linearLayoutCloseThreadYes);
            LinearLayout llNo = dialog.findViewById(R.id.linearLayoutCloseThreadNo);
            MyTextView_Roboto_Regular tvNo = (MyTextView_Roboto_Regular) dialog.findViewById(R.id.close_thread_popup_tv_no);
            TextView tvYes = (TextView) dialog.findViewById(R.id.close_thread_popup_tv_yes);

            ivClose.setVisibility(View.GONE);

            tvTitle.setText("Are you sure you'd like to discard this \n " + mThreadFeedback + "?");
            // Version 2 replaces the discard wording with an exit question.
            if (MahleApplication.appVersion == 2) {
                tvTitle.setText("Exit without posting " + mThreadFeedback + "?");
            }

            ivClose.setOnClickListener(view -> dialog.dismiss());

            llNo.setOnClickListener(view -> {
                dialog.dismiss();
                if (MahleApplication.appVersion == 2) {
                    DeviceUtil.isEmptyString(threadId);
                }
            });

            llYes.setOnClickListener(view -> {
                dialog.dismiss();
                finish();
                if (MahleApplication.appVersion != 2) {
                    Intent intent = new Intent(context, MainActivity.class);
                    intent.putExtra("viewpager_position", 1);
                    startActivity(intent);
                }
            });

            WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
            lp.copyFrom(dialog.getWindow().getAttributes());
            // The dialog is sized to 90% of the screen width and 30% of its height.
            int dialogWindowWidth = (int) (context.getResources().getDisplayMetrics().widthPixels * 0.9);
            int dialogWindowHeight = (int) (context.getResources().getDisplayMetrics().heightPixels * 0.3);
            lp.width = dialogWindowWidth;
            lp.height = dialogWindowHeight;
            dialog.getWindow().setAttributes(lp);
            dialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Version-2 draft save. A background block writes the workstreams, kind and help type for
     * mDraftId, inserting a row when none exists. The follow-up block can open step 2 and show a
     * toast. Tech-submit mode never saves drafts.
     */
    private void saveNewThread1Draft(boolean bOpenStep2, boolean bShowMsg) {
        try {
            DatabaseRunner.INSTANCE.post(() -> {
                try {
                    if (mNewThreadDraftDao != null && mTechSubmitFix != 1) {
                        // Loads the existing row for mDraftId, or creates a new entity when none
                        // exists, into mNewThreadDraftEntity before it is filled.
                        List<NewThreadDraftEntity> resultElements = getDraftEntity();

                        Log.d(TAG, "saveNewThread1Draft category " + category);

                        mNewThreadDraftEntity.setWorkstreamList(selectedWorkstreamList);
                        mNewThreadDraftEntity.setThreadType(category);

                        String help_type = "";
                        try {
                            // A help type is stored only for a new thread with a checked button.
                            // Fixes and edits store "".
                            if (!bEditOrSharedFix && radioGroup_Help_Type_2.getCheckedRadioButtonId() != View.NO_ID) {
                                RadioButton radioBtn = null;
                                try {
                                    radioBtn = (RadioButton) findViewById(radioGroup_Help_Type_2.getCheckedRadioButtonId());
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                try {
                                    help_type = radioBtn.getText().toString();
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        mNewThreadDraftEntity.setHelpType(help_type);

                        // A new row gets a creation stamp in "MMM dd, yyyy, hh:mm:ss aa" form, and
                        // the id returned by the insert becomes mDraftId, so the next save updates
                        // that row.
                        if (resultElements.isEmpty()) {
                            Calendar cal = Calendar.getInstance();
                            SimpleDateFormat sdf = new SimpleDateFormat("MMM dd, yyyy, hh:mm:ss aa");
                            String dateStr = sdf.format(cal.getTime());
                            mNewThreadDraftEntity.setCreatedDate(dateStr);
                            mDraftId = (int) mNewThreadDraftDao.insertDraft(mNewThreadDraftEntity);
                        } else {
                            mNewThreadDraftDao.update(mNewThreadDraftEntity);
                        }

                        // Reloads the row so mNewThreadDraftEntity matches what is now stored.
                        getDraftEntity();
                    }
                } catch (Exception e) {
                    Log.e(TAG, "saveNewThread1Draft 1 " + e);
                }
            }, () -> {
                // Runs after the write, so goToStep2 sends the id assigned by a first insert.
                if (bOpenStep2) {
                    goToStep2();
                }
                if (bShowMsg) {
                    Toast.makeText(this, "Draft saved under My Stuff", Toast.LENGTH_SHORT).show();
                }
            });
        } catch (Exception e) {
            Log.e(TAG, "saveNewThread1Draft " + e);
            // If posting the work fails outright, the user still moves on to step 2 without a
            // saved draft.
            if (bOpenStep2) {
                goToStep2();
            }
        }
    }

    /**
     * Loads the draft row for mDraftId into mNewThreadDraftEntity, or a fresh entity when the id
     * is -1 or not found, and returns the raw query result so the caller can choose insert or
     * update.
     */
    private List<NewThreadDraftEntity> getDraftEntity() {
        List<NewThreadDraftEntity> resultElements = mNewThreadDraftDao.selectNewThreadDraftById(mDraftId);
        if (resultElements.isEmpty()) {
            mNewThreadDraftEntity = new NewThreadDraftEntity();
        } else {
            mNewThreadDraftEntity = resultElements.get(0);
        }
        return resultElements;
    }

    /**
     * Restores a saved draft: its workstreams, its help type for getHelpType to preselect, and its
     * kind, which styles the matching tile and title the same way a tap on that tile would.
     */
    private void getNewThread1Draft() {
        try {
            if (mDraftId != -1) {
                DatabaseRunner.INSTANCE.post(() -> {
                    try {
                        List<NewThreadDraftEntity> resultElements = mNewThreadDraftDao.selectNewThreadDraftById(mDraftId);

                        if (resultElements.isEmpty()) {
                            mNewThreadDraftEntity = new NewThreadDraftEntity();
                        } else {
                            mNewThreadDraftEntity = resultElements.get(0);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        Log.e(TAG, "getNewThread1Draft post Exception 1 " + e);
                    }
                }, () -> {
                    try {
                        selectedWorkstreamList.clear();
                        selectedWorkstreamList.addAll(mNewThreadDraftEntity.getWorkstreamList());
                        populateGrid2(selectedWorkstreamList);
                        // Only sets the field. The radio button is checked only if the help-type
                        // response builds the buttons after this.
                        helpType = mNewThreadDraftEntity.getHelpType();
                        if (!DeviceUtil.isEmptyString(mNewThreadDraftEntity.getThreadType())) {
                            if (mNewThreadDraftEntity.getThreadType().equalsIgnoreCase("thread")) {
                                category = "thread";
                                updateEditOrNewThread();
                                llNewThread.setBackgroundResource(R.drawable.round_rectangle_transparent_blue_primary_6);
                                llSharedFix.setBackground(null);
                                if (!domainId.equalsIgnoreCase("97")) showHideHelpType(true);
                            } else if (mNewThreadDraftEntity.getThreadType().equalsIgnoreCase("share")) {
                                category = "share";
                                updateEditOrNewFix();
                                llNewThread.setBackground(null);
                                llSharedFix.setBackgroundResource(R.drawable.round_rectangle_transparent_blue_primary_6);
                                if (!domainId.equalsIgnoreCase("97")) showHideHelpType(false);
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        Log.e(TAG, "getNewThread1Draft Exception 1 " + e);
                    }
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
            Log.e(TAG, "getNewThread1Draft Exception 2 " + e);
        }
    }

    /**
     * Deletes the draft row for mDraftId when one has been assigned.
     */
    private void deleteDraft() {
        try {
            if (mDraftId != -1) {
                DatabaseRunner.INSTANCE.post(() -> {
                    try {
                        if (mNewThreadDraftDao != null) {
                            mNewThreadDraftDao.deleteNewThreadDraftById(mDraftId);
                        }
                    } catch (Exception e) {
                        Log.e(TAG, "deleteDraft 1 " + e);
                    }
                });
            }
        } catch (Exception e) {
            Log.e(TAG, "deleteDraft " + e);
        }
    }

    /**
     * Stores the picked technician and shows "name - phone", or only the name when there is no
     * phone. It then enables the profile images, which also loads the technician's photo.
     */
    @Override
    public void onSelectTechnician(Technician technician) {
        technicianSelect = technician;
        String data = technicianSelect.getName();
        if (!DeviceUtil.isEmptyString(technicianSelect.getPhoneNo())) {
            data += " - " + technicianSelect.getPhoneNo();
        }
        etTechnician.setText(data);
        disableTechSubmitProfile(true);
    }

    @Override
    public void onDialogItemSelect(CommonItem item) {
        // Copies the picked id and name. A non-empty id satisfies the category check in goToStep2,
        // and only the id is sent on.
        kaizenCategorySelect = new CommonItemApi2(item.getId(), item.getName());
        etKaizenCategory.setText(kaizenCategorySelect.getName());
    }
}
