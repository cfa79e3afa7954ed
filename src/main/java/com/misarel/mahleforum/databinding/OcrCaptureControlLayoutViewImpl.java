/*
 * Routes clicks on the OCR capture controls to an OcrMainUserInterface: the capture, three
 * scan-mode, flash, close and scanned-VIN views each call one of its methods. Setters store a
 * variable, set a dirty bit under the lock and request a rebind. executeBindings then snapshots
 * and clears the bits and re-attaches the listeners. The view model is stored and flagged the same
 * way, but only the interface bit or the full-refresh bit leads to listeners being set.
 */
package com.misarel.mahleforum.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.misarel.mahleforum.R;
import com.misarel.mahleforum.ocr.interfaces.interaction.OcrMainUserInterface;
import com.misarel.mahleforum.viewmodels.OcrViewModel;

/**
 * Views are found by id; no view is found by tag.
 */
public class OcrCaptureControlLayoutViewImpl extends OcrCaptureControlLayoutView {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Gives each view id its slot in the array that mapBindings fills; slot 0 is the root, so the
   * ten ids need an array of 11 entries.
   */
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    sViewsWithIds.put(R.id.ocr_barcode, 1);
    sViewsWithIds.put(R.id.ocr_capture, 2);
    sViewsWithIds.put(R.id.ocr_capture_iv_close, 3);
    sViewsWithIds.put(R.id.ocr_flash, 4);
    sViewsWithIds.put(R.id.ocr_keyboard, 5);
    sViewsWithIds.put(R.id.ocr_main, 6);
    sViewsWithIds.put(R.id.ocr_scanned_vin, 7);
    sViewsWithIds.put(R.id.ocr_scanned_vin_container, 8);
    sViewsWithIds.put(R.id.ocr_scanning_status, 9);
    sViewsWithIds.put(R.id.ocr_scanning_status_container, 10);
  }

  // views
  @NonNull
  private final android.widget.FrameLayout mboundView0;

  public OcrCaptureControlLayoutViewImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
  }
  private OcrCaptureControlLayoutViewImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The casts must match the view types in the layout, or construction fails with a
    // ClassCastException.
    super(bindingComponent, root, 0
        , (CardView) bindings[1]
        , (AppCompatImageView) bindings[2]
        , (AppCompatImageView) bindings[3]
        , (AppCompatImageView) bindings[4]
        , (CardView) bindings[5]
        , (CardView) bindings[6]
        , (AppCompatTextView) bindings[7]
        , (FrameLayout) bindings[8]
        , (AppCompatTextView) bindings[9]
        , (CardView) bindings[10]
        );
    this.mboundView0 = (android.widget.FrameLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    // Sets the full-refresh bit so the first pass attaches listeners even before any variable has
    // been set.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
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
    // Ids 4 and 5 are the ones the setters pass to notifyPropertyChanged; any other id returns
    // false, which tells the caller the variable was not taken.
    if (4 == variableId) {
      setOcrMainUserInterface((OcrMainUserInterface) variable);
    }
    else if (5 == variableId) {
      setOcrViewModel((OcrViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setOcrMainUserInterface(@Nullable OcrMainUserInterface ocrMainUserInterface) {
    this.mOcrMainUserInterface = ocrMainUserInterface;
    // Shares the lock with executeBindings, so a bit set while a pass is running is not lost and
    // is handled by the next pass.
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(4);
    super.requestRebind();
  }

  @Override
  public void setOcrViewModel(@Nullable OcrViewModel ocrViewModel) {
    this.mOcrViewModel = ocrViewModel;
    synchronized(this) {
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(5);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    // Copies and zeroes the flags in one locked step.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    // The lambdas capture these final locals, so a later setter changes the listeners only at the
    // next pass.
    final OcrMainUserInterface ocrMainUserInterface = mOcrMainUserInterface;
    final OcrViewModel ocrViewModel = mOcrViewModel;
    // 0x5 is the interface bit or the full-refresh bit. Example: after only setOcrViewModel the
    // flags are 0x2, 0x2 & 0x5 is 0, and the listeners stay as they were.
    if ((dirtyFlags & 0x5L) != 0) {
      // A null interface sets every listener to null, so clicks on these views do nothing.
      this.ocrCapture.setOnClickListener(ocrMainUserInterface == null ? null : v -> ocrMainUserInterface.startScan());
      this.ocrMain.setOnClickListener(ocrMainUserInterface == null ? null : v -> ocrMainUserInterface.updateScanMode(3, v));
      this.ocrBarcode.setOnClickListener(ocrMainUserInterface == null ? null : v -> ocrMainUserInterface.updateScanMode(4, v));
      this.ocrKeyboard.setOnClickListener(ocrMainUserInterface == null ? null : v -> ocrMainUserInterface.updateScanMode(5, v));
      this.ocrFlash.setOnClickListener(ocrMainUserInterface == null ? null : v -> ocrMainUserInterface.showFlashMenu());
      this.ocrCaptureIvClose.setOnClickListener(ocrMainUserInterface == null ? null : v -> ocrMainUserInterface.onDismiss());
      this.ocrScannedVinContainer.setOnClickListener(ocrMainUserInterface == null ? null : v -> ocrMainUserInterface.onClickVinLabelView());
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): ocrMainUserInterface
      flag 1 (0x2L): ocrViewModel
      flag 2 (0x4L): null
    flag mapping end*/
}
