/*
 * ButterKnife binder that assigns MediaPlayerFragment's four annotated view fields from the layout
 * and sets them back to null on unbind.
 */
package com.misarel.mahleforum.view.gallaryview;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.misarel.mahleforum.R;

public class MediaPlayerFragment_ViewBinding implements Unbinder {
  private MediaPlayerFragment target;

  /**
   * Uses the window's decor view as the search root, so the content view must already be set when
   * this runs.
   */
  public MediaPlayerFragment_ViewBinding(MediaPlayerFragment target) {
    this(target, target.getWindow().getDecorView());
  }

  public MediaPlayerFragment_ViewBinding(MediaPlayerFragment target, View source) {
    this.target = target;

    // Each lookup fails with an exception naming the field if the id is missing or the view has
    // another type.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.assetVideo_ll_toolbar, "field 'toolbar'", RelativeLayout.class);
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.assetVideo_iv_back, "field 'ivBack'", ImageView.class);
    target.textViewCaptionName = Utils.findRequiredViewAsType(source, R.id.txtview_thread_captioname, "field 'textViewCaptionName'", TextView.class);
    target.rlViewThread = Utils.findRequiredViewAsType(source, R.id.player_video_exo_rl_thread, "field 'rlViewThread'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    MediaPlayerFragment target = this.target;
    // Unbinding twice throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.ivBack = null;
    target.textViewCaptionName = null;
    target.rlViewThread = null;
  }
}
