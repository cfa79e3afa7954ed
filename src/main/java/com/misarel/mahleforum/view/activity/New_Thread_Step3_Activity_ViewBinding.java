/*
 * Looks up the views of the New_Thread_Step3_Activity layout, stores each in a field of the
 * activity, and attaches click and touch listeners that forward events to the activity's handler
 * methods. The constructor does all lookups and all listener wiring in one pass, so it needs the
 * activity's content view to be in place before it runs. A missing required id, or a view of the
 * wrong class, stops binding with an IllegalStateException whose message names the field. The
 * binding keeps its own reference to each view that has a listener, so unbind can detach those
 * listeners after it has nulled the activity's fields. unbind works once; a second call throws.
 */
package com.misarel.mahleforum.view.activity;

import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.misarel.mahleforum.R;
import com.misarel.mahleforum.view.customfonts.EditText_Roboto_Regular;
import com.misarel.mahleforum.view.customfonts.MyTextView_Roboto_Bold;
import com.misarel.mahleforum.view.customfonts.MyTextView_Roboto_Medium;
import com.misarel.mahleforum.view.customfonts.MyTextView_Roboto_Regular;
import com.misarel.mahleforum.view.customview.EditText_Roboto_Regular_AppCompat;
import com.misarel.mahleforum.view.customview.MyGridView;
import com.misarel.mahleforum.view.customview.NonScrollListView;

/**
 * Pairs one activity instance with its views through the ButterKnife Unbinder contract:
 * construction fills the activity's fields and wires its handlers, and unbind reverses both. Every
 * listener created here captures the final target, so the activity stays reachable from its views
 * until unbind removes those listeners.
 */
public class New_Thread_Step3_Activity_ViewBinding implements Unbinder {
    /**
     * Holds the bound activity until unbind clears it; unbind treats null here as "already
     * unbound" and throws rather than clearing twice.
     */
    private New_Thread_Step3_Activity target;

    /**
     * The binding's own copy of each view that received a listener. unbind nulls the matching
     * activity fields first, so these copies are the only way it can still reach the views to
     * remove their listeners.
     */
    private View etTitleV2View;
    private View etWorkOrderV2View;
    private View etVoiceView;
    private View etActionView;
    private View etDescriptionV2View;
    private View tvCurrentDtcV2View;
    private View imageViewCurrentDtcV2View;
    private View tvHistoryDtcV2View;
    private View imageViewHistoricDtcV2View;
    private View spinnerSystemTypesV2View;
    private View spinnerSystemPredictabilityV2View;
    private View etFixV2View;
    private View etUsedPartNoV2View;
    private View etUsedDescriptionV2View;
    private View etSpecialToolPartNoV2View;
    private View etSpecialToolDescriptionV2View;
    private View llPostThreadView;
    private View editTextTitleView;
    private View editTextCurrentDtcView;
    private View editTextHistoricDtcView;
    private View editTextDescriptionView;
    private View imageViewCurrentDtcView;
    private View imageViewHistoricDtcView;
    private View etInterfaceDesignView;
    private View etProgrammingSoftwareView;
    private View etOsView;
    private View etFixForProblemView;
    private View etUsedPartNoView;
    private View etUsedDescriptionView;
    private View etSpecialToolPartNoView;
    private View etSpecialToolDescriptionView;
    /**
     * Left null when the layout has no attachment view, because that view is looked up optionally;
     * unbind checks for null before using it.
     */
    private View attachmentView;

