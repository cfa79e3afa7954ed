/*
 * Binds a LoginUserTypeFragment's login layout, with its user-type, login, terms and video areas,
 * into that fragment's fields. It routes taps on the login button, plus taps and touches on the
 * email input, to the fragment's handlers. The constructor resolves every view and keeps the two
 * listener-bearing views in fields; unbind, allowed once, clears the target's fields and detaches
 * those listeners. The other views, such as the forgot-password text and the video controls, are
 * bound as fields only, with no listener attached here.
 */
package com.misarel.mahleforum.view.fragment;

import android.view.MotionEvent;
import android.view.View;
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
import com.misarel.mahleforum.view.customfonts.MyTextView_Roboto_Medium;
import com.misarel.mahleforum.view.customfonts.MyTextView_Roboto_Regular;
import com.google.android.exoplayer2.ui.PlayerView;

public class LoginUserTypeFragment_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a second unbind sees null and throws IllegalStateException.
   */
  private LoginUserTypeFragment target;

  /**
   * Held only so unbind can remove the click listener; inputEmailView does the same for its click
   * and touch listeners.
   */
  private View btnLoginView;

  private View inputEmailView;

  public LoginUserTypeFragment_ViewBinding(final LoginUserTypeFragment target, View source) {
    this.target = target;

    View view;
    // Every lookup here is required. A missing id or a view of the wrong type throws while
    // binding, so each field is non-null once the constructor returns.
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.frag_login_iv_back, "field 'ivBack'", ImageView.class);
    target.llUserType = Utils.findRequiredViewAsType(source, R.id.frag_login_ll_user_type, "field 'llUserType'", LinearLayout.class);
    target.tvUserType = Utils.findRequiredViewAsType(source, R.id.frag_login_tv_user_type, "field 'tvUserType'", MyTextView_Roboto_Regular.class);
    view = Utils.findRequiredView(source, R.id.btn_login, "field 'btnLogin'");
    target.btnLogin = Utils.castView(view, R.id.btn_login, "field 'btnLogin'", AppCompatButton.class);
    btnLoginView = view;
    // Debounced, so a rapid repeat click is ignored until the main thread resets the listener. The
    // view, cast to AppCompatButton, then goes to onClickButton.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickButton(Utils.castParam(v, "doClick", 0, "onClickButton", 0, AppCompatButton.class));
      }
    });
    target.llLogin = Utils.findRequiredViewAsType(source, R.id.ll_login, "field 'llLogin'", LinearLayout.class);
    target.logoImage = Utils.findRequiredViewAsType(source, R.id.frag_login_iv_logo, "field 'logoImage'", ImageView.class);
    target.tvDomainName = Utils.findRequiredViewAsType(source, R.id.frag_login_tv_domain_name, "field 'tvDomainName'", MyTextView_Roboto_Regular.class);
    target.rlEmail = Utils.findRequiredViewAsType(source, R.id.frag_login_rl_email, "field 'rlEmail'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.input_email, "field 'inputEmail' and method 'onTouch'");
    target.inputEmail = Utils.castView(view, R.id.input_email, "field 'inputEmail'", EditText.class);
    inputEmailView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickEditText(Utils.castParam(v, "doClick", 0, "onClickEditText", 0, EditText.class));
      }
    });
    // The target's boolean answer decides whether Android treats the touch as consumed. A true
    // result stops the view's own handling, so the click listener does not run for that touch.
    view.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View v, MotionEvent event) {
        return target.onTouch(v, event);
      }
    });
    target.rlPassword = Utils.findRequiredViewAsType(source, R.id.frag_login_rl_password, "field 'rlPassword'", RelativeLayout.class);
    target.txtForgotPassword = Utils.findRequiredViewAsType(source, R.id.forgot_password, "field 'txtForgotPassword'", TextView.class);
    target.llTermsConditions = Utils.findRequiredViewAsType(source, R.id.frag_login_ll_term_conditions, "field 'llTermsConditions'", LinearLayout.class);
    target.llVideoPlayer = Utils.findRequiredViewAsType(source, R.id.frag_login_ll_video, "field 'llVideoPlayer'", LinearLayout.class);
    target.rlThumbnail = Utils.findRequiredViewAsType(source, R.id.dialog_video_rl_thumbnail, "field 'rlThumbnail'", RelativeLayout.class);
    target.ivThumbnail = Utils.findRequiredViewAsType(source, R.id.dialog_video_iv_thumbnail, "field 'ivThumbnail'", ImageView.class);
    target.ivPlay = Utils.findRequiredViewAsType(source, R.id.dialog_video_iv_play, "field 'ivPlay'", ImageView.class);
    // The player view class comes from ExoPlayer's UI library, so the layout must declare a view
    // of that type or the type check throws.
    target.videoExoPlayerView = Utils.findRequiredViewAsType(source, R.id.dialog_video_ExoPlayerView, "field 'videoExoPlayerView'", PlayerView.class);
    target.rlGoToLogin = Utils.findRequiredViewAsType(source, R.id.dialog_video_rl_go_login, "field 'rlGoToLogin'", RelativeLayout.class);
    target.tvGoToLogin = Utils.findRequiredViewAsType(source, R.id.dialog_video_tv_go_login, "field 'tvGoToLogin'", MyTextView_Roboto_Medium.class);
  }

  @Override
  public void unbind() {
    LoginUserTypeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.llUserType = null;
    target.tvUserType = null;
    target.btnLogin = null;
    target.llLogin = null;
    target.logoImage = null;
    target.tvDomainName = null;
    target.rlEmail = null;
    target.inputEmail = null;
    target.rlPassword = null;
    target.txtForgotPassword = null;
    target.llTermsConditions = null;
    target.llVideoPlayer = null;
    target.rlThumbnail = null;
    target.ivThumbnail = null;
    target.ivPlay = null;
    target.videoExoPlayerView = null;
    target.rlGoToLogin = null;
    target.tvGoToLogin = null;

    // Only these two views carry listeners that capture the target, so detaching them means the
    // views no longer reach the fragment through this binding.
    btnLoginView.setOnClickListener(null);
    btnLoginView = null;
    inputEmailView.setOnClickListener(null);
    inputEmailView.setOnTouchListener(null);
    inputEmailView = null;
  }
}
