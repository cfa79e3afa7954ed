/*
 * Shows the ThreadItemsUserSelected entries as rows, each pairing a make name with a toggle that
 * is set to checked. It uses the same inflate-or-reuse Viewholder pattern as the other BaseAdapter
 * classes in this package. It adds no click listener, so this adapter never changes the list
 * entries, and the toggles only mark that an entry is in the list.
 */
package com.misarel.mahleforum.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ToggleButton;

import com.misarel.mahleforum.R;
import com.misarel.mahleforum.model.response.ThreadItemsUserSelected;
import com.misarel.mahleforum.view.customfonts.EditText_Roboto_Regular;

import java.util.List;

public class SettingMakeUserSelectedItemAdapter extends BaseAdapter {
    private Context mContext;
    List<ThreadItemsUserSelected> userSelectedList = null;
    LayoutInflater inflater;


    public SettingMakeUserSelectedItemAdapter(Context context, List<ThreadItemsUserSelected> userSelectedList) {
        this.mContext = context;
        this.userSelectedList = userSelectedList;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }
    class Viewholder {
        EditText_Roboto_Regular editTextMakeFilter;
        ToggleButton toggleButtonfilter;
    }
    @Override
    public int getCount() {
        return userSelectedList.size();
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
        Viewholder holder;
        if (convertView == null) {
            // A fresh row is inflated from the user-selected item layout, and its two views are
            // kept in the holder set as the tag.
            holder = new Viewholder();

            // Get the layout
            convertView = inflater.inflate(R.layout.item_setting_make_filter_user_selected_item, parent, false);
            holder.editTextMakeFilter = (EditText_Roboto_Regular) convertView.findViewById(R.id.editTextSettingMakeUserSelected);
            holder.toggleButtonfilter = (ToggleButton) convertView.findViewById(R.id.toggleButton_Setting_Make_UserSelected);

            convertView.setTag(holder);
        } else {
            holder = (Viewholder) convertView.getTag();
        }
        final ThreadItemsUserSelected items = userSelectedList.get(position);
        if (items != null)

        {

            // Unlike the filter adapter, no selected flag is read here. Being present in the list
            // is what counts.
            holder.editTextMakeFilter.setText(items.getMake_name());
            // The toggle is forced on for each bound row. This includes recycled rows whose button
            // the user may have switched off.
            holder.toggleButtonfilter.setChecked(true);
        }
        return convertView;
    }
}
