/*
 * Two callbacks a view holder implements for row selection and clearing.
 */
package com.misarel.mahleforum.view.adapter2;

public interface AttachItemTouchHelperViewHolder
{
    void onItemSelected();

    void onItemClear();
}
