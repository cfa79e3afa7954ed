/*
 * Finds the activity's views by resource id, stores them in its fields and routes their events to
 * it. Taps on the make, model, additional info spinner and pages fields go to onClick, touches on
 * year, additional info, serial number and total use go to onTouchEdit, and the continue button
 * calls onButtonClick. The constructor does all lookups and wiring at once, and unbind later nulls
 * every bound field and detaches each listener it set. Binding must happen after the layout is in
 * place, and unbind may be called only once.
 */
package com.misarel.mahleforum.view.activity;

import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.misarel.mahleforum.R;

/**
 * Implements ButterKnife's Unbinder, so whoever holds this object calls unbind to release the
 * views and listeners.
 */
public class NewThreadStep2Activity_ViewBinding implements Unbinder {
  private NewThreadStep2Activity target;

  /**
   * Views that got a listener are kept here only so unbind can remove that listener; views without
   * listeners are not retained.
   */
  private View makeSpinnerView;

  private View modelSpinnerView;

  private View yearManufactureView;

  private View additionalModelInfoSpinnerView;

  private View additionalModelInfoView;

  private View serialNoView;

  private View totalUseView;

  private View pagesView;

  private View continueButtonView;

  /**
   * Uses the window's decor view as the search root, so the activity's content view must already
   * be set or the required lookups fail with an exception.
   */
  public NewThreadStep2Activity_ViewBinding(NewThreadStep2Activity target) {
    this(target, target.getWindow().getDecorView());
  }

