// Stand-in for afollestad sectioned-recyclerview's SectionedRecyclerViewAdapter
// (com.afollestad.sectionedrecyclerview), in androidx form (the served 0.5.0 is built on the old support
// RecyclerView). Each section is laid out as its header, then (while the section is expanded) its items, then
// a footer when shouldShowFooters() says so; sections start expanded.
package com.afollestad.sectionedrecyclerview;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.HashSet;
import java.util.Set;

public abstract class SectionedRecyclerViewAdapter<VH extends SectionedViewHolder> extends RecyclerView.Adapter<VH> {
    protected static final int VIEW_TYPE_FOOTER = -3;
    protected static final int VIEW_TYPE_HEADER = -2;
    protected static final int VIEW_TYPE_ITEM = -1;

    private final Set<Integer> collapsedSections = new HashSet<>();

    public abstract int getSectionCount();

    public abstract int getItemCount(int section);

    public abstract void onBindHeaderViewHolder(VH holder, int section, boolean expanded);

    public abstract void onBindFooterViewHolder(VH holder, int section);

    public abstract void onBindViewHolder(VH holder, int section, int relativePosition, int absolutePosition);

    /** Whether each section ends with a footer row; none unless a subclass says so. */
    public boolean shouldShowFooters() {
        return false;
    }

    public void expandSection(int section) {
        collapsedSections.remove(section);
        notifyDataSetChanged();
    }

    public void collapseSection(int section) {
        collapsedSections.add(section);
        notifyDataSetChanged();
    }

    public void collapseAllSections() {
        for (int s = 0; s < getSectionCount(); s++) collapsedSections.add(s);
        notifyDataSetChanged();
    }

    private int rowsIn(int section) {
        return 1 + (collapsedSections.contains(section) ? 0 : getItemCount(section)) + (shouldShowFooters() ? 1 : 0);
    }

    @Override
    public final int getItemCount() {
        int count = 0;
        for (int s = 0; s < getSectionCount(); s++) count += rowsIn(s);
        return count;
    }

    /** Section and position within it of an adapter position; the position is -1 for a header or footer. */
    public ItemCoord getRelativePosition(int absolutePosition) {
        int start = 0;
        for (int s = 0; s < getSectionCount(); s++) {
            int rows = rowsIn(s);
            if (absolutePosition < start + rows) {
                int offset = absolutePosition - start;
                boolean footer = shouldShowFooters() && offset == rows - 1;
                return new ItemCoord(s, offset == 0 || footer ? -1 : offset - 1);
            }
            start += rows;
        }
        return new ItemCoord(-1, -1);
    }

    @Override
    public int getItemViewType(int position) {
        int start = 0;
        for (int s = 0; s < getSectionCount(); s++) {
            int rows = rowsIn(s);
            if (position < start + rows) {
                if (position == start) return VIEW_TYPE_HEADER;
                if (shouldShowFooters() && position == start + rows - 1) return VIEW_TYPE_FOOTER;
                return VIEW_TYPE_ITEM;
            }
            start += rows;
        }
        return VIEW_TYPE_ITEM;
    }

    @Override
    public final void onBindViewHolder(@NonNull VH holder, int position) {
        holder.adapter = this;
        ItemCoord coord = getRelativePosition(position);
        switch (getItemViewType(position)) {
            case VIEW_TYPE_HEADER:
                onBindHeaderViewHolder(holder, coord.section(), !collapsedSections.contains(coord.section()));
                break;
            case VIEW_TYPE_FOOTER:
                onBindFooterViewHolder(holder, coord.section());
                break;
            default:
                onBindViewHolder(holder, coord.section(), coord.relativePos(), position);
        }
    }
}
