package com.misarel.mahleforum.view.adapter2

import android.graphics.Typeface
import android.os.Handler
import android.text.util.Linkify
import android.view.View
import android.webkit.MimeTypeMap
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.misarel.mahleforum.R
import com.misarel.mahleforum.model.response.chat.GroupChatMessage
import com.misarel.mahleforum.utility.AutoUpdatableAdapter
import com.misarel.mahleforum.utility.DeviceUtil
import com.misarel.mahleforum.view.activity.MainActivity
import com.misarel.mahleforum.view.customfonts.MyTextView_Roboto_Bold
import com.misarel.mahleforum.view.customfonts.MyTextView_Roboto_Regular
import com.misarel.mahleforum.view.customfonts.TextViewAvenirHeavy
import com.misarel.mahleforum.view.customview.CircleTransform
import com.squareup.picasso.Picasso
import org.apache.commons.lang3.StringEscapeUtils

/**
 * Adapter over mGroupChatMessageList. Adapter positions are used directly as indexes into this
 * list, so position N must always be the message at index N. The state fields below are shared by
 * every holder, not kept per row.
 */
class GroupChatMessageAdapter(
    private val mGroupChatMessageList: List<GroupChatMessage>,
) : RecyclerView.Adapter<GroupChatMessageAdapter.GroupChatViewHolder>(),
    AutoUpdatableAdapter {
    /**
     * When false, no row shows the new-messages banner, whatever newChatCount holds.
     */
    private var bShowNewMessages = false
    private var isTablet = false
    /**
     * Count printed in the banner. With zero or less, the banner stays hidden even when
     * bShowNewMessages is true.
     */
    private var newChatCount = 0
    /**
     * Position of the row to highlight briefly. -1 means no row. It is reset to -1 once the
     * highlight times out.
     */
    private var originalMessagePos = -1

    /**
     * Base class for every row type. It is an inner class so bind can read and write the adapter's
     * shared state.
     */
    abstract inner class GroupChatViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        abstract fun bind(groupChatMessage: GroupChatMessage)
    }

    inner class GroupChatReceivedViewHolder(itemView: View) : GroupChatViewHolder(itemView) {

        /**
         * Every view is set to a known state on each pass, because recycled holders keep whatever
         * the previous message left on them.
         */
        public override fun bind(groupChatMessage: GroupChatMessage) {
            // This writes the adapter-wide flag on every bind. Later rows and the branches below
            // read the value from the most recent bind.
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
            // Positional destructuring. Each name takes the GroupChatMessage component at the same
            // place in the property order, and each underscore skips one. Reordering or inserting
            // properties in that class silently moves values into the wrong names here.
            val (messageType, _, _, _, _, _, _, _, isRemote, _,
                messageContent, messageMentionableContent, _, mentions, mentionedUserIds, _, shareType, _, _, _,
                mentionableMessageContent, deleteFlag, deletedMediaThumbnailUrl, _, _, _, linksquare50, _, mediaThumbnailUrl, _,
                _, _, _, _, _, mediaOrientation, _, _, createdOnMobile, _,
                sharing, sharedMessage, _, _, _, userStatus, avatarUrl, firstName) = groupChatMessage

            val rlShareView: RelativeLayout? = itemView.findViewById<RelativeLayout>(R.id.dialog_share_rl_bottom)
            // The !! makes bind throw if this layout has no dialog_share_rl_bottom.
            rlShareView!!.setOnLongClickListener { v ->
                onShareLongClick(groupChatMessage, sharing, this, v)
            }

            rlShareView.setOnClickListener { v ->
                onShareClick(sharing, sharedMessage, deleteFlag, this, groupChatMessage, v)
            }

            // The banner needs all three: the feature flag, this message counting as new, and a
            // positive count.
            if (bShowNewMessages && checkNewMessageCount(createdOnMobile) && newChatCount > 0) {
                // The label is pluralised by count. For example, 3 gives "3 New Messages" and 1
                // gives "1 New Message".
                var newMessage = newChatCount.toString() + " " + "New Messages"
                if (newChatCount == 1) {
                    newMessage = newChatCount.toString() + " " + "New Message"
                }
                itemView.findViewById<TextViewAvenirHeavy>(R.id.chat_message_received_tv_new_message)
                    .setText(newMessage)
                // The banner sits only above the first new message in a run. That is either the
                // top row, or a row whose previous message is not new. When adapterPosition is
                // NO_POSITION (-1), neither branch runs and visibility stays as the last bind left
                // it.
                if (adapterPosition == 0) {
                    itemView.findViewById<TextViewAvenirHeavy>(R.id.chat_message_received_tv_new_message)
                        .setVisibility(View.VISIBLE)
                } else if (adapterPosition > 0) {
                    // This reads the previous message straight from the list, which relies on
                    // positions matching list indexes.
                    val getChatMentionsModel: GroupChatMessage = mGroupChatMessageList.get(adapterPosition - 1)
                    val prevCreatedTime = getChatMentionsModel.createdOnMobile
                    if (checkNewMessageCount(prevCreatedTime)) {
                        itemView.findViewById<TextViewAvenirHeavy>(R.id.chat_message_received_tv_new_message)
                            .setVisibility(View.GONE)
                    } else {
                        itemView.findViewById<TextViewAvenirHeavy>(R.id.chat_message_received_tv_new_message)
                            .setVisibility(View.VISIBLE)
                    }
                }
            } else {
                // Clear the text as well as hiding the banner, so a recycled row shows no stale
                // count.
                itemView.findViewById<TextViewAvenirHeavy>(R.id.chat_message_received_tv_new_message)
                    .setText("")
                itemView.findViewById<TextViewAvenirHeavy>(R.id.chat_message_received_tv_new_message)
                    .setVisibility(View.GONE)
            }


            // The explicit -1 check matters because RecyclerView.NO_POSITION is also -1. Without
            // it, an unpositioned holder would match the "no row" sentinel and be highlighted.
            if (originalMessagePos != -1 && originalMessagePos == adapterPosition) {
                itemView.findViewById<RelativeLayout>(R.id.user_message_received_ll_message).setBackgroundColor(
                    ContextCompat.getColor(
                        itemView.getContext(), R.color.purple4_45_opacity
                    )
                )

                // The no-argument Handler posts to the looper of the thread running bind.
                val handler = Handler()
                handler.postDelayed(object : Runnable {
                    override fun run() {
                        // Clearing the position before the view means that any rebind after 2000
                        // ms no longer highlights this row.
                        originalMessagePos = -1

                        itemView.findViewById<RelativeLayout>(R.id.user_message_received_ll_message)
                            .setBackground(null)
                    }
                }, 2000)
            } else {
                // Recycled rows may still carry the highlight background from an earlier bind, so
                // it is removed here.
                itemView.findViewById<RelativeLayout>(R.id.user_message_received_ll_message)
                    .setBackground(null)
            }


            Picasso.get().load(avatarUrl)
                .transform(CircleTransform())
                .into(itemView.findViewById<ImageView>(R.id.user_dp_received))

            // The status dot is hidden only when isRemote is exactly 1. Any other value shows it.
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

                // Status mapping: 0 is offline, 1 is online and 2 is inactive. A null status or
                // any other number keeps the offline drawable.
                if (userStatus != null && userStatus == 0) {
                    drawableId = R.drawable.user_status_offline
                } else if (userStatus != null && userStatus == 1) {
                    drawableId = R.drawable.user_status_online
                } else if (userStatus == 2) {
                    drawableId = R.drawable.user_status_inactive
                }

                Glide.with(itemView.findViewById<RelativeLayout>(R.id.open_attachment_received).getContext()).load(drawableId)
                    .into(itemView.findViewById<ImageView>(R.id.message_received_iv_user_status))
            }


            // This holds the view that receives the timestamp at the end of bind. The share and
            // forward branches repoint it to the share label, so their time shows there and the
            // normal stamp is blanked.
            var tv_time = itemView.findViewById<MyTextView_Roboto_Regular>(R.id.user_time_stamp_received)

            // Share data label instead of time.
            val tv_time_share =
                itemView.findViewById<MyTextView_Roboto_Regular>(R.id.user_time_stamp_received_share)
            // The share label is checked for null, so a layout may omit it.
            if (tv_time_share != null) {
                tv_time_share.setText("")
            }

            // These are defaults for the branches below. Each branch overrides only what it needs.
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
                // The branch order sets precedence. A non-deleted type 2 is always shown as an
                // attachment, even if shareType is set. Any deleted message (deleteFlag not 0)
                // falls through to the text branch whatever its type.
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
                    // Attachment captions use 16/12 sp on tablet/phone, smaller than the 19/15
                    // used for plain text.
                    itemView.findViewById<MyTextView_Roboto_Regular>(R.id.user_message_received)
                        .setTextSize(16f)
                } else {
                    itemView.findViewById<MyTextView_Roboto_Regular>(R.id.user_message_received)
                        .setTextSize(12f)
                }


                // Check orientation previously sent files is set or not
                var imageAttachmentView = itemView.findViewById<AppCompatImageView>(R.id.user_message_received_file_land)

                // Only the exact string "portrait" picks the portrait view. An empty value or any
                // other value uses the landscape view, which is also the default target passed to
                // showAttachment.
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
                showAttachment(
                    this,
                    groupChatMessage,
                    itemView.findViewById<MyTextView_Roboto_Regular>(R.id.user_message_received),
                    imageAttachmentView,
                    itemView.findViewById<AppCompatImageView>(R.id.user_message_received_file_icon),
                    itemView.findViewById<RelativeLayout>(R.id.open_attachment_received),
                    itemView.findViewById<AppCompatImageView>(R.id.user_message_received_iv_video_icon)
                )

                // The long-press on the attachment frame is attached after showAttachment has set
                // up the frame.
                itemView.findViewById<RelativeLayout>(R.id.open_attachment_received)
                    .setOnLongClickListener { v ->
                        onAttachmentLongClick(groupChatMessage, this, v)
                    }
            } else if ((messageType == 4 || shareType!! > 0) && deleteFlag == 0) {
                // Share content without message text.
                itemView.findViewById<LinearLayout>(R.id.user_message_received_container)
                    .setVisibility(View.GONE)

                // The normal timestamp is blanked here, and tv_time is then repointed to the share
                // label.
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
                // The share panel width is set from this message's shareType.
                updateShareWidth(
                    itemView.findViewById<View>(R.id.chat_message_received_ll_shareData),
                    shareType
                )

                // Share cards show the type icon, the make line and the error-code row. The
                // document and video icons stay hidden.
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

                // This follows the same timestamp swap as the share branch, so the time appears in
                // the share label.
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

                // Forward cards show the type text instead of the type icon, and hide make and
                // error-code. displayForwardMessage decides the remaining icons.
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
                itemView.findViewById<LinearLayout>(R.id.user_message_received_container)
                    .setBackgroundResource(R.drawable.bg_chat_received)
                itemView.findViewById<RelativeLayout>(R.id.open_attachment_received)
                    .setVisibility(View.GONE)

                // Data - Share
                (itemView.findViewById<View>(R.id.chat_message_received_ll_shareData) as View).setVisibility(
                    View.GONE
                )
                // A safe call, because this layout may not contain the share label.
                itemView.findViewById<MyTextView_Roboto_Regular>(R.id.user_time_stamp_received_share)
                    ?.setText("")

                // messageContent and messageMentionableContent must be non-null here. A null makes
                // the !! throw. The && short-circuits, so messageMentionableContent is only
                // checked when messageContent is non-empty. The mention span is used only for
                // non-deleted messages with both fields non-empty.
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


                // Plain text is larger than attachment captions: 19/15 sp against 16/12.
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
                // The small share card needs a shared message with an id, and the outer message
                // must not be deleted. When sharing is non-empty but this fails, the large and
                // small bottoms keep the visibility from the previous bind.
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
                    // sharedMessage.shareType!! throws when it is null and the shared message's
                    // type is not 4.
                    if ((sharedMessage.messageType == 4 || sharedMessage.shareType!! > 0) && sharedMessage.deleteFlag == 0) {
                        (itemView.findViewById<View>(R.id.chat_message_received_ll_shareData) as View).setVisibility(
                            View.VISIBLE
                        )
                        // The width here is taken from the outer message's shareType.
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
                itemView.findViewById<LinearLayout>(R.id.user_message_received_ll_message_bg)
                    .setBackground(null)
                itemView.findViewById<RelativeLayout>(R.id.dialog_share_rl_bottom_large).setVisibility(
                    View.VISIBLE
                )
                itemView.findViewById<RelativeLayout>(R.id.dialog_share_rl_bottom_small).setVisibility(
                    View.GONE
                )
            }

            // tv_time is now either the normal stamp or the share label, depending on the branch
            // taken. The time is always written last, so it overrides the blanking done in the
            // branches.
            if (isTablet) {
                tv_time.setTextSize(16f)
            } else {
                tv_time.setTextSize(12f)
            }
            tv_time.setText(formatTime(createdOnMobile))
            tv_time.setTypeface(null, Typeface.ITALIC)

            itemView.findViewById<MyTextView_Roboto_Regular>(R.id.user_name_received)
                .setText(firstName)
        }
    }

}
