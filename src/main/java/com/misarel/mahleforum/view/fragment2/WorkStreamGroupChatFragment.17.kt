package com.misarel.mahleforum.view.fragment2

import android.text.TextUtils
import android.util.Log
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.fragment.app.Fragment
import com.misarel.mahleforum.R
import com.misarel.mahleforum.model.pojo.GroupInfo
import com.misarel.mahleforum.model.response.chat.GroupChatMessage
import com.misarel.mahleforum.services.UploadChatFileService
import com.misarel.mahleforum.utility.DeviceUtil
import com.misarel.mahleforum.utility.OnKeyboardVisibilityListener
import com.misarel.mahleforum.view.adapter2.ChatProfileAdapter
import com.misarel.mahleforum.view.customfonts.MyTextView_Roboto_Bold
import com.misarel.mahleforum.view.customfonts.MyTextView_Roboto_Medium
import com.misarel.mahleforum.view.customfonts.MyTextView_Roboto_Regular
import com.misarel.mahleforum.view.gallaryview.ProgressRequestBody
import org.apache.commons.lang3.StringEscapeUtils
import org.json.JSONObject

/**
 * Group chat screen; it also receives upload progress, keyboard visibility and profile list
 * callbacks.
 */
class WorkStreamGroupChatFragment : Fragment(), UploadChatFileService.OnUploadCallback, ChatProfileAdapter.CheckListener,
    ChatProfileAdapter.ProfileClickListener, OnKeyboardVisibilityListener, ProgressRequestBody.UploadCallbacks,
    ChatProfileAdapter.RemoveListener, ChatProfileAdapter.TagUserListener {

    private var mShareType = 0
    private var mShareData: String = ""
    private var mGroupInfo: GroupInfo?=null
    private var mReplyChatId: String = ""
    var chatType = 0
   /**
    * A member count of exactly 1 gets the Delete wording; any other count, or no group info at
    * all, gets Leave.
    */
   private fun updateLeaveGroupDialog() {
        var commonEdittext:String
        if (mGroupInfo?.memberCount ==1){
            commonEdittext = "Delete"
        }else{
            commonEdittext = "Leave"
        }

        var dialogText:String = "Are you sure you want to $commonEdittext group?"

        // Chat type 2 changes the noun to "chat" and adds the delete icon, e.g. member count 3
        // gives "Are you sure you want to Leave chat?".
        if (chatType == 2){
            dialogText = "Are you sure you want to $commonEdittext chat?"
            view?.findViewById<MyTextView_Roboto_Medium>(R.id.dialog_leave_group_tv_msg)?.setCompoundDrawablesWithIntrinsicBounds(0,0, R.drawable.ic_delete_white,0)

        }

        view?.findViewById<MyTextView_Roboto_Medium>(R.id.dialog_leave_group_tv_msg)?.text =dialogText

    }

    /**
     * Types 2 (share), 3 (forward) and 6 (reply) show the share panel and hide the send controls;
     * any other type hides the panel.
     */
    private fun viewShareFwdDialog(messageTypeTemp: Int, mForwardGroupChatTemp: GroupChatMessage?) {
        Log.d("TechForum", "viewShareFwdDialog messageTypeTemp " + messageTypeTemp)
        view?.findViewById<RelativeLayout>(R.id.frag_work_stream_chat_rl_share)?.visibility=View.VISIBLE

        if (messageTypeTemp == 2 ||messageTypeTemp == 3 || messageTypeTemp == 6){
            view?.findViewById<RelativeLayout>(R.id.frag_work_stream_chat_rl_share)?.visibility=View.VISIBLE
            showHideChatSend(false)
        }else{
            view?.findViewById<RelativeLayout>(R.id.frag_work_stream_chat_rl_share)?.visibility=View.GONE
        }

        when (messageTypeTemp) {
            6 -> viewReplyDialog(messageTypeTemp, mForwardGroupChatTemp)
            3 -> viewForwardDialog(view, mForwardGroupChatTemp, true)
            2 -> view?.let { viewShareDialog(it.findViewById<ViewGroup>(com.collabtic.mahleforum.R.id.frag_work_stream_chat_rl_share), mForwardGroupChatTemp, true) }
        }
        // The close listener is attached on every call, whatever the type.
        view?.findViewById<ImageView>(R.id.dialog_share_iv_close)?.setOnClickListener{ hideShareDialog() }

    }
    /**
     * With bShare true the close button shows on a grey rounded background; with false the close
     * button is hidden and the background is left unchanged.
     */
    private fun viewShareDialog(view: View?, groupChatMessageReply: GroupChatMessage?, bShare: Boolean) {
        Log.d(
            "TechForum",
            "viewShareDialog groupChatMessageReply shareData " + groupChatMessageReply?.shareData
        )
        Log.d("TechForum", "viewShareDialog mReplyChatId $mReplyChatId")
        if (bShare) {
            view?.findViewById<ImageView>(R.id.dialog_share_iv_close)?.visibility=View.VISIBLE
            view?.findViewById<RelativeLayout>(R.id.dialog_share_rl_content)?.setBackgroundResource(R.drawable.round_rect_grey43_10)
        } else {
            view?.findViewById<ImageView>(R.id.dialog_share_iv_close)?.visibility=View.GONE
        }

        view?.findViewById<ImageView>(R.id.dialog_share_iv_type)?.visibility=View.VISIBLE
        view?.findViewById<MyTextView_Roboto_Regular>(R.id.dialog_share_tv_make)?.visibility=View.VISIBLE
        view?.findViewById<AppCompatImageView>(R.id.dialog_share_iv_video)?.visibility=View.GONE
        try {
            // This local copy shadows the field, so the message's share data never replaces the
            // pending value kept by the fragment.
            var mShareData = this.mShareData
            // Share data of the given message takes precedence over the pending share data
            if (groupChatMessageReply?.shareData?.isNotEmpty()!!) {
                mShareData =   groupChatMessageReply?.shareData!!
            }
            // With no share data nothing below runs, and the panel keeps whatever it showed
            // before.
            if(mShareData.isNotEmpty()) {

                val jsonObject = JSONObject(mShareData)
                // Only shareType 2 counts as a thread. Any other value, including a missing key
                // (0), is labelled "Doc". The field keeps the last value shown.
                mShareType = jsonObject.optInt("shareType", 0)
                val id: String = jsonObject.optString("threadId")
                val title = jsonObject.optString("threadTitle")
                val mMake = jsonObject.optString("make")
                val mModel = jsonObject.optString("model")
                val mYear = jsonObject.optString("year")
                val errorCode = jsonObject.optString("errorCode")
                val errorDescription = jsonObject.optString("errorDescription")
                val bannerImage = jsonObject.optString("bannerImage")
                var type: String = "Thread"
                // Domain "97" uses the feedback label in place of "Thread", but "Doc" still wins
                // when shareType is not 2. Example: shareType 2 and threadId "55" give "Thread
                // (ID# 55)".
                if (getMDomainId() == "97") {
                    type = mContext.resources.getString(R.string.feedback)
                }
                loadShareBannerImage(view, bannerImage)
                if (mShareType == 2) {
                    view?.findViewById<MyTextView_Roboto_Bold>(R.id.dialog_share_tv_type)?.setCompoundDrawablesWithIntrinsicBounds(mContext.resources.getDrawable(R.drawable.ic_thread_white_small_svg),null,null,null)
                } else {
                    type = "Doc"
                    view?.findViewById<MyTextView_Roboto_Bold>(R.id.dialog_share_tv_type)?.setCompoundDrawablesWithIntrinsicBounds(mContext.resources.getDrawable(R.drawable.ic_search_techdata_svg),null,null,null)
                }

                var headerTitle = "$type (ID# $id)"

                // A pending reply replaces the whole header with the reply label and the sender
                // name in orange markup.
                if (mReplyChatId.isNotEmpty()) {
                    headerTitle = mContext.resources.getString(R.string.reply_to) + " <font color=\"#efa126\">" + groupChatMessageReply?.userName + "</font><br><br>"
                    view?.findViewById<MyTextView_Roboto_Bold>(R.id.dialog_share_tv_type)?.setCompoundDrawablesWithIntrinsicBounds(mContext.resources.getDrawable(R.drawable.ic_reply_white_svg),null,null,null)
                }

                view?.findViewById<MyTextView_Roboto_Bold>(R.id.dialog_share_tv_type)?.text = parseHtml(headerTitle)?.trim()

                // Java escapes in the title are undone before the text is parsed as HTML.
                val mTitle = StringEscapeUtils.unescapeJava(title)
                view?.findViewById<MyTextView_Roboto_Regular>(R.id.dialog_share_tv_title)?.text = parseHtml(mTitle)?.trim()
                val tvMake = view?.findViewById<MyTextView_Roboto_Regular>(R.id.dialog_share_tv_make)
                updateHtmlTextContentImage(tvMake, mMake, mModel, mYear)
                // The error row is built only when both code and description are non-empty;
                // otherwise the container is hidden.
                if (errorCode.isNotEmpty()) {
                    if (errorDescription.isNotEmpty()) {
                        // Old rows are cleared first so that repeated calls do not stack error
                        // rows.
                        view?.findViewById<LinearLayout>(R.id.dialog_share_ll_error_code)?.removeAllViews()
                        val linearLayout = LinearLayout(mContext)
                        linearLayout.orientation = LinearLayout.HORIZONTAL
                        linearLayout.gravity = Gravity.LEFT or Gravity.CENTER_VERTICAL
                        val imageView = ImageView(mContext)
                        val tvErrorCode = TextView(mContext)
                        val tvErrorDesc = TextView(mContext)
                        // These sizes are raw pixels, not dp: a 40x40 icon with a 20 px gap before
                        // the code.
                        val params = LinearLayout.LayoutParams(40, 40)
                        imageView.layoutParams = params
                        imageView.setImageDrawable(mContext.resources.getDrawable(R.drawable.error_alert_icon))
                        val paramsEC = LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.WRAP_CONTENT,
                            LinearLayout.LayoutParams.WRAP_CONTENT
                        )
                        paramsEC.setMargins(20, 0, 0, 0)
                        tvErrorCode.layoutParams = paramsEC
                        val paramsED = LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.WRAP_CONTENT,
                            LinearLayout.LayoutParams.WRAP_CONTENT
                        )
                        paramsED.setMargins(0, 0, 0, 0)
                        tvErrorDesc.layoutParams = paramsED
                        // Example: code "P0300" with description "Misfire" reads "P0300 -
                        // Misfire".
                        val desc = if (!DeviceUtil.isEmptyString(errorDescription)) " - $errorDescription" else ""
                        tvErrorCode.text = errorCode
                        tvErrorCode.maxLines = 1
                        tvErrorCode.ellipsize = TextUtils.TruncateAt.END
                        tvErrorDesc.text = desc
                        tvErrorDesc.maxLines = 1
                        tvErrorDesc.ellipsize = TextUtils.TruncateAt.END
                        tvErrorCode.setTextColor(mContext.resources.getColor(R.color.yellow9))
                        tvErrorDesc.setTextColor(mContext.resources.getColor(R.color.white_color))
                        linearLayout.addView(imageView)
                        linearLayout.addView(tvErrorCode)
                        linearLayout.addView(tvErrorDesc)
                        view?.findViewById<LinearLayout>(R.id.dialog_share_ll_error_code)?.addView(linearLayout)
                        view?.findViewById<LinearLayout>(R.id.dialog_share_ll_error_code)?.visibility=View.VISIBLE
                    } else view?.findViewById<LinearLayout>(R.id.dialog_share_ll_error_code)?.visibility=View.GONE
                } else view?.findViewById<LinearLayout>(R.id.dialog_share_ll_error_code)?.visibility=View.GONE
            }
        } catch (e: Exception) {
            // Malformed share JSON is only logged. Views changed before the failure keep their new
            // state.
            Log.d("TechForum", "viewShareDialog $e ")
        }
    }

}
