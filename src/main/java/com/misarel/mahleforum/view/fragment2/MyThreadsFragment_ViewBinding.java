/*
 * Looks up the views of the my-threads screen in a given view tree, stores them in fields of a
 * MyThreadsFragment, and clears those fields again on unbind. The constructor does every lookup at
 * once, so the layout passed in must already hold each id. A missing id, or a view of another
 * type, makes findRequiredViewAsType throw, and the message carries the quoted field name. The
 * fields come in open and closed pairs: container, header, title, show-all link, record list,
 * empty-state panel and text, count and pie chart. unbind may run only once, after construction.
 */
package com.misarel.mahleforum.view.fragment2;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.misarel.mahleforum.R;
import com.misarel.mahleforum.view.customfonts.MyTextView_Roboto_Medium;
import com.misarel.mahleforum.view.customfonts.MyTextView_Roboto_Regular;
import com.github.mikephil.charting.charts.PieChart;

public class MyThreadsFragment_ViewBinding implements Unbinder {
  /**
   * The fragment whose fields get filled. unbind sets this to null, and that null is how a second
   * unbind call is caught.
   */
  private MyThreadsFragment target;

  /**
   * source is the root view that is searched. The fragment's fields are overwritten in place, in
   * the order listed, so an exception partway leaves the earlier fields already set.
   */
  public MyThreadsFragment_ViewBinding(MyThreadsFragment target, View source) {
    this.target = target;

    // The quoted string is only used in the exception message when the id is absent or the cast
    // fails; here the message would name rlOpenThreads.
    target.rlOpenThreads = Utils.findRequiredViewAsType(source, R.id.frag_my_threads_rl_open_threads, "field 'rlOpenThreads'", RelativeLayout.class);
    target.rlCloseThreads = Utils.findRequiredViewAsType(source, R.id.frag_my_threads_rl_close_threads, "field 'rlCloseThreads'", RelativeLayout.class);
    target.rlOpenThreadsTop = Utils.findRequiredViewAsType(source, R.id.frag_my_threads_rl_open_threads_top, "field 'rlOpenThreadsTop'", RelativeLayout.class);
    target.rlCloseThreadsTop = Utils.findRequiredViewAsType(source, R.id.frag_my_threads_rl_close_threads_top, "field 'rlCloseThreadsTop'", RelativeLayout.class);
    target.tvOpenThreadsTitle = Utils.findRequiredViewAsType(source, R.id.frag_my_threads_open_tv, "field 'tvOpenThreadsTitle'", MyTextView_Roboto_Medium.class);
    target.tvCloseThreadsTitle = Utils.findRequiredViewAsType(source, R.id.frag_my_threads_close_tv, "field 'tvCloseThreadsTitle'", MyTextView_Roboto_Medium.class);
    target.tvOpenShowAll = Utils.findRequiredViewAsType(source, R.id.frag_my_threads_open_tv_show_all, "field 'tvOpenShowAll'", MyTextView_Roboto_Medium.class);
    target.tvCloseShowAll = Utils.findRequiredViewAsType(source, R.id.frag_my_threads_close_tv_show_all, "field 'tvCloseShowAll'", MyTextView_Roboto_Medium.class);
    target.llOpenRecords = Utils.findRequiredViewAsType(source, R.id.frag_my_threads_open_ll_records, "field 'llOpenRecords'", LinearLayout.class);
    target.llCloseRecords = Utils.findRequiredViewAsType(source, R.id.frag_my_threads_close_ll_records, "field 'llCloseRecords'", LinearLayout.class);
    target.llOpenNoThreads = Utils.findRequiredViewAsType(source, R.id.frag_my_threads_open_ll_no_threads, "field 'llOpenNoThreads'", LinearLayout.class);
    target.llCloseNoThreads = Utils.findRequiredViewAsType(source, R.id.frag_my_threads_close_ll_no_threads, "field 'llCloseNoThreads'", LinearLayout.class);
    target.tvOpenNoThreads = Utils.findRequiredViewAsType(source, R.id.frag_my_threads_open_tv_no_threads, "field 'tvOpenNoThreads'", MyTextView_Roboto_Regular.class);
    target.tvCloseNoThreads = Utils.findRequiredViewAsType(source, R.id.frag_my_threads_close_tv_no_threads, "field 'tvCloseNoThreads'", MyTextView_Roboto_Regular.class);
    target.tvOpenCount = Utils.findRequiredViewAsType(source, R.id.frag_my_threads_open_tv_count, "field 'tvOpenCount'", MyTextView_Roboto_Medium.class);
    target.tvCloseCount = Utils.findRequiredViewAsType(source, R.id.frag_my_threads_close_tv_count, "field 'tvCloseCount'", MyTextView_Roboto_Medium.class);
    // Only the chart references are stored; no chart data or settings are applied here.
    target.pieChartOpen = Utils.findRequiredViewAsType(source, R.id.frag_my_threads_open_pieChart, "field 'pieChartOpen'", PieChart.class);
    target.pieChartClose = Utils.findRequiredViewAsType(source, R.id.frag_my_threads_close_pieChart, "field 'pieChartClose'", PieChart.class);
  }

  @Override
  public void unbind() {
    MyThreadsFragment target = this.target;
    // The first call nulls this.target, so a repeated call finds null and throws instead of
    // touching a fragment that was already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field drops the fragment's references to the views, so the old view tree can be
    // garbage collected while the fragment object lives on; any later read of these fields yields
    // null.
    target.rlOpenThreads = null;
    target.rlCloseThreads = null;
    target.rlOpenThreadsTop = null;
    target.rlCloseThreadsTop = null;
    target.tvOpenThreadsTitle = null;
    target.tvCloseThreadsTitle = null;
    target.tvOpenShowAll = null;
    target.tvCloseShowAll = null;
    target.llOpenRecords = null;
    target.llCloseRecords = null;
    target.llOpenNoThreads = null;
    target.llCloseNoThreads = null;
    target.tvOpenNoThreads = null;
    target.tvCloseNoThreads = null;
    target.tvOpenCount = null;
    target.tvCloseCount = null;
    target.pieChartOpen = null;
    target.pieChartClose = null;
  }
}
