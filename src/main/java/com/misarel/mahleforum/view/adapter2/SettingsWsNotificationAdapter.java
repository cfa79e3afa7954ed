/*
 * Shows one switch row for each notification setting of a workstream and sends each toggle the
 * user makes to the server through a SettingPresenter. The user, domain and country ids are read
 * from shared preferences once, in the constructor. The API interface is injected when a view
 * holder is created, so updateNotification depends on onCreateViewHolder having run first. A
 * toggle calls updateNotification with 1 or 0. Its callbacks then set the switch to the value the
 * server confirmed, and mIgnoreChange keeps those programmatic setChecked calls from sending
 * another request.
 */
package com.misarel.mahleforum.view.adapter2;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.Switch;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.misarel.mahleforum.R;
import com.misarel.mahleforum.model.response.setting.SettingsWsNotification;
import com.misarel.mahleforum.network.IAPIServiceInterface;
import com.misarel.mahleforum.objects.UniversalPreferences;
import com.misarel.mahleforum.presenter.SettingPresenter;
import com.misarel.mahleforum.presenter.listener.SettingsNotificationListener;
import com.misarel.mahleforum.root.MahleApplication;

import java.util.List;

import javax.inject.Inject;

public class SettingsWsNotificationAdapter extends RecyclerView.Adapter<SettingsWsNotificationAdapter.SubItemRowHolder> {

    /**
     * Held by reference, not copied. A null list gives zero rows in getItemCount.
     */
    private List<SettingsWsNotification> itemsList;
    private Context mContext;
    @Inject
    IAPIServiceInterface iapiServiceInterface;
    /**
     * countryId and mWorkStreamId start as "" but are overwritten in the constructor. All four
     * strings are sent with every update request.
     */
    String domainId, userId, countryId = "", mWorkStreamId = "";
    boolean isTablet = false;
    /**
     * Shared by all rows. It is true only while a presenter callback calls setChecked, so the
     * checked-change listener returns at once instead of sending a second update.
     */
    private boolean mIgnoreChange = false;

    public interface OnCheckedListener {
        public void onCheckedPosition(int position, String key);
    }

    /**
     * Preferences are read only here, so later changes to the stored ids are not seen by this
     * adapter.
     */
    public SettingsWsNotificationAdapter(Context context, List<SettingsWsNotification> itemsList,
                                         String workstreamId, boolean isTablet) {
        this.itemsList = itemsList;
        this.mContext = context;
        domainId = (String) UniversalPreferences.getInstance().get("_SharedPref_domainId", "");
        userId = (String) UniversalPreferences.getInstance().get("_SharedUserId", "");
        countryId = (String) UniversalPreferences.getInstance().get("SharedPref_CountryId", "");
        mWorkStreamId = workstreamId;
        this.isTablet = isTablet;
    }

    @Override
    public SubItemRowHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // With a null parent, the root layout parameters of the item layout are not applied to the
        // row.
        View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_settings_notification, null);
        SubItemRowHolder mh = new SubItemRowHolder(v);

        ((MahleApplication) mContext.getApplicationContext()).getComponent().inject(this);

        return mh;
    }

    @Override
    public void onBindViewHolder(final SubItemRowHolder holder, final int position) {

        // The switch is only stretched horizontally, by 1.5. isTablet is fixed for the adapter, so
        // every row is scaled the same way.
        if (isTablet) {
            holder.switchView.setScaleX(1.5f);
        }

        holder.tvTitle.setText(itemsList.get(position).getName());
        // 0 means off and any other value means on; see enableToggleButton.
        int mCheckedValue = itemsList.get(position).getValue();
        // Detach the listener of a recycled row so restoring the state does not send an update
        holder.switchView.setOnCheckedChangeListener(null);
        enableToggleButton(holder.switchView, mCheckedValue);
        // The tag records which key this switch currently shows. The callbacks compare against it
        // to skip a switch that was recycled for another row while the request was running.
        holder.switchView.setTag(itemsList.get(position).getKey());

        holder.switchView.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean mValueChanged) {
                // Skips changes made by the callbacks themselves. Without this check, correcting
                // the switch would send a new request.
                if (mIgnoreChange) {
                    return;
                }
                // The new checked state picks the value sent: checked sends 1, unchecked sends 0.
                // position is the one captured when the row was bound.
                if (mValueChanged) {
                    updateNotification(holder.switchView, 1, itemsList.get(position).getKey());
                } else {
                    updateNotification(holder.switchView, 0, itemsList.get(position).getKey());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return (null != itemsList ? itemsList.size() : 0);
    }

    public class SubItemRowHolder extends RecyclerView.ViewHolder {

        protected TextView tvTitle;
        protected Switch switchView;

        public SubItemRowHolder(View view) {
            super(view);

            this.tvTitle = (TextView) view.findViewById(R.id.settings_notification_tv_title);

            this.switchView = (Switch) view.findViewById(R.id.settings_notification_switch);


            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            });
        }

    }

    /**
     * Only an exact 0 unchecks the switch. Any other int, for example 2 or -1, checks it.
     */
    private void enableToggleButton(Switch tbNotify, int mCheckedValue) {
        if (mCheckedValue == 0) {
            tbNotify.setChecked(false);
        } else {
            tbNotify.setChecked(true);
        }
    }

    /**
     * The progress dialog opens before the request and is closed in both callbacks. If the row still
     * shows the same key, the switch is set to the requested value when the server confirms, and to
     * the opposite one otherwise.
     */
    private void updateNotification(final Switch tb, final int mCheckedValue, final String key) {
        SettingPresenter p = new SettingPresenter(iapiServiceInterface, new SettingsNotificationListener() {
            @Override
            public void success(boolean bSuccess) {

                MahleApplication.closeProgress();

                Log.d("Collabtic", "updateNotification settingPresenter bSuccess " + bSuccess);
                if (!key.equals(tb.getTag())) {
                    return;
                }
                // Example: a request to turn a key off (0) that succeeds calls setChecked(false).
                // If bSuccess is false, it calls setChecked(true) and the switch snaps back to on.
                mIgnoreChange = true;
                if (mCheckedValue == 0) {
                    tb.setChecked(!bSuccess);
                } else {
                    tb.setChecked(bSuccess);
                }
                mIgnoreChange = false;
            }

            @Override
            public void failure() {
                MahleApplication.closeProgress();
                if (!key.equals(tb.getTag())) {
                    return;
                }
                // A failed request always restores the state from before the toggle: a requested 0
                // sets the switch back on, and a requested 1 sets it back off.
                mIgnoreChange = true;
                if (mCheckedValue == 0) {
                    tb.setChecked(true);
                } else {
                    tb.setChecked(false);
                }
                mIgnoreChange = false;
            }
        });
        // Shown before the request. Both callbacks close it, whatever the outcome.
        MahleApplication.showProgress(mContext);
        // The value is sent as the string "0" or "1".
        p.updateNotificationSettingsWorkstreams(userId, domainId, key, mWorkStreamId,
                "" + mCheckedValue, countryId,  0);
    }

}
