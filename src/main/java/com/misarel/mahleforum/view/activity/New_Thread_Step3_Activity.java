/*
 * Collects the problem step of a new or edited thread and posts it together with the values from
 * the earlier steps. The layout holds a version 1 and a version 2 section, and the application's
 * version picks the visible one, but both stay bound. Trouble codes, attachments and tags live in
 * shared lists that either section fills. Posting copies stepValues into a request, adds the field
 * texts, deletes the draft row on success, then uploads threadImages one at a time before
 * returning to MainActivity. Back saves the fields into the draft row, and onCreate loads that row
 * again asynchronously.
 */
package com.misarel.mahleforum.view.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.kofigyan.stateprogressbar.StateProgressBar;
import com.misarel.mahleforum.R;
import com.misarel.mahleforum.database.AppDatabase;
import com.misarel.mahleforum.database.DatabaseRunner;
import com.misarel.mahleforum.database.daos.NewThreadDraftDao;
import com.misarel.mahleforum.database.entities.NewThreadDraftEntity;
import com.misarel.mahleforum.model.request.Addfiles;
import com.misarel.mahleforum.model.request.Trouble_code;
import com.misarel.mahleforum.model.response.New_Thread_Category.TagCategory;
import com.misarel.mahleforum.model.response.New_Thread_Category.TagListResponse;
import com.misarel.mahleforum.model.response.New_Thread_Category.Tags;
import com.misarel.mahleforum.network.IAPIServiceInterface;
import com.misarel.mahleforum.objects.UniversalPreferences;
import com.misarel.mahleforum.presenter.CreateThreadPresenter;
import com.misarel.mahleforum.presenter.FilterPresenter;
import com.misarel.mahleforum.presenter.listener.CreateThreadListener;
import com.misarel.mahleforum.presenter.listener.FilterTagListener;
import com.misarel.mahleforum.root.MahleApplication;
import com.misarel.mahleforum.utility.DeviceUtil;
import com.misarel.mahleforum.utility.ThemeChange;
import com.misarel.mahleforum.view.adapter.NewThreadStepThreeErrorcodeAdapter;
import com.misarel.mahleforum.view.adapter2.CreateThreadTagAdapter;
import com.misarel.mahleforum.view.adapter2.TagsListAdapter;
import com.misarel.mahleforum.view.customfonts.EditText_Roboto_Regular;
import com.misarel.mahleforum.view.customfonts.MyTextView_Roboto_Bold;
import com.misarel.mahleforum.view.customfonts.MyTextView_Roboto_Medium;
import com.misarel.mahleforum.view.customfonts.MyTextView_Roboto_Regular;
import com.misarel.mahleforum.view.customview.EditText_Roboto_Regular_AppCompat;
import com.misarel.mahleforum.view.customview.MyGridView;
import com.misarel.mahleforum.view.customview.NonScrollListView;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.File;
import java.io.Serializable;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import javax.inject.Inject;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnTouch;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Step three of the new thread flow: the problem. Title, description, current and historic trouble
 * codes and the fix details are entered here, files are attached through AttachmentActivity, and
 * the thread is posted with the vehicle values handed on from New_Thread_Step2_Activity. After the
 * post the attachments are uploaded to the new thread's post and the draft row is deleted.
 */
public class New_Thread_Step3_Activity extends BaseThreadCreationActivity {

    /**
     * Log tag for every Log.e call in this class.
     */
    private static final String TAG = "Mahle";
    /**
     * Request code passed to startActivityForResult for AttachmentActivity; onActivityResult uses
     * it to recognise that activity's answer.
     */
    private static final int ATTACHMENT_CODE = 3;

    /**
     * Filled by the application component in onCreate; used by the tag and post presenters and
     * directly for each file upload.
     */
    @Inject
    IAPIServiceInterface iapiServiceInterface;

