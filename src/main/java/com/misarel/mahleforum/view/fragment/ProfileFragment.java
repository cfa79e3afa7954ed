/*
 * Shows one user's profile screen and lets the viewer act on it. Two independent asynchronous API
 * calls fill the screen: one loads the profile fields, the other loads follower data, and each
 * opens and closes the shared progress indicator. The static userId and mTechnicianId name the
 * target. The factory methods set them, onCreateView copies them into instance fields, and
 * onDestroyView and the close action clear them. The test mUserId equalsIgnoreCase userId marks
 * the viewer's own profile, which enables stage-name editing and image upload; any other profile
 * gets follow or unfollow instead. Every successful follow, stage-name or image change reruns both
 * loads.
 */
package com.misarel.mahleforum.view.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.canhub.cropper.CropImage;
import com.canhub.cropper.CropImageView;
import com.misarel.mahleforum.R;
import com.misarel.mahleforum.model.response.profile.ProfileFollowerResponse;
import com.misarel.mahleforum.model.response.profile.ProfileFollowerResponseData;
import com.misarel.mahleforum.model.response.profile.ProfileImageResponse;
import com.misarel.mahleforum.model.response.profile.ProfileResponse;
import com.misarel.mahleforum.model.response.profile.ProfileResponseData;
import com.misarel.mahleforum.model.response.profile.ProfileUserDetails;
import com.misarel.mahleforum.model.response.profile.StageNameUpdateResponse;
import com.misarel.mahleforum.network.IAPIServiceInterface;
import com.misarel.mahleforum.objects.UniversalPreferences;
import com.misarel.mahleforum.presenter.ProfileFollowPresenter;
import com.misarel.mahleforum.presenter.ProfileImagePresenter;
import com.misarel.mahleforum.presenter.ProfileStageNameUpdatePresenter;
import com.misarel.mahleforum.presenter.PushNotificationPresenter;
import com.misarel.mahleforum.presenter.listener.ProfileFollowListener;
import com.misarel.mahleforum.presenter.listener.ProfileImageListener;
import com.misarel.mahleforum.presenter.listener.ProfileStageNameUpdateListener;
import com.misarel.mahleforum.presenter.listener.PushNotificationListener;
import com.misarel.mahleforum.root.MahleApplication;
import com.misarel.mahleforum.utility.DeviceUtil;
import com.misarel.mahleforum.utility.FragmentUtil;
import com.misarel.mahleforum.view.activity.MainActivity;
import com.misarel.mahleforum.view.customfonts.EditText_Roboto_Regular;
import com.misarel.mahleforum.view.customfonts.MyTextView_Roboto_Regular;
import com.misarel.mahleforum.view.customview.CircleTransform;
import com.squareup.picasso.Picasso;

import java.io.File;

import javax.inject.Inject;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * ButterKnife binds the annotated views in onCreateView and releases them in onDestroyView, so
 * they may only be touched between those two points, including from asynchronous callbacks.
 */
