/*
 * Collects an identifier (an email, or a user name in user name mode) and a password for a domain
 * passed in the arguments. As the user types, the login button's opacity tracks whether both
 * fields are acceptable. A tap validates the fields, then either stores the domain, email and
 * password in preferences and opens registration step one, or posts the credentials. On a
 * successful answer the login details are saved, the push token and online status are sent, and
 * HomeFragment opens. The service is injected in onCreateView before initViews runs.
 * bUserNameLogin is set by newInstance rather than by arguments, so it is carried across
 * recreation through the saved state.
 */
package com.misarel.mahleforum.view.fragment;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.text.method.PasswordTransformationMethod;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatButton;
import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.misarel.mahleforum.R;
import com.misarel.mahleforum.constants.Constants;
import com.misarel.mahleforum.network.IAPIServiceInterface;
import com.misarel.mahleforum.objects.UniversalPreferences;
import com.misarel.mahleforum.presenter.OnlineUserStatusPresenter;
import com.misarel.mahleforum.presenter.TokenKeyPresenter;
import com.misarel.mahleforum.presenter.listener.OnlineUserStatusListener;
import com.misarel.mahleforum.presenter.listener.TokenListener;
import com.misarel.mahleforum.root.MahleApplication;
import com.misarel.mahleforum.utility.DeviceUtil;
import com.misarel.mahleforum.utility.HiddenPassTransformationMethod;
import com.misarel.mahleforum.view.activity.MainActivity;
import com.misarel.mahleforum.view.customfonts.MyTextView_Roboto_Regular;

import java.util.regex.Pattern;

import javax.inject.Inject;

import okhttp3.ResponseBody;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The last login step: the email (or, for a user name login, the user name) and the password of
 * the domain chosen before (KEY_SUB_DOMAIN_ID …). A login stores the user and domain and opens
 * HomeFragment; a sign-up keeps the email and password and goes on to RegistrationStepOneFragment.
 */
public class LoginFragmentNew extends Fragment {

    /**
     * Tag for the error logs below.
     */
    private static final String TAG = "Mahle";
    private static final String EMAIL_PATTERN = "^[_A-Za-z0-9-]+(\\.[_A-Za-z0-9-]+)*@[A-Za-z0-9]+(\\.[A-Za-z0-9]+)*(\\.[A-Za-z]{2,})$";

    /**
     * Injected in onCreateView when an activity is attached; the online status presenter and
     * checkLogin both use it.
     */
    @Inject
    IAPIServiceInterface iapiServiceInterface;

    /**
     * initViews and validate use these widgets directly, so each must be assigned before initViews
     * runs in onCreateView.
     */
    ImageView ivBack;
    MyTextView_Roboto_Regular tvCountry;
    EditText inputEmail;
    EditText inputPassword;
    RelativeLayout rlEmail;
    LinearLayout llTermsConditions;
    AppCompatButton btnLogin;
    LinearLayout llLogin;
    CheckBox cbTermsCondition;
    TextView txtForgotPassword;
    ImageView logoImage;
    MyTextView_Roboto_Regular tvDomainName;
    RelativeLayout rlPassword;
    ImageView ivPasswordEye;
    TextView tvAttendance;
    MyTextView_Roboto_Regular tvLanguage;

    View view;
    Unbinder unbinder;
    /**
     * The host activity, set in onCreateView and used for Glide, toasts, animations and the
     * progress dialog.
     */
    Context mContext;
    /**
     * Built in onCreateView; loginSuccess reports the login through it.
     */
    OnlineUserStatusPresenter onlineUserStatusPresenter;

    /** True: the first field takes a user name instead of an email (domain 52, user type 1). */
    boolean bUserNameLogin = false;
    /**
     * Starts false (hidden); the eye button flips it.
     */
    boolean bPasswordShown = false;
    /**
     * Filled from the arguments in onCreate; each defaults to "" when its key is missing.
     */
    String mBusinessName = "", mBusinessLogo = "", mSubDomainName = "", mSubDomainId = "", mEmailReceived = "", mUserType = "";
    boolean bSignUp = false, bGtsAccess = false;

