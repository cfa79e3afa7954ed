/*
 * ItemTouchHelper drives a swiped row through these overrides. A holder that implements the
 * foreground interface can swipe, and its foreground view alone is moved by the default UI util
 * during selection, drawing and clearing, so the views beneath stay still. Once the swipe
 * completes, the listener gets the holder, the direction and the adapter position.
 */
package com.misarel.mahleforum.view.customview

import android.graphics.Canvas
import android.view.View
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView

/**
 * Swipe callback that slides only the row's foreground view (the holder's foregroundViewHolder)
 * and reports the swiped row to the listener. Rows whose holder has no foreground view do not
 * swipe.
 */
class DraftRecyclerItemTouchHelper(
    dragDirs: Int, swipeDirs: Int, private val listener: DraftRecyclerItemTouchHelperListener
) : ItemTouchHelper.SimpleCallback(dragDirs, swipeDirs) {

    interface DraftRecyclerItemTouchHelperListener {
        fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int, position: Int)
    }

    interface DraftForegroundViewHolderCallback {
        val foregroundViewHolder: View
    }

    private fun foreground(viewHolder: RecyclerView.ViewHolder): View? =
        (viewHolder as? DraftForegroundViewHolderCallback)?.foregroundViewHolder

    /**
     * Holders without a foreground view get 0, which disables swiping for them; all others use the
     * constructor's swipe directions.
     */
    override fun getSwipeDirs(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder): Int =
        if (foreground(viewHolder) == null) 0 else super.getSwipeDirs(recyclerView, viewHolder)

    /**
     * Reports true for any drag but moves no data.
     */
    override fun onMove(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder, target: RecyclerView.ViewHolder): Boolean = true

    /**
     * The holder is null when the gesture finishes, so nothing is selected then.
     */
    override fun onSelectedChanged(viewHolder: RecyclerView.ViewHolder?, actionState: Int) {
        viewHolder?.let { holder -> foreground(holder)?.let { ItemTouchHelper.Callback.getDefaultUIUtil().onSelected(it) } }
    }

    /**
     * The offsets dX and dY are applied to the foreground view, not the whole row.
     */
    override fun onChildDraw(c: Canvas, recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder,
                             dX: Float, dY: Float, actionState: Int, isCurrentlyActive: Boolean) {
        foreground(viewHolder)?.let {
            ItemTouchHelper.Callback.getDefaultUIUtil().onDraw(c, recyclerView, it, dX, dY, actionState, isCurrentlyActive)
        }
    }

    override fun clearView(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder) {
        foreground(viewHolder)?.let { ItemTouchHelper.Callback.getDefaultUIUtil().clearView(it) }
    }

    /**
     * The adapter position may be NO_POSITION (-1) if the row has left the adapter; it is passed
     * on unchecked.
     */
    override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
        listener.onSwiped(viewHolder, direction, viewHolder.adapterPosition)
    }
}
