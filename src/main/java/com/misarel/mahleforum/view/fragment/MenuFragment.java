/*
 * Shows the signed-in menu screen. onCreateView inflates the layout, binds views with ButterKnife,
 * injects the API service through the application component and reads the stored user id. The
 * logout image clears that id and starts MainActivity. Taps on the four row layouts reach
 * LayoutClick, which opens a screen through MainActivity.switchFragment. onCreateAnimation can
 * swap the transition for an instant one, and onDestroyView releases the bindings and detaches the
 * view tree.
 */
package com.misarel.mahleforum.view.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.misarel.mahleforum.R;
import com.misarel.mahleforum.model.response.profile.ProfileLandData;
import com.misarel.mahleforum.network.IAPIServiceInterface;
import com.misarel.mahleforum.objects.UniversalPreferences;
import com.misarel.mahleforum.root.MahleApplication;
import com.misarel.mahleforum.utility.DeviceUtil;
import com.misarel.mahleforum.utility.FragmentUtil;
import com.misarel.mahleforum.view.activity.MainActivity;
import com.misarel.mahleforum.view.customfonts.MyTextView_Roboto_Regular;

import javax.inject.Inject;

public class MenuFragment extends Fragment {
    private View view;
    @Inject
    IAPIServiceInterface iapiServiceInterface;
    /**
     * Read from preferences with "" as the default, so it is empty when no user id is stored and
     * stays null if the fragment had no activity.
     */
    String mUserId;
    @BindView(R.id.btn_logout)
    ImageView btnLogin;
    @BindView(R.id.badge_image_profile_land)
    ImageView imageViewProfileLand;
    Unbinder unbinder;
    Context mContext;
    @BindView(R.id.user_name_profile_land)
    MyTextView_Roboto_Regular textView_roboto_regular_User_Name;
    @BindView(R.id.imageViewProfileLand)
    ImageView imageViewProfileImage;
    ProfileLandData profileUserDetails;
    /**
     * Starts false and is checked together with the shared FragmentUtil flag in onCreateAnimation.
     */
    boolean sDisableFragmentAnimations;
    @BindView(R.id.badgestatus_profile_land)
    MyTextView_Roboto_Regular roboto_regularBadgeStatusName;
    @BindView(R.id.linearLayoutSetting)
    LinearLayout linearLayoutSetting;
    @BindView(R.id.linearLayoutProfile)
    LinearLayout linearLayoutProfile;
    @BindView(R.id.linearLayoutChangePassword)
    LinearLayout linearLayoutChangePassword;
    @BindView(R.id.linearLayout_Terms_policies)
    LinearLayout linearLayoutTermsPolicies;

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        view = layoutInflater.inflate(R.layout.fragment_menu, viewGroup, false);
        // Binding must follow inflation because ButterKnife looks the ids up inside this tree; the
        // Unbinder it returns is released in onDestroyView.
        unbinder = ButterKnife.bind(this, view);
        mContext = getActivity();
        // Injection and the preference read need the host activity, so without one
        // iapiServiceInterface and mUserId both stay null.
        if (getActivity() != null) {
            ((MahleApplication) getActivity()
                    .getApplication())
                    .getComponent()
                    .inject(this);
            mUserId = (String) UniversalPreferences.getInstance().get("_SharedUserId", "");
        }
        profileLandAPiCall();
        // The lambda parameter shadows the view field. Removing the user id before launching
        // MainActivity means later readers of "_SharedUserId" get their default; this fragment's
        // activity is not finished here.
        btnLogin.setOnClickListener(view -> {
            UniversalPreferences.getInstance().remove("_SharedUserId");
            Intent intent = new Intent(getActivity(), MainActivity.class);
            getActivity().startActivity(intent);
        });
        return view;
    }

    @OnClick({R.id.linearLayoutSetting, R.id.linearLayoutProfile, R.id.linearLayoutChangePassword,
            R.id.linearLayout_Terms_policies})
    public void LayoutClick(LinearLayout linearLayout) {
        // All four rows share this handler and are told apart by id; each case pushes a fresh
        // fragment with both switchFragment flags true. The cast requires the host to be a
        // MainActivity.
        switch (linearLayout.getId()) {
            case R.id.linearLayoutProfile:
                ((MainActivity) getActivity()).switchFragment(ProfileFragment.newInstance(), true,true);
                break;
            case R.id.linearLayoutSetting:
                ((MainActivity) getActivity()).switchFragment(SettingsFragment.newInstance(), true,true);
                break;
            case R.id.linearLayoutChangePassword:
                ((MainActivity) getActivity()).switchFragment(ChangePasswordFragment.newInstance(), true,true);
                break;
            case R.id.linearLayout_Terms_policies:
                ((MainActivity) getActivity()).switchFragment(TermPolicies_Fragment.newInstance(), true,true);
                break;
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Hides the soft keyboard once the host activity exists, so a keyboard left open by the
        // previous screen does not cover the menu.
        DeviceUtil.hideKeyboard1(getActivity());
    }

    @Override
    public Animation onCreateAnimation(int transit, boolean enter, int nextAnim) {
        // Setting either flag turns this transition into a zero-length animation, so the change
        // appears at once. Only the shared flag is reset, so it skips one transition; the instance
        // flag is left as it is.
        if (sDisableFragmentAnimations || FragmentUtil.sDisableFragmentAnimations) {
            FragmentUtil.sDisableFragmentAnimations = false;
            Animation a = new Animation() {
            };
            a.setDuration(0);
            return a;
        }
        return super.onCreateAnimation(transit, enter, nextAnim);
    }
public void profileLandAPiCall(){}
    /**
     * Takes no arguments and stores nothing, so every instance starts from the same defaults.
     */
    public static MenuFragment newInstance() {
        return new MenuFragment();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the bound fields and drops the row click listeners. A second unbind on the same
        // binding throws IllegalStateException.
        unbinder.unbind();
        if (view != null) {
            ViewGroup parent = (ViewGroup) view.getParent();
            if (parent != null) {
                // This clears every child of the parent container, not only this fragment's view.
                parent.removeAllViews();
            }
        }
    }
}
