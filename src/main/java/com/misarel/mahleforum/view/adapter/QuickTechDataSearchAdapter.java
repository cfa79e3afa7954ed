/*
 * Binds tech-data search results to the same item_quick_search row layout used for thread search,
 * showing each result's resource title and its make, model and year. Rows are recycled through a
 * Viewholder that caches only the title, make, model and year views and the two image views. There
 * is no paging, loading row or thread ID. Values are shown exactly as received, without
 * capitalization.
 */
package com.misarel.mahleforum.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.misarel.mahleforum.R;
import com.misarel.mahleforum.model.response.TechDataSearch.TechDataSearchThread;
import com.misarel.mahleforum.view.customfonts.MyTextView_Roboto_Regular;

import java.util.List;

public class QuickTechDataSearchAdapter extends BaseAdapter {
    private Context mContext;
    /**
     * Held by reference, so each getView reads whatever the list holds at that moment.
     */
    List<TechDataSearchThread> techDataSearchThreads;
    LayoutInflater inflater;
    public QuickTechDataSearchAdapter(Context mContext, List<TechDataSearchThread> techDataSearchThreads) {
        this.mContext = mContext;
        this.techDataSearchThreads = techDataSearchThreads;
        inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }
    @Override
    public int getCount() {
        return techDataSearchThreads.size();
    }
    @Override
    public Object getItem(int arg0) {
        // No item object or id is exposed; both methods return fixed values.
        return null;
    }
    @Override
    public long getItemId(int arg0) {
        return 0;
    }
    /**
     * Only these six views are looked up, so the layout's other children keep the visibility the
     * layout gives them.
     */
    class Viewholder {
        MyTextView_Roboto_Regular textView_Search_Text;
        MyTextView_Roboto_Regular textView_Search_Make;
        MyTextView_Roboto_Regular textView_Search_Model_Name;
        MyTextView_Roboto_Regular textView_Search_Year;
        ImageView imageView_Search_1;
        ImageView imageView_Search_2;
    }
    @Override
    public View getView(int position,  View convertView,  ViewGroup parent) {
        View view = convertView;
        Viewholder viewholder;
        if (convertView == null) {
            viewholder = new Viewholder();
            view = inflater.inflate(R.layout.item_quick_search, parent, false);
            viewholder.textView_Search_Text = view.findViewById(R.id.my_text_view_Quick_search_Text);
            viewholder.textView_Search_Make = view.findViewById(R.id.my_text_view_Quick_search_make);
            viewholder.textView_Search_Model_Name = view.findViewById(R.id.my_text_view_Quick_search_model_name);
            viewholder.textView_Search_Year = view.findViewById(R.id.my_text_view_Quick_search_year);
            viewholder.imageView_Search_1 = view.findViewById(R.id.my_image_view_Quick_search_1);
            viewholder.imageView_Search_2 = view.findViewById(R.id.my_image_view_Quick_search_2);
            view.setTag(viewholder);
        } else {
            viewholder = (Viewholder) view.getTag();
        }
        TechDataSearchThread quickTechSearchResponse = techDataSearchThreads.get(position);
        // A null entry leaves the recycled row's earlier contents unchanged.
        if (quickTechSearchResponse != null) {
            String title = quickTechSearchResponse.getResourceTitle();
            viewholder.textView_Search_Text.setText(title);
            boolean isMakeAvailable = false;
            boolean isModelAvailable = false;
            boolean isYearAvailable = false;
            // A field counts as available only when it is non-null and non-empty. Unavailable
            // fields are set GONE so that a recycled row does not keep stale text.
            if(quickTechSearchResponse.getModelMake()!=null && quickTechSearchResponse.getModelMake().length()>0) {
                viewholder.textView_Search_Make.setText(quickTechSearchResponse.getModelMake());
                viewholder.textView_Search_Make.setVisibility(View.VISIBLE);
                isMakeAvailable = true;
            } else {
                viewholder.textView_Search_Make.setVisibility(View.GONE);
            }
            if(quickTechSearchResponse.getModelName()!=null && quickTechSearchResponse.getModelName().length()>0) {
                isModelAvailable = true;
                viewholder.textView_Search_Model_Name.setText(quickTechSearchResponse.getModelName());
                viewholder.textView_Search_Model_Name.setVisibility(View.VISIBLE);
            } else {
                viewholder.textView_Search_Model_Name.setVisibility(View.GONE);
            }
            if(quickTechSearchResponse.getModelYear()!=null && quickTechSearchResponse.getModelYear().length()>0) {
                isYearAvailable =true;
                viewholder.textView_Search_Year.setText(quickTechSearchResponse.getModelYear());
                viewholder.textView_Search_Year.setVisibility(View.VISIBLE);
            } else {
                viewholder.textView_Search_Year.setVisibility(View.GONE);
            }

            // The separator rule matches the thread search list: the first image shows for make
            // plus model or year, the second for model plus year. E.g. make alone hides both;
            // model and year without make shows only the second.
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
        return view;
    }
}
