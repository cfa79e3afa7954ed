/*
 * Binds and releases the tvSortTitle TextView of a ThreadSortByAdapterOld.MyViewHolder.
 */
package com.misarel.mahleforum.view.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.collabtic.mahleforum.R;

public class ThreadSortByAdapterOld$MyViewHolder_ViewBinding implements Unbinder {
  private ThreadSortByAdapterOld.MyViewHolder target;

  public ThreadSortByAdapterOld$MyViewHolder_ViewBinding(ThreadSortByAdapterOld.MyViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws if source has no view with this id or the view is not a
    // TextView, and the message names the field.
    target.tvSortTitle = Utils.findRequiredViewAsType(source, R.id.tvSortTitle, "field 'tvSortTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    ThreadSortByAdapterOld.MyViewHolder target = this.target;
    // A second unbind throws, because the first unbind cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvSortTitle = null;
  }
}
