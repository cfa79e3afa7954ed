/*
 * Drives the workstream settings list. Row 0 is an announcements section with a tooltip, an in-app
 * switch and an email switch, plus a sound row when the response carries a sound type. Every later
 * row is a tappable workstream that opens its notification settings fragment. The constructor
 * takes the data and reads the user, domain and country ids from shared preferences. The API
 * service is injected whenever a holder is created. Closing the tooltip or toggling the email
 * switch sends one update through updateNotification, using keys that updateTooltip and
 * updateAnnouncements store while row 0 binds.
 */
package com.misarel.mahleforum.view.adapter2;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.misarel.mahleforum.R;
import com.misarel.mahleforum.model.response.setting.SettingsWsData;
import com.misarel.mahleforum.model.response.setting.SettingsWsMessages;
import com.misarel.mahleforum.model.response.setting.SettingsWsNotification;
import com.misarel.mahleforum.model.response.setting.SettingsWsResponse;
import com.misarel.mahleforum.network.IAPIServiceInterface;
import com.misarel.mahleforum.objects.UniversalPreferences;
import com.misarel.mahleforum.presenter.SettingPresenter;
import com.misarel.mahleforum.presenter.listener.SettingsNotificationListener;
import com.misarel.mahleforum.root.MahleApplication;
import com.misarel.mahleforum.utility.DeviceUtil;
import com.misarel.mahleforum.view.activity.MainActivity;
import com.misarel.mahleforum.view.fragment.SettingsFragment;
import com.misarel.mahleforum.view.fragment2.SettingsNotifyFragment;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class SettingsWsListAdapter extends RecyclerView.Adapter<SettingsWsListAdapter.ItemRowHolder> {

    /**
     * Replaced by the constructor arguments; updateTooltip and updateAnnouncements read only the
     * first message of each.
     */
    List<SettingsWsMessages> settingsWsAnnounce = new ArrayList<>();
    List<SettingsWsMessages> settingsWsTooltip = new ArrayList<>();
    SettingsWsMessageAdapter settingsWsMessageAdapter;
    /**
     * Filled by the members injector in onCreateViewHolder, so it stays null until the first
     * holder is created; updateNotification hands it to the presenter.
     */
    @Inject
    IAPIServiceInterface iapiServiceInterface;
    /**
     * Keys captured while row 0 binds; while a key is empty, its control sends no update.
     */
    String mTooltipSettingsKey = "";
    String mEmailNotificationKey = "";
    String countryId = "";
    boolean isTablet = false;
    /**
     * True only while a server callback sets the email switch, so the switch's listener ignores
     * that programmatic change instead of sending another request.
     */
    private boolean bRevertingSwitch = false;
    private OnClickListener onClickListener;
    private Context mContext;
    /**
     * One entry per row; row 0's entry is never read, while later rows read the workstream name,
     * id and messages at their own index.
     */
    private List<SettingsWsData> settingsWsDataLIst;
    SettingsWsResponse settingsResponseData;
    private List<SettingsWsMessages> settingsWsMessageList;
    String userId, domainId;

    public SettingsWsListAdapter(Context context, SettingsWsResponse settingsResponseData, List<SettingsWsData> settingsWsList,
                                 List<SettingsWsMessages> settingsWsTooltip, List<SettingsWsMessages> settingsWsAnnounce, boolean isTablet) {
        this.settingsResponseData = settingsResponseData;
        this.settingsWsDataLIst = settingsWsList;
        this.mContext = context;
        this.settingsWsTooltip = settingsWsTooltip;
        this.settingsWsAnnounce = settingsWsAnnounce;
        this.isTablet = isTablet;

        // Read once here, each defaulting to an empty string, and sent with every notification
        // update.
        this.domainId = (String) UniversalPreferences.getInstance().get("_SharedPref_domainId", "");
        this.userId = (String) UniversalPreferences.getInstance().get("_SharedUserId", "");
        this.countryId = (String) UniversalPreferences.getInstance().get("SharedPref_CountryId", "");

    }

    @Override
    public ItemRowHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_settings_ws, viewGroup, false);
        ItemRowHolder mh = new ItemRowHolder(v);
        ((MahleApplication) mContext.getApplicationContext()).getComponent().inject(this);
        return mh;
    }

    @Override
    public void onBindViewHolder(ItemRowHolder itemRowHolder, int i) {

        // On tablets the three switches are stretched to 1.5 times their width.
        if (isTablet) {
            itemRowHolder.swAnnounceInApp.setScaleX(1.5f);
            itemRowHolder.swAnnounceInAppDisable.setScaleX(1.5f);
            itemRowHolder.swAnnounceEmail.setScaleX(1.5f);
        }
        // Row 0 shows only the announcements block, and later rows show the workstream block. Only
        // row 1 shows the heading, restored from workstreamsLabel because a recycled holder may
        // still carry row 0's sound heading.
        if (i == 0) {
            itemRowHolder.llAnnounce.setVisibility(View.VISIBLE);
            itemRowHolder.rlWorkstream.setVisibility(View.GONE);
            itemRowHolder.viewLine.setVisibility(View.GONE);
        } else {
            itemRowHolder.llAnnounce.setVisibility(View.GONE);
            itemRowHolder.rlWorkstream.setVisibility(View.VISIBLE);
            if (i == 1) {
                itemRowHolder.tvWorkstreams.setText(itemRowHolder.workstreamsLabel);
                itemRowHolder.tvWorkstreams.setVisibility(View.VISIBLE);
            } else {
                itemRowHolder.tvWorkstreams.setVisibility(View.GONE);
            }
            itemRowHolder.viewLine.setVisibility(View.VISIBLE);
        }

        if (i == 0) {
            // The old listener is cleared before updateAnnouncements calls setChecked, so binding
            // the stored value sends no update; a fresh listener is attached further down.
            itemRowHolder.swAnnounceEmail.setOnCheckedChangeListener(null);
            updateTooltip(itemRowHolder.rlTooltip, itemRowHolder.tvTooltip);
            updateAnnouncements(itemRowHolder.tvAnnounceInApp, itemRowHolder.tvAnnounceInAppInfo,
                    itemRowHolder.tvAnnounceEmail, itemRowHolder.tvAnnounceEmailInfo, itemRowHolder.swAnnounceInApp, itemRowHolder.swAnnounceInAppDisable, itemRowHolder.swAnnounceEmail);
            try {
                // When the response has a sound type with a content type, row 0 also shows the
                // workstream block. The content type becomes its heading and the sound name its
                // title: sound type 1 and 2 map to their strings, and any other value leaves the
                // title empty.
                if (settingsResponseData.getSoundType() != null && !DeviceUtil.isEmptyString(settingsResponseData.getSoundType().getContentType())) {

                    itemRowHolder.rlWorkstream.setVisibility(View.VISIBLE);
                    itemRowHolder.tvWorkstreams.setText(settingsResponseData.getSoundType().getContentType());
                    itemRowHolder.tvWorkstreams.setVisibility(View.VISIBLE);

                    String soundMode = "";
                    if (settingsResponseData.getSoundType().getSoundType() == 1) {
                        soundMode = mContext.getResources().getString(R.string.sound_super_mario);
                    } else if (settingsResponseData.getSoundType().getSoundType() == 2) {
                        soundMode = mContext.getResources().getString(R.string.sound_clink);
                    }

                    itemRowHolder.tvTitle.setText(soundMode);
                }
            } catch (Exception e) {
                e.printStackTrace();
                Log.e("Mahle", "settingsResponseData Exception " + e);
            }


        } else {
            // Rows after the first take their title from the workstream at the same index.
            String title = settingsWsDataLIst.get(i).getWorkstreamName();
            this.settingsWsMessageList = settingsWsDataLIst.get(i).getMessages();
            itemRowHolder.tvTitle.setText(title);
        }

        // Captured by the click handler below; it is the index at bind time, not a live adapter
        // position.
        int position = i;

        // Closing the tooltip saves value 1 under the tooltip key, and a successful reply hides
        // the tooltip; the switch passed along is not touched on this path.
        itemRowHolder.ivTooltipClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!DeviceUtil.isEmptyString(mTooltipSettingsKey))
                    updateNotification(itemRowHolder.swAnnounceEmail, 1, mTooltipSettingsKey, true, itemRowHolder.rlTooltip);
            }
        });

        // A checked switch sends "1" and an unchecked one "0"; nothing is sent while a reply is
        // resetting the switch or while no email key has been stored.
        itemRowHolder.swAnnounceEmail.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                if (!bRevertingSwitch && !DeviceUtil.isEmptyString(mEmailNotificationKey)) {

                    int newValue = 0;
                    if (isChecked)
                        newValue = 1;
                    updateNotification(itemRowHolder.swAnnounceEmail, newValue, mEmailNotificationKey, false, itemRowHolder.rlTooltip);
                }
            }
        });

        // A tap on row 0's block goes to the outer listener. Any other row sets
        // SettingsFragment.bRefreshViews and opens SettingsNotifyFragment with the workstream id
        // and name under "id" and "name". That path casts the context to MainActivity, so the
        // adapter must be created with one.
        itemRowHolder.rlWorkstream.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (position == 0) {
                    onClickListener.onItemClick(position);
                } else {

                    SettingsFragment.bRefreshViews = true;
                    SettingsNotifyFragment fragment = SettingsNotifyFragment.newInstance();
                    Bundle bundle = new Bundle();
                    bundle.putString("id", settingsWsDataLIst.get(position).getWorkstreamId());
                    bundle.putString("name", settingsWsDataLIst.get(position).getWorkstreamName());
                    fragment.setArguments(bundle);

                    ((MainActivity) mContext).switchFragment(fragment, true, true);
                }
            }
        });

    }


    @Override
    public int getItemCount() {
        // A null list yields zero rows.
        return (null != settingsWsDataLIst ? settingsWsDataLIst.size() : 0);
    }


    public void setOnClickListener(OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    /**
     * Receives taps on row 0's workstream block, which is visible only when a sound type is
     * present.
     */
    public interface OnClickListener {
        void onItemClick(int position);
    }

    public class ItemRowHolder extends RecyclerView.ViewHolder {
        protected LinearLayout llAnnounce;
        protected RelativeLayout rlTooltip;
        protected TextView tvTooltip;
        protected ImageView ivTooltipClose;
        protected TextView tvAnnounceInApp, tvAnnounceInAppInfo, tvAnnounceEmail, tvAnnounceEmailInfo;
        protected Switch swAnnounceInApp, swAnnounceInAppDisable, swAnnounceEmail;
        protected RelativeLayout rlWorkstream;
        protected TextView tvWorkstreams, tvTitle;
        protected View viewLine;
        protected CharSequence workstreamsLabel;

        public ItemRowHolder(View view) {
            super(view);
            this.llAnnounce = (LinearLayout) view.findViewById(R.id.settings_ws_ll_announce);
            this.rlTooltip = (RelativeLayout) view.findViewById(R.id.settings_ws_tooltip_rl);

            this.tvTooltip = (TextView) view.findViewById(R.id.settings_ws_announce_tv_tooltip);
            this.ivTooltipClose = (ImageView) view.findViewById(R.id.settings_ws_announce_iv_tooltip_close);
            this.tvAnnounceInApp = (TextView) view.findViewById(R.id.settings_ws_announce_tv_in_app);
            this.tvAnnounceInAppInfo = (TextView) view.findViewById(R.id.settings_ws_announce_tv_in_app_info);
            this.tvAnnounceEmail = (TextView) view.findViewById(R.id.settings_ws_announce_tv_email);
            this.tvAnnounceEmailInfo = (TextView) view.findViewById(R.id.settings_ws_announce_tv_email_info);
            this.swAnnounceInApp = (Switch) view.findViewById(R.id.settings_ws_announce_switch_in_app);
            this.swAnnounceInAppDisable = (Switch) view.findViewById(R.id.settings_ws_announce_switch_in_app_disable);
            this.swAnnounceEmail = (Switch) view.findViewById(R.id.settings_ws_announce_switch_email);

            this.rlWorkstream = (RelativeLayout) view.findViewById(R.id.settings_ws_rl_workstream);
            this.tvWorkstreams = (TextView) view.findViewById(R.id.settings_ws_tv_workstreams);
            // The heading text from the layout is saved before any bind changes it, so row 1 can
            // put it back after recycling.
            this.workstreamsLabel = this.tvWorkstreams.getText();
            this.tvTitle = (TextView) view.findViewById(R.id.settings_ws_tv_title);
            this.viewLine = view.findViewById(R.id.settings_ws_view_line);
        }
    }

    /**
     * Uses the first notification of the first tooltip message: it stores its key and text, hides
     * the tooltip when the value is 1 and shows it for any other value. Empty lists leave the
     * views untouched, and exceptions such as a null notification list are only logged.
     */
    private void updateTooltip(RelativeLayout rlTooltip, TextView tvTooltip) {
        try {

            if (settingsWsTooltip.size() > 0) {
                List<SettingsWsNotification> listSettingNotification = settingsWsTooltip.get(0).getNotifications();

                if (listSettingNotification.size() > 0) {
                    SettingsWsNotification notificationSetting = listSettingNotification.get(0);
                    mTooltipSettingsKey = notificationSetting.getKey();
                    tvTooltip.setText(notificationSetting.getText());
                    int value = notificationSetting.getValue();
                    if (value == 1) {
                        rlTooltip.setVisibility(View.GONE);
                    } else {
                        rlTooltip.setVisibility(View.VISIBLE);
                    }

                }
            }

        } catch (Exception e) {
            Log.e("Collabtic", "updateTooltip Exception " + e);
        }
    }

    /**
     * Notification 0 drives the in-app setting. Value 1 shows the checked disable switch and hides
     * the normal one; any other value shows the normal switch unchecked. Notification 1 drives
     * email: its key is stored, the switch is shown and it is checked only for value 1. For
     * example, values [0, 1] give an unchecked in-app switch and a checked email switch.
     */
    private void updateAnnouncements(TextView tvAnnounceInApp, TextView tvAnnounceInAppInfo, TextView tvAnnounceEmail,
                                     TextView tvAnnounceEmailInfo, Switch swAnnounceInApp, Switch swAnnounceInAppDisable, Switch swAnnounceEmail) {

        try {
            if (settingsWsAnnounce.size() > 0) {
                List<SettingsWsNotification> listSettingNotification = settingsWsAnnounce.get(0).getNotifications();

                if (listSettingNotification.size() > 0) {
                    SettingsWsNotification notificationSetting = listSettingNotification.get(0);

                    tvAnnounceInApp.setText(notificationSetting.getName());
                    tvAnnounceInAppInfo.setText(notificationSetting.getText());
                    int value = notificationSetting.getValue();

                    if (value == 1) {
                        swAnnounceInApp.setChecked(true);
                        swAnnounceInApp.setVisibility(View.GONE);
                        swAnnounceInAppDisable.setChecked(true);
                        swAnnounceInAppDisable.setVisibility(View.VISIBLE);
                    } else {
                        swAnnounceInApp.setChecked(false);
                        swAnnounceInApp.setVisibility(View.VISIBLE);
                        swAnnounceInAppDisable.setVisibility(View.GONE);
                    }
                }

                if (listSettingNotification.size() > 1) {
                    SettingsWsNotification notificationSetting = listSettingNotification.get(1);
                    tvAnnounceEmail.setText(notificationSetting.getName());
                    mEmailNotificationKey = notificationSetting.getKey();
                    tvAnnounceEmailInfo.setText(notificationSetting.getText());

                    int value = notificationSetting.getValue();
                    swAnnounceEmail.setVisibility(View.VISIBLE);
                    if (value == 1) {
                        swAnnounceEmail.setChecked(true);
                    } else {
                        swAnnounceEmail.setChecked(false);
                    }
                }
            }

        } catch (Exception e) {
            Log.e("Collabtic", "updateAnnouncements Exception " + e);
        }

    }

    /**
     * Shows progress and sends one key/value update, and both callbacks close the progress. On
     * success the switch takes the requested value if the server saved it, else the opposite one,
     * or the tooltip hides. On failure the switch is set to the opposite value, and the tooltip
     * stays visible.
     */
    private void updateNotification(Switch switchMode, int mCheckedValue, String key, boolean bTooltip, RelativeLayout rlTooltip) {
        // A new presenter is built for each request, and its listener captures this call's switch,
        // value and tooltip.
        SettingPresenter settingPresenter = new SettingPresenter(iapiServiceInterface, new SettingsNotificationListener() {
            @Override
            public void success(boolean success) {
                MahleApplication.closeProgress();
                Log.e("Collabtic", "updateNotification success ");
                if (bTooltip) {
                    rlTooltip.setVisibility(View.GONE);
                } else {
                    // The flag wraps setChecked so the switch's listener skips this change. For
                    // example, if the user turns email on (value 1) and the server answers false,
                    // the switch goes off without a second request.
                    bRevertingSwitch = true;
                    if (mCheckedValue == 0)
                        switchMode.setChecked(!success);
                    else
                        switchMode.setChecked(success);
                    bRevertingSwitch = false;
                }
            }

            @Override
            public void failure() {
                MahleApplication.closeProgress();
                Log.e("Collabtic", "updateNotification failure ");
                if (!bTooltip) {
                    bRevertingSwitch = true;
                    if (mCheckedValue == 0)
                        switchMode.setChecked(true);
                    else
                        switchMode.setChecked(false);
                    bRevertingSwitch = false;
                }
            }
        });

        // Progress is shown before the request, and both callbacks close it.
        MahleApplication.showProgress(mContext);
        // The value is sent as text, "0" or "1", together with the user, domain and country ids
        // read in the constructor.
        settingPresenter.updateNotificationSettingsWorkstreams(userId, domainId, key, "", mCheckedValue + "", countryId, 0);
    }
}
