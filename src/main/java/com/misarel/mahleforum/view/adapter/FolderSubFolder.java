/*
 * Lists the makes inside a tech data folder, one row per TechDataMake with the make name, its
 * count and a folder icon that is yellow for a selected make. getView recycles rows through a
 * Viewholder stored as the row's tag and reads isItemClicked from each entry. Nothing here changes
 * the flags or the list, so a change appears only after the list is updated and
 * notifyDataSetChanged is called.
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
import com.misarel.mahleforum.model.response.TechDataFolder.TechDataMode.TechDataMake;
import com.misarel.mahleforum.view.customfonts.MyTextView_Roboto_Regular;

import java.util.List;

public class FolderSubFolder extends BaseAdapter {

    /**
     * Held by reference, not copied, so getCount and getView see later changes the caller makes to
     * its list.
     */
    List<TechDataMake> data;
    LayoutInflater inflater;
    private Context mContext;

    public FolderSubFolder(Context mContext, List<TechDataMake> data) {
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
        return data.size();
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        final Viewholder holder;
        if (convertView == null) {
            holder = new Viewholder();
            // attachToRoot is false, so the row receives the parent's layout params without being
            // added to it; the list view adds the row itself.
            convertView = inflater.inflate(R.layout.item_folder_sub_makes, parent, false);
            holder.textView = (MyTextView_Roboto_Regular) convertView.findViewById(R.id.textViewFolderName_Sub_Make);
            holder.textViewCount = (MyTextView_Roboto_Regular) convertView.findViewById(R.id.textViewFolderCount_Sub_Make);
            holder.linearLayoutItemView = (LinearLayout) convertView.findViewById(R.id.linearLayoutFolderItemView_Sub_Make);
            holder.imageViewFolder = (ImageView) convertView.findViewById(R.id.imageViewSubFolder);
            convertView.setTag(holder);
        } else {
            holder = (Viewholder) convertView.getTag();
        }

        final TechDataMake techDataMake = data.get(position);

        // A null entry is skipped, so a recycled row keeps the texts and colors of the entry it
        // last showed.
        if (techDataMake != null) {
            holder.textView.setText(techDataMake.getMake());
            holder.textViewCount.setText(String.valueOf(techDataMake.getMakeCount()));

            // Both branches set the text color and the icon, so a recycled row never keeps a stale
            // selected state.
            if (techDataMake.isItemClicked()) {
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
