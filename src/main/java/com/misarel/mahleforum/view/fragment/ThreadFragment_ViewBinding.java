/*
 * Connects a ThreadFragment to the views inside a given root view. The constructor looks up each
 * required view by resource ID, casts it to the declared widget type and stores it in a fragment
 * field. It also wires four of those views to fragment handler methods through debouncing click
 * listeners. unbind undoes this by nulling every view field on the fragment and detaching the four
 * listeners. The binding holds the fragment in target between the two calls, and unbind may run
 * only once, since a second call throws. Every view looked up here must exist in the layout;
 * otherwise construction stops with an exception naming the missing field.
 */
package com.misarel.mahleforum.view.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.misarel.mahleforum.R;
import com.misarel.mahleforum.view.customfonts.MyTextView_Roboto_Regular;
import com.google.android.material.appbar.AppBarLayout;

public class ThreadFragment_ViewBinding implements Unbinder {
  /**
   * Fragment being bound. It is non-null from construction until the first unbind call, after
   * which null serves as the "already unbound" marker.
   */
  private ThreadFragment target;

  /**
   * Each view that gets a listener is kept in this field or one of the three below. unbind clears
   * the fragment's own fields first, so it needs these to remove the listeners.
   */
  private View imageViewFilterClick;

  private View specialityClick;

  private View ivBackClick;

  private View tvSortByClick;

