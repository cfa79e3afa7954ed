package com.misarel.mahleforum.view.fragment2

import android.graphics.Color
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextPaint
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.text.style.StrikethroughSpan
import android.util.Log
import android.view.View
import android.webkit.MimeTypeMap
import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.fragment.app.Fragment
import com.misarel.mahleforum.R
import com.misarel.mahleforum.database.DatabaseRunner
import com.misarel.mahleforum.database.daos.GroupMessageDao
import com.misarel.mahleforum.model.pojo.MentionUserKt
import com.misarel.mahleforum.model.request.Addfiles
import com.misarel.mahleforum.model.response.PostWorkstream.WorkstreamDatum
import com.misarel.mahleforum.model.response.chat.GroupChatMessage
import com.misarel.mahleforum.model.response.groupChat.GroupMessage
import com.misarel.mahleforum.services.UploadChatFileService
import com.misarel.mahleforum.utility.DeviceUtil
import com.misarel.mahleforum.utility.OnKeyboardVisibilityListener
import com.misarel.mahleforum.view.adapter2.ChatProfileAdapter
import com.misarel.mahleforum.view.customfonts.EditViewAvenirRoman
import com.misarel.mahleforum.view.customfonts.MyTextView_Roboto_Regular
import com.misarel.mahleforum.view.gallaryview.ProgressRequestBody
import com.squareup.picasso.Picasso
import org.apache.commons.lang3.StringEscapeUtils
import org.json.JSONArray