public class ProfileFragment extends Fragment {
    private View view;
    Context context;
    /**
     * Each row layout below wraps one labelled value; getProfileValues hides a row when its value
     * is empty.
     */
    @BindView(R.id.linearLayout_Profile_Close)
    LinearLayout linearLayoutClose;
    @BindView(R.id.linearLayoutFirstName)
    LinearLayout linearLayoutFirst_Name;
    @BindView(R.id.linearLayoutLastName)
    LinearLayout linearLayoutLastName;
    @BindView(R.id.linearLayout_personalal_email)
    LinearLayout linearLayoutEmail;
    @BindView(R.id.linearLayoutLocation)
    LinearLayout linearLayoutLocation;
    @BindView(R.id.linearLayoutZipcode)
    LinearLayout linearLayoutZipCode;
    @BindView(R.id.linearLayoutPhoneNumber)
    LinearLayout linearLayoutPhone;
    @BindView(R.id.linearLayoutBusinessinfo)
    LinearLayout linearLayoutBusinessInfo;
    @BindView(R.id.linearLayoutBusinessName)
    LinearLayout linearLayoutBusinessName;
    @BindView(R.id.linearLayoutBusinessTitle)
    LinearLayout linearLayoutBusinessTitle;
    @BindView(R.id.linearLayoutBusinessEmail)
    LinearLayout linearLayoutBusinessEmail;
    @BindView(R.id.linearLayoutBusinessLocation)
    LinearLayout linearLayoutBusinessLocation;
    @BindView(R.id.linearLayoutBusiness_Address_One)
    LinearLayout linearLayout_Business_AddressOne;
    @BindView(R.id.linearLayoutBusiness_Address_Two)
    LinearLayout linearLayout_Business_AddressTwo;
    @BindView(R.id.linearLayoutBusinessZipCode)
    LinearLayout linearLayout_Business_ZipCode;
    @BindView(R.id.imageViewProfileIcon)
    ImageView imageViewProfile;
    @BindView(R.id.imageView_Profile_BagdgeImage)
    ImageView imageViewBadgeImage;
    /**
     * Holds the availability indicator; getProfileValues picks its drawable from the availability
     * code.
     */
    @BindView(R.id.imageView_Profile_Online_Status)
    ImageView imageViewProfileStatusUpdate;
    /**
     * Italic note shown in place of the business section when every business field is empty.
     */
    @BindView(R.id.textViewNoInformationAdded)
    MyTextView_Roboto_Regular textView_Empty;
    /**
     * Italic note shown in place of the personal rows when all seven personal fields are empty.
     */
    @BindView(R.id.textView_Personal_NoInformation)
    MyTextView_Roboto_Regular textView_Personal_Empty;
    @BindView(R.id.textView_Profile_Personal_Email)
    MyTextView_Roboto_Regular textView_Email;
    @BindView(R.id.textView__business_Name)
    MyTextView_Roboto_Regular textView_Business_Name;
    @BindView(R.id.textView_business_Tile)
    MyTextView_Roboto_Regular textView_Business_Title;
    @BindView(R.id.textView_profile_business_mail)
    MyTextView_Roboto_Regular textView_Business_Email;
    @BindView(R.id.textView_profile_business_city)
    MyTextView_Roboto_Regular textView_business_city;
    @BindView(R.id.textView_profile_business_state)
    MyTextView_Roboto_Regular textView_business_state;
    @BindView(R.id.textView_profile_business_address_one)
    MyTextView_Roboto_Regular myTextView_Business_Address_One;
    @BindView(R.id.textView_profile_business_Address_Two)
    MyTextView_Roboto_Regular myTextView_Business_Address_Two;
    @BindView(R.id.textView_profile_business_zip_code)
    MyTextView_Roboto_Regular myTextView_Business_ZipCode;
    @BindView(R.id.user_profile_name)
    MyTextView_Roboto_Regular textView_PrfileName;
    @BindView(R.id.textView_Profile_location_City)
    MyTextView_Roboto_Regular textView_Location_City;
    @BindView(R.id.textView_Profile_location_State)
    MyTextView_Roboto_Regular textView_Location_State;
    @BindView(R.id.textView_Profile_contact_number)
    MyTextView_Roboto_Regular textView_Phone;
    @BindView(R.id.textView_Profile_First_Name)
    MyTextView_Roboto_Regular textView_Profile_First_Name;
    @BindView(R.id.textView_Profile_Last_Name)
    MyTextView_Roboto_Regular textView_Profile_Last_Name;
    @BindView(R.id.textView_Profile_pincode)
    MyTextView_Roboto_Regular textView_zipCode;
    @BindView(R.id.badge_status_name_profile)
    MyTextView_Roboto_Regular textView_BadgeName;
    @BindView(R.id.linearLayoutExpertise)
    LinearLayout linearLayoutExpertise;
    /**
     * Follow and unfollow are shown as a pair of layouts; getProfileFollowers makes at most one of
     * them visible, and neither on the viewer's own profile.
     */
    @BindView(R.id.linearLayoutFollow)
    LinearLayout linearLayoutFollow;
    @BindView(R.id.linearLayoutUNFollow)
    LinearLayout linearLayoutUnFollow;
    @BindView(R.id.linearLayoutCertifications)
    LinearLayout linearLayoutCertification;
    @BindView(R.id.linearLayoutSocialLinks)
    LinearLayout linearLayoutSocialLinks;
    @BindView(R.id.linearLayoutEditProfile)
    LinearLayout linearLayoutEditProfile;
    @BindView(R.id.textViewFollowerCount)
    MyTextView_Roboto_Regular myTextView_Follower_Count;
    @BindView(R.id.textViewFollowingCount)
    MyTextView_Roboto_Regular myTextView_FollowingCount;
    @BindView(R.id.imageViewEditProfileIcon)
    ImageView imageViewEditProfileIcon;

