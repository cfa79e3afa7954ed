/*
 * Shows a group chat thread in a RecyclerView from one list of GroupChatMessage that updateAll and
 * updateAllDb merge on the adapter's Handler, sort by createdOnMobile and diff against the old
 * contents. getItemViewType sends own and system messages to the sent holder and the rest to the
 * received holder. Their binds read the previous list entry for date and new-message labels, plus
 * the state set by updateNewMessage, updateOriginalMsgPosition and updateScreenWidth. One
 * AppDownloadManager drives attachment downloads, and each row polls progress through its own
 * Handler. Long presses and share taps call the constructor lambdas, while profile, thread, tech
 * data and media screens open directly.
 */
package com.misarel.mahleforum.view.adapter2

import android.content.Context
import android.os.Handler
import android.text.TextUtils
import android.content.DialogInterface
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
import android.graphics.Bitmap
import android.graphics.Color
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.misarel.mahleforum.utility.isVisible
import com.squareup.picasso.Picasso
import de.hdodenhof.circleimageview.CircleImageView
import jp.wasabeef.picasso.transformations.MaskTransformation
import android.annotation.SuppressLint
import android.app.AlertDialog
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.text.Html
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.text.style.StrikethroughSpan
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import com.misarel.mahleforum.model.pojo.MentionUserKt
import com.misarel.mahleforum.view.activity.MainActivity
import com.misarel.mahleforum.view.customfonts.MyTextView_Roboto_Regular
import com.misarel.mahleforum.view.fragment.ProfileFragment
import com.misarel.mahleforum.view.gallaryview.MediaPlayerFragment
import java.io.File
import java.text.DecimalFormat
import org.apache.commons.lang3.StringEscapeUtils
import org.json.JSONArray
import android.graphics.drawable.GradientDrawable
import android.net.Uri
import android.widget.RelativeLayout
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.misarel.mahleforum.view.customfonts.MyTextView_Roboto_Bold
import com.misarel.mahleforum.view.gallaryview.ThreadDetailsImageZoomFragment
import com.leocardz.link.preview.library.LinkPreviewCallback
import com.leocardz.link.preview.library.SourceContent
import org.json.JSONObject
import kotlin.math.roundToInt
import android.graphics.Typeface
import com.misarel.mahleforum.model.response.Tech_Data_Detail_Page_Call
import com.misarel.mahleforum.root.MahleApplication
import com.misarel.mahleforum.view.fragment.TechDataDetailsFragment
import com.misarel.mahleforum.view.fragment.ThreadDetailsFragment2
import com.misarel.mahleforum.view.fragment.ThreadDetailsFragmentKot
import org.greenrobot.eventbus.EventBus
import android.text.util.Linkify
import com.misarel.mahleforum.view.fragment2.WorkStreamGroupChatFragment
import com.misarel.mahleforum.view.customfonts.TextViewAvenirHeavy
import com.misarel.mahleforum.view.customview.CircleTransform
import com.misarel.mahleforum.utility.daysBetween
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

/**
 * Adapter for a group chat thread. Messages are read by position here, and the neighbour checks
 * also read position - 1, so the list must match what the adapter was last notified about.
 * RecyclerView adapter for group chat rows. isTablet and originalMessagePos live on the adapter,
 * not on each holder, so every bind reads and writes the same shared values.
 * Binds group chat rows and reports taps and long presses through the constructor callbacks; the
 * adapter itself only looks up positions and download state.
 * Adapter over mGroupChatMessageList. Adapter positions are used directly as indexes into this
 * list, so position N must always be the message at index N. The state fields below are shared by
 * every holder, not kept per row.
 */
