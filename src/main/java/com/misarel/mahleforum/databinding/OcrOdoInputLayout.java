/*
 * Declares the binding for the odometer input layout: the cancel, done, kilometre and miles text
 * views, the nested grid binding, and the bindable OdoUserInterface, whose setter a subclass
 * supplies. The static inflate and bind methods hand R.layout.ocr_odo_input_layout to
 * ViewDataBinding and return the binding it creates. The overloads without a component pass
 * DataBindingUtil.getDefaultComponent().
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
import com.misarel.mahleforum.ocr.interfaces.interaction.OdoUserInterface;

/**
 * Binding for R.layout.ocr_odo_input_layout. Reading, unit and the done / cancel buttons.
 */
public abstract class OcrOdoInputLayout extends ViewDataBinding {
  @NonNull
  public final AppCompatTextView ocrOdoCancel;

  @NonNull
  public final AppCompatTextView ocrOdoDone;

  /**
   * Holds a binding, not a view; OcrOdoInputLayoutImpl forwards invalidateAll, hasPendingBindings
   * and each binding pass to it.
   */
  @NonNull
  public final OcrOdoGridInputLayoutView ocrOdoGridInputLayout;

  @NonNull
  public final AppCompatTextView ocrOdoKm;

  @NonNull
  public final AppCompatTextView ocrOdoMiles;

  /**
   * Read by the concrete binding when it sets the four click listeners; while it is null, those
   * clicks have no listener.
   */
  @Bindable
  protected OdoUserInterface mOdoUserInterface;

  protected OcrOdoInputLayout(Object _bindingComponent, View _root, int _localFieldCount, AppCompatTextView ocrOdoCancel, AppCompatTextView ocrOdoDone, OcrOdoGridInputLayoutView ocrOdoGridInputLayout, AppCompatTextView ocrOdoKm, AppCompatTextView ocrOdoMiles) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ocrOdoCancel = ocrOdoCancel;
    this.ocrOdoDone = ocrOdoDone;
    this.ocrOdoGridInputLayout = ocrOdoGridInputLayout;
    this.ocrOdoKm = ocrOdoKm;
    this.ocrOdoMiles = ocrOdoMiles;
  }

  /**
   * Left abstract so the subclass can mark the value dirty and schedule a rebind; writing
   * mOdoUserInterface directly would not update the listeners.
   */
  public abstract void setOdoUserInterface(@Nullable OdoUserInterface odoUserInterface);

  @Nullable
  public OdoUserInterface getOdoUserInterface() {
    return mOdoUserInterface;
  }

  @NonNull
  public static OcrOdoInputLayout inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static OcrOdoInputLayout inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<OcrOdoInputLayout>inflateInternal(inflater, R.layout.ocr_odo_input_layout, root, attachToRoot, component);
  }

  @NonNull
  public static OcrOdoInputLayout inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static OcrOdoInputLayout inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes no parent and false, so the view is inflated without a parent's layout params and is
    // left unattached.
    return ViewDataBinding.<OcrOdoInputLayout>inflateInternal(inflater, R.layout.ocr_odo_input_layout, null, false, component);
  }

  public static OcrOdoInputLayout bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static OcrOdoInputLayout bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes view was inflated from ocr_odo_input_layout.
    return (OcrOdoInputLayout)bind(component, view, R.layout.ocr_odo_input_layout);
  }
}
