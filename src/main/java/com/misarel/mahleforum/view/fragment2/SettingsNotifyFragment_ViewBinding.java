/*
 * Connects SettingsNotifyFragment's annotated fields to the views of the inflated layout and wires
 * the back-arrow click. The constructor looks up each id in source, checks its type and stores the
 * view directly in the fragment's fields. unbind clears every field it set and detaches the click
 * listener. It may run only once, since a second call finds target null and throws.
 */
package com.misarel.mahleforum.view.fragment2;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.misarel.mahleforum.R;
import com.misarel.mahleforum.view.customfonts.MyTextView_Roboto_Bold;
import com.google.android.material.appbar.AppBarLayout;

public class SettingsNotifyFragment_ViewBinding implements Unbinder {
  private SettingsNotifyFragment target;

  private View ivBackView;

  @UiThread
  public SettingsNotifyFragment_ViewBinding(SettingsNotifyFragment target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing from the layout or the view is not of the stated
    // type; the quoted field name goes into that error.
    target.imageViewSettingIcon = Utils.findRequiredViewAsType(source, R.id.imageView_Setting_CloseIcon, "field 'imageViewSettingIcon'", ImageView.class);
    target.mScrollView = Utils.findRequiredViewAsType(source, R.id.settings_scrollView, "field 'mScrollView'", ScrollView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.settings_recycleView, "field 'mRecyclerView'", RecyclerView.class);
    target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.appBarLayout, "field 'appBarLayout'", AppBarLayout.class);
    target.rlHeader = Utils.findRequiredViewAsType(source, R.id.header_setting, "field 'rlHeader'", RelativeLayout.class);
    target.rlMain = Utils.findRequiredViewAsType(source, R.id.settings_rl_main, "field 'rlMain'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.settings_ivBack, "field 'ivBack' and method 'onClick'");
    target.ivBack = Utils.castView(view, R.id.settings_ivBack, "field 'ivBack'", ImageView.class);
    // The back arrow is also kept here so unbind can remove its click listener after the
    // fragment's field is cleared.
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // The clicked view is cast to ImageView to match the onClick parameter before the fragment
        // handles it.
        target.onClick(Utils.castParam(clickedView, "doClick", 0, "onClick", 0, ImageView.class));
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.settings_tv_title, "field 'tvTitle'", MyTextView_Roboto_Bold.class);
    target.tvTitleCenter = Utils.findRequiredViewAsType(source, R.id.settings_tv_title_center, "field 'tvTitleCenter'", MyTextView_Roboto_Bold.class);
  }

  @Override
  public void unbind() {
    SettingsNotifyFragment target = this.target;
    // target is nulled before the fields are cleared, so any second unbind fails here with
    // IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageViewSettingIcon = null;
    target.mScrollView = null;
    target.mRecyclerView = null;
    target.appBarLayout = null;
    target.rlHeader = null;
    target.rlMain = null;
    target.ivBack = null;
    target.tvTitle = null;
    target.tvTitleCenter = null;

    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
