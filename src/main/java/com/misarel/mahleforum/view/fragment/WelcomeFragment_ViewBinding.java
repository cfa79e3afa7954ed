/*
 * Binds WelcomeFragment's intro RecyclerView and domains layout from the inflated view, and routes
 * long presses on the llCBA view to the fragment's onButtonClicked. unbind clears the two fields
 * and the listener, and may run only once.
 */
package com.misarel.mahleforum.view.fragment;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.misarel.mahleforum.R;

public class WelcomeFragment_ViewBinding implements Unbinder {
  private WelcomeFragment target;

  private View llCBAView;

  public WelcomeFragment_ViewBinding(final WelcomeFragment target, View source) {
    this.target = target;

    View view;
    target.recyclerView_Intro_Page = Utils.findRequiredViewAsType(source, R.id.recyclerview_Intro_Page, "field 'recyclerView_Intro_Page'", RecyclerView.class);
    target.llDomains = Utils.findRequiredViewAsType(source, R.id.llDomains, "field 'llDomains'", LinearLayout.class);
    // llCBA is looked up but not stored in the fragment; only the listener uses it.
    view = Utils.findRequiredView(source, R.id.llCBA, "method 'onButtonClicked'");
    llCBAView = view;
    view.setOnLongClickListener(new View.OnLongClickListener() {
      @Override
      public boolean onLongClick(View clicked) {
        // The handler's boolean is returned as is, so true marks the long press as consumed and
        // false leaves it unconsumed.
        return target.onButtonClicked();
      }
    });
  }

  @Override
  public void unbind() {
    WelcomeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView_Intro_Page = null;
    target.llDomains = null;

    llCBAView.setOnLongClickListener(null);
    llCBAView = null;
  }
}
