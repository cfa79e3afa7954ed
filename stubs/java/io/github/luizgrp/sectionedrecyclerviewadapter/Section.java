// Stand-in for luizgrp SectionedRecyclerViewAdapter's Section (io.github.luizgrp.sectionedrecyclerviewadapter),
// not served by any registry: a header (if it has a layout), its items and a footer (if it has a layout).
package io.github.luizgrp.sectionedrecyclerviewadapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Unlike the library's Section, this stub has no loading, failed or empty state and no visibility,
 * so its rows are only header, items and footer.
 */
public abstract class Section {
    final SectionParameters parameters;

    public Section(SectionParameters parameters) {
        this.parameters = parameters;
    }

    boolean hasHeader() {
        return parameters.headerResourceId != null;
    }

    boolean hasFooter() {
        return parameters.footerResourceId != null;
    }

    int getSectionItemsTotal() {
        return getContentItemsTotal() + (hasHeader() ? 1 : 0) + (hasFooter() ? 1 : 0);
    }

    public abstract int getContentItemsTotal();

    public abstract RecyclerView.ViewHolder getItemViewHolder(View view);

    public abstract void onBindItemViewHolder(RecyclerView.ViewHolder holder, int position);

    public RecyclerView.ViewHolder getHeaderViewHolder(View view) {
        throw new UnsupportedOperationException("This section has a header layout: override getHeaderViewHolder");
    }

    public void onBindHeaderViewHolder(RecyclerView.ViewHolder holder) {
    }

    public RecyclerView.ViewHolder getFooterViewHolder(View view) {
        throw new UnsupportedOperationException("This section has a footer layout: override getFooterViewHolder");
    }

    public void onBindFooterViewHolder(RecyclerView.ViewHolder holder) {
    }
}