class GroupChatMessageAdapter(
    private val onDownloadCompleted: (DownloadedFile?) -> Unit = {},
    private val onPromptOriginalMessage: (GroupChatMessage) -> Unit = {},
    private val onLongClickSentText: (View, GroupChatMessage, Int, Boolean, Int, Int) -> Unit = { _: View?, _:GroupChatMessage?, _:Int, _:Boolean, _:Int, _:Int ->},
    private val onShowMessage: (Int) -> Unit = {}
) : RecyclerView.Adapter<GroupChatMessageAdapter.GroupChatViewHolder>(), AutoUpdatableAdapter {

    // Handler() attaches to the Looper of the thread that builds the adapter, so the merges posted
    // by updateAll and updateAllDb run on that thread one at a time, in post order. Building the
    // adapter on a thread without a Looper throws.
    private val mHandler: Handler = Handler()
    private val HTML_TAG_PATTERN = "<(\"[^\"]*\"|'[^']*'|[^'\">])*>"
    private val HTML_PATTERN = Pattern.compile(HTML_TAG_PATTERN)

    // Read once when the adapter is built. getItemViewType compares it with each message's userId
    // to pick the sent layout, and updateAvailability uses it to skip the user's own messages, so
    // a later change of the stored id needs a new adapter.
    private val mUserId: String = UniversalPreferences.getInstance().get("_SharedUserId", "") as String
    // Also read once. In sent-row system notices (messageType 1), every occurrence of this name is
    // replaced with "You were".
    private val mUserName: String =
        UniversalPreferences.getInstance().get("SharedPref_UserName", "") as String
    // displayShareContent compares this with one fixed domain id to choose the feedback string
    // instead of "Thread" as the share tag.
    private val mDomainId: String =
        UniversalPreferences.getInstance().get("_SharedPref_domainId", "") as String
    // callShareDetail opens ThreadDetailsFragment2 when this equals "4" ignoring case, and
    // ThreadDetailsFragmentKot otherwise.
    private val displayType: String = UniversalPreferences.getInstance().get("SharedPref_Display_Type", "") as String

    // Written only by updateNewMessage. While false, every received row hides the "New Messages"
    // label, whatever lastSeenDate and newChatCount hold.
    private var bShowNewMessages: Boolean = false
    // Recomputed at the start of every bind from that row's context. The same bind then uses it
    // for its text sizes: 19 or 15 sp for message text, 16 or 12 sp for captions and times.
    private var isTablet: Boolean = false
    // A UTC timestamp in the yyyy-MM-dd HH:mm:ss form. A received message counts as new only when
    // this is strictly earlier than its createdOnMobile, and an empty value makes no message new.
    private var lastSeenDate: String = ""
    // Shown as "N New Messages", or as "1 New Message" when it is exactly 1. Zero or less hides
    // the label even when bShowNewMessages is true.
    private var newChatCount: Int = 0
    private var bScrollToNewMessage: Boolean = true

    // Runs for each finished download. Only when some listed message has a filePath equal to the
    // file's downLoadUri does it redraw every row and pass the file on, so downloads of other URIs
    // cause no callback. A null file compares null with each filePath, so it matches any message
    // whose path is null.
    private val mAppDownloadManager = AppDownloadManager { file ->
        val chatItems = mGroupChatMessageList.filter { it.filePath == file?.downLoadUri }
        if (chatItems.isNotEmpty()) {
            notifyDataSetChanged()
            onDownloadCompleted.invoke(file)
        }
    }
    // Same instance as mAppDownloadManager. Callers that start or delete downloads through it
    // change the state the rows poll, and they trigger the completion block above.
    val appDownloadManager: AppDownloadManager = mAppDownloadManager

    // These ids also serve as view types: getItemViewType returns a layout id, and
    // onCreateViewHolder inflates the viewType it receives directly.
    companion object {
        @JvmField val LAYOUT_RES_GROUP_CHAT_MESSAGE_SENT = R.layout.item_work_stream_chat_message_sent
        @JvmField val LAYOUT_RES_GROUP_CHAT_MESSAGE_RECEIVED = R.layout.item_work_stream_chat_message_received
        @JvmField val LAYOUT_RES_GROUP_CHAT_MESSAGE_DATE_DIVIDER = R.layout.item_work_stream_chat_message_date_divider
    }

    // Sorted by createdOnMobile after each merge. deleteMessage, updateMessage,
    // updateAvailability, startDownloadAttachment and clearAll change it directly, without going
    // through mHandler, and each then notifies RecyclerView itself.
    private val mGroupChatMessageList = mutableListOf<GroupChatMessage>()
    // -1 means no row is highlighted. updateOriginalMsgPosition sets it without a redraw; the next
    // bind of that position tints the row and queues a reset to -1 two seconds later.
    private var originalMessagePos = -1

    // Merges into a copy in a block posted to the main thread, which takes the live list as it is
    // then, so merges from the server, the database and Firebase land one after the other and none
    // replaces the list with an older copy. Messages whose id is already present are skipped. The divider check compares against
    // the last appended entry before sorting, so the input should already be in time order for
    // dividers to land between days. If anything throws, the error is only printed and onComplete
    // is never called.
    fun updateAll(newChatList: List<GroupChatMessage>, onComplete: () -> Unit = {}) {
        mHandler.post {
            try {
                // Works on a copy so that autoNotify below can compare the old contents with the
                // merged result.
                val sampleArrayList: MutableList<GroupChatMessage> = mGroupChatMessageList.toMutableList()
                // The id check also runs against items appended earlier in this loop, so
                // duplicates inside newChatList are dropped as well. Each find is a linear scan,
                // so merging n items into m listed ones costs up to about n×(m+n) comparisons.
                newChatList.forEach { item ->
                    if (sampleArrayList.find { it.id == item.id } == null) {
                        // a date divider goes before the first message and whenever the day changes
                        if (sampleArrayList.isNotEmpty()) {
                            // Before sorting, this is whatever was appended last, so the
                            // day-change test compares neighbours in input order, not in their
                            // final sorted order.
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

                // sortBy compares the createdOnMobile strings lexicographically, which matches
                // time order for the fixed-width yyyy-MM-dd HH:mm:ss form: "…09:05:00" sorts
                // before "…10:00:00" on the same day. The sort is stable, so equal timestamps keep
                // input order, and a null timestamp sorts before every other.
                if(sampleArrayList.size > 1)
                    sampleArrayList.sortBy { it.createdOnMobile }

                run {
                    // autoNotify receives the old list before it is replaced and treats two
                    // entries as the same item when their ids are equal, two null ids included.
                    // Clearing first would leave it nothing to compare against.
                    autoNotify(mGroupChatMessageList, sampleArrayList) { oldItem, newItem -> oldItem.id.equals(newItem.id) }
                    mGroupChatMessageList.clear()
                    mGroupChatMessageList.addAll(sampleArrayList)
                    // Runs only once the adapter list holds the merged messages, so the callback
                    // sees positions and an itemCount that match what was notified.
                    onComplete.invoke()
                }

            }catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    // Same merge as updateAll, for database rows. Entities with a null groupChatMessage are
    // skipped, and the embedded message is what joins the list. Duplicates are found by comparing
    // listed ids with the entity's id turned to a string, not with the embedded message's own id.
    // Errors are only printed, and onComplete is then not called.
    fun updateAllDb(newChatList: List<GroupMessageListEntity>, onComplete: () -> Unit = {}) {
        mHandler.post {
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

                run {
                    autoNotify(mGroupChatMessageList, sampleArrayList) { oldItem, newItem -> oldItem.id.equals(newItem.id) }
                    mGroupChatMessageList.clear()
                    mGroupChatMessageList.addAll(sampleArrayList)
                    onComplete.invoke()
                }

            }catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    // Ids are matched ignoring case, and every matching entry is removed, not just the first; a
    // null message matches entries whose id is null. notifyDataSetChanged redraws everything
    // without item animations.
    fun deleteMessage(groupChatMessage: GroupChatMessage?) {
        mGroupChatMessageList.removeAll { it.id?.toLowerCase() == groupChatMessage?.id?.toLowerCase() }
        notifyDataSetChanged()
    }

    // Any found position, index 0 included, is replaced. Not-found (-1) leaves the list and the
    // view untouched.
    fun updateMessage(groupChatMessage: GroupChatMessage?) {
        // bCheckDelete is false, so entries flagged as deleted are still found and replaced.
        val chatPosition = getChatPosition(groupChatMessage, false)
        if (chatPosition >= 0) {
            // A null message can still match an entry whose id is null. In that case nothing is
            // replaced, but every row is still redrawn.
            if (groupChatMessage != null) {
                mGroupChatMessageList[chatPosition] = groupChatMessage
            }
            notifyDataSetChanged()
        }
    }

    // Copies availability from the workstream user list onto each message from another user that
    // is not a system message (messageType 1), editing the message objects in place. Each message
    // takes the first user with an equal userId, and messages with no match keep their old value.
    // Any exception ends the loop early, leaving only a printed trace.
    fun updateAvailability(workstreamUserList: ArrayList<DirectoryWorkstreamUsersDataX>) {
        try {
            if (mGroupChatMessageList.size > 0) {
                for (pos in 0 until mGroupChatMessageList.size) {
                    if (mUserId != mGroupChatMessageList[pos].userId) {
                        // A null messageType counts as not a system message.
                        if (mGroupChatMessageList[pos].messageType == null || mGroupChatMessageList[pos].messageType != 1) {
                            // A linear search runs for each message, so the work grows with
                            // messages × users.
                            val item = workstreamUserList.firstOrNull { value ->
                                run {
                                    mGroupChatMessageList[pos].userId.equals(value.userId)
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

    // With bViewAttachment true nothing is downloaded: the current download record for the
    // message's filePath, which may be null, goes straight to onDownloadCompleted. Otherwise a
    // non-empty filePath starts a download, and the row is redrawn so that bindDownloadStatus sees
    // the new record and begins polling.
    fun startDownloadAttachment(
        mContext: Context,
        groupChatMessage: GroupChatMessage?,
        bViewAttachment: Boolean
    ) {
        val downloadedFile = mAppDownloadManager.getDownloadedFile(groupChatMessage?.filePath)
        if (bViewAttachment) {
            onDownloadCompleted.invoke(downloadedFile)
        } else {
            Log.d("ForumChat", "startDownloadAttachment filePath ${groupChatMessage?.filePath}")
            if (groupChatMessage != null && !TextUtils.isEmpty(groupChatMessage.filePath)) {
                // The MIME type comes from the URL's extension. For example, a path ending in
                // report.pdf gives pdf and then application/pdf; a path without a known extension
                // gives null, which is passed on as is.
                val ext = MimeTypeMap.getFileExtensionFromUrl(groupChatMessage.filePath)
                val mime = MimeTypeMap.getSingleton().getMimeTypeFromExtension(ext)
                mAppDownloadManager.downloadURL(
                    groupChatMessage.filePath,
                    groupChatMessage.fileName,
                    mime
                )
                // The message object passed in replaces the listed one at its position before the
                // redraw, so changes the caller made to it are shown.
                val chatPosition = getChatPosition(groupChatMessage, false)
                if (chatPosition >= 0) {
                    mGroupChatMessageList[chatPosition] = groupChatMessage
                    notifyDataSetChanged()
                    notifyItemChanged(chatPosition)
                }
            }
        }
    }

    // A linear scan that returns the first index whose id equals the given message's id; a null
    // message or a null id matches an entry whose id is null. With bCheckDelete, any deleteFlag
    // other than 0, null included, turns a found match into -1. For example, deleteFlag 1 at index
    // 5 gives -1 instead of 5.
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

    // When the list is empty, index -1 throws; the exception is printed and
    // DeviceUtil.getEmptyGroupChat() is returned instead, so callers get a non-null message either
    // way.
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

    // Empties the list without a Handler post. A merge already posted but not yet run takes its
    // copy when it runs, so it starts from the emptied list and refills it with only its own
    // input.
    fun clearAll() {
        mGroupChatMessageList.clear()
        notifyDataSetChanged()
    }

    // A null lastSeen throws before any field changes. A null newChatCount throws after
    // lastSeenDate has already been updated. The full redraw makes every visible received row
    // re-evaluate its label.
    fun updateNewMessage(lastSeen: String?, newChatCount: Int?, bShowNewMessages: Boolean) {
        this.lastSeenDate = lastSeen!!
        this.newChatCount = newChatCount!!
        this.bShowNewMessages = bShowNewMessages
        this.bScrollToNewMessage = true

        notifyDataSetChanged()
    }

    // Abstract base ViewHolder class
    abstract inner class GroupChatViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * Called from onBindViewHolder with the entry at the bound position. The holders look
         * views up with findViewById on every bind rather than caching them, and they read
         * adapterPosition for neighbour checks.
         */
        abstract fun bind(groupChatMessage: GroupChatMessage)

        // Handler running this row's download progress poller, if any.
        var downloadHandler: Handler? = null
    }

    // Built once with the adapter, so its formatters keep the device time zone that was current at
    // that moment. A later zone change takes effect only with a new adapter.
    private val mTimeZoneManager: TimeZoneManager = TimeZoneManager()
    // In pixels. It stays 0 until updateScreenWidth is called, and updateShareWidth then falls
    // back to 700 px.
    private var screenWidth = 0
    private var textCrawler : TextCrawler? = null

    // Nothing is redrawn here; only share cards bound afterwards use the new width.
    fun updateScreenWidth(screenWidth: Int) {
        this.screenWidth = screenWidth
    }

    // Only stores the position. The highlight appears when that row is next bound, so the caller
    // has to get it rebound, for example by scrolling to it or notifying it.
    fun updateOriginalMsgPosition(position: Int) {
        Log.e("Mahle","updateOriginalMsgPosition position "+position)
        originalMessagePos=position;
    }

    // ViewHolder for sent messages
    inner class GroupChatSentViewHolder(itemView: View) : GroupChatViewHolder(itemView) {

        /**
         * Sent rows also carry system notices, because getItemViewType routes systemMessage 1
         * here. The when below picks one body: system text for messageType 1; then, when
         * messageStatus is 0, attachment (2), share card (4 or shareType above 0) or forward (5);
         * otherwise plain text with the deleted styling. The reply block after it restyles the
         * bubble when shareMessageId is set, and the timestamp is set last.
         */
        override fun bind(groupChatMessage: GroupChatMessage) {
            isTablet = DeviceUtil.isDeviceTablet(itemView.context as? MainActivity)

            val userMessageSent: MyTextView_Roboto_Regular = itemView.findViewById(R.id.user_message_sent)

            // Long presses on the text, the share card and the attachment all go through
            // showPopupMenu, which picks the menu option from the message's filePath and
            // shareType.
            userMessageSent.setOnLongClickListener { v ->
                showPopupMenu(groupChatMessage, v, this)
                true // Consume long click event
            }

            // Both helpers read this holder's adapterPosition and the list. They run before the
            // body is drawn, for every message type, system notices included.
            bindDateSeparator(this@GroupChatSentViewHolder, groupChatMessage)
            bindDownloadStatus(this@GroupChatSentViewHolder, groupChatMessage)

            // Destructuring is by position in GroupChatMessage's componentN order, so these names
            // are local. For example, messageStatus is the 22nd component, the same one the
            // received holder calls deleteFlag. Reordering the data class's constructor properties
            // silently changes every value here.
            val (
                messageType,
                _,
                _,
                _,
                _,
                _,
                _,
                _,
                _,
                _,
                mentionedIdsList,
                mentionedNamesList,
                _,
                atRange,
                colonRange,
                _,
                shareType,
                _,
                _,
                _,
                message,
                messageStatus,
                thumbnailUrl,
                _,
                _,
                _,
                linkType,
                _,
                fileUrl,
                _,
                _,
                _,
                _,
                _,
                _,
                orientation,
                _,
                _,
                dateFormatted,
                _,
                shareMessageId,
                shareMessage,
            ) = groupChatMessage

            itemView.findViewById<RelativeLayout>(R.id.dialog_share_rl_bottom)
                .setOnLongClickListener { v ->
                    showPopupMenu(groupChatMessage, v, this)
                    true // Consume long click event
                }

            // A tap opens the shared item, or jumps to a quote's original, as on a received row.
            itemView.findViewById<RelativeLayout>(R.id.dialog_share_rl_bottom)
                .setOnClickListener { v -> onShareClick(shareMessageId, shareMessage, messageStatus, this, groupChatMessage, v) }

            // Tints the row whose position equals originalMessagePos. After 2000 ms it resets
            // originalMessagePos to -1 and paints the row transparent. Rebinding the row within
            // those two seconds tints it again and queues one more reset.
            if (originalMessagePos != -1 && originalMessagePos == adapterPosition) {
                itemView.findViewById<LinearLayout>(R.id.user_message_sent_ll_message)
                    .setBackgroundColor(
                        ContextCompat.getColor(
                            itemView.context,
                            R.color.purple4_45_opacity
                        )
                    )
                // The delayed block holds this itemView. If the holder has been rebound to another
                // message before the block runs, that message's row is painted transparent
                // instead.
                Handler().postDelayed({
                    originalMessagePos = -1
                    itemView.findViewById<LinearLayout>(R.id.user_message_sent_ll_message)
                        .setBackgroundColor(
                            ContextCompat.getColor(
                                itemView.context,
                                R.color.transparent_color
                            )
                        )
                }, 2000)
            } else {
                // Clears any tint left from an earlier highlight, from when this holder showed
                // another position.
                itemView.findViewById<LinearLayout>(R.id.user_message_sent_ll_message)
                    .background = null
            }

            // Hidden first; only the plain text branch shows it again, when linkType is 1.
            itemView.findViewById<LinearLayout>(R.id.chat_message_sent_ll_link_content)
                .visibility = View.GONE

            // Branch order decides the body. A messageType 1 notice wins over everything. The
            // share test comes before the forward test, so a forwarded message with shareType
            // above 0 is drawn as a share card, where displayShareContent adds the "Forwarded"
            // prefix. Any other message whose messageStatus is not 0 falls to the text branch.
            when {
                messageType == 1 -> {
                    itemView.findViewById<LinearLayout>(R.id.user_message_sent_ll_message)
                        .visibility = View.GONE
                    itemView.findViewById<LinearLayout>(R.id.chat_message_ll_system_message)
                        .visibility = View.VISIBLE

                    // Replace the current user's name and the group name in the system text
                    var mSystem = message

                    try {

                        // Worked example, with the group named Design: "<user name> added to
                        // Design" becomes "You were added to Design" after this step. The group
                        // step below then removes "to Design", which leaves "You were added ".
                        if (mUserName.isNotEmpty()) {
                            if (mSystem?.contains(mUserName)!!) {
                                mSystem =
                                    mSystem.replace(mUserName, "You were")
                            }
                        }

                        // chatGroupNameMain is a static field on WorkStreamGroupChatFragment. The
                        // check looks for the bare name, but the removal only matches the name
                        // when it is preceded by "to ".
                        if (WorkStreamGroupChatFragment.chatGroupNameMain.isNotEmpty()) {
                            if (mSystem?.contains(
                                    WorkStreamGroupChatFragment.chatGroupNameMain
                                )!!
                            ) {
                                mSystem = mSystem.replace(
                                    "to " + WorkStreamGroupChatFragment.chatGroupNameMain,
                                    ""
                                )
                            }
                        }

                    } catch (e: Exception) {
                        // A failure keeps whatever replacements were already done.
                        e.printStackTrace()
                    }

                    // Backslash escape sequences stored in the text become the characters they
                    // stand for before HTML parsing.
                    val messageLeft = StringEscapeUtils.unescapeJava(mSystem)

                    var messageAdded = messageLeft

                    // Appends " at " plus the local h:mm aa time, e.g. " at 2:05 PM" for 14:05 UTC
                    // on a device set to UTC.
                    if (!DeviceUtil.isEmptyString(dateFormatted)) {

                        messageAdded =
                            messageAdded + " at " + formatTime(dateFormatted)

                    }

                    // Parsed as HTML, so tags in the notice text render as styling.
                    itemView.findViewById<MyTextView_Roboto_Regular>(R.id.chat_message_tv_system_message).text =
                        parseHtml(messageAdded)
                }

                messageType == 2 && messageStatus == 0 -> {
                    itemView.findViewById<LinearLayout>(R.id.user_message_sent_ll_message)
                        .visibility = View.VISIBLE
                    itemView.findViewById<LinearLayout>(R.id.chat_message_ll_system_message).visibility =
                        View.GONE

                    // fileUrl is the 29th component, the one showAttachment reads as
                    // videoFilePath. Without it, this branch only sets the container visibility
                    // and the timestamp.
                    if (!TextUtils.isEmpty(fileUrl)) {
                        itemView.findViewById<LinearLayout>(R.id.user_message_sent_container).visibility =
                            View.VISIBLE
                        itemView.findViewById<View>(R.id.chat_message_sent_ll_shareData).visibility =
                            View.GONE
                        itemView.findViewById<RelativeLayout>(R.id.open_attachment_sent).visibility =
                            View.VISIBLE
                        if (isTablet) {
                            itemView.findViewById<MyTextView_Roboto_Regular>(R.id.user_message_sent).textSize =
                                16F
                        } else {
                            itemView.findViewById<MyTextView_Roboto_Regular>(R.id.user_message_sent).textSize =
                                12F
                        }
                        // The landscape view is the default. Only the exact value "portrait"
                        // switches to the portrait view; any other or empty orientation keeps
                        // landscape.
                        var ivThumbnail =
                            itemView.findViewById<AppCompatImageView>(R.id.user_message_sent_file_land)
                        if (!DeviceUtil.isEmptyString(orientation)) {

                            if (orientation.equals("portrait")) {
                                ivThumbnail =
                                    itemView.findViewById(R.id.user_message_sent_file_port)
                                itemView.findViewById<AppCompatImageView>(R.id.user_message_sent_file_port).visibility =
                                    View.VISIBLE
                                itemView.findViewById<AppCompatImageView>(R.id.user_message_sent_file_land).visibility =
                                    View.GONE
                            } else {
                                itemView.findViewById<AppCompatImageView>(R.id.user_message_sent_file_land).visibility =
                                    View.VISIBLE
                                itemView.findViewById<AppCompatImageView>(R.id.user_message_sent_file_port).visibility =
                                    View.GONE
                            }
                        } else {
                            itemView.findViewById<AppCompatImageView>(R.id.user_message_sent_file_land).visibility =
                                View.VISIBLE
                            itemView.findViewById<AppCompatImageView>(R.id.user_message_sent_file_port).visibility =
                                View.GONE
                        }

                        itemView.findViewById<AppCompatImageView>(R.id.user_message_sent_delete_icon).visibility =
                            View.GONE
                        itemView.findViewById<MyTextView_Roboto_Regular>(R.id.user_message_sent).setTypeface(
                            null, Typeface.NORMAL
                        )
                        itemView.findViewById<MyTextView_Roboto_Regular>(R.id.user_message_sent)
                            .setTextColor(
                                ContextCompat.getColor(
                                    itemView.context, R.color.white_color
                                )
                            )
                        itemView.findViewById<LinearLayout>(R.id.user_message_sent_container).setBackgroundResource(
                            R.drawable.bg_chat_sent
                        )

                        // Fills the caption with the name and size, loads the thumbnail or type
                        // icon into the chosen view and sets the tap that opens the attachment
                        // viewer.
                        this@GroupChatSentViewHolder.showAttachment(
                            groupChatMessage,
                            itemView.findViewById<MyTextView_Roboto_Regular>(R.id.user_message_sent),
                            ivThumbnail,
                            itemView.findViewById<ImageView>(R.id.user_message_sent_file_icon),
                            itemView.findViewById<RelativeLayout>(R.id.open_attachment_sent),
                            itemView.findViewById<AppCompatImageView>(R.id.user_message_sent_iv_video_icon)
                        )

                        itemView.findViewById<RelativeLayout>(R.id.open_attachment_sent)
                            .setOnLongClickListener { v ->
                                showPopupMenu(groupChatMessage, v, this)
                                true // Consume long click event
                            }
                    }

                    if (isTablet) {
                        itemView.findViewById<MyTextView_Roboto_Regular>(R.id.user_time_stamp_sent).textSize =
                            16F
                    } else {
                        itemView.findViewById<MyTextView_Roboto_Regular>(R.id.user_time_stamp_sent).textSize =
                            12F
                    }

                    itemView.findViewById<MyTextView_Roboto_Regular>(R.id.user_time_stamp_sent).text =
                        formatTime(dateFormatted)
                    itemView.findViewById<MyTextView_Roboto_Regular>(R.id.user_time_stamp_sent).setTypeface(
                        null, Typeface.ITALIC
                    )
                }

                (messageType == 4 || shareType!! > 0) && messageStatus == 0 -> {
                    // Share card: the text bubble and attachment are hidden, and the card is shown
                    // on a dark rounded background, sized by updateShareWidth from shareType.
                    // Passing bShare true draws the full header with the id and the type icon.
                    itemView.findViewById<LinearLayout>(R.id.user_message_sent_ll_message)
                        .visibility = View.VISIBLE
                    itemView.findViewById<LinearLayout>(R.id.chat_message_ll_system_message).visibility =
                        View.GONE
                    itemView.findViewById<RelativeLayout>(R.id.open_attachment_sent).visibility =
                        View.GONE
                    itemView.findViewById<LinearLayout>(R.id.user_message_sent_container).visibility =
                        View.GONE
                    itemView.findViewById<View>(R.id.chat_message_sent_ll_shareData).visibility =
                        View.VISIBLE
                    itemView.findViewById<RelativeLayout>(R.id.dialog_share_rl_bottom)
                        .setBackgroundResource(R.drawable.round_rect_black50_20)
                    itemView.findViewById<ImageView>(R.id.dialog_share_iv_close)?.visibility =
                        View.GONE

                    updateShareWidth(
                        itemView.findViewById<View>(R.id.chat_message_sent_ll_shareData),
                        shareType
                    )

                    // These visibilities are reset here because displayShareContent only fills
                    // text and images; it does not set the visibility of the type image, make
                    // line, doc icon or video overlay.
                    itemView.findViewById<ImageView>(R.id.dialog_share_iv_type).visibility =
                        View.VISIBLE
                    itemView.findViewById<AppCompatImageView>(R.id.dialog_share_iv_type_doc)
                        .visibility = View.GONE
                    itemView.findViewById<MyTextView_Roboto_Regular>(R.id.dialog_share_tv_make).visibility =
                        View.VISIBLE
                    itemView.findViewById<LinearLayout>(R.id.dialog_share_ll_error_code).visibility =
                        View.VISIBLE

                    itemView.findViewById<AppCompatImageView>(R.id.dialog_share_iv_video)
                        .visibility = View.GONE
                    displayShareContent(
                        groupChatMessage,
                        itemView.findViewById<View>(R.id.chat_message_sent_ll_shareData).context,
                        itemView.findViewById<MyTextView_Roboto_Bold>(R.id.dialog_share_tv_type),
                        itemView.findViewById<MyTextView_Roboto_Regular>(R.id.dialog_share_tv_title),
                        itemView.findViewById<MyTextView_Roboto_Regular>(R.id.dialog_share_tv_make),
                        itemView.findViewById<LinearLayout>(R.id.dialog_share_ll_error_code),
                        itemView.findViewById<ImageView>(R.id.dialog_share_iv_type),
                        itemView.findViewById<RelativeLayout>(R.id.dialog_share_rl_content),
                        true
                    )
                }

                // Forwarded message card: the header text replaces the type image.
                // displayForwardMessage with bForward true writes "Forwarded Message" in white on
                // a blue background, then shows either the file or the text.
                messageType == 5 && messageStatus == 0 -> {
                    itemView.findViewById<LinearLayout>(R.id.user_message_sent_ll_message)
                        .visibility = View.VISIBLE
                    itemView.findViewById<LinearLayout>(R.id.chat_message_ll_system_message).visibility =
                        View.GONE
                    itemView.findViewById<RelativeLayout>(R.id.open_attachment_sent).visibility =
                        View.GONE
                    itemView.findViewById<LinearLayout>(R.id.user_message_sent_container).visibility =
                        View.GONE
                    itemView.findViewById<View>(R.id.chat_message_sent_ll_shareData).visibility =
                        View.VISIBLE
                    itemView.findViewById<RelativeLayout>(R.id.dialog_share_rl_bottom)
                        .setBackgroundResource(R.drawable.round_rect_black50_20)
                    itemView.findViewById<ImageView>(R.id.dialog_share_iv_close)?.visibility =
                        View.GONE

                    updateShareWidth(
                        itemView.findViewById<View>(R.id.chat_message_sent_ll_shareData),
                        shareType
                    )

                    itemView.findViewById<ImageView>(R.id.dialog_share_iv_type).visibility =
                        View.GONE
                    itemView.findViewById<MyTextView_Roboto_Bold>(R.id.dialog_share_tv_type).visibility =
                        View.VISIBLE
                    itemView.findViewById<AppCompatImageView>(R.id.dialog_share_iv_type_doc).visibility =
                        View.GONE
                    itemView.findViewById<MyTextView_Roboto_Regular>(R.id.dialog_share_tv_make).visibility =
                        View.GONE
                    itemView.findViewById<LinearLayout>(R.id.dialog_share_ll_error_code).visibility =
                        View.GONE

                    displayForwardMessage(
                        groupChatMessage,
                        itemView.findViewById<View>(R.id.chat_message_sent_ll_shareData).context,
                        itemView.findViewById<MyTextView_Roboto_Bold>(R.id.dialog_share_tv_type),
                        itemView.findViewById<MyTextView_Roboto_Regular>(R.id.dialog_share_tv_title),
                        itemView.findViewById<RelativeLayout>(R.id.dialog_share_rl_content),
                        itemView.findViewById<ImageView>(R.id.dialog_share_iv_type),
                        itemView.findViewById<AppCompatImageView>(R.id.dialog_share_iv_type_doc),
                        itemView.findViewById<AppCompatImageView>(R.id.dialog_share_iv_video),
                        true
                    )
                }

                else -> {
                    // Text, and every case not matched above, including messages whose
                    // messageStatus is not 0.
                    itemView.findViewById<LinearLayout>(R.id.user_message_sent_ll_message)
                        .visibility = View.VISIBLE
                    itemView.findViewById<LinearLayout>(R.id.chat_message_ll_system_message).visibility =
                        View.GONE
                    itemView.findViewById<LinearLayout>(R.id.user_message_sent_container).setBackgroundResource(
                        R.drawable.bg_chat_sent
                    )
                    itemView.findViewById<LinearLayout>(R.id.user_message_sent_container).visibility =
                        View.VISIBLE
                    itemView.findViewById<RelativeLayout>(R.id.open_attachment_sent).visibility =
                        View.GONE
                    itemView.findViewById<View>(R.id.chat_message_sent_ll_shareData).visibility =
                        View.GONE

                    // Mention spans need both lists non-empty and messageStatus 0. The five values
                    // go to bindMentionUserSpan in its parameter order: mentionedIdsList is used
                    // as the text holding <<USERID:…>> placeholders, mentionedNamesList as the
                    // JSON user array, and atRange and colonRange as the active and inactive
                    // colors.
                    if (mentionedIdsList?.isNotEmpty()!! && mentionedNamesList?.isNotEmpty()!! && messageStatus == 0) {
                        //Bind Mentions First
                        bindMentionUserSpan(
                            message,
                            mentionedIdsList,
                            mentionedNamesList,
                            atRange,
                            colonRange,
                            itemView.findViewById<MyTextView_Roboto_Regular>(R.id.user_message_sent)
                        )
                    } else {
                        // Plain text: escapes become characters, HTML is rendered, and trim drops
                        // the surrounding whitespace, including line breaks that block tags add at
                        // either end.
                        itemView.findViewById<MyTextView_Roboto_Regular>(R.id.user_message_sent).text =
                            parseHtml(StringEscapeUtils.unescapeJava(message) + " ")?.trim()
                    }
                    if (isTablet) {
                        itemView.findViewById<MyTextView_Roboto_Regular>(R.id.user_message_sent).textSize =
                            19F
                    } else {
                        itemView.findViewById<MyTextView_Roboto_Regular>(R.id.user_message_sent).textSize =
                            15F
                    }

                    itemView.findViewById<MyTextView_Roboto_Regular>(R.id.user_message_sent)
                        .setLinkTextColor(
                            ContextCompat.getColor(
                                itemView.context, R.color.orange
                            )
                        )

                    // Runs after the text is set because Linkify scans the current text;
                    // Linkify.ALL marks web, email and phone patterns, among others.
                    Linkify.addLinks(
                        itemView.findViewById<TextView>(R.id.user_message_sent),
                        Linkify.ALL
                    )

                    itemView.findViewById<MyTextView_Roboto_Regular>(R.id.user_message_sent)
                        .setTextColor(
                            ContextCompat.getColor(
                                itemView.context, R.color.white_color
                            )
                        )

                    itemView.findViewById<MyTextView_Roboto_Regular>(R.id.user_message_sent)
                        .setTypeface(null, Typeface.NORMAL)

                    // messageStatus 0 gives the normal look. Status 1 with a thumbnailUrl gives
                    // the deleted look: the thumbnail in the delete icon, a bg_chat_delete
                    // background and italic text in link_post_pin_view color. Any other value
                    // keeps the white text set above.
                    if (messageStatus!= null && messageStatus == 0) {
                        itemView.findViewById<AppCompatImageView>(R.id.user_message_sent_delete_icon).visibility =
                            View.GONE
                        itemView.findViewById<RelativeLayout>(R.id.user_message_sent_rl)
                            .background = null
                        itemView.findViewById<MyTextView_Roboto_Regular>(R.id.user_message_sent).setTypeface(
                            null, Typeface.NORMAL
                        )
                    } else if (messageStatus != null && messageStatus == 1 && !DeviceUtil.isEmptyString(
                            thumbnailUrl
                        )
                    ) {
                        itemView.findViewById<AppCompatImageView>(R.id.user_message_sent_delete_icon).visibility =
                            View.VISIBLE
                        Picasso.get().load(thumbnailUrl)
                            .into(itemView.findViewById<ImageView>(R.id.user_message_sent_delete_icon))
                        itemView.findViewById<MyTextView_Roboto_Regular>(R.id.user_message_sent).setBackgroundResource(
                            0
                        )
                        itemView.findViewById<LinearLayout>(R.id.user_message_sent_container).background =
                            null
                        itemView.findViewById<RelativeLayout>(R.id.user_message_sent_rl)
                            .setBackgroundResource(R.drawable.bg_chat_delete)
                        itemView.findViewById<MyTextView_Roboto_Regular>(R.id.user_message_sent)
                            .setTextColor(
                                ContextCompat.getColor(
                                    itemView.context, R.color.link_post_pin_view
                                )
                            )
                        itemView.findViewById<MyTextView_Roboto_Regular>(R.id.user_message_sent).setTypeface(
                            null, Typeface.ITALIC
                        )
                    }

                    // linkType 1 shows the link preview image from updateLinkThumbnail; any other
                    // value hides it.
                    if (linkType != null && linkType == 1) {
                        itemView.findViewById<LinearLayout>(R.id.chat_message_sent_ll_link_content).visibility =
                            View.VISIBLE
                        updateLinkThumbnail(
                            itemView.findViewById<LinearLayout>(R.id.chat_message_sent_ll_link_content).context,
                            itemView.findViewById<LinearLayout>(R.id.chat_message_sent_ll_link_content),
                            itemView.findViewById<AppCompatImageView>(R.id.chat_message_sent_iv_link),
                            groupChatMessage
                        )
                    } else {
                        itemView.findViewById<LinearLayout>(R.id.chat_message_sent_ll_link_content).visibility =
                            View.GONE
                    }
                }
            }

            // Reply section. When shareMessageId is set, the quoted message has an id and this
            // message's status is 0, the quote is drawn small in a bg_chat_sent bubble aligned to
            // the start. With an empty shareMessageId, the large layout, END alignment and an
            // empty background are restored, because holders are reused across messages.
            if (shareMessageId?.isNotEmpty()!!) {
                if (shareMessage != null && shareMessage.id != null && messageStatus == 0) {

                    itemView.findViewById<RelativeLayout>(R.id.dialog_share_rl_bottom_large).visibility =
                        View.GONE
                    itemView.findViewById<RelativeLayout>(R.id.dialog_share_rl_bottom_small).visibility =
                        View.VISIBLE
                    itemView.findViewById<MyTextView_Roboto_Regular>(R.id.user_message_sent).background =
                        null
                    itemView.findViewById<LinearLayout>(R.id.user_message_sent_container).background =
                        null

                    itemView.findViewById<RelativeLayout>(R.id.dialog_share_rl_bottom)
                        .setBackgroundResource(R.drawable.round_rect_blue49_left_yellow10_10)

                    itemView.findViewById<LinearLayout>(R.id.user_message_sent_ll_message_bg).setBackgroundResource(
                        R.drawable.bg_chat_sent
                    )
                    (itemView.findViewById<RelativeLayout>(R.id.user_message_sent_rl).layoutParams as LinearLayout.LayoutParams).gravity =
                        Gravity.START

                    // A quoted share (messageType 4 or shareType above 0, not deleted) uses the
                    // small share views; any other quote uses the small forward views. bShare and
                    // bForward are false, so the header shows the quoted author's name in yellow
                    // and the card gets no background.
                    when {
                        (shareMessage.messageType == 4 || shareMessage.shareType!! > 0) && shareMessage.deleteFlag == 0 -> {
                            itemView.findViewById<View>(R.id.chat_message_sent_ll_shareData).visibility =
                                View.VISIBLE
                            // The width follows this message's shareType, not the quoted
                            // message's.
                            updateShareWidth(
                                itemView.findViewById<View>(R.id.chat_message_sent_ll_shareData),
                                shareType
                            )

                            itemView.findViewById<ImageView>(R.id.dialog_share_iv_type_small).visibility =
                                View.VISIBLE
                            itemView.findViewById<AppCompatImageView>(R.id.dialog_share_iv_type_doc_small).visibility =
                                View.GONE
                            itemView.findViewById<MyTextView_Roboto_Regular>(R.id.dialog_share_tv_make_small).visibility =
                                View.VISIBLE
                            itemView.findViewById<LinearLayout>(R.id.dialog_share_ll_error_code_small).visibility =
                                View.VISIBLE

                            itemView.findViewById<AppCompatImageView>(R.id.dialog_share_iv_video_small).visibility =
                                View.GONE

                            displayShareContent(
                                shareMessage,
                                itemView.findViewById<View>(R.id.chat_message_sent_ll_shareData).context,
                                itemView.findViewById<MyTextView_Roboto_Bold>(R.id.dialog_share_tv_type_small),
                                itemView.findViewById<MyTextView_Roboto_Regular>(R.id.dialog_share_tv_title_small),
                                itemView.findViewById<MyTextView_Roboto_Regular>(R.id.dialog_share_tv_make_small),
                                itemView.findViewById<LinearLayout>(R.id.dialog_share_ll_error_code_small),
                                itemView.findViewById<ImageView>(R.id.dialog_share_iv_type_small),
                                itemView.findViewById<RelativeLayout>(R.id.dialog_share_rl_content_small),
                                false
                            )
                        }

                        else -> {

                            itemView.findViewById<View>(R.id.chat_message_sent_ll_shareData).visibility =
                                View.VISIBLE
                            updateShareWidth(
                                itemView.findViewById<View>(R.id.chat_message_sent_ll_shareData),
                                shareType
                            )

                            itemView.findViewById<ImageView>(R.id.dialog_share_iv_type_small).visibility =
                                View.GONE
                            itemView.findViewById<MyTextView_Roboto_Bold>(R.id.dialog_share_tv_type_small).visibility =
                                View.VISIBLE

                            itemView.findViewById<AppCompatImageView>(R.id.dialog_share_iv_type_doc_small).visibility =
                                View.GONE
                            itemView.findViewById<MyTextView_Roboto_Regular>(R.id.dialog_share_tv_make_small).visibility =
                                View.GONE
                            itemView.findViewById<LinearLayout>(R.id.dialog_share_ll_error_code_small).visibility =
                                View.GONE

                            displayForwardMessage(
                                shareMessage,
                                itemView.findViewById<View>(R.id.chat_message_sent_ll_shareData).context,
                                itemView.findViewById<MyTextView_Roboto_Bold>(R.id.dialog_share_tv_type_small),
                                itemView.findViewById<MyTextView_Roboto_Regular>(R.id.dialog_share_tv_title_small),
                                itemView.findViewById<RelativeLayout>(R.id.dialog_share_rl_content_small),
                                itemView.findViewById<ImageView>(R.id.dialog_share_iv_type_small),
                                itemView.findViewById<AppCompatImageView>(R.id.dialog_share_iv_type_doc_small),
                                itemView.findViewById<AppCompatImageView>(R.id.dialog_share_iv_video_small),
                                false
                            )
                        }
                    }
                }
            } else {
                itemView.findViewById<LinearLayout>(R.id.user_message_sent_ll_message_bg).background =
                    null
                itemView.findViewById<RelativeLayout>(R.id.dialog_share_rl_bottom_large).visibility =
                    View.VISIBLE
                itemView.findViewById<RelativeLayout>(R.id.dialog_share_rl_bottom_small).visibility =
                    View.GONE
                (itemView.findViewById<RelativeLayout>(R.id.user_message_sent_rl).layoutParams as LinearLayout.LayoutParams).gravity =
                    Gravity.END
            }

            if (isTablet) {
                itemView.findViewById<MyTextView_Roboto_Regular>(R.id.user_time_stamp_sent).textSize =
                    16F
            } else {
                itemView.findViewById<MyTextView_Roboto_Regular>(R.id.user_time_stamp_sent).textSize =
                    12F
            }

            itemView.findViewById<MyTextView_Roboto_Regular>(R.id.user_time_stamp_sent).textSize =
                if (isTablet) 16F else 12F

            // formatTime returns null when dateFormatted does not parse, and null text shows as an
            // empty timestamp.
            itemView.findViewById<MyTextView_Roboto_Regular>(R.id.user_time_stamp_sent).text =
                formatTime(dateFormatted)
            itemView.findViewById<MyTextView_Roboto_Regular>(R.id.user_time_stamp_sent).setTypeface(
                null, Typeface.ITALIC
            )
        }
    }

    inner class GroupChatReceivedViewHolder(itemView: View) : GroupChatViewHolder(itemView) {

        /**
         * Received rows: the avatar opens the sender's profile, and long presses open the menu
         * through the fragment callback. The body is chosen by messageType and deleteFlag, much as
         * on the sent row, followed by the reply section, the timestamp and the sender's first
         * name.
         */
        public override fun bind(groupChatMessage: GroupChatMessage) {
            isTablet = DeviceUtil.isDeviceTablet((itemView.context as? MainActivity))

            itemView.findViewById<ImageView>(R.id.user_dp_received).setOnClickListener { view ->
                onUserAvatarClick(this, groupChatMessage, view)
            }
            itemView.findViewById<MyTextView_Roboto_Regular>(R.id.user_message_received)
                .setOnLongClickListener { view ->
                    onMessageLongClick(groupChatMessage, this, view)
                }

            bindDateSeparator(this, groupChatMessage)
            bindDownloadStatus(this, groupChatMessage)
            // Same positional destructuring as the sent holder, under other local names:
            // deleteFlag is the sent row's messageStatus, linksquare50 its linkType,
            // mediaOrientation its orientation, and sharing and sharedMessage its shareMessageId
            // and shareMessage. Components 46 to 48 (userStatus, avatarUrl, firstName) are read
            // only here.
            val (messageType, _, _, _, _, _, _, _, isRemote, _,
                messageContent, messageMentionableContent, _, mentions, mentionedUserIds, _, shareType, _, _, _,
                mentionableMessageContent, deleteFlag, deletedMediaThumbnailUrl, _, _, _, linksquare50, _, mediaThumbnailUrl, _,
                _, _, _, _, _, mediaOrientation, _, _, createdOnMobile, _,
                sharing, sharedMessage, _, _, _, userStatus, avatarUrl, firstName) = groupChatMessage

            // The card area takes the long press for the share menu (option 6) and the tap handled
            // by onShareClick.
            val rlShareView: RelativeLayout? = itemView.findViewById<RelativeLayout>(R.id.dialog_share_rl_bottom)
            rlShareView!!.setOnLongClickListener { v ->
                onShareLongClick(groupChatMessage, sharing, this, v)
            }

            rlShareView.setOnClickListener { v ->
                onShareClick(sharing, sharedMessage, deleteFlag, this, groupChatMessage, v)
            }

            // The label goes on the first received row newer than lastSeenDate. At position 0 it
            // always shows; elsewhere it shows only when the previous entry, sent or received, is
            // not newer. With lastSeen at 10:00 and entries at 09:58, 10:02 and 10:05, only the
            // 10:02 row gets the label.
            if (bShowNewMessages && checkNewMessageCount(createdOnMobile) && newChatCount > 0) {
                var newMessage = newChatCount.toString() + " " + "New Messages"
                if (newChatCount == 1) {
                    newMessage = newChatCount.toString() + " " + "New Message"
                }
                itemView.findViewById<TextViewAvenirHeavy>(R.id.chat_message_received_tv_new_message)
                    .setText(newMessage)
                if (adapterPosition == 0) {
                    itemView.findViewById<TextViewAvenirHeavy>(R.id.chat_message_received_tv_new_message)
                        .setVisibility(View.VISIBLE)
                } else if (adapterPosition > 0) {
                    val previousMessage: GroupChatMessage = mGroupChatMessageList.get(adapterPosition - 1)
                    val prevCreatedTime = previousMessage.createdOnMobile
                    if (checkNewMessageCount(prevCreatedTime)) {
                        itemView.findViewById<TextViewAvenirHeavy>(R.id.chat_message_received_tv_new_message)
                            .setVisibility(View.GONE)
                    } else {
                        itemView.findViewById<TextViewAvenirHeavy>(R.id.chat_message_received_tv_new_message)
                            .setVisibility(View.VISIBLE)
                    }
                }
            } else {
                itemView.findViewById<TextViewAvenirHeavy>(R.id.chat_message_received_tv_new_message)
                    .setText("")
                itemView.findViewById<TextViewAvenirHeavy>(R.id.chat_message_received_tv_new_message)
                    .setVisibility(View.GONE)
            }

            // Same two-second highlight as on the sent row, but the reset clears the background
            // instead of painting it transparent.
            if (originalMessagePos != -1 && originalMessagePos == adapterPosition) {
                itemView.findViewById<RelativeLayout>(R.id.user_message_received_ll_message).setBackgroundColor(
                    ContextCompat.getColor(
                        itemView.getContext(), R.color.purple4_45_opacity
                    )
                )

                val handler = Handler()
                handler.postDelayed(object : Runnable {
                    override fun run() {
                        originalMessagePos = -1

                        itemView.findViewById<RelativeLayout>(R.id.user_message_received_ll_message)
                            .setBackground(null)
                    }
                }, 2000)
            } else {
                itemView.findViewById<RelativeLayout>(R.id.user_message_received_ll_message)
                    .setBackground(null)
            }

            // The avatar loads asynchronously and is cropped to a circle by CircleTransform.
            Picasso.get().load(avatarUrl)
                .transform(CircleTransform())
                .into(itemView.findViewById<ImageView>(R.id.user_dp_received))

            // isRemote 1 hides the status dot. Otherwise userStatus 1 means online and 2 inactive,
            // while 0, null or any other value means offline.
            if (isRemote == 1) {
                itemView.findViewById<ImageView>(R.id.message_received_iv_user_status).setVisibility(
                    View.GONE
                )
            } else {
                itemView.findViewById<ImageView>(R.id.message_received_iv_user_status).setVisibility(
                    View.VISIBLE
                )

                // 0 - offline; 1 - online; 2 - inactive
                var drawableId = R.drawable.user_status_offline

                if (userStatus != null && userStatus == 0) {
                    drawableId = R.drawable.user_status_offline
                } else if (userStatus != null && userStatus == 1) {
                    drawableId = R.drawable.user_status_online
                } else if (userStatus == 2) {
                    drawableId = R.drawable.user_status_inactive
                }

                // The status dot is a drawable resource loaded through Glide with the row's
                // context.
                Glide.with(itemView.findViewById<RelativeLayout>(R.id.open_attachment_received).getContext()).load(drawableId)
                    .into(itemView.findViewById<ImageView>(R.id.message_received_iv_user_status))
            }

            // tv_time starts as the normal timestamp. The share and forward branches blank it and
            // switch tv_time to the share-label view, so the time set at the end appears under the
            // card.
            var tv_time = itemView.findViewById<MyTextView_Roboto_Regular>(R.id.user_time_stamp_received)

            // Share data label instead of time.
            val tv_time_share =
                itemView.findViewById<MyTextView_Roboto_Regular>(R.id.user_time_stamp_received_share)
            // Blanked on every bind, so a holder that last showed a share card does not keep its
            // time.
            if (tv_time_share != null) {
                tv_time_share.setText("")
            }

            // Resets the delete icon, text color and deleted background before the branches, so
            // only the deleted-text case needs to set them.
            itemView.findViewById<AppCompatImageView>(R.id.user_message_received_delete_icon).setVisibility(
                View.GONE
            )
            itemView.findViewById<MyTextView_Roboto_Regular>(R.id.user_message_received)
                .setTextColor(
                    ContextCompat.getColor(
                        itemView.getContext(),
                        R.color.white_color
                    )
                )
            itemView.findViewById<RelativeLayout>(R.id.user_message_received_rl)
                .setBackground(null)
            itemView.findViewById<LinearLayout>(R.id.chat_message_received_ll_link_content)
                .setVisibility(View.GONE)

            // Load data for which type
            if (messageType == 2 && deleteFlag == 0) {
                // Attachment message.
                itemView.findViewById<LinearLayout>(R.id.user_message_received_container)
                    .setVisibility(View.VISIBLE)
                // Attachment body for a non-deleted messageType 2. The caption is 16 or 12 sp, the
                // thumbnail view is chosen by mediaOrientation as on sent rows, and showAttachment
                // fills the caption, the image or icon, and the tap.
                itemView.findViewById<RelativeLayout>(R.id.open_attachment_received)
                    .setVisibility(View.VISIBLE)

                // Data - Share
                (itemView.findViewById<View>(R.id.chat_message_received_ll_shareData) as View).setVisibility(
                    View.GONE
                )
                itemView.findViewById<MyTextView_Roboto_Regular>(R.id.user_message_received)
                    .setTypeface(null, Typeface.NORMAL)

                // Set font size.
                if (isTablet) {
                    itemView.findViewById<MyTextView_Roboto_Regular>(R.id.user_message_received)
                        .setTextSize(16f)
                } else {
                    itemView.findViewById<MyTextView_Roboto_Regular>(R.id.user_message_received)
                        .setTextSize(12f)
                }

                // Check orientation previously sent files is set or not
                var imageAttachmentView = itemView.findViewById<AppCompatImageView>(R.id.user_message_received_file_land)

                if (!DeviceUtil.isEmptyString(mediaOrientation)) {
                    // Check image orientation
                    if (mediaOrientation.equals("portrait")) {
                        imageAttachmentView =
                            itemView.findViewById<AppCompatImageView>(R.id.user_message_received_file_port)
                        itemView.findViewById<AppCompatImageView>(R.id.user_message_received_file_port)
                            .setVisibility(View.VISIBLE)
                        itemView.findViewById<AppCompatImageView>(R.id.user_message_received_file_land)
                            .setVisibility(View.GONE)
                    } else {
                        itemView.findViewById<AppCompatImageView>(R.id.user_message_received_file_land)
                            .setVisibility(View.VISIBLE)
                        itemView.findViewById<AppCompatImageView>(R.id.user_message_received_file_port)
                            .setVisibility(View.GONE)
                    }
                } else {
                    itemView.findViewById<AppCompatImageView>(R.id.user_message_received_file_land)
                        .setVisibility(View.VISIBLE)
                    itemView.findViewById<AppCompatImageView>(R.id.user_message_received_file_port)
                        .setVisibility(View.GONE)
                }

                // Check for the sent files like image,
                // video, document, archive.
                itemView.findViewById<AppCompatImageView>(R.id.user_message_received_delete_icon).setVisibility(
                    View.GONE
                )
                itemView.findViewById<MyTextView_Roboto_Regular>(R.id.user_message_received)
                    .setTypeface(null, Typeface.ITALIC)

                // getting path of the file
                val extension = MimeTypeMap.getFileExtensionFromUrl(mediaThumbnailUrl)
                MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension)

                // Set typeface
                itemView.findViewById<MyTextView_Roboto_Regular>(R.id.user_message_received)
                    .setTypeface(null, Typeface.NORMAL)

                // Set text color
                itemView.findViewById<MyTextView_Roboto_Regular>(R.id.user_message_received)
                    .setTextColor(
                        ContextCompat.getColor(
                            itemView.getContext(),
                            R.color.white_color
                        )
                    )

                // Set background color
                itemView.findViewById<LinearLayout>(R.id.user_message_received_container)
                    .setBackgroundResource(R.drawable.bg_chat_received)

                // Handling click on sent Files on chat
                this.showAttachment(
                    groupChatMessage,
                    itemView.findViewById<MyTextView_Roboto_Regular>(R.id.user_message_received),
                    imageAttachmentView,
                    itemView.findViewById<AppCompatImageView>(R.id.user_message_received_file_icon),
                    itemView.findViewById<RelativeLayout>(R.id.open_attachment_received),
                    itemView.findViewById<AppCompatImageView>(R.id.user_message_received_iv_video_icon)
                )

                // A long press offers option 5, flagged as having a download record when one
                // exists for the filePath.
                itemView.findViewById<RelativeLayout>(R.id.open_attachment_received)
                    .setOnLongClickListener { v ->
                        onAttachmentLongClick(groupChatMessage, this, v)
                    }
            } else if ((messageType == 4 || shareType!! > 0) && deleteFlag == 0) {
                // Share content without message text.
                itemView.findViewById<LinearLayout>(R.id.user_message_received_container)
                    .setVisibility(View.GONE)

                tv_time =
                    itemView.findViewById<MyTextView_Roboto_Regular>(R.id.user_time_stamp_received)
                if (tv_time != null) {
                    tv_time.setText("")
                }

                // Data - Share
                (itemView.findViewById<View>(R.id.chat_message_received_ll_shareData) as View).setVisibility(
                    View.VISIBLE
                )
                // The white-tinted rounded background sets a received card apart from the dark
                // sent one.
                itemView.findViewById<RelativeLayout>(R.id.dialog_share_rl_bottom)
                    .setBackgroundResource(R.drawable.round_rect_white12_20)

                val dialogShareIvClose =
                    itemView.findViewById<ImageView>(R.id.dialog_share_iv_close)
                if (dialogShareIvClose != null) {
                    dialogShareIvClose.setVisibility(View.GONE)
                }

                // Share data label instead of time.
                tv_time =
                    itemView.findViewById<MyTextView_Roboto_Regular>(R.id.user_time_stamp_received_share)
                updateShareWidth(
                    itemView.findViewById<View>(R.id.chat_message_received_ll_shareData),
                    shareType
                )

                itemView.findViewById<ImageView>(R.id.dialog_share_iv_type).setVisibility(View.VISIBLE)
                itemView.findViewById<AppCompatImageView>(R.id.dialog_share_iv_type_doc)
                    .setVisibility(View.GONE)
                itemView.findViewById<MyTextView_Roboto_Regular>(R.id.dialog_share_tv_make)
                    .setVisibility(View.VISIBLE)
                itemView.findViewById<LinearLayout>(R.id.dialog_share_ll_error_code)
                    .setVisibility(View.VISIBLE)
                itemView.findViewById<AppCompatImageView>(R.id.dialog_share_iv_video)
                    .setVisibility(View.GONE)

                // Display share data
                displayShareContent(
                    groupChatMessage,
                    (itemView.findViewById<View>(R.id.chat_message_received_ll_shareData) as View).getContext(),
                    itemView.findViewById<MyTextView_Roboto_Bold>(R.id.dialog_share_tv_type),
                    itemView.findViewById<MyTextView_Roboto_Regular>(R.id.dialog_share_tv_title),
                    itemView.findViewById<MyTextView_Roboto_Regular>(R.id.dialog_share_tv_make),
                    itemView.findViewById<LinearLayout>(R.id.dialog_share_ll_error_code),
                    itemView.findViewById<ImageView>(R.id.dialog_share_iv_type),
                    itemView.findViewById<RelativeLayout>(R.id.dialog_share_rl_content),
                    true
                )
            } else if (messageType == 5 && deleteFlag == 0) {
                // Forwarded message.
                itemView.findViewById<LinearLayout>(R.id.user_message_received_container)
                    .setVisibility(View.GONE)

                tv_time =
                    itemView.findViewById<MyTextView_Roboto_Regular>(R.id.user_time_stamp_received)
                if (tv_time != null) {
                    tv_time.setText("")
                }

                // Data - Share
                (itemView.findViewById<View>(R.id.chat_message_received_ll_shareData) as View).setVisibility(
                    View.VISIBLE
                )
                itemView.findViewById<RelativeLayout>(R.id.dialog_share_rl_bottom)
                    .setBackgroundResource(R.drawable.round_rect_white12_20)

                val dialogShareIvClose =
                    itemView.findViewById<ImageView>(R.id.dialog_share_iv_close)
                if (dialogShareIvClose != null) {
                    dialogShareIvClose.setVisibility(View.GONE)
                }

                // Share data label instead of time.
                tv_time =
                    itemView.findViewById<MyTextView_Roboto_Regular>(R.id.user_time_stamp_received_share)
                updateShareWidth(
                    itemView.findViewById<View>(R.id.chat_message_received_ll_shareData),
                    shareType
                )

                itemView.findViewById<ImageView>(R.id.dialog_share_iv_type).setVisibility(View.GONE)
                itemView.findViewById<MyTextView_Roboto_Bold>(R.id.dialog_share_tv_type)
                    .setVisibility(View.VISIBLE)
                itemView.findViewById<AppCompatImageView>(R.id.dialog_share_iv_type_doc)
                    .setVisibility(View.GONE)
                itemView.findViewById<MyTextView_Roboto_Regular>(R.id.dialog_share_tv_make)
                    .setVisibility(View.GONE)
                itemView.findViewById<LinearLayout>(R.id.dialog_share_ll_error_code)
                    .setVisibility(View.GONE)

                // Display share data
                displayForwardMessage(
                    groupChatMessage,
                    (itemView.findViewById<View>(R.id.chat_message_received_ll_shareData) as View).getContext(),
                    itemView.findViewById<MyTextView_Roboto_Bold>(R.id.dialog_share_tv_type),
                    itemView.findViewById<MyTextView_Roboto_Regular>(R.id.dialog_share_tv_title),
                    itemView.findViewById<RelativeLayout>(R.id.dialog_share_rl_content),
                    itemView.findViewById<ImageView>(R.id.dialog_share_iv_type),
                    itemView.findViewById<AppCompatImageView>(R.id.dialog_share_iv_type_doc),
                    itemView.findViewById<AppCompatImageView>(R.id.dialog_share_iv_video),
                    true
                )
            } else {
                // Load text
                itemView.findViewById<LinearLayout>(R.id.user_message_received_container)
                    .setVisibility(View.VISIBLE)
                // Text body. It also catches messageType 2, 4 and 5 messages, and those with
                // shareType above 0, whose deleteFlag is not 0; they show their text, with the
                // deleted styling below when deleteFlag is 1 and a thumbnail exists.
                itemView.findViewById<LinearLayout>(R.id.user_message_received_container)
                    .setBackgroundResource(R.drawable.bg_chat_received)
                itemView.findViewById<RelativeLayout>(R.id.open_attachment_received)
                    .setVisibility(View.GONE)

                // Data - Share
                (itemView.findViewById<View>(R.id.chat_message_received_ll_shareData) as View).setVisibility(
                    View.GONE
                )
                itemView.findViewById<MyTextView_Roboto_Regular>(R.id.user_time_stamp_received_share)
                    ?.setText("")

                // The condition uses components 11 and 12. The call passes component 21 as
                // content, 11 as the text with placeholders, 12 as the JSON user array, and 14 and
                // 15 as the colors: the same positions the sent row passes.
                if (messageContent?.isNotEmpty()!!
                    && messageMentionableContent?.isNotEmpty()!!
                    && deleteFlag == 0
                ) {
                    // Show with mention users span.
                    bindMentionUserSpan(
                        mentionableMessageContent,
                        messageContent,
                        messageMentionableContent,
                        mentions,
                        mentionedUserIds,
                        itemView.findViewById<MyTextView_Roboto_Regular>(R.id.user_message_received)
                    )
                } else {
                    // Display normal text.
                    itemView.findViewById<MyTextView_Roboto_Regular>(R.id.user_message_received)
                        .setText(
                            (this@GroupChatMessageAdapter.parseHtml(
                                StringEscapeUtils.unescapeJava(
                                    mentionableMessageContent
                                ) + " "
                            ))?.trim())
                }

                if (isTablet) {
                    itemView.findViewById<MyTextView_Roboto_Regular>(R.id.user_message_received)
                        .setTextSize(19f)
                } else {
                    itemView.findViewById<MyTextView_Roboto_Regular>(R.id.user_message_received)
                        .setTextSize(15f)
                }
                itemView.findViewById<MyTextView_Roboto_Regular>(R.id.user_message_received)
                    .setTextColor(
                        ContextCompat.getColor(
                            itemView.getContext(),
                            R.color.white_color
                        )
                    )

                // Set url link.
                Linkify.addLinks(itemView.findViewById<TextView>(R.id.user_message_received), Linkify.ALL)

                itemView.findViewById<MyTextView_Roboto_Regular>(R.id.user_message_received)
                    .setLinkTextColor(ContextCompat.getColor(itemView.getContext(), R.color.orange))
                itemView.findViewById<MyTextView_Roboto_Regular>(R.id.user_message_received)
                    .setTypeface(null, Typeface.NORMAL)

                // Removed attachment
                if (deleteFlag == 0) {
                    itemView.findViewById<AppCompatImageView>(R.id.user_message_received_delete_icon)
                        .setVisibility(View.GONE)
                    itemView.findViewById<RelativeLayout>(R.id.user_message_received_rl)
                        .setBackground(null)

                    itemView.findViewById<MyTextView_Roboto_Regular>(R.id.user_message_received)
                        .setTypeface(null, Typeface.NORMAL)
                } else if (deleteFlag == 1 && !DeviceUtil.isEmptyString(deletedMediaThumbnailUrl)) {
                    // Removed a attachment from group
                    itemView.findViewById<AppCompatImageView>(R.id.user_message_received_delete_icon)
                        .setVisibility(View.VISIBLE)
                    // deleteFlag 1 with a thumbnail URL: the thumbnail goes into the delete icon,
                    // and the text turns italic in link_post_pin_view color on a bg_chat_delete
                    // background. Other non-zero flags keep the normal look set above.
                    Picasso.get().load(deletedMediaThumbnailUrl)
                        .into(itemView.findViewById<AppCompatImageView>(R.id.user_message_received_delete_icon))

                    itemView.findViewById<MyTextView_Roboto_Regular>(R.id.user_message_received)
                        .setBackgroundResource(0)

                    itemView.findViewById<LinearLayout>(R.id.user_message_received_container)
                        .setBackground(null)
                    itemView.findViewById<RelativeLayout>(R.id.user_message_received_rl)
                        .setBackgroundResource(R.drawable.bg_chat_delete)
                    itemView.findViewById<MyTextView_Roboto_Regular>(R.id.user_message_received)
                        .setTextColor(
                            ContextCompat.getColor(
                                itemView.getContext(),
                                R.color.link_post_pin_view
                            )
                        )
                    itemView.findViewById<MyTextView_Roboto_Regular>(R.id.user_message_received)
                        .setTypeface(null, Typeface.ITALIC)
                }

                // If linkSquare50 available then show it with Title and Description.
                if (linksquare50 == null || linksquare50 != 1) {
                    // linksquare50, the component the sent row calls linkType, must be exactly 1
                    // for the preview image to show.
                    itemView.findViewById<LinearLayout>(R.id.chat_message_received_ll_link_content)
                        .setVisibility(View.GONE)
                } else {
                    itemView.findViewById<LinearLayout>(R.id.chat_message_received_ll_link_content)
                        .setVisibility(View.VISIBLE)
                    updateLinkThumbnail(
                        itemView.findViewById<LinearLayout>(R.id.chat_message_received_ll_link_content)
                            .getContext(),
                        itemView.findViewById<LinearLayout>(R.id.chat_message_received_ll_link_content),
                        itemView.findViewById<AppCompatImageView>(R.id.chat_message_received_iv_link),
                        groupChatMessage
                    )
                }
            }

            // If message has shared content then display share.
            if (sharing?.isNotEmpty()!!) {
                // Reply section, as on sent rows but with the received bubble and no gravity
                // change. The quoted card's width also follows this message's shareType.
                if (sharedMessage != null && sharedMessage.id != null && deleteFlag == 0) {
                    itemView.findViewById<RelativeLayout>(R.id.dialog_share_rl_bottom_large).setVisibility(
                        View.GONE
                    )
                    itemView.findViewById<RelativeLayout>(R.id.dialog_share_rl_bottom_small).setVisibility(
                        View.VISIBLE
                    )
                    itemView.findViewById<MyTextView_Roboto_Regular>(R.id.user_message_received)
                        .setBackground(null)
                    itemView.findViewById<LinearLayout>(R.id.user_message_received_container)
                        .setBackground(null)
                    itemView.findViewById<RelativeLayout>(R.id.dialog_share_rl_bottom)
                        .setBackgroundResource(R.drawable.round_rect_blue49_left_yellow10_10)

                    itemView.findViewById<LinearLayout>(R.id.user_message_received_ll_message_bg)
                        .setBackgroundResource(R.drawable.bg_chat_received)
                    if ((sharedMessage.messageType == 4 || sharedMessage.shareType!! > 0) && sharedMessage.deleteFlag == 0) {
                        (itemView.findViewById<View>(R.id.chat_message_received_ll_shareData) as View).setVisibility(
                            View.VISIBLE
                        )
                        updateShareWidth(
                            itemView.findViewById<View>(R.id.chat_message_received_ll_shareData),
                            shareType
                        )

                        itemView.findViewById<ImageView>(R.id.dialog_share_iv_type_small).setVisibility(
                            View.VISIBLE
                        )
                        itemView.findViewById<AppCompatImageView>(R.id.dialog_share_iv_type_doc_small)
                            .setVisibility(View.GONE)
                        itemView.findViewById<MyTextView_Roboto_Regular>(R.id.dialog_share_tv_make_small)
                            .setVisibility(View.VISIBLE)
                        itemView.findViewById<LinearLayout>(R.id.dialog_share_ll_error_code_small)
                            .setVisibility(View.VISIBLE)
                        itemView.findViewById<AppCompatImageView>(R.id.dialog_share_iv_video_small)
                            .setVisibility(View.GONE)

                        // Display share data
                        displayShareContent(
                            sharedMessage,
                            (itemView.findViewById<View>(R.id.chat_message_received_ll_shareData) as View).getContext(),
                            itemView.findViewById<MyTextView_Roboto_Bold>(R.id.dialog_share_tv_type_small),
                            itemView.findViewById<MyTextView_Roboto_Regular>(R.id.dialog_share_tv_title_small),
                            itemView.findViewById<MyTextView_Roboto_Regular>(R.id.dialog_share_tv_make_small),
                            itemView.findViewById<LinearLayout>(R.id.dialog_share_ll_error_code_small),
                            itemView.findViewById<ImageView>(R.id.dialog_share_iv_type_small),
                            itemView.findViewById<RelativeLayout>(R.id.dialog_share_rl_content_small),
                            false
                        )
                    } else {
                        itemView.findViewById<View>(R.id.chat_message_received_ll_shareData).setVisibility(
                            View.VISIBLE
                        )
                        updateShareWidth(
                            itemView.findViewById<View>(R.id.chat_message_received_ll_shareData),
                            shareType
                        )

                        itemView.findViewById<ImageView>(R.id.dialog_share_iv_type_small).setVisibility(
                            View.GONE
                        )
                        itemView.findViewById<MyTextView_Roboto_Bold>(R.id.dialog_share_tv_type_small)
                            .setVisibility(View.VISIBLE)
                        itemView.findViewById<AppCompatImageView>(R.id.dialog_share_iv_type_doc_small)
                            .setVisibility(View.GONE)
                        itemView.findViewById<MyTextView_Roboto_Regular>(R.id.dialog_share_tv_make_small)
                            .setVisibility(View.GONE)
                        itemView.findViewById<LinearLayout>(R.id.dialog_share_ll_error_code_small)
                            .setVisibility(View.GONE)

                        // Display share data
                        displayForwardMessage(
                            sharedMessage,
                            itemView.findViewById<View>(R.id.chat_message_received_ll_shareData).getContext(),
                            itemView.findViewById<MyTextView_Roboto_Bold>(R.id.dialog_share_tv_type_small),
                            itemView.findViewById<MyTextView_Roboto_Regular>(R.id.dialog_share_tv_title_small),
                            itemView.findViewById<RelativeLayout>(R.id.dialog_share_rl_content_small),
                            itemView.findViewById<ImageView>(R.id.dialog_share_iv_type_small),
                            itemView.findViewById<AppCompatImageView>(R.id.dialog_share_iv_type_doc_small),
                            itemView.findViewById<AppCompatImageView>(R.id.dialog_share_iv_video_small),
                            false
                        )
                    }
                }
            } else {
                // Rows without a reply restore the large layout and drop the reply bubble, because
                // the holder may have shown a reply before.
                itemView.findViewById<LinearLayout>(R.id.user_message_received_ll_message_bg)
                    .setBackground(null)
                itemView.findViewById<RelativeLayout>(R.id.dialog_share_rl_bottom_large).setVisibility(
                    View.VISIBLE
                )
                itemView.findViewById<RelativeLayout>(R.id.dialog_share_rl_bottom_small).setVisibility(
                    View.GONE
                )
            }

            // tv_time is the share label on share and forward rows and the normal timestamp
            // otherwise. formatTime gives null, shown as empty, when createdOnMobile fails to
            // parse.
            if (isTablet) {
                tv_time.setTextSize(16f)
            } else {
                tv_time.setTextSize(12f)
            }
            tv_time.setText(formatTime(createdOnMobile))
            tv_time.setTypeface(null, Typeface.ITALIC)

            // firstName, component 48, is the only sender label; no last name is shown.
            itemView.findViewById<MyTextView_Roboto_Regular>(R.id.user_name_received)
                .setText(firstName)
        }
    }

    // Date divider.
    inner class GroupChatDateViewHolder(itemView: View) : GroupChatViewHolder(itemView) {
        override fun bind(groupChatMessage: GroupChatMessage) {
            // Do nothing.
        }
    }

    // Own messages (userId equal to the stored user id) and messages with systemMessage 1 use the
    // sent layout; all others use the received layout. The returned layout id is itself the view
    // type.
    override fun getItemViewType(position: Int): Int {
        val groupChatMessage = mGroupChatMessageList[position]
        return if (mUserId == groupChatMessage.userId ||
            groupChatMessage.systemMessage != null && groupChatMessage.systemMessage == 1
        ) {
            R.layout.item_work_stream_chat_message_sent
        } else {
            R.layout.item_work_stream_chat_message_received
        }
    }

    // Inflates with attachToRoot false because RecyclerView adds the view itself. The date-divider
    // id gets its own holder, the sent id gets the sent holder, and any other id gets the received
    // holder.
    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): GroupChatViewHolder {
        val view =
            LayoutInflater.from(viewGroup.context).inflate(viewType, viewGroup, false)
        return when (viewType) {
            R.layout.item_work_stream_chat_message_date_divider -> GroupChatDateViewHolder(
                view
            )
            R.layout.item_work_stream_chat_message_sent -> GroupChatSentViewHolder(view)
            else -> GroupChatReceivedViewHolder(view)
        }
    }

    override fun getItemCount() = mGroupChatMessageList.size

    override fun onBindViewHolder(groupChatViewHolder: GroupChatViewHolder, position: Int) {
        groupChatViewHolder.bind(mGroupChatMessageList[position])
    }

    // Stops this holder's progress polling so a recycled view does not keep updating bars for the
    // message it used to show.
    override fun onViewRecycled(holder: GroupChatViewHolder) {
        super.onViewRecycled(holder)
        holder.downloadHandler?.removeCallbacksAndMessages(null)
    }

     // Looks up six views that both the sent and the received layouts must contain; a missing id
     // returns null into a non-null View type and throws. Polling left from this holder's previous
     // bind is stopped first, and a fresh Handler becomes the holder's downloadHandler.
     fun bindDownloadStatus(
        groupChatViewHolder: GroupChatViewHolder,
        groupChatMessage: GroupChatMessage,
    ) {
        groupChatViewHolder.downloadHandler?.removeCallbacksAndMessages(null)
        var handler: Handler? = Handler()
        groupChatViewHolder.downloadHandler = handler
        val downloadProgressContainer: View =
            groupChatViewHolder.itemView.findViewById(R.id.chatAttachmentDownloadContainer)
        val downloadProgressContainerShare: View =
            groupChatViewHolder.itemView.findViewById(R.id.dialog_share_rl_downloadContainer)
        val downloadProgressBar: ProgressBar =
            groupChatViewHolder.itemView.findViewById(R.id.layout_down_prog_progressBar)
        val downloadProgressClose: ImageView =
            groupChatViewHolder.itemView.findViewById(R.id.layout_down_prog_iv_close)
        val downloadProgressBarForward: ProgressBar =
            groupChatViewHolder.itemView.findViewById(R.id.layout_down_prog_progressBar_forward)
        val downloadProgressClosForward: ImageView =
            groupChatViewHolder.itemView.findViewById(R.id.layout_down_prog_iv_close_forward)
        // The cancel container is the attachment one, or, for a non-deleted forwarded message
        // (messageType 5, deleteFlag 0), the one inside the share card.
        var downloadCancelContainer = downloadProgressContainer
        if (groupChatMessage.messageType != null &&
            groupChatMessage.messageType == 5
        ) {
            if (groupChatMessage.deleteFlag != null && groupChatMessage.deleteFlag == 0) {
                downloadCancelContainer = downloadProgressContainerShare
            }
        }
        // Polls progress every 500 ms and stops when it reads exactly 100, when no progress is
        // reported, when the download is removed or finished, when a close button clears the
        // handler, or when the row is rebound or recycled. Values of 0 or below display as 0.
        val downloadRunnable: Runnable = object : Runnable {
            override fun run() {
                val mDownloadedFile =
                    mAppDownloadManager.getDownloadingProgress(groupChatMessage.filePath) ?: return

                if (mDownloadedFile > 0) {
                    downloadProgressBar.progress = mDownloadedFile
                    downloadProgressBarForward.progress = mDownloadedFile
                } else {
                    downloadProgressBar.progress = 0
                    downloadProgressBarForward.progress = 0
                }
                // getDownloadedFile(...)?.isDownloaded != false is true both when the record is
                // gone (null) and when it is finished, so only an unfinished record keeps polling.
                // At 40% with isDownloaded false, the runnable posts itself again after 500 ms.
                if (mDownloadedFile == 100 ||
                    mAppDownloadManager.getDownloadedFile(groupChatMessage.filePath)?.isDownloaded != false
                ) {
                    handler?.removeCallbacks(this)
                } else {
                    handler?.postDelayed(this, 500)
                }
            }
        }
        // Without a filePath there is nothing to download, so both containers hide.
        if (TextUtils.isEmpty(groupChatMessage.filePath)) {
            downloadProgressContainer.visibility = View.GONE
            downloadProgressContainerShare.visibility = View.GONE
            downloadCancelContainer.visibility = View.GONE
        } else {
            downloadCancelContainer.visibility = View.VISIBLE
            val downloadedFile =
                mAppDownloadManager.getDownloadedFile(groupChatMessage.filePath)
            // No record, or a finished one, hides the container. An unfinished one gets a new
            // Handler stored on the holder and a first poll after 10 ms. The runnable reads the
            // handler variable, not a copy, so it posts to and removes from this new Handler.
            if (downloadedFile == null) {
                downloadCancelContainer.visibility = View.GONE
            } else if (downloadedFile.isDownloaded) {
                downloadCancelContainer.visibility = View.GONE
            } else if (!downloadedFile.isDownloaded) {
                handler = Handler()
                groupChatViewHolder.downloadHandler = handler
                handler!!.postDelayed(downloadRunnable, 10)
                downloadCancelContainer.visibility = View.VISIBLE
            } else {
                downloadCancelContainer.visibility = View.GONE
            }

            // Both close buttons stop polling, pass the record, if one exists, to
            // mAppDownloadManager.delete, and hide the container. No notify follows, so the row's
            // other views refresh only on its next bind.
            downloadProgressClose.setOnClickListener { v: View? ->
                val downloadedFile =
                    mAppDownloadManager.getDownloadedFile(groupChatMessage.filePath)
                handler?.removeCallbacksAndMessages(null)
                if (downloadedFile == null) {
                    downloadCancelContainer.visibility = View.GONE
                } else {
                    mAppDownloadManager.delete(downloadedFile)
                    downloadCancelContainer.visibility = View.GONE
                }
            }
            downloadProgressClosForward.setOnClickListener { v: View? ->
                val downloadedFile =
                    mAppDownloadManager.getDownloadedFile(groupChatMessage.filePath)
                handler?.removeCallbacksAndMessages(null)
                if (downloadedFile == null) {
                    downloadCancelContainer.visibility = View.GONE
                } else {
                    mAppDownloadManager.delete(downloadedFile)
                    downloadCancelContainer.visibility = View.GONE
                }
            }
        }
    }

    // The divider is a label inside each message layout. It shows at position 0, or when the local
    // MM-dd-yyyy date differs from the previous entry's, with text in the E, MMM-dd form. On a
    // UTC+2 device, 23:50 UTC and 00:10 UTC the next day both fall on the later local day, so no
    // divider shows. One unparsable time gives null, which differs from any date and shows the
    // divider; two unparsable times hide it.
    fun bindDateSeparator(
        groupChatViewHolder: GroupChatViewHolder,
        groupChatMessage: GroupChatMessage,
    ) {
        val mDateDivider: TextView =
            groupChatViewHolder.itemView.findViewById(R.id.chat_message_date_divider_label)
        val position = groupChatViewHolder.adapterPosition
        if (position == 0) {
            mDateDivider.visibility = View.VISIBLE
            mDateDivider.text = mTimeZoneManager.toLocalDividerDate(groupChatMessage.createdOnMobile)

        } else {
            val previousItemDate =
                mGroupChatMessageList[position - 1].createdOnMobile
            if (mTimeZoneManager.toLocalDate(previousItemDate) !=
                mTimeZoneManager.toLocalDate(groupChatMessage.createdOnMobile)
            ) {
                mDateDivider.visibility = View.VISIBLE
                mDateDivider.text = mTimeZoneManager.toLocalDividerDate(groupChatMessage.createdOnMobile)
            } else {
                mDateDivider.visibility = View.GONE
            }
        }
    }

    // Sets visibility of the view based on the parameter.
    private fun setVisibility(shouldShow: Boolean, vararg views: View) {
        for (view in views) {
            view.visibility = if (shouldShow) View.VISIBLE else View.GONE
        }
    }

    // Load thumbnail for media type in chat item
    private fun showMediaThumbnail(groupChatMessage: GroupChatMessage, imageView: ImageView) {
        val (_, _, _, _, _, _, _, _, _, _,
            _, _, _, _, _, _, _, _, _, _,
            _, _, _, _, _, _, _, _, _, _,
            _, _, _, _, mediaThumbnailPath) = groupChatMessage

        val maskTransformation =
            MaskTransformation(imageView.context, R.drawable.round_corner_transformation)
        Picasso.get()
            .load(mediaThumbnailPath)
            .transform(maskTransformation)
            .into(MediaThumbnailTarget(imageView))

        // To programmatically set width and height of video thumbnail
        imageView.requestLayout()
        val layoutParams = imageView.layoutParams
        layoutParams.width = 400
        layoutParams.height = 300
        imageView.layoutParams = layoutParams
        imageView.setImageResource(R.drawable.ic_video_svg)
    }

    fun GroupChatMessageAdapter.GroupChatViewHolder.checkDeletedMessage(
        groupChatMessage: GroupChatMessage,
        groupChatViewHolder: GroupChatMessageAdapter.GroupChatViewHolder
    ) {
        if (groupChatMessage.isDeleted!! > 0) {
            groupChatViewHolder.itemView.findViewById<View>(R.id.deleteMessageBg).visibility =
                View.VISIBLE
            groupChatViewHolder.itemView.findViewById<View>(R.id.msgColorBg).visibility =
                View.GONE

            groupChatViewHolder.itemView.findViewById<View>(R.id.rec_message_tv_content).visibility =
                View.GONE
            groupChatViewHolder.itemView.findViewById<View>(R.id.rec_message_attachment_label).visibility =
                View.GONE
            groupChatViewHolder.itemView.findViewById<View>(R.id.rec_message_rl_dateContainer).visibility =
                View.GONE
        } else {
            groupChatViewHolder.itemView.findViewById<View>(R.id.msgColorBg).visibility =
                View.VISIBLE
            groupChatViewHolder.itemView.findViewById<View>(R.id.deleteMessageBg).visibility =
                View.GONE

            groupChatViewHolder.itemView.findViewById<View>(R.id.rec_message_tv_content).visibility =
                View.VISIBLE
            groupChatViewHolder.itemView.findViewById<View>(R.id.rec_message_attachment_label).visibility =
                View.VISIBLE
            groupChatViewHolder.itemView.findViewById<View>(R.id.rec_message_rl_dateContainer).visibility =
                View.VISIBLE
        }
    }

    private fun GroupChatViewHolder.showAttachment(
        groupChatMessage: GroupChatMessage,
        textView: TextView,
        thumbnailImageView: ImageView,
        iconImageView: ImageView,
        openAttachmentView: View,
        ivVideoIcon: AppCompatImageView,
    ) {
        // Positional components 29 to 39 of the message. fullVideoMobilePath is component 36,
        // which the bind methods call orientation or mediaOrientation, hence the "portrait" check.
        // attachmentSource is component 39, the message's createdOnMobile, and chatImplId (34) is
        // used as the file extension.
        val (_, _, _, _, _, _, _, _, _, _,
            _, _, _, _, _, _, _, _, _, _,
            _, _, _, _, _, _, _, _, videoFilePath, mediaThumbnailPath,
            videomimeType, fileLength, videoName, chatImplId, videoImage,
            fullVideoMobilePath, fileName, _, attachmentSource) = groupChatMessage

        try {
            // fileLength is a byte count stored as text: "1536" gives "1.5 KB", so the caption
            // reads "name.pdf [1.5 KB]". A non-numeric length leaves fileSize null, which prints
            // as "null".
            val fileSize = fileLength?.toLongOrNull()?.let { readableFileSize(it) }
            textView.text = if (DeviceUtil.isEmptyString(videoName)) {
                "$fileName [$fileSize]"
            } else {
                "$videoName [$fileSize]"
            }
            textView.setBackgroundColor(Color.TRANSPARENT)
            // The MIME type comes from the file path's extension first, and falls back to the
            // stored videomimeType when the extension is unknown.
            val extension = MimeTypeMap.getFileExtensionFromUrl(videoFilePath)
            var mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension)
            if (TextUtils.isEmpty(mimeType)) {
                mimeType = videomimeType
            }
            // Cleared before loading so a reused holder does not show the previous message's
            // image.
            iconImageView.background = null
            thumbnailImageView.background = null
            iconImageView.setImageBitmap(null)
            thumbnailImageView.setImageBitmap(null)
            // Images: a portrait image is fitted and cropped from the top, others load without
            // resizing. Both use the rounded mask and the image_thumb placeholder.
            if (mimeType != null && mimeType.startsWith("image")) {
                val mMaskTransformation = MaskTransformation(
                    thumbnailImageView.context,
                    R.drawable.round_corner_transformation
                )
                if (!DeviceUtil.isEmptyString(fullVideoMobilePath) && fullVideoMobilePath.equals("portrait")) {
                    Picasso.get()
                        .load(mediaThumbnailPath)
                        .placeholder(R.drawable.image_thumb)
                        .transform(mMaskTransformation)
                        .centerCrop(Gravity.TOP)
                        .fit()
                        .into(thumbnailImageView)
                } else {
                    Picasso.get()
                        .load(mediaThumbnailPath)
                        .placeholder(R.drawable.image_thumb)
                        .transform(mMaskTransformation)
                        .into(thumbnailImageView)
                }
                thumbnailImageView.isVisible(true)
                iconImageView.isVisible(false)
                ivVideoIcon.isVisible(false)
            } else if (mimeType != null && mimeType.startsWith("video")) {
                // Videos show the poster from component 35 under the play overlay. Audio shows
                // only the overlay view, with the audio drawable. Documents show a type icon.
                Glide.with(thumbnailImageView.context)
                    .load(videoImage)
                    .apply(RequestOptions().dontAnimate().placeholder(R.drawable.image_thumb))
                    .into(thumbnailImageView)
                thumbnailImageView.isVisible(true)
                iconImageView.isVisible(false)
                ivVideoIcon.isVisible(true)
                ivVideoIcon.setImageResource(R.drawable.ic_video_svg)
            } else if (mimeType != null && mimeType.startsWith("audio")) {
                ivVideoIcon.setImageResource(R.drawable.ic_audio_svg)
                thumbnailImageView.isVisible(false)
                iconImageView.isVisible(true)
                ivVideoIcon.isVisible(true)
            } else if (mimeType != null && mimeType.startsWith("application")) {
                val drawable = getDocumentTypeIcon(
                    mimeType,
                    chatImplId
                )
                iconImageView.setImageResource(drawable)
                thumbnailImageView.isVisible(false)
                iconImageView.isVisible(true)
                ivVideoIcon.isVisible(false)
                // Documents without a videoName get a two-line caption. A name longer than 50
                // characters is cut to 50 and gets "..", so a 60-character name becomes 52
                // characters.
                if (DeviceUtil.isEmptyString(videoName)) {
                    var title = fileName
                    if (title!!.length > 50) {
                        title = title.substring(0, 50)
                        title = "$title.."
                    }
                    textView.text = "$title\n$fileSize"
                }
            }
            // Tapping opens the viewer for all attachments of that local day, starting at the one
            // with this timestamp.
            openAttachmentView.setOnClickListener { v: View? ->
                openThumbnailAttachment(
                    videoFilePath,
                    thumbnailImageView,
                    attachmentSource,
                    groupChatMessage
                )
            }
            openAttachmentView.visibility = View.VISIBLE
        } catch (e: java.lang.Exception) {
            // A failure partway leaves the views as far as they were set, with no open tap if that
            // step was not reached.
            e.printStackTrace()
        }
    }

    private fun checkPhotoOrientation(bitmap: Bitmap): String? {
        val orientation: String
        if (bitmap != null) {
            val bitmapHeight = bitmap.height
            val bitmapWidth = bitmap.width
            orientation = if (bitmapHeight >= bitmapWidth) {
                "portrait"
            } else {
                "landscape"
            }
            return orientation
        }
        return null
    }

    // Opens the attachment viewer for the message's day. createdOnMobile here is component 39,
    // passed in by showAttachment, and it picks the starting page.
    private fun openThumbnailAttachment(
        filePath: String?,
        thumbnailImageView: ImageView,
        createdOnMobile: String?,
        groupChatMessage: GroupChatMessage
    ) {
        mAppDownloadManager.getDownloadedFile(filePath)
        openAttachmentsByDate(thumbnailImageView.context, createdOnMobile, groupChatMessage)
    }

    private fun shareDownloadedFile(
        view: View,
        mimeType: String?,
        file: DownloadedFile?
    ) {
        if (file?.isDownloaded == true) {
            val intent = Intent(Intent.ACTION_SEND)
            val sharedFile = File(file.localUri?.replace("file://", ""))
            intent.type = mimeType
            intent.putExtra(
                Intent.EXTRA_STREAM,
                FileProvider.getUriForFile(view.context, "com.collabtic.mahleforum.share", sharedFile)
            )
            intent.flags = Intent.FLAG_GRANT_READ_URI_PERMISSION
            view.context.startActivity(intent)
        }
    }

    private fun promptDownloadAttachment(
        view: View,
        fileOriginalName: String?,
        filePath: String?,
        mimeType: String?,
        holder: GroupChatViewHolder
    ) {
        val builder = AlertDialog.Builder(view.context)
        builder.setMessage("Save $fileOriginalName")
        builder.setPositiveButton("Yes") { _, _ ->
            mAppDownloadManager.downloadURL(filePath, fileOriginalName, mimeType)
            notifyItemChanged(holder.adapterPosition)
        }
        builder.setNegativeButton("No") { di, i -> promptDownloadAttachmentCancel(di, i) }
        builder.setCancelable(false)
        val dialog = builder.create()
        dialog.setCanceledOnTouchOutside(false)
        dialog.show()
        val positiveButton = dialog.getButton(AlertDialog.BUTTON_POSITIVE)
        positiveButton.setTextColor(ContextCompat.getColor(positiveButton.context, R.color.colorPrimary))
        val negativeButton = dialog.getButton(AlertDialog.BUTTON_NEGATIVE)
        negativeButton.setTextColor(ContextCompat.getColor(negativeButton.context, R.color.colorPrimary))
    }

    private fun promptOpenShareDownloadAttachment(
        openAttachmentView: View,
        fileOriginalName: String?,
        mimeType: String?,
        holder: GroupChatViewHolder,
        file: DownloadedFile?
    ) {
        val builder = AlertDialog.Builder(openAttachmentView.context)
        builder.setMessage("Saved $fileOriginalName in \n${file?.localUri}")
        builder.setPositiveButton("Open") { _, _ -> openAttachmentView.performClick() }
        builder.setNegativeButton("Share") { _, _ -> shareDownloadedFile(openAttachmentView, mimeType, file) }
        builder.setNeutralButton("Remove") { _, _ ->
            mAppDownloadManager.delete(file)
            notifyItemChanged(holder.adapterPosition)
        }
        builder.setCancelable(false)
        val dialog = builder.create()
        dialog.setCanceledOnTouchOutside(false)
        dialog.show()
        val positiveButton = dialog.getButton(AlertDialog.BUTTON_POSITIVE)
        positiveButton.setTextColor(ContextCompat.getColor(positiveButton.context, R.color.colorPrimary))
        val neutralButton = dialog.getButton(AlertDialog.BUTTON_NEUTRAL)
        neutralButton.setTextColor(ContextCompat.getColor(neutralButton.context, R.color.colorPrimary))
        val negativeButton = dialog.getButton(AlertDialog.BUTTON_NEGATIVE)
        negativeButton.setTextColor(ContextCompat.getColor(negativeButton.context, R.color.colorPrimary))
    }

    private fun promptDownloadInProgressAttachment(
        view: View,
        fileOriginalName: String?,
        holder: GroupChatViewHolder,
        file: DownloadedFile?
    ) {
        val builder = AlertDialog.Builder(view.context)
        builder.setMessage("Downloading $fileOriginalName")
        builder.setPositiveButton("OK") { di, i -> promptDownloadInProgressOk(di, i) }
        builder.setNegativeButton("Remove") { _, _ ->
            mAppDownloadManager.delete(file)
            notifyItemChanged(holder.adapterPosition)
        }
        builder.setCancelable(false)
        val dialog = builder.create()
        dialog.setCanceledOnTouchOutside(false)
        dialog.show()
        val positiveButton = dialog.getButton(AlertDialog.BUTTON_POSITIVE)
        positiveButton.setTextColor(ContextCompat.getColor(positiveButton.context, R.color.colorPrimary))
        val neutralButton = dialog.getButton(AlertDialog.BUTTON_NEUTRAL)
        neutralButton.setTextColor(ContextCompat.getColor(neutralButton.context, R.color.colorPrimary))
        val negativeButton = dialog.getButton(AlertDialog.BUTTON_NEGATIVE)
        negativeButton.setTextColor(ContextCompat.getColor(negativeButton.context, R.color.colorPrimary))
    }

    private fun playAudio(
        context: Context,
        urlAudio: String
    ) {
        val intent = Intent(context, MediaPlayerFragment::class.java)
        intent.putExtras(Bundle().apply {
            putString(
                "StreamUrl",
                urlAudio
            )
            putString(
                "filetype",
                "audio"
            )
            putBoolean(
                "showToolbar",
                true
            )
        })
        context.startActivity(intent)
    }

    private fun playVideo(
        context: Context,
        urlVideo: String,
        fileType: String
    ) {
        val intent = Intent(context, MediaPlayerFragment::class.java)
        intent.putExtras(Bundle().apply {
            putString(
                "StreamUrl",
                urlVideo
            )
            putString(
                "filetype",
                fileType
            )
            putBoolean(
                "showToolbar",
                true
            )
        })
        context.startActivity(intent)
    }

    // The unit comes from floor(log base 1024 of size): 1023 gives group 0 and "1,023 B"; 1536
    // gives group 1 and 1536/1024, "1.5 KB". Zero or a negative size gives "0" with no unit.
    // DecimalFormat uses the default locale's separators.
    private fun readableFileSize(size: Long): String {
        if (size <= 0) return "0"
        val units = arrayOf("B", "KB", "MB", "GB", "TB")
        val digitGroups =
            (Math.log10(size.toDouble()) / Math.log10(1024.0)).toInt()
        return DecimalFormat("#,##0.#").format(
            size / Math.pow(
                1024.0,
                digitGroups.toDouble()
            )
        ) + " " + units[digitGroups]
    }

    @SuppressLint("InlinedApi")
    @Suppress("DEPRECATION")
    private fun parseHtml(content: String?): Spanned {
        val trimmedContent = content?.trim()?.toString()
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) Html.fromHtml(trimmedContent, Html.FROM_HTML_MODE_COMPACT) else Html.fromHtml(trimmedContent)
    }

    // Returns the local h:mm aa time, or null when the string does not parse.
    private fun formatTime(
        dateTimeString: String?
    ): String? = mTimeZoneManager.toLocalTime(dateTimeString)

    // The received message's taps: the avatar opens the sender's profile, a long press opens the
    // message menu without delete (option 4), on a file its open / download menu (5), on a shared
    // item the share menu (6); a tap on a shared item opens it.
    private fun onUserAvatarClick(holder: GroupChatViewHolder, groupChatMessage: GroupChatMessage, view: View) {
        val context = view.context
        // Opens only when the host is MainActivity and the sender's userId is not empty; the
        // profile fragment is added through switchFragment.
        if (context is MainActivity && !DeviceUtil.isEmptyString(groupChatMessage.userId)) {
            context.switchFragment(ProfileFragment.newInstanceProfileId(groupChatMessage.userId), true, true)
        }
    }

    private fun onMessageLongClick(groupChatMessage: GroupChatMessage, holder: GroupChatViewHolder, view: View): Boolean {
        // The position and itemCount are read at press time and passed with the option code; plain
        // text always passes false as the download flag.
        onLongClickSentText(view, groupChatMessage, 4, false, holder.adapterPosition, itemCount)
        return true
    }

    private fun onAttachmentLongClick(groupChatMessage: GroupChatMessage, holder: GroupChatViewHolder, view: View): Boolean {
        // The flag is true whenever a download record exists for the filePath, finished or still
        // running.
        onLongClickSentText(view, groupChatMessage, 5,
            mAppDownloadManager.getDownloadedFile(groupChatMessage.filePath) != null, holder.adapterPosition, itemCount)
        return true
    }

    private fun onShareLongClick(groupChatMessage: GroupChatMessage, sharing: Any?, holder: GroupChatViewHolder, view: View): Boolean {
        onLongClickSentText(view, groupChatMessage, 6, false, holder.adapterPosition, itemCount)
        return true
    }

    private fun onShareClick(sharing: Any?, sharedMessage: Any?, deleteFlag: Any?, holder: GroupChatViewHolder,
                             groupChatMessage: GroupChatMessage, view: View) {
        // A quote (a reply's original, not deleted) jumps to the original's row when it is loaded,
        // else opens the original-message sheet; a shared card opens what it shares.
        val originalMessageId = sharing as? String
        val originalMessage = sharedMessage as? GroupChatMessage
        if (originalMessageId?.isNotEmpty() == true && originalMessage?.id != null && originalMessage.deleteFlag == 0) {
            // getOriginalMsgPosition returns the last index with that id, or -1 when the original
            // is not in the loaded list.
            val originalMsgPos = getOriginalMsgPosition(originalMessageId)
            if (originalMsgPos != -1) {
                onShowMessage.invoke(originalMsgPos)
            } else {
                onPromptOriginalMessage.invoke(originalMessage)
            }
        } else {
            // Taps that are not quotes, including quotes of deleted originals, open the shared
            // item through callShareDetail.
            callShareDetail(view.context, groupChatMessage)
        }
    }

    private fun promptDownloadAttachmentCancel(dialog: DialogInterface, which: Int) = dialog.dismiss()

    private fun promptDownloadInProgressOk(dialog: DialogInterface, which: Int) = dialog.dismiss()

    /**
     * A long press on a sent message opens the fragment's message menu (onLongClickSentText): a
     * file offers open or download (option 2), a shared item its own menu (6), text the full one (1).
     */
    private fun showPopupMenu(groupChatMessage: GroupChatMessage, view: View, holder: GroupChatViewHolder) {
        // filePath is tested first, so a shared item that carries a file still gets option 2; a
        // null or 0 shareType with no file gets 1.
        val optionType = when {
            !TextUtils.isEmpty(groupChatMessage.filePath) -> 2
            groupChatMessage.shareType != null && groupChatMessage.shareType != 0 -> 6
            else -> 1
        }
        onLongClickSentText(view, groupChatMessage, optionType,
            mAppDownloadManager.getDownloadedFile(groupChatMessage.filePath) != null, holder.adapterPosition, itemCount)
    }

    // The date divider is drawn on the message row itself (bindDateSeparator), so no divider item
    // joins the list.
    private fun updateAllAddDividerChatItem(list: MutableList<GroupChatMessage>, item: GroupChatMessage) {}

    // Delegates to the updateAll helper, so database merges add no divider entries either.
    private fun updateAllDbAddDividerChatItem(list: MutableList<GroupChatMessage>, item: GroupChatMessage) =
        updateAllAddDividerChatItem(list, item)

    // localDaysBetween returns null when either time fails to parse, and null != 0 counts as a day
    // change.
    private fun isDateChangedBetweenChat(
        groupChatMessageFirst: GroupChatMessage,
        groupChatMessageSecond: GroupChatMessage
    ): Boolean = mTimeZoneManager.localDaysBetween(
        groupChatMessageFirst.createdOnMobile,
        groupChatMessageSecond.createdOnMobile
    ) != 0

    // True only when lastSeenDate is non-empty and strictly before the message time. Equal times,
    // unparsable times and an empty lastSeenDate all give false.
    private fun checkNewMessageCount(
        originalCreatedOnMobile: String?
    ): Boolean = if (!DeviceUtil.isEmptyString(lastSeenDate))
        mTimeZoneManager.getGreaterLocalDate(lastSeenDate, originalCreatedOnMobile) else false

    // Scans the whole list and keeps the last index whose non-empty id equals originalMessageId
    // case-sensitively; a null originalMessageId never matches. Returns -1 when nothing matches.
    private fun getOriginalMsgPosition(originalMessageId: String?): Int {
        var originalMsgPosition = -1
        try {
            mGroupChatMessageList.size.let {
                if (it > 0)
                    (0 until it).forEach { i ->
                        mGroupChatMessageList[i].id.takeIf { id -> !TextUtils.isEmpty(id) }
                            ?.takeIf { id -> id.equals(originalMessageId, false) }
                            ?.let { _ ->
                                originalMsgPosition = i
                            }
                    }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return originalMsgPosition

    }

    // Parses mentionUserList as a JSON array of objects with userId, userName and isActive, swaps
    // each <<USERID:id>> in mentionContent for @userName, renders the result as HTML and spans the
    // first occurrence of each @name. Malformed JSON or a bad inactive color throws into the catch
    // and leaves tvMessage's text as it was.
    private fun bindMentionUserSpan(
        content: String?,
        mentionContent: String,
        mentionUserList: String?,
        mentionColorCode: String?,
        mentionInActiveColorCode: String?,
        tvMessage: MyTextView_Roboto_Regular?
    ) {
        var mentionUserListArr = ArrayList<MentionUserKt>()
        try {
            val arr = JSONArray(mentionUserList)
            val len = arr.length()
            var mainMessage = mentionContent
            for (k in 0 until len) {
                val userId = arr.getJSONObject(k).optString("userId")
                val userName = arr.getJSONObject(k).optString("userName")
                // optInt gives 0 when isActive is missing, so such a user is drawn as inactive,
                // with a strikethrough.
                val active = arr.getJSONObject(k).optInt("isActive")
                val mentionUserKt = MentionUserKt(userId, userName, active)
                mentionUserListArr.add(mentionUserKt)
                // Replace the user id placeholder with the visible @name
                val modifyUserName = "<<USERID:$userId>>"
                if (mainMessage.contains(modifyUserName)) {
                    mainMessage = mainMessage.replace(modifyUserName, "@$userName")
                }
            }
            // Escapes become characters before HTML parsing, as on the plain text path.
            val title = "${StringEscapeUtils.unescapeJava(mainMessage)} "
            var htmlStyleText = parseHtml(title)
            val spannable = SpannableStringBuilder(htmlStyleText)
            for (i in 0 until mentionUserListArr.size) {
                val pojoMentionUserName = mentionUserListArr[i].userName
                val isActive = mentionUserListArr[i].isActive
                if (htmlStyleText.isNotEmpty() && htmlStyleText.contains("@$pojoMentionUserName")) {
                    // Indexes come from the HTML-rendered text, so tags and entities before the
                    // name are already gone. For example, "Hi <<USERID:7>>" with user 7 named
                    // Admin becomes "Hi @Admin", giving start 3 and end 9. Only the first
                    // occurrence of each name gets a span.
                    val startIndex = htmlStyleText.indexOf("@$pojoMentionUserName")
                    val endIndex = startIndex + "@$pojoMentionUserName".length
                    if (endIndex <= htmlStyleText.length) {
                        // A non-zero isActive gives a tappable span drawn in mentionColorCode.
                        // Zero gives a strikethrough, plus mentionInActiveColorCode when that is
                        // set.
                        if (isActive == null || isActive != 0) {
                            // Opens the mentioned user's profile when tapped
                            val clickableSpan = object : ClickableSpan() {
                                // The click re-extracts the text between these indexes and matches
                                // it against the names, rather than holding the user id.
                                override fun onClick(widget: View) {
                                    callProfileDetail(
                                        startIndex,
                                        endIndex,
                                        htmlStyleText, mentionUserListArr,
                                        tvMessage?.context
                                    )
                                }

                                override fun updateDrawState(ds: TextPaint) {
                                    super.updateDrawState(ds)
                                    // With no color code, the span keeps the link color set by
                                    // super.updateDrawState.
                                    if (!DeviceUtil.isEmptyString(mentionColorCode))
                                        ds.color = Color.parseColor(mentionColorCode)
                                }
                            }
                            spannable.setSpan(
                                clickableSpan,
                                startIndex,
                                endIndex,
                                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                            )
                        } else {
                            spannable.setSpan(
                                StrikethroughSpan(), startIndex,
                                endIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                            )
                            if (!DeviceUtil.isEmptyString(mentionInActiveColorCode)) {
                                spannable.setSpan(
                                    ForegroundColorSpan(
                                        Color.parseColor(mentionInActiveColorCode)
                                    ), startIndex, endIndex,
                                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                                )
                            }
                        }
                    }
                }
            }
            tvMessage?.text = spannable
            // LinkMovementMethod is what delivers taps to the ClickableSpans.
            tvMessage?.movementMethod = LinkMovementMethod.getInstance()
        } catch (e: Exception) {
            e.printStackTrace()
            Log.e("Mahle", "bindMentionUserSpan Exception $e")
        }
    }

    // Takes the text between startIndex and endIndex, compares it with "@" plus each userName and
    // uses the last matching user's id. Out-of-range indexes, no match, or a host that is not
    // MainActivity open nothing; errors are printed.
    internal fun callProfileDetail(
        startIndex: Int,
        endIndex: Int,
        htmlStyleText: Spanned?,
        mentionUserListArr: ArrayList<MentionUserKt>,
        mContext: Context?
    ) {
        if (htmlStyleText != null) {
            try {
                val findString = htmlStyleText.toString()
                var mentionUserId = ""
                var idx = ""
                if (startIndex >= 0 && endIndex <= findString.length) idx =
                    findString.substring(startIndex, endIndex)
                val len = idx.length
                if (len > 0) {
                    val leng = mentionUserListArr.size
                    if (leng > 0) {
                        for (i in 0 until leng) {
                            val checkId = "@" + mentionUserListArr[i].userName
                            if (idx == checkId) {
                                mentionUserId = mentionUserListArr[i].userId!!
                            }
                        }
                    }
                }
                if (!DeviceUtil.isEmptyString(mentionUserId)) {
                    if (mContext is MainActivity) {
                        mContext.switchFragment(
                            ProfileFragment.newInstanceProfileId(mentionUserId),
                            true, true
                        )
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
                Log.e("Mahle", "callProfileDetail Exception  $e ")
            }
        }
    }

    // Builds the viewer list from every message with a filePath whose local date-time contains the
    // tapped message's local yyyy-MM-dd date. It works on shallow copies, so filePath swaps (to
    // the local URI for finished downloads) and cleared originalMessage fields stay out of the
    // adapter's list. The starting index is the last entry whose local date-time equals
    // createdOnMobile, else 0. With no matches, the tapped message alone is sent.
    private fun openAttachmentsByDate(context: Context?, createdOnMobile: String?, groupChatMessage: GroupChatMessage) {
        try {
            val attachmentsByDate: ArrayList<GroupChatMessage> = ArrayList()
            val strDate = mTimeZoneManager.toLocalDate_YMD(groupChatMessage.createdOnMobile)
            var position = 0
            val newiList: MutableList<GroupChatMessage> = ArrayList(mGroupChatMessageList.size)
            for (s in mGroupChatMessageList) {
                newiList.add(s.copy())
            }
            var i = 0
            val size = newiList.size
            if (size > 0) {
                do {
                    val strDate1 = mTimeZoneManager.toLocalDateTime(newiList[i].createdOnMobile)
                    val strDateTime = mTimeZoneManager.toLocalDateTime(createdOnMobile)
                    if (!TextUtils.isEmpty(newiList[i].filePath)) {
                        // A timestamp that fails to parse makes the !! throw, so the catch logs it
                        // and no viewer opens.
                        if (strDate1?.contains(strDate!!, false)!!) {
                            val msg: GroupChatMessage = newiList[i]
                            val downloadedFile = mAppDownloadManager.getDownloadedFile(newiList[i].filePath)
                            if (downloadedFile?.isDownloaded == true)
                                msg.filePath = downloadedFile.localUri
                            msg.originalMessage = null
                            attachmentsByDate.add(msg)
                            if (strDate1.equals(strDateTime, false)) {
                                position = attachmentsByDate.size - 1
                            }
                        }
                    }
                } while (++i < size)
            }
            if (attachmentsByDate.size == 0) {
                val newGC = groupChatMessage.copy()
                newGC.originalMessage = null
                attachmentsByDate.add(newGC)
            }
            // The viewer is started as an activity, with the attachments as a Parcelable list
            // under KEY_ATTACHMENTS and the starting index under fileId.
            val intent = Intent(context, ThreadDetailsImageZoomFragment::class.java)
            intent.putExtra("GTS", false)
            intent.putExtra("KEY_CHAT", true)
            intent.putExtra("KEY_CHAT_IMAGE", false)
            intent.putExtra("fileId", position)
            intent.putParcelableArrayListExtra("KEY_ATTACHMENTS", attachmentsByDate)
            intent.putExtra("KEY_DOC_CONTENT_ID", "1")
            context?.startActivity(intent)
        } catch (e: Exception) {
            Log.e("Mahle", "openAttachmentsByDate Exception $e")
            e.printStackTrace()
        }
    }

    /*
     * Update thumbnails to show youtube video images
     **/
    private fun updateLinkThumbnail(mContext: Context, llLinkContent: LinearLayout?, ivLink: AppCompatImageView, groupChatMessage: GroupChatMessage) {
        // The preview image is linkUrl, or a thumbnail address built from videoId when that is
        // non-empty. isDefaultLInk 1 loads it plainly over a rounded background; anything else
        // center-crops it with 30 px rounded corners. Tapping opens the message content as a URI
        // with ACTION_VIEW, and a failure such as no matching app is only printed.
        try {
            var imageUrl = groupChatMessage.linkUrl
            val videoID = groupChatMessage.videoId
            if (videoID?.isNotEmpty()!!) {
                imageUrl = "https://img.youtube.com/vi/" + groupChatMessage.videoId + "/1.jpg"
            }
            val isDefaultLink = groupChatMessage.isDefaultLInk
            if (isDefaultLink != null && isDefaultLink.equals(1)) {
                ivLink.setBackgroundResource(R.drawable.round_rect_trans_white_10)
                Glide.with(mContext).load(imageUrl).apply(RequestOptions().dontAnimate()).into(ivLink)
            } else {
                val reqOptions = RequestOptions()
                        .centerCrop()
                        .dontAnimate()
                        .transforms(
                                CenterCrop(),
                                RoundedCorners(30)
                        )
                Glide.with(mContext)
                        .load(imageUrl)
                        .apply(reqOptions)
                        .into(ivLink)
            }
            ivLink.setOnClickListener {
                try {
                    mContext.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(groupChatMessage.content)))
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /*
     * Update link content (Meta tags info)
     **/
    private fun updateLinkContent(llLinkContent: LinearLayout, progBarLink: ProgressBar, mContent: String?, mContext: Context?) {
        textCrawler = TextCrawler()
        textCrawler!!.makePreview(object : LinkPreviewCallback {
            override fun onPre() {
                progBarLink.visibility = View.VISIBLE
            }

            override fun onPos(sourceContent: SourceContent, isNull: Boolean) {
                val images = sourceContent.images
                val imageUrl = if (images != null && images.isNotEmpty()) images[0] else null
                postMethod(llLinkContent, progBarLink, mContent, sourceContent, imageUrl, mContext)
            }
        }, mContent)
    }

    /*
     * Post method for updating url layout of metadata
     **/
    internal fun postMethod(llLinkContent: LinearLayout, progBarLink: ProgressBar, mContent: String?, sourceContent: SourceContent, mImageUrl: String?, mContext: Context?) {
        // Inflates a link card from the crawler's SourceContent and inserts it first in
        // llLinkContent. The card shows the title, description and canonical URL, hides an empty
        // title or description, and opens finalUrl on tap. Nothing happens with a null context,
        // and each call adds another card.
        if (mContext != null) {
            val webView = LayoutInflater.from(mContext).inflate(R.layout.item_link_content, null)
            val infoWrap = webView.findViewById<View>(R.id.info_wrap) as LinearLayout
            val postContent = webView.findViewById<View>(R.id.post_content) as TextView
            val ivImage = webView.findViewById<View>(R.id.image_post) as ImageView
            val title = webView.findViewById<View>(R.id.title) as TextView
            val url = webView.findViewById<View>(R.id.url) as TextView
            val description = webView.findViewById<View>(R.id.description) as TextView
            postContent.text = TextCrawler.extendedTrim(mContent)
            if (mImageUrl != null && !mImageUrl.equals("", ignoreCase = true) && mImageUrl.length > 0) {
                Picasso.get().load(mImageUrl).into(ivImage)
            } else {
                showHideImage(ivImage, infoWrap, false)
            }
            if (sourceContent.title != "") {
                title.text = sourceContent.title
            } else {
                title.visibility = View.GONE
            }
            if (sourceContent.description != "") {
                description.text = sourceContent.description
            } else {
                description.visibility = View.GONE
            }
            url.text = sourceContent.cannonicalUrl
            val finalUrl = sourceContent.finalUrl
            webView.setOnClickListener {
                try {
                    mContext.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(finalUrl)))
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            llLinkContent.addView(webView, 0)
            progBarLink.visibility = View.GONE
        }
    }

    // The text column gets weight 2 beside a shown image and 3 when the image is hidden; the
    // padding is 5 px either way.
    private fun showHideImage(image: View, parent: View, show: Boolean) {
        if (show) {
            image.visibility = View.VISIBLE
            parent.setPadding(5, 5, 5, 5)
            parent.layoutParams = LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 2.0f)
        } else {
            image.visibility = View.GONE
            parent.setPadding(5, 5, 5, 5)
            parent.layoutParams = LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 3.0f)
        }
    }

    /*
     * For Share Resize Width Based On Screen Width
     **/
    private fun updateShareWidth(llShareView: View?, shareType: Int?) {
        // Share cards take 75% of screenWidth when shareType is above 0 and 65% otherwise, so 810
        // or 702 px on a 1080 px screen. Without a screen width they get 700 px.
        val sPercentage = if (shareType!! > 0) 0.75 else 0.65
        var maxWidth = 700
        if (screenWidth > 0) {
            maxWidth = (screenWidth * sPercentage).roundToInt()
        }
        llShareView?.requestLayout()
        val lp = llShareView?.layoutParams
        if (lp != null) {
            lp.width = maxWidth
        }
        llShareView?.layoutParams = lp
    }

    /*
     * For Display Content For Share
     **/
    private fun displayShareContent(groupChatMessage: GroupChatMessage, mContext: Context,
                                    tvType: MyTextView_Roboto_Bold, tvTitle: MyTextView_Roboto_Regular, tvMake: MyTextView_Roboto_Regular, llErrorCode: LinearLayout,
                                    ivType: ImageView, rlContent: RelativeLayout, bShare: Boolean) {
        // Reads the card from the shareData JSON; optString and optInt give "" and 0 for missing
        // keys. An empty shareData leaves every view as it was. Any failure is logged at debug
        // level and stops the rest.
        try {
            if (groupChatMessage.shareData!!.length > 0) {
                val jsonObject = JSONObject(groupChatMessage.shareData!!)
                val mShareType = jsonObject.optInt("shareType")
                val mThreadId = jsonObject.optString("threadId")
                val mThreadTitle = jsonObject.optString("threadTitle")
                val mMake = jsonObject.optString("make")
                val mModel = jsonObject.optString("model")
                val mYear = jsonObject.optString("year")
                val mErrorCode = jsonObject.optString("errorCode")
                val mErrorDesc = jsonObject.optString("errorDescription")
                val mBannerImage = jsonObject.optString("bannerImage")
                // tagName defaults to "Thread", or to the feedback string for one domain. In the
                // bShare branch, a shareType other than 2 replaces it with "Doc".
                var tagName = if (mDomainId == "97") mContext.resources.getString(R.string.feedback) else "Thread"
                loadShareBannerImage(mBannerImage, mShareType, mContext, ivType)
                var text = ""
                var textColor = R.color.white_color
                if (bShare) {
                    try {
                        // The gradient needs both colors. A bad color is caught here, so the
                        // header and title are still filled.
                        if (groupChatMessage.bgStartColor?.isNotEmpty()!! && groupChatMessage.bgEndColor?.isNotEmpty()!!) {
                            val colors = intArrayOf(
                                    Color.parseColor(groupChatMessage.bgStartColor),
                                    Color.parseColor(groupChatMessage.bgEndColor)
                            )
                            val gd = GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, colors)
                            gd.cornerRadius = 30f
                            rlContent.setBackgroundDrawable(gd)
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                    if (mShareType == 2) {
                        tvType.setCompoundDrawablesWithIntrinsicBounds(mContext.resources.getDrawable(R.drawable.ic_thread_white_small_svg), null, null, null)
                    } else {
                        tagName = "Doc"
                        tvType.setCompoundDrawablesWithIntrinsicBounds(mContext.resources.getDrawable(R.drawable.ic_search_techdata_svg), null, null, null)
                    }
                    // Header example: threadId 123 with shareType 2 gives "Thread (ID# 123)". On a
                    // messageType 5 message it becomes "Forwarded Thread (ID# 123)", with the
                    // forward icon.
                    text = "$tagName (ID# $mThreadId)"
                    val messageType = groupChatMessage.messageType
                    if (messageType != null && messageType == 5) {
                        val stringBuilder = StringBuilder()
                        stringBuilder.append("Forwarded ")
                        stringBuilder.append(text)
                        text = stringBuilder.toString()
                        tvType.setCompoundDrawablesWithIntrinsicBounds(mContext.resources.getDrawable(R.drawable.ic_forward_white_svg), null, null, null)
                    }
                    tvType.setTextColor(ContextCompat.getColor(mContext, textColor))
                } else {
                    // Quote variant: the header is the author's userName in yellow, with no icon
                    // and no card background.
                    text = groupChatMessage.userName!!
                    textColor = R.color.yellow11
                    tvType.setTextColor(ContextCompat.getColor(mContext, textColor))
                    tvType.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)
                    rlContent.background = null
                }
                tvType.text = text
                tvTitle.text = mThreadTitle
                if (bShare) tvTitle.maxLines = 2

                //Make Model Info
                updateHtmlTextContentImage(tvMake, mMake, mModel, mYear, mContext, bShare)

                //Error Code
                if (mErrorCode.isNotEmpty() && mErrorDesc!!.isNotEmpty()) {
                    // The row is rebuilt from scratch on each bind: an icon, the code and " -
                    // description", each one line with an ellipsis. Full cards use a 40 px icon, a
                    // 20 px margin and 12 sp text; quotes use 20 px, 10 px and 9 sp. Both code and
                    // description must be non-empty, or the row hides.
                    llErrorCode.removeAllViews()

                    /// Container Parent LinearLayout : Horizontal Layout
                    val llContainer = LinearLayout(mContext)
                    llContainer.orientation = LinearLayout.HORIZONTAL
                    llContainer.gravity = Gravity.CENTER_VERTICAL or Gravity.LEFT

                    /// ImageView/icon
                    val ivIcon = ImageView(mContext)

                    /// Error Code
                    val tvErrorCode = TextView(mContext)

                    /// Error Description
                    val tvErrorDesc = TextView(mContext)
                    val layoutParams = LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                            LinearLayout.LayoutParams.WRAP_CONTENT)

                    /// Params Image View: Height & Width
                    if (bShare) {
                        ivIcon.layoutParams = LinearLayout.LayoutParams(40, 40)
                        layoutParams.setMargins(20, 0, 0, 0)
                        tvErrorCode.textSize = 12f
                        tvErrorDesc.textSize = 12f
                    } else {
                        ivIcon.layoutParams = LinearLayout.LayoutParams(20, 20)
                        layoutParams.setMargins(10, 0, 0, 0)
                        tvErrorCode.textSize = 9f
                        tvErrorDesc.textSize = 9f
                    }
                    //Image View
                    ivIcon.setImageDrawable(mContext.resources.getDrawable(R.drawable.error_alert_icon))

                    //Error Code text View
                    tvErrorCode.layoutParams = layoutParams

                    //// Error Desc
                    val descLayoutParams = LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                            LinearLayout.LayoutParams.WRAP_CONTENT)
                    descLayoutParams.setMargins(0, 0, 0, 0)
                    tvErrorDesc.layoutParams = descLayoutParams

                    //Data Assigning
                    val sErrorDescription = if (!DeviceUtil.isEmptyString(mErrorDesc)) " - $mErrorDesc" else ""
                    tvErrorCode.text = mErrorCode
                    tvErrorCode.maxLines = 1
                    tvErrorCode.ellipsize = TextUtils.TruncateAt.END
                    tvErrorCode.setTextColor(mContext.resources.getColor(R.color.yellow9))
                    tvErrorDesc.text = sErrorDescription
                    tvErrorDesc.maxLines = 1
                    tvErrorDesc.ellipsize = TextUtils.TruncateAt.END
                    tvErrorDesc.setTextColor(mContext.resources.getColor(R.color.white_color))
                    //Assign to view
                    llContainer.addView(ivIcon)
                    llContainer.addView(tvErrorCode)
                    llContainer.addView(tvErrorDesc)

                    //Container
                    llErrorCode.addView(llContainer)
                    llErrorCode.visibility = View.VISIBLE
                } else {
                    llErrorCode.visibility = View.GONE
                }
            }
        } catch (e: Exception) {
            Log.d("Mahle", "displayShareContent $e ")
        }
    }

    /*
     * Function Share Banner Image
     **/
    private fun loadShareBannerImage(mBannerImage: String, mShareType: Int, mContext: Context,
                                     ivType: ImageView) {
        // shareType 4 uses the tech data icon and anything else the thread icon. That icon is the
        // placeholder while bannerImage loads, or the image itself when bannerImage is empty.
        val drawResId: Int
        drawResId = if (mShareType == 4) {
            R.drawable.ic_share_techdata_svg
        } else {
            R.drawable.ic_share_thread_svg
        }
        if (mBannerImage.isNotEmpty()) {
            Glide.with(mContext).load(mBannerImage).apply(RequestOptions().placeholder(drawResId)).into(ivType)
        } else {
            ivType.setImageResource(drawResId)
        }
    }

    // Builds HTML like "Make <img> Model <img> Year", with a chevron image between parts: the 19dp
    // chevron for full cards and the 14dp one for quotes. The ImageGetter resolves each img src as
    // a drawable name in the app package, sized to its intrinsic bounds. An empty make with a
    // model starts with the chevron, and all three empty leave tvMake unchanged. A src that is not
    // found throws into the catch, leaving the old text.
    private fun updateHtmlTextContentImage(
        tvMake: MyTextView_Roboto_Regular?,
        mMake: String?,
        mModel: String?,
        mYear: String?,
        mContext: Context,
        bShare: Boolean
    ) {
        var mMake = mMake
        if (DeviceUtil.isEmptyString(mMake)) {
            mMake = ""
        }

        val imageReferene = if (!bShare) "ic_chevron_right_yellow9_14dp" else "ic_chevron_right_yellow9_19dp"

        if (!DeviceUtil.isEmptyString(mModel)) {
            mMake = "$mMake <img src='$imageReferene' style=\"vertical-align: middle;\"> $mModel"
        }

        if (!DeviceUtil.isEmptyString(mYear)) {
            mMake = "$mMake <img src='$imageReferene' style=\"vertical-align: middle;\"> $mYear"
        }

        try {
            if (!DeviceUtil.isEmptyString(mMake)) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    tvMake?.text = Html.fromHtml(mMake, Html.FROM_HTML_MODE_COMPACT,
                            Html.ImageGetter { source ->
                                val id = mContext.getResources().getIdentifier(source, "drawable", mContext.getPackageName());
                                val d = mContext.getApplicationContext().getResources().getDrawable(id)
                                d.setBounds(
                                    0,
                                    0,
                                    d.intrinsicWidth,
                                    d.intrinsicHeight
                                )
                                d
                            },
                            null
                        )
                } else {
                    tvMake?.text = Html.fromHtml(mMake, Html.ImageGetter { source ->

                        val id = mContext.getResources().getIdentifier(source, "drawable", mContext.getPackageName());
                        val d = mContext.getApplicationContext().getResources().getDrawable(id)
                        d.setBounds(
                            0,
                            0,
                            d.intrinsicWidth,
                            d.intrinsicHeight
                        )
                        d
                    }, null)
                }
            }
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }

    // Returns threadId from the share JSON; null, empty or malformed data gives "".
    private fun getShareTypeId(mShareData: String?): String {
        try {
            if (mShareData?.isNotEmpty()!!) {
                return JSONObject(mShareData).optString("threadId")
            }
        } catch (e: Exception) {
            Log.d("Mahle", "getShareTypeId $e ")
        }

        return ""
    }

    // shareType 2 opens thread details, with the fragment chosen by displayType. shareType 4 posts
    // a sticky tech data event, then opens the tech data fragment. shareType 0 with a filePath
    // opens the day's attachment viewer, and any other value does nothing. Fragment switches
    // happen only when the context is MainActivity.
    private fun callShareDetail(context: Context, groupChatMessage: GroupChatMessage?) {
        val msgId = getShareTypeId(groupChatMessage?.shareData)
        if (groupChatMessage?.shareType == 2) {//Forum
            if (displayType.equals("4", true)){
                if (context is MainActivity) {
                    context.switchFragment(
                        ThreadDetailsFragment2.newInstanceShare(msgId),
                        true,
                        true
                    )
                }
            }else {
                if (context is MainActivity) {
                    context.switchFragment(
                        ThreadDetailsFragmentKot.newInstance(msgId),
                        true,
                        true
                    )
                }
            }
        } else if (groupChatMessage?.shareType == 4) {//Tech Data
            val tech_data_detail_page_call = Tech_Data_Detail_Page_Call()
            tech_data_detail_page_call.setResourceId(msgId)
            tech_data_detail_page_call.currentTechDataType = ""
            MahleApplication.activityResumed()
            // The event is posted sticky, so a subscriber that registers after this post still
            // receives it.
            EventBus.getDefault().postSticky(tech_data_detail_page_call)
            if (context is MainActivity) {
                context.switchFragment(
                    TechDataDetailsFragment.newInstanceShare(),
                    true,
                    true
                )
            }
        } else if (groupChatMessage?.shareType == 0 && !TextUtils.isEmpty(groupChatMessage?.filePath)) {
            openAttachmentsByDate(
                context,
                groupChatMessage?.createdOnMobile,
                groupChatMessage
            )
        }

    }

    // bForward true draws a forward card: a white "Forwarded Message" header with the forward
    // icon, on a blue background. False draws a quote: the author's userName in yellow, with no
    // icon and no background. A file message shows its caption or original name plus fileSize and
    // a type image; a text message shows mention spans, plain content or nothing.
    private fun displayForwardMessage(
        groupChatMessage: GroupChatMessage?,
        mContext: Context?,
        tvType: MyTextView_Roboto_Bold,
        tvTitle: MyTextView_Roboto_Regular,
        rlContent: RelativeLayout,
        ivType: ImageView,
        ivTypeDoc: AppCompatImageView,
        ivVideo: AppCompatImageView,
        bForward: Boolean
    ) {
        try {
            var message = "Forwarded Message"
            if (bForward) {
                tvType.setTextColor(
                    ContextCompat.getColor(
                        mContext!!,
                        R.color.white_color
                    )
                )
                tvType.setCompoundDrawablesWithIntrinsicBounds(
                    mContext.getResources().getDrawable(R.drawable.ic_forward_white_svg),
                    null,
                    null,
                    null
                )
                rlContent.setBackgroundResource(R.drawable.round_rect_blue36_10)
            } else {
                tvType.setTextColor(
                    ContextCompat.getColor(
                        mContext!!,
                        R.color.yellow11
                    )
                )
                tvType.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)
                message = groupChatMessage?.userName!!
                rlContent.setBackground(null)
            }
            tvType.setText(message)

            if (bForward) tvTitle.setMaxLines(2)

            if (!TextUtils.isEmpty(groupChatMessage?.filePath)) {
                val attachmentsName = groupChatMessage?.fileOriginalName
                val caption = groupChatMessage?.fileCaption
                var displayName = attachmentsName
                if (!DeviceUtil.isEmptyString(caption)) {
                    displayName = caption
                }
                // The caption takes priority over the original file name; a null fileSize shows as
                // "null".
                tvTitle.setText("" + displayName + " " + groupChatMessage?.fileSize)
                ivType.setVisibility(View.VISIBLE)
                ivTypeDoc.setVisibility(View.VISIBLE)
                loadForwardAttachment(groupChatMessage, ivType, ivTypeDoc, ivVideo)
            } else {
                ivType.setVisibility(View.GONE)
                ivTypeDoc.setVisibility(View.GONE)
                ivVideo.setVisibility(View.GONE)

                // Forward cards show text without a line limit, and file titles in at most 2
                // lines.
                if (bForward) tvTitle.setMaxLines(Integer.MAX_VALUE)

                val mentionContent = groupChatMessage?.mentionContent
                val mentionUserList = groupChatMessage?.mentionUserList
                val mentioncontent = groupChatMessage?.content
                val colorMentionUserName = groupChatMessage?.mentionColorCode
                val colorMentionInActiveUserName = groupChatMessage?.mentionInActiveColorCode
                // Here the message's own mentionContent, mentionUserList and color fields go to
                // bindMentionUserSpan under their own names.
                if (mentionContent?.isNotEmpty()!! && mentionUserList?.isNotEmpty()!!) {
                    bindMentionUserSpan(
                        mentioncontent,
                        mentionContent!!,
                        mentionUserList!!,
                        colorMentionUserName,
                        colorMentionInActiveUserName,
                        tvTitle
                    )
                } else if (mentioncontent?.isNotEmpty()!!) {
                    tvTitle.setText(parseHtml("" + StringEscapeUtils.unescapeJava(groupChatMessage?.content) + " "))
                    tvTitle.setTypeface(null, Typeface.NORMAL)
                } else {
                    tvTitle.setText("")
                }
            }
        } catch (e: java.lang.Exception) {
            Log.d("Mahle", "displayForwardMessage $e ")
        }
    }

    // The type image depends on the MIME type. Images load thumbFilePath; videos load posterImage
    // under the play overlay; audio shows the audio icon. Documents set ivType INVISIBLE, keeping
    // its space, while ivTypeDoc shows the icon for fileExt. Other MIME types keep the visibility
    // displayForwardMessage set.
    private fun loadForwardAttachment(
        groupChatMessage: GroupChatMessage?,
        ivType: ImageView,
        ivTypeDoc: AppCompatImageView,
        ivVideo: AppCompatImageView
    ) {
        try {
            val extension = MimeTypeMap.getFileExtensionFromUrl(groupChatMessage?.filePath)
            var mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension)

            if (TextUtils.isEmpty(mimeType)) mimeType = groupChatMessage?.fileType

            if (mimeType?.startsWith("image") == true) {
                Picasso.get()
                    .load(groupChatMessage?.thumbFilePath)
                    .placeholder(R.drawable.image_thumb)
                    .into(ivType)
                ivType.setVisibility(View.VISIBLE)
                ivTypeDoc.setVisibility(View.GONE)
                ivVideo.setVisibility(View.GONE)
            } else if (mimeType?.startsWith("video") == true) {
                Picasso.get().load(groupChatMessage?.posterImage).placeholder(R.drawable.image_thumb)
                    .into(ivType)
                ivVideo.setVisibility(View.VISIBLE)
                ivType.setVisibility(View.VISIBLE)
                ivTypeDoc.setVisibility(View.GONE)
            } else if (mimeType?.startsWith("audio") == true) {
                ivType.setImageResource(R.drawable.ic_audio_svg)
                ivVideo.setVisibility(View.GONE)
                ivType.setVisibility(View.VISIBLE)
                ivTypeDoc.setVisibility(View.GONE)
            } else if (mimeType?.startsWith("application") == true) {
                val image = getDocumentTypeIcon(mimeType, groupChatMessage?.fileExt)
                ivType.setVisibility(View.INVISIBLE)
                ivTypeDoc.setVisibility(View.VISIBLE)
                ivTypeDoc.setImageResource(image)
                ivVideo.setVisibility(View.GONE)
            }

        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    // A known file extension decides the icon; otherwise the MIME type does.
    private fun getDocumentTypeIcon(mimeType: String, fileExt: String?): Int {
        if (fileExt != null) {
            when (fileExt) {
                "pdf" -> return R.drawable.res_pdf_preview
                "docx" -> return R.drawable.res_doc_preview
                "pptx" -> return R.drawable.res_ppt_preview
                "xlsx" -> return R.drawable.res_xls_preview
                "tif" -> return R.drawable.ic_tiff_preview
                else -> {}
            }
        }
        // Examples: fileExt "pdf" gives the pdf icon directly. "doc" is not in the list, so
        // application/msword decides, and it ends in "word", giving the doc icon.
        // application/vnd.ms-excel ends in "excel", and application/zip gets the generic file
        // icon.
        val image = if (mimeType.endsWith("document", true) || mimeType.endsWith("word", true)) {
            R.drawable.res_doc_preview
        } else if (mimeType.endsWith("presentation", true)
            || mimeType.endsWith("powerpoint", true)
            || mimeType.endsWith("slideshow", true)
        ) {
            R.drawable.res_ppt_preview
        } else if (mimeType.endsWith("excel", true) || mimeType.endsWith("sheet", true)) {
            R.drawable.res_xls_preview
        } else if (mimeType.endsWith("pdf", true)) {
            R.drawable.res_pdf_preview
        } else {
            R.drawable.ic_file_primary_24dp
        }
        return image
    }

    private fun openImage(
        itemView: View,
        filePath: String?,
        title: String?
    ) {
    }

    private fun openDocument(context: Context, urlFile: String?, title: String?) {
    }

    // Converts stored timestamps, read as yyyy-MM-dd HH:mm:ss in UTC, into device-zone strings and
    // comparisons. Every method catches parse failures, prints them and returns null or false
    // instead of throwing.
    inner class TimeZoneManager {
        private val mUtcTimeZone = TimeZone.getTimeZone("UTC")
        private val mLocalTimeZone = TimeZone.getDefault()

        /**
         * Parses the stored UTC strings. parse reads from the start of the text, so extra
         * characters after the seconds are ignored.
         */
        private val mUtcSDF = SimpleDateFormat("yyyy-MM-dd HH:mm:ss").apply {
            timeZone = mUtcTimeZone
        }
        /**
         * Local date-time in the same pattern, used to compare times as local values and to match
         * days in openAttachmentsByDate.
         */
        private val mLocalSDF = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).apply {
            timeZone = mLocalTimeZone
        }
        private val mLocalDateSDF = SimpleDateFormat("MM-dd-yyyy", Locale.getDefault()).apply {
            timeZone = mLocalTimeZone
        }

        /**
         * Message time such as "2:05 PM", in the device locale.
         */
        private val mLocalMessageTimeSDF = SimpleDateFormat("h:mm aa", Locale.getDefault()).apply {
            timeZone = mLocalTimeZone
        }

        private val mLocalMessageDividerSDF = SimpleDateFormat("E, MMM-dd", Locale.getDefault()).apply{
            timeZone = mLocalTimeZone
        }

        private val mLocalDateSDF_YMD = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).apply{
            timeZone = mLocalTimeZone
        }

        /**
         * Example: 14:05:00 UTC on a UTC-5 device gives "9:05 AM". Null or malformed input gives
         * null after a printed trace.
         */
        fun toLocalTime(utcDateTimeString: String?): String? {
            return try {
                val utcDate = mUtcSDF.parse(utcDateTimeString)
                mLocalMessageTimeSDF.format(utcDate)
            } catch (e: Exception) {
                e.printStackTrace()
                null
            }
        }

        fun toLocalDividerDate(utcDateTimeString: String?): String? {
            return try {
                val utcDate = mUtcSDF.parse(utcDateTimeString)
                mLocalMessageDividerSDF.format(utcDate)
            } catch (e: Exception) {
                e.printStackTrace()
                null
            }
        }

        fun toLocalDateTime(utcDateTimeString: String?): String? {
            return try {
                val utcDate = mUtcSDF.parse(utcDateTimeString)
                mLocalSDF.format(utcDate)
            } catch (e: Exception) {
                e.printStackTrace()
                null
            }
        }

        fun toLocalDate(utcDateTimeString: String?): String? {
            return try {
                val utcDate = mUtcSDF.parse(utcDateTimeString)
                mLocalDateSDF.format(utcDate)
            } catch (e: Exception) {
                e.printStackTrace()
                null
            }
        }

        /**
         * Turns both UTC times into local strings and back into Dates in the local zone, so the
         * Dates mark the same instants, then counts days with the daysBetween extension for the
         * local zone. Returns null if either time fails to parse.
         */
        fun localDaysBetween(from: String?, to: String?): Int? {
            try {
                val firstDate = toLocalDateTime(from)
                val toDate = toLocalDateTime(to)

                val localFirstDate = mLocalSDF.parse(firstDate)
                val localToDate = mLocalSDF.parse(toDate)

                return mLocalTimeZone.daysBetween(localFirstDate, localToDate)
            }catch (e:Exception){
                e.printStackTrace()
            }
            return null
        }

        /**
         * Formats the current time as a local string and parses it back, which drops milliseconds,
         * then formats that instant as UTC so localDaysBetween can treat it like a stored
         * timestamp.
         */
        fun localDaysSinceToday(utcDateTimeString:String?):Int?{
            return try{
                val toDate = mLocalSDF.format(Date())
                val localToDate = mLocalSDF.parse(toDate)

                val fromDateStr = localDaysBetween(utcDateTimeString, mUtcSDF.format(localToDate))
                fromDateStr
            }catch (e:Exception){
                e.printStackTrace()
                null
            }

        }

        /**
         * Local yyyy-MM-dd date, used as the day key in openAttachmentsByDate.
         */
        fun toLocalDate_YMD(utcDateTimeString: String?): String? {
            return try {
                val utcDate = mUtcSDF.parse(utcDateTimeString)
                mLocalDateSDF_YMD.format(utcDate)
            } catch (e: Exception) {
                e.printStackTrace()
                null
            }
        }

        /**
         * True only when from is strictly earlier than to; equal times or a parse failure give
         * false.
         */
        fun getGreaterLocalDate(from: String?, to: String?): Boolean{
            try {
                val firstDate = toLocalDateTime(from)
                val toDate = toLocalDateTime(to)

                val localFirstDate = mLocalSDF.parse(firstDate)
                val localToDate = mLocalSDF.parse(toDate)

                if (localFirstDate.before(localToDate))
                    return true
            }catch (e:Exception){
                e.printStackTrace()
            }
            return false
        }
    }
}
