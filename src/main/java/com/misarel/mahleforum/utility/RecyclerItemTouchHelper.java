/*
 * Drives swipe gestures on list rows through ItemTouchHelper, moving only the row's
 * view_foreground child so whatever lies behind it shows through while swiping. getSwipeDirs turns
 * swiping off for rows that lack that child. onSelectedChanged, onChildDraw and clearView hand the
 * foreground, not the whole row, to the default UI helper to lift, translate and reset it. When a
 * swipe completes, onSwiped passes the holder, direction and adapter position to the listener
 * given at construction.
 */
package com.misarel.mahleforum.utility;

import android.graphics.Canvas;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.misarel.mahleforum.R;

/**
 * Swipe callback for the notification list: only the row's foreground (view_foreground) slides,
 * uncovering the row's background, and the swiped row is reported to the listener. Rows without a
 * foreground view do not swipe.
 */
public class RecyclerItemTouchHelper extends ItemTouchHelper.SimpleCallback {

    private final RecyclerItemTouchHelperListener listener;

    public interface RecyclerItemTouchHelperListener {
        void onSwiped(RecyclerView.ViewHolder viewHolder, int direction, int position);
    }

    public RecyclerItemTouchHelper(int dragDirs, int swipeDirs, RecyclerItemTouchHelperListener listener) {
        super(dragDirs, swipeDirs);
        this.listener = listener;
    }

    /**
     * Looks the child up on each call, so a row can gain or lose its foreground between binds;
     * null means the row takes no part in swiping.
     */
    private static View foreground(RecyclerView.ViewHolder viewHolder) {
        return viewHolder.itemView.findViewById(R.id.view_foreground);
    }

    @Override
    public int getSwipeDirs(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {
        // Zero directions disables swiping for this holder only; other rows keep the swipeDirs
        // given to the constructor.
        return foreground(viewHolder) == null ? 0 : super.getSwipeDirs(recyclerView, viewHolder);
    }

    @Override
    public boolean onMove(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder,
                          @NonNull RecyclerView.ViewHolder target) {
        // Always reports a move as done; whether dragging starts at all depends on the dragDirs
        // given to the constructor.
        return true;
    }

    @Override
    public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
        // ItemTouchHelper calls this with a null holder when the gesture ends, hence the null
        // check.
        if (viewHolder != null && foreground(viewHolder) != null) {
            getDefaultUIUtil().onSelected(foreground(viewHolder));
        }
    }

    @Override
    public void onChildDraw(@NonNull Canvas c, @NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder,
                            float dX, float dY, int actionState, boolean isCurrentlyActive) {
        View view = foreground(viewHolder);
        if (view != null) {
            getDefaultUIUtil().onDraw(c, recyclerView, view, dX, dY, actionState, isCurrentlyActive);
        }
    }

    @Override
    public void clearView(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {
        View view = foreground(viewHolder);
        if (view != null) {
            getDefaultUIUtil().clearView(view);
        }
    }

    @Override
    public void onSwiped(@NonNull RecyclerView.ViewHolder viewHolder, int direction) {
        // getAdapterPosition can be RecyclerView.NO_POSITION (-1) once the row has left the
        // adapter, so the listener should check it before indexing.
        listener.onSwiped(viewHolder, direction, viewHolder.getAdapterPosition());
    }
}
