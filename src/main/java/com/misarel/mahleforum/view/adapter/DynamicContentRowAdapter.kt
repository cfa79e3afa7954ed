/*
 * Binds each RowDatum into a row with a title and optional icon, then either a text value, a flow
 * of tags, or a nested list of attachments. onBindViewHolder runs in three stages: it sets divider
 * and title visibility, derives the text, tag names or two-way bound values from contentType and
 * templateDesign, and then renders them by templateDesign alone. Attachment rows get their own
 * CommonAttachmentAdapter with this adapter registered as its click listener. Those clicks come
 * back through onItemClickAttachment and are passed on to the DynamicContentRowListener given to
 * setOnClickListener. Because views are recycled, each bind sets visibility, text color and nested
 * adapters afresh.
 */
package com.misarel.mahleforum.view.adapter

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.os.Build
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.misarel.mahleforum.R
import com.misarel.mahleforum.model.response.common.UploadContent
import com.misarel.mahleforum.model.response.content_detail.RowDatum
import com.misarel.mahleforum.model.response.content_detail.TwoWayBindValue
import com.misarel.mahleforum.utility.DeviceUtil
import com.misarel.mahleforum.view.adapter2.TagFlowAdapter
import com.misarel.mahleforum.view.customfonts.EditText_Roboto_Regular
import com.misarel.mahleforum.view.customfonts.MyTextView_Roboto_Regular
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexboxLayoutManager
import com.google.android.flexbox.JustifyContent

import org.apache.commons.lang3.StringEscapeUtils

/**
 * Implementing CommonAttachmentAdapter.OnClickListener lets each row's nested attachment adapter
 * report taps straight back to this adapter.
 */
