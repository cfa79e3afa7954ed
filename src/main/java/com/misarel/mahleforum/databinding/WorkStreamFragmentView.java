/*
 * Holds typed references to the six views of the workstream list layout: search field and its
 * container, plus button, list, progress bar and title. It also offers static entry points to
 * inflate R.layout.fragment_workstream or bind to a view already inflated from it. The overloads
 * without a component pass DataBindingUtil.getDefaultComponent() to the deprecated ones, which
 * call the library's inflateInternal or bind. The layout declares no variables, so callers work
 * with the views directly.
 */
package com.misarel.mahleforum.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.misarel.mahleforum.R;
import com.misarel.mahleforum.view.customfonts.MyTextView_Roboto_Regular;

/**
 * Binding for R.layout.fragment_workstream. The workstream list: title, search, the new-thread button and the list.
 */
public abstract class WorkStreamFragmentView extends ViewDataBinding {
  @NonNull
  public final EditText edSearch;

  @NonNull
  public final LinearLayout edSearchContainer;

  @NonNull
  public final ImageView ivPlus;

  /**
   * The list's adapter and layout manager are not set by this binding, so the caller must attach
   * them.
   */
  @NonNull
  public final RecyclerView rvWorkstream;

  @NonNull
  public final ProgressBar rvWorkstreamProgressBar;

  @NonNull
  public final MyTextView_Roboto_Regular tvTitle;

  /**
   * _localFieldCount is the number of observable fields watched, and the subclass passes 0. The
   * views are stored in the order they are passed.
   */
  protected WorkStreamFragmentView(Object _bindingComponent, View _root, int _localFieldCount,
      EditText edSearch,
      LinearLayout edSearchContainer,
      ImageView ivPlus,
      RecyclerView rvWorkstream,
      ProgressBar rvWorkstreamProgressBar,
      MyTextView_Roboto_Regular tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.edSearch = edSearch;
    this.edSearchContainer = edSearchContainer;
    this.ivPlus = ivPlus;
    this.rvWorkstream = rvWorkstream;
    this.rvWorkstreamProgressBar = rvWorkstreamProgressBar;
    this.tvTitle = tvTitle;
  }

  /**
   * With attachToRoot true and a non-null root, the inflated view is added to root.
   */
  @NonNull
  public static WorkStreamFragmentView inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static WorkStreamFragmentView inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<WorkStreamFragmentView>inflateInternal(inflater, R.layout.fragment_workstream, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the caller must attach the returned root view.
   */
  @NonNull
  public static WorkStreamFragmentView inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static WorkStreamFragmentView inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<WorkStreamFragmentView>inflateInternal(inflater, R.layout.fragment_workstream, null, false, component);
  }

  /**
   * The view is expected to be the root of a layout inflated from fragment_workstream.
   */
  public static WorkStreamFragmentView bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static WorkStreamFragmentView bind(@NonNull View view, @Nullable Object component) {
    return (WorkStreamFragmentView)bind(component, view, R.layout.fragment_workstream);
  }
}
