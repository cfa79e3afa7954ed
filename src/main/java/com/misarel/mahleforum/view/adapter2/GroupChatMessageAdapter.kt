package com.misarel.mahleforum.view.adapter2

import android.content.Context
import android.os.Handler
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.webkit.MimeTypeMap
import androidx.recyclerview.widget.RecyclerView
import com.misarel.mahleforum.R
import com.misarel.mahleforum.database.entities.GroupMessageListEntity
import com.misarel.mahleforum.model.response.chat.DownloadedFile
import com.misarel.mahleforum.model.response.chat.GroupChatMessage
import com.misarel.mahleforum.model.response.directoryWorkstreamUserParticipants.DirectoryWorkstreamUsersDataX
import com.misarel.mahleforum.objects.UniversalPreferences
import com.misarel.mahleforum.utility.AppDownloadManager
import com.misarel.mahleforum.utility.AutoUpdatableAdapter
import com.misarel.mahleforum.utility.DeviceUtil
import com.leocardz.link.preview.library.TextCrawler
import java.util.regex.Pattern

class GroupChatMessageAdapter(
    private val onDownloadCompleted: (DownloadedFile?) -> Unit = {},
    private val onPromptOriginalMessage: (GroupChatMessage) -> Unit = {},
    private val onLongClickSentText: (View, GroupChatMessage, Int, Boolean, Int, Int) -> Unit = { _: View?, _:GroupChatMessage?, _:Int, _:Boolean, _:Int, _:Int ->},
    private val onShowMessage: (Int) -> Unit = {}
) : RecyclerView.Adapter<GroupChatMessageAdapter.GroupChatViewHolder>(), AutoUpdatableAdapter {


    // Handler() binds to the looper of the thread that builds the adapter, so the adapter must be
    // created on the main thread for the posted list swaps and notifications to run on the UI
    // thread.
    private val mHandler: Handler = Handler()
    private val HTML_TAG_PATTERN = "<(\"[^\"]*\"|'[^']*'|[^'\">])*>"
    private val HTML_PATTERN = Pattern.compile(HTML_TAG_PATTERN)

    // These values are read once at construction, so later preference changes are not seen by this
    // adapter.
    private val mUserId: String = UniversalPreferences.getInstance().get("_SharedUserId", "") as String
    private val mUserName: String =
        UniversalPreferences.getInstance().get("SharedPref_UserName", "") as String
    private val mDomainId: String =
        UniversalPreferences.getInstance().get("_SharedPref_domainId", "") as String
    private val displayType: String = UniversalPreferences.getInstance().get("SharedPref_Display_Type", "") as String

    private var bShowNewMessages: Boolean = false
    private var isTablet: Boolean = false
    private var lastSeenDate: String = ""
    private var newChatCount: Int = 0
    private var bScrollToNewMessage: Boolean = true

    // A finished download refreshes the list only when some message's filePath equals its download
    // URI.
    private val mAppDownloadManager = AppDownloadManager { file ->
        val chatItems = mGroupChatMessageList.filter { it.filePath == file?.downLoadUri }
        if (chatItems.isNotEmpty()) {
            notifyDataSetChanged()
            onDownloadCompleted.invoke(file)
        }
    }
    val appDownloadManager: AppDownloadManager = mAppDownloadManager

    companion object {
        @JvmField val LAYOUT_RES_GROUP_CHAT_MESSAGE_SENT = R.layout.item_work_stream_chat_message_sent
        @JvmField val LAYOUT_RES_GROUP_CHAT_MESSAGE_RECEIVED = R.layout.item_work_stream_chat_message_received
        @JvmField val LAYOUT_RES_GROUP_CHAT_MESSAGE_DATE_DIVIDER = R.layout.item_work_stream_chat_message_date_divider
    }

    private val mGroupChatMessageList = mutableListOf<GroupChatMessage>()
    private var originalMessagePos = -1

    // Merges on a worker thread into a copy, so the live list is only replaced inside the posted
    // block. Messages whose id is already present are skipped. The divider check compares against
    // the last appended entry before sorting, so the input should already be in time order for
    // dividers to land between days. If anything throws, the error is only printed and onComplete
    // is never called.
    fun updateAll(newChatList: List<GroupChatMessage>, onComplete: () -> Unit = {}) {
        Thread(Runnable {
            try {
                val sampleArrayList: MutableList<GroupChatMessage> = mGroupChatMessageList.toMutableList()
                newChatList.forEach { item ->
                    if (sampleArrayList.find { it.id == item.id } == null) {
                        // a date divider goes before the first message and whenever the day changes
                        if (sampleArrayList.isNotEmpty()) {
                            val lastChatItem = sampleArrayList[sampleArrayList.size - 1]
                            if (isDateChangedBetweenChat(lastChatItem, item)) {
                                updateAllAddDividerChatItem(sampleArrayList, item)
                            }
                        }else {
                            updateAllAddDividerChatItem(sampleArrayList, item)
                        }

                        sampleArrayList.add(item)
                    }
                }

                // sortBy is stable, so a divider and the message added right after it with the
                // same createdOnMobile keep their order.
                if(sampleArrayList.size > 1)
                    sampleArrayList.sortBy { it.createdOnMobile }

                // autoNotify runs before the list is replaced because it diffs the old contents
                // against the new ones by id.
                mHandler.post {
                    autoNotify(mGroupChatMessageList, sampleArrayList) { oldItem, newItem -> oldItem.id.equals(newItem.id) }
                    mGroupChatMessageList.clear()
                    mGroupChatMessageList.addAll(sampleArrayList)
                    onComplete.invoke()
                }

            }catch (e: Exception) {
                e.printStackTrace()
            }
        }).start()
    }

    // Same merge as updateAll. Entity ids are compared as strings, and entities without a
    // groupChatMessage are dropped.
    fun updateAllDb(newChatList: List<GroupMessageListEntity>, onComplete: () -> Unit = {}) {
        Thread(Runnable {
            try {
                val sampleArrayList: MutableList<GroupChatMessage> = mGroupChatMessageList.toMutableList()
                newChatList.forEach { item ->
                    if (sampleArrayList.find { it.id == item.id.toString() } == null
                        && item.groupChatMessage != null
                    ) {
                        if (sampleArrayList.isNotEmpty()) {
                            val lastChatItem = sampleArrayList[sampleArrayList.size - 1]
                            if (isDateChangedBetweenChat(lastChatItem, item.groupChatMessage!!)) {
                                updateAllDbAddDividerChatItem(sampleArrayList, item.groupChatMessage!!)
                            }
                        }else {
                            updateAllDbAddDividerChatItem(sampleArrayList, item.groupChatMessage!!)
                        }

                        sampleArrayList.add(item.groupChatMessage!!)
                    }
                }

                if(sampleArrayList.size > 1)
                    sampleArrayList.sortBy { it.createdOnMobile }

                mHandler.post {
                    autoNotify(mGroupChatMessageList, sampleArrayList) { oldItem, newItem -> oldItem.id.equals(newItem.id) }
                    mGroupChatMessageList.clear()
                    mGroupChatMessageList.addAll(sampleArrayList)
                    onComplete.invoke()
                }

            }catch (e: Exception) {
                e.printStackTrace()
            }
        }).start()
    }

    // Ids match case-insensitively. A null argument removes every entry whose id is null.
    fun deleteMessage(groupChatMessage: GroupChatMessage?) {
        mGroupChatMessageList.removeAll { it.id?.toLowerCase() == groupChatMessage?.id?.toLowerCase() }
        notifyDataSetChanged()
    }

    // Only positions above 0 are replaced. Index 0 and not-found (-1) leave the list and the view
    // untouched.
    fun updateMessage(groupChatMessage: GroupChatMessage?) {
        val chatPosition = getChatPosition(groupChatMessage, false)
        if (chatPosition > 0) {
            if (groupChatMessage != null) {
                mGroupChatMessageList[chatPosition] = groupChatMessage
            }
            notifyDataSetChanged()
        }
    }

    // Messages from the current user and entries with messageType 1 are skipped. A match updates
    // availability on the existing object in place.
    fun updateAvailability(workstreamUserList: ArrayList<DirectoryWorkstreamUsersDataX>) {
        try {
            if (mGroupChatMessageList.size > 0) {
                for (pos in 0 until mGroupChatMessageList.size) {
                    if (mUserId != mGroupChatMessageList[pos].userId) {
                        if (mGroupChatMessageList[pos].messageType == null || mGroupChatMessageList[pos].messageType != 1) {
                            val item = workstreamUserList.firstOrNull { value ->
                                run {
                                    mGroupChatMessageList[pos].id.equals(value.userId)
                                }
                            }

                            if (item != null) {
                                val groupChatMessage = mGroupChatMessageList[pos]
                                groupChatMessage.availability = item.availability
                                mGroupChatMessageList[pos] = groupChatMessage
                                notifyItemChanged(pos)

                                notifyDataSetChanged()
                            }
                        }
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun startDownloadAttachment(
        mContext: Context,
        groupChatMessage: GroupChatMessage?,
        bViewAttachment: Boolean
    ) {
        // The lookup happens before the branch. When viewing, no download starts and the lookup
        // result goes straight to the callback, even if it is null.
        val downloadedFile = mAppDownloadManager.getDownloadedFile(groupChatMessage?.filePath)
        if (bViewAttachment) {
            onDownloadCompleted.invoke(downloadedFile)
        } else {
            Log.d("ForumChat", "startDownloadAttachment filePath ${groupChatMessage?.filePath}")
            if (groupChatMessage != null && !TextUtils.isEmpty(groupChatMessage.filePath)) {
                // The MIME type comes from the URL extension. For example, a path ending ".pdf"
                // gives "pdf" and "application/pdf". An unknown extension gives a null MIME type.
                val ext = MimeTypeMap.getFileExtensionFromUrl(groupChatMessage.filePath)
                val mime = MimeTypeMap.getSingleton().getMimeTypeFromExtension(ext)
                mAppDownloadManager.downloadURLNew(
                    mContext,
                    groupChatMessage.filePath,
                    groupChatMessage.fileName,
                    mime
                )
                val chatPosition = getChatPosition(groupChatMessage, false)
                if (chatPosition > 0) {
                    mGroupChatMessageList[chatPosition] = groupChatMessage
                    notifyDataSetChanged()
                    notifyItemChanged(chatPosition)
                }
            }
        }
    }

    // Returns the first index with an equal id, or -1. With bCheckDelete, a deleted first match
    // ends the search.
    fun getChatPosition(groupChatMessage: GroupChatMessage?, bCheckDelete: Boolean): Int {
        if (mGroupChatMessageList.size > 0) {
            for (pos in 0 until mGroupChatMessageList.size) {
                if (mGroupChatMessageList[pos].id.equals(groupChatMessage?.id)) {
                    // a matching message that is flagged as deleted counts as not found
                    if (bCheckDelete && mGroupChatMessageList[pos].deleteFlag != 0) {
                        return -1
                    }
                    return pos
                }
            }
        }
        return -1
    }

    // An empty list makes the index -1 throw. The exception is caught, and the empty chat from
    // DeviceUtil is returned instead.
    val lastMessage: GroupChatMessage
        get() {
            var message = DeviceUtil.getEmptyGroupChat()
            try {
                message = mGroupChatMessageList[mGroupChatMessageList.size - 1]
            } catch (e: Exception) {
                e.printStackTrace()
            }

            return message
        }

    fun clearAll() {
        mGroupChatMessageList.clear()
        notifyDataSetChanged()
    }

    fun updateNewMessage(lastSeen: String?, newChatCount: Int?, bShowNewMessages: Boolean) {
        // Both arguments must be non-null, or !! throws before any state changes.
        this.lastSeenDate = lastSeen!!
        this.newChatCount = newChatCount!!
        this.bShowNewMessages = bShowNewMessages
        this.bScrollToNewMessage = true

        notifyDataSetChanged()
    }

    abstract inner class GroupChatViewHolder(itemView: View) :
        RecyclerView.ViewHolder(itemView) {
        abstract fun bind(groupChatMessage: GroupChatMessage)
    }

    private val mTimeZoneManager: TimeZoneManager = TimeZoneManager()
    private var screenWidth = 0
    private var textCrawler : TextCrawler? = null

    // This only stores the width and triggers no redraw, so rows already on screen keep their
    // layout until rebound.
    fun updateScreenWidth(screenWidth: Int) {
        this.screenWidth = screenWidth
    }
}
