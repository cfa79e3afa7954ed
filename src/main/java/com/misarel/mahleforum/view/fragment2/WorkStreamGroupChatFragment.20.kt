package com.misarel.mahleforum.view.fragment2

import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.GradientDrawable
import android.text.TextUtils
import android.util.DisplayMetrics
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.MimeTypeMap
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout

import androidx.appcompat.widget.AppCompatImageView
import androidx.fragment.app.Fragment
import com.misarel.mahleforum.R
import com.misarel.mahleforum.model.pojo.MentionUserKt
import com.misarel.mahleforum.model.response.chat.GroupChatMessage
import com.misarel.mahleforum.services.UploadChatFileService
import com.misarel.mahleforum.utility.DeviceUtil
import com.misarel.mahleforum.utility.OnKeyboardVisibilityListener
import com.misarel.mahleforum.view.activity.MainActivity
import com.misarel.mahleforum.view.adapter2.ChatProfileAdapter
import com.misarel.mahleforum.view.customfonts.MyTextView_Roboto_Regular
import com.misarel.mahleforum.view.customview.CircleTransform
import com.misarel.mahleforum.view.fragment.ProfileFragment
import com.misarel.mahleforum.view.gallaryview.ProgressRequestBody
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.squareup.picasso.Picasso
import java.util.ArrayList

import org.apache.commons.lang3.StringEscapeUtils