    /**
     * Filled by the application component in onCreateView; the presenters and both load methods
     * use it, so none of them can run before injection.
     */
    @Inject
    IAPIServiceInterface iapiServiceInterface;
    /**
     * Returned by ButterKnife.bind and used in onDestroyView to release the bound views.
     */
    Unbinder unbinder;
    /**
     * Read together with the FragmentUtil flag of the same name in onCreateAnimation; if either is
     * true, the transition animation is skipped.
     */
    boolean sDisableFragmentAnimations = false;
    /**
     * Null until the first successful profile response; the email click handlers check it before
     * building a mail intent.
     */
    ProfileResponseData profileResponseData;
    /**
     * Set from each follower response; profileUserDetails comes from its user details.
     */
    ProfileFollowerResponseData profileFollowerResponseData;
    ProfileUserDetails profileUserDetails;
    /**
     * mUserId is the signed-in user read from preferences, and mDomainId is sent with every
     * request; both default to an empty string.
     */
    String mUserId, mDomainId;
    /**
     * Target user id, shared by every instance because it is static. An empty value means the
     * signed-in user's own profile; onCreateView resolves it to mUserId.
     */
    static String userId = "";
    /**
     * Static technician id sent with the profile request; newInstance and newInstanceProfileId
     * reset it to an empty string.
     */
    static String mTechnicianId = "";
    /**
     * This instance's own target, kept so a recreated view shows the same profile.
     */
    String mTargetUserId, mTargetTechnicianId;
    ProfileStageNameUpdateListener profileStageNameUpdateListener;
    /**
     * StageName holds the last loaded username and prefills the edit dialog. actionFollow is
     * "follow" or "unfollow" as set by the last follower response, and stays null until one
     * arrives.
     */
    String StageName, actionFollow;
    /**
     * The stage-name dialog; editProfile builds a new one on each call.
     */
    Dialog dia;
    ProfileFollowPresenter profileFollowPresenter;
    /**
     * Status text in the current dialog, visible only while a stage-name update is in flight.
     */
    MyTextView_Roboto_Regular textView_Changed;
    /**
     * Country id from preferences, passed with every request.
     */
    String countryId = "";

    /**
     * Leaves the static userId as it stands, so the own profile is shown only when userId is empty
     * at the first onCreateView; onDestroyView and the close action both leave it empty.
     */
    public static ProfileFragment newInstance() {
        ProfileFragment fragment = new ProfileFragment();
        mTechnicianId = "";
        return fragment;
    }

    /**
     * The target is read from the static only at this instance's first onCreateView, so a later
     * factory call made before then replaces it for every instance still waiting to be shown.
     */
    public static ProfileFragment newInstanceProfileId(String mUserId) {
        ProfileFragment fragment = new ProfileFragment();
        userId = mUserId;
        mTechnicianId = "";
        return fragment;
    }

    /**
     * Like newInstanceProfileId, but also keeps a technician id, which getProfileValues sends with
     * the profile request.
     */
    public static ProfileFragment newInstanceProfileTechnician(String mUserId, String mUserTechId) {
        ProfileFragment fragment = new ProfileFragment();
        userId = mUserId;
        mTechnicianId = mUserTechId;
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_profile, container, false);
        // Binding must happen before any bound view is used, including by the load callbacks
        // started below.
        unbinder = ButterKnife.bind(this, view);
        // Context is kept in a field because the dialog, toasts and network checks use it later
        // from callbacks.
        context = getActivity();