    /**
     * All views below are bound by ButterKnife.bind in onCreate. Ids containing v2 belong to
     * ll_version_2, the rest to ll_version_1, and only one of the two containers is visible.
     */
    @BindView(R.id.new_thread_3_rl_main)
    RelativeLayout rlMain;
    @BindView(R.id.toolbar_create_thread_rl)
    RelativeLayout rlToolbar;
    @BindView(R.id.new_thread_3_v1_ll)
    LinearLayout ll_version_1;
    @BindView(R.id.new_thread_3_v2_ll)
    LinearLayout ll_version_2;
    @BindView(R.id.new_thread_3_v1_progress_view)
    View view1;
    @BindView(R.id.new_thread_3_v2_progress_view)
    View view2;
    @BindView(R.id.card_username)
    CardView cardView;
    @BindView(com.collabtic.mahleforum.R.id.item_state_progress_progressBar_1)
    ProgressBar progressBar1;
    @BindView(com.collabtic.mahleforum.R.id.item_state_progress_progressBar_2)
    ProgressBar progressBar2;
    @BindView(R.id.item_state_progress_tv_1)
    MyTextView_Roboto_Bold tvProgressBar1;
    @BindView(R.id.item_state_progress_tv_2)
    MyTextView_Roboto_Bold tvProgressBar2;
    @BindView(R.id.item_state_progress_tv_3)
    MyTextView_Roboto_Bold tvProgressBar3;
    @BindView(com.collabtic.mahleforum.R.id.item_state_progress_iv_1)
    ImageView ivProgressBar1_check;
    @BindView(com.collabtic.mahleforum.R.id.item_state_progress_iv_2)
    ImageView ivProgressBar2_check;
    @BindView(com.collabtic.mahleforum.R.id.item_state_progress_iv_3)
    ImageView ivProgressBar3_check;
    @BindView(R.id.item_state_progress_tv_category)
    MyTextView_Roboto_Bold tvProgressBar_category;
    @BindView(R.id.item_state_progress_tv_info)
    MyTextView_Roboto_Bold tvProgressBar_info;
    @BindView(R.id.item_state_progress_tv_problem)
    MyTextView_Roboto_Bold tvProgressBar_problem;
    @BindView(R.id.new_thread_3_v2_tv_make_name)
    MyTextView_Roboto_Regular tvMake_v2;
    @BindView(R.id.new_thread_3_v2_tv_step2_data)
    MyTextView_Roboto_Regular tvStep2Data;
    @BindView(R.id.new_thread_3_v2_tv_help_type)
    MyTextView_Roboto_Regular tvHelpType_v2;
    @BindView(R.id.new_thread_3_v2_iv_model)
    ImageView ivVehicleModel;
    @BindView(R.id.new_thread_3_v2_et_title)
    EditText_Roboto_Regular_AppCompat et_title_v2;
    @BindView(R.id.new_thread_3_v2_et_title_hint)
    TextView et_title_v2_hint;
    @BindView(R.id.new_thread_3_v2_rl_workOrder)
    RelativeLayout rlWorkOrder;
    @BindView(R.id.new_thread_3_v2_et_workOrder)
    EditText_Roboto_Regular_AppCompat etWorkOrder_v2;
    @BindView(R.id.new_thread_3_v2_et_workOrder_hint)
    TextView etWorkOrder_v2_hint;
    @BindView(R.id.new_thread_3_v2_rl_voice)
    RelativeLayout rlVoice;
    @BindView(R.id.new_thread_3_v2_tv_voice_count)
    TextView tvVoiceCount;
    @BindView(R.id.new_thread_3_v2_et_voice)
    EditText_Roboto_Regular_AppCompat etVoice;
    @BindView(R.id.new_thread_3_v2_et_voice_hint)
    TextView etVoiceHint;
    @BindView(R.id.new_thread_3_v2_rl_action)
    RelativeLayout rlAction;
    @BindView(R.id.new_thread_3_v2_tv_action_count)
    TextView tvActionCount;
    @BindView(R.id.new_thread_3_v2_et_action)
    EditText_Roboto_Regular_AppCompat etAction;
    @BindView(R.id.new_thread_3_v2_et_action_hint)
    TextView etActionHint;
    @BindView(R.id.new_thread_3_v2_tv_problem)
    TextView tvDescriptionTitle;
    @BindView(R.id.new_thread_3_v2_tv_problem_count)
    TextView tvDescriptionCount_v2;
    @BindView(R.id.new_thread_3_v2_et_description)
    EditText_Roboto_Regular_AppCompat et_Description_v2;
    @BindView(R.id.new_thread_3_v2_et_description_hint)
    TextView et_Description_v2_hint;
    @BindView(R.id.new_thread_3_v2_lv_CurrentDTC)
    NonScrollListView nonScroll_lv_Current_DTC_v2;
    @BindView(R.id.new_thread_3_v2_linearLayout_Current_DTC)
    LinearLayout linearLayoutCurrentDTc_v2;
    @BindView(R.id.new_thread_3_v2_editTextView_Current_DTC)
    EditText editText_Current_Code_v2;
    @BindView(R.id.new_thread_3_v2_editTextView_Desc_Current_DTC)
    EditText editText_Current_Desc_v2;
    @BindView(R.id.new_thread_3_v2_tv_current_dtc)
    MyTextView_Roboto_Regular tv_current_dtc_v2;
    @BindView(R.id.new_thread_3_v2_imgViewAdd_Current_DTC)
    ImageView imageViewCurrentDTc_v2;
    @BindView(R.id.new_thread_3_v2_tv_ErrorCodeErrorMessage_Historic_DTC)
    TextView textView_Error_Message_HistoricDTC_v2;
    @BindView(R.id.new_thread_3_v2_tv_ErrorCodeErrorMessage_Current_DTC)
    TextView textView_Error_Message_CurrentDTC_v2;
    @BindView(R.id.new_thread_3_v2_tv_history_dtc)
    MyTextView_Roboto_Regular tv_history_dtc_v2;
    @BindView(R.id.new_thread_3_v2_linearLayout_Historic_DTC)
    LinearLayout linearLayoutHistoricDTc_v2;
    @BindView(R.id.new_thread_3_v2_editTextView_Historic_DTC)
    EditText editText_History_Code_v2;
    @BindView(R.id.new_thread_3_v2_imgViewAdd_Historic_DTC)
    ImageView imageViewHistoricDTC_v2;
    @BindView(R.id.new_thread_3_v2_editTextView_Desc_Historic_DTC)
    EditText editText_Historic_Desc_v2;
    @BindView(R.id.new_thread_3_v2_lv_Historic_DTC)
    NonScrollListView nonScroll_lv_History_DTC_v2;
    @BindView(R.id.new_thread_3_v2_rl_System_Type)
    RelativeLayout rlSystemTypes_v2;
    @BindView(R.id.new_thread_3_v2_tv_System_Type_hint)
    TextView spinnerSystemTypes_v2_hint;
    @BindView(R.id.new_thread_3_v2_tv_System_Type)
    MyTextView_Roboto_Regular spinnerSystemTypes_v2;
    @BindView(R.id.new_thread_3_v2_tv_System_Predictability)
    MyTextView_Roboto_Regular spinnerSystemPredictability_v2;
    @BindView(R.id.new_thread_3_v2_tv_select_tags)
    TextView tvSelectTags_v2;
    @BindView(R.id.new_thread_3_v2_rv_tags)
    RecyclerView rvTags_v2;
    @BindView(R.id.new_thread_3_v2_ll_shared_fix)
    LinearLayout llSharedFix_v2;
    @BindView(R.id.new_thread_3_v2_tv_fix_count)
    TextView tvFixCount_v2;
    @BindView(R.id.new_thread_3_v2_et_fix)
    EditText_Roboto_Regular_AppCompat etFix_v2;
    @BindView(R.id.new_thread_3_v2_et_fix_hint)
    TextView etFix_v2_hint;
    @BindView(R.id.new_thread_3_v2_et_UsedPartNo)
    EditText etUsedPartNo_v2;
    @BindView(R.id.new_thread_3_v2_et_UsedDescription)
    EditText etUsedDescription_v2;
    @BindView(R.id.new_thread_3_v2_et_SpecialToolPartNo)
    EditText etSpecialToolPartNo_v2;
    @BindView(R.id.new_thread_3_v2_et_SpecialToolDescription)
    EditText etSpecialToolDescription_v2;
    @BindView(R.id.new_thread_3_v2_ll_DifficultyLevel)
    LinearLayout llDifficultyLevel_v2;
    @BindView(R.id.new_thread_3_v2_tv_DifficultyLevel)
    MyTextView_Roboto_Regular tvDifficultyLevel_v2;
    @BindView(R.id.new_thread_3_v2_ll_Hours)
    LinearLayout llHours_v2;
    @BindView(R.id.new_thread_3_v2_tv_HoursLevel)
    MyTextView_Roboto_Regular tvHoursLevel_v2;
    @BindView(R.id.new_thread_3_v2_ll_Minutes)
    LinearLayout llMinutes_v2;
    @BindView(R.id.new_thread_3_v2_tv_MinutesLevel)
    MyTextView_Roboto_Regular tvMinutesLevel_v2;
    @BindView(R.id.new_thread_3_v2_rl_audio_record)
    RelativeLayout rlAudioRecord;
    @BindView(R.id.new_thread_3_v2_ll_audio_desc_added)
    LinearLayout llAudioAdded;
    @BindView(com.collabtic.mahleforum.R.id.dynamic_item_audio_tv_audio_desc)
    MyTextView_Roboto_Medium tvAudioDesc;
    @BindView(com.collabtic.mahleforum.R.id.dynamic_item_audio_iv_audio_desc_clear)
    ImageView ivAudioClear;
    @BindView(R.id.new_thread_3_v2_ll_diagnostics)
    LinearLayout llDiagnostics_v2;
    @BindView(R.id.new_thread_3_ll_post)
    LinearLayout llPostThread;
    @BindView(R.id.toolbar_header)
    TextView toolbarHeader;
    @BindView(R.id.linearLayoutCreateThread)
    LinearLayout linearLayoutCloseIcon;
    @BindView(R.id.iv_create_page_back)
    ImageView imageViewBack;
    @BindView(R.id.linearLayoutLevelOne)
    LinearLayout linearLayoutBack;
    @BindView(R.id.image_Step_3)
    ImageView imageView_Profile;
    @BindView(R.id.imageViewSendThread)
    ImageView imageView_Close;
    @BindView(R.id.regular_EditText_Title)
    EditText_Roboto_Regular editText_Title;
    @BindView(R.id.llDtc)
    LinearLayout llDtc;
    @BindView(R.id.rgHasDtc)
    RadioGroup rgHasDtc;
    @BindView(R.id.rbHasDtcYes)
    RadioButton rbHasDtcYes;
    @BindView(R.id.rbHasDtcNo)
    RadioButton rbHasDtcNo;
    @BindView(R.id.llDtcRows)
    LinearLayout llDtcRows;
    @BindView(R.id.tv_Diagnostics)
    MyTextView_Roboto_Regular tv_Diagnostics;
    @BindView(R.id.editText_Diagnostics)
    EditText editText_Diagnostics;
    @BindView(R.id.llHelpType)
    LinearLayout llHelpType;
    @BindView(R.id.textView_Help_Type)
    MyTextView_Roboto_Regular textView_HelpType;
    @BindView(R.id.editText_Current_DTC)
    EditText_Roboto_Regular editText_CurrentDTC;
    @BindView(R.id.edit_Text_Historic_DTC)
    EditText_Roboto_Regular editText_roboto_Historic_DTC;
    @BindView(R.id.spinner_System_Type)
    Spinner spinnerSystemTypes;
    @BindView(R.id.thread_step3_ivSystem_Type_warning)
    ImageView ivSystem_Type_warning;
    @BindView(R.id.spinner_System_Predictability)
    Spinner spinnerSystemPredictability;
    @BindView(R.id.regular_EditText_Description)
    EditText editText_Description;
    @BindView(R.id.tv_make_name)
    TextView textViewMake;
    @BindView(R.id.tv_model_name)
    TextView textViewModel;
    @BindView(R.id.tv_model_year)
    TextView textViewYear;
    @BindView(R.id.listviewCurrentDTC)
    NonScrollListView nonScrollListView_Current_DTC;
    @BindView(R.id.listview_Historic_DTC)
    NonScrollListView nonScrollListViewHistoric_DTC;
    @BindView(R.id.editTextView_Current_DTC)
    EditText editText_Current_Code;
    @BindView(R.id.editTextView_Historic_DTC)
    EditText editText_History_Code;
    @BindView(R.id.editTextView_Desc_Current_DTC)
    EditText editText_Current_Desc;
    @BindView(R.id.editTextView_Desc_Historic_DTC)
    EditText editText_Historic_Desc;
    @BindView(R.id.imgViewAdd_Current_DTC)
    ImageView imageViewCurrentDTc;
    @BindView(R.id.imgViewAdd_Historic_DTC)
    ImageView imageViewHistoricDTC;
    @BindView(R.id.linearLayout_Current_DTC)
    LinearLayout linearLayoutCurrentDTc;
    @BindView(R.id.linearLayout_Historic_DTC)
    LinearLayout linearLayoutHistoricDTc;
    @BindView(R.id.textViewErrorCodeErrorMessage_Historic_DTC)
    TextView textView_Error_Message_HistoricDTC;
    @BindView(R.id.textViewErrorCodeErrorMessage_Current_DTC)
    TextView textView_Error_Message_CurrentDTC;
    @BindView(R.id.step3_model_image)
    ImageView imageView_Model_Icon;
    @BindView(R.id.header_image)
    ImageView header_ImageView;
    @BindView(R.id.radioGroup_Repair_History)
    RadioGroup radioGroup_Repair_History;
    @BindView(R.id.radio_Button_Repair_History_Yes)
    RadioButton rbRapairHistoryYes;
    @BindView(R.id.radio_Button_Repair_History_No)
    RadioButton rbRepairHistoryNo;
    @BindView(R.id.radio_Group_Electronics)
    RadioGroup radioGroup_Electronic;
    @BindView(R.id.linearLayout_CBA_Create)
    LinearLayout linearLayout_CBA_Create;
    @BindView(R.id.etInterfaceDesign)
    EditText_Roboto_Regular etInterfaceDesign;
    @BindView(R.id.etInterface_Other)
    EditText_Roboto_Regular etInterfaceOther;
    @BindView(R.id.etProgrammingSoftware)
    EditText_Roboto_Regular etProgrammingSoftware;
    @BindView(R.id.etProgrammingSoftware_Other)
    EditText_Roboto_Regular etProgrammingSoftwareOther;
    @BindView(R.id.etProgrammingSoftwareVersion)
    EditText_Roboto_Regular etProgrammingSoftwareVersion;
    @BindView(R.id.etOS)
    EditText_Roboto_Regular etOS;
    @BindView(R.id.etOS_Other)
    EditText_Roboto_Regular etOSOther;
    @BindView(R.id.tvVCI)
    MyTextView_Roboto_Regular tvVCI;
    @BindView(R.id.etVCI)
    EditText_Roboto_Regular etVCI;
    @BindView(R.id.tvVciHint)
    TextView tvVciHint;
    @BindView(R.id.etFixforProblem)
    EditText etFixforProblem;
    @BindView(R.id.llFixForProblem)
    LinearLayout llFixForProblem;
    @BindView(R.id.new_thread_3_view_fixForProblem)
    View viewFixForProblem;
    @BindView(R.id.etUsedPartNo)
    EditText etUsedPartNo;
    @BindView(R.id.llCode)
    LinearLayout llCode;
    @BindView(R.id.etUsedDescription)
    EditText etUsedDescription;
    @BindView(R.id.llDescription)
    LinearLayout llDescription;
    @BindView(R.id.llPartsUsed)
    LinearLayout llPartsUsed;
    @BindView(R.id.etSpecialToolPartNo)
    EditText etSpecialToolPartNo;
    @BindView(R.id.etSpecialToolDescription)
    EditText etSpecialToolDescription;
    @BindView(R.id.llSpecialTools)
    LinearLayout llSpecialTools;
    @BindView(R.id.tvDifficultyLevel)
    MyTextView_Roboto_Regular tvDifficultyLevel;
    @BindView(R.id.llDifficultyLevel)
    LinearLayout llDifficultyLevel;
    @BindView(R.id.tvHoursLevel)
    MyTextView_Roboto_Regular tvHoursLevel;
    @BindView(R.id.llHours)
    LinearLayout llHours;
    @BindView(R.id.tvMinutesLevel)
    MyTextView_Roboto_Regular tvMinutesLevel;
    @BindView(R.id.llMinutes)
    LinearLayout llMinutes;
    @BindView(R.id.llTimeToFix)
    LinearLayout llTimeToFix;
    @BindView(R.id.new_thread_3_tv_badge)
    TextView tvAttachBadge;
    @BindView(R.id.new_thread_3_ll_tags)
    LinearLayout llTags;
    @BindView(R.id.new_thread_3_tv_tags)
    TextView tvSelectTags;
    @BindView(R.id.new_thread_3_gv_tags)
    MyGridView gvTags;


