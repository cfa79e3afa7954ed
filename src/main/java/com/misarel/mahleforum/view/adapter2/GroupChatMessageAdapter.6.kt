package com.misarel.mahleforum.view.adapter2

import android.content.Intent
import android.graphics.Typeface
import android.os.Handler
import android.text.TextUtils
import android.text.util.Linkify
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.misarel.mahleforum.R
import com.misarel.mahleforum.model.response.chat.GroupChatMessage
import com.misarel.mahleforum.utility.AutoUpdatableAdapter
import com.misarel.mahleforum.utility.DeviceUtil
import com.misarel.mahleforum.view.activity.MainActivity
import com.misarel.mahleforum.view.customfonts.MyTextView_Roboto_Bold
import com.misarel.mahleforum.view.customfonts.MyTextView_Roboto_Regular
import com.misarel.mahleforum.view.fragment2.WorkStreamGroupChatFragment
import com.squareup.picasso.Picasso
import org.apache.commons.lang3.StringEscapeUtils

/**
 * RecyclerView adapter for group chat rows. isTablet and originalMessagePos live on the adapter,
 * not on each holder, so every bind reads and writes the same shared values.
 */
class GroupChatMessageAdapter() :
    RecyclerView.Adapter<GroupChatMessageAdapter.GroupChatViewHolder>(),
    AutoUpdatableAdapter {

    private val mUserName = ""

    /**
     * Shared by every adapter instance and set from outside. While it is null, tapping a shared
     * card shows the not-ready toast, because the verification check below cannot pass.
     */
    companion object CompanionObject {
        var mSharedPreferencesManager: SharedPreferencesManager? = null
    }


    private var isTablet = false
    /**
     * Adapter position of the row to flash-highlight; -1 turns the highlight off for every row.
     */
    private var originalMessagePos: Int = 0


    // Abstract base ViewHolder class
    abstract inner class GroupChatViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * Holders are recycled, so each bind must set every view state it relies on. Otherwise a
         * reused view keeps visibility, colors and listeners from the message it showed before.
         */
        abstract fun bind(groupChatMessage: GroupChatMessage)
    }

    // ViewHolder for sent messages
    inner class GroupChatSentViewHolder(itemView: View) : GroupChatViewHolder(itemView) {

        override fun bind(groupChatMessage: GroupChatMessage) {
            // Recomputed on each bind and stored on the adapter. The as? cast yields null when the
            // view's context is not a MainActivity.
            isTablet = DeviceUtil.isDeviceTablet(itemView.context as? MainActivity)

            val userMessageSent: MyTextView_Roboto_Regular = itemView.findViewById(R.id.user_message_sent)

            // Returning true consumes the long press, so no click fires after the popup menu
            // opens.
            userMessageSent.setOnLongClickListener { v ->
                showPopupMenu(groupChatMessage, v, this)
                true // Consume long click event
            }


            // The date separator and download status are bound before the type-specific branches,
            // so they apply to every message type, system rows included.
            bindDateSeparator(this@GroupChatSentViewHolder, groupChatMessage)
            bindDownloadStatus(this@GroupChatSentViewHolder, groupChatMessage)


            // Positional destructuring: each name takes the GroupChatMessage component at that
            // index, and underscores skip components. Adding, removing or reordering properties in
            // GroupChatMessage shifts these values silently whenever the types still match.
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


            // A long press on the share card opens the same popup menu as a long press on the
            // text.
            itemView.findViewById<RelativeLayout>(R.id.dialog_share_rl_bottom)
                .setOnLongClickListener { v ->
                    showPopupMenu(groupChatMessage, v, this)
                    true // Consume long click event
                }


            // A tap opens the shared item only when all of these hold: shareMessageId is
            // non-empty, shareMessage has an id, this message's status is 0 and capType is
            // non-empty. Failing any of them makes the tap do nothing.
            itemView.findViewById<RelativeLayout>(R.id.dialog_share_rl_bottom)
                .setOnClickListener { v ->
                    if (!DeviceUtil.isEmptyString(shareMessageId)) {

                        if (shareMessage!=null && shareMessage.id != null && messageStatus == 0) {
                            if (!DeviceUtil.isEmptyString(shareMessage.capType)) {

                                val fragmentName = shareMessage.location
                                // A null preferences manager or a null flag counts as unverified,
                                // and both lead to the toast below.
                                if (mSharedPreferencesManager?.isLoginUserVerified != null && mSharedPreferencesManager?.isLoginUserVerified!!) {

                                    // The location string picks the destination. "Customer" is
                                    // matched literally, LESSON through the enum's toString(), and
                                    // any other value opens the preview activity.
                                    if (fragmentName == "Customer") {
                                        getCustomerDetail(shareMessage, itemView.context)
                                    } else if (fragmentName ==
                                        DeviceUtil.FRAGMENTS.LESSON.toString()
                                    ) {
                                        getLesson(itemView.context, groupChatMessage.shareUrl)
                                    } else {
                                        val fragOne =
                                            getFragment(shareMessageId, shareMessage, groupChatMessage.shareUrl)
                                        val intent = Intent(itemView.context, PreviewActivityHomeV2::class.java)
                                        // The fragment travels as a string produced by
                                        // DeviceUtil.objectToString, so the receiving activity has
                                        // to read it back in the same form.
                                        intent.putExtra("fragmentOne", DeviceUtil.objectToString(fragOne)
                                        )
                                        // toString() on a null jobId gives the text "null", not a
                                        // missing extra.
                                        intent.putExtra(
                                            "clicked_job_id", shareMessage.jobId.toString()
                                        )

                                        intent.putExtra("hierarchyRole", false)
                                        intent.putExtra(
                                            "recyclerPosition", shareMessage.capType!!
                                        )
                                        intent.putExtra("navigated_from", "NestedWS")
                                        itemView.context.startActivity(intent)
                                    }
                                } else {

                                    // Reached when the login user is not verified or the
                                    // preferences manager is not set.
                                    showToastMessage(itemView.context,getNotReadyChatErrorMessage())
                                }
                            }

                        }
                    }
                }


            // Only the row at originalMessagePos is tinted. Every other row clears its background,
            // so a recycled view never keeps a tint from an earlier bind.
            if (originalMessagePos != -1 && originalMessagePos == adapterPosition) {
                itemView.findViewById<LinearLayout>(R.id.user_message_sent_ll_message)
                    .setBackgroundColor(
                        ContextCompat.getColor(
                            itemView.context,
                            R.color.purple4_45_opacity
                        )
                    )
                // Handler() attaches to the current thread's looper; bind runs on the main thread,
                // so the reset runs there too. After 2000 ms the tint changes to transparent.
                Handler().postDelayed({
                    itemView.findViewById<LinearLayout>(R.id.user_message_sent_ll_message)
                        .setBackgroundColor(
                            ContextCompat.getColor(
                                itemView.context,
                                R.color.transparent_color
                            )
                        )
                }, 2000)
            } else {
                itemView.findViewById<LinearLayout>(R.id.user_message_sent_ll_message)
                    .background = null
            }

            // The link preview starts hidden on every bind. Only the plain-text branch can show it
            // again, when linkType is 1.
            itemView.findViewById<LinearLayout>(R.id.chat_message_sent_ll_link_content)
                .visibility = View.GONE

            // The first matching case wins. Type 1 is a system row whatever its status. Types 2, 4
            // and 5, and any positive shareType, get their own layout only while messageStatus is
            // 0; otherwise they fall to the plain-text branch. shareType is force-unwrapped in the
            // third case, so it must be non-null whenever that case is evaluated.
            when {
                messageType == 1 -> {
                    itemView.findViewById<LinearLayout>(R.id.user_message_sent_ll_message)
                        .visibility = View.GONE
                    itemView.findViewById<LinearLayout>(R.id.chat_message_ll_system_message)
                        .visibility = View.VISIBLE

                    // Replace the current user's name and the group name in the system text
                    var mSystem = message

                    // The !! after contains throws when the message is null. The catch stops that
                    // from ending the bind, and the text then goes on unchanged.
                    try {

                        if (mUserName.isNotEmpty()) {
                            if (mSystem?.contains(mUserName)!!) {
                                mSystem =
                                    mSystem.replace(mUserName, "You were")
                            }
                        }

                        if (WorkStreamGroupChatFragment.getChatGroupNameMain().isNotEmpty()) {
                            // The check looks for the group name alone, but the replacement
                            // removes only "to " plus the name. A name that appears without "to "
                            // in front is left in place.
                            if (mSystem?.contains(
                                    WorkStreamGroupChatFragment.getChatGroupNameMain()
                                )!!
                            ) {
                                mSystem = mSystem.replace(
                                    "to " + WorkStreamGroupChatFragment.getChatGroupNameMain(),
                                    ""
                                )
                            }
                        }


                    } catch (e: Exception) {
                        e.printStackTrace()
                    }


                    val messageLeft = StringEscapeUtils.unescapeJava(mSystem)

                    var messageAdded = messageLeft

                    // The time is appended only when dateFormatted is non-empty, giving "<text> at
                    // <formatted time>".
                    if (!DeviceUtil.isEmptyString(dateFormatted)) {

                        messageAdded =
                            messageAdded + " at " + formatTime(dateFormatted)

                    }



                    itemView.findViewById<MyTextView_Roboto_Regular>(R.id.chat_message_tv_system_message).text =
                        parseHtml(messageAdded)
                }

                messageType == 2 && messageStatus == 0 -> {
                    itemView.findViewById<LinearLayout>(R.id.user_message_sent_ll_message)
                        .visibility = View.VISIBLE
                    itemView.findViewById<LinearLayout>(R.id.chat_message_ll_system_message).visibility =
                        View.GONE


                    // Attachment views are set up only when fileUrl is non-empty.
                    if (!TextUtils.isEmpty(fileUrl)) {
                        itemView.findViewById<LinearLayout>(R.id.user_message_sent_container).visibility =
                            View.VISIBLE
                        itemView.findViewById<View>(R.id.chat_message_sent_ll_shareData).visibility =
                            View.GONE
                        itemView.findViewById<RelativeLayout>(R.id.open_attachment_sent).visibility =
                            View.VISIBLE
                        // The textSize setter takes sp: 16 on tablets, 12 on phones.
                        if (isTablet) {
                            itemView.findViewById<MyTextView_Roboto_Regular>(R.id.user_message_sent).textSize =
                                16F
                        } else {
                            itemView.findViewById<MyTextView_Roboto_Regular>(R.id.user_message_sent).textSize =
                                12F
                        }
                        // The landscape thumbnail is the default. Only an exact, case-sensitive
                        // "portrait" switches to the portrait view, and each path shows one of the
                        // two views and hides the other.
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

                        // This branch only runs for status 0, so the deleted-message icon stays
                        // hidden.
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


                        // Receives whichever thumbnail view the orientation check picked.
                        showAttachment(
                            this@GroupChatSentViewHolder,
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
                    // Shared-content card. The text bubble and attachment are hidden and the share
                    // panel is shown.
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
                    // The ?. skips the change when the close icon is not found.
                    itemView.findViewById<ImageView>(R.id.dialog_share_iv_close)?.visibility =
                        View.GONE


                    updateShareWidth(
                        itemView.findViewById<View>(R.id.chat_message_sent_ll_shareData),
                        shareType
                    )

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
                    // true here and false for the quoted preview further down; that flag is the
                    // only argument that differs between the two call sites.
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

                // Forwarded message. The type label is shown, while the type icon, make text and
                // error-code row are hidden.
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
                    // Plain text. This branch also renders types 2, 4 and 5 whose status is not 0.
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

                    // Both mention lists are force-unwrapped, so they must be non-null here.
                    // Because && short-circuits, the names list is only checked once the ids list
                    // is non-empty, and mention spans are built only for status 0.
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
                        // The appended space is removed again by trim(), together with any leading
                        // or trailing whitespace left after the HTML parse.
                        itemView.findViewById<MyTextView_Roboto_Regular>(R.id.user_message_sent).text =
                            parseHtml(StringEscapeUtils.unescapeJava(message) + " ")?.trim()
                    }
                    // Message text is 19 sp on tablets and 15 sp on phones.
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

                    // Runs after the text is set, because Linkify adds spans to the current text;
                    // setting the text again afterwards would drop the links. ALL covers web,
                    // email, phone and map matches.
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

                    // Status 0 is a normal bubble. Status 1 with a thumbnailUrl gets the deleted
                    // style: an icon loaded from that URL, muted italic text and bg_chat_delete.
                    // Status 1 with an empty thumbnailUrl matches neither branch, so the normal
                    // styling set above stays.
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

                    // A link preview is shown only for linkType 1.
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


            // shareMessageId is force-unwrapped, so it must be non-null. A non-empty id means this
            // message quotes another: the small preview shows inside the bubble and the row aligns
            // to the start. With no quote, the large share area shows and the row aligns to the
            // end.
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

                    // The sent-bubble background moves to the outer wrapper, because the text and
                    // container backgrounds were cleared just above.
                    itemView.findViewById<LinearLayout>(R.id.user_message_sent_ll_message_bg).setBackgroundResource(
                        R.drawable.bg_chat_sent
                    )
                    (itemView.findViewById<RelativeLayout>(R.id.user_message_sent_rl).layoutParams as LinearLayout.LayoutParams).gravity =
                        Gravity.START


                    // A quoted message that is a share (type 4 or positive shareType) and has
                    // deleteFlag 0 gets the share-card preview; anything else gets the
                    // forward-style preview. shareType is force-unwrapped whenever the quoted
                    // messageType is not 4.
                    when {
                        (shareMessage.messageType == 4 || shareMessage.shareType!! > 0) && shareMessage.deleteFlag == 0 -> {
                            itemView.findViewById<View>(R.id.chat_message_sent_ll_shareData).visibility =
                                View.VISIBLE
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
                12F

            // The timestamp is set after every branch, so every message type gets it, system rows
            // included.
            itemView.findViewById<MyTextView_Roboto_Regular>(R.id.user_time_stamp_sent).text =
                formatTime(dateFormatted)
            itemView.findViewById<MyTextView_Roboto_Regular>(R.id.user_time_stamp_sent).setTypeface(
                null, Typeface.ITALIC
            )
        }
    }

}
