package com.misarel.mahleforum.view.adapter

import android.content.Context
import android.graphics.PorterDuff
import android.graphics.drawable.Drawable
import android.os.Build
import android.text.Html
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.misarel.mahleforum.R
import com.misarel.mahleforum.model.response.common.UploadContent
import com.misarel.mahleforum.model.response.thread_post.Comment
import com.misarel.mahleforum.model.response.thread_post.Reply
import com.misarel.mahleforum.model.response.thread_post.Thread
import com.misarel.mahleforum.model.response.thread_post.ThreadDetail
import com.misarel.mahleforum.utility.DeviceUtil
import com.misarel.mahleforum.utility.UtilsKt
import com.misarel.mahleforum.view.customfonts.MyTextView_Roboto_Medium
import com.misarel.mahleforum.view.customfonts.MyTextView_Roboto_Regular
import com.misarel.mahleforum.view.customview.CircleTransform
import com.squareup.picasso.Picasso

/**
 * Binds thread detail rows. The context is nullable, but the colour fields below resolve it with
 * !!, so a null context fails as soon as the adapter is constructed.
 */
class ThreadDetailAdapter2(private val mContext: Context?, private var list: List<ThreadDetail>) :
        RecyclerView.Adapter<RecyclerView.ViewHolder>(), CommonAttachmentAdapter.OnClickListener {

    private var mLoginUserId: String? = null

    private var resLightGrey2: Int = ContextCompat.getColor(mContext!!, R.color.light_grey_2)
    private var resWhite: Int = ContextCompat.getColor(mContext!!, R.color.white)

    private var resBlack: Int = ContextCompat.getColor(mContext!!, R.color.black)

    private var resTheme: Int = ContextCompat.getColor(mContext!!, R.color.theme)
    private var makeGeneralValue = ""

    interface OnClickListener {
        fun onClickAttachment(position: Int, uploadContents: List<UploadContent>)

        fun onEditMenu(view: View, position: Int, itemId: Int, threadType: Int, postObj: Comment?, replyObj: Reply?)

        fun onItemClickDashboard(position: Int, postId: String?, isMain: String?)

        fun onMoreClick(position: Int, vinOrContent: String?, type: Int)

        fun onNestedReply(position: Int, postObj: Comment?)

        fun onProfileClickThread(position: Int, userId: String?)

        fun onShareClickThread(position: Int, threadObj: Thread?)

        fun onTechSupport()

        fun onViewMoreReply(position: Int, postObj: Comment?, replyObj: Reply?, deletedComment: Int, isComment: Int)
    }

    private fun updateHeaderDetails(itemView: View, threadObj: Thread) {
        try {
            var userName = threadObj.userName

            // Both branches set the colour because rows are recycled, and a colour left from the
            // previous binding would otherwise remain.
            if (mLoginUserId == threadObj.userId) {
                userName = "You"
                itemView.findViewById<MyTextView_Roboto_Medium>(R.id.layout_profile_tv_user_name).setTextColor(resBlack)
            }else{
                itemView.findViewById<MyTextView_Roboto_Medium>(R.id.layout_profile_tv_user_name).setTextColor(resLightGrey2)
            }

            var badgeStatus = ""

            val profileImage = if (threadObj.profileImage != null) {
                threadObj.profileImage
            } else {
                ""
            }

            if (threadObj.badgeStatus != null) {
                badgeStatus = threadObj.badgeStatus!!
            }

            // This has its own catch so that a failed image request does not skip the rest of the
            // header binding.
            try {
                Picasso.get()
                        .load(profileImage)
                        .fit().centerCrop()
                        .noFade()
                        .error(R.drawable.profile_user)
                        .transform(CircleTransform())
                        .into(itemView.findViewById<ImageView>(R.id.layout_profile_iv_profile))
            } catch (e: Exception) {
                e.printStackTrace()
            }

            /** Online status */
            var userStatus = R.drawable.user_status_offline
            // A null availability throws here. The outer catch then skips everything after this
            // point, including name, date, edited label and status label. Values other than 0, 1
            // and 2 keep the offline icon.
            when (threadObj.availability!!) {
                0 -> userStatus = R.drawable.user_status_offline
                1 -> userStatus = R.drawable.user_status_online
                2 -> userStatus = R.drawable.user_status_inactive
            }

            itemView.findViewById<ImageView>(R.id.layout_profile_iv_OnlineStatus).setImageResource(userStatus)
            itemView.findViewById<ImageView>(R.id.layout_profile_iv_OnlineStatus).visibility = View.GONE

            itemView.findViewById<MyTextView_Roboto_Medium>(R.id.layout_profile_tv_user_name).text = userName
            itemView.findViewById<MyTextView_Roboto_Regular>(R.id.layout_profile_tv_badgestatus).text = badgeStatus

            // Visibility is set in both branches so a recycled row does not keep a previous
            // thread's posted-from label.
            if(DeviceUtil.isEmptyString(threadObj.postedFrom)){
                itemView.findViewById<TextView>(R.id.layout_profile_tv_postedFrom).visibility = View.GONE
            }else{
                itemView.findViewById<TextView>(R.id.layout_profile_tv_postedFrom).visibility = View.VISIBLE
                itemView.findViewById<TextView>(R.id.layout_profile_tv_postedFrom).text = threadObj.postedFrom
            }

            itemView.findViewById<MyTextView_Roboto_Regular>(R.id.layout_profile_tv_thread_id).visibility = View.GONE

            var date: String? = DeviceUtil.convertToCurrentTimeZone(threadObj.createdOnNew)

            // Timestamps containing "T" are converted with the alternate converter, replacing the
            // first result. Other values keep the first conversion.
            if (threadObj.createdOnNew != null && threadObj.createdOnNew!!.contains("T")) {
                date = DeviceUtil.convertToCurrentTimeZone4(threadObj.createdOnNew)
            }

            itemView.findViewById<MyTextView_Roboto_Regular>(R.id.layout_profile_tv_date).text = date

            /** Escalation view  */
            itemView.findViewById<MyTextView_Roboto_Medium>(R.id.layout_profile_tv_esc_label).visibility = View.GONE
            itemView.findViewById<View>(R.id.layout_profile_view_line).visibility = View.GONE
            itemView.findViewById<ImageView>(R.id.layout_profile_iv_menu).visibility = View.VISIBLE
            updateIconColor(itemView.findViewById<ImageView>(R.id.layout_profile_iv_menu), resLightGrey2)
            itemView.findViewById<MyTextView_Roboto_Regular>(R.id.layout_profile_tv_badgestatus).setTextColor(resLightGrey2)
            itemView.findViewById<MyTextView_Roboto_Regular>(R.id.layout_profile_tv_thread_id).setTextColor(resLightGrey2)
            itemView.findViewById<MyTextView_Roboto_Regular>(R.id.layout_profile_tv_date).setTextColor(resLightGrey2)
            itemView.findViewById<TextView>(R.id.layout_profile_tv_postedFrom).setTextColor(resLightGrey2)

            // Only a value of exactly 1 shows the edited label. Null and every other value hide
            // it.
            if (threadObj.isEdited != null && threadObj.isEdited == 1) {
                itemView.findViewById<TextView>(R.id.layout_profile_tv_thread_edited).visibility = View.VISIBLE
            } else {
                itemView.findViewById<TextView>(R.id.layout_profile_tv_thread_edited).visibility = View.GONE
            }


            // Age label: days since creation, or since closeDate for a closed thread that has one.
            // A thread opened 3 days ago shows "Open 3d". A thread closed 1 day ago shows "Closed
            // 1d". Zero or negative days leave the bare "Open" or "Closed".
            if(!DeviceUtil.isEmptyString(threadObj.createdOnNew)){
                var days: Int = DeviceUtil.getDaysSinceToday(threadObj.createdOnNew)
                var pastDueString = "Open"

                if (threadObj.closeStatus != null && threadObj.closeStatus == 1) {
                    if (threadObj.closeDate != null) {
                        days = DeviceUtil.getDaysSinceToday(threadObj.closeDate)
                    }

                    pastDueString = "Closed"
                }

                // Zero days adds no suffix.
                if (days == 0) {
                } else if (days == 1) {
                    pastDueString="$pastDueString 1d"
                } else if (days > 1) {
                    pastDueString="$pastDueString ${days}d"
                }


                setEscalationView(itemView.findViewById<MyTextView_Roboto_Medium>(R.id.layout_profile_tv_past_due), pastDueString, threadObj)
            }else{
                itemView.findViewById<MyTextView_Roboto_Medium>(R.id.layout_profile_tv_past_due).visibility = View.GONE
            }

        } catch (e: Exception) {
            e.printStackTrace()
            Log.e("Mahle", "updateHeaderDetails Exception $e ")
        }

    }

    /**
     * The image is loaded into a custom target because it becomes the text's left compound
     * drawable, not an ImageView's content.
     */
    private fun setEscalationIcon(textView: TextView, iconImageUrl: String?) {
        try {
            Glide.with(mContext!!)
                    .load(iconImageUrl)
                    .into(object : CustomTarget<Drawable>() {
                        override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
                            textView.setCompoundDrawablesWithIntrinsicBounds(resource, null, null, null)
                        }

                        override fun onLoadCleared(placeholder: Drawable?) {
                            // Nothing is held that needs releasing
                        }
                    })
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    private fun setEscalationView(escalationView: TextView, escalationValue: String?, threadObj: Thread) {

        // An empty value hides the label. Otherwise it is shown on the rounded grey background.
        if (!TextUtils.isEmpty(escalationValue)) {

            try {
                escalationView.visibility = View.VISIBLE
                escalationView.text = escalationValue
                escalationView.setBackgroundResource(R.drawable.round_rect_lgrey1_5)
            } catch (e: Exception) {
                e.printStackTrace()
            }

        } else {
            escalationView.visibility = View.GONE
        }
    }

    /** Banner details */
    private fun updateBannerDetails(itemView: View, threadObj: Thread) {

        try {
            updateHeaderImage(itemView, threadObj)
            updateHtmlTextContentImage(itemView.findViewById<MyTextView_Roboto_Regular>(R.id.item_thread_det_tv_make), threadObj, 1)
            updateHtmlTextContentImage(itemView.findViewById<MyTextView_Roboto_Regular>(R.id.item_thread_det_tv_serial), threadObj, 4)

            setTextViewDrawableColor(itemView.findViewById<MyTextView_Roboto_Regular>(R.id.item_thread_det_tv_serial), resWhite)

            // The make row is hidden only when makeGeneralValue equals "General Make" exactly.
            if(makeGeneralValue == "General Make"){
                itemView.findViewById<LinearLayout>(R.id.item_thread_det_ll_make).visibility = View.GONE
            }else{
                itemView.findViewById<LinearLayout>(R.id.item_thread_det_ll_make).visibility = View.VISIBLE
            }

        } catch (e: Exception) {
            e.printStackTrace()
            Log.e("Mahle", "updateBannerDetails Exception $e ")
        }

    }

    private fun updateHeaderImage(itemView: View, threadObj: Thread) {
        // With no image URL, neither banner view is touched, so a recycled row keeps its previous
        // image.
        if (!DeviceUtil.isEmptyString(threadObj.vehicleCarImage)) {
            val imageView = itemView.findViewById<ImageView>(R.id.item_thread_det_iv_banner)
            // A null isDefaultBanner or any value other than 1 loads the photo center-cropped into
            // the main banner. A value of 1 loads into the default view, tinted with the theme
            // colour. SRC_IN keeps the image's shape and replaces its colours.
            if (threadObj.isDefaultBanner == null || threadObj.isDefaultBanner != 1) {
                Glide.with(mContext!!).load(threadObj.vehicleCarImage).apply(RequestOptions().transforms(CenterCrop())).into(imageView)
            } else {
                val defaultImageView = itemView.findViewById<ImageView>(R.id.item_thread_det_iv_banner_default)
                Glide.with(mContext!!).load(threadObj.vehicleCarImage).into(defaultImageView)
                // Half alpha lets the tinted default banner sit behind the text.
                defaultImageView.setColorFilter(resTheme, PorterDuff.Mode.SRC_IN)
                defaultImageView.alpha = 0.5f
            }
        }
    }

    /**
     * Builds one line of HTML with inline icons. Type 1 shows product name, model and year,
     * separated by chevrons. Type 4 shows serial number and odometer, preceded by barcode and
     * usage icons. Any other type leaves everything empty and hides the view.
     */
    private fun updateHtmlTextContentImage(tvContent: MyTextView_Roboto_Regular?, threadObj: Thread, type: Int) {
        var content = ""
        var content1 = ""
        var content2 = ""
        var content3 = ""

        var img1 = "ic_chevron_right_white_19dp"
        var img2 = "ic_chevron_right_white_19dp"

        try {

            if (type == 1) {
                img1 = "ic_chevron_right_white_19dp"
                img2 = "ic_chevron_right_white_19dp"

                if (threadObj.genericProductName != null) {
                    content1 = threadObj.genericProductName
                }
                if (threadObj.model != null) {
                    content2 = threadObj.model
                }
                if (threadObj.year != null) {
                    content3 = threadObj.year
                }
            } else if (type == 4) {
                img1 = "ic_barcode_white_svg"
                img2 = "ic_usage_white_svg"

                if (threadObj.serialNo != null) {
                    // Html collapses ordinary spaces, so &nbsp; keeps a gap before the odometer
                    // icon.
                    content2 = threadObj.serialNo + " &nbsp; "
                }
                if (threadObj.odometer != null) {
                    content3 = threadObj.odometer!!
                }
                // The unit is appended only when an odometer value exists. For example, odometer
                // "120" with miles "km" gives "120 km".
                if (content3.isNotEmpty() && threadObj.miles != null && threadObj.miles!!.isNotEmpty()) {
                    content3 = threadObj.odometer + " " + threadObj.miles
                }
            }

            if (!DeviceUtil.isEmptyString(content1)) {
                content += content1
            }

            if (!DeviceUtil.isEmptyString(content2)) {
                // Type 4 never fills content1, so it always gets the leading barcode icon. For
                // example, serial "S1" with odometer "120" gives " <img barcode> S1 &nbsp;  <img
                // usage> 120".
                if (!DeviceUtil.isEmptyString(content1) || type == 4) {
                    content += " <img src='$img1' style=\"vertical-align: middle;\"> $content2"
                } else {
                    content += content2
                }
            }

            if (!DeviceUtil.isEmptyString(content3)) {
                content += " <img src='$img2' style=\"vertical-align: middle;\"> $content3"
            }

            if (!DeviceUtil.isEmptyString(content)) {
                tvContent?.visibility = View.VISIBLE

                // Image tags in the content are resolved to drawable resources by name
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    // The tag's src is looked up as a drawable resource name. An unknown name
                    // resolves to id 0, and getDrawable then throws. The outer catch absorbs that
                    // after the view has already been made visible, so the field keeps its
                    // previous text.
                    tvContent?.text = Html.fromHtml(content, Html.FROM_HTML_MODE_COMPACT, Html.ImageGetter { source ->
                        val id: Int = mContext!!.resources.getIdentifier(
                                source,
                                "drawable", mContext.packageName
                        )
                        val d: Drawable? =
                                ResourcesCompat.getDrawable(mContext.resources!!, id, mContext.theme)
                        // Html draws inline images within their bounds, and a drawable with empty
                        // bounds renders nothing. So the drawable is sized to its intrinsic size.
                        d!!.setBounds(0, 0, d.intrinsicWidth, d.intrinsicHeight)

                        return@ImageGetter d
                    }, null)
                } else {
                    tvContent?.text = Html.fromHtml(content, Html.ImageGetter { source ->
                        val id: Int = mContext!!.resources.getIdentifier(
                                source,
                                "drawable", mContext.packageName
                        )
                        val d: Drawable? =
                                ResourcesCompat.getDrawable(mContext.resources!!, id, mContext.theme)
                        d!!.setBounds(0, 0, d.intrinsicWidth, d.intrinsicHeight)
                        return@ImageGetter d
                    }, null)
                }

            } else {
                tvContent?.visibility = View.GONE
            }

            setTextViewDrawableColorR(tvContent!!, R.color.white)

        } catch (e: Exception) {
            e.printStackTrace()
            Log.e("Mahle", "updateHtmlTextContentImage Exception $e")
        }
    }

    private fun updateLikePinStatus(threadObj: Thread, itemView: View) {
        // The thread's own author cannot like, pin or +1 it. The comparison ignores case, and the
        // rows are made unclickable with disabled icons.
        if (mLoginUserId.equals(threadObj.userId, true)) {
            itemView.findViewById<ImageView>(R.id.item_thread_det_iv_like).setImageResource(R.drawable.ic_thread_like_disable_new_svg)
            itemView.findViewById<ImageView>(R.id.item_thread_det_iv_pin).setImageResource(R.drawable.ic_thread_pin_disable_new_svg)
            itemView.findViewById<ImageView>(R.id.item_thread_det_iv_plusOne).setImageResource(R.drawable.ic_thread_plusone_disable_lgrey2_svg)

            itemView.findViewById<LinearLayout>(R.id.item_thread_det_ll_like).isClickable = false
            itemView.findViewById<LinearLayout>(R.id.item_thread_det_ll_pin).isClickable = false
            itemView.findViewById<LinearLayout>(R.id.item_thread_det_ll_plusOne).isClickable = false
        } else {
            val likeValue = getLikePinPlusOneStatus(threadObj, 1)
            val pinValue = getLikePinPlusOneStatus(threadObj, 2)
            val plusOneValue = getLikePinPlusOneStatus(threadObj, 3)

            if (likeValue) {
                itemView.findViewById<ImageView>(R.id.item_thread_det_iv_like).setImageResource(R.drawable.ic_thread_like_select_new_svg)
            } else {
                itemView.findViewById<ImageView>(R.id.item_thread_det_iv_like).setImageResource(R.drawable.ic_thread_like_unselect_new_svg)
            }

            if (pinValue) {
                itemView.findViewById<ImageView>(R.id.item_thread_det_iv_pin).setImageResource(R.drawable.ic_thread_pin_select_new_svg)
            } else {
                itemView.findViewById<ImageView>(R.id.item_thread_det_iv_pin).setImageResource(R.drawable.ic_thread_pin_unselect_new_svg)
            }

            if (plusOneValue) {
                itemView.findViewById<ImageView>(R.id.item_thread_det_iv_plusOne).setImageResource(R.drawable.ic_thread_plusone_select_new_svg)
            } else {
                itemView.findViewById<ImageView>(R.id.item_thread_det_iv_plusOne).setImageResource(R.drawable.ic_thread_plusone_unselect_lgrey2_svg)
            }
        }
    }

    /**
     * Type 1 checks likes, 2 checks pins and 3 checks plus-ones. A null list throws at !! and is
     * caught, returning false. Any other type, or an empty list, also returns false.
     */
    private fun getLikePinPlusOneStatus(threadObj: Thread, type: Int): Boolean {
        try {
            var likeList: List<String> = ArrayList()
            when (type) {
                1 -> likeList = threadObj.likedUsers!!
                2 -> likeList = threadObj.pinedUsers!!
                3 -> likeList = threadObj.plusOneUsers!!
            }

            if (likeList.isNotEmpty()) {
                return UtilsKt.checkItemInList(likeList, mLoginUserId)
            }

        } catch (e: Exception) {
            e.printStackTrace()
        }

        return false
    }

}
