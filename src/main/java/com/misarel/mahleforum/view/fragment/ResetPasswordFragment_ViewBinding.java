/*
 * Connects a ResetPasswordFragment to its inflated layout. The constructor looks up each required
 * view under the given root, stores it in a fragment field, and attaches click and touch listeners
 * that forward to the fragment's handler methods. Views that carry listeners are also kept in this
 * object's own fields so that unbind can detach those listeners later. unbind may run once after
 * construction; it nulls the fragment's view fields and listener references, and a second call
 * throws IllegalStateException.
 */
package com.misarel.mahleforum.view.fragment;

import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.misarel.mahleforum.R;
import com.misarel.mahleforum.view.customfonts.Button_Roboto_Regular;
import com.misarel.mahleforum.view.customfonts.EditText_Roboto_Light;
import com.misarel.mahleforum.view.customfonts.MyTextView_Roboto_Bold;
import com.misarel.mahleforum.view.customfonts.MyTextView_Roboto_Light;
import com.misarel.mahleforum.view.customfonts.MyTextView_Roboto_Medium;

public class ResetPasswordFragment_ViewBinding implements Unbinder {
    /**
     * Held until unbind, which sets it to null; that null is how a repeated unbind is detected.
     */
    private ResetPasswordFragment target;

    /**
     * Each of these keeps a view that a listener was attached to. Some of them, the close icon and
     * the four text actions, have no fragment field through which unbind could reach them again.
     */
    private View viewNewPassword;
    private View viewConfirmPassword;
    private View viewCloseIcon;
    private View viewChangePassword;
    private View viewLogout;
    private View viewCancel;
    private View viewSaveClick;

