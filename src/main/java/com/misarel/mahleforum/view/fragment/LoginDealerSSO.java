/*
 * Runs a two-step dealer single-sign-on login screen. In step 1 the user types a dealer code and
 * taps the done icon. getDealerInfo then loads role, branch and language options and unlocks the
 * user id, password and dropdown fields. The login button calls checkDealerSSO, which returns a
 * dealer user id and access token and switches the same fragment to step 2. In step 2 the user
 * picks a designation and an employee, and a second checkDealerSSO call leads to callNextScreen.
 * callNextScreen stores the session, registers the push token and hands control to MainActivity.
 * Dropdown choices come back from DialogApiFragment through a fragment result listener, and a
 * static flag carries the current step into new instances.
 */
package com.misarel.mahleforum.view.fragment;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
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
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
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
import com.misarel.mahleforum.model.response.common.CommonItem;
import com.misarel.mahleforum.model.response.login.Branch;
import com.misarel.mahleforum.model.response.login.DealerInfoResponse;
import com.misarel.mahleforum.model.response.login.Language;
import com.misarel.mahleforum.model.response.login.LoginData;
import com.misarel.mahleforum.model.response.login.LoginSSOResponse;
import com.misarel.mahleforum.model.response.login.Role;
import com.misarel.mahleforum.network.IAPIServiceInterface;
import com.misarel.mahleforum.objects.UniversalPreferences;
import com.misarel.mahleforum.presenter.OnlineUserStatusPresenter;
import com.misarel.mahleforum.presenter.TokenKeyPresenter;
import com.misarel.mahleforum.presenter.listener.OnlineUserStatusListener;
import com.misarel.mahleforum.presenter.listener.TokenListener;
import com.misarel.mahleforum.root.MahleApplication;
import com.misarel.mahleforum.utility.DeviceUtil;
import com.misarel.mahleforum.utility.FragmentUtil;
import com.misarel.mahleforum.utility.HiddenPassTransformationMethod;
import com.misarel.mahleforum.utility.OnKeyboardVisibilityListener;
import com.misarel.mahleforum.view.activity.FilterActivity;
import com.misarel.mahleforum.view.activity.GtsAccessActivity;
import com.misarel.mahleforum.view.activity.MainActivity;
import com.misarel.mahleforum.view.customfonts.MyTextView_Roboto_Regular;
import com.misarel.mahleforum.view.dialog.DialogApiFragment;
import com.google.firebase.messaging.FirebaseMessaging;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Also reacts to soft keyboard visibility changes, which it detects itself through a global layout
 * listener, so it can hide the text cursors when the keyboard closes.
 */
public class LoginDealerSSO extends Fragment implements OnKeyboardVisibilityListener {
    /**
     * Filled by the application's dependency component in onCreateView, so it stays null until the
     * view has been created; every network call in this class goes through it.
     */
    @Inject
    IAPIServiceInterface iapiServiceInterface;

    @BindView(R.id.frag_dealer_iv_logo)
    ImageView ivLogo;
    /**
     * Shown only while the dealer code has more than 3 characters. Tapping it starts
     * getDealerInfo, and a successful response hides it again.
     */
    @BindView(R.id.frag_dealer_iv_code_done)
    ImageView ivDealerDone;
    @BindView(R.id.frag_dealer_iv_back)
    ImageView ivBack;
    @BindView(R.id.frag_dealer_et_code)
    EditText etDealerCode;
    @BindView(R.id.frag_dealer_et_userid)
    EditText etUserId;
    @BindView(R.id.frag_dealer_et_password)
    EditText etPassword;
    @BindView(R.id.frag_dealer_tv_role)
    MyTextView_Roboto_Regular tvRole;
    @BindView(R.id.frag_dealer_tv_branch)
    MyTextView_Roboto_Regular tvBranch;
    @BindView(R.id.frag_dealer_tv_language)
    MyTextView_Roboto_Regular tvLanguage;
    @BindView(R.id.frag_dealer_btn_login)
    AppCompatButton btnLogin;
    @BindView(R.id.frag_dealer_tv_domain_name)
    MyTextView_Roboto_Regular tvDomainName;
    /**
     * Visible only in step 1; updateStepData swaps it with llEmployee, which is visible only in
     * step 2.
     */
    @BindView(R.id.frag_dealer_ll_step1)
    LinearLayout llStep1;
    @BindView(R.id.frag_dealer_ll_employee)
    LinearLayout llEmployee;
    @BindView(R.id.frag_dealer_tv_info)
    MyTextView_Roboto_Regular tvInfo;

    /**
     * Step 2 label showing the chosen designation; tapping it opens the designation dialog (type
     * 6).
     */
    @BindView(R.id.frag_dealer_tv_designation)
    MyTextView_Roboto_Regular tvDesignation;
    /**
     * Step 2 label showing the chosen employee. Its text changes drive enableButton, and a
     * non-empty value is what the step 2 login click requires.
     */
    @BindView(R.id.frag_dealer_tv_username)
    MyTextView_Roboto_Regular tvUsername;

