/*
 * Assigns TermPolicies_Fragment's header layout and two row views from an inflated layout and
 * routes clicks on both rows to itemClick. Every lookup throws, naming the field, if the id is
 * missing or the view has the wrong type. unbind nulls the fields and detaches both listeners; a
 * second call throws IllegalStateException because target is already cleared.
 */
package com.misarel.mahleforum.view.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.misarel.mahleforum.R;

public class TermPolicies_Fragment_ViewBinding implements Unbinder {
  private TermPolicies_Fragment target;

  /**
   * The two row views are kept so unbind can remove the listeners it attached.
   */
  private View viewTermsAndConditions;

  private View viewPrivacyPolicy;

  public TermPolicies_Fragment_ViewBinding(final TermPolicies_Fragment target, View source) {
    this.target = target;

    View view;
    target.imageViewTermsPolicies = Utils.findRequiredViewAsType(source, R.id.layoutTermsPolices, "field 'imageViewTermsPolicies'", LinearLayout.class);
    // Both rows use the same method; the fragment tells them apart by view id.
    view = Utils.findRequiredView(source, R.id.relativeLayoutTermsandConditions, "field 'relativeLayoutTermsAndConditions' and method 'itemClick'");
    target.relativeLayoutTermsAndConditions = Utils.castView(view, R.id.relativeLayoutTermsandConditions, "field 'relativeLayoutTermsAndConditions'", RelativeLayout.class);
    viewTermsAndConditions = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // castParam checks the clicked view is a RelativeLayout, matching itemClick's parameter
        // type.
        target.itemClick(Utils.castParam(clicked, "doClick", 0, "itemClick", 0, RelativeLayout.class));
      }
    });
    view = Utils.findRequiredView(source, R.id.relativeLayoutPrivacyPolicy, "field 'relativeLayoutPrivacyPolicy' and method 'itemClick'");
    target.relativeLayoutPrivacyPolicy = Utils.castView(view, R.id.relativeLayoutPrivacyPolicy, "field 'relativeLayoutPrivacyPolicy'", RelativeLayout.class);
    viewPrivacyPolicy = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.itemClick(Utils.castParam(clicked, "doClick", 0, "itemClick", 0, RelativeLayout.class));
      }
    });
  }

  @Override
  public void unbind() {
    TermPolicies_Fragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a repeated unbind fail at the check above.
    this.target = null;

    target.imageViewTermsPolicies = null;
    target.relativeLayoutTermsAndConditions = null;
    target.relativeLayoutPrivacyPolicy = null;

    // Detaching the listeners breaks their references to the fragment.
    viewTermsAndConditions.setOnClickListener(null);
    viewTermsAndConditions = null;
    viewPrivacyPolicy.setOnClickListener(null);
    viewPrivacyPolicy = null;
  }
}
