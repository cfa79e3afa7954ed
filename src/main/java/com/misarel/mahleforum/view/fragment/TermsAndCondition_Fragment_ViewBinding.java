/*
 * Finds the terms text view and the close layout in an inflated view and assigns them to
 * TermsAndCondition_Fragment. Each lookup throws, naming the field, when the id is missing or the
 * type does not match. unbind nulls both fields and throws IllegalStateException if called a
 * second time. No click listener is set here; the fragment attaches the close action itself.
 */
package com.misarel.mahleforum.view.fragment;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.misarel.mahleforum.R;
import com.misarel.mahleforum.view.customfonts.MyTextView_Roboto_Regular;

public class TermsAndCondition_Fragment_ViewBinding implements Unbinder {
  private TermsAndCondition_Fragment target;

  public TermsAndCondition_Fragment_ViewBinding(TermsAndCondition_Fragment target, View source) {
    this.target = target;

    target.textView_TermsAndConditions = Utils.findRequiredViewAsType(source, R.id.textViewTermsAndConditions, "field 'textView_TermsAndConditions'", MyTextView_Roboto_Regular.class);
    target.layoutClose = Utils.findRequiredViewAsType(source, R.id.layoutcloseIconTermsConditions, "field 'layoutClose'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    TermsAndCondition_Fragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textView_TermsAndConditions = null;
    target.layoutClose = null;
  }
}
