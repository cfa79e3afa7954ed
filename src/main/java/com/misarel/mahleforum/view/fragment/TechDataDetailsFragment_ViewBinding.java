/*
 * Binds a TechDataDetailsFragment to its layout. Required lookups under the root fill the
 * fragment's view fields, and a click on the close image is forwarded to onClick. That image's
 * view is also kept here so unbind can remove the listener. unbind nulls all bound fields and
 * throws IllegalStateException if called again.
 */
package com.misarel.mahleforum.view.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.misarel.mahleforum.R;

public class TechDataDetailsFragment_ViewBinding implements Unbinder {
  private TechDataDetailsFragment target;

  /**
   * The one view with a listener, stored so unbind can clear it.
   */
  private View viewThreadDetailClose;

  public TechDataDetailsFragment_ViewBinding(final TechDataDetailsFragment target, View source) {
    this.target = target;

    View view;
    // Each lookup throws when the id is missing from source or the view has another class; the
    // quoted text only names the field in that error.
    target.textViewTechDataTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_header, "field 'textViewTechDataTitle'", TextView.class);
    target.textViewTechData = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'textViewTechData'", TextView.class);
    target.imageViewBack = Utils.findRequiredViewAsType(source, R.id.drawerImage, "field 'imageViewBack'", ImageView.class);
    target.recyclerViewDetail = Utils.findRequiredViewAsType(source, R.id.recyclerview_tech_details_more, "field 'recyclerViewDetail'", RecyclerView.class);
    target.linearLayoutBackButton = Utils.findRequiredViewAsType(source, R.id.linearLayoutBackButtonthread_Det, "field 'linearLayoutBackButton'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.imageView_Thread_Detail_Close, "field 'imageViewClose' and method 'onClick'");
    target.imageViewClose = Utils.castView(view, R.id.imageView_Thread_Detail_Close, "field 'imageViewClose'", ImageView.class);
    viewThreadDetailClose = view;
    // Repeated clicks are dropped until the first has been handled, and castParam throws if the
    // clicked view is not an ImageView.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(Utils.castParam(clickedView, "doClick", 0, "onClick", 0, ImageView.class));
      }
    });
    target.imgSettings = Utils.findRequiredViewAsType(source, R.id.imgSettings, "field 'imgSettings'", ImageView.class);
  }

  @Override
  public void unbind() {
    TechDataDetailsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textViewTechDataTitle = null;
    target.textViewTechData = null;
    target.imageViewBack = null;
    target.recyclerViewDetail = null;
    target.linearLayoutBackButton = null;
    target.imageViewClose = null;
    target.imgSettings = null;

    // Removing the listener releases the anonymous class that captures the fragment.
    viewThreadDetailClose.setOnClickListener(null);
    viewThreadDetailClose = null;
  }
}
