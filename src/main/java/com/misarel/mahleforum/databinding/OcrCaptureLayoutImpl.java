/*
 * Binds the capture screen and forwards its two variables to the included control-layout binding,
 * which owns the click listeners. Its own dirty bits decide which variable is forwarded.
 * invalidateAll, hasPendingBindings and executeBindings each also act on the child, so one pass on
 * this binding refreshes both.
 */
package com.misarel.mahleforum.databinding;

import android.util.SparseIntArray;
import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.misarel.mahleforum.R;
import com.misarel.mahleforum.ocr.interfaces.interaction.OcrMainUserInterface;
import com.misarel.mahleforum.viewmodels.OcrViewModel;

/**
 * Views are found by id; included layouts are bound by their own binding, on the include's root.
 */
public class OcrCaptureLayoutImpl extends OcrCaptureLayout {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    // Slot 1 is the root of the included control layout and slot 2 is the preview; slot 0 is this
    // layout's root.
    sViewsWithIds.put(R.id.ocr_capture_control_layout, 1);
    sViewsWithIds.put(R.id.ocr_preview, 2);
  }

  // views
  @NonNull
  private final android.widget.FrameLayout mboundView0;

  public OcrCaptureLayoutImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }
  private OcrCaptureLayoutImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , new OcrCaptureControlLayoutViewImpl(bindingComponent, (View) bindings[1])
        , (AppCompatImageView) bindings[2]
        );
    this.mboundView0 = (android.widget.FrameLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x4L;
    }
    // The child is invalidated too, so a full refresh reaches the listeners it owns.
    ocrCaptureControlLayout.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    // Pending work in the child counts as pending here.
    if (ocrCaptureControlLayout.hasPendingBindings()) {
      return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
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
    // Nothing observable is tracked, so a field change never triggers a rebind.
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    final OcrMainUserInterface ocrMainUserInterface = mOcrMainUserInterface;
    final OcrViewModel ocrViewModel = mOcrViewModel;
    // 0x5 is the interface bit or full refresh, and 0x6 is the view model bit or full refresh.
    // Example: after setOcrViewModel alone the flags are 0x2, so only the view model is passed on.
    if ((dirtyFlags & 0x5L) != 0) {
      this.ocrCaptureControlLayout.setOcrMainUserInterface(ocrMainUserInterface);
    }
    if ((dirtyFlags & 0x6L) != 0) {
      this.ocrCaptureControlLayout.setOcrViewModel(ocrViewModel);
    }
    // The child's setters only flag it and request a rebind; this call runs its pass now, so its
    // listeners are current when this pass ends.
    executeBindingsOn(ocrCaptureControlLayout);
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): ocrMainUserInterface
      flag 1 (0x2L): ocrViewModel
      flag 2 (0x4L): null
    flag mapping end*/
}
