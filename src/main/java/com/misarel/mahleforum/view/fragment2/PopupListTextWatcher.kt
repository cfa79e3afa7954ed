/*
 * Filters the product-type list (type 5) or the model list (type 6) in a popup as the user types.
 * Any other type does nothing. On each keystroke it refills the fragment's filter list from its
 * full list and puts a new adapter on the ListView.
 */
package com.misarel.mahleforum.view.fragment2

import android.text.Editable
import android.text.TextWatcher
import android.widget.ListView

import com.misarel.mahleforum.model.response.new_thread_v2.ModelList
import com.misarel.mahleforum.model.response.new_thread_v2.ProdListData
import com.misarel.mahleforum.utility.DeviceUtil
import com.misarel.mahleforum.view.adapter2.CreateModelAdapter
import com.misarel.mahleforum.view.adapter2.CreateProductAdapter

import java.util.ArrayList
import java.util.Locale

class PopupListTextWatcher(
    private val type: Int,
    private val fragment: GtsStartFragment,
    private val listView: ListView
) : TextWatcher{
    override fun afterTextChanged(s: Editable) {

    }

    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
        if (type == 5) {
            // The filter list is cleared and refilled in place, so the adapter holds the
            // fragment's own list object.
            fragment.filterProductTypeList.clear()
            val tempList =
                ArrayList<ProdListData>()
            // An empty query shows the full list again.
            if (!DeviceUtil.isEmptyString(s.toString())) {
                for (i in fragment.productTypeList.indices) {
                    val productType =
                        fragment.productTypeList.get(i)
                    val makeName =
                        productType.groupMakeName!!.lowercase(Locale.getDefault())
                    // The match is a case-insensitive substring test in the default locale. For
                    // example, typing "oil" matches a groupMakeName of "Oil Filter".
                    if (makeName.contains(s.toString().lowercase(Locale.getDefault()))) {
                        tempList.add(productType)
                    }
                }
                fragment.filterProductTypeList.addAll(tempList)
            } else {
                fragment.filterProductTypeList.addAll(
                    fragment.productTypeList
                )
            }
            val productTypeAdapter =
                CreateProductAdapter(
                    fragment.context,
                    fragment.filterProductTypeList
                )
            // A fresh adapter is set on every keystroke instead of notifying the old one.
            listView.adapter = productTypeAdapter
        } else if (type == 6) {
            fragment.filterModelList.clear()
            val tempList =
                ArrayList<ModelList>()
            if (!DeviceUtil.isEmptyString(s.toString())) {
                for (i in fragment.modelList.indices) {
                    val modelType =
                        fragment.modelList.get(i)
                    val modelName =
                        modelType.modelName!!.lowercase(Locale.getDefault())
                    // Models are matched on modelName by the same lowercase substring rule.
                    if (modelName.contains(s.toString().lowercase(Locale.getDefault()))) {
                        tempList.add(modelType)
                    }
                }
                fragment.filterModelList.addAll(tempList)
            } else {
                fragment.filterModelList.addAll(
                    fragment.modelList
                )
            }
            val adapter =
                CreateModelAdapter(
                    fragment.context,
                    fragment.filterModelList
                )
            listView.adapter = adapter
        }
    }
}