    /**
     * The flag is set on the instance rather than in the arguments, so after recreation it comes
     * back only through onSaveInstanceState.
     */
    public static LoginFragmentNew newInstance(boolean userNameLogin) {
        LoginFragmentNew fragment = new LoginFragmentNew();
        fragment.bUserNameLogin = userNameLogin;
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A saved flag takes precedence; otherwise the current field value is kept.
        if (savedInstanceState != null) {
            bUserNameLogin = savedInstanceState.getBoolean("KEY_USER_NAME_LOGIN", bUserNameLogin);
        }
        // Missing keys give "" for the strings and false for both booleans.
        Bundle bundle = getArguments();
        if (bundle != null) {
            mBusinessName = bundle.getString("KEY_BUSINESS_NAME", "");
            mBusinessLogo = bundle.getString("KEY_BUSINESS_LOGO", "");
            mSubDomainName = bundle.getString("KEY_SUB_DOMAIN_NAME", "");
            mSubDomainId = bundle.getString("KEY_SUB_DOMAIN_ID", "");
            mEmailReceived = bundle.getString("KEY_EMAIL", "");
            bSignUp = bundle.getBoolean("KEY_SIGN_UP");
            mUserType = bundle.getString("KEY_USER_TYPE", "");
            bGtsAccess = bundle.getBoolean("KEY_GTS_ACCESS");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_login_new, container, false);
        unbinder = ButterKnife.bind(this, view);
        mContext = getActivity();
        // Injection needs the hosting activity's application; without an activity the service
        // stays null.
        if (getActivity() != null) {
            ((MahleApplication) getActivity().getApplication()).getComponent().inject(this);
        }
        // The success answer is ignored and failures are only logged, so the online status report
        // never changes this screen.
        onlineUserStatusPresenter = new OnlineUserStatusPresenter(iapiServiceInterface, new OnlineUserStatusListener() {
            @Override
            public void success(Response<ResponseBody> response) {
            }

            @Override
            public void failure(Throwable t) {
                t.printStackTrace();
            }
        });
        // Runs after injection so the views are set up last.
        initViews();
        return view;
    }

    private void initViews() {
        // For example, sign-up for a business named Forum reads "Sign up to Forum account".
        tvDomainName.setText((bSignUp ? "Sign up to " : "Login to ") + mBusinessName + " account");
        // The logo is loaded only for a non-empty URL and cropped to a circle; a Glide exception
        // is logged and the screen shows no logo.
        if (!DeviceUtil.isEmptyString(mBusinessLogo)) {
            try {
                Glide.with(mContext).load(mBusinessLogo).apply(new RequestOptions().circleCrop()).into(logoImage);
            } catch (Exception e) {
                Log.e(TAG, "LoginFragmentNew initViews Exception " + e);
            }
        }
        tvCountry.setVisibility(View.GONE);
        tvLanguage.setVisibility(View.GONE);
        tvAttendance.setVisibility(View.GONE);
        llLogin.setVisibility(View.VISIBLE);
        rlPassword.setVisibility(View.VISIBLE);
        // A new account accepts the terms; an existing one may reset its password.
        llTermsConditions.setVisibility(bSignUp ? View.VISIBLE : View.GONE);
        txtForgotPassword.setVisibility(bSignUp ? View.GONE : View.VISIBLE);
        btnLogin.setText(bSignUp ? "Sign Up" : mContext.getResources().getString(R.string.login));
        inputEmail.setHint(bUserNameLogin ? "Enter Username" : "Enter Email");
        // Prefilled with KEY_EMAIL, which is empty when absent.
        inputEmail.setText(mEmailReceived);
        inputPassword.setTransformationMethod(new HiddenPassTransformationMethod());
        // Run once before the watchers are added, so a prefilled address already sets the button's
        // opacity.
        updateLoginButton();

        // One watcher serves both fields; each change recomputes the button's opacity.
        TextWatcher watcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                updateLoginButton();
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        };
        inputEmail.addTextChangedListener(watcher);
        inputPassword.addTextChangedListener(watcher);

