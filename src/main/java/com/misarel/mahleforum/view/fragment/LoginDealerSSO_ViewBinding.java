/*
 * Binds the views of a dealer login layout into the fields of a LoginDealerSSO instance, using
 * ButterKnife's lookup helpers, and routes taps and touches on its three text inputs to that
 * instance's handlers. The constructor does every lookup and attaches every listener in one pass.
 * It keeps each input that gets listeners in its own field. unbind may run once; afterwards the
 * target's view fields are null and those inputs no longer hold listeners that reference the
 * target.
 */
package com.misarel.mahleforum.view.fragment;

import android.view.MotionEvent;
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

public class LoginDealerSSO_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind. A null value marks the binding as already
   * released, so a second unbind throws.
   */
  private LoginDealerSSO target;

  /**
   * Kept only so unbind can detach the click and touch listeners from this input; userIdView and
   * passwordView serve the same purpose for the other two inputs.
   */
  private View dealerCodeView;

  private View userIdView;

  private View passwordView;

  public LoginDealerSSO_ViewBinding(final LoginDealerSSO target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the layout has no view with that id or the view is not of the
    // requested type. A layout change therefore fails here, while binding, instead of leaving a
    // null field to fail later.
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.frag_dealer_iv_back, "field 'ivBack'", ImageView.class);
    target.ivLogo = Utils.findRequiredViewAsType(source, R.id.frag_dealer_iv_logo, "field 'ivLogo'", ImageView.class);
    target.tvDomainName = Utils.findRequiredViewAsType(source, R.id.frag_dealer_tv_domain_name, "field 'tvDomainName'", MyTextView_Roboto_Regular.class);
    target.llStep1 = Utils.findRequiredViewAsType(source, R.id.frag_dealer_ll_step1, "field 'llStep1'", LinearLayout.class);
    // The view is fetched untyped first so that one reference can be cast into the field and also
    // have listeners attached.
    view = Utils.findRequiredView(source, R.id.frag_dealer_et_code, "field 'etDealerCode' and method 'onTouch'");
    target.etDealerCode = Utils.castView(view, R.id.frag_dealer_et_code, "field 'etDealerCode'", EditText.class);
    dealerCodeView = view;
    // A debouncing listener ignores a further click until the main thread has run its reset after
    // the previous one. It then hands the view, cast to EditText, to onClickEditText.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickEditText(Utils.castParam(v, "doClick", 0, "onClickEditText", 0, EditText.class));
      }
    });
    // The handler's return value goes back to Android. Returning true consumes the event, so the
    // view's own touch handling, and with it the click listener above, does not run for that
    // gesture.
    view.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View v, MotionEvent event) {
        return target.onTouch(v, event);
      }
    });
    target.ivDealerDone = Utils.findRequiredViewAsType(source, R.id.frag_dealer_iv_code_done, "field 'ivDealerDone'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.frag_dealer_et_userid, "field 'etUserId' and method 'onTouch'");
    target.etUserId = Utils.castView(view, R.id.frag_dealer_et_userid, "field 'etUserId'", EditText.class);
    userIdView = view;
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
    view = Utils.findRequiredView(source, R.id.frag_dealer_et_password, "field 'etPassword' and method 'onTouch'");
    target.etPassword = Utils.castView(view, R.id.frag_dealer_et_password, "field 'etPassword'", EditText.class);
    passwordView = view;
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
    target.tvRole = Utils.findRequiredViewAsType(source, R.id.frag_dealer_tv_role, "field 'tvRole'", MyTextView_Roboto_Regular.class);
    target.tvBranch = Utils.findRequiredViewAsType(source, R.id.frag_dealer_tv_branch, "field 'tvBranch'", MyTextView_Roboto_Regular.class);
    target.tvLanguage = Utils.findRequiredViewAsType(source, R.id.frag_dealer_tv_language, "field 'tvLanguage'", MyTextView_Roboto_Regular.class);
    target.llEmployee = Utils.findRequiredViewAsType(source, R.id.frag_dealer_ll_employee, "field 'llEmployee'", LinearLayout.class);
    target.tvDesignation = Utils.findRequiredViewAsType(source, R.id.frag_dealer_tv_designation, "field 'tvDesignation'", MyTextView_Roboto_Regular.class);
    target.tvUsername = Utils.findRequiredViewAsType(source, R.id.frag_dealer_tv_username, "field 'tvUsername'", MyTextView_Roboto_Regular.class);
    target.tvInfo = Utils.findRequiredViewAsType(source, R.id.frag_dealer_tv_info, "field 'tvInfo'", MyTextView_Roboto_Regular.class);
    target.btnLogin = Utils.findRequiredViewAsType(source, R.id.frag_dealer_btn_login, "field 'btnLogin'", AppCompatButton.class);
  }

  @Override
  public void unbind() {
    // Reads the target into a local before clearing the field, so the nulling below still has the
    // instance while the binding already counts as released.
    LoginDealerSSO target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.ivLogo = null;
    target.tvDomainName = null;
    target.llStep1 = null;
    target.etDealerCode = null;
    target.ivDealerDone = null;
    target.etUserId = null;
    target.etPassword = null;
    target.tvRole = null;
    target.tvBranch = null;
    target.tvLanguage = null;
    target.llEmployee = null;
    target.tvDesignation = null;
    target.tvUsername = null;
    target.tvInfo = null;
    target.btnLogin = null;

    // The anonymous listeners capture target, so removing them matters. A view that outlives the
    // fragment would otherwise keep it reachable and could keep calling its handlers.
    dealerCodeView.setOnClickListener(null);
    dealerCodeView.setOnTouchListener(null);
    dealerCodeView = null;
    userIdView.setOnClickListener(null);
    userIdView.setOnTouchListener(null);
    userIdView = null;
    passwordView.setOnClickListener(null);
    passwordView.setOnTouchListener(null);
    passwordView = null;
  }
}