    /**
     * Every lookup is required. If an id is missing from source, or the view is not of the
     * requested class, the Butter Knife Utils call throws and binding stops at that point, leaving
     * later fields unset. The quoted strings only name the field or method in that error message.
     */
    public ResetPasswordFragment_ViewBinding(final ResetPasswordFragment target, View source) {
        this.target = target;

        View view;
        target.rlResetPassword = Utils.findRequiredViewAsType(source, R.id.frag_reset_rl_resetPwd, "field 'rlResetPassword'", RelativeLayout.class);
        target.rlSameAccount = Utils.findRequiredViewAsType(source, R.id.frag_reset_rl_sameAccount, "field 'rlSameAccount'", RelativeLayout.class);
        target.rlDifferentAccount = Utils.findRequiredViewAsType(source, R.id.frag_reset_rl_diffAccount, "field 'rlDifferentAccount'", RelativeLayout.class);
        // Looked up as a plain View first so the same reference can be cast into the field and
        // also receive listeners.
        view = Utils.findRequiredView(source, R.id.frag_reset_edit_Text_New_PassWord, "field 'editTextNewPassword' and method 'onTouch'");
        target.editTextNewPassword = Utils.castView(view, R.id.frag_reset_edit_Text_New_PassWord, "field 'editTextNewPassword'", EditText_Roboto_Light.class);
        viewNewPassword = view;
        // After one click, DebouncingOnClickListener ignores further clicks on any debounced view
        // until the re-enable it posts has run, so a fast double tap reaches onClickEditText once.
        // castParam throws if the clicked view is not an EditText.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClickEditText(Utils.castParam(clickedView, "doClick", 0, "onClickEditText", 0, EditText.class));
            }
        });
        // The listener returns whatever target.onTouch returns. When that is true, Android treats
        // the touch as consumed and skips the view's own click handling, so the click listener
        // above does not run for that gesture.
        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View touchedView, MotionEvent event) {
                return target.onTouch(touchedView, event);
            }
        });
        // The confirm field is wired exactly like the new-password field, so onClickEditText and
        // onTouch must tell the two apart by the view they receive.
        view = Utils.findRequiredView(source, R.id.frag_reset_edit_Text_Confirm_Password, "field 'editTextConfirmPassword' and method 'onTouch'");
        target.editTextConfirmPassword = Utils.castView(view, R.id.frag_reset_edit_Text_Confirm_Password, "field 'editTextConfirmPassword'", EditText_Roboto_Light.class);
        viewConfirmPassword = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClickEditText(Utils.castParam(clickedView, "doClick", 0, "onClickEditText", 0, EditText.class));
            }
        });
        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View touchedView, MotionEvent event) {
                return target.onTouch(touchedView, event);
            }
        });
        target.linearLayoutResponse = Utils.findRequiredViewAsType(source, R.id.frag_reset_linearLayout_Change_Password_Response, "field 'linearLayoutResponse'", LinearLayout.class);
        target.linearLayoutBeforeResponse = Utils.findRequiredViewAsType(source, R.id.frag_reset_linearLayoutPasswordChange, "field 'linearLayoutBeforeResponse'", LinearLayout.class);
        target.textView_Response_Item = Utils.findRequiredViewAsType(source, R.id.frag_reset_textViewChangePasswordResult, "field 'textView_Response_Item'", MyTextView_Roboto_Light.class);
        target.button_roboto_regular_Ok = Utils.findRequiredViewAsType(source, R.id.frag_reset_buttonResponseOk, "field 'button_roboto_regular_Ok'", Button_Roboto_Regular.class);
        target.progressBar = Utils.findRequiredViewAsType(source, R.id.frag_reset_progressBar, "field 'progressBar'", ProgressBar.class);
        target.strengthView = Utils.findRequiredViewAsType(source, R.id.frag_reset_password_strength, "field 'strengthView'", MyTextView_Roboto_Bold.class);
        target.linearLayoutProgress = Utils.findRequiredViewAsType(source, R.id.frag_reset_linearLayoutProgress, "field 'linearLayoutProgress'", LinearLayout.class);
        // The close icon is bound only for its click and gets no fragment field; its cast to
        // ImageView happens at click time, inside castParam.
        view = Utils.findRequiredView(source, R.id.frag_reset_imageViewCloseIcon, "method 'CloseClick'");
        viewCloseIcon = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.CloseClick(Utils.castParam(clickedView, "doClick", 0, "CloseClick", 0, ImageView.class));
            }
        });
        // This view and the next three all call onTextClick, which has to branch on the view it is
        // passed to know which action was chosen. castParam requires each of them to be a
        // MyTextView_Roboto_Medium when clicked.
        view = Utils.findRequiredView(source, R.id.frag_reset_change_password, "method 'onTextClick'");
        viewChangePassword = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onTextClick(Utils.castParam(clickedView, "doClick", 0, "onTextClick", 0, MyTextView_Roboto_Medium.class));
            }
        });
        view = Utils.findRequiredView(source, R.id.frag_reset_logout, "method 'onTextClick'");
        viewLogout = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onTextClick(Utils.castParam(clickedView, "doClick", 0, "onTextClick", 0, MyTextView_Roboto_Medium.class));
            }
        });
        view = Utils.findRequiredView(source, R.id.frag_reset_cancel, "method 'onTextClick'");
        viewCancel = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onTextClick(Utils.castParam(clickedView, "doClick", 0, "onTextClick", 0, MyTextView_Roboto_Medium.class));
            }
        });
        view = Utils.findRequiredView(source, R.id.frag_reset_buttonSaveClick, "method 'onTextClick'");
        viewSaveClick = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onTextClick(Utils.castParam(clickedView, "doClick", 0, "onTextClick", 0, MyTextView_Roboto_Medium.class));
            }
        });
    }

    @Override
    public void unbind() {
        // Copied to a local before this.target is cleared, so the fragment fields below can still
        // be nulled.
        ResetPasswordFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rlResetPassword = null;
        target.rlSameAccount = null;
        target.rlDifferentAccount = null;
        target.editTextNewPassword = null;
        target.editTextConfirmPassword = null;
        target.linearLayoutResponse = null;
        target.linearLayoutBeforeResponse = null;
        target.textView_Response_Item = null;
        target.button_roboto_regular_Ok = null;
        target.progressBar = null;
        target.strengthView = null;
        target.linearLayoutProgress = null;

        // Listeners are removed before the references are dropped, so the views stop holding the
        // anonymous listeners that capture the fragment.
        viewNewPassword.setOnClickListener(null);
        viewNewPassword.setOnTouchListener(null);
        viewNewPassword = null;
        viewConfirmPassword.setOnClickListener(null);
        viewConfirmPassword.setOnTouchListener(null);
        viewConfirmPassword = null;
        viewCloseIcon.setOnClickListener(null);
        viewCloseIcon = null;
        viewChangePassword.setOnClickListener(null);
        viewChangePassword = null;
        viewLogout.setOnClickListener(null);
        viewLogout = null;
        viewCancel.setOnClickListener(null);
        viewCancel = null;
        viewSaveClick.setOnClickListener(null);
        viewSaveClick = null;
    }
}
