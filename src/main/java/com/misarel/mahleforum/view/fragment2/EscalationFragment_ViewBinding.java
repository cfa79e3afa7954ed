/*
 * Binds the five views EscalationFragment declares to the views with matching ids in an inflated
 * layout, and clears them again on unbind. ButterKnife.bind in the fragment's onCreateView creates
 * this binding and returns it as the Unbinder.
 */
package com.misarel.mahleforum.view.fragment2;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.misarel.mahleforum.R;
import com.misarel.mahleforum.view.customfonts.MyTextView_Roboto_Regular;
import com.github.mikephil.charting.charts.PieChart;

public class EscalationFragment_ViewBinding implements Unbinder {
  private EscalationFragment target;

  public EscalationFragment_ViewBinding(EscalationFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent from source or the view has a different
    // type, so the fragment's layout must contain all five views.
    target.rlNoEscalation = Utils.findRequiredViewAsType(source, R.id.frag_escalations_rl_no_escalation, "field 'rlNoEscalation'", RelativeLayout.class);
    target.tvShowAll = Utils.findRequiredViewAsType(source, R.id.frag_escalations_tv_showall, "field 'tvShowAll'", MyTextView_Roboto_Regular.class);
    target.tvMsg = Utils.findRequiredViewAsType(source, R.id.frag_escalations_tvMsg, "field 'tvMsg'", TextView.class);
    target.rvEscalations = Utils.findRequiredViewAsType(source, R.id.frag_escalations_rv, "field 'rvEscalations'", RecyclerView.class);
    target.pieChart = Utils.findRequiredViewAsType(source, R.id.frag_escalations_piechart, "field 'pieChart'", PieChart.class);
  }

  @Override
  public void unbind() {
    EscalationFragment target = this.target;
    // target is nulled on the first unbind, so a second call fails here instead of clearing the
    // fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Once cleared, any later use of these fields in the fragment, such as by a late network
    // callback, finds null.
    target.rlNoEscalation = null;
    target.tvShowAll = null;
    target.tvMsg = null;
    target.rvEscalations = null;
    target.pieChart = null;
  }
}
