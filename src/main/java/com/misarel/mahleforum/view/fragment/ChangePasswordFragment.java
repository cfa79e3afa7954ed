/*
 * Lets a signed-in user change their password. It reads the user, domain and country ids from
 * shared preferences, checks the three password fields, and sends the change through a presenter
 * whose callbacks close the progress indicator and show a result dialog. A strength meter follows
 * the new-password field as it is typed. A global-layout listener on the activity's content view
 * infers when the keyboard is open and hides the cursors when it closes; onDestroyView removes
 * that listener. When the server answers with status 1 and the user taps OK, the fragment empties
 * stored preferences and local tables, then restarts MainActivity as a fresh task.
 */
package com.misarel.mahleforum.view.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnTouch;
import butterknife.Optional;
import butterknife.Unbinder;

import com.misarel.mahleforum.R;
import com.misarel.mahleforum.constants.Constants;
import com.misarel.mahleforum.database.AppDatabase;
import com.misarel.mahleforum.database.DatabaseRunner;
import com.misarel.mahleforum.model.response.ChangePasswordResponseNew;
import com.misarel.mahleforum.network.AppConfig;
import com.misarel.mahleforum.network.IAPIServiceInterface;
import com.misarel.mahleforum.objects.UniversalPreferences;
import com.misarel.mahleforum.presenter.ChangePasswordPresenter;
import com.misarel.mahleforum.presenter.listener.ChangePasswordListener;
import com.misarel.mahleforum.root.MahleApplication;
import com.misarel.mahleforum.utility.DeviceUtil;
import com.misarel.mahleforum.utility.OnKeyboardVisibilityListener;
import com.misarel.mahleforum.utility.PasswordStrength;
import com.misarel.mahleforum.utility.WorkStreamGroupChatPreferences;
import com.misarel.mahleforum.view.activity.MainActivity;
import com.misarel.mahleforum.view.customfonts.Button_Roboto_Regular;
import com.misarel.mahleforum.view.customfonts.MyTextView_Roboto_Bold;
import com.misarel.mahleforum.view.customfonts.MyTextView_Roboto_Light;
import com.misarel.mahleforum.view.customfonts.MyTextView_Roboto_Regular;

import javax.inject.Inject;

public class ChangePasswordFragment extends Fragment implements TextWatcher, OnKeyboardVisibilityListener {

    View view;
    Unbinder unbinder;
    Context context;
    /**
     * Both ids come from preferences with a default of "" in onCreateView, and they are sent
     * unchanged with every change request.
     */
    String mUserId, mDomainId;
    String user_Password;
    ChangePasswordPresenter changePasswordPresenter;
    /**
     * The parent view and its listener are stored together so onDestroyView can unregister exactly
     * what was added. Both stay null if setKeyboardVisibilityListener threw.
     */
    private View keyboardLayoutParent;
    private ViewTreeObserver.OnGlobalLayoutListener keyboardLayoutListener;
    @Inject
    IAPIServiceInterface iapiServiceInterface;

    @BindView(R.id.frag_change_password_iv_cancel)
    ImageView ivClose;

    /**
     * Replaced from preferences in onCreateView and sent as the last argument of
     * postChangePassword.
     */
    String countryId = "";

    @BindView(R.id.editTextOldPassword)
    EditText editTextOldPassword;

    @BindView(R.id.edit_Text_New_PassWord)
    EditText editTextNewPassword;

    @BindView(R.id.edit_Text_Confirm_Password)
    EditText editTextConfirmPassword;

    /**
     * The OK button handler compares this label's text with fixed messages to decide where to go
     * next.
     */
    @BindView(R.id.textViewChangePasswordResult)
    MyTextView_Roboto_Light textView_Response_Item;

    @BindView(R.id.buttonResponseOk)
    Button_Roboto_Regular button_roboto_regular_Ok;

    /**
     * The result panel and the form panel below are toggled against each other, so only one is
     * visible at a time.
     */
    @BindView(R.id.linearLayout_Change_Password_Response)
    LinearLayout linearLayoutResponse;

    @BindView(R.id.linearLayoutPasswordChange)
    RelativeLayout rlBeforeResponse;

