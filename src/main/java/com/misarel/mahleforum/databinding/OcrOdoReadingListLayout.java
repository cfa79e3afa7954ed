/*
 * Declares the binding for the multiple-readings layout: the close image, the keyboard and reading
 * text views, and a bindable OdoReadingListUserInterface whose setter a subclass supplies. The
 * static inflate and bind methods hand R.layout.ocr_odo_multiple_readings to ViewDataBinding and
 * return the binding it creates. Overloads without a component pass
 * DataBindingUtil.getDefaultComponent().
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
import com.misarel.mahleforum.ocr.interfaces.interaction.OdoReadingListUserInterface;

/**
 * Binding for R.layout.ocr_odo_multiple_readings. The scanned reading, the keyboard entry and close.
 */
public abstract class OcrOdoReadingListLayout extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView ocrOdoClose;

  @NonNull
  public final AppCompatTextView ocrOdoKeyboard;

  @NonNull
  public final AppCompatTextView ocrOdoReading;

  /**
   * Clicks on reading, keyboard and close go to this interface once the concrete binding runs;
   * while it is null, those views have no listener.
   */
  @Bindable
  protected OdoReadingListUserInterface mOdoReadingListUserInterface;

  /**
   * _localFieldCount is the count of observed fields; OcrOdoReadingListLayoutImpl passes 0.
   */
  protected OcrOdoReadingListLayout(Object _bindingComponent, View _root, int _localFieldCount, AppCompatImageView ocrOdoClose, AppCompatTextView ocrOdoKeyboard, AppCompatTextView ocrOdoReading) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ocrOdoClose = ocrOdoClose;
    this.ocrOdoKeyboard = ocrOdoKeyboard;
    this.ocrOdoReading = ocrOdoReading;
  }

  /**
   * Abstract so the subclass can mark the value dirty and schedule a rebind along with storing it.
   */
  public abstract void setOdoReadingListUserInterface(@Nullable OdoReadingListUserInterface odoReadingListUserInterface);

  @Nullable
  public OdoReadingListUserInterface getOdoReadingListUserInterface() {
    return mOdoReadingListUserInterface;
  }

  @NonNull
  public static OcrOdoReadingListLayout inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the inflated view is added to root; when false, root only supplies
    // layout params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static OcrOdoReadingListLayout inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<OcrOdoReadingListLayout>inflateInternal(inflater, R.layout.ocr_odo_multiple_readings, root, attachToRoot, component);
  }

  @NonNull
  public static OcrOdoReadingListLayout inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static OcrOdoReadingListLayout inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the view is not attached and gets no parent layout params.
    return ViewDataBinding.<OcrOdoReadingListLayout>inflateInternal(inflater, R.layout.ocr_odo_multiple_readings, null, false, component);
  }

  public static OcrOdoReadingListLayout bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static OcrOdoReadingListLayout bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes view holds the multiple-readings layout.
    return (OcrOdoReadingListLayout)bind(component, view, R.layout.ocr_odo_multiple_readings);
  }
}
