/*
 * Shows thread filter choices as toggle chips in a grid, where each chip's highlighted look
 * follows the itemClicked flag on its ThreadFilterItemSelect. getView reuses rows through a tagged
 * Viewholder, capitalises the filter name and paints the chip from the flag. A tap flips the flag
 * in the shared list and calls notifyDataSetChanged so the row is rebound. Chips toggle
 * independently, so several can be selected at once, and the selection is kept only in the list
 * items.
 */
package com.misarel.mahleforum.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;

import com.misarel.mahleforum.R;
import com.misarel.mahleforum.model.response.ThreadFilterItemSelect;
import com.misarel.mahleforum.view.customfonts.MyTextView_Roboto_Regular;
import com.misarel.mahleforum.view.fragment.ThreadFragment;

import java.util.List;

public class FilterAdapter extends BaseAdapter {

    boolean isClicked=false;
    List<ThreadFilterItemSelect> data;
    LayoutInflater inflater;
    ThreadFragment threadFragment;
    private Context mContext;

    public FilterAdapter(Context mContext, List<ThreadFilterItemSelect> data) {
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

        final Viewholder holder;
        if (convertView == null) {
            holder = new Viewholder();
            convertView = inflater.inflate(R.layout.item_filter_gridview, parent, false);
            holder.textView = (MyTextView_Roboto_Regular) convertView.findViewById(R.id.textViewFilter);
            holder.relativeLayout = (RelativeLayout) convertView.findViewById(R.id.relativeLayoutColorChange);
            convertView.setTag(holder);
        } else {
            holder = (Viewholder) convertView.getTag();
        }

        // Read once per bind and captured by the click listener below.
        final ThreadFilterItemSelect categories = data.get(position);

        if (categories != null) {
            String filterCat = categories.getFilterName();
            // Upper-cases only the first character, so brakes becomes Brakes; an empty name makes
            // substring(0, 1) throw.
            String finalFilterName = filterCat.substring(0, 1).toUpperCase() + filterCat.substring(1);
            holder.textView.setText(finalFilterName);

            // Both branches set background and text color because rows are recycled; leaving
            // either unset would carry the previous chip's look into this one.
            if ((categories.isItemClicked())) {
                holder.relativeLayout.setBackgroundResource(R.drawable.round_rect_angle_gray_and_dark_yellow);
                holder.textView.setTextColor(mContext.getResources().getColor(R.color.white_color));
            } else {
                holder.relativeLayout.setBackgroundResource(R.drawable.round_rect_angle_gray_and_white);
                holder.textView.setTextColor(mContext.getResources().getColor(R.color.filter_textview_color));
            }
        }

        holder.relativeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The flag is flipped in the list rather than only in the view.
                // notifyDataSetChanged rebinds the row, and the colors it ends up with are the
                // ones the selection check above picks from the new flag.
                if (categories.isItemClicked()==true) {
                    holder.relativeLayout.setBackgroundResource(R.drawable.round_rect_angle_gray_and_dark_yellow);
                    holder.textView.setTextColor(mContext.getResources().getColor(R.color.white_color));
                    data.get(position).setItemClicked(false);
                    notifyDataSetChanged();
                } else {
                    holder.relativeLayout.setBackgroundResource(R.drawable.round_rect_angle_gray_and_white);
                    holder.textView.setTextColor(mContext.getResources().getColor(R.color.filter_textview_color));
                    data.get(position).setItemClicked(true);
                    notifyDataSetChanged();
                }
            }
        });

        return convertView;
    }

    static class Viewholder {
        MyTextView_Roboto_Regular textView;
        RelativeLayout relativeLayout;
    }

}
