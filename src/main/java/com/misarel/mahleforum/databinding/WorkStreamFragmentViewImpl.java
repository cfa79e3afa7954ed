/*
 * Looks up the workstream list views by id and hands them to the parent binding. With no variables
 * and no watched fields, mDirtyFlags records only that a binding pass is due. executeBindings does
 * nothing but clear that flag, so the views keep what the layout and callers give them.
 */
package com.misarel.mahleforum.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.misarel.mahleforum.R;
import com.misarel.mahleforum.view.customfonts.MyTextView_Roboto_Regular;

/**
 * This binding only looks views up; its binding pass writes nothing to them.
 */
public class WorkStreamFragmentViewImpl extends WorkStreamFragmentView {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Maps each view id to its slot in the array that mapBindings returns.
   */
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    // Slots 1 to 6 are found by id. Slot 0 is the root.
    sViewsWithIds.put(R.id.edSearch, 1);
    sViewsWithIds.put(R.id.edSearch_container, 2);
    sViewsWithIds.put(R.id.ivPlus, 3);
    sViewsWithIds.put(R.id.rvWorkstream, 4);
    sViewsWithIds.put(R.id.rvWorkstream_Progress_Bar, 5);
    sViewsWithIds.put(R.id.tvTitle, 6);
  }

  // views
  @NonNull
  private final LinearLayout mboundView0;

  public WorkStreamFragmentViewImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // The count 7 covers slot 0 plus the six id slots, so it must grow if an id is added.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
  }
  private WorkStreamFragmentViewImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Each cast must match the view type in the layout, or construction fails with
    // ClassCastException.
    super(bindingComponent, root, 0
        , (EditText) bindings[1]
        , (LinearLayout) bindings[2]
        , (ImageView) bindings[3]
        , (RecyclerView) bindings[4]
        , (ProgressBar) bindings[5]
        , (MyTextView_Roboto_Regular) bindings[6]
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
        // 0x1 is the single flag this binding uses.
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
        // Clearing the flag is the whole binding pass, because there is nothing to write to the
        // views.
        mDirtyFlags = 0x0L;
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): null
    flag mapping end*/
}
