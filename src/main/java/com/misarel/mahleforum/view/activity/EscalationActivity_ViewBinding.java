/*
 * Finds the escalation screen's back icon, title text, pager and page container by id, checks each
 * one's type, and writes them into EscalationActivity's fields; unbind nulls them again. A missing
 * or mistyped view makes the constructor throw. The one-argument form searches the activity
 * window's decor view.
 */
package com.misarel.mahleforum.view.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.misarel.mahleforum.R;
import com.misarel.mahleforum.view.customfonts.MyTextView_Roboto_Bold;

public class EscalationActivity_ViewBinding implements Unbinder {
  private EscalationActivity target;

  public EscalationActivity_ViewBinding(EscalationActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public EscalationActivity_ViewBinding(EscalationActivity target, View source) {
    this.target = target;

    target.ivBack = Utils.findRequiredViewAsType(source, R.id.activity_escalations_ivBack, "field 'ivBack'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.activity_escalations_tvTitle, "field 'tvTitle'", MyTextView_Roboto_Bold.class);
    target.mPager = Utils.findRequiredViewAsType(source, R.id.activity_esc_pager, "field 'mPager'", ViewPager.class);
    target.mFrameLayout = Utils.findRequiredViewAsType(source, R.id.activity_esc_pagesContainer, "field 'mFrameLayout'", ViewGroup.class);
  }

  @Override
  public void unbind() {
    EscalationActivity target = this.target;
    // Unbinding twice throws, because the target reference is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvTitle = null;
    target.mPager = null;
    target.mFrameLayout = null;
  }
}
