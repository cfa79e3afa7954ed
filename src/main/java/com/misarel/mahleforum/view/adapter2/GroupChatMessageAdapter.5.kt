package com.misarel.mahleforum.view.adapter2

import android.content.Context
import android.graphics.Typeface
import android.os.Build
import android.text.Html
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.webkit.MimeTypeMap
import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.misarel.mahleforum.R
import com.misarel.mahleforum.model.response.Tech_Data_Detail_Page_Call
import com.misarel.mahleforum.model.response.chat.GroupChatMessage
import com.misarel.mahleforum.root.MahleApplication
import com.misarel.mahleforum.utility.AutoUpdatableAdapter
import com.misarel.mahleforum.utility.DeviceUtil
import com.misarel.mahleforum.view.activity.MainActivity
import com.misarel.mahleforum.view.customfonts.MyTextView_Roboto_Bold
import com.misarel.mahleforum.view.customfonts.MyTextView_Roboto_Regular
import com.misarel.mahleforum.view.fragment.TechDataDetailsFragment
import com.misarel.mahleforum.view.fragment.ThreadDetailsFragment2
import com.misarel.mahleforum.view.fragment.ThreadDetailsFragmentKot
import com.squareup.picasso.Picasso
import org.apache.commons.lang3.StringEscapeUtils
import org.greenrobot.eventbus.EventBus
import org.json.JSONObject