// Builds the original-message popup of WorkStreamGroupChatFragment and wires its click actions.
// It uses these members declared elsewhere in the class:
// private fun parseHtml(content: String): Spanned?
// internal var mContext: Context
// var mShareData: String
// var mReplyChatId: String
// var mReplyUserId: String
// private fun viewShareFwdDialog(messageTypeTemp: Int, mForwardGroupChatTemp: GroupChatMessage)
// private fun viewShareDialog(viewGroup: View, groupChatMessageReply: GroupChatMessage, bShare: Boolean)
// private fun viewForwardDialog(viewGroup: View, mForwardGroupChatTemp: GroupChatMessage, bForward: Boolean)
// private fun loadForwardAttachment(groupChatMessageReply: GroupChatMessage, ivType: ImageView, ivVideo: ImageView)
// private fun bindMentionUserSpan(content: String?, mentionContent: String, mentionUserList: String, mentionColorCode: String?, mentionInActiveColorCode: String?, tvMessage: MyTextView_Roboto_Regular)
// private fun callShareOrAttachmentView(groupChatMessageReply: GroupChatMessage)
// private fun formatTime(dateTimeString: String?): String
// companion object (provides mUserId)
class WorkStreamGroupChatFragment : Fragment(), UploadChatFileService.OnUploadCallback,
    ChatProfileAdapter.CheckListener, ChatProfileAdapter.ProfileClickListener, OnKeyboardVisibilityListener,
    ProgressRequestBody.UploadCallbacks, ChatProfileAdapter.RemoveListener,
    ChatProfileAdapter.TagUserListener {

    private var mentionUserList: ArrayList<MentionUserKt> = ArrayList()
    var messageType: Int = 0

    //View Dialog Redo Original Message
    var dialogOriginalMsg: BottomSheetDialog? = null
    /**
     * Fills the bottom sheet from groupChatMessageReply. On null the sheet still opens, with name
     * and avatar unset and every content section hidden. Any exception stops binding with the
     * sheet already showing, so whatever was bound by then stays on screen.
     */
    private fun viewOriginalMsgPopup(groupChatMessageReply: GroupChatMessage?) {
        try {
            // setContentView must run before the behavior lookup, because view.parent is only the
            // bottom-sheet container once the content is attached.
            dialogOriginalMsg = BottomSheetDialog(mContext, R.style.BottomSheetDialogTheme)
            val view = LayoutInflater.from(context).inflate(R.layout.dialog_message, null)

            //set content view
            dialogOriginalMsg?.setContentView(view)

            //show bottom dialog
            dialogOriginalMsg?.show()

            val displayMetrics = DisplayMetrics()
            activity?.windowManager?.defaultDisplay?.getMetrics(displayMetrics)
            val height = displayMetrics.heightPixels
            // The peek height is set to the full display height so the sheet opens fully expanded.
            // If there is no activity the metrics stay 0 and the default peek is kept.
            val maxHeight = (height).toInt()
            if (maxHeight > 0) {
                val behavior = BottomSheetBehavior.from<View>(view.parent as View)
                behavior.peekHeight = maxHeight
            }

            val ivUser: ImageView = view.findViewById(R.id.dialog_message_iv_user)
            val ivStatus: ImageView = view.findViewById(R.id.dialog_message_iv_user_status)
            val tvName: MyTextView_Roboto_Regular = view.findViewById(R.id.dialog_message_tv_user_name)
            val ivReply: ImageView = view.findViewById(R.id.dialog_message_iv_reply)
            val llContainer: LinearLayout = view.findViewById(R.id.dialog_message_ll_container)
            val rlAttachment: RelativeLayout = view.findViewById(R.id.dialog_message_rl_attachment)
            val ivIcon1: AppCompatImageView = view.findViewById(R.id.dialog_message_iv_port)
            val ivIcon2: AppCompatImageView = view.findViewById(R.id.dialog_message_iv_land)
            val ivIcon5: AppCompatImageView = view.findViewById(R.id.dialog_message_iv_file_icon)
            val ivIcon6: AppCompatImageView = view.findViewById(R.id.dialog_message_iv_video_icon)
            val ivDeleteMsg: AppCompatImageView = view.findViewById(R.id.dialog_message_iv_delete_icon)
            val tvMessage: MyTextView_Roboto_Regular = view.findViewById(R.id.dialog_message_tv_msg)
            var tvTime: MyTextView_Roboto_Regular = view.findViewById(R.id.dialog_message_tv_time)
            val tvTimeAttach: MyTextView_Roboto_Regular = view.findViewById(R.id.dialog_message_tv_time_share)
            val llLocationData = view.findViewById<ViewGroup>(R.id.dialog_message_ll_shareData)
            // Every section starts hidden and without a background. Each branch below then shows
            // only the views it fills.
            llLocationData.visibility = View.GONE
            rlAttachment.visibility = View.GONE
            llContainer.visibility = View.GONE
            llContainer.background = null
            tvMessage.background = null

            if (groupChatMessageReply != null) {
                // hide reply icon on the user's own messages
                if (groupChatMessageReply.getUserId().equals(mUserId, ignoreCase = true)) {
                    ivReply.visibility = View.GONE
                } else {
                    ivReply.visibility = View.VISIBLE
                }

                //Load Profile image
                Picasso.get().load(groupChatMessageReply.getProfileImg())
                    .transform(CircleTransform()).into(ivUser)

                //Availability
                val availability: Int = when (groupChatMessageReply.getAvailability()) {
                    0 -> R.drawable.user_status_offline
                    1 -> R.drawable.user_status_online
                    2 -> R.drawable.user_status_inactive
                    else -> R.drawable.user_status_offline
                }

                ivStatus.setImageResource(availability)
                tvName.text = groupChatMessageReply.getUserName()

                //SHow reply to view in case of attachment
                if (groupChatMessageReply.getMessageType() == 2
                    && groupChatMessageReply.getDeleteFlag() == 0
                ) {
                    ivDeleteMsg.visibility = View.GONE
                    rlAttachment.visibility = View.VISIBLE
                    llContainer.visibility = View.VISIBLE

                    // The portrait icon is the default. An empty orientation, or any value other
                    // than exactly "portrait" (case-sensitive), uses the landscape icon.
                    var ivType: AppCompatImageView = ivIcon1
                    var imageWidth: String?
                    if (!DeviceUtil.isEmptyString(groupChatMessageReply.getOrientation())) {
                        imageWidth = groupChatMessageReply.getOrientation()
                        if (imageWidth.equals("portrait", ignoreCase = false)) {
                            ivIcon1.visibility = View.VISIBLE
                            ivIcon2.visibility = View.GONE
                        } else {
                            ivIcon2.visibility = View.VISIBLE
                            ivIcon1.visibility = View.GONE
                            ivType = ivIcon2
                        }
                    } else {
                        ivIcon2.visibility = View.VISIBLE
                        ivIcon1.visibility = View.GONE
                        ivType = ivIcon2
                    }

                    // The MIME type comes from the URL extension first, for example
                    // "a/b/report.pdf" gives "application/pdf". The stored file type is used only
                    // when the extension is unknown.
                    val extension =
                        MimeTypeMap.getFileExtensionFromUrl(groupChatMessageReply.getFilePath())
                    var fileType = MimeTypeMap.getSingleton()
                        .getMimeTypeFromExtension(extension)
                    if (TextUtils.isEmpty(fileType)) {
                        fileType = groupChatMessageReply.getFileType()
                    }

                    //IFF message is other than image or video
                    if (fileType?.startsWith("audio") == true || fileType?.startsWith("application") == true) {
                        ivType = ivIcon5
                    }

                    // imageWidth is reused here as the label text. The caption wins over the
                    // original name, and the size is appended, for example "report.pdf 2 MB".
                    imageWidth = groupChatMessageReply.getFileOriginalName()
                    if (!DeviceUtil.isEmptyString(groupChatMessageReply.getFileCaption())) {
                        imageWidth = groupChatMessageReply.getFileCaption()
                    }

                    imageWidth += " " + groupChatMessageReply.getFileSize()
                    tvMessage.text = imageWidth

                    //change forward bg
                    tvMessage.setBackgroundColor(0)
                    llContainer.setBackgroundResource(R.drawable.bg_chat_received)
                    loadForwardAttachment(groupChatMessageReply, ivType, ivIcon6)
                } else if ((groupChatMessageReply.getMessageType() == 4 || groupChatMessageReply.getShareType()!! > 0)
                    && groupChatMessageReply.getDeleteFlag() == 0
                ) {
                    // The share layout shows its own time, so the main time view is cleared.
                    // tvTime is repointed below so the time written after the branches goes to
                    // tvTimeAttach.
                    tvTime.text = ""
                    llLocationData.visibility = View.VISIBLE
                    try {
                        // The gradient is applied only when both colors are non-empty. A color
                        // string that Color.parseColor rejects throws, and is caught just below,
                        // so the share view is still bound without the gradient.
                        if (groupChatMessageReply.getBgStartColor()!!.length > 0
                            && groupChatMessageReply.getBgEndColor()!!.length > 0
                        ) {
                            val bgStartColor: Int =
                                Color.parseColor(groupChatMessageReply.getBgStartColor())
                            val bgEndColor: Int =
                                Color.parseColor(groupChatMessageReply.getBgEndColor())
                            val gradientDrawable: GradientDrawable =
                                GradientDrawable(
                                    GradientDrawable.Orientation.TOP_BOTTOM,
                                    intArrayOf(bgStartColor, bgEndColor)
                                )
                            // The corner radius is in pixels.
                            gradientDrawable.cornerRadius = 30f
                            if (llLocationData != null) {
                                val rlForContent =
                                    llLocationData.findViewById<RelativeLayout>(R.id.dialog_share_rl_content)
                                rlForContent?.setBackgroundDrawable(gradientDrawable)

                            }
                        }
                    } catch (ex: Exception) {
                        ex.printStackTrace()
                    }
                    viewShareDialog(llLocationData, groupChatMessageReply, false)
                    // shared content shows its time in the share time view
                    tvTime = tvTimeAttach
                } else if (groupChatMessageReply.getMessageType() == 5 && groupChatMessageReply.getDeleteFlag() == 0
                ) {
                    // Forwarded messages (type 5) follow the same time-view swap as the share
                    // branch.
                    tvTime.text = ""
                    llLocationData.visibility = View.VISIBLE
                    viewForwardDialog(llLocationData, groupChatMessageReply, false)
                    tvTime = tvTimeAttach
                } else {
                    llContainer.visibility = View.VISIBLE
                    // Plain text shows its time in the main time view, so the share time view is
                    // cleared.
                    tvTimeAttach.text = ""
                    tvMessage.setBackgroundResource(R.drawable.bg_chat_received)
                    Log.d("ForumChat", "content " + groupChatMessageReply.getContent())
                    // Mention spans are used only when this message has mention content and the
                    // fragment's mentionUserList is non-empty. Otherwise the content is
                    // Java-unescaped, for example a literal \n becomes a newline, and then parsed
                    // as HTML.
                    if (groupChatMessageReply.getMentionContent()
                            .let { it!!.isNotEmpty() } && mentionUserList.isNotEmpty()
                    ) {
                        bindMentionUserSpan(
                            groupChatMessageReply.getContent(),
                            groupChatMessageReply.getMentionContent()!!,
                            groupChatMessageReply.getMentionUserList()!!,
                            groupChatMessageReply.getMentionColorCode(),
                            groupChatMessageReply.getMentionInActiveColorCode(),
                            tvMessage
                        )
                    } else {
                        Log.d("ForumChat", "content " + groupChatMessageReply.getContent())
                        tvMessage.text =
                            parseHtml(StringEscapeUtils.unescapeJava(groupChatMessageReply.getContent()) + " ")?.trim()
                    }
                }

                // tvTime may now be tvTimeAttach, depending on the branch taken above.
                tvTime.text = formatTime(groupChatMessageReply.getCreatedOnMobile())
                tvTime.setTypeface(null, Typeface.ITALIC)

                // The sheet is dismissed before navigating so it does not stay over the profile
                // screen.
                ivUser.setOnClickListener {
                    dialogOriginalMsg?.let { it.dismiss() }
                    (mContext as? MainActivity)?.switchFragment(
                        ProfileFragment.newInstanceProfileId(
                            groupChatMessageReply.getUserId()
                        ), true, true
                    )
                }

                ivReply.setOnClickListener {
                    dialogOriginalMsg?.let { it.dismiss() }
                    // A reply to shared content keeps its share data and uses message type 2. Any
                    // other reply uses type 6.
                    if (groupChatMessageReply.getShareData()!!.length > 0) {
                        mShareData = groupChatMessageReply.getShareData()!!
                        messageType = 2
                    } else {
                        messageType = 6
                    }

                    // These ids are kept on the fragment for the reply sent from
                    // viewShareFwdDialog.
                    mReplyChatId = groupChatMessageReply.getId().toString() + ""
                    mReplyUserId = groupChatMessageReply.getUserId().toString() + ""

                    viewShareFwdDialog(messageType, groupChatMessageReply)
                }

                // Attachments and shared content open the same full view after the sheet closes.
                rlAttachment.setOnClickListener {
                    dialogOriginalMsg?.let { it.dismiss() }
                    callShareOrAttachmentView(groupChatMessageReply)
                }

                llLocationData.setOnClickListener {
                    dialogOriginalMsg?.let { it.dismiss() }
                    callShareOrAttachmentView(groupChatMessageReply)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
