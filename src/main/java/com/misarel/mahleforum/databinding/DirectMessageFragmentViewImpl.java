/*
 * Maps ten id-bearing views plus the root of fragment_direct_message into an eleven-slot array and
 * hands them to the parent's fields. There are no variables and no binding expressions, so the
 * single dirty bit only records that a pass is pending and executeBindings just clears it.
 * hasPendingBindings therefore reports true from construction until the first pass runs.
 */
package com.misarel.mahleforum.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.misarel.mahleforum.R;
import com.misarel.mahleforum.view.customfonts.EditText_Roboto_Meidum;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

public class DirectMessageFragmentViewImpl extends DirectMessageFragmentView {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    // Each slot number here decides which array entry a parent field receives in the private
    // constructor; changing one requires changing the matching cast there.
    sViewsWithIds.put(R.id.toolbar_header3, 1);
    sViewsWithIds.put(com.collabtic.mahleforum.R.id.frag_direct_message_profile_rl, 2);
    sViewsWithIds.put(com.collabtic.mahleforum.R.id.frag_direct_message_chat_group, 3);
    sViewsWithIds.put(R.id.frag_direct_message_CoordinatorLayout, 4);
    sViewsWithIds.put(R.id.frag_direct_message_AppBarLayout_search, 5);
    sViewsWithIds.put(R.id.frag_direct_message_collapsingToolbarLayout, 6);
    sViewsWithIds.put(com.collabtic.mahleforum.R.id.frag_direct_message_et_search, 7);
    sViewsWithIds.put(com.collabtic.mahleforum.R.id.frag_direct_message_swipeRefresh, 8);
    sViewsWithIds.put(com.collabtic.mahleforum.R.id.frag_direct_message_recycler_view, 9);
    sViewsWithIds.put(com.collabtic.mahleforum.R.id.rvWorkStream_Chat_Progress_Bar, 10);
  }

  // views
  @NonNull
  private final RelativeLayout mboundView0;

  public DirectMessageFragmentViewImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // Size 11 covers slots 0 to 10, with slot 0 being the root RelativeLayout.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
  }
  private DirectMessageFragmentViewImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Each cast must match the view class in the layout, or construction throws
    // ClassCastException.
    super(bindingComponent, root, 0
        , (AppBarLayout) bindings[5]
        , (View) bindings[3]
        , (CollapsingToolbarLayout) bindings[6]
        , (CoordinatorLayout) bindings[4]
        , (EditText_Roboto_Meidum) bindings[7]
        , (View) bindings[2]
        , (RecyclerView) bindings[9]
        , (SwipeRefreshLayout) bindings[8]
        , (ProgressBar) bindings[10]
        , (View) bindings[1]
        );
    this.mboundView0 = (RelativeLayout) bindings[0];
    // Clears the mapping tag so the root keeps no leftover tag.
    this.mboundView0.setTag(null);
    setRootTag(root);
    // Sets the single dirty bit and requests a rebind, even though nothing is bound.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x1 is the only flag, as the mapping below shows.
        mDirtyFlags = 0x1L;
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
      return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
        // Nothing is written to views; clearing the flag is what makes hasPendingBindings return
        // false afterward.
        mDirtyFlags = 0x0L;
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): null
    flag mapping end*/
}
