/*
 * Connects HistoryFragment's annotated fields and click handlers to the views of its inflated
 * layout. The constructor finds each required view in source, casts it and stores it on the
 * target. For the six rows and the filter icon it also attaches a click listener that forwards to
 * the matching onClick overload. unbind reverses this by nulling every field and detaching the
 * listeners, and it may run only once.
 */
package com.misarel.mahleforum.view.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.misarel.mahleforum.R;

public class HistoryFragment_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared in unbind; a null value marks the bindings as already
   * released.
   */
  private HistoryFragment target;

  /**
   * Views that received listeners are kept so that unbind can detach them after the fragment
   * fields are cleared.
   */
  private View viewFilter;

  private View viewYourSpeaker;

  private View viewYourActivity;

  private View viewMostPopular;

  private View viewYourFixes;

  private View viewYourPins;

  private View viewYourThreads;

  public HistoryFragment_ViewBinding(final HistoryFragment target, View source) {
    this.target = target;

    View view;
    // A missing id throws, and the quoted text names the field in that error, so the layout must
    // contain every id looked up here.
    view = Utils.findRequiredView(source, R.id.relativeLayoutYourSpeaker, "field 'linearLayoutYourSpeaker'");
    target.linearLayoutYourSpeaker = Utils.castView(view, R.id.relativeLayoutYourSpeaker, "field 'linearLayoutYourSpeaker'", RelativeLayout.class);
    viewYourSpeaker = view;
    // The debouncing listener drops rapid repeat taps, and castParam turns the View into a
    // RelativeLayout so that the call resolves to the row overload of onClick, which switches on
    // the id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(Utils.castParam(v, "doClick", 0, "onClick", 0, RelativeLayout.class));
      }
    });
    view = Utils.findRequiredView(source, R.id.relativeLayoutYourActivity, "field 'linearLayoutYourActivity'");
    target.linearLayoutYourActivity = Utils.castView(view, R.id.relativeLayoutYourActivity, "field 'linearLayoutYourActivity'", RelativeLayout.class);
    viewYourActivity = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(Utils.castParam(v, "doClick", 0, "onClick", 0, RelativeLayout.class));
      }
    });
    view = Utils.findRequiredView(source, R.id.relativeLayoutYourThreads, "field 'linearLayoutYourThreads'");
    target.linearLayoutYourThreads = Utils.castView(view, R.id.relativeLayoutYourThreads, "field 'linearLayoutYourThreads'", RelativeLayout.class);
    viewYourThreads = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(Utils.castParam(v, "doClick", 0, "onClick", 0, RelativeLayout.class));
      }
    });
    view = Utils.findRequiredView(source, R.id.relativeLayoutMostPopular, "field 'linearLayoutMostPopular'");
    target.linearLayoutMostPopular = Utils.castView(view, R.id.relativeLayoutMostPopular, "field 'linearLayoutMostPopular'", RelativeLayout.class);
    viewMostPopular = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(Utils.castParam(v, "doClick", 0, "onClick", 0, RelativeLayout.class));
      }
    });
    view = Utils.findRequiredView(source, R.id.relativeLayoutYourFixes, "field 'linearLayoutYourFixes'");
    target.linearLayoutYourFixes = Utils.castView(view, R.id.relativeLayoutYourFixes, "field 'linearLayoutYourFixes'", RelativeLayout.class);
    viewYourFixes = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(Utils.castParam(v, "doClick", 0, "onClick", 0, RelativeLayout.class));
      }
    });
    view = Utils.findRequiredView(source, R.id.relativeLayoutYourPins, "field 'linearLayoutYourPins'");
    target.linearLayoutYourPins = Utils.castView(view, R.id.relativeLayoutYourPins, "field 'linearLayoutYourPins'", RelativeLayout.class);
    viewYourPins = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(Utils.castParam(v, "doClick", 0, "onClick", 0, RelativeLayout.class));
      }
    });
    // Views without click handlers are found and cast in a single step.
    target.linearLayoutHistory = Utils.findRequiredViewAsType(source, R.id.linearLayoutHistory, "field 'linearLayoutHistory'", LinearLayout.class);
    target.textViewpageTitle = Utils.findRequiredViewAsType(source, R.id.thread_page_title, "field 'textViewpageTitle'", TextView.class);
    target.editTextSearch = Utils.findRequiredViewAsType(source, R.id.editTextThreadSearch, "field 'editTextSearch'", EditText.class);
    // viewLine is typed as a plain View, so no cast is needed.
    target.viewLine = Utils.findRequiredView(source, R.id.vieweditTextThreadSearch, "field 'viewLine'");
    target.imageViewNewThread = Utils.findRequiredViewAsType(source, R.id.drawerImage, "field 'imageViewNewThread'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.imageViewFilter, "field 'imageViewFilter' and method 'onClick'");
    target.imageViewFilter = Utils.castView(view, R.id.imageViewFilter, "field 'imageViewFilter'", ImageView.class);
    viewFilter = view;
    // Cast to ImageView, this click resolves to the filter overload of onClick rather than to the
    // row handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(Utils.castParam(v, "doClick", 0, "onClick", 0, ImageView.class));
      }
    });
    target.imageViewSpeaker = Utils.findRequiredViewAsType(source, R.id.imageViewSpeaker, "field 'imageViewSpeaker'", ImageView.class);
    target.imageViewYourActivity = Utils.findRequiredViewAsType(source, R.id.imageViewYourActivity, "field 'imageViewYourActivity'", ImageView.class);
    target.imageViewThread = Utils.findRequiredViewAsType(source, R.id.imageViewYourThread, "field 'imageViewThread'", ImageView.class);
    target.imageViewStar = Utils.findRequiredViewAsType(source, R.id.imageViewStar, "field 'imageViewStar'", ImageView.class);
    target.imageViewFixes = Utils.findRequiredViewAsType(source, R.id.imageViewFixes, "field 'imageViewFixes'", ImageView.class);
    target.imageViewPin = Utils.findRequiredViewAsType(source, R.id.imageViewPin, "field 'imageViewPin'", ImageView.class);
    target.textViewAnnouncementCount = Utils.findRequiredViewAsType(source, R.id.textViewAnnouncementCount, "field 'textViewAnnouncementCount'", TextView.class);
  }

  @Override
  public void unbind() {
    HistoryFragment target = this.target;
    // A second unbind finds target already null and throws, because the first call clears it just
    // below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.linearLayoutYourSpeaker = null;
    target.linearLayoutYourActivity = null;
    target.linearLayoutYourThreads = null;
    target.linearLayoutMostPopular = null;
    target.linearLayoutYourFixes = null;
    target.linearLayoutYourPins = null;
    target.linearLayoutHistory = null;
    target.textViewpageTitle = null;
    target.editTextSearch = null;
    target.viewLine = null;
    target.imageViewNewThread = null;
    target.imageViewFilter = null;
    target.imageViewSpeaker = null;
    target.imageViewYourActivity = null;
    target.imageViewThread = null;
    target.imageViewStar = null;
    target.imageViewFixes = null;
    target.imageViewPin = null;
    target.textViewAnnouncementCount = null;

    // The listeners capture target, so detaching them stops these views from keeping the fragment
    // reachable.
    viewYourSpeaker.setOnClickListener(null);
    viewYourSpeaker = null;
    viewYourActivity.setOnClickListener(null);
    viewYourActivity = null;
    viewYourThreads.setOnClickListener(null);
    viewYourThreads = null;
    viewMostPopular.setOnClickListener(null);
    viewMostPopular = null;
    viewYourFixes.setOnClickListener(null);
    viewYourFixes = null;
    viewYourPins.setOnClickListener(null);
    viewYourPins = null;
    viewFilter.setOnClickListener(null);
    viewFilter = null;
  }
}
