/*
 * Shows a list of ActionOption entries in one of two styles chosen at construction. With
 * bShapeType set, each row shows the process part of the layout with the raw option name.
 * Otherwise it shows the action part with the name capitalized, an icon picked by matching the
 * name case-insensitively against five fixed labels, and blue title text for the option whose id
 * equals actionStatus. Both parts live in one inflated layout and every bind sets the visibility
 * of each, so recycled rows never keep the other style.
 */
package com.misarel.mahleforum.view.adapter2;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.misarel.mahleforum.R;
import com.misarel.mahleforum.model.response.gts.ActionOption;
import com.misarel.mahleforum.utility.DeviceUtil;

import java.util.List;

public class GtsActionAdapter extends BaseAdapter {

    private Context mContext;
    List<ActionOption> actionOptionsList;
    LayoutInflater inflater;
    private boolean bShapeType = false;
    private Integer actionStatus = 0;

    /**
     * actionStatus is the id of the option to highlight and bShapeType picks the style for all
     * rows; both are fixed for this adapter's life.
     */
    public GtsActionAdapter(Context mContext, List<ActionOption> actionOptionsList, Integer actionStatus, boolean bShapeType) {
        this.mContext = mContext;
        this.actionOptionsList = actionOptionsList;
        this.actionStatus = actionStatus;
        this.bShapeType = bShapeType;
        inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        return actionOptionsList.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder holder = null;

        if (convertView == null) {
            holder = new ViewHolder();
            convertView = inflater.inflate(R.layout.item_gts_action, parent, false);
            holder.rlAction = (RelativeLayout) convertView.findViewById(R.id.item_gts_action_rl_action);
            holder.textViewTitle = (TextView) convertView.findViewById(R.id.item_gts_action_tv_category);
            holder.ivType = (ImageView) convertView.findViewById(R.id.item_gts_action_iv_type);
            holder.rlProcess = (RelativeLayout) convertView.findViewById(R.id.item_gts_action_rl_process);
            holder.textViewProcess = (TextView) convertView.findViewById(R.id.item_gts_action_tv_process);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // The name is read once per bind and used by both styles.
        String title = actionOptionsList.get(position).getName();
        if (bShapeType) {
            holder.rlAction.setVisibility(View.GONE);
            holder.rlProcess.setVisibility(View.VISIBLE);
            // The process text is set without the capitalization the action style applies.
            holder.textViewProcess.setText(title);
        } else {
            holder.rlAction.setVisibility(View.VISIBLE);
            holder.rlProcess.setVisibility(View.GONE);
            // An empty title clears the recycled view's text and hides its icon.
            if (!DeviceUtil.isEmptyString(title)) {
                // Only the first character is upper-cased, so not ok becomes Not ok, and the
                // comparisons below ignore case anyway; a one-letter name works because
                // substring(1) is then empty.
                title = title.substring(0, 1).toUpperCase() + title.substring(1);
                holder.textViewTitle.setText(title);
                if (title.equalsIgnoreCase("Ok")) {
                    holder.ivType.setImageResource(R.drawable.gts_ok);
                    holder.ivType.setVisibility(View.VISIBLE);
                } else if (title.equalsIgnoreCase("Not Ok")) {
                    holder.ivType.setImageResource(R.drawable.gts_not_ok);
                    holder.ivType.setVisibility(View.VISIBLE);
                } else if (title.equalsIgnoreCase("Skip")) {
                    holder.ivType.setImageResource(R.drawable.ic_gts_skip_svg);
                    holder.ivType.setVisibility(View.VISIBLE);
                } else if (title.equalsIgnoreCase("Did not check")) {
                    holder.ivType.setImageResource(R.drawable.gts_not_check);
                    holder.ivType.setVisibility(View.VISIBLE);
                } else if (title.equalsIgnoreCase("Complete")) {
                    holder.ivType.setImageResource(R.drawable.ic_gts_complete_svg);
                    holder.ivType.setVisibility(View.VISIBLE);
                } else {
                    // Names outside the five labels get no icon; INVISIBLE rather than GONE keeps
                    // the icon's space in the layout.
                    holder.ivType.setVisibility(View.INVISIBLE);
                }

            } else {
                holder.textViewTitle.setText(title);
                holder.ivType.setVisibility(View.INVISIBLE);
            }

            // Every bind sets the color, so a recycled row never keeps the blue highlight of
            // another option.
            if (actionStatus == actionOptionsList.get(position).getId()) {
                holder.textViewTitle.setTextColor(mContext.getResources().getColor(R.color.blue));
            } else {
                holder.textViewTitle.setTextColor(mContext.getResources().getColor(R.color.black_color));
            }
        }

        return convertView;
    }

    /**
     * Caches the views of both styles so recycled rows skip findViewById.
     */
    static class ViewHolder {
        RelativeLayout rlAction, rlProcess;
        TextView textViewTitle, textViewProcess;
        ImageView ivType;
    }

}
