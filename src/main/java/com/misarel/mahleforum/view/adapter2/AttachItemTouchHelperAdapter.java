package com.misarel.mahleforum.view.adapter2;

/**
 * This interface is implemented by the adapter.
 */

public interface AttachItemTouchHelperAdapter {
    /**
     * Called with adapter positions at each step of a drag. The return value reports whether the
     * move was handled.
     */
    boolean onItemMove(int fromPosition, int toPosition);
    void onItemDismiss(int position);

}
