package com.misarel.mahleforum.view.adapter2

import android.text.TextUtils
import android.util.Log
import android.view.View
import android.widget.RelativeLayout
import androidx.recyclerview.widget.RecyclerView
import com.misarel.mahleforum.R
import com.misarel.mahleforum.model.response.chat.DownloadedFile
import com.misarel.mahleforum.model.response.chat.GroupChatMessage
import com.misarel.mahleforum.utility.AppDownloadManager
import com.misarel.mahleforum.utility.AutoUpdatableAdapter
import com.misarel.mahleforum.utility.daysBetween
import com.misarel.mahleforum.view.activity.MainActivity
import com.misarel.mahleforum.view.customfonts.MyTextView_Roboto_Regular
import com.misarel.mahleforum.view.fragment.ProfileFragment
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

class GroupChatMessageAdapter(
    private val onPromptOriginalMessage: (GroupChatMessage?) -> Unit,
    private val onLongClickSentText: (View?, GroupChatMessage, Int, Boolean, Int, Int) -> Unit,
    private val onShowMessage: (Int) -> Unit
) : RecyclerView.Adapter<GroupChatMessageAdapter.GroupChatViewHolder>(), AutoUpdatableAdapter {
    /**
     * -1 means no message is highlighted.
     */
    private var originalMessagePos = -1
    private val mAppDownloadManager = AppDownloadManager()

    /**
     * SimpleDateFormat is not thread-safe, and each formatter here is shared by every call on this
     * manager, so all calls must come from one thread. The local zone is read once, so a later
     * change of the device zone is not seen by this instance.
     */
    inner class TimeZoneManager {
        private val mUtcTimeZone = TimeZone.getTimeZone("UTC")
        private val mLocalTimeZone = TimeZone.getDefault()

        private val mUtcSDF = SimpleDateFormat("yyyy-MM-dd HH:mm:ss").apply {
            timeZone = mUtcTimeZone
        }
        private val mLocalSDF = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).apply {
            timeZone = mLocalTimeZone
        }
        private val mLocalDateSDF = SimpleDateFormat("MM-dd-yyyy", Locale.getDefault()).apply {
            timeZone = mLocalTimeZone
        }

        private val mLocalMessageTimeSDF = SimpleDateFormat("h:mm aa", Locale.getDefault()).apply {
            timeZone = mLocalTimeZone
        }

        private val mLocalMessageDividerSDF = SimpleDateFormat("E, MMM-dd", Locale.getDefault()).apply{
            timeZone = mLocalTimeZone
        }

        private val mLocalDateSDF_YMD = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).apply{
            timeZone = mLocalTimeZone
        }

        // Returns null for null or unparseable input instead of throwing, so callers must handle
        // null. Example: "2024-03-01 18:05:00" UTC shown in a UTC+2 zone becomes "8:05 PM".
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

        // Returns null when either value is null or unparseable. Both values are converted to
        // local time before counting, so days are split at local midnight, not UTC midnight.
        fun localDaysBetween(from: String?, to: String?): Int? {
            try {
                val firstDate = toLocalDateTime(from)
                val toDate = toLocalDateTime(to)

                val localFirstDate = mLocalSDF.parse(firstDate)
                val localToDate = mLocalSDF.parse(toDate)

                return daysBetween(mLocalTimeZone, localFirstDate, localToDate)
            }catch (e:Exception){
                e.printStackTrace()
            }
            return null
        }

        // Returns whole local days from the given UTC time to now, or null if it cannot be parsed.
        // Now is rendered as a UTC string, so both ends go through the same conversion.
        fun localDaysSinceToday(utcDateTimeString:String?):Int?{
            return try{
                // Formatting and reparsing drops the milliseconds, so "now" has the same
                // seconds-only precision as the message times.
                val toDate = mLocalSDF.format(Date())
                val localToDate = mLocalSDF.parse(toDate)

                val fromDateStr = localDaysBetween(utcDateTimeString, mUtcSDF.format(localToDate))
                fromDateStr
            }catch (e:Exception){
                e.printStackTrace()
                null
            }

        }

        fun toLocalDate_YMD(utcDateTimeString: String?): String? {
            return try {
                val utcDate = mUtcSDF.parse(utcDateTimeString)
                mLocalDateSDF_YMD.format(utcDate)
            } catch (e: Exception) {
                e.printStackTrace()
                null
            }
        }

        // Returns true only when from is strictly earlier than to. Equal times, a later from, and
        // unparseable input all return false.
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

    abstract inner class GroupChatViewHolder(itemView: View): RecyclerView.ViewHolder(itemView){
        abstract fun bind(groupChatMessage: GroupChatMessage)
    }

    inner class GroupChatReceivedViewHolder(itemView: View): GroupChatViewHolder(itemView){
        override fun bind(groupChatMessage: GroupChatMessage) {
            val oldMessageId: String? = groupChatMessage.oldMessageId
            val originalMessage: GroupChatMessage? = groupChatMessage.originalMessage
            val originalDeleteFlag: Int? = originalMessage?.deleteFlag

            // Opens the sender's profile
            itemView.findViewById<View>(R.id.user_message_received_rl_profile).setOnClickListener {
                // A safe cast, so if the context is not MainActivity the tap does nothing.
                val activity = itemView.context as? MainActivity
                activity?.switchFragment(ProfileFragment.newInstanceProfileId(groupChatMessage.userId), true, true)
            }

            itemView.findViewById<MyTextView_Roboto_Regular>(R.id.user_message_received).setOnLongClickListener {
                if (groupChatMessage.deleteFlag == 0) {
                    // Code 4 is the text long press. It is skipped for deleted messages and for
                    // messageType 2.
                    if (groupChatMessage.messageType != 2) {
                        onLongClickSentText.invoke(itemView.findViewById<MyTextView_Roboto_Regular>(R.id.user_message_received),
                            groupChatMessage, 4, false, adapterPosition, itemCount)
                    }
                }
                // Returning true consumes the long press, so the click listener on the same view
                // does not also fire.
                true
            }

            itemView.findViewById<RelativeLayout>(R.id.dialog_share_rl_bottom).setOnLongClickListener {
                if (groupChatMessage.deleteFlag == 0) {
                    // Only non-deleted messages that do not quote another message react here. Code
                    // 5 is used when a file path is present, with its download state, and code 6
                    // is used otherwise.
                    if (oldMessageId?.isEmpty()!!) {
                        if (!TextUtils.isEmpty(groupChatMessage.filePath)) {
                            val downloadedFile: DownloadedFile? = mAppDownloadManager.getDownloadedFile(groupChatMessage.filePath)
                            val isDownloaded = downloadedFile != null && downloadedFile.isDownloaded
                            onLongClickSentText.invoke(itemView.findViewById<RelativeLayout>(R.id.dialog_share_rl_bottom),
                                groupChatMessage, 5, isDownloaded, adapterPosition, itemCount)
                        } else {
                            onLongClickSentText.invoke(itemView.findViewById<RelativeLayout>(R.id.dialog_share_rl_bottom),
                                groupChatMessage, 6, false, adapterPosition, itemCount)
                        }
                    }
                }
                true
            }

            // Jumps to the quoted message when it is loaded, otherwise shows the share details
            itemView.findViewById<RelativeLayout>(R.id.dialog_share_rl_bottom).setOnClickListener {
                if (oldMessageId?.isNotEmpty()!! && originalMessage?.id != null && originalDeleteFlag == 0) {
                    val originalMsgPos = getOriginalMsgPosition(oldMessageId)
                    Log.d("Mahle", "dialog_share_rl_bottom originalMsgPos $originalMsgPos")
                    // -1 means the quoted message is not in the loaded list, so the user is
                    // prompted with it instead of scrolled to it.
                    if (originalMsgPos != -1) {
                        onShowMessage.invoke(originalMsgPos)
                    } else {
                        onPromptOriginalMessage.invoke(originalMessage)
                    }
                } else {
                    callShareDetail(itemView.context, groupChatMessage)
                }
            }

            // The check happens at bind time. The reset clears the highlight field after 3000 ms,
            // so a later rebind of this row does not highlight it again.
            if (originalMessagePos == adapterPosition) {
                // Clears the highlight of the original message after a short delay
                itemView.postDelayed({
                    originalMessagePos = -1
                    itemView.findViewById<RelativeLayout>(R.id.user_message_received_ll_message).background = null
                }, 3000)
            }

            itemView.findViewById<RelativeLayout>(R.id.open_attachment_received).setOnLongClickListener {
                val downloadedFile: DownloadedFile? = mAppDownloadManager.getDownloadedFile(groupChatMessage.filePath)
                val isDownloaded = downloadedFile != null && downloadedFile.isDownloaded
                onLongClickSentText.invoke(itemView.findViewById<RelativeLayout>(R.id.open_attachment_received),
                    groupChatMessage, 5, isDownloaded, adapterPosition, itemCount)
                true
            }
        }
    }
}
