/*
 * Binds a SpeakerDetailFragment's four view fields to required views under the root, throwing if
 * any id is missing or the view is of the wrong class. No listeners are attached, so unbind only
 * nulls those fields. unbind clears target first, which makes a second call throw
 * IllegalStateException.
 */
package com.misarel.mahleforum.view.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.misarel.mahleforum.R;

public class SpeakerDetailFragment_ViewBinding implements Unbinder {
  private SpeakerDetailFragment target;

  public SpeakerDetailFragment_ViewBinding(SpeakerDetailFragment target, View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.speaker_detail_tv_title, "field 'tvTitle'", TextView.class);
    target.ivMenu = Utils.findRequiredViewAsType(source, R.id.speaker_detail_iv_menu, "field 'ivMenu'", ImageView.class);
    target.linearLayout = Utils.findRequiredViewAsType(source, R.id.linearLayoutBackButtonSpeakerDetail, "field 'linearLayout'", LinearLayout.class);
    target.recyclerViewItemViews = Utils.findRequiredViewAsType(source, R.id.recyclerview_Speaker_Detail, "field 'recyclerViewItemViews'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    // Read into a local before this.target is cleared, so the fields can still be reset
    // afterwards.
    SpeakerDetailFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.ivMenu = null;
    target.linearLayout = null;
    target.recyclerViewItemViews = null;
  }
}