    /**
     * Set to this activity in onCreate; used for toasts, adapters, dialogs and intents.
     */
    Context context;
    /**
     * Read from shared preferences in onCreate, defaulting to empty strings; sent with the tag
     * query, the thread post and every file upload.
     */
    String mUserId = "", domainId = "", countryId = "";
    /**
     * Empty for a new thread. When set, the post carries a threadId key, the final toast reads
     * "Thread updated", and the draft is not saved on back.
     */
    String threadId = "";
    /**
     * Id of the draft row for this flow; -1 (the intent default) makes saving, loading and
     * deleting the draft return at once.
     */
    int mDraftId = -1;
    /**
     * When the intent passes 1, saveNewThread3Draft returns without writing.
     */
    int mTechSubmitFix = 0;
    /**
     * Stays null if AppDatabase throws in onCreate; every draft method checks for null first, so
     * the draft features are then skipped.
     */
    private NewThreadDraftDao mNewThreadDraftDao;
    // values of the earlier steps, sent with the post
    private final HashMap<String, String> stepValues = new HashMap<>();

    /**
     * One list per code kind, shared by the version 1 and version 2 list views through a single
     * adapter each. Filled by the add icons and by the draft load, and serialized into current_dtc
     * and historic_dtc on post.
     */
    final List<Trouble_code> currentDtcList = new ArrayList<>();
    final List<Trouble_code> historicDtcList = new ArrayList<>();
    private NewThreadStepThreeErrorcodeAdapter currentDtcAdapter, historicDtcAdapter;
    /**
     * Replaced as a whole by the AttachmentActivity result and by the draft load; the upload chain
     * walks it by uploadIndex.
     */
    List<Addfiles> threadImages = new ArrayList<>();
    /**
     * Index of the next file to upload; postThread resets it to 0 before starting the chain.
     */
    private int uploadIndex = 0;
    // the domain's tags; version 2 checks them in rvTags_v2, version 1 picks them in a dialog shown in gvTags
    final List<Tags> tagList = new ArrayList<>();
    /**
     * Version 2 selection, toggled per row click; the adapter reads it to draw the checks.
     */
    final List<Tags> selectedTags = new ArrayList<>();
    /**
     * Version 1 selection, rebuilt from the dialog's checks each time OK is pressed.
     */
    final List<TagCategory> selectedTagList = new ArrayList<>();
    private TagsListAdapter tagsListAdapter;
    private CreateThreadTagAdapter createThreadTagAdapter;

