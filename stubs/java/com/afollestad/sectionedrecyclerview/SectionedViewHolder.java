// Stand-in for afollestad sectioned-recyclerview's SectionedViewHolder (com.afollestad.sectionedrecyclerview),
// in androidx form (the served 0.5.0 is built on the old support RecyclerView).
package com.afollestad.sectionedrecyclerview;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public abstract class SectionedViewHolder extends RecyclerView.ViewHolder {
    SectionedRecyclerViewAdapter<?> adapter;

    public SectionedViewHolder(View itemView) {
        super(itemView);
    }

    /** The section and the position within it (-1 for a header or footer) of the row this holder shows. */
    protected ItemCoord getRelativePosition() {
        return adapter.getRelativePosition(getAdapterPosition());
    }

    protected boolean isHeader() {
        return adapter != null && adapter.getItemViewType(getAdapterPosition()) == SectionedRecyclerViewAdapter.VIEW_TYPE_HEADER;
    }

    protected boolean isFooter() {
        return adapter != null && adapter.getItemViewType(getAdapterPosition()) == SectionedRecyclerViewAdapter.VIEW_TYPE_FOOTER;
    }
}
