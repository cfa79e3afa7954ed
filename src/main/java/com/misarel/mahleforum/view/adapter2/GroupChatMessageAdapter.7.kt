package com.misarel.mahleforum.view.adapter2

import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.recyclerview.widget.RecyclerView
import com.misarel.mahleforum.R
import com.misarel.mahleforum.model.response.chat.GroupChatMessage
import com.misarel.mahleforum.utility.AppDownloadManager
import com.misarel.mahleforum.utility.AutoUpdatableAdapter
import com.misarel.mahleforum.view.customfonts.MyTextView_Roboto_Regular

/**
 * Binds group chat rows and reports taps and long presses through the constructor callbacks; the
 * adapter itself only looks up positions and download state.
 */
class GroupChatMessageAdapter(
    private val onPromptOriginalMessage : (GroupChatMessage) -> Unit,
    private val onLongClickSentText: (View, GroupChatMessage, Int, Boolean, Int, Int) -> Unit,
    private val onShowMessage: (Int) -> Unit,
    private val mAppDownloadManager: AppDownloadManager
) : RecyclerView.Adapter<GroupChatMessageAdapter.GroupChatViewHolder>(), AutoUpdatableAdapter {

    /**
     * Position of the row to highlight; -1 means none.
     */
    private var originalMessagePos: Int = -1

    // Define ViewHolder classes
    abstract inner class GroupChatViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        abstract fun bind(message: GroupChatMessage)
    }

    inner class GroupChatSentViewHolder(itemView: View) : GroupChatViewHolder(itemView) {
        override fun bind(message: GroupChatMessage) {
            val originalMessageId = message.originalMessageId
            val originalMessage = message.originalMessage
            itemView.findViewById<MyTextView_Roboto_Regular>(R.id.user_message_sent).apply {
                text = message.message
                val filePath = message.filePath
                when {
                    filePath.isNullOrEmpty() -> {
                        // Deleted messages and messageType 2 cannot be long-pressed. The listener
                        // also requires deleteFlag == 0, so any other flag value skips the
                        // callback too.
                        isLongClickable = !(message.deleteFlag == 1 || message.messageType == 2)
                        setOnLongClickListener {
                            if (message.deleteFlag == 0 && message.messageType != 2) {
                                onLongClickSentText.invoke(
                                    itemView.findViewById<MyTextView_Roboto_Regular>(R.id.user_message_sent),
                                    message, 1, false, adapterPosition,
                                    itemCount
                                )
                            }
                            // Returning true consumes the press even when no callback ran, so a
                            // click never follows it.
                            true
                        }
                        setOnClickListener {
                            // Only non-deleted replies with an id and an original jump: to its row
                            // if it is in the list, otherwise to the prompt.
                            if (originalMessageId?.isNotEmpty() == true && originalMessage?.id != null && message.deleteFlag == 0) {
                                val pos =
                                    getOriginalMsgPosition(originalMessageId)
                                if (pos != RecyclerView.NO_POSITION) {
                                    onShowMessage.invoke(pos)
                                } else onPromptOriginalMessage.invoke(originalMessage)
                            } else {
                                callShareDetail(itemView.context, message)
                            }
                        }
                    }
                    // path starting with '/'
                    filePath.get(0).toInt() == 47 -> {
                        // For these paths the long press goes on the bubble container, and
                        // isLongClickable is left unchanged.
                        itemView.findViewById<LinearLayout>(R.id.user_message_sent_ll_message).apply {
                            setOnLongClickListener{
                                onLongClickSentText.invoke(
                                    itemView.findViewById<RelativeLayout>(R.id.open_attachment_sent),
                                    message,
                                    2,
                                    (mAppDownloadManager.getDownloadedFile(message.filePath)?.isDownloaded == true),
                                    adapterPosition, itemCount
                                )
                                true
                            }
                        }
                    }
                    else -> {
                        isLongClickable = !(message.deleteFlag == 1 || message.messageType == 2)
                        setOnLongClickListener {
                            // filePath is re-read at press time, so mode 3 is used only if it has
                            // become empty since binding.
                            if (message.deleteFlag == 0 && originalMessageId.isNullOrEmpty()) {
                                if (message.filePath.isNullOrEmpty()) {
                                    onLongClickSentText.invoke(
                                        itemView.findViewById<RelativeLayout>(R.id.dialog_share_rl_bottom),
                                        message,
                                        3,
                                        false,
                                        adapterPosition, itemCount
                                    )
                                } else {
                                    onLongClickSentText.invoke(
                                        itemView.findViewById<RelativeLayout>(R.id.dialog_share_rl_bottom),
                                        message,
                                        2,
                                        (mAppDownloadManager.getDownloadedFile(message.filePath)?.isDownloaded == true),
                                        adapterPosition, itemCount
                                    )
                                }
                            }
                            true
                        }
                    }
                }
            }
            // The highlight is cleared in a post, so the matching row is drawn once with its
            // background before the background is removed. After originalMessagePos resets to -1,
            // rebinding that position leaves it plain.
            if (adapterPosition == originalMessagePos) {
                // Reset the highlighted position and remove the highlight background
                itemView.post {
                    originalMessagePos = -1
                    itemView.findViewById<LinearLayout>(R.id.user_message_sent_ll_message).background = null
                }
            }
        }
    }

    inner class GroupChatReceivedViewHolder(itemView: View) : GroupChatViewHolder(itemView)
}
