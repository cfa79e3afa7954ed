/*
 * Runs one login step in one of two modes, chosen by the static flag that newInstance stores. In
 * user-type mode it shows a searchable bottom-sheet list of user types. It can play an optional
 * tutorial video, then forward to a follow-up login fragment. In email mode it validates an email
 * address and posts it, with the employee id, password and access token passed to newInstance, to
 * an SSO endpoint. Business and subdomain values come from the arguments bundle read in onCreate.
 * On success the response is saved to preferences, a push token and online status are sent, and
 * the host MainActivity switches to the home fragment.
 */
package com.misarel.mahleforum.view.fragment;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
import android.text.TextWatcher;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatButton;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnTouch;
import butterknife.Optional;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.misarel.mahleforum.R;
import com.misarel.mahleforum.constants.Constants;
import com.misarel.mahleforum.model.response.common.CommonUserType;
import com.misarel.mahleforum.network.IAPIServiceInterface;
import com.misarel.mahleforum.objects.UniversalPreferences;
import com.misarel.mahleforum.presenter.OnlineUserStatusPresenter;
import com.misarel.mahleforum.presenter.TokenKeyPresenter;
import com.misarel.mahleforum.presenter.listener.OnlineUserStatusListener;
import com.misarel.mahleforum.presenter.listener.TokenListener;
import com.misarel.mahleforum.root.MahleApplication;
import com.misarel.mahleforum.utility.DeviceUtil;
import com.misarel.mahleforum.utility.FragmentUtil;
import com.misarel.mahleforum.utility.OnKeyboardVisibilityListener;
import com.misarel.mahleforum.view.activity.FilterActivity;
import com.misarel.mahleforum.view.activity.GtsAccessActivity;
import com.misarel.mahleforum.view.activity.MainActivity;
import com.misarel.mahleforum.view.adapter.UserTypeAdapter;
import com.misarel.mahleforum.view.customfonts.EditText_Roboto_Regular;
import com.misarel.mahleforum.view.customfonts.MyTextView_Roboto_Medium;
import com.misarel.mahleforum.view.customfonts.MyTextView_Roboto_Regular;
import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.ExoPlayerFactory;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.source.ProgressiveMediaSource;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.trackselection.TrackSelectionArray;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.util.Util;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.firebase.messaging.FirebaseMessaging;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.inject.Inject;

import okhttp3.ResponseBody;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Implements OnKeyboardVisibilityListener so that setKeyboardVisibilityListener(this) can deliver
 * keyboard open and close changes to onVisibilityChanged.
 */
public class LoginUserTypeFragment extends Fragment implements OnKeyboardVisibilityListener {

    private static final String TAG = "Mahle";

    /**
     * Holds the inflated hierarchy across onCreateView calls. When it is already set, the same
     * views are detached and rebound instead of being inflated again.
     */
    private View view;
    /**
     * Filled by the application component's inject call in onCreateView and null before that. The
     * presenters and every API call in this class must run after injection.
     */
    @Inject
    IAPIServiceInterface iapiServiceInterface;
    /**
     * tokenKey and tokenKeyNew are read from preferences in onCreateView. After a successful SSO
     * login, an empty tokenKeyNew makes the code fetch a fresh FCM token; otherwise the stored one
     * is sent.
     */
    String tokenKey;
    String tokenKeyNew="";
    String loggedInUserId;
    private String imageUrlFromServer = null;
    Unbinder unbinder;
    OnlineUserStatusPresenter onlineUserStatusPresenter;
    Context mContext;
    @BindView(R.id.ll_login)
    LinearLayout llLogin;
    @BindView(R.id.frag_login_ll_user_type)
    LinearLayout llUserType;
    @BindView(R.id.frag_login_rl_email)
    RelativeLayout rlEmail;
    /**
     * Not bound by ButterKnife. It is assigned only when userTypeDialog builds the bottom sheet,
     * so it stays null until the dialog is first opened, which is why onVisibilityChanged checks
     * it.
     */
    EditText_Roboto_Regular etSearch;
    @BindView(R.id.frag_login_tv_user_type)
    MyTextView_Roboto_Regular tvUserType;
    @BindView(R.id.input_email)
    EditText inputEmail;
    @BindView(R.id.frag_login_rl_password)
    RelativeLayout rlPassword;
    @BindView(R.id.btn_login)
    AppCompatButton btnLogin;
    @BindView(R.id.forgot_password)
    TextView txtForgotPassword;
    @BindView(R.id.frag_login_ll_term_conditions)
    LinearLayout llTermsConditions;
    @BindView(R.id.frag_login_iv_back)
    ImageView ivBack;
    @BindView(R.id.frag_login_iv_logo)
    ImageView logoImage;
    @BindView(R.id.frag_login_tv_domain_name)
    MyTextView_Roboto_Regular tvDomainName;
    boolean bShowTutorial = false;

    // Initializing Parameters
    private String mEmailReceived = "";
    /**
     * Defaults apply only when there is no arguments bundle. Bundle.getString returns null for a
     * missing key, so any of these can become null after onCreate.
     */
    private String mBusinessName="", mBusinessLogo="", mSubDomainName="", mSubDomainId="";
    private String email;
    /**
     * Only assigned here, so the step test in updateLogo always sees "1" and effectively depends
     * on mSubDomainId alone.
     */
    private String mStepValue = "1";
    private ComponentListener componentListener;
    boolean bSignUp = false, bGtsAccess = false;
    /**
     * Set when a cached view is reused. From then on onCreateAnimation returns a zero-length
     * animation for this instance.
     */
    boolean sDisableFragmentAnimations;
    /**
     * These statics are written by newInstance and shared by every instance. A later newInstance
     * call therefore also changes the list, mode and credentials seen by any instance that still
     * exists.
     */
    static List<CommonUserType> userTypesList = new ArrayList<>();
    List<CommonUserType> userTypesFilter = new ArrayList<>();
    BottomSheetDialog dialogUserType = null;
    /**
     * true selects user-type mode; false selects the email/SSO mode handled by checkTvsSSO.
     */
    static boolean bUserType = false;
    static String employeeCodeIdReceived = "", passwordReceived = "", accessToken = "";
    /**
     * Stays -1 until an enabled list item is picked. callLoginScreen forwards only when the value
     * is greater than zero.
     */
    int userTypeId = -1;

