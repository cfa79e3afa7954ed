/*
 * Connects the fragment's ButterKnife fields to the views of its layout. The constructor looks up
 * each ID in the source view and assigns the matching field, throwing an exception that names the
 * field when a view is missing or has the wrong type. imageCityCard also gets a click listener
 * that calls getImage. unbind nulls every field and removes that listener, and a second call
 * throws.
 */
package com.misarel.mahleforum.view.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.misarel.mahleforum.R;
import com.misarel.mahleforum.view.customfonts.MyTextView_Roboto_Regular;

public class RegistrationStepOneFragment_ViewBinding implements Unbinder {
  private RegistrationStepOneFragment target;

  private View imageCityCardView;

  public RegistrationStepOneFragment_ViewBinding(final RegistrationStepOneFragment target,
      View source) {
    this.target = target;

    View view;
    target.drawerImage = Utils.findRequiredViewAsType(source, R.id.linearLayoutLevelOne, "field 'drawerImage'", LinearLayout.class);
    target.tvEmployeeId = Utils.findRequiredViewAsType(source, R.id.frag_reg_step_employee_id, "field 'tvEmployeeId'", MyTextView_Roboto_Regular.class);
    target.tvEmail = Utils.findRequiredViewAsType(source, R.id.frag_reg_step_email, "field 'tvEmail'", MyTextView_Roboto_Regular.class);
    target.inputFirstName = Utils.findRequiredViewAsType(source, R.id.input_first_name, "field 'inputFirstName'", EditText.class);
    target.inputLastName = Utils.findRequiredViewAsType(source, R.id.input_last_name, "field 'inputLastName'", EditText.class);
    target.inputCountryCode = Utils.findRequiredViewAsType(source, R.id.frag_reg_tv_country_code, "field 'inputCountryCode'", MyTextView_Roboto_Regular.class);
    target.inputPhoneNumber = Utils.findRequiredViewAsType(source, R.id.input_phone_number, "field 'inputPhoneNumber'", EditText.class);
    target.etDesignation = Utils.findRequiredViewAsType(source, R.id.frag_reg_et_designation, "field 'etDesignation'", EditText.class);
    target.btnLogin = Utils.findRequiredViewAsType(source, R.id.btn_login, "field 'btnLogin'", AppCompatButton.class);
    // Looked up without a type first because the same view serves both the field and the getImage
    // click binding. It is kept in imageCityCardView so that unbind can detach the listener.
    view = Utils.findRequiredView(source, R.id.imageCityCard, "field 'imageCityCard' and method 'getImage'");
    target.imageCityCard = Utils.castView(view, R.id.imageCityCard, "field 'imageCityCard'", ImageView.class);
    imageCityCardView = view;
    // The debouncing listener drops rapid repeat taps, so a double tap does not launch the cropper
    // twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.getImage();
      }
    });
    target.ivEdit = Utils.findRequiredViewAsType(source, R.id.frag_register_iv_edit, "field 'ivEdit'", ImageView.class);
  }

  @Override
  public void unbind() {
    RegistrationStepOneFragment target = this.target;
    // The target is cleared before the fields are nulled, so a second unbind throws instead of
    // clearing them again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.drawerImage = null;
    target.tvEmployeeId = null;
    target.tvEmail = null;
    target.inputFirstName = null;
    target.inputLastName = null;
    target.inputCountryCode = null;
    target.inputPhoneNumber = null;
    target.etDesignation = null;
    target.btnLogin = null;
    target.imageCityCard = null;
    target.ivEdit = null;

    // The listener is removed because the fragment keeps its root view for reuse. Without this
    // step the retained view would still point at this binding's target.
    imageCityCardView.setOnClickListener(null);
    imageCityCardView = null;
  }
}
