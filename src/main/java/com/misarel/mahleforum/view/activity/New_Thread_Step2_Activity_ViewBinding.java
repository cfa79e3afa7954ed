/*
 * Binds the views of the second new-thread step screen to fields of a New_Thread_Step2_Activity
 * and sends taps and touches on some of them to that activity's handler methods, using
 * ButterKnife's Utils lookups. The binding constructor finds each view by resource id under a root
 * view and stores it on the activity. For each interactive view it also keeps the view in a
 * private field of this binder and attaches a listener. Clicks pass through
 * DebouncingOnClickListener to onClickEditText, onButtonClick or imageOnClick, and touches on
 * three spinners go to onTouch. unbind undoes this work: it nulls the activity's view fields, then
 * detaches each listener it attached, and it can succeed only once per binder.
 */
package com.misarel.mahleforum.view.activity;

import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.misarel.mahleforum.R;
import com.misarel.mahleforum.view.customfonts.EditText_Roboto_Regular;
import com.misarel.mahleforum.view.customfonts.MyTextView_Roboto_Bold;
import com.misarel.mahleforum.view.customfonts.MyTextView_Roboto_Regular;

/**
 * Holds the activity it bound plus one reference for each view that received a listener. These
 * references let unbind detach listeners after the activity's own fields have been nulled. For the
 * row bound by method alone, they are the only record this binder has.
 */
