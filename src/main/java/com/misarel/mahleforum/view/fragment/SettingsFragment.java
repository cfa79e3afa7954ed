/*
 * Shows the notification settings screen in one of two layouts, chosen by the stored domain type.
 * A value of "2" builds a RecyclerView of workstream settings fetched through SettingPresenter;
 * any other value builds the older screen of toggle buttons. For the older screen, onCreateView
 * reads the user, domain and country ids from UniversalPreferences. initViews_v1 then loads the
 * current toggle states and the email flag, and wires each toggle to a server update. Tapping the
 * make row chains two requests, the make list and then the user's saved makes, before a picker
 * dialog opens. In the newer layout a row click opens DialogSoundFragment, whose "KEY_SOUND"
 * result is written into the loaded response and redrawn.
 */
package com.misarel.mahleforum.view.fragment;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.Toast;
import android.widget.ToggleButton;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.misarel.mahleforum.R;
import com.misarel.mahleforum.model.response.FilterMakeUserSelected;
import com.misarel.mahleforum.model.response.FilterParams;
import com.misarel.mahleforum.model.response.ThreadItemsUserSelected;
import com.misarel.mahleforum.model.response.profile.ProfileFollowerResponse;
import com.misarel.mahleforum.model.response.setting.SettingList;
import com.misarel.mahleforum.model.response.setting.SettingObject;
import com.misarel.mahleforum.model.response.setting.SettingUserSelectedMakeResponse;
import com.misarel.mahleforum.model.response.setting.Setting_Make_Response;
import com.misarel.mahleforum.model.response.setting.SettingsWsData;
import com.misarel.mahleforum.model.response.setting.SettingsWsMessages;
import com.misarel.mahleforum.model.response.setting.SettingsWsResponse;
import com.misarel.mahleforum.network.IAPIServiceInterface;
import com.misarel.mahleforum.objects.UniversalPreferences;
import com.misarel.mahleforum.presenter.SettingPresenter;
import com.misarel.mahleforum.presenter.listener.SettingListener;
import com.misarel.mahleforum.presenter.listener.SettingMakeFilterListener;
import com.misarel.mahleforum.presenter.listener.SettingMakeUserSelectedListener;
import com.misarel.mahleforum.presenter.listener.SettingsWsListener;
import com.misarel.mahleforum.root.MahleApplication;
import com.misarel.mahleforum.utility.DeviceUtil;
import com.misarel.mahleforum.view.adapter.SettingMakeFilterAdapter;
import com.misarel.mahleforum.view.adapter.SettingMakeUserSelectedItemAdapter;
import com.misarel.mahleforum.view.adapter2.SettingsWsListAdapter;
import com.misarel.mahleforum.view.customfonts.MyTextView_Roboto_Bold;
import com.misarel.mahleforum.view.customfonts.MyTextView_Roboto_Regular;
import com.misarel.mahleforum.view.dialog.DialogSoundFragment;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.inject.Inject;

import org.json.JSONArray;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Implements the adapter's row-click callback so rows of the newer layout can open the sound
 * picker. The non-view fields hold the ids read in onCreateView and the lists passed between the
 * chained callbacks of the older layout.
 */
public class SettingsFragment extends Fragment implements SettingsWsListAdapter.OnClickListener {

    @BindView(R.id.settings_rl_main)
    RelativeLayout rlMain;
    @BindView(R.id.textView_Setting_One)
    MyTextView_Roboto_Regular textView_Setting_One;
    @BindView(R.id.toggleButtonFirst)
    ToggleButton toggleButtonFirst;
    @BindView(R.id.toggleButtonSecond)
    ToggleButton toggleButtonSecond;
    @BindView(R.id.textView_Setting_Two)
    MyTextView_Roboto_Bold textView_Setting_Two;
    @BindView(R.id.textView_Setting_Two_Sub)
    MyTextView_Roboto_Regular textView_Setting_Two_Sub;
    @BindView(R.id.toggleButtonThird)
    ToggleButton toggleButtonThird;
    @BindView(R.id.textView_Setting_Three)
    MyTextView_Roboto_Bold textView_Setting_Three;
    @BindView(R.id.textView_Setting_Three_Sub_One)
    MyTextView_Roboto_Bold textView_Setting_Three_Sub_One;
    @BindView(R.id.textView_Setting_Three_Sub_Two)
    MyTextView_Roboto_Regular textView_Setting_Three_Sub_Two;
    @BindView(R.id.linearLayout_Setting_Make)
    LinearLayout linearLayoutMake;
    @BindView(R.id.toggleButtonFourth)
    ToggleButton toggleButtonFourth;
    @BindView(R.id.textViewFour_Sub)
    MyTextView_Roboto_Regular textViewFour_Sub;
    @BindView(R.id.imageView_Setting_CloseIcon)
    ImageView imageViewSettingIcon;

