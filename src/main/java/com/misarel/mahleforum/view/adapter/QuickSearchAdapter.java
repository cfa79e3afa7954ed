/*
 * Shows quick-search thread results in a ListView and requests further pages as the user scrolls
 * to the bottom. The constructor puts a scroll listener on the given ListView. When the last row
 * is visible and the list holds fewer results than the totalList count passed in, that listener
 * calls the OnLoadMoreListener registered through setOnLoadMoreListener. getView recycles rows
 * through a Viewholder and fills one shared layout in one of two ways: with a thread's title, ID
 * and make/model/year line, or, for the last row of a list longer than nine, with a loading
 * message. threadResponses is the caller's list held by reference, so the size checks see whatever
 * that list holds at the moment.
 */
package com.misarel.mahleforum.view.adapter;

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
import com.misarel.mahleforum.model.response.searchResponse.QuickSearchThreadResponse;
import com.misarel.mahleforum.utility.DeviceUtil;
import com.misarel.mahleforum.view.customfonts.MyTextView_Roboto_Regular;

import java.util.List;

public class QuickSearchAdapter extends BaseAdapter {
    private final int VIEW_TYPE_ITEM = 0;
    private final int VIEW_TYPE_LOADING = 1;
    private OnLoadMoreListener onLoadMoreListener;
    private Context mContext;
    List<QuickSearchThreadResponse> threadResponses;
    LayoutInflater inflater;
    /**
     * Stops repeated load requests while the list sits at the bottom: it is set on the first
     * onScroll that reaches the last row and cleared on every scroll-state change.
     */
    private boolean loadingFlag = false;
    /**
     * Total result count supplied at construction; no more loads are requested once
     * threadResponses reaches this size.
     */
    private int totalList = 0;
    public QuickSearchAdapter(Context mContext, List<QuickSearchThreadResponse> threadResponses,final ListView listView,int totalList) {
        this.mContext = mContext;
        this.threadResponses = threadResponses;
        this.totalList = totalList;
        inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        listView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // Any change of scroll state re-arms the trigger, so at most one load request
                // fires between two state changes.
                loadingFlag = false;
            }
            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                try {
                    // True only when the last row is on screen, e.g. first visible 5 plus 6
                    // visible with 11 rows gives 11 == 11. The zero check keeps an empty list from
                    // counting as the bottom.
                    if ((firstVisibleItem + visibleItemCount == totalItemCount) && totalItemCount!=0) {
                        if (!loadingFlag) {
                            loadingFlag = true;
                            // With totalList 25 and 20 rows held, a load is requested; at 25 rows
                            // none is. If no listener has been set, the resulting exception is
                            // caught and logged below.
                            if(threadResponses.size() < totalList) {
                                onLoadMoreListener.onLoadMoreData();
                            }
                        }
                    }
                } catch (Exception e) {
                    Log.e("Mahle", "onScroll Exception " + e);
                }
            }
        });
    }
    @Override
    public int getItemViewType(int position)
    {
        // The last position becomes the loading row only when more than nine items are held, and
        // it replaces that position's own item: with 10 items, position 9 shows the loading text
        // instead of the tenth result. Position 0 is never the loading row.
        if (position != 0 && position == getCount() - 1 && threadResponses.size() > 9)
            return VIEW_TYPE_LOADING;

        return VIEW_TYPE_ITEM;

    }
    @Override
    public int getCount() {
        // The loading row is not an extra row; the count is just the list size.
        return threadResponses.size();
    }
    @Override
    public Object getItem(int arg0) {
        // No item object or stable id is exposed; both methods return fixed values.
        return null;
    }
    @Override
    public long getItemId(int arg0) {
        return 0;
    }
    /**
     * Caches the row's child views so that recycled rows skip findViewById.
     */
    class Viewholder {
        MyTextView_Roboto_Regular textView_Search_Text;
        MyTextView_Roboto_Regular textView_Search_Make;
        MyTextView_Roboto_Regular textView_Search_Model_Name;
        MyTextView_Roboto_Regular textView_Search_Year;
        MyTextView_Roboto_Regular tvThreadId;
        ImageView imageView_Search_1;
        ImageView imageView_Search_2;
        public TextView textViewLoading;
        RelativeLayout rlSearch;
        RelativeLayout rlMakeModel;
    }
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        Viewholder viewholder;
        // Both view types inflate the same item_quick_search layout and differ only in which block
        // is visible, so every row binds all the views here.
        if (convertView == null) {
            viewholder = new Viewholder();
            view = inflater.inflate(R.layout.item_quick_search, parent, false);
            viewholder.rlSearch =(RelativeLayout) view.findViewById(R.id.quick_search_rl_search_data);
            viewholder.rlMakeModel =(RelativeLayout) view.findViewById(R.id.quick_search_rl_make);
            viewholder.textView_Search_Text = view.findViewById(R.id.my_text_view_Quick_search_Text);
            viewholder.textView_Search_Make = view.findViewById(R.id.my_text_view_Quick_search_make);
            viewholder.textView_Search_Model_Name = view.findViewById(R.id.my_text_view_Quick_search_model_name);
            viewholder.textView_Search_Year = view.findViewById(R.id.my_text_view_Quick_search_year);
            viewholder.tvThreadId = view.findViewById(R.id.quick_search_tv_thread_id);
            viewholder.imageView_Search_1 = view.findViewById(R.id.my_image_view_Quick_search_1);
            viewholder.imageView_Search_2 = view.findViewById(R.id.my_image_view_Quick_search_2);
            viewholder.textViewLoading = view.findViewById(R.id.quick_search_tv_loading);
            view.setTag(viewholder);
        } else {
            viewholder = (Viewholder) view.getTag();
        }

        if(getItemViewType(position) == VIEW_TYPE_ITEM) {
            viewholder.rlSearch.setVisibility(View.VISIBLE);
            viewholder.textViewLoading.setVisibility(View.GONE);
            String title;
            String make = null;
            String modelName = null;
            String modelYear = null;
            QuickSearchThreadResponse quickSearchThreadResponse = threadResponses.get(position);

            // A null entry leaves the recycled row's earlier text and visibility unchanged.
            if (quickSearchThreadResponse != null) {
                title = quickSearchThreadResponse.getThreadTitle();
                viewholder.textView_Search_Text.setText(title);
                viewholder.tvThreadId.setText("ID# "+quickSearchThreadResponse.getThreadId());
                boolean isMakeAvailable = false;
                boolean isModelAvailable = false;
                boolean isYearAvailable = false;
                // Each field is shown only when it is non-null and non-empty, and is set GONE
                // otherwise so that a recycled row keeps no stale value. Make and model pass
                // through DeviceUtil.capitalizeFirstLetter; the year is shown as received.
                if(quickSearchThreadResponse.getModelMake()!=null && quickSearchThreadResponse.getModelMake().length()>0) {
                    make = DeviceUtil.capitalizeFirstLetter(quickSearchThreadResponse.getModelMake());
                    viewholder.textView_Search_Make.setText(make);
                    viewholder.textView_Search_Make.setVisibility(View.VISIBLE);
                    isMakeAvailable = true;
                } else {
                    viewholder.textView_Search_Make.setVisibility(View.GONE);
                }
                if(quickSearchThreadResponse.getModelName()!=null && quickSearchThreadResponse.getModelName().length()>0) {
                    modelName = DeviceUtil.capitalizeFirstLetter(quickSearchThreadResponse.getModelName());
                    isModelAvailable = true;
                    viewholder.textView_Search_Model_Name.setText(modelName);
                    viewholder.textView_Search_Model_Name.setVisibility(View.VISIBLE);
                } else {
                    viewholder.textView_Search_Model_Name.setVisibility(View.GONE);
                }
                if(quickSearchThreadResponse.getModelYear()!=null && quickSearchThreadResponse.getModelYear().length()>0) {
                    modelYear = quickSearchThreadResponse.getModelYear();
                    isYearAvailable =true;
                    viewholder.textView_Search_Year.setText(modelYear);
                    viewholder.textView_Search_Year.setVisibility(View.VISIBLE);
                } else {
                    viewholder.textView_Search_Year.setVisibility(View.GONE);
                }

                // The two image views sit between the text fields. The first is shown when make is
                // present together with model or year. The second is shown whenever model and year
                // are both present. E.g. make and year without model shows only the first; model
                // and year without make shows only the second.
                if(isMakeAvailable) {

                    if (!isModelAvailable && !isYearAvailable) {
                        viewholder.imageView_Search_1.setVisibility(View.GONE);
                        viewholder.imageView_Search_2.setVisibility(View.GONE);
                    } else {
                        viewholder.imageView_Search_1.setVisibility(View.VISIBLE);
                        if (isModelAvailable && isYearAvailable) {
                            viewholder.imageView_Search_2.setVisibility(View.VISIBLE);
                        } else {
                            viewholder.imageView_Search_2.setVisibility(View.GONE);
                        }
                    }
                } else
                {
                    viewholder.imageView_Search_1.setVisibility(View.GONE);
                    if (isModelAvailable && isYearAvailable) {
                        viewholder.imageView_Search_2.setVisibility(View.VISIBLE);
                    } else {
                        viewholder.imageView_Search_2.setVisibility(View.GONE);
                    }
                }

            }
        }
        else if(getItemViewType(position) == VIEW_TYPE_LOADING)
        {
            // The loading row hides the whole result block and shows only the loading text.
            viewholder.rlSearch.setVisibility(View.GONE);
            viewholder.textViewLoading.setVisibility(View.VISIBLE);
        }
        return view;
    }
    /**
     * Needs to be set before the list can scroll to the bottom while more results are pending.
     */
    public void setOnLoadMoreListener(OnLoadMoreListener onLoadMoreListener)
    {
        this.onLoadMoreListener = onLoadMoreListener;
    }
    public interface OnLoadMoreListener{
        void onLoadMoreData();
    }
}
