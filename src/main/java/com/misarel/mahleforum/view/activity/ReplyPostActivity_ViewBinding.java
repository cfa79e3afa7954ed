/*
 * Butter Knife binding for the reply screen. The constructors find views under the source view,
 * store them in the activity's fields and attach listeners, keeping each listened view so unbind
 * can detach it. unbind may run once, and afterwards every bound field is null.
 */
package com.misarel.mahleforum.view.activity;

import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.misarel.mahleforum.R;

/**
 * Binds ReplyPostActivity's fields, the description's touches to target.onTouch and its attachment
 * and post rows (both optional) to target.onClickLinearLayout.
 */
public class ReplyPostActivity_ViewBinding implements Unbinder {
  private ReplyPostActivity target;

  private View descriptionView;

  private View attachmentView;

  private View postView;

  public ReplyPostActivity_ViewBinding(ReplyPostActivity target) {
    // Searches the whole window, so the activity's content view must already be set when this
    // runs.
    this(target, target.getWindow().getDecorView());
  }

  public ReplyPostActivity_ViewBinding(final ReplyPostActivity target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbarReplyPost, "field 'toolbar'", Toolbar.class);
    target.imageViewBack = Utils.findRequiredViewAsType(source, R.id.iv_reply_post_page_back, "field 'imageViewBack'", ImageView.class);
    // findRequiredView throws IllegalStateException naming the field and method if the id is
    // missing, so the description is required.
    view = Utils.findRequiredView(source, R.id.editText_Reply_Description, "field 'editTextDescription' and method 'onTouch'");
    target.editTextDescription = Utils.castView(view, R.id.editText_Reply_Description, "field 'editTextDescription'", EditText.class);
    descriptionView = view;
    view.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View v, MotionEvent event) {
        // The activity's return value decides whether the touch is consumed; true keeps the
        // EditText from handling that event itself.
        return target.onTouch(v, event);
      }
    });
    target.tvAttachBadge = Utils.findRequiredViewAsType(source, R.id.reply_post_tv_badge, "field 'tvAttachBadge'", TextView.class);
    // Plain findViewById: a layout without this row leaves attachmentView null and sets no
    // listener.
    view = source.findViewById(R.id.reply_post_ll_attachment);
    if (view != null) {
      attachmentView = view;
      // Debounced clicks are ignored until the main thread has handled the current one, so a fast
      // double tap calls onClickLinearLayout once.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          // Throws, naming doClick and onClickLinearLayout, if the clicked view is not a
          // LinearLayout.
          target.onClickLinearLayout(Utils.castParam(v, "doClick", 0, "onClickLinearLayout", 0, LinearLayout.class));
        }
      });
    }
    view = source.findViewById(R.id.reply_post_ll_post);
    if (view != null) {
      postView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onClickLinearLayout(Utils.castParam(v, "doClick", 0, "onClickLinearLayout", 0, LinearLayout.class));
        }
      });
    }
  }

  @Override
  public void unbind() {
    ReplyPostActivity target = this.target;
    // A second unbind fails here rather than clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.imageViewBack = null;
    target.editTextDescription = null;
    target.tvAttachBadge = null;

    // The constructor always assigns descriptionView, so it needs no null check, unlike the two
    // optional rows below.
    descriptionView.setOnTouchListener(null);
    descriptionView = null;
    if (attachmentView != null) {
      attachmentView.setOnClickListener(null);
      attachmentView = null;
    }
    if (postView != null) {
      postView.setOnClickListener(null);
      postView = null;
    }
  }
}
