/*
 * Renders each HomePageEntity as one home-page section: a heading with an optional count, an
 * optional subtitle, an icon chosen by content type, and either a nested list of widgets or an
 * empty-state placeholder. onBindViewHolder fills the header, then displaySubItems sorts the
 * section's widgets with SortDateComparator and hands them to a fresh HomeWidgetAdapter. This
 * adapter registers itself as that nested adapter's WidgetClickListener, so widget and profile
 * taps pass through onItemClick and onProfileClick to the listener set with setOnClickListener.
 * Taps made before a listener is set are dropped.
 */
package com.misarel.mahleforum.view.adapter2

import android.annotation.SuppressLint
import android.content.Context
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.view.ViewCompat
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.misarel.mahleforum.R
import com.misarel.mahleforum.database.entities.HomePageEntity
import com.misarel.mahleforum.model.response.common.CommonUrlInfo
import com.misarel.mahleforum.model.response.home.HomeWidgetsData
import com.misarel.mahleforum.model.response.home.LandingPage
import com.misarel.mahleforum.utility.DeviceUtil
import com.misarel.mahleforum.view.customfonts.MyTextView_Roboto_Medium
import com.misarel.mahleforum.view.customfonts.MyTextView_Roboto_Regular
import java.util.Collections
import java.util.Comparator

/**
 * screenWidth and urlInfoList are passed unchanged to every nested HomeWidgetAdapter;
 * requireActivity supplies the display metrics in viewPagerSettings.
 */
