/*
 * Collects the vehicle for a new thread and passes it on to step three, together with every extra
 * received from step one. onCreate reads the stored ids and intent extras, shows the version-one
 * or version-two field set according to MahleApplication.appVersion, wires the buttons and
 * restores an opened draft. Make, model and year come from a searchable dialog: openListDialog
 * points dialogTarget at a field, loadDialogItems fills the shared dialogIds and dialogNames
 * lists, and onListItemPicked writes the pick back. onButtonClick checks the three required
 * fields, saves the draft when allowed, then starts step three.
 */
package com.misarel.mahleforum.view.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;

import com.kofigyan.stateprogressbar.StateProgressBar;
import com.misarel.mahleforum.R;
import com.misarel.mahleforum.database.AppDatabase;
import com.misarel.mahleforum.database.DatabaseRunner;
import com.misarel.mahleforum.database.daos.NewThreadDraftDao;
import com.misarel.mahleforum.database.entities.NewThreadDraftEntity;
import com.misarel.mahleforum.model.pojo.NewThread2Draft;
import com.misarel.mahleforum.model.response.filter.ProductMakeData;
import com.misarel.mahleforum.model.response.filter.ProductMakeResponse;
import com.misarel.mahleforum.model.response.filter.ProductModelData;
import com.misarel.mahleforum.model.response.filter.ProductModelResponse;
import com.misarel.mahleforum.network.IAPIServiceInterface;
import com.misarel.mahleforum.objects.UniversalPreferences;
import com.misarel.mahleforum.presenter.FilterPresenter;
import com.misarel.mahleforum.presenter.Vin_Presenter;
import com.misarel.mahleforum.presenter.listener.FilterMakeListener;
import com.misarel.mahleforum.presenter.listener.FilterModelListener;
import com.misarel.mahleforum.root.MahleApplication;
import com.misarel.mahleforum.utility.DeviceUtil;
import com.misarel.mahleforum.utility.ThemeChange;
import com.misarel.mahleforum.view.customfonts.EditText_Roboto_Regular;
import com.misarel.mahleforum.view.customfonts.MyTextView_Roboto_Bold;
import com.misarel.mahleforum.view.customfonts.MyTextView_Roboto_Regular;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnTouch;

/**
 * Step two of the three-step new thread flow: the vehicle. The VIN is typed, scanned with
 * BarCodeScanActivity (which leaves it in barcodeNumber) or decoded through the VIN lookup, and
 * make, model and year are picked from lists. The values are kept as a NewThread2Draft in the
 * draft row opened at step one and handed on to New_Thread_Step3_Activity.
 */
public class New_Thread_Step2_Activity extends BaseThreadCreationActivity {

    private static final String TAG = "Mahle";

    /**
     * Set by BarCodeScanActivity with the scanned text; read and cleared in onResume.
     */
    public static String barcodeNumber = "";

    @Inject
    IAPIServiceInterface iapiServiceInterface;

