/*
 * Holds typed references to the four views of layout_assignee and one nullable Assignee variable.
 * Each static inflate and bind method ends in the ViewDataBinding base, passing this layout id so
 * the base can build a concrete subclass. That subclass hands its mapped views to the protected
 * constructor here. Callers then supply the Assignee through the abstract setter, and the subclass
 * turns it into text on the name and designation views.
 */
package com.misarel.mahleforum.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.misarel.mahleforum.R;
import com.misarel.mahleforum.model.response.thread.Assignee;
import com.misarel.mahleforum.view.customfonts.MyTextView_Roboto_Regular;

public abstract class AssigneeLayoutView extends ViewDataBinding {
  @NonNull
  public final MyTextView_Roboto_Regular assigneeDesignation;

  @NonNull
  public final MyTextView_Roboto_Regular assigneeFullName;

  @NonNull
  public final AppCompatImageView assigneeOnlineStatus;

  @NonNull
  public final AppCompatImageView assigneeProfileImage;

  /**
   * Written only by the subclass setter and read back by getAssignee; null until a setter call
   * supplies a value.
   */
  @Bindable
  protected Assignee mAssignee;

  protected AssigneeLayoutView(Object _bindingComponent, View _root, int _localFieldCount,
      MyTextView_Roboto_Regular assigneeDesignation, MyTextView_Roboto_Regular assigneeFullName,
      AppCompatImageView assigneeOnlineStatus, AppCompatImageView assigneeProfileImage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.assigneeDesignation = assigneeDesignation;
    this.assigneeFullName = assigneeFullName;
    this.assigneeOnlineStatus = assigneeOnlineStatus;
    this.assigneeProfileImage = assigneeProfileImage;
  }

  /**
   * Implementations store the value in mAssignee and schedule a rebind rather than updating views
   * at once; null is accepted and clears the bound text.
   */
  public abstract void setAssignee(@Nullable Assignee assignee);

  @Nullable
  public Assignee getAssignee() {
    return mAssignee;
  }

  @NonNull
  public static AssigneeLayoutView inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default binding component, so anything registered through
    // DataBindingUtil.setDefaultComponent applies.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AssigneeLayoutView inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<AssigneeLayoutView>inflateInternal(inflater, R.layout.layout_assignee, root, attachToRoot, component);
  }

  @NonNull
  public static AssigneeLayoutView inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attach, so the caller must add the returned root to a
    // container itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AssigneeLayoutView inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<AssigneeLayoutView>inflateInternal(inflater, R.layout.layout_assignee, null, false, component);
  }

  public static AssigneeLayoutView bind(@NonNull View view) {
    // The view must have been inflated from layout_assignee, because the base bind resolves the
    // binding type from that layout id.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AssigneeLayoutView bind(@NonNull View view, @Nullable Object component) {
    // The base bind returns a generic ViewDataBinding; the cast holds because the layout id passed
    // selects this binding type.
    return (AssigneeLayoutView)bind(component, view, R.layout.layout_assignee);
  }
}
