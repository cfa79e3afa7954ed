/*
 * Looks up NewFeatureFragment's pager, indicator, title and Done views by id and assigns them to
 * its fields. unbind nulls them, and a second unbind throws.
 */
package com.misarel.mahleforum.view.fragment;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.misarel.mahleforum.R;
import com.misarel.mahleforum.utility.FeatureCirclePageIndicator;
import com.misarel.mahleforum.view.customview.CollabticViewpager;

public class NewFeatureFragment_ViewBinding implements Unbinder {
  private NewFeatureFragment target;

  public NewFeatureFragment_ViewBinding(NewFeatureFragment target, View source) {
    this.target = target;

    // Each lookup throws IllegalStateException when the id is missing or the view has another
    // type.
    target.pager = Utils.findRequiredViewAsType(source, R.id.pager, "field 'pager'", CollabticViewpager.class);
    target.indicator = Utils.findRequiredViewAsType(source, R.id.frag_new_feature_indicator, "field 'indicator'", FeatureCirclePageIndicator.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.frag_new_feature_tv_title, "field 'tvTitle'", TextView.class);
    target.rlDone = Utils.findRequiredViewAsType(source, R.id.frag_new_feature_rl_done, "field 'rlDone'", RelativeLayout.class);
    target.tvDone = Utils.findRequiredViewAsType(source, R.id.frag_new_feature_tv_done, "field 'tvDone'", TextView.class);
  }

  @Override
  public void unbind() {
    NewFeatureFragment target = this.target;
    // A null target marks bindings that are already cleared, so a repeated unbind fails instead of
    // doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pager = null;
    target.indicator = null;
    target.tvTitle = null;
    target.rlDone = null;
    target.tvDone = null;
  }
}