    @BindView(R.id.new_thread_2_rl_main)
    RelativeLayout rlMain;
    @BindView(R.id.toolbar_create_thread_rl)
    RelativeLayout rlToolbar;
    @BindView(R.id.new_thread_2_v1_progress_view)
    View view1;
    @BindView(R.id.new_thread_2_v2_progress_view)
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
    @BindView(R.id.new_thread_2_ll_v2)
    LinearLayout llMakeList2;
    @BindView(R.id.item_frame_product_ll_add_filter)
    LinearLayout llAddFilter;
    @BindView(R.id.item_frame_product_rl_frame)
    RelativeLayout rlFrameLayout;
    @BindView(R.id.item_frame_product_ll_product_support)
    LinearLayout llProductSupport_v2;
    @BindView(R.id.item_frame_product_tv_recent_selection)
    MyTextView_Roboto_Regular tvRecentSelection;
    @BindView(R.id.item_frame_product_et_frame_no)
    MyTextView_Roboto_Regular tvFrameNo;
    @BindView(R.id.item_frame_product_et_frame_no_hint)
    TextView tvFrameNo_hint;
    @BindView(R.id.item_frame_product_iv_clear_frame)
    ImageView ivClearFrame;
    @BindView(R.id.item_frame_product_tv_frame_count)
    TextView tvFrameCount;
    @BindView(R.id.item_frame_product_rl_frame_value)
    RelativeLayout rlFrameValue;
    @BindView(R.id.item_frame_product_iv_barCode_Search)
    ImageView ivBarcode_2;
    @BindView(R.id.item_frame_product_et_serial_no)
    MyTextView_Roboto_Regular tvFrameNo_Serial_2;
    @BindView(R.id.item_frame_product_iv_clear_serial)
    ImageView ivClearFrame_Serial;
    @BindView(R.id.item_frame_product_tv_serial_count)
    TextView tvFrameCount_Serial;
    @BindView(R.id.item_frame_product_iv_barCode_serial_no)
    ImageView ivBarcode_Serial_2;
    @BindView(R.id.item_frame_product_tv_select_vehicle)
    MyTextView_Roboto_Bold tvSelectVehicle_2;
    @BindView(R.id.item_frame_product_tv_vehicle_info)
    MyTextView_Roboto_Bold tvVehicleInfo_2;
    @BindView(R.id.item_frame_product_tv_product_details)
    MyTextView_Roboto_Bold tvProductDetails_2;
    @BindView(R.id.item_frame_product_tv_hide_show_filter)
    MyTextView_Roboto_Regular tvHideShowFilter;
    @BindView(R.id.item_frame_product_et_cat_Spinner)
    EditText editText_Category;
    @BindView(R.id.item_frame_product_et_cat_Spinner_hint)
    TextView editText_Category_hint;
    @BindView(R.id.item_frame_product_et_sub_cat_Spinner)
    EditText editText_Sub_Category;
    @BindView(R.id.item_frame_product_et_sub_cat_Spinner_hint)
    TextView editText_Sub_Category_hint;
    @BindView(R.id.item_frame_product_et_prod_type_Spinner)
    EditText editText_Prod_Type;
    @BindView(R.id.item_frame_product_et_prod_type_Spinner_hint)
    TextView editText_Prod_Type_hint;
    @BindView(R.id.item_frame_product_et_region_Spinner)
    EditText editText_Region;
    @BindView(R.id.item_frame_product_et_region_Spinner_hint)
    TextView editText_Region_hint;
    @BindView(R.id.item_frame_product_et_make_Spinner)
    EditText editText_Make_2;
    @BindView(R.id.item_frame_product_et_make_Spinner_hint)
    TextView editText_Make_2_hint;
    @BindView(R.id.item_frame_product_et_model_Spinner)
    EditText editText_Model_2;
    @BindView(R.id.item_frame_product_et_model_Spinner_hint)
    TextView editText_Model_2_hint;
    @BindView(R.id.item_frame_product_et_year_Spinner)
    EditText editText_Year_2;
    @BindView(R.id.item_frame_product_et_year_Spinner_hint)
    TextView editText_Year_2_hint;
    @BindView(R.id.item_frame_product_et_Odo_Meter)
    EditText editText_Odo_Meter_2;
    @BindView(R.id.item_frame_product_et_Odo_Meter_hint)
    TextView editText_Odo_Meter_2_hint;
    @BindView(R.id.item_frame_product_radioGroup_odo_meter)
    RadioGroup radioGroup_ODO_Meter_2;
    @BindView(R.id.item_frame_product_rbOdo1)
    RadioButton rbOdo1_2;
    @BindView(R.id.item_frame_product_rbOdo2)
    RadioButton rbOdo2_2;
    @BindView(R.id.item_frame_product_et_addition_product_info_spinner)
    EditText etAdditionalProductSpinner_2;
    @BindView(R.id.item_frame_product_et_addition_product_info)
    EditText etAdditionalProduct_2;
    @BindView(R.id.item_frame_product_ll_technician)
    LinearLayout llTechnician_2;
    @BindView(R.id.item_frame_product_et_technician)
    EditText et_Technician_2;
    @BindView(R.id.item_frame_product_et_technician_hint)
    TextView et_Technician_2_hint;
    @BindView(R.id.new_thread_2_ll_make_list_v1)
    LinearLayout llMakeList;
    @BindView(R.id.button_Step_Two_Next)
    MyTextView_Roboto_Regular buttonNext;
    @BindView(R.id.toolbar_header)
    TextView toolbarHeader;
    @BindView(R.id.linearLayoutCreateThread)
    LinearLayout linearLayoutCloseIcon;
    @BindView(R.id.imageViewSendThread)
    ImageView imageViewBack;
    @BindView(R.id.imageView_BarCode_Search)
    ImageView imageViewBarCodeScanner;
    @BindView(R.id.linearLayoutLevelOne)
    LinearLayout linearLayoutBack;
    @BindView(R.id.llVin)
    LinearLayout llVin;
    @BindView(R.id.new_thread_2_ll_vehicle_info)
    LinearLayout llVehicleInfo;
    @BindView(R.id.new_thread_2_tv_Vin_label)
    MyTextView_Roboto_Regular tvVinLabel;
    @BindView(R.id.edit_Text_Vin_Code)
    EditText editText_Vin_Code;
    @BindView(R.id.edit_Text_Vin_Code_nonActive)
    EditText editText_Vin_Code_nonActive;
    @BindView(R.id.tvSelectVehicle)
    TextView tvSelectVehicle;
    @BindView(R.id.edit_Text_Production_Month)
    EditText editTextProductionMonth;
    @BindView(R.id.editText_Odo_Meter)
    EditText editText_Odo_Meter;
    @BindView(R.id.textView_additional_info)
    EditText_Roboto_Regular textView_Additional_Info;
    @BindView(R.id.etTvsBrand)
    EditText etTvsBrand;
    @BindView(R.id.editText_Make_Spinner)
    EditText editText_Make_Item;
    @BindView(R.id.editText_model_Spinner)
    EditText editText_Model_Items;
    @BindView(R.id.editText_year_Spinner)
    EditText editText_Year;
    @BindView(R.id.editText_Other_Model)
    EditText editTextothermodel;
    @BindView(R.id.thread_step2_ivMake_warning)
    ImageView ivMake_warning;
    @BindView(R.id.thread_step2_ivModel_warning)
    ImageView ivModel_warning;
    @BindView(R.id.thread_step2_ivYear_warning)
    ImageView ivYear_warning;
    @BindView(R.id.imageView_Clear_Vin)
    ImageView imageView_Clear_Vin;
    @BindView(R.id.spinner_Month)
    Spinner spinner_Month;
    @BindView(R.id.spinner_Year)
    Spinner spinner_Year;
    @BindView(R.id.button_Go)
    Button buttonGo;
    @BindView(R.id.tvVehicleInfo)
    TextView tvVehicleInfo;
    @BindView(R.id.etAdditionalModelInfo)
    EditText etAdditionalModelInfo;
    @BindView(R.id.etTrimSpinner)
    EditText etTrimSpinner;
    @BindView(R.id.linearLayoutCalendar)
    LinearLayout linearLayout_Calendar;
    @BindView(R.id.radioGroup_odo_meter)
    RadioGroup radioGroup_ODO_Meter;
    @BindView(R.id.rbOdo1)
    RadioButton rbOdo1;
    @BindView(R.id.rbOdo2)
    RadioButton rbOdo2;
    @BindView(R.id.buttonDoneClick)
    Button buttonDoneClick;
    @BindView(R.id.spinner_Aspiration)
    Spinner spinner_Aspiration;
    @BindView(R.id.spinner_Final_Drive)
    Spinner spinner_Final_Drive;
    @BindView(R.id.spinner_TransmissionType)
    Spinner spinner_TransMission_Types;
    @BindView(R.id.rl_final_drive)
    RelativeLayout rlFinalDrive;
    @BindView(R.id.tvProgrammingVolts)
    EditText_Roboto_Regular tvProgrammingVolts;
    @BindView(R.id.llProgrammingVolts)
    LinearLayout llProgrammingVolts;
    @BindView(R.id.linearLayout_Additional_Info)
    LinearLayout linearLayoutAdditionalInfo;
    @BindView(R.id.textView_EngineDisplacement)
    EditText_Roboto_Regular editText_Engine_Displacement;
    @BindView(R.id.llProductSupportSerialNo)
    LinearLayout llProductSupportSerialNo;
    @BindView(R.id.etProductSupportSerialNo)
    EditText etProductSupportSerialNo;
    @BindView(R.id.ivProductSuppportSerialNo)
    ImageView ivProductSuppportSerialNo;
    @BindView(R.id.rlOdoMeter)
    RelativeLayout rlOdoMeter;
    @BindView(R.id.etProductComponents)
    EditText etProductComponents;
    @BindView(R.id.etTechProSerialNo)
    EditText etTechProSerialNo;
    @BindView(R.id.rlVinReader)
    RelativeLayout rlVinReader;
    @BindView(R.id.llTechPRO)
    LinearLayout llTechPRO;
    @BindView(R.id.ivTechProBarcodeScan)
    ImageView ivTechProBarcodeScan;


