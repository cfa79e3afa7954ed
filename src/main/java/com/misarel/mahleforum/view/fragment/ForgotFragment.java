/*
 * Shows a forgot-password screen where the user types an email. The reset button brightens only
 * while the text matches emailPattern, and a click runs two checks before posting a reset request
 * through the injected API service. onCreateView reuses the cached root view when the fragment is
 * shown again, rebinds the ButterKnife fields and injects the service, then runs init and sets up
 * the keyboard listener. A global-layout listener on the activity content reports keyboard open
 * and close to onVisibilityChanged, which hides the cursor when the keyboard closes. A successful
 * response opens a dialog showing the server's HTML message, and any other status turns the field
 * red and shakes it.
 */
package com.misarel.mahleforum.view.fragment;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
import android.text.TextWatcher;
import android.util.Log;
import android.util.Patterns;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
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
import com.misarel.mahleforum.network.IAPIServiceInterface;
import com.misarel.mahleforum.root.MahleApplication;
import com.misarel.mahleforum.utility.DeviceUtil;
import com.misarel.mahleforum.utility.FragmentUtil;
import com.misarel.mahleforum.utility.OnKeyboardVisibilityListener;
import com.misarel.mahleforum.view.activity.MainActivity;
import com.misarel.mahleforum.view.customfonts.MyTextView_Roboto_Medium;
import com.misarel.mahleforum.view.customfonts.MyTextView_Roboto_Regular;

import java.util.regex.Pattern;

import javax.inject.Inject;

