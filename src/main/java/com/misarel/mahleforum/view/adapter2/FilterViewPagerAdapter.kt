/*
 * Pages a fixed list of fragments in a ViewPager and uses each fragment's toString() as its tab
 * title. updateTabView styles one tab view. The current page gets a filled title with white text
 * and every other page gets an outlined title with primary-colour text. A selection marker shows
 * on page 0 when ProductCountCallback reports a selection, and on later pages when the fragment is
 * a BaseFilterFragment whose haveSelection() is true. Callers must call it again for each tab when
 * the current page or a selection changes.
 */
package com.misarel.mahleforum.view.adapter2

import android.view.View
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import androidx.viewpager.widget.ViewPager

import com.misarel.mahleforum.R
import com.misarel.mahleforum.view.fragment2.BaseFilterFragment

class FilterViewPagerAdapter constructor(
    fragmentManager: FragmentManager,
    private val fragmentList: ArrayList<Fragment>,
    private val productCountCallback: ProductCountCallback? = null
) : FragmentStatePagerAdapter(fragmentManager) {

    interface ProductCountCallback {
        fun isAnyProductOrModelSelected(): Boolean
    }

    override fun getItem(position: Int) = fragmentList[position]

    override fun getCount() = fragmentList.size

    override fun getPageTitle(position: Int): CharSequence {
        return fragmentList[position].toString()
    }

    /**
     * A null view is ignored, and a missing title view skips all styling, including the marker.
     * The marker is set INVISIBLE rather than GONE, so it keeps its space in the tab layout.
     */
    fun updateTabView(position: Int, view: View?, viewPager: ViewPager) {
        view?.apply {
            val selectedOptionView = findViewById<View>(R.id.selected_option_filter_tab)
            findViewById<TextView>(R.id.filter_tab_title)?.apply {
                text = getPageTitle(position)
                if (position == viewPager.currentItem) {
                    setBackgroundResource(R.drawable.rounded_rect_border_primary_bg_primary)
                    setTextColor(ContextCompat.getColor(context, R.color.white_color))
                } else {
                    setBackgroundResource(R.drawable.rounded_rect_border_primary_bg_white)
                    setTextColor(ContextCompat.getColor(context, R.color.colorPrimary))
                }
                if (position == 0) {
                    // With no callback, page 0 never shows the marker, because a null result is
                    // not equal to true.
                    if (productCountCallback?.isAnyProductOrModelSelected() == true) {
                        selectedOptionView?.visibility = View.VISIBLE
                    } else {
                        selectedOptionView?.visibility = View.INVISIBLE
                    }
                } else {
                    // A page whose fragment is not a BaseFilterFragment never shows the marker.
                    if ((fragmentList[position] as? BaseFilterFragment)?.haveSelection() == true) {
                        selectedOptionView?.visibility = View.VISIBLE
                    } else {
                        selectedOptionView?.visibility = View.INVISIBLE
                    }
                }
            }
        }
    }
}
