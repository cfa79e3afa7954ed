/*
 * Shows a password-reset screen opened with a user id and domain id from a reset link, and adapts
 * it to whether a user is already logged in. With no logged-in user, the reset form is shown: a
 * strength bar follows typing in the new-password field, and a matching non-empty pair is posted
 * through a presenter whose reply replaces the form with a result panel. With a logged-in user,
 * the form is hidden and the server decodes the link's user id so a same-account or
 * different-account panel can be shown; the logout and change-password clicks are handled in the
 * same click method. A global layout listener estimates keyboard visibility, hides edit-text
 * cursors when the keyboard closes, and is detached in onDestroyView.
 */
package com.misarel.mahleforum.view.fragment;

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
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Toast;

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
import com.misarel.mahleforum.model.response.ChangePasswordResponse;
import com.misarel.mahleforum.network.AppConfig;
import com.misarel.mahleforum.network.IAPIServiceInterface;
import com.misarel.mahleforum.objects.UniversalPreferences;
import com.misarel.mahleforum.presenter.OnlineUserStatusPresenter;
import com.misarel.mahleforum.presenter.ResetPasswordPresenter;
import com.misarel.mahleforum.presenter.TokenKeyPresenter;
import com.misarel.mahleforum.presenter.listener.OnlineUserStatusListener;
import com.misarel.mahleforum.presenter.listener.ResetDecodeUserIdListener;
import com.misarel.mahleforum.presenter.listener.ResetPasswordListener;
import com.misarel.mahleforum.presenter.listener.TokenListener;
import com.misarel.mahleforum.root.MahleApplication;
import com.misarel.mahleforum.utility.DeviceUtil;
import com.misarel.mahleforum.utility.OnKeyboardVisibilityListener;
import com.misarel.mahleforum.utility.PasswordStrength;
import com.misarel.mahleforum.utility.WorkStreamGroupChatPreferences;
import com.misarel.mahleforum.view.activity.MainActivity;
import com.misarel.mahleforum.view.customfonts.Button_Roboto_Regular;
import com.misarel.mahleforum.view.customfonts.EditText_Roboto_Light;
import com.misarel.mahleforum.view.customfonts.MyTextView_Roboto_Bold;
import com.misarel.mahleforum.view.customfonts.MyTextView_Roboto_Light;
import com.misarel.mahleforum.view.customfonts.MyTextView_Roboto_Medium;

import javax.inject.Inject;

import okhttp3.ResponseBody;

import org.json.JSONObject;

import retrofit2.Response;

/**
 * Acts as its own TextWatcher for the new-password field and as the callback for its own keyboard
 * layout listener.
 */
public class ResetPasswordFragment extends Fragment implements TextWatcher, OnKeyboardVisibilityListener {

    View view;
    Context context;
    Unbinder unbinder;

    @BindView(R.id.frag_reset_progressBar)
    ProgressBar progressBar;
    @BindView(R.id.frag_reset_password_strength)
    MyTextView_Roboto_Bold strengthView;
    @BindView(R.id.frag_reset_linearLayoutProgress)
    LinearLayout linearLayoutProgress;

    @BindView(R.id.frag_reset_linearLayoutPasswordChange)
    LinearLayout linearLayoutBeforeResponse;
    @BindView(R.id.frag_reset_linearLayout_Change_Password_Response)
    LinearLayout linearLayoutResponse;

    @BindView(R.id.frag_reset_buttonResponseOk)
    Button_Roboto_Regular button_roboto_regular_Ok;
    @BindView(R.id.frag_reset_textViewChangePasswordResult)
    MyTextView_Roboto_Light textView_Response_Item;

    @BindView(R.id.frag_reset_edit_Text_New_PassWord)
    EditText_Roboto_Light editTextNewPassword;
    @BindView(R.id.frag_reset_edit_Text_Confirm_Password)
    EditText_Roboto_Light editTextConfirmPassword;

    @BindView(R.id.frag_reset_rl_resetPwd)
    RelativeLayout rlResetPassword;
    @BindView(R.id.frag_reset_rl_sameAccount)
    RelativeLayout rlSameAccount;
    @BindView(R.id.frag_reset_rl_diffAccount)
    RelativeLayout rlDifferentAccount;

