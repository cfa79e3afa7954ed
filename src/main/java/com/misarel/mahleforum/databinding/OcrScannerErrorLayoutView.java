/*
 * Declares the binding for the scanner error layout, which exposes one text view for the message
 * and has no bindable variables. The static inflate and bind methods hand
 * R.layout.ocr_scanner_error_layout to ViewDataBinding and return the binding it creates.
 * Overloads without a component pass DataBindingUtil.getDefaultComponent().
 */
package com.misarel.mahleforum.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.misarel.mahleforum.R;

/**
 * Binding for R.layout.ocr_scanner_error_layout. Shown when no camera can be had.
 */
public abstract class OcrScannerErrorLayoutView extends ViewDataBinding {
  /**
   * No binding variable feeds this view, so its text is whatever the layout or the code holding
   * this field gives it.
   */
  @NonNull
  public final AppCompatTextView ocrScannerErrorMessage;

  protected OcrScannerErrorLayoutView(Object _bindingComponent, View _root, int _localFieldCount, AppCompatTextView ocrScannerErrorMessage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ocrScannerErrorMessage = ocrScannerErrorMessage;
  }

  @NonNull
  public static OcrScannerErrorLayoutView inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the view is added to root; when false, root only supplies layout
    // params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static OcrScannerErrorLayoutView inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<OcrScannerErrorLayoutView>inflateInternal(inflater, R.layout.ocr_scanner_error_layout, root, attachToRoot, component);
  }

  @NonNull
  public static OcrScannerErrorLayoutView inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static OcrScannerErrorLayoutView inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is passed, so the view is inflated unattached.
    return ViewDataBinding.<OcrScannerErrorLayoutView>inflateInternal(inflater, R.layout.ocr_scanner_error_layout, null, false, component);
  }

  public static OcrScannerErrorLayoutView bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static OcrScannerErrorLayoutView bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes view holds the scanner error layout.
    return (OcrScannerErrorLayoutView)bind(component, view, R.layout.ocr_scanner_error_layout);
  }
}
