/*
 * Fetches one workstream's settings from the API and shows the messages of the reply as a vertical
 * list. onCreateView binds the views, reads the user, domain and country ids from shared
 * preferences, injects the API service and takes the workstream name and id from its arguments.
 * initViews_v2 then hides the scroll view and close icon, shows the list and back arrow, and asks
 * a SettingPresenter for the settings when the device is online. The presenter's listener closes
 * the progress dialog and, on a "Success" status with data, loads the first entry's messages into
 * a new adapter.
 */
package com.misarel.mahleforum.view.fragment2;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.misarel.mahleforum.R;
import com.misarel.mahleforum.model.response.setting.SettingsWsData;
import com.misarel.mahleforum.model.response.setting.SettingsWsMessages;
import com.misarel.mahleforum.model.response.setting.SettingsWsResponse;
import com.misarel.mahleforum.network.IAPIServiceInterface;
import com.misarel.mahleforum.objects.UniversalPreferences;
import com.misarel.mahleforum.presenter.SettingPresenter;
import com.misarel.mahleforum.presenter.listener.SettingsWsListener;
import com.misarel.mahleforum.root.MahleApplication;
import com.misarel.mahleforum.utility.DeviceUtil;
import com.misarel.mahleforum.view.adapter2.SettingsWsMessageAdapter;
import com.misarel.mahleforum.view.adapter2.SettingsWsNotificationAdapter;
import com.misarel.mahleforum.view.customfonts.MyTextView_Roboto_Bold;
import com.google.android.material.appbar.AppBarLayout;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class SettingsNotifyFragment extends Fragment implements SettingsWsNotificationAdapter.OnCheckedListener{

    View view;
    @BindView(R.id.settings_tv_title)
    MyTextView_Roboto_Bold tvTitle;
    @BindView(R.id.settings_tv_title_center)
    MyTextView_Roboto_Bold tvTitleCenter;
    @BindView(R.id.settings_ivBack)
    ImageView ivBack;
    @BindView(R.id.imageView_Setting_CloseIcon)
    ImageView imageViewSettingIcon;
    Context context;
    @BindView(R.id.settings_recycleView)
    RecyclerView mRecyclerView;
    @BindView(R.id.settings_scrollView)
    ScrollView mScrollView;
    @BindView(R.id.header_setting)
    RelativeLayout rlHeader;
    @BindView(R.id.appBarLayout)
    AppBarLayout appBarLayout;
    @BindView(R.id.settings_rl_main)
    RelativeLayout rlMain;
    /**
     * Kept so onDestroyView can release the bindings; reset to null after unbinding because a
     * second unbind throws.
     */
    Unbinder unbinder;
    /**
     * Written by the members injector; the presenter built in initViews_v2 receives it, so
     * injection has to come first.
     */
    @Inject
    IAPIServiceInterface iapiServiceInterface;
    String domainId;
    String userId;
    /**
     * The name becomes the centred title, and the id goes into the settings request and the
     * adapter; both stay "" when there are no arguments.
     */
    String mWorkStreamName = "", mWorkStreamId = "";

    boolean isTablet = false;
    SettingsWsMessageAdapter settingsWsMessageAdapter;
    List<SettingsWsMessages> settingsWsMessageList = new ArrayList<>();

    String countryId = "";

    public static SettingsNotifyFragment newInstance() {
        return new SettingsNotifyFragment();
    }
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        view = inflater.inflate(R.layout.fragment_settings, container, false);

        unbinder = ButterKnife.bind(this, view);

        context = getActivity();

        domainId = (String) UniversalPreferences.getInstance().get("_SharedPref_domainId", "");
        userId = (String) UniversalPreferences.getInstance().get("_SharedUserId", "");
        countryId=(String)UniversalPreferences.getInstance().get("SharedPref_CountryId","");

        // Runs before initViews_v2 so the presenter gets a service; with no activity attached, the
        // field stays unset.
        if (getActivity() != null) {
            ((MahleApplication) getActivity().getApplication()).getComponent().inject(this);
        }

        if (getArguments() != null) {
            // Bundle.getString yields null for an absent key, so arguments lacking "name" or "id"
            // leave null here rather than "".
            mWorkStreamName = getArguments().getString("name");
            mWorkStreamId = getArguments().getString("id");
            tvTitle.setText("");
            tvTitleCenter.setText(mWorkStreamName);
            // The centred title is drawn in plain weight.
            tvTitleCenter.setTypeface(null, Typeface.NORMAL);
        }
        initViews_v2();
        return view;
    }

    private void initViews_v2() {
        isTablet = DeviceUtil.isDeviceTablet(getActivity());
        rlHeader.setBackground(null);
        mScrollView.setVisibility(View.GONE);
        ivBack.setVisibility(View.VISIBLE);
        imageViewSettingIcon.setVisibility(View.GONE);
        mRecyclerView.setVisibility(View.VISIBLE);
        SettingPresenter settingPresenter = new SettingPresenter(iapiServiceInterface, new SettingsWsListener() {
            @Override
            public void success(SettingsWsResponse settingResponse) {
                MahleApplication.closeProgress();
                String status = settingResponse.getStatus();
                // Any other status ignores the payload, and the list keeps its previous contents.
                if (status.equalsIgnoreCase("Success")) {
                    List<SettingsWsData> response = settingResponse.getData();
                    // Only index 0 is read: with two data entries, the second entry's messages are
                    // never shown, and an empty data list leaves the list unchanged.
                    if (response.size() > 0) {
                        SettingsWsData data = response.get(0);
                        settingsWsMessageList = data.getMessages();
                        updateSettingsAdapter();
                    }
                }
            }

            @Override
            public void failure() {
                Log.d("ForumApp", "failure");
                MahleApplication.closeProgress();
            }
        });
        // When offline, a toast is shown instead and no progress dialog is opened, so nothing
        // needs closing; the request is not retried.
        if (MahleApplication.isNetworkConnected(context)) {
            MahleApplication.showProgress(context);
            settingPresenter.getWorkstreamsSettings(userId, domainId, mWorkStreamId, countryId);
        } else {
            Toast.makeText(context, "Please check your internet connection!", Toast.LENGTH_SHORT).show();
        }
    }

    private void updateSettingsAdapter() {
        // unbind nulls this field, so a response arriving after onDestroyView returns here without
        // touching the released views.
        if (mRecyclerView == null) {
            return;
        }
        // A new adapter replaces any earlier one on every successful response instead of updating
        // it in place.
        settingsWsMessageAdapter = new SettingsWsMessageAdapter(context, settingsWsMessageList, false, mWorkStreamId, isTablet);
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(context, RecyclerView.VERTICAL, false));
        mRecyclerView.setAdapter(settingsWsMessageAdapter);
    }

    @Override
    public void onCheckedPosition(int position, String status) {

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The null check and reset keep a repeated onDestroyView from calling unbind twice, which
        // would throw IllegalStateException.
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }

    /**
     * The binding class routes clicks on the back arrow here through a debouncing listener; no
     * other id is registered for this method.
     */
    @OnClick({R.id.settings_ivBack})
    public void onClick(ImageView view) {
        switch (view.getId()){
            case R.id.settings_ivBack:
                getActivity().onBackPressed();
                break;
        }
    }
}