    @Inject
    IAPIServiceInterface iapiServiceInterface;
    /**
     * The first presenter posts the reset through a ResetPasswordListener; the second decodes the
     * link's user id through a ResetDecodeUserIdListener.
     */
    ResetPasswordPresenter resetPasswordPresenter, resetPasswordPresenter2;
    OnlineUserStatusPresenter onlineUserLogoutStatus;
    /**
     * Both keyboard fields are kept only so onDestroyView can remove the same listener instance
     * that was added.
     */
    private View keyboardParentView;
    private ViewTreeObserver.OnGlobalLayoutListener keyboardLayoutListener;

    /**
     * Link ids come from the fragment arguments and app ids from preferences; the empty-string
     * defaults keep the equality and emptiness checks below free of null.
     */
    private String mUserIdLink = "";
    private String mUserIdApp = "";
    private String mDomainIdLink = "";
    private String mDomainId = "";
    private String countryId = "";

    /**
     * The two keys written here are the ones onCreate reads back, so they must stay in step.
     */
    public static ResetPasswordFragment newInstance(String userId, String domainId) {
        ResetPasswordFragment fragment = new ResetPasswordFragment();
        Bundle bundle = new Bundle();
        bundle.putString("EXTRA_USER_ID", userId);
        bundle.putString("EXTRA_DOMAIN_ID", domainId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle bundle = getArguments();
        if (bundle != null) {
            // A missing key yields "", and with no arguments at all both link fields keep their ""
            // defaults.
            mUserIdLink = bundle.getString("EXTRA_USER_ID", "");
            mDomainIdLink = bundle.getString("EXTRA_DOMAIN_ID", "");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        view = inflater.inflate(R.layout.fragment_reset_password, container, false);
        unbinder = ButterKnife.bind(this, view);

        // Preferences are re-read on every view creation, and each cast assumes the stored value
        // is a String.
        mUserIdApp = (String) UniversalPreferences.getInstance().get("_SharedUserId", "");
        mDomainId = (String) UniversalPreferences.getInstance().get("_SharedPref_domainId", "");
        countryId = (String) UniversalPreferences.getInstance().get("SharedPref_CountryId", "");

        Log.d("ForumApp", "ResetPasswordFragment mUserIdLink " + mUserIdLink + " mUserIdApp " + mUserIdApp + " mDomainIdLink " + mDomainIdLink + " mDomainId " + mDomainId);

        // The stored domain takes precedence, and the link's domain is used only when no domain is
        // stored.
        if (DeviceUtil.isEmptyString(mDomainId)) {
            mDomainId = mDomainIdLink;
        }

        // With nobody logged in and a link domain of "52", the static AppConfig.END_POINTS is
        // switched to TVS_INDIA_API_URL before any request is made, which changes the base URL for
        // the whole app.
        if (DeviceUtil.isEmptyString(mUserIdApp) && !(DeviceUtil.isEmptyString(mDomainIdLink)) &&
                mDomainIdLink.equalsIgnoreCase("52")) {
            if (mDomainIdLink.equalsIgnoreCase("52")) {
                AppConfig.END_POINTS = AppConfig.TVS_INDIA_API_URL;
            }
        }

        // Injection has to run before the presenters are built because they take
        // iapiServiceInterface; without an activity the field stays null.
        if (getActivity() != null)
            ((MahleApplication) getActivity().getApplication()).getComponent().inject(this);

        context = getActivity();

        // The reset presenter is always built. Without a connection when the view is created, a
        // toast is also shown.
        resetPasswordPresenter = new ResetPasswordPresenter(iapiServiceInterface, new ResetPasswordListener() {
            @Override
            public void success(ChangePasswordResponse resultSuccess) {
                MahleApplication.closeProgress();
                // On success the form is swapped for the result panel, and the server message
                // shown here later decides what the OK button does.
                linearLayoutResponse.setVisibility(View.VISIBLE);
                linearLayoutBeforeResponse.setVisibility(View.GONE);
                textView_Response_Item.setText(resultSuccess.getMessage());
            }

            @Override
            public void failure() {
                // A failure only closes the progress dialog, so the form stays in place for
                // another try.
                MahleApplication.closeProgress();
            }
        });
        if (!MahleApplication.isNetworkConnected(context)) {
            Toast.makeText(context, "" + Constants.InternetNotConnected, Toast.LENGTH_SHORT).show();
        }

        // Only the new-password field is watched, so the confirm field never drives the strength
        // bar.
        editTextNewPassword.addTextChangedListener(this);

        button_roboto_regular_Ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The branch is chosen by exact message text: the first two messages return to the
                // form, the success message leaves the screen, and any other text leaves the
                // result panel showing.
                if (textView_Response_Item.getText().toString().equals("New password cannot be same as old password")) {
                    linearLayoutResponse.setVisibility(View.GONE);
                    linearLayoutBeforeResponse.setVisibility(View.VISIBLE);
                } else if (textView_Response_Item.getText().toString().equals("Password mismatch")) {
                    linearLayoutResponse.setVisibility(View.GONE);
                    linearLayoutBeforeResponse.setVisibility(View.VISIBLE);
                } else if (textView_Response_Item.getText().toString().equals("Success! Your password has been reset.")) {
                    if (getActivity() instanceof MainActivity) {
                        MainActivity mainActivity = (MainActivity) getActivity();
                        // The back press removes this screen first, and BusinessFragment is then
                        // switched in on top.
                        mainActivity.onBackPressed();
                        mainActivity.switchFragment(new BusinessFragment(), true, true);
                    }
                }
            }
        });

