package com.misarel.mahleforum.view.adapter

import android.content.Context
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.RecyclerView
import com.misarel.mahleforum.R
import com.misarel.mahleforum.model.response.common.CommonItemApi
import com.misarel.mahleforum.model.response.common.CurrentDtc
import com.misarel.mahleforum.model.response.common.UploadContent
import com.misarel.mahleforum.model.response.thread_detail.ProductMatrix
import com.misarel.mahleforum.model.response.thread_post.Comment
import com.misarel.mahleforum.model.response.thread_post.Reply
import com.misarel.mahleforum.model.response.thread_post.Thread
import com.misarel.mahleforum.view.customfonts.MyTextView_Roboto_Medium
import com.misarel.mahleforum.view.customfonts.MyTextView_Roboto_Regular
import org.apache.commons.lang3.StringEscapeUtils

/**
 * Adapter for a thread's detail screen. Its helpers add rows to a LinearLayout by inflating them
 * directly, so each call adds another row to the parent.
 */
class ThreadDetailAdapter2(
    private val mContext: Context, onClickListener: OnClickListener?
) : RecyclerView.Adapter<RecyclerView.ViewHolder>(), CommonAttachmentAdapter.OnClickListener {

    private var resLightGrey2 = 0
    private var resLightGrey3 = 0
    private var resLightGrey4 = 0
    private var resBlack = 0
    private var resHighlight = 0
    private var threadMain: Thread? = null
    private var onClickListener: OnClickListener? = null


    // Appends a single line row (error code or arrow item) to the parent layout.
    private fun appendSingleLineData(
        llParent: LinearLayout,
        errorCodeDesc: String,
        bEmpty: Boolean,
        bShowLine: Boolean,
        type: Int
    ) {
        // No parent is passed to inflate, so the XML root's layout attributes are not applied. The
        // row takes the parent's default layout params and goes at the end.
        llParent.addView(
            LayoutInflater.from(mContext).inflate(R.layout.dynamic_item_sib_check, null),
            llParent.childCount
        )
        // The new row is always the last child, because it was just added at index childCount.
        val child: View = llParent.getChildAt(llParent.childCount - 1)
        var drawable: Drawable? = ResourcesCompat.getDrawable(
            mContext.resources,
            R.drawable.ic_error_code_orange_svg,
            mContext.theme
        )
        var textView = child.findViewById<MyTextView_Roboto_Medium>(R.id.dynamic_item_sib_check_tv_2)
        // Type 1 shows black text, or red when bEmpty is set. Type 14 uses tv_3 with the
        // double-arrow icon. Every other type keeps tv_2 and the error-code icon with its default
        // color.
        if (type == 1) {
            if (!bEmpty) {
                textView.setTextColor(resBlack)
            } else {
                textView.setTextColor(ContextCompat.getColor(mContext, R.color.red30))
            }
        } else if (type == 14) {
            textView = child.findViewById(R.id.dynamic_item_sib_check_tv_3)
            drawable = ResourcesCompat.getDrawable(
                mContext.resources,
                R.drawable.ic_double_next_arrow_white_svg,
                mContext.theme
            )
        }
        if (bShowLine) {
            child.findViewById<View>(R.id.dynamic_item_sib_check_view_line).setVisibility(View.VISIBLE)
        } else {
            child.findViewById<View>(R.id.dynamic_item_sib_check_view_line).setVisibility(View.GONE)
        }
        // The line color is set even when the line is GONE, so showing it later needs no recolor.
        child.findViewById<View>(R.id.dynamic_item_sib_check_view_line).setBackgroundColor(resLightGrey3)
        textView.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null)
        textView.setText(errorCodeDesc)
        textView.setVisibility(View.VISIBLE)
        // This runs after the compound drawable is set, so the highlight color targets the icon
        // chosen above.
        setTextViewDrawableColor(textView, resHighlight)
    }

    // Appends a titled content row for the given detail type of the thread.
    private fun addDetails(
        llParent: LinearLayout, mContentVal: String, titleValue: String,
        type: Int, bHideSeparator: Boolean, threadObj: Thread
    ) {
        // This local copy is reassigned for types 16 and 32. When those types have no DTC list,
        // the separator is forced visible.
        var bHideSeparator = bHideSeparator
        try {
            var mContent = ""

            // The translated title is checked second. When it is non-empty it replaces the
            // original text.
            if (type == 15) {
                if (threadObj.threadTitle != null) {
                    mContent = StringEscapeUtils.unescapeJava(threadObj.threadTitle)
                }
                if (threadObj.translateTitle.length > 0) {
                    mContent = StringEscapeUtils.unescapeJava(threadObj.translateTitle)
                }
            } else if (type == 1) {
                if (threadObj.content != null) {
                    mContent = StringEscapeUtils.unescapeJava(threadObj.content)
                }
                if (threadObj.translateContent.length > 0) {
                    mContent = StringEscapeUtils.unescapeJava(threadObj.translateContent)
                }
            } else if (type == 4) {
                if (threadObj.threadDescFix != null) {
                    mContent = threadObj.threadDescFix
                }
            } else if (type == 7) {
                if (threadObj.difficultyLevel != null) {
                    mContent = threadObj.difficultyLevel
                }
            } else if (type == 8 || type == 16 || type == 20 || type == 21 || type == 22
                || type == 28 || type == 29 || type == 30 || type == 31 || type == 32
            ) {
                mContent = mContentVal
            } else if (type == 9 || type == 10 || type == 11 || type == 12) {
                // Only the first ProductMatrix entry is read. From it, only the first item of the
                // list matching the type is shown.
                if (threadObj.productMatrix != null) {
                    val productMatrixObj: ProductMatrix =
                        threadObj.productMatrix.get(0) as ProductMatrix
                    if (type == 9) {
                        if (productMatrixObj.categoryId != null && productMatrixObj.categoryId.size > 0) {
                            if ((productMatrixObj.categoryId.get(0) as CommonItemApi).name != null) {
                                mContent = (productMatrixObj.categoryId.get(0) as CommonItemApi).name
                            }
                        }
                    } else if (type == 10) {
                        if (productMatrixObj.subcategoryId != null && productMatrixObj.subcategoryId.size > 0) {
                            if ((productMatrixObj.subcategoryId.get(0) as CommonItemApi).name != null) {
                                mContent = (productMatrixObj.subcategoryId.get(0) as CommonItemApi).name
                            }
                        }
                    } else if (type == 11) {
                        if (productMatrixObj.productType != null && productMatrixObj.productType.size > 0) {
                            if ((productMatrixObj.productType.get(0) as CommonItemApi).name != null) {
                                mContent = (productMatrixObj.productType.get(0) as CommonItemApi).name
                            }
                        }
                    } else if (type == 12) {
                        if (productMatrixObj.regions != null && productMatrixObj.regions.size > 0) {
                            if ((productMatrixObj.regions.get(0) as CommonItemApi).name != null) {
                                mContent = (productMatrixObj.regions.get(0) as CommonItemApi).name
                            }
                        }
                    }
                }
            } else if (type == 17) {
                // "None" keeps mContent non-empty, so the row is still added. Further down it is
                // drawn in italic light grey.
                if (threadObj.workOrder != null) {
                    mContent = threadObj.workOrder
                } else {
                    mContent = "None"
                }
            } else if (type == 23) {
                if (threadObj.location != null) {
                    mContent = threadObj.location
                } else {
                    mContent = "None"
                }
            } else if (type == 24) {
                if (threadObj.ipAddress != null) {
                    mContent = threadObj.ipAddress
                } else {
                    mContent = "None"
                }
            } else if (type == 25) {
                if (threadObj.serverityLevel != null && threadObj.serverityLevel.size > 0) {
                    mContent = (threadObj.serverityLevel.get(0) as CommonItemApi).name
                } else {
                    mContent = "None"
                }
            } else if (type == 26) {
                if (threadObj.userLoginMethod != null && threadObj.userLoginMethod.size > 0) {
                    mContent = (threadObj.userLoginMethod.get(0) as CommonItemApi).name
                } else {
                    mContent = "None"
                }
            } else if (type == 27) {
                if (threadObj.affectedUserDomain != null) {
                    mContent = threadObj.affectedUserDomain
                } else {
                    mContent = "None"
                }
            }
            // Most types add a row only when they produced text. Types 1, 16 and 32 always add a
            // row, even when mContent is "". Types 16 and 32 then show either their DTC list or
            // mContentVal as a placeholder.
            if (mContent.length > 0 || type == 1 || type == 16 || type == 32) {
                llParent.addView(
                    LayoutInflater.from(mContext).inflate(R.layout.dynamic_item_content, null),
                    llParent.childCount
                )
                val child: View = llParent.getChildAt(llParent.childCount - 1)
                val resourceDrawable = getResourceType(type)
                val titleMain = getTitleType(type, titleValue)
                child.findViewById<MyTextView_Roboto_Regular>(R.id.dynamic_item_content_tv_title)
                    .setCompoundDrawablesWithIntrinsicBounds(resourceDrawable, null, null, null)
                child.findViewById<MyTextView_Roboto_Regular>(R.id.dynamic_item_content_tv_title)
                    .setText(titleMain)
                child.findViewById<MyTextView_Roboto_Regular>(R.id.dynamic_item_content_tv_title)
                    .setTextColor(resLightGrey2)
                child.findViewById<TextView>(R.id.dynamic_item_content_tv_data)
                    .setTextColor(resBlack)
                child.findViewById<TextView>(R.id.dynamic_item_content_tv_data)
                    .setVisibility(View.VISIBLE)
                // Types 1 and 15 were already unescaped above, so their text is unescaped a second
                // time here. For example, the characters \\n become \n after the first pass and a
                // newline after the second.
                if (type == 1 || type == 4 || type == 14 || type == 15) {
                    val escapeContent = StringEscapeUtils.unescapeJava(mContent)
                    updateHtmlTextContentTv(child.findViewById(R.id.dynamic_item_content_tv_data), escapeContent)
                } else if (type == 16) {
                    // The error-code rows go into llParent after this title row, and the row's own
                    // data text is hidden. Without codes, mContentVal is shown in italic grey
                    // instead.
                    if (threadObj.currentDtc != null && threadObj.currentDtc.size > 0) {
                        val currentDtcs: List<CurrentDtc> = threadObj.currentDtc
                        addDetailsErrorCode(llParent, currentDtcs)
                        child.findViewById<TextView>(R.id.dynamic_item_content_tv_data)
                            .setVisibility(View.GONE)
                    } else {
                        child.findViewById<TextView>(R.id.dynamic_item_content_tv_data).setText(mContent)
                        child.findViewById<TextView>(R.id.dynamic_item_content_tv_data)
                            .setTypeface(null, Typeface.ITALIC)
                        child.findViewById<TextView>(R.id.dynamic_item_content_tv_data)
                            .setTextColor(resLightGrey4)
                        bHideSeparator = false
                    }
                } else if (type == 32) {
                    if (threadObj.historicDtc != null && threadObj.historicDtc.size > 0) {
                        val currentDtcs: List<CurrentDtc> = threadObj.historicDtc
                        addDetailsErrorCode(llParent, currentDtcs)
                        child.findViewById<TextView>(R.id.dynamic_item_content_tv_data)
                            .setVisibility(View.GONE)
                    } else {
                        child.findViewById<TextView>(R.id.dynamic_item_content_tv_data).setText(mContent)
                        child.findViewById<TextView>(R.id.dynamic_item_content_tv_data)
                            .setTypeface(null, Typeface.ITALIC)
                        child.findViewById<TextView>(R.id.dynamic_item_content_tv_data)
                            .setTextColor(resLightGrey4)
                        bHideSeparator = false
                    }
                } else {
                    child.findViewById<TextView>(R.id.dynamic_item_content_tv_data).setText(mContent)
                }
                // Type 4 leaves its title icon untinted. Types 16 and 32 use the highlight color,
                // and all other types use light grey.
                if (type == 4) {
                } else if (type == 16 || type == 32) {
                    setTextViewDrawableColor(
                        child.findViewById(R.id.dynamic_item_content_tv_title),
                        resHighlight
                    )
                } else {
                    setTextViewDrawableColor(
                        child.findViewById(R.id.dynamic_item_content_tv_title),
                        resLightGrey2
                    )
                }
                // This check matches the text, so a real value that is literally "None" gets the
                // same placeholder style.
                if (mContent == "None") {
                    child.findViewById<TextView>(R.id.dynamic_item_content_tv_data).setTypeface(null, Typeface.ITALIC)
                    child.findViewById<TextView>(R.id.dynamic_item_content_tv_data).setTextColor(resLightGrey4)
                }
                if (bHideSeparator) {
                    child.findViewById<View>(R.id.dynamic_item_content_view_line).setVisibility(View.INVISIBLE)
                } else {
                    if (type == 3) {
                        if (!threadMain?.newThreadTypeSelect.equals(
                                "share",
                                ignoreCase = true
                            )
                        ) {
                            child.findViewById<View>(R.id.dynamic_item_content_view_line)
                                .setVisibility(View.INVISIBLE)
                        } else {
                            child.findViewById<View>(R.id.dynamic_item_content_view_line).setVisibility(View.VISIBLE)
                        }
                    } else {
                        child.findViewById<View>(R.id.dynamic_item_content_view_line).setVisibility(View.VISIBLE)
                    }
                }
                // The separator color is applied whatever visibility was chosen above.
                child.findViewById<View>(R.id.dynamic_item_content_view_line).setBackgroundColor(resLightGrey3)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    // Appends a titled row that shows the content either as html text or in a web view.
    private fun addDetailsWeb(
        llParent: LinearLayout, mContentVal: String, titleValue: String,
        type: Int, bHideSeparator: Boolean, threadObj: Thread
    ) {
        // Only types 1, 4 and 15 produce text here. Any other type adds no row.
        var mContent = ""
        try {
            if (type == 1) {
                if (threadObj.content != null) {
                    mContent = StringEscapeUtils.unescapeJava(threadObj.content)
                }
                if (threadObj.translateContent.length > 0) {
                    mContent = StringEscapeUtils.unescapeJava(threadObj.translateContent)
                }
            } else if (type == 4) {
                if (threadObj.threadDescFix != null) {
                    mContent = StringEscapeUtils.unescapeJava(threadObj.threadDescFix)
                }
            } else if (type == 15) {
                if (threadObj.threadTitle != null) {
                    mContent = StringEscapeUtils.unescapeJava(threadObj.threadTitle)
                }
                if (threadObj.translateTitle.length > 0) {
                    mContent = StringEscapeUtils.unescapeJava(threadObj.translateTitle)
                }
            }
            // Type 1 always adds a row, even when the content is empty. Types 4 and 15 add one
            // only when they have text.
            if (mContent.length > 0 || type == 1) {
                llParent.addView(
                    LayoutInflater.from(mContext).inflate(R.layout.dynamic_item_web, null),
                    llParent.childCount
                )
                val child: View = llParent.getChildAt(llParent.childCount - 1)
                val resourceDrawable = getResourceType(type)
                val titleMain = getTitleType(type, titleValue)
                child.findViewById<MyTextView_Roboto_Regular>(R.id.dynamic_item_web_tv_title)
                    .setCompoundDrawablesWithIntrinsicBounds(resourceDrawable, null, null, null)
                child.findViewById<MyTextView_Roboto_Regular>(R.id.dynamic_item_web_tv_title).setText(titleMain)
                child.findViewById<MyTextView_Roboto_Regular>(R.id.dynamic_item_web_tv_title)
                    .setTextColor(resLightGrey2)
                child.findViewById<TextView>(R.id.dynamic_item_web_tv_data).setTextColor(resBlack)
                child.findViewById<TextView>(R.id.dynamic_item_web_tv_data).setVisibility(View.VISIBLE)
                // The web view is used only when webViewFlagStr is exactly "1". Titles (type 15)
                // always use the text view.
                if (threadObj.webViewFlagStr != null && threadObj.webViewFlagStr == "1"
                    && type != 15
                ) {
                    updateWebViewContent(
                        child.findViewById(R.id.dynamic_item_web_wv),
                        child.findViewById(R.id.dynamic_item_web_tv_zoom), mContent
                    )
                    // The web view and the text view are mutually exclusive: showing one hides the
                    // other.
                    child.findViewById<TextView>(R.id.dynamic_item_web_tv_data).setVisibility(View.GONE)
                    child.findViewById<RelativeLayout>(R.id.dynamic_item_web_rl_web).setVisibility(View.VISIBLE)
                } else {
                    updateHtmlTextContentTv(
                        child.findViewById(R.id.dynamic_item_web_tv_data),
                        mContent
                    )
                    child.findViewById<TextView>(R.id.dynamic_item_web_tv_data).setVisibility(View.VISIBLE)
                    child.findViewById<RelativeLayout>(R.id.dynamic_item_web_rl_web).setVisibility(View.GONE)
                }
                if (mContent == "None") {
                    child.findViewById<TextView>(R.id.dynamic_item_web_tv_data).setTypeface(null, Typeface.ITALIC)
                    child.findViewById<TextView>(R.id.dynamic_item_web_tv_data).setTextColor(resLightGrey4)
                }
                // As in addDetails, the type 4 title icon is left untinted.
                if (type == 4) {
                } else {
                    setTextViewDrawableColor(child.findViewById(R.id.dynamic_item_web_tv_title), resLightGrey2)
                }
                // INVISIBLE keeps the separator's height, so row spacing stays the same whether or
                // not the line shows.
                if (bHideSeparator) {
                    child.findViewById<View>(R.id.dynamic_item_web_view_line).setVisibility(View.INVISIBLE)
                } else {
                    child.findViewById<View>(R.id.dynamic_item_web_view_line).setVisibility(View.VISIBLE)
                }
                child.findViewById<View>(R.id.dynamic_item_web_view_line).setBackgroundColor(resLightGrey3)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }


    }

    /**
     * The listener is assigned before the color lookups. If a lookup throws, the listener is still
     * kept, and any color not yet resolved stays 0.
     */
    init {
        try {
            this.onClickListener = onClickListener
            resLightGrey2 = ContextCompat.getColor(mContext, R.color.lightGrey2)
            resLightGrey3 = ContextCompat.getColor(mContext, R.color.lightGrey3)
            resLightGrey4 = ContextCompat.getColor(mContext, R.color.lightGrey4)
            resBlack = ContextCompat.getColor(mContext, R.color.black)
            resHighlight = ContextCompat.getColor(mContext, R.color.highlight)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }


    /**
     * Callbacks for row actions. Position is the adapter position of the row that raised the
     * event.
     */
    interface OnClickListener {
        fun onClickAttachment(position: Int, uploadContents: List<UploadContent?>?)

        fun onEditMenu(view: View?, position: Int, itemId: Int, threadType: Int, postObj: Comment?, replyObj: Reply?)

        fun onItemClickDashboard(position: Int, postId: String?, isMain: String?)

        fun onMoreClick(position: Int, vinOrContent: String?, type: Int)

        fun onNestedReply(position: Int, postObj: Comment?)

        fun onProfileClickThread(position: Int, userId: String?)

        fun onShareClickThread(position: Int, threadObj: Thread?)

        fun onTechSupport()

        fun onViewMoreReply(position: Int, postObj: Comment?, replyObj: Reply?, deletedComment: Int, isComment: Int)
    }
}
