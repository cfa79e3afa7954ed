/*
 * Binds the privacy fragment's policy text view and close container from a layout root in the
 * constructor, and unbind nulls both fields. No listeners are attached, and a second unbind
 * throws.
 */
package com.misarel.mahleforum.view.fragment;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.misarel.mahleforum.R;
import com.misarel.mahleforum.view.customfonts.MyTextView_Roboto_Regular;

public class Privacy_Fragment_ViewBinding implements Unbinder {
  private Privacy_Fragment target;

  /**
   * Each lookup throws if its id is absent from source or the view there is not of the given type.
   */
  public Privacy_Fragment_ViewBinding(Privacy_Fragment target, View source) {
    this.target = target;

    target.textView_PrivacyPolicy = Utils.findRequiredViewAsType(source, R.id.textViewPrivacyPolicy, "field 'textView_PrivacyPolicy'", MyTextView_Roboto_Regular.class);
    target.linearLayoutClose = Utils.findRequiredViewAsType(source, R.id.layoutcloseIconPrivacyPolicy, "field 'linearLayoutClose'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    Privacy_Fragment target = this.target;
    // A cleared target marks an earlier unbind, so a repeated call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textView_PrivacyPolicy = null;
    target.linearLayoutClose = null;
  }
}