        setKeyboardVisibilityListener(this);

        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Forces the soft keyboard open and focuses the new-password field, so the keyboard
        // listener sees an open state from the start.
        imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
        editTextNewPassword.setCursorVisible(true);
        editTextNewPassword.requestFocus();

        // A logged-in user gets the decode check instead of the form; otherwise the form is shown
        // for the link's user.
        if (!DeviceUtil.isEmptyString(mUserIdApp)) {
            rlResetPassword.setVisibility(View.GONE);
            decodeUserIdAPI();
        } else {
            rlResetPassword.setVisibility(View.VISIBLE);
        }

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The cast assumes a MainActivity host, and the bottom bar is hidden each time this screen
        // resumes.
        if (getActivity() != null) {
            ((MainActivity) getActivity()).bottombar.setVisibility(View.GONE);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Any non-empty text shows the strength row, while empty text only hides it and leaves the
        // bar's last progress and colour in place.
        if (s.length() >= 1) {
            linearLayoutProgress.setVisibility(View.VISIBLE);
            updatePasswordStrengthView(s.toString());
        } else {
            linearLayoutProgress.setVisibility(View.GONE);
        }
    }

    /**
     * Returns at once when the label is not visible. Otherwise it maps the PasswordStrength label
     * to a fill: "Weak" gives 20, "Medium" 50, "Strong" 75 and any other label 100, so a label
     * outside those three fills the bar completely.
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
            // The bar drawable is tinted with the same colour as the label text.
            progressBar.getProgressDrawable().setColorFilter(str.getColor(), PorterDuff.Mode.SRC_IN);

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

    @Override
    public void afterTextChanged(Editable s) {
    }

    /**
     * Closes the screen through the activity's back press, and does nothing while the fragment is
     * detached.
     */
    @OnClick(2131298079)
    public void CloseClick(ImageView view) {
        if (getActivity() != null)
            getActivity().onBackPressed();
    }

    /**
     * ButterKnife casts each of the four clicked views to MyTextView_Roboto_Medium, and the view
     * id selects the action.
     */
    @OnClick({ R.id.frag_reset_logout, R.id.frag_reset_change_password, R.id.frag_reset_cancel, R.id.frag_reset_buttonSaveClick })
    public void onTextClick(MyTextView_Roboto_Medium mv) {
        int i = mv.getId();
        if (i == R.id.frag_reset_cancel) {
            getActivity().onBackPressed();
        } else if (i == R.id.frag_reset_buttonSaveClick) {
            // Reset Password
            validataPassword();
        } else if (i == R.id.frag_reset_logout) {
            logoutMethod();
        } else if (i == R.id.frag_reset_change_password) {
            ((MainActivity)getActivity()).switchFragment(ChangePasswordFragment.newInstance(),true,true);
        }
    }