class HomeAdapter(
    private val mContext: Context?,
    private var list: List<HomePageEntity>,
    private var urlInfoList: ArrayList<CommonUrlInfo>,
    private val requireActivity: FragmentActivity,
    private var screenWidth: Int
) : RecyclerView.Adapter<RecyclerView.ViewHolder>(),
    HomeWidgetAdapter.WidgetClickListener {

    /**
     * Stays null until setOnClickListener is called; every forward goes through ?. so taps before
     * that are ignored.
     */
    private var onClickListener: OnClickListener? = null
    /**
     * The only view type: getItemViewType returns it for every position.
     */
    private val VIEW_TYPE_ITEM = 1

    /**
     * Receives section-level "more" taps from this adapter and widget taps relayed from the nested
     * adapters.
     */
    interface OnClickListener {
        fun onItemClick(
            position: Int,
            contentTypeId: String,
            type: String,
            id: String,
            homeWidgetsData: HomeWidgetsData,
        );

        fun onItemClickAll(
            position: Int,
            type: String,
            landingPage: LandingPage
        );

        fun onProfileClick(
            position: Int,
            userIdProfile: String
        );
    }

    /**
     * Keeps no view references, so each bind looks its views up again with findViewById.
     */
    class MyViewHolder(view: View) : RecyclerView.ViewHolder(view) {}

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        var holder: RecyclerView.ViewHolder? = null
        when (viewType) {
            VIEW_TYPE_ITEM -> {
                val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.item_home, parent, false)
                holder = MyViewHolder(view)
            }
        }
        // Any viewType other than VIEW_TYPE_ITEM leaves holder null and this !! throws; with the
        // current getItemViewType that cannot happen.
        return holder!!
    }

    fun setOnClickListener(onClickListener: OnClickListener) {
        this.onClickListener = onClickListener
    }

    override fun getItemCount(): Int {
        return list.size
    }

    override fun getItemViewType(position: Int): Int {
        return VIEW_TYPE_ITEM
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder.itemViewType) {
            VIEW_TYPE_ITEM -> {
                val entity = list[position]
                // Each entity must carry a landingPage, or this !! throws during bind.
                val landObj = list[position].landingPage!!
                var title: String? = landObj.name
                // A null or negative total hides "more" and adds no count; zero hides "more" and
                // keeps the plain name; a positive total appends it, e.g. name "Threads" and total
                // 5 give "Threads (5)" with "more" visible.
                if (entity.total != null && entity.total!! >= 0) {
                    if (entity.total!! > 0) {
                        title += " (" + entity.total + ")"
                    }
                    if (entity.total!! > 0) {
                        holder.itemView.findViewById<MyTextView_Roboto_Regular>(R.id.item_home_tv_more).visibility =
                            View.VISIBLE
                    } else {
                        holder.itemView.findViewById<MyTextView_Roboto_Regular>(R.id.item_home_tv_more).visibility =
                            View.GONE
                    }
                } else {
                    holder.itemView.findViewById<MyTextView_Roboto_Regular>(R.id.item_home_tv_more).visibility =
                        View.GONE
                }
                (holder as MyViewHolder).itemView
                    .findViewById<MyTextView_Roboto_Medium>(R.id.item_home_tv_heading)
                    .text = title
                // The subtitle row is collapsed whenever DeviceUtil.isEmptyString reports the
                // subtitle empty.
                if (!DeviceUtil.isEmptyString(landObj.subTitle)) {
                    holder.itemView.findViewById<TextView>(R.id.item_home_tv_sub_heading).text =
                        landObj.subTitle.toString()
                    holder.itemView.findViewById<TextView>(R.id.item_home_tv_sub_heading).visibility =
                        View.VISIBLE
                } else {
                    holder.itemView.findViewById<TextView>(R.id.item_home_tv_sub_heading).visibility =
                        View.GONE
                }

                // Other contentTypeId values set no image here, so a recycled row keeps the icon
                // from its previous bind.
                if (landObj.contentTypeId == "23") {
                    holder.itemView.findViewById<ImageView>(R.id.item_home_iv_heading)
                        .setImageResource(R.drawable.ic_announcement_circle_black_svg)
                } else if (landObj.contentTypeId == "2") {
                    holder.itemView.findViewById<ImageView>(R.id.item_home_iv_heading)
                        .setImageResource(R.drawable.ic_thread_circle_black_svg)
                } else if (landObj.contentTypeId == "4") {
                    holder.itemView.findViewById<ImageView>(R.id.item_home_iv_heading)
                        .setImageResource(R.drawable.ic_techdata_circle_black_svg)
                } else if (landObj.contentTypeId == "0") {
                    holder.itemView.findViewById<ImageView>(R.id.item_home_iv_heading)
                        .setImageResource(R.drawable.ic_shortcut_circle_black_svg)
                }

                displaySubItems(holder.itemView, entity)
                // A new listener is attached on every bind, capturing this bind's position and
                // landing page; contentTypeId is passed as the type argument.
                holder.itemView.findViewById<MyTextView_Roboto_Regular>(R.id.item_home_tv_more)
                    .setOnClickListener {
                        onClickListener?.onItemClickAll(
                            position,
                            landObj.contentTypeId,
                            landObj
                        )
                    }
            }
        }
    }

    /**
     * Has three outcomes. A non-empty list shows the nested RecyclerView, an empty list shows the
     * placeholder, and a null list matches neither branch, so the row keeps whatever visibility
     * its previous bind left. Any exception is only printed, which can leave the row partly bound.
     */
    @SuppressLint("SetTextI18n")
    private fun displaySubItems(
        itemView: View,
        entityObj: HomePageEntity
    ) {
        try {
            if (entityObj.homeWidgetsData != null && entityObj.homeWidgetsData!!.size > 0) {
                itemView.findViewById<LinearLayout>(R.id.item_home_ll_none).visibility = View.GONE
                itemView.findViewById<RecyclerView>(R.id.item_home_rv).visibility = View.VISIBLE
                var layoutManager = LinearLayoutManager(
                    mContext,
                    LinearLayoutManager.HORIZONTAL,
                    false
                )
                // Only a section with contentTypeId "0" and type "7" stacks its widgets
                // vertically; every other section scrolls horizontally.
                if (entityObj.contentTypeId == "0" && entityObj.type == "7") {
                    layoutManager = LinearLayoutManager(
                        mContext,
                        LinearLayoutManager.VERTICAL,
                        false
                    )
                }
                itemView.findViewById<RecyclerView>(R.id.item_home_rv)
                    ?.setLayoutManager(layoutManager)

                // Collections.sort reorders homeWidgetsData in place on the entity itself, so the
                // entity's stored list is re-sorted on every bind. A "0" section (recently viewed,
                // shortcuts) has no dates: it keeps the server's order, newest view first.
                if (entityObj.contentTypeId != "0") {
                    Collections.sort(
                        entityObj.homeWidgetsData!!,
                        SortDateComparator(entityObj.contentTypeId)
                    )
                }

                // Dated sections are sorted ascending and then read through asReversed, a reversed
                // view of the same list, so the newest item comes first: created values 1, 3, 2
                // sort to 1, 2, 3 and display as 3, 2, 1.
                val listData = if (entityObj.contentTypeId == "0") entityObj.homeWidgetsData else entityObj.homeWidgetsData?.asReversed()
                // A new nested adapter is built on every bind, so the widget list always reflects
                // the entity's current data.
                val adapter = HomeWidgetAdapter(
                    mContext, listData!!, entityObj.contentTypeId,
                    urlInfoList, screenWidth
                )
                itemView.findViewById<RecyclerView>(R.id.item_home_rv)?.setAdapter(adapter)
                // Routing widget taps back to this adapter lets onItemClick and onProfileClick
                // forward them to the outer listener.
                adapter.setOnClickListener(this)
                adapter.notifyDataSetChanged()
                itemView.findViewById<RecyclerView>(R.id.item_home_rv)
                    ?.setHasFixedSize(true)
            } else if (entityObj.homeWidgetsData != null && entityObj.homeWidgetsData!!.size == 0) {
                itemView.findViewById<LinearLayout>(R.id.item_home_ll_none).visibility = View.VISIBLE
                itemView.findViewById<RecyclerView>(R.id.item_home_rv).visibility = View.GONE
                // The placeholder icon defaults to the thread icon; only "23" and "4" replace it.
                var drawable = mContext?.getResources()?.getDrawable(R.drawable.ic_thread_grey_svg)
                if (entityObj.contentTypeId == "23") {
                    drawable =
                        mContext?.getResources()?.getDrawable(R.drawable.ic_announcement_grey_svg)
                } else if (entityObj.contentTypeId == "4") {
                    drawable =
                        mContext?.getResources()?.getDrawable(R.drawable.ic_document_small_grey_svg)
                }
                itemView.findViewById<MyTextView_Roboto_Regular>(R.id.item_home_tv_none)
                    .setCompoundDrawablesRelativeWithIntrinsicBounds(
                        drawable,
                        null,
                        null,
                        null
                    )
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Sets up a peeking ViewPager2: clipping is turned off and three off-screen pages are kept, so
     * neighbouring pages render beside the current one. Type 1 and type 2 derive the spacing from
     * a tenth of the screen width; any other type keeps the size_20 and size_30 dimensions.
     * Example: at 1080 px the tenth is 108 and widthMargin is 162.0, so type 1 gives a margin of
     * 54 and an offset of 81, and type 2 gives 86 and 129.
     */
    private fun viewPagerSettings(
        viewPager2: ViewPager2,
        type: Int
    ) {
        try {
            viewPager2.setClipToPadding(false)
            viewPager2.setClipChildren(false)
            viewPager2.setOffscreenPageLimit(3)
            val metrics = DisplayMetrics()
            requireActivity.windowManager.defaultDisplay.getMetrics(metrics)
            val width = metrics.widthPixels / 10
            val widthMargin = width * 1.5
            var pageMarginPx: Int? =
                mContext?.getResources()?.getDimensionPixelOffset(R.dimen.size_20)
            var offsetPx: Int? =
                mContext?.getResources()?.getDimensionPixelOffset(R.dimen.size_30)

            if (type == 1) {
                pageMarginPx = width / 2
                offsetPx = widthMargin.toInt() / 2
            } else if (type == 2) {
                pageMarginPx = (width * 0.8).toInt()
                offsetPx = (widthMargin * 0.8).toInt()
            }
            // Shifts neighbouring pages so that part of them stays visible beside the current one
            viewPager2.setPageTransformer { page: View, position: Float ->
                val pager = page.parent.parent as ViewPager2
                val nextItemVisibleOffset = offsetPx!! * 2
                val itemMargin = nextItemVisibleOffset + pageMarginPx!!
                // With an offset of 81 and a margin of 54, itemMargin is 216, so the page at
                // position 1 moves by -216 px toward the current page.
                val offset = position * -itemMargin
                if (pager.orientation == ViewPager2.ORIENTATION_HORIZONTAL) {
                    // In right-to-left layouts the sign is flipped so that neighbours peek in from
                    // the correct side.
                    if (ViewCompat.getLayoutDirection(pager) == ViewCompat.LAYOUT_DIRECTION_RTL) {
                        page.translationX = -offset
                    } else {
                        page.translationX = offset
                    }
                } else {
                    page.translationY = offset
                }
            }

        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Relays a tap from a nested HomeWidgetAdapter to the outer listener with its arguments
     * unchanged.
     */
    override fun onItemClick(position: Int, contentTypeId: String,  type: String, id: String, homeWidgetsData: HomeWidgetsData) {
        onClickListener?.onItemClick(position, contentTypeId, type, id, homeWidgetsData)
    }

    /**
     * Relays a profile tap from a nested adapter to the outer listener.
     */
    override fun onProfileClick(position: Int, userIdProfile: String) {
        onClickListener?.onProfileClick(position, userIdProfile)
    }

    /**
     * Orders widgets ascending by the creation field of the section's content type: announcements
     * ("23") and techdata ("4") use createdOnMobile, threads ("2") use createdOnNew.
     */
    inner class SortDateComparator(val contentTypeId: String?) : Comparator<HomeWidgetsData> {
        override fun compare(
            o1: HomeWidgetsData,
            o2: HomeWidgetsData
        ): Int {
            try {
                if (contentTypeId == "23") {
                    val b1 = o1.announcements.createdOnMobile!!
                    val b2 = o2.announcements.createdOnMobile!!
                    return b1.compareTo(b2)
                } else if (contentTypeId == "2") {
                    val b1 = o1.threads.createdOnNew!!
                    val b2 = o2.threads.createdOnNew!!
                    return b1.compareTo(b2)
                } else if (contentTypeId == "4") {
                    val b1 = o1.techdata.createdOnMobile!!
                    val b2 = o2.techdata.createdOnMobile!!
                    return b1.compareTo(b2)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            // Reached for any other contentTypeId, or after an exception such as a null creation
            // field, and returns -1 for that pair.
            return -1
        }
    }
}
