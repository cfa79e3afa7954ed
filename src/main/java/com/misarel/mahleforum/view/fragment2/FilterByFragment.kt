package com.misarel.mahleforum.view.fragment2

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.misarel.mahleforum.R
import com.misarel.mahleforum.model.pojo.FilterItem
import com.misarel.mahleforum.view.activity.FilterActivity

/**
 * The "Filter by" page of the filter screen: the products (a product opens its models in the
 * same place), the fix statuses and pinned / liked. Children report their changes through the
 * BaseFilterFragment listeners.
 */
class FilterByFragment : Fragment(), BaseFilterFragment.OnFilterItemClickedListener,
    BaseFilterFragment.OnFilterItemSelectedListener, BaseFilterFragment.OnFilterItemUpdatedListener,
    BaseFilterFragment.OnNotifyItemChanged, BaseFilterFragment.OnClearSelection {

    /**
     * The activity shows its apply / clear bar while no product's models are open.
     */
    interface FilterActionContainer {
        fun showFilterActionContainer()
        fun hideFilterActionContainer()
    }

    private val productFilterFragment = ProductFilterFragment()
    private val fixStatusFilterFragment = PinnedLikedFilterFragment()
    private val pinnedLikedFilterFragment = PinnedLikedFilterFragment()
    private var modelFilterFragment: ModelFilterFragment? = null

    override fun toString(): String = "Filter By"

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.fragment_filter_by, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        childFragmentManager.beginTransaction()
            .replace(R.id.filter_by_product_container, productFilterFragment)
            .replace(R.id.filter_by_fix_status_container, fixStatusFilterFragment)
            .replace(R.id.filter_by_pinned_liked_container, pinnedLikedFilterFragment)
            .commitNow()
    }

    fun setProductTitle(title: String?) {
        ProductFilterFragment.title = title ?: ""
    }

    fun getFixStatusFilterFragment(): PinnedLikedFilterFragment = fixStatusFilterFragment

    fun getPinnedLikedFilterFragment(): PinnedLikedFilterFragment = pinnedLikedFilterFragment

    fun isModelFilterVisible(): Boolean = modelFilterFragment?.isAdded == true

    /**
     * Products that are ticked or have models picked, each with its picked models; null while the
     * product list has not loaded.
     */
    fun getSelectedProduct(): ArrayList<FilterItem>? =
        productFilterFragment.filterItemArray?.filter { it.isChecked || !it.selectedModelList.isNullOrEmpty() }
            ?.let { ArrayList(it) }

    fun clearSelectedProduct() {
        productFilterFragment.onClearSelection()
        FilterActivity.modelFilterItemArray = null
        FilterActivity.productSelectedFilterItem = null
    }

    override fun onClearSelection() {
        clearSelectedProduct()
        fixStatusFilterFragment.onClearSelection()
        pinnedLikedFilterFragment.onClearSelection()
    }

    override fun onNotifyItemChanged() {
        productFilterFragment.filterItemRecyclerAdapter?.notifyDataSetChanged()
    }

    /** A product was tapped: its models open in the product's place. */
    override fun onFilterItemClickListener(filterItem: FilterItem) {
        ModelFilterFragment.title = filterItem.title ?: ""
        FilterActivity.productSelectedFilterItem = filterItem
        val fragment = ModelFilterFragment().apply {
            productFilterItem = filterItem
            setFilterTitleLabel(filterItem.title)
        }
        modelFilterFragment = fragment
        childFragmentManager.beginTransaction().replace(R.id.filter_by_product_container, fragment).commitNow()
        view?.findViewById<View>(R.id.filter_by_other_filters)?.visibility = View.GONE
        (activity as? FilterActionContainer)?.hideFilterActionContainer()
    }

    /** The model list was left: the picked models stay with the product and the products return. */
    override fun onFilterItemSelected(selectedModelList: ArrayList<FilterItem>, productFilterItem: FilterItem?) {
        onFilterItemUpdated(selectedModelList, productFilterItem)
        modelFilterFragment = null
        childFragmentManager.beginTransaction().replace(R.id.filter_by_product_container, productFilterFragment).commitNow()
        view?.findViewById<View>(R.id.filter_by_other_filters)?.visibility = View.VISIBLE
        (activity as? FilterActionContainer)?.showFilterActionContainer()
    }

    override fun onFilterItemUpdated(selectedModelList: ArrayList<FilterItem>, productFilterItem: FilterItem?) {
        productFilterItem?.selectedModelList = selectedModelList
    }
}
