/*
 * Feeds a RecyclerView with parts from a list of PartsDatum, and can turn the last row into a
 * loading row while totalDirectoryList says more parts exist. getItemViewType picks item or
 * loading for each position, onCreateViewHolder inflates the matching layout, and onBindViewHolder
 * fills an item row with its banner, ID, placeholder chip, part number and description, first
 * make/model line, and pin and view counts. Row taps go to the OnClickListener set through
 * setOnClickListener. Because holders are recycled, each bind sets visibility, colour filter,
 * typeface and background in both branches.
 */
package com.misarel.mahleforum.view.adapter2

import android.content.Context
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.Typeface
import android.os.Build
import android.text.Html
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.request.RequestOptions
import com.misarel.mahleforum.R
import com.misarel.mahleforum.model.response.parts.MakeModelsNew
import com.misarel.mahleforum.model.response.parts.PartsDatum
import com.misarel.mahleforum.utility.DeviceUtil
import com.misarel.mahleforum.utility.RoundedCornersTransformation
import com.misarel.mahleforum.view.customfonts.MyTextView_Roboto_Regular

/**
 * The context is nullable, but binding an item row dereferences it with !!, so it must be non-null
 * once rows are shown.
 */
class PartsAdapter(
    private val context: Context?,
    private var list: List<PartsDatum>,
    private var totalDirectoryList: Int
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Stays null until setOnClickListener is called, and taps are ignored until then.
     */
    private var onClickListener: OnClickListener? = null
    private var VIEW_TYPE_ITEM = 0
    private val VIEW_TYPE_LOADING = 1


    /**
     * The returned holder type must match getItemViewType, because onBindViewHolder casts loading
     * holders to LoadingViewHolder.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        var viewHolder: RecyclerView.ViewHolder? = null
        if (viewType == VIEW_TYPE_ITEM) {
            viewHolder = MyViewHolder(
                LayoutInflater.from(parent.context)
                    .inflate(R.layout.item_parts, parent, false)
            )
        } else if (viewType == VIEW_TYPE_LOADING) {
            viewHolder = LoadingViewHolder(
                LayoutInflater.from(parent.context)
                    .inflate(R.layout.item_loading_notification_progressbar, parent, false)
            )
        }
        return viewHolder!!
    }

    /**
     * Can be set before or after binding, because each click handler reads the field when the tap
     * happens.
     */
    fun setOnClickListener(onClickListener: OnClickListener) {
        this.onClickListener = onClickListener
    }

    override fun getItemCount(): Int {
        return list.size
    }

    override fun getItemViewType(position: Int): Int {
        // The last row becomes a loading row while more items remain to be fetched
        return if (position == 0) {
            VIEW_TYPE_ITEM
        }else  if (position == itemCount - 1 && list.size > 9 && list.size < totalDirectoryList) {

            // With 20 parts loaded and a total of 50, position 19 is a loading row, so it shows a
            // spinner and not the 20th part. With 9 or fewer parts, or with everything loaded,
            // every row is an item.
            VIEW_TYPE_LOADING
        } else {
            VIEW_TYPE_ITEM
        }
    }

    /**
     * Looks the data up by position and fills every view of the item layout; loading rows only get
     * showDetails.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val itemRow = holder.itemViewType
        if (itemRow == VIEW_TYPE_ITEM) {
            val mInfo = list[position]

            //Show the empty view only on the last item
            if (position == list.size - 1) {
                holder.itemView.findViewById<View>(R.id.item_parts_view_empty).visibility = View.VISIBLE
            } else {

                holder.itemView.findViewById<View>(R.id.item_parts_view_empty).visibility = View.GONE
            }

            // Two banner views share the slot, and isDefaultImg == 1 picks the default one and
            // hides the other, so one is always visible.
            var part_banner_imageView = holder.itemView.findViewById<ImageView>(R.id.item_parts_header_iv_land)
            if(mInfo.isDefaultImg == 1) {
                part_banner_imageView = holder.itemView.findViewById<ImageView>(R.id.item_parts_header_iv_banner_default)
                holder.itemView.findViewById<ImageView>(R.id.item_parts_header_iv_land).visibility = View.GONE
                holder.itemView.findViewById<ImageView>(R.id.item_parts_header_iv_banner_default).visibility = View.VISIBLE
            } else {
                holder.itemView.findViewById<ImageView>(R.id.item_parts_header_iv_banner_default).visibility = View.GONE
                holder.itemView.findViewById<ImageView>(R.id.item_parts_header_iv_land).visibility = View.VISIBLE
            }

            // Default banners load at a fixed 500x500 size; other banners are centre-cropped with
            // rounded corners of radius 50 and margin 0 on all corners.
            if(mInfo.isDefaultImg == 1)
                Glide.with(context!!).load(mInfo.partBannerImg)
                    .apply(RequestOptions().override(500, 500))
                    .into(part_banner_imageView)
            else
                Glide.with(context!!).load(mInfo.partBannerImg)
                    .apply(
                        RequestOptions().transforms(
                            CenterCrop(),
                            RoundedCornersTransformation(50, 0, RoundedCornersTransformation.CornerType.ALL)
                        )
                    )
                    .into(part_banner_imageView)

            // A null partId shows as "ID# " with nothing after it.
            val postId = if (mInfo.partId != null) mInfo.partId.toString() else ""
            holder.itemView.findViewById<MyTextView_Roboto_Regular>(R.id.item_parts_header_tv_thread_id).text = "ID# " + postId

            var placeholderName = if (mInfo.placeHolderText != null) mInfo.placeHolderText else ""
            holder.itemView.findViewById<MyTextView_Roboto_Regular>(R.id.item_parts_header_tv_placeholder).text = placeholderName
            // The tint is cleared first so a recycled row with no placeholder colour does not keep
            // the previous row's tint.
            holder.itemView.findViewById<MyTextView_Roboto_Regular>(R.id.item_parts_header_tv_placeholder).background?.clearColorFilter()
            mInfo.placeHolderBgColor?.let {
                if(it.isNotEmpty()){
                    // Color.parseColor throws on a string it cannot parse, such as a colour name
                    // it does not know, and that exception is not caught here.
                    val color: Int = Color.parseColor(mInfo.placeHolderBgColor)
                    holder.itemView.findViewById<MyTextView_Roboto_Regular>(R.id.item_parts_header_tv_placeholder).background.setColorFilter(color, PorterDuff.Mode.SRC_ATOP)
                }
            }

            var part_content = if (mInfo.partNo != null) mInfo.partNo else ""
            holder.itemView.findViewById<MyTextView_Roboto_Regular>(R.id.item_parts_header_tv_part_no).text = part_content

            // An empty description shows the italic grey "No part name" text.
            part_content = if (mInfo.partDesc != null) mInfo.partDesc else ""
            checkNotAvailable(holder.itemView.findViewById<MyTextView_Roboto_Regular>(R.id.item_parts_header_tv_part_description), part_content, "No part name")

            // Only the first make/model entry is shown, on one line ending in an ellipsis; a null
            // or empty list shows "All Models".
            val partMakesNew: List<MakeModelsNew> =  mInfo.makeModelsJsonArr ?: ArrayList()
            if(partMakesNew.size > 0){
                val mMakeModelObj = partMakesNew[0]
                holder.itemView.findViewById<MyTextView_Roboto_Regular>(R.id.item_parts_header_tv_part_make).maxLines = 1
                holder.itemView.findViewById<MyTextView_Roboto_Regular>(R.id.item_parts_header_tv_part_make).ellipsize = TextUtils.TruncateAt.END
                updateHtmlTextContentImage(
                    holder.itemView.findViewById<MyTextView_Roboto_Regular>(R.id.item_parts_header_tv_part_make),
                    mMakeModelObj,
                    this.context
                )
            } else {
                holder.itemView.findViewById<MyTextView_Roboto_Regular>(R.id.item_parts_header_tv_part_make).maxLines = 1
                holder.itemView.findViewById<MyTextView_Roboto_Regular>(R.id.item_parts_header_tv_part_make).ellipsize = TextUtils.TruncateAt.END
                holder.itemView.findViewById<MyTextView_Roboto_Regular>(R.id.item_parts_header_tv_part_make).text = "All Models"
            }

            val pinCount = mInfo.pinCount ?: 0
            val viewCount = mInfo.viewCount ?: 0

            // Any count below 2 takes the singular, so 1 gives "1 Pin" and 3 gives "3 Views". A
            // zero count is hidden just below.
            val pins = pinCount.toString() + (if (pinCount < 2) " Pin" else " Pins")
            val views = viewCount.toString() + (if (viewCount < 2) " View" else " Views")

            holder.itemView.findViewById<MyTextView_Roboto_Regular>(R.id.item_parts_tv_pins).text = pins
            holder.itemView.findViewById<MyTextView_Roboto_Regular>(R.id.item_parts_tv_views).text = views

            if (pinCount == 0)
                holder.itemView.findViewById<MyTextView_Roboto_Regular>(R.id.item_parts_tv_pins).visibility = View.GONE
            else
                holder.itemView.findViewById<MyTextView_Roboto_Regular>(R.id.item_parts_tv_pins).visibility = View.VISIBLE

            if (viewCount == 0)
                holder.itemView.findViewById<MyTextView_Roboto_Regular>(R.id.item_parts_tv_views).visibility = View.GONE
            else
                holder.itemView.findViewById<MyTextView_Roboto_Regular>(R.id.item_parts_tv_views).visibility = View.VISIBLE

            // With no pins and no views the whole counts row is hidden, and the detail block takes
            // the rounded-bottom background so its lower corners close the card; otherwise it gets
            // a flat translucent colour.
            if (pinCount == 0 && viewCount == 0) {
                holder.itemView.findViewById<LinearLayout>(R.id.item_parts_ll_pin_views).visibility = View.GONE
                holder.itemView.findViewById<LinearLayout>(R.id.item_parts_header_ll_part_detail).setBackgroundResource(
                    R.drawable.round_rect_black30_bottom_16
                )
            } else {

                holder.itemView.findViewById<LinearLayout>(R.id.item_parts_ll_pin_views).visibility = View.VISIBLE
                holder.itemView.findViewById<LinearLayout>(R.id.item_parts_header_ll_part_detail).setBackgroundColor(
                    context!!.resources.getColor(
                        R.color.black_30_opacity
                    )
                )
            }

            // The lambda captures the position and datum from this bind, so the callback reports
            // those values even if the list changes later without a rebind.
            holder.itemView.findViewById<LinearLayout>(R.id.item_parts_rl_main).setOnClickListener {
                if (onClickListener != null) {
                    onClickListener!!.onItemClickPart(position, mInfo)
                }
            }
        } else if (itemRow == VIEW_TYPE_LOADING) {
            val loadingViewHolder = holder as LoadingViewHolder
            loadingViewHolder.showDetails()
        }
    }

    /**
     * The host implements this to react when a part row is tapped.
     */
    interface OnClickListener {
        fun onItemClickPart(position: Int, partsDatum: PartsDatum)
    }

    /**
     * Shows the placeholder in italic grey when the content is empty, and the content in normal
     * white otherwise.
     */
    private fun checkNotAvailable(tvValue: TextView, mContent: String, mPlaceholderText: String) {
        if (mContent.isEmpty()) {
            tvValue.text = mPlaceholderText
            tvValue.setTypeface(tvValue.typeface, Typeface.ITALIC)
            tvValue.setTextColor(ContextCompat.getColor(tvValue.context, R.color.grey59))
        } else {
            tvValue.text = mContent
            // Typeface.create with NORMAL drops the italic style that a recycled view may still
            // carry from an empty row.
            tvValue.setTypeface(Typeface.create(tvValue.typeface, Typeface.NORMAL))
            tvValue.setTextColor(ContextCompat.getColor(tvValue.context, R.color.white_color))
        }
    }

    class MyViewHolder(view: View) : RecyclerView.ViewHolder(view)
    /**
     * showDetails has no body, so a loading row shows only what its layout inflates.
     */
    class LoadingViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        fun showDetails() {
        }
    }

    /**
     * Builds generic name, first model and first year joined by an inline chevron image. A first
     * year of 0 is shown as "All". Any exception is caught and printed, and the view is left
     * empty, as it is when there is nothing to show.
     */
    private fun updateHtmlTextContentImage(tvContent: MyTextView_Roboto_Regular?, mMakeModelObj: MakeModelsNew, context: Context?) {
        try {
            // The text is cleared first, so the view stays blank when nothing is built or when an
            // exception is thrown.
            tvContent?.text = ""
            var composeUpdatedPartMakeModel = ""

            if (!DeviceUtil.isEmptyString(mMakeModelObj.genericProductName)) {
                composeUpdatedPartMakeModel = mMakeModelObj.genericProductName
            }

            if (mMakeModelObj.model.size > 0) {
                if(DeviceUtil.isEmptyString(mMakeModelObj.model[0]).not())
                    // The chevron is added even when the generic name is empty, so such text
                    // starts with a chevron. For example, "Engine", model "X" and year 0 give
                    // "Engine › X › All".
                    composeUpdatedPartMakeModel = composeUpdatedPartMakeModel + " <img src='ic_chevron_right_white_19dp' style=\"vertical-align: middle;\"> " + mMakeModelObj.model[0].toString()
            }
            if (mMakeModelObj.year.size > 0) {
                if(DeviceUtil.isEmptyString(mMakeModelObj.year[0].toString()).not()) {
                    var modelYear = mMakeModelObj.year[0].toString()
                    // A year of 0 is shown as "All" and not as "0".
                    if(mMakeModelObj.year[0] == 0)
                        modelYear = "All"
                    composeUpdatedPartMakeModel = composeUpdatedPartMakeModel + " <img src='ic_chevron_right_white_19dp' style=\"vertical-align: middle;\"> " + modelYear
                }
            }

            if (!DeviceUtil.isEmptyString(composeUpdatedPartMakeModel)) {
                // The fromHtml overload that takes a mode flag is only used on Android N and
                // later; older versions use the overload without flags.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    tvContent?.text = Html.fromHtml(composeUpdatedPartMakeModel, Html.FROM_HTML_MODE_COMPACT,
                        { source ->
                            val id =
                                context!!.resources.getIdentifier(source, "drawable", context.packageName)
                            // The img src is read as the name of a drawable in the app package,
                            // and that name is turned into a resource id before the drawable is
                            // loaded.
                            val d = context.applicationContext.resources.getDrawable(id)
                            // Bounds are set to the drawable's own size, because an inline image
                            // with no bounds has no size and would not show.
                            d.setBounds(0, 0, d.intrinsicWidth, d.intrinsicHeight)
                            d
                        }, null
                    )
                } else {
                    tvContent?.text = Html.fromHtml(composeUpdatedPartMakeModel,
                        { source ->
                            val id =
                                context!!.resources.getIdentifier(source, "drawable", context.packageName)
                            val d = context.applicationContext.resources.getDrawable(id)
                            d.setBounds(0, 0, d.intrinsicWidth, d.intrinsicHeight)
                            d
                        }, null
                    )
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Only changes the total that getItemViewType uses; the caller has to notify the adapter so
     * rows are rebound.
     */
    fun updateTotalList(totalDirectoryListTemp: Int) {
        totalDirectoryList = totalDirectoryListTemp
    }
}
