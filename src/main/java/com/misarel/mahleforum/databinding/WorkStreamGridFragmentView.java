/*
 * Holds typed references to the three views of the workstream grid layout: progress bar, grid list
 * and icon. It also offers static entry points to inflate R.layout.fragment_workstream_grid or
 * bind to a view already inflated from it. The overloads without a component pass
 * DataBindingUtil.getDefaultComponent() to the deprecated ones, which call the library's
 * inflateInternal or bind. With no layout variables, callers fill the views themselves.
 */
package com.misarel.mahleforum.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.misarel.mahleforum.R;

/**
 * Binding for R.layout.fragment_workstream_grid. One workstream's tiles in a grid.
 */
public abstract class WorkStreamGridFragmentView extends ViewDataBinding {
  @NonNull
  public final ProgressBar rvWorkStreamGridProgressBar;

  /**
   * The adapter and layout manager for the grid are set by the caller, not by this binding.
   */
  @NonNull
  public final RecyclerView rvWorkstreamSecond;

  @NonNull
  public final ImageView workstreamIvIcon;

  /**
   * The subclass passes 0 as _localFieldCount because no observable fields are watched. The views
   * are stored in the order they are passed.
   */
  protected WorkStreamGridFragmentView(Object _bindingComponent, View _root, int _localFieldCount,
      ProgressBar rvWorkStreamGridProgressBar,
      RecyclerView rvWorkstreamSecond,
      ImageView workstreamIvIcon) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rvWorkStreamGridProgressBar = rvWorkStreamGridProgressBar;
    this.rvWorkstreamSecond = rvWorkstreamSecond;
    this.workstreamIvIcon = workstreamIvIcon;
  }

  /**
   * With attachToRoot true and a non-null root, the inflated view is added to root.
   */
  @NonNull
  public static WorkStreamGridFragmentView inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static WorkStreamGridFragmentView inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<WorkStreamGridFragmentView>inflateInternal(inflater, R.layout.fragment_workstream_grid, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the caller must attach the returned root view.
   */
  @NonNull
  public static WorkStreamGridFragmentView inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static WorkStreamGridFragmentView inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<WorkStreamGridFragmentView>inflateInternal(inflater, R.layout.fragment_workstream_grid, null, false, component);
  }

  /**
   * The view is expected to be the root of a layout inflated from fragment_workstream_grid.
   */
  public static WorkStreamGridFragmentView bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static WorkStreamGridFragmentView bind(@NonNull View view, @Nullable Object component) {
    return (WorkStreamGridFragmentView)bind(component, view, R.layout.fragment_workstream_grid);
  }
}