@Suppress("DEPRECATION")
public class WorkStreamGroupChatFragment : Fragment(), UploadChatFileService.OnUploadCallback,
    ChatProfileAdapter.CheckListener, ChatProfileAdapter.ProfileClickListener, OnKeyboardVisibilityListener,
    ChatProfileAdapter.RemoveListener, ChatProfileAdapter.TagUserListener,
    ProgressRequestBody.UploadCallbacks {
    private var mWorkstream: WorkstreamDatum? = null
    var chatGroupId: Int = 0
    var chatType: Int = 0
    var mGroupMessageDao: GroupMessageDao? = null
    private var messageType = 0
    private var groupMessageDetail: GroupMessage? = null

    private var threadImages = ArrayList<Addfiles>()

    private var mForwardGroupChat: GroupChatMessage = DeviceUtil.getEmptyGroupChat()
    private var mShareData: String? = null
    private var mForwardChatId: String? = null
    private var mReplyChatId: String? = null
    private var mReplyUserId: String? = null
    private var mShareType = 0

    /**
     * Clears every share, forward and reply field before recomputing the send controls, so
     * showHideChatSend sees the cleared state. messageType goes back to 1, which it does not count
     * as a file message.
     */
    private fun hideShareDialog() {
        try {
            view?.findViewById<RelativeLayout>(R.id.frag_work_stream_chat_rl_share)?.visibility =
                View.GONE

            messageType = 1
            mShareType = 0
            mShareData = ""
            mForwardChatId = ""
            mReplyChatId = ""
            mReplyUserId = ""
            mForwardGroupChat = DeviceUtil.getEmptyGroupChat()
            // Must run after the reset: with messageType 1, an empty editor and no thread images,
            // it shows camera and audio instead of send.
            showHideChatSend(false);


        } catch (e: Exception) {
            Log.d("Mahle", "viewForwardDialog $e ")
        }
    }
    /**
     * Only a stored muteStatus of exactly 1 shows the mute icon. A missing row or a null status
     * hides it.
     */
    private fun updateMuteStatus() {
        try {
            // The lookup runs inside DatabaseRunner.post and the icon is updated through
            // runOnUiThread. The try here only covers posting the block.
            DatabaseRunner.post(
                currentRunnable = {
                    groupMessageDetail = mGroupMessageDao?.selectGroupMessageData(
                        mWorkstream?.workstreamId!!.toInt(),
                        chatGroupId,
                        chatType
                    )
                    requireActivity().runOnUiThread {

                        // The status is captured before the view lookup, so the icon reflects the
                        // row read in this same block.
                        val muteStatus = groupMessageDetail?.muteStatus
                        view?.findViewById<ImageView>(R.id.toolbar_chat_iv_mute).run {
                            if (muteStatus != null && muteStatus == 1) {
                                this?.visibility = View.VISIBLE
                            } else {
                                this?.visibility = View.GONE
                            }
                        }
                    }

                }
            )

        } catch (e: Exception) {
            e.printStackTrace()
            Log.e("Mahle", "updateMuteStatus Exception $e ")
        }
    }

    /**
     * Types 2 and 3 count as file messages and keep send visible even with an empty editor.
     * bEnable true forces send visible the same way.
     */
    private fun showHideChatSend(bEnable: Boolean) {
        try {
            var bIsFileMsg = false
            if (messageType == 2) {
                bIsFileMsg = true
            } else if (messageType == 3) {
                bIsFileMsg = true
            }

            if (view?.findViewById<EditViewAvenirRoman>(R.id.editor_work_stream_group_chat_message) != null) {
                val editText: EditViewAvenirRoman? = view?.findViewById(R.id.editor_work_stream_group_chat_message)
                if (editText?.text.toString().isEmpty()
                    && threadImages.isEmpty()
                    && !bEnable && !bIsFileMsg
                ) {
                    view?.findViewById<AppCompatImageView>(R.id.send_work_stream_group_chat_message)?.visibility =
                        View.GONE
                    view?.findViewById<AppCompatImageView>(R.id.frag_chat_iv_camera)?.visibility =
                        View.VISIBLE
                    view?.findViewById<AppCompatImageView>(R.id.frag_chat_iv_audio)?.visibility =
                        View.VISIBLE
                } else {
                    view?.findViewById<AppCompatImageView>(R.id.send_work_stream_group_chat_message)?.visibility =
                        View.VISIBLE
                    view?.findViewById<AppCompatImageView>(R.id.frag_chat_iv_camera)?.visibility =
                        View.GONE
                    view?.findViewById<AppCompatImageView>(R.id.frag_chat_iv_audio)?.visibility =
                        View.GONE
                    // Whenever send is shown, the camera overlay is also hidden.
                    showHideCameraOverlay(false);
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * This only ever sets ivVideo to VISIBLE. A reused view needs it reset beforehand.
     */
    private fun loadForwardAttachment(
        groupChatMessageReply: GroupChatMessage?, ivType: ImageView?,
        ivVideo: ImageView?
    ) {
        try {
            // The MIME type comes from the URL's extension first. fileType is used only when that
            // lookup yields null or empty, and with neither there is nothing to draw.
            val fileExtension = MimeTypeMap.getFileExtensionFromUrl(groupChatMessageReply?.filePath)
            var mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(fileExtension)
            if (TextUtils.isEmpty(mimeType))
                mimeType = groupChatMessageReply?.fileType
            if (mimeType == null)
                return

            if (mimeType.startsWith("image")) {
                Picasso.get().load(groupChatMessageReply?.thumbFilePath)
                    .placeholder(R.drawable.image_thumb).into(ivType)
            } else if (mimeType.startsWith("video")) {
                Picasso.get().load(groupChatMessageReply?.posterImage)
                    .placeholder(R.drawable.image_thumb).into(ivType)
                ivVideo?.visibility = View.VISIBLE
            } else if (mimeType.startsWith("audio")) {
                ivType?.setImageResource(R.drawable.ic_audio_svg)
            } else if (mimeType.startsWith("application")) {
                var resourceId: Int;

                val fileExt = groupChatMessageReply?.fileExt

                // Setting default icons
                resourceId = when {
                    // Suffix checks ignore case. For example "application/vnd.ms-excel" ends in
                    // "excel" and a spreadsheetml MIME ends in "sheet", both giving the xls icon.
                    mimeType.endsWith("document", true)
                            || mimeType.endsWith("word", true) -> R.drawable.res_doc_preview
                    mimeType.endsWith("presentation", true)
                            || mimeType.endsWith("powerpoint", true)
                            || mimeType.endsWith("slideshow", true) -> R.drawable.res_ppt_preview
                    mimeType.endsWith("excel", true) ||
                            mimeType.endsWith("sheet", true) -> R.drawable.res_xls_preview
                    mimeType.endsWith("pdf", true) -> R.drawable.res_pdf_preview
                    else -> R.drawable.ic_file_primary_24dp
                }

                // Replacing icons as per exclusive file type
                when (fileExt) {
                    "tif" -> resourceId = R.drawable.ic_tiff_preview
                    "pdf" -> resourceId = R.drawable.res_pdf_preview
                    "docx" -> resourceId = R.drawable.res_doc_preview
                    "pptx" -> resourceId = R.drawable.res_ppt_preview
                    "xlsx" -> resourceId = R.drawable.res_xls_preview
                }
                // An exact lower-case fileExt match such as "docx" or "tif" overrides the
                // MIME-based icon. Any other value keeps it.
                ivType?.setImageResource(resourceId)

            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun bindMentionUserSpan(
        content: String?,
        mentionContent: String, mentionUserList: String?,
        mentionColorCode: String?, mentionInActiveColorCode: String?,
        tvMessage: MyTextView_Roboto_Regular?
    ) {
        var mentionSpan: SpannableStringBuilder? = null
        val mentionList: ArrayList<MentionUserKt> = ArrayList()
        var str = mentionContent
        try {
            val mentionUserArray = JSONArray(mentionUserList)
            val mentionUserCount = mentionUserArray.length()
            if (mentionUserCount > 0) {
                for (i in 0 until mentionUserCount) {
                    val userId: String = mentionUserArray.getJSONObject(i).optString("userId")
                    val userName: String = mentionUserArray.getJSONObject(i).optString("userName")
                    // optInt gives 0 when isActive is absent, so such entries render as inactive.
                    val isActive: Int = mentionUserArray.getJSONObject(i).optInt("isActive")

                    mentionList.add(MentionUserKt(userId, userName, isActive))
                    // With no userId, optString gives "", so the placeholder searched for is
                    // "<<USERID:>>".
                    val userNameToReplace = "<<USERID:$userId>>"
                    if (str.contains(userNameToReplace)) {
                        str = str.replace(userNameToReplace, "@$userName")
                    }
                }
            }

            // Set rendered message content



            // Add extra space/padding at the end of content
            val content  =  parseHtml(StringEscapeUtils.unescapeJava(str) + " ")

            // Span indices are taken from content and applied to a builder made from that same
            // content, so they line up.
            mentionSpan = SpannableStringBuilder(content)


            if (mentionList.size > 0) {
                for (i in mentionList.indices) {
                    val strMentionName: String = mentionList[i].userName
                    val isActive: Int? = mentionList[i].isActive

                    if (content?.isNotEmpty()!! && content.contains("@$strMentionName")) {
                        // indexOf finds only the first occurrence. A user mentioned twice gets a
                        // span on the first "@name" only.
                        val startIndex: Int = content.indexOf("@$strMentionName")
                        val endIndex: Int = startIndex + "@$strMentionName".length
                        if (endIndex <= content.length) {
                            // Inactive mentions are struck through, and recoloured only when an
                            // inactive colour code is given. They get no click span.
                            if (isActive != null && isActive == 0) {
                                // Inactive user: strike through and apply the inactive color
                                mentionSpan.setSpan(StrikethroughSpan(), startIndex, endIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                                if (!DeviceUtil.isEmptyString(mentionInActiveColorCode)) {
                                    mentionSpan.setSpan(ForegroundColorSpan(Color.parseColor(mentionInActiveColorCode)),
                                        startIndex, endIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                                }
                            } else {
                                // Active user: clickable mention
                                val clickableSpan = object : ClickableSpan() {
                                    override fun onClick(widget: View) {
                                    }

                                    override fun updateDrawState(ds: TextPaint) {
                                        super.updateDrawState(ds)
                                        if (!DeviceUtil.isEmptyString(mentionColorCode)) {
                                            ds.color = Color.parseColor(mentionColorCode)
                                        }
                                        // Mentions are drawn without the default link underline,
                                        // in mentionColorCode when one is given.
                                        ds.isUnderlineText = false
                                    }
                                }
                                mentionSpan.setSpan(
                                    clickableSpan, startIndex, endIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                                )
                            }
                        }
                    }
                }
            }
            tvMessage?.text = mentionSpan
            // The click spans only receive taps with LinkMovementMethod set on the view.
            tvMessage?.movementMethod = LinkMovementMethod.getInstance()
        } catch (e: Exception) {
            e.printStackTrace()
            Log.e("Mahle", "bindMentionUserSpan Exception $e")
        }
    }
}
