// Stand-in for luizgrp SectionedRecyclerViewAdapter (io.github.luizgrp.sectionedrecyclerviewadapter), not
// served by any registry. It lays out each added section in order, header, items and footer, inflating the
// section's layouts and binding through the section.
package io.github.luizgrp.sectionedrecyclerviewadapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

/**
 * Unlike the library's adapter, this stub treats every section as visible and loaded. Each section
 * takes three view types (header, footer and item) instead of six. getItemCount counts all
 * sections, and rows never use loading, failed or empty layouts.
 */
public class SectionedRecyclerViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public static final int VIEW_TYPE_HEADER = 0;
    public static final int VIEW_TYPE_FOOTER = 1;
    public static final int VIEW_TYPE_ITEM_LOADED = 2;
    private static final int VIEW_TYPE_QTY = 3;

    private final LinkedHashMap<String, Section> sections = new LinkedHashMap<>();
    private final Map<String, Integer> sectionViewTypes = new LinkedHashMap<>();
    private int nextViewType = 0;

    public String addSection(Section section) {
        String tag = UUID.randomUUID().toString();
        sections.put(tag, section);
        sectionViewTypes.put(tag, nextViewType);
        nextViewType += VIEW_TYPE_QTY;
        return tag;
    }

    public Map<String, Section> getCopyOfSectionsMap() {
        return new LinkedHashMap<>(sections);
    }

    @Override
    public int getItemCount() {
        int count = 0;
        for (Section section : sections.values()) count += section.getSectionItemsTotal();
        return count;
    }

    @Override
    public int getItemViewType(int position) {
        int start = 0;
        for (Map.Entry<String, Section> entry : sections.entrySet()) {
            Section section = entry.getValue();
            int size = section.getSectionItemsTotal();
            if (position < start + size) {
                int base = sectionViewTypes.get(entry.getKey());
                if (section.hasHeader() && position == start) return base + VIEW_TYPE_HEADER;
                if (section.hasFooter() && position == start + size - 1) return base + VIEW_TYPE_FOOTER;
                return base + VIEW_TYPE_ITEM_LOADED;
            }
            start += size;
        }
        throw new IndexOutOfBoundsException("Invalid position " + position);
    }

    /** VIEW_TYPE_HEADER, VIEW_TYPE_FOOTER or VIEW_TYPE_ITEM_LOADED for the row at position. */
    public int getSectionItemViewType(int position) {
        return getItemViewType(position) % VIEW_TYPE_QTY;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        for (Map.Entry<String, Integer> entry : sectionViewTypes.entrySet()) {
            int base = entry.getValue();
            if (viewType < base || viewType >= base + VIEW_TYPE_QTY) continue;
            Section section = sections.get(entry.getKey());
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            switch (viewType - base) {
                case VIEW_TYPE_HEADER:
                    return section.getHeaderViewHolder(inflate(inflater, section.parameters.headerResourceId, parent));
                case VIEW_TYPE_FOOTER:
                    return section.getFooterViewHolder(inflate(inflater, section.parameters.footerResourceId, parent));
                default:
                    return section.getItemViewHolder(inflate(inflater, section.parameters.itemResourceId, parent));
            }
        }
        throw new IllegalArgumentException("Invalid viewType " + viewType);
    }

    private static View inflate(LayoutInflater inflater, int layout, ViewGroup parent) {
        return inflater.inflate(layout, parent, false);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        int start = 0;
        for (Section section : sections.values()) {
            int size = section.getSectionItemsTotal();
            if (position < start + size) {
                if (section.hasHeader() && position == start) {
                    section.onBindHeaderViewHolder(holder);
                } else if (section.hasFooter() && position == start + size - 1) {
                    section.onBindFooterViewHolder(holder);
                } else {
                    section.onBindItemViewHolder(holder, position - start - (section.hasHeader() ? 1 : 0));
                }
                return;
            }
            start += size;
        }
        throw new IndexOutOfBoundsException("Invalid position " + position);
    }
}
