/*
 * Holds typed references to the controls of ocr_capture_control_layout: capture, flash and close
 * images, barcode, keyboard and main cards, and the scanned-VIN and scanning-status text areas
 * with their containers. Two bindable variables, an OcrMainUserInterface and an OcrViewModel, live
 * in protected fields that only subclass setters write and that the getters here read back.
 * Callers create the binding with inflate or attach it to an existing view with bind, then supply
 * the variables through the abstract setters; both accept null.
 */
package com.misarel.mahleforum.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.misarel.mahleforum.R;
import com.misarel.mahleforum.ocr.interfaces.interaction.OcrMainUserInterface;
import com.misarel.mahleforum.viewmodels.OcrViewModel;

public abstract class OcrCaptureControlLayoutView extends ViewDataBinding {
  @NonNull
  public final CardView ocrBarcode;

  @NonNull
  public final AppCompatImageView ocrCapture;

  @NonNull
  public final AppCompatImageView ocrCaptureIvClose;

  @NonNull
  public final AppCompatImageView ocrFlash;

  @NonNull
  public final CardView ocrKeyboard;

  @NonNull
  public final CardView ocrMain;

  @NonNull
  public final AppCompatTextView ocrScannedVin;

  @NonNull
  public final FrameLayout ocrScannedVinContainer;

  @NonNull
  public final AppCompatTextView ocrScanningStatus;

  @NonNull
  public final CardView ocrScanningStatusContainer;

  /**
   * Stays null until setOcrMainUserInterface supplies a value; the getter returns whatever the
   * last setter call stored.
   */
  @Bindable
  protected OcrMainUserInterface mOcrMainUserInterface;

  /**
   * Same rule as the interface field: null until setOcrViewModel runs, and only the subclass
   * writes it.
   */
  @Bindable
  protected OcrViewModel mOcrViewModel;

  protected OcrCaptureControlLayoutView(Object _bindingComponent, View _root, int _localFieldCount,
      CardView ocrBarcode, AppCompatImageView ocrCapture, AppCompatImageView ocrCaptureIvClose,
      AppCompatImageView ocrFlash, CardView ocrKeyboard, CardView ocrMain,
      AppCompatTextView ocrScannedVin, FrameLayout ocrScannedVinContainer,
      AppCompatTextView ocrScanningStatus, CardView ocrScanningStatusContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ocrBarcode = ocrBarcode;
    this.ocrCapture = ocrCapture;
    this.ocrCaptureIvClose = ocrCaptureIvClose;
    this.ocrFlash = ocrFlash;
    this.ocrKeyboard = ocrKeyboard;
    this.ocrMain = ocrMain;
    this.ocrScannedVin = ocrScannedVin;
    this.ocrScannedVinContainer = ocrScannedVinContainer;
    this.ocrScanningStatus = ocrScanningStatus;
    this.ocrScanningStatusContainer = ocrScanningStatusContainer;
  }

  /**
   * Implemented in a subclass, which assigns mOcrMainUserInterface; passing null is allowed.
   */
  public abstract void setOcrMainUserInterface(@Nullable OcrMainUserInterface ocrMainUserInterface);

  @Nullable
  public OcrMainUserInterface getOcrMainUserInterface() {
    return mOcrMainUserInterface;
  }

  /**
   * Implemented in a subclass, which assigns mOcrViewModel; null is allowed here too.
   */
  public abstract void setOcrViewModel(@Nullable OcrViewModel ocrViewModel);

  @Nullable
  public OcrViewModel getOcrViewModel() {
    return mOcrViewModel;
  }

  @NonNull
  public static OcrCaptureControlLayoutView inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default binding component so callers need not pass one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static OcrCaptureControlLayoutView inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id tells the base which binding type to create for ocr_capture_control_layout.
    return ViewDataBinding.<OcrCaptureControlLayoutView>inflateInternal(inflater, R.layout.ocr_capture_control_layout, root, attachToRoot, component);
  }

  @NonNull
  public static OcrCaptureControlLayoutView inflate(@NonNull LayoutInflater inflater) {
    // Parentless variant; the caller attaches the returned root where needed.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static OcrCaptureControlLayoutView inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<OcrCaptureControlLayoutView>inflateInternal(inflater, R.layout.ocr_capture_control_layout, null, false, component);
  }

  public static OcrCaptureControlLayoutView bind(@NonNull View view) {
    // The view must come from ocr_capture_control_layout, since the base resolves the binding type
    // from that layout id.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static OcrCaptureControlLayoutView bind(@NonNull View view, @Nullable Object component) {
    // The cast holds because the layout id passed selects this binding type.
    return (OcrCaptureControlLayoutView)bind(component, view, R.layout.ocr_capture_control_layout);
  }
}
