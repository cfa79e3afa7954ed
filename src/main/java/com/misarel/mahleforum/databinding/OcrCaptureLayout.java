/*
 * Declares the binding for the capture screen: the included control layout's binding and the
 * preview image as public views, plus the interface and view model variables whose setters the
 * subclass implements. The static inflate and bind methods create a binding for
 * R.layout.ocr_capture or attach one to an existing view, and the short forms use the default
 * DataBindingComponent.
 */
package com.misarel.mahleforum.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.misarel.mahleforum.R;
import com.misarel.mahleforum.ocr.interfaces.interaction.OcrMainUserInterface;
import com.misarel.mahleforum.viewmodels.OcrViewModel;

/**
 * Binding for R.layout.ocr_capture. The capture controls are an included layout; both variables are handed on to it.
 */
public abstract class OcrCaptureLayout extends ViewDataBinding {
  /**
   * The control layout is reached through its own binding object, not as raw views.
   */
  @NonNull
  public final OcrCaptureControlLayoutView ocrCaptureControlLayout;

  @NonNull
  public final AppCompatImageView ocrPreview;

  @Bindable
  protected OcrMainUserInterface mOcrMainUserInterface;

  @Bindable
  protected OcrViewModel mOcrViewModel;

  /**
   * _localFieldCount is the number of observable fields the subclass tracks; the subclass passes
   * 0.
   */
  protected OcrCaptureLayout(Object _bindingComponent, View _root, int _localFieldCount, OcrCaptureControlLayoutView ocrCaptureControlLayout, AppCompatImageView ocrPreview) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ocrCaptureControlLayout = ocrCaptureControlLayout;
    this.ocrPreview = ocrPreview;
  }

  public abstract void setOcrMainUserInterface(@Nullable OcrMainUserInterface ocrMainUserInterface);

  @Nullable
  public OcrMainUserInterface getOcrMainUserInterface() {
    return mOcrMainUserInterface;
  }

  public abstract void setOcrViewModel(@Nullable OcrViewModel ocrViewModel);

  @Nullable
  public OcrViewModel getOcrViewModel() {
    return mOcrViewModel;
  }

  @NonNull
  public static OcrCaptureLayout inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, root only supplies layout parameters and the new view is not added
    // to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static OcrCaptureLayout inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<OcrCaptureLayout>inflateInternal(inflater, R.layout.ocr_capture, root, attachToRoot, component);
  }

  @NonNull
  public static OcrCaptureLayout inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static OcrCaptureLayout inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and unattached, so the caller must add the returned root view
    // itself.
    return ViewDataBinding.<OcrCaptureLayout>inflateInternal(inflater, R.layout.ocr_capture, null, false, component);
  }

  public static OcrCaptureLayout bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static OcrCaptureLayout bind(@NonNull View view, @Nullable Object component) {
    // The cast succeeds only for a view inflated from R.layout.ocr_capture, because the layout id
    // selects which binding class is built.
    return (OcrCaptureLayout)bind(component, view, R.layout.ocr_capture);
  }
}
