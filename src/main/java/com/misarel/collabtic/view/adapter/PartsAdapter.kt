/*
 * Binds a list of PartsDatum into a RecyclerView of part cards, and swaps the last slot for a
 * progress row while more parts remain to load. getItemViewType compares the list size with
 * totalDirectoryList, which is set in the constructor or through updateTotalList, to pick the
 * loading type. onCreateViewHolder inflates the matching layout, and onBindViewHolder fills in the
 * banner, ID, placeholder, part number, description, first make/model line and the pin and view
 * counts. Each bind sets both branches of every visibility, tint, background and typeface choice,
 * because holders are reused across positions. Row taps go to the OnClickListener given to
 * setOnClickListener, if one was set.
 */
package com.misarel.collabtic.view.adapter

import android.content.Context
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.os.Build
import android.text.Html
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.request.RequestOptions
import com.collabtic.mahleforum.R
import com.misarel.mahleforum.model.response.parts.MakeModelsNew
import com.misarel.mahleforum.model.response.parts.PartsDatum
import com.misarel.mahleforum.utility.DeviceUtil
import com.misarel.mahleforum.utility.RoundedCornersTransformation
import com.misarel.mahleforum.view.customfonts.MyTextView_Roboto_Regular
import kotlinx.android.synthetic.main.item_parts.view.*

