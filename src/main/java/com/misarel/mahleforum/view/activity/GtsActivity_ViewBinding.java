/*
 * Connects GtsActivity to its layout. It looks up the title and frame-number texts, the recycler
 * view and five clickable views, stores them in the activity's fields, and routes clicks to the
 * activity's handlers. Close, previous and next go to onClickImageView, the menu layout to
 * onClickRelativeLayout, and the finish text to onClickTextView, each through a
 * DebouncingOnClickListener. The clickable views are also kept in this binder so unbind can remove
 * their listeners after clearing the activity's fields.
 */
package com.misarel.mahleforum.view.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.misarel.mahleforum.R;
import com.misarel.mahleforum.view.customfonts.MyTextView_Roboto_Regular;

public class GtsActivity_ViewBinding implements Unbinder {
  private GtsActivity target;

  /**
   * Held separately from the activity fields so that listeners can still be detached after unbind
   * nulls those fields.
   */
  private View viewIvClose;

  private View viewIvPrev;

  private View viewRlMenu;

  private View viewIvNext;

  private View viewTvFinish;

  public GtsActivity_ViewBinding(GtsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public GtsActivity_ViewBinding(GtsActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.gts_detail_tv_title, "field 'tvTitle'", TextView.class);
    target.tvFrameNo = Utils.findRequiredViewAsType(source, R.id.gts_detail_tv_frame_no, "field 'tvFrameNo'", TextView.class);
    // findRequiredView followed by castView, instead of a single typed lookup, because the untyped
    // view is also needed for the listener and the stored reference.
    view = Utils.findRequiredView(source, R.id.gts_detail_iv_close, "field 'ivClose'");
    target.ivClose = Utils.castView(view, R.id.gts_detail_iv_close, "field 'ivClose'", ImageView.class);
    viewIvClose = view;
    // Debouncing ignores further clicks on bound views until the main thread has processed the
    // click already handled, so a quick double tap reaches the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // castParam checks that the clicked view is an ImageView before passing it on; close,
        // previous and next all call this same handler with the clicked view as the argument.
        target.onClickImageView(Utils.castParam(clicked, "doClick", 0, "onClickImageView", 0, ImageView.class));
      }
    });
    view = Utils.findRequiredView(source, R.id.gts_detail_iv_prev, "field 'ivPrev'");
    target.ivPrev = Utils.castView(view, R.id.gts_detail_iv_prev, "field 'ivPrev'", ImageView.class);
    viewIvPrev = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClickImageView(Utils.castParam(clicked, "doClick", 0, "onClickImageView", 0, ImageView.class));
      }
    });
    view = Utils.findRequiredView(source, R.id.gts_detail_rl_menu, "field 'rlMenu'");
    target.rlMenu = Utils.castView(view, R.id.gts_detail_rl_menu, "field 'rlMenu'", RelativeLayout.class);
    viewRlMenu = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // Only the menu layout is routed to onClickRelativeLayout, passed as a RelativeLayout.
        target.onClickRelativeLayout(Utils.castParam(clicked, "doClick", 0, "onClickRelativeLayout", 0, RelativeLayout.class));
      }
    });
    view = Utils.findRequiredView(source, R.id.gts_detail_iv_next, "field 'ivNext'");
    target.ivNext = Utils.castView(view, R.id.gts_detail_iv_next, "field 'ivNext'", ImageView.class);
    viewIvNext = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClickImageView(Utils.castParam(clicked, "doClick", 0, "onClickImageView", 0, ImageView.class));
      }
    });
    view = Utils.findRequiredView(source, R.id.gts_detail_tv_finish, "field 'tvFinish'");
    target.tvFinish = Utils.castView(view, R.id.gts_detail_tv_finish, "field 'tvFinish'", MyTextView_Roboto_Regular.class);
    viewTvFinish = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // The finish view is bound as MyTextView_Roboto_Regular but handed to the handler as a
        // TextView.
        target.onClickTextView(Utils.castParam(clicked, "doClick", 0, "onClickTextView", 0, TextView.class));
      }
    });
    // The recycler view gets no listener, so it is not kept in a separate field here.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.gts_detail_rv, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    GtsActivity target = this.target;
    // A second unbind throws, because target is cleared just below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvFrameNo = null;
    target.ivClose = null;
    target.ivPrev = null;
    target.rlMenu = null;
    target.ivNext = null;
    target.tvFinish = null;
    target.recyclerView = null;

    // Listeners are detached from the stored views so those views no longer keep this binder, and
    // through it the activity, reachable.
    viewIvClose.setOnClickListener(null);
    viewIvClose = null;
    viewIvPrev.setOnClickListener(null);
    viewIvPrev = null;
    viewRlMenu.setOnClickListener(null);
    viewRlMenu = null;
    viewIvNext.setOnClickListener(null);
    viewIvNext = null;
    viewTvFinish.setOnClickListener(null);
    viewTvFinish = null;
  }
}
