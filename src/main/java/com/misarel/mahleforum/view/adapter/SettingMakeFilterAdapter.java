/*
 * Lists each FilterMakeUserSelected entry as a row with its make name in a text field and a toggle
 * that shows whether the entry is selected. The selected flag lives in the list objects the
 * adapter was given. A toggle click flips that flag, sets the button to the new value and calls
 * notifyDataSetChanged, so every visible row rebinds from the list. A caller holding the same list
 * reference sees the user's choices there.
 */
package com.misarel.mahleforum.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ToggleButton;

import com.misarel.mahleforum.R;
import com.misarel.mahleforum.model.response.FilterMakeUserSelected;
import com.misarel.mahleforum.view.customfonts.EditText_Roboto_Regular;

import java.util.List;

public class SettingMakeFilterAdapter extends BaseAdapter {
    private Context mContext;
    List<FilterMakeUserSelected> data = null;
    LayoutInflater inflater;


    public SettingMakeFilterAdapter(Context context, List<FilterMakeUserSelected> data) {
        this.mContext = context;
        this.data = data;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    class Viewholder {
        EditText_Roboto_Regular editTextMakeFilter;
        ToggleButton toggleButtonfilter;
    }

    @Override
    public int getCount() {
        return data.size();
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
    public View getView(final int position, View convertView, ViewGroup parent) {
        Viewholder holder;
        if (convertView == null) {
            holder = new Viewholder();

            // Get the layout
            convertView = inflater.inflate(R.layout.item_setting_make_filter_adapter, parent, false);
            holder.editTextMakeFilter = (EditText_Roboto_Regular) convertView.findViewById(R.id.editTextSettingMakeFilter);
            holder.toggleButtonfilter = (ToggleButton) convertView.findViewById(R.id.toggleButton_Setting_Make_Filter);

            convertView.setTag(holder);
        } else {
            holder = (Viewholder) convertView.getTag();
        }
        final FilterMakeUserSelected items = data.get(position);
        if (items != null) {
            // Both branches set the same text and differ only in the checked state. That state is
            // set on every bind, so a recycled row shows its new entry's flag rather than the
            // previous one.
            if (items.isSelected()) {
                holder.editTextMakeFilter.setText(items.getMakeName());
                holder.toggleButtonfilter.setChecked(true);
            } else {
                holder.editTextMakeFilter.setText(items.getMakeName());
                holder.toggleButtonfilter.setChecked(false);
            }

        }
        // A new listener is attached on every bind. This makes a recycled row's button act on its
        // current position rather than the position it was first created for.
        holder.toggleButtonfilter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A ToggleButton flips itself on click. The explicit setChecked calls then force
                // it to match the updated flag.
                if (items.isSelected()) {
                    // Example: tapping row 2 while its entry is selected clears the flag, unchecks
                    // the button and rebinds, so row 2 shows unchecked.
                    data.get(position).setSelected(false);
                    holder.toggleButtonfilter.setChecked(false);
                    notifyDataSetChanged();
                } else {
                    holder.toggleButtonfilter.setChecked(true);
                    data.get(position).setSelected(true);
                    notifyDataSetChanged();
                }

            }
        });
        return convertView;
    }
}