    Context context;
    /**
     * Holds whichever dialog was opened last, either the VIN progress dialog or the list dialog;
     * onListItemPicked dismisses the one stored here.
     */
    Dialog customDialog;
    String engineDisplacement, engineNumberOfCylinders;

    // Search in the list dialog runs once typing pauses for delay milliseconds (SearchTextWatcher).
    String searchTextMake = "";
    /**
     * Created during field setup, so it is tied to the thread that builds the activity, and checks
     * posted to it run there.
     */
    final Handler handler = new Handler();
    long delay = 1000;
    long last_text_edit = 0;
    final Runnable input_finish_checker = new Runnable() {
        @Override
        public void run() {
            // Loads only if more than delay minus 500, that is 500 ms, has passed since the last
            // edit: with last_text_edit at 10000 it loads once the clock is past 10500.
            if (System.currentTimeMillis() > (last_text_edit + delay - 500)) {
                loadDialogItems();
            }
        }
    };

    /**
     * Stored ids read in onCreate and sent with every list request.
     */
    String mUserId = "", domainId = "", countryId = "";
    String category = "", helpType = "", threadType = "", groups = "", threadId = "";
    String countryMake = "", selectedGeneralRepair = "", kaizenCategory = "";
    Serializable technicianInfo;
    boolean bNewThreadDraft = false;
    /**
     * A value of 1 stops onButtonClick from writing the draft; otherwise it is only passed on.
     */
    int mTechSubmitFix = 0;
    /**
     * -1 means no draft row yet; doSaveNewThread2Draft replaces it with the id of the row it
     * inserts.
     */
    int mDraftId = -1;
    private NewThreadDraftDao mNewThreadDraftDao;

