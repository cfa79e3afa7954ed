package com.misarel.mahleforum.view.fragment2

import android.text.Html
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.fragment.app.Fragment
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.misarel.mahleforum.R
import com.misarel.mahleforum.model.pojo.MentionUserKt
import com.misarel.mahleforum.model.response.chat.GroupChatMessage
import com.misarel.mahleforum.services.UploadChatFileService
import com.misarel.mahleforum.utility.DeviceUtil
import com.misarel.mahleforum.utility.OnKeyboardVisibilityListener
import com.misarel.mahleforum.view.adapter2.ChatProfileAdapter
import com.misarel.mahleforum.view.customfonts.MyTextView_Roboto_Bold
import com.misarel.mahleforum.view.customfonts.MyTextView_Roboto_Regular
import com.misarel.mahleforum.view.gallaryview.ProgressRequestBody
import org.apache.commons.lang3.StringEscapeUtils

class WorkStreamGroupChatFragment : Fragment(), UploadChatFileService.OnUploadCallback, ChatProfileAdapter.CheckListener,
    ChatProfileAdapter.ProfileClickListener, OnKeyboardVisibilityListener, ProgressRequestBody.UploadCallbacks,
    ChatProfileAdapter.RemoveListener, ChatProfileAdapter.TagUserListener {

    private var mShareType: Int = 0
    private var mentionUserList: ArrayList<MentionUserKt>? = null


    private fun viewForwardDialog(view: View?, mForwardGroupChatTemp: GroupChatMessage?, bForward: Boolean) {
        try {
            // Every optional part is hidden first so nothing from an earlier use of this layout
            // stays visible. Only the attachment branch shows the type icon again.
            view?.findViewById<ImageView>(R.id.dialog_share_iv_type)?.visibility = View.GONE
            view?.findViewById<AppCompatImageView>(R.id.dialog_share_iv_video)?.visibility = View.GONE
            view?.findViewById<MyTextView_Roboto_Regular>(R.id.dialog_share_tv_make)?.visibility = View.GONE
            view?.findViewById<LinearLayout>(R.id.dialog_share_ll_error_code)?.visibility = View.GONE
            view?.let { it.findViewById<RelativeLayout>(R.id.dialog_share_rl_content)?.setBackgroundResource(R.drawable.round_rect_grey43_10) }

            // The close icon is shown only when bForward is true.
            if (bForward)
                view?.findViewById<ImageView>(R.id.dialog_share_iv_close)?.visibility = View.VISIBLE
            else
                view?.findViewById<ImageView>(R.id.dialog_share_iv_close)?.visibility = View.GONE
            var message = "Forwarded Message"
            view?.findViewById<MyTextView_Roboto_Bold>(R.id.dialog_share_tv_type)?.text = message
            view?.let {
                view.findViewById<MyTextView_Roboto_Bold>(R.id.dialog_share_tv_type)?.setCompoundDrawablesWithIntrinsicBounds(mContext.resources.getDrawable(R.drawable.ic_forward_white_svg), null, null, null)
            }
            mForwardGroupChatTemp?.let {
                if(!TextUtils.isEmpty(mForwardGroupChatTemp.filePath)){
                    var fileName = mForwardGroupChatTemp.fileOriginalName
                    // A non-empty caption replaces the original file name. For example, caption
                    // "Pump photo" and size "2 MB" give the title "Pump photo 2 MB".
                    if(!DeviceUtil.isEmptyString(mForwardGroupChatTemp.fileCaption))
                        fileName = mForwardGroupChatTemp.fileCaption
                    val title = fileName + " "+mForwardGroupChatTemp.fileSize
                    view?.findViewById<MyTextView_Roboto_Regular>(R.id.dialog_share_tv_title)?.text = title

                    view?.findViewById<ImageView>(R.id.dialog_share_iv_type)?.visibility = View.VISIBLE
                    loadForwardAttachment(mForwardGroupChatTemp, view?.findViewById<ImageView>(R.id.dialog_share_iv_type), view?.findViewById<AppCompatImageView>(R.id.dialog_share_iv_video))
                }
                else{
                    // The mention span is used only when both the mention content and the mention
                    // user list are non-empty. Otherwise the plain content is shown.
                    if (mForwardGroupChatTemp.mentionContent!!.isNotEmpty() && mForwardGroupChatTemp.mentionUserList!!.isNotEmpty()) {
                        bindMentionUserSpan(
                            mForwardGroupChatTemp.content,
                            mForwardGroupChatTemp.mentionContent!!,
                            mForwardGroupChatTemp.mentionUserList!!,
                            mForwardGroupChatTemp.mentionColorCode,
                            mForwardGroupChatTemp.mentionInActiveColorCode,
                            view?.findViewById(R.id.dialog_share_tv_title)
                        )
                    } else if (mForwardGroupChatTemp.content?.isNotEmpty()!!) {
                        // Java escape sequences in the content, such as a backslash followed by n,
                        // are turned back into real characters before the text is parsed as HTML.
                        var mContent = StringEscapeUtils.unescapeJava(mForwardGroupChatTemp.content)
                        view?.findViewById<MyTextView_Roboto_Regular>(R.id.dialog_share_tv_title)?.text =
                            parseHtml(mContent)?.trim()
                    }
                }
            }
        } catch (e: Exception) {
            // Any exception while filling the views is only logged, so the dialog can be left
            // partly filled.
            Log.d("ForumApp", "viewForwardDialog $e ")
        }
    }




    private fun viewReplyDialog(messageTypeTemp: Int, groupChatMessageReply: GroupChatMessage?) {
        try {
            Log.d("ForumApp", "viewReplyDialog messageTypeTemp $messageTypeTemp view ${view}")
            // Only message type 6 makes the share panel visible here. For any other type the panel
            // keeps its current visibility, but its children are still filled below.
            if (messageTypeTemp == 6)
                view?.findViewById<RelativeLayout>(R.id.frag_work_stream_chat_rl_share)?.visibility =
                        View.VISIBLE


            view?.let { v ->

                v.findViewById<ViewGroup>(com.collabtic.mahleforum.R.id.frag_work_stream_chat_rl_share).let {rl->
                    rl!!.findViewById<ImageView>(R.id.dialog_share_iv_type)?.visibility = View.GONE
                    rl!!.findViewById<AppCompatImageView>(R.id.dialog_share_iv_video)?.visibility = View.GONE

                    rl.findViewById<MyTextView_Roboto_Regular>(R.id.dialog_share_tv_make)?.visibility = View.GONE

                    rl.findViewById<LinearLayout>(R.id.dialog_share_ll_error_code)?.visibility = View.GONE

                    // In the reply preview the close icon is always shown, unlike the forward
                    // dialog where it depends on bForward.
                    rl.findViewById<ImageView>(R.id.dialog_share_iv_close)?.visibility = View.VISIBLE


                    rl?.let { rll -> rll.findViewById<RelativeLayout>(R.id.dialog_share_rl_content)?.setBackgroundResource(R.drawable.round_rect_grey43_10) }

                    var message = mContext.resources.getString(R.string.reply_to) + " <font color=\"#efa126\">${groupChatMessageReply?.userName}</font><br><br>"
                    rl.findViewById<MyTextView_Roboto_Bold>(R.id.dialog_share_tv_type)?.text =
                            parseHtml(message)?.trim()
                    rl?.let { rll ->
                        rl.findViewById<MyTextView_Roboto_Bold>(R.id.dialog_share_tv_type)?.setCompoundDrawablesWithIntrinsicBounds(mContext.resources.getDrawable(R.drawable.ic_reply_white_svg), null, null, null)
                    }
                    groupChatMessageReply?.let {
                        Log.d("ForumApp", "viewReplyDialog groupChatMessageReply != null")
                        if (!TextUtils.isEmpty(groupChatMessageReply.filePath)) {
                            Log.d("ForumApp", "viewReplyDialog groupChatMessageReply filePath ")
                            var fileName = groupChatMessageReply.fileOriginalName
                            if (!DeviceUtil.isEmptyString(groupChatMessageReply.fileCaption))
                                fileName = groupChatMessageReply.fileCaption
                            var title = fileName + " " + groupChatMessageReply.fileSize
                            rl.findViewById<MyTextView_Roboto_Regular>(R.id.dialog_share_tv_title)?.text = title

                            rl.findViewById<ImageView>(R.id.dialog_share_iv_type)?.visibility = View.VISIBLE
                            loadForwardAttachment(groupChatMessageReply, rl.findViewById<ImageView>(R.id.dialog_share_iv_type), rl.findViewById<AppCompatImageView>(R.id.dialog_share_iv_video))
                        } else {
                            // The reply preview follows the same rule: a mention span only when
                            // both mention lists are non-empty, plain content otherwise.
                            if (groupChatMessageReply.mentionContent?.isNotEmpty()!! && groupChatMessageReply.mentionUserList?.isNotEmpty()!!) {
                                Log.d("ForumApp", "viewReplyDialog groupChatMessageReply mentionContent ")
                                bindMentionUserSpan(
                                    groupChatMessageReply.content,
                                    groupChatMessageReply.mentionContent!!,
                                    groupChatMessageReply.mentionUserList!!,
                                    groupChatMessageReply.mentionColorCode,
                                    groupChatMessageReply.mentionInActiveColorCode,
                                    rl.findViewById(R.id.dialog_share_tv_title)
                                )
                            } else {
                                Log.d("ForumApp", "viewReplyDialog groupChatMessageReply content ")
                                if (groupChatMessageReply.content?.isNotEmpty()!!) {
                                    var mContent = StringEscapeUtils.unescapeJava(groupChatMessageReply.content)

                                    rl.findViewById<MyTextView_Roboto_Regular>(R.id.dialog_share_tv_title)?.text =
                                        parseHtml(mContent)?.trim()
                                }
                            }
                        }
                    }
                }
            }
            Log.d("ForumApp", "viewReplyDialog view?.let complete ")
        } catch (e: Exception) {
            Log.d("ForumApp", "viewForwardDialog $e ")
        }
    }
    /**
     * Share type 4 uses the tech-data icon and every other type uses the thread icon. That icon is
     * Glide's placeholder while the banner loads, and it is set directly when the banner URL is
     * empty.
     */
    private fun loadShareBannerImage(view: View?, mBannerImage: String) {
        var drawable = R.drawable.ic_share_thread_svg
        if(mShareType == 4)
            drawable = R.drawable.ic_share_techdata_svg
        if (mBannerImage.isNotEmpty()) {
            Glide.with(mContext).load(mBannerImage).apply(
                RequestOptions()
                    .placeholder(drawable))
                .into(view?.findViewById<ImageView>(R.id.dialog_share_iv_type)!!)
        }else{
            view?.findViewById<ImageView>(R.id.dialog_share_iv_type)?.setImageResource(drawable)
        }
    }

    // Joins make, model and year into HTML, separated by chevron icons resolved as drawable resources.
    private fun updateHtmlTextContentImage(tvMake: MyTextView_Roboto_Regular?, mMake: String?, mModel: String?, mYear: String?) {
        // A missing make becomes an empty string, so the result can start with a space and a
        // chevron. For example, an empty make and model "B" give " <img ...> B".
        var result = mMake
        if(DeviceUtil.isEmptyString(result)){
            result = ""
        }
        if(!DeviceUtil.isEmptyString(mModel)){
            result = "$result <img src='ic_chevron_right_yellow9_19dp' style=\"vertical-align: middle;\"> $mModel"
        }
        if(!DeviceUtil.isEmptyString(mYear)){
            result = "$result <img src='ic_chevron_right_yellow9_19dp' style=\"vertical-align: middle;\"> $mYear"
        }
        try {
            // When make, model and year are all empty, nothing is assigned and the view keeps
            // whatever text it had before.
            if(!DeviceUtil.isEmptyString(result)){
                // The fromHtml overload taking flags, an ImageGetter and a TagHandler exists only
                // from API 24. Older devices use the overload without flags.
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N) {
                    tvMake?.text = Html.fromHtml(result,  Html.FROM_HTML_MODE_COMPACT or Html.FROM_HTML_SEPARATOR_LINE_BREAK_HEADING or Html.FROM_HTML_SEPARATOR_LINE_BREAK_LIST or Html.FROM_HTML_SEPARATOR_LINE_BREAK_LIST_ITEM or Html.FROM_HTML_SEPARATOR_LINE_BREAK_PARAGRAPH, { sourceString ->
                        val resourceId =
                                mContext
                                    .getResources()
                                        .getIdentifier(sourceString, "drawable", mContext.getPackageName())

                        // getIdentifier returns 0 when no drawable has that name, and
                        // getDrawable(0) then throws. The catch below swallows it and leaves the
                        // text view unchanged.
                        val drawable = mContext.getApplicationContext().getResources().getDrawable(resourceId)
                        // Drawables handed to Html.fromHtml need explicit bounds. With the default
                        // empty bounds the image span takes no space and draws nothing, so the
                        // intrinsic size is used.
                        drawable.setBounds(0, 0, drawable.intrinsicWidth, drawable.intrinsicHeight)
                        drawable
                    },null)
                } else {
                    tvMake?.text = Html.fromHtml(result, { sourceString ->
                        val resourceId =
                                mContext
                                    .getResources()
                                        .getIdentifier(sourceString, "drawable", mContext.getPackageName())

                        val drawable = mContext.getApplicationContext().getResources().getDrawable(resourceId)
                        drawable.setBounds(0, 0, drawable.intrinsicWidth, drawable.intrinsicHeight)
                        drawable
                    },null)
                }
            }

        } catch (e: Exception) {
            e.printStackTrace()
        }

    }


}
