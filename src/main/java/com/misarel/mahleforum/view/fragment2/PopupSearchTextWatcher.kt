/*
 * Filters one of the fragment's lists each time the search text changes and puts a new adapter on
 * the popup's ListView. The fragment owns both the source and filter lists; this watcher clears
 * the matching filter list, refills it with items whose name contains the lowered query, and
 * builds the adapter over it. Any type other than 5 or 6 changes nothing.
 */
package com.misarel.mahleforum.view.fragment2

import android.text.Editable
import android.text.TextWatcher
import android.widget.ListView
import com.misarel.mahleforum.model.response.new_thread_v2.ModelList
import com.misarel.mahleforum.model.response.new_thread_v2.ProdListData
import com.misarel.mahleforum.view.adapter2.CreateModelAdapter
import com.misarel.mahleforum.view.adapter2.CreateProductAdapter
import java.util.Locale

/**
 * The probing questions start screen's popup search: type 5 narrows the product types by
 * groupMakeName, 6 the models by modelName (case ignored); an empty query shows them all.
 */
class PopupSearchTextWatcher(
    private val type: Int,
    private val fragment: ProbingQuestions1Fragment,
    private val listView: ListView
) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
        // Both sides are lowered with the default locale, so "AB" matches a name such as "Cabin".
        val query = s.toString().lowercase(Locale.getDefault())
        if (type == 5) {
            fragment.filterProductTypeList.clear()
            fragment.filterProductTypeList.addAll(fragment.productTypeList.filter<ProdListData> {
                // The empty-query test runs first, so a null name throws only when there is a
                // query.
                query.isEmpty() || it.groupMakeName!!.lowercase(Locale.getDefault()).contains(query)
            })
            listView.adapter = CreateProductAdapter(fragment.context, fragment.filterProductTypeList)
        } else if (type == 6) {
            fragment.filterModelList.clear()
            fragment.filterModelList.addAll(fragment.modelList.filter<ModelList> {
                query.isEmpty() || it.modelName!!.lowercase(Locale.getDefault()).contains(query)
            })
            listView.adapter = CreateModelAdapter(fragment.context, fragment.filterModelList)
        }
    }

    override fun afterTextChanged(s: Editable) {}
}
