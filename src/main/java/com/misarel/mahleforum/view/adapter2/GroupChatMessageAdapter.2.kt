package com.misarel.mahleforum.view.adapter2

import android.graphics.Bitmap
import android.graphics.Color
import android.os.Handler
import android.text.TextUtils
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.MimeTypeMap
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.misarel.mahleforum.R
import com.misarel.mahleforum.model.response.chat.GroupChatMessage
import com.misarel.mahleforum.utility.AppDownloadManager
import com.misarel.mahleforum.utility.AutoUpdatableAdapter
import com.misarel.mahleforum.utility.DeviceUtil
import com.misarel.mahleforum.utility.isVisible
import com.squareup.picasso.Picasso
import de.hdodenhof.circleimageview.CircleImageView
import jp.wasabeef.picasso.transformations.MaskTransformation

/**
 * Adapter for a group chat thread. Messages are read by position here, and the neighbour checks
 * also read position - 1, so the list must match what the adapter was last notified about.
 */
class GroupChatMessageAdapter(
    private val mUserId: String,
    private val mGroupChatMessageList: List<GroupChatMessage>,
    private val mAppDownloadManager: AppDownloadManager,
    private val mTimeZoneManager: TimeZoneManager,
    private val mIsChatType: Boolean,
) :RecyclerView.Adapter<GroupChatMessageAdapter.GroupChatViewHolder>(), AutoUpdatableAdapter {
    var originalMessagePos=0;

    fun updateOriginalMsgPosition(position: Int) {
        Log.e("Mahle","updateOriginalMsgPosition position "+position)
        originalMessagePos=position;
    }

    /**
     * Base holder. Each subclass binds its own layout from a single message.
     */
    abstract inner class GroupChatViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        abstract fun bind(groupChatMessage: GroupChatMessage)
    }

    // Sent messages.
    inner class GroupChatSentViewHolder(itemView: View) : GroupChatViewHolder(itemView) {
        override fun bind(groupChatMessage: GroupChatMessage) {

            // The tag has the form "<mediaId>@<adapterPosition>@<groupMessageUniqueId>".
            itemView.findViewById<View>(R.id.sentMessageIdR).rootView.setTag(
                groupChatMessage.mediaId + "@" +
                        adapterPosition + "@" + groupMessageUniqueId
            )
            // Later calls touch the same views, so the order matters. showTitleOrAttachmentLabel
            // runs after checkDeletedMessage and its visibility settings for content, label and
            // attachment views win.
            checkDeletedMessage(groupChatMessage, this)
            showTitleOrAttachmentLabel(groupChatMessage, this)
            bindDownloadStatus(this, groupChatMessage)
            bindDateSeparator(this, groupChatMessage)
        }
    }

    // Received messages.
    inner class GroupChatReceivedViewHolder(itemView: View) : GroupChatViewHolder(itemView) {
        override fun bind(groupChatMessage: GroupChatMessage) {
            itemView.findViewById<View>(R.id.rec_message_rl_dateContainer).rootView.setTag(
                groupChatMessage.mediaId + "@" +
                        adapterPosition + "@" + groupMessageUniqueId
            )
            checkDeletedMessage(groupChatMessage, this)
            if (!TextUtils.isEmpty(groupChatMessage.senderImage)) {
                itemView.findViewById<CircleImageView>(R.id.rec_message_civ_profile_image)
                    .loadImageFromStringIfNotNullCircular(
                        groupChatMessage.senderImage,
                        R.drawable.user_profile_svg
                    )
            } else {
                itemView.findViewById<CircleImageView>(R.id.rec_message_civ_profile_image)
                    .loadImageFromStringIfNotNullCircular("", R.drawable.user_profile_svg)
            }
            bindDateSeparator(this, groupChatMessage)
            showTitleOrAttachmentLabel(groupChatMessage, this)

            //to make invisible profile image view if time diff is less than 3 min
            val mPrecedingGroupChatMessage: GroupChatMessage? =
                if (0 == adapterPosition) null else mGroupChatMessageList.get(adapterPosition - 1)
            // An avatar and name are hidden only when this message and the one before it share a
            // userId and were created less than 3 minutes apart. Example: previous at 1,000,000 ms
            // and this one at 1,150,000 ms gives 1,150,000 - (1,000,000 + 180,000) = -30,000,
            // which is below 0, so both are hidden. At 1,180,000 ms the result is 0 and both show.
            if (mPrecedingGroupChatMessage != null && mGroupChatMessageList[adapterPosition].userId.equals(
                    mPrecedingGroupChatMessage.userId
                )
            ) {
                // createdOn is force-unwrapped on both messages, so a null timestamp throws here
                // when two consecutive messages come from the same user.
                val mTemp: Long = mGroupChatMessageList[adapterPosition].createdOn!!
                val mPrec: Long = mPrecedingGroupChatMessage.createdOn!!
                val mTime = (180 * 1000).toLong()

                //180000 --> 3 MIN
                if (mTemp - (mPrec + mTime) < 0) {
                    // INVISIBLE keeps the avatar's space so grouped bubbles stay aligned. The name
                    // uses GONE so it takes no height.
                    itemView.findViewById<CircleImageView>(R.id.rec_message_civ_profile_image).visibility =
                        View.INVISIBLE
                    itemView.findViewById<TextView>(R.id.rec_message_tv_senderName).visibility =
                        View.GONE
                } else {

                    itemView.findViewById<CircleImageView>(R.id.rec_message_civ_profile_image).visibility =
                        View.VISIBLE
                    itemView.findViewById<TextView>(R.id.rec_message_tv_senderName).visibility =
                        View.VISIBLE
                }
            } else {
                itemView.findViewById<CircleImageView>(R.id.rec_message_civ_profile_image).visibility =
                    View.VISIBLE
                itemView.findViewById<TextView>(R.id.rec_message_tv_senderName).visibility =
                    View.VISIBLE
            }
        }
    }

    // Date divider.
    inner class GroupChatDateViewHolder(itemView: View) : GroupChatViewHolder(itemView) {
        override fun bind(groupChatMessage: GroupChatMessage) {
            // Do nothing.
        }
    }

    /**
     * The view type is the layout resource id itself, so onCreateViewHolder inflates it without a
     * lookup. The current user's own messages use the sent layout, and so does any message whose
     * systemMessage is 1.
     */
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
        // The message is bound from the list's current entry at this position.
        groupChatViewHolder.bind(mGroupChatMessageList[position])
    }


     /**
      * Shows download progress for an attachment. It hides the cancel container when there is no
      * file path, when no download record exists, or when the file is already downloaded.
      */
     fun bindDownloadStatus(
        groupChatViewHolder: GroupChatViewHolder,
        groupChatMessage: GroupChatMessage,
    ) {
        var handler: Handler? = Handler()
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
        var downloadCancelContainer = downloadProgressContainer
        // For messageType 5 with deleteFlag 0, progress and cancel use the share container in
        // place of the regular one.
        if (groupChatMessage.messageType != null &&
            groupChatMessage.messageType == 5
        ) {
            if (groupChatMessage.deleteFlag != null && groupChatMessage.deleteFlag == 0) {
                downloadCancelContainer = downloadProgressContainerShare
            }
        }
        // Polls progress every 500 ms and stops only when it reads exactly 100 or a close button
        // clears the handler. getDownloadingProgress is force-unwrapped, so a null progress
        // throws. Values of 0 or below display as 0.
        val downloadRunnable: Runnable = object : Runnable {
            override fun run() {
                val mDownloadedFile =
                    mAppDownloadManager.getDownloadingProgress(groupChatMessage.filePath)!!

                if (mDownloadedFile > 0) {
                    downloadProgressBar.progress = mDownloadedFile
                    downloadProgressBarForward.progress = mDownloadedFile
                } else {
                    downloadProgressBar.progress = 0
                    downloadProgressBarForward.progress = 0
                }
                if (mDownloadedFile == 100) {
                    // handler is read when the runnable runs, not when it was created, so it
                    // always uses the Handler assigned at 214.
                    handler?.removeCallbacks(this)
                } else {
                    handler?.postDelayed(this, 500)
                }
            }
        }
        if (TextUtils.isEmpty(groupChatMessage.filePath)) {
            downloadProgressContainer.visibility = View.GONE
            downloadProgressContainerShare.visibility = View.GONE
            downloadCancelContainer.visibility = View.GONE
        } else {
            downloadCancelContainer.visibility = View.VISIBLE
            val downloadedFile =
                mAppDownloadManager.getDownloadedFile(groupChatMessage.filePath)
            if (downloadedFile == null) {
                downloadCancelContainer.visibility = View.GONE
            } else if (downloadedFile.isDownloaded) {
                downloadCancelContainer.visibility = View.GONE
            } else if (!downloadedFile.isDownloaded) {
                handler = Handler()
                // The first poll runs after 10 ms, and then every 500 ms.
                handler!!.postDelayed(downloadRunnable, 10)
                downloadCancelContainer.visibility = View.VISIBLE
            } else {
                downloadCancelContainer.visibility = View.GONE
            }

            downloadProgressClose.setOnClickListener { v: View? ->
                val downloadedFile =
                    mAppDownloadManager.getDownloadedFile(groupChatMessage.filePath)
                // Removes every pending callback on this handler before the partial file is
                // deleted, so the poller stops touching the progress bar.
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

    /**
     * Shows the date divider for the first item. For later items it shows only when the local date
     * differs from the previous item's. Both dates go through toLocalDate, so the comparison uses
     * the device's local day.
     */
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
        // Skips the first 34 components and takes the 35th as the thumbnail path.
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
        // Layout params take raw pixels, so the thumbnail is 400x300 px whatever the screen
        // density.
        layoutParams.width = 400
        layoutParams.height = 300
        imageView.layoutParams = layoutParams
        // Sets the video icon right after the Picasso request starts, so it shows until
        // MediaThumbnailTarget receives the image.
        imageView.setImageResource(R.drawable.ic_video_svg)
    }

    fun GroupChatMessageAdapter.GroupChatViewHolder.checkDeletedMessage(
        groupChatMessage: GroupChatMessage,
        groupChatViewHolder: GroupChatMessageAdapter.GroupChatViewHolder
    ) {
        // Any isDeleted above 0 counts as deleted. isDeleted is force-unwrapped, so null throws.
        // Both branches set all five views because holders are recycled.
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


    fun GroupChatMessageAdapter.GroupChatViewHolder.showTitleOrAttachmentLabel(
        groupChatMessage: GroupChatMessage,
        groupChatViewHolder: GroupChatMessageAdapter.GroupChatViewHolder
    ) {
        // Kotlin destructuring is positional (component1, component2, ...), so each local name
        // takes whatever property sits at that position in GroupChatMessage, whatever the name
        // says. Reordering that class's properties changes what every name here holds. The same
        // applies to the destructurings in showMediaThumbnail and showAttachment.
        val (personalmessageId, personalizedMessageId,
            messageId, fromUserId, toUserId, groupMessageUniqueId,
            forumId, forumShareId,
            messageTypeE, senderImage,
            senderUserName, chatImplId, iSAttachmentOrContent,
            contentTypeImplId,
            videoName, videoFilePath,
            videomimeType, attachmentUserName,
            attachmentDate, attachmentDateMobile, fullVideoMobilePath,
            videoImage, fileLength,
            mediaId, mediaThumbnailPath
        ) = groupChatMessage
        val (_, _, _, _,
            _, _,
            _, _, _,
            _, _,
            _, msgData,
            _) = groupChatMessage

        val (
            isTitle,
            contentType,
            isForward, parentMessageId,
            messageId1,
            body, seqNotification,
            messageIdParent,
            fwdContent, msgSearch, orientation) = groupChatMessage
        val mShowAttachmentContainer: View =
            groupChatViewHolder.itemView.findViewById(R.id.rec_message_rl_attachmentContainer)
        val mAttachmentTitleTextView: TextView =
            groupChatViewHolder.itemView.findViewById(R.id.rec_message_attachment_label)
        val mContentTextView: TextView =
            groupChatViewHolder.itemView.findViewById(R.id.rec_message_tv_content)
        // The quoted-forward layout is used only when isTitle is true, isForward is 1 and
        // contentType is set and is neither 4 nor 5. isTitle is force-unwrapped, so a null value
        // throws.
        if (isTitle!! && isForward == 1 && (contentType != null && contentType != 4 && contentType != 5)) {
            groupChatViewHolder.itemView.findViewById<ImageView>(R.id.rec_message_ivforQuote).visibility =
                View.VISIBLE
            groupChatViewHolder.itemView.findViewById<TextView>(R.id.rec_message_tv_senderNameForward).visibility =
                View.VISIBLE
            groupChatViewHolder.itemView.findViewById<TextView>(R.id.rec_message_content_description).visibility =
                View.VISIBLE
            groupChatViewHolder.itemView.findViewById<ImageView>(R.id.rec_message_ivforwardImage).visibility =
                View.VISIBLE
            val recMessageIvforwardImage =
                groupChatViewHolder.itemView.findViewById<ImageView>(R.id.rec_message_ivforwardImage)

            if (contentType == 6) { //images
                val requestOptions =
                    RequestOptions().centerCrop().placeholder(R.drawable.ic_image_group_icon_svg)
                        .diskCacheStrategy(DiskCacheStrategy.DATA)

                Glide.with(recMessageIvforwardImage)
                    .load(senderUserName)
                    .apply(requestOptions)
                    .into(recMessageIvforwardImage)
            } else if (contentType == 1) { //videos
                Glide.with(recMessageIvforwardImage)
                    .load(attachmentUserName)
                    .apply(RequestOptions().placeholder(R.drawable.ic_video_svg)).into(recMessageIvforwardImage)
            } else if (contentType == 2) { //audio
                Glide.with(recMessageIvforwardImage)
                    .load(R.drawable.ic_audio_svg)
                    .into(recMessageIvforwardImage)
            } else if (contentType == 0) {
           fileUtils.getDocumentTypeIcon(
               attachmentDate!!,
               attachmentDateMobile!!) .let {
                    Glide.with(recMessageIvforwardImage)
               .load(it)
               .into(recMessageIvforwardImage)
            }
            }

            groupChatViewHolder.itemView.findViewById<TextView>(R.id.rec_message_tv_senderNameForward).text =
                userName + " " + messageTypeE

            // A reply, meaning a non-zero parentMessageId, shows msgSearch as the quoted text.
            // Otherwise the message's own content is shown.
            if (parentMessageId != 0) {
                groupChatViewHolder.itemView.findViewById<TextView>(R.id.rec_message_content_description).text =
                    msgSearch
            } else {
                groupChatViewHolder.itemView.findViewById<TextView>(R.id.rec_message_content_description).text =
                    content
            }

            // In forward mode the regular label, content and attachment views are hidden so only
            // the quote block shows.
            mAttachmentTitleTextView.hideView()
            mContentTextView.hideView()
            mShowAttachmentContainer.hideView()
        } else {
            groupChatViewHolder.itemView.findViewById<ImageView>(R.id.rec_message_ivforQuote).visibility =
                View.GONE
            groupChatViewHolder.itemView.findViewById<TextView>(R.id.rec_message_tv_senderNameForward).visibility =
                View.GONE
            groupChatViewHolder.itemView.findViewById<TextView>(R.id.rec_message_content_description).visibility =
                View.GONE
            groupChatViewHolder.itemView.findViewById<ImageView>(R.id.rec_message_ivforwardImage).visibility =
                View.GONE

            // In this branch the quote views were hidden above. Each content type then decides
            // which of content, label and attachment container to show.
            when (contentType) {
                0 -> {
                    // Document.
                    showAttachment(
                        groupChatMessage,
                        mAttachmentTitleTextView,
                        groupChatViewHolder.itemView.findViewById(R.id.rec_message_attachment_thumbnail),
                        groupChatViewHolder.itemView.findViewById(R.id.rec_message_attachment_icon),
                        mShowAttachmentContainer,
                        groupChatViewHolder.itemView.findViewById(R.id.rec_message_attachment_type_icon)
                    )
                    mContentTextView.hideView()
                }
                1 -> {
                    // Video.
                    showMediaThumbnail(
                        groupChatMessage,
                        groupChatViewHolder.itemView.findViewById(R.id.rec_message_attachment_thumbnail)
                    )
                    showAttachment(
                        groupChatMessage,
                        mAttachmentTitleTextView,
                        groupChatViewHolder.itemView.findViewById(R.id.rec_message_attachment_thumbnail),
                        groupChatViewHolder.itemView.findViewById(R.id.rec_message_attachment_icon),
                        mShowAttachmentContainer,
                        groupChatViewHolder.itemView.findViewById(R.id.rec_message_attachment_type_icon)
                    )
                    mContentTextView.hideView()
                }
                2 -> {
                    // Audio.
                    showAttachment(
                        groupChatMessage,
                        mAttachmentTitleTextView,
                        groupChatViewHolder.itemView.findViewById(R.id.rec_message_attachment_thumbnail),
                        groupChatViewHolder.itemView.findViewById(R.id.rec_message_attachment_icon),
                        mShowAttachmentContainer,
                        groupChatViewHolder.itemView.findViewById(R.id.rec_message_attachment_type_icon)
                    )
                    mContentTextView.hideView()
                }
                5 -> {
                    // Contact.
                    mShowAttachmentContainer.hideView()
                    mAttachmentTitleTextView.hideView()
                    mContentTextView.hideView()
                    groupChatViewHolder.itemView.findViewById<LinearLayout>(R.id.rec_messageLl_contact).showView()


                    groupChatViewHolder.itemView.findViewById<TextView>(R.id.rec_message_name).text =
                        content.capitalizeWords()

                    if (!TextUtils.isEmpty(regard)) {
                        groupChatViewHolder.itemView.findViewById<TextView>(R.id.rec_message_phoneNo).text =
                            "+1-" + regard.formatPhoneNumber()
                        groupChatViewHolder.itemView.findViewById<TextView>(R.id.rec_message_phoneNo).setOnClickListener {
                            DeviceUtil.dialaNumber(
                                groupChatViewHolder.itemView.findViewById<TextView>(R.id.rec_message_phoneNo).context,
                                regard

                            )
                        }
                    } else {

                        groupChatViewHolder.itemView.findViewById<TextView>(R.id.rec_message_phoneNo).text =
                            orientation.formatPhoneNumber()
                    }
                }
                6 -> {
                    //system messages
                    groupChatViewHolder.itemView.findViewById<TextView>(R.id.rec_message_tv_content).text =
                        content
                    groupChatViewHolder.itemView.findViewById<TextView>(R.id.rec_message_tv_content).hideView()
                    groupChatViewHolder.itemView.findViewById<LinearLayout>(R.id.rec_message_ll_systemMsgs).showView()


                    // The current user sees "You" in place of their own name in system messages.
                    if (fromUserId.equals(currentUserIdFromPreference)) {
                        groupChatViewHolder.itemView.findViewById<TextView>(R.id.rec_message_systemMsgs).text =
                            "You" + " " + messageTypeE
                    } else {
                        groupChatViewHolder.itemView.findViewById<TextView>(R.id.rec_message_systemMsgs).text =
                            userName.capitalizeWords() + " " + messageTypeE
                    }
                }
                else -> {
                    if (!DeviceUtil.isEmptyString(content) && content != null) {

                        groupChatViewHolder.itemView.findViewById<TextView>(R.id.rec_message_tv_content).text =
                            "$content"
                        groupChatViewHolder.itemView.findViewById<TextView>(R.id.rec_message_tv_content).showView()
                        // The text is passed to setNew only when it contains a backtick and none
                        // of the listed backslash sequences appear literally. Any other text keeps
                        // the plain value set above.
                        if ( (content.contains("`") ||content.contains("```")) && (!content.contains("\\x")
                                && !content.contains("\\b") && !content.contains("\\t")
                                && !content.contains("\\n") && !content.contains("\\f")
                                && !content.contains("\\r")
                                && !content.contains("\\cX") && !content.contains("\\0")
                                && !content.contains("\\u") && !content.contains("\\o"))
                        ) {
                            setNew(
                                groupChatViewHolder.itemView.findViewById<TextView>(R.id.rec_message_tv_content),
                                "$content"
                            )
                        }

                    }
                    mShowAttachmentContainer.hideView()
                    mAttachmentTitleTextView.hideView()
                }
            }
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
        // Components 29 to 39 by position. fileName and attachmentSource are the 37th and 39th.
        val (_, _, _, _, _, _, _, _, _, _,
            _, _, _, _, _, _, _, _, _, _,
            _, _, _, _, _, _, _, _, videoFilePath, mediaThumbnailPath,
            videomimeType, fileLength, videoName, chatImplId, videoImage,
            fullVideoMobilePath, fileName, _, attachmentSource) = groupChatMessage

        try {
            // fileSize is null when fileLength is missing or not a whole number, and the label
            // then shows the text null inside the brackets.
            val fileSize = fileLength?.toLongOrNull()?.let { readableFileSize(it) }
            textView.text = if (DeviceUtil.isEmptyString(videoName)) {
                "$fileName [$fileSize]"
            } else {
                "$videoName [$fileSize]"
            }
            textView.setBackgroundColor(Color.TRANSPARENT)
            // The MIME type comes from the file path's extension first. The stored videomimeType
            // is used only when that lookup yields nothing.
            val extension = MimeTypeMap.getFileExtensionFromUrl(videoFilePath)
            var mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension)
            if (TextUtils.isEmpty(mimeType)) {
                mimeType = videomimeType
            }
            // Clears images left from a recycled message before the new thumbnail or icon loads.
            iconImageView.background = null
            thumbnailImageView.background = null
            iconImageView.setImageBitmap(null)
            thumbnailImageView.setImageBitmap(null)
            if (mimeType != null && mimeType.startsWith("image")) {
                val mMaskTransformation = MaskTransformation(
                    thumbnailImageView.context,
                    R.drawable.round_corner_transformation
                )
                // Portrait images are cropped from the top after fitting, so the upper part of a
                // tall image stays visible.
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
                isVisible(thumbnailImageView, true)
                isVisible(iconImageView, false)
                isVisible(ivVideoIcon, false)
            } else if (mimeType != null && mimeType.startsWith("video")) {
                Glide.with(thumbnailImageView.context)
                    .load(videoImage)
                    .apply(RequestOptions().dontAnimate().placeholder(R.drawable.image_thumb))
                    .into(thumbnailImageView)
                isVisible(thumbnailImageView, true)
                isVisible(iconImageView, false)
                isVisible(ivVideoIcon, true)
                ivVideoIcon.setImageResource(R.drawable.ic_video_svg)
            } else if (mimeType != null && mimeType.startsWith("audio")) {
                ivVideoIcon.setImageResource(R.drawable.ic_audio_svg)
                isVisible(thumbnailImageView, false)
                isVisible(iconImageView, true)
                isVisible(ivVideoIcon, true)
            } else if (mimeType != null && mimeType.startsWith("application")) {
                val drawable = getDocumentTypeIcon(
                    mimeType,
                    chatImplId
                )
                iconImageView.setImageResource(drawable)
                isVisible(thumbnailImageView, false)
                isVisible(iconImageView, true)
                isVisible(ivVideoIcon, false)
                if (DeviceUtil.isEmptyString(videoName)) {
                    var title = fileName
                    // Document titles longer than 50 characters keep the first 50 and get "..". A
                    // 60-character name shows as 52 characters.
                    if (title!!.length > 50) {
                        title = title.substring(0, 50)
                        title = "$title.."
                    }
                    textView.text = "$title\n$fileSize"
                }
            }
            // The tap opens the attachment using the file path and source captured for this
            // message.
            openAttachmentView.setOnClickListener { v: View? ->
                openAttachment(this@GroupChatMessageAdapter,
                    videoFilePath,
                    thumbnailImageView,
                    attachmentSource,
                    groupChatMessage,
                    v
                )
            }
            openAttachmentView.visibility = View.VISIBLE
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
    }

    private fun checkPhotoOrientation(bitmap: Bitmap): String? {
        val or: String
        if (bitmap != null) {
            val bitmapHeight = bitmap.height
            val bitmapWidth = bitmap.width
            // A square image (height equal to width) counts as portrait.
            or = if (bitmapHeight >= bitmapWidth) {
                "portrait"
            } else {
                "landscape"
            }
            return or
        }
        return null
    }

}