        // Pops back to the previous step at once.
        ivBack.setOnClickListener(v -> getActivity().getSupportFragmentManager().popBackStackImmediate());
        ivPasswordEye.setOnClickListener(v -> {
            bPasswordShown = !bPasswordShown;
            // A null transformation shows the password in plain text; the cursor is then put back
            // at the end of the text.
            inputPassword.setTransformationMethod(bPasswordShown ? null : new HiddenPassTransformationMethod());
            inputPassword.setSelection(inputPassword.getText().length());
        });
    }

    /**
     * Only the opacity changes, 255 when ready and 50 otherwise; the button still takes taps, and
     * validate decides. In user name mode "  " trims to empty, so the button is not ready.
     */
    private void updateLoginButton() {
        boolean ready = isValidId(inputEmail.getText().toString()) && inputPassword.getText().length() > 0;
        btnLogin.getBackground().setAlpha(ready ? 255 : 50);
    }

    /**
     * Makes the cursor visible and returns false, so the touch keeps its normal handling.
     */
    public boolean onTouch(View v, MotionEvent event) {
        ((EditText) v).setCursorVisible(true);
        return false;
    }

    public void onClickEditText(EditText editText) {
        editText.setCursorVisible(true);
    }

    public void onClickButton(AppCompatButton button) {
        // Only the login button acts. The keyboard is hidden first, and nothing is sent unless
        // validate passes.
        if (button.getId() == R.id.btn_login) {
            DeviceUtil.hideKeyboard1(getActivity());
            if (validate()) {
                if (bSignUp) {
                    callSignUp();
                } else {
                    checkLogin();
                }
            }
        }
    }

    public void onClickTextView(TextView textView) {
        // The forgot-password screen gets the sub domain id; the terms link opens the policies
        // screen.
        if (textView.getId() == R.id.forgot_password) {
            ((MainActivity) getActivity()).switchFragment(ForgotFragment.newInstance(mSubDomainId), true, true);
        } else if (textView.getId() == R.id.txt_terms_condtion) {
            ((MainActivity) getActivity()).switchFragment(TermPolicies_Fragment.newInstance(), true, true);
        }
    }

    private boolean isValidId(String id) {
        // User name mode only needs a non-blank entry; email mode applies EMAIL_PATTERN to the
        // trimmed text, compiling it on each call.
        return bUserNameLogin ? !id.trim().isEmpty() : Pattern.compile(EMAIL_PATTERN).matcher(id.trim()).matches();
    }

    /** Marks the first field that is empty or malformed; nothing is sent until all pass. */
    public boolean validate() {
        // Checked in order of id, then password, then terms, stopping at the first failure. The
        // password is not trimmed, so "   " counts as entered, and the terms box matters only for
        // sign-up.
        String id = inputEmail.getText().toString();
        if (!isValidId(id)) {
            inputEmail.setError(bUserNameLogin ? "Enter your username" : "Enter a valid email address");
            invalid(rlEmail);
            return false;
        }
        if (inputPassword.getText().toString().isEmpty()) {
            inputPassword.setError("Enter your password");
            invalid(rlPassword);
            return false;
        }
        if (bSignUp && !cbTermsCondition.isChecked()) {
            Toast.makeText(mContext, "Please accept the terms and conditions", Toast.LENGTH_SHORT).show();
            invalid(llTermsConditions);
            return false;
        }
        return true;
    }

    /**
     * Turns the field red and shakes it; nothing in this class restores the original background.
     */
    private void invalid(View field) {
        field.setBackgroundResource(R.drawable.round_rectangle_white_red_40);
        Animation shake = AnimationUtils.loadAnimation(mContext, R.anim.shake);
        field.startAnimation(shake);
    }

    /** A new account: the registration screen reads the domain, email and password from the prefs. */
    private void callSignUp() {
        // Written before the switch so the registration screen can read them. The email is trimmed
        // and the password is stored as typed.
        UniversalPreferences.getInstance().put("_SharedPref_domainId", mSubDomainId);
        UniversalPreferences.getInstance().put("_SharedPref_email", inputEmail.getText().toString().trim());
        UniversalPreferences.getInstance().put("_SharedPref_password", inputPassword.getText().toString());
        RegistrationStepOneFragment stepOneFragment = RegistrationStepOneFragment.newInstance();
        Bundle bundle = new Bundle();
        bundle.putString("KEY_SUB_DOMAIN_NAME", mSubDomainName);
        bundle.putString("KEY_SUB_DOMAIN_ID", mSubDomainId);
        bundle.putString("KEY_EMPLOYEE_ID", "");
        stepOneFragment.setArguments(bundle);
        ((MainActivity) getActivity()).switchFragment(stepOneFragment, true, true);
    }

    public void checkLogin() {
        // Offline, only a toast is shown, and the progress is never opened.
        if (!MahleApplication.isNetworkConnected(mContext)) {
            Toast.makeText(mContext, "" + Constants.InternetNotConnected, Toast.LENGTH_SHORT).show();
            return;
        }
        final String id = inputEmail.getText().toString().trim();
        final String password = inputPassword.getText().toString();
        MahleApplication.showProgress(mContext);
        iapiServiceInterface.checkLogin("dG9wZml4MTIz", mSubDomainId, bUserNameLogin ? "" : id, password, id, "")
                .enqueue(new Callback<ResponseBody>() {
                    @Override
                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                        // The progress is closed first in both callbacks, whatever the outcome.
                        MahleApplication.closeProgress();
                        try {
                            if (response.isSuccessful()) {
                                JSONObject jsonObject = new JSONObject(response.body().string());
                                String status = jsonObject.optString("status");
                                // Success is "Success" in any letter case or "1"; any other status
                                // shows the server's message.
                                if (status.equalsIgnoreCase("Success") || status.equals("1")) {
                                    loginSuccess(jsonObject, id, password);
                                } else {
                                    invalidUser(jsonObject.optString("message"));
                                }
                            } else {
                                Toast.makeText(mContext, "Login failed, please try again", Toast.LENGTH_SHORT).show();
                            }
                        } catch (Exception e) {
                            Log.e(TAG, "LoginFragmentNew checkLogin Exception " + e);
                            Toast.makeText(mContext, "Login failed, please try again", Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onFailure(Call<ResponseBody> call, Throwable t) {
                        MahleApplication.closeProgress();
                        t.printStackTrace();
                        Toast.makeText(mContext, "Login failed, please try again", Toast.LENGTH_SHORT).show();
                    }
                });
    }

    /**
     * Optional keys fall back to local values. For a user name login "user1" whose answer lacks
     * Email and Username, the email is "" and the user name is "user1"; domainType defaults to
     * "1".
     */
    private void loginSuccess(JSONObject jsonObject, String id, String password) throws Exception {
        String userId = jsonObject.getString("Userid");
        String domainId = jsonObject.getString("domain_id");
        String domainType = jsonObject.optString("domainType", "1");
        String email = jsonObject.optString("Email", bUserNameLogin ? "" : id);
        String username = jsonObject.optString("Username", id);
        DeviceUtil.saveLoginDetails(userId, domainId, jsonObject.getString("business_name"), password, email, username,
                domainType, jsonObject.optString("displayType", ""), jsonObject.getString("roleid"),
                jsonObject.optString("domainVersion", ""), "", "", "", "");

        String tokenKey = (String) UniversalPreferences.getInstance().get("Shared_Pref_Token_id", "");
        TokenKeyPresenter tokenKeyPresenter = new TokenKeyPresenter(iapiServiceInterface, new TokenListener() {
            @Override
            public void success() {
            }

            @Override
            public void failure() {
            }
        });
        String modelName = Build.MANUFACTURER + " " + Build.MODEL;
        // Both listeners ignore their results, so navigation goes ahead without waiting for the
        // token or status calls.
        tokenKeyPresenter.sendTokentoServer(tokenKey, userId, modelName, DeviceUtil.getCurrentVersionCode(mContext),
                DeviceUtil.getDeviceId(mContext), domainId, 1, "");
        onlineUserStatusPresenter.LoginStatus(userId, domainId, 101, 1, 0, 0, 0L, "", "", "", "");

        // If the fragment has been detached, the login is already saved but the screen does not
        // change.
        if (getActivity() != null) {
            MainActivity mainActivity = (MainActivity) getActivity();
            mainActivity.apiCallforFilter(userId, domainId);
            MainActivity.isFirst = true;
            // The base URL is updated before HomeFragment is switched in, and that fragment's
            // requests start in its onCreateView.
            mainActivity.updateApiBaseUrl();
            mainActivity.switchFragment(HomeFragment.newInstance(), true, false);
        }
    }

    /** The server's message; nothing is stored. */
    private void invalidUser(String message) {
        // A long toast, and the password row is marked red; nothing is stored.
        Toast.makeText(mContext, message, Toast.LENGTH_LONG).show();
        invalid(rlPassword);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saves the only setting that does not come from the arguments.
        outState.putBoolean("KEY_USER_NAME_LOGIN", bUserNameLogin);
    }

    @Override
    public void onPause() {
        super.onPause();
        DeviceUtil.hideKeyboard1(getActivity());
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The unbinder is null if the view was never created.
        if (unbinder != null) {
            unbinder.unbind();
        }
    }
}
