/*
 * Binds the change-password fragment's views and click/touch handlers by resource id, then
 * releases them again in unbind. The constructor looks up each required view in the inflated
 * source, stores it on the fragment's package-visible fields, and wires listeners that forward
 * events to the fragment's handler methods. Views that carry listeners are also kept in private
 * fields so unbind can detach their listeners; views bound only as fields are not kept. The
 * constructor must run once before unbind, and unbind may be called only once, since a second call
 * throws.
 */
package com.misarel.mahleforum.view.fragment;

import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.misarel.mahleforum.R;
import com.misarel.mahleforum.view.customfonts.Button_Roboto_Regular;
import com.misarel.mahleforum.view.customfonts.MyTextView_Roboto_Bold;
import com.misarel.mahleforum.view.customfonts.MyTextView_Roboto_Light;

public class ChangePasswordFragment_ViewBinding implements Unbinder {
    /**
     * Fragment receiving the bindings; unbind sets it to null, and that null is what tells a later
     * unbind call that the bindings are already cleared.
     */
    private ChangePasswordFragment target;

    /**
     * This and the next four fields hold the views that got listeners, so unbind can clear those
     * listeners without looking the views up again.
     */
    private View viewCancel;

    private View viewOldPassword;

    private View viewNewPassword;

    private View viewConfirmPassword;

    private View viewSave;

    public ChangePasswordFragment_ViewBinding(final ChangePasswordFragment target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws an IllegalStateException naming the description string when the
        // id is missing from the source layout, so a layout without this id fails at bind time,
        // not later on click.
        view = Utils.findRequiredView(source, R.id.frag_change_password_iv_cancel, "field 'ivClose' and method 'CloseClick'");
        target.ivClose = Utils.castView(view, R.id.frag_change_password_iv_cancel, "field 'ivClose'", ImageView.class);
        viewCancel = view;
        // Butter Knife's debouncing listener drops a click that arrives before the previous
        // debounced click has been handled, which guards the close action against double taps.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // castParam casts the clicked view to the handler's declared parameter type and
                // reports the method and argument position if the cast fails.
                target.CloseClick(Utils.castParam(v, "doClick", 0, "CloseClick", 0, ImageView.class));
            }
        });
        view = Utils.findRequiredView(source, R.id.editTextOldPassword, "field 'editTextOldPassword' and method 'onTouch'");
        target.editTextOldPassword = Utils.castView(view, R.id.editTextOldPassword, "field 'editTextOldPassword'", EditText.class);
        viewOldPassword = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickEditText(Utils.castParam(v, "doClick", 0, "onClickEditText", 0, EditText.class));
            }
        });
        // The fragment's onTouch result is returned unchanged; under Android's rules, returning
        // true consumes the event, so the field's own touch handling, and with it the click
        // listener above, does not run for that gesture.
        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return target.onTouch(v, event);
            }
        });
        // The new-password field gets the same pair of listeners as the old-password field,
        // sharing the fragment's onClickEditText and onTouch handlers.
        view = Utils.findRequiredView(source, R.id.edit_Text_New_PassWord, "field 'editTextNewPassword' and method 'onTouch'");
        target.editTextNewPassword = Utils.castView(view, R.id.edit_Text_New_PassWord, "field 'editTextNewPassword'", EditText.class);
        viewNewPassword = view;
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
        // The confirm-password field is wired in the same way, so all three password fields route
        // through one click handler and one touch handler.
        view = Utils.findRequiredView(source, R.id.edit_Text_Confirm_Password, "field 'editTextConfirmPassword' and method 'onTouch'");
        target.editTextConfirmPassword = Utils.castView(view, R.id.edit_Text_Confirm_Password, "field 'editTextConfirmPassword'", EditText.class);
        viewConfirmPassword = view;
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
        // These seven views are bound as typed fields only, with no listeners, so they need no
        // private field for unbind.
        target.linearLayoutResponse = Utils.findRequiredViewAsType(source, R.id.linearLayout_Change_Password_Response, "field 'linearLayoutResponse'", LinearLayout.class);
        target.rlBeforeResponse = Utils.findRequiredViewAsType(source, R.id.linearLayoutPasswordChange, "field 'rlBeforeResponse'", RelativeLayout.class);
        target.textView_Response_Item = Utils.findRequiredViewAsType(source, R.id.textViewChangePasswordResult, "field 'textView_Response_Item'", MyTextView_Roboto_Light.class);
        target.button_roboto_regular_Ok = Utils.findRequiredViewAsType(source, R.id.buttonResponseOk, "field 'button_roboto_regular_Ok'", Button_Roboto_Regular.class);
        target.progressBar = Utils.findRequiredViewAsType(source, com.collabtic.mahleforum.R.id.progressBar, "field 'progressBar'", ProgressBar.class);
        target.strengthView = Utils.findRequiredViewAsType(source, com.collabtic.mahleforum.R.id.password_strength, "field 'strengthView'", MyTextView_Roboto_Bold.class);
        target.linearLayoutProgress = Utils.findRequiredViewAsType(source, com.collabtic.mahleforum.R.id.linearLayoutProgress, "field 'linearLayoutProgress'", LinearLayout.class);
        // The save button is only looked up for its listener and is not stored on the fragment;
        // the click is cast to AppCompatButton, so the layout view must be that type or a
        // subclass.
        view = Utils.findRequiredView(source, R.id.buttonSaveClick, "method 'onButtonClick'");
        viewSave = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onButtonClick(Utils.castParam(v, "doClick", 0, "onButtonClick", 0, AppCompatButton.class));
            }
        });
    }

    @Override
    public void unbind() {
        // Reading target into a local and nulling the field first makes a second unbind call throw
        // instead of touching already cleared views.
        ChangePasswordFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing every bound field drops the fragment's references to its views, so the fragment
        // holds no views after this point.
        target.ivClose = null;
        target.editTextOldPassword = null;
        target.editTextNewPassword = null;
        target.editTextConfirmPassword = null;
        target.linearLayoutResponse = null;
        target.rlBeforeResponse = null;
        target.textView_Response_Item = null;
        target.button_roboto_regular_Ok = null;
        target.progressBar = null;
        target.strengthView = null;
        target.linearLayoutProgress = null;

        // Removing the listeners breaks the links from the views back to the fragment, since every
        // listener captures target.
        viewCancel.setOnClickListener(null);
        viewCancel = null;
        viewOldPassword.setOnClickListener(null);
        viewOldPassword.setOnTouchListener(null);
        viewOldPassword = null;
        viewNewPassword.setOnClickListener(null);
        viewNewPassword.setOnTouchListener(null);
        viewNewPassword = null;
        viewConfirmPassword.setOnClickListener(null);
        viewConfirmPassword.setOnTouchListener(null);
        viewConfirmPassword = null;
        viewSave.setOnClickListener(null);
        viewSave = null;
    }
}