class PartsAdapter(private val context: Context?, private var list: List<PartsDatum>,
    private var totalDirectoryList: Int
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    // View type codes returned by getItemViewType and matched in onCreateViewHolder and
    // onBindViewHolder.
    private val VIEW_TYPE_LOADING = 1
    private var VIEW_TYPE_ITEM = 0
    // Stays null until setOnClickListener is called, and taps on a row are ignored while it is
    // null.
    private var onClickListener: OnClickListener? = null

    /**
     * Class for view Holder
     */
    class MyViewHolder(view: View) : RecyclerView.ViewHolder(view) {

    }
    class LoadingViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        fun showDetails() {

        }
    }

    /**
     * Creates the part item or the loading view holder
     */

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // A viewType other than the two codes leaves this null.
        var viewHolder: RecyclerView.ViewHolder? = null
        if (viewType == VIEW_TYPE_ITEM) {
            viewHolder = MyViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_parts, parent, false))
        } else if (viewType == VIEW_TYPE_LOADING) {
            viewHolder = LoadingViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_loading_notification_progressbar, parent, false))

        }
        return viewHolder!!
    }

    /**
     * Interface for click listener
     */
    interface OnClickListener {
        fun onItemClickPart(
            position: Int,
            mPartsDatum: PartsDatum
        )
    }

     fun setOnClickListener(onClickListener: OnClickListener) {
        this.onClickListener = onClickListener
    }

    // The loading row is not an extra row. It takes the slot of the last list item, so the count
    // is just the list size.
    override fun getItemCount(): Int {
        return list.size
    }

    // The progress row replaces the final position only when that position is not the first, more
    // than nine parts are loaded, and fewer than totalDirectoryList have arrived. For example, 20
    // loaded of 45 makes position 19 a loading row, while 45 of 45 or 5 of 45 keeps it an item. In
    // the loading case, the last PartsDatum is not bound.
    override fun getItemViewType(position: Int): Int {
        return if (position != 0 && position == itemCount - 1 && list.size > 9 && list.size < totalDirectoryList) {
            VIEW_TYPE_LOADING
        } else {
            VIEW_TYPE_ITEM
        }
    }


    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Dispatches on the type the holder was created with, which matches getItemViewType for
        // this position.
        when (holder.getItemViewType()) {
            VIEW_TYPE_ITEM -> {
                val mPartsDatum:PartsDatum=list[position]

                // The spacer under the card shows only on the last row. The else branch resets it,
                // because a recycled holder may have been the last row before.
                if(position==list.size-1)
                {
                    holder.itemView.item_parts_view_empty.visibility=View.VISIBLE
                }
                else
                {
                    holder.itemView.item_parts_view_empty.visibility=View.GONE
                }

                var ivBanner:ImageView?=null

                // When isDefaultImg is 1, the default banner view is shown and loaded at 500x500
                // with no transform. Otherwise the land view gets a center crop plus rounded
                // corners on all corners. The other view is hidden each time.
                if(mPartsDatum.isDefaultImg==1)
                {
                    ivBanner=holder.itemView.item_parts_header_iv_banner_default
                    holder.itemView.item_parts_header_iv_land.visibility=View.GONE
                    holder.itemView.item_parts_header_iv_banner_default.visibility=View.VISIBLE
                }
                else {
                    ivBanner=holder.itemView.item_parts_header_iv_land
                    holder.itemView.item_parts_header_iv_land.visibility=View.VISIBLE
                    holder.itemView.item_parts_header_iv_banner_default.visibility=View.GONE
                }

                if(mPartsDatum.isDefaultImg==1)
                {
                    Glide.with(context!!)
                        .load(mPartsDatum.partBannerImg)
                        .apply(RequestOptions().override(500,500))
                        .into(ivBanner)
                }
                else {


                    Glide.with(context!!)
                        .load(mPartsDatum.partBannerImg)
                        .apply(
                            RequestOptions()
                            .transforms(
                                CenterCrop(),
                                RoundedCornersTransformation(
                                    50,
                                    0,
                                    RoundedCornersTransformation.CornerType.ALL
                                )
                            ))
                        .into(ivBanner)
                }

                (holder as MyViewHolder).itemView.item_parts_header_tv_thread_id.text ="ID# "+mPartsDatum.partId.toString()

                (holder as MyViewHolder).itemView.item_parts_header_tv_placeholder.text=mPartsDatum.placeHolderText

                //Set Parts BG Color
                if(mPartsDatum.placeHolderBgColor.isNotEmpty())
                {
                    // Color.parseColor takes strings such as #RRGGBB or #AARRGGBB. SRC_ATOP tints
                    // only the opaque pixels of the placeholder's background drawable.
                    val colorInt = Color.parseColor(mPartsDatum.placeHolderBgColor)
                    holder.itemView.item_parts_header_tv_placeholder.background.setColorFilter(
                        colorInt,
                        PorterDuff.Mode.SRC_ATOP
                    )
                }
                else {
                    // Clears any tint left from a previous part bound to this recycled view.
                    holder.itemView.item_parts_header_tv_placeholder.background.clearColorFilter()
                }



                (holder as MyViewHolder).itemView.item_parts_header_tv_part_no.text=mPartsDatum.partNo //Set Part No

                //Set Part Name
                checkNotAvailable(
                    holder.itemView.item_parts_header_tv_part_description,
                    mPartsDatum.partDesc,
                    "No part name"
                )



                // Only the first make/model entry is shown, on one line with an ellipsis at the
                // end. With no entries, the text falls back to "All Models".
                val mMakeModelList:List<MakeModelsNew> =mPartsDatum.makeModelsJsonArr

                if(mMakeModelList.size>0)
                {
                    val mMakeModelObj:MakeModelsNew=mMakeModelList.get(0)
                    holder.itemView.item_parts_header_tv_part_make.maxLines = 1
                    holder.itemView.item_parts_header_tv_part_make.ellipsize = TextUtils.TruncateAt.END
                    updateHtmlTextContentImage(
                        holder.itemView.item_parts_header_tv_part_make,
                        mMakeModelObj,
                        context
                    )
                }
                else {
                    holder.itemView.item_parts_header_tv_part_make.maxLines = 1
                    holder.itemView.item_parts_header_tv_part_make.ellipsize = TextUtils.TruncateAt.END


                    holder.itemView.item_parts_header_tv_part_make.text="All Models"

                }



                // Builds the labels by appending a singular or plural word. For example, pinCount
                // 1 gives "1 Pin", 3 gives "3 Pins", and 0 gives "0 Pin".
                var mPinCount =mPartsDatum.pinCount.toString()
                var mViewCount =mPartsDatum.viewCount.toString()
                var pinCountValue = if(mPartsDatum.pinCount!! <2)" Pin" else " Pins"
                var viewCountValue = if(mPartsDatum.viewCount!! <2)" View" else " Views"

                mPinCount+=pinCountValue
                mViewCount+=viewCountValue


                (holder as MyViewHolder).itemView.item_parts_tv_pins.text=mPinCount
                holder.itemView.item_parts_tv_views.text=mViewCount



                // Each count is hidden only when it is exactly 0. A null count keeps the label
                // visible.
                if (mPartsDatum.pinCount == null || mPartsDatum.pinCount != 0)
                {
                    holder.itemView.item_parts_tv_pins.visibility=View.VISIBLE
                }
                else {
                    holder.itemView.item_parts_tv_pins.visibility=View.GONE

                }


                if (mPartsDatum.viewCount == null || mPartsDatum.viewCount != 0)
                {
                    holder.itemView.item_parts_tv_views.visibility=View.VISIBLE
                }
                else {
                    holder.itemView.item_parts_tv_views.visibility=View.GONE

                }

                /********* Round the bottom corners when there are no pins and no views *******/
                if (mPartsDatum.pinCount == 0 && mPartsDatum.viewCount == 0)
                {
                    holder.itemView.item_parts_ll_pin_views.visibility=View.GONE
                    holder.itemView.item_parts_header_ll_part_detail.setBackgroundResource(R.drawable.round_rect_black30_bottom_16)
                }
                else {
                    holder.itemView.item_parts_ll_pin_views.visibility= View.VISIBLE
                    // Puts back the plain translucent background, replacing the rounded-bottom
                    // drawable that a reused holder may still carry from a row with no pins and no
                    // views.
                    holder.itemView. item_parts_header_ll_part_detail.setBackgroundColor(context!!.resources.getColor(R.color.black_30_opacity))

                }

                /**
                Click listener for Parts
                 */
                holder.itemView.item_parts_rl_main.setOnClickListener(object : View.OnClickListener {
                    // The position and mPartsDatum are captured at bind time. onClickListener is
                    // read when the tap happens, so a listener set later still receives taps.
                    override fun onClick(view: View) {

                        if (onClickListener != null) {
                            onClickListener!!.onItemClickPart(
                                position,
                                mPartsDatum
                            )
                        }
                    }
                })
            }
            VIEW_TYPE_LOADING -> {
                (holder as LoadingViewHolder).showDetails()
            }
        }
    }


    /**
     * Shows the placeholder text in grey italics when the content is empty
     */
    private fun checkNotAvailable(
        tvValue: TextView,
        mContent: String,
        mPlaceholderText: String
    ) {
        // Both branches set text, style and color, so a reused TextView never keeps italics or
        // grey from an earlier empty value.
        if (mContent.length == 0) {
            tvValue.text = mPlaceholderText
            tvValue.setTypeface(tvValue.getTypeface(), Typeface.ITALIC)
            tvValue.setTextColor(ContextCompat.getColor(tvValue.getContext(), R.color.grey59))
        } else {
            tvValue.text = mContent
            // Typeface.create with NORMAL removes the italic style that the empty branch may have
            // added to this view's typeface.
            tvValue.setTypeface(Typeface.create(tvValue.getTypeface(), Typeface.NORMAL))
            tvValue.setTextColor(ContextCompat.getColor(tvValue.getContext(), R.color.white_color))
        }
    }


    /**
     * Shows product name, model and year separated by chevron images
     */

    private fun updateHtmlTextContentImage(
        tvContent: MyTextView_Roboto_Regular?,
        mMakeModelObj: MakeModelsNew,
        context: Context?
    ) {
        try {
            // Builds a string of the form "name <img> model <img> year", where each img tag names
            // the chevron drawable. For example, the name "Engine", model ["X"] and year [0] give
            // "Engine <img…> X <img…> All". A part that is empty or missing is left out along with
            // its chevron.
            var htmlText =""


            if (!DeviceUtil.isEmptyString(mMakeModelObj.genericProductName)) {
                htmlText = mMakeModelObj.genericProductName
            }
            // model!! and year!! throw when the list is null. The catch below prints the exception
            // and clears the text view.
            if (mMakeModelObj.model!!.size > 0 && !DeviceUtil.isEmptyString(mMakeModelObj.model[0]) ) {
                htmlText =
                    htmlText + " <img src='ic_chevron_right_white_19dp' style=\"vertical-align: middle;\"> " + mMakeModelObj.model[0]
            }
            if (mMakeModelObj.year!!.size > 0 && !DeviceUtil.isEmptyString(mMakeModelObj.year[0] .toString() ) ) {

                val yearTextVal=mMakeModelObj.year[0] .toString()
                // A first year of 0 is shown as "All" instead of the number.
                val yaerVal =if (mMakeModelObj.year[0] !=null&& mMakeModelObj.year[0] ==0)"All" else yearTextVal

                htmlText =
                    htmlText + " <img src='ic_chevron_right_white_19dp' style=\"vertical-align: middle;\"> " + yaerVal
            }

            // On Android N and later, the flags overload with FROM_HTML_MODE_COMPACT is used.
            // Older versions use the overload without flags. Both resolve images through the same
            // ImageGetter.
            if (!DeviceUtil.isEmptyString(htmlText) ){
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    tvContent?.text =
                        Html.fromHtml(
                            htmlText,
                            Html.FROM_HTML_MODE_COMPACT,
                            Html.ImageGetter {
                                // The img src value is looked up by name as a drawable in this
                                // app's package.
                                val drawableId: Int =
                                    context!!.resources.getIdentifier(
                                        it,
                                        "drawable",
                                        context.packageName
                                    )
                                val drawable: Drawable =
                                    context.getApplicationContext().getResources()
                                        .getDrawable(drawableId)
                                // Bounds are set to the drawable's own size, because a drawable
                                // with no bounds takes up no space in the text.
                                drawable.setBounds(
                                    0, 0, drawable.intrinsicWidth,
                                    drawable.intrinsicHeight
                                )
                                drawable
                            },
                            null
                        )
                } else {
                    tvContent?.text = Html.fromHtml(
                        htmlText,
                        Html.ImageGetter {
                            val drawableId: Int =
                                context!!.resources.getIdentifier(
                                    it,
                                    "drawable",
                                    context.packageName
                                )
                            val drawable: Drawable =
                                context.getApplicationContext().getResources()
                                    .getDrawable(drawableId)
                            drawable.setBounds(
                                0, 0, drawable.intrinsicWidth,
                                drawable.intrinsicHeight
                            )
                            drawable
                        },
                        null
                    )
                }
            } else {
                // Clears the text when nothing was collected, so a recycled view does not keep the
                // previous part's line.
                tvContent?.text = ""
            }
        } catch (e: Exception) {
            // Any exception while building or parsing the line leaves the view empty and does not
            // stop the bind.
            e.printStackTrace()
            tvContent?.text = ""
        }


    }

    // Changes the total that getItemViewType uses to decide whether the last row shows progress.
    // It does not notify the adapter, so rows already laid out keep their type until the caller
    // triggers a refresh.
    fun updateTotalList(totalDirectoryListTemp: Int) {
        totalDirectoryList = totalDirectoryListTemp

    }


}
