/*
 * Lists FrameNoList entries from the gts model as rows showing a frame number, an optional model
 * and an optional year, with a loading row at the bottom while more pages remain. The constructor
 * installs a scroll listener on the given ListView that calls the registered OnLoadMoreListener
 * once the last row becomes visible. loadingFlag guards that call until the scroll state next
 * changes. getItemViewType decides from the loaded size and totalList whether the final row is
 * drawn as the loading text, and getView toggles the two parts of one shared layout to match.
 * setOnLoadMoreListener must be called before the list reaches its end for loading to start.
 */
package com.misarel.mahleforum.view.adapter2;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.misarel.mahleforum.R;
import com.misarel.mahleforum.model.response.gts.FrameNoList;
import com.misarel.mahleforum.utility.DeviceUtil;
import com.misarel.mahleforum.view.customfonts.MyTextView_Roboto_Bold;
import com.misarel.mahleforum.view.customfonts.MyTextView_Roboto_Regular;

import java.util.List;

public class FrameNoListAdapter extends BaseAdapter {

    private Context mContext;
    List<FrameNoList> frameNoListArr;
    LayoutInflater inflater;
    private final int VIEW_TYPE_ITEM = 0;
    private final int VIEW_TYPE_LOADING = 1;
    /**
     * Total number of entries available, set only by the constructor; the loading row appears
     * while fewer than this are loaded.
     */
    private int totalList = 0;
    /**
     * Set when a load-more request is sent and cleared on any scroll state change, so repeated
     * onScroll callbacks during one scroll send at most one request.
     */
    private boolean loadingFlag = false;
    private OnLoadMoreListener onLoadMoreListener;


    public FrameNoListAdapter(Context mContext, List<FrameNoList> frameNoListArr, final ListView listView, int totalList) {
        this.mContext = mContext;
        this.frameNoListArr = frameNoListArr;
        inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.totalList = totalList;

        listView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                loadingFlag = false;
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                try {
                    // Fires when the last visible row is the last row of a non-empty list; if no
                    // listener has been set, the resulting exception is caught and logged here.
                    if (firstVisibleItem + visibleItemCount == totalItemCount && totalItemCount != 0 && !loadingFlag) {
                        loadingFlag = true;
                        onLoadMoreListener.onLoadMoreData();
                    }
                } catch (Exception e) {
                    Log.e("Mahle", "onScroll Exception " + e);
                }
            }


        });


    }

    @Override
    public int getCount() {
        return frameNoListArr.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }


    @Override
    public int getItemViewType(int position) {
        // Position 0 is never a loading row. Example: with 10 entries loaded and totalList 25,
        // position 9 is drawn as the loading text instead of its entry; with 9 or fewer loaded, or
        // all 25 loaded, every row is an item.
        if (position != 0 && position == (getCount() - 1) && frameNoListArr.size() > 9 && (frameNoListArr.size() < totalList)) {
            return VIEW_TYPE_LOADING; // refers to last bottom row item in Listview Adapter
        }
        return VIEW_TYPE_ITEM;
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder holder = null;

        // getViewTypeCount is not overridden, so both row types share one layout and a recycled
        // view may come from either type; each bind therefore resets the visibility of both parts.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = inflater.inflate(R.layout.item_frame_no_list, parent, false);
            holder.tvFrameNo = (MyTextView_Roboto_Bold) convertView.findViewById(com.collabtic.mahleforum.R.id.item_frame_no_tv_frame_no);
            holder.tvModel = (MyTextView_Roboto_Regular) convertView.findViewById(com.collabtic.mahleforum.R.id.item_frame_no_tv_model);
            holder.tvYear = (MyTextView_Roboto_Regular) convertView.findViewById(com.collabtic.mahleforum.R.id.item_frame_no_tv_year);
            holder.ivArrow2 = (ImageView) convertView.findViewById(com.collabtic.mahleforum.R.id.item_frame_no_iv_2);
            holder.viewLine = convertView.findViewById(R.id.item_frame_no_view_line);
            holder.rlFrameNo = (RelativeLayout) convertView.findViewById(com.collabtic.mahleforum.R.id.item_frame_no_rl_frame);
            holder.textViewLoading = (TextView) convertView.findViewById(R.id.item_frame_no_tv_loading);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        int itemViewType = getItemViewType(position);

        if (itemViewType == VIEW_TYPE_ITEM) {
            holder.rlFrameNo.setVisibility(View.VISIBLE);
            holder.textViewLoading.setVisibility(View.GONE);
            // The divider is hidden under the final entry.
            if (position == (frameNoListArr.size() - 1)) {
                holder.viewLine.setVisibility(View.GONE);
            } else {
                holder.viewLine.setVisibility(View.VISIBLE);
            }
            FrameNoList frameNoList = frameNoListArr.get(position);
            if (frameNoList != null) {
                int cnt = 0;
                // For example a frame number abc12 becomes FRAME# ABC12.
                String frameNoStr = "Frame# " + frameNoList.getFrameNo();
                holder.tvFrameNo.setText(frameNoStr.toUpperCase());
                if (frameNoList.getModel() != null && frameNoList.getModel().length() > 0) {
                    cnt++;
                    String modelStr = DeviceUtil.capitalizeFirstLetter(frameNoList.getModel());
                    holder.tvModel.setText(modelStr);
                    holder.tvModel.setVisibility(View.VISIBLE);
                } else {
                    holder.tvModel.setVisibility(View.GONE);
                }

                if (frameNoList.getYear() != null && frameNoList.getYear().length() > 0) {
                    cnt++;
                    holder.tvYear.setText(frameNoList.getYear());
                    holder.tvYear.setVisibility(View.VISIBLE);
                } else {
                    holder.tvYear.setVisibility(View.GONE);
                }

                // cnt counts the optional fields shown, so the second arrow image is shown only
                // when both model and year are present.
                if (cnt == 2) {
                    holder.ivArrow2.setVisibility(View.VISIBLE);
                } else {
                    holder.ivArrow2.setVisibility(View.GONE);
                }
            }
        } else if (itemViewType == VIEW_TYPE_LOADING) {
            //hide relative layout...
            holder.rlFrameNo.setVisibility(View.GONE);
            holder.textViewLoading.setVisibility(View.VISIBLE);

        }

        return convertView;
    }


    class ViewHolder {
        MyTextView_Roboto_Bold tvFrameNo;
        MyTextView_Roboto_Regular tvModel;
        MyTextView_Roboto_Regular tvYear;
        ImageView ivArrow2;
        View viewLine;
        RelativeLayout rlFrameNo;
        public TextView textViewLoading;
    }

    /**
     * Stores the callback used by the scroll listener; until it is set, reaching the bottom only
     * logs an exception.
     */
    public void setOnLoadMoreListener(OnLoadMoreListener onLoadMoreListener) {
        this.onLoadMoreListener = onLoadMoreListener;
    }


    public interface OnLoadMoreListener {
        void onLoadMoreData();
    }
}