class GroupChatMessageAdapter : RecyclerView.Adapter<GroupChatMessageAdapter.GroupChatViewHolder>(),
    AutoUpdatableAdapter {
    private val displayType: String? = ""

    /**
     * Each view type subclasses this holder and supplies its own bind for a single message.
     */
    abstract inner class GroupChatViewHolder(itemView: View) :
        RecyclerView.ViewHolder(itemView) {
        abstract fun bind(groupChatMessage: GroupChatMessage)
    }

    private fun updateHtmlTextContentImage(
        tvMake: MyTextView_Roboto_Regular?,
        mMake: String?,
        mModel: String?,
        mYear: String?,
        mContext: Context,
        bShare: Boolean
    ) {
        var mMake = mMake
        // A null make is replaced with "" so the templates below never print "null".
        if (DeviceUtil.isEmptyString(mMake)) {
            mMake = ""
        }

        // The ImageGetter below resolves each img src as a drawable resource name, so this string
        // must match a drawable in the app package. The share layout uses the 19dp chevron; all
        // other layouts use the 14dp one.
        val imageReferene = if (!bShare) "ic_chevron_right_yellow9_14dp" else "ic_chevron_right_yellow9_19dp"

        if (!DeviceUtil.isEmptyString(mModel)) {
            // Each non-empty part adds a chevron and the value. For make "A", model "B" and year
            // "C", the result is "A <img> B <img> C". With only a year, it becomes " <img> C".
            mMake = "$mMake <img src='$imageReferene' style=\"vertical-align: middle;\"> $mModel"
        }

        if (!DeviceUtil.isEmptyString(mYear)) {
            mMake = "$mMake <img src='$imageReferene' style=\"vertical-align: middle;\"> $mYear"
        }

        try {
            // If make, model and year are all empty, the text is left untouched, so a recycled
            // view keeps whatever it showed before.
            if (!DeviceUtil.isEmptyString(mMake)) {
                // FROM_HTML_MODE_COMPACT exists only from API 24; older devices take the
                // two-argument overload.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    tvMake?.text = Html.fromHtml(mMake, Html.FROM_HTML_MODE_COMPACT,
                            Html.ImageGetter { source ->
                                val id = mContext.getResources().getIdentifier(source, "drawable", mContext.getPackageName());
                                val d = mContext.getApplicationContext().getResources().getDrawable(id)
                                // An ImageSpan sizes and draws the drawable from its bounds, so
                                // bounds are set to the intrinsic size here.
                                d.setBounds(
                                    0,
                                    0,
                                    d.intrinsicWidth,
                                    d.intrinsicHeight
                                )
                                d
                            },
                            null
                        )
                } else {
                    tvMake?.text = Html.fromHtml(mMake, Html.ImageGetter { source ->

                        val id = mContext.getResources().getIdentifier(source, "drawable", mContext.getPackageName());
                        val d = mContext.getApplicationContext().getResources().getDrawable(id)
                        d.setBounds(
                            0,
                            0,
                            d.intrinsicWidth,
                            d.intrinsicHeight
                        )
                        d
                    }, null)
                }
            }
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }

    private fun getShareTypeId(mShareData: String?): String {
        try {
            // A null value throws inside the try and is caught, so null, empty and unparsable data
            // all return "". A missing "threadId" key also gives "" through optString.
            if (mShareData?.isNotEmpty()!!) {
                return JSONObject(mShareData).optString("threadId")
            }
        } catch (e: Exception) {
            Log.d("Mahle", "getShareTypeId $e ")
        }

        return ""
    }

    private fun callShareDetail(context: Context, groupChatMessage: GroupChatMessage?) {
        val msgId = getShareTypeId(groupChatMessage?.shareData)
        if (groupChatMessage?.shareType == 2) {//Forum
            if (displayType.equals("4", true)){
                // Navigation happens only when the context is a MainActivity; any other context
                // makes the tap do nothing.
                if (context is MainActivity) {
                    context.switchFragment(
                        ThreadDetailsFragment2.newInstanceShare(msgId),
                        true,
                        true
                    )
                }
            }else {
                if (context is MainActivity) {
                    context.switchFragment(
                        ThreadDetailsFragmentKot.newInstance(msgId),
                        true,
                        true
                    )
                }
            }
        } else if (groupChatMessage?.shareType == 4) {//Tech Data
            val tech_data_detail_page_call = Tech_Data_Detail_Page_Call()
            tech_data_detail_page_call.setResourceId(msgId)
            tech_data_detail_page_call.currentTechDataType = ""
            // The sticky post must come before the fragment switch. The detail fragment gets the
            // call when it registers, after this method returns.
            MahleApplication.activityResumed()
            EventBus.getDefault().postSticky(tech_data_detail_page_call)
            if (context is MainActivity) {
                context.switchFragment(
                    TechDataDetailsFragment.newInstanceShare(),
                    true,
                    true
                )
            }
        } else if (groupChatMessage?.shareType == 0 && !TextUtils.isEmpty(groupChatMessage?.filePath)) {
            openAttachmentsByDate(
                context,
                groupChatMessage?.createdOnMobile,
                groupChatMessage
            )
        }

    }

    private fun displayForwardMessage(
        groupChatMessage: GroupChatMessage?,
        mContext: Context?,
        tvType: MyTextView_Roboto_Bold,
        tvTitle: MyTextView_Roboto_Regular,
        rlContent: RelativeLayout,
        ivType: ImageView,
        ivTypeDoc: AppCompatImageView,
        ivVideo: AppCompatImageView,
        bForward: Boolean
    ) {
        try {
            // This label stays only for forwarded messages; otherwise the sender's user name is
            // shown.
            var message = "Forwarded Message"
            if (bForward) {
                tvType.setTextColor(
                    ContextCompat.getColor(
                        mContext!!,
                        R.color.white_color
                    )
                )
                tvType.setCompoundDrawablesWithIntrinsicBounds(
                    mContext.getResources().getDrawable(R.drawable.ic_forward_white_svg),
                    null,
                    null,
                    null
                )
                rlContent.setBackgroundResource(R.drawable.round_rect_blue36_10)
            } else {
                tvType.setTextColor(
                    ContextCompat.getColor(
                        mContext!!,
                        R.color.yellow11
                    )
                )
                tvType.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)
                // A null message or user name throws here. The catch at the end logs it, and the
                // remaining views keep their previous state.
                message = groupChatMessage?.userName!!
                rlContent.setBackground(null)
            }
            tvType.setText(message)

            // Forwarded attachments are capped at two lines. The text branch below lifts the cap
            // again, because the same view may be recycled for a text message.
            if (bForward) tvTitle.setMaxLines(2)

            if (!TextUtils.isEmpty(groupChatMessage?.filePath)) {
                val attachmentsName = groupChatMessage?.fileOriginalName
                val caption = groupChatMessage?.fileCaption
                var displayName = attachmentsName
                // A caption, when present, replaces the original file name. For example, "Invoice"
                // plus size "2 MB" shows "Invoice 2 MB".
                if (!DeviceUtil.isEmptyString(caption)) {
                    displayName = caption
                }
                tvTitle.setText("" + displayName + " " + groupChatMessage?.fileSize)
                // Both icons are shown first, and loadForwardAttachment hides the unused one. If
                // the MIME type matches none of its prefixes, both stay visible.
                ivType.setVisibility(View.VISIBLE)
                ivTypeDoc.setVisibility(View.VISIBLE)
                loadForwardAttachment(groupChatMessage, ivType, ivTypeDoc, ivVideo)
            } else {
                ivType.setVisibility(View.GONE)
                ivTypeDoc.setVisibility(View.GONE)
                ivVideo.setVisibility(View.GONE)

                if (bForward) tvTitle.setMaxLines(Integer.MAX_VALUE)

                val mentionContent = groupChatMessage?.mentionContent
                val mentionUserList = groupChatMessage?.mentionUserList
                val mentioncontent = groupChatMessage?.content
                val colorMentionUserName = groupChatMessage?.mentionColorCode
                val colorMentionInActiveUserName = groupChatMessage?.mentionInActiveColorCode
                // Mention spans are built only when both the mention content and the user list are
                // non-empty.
                if (mentionContent?.isNotEmpty()!! && mentionUserList?.isNotEmpty()!!) {
                    bindMentionUserSpan(
                        mentioncontent,
                        mentionContent!!,
                        mentionUserList!!,
                        colorMentionUserName,
                        colorMentionInActiveUserName,
                        tvTitle
                    )
                } else if (mentioncontent?.isNotEmpty()!!) {
                    // unescapeJava turns escape sequences such as \n into real characters before
                    // the HTML is parsed.
                    tvTitle.setText(parseHtml("" + StringEscapeUtils.unescapeJava(groupChatMessage?.content) + " "))
                    tvTitle.setTypeface(null, Typeface.NORMAL)
                } else {
                    tvTitle.setText("")
                }
            }
        } catch (e: java.lang.Exception) {
            Log.d("Mahle", "displayForwardMessage $e ")
        }
    }

    private fun loadForwardAttachment(
        groupChatMessage: GroupChatMessage?,
        ivType: ImageView,
        ivTypeDoc: AppCompatImageView,
        ivVideo: AppCompatImageView
    ) {
        try {
            // The extension comes from the URL. When MimeTypeMap has no type for it, the file type
            // stored on the message is used instead.
            val extension = MimeTypeMap.getFileExtensionFromUrl(groupChatMessage?.filePath)
            var mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension)

            if (TextUtils.isEmpty(mimeType)) mimeType = groupChatMessage?.fileType

            // Only the top-level type prefix is compared, so "image/png" and "image/jpeg" take the
            // same branch.
            if (mimeType?.startsWith("image") == true) {
                Picasso.get()
                    .load(groupChatMessage?.thumbFilePath)
                    .placeholder(R.drawable.image_thumb)
                    .into(ivType)
                ivType.setVisibility(View.VISIBLE)
                ivTypeDoc.setVisibility(View.GONE)
                ivVideo.setVisibility(View.GONE)
            } else if (mimeType?.startsWith("video") == true) {
                Picasso.get().load(groupChatMessage?.posterImage).placeholder(R.drawable.image_thumb)
                    .into(ivType)
                ivVideo.setVisibility(View.VISIBLE)
                ivType.setVisibility(View.VISIBLE)
                ivTypeDoc.setVisibility(View.GONE)
            } else if (mimeType?.startsWith("audio") == true) {
                ivType.setImageResource(R.drawable.ic_audio_svg)
                ivVideo.setVisibility(View.GONE)
                ivType.setVisibility(View.VISIBLE)
                ivTypeDoc.setVisibility(View.GONE)
            } else if (mimeType?.startsWith("application") == true) {
                val image = getDocumentTypeIcon(mimeType, groupChatMessage?.fileExt)
                // INVISIBLE instead of GONE keeps the ivType slot in the layout while the document
                // icon is shown.
                ivType.setVisibility(View.INVISIBLE)
                ivTypeDoc.setVisibility(View.VISIBLE)
                ivTypeDoc.setImageResource(image)
                ivVideo.setVisibility(View.GONE)
            }

        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    // A known file extension decides the icon; otherwise the MIME type does.
    private fun getDocumentTypeIcon(mimeType: String, fileExt: String?): Int {
        // This match is case-sensitive, so "PDF" falls through to the MIME checks below.
        if (fileExt != null) {
            when (fileExt) {
                "pdf" -> return R.drawable.res_pdf_preview
                "docx" -> return R.drawable.res_doc_preview
                "pptx" -> return R.drawable.res_ppt_preview
                "xlsx" -> return R.drawable.res_xls_preview
                "tif" -> return R.drawable.ic_tiff_preview
                else -> {}
            }
        }
        // Suffixes are compared ignoring case. For example,
        // "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet" ends in "sheet" and
        // gets the spreadsheet icon. An unmatched type gets the generic file icon.
        val image = if (mimeType.endsWith("document", true) || mimeType.endsWith("word", true)) {
            R.drawable.res_doc_preview
        } else if (mimeType.endsWith("presentation", true)
            || mimeType.endsWith("powerpoint", true)
            || mimeType.endsWith("slideshow", true)
        ) {
            R.drawable.res_ppt_preview
        } else if (mimeType.endsWith("excel", true) || mimeType.endsWith("sheet", true)) {
            R.drawable.res_xls_preview
        } else if (mimeType.endsWith("pdf", true)) {
            R.drawable.res_pdf_preview
        } else {
            R.drawable.ic_file_primary_24dp
        }
        return image
    }

    private fun openImage(
        itemView: View,
        filePath: String?,
        title: String?
    ) {
    }

    private fun openDocument(context: Context, urlFile: String?, title: String?) {
    }

    inner class GroupChatSentViewHolder(itemView: View) :
        GroupChatViewHolder(itemView) {
        override fun bind(groupChatMessage: GroupChatMessage) {
        }
    }

    inner class GroupChatDateViewHolder(itemView: View) :
        GroupChatViewHolder(itemView) {
        override fun bind(groupChatMessage: GroupChatMessage) {
        }
    }

    companion object
}
