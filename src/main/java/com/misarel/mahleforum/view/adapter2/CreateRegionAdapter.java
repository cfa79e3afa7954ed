/*
 * Adapts a list of ProdRegionsList entries into single-line text rows, one per region. Each row
 * shows the region name with its first letter uppercased, using the same row layout and text view
 * id as the product make list. Rows are recycled, with the holder kept in the row's tag.
 */
package com.misarel.mahleforum.view.adapter2;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.misarel.mahleforum.R;
import com.misarel.mahleforum.model.response.new_thread_v2.ProdRegionsList;
import com.misarel.mahleforum.utility.DeviceUtil;

import java.util.List;

public class CreateRegionAdapter extends BaseAdapter {

    List<ProdRegionsList> list;
    LayoutInflater inflater;
    private Context mContext;

    public CreateRegionAdapter(Context context, List<ProdRegionsList> listProducts) {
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
        // The holder type comes from CreateCategoryAdapter and must carry the textViewTitle field
        // used below. The cast on reuse holds because every row this method inflates is tagged
        // with that same type.
        CreateCategoryAdapter.Viewholder holder;
        View rowView = convertView;
        if (rowView == null) {

            holder = new CreateCategoryAdapter.Viewholder();
            rowView = inflater.inflate(R.layout.create_thread_make_popup, parent, false);
            holder.textViewTitle = rowView.findViewById(R.id.textViewCreateThreadMake);
            rowView.setTag(holder);
        } else {
            holder = (CreateCategoryAdapter.Viewholder) rowView.getTag();
        }
        String str = list.get(position).getName();
        if (!DeviceUtil.isEmptyString(str)) {
            // Only the first character changes, so "europe" becomes "Europe".
            str = str.substring(0, 1).toUpperCase() + str.substring(1);
            holder.textViewTitle.setText(str);
        } else {
            // An empty name blanks the text so that a reused row does not keep showing the earlier
            // region.
            holder.textViewTitle.setText("");
        }
        return rowView;
    }

    static class Viewholder {
        TextView textViewTitle;
    }

}
