/*
 * Feeds DiffUtil with the list on screen and a fresh list. Rows are matched by notification id,
 * and a matched row counts as unchanged only while its read status is the same, so DiffUtil
 * redraws just the rows whose read flag changed.
 */
package com.misarel.mahleforum.view.adapter;

import androidx.recyclerview.widget.DiffUtil;

import com.misarel.mahleforum.model.response.display_Notification.Notification_Display_Data;

import java.util.List;

/**
 * Compares the notification rows shown with a fresh page: the same notification id is the same
 * row, and it changed when its read status did.
 */
public class NotificationDisplayAdapterDiffCallback extends DiffUtil.Callback {

    private final List<Notification_Display_Data> oldList;
    private final List<Notification_Display_Data> newList;

    public NotificationDisplayAdapterDiffCallback(List<Notification_Display_Data> oldList, List<Notification_Display_Data> newList) {
        this.oldList = oldList;
        this.newList = newList;
    }

    @Override
    public int getOldListSize() {
        return oldList.size();
    }

    @Override
    public int getNewListSize() {
        return newList.size();
    }

    @Override
    public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
        // Both ids are compared as text through String.valueOf, so two null ids both become "null"
        // and match.
        return String.valueOf(oldList.get(oldItemPosition).getNotification().getId())
                .equals(String.valueOf(newList.get(newItemPosition).getNotification().getId()));
    }

    @Override
    public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
        // No other field of the notification is compared.
        return areItemsTheSame(oldItemPosition, newItemPosition)
                && String.valueOf(oldList.get(oldItemPosition).getNotification().getReadStatus())
                .equals(String.valueOf(newList.get(newItemPosition).getNotification().getReadStatus()));
    }
}