    /**
     * Order matters here: the theme is applied before the views exist, views are bound before any
     * field is touched, and injection happens before getTags needs the service.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        ThemeChange.changeTheme(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new__thread__step3_);
        ButterKnife.bind(this);
        ((MahleApplication) this.getApplication()).getComponent().inject(this);
        context = this;

        // If the database instance cannot be obtained, the exception is only printed and the draft
        // features stay off for this screen.
        try {
            mNewThreadDraftDao = AppDatabase.Companion.getInstance().getNewThreadDraftDao();
        } catch (Exception e) {
            e.printStackTrace();
        }
        mUserId = (String) UniversalPreferences.getInstance().get("_SharedUserId", "");
        domainId = (String) UniversalPreferences.getInstance().get("_SharedPref_domainId", "");
        countryId = (String) UniversalPreferences.getInstance().get("SharedPref_CountryId", "");

        // Every extra goes through valueOf, so a missing extra becomes "" and the map never holds
        // null; for example, no "vin" extra gives vin_no "".
        Intent intent = getIntent();
        threadId = valueOf(intent.getStringExtra("thread_id"));
        // -1 when the caller passed no draft id; 0 for the tech-submit flag when absent.
        mDraftId = intent.getIntExtra("KEY_NEW_DRAFT_ID", -1);
        mTechSubmitFix = intent.getIntExtra("KEY_TECH_SUBMIT_FIX", 0);
        // request keys are the names the thread carries when it is read back
        stepValues.put("newthreadtypeselect", valueOf(intent.getStringExtra("category")));
        stepValues.put("cb_help_type", valueOf(intent.getStringExtra("help_type")));
        stepValues.put("thread_type", valueOf(intent.getStringExtra("thread_type")));
        stepValues.put("groups", valueOf(intent.getStringExtra("groups")));
        stepValues.put("country_make", valueOf(intent.getStringExtra("country_make")));
        stepValues.put("kaizenCategory", valueOf(intent.getStringExtra("kaizenCategory")));
        stepValues.put("vin_no", valueOf(intent.getStringExtra("vin")));
        stepValues.put("model_make", valueOf(intent.getStringExtra("make")));
        stepValues.put("make_id", valueOf(intent.getStringExtra("make_id")));
        stepValues.put("model_name", valueOf(intent.getStringExtra("model")));
        stepValues.put("model_year", valueOf(intent.getStringExtra("year")));
        stepValues.put("cba_production_month", valueOf(intent.getStringExtra("production_month")));
        stepValues.put("odometer", valueOf(intent.getStringExtra("odo_meter")));
        stepValues.put("cb_engine", valueOf(intent.getStringExtra("engine")));

        // Marks the third state as current in the step indicator.
        stateprogressbar.setCurrentStateNumber(StateProgressBar.StateNumber.THREE);
        // Only the visible section is used when reading text; text() applies the same version test
        // so the values come from the section the user sees.
        boolean bVersion2 = MahleApplication.appVersion == 2;
        ll_version_1.setVisibility(bVersion2 ? View.GONE : View.VISIBLE);
        ll_version_2.setVisibility(bVersion2 ? View.VISIBLE : View.GONE);

        textViewMake.setText(stepValues.get("model_make"));
        textViewModel.setText(stepValues.get("model_name"));
        textViewYear.setText(stepValues.get("model_year"));
        tvMake_v2.setText(stepValues.get("model_make"));
        // Model and year are joined with one space, e.g. "ModelA" and "2019" give "ModelA 2019";
        // missing values show as empty strings.
        tvStep2Data.setText(stepValues.get("model_name") + " " + stepValues.get("model_year"));
        textView_HelpType.setText(stepValues.get("cb_help_type"));
        tvHelpType_v2.setText(stepValues.get("cb_help_type"));

        // Each adapter is attached to both list views, so a code added in either section shows in
        // both lists and is posted once.
        currentDtcAdapter = new NewThreadStepThreeErrorcodeAdapter(context, currentDtcList, "");
        historicDtcAdapter = new NewThreadStepThreeErrorcodeAdapter(context, historicDtcList, "");
        nonScrollListView_Current_DTC.setAdapter(currentDtcAdapter);
        nonScroll_lv_Current_DTC_v2.setAdapter(currentDtcAdapter);
        nonScrollListViewHistoric_DTC.setAdapter(historicDtcAdapter);
        nonScroll_lv_History_DTC_v2.setAdapter(historicDtcAdapter);

        // The adapter gets selectedTags so it can draw each row's check state from it.
        tagsListAdapter = new TagsListAdapter(context, tagList, selectedTags);
        tagsListAdapter.setOnClickListener(new TagsListAdapter.OnClickListener() {
            @Override
            public void onTagsItemCheck(int position, Tags tags) {
                // List.remove returns false when the tag is not present, so one tap adds it and
                // the next removes it; matching goes through Tags.equals.
                if (!selectedTags.remove(tags)) selectedTags.add(tags);
                tagsListAdapter.notifyItemChanged(position);
            }

            @Override
            public void onTagsItemEdit(int position, Tags tags) {
            }
        });
        // A RecyclerView shows nothing without a layout manager; this gives a vertical list.
        rvTags_v2.setLayoutManager(new LinearLayoutManager(context));
        rvTags_v2.setAdapter(tagsListAdapter);
        // Shows selectedTagList in the version 1 grid; the dialog's OK handler notifies it after
        // rebuilding the list.
        createThreadTagAdapter = new CreateThreadTagAdapter(context, selectedTagList, gvTags, false, false);
        gvTags.setAdapter(createThreadTagAdapter);
        tvSelectTags.setOnClickListener(v -> selectTagsDialog());
        // Asynchronous: tagList stays empty until the response arrives, so a dialog opened earlier
        // lists no tags.
        getTags();

        // Back goes through onBackPressed and so saves the draft; the close icon calls finish
        // directly and skips the save.
        linearLayoutBack.setOnClickListener(v -> onBackPressed());
        linearLayoutCloseIcon.setOnClickListener(v -> finish());
        // Loads the draft in the background; its values are written into the fields after the
        // views are set up above.
        getNewThread3Draft();
    }

    /** The domain's tags (the list the tags dialog of the new thread form pages through). */
    private void getTags() {
        // The tags come from the response's data object and are appended to tagList; a null
        // response, data or tag list leaves the list as it was.
        new FilterPresenter(iapiServiceInterface, new FilterTagListener() {
            @Override
            public void success(TagListResponse tagListResponse) {
                if (tagListResponse != null && tagListResponse.getData() != null && tagListResponse.getData().getTags() != null) {
                    tagList.addAll(tagListResponse.getData().getTags());
                    tagsListAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void failure(Throwable t) {
                // A failure is only logged, so the tag lists stay empty and posting sends "[]" for
                // tags.
                Log.e(TAG, "getTags " + t);
            }
        }).getTagsLists(mUserId, domainId, stepValues.get("groups"), "", 0, 50, "");
    }

    /** Version 1: the tags are checked in a dialog; the chosen ones show in gvTags. */
    private void selectTagsDialog() {
        // Both arrays are indexed like tagList, so position i in the dialog is tagList.get(i).
        String[] names = new String[tagList.size()];
        boolean[] checked = new boolean[tagList.size()];
        for (int i = 0; i < tagList.size(); i++) {
            names[i] = tagList.get(i).getName();
            // A tag starts checked if any already chosen tag has the same id; the or-assignment
            // keeps it true once one match is found.
            for (TagCategory chosen : selectedTagList) checked[i] |= chosen.getId().equals(tagList.get(i).getId());
        }
        new AlertDialog.Builder(context)
                .setTitle(R.string.new_thread_tags)
                .setMultiChoiceItems(names, checked, (dialog, which, isChecked) -> checked[which] = isChecked)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> {
                    // Rebuilt from scratch so unchecked tags drop out; for example, with tags A, B
                    // and C and B and C checked, the list becomes new TagCategory copies of B and
                    // C.
                    selectedTagList.clear();
                    for (int i = 0; i < checked.length; i++) {
                        if (!checked[i]) continue;
                        TagCategory tag = new TagCategory();
                        tag.setId(tagList.get(i).getId());
                        tag.setName(tagList.get(i).getName());
                        selectedTagList.add(tag);
                    }
                    createThreadTagAdapter.notifyDataSetChanged();
                })
                .show();
    }

    /** The ids of the chosen tags as a JSON array, e.g. ["61","62"]. */
    private String tagsJson() {
        // Reads the selection that matches the visible section; with nothing chosen the result is
        // "[]".
        JSONArray array = new JSONArray();
        if (MahleApplication.appVersion == 2) {
            for (Tags tag : selectedTags) array.put(tag.getId());
        } else {
            for (TagCategory tag : selectedTagList) array.put(tag.getId());
        }
        return array.toString();
    }

    /**
     * Turns null into "" for intent extras and draft fields, so the map and setText never receive
     * null.
     */
    private static String valueOf(String value) {
        return value == null ? "" : value;
    }

    /**
     * A click on these fields focuses them and asks for the soft keyboard through showKeyboard.
     */
    @OnClick({R.id.new_thread_3_v2_et_title, R.id.new_thread_3_v2_et_voice, R.id.new_thread_3_v2_et_action,
            R.id.new_thread_3_v2_et_description, R.id.new_thread_3_v2_et_fix})
    public void onClickAppCompatEditText(EditText_Roboto_Regular_AppCompat editText) {
        showKeyboard(editText);
    }

    @OnClick({R.id.new_thread_3_v2_et_workOrder, R.id.regular_EditText_Title, R.id.regular_EditText_Description,
            R.id.etFixforProblem, R.id.etUsedPartNo, R.id.etUsedDescription, R.id.etSpecialToolPartNo,
            R.id.etSpecialToolDescription})
    public void onClickEditText(EditText editText) {
        showKeyboard(editText);
    }

    private void showKeyboard(EditText editText) {
        editText.requestFocus();
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // getSystemService can return null, in which case the field is focused but no keyboard is
        // requested.
        if (imm != null) imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
    }

    /**
     * Lets a multi-line field scroll its own text inside the scrolling page; the click still goes
     * through.
     */
    @OnTouch({R.id.new_thread_3_v2_et_title, R.id.new_thread_3_v2_et_description, R.id.regular_EditText_Description})
    public boolean onTouch(View view, MotionEvent event) {
        // While the finger is down the parent is told not to intercept, so the field's own
        // scrolling wins; on ACTION_UP the parent gets interception back. Returning false leaves
        // the event to the field's normal handling.
        if (view.getParent() != null) {
            view.getParent().requestDisallowInterceptTouchEvent(event.getAction() != MotionEvent.ACTION_UP);
        }
        return false;
    }

    /**
     * The current and historic trouble-code fields open their entry rows.
     */
    @OnClick({R.id.editText_Current_DTC, R.id.edit_Text_Historic_DTC, R.id.etInterfaceDesign,
            R.id.etProgrammingSoftware, R.id.etOS})
    public void onClickEdit(EditText_Roboto_Regular editText) {
        // Views are matched by identity against the bound fields; the interface, software and OS
        // fields match neither trouble-code field and only get the keyboard.
        if (editText == editText_CurrentDTC) {
            toggle(linearLayoutCurrentDTc);
        } else if (editText == editText_roboto_Historic_DTC) {
            toggle(linearLayoutHistoricDTc);
        } else {
            showKeyboard(editText);
        }
    }

    @OnClick({R.id.new_thread_3_v2_tv_current_dtc, R.id.new_thread_3_v2_tv_history_dtc,
            R.id.new_thread_3_v2_tv_System_Type, R.id.new_thread_3_v2_tv_System_Predictability})
    public void onClickMyTextView(MyTextView_Roboto_Regular textView) {
        // Only the two trouble-code labels toggle their entry rows; the system type and
        // predictability labels match neither branch.
        if (textView == tv_current_dtc_v2) {
            toggle(linearLayoutCurrentDTc_v2);
        } else if (textView == tv_history_dtc_v2) {
            toggle(linearLayoutHistoricDTc_v2);
        }
    }

    private void toggle(View view) {
        // VISIBLE becomes GONE, and GONE or INVISIBLE becomes VISIBLE.
        view.setVisibility(view.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
    }

    /**
     * The add icons move the typed code and description into the current or historic list.
     */
    @OnClick({R.id.new_thread_3_v2_imgViewAdd_Current_DTC, R.id.new_thread_3_v2_imgViewAdd_Historic_DTC,
            R.id.imgViewAdd_Current_DTC, R.id.imgViewAdd_Historic_DTC})
    public void onImageClick(ImageView imageView) {
        // Each icon pairs its own section's code, description and error views with the shared list
        // of its kind, so both sections add to the same current or historic list.
        if (imageView == imageViewCurrentDTc) {
            addTroubleCode(editText_Current_Code, editText_Current_Desc, textView_Error_Message_CurrentDTC, currentDtcList, currentDtcAdapter);
        } else if (imageView == imageViewCurrentDTc_v2) {
            addTroubleCode(editText_Current_Code_v2, editText_Current_Desc_v2, textView_Error_Message_CurrentDTC_v2, currentDtcList, currentDtcAdapter);
        } else if (imageView == imageViewHistoricDTC) {
            addTroubleCode(editText_History_Code, editText_Historic_Desc, textView_Error_Message_HistoricDTC, historicDtcList, historicDtcAdapter);
        } else if (imageView == imageViewHistoricDTC_v2) {
            addTroubleCode(editText_History_Code_v2, editText_Historic_Desc_v2, textView_Error_Message_HistoricDTC_v2, historicDtcList, historicDtcAdapter);
        }
    }

    private void addTroubleCode(EditText codeView, EditText descView, TextView errorView,
                                List<Trouble_code> list, NewThreadStepThreeErrorcodeAdapter adapter) {
        // The code is trimmed, so a code of only spaces counts as empty and shows the error
        // without adding anything.
        String code = codeView.getText().toString().trim();
        if (DeviceUtil.isEmptyString(code)) {
            errorView.setVisibility(View.VISIBLE);
            errorView.setText("Please enter a trouble code");
            return;
        }
        // On success the error is hidden and the entry is added even if the same code is already
        // listed; the description may be empty.
        errorView.setVisibility(View.GONE);
        Trouble_code troubleCode = new Trouble_code();
        troubleCode.setCode(code);
        troubleCode.setDescription(descView.getText().toString().trim());
        list.add(troubleCode);
        adapter.notifyDataSetChanged();
        // Both inputs are cleared so the next code starts fresh.
        codeView.setText("");
        descView.setText("");
    }

    @OnClick({R.id.new_thread_3_ll_post, R.id.new_thread_3_ll_attachment})
    public void onClickLinearLayout(LinearLayout linearLayout) {
        // The attachment screen gets the current list so it can show the files already chosen; it
        // is started for a result so onActivityResult receives the new list.
        if (linearLayout == llPostThread) {
            postThread();
        } else {
            Intent intent = new Intent(context, AttachmentActivity.class);
            intent.putExtra("ThreadImages", (Serializable) threadImages);
            intent.putExtra("KEY_COMPRESS", false);
            intent.putExtra("KEY_CHAT", false);
            startActivityForResult(intent, ATTACHMENT_CODE);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or data-less result keeps the previous attachments.
        if (requestCode == ATTACHMENT_CODE && resultCode == RESULT_OK && data != null) {
            List<Addfiles> files = (List<Addfiles>) data.getSerializableExtra("ThreadImages");
            // A missing extra becomes an empty list. With 3 files the badge shows "3"; with none
            // it is hidden.
            threadImages = files == null ? new ArrayList<>() : files;
            tvAttachBadge.setText(String.valueOf(threadImages.size()));
            tvAttachBadge.setVisibility(threadImages.isEmpty() ? View.GONE : View.VISIBLE);
        }
    }

    /**
     * Picks v2 when the version-2 section is showing, otherwise v1, and trims the text, e.g. "
     * Noise at idle " gives "Noise at idle".
     */
    private String text(TextView v1, TextView v2) {
        return (MahleApplication.appVersion == 2 ? v2 : v1).getText().toString().trim();
    }

    /**
     * Builds one object per entry with code and description keys, e.g.
     * [{"code":"P0001","description":"test"}]; an empty list gives "[]".
     */
    private static String troubleCodesJson(List<Trouble_code> list) {
        JSONArray array = new JSONArray();
        try {
            for (Trouble_code code : list) {
                JSONObject jCode = new JSONObject();
                jCode.put("code", code.getCode());
                jCode.put("description", code.getDescription());
                array.put(jCode);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return array.toString();
    }

    /**
     * Title and description are required. The request carries the values of all three steps.
     */
    void postThread() {
        // The title is checked first, so with both fields empty only the title toast appears;
        // either failure returns before any request is made.
        String title = text(editText_Title, et_title_v2);
        String description = text(editText_Description, et_Description_v2);
        if (DeviceUtil.isEmptyString(title)) {
            Toast.makeText(context, "Please enter a title", Toast.LENGTH_SHORT).show();
            return;
        }
        if (DeviceUtil.isEmptyString(description)) {
            Toast.makeText(context, "Please enter a description", Toast.LENGTH_SHORT).show();
            return;
        }
        // Copying leaves stepValues unchanged; the step-three keys below are added on top, and any
        // key written here replaces the copied value.
        HashMap<String, String> params = new HashMap<>(stepValues);
        // The same fixed apiKey string is passed with every file upload.
        params.put("apiKey", "dG9wZml4MTIz");
        params.put("userId", mUserId);
        params.put("domainId", domainId);
        params.put("countryId", countryId);
        params.put("platform", "1");
        params.put("thread_title", title);
        params.put("content", description);
        // Both trouble-code lists are sent as JSON array strings, "[]" when empty.
        params.put("current_dtc", troubleCodesJson(currentDtcList));
        params.put("historic_dtc", troubleCodesJson(historicDtcList));
        params.put("customer_concern", etVoice.getText().toString().trim());
        params.put("workOrder", etWorkOrder_v2.getText().toString().trim());
        params.put("thread_desc_fix", text(etFixforProblem, etFix_v2));
        params.put("part_user_part", text(etUsedPartNo, etUsedPartNo_v2));
        params.put("part_user_desc", text(etUsedDescription, etUsedDescription_v2));
        params.put("special_tools_part", text(etSpecialToolPartNo, etSpecialToolPartNo_v2));
        params.put("special_tools_desc", text(etSpecialToolDescription, etSpecialToolDescription_v2));
        params.put("tags", tagsJson());
        // Only set when editing, so a new thread's request has no threadId key at all.
        if (!DeviceUtil.isEmptyString(threadId)) {
            params.put("threadId", threadId);
        }
        // The progress dialog is closed first in both callbacks, before any toast.
        MahleApplication.showProgress(context);
        new CreateThreadPresenter(iapiServiceInterface, new CreateThreadListener() {
            @Override
            public void success(Response<ResponseBody> responseBodyResponse) {
                MahleApplication.closeProgress();
                try {
                    // A non-2xx response or an empty body stops here with a toast, and the draft
                    // is kept.
                    if (!responseBodyResponse.isSuccessful() || responseBodyResponse.body() == null) {
                        Toast.makeText(context, "Thread could not be posted", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    // The body can be read only once, so it is parsed straight into JSON here.
                    JSONObject jResponse = new JSONObject(responseBodyResponse.body().string());
                    // The status is compared without case; on anything else the server's result
                    // text is shown and the draft is kept.
                    if (!jResponse.optString("status").equalsIgnoreCase("Success")) {
                        Toast.makeText(context, jResponse.optString("result"), Toast.LENGTH_SHORT).show();
                        return;
                    }
                    // The draft is deleted as soon as the thread is accepted, before the uploads,
                    // so a failing upload does not bring the draft back.
                    deleteDraft();
                    JSONObject jData = jResponse.optJSONObject("data");
                    // Without a data object postId is "", and uploadNextAttachment then goes
                    // straight to onThreadPosted without uploading.
                    String postId = jData == null ? "" : jData.optString("postId");
                    uploadIndex = 0;
                    uploadNextAttachment(postId);
                } catch (Exception e) {
                    Log.e(TAG, "postThread " + e);
                }
            }

            @Override
            public void failure(Throwable t) {
                MahleApplication.closeProgress();
                Toast.makeText(context, t.getMessage(), Toast.LENGTH_SHORT).show();
            }
        }).createThread(params);
    }

    /**
     * Uploads the attached files one after another to the new thread's post, then closes the flow.
     */
    private void uploadNextAttachment(String postId) {
        // Ends the chain when every file has been sent or no post id exists. With 2 files: index 0
        // uploads, its callback sends index 1, and the next call sees 2 >= 2 and finishes.
        if (uploadIndex >= threadImages.size() || DeviceUtil.isEmptyString(postId)) {
            onThreadPosted();
            return;
        }
        Addfiles addfiles = threadImages.get(uploadIndex);
        // Incremented before the request so the callback's recursive call moves on to the next
        // file.
        uploadIndex++;
        MultipartBody.Part body;
        String mimetype;
        // flag 6 is a link and carries no file
        if (addfiles.getFlag() == 6) {
            // A link item still needs a file part, so an empty text/plain part with an empty name
            // is sent and the mime type is reported as "link".
            body = MultipartBody.Part.createFormData("file", "", RequestBody.create(MediaType.parse("text/plain"), ""));
            mimetype = "link";
        } else {
            File file = new File(addfiles.getFilePathUrl());
            // The type is guessed from the file name's extension, e.g. "photo.jpg" gives
            // "image/jpeg"; an unknown extension gives null, which falls back to
            // application/octet-stream.
            mimetype = URLConnection.guessContentTypeFromName(file.getName());
            if (mimetype == null) mimetype = "application/octet-stream";
            body = MultipartBody.Part.createFormData("file", file.getName(), RequestBody.create(MediaType.parse(mimetype), file));
        }
        // The caption is sent as the description; without a caption the file's name is used
        // instead.
        String description = DeviceUtil.isEmptyString(addfiles.getCaptionName()) ? addfiles.getStrFileName() : addfiles.getCaptionName();
        // The total file count is sent with every upload, not the item's position.
        iapiServiceInterface.postFileUpload("dG9wZml4MTIz", threadImages.size(), Integer.parseInt(postId), "true", mimetype,
                description, body, "no", mUserId, domainId, 1, 0, "", "", 0, "", "", countryId).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                // the server tells a refused file by its answer's status
                String status = "";
                try {
                    // An error response usually has a null body; the resulting exception is
                    // caught, status stays "", and the failure toast follows.
                    status = new JSONObject(response.body().string()).optString("status");
                } catch (Exception e) {
                    Log.e(TAG, "uploadNextAttachment " + response.code() + " " + e);
                }
                // A failed upload is reported but does not stop the chain; the remaining files are
                // still sent.
                if (!status.equalsIgnoreCase("Success")) {
                    Toast.makeText(context, "An attachment could not be uploaded", Toast.LENGTH_SHORT).show();
                }
                uploadNextAttachment(postId);
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                Log.e(TAG, "uploadNextAttachment " + t);
                Toast.makeText(context, "An attachment could not be uploaded", Toast.LENGTH_SHORT).show();
                // A network failure is treated like a refused file: toast, then the next file.
                uploadNextAttachment(postId);
            }
        });
    }

    private void onThreadPosted() {
        // The message depends only on threadId, not on whether every upload succeeded.
        Toast.makeText(context, DeviceUtil.isEmptyString(threadId) ? "Thread posted" : "Thread updated", Toast.LENGTH_SHORT).show();
        Intent intent = new Intent(context, MainActivity.class);
        // CLEAR_TOP with SINGLE_TOP removes the activities above an existing MainActivity and
        // reuses that instance instead of creating a new one.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(intent);
        // Closes this step after MainActivity has been started.
        finish();
    }

    @Override
    public void onBackPressed() {
        // Saved before the superclass handles back, so the field values are read while the screen
        // is still active; the write itself runs later on the database runner.
        saveNewThread3Draft();
        super.onBackPressed();
    }

    /**
     * Keeps the problem step in the draft row of this thread (not for edits or tech-submit fixes).
     */
    private void saveNewThread3Draft() {
        // Returns without writing when there is no draft row, no DAO, an existing thread is being
        // edited, or the tech-submit flag is 1.
        if (mDraftId == -1 || mNewThreadDraftDao == null || !DeviceUtil.isEmptyString(threadId) || mTechSubmitFix == 1) return;
        // All values are read here and the lists are copied, so the background write does not
        // touch views or shared lists that may change meanwhile.
        final String title = text(editText_Title, et_title_v2);
        final String description = text(editText_Description, et_Description_v2);
        final String voice = etVoice.getText().toString().trim();
        final String action = etAction.getText().toString().trim();
        final String fix = text(etFixforProblem, etFix_v2);
        final String workOrder = etWorkOrder_v2.getText().toString().trim();
        final List<Trouble_code> current = new ArrayList<>(currentDtcList);
        final List<Trouble_code> historic = new ArrayList<>(historicDtcList);
        final List<Addfiles> files = new ArrayList<>(threadImages);
        DatabaseRunner.INSTANCE.post(() -> {
            try {
                // Updates the existing row for this id; if the row is gone nothing is written.
                // Only the step-three columns are set, the rest of the row is kept.
                List<NewThreadDraftEntity> resultElements = mNewThreadDraftDao.selectNewThreadDraftById(mDraftId);
                if (resultElements.isEmpty()) return;
                NewThreadDraftEntity entity = resultElements.get(0);
                entity.setTitle(title);
                entity.setDescription(description);
                entity.setCustomerVoice(voice);
                entity.setActionTaken(action);
                entity.setFixDescription(fix);
                entity.setWorkOrder(workOrder);
                entity.setTrouble_codes_CurrentDTC(current);
                entity.setTrouble_codes_HistoricDTC(historic);
                entity.setThreadImages(files);
                mNewThreadDraftDao.update(entity);
            } catch (Exception e) {
                // A database error is only logged; navigation back still goes ahead.
                Log.e(TAG, "saveNewThread3Draft " + e);
            }
        }, () -> { });
    }

    private void getNewThread3Draft() {
        if (mDraftId == -1 || mNewThreadDraftDao == null) return;
        // The background lambda stores the row in this one-element array, because captured locals
        // must be effectively final; the second lambda reads it to fill the views.
        final NewThreadDraftEntity[] loaded = new NewThreadDraftEntity[1];
        DatabaseRunner.INSTANCE.post(() -> {
            List<NewThreadDraftEntity> resultElements = mNewThreadDraftDao.selectNewThreadDraftById(mDraftId);
            if (!resultElements.isEmpty()) loaded[0] = resultElements.get(0);
        }, () -> {
            NewThreadDraftEntity entity = loaded[0];
            // No row for the id leaves every field as it was.
            if (entity == null) return;
            // Each value is written into both sections, so the draft shows whichever layout is
            // visible.
            editText_Title.setText(valueOf(entity.getTitle()));
            et_title_v2.setText(valueOf(entity.getTitle()));
            editText_Description.setText(valueOf(entity.getDescription()));
            et_Description_v2.setText(valueOf(entity.getDescription()));
            etVoice.setText(valueOf(entity.getCustomerVoice()));
            etAction.setText(valueOf(entity.getActionTaken()));
            etFixforProblem.setText(valueOf(entity.getFixDescription()));
            etFix_v2.setText(valueOf(entity.getFixDescription()));
            etWorkOrder_v2.setText(valueOf(entity.getWorkOrder()));
            // The saved codes are appended to whatever the lists already hold and both adapters
            // are refreshed.
            if (entity.getTrouble_codes_CurrentDTC() != null) currentDtcList.addAll(entity.getTrouble_codes_CurrentDTC());
            if (entity.getTrouble_codes_HistoricDTC() != null) historicDtcList.addAll(entity.getTrouble_codes_HistoricDTC());
            currentDtcAdapter.notifyDataSetChanged();
            historicDtcAdapter.notifyDataSetChanged();
            // A copy of the saved attachments, so later changes to threadImages do not alter the
            // loaded entity's list.
            if (entity.getThreadImages() != null) threadImages = new ArrayList<>(entity.getThreadImages());
        });
    }

    private void deleteDraft() {
        if (mDraftId == -1 || mNewThreadDraftDao == null) return;
        // Copies the id so the background delete uses the value current at the time of the call.
        final int draftId = mDraftId;
        DatabaseRunner.INSTANCE.post(() -> mNewThreadDraftDao.deleteNewThreadDraftById(draftId), () -> { });
    }
}
