package com.misarel.mahleforum.view.adapter2

import android.annotation.SuppressLint
import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.text.Html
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
import android.widget.ImageView
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import androidx.recyclerview.widget.RecyclerView
import com.misarel.mahleforum.R
import com.misarel.mahleforum.model.pojo.MentionUserKt
import com.misarel.mahleforum.model.response.chat.DownloadedFile
import com.misarel.mahleforum.model.response.chat.GroupChatMessage
import com.misarel.mahleforum.utility.AppDownloadManager
import com.misarel.mahleforum.utility.AutoUpdatableAdapter
import com.misarel.mahleforum.utility.DeviceUtil
import com.misarel.mahleforum.view.activity.MainActivity
import com.misarel.mahleforum.view.customfonts.MyTextView_Roboto_Regular
import com.misarel.mahleforum.view.fragment.ProfileFragment
import com.misarel.mahleforum.view.gallaryview.MediaPlayerFragment
import java.io.File
import java.text.DecimalFormat
import org.apache.commons.lang3.StringEscapeUtils
import org.json.JSONArray

class GroupChatMessageAdapter : RecyclerView.Adapter<GroupChatMessageAdapter.GroupChatViewHolder>(), AutoUpdatableAdapter {

    private val mGroupChatMessageList: MutableList<GroupChatMessage>
    private val mTimeZoneManager: TimeZoneManager
    private val mAppDownloadManager: AppDownloadManager

    /**
     * Marker for new-message checks. When null or empty, checkNewMessageCount always returns
     * false.
     */
    private var lastSeenDate: String? = null

    /**
     * Declared inner so each view type's bind can reach the adapter's helpers and state.
     */
    inner abstract class GroupChatViewHolder constructor(itemView: View) : RecyclerView.ViewHolder(itemView) {

        abstract fun bind(groupChatMessage: GroupChatMessage)

    }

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
        // Sharing does nothing until the file is fully downloaded.
        if (file?.isDownloaded == true) {
            val intent = Intent(Intent.ACTION_SEND)
            val sharedFile = File(file.localUri?.replace("file://", ""))
            intent.setDataAndType(
                FileProvider.getUriForFile(view.context, "com.collabtic.mahleforum.share", sharedFile),
                mimeType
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
            // Rebinds the row so it reflects the new download state.
            notifyItemChanged(holder.adapterPosition)
        }
        builder.setNegativeButton("No") { di, i -> promptDownloadAttachmentCancel(di, i) }
        // With both cancel paths off, the dialog closes only through one of its buttons.
        builder.setCancelable(false)
        val dialog = builder.create()
        dialog.setCanceledOnTouchOutside(false)
        dialog.show()
        // getButton returns the buttons only after show(), so the colors must be set after showing
        // the dialog.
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
        // "Open" replays the view's own click handler instead of duplicating the open logic.
        builder.setPositiveButton("Open") { _, _ -> openAttachmentView.performClick() }
        builder.setNegativeButton("Share") { _, _ -> shareDownloadedFile(openAttachmentView, mimeType, file) }
        builder.setNeutralButton("Remove") { _, _ ->
            mAppDownloadManager.delete(file)
            // Rebinds the row so it shows the file as no longer downloaded.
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
            // The file type is fixed to "audio" here. playVideo passes the caller's type through
            // instead.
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

    /**
     * Sizes of zero or below return a bare "0" with no unit, which also keeps log10 away from zero
     * and negatives. Otherwise digitGroups is floor(log base 1024 of size), e.g. 1536 gives 1.06,
     * so 1, and 1536 / 1024 = 1.5 prints "1.5 KB".
     */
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
        // Content is trimmed before parsing. Compact mode applies from API 24, and the older
        // single-argument overload is used below that.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) Html.fromHtml(trimmedContent, Html.FROM_HTML_MODE_COMPACT) else Html.fromHtml(trimmedContent)
    }

    private fun formatTime(
        dateTimeString: String?
    ): String = mTimeZoneManager.toLocalTime(dateTimeString)

    /**
     * True when the two messages fall on different local calendar days, which is where a date
     * separator belongs.
     */
    private fun isDateChangedBetweenChat(
        groupChatMessageFirst: GroupChatMessage,
        groupChatMessageSecond: GroupChatMessage
    ): Boolean = mTimeZoneManager.localDaysBetween(
        groupChatMessageFirst.createdOnMobile,
        groupChatMessageSecond.createdOnMobile
    ) != 0

    /**
     * With no lastSeenDate recorded, no message is counted as new.
     */
    private fun checkNewMessageCount(
        originalCreatedOnMobile: String?
    ): Boolean = if (!DeviceUtil.isEmptyString(lastSeenDate))
        mTimeZoneManager.getGreaterLocalDate(lastSeenDate, originalCreatedOnMobile) else false

    /**
     * Returns the index of the last message whose non-empty id matches case-sensitively, or -1
     * when nothing matches or the list is empty.
     */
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
                val active = arr.getJSONObject(k).optInt("isActive")
                val mentionUserKt = MentionUserKt(userId, userName, active)
                mentionUserListArr.add(mentionUserKt)
                // Replace the user id placeholder with the visible @name
                val modifyUserName = "<<USERID:$userId>>"
                if (mainMessage.contains(modifyUserName)) {
                    mainMessage = mainMessage.replace(modifyUserName, "@$userName")
                }
            }
            // Placeholders are swapped for @names before unescaping and HTML parsing, so the span
            // offsets below are computed against the final rendered text rather than the raw
            // markup.
            val title = "${StringEscapeUtils.unescapeJava(mainMessage)} "
            var htmlStyleText = parseHtml(title)
            val spannable = SpannableStringBuilder(htmlStyleText)
            for (i in 0 until mentionUserListArr.size) {
                val pojoMentionUserName = mentionUserListArr[i].userName
                val isActive = mentionUserListArr[i].isActive
                // indexOf finds only the first occurrence, so a name mentioned twice gets a span
                // only the first time.
                if (htmlStyleText.isNotEmpty() && htmlStyleText.contains("@$pojoMentionUserName")) {
                    val startIndex = htmlStyleText.indexOf("@$pojoMentionUserName")
                    val endIndex = startIndex + "@$pojoMentionUserName".length
                    if (endIndex <= htmlStyleText.length) {
                        // A missing isActive counts as active; only an explicit 0 gets the
                        // strikethrough style.
                        if (isActive == null || isActive != 0) {
                            // Opens the mentioned user's profile when tapped
                            val clickableSpan = object : ClickableSpan() {
                                override fun onClick(widget: View) {
                                    // The span keeps its own start and end offsets;
                                    // callProfileDetail reads that range back out of the text to
                                    // find which user was tapped.
                                    callProfileDetail(
                                        startIndex,
                                        endIndex,
                                        htmlStyleText, mentionUserListArr,
                                        tvMessage?.context
                                    )
                                }

                                override fun updateDrawState(ds: TextPaint) {
                                    super.updateDrawState(ds)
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
            // The text is assigned only after every span is built. Any exception, such as
            // malformed mention JSON or an unparsable inactive color code, is logged and leaves
            // the view's previous text in place.
            tvMessage?.text = spannable
            // ClickableSpan receives taps only when the TextView uses LinkMovementMethod.
            tvMessage?.movementMethod = LinkMovementMethod.getInstance()
        } catch (e: Exception) {
            e.printStackTrace()
            Log.e("Mahle", "bindMentionUserSpan Exception $e")
        }
    }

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
                                // A null userId throws here, and the catch below logs it without
                                // navigating.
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
}
