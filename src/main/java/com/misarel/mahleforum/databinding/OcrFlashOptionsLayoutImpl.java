/*
 * Gives each flash row a click listener that reports a flash level to OcrFlashModeUserInterface:
 * off 0, low 1, medium 2, bright 3. Setting the interface flags bit 0x1 and requests a rebind.
 * executeBindings snapshots and clears the flags under the lock and then re-attaches all four
 * listeners.
 */
package com.misarel.mahleforum.databinding;

import android.util.SparseIntArray;
import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.misarel.mahleforum.R;
import com.misarel.mahleforum.ocr.interfaces.interaction.OcrFlashModeUserInterface;

/**
 * Views are found by id; no view is found by tag.
 */
public class OcrFlashOptionsLayoutImpl extends OcrFlashOptionsLayout {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Slots 1 to 4 follow the constructor's order and slot 0 is the LinearLayout root, so
   * mapBindings needs 5 entries.
   */
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    sViewsWithIds.put(R.id.ocr_flash_bright, 1);
    sViewsWithIds.put(R.id.ocr_flash_low, 2);
    sViewsWithIds.put(R.id.ocr_flash_medium, 3);
    sViewsWithIds.put(R.id.ocr_flash_off, 4);
  }

  // views
  @NonNull
  private final android.widget.LinearLayout mboundView0;

  public OcrFlashOptionsLayoutImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }
  private OcrFlashOptionsLayoutImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (AppCompatTextView) bindings[1]
        , (AppCompatTextView) bindings[2]
        , (AppCompatTextView) bindings[3]
        , (AppCompatTextView) bindings[4]
        );
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    // The first pass runs with bit 0x2 set, so the listeners are attached, as null if no interface
    // has been set yet.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Bit 0x2 marks a full refresh and replaces the starting all-ones value.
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
    // Id 3 is the id the setter notifies with; any other id returns false.
    if (3 == variableId) {
      setOcrFlashInterface((OcrFlashModeUserInterface) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setOcrFlashInterface(@Nullable OcrFlashModeUserInterface ocrFlashInterface) {
    this.mOcrFlashInterface = ocrFlashInterface;
    // Uses the same lock as the snapshot in executeBindings, so a value set during a pass is kept
    // for the next one.
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(3);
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
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    final OcrFlashModeUserInterface ocrFlashInterface = mOcrFlashInterface;
    // 0x3 is the interface bit or the full-refresh bit; either one re-attaches all four listeners.
    if ((dirtyFlags & 0x3L) != 0) {
      // Each lambda captures the snapshot, so a later setter takes effect only at the next pass; a
      // null interface clears all four listeners.
      this.ocrFlashOff.setOnClickListener(ocrFlashInterface == null ? null : v -> ocrFlashInterface.onFlashModeSelected(0));
      this.ocrFlashLow.setOnClickListener(ocrFlashInterface == null ? null : v -> ocrFlashInterface.onFlashModeSelected(1));
      this.ocrFlashMedium.setOnClickListener(ocrFlashInterface == null ? null : v -> ocrFlashInterface.onFlashModeSelected(2));
      this.ocrFlashBright.setOnClickListener(ocrFlashInterface == null ? null : v -> ocrFlashInterface.onFlashModeSelected(3));
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): ocrFlashInterface
      flag 1 (0x2L): null
    flag mapping end*/
}
