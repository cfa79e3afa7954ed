/*
 * Connects a NewAnnouncementFragment to the views of its announcement form. It stores fifteen view
 * references in the fragment's fields and routes touch events on the title and description editors
 * to the fragment's onTouch method. The constructor performs every lookup in order and throws if
 * an id is missing or has another type. The two touched views are also kept in fields of this
 * binder, so that unbind can detach their listeners after clearing the fragment's fields. unbind
 * may be called once; a second call throws.
 */
package com.misarel.mahleforum.view.fragment2;

import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.collabtic.mahleforum.R;
import com.misarel.mahleforum.view.customfonts.MyTextView_Roboto_Regular;

public class NewAnnouncementFragment_ViewBinding implements Unbinder {
  private NewAnnouncementFragment target;

  /**
   * Kept apart from target.edTitle because unbind nulls that field first and still needs the view
   * to remove its touch listener.
   */
  private View edTitleTouchView;

  private View edDescriptionTouchView;

  /**
   * target is final so the anonymous touch listeners can capture it; they call the fragment
   * directly and never read this.target.
   */
  public NewAnnouncementFragment_ViewBinding(final NewAnnouncementFragment target, View source) {
    this.target = target;

    View view;
    // The first three ids resolve through the imported R class and the rest through the fully
    // qualified R of the app package; both must be present in the layout given as source.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.ivPlusClose = Utils.findRequiredViewAsType(source, R.id.ivPlus, "field 'ivPlusClose'", ImageView.class);
    target.llSearch = Utils.findRequiredViewAsType(source, R.id.edSearch_container, "field 'llSearch'", LinearLayout.class);
    target.tvSelectWorkstreamLabel = Utils.findRequiredViewAsType(source, com.misarel.mahleforum.R.id.new_announcement_tvSelectWorkstreamLabel, "field 'tvSelectWorkstreamLabel'", TextView.class);
    target.rvWorkstreamSelection = Utils.findRequiredViewAsType(source, com.misarel.mahleforum.R.id.new_announcement_rv_WorkstreamSelection, "field 'rvWorkstreamSelection'", RecyclerView.class);
    target.rlAttachmentView = Utils.findRequiredViewAsType(source, com.misarel.mahleforum.R.id.new_announcement_rl_attachment_view, "field 'rlAttachmentView'", RelativeLayout.class);
    target.rlPost = Utils.findRequiredViewAsType(source, com.misarel.mahleforum.R.id.new_announcement_rl_post, "field 'rlPost'", RelativeLayout.class);
    // findRequiredView followed by castView is used here rather than findRequiredViewAsType
    // because the plain View is also needed for the listener. The description names both the field
    // and the method for error messages.
    view = Utils.findRequiredView(source, com.misarel.mahleforum.R.id.new_announcement_edTitle, "field 'edTitle' and method 'onTouch'");
    target.edTitle = Utils.castView(view, com.misarel.mahleforum.R.id.new_announcement_edTitle, "field 'edTitle'", EditText.class);
    edTitleTouchView = view;
    // The listener returns whatever the fragment's onTouch returns, so a true result consumes the
    // event and the EditText's own touch handling does not run.
    view.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View touchedView, MotionEvent event) {
        return target.onTouch(touchedView, event);
      }
    });
    view = Utils.findRequiredView(source, com.misarel.mahleforum.R.id.new_announcement_edDescription, "field 'edDescription' and method 'onTouch'");
    target.edDescription = Utils.castView(view, com.misarel.mahleforum.R.id.new_announcement_edDescription, "field 'edDescription'", EditText.class);
    edDescriptionTouchView = view;
    view.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View touchedView, MotionEvent event) {
        return target.onTouch(touchedView, event);
      }
    });
    target.tBAutoExpire = Utils.findRequiredViewAsType(source, com.misarel.mahleforum.R.id.new_announcement_switch_auto_expire, "field 'tBAutoExpire'", ToggleButton.class);
    target.btnDatePicker = Utils.findRequiredViewAsType(source, com.misarel.mahleforum.R.id.new_announcement_btn_date_picker, "field 'btnDatePicker'", Button.class);
    target.rlAutoExpireDate = Utils.findRequiredViewAsType(source, com.misarel.mahleforum.R.id.new_announcement_rl_set_date, "field 'rlAutoExpireDate'", RelativeLayout.class);
    target.rbRegular = Utils.findRequiredViewAsType(source, com.misarel.mahleforum.R.id.new_announcement_rbRegular, "field 'rbRegular'", RadioButton.class);
    target.tvSetDate = Utils.findRequiredViewAsType(source, com.misarel.mahleforum.R.id.new_announcement_tv_set_date, "field 'tvSetDate'", MyTextView_Roboto_Regular.class);
    target.tvAttachBadge = Utils.findRequiredViewAsType(source, com.misarel.mahleforum.R.id.new_announcement_tv_badge, "field 'tvAttachBadge'", TextView.class);
  }

  @Override
  public void unbind() {
    NewAnnouncementFragment target = this.target;
    // The first call set this.target to null, so a repeated call ends here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.ivPlusClose = null;
    target.llSearch = null;
    target.tvSelectWorkstreamLabel = null;
    target.rvWorkstreamSelection = null;
    target.rlAttachmentView = null;
    target.rlPost = null;
    target.edTitle = null;
    target.edDescription = null;
    target.tBAutoExpire = null;
    target.btnDatePicker = null;
    target.rlAutoExpireDate = null;
    target.rbRegular = null;
    target.tvSetDate = null;
    target.tvAttachBadge = null;

    // Each anonymous listener holds the fragment, so leaving the listeners attached would keep the
    // fragment reachable from these views after unbind.
    edTitleTouchView.setOnTouchListener(null);
    edTitleTouchView = null;
    edDescriptionTouchView.setOnTouchListener(null);
    edDescriptionTouchView = null;
  }
}
