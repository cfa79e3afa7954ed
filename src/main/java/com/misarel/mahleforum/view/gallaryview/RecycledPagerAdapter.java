/*
 * PagerAdapter that lets subclasses work with view holders instead of raw page objects.
 * instantiateItem creates and binds a holder, then adds its view to the container. destroyItem
 * removes that view, and the holder itself serves as the pager's page key.
 */
package com.misarel.mahleforum.view.gallaryview;

import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import java.util.LinkedList;
import java.util.Queue;

@SuppressWarnings("unchecked")
public abstract class RecycledPagerAdapter<VH extends RecycledPagerAdapter.ViewHolder> extends PagerAdapter {

    /**
     * destroyItem appends each removed holder to this queue.
     */
    Queue<VH> destroyedItems = new LinkedList<>();

    @Override
    public final Object instantiateItem(ViewGroup container, int position) {
        VH viewHolder = destroyedItems.poll();
        viewHolder = (VH) onCreateViewHolder(container, getItemViewType(position));
        onBindViewHolder(viewHolder, position);
        container.addView(viewHolder.itemView);
        return viewHolder;
    }

    @Override
    public final void destroyItem(ViewGroup container, int position, Object o) {
        VH viewHolder = (VH) o;
        container.removeView(viewHolder.itemView);
        destroyedItems.add(viewHolder);
    }

    @Override
    public final boolean isViewFromObject(View view, Object o) {
        // A page matches only when the view is the exact root view of that holder.
        return ((VH) o).itemView == view;
    }

    public abstract int getItemViewType(int position);

    public abstract ViewHolder onCreateViewHolder(ViewGroup parent, int viewType);

    public abstract void onBindViewHolder(VH holder, int position);

    /**
     * Wraps the root view that is added to and removed from the pager container.
     */
    public abstract static class ViewHolder {
        final View itemView;

        public ViewHolder(View itemView) {
            this.itemView = itemView;
        }
    }
}
