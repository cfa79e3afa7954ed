/*
 * Fills the VIN input binding: it finds eight views by id, wraps the grid view in its own binding,
 * and turns the held VinUserInterface into click listeners on six of the views. Setting the
 * variable or calling invalidateAll marks a bit in mDirtyFlags and asks for a rebind.
 * executeBindings then takes and clears those bits under the lock, rewires the listeners when
 * either bit is set, and finally runs the grid binding's pending work. The grid binding also
 * receives invalidateAll and is checked in hasPendingBindings, so both rebind together.
 */
package com.misarel.mahleforum.databinding;

import android.util.SparseIntArray;
import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.misarel.mahleforum.R;
import com.misarel.mahleforum.ocr.interfaces.interaction.VinUserInterface;

/**
 * Views are found by id; included layouts are bound by their own binding, on the include's root.
 */
public class OcrVinInputLayoutImpl extends OcrVinInputLayout {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Maps each view id to its slot in the array that mapBindings returns. Slots 1 to 8 are filled
   * here and slot 0 holds the top LinearLayout.
   */
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    sViewsWithIds.put(R.id.ocr_found_frame, 1);
    sViewsWithIds.put(R.id.ocr_scan_odo, 2);
    sViewsWithIds.put(R.id.ocr_vin_close, 3);
    sViewsWithIds.put(R.id.ocr_vin_delete, 4);
    sViewsWithIds.put(R.id.ocr_vin_done, 5);
    sViewsWithIds.put(R.id.ocr_vin_grid_input_layout, 6);
    sViewsWithIds.put(R.id.ocr_vin_insert, 7);
    sViewsWithIds.put(R.id.ocr_vin_retake, 8);
  }

  // views
  @NonNull
  private final android.widget.LinearLayout mboundView0;

  public OcrVinInputLayoutImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // The count 9 must equal the highest slot (8) plus one, or mapBindings has no room for the
    // last view.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
  }
  private OcrVinInputLayoutImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The argument order must match the parent constructor. Slot 6 is not passed as a plain view
    // but wrapped in a grid binding built on that view.
    super(bindingComponent, root, 0
        , (AppCompatTextView) bindings[1]
        , (AppCompatTextView) bindings[2]
        , (AppCompatImageView) bindings[3]
        , (AppCompatImageView) bindings[4]
        , (AppCompatTextView) bindings[5]
        , new OcrVinGridInputLayoutViewImpl(bindingComponent, (View) bindings[6])
        , (AppCompatImageView) bindings[7]
        , (AppCompatTextView) bindings[8]
        );
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    // Removes the tag the root carried for the view lookup, once the lookup is done.
    this.mboundView0.setTag(null);
    setRootTag(root);
    // Marks everything dirty so the first binding pass wires the listeners, even before any
    // handler is set.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Assigns rather than ORs, so a pending 0x1 is dropped. This is harmless because
        // executeBindings acts on either bit.
        mDirtyFlags = 0x2L;
    }
    // Invalidates the grid binding as well, so a full rebind of this layout also redraws the grid.
    ocrVinGridInputLayout.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    // Pending work in the grid binding counts as pending for this one, because executeBindings
    // runs it.
    if (ocrVinGridInputLayout.hasPendingBindings()) {
      return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // 10 is the only variable id this binding accepts, and it is the same id that
    // setVinUserInterface passes to notifyPropertyChanged. Any other id returns false so the
    // caller knows nothing was set.
    if (10 == variableId) {
      setVinUserInterface((VinUserInterface) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setVinUserInterface(@Nullable VinUserInterface vinUserInterface) {
    this.mVinUserInterface = vinUserInterface;
    synchronized(this) {
      // ORed in so that a pending full-rebind bit (0x2) is kept.
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(10);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observable fields are watched, because the local field count is 0, so every change report
    // is ignored.
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // Copying and clearing the flags in one locked step means a set made during this pass marks
      // fresh work instead of being lost.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    // Read once into a final local so every lambda captures the same handler. A later set takes
    // effect only after the next binding pass.
    final VinUserInterface vinUserInterface = mVinUserInterface;
    // After setVinUserInterface the flags are 0x1 and after invalidateAll they are 0x2. Masking
    // with 0x3 catches either case, so both lead to new listeners.
    if ((dirtyFlags & 0x3L) != 0) {
      // When the handler is null, each of the six views gets a null listener instead of a lambda
      // that would call a missing handler.
      this.ocrVinDelete.setOnClickListener(vinUserInterface == null ? null : v -> vinUserInterface.onDelete());
      this.ocrVinInsert.setOnClickListener(vinUserInterface == null ? null : v -> vinUserInterface.onInsert());
      this.ocrVinRetake.setOnClickListener(vinUserInterface == null ? null : v -> vinUserInterface.onRetake());
      this.ocrScanOdo.setOnClickListener(vinUserInterface == null ? null : v -> vinUserInterface.onScanOdo());
      this.ocrVinDone.setOnClickListener(vinUserInterface == null ? null : v -> vinUserInterface.onDone());
      this.ocrVinClose.setOnClickListener(vinUserInterface == null ? null : v -> vinUserInterface.onClose());
    }
    // Runs the grid binding's own pending bindings after this binding's listeners are set.
    executeBindingsOn(ocrVinGridInputLayout);
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): vinUserInterface
      flag 1 (0x2L): null
    flag mapping end*/
}
