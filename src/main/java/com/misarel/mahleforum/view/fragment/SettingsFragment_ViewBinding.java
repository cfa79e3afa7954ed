/*
 * Binds a SettingsFragment to its layout. The constructor fills the fragment's view fields from
 * required lookups under the root view and routes clicks on two image views to the fragment's
 * buttonClick. Those two views are also kept here so unbind can remove their listeners. unbind
 * then nulls every bound field and may run only once; a second call throws IllegalStateException.
 */
package com.misarel.mahleforum.view.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.ToggleButton;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.misarel.mahleforum.R;
import com.misarel.mahleforum.view.customfonts.MyTextView_Roboto_Bold;
import com.misarel.mahleforum.view.customfonts.MyTextView_Roboto_Regular;

public class SettingsFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null value here is what makes a repeated unbind throw.
   */
  private SettingsFragment target;

  /**
   * Kept so unbind can detach the click listener even after the fragment's own field has been
   * cleared.
   */
  private View viewSettingCloseIcon;

  private View viewBack;

  /**
   * Each lookup throws if its id is absent from source or the view has another class. A layout
   * change that drops or retypes any of these ids therefore fails here, not later with a null
   * field. The quoted text only labels the field or method in that error.
   */
  public SettingsFragment_ViewBinding(final SettingsFragment target, View source) {
    this.target = target;

    View view;
    // Fetched as a plain View so one reference both fills imageViewSettingIcon and receives the
    // click listener.
    view = Utils.findRequiredView(source, R.id.imageView_Setting_CloseIcon, "field 'imageViewSettingIcon' and method 'buttonClick'");
    target.imageViewSettingIcon = Utils.castView(view, R.id.imageView_Setting_CloseIcon, "field 'imageViewSettingIcon'", ImageView.class);
    viewSettingCloseIcon = view;
    // The debouncing listener lets one click through and ignores repeats until it has been
    // handled; castParam throws if the view is not an ImageView.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.buttonClick(Utils.castParam(clickedView, "doClick", 0, "buttonClick", 0, ImageView.class));
      }
    });
    // These views are bound as fields only, so unbind just nulls them and needs no saved
    // reference.
    target.toggleButtonFirst = Utils.findRequiredViewAsType(source, R.id.toggleButtonFirst, "field 'toggleButtonFirst'", ToggleButton.class);
    target.toggleButtonSecond = Utils.findRequiredViewAsType(source, R.id.toggleButtonSecond, "field 'toggleButtonSecond'", ToggleButton.class);
    target.toggleButtonThird = Utils.findRequiredViewAsType(source, R.id.toggleButtonThird, "field 'toggleButtonThird'", ToggleButton.class);
    target.toggleButtonFourth = Utils.findRequiredViewAsType(source, R.id.toggleButtonFourth, "field 'toggleButtonFourth'", ToggleButton.class);
    target.textView_Setting_One = Utils.findRequiredViewAsType(source, R.id.textView_Setting_One, "field 'textView_Setting_One'", MyTextView_Roboto_Regular.class);
    target.textView_Setting_Two_Sub = Utils.findRequiredViewAsType(source, R.id.textView_Setting_Two_Sub, "field 'textView_Setting_Two_Sub'", MyTextView_Roboto_Regular.class);
    target.textView_Setting_Three_Sub_Two = Utils.findRequiredViewAsType(source, R.id.textView_Setting_Three_Sub_Two, "field 'textView_Setting_Three_Sub_Two'", MyTextView_Roboto_Regular.class);
    target.textViewFour_Sub = Utils.findRequiredViewAsType(source, R.id.textViewFour_Sub, "field 'textViewFour_Sub'", MyTextView_Roboto_Regular.class);
    target.textView_Setting_Two = Utils.findRequiredViewAsType(source, R.id.textView_Setting_Two, "field 'textView_Setting_Two'", MyTextView_Roboto_Bold.class);
    target.textView_Setting_Three = Utils.findRequiredViewAsType(source, R.id.textView_Setting_Three, "field 'textView_Setting_Three'", MyTextView_Roboto_Bold.class);
    target.textView_Setting_Three_Sub_One = Utils.findRequiredViewAsType(source, R.id.textView_Setting_Three_Sub_One, "field 'textView_Setting_Three_Sub_One'", MyTextView_Roboto_Bold.class);
    target.linearLayoutMake = Utils.findRequiredViewAsType(source, R.id.linearLayout_Setting_Make, "field 'linearLayoutMake'", LinearLayout.class);
    target.rlHeader = Utils.findRequiredViewAsType(source, R.id.header_setting, "field 'rlHeader'", RelativeLayout.class);
    target.rlMain = Utils.findRequiredViewAsType(source, R.id.settings_rl_main, "field 'rlMain'", RelativeLayout.class);
    target.mScrollView = Utils.findRequiredViewAsType(source, R.id.settings_scrollView, "field 'mScrollView'", ScrollView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.settings_recycleView, "field 'mRecyclerView'", RecyclerView.class);
    // The back arrow also calls buttonClick, so buttonClick must tell it apart from the close icon
    // by the ImageView it receives.
    view = Utils.findRequiredView(source, R.id.settings_ivBack, "field 'ivBack' and method 'buttonClick'");
    target.ivBack = Utils.castView(view, R.id.settings_ivBack, "field 'ivBack'", ImageView.class);
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.buttonClick(Utils.castParam(clickedView, "doClick", 0, "buttonClick", 0, ImageView.class));
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.settings_tv_title, "field 'tvTitle'", MyTextView_Roboto_Bold.class);
    target.tvTitleCenter = Utils.findRequiredViewAsType(source, R.id.settings_tv_title_center, "field 'tvTitleCenter'", MyTextView_Roboto_Bold.class);
  }

  @Override
  public void unbind() {
    // Kept in a local so the fields can still be nulled after this.target is cleared.
    SettingsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageViewSettingIcon = null;
    target.toggleButtonFirst = null;
    target.toggleButtonSecond = null;
    target.toggleButtonThird = null;
    target.toggleButtonFourth = null;
    target.textView_Setting_One = null;
    target.textView_Setting_Two_Sub = null;
    target.textView_Setting_Three_Sub_Two = null;
    target.textViewFour_Sub = null;
    target.textView_Setting_Two = null;
    target.textView_Setting_Three = null;
    target.textView_Setting_Three_Sub_One = null;
    target.linearLayoutMake = null;
    target.rlHeader = null;
    target.rlMain = null;
    target.mScrollView = null;
    target.mRecyclerView = null;
    target.ivBack = null;
    target.tvTitle = null;
    target.tvTitleCenter = null;

    // Listeners come off before the references are dropped, since each anonymous listener captures
    // the fragment.
    viewSettingCloseIcon.setOnClickListener(null);
    viewSettingCloseIcon = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
  }
}
