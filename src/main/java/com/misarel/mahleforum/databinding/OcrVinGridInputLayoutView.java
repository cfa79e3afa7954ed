/*
 * Declares the binding for the VIN grid layout, exposing its row LinearLayout and no bindable
 * variables. The static inflate and bind methods hand R.layout.ocr_vin_grid_input_layout to
 * ViewDataBinding and return the binding it creates. Overloads without a component pass
 * DataBindingUtil.getDefaultComponent().
 */
package com.misarel.mahleforum.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.misarel.mahleforum.R;

/**
 * Binding for R.layout.ocr_vin_grid_input_layout. One cell per VIN character in the row.
 */
public abstract class OcrVinGridInputLayoutView extends ViewDataBinding {
  /**
   * No binding writes into this row, so its children come from the layout or from code using this
   * field.
   */
  @NonNull
  public final LinearLayout ocrVinGridInputRowLayout;

  protected OcrVinGridInputLayoutView(Object _bindingComponent, View _root, int _localFieldCount, LinearLayout ocrVinGridInputRowLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ocrVinGridInputRowLayout = ocrVinGridInputRowLayout;
  }

  @NonNull
  public static OcrVinGridInputLayoutView inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot true adds the view to root; false only uses root for layout params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static OcrVinGridInputLayoutView inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<OcrVinGridInputLayoutView>inflateInternal(inflater, R.layout.ocr_vin_grid_input_layout, root, attachToRoot, component);
  }

  @NonNull
  public static OcrVinGridInputLayoutView inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static OcrVinGridInputLayoutView inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is passed, so the view is inflated unattached and without parent layout params.
    return ViewDataBinding.<OcrVinGridInputLayoutView>inflateInternal(inflater, R.layout.ocr_vin_grid_input_layout, null, false, component);
  }

  public static OcrVinGridInputLayoutView bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static OcrVinGridInputLayoutView bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes view holds the VIN grid layout.
    return (OcrVinGridInputLayoutView)bind(component, view, R.layout.ocr_vin_grid_input_layout);
  }
}
