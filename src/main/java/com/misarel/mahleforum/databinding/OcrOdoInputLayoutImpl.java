/*
 * Fills the odometer input binding: it maps five id views from the root and wraps the included
 * grid view in its own OcrOdoGridInputLayoutViewImpl. It forwards clicks on kilometre, miles, done
 * and cancel to the OdoUserInterface. setOdoUserInterface sets bit 0x1 and asks for a rebind;
 * executeBindings then sets the four listeners and runs the grid's pending work. invalidateAll and
 * hasPendingBindings also reach the grid, so parent and child refresh together.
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
import com.misarel.mahleforum.ocr.interfaces.interaction.OdoUserInterface;

/**
 * Views are found by id; included layouts are bound by their own binding, on the include's root.
 */
public class OcrOdoInputLayoutImpl extends OcrOdoInputLayout {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    sViewsWithIds.put(R.id.ocr_odo_cancel, 1);
    sViewsWithIds.put(R.id.ocr_odo_done, 2);
    // Slot 3 is the grid layout's root; the constructor builds a child binding on it instead of
    // keeping the view.
    sViewsWithIds.put(R.id.ocr_odo_grid_input_layout, 3);
    sViewsWithIds.put(R.id.ocr_odo_km, 4);
    sViewsWithIds.put(R.id.ocr_odo_miles, 5);
  }

  // views
  @NonNull
  private final android.widget.LinearLayout mboundView0;

  public OcrOdoInputLayoutImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 6 slots: the root at 0 plus the five ids above.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }
  private OcrOdoInputLayoutImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (AppCompatTextView) bindings[1]
        , (AppCompatTextView) bindings[2]
        , new OcrOdoGridInputLayoutViewImpl(bindingComponent, (View) bindings[3])
        , (AppCompatTextView) bindings[4]
        , (AppCompatTextView) bindings[5]
        );
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Bit 0x2 is the refresh bit; it matches mask 0x3 in executeBindings, so all four
        // listeners are set again even if no interface was given.
        mDirtyFlags = 0x2L;
    }
    ocrOdoGridInputLayout.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    // Pending work in the grid counts here too, since this binding's pass is what runs it.
    if (ocrOdoGridInputLayout.hasPendingBindings()) {
      return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // 9 is the only id taken; other ids return false.
    if (9 == variableId) {
      setOdoUserInterface((OdoUserInterface) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setOdoUserInterface(@Nullable OdoUserInterface odoUserInterface) {
    this.mOdoUserInterface = odoUserInterface;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(9);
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
    final OdoUserInterface odoUserInterface = mOdoUserInterface;
    if ((dirtyFlags & 0x3L) != 0) {
      // A null interface sets null listeners, which clears earlier ones. Each lambda captures the
      // local copy, so a new interface reaches the buttons only after the next pass.
      this.ocrOdoKm.setOnClickListener(odoUserInterface == null ? null : v -> odoUserInterface.onKilometer());
      this.ocrOdoMiles.setOnClickListener(odoUserInterface == null ? null : v -> odoUserInterface.onMiles());
      this.ocrOdoDone.setOnClickListener(odoUserInterface == null ? null : v -> odoUserInterface.onDone());
      this.ocrOdoCancel.setOnClickListener(odoUserInterface == null ? null : v -> odoUserInterface.onCancel());
    }
    // Runs on every pass, even when this binding had no dirty bit, so pending grid texts are
    // written with it.
    executeBindingsOn(ocrOdoGridInputLayout);
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): odoUserInterface
      flag 1 (0x2L): null
    flag mapping end*/
}
