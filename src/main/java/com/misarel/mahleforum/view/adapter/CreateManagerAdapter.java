/*
 * Shows one row per ManagerList entry with that entry's user name, using the
 * item_create_thread_make_popup layout. getItem returns the entry itself, so a selection listener
 * can get the chosen manager from its position. Rows are reused through a Viewholder stored as the
 * view's tag.
 */
package com.misarel.mahleforum.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.misarel.mahleforum.R;
import com.misarel.mahleforum.model.response.upgrade.ManagerList;
import com.misarel.mahleforum.utility.DeviceUtil;

import java.util.List;

public class CreateManagerAdapter extends BaseAdapter {
    List<ManagerList> data;
    LayoutInflater inflater;

    /**
     * The context is used only to get the inflater and is not kept.
     */
    public CreateManagerAdapter(Context context, List<ManagerList> managerLists) {
        this.data = managerLists;

        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public Object getItem(int i) {
        // Returns the element at i from the caller's list; an index out of range throws as
        // List.get does.
        return data.get(i);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        Viewholder holder;
        if (view == null) {
            holder = new Viewholder();
            view = inflater.inflate(R.layout.item_create_thread_make_popup, viewGroup, false);

            holder.textViewTitle = view.findViewById(R.id.textViewCreateThreadMake);
            view.setTag(holder);
        } else {
            holder = (Viewholder) view.getTag();
        }

        // Every entry must be non-null, since getUserName is called on it without a check.
        String managerName = data.get(position).getUserName();

        // A name that DeviceUtil.isEmptyString rejects is not set, so the row text is cleared
        // instead.
        if (!DeviceUtil.isEmptyString(managerName)) {
            holder.textViewTitle.setText(managerName);
        } else {
            holder.textViewTitle.setText("");
        }

        return view;
    }

    static class Viewholder {
        TextView textViewTitle;
    }
}
