package com.misarel.mahleforum.view.adapter2

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import androidx.recyclerview.widget.RecyclerView
import com.misarel.mahleforum.R
import com.misarel.mahleforum.database.entities.WorkStreamChatEntity
import com.misarel.mahleforum.view.customfonts.MyTextView_Roboto_Regular

/**
 * Rows of the chat's sending queue: messages and attachments stored locally that the server has
 * not confirmed yet. A row shows the message text, or the attachment's file name when it has no
 * text, and spins while the row is uploading or waiting to be sent.
 */
class ChatQueueAdapter(
    private val mContext: Context,
    private val mQueueList: ArrayList<WorkStreamChatEntity>
) : RecyclerView.Adapter<ChatQueueAdapter.ChatQueueViewHolder>() {

    inner class ChatQueueViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val tvMessage: MyTextView_Roboto_Regular = itemView.findViewById(R.id.item_chat_queue_tv_message)
        val progressBar: ProgressBar = itemView.findViewById(R.id.item_chat_queue_progress_bar)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ChatQueueViewHolder {
        val view = LayoutInflater.from(mContext).inflate(R.layout.item_chat_queue, parent, false)
        return ChatQueueViewHolder(view)
    }

    override fun getItemCount() = mQueueList.size

    override fun onBindViewHolder(holder: ChatQueueViewHolder, position: Int) {
        val workStreamChatEntity = mQueueList[position]
        val message = workStreamChatEntity.message
        holder.tvMessage.text = if (!message.isNullOrEmpty()) {
            message
        } else {
            workStreamChatEntity.attachment?.strFileName ?: ""
        }
        // Drafts (draftType 1) wait only while uploading; rows being sent (draftType 2) always wait.
        holder.progressBar.visibility =
            if (workStreamChatEntity.draftType == 2 || workStreamChatEntity.isUploading) View.VISIBLE else View.GONE
    }
}
