/*
 * Shows two kinds of row, chosen by position. Indices below the message count are chat rows. While
 * mTotalGroupList is larger than the loaded count, one more index becomes a bare ProgressBar row.
 * The caller adds to the shared mGroupMessageList and mGroupInfoList, then calls updateTotalList
 * to set a new total and redraw every row. Taps go to the listener given to setOnClickListener; if
 * none is set, they do nothing.
 */
package com.misarel.mahleforum.view.adapter2

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.misarel.mahleforum.R
import com.misarel.mahleforum.model.response.common.ChatUrlInfo
import com.misarel.mahleforum.model.response.groupChat.GroupMessage
import com.misarel.mahleforum.view.customfonts.MyTextView_Roboto_Bold
import com.misarel.mahleforum.view.customfonts.MyTextView_Roboto_Regular

/**
 * List of chats (workstream chats, direct messages and chat groups). Each row shows the chat's
 * icon, name, last message and unread count; the icon comes from the ChatUrlInfo entry of the same
 * workstream (type 1) or chat group. While fewer chats are shown than the server total, a loading
 * row follows the list. In the share sheet (bShare) rows have no menu.
 */
class WorkstreamChatAdapter(
    private val mContext: Context,
    private val mGroupMessageList: ArrayList<GroupMessage>,
    private val mGroupInfoList: ArrayList<ChatUrlInfo>,
    private var mTotalGroupList: Int,
    private val bShare: Boolean
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    interface OnClickListener {
        fun onItemClickChat(groupMessage: GroupMessage, bShare: Boolean)
        fun onItemClickMenu(anchorView: View, groupMessage: GroupMessage)
    }

    private var mOnClickListener: OnClickListener? = null

    fun setOnClickListener(onClickListener: OnClickListener) {
        mOnClickListener = onClickListener
    }

    /**
     * Stores the new server total and redraws all rows, which adds or drops the trailing loading
     * row as needed.
     */
    fun updateTotalList(totalGroupList: Int) {
        mTotalGroupList = totalGroupList
        notifyDataSetChanged()
    }

    inner class ChatViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val ivIcon: ImageView = itemView.findViewById(R.id.item_workstream_chat_iv_icon)
        val tvName: MyTextView_Roboto_Bold = itemView.findViewById(R.id.item_workstream_chat_tv_name)
        val tvMessage: MyTextView_Roboto_Regular = itemView.findViewById(R.id.item_workstream_chat_tv_message)
        val tvCount: MyTextView_Roboto_Regular = itemView.findViewById(R.id.item_workstream_chat_tv_count)
        val ivMenu: ImageView = itemView.findViewById(R.id.item_workstream_chat_iv_menu)
    }

    inner class LoadingViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    override fun getItemViewType(position: Int): Int {
        return if (position < mGroupMessageList.size) VIEW_TYPE_CHAT else VIEW_TYPE_LOADING
    }

    /**
     * For example, 20 loaded out of a total of 45 gives 21 rows, the last being the loader; 45 out
     * of 45 gives 45 rows and no loader.
     */
    override fun getItemCount(): Int {
        return if (mGroupMessageList.size < mTotalGroupList) mGroupMessageList.size + 1 else mGroupMessageList.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(mContext)
        return if (viewType == VIEW_TYPE_CHAT) {
            ChatViewHolder(inflater.inflate(R.layout.item_workstream_chat, parent, false))
        } else {
            // The loading row is a plain ProgressBar built in code, with no layout file.
            LoadingViewHolder(ProgressBar(mContext))
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Loading rows have no data to bind.
        if (holder !is ChatViewHolder) return
        val groupMessage = mGroupMessageList[position]
        holder.tvName.text = groupMessage.groupName ?: ""
        // A message with no text shows the original name of its file, and an empty string if that
        // is also missing.
        holder.tvMessage.text = groupMessage.content ?: groupMessage.fileOriginalName ?: ""
        val chatCount = groupMessage.chatCount ?: 0
        // The badge is hidden when the count is zero or missing.
        holder.tvCount.visibility = if (chatCount > 0) View.VISIBLE else View.GONE
        holder.tvCount.text = chatCount.toString()

        // Type 1 chats are matched by workstream id and every other type by chat group id; when
        // several entries match, the first one wins.
        val urlInfo = if (groupMessage.type == 1) {
            mGroupInfoList.firstOrNull { it.workstreamId == groupMessage.workstreamId }
        } else {
            mGroupInfoList.firstOrNull { it.chatGroupId == groupMessage.chatGroupId }
        }
        // If there is no matching entry, or it has no image URL, the message's own imgNameWhite is
        // loaded; the placeholder shows until the image arrives.
        val url = urlInfo?.imageUrl ?: groupMessage.imgNameWhite
        Glide.with(mContext).load(url).placeholder(R.drawable.user_profile_svg).into(holder.ivIcon)

        holder.ivMenu.visibility = if (bShare) View.GONE else View.VISIBLE
        // Both listeners are set again on every bind, so a recycled row reports the message now at
        // its position.
        holder.ivMenu.setOnClickListener { mOnClickListener?.onItemClickMenu(it, groupMessage) }
        holder.itemView.setOnClickListener { mOnClickListener?.onItemClickChat(groupMessage, bShare) }
    }

    companion object {
        private const val VIEW_TYPE_CHAT = 1
        private const val VIEW_TYPE_LOADING = 2
    }
}
