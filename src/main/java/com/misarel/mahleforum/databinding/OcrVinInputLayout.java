/*
 * Holds typed references to the views of the VIN input layout and to the VinUserInterface
 * variable, and offers static entry points that either inflate the layout or attach to a view
 * already inflated from it. Every inflate and bind overload ends in the data binding library's
 * inflateInternal or bind with R.layout.ocr_vin_input_layout. The overloads without a component
 * pass DataBindingUtil.getDefaultComponent(). The concrete subclass supplies the views through the
 * constructor and implements setVinUserInterface, whose handler the button click listeners call.
 */
package com.misarel.mahleforum.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.misarel.mahleforum.R;
import com.misarel.mahleforum.ocr.interfaces.interaction.VinUserInterface;

/**
 * Binding for R.layout.ocr_vin_input_layout. The heading, the VIN cells and the buttons.
 */
public abstract class OcrVinInputLayout extends ViewDataBinding {
  @NonNull
  public final AppCompatTextView ocrFoundFrame;

  @NonNull
  public final AppCompatTextView ocrScanOdo;

  @NonNull
  public final AppCompatImageView ocrVinClose;

  @NonNull
  public final AppCompatImageView ocrVinDelete;

  @NonNull
  public final AppCompatTextView ocrVinDone;

  @NonNull
  public final OcrVinGridInputLayoutView ocrVinGridInputLayout;

  @NonNull
  public final AppCompatImageView ocrVinInsert;

  @NonNull
  public final AppCompatTextView ocrVinRetake;

  @Bindable
  protected VinUserInterface mVinUserInterface;

  /**
   * _localFieldCount is the number of observable fields the binding watches, and the subclass
   * passes 0. Each view argument is stored unchanged, in the same order as the fields.
   */
  protected OcrVinInputLayout(Object _bindingComponent, View _root, int _localFieldCount, AppCompatTextView ocrFoundFrame, AppCompatTextView ocrScanOdo, AppCompatImageView ocrVinClose, AppCompatImageView ocrVinDelete, AppCompatTextView ocrVinDone, OcrVinGridInputLayoutView ocrVinGridInputLayout, AppCompatImageView ocrVinInsert, AppCompatTextView ocrVinRetake) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ocrFoundFrame = ocrFoundFrame;
    this.ocrScanOdo = ocrScanOdo;
    this.ocrVinClose = ocrVinClose;
    this.ocrVinDelete = ocrVinDelete;
    this.ocrVinDone = ocrVinDone;
    this.ocrVinGridInputLayout = ocrVinGridInputLayout;
    this.ocrVinInsert = ocrVinInsert;
    this.ocrVinRetake = ocrVinRetake;
  }

  /**
   * An implementation must store the value and schedule a rebind so the click listeners are
   * replaced. Passing null leaves the buttons with no click listener.
   */
  public abstract void setVinUserInterface(@Nullable VinUserInterface vinUserInterface);

  @Nullable
  public VinUserInterface getVinUserInterface() {
    return mVinUserInterface;
  }

  /**
   * attachToRoot follows LayoutInflater rules: with true and a non-null root, the inflated view is
   * added to root.
   */
  @NonNull
  public static OcrVinInputLayout inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static OcrVinInputLayout inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<OcrVinInputLayout>inflateInternal(inflater, R.layout.ocr_vin_input_layout, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so no parent layout params apply and the caller must attach the root
   * view itself.
   */
  @NonNull
  public static OcrVinInputLayout inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static OcrVinInputLayout inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<OcrVinInputLayout>inflateInternal(inflater, R.layout.ocr_vin_input_layout, null, false, component);
  }

  /**
   * The view is expected to be the root of a layout inflated from ocr_vin_input_layout.
   */
  public static OcrVinInputLayout bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static OcrVinInputLayout bind(@NonNull View view, @Nullable Object component) {
    return (OcrVinInputLayout)bind(component, view, R.layout.ocr_vin_input_layout);
  }
}
