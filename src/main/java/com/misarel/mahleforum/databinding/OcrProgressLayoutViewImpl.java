/*
 * Fills the progress binding: it maps the bar and message views by id and writes mMessage into the
 * message view. setMessage stores the string, sets bit 0x1 and asks for a rebind. executeBindings
 * copies and clears the flags under the lock, and writes the text when bit 0x1 or the refresh bit
 * 0x2 is set. The constructor's invalidateAll makes the first pass write the text even before any
 * setMessage.
 */
package com.misarel.mahleforum.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ProgressBar;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.misarel.mahleforum.R;

/**
 * Views are found by id; no view is found by tag.
 */
public class OcrProgressLayoutViewImpl extends OcrProgressLayoutView {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    sViewsWithIds.put(R.id.ocr_progress_bar, 1);
    sViewsWithIds.put(R.id.ocr_progress_message, 2);
  }

  // views
  @NonNull
  private final android.widget.LinearLayout mboundView0;

  public OcrProgressLayoutViewImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 3 slots: the root LinearLayout at 0, the bar at 1 and the message at 2, as the constructor
    // casts them.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }
  private OcrProgressLayoutViewImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (ProgressBar) bindings[1]
        , (AppCompatTextView) bindings[2]
        );
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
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
    // 2 is the only id taken; other ids return false, and a non-String value throws
    // ClassCastException.
    if (2 == variableId) {
      setMessage((String) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setMessage(@Nullable String message) {
    this.mMessage = message;
    synchronized(this) {
      // The flag is set after the field is written, so the pass that sees bit 0x1 reads the new
      // message.
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(2);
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
    final String message = mMessage;
    // Mask 0x3 covers both bits: after invalidateAll the flags are 0x2 and the text is still set,
    // to null if no message was given.
    if ((dirtyFlags & 0x3L) != 0) {
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.ocrProgressMessage, message);
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): message
      flag 1 (0x2L): null
    flag mapping end*/
}