    /**
     * Both are read from preferences on every onCreateView. In callNextScreen an empty tokenKeyNew
     * means the push token must first be fetched from Firebase.
     */
    String tokenKey, tokenKeyNew = "";
    Context mContext;
    private View view;
    /**
     * Copied from the input fields by validate, but only while in step 1. Step 2 therefore resends
     * the step 1 values, because validate does not refresh them there.
     */
    private String dealerCode = "", userIdDealer = "", password = "";
    /**
     * Taken from the fragment arguments in onCreate; they keep their empty defaults when no
     * arguments were supplied.
     */
    private String mBusinessName = "", mBusinessLogo = "", mSubDomainName = "",mSubDomainId = "",mUserType = "";
    /**
     * When true and the logged-in domain id is "52", callNextScreen also opens GtsAccessActivity.
     */
    boolean bGtsAccess = false;
    /**
     * Empty in the step 1 request; set from the successful step 1 response and sent back with the
     * step 2 request.
     */
    String dealerUserId = "", accessToken = "";
    /**
     * Either 1 or 2. It decides which panel is shown, what validate checks, which labels
     * updateDropDown writes and what the login button requires.
     */
    int mStepValue = 1;
    /**
     * Option lists for the selection dialogs. getDealerInfo rebuilds the role, branch and language
     * lists, and commonItemListUser is passed to the designation and employee dialogs.
     */
    private ArrayList<CommonItem> commonItemListRole = new ArrayList<>();
    private ArrayList<CommonItem> commonItemListLanguage = new ArrayList<>();
    private ArrayList<CommonItem> commonItemListBranch = new ArrayList<>();
    private ArrayList<CommonItem> commonItemListUser = new ArrayList<>();
    /**
     * Current selections. An item with an empty id means nothing is chosen, which is exactly what
     * validate tests for.
     */
    CommonItem commonItemRole = new CommonItem("", "", "", false, 0);
    CommonItem commonItemLanguage = new CommonItem("", "", "", false, 0);
    CommonItem commonItemBranch = new CommonItem("", "", "", false, 0);
    CommonItem commonItemUser = new CommonItem("", "", "", false, 0);
    CommonItem commonItemDesignation = new CommonItem("", "", "", false, 0);
    /**
     * Total designation count reported by the designation dialog; -1 means unknown. updateStepData
     * resets it, and a value of 0 lets the user pick an employee without a designation.
     */
    int designationTotal = -1;


    Unbinder unbinder;
    /**
     * Set when onCreateView reuses the cached view, so onCreateAnimation returns a zero-length
     * animation for that transition.
     */
    boolean sDisableFragmentAnimations;
    /**
     * Created in onCreateView and used only in callNextScreen to report the login status.
     */
    OnlineUserStatusPresenter onlineUserStatusPresenter;
    String loggedInUserId;
    /**
     * Kept so onDestroy can unregister the keyboard listener from the same view tree it was added
     * to.
     */
    private View keyboardParentView;
    private ViewTreeObserver.OnGlobalLayoutListener keyboardLayoutListener;

    public LoginDealerSSO() {
    }

    /**
     * Writes the static step flag before constructing the instance, and initViews reads that flag
     * to choose the starting step. For example, newInstance(false) opens directly on the step 2
     * employee panel.
     */
    public static LoginDealerSSO newInstance(boolean isStep) {
        stepValue1 = isStep;
        return new LoginDealerSSO();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Missing string keys give null, and a missing KEY_GTS_ACCESS gives false.
        Bundle bundle = this.getArguments();
        if (bundle != null) {
            mBusinessName = bundle.getString("KEY_BUSINESS_NAME");
            mBusinessLogo = bundle.getString("KEY_BUSINESS_LOGO");
            mSubDomainName = bundle.getString("KEY_SUB_DOMAIN_NAME");
            mSubDomainId = bundle.getString("KEY_SUB_DOMAIN_ID");
            mUserType = bundle.getString("KEY_USER_TYPE");
            bGtsAccess = bundle.getBoolean("KEY_GTS_ACCESS",false);
        }
        Log.d("DealerForum", "LoginDealerSSO1 onCreate mBusinessName " + mBusinessName + " mSubDomainName " + mSubDomainName + " mSubDomainId " + mSubDomainId + " bGtsAccess " + bGtsAccess);
        // Registered on the activity's fragment manager with this fragment as the lifecycle owner,
        // so results the dialogs post under "KEY_DIALOG" reach it only while it is at least
        // started. Each result replaces one selection by type and then refreshes the visible
        // labels.
        requireActivity().getSupportFragmentManager().setFragmentResultListener("KEY_DIALOG", this, (key, bundle1) -> {
            try {
                CommonItem commonItem = bundle1.getParcelable("KEY_DIALOG_ITEM");
                int iType = bundle1.getInt("KEY_DIALOG_TYPE");
                // Read on every result, but only the designation result (type 6) stores it.
                int designationTotal1 = bundle1.getInt("KEY_TOTAL_COUNT");
                // dialog types: 2 role, 3 branch, 4 language, 5 employee, 6 designation
                if (iType == 2) {
                    commonItemRole = commonItem;
                } else if (iType == 3) {
                    commonItemBranch = commonItem;
                } else if (iType == 4) {
                    commonItemLanguage = commonItem;
                } else if (iType == 5) {
                    commonItemUser = commonItem;
                } else if (iType == 6) {
                    // A new designation clears the chosen employee, because the employee dialog is
                    // filtered by designation.
                    designationTotal = designationTotal1;
                    commonItemDesignation = commonItem;
                    commonItemUser = new CommonItem("", "", "", false, 0);
                }
                // Writes only the labels that belong to the current step.
                updateDropDown();
            } catch (Exception e) {
                e.printStackTrace();
                Log.d("DealerForum", "onCreate Exception " + e);
            }

        });
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // The inflated view is cached in a field and outlives onDestroyView. On a return trip it
        // is rebound and reinjected, but initViews and the listeners are skipped, so the current
        // step, typed text and listeners all survive.
        if (view != null) {
            sDisableFragmentAnimations = true;
            unbinder = ButterKnife.bind(this, view);
            mContext = getActivity();
            if (getActivity() != null) {
                ((MahleApplication) getActivity().getApplication()).getComponent().inject(this);
            }
        } else {
            // First creation. Binding has to come before initViews and listeners because both
            // touch the bound views, and injection has to come before any click can start a
            // network call.
            view = inflater.inflate(R.layout.frag_login_dealer, container, false);
            unbinder = ButterKnife.bind(this, view);

            mContext = getActivity();
            if (getActivity() != null) {
                ((MahleApplication) getActivity().getApplication()).getComponent().inject(this);
            }
            initViews();
            listeners();
            setKeyboardVisibilityListener(this);
        }


        // Reloaded on every view creation, so a token saved by an earlier login on this device is
        // picked up.
        tokenKey = (String) UniversalPreferences.getInstance().get("shared_token_Id", "");
        tokenKeyNew = (String) UniversalPreferences.getInstance().get("Shared_Pref_Token_id", "");
        // Clears the upgrade popup flag each time this screen is shown.
        UniversalPreferences.getInstance().put("SharedPref_UpgradePopup", false);
        onlineUserStatusPresenter = new OnlineUserStatusPresenter(iapiServiceInterface,
                    new OnlineUserStatusListener() {
                        @Override
                        public void success(Response<ResponseBody> response) {
                            if (response.isSuccessful()) {
                            }
                        }

                        @Override
                        public void failure(Throwable t) {
                            t.printStackTrace();
                        }
                    });
        // Only warns. Each network action repeats this check before calling the server.
        if (!MahleApplication.isNetworkConnected(mContext)) {
            Toast.makeText(mContext, "" + Constants.InternetNotConnected, Toast.LENGTH_SHORT).show();
        }


        return view;
    }

