/*
 * Lists the message groups of one workstream, with each row showing the group's content type above
 * a nested vertical list of its notifications. The nested list is driven by
 * SettingsWsNotificationAdapter, which receives the workstream id and the tablet flag passed to
 * this adapter's constructor.
 */
package com.misarel.mahleforum.view.adapter2;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.misarel.mahleforum.R;
import com.misarel.mahleforum.model.response.setting.SettingsWsMessages;
import com.misarel.mahleforum.model.response.setting.SettingsWsNotification;

import java.util.List;

public class SettingsWsMessageAdapter extends RecyclerView.Adapter<SettingsWsMessageAdapter.SingleItemRowHolder> {

    private List<SettingsWsMessages> settingsWsMessagesList;
    private Context mContext;
    String mWorkStreamId = "";
    boolean isTablet = false;

    public SettingsWsMessageAdapter(Context context, List<SettingsWsMessages> settingsWsMessagesList, boolean bAnnouncement, String mWorkStreamId, boolean isTablet) {
        this.settingsWsMessagesList = settingsWsMessagesList;
        this.mContext = context;
        this.mWorkStreamId = mWorkStreamId;
        this.isTablet = isTablet;

    }

    @Override
    public SingleItemRowHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Rows are inflated without a parent.
        View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_settings_message, null);
        return new SingleItemRowHolder(v);
    }

    @Override
    public void onBindViewHolder(SingleItemRowHolder holder, int i) {

        holder.tvTitle.setText(settingsWsMessagesList.get(i).getContentType());

        List<SettingsWsNotification> listSettingNotification = settingsWsMessagesList.get(i).getNotifications();

        // A new nested adapter and layout manager are made on every bind, so a recycled row always
        // shows the notifications of the group now at its position.
        SettingsWsNotificationAdapter notificationAdapter = new SettingsWsNotificationAdapter(mContext, listSettingNotification, mWorkStreamId, isTablet);
        holder.recycler_view_msg_list.setHasFixedSize(true);
        holder.recycler_view_msg_list.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        holder.recycler_view_msg_list.setAdapter(notificationAdapter);
        holder.recycler_view_msg_list.setNestedScrollingEnabled(true);
    }


    @Override
    public int getItemCount() {
        // A null list yields zero rows.
        return (null != settingsWsMessagesList ? settingsWsMessagesList.size() : 0);
    }

    public class SingleItemRowHolder extends RecyclerView.ViewHolder {
        protected LinearLayout llMain;
        protected TextView tvTitle;
        protected ImageView itemImage;
        protected RecyclerView recycler_view_msg_list;

        public SingleItemRowHolder(View view) {
            super(view);
            this.tvTitle = (TextView) view.findViewById(R.id.settings_msg_tv_title);
            this.recycler_view_msg_list = (RecyclerView) view.findViewById(R.id.settings_msg_recycler_view);
            // An empty click listener makes the row clickable, so taps on it are consumed without
            // doing anything.
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            });
        }

    }

}
