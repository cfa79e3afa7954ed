/*
 * Binds two strings, a decimal part and an integer part, into the two AppCompatEditText views of
 * the odometer grid. Each setter stores its value, sets its own bit in mDirtyFlags and asks for a
 * rebind. executeBindings then takes and clears the flags under the lock, and writes only the
 * texts whose bit, or the refresh bit 0x4, is set. The constructor calls invalidateAll so the
 * first pass writes both texts.
 */
package com.misarel.mahleforum.databinding;

import android.util.SparseIntArray;
import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.misarel.mahleforum.R;

/**
 * Views are found by id; no view is found by tag.
 */
public class OcrOdoGridInputLayoutViewImpl extends OcrOdoGridInputLayoutView {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    // The numbers are slots in the array that mapBindings fills. The private constructor casts
    // slot 1 as the decimal view and slot 2 as the integer view, so both places must change
    // together.
    sViewsWithIds.put(R.id.ocr_odo_decimal, 1);
    sViewsWithIds.put(R.id.ocr_odo_integer, 2);
  }

  // views
  @NonNull
  private final android.widget.LinearLayout mboundView0;

  public OcrOdoGridInputLayoutViewImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 3 is the array size: slot 0 for the root LinearLayout plus the two id slots.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }
  private OcrOdoGridInputLayoutViewImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (AppCompatEditText) bindings[1]
        , (AppCompatEditText) bindings[2]
        );
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    // Clears the root's tag, then setRootTag records this binding on root.
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Assigns instead of OR-ing, which leaves only bit 0x4; both masks in executeBindings
        // include it, so both texts are rewritten.
        mDirtyFlags = 0x4L;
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
    // Only ids 6 and 7 are taken; any other id returns false, and a non-String value throws
    // ClassCastException at the cast.
    if (6 == variableId) {
      setOdoDecimal((String) variable);
    }
    else if (7 == variableId) {
      setOdoInteger((String) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setOdoDecimal(@Nullable String odoDecimal) {
    this.mOdoDecimal = odoDecimal;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(6);
    super.requestRebind();
  }

  @Override
  public void setOdoInteger(@Nullable String odoInteger) {
    this.mOdoInteger = odoInteger;
    synchronized(this) {
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(7);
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
      // Taking and clearing the flags in one locked step means a setter that runs during this pass
      // sets a fresh bit and gets its own pass.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    final String odoDecimal = mOdoDecimal;
    final String odoInteger = mOdoInteger;
    // Mask 0x5 is the decimal bit 0x1 plus the refresh bit 0x4: after only setOdoInteger the flags
    // are 0x2, 0x2 & 0x5 is 0, and the decimal view is not touched.
    if ((dirtyFlags & 0x5L) != 0) {
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.ocrOdoDecimal, odoDecimal);
    }
    if ((dirtyFlags & 0x6L) != 0) {
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.ocrOdoInteger, odoInteger);
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): odoDecimal
      flag 1 (0x2L): odoInteger
      flag 2 (0x4L): null
    flag mapping end*/
}
