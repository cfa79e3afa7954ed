/*
 * Shows a list of year strings and gives each row a background chosen by its position. On first
 * inflation, the holder records the row layout's original background. This lets rows past the
 * banded range get that background back after a reused view carried a band drawable. Each bind
 * shows the year view and hides the title view.
 */
package com.misarel.mahleforum.view.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.misarel.mahleforum.R;

import java.util.List;

public class Create_Thread_Year_Adapter extends BaseAdapter {
    /**
     * The caller's year strings, held by reference; getCount reads its size.
     */
    List<String> data;
    private Context mContext;
    LayoutInflater inflater;

    public Create_Thread_Year_Adapter(Context context, List<String> data) {
        mContext = context;
        this.data = data;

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
    public View getView(int position, View view, ViewGroup viewGroup) {
        Viewholder holder;

        if (view == null) {
            holder = new Viewholder();
            view = inflater.inflate(R.layout.item_make_fca_vehicle, viewGroup, false);
            holder.textViewTitle = (TextView) view.findViewById(R.id.name_text);
            holder.textView_Year = (TextView) view.findViewById(R.id.name_text_year);
            holder.linearLayoutItem = view.findViewById(R.id.linearLayout_Item_Click);
            // Captured once per inflated view, before any setBackground, so it is the layout's own
            // background.
            holder.defaultBackground = holder.linearLayoutItem.getBackground();
            view.setTag(holder);
        } else {
            holder = (Viewholder) view.getTag();
        }

        String year = data.get(position);
        if (year != null) {

            // Visibility is set on every bind because a reused view's earlier state is not known
            // here.
            holder.textView_Year.setText(year);
            holder.textView_Year.setVisibility(View.VISIBLE);
            holder.textViewTitle.setVisibility(View.GONE);

            // Positions fall into bands of ten, with six backgrounds: 0–9 one, 10–19 two, up to
            // 50–59 six. For example, position 23 gets year_three_back_color. From position 60 on
            // the layout's own background is restored. A null year skips
            // all of this.
            if (position >= 0 && position < 10) {
                holder.linearLayoutItem.setBackground(mContext.getResources().getDrawable(R.drawable.year_one_back_color));
            } else if (position >= 10 && position < 20) {
                holder.linearLayoutItem.setBackground(mContext.getResources().getDrawable(R.drawable.year_two_back_color));
            } else if (position >= 20 && position < 30) {
                holder.linearLayoutItem.setBackground(mContext.getResources().getDrawable(R.drawable.year_three_back_color));
            } else if (position >= 30 && position < 40) {
                holder.linearLayoutItem.setBackground(mContext.getResources().getDrawable(R.drawable.year_four_back_color));
            } else if (position >= 40 && position < 50) {
                holder.linearLayoutItem.setBackground(mContext.getResources().getDrawable(R.drawable.year_five_back_color));
            } else if (position >= 50 && position < 60) {
                holder.linearLayoutItem.setBackground(mContext.getResources().getDrawable(R.drawable.year_six_back_color));
            } else {
                // Positions of 60 and up get the background captured at inflation, which clears
                // any band drawable left by reuse.
                holder.linearLayoutItem.setBackground(holder.defaultBackground);
            }
        }


        return view;
    }

    /**
     * Keeps the row views and the original background so that reuse needs no lookups.
     */
    static class Viewholder {
        LinearLayout linearLayoutItem;
        TextView textViewTitle, textView_Year;
        Drawable defaultBackground;
    }
}