  /**
   * Each required lookup throws IllegalStateException if the ID is absent from source or the view
   * has another type, and the quoted description goes into the message. A layout missing any of
   * these IDs therefore fails here instead of leaving a null field. The listeners capture the
   * target parameter, not the field, so they keep calling the fragment until unbind detaches them.
   */
  public ThreadFragment_ViewBinding(final ThreadFragment target, View source) {
    this.target = target;

    target.drawerImage = Utils.findRequiredViewAsType(source, R.id.drawerImage, "field 'drawerImage'", ImageView.class);
    View view;
    // The view is fetched untyped first because the same object is both stored as an ImageView on
    // the fragment and kept in imageViewFilterClick for its listener.
    view = Utils.findRequiredView(source, R.id.imageViewFilter, "field 'imageViewFilter' and method 'onImageClick'");
    target.imageViewFilter = Utils.castView(view, R.id.imageViewFilter, "field 'imageViewFilter'", ImageView.class);
    imageViewFilterClick = view;
    // After a click, a debouncing listener ignores further debounced clicks until the main thread
    // runs the re-enable step it posts. Fast double taps therefore reach onImageClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // castParam checks at click time that the clicked view is an ImageView before passing it
        // on. On a mismatch it throws instead of calling the handler.
        target.onImageClick(Utils.castParam(clickedView, "doClick", 0, "onImageClick", 0, ImageView.class));
      }
    });
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeToRefreshThread, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.textView_RePair_speciality, "field 'textView_Special_Repair' and method 'onItemClick'");
    target.textView_Special_Repair = Utils.castView(view, R.id.textView_RePair_speciality, "field 'textView_Special_Repair'", MyTextView_Roboto_Regular.class);
    specialityClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onItemClick(Utils.castParam(clickedView, "doClick", 0, "onItemClick", 0, TextView.class));
      }
    });
    target.header1 = Utils.findRequiredView(source, R.id.header1, "field 'header1'");
    target.header2 = Utils.findRequiredView(source, R.id.header2, "field 'header2'");
    // This ID, and several below it, come from the com.collabtic.mahleforum R class rather than
    // the imported one. Each must still resolve to an ID present in the inflated source view, or
    // the lookup throws.
    target.tvTitle = Utils.findRequiredViewAsType(source, com.collabtic.mahleforum.R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.tvTruncate = Utils.findRequiredViewAsType(source, R.id.tvTruncate, "field 'tvTruncate'", TextView.class);
    // ivBack sends its clicks to the same onImageClick handler as imageViewFilter. That handler
    // must tell the two apart by the ImageView it receives.
    view = Utils.findRequiredView(source, com.collabtic.mahleforum.R.id.ivBack, "field 'ivBack' and method 'onImageClick'");
    target.ivBack = Utils.castView(view, com.collabtic.mahleforum.R.id.ivBack, "field 'ivBack'", ImageView.class);
    ivBackClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onImageClick(Utils.castParam(clickedView, "doClick", 0, "onImageClick", 0, ImageView.class));
      }
    });
    target.ivPlus = Utils.findRequiredViewAsType(source, com.collabtic.mahleforum.R.id.ivPlus, "field 'ivPlus'", ImageView.class);
    target.ivAnnounceSettings = Utils.findRequiredViewAsType(source, R.id.ivAnnounceSettings, "field 'ivAnnounceSettings'", ImageView.class);
    target.appBarLayoutSearch = Utils.findRequiredViewAsType(source, R.id.frag_thread_AppBarLayout_search, "field 'appBarLayoutSearch'", AppBarLayout.class);
    target.llSearch = Utils.findRequiredViewAsType(source, com.collabtic.mahleforum.R.id.edSearch_container, "field 'llSearch'", LinearLayout.class);
    target.edSearch = Utils.findRequiredViewAsType(source, com.collabtic.mahleforum.R.id.edSearch, "field 'edSearch'", EditText.class);
    target.filterThreadsIV = Utils.findRequiredViewAsType(source, R.id.filter_threads, "field 'filterThreadsIV'", ImageView.class);
    target.filterThreadsOptionsApplied = Utils.findRequiredViewAsType(source, R.id.filter_threads_applied, "field 'filterThreadsOptionsApplied'", ImageView.class);
    target.editTextSearch = Utils.findRequiredViewAsType(source, R.id.editTextThreadSearch, "field 'editTextSearch'", EditText.class);
    target.viewEditTextLine = Utils.findRequiredView(source, R.id.vieweditTextThreadSearch, "field 'viewEditTextLine'");
    target.textViewthreadTitle = Utils.findRequiredViewAsType(source, R.id.thread_page_title, "field 'textViewthreadTitle'", TextView.class);
    target.linearLayoutHistory = Utils.findRequiredViewAsType(source, R.id.linearLayoutHistory, "field 'linearLayoutHistory'", LinearLayout.class);
    target.linearLayoutNoThreads = Utils.findRequiredViewAsType(source, R.id.linearLayoutNoThreads, "field 'linearLayoutNoThreads'", RelativeLayout.class);
    target.textViewHistory = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'textViewHistory'", TextView.class);
    target.recyclerViewSpeaker = Utils.findRequiredViewAsType(source, R.id.recyclerview_Speaker, "field 'recyclerViewSpeaker'", RecyclerView.class);
    target.viewBottom = Utils.findRequiredView(source, R.id.frag_thread_view_bottom, "field 'viewBottom'");
    target.swipeRefreshLayoutSpeaker = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayoutSpeaker, "field 'swipeRefreshLayoutSpeaker'", SwipeRefreshLayout.class);
    target.textView_Search_Empty = Utils.findRequiredViewAsType(source, R.id.textViewEmpty, "field 'textView_Search_Empty'", MyTextView_Roboto_Regular.class);
    target.imageViewHistoryIcon = Utils.findRequiredViewAsType(source, R.id.imageViewThread_History_Icon, "field 'imageViewHistoryIcon'", ImageView.class);
    target.hsvFilter = Utils.findRequiredViewAsType(source, R.id.hsvFilter, "field 'hsvFilter'", HorizontalScrollView.class);
    target.linearLayout_Special_Repair = Utils.findRequiredViewAsType(source, R.id.linearLayout_Special_Repair, "field 'linearLayout_Special_Repair'", LinearLayout.class);
    target.imgRepairArrow = Utils.findRequiredViewAsType(source, R.id.imgRepairArrow, "field 'imgRepairArrow'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tvSortBy, "field 'tvSortBy' and method 'onViewClicked'");
    target.tvSortBy = Utils.castView(view, R.id.tvSortBy, "field 'tvSortBy'", MyTextView_Roboto_Regular.class);
    tvSortByClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // onViewClicked takes no argument, so no castParam type check happens for tvSortBy.
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    ThreadFragment target = this.target;
    // The field is read into a local and cleared before anything else. A second unbind call
    // therefore fails fast here instead of repeating the null-outs.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping these references lets the view hierarchy be collected while the fragment instance
    // lives on. Any fragment code reading these fields after unbind sees null.
    target.drawerImage = null;
    target.imageViewFilter = null;
    target.swipeRefreshLayout = null;
    target.textView_Special_Repair = null;
    target.header1 = null;
    target.header2 = null;
    target.tvTitle = null;
    target.tvTruncate = null;
    target.ivBack = null;
    target.ivPlus = null;
    target.ivAnnounceSettings = null;
    target.appBarLayoutSearch = null;
    target.llSearch = null;
    target.edSearch = null;
    target.filterThreadsIV = null;
    target.filterThreadsOptionsApplied = null;
    target.editTextSearch = null;
    target.viewEditTextLine = null;
    target.textViewthreadTitle = null;
    target.linearLayoutHistory = null;
    target.linearLayoutNoThreads = null;
    target.textViewHistory = null;
    target.recyclerViewSpeaker = null;
    target.viewBottom = null;
    target.swipeRefreshLayoutSpeaker = null;
    target.textView_Search_Empty = null;
    target.imageViewHistoryIcon = null;
    target.hsvFilter = null;
    target.linearLayout_Special_Repair = null;
    target.imgRepairArrow = null;
    target.tvSortBy = null;

    // Removing the listeners breaks the link from each view back to the fragment. The anonymous
    // listeners hold target directly, so nulling fields alone would not do this.
    imageViewFilterClick.setOnClickListener(null);
    imageViewFilterClick = null;
    specialityClick.setOnClickListener(null);
    specialityClick = null;
    ivBackClick.setOnClickListener(null);
    ivBackClick = null;
    tvSortByClick.setOnClickListener(null);
    tvSortByClick = null;
  }
}