    @BindView(R.id.frag_login_ll_video)
    LinearLayout llVideoPlayer;
    @BindView(R.id.dialog_video_ExoPlayerView)
    PlayerView videoExoPlayerView;
    @BindView(R.id.dialog_video_rl_thumbnail)
    RelativeLayout rlThumbnail;
    @BindView(R.id.dialog_video_iv_thumbnail)
    ImageView ivThumbnail;
    @BindView(R.id.dialog_video_iv_play)
    ImageView ivPlay;
    @BindView(R.id.dialog_video_rl_go_login)
    RelativeLayout rlGoToLogin;
    @BindView(R.id.dialog_video_tv_go_login)
    MyTextView_Roboto_Medium tvGoToLogin;
    /**
     * Non-null only between initVideoPlayer and releasePlayer; releasePlayer resets it to null.
     */
    SimpleExoPlayer simpleExoPlayerVideo = null;
    /**
     * Both references are kept so that onDestroyView can remove the same global-layout listener
     * from the same view it was added to.
     */
    private View keyboardParentView;
    private ViewTreeObserver.OnGlobalLayoutListener keyboardLayoutListener;

    /**
     * Stores its inputs in static fields, not in the fragment's arguments. The business and
     * subdomain values still have to be supplied through setArguments by the caller.
     */
    public static LoginUserTypeFragment newInstance(List<CommonUserType> list, boolean bUserTypePop, String employeeCodeId, String password, String accToken) {
        
        userTypesList = list;
        bUserType = bUserTypePop;
        employeeCodeIdReceived = employeeCodeId;
        passwordReceived = password;
        accessToken = accToken;
        return new LoginUserTypeFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With no bundle the field defaults stay. Missing keys yield null strings and false
        // booleans.
        Bundle bundle = getArguments();
        if (bundle != null){
            mBusinessName = bundle.getString("KEY_BUSINESS_NAME");
            mBusinessLogo = bundle.getString("KEY_BUSINESS_LOGO");
            mSubDomainName = bundle.getString("KEY_SUB_DOMAIN_NAME");
            mSubDomainId = bundle.getString("KEY_SUB_DOMAIN_ID");
            mEmailReceived = bundle.getString("KEY_EMAIL");
            bSignUp = bundle.getBoolean("KEY_SIGN_UP");
            bGtsAccess = bundle.getBoolean("KEY_GTS_ACCESS");
        }

        Log.d(TAG, "LoginUserTypeFragment onCreate mBusinessName "+mBusinessName+" mSubDomainName "+mSubDomainName
                +" mSubDomainId "+mSubDomainId+" bGtsAccess "+bGtsAccess);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,  Bundle savedInstanceState) {
        // Reuse path: the cached view is detached from its previous container, because a view with
        // a parent cannot be returned for attachment again without the framework throwing
        // IllegalStateException.
        if (view != null) {
            sDisableFragmentAnimations = true;
            ViewGroup parent = (ViewGroup) view.getParent();
            if (parent != null)
                parent.removeView(view);
            // Binding must be redone because onDestroyView unbinds, which clears the bound fields.
            unbinder = ButterKnife.bind(this, view);
            mContext = getActivity();
            // Injection is skipped when the fragment has no activity, which leaves
            // iapiServiceInterface null.
            if(getActivity()!=null) ((MahleApplication) getActivity().getApplication()).getComponent().inject(this);
        } else {
            view = inflater.inflate(R.layout.fragment_login_new, container, false);
            unbinder = ButterKnife.bind(this, view);
            mContext = getActivity();
            if(getActivity()!=null) ((MahleApplication) getActivity().getApplication()).getComponent().inject(this);
        }

        // tokenKeyNew decides later whether checkTvsSSO sends a stored token or requests a new one
        // from Firebase.
        tokenKey = (String) UniversalPreferences.getInstance().get("shared_token_Id", "");
        tokenKeyNew = (String) UniversalPreferences.getInstance().get("Shared_Pref_Token_id", "");
        UniversalPreferences.getInstance().put("SharedPref_UpgradePopup", false);

        // initViews reads mBusinessLogo and the other bundle values, so it must follow onCreate.
        // listeners() attaches the watchers after the initial button alpha has been set.
        initViews();
        listeners();
        setKeyboardVisibilityListener(this);

        // The presenter is only used after a successful SSO login. Its listener just checks
        // success and prints failures, so status-report errors never reach the user.
        onlineUserStatusPresenter = new OnlineUserStatusPresenter(iapiServiceInterface, new OnlineUserStatusListener() {
                @Override
                public void success(retrofit2.Response<ResponseBody> response) {
                    response.isSuccessful();
                }

                @Override
                public void failure(Throwable t) {

                    t.printStackTrace();
                }
            });
        // Only warns when offline. The view is still returned, and each later API call repeats the
        // connectivity check.
        if (!MahleApplication.isNetworkConnected(mContext)) {
            Toast.makeText(mContext, "" + Constants.InternetNotConnected, Toast.LENGTH_SHORT).show();
        }

        return view;
    }