    /**
     * Filled by the application component in onCreateView before either initViews method runs. The
     * presenters and getProfileFollowers all use it, so the injection has to stay ahead of the
     * layout setup.
     */
    @Inject
    IAPIServiceInterface iapiServiceInterface;
    /**
     * Make picker dialog, built anew each time the user's saved makes arrive and dismissed by its
     * Done button.
     */
    Dialog dia = null;
    ListView listViewItem, listViewSelectedItem;
    List<String> settingfilters;
    List<FilterParams> filterParamsList;
    /**
     * One entry per make name from the make list, each with a selected flag. It is built in the
     * make-list callback and then marked from the saved makes, so the saved-makes request must
     * come after it.
     */
    List<FilterMakeUserSelected> selecteds;
    /**
     * Parsed from the filterParams JSON string; when it is null the picker hides its section of
     * earlier chosen makes.
     */
    List<ThreadItemsUserSelected> userSelectedList;
    String filterParams;
    List<String> userSelectedItems;
    Context context;
    /**
     * Filter array sent to the server; Reset replaces it with an empty array and Done rebuilds it
     * from the selected makes.
     */
    JSONArray jsonArrayThreadFilter;
    String userId;
    String domainId;
    /**
     * Placeholder value; onCreateView replaces it with the stored preference, or with an empty
     * string when none is stored.
     */
    String countryId = "";
    Unbinder unbinder;
    View view;
    /**
     * Static, so one value is shared by every instance and outlives the fragment. When it is true,
     * initViews_v2 skips the network fetch and only rebuilds the adapter from the fields.
     * newInstance, onCreate, the back and close icons and a released hardware back key all set it
     * to false.
     */
    public static boolean bRefreshViews = false;
    String domainType = "1";
    SettingsWsListAdapter adapter;
    /**
     * These three lists start empty so the adapter can be built before the fetch returns. A
     * successful response replaces them with its own lists.
     */
    List<SettingsWsData> settingsWsDataList = new ArrayList<>();
    List<SettingsWsMessages> settingsWsAnnounce = new ArrayList<>();
    List<SettingsWsMessages> settingsWsTooltip = new ArrayList<>();
    SettingsWsResponse settingsResponseData;
    @BindView(R.id.settings_ivBack)
    ImageView ivBack;
    @BindView(R.id.settings_scrollView)
    ScrollView mScrollView;
    @BindView(R.id.settings_recycleView)
    RecyclerView mRecyclerView;
    @BindView(R.id.settings_tv_title)
    MyTextView_Roboto_Bold tvTitle;
    @BindView(R.id.settings_tv_title_center)
    MyTextView_Roboto_Bold tvTitleCenter;
    @BindView(R.id.header_setting)
    RelativeLayout rlHeader;
    /**
     * Set only by initViews_v2 and passed to the adapter.
     */
    boolean isTablet = false;

    public SettingsFragment() {
    }

