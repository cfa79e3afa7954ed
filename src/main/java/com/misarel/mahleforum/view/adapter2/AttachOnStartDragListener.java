package com.misarel.mahleforum.view.adapter2;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Listener for manual initiation of a drag.
 */

public interface AttachOnStartDragListener
{
    /**
     * Starts a drag for the given row without waiting for a long press.
     */
    void onStartDrag(RecyclerView.ViewHolder viewHolder);
}
