/*
 * Looks up the scan screen's surface view, flash button and close icon by id and assigns them into
 * the activity's package-visible fields; unbind clears those fields again. The one-argument
 * constructor searches the activity window's decor view. A view that is absent or of the wrong
 * type makes findRequiredViewAsType throw.
 */
package com.misarel.mahleforum.view.activity;

import android.view.SurfaceView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.misarel.mahleforum.R;

public class BarCodeScanActivity_ViewBinding implements Unbinder {
  private BarCodeScanActivity target;

  public BarCodeScanActivity_ViewBinding(BarCodeScanActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public BarCodeScanActivity_ViewBinding(BarCodeScanActivity target, View source) {
    this.target = target;

    target.surfaceView = Utils.findRequiredViewAsType(source, R.id.surfaceView, "field 'surfaceView'", SurfaceView.class);
    target.buttonflash = Utils.findRequiredViewAsType(source, R.id.buttonFlashLight, "field 'buttonflash'", Button.class);
    target.ivClose = Utils.findRequiredViewAsType(source, R.id.bar_code_scan_iv_close, "field 'ivClose'", ImageView.class);
  }

  @Override
  public void unbind() {
    BarCodeScanActivity target = this.target;
    // A second unbind throws, because the target reference is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.surfaceView = null;
    target.buttonflash = null;
    target.ivClose = null;
  }
}