    /**
     * Sets up the form for the current mode. Alpha on the button background is only a visual cue:
     * the button stays clickable, and real checks happen in callLoginScreen and validate.
     */
    private void initViews() {

        updateLogo();

        // An alpha of 50 out of 255 is roughly 20% opacity, so the button looks disabled until an
        // email is present.
        if (!DeviceUtil.isEmptyString(mEmailReceived)) {
            btnLogin.getBackground().setAlpha(255);
        } else {
            btnLogin.getBackground().setAlpha(50);
        }

        tvDomainName.setText("Login to "+ mBusinessName+" account");
        // UserType
        if (bUserType) {
            llLogin.setVisibility(View.GONE);
            llUserType.setVisibility(View.VISIBLE);
            btnLogin.setVisibility(View.GONE);

            showTutorialVideo();

        } else {
            // In email mode only the email row is shown. The password, forgot-password and terms
            // rows stay hidden because the password comes from newInstance.
            llLogin.setVisibility(View.VISIBLE);
            llUserType.setVisibility(View.GONE);
            rlPassword.setVisibility(View.GONE);
            txtForgotPassword.setVisibility(View.GONE);
            llTermsConditions.setVisibility(View.GONE);

            InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
            // SHOW_FORCED opens the soft keyboard immediately so the user can type the email
            // without tapping the field first.
            imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
            inputEmail.setHint("Enter Email");
            inputEmail.setCursorVisible(true);
            inputEmail.requestFocus();
            inputEmail.setSelection(0);
        }
    }

    /**
     * Loads the business logo with Glide when one was passed. For step "1" with subdomain id "52"
     * the image is shown as-is; any other id, for example "7", gets a circular crop. Load errors
     * thrown here are logged and the image view is left unchanged.
     */
    private void updateLogo() {
        if (!DeviceUtil.isEmptyString(mBusinessLogo)){
            try {
                if (mStepValue.equalsIgnoreCase("1") && mSubDomainId.equalsIgnoreCase("52")) {
                    Glide.with(mContext)
                            .load(mBusinessLogo)
                            .into(logoImage);
                } else {
                    Glide.with(mContext)
                            .load(mBusinessLogo)
                            .apply(new RequestOptions()
                            .circleCrop())
                            .into(logoImage);
                }
            } catch (Exception e) {
                Log.e(TAG , "LoginUserTypeFragment initViews Exception "+e);
            }
        }
    }

