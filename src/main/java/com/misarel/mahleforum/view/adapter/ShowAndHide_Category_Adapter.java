/*
 * Drives a sectioned RecyclerView from the afollestad library with a fixed shape of 20 sections of
 * 8 items each. Rows use the header and item layouts of the first new-thread step. The library
 * maps each absolute position to a header, footer or item within a section and calls the matching
 * bind method. The bind methods shown leave the inflated layouts unchanged. Each view holder
 * registers itself as the click listener of its own row.
 */
package com.misarel.mahleforum.view.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.afollestad.sectionedrecyclerview.ItemCoord;
import com.afollestad.sectionedrecyclerview.SectionedRecyclerViewAdapter;
import com.afollestad.sectionedrecyclerview.SectionedViewHolder;
import com.misarel.mahleforum.R;

public class ShowAndHide_Category_Adapter extends SectionedRecyclerViewAdapter<ShowAndHide_Category_Adapter.MainVH> {

    public static class MainVH extends SectionedViewHolder implements View.OnClickListener {

        public MainVH(View itemView) {
            super(itemView);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {

            // The library resolves the clicked row into a section and a zero-based position within
            // it. For example, the third item of section 1 gives section 1 and relativePos 2.
            final boolean isSectionHeader = isHeader();
            final boolean isSectionFooter = isFooter();
            final ItemCoord coord = getRelativePosition();
            final int section = coord.section();
            final int itemPosition = coord.relativePos();

        }
    }

    @Override
    public int getSectionCount() {
        // With 8 items per section, this yields 160 item rows plus the section headers.
        return 20;
    }

    @Override
    public int getItemCount(int section) {
        return 8;
    }

    @Override
    public void onBindHeaderViewHolder(MainVH holder, int section, boolean expanded) {
    }

    @Override
    public void onBindFooterViewHolder(MainVH holder, int section) {
    }

    @Override
    public void onBindViewHolder(MainVH holder, int section, int relativePosition, int absolutePosition) {
    }

    @Override
    public MainVH onCreateViewHolder(ViewGroup parent, int viewType) {
        int layout;
        switch (viewType) {
            case -2: // section header
                layout = R.layout.item_header_new_thread_step1;
                break;
            // Every other view type, including items and footers, uses the item layout.
            default:
                layout = R.layout.item_view_new_thread_step1;
                break;
        }
        View v = LayoutInflater.from(parent.getContext())
                .inflate(layout, parent, false);
        return new MainVH(v);
    }

}
