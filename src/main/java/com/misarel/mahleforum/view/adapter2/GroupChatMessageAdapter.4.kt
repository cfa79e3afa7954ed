package com.misarel.mahleforum.view.adapter2

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.net.Uri
import android.text.TextUtils
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.misarel.mahleforum.R
import com.misarel.mahleforum.model.response.chat.GroupChatMessage
import com.misarel.mahleforum.utility.AppDownloadManager
import com.misarel.mahleforum.utility.AutoUpdatableAdapter
import com.misarel.mahleforum.utility.DeviceUtil
import com.misarel.mahleforum.view.customfonts.MyTextView_Roboto_Bold
import com.misarel.mahleforum.view.customfonts.MyTextView_Roboto_Regular
import com.misarel.mahleforum.view.gallaryview.ThreadDetailsImageZoomFragment
import com.leocardz.link.preview.library.LinkPreviewCallback
import com.leocardz.link.preview.library.SourceContent
import com.leocardz.link.preview.library.TextCrawler
import com.squareup.picasso.Picasso
import org.json.JSONObject
import kotlin.math.roundToInt

class GroupChatMessageAdapter(
        domainId: String,
        private val mAppDownloadManager: AppDownloadManager,
) : RecyclerView.Adapter<GroupChatMessageAdapter.GroupChatViewHolder>(), AutoUpdatableAdapter {
    private val mGroupChatMessageList: MutableList<GroupChatMessage> = ArrayList()
    private val mTimeZoneManager: TimeZoneManager = TimeZoneManager()
    private val mDomainId: String = domainId
    private var textCrawler: TextCrawler? = null
    private var screenWidth = 0

    abstract inner class GroupChatViewHolder(itemView: View) :
            RecyclerView.ViewHolder(itemView) {
        abstract fun bind(groupChatMessage: GroupChatMessage?)
    }

    private fun openAttachmentsByDate(context: Context?, createdOnMobile: String?, groupChatMessage: GroupChatMessage) {
        try {
            val attachmentsByDate: ArrayList<GroupChatMessage> = ArrayList()
            val strDate = mTimeZoneManager.toLocalDate_YMD(groupChatMessage.createdOnMobile)
            var position = 0
            val newiList: MutableList<GroupChatMessage> = ArrayList(mGroupChatMessageList.size)
            for (s in mGroupChatMessageList) {
                // The filePath and originalMessage edits below go to these copy() results, never
                // to the entries in mGroupChatMessageList.
                newiList.add(s.copy())
            }
            var i = 0
            val size = newiList.size
            if (size > 0) {
                do {
                    val strDate1 = mTimeZoneManager.toLocalDateTime(newiList[i].createdOnMobile)
                    val strDateTime = mTimeZoneManager.toLocalDateTime(createdOnMobile)
                    if (!TextUtils.isEmpty(newiList[i].filePath)) {
                        // This keeps only attachment messages whose local date-time string
                        // contains the tapped message's Y-M-D date, so the viewer pages through
                        // that one day.
                        if (strDate1?.contains(strDate!!, false)!!) {
                            val msg: GroupChatMessage = newiList[i]
                            val downloadedFile = mAppDownloadManager.getDownloadedFile(newiList[i].filePath)
                            // A file that is already downloaded is handed over by its local URI
                            // instead of its remote path.
                            if (downloadedFile?.isDownloaded == true)
                                msg.filePath = downloadedFile.localUri
                            msg.originalMessage = null
                            attachmentsByDate.add(msg)
                            // The start page is the attachment whose timestamp equals the tapped
                            // one; it stays 0 if none match, and the last match wins if several
                            // share the timestamp.
                            if (strDate1.equals(strDateTime, false)) {
                                position = attachmentsByDate.size - 1
                            }
                        }
                    }
                } while (++i < size)
            }
            // If nothing matches, the tapped message alone is sent, so the viewer never gets an
            // empty list.
            if (attachmentsByDate.size == 0) {
                val newGC = groupChatMessage.copy()
                newGC.originalMessage = null
                attachmentsByDate.add(newGC)
            }
            val intent = Intent(context, ThreadDetailsImageZoomFragment::class.java)
            intent.putExtra("GTS", false)
            intent.putExtra("KEY_CHAT", true)
            intent.putExtra("KEY_CHAT_IMAGE", false)
            // "fileId" carries the start index into KEY_ATTACHMENTS, not a file id.
            intent.putExtra("fileId", position)
            intent.putParcelableArrayListExtra("KEY_ATTACHMENTS", attachmentsByDate)
            intent.putExtra("KEY_DOC_CONTENT_ID", "1")
            context?.startActivity(intent)
        } catch (e: Exception) {
            Log.e("Mahle", "openAttachmentsByDate Exception $e")
            e.printStackTrace()
        }
    }

    /*
     * Update thumbnails to show youtube video images
     **/
    private fun updateLinkThumbnail(mContext: Context, llLinkContent: LinearLayout?, ivLink: AppCompatImageView, groupChatMessage: GroupChatMessage) {
        try {
            var imageUrl = groupChatMessage.linkUrl
            val videoID = groupChatMessage.videoId
            // A non-empty videoId replaces linkUrl with the YouTube thumbnail for that video.
            if (videoID?.isNotEmpty()!!) {
                imageUrl = "https://img.youtube.com/vi/" + groupChatMessage.videoId + "/1.jpg"
            }
            val isDefaultLink = groupChatMessage.isDefaultLInk
            // A value of 1 shows the image unmodified on a rounded background; anything else is
            // center-cropped with 30 px rounded corners.
            if (isDefaultLink != null && isDefaultLink.equals(1)) {
                ivLink.setBackgroundResource(R.drawable.round_rect_trans_white_10)
                Glide.with(mContext).load(imageUrl).apply(RequestOptions().dontAnimate()).into(ivLink)
            } else {
                val reqOptions = RequestOptions()
                        .centerCrop()
                        .dontAnimate()
                        .transforms(
                                CenterCrop(),
                                RoundedCorners(30)
                        )
                Glide.with(mContext)
                        .load(imageUrl)
                        .apply(reqOptions)
                        .into(ivLink)
            }
            ivLink.setOnClickListener {
                try {
                    // Tapping opens the message content, not the thumbnail URL.
                    mContext.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(groupChatMessage.content)))
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /*
     * Update link content (Meta tags info)
     **/
    private fun updateLinkContent(llLinkContent: LinearLayout, progBarLink: ProgressBar, mContent: String?, mContext: Context?) {
        // Each call starts a new crawler and replaces the one held in textCrawler.
        textCrawler = TextCrawler()
        textCrawler!!.makePreview(object : LinkPreviewCallback {
            override fun onPre() {
                progBarLink.visibility = View.VISIBLE
            }

            override fun onPos(sourceContent: SourceContent, isNull: Boolean) {
                val images = sourceContent.images
                // Only the first crawled image is used; no images means the preview shows text
                // only.
                val imageUrl = if (images != null && images.isNotEmpty()) images[0] else null
                postMethod(llLinkContent, progBarLink, mContent, sourceContent, imageUrl, mContext)
            }
        }, mContent)
    }

    /*
     * Post method for updating url layout of metadata
     **/
    internal fun postMethod(llLinkContent: LinearLayout, progBarLink: ProgressBar, mContent: String?, sourceContent: SourceContent, mImageUrl: String?, mContext: Context?) {
        // With no context nothing is inflated, and the progress bar set visible in onPre stays
        // visible.
        if (mContext != null) {
            val webView = LayoutInflater.from(mContext).inflate(R.layout.item_link_content, null)
            val infoWrap = webView.findViewById<View>(R.id.info_wrap) as LinearLayout
            val postContent = webView.findViewById<View>(R.id.post_content) as TextView
            val ivImage = webView.findViewById<View>(R.id.image_post) as ImageView
            val title = webView.findViewById<View>(R.id.title) as TextView
            val url = webView.findViewById<View>(R.id.url) as TextView
            val description = webView.findViewById<View>(R.id.description) as TextView
            postContent.text = TextCrawler.extendedTrim(mContent)
            if (mImageUrl != null && !mImageUrl.equals("", ignoreCase = true) && mImageUrl.length > 0) {
                Picasso.get().load(mImageUrl).into(ivImage)
            } else {
                showHideImage(ivImage, infoWrap, false)
            }
            if (sourceContent.title != "") {
                title.text = sourceContent.title
            } else {
                title.visibility = View.GONE
            }
            if (sourceContent.description != "") {
                description.text = sourceContent.description
            } else {
                description.visibility = View.GONE
            }
            url.text = sourceContent.cannonicalUrl
            val finalUrl = sourceContent.finalUrl
            webView.setOnClickListener {
                try {
                    mContext.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(finalUrl)))
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            // Index 0 puts the preview above the views already in llLinkContent.
            llLinkContent.addView(webView, 0)
            progBarLink.visibility = View.GONE
        }
    }


    /**
     * The text column's weight is 2 beside an image and 3 without one, so it widens when the image
     * is hidden. Padding is the same in both cases.
     */
    private fun showHideImage(image: View, parent: View, show: Boolean) {
        if (show) {
            image.visibility = View.VISIBLE
            parent.setPadding(5, 5, 5, 5)
            parent.layoutParams = LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 2.0f)
        } else {
            image.visibility = View.GONE
            parent.setPadding(5, 5, 5, 5)
            parent.layoutParams = LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 3.0f)
        }
    }

    /*
     * For Share Resize Width Based On Screen Width
     **/
    private fun updateShareWidth(llShareView: View?, shareType: Int?) {
        // A positive shareType sizes the card to 75% of the screen width, anything else to 65%;
        // for example, 1080 px gives 810 or 702 px. While screenWidth is still 0, a fixed 700 px
        // is used instead.
        val sPercentage = if (shareType!! > 0) 0.75 else 0.65
        var maxWidth = 700
        if (screenWidth > 0) {
            maxWidth = (screenWidth * sPercentage).roundToInt()
        }
        llShareView?.requestLayout()
        val lp = llShareView?.layoutParams
        if (lp != null) {
            lp.width = maxWidth
        }
        // Reassigning layoutParams is what makes the new width take effect.
        llShareView?.layoutParams = lp
    }

    /*
     * For Display Content For Share
     **/
    private fun displayShareContent(groupChatMessage: GroupChatMessage, mContext: Context,
                                    tvType: MyTextView_Roboto_Bold, tvTitle: MyTextView_Roboto_Regular, tvMake: MyTextView_Roboto_Regular, llErrorCode: LinearLayout,
                                    ivType: ImageView, rlContent: RelativeLayout, bShare: Boolean) {
        try {
            // An empty shareData changes nothing, leaving the views as they were last bound. A
            // null shareData throws and is logged by the catch below.
            if (groupChatMessage.shareData!!.length > 0) {
                val jsonObject = JSONObject(groupChatMessage.shareData!!)
                val mShareType = jsonObject.optInt("shareType")
                val mThreadId = jsonObject.optString("threadId")
                val mThreadTitle = jsonObject.optString("threadTitle")
                val mMake = jsonObject.optString("make")
                val mModel = jsonObject.optString("model")
                val mYear = jsonObject.optString("year")
                val mErrorCode = jsonObject.optString("errorCode")
                val mErrorDesc = jsonObject.optString("errorDescription")
                val mBannerImage = jsonObject.optString("bannerImage")
                // Domain "97" labels shares as feedback, other domains as "Thread"; in a share,
                // any type other than 2 becomes "Doc".
                var tagName = if (mDomainId == "97") mContext.resources.getString(R.string.feedback) else "Thread"
                loadShareBannerImage(mBannerImage, mShareType, mContext, ivType)
                var text = ""
                var textColor = R.color.white_color
                if (bShare) {
                    try {
                        // The gradient is applied only when both colours are non-empty; a colour
                        // string parseColor rejects is caught, and the background stays unchanged.
                        if (groupChatMessage.bgStartColor?.isNotEmpty()!! && groupChatMessage.bgEndColor?.isNotEmpty()!!) {
                            val colors = intArrayOf(
                                    Color.parseColor(groupChatMessage.bgStartColor),
                                    Color.parseColor(groupChatMessage.bgEndColor)
                            )
                            val gd = GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, colors)
                            gd.cornerRadius = 30f
                            rlContent.setBackgroundDrawable(gd)
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                    if (mShareType == 2) {
                        tvType.setCompoundDrawablesWithIntrinsicBounds(mContext.resources.getDrawable(R.drawable.ic_thread_white_small_svg), null, null, null)
                    } else {
                        tagName = "Doc"
                        tvType.setCompoundDrawablesWithIntrinsicBounds(mContext.resources.getDrawable(R.drawable.ic_search_techdata_svg), null, null, null)
                    }
                    // For example, "Thread (ID# 42)", which message type 5 turns into "Forwarded
                    // Thread (ID# 42)" with the forward icon replacing the type icon.
                    text = "$tagName (ID# $mThreadId)"
                    val messageType = groupChatMessage.messageType
                    if (messageType != null && messageType == 5) {
                        val stringBuilder = StringBuilder()
                        stringBuilder.append("Forwarded ")
                        stringBuilder.append(text)
                        text = stringBuilder.toString()
                        tvType.setCompoundDrawablesWithIntrinsicBounds(mContext.resources.getDrawable(R.drawable.ic_forward_white_svg), null, null, null)
                    }
                    tvType.setTextColor(ContextCompat.getColor(mContext, textColor))
                } else {
                    // Outside a share, the header shows the sender's name in yellow, with no icon
                    // and no background.
                    text = groupChatMessage.userName!!
                    textColor = R.color.yellow11
                    tvType.setTextColor(ContextCompat.getColor(mContext, textColor))
                    tvType.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)
                    rlContent.background = null
                }
                tvType.text = text
                tvTitle.text = mThreadTitle
                if (bShare) tvTitle.maxLines = 2

                //Make Model Info
                updateHtmlTextContentImage(tvMake, mMake, mModel, mYear, mContext, bShare)

                //Error Code
                if (mErrorCode.isNotEmpty() && mErrorDesc!!.isNotEmpty()) {
                    // This clears rows from an earlier bind so a reused view does not stack them.
                    llErrorCode.removeAllViews()

                    /// Container Parent LinearLayout : Horizontal Layout
                    val llContainer = LinearLayout(mContext)
                    llContainer.orientation = LinearLayout.HORIZONTAL
                    llContainer.gravity = Gravity.CENTER_VERTICAL or Gravity.LEFT

                    /// ImageView/icon
                    val ivIcon = ImageView(mContext)

                    /// Error Code
                    val tvErrorCode = TextView(mContext)

                    /// Error Description
                    val tvErrorDesc = TextView(mContext)
                    val layoutParams = LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                            LinearLayout.LayoutParams.WRAP_CONTENT)

                    /// Params Image View: Height & Width
                    if (bShare) {
                        ivIcon.layoutParams = LinearLayout.LayoutParams(40, 40)
                        layoutParams.setMargins(20, 0, 0, 0)
                        tvErrorCode.textSize = 12f
                        tvErrorDesc.textSize = 12f
                    } else {
                        ivIcon.layoutParams = LinearLayout.LayoutParams(20, 20)
                        layoutParams.setMargins(10, 0, 0, 0)
                        tvErrorCode.textSize = 9f
                        tvErrorDesc.textSize = 9f
                    }
                    //Image View
                    ivIcon.setImageDrawable(mContext.resources.getDrawable(R.drawable.error_alert_icon))

                    //Error Code text View
                    tvErrorCode.layoutParams = layoutParams

                    //// Error Desc
                    val descLayoutParams = LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                            LinearLayout.LayoutParams.WRAP_CONTENT)
                    descLayoutParams.setMargins(0, 0, 0, 0)
                    tvErrorDesc.layoutParams = descLayoutParams

                    //Data Assigning
                    val sErrorDescription = if (!DeviceUtil.isEmptyString(mErrorDesc)) " - $mErrorDesc" else ""
                    tvErrorCode.text = mErrorCode
                    tvErrorCode.maxLines = 1
                    tvErrorCode.ellipsize = TextUtils.TruncateAt.END
                    tvErrorCode.setTextColor(mContext.resources.getColor(R.color.yellow9))
                    tvErrorDesc.text = sErrorDescription
                    tvErrorDesc.maxLines = 1
                    tvErrorDesc.ellipsize = TextUtils.TruncateAt.END
                    tvErrorDesc.setTextColor(mContext.resources.getColor(R.color.white_color))
                    //Assign to view
                    llContainer.addView(ivIcon)
                    llContainer.addView(tvErrorCode)
                    llContainer.addView(tvErrorDesc)

                    //Container
                    llErrorCode.addView(llContainer)
                    llErrorCode.visibility = View.VISIBLE
                } else {
                    llErrorCode.visibility = View.GONE
                }
            }
        } catch (e: Exception) {
            Log.d("Mahle", "displayShareContent $e ")
        }
    }

    /*
     * Function Share Banner Image
     **/
    private fun loadShareBannerImage(mBannerImage: String, mShareType: Int, mContext: Context,
                                     ivType: ImageView) {
        val drawResId: Int
        // Share type 4 uses the tech-data icon and every other type uses the thread icon. It
        // serves as the placeholder while a banner loads, or as the image when there is no banner.
        drawResId = if (mShareType == 4) {
            R.drawable.ic_share_techdata_svg
        } else {
            R.drawable.ic_share_thread_svg
        }
        if (mBannerImage.isNotEmpty()) {
            Glide.with(mContext).load(mBannerImage).apply(RequestOptions().placeholder(drawResId)).into(ivType)
        } else {
            ivType.setImageResource(drawResId)
        }
    }
}
