/*
 * Binds AttachmentActivity2's toolbar and attachment-preview views into its fields with
 * ButterKnife, and clears them again on unbind. Each view is looked up by id and type-checked.
 * Binding fails at once with ButterKnife's IllegalStateException if any view is missing or has
 * another type. No listeners are attached here, so unbind only clears fields.
 */
package com.misarel.mahleforum.view.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.collabtic.mahleforum.R;
import com.misarel.mahleforum.view.customfonts.EditViewAvenirRoman;
import com.misarel.mahleforum.view.customfonts.MyTextView_Roboto_Regular;
import com.google.android.exoplayer2.ui.PlayerView;

public class AttachmentActivity2_ViewBinding implements Unbinder {
  private AttachmentActivity2 target;

  /**
   * The decor view is the search root, so the activity's content view must already be set before
   * this constructor runs.
   */
  public AttachmentActivity2_ViewBinding(AttachmentActivity2 target) {
    this(target, target.getWindow().getDecorView());
  }

  public AttachmentActivity2_ViewBinding(AttachmentActivity2 target, View source) {
    this.target = target;

    // The toolbar ids come from the imported com.collabtic R class, while the attachment2 ids use
    // the fully qualified com.misarel R. All of them must be found in the same inflated layout.
    target.ivCancel = Utils.findRequiredViewAsType(source, R.id.toolbar_common_iv_back, "field 'ivCancel'", ImageView.class);
    // The title must be the custom MyTextView_Roboto_Regular type. A plain TextView with this id
    // fails the type check.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_common_tv_title, "field 'tvTitle'", MyTextView_Roboto_Regular.class);
    target.ivCropImage = Utils.findRequiredViewAsType(source, com.misarel.mahleforum.R.id.toolbar_common_iv_menu2, "field 'ivCropImage'", ImageView.class);
    target.ivUpload = Utils.findRequiredViewAsType(source, R.id.toolbar_common_iv_menu, "field 'ivUpload'", ImageView.class);
    target.ivThumbnail = Utils.findRequiredViewAsType(source, com.misarel.mahleforum.R.id.attachment2_iv_thumbnail, "field 'ivThumbnail'", ImageView.class);
    // The caption field must be the custom EditViewAvenirRoman type, not a plain EditText.
    target.etCaption = Utils.findRequiredViewAsType(source, com.misarel.mahleforum.R.id.attachment2_et_caption, "field 'etCaption'", EditViewAvenirRoman.class);
    target.rlVideo = Utils.findRequiredViewAsType(source, com.misarel.mahleforum.R.id.attachment2_rl_video, "field 'rlVideo'", RelativeLayout.class);
    // The ExoPlayer PlayerView is bound like any other view; player setup and release are left to
    // the activity.
    target.videoExoPlayerView = Utils.findRequiredViewAsType(source, com.misarel.mahleforum.R.id.attachment2_ExoPlayerView, "field 'videoExoPlayerView'", PlayerView.class);
    target.ivAudioPlayIcon = Utils.findRequiredViewAsType(source, com.misarel.mahleforum.R.id.attachment2_iv_audio_Play_icon, "field 'ivAudioPlayIcon'", ImageView.class);
    target.rlLink = Utils.findRequiredViewAsType(source, com.misarel.mahleforum.R.id.attachment2_rl_link, "field 'rlLink'", RelativeLayout.class);
    target.etLink = Utils.findRequiredViewAsType(source, com.misarel.mahleforum.R.id.attachment2_et_link, "field 'etLink'", EditText.class);
    target.rlDoc = Utils.findRequiredViewAsType(source, com.misarel.mahleforum.R.id.attachment2_rl_doc, "field 'rlDoc'", RelativeLayout.class);
    target.ivDoc = Utils.findRequiredViewAsType(source, com.misarel.mahleforum.R.id.attachment2_iv_doc, "field 'ivDoc'", ImageView.class);
    target.tvDoc = Utils.findRequiredViewAsType(source, com.misarel.mahleforum.R.id.attachment2_tv_doc, "field 'tvDoc'", TextView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, com.misarel.mahleforum.R.id.attachment2_progressBar, "field 'progressBar'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    AttachmentActivity2 target = this.target;
    // A binding can be unbound once only; a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target reference is cleared first, so a later call hits the check above.
    this.target = null;

    // Nulling every bound field stops the activity from holding views after unbinding. Any field
    // used after this point is null.
    target.ivCancel = null;
    target.tvTitle = null;
    target.ivCropImage = null;
    target.ivUpload = null;
    target.ivThumbnail = null;
    target.etCaption = null;
    target.rlVideo = null;
    target.videoExoPlayerView = null;
    target.ivAudioPlayIcon = null;
    target.rlLink = null;
    target.etLink = null;
    target.rlDoc = null;
    target.ivDoc = null;
    target.tvDoc = null;
    target.progressBar = null;
  }
}