    // ids of the picked make and model; the names are in the fields
    String makeId = "", modelId = "";
    // which field the list dialog fills
    private EditText dialogTarget;
    /**
     * Parallel lists: index i of dialogIds is the id of the name at index i of dialogNames.
     * dialogAdapter shows dialogNames itself, so both lists are changed in place and never
     * replaced.
     */
    private final List<String> dialogIds = new ArrayList<>();
    private final List<String> dialogNames = new ArrayList<>();
    private ArrayAdapter<String> dialogAdapter;
    // number of the latest list request; answers to older ones are dropped
    private int dialogRequest = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        ThemeChange.changeTheme(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new__thread__step2_);
        // Must follow setContentView so that the @BindView and @OnClick ids are found.
        ButterKnife.bind(this);
        ((MahleApplication) this.getApplication()).getComponent().inject(this);
        context = this;

        try {
            // If this fails the dao stays null, and draft reads and writes are then skipped.
            mNewThreadDraftDao = AppDatabase.Companion.getInstance().getNewThreadDraftDao();
        } catch (Exception e) {
            e.printStackTrace();
        }

        mUserId = (String) UniversalPreferences.getInstance().get("_SharedUserId", "");
        domainId = (String) UniversalPreferences.getInstance().get("_SharedPref_domainId", "");
        countryId = (String) UniversalPreferences.getInstance().get("SharedPref_CountryId", "");

        Intent intent = getIntent();
        // valueOf turns missing extras into "", so later isEmptyString checks and putExtra calls
        // get text, never null.
        category = valueOf(intent.getStringExtra("category"));
        helpType = valueOf(intent.getStringExtra("help_type"));
        threadType = valueOf(intent.getStringExtra("thread_type"));
        groups = valueOf(intent.getStringExtra("groups"));
        threadId = valueOf(intent.getStringExtra("thread_id"));
        countryMake = valueOf(intent.getStringExtra("country_make"));
        selectedGeneralRepair = valueOf(intent.getStringExtra("selected_general_repair"));
        kaizenCategory = valueOf(intent.getStringExtra("kaizenCategory"));
        technicianInfo = intent.getSerializableExtra("technicianInfo");
        // -1 when step one sent no draft id; getNewThread2Draft then restores nothing.
        mDraftId = intent.getIntExtra("KEY_NEW_DRAFT_ID", -1);
        bNewThreadDraft = intent.getBooleanExtra("KEY_NEW_THREAD_DRAFT", false);
        mTechSubmitFix = intent.getIntExtra("KEY_TECH_SUBMIT_FIX", 0);

