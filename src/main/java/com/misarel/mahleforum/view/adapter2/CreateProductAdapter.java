/*
 * Feeds a list of ProdListData entries to a list or dropdown, with one text row per entry. Each
 * row shows the entry's group make name with its first letter uppercased. Rows are inflated once
 * and then reused through a view holder kept in each row's tag.
 */
package com.misarel.mahleforum.view.adapter2;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.misarel.mahleforum.R;
import com.misarel.mahleforum.model.response.new_thread_v2.ProdListData;
import com.misarel.mahleforum.utility.DeviceUtil;

import java.util.List;

public class CreateProductAdapter extends BaseAdapter {

    /**
     * This is the caller's own list, assigned rather than copied, so changes the caller makes show
     * up after notifyDataSetChanged.
     */
    List<ProdListData> list;
    LayoutInflater inflater;
    private Context mContext;

    public CreateProductAdapter(Context context, List<ProdListData> listProducts) {
        this.mContext = context;
        this.list = listProducts;
        inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        return list.size();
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
        View rowView = convertView;
        // A null convertView means there is no row to recycle. The code inflates one and caches
        // the TextView lookup in its tag, so later calls skip findViewById.
        if (rowView == null) {

            holder = new Viewholder();
            rowView = inflater.inflate(R.layout.create_thread_make_popup, parent, false);
            holder.textViewTitle = rowView.findViewById(R.id.textViewCreateThreadMake);
            rowView.setTag(holder);
        } else {
            holder = (Viewholder) rowView.getTag();
        }
        String str = list.get(position).getGroupMakeName();
        if (!DeviceUtil.isEmptyString(str)) {
            // Only the first character is uppercased, so "bosch" becomes "Bosch". substring(0, 1)
            // needs at least one character, which is why the emptiness check comes first.
            str = str.substring(0, 1).toUpperCase() + str.substring(1);
            holder.textViewTitle.setText(str);
        } else {
            // Clearing the text matters on a recycled row, which would otherwise keep the previous
            // entry's name.
            holder.textViewTitle.setText("");
        }
        return rowView;
    }

    static class Viewholder {
        TextView textViewTitle;
    }

}