import okhttp3.ResponseBody;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ForgotFragment extends Fragment implements OnKeyboardVisibilityListener {
    /**
     * Root view kept across onCreateView calls, so a return from the back stack reuses it instead
     * of inflating again.
     */
    private View view;
    /**
     * Set by validate and read by checkLogin as the address sent in the request.
     */
    private String email;
    /**
     * Filled by the application component's inject call in onCreateView, and it must be set before
     * checkLogin runs.
     */
    @Inject
    IAPIServiceInterface iapiServiceInterface;
    /**
     * The host activity, assigned in onCreateView and again in init, and used for system services,
     * progress, dialogs and toasts.
     */
    Context mContext;
    @BindView(R.id.frag_forgot_pwd_iv_back)
    ImageView ivBack;
    @BindView(R.id.input_email_forgotpasswrod)
    EditText inputEmailForgotpasswrod;
    @BindView(R.id.btn_reset_password)
    MyTextView_Roboto_Medium btnResetPassword;
    /**
     * Returned by ButterKnife.bind, and onDestroyView unbinds it, which nulls the bound view
     * fields.
     */
    Unbinder unbinder;
    /**
     * Set to true when the cached view is reused, which makes onCreateAnimation skip the
     * transition.
     */
    boolean sDisableFragmentAnimations;
    /**
     * Used case-insensitively by checkEmailPattern, so upper-case domain letters also match:
     * "a.b@ex-1.com" matches, while "a@b" fails because at least one dotted part must follow the
     * domain.
     */
    String emailPattern = "[a-zA-Z0-9._-]+@[a-z0-9-]+(\\.[a-z0-9-]+)+";
    /**
     * Static, so it holds the value from the most recent newInstance call. checkLogin prefers the
     * copy stored in the fragment's arguments.
     */
    static String mSubDomainId = "";
    /**
     * Remembered together with the listener so onDestroyView can remove that same listener from
     * that same view's tree observer.
     */
    private View keyboardParentView;
    private ViewTreeObserver.OnGlobalLayoutListener keyboardLayoutListener;

    public ForgotFragment() {
    }

    /**
     * Stores the id in the static field and also in the arguments bundle under "subDomainId", and
     * the bundle copy is restored when the framework re-creates the fragment.
     */
    public static ForgotFragment newInstance(String subDomainId) {
        mSubDomainId = subDomainId;
        ForgotFragment fragment = new ForgotFragment();
        Bundle args = new Bundle();
        args.putString("subDomainId", subDomainId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A non-null view means the fragment was shown before and its view hierarchy is being
        // reused.
        if (view != null) {
            sDisableFragmentAnimations = true;
            ViewGroup parent = (ViewGroup) view.getParent();
            // A view can have only one parent, so it is detached from the old container first,
            // because adding a view that still has a parent throws IllegalStateException.
            if (parent != null) {
                parent.removeView(view);
            }
            // Binding again is needed because onDestroyView unbound the earlier binding and nulled
            // the fields.
            unbinder = ButterKnife.bind(this, view);
            mContext = getActivity();
            if (getActivity() != null) {
                ((MahleApplication) getActivity().getApplication()).getComponent().inject(this);
            }
        } else {
            view = inflater.inflate(R.layout.fragment_forgotpasswrod, container, false);
            unbinder = ButterKnife.bind(this, view);
            mContext = getActivity();
            if (getActivity() != null) {
                ((MahleApplication) getActivity().getApplication()).getComponent().inject(this);
            }
        }
        // init needs the bound views and mContext set just above.
        init();
        setKeyboardVisibilityListener(this);
        return view;
    }


    private void init() {
        mContext = getActivity();
        // Starts dimmed at alpha 50 of 255 until the text passes checkEmailPattern.
        btnResetPassword.getBackground().setAlpha(50);
        ivBack.setOnClickListener(v -> {
            DeviceUtil.hideKeyboard1(getActivity());
            getActivity().onBackPressed();
        });
        inputEmailForgotpasswrod.addTextChangedListener(new TextWatcher() {

            public void onTextChanged(CharSequence s, int start, int before, int count) {

                if (checkEmailPattern(s.toString())) {
                    if (s.length() > 0) {
                        btnResetPassword.getBackground().setAlpha(255);   //more darker
                    } else {
                        btnResetPassword.getBackground().setAlpha(50);   //more lighter
                    }
                } else {
                    btnResetPassword.getBackground().setAlpha(50);   //more lighter
                }
            }

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void afterTextChanged(Editable s) {
            }
        });
        InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Forces the soft keyboard open so the user can type at once, and focus then goes to the
        // email field.
        imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
        inputEmailForgotpasswrod.setCursorVisible(true);
        inputEmailForgotpasswrod.requestFocus();

    }

    // Detects the soft keyboard by comparing the visible window frame with the root view height
    private void setKeyboardVisibilityListener(final OnKeyboardVisibilityListener onKeyboardVisibilityListener) {
        try {
            // The first child of android.R.id.content is the activity's own layout root, and its
            // visible window frame shrinks when the keyboard covers it.
            final View parentView = ((ViewGroup) getActivity().findViewById(android.R.id.content)).getChildAt(0);
            keyboardParentView = parentView;
            parentView.getViewTreeObserver().addOnGlobalLayoutListener(keyboardLayoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
                private boolean alreadyOpen;
                private final int defaultKeyboardHeightDP = 100;
                // Threshold in dp is 100, plus 48 on Lollipop and later, giving 148 dp, which at
                // display density 3.0 becomes 444 px in onGlobalLayout.
                private final int EstimatedKeyboardDP = defaultKeyboardHeightDP + (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP ? 48 : 0);
                private final Rect rect = new Rect();

                @Override
                public void onGlobalLayout() {
                    int estimatedKeyboardHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, EstimatedKeyboardDP, parentView.getResources().getDisplayMetrics());
                    parentView.getWindowVisibleDisplayFrame(rect);
                    // Hidden height is the root height minus the visible frame: a 2000 px root
                    // with a visible frame from 0 to 1400 hides 600 px, which is at least 444, so
                    // the keyboard counts as shown.
                    boolean isShown = parentView.getRootView().getHeight() - (rect.bottom - rect.top) >= estimatedKeyboardHeight;
                    // Only changes are reported, so repeated layouts in the same state return
                    // early.
                    if (isShown == alreadyOpen) {
                        return;
                    }
                    alreadyOpen = isShown;
                    onKeyboardVisibilityListener.onVisibilityChanged(isShown);
                }
            });
        } catch (Exception e) {
            // Any failure here, such as a null activity, is only logged, and keyboard changes are
            // then not reported.
            Log.e("Mahle","setKeyboardVisibilityListener Exception "+e);
        }
    }

    private boolean checkEmailPattern(String s) {
        // The whole string must match, and an empty string fails because each part needs at least
        // one character.
        Pattern p = Pattern.compile(emailPattern, Pattern.CASE_INSENSITIVE);
        java.util.regex.Matcher m = p.matcher(s);
        return m.matches();
    }

    @OnTouch(R.id.input_email_forgotpasswrod)
    public boolean onTouch(View view, MotionEvent event) {
        // The binding attaches this handler to the email field, and returning false lets the touch
        // continue to the EditText's own handling.
        switch (view.getId()) {
            case R.id.input_email_forgotpasswrod:
                inputEmailForgotpasswrod.setCursorVisible(true);
                break;
            case R.id.btn_reset_password:
                break;
            case R.id.frag_forgot_pwd_iv_back:
                break;
        }
        return false;
    }

    @Optional
    @OnClick(R.id.input_email_forgotpasswrod)
    public void onClickEditText(EditText editText) {
        // Shows the cursor again on a click, since onVisibilityChanged hides it when the keyboard
        // closes.
        switch (editText.getId()) {
            case R.id.input_email_forgotpasswrod:
                inputEmailForgotpasswrod.setCursorVisible(true);
                break;
            case R.id.btn_reset_password:
                break;
            case R.id.frag_forgot_pwd_iv_back:
                break;
        }
    }

    @Optional
    @OnClick(R.id.btn_reset_password)
    public void onClickButton(MyTextView_Roboto_Medium button) {
        switch (button.getId()) {
            case R.id.btn_reset_password:
                // This trimmed pattern check is the first gate. validate() then checks the
                // trimmed text against Patterns.EMAIL_ADDRESS before any request is sent.
                String email = inputEmailForgotpasswrod.getText().toString().trim();
                boolean emailpatternCorrect = checkEmailPattern(email);
                // Both conditions must hold, and otherwise the click does nothing and shows no
                // error.
                if (!DeviceUtil.isEmptyString(email) && emailpatternCorrect) {
                    DeviceUtil.hideKeyboard1(getActivity());
                    checkLogin();
                }
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Hides the host's bottom bar on each resume, and the cast requires the host to be
        // MainActivity.
        if (getActivity() != null) {
            ((MainActivity) getActivity()).bottombar.setVisibility(View.GONE);
        }
    }

    @Override
    public Animation onCreateAnimation(int transit, boolean enter, int nextAnim) {
        // Either flag gives a zero-length animation, and the shared FragmentUtil flag is cleared
        // after one use while the fragment's own flag is left set.
        if (sDisableFragmentAnimations || FragmentUtil.sDisableFragmentAnimations) {
            FragmentUtil.sDisableFragmentAnimations = false;
            // An empty Animation with duration 0 ends at once, so the transition is effectively
            // skipped.
            Animation a = new Animation() {
            };
            a.setDuration(0);
            return a;
        }
        return super.onCreateAnimation(transit, enter, nextAnim);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Removes the layout listener so it stops calling onVisibilityChanged after the views are
        // unbound.
        if (keyboardParentView != null && keyboardLayoutListener != null) {
            keyboardParentView.getViewTreeObserver().removeOnGlobalLayoutListener(keyboardLayoutListener);
        }
        // After unbind the bound fields are null, so no view code may run until onCreateView binds
        // again.
        unbinder.unbind();
        // Clears every child of the cached view's parent, so the view has no parent when
        // onCreateView reuses it.
        if (view != null) {
            ViewGroup parent = (ViewGroup) view.getParent();
            if (parent != null)
                parent.removeAllViews();
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    /**
     * On success this also stores the trimmed text in `email`, which checkLogin sends. On failure it
     * shows the error on the field and focuses it.
     */
    public boolean validate() {
        boolean valid = true;
        email = inputEmailForgotpasswrod.getText().toString().trim();

        if (email.isEmpty() || !Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
            inputEmailForgotpasswrod.setError(getResources().getString(R.string.emailError));
            inputEmailForgotpasswrod.requestFocus();
            valid = false;
        } else {
            inputEmailForgotpasswrod.setError(null);

        }
        return valid;
    }

    public void checkLogin() {
        // Without a connection only a toast is shown, and validate is not run.
        if (MahleApplication.isNetworkConnected(mContext)) {
            if (validate()) {
                // The progress indicator shown here is closed in both onResponse and onFailure.
                MahleApplication.showProgress(mContext);
                String action = "dG9wZml4MTIz";
                // Prefers the id in the arguments bundle, and falls back to the static field when
                // the bundle is absent or lacks the key.
                String subDomainId = getArguments() != null ? getArguments().getString("subDomainId", mSubDomainId) : mSubDomainId;
                Call<ResponseBody> call = iapiServiceInterface.resetPasswordApp(action, subDomainId, "", email, "");
                // The request runs asynchronously, and Retrofit on Android delivers these
                // callbacks on the main thread, which lets them touch the views.
                call.enqueue(new Callback<ResponseBody>() {
                    @Override
                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                        try {
                            // Progress is closed before any parsing that might throw.
                            MahleApplication.closeProgress();
                            if (response.isSuccessful()) {
                                // A non-2xx response, or a body without "status", leaves the
                                // screen unchanged.
                                JSONObject responseObj = new JSONObject(response.body().string());
                                if (responseObj.has("status")) {
                                    String status = responseObj.getString("status");
                                    // getString throws if "result2" is missing, and the catch
                                    // below ignores it, so neither the dialog nor the shake
                                    // appears.
                                    String error_msg = responseObj.getString("result2");
                                    // Compared ignoring case, so "SUCCESS" also counts as success.
                                    if (status.equalsIgnoreCase("Success")) {
                                        dialogSuccessPopup(error_msg);
                                    } else {
                                        // Any other status gives the field a red rounded border
                                        // and plays the shake animation on it.
                                        inputEmailForgotpasswrod.setBackgroundResource(R.drawable.round_rectangle_white_red_40);
                                        Animation shake = AnimationUtils.loadAnimation(mContext, R.anim.shake);
                                        inputEmailForgotpasswrod.startAnimation(shake);
                                    }
                                }
                            }
                        } catch (Exception e) {
                        }
                    }

                    @Override
                    public void onFailure(Call<ResponseBody> call, Throwable t) {
                        MahleApplication.closeProgress();
                        // On a transport failure only the progress indicator closes, and the user
                        // sees no message.
                        t.printStackTrace();
                    }
                });
            }
        } else {
            Toast.makeText(mContext,Constants.InternetNotConnected + "", Toast.LENGTH_SHORT).show();
        }
    }

    public void dialogSuccessPopup(String error_msg) {
        try {
            final Dialog dialog = new Dialog(mContext, R.style.Dialog);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.dialog_login_success);
            // Back dismisses the dialog but touches outside it do not, and the OK text also
            // dismisses it.
            dialog.setCancelable(true);
            dialog.setCanceledOnTouchOutside(false);
            MyTextView_Roboto_Regular tv_found = dialog.findViewById(R.id.dialog_login_tv_found);
            MyTextView_Roboto_Regular tv_url = dialog.findViewById(R.id.dialog_login_tv_url);
            MyTextView_Roboto_Regular tv_domain = dialog.findViewById(R.id.dialog_login_tv_domain);
            MyTextView_Roboto_Regular tv_ok = dialog.findViewById(R.id.dialog_login_tv_ok);
            // The shared success layout has found and domain lines that are hidden here, and only
            // the URL text view shows the server message.
            tv_found.setVisibility(View.GONE);
            tv_domain.setVisibility(View.GONE);
            updateHtmlTextContent(tv_url, error_msg);
            tv_ok.setOnClickListener(v -> {
                dialog.dismiss();

            });
            dialog.show();

        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    private void updateHtmlTextContent(MyTextView_Roboto_Regular textview, String data) {
        // When DeviceUtil.isEmptyString reports the message empty, the view keeps its text from
        // the layout.
        if (!DeviceUtil.isEmptyString(data)) {
            // FROM_HTML_MODE_COMPACT needs API 24 (N), so older versions use the single-argument
            // form.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                textview.setText(Html.fromHtml(data, Html.FROM_HTML_MODE_COMPACT));
            } else {
                textview.setText(Html.fromHtml(data));
            }
        }
    }

    @Override
    public void onVisibilityChanged(boolean isOpen) {
        // Only closing acts: the cursor is hidden, and the touch and click handlers show it again.
        if (!isOpen) {
            try {
                inputEmailForgotpasswrod.setCursorVisible(false);
            } catch (Exception e) {
                Log.e("Mahle","onVisibilityChanged Exception "+e);
            }
        }
    }
}