  public NewThreadStep2Activity_ViewBinding(final NewThreadStep2Activity target, View source) {
    this.target = target;

    View view;
    // Required lookups throw when the id is absent or the view has another type; the quoted text
    // only names the field in that error message.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.toolbarHeader = Utils.findRequiredViewAsType(source, R.id.toolbar_header, "field 'toolbarHeader'", TextView.class);
    view = Utils.findRequiredView(source, R.id.editText_Make_Spinner, "field 'editTextMakeSpinner'");
    target.editTextMakeSpinner = Utils.castView(view, R.id.editText_Make_Spinner, "field 'editTextMakeSpinner'", EditText.class);
    // The raw view is saved before the listener is attached so unbind can later clear the listener
    // on the same view.
    makeSpinnerView = view;
    // The debouncing listener ignores a tap that arrives while an earlier debounced tap is still
    // being handled, so quick double taps do not run onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Four fields share this onClick; the cast to EditText passes the tapped view itself, so
        // the activity has to tell the sources apart from it.
        target.onClick(Utils.castParam(p0, "doClick", 0, "onClick", 0, EditText.class));
      }
    });
    view = Utils.findRequiredView(source, R.id.editText_model_Spinner, "field 'editTextModelSpinner'");
    target.editTextModelSpinner = Utils.castView(view, R.id.editText_model_Spinner, "field 'editTextModelSpinner'", EditText.class);
    modelSpinnerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(Utils.castParam(p0, "doClick", 0, "onClick", 0, EditText.class));
      }
    });
    view = Utils.findRequiredView(source, R.id.editText_Year_Manufacture, "field 'editTextYearManufacture'");
    target.editTextYearManufacture = Utils.castView(view, R.id.editText_Year_Manufacture, "field 'editTextYearManufacture'", EditText.class);
    yearManufactureView = view;
    // A touch listener fires for every action of a gesture (down, moves, up), and the MotionEvent
    // is not forwarded, so onTouchEdit cannot tell these apart; whatever it returns decides
    // whether the touch is consumed.
    view.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View p0, MotionEvent p1) {
        return target.onTouchEdit(Utils.castParam(p0, "onTouch", 0, "onTouchEdit", 0, EditText.class));
      }
    });
    view = Utils.findRequiredView(source, R.id.edit_Text_additional_model_info_spinner, "field 'editTextAdditionalModelInfoSpinner'");
    target.editTextAdditionalModelInfoSpinner = Utils.castView(view, R.id.edit_Text_additional_model_info_spinner, "field 'editTextAdditionalModelInfoSpinner'", EditText.class);
    additionalModelInfoSpinnerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(Utils.castParam(p0, "doClick", 0, "onClick", 0, EditText.class));
      }
    });
    view = Utils.findRequiredView(source, R.id.edit_Text_additional_model_info, "field 'editTextAdditionalModelInfo'");
    target.editTextAdditionalModelInfo = Utils.castView(view, R.id.edit_Text_additional_model_info, "field 'editTextAdditionalModelInfo'", EditText.class);
    additionalModelInfoView = view;
    view.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View p0, MotionEvent p1) {
        return target.onTouchEdit(Utils.castParam(p0, "onTouch", 0, "onTouchEdit", 0, EditText.class));
      }
    });
    view = Utils.findRequiredView(source, R.id.edit_Text_Serial_No, "field 'editTextSerialNo'");
    target.editTextSerialNo = Utils.castView(view, R.id.edit_Text_Serial_No, "field 'editTextSerialNo'", EditText.class);
    serialNoView = view;
    view.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View p0, MotionEvent p1) {
        return target.onTouchEdit(Utils.castParam(p0, "onTouch", 0, "onTouchEdit", 0, EditText.class));
      }
    });
    view = Utils.findRequiredView(source, R.id.edit_Text_Total_use, "field 'editTextTotalUse'");
    target.editTextTotalUse = Utils.castView(view, R.id.edit_Text_Total_use, "field 'editTextTotalUse'", EditText.class);
    totalUseView = view;
    view.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View p0, MotionEvent p1) {
        return target.onTouchEdit(Utils.castParam(p0, "onTouch", 0, "onTouchEdit", 0, EditText.class));
      }
    });
    view = Utils.findRequiredView(source, R.id.edit_Text_pages_Spinner, "field 'editTextPages'");
    target.editTextPages = Utils.castView(view, R.id.edit_Text_pages_Spinner, "field 'editTextPages'", EditText.class);
    pagesView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(Utils.castParam(p0, "doClick", 0, "onClick", 0, EditText.class));
      }
    });
    // The continue button's handler takes no argument, so unlike the field handlers no cast of the
    // clicked view is needed.
    view = Utils.findRequiredView(source, R.id.btn_continue, "field 'btnContinue' and method 'onButtonClick'");
    target.btnContinue = Utils.castView(view, R.id.btn_continue, "field 'btnContinue'", Button.class);
    continueButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onButtonClick();
      }
    });
    // The remaining views are only looked up and assigned; no listeners are set on them, so unbind
    // only nulls their fields.
    target.linearLayoutBack = Utils.findRequiredViewAsType(source, R.id.linearLayoutLevelOne, "field 'linearLayoutBack'", LinearLayout.class);
    target.editTextothermodel = Utils.findRequiredViewAsType(source, R.id.editText_Other_Model, "field 'editTextothermodel'", EditText.class);
    target.textViewSubTitle = Utils.findRequiredViewAsType(source, R.id.textViewSubTitle, "field 'textViewSubTitle'", TextView.class);
    target.imageViewBack = Utils.findRequiredViewAsType(source, R.id.imageViewSendThread, "field 'imageViewBack'", ImageView.class);
    target.linearLayoutCloseIcon = Utils.findRequiredViewAsType(source, R.id.linearLayoutCreateThread, "field 'linearLayoutCloseIcon'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    NewThreadStep2Activity target = this.target;
    // Calling unbind a second time hits this check because target is cleared just below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping these field references lets the views be released even while the activity instance
    // lives on.
    target.toolbar = null;
    target.toolbarHeader = null;
    target.editTextMakeSpinner = null;
    target.editTextModelSpinner = null;
    target.editTextYearManufacture = null;
    target.editTextAdditionalModelInfoSpinner = null;
    target.editTextAdditionalModelInfo = null;
    target.editTextSerialNo = null;
    target.editTextTotalUse = null;
    target.editTextPages = null;
    target.btnContinue = null;
    target.linearLayoutBack = null;
    target.editTextothermodel = null;
    target.textViewSubTitle = null;
    target.imageViewBack = null;
    target.linearLayoutCloseIcon = null;

    // The anonymous listeners capture the final target parameter, so clearing them removes the
    // views' references back to the activity.
    makeSpinnerView.setOnClickListener(null);
    makeSpinnerView = null;
    modelSpinnerView.setOnClickListener(null);
    modelSpinnerView = null;
    // Each view is cleared with the same listener type it was given: touch listeners here, click
    // listeners for the tap-bound fields.
    yearManufactureView.setOnTouchListener(null);
    yearManufactureView = null;
    additionalModelInfoSpinnerView.setOnClickListener(null);
    additionalModelInfoSpinnerView = null;
    additionalModelInfoView.setOnTouchListener(null);
    additionalModelInfoView = null;
    serialNoView.setOnTouchListener(null);
    serialNoView = null;
    totalUseView.setOnTouchListener(null);
    totalUseView = null;
    pagesView.setOnClickListener(null);
    pagesView = null;
    continueButtonView.setOnClickListener(null);
    continueButtonView = null;
  }
}
