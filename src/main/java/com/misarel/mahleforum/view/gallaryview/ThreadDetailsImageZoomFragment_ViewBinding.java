/*
 * ButterKnife binder for ThreadDetailsImageZoomFragment that looks up nine views by id and assigns
 * them to the target's fields. These include a ViewPager2, a RecyclerView strip, and an ExoPlayer
 * PlayerView with its close icon. All nine fields are set back to null in unbind.
 */
package com.misarel.mahleforum.view.gallaryview;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.misarel.mahleforum.R;
import com.google.android.exoplayer2.ui.PlayerView;

public class ThreadDetailsImageZoomFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which marks the bindings as released.
   */
  private ThreadDetailsImageZoomFragment target;

  public ThreadDetailsImageZoomFragment_ViewBinding(ThreadDetailsImageZoomFragment target) {
    // Searches from the window's decor view, so setContentView must have run before this
    // constructor.
    this(target, target.getWindow().getDecorView());
  }

  public ThreadDetailsImageZoomFragment_ViewBinding(ThreadDetailsImageZoomFragment target,
      View source) {
    this.target = target;

    // Every lookup throws if its id is absent or the view is not of the requested type, and the
    // message names the field.
    target.rlMain = Utils.findRequiredViewAsType(source, R.id.relative_view, "field 'rlMain'", RelativeLayout.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar_Thread_Image_Zoom, "field 'toolbar'", Toolbar.class);
    target.linearLayoutBack = Utils.findRequiredViewAsType(source, R.id.linearLayoutBack, "field 'linearLayoutBack'", LinearLayout.class);
    target.viewPager2 = Utils.findRequiredViewAsType(source, R.id.activity_zoom_viewPager2, "field 'viewPager2'", ViewPager2.class);
    target.textViewCaptionName = Utils.findRequiredViewAsType(source, R.id.txtview_thread_captioname, "field 'textViewCaptionName'", TextView.class);
    target.horizontalRecyclerView = Utils.findRequiredViewAsType(source, R.id.activity_zoom_recyclerView, "field 'horizontalRecyclerView'", RecyclerView.class);
    target.rlVideo = Utils.findRequiredViewAsType(source, R.id.activity_zoom_rl_video, "field 'rlVideo'", RelativeLayout.class);
    // PlayerView comes from ExoPlayer's UI module, so the layout view at this id must be of that
    // type.
    target.videoExoPlayerView = Utils.findRequiredViewAsType(source, R.id.activity_zoom_ExoPlayerView, "field 'videoExoPlayerView'", PlayerView.class);
    target.ivVideoClose = Utils.findRequiredViewAsType(source, R.id.activity_zoom_iv_video_close, "field 'ivVideoClose'", ImageView.class);
  }

  @Override
  public void unbind() {
    ThreadDetailsImageZoomFragment target = this.target;
    // A second unbind throws IllegalStateException because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Setting each field to null drops the target's references to the bound views.
    target.rlMain = null;
    target.toolbar = null;
    target.linearLayoutBack = null;
    target.viewPager2 = null;
    target.textViewCaptionName = null;
    target.horizontalRecyclerView = null;
    target.rlVideo = null;
    target.videoExoPlayerView = null;
    target.ivVideoClose = null;
  }
}