public class New_Thread_Step2_Activity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until the first unbind. unbind treats null here as its "already
   * cleared" marker.
   */
  private New_Thread_Step2_Activity target;

  /**
   * Each View field from here down is the exact object a click or touch listener was set on. It is
   * kept so unbind can pass null to that same view's setter. The names follow the activity field
   * they pair with, not the widget class.
   */
  private View categoryClickable;

  private View subCategoryClickable;

  private View prodTypeClickable;

  private View regionClickable;

  private View make2Clickable;

  private View model2Clickable;

  private View year2Clickable;

  private View addProductClickable;

  private View technicianClickable;

  private View nextButtonClickable;

  private View productionMonthClickable;

  private View makeItemClickable;

  private View modelItemsClickable;

  private View yearClickable;

  private View clearVinClickable;

  /**
   * The three touchable fields carry OnTouchListeners rather than click listeners, so unbind
   * clears them with setOnTouchListener instead of setOnClickListener.
   */
  private View aspirationTouchable;

  private View finalDriveTouchable;

  private View transmissionTouchable;

  /**
   * No activity field matches this view, so this reference is the only handle anyone in this
   * binder keeps on it.
   */
  private View nextRowClickable;

  /**
   * Binds against the window's decor view, the root of the whole activity window, so every id
   * below is searched in the full content tree. The layout must already be in place, or the
   * required lookups fail at the first id they cannot find.
   */
  public New_Thread_Step2_Activity_ViewBinding(New_Thread_Step2_Activity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Takes the root separately, so a caller can bind against any view tree that contains these ids.
   * Every lookup is required. A missing id, or a view whose class does not match the one named,
   * aborts binding with an IllegalStateException whose message quotes the description string, for
   * example field 'rlMain'. Steps run in order, so a failure part way through leaves the earlier
   * activity fields set and earlier listeners attached, while the later ones stay unset.
   */
  public New_Thread_Step2_Activity_ViewBinding(final New_Thread_Step2_Activity target,
      View source) {
    this.target = target;

    // Reused scratch slot. Each interactive view is fetched into it once, then cast for the
    // activity field, saved for unbind and given its listener, all from the same object.
    View view;
    target.rlMain = Utils.findRequiredViewAsType(source, R.id.new_thread_2_rl_main, "field 'rlMain'", RelativeLayout.class);
    target.rlToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar_create_thread_rl, "field 'rlToolbar'", RelativeLayout.class);
    // view1 and view2 are bound as plain View with no cast, so any widget class in the layout is
    // accepted for these two ids.
    target.view1 = Utils.findRequiredView(source, R.id.new_thread_2_v1_progress_view, "field 'view1'");
    target.view2 = Utils.findRequiredView(source, R.id.new_thread_2_v2_progress_view, "field 'view2'");
    target.cardView = Utils.findRequiredViewAsType(source, R.id.card_username, "field 'cardView'", CardView.class);
    target.progressBar1 = Utils.findRequiredViewAsType(source, com.collabtic.mahleforum.R.id.item_state_progress_progressBar_1, "field 'progressBar1'", ProgressBar.class);
    target.progressBar2 = Utils.findRequiredViewAsType(source, com.collabtic.mahleforum.R.id.item_state_progress_progressBar_2, "field 'progressBar2'", ProgressBar.class);
    // The cast accepts a MyTextView_Roboto_Bold or a subclass of it. A plain TextView under this
    // id would fail binding.
    target.tvProgressBar1 = Utils.findRequiredViewAsType(source, R.id.item_state_progress_tv_1, "field 'tvProgressBar1'", MyTextView_Roboto_Bold.class);
    target.tvProgressBar2 = Utils.findRequiredViewAsType(source, R.id.item_state_progress_tv_2, "field 'tvProgressBar2'", MyTextView_Roboto_Bold.class);
    target.tvProgressBar3 = Utils.findRequiredViewAsType(source, R.id.item_state_progress_tv_3, "field 'tvProgressBar3'", MyTextView_Roboto_Bold.class);
    target.ivProgressBar1_check = Utils.findRequiredViewAsType(source, com.collabtic.mahleforum.R.id.item_state_progress_iv_1, "field 'ivProgressBar1_check'", ImageView.class);
    target.ivProgressBar2_check = Utils.findRequiredViewAsType(source, com.collabtic.mahleforum.R.id.item_state_progress_iv_2, "field 'ivProgressBar2_check'", ImageView.class);
    target.ivProgressBar3_check = Utils.findRequiredViewAsType(source, com.collabtic.mahleforum.R.id.item_state_progress_iv_3, "field 'ivProgressBar3_check'", ImageView.class);
    target.tvProgressBar_category = Utils.findRequiredViewAsType(source, R.id.item_state_progress_tv_category, "field 'tvProgressBar_category'", MyTextView_Roboto_Bold.class);
    target.tvProgressBar_info = Utils.findRequiredViewAsType(source, R.id.item_state_progress_tv_info, "field 'tvProgressBar_info'", MyTextView_Roboto_Bold.class);
    target.tvProgressBar_problem = Utils.findRequiredViewAsType(source, R.id.item_state_progress_tv_problem, "field 'tvProgressBar_problem'", MyTextView_Roboto_Bold.class);
    target.llMakeList2 = Utils.findRequiredViewAsType(source, R.id.new_thread_2_ll_v2, "field 'llMakeList2'", LinearLayout.class);
    target.llAddFilter = Utils.findRequiredViewAsType(source, R.id.item_frame_product_ll_add_filter, "field 'llAddFilter'", LinearLayout.class);
    target.rlFrameLayout = Utils.findRequiredViewAsType(source, R.id.item_frame_product_rl_frame, "field 'rlFrameLayout'", RelativeLayout.class);
    target.llProductSupport_v2 = Utils.findRequiredViewAsType(source, R.id.item_frame_product_ll_product_support, "field 'llProductSupport_v2'", LinearLayout.class);
    target.tvRecentSelection = Utils.findRequiredViewAsType(source, R.id.item_frame_product_tv_recent_selection, "field 'tvRecentSelection'", MyTextView_Roboto_Regular.class);
    target.tvFrameNo = Utils.findRequiredViewAsType(source, R.id.item_frame_product_et_frame_no, "field 'tvFrameNo'", MyTextView_Roboto_Regular.class);
    target.tvFrameNo_hint = Utils.findRequiredViewAsType(source, R.id.item_frame_product_et_frame_no_hint, "field 'tvFrameNo_hint'", TextView.class);
    target.ivClearFrame = Utils.findRequiredViewAsType(source, R.id.item_frame_product_iv_clear_frame, "field 'ivClearFrame'", ImageView.class);
    target.tvFrameCount = Utils.findRequiredViewAsType(source, R.id.item_frame_product_tv_frame_count, "field 'tvFrameCount'", TextView.class);
    target.rlFrameValue = Utils.findRequiredViewAsType(source, R.id.item_frame_product_rl_frame_value, "field 'rlFrameValue'", RelativeLayout.class);
    // The barcode images bound here and later get no listener from this binder, so any tap
    // handling for them is set up outside it.
    target.ivBarcode_2 = Utils.findRequiredViewAsType(source, R.id.item_frame_product_iv_barCode_Search, "field 'ivBarcode_2'", ImageView.class);
    target.tvFrameNo_Serial_2 = Utils.findRequiredViewAsType(source, R.id.item_frame_product_et_serial_no, "field 'tvFrameNo_Serial_2'", MyTextView_Roboto_Regular.class);
    target.ivClearFrame_Serial = Utils.findRequiredViewAsType(source, R.id.item_frame_product_iv_clear_serial, "field 'ivClearFrame_Serial'", ImageView.class);
    target.tvFrameCount_Serial = Utils.findRequiredViewAsType(source, R.id.item_frame_product_tv_serial_count, "field 'tvFrameCount_Serial'", TextView.class);
    target.ivBarcode_Serial_2 = Utils.findRequiredViewAsType(source, R.id.item_frame_product_iv_barCode_serial_no, "field 'ivBarcode_Serial_2'", ImageView.class);
    target.tvSelectVehicle_2 = Utils.findRequiredViewAsType(source, R.id.item_frame_product_tv_select_vehicle, "field 'tvSelectVehicle_2'", MyTextView_Roboto_Bold.class);
    target.tvVehicleInfo_2 = Utils.findRequiredViewAsType(source, R.id.item_frame_product_tv_vehicle_info, "field 'tvVehicleInfo_2'", MyTextView_Roboto_Bold.class);
    target.tvProductDetails_2 = Utils.findRequiredViewAsType(source, R.id.item_frame_product_tv_product_details, "field 'tvProductDetails_2'", MyTextView_Roboto_Bold.class);
    target.tvHideShowFilter = Utils.findRequiredViewAsType(source, R.id.item_frame_product_tv_hide_show_filter, "field 'tvHideShowFilter'", MyTextView_Roboto_Regular.class);
    // Category starts a pattern repeated for sub-category, product type, region, make, model and
    // year. Fetch the raw view, cast it to EditText for the activity field, remember it in its own
    // binder field, then attach the click listener.
    view = Utils.findRequiredView(source, R.id.item_frame_product_et_cat_Spinner, "field 'editText_Category'");
    target.editText_Category = Utils.castView(view, R.id.item_frame_product_et_cat_Spinner, "field 'editText_Category'", EditText.class);
    categoryClickable = view;
    // A tap that arrives before the previous debounced click has been released on the main thread
    // is dropped without calling doClick. The previous click may have been on this view or on any
    // other debounced view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // castParam checks that the clicked view is an EditText before the call. Every picker
        // EditText in this binder goes to the same onClickEditText, so the passed view is the only
        // argument that tells them apart.
        target.onClickEditText(Utils.castParam(clicked, "doClick", 0, "onClickEditText", 0, EditText.class));
      }
    });
    // Hint views are bound without listeners, so a tap on a hint label never reaches
    // onClickEditText through this binder.
    target.editText_Category_hint = Utils.findRequiredViewAsType(source, R.id.item_frame_product_et_cat_Spinner_hint, "field 'editText_Category_hint'", TextView.class);
    view = Utils.findRequiredView(source, R.id.item_frame_product_et_sub_cat_Spinner, "field 'editText_Sub_Category'");
    target.editText_Sub_Category = Utils.castView(view, R.id.item_frame_product_et_sub_cat_Spinner, "field 'editText_Sub_Category'", EditText.class);
    subCategoryClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClickEditText(Utils.castParam(clicked, "doClick", 0, "onClickEditText", 0, EditText.class));
      }
    });
    target.editText_Sub_Category_hint = Utils.findRequiredViewAsType(source, R.id.item_frame_product_et_sub_cat_Spinner_hint, "field 'editText_Sub_Category_hint'", TextView.class);
    view = Utils.findRequiredView(source, R.id.item_frame_product_et_prod_type_Spinner, "field 'editText_Prod_Type'");
    target.editText_Prod_Type = Utils.castView(view, R.id.item_frame_product_et_prod_type_Spinner, "field 'editText_Prod_Type'", EditText.class);
    prodTypeClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClickEditText(Utils.castParam(clicked, "doClick", 0, "onClickEditText", 0, EditText.class));
      }
    });
    target.editText_Prod_Type_hint = Utils.findRequiredViewAsType(source, R.id.item_frame_product_et_prod_type_Spinner_hint, "field 'editText_Prod_Type_hint'", TextView.class);
    view = Utils.findRequiredView(source, R.id.item_frame_product_et_region_Spinner, "field 'editText_Region'");
    target.editText_Region = Utils.castView(view, R.id.item_frame_product_et_region_Spinner, "field 'editText_Region'", EditText.class);
    regionClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClickEditText(Utils.castParam(clicked, "doClick", 0, "onClickEditText", 0, EditText.class));
      }
    });
    target.editText_Region_hint = Utils.findRequiredViewAsType(source, R.id.item_frame_product_et_region_Spinner_hint, "field 'editText_Region_hint'", TextView.class);
    view = Utils.findRequiredView(source, R.id.item_frame_product_et_make_Spinner, "field 'editText_Make_2'");
    target.editText_Make_2 = Utils.castView(view, R.id.item_frame_product_et_make_Spinner, "field 'editText_Make_2'", EditText.class);
    make2Clickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClickEditText(Utils.castParam(clicked, "doClick", 0, "onClickEditText", 0, EditText.class));
      }
    });
    target.editText_Make_2_hint = Utils.findRequiredViewAsType(source, R.id.item_frame_product_et_make_Spinner_hint, "field 'editText_Make_2_hint'", TextView.class);
    view = Utils.findRequiredView(source, R.id.item_frame_product_et_model_Spinner, "field 'editText_Model_2'");
    target.editText_Model_2 = Utils.castView(view, R.id.item_frame_product_et_model_Spinner, "field 'editText_Model_2'", EditText.class);
    model2Clickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClickEditText(Utils.castParam(clicked, "doClick", 0, "onClickEditText", 0, EditText.class));
      }
    });
    target.editText_Model_2_hint = Utils.findRequiredViewAsType(source, R.id.item_frame_product_et_model_Spinner_hint, "field 'editText_Model_2_hint'", TextView.class);
    view = Utils.findRequiredView(source, R.id.item_frame_product_et_year_Spinner, "field 'editText_Year_2'");
    target.editText_Year_2 = Utils.castView(view, R.id.item_frame_product_et_year_Spinner, "field 'editText_Year_2'", EditText.class);
    year2Clickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClickEditText(Utils.castParam(clicked, "doClick", 0, "onClickEditText", 0, EditText.class));
      }
    });
    target.editText_Year_2_hint = Utils.findRequiredViewAsType(source, R.id.item_frame_product_et_year_Spinner_hint, "field 'editText_Year_2_hint'", TextView.class);
    // The odometer entry, its hint and its unit radio group are plain bindings. They receive no
    // change or click listener here.
    target.editText_Odo_Meter_2 = Utils.findRequiredViewAsType(source, R.id.item_frame_product_et_Odo_Meter, "field 'editText_Odo_Meter_2'", EditText.class);
    target.editText_Odo_Meter_2_hint = Utils.findRequiredViewAsType(source, R.id.item_frame_product_et_Odo_Meter_hint, "field 'editText_Odo_Meter_2_hint'", TextView.class);
    target.radioGroup_ODO_Meter_2 = Utils.findRequiredViewAsType(source, R.id.item_frame_product_radioGroup_odo_meter, "field 'radioGroup_ODO_Meter_2'", RadioGroup.class);
    target.rbOdo1_2 = Utils.findRequiredViewAsType(source, R.id.item_frame_product_rbOdo1, "field 'rbOdo1_2'", RadioButton.class);
    target.rbOdo2_2 = Utils.findRequiredViewAsType(source, R.id.item_frame_product_rbOdo2, "field 'rbOdo2_2'", RadioButton.class);
    // The additional product info spinner is an EditText used as a picker and gets the shared
    // click listener. The free-text etAdditionalProduct_2 bound just after it does not.
    view = Utils.findRequiredView(source, R.id.item_frame_product_et_addition_product_info_spinner, "field 'etAdditionalProductSpinner_2'");
    target.etAdditionalProductSpinner_2 = Utils.castView(view, R.id.item_frame_product_et_addition_product_info_spinner, "field 'etAdditionalProductSpinner_2'", EditText.class);
    addProductClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClickEditText(Utils.castParam(clicked, "doClick", 0, "onClickEditText", 0, EditText.class));
      }
    });
    target.etAdditionalProduct_2 = Utils.findRequiredViewAsType(source, R.id.item_frame_product_et_addition_product_info, "field 'etAdditionalProduct_2'", EditText.class);
    target.llTechnician_2 = Utils.findRequiredViewAsType(source, R.id.item_frame_product_ll_technician, "field 'llTechnician_2'", LinearLayout.class);
    // The technician field follows the same picker pattern, while its surrounding layout
    // llTechnician_2 is bound without a listener.
    view = Utils.findRequiredView(source, R.id.item_frame_product_et_technician, "field 'et_Technician_2'");
    target.et_Technician_2 = Utils.castView(view, R.id.item_frame_product_et_technician, "field 'et_Technician_2'", EditText.class);
    technicianClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClickEditText(Utils.castParam(clicked, "doClick", 0, "onClickEditText", 0, EditText.class));
      }
    });
    target.et_Technician_2_hint = Utils.findRequiredViewAsType(source, R.id.item_frame_product_et_technician_hint, "field 'et_Technician_2_hint'", TextView.class);
    target.llMakeList = Utils.findRequiredViewAsType(source, R.id.new_thread_2_ll_make_list_v1, "field 'llMakeList'", LinearLayout.class);
    // The description names both the field and onButtonClick, so an error for a missing id reports
    // both bindings that depend on it.
    view = Utils.findRequiredView(source, R.id.button_Step_Two_Next, "field 'buttonNext' and method 'onButtonClick'");
    // buttonNext is cast to MyTextView_Roboto_Regular rather than Button. The cast here and the
    // castParam below both require that class.
    target.buttonNext = Utils.castView(view, R.id.button_Step_Two_Next, "field 'buttonNext'", MyTextView_Roboto_Regular.class);
    nextButtonClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // onButtonClick is also reached from the step-two row bound at the end, but there with a
        // RelativeLayout argument. The activity must therefore offer an onButtonClick that accepts
        // each of these types, either through one common parameter type or through overloads.
        target.onButtonClick(Utils.castParam(clicked, "doClick", 0, "onButtonClick", 0, MyTextView_Roboto_Regular.class));
      }
    });
    target.toolbarHeader = Utils.findRequiredViewAsType(source, R.id.toolbar_header, "field 'toolbarHeader'", TextView.class);
    target.linearLayoutCloseIcon = Utils.findRequiredViewAsType(source, R.id.linearLayoutCreateThread, "field 'linearLayoutCloseIcon'", LinearLayout.class);
    target.imageViewBack = Utils.findRequiredViewAsType(source, R.id.imageViewSendThread, "field 'imageViewBack'", ImageView.class);
    target.imageViewBarCodeScanner = Utils.findRequiredViewAsType(source, R.id.imageView_BarCode_Search, "field 'imageViewBarCodeScanner'", ImageView.class);
    target.linearLayoutBack = Utils.findRequiredViewAsType(source, R.id.linearLayoutLevelOne, "field 'linearLayoutBack'", LinearLayout.class);
    target.llVin = Utils.findRequiredViewAsType(source, R.id.llVin, "field 'llVin'", LinearLayout.class);
    target.llVehicleInfo = Utils.findRequiredViewAsType(source, R.id.new_thread_2_ll_vehicle_info, "field 'llVehicleInfo'", LinearLayout.class);
    target.tvVinLabel = Utils.findRequiredViewAsType(source, R.id.new_thread_2_tv_Vin_label, "field 'tvVinLabel'", MyTextView_Roboto_Regular.class);
    // Both VIN fields, the active one and the nonActive one, are bound with no listener, so typing
    // in them triggers nothing from this binder.
    target.editText_Vin_Code = Utils.findRequiredViewAsType(source, R.id.edit_Text_Vin_Code, "field 'editText_Vin_Code'", EditText.class);
    target.editText_Vin_Code_nonActive = Utils.findRequiredViewAsType(source, R.id.edit_Text_Vin_Code_nonActive, "field 'editText_Vin_Code_nonActive'", EditText.class);
    target.tvSelectVehicle = Utils.findRequiredViewAsType(source, R.id.tvSelectVehicle, "field 'tvSelectVehicle'", TextView.class);
    // The production month EditText acts as a picker and shares onClickEditText with the product
    // frame fields.
    view = Utils.findRequiredView(source, R.id.edit_Text_Production_Month, "field 'editTextProductionMonth'");
    target.editTextProductionMonth = Utils.castView(view, R.id.edit_Text_Production_Month, "field 'editTextProductionMonth'", EditText.class);
    productionMonthClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClickEditText(Utils.castParam(clicked, "doClick", 0, "onClickEditText", 0, EditText.class));
      }
    });
    target.editText_Odo_Meter = Utils.findRequiredViewAsType(source, R.id.editText_Odo_Meter, "field 'editText_Odo_Meter'", EditText.class);
    target.textView_Additional_Info = Utils.findRequiredViewAsType(source, R.id.textView_additional_info, "field 'textView_Additional_Info'", EditText_Roboto_Regular.class);
    target.etTvsBrand = Utils.findRequiredViewAsType(source, R.id.etTvsBrand, "field 'etTvsBrand'", EditText.class);
    // The make, model and year fields of this vehicle section use the same onClickEditText as
    // their _2 counterparts in the product frame, so that one handler serves both sets.
    view = Utils.findRequiredView(source, R.id.editText_Make_Spinner, "field 'editText_Make_Item'");
    target.editText_Make_Item = Utils.castView(view, R.id.editText_Make_Spinner, "field 'editText_Make_Item'", EditText.class);
    makeItemClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClickEditText(Utils.castParam(clicked, "doClick", 0, "onClickEditText", 0, EditText.class));
      }
    });
    view = Utils.findRequiredView(source, R.id.editText_model_Spinner, "field 'editText_Model_Items'");
    target.editText_Model_Items = Utils.castView(view, R.id.editText_model_Spinner, "field 'editText_Model_Items'", EditText.class);
    modelItemsClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClickEditText(Utils.castParam(clicked, "doClick", 0, "onClickEditText", 0, EditText.class));
      }
    });
    view = Utils.findRequiredView(source, R.id.editText_year_Spinner, "field 'editText_Year'");
    target.editText_Year = Utils.castView(view, R.id.editText_year_Spinner, "field 'editText_Year'", EditText.class);
    yearClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClickEditText(Utils.castParam(clicked, "doClick", 0, "onClickEditText", 0, EditText.class));
      }
    });
    // The make, model and year warning icons take no input. They are bound only so the activity
    // can reach them.
    target.editTextothermodel = Utils.findRequiredViewAsType(source, R.id.editText_Other_Model, "field 'editTextothermodel'", EditText.class);
    target.ivMake_warning = Utils.findRequiredViewAsType(source, R.id.thread_step2_ivMake_warning, "field 'ivMake_warning'", ImageView.class);
    target.ivModel_warning = Utils.findRequiredViewAsType(source, R.id.thread_step2_ivModel_warning, "field 'ivModel_warning'", ImageView.class);
    target.ivYear_warning = Utils.findRequiredViewAsType(source, R.id.thread_step2_ivYear_warning, "field 'ivYear_warning'", ImageView.class);
    // The description ties this id to both the imageView_Clear_Vin field and imageOnClick.
    view = Utils.findRequiredView(source, R.id.imageView_Clear_Vin, "field 'imageView_Clear_Vin' and method 'imageOnClick'");
    target.imageView_Clear_Vin = Utils.castView(view, R.id.imageView_Clear_Vin, "field 'imageView_Clear_Vin'", ImageView.class);
    clearVinClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // castParam requires the clicked view to be an ImageView. If it is not, the tap fails with
        // an IllegalStateException inside doClick rather than reaching imageOnClick.
        target.imageOnClick(Utils.castParam(clicked, "doClick", 0, "imageOnClick", 0, ImageView.class));
      }
    });
    target.spinner_Month = Utils.findRequiredViewAsType(source, R.id.spinner_Month, "field 'spinner_Month'", Spinner.class);
    target.spinner_Year = Utils.findRequiredViewAsType(source, R.id.spinner_Year, "field 'spinner_Year'", Spinner.class);
    // buttonGo and, further down, buttonDoneClick are Buttons bound with no listener, so their
    // clicks are not routed through this binder.
    target.buttonGo = Utils.findRequiredViewAsType(source, R.id.button_Go, "field 'buttonGo'", Button.class);
    target.tvVehicleInfo = Utils.findRequiredViewAsType(source, R.id.tvVehicleInfo, "field 'tvVehicleInfo'", TextView.class);
    target.etAdditionalModelInfo = Utils.findRequiredViewAsType(source, R.id.etAdditionalModelInfo, "field 'etAdditionalModelInfo'", EditText.class);
    target.etTrimSpinner = Utils.findRequiredViewAsType(source, R.id.etTrimSpinner, "field 'etTrimSpinner'", EditText.class);
    target.linearLayout_Calendar = Utils.findRequiredViewAsType(source, R.id.linearLayoutCalendar, "field 'linearLayout_Calendar'", LinearLayout.class);
    target.radioGroup_ODO_Meter = Utils.findRequiredViewAsType(source, R.id.radioGroup_odo_meter, "field 'radioGroup_ODO_Meter'", RadioGroup.class);
    target.rbOdo1 = Utils.findRequiredViewAsType(source, R.id.rbOdo1, "field 'rbOdo1'", RadioButton.class);
    target.rbOdo2 = Utils.findRequiredViewAsType(source, R.id.rbOdo2, "field 'rbOdo2'", RadioButton.class);
    target.buttonDoneClick = Utils.findRequiredViewAsType(source, R.id.buttonDoneClick, "field 'buttonDoneClick'", Button.class);
    // AdapterView, and so Spinner, throws if setOnClickListener is called on it. That is why these
    // three spinners are hooked with touch listeners.
    view = Utils.findRequiredView(source, R.id.spinner_Aspiration, "field 'spinner_Aspiration' and method 'onTouch'");
    target.spinner_Aspiration = Utils.castView(view, R.id.spinner_Aspiration, "field 'spinner_Aspiration'", Spinner.class);
    aspirationTouchable = view;
    // Touch listeners are not debounced. Every MotionEvent of a gesture, such as the down, any
    // moves and the up, calls onTouch separately.
    view.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View touched, MotionEvent event) {
        // The MotionEvent is not passed on, so onTouch cannot tell a press from a release. Its
        // boolean goes straight back to Android: true consumes the event so the spinner never
        // handles it, while false lets the spinner react as usual, including opening its dropdown.
        return target.onTouch(Utils.castParam(touched, "onTouch", 0, "onTouch", 0, Spinner.class));
      }
    });
    // Final drive follows the same touch pattern. Its container rlFinalDrive is bound further down
    // with no listener.
    view = Utils.findRequiredView(source, R.id.spinner_Final_Drive, "field 'spinner_Final_Drive' and method 'onTouch'");
    target.spinner_Final_Drive = Utils.castView(view, R.id.spinner_Final_Drive, "field 'spinner_Final_Drive'", Spinner.class);
    finalDriveTouchable = view;
    view.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View touched, MotionEvent event) {
        return target.onTouch(Utils.castParam(touched, "onTouch", 0, "onTouch", 0, Spinner.class));
      }
    });
    // The layout id and the field name differ in spelling. The description quotes the field name,
    // so a failure here names spinner_TransMission_Types.
    view = Utils.findRequiredView(source, R.id.spinner_TransmissionType, "field 'spinner_TransMission_Types' and method 'onTouch'");
    target.spinner_TransMission_Types = Utils.castView(view, R.id.spinner_TransmissionType, "field 'spinner_TransMission_Types'", Spinner.class);
    transmissionTouchable = view;
    view.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View touched, MotionEvent event) {
        return target.onTouch(Utils.castParam(touched, "onTouch", 0, "onTouch", 0, Spinner.class));
      }
    });
    // From here to the final row, the remaining containers, inputs and scan icons are plain
    // lookups with no listeners.
    target.rlFinalDrive = Utils.findRequiredViewAsType(source, R.id.rl_final_drive, "field 'rlFinalDrive'", RelativeLayout.class);
    target.tvProgrammingVolts = Utils.findRequiredViewAsType(source, R.id.tvProgrammingVolts, "field 'tvProgrammingVolts'", EditText_Roboto_Regular.class);
    target.llProgrammingVolts = Utils.findRequiredViewAsType(source, R.id.llProgrammingVolts, "field 'llProgrammingVolts'", LinearLayout.class);
    target.linearLayoutAdditionalInfo = Utils.findRequiredViewAsType(source, R.id.linearLayout_Additional_Info, "field 'linearLayoutAdditionalInfo'", LinearLayout.class);
    target.editText_Engine_Displacement = Utils.findRequiredViewAsType(source, R.id.textView_EngineDisplacement, "field 'editText_Engine_Displacement'", EditText_Roboto_Regular.class);
    target.llProductSupportSerialNo = Utils.findRequiredViewAsType(source, R.id.llProductSupportSerialNo, "field 'llProductSupportSerialNo'", LinearLayout.class);
    target.etProductSupportSerialNo = Utils.findRequiredViewAsType(source, R.id.etProductSupportSerialNo, "field 'etProductSupportSerialNo'", EditText.class);
    target.ivProductSuppportSerialNo = Utils.findRequiredViewAsType(source, R.id.ivProductSuppportSerialNo, "field 'ivProductSuppportSerialNo'", ImageView.class);
    target.rlOdoMeter = Utils.findRequiredViewAsType(source, R.id.rlOdoMeter, "field 'rlOdoMeter'", RelativeLayout.class);
    target.etProductComponents = Utils.findRequiredViewAsType(source, R.id.etProductComponents, "field 'etProductComponents'", EditText.class);
    target.etTechProSerialNo = Utils.findRequiredViewAsType(source, R.id.etTechProSerialNo, "field 'etTechProSerialNo'", EditText.class);
    target.rlVinReader = Utils.findRequiredViewAsType(source, R.id.rlVinReader, "field 'rlVinReader'", RelativeLayout.class);
    target.llTechPRO = Utils.findRequiredViewAsType(source, R.id.llTechPRO, "field 'llTechPRO'", LinearLayout.class);
    target.ivTechProBarcodeScan = Utils.findRequiredViewAsType(source, R.id.ivTechProBarcodeScan, "field 'ivTechProBarcodeScan'", ImageView.class);
    // This row is bound only for its click. No activity field receives it, so nextRowClickable is
    // its sole reference.
    view = Utils.findRequiredView(source, R.id.item_frame_product_rl_Step_Two_Next, "method 'onButtonClick'");
    nextRowClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // findRequiredView only checks that the id exists. If this row is not a RelativeLayout,
        // binding still succeeds, and the first tap fails in castParam with an
        // IllegalStateException.
        target.onButtonClick(Utils.castParam(clicked, "doClick", 0, "onButtonClick", 0, RelativeLayout.class));
      }
    });
  }

  /**
   * After a successful call, the activity's view fields are null and no bound view calls back into
   * the activity. A second call throws.
   */
  @Override
  public void unbind() {
    // The local copy lets the field be nulled first while the activity is still reachable for
    // clearing its view fields.
    New_Thread_Step2_Activity target = this.target;
    // A second unbind fails here before touching any view or listener.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling the field before any clearing step means that if a later step throws, a retry still
    // fails the check above rather than repeating partial work.
    this.target = null;

    // Nulling these drops the activity's references to the view tree, so holding the activity no
    // longer holds its views. Activity code that reads these fields afterwards gets null.
    target.rlMain = null;
    target.rlToolbar = null;
    target.view1 = null;
    target.view2 = null;
    target.cardView = null;
    target.progressBar1 = null;
    target.progressBar2 = null;
    target.tvProgressBar1 = null;
    target.tvProgressBar2 = null;
    target.tvProgressBar3 = null;
    target.ivProgressBar1_check = null;
    target.ivProgressBar2_check = null;
    target.ivProgressBar3_check = null;
    target.tvProgressBar_category = null;
    target.tvProgressBar_info = null;
    target.tvProgressBar_problem = null;
    target.llMakeList2 = null;
    target.llAddFilter = null;
    target.rlFrameLayout = null;
    target.llProductSupport_v2 = null;
    target.tvRecentSelection = null;
    target.tvFrameNo = null;
    target.tvFrameNo_hint = null;
    target.ivClearFrame = null;
    target.tvFrameCount = null;
    target.rlFrameValue = null;
    target.ivBarcode_2 = null;
    target.tvFrameNo_Serial_2 = null;
    target.ivClearFrame_Serial = null;
    target.tvFrameCount_Serial = null;
    target.ivBarcode_Serial_2 = null;
    target.tvSelectVehicle_2 = null;
    target.tvVehicleInfo_2 = null;
    target.tvProductDetails_2 = null;
    target.tvHideShowFilter = null;
    target.editText_Category = null;
    target.editText_Category_hint = null;
    target.editText_Sub_Category = null;
    target.editText_Sub_Category_hint = null;
    target.editText_Prod_Type = null;
    target.editText_Prod_Type_hint = null;
    target.editText_Region = null;
    target.editText_Region_hint = null;
    target.editText_Make_2 = null;
    target.editText_Make_2_hint = null;
    target.editText_Model_2 = null;
    target.editText_Model_2_hint = null;
    target.editText_Year_2 = null;
    target.editText_Year_2_hint = null;
    target.editText_Odo_Meter_2 = null;
    target.editText_Odo_Meter_2_hint = null;
    target.radioGroup_ODO_Meter_2 = null;
    target.rbOdo1_2 = null;
    target.rbOdo2_2 = null;
    target.etAdditionalProductSpinner_2 = null;
    target.etAdditionalProduct_2 = null;
    target.llTechnician_2 = null;
    target.et_Technician_2 = null;
    target.et_Technician_2_hint = null;
    target.llMakeList = null;
    target.buttonNext = null;
    target.toolbarHeader = null;
    target.linearLayoutCloseIcon = null;
    target.imageViewBack = null;
    target.imageViewBarCodeScanner = null;
    target.linearLayoutBack = null;
    target.llVin = null;
    target.llVehicleInfo = null;
    target.tvVinLabel = null;
    target.editText_Vin_Code = null;
    target.editText_Vin_Code_nonActive = null;
    target.tvSelectVehicle = null;
    target.editTextProductionMonth = null;
    target.editText_Odo_Meter = null;
    target.textView_Additional_Info = null;
    target.etTvsBrand = null;
    target.editText_Make_Item = null;
    target.editText_Model_Items = null;
    target.editText_Year = null;
    target.editTextothermodel = null;
    target.ivMake_warning = null;
    target.ivModel_warning = null;
    target.ivYear_warning = null;
    target.imageView_Clear_Vin = null;
    target.spinner_Month = null;
    target.spinner_Year = null;
    target.buttonGo = null;
    target.tvVehicleInfo = null;
    target.etAdditionalModelInfo = null;
    target.etTrimSpinner = null;
    target.linearLayout_Calendar = null;
    target.radioGroup_ODO_Meter = null;
    target.rbOdo1 = null;
    target.rbOdo2 = null;
    target.buttonDoneClick = null;
    target.spinner_Aspiration = null;
    target.spinner_Final_Drive = null;
    target.spinner_TransMission_Types = null;
    target.rlFinalDrive = null;
    target.tvProgrammingVolts = null;
    target.llProgrammingVolts = null;
    target.linearLayoutAdditionalInfo = null;
    target.editText_Engine_Displacement = null;
    target.llProductSupportSerialNo = null;
    target.etProductSupportSerialNo = null;
    target.ivProductSuppportSerialNo = null;
    target.rlOdoMeter = null;
    target.etProductComponents = null;
    target.etTechProSerialNo = null;
    target.rlVinReader = null;
    target.llTechPRO = null;
    target.ivTechProBarcodeScan = null;

    // Listeners are reached through this binder's own references, which are still set even though
    // the activity fields are now null. Each anonymous listener captured the target, so removing
    // them is what stops these views from calling into the activity.
    categoryClickable.setOnClickListener(null);
    categoryClickable = null;
    subCategoryClickable.setOnClickListener(null);
    subCategoryClickable = null;
    prodTypeClickable.setOnClickListener(null);
    prodTypeClickable = null;
    regionClickable.setOnClickListener(null);
    regionClickable = null;
    make2Clickable.setOnClickListener(null);
    make2Clickable = null;
    model2Clickable.setOnClickListener(null);
    model2Clickable = null;
    year2Clickable.setOnClickListener(null);
    year2Clickable = null;
    addProductClickable.setOnClickListener(null);
    addProductClickable = null;
    technicianClickable.setOnClickListener(null);
    technicianClickable = null;
    nextButtonClickable.setOnClickListener(null);
    nextButtonClickable = null;
    productionMonthClickable.setOnClickListener(null);
    productionMonthClickable = null;
    makeItemClickable.setOnClickListener(null);
    makeItemClickable = null;
    modelItemsClickable.setOnClickListener(null);
    modelItemsClickable = null;
    yearClickable.setOnClickListener(null);
    yearClickable = null;
    clearVinClickable.setOnClickListener(null);
    clearVinClickable = null;
    // The three spinners had touch listeners, so clearing them takes setOnTouchListener(null). A
    // null click listener would leave the touch listener in place.
    aspirationTouchable.setOnTouchListener(null);
    aspirationTouchable = null;
    finalDriveTouchable.setOnTouchListener(null);
    finalDriveTouchable = null;
    transmissionTouchable.setOnTouchListener(null);
    transmissionTouchable = null;
    // Each reference is nulled right after its listener is removed, so once unbind returns the
    // binder holds no views and no activity.
    nextRowClickable.setOnClickListener(null);
    nextRowClickable = null;
  }
}