    public static SettingsFragment newInstance() {
        // Cleared here as well as in onCreate, so a freshly created fragment fetches its settings.
        bRefreshViews = false;
        return new SettingsFragment();
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        bRefreshViews = false;
        // Receives the sound type picked in DialogSoundFragment. Because the listener is tied to
        // this fragment's lifecycle, results are delivered only while the fragment is at least
        // started. The type is stored only when the response has loaded and its sound-type entry
        // has a non-empty content type; otherwise nothing changes. Any exception thrown here is
        // logged and dropped.
        requireActivity().getSupportFragmentManager().setFragmentResultListener("KEY_SOUND", this, (requestKey, result) -> {
            try {
                // Bundle.getInt yields 0 if the key is absent.
                int type = result.getInt("KEY_SOUND_TYPE");
                if (this.settingsResponseData.getSoundType() != null &&
                        !DeviceUtil.isEmptyString(this.settingsResponseData.getSoundType().getContentType())) {
                    // The type is written into the shared response object, and the adapter is then
                    // rebuilt so the row shows the new choice.
                    this.settingsResponseData.getSoundType().setSoundType(type);
                    updateSettingsAdapter();
                }
            } catch (Exception e) {
                e.printStackTrace();
                Log.e("Mahle", "SettingsFragment onCreate Exception " + e);
            }
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        view = inflater.inflate(R.layout.fragment_settings, container, false);
        unbinder = ButterKnife.bind(this, view);
        context = getActivity();
        // Each read falls back to an empty string, so the ids sent in later requests are empty
        // when nothing has been stored.
        domainId = (String) UniversalPreferences.getInstance().get("_SharedPref_domainId", "");
        userId = (String) UniversalPreferences.getInstance().get("_SharedUserId", "");
        countryId = (String) UniversalPreferences.getInstance().get("SharedPref_CountryId", "");
        domainType = (String) UniversalPreferences.getInstance().get("SharedPref_Domain_Type", "");

        // Only "2", in any letter case, selects version 2. An empty or any other value, e.g. "1",
        // selects version 1. The choice goes into the static MahleApplication.appVersion and is
        // read back below to pick the layout.
        if (domainType.equalsIgnoreCase("2")) {
            MahleApplication.appVersion = 2;
        } else {
            MahleApplication.appVersion = 1;
        }
        // Without an activity no injection happens and the service field stays null.
        if (getActivity() != null)
            ((MahleApplication) getActivity().getApplication()).getComponent().inject(this);

        if (MahleApplication.appVersion == 2)
            initViews_v2();
        else
            initViews_v1();

        return view;
    }

    /**
     * Sets up the newer layout by hiding the toggle scroll view and close icon and showing the
     * back arrow and list. Unless bRefreshViews is set, it checks connectivity and requests the
     * workstream settings behind a progress dialog. The adapter is built at the end in every case,
     * so until the response arrives the list is drawn from the current fields.
     */
    private void initViews_v2() {
        isTablet = DeviceUtil.isDeviceTablet(getActivity());
        rlHeader.setBackground(null);
        mScrollView.setVisibility(View.GONE);
        ivBack.setVisibility(View.VISIBLE);
        imageViewSettingIcon.setVisibility(View.GONE);
        mRecyclerView.setVisibility(View.VISIBLE);
        tvTitle.setText("");
        tvTitleCenter.setText("Configure Notifications");
        tvTitleCenter.setTypeface(null, Typeface.NORMAL);

        if (!bRefreshViews) {
            SettingPresenter presenter = new SettingPresenter(iapiServiceInterface, new SettingsWsListener() {
                @Override
                public void success(SettingsWsResponse data) {
                    MahleApplication.closeProgress();
                    // Only a status of "Success", compared ignoring case, replaces the fields.
                    // With any other status the previous data stays in place, and the progress
                    // dialog has already been closed.
                    if (data.getStatus().equalsIgnoreCase("Success")) {
                        settingsResponseData = data;
                        settingsWsDataList = data.getData();
                        settingsWsAnnounce = data.getAnnounce();
                        settingsWsTooltip = data.getToolTip();
                        settingsWsDataList.add(0, new SettingsWsData()); // Empty entry at the head of the list
                        updateSettingsAdapter();
                    }
                }

                @Override
                public void failure() {
                    MahleApplication.closeProgress();
                }
            });

            if (MahleApplication.isNetworkConnected(context)) {
                MahleApplication.showProgress(context);
                // The third argument is sent as an empty string.
                presenter.getWorkstreamsSettings(userId, domainId, "", countryId);

            } else {
                // When offline no request is made and no progress dialog is shown.
                Toast.makeText(context, "Please check your internet connection!", Toast.LENGTH_SHORT).show();
            }
        }
        updateSettingsAdapter();
    }

    /**
     * Builds a new adapter and layout manager on every call instead of notifying the old adapter,
     * so any change to the fields, such as a new sound type, is shown by full replacement. The
     * fragment is registered again on each new adapter so its rows keep opening the sound dialog.
     */
    private void updateSettingsAdapter() {
        mRecyclerView.setHasFixedSize(true);
        adapter = new SettingsWsListAdapter(context, settingsResponseData, settingsWsDataList, settingsWsTooltip, settingsWsAnnounce, isTablet);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        mRecyclerView.setAdapter(adapter);
        adapter.setOnClickListener(SettingsFragment.this);
    }

    /**
     * Sets up the older toggle layout. It starts the email-flag request, builds three presenters
     * (current toggle values, the user's saved makes and the make list), requests the toggle
     * values, and then attaches change listeners that send each toggle's new value. The make
     * presenters form a chain: the row tap fetches the make list, its success fetches the saved
     * makes, and that success opens the picker.
     */
    private void initViews_v1() {
        mScrollView.setVisibility(View.VISIBLE);
        ivBack.setVisibility(View.GONE);
        imageViewSettingIcon.setVisibility(View.VISIBLE);
        mRecyclerView.setVisibility(View.GONE);
        tvTitle.setText("Settings");
        tvTitle.setTypeface(null, Typeface.NORMAL);
        tvTitleCenter.setText("");
        rlMain.setBackgroundColor(getResources().getColor(R.color.white_color));
        // Each style call keeps the view's current typeface and only adds italics.
        textView_Setting_One.setTypeface(textView_Setting_One.getTypeface(), Typeface.ITALIC);
        textView_Setting_Two_Sub.setTypeface(textView_Setting_Two_Sub.getTypeface(), Typeface.ITALIC);
        textView_Setting_Three_Sub_Two.setTypeface(textView_Setting_Three_Sub_Two.getTypeface(), Typeface.ITALIC);
        textViewFour_Sub.setTypeface(textViewFour_Sub.getTypeface(), Typeface.ITALIC);

        // The email flag comes from the profile request rather than the settings request, and sets
        // toggleButtonFourth when the response arrives.
        getProfileFollowers();
        // Setting Presenter
        SettingPresenter settingPresenter = new SettingPresenter(iapiServiceInterface, new SettingListener() {
            @Override
            public void success(SettingList data) {

                if (data != null) {
                    // Every returned setting object is applied in turn, so when there are several
                    // the last one decides the toggle states.
                    for (SettingObject setting : data.getSettings()) {

                        // Exactly "1" checks the first toggle and disables the other two. Any
                        // other value unchecks it and enables them. The two checks below likewise
                        // check their toggle only on exactly "1".
                        if (setting.getEveryNewThread().equals("1")) {
                            toggleButtonSecond.setEnabled(false);
                            toggleButtonThird.setEnabled(false);
                            toggleButtonFirst.setChecked(true);

                        } else {
                            toggleButtonSecond.setEnabled(true);
                            toggleButtonThird.setEnabled(true);
                            toggleButtonFirst.setChecked(false);
                        }

                        if (setting.getThreadwithfilter().equals("1")) {
                            toggleButtonSecond.setChecked(true);
                        } else {
                            toggleButtonSecond.setChecked(false);
                        }

                        if (setting.getFilterbymake().equals("1")) {
                            toggleButtonThird.setChecked(true);
                        } else {
                            toggleButtonThird.setChecked(false);
                        }
                    }
                }
            }

            @Override
            public void failure(Throwable throwable) {

                throwable.printStackTrace();
                // Shows the email setting the server holds again, after a failed email toggle.
                getProfileFollowers();
            }
        });

        // Receives the make names the user has saved. It runs only after the make-list callback
        // has filled selecteds, and it marks that list before opening the picker.
        SettingPresenter settingPresenter2 = new SettingPresenter(iapiServiceInterface, new SettingMakeUserSelectedListener() {
            @Override
            public void success(SettingUserSelectedMakeResponse data) {

                if (data != null) {
                    userSelectedItems = data.getSettings().getGetstatus();

                    // A make is marked when its name equals a saved name exactly, with case. Saved
                    // names missing from the make list mark nothing.
                    for (FilterMakeUserSelected selectedfortrue : selecteds) {

                        for (String fortrue : userSelectedItems) {

                            if (selectedfortrue.getMakeName().equals(fortrue)) {
                                selectedfortrue.setSelected(true);
                            }
                        }
                    }
                    // The dialog has no title, a transparent window background and is not
                    // cancelable, so back presses and outside taps do not close it; Done dismisses
                    // it.
                    dia = new Dialog(context, R.style.Dialog);
                    dia.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    dia.setContentView(R.layout.item_setting_make_popup);
                    dia.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                    dia.setCancelable(false);

                    final Button buttonReset = (Button) dia.findViewById(R.id.buttonsettingReset);
                    final Button buttonDone = (Button) dia.findViewById(R.id.buttonSettingDone);
                    listViewItem = (ListView) dia.findViewById(R.id.listViewSetting_Page);
                    listViewSelectedItem = (ListView) dia.findViewById(R.id.listViewSetting_SelectedForumFilter);
                    LinearLayout linearLayoutUserSelectedItem=(LinearLayout)dia.findViewById(R.id.linearLayoutSettingUserSelectedItems);

                    // Clears every selection, redraws the list through a new adapter, empties the
                    // filter array and sends the request that clears the saved filter; the dialog
                    // stays open.
                    buttonReset.setOnClickListener(v -> {

                        for (int i = 0; i < selecteds.size(); i++) {

                            selecteds.get(i).setSelected(false);
                        }
                        SettingMakeFilterAdapter adapter2 = new SettingMakeFilterAdapter(context, selecteds);
                        listViewItem.setAdapter(adapter2);

                        jsonArrayThreadFilter = new JSONArray();
                        settingPresenter.postSettingFilterNullValues(userId, domainId, "", countryId);
                    });

                    SettingMakeFilterAdapter adapter = new SettingMakeFilterAdapter(context, selecteds);
                    listViewItem.setAdapter(adapter);

                    // Gson returns null for a null or empty filterParams string. In that case the
                    // section of earlier chosen makes is hidden.
                    if(userSelectedList!=null)
                    {
                        linearLayoutUserSelectedItem.setVisibility(View.VISIBLE);
                        SettingMakeUserSelectedItemAdapter userSelectedItemAdapter=new SettingMakeUserSelectedItemAdapter(context,userSelectedList);
                        listViewSelectedItem.setAdapter(userSelectedItemAdapter);

                    }else {
                        linearLayoutUserSelectedItem.setVisibility(View.GONE);
                    }
                    // Copies the current window attributes and resizes them to 80% of the screen
                    // width and 85% of its height. For example, a 1080 by 1920 screen gives 864 by
                    // 1632 pixels, and the int cast drops any fraction.
                    WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
                    lp.copyFrom(dia.getWindow().getAttributes());

                    int width = (int) (getResources().getDisplayMetrics().widthPixels * 0.80);
                    int height = (int) (getResources().getDisplayMetrics().heightPixels * 0.85);
                    lp.width = width;
                    lp.height = height;

                    dia.show();
                    dia.getWindow().setAttributes(lp);
                    dia.show();

                    // Turns each selected make into a FilterParams stamped with the current date
                    // and time in the default locale's format. With at least one selected make,
                    // the entries are converted to JSON objects and sent as an array. With none,
                    // the null-values request clears the filter instead. The dialog is dismissed
                    // in both cases.
                    buttonDone.setOnClickListener(v -> {
                        filterParamsList = new ArrayList<>();

                        for (FilterMakeUserSelected selected : selecteds) {

                            if (selected.isSelected()) {

                                FilterParams params = new FilterParams();
                                params.setMakeName(selected.getMakeName());

                                DateFormat dateFormat = DateFormat.getDateTimeInstance();
                                Date date = new Date();

                                params.setDate(dateFormat.format(date));

                                filterParamsList.add(params);
                            }
                        }

                        if (filterParamsList.size() != 0) {

                            jsonArrayThreadFilter = new JSONArray();

                            for (int it = 0; it < filterParamsList.size(); it++) {

                                JSONObject jsonObject = filterParamsList.get(it).jsonObjectSetting();

                                jsonArrayThreadFilter.put(jsonObject);
                            }

                            settingPresenter.postSettingFilterValues(userId, domainId, jsonArrayThreadFilter, countryId);
                            dia.dismiss();
                        } else {
                            settingPresenter.postSettingFilterNullValues(userId, domainId, "", countryId);
                            dia.dismiss();
                        }
                    });

                }
            }

            @Override
            public void failure(Throwable throwable) {

                throwable.printStackTrace();
            }
        });

        // Receives the full make list and the stored filter JSON, and closes the progress dialog
        // shown by the make-row tap on both success and failure.
        SettingPresenter presenter2 = new SettingPresenter(iapiServiceInterface, new SettingMakeFilterListener() {
            @Override
            public void success(Setting_Make_Response data) {

                // The progress dialog is closed whether or not data is present.
                MahleApplication.closeProgress();
                if (data != null) {
                    settingfilters = data.getSettings().getSettingsFilter();

                    filterParams = data.getSettings().getFilterparams();

                    selecteds = new ArrayList<>();
                    userSelectedList = new ArrayList<>();

                    // The previously saved filter entries are parsed from the JSON string into the
                    // list shown in the picker's lower section.
                    userSelectedList = new Gson().fromJson(filterParams, new TypeToken<List<ThreadItemsUserSelected>>() {
                    }.getType());

                    // Every make starts unselected; the saved-makes callback marks the matching
                    // ones afterwards.
                    for (String item : settingfilters) {
                        FilterMakeUserSelected makeUserSelected = new FilterMakeUserSelected();
                        makeUserSelected.setMakeName(item);
                        makeUserSelected.setSelected(false);

                        selecteds.add(makeUserSelected);
                    }
                    // The saved-makes request is sent only after selecteds is complete, because
                    // its callback marks entries in that list.
                    settingPresenter2.getUserFilterMakeResponse(userId, domainId, countryId);
                }
            }

            @Override
            public void failure(Throwable throwable) {
                MahleApplication.closeProgress();
                throwable.printStackTrace();
            }
        });

        // A tap shows progress and requests the make list; presenter2's callbacks close the
        // progress.
        linearLayoutMake.setOnClickListener(v -> {
            MahleApplication.showProgress(context);
            presenter2.filterMakeAPiCall(userId, domainId, countryId);
        });

        // Requests the current toggle values; settingPresenter's listener applies them when they
        // arrive.
        settingPresenter.updateSettingValue(userId, domainId, countryId);

        // Checking the first toggle disables and greys the other two toggles and their labels,
        // then sends "1" for every_new_thread. Unchecking it re-enables and recolours them and
        // sends "0". The checked states of the other two toggles are not changed here.
        toggleButtonFirst.setOnCheckedChangeListener((buttonView, isChecked) -> {

            if (isChecked) {
                toggleButtonSecond.setEnabled(false);
                toggleButtonThird.setEnabled(false);
                toggleButtonSecond.setBackground(getResources().getDrawable(R.drawable.toggle_button_gray_setting));
                toggleButtonThird.setBackground(getResources().getDrawable(R.drawable.toggle_button_gray_setting));
                textView_Setting_Two.setTextColor(getResources().getColor(R.color.toggle_light_gray));
                textView_Setting_Two_Sub.setTextColor(getResources().getColor(R.color.toggle_light_gray));
                textView_Setting_Three.setTextColor(getResources().getColor(R.color.toggle_light_gray));
                textView_Setting_Three_Sub_One.setTextColor(getResources().getColor(R.color.toggle_light_gray));
                textView_Setting_Three_Sub_Two.setTextColor(getResources().getColor(R.color.toggle_light_gray));
                settingPresenter.updateAppNotification(context, "every_new_thread", userId, "1", domainId, countryId);

            } else {
                toggleButtonSecond.setEnabled(true);
                toggleButtonThird.setEnabled(true);
                textView_Setting_Two.setTextColor(getResources().getColor(R.color.toggle_dark_gray));
                textView_Setting_Two_Sub.setTextColor(getResources().getColor(R.color.setting_sub_text_color));
                textView_Setting_Three.setTextColor(getResources().getColor(R.color.toggle_dark_gray));
                textView_Setting_Three_Sub_One.setTextColor(getResources().getColor(R.color.toggle_dark_gray));
                textView_Setting_Three_Sub_Two.setTextColor(getResources().getColor(R.color.setting_sub_text_color));
                toggleButtonSecond.setBackground(getResources().getDrawable(R.drawable.toggle_button_setting));
                toggleButtonThird.setBackground(getResources().getDrawable(R.drawable.toggle_button_setting));
                settingPresenter.updateAppNotification(context, "every_new_thread", userId, "0", domainId, countryId);
            }
        });

        // Sends "1" or "0" for threadwithfilter to match the new checked state.
        toggleButtonSecond.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                if (isChecked) {

                    settingPresenter.updateAppNotification(context, "threadwithfilter", userId, "1", domainId, countryId);

                } else {
                    settingPresenter.updateAppNotification(context, "threadwithfilter", userId, "0", domainId, countryId);
                }
            }
        });

