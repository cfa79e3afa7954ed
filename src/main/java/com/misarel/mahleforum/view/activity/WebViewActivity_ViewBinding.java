/*
 * Connects WebViewActivity's view fields to the views in its layout and releases them again, in
 * the Butter Knife Unbinder style. Construction looks up each of thirteen ids under a root view
 * and stores the typed view in the matching activity field. unbind sets all of those fields to
 * null and drops the stored activity, so each binding can be unbound only once. The activity's
 * content view must already be set when the binding is made, or the required lookups fail.
 */
package com.misarel.mahleforum.view.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.misarel.mahleforum.R;
import com.misarel.mahleforum.view.customfonts.MyTextView_Roboto_Medium;

public class WebViewActivity_ViewBinding implements Unbinder {
  private WebViewActivity target;

  /**
   * Uses the window's decor view as the search root, which holds the content set with
   * setContentView, so every id below is looked up across the whole window.
   */
  public WebViewActivity_ViewBinding(WebViewActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public WebViewActivity_ViewBinding(WebViewActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view has the wrong class, and the
    // quoted field description is used in that exception's message.
    target.relativeLayoutBack = Utils.findRequiredViewAsType(source, R.id.toolbarWeb, "field 'relativeLayoutBack'", RelativeLayout.class);
    target.relativeLayoutParent = Utils.findRequiredViewAsType(source, R.id.relative_Layout_Tech_Data_Asset_Row, "field 'relativeLayoutParent'", RelativeLayout.class);
    target.relativeLayoutFileData = Utils.findRequiredViewAsType(source, R.id.relativeLayoutFileDetails, "field 'relativeLayoutFileData'", RelativeLayout.class);
    target.textViewCaptionName = Utils.findRequiredViewAsType(source, R.id.textViewFileCaptionName, "field 'textViewCaptionName'", TextView.class);
    target.textViewFileName = Utils.findRequiredViewAsType(source, R.id.textViewTechDataFileName, "field 'textViewFileName'", TextView.class);
    target.textViewFileSize = Utils.findRequiredViewAsType(source, R.id.textViewTechDataFileSize, "field 'textViewFileSize'", TextView.class);
    target.imageViewFileView = Utils.findRequiredViewAsType(source, R.id.imageViewTechDataDoc, "field 'imageViewFileView'", ImageView.class);
    target.rlDownloadFile = Utils.findRequiredViewAsType(source, R.id.web_view_rl_downloadFile, "field 'rlDownloadFile'", RelativeLayout.class);
    target.rlDownloadOpen = Utils.findRequiredViewAsType(source, R.id.web_view_rl_download_open, "field 'rlDownloadOpen'", RelativeLayout.class);
    target.rlDownloadCancel = Utils.findRequiredViewAsType(source, R.id.web_view_rl_download_cancel, "field 'rlDownloadCancel'", RelativeLayout.class);
    target.rlProgressDownload = Utils.findRequiredViewAsType(source, R.id.web_view_rl_download_progress, "field 'rlProgressDownload'", RelativeLayout.class);
    target.progressBarDownload = Utils.findRequiredViewAsType(source, R.id.web_view_progressBar_download, "field 'progressBarDownload'", ProgressBar.class);
    // The view under this id must be a MyTextView_Roboto_Medium, not just any TextView, or the
    // cast check fails.
    target.tvProgressDownload = Utils.findRequiredViewAsType(source, R.id.web_view_tv_download_progress, "field 'tvProgressDownload'", MyTextView_Roboto_Medium.class);
  }

  @Override
  public void unbind() {
    WebViewActivity target = this.target;
    // A second call finds the target already null and throws, so callers must unbind exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target first makes any later unbind fail fast before fields are touched again.
    this.target = null;

    // Nulling each field drops the activity's references to the views; code that reads these
    // fields after unbind sees null.
    target.relativeLayoutBack = null;
    target.relativeLayoutParent = null;
    target.relativeLayoutFileData = null;
    target.textViewCaptionName = null;
    target.textViewFileName = null;
    target.textViewFileSize = null;
    target.imageViewFileView = null;
    target.rlDownloadFile = null;
    target.rlDownloadOpen = null;
    target.rlDownloadCancel = null;
    target.rlProgressDownload = null;
    target.progressBarDownload = null;
    target.tvProgressDownload = null;
  }
}
