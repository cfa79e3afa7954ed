/*
 * Looks up ten views of TechDataDetailsZoomPage by id and assigns each, type-checked, to a field
 * on the page. They cover the header, a ViewPager2, a horizontal RecyclerView, the toolbar, and a
 * video area with a player and a close button. No listeners are attached, so unbind only clears
 * the fields and the stored page reference.
 */
package com.misarel.mahleforum.view.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.misarel.mahleforum.R;
import com.google.android.exoplayer2.ui.PlayerView;

public class TechDataDetailsZoomPage_ViewBinding implements Unbinder {
  private TechDataDetailsZoomPage target;

  public TechDataDetailsZoomPage_ViewBinding(TechDataDetailsZoomPage target) {
    // Searches from the window's decor view, so the content view must already be set, or the
    // required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  public TechDataDetailsZoomPage_ViewBinding(TechDataDetailsZoomPage target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view is not of the given class. A layout
    // change that drops or retypes one of these ten views therefore stops construction at that
    // line.
    target.rlMain = Utils.findRequiredViewAsType(source, R.id.relative_view, "field 'rlMain'", RelativeLayout.class);
    target.imageViewBack = Utils.findRequiredViewAsType(source, R.id.drawerImage_Tech_data_details_page, "field 'imageViewBack'", ImageView.class);
    target.textViewCaptionName = Utils.findRequiredViewAsType(source, R.id.txtview_techdata_details_page, "field 'textViewCaptionName'", TextView.class);
    target.viewPager2 = Utils.findRequiredViewAsType(source, R.id.tech_data_details_viewPager2, "field 'viewPager2'", ViewPager2.class);
    target.horizontalRecyclerView = Utils.findRequiredViewAsType(source, R.id.activity_zoom_recyclerView, "field 'horizontalRecyclerView'", RecyclerView.class);
    target.linearLayoutBack = Utils.findRequiredViewAsType(source, R.id.linearLayoutTechDataDetails, "field 'linearLayoutBack'", LinearLayout.class);
    target.toolbarTechDataDetailsPage = Utils.findRequiredViewAsType(source, R.id.toolbarTechDateDetailsPage, "field 'toolbarTechDataDetailsPage'", LinearLayout.class);
    target.rlVideo = Utils.findRequiredViewAsType(source, R.id.activity_tech_zoom_rl_video, "field 'rlVideo'", RelativeLayout.class);
    target.videoExoPlayerView = Utils.findRequiredViewAsType(source, R.id.activity_tech_zoom_ExoPlayerView, "field 'videoExoPlayerView'", PlayerView.class);
    target.ivVideoClose = Utils.findRequiredViewAsType(source, R.id.activity_tech_zoom_iv_video_close, "field 'ivVideoClose'", ImageView.class);
  }

  @Override
  public void unbind() {
    TechDataDetailsZoomPage target = this.target;
    // Clearing target first makes a second unbind throw here rather than run again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the page drop its view references once bindings are cleared.
    target.rlMain = null;
    target.imageViewBack = null;
    target.textViewCaptionName = null;
    target.viewPager2 = null;
    target.horizontalRecyclerView = null;
    target.linearLayoutBack = null;
    target.toolbarTechDataDetailsPage = null;
    target.rlVideo = null;
    target.videoExoPlayerView = null;
    target.ivVideoClose = null;
  }
}