        // Sends "1" or "0" for filterbymake to match the new checked state.
        toggleButtonThird.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                if (isChecked) {

                    settingPresenter.updateAppNotification(context, "filterbymake", userId, "1", domainId, countryId);

                } else {
                    settingPresenter.updateAppNotification(context, "filterbymake", userId, "0", domainId, countryId);
                }
            }
        });

        // Both value arguments follow the checked state: "1" and "1" when checked, "0" and "0"
        // when unchecked.
        toggleButtonFourth.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                if (isChecked) {

                    settingPresenter.updateEmailNotification(context, userId, "1", "1", domainId, countryId);

                } else {
                    settingPresenter.updateEmailNotification(context, userId, "0", "0", domainId, countryId);
                }
            }
        });
    }

    /**
     * Requests the profile with userId passed as both user arguments, then sets the email toggle
     * from its emailNotifications field: exactly "1" checks it and anything else unchecks it. An
     * unsuccessful HTTP response closes the progress without touching the toggle. When offline,
     * only a toast is shown.
     */
    public void getProfileFollowers() {

        if (MahleApplication.isNetworkConnected(context)) {
            MahleApplication.showProgress(context);

            Call<ProfileFollowerResponse> call = iapiServiceInterface.getProfileFollewerResponse("dG9wZml4MTIz", userId, userId, domainId, countryId);

            call.enqueue(new Callback<ProfileFollowerResponse>() {
                @Override
                public void onResponse(Call<ProfileFollowerResponse> call, Response<ProfileFollowerResponse> response) {

                    MahleApplication.closeProgress();
                    if (response.isSuccessful()) {

                        if (response.body().getData().getUserdetails().getEmailNotifications().equals("1")) {

                            toggleButtonFourth.setChecked(true);
                        } else {
                            toggleButtonFourth.setChecked(false);
                        }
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
     * Both icons share this handler. It goes back through the activity and clears bRefreshViews so
     * the next newer-layout view fetches again.
     */
    @OnClick({R.id.settings_ivBack, R.id.imageView_Setting_CloseIcon})
    public void buttonClick(ImageView view) {

        switch (view.getId()) {
            case R.id.imageView_Setting_CloseIcon:
            case R.id.settings_ivBack:
                if (getActivity() != null) {
                    getActivity().onBackPressed();
                }
                bRefreshViews = false;
                break;
        }
    }

    /**
     * Gives the root view focus so it receives key events, and clears bRefreshViews when the back
     * key is released. Returning false lets the back press go on to normal handling. Exceptions
     * here are dropped without logging.
     */
    @Override
    public void onResume() {
        super.onResume();
        try {
            if (getView() == null) {
                return;
            }

            getView().setFocusableInTouchMode(true);
            getView().requestFocus();
            getView().setOnKeyListener(new View.OnKeyListener() {
                @Override
                public boolean onKey(View v, int keyCode, KeyEvent event) {
                    if (event.getAction() == KeyEvent.ACTION_UP && keyCode == KeyEvent.KEYCODE_BACK) {
                        bRefreshViews = false;
                    }
                    return false;
                }
            });
        } catch (Exception e) {
        }
    }

    /**
     * Opens the sound picker for a row click; the picked type comes back through the KEY_SOUND
     * listener registered in onCreate.
     */
    @Override
    public void onItemClick(int position) {

        try {
            DialogSoundFragment dialogSoundFragment = DialogSoundFragment.Companion.newInstance();
            // requireFragmentManager throws when the fragment is detached; the catch below logs
            // that instead of crashing.
            dialogSoundFragment.show(requireFragmentManager(), dialogSoundFragment.getTag());

        } catch (Exception e) {
            e.printStackTrace();
            Log.e("Mahle", "SettingsFragment Exception " + e);
        }
    }
}