    /**
     * showHidePasswordField(false) runs while mStepValue still holds its initial 1, so the step 1
     * credential fields start dimmed and disabled whichever step is then chosen from the static
     * flag.
     */
    private void initViews() {
        updateLogo();
        tvDomainName.setText("Login to " + mBusinessName + " account");
        showHidePasswordField(false);
        if (stepValue1) {
            mStepValue = 1;
        } else {
            mStepValue = 2;
        }
        updateStepData();
    }

    /**
     * Back in step 2 returns to step 1 inside the same fragment and resets the static flag so a
     * new instance also starts at step 1. Back in step 1 leaves the screen.
     */
    private void listeners() {
        ivBack.setOnClickListener(view -> {
            if (mStepValue == 2) {
                mStepValue = 1;
                stepValue1 = true;
                updateStepData();
            } else {
                getActivity().getSupportFragmentManager().popBackStackImmediate();
            }

        });
        // Any edit to the dealer code invalidates the dealer info loaded earlier, so the user must
        // tap the done icon again.
        etDealerCode.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Example: "AB1" (3 characters) hides the done icon, and "AB12" (4 characters)
                // shows it.
                int len = s.length();
                if (len > 3) {
                    ivDealerDone.setVisibility(View.VISIBLE);
                } else {
                    ivDealerDone.setVisibility(View.GONE);
                }
                // Clears every selection, including the step 2 ones. The option lists are left in
                // place until the next getDealerInfo rebuilds them.
                commonItemRole = new CommonItem("", "", "", false, 0);
                commonItemLanguage = new CommonItem("", "", "", false, 0);
                commonItemBranch = new CommonItem("", "", "", false, 0);
                commonItemUser = new CommonItem("", "", "", false, 0);
                commonItemDesignation = new CommonItem("", "", "", false, 0);
                updateDropDown();
                // Clearing these fields also fires their watchers, which dims the login button.
                etUserId.setText("");
                etPassword.setText("");
                showHidePasswordField(false);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // Only changes how the button looks; the click handler checks the same fields again before
        // doing anything.
        etUserId.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                enableButton();
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        etPassword.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                enableButton();
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        // Role, branch and language dialogs (types 2, 3 and 4) get the lists loaded by
        // getDealerInfo. Their choices return through the "KEY_DIALOG" listener set up in
        // onCreate.
        tvRole.setOnClickListener(view -> {
            DialogApiFragment dialogFragment = DialogApiFragment.Companion.
                    newInstance(false, 2, "",
                            commonItemListRole, "", "", "", "", "");
            dialogFragment.show(requireFragmentManager(), dialogFragment.getTag());
        });
        tvBranch.setOnClickListener(view -> {
            DialogApiFragment dialogFragment = DialogApiFragment.Companion.
                    newInstance(false, 3, "",
                            commonItemListBranch, "", "", "", "", "");
            dialogFragment.show(requireFragmentManager(), dialogFragment.getTag());
        });
        tvLanguage.setOnClickListener(view -> {
            try {
                DialogApiFragment dialogFragment = DialogApiFragment.Companion.
                        newInstance(false, 4, "",
                                commonItemListLanguage, "", "", "", "", "");
                dialogFragment.show(requireFragmentManager(), dialogFragment.getTag());
            } catch (Exception e) {
                e.printStackTrace();
                Log.e("DealerForum", "callLanguageScreen Exception " + e);
            }

        });
        ivDealerDone.setOnClickListener(view -> getDealerInfo());
        tvUsername.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                enableButton();
            }
            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        // The designation dialog gets the dealer code, role name and id, and branch id so it can
        // scope its choices; the designation argument is left empty.
        tvDesignation.setOnClickListener(view -> {
            try {
                DialogApiFragment dialogFragment = DialogApiFragment.Companion.
                        newInstance(false, 6, "",
                                commonItemListUser, dealerCode, commonItemRole.getName(), commonItemRole.getId(), commonItemBranch.getId(), "");
                dialogFragment.show(requireFragmentManager(), dialogFragment.getTag());
            } catch (Exception e) {
                e.printStackTrace();
                Log.e("DealerForum", "callLanguageScreen Exception " + e);
            }

        });
        // Example: with designationTotal at -1 and no designation picked, a toast asks for one.
        // With designationTotal at 0, the employee dialog opens with an empty designation.
        tvUsername.setOnClickListener(view -> {
            try {
                if (DeviceUtil.isEmptyString(commonItemDesignation.getName()) && designationTotal != 0) {
                    Toast.makeText(mContext, "Please select designation", Toast.LENGTH_SHORT).show();
                } else {
                    DialogApiFragment dialogFragment = DialogApiFragment.Companion.
                            newInstance(false, 5, "",
                                    commonItemListUser, dealerCode, commonItemRole.getName(), commonItemRole.getId(), commonItemBranch.getId(), commonItemDesignation.getName());
                    dialogFragment.show(requireFragmentManager(), dialogFragment.getTag());
                }

            } catch (Exception e) {
                e.printStackTrace();
                Log.e("DealerForum", "callLanguageScreen Exception " + e);
            }

        });
        // A cheap pre-check that mirrors enableButton; checkDealerSSO then runs the full
        // validate(2).
        btnLogin.setOnClickListener(view -> {
            if (mStepValue == 1) {
                if (!DeviceUtil.isEmptyString(etUserId.getText().toString()) &&
                        !DeviceUtil.isEmptyString(etPassword.getText().toString())) {
                    checkDealerSSO();
                }
            } else {
                if (!DeviceUtil.isEmptyString(tvUsername.getText().toString())) {
                    checkDealerSSO();
                }
            }
        });
    }

    /**
     * Returning false leaves the touch unconsumed, so normal focus and cursor placement still
     * happen. The cursor is turned back on here because onVisibilityChanged hides it when the
     * keyboard closes.
     */
    @OnTouch({R.id.frag_dealer_et_code, R.id.frag_dealer_et_password, R.id.frag_dealer_et_userid})
    public boolean onTouch(View view, MotionEvent motionEvent) {
        switch (view.getId()) {
            case R.id.frag_dealer_et_code:
                etDealerCode.setCursorVisible(true);
                break;
            case R.id.frag_dealer_et_password:
                etPassword.setCursorVisible(true);
                break;
            case R.id.frag_dealer_et_userid:
                etUserId.setCursorVisible(true);
                break;
            default:
                break;
        }
        return false;
    }

    @Optional
    @OnClick({R.id.frag_dealer_et_code, R.id.frag_dealer_et_password, R.id.frag_dealer_et_userid})
    public void onClickEditText(EditText editText) {
        switch (editText.getId()) {
            case R.id.frag_dealer_et_code:
                etDealerCode.setCursorVisible(true);
                break;
            case R.id.frag_dealer_et_password:
                etPassword.setCursorVisible(true);
                break;
            case R.id.frag_dealer_et_userid:
                etUserId.setCursorVisible(true);
                break;
            default:
                break;
        }
    }

    /**
     * Sets the background alpha to 255 for a full look or 50 for a dimmed look. The button stays
     * clickable either way.
     */
    private void enableButton() {
        if (mStepValue == 1) {
            if (!DeviceUtil.isEmptyString(etUserId.getText().toString()) &&
                    !DeviceUtil.isEmptyString(etPassword.getText().toString())) {
                btnLogin.getBackground().setAlpha(255);
            } else {
                btnLogin.getBackground().setAlpha(50);
            }
        } else {
            if (!DeviceUtil.isEmptyString(tvUsername.getText().toString())) {
                btnLogin.getBackground().setAlpha(255);
            } else {
                btnLogin.getBackground().setAlpha(50);
            }
        }
    }

    /**
     * Called only from initViews, when mStepValue is still 1. So in practice the logo is drawn
     * unchanged for subdomain id "52" and circle-cropped for every other id. Load errors are
     * logged and leave the image empty.
     */
    private void updateLogo() {
        if (!DeviceUtil.isEmptyString(mBusinessLogo)) {
            try {
                if (mStepValue == 1 && mSubDomainId.equalsIgnoreCase("52")) {
                    Glide.with(mContext)
                            .load(mBusinessLogo)
                            .into(ivLogo);
                } else {
                    Glide.with(mContext).load(mBusinessLogo)
                            .apply(new RequestOptions().circleCrop())
                            .into(ivLogo);

                }
            } catch (Exception e) {
                Log.e("DealerForum", "initViews Exception " + e);
            }

        }
    }

    /**
     * Callers set mStepValue before calling this. Leaving or entering a step always resets
     * designationTotal to unknown.
     */
    private void updateStepData() {
        enableButton();
        designationTotal = -1;
        if (mStepValue == 1) {
            // Step 1 also forces the soft keyboard open and moves focus and the caret to the start
            // of the dealer code field.
            etPassword.setTransformationMethod(new HiddenPassTransformationMethod());
            InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
            etDealerCode.setCursorVisible(true);
            etDealerCode.requestFocus();
            etDealerCode.setSelection(0);
            llStep1.setVisibility(View.VISIBLE);
            tvInfo.setVisibility(View.VISIBLE);
            llEmployee.setVisibility(View.GONE);
            btnLogin.setText(mContext.getResources().getString(R.string.login));
        } else {
            llStep1.setVisibility(View.GONE);
            tvInfo.setVisibility(View.GONE);
            llEmployee.setVisibility(View.VISIBLE);
            btnLogin.setText(mContext.getResources().getString(R.string.continue_txt));
        }

    }

    /**
     * Has no effect in step 2, where these fields are hidden. Disabling them as well as dimming
     * them stops input before dealer info has loaded.
     */
    private void showHidePasswordField(boolean bEnable) {
        if (mStepValue == 1) {
            if (bEnable) {
                etUserId.setAlpha(1f);
                etPassword.setAlpha(1f);
                tvRole.setAlpha(1f);
                tvBranch.setAlpha(1f);
                tvLanguage.setAlpha(1f);
                etUserId.setEnabled(true);
                etPassword.setEnabled(true);
                tvRole.setEnabled(true);
                tvBranch.setEnabled(true);
                tvLanguage.setEnabled(true);
            } else {
                etUserId.setAlpha(0.2f);
                etPassword.setAlpha(0.2f);
                tvRole.setAlpha(0.2f);
                tvBranch.setAlpha(0.2f);
                tvLanguage.setAlpha(0.2f);
                etUserId.setEnabled(false);
                etPassword.setEnabled(false);
                tvRole.setEnabled(false);
                tvBranch.setEnabled(false);
                tvLanguage.setEnabled(false);
            }
        }
    }

    /**
     * Shows each selection's name. A placeholder item shows as empty text.
     */
    private void updateDropDown() {
        if (mStepValue == 1) {
            tvRole.setText(commonItemRole.getName());
            tvBranch.setText(commonItemBranch.getName());
            tvLanguage.setText(commonItemLanguage.getName());
        } else {
            tvDesignation.setText(commonItemDesignation.getName());
            tvUsername.setText(commonItemUser.getName());

        }
    }

    /**
     * Watches the activity's content root. The keyboard counts as shown when the visible frame is
     * shorter than the root view by at least 148dp (100dp plus 48dp on Lollipop and newer).
     * Example: at a density of 3.0 that is 444px, so a 2400px root with a 1500px visible frame (a
     * difference of 900px) counts as shown.
     */
    private void setKeyboardVisibilityListener(OnKeyboardVisibilityListener onKeyboardVisibilityListener) {
        try {
            final View parentView = ((ViewGroup) getActivity().findViewById(android.R.id.content)).getChildAt(0);
            keyboardLayoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
                private boolean alreadyOpen;
                private final int defaultKeyboardHeightDP = 100;
                private final int EstimatedKeyboardDP = defaultKeyboardHeightDP + (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP ? 48 : 0);
                private final Rect rect = new Rect();

                @Override
                public void onGlobalLayout() {
                    int estimatedKeyboardHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, EstimatedKeyboardDP, parentView.getResources().getDisplayMetrics());
                    parentView.getWindowVisibleDisplayFrame(rect);
                    int heightDiff = parentView.getRootView().getHeight() - (rect.bottom - rect.top);
                    boolean isShown = heightDiff >= estimatedKeyboardHeight;
                    // Reports only changes of state, so repeated layout passes with the keyboard
                    // still open make no further callbacks.
                    if (isShown == alreadyOpen) {
                        return;
                    }
                    alreadyOpen = isShown;
                    onKeyboardVisibilityListener.onVisibilityChanged(isShown);
                }
            };
            keyboardParentView = parentView;
            parentView.getViewTreeObserver().addOnGlobalLayoutListener(keyboardLayoutListener);
        } catch (Exception e) {
            Log.e("DealerForum", "setKeyboardVisibilityListener Exception " + e);
        }
    }

    /**
     * Either this instance's reuse flag or the shared FragmentUtil flag replaces the transition
     * with a zero-length animation. Only the shared flag is reset here; the instance flag stays
     * set.
     */
    @Override
    public Animation onCreateAnimation(int transit, boolean enter, int nextAnim) {
        if (sDisableFragmentAnimations || FragmentUtil.sDisableFragmentAnimations) {
            FragmentUtil.sDisableFragmentAnimations = false;
            Animation a = new Animation() {
            };
            a.setDuration(0);
            return a;
        }
        return super.onCreateAnimation(transit, enter, nextAnim);
    }


    /**
     * The cached view is detached from its old container so the next onCreateView can return it.
     * Android refuses to add a view that still has a parent. This call removes all of that
     * parent's children, not just this view.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        try {
            unbinder.unbind();
            if (view != null) {
                ViewGroup parent = (ViewGroup) view.getParent();
                if (parent != null)
                    parent.removeAllViews();
            }
        } catch (Exception e) {
            Log.e("DealerForum", "onDestroyView Exception " + e);
        }
    }

    /**
     * Runs once per fragment, matching the single registration made on first view creation.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (keyboardParentView != null && keyboardLayoutListener != null) {
            keyboardParentView.getViewTreeObserver().removeOnGlobalLayoutListener(keyboardLayoutListener);
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    /**
     * Type 1 checks only the dealer code; type 2 also checks credentials and the role, branch and
     * language choices. Every check runs, so several toasts can appear and the last failed field
     * keeps focus. Example: validate(2) with an empty password and no role shows two toasts,
     * focuses tvRole and returns false. In step 2 only the employee id is checked.
     */
    public boolean validate(int iType) {
        boolean bFlag = true;
        if (mStepValue == 1) {
            // A side effect every caller depends on: the request fields are refreshed from the
            // inputs here, and only here.
            dealerCode = etDealerCode.getText().toString();
            userIdDealer = etUserId.getText().toString();
            password = etPassword.getText().toString();
            if (iType == 1 || iType == 2) {
                if (DeviceUtil.isEmptyString(dealerCode)) {
                    Toast.makeText(mContext, "Please enter dealer code", Toast.LENGTH_SHORT).show();
                    etDealerCode.requestFocus();
                    bFlag = false;
                }
            }
            if (iType == 2) {
                if (DeviceUtil.isEmptyString(userIdDealer)) {
                    Toast.makeText(mContext, "Please enter dealer user id", Toast.LENGTH_SHORT).show();
                    etUserId.requestFocus();
                    bFlag = false;
                }
                if (DeviceUtil.isEmptyString(password)) {
                    Toast.makeText(mContext, "Please enter password", Toast.LENGTH_SHORT).show();
                    etPassword.requestFocus();
                    bFlag = false;
                }
                if (DeviceUtil.isEmptyString(commonItemRole.getId())) {
                    Toast.makeText(mContext, "Please select role", Toast.LENGTH_SHORT).show();
                    tvRole.requestFocus();
                    bFlag = false;
                }
                if (DeviceUtil.isEmptyString(commonItemBranch.getId())) {
                    Toast.makeText(mContext, "Please select branch", Toast.LENGTH_SHORT).show();
                    tvBranch.requestFocus();
                    bFlag = false;
                }
                if (DeviceUtil.isEmptyString(commonItemLanguage.getId())) {
                    Toast.makeText(mContext, "Please select language", Toast.LENGTH_SHORT).show();
                    tvLanguage.requestFocus();
                    bFlag = false;
                }
            }
        } else {
            if (DeviceUtil.isEmptyString(commonItemUser.getId())) {
                Toast.makeText(mContext, "Please select username", Toast.LENGTH_SHORT).show();
                tvUsername.requestFocus();
                bFlag = false;
            }
        }

        return bFlag;
    }


    /**
     * Only the hide event matters. Exceptions are ignored, for example when the views have already
     * been unbound.
     */
    @Override
    public void onVisibilityChanged(boolean visible) {
        if (!visible) {
            try {
                etDealerCode.setCursorVisible(false);
                etUserId.setCursorVisible(false);
                etPassword.setCursorVisible(false);
            } catch (Exception e) {
            }
        }
    }

    // Shared across instances: whether the next instance starts at step 1 (dealer login) or step 2 (employee)
    static boolean stepValue1 = true;

    /**
     * Hides the keyboard whenever the fragment pauses.
     */
    @Override
    public void onPause() {
        super.onPause();
        DeviceUtil.hideKeyboard1(getActivity());
    }

    /**
     * Runs only when there is a network connection and the dealer code passes validation.
     */
    public void getDealerInfo() {
        DeviceUtil.hideKeyboard1(getActivity());
        if (MahleApplication.isNetworkConnected(mContext)) {
            if (validate(1)) {
                MahleApplication.showProgress(mContext);
                // The lists are replaced before the call so repeated lookups never add duplicate
                // options.
                commonItemListBranch = new ArrayList<>();
                commonItemListRole = new ArrayList<>();
                commonItemListLanguage = new ArrayList<>();
                // The first argument is a fixed API key string that this class also sends with
                // checkDealerSSO.
                iapiServiceInterface.getDealerInfo("dG9wZml4MTIz", dealerCode).enqueue(new Callback<DealerInfoResponse>() {
                    @Override
                    public void onResponse(Call<DealerInfoResponse> call, Response<DealerInfoResponse> response) {
                        try {
                            Log.e("DealerForum", "getDealerInfo onResponse ");
                            MahleApplication.closeProgress();
                            // On a non-2xx reply only the progress indicator closes; no message is
                            // shown.
                            if (response.isSuccessful()) {
                                DealerInfoResponse dealerInfoResponse = response.body();
                                if (dealerInfoResponse.getStatus().equalsIgnoreCase("Success")) {
                                    ivDealerDone.setVisibility(View.GONE);

                                    // Numeric ids become strings through concatenation. A
                                    // language's short name goes into the third constructor slot,
                                    // and checkDealerSSO sends languageId from getCommonParam
                                    // rather than getId.
                                    for (Role role : dealerInfoResponse.getDealerInfo().getRoleList()) {
                                        commonItemListRole.add(new CommonItem("" + role.getRoleId(), role.getRoleName(), role.getDescription(), false, 0));
                                    }
                                    for (Branch branch : dealerInfoResponse.getDealerInfo().getBranchList()) {
                                        commonItemListBranch.add(new CommonItem("" + branch.getBranchId(), branch.getBranchName(), "", false, 0));
                                    }
                                    for (Language language : dealerInfoResponse.getDealerInfo().getLanguageList()) {
                                        commonItemListLanguage.add(new CommonItem("" + language.getId(), language.getName(), language.getShortName(), false, 0));
                                    }
                                    // A list with exactly one entry is selected automatically.
                                    // Example: a single branch is preselected, while two branches
                                    // leave the branch empty until the user picks one.
                                    if (commonItemListRole.size() == 1) {
                                        commonItemRole = commonItemListRole.get(0);
                                    }
                                    if (commonItemListBranch.size() == 1) {
                                        commonItemBranch = commonItemListBranch.get(0);
                                    }
                                    if (commonItemListLanguage.size() == 1) {
                                        commonItemLanguage = commonItemListLanguage.get(0);
                                    }
                                    showHidePasswordField(true);
                                    updateDropDown();
                                } else {
                                    invalidUser(dealerInfoResponse.getMessage());
                                }
                            }

                        } catch (Exception e) {
                            Log.e("DealerForum", "getDealerInfo Exception " + e);
                            e.printStackTrace();
                        }

                    }

                    @Override
                    public void onFailure(Call<DealerInfoResponse> call, Throwable t) {
                        Log.e("DealerForum", "getDealerInfo onFailure " + t.getMessage());
                        MahleApplication.closeProgress();
                        t.printStackTrace();
                    }
                });
            }
        } else {
            Toast.makeText(mContext, "" + Constants.InternetNotConnected, Toast.LENGTH_SHORT).show();
        }
    }

    public void getDealerEmployeeInfo() {
    }

    /**
     * One endpoint serves both steps, told apart by the "step" parameter. Step 1 sends empty
     * dealerUserId, accessToken and employeeId. Step 2 sends the token pair from the step 1 reply
     * plus the chosen employee and designation.
     */
    public void checkDealerSSO() {
        DeviceUtil.hideKeyboard1(getActivity());
        if (MahleApplication.isNetworkConnected(mContext)) {
            if (validate(2)) {
                // Device details are read before the request is built and sent in the same params
                // map.
                String appVersion = DeviceUtil.getCurrentVersionCode(mContext);
                String deviceId = DeviceUtil.getDeviceId(mContext);
                MahleApplication.showProgress(mContext);
                Map<String, String> params = new HashMap<>();
                params.put("apiKey", "dG9wZml4MTIz");
                params.put("subDomainId", mSubDomainId);
                params.put("dealerCode", dealerCode);
                params.put("roleId", commonItemRole.getId());
                params.put("branchId", commonItemBranch.getId());
                params.put("languageId", commonItemLanguage.getCommonParam());
                params.put("loginId", userIdDealer);
                // userId and countryId are always sent as empty strings from this screen.
                params.put("userId", "");
                params.put("password", password);
                params.put("step", mStepValue + "");
                params.put("roleName", commonItemRole.getName());
                params.put("branchName", commonItemBranch.getName());
                params.put("dealerUserId", dealerUserId);
                params.put("accessToken", accessToken);
                params.put("employeeId", commonItemUser.getId());
                params.put("platform", "1");
                params.put("deviceId", deviceId);
                params.put("versionCode", appVersion);
                params.put("countryId", "");
                params.put("userType", mUserType);
                params.put("designation", commonItemDesignation.getName());
                // Only the key set is logged, so the password and token values are not written to
                // the log.
                Log.d("DealerForum", "checkDealerSSO params " + params.keySet());

                iapiServiceInterface.tvsDealerSSO(params).enqueue(new Callback<LoginSSOResponse>() {
                    @Override
                    public void onResponse(Call<LoginSSOResponse> call, Response<LoginSSOResponse> response) {
                        try {
                            Log.d("DealerForum", "checkDealerSSO onResponse ");
                            MahleApplication.closeProgress();
                            if (response.isSuccessful()) {
                                LoginSSOResponse loginSSOResponse = response.body();
                                String statusCode = loginSSOResponse.getStatus();
                                Log.d("DealerForum", "checkDealerSSO statusCode " + statusCode);
                                // The status is compared case-insensitively. Any non-"Success"
                                // status, or an action status other than 1 or 3, shows the
                                // server's message as a toast.
                                if (statusCode.equalsIgnoreCase("Success")) {
                                    // action status: 1 success, 3 license limit reached
                                    if (loginSSOResponse.getActionStatus() == 1) {
                                        // Step 2 success completes the login. Step 1 success keeps
                                        // the returned token pair, switches this fragment to step
                                        // 2 and clears the static flag so a new instance also
                                        // opens at step 2.
                                        if (mStepValue == 2) {
                                            callNextScreen(loginSSOResponse, commonItemBranch.getId(),commonItemUser.getId());
                                        } else {
                                            dealerUserId = loginSSOResponse.getDealerUserId();
                                            accessToken = loginSSOResponse.getAccessToken();
                                            mStepValue = 2;
                                            stepValue1 = false;
                                            updateStepData();
                                        }
                                    } else if (loginSSOResponse.getActionStatus() == 3) {
                                        dialogLicenseAlert(loginSSOResponse.getMessage());
                                    } else {
                                        invalidUser(loginSSOResponse.getMessage());
                                    }
                                } else {
                                    invalidUser(loginSSOResponse.getMessage());
                                }
                            }

                        } catch (Exception e) {
                            Log.e("DealerForum", "checkDealerSSO Exception " + e);
                            e.printStackTrace();
                        }

                    }

                    @Override
                    public void onFailure(Call<LoginSSOResponse> call, Throwable t) {
                        Log.d("DealerForum", "checkDealerSSO onFailure ");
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
     * Stores the session fields in preferences and again through DeviceUtil.saveLoginDetails. It
     * then starts the background filter load, registers the push token and, if still attached,
     * moves MainActivity to the home screen. Any exception is only printed, which leaves the user
     * on this screen.
     */
    private void callNextScreen(LoginSSOResponse loginSSOResponse, String branchId,String userId) {
        try {
            String appVersion = DeviceUtil.getCurrentVersionCode(mContext);
            String deviceId = DeviceUtil.getDeviceId(mContext);
            // Kept in a field because the asynchronous token callback below reads it after this
            // method returns.
            loggedInUserId = loginSSOResponse.getUserid();
            String domainId = "" + loginSSOResponse.getDomainId();
            LoginData loginData = loginSSOResponse.getData();
            UniversalPreferences.getInstance().put("_SharedUserId", loggedInUserId);
            UniversalPreferences.getInstance().put("_SharedPref_domainId", domainId);
            UniversalPreferences.getInstance().put("SharedPref_business_Name", loginData.getBusinessName());
            UniversalPreferences.getInstance().put("_SharedPref_password", password);
            UniversalPreferences.getInstance().put("_SharedPref_email", loginSSOResponse.getEmail());
            UniversalPreferences.getInstance().put("_SharedPref_username", loginSSOResponse.getUsername());
            UniversalPreferences.getInstance().put("SharedPref_Domain_Type", loginSSOResponse.getDomainType() + "");
            UniversalPreferences.getInstance().put("SharedPref_Display_Type", loginSSOResponse.getDisplayType() + "");
            UniversalPreferences.getInstance().put("SharedPref_roleId", loginSSOResponse.getRoleId());
            UniversalPreferences.getInstance().put("SharedPref_Domain_Version", loginSSOResponse.getDomainVersion() + "");
            UniversalPreferences.getInstance().put("SharedPref_CountryId", "");
            UniversalPreferences.getInstance().put("SharedPref_CountryName", "");
            DeviceUtil.saveLoginDetails(loggedInUserId, domainId, loginData.getBusinessName(), password, loginSSOResponse.getEmail(), loginSSOResponse.getUsername(), loginSSOResponse.getDomainType() + "", loginSSOResponse.getDisplayType() + "", loginSSOResponse.getRoleId(), loginSSOResponse.getDomainVersion() + "", "", "",
                    branchId,userId);

            FilterActivity.Companion.loadFiltersBackground(iapiServiceInterface);
            // Its success and failure callbacks are empty, so token registration never affects
            // navigation.
            TokenKeyPresenter tokeKeyPresenter = new TokenKeyPresenter(iapiServiceInterface, new TokenListener() {
                @Override
                public void success() {

                }

                @Override
                public void failure() {

                }
            });
            // Example: manufacturer "Acme" and model "X1" give "Acme X1".
            String deviceModelName = android.os.Build.MANUFACTURER + " " + android.os.Build.MODEL;
            String versionName = DeviceUtil.getCurrentVersionName(mContext);
            // Without a stored token, a new one is requested from Firebase and sent only once that
            // task succeeds. With a stored token it is sent right away.
            if (DeviceUtil.isEmptyString(tokenKeyNew)) {
                try {
                    if (FirebaseMessaging.getInstance().getToken() != null) {
                        FirebaseMessaging.getInstance().getToken().addOnCompleteListener(task -> {
                            try {
                                if (!task.isSuccessful()) {
                                    Log.d("DealerForum", "onComplete Fetching FCM registration token failed", task.getException());
                                    return;
                                }
                                // Get new FCM registration token
                                tokenKeyNew = task.getResult();
                                // Both preference keys receive the same new token.
                                tokenKey = tokenKeyNew;
                                UniversalPreferences.getInstance().put("shared_token_Id", tokenKey);
                                UniversalPreferences.getInstance().put("Shared_Pref_Token_id", tokenKeyNew);
                                tokeKeyPresenter.sendTokentoServer(tokenKeyNew, loggedInUserId, deviceModelName, appVersion, deviceId, domainId, 1, "");
                            } catch (Exception e) {
                                e.printStackTrace();
                                Log.e("DealerForum", "FirebaseMessaging onComplete Exception " + task.getException());
                            }
                        });
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            } else {
                tokeKeyPresenter.sendTokentoServer(tokenKeyNew, loggedInUserId, deviceModelName, appVersion, deviceId, domainId, 1, "");
            }
            // If the fragment is detached by the time the reply arrives, the session is still
            // saved but no navigation happens. The casts require the host activity to be
            // MainActivity.
            if (getActivity() != null) {
                onlineUserStatusPresenter.LoginStatus(loggedInUserId, domainId, 101, 1, 0, 0, 0L, "", "", "", "");
                ((MainActivity) getActivity()).apiCallforFilter(loggedInUserId, domainId);
                MainActivity.isFirst = true;
                ((MainActivity) getActivity()).updateApiBaseUrl();
                ((MainActivity) getActivity()).switchFragment(HomeFragment.newInstance(), true, false);
                String brandType = (String) UniversalPreferences.getInstance().get("_SharedDomain", "");
                // A stored domain of "CBA" selects one tab color; any other value, including
                // empty, selects the other.
                int colorId = brandType.equals("CBA") ? R.color.selected_txt_cba : R.color.selected_txt_fca;
                ((MainActivity) getActivity()).bottombar.setActiveTabColor(ContextCompat.getColor(getActivity(), colorId));
                // Opened on top of the home screen, and only for domain id "52" when the arguments
                // asked for access.
                if (bGtsAccess && domainId.equalsIgnoreCase("52")){
                    callGtsAccessScreen();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Passes the access flag on to the new activity. Launch errors are printed and otherwise
     * ignored.
     */
    private void callGtsAccessScreen() {
        try{
            Intent intent = new Intent(mContext, GtsAccessActivity.class);
            intent.putExtra("KEY_GTS_ACCESS",bGtsAccess);
            mContext.startActivity(intent);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Shows the server's message for a long toast.
     */
    private void invalidUser(String msg) {
        Toast.makeText(getContext(), msg, Toast.LENGTH_LONG).show();
    }

    /**
     * Reuses the generic alert layout with the exit button hidden and a single OK button that
     * dismisses it. Back can close it, but a touch outside cannot. The message is rendered as HTML
     * in the title view, and the window is stretched to fill the screen.
     */
    public void dialogLicenseAlert(String msg) {
        try{
            Dialog dialog = new Dialog(mContext, R.style.Dialog);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.dialog_alert);
            dialog.setCancelable(true);
            dialog.setCanceledOnTouchOutside(false);
            ImageView ivIcon = dialog.findViewById(R.id.dialog_alert_iv);
            MyTextView_Roboto_Regular tvTitle = dialog.findViewById(R.id.dialog_alert_tv_1);
            MyTextView_Roboto_Regular tvMsg = dialog.findViewById(R.id.dialog_alert_tv_2);
            RelativeLayout rlContinue = dialog.findViewById(R.id.dialog_alert_rl_continue);
            MyTextView_Roboto_Regular tvContinue = dialog.findViewById(R.id.dialog_alert_tv_continue);
            RelativeLayout rlExit = dialog.findViewById(R.id.dialog_alert_rl_exit);

            ivIcon.setImageResource(R.drawable.ic_license_exceed_svg);
            tvTitle.setVisibility(View.VISIBLE);
            tvContinue.setText(mContext.getResources().getString(R.string.ok));
            tvContinue.setCompoundDrawablesRelativeWithIntrinsicBounds(null,null,null,null);
            rlExit.setVisibility(View.GONE);

            updateHtmlTextContent(tvTitle,msg);
            rlContinue.setOnClickListener(v -> {
                dialog.dismiss();
            });


            WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
            lp.copyFrom(dialog.getWindow().getAttributes());
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.height = WindowManager.LayoutParams.MATCH_PARENT;
            dialog.getWindow().setAttributes(lp);
            dialog.show();
        }catch (Exception e){
            e.printStackTrace();
        }
    }
    /**
     * Uses compact HTML mode on Android N and newer and the legacy parser on older releases. An
     * empty message leaves the view's existing text unchanged.
     */
    private void updateHtmlTextContent(MyTextView_Roboto_Regular tv,String msg) {
        if (!DeviceUtil.isEmptyString(msg)) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                tv.setText(Html.fromHtml(msg,Html.FROM_HTML_MODE_COMPACT));
            } else {
                tv.setText(Html.fromHtml(msg));
            }
        }
    }


}
