/*
 * Supplies rows for a list-style widget from CommonUserType entries, each row showing the entry's
 * name. getView inflates item_user_type only when no recycled view is offered, and caches its text
 * view and divider in a Viewholder stored as the view's tag. When a recycled view is offered, it
 * reuses that holder instead. Entries with enabled == 1 get one grey and all others another, and
 * the divider is hidden on the last row only.
 */
package com.misarel.mahleforum.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.misarel.mahleforum.R;
import com.misarel.mahleforum.model.response.common.CommonUserType;

import java.util.List;

public class UserTypeAdapter extends BaseAdapter {
    private Context mContext;

    List<CommonUserType> data;

    LayoutInflater inflater;

    public UserTypeAdapter(Context context, List<CommonUserType> mList) {
        mContext = context;
        data = mList;
        inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        return data.size();
    }

    /**
     * getItem always returns null and getItemId always returns 0, so rows are identified by
     * position alone.
     */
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
        View v;
        Viewholder viewholder;
        if (convertView == null) {
            viewholder = new Viewholder();
            v = inflater.inflate(R.layout.item_user_type, parent, false);

            viewholder.textViewTitle = (TextView) v.findViewById(R.id.item_user_type_tv);
            viewholder.viewDivider = v.findViewById(R.id.item_user_type_view_line);
            v.setTag(viewholder);
        } else {
            viewholder = (Viewholder) convertView.getTag();
            v = convertView;
        }

        // Any exception while binding is logged, and the row is returned as it stands, possibly
        // still showing a recycled row's content.
        try {
            viewholder.textViewTitle.setText(data.get(position).getName());

            if (data.get(position).getEnabled() == 1) {
                viewholder.textViewTitle.setTextColor(mContext.getResources().getColor(R.color.grey66));
            } else {
                viewholder.textViewTitle.setTextColor(mContext.getResources().getColor(R.color.grey68));
            }

            // With three entries, positions 0 and 1 show the divider and position 2 hides it. The
            // else branch restores the divider on recycled views.
            if (position == data.size() - 1) {
                viewholder.viewDivider.setVisibility(View.GONE);
            } else {
                viewholder.viewDivider.setVisibility(View.VISIBLE);
            }


        } catch (Exception ex) {
            ex.printStackTrace();
        }


        return v;
    }

    static class Viewholder {

        TextView textViewTitle;
        View viewDivider;
    }
}
