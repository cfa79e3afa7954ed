package com.misarel.mahleforum.view.fragment2

import android.annotation.SuppressLint
import android.app.AlertDialog
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.DialogInterface
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.text.Html
import android.text.Spanned
import android.text.TextUtils
import android.util.Log
import android.view.ContextThemeWrapper
import android.view.View
import android.widget.PopupMenu
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.misarel.mahleforum.R
import com.misarel.mahleforum.model.pojo.MentionUserKt
import com.misarel.mahleforum.model.response.chat.GroupChatMessage
import com.misarel.mahleforum.services.UploadChatFileService
import com.misarel.mahleforum.utility.OnKeyboardVisibilityListener
import com.misarel.mahleforum.view.adapter2.ChatProfileAdapter
import com.misarel.mahleforum.view.adapter2.GroupChatMessageAdapter
import com.misarel.mahleforum.view.gallaryview.ProgressRequestBody
import org.apache.commons.lang3.StringEscapeUtils

class WorkStreamGroupChatFragment : Fragment(),
    UploadChatFileService.OnUploadCallback,
    ChatProfileAdapter.CheckListener, ChatProfileAdapter.ProfileClickListener,
    OnKeyboardVisibilityListener,
    ProgressRequestBody.UploadCallbacks,
    ChatProfileAdapter.RemoveListener, ChatProfileAdapter.TagUserListener {
    /**
     * Built on first use, which needs the fragment to be attached, because requireActivity throws
     * otherwise.
     */
    val mGroupChatMessageAdapter by lazy { GroupChatMessageAdapter(requireActivity(), this) }
    private var chatType: Int = 0
    private var mClipboardManager: ClipboardManager? = null
    private var mLanguageCode: String = ""
    private var mLanguageName: String = ""
    /**
     * Its size bounds which newest messages count as FCM ones when deleting.
     */
    private var mGroupChatMessageListFrd = arrayListOf<String>()
    private var mentionUserList: ArrayList<MentionUserKt>? = null

    @SuppressLint("RestrictedApi")
    private fun showSentMessagePopupMenu(
        anchorView: View,
        groupChatMessage: GroupChatMessage?,
        optionType: Int,
        bOpen: Boolean,
        adapterPosition: Int,
        itemCount: Int
    ) {

        val contextThemeWrapper = ContextThemeWrapper(mContext, R.style.chatPopupMenuStyle)
        val popupMenu = PopupMenu(contextThemeWrapper, anchorView)
        popupMenu.inflate(R.menu.menu_sent_message)

        // Download is hidden by default, and only types 5 and 2 make it visible. bOpen chooses
        // between the open and download label and icon.
        popupMenu.menu.findItem(R.id.menu_sent_message_download).isVisible = false
          // With no language name, the translate title stays as defined in the menu resource.
          if (mLanguageName.isNotEmpty()) {
            popupMenu.menu.findItem(R.id.menu_sent_message_translate).title =
                mContext.resources.getString(R.string.translate_to) + " " + mLanguageName

            //null check
            if (groupChatMessage?.translateMessage != null && groupChatMessage.translateMessage!!.isNotEmpty()) {
                popupMenu.menu.findItem(R.id.menu_sent_message_translate).title =
                    mContext.resources.getString(R.string.translate_to_original)
            }
        }
        when (optionType) {
            4 -> {
                popupMenu.menu.findItem(R.id.menu_sent_message_delete).isVisible = false
            }
            5 -> {
                popupMenu.menu.findItem(R.id.menu_sent_message_copy).isVisible = false
                popupMenu.menu.findItem(R.id.menu_sent_message_translate).isVisible = false
                popupMenu.menu.findItem(R.id.menu_sent_message_lang_pref).isVisible = false
                popupMenu.menu.findItem(R.id.menu_sent_message_delete).isVisible = false
                popupMenu.menu.findItem(R.id.menu_sent_message_download).isVisible = true
                if (bOpen) {
                    popupMenu.menu.findItem(R.id.menu_sent_message_download).icon =
                        mContext.resources.getDrawable(R.drawable.ic_eye_black_svg)
                    popupMenu.menu.findItem(R.id.menu_sent_message_download).title =
                        mContext.resources.getString(R.string.open)
                } else {
                    popupMenu.menu.findItem(R.id.menu_sent_message_download).icon =
                        mContext.resources.getDrawable(R.drawable.ic_download_black_svg)
                    popupMenu.menu.findItem(R.id.menu_sent_message_download).title =
                        mContext.resources.getString(R.string.download)
                }
            }
            6 -> {
                popupMenu.menu.findItem(R.id.menu_sent_message_copy).isVisible = false
                popupMenu.menu.findItem(R.id.menu_sent_message_translate).isVisible = false
                popupMenu.menu.findItem(R.id.menu_sent_message_lang_pref).isVisible = false
                popupMenu.menu.findItem(R.id.menu_sent_message_delete).isVisible = false

                //check file path or cancel
                if (TextUtils.isEmpty(groupChatMessage?.filePath)
                ) {
                    // A message with no file path and shareType 0 gets copy, translate and
                    // language preference back.
                    if (groupChatMessage?.shareType != null && groupChatMessage.shareType == 0) {
                        popupMenu.menu.findItem(R.id.menu_sent_message_copy).isVisible = true
                        popupMenu.menu.findItem(R.id.menu_sent_message_translate).isVisible = true
                        popupMenu.menu.findItem(R.id.menu_sent_message_lang_pref).isVisible = true
                    }
                }
            }
            2, 3 -> {
                if (optionType == 2) {
                    popupMenu.menu.findItem(R.id.menu_sent_message_copy).isVisible = false
                    popupMenu.menu.findItem(R.id.menu_sent_message_translate).isVisible = false
                    popupMenu.menu.findItem(R.id.menu_sent_message_lang_pref).isVisible = false
                    popupMenu.menu.findItem(R.id.menu_sent_message_download).isVisible = true
                    if (bOpen) {
                        popupMenu.menu.findItem(R.id.menu_sent_message_download).icon =
                            mContext.resources.getDrawable(R.drawable.ic_eye_black_svg)
                        popupMenu.menu.findItem(R.id.menu_sent_message_download).title =
                            mContext.resources.getString(R.string.open)
                    } else {
                        popupMenu.menu.findItem(R.id.menu_sent_message_download).icon =
                            mContext.resources.getDrawable(R.drawable.ic_download_black_svg)
                        popupMenu.menu.findItem(R.id.menu_sent_message_download).title =
                            mContext.resources.getString(R.string.download)
                    }
                } else {
                    popupMenu.menu.findItem(R.id.menu_sent_message_copy).isVisible = false
                    popupMenu.menu.findItem(R.id.menu_sent_message_translate).isVisible = false
                    popupMenu.menu.findItem(R.id.menu_sent_message_lang_pref).isVisible = false

                    //check file path or cancel
                    if (TextUtils.isEmpty(groupChatMessage?.filePath)
                    ) {
                        if (groupChatMessage?.shareType != null && groupChatMessage.shareType == 0) {
                            popupMenu.menu.findItem(R.id.menu_sent_message_copy).isVisible = true
                            popupMenu.menu.findItem(R.id.menu_sent_message_translate).isVisible =
                                true
                            popupMenu.menu.findItem(R.id.menu_sent_message_lang_pref).isVisible =
                                true
                        }
                    }
                }
            }
        }


        // For types other than 1, 2 and 3, reply is offered only when the message has an empty
        // originalMessageId. Types 1, 2 and 3 never offer reply.
        if (optionType != 1 && optionType != 2 && optionType != 3) {
            popupMenu.menu.findItem(R.id.menu_sent_message_reply).isVisible =
                groupChatMessage?.originalMessageId?.isEmpty()!!
        } else {
            popupMenu.menu.findItem(R.id.menu_sent_message_reply).isVisible = false
        }
        //For Link
        if (groupChatMessage?.isLink != null && groupChatMessage!!.isLink == 1) {
            popupMenu.menu.findItem(R.id.menu_sent_message_translate).isVisible = false
            popupMenu.menu.findItem(R.id.menu_sent_message_lang_pref).isVisible = false
        }

        // force the popup to show the item icons
        try {
            // PopupMenu has no public switch for item icons, so the helper held in its mPopup
            // field is reached by reflection and told to force-show them. If the field or method
            // cannot be found, the exception is caught and the menu shows without icons.
            val fields = popupMenu.javaClass.declaredFields
            for (field in fields) {
                if ("mPopup" == field.name) {
                    field.isAccessible = true
                    val menuPopupHelper = field.get(popupMenu)
                    val classPopupHelper = Class.forName(menuPopupHelper.javaClass.name)
                    val setForceIcons = classPopupHelper.getMethod(
                        "setForceShowIcon",
                        Boolean::class.javaPrimitiveType
                    )
                    setForceIcons.invoke(menuPopupHelper, true)
                    break
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        popupMenu.setOnMenuItemClickListener { item ->
            when (item.itemId) {
                R.id.menu_sent_message_copy -> {
                    copyToClipboard(groupChatMessage?.content)
                    Toast.makeText(
                        context,
                        "Message copied.",
                        Toast.LENGTH_SHORT
                    ).show()
                    return@setOnMenuItemClickListener true
                }
                R.id.menu_sent_message_delete -> {
                    var fromFcm = 0
                    if (chatType == 1) {
                        // position counts from the end of the list, so 0 is the newest item. For
                        // example, itemCount 150 and adapterPosition 120 give 30. Only group chats
                        // (chatType 1) can set fromFcm.
                        val position = itemCount - adapterPosition
                        // With 100 or more entries in mGroupChatMessageListFrd, any of the newest
                        // 99 messages counts as one that arrived from FCM.
                        if (position < 100 && mGroupChatMessageListFrd.size > 99) {
                            fromFcm = 1
                        } else if (mGroupChatMessageListFrd.size < 100 && position < mGroupChatMessageListFrd.size) {
                            fromFcm = 1
                        }
                    }
                    promptDeleteWorkStreamChat(groupChatMessage, fromFcm)
                    return@setOnMenuItemClickListener true
                }
                R.id.menu_sent_message_download -> {
                    mGroupChatMessageAdapter.startDownloadAttachment(
                        mContext, groupChatMessage,
                        bOpen
                    )
                    return@setOnMenuItemClickListener true
                }
                R.id.menu_sent_message_forward -> {
                    val shareChatFragment = ShareChatFragment()
                    val args = Bundle()
                    args.putString("shareData", "")
                    args.putParcelable("EXTRA_FORWARD_CHAT", groupChatMessage)
                    args.putBoolean("EXTRA_IS_FORWARD", true)
                    shareChatFragment.arguments = args
                    shareChatFragment.show(requireFragmentManager(), shareChatFragment.tag)
                    return@setOnMenuItemClickListener true
                }
                R.id.menu_sent_message_lang_pref -> {
                    callLanguageScreen()
                    return@setOnMenuItemClickListener true
                }
                R.id.menu_sent_message_reply -> {
                    // Replies to shared content use messageType 2 and carry its shareData. Plain
                    // replies use 6.
                    if (groupChatMessage?.shareData!!.isNotEmpty()) {
                        messageType = 2
                        mShareData = groupChatMessage.shareData!!
                    } else {
                        messageType = 6
                    }
                    // toString on a null id yields the text "null".
                    mReplyChatId = groupChatMessage?.id.toString()
                    mReplyUserId =
                        groupChatMessage?.userId.toString()
                    viewShareFwdDialog(messageType, groupChatMessage)
                    return@setOnMenuItemClickListener true
                }
                R.id.menu_sent_message_translate -> {
                    // Without a chosen language, the tap opens the language screen instead of
                    // translating.
                    if (mLanguageCode.isEmpty()) {
                        callLanguageScreen()
                        return@setOnMenuItemClickListener true
                    }
                    // A non-empty translateMessage means the shown text is a translation, and
                    // translateMessage holds the original. The original goes back into
                    // mentionContent when the message has mentions, otherwise into content.
                    if ((groupChatMessage?.translateMessage != null) &&
                        (groupChatMessage.translateMessage!!.isNotEmpty())
                    ) {
                        // already translated: restore the original text
                        if (groupChatMessage.mentionContent?.isNotEmpty()!!) {
                            if (groupChatMessage.mentionUserList?.isNotEmpty()!!) {
                                groupChatMessage.mentionContent =
                                    groupChatMessage.translateMessage
                            } else {
                                groupChatMessage.content = groupChatMessage.translateMessage
                            }
                        } else {
                            groupChatMessage.content = groupChatMessage.translateMessage
                        }
                        // Clearing it makes the next tap translate again. It also switches the
                        // menu title back from "translate to original".
                        groupChatMessage.translateMessage = ""
                        mGroupChatMessageAdapter.updateMessage(groupChatMessage)
                        return@setOnMenuItemClickListener true
                    }
                    getTranslateService(groupChatMessage)
                    return@setOnMenuItemClickListener true
                }
            }
            return@setOnMenuItemClickListener false
        }
        popupMenu.show()
    }




    /**
     * Passes straight through to the original-message popup.
     */
    private fun onPromptOriginalMessage(groupChatMessage: GroupChatMessage?) {
        viewOriginalMsgPopup(groupChatMessage)
    }

    private fun onShowMessage(originalMsgPos: Int) {
        try {
            Log.d("ForumChat", "onShowMessage originalMsgPos $originalMsgPos")

            // The scroll is posted 100 ms later, and an originalMsgPos of -1 skips it. The try
            // block only covers posting the runnable, not the delayed scroll.
            Handler().postDelayed({
                if (originalMsgPos != -1) {
                    (view?.findViewById<View>(R.id.work_stream_chat_recycler_view) as RecyclerView)
                        .scrollToPosition(originalMsgPos)
                    Log.e("ForumChat", "onShowMessage scrollToPosition $originalMsgPos")
                    // The full refresh lets the adapter redraw rows against the new
                    // original-message position.
                    mGroupChatMessageAdapter.updateOriginalMsgPosition(originalMsgPos)
                    mGroupChatMessageAdapter.notifyDataSetChanged()
                }
            }, 100)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun copyToClipboard(content: String?) {
        // The clipboard service is looked up once and cached. It stays null while the fragment has
        // no context, and then nothing is copied.
        if (null == mClipboardManager) {
            mClipboardManager =
                context?.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager?
        }
        var text = StringEscapeUtils.unescapeJava(content)
        text = "$text "
        val myClip = parseHtml(text)
        @Suppress("DEPRECATION")
        mClipboardManager?.setPrimaryClip(ClipData.newPlainText(myClip, myClip))
    }

    @Suppress("DEPRECATION")
    private fun parseHtml(content: String?): Spanned {
        // FROM_HTML_MODE_COMPACT needs API 24 (N). Older devices use the deprecated
        // single-argument form.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Html.fromHtml(content, Html.FROM_HTML_MODE_COMPACT)
        } else {
            Html.fromHtml(content)
        }
    }

    private fun promptDeleteWorkStreamChat(groupChatMessage: GroupChatMessage?, fromFcm: Int) {
        // A null message shows no dialog.
        if (null == groupChatMessage) return
        // When the fragment is detached, context is null and no dialog is shown.
        context?.let {
            val deleteComment = AlertDialog.Builder(it)
                .setMessage("Delete this message?")
                .setPositiveButton(
                    "Delete"
                ) { _, _ ->
                    apiDeleteWorkStreamChat(groupChatMessage, fromFcm)
                }
                .setNegativeButton("Cancel", null)
                .setCancelable(false)
                .create()

            // Both cancel paths are turned off, so only the two buttons close the dialog.
            deleteComment.setCanceledOnTouchOutside(false)
            deleteComment.show()
            //tint both the positive (Delete) and negative (Cancel) buttons
            val positiveButton = deleteComment.getButton(DialogInterface.BUTTON_POSITIVE)
            positiveButton
                .setTextColor(
                    ContextCompat.getColor(
                        positiveButton.context,
                        R.color.colorPrimary
                    )
                )

            val negativeButton = deleteComment.getButton(DialogInterface.BUTTON_NEGATIVE)
            negativeButton
                .setTextColor(
                    ContextCompat.getColor(
                        negativeButton.context,
                        R.color.colorPrimary
                    )
                )
        }
    }

}
