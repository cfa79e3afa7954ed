/*
 * Connects ScanFrameNoActivity to five toolbar image views. The constructor finds each view by id
 * under a source view, casts it to ImageView, stores it in the activity's field and attaches a
 * click listener that forwards to the activity's onClick. The views are also held in this
 * binding's own fields so unbind can detach those listeners, and unbind may run only once.
 */
package com.misarel.mahleforum.view.activity;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.misarel.mahleforum.R;

public class ScanFrameNoActivity_ViewBinding implements Unbinder {
  private ScanFrameNoActivity target;

  /**
   * The five view fields are kept apart from the activity's fields so unbind can still reach each
   * clicked view after the activity's references have been nulled.
   */
  private View viewClose;

  private View viewBrightness;

  private View viewBarcode;

  private View viewOcr;

  private View viewKeyboard;

  public ScanFrameNoActivity_ViewBinding(ScanFrameNoActivity target) {
    // Uses the window's decor view as the search root, so every id must appear somewhere in the
    // activity's inflated layout.
    this(target, target.getWindow().getDecorView());
  }

  public ScanFrameNoActivity_ViewBinding(final ScanFrameNoActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent, and the description string names the field
    // and method for that error message.
    view = Utils.findRequiredView(source, R.id.toolbar_scan_iv_close, "field 'ivClose' and method 'onClick'");
    target.ivClose = Utils.castView(view, R.id.toolbar_scan_iv_close, "field 'ivClose'", ImageView.class);
    viewClose = view;
    // All five listeners call the same target.onClick and pass the clicked view, so that one
    // method serves each of the five buttons.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.toolbar_scan_iv_brightness, "field 'ivBrightness' and method 'onClick'");
    target.ivBrightness = Utils.castView(view, R.id.toolbar_scan_iv_brightness, "field 'ivBrightness'", ImageView.class);
    viewBrightness = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.toolbar_scan_iv_barcode, "field 'ivBarcode' and method 'onClick'");
    target.ivBarcode = Utils.castView(view, R.id.toolbar_scan_iv_barcode, "field 'ivBarcode'", ImageView.class);
    viewBarcode = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.toolbar_scan_iv_ocr, "field 'ivOcr' and method 'onClick'");
    target.ivOcr = Utils.castView(view, R.id.toolbar_scan_iv_ocr, "field 'ivOcr'", ImageView.class);
    viewOcr = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.toolbar_scan_iv_keyboard, "field 'ivKeyboard' and method 'onClick'");
    target.ivKeyboard = Utils.castView(view, R.id.toolbar_scan_iv_keyboard, "field 'ivKeyboard'", ImageView.class);
    viewKeyboard = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    ScanFrameNoActivity target = this.target;
    // A second unbind fails here instead of running into the already nulled view fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivClose = null;
    target.ivBrightness = null;
    target.ivBarcode = null;
    target.ivOcr = null;
    target.ivKeyboard = null;

    // Removing the listeners drops their captured reference to the activity, so the views no
    // longer hold it.
    viewClose.setOnClickListener(null);
    viewClose = null;
    viewBrightness.setOnClickListener(null);
    viewBrightness = null;
    viewBarcode.setOnClickListener(null);
    viewBarcode = null;
    viewOcr.setOnClickListener(null);
    viewOcr = null;
    viewKeyboard.setOnClickListener(null);
    viewKeyboard = null;
  }
}