    /**
     * Reports the logout to the server first. Only a successful HTTP reply triggers the local
     * teardown: the token is sent, preferences are emptied, drafts, tables, caches and files are
     * deleted, and MainActivity restarts in a new task. An unsuccessful reply does nothing, and a
     * failure only prints the stack trace.
     */
    private void logoutMethod() {
        onlineUserLogoutStatus = new OnlineUserStatusPresenter(iapiServiceInterface, new OnlineUserStatusListener() {
            @Override
            public void success(Response<ResponseBody> response) {
                if (response.isSuccessful()) {
                    TokenKeyPresenter presenter = new TokenKeyPresenter(iapiServiceInterface, new TokenListener() {
                        @Override
                        public void success() {

                        }

                        @Override
                        public void failure() {

                        }
                    });

                    String deviceName = Build.MANUFACTURER + " " + Build.MODEL;
                    String versionName = DeviceUtil.getCurrentVersionName(context);
                    String tokenID = (String) UniversalPreferences.getInstance().get("shared_token_Id","");
                    String versionCode = DeviceUtil.getCurrentVersionCode(context);
                    String deviceId = DeviceUtil.getDeviceId(context);
                    // The token listener's callbacks are empty, so nothing here waits for this
                    // request or reacts to its result.
                    presenter.sendTokentoServer(tokenID, mUserIdApp, deviceName, versionCode, deviceId, mDomainId, 0, countryId);
                    MahleApplication.isAPPDeepLink = false;
                    // From here on the logged-in user id is gone, so later reads of _SharedUserId
                    // return the "" default.
                    UniversalPreferences.getInstance().remove("_SharedUserId");
                    UniversalPreferences.getInstance().remove("Shared_Pref_Selected_Item");
                    UniversalPreferences.getInstance().remove("Shared_Pref_Selected_Item_Name");
                    UniversalPreferences.getInstance().remove("SharedPref_roleId");
                    UniversalPreferences.getInstance().remove("SharedPref_CountryId");
                    UniversalPreferences.getInstance().remove("SharedPref_CountryName");
                    UniversalPreferences.getInstance().remove("SharedPref_Gts_Access_Data");

                    // Update Deep Link Base Url and Selected Item Id
                    UniversalPreferences.getInstance().put("Shared_Pref_Deep_Link_Url", AppConfig.TECH_PRO_URL);
                    String deepLinkBaseUrl = (String) UniversalPreferences.getInstance().get("Shared_Pref_Deep_Link_Url", "");
                    UniversalPreferences.getInstance().put("Shared_Pref_Selected_Item_Id","mobile");
                    // The base URL is taken from the value just written, which is TECH_PRO_URL.
                    // The static END_POINTS field keeps that value after clear() below empties the
                    // preferences.
                    AppConfig.END_POINTS = deepLinkBaseUrl;

                    UniversalPreferences.getInstance().clear();
                    new WorkStreamGroupChatPreferences(MahleApplication.getInstance()).clearDraft();
                    // The table deletes are posted to DatabaseRunner instead of running inline,
                    // and the activity restart below does not wait for them.
                    DatabaseRunner.INSTANCE.post(() -> {
                        AppDatabase myAppDatabase = AppDatabase.Companion.getInstance();
                        myAppDatabase.getWorkStreamDao().deleteAll();
                        myAppDatabase.getMyStuffDataDao().deleteAll();
                        myAppDatabase.getThreadReplyDao().deleteAll();
                        myAppDatabase.getWorkStreamChatDao().deleteAll();
                        myAppDatabase.getNewThreadDraftDao().deleteAll();
                        myAppDatabase.getGroupMessageDao().deleteAll();
                        myAppDatabase.getGroupMessageListDao().deleteAll();
                        myAppDatabase.getHomePageDao().deleteAll();
                        myAppDatabase.getProfanityDao().deleteAll();
                    });

                    DeviceUtil.deleteCache(context, true);
                    DeviceUtil.deleteAllFileFolders(context);
                    DeviceUtil.deleteInternalDocumentFiles(context);

                    Intent refresh = new Intent(context, MainActivity.class);
                    // Clearing the task leaves the new MainActivity as the only activity, so the
                    // back button cannot return to this screen.
                    refresh.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP |
                            Intent.FLAG_ACTIVITY_NEW_TASK |
                            Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(refresh);
                }
            }

            @Override
            public void failure(Throwable error) {
                error.printStackTrace();
            }
        });

        // The ids are read fresh from preferences rather than from the fields, and this local
        // countryId shadows the field of the same name.
        String userId = (String) UniversalPreferences.getInstance().get("_SharedUserId" ,"");
        String domainId = (String) UniversalPreferences.getInstance().get("_SharedPref_domainId","");
        String countryId = (String) UniversalPreferences.getInstance().get("SharedPref_CountryId","");
        String versionCode = DeviceUtil.getCurrentVersionCode(context);
        String deviceId = DeviceUtil.getDeviceId(context);
        onlineUserLogoutStatus.logoutStatus(userId, domainId, deviceId, versionCode, countryId);
    }

