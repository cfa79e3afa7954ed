/*
 * Writes an Assignee's full name and placeholder into two text views of layout_assignee. The long
 * mDirtyFlags records what changed: setAssignee sets 0x1 and invalidateAll sets 0x2, and both then
 * request a rebind. executeBindings copies and clears the flags under the instance lock, reads the
 * Assignee once, and pushes text only when either bit was set. The lock guards only the flags;
 * mAssignee itself is read outside it.
 */
package com.misarel.mahleforum.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.misarel.mahleforum.R;
import com.misarel.mahleforum.model.response.thread.Assignee;
import com.misarel.mahleforum.view.customfonts.MyTextView_Roboto_Regular;

public class AssigneeLayoutViewImpl extends AssigneeLayoutView {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    // Views with ids but no expression get fixed slots 3 and 4; the root and the two text views
    // fill slots 0 to 2 from the tags the constructor later clears.
    sViewsWithIds.put(R.id.assignee_profile_image, 3);
    sViewsWithIds.put(R.id.assignee_online_status, 4);
  }

  // views
  @NonNull
  private final ConstraintLayout mboundView0;

  public AssigneeLayoutViewImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // The array size 5 gives one slot to each mapped view, with slot 0 being the root
    // ConstraintLayout.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }
  private AssigneeLayoutViewImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Passes 0 local fields because nothing observable is tracked. Slots 4 and 3 are in reverse
    // order, so the online-status image is taken from slot 4.
    super(bindingComponent, root, 0
        , (MyTextView_Roboto_Regular) bindings[1]
        , (MyTextView_Roboto_Regular) bindings[2]
        , (AppCompatImageView) bindings[4]
        , (AppCompatImageView) bindings[3]
        );
    // Clears the tags used during mapping so they don't remain as the views' own tags.
    this.assigneeDesignation.setTag(null);
    this.assigneeFullName.setTag(null);
    this.mboundView0 = (ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    // Marks the binding dirty so the first pass writes text even if no Assignee is ever set.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Plain assignment is enough: 0x2 alone passes the 0x3 test in executeBindings, so a
        // pending 0x1 lost here changes nothing.
        mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // Id 1 is the Assignee variable, the same id passed to notifyPropertyChanged; any other id
    // returns false to show it was not handled.
    if (1 == variableId) {
      setAssignee((Assignee) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setAssignee(@Nullable Assignee Assignee) {
    this.mAssignee = Assignee;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(1);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // Copying and clearing in one locked step means a setAssignee arriving mid-pass sets a fresh
      // bit and causes another pass instead of being lost.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    java.lang.String assigneeGetFullNameAssigneeGetPlaceholderJavaLangString = null;
    Assignee assignee = mAssignee;
    java.lang.String assigneeGetPlaceholder = null;

    if ((dirtyFlags & 0x3L) != 0) {



        // With a null Assignee both strings stay null and both text views are set to null text.
        if (assignee != null) {
          // read assignee.fullName
          assigneeGetFullNameAssigneeGetPlaceholderJavaLangString = assignee.getFullName();
          // read assignee.placeholder
          assigneeGetPlaceholder = assignee.getPlaceholder();
        }
    }
    // Example: after only setAssignee, flags are 0x1; 0x1 & 0x3 is nonzero, so both views update.
    // With flags 0 nothing is written.
    if ((dirtyFlags & 0x3L) != 0) {

      TextViewBindingAdapter.setText(this.assigneeDesignation, assigneeGetPlaceholder);
      TextViewBindingAdapter.setText(this.assigneeFullName, assigneeGetFullNameAssigneeGetPlaceholderJavaLangString);
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): assignee
      flag 1 (0x2L): null
    flag mapping end*/
}