        if (getActivity() != null) {
            MahleApplication mahleApplication = (MahleApplication) getActivity().getApplication();
            // Injection must precede building the presenter and the load calls below, which all
            // use iapiServiceInterface.
            mahleApplication.getComponent().inject(this);
            // The preference store returns Object, so each value is cast to String, with an empty
            // string as the default.
            mUserId = (String) UniversalPreferences.getInstance().get("_SharedUserId", "");
            mDomainId = (String) UniversalPreferences.getInstance().get("_SharedPref_domainId", "");
            countryId = (String) UniversalPreferences.getInstance().get("SharedPref_CountryId", "");
            // An empty or null target means the own profile. From here on, "own profile" is tested
            // everywhere as mUserId equal to userId, ignoring case.
            // A recreated view restores the target this instance was first shown with.
            if (mTargetUserId != null) {
                userId = mTargetUserId;
                mTechnicianId = mTargetTechnicianId;
            } else if (userId == null || userId.equalsIgnoreCase("")) {
                userId = mUserId;
            }
            // The resolved target is saved after the own-profile substitution. For example,
            // newInstanceProfileId("42") gives userId "42", which is saved here; after
            // onDestroyView clears the statics, a recreated view copies "42" back.
            mTargetUserId = userId;
            mTargetTechnicianId = mTechnicianId;

            // A follow or unfollow success reloads both the profile and the follower data, so the
            // counts and the visible button match the new state; a failure changes nothing on
            // screen.
            profileFollowPresenter = new ProfileFollowPresenter(iapiServiceInterface, new ProfileFollowListener() {
                @Override
                public void success() {
                    getProfileValues();
                    getProfileFollowers();
                }

                @Override
                public void failure(String message) {
                }
            });

            // Only the signed-in user's own profile shows the edit icon.
            if (mUserId.equalsIgnoreCase(userId)) {
                imageViewEditProfileIcon.setVisibility(View.VISIBLE);
            } else {
                imageViewEditProfileIcon.setVisibility(View.GONE);
            }

            // The two requests run independently, and their responses may arrive in either order;
            // each callback fills only its own part of the screen.
            getProfileValues();
            getProfileFollowers();
        }
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Hides the host's bottom bar while the profile is shown; the cast requires the host to be
        // MainActivity.
        if (getActivity() != null)
            ((MainActivity) getActivity()).bottombar.setVisibility(View.GONE);


    }

    /**
     * Opens the crop screen only on the own profile. Passing this fragment sends the result to
     * onActivityResult here.
     */
    @OnClick(R.id.imageViewProfileIcon)
    public void profileIconClick(ImageView imageViewProfile) {
        if (getContext() != null) {
            if (mUserId.equalsIgnoreCase(userId)) {
                CropImage.activity().setGuidelines(CropImageView.Guidelines.ON)
                        .start(getContext(), ProfileFragment.this);
            }
        }
    }

    @OnClick({R.id.textView_profile_business_mail, R.id.textView_Profile_contact_number, R.id.textView_Profile_Personal_Email})
    public void onProfileItemClick(MyTextView_Roboto_Regular textViewBusiness) {
        // The clicked view's id picks the intent: dial for the phone number, or mail for the
        // personal or business address.
        switch (textViewBusiness.getId()) {
            case R.id.textView_Profile_contact_number:
                // ACTION_DIAL opens the dialer with the number filled in but places no call. The
                // lookup runs inside try, so a missing profile or an intent failure is only
                // logged.
                try {
                    if (getContext() != null && !DeviceUtil.isEmptyString(profileResponseData.getPhone())) {
                        Intent dialIntent = new Intent(Intent.ACTION_DIAL);
                        dialIntent.setData(Uri.parse("tel:" + profileResponseData.getPhone()));
                        startActivity(dialIntent);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case R.id.textView_Profile_Personal_Email:
                if (getContext() != null && profileResponseData != null) {
                    Intent emailIntent = new Intent(Intent.ACTION_VIEW);
                    // Tapping the personal email opens a mail draft addressed to the shown address.
                    emailIntent.setData(Uri.parse("mailto:" + profileResponseData.getEmailAdress()));
                    startActivity(emailIntent);
                }
                break;
            case R.id.textView_profile_business_mail:
                // Same as the personal email case, but the mail draft is addressed to the business
                // email.
                if (getContext() != null && profileResponseData != null) {
                    Intent emailIntent = new Intent(Intent.ACTION_VIEW);
                    emailIntent.setData(Uri.parse("mailto:" + profileResponseData.getBusinessEmail()));
                    startActivity(emailIntent);
                }
                break;
        }
    }

    @OnClick({R.id.linearLayout_Profile_Close, R.id.linearLayoutEditProfile, R.id.linearLayoutFollow, R.id.linearLayoutUNFollow})
    public void LayoutClick(LinearLayout layout) {
        // Close, edit, follow and unfollow all share this handler and are told apart by layout id.
        switch (layout.getId()) {
            case R.id.linearLayoutUNFollow:
                // Both follow and unfollow send actionFollow, so the last follower response
                // decides the request. A follow flag of 0 set it to "follow"; any other value set
                // it to "unfollow".
                profileFollowPresenter.getThreadId(mDomainId, mUserId, actionFollow, userId, countryId);
                break;
            case R.id.linearLayoutFollow:
                // Following also sends a push-notification filter request with the "pushmessage"
                // type; its callbacks do nothing, and it runs independently of the follow call.
                new PushNotificationPresenter(iapiServiceInterface, new PushNotificationListener() {
                    @Override
                    public void scuccess() {

                    }

                    @Override
                    public void failure() {

                    }
                }).PushNotificationFilters(mUserId, mDomainId, "pushmessage", countryId);
                profileFollowPresenter.getThreadId(mDomainId, mUserId, actionFollow, userId, countryId);
                break;
            case R.id.linearLayoutEditProfile:
                // Editing is checked against the own-profile test again here, apart from the edit
                // icon's visibility.
                if (mUserId.equalsIgnoreCase(userId)) {
                    editProfile();
                }
                break;
            case R.id.linearLayout_Profile_Close:
                if (getActivity() != null) {
                    // The close action depends on two static strings in MahleApplication. The
                    // upload success handler in this class sets profileImageUpdatedStatus to
                    // "updated". With "notification" as the source, this switches to the
                    // notification screen and clears the source; with "tech_data" it stays open;
                    // in any other case it clears the target and goes back.
                    if (MahleApplication.profileImageUpdate.equalsIgnoreCase("notification") && MahleApplication.profileImageUpdatedStatus.equalsIgnoreCase("updated")) {
                        MahleApplication.profileImageUpdate = "";
                        ((MainActivity) getActivity()).switchFragment(new NotificationFragment(), false, false);
                    } else if (MahleApplication.profileImageUpdate.equalsIgnoreCase("tech_data") && MahleApplication.profileImageUpdatedStatus.equalsIgnoreCase("updated")) {
                        // the profile stays open in this case
                    } else {
                        // Clearing the static target before going back makes the next plain
                        // newInstance open the own profile.
                        userId = "";
                        getActivity().onBackPressed();
                    }

                }
                break;
        }
    }

    /**
     * Builds and shows a non-cancelable dialog for renaming the stage name, so it closes only
     * through its close icon or a successful update. Any exception while building it is logged.
     */
    public void editProfile() {
        try {

            dia = new Dialog(context, R.style.Dialog);
            dia.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dia.setContentView(R.layout.item_edit_profile_name_popup);
            dia.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dia.setCancelable(false);
            // The field is set again for each new dialog, so the listener below always reaches the
            // status text of the dialog currently shown.
            textView_Changed = dia.findViewById(R.id.textViewStageNameChanged);
            EditText_Roboto_Regular editText_roboto_regular = dia.findViewById(R.id.editTextProfileStageName);
            ImageView imageViewCloseDialog = dia.findViewById(R.id.imageViewProfileEditClose);
            Button buttonUpdate = dia.findViewById(R.id.buttonUpdate);
            // Prefills the last loaded username; this is null if the profile has not loaded yet.
            editText_roboto_regular.setText(StageName);

            // Success hides the status, reloads both parts of the screen and dismisses the dialog.
            // Failure only hides the status, so the dialog stays open for another try.
            ProfileStageNameUpdatePresenter profileStageNameUpdate = new ProfileStageNameUpdatePresenter(iapiServiceInterface, new ProfileStageNameUpdateListener() {
                @Override
                public void succes(StageNameUpdateResponse stageNameUpdateResponse) {
                    textView_Changed.setVisibility(View.GONE);
                    getProfileValues();
                    getProfileFollowers();
                    dia.dismiss();
                }

                @Override
                public void failure(String message) {
                    textView_Changed.setVisibility(View.GONE);
                }
            });

            buttonUpdate.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // Connectivity is checked at click time, not when the dialog opens. The guard
                    // in the caller makes userId equal mUserId here.
                    if (MahleApplication.isNetworkConnected(context)) {
                        textView_Changed.setVisibility(View.VISIBLE);
                        String strStageName = editText_roboto_regular.getText().toString();
                        profileStageNameUpdate.update(strStageName, userId, mDomainId, countryId);
                    } else {
                        Toast.makeText(context, "Please check your internet connection!", Toast.LENGTH_SHORT).show();
                    }

                }
            });

            // Copies the window's current attributes, so only the width and height below are
            // changed.
            WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
            lp.copyFrom(dia.getWindow().getAttributes());

            // The dialog takes 70% of the screen width and 35% of its height; on a 1080 by 1920
            // pixel screen that is 756 by 672. The cast to int drops any fraction.
            int dialogWindowWidth = (int) (getResources().getDisplayMetrics().widthPixels * 0.7);
            int dialogWindowHeight = (int) (getResources().getDisplayMetrics().heightPixels * 0.35);

            lp.width = dialogWindowWidth;
            lp.height = dialogWindowHeight;

            dia.show();

            // The computed size is applied to the window once the dialog has been shown.
            dia.getWindow().setAttributes(lp);
            dia.show();

            // Closing through the icon discards the edited text without sending an update.
            imageViewCloseDialog.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dia.dismiss();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Loads follower counts, the follow flag and the badge for the target. Both the target id and
     * the signed-in id are sent, and the flag in the response drives the follow buttons.
     */
    public void getProfileFollowers() {
        if (MahleApplication.isNetworkConnected(context)) {
            MahleApplication.showProgress(context);
            // The first argument is a fixed key string sent unchanged on every request, the same
            // as in getProfileValues.
            Call<ProfileFollowerResponse> profileFollowerResponseCall = iapiServiceInterface.getProfileFollewerResponse("dG9wZml4MTIz", userId, mUserId, mDomainId, countryId);
            profileFollowerResponseCall.enqueue(new Callback<ProfileFollowerResponse>() {
                @Override
                public void onResponse(Call<ProfileFollowerResponse> call, Response<ProfileFollowerResponse> response) {
                    try {
                        // The progress indicator closes first, so it also closes on an
                        // unsuccessful status or on a parse exception caught below.
                        MahleApplication.closeProgress();
                        if (response.isSuccessful()) {
                            ProfileFollowerResponse profileFollowerResponse = response.body();
                            // A successful response with no body throws here; the outer catch logs
                            // it and leaves the counts unchanged.
                            profileFollowerResponseData = profileFollowerResponse.getData();
                            profileUserDetails = profileFollowerResponseData.getUserdetails();

                            if (profileUserDetails != null) {
                                myTextView_Follower_Count.setText(String.valueOf(profileUserDetails.getFollowers()));
                                myTextView_FollowingCount.setText(String.valueOf(profileUserDetails.getFollowing()));

                                // The own profile never shows follow or unfollow, whatever the
                                // flag says.
                                if (mUserId.equalsIgnoreCase(userId)) {
                                    linearLayoutFollow.setVisibility(View.GONE);
                                    linearLayoutUnFollow.setVisibility(View.GONE);
                                } else {
                                    // A flag of 0 shows Follow and arms "follow". Any other value
                                    // shows Unfollow and arms "unfollow".
                                    if (profileUserDetails.getFollow() == 0) {
                                        actionFollow = "follow";
                                        linearLayoutFollow.setVisibility(View.VISIBLE);
                                        linearLayoutUnFollow.setVisibility(View.GONE);
                                    } else {
                                        actionFollow = "unfollow";
                                        linearLayoutFollow.setVisibility(View.GONE);
                                        linearLayoutUnFollow.setVisibility(View.VISIBLE);
                                    }
                                }

                                try {
                                    // Picasso sizes the badge to the view after layout and shows a
                                    // fallback drawable if the load fails; any exception thrown
                                    // when the call is set up is only logged.
                                    Picasso.get().load(profileUserDetails.getBadgeImage())
                                            .fit()
                                            .centerInside()
                                            .noFade()
                                            .error(R.drawable.ic_commercial_air_company)
                                            .into(imageViewBadgeImage);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                    } catch (Exception exception) {
                        exception.printStackTrace();
                    }
                }

                @Override
                public void onFailure(Call<ProfileFollowerResponse> call, Throwable t) {
                    t.printStackTrace();
                    MahleApplication.closeProgress();
                }
            });
        } else {
            Toast.makeText(context, "Please check your internet connection!", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Loads the target's profile and fills the header, the availability indicator, the personal
     * rows, the business rows and the round profile image.
     */
    public void getProfileValues() {

        if (MahleApplication.isNetworkConnected(context)) {
            MahleApplication.showProgress(context);
            // Sends mTechnicianId, which is an empty string unless newInstanceProfileTechnician
            // set it.
            Call<ProfileResponse> profileResponseCall = iapiServiceInterface.getProfileResponse("dG9wZml4MTIz", userId, mDomainId, mTechnicianId, countryId);
            profileResponseCall.enqueue(new Callback<ProfileResponse>() {
                @Override
                public void onResponse(Call<ProfileResponse> call, Response<ProfileResponse> response) {
                    if (response.isSuccessful()) {
                        try {
                            // Here the progress indicator closes only inside a successful
                            // response; onFailure also closes it.
                            MahleApplication.closeProgress();
                            ProfileResponse profileResponse = response.body();
                            if (profileResponse != null) {
                                profileResponseData = profileResponse.getData();
                                // The username is both shown and kept in StageName to prefill the
                                // edit dialog.
                                textView_PrfileName.setText(profileResponseData.getUsername());
                                StageName = profileResponseData.getUsername();
                                textView_BadgeName.setText(profileResponseData.getBadgestatus());

                                // Each field is compared with equalsIgnoreCase, so a null field
                                // throws into the outer catch and the rest of the screen is not
                                // filled. When all seven fields are empty, a single italic note
                                // replaces the personal rows.
                                if (profileResponseData.getFirstName().equalsIgnoreCase("")
                                        && profileResponseData.getLastName().equalsIgnoreCase("")
                                        && profileResponseData.getCity().equalsIgnoreCase("")
                                        && profileResponseData.getState().equalsIgnoreCase("")
                                        && profileResponseData.getZipCode().equalsIgnoreCase("")
                                        && profileResponseData.getPhone().equalsIgnoreCase("")
                                        && profileResponseData.getEmailAdress().equalsIgnoreCase("")) {

                                    textView_Personal_Empty.setVisibility(View.VISIBLE);
                                    // Keeps the font family of textView_Empty and adds italics.
                                    textView_Personal_Empty.setTypeface(textView_Empty.getTypeface(), Typeface.ITALIC);

                                    linearLayoutFirst_Name.setVisibility(View.GONE);
                                    linearLayoutLastName.setVisibility(View.GONE);
                                    linearLayoutLocation.setVisibility(View.GONE);
                                    linearLayoutZipCode.setVisibility(View.GONE);
                                    linearLayoutPhone.setVisibility(View.GONE);
                                    // The email row is hidden with the rest, because email is
                                    // part of this emptiness test.
                                    linearLayoutEmail.setVisibility(View.GONE);
                                } else {
                                    textView_Personal_Empty.setVisibility(View.GONE);
                                    // A comma always follows the city, so a city with an empty
                                    // state shows as "Springfield,"; the whole row is hidden only
                                    // when both are empty.
                                    textView_Location_City.setText(profileResponseData.getCity() + ",");
                                    textView_Location_State.setText(profileResponseData.getState());
                                    textView_zipCode.setText(profileResponseData.getZipCode());
                                    textView_Phone.setText(profileResponseData.getPhone());
                                    textView_Profile_First_Name.setText(profileResponseData.getFirstName());
                                    textView_Profile_Last_Name.setText(profileResponseData.getLastName());
                                    textView_Email.setText(profileResponseData.getEmailAdress());
                                }


                                // These checks hide each empty row one by one after the all-empty
                                // test. This method only ever hides personal rows and never shows
                                // them again, so a row hidden once stays hidden in this view.
                                if (profileResponseData.getFirstName().equalsIgnoreCase("")) {
                                    linearLayoutFirst_Name.setVisibility(View.GONE);
                                }

                                // Null or empty availability keeps the indicator's current image.
                                // "0" shows offline, "1" online and "2" inactive, and any other
                                // code leaves the image unchanged.
                                if (profileResponseData.getAvailability() != null) {
                                    if (!profileResponseData.getAvailability().equalsIgnoreCase("")) {
                                        String availability = profileResponseData.getAvailability();
                                        if (availability.equalsIgnoreCase("0")) {
                                            imageViewProfileStatusUpdate.setImageResource(R.drawable.user_status_offline);
                                        } else if (availability.equalsIgnoreCase("1")) {
                                            imageViewProfileStatusUpdate.setImageResource(R.drawable.user_status_online);
                                        } else if (availability.equalsIgnoreCase("2")) {
                                            imageViewProfileStatusUpdate.setImageResource(R.drawable.user_status_inactive);
                                        }
                                    }
                                }


                                if (profileResponseData.getLastName().equalsIgnoreCase("")) {
                                    linearLayoutLastName.setVisibility(View.GONE);
                                }

                                if (profileResponseData.getEmailAdress().equalsIgnoreCase("")) {
                                    linearLayoutEmail.setVisibility(View.GONE);
                                }

                                // The location row holds both city and state, so it is hidden only
                                // when both are empty.
                                if (profileResponseData.getCity().equalsIgnoreCase("") && profileResponseData.getState().equalsIgnoreCase("")) {
                                    linearLayoutLocation.setVisibility(View.GONE);
                                }

                                if (profileResponseData.getZipCode().equalsIgnoreCase("")) {
                                    linearLayoutZipCode.setVisibility(View.GONE);
                                }

                                if (profileResponseData.getPhone().equalsIgnoreCase("")) {
                                    linearLayoutPhone.setVisibility(View.GONE);
                                }

                                // When every business field is empty, the italic note replaces the
                                // whole business section.
                                if (profileResponseData.getBusinessName().equalsIgnoreCase("")
                                        && profileResponseData.getBusinessTitle().equalsIgnoreCase("")
                                        && profileResponseData.getBusinessEmail().equalsIgnoreCase("")
                                        && profileResponseData.getBusinessCity().equalsIgnoreCase("")
                                        && profileResponseData.getBusinessCity().equalsIgnoreCase("")
                                        && profileResponseData.getBusinessState().equalsIgnoreCase("")
                                        && profileResponseData.getBusinessZipcode().equalsIgnoreCase("")
                                        && profileResponseData.getBusinessAddress1().equalsIgnoreCase("")
                                        && profileResponseData.getBusinessAddress2().equalsIgnoreCase("")) {

                                    textView_Empty.setVisibility(View.VISIBLE);
                                    textView_Empty.setTypeface(textView_Empty.getTypeface(), Typeface.ITALIC);
                                    linearLayoutBusinessInfo.setVisibility(View.GONE);

                                } else {

                                    // Unlike the individual rows, the business container is made
                                    // visible again on a reload that brings business data.
                                    linearLayoutBusinessInfo.setVisibility(View.VISIBLE);
                                    textView_Empty.setVisibility(View.GONE);

                                    textView_Business_Name.setText(profileResponseData.getBusinessName());
                                    textView_Business_Title.setText(profileResponseData.getBusinessTitle());
                                    textView_Business_Email.setText(profileResponseData.getBusinessEmail());
                                    textView_business_city.setText(profileResponseData.getBusinessCity());
                                    textView_business_state.setText(profileResponseData.getBusinessState());
                                    myTextView_Business_ZipCode.setText(profileResponseData.getBusinessZipcode());
                                    myTextView_Business_Address_One.setText(profileResponseData.getBusinessAddress1());
                                    myTextView_Business_Address_Two.setText(profileResponseData.getBusinessAddress2());
                                }


                                // Each empty business field hides its own row inside the section;
                                // this method never shows these rows again.
                                if (profileResponseData.getBusinessName().equalsIgnoreCase("")) {
                                    linearLayoutBusinessName.setVisibility(View.GONE);
                                }

                                if (profileResponseData.getBusinessTitle().equalsIgnoreCase("")) {
                                    linearLayoutBusinessTitle.setVisibility(View.GONE);
                                }

                                if (profileResponseData.getBusinessEmail().equalsIgnoreCase("")) {
                                    linearLayoutBusinessEmail.setVisibility(View.GONE);
                                }

                                // City and state share one row, so the row is hidden only when
                                // both are empty.
                                if (profileResponseData.getBusinessCity().equalsIgnoreCase("") && profileResponseData.getBusinessState().equalsIgnoreCase("")) {
                                    linearLayoutBusinessLocation.setVisibility(View.GONE);
                                }

                                if (profileResponseData.getBusinessAddress1().equalsIgnoreCase("")) {
                                    linearLayout_Business_AddressOne.setVisibility(View.GONE);
                                }

                                if (profileResponseData.getBusinessAddress2().equalsIgnoreCase("")) {
                                    linearLayout_Business_AddressTwo.setVisibility(View.GONE);
                                }

                                if (profileResponseData.getBusinessZipcode().equalsIgnoreCase("")) {
                                    linearLayout_Business_ZipCode.setVisibility(View.GONE);
                                }

                                try {
                                    // The profile image is cropped to a circle by CircleTransform
                                    // and falls back to a drawable if loading fails.
                                    Picasso.get().load(profileResponseData.getProfileImage())
                                            .fit()
                                            .centerInside()
                                            .noFade()
                                            .error(R.drawable.ic_commercial_air_company)
                                            .transform(new CircleTransform())
                                            .into(imageViewProfile);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        } catch (Exception exception) {
                            exception.printStackTrace();
                        }
                    }
                }

                @Override
                public void onFailure(Call<ProfileResponse> call, Throwable t) {
                    t.printStackTrace();
                    MahleApplication.closeProgress();
                }
            });
        } else {
            Toast.makeText(context,"Please check your internet connection!",Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only results from the crop screen started in profileIconClick are handled; other request
        // codes pass through to the superclass.
        if (requestCode == CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE) {
            CropImage.ActivityResult result = CropImage.getActivityResult(data);
            // A successful crop shows the new image at once as a circle, then uploads the file;
            // the screen is reloaded only after the upload succeeds.
            if (resultCode == Activity.RESULT_OK) {
                Uri resultUri = result.getUriContent();
                if (getActivity() != null) {
                    try {
                        // Decodes the cropped content URI into a full bitmap through the
                        // activity's content resolver.
                        Bitmap image = MediaStore.Images.Media.getBitmap(getActivity().getContentResolver(), resultUri);
                        Bitmap circleImage = new CircleTransform().transform(image);
                        imageViewProfile.setImageBitmap(circleImage);

                        // The upload needs a file path, which is resolved from the content URI; an
                        // exception in any of these steps is logged and nothing is sent.
                        String path = MahleApplication.getFilePathFromUri(getActivity(), resultUri);
                        File file = new File(path);
                        RequestBody requestBody = RequestBody.create(MediaType.parse("image/*"), file);
                        MultipartBody.Part image_profile = MultipartBody.Part.createFormData("file", file.getName(), requestBody);
                        RequestBody action = RequestBody.create(MediaType.parse("text/plain"), "upload_test");

                        ProfileImagePresenter profileImagePresenter = new ProfileImagePresenter(iapiServiceInterface, new ProfileImageListener() {
                            @Override
                            public void success(ProfileImageResponse profileImageResponse) {
                                // Marks the image as updated for the close handler, which reads
                                // this value to choose where to go, then reloads both parts of the
                                // screen.
                                MahleApplication.profileImageUpdatedStatus = "updated";
                                getProfileValues();
                                getProfileFollowers();
                            }

                            @Override
                            public void failure(String message) {
                            }
                        });

                        // The upload uses mUserId, which is correct because the crop screen only
                        // opens on the own profile; the third argument is sent as an empty string.
                        if (MahleApplication.isNetworkConnected(context)) {
                            profileImagePresenter.imageUpdate(action, mUserId, mDomainId, "", image_profile, countryId);
                        } else {
                            Toast.makeText(context,"Please check your internet connection!",Toast.LENGTH_SHORT).show();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            } else if (resultCode == CropImage.CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE) {
                // The crop screen reports a failure through this result code; the error is logged
                // if present, and the user sees a toast.
                Exception error = result.getError();
                if (error != null) {
                    error.printStackTrace();
                }
                Toast.makeText(context, "Could not crop the image.", Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the ButterKnife bindings, so any asynchronous callback that arrives after this
        // point must not touch the bound views.
        unbinder.unbind();
        if (view != null) {
            // Removes every child of the container the view was attached to, not only this
            // fragment's view.
            ViewGroup parent = (ViewGroup) view.getParent();
            if (parent != null)
                parent.removeAllViews();
        }
        // The statics are cleared here, so the next instance made by a factory method starts from
        // an empty target. This instance keeps its own target in mTargetUserId for a recreated
        // view.
        userId = "";
        mTechnicianId = "";
    }

    @Override
    public Animation onCreateAnimation(int transit, boolean enter, int nextAnim) {
        // With neither flag set, the default transition runs. Otherwise a zero-duration animation
        // replaces it.
        if (!sDisableFragmentAnimations && !FragmentUtil.sDisableFragmentAnimations) {
            return super.onCreateAnimation(transit, enter, nextAnim);
        } else {
            // The shared flag is reset here, so one request skips only the next transition.
            FragmentUtil.sDisableFragmentAnimations = false;

            // An anonymous Animation with nothing overridden changes nothing, and its zero
            // duration makes it finish at once.
            Animation avoidAnimation = new Animation() {
            };
            avoidAnimation.setDuration(0);
            return avoidAnimation;
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Hides the soft keyboard once the host activity exists, so a keyboard left open by the
        // previous screen does not cover the profile.
        DeviceUtil.hideKeyboard1(getActivity());
    }
}
