/*
 * Looks up the three grid views by id and passes them to the parent binding. Its single dirty flag
 * only records that a binding pass is due, and executeBindings just clears it. The views therefore
 * keep whatever the layout and the caller set.
 */
package com.misarel.mahleforum.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.misarel.mahleforum.R;

/**
 * This binding only looks views up; its binding pass writes nothing to them.
 */
public class WorkStreamGridFragmentViewImpl extends WorkStreamGridFragmentView {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Maps each view id to its slot in the array that mapBindings returns.
   */
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    // Slots 1 to 3 are found by id. Slot 0 is the root.
    sViewsWithIds.put(R.id.rvWorkStream_Grid_Progress_Bar, 1);
    sViewsWithIds.put(R.id.rvWorkstreamSecond, 2);
    sViewsWithIds.put(R.id.workstream_iv_icon, 3);
  }

  // views
  @NonNull
  private final LinearLayout mboundView0;

  public WorkStreamGridFragmentViewImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // The count 4 is slot 0 plus three id slots, and it must match the largest slot plus one.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }
  private WorkStreamGridFragmentViewImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Each cast must match the view type in the layout, or construction fails with
    // ClassCastException.
    super(bindingComponent, root, 0
        , (ProgressBar) bindings[1]
        , (RecyclerView) bindings[2]
        , (ImageView) bindings[3]
        );
    this.mboundView0 = (LinearLayout) bindings[0];
    // Removes the tag the root carried for the view lookup, once the lookup is done.
    this.mboundView0.setTag(null);
    setRootTag(root);
    // Leaves one pending pass, which only clears the flag.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        // Reports pending work until executeBindings has cleared the flag.
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
      return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observable fields are watched, so every change report is ignored.
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
        // Clearing the flag is the whole binding pass, because nothing is written to the views.
        mDirtyFlags = 0x0L;
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): null
    flag mapping end*/
}
