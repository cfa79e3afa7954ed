/*
 * Lists tech data folder categories, one row each with the category name, its count and a folder
 * icon that turns yellow when the category is marked selected. Rows are reused through a
 * Viewholder kept as the view's tag. getView only reads each Category's isItemClicked flag and
 * never changes the flag or the list. A new selection therefore appears only after the list is
 * updated and notifyDataSetChanged is called.
 */
package com.misarel.mahleforum.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.misarel.mahleforum.R;
import com.misarel.mahleforum.model.response.TechDataFolder.Category;
import com.misarel.mahleforum.view.customfonts.MyTextView_Roboto_Regular;

import java.util.List;

public class FolderAdapter extends BaseAdapter {

    List<Category> data;
    LayoutInflater inflater;
    private Context mContext;

    public FolderAdapter(Context mContext, List<Category> data) {
        this.mContext = mContext;
        this.data = data;
        inflater = (LayoutInflater) mContext.getSystemService(mContext.LAYOUT_INFLATER_SERVICE);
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

        // A recycled row brings its Viewholder, so the four findViewById lookups run only when a
        // row is first inflated.
        final Viewholder holder;
        if (convertView == null) {
            holder = new Viewholder();
            convertView = inflater.inflate(R.layout.item_dialog_tech_data_folder, parent, false);
            holder.textView = (MyTextView_Roboto_Regular) convertView.findViewById(R.id.textViewFolderName);
            holder.textViewCount = (MyTextView_Roboto_Regular) convertView.findViewById(R.id.textViewFolderCount);
            holder.linearLayoutItemView = (LinearLayout) convertView.findViewById(R.id.linearLayoutFolderItemView);
            holder.imageViewFolder = (ImageView) convertView.findViewById(R.id.folderSelectedIcon);
            convertView.setTag(holder);
        } else {
            holder = (Viewholder) convertView.getTag();
        }

        final Category category = data.get(position);

        // A null entry is skipped and left showing whatever the recycled or freshly inflated row
        // already displays.
        if (category != null) {
            holder.textView.setText(category.getCatName());
            // Converted to a String so that setText(int) does not take a numeric count as a string
            // resource id.
            holder.textViewCount.setText(String.valueOf(category.getCatCount()));

            // Both branches set the text color and icon, since a recycled row would otherwise keep
            // the previous category's selected look.
            if (category.isItemClicked()) {
                holder.textView.setTextColor(mContext.getResources().getColor(R.color.filter_rect_text_color));
                holder.imageViewFolder.setImageResource(R.drawable.techinfo_folder_yellow_selected);
            } else {
                holder.textView.setTextColor(mContext.getResources().getColor(R.color.white_color));
                holder.imageViewFolder.setImageResource(R.drawable.techinfo_folder_selection);
            }
        }

        return convertView;
    }

    static class Viewholder {
        MyTextView_Roboto_Regular textView, textViewCount;
        LinearLayout linearLayoutItemView;
        ImageView imageViewFolder;
    }

}
