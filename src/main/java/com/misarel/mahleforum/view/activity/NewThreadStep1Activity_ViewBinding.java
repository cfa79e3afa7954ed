/*
 * Looks up the toolbar, its header, a grid, a back image and a back layout of a
 * NewThreadStep1Activity by id, writes them into its fields, and nulls them on unbind. The
 * one-argument constructor searches the window's decor view, so the content view must be set
 * before binding.
 */
package com.misarel.mahleforum.view.activity;

import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.misarel.mahleforum.R;

public class NewThreadStep1Activity_ViewBinding implements Unbinder {
  private NewThreadStep1Activity target;

  public NewThreadStep1Activity_ViewBinding(NewThreadStep1Activity target) {
    this(target, target.getWindow().getDecorView());
  }

  public NewThreadStep1Activity_ViewBinding(NewThreadStep1Activity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if an id is absent or its view has another type, naming the
    // field in the message.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.toolbarHeader = Utils.findRequiredViewAsType(source, R.id.toolbar_header, "field 'toolbarHeader'", TextView.class);
    target.gridview = Utils.findRequiredViewAsType(source, R.id.gridview, "field 'gridview'", GridView.class);
    target.imageViewBack = Utils.findRequiredViewAsType(source, R.id.iv_create_page_back, "field 'imageViewBack'", ImageView.class);
    target.linearLayoutBack = Utils.findRequiredViewAsType(source, R.id.linearLayoutLevelOne, "field 'linearLayoutBack'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    NewThreadStep1Activity target = this.target;
    // Clearing target first makes a second unbind throw instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.toolbarHeader = null;
    target.gridview = null;
    target.imageViewBack = null;
    target.linearLayoutBack = null;
  }
}
