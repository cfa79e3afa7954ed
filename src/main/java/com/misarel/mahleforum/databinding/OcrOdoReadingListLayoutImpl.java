/*
 * Fills the multiple-readings binding: it maps the close, keyboard and reading views by id and,
 * once the interface is set, sends their clicks to onClose, onKeyboard and onOdoSelected.
 * setOdoReadingListUserInterface stores the value, sets bit 0x1 and requests a rebind.
 * executeBindings takes and clears the flags under the lock, and sets all three listeners whenever
 * bit 0x1 or the refresh bit 0x2 is on. The constructor calls invalidateAll so the first pass
 * runs.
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
import com.misarel.mahleforum.ocr.interfaces.interaction.OdoReadingListUserInterface;

/**
 * Views are found by id; no view is found by tag.
 */
public class OcrOdoReadingListLayoutImpl extends OcrOdoReadingListLayout {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    sViewsWithIds.put(R.id.ocr_odo_close, 1);
    sViewsWithIds.put(R.id.ocr_odo_keyboard, 2);
    sViewsWithIds.put(R.id.ocr_odo_reading, 3);
  }

  // views
  @NonNull
  private final android.widget.LinearLayout mboundView0;

  public OcrOdoReadingListLayoutImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 4 slots: the root LinearLayout at 0 and the three ids, whose slot numbers the constructor's
    // casts depend on.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }
  private OcrOdoReadingListLayoutImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (AppCompatImageView) bindings[1]
        , (AppCompatTextView) bindings[2]
        , (AppCompatTextView) bindings[3]
        );
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Sets only the refresh bit 0x2, which the 0x3 mask in executeBindings matches, so the
        // listeners are rebuilt.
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
    // 8 is the only id taken; other ids return false, and a value of another type throws
    // ClassCastException.
    if (8 == variableId) {
      setOdoReadingListUserInterface((OdoReadingListUserInterface) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setOdoReadingListUserInterface(@Nullable OdoReadingListUserInterface odoReadingListUserInterface) {
    this.mOdoReadingListUserInterface = odoReadingListUserInterface;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(8);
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
      // Clearing the flags under the lock before reading the field lets a setter that runs during
      // this pass schedule another.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    final OdoReadingListUserInterface odoReadingListUserInterface = mOdoReadingListUserInterface;
    if ((dirtyFlags & 0x3L) != 0) {
      // A null interface passes null, which removes earlier listeners. Otherwise each lambda keeps
      // the interface as it was read above, so a replacement takes effect only after the next
      // pass.
      this.ocrOdoReading.setOnClickListener(odoReadingListUserInterface == null ? null : v -> odoReadingListUserInterface.onOdoSelected());
      this.ocrOdoKeyboard.setOnClickListener(odoReadingListUserInterface == null ? null : v -> odoReadingListUserInterface.onKeyboard());
      this.ocrOdoClose.setOnClickListener(odoReadingListUserInterface == null ? null : v -> odoReadingListUserInterface.onClose());
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): odoReadingListUserInterface
      flag 1 (0x2L): null
    flag mapping end*/
}
