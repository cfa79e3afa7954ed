/*
 * Declares the binding for the flash options menu: four text views, one per flash level, and the
 * OcrFlashModeUserInterface variable that receives the choice. The subclass implements the setter.
 * The static methods inflate R.layout.ocr_flash_options or attach to an existing view, and the
 * short forms use the default DataBindingComponent.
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
import com.misarel.mahleforum.ocr.interfaces.interaction.OcrFlashModeUserInterface;

/**
 * Binding for R.layout.ocr_flash_options. One row per flash level.
 */
public abstract class OcrFlashOptionsLayout extends ViewDataBinding {
  @NonNull
  public final AppCompatTextView ocrFlashBright;

  @NonNull
  public final AppCompatTextView ocrFlashLow;

  @NonNull
  public final AppCompatTextView ocrFlashMedium;

  @NonNull
  public final AppCompatTextView ocrFlashOff;

  /**
   * Holds the last value set; the subclass reads it when it attaches the row listeners.
   */
  @Bindable
  protected OcrFlashModeUserInterface mOcrFlashInterface;

  /**
   * The views are taken in the order bright, low, medium, off, and the subclass must pass them in
   * that order.
   */
  protected OcrFlashOptionsLayout(Object _bindingComponent, View _root, int _localFieldCount, AppCompatTextView ocrFlashBright, AppCompatTextView ocrFlashLow, AppCompatTextView ocrFlashMedium, AppCompatTextView ocrFlashOff) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ocrFlashBright = ocrFlashBright;
    this.ocrFlashLow = ocrFlashLow;
    this.ocrFlashMedium = ocrFlashMedium;
    this.ocrFlashOff = ocrFlashOff;
  }

  public abstract void setOcrFlashInterface(@Nullable OcrFlashModeUserInterface ocrFlashInterface);

  @Nullable
  public OcrFlashModeUserInterface getOcrFlashInterface() {
    return mOcrFlashInterface;
  }

  @NonNull
  public static OcrFlashOptionsLayout inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot false keeps the new view out of root, which then only supplies layout
    // parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static OcrFlashOptionsLayout inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<OcrFlashOptionsLayout>inflateInternal(inflater, R.layout.ocr_flash_options, root, attachToRoot, component);
  }

  @NonNull
  public static OcrFlashOptionsLayout inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static OcrFlashOptionsLayout inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the caller must add the returned root to a view hierarchy.
    return ViewDataBinding.<OcrFlashOptionsLayout>inflateInternal(inflater, R.layout.ocr_flash_options, null, false, component);
  }

  public static OcrFlashOptionsLayout bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static OcrFlashOptionsLayout bind(@NonNull View view, @Nullable Object component) {
    // The view must come from R.layout.ocr_flash_options for the cast to succeed.
    return (OcrFlashOptionsLayout)bind(component, view, R.layout.ocr_flash_options);
  }
}
