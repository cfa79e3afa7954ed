package com.misarel.mahleforum.view.adapter2;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

public class AttachSimpleItemTouchHelperCallback extends ItemTouchHelper.Callback
{

    private final AttachItemTouchHelperAdapter mAdapter;

    public AttachSimpleItemTouchHelperCallback(AttachItemTouchHelperAdapter adapter)
    {
        mAdapter = adapter;
    }

    /**
     * Defines the allowed movements: drag up and down, swipe start and end.
     */
    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder)
    {
        // The swipe directions apply only to swipes started from code, because
        // isItemViewSwipeEnabled returns false.
        return makeMovementFlags(ItemTouchHelper.UP | ItemTouchHelper.DOWN, ItemTouchHelper.START | ItemTouchHelper.END);
    }

    /**
     * Swiping items is disabled.
     */
    @Override
    public boolean isItemViewSwipeEnabled()
    {
        return false;
    }


    /**
     * Dragging starts on a long press of the row.
     */
    @Override
    public boolean isLongPressDragEnabled()
    {
        return true;
    }

    /**
     * Passes the move to the adapter.
     */
    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder source, RecyclerView.ViewHolder target)
    {
        try
        {
            // Adapter failures are only logged, so a bad position does not crash the drag.
            mAdapter.onItemMove(source.getAdapterPosition(), target.getAdapterPosition());
        }
        catch (Exception e) {
            e.printStackTrace();
        }
        // Returning true tells ItemTouchHelper that the move took place, even if the adapter
        // skipped it.
        return true;
    }

    /**
     * Passes the swipe to the adapter.
     */
    @Override
    public void onSwiped(RecyclerView.ViewHolder source, int direction)
    {
        // Reached only through a swipe started from code.
        mAdapter.onItemDismiss(source.getAdapterPosition());
    }



}