    // Logged in user, keyboard visibility.
    private void setKeyboardVisibilityListener(final OnKeyboardVisibilityListener onKeyboardVisibilityListener) {

        // Any exception, such as a null activity, is logged and leaves the keyboard listener
        // unset.
        try {
            final View parentView = ((ViewGroup) getActivity().findViewById(android.R.id.content)).getChildAt(0);

            keyboardLayoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {

                private boolean alreadyOpen;
                private final int defaultKeyboardHeightDP = 100;
                // The threshold is 100 dp, plus 48 dp on Lollipop and later, so 148 dp on current
                // devices.
                private final int EstimatedKeyboardDP = defaultKeyboardHeightDP + (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP ? 48 : 0);
                private final Rect rect = new Rect();

                @Override
                public void onGlobalLayout() {

                    // For example, with a density of 2.0 the threshold is 296 px, and a 2000 px
                    // root with a 1200 px visible frame leaves 800 px, which is at least 296, so
                    // the keyboard counts as shown.
                    int estimatedKeyboardHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, EstimatedKeyboardDP, parentView.getResources().getDisplayMetrics());
                    parentView.getWindowVisibleDisplayFrame(rect);
                    boolean isShown = (parentView.getRootView().getHeight() - (rect.bottom - rect.top)) >= estimatedKeyboardHeight;

                    // Only changes are reported; alreadyOpen starts false, so an initial closed
                    // state is never reported.
                    if (isShown == alreadyOpen) {
                        return;
                    }
                    alreadyOpen = isShown;
                    onKeyboardVisibilityListener.onVisibilityChanged(isShown);
                }
            };
            // The listener goes on the activity's root content child, not on this fragment's view,
            // which is why it has to be removed explicitly.
            parentView.getViewTreeObserver().addOnGlobalLayoutListener(keyboardLayoutListener);
            keyboardParentView = parentView;
        } catch (Exception e) {
            Log.e("ForumApp", "setKeyboardVisibilityListener Exception " + e);
        }
    }

    @OnTouch({ R.id.frag_reset_edit_Text_New_PassWord, R.id.frag_reset_edit_Text_Confirm_Password })
    public boolean onTouch(View v, MotionEvent motionEvent) {
        int i = v.getId();
        if (i == R.id.frag_reset_edit_Text_Confirm_Password) {
            editTextConfirmPassword.setCursorVisible(true);
        } else if (i == R.id.frag_reset_edit_Text_New_PassWord) {
            editTextNewPassword.setCursorVisible(true);
        }
        // Returning false lets the EditText still handle the touch normally, for focus and cursor
        // placement.
        return false;
    }

    @OnClick({ R.id.frag_reset_edit_Text_New_PassWord, R.id.frag_reset_edit_Text_Confirm_Password })
    @Optional
    public void onClickEditText(EditText v) {
        int i = v.getId();
        if (i == R.id.frag_reset_edit_Text_Confirm_Password) {
            editTextConfirmPassword.setCursorVisible(true);
        } else if (i == R.id.frag_reset_edit_Text_New_PassWord) {
            editTextNewPassword.setCursorVisible(true);
        }
    }

    // Keyboard visibility based on open/close.
    // When keyboard closed, edittext removed cursor focus.
    @Override
    public void onVisibilityChanged(boolean visible) {
        // Only a close is handled; the cursors come back on through the touch and click handlers.
        if (!visible) {
            try {
                editTextNewPassword.setCursorVisible(false);
                editTextConfirmPassword.setCursorVisible(false);
            } catch (Exception e) {
                Log.e("ForumApp", "onVisibilityChanged Exception " + e);
            }
        }
    }

    // Validate password reset physical edit text fields
    public void validataPassword() {

        String newPassword = editTextNewPassword.getText().toString();
        String confirmPassword = editTextConfirmPassword.getText().toString();

        if (newPassword.isEmpty()) {
            editTextNewPassword.setError(getResources().getString(R.string.new_password));
            editTextNewPassword.requestFocus();
        } else if (confirmPassword.isEmpty()) {
            editTextConfirmPassword.setError(getResources().getString(R.string.confirm_password));
            editTextConfirmPassword.requestFocus();
        } else if (!newPassword.equals(confirmPassword)) {
            editTextConfirmPassword.setError(getResources().getString(R.string.validata_new_password));
            editTextConfirmPassword.requestFocus();
        } else {
            MahleApplication.showProgress(context);
            DeviceUtil.hideKeyboard1(getActivity());
            resetPasswordPresenter.postResetPassword(mUserIdLink, mDomainId, newPassword, confirmPassword, countryId);
        }
    }

    // Decodes the reset link's user id and shows whether the
    // logged in user and the reset link user are the same or different.
    private void decodeUserIdAPI() {
        // Parses the response body as JSON only when the reply is successful. Only when "status"
        // is present is "userId" read and compared case-insensitively with the logged-in id to
        // pick a panel. A missing userId throws a JSONException, which is caught and logged, so
        // neither panel is shown, and the same happens for an unsuccessful reply.
        resetPasswordPresenter2 = new ResetPasswordPresenter(iapiServiceInterface, new ResetDecodeUserIdListener() {
            @Override
            public void success(Response<ResponseBody> response) {
                MahleApplication.closeProgress();
                Log.d("ForumApp" ,"decodeUserIdAPI response " + response.toString());
                try {
                    MahleApplication.closeProgress();
                    if (response.isSuccessful()) {
                        String strResponse = response.body().string();
                        JSONObject jFullOb = new JSONObject(strResponse);

                        String mStatus = "";
                        if (jFullOb.has("status")) {
                            mStatus = jFullOb.getString("status");
                            String linkedUserId = jFullOb.getString("userId");
                            Log.d("ForumApp" ,"decodeUserIdAPI mStatus " + mStatus + " userId " + linkedUserId);

                            if (mUserIdApp.equalsIgnoreCase(linkedUserId)) {
                                rlSameAccount.setVisibility(View.VISIBLE);
                            } else {
                                rlDifferentAccount.setVisibility(View.VISIBLE);
                            }
                        }
                    }
                } catch (Exception e) {
                    Log.e("ForumApp" ,"decodeUserIdAPI Exception " + e);
                }
            }

            @Override
            public void failure() {
                Log.d("ForumApp" ,"decodeUserIdAPI failure ");
                MahleApplication.closeProgress();
            }
        });

        // The progress dialog opened here is closed in both the success and failure callbacks.
        MahleApplication.showProgress(context);
        resetPasswordPresenter2.decodeUserID(mUserIdLink, mDomainId, mUserIdApp, countryId);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Hides the keyboard that onCreateView forced open, so it does not stay up over the next
        // screen.
        DeviceUtil.hideKeyboard1(getActivity());
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Without this removal the activity root would keep calling back into this fragment's edit
        // texts after its view is gone.
        if (keyboardParentView != null && keyboardLayoutListener != null) {
            keyboardParentView.getViewTreeObserver().removeOnGlobalLayoutListener(keyboardLayoutListener);
        }
        keyboardParentView = null;
        keyboardLayoutListener = null;
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }
}
