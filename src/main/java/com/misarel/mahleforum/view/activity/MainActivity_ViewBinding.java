/*
 * ButterKnife binding for MainActivity. The constructor looks up four views by id in the given
 * root and assigns them to the activity's fields, and unbind sets those fields back to null.
 * findRequiredViewAsType throws when a view is absent or of the wrong type, naming the field in
 * its message.
 */
package com.misarel.mahleforum.view.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.misarel.mahleforum.R;
import com.roughike.bottombar.BottomBar;

/**
 * Binds MainActivity's @BindView fields: the bottom bar and the floating app-update menu.
 */
public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  public MainActivity_ViewBinding(MainActivity target) {
    // Uses the window's decor view, so the activity's content must be set before binding.
    this(target, target.getWindow().getDecorView());
  }

  public MainActivity_ViewBinding(MainActivity target, View source) {
    this.target = target;

    target.bottombar = Utils.findRequiredViewAsType(source, R.id.bottombar, "field 'bottombar'", BottomBar.class);
    target.tvFloatingAppUpdate = Utils.findRequiredViewAsType(source, R.id.activity_main_tv_app_update, "field 'tvFloatingAppUpdate'", TextView.class);
    target.rlFloatingMenu = Utils.findRequiredViewAsType(source, R.id.activity_main_rl_float_menu, "field 'rlFloatingMenu'", RelativeLayout.class);
    target.ivFloatingIcon = Utils.findRequiredViewAsType(source, R.id.activity_main_iv_float_menu, "field 'ivFloatingIcon'", ImageView.class);
  }

  @Override
  public void unbind() {
    MainActivity target = this.target;
    // A second unbind fails here instead of silently passing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Drops the activity reference so the binding no longer holds it.
    this.target = null;

    target.bottombar = null;
    target.tvFloatingAppUpdate = null;
    target.rlFloatingMenu = null;
    target.ivFloatingIcon = null;
  }
}
