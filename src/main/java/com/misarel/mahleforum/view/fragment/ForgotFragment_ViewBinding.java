/*
 * Looks up the fragment's three view fields in a source view and wires listeners, sending clicks
 * on the email field and reset button to onClickEditText and onClickButton, and touches on the
 * email field to onTouch. unbind may be called once per binding, and it nulls those fields and
 * detaches the listeners through the views it saved.
 */
package com.misarel.mahleforum.view.fragment;

import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.misarel.mahleforum.R;
import com.misarel.mahleforum.view.customfonts.MyTextView_Roboto_Medium;

public class ForgotFragment_ViewBinding implements Unbinder {
  /**
   * Cleared in unbind, and a null value marks the binding as already released.
   */
  private ForgotFragment target;

  private View viewInputEmail;

  private View viewResetPassword;

  public ForgotFragment_ViewBinding(final ForgotFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws an exception naming the field when the id is missing from the source
    // layout.
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.frag_forgot_pwd_iv_back, "field 'ivBack'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.input_email_forgotpasswrod, "field 'inputEmailForgotpasswrod' and method 'onTouch'");
    target.inputEmailForgotpasswrod = Utils.castView(view, R.id.input_email_forgotpasswrod, "field 'inputEmailForgotpasswrod'", EditText.class);
    viewInputEmail = view;
    // DebouncingOnClickListener ignores further clicks until it re-enables itself on the main
    // thread, so a rapid double tap calls the method once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickEditText(Utils.castParam(v, "doClick", 0, "onClickEditText", 0, EditText.class));
      }
    });
    view.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View v, MotionEvent event) {
        // The fragment's boolean result is passed on, so its false lets the EditText handle the
        // touch too.
        return target.onTouch(v, event);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_reset_password, "field 'btnResetPassword'");
    target.btnResetPassword = Utils.castView(view, R.id.btn_reset_password, "field 'btnResetPassword'", MyTextView_Roboto_Medium.class);
    viewResetPassword = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickButton(Utils.castParam(v, "doClick", 0, "onClickButton", 0, MyTextView_Roboto_Medium.class));
      }
    });
  }

  @Override
  public void unbind() {
    ForgotFragment target = this.target;
    // A second unbind on the same binding throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.inputEmailForgotpasswrod = null;
    target.btnResetPassword = null;

    // The saved views let listeners be removed even though the fragment's fields were already
    // nulled above.
    viewInputEmail.setOnClickListener(null);
    viewInputEmail.setOnTouchListener(null);
    viewInputEmail = null;
    viewResetPassword.setOnClickListener(null);
    viewResetPassword = null;
  }
}