    /**
     * Binds against the whole activity window by using its decor view as the search root, so every
     * id below is looked up across the full content view set on the activity.
     */
    public New_Thread_Step3_Activity_ViewBinding(New_Thread_Step3_Activity target) {
        // getDecorView creates the decor view if it does not exist yet, but the searched content
        // is only there after setContentView, so calling this earlier makes the first required
        // lookup throw.
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Main binding constructor: it can also be used with any root view that contains all the
     * required ids. Lookups run in the order written, and binding stops at the first failure,
     * which leaves the fields assigned before that point already set on the target.
     */
    public New_Thread_Step3_Activity_ViewBinding(
        final New_Thread_Step3_Activity target, View source) {
        // The target is stored before any lookup, so the binding already points at the activity
        // even if a later required lookup throws.
        this.target = target;
        // Scratch reference reused for every view that needs both a field and a listener: each one
        // is found once, cast into the field, copied into a private field, and then given its
        // listeners.
        View view;

        // findRequiredViewAsType throws IllegalStateException if the id is absent or the view is
        // not the given class; the quoted description appears in that message to name the field
        // that failed.
        target.rlMain =
            Utils.findRequiredViewAsType(source, R.id.new_thread_3_rl_main, "field 'rlMain'",
                RelativeLayout.class
                                        );
        target.rlToolbar =
            Utils.findRequiredViewAsType(source, R.id.toolbar_create_thread_rl,
                "field 'rlToolbar'",
                RelativeLayout.class
                                        );

        // Both ll_version_1 and ll_version_2 are required lookups, so the layout must contain both
        // containers and everything bound below from each group, whichever one the activity shows.
        target.ll_version_1 = Utils.findRequiredViewAsType(source, R.id.new_thread_3_v1_ll,
            "field 'll_version_1'",
            LinearLayout.class
                                                          );
        target.ll_version_2 = Utils.findRequiredViewAsType(source, R.id.new_thread_3_v2_ll,
            "field 'll_version_2'",
            LinearLayout.class
                                                          );

        // findRequiredView only checks that the id is present and returns a plain View, so view1
        // and view2 need no particular widget class.
        target.view1 = Utils.findRequiredView(source, R.id.new_thread_3_v1_progress_view,
            "field 'view1'"
                                             );
        target.view2 = Utils.findRequiredView(source, R.id.new_thread_3_v2_progress_view,
            "field 'view2'"
                                             );

        // The card is bound by the id card_username; the field name and the id differ, so search
        // by id when tracing this view in the layout.
        target.cardView =
            Utils.findRequiredViewAsType(source, R.id.card_username, "field 'cardView'",
                CardView.class
                                        );

        // Bound as ProgressBar; if the layout's widget at this id is not a ProgressBar, the cast
        // fails here instead of later inside the activity.
        target.progressBar1 =
            Utils.findRequiredViewAsType(source, com.collabtic.mahleforum.R.id.item_state_progress_progressBar_1, "field 'progressBar1'",
                ProgressBar.class
                                        );

        target.progressBar2 =
            Utils.findRequiredViewAsType(source, com.collabtic.mahleforum.R.id.item_state_progress_progressBar_2, "field 'progressBar2'",
                ProgressBar.class
                                        );

        // The three numbered labels, the three check images and the three named labels below are
        // all separate required lookups; each must exist for binding to finish.
        target.tvProgressBar1 =
            Utils.findRequiredViewAsType(source, R.id.item_state_progress_tv_1,
                "field 'tvProgressBar1'",
                MyTextView_Roboto_Bold.class
                                        );
        target.tvProgressBar2 =
            Utils.findRequiredViewAsType(source, R.id.item_state_progress_tv_2,
                "field 'tvProgressBar2'",
                MyTextView_Roboto_Bold.class
                                        );
        target.tvProgressBar3 =
            Utils.findRequiredViewAsType(source, R.id.item_state_progress_tv_3,
                "field 'tvProgressBar3'",
                MyTextView_Roboto_Bold.class
                                        );

        // Typed as ImageView, so a subclass in the layout is accepted but another widget type at
        // this id fails the cast.
        target.ivProgressBar1_check =
            Utils.findRequiredViewAsType(source, com.collabtic.mahleforum.R.id.item_state_progress_iv_1, "field 'ivProgressBar1_check'",
                ImageView.class
                                        );
        target.ivProgressBar2_check =
            Utils.findRequiredViewAsType(source, com.collabtic.mahleforum.R.id.item_state_progress_iv_2, "field 'ivProgressBar2_check'",
                ImageView.class
                                        );
        target.ivProgressBar3_check =
            Utils.findRequiredViewAsType(source, com.collabtic.mahleforum.R.id.item_state_progress_iv_3, "field 'ivProgressBar3_check'",
                ImageView.class
                                        );

        // Uses the custom bold text class; the lookup only succeeds if the layout declares that
        // exact class or a subclass at this id.
        target.tvProgressBar_category =
            Utils.findRequiredViewAsType(source, R.id.item_state_progress_tv_category,
                "field 'tvProgressBar_category'",
                MyTextView_Roboto_Bold.class
                                        );
        target.tvProgressBar_info =
            Utils.findRequiredViewAsType(source, R.id.item_state_progress_tv_info,
                "field 'tvProgressBar_info'",
                MyTextView_Roboto_Bold.class
                                        );
        target.tvProgressBar_problem =
            Utils.findRequiredViewAsType(source, R.id.item_state_progress_tv_problem,
                "field 'tvProgressBar_problem'",
                MyTextView_Roboto_Bold.class
                                        );

        // The second group of views uses ids prefixed new_thread_3_v2, while the first group
        // further below mostly uses unprefixed ids; the two groups are bound to separate fields.
        target.tvMake_v2 =
            Utils.findRequiredViewAsType(source, R.id.new_thread_3_v2_tv_make_name,
                "field 'tvMake_v2'",
                MyTextView_Roboto_Regular.class
                                        );
        target.tvStep2Data =
            Utils.findRequiredViewAsType(source, R.id.new_thread_3_v2_tv_step2_data,
                "field 'tvStep2Data'",
                MyTextView_Roboto_Regular.class
                                        );
        target.tvHelpType_v2 =
            Utils.findRequiredViewAsType(source, R.id.new_thread_3_v2_tv_help_type,
                "field 'tvHelpType_v2'",
                MyTextView_Roboto_Regular.class
                                        );

        // Plain ImageView field; nothing is attached to it here, so taps on it reach no handler of
        // this binding.
        target.ivVehicleModel =
            Utils.findRequiredViewAsType(source, R.id.new_thread_3_v2_iv_model,
                "field 'ivVehicleModel'",
                ImageView.class
                                        );
        // Found with findRequiredView first, not findRequiredViewAsType, because the same
        // reference is also needed as a plain View to keep in a private field and to attach
        // listeners.
        view =
            Utils.findRequiredView(source, R.id.new_thread_3_v2_et_title, "field 'et_title_v2' and method 'onTouch'");
        // castView converts the found view into the field's class and throws IllegalStateException
        // naming et_title_v2 if the layout uses an unrelated widget class.
        target.et_title_v2 =
            Utils.castView(view, R.id.new_thread_3_v2_et_title, "field 'et_title_v2'", EditText_Roboto_Regular_AppCompat.class);
        // Saved before the listeners are attached, so unbind can later remove them through this
        // private reference.
        etTitleV2View = view;
        // DebouncingOnClickListener uses one flag shared by all its instances and re-enables it
        // with a post to the view, so a second click on this or any other debounced view before
        // that post runs is dropped rather than delivered.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // castParam casts the clicked view to the handler's parameter type and throws
                // IllegalStateException if it does not match; the numbers identify which listener
                // and handler parameter was involved.
                target.onClickAppCompatEditText(Utils.castParam(v, "doClick", 0, "onClickAppCompatEditText",
                    0, EditText_Roboto_Regular_AppCompat.class
                                                               ));
            }
        });
        // Touch events reach this listener before the view's own touch handling, so if
        // target.onTouch returns true the view never sees the event and the click listener above
        // is not called for that gesture.
        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // The activity's return value is passed straight through, which makes the activity
                // decide, per event, whether the edit text gets normal touch processing.
                return target.onTouch(v, event);
            }
        });
        // Each hint text view is a separate required lookup and carries no listener; only the edit
        // text it sits beside receives events.
        target.et_title_v2_hint =
            Utils.findRequiredViewAsType(source, R.id.new_thread_3_v2_et_title_hint,
                "field 'et_title_v2_hint'",
                TextView.class
                                        );

        // Container for the work-order input; bound only as a field, and no listener is attached
        // here.
        target.rlWorkOrder =
            Utils.findRequiredViewAsType(source, R.id.new_thread_3_v2_rl_workOrder,
                "field 'rlWorkOrder'",
                RelativeLayout.class
                                        );
        // Same find, cast, save and listen sequence as the title field, but its click goes to
        // onClickEditText rather than onClickAppCompatEditText.
        view =
            Utils.findRequiredView(source, R.id.new_thread_3_v2_et_workOrder, "field 'etWorkOrder_v2' and method 'onTouch'");
        // The field is typed as the custom AppCompat edit text, yet the click handler below
        // receives it as a plain EditText, so that cast only succeeds while the custom class
        // remains an EditText.
        target.etWorkOrder_v2 =
            Utils.castView(view, R.id.new_thread_3_v2_et_workOrder, "field 'etWorkOrder_v2'", EditText_Roboto_Regular_AppCompat.class);
        etWorkOrderV2View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // Routed to onClickEditText, the handler shared with the plain EditText fields of
                // both groups, so that handler must tell its callers apart by the view passed in.
                target.onClickEditText(Utils.castParam(v, "doClick", 0, "onClickEditText", 0, EditText.class));
            }
        });
        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return target.onTouch(v, event);
            }
        });
        target.etWorkOrder_v2_hint =
            Utils.findRequiredViewAsType(source, R.id.new_thread_3_v2_et_workOrder_hint,
                "field 'etWorkOrder_v2_hint'",
                TextView.class
                                        );

        target.rlVoice =
            Utils.findRequiredViewAsType(source, R.id.new_thread_3_v2_rl_voice,
                "field 'rlVoice'",
                RelativeLayout.class
                                        );
        target.tvVoiceCount =
            Utils.findRequiredViewAsType(source, R.id.new_thread_3_v2_tv_voice_count,
                "field 'tvVoiceCount'",
                TextView.class
                                        );
        // etVoice and etAction repeat the title field's pattern: a debounced click to
        // onClickAppCompatEditText plus a touch listener that can consume events before the click
        // fires.
        view = Utils.findRequiredView(source, R.id.new_thread_3_v2_et_voice, "field 'etVoice' and method 'onTouch'");
        target.etVoice =
            Utils.castView(view, R.id.new_thread_3_v2_et_voice, "field 'etVoice'", EditText_Roboto_Regular_AppCompat.class);
        etVoiceView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickAppCompatEditText(Utils.castParam(v, "doClick", 0, "onClickAppCompatEditText",
                    0, EditText_Roboto_Regular_AppCompat.class
                                                               ));
            }
        });
        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return target.onTouch(v, event);
            }
        });
        target.etVoiceHint =
            Utils.findRequiredViewAsType(source, R.id.new_thread_3_v2_et_voice_hint,
                "field 'etVoiceHint'",
                TextView.class
                                        );

        target.rlAction =
            Utils.findRequiredViewAsType(source, R.id.new_thread_3_v2_rl_action,
                "field 'rlAction'",
                RelativeLayout.class
                                        );
        target.tvActionCount =
            Utils.findRequiredViewAsType(source, R.id.new_thread_3_v2_tv_action_count,
                "field 'tvActionCount'",
                TextView.class
                                        );
        // The action input is wired exactly like the voice input; each keeps its own private
        // reference so unbind can detach both listeners independently.
        view =
            Utils.findRequiredView(source, R.id.new_thread_3_v2_et_action, "field 'etAction' and method 'onTouch'");
        target.etAction =
            Utils.castView(view, R.id.new_thread_3_v2_et_action, "field 'etAction'", EditText_Roboto_Regular_AppCompat.class);
        etActionView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickAppCompatEditText(Utils.castParam(v, "doClick", 0, "onClickAppCompatEditText",
                    0, EditText_Roboto_Regular_AppCompat.class
                                                               ));
            }
        });
        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return target.onTouch(v, event);
            }
        });
        target.etActionHint =
            Utils.findRequiredViewAsType(source, R.id.new_thread_3_v2_et_action_hint,
                "field 'etActionHint'",
                TextView.class
                                        );

        // The description title, its counter and the description hint are display-only lookups
        // with no listener attached.
        target.tvDescriptionTitle =
            Utils.findRequiredViewAsType(source, R.id.new_thread_3_v2_tv_problem,
                "field 'tvDescriptionTitle'",
                TextView.class
                                        );
        target.tvDescriptionCount_v2 =
            Utils.findRequiredViewAsType(source, R.id.new_thread_3_v2_tv_problem_count,
                "field 'tvDescriptionCount_v2'",
                TextView.class
                                        );
        // The description edit text gets both listeners; taps consumed by target.onTouch never
        // reach onClickAppCompatEditText.
        view =
            Utils.findRequiredView(source, R.id.new_thread_3_v2_et_description, "field 'et_Description_v2' and method 'onTouch'");
        target.et_Description_v2 =
            Utils.castView(view, R.id.new_thread_3_v2_et_description, "field 'et_Description_v2'", EditText_Roboto_Regular_AppCompat.class);
        etDescriptionV2View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickAppCompatEditText(Utils.castParam(v, "doClick", 0, "onClickAppCompatEditText",
                    0, EditText_Roboto_Regular_AppCompat.class
                                                               ));
            }
        });
        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return target.onTouch(v, event);
            }
        });
        target.et_Description_v2_hint =
            Utils.findRequiredViewAsType(source, R.id.new_thread_3_v2_et_description_hint,
                "field 'et_Description_v2_hint'",
                TextView.class
                                        );

        // NonScrollListView is the custom list class; binding only checks the class, and no
        // adapter or listener is attached here.
        target.nonScroll_lv_Current_DTC_v2 =
            Utils.findRequiredViewAsType(source, R.id.new_thread_3_v2_lv_CurrentDTC,
                "field 'nonScroll_lv_Current_DTC_v2'",
                NonScrollListView.class
                                        );

        target.linearLayoutCurrentDTc_v2 =
            Utils.findRequiredViewAsType(source, R.id.new_thread_3_v2_linearLayout_Current_DTC,
                "field 'linearLayoutCurrentDTc_v2'",
                LinearLayout.class
                                        );

        // The code and description inputs for a current entry are plain EditText fields with no
        // listeners, so any handling of their text has to be set up by the activity.
        target.editText_Current_Code_v2 =
            Utils.findRequiredViewAsType(source, R.id.new_thread_3_v2_editTextView_Current_DTC,
                "field 'editText_Current_Code_v2'",
                EditText.class
                                        );

        target.editText_Current_Desc_v2 =
            Utils.findRequiredViewAsType(source, R.id.new_thread_3_v2_editTextView_Desc_Current_DTC,
                "field 'editText_Current_Desc_v2'",
                EditText.class
                                        );
        // This text view gets only a click listener, no touch listener, so every debounced click
        // reaches onClickMyTextView.
        view =
            Utils.findRequiredView(source, R.id.new_thread_3_v2_tv_current_dtc, "field 'tv_current_dtc_v2' and method 'onClickMyTextView'");
        target.tv_current_dtc_v2 =
            Utils.castView(view, R.id.new_thread_3_v2_tv_current_dtc, "field 'tv_current_dtc_v2'", MyTextView_Roboto_Regular.class);
        tvCurrentDtcV2View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // onClickMyTextView is shared by the current and history text views and by the two
                // v2 selector text views, so the activity distinguishes them by the view it
                // receives.
                target.onClickMyTextView(Utils.castParam(v, "doClick", 0, "onClickMyTextView", 0, MyTextView_Roboto_Regular.class));
            }
        });

        // One of four image views that all forward to onImageClick: the current and historic add
        // images of the v2 group and of the first group.
        view =
            Utils.findRequiredView(source, R.id.new_thread_3_v2_imgViewAdd_Current_DTC, "field 'imageViewCurrentDTc_v2' and method 'onImageClick'");
        target.imageViewCurrentDTc_v2 =
            Utils.castView(view, R.id.new_thread_3_v2_imgViewAdd_Current_DTC, "field 'imageViewCurrentDTc_v2'", ImageView.class);
        imageViewCurrentDtcV2View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // The parameter is cast to ImageView, matching the field's type, so a layout
                // change to another widget class would fail twice, once in castView and again here
                // on click.
                target.onImageClick(Utils.castParam(v, "doClick", 0, "onImageClick", 0, ImageView.class));
            }
        });

        // The error-message text views of both the historic and current sections are display-only
        // lookups; nothing here shows or hides them.
        target.textView_Error_Message_HistoricDTC_v2 =
            Utils.findRequiredViewAsType(source, R.id.new_thread_3_v2_tv_ErrorCodeErrorMessage_Historic_DTC,
                "field 'textView_Error_Message_HistoricDTC_v2'",
                TextView.class
                                        );

        target.textView_Error_Message_CurrentDTC_v2 =
            Utils.findRequiredViewAsType(source, R.id.new_thread_3_v2_tv_ErrorCodeErrorMessage_Current_DTC,
                "field 'textView_Error_Message_CurrentDTC_v2'",
                TextView.class
                                        );

        // Wired like tv_current_dtc_v2; each of the two has its own private reference and its own
        // listener instance.
        view =
            Utils.findRequiredView(source, R.id.new_thread_3_v2_tv_history_dtc, "field 'tv_history_dtc_v2' and method 'onClickMyTextView'");
        target.tv_history_dtc_v2 =
            Utils.castView(view, R.id.new_thread_3_v2_tv_history_dtc, "field 'tv_history_dtc_v2'", MyTextView_Roboto_Regular.class);
        tvHistoryDtcV2View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickMyTextView(Utils.castParam(v, "doClick", 0, "onClickMyTextView", 0, MyTextView_Roboto_Regular.class));
            }
        });

        target.linearLayoutHistoricDTc_v2 =
            Utils.findRequiredViewAsType(source, R.id.new_thread_3_v2_linearLayout_Historic_DTC,
                "field 'linearLayoutHistoricDTc_v2'",
                LinearLayout.class
                                        );

        target.editText_History_Code_v2 =
            Utils.findRequiredViewAsType(source, R.id.new_thread_3_v2_editTextView_Historic_DTC,
                "field 'editText_History_Code_v2'",
                EditText.class
                                        );

        view =
            Utils.findRequiredView(source, R.id.new_thread_3_v2_imgViewAdd_Historic_DTC, "field 'imageViewHistoricDTC_v2' and method 'onImageClick'");
        target.imageViewHistoricDTC_v2 =
            Utils.castView(view, R.id.new_thread_3_v2_imgViewAdd_Historic_DTC, "field 'imageViewHistoricDTC_v2'", ImageView.class);
        imageViewHistoricDtcV2View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onImageClick(Utils.castParam(v, "doClick", 0, "onImageClick", 0, ImageView.class));
            }
        });

        target.editText_Historic_Desc_v2 =
            Utils.findRequiredViewAsType(source, R.id.new_thread_3_v2_editTextView_Desc_Historic_DTC,
                "field 'editText_Historic_Desc_v2'",
                EditText.class
                                        );

        target.nonScroll_lv_History_DTC_v2 =
            Utils.findRequiredViewAsType(source, R.id.new_thread_3_v2_lv_Historic_DTC,
                "field 'nonScroll_lv_History_DTC_v2'",
                NonScrollListView.class
                                        );

        // Container and hint for the v2 system-type selector; only the selector text view below
        // receives clicks.
        target.rlSystemTypes_v2 =
            Utils.findRequiredViewAsType(source, R.id.new_thread_3_v2_rl_System_Type,
                "field 'rlSystemTypes_v2'",
                RelativeLayout.class
                                        );
        target.spinnerSystemTypes_v2_hint =
            Utils.findRequiredViewAsType(source, R.id.new_thread_3_v2_tv_System_Type_hint,
                "field 'spinnerSystemTypes_v2_hint'",
                TextView.class
                                        );
        // Although named like a spinner, this field is bound as a custom text view, and a click on
        // it goes to onClickMyTextView, not to a spinner selection callback.
        view =
            Utils.findRequiredView(source, R.id.new_thread_3_v2_tv_System_Type, "field 'spinnerSystemTypes_v2' and method 'onClickMyTextView'");
        target.spinnerSystemTypes_v2 =
            Utils.castView(view, R.id.new_thread_3_v2_tv_System_Type, "field 'spinnerSystemTypes_v2'", MyTextView_Roboto_Regular.class);
        spinnerSystemTypesV2View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickMyTextView(Utils.castParam(v, "doClick", 0, "onClickMyTextView", 0, MyTextView_Roboto_Regular.class));
            }
        });

        // Same text-view binding and handler as the system-type selector; the activity receives
        // this view as the parameter and must branch on it.
        view =
            Utils.findRequiredView(source, R.id.new_thread_3_v2_tv_System_Predictability, "field 'spinnerSystemPredictability_v2' and method 'onClickMyTextView'");
        target.spinnerSystemPredictability_v2 =
            Utils.castView(view, R.id.new_thread_3_v2_tv_System_Predictability, "field 'spinnerSystemPredictability_v2'", MyTextView_Roboto_Regular.class);
        spinnerSystemPredictabilityV2View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickMyTextView(Utils.castParam(v, "doClick", 0, "onClickMyTextView", 0, MyTextView_Roboto_Regular.class));
            }
        });

        // The v2 tag label and tag RecyclerView are display-only; no adapter or layout manager is
        // set here.
        target.tvSelectTags_v2 =
            Utils.findRequiredViewAsType(source, R.id.new_thread_3_v2_tv_select_tags,
                "field 'tvSelectTags_v2'",
                TextView.class
                                        );
        // Bound as androidx RecyclerView, so the layout must declare that class or a subclass at
        // this id.
        target.rvTags_v2 =
            Utils.findRequiredViewAsType(source, R.id.new_thread_3_v2_rv_tags,
                "field 'rvTags_v2'",
                RecyclerView.class
                                        );
        // Shared-fix container and counter: plain lookups with no listeners.
        target.llSharedFix_v2 =
            Utils.findRequiredViewAsType(source, R.id.new_thread_3_v2_ll_shared_fix,
                "field 'llSharedFix_v2'",
                LinearLayout.class
                                        );
        target.tvFixCount_v2 =
            Utils.findRequiredViewAsType(source, R.id.new_thread_3_v2_tv_fix_count,
                "field 'tvFixCount_v2'",
                TextView.class
                                        );
        // The v2 fix input follows the AppCompat pattern: debounced click to
        // onClickAppCompatEditText and a touch listener that can consume the event first.
        view = Utils.findRequiredView(source, R.id.new_thread_3_v2_et_fix, "field 'etFix_v2' and method 'onTouch'");
        target.etFix_v2 =
            Utils.castView(view, R.id.new_thread_3_v2_et_fix, "field 'etFix_v2'", EditText_Roboto_Regular_AppCompat.class);
        etFixV2View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickAppCompatEditText(Utils.castParam(v, "doClick", 0, "onClickAppCompatEditText",
                    0, EditText_Roboto_Regular_AppCompat.class
                                                               ));
            }
        });
        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return target.onTouch(v, event);
            }
        });
        target.etFix_v2_hint =
            Utils.findRequiredViewAsType(source, R.id.new_thread_3_v2_et_fix_hint,
                "field 'etFix_v2_hint'",
                TextView.class
                                        );

        // The four v2 part and tool inputs are cast to plain EditText and routed to
        // onClickEditText, unlike the fix input above, which goes to onClickAppCompatEditText.
        view =
            Utils.findRequiredView(source, R.id.new_thread_3_v2_et_UsedPartNo, "field 'etUsedPartNo_v2' and method 'onTouch'");
        // castView accepts any EditText subclass here, so this lookup is less strict than the
        // custom-class casts used for the text inputs above.
        target.etUsedPartNo_v2 =
            Utils.castView(view, R.id.new_thread_3_v2_et_UsedPartNo, "field 'etUsedPartNo_v2'", EditText.class);
        etUsedPartNoV2View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // The same onClickEditText handler also serves the first group's fields further
                // below, so all those views share one entry point.
                target.onClickEditText(Utils.castParam(v, "doClick", 0, "onClickEditText", 0, EditText.class));
            }
        });
        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return target.onTouch(v, event);
            }
        });
        // Each of these inputs stores its own private view reference; unbind clears click and
        // touch listeners on each one separately.
        view =
            Utils.findRequiredView(source, R.id.new_thread_3_v2_et_UsedDescription, "field 'etUsedDescription_v2' and method 'onTouch'");
        target.etUsedDescription_v2 =
            Utils.castView(view, R.id.new_thread_3_v2_et_UsedDescription, "field 'etUsedDescription_v2'", EditText.class);
        etUsedDescriptionV2View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickEditText(Utils.castParam(v, "doClick", 0, "onClickEditText", 0, EditText.class));
            }
        });
        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return target.onTouch(v, event);
            }
        });
        // Same wiring as the used-part fields; the listener objects are separate instances even
        // though they call the same activity methods.
        view =
            Utils.findRequiredView(source, R.id.new_thread_3_v2_et_SpecialToolPartNo, "field 'etSpecialToolPartNo_v2' and method 'onTouch'");
        target.etSpecialToolPartNo_v2 =
            Utils.castView(view, R.id.new_thread_3_v2_et_SpecialToolPartNo, "field 'etSpecialToolPartNo_v2'", EditText.class);
        etSpecialToolPartNoV2View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickEditText(Utils.castParam(v, "doClick", 0, "onClickEditText", 0, EditText.class));
            }
        });
        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return target.onTouch(v, event);
            }
        });
        // Last of the v2 inputs with a touch listener; after this the v2 group has only
        // display-only lookups apart from the post button.
        view =
            Utils.findRequiredView(source, R.id.new_thread_3_v2_et_SpecialToolDescription, "field 'etSpecialToolDescription_v2' and method 'onTouch'");
        target.etSpecialToolDescription_v2 =
            Utils.castView(view, R.id.new_thread_3_v2_et_SpecialToolDescription, "field 'etSpecialToolDescription_v2'", EditText.class);
        etSpecialToolDescriptionV2View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickEditText(Utils.castParam(v, "doClick", 0, "onClickEditText", 0, EditText.class));
            }
        });
        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return target.onTouch(v, event);
            }
        });
        // Difficulty, hours and minutes containers and their text views for the v2 group; all are
        // required and none receives a listener here.
        target.llDifficultyLevel_v2 =
            Utils.findRequiredViewAsType(source, R.id.new_thread_3_v2_ll_DifficultyLevel,
                "field 'llDifficultyLevel_v2'",
                LinearLayout.class
                                        );
        target.tvDifficultyLevel_v2 =
            Utils.findRequiredViewAsType(source, R.id.new_thread_3_v2_tv_DifficultyLevel,
                "field 'tvDifficultyLevel_v2'",
                MyTextView_Roboto_Regular.class
                                        );
        target.llHours_v2 =
            Utils.findRequiredViewAsType(source, R.id.new_thread_3_v2_ll_Hours,
                "field 'llHours_v2'",
                LinearLayout.class
                                        );
        target.tvHoursLevel_v2 =
            Utils.findRequiredViewAsType(source, R.id.new_thread_3_v2_tv_HoursLevel,
                "field 'tvHoursLevel_v2'",
                MyTextView_Roboto_Regular.class
                                        );
        target.llMinutes_v2 =
            Utils.findRequiredViewAsType(source, R.id.new_thread_3_v2_ll_Minutes,
                "field 'llMinutes_v2'",
                LinearLayout.class
                                        );
        target.tvMinutesLevel_v2 =
            Utils.findRequiredViewAsType(source, R.id.new_thread_3_v2_tv_MinutesLevel,
                "field 'tvMinutesLevel_v2'",
                MyTextView_Roboto_Regular.class
                                        );
        // Audio record and audio-added containers are plain lookups; playback or clearing logic is
        // not attached here.
        target.rlAudioRecord =
            Utils.findRequiredViewAsType(source, R.id.new_thread_3_v2_rl_audio_record,
                "field 'rlAudioRecord'",
                RelativeLayout.class
                                        );
        target.llAudioAdded =
            Utils.findRequiredViewAsType(source, R.id.new_thread_3_v2_ll_audio_desc_added,
                "field 'llAudioAdded'",
                LinearLayout.class
                                        );
        // Bound as the medium-weight custom text class; a different text class at this id fails
        // the cast.
        target.tvAudioDesc =
            Utils.findRequiredViewAsType(source, com.collabtic.mahleforum.R.id.dynamic_item_audio_tv_audio_desc, "field 'tvAudioDesc'",
                MyTextView_Roboto_Medium.class
                                        );
        target.ivAudioClear =
            Utils.findRequiredViewAsType(source, com.collabtic.mahleforum.R.id.dynamic_item_audio_iv_audio_desc_clear, "field 'ivAudioClear'",
                ImageView.class
                                        );
        // The v2 diagnostics container is looked up as a field only.
        target.llDiagnostics_v2 =
            Utils.findRequiredViewAsType(source, R.id.new_thread_3_v2_ll_diagnostics,
                "field 'llDiagnostics_v2'",
                LinearLayout.class
                                        );
        // The post container is cast to LinearLayout and given only a click listener, so each
        // debounced tap reaches onClickLinearLayout.
        view = Utils.findRequiredView(source, R.id.new_thread_3_ll_post, "field 'llPostThread'");
        target.llPostThread =
            Utils.castView(view, R.id.new_thread_3_ll_post, "field 'llPostThread'", LinearLayout.class);
        llPostThreadView = view;
        // Because the debounce flag is shared, a fast double tap on the post control produces a
        // single onClickLinearLayout call within that window.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // onClickLinearLayout is shared with the optional attachment view bound at the
                // end, so the activity must check which view was clicked.
                target.onClickLinearLayout(Utils.castParam(v, "doClick", 0, "onClickLinearLayout", 0, LinearLayout.class));
            }
        });

        // Toolbar header, close and back controls are bound as fields only; any click handling for
        // them is not set here.
        target.toolbarHeader =
            Utils.findRequiredViewAsType(source, R.id.toolbar_header,
                "field 'toolbarHeader'",
                TextView.class
                                        );
        target.linearLayoutCloseIcon =
            Utils.findRequiredViewAsType(source, R.id.linearLayoutCreateThread,
                "field 'linearLayoutCloseIcon'",
                LinearLayout.class
                                        );
        target.imageViewBack =
            Utils.findRequiredViewAsType(source, R.id.iv_create_page_back,
                "field 'imageViewBack'",
                ImageView.class
                                        );
        target.linearLayoutBack =
            Utils.findRequiredViewAsType(source, R.id.linearLayoutLevelOne,
                "field 'linearLayoutBack'",
                LinearLayout.class
                                        );
        // The profile image uses the id image_Step_3 and the close image uses imageViewSendThread;
        // field names and ids differ, so trace them by id in the layout.
        target.imageView_Profile =
            Utils.findRequiredViewAsType(source, R.id.image_Step_3, "field 'imageView_Profile'",
                ImageView.class
                                        );
        target.imageView_Close =
            Utils.findRequiredViewAsType(source, R.id.imageViewSendThread,
                "field 'imageView_Close'",
                ImageView.class
                                        );
        // The first group's title input is cast to the non-AppCompat custom edit text class and
        // routed to onClickEditText, not onClickAppCompatEditText.
        view =
            Utils.findRequiredView(source, R.id.regular_EditText_Title, "field 'editText_Title' and method 'onTouch'");
        target.editText_Title =
            Utils.castView(view, R.id.regular_EditText_Title, "field 'editText_Title'", EditText_Roboto_Regular.class);
        editTextTitleView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // The parameter is cast to plain EditText, so this click succeeds only while
                // EditText_Roboto_Regular remains an EditText subclass.
                target.onClickEditText(Utils.castParam(v, "doClick", 0, "onClickEditText", 0, EditText.class));
            }
        });
        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return target.onTouch(v, event);
            }
        });
        // The DTC container, radio group, yes and no buttons and rows container are plain lookups;
        // no checked-change listener is attached to the radio group here.
        target.llDtc =
            Utils.findRequiredViewAsType(source, R.id.llDtc, "field 'llDtc'", LinearLayout.class);
        // Bound as RadioGroup, so selection changes must be observed by listeners the activity
        // adds itself.
        target.rgHasDtc =
            Utils.findRequiredViewAsType(source, R.id.rgHasDtc, "field 'rgHasDtc'", RadioGroup.class);
        target.rbHasDtcYes =
            Utils.findRequiredViewAsType(source, R.id.rbHasDtcYes, "field 'rbHasDtcYes'", RadioButton.class);
        target.rbHasDtcNo =
            Utils.findRequiredViewAsType(source, R.id.rbHasDtcNo, "field 'rbHasDtcNo'", RadioButton.class);
        target.llDtcRows =
            Utils.findRequiredViewAsType(source, R.id.llDtcRows, "field 'llDtcRows'", LinearLayout.class);
        target.tv_Diagnostics =
            Utils.findRequiredViewAsType(source, R.id.tv_Diagnostics, "field 'tv_Diagnostics'", MyTextView_Roboto_Regular.class);
        target.editText_Diagnostics =
            Utils.findRequiredViewAsType(source, R.id.editText_Diagnostics, "field 'editText_Diagnostics'", EditText.class);
        // Help-type container and label, bound as fields with no listener.
        target.llHelpType =
            Utils.findRequiredViewAsType(source, R.id.llHelpType, "field 'llHelpType'", LinearLayout.class);
        target.textView_HelpType =
            Utils.findRequiredViewAsType(source, R.id.textView_Help_Type, "field 'textView_HelpType'", MyTextView_Roboto_Regular.class);
        // Fields bound with onClickEdit get only a debounced click listener and no touch listener,
        // so every accepted tap reaches the handler.
        view =
            Utils.findRequiredView(source, R.id.editText_Current_DTC, "field 'editText_CurrentDTC' and method 'onClickEdit'");
        target.editText_CurrentDTC =
            Utils.castView(view, R.id.editText_Current_DTC, "field 'editText_CurrentDTC'", EditText_Roboto_Regular.class);
        editTextCurrentDtcView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // onClickEdit receives the view cast to EditText_Roboto_Regular; it is shared by
                // the two DTC inputs and the interface, software and OS inputs.
                target.onClickEdit(Utils.castParam(v, "doClick", 0, "onClickEdit", 0, EditText_Roboto_Regular.class));
            }
        });
        // Historic counterpart of the current DTC input, with its own private reference so unbind
        // can clear its listener.
        view =
            Utils.findRequiredView(source, R.id.edit_Text_Historic_DTC, "field 'editText_roboto_Historic_DTC' and method 'onClickEdit'");
        target.editText_roboto_Historic_DTC =
            Utils.castView(view, R.id.edit_Text_Historic_DTC, "field 'editText_roboto_Historic_DTC'", EditText_Roboto_Regular.class);
        editTextHistoricDtcView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickEdit(Utils.castParam(v, "doClick", 0, "onClickEdit", 0, EditText_Roboto_Regular.class));
            }
        });
        // These two are real Spinner widgets, unlike the v2 selectors, which are text views; no
        // item-selected listener is set here.
        target.spinnerSystemTypes =
            Utils.findRequiredViewAsType(source, R.id.spinner_System_Type, "field 'spinnerSystemTypes'", Spinner.class);
        target.ivSystem_Type_warning =
            Utils.findRequiredViewAsType(source, R.id.thread_step3_ivSystem_Type_warning, "field 'ivSystem_Type_warning'", ImageView.class);
        target.spinnerSystemPredictability =
            Utils.findRequiredViewAsType(source, R.id.spinner_System_Predictability, "field 'spinnerSystemPredictability'", Spinner.class);
        // The first group's description is cast to plain EditText and, unlike the title, routed
        // with both a touch listener and onClickEditText.
        view =
            Utils.findRequiredView(source, R.id.regular_EditText_Description, "field 'editText_Description' and method 'onTouch'");
        target.editText_Description =
            Utils.castView(view, R.id.regular_EditText_Description, "field 'editText_Description'", EditText.class);
        editTextDescriptionView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickEditText(Utils.castParam(v, "doClick", 0, "onClickEditText", 0, EditText.class));
            }
        });
        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return target.onTouch(v, event);
            }
        });
        // Make, model and year text views are display-only lookups.
        target.textViewMake =
            Utils.findRequiredViewAsType(source, R.id.tv_make_name, "field 'textViewMake'", TextView.class);
        target.textViewModel =
            Utils.findRequiredViewAsType(source, R.id.tv_model_name, "field 'textViewModel'", TextView.class);
        target.textViewYear =
            Utils.findRequiredViewAsType(source, R.id.tv_model_year, "field 'textViewYear'", TextView.class);
        // The two non-scrolling lists of the first group, bound by class only; adapters come from
        // elsewhere.
        target.nonScrollListView_Current_DTC =
            Utils.findRequiredViewAsType(source, R.id.listviewCurrentDTC, "field 'nonScrollListView_Current_DTC'", NonScrollListView.class);
        target.nonScrollListViewHistoric_DTC =
            Utils.findRequiredViewAsType(source, R.id.listview_Historic_DTC, "field 'nonScrollListViewHistoric_DTC'", NonScrollListView.class);
        // Code and description inputs for both sections of the first group; all four are plain
        // EditText fields with no listener.
        target.editText_Current_Code =
            Utils.findRequiredViewAsType(source, R.id.editTextView_Current_DTC, "field 'editText_Current_Code'", EditText.class);
        target.editText_History_Code =
            Utils.findRequiredViewAsType(source, R.id.editTextView_Historic_DTC, "field 'editText_History_Code'", EditText.class);
        target.editText_Current_Desc =
            Utils.findRequiredViewAsType(source, R.id.editTextView_Desc_Current_DTC, "field 'editText_Current_Desc'", EditText.class);
        target.editText_Historic_Desc =
            Utils.findRequiredViewAsType(source, R.id.editTextView_Desc_Historic_DTC, "field 'editText_Historic_Desc'", EditText.class);
        // The first group's add images mirror the v2 ones and share onImageClick with them.
        view =
            Utils.findRequiredView(source, R.id.imgViewAdd_Current_DTC, "field 'imageViewCurrentDTc' and method 'onImageClick'");
        target.imageViewCurrentDTc =
            Utils.castView(view, R.id.imgViewAdd_Current_DTC, "field 'imageViewCurrentDTc'", ImageView.class);
        imageViewCurrentDtcView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onImageClick(Utils.castParam(v, "doClick", 0, "onImageClick", 0, ImageView.class));
            }
        });
        view =
            Utils.findRequiredView(source, R.id.imgViewAdd_Historic_DTC, "field 'imageViewHistoricDTC' and method 'onImageClick'");
        target.imageViewHistoricDTC =
            Utils.castView(view, R.id.imgViewAdd_Historic_DTC, "field 'imageViewHistoricDTC'", ImageView.class);
        imageViewHistoricDtcView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onImageClick(Utils.castParam(v, "doClick", 0, "onImageClick", 0, ImageView.class));
            }
        });

        // Containers and error-message text views for both DTC sections of the first group;
        // display-only here.
        target.linearLayoutCurrentDTc =
            Utils.findRequiredViewAsType(source, R.id.linearLayout_Current_DTC,
                "field 'linearLayoutCurrentDTc'",
                LinearLayout.class
                                        );
        target.linearLayoutHistoricDTc =
            Utils.findRequiredViewAsType(source, R.id.linearLayout_Historic_DTC,
                "field 'linearLayoutHistoricDTc'",
                LinearLayout.class
                                        );
        target.textView_Error_Message_HistoricDTC =
            Utils.findRequiredViewAsType(source, R.id.textViewErrorCodeErrorMessage_Historic_DTC,
                "field 'textView_Error_Message_HistoricDTC'",
                TextView.class
                                        );
        target.textView_Error_Message_CurrentDTC =
            Utils.findRequiredViewAsType(source, R.id.textViewErrorCodeErrorMessage_Current_DTC,
                "field 'textView_Error_Message_CurrentDTC'",
                TextView.class
                                        );
        // Model icon and header image are plain ImageView lookups.
        target.imageView_Model_Icon =
            Utils.findRequiredViewAsType(source, R.id.step3_model_image,
                "field 'imageView_Model_Icon'",
                ImageView.class
                                        );
        target.header_ImageView =
            Utils.findRequiredViewAsType(source, R.id.header_image,
                "field 'header_ImageView'",
                ImageView.class
                                        );
        // Repair-history radio group and its two buttons are bound as fields only; the field name
        // rbRapairHistoryYes is used as spelled.
        target.radioGroup_Repair_History =
            Utils.findRequiredViewAsType(source, R.id.radioGroup_Repair_History, "field 'radioGroup_Repair_History'", RadioGroup.class);
        target.rbRapairHistoryYes =
            Utils.findRequiredViewAsType(source, R.id.radio_Button_Repair_History_Yes, "field 'rbRapairHistoryYes'", RadioButton.class);
        target.rbRepairHistoryNo =
            Utils.findRequiredViewAsType(source, R.id.radio_Button_Repair_History_No, "field 'rbRepairHistoryNo'", RadioButton.class);
        // Electronics radio group and the CBA create container, bound without listeners.
        target.radioGroup_Electronic =
            Utils.findRequiredViewAsType(source, R.id.radio_Group_Electronics, "field 'radioGroup_Electronic'", RadioGroup.class);
        target.linearLayout_CBA_Create =
            Utils.findRequiredViewAsType(source, R.id.linearLayout_CBA_Create, "field 'linearLayout_CBA_Create'", LinearLayout.class);
        // Interface-design input gets only a click listener routed to onClickEdit, while its
        // companion "other" input below is a plain field.
        view =
            Utils.findRequiredView(source, R.id.etInterfaceDesign, "field 'etInterfaceDesign' and method 'onClickEdit'");
        target.etInterfaceDesign =
            Utils.castView(view, R.id.etInterfaceDesign, "field 'etInterfaceDesign'", EditText_Roboto_Regular.class);
        etInterfaceDesignView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickEdit(Utils.castParam(v, "doClick", 0, "onClickEdit", 0, EditText_Roboto_Regular.class));
            }
        });
        // The "other" inputs for interface, software and OS carry no listeners; the activity reads
        // or toggles them directly.
        target.etInterfaceOther =
            Utils.findRequiredViewAsType(source, R.id.etInterface_Other, "field 'etInterfaceOther'", EditText_Roboto_Regular.class);
        view =
            Utils.findRequiredView(source, R.id.etProgrammingSoftware, "field 'etProgrammingSoftware' and method 'onClickEdit'");
        target.etProgrammingSoftware =
            Utils.castView(view, R.id.etProgrammingSoftware, "field 'etProgrammingSoftware'", EditText_Roboto_Regular.class);
        etProgrammingSoftwareView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickEdit(Utils.castParam(v, "doClick", 0, "onClickEdit", 0, EditText_Roboto_Regular.class));
            }
        });
        // Software "other" and version inputs are both plain custom edit text fields.
        target.etProgrammingSoftwareOther =
            Utils.findRequiredViewAsType(source, R.id.etProgrammingSoftware_Other, "field 'etProgrammingSoftwareOther'", EditText_Roboto_Regular.class);
        target.etProgrammingSoftwareVersion =
            Utils.findRequiredViewAsType(source, R.id.etProgrammingSoftwareVersion, "field 'etProgrammingSoftwareVersion'", EditText_Roboto_Regular.class);
        // The OS input follows the same onClickEdit pattern as the interface and software inputs.
        view =
            Utils.findRequiredView(source, R.id.etOS, "field 'etOS' and method 'onClickEdit'");
        target.etOS =
            Utils.castView(view, R.id.etOS, "field 'etOS'", EditText_Roboto_Regular.class);
        etOsView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickEdit(Utils.castParam(v, "doClick", 0, "onClickEdit", 0, EditText_Roboto_Regular.class));
            }
        });
        target.etOSOther =
            Utils.findRequiredViewAsType(source, R.id.etOS_Other, "field 'etOSOther'", EditText_Roboto_Regular.class);
        // VCI label, input and hint are display or input fields with no listener attached here.
        target.tvVCI =
            Utils.findRequiredViewAsType(source, R.id.tvVCI, "field 'tvVCI'", MyTextView_Roboto_Regular.class);
        target.etVCI =
            Utils.findRequiredViewAsType(source, R.id.etVCI, "field 'etVCI'", EditText_Roboto_Regular.class);
        target.tvVciHint =
            Utils.findRequiredViewAsType(source, R.id.tvVciHint, "field 'tvVciHint'", TextView.class);
        // The fix-for-problem input gets both a touch listener and a click listener to
        // onClickEditText; the touch handler's return value decides whether the click can fire.
        view =
            Utils.findRequiredView(source, R.id.etFixforProblem, "field 'etFixforProblem' and method 'onTouch'");
        target.etFixforProblem =
            Utils.castView(view, R.id.etFixforProblem, "field 'etFixforProblem'", EditText.class);
        etFixForProblemView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickEditText(Utils.castParam(v, "doClick", 0, "onClickEditText", 0, EditText.class));
            }
        });
        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return target.onTouch(v, event);
            }
        });
        // The fix container is bound as LinearLayout, while viewFixForProblem is only checked for
        // presence as a plain View.
        target.llFixForProblem =
            Utils.findRequiredViewAsType(source, R.id.llFixForProblem, "field 'llFixForProblem'", LinearLayout.class);
        // A plain required View, so any widget class at this id is accepted.
        target.viewFixForProblem =
            Utils.findRequiredView(source, R.id.new_thread_3_view_fixForProblem, "field 'viewFixForProblem'");
        // Used-part, used-description and special-tool inputs of the first group repeat the v2
        // wiring with separate views and separate listener instances.
        view =
            Utils.findRequiredView(source, R.id.etUsedPartNo, "field 'etUsedPartNo' and method 'onTouch'");
        target.etUsedPartNo =
            Utils.castView(view, R.id.etUsedPartNo, "field 'etUsedPartNo'", EditText.class);
        etUsedPartNoView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickEditText(Utils.castParam(v, "doClick", 0, "onClickEditText", 0, EditText.class));
            }
        });
        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return target.onTouch(v, event);
            }
        });
        // Code, description, parts-used and special-tools containers are plain lookups placed
        // between the inputs they surround.
        target.llCode =
            Utils.findRequiredViewAsType(source, R.id.llCode, "field 'llCode'", LinearLayout.class);
        view =
            Utils.findRequiredView(source, R.id.etUsedDescription, "field 'etUsedDescription' and method 'onTouch'");
        target.etUsedDescription =
            Utils.castView(view, R.id.etUsedDescription, "field 'etUsedDescription'", EditText.class);
        etUsedDescriptionView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickEditText(Utils.castParam(v, "doClick", 0, "onClickEditText", 0, EditText.class));
            }
        });
        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return target.onTouch(v, event);
            }
        });
        // Bound without listeners; showing or hiding these sections is left to the activity.
        target.llDescription =
            Utils.findRequiredViewAsType(source, R.id.llDescription, "field 'llDescription'", LinearLayout.class);
        target.llPartsUsed =
            Utils.findRequiredViewAsType(source, R.id.llPartsUsed, "field 'llPartsUsed'", LinearLayout.class);
        // Special-tool part number: touch listener plus debounced onClickEditText, like the other
        // part inputs.
        view =
            Utils.findRequiredView(source, R.id.etSpecialToolPartNo, "field 'etSpecialToolPartNo' and method 'onTouch'");
        target.etSpecialToolPartNo =
            Utils.castView(view, R.id.etSpecialToolPartNo, "field 'etSpecialToolPartNo'", EditText.class);
        etSpecialToolPartNoView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickEditText(Utils.castParam(v, "doClick", 0, "onClickEditText", 0, EditText.class));
            }
        });
        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return target.onTouch(v, event);
            }
        });
        // Last listener-bound required view; every private view field declared above is non-null
        // after this point if the constructor finishes.
        view =
            Utils.findRequiredView(source, R.id.etSpecialToolDescription, "field 'etSpecialToolDescription' and method 'onTouch'");
        target.etSpecialToolDescription =
            Utils.castView(view, R.id.etSpecialToolDescription, "field 'etSpecialToolDescription'", EditText.class);
        etSpecialToolDescriptionView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickEditText(Utils.castParam(v, "doClick", 0, "onClickEditText", 0, EditText.class));
            }
        });
        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return target.onTouch(v, event);
            }
        });
        // Special-tools container and the first group's difficulty, hours and minutes fields, all
        // plain required lookups.
        target.llSpecialTools =
            Utils.findRequiredViewAsType(source, R.id.llSpecialTools, "field 'llSpecialTools'", LinearLayout.class);
        target.tvDifficultyLevel =
            Utils.findRequiredViewAsType(source, R.id.tvDifficultyLevel, "field 'tvDifficultyLevel'", MyTextView_Roboto_Regular.class);
        target.llDifficultyLevel =
            Utils.findRequiredViewAsType(source, R.id.llDifficultyLevel, "field 'llDifficultyLevel'", LinearLayout.class);
        target.tvHoursLevel =
            Utils.findRequiredViewAsType(source, R.id.tvHoursLevel, "field 'tvHoursLevel'", MyTextView_Roboto_Regular.class);
        target.llHours =
            Utils.findRequiredViewAsType(source, R.id.llHours, "field 'llHours'", LinearLayout.class);
        target.tvMinutesLevel =
            Utils.findRequiredViewAsType(source, R.id.tvMinutesLevel, "field 'tvMinutesLevel'", MyTextView_Roboto_Regular.class);
        target.llMinutes =
            Utils.findRequiredViewAsType(source, R.id.llMinutes, "field 'llMinutes'", LinearLayout.class);
        // Time-to-fix container, bound as a field only.
        target.llTimeToFix =
            Utils.findRequiredViewAsType(source, R.id.llTimeToFix, "field 'llTimeToFix'", LinearLayout.class);
        // Attachment badge, tag container, tag label and tag grid close the required lookups; the
        // grid must be the custom MyGridView class.
        target.tvAttachBadge =
            Utils.findRequiredViewAsType(source, R.id.new_thread_3_tv_badge,
                "field 'tvAttachBadge'",
                TextView.class
                                        );
        target.llTags =
            Utils.findRequiredViewAsType(source, R.id.new_thread_3_ll_tags,
                "field 'llTags'",
                LinearLayout.class
                                        );
        target.tvSelectTags =
            Utils.findRequiredViewAsType(source, R.id.new_thread_3_tv_tags,
                "field 'tvSelectTags'",
                TextView.class
                                        );
        // Bound as MyGridView; no adapter or item listener is attached here.
        target.gvTags =
            Utils.findRequiredViewAsType(source, R.id.new_thread_3_gv_tags,
                "field 'gvTags'",
                MyGridView.class
                                        );
        // Unlike every lookup above, this uses plain findViewById, so a layout without this id
        // binds successfully instead of throwing.
        view = source.findViewById(R.id.new_thread_3_ll_attachment);
        // When the view is missing, attachmentView stays null and no attachment click can reach
        // the activity.
        if (view != null) {
            attachmentView = view;
            // Routed to onClickLinearLayout like the post control, and debounced by the same
            // shared flag.
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View v) {
                    target.onClickLinearLayout(Utils.castParam(v, "doClick", 0, "onClickLinearLayout", 0, LinearLayout.class));
                }
            });
        }
    }

    /**
     * Clears every activity field set by the constructor and detaches every listener, so the views
     * no longer hold the anonymous listeners that capture the activity. After this call the
     * activity's view fields are null, and code that still uses them fails with
     * NullPointerException.
     */
    @Override
    public void unbind() {
        // Reads the target into a local so the binding's own reference can be cleared right away
        // while the fields are still reachable.
        final New_Thread_Step3_Activity target = this.target;
        // Makes unbind single-use: the constructor always sets target, so null here can only mean
        // unbind already ran.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Cleared before the field resets so that any later call hits the guard above.
        this.target = null;

        // Only activity fields are reset here; the views themselves stay intact, and their
        // listeners are removed below through the binding's private copies.
        target.rlMain = null;
        target.rlToolbar = null;
        target.ll_version_1 = null;
        target.ll_version_2 = null;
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
        target.tvMake_v2 = null;
        target.tvStep2Data = null;
        target.tvHelpType_v2 = null;
        target.ivVehicleModel = null;
        target.et_title_v2 = null;
        target.et_title_v2_hint = null;
        target.rlWorkOrder = null;
        target.etWorkOrder_v2 = null;
        target.etWorkOrder_v2_hint = null;
        target.rlVoice = null;
        target.tvVoiceCount = null;
        target.etVoice = null;
        target.etVoiceHint = null;
        target.rlAction = null;
        target.tvActionCount = null;
        target.etAction = null;
        target.etActionHint = null;
        target.tvDescriptionTitle = null;
        target.tvDescriptionCount_v2 = null;
        target.et_Description_v2 = null;
        target.et_Description_v2_hint = null;
        target.nonScroll_lv_Current_DTC_v2 = null;
        target.linearLayoutCurrentDTc_v2 = null;
        target.editText_Current_Code_v2 = null;
        target.editText_Current_Desc_v2 = null;
        target.tv_current_dtc_v2 = null;
        target.imageViewCurrentDTc_v2 = null;
        target.textView_Error_Message_HistoricDTC_v2 = null;
        target.textView_Error_Message_CurrentDTC_v2 = null;
        target.tv_history_dtc_v2 = null;
        target.linearLayoutHistoricDTc_v2 = null;
        target.editText_History_Code_v2 = null;
        target.imageViewHistoricDTC_v2 = null;
        target.editText_Historic_Desc_v2 = null;
        target.nonScroll_lv_History_DTC_v2 = null;
        target.rlSystemTypes_v2 = null;
        target.spinnerSystemTypes_v2_hint = null;
        target.spinnerSystemTypes_v2 = null;
        target.spinnerSystemPredictability_v2 = null;
        target.tvSelectTags_v2 = null;
        target.rvTags_v2 = null;
        target.llSharedFix_v2 = null;
        target.tvFixCount_v2 = null;
        target.etFix_v2 = null;
        target.etFix_v2_hint = null;
        target.etUsedPartNo_v2 = null;
        target.etUsedDescription_v2 = null;
        target.etSpecialToolPartNo_v2 = null;
        target.etSpecialToolDescription_v2 = null;
        target.llDifficultyLevel_v2 = null;
        target.tvDifficultyLevel_v2 = null;
        target.llHours_v2 = null;
        target.tvHoursLevel_v2 = null;
        target.llMinutes_v2 = null;
        target.tvMinutesLevel_v2 = null;
        target.rlAudioRecord = null;
        target.llAudioAdded = null;
        target.tvAudioDesc = null;
        target.ivAudioClear = null;
        target.llDiagnostics_v2 = null;
        // Nulling llPostThread does not remove its listener; that happens below through
        // llPostThreadView.
        target.llPostThread = null;
        target.toolbarHeader = null;
        target.linearLayoutCloseIcon = null;
        target.imageViewBack = null;
        target.linearLayoutBack = null;
        target.imageView_Profile = null;
        target.imageView_Close = null;
        target.editText_Title = null;
        target.llDtc = null;
        target.rgHasDtc = null;
        target.rbHasDtcYes = null;
        target.rbHasDtcNo = null;
        target.llDtcRows = null;
        target.tv_Diagnostics = null;
        target.editText_Diagnostics = null;
        target.llHelpType = null;
        target.textView_HelpType = null;
        target.editText_CurrentDTC = null;
        target.editText_roboto_Historic_DTC = null;
        target.spinnerSystemTypes = null;
        target.ivSystem_Type_warning = null;
        target.spinnerSystemPredictability = null;
        target.editText_Description = null;
        target.textViewMake = null;
        target.textViewModel = null;
        target.textViewYear = null;
        target.nonScrollListView_Current_DTC = null;
        target.nonScrollListViewHistoric_DTC = null;
        target.editText_Current_Code = null;
        target.editText_History_Code = null;
        target.editText_Current_Desc = null;
        target.editText_Historic_Desc = null;
        target.imageViewCurrentDTc = null;
        target.imageViewHistoricDTC = null;
        target.linearLayoutCurrentDTc = null;
        target.linearLayoutHistoricDTc = null;
        target.textView_Error_Message_HistoricDTC = null;
        target.textView_Error_Message_CurrentDTC = null;
        target.imageView_Model_Icon = null;
        target.header_ImageView = null;
        target.radioGroup_Repair_History = null;
        target.rbRapairHistoryYes = null;
        target.rbRepairHistoryNo = null;
        target.radioGroup_Electronic = null;
        target.linearLayout_CBA_Create = null;
        target.etInterfaceDesign = null;
        target.etInterfaceOther = null;
        target.etProgrammingSoftware = null;
        target.etProgrammingSoftwareOther = null;
        target.etProgrammingSoftwareVersion = null;
        target.etOS = null;
        target.etOSOther = null;
        target.tvVCI = null;
        target.etVCI = null;
        target.tvVciHint = null;
        target.etFixforProblem = null;
        target.llFixForProblem = null;
        target.viewFixForProblem = null;
        target.etUsedPartNo = null;
        target.llCode = null;
        target.etUsedDescription = null;
        target.llDescription = null;
        target.llPartsUsed = null;
        target.etSpecialToolPartNo = null;
        target.etSpecialToolDescription = null;
        target.llSpecialTools = null;
        target.tvDifficultyLevel = null;
        target.llDifficultyLevel = null;
        target.tvHoursLevel = null;
        target.llHours = null;
        target.tvMinutesLevel = null;
        target.llMinutes = null;
        target.llTimeToFix = null;
        target.tvAttachBadge = null;
        target.llTags = null;
        target.tvSelectTags = null;
        // After this line the activity holds no view references from this binding, but the views
        // still carry listeners that capture it until the next block runs.
        target.gvTags = null;

        // Each private view reference is non-null here because it was set from a required lookup
        // that would have thrown otherwise, so these calls need no null checks.
        etTitleV2View.setOnClickListener(null);
        // Views that got a touch listener in the constructor also have it cleared here; views with
        // only a click listener skip this step.
        etTitleV2View.setOnTouchListener(null);
        // Dropping the private reference releases the binding's hold on the view once its
        // listeners are gone.
        etTitleV2View = null;
        etWorkOrderV2View.setOnClickListener(null);
        etWorkOrderV2View.setOnTouchListener(null);
        etWorkOrderV2View = null;
        etVoiceView.setOnClickListener(null);
        etVoiceView.setOnTouchListener(null);
        etVoiceView = null;
        etActionView.setOnClickListener(null);
        etActionView.setOnTouchListener(null);
        etActionView = null;
        etDescriptionV2View.setOnClickListener(null);
        etDescriptionV2View.setOnTouchListener(null);
        etDescriptionV2View = null;
        // Text and image views bound with a click listener alone need only
        // setOnClickListener(null) before their references are dropped.
        tvCurrentDtcV2View.setOnClickListener(null);
        tvCurrentDtcV2View = null;
        imageViewCurrentDtcV2View.setOnClickListener(null);
        imageViewCurrentDtcV2View = null;
        tvHistoryDtcV2View.setOnClickListener(null);
        tvHistoryDtcV2View = null;
        imageViewHistoricDtcV2View.setOnClickListener(null);
        imageViewHistoricDtcV2View = null;
        spinnerSystemTypesV2View.setOnClickListener(null);
        spinnerSystemTypesV2View = null;
        spinnerSystemPredictabilityV2View.setOnClickListener(null);
        spinnerSystemPredictabilityV2View = null;
        etFixV2View.setOnClickListener(null);
        etFixV2View.setOnTouchListener(null);
        etFixV2View = null;
        etUsedPartNoV2View.setOnClickListener(null);
        etUsedPartNoV2View.setOnTouchListener(null);
        etUsedPartNoV2View = null;
        etUsedDescriptionV2View.setOnClickListener(null);
        etUsedDescriptionV2View.setOnTouchListener(null);
        etUsedDescriptionV2View = null;
        etSpecialToolPartNoV2View.setOnClickListener(null);
        etSpecialToolPartNoV2View.setOnTouchListener(null);
        etSpecialToolPartNoV2View = null;
        etSpecialToolDescriptionV2View.setOnClickListener(null);
        etSpecialToolDescriptionV2View.setOnTouchListener(null);
        etSpecialToolDescriptionV2View = null;
        // Removes the post control's click listener, which otherwise still points at the activity
        // through the captured target.
        llPostThreadView.setOnClickListener(null);
        llPostThreadView = null;
        editTextTitleView.setOnClickListener(null);
        editTextTitleView.setOnTouchListener(null);
        editTextTitleView = null;
        // The onClickEdit inputs had no touch listener, so clearing the click listener is enough
        // for them.
        editTextCurrentDtcView.setOnClickListener(null);
        editTextCurrentDtcView = null;
        editTextHistoricDtcView.setOnClickListener(null);
        editTextHistoricDtcView = null;
        editTextDescriptionView.setOnClickListener(null);
        editTextDescriptionView.setOnTouchListener(null);
        editTextDescriptionView = null;
        imageViewCurrentDtcView.setOnClickListener(null);
        imageViewCurrentDtcView = null;
        imageViewHistoricDtcView.setOnClickListener(null);
        imageViewHistoricDtcView = null;
        // Interface, software and OS inputs are cleared the same way as the DTC inputs that share
        // onClickEdit.
        etInterfaceDesignView.setOnClickListener(null);
        etInterfaceDesignView = null;
        etProgrammingSoftwareView.setOnClickListener(null);
        etProgrammingSoftwareView = null;
        etOsView.setOnClickListener(null);
        etOsView = null;
        // The first group's fix, part and tool inputs had both listeners, so both are removed
        // before each reference is dropped.
        etFixForProblemView.setOnClickListener(null);
        etFixForProblemView.setOnTouchListener(null);
        etFixForProblemView = null;
        etUsedPartNoView.setOnClickListener(null);
        etUsedPartNoView.setOnTouchListener(null);
        etUsedPartNoView = null;
        etUsedDescriptionView.setOnClickListener(null);
        etUsedDescriptionView.setOnTouchListener(null);
        etUsedDescriptionView = null;
        etSpecialToolPartNoView.setOnClickListener(null);
        etSpecialToolPartNoView.setOnTouchListener(null);
        etSpecialToolPartNoView = null;
        etSpecialToolDescriptionView.setOnClickListener(null);
        etSpecialToolDescriptionView.setOnTouchListener(null);
        // Last required reference released; only the optional attachment view may still hold a
        // listener.
        etSpecialToolDescriptionView = null;

        // Needed because the attachment view was looked up optionally and may never have been
        // bound; without this check unbind would throw NullPointerException on layouts that lack
        // it.
        if (attachmentView != null) {
            attachmentView.setOnClickListener(null);
            attachmentView = null;
        }
    }
}
