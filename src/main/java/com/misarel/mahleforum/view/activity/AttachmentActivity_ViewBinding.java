/*
 * Binds AttachmentActivity's toolbar, menu and list views with ButterKnife and wires eight
 * clickable views to the activity's single onClick. Binding throws if a required id is missing.
 * Every click view is kept in a field of this class so unbind can detach its listener. unbind can
 * run once only: it nulls the activity's view fields and removes every listener it set.
 */
package com.misarel.mahleforum.view.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.misarel.mahleforum.R;

public class AttachmentActivity_ViewBinding implements Unbinder {
  private AttachmentActivity target;

  /**
   * These view references exist only so unbind can remove the click listeners; some of the views,
   * such as the back button, have no field in the activity.
   */
  private View toolbarDoneView;

  private View tvEditDoneView;

  private View backButtonView;

  private View rlLinkView;

  private View rlImageView;

  private View rlVideoView;

  private View rlAudioView;

  private View rlDocView;

  public AttachmentActivity_ViewBinding(AttachmentActivity target) {
    // The decor view is the search root, so the content view must be set before binding.
    this(target, target.getWindow().getDecorView());
  }

  public AttachmentActivity_ViewBinding(final AttachmentActivity target, View source) {
    this.target = target;

    View view;
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.drawerImage, "field 'ivBack'", ImageView.class);
    target.toolbarTitleBack = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitleBack'", TextView.class);
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_header, "field 'toolbarTitle'", TextView.class);
    // The view is found untyped first, so the same instance can be both cast into the field and
    // given a listener. The description names the field and the method, for the error message.
    view = Utils.findRequiredView(source, R.id.toolbar_tv_done, "field 'toolbarDone' and method 'onClick'");
    target.toolbarDone = Utils.castView(view, R.id.toolbar_tv_done, "field 'toolbarDone'", TextView.class);
    toolbarDoneView = view;
    // ButterKnife's debouncing listener filters out rapid repeated clicks. All eight listeners
    // call the same onClick, so the activity has to tell them apart by the clicked view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.llMenu = Utils.findRequiredViewAsType(source, R.id.attachment_ll_menu, "field 'llMenu'", LinearLayout.class);
    target.rlSelection = Utils.findRequiredViewAsType(source, R.id.attachment_rl_selection, "field 'rlSelection'", RelativeLayout.class);
    target.tvNodata = Utils.findRequiredViewAsType(source, R.id.attachment_tv_no_data, "field 'tvNodata'", TextView.class);
    view = Utils.findRequiredView(source, R.id.attachment_tv_editDone, "field 'tvEditDone' and method 'onClick'");
    target.tvEditDone = Utils.castView(view, R.id.attachment_tv_editDone, "field 'tvEditDone'", TextView.class);
    tvEditDoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.attachment_recyclerview, "field 'recyclerView'", RecyclerView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.attachment_progressBar, "field 'progressBar'", ProgressBar.class);
    view = Utils.findRequiredView(source, R.id.attachment_rl_link, "field 'rlLink' and method 'onClick'");
    target.rlLink = Utils.castView(view, R.id.attachment_rl_link, "field 'rlLink'", RelativeLayout.class);
    rlLinkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The back button gets only a listener and no activity field, so the local reference is its
    // only handle.
    view = Utils.findRequiredView(source, R.id.linearLayoutBackButtonthread_Det, "method 'onClick'");
    backButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The image, video, audio and doc rows below follow the same pattern: a listener with no
    // field.
    view = Utils.findRequiredView(source, R.id.attachment_rl_image, "method 'onClick'");
    rlImageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.attachment_rl_video, "method 'onClick'");
    rlVideoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.attachment_rl_audio, "method 'onClick'");
    rlAudioView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.attachment_rl_doc, "method 'onClick'");
    rlDocView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    AttachmentActivity target = this.target;
    // A second unbind throws, because the target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Fields are cleared before listeners are detached; the two steps are independent.
    target.ivBack = null;
    target.toolbarTitleBack = null;
    target.toolbarTitle = null;
    target.toolbarDone = null;
    target.llMenu = null;
    target.rlSelection = null;
    target.tvNodata = null;
    target.tvEditDone = null;
    target.recyclerView = null;
    target.progressBar = null;
    target.rlLink = null;

    // Each listener is removed before its reference is dropped. Otherwise the views would keep the
    // anonymous listeners, and through them the activity, after unbinding.
    toolbarDoneView.setOnClickListener(null);
    toolbarDoneView = null;
    tvEditDoneView.setOnClickListener(null);
    tvEditDoneView = null;
    rlLinkView.setOnClickListener(null);
    rlLinkView = null;
    backButtonView.setOnClickListener(null);
    backButtonView = null;
    rlImageView.setOnClickListener(null);
    rlImageView = null;
    rlVideoView.setOnClickListener(null);
    rlVideoView = null;
    rlAudioView.setOnClickListener(null);
    rlAudioView = null;
    rlDocView.setOnClickListener(null);
    rlDocView = null;
  }
}
