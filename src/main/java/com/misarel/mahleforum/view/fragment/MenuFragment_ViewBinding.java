/*
 * Binds MenuFragment's views by looking each id up in the given source view and writing it into
 * the matching fragment field. The four row layouts also get a debouncing click listener that
 * forwards to LayoutClick. Each of those views is kept in its own field so unbind can detach its
 * listener later. unbind clears the fragment fields and listeners, and it refuses to run twice.
 */
package com.misarel.mahleforum.view.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.misarel.mahleforum.R;
import com.misarel.mahleforum.view.customfonts.MyTextView_Roboto_Regular;

public class MenuFragment_ViewBinding implements Unbinder {
  private MenuFragment target;

  private View linearLayoutSettingView;

  private View linearLayoutProfileView;

  private View linearLayoutChangePasswordView;

  private View linearLayoutTermsPoliciesView;

  public MenuFragment_ViewBinding(final MenuFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws IllegalStateException when the id is absent or the view has
    // another type, and the quoted text names the field in that message. The logout id fills the
    // field named btnLogin.
    target.btnLogin = Utils.findRequiredViewAsType(source, R.id.btn_logout, "field 'btnLogin'", ImageView.class);
    target.imageViewProfileImage = Utils.findRequiredViewAsType(source, R.id.imageViewProfileLand, "field 'imageViewProfileImage'", ImageView.class);
    target.textView_roboto_regular_User_Name = Utils.findRequiredViewAsType(source, R.id.user_name_profile_land, "field 'textView_roboto_regular_User_Name'", MyTextView_Roboto_Regular.class);
    target.imageViewProfileLand = Utils.findRequiredViewAsType(source, R.id.badge_image_profile_land, "field 'imageViewProfileLand'", ImageView.class);
    target.roboto_regularBadgeStatusName = Utils.findRequiredViewAsType(source, R.id.badgestatus_profile_land, "field 'roboto_regularBadgeStatusName'", MyTextView_Roboto_Regular.class);
    // Looked up and cast in two steps because this one view both fills a field and receives a
    // listener; the message names both uses.
    view = Utils.findRequiredView(source, R.id.linearLayoutSetting, "field 'linearLayoutSetting' and method 'LayoutClick'");
    target.linearLayoutSetting = Utils.castView(view, R.id.linearLayoutSetting, "field 'linearLayoutSetting'", LinearLayout.class);
    linearLayoutSettingView = view;
    // DebouncingOnClickListener collapses rapid repeated taps, so one tap cannot open the same
    // screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // castParam checks that the clicked view is a LinearLayout before passing it on. All four
        // listeners call the same method, which branches on the view id.
        target.LayoutClick(Utils.<LinearLayout>castParam(clickedView, "doClick", 0, "LayoutClick", 0, LinearLayout.class));
      }
    });
    view = Utils.findRequiredView(source, R.id.linearLayoutProfile, "field 'linearLayoutProfile' and method 'LayoutClick'");
    target.linearLayoutProfile = Utils.castView(view, R.id.linearLayoutProfile, "field 'linearLayoutProfile'", LinearLayout.class);
    linearLayoutProfileView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.LayoutClick(Utils.<LinearLayout>castParam(clickedView, "doClick", 0, "LayoutClick", 0, LinearLayout.class));
      }
    });
    view = Utils.findRequiredView(source, R.id.linearLayoutChangePassword, "field 'linearLayoutChangePassword' and method 'LayoutClick'");
    target.linearLayoutChangePassword = Utils.castView(view, R.id.linearLayoutChangePassword, "field 'linearLayoutChangePassword'", LinearLayout.class);
    linearLayoutChangePasswordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.LayoutClick(Utils.<LinearLayout>castParam(clickedView, "doClick", 0, "LayoutClick", 0, LinearLayout.class));
      }
    });
    view = Utils.findRequiredView(source, R.id.linearLayout_Terms_policies, "field 'linearLayoutTermsPolicies' and method 'LayoutClick'");
    target.linearLayoutTermsPolicies = Utils.castView(view, R.id.linearLayout_Terms_policies, "field 'linearLayoutTermsPolicies'", LinearLayout.class);
    linearLayoutTermsPoliciesView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.LayoutClick(Utils.<LinearLayout>castParam(clickedView, "doClick", 0, "LayoutClick", 0, LinearLayout.class));
      }
    });
  }

  @Override
  public void unbind() {
    MenuFragment target = this.target;
    // A null target means unbind already ran, so calling it again is reported as an error instead
    // of being ignored.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields so a re-entrant call also hits the guard above.
    this.target = null;

    target.btnLogin = null;
    target.imageViewProfileImage = null;
    target.textView_roboto_regular_User_Name = null;
    target.imageViewProfileLand = null;
    target.roboto_regularBadgeStatusName = null;
    target.linearLayoutSetting = null;
    target.linearLayoutProfile = null;
    target.linearLayoutChangePassword = null;
    target.linearLayoutTermsPolicies = null;

    // Removing the listeners drops the anonymous classes that hold the fragment, so the views no
    // longer keep it reachable.
    linearLayoutSettingView.setOnClickListener(null);
    linearLayoutSettingView = null;
    linearLayoutProfileView.setOnClickListener(null);
    linearLayoutProfileView = null;
    linearLayoutChangePasswordView.setOnClickListener(null);
    linearLayoutChangePasswordView = null;
    linearLayoutTermsPoliciesView.setOnClickListener(null);
    linearLayoutTermsPoliciesView = null;
  }
}