class DynamicContentRowAdapter(private val mContext: Context, private val list: List<RowDatum>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() , CommonAttachmentAdapter.OnClickListener {
    private val VIEW_TYPE_ITEM = 1
    private val VIEW_EMPTY_ITEM = 2
    /**
     * Null until setOnClickListener is called, so attachment taps before then are dropped.
     */
    private var onClickListener: DynamicContentRowListener? = null

    interface DynamicContentRowListener {
        fun onClickAttachment(position: Int, uploadContents: List<UploadContent?>?)
    }

    class MyViewHolder(view: View) : RecyclerView.ViewHolder(view)
    class EmptyViewHolder(view: View) : RecyclerView.ViewHolder(view)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            VIEW_TYPE_ITEM -> {
                val view: View = LayoutInflater.from(parent.context).inflate(R.layout.dynamic_content_row, parent, false)
                MyViewHolder(
                        view
                )
            }
            VIEW_EMPTY_ITEM -> {
                val view: View = LayoutInflater.from(parent.context).inflate(R.layout.dynamic_edit_item, parent, false)
                EmptyViewHolder(
                        view
                )
            }
            else -> null
        }!!
    }

    override fun getItemCount(): Int {
        return list.size
    }

    override fun getItemViewType(position: Int): Int {
        return VIEW_TYPE_ITEM
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // These local names label contentType values 3, 4 and 5 in the when below; contentType 2
        // is matched as a literal.
        val TEMPLATE_STRING_LIST = 3
        val TEMPLATE_LIST = 4
        val TEMPLATE_LIST_VALUES = 5

        when (holder.itemViewType) {
            VIEW_TYPE_ITEM -> {
                val rowdata: RowDatum = list[position]
                // ContentType 5 rows show the top line and hide the bottom line and title. Whether
                // their content block is shown is decided later, in the TEMPLATE_LIST_VALUES
                // branch.
                if (rowdata.contentType == 5) {
                    holder.itemView.findViewById<View>(R.id.dynamic_content_row_view_line_top).setVisibility(View.VISIBLE)
                    holder.itemView.findViewById<View>(R.id.dynamic_content_row_view_line).setVisibility(View.GONE)
                    holder.itemView.findViewById<MyTextView_Roboto_Regular>(R.id.dynamic_content_row_tv_title).setVisibility(View.GONE)
                } else {
                    holder.itemView.findViewById<View>(R.id.dynamic_content_row_view_line_top).setVisibility(View.GONE)
                    // The content block may have been hidden by an empty attachment row that
                    // earlier used this recycled view, so it is shown again here.
                    holder.itemView.findViewById<LinearLayout>(R.id.dynamic_content_row_ll_all_content).setVisibility(View.VISIBLE)
                    holder.itemView.findViewById<MyTextView_Roboto_Regular>(R.id.dynamic_content_row_tv_title).setVisibility(View.VISIBLE)
                    // Only the last row drops its bottom divider; with 4 rows, that is position 3.
                    if (position == list.size - 1) {
                        holder.itemView.findViewById<View>(R.id.dynamic_content_row_view_line).setVisibility(View.GONE)
                    } else {
                        holder.itemView.findViewById<View>(R.id.dynamic_content_row_view_line).setVisibility(View.VISIBLE)
                    }
                    val tvTitle: MyTextView_Roboto_Regular = holder.itemView.findViewById(R.id.dynamic_content_row_tv_title)
                    displayTitleIcon(tvTitle, rowdata)
                }
                // Every branch below may overwrite data, but only templateDesign 3 displays it.
                var data: String? = rowdata.stringValue
                val values: MutableList<String> = ArrayList()
                val twoWayBindValues: MutableList<TwoWayBindValue> = ArrayList()
                when (rowdata.contentType) {
                    // For design 3, stringValue must not be null. An empty stringValue falls back
                    // to the first description's content, and a non-empty translateStringValue
                    // replaces both: stringValue "", description "A" and translation "B" give "B".
                    2 -> if (rowdata?.templateDesign == 3) {
                        data = rowdata.stringValue
                        if (data!!.isEmpty()) {
                            if (rowdata.descriptions.size > 0) {
                                data = rowdata.descriptions[0]?.content
                            }
                        }
                        if (rowdata.translateStringValue != null && rowdata.translateStringValue!!.isNotEmpty()) {
                            data = rowdata.translateStringValue
                        }
                    }
                    // Design 3 follows the same fallback and translation order as contentType 2,
                    // using the first arrayValue name. Design 4 collects every arrayValue name for
                    // the tag flow, and design 5 copies the two-way bound values.
                    TEMPLATE_STRING_LIST -> when (rowdata?.templateDesign) {
                        3 -> {
                            data = rowdata.stringValue
                            if (data!!.isEmpty()) {
                                if (rowdata.arrayValue.size > 0) {
                                    data = rowdata.arrayValue[0]?.name
                                }
                            }
                            if (rowdata.translateStringValue != null && rowdata.translateStringValue!!.isNotEmpty()) {
                                data = rowdata.translateStringValue
                            }
                        }
                        4 -> if (rowdata.arrayValue.size > 0) {
                            for (arrayValue in rowdata.arrayValue) {
                                values.add(arrayValue.name)
                            }
                        }
                        5 -> if (rowdata.twoWayBindValue.size > 0) {
                            twoWayBindValues.addAll(rowdata.twoWayBindValue)
                        }
                    }
                    // Falls back to the first itemArray value when stringValue is empty. There is
                    // no translation override in this branch.
                    TEMPLATE_LIST -> if (rowdata?.templateDesign == 3) {
                        data = rowdata.stringValue
                        if (data!!.isEmpty()) {
                            if (rowdata.itemArray.size > 0) {
                                data = rowdata.itemArray[0]!!.value
                            }
                        }
                    }
                    // Each bind builds a fresh vertical attachment list for this row and registers
                    // this adapter as its click listener. A row with no uploads hides its whole
                    // content block instead.
                    TEMPLATE_LIST_VALUES -> if (rowdata.uploadContents.size > 0) {
                        val mLayoutManager = LinearLayoutManager(mContext)
                        holder.itemView.findViewById<RecyclerView>(R.id.dynamic_content_row_rv).setLayoutManager(mLayoutManager)
                        val adapter = CommonAttachmentAdapter(mContext, rowdata.uploadContents, 1, 1)
                        holder.itemView.findViewById<RecyclerView>(R.id.dynamic_content_row_rv).setAdapter(adapter)
                        adapter.setOnClickListener(this)
                        holder.itemView.findViewById<RecyclerView>(R.id.dynamic_content_row_rv).setVisibility(View.VISIBLE)
                        holder.itemView.findViewById<View>(R.id.dynamic_content_row_view_empty_list).setVisibility(View.GONE)
                        holder.itemView.findViewById<LinearLayout>(R.id.dynamic_content_row_ll_all_content).setVisibility(View.VISIBLE)
                    } else {
                        holder.itemView.findViewById<LinearLayout>(R.id.dynamic_content_row_ll_all_content).setVisibility(View.GONE)
                    }
                    else -> holder.itemView.findViewById<TextView>(R.id.dynamic_content_row_tv_data).setVisibility(View.GONE)
                }
                // The display is chosen by templateDesign, separate from the contentType branch
                // above: design 3 shows text and hides the nested list, while designs 4 and 5 show
                // a tag flow.
                if (rowdata?.templateDesign == 3) {
                    holder.itemView.findViewById<TextView>(R.id.dynamic_content_row_tv_data).setVisibility(View.VISIBLE)
                    holder.itemView.findViewById<RecyclerView>(R.id.dynamic_content_row_rv).setVisibility(View.GONE)
                    // unescapeJava first turns escape sequences such as \n or \" in the stored
                    // string into real characters, and the result is then parsed as HTML.
                    if (rowdata?.hasHTMLContain == 1) {
                        data = StringEscapeUtils.unescapeJava(data)
                        updateHtmlTextContent(holder.itemView.findViewById(R.id.dynamic_content_row_tv_data), data)
                    } else {
                        holder.itemView.findViewById<TextView>(R.id.dynamic_content_row_tv_data).setText(data)
                    }
                    val tvData = holder.itemView.findViewById<TextView>(R.id.dynamic_content_row_tv_data)
                    // On the first bind of each TextView, its original colors are stored under a
                    // tag. A recycled view that showed a row with a custom fontColor can then get
                    // back its default color when the next row has none.
                    if (tvData.getTag(R.id.dynamic_content_row_tv_data) == null) {
                        tvData.setTag(R.id.dynamic_content_row_tv_data, tvData.textColors)
                    }
                    // Color.parseColor accepts forms such as #RRGGBB and #AARRGGBB and throws
                    // IllegalArgumentException for a string it cannot parse.
                    if (rowdata.fontColor.isNotEmpty()) {
                        tvData.setTextColor(Color.parseColor(rowdata.fontColor))
                    } else {
                        tvData.setTextColor(tvData.getTag(R.id.dynamic_content_row_tv_data) as ColorStateList)
                    }
                } else if (rowdata.templateDesign == 5 || rowdata.templateDesign == 4) {
                    // Tag rows show both the list and the empty-list view, and hide the text view.
                    holder.itemView.findViewById<TextView>(R.id.dynamic_content_row_tv_data).setVisibility(View.GONE)
                    holder.itemView.findViewById<RecyclerView>(R.id.dynamic_content_row_rv).setVisibility(View.VISIBLE)
                    holder.itemView.findViewById<View>(R.id.dynamic_content_row_view_empty_list).setVisibility(View.VISIBLE)
                    // Tag view type: 1 by default, 2 for the tags field, 3 when two-way bound values exist
                    var viewType: Int = 1
                    if (rowdata.fieldName == "tags") {
                        viewType = 2
                    }
                    // Two-way bound values take precedence over the tags field: a row named "tags"
                    // with 2 bound values gets view type 3.
                    if (twoWayBindValues.size > 0) {
                        viewType = 3
                    }
                    // Both lists are passed on. values is filled only for contentType 3 with
                    // design 4, and twoWayBindValues only for contentType 3 with design 5.
                    val adapter = TagFlowAdapter(mContext, viewType, values, twoWayBindValues)
                    // Row direction with FLEX_START places tags left to right from the start edge,
                    // wrapping onto new lines when a line is full.
                    val layoutManager = FlexboxLayoutManager(mContext)
                    layoutManager.setFlexDirection(FlexDirection.ROW)
                    layoutManager.setJustifyContent(JustifyContent.FLEX_START)
                    holder.itemView.findViewById<RecyclerView>(R.id.dynamic_content_row_rv).setLayoutManager(layoutManager)
                    holder.itemView.findViewById<RecyclerView>(R.id.dynamic_content_row_rv).setAdapter(adapter)
                }
            }
            VIEW_EMPTY_ITEM -> {
                // This layout is only filled through hiding: its required marker, edit field and
                // title are all set to GONE.
                holder.itemView.findViewById<TextView>(R.id.dynamic_edit_item_tv_required).setVisibility(View.GONE)
                holder.itemView.findViewById<EditText_Roboto_Regular>(R.id.dynamic_edit_item_et).setVisibility(View.GONE)
                holder.itemView.findViewById<MyTextView_Roboto_Regular>(R.id.dynamic_edit_item_tv_title).setVisibility(View.GONE)
            }
        }
    }

    /**
     * Sets placeholderText as the title, then looks up the drawable whose name
     * DeviceUtil.getDuplicateImageName derives from rowImage. Every field except "fixcontent" gets
     * its icon tinted blue6. Any exception is printed and swallowed, so the title may be left
     * partly set.
     */
    private fun displayTitleIcon(tvTitle: MyTextView_Roboto_Regular, rowdata: RowDatum) {
        try {
            tvTitle.setText(rowdata.placeHolder)
            if (rowdata.rowImage.isNotEmpty()) {
                val drawableName = DeviceUtil.getDuplicateImageName(rowdata.rowImage, 0)
                // getIdentifier returns 0 when no drawable has that name, and the check below then
                // leaves the title without a new icon.
                val resId = mContext.getResources().getIdentifier(drawableName, "drawable", mContext.getPackageName())
                if (resId != 0) {
                    tvTitle.setCompoundDrawablesWithIntrinsicBounds(resId, 0, 0, 0)
                }
            }
            if (rowdata.fieldName != "fixcontent") {
                setTextViewDrawableColor(tvTitle, R.color.blue6)
            }
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
    }

    /**
     * color is a color resource id, which is resolved here. SRC_IN keeps each drawable's shape and
     * alpha but paints it in that color, and empty compound drawable slots are skipped by the safe
     * call.
     */
    private fun setTextViewDrawableColor(textView: TextView, color: Int) {
        try {
            for (drawable in textView.compoundDrawables) {
                drawable?.colorFilter = PorterDuffColorFilter(mContext.resources.getColor(color), PorterDuff.Mode.SRC_IN)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun updateHtmlTextContent(tvContent: TextView?, mContent: String?) {
        // Null or empty content clears the text. FROM_HTML_MODE_COMPACT needs API
        // 24 (N); older devices use the single-argument fromHtml.
        if (!DeviceUtil.isEmptyString(mContent)) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                // FROM_HTML_MODE_COMPACT separates block-level elements with single line breaks
                // rather than blank lines.
                tvContent?.setText(Html.fromHtml(mContent, Html.FROM_HTML_MODE_COMPACT))
            } else {
                tvContent?.setText(Html.fromHtml(mContent))
            }
        } else {
            tvContent?.setText("")
        }
    }

    fun setOnClickListener(onClickListener: DynamicContentRowListener) {
        this.onClickListener = onClickListener
    }

    /**
     * Passes the attachment position and list on unchanged to the listener set through
     * setOnClickListener.
     */
    override fun onItemClickAttachment(position: Int, uploadContents: List<UploadContent>) {
        onClickListener?.onClickAttachment(position, uploadContents)
    }
}