    @BindView(com.collabtic.mahleforum.R.id.password_strength)
    MyTextView_Roboto_Bold strengthView;

    @BindView(com.collabtic.mahleforum.R.id.progressBar)
    ProgressBar progressBar;

    @BindView(com.collabtic.mahleforum.R.id.linearLayoutProgress)
    LinearLayout linearLayoutProgress;

    public static ChangePasswordFragment newInstance() {
        return new ChangePasswordFragment();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflate, ViewGroup container, Bundle savedInstanceState) {
        // ButterKnife binding must follow inflation, because every @BindView field used further
        // down is filled by this call.
        view = inflate.inflate(R.layout.fragment_change_password_new, container, false);
        unbinder = ButterKnife.bind(this, view);
        // Injection must run before the presenter is built, since the presenter receives
        // iapiServiceInterface. With no activity the field stays null.
        Activity activity = getActivity();
        if (activity != null) {
            ((MahleApplication) activity.getApplication()).getComponent().inject(this);
        }

        // Each read casts the stored value to String. A missing key yields "", not null.
        mUserId = (String) UniversalPreferences.getInstance().get("_SharedUserId", "");
        mDomainId = (String) UniversalPreferences.getInstance().get("_SharedPref_domainId", "");
        user_Password = (String) UniversalPreferences.getInstance().get("_SharedPref_password", "");
        countryId = (String) UniversalPreferences.getInstance().get("SharedPref_CountryId", "");

        context = getActivity();
        // The presenter is always built, so a submit after the network returns can use it. A toast
        // is shown when no network is available at view creation.
        changePasswordPresenter = new ChangePasswordPresenter(iapiServiceInterface,
                    new ChangePasswordListener() {
                        // This closes the progress indicator opened in validataPassword. A null
                        // body closes it without showing any dialog.
                        @Override
                        public void success(ChangePasswordResponseNew body) {
                            MahleApplication.closeProgress();
                            if (body != null) {
                                dialogSuccessPopup(body.getMessage(), body.getStatus());
                            }
                        }

                        @Override
                        public void failure(Throwable t) {
                            MahleApplication.closeProgress();
                            t.printStackTrace();
                            Toast.makeText(context, "Password could not be changed. Please try again.", Toast.LENGTH_SHORT).show();
                        }
                    });
        if (!MahleApplication.isNetworkConnected(context)) {
            Toast.makeText(context, "" + Constants.InternetNotConnected, Toast.LENGTH_SHORT).show();
        }

        // Only the new-password field drives the strength meter; the old and confirm fields are
        // not watched.
        editTextNewPassword.addTextChangedListener(this);

        button_roboto_regular_Ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Either error message returns the user to the form, and the success message moves
                // to BusinessFragment. Any other text leaves the result panel showing.
                if (textView_Response_Item.getText().toString().equals("New password cannot be same as old password")) {
                    linearLayoutResponse.setVisibility(View.GONE);
                    rlBeforeResponse.setVisibility(View.VISIBLE);

                } else if (textView_Response_Item.getText().toString().equals("Password mismatch")) {
                    linearLayoutResponse.setVisibility(View.GONE);
                    rlBeforeResponse.setVisibility(View.VISIBLE);
                } else if (textView_Response_Item.getText().toString().equals("Success! Your password has been reset.")) {
                    ((MainActivity) getActivity()).switchFragment(new BusinessFragment(), true, true);
                }
            }
        });
        // Registered on every view creation and removed in onDestroyView, so repeated view
        // lifecycles do not stack listeners.
        setKeyboardVisibilityListener(this);

        // Forces the soft keyboard open so the focused old-password field can be typed into
        // straight away.
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);

        editTextOldPassword.setCursorVisible(true);
        editTextOldPassword.requestFocus();

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Hides the host's bottom bar while this screen is showing. The cast assumes the host is
        // MainActivity.
        if (getActivity() != null)
            ((MainActivity) getActivity()).bottombar.setVisibility(View.GONE);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // One or more characters shows the meter; clearing the field hides it again.
        if (s.length() >= 1) {
            linearLayoutProgress.setVisibility(View.VISIBLE);
            updatePasswordStrengthView(s.toString());

        } else {
            linearLayoutProgress.setVisibility(View.GONE);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    /**
     * Maps the strength label to a bar level: "Weak" gives 20, "Medium" 50, "Strong" 75, and any
     * other label text 100. For example, a password rated "Medium" sets the text, text colour and
     * bar tint to that rating's colour and fills the bar to 50. Nothing changes while the label
     * view is not visible.
     */
    private void updatePasswordStrengthView(String password) {
        if (strengthView.getVisibility() != View.VISIBLE)
            return;

        if (password.isEmpty()) {
            strengthView.setText("");
            progressBar.setProgress(0);
            return;
        }

        if (getActivity() != null) {
            PasswordStrength str = PasswordStrength.calculateStrength(password);
            strengthView.setText(str.getText(getActivity()));
            strengthView.setTextColor(str.getColor());

            // SRC_IN tints the existing progress drawable with the strength colour instead of
            // replacing it.
            progressBar.getProgressDrawable().setColorFilter(str.getColor(), android.graphics.PorterDuff.Mode.SRC_IN);
            if (str.getText(getActivity()).equals("Weak")) {
                progressBar.setProgress(20);
            } else if (str.getText(getActivity()).equals("Medium")) {
                progressBar.setProgress(50);
            } else if (str.getText(getActivity()).equals("Strong")) {
                progressBar.setProgress(75);
            } else {
                progressBar.setProgress(100);
            }
        }

    }

    @OnClick(R.id.frag_change_password_iv_cancel)
    public void CloseClick(ImageView clickIv) {
        // Closing goes through the activity's back handling, so it behaves like the system back
        // button.
        if (getActivity() != null)
            getActivity().onBackPressed();
    }

    @OnClick({
            R.id.buttonSaveClick
    })
    public void onButtonClick(AppCompatButton button) {
        if (button.getId() == R.id.buttonSaveClick) {
            // The keyboard is hidden before validation so that error hints or the progress
            // indicator are not covered.
            DeviceUtil.hideKeyboard1(getActivity());
            validataPassword();
        }
    }

    /**
     * Watches the first child of the activity's content view. Any exception, such as a missing
     * activity, is logged and no listener is added, which leaves the stored fields null.
     */
    private void setKeyboardVisibilityListener(final OnKeyboardVisibilityListener onKeyboardVisibilityListener) {
        try {
            final View parentView = ((ViewGroup) getActivity().findViewById(android.R.id.content)).getChildAt(0);
            keyboardLayoutParent = parentView;
            keyboardLayoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
                private boolean alreadyOpen;
                private final int defaultKeyboardHeightDP = 100;
                // The threshold is 100dp, plus 48dp on Lollipop and later. At a density of 2.0
                // that is 148dp, or 296px: a root of 1920px with a visible frame of 1200px gives a
                // difference of 720, which is at least 296, so the keyboard counts as shown.
                private final int EstimatedKeyboardDP = defaultKeyboardHeightDP + (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP ? 48 : 0);
                private final Rect rect = new Rect();

                @Override
                public void onGlobalLayout() {
                    int estimatedKeyboardHeight = (int) TypedValue.applyDimension(
                            TypedValue.COMPLEX_UNIT_DIP, EstimatedKeyboardDP, parentView.getResources().getDisplayMetrics());
                    parentView.getWindowVisibleDisplayFrame(rect);
                    int heightDiff = parentView.getRootView().getHeight() - (rect.bottom - rect.top);
                    boolean isShown = heightDiff >= estimatedKeyboardHeight;

                    // Only real changes are reported. alreadyOpen starts false, so a first layout
                    // with the keyboard closed reports nothing.
                    if (isShown == alreadyOpen) {
                        return;
                    }
                    alreadyOpen = isShown;
                    onKeyboardVisibilityListener.onVisibilityChanged(isShown);
                }
            };
            parentView.getViewTreeObserver().addOnGlobalLayoutListener(keyboardLayoutListener);
        } catch (Exception e) {
            Log.e("Mahle", "setKeyboardVisibilityListener Exception " + e);
        }
    }

    @OnTouch({R.id.editTextOldPassword, R.id.edit_Text_Confirm_Password, R.id.edit_Text_New_PassWord})
    public boolean onTouch(View editText, MotionEvent motionEvent) {
        switch (editText.getId()) {
            case R.id.editTextOldPassword:
                editTextOldPassword.setCursorVisible(true);
                break;
            case R.id.edit_Text_Confirm_Password:
                editTextConfirmPassword.setCursorVisible(true);
                break;
            case R.id.edit_Text_New_PassWord:
                editTextNewPassword.setCursorVisible(true);
                break;
        }
        return false;
    }

    @Optional
    @OnClick({R.id.editTextOldPassword, R.id.edit_Text_Confirm_Password, R.id.edit_Text_New_PassWord})
    public void onClickEditText(EditText editText) {
        switch (editText.getId()) {
            case R.id.editTextOldPassword:
                editTextOldPassword.setCursorVisible(true);
                break;
            case R.id.edit_Text_Confirm_Password:
                editTextConfirmPassword.setCursorVisible(true);
                break;
            case R.id.edit_Text_New_PassWord:
                editTextNewPassword.setCursorVisible(true);
                break;
        }
    }

    /**
     * Checks run in a fixed order. If all three fields are empty, every field gets an error and
     * focus goes to the old field. Otherwise the first empty field in the order old, new, confirm
     * gets an error; then a new/confirm mismatch marks confirm. For example, old "a", new "" and
     * confirm "b" flags only the new field. New and old are not compared here.
     */
    public void validataPassword() {
        String oldPasswrod = editTextOldPassword.getText().toString();
        String newPassword = editTextNewPassword.getText().toString();
        String conrirmPassword = editTextConfirmPassword.getText().toString();

        if (!(oldPasswrod.isEmpty() && newPassword.isEmpty() && conrirmPassword.isEmpty())) {

            if (oldPasswrod.isEmpty()) {
                editTextOldPassword.setError(getResources().getString(R.string.old_password));
                editTextOldPassword.requestFocus();
            } else if (newPassword.isEmpty()) {
                editTextNewPassword.setError(getResources().getString(R.string.new_password));
                editTextNewPassword.requestFocus();
            } else if (conrirmPassword.isEmpty()) {
                editTextConfirmPassword.setError(getResources().getString(R.string.confirm_password));
                editTextConfirmPassword.requestFocus();
            } else if (newPassword.equals(conrirmPassword)) {
                if (MahleApplication.isNetworkConnected(context)) {
                    // The progress indicator opened here is closed only by the presenter's success
                    // or failure callback.
                    MahleApplication.showProgress(context);
                    changePasswordPresenter.postChangePassword(mUserId, mDomainId, oldPasswrod, newPassword, countryId);
                } else {
                    Toast.makeText(context, "" + Constants.InternetNotConnected, Toast.LENGTH_SHORT).show();
                }

            } else {
                editTextConfirmPassword.setError(getResources().getString(R.string.validata_new_password));
                editTextConfirmPassword.requestFocus();
            }
        } else {
            editTextOldPassword.setError(getResources().getString(R.string.old_password));
            editTextNewPassword.setError(getResources().getString(R.string.new_password));
            editTextConfirmPassword.setError(getResources().getString(R.string.confirm_password));
            editTextOldPassword.requestFocus();
        }

    }

    /**
     * Reuses the login success dialog layout, hiding two of its text views and putting the server
     * message in the remaining one. Back can dismiss it but an outside touch cannot, and only OK
     * with status 1 leads to callMainActivity. Any exception while building the dialog is printed
     * and no dialog appears.
     */
    public void dialogSuccessPopup(String statusMessage, int statusCode) {
        try {
            final Dialog dialog = new Dialog(context, R.style.Dialog);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.dialog_login_success);
            dialog.setCancelable(true);
            dialog.setCanceledOnTouchOutside(false);

            MyTextView_Roboto_Regular tvFound = dialog.findViewById(R.id.dialog_login_tv_found);
            MyTextView_Roboto_Regular tvUrl = dialog.findViewById(R.id.dialog_login_tv_url);
            MyTextView_Roboto_Regular tvDomain = dialog.findViewById(R.id.dialog_login_tv_domain);
            MyTextView_Roboto_Regular tvOk = dialog.findViewById(R.id.dialog_login_tv_ok);

            tvFound.setVisibility(View.GONE);
            tvDomain.setVisibility(View.GONE);
            tvUrl.setText(statusMessage);

            tvOk.setOnClickListener(v -> {
                dialog.dismiss();
                if (statusCode == 1) {
                    try {
                        callMainActivity();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
            dialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDestroyView() {
        // The listener is removed from the same view it was added to, before super runs, so it
        // cannot fire against a destroyed view.
        if (keyboardLayoutParent != null && keyboardLayoutListener != null) {
            keyboardLayoutParent.getViewTreeObserver().removeOnGlobalLayoutListener(keyboardLayoutListener);
        }
        keyboardLayoutParent = null;
        keyboardLayoutListener = null;
        super.onDestroyView();
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Hides the keyboard whenever the fragment leaves the foreground, not only on close.
        DeviceUtil.hideKeyboard1(getActivity());
    }

    @Override
    public void onVisibilityChanged(boolean visible) {
        // Cursors are hidden only when the keyboard closes. The touch and click handlers turn them
        // back on.
        if (!visible) {
            try {
                editTextOldPassword.setCursorVisible(false);
                editTextNewPassword.setCursorVisible(false);
                editTextConfirmPassword.setCursorVisible(false);
            } catch (Exception e) {
                Log.e("Mahle", "onVisibilityChanged Exception " + e);
            }
        }
    }

    /**
     * Removes specific session keys, stores TECH_PRO_URL as the deep-link URL and reads it back
     * into AppConfig.END_POINTS, writes a selected item id, then calls clear() on the preferences.
     * END_POINTS is set before clear() runs, so it keeps TECH_PRO_URL. Group-chat drafts and nine
     * DAO tables are then emptied. Any exception is logged and the restart is skipped.
     */
    private void callMainActivity() {
        try {
            MahleApplication.isAPPDeepLink = false;
            UniversalPreferences.getInstance().remove("_SharedUserId");
            UniversalPreferences.getInstance().remove("Shared_Pref_Selected_Item");
            UniversalPreferences.getInstance().remove("Shared_Pref_Selected_Item_Name");
            UniversalPreferences.getInstance().remove("SharedPref_roleId");
            UniversalPreferences.getInstance().remove("SharedPref_CountryId");
            UniversalPreferences.getInstance().remove("SharedPref_CountryName");
            UniversalPreferences.getInstance().remove("SharedPref_Gts_Access_Data");
            UniversalPreferences.getInstance().put("Shared_Pref_Deep_Link_Url", AppConfig.TECH_PRO_URL);
            String deep_link_url = (String) UniversalPreferences.getInstance().get("Shared_Pref_Deep_Link_Url", "");
            UniversalPreferences.getInstance().put("Shared_Pref_Selected_Item_Id", "mobile");
            AppConfig.END_POINTS = deep_link_url;
            UniversalPreferences.getInstance().clear();
            new WorkStreamGroupChatPreferences(MahleApplication.getInstance()).clearDraft();
            // All nine table deletes run together inside the block handed to DatabaseRunner.
            DatabaseRunner.INSTANCE.post(() -> {
                AppDatabase database = AppDatabase.Companion.getInstance();
                database.getWorkStreamDao().deleteAll();
                database.getMyStuffDataDao().deleteAll();
                database.getThreadReplyDao().deleteAll();
                database.getWorkStreamChatDao().deleteAll();
                database.getNewThreadDraftDao().deleteAll();
                database.getGroupMessageDao().deleteAll();
                database.getGroupMessageListDao().deleteAll();
                database.getHomePageDao().deleteAll();
                database.getProfanityDao().deleteAll();
            });
            Intent i = new Intent(context, MainActivity.class);
            // NEW_TASK together with CLEAR_TASK starts MainActivity in a new task and drops the
            // existing back stack, so Back cannot return to this screen.
            i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(i);
        } catch (Exception e) {
            Log.e("Mahle", "callMainActivity Exception " + e);
        }
    }
}
