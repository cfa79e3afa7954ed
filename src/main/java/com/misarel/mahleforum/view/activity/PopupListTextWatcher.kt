/*
 * Filters one of FrameSelectActivity's popup lists as the user types and rebuilds the ListView
 * adapter on every text change. The type chooses the list: 5 matches productTypeList by
 * groupMakeName, 6 matches modelList by modelName, and any other value changes nothing. Matching
 * is a lower-cased substring test, so typing "ab" keeps an entry named "TabX". The results go into
 * the activity's shared filterProductTypeList or filterModelList, which are cleared and refilled
 * in place.
 */
package com.misarel.mahleforum.view.activity

import android.text.Editable
import android.text.TextWatcher
import android.widget.ListView
import com.misarel.mahleforum.model.response.new_thread_v2.ModelList
import com.misarel.mahleforum.model.response.new_thread_v2.ProdListData
import com.misarel.mahleforum.utility.DeviceUtil
import com.misarel.mahleforum.view.adapter2.CreateModelAdapter
import com.misarel.mahleforum.view.adapter2.CreateProductAdapter

class PopupListTextWatcher(private val type: Int, private val frameSelectActivity: FrameSelectActivity, private val listViewModel: ListView) : TextWatcher {

    override fun afterTextChanged(s: Editable) {

    }

    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

    }

    override fun onTextChanged(searchText: CharSequence, start: Int, before: Int, count: Int) {
        if(type==5)
        {
            // Clearing first means the filtered list holds only matches for the current text, with
            // no leftovers from the previous keystroke.
            frameSelectActivity.filterProductTypeList.clear()
            var SearchList: ArrayList<ProdListData> = ArrayList()
            if (!DeviceUtil.isEmptyString(searchText.toString())) {
                var lenght: Int
                // For an empty productTypeList this is -1, so 0..-1 runs no iterations and the
                // filter stays empty.
                lenght = frameSelectActivity.productTypeList.size - 1
                for (i in 0..lenght step 1) {
                    if (frameSelectActivity.productTypeList.get(i).groupMakeName.toLowerCase().contains(searchText.toString().toLowerCase()))
                    {
                        SearchList.add(frameSelectActivity.productTypeList.get(i))
                    }

                }
                frameSelectActivity.filterProductTypeList.addAll(SearchList)
            }
            else
            {
                // When isEmptyString reports the text empty, every product type is shown again.
                frameSelectActivity.filterProductTypeList.addAll(frameSelectActivity.productTypeList)
            }
            // A new adapter is built on each change instead of refreshing the old one.
            val mAdapter= CreateProductAdapter(frameSelectActivity.mContext,frameSelectActivity.filterProductTypeList)
            listViewModel.adapter=mAdapter

        }
        else if(type==6)
        {
            // Same steps as type 5, but against modelList and modelName.
            frameSelectActivity.filterModelList.clear()
            var SearchList: ArrayList<ModelList> = ArrayList()
            if (!DeviceUtil.isEmptyString(searchText.toString())) {
                var lenght: Int
                lenght = frameSelectActivity.modelList.size - 1
                for (i in 0..lenght step 1) {
                    if (frameSelectActivity.modelList.get(i).modelName.toLowerCase().contains(searchText.toString().toLowerCase()))
                    {
                        SearchList.add(frameSelectActivity.modelList.get(i))
                    }

                }
                frameSelectActivity.filterModelList.addAll(SearchList)
            }
            else
            {
                frameSelectActivity.filterModelList.addAll(frameSelectActivity.modelList)
            }
            val mAdapter = CreateModelAdapter(frameSelectActivity.mContext,frameSelectActivity.filterModelList)
            listViewModel.adapter=mAdapter
        }
    }

}