        stateprogressbar.setCurrentStateNumber(StateProgressBar.StateNumber.TWO);
        // Version 2 shows the item_frame_product field set and any other version shows the older
        // one; onButtonClick reads from the set that matches.
        if (MahleApplication.appVersion == 2) {
            llMakeList.setVisibility(View.GONE);
            llMakeList2.setVisibility(View.VISIBLE);
        } else {
            llMakeList.setVisibility(View.VISIBLE);
            llMakeList2.setVisibility(View.GONE);
        }
        linearLayoutBack.setOnClickListener(v -> onBackPressed());
        linearLayoutCloseIcon.setOnClickListener(v -> finish());
        imageViewBarCodeScanner.setOnClickListener(v -> startActivity(new Intent(context, BarCodeScanActivity.class)));
        ivBarcode_2.setOnClickListener(v -> startActivity(new Intent(context, BarCodeScanActivity.class)));
        buttonGo.setOnClickListener(v -> getVinDetails(editText_Vin_Code.getText().toString().trim()));
        buttonDoneClick.setOnClickListener(v -> {
            // the calendar row gives the production month as MM/yyyy
            editTextProductionMonth.setText(spinner_Month.getSelectedItem() + "/" + spinner_Year.getSelectedItem());
            linearLayout_Calendar.setVisibility(View.GONE);
        });
        initCalendarSpinners();
        // Runs after the spinners and listeners are set up, so the restored values land in the
        // bound fields.
        getNewThread2Draft();
    }

    private static String valueOf(String value) {
        return value == null ? "" : value;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A scan result arrives through the static field, not as an activity result.
        if (!DeviceUtil.isEmptyString(barcodeNumber)) {
            String scanned = barcodeNumber;
            // Cleared before use, so a later resume without a new scan does not look the VIN up
            // again.
            barcodeNumber = "";
            editText_Vin_Code.setText(scanned);
            // Fills the VIN field of both sets, so whichever set is visible shows it.
            tvFrameNo.setText(scanned);
            getVinDetails(scanned);
        }
    }

    private void initCalendarSpinners() {
        List<String> months = new ArrayList<>();
        for (int month = 1; month <= 12; month++) {
            // %02d gives two-digit months "01" to "12", matching the MM part of the production
            // month.
            months.add(String.format("%02d", month));
        }
        spinner_Month.setAdapter(new ArrayAdapter<>(context, android.R.layout.simple_spinner_dropdown_item, months));
        spinner_Year.setAdapter(new ArrayAdapter<>(context, android.R.layout.simple_spinner_dropdown_item, yearList()));
    }

    private List<String> yearList() {
        List<String> years = new ArrayList<>();
        int thisYear = Calendar.getInstance().get(Calendar.YEAR);
        // Runs from next year down to 1980: a current year Y gives Y+1 first and 1980 last, Y-1978
        // entries in all.
        for (int year = thisYear + 1; year >= 1980; year--) {
            years.add(String.valueOf(year));
        }
        return years;
    }

    /**
     * Looks the VIN up; VinResponseListener fills make, model, year and engine from the answer.
     */
    void getVinDetails(String vin) {
        // A blank VIN stops here with a toast and no request.
        if (DeviceUtil.isEmptyString(vin)) {
            Toast.makeText(context, "Please enter a VIN", Toast.LENGTH_SHORT).show();
            return;
        }
        customDialog = new Dialog(context);
        ProgressBar progressBar = new ProgressBar(context);
        customDialog.setContentView(progressBar);
        // Cancelable, so the user can dismiss it while the lookup runs.
        customDialog.setCancelable(true);
        customDialog.show();
        // The presenter gets the fixed "decode" and "json" arguments along with the domain id and
        // the VIN.
        new Vin_Presenter(iapiServiceInterface, new VinResponseListener(this)).SendVinCode("decode", "json", domainId, vin);
    }

    void hideAlert(int field) {
        // Field codes used across the screen: 1 is make, 2 is model, 3 is year; any other value
        // does nothing.
        if (field == 1) {
            ivMake_warning.setVisibility(View.GONE);
        } else if (field == 2) {
            ivModel_warning.setVisibility(View.GONE);
        } else if (field == 3) {
            ivYear_warning.setVisibility(View.GONE);
        }
    }

    private void showAlert(int field) {
        if (field == 1) {
            ivMake_warning.setVisibility(View.VISIBLE);
        } else if (field == 2) {
            ivModel_warning.setVisibility(View.VISIBLE);
        } else if (field == 3) {
            ivYear_warning.setVisibility(View.VISIBLE);
        }
    }

    @OnClick({R.id.item_frame_product_et_make_Spinner, R.id.item_frame_product_et_model_Spinner,
            R.id.item_frame_product_et_year_Spinner, R.id.edit_Text_Production_Month,
            R.id.editText_Make_Spinner, R.id.editText_model_Spinner, R.id.editText_year_Spinner})
    public void onClickEditText(EditText editText) {
        // Both field sets share this handler; make and year open the list straight away.
        if (editText == editText_Make_Item || editText == editText_Make_2) {
            openListDialog(editText);
        } else if (editText == editText_Model_Items || editText == editText_Model_2) {
            // Models are listed per make, so with no make id picked the model list is refused and
            // the make warning shows.
            if (DeviceUtil.isEmptyString(makeId)) {
                showAlert(1);
                Toast.makeText(context, "Please select a make", Toast.LENGTH_SHORT).show();
                return;
            }
            openListDialog(editText);
        } else if (editText == editText_Year || editText == editText_Year_2) {
            openListDialog(editText);
        } else if (editText == editTextProductionMonth) {
            // Toggles the month and year calendar row; buttonDoneClick writes its result into the
            // field.
            linearLayout_Calendar.setVisibility(linearLayout_Calendar.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
        }
    }

    @OnTouch({R.id.spinner_Aspiration, R.id.spinner_Final_Drive, R.id.spinner_TransmissionType})
    public boolean onTouch(Spinner spinner) {
        // the spinner handles the touch itself; only the keyboard goes away
        DeviceUtil.hideKeyboard1(this);
        // Returning false lets the spinner go on handling the touch.
        return false;
    }

    @OnClick(R.id.imageView_Clear_Vin)
    public void imageOnClick(ImageView imageView) {
        editText_Vin_Code.setText("");
        // Clears the VIN field of both sets; no lookup is made.
        tvFrameNo.setText("");
    }

    /**
     * Opens a searchable list for make, model or year. Make and model come from the product
     * matrix; the year list is local.
     */
    private void openListDialog(EditText target) {
        // Remembered for loadDialogItems and onListItemPicked, which branch on which field it is.
        dialogTarget = target;
        // Each dialog starts with an empty search.
        searchTextMake = "";
        customDialog = new Dialog(context);
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        EditText search = new EditText(context);
        search.setHint("Search");
        search.addTextChangedListener(new SearchTextWatcher(this));
        ListView listView = new ListView(context);
        // The adapter wraps dialogNames itself, so loadDialogItems only has to change the list and
        // call refreshDialog.
        dialogAdapter = new ArrayAdapter<>(context, android.R.layout.simple_list_item_1, dialogNames);
        listView.setAdapter(dialogAdapter);
        // The position indexes both parallel lists.
        listView.setOnItemClickListener((parent, view, position, id) -> onListItemPicked(position));
        layout.addView(search);
        layout.addView(listView);
        customDialog.setContentView(layout);
        customDialog.show();
        // First load, with the empty search key.
        loadDialogItems();
    }

    void loadDialogItems() {
        // Each call claims a new number. A server answer that arrives after a later call has
        // started sees a different number and is dropped, so results of an old search never mix
        // into the lists just cleared for the new one.
        final int request = ++dialogRequest;
        dialogIds.clear();
        dialogNames.clear();
        if (dialogTarget == editText_Year || dialogTarget == editText_Year_2) {
            for (String year : yearList()) {
                // Substring match on the year text: "199" keeps 1990 to 1999, and an empty search
                // keeps every year.
                if (year.contains(searchTextMake)) {
                    dialogIds.add(year);
                    dialogNames.add(year);
                }
            }
            refreshDialog();
            return;
        }
        // Both server lists return at most the first 50 matches for searchTextMake.
        Map<String, String> params = listParams(searchTextMake);
        if (dialogTarget == editText_Make_Item || dialogTarget == editText_Make_2) {
            new FilterPresenter(iapiServiceInterface, new FilterMakeListener() {
                @Override
                public void success(ProductMakeResponse productMakeResponse) {
                    if (request != dialogRequest) return;
                    // A null answer or null data leaves the list empty, but it is still refreshed,
                    // which clears the old entries from view.
                    if (productMakeResponse != null && productMakeResponse.getData() != null) {
                        for (ProductMakeData make : productMakeResponse.getData()) {
                            dialogIds.add(make.getId());
                            dialogNames.add(make.getGenericproductName());
                        }
                    }
                    refreshDialog();
                }

                @Override
                public void failure(Throwable t) {
                    Log.e(TAG, "step2 make list failure " + t);
                    // On failure the emptied list is shown, but only if this request is still the
                    // current one.
                    if (request == dialogRequest) refreshDialog();
                }
            }).getProductMakeListParams(params);
        } else {
            params.put("access", "thread");
            params.put("type", "1");
            // Limits models to the make picked earlier; onClickEditText opens the model list only
            // once makeId is set.
            params.put("makeItems", makeId);
            new FilterPresenter(iapiServiceInterface, new FilterModelListener() {
                @Override
                public void success(ProductModelResponse productModelResponse) {
                    if (request != dialogRequest) return;
                    if (productModelResponse != null && productModelResponse.getData() != null) {
                        for (ProductModelData model : productModelResponse.getData()) {
                            dialogIds.add(model.getUid());
                            dialogNames.add(model.getModelName());
                        }
                    }
                    refreshDialog();
                }

                @Override
                public void failure(Throwable t) {
                    Log.e(TAG, "step2 model list failure " + t);
                    if (request == dialogRequest) refreshDialog();
                }
            }).getProductModelsByMake(params);
        }
    }

    private Map<String, String> listParams(String searchKey) {
        Map<String, String> params = new HashMap<>();
        params.put("apiKey", "dG9wZml4MTIz");
        params.put("userId", mUserId);
        params.put("domainId", domainId);
        params.put("limit", "50");
        params.put("offset", "0");
        params.put("platform", "1");
        params.put("searchKey", searchKey);
        return params;
    }

    /** Runs on the database thread: the id of the make of that name in the make list, or "". */
    private String makeIdOf(String make) {
        try {
            // The blocking execute is run from the database thread, not the main one. Only the
            // first 50 search results for the name are checked, and the whole name must match
            // ignoring case: "abc" matches "ABC" but not "ABC Trucks".
            ProductMakeResponse makes = DeviceUtil.isEmptyString(make) ? null : iapiServiceInterface.getProductMakeList(listParams(make)).execute().body();
            if (makes != null && makes.getData() != null) {
                for (ProductMakeData data : makes.getData()) {
                    if (make.equalsIgnoreCase(data.getGenericproductName())) return data.getId();
                }
            }
        } catch (Exception e) {
            Log.e(TAG, "makeIdOf " + e);
        }
        // An empty make, no match or any error gives "".
        return "";
    }

    private void refreshDialog() {
        if (dialogAdapter != null) {
            dialogAdapter.notifyDataSetChanged();
        }
    }

    private void onListItemPicked(int position) {
        // Names and ids share the position, so the same index also gives the picked row's id.
        String name = dialogNames.get(position);
        if (dialogTarget == editText_Make_Item || dialogTarget == editText_Make_2) {
            // a new make clears the model picked for the old one
            if (!dialogIds.get(position).equals(makeId)) {
                modelId = "";
                editText_Model_Items.setText("");
                editText_Model_2.setText("");
            }
            // Stored after the comparison above, so the old id was still there to compare against.
            makeId = dialogIds.get(position);
            hideAlert(1);
        } else if (dialogTarget == editText_Model_Items || dialogTarget == editText_Model_2) {
            modelId = dialogIds.get(position);
            hideAlert(2);
        } else {
            // A year has no id; only its text is kept.
            hideAlert(3);
        }
        // Writes to whichever field the dialog was opened for, which may belong to either set.
        dialogTarget.setText(name);
        customDialog.dismiss();
    }

    @OnClick({R.id.button_Step_Two_Next, R.id.item_frame_product_rl_Step_Two_Next})
    public void onButtonClick(View view) {
        boolean bVersion2 = MahleApplication.appVersion == 2;
        String make = (bVersion2 ? editText_Make_2 : editText_Make_Item).getText().toString().trim();
        String model = (bVersion2 ? editText_Model_2 : editText_Model_Items).getText().toString().trim();
        String year = (bVersion2 ? editText_Year_2 : editText_Year).getText().toString().trim();
        // make, model and year are required; each missing one shows its warning icon
        boolean bValid = true;
        // Each field is checked on its own, so all missing warnings show at once rather than one
        // per tap.
        if (DeviceUtil.isEmptyString(make)) {
            showAlert(1);
            bValid = false;
        }
        if (DeviceUtil.isEmptyString(model)) {
            showAlert(2);
            bValid = false;
        }
        if (DeviceUtil.isEmptyString(year)) {
            showAlert(3);
            bValid = false;
        }
        if (!bValid) {
            Toast.makeText(context, "Please select make, model and year", Toast.LENGTH_SHORT).show();
            return;
        }
        // VIN and odometer are optional and may be empty.
        String vin = (bVersion2 ? tvFrameNo : editText_Vin_Code).getText().toString().trim();
        String odoMeter = (bVersion2 ? editText_Odo_Meter_2 : editText_Odo_Meter).getText().toString().trim();
        // The production month comes from the single shared field in either version.
        String productionMonth = editTextProductionMonth.getText().toString().trim();

        // Edits of a posted thread never write a draft, and neither does a tech-submit fix.
        if (DeviceUtil.isEmptyString(threadId) && mTechSubmitFix != 1) {
            // goToStep3 is handed over as the follow-up to the save, so a draft id newly set by
            // doSaveNewThread2Draft is already in mDraftId when it is passed on; ro and ro_tag are
            // stored empty.
            DatabaseRunner.INSTANCE.post(new SaveNewThread2DraftRunnable(this, vin,
                    editText_Category.getText().toString(), editText_Sub_Category.getText().toString(),
                    make, editText_Region.getText().toString(), editText_Prod_Type.getText().toString(),
                    model, year, productionMonth, odoMeter, "", ""), () -> goToStep3(vin, make, model, year, productionMonth, odoMeter));
        } else {
            // Edits and tech-submit fixes go straight on, with no draft.
            goToStep3(vin, make, model, year, productionMonth, odoMeter);
        }
    }

    private void goToStep3(String vin, String make, String model, String year, String productionMonth, String odoMeter) {
        Intent intent = new Intent(context, New_Thread_Step3_Activity.class);
        intent.putExtra("category", category);
        intent.putExtra("help_type", helpType);
        intent.putExtra("thread_type", threadType);
        intent.putExtra("groups", groups);
        intent.putExtra("thread_id", threadId);
        intent.putExtra("country_make", countryMake);
        intent.putExtra("selected_general_repair", selectedGeneralRepair);
        // Passes on the draft id, or -1 if no draft exists.
        intent.putExtra("KEY_NEW_DRAFT_ID", mDraftId);
        intent.putExtra("KEY_NEW_THREAD_DRAFT", bNewThreadDraft);
        intent.putExtra("KEY_TECH_SUBMIT_FIX", mTechSubmitFix);
        intent.putExtra("technicianInfo", technicianInfo);
        intent.putExtra("kaizenCategory", kaizenCategory);
        intent.putExtra("vin", vin);
        intent.putExtra("make", make);
        // The ids go with the names; make_id is "" when no make was picked and none was found for
        // a restored draft's make name.
        intent.putExtra("make_id", makeId);
        intent.putExtra("model", model);
        intent.putExtra("model_id", modelId);
        intent.putExtra("year", year);
        intent.putExtra("production_month", productionMonth);
        intent.putExtra("odo_meter", odoMeter);
        // Additional info and engine are passed on but not kept in the draft.
        intent.putExtra("additional_info", textView_Additional_Info.getText().toString());
        intent.putExtra("engine", editText_Engine_Displacement.getText().toString());
        startActivity(intent);
    }

    /**
     * Runs on the database thread (SaveNewThread2DraftRunnable): stores the step-two values in the
     * draft row opened at step one, or in a new row when there is none yet.
     */
    void doSaveNewThread2Draft(String vin_no, String category, String sub_category, String make,
                               String region, String prod_type, String model, String year,
                               String production_month, String odo_meter, String ro, String ro_tag) {
        try {
            // Without a dao nothing is saved and mDraftId keeps its value.
            if (mNewThreadDraftDao == null) return;
            NewThread2Draft draft = new NewThread2Draft(vin_no, category, sub_category, make, region,
                    prod_type, model, year, production_month, odo_meter, ro, ro_tag);
            List<NewThreadDraftEntity> resultElements = mNewThreadDraftDao.selectNewThreadDraftById(mDraftId);
            // No row for mDraftId, as when it is -1, means a new entity is filled and inserted
            // instead of updated.
            NewThreadDraftEntity entity = resultElements.isEmpty() ? new NewThreadDraftEntity() : resultElements.get(0);
            entity.setVin_no(draft.getVinNo());
            entity.setCategory(draft.getCategory());
            entity.setSub_category(draft.getSubCategory());
            entity.setMake(draft.getMake());
            entity.setRegion(draft.getRegion());
            entity.setProd_type(draft.getProdType());
            entity.setModel(draft.getModel());
            entity.setYear(draft.getYear());
            entity.setProduction_month(draft.getProductionMonth());
            entity.setOdo_meter(draft.getOdoMeter());
            entity.setRo(draft.getRo());
            entity.setRo_tag(draft.getRoTag());
            if (resultElements.isEmpty()) {
                // The inserted row's id becomes mDraftId, so later saves from this screen update
                // that row instead of adding more.
                mDraftId = (int) mNewThreadDraftDao.insertDraft(entity);
            } else {
                mNewThreadDraftDao.update(entity);
            }
        } catch (Exception e) {
            // Errors are only logged.
            Log.e(TAG, "doSaveNewThread2Draft " + e);
        }
    }

    /**
     * Puts the step-two values of an opened draft back into the fields, with the id of its make
     * (the draft keeps the make's name only).
     */
    private void getNewThread2Draft() {
        // With no draft id or no dao the fields stay as they are.
        if (mDraftId == -1 || mNewThreadDraftDao == null) return;
        // One-element arrays carry results from the background runnable to the second one, because
        // lambdas can only capture effectively final locals.
        final NewThreadDraftEntity[] loaded = new NewThreadDraftEntity[1];
        final String[] loadedMakeId = {""};
        DatabaseRunner.INSTANCE.post(() -> {
            List<NewThreadDraftEntity> resultElements = mNewThreadDraftDao.selectNewThreadDraftById(mDraftId);
            if (!resultElements.isEmpty()) loaded[0] = resultElements.get(0);
            // The make id is looked up by name on the server while still on the database thread.
            if (loaded[0] != null) loadedMakeId[0] = makeIdOf(valueOf(loaded[0].getMake()));
        }, () -> {
            NewThreadDraftEntity entity = loaded[0];
            if (entity == null) return;
            // Restores makeId, so the model list can open without picking the make again when the
            // name was found.
            makeId = loadedMakeId[0];
            // Fills the fields of both sets, whichever one is showing.
            editText_Vin_Code.setText(valueOf(entity.getVin_no()));
            tvFrameNo.setText(valueOf(entity.getVin_no()));
            editText_Category.setText(valueOf(entity.getCategory()));
            editText_Sub_Category.setText(valueOf(entity.getSub_category()));
            editText_Region.setText(valueOf(entity.getRegion()));
            editText_Prod_Type.setText(valueOf(entity.getProd_type()));
            editText_Make_Item.setText(valueOf(entity.getMake()));
            editText_Make_2.setText(valueOf(entity.getMake()));
            editText_Model_Items.setText(valueOf(entity.getModel()));
            editText_Model_2.setText(valueOf(entity.getModel()));
            editText_Year.setText(valueOf(entity.getYear()));
            editText_Year_2.setText(valueOf(entity.getYear()));
            editTextProductionMonth.setText(valueOf(entity.getProduction_month()));
            editText_Odo_Meter.setText(valueOf(entity.getOdo_meter()));
            editText_Odo_Meter_2.setText(valueOf(entity.getOdo_meter()));
        });
    }
}
