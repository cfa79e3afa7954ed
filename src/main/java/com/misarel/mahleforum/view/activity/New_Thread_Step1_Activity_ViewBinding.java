/*
 * Binds the views of New_Thread_Step1_Activity for ButterKnife. The constructor looks up each view
 * by resource id inside a root view and writes it into a field of the activity, and unbind() later
 * sets those same fields back to null. Every lookup is required, so the root's subtree must hold a
 * view of the expected type for each id, or construction fails with an exception naming the field.
 * Only the next button gets a click listener, and it forwards to the activity's onButtonClick. The
 * binding keeps the activity and that button so unbind() can clear both, and unbind() may run only
 * once.
 */
package com.misarel.mahleforum.view.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.misarel.mahleforum.R;
import com.misarel.mahleforum.view.customfonts.MyTextView_Roboto_Bold;
import com.misarel.mahleforum.view.customfonts.MyTextView_Roboto_Medium;
import com.misarel.mahleforum.view.customfonts.MyTextView_Roboto_Regular;

public class New_Thread_Step1_Activity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled. It is set in the constructor and set to null by unbind(),
   * which is how a second unbind() call is detected.
   */
  private New_Thread_Step1_Activity target;

  /**
   * The next-button view, kept only so unbind() can remove the click listener attached to it. It
   * is null after unbind().
   */
  private View viewNext;

  /**
   * Uses the window's decor view as the search root, so the activity's content view must already
   * be set. Otherwise the first required lookup, new_thread_1_rl_main, throws.
   */
  public New_Thread_Step1_Activity_ViewBinding(New_Thread_Step1_Activity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Searches only under source, which can be any view whose subtree holds every id below. Lookups
   * run in the order written, so the first missing or mistyped view stops binding and leaves the
   * later fields unset.
   */
  public New_Thread_Step1_Activity_ViewBinding(final New_Thread_Step1_Activity target,
      View source) {
    // Kept for unbind(), which reads it to find the fields to clear.
    this.target = target;

    // Holds the one view that is both a bound field and a click source, so the same lookup serves
    // both uses below.
    View view;
    // Each findRequiredViewAsType call finds the id under source and casts the view to the given
    // class. The quoted string names the field in the exception thrown when the view is absent or
    // of another type.
    target.rlMain = Utils.findRequiredViewAsType(source, R.id.new_thread_1_rl_main, "field 'rlMain'", RelativeLayout.class);
    target.rlToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar_create_thread_rl, "field 'rlToolbar'", RelativeLayout.class);
    // findRequiredView does no type check, so these fields receive the found view as a plain View.
    target.view1 = Utils.findRequiredView(source, R.id.new_thread_1_v1_progress_view, "field 'view1'");
    target.view2 = Utils.findRequiredView(source, R.id.new_thread_1_v2_progress_view, "field 'view2'");
    target.cardView = Utils.findRequiredViewAsType(source, R.id.card_username, "field 'cardView'", CardView.class);
    target.progressBar1 = Utils.findRequiredViewAsType(source, com.collabtic.mahleforum.R.id.item_state_progress_progressBar_1, "field 'progressBar1'", ProgressBar.class);
    target.progressBar2 = Utils.findRequiredViewAsType(source, com.collabtic.mahleforum.R.id.item_state_progress_progressBar_2, "field 'progressBar2'", ProgressBar.class);
    target.tvProgressBar1 = Utils.findRequiredViewAsType(source, R.id.item_state_progress_tv_1, "field 'tvProgressBar1'", MyTextView_Roboto_Bold.class);
    target.tvProgressBar2 = Utils.findRequiredViewAsType(source, R.id.item_state_progress_tv_2, "field 'tvProgressBar2'", MyTextView_Roboto_Bold.class);
    target.tvProgressBar3 = Utils.findRequiredViewAsType(source, R.id.item_state_progress_tv_3, "field 'tvProgressBar3'", MyTextView_Roboto_Bold.class);
    target.ivProgressBar1_check = Utils.findRequiredViewAsType(source, com.collabtic.mahleforum.R.id.item_state_progress_iv_1, "field 'ivProgressBar1_check'", ImageView.class);
    target.ivProgressBar2_check = Utils.findRequiredViewAsType(source, com.collabtic.mahleforum.R.id.item_state_progress_iv_2, "field 'ivProgressBar2_check'", ImageView.class);
    target.ivProgressBar3_check = Utils.findRequiredViewAsType(source, com.collabtic.mahleforum.R.id.item_state_progress_iv_3, "field 'ivProgressBar3_check'", ImageView.class);
    target.tvProgressBar_category = Utils.findRequiredViewAsType(source, R.id.item_state_progress_tv_category, "field 'tvProgressBar_category'", MyTextView_Roboto_Bold.class);
    target.tvProgressBar_info = Utils.findRequiredViewAsType(source, R.id.item_state_progress_tv_info, "field 'tvProgressBar_info'", MyTextView_Roboto_Bold.class);
    target.tvProgressBar_problem = Utils.findRequiredViewAsType(source, R.id.item_state_progress_tv_problem, "field 'tvProgressBar_problem'", MyTextView_Roboto_Bold.class);
    target.llWorkstream = Utils.findRequiredViewAsType(source, R.id.new_thread_1_rl_workstream, "field 'llWorkstream'", LinearLayout.class);
    target.tvSelectWorkstream = Utils.findRequiredViewAsType(source, R.id.new_thread_1_tv_workstream, "field 'tvSelectWorkstream'", TextView.class);
    target.recyclerViewWorkstream = Utils.findRequiredViewAsType(source, R.id.new_thread_1_recycler_view_workstream, "field 'recyclerViewWorkstream'", RecyclerView.class);
    target.tvHelp_2 = Utils.findRequiredViewAsType(source, R.id.new_thread_1_tv_help_title, "field 'tvHelp_2'", MyTextView_Roboto_Bold.class);
    target.radioGroup_Help_Type_2 = Utils.findRequiredViewAsType(source, R.id.new_thread_1_rg_Help_ThreadType, "field 'radioGroup_Help_Type_2'", RadioGroup.class);
    // Looked up once, with a description naming both the field and the handler, so a missing
    // button reports both uses.
    view = Utils.findRequiredView(source, R.id.new_thread_1_button_next, "field 'tvNext' and method 'onButtonClick'");
    // castView applies the type check separately, so the field holds the very instance that
    // receives the clicks.
    target.tvNext = Utils.castView(view, R.id.new_thread_1_button_next, "field 'tvNext'", MyTextView_Roboto_Bold.class);
    // Stored so unbind() can detach the listener from this exact view.
    viewNext = view;
    // DebouncingOnClickListener drops clicks that follow one another in quick succession, so a
    // fast double tap does not run onButtonClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // castParam checks that the clicked view is a MyTextView_Roboto_Bold before passing it on
        // and throws, naming the method and parameter position, if it is not. The listener sits
        // only on tvNext, which passed the same type check, so the cast matches.
        target.onButtonClick(Utils.castParam(clickedView, "doClick", 0, "onButtonClick", 0, MyTextView_Roboto_Bold.class));
      }
    });
    target.tvChooseType = Utils.findRequiredViewAsType(source, R.id.new_thread_1_tv_choose_type, "field 'tvChooseType'", MyTextView_Roboto_Bold.class);
    target.llNewThreadOrFix = Utils.findRequiredViewAsType(source, R.id.new_thread_1_ll_thread_or_fix, "field 'llNewThreadOrFix'", LinearLayout.class);
    // The dialog_new2 ids are searched in the same source tree as every other view, so those views
    // must be part of the activity's own hierarchy and not of a separate window.
    target.llNewThreadOrFixMain_Dialog = Utils.findRequiredViewAsType(source, R.id.dialog_new2_ll_main, "field 'llNewThreadOrFixMain_Dialog'", LinearLayout.class);
    target.rlNewThreadOrFixTitle = Utils.findRequiredViewAsType(source, R.id.dialog_new2_rl_title, "field 'rlNewThreadOrFixTitle'", RelativeLayout.class);
    target.llNewThread = Utils.findRequiredViewAsType(source, R.id.dialog_new2_ll_thread, "field 'llNewThread'", LinearLayout.class);
    target.llSharedFix = Utils.findRequiredViewAsType(source, R.id.dialog_new2_ll_ShareAFix, "field 'llSharedFix'", LinearLayout.class);
    target.ivThread = Utils.findRequiredViewAsType(source, R.id.dialog_new2_iv_thread, "field 'ivThread'", ImageView.class);
    target.tvThread = Utils.findRequiredViewAsType(source, R.id.dialog_new2_tv_thread, "field 'tvThread'", MyTextView_Roboto_Medium.class);
    target.tvThreadInfo = Utils.findRequiredViewAsType(source, R.id.dialog_new2_tv_thread_info, "field 'tvThreadInfo'", MyTextView_Roboto_Regular.class);
    target.ivFix = Utils.findRequiredViewAsType(source, R.id.dialog_new2_iv_fix, "field 'ivFix'", ImageView.class);
    target.tvFix = Utils.findRequiredViewAsType(source, R.id.dialog_new2_tv_fix, "field 'tvFix'", MyTextView_Roboto_Medium.class);
    target.tvFixInfo = Utils.findRequiredViewAsType(source, R.id.dialog_new2_tv_fix_info, "field 'tvFixInfo'", MyTextView_Roboto_Regular.class);
    target.tvOr = Utils.findRequiredViewAsType(source, R.id.dialog_new2_tv_or, "field 'tvOr'", MyTextView_Roboto_Regular.class);
    target.linearLayoutHelpType = Utils.findRequiredViewAsType(source, R.id.linearLayout_Help_Type, "field 'linearLayoutHelpType'", LinearLayout.class);
    target.radioGroup_Help_Type = Utils.findRequiredViewAsType(source, R.id.radio_Help_ThreadType, "field 'radioGroup_Help_Type'", RadioGroup.class);
    target.toolbarHeader = Utils.findRequiredViewAsType(source, R.id.toolbar_header, "field 'toolbarHeader'", TextView.class);
    target.linearLayoutCloseIcon = Utils.findRequiredViewAsType(source, R.id.linearLayoutCreateThread, "field 'linearLayoutCloseIcon'", LinearLayout.class);
    target.imageViewBack = Utils.findRequiredViewAsType(source, R.id.imageViewSendThread, "field 'imageViewBack'", ImageView.class);
    target.linearLayoutThreadType = Utils.findRequiredViewAsType(source, R.id.linearLayout_Thread_Type, "field 'linearLayoutThreadType'", LinearLayout.class);
    target.linearLayoutSelectCategory = Utils.findRequiredViewAsType(source, R.id.linearLayout_Select_Category, "field 'linearLayoutSelectCategory'", LinearLayout.class);
    target.tvSelectCategory = Utils.findRequiredViewAsType(source, R.id.tv_select_category, "field 'tvSelectCategory'", TextView.class);
    // The view under this id must be a RecyclerView, or the type check fails during binding.
    target.recyclerView_FCA = Utils.findRequiredViewAsType(source, R.id.linearLayout_FCA, "field 'recyclerView_FCA'", RecyclerView.class);
    target.viewLine = Utils.findRequiredView(source, R.id.view_Create_Thread_Step1, "field 'viewLine'");
    target.textView_Roboto_Help_Type = Utils.findRequiredViewAsType(source, R.id.textView_Roboto_Help_Type, "field 'textView_Roboto_Help_Type'", MyTextView_Roboto_Regular.class);
    target.recyclerViewHeader = Utils.findRequiredViewAsType(source, R.id.recyclerView_Header_Footer, "field 'recyclerViewHeader'", RecyclerView.class);
    target.linearLayout_Category = Utils.findRequiredViewAsType(source, R.id.linearLayout_Category, "field 'linearLayout_Category'", LinearLayout.class);
    target.linearLayoutBack = Utils.findRequiredViewAsType(source, R.id.linearLayoutLevelOne, "field 'linearLayoutBack'", LinearLayout.class);
    // The technician and dealer views are required too, so they must exist in the layout even
    // while hidden. A view's visibility does not affect the lookup.
    target.rlTechSubmit = Utils.findRequiredViewAsType(source, R.id.new_thread_1_rl_techSubmit, "field 'rlTechSubmit'", RelativeLayout.class);
    target.ivTechProfile = Utils.findRequiredViewAsType(source, R.id.new_thread_1_iv_techProfile, "field 'ivTechProfile'", ImageView.class);
    target.ivTechProfileCamera = Utils.findRequiredViewAsType(source, R.id.new_thread_1_iv_techProfileCamera, "field 'ivTechProfileCamera'", ImageView.class);
    target.tvTechHint = Utils.findRequiredViewAsType(source, R.id.new_thread_1_tv_technician_hint, "field 'tvTechHint'", TextView.class);
    target.etTechnician = Utils.findRequiredViewAsType(source, R.id.new_thread_1_et_technician, "field 'etTechnician'", EditText.class);
    target.tvKaizenCategoryHint = Utils.findRequiredViewAsType(source, R.id.new_thread_1_tv_kaizen_category_hint, "field 'tvKaizenCategoryHint'", TextView.class);
    target.etKaizenCategory = Utils.findRequiredViewAsType(source, R.id.new_thread_1_et_kaizen_category, "field 'etKaizenCategory'", EditText.class);
    target.rlTechSubmitNext = Utils.findRequiredViewAsType(source, R.id.new_thread_1_rl_techSubmit_Next, "field 'rlTechSubmitNext'", RelativeLayout.class);
    target.llDealer = Utils.findRequiredViewAsType(source, R.id.new_thread_1_dealer_ll, "field 'llDealer'", LinearLayout.class);
    target.ivDealerProfile = Utils.findRequiredViewAsType(source, R.id.new_thread_1_dealer_iv_profile, "field 'ivDealerProfile'", ImageView.class);
    target.tvDealerInfo = Utils.findRequiredViewAsType(source, R.id.new_thread_1_dealer_tv_info, "field 'tvDealerInfo'", MyTextView_Roboto_Medium.class);
  }

  @Override
  public void unbind() {
    // Copied to a local so the fields can still be cleared after this.target is nulled.
    New_Thread_Step1_Activity target = this.target;
    // A second call finds target null and throws, so callers must unbind exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulled before the fields are cleared, so the binding drops its reference to the activity.
    this.target = null;

    // Each field assigned in the constructor is reset here. A newly bound field must be added to
    // both places, or the activity keeps a reference to that view.
    target.rlMain = null;
    target.rlToolbar = null;
    target.view1 = null;
    target.view2 = null;
    target.cardView = null;
    target.progressBar1 = null;
    target.progressBar2 = null;
    target.tvProgressBar1 = null;
    target.tvProgressBar2 = null;
    target.tvProgressBar3 = null;
    target.ivProgressBar1_check = null;
    target.ivProgressBar2_check = null;
    target.ivProgressBar3_check = null;
    target.tvProgressBar_category = null;
    target.tvProgressBar_info = null;
    target.tvProgressBar_problem = null;
    target.llWorkstream = null;
    target.tvSelectWorkstream = null;
    target.recyclerViewWorkstream = null;
    target.tvHelp_2 = null;
    target.radioGroup_Help_Type_2 = null;
    target.tvNext = null;
    target.tvChooseType = null;
    target.llNewThreadOrFix = null;
    target.llNewThreadOrFixMain_Dialog = null;
    target.rlNewThreadOrFixTitle = null;
    target.llNewThread = null;
    target.llSharedFix = null;
    target.ivThread = null;
    target.tvThread = null;
    target.tvThreadInfo = null;
    target.ivFix = null;
    target.tvFix = null;
    target.tvFixInfo = null;
    target.tvOr = null;
    target.linearLayoutHelpType = null;
    target.radioGroup_Help_Type = null;
    target.toolbarHeader = null;
    target.linearLayoutCloseIcon = null;
    target.imageViewBack = null;
    target.linearLayoutThreadType = null;
    target.linearLayoutSelectCategory = null;
    target.tvSelectCategory = null;
    target.recyclerView_FCA = null;
    target.viewLine = null;
    target.textView_Roboto_Help_Type = null;
    target.recyclerViewHeader = null;
    target.linearLayout_Category = null;
    target.linearLayoutBack = null;
    target.rlTechSubmit = null;
    target.ivTechProfile = null;
    target.ivTechProfileCamera = null;
    target.tvTechHint = null;
    target.etTechnician = null;
    target.tvKaizenCategoryHint = null;
    target.etKaizenCategory = null;
    target.rlTechSubmitNext = null;
    target.llDealer = null;
    target.ivDealerProfile = null;
    target.tvDealerInfo = null;

    // The anonymous listener captured the activity, so it must be removed, or the button keeps the
    // activity reachable. viewNext is not null here, because any binding whose constructor
    // completed has set it and a second unbind() has already thrown.
    viewNext.setOnClickListener(null);
    viewNext = null;
  }
}
