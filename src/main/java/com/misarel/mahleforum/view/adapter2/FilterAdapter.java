/*
 * Shows a list of ThreadFilterItemSelect entries as cells that display each entry's filter name
 * and toggle a selected flag when tapped. getView reuses cells through the Viewholder tag and
 * styles each one from isItemClicked: dark yellow with white text when set, white with the filter
 * text color otherwise. It also attaches a listener that flips the flag in the shared list and
 * calls notifyDataSetChanged, so all cells are rebound. The constructor keeps the caller's list
 * reference, so the caller sees the toggled flags.
 */
package com.misarel.mahleforum.view.adapter2;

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

/**
 * This Adapter class is used to display list of Threads Filter Items
 */
public class FilterAdapter extends BaseAdapter {

    private Context mContext;
    List<ThreadFilterItemSelect> data;
    LayoutInflater inflater;
    boolean isClicked = false;
    ThreadFragment threadFragment;

    public FilterAdapter(Context context, List<ThreadFilterItemSelect> data) {
        this.mContext = context;
        this.data = data;
        // The inflater is fetched once here and reused by every getView call.
        inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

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
    public View getView(int position, View convertView, ViewGroup parent) {

        Viewholder holder = null;

        // Only a fresh cell is inflated and looked up; a recycled one already carries its
        // Viewholder as its tag.
        if (convertView == null) {
            holder = new Viewholder();
            convertView = inflater.inflate(R.layout.item_filter_gridview, parent, false);
            holder.textView = (MyTextView_Roboto_Regular) convertView.findViewById(R.id.textViewFilter);
            holder.relativeLayout = (RelativeLayout) convertView.findViewById(R.id.relativeLayoutColorChange);
            convertView.setTag(holder);
        } else {
            holder = (Viewholder) convertView.getTag();
        }
        // Declared final so the click listener below can capture the entry bound to this position.
        final ThreadFilterItemSelect categories = data.get(position);

        // A null entry leaves the recycled cell's previous text and style in place.
        if (categories != null) {
            holder.textView.setText(categories.getFilterName());
            if (categories.isItemClicked()) {
                holder.relativeLayout.setBackgroundResource(R.drawable.round_rect_angle_gray_and_dark_yellow);
                holder.textView.setTextColor(mContext.getResources().getColor(R.color.white_color));
            } else {
                holder.relativeLayout.setBackgroundResource(R.drawable.round_rect_angle_gray_and_white);
                holder.textView.setTextColor(mContext.getResources().getColor(R.color.filter_textview_color));
            }
        }
        final Viewholder finalHolder = holder;
        holder.relativeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The flag is inverted and notifyDataSetChanged makes getView restyle the cell
                // from the new value, so the final look follows the flag: a selected entry is set
                // to false and redrawn white.
                if (categories.isItemClicked()) {
                    finalHolder.relativeLayout.setBackgroundResource(R.drawable.round_rect_angle_gray_and_dark_yellow);
                    finalHolder.textView.setTextColor(mContext.getResources().getColor(R.color.white_color));
                    data.get(position).setItemClicked(false);
                    notifyDataSetChanged();


                } else {
                    finalHolder.relativeLayout.setBackgroundResource(R.drawable.round_rect_angle_gray_and_white);
                    finalHolder.textView.setTextColor(mContext.getResources().getColor(R.color.filter_textview_color));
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