    private void listeners() {

        // Back Button
        ivBack.setOnClickListener(v -> {
            // Pops this fragment synchronously. It assumes the fragment is still attached, because
            // getActivity() is dereferenced directly.
            getActivity().getSupportFragmentManager().popBackStackImmediate();
        });

        // UserType
        tvUserType.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                if (s.length() == 0) {
                    btnLogin.getBackground().setAlpha(50);
                } else {
                    btnLogin.getBackground().setAlpha(255);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // UserType Dialog
        tvUserType.setOnClickListener(v -> {
            userTypeDialog();
        });

        // SSO
        inputEmail.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.length() > 0 && emailValidator(s.toString())) {
                    btnLogin.getBackground().setAlpha(255);
                } else {
                    btnLogin.getBackground().setAlpha(50);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {}
        });
    }

    // Keyboard visibility listener(this method will be executed when keyboard will be opened or closed)
    private void setKeyboardVisibilityListener(final OnKeyboardVisibilityListener onKeyboardVisibilityListener) {
        try {
            final View parentView = ((ViewGroup) getActivity().findViewById(android.R.id.content)).getChildAt(0);
            keyboardLayoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
                // Starts false, so layout passes with a closed keyboard are not reported until the
                // keyboard has opened at least once.
                private boolean alreadyOpen;
                private final int defaultKeyboardHeightDP = 100;
                // 148dp on API 21 and later, 100dp before that. The extra 48dp leaves room for the
                // navigation/status bars included in the height difference on newer versions.
                private final int EstimatedKeyboardDP = defaultKeyboardHeightDP + (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP ? 48 : 0);
                private final Rect rect = new Rect();

                @Override
                public void onGlobalLayout() {
                    // Converted on each layout pass, using the display metrics of the parent
                    // view's resources.
                    int estimatedKeyboardHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, EstimatedKeyboardDP, parentView.getResources().getDisplayMetrics());
                    parentView.getWindowVisibleDisplayFrame(rect);
                    int heightDiff = parentView.getRootView().getHeight() - (rect.bottom - rect.top);
                    boolean isShown = heightDiff >= estimatedKeyboardHeight;
                    // Reports only transitions, so repeated layout passes with the same keyboard
                    // state do not call the listener again.
                    if (isShown == alreadyOpen) {
                        return;
                    }
                    alreadyOpen = isShown;
                    onKeyboardVisibilityListener.onVisibilityChanged(isShown);
                }
            };
            // The parent view is stored only after registration succeeds. If an exception occurs
            // earlier, nothing is stored and onDestroyView has nothing to remove.
            parentView.getViewTreeObserver().addOnGlobalLayoutListener(keyboardLayoutListener);
            keyboardParentView = parentView;
        } catch (Exception e) {
            Log.e(TAG , "LoginUserTypeFragment setKeyboardVisibilityListener Exception "+e);
        }
    }

    /**
     * Returning false leaves the touch unconsumed, so the EditText still handles focus and cursor
     * placement normally. The handler only makes the cursor visible again after
     * onVisibilityChanged hid it.
     */
    @OnTouch(R.id.input_email)
    public boolean onTouch(View v, MotionEvent event) {
        // handle touch event

        switch (v.getId()) {
            case R.id.input_email:
                inputEmail.setCursorVisible(true);
                break;

            default:
                break;
        }

        return false;
    }

    @OnClick(R.id.input_email)
    @Optional
    public void onClickEditText(EditText editText) {
        // handle click

        switch (editText.getId()) {
            case R.id.input_email:
                inputEmail.setCursorVisible(true);
                break;

            default:
                break;
           }
    }

    // Button click
    @OnClick(R.id.btn_login)
    @Optional
    public void onClickButton(AppCompatButton button) {
        // handle click
        switch (button.getId()) {
            case R.id.btn_login:
                callLoginScreen();
                break;

            default:
                break;
        }
    }

    /**
     * In user-type mode it forwards only after a positive userTypeId has been chosen, and does
     * nothing otherwise. Type 5 opens LoginDealerSSO; every other type opens LoginFragmentNew with
     * a flag that is true only for type 1. For example, id 3 gives
     * LoginFragmentNew.newInstance(false). In email mode it submits the SSO request instead.
     */
    private void callLoginScreen() {

        if (bUserType) {
            if (userTypeId > 0) {
                Bundle bundle = new Bundle();
                bundle.putString("KEY_BUSINESS_NAME", mBusinessName);
                bundle.putString("KEY_BUSINESS_LOGO", mBusinessLogo);
                bundle.putString("KEY_SUB_DOMAIN_NAME", mSubDomainName);
                bundle.putString("KEY_SUB_DOMAIN_ID", mSubDomainId);
                bundle.putString("KEY_EMAIL", "");
                bundle.putBoolean("KEY_SIGN_UP", bSignUp);
                // The user type travels as a string, for example "3", and the email is passed
                // empty because this mode never collects one.
                bundle.putString("KEY_USER_TYPE", userTypeId +"");
                bundle.putBoolean("KEY_GTS_ACCESS", bGtsAccess);
                if(userTypeId == 5) {
                    LoginDealerSSO loginDealerSSO = LoginDealerSSO.newInstance(true);
                    loginDealerSSO.setArguments(bundle);
                    ((MainActivity) getActivity()).switchFragment(loginDealerSSO, true, false);
                } else {
                    LoginFragmentNew loginFragment = LoginFragmentNew.newInstance(userTypeId == 1);
                    loginFragment.setArguments(bundle);
                    ((MainActivity) getActivity()).switchFragment(loginFragment, true, false);
                }
            }
        } else {
            checkTvsSSO();
        }
    }

    @Override
    public Animation onCreateAnimation(int transit, boolean enter, int nextAnim) {

        // Either this instance's reuse flag or the global FragmentUtil flag suppresses the
        // transition. Only the global flag is cleared here, so a reused instance keeps skipping
        // animations on every later transition.
        if(sDisableFragmentAnimations || FragmentUtil.sDisableFragmentAnimations) {
            FragmentUtil.sDisableFragmentAnimations = false;
            // Animation is abstract, so an empty anonymous subclass with zero duration serves as a
            // no-op transition.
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

        // The global-layout listener is removed first so it cannot fire against views that unbind
        // is about to clear. The player is released before unbinding because releasePlayer only
        // touches the player.
        try {
            if (keyboardParentView != null && keyboardLayoutListener != null) {
                keyboardParentView.getViewTreeObserver().removeOnGlobalLayoutListener(keyboardLayoutListener);
                keyboardParentView = null;
                keyboardLayoutListener = null;
            }
            releasePlayer();
            unbinder.unbind();
            if (view != null) {
                ViewGroup parent = (ViewGroup) view.getParent();
                // removeAllViews clears every child of the container that holds the cached view,
                // not just this fragment's view. The cached view itself is kept for reuse in the
                // next onCreateView.
                if (parent != null) parent.removeAllViews();
            }
        } catch (Exception e) {
            Log.e(TAG , "LoginUserTypeFragment onDestroyView Exception "+e);
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    /**
     * Also stores the text in the email field, which checkTvsSSO sends and dialogSignupAlert
     * saves. An empty string fails the pattern as well, so focus is requested only as an extra cue
     * for the empty case.
     */
    public boolean validate() {
        boolean valid = true;

        email = inputEmail.getText().toString();

        if (email.isEmpty() || email.equals("")) {
            valid = false;
            inputEmail.requestFocus();
        }

        if (!emailValidator(email)) {
            valid = false;
        }

        return valid;
    }

    private boolean emailValidator(String email) {
        Pattern pattern;
        Matcher matcher;
        final String EMAIL_PATTERN = "^[_A-Za-z0-9-]+(\\.[_A-Za-z0-9-]+)*@[A-Za-z0-9]+(\\.[A-Za-z0-9]+)*(\\.[A-Za-z]{2,})$";
        pattern = Pattern.compile(EMAIL_PATTERN);
        matcher = pattern.matcher(email);
        return matcher.matches();
    }

    //Api call
    public void checkTvsSSO() {

        DeviceUtil.hideKeyboard1(getActivity());

        if (MahleApplication.isNetworkConnected(mContext)) {

            if (validate()) {

                MahleApplication.showProgress(mContext);
                // Combines the credentials stored statically by newInstance with the email
                // captured by validate. The step is sent as "2" and the country id as empty.
                Map<String, String> params = new HashMap<String, String>();
                params.put("apiKey", "YOUR_API_KEY");
                params.put("subDomainId", mSubDomainId);
                params.put("employeeId", employeeCodeIdReceived);// EmployeeId
                params.put("password", passwordReceived);
                params.put("step", "2");
                params.put("accessToken", accessToken);
                params.put("emailAddress", email);
                params.put("platform", "1");
                params.put("countryId", "");

                // Logs only the parameter names, not their values.
                Log.d(TAG, "LoginUserTypeFragment checkTvsSSO params "+params.keySet());
                iapiServiceInterface.tvsLoginSSO(params).enqueue(new Callback<ResponseBody>() {
                    @Override
                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {

                        try {
                            MahleApplication.closeProgress();
                            // A non-2xx response ends here with only the progress dialog closed
                            // and no message to the user.
                            if (response.isSuccessful()) {

                                JSONObject jsonObject = new JSONObject(response.body().string());
                                if (jsonObject.has("status")) {

                                    String status = jsonObject.getString("status");
                                    // getString throws JSONException when "message" is missing.
                                    // The outer catch logs that, so such a response aborts without
                                    // any feedback.
                                    String errorMsg = jsonObject.getString("message");
                                    if (status.equalsIgnoreCase("Success")) {

                                        // optInt returns 0 when actionStatus is absent, which
                                        // sends the response to invalidUser. Values other than 0,
                                        // 1 and 3 are ignored.
                                        int actionStatus = jsonObject.optInt("actionStatus");
                                        // Read before branching because both the login branch and
                                        // the sign-up alert branch need domain_id, and a missing
                                        // key aborts through the catch.
                                        String domainId = jsonObject.getString("domain_id");

                                        if (actionStatus == 0) {
                                            invalidUser(errorMsg);
                                        } else if (actionStatus == 1) {

                                            // Every required field is read before any preference
                                            // is written. If a key is missing, the exception
                                            // leaves the stored login state untouched.
                                            String domainType = jsonObject.getString("domainType");
                                            String domainVersion = jsonObject.getString("domainVersion");
                                            String displayType = jsonObject.getString("displayType");
                                            String userEmail = jsonObject.getString("Email");
                                            String username = jsonObject.getString("Username");
                                            String message = jsonObject.getString("message");
                                            String sharedPref_userId = jsonObject.getString("Userid");
                                            loggedInUserId = sharedPref_userId;
                                            String sharedPref_roleId = jsonObject.getString("roleId");
                                            JSONObject dataObj = jsonObject.getJSONObject("data");
                                            String sharedPref_businessName = dataObj.getString("business_name");

                                            // The same login details are written both as
                                            // individual preference keys and through
                                            // DeviceUtil.saveLoginDetails. The country values are
                                            // reset to empty in both places.
                                            UniversalPreferences.getInstance().put("_SharedUserId", sharedPref_userId);
                                            UniversalPreferences.getInstance().put("_SharedPref_domainId", domainId);
                                            UniversalPreferences.getInstance().put("SharedPref_business_Name", sharedPref_businessName);
                                            UniversalPreferences.getInstance().put("_SharedPref_password", passwordReceived);
                                            UniversalPreferences.getInstance().put("_SharedPref_email", userEmail);
                                            UniversalPreferences.getInstance().put("_SharedPref_username", username);
                                            UniversalPreferences.getInstance().put("SharedPref_Domain_Type", domainType);
                                            UniversalPreferences.getInstance().put("SharedPref_Display_Type", displayType);
                                            UniversalPreferences.getInstance().put("SharedPref_roleId", sharedPref_roleId);
                                            UniversalPreferences.getInstance().put("SharedPref_Domain_Version", domainVersion);
                                            UniversalPreferences.getInstance().put("SharedPref_CountryId", "");
                                            UniversalPreferences.getInstance().put("SharedPref_CountryName", "");

                                            DeviceUtil.saveLoginDetails(sharedPref_userId, domainId,
                                                    sharedPref_businessName, passwordReceived,
                                                    userEmail, username, domainType, displayType,
                                                    sharedPref_roleId, domainVersion,"", "", "", "");

                                            // Call API to get Filter List
                                            FilterActivity.Companion.loadFiltersBackground(iapiServiceInterface);

                                            // Its callbacks are empty, so whether the token
                                            // reaches the server has no effect on this screen.
                                            TokenKeyPresenter tokenKeyPresenter = new TokenKeyPresenter(iapiServiceInterface, new TokenListener() {
                                                @Override
                                                public void success() {

                                                }

                                                @Override
                                                public void failure() {

                                                }
                                            });

                                            String modelName = Build.MANUFACTURER + " " + Build.MODEL;
                                            String versionName = DeviceUtil.getCurrentVersionName(mContext);
                                            String versionCode = DeviceUtil.getCurrentVersionCode(mContext);

                                            // With no stored token, a new FCM token is requested
                                            // asynchronously. The callback saves it under both
                                            // preference keys and sends it. With a stored token,
                                            // it is sent directly below.
                                            if (DeviceUtil.isEmptyString(tokenKeyNew)) {
                                                try {
                                                    if (FirebaseMessaging.getInstance().getToken() != null) {
                                                        FirebaseMessaging.getInstance().getToken().addOnCompleteListener(new OnCompleteListener<String>() {
                                                            @Override
                                                            public void onComplete(Task<String> task) {
                                                                try {
                                                                    // If the token task fails, the failure is logged and
                                                                    // nothing is sent or stored.
                                                                    if (!task.isSuccessful()) {
                                                                        Log.d(TAG, "LoginUserTypeFragment onComplete Fetching FCM registration token failed", task.getException());
                                                                        return;
                                                                    }

                                                                    // Get new FCM registration token
                                                                    tokenKey = task.getResult();
                                                                    tokenKeyNew = tokenKey;
                                                                    UniversalPreferences.getInstance().put("shared_token_Id", tokenKey);
                                                                    UniversalPreferences.getInstance().put("Shared_Pref_Token_id", tokenKey);
                                                                    tokenKeyPresenter.sendTokentoServer(tokenKeyNew, sharedPref_userId, modelName, versionCode, DeviceUtil.getDeviceId(mContext), domainId, 1, "");
                                                                } catch (Exception e) {
                                                                    e.printStackTrace();
                                                                    Log.e(TAG , "LoginUserTypeFragment FirebaseMessaging onComplete Exception "+task.getException());
                                                                }
                                                            }
                                                        });
                                                    }
                                                } catch (Exception e) {
                                                    e.printStackTrace();
                                                }
                                            }

                                            String uniquedeviceId = DeviceUtil.getDeviceId(mContext);
                                            // Sends the token only when one is already known at
                                            // this point. A token that arrives through the
                                            // Firebase callback is sent from that callback
                                            // instead.
                                            if (!DeviceUtil.isEmptyString(tokenKeyNew)) {
                                                tokenKeyPresenter.sendTokentoServer(tokenKeyNew, sharedPref_userId, modelName, versionCode, uniquedeviceId, domainId, 1, "");
                                            }

                                            // Navigation and status reporting need an attached
                                            // MainActivity. If the fragment was detached before
                                            // the response arrived, the preferences are still
                                            // saved but the screen does not change.
                                            if (getActivity()!=null) {
                                                onlineUserStatusPresenter.LoginStatus(sharedPref_userId, domainId, 101, 1, 0, 0, 0L, "", "", "", "");
                                                ((MainActivity) getActivity()).apiCallforFilter(loggedInUserId,domainId);

                                                // isFirst is set before updateApiBaseUrl and the
                                                // switch to HomeFragment, so the home screen starts
                                                // with the flag already raised.
                                                MainActivity.isFirst = true;
                                                ((MainActivity) getActivity()).updateApiBaseUrl();
                                                ((MainActivity) getActivity()).switchFragment(HomeFragment.newInstance(), true, false);

                                                // The bottom bar uses the default selected colour
                                                // unless the stored domain name is exactly "CBA", in
                                                // which case the CBA colour is applied.
                                                int itemColorSelected = R.color.selected_txt_fca;
                                                String domainName = (String) UniversalPreferences.getInstance().get("_SharedDomain", "");
                                                if (domainName.equals("CBA")) {
                                                    itemColorSelected = R.color.selected_txt_cba;
                                                }
                                                ((MainActivity) getActivity()).bottombar.setActiveTabColor(ContextCompat.getColor(getActivity(), itemColorSelected));

                                                // The extra access screen opens only when the
                                                // fragment was created with the GTS flag and the
                                                // server returned domain id "52".
                                                if (bGtsAccess && domainId.equalsIgnoreCase("52")) {
                                                    callGtsAccessScreen();
                                                }
                                            }
                                        } else if (actionStatus == 3) {
                                            //actionStatus == 3, show alert of already existed user
                                            dialogSignupAlert(errorMsg, domainId);
                                        }
                                    } else {
                                        // A status other than "Success" shows the server message
                                        // through invalidUser.
                                        invalidUser(errorMsg);
                                    }
                                }
                            }
                        } catch (Exception ex) {
                            Log.e(TAG , "LoginUserTypeFragment checkLogin Exception "+ex);
                            ex.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(Call<ResponseBody> call, Throwable t) {
                        Log.e(TAG, "LoginUserTypeFragment checkLogin onFailure " + t.getMessage());
                        MahleApplication.closeProgress();
                        t.printStackTrace();
                    }
                });
            }
        } else {
            Toast.makeText(mContext, "" + Constants.InternetNotConnected, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * mContext is the hosting activity, so the activity can be started without a new-task flag.
     * The GTS flag is forwarded as an extra; failures are only printed.
     */
    private void callGtsAccessScreen() {
        try {
            Intent intent = new Intent(mContext, GtsAccessActivity.class);
            intent.putExtra("KEY_GTS_ACCESS", bGtsAccess);
            mContext.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Asks the server whether a tutorial exists and sets bShowTutorial only on a "Success" status.
     * Nothing in this class sets the flag back to false. Until the response arrives, or if it
     * fails, selections skip the video and go straight to callLoginScreen.
     */
    public void showTutorialVideo() {

        DeviceUtil.hideKeyboard1(getActivity());
        if (MahleApplication.isNetworkConnected(mContext)) {

            MahleApplication.showProgress(mContext);
            String versionCode = DeviceUtil.getCurrentVersionCode(mContext);
            String uniquedeviceId = DeviceUtil.getDeviceId(mContext);
            // Positional arguments: the subdomain id and name come from the bundle, "2" is a fixed
            // argument, and the device id and version code come from DeviceUtil.
            iapiServiceInterface.showTutorialVideo("YOUR_API_KEY", mSubDomainId,
                    "", mSubDomainName, "2", "", uniquedeviceId, versionCode).enqueue(new Callback<ResponseBody>() {
                @Override
                public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {

                    try {
                        MahleApplication.closeProgress();
                        if (response.isSuccessful()) {

                            JSONObject jsonObject = new JSONObject(response.body().string());
                            if (jsonObject.has("status")) {

                                String status = jsonObject.getString("status");
                                if (status.equalsIgnoreCase("Success")){
                                    bShowTutorial = true;
                                }
                            }
                        }
                    } catch (Exception ex) {
                        Log.e(TAG , "LoginUserTypeFragment showTutorialVideo Exception "+ex);
                        ex.printStackTrace();
                    }
                }

                @Override
                public void onFailure(Call<ResponseBody> call, Throwable t) {
                    Log.e(TAG, "LoginUserTypeFragment showTutorialVideo onFailure " + t.getMessage());
                    MahleApplication.closeProgress();
                    t.printStackTrace();
                }
            });
        } else {
            Toast.makeText(mContext, "" + Constants.InternetNotConnected, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Shows the server message as a long toast, outlines the email row in red and plays the shake
     * animation. This method does not restore the normal background.
     */
    private void invalidUser(String message) {

        Toast.makeText(getContext(), message, Toast.LENGTH_LONG).show();
        rlEmail.setBackgroundResource(R.drawable.round_rectangle_white_red_40);
        Animation shake = AnimationUtils.loadAnimation(mContext, R.anim.shake);
        rlEmail.startAnimation(shake);
    }

    @Override
    public void onVisibilityChanged(boolean visible) {
        try {
            if (!visible) {
                if (bUserType) {
                    if (etSearch != null) {
                        etSearch.setCursorVisible(false);
                    }
                } else {
                    inputEmail.setCursorVisible(false);
                }
            }
        } catch (Exception e) {
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

    }

    /**
     * Hides the keyboard whenever the fragment pauses, for example while navigating to the next
     * fragment.
     */
    @Override
    public void onPause() {
        super.onPause();
        DeviceUtil.hideKeyboard1(getActivity());
    }

    /**
     * Each call builds a new bottom sheet and replaces etSearch with its search field. The list is
     * first filled with every user type when the static list is non-empty.
     */
    public void userTypeDialog() {
        try {
            dialogUserType = new BottomSheetDialog(mContext, R.style.BottomSheetDialogTheme);
            View bottomSheetView = LayoutInflater.from(mContext).inflate(R.layout.dialog_listview, null);
            dialogUserType.setContentView(bottomSheetView);
            dialogUserType.show();
            final ListView listViewModel = bottomSheetView.findViewById(R.id.dialog_listview_lv);
            final MyTextView_Roboto_Regular tvTitle = bottomSheetView.findViewById(R.id.dialog_listview_tvTitle);
            etSearch = bottomSheetView.findViewById(R.id.dialog_listview_etSearch);
            tvTitle.setText(mContext.getResources().getString(R.string.select_user_types));

            etSearch.setOnTouchListener((v, event) -> {
                etSearch.setCursorVisible(true);
                return false;
            });
            etSearch.setOnClickListener(v -> etSearch.setCursorVisible(true));

            etSearch.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {

                    // Filtering is a case-insensitive substring match rebuilt from the full static
                    // list on each edit. For example, "deal" keeps "Dealer", and an empty query
                    // restores every entry. A fresh adapter is set each time.
                    userTypesFilter.clear();
                    if(DeviceUtil.isEmptyString(s.toString())) {
                        userTypesFilter.addAll(userTypesList);
                    } else {
                        for (int i = 0; i < userTypesList.size(); i++) {
                            if (userTypesList.get(i).getName().toLowerCase().contains(s.toString().toLowerCase())) {
                                //Adding object to arraylist
                                userTypesFilter.add(userTypesList.get(i));
                            }
                        }
                    }

                    UserTypeAdapter adapter = new UserTypeAdapter(mContext, userTypesFilter);
                    listViewModel.setAdapter(adapter);
                }
            });

            if (userTypesList.size() > 0) {
                userTypesFilter.clear();
                userTypesFilter.addAll(userTypesList);
                UserTypeAdapter adapter = new UserTypeAdapter(mContext, userTypesFilter);
                listViewModel.setAdapter(adapter);
            }

            listViewModel.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int pos, long id) {

                    try {
                        // The guard skips positions outside the current filtered list.
                        if (userTypesFilter.size() > pos) {

                            int isEnabled = userTypesFilter.get(pos).getEnabled();
                            // Only items with enabled equal to 1 react. Tapping any other item
                            // leaves the dialog open and the selection unchanged.
                            if (isEnabled == 1) {

                                userTypeId = userTypesFilter.get(pos).getId();
                                // Setting the label also triggers the label's text watcher, which
                                // brightens the hidden login button.
                                tvUserType.setText(userTypesFilter.get(pos).getName());
                                dialogUserType.dismiss();
                                // The video overlay appears only when the server reported a
                                // tutorial and this user type has a video URL. Otherwise the
                                // selection forwards at once through callLoginScreen, using the
                                // userTypeId just set.
                                if (bShowTutorial) {
                                    if (!DeviceUtil.isEmptyString(userTypesFilter.get(pos).getVideoUrl())) {
                                        showVideoPlayer(userTypesFilter.get(pos));
                                    } else {
                                        callLoginScreen();
                                    }
                                } else {
                                    callLoginScreen();
                                }

                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows a full-screen alert with the server message. Continue saves the domain id, email and
     * password and opens registration step one with the subdomain and employee id. Exit asks
     * MainActivity to restart. The back key can dismiss the dialog, but touching outside it does
     * not.
     */
    public void dialogSignupAlert(String msg, String domainId) {

        try {
            final Dialog dialog = new Dialog(mContext, R.style.Dialog);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.dialog_alert);
            dialog.setCancelable(true);
            dialog.setCanceledOnTouchOutside(false);
            DeviceUtil.hideKeyboardOnDialogStart(dialog);

            final ImageView imageView = dialog.findViewById(R.id.dialog_alert_iv);
            final MyTextView_Roboto_Regular textView1 = dialog.findViewById(R.id.dialog_alert_tv_1);
            final MyTextView_Roboto_Regular textView2 = dialog.findViewById(R.id.dialog_alert_tv_2);
            final RelativeLayout continueLayout = dialog.findViewById(R.id.dialog_alert_rl_continue);
            final RelativeLayout exitLayout = dialog.findViewById(R.id.dialog_alert_rl_exit);

            imageView.setImageResource(R.drawable.ic_mail_error_red_svg);
            textView1.setVisibility(View.VISIBLE);
            updateHtmlTextContent(textView1, msg);

            continueLayout.setOnClickListener(v -> {
                dialog.dismiss();
                // The instanceof check guards the cast below. If the activity is not a
                // MainActivity, the dialog just closes.
                if (getActivity() instanceof MainActivity) {
                   
                    UniversalPreferences.getInstance().put("_SharedPref_domainId", domainId);
                    UniversalPreferences.getInstance().put("_SharedPref_email", email);
                    UniversalPreferences.getInstance().put("_SharedPref_password", passwordReceived);
                    RegistrationStepOneFragment stepOneFragment = RegistrationStepOneFragment.newInstance();
                    Bundle bundle = new Bundle();
                    bundle.putString("KEY_SUB_DOMAIN_NAME", mSubDomainName);
                    bundle.putString("KEY_SUB_DOMAIN_ID", mSubDomainId);
                    bundle.putString("KEY_EMPLOYEE_ID", employeeCodeIdReceived);
                    stepOneFragment.setArguments(bundle);
                    ((MainActivity) getActivity()).switchFragment(stepOneFragment, true, true);
                }
            });

            exitLayout.setOnClickListener(v -> {
                dialog.dismiss();
                ((MainActivity) getActivity()).restartMainActivity("", 0);
            });

            // The current window attributes are copied first, so only width and height change to
            // fill the screen.
            WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
            layoutParams.copyFrom(dialog.getWindow().getAttributes());
            layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
            layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT;
            dialog.getWindow().setAttributes(layoutParams);
            dialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * An empty message leaves the text view unchanged. From API 24 on, compact mode is used with
     * line breaks between lists and list items; earlier versions use the single-argument fromHtml.
     */
    private void updateHtmlTextContent(MyTextView_Roboto_Regular textView1, String msg) {

        if(!DeviceUtil.isEmptyString(msg)) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                textView1.setText(Html.fromHtml(msg, Html.FROM_HTML_SEPARATOR_LINE_BREAK_LIST | Html.FROM_HTML_SEPARATOR_LINE_BREAK_LIST_ITEM | Html.FROM_HTML_MODE_COMPACT));
            } else {
                textView1.setText(Html.fromHtml(msg));
            }
        }
    }

    /**
     * Shows the video overlay with the poster thumbnail and a grey go-to-login button. The button
     * is clickable at once, and its colour changes only when playback ends. A new
     * ComponentListener is created on each call and attached once the player starts.
     */
    public void showVideoPlayer(CommonUserType commonUserType) {
        try {
            llVideoPlayer.setVisibility(View.VISIBLE);
            // Looks up the fullscreen icon inside the player view and makes it invisible while
            // keeping its space.
            ImageView imageView = videoExoPlayerView.findViewById(R.id.exo_fullscreen_icon);
            imageView.setVisibility(View.INVISIBLE);

            rlGoToLogin.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.white_color));
            tvGoToLogin.setTextColor(ContextCompat.getColor(getActivity(), R.color.grey_5));
            tvGoToLogin.setCompoundDrawablesRelativeWithIntrinsicBounds( null, null,
                    ContextCompat.getDrawable(mContext,R.drawable.ic_double_next_arrow_grey_svg), null);
            componentListener = new ComponentListener();

            if(!DeviceUtil.isEmptyString(commonUserType.getPosterImage())) {
                Glide.with(mContext)
                        .load(commonUserType.getPosterImage())
                        .into(ivThumbnail);
            }

            // Playback starts only on tap: the thumbnail is hidden, the player view shown and a
            // player built for this user type's video.
            ivPlay.setOnClickListener(v -> {
                videoExoPlayerView.setVisibility(View.VISIBLE);
                rlThumbnail.setVisibility(View.GONE);
                initVideoPlayer(commonUserType);
            });

            // Leaving the overlay releases the player before forwarding. callLoginScreen then uses
            // the userTypeId already set by the list selection.
            rlGoToLogin.setOnClickListener(v -> {
                llVideoPlayer.setVisibility(View.GONE);
                releasePlayer();
                callLoginScreen();
            });
        } catch (Exception e) {
            e.printStackTrace();
            Log.e(TAG , "LoginUserTypeFragment dialogVideoPlayer Exception "+e);
        }
    }

    /**
     * Builds a SimpleExoPlayer with a progressive media source for the video URL. The user agent
     * is derived from the app name. After prepare, playWhenReady starts playback automatically,
     * and the listener reports when the video ends.
     */
    private void initVideoPlayer(CommonUserType commonUserType) {

        try {
            String applicationName = mContext.getResources().getString(R.string.app_name);
            DefaultTrackSelector trackSelector = new DefaultTrackSelector();
            simpleExoPlayerVideo = ExoPlayerFactory.newSimpleInstance(mContext, trackSelector);
            String userAgent = Util.getUserAgent(mContext, applicationName);

            DefaultDataSourceFactory defaultDataSourceFactory = new DefaultDataSourceFactory(mContext, userAgent);

            Uri videoUrl = Uri.parse(commonUserType.getVideoUrl());
            ProgressiveMediaSource mediaSource = new ProgressiveMediaSource.Factory(defaultDataSourceFactory).createMediaSource(videoUrl);

            simpleExoPlayerVideo.prepare(mediaSource);
            simpleExoPlayerVideo.setPlayWhenReady(true);

            videoExoPlayerView.setPlayer(simpleExoPlayerVideo);
            videoExoPlayerView.showController();
            simpleExoPlayerVideo.addListener(componentListener);//video playing statuses

        } catch (Exception e) { e.printStackTrace(); }
    }

    /**
     * Detaches the listener before stopping, so no state callbacks reach views during teardown.
     * Stopping with reset and then releasing frees the player, and nulling the field makes later
     * calls do nothing.
     */
    private void releasePlayer() {
        try {
            if(simpleExoPlayerVideo != null) {
                simpleExoPlayerVideo.removeListener(componentListener);
                simpleExoPlayerVideo.stop(true);
                simpleExoPlayerVideo.release();
                simpleExoPlayerVideo = null;
            }
        } catch (Exception e) { e.printStackTrace(); }
    }

    /**
     * Of all the player callbacks, only the state change is used: when playback reaches
     * STATE_ENDED the go-to-login button turns blue with white text and a white arrow. The null
     * check skips recolouring once the views have been unbound.
     */
    public class ComponentListener implements Player.EventListener {
        @Override
        public void onTimelineChanged(Timeline timeline, Object manifest, int reason) {

        }

        @Override
        public void onTracksChanged(TrackGroupArray trackGroups, TrackSelectionArray trackSelections) {

        }

        @Override
        public void onLoadingChanged(boolean isLoading) {

        }

        @Override
        public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {

            // Video end then make visible the button
            if (playbackState == Player.STATE_ENDED) {
                if (rlGoToLogin != null){
                    rlGoToLogin.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.blue60));
                    tvGoToLogin.setTextColor(ContextCompat.getColor(getActivity(), R.color.white_color));
                    tvGoToLogin.setCompoundDrawablesRelativeWithIntrinsicBounds( null, null,
                            ContextCompat.getDrawable(mContext,R.drawable.ic_double_next_arrow_white_svg), null);
                }
            }
        }


        @Override
        public void onRepeatModeChanged(int repeatMode) {

        }

        @Override
        public void onShuffleModeEnabledChanged(boolean shuffleModeEnabled) {

        }

        @Override
        public void onPlayerError(ExoPlaybackException error) {

        }

        @Override
        public void onPositionDiscontinuity(int reason) {

        }

        @Override
        public void onPlaybackParametersChanged(PlaybackParameters playbackParameters) {

        }

        @Override
        public void onSeekProcessed() {

        }
    }
}
