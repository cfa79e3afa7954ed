package com.misarel.mahleforum.view.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.RecyclerView
import com.misarel.mahleforum.R
import com.misarel.mahleforum.model.response.common.CommonItemApi
import com.misarel.mahleforum.model.response.common.UploadContent
import com.misarel.mahleforum.model.response.thread_post.Comment
import com.misarel.mahleforum.model.response.thread_post.Reply
import com.misarel.mahleforum.model.response.thread_post.Thread
import com.misarel.mahleforum.view.customfonts.MyTextView_Roboto_Medium
import com.misarel.mahleforum.view.customfonts.MyTextView_Roboto_Regular
import com.google.android.flexbox.FlexboxLayout

@Suppress("DEPRECATION", "CAST_NEVER_SUCCEEDS")
class ThreadDetailAdapter2(
    private val mContext: Context?
) : RecyclerView.Adapter<RecyclerView.ViewHolder>(),
    CommonAttachmentAdapter.OnClickListener {

    /**
     * Colour ints that are copied into views when a row is built. They hold 0 until assigned, and
     * assigning later does not recolour rows already built.
     */
    private var resLightGrey2 = 0
    private var resLightGrey3 = 0
    private var resWhite = 0
    private var resBlack = 0

    /**
     * Stays null until setOnClickListener is called. Every callback goes through ?., so taps
     * before then are ignored.
     */
    private var onClickListener: OnClickListener? = null

    /**
     * Callbacks for taps on thread, comment and reply rows. The position and type arguments are
     * whatever the calling row passes.
     */
    interface OnClickListener {
        fun onMoreClick(position: Int, vinOrContent: String, type: Int)
        fun onEditMenu(view: View?, position: Int, itemId: Int, threadType: Int, postObj: Comment?, replyObj: Reply?)
        fun onProfileClickThread(position: Int, userId: String)
        fun onItemClickDashboard(position: Int, postId: String, isMain: String)
        fun onShareClickThread(position: Int, threadObj: Thread?)
        fun onTechSupport()
        fun onNestedReply(position: Int, postObj: Comment?)
        fun onViewMoreReply(position: Int, postObj: Comment?, replyObj: Reply?, deletedComment: Int, isComment: Int)
        fun onClickAttachment(position: Int, uploadContents: List<UploadContent>?)
    }

    fun setOnClickListener(onClickListener: OnClickListener) {
        this.onClickListener = onClickListener
    }

    /**
     * Maps a type code to an icon. Any code not listed, and 14, falls back to the info icon. 9 and
     * 10 share the category icon.
     */
    private fun getResourceType(type: Int): Drawable? {
        // This throws if the adapter was built with a null context, as does every other mContext!!
        // in this class.
        var icon = ResourcesCompat.getDrawable(mContext!!.resources, R.drawable.ic_info_white_svg, mContext.theme)
        when(type) {
            16-> icon = ResourcesCompat.getDrawable(mContext.resources, R.drawable.ic_error_code_orange_svg, mContext.theme)
            1-> icon = ResourcesCompat.getDrawable(mContext.resources, R.drawable.ic_parts_related_thread_svg, mContext.theme)
            17-> icon = ResourcesCompat.getDrawable(mContext.resources, R.drawable.ic_work_order_svg, mContext.theme)

            2-> icon = ResourcesCompat.getDrawable(mContext.resources, R.drawable.ic_parts_system_svg, mContext.theme)
            3-> icon = ResourcesCompat.getDrawable(mContext.resources, R.drawable.ic_thread_occurance_svg, mContext.theme)
            4-> icon = ResourcesCompat.getDrawable(mContext.resources, R.drawable.ic_share_fix_small_svg, mContext.theme)
            5-> icon = ResourcesCompat.getDrawable(mContext.resources, R.drawable.ic_parts_icon_svg, mContext.theme)
            6-> icon = ResourcesCompat.getDrawable(mContext.resources, R.drawable.ic_thread_tool_svg, mContext.theme)
            7-> icon = ResourcesCompat.getDrawable(mContext.resources, R.drawable.ic_thread_difficulty_svg, mContext.theme)
            8-> icon = ResourcesCompat.getDrawable(mContext.resources, R.drawable.ic_thread_time_svg, mContext.theme)
            9-> icon = ResourcesCompat.getDrawable(mContext.resources, R.drawable.ic_thread_category_svg, mContext.theme)
            10-> icon = ResourcesCompat.getDrawable(mContext.resources, R.drawable.ic_thread_category_svg, mContext.theme)
            11-> icon = ResourcesCompat.getDrawable(mContext.resources, R.drawable.ic_thread_product_svg, mContext.theme)
            12-> icon = ResourcesCompat.getDrawable(mContext.resources, R.drawable.ic_thread_location_svg, mContext.theme)
            13-> icon = ResourcesCompat.getDrawable(mContext.resources, R.drawable.ic_scan_blue46_svg, mContext.theme)
            14-> icon = ResourcesCompat.getDrawable(mContext.resources, R.drawable.ic_info_white_svg, mContext.theme)
            15-> icon = ResourcesCompat.getDrawable(mContext.resources, R.drawable.dtr_threadtitle, mContext.theme)
        }
        return icon
    }

    @SuppressLint("ClickableViewAccessibility")
    private fun addDetailsSpan(llParent: LinearLayout?, mContent: String, mContent2: String, type: Int, bHideSeparator: Boolean, threadObj: Thread) {
        try {
            // An empty mContent adds no row at all, so empty fields leave no gap in the parent.
            if (mContent.isNotEmpty()) {
                // Passing childCount as the index appends the row, so rows appear in call order.
                // Inflating with a null root drops the layout root's XML layout params, and
                // addView supplies defaults instead.
                llParent!!.addView(
                    LayoutInflater.from(mContext).inflate(R.layout.dynamic_item_content, null),
                    llParent.childCount
                )

                // This relies on the addView above having appended, so the last child is the row
                // just added.
                val semirootView = llParent.getChildAt(llParent.childCount - 1)
                var icon = ResourcesCompat.getDrawable(mContext!!.resources, R.drawable.ic_parts_description_svg, mContext!!.theme)
                var strTitle = ""
                when(type) {
                    33-> {
                        strTitle = mContent
                        icon = null
                    }
                    5-> {
                        icon = ResourcesCompat.getDrawable(mContext.resources, R.drawable.ic_parts_icon_svg, mContext.theme)
                        strTitle = "Parts Used"
                    }
                    6-> {
                        icon = ResourcesCompat.getDrawable(mContext.resources, R.drawable.ic_thread_tool_svg, mContext.theme)
                        strTitle = "Special Tools"
                    }
                }
                semirootView.findViewById<MyTextView_Roboto_Regular>(R.id.dynamic_item_content_tv_title)
                    .setCompoundDrawablesWithIntrinsicBounds(icon, null, null, null)
                semirootView.findViewById<MyTextView_Roboto_Regular>(R.id.dynamic_item_content_tv_title).text = strTitle
                semirootView.findViewById<MyTextView_Roboto_Regular>(R.id.dynamic_item_content_tv_title).setTextColor(resLightGrey2)
                semirootView.findViewById<TextView>(R.id.dynamic_item_content_tv_data).setTextColor(resBlack)
                semirootView.findViewById<View>(R.id.dynamic_item_content_view_line).setBackgroundColor(resLightGrey3)

                setTextViewDrawableColor(
                    semirootView.findViewById<MyTextView_Roboto_Regular>(R.id.dynamic_item_content_tv_title),
                    resLightGrey2
                )

                semirootView.findViewById<TextView>(R.id.dynamic_item_content_tv_data).text = mContent

                // Type 33 shows the content only as a bold title row
                if (type == 33) {
                    semirootView.findViewById<TextView>(R.id.dynamic_item_content_tv_data).visibility =
                        View.GONE
                    semirootView.findViewById<View>(R.id.dynamic_item_content_view_line).visibility =
                        View.GONE
                    semirootView.findViewById<MyTextView_Roboto_Regular>(R.id.dynamic_item_content_tv_title)
                        .setTypeface(null, Typeface.BOLD)
                } else {
                    // Visibility and typeface are set on both branches, so each row's look depends
                    // only on its type.
                    semirootView.findViewById<TextView>(R.id.dynamic_item_content_tv_data).visibility =
                        View.VISIBLE
                    semirootView.findViewById<View>(R.id.dynamic_item_content_view_line).visibility =
                        View.VISIBLE
                    semirootView.findViewById<MyTextView_Roboto_Regular>(R.id.dynamic_item_content_tv_title)
                        .setTypeface(null, Typeface.NORMAL)
                }
                semirootView.findViewById<LinearLayout>(R.id.dynamic_item_content_ll_main)
                    .setOnClickListener {
                        // Only a type 33 row with a non-empty vinNo reacts to taps. It always
                        // reports position 0 and type 1, whatever row or item it sits in.
                        if (type == 33 && threadObj.vinNo != null && threadObj.vinNo.isNotEmpty()) {
                            onClickListener?.onMoreClick(0, threadObj.vinNo, 1)
                        }
                    }
            }

        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Always appends a row to llParent, even when tags is empty.
     */
    private fun addTags(llParent: LinearLayout, tags: List<CommonItemApi>, type: Int) {


        llParent.addView(
            LayoutInflater.from(mContext).inflate(R.layout.dynamic_item_flow2, null),
            llParent.childCount
        )

        val semirootView = llParent.getChildAt(llParent.childCount - 1)

        (semirootView.findViewById<RecyclerView>(R.id.dynamic_item_flow_rv)).visibility = View.GONE

        val icon =
            ResourcesCompat.getDrawable(mContext!!.resources, R.drawable.ic_parts_tag_svg, mContext!!.theme)

        semirootView.findViewById<MyTextView_Roboto_Regular>(R.id.dynamic_item_flow_tv_title).text =
            "Tags"

        semirootView.findViewById<MyTextView_Roboto_Regular>(R.id.dynamic_item_flow_tv_title)
            .setCompoundDrawablesWithIntrinsicBounds(icon, null, null, null)

        semirootView.findViewById<MyTextView_Roboto_Regular>(R.id.dynamic_item_flow_tv_title)
            .setTextColor(resLightGrey2)
        semirootView.findViewById<View>(R.id.dynamic_item_flow_view_line)
            .setBackgroundColor(resLightGrey3)
        setTextViewDrawableColorR(
            semirootView.findViewById<MyTextView_Roboto_Regular>(R.id.dynamic_item_flow_tv_title),
            resLightGrey2
        )

        // The "Tags" title row is added even for an empty list. The data text and the flex box
        // then keep the visibility they have in the layout.
        if (tags.size > 0) {

            (semirootView.findViewById<MyTextView_Roboto_Regular>(R.id.dynamic_item_flow_tv_data) as TextView).visibility =
                View.GONE

            (semirootView.findViewById<FlexboxLayout>(R.id.dynamic_item_flow_fl) as FlexboxLayout).visibility =
                View.VISIBLE

            addFlowData(
                semirootView.findViewById<FlexboxLayout>(R.id.dynamic_item_flow_fl),
                tags
            )
        }
    }

    /**
     * Adds one chip per tag in list order. An exception stops the loop but keeps the chips already
     * added.
     */
    private fun addFlowData(flLayout: FlexboxLayout, tagList: List<CommonItemApi>) {
        try {
            for (i in tagList.indices) {
                flLayout.addView(
                    LayoutInflater.from(mContext).inflate(R.layout.dynamic_tag_item, null),
                    flLayout.childCount
                )

                val tagView = flLayout.getChildAt(flLayout.childCount - 1)

                val params: FlexboxLayout.LayoutParams =
                    FlexboxLayout.LayoutParams(
                        FlexboxLayout.LayoutParams.WRAP_CONTENT,
                        FlexboxLayout.LayoutParams.WRAP_CONTENT
                    )
                // Margins are in pixels: 20px above and to the right of each chip, which spaces
                // chips along a line and between wrapped lines.
                params.setMargins(0, 20, 20, 0)
                tagView.findViewById<LinearLayout>(R.id.dynamic_tag_item_ll).layoutParams = params
                tagView.findViewById<LinearLayout>(R.id.dynamic_tag_item_ll)
                    .setBackgroundResource(R.drawable.round_rect_lgrey1_30)
                tagView.findViewById<MyTextView_Roboto_Medium>(R.id.dynamic_tag_item_tv).text =
                    tagList[i].name


            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    private fun addHeaderDetail(llParent: LinearLayout?, threadObj: Thread, type: Int) {
        llParent!!.addView(
            LayoutInflater.from(mContext).inflate(R.layout.dynamic_frame_no, null),
            llParent.childCount
        )

        val semirootView = llParent.getChildAt(llParent.childCount - 1)

        // Both arrows are loaded for every header. The click listener captures them so it can swap
        // between them later.
        val drawableUp = ResourcesCompat.getDrawable(mContext!!.resources, R.drawable.ic_parts_collapse_svg, mContext!!.theme)

        val drawableDown = ResourcesCompat.getDrawable(mContext!!.resources, R.drawable.ic_parts_expand_svg, mContext!!.theme)
        var strTitle = ""
        var resourceSupport = ResourcesCompat.getDrawable(mContext!!.resources, R.drawable.ic_info_white_svg, mContext!!.theme)
        // Types 13, 18 and 19 have titles. Any other type gets an empty title with the info icon.
        // Only 13 changes the icon.
        when(type) {
            13-> {
                resourceSupport = ResourcesCompat.getDrawable(mContext.resources, R.drawable.ic_options_svg, mContext.theme)
                strTitle = "Problem"
            }
            18 -> {
                strTitle = "Additional Fix Info"
            }
            19 -> {
                strTitle = "Additional Model Info"
            }
        }

        semirootView.findViewById<MyTextView_Roboto_Medium>(R.id.dynamic_frame_no_tv_frame)
            .setBackgroundResource(R.drawable.round_rect_lgrey2_5)
        semirootView.findViewById<MyTextView_Roboto_Medium>(R.id.dynamic_frame_no_tv_frame).text =
            strTitle
        // A type 19 header starts collapsed: the product list is GONE and the arrow points down.
        // The first tap expands it.
        if (type == 19) {
            semirootView.findViewById<MyTextView_Roboto_Medium>(R.id.dynamic_frame_no_tv_frame)
                .setCompoundDrawablesWithIntrinsicBounds(
                    resourceSupport,
                    null,
                    drawableDown,
                    null
                )
            (semirootView.findViewById<LinearLayout>(R.id.dynamic_frame_no_ll_product) as LinearLayout).visibility =
                View.GONE
        } else {
            // Headers other than 19 get no arrow, and their product list keeps its layout
            // visibility.
            semirootView.findViewById<MyTextView_Roboto_Medium>(R.id.dynamic_frame_no_tv_frame)
                .setCompoundDrawablesWithIntrinsicBounds(
                    resourceSupport,
                    null,
                    null,
                    null
                )
        }
        setTextViewDrawableColor(
            semirootView.findViewById<MyTextView_Roboto_Medium>(R.id.dynamic_frame_no_tv_frame),
            resWhite
        )

        // Each of the three rows shows "Unavailable" when its source is null or empty. For the two
        // lists only the first element's name is shown, e.g. [A, B] shows "A".
        if (type == 19) {
            var part_number_val = "Unavailable"
            // An identity check against null behaves the same as != here.
            if (threadObj.additionalInfoValue1 !== null && threadObj.additionalInfoValue1.size > 0 ) {
                part_number_val = threadObj.additionalInfoValue1[0].name
            }

            var alternate_part_numbers_val = "Unavailable"
            if ( threadObj.additionalInfoValue2 !== null && threadObj.additionalInfoValue2.size > 0  ) {
                alternate_part_numbers_val = threadObj.additionalInfoValue2[0].name
            }

            var management_key_val = "Unavailable"
            if (threadObj.additionalInfoValue3 !== null && threadObj.additionalInfoValue3.isNotEmpty()   ) {
                management_key_val = threadObj.additionalInfoValue3
            }

            addDetails(
                semirootView.findViewById<LinearLayout>(R.id.dynamic_frame_no_ll_product), part_number_val, "Additional Model Info 1",
                20,
                false,
                threadObj
            )
            addDetails(
                semirootView.findViewById<LinearLayout>(R.id.dynamic_frame_no_ll_product), alternate_part_numbers_val, "Additional Model Info 2",
                21,
                false,
                threadObj
            )

            addDetails(
                semirootView.findViewById<LinearLayout>(R.id.dynamic_frame_no_ll_product), management_key_val, "Additional Model Info 3",
                22,
                false,
                threadObj
            )


        }

        // Only type 19 headers toggle. Each tap flips the product list between GONE and VISIBLE
        // and swaps the right-hand arrow to match. The listener does nothing for other types.
        semirootView.findViewById<MyTextView_Roboto_Medium>(R.id.dynamic_frame_no_tv_frame)
            .setOnClickListener {
                if(type == 19) {
                    if ( (semirootView.findViewById<LinearLayout>(R.id.dynamic_frame_no_ll_product) as View).visibility == View.GONE ) {
                        (semirootView.findViewById<LinearLayout>(R.id.dynamic_frame_no_ll_product)!! as LinearLayout).visibility = View.VISIBLE
                        semirootView.findViewById<TextView>(R.id.dynamic_frame_no_tv_frame)
                            .setCompoundDrawablesWithIntrinsicBounds(resourceSupport, null, drawableUp, null)

                    } else {
                        (semirootView.findViewById<LinearLayout>(R.id.dynamic_frame_no_ll_product)  as View).visibility = View.GONE
                        semirootView.findViewById<TextView>(R.id.dynamic_frame_no_tv_frame)
                            .setCompoundDrawablesWithIntrinsicBounds(resourceSupport, null, drawableDown, null)

                    }
                }

            }



    }
}
