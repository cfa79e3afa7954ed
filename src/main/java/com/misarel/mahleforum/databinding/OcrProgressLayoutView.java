/*
 * Declares the binding for the progress layout: a ProgressBar, a message text view, and a bindable
 * message string whose setter a subclass supplies. The static inflate and bind methods hand
 * R.layout.ocr_progress_layout to ViewDataBinding. The overloads without a component pass
 * DataBindingUtil.getDefaultComponent().
 */
package com.misarel.mahleforum.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.misarel.mahleforum.R;

/**
 * Binding for R.layout.ocr_progress_layout. A spinner and its message.
 */
public abstract class OcrProgressLayoutView extends ViewDataBinding {
  @NonNull
  public final ProgressBar ocrProgressBar;

  @NonNull
  public final AppCompatTextView ocrProgressMessage;

  /**
   * Text for ocrProgressMessage; OcrProgressLayoutViewImpl writes it in its next binding pass, and
   * passes null through to TextViewBindingAdapter.setText.
   */
  @Bindable
  protected String mMessage;

  protected OcrProgressLayoutView(Object _bindingComponent, View _root, int _localFieldCount, ProgressBar ocrProgressBar, AppCompatTextView ocrProgressMessage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ocrProgressBar = ocrProgressBar;
    this.ocrProgressMessage = ocrProgressMessage;
  }

  /**
   * Abstract so the subclass can flag the change and request a rebind; setting mMessage alone
   * leaves the view's text as it was.
   */
  public abstract void setMessage(@Nullable String message);

  @Nullable
  public String getMessage() {
    return mMessage;
  }

  @NonNull
  public static OcrProgressLayoutView inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static OcrProgressLayoutView inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot true adds the view to root; false only uses root for layout params.
    return ViewDataBinding.<OcrProgressLayoutView>inflateInternal(inflater, R.layout.ocr_progress_layout, root, attachToRoot, component);
  }

  @NonNull
  public static OcrProgressLayoutView inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static OcrProgressLayoutView inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is passed, so the view is left unattached.
    return ViewDataBinding.<OcrProgressLayoutView>inflateInternal(inflater, R.layout.ocr_progress_layout, null, false, component);
  }

  public static OcrProgressLayoutView bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static OcrProgressLayoutView bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes view holds the progress layout.
    return (OcrProgressLayoutView)bind(component, view, R.layout.ocr_progress_layout);
  }
}
