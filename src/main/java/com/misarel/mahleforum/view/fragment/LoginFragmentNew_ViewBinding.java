/*
 * Binds a login layout's views into a LoginFragmentNew and forwards user input to its handlers. It
 * handles taps and touches on the email and password inputs, taps on the login button and the
 * forgot-password text, and taps on an optional terms text when the layout has one. The
 * constructor looks up every view and attaches the listeners, keeping the listener-bearing views
 * in fields so unbind can detach them. unbind nulls the target's view fields, strips those
 * listeners and may run only once.
 */
package com.misarel.mahleforum.view.fragment;

import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.misarel.mahleforum.R;
import com.misarel.mahleforum.view.customfonts.MyTextView_Roboto_Regular;

public class LoginFragmentNew_ViewBinding implements Unbinder {
  /**
   * Non-null between construction and unbind; unbind uses null to detect a repeated call and
   * throws.
   */
  private LoginFragmentNew target;

  private View inputEmailView;

  private View inputPasswordView;

  private View btnLoginView;

  private View forgotPasswordView;

  /**
   * Stays null when the layout lacks the terms text, and unbind tests for that before detaching.
   */
  private View termsConditionView;

  public LoginFragmentNew_ViewBinding(final LoginFragmentNew target, View source) {
    this.target = target;

    View view;
    // A required lookup throws when the id is missing from the layout or the view has another
    // type. Binding therefore fails at once instead of leaving a null field.
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.frag_login_iv_back, "field 'ivBack'", ImageView.class);
    target.tvCountry = Utils.findRequiredViewAsType(source, R.id.frag_login_tv_country, "field 'tvCountry'", MyTextView_Roboto_Regular.class);
    view = Utils.findRequiredView(source, R.id.input_email, "field 'inputEmail' and method 'onTouch'");
    target.inputEmail = Utils.castView(view, R.id.input_email, "field 'inputEmail'", EditText.class);
    inputEmailView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickEditText(Utils.castParam(v, "doClick", 0, "onClickEditText", 0, EditText.class));
      }
    });
    // Returning true from target.onTouch consumes the event. Android then skips the view's own
    // touch handling, so the click listener above does not fire for that gesture.
    view.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View v, MotionEvent event) {
        return target.onTouch(v, event);
      }
    });
    view = Utils.findRequiredView(source, R.id.input_password, "field 'inputPassword' and method 'onTouch'");
    target.inputPassword = Utils.castView(view, R.id.input_password, "field 'inputPassword'", EditText.class);
    inputPasswordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickEditText(Utils.castParam(v, "doClick", 0, "onClickEditText", 0, EditText.class));
      }
    });
    view.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View v, MotionEvent event) {
        return target.onTouch(v, event);
      }
    });
    target.rlEmail = Utils.findRequiredViewAsType(source, R.id.frag_login_rl_email, "field 'rlEmail'", RelativeLayout.class);
    target.llTermsConditions = Utils.findRequiredViewAsType(source, R.id.frag_login_ll_term_conditions, "field 'llTermsConditions'", LinearLayout.class);
    // The login button and the forgot-password text get only click listeners, so unbind clears
    // just that listener on them.
    view = Utils.findRequiredView(source, R.id.btn_login, "field 'btnLogin'");
    target.btnLogin = Utils.castView(view, R.id.btn_login, "field 'btnLogin'", AppCompatButton.class);
    btnLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickButton(Utils.castParam(v, "doClick", 0, "onClickButton", 0, AppCompatButton.class));
      }
    });
    target.llLogin = Utils.findRequiredViewAsType(source, R.id.ll_login, "field 'llLogin'", LinearLayout.class);
    target.cbTermsCondition = Utils.findRequiredViewAsType(source, R.id.cb_terms_condition, "field 'cbTermsCondition'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.forgot_password, "field 'txtForgotPassword'");
    target.txtForgotPassword = Utils.castView(view, R.id.forgot_password, "field 'txtForgotPassword'", TextView.class);
    forgotPasswordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickTextView(Utils.castParam(v, "doClick", 0, "onClickTextView", 0, TextView.class));
      }
    });
    target.logoImage = Utils.findRequiredViewAsType(source, R.id.frag_login_iv_logo, "field 'logoImage'", ImageView.class);
    target.tvDomainName = Utils.findRequiredViewAsType(source, R.id.frag_login_tv_domain_name, "field 'tvDomainName'", MyTextView_Roboto_Regular.class);
    target.rlPassword = Utils.findRequiredViewAsType(source, R.id.frag_login_rl_password, "field 'rlPassword'", RelativeLayout.class);
    target.ivPasswordEye = Utils.findRequiredViewAsType(source, R.id.frag_login_iv_password_eye, "field 'ivPasswordEye'", ImageView.class);
    target.tvAttendance = Utils.findRequiredViewAsType(source, R.id.frag_login_tv_attendance, "field 'tvAttendance'", TextView.class);
    target.tvLanguage = Utils.findRequiredViewAsType(source, R.id.frag_login_tv_language, "field 'tvLanguage'", MyTextView_Roboto_Regular.class);
    // The terms-and-conditions view is optional in the layout.
    view = source.findViewById(R.id.txt_terms_condtion);
    // findViewById returns null instead of throwing, so the listener is attached only when the
    // view exists. No field of the target is set for this view; it gets only a route to
    // onClickTextView.
    if (view != null) {
      termsConditionView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onClickTextView(Utils.castParam(v, "doClick", 0, "onClickTextView", 0, TextView.class));
        }
      });
    }
  }

  @Override
  public void unbind() {
    LoginFragmentNew target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvCountry = null;
    target.inputEmail = null;
    target.inputPassword = null;
    target.rlEmail = null;
    target.llTermsConditions = null;
    target.btnLogin = null;
    target.llLogin = null;
    target.cbTermsCondition = null;
    target.txtForgotPassword = null;
    target.logoImage = null;
    target.tvDomainName = null;
    target.rlPassword = null;
    target.ivPasswordEye = null;
    target.tvAttendance = null;
    target.tvLanguage = null;

    // Each anonymous listener holds the target. Left attached, a surviving view would keep the
    // fragment reachable and could call into it after release.
    inputEmailView.setOnClickListener(null);
    inputEmailView.setOnTouchListener(null);
    inputEmailView = null;
    inputPasswordView.setOnClickListener(null);
    inputPasswordView.setOnTouchListener(null);
    inputPasswordView = null;
    btnLoginView.setOnClickListener(null);
    btnLoginView = null;
    forgotPasswordView.setOnClickListener(null);
    forgotPasswordView = null;
    // Mirrors the optional lookup in the constructor: without this check, a layout lacking the
    // terms text would make unbind fail on a null view.
    if (termsConditionView != null) {
      termsConditionView.setOnClickListener(null);
      termsConditionView = null;
    }
  }
}
