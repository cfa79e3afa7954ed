/*
 * Looks up six views of a MyThreadsActivity by id, writes them into its fields, and nulls them
 * again on unbind. The one-argument constructor searches the window's decor view, so the content
 * view must already be set, as onCreate does before binding. Two ids come from a different R class
 * than the other four.
 */
package com.misarel.mahleforum.view.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.collabtic.mahleforum.R;
import com.misarel.mahleforum.view.customfonts.MyTextView_Roboto_Regular;

public class MyThreadsActivity_ViewBinding implements Unbinder {
  private MyThreadsActivity target;

  public MyThreadsActivity_ViewBinding(MyThreadsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MyThreadsActivity_ViewBinding(MyThreadsActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if an id is absent or its view has another type, naming the
    // field in the message.
    target.rlToolbarMain = Utils.findRequiredViewAsType(source, R.id.toolbar_common_rl_main, "field 'rlToolbarMain'", RelativeLayout.class);
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.toolbar_common_iv_back, "field 'ivBack'", ImageView.class);
    target.ivMenu = Utils.findRequiredViewAsType(source, R.id.toolbar_common_iv_menu, "field 'ivMenu'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_common_tv_title, "field 'tvTitle'", MyTextView_Roboto_Regular.class);
    target.mPager = Utils.findRequiredViewAsType(source, com.misarel.mahleforum.R.id.activity_myThreads_pager, "field 'mPager'", ViewPager.class);
    target.mFrameLayout = Utils.findRequiredViewAsType(source, com.misarel.mahleforum.R.id.activity_myThreads_pagesContainer, "field 'mFrameLayout'", ViewGroup.class);
  }

  @Override
  public void unbind() {
    MyThreadsActivity target = this.target;
    // Clearing target first makes a second unbind throw instead of running again on a released
    // activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlToolbarMain = null;
    target.ivBack = null;
    target.ivMenu = null;
    target.tvTitle = null;
    target.mPager = null;
    target.mFrameLayout = null;
  }
}
