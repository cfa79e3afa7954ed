/*
 * getView reuses convertView when the ListView offers one and rebinds the keyword and icon on
 * every call, setting visibility both ways, so a recycled row never keeps another row's text or
 * icon state.
 */
package com.misarel.mahleforum.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.misarel.mahleforum.R;
import com.misarel.mahleforum.model.response.searchResponse.HistorySearchResponse;

import java.util.List;

/**
 * Lists the words of earlier searches, newest first as the server sends them. With showIcon the
 * row also shows the history icon (the enhanced search's list).
 */
public class HistorySearchAdapter extends BaseAdapter {

    Context mContext;
    List<HistorySearchResponse> historySearchResponses;
    boolean showIcon;

    public HistorySearchAdapter(Context mContext, List<HistorySearchResponse> historySearchResponses, boolean showIcon) {
        this.mContext = mContext;
        this.historySearchResponses = historySearchResponses;
        this.showIcon = showIcon;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the ListView shows no rows and does not call getItem or
        // getView.
        return historySearchResponses == null ? 0 : historySearchResponses.size();
    }

    @Override
    public Object getItem(int position) {
        return historySearchResponses.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row index serves as the id, so ids shift whenever the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // attachToRoot is false because ListView adds the row itself; passing parent still
            // applies the row layout's own params.
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_search_history, parent, false);
        }
        TextView textViewKeyword = convertView.findViewById(R.id.item_search_history_tv_keyword);
        ImageView imageViewIcon = convertView.findViewById(R.id.item_search_history_iv_icon);
        textViewKeyword.setText(historySearchResponses.get(position).getSearchKeyword());
        imageViewIcon.setVisibility(showIcon ? View.VISIBLE : View.GONE);
        return convertView;
    }
}
