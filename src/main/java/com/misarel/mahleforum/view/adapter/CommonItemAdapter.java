/*
 * Fills an AdapterView with one text row per CommonItemLoginApi entry. Each row shows the entry's
 * name in edittext_color, and the divider is hidden under the last row. getView inflates
 * item_user_type only when no recycled view is passed in. It stores a UserTypeAdapter.Viewholder
 * as the view's tag, so later calls reuse the views already found.
 */
package com.misarel.mahleforum.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.misarel.mahleforum.R;
import com.misarel.mahleforum.model.response.common.CommonItemLoginApi;

import java.util.List;

public class CommonItemAdapter extends BaseAdapter {
    private Context mContext;
    List<CommonItemLoginApi> data;

    LayoutInflater inflater;

    public CommonItemAdapter(Context context, List<CommonItemLoginApi> data) {
        this.mContext = context;
        this.data = data;

        // The inflater is fetched once here and reused by every getView call.
        inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override public int getCount() {
        return data.size();
    }
    @Override public Object getItem(int position) {
        // Every position gives null here and 0 from getItemId, so callers must read the entry from
        // data themselves.
        return null;
    }
    @Override public long getItemId(int position) {
        return 0;
    }
    @Override public View getView(int position, View view, ViewGroup viewGroup) {
        UserTypeAdapter.Viewholder holder;

        if (view == null) {
            holder = new UserTypeAdapter.Viewholder();
            view = inflater.inflate(R.layout.item_user_type, viewGroup, false);

            holder.textViewTitle = (TextView)view.findViewById(R.id.item_user_type_tv);
            holder.viewDivider = view.findViewById(R.id.item_user_type_view_line);
            view.setTag(holder);
        } else {
            holder = (UserTypeAdapter.Viewholder)view.getTag();
        }


        holder.textViewTitle.setText(data.get(position).getName());
        holder.textViewTitle.setTextColor(mContext.getResources().getColor(R.color.edittext_color));
        // Visibility is set both ways because a recycled row may carry the other state. With 5
        // entries, only position 4 hides its divider.
        if(position==data.size()-1)
            holder.viewDivider.setVisibility(View.GONE);
        else
            holder.viewDivider.setVisibility(View.VISIBLE);

        return view;
    }
    static class Viewholder {
        TextView textViewTitle;
        View viewDivider;
    }
}
