/*
 * Declares the binding for the odometer input: two edit fields, one for the whole part and one for
 * the decimal part, and a string variable for each. The subclass implements the setters. The
 * static methods inflate R.layout.ocr_odo_grid_input_layout or attach to an existing view, and the
 * short forms use the default DataBindingComponent.
 */
package com.misarel.mahleforum.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.misarel.mahleforum.R;

/**
 * Binding for R.layout.ocr_odo_grid_input_layout. The whole and the decimal part of the reading.
 */
public abstract class OcrOdoGridInputLayoutView extends ViewDataBinding {
  @NonNull
  public final AppCompatEditText ocrOdoDecimal;

  @NonNull
  public final AppCompatEditText ocrOdoInteger;

  /**
   * These fields hold the last values given to the setters; the getters return them, not the text
   * currently in the edit fields.
   */
  @Bindable
  protected String mOdoDecimal;

  @Bindable
  protected String mOdoInteger;

  /**
   * The decimal field comes before the integer field, so a subclass must pass them in that order.
   */
  protected OcrOdoGridInputLayoutView(Object _bindingComponent, View _root, int _localFieldCount, AppCompatEditText ocrOdoDecimal, AppCompatEditText ocrOdoInteger) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ocrOdoDecimal = ocrOdoDecimal;
    this.ocrOdoInteger = ocrOdoInteger;
  }

  public abstract void setOdoDecimal(@Nullable String odoDecimal);

  @Nullable
  public String getOdoDecimal() {
    return mOdoDecimal;
  }

  public abstract void setOdoInteger(@Nullable String odoInteger);

  @Nullable
  public String getOdoInteger() {
    return mOdoInteger;
  }

  @NonNull
  public static OcrOdoGridInputLayoutView inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot false keeps the new view out of root, which then only supplies layout
    // parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static OcrOdoGridInputLayoutView inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<OcrOdoGridInputLayoutView>inflateInternal(inflater, R.layout.ocr_odo_grid_input_layout, root, attachToRoot, component);
  }

  @NonNull
  public static OcrOdoGridInputLayoutView inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static OcrOdoGridInputLayoutView inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflated with no parent, so the caller must add the returned root view itself.
    return ViewDataBinding.<OcrOdoGridInputLayoutView>inflateInternal(inflater, R.layout.ocr_odo_grid_input_layout, null, false, component);
  }

  public static OcrOdoGridInputLayoutView bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static OcrOdoGridInputLayoutView bind(@NonNull View view, @Nullable Object component) {
    // The cast succeeds only for a view inflated from R.layout.ocr_odo_grid_input_layout.
    return (OcrOdoGridInputLayoutView)bind(component, view, R.layout.ocr_odo_grid_input_layout);
  }
}
