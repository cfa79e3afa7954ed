package com.misarel.mahleforum.view.fragment2

import android.app.AlertDialog
import android.content.DialogInterface
import android.graphics.Rect
import android.os.Build
import android.os.Handler
import android.text.Spannable
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.util.Log
import android.util.TypedValue
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.misarel.mahleforum.R
import com.misarel.mahleforum.database.DatabaseRunner
import com.misarel.mahleforum.database.daos.GroupMessageDao
import com.misarel.mahleforum.model.pojo.MentionUserKt
import com.misarel.mahleforum.model.request.Addfiles
import com.misarel.mahleforum.model.response.PostWorkstream.WorkstreamDatum
import com.misarel.mahleforum.model.response.groupChat.GroupMessage
import com.misarel.mahleforum.objects.UniversalPreferences
import com.misarel.mahleforum.presenter.ChatPresenter
import com.misarel.mahleforum.presenter.DisplayNotificationPresenter
import com.misarel.mahleforum.root.MahleApplication
import com.misarel.mahleforum.services.UploadChatFileService
import com.misarel.mahleforum.utility.DeviceUtil
import com.misarel.mahleforum.utility.OnKeyboardVisibilityListener
import com.misarel.mahleforum.utility.ProfanityWordFilter
import com.misarel.mahleforum.view.activity.MainActivity
import com.misarel.mahleforum.view.adapter2.ChatProfileAdapter
import com.misarel.mahleforum.view.customfonts.EditViewAvenirRoman
import com.misarel.mahleforum.view.dialog.DialogChatMuteFragment
import com.misarel.mahleforum.view.gallaryview.ProgressRequestBody
import org.apache.commons.lang3.StringEscapeUtils
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

class WorkStreamGroupChatFragment : Fragment(), UploadChatFileService.OnUploadCallback,
    ChatProfileAdapter.CheckListener, ChatProfileAdapter.ProfileClickListener,
    OnKeyboardVisibilityListener, ProgressRequestBody.UploadCallbacks,
    ChatProfileAdapter.RemoveListener, ChatProfileAdapter.TagUserListener {

    private var OFFSET_PROFILE = 0
    private var userListActionType: Int = 0
    private var LIMIT_PROFILE = 0

    private var messageType: Int = 0
    private var threadImages = ArrayList<Addfiles>()
    private lateinit var mReplyChatId: String
    private lateinit var mentionUserList: ArrayList<MentionUserKt>
    private var groupMessageDetail: GroupMessage? = null
    private lateinit var profanityList: ArrayList<String>

    internal var chatGroupId: Int = 0
    internal var mGroupMessageDao: GroupMessageDao? = null

    private var mWorkstream: WorkstreamDatum? = null

    internal var chatType: Int = 0

    private fun onPopupMenuItemClick(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.menu_chat_delete_chat -> {
                // Deleting the chat and leaving the group both open the same leave-group panel.
                view?.findViewById<View>(R.id.frag_work_stream_chat_leave_group)?.visibility =
                    View.VISIBLE
                updateLeaveGroupDialog()
            }
            R.id.menu_chat_notify_settings -> callChatMutePopup()
            R.id.menu_chat_lang_pref -> {
                callLanguageScreen()
            }
            R.id.menu_chat_leave_group -> {
                view?.findViewById<View>(R.id.frag_work_stream_chat_leave_group)?.visibility =
                    View.VISIBLE
                updateLeaveGroupDialog()
            }
        }
        return true
    }

    private fun callChatMutePopup() {
        try {
            DatabaseRunner.post {
                // The lookup is keyed by workstream id, group id and chat type, and runs on the
                // DatabaseRunner.
                groupMessageDetail =
                    mGroupMessageDao?.selectGroupMessageData(
                        mWorkstream?.getWorkstreamId()!!.toInt(),
                        chatGroupId,
                        chatType
                    )
                val dialog = DialogChatMuteFragment.newInstance(groupMessageDetail!!)
                dialog.show(requireFragmentManager(), dialog.tag)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun applySpanStyle(enteredMessage: String) {
        try {
            if (enteredMessage.isNotEmpty()) {
                val mSpannable =
                    Spannable.Factory.getInstance().newSpannable(enteredMessage)
                // Only the first occurrence of each mentioned name gets a span, because indexOf
                // always searches from position 0.
                for (i in mentionUserList.indices) {
                    val userName = mentionUserList[i].getUserName()
                    if (enteredMessage.contains("@${userName}")) {
                        val startIndex =
                            enteredMessage.indexOf("@${userName}", 0, false)
                        val endIndex = startIndex + "@${userName}".length
                        if (endIndex <= enteredMessage.length) {

                            val clickSpan: ClickableSpan = object : ClickableSpan() {
                                override fun onClick(view: View) {
                                    callProfileDetail(
                                        startIndex,
                                        endIndex,
                                        enteredMessage,
                                        mentionUserList
                                    )
                                }

                                override fun updateDrawState(ds: TextPaint) {
                                    ds.color = resources.getColor(R.color.yellow8);
                                    ds.isUnderlineText = false
                                }
                            }
                            mSpannable.setSpan(
                                clickSpan,
                                startIndex,
                                endIndex,
                                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                            )
                        }
                    }
                }
                view?.findViewById<EditViewAvenirRoman>(R.id.editor_work_stream_group_chat_message)!!.setText(mSpannable)
                view?.findViewById<EditViewAvenirRoman>(R.id.editor_work_stream_group_chat_message)!!.setSelection(enteredMessage.length)
                view?.findViewById<EditViewAvenirRoman>(R.id.editor_work_stream_group_chat_message)?.setMovementMethod(LinkMovementMethod.getInstance());
            }
            // The send button is hidden even when the text is empty.
            showHideChatSend(false)
        } catch (e: Exception) {
            e.printStackTrace()
            Log.e("Mahle", "applySpanStyle Exception $e")
        }
    }

    private fun formatMessageAndSend(messageContent: String) {
        // Mentions are substituted in the escaped text. The raw text is passed alongside it.
        val mHtmlContent =
            StringEscapeUtils.escapeJava(splitParagraph(messageContent))
        val mMentionContent = formMentionContent(mHtmlContent)
        val mMentionUserList = getMentionUserJson()
        // The editor is cleared before the message is added to the chat.
        view?.findViewById<EditViewAvenirRoman>(R.id.editor_work_stream_group_chat_message)!!.setText("")
        var messageTypeTemp = 1
        val finalMentionContent = mMentionContent
        // A reply, or a message already of type 6, is always sent as type 6. Everything else is
        // sent as type 1.
        if (messageType == 6 || mReplyChatId.isNotEmpty()) {
            messageTypeTemp = 6
        }
        addMessageToGroupChat(
            mHtmlContent,
            messageContent,
            finalMentionContent,
            mMentionUserList,
            messageTypeTemp
        )
        // The follow-up message waits 500 ms when a text or image message was just queued, so it
        // lands after that message. Otherwise it waits 1 ms.
        var delay: Long = 1
        if (messageContent.isNotBlank() || threadImages.isNotEmpty()) {
            delay = 500
        }
        // Types 2 and 3 add a second, empty message of that type after the text, but only when
        // this is not a reply.
        if ((messageType == 2 || messageType == 3) && mReplyChatId.isEmpty()) {
            Handler().postDelayed({
                addMessageToGroupChat(
                    "",
                    "",
                    "",
                    "",
                    messageType
                )
            }, delay)
        }
    }

    private fun formMentionContent(messageContent: String): String {
        var messageContent1 = messageContent
        if (mentionUserList.size > 0) {
            for (i in mentionUserList.indices) {
                if (messageContent1.contains("@${mentionUserList[i].getUserName()}")) {
                    val pattern =
                        "<<USERID:" + mentionUserList[i].getUserId() + ">>"
                    messageContent1 = messageContent1.replace(
                        "@${mentionUserList[i].getUserName()}",
                        pattern, true
                    )
                }
            }
        } else {
            messageContent1 = ""
        }
        return messageContent1
    }

    private fun getMentionUserJson(): String {
        val mentionUserJson = JSONArray()
        if (mentionUserList.size > 0) {
            for (i in mentionUserList.indices) {
                try {
                    val json = JSONObject()
                    json.put("userId", mentionUserList[i].getUserId())
                    json.put("userName", mentionUserList[i].getUserName())
                    mentionUserJson.put(json)
                } catch (e: JSONException) {
                    e.printStackTrace()
                }

            }
        }
        // Returns an empty string instead of "[]" when there are no mentions.
        return if (mentionUserJson.length() > 0) mentionUserJson.toString() else ""
    }


    private fun checkProfanityFilter(enteredText: String) {
        // Nothing is sent when the profanity list is empty or the text is blank, because sending
        // happens only inside the filter callback.
        if (profanityList.size > 0) {
            if (!DeviceUtil.isEmptyString(enteredText)) {
                val profanityWordFilter =
                    ProfanityWordFilter(object : ProfanityWordFilter.ProfanityListener {
                        // When a word was censored, the editor first shows the replaced text. The
                        // message is then sent using the replaced text in either case.
                        override fun onProfinityFound(bContains: Boolean, mReplaceWord: String) {
                            if (bContains) {
                                applySpanStyle(mReplaceWord)
                            }
                            formatMessageAndSend(mReplaceWord)
                        }
                    })
                profanityWordFilter.censorOnlyByFullWords(enteredText, profanityList)
            }
        }
    }

    private fun countOccurrences(str: String, ch: Char): Int {
        var strCount = 0
        try {
            // The count is the length lost by removing every occurrence. For example, "a@b@c" with
            // '@' gives 5 - 3 = 2.
            strCount = str.length - str.replace(ch.toString(), "").length
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return strCount
    }

    private fun validateMentionUserList(textMessage: String) {
        if (mentionUserList.size > 0) {
            var bValidMention = false
            // Walks the list backwards so that removeAt does not shift the entries still to be
            // visited.
            for (i in mentionUserList.size - 1 downTo 0) {
                if (!textMessage.contains("@${mentionUserList[i].getUserName()}")) {
                    if (i < mentionUserList.size) {
                        mentionUserList.removeAt(i)
                        bValidMention = true
                    }
                }
            }
            // Spans are rebuilt only when a mention was dropped, so text the user is editing is
            // not reset on every change.
            if (bValidMention) {
                applySpanStyle(textMessage)
            }
        }
    }

    private fun setKeyboardVisibilityListener(onKeyboardVisibilityListener: OnKeyboardVisibilityListener) {
        try {
            val parentView = activity?.findViewById<View>(android.R.id.content)
            val childView = (parentView as ViewGroup).getChildAt(0)
            childView.viewTreeObserver
                .addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
                    private var alreadyOpen = false
                    private val defaultKeyboardHeightDP = 100
                    // The threshold is 100 dp, plus 48 dp on API 21 and above.
                    private val EstimatedKeyboardDP =
                        defaultKeyboardHeightDP + if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) 48 else 0
                    private val rect: Rect = Rect()
                    override fun onGlobalLayout() {
                        val estimatedKeyboardHeight = TypedValue.applyDimension(
                            TypedValue.COMPLEX_UNIT_DIP,
                            EstimatedKeyboardDP.toFloat(),
                            childView.resources.displayMetrics
                        ).toInt()
                        childView.getWindowVisibleDisplayFrame(rect)
                        val heightDiff =
                            childView.rootView.height - (rect.bottom - rect.top)
                        // The keyboard counts as open when the visible frame is shorter than the
                        // root by at least the threshold. For example, 148 dp at density 2 is 296
                        // px.
                        val isShown = heightDiff >= estimatedKeyboardHeight
                        // Only changes of state are reported, not every layout pass.
                        if (isShown == alreadyOpen) {
                            return
                        }
                        alreadyOpen = isShown
                        onKeyboardVisibilityListener.onVisibilityChanged(isShown)
                    }
                })
        } catch (e: Exception) {
        }
    }

    private fun enableRefreshChatListing() {
        UniversalPreferences.getInstance()
            .put("SharedPref_RefreshChatListing", true)
    }

    private fun removedDialog() {
        try {
            // Dialog shown when the user is removed from the group. It is not cancelable, so OK,
            // which calls backMethod, is the only way out.
            val dialogBuilder = AlertDialog.Builder(mContext)
            val message = "You were removed from this group"
            dialogBuilder.setMessage(message)
                .setPositiveButton("OK") { dialog, id ->
                    backMethod()
                }
            val alert = dialogBuilder.create()
            alert.setCancelable(false)
            alert.show()
            // The positive button exists only after show, so it is styled afterwards.
            val buttonOK = alert.getButton(DialogInterface.BUTTON_POSITIVE)
            buttonOK.setTextColor(
                ContextCompat.getColor(buttonOK.context, R.color.colorPrimary)
            )
        } catch (e: Exception) {
            e.printStackTrace()
            Log.e("Mahle", "removedDialog Exception1 $e")
        }
    }

    /**
     * Hides the keyboard, refreshes the workstream chat and shows the bottom bar before popping
     * this fragment.
     */
    internal fun backMethod() {
        try {
            DeviceUtil.hideKeyboard1(activity)
            callWorkstreamChat()
            (activity as? MainActivity)?.bottombar?.visibility = View.VISIBLE
            activity?.supportFragmentManager?.popBackStackImmediate()

        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    private fun checkInputFinished() {
        try {
            // Debounce check: the search runs only if no further edit happened within the last
            // delay minus 100 ms. A check scheduled for an earlier keystroke does nothing once a
            // newer keystroke has arrived.
            if (System.currentTimeMillis() > last_text_edit + delay - 100) {
                if (!mSearchText.equals("", ignoreCase = true)) {
                    getAllDomainUsers(true, true, mSearchText, "1", userListActionType)
                } else {
                    resetSearchProfileAdapter()
                }
            }
        } catch (e: Exception) {
            MahleApplication.closeProgress()
        }
    }

    private fun checkMentionInput() {
        try {
            // Same debounce for the mention popup. A mention search always switches to action type
            // 6 and asks for the first 10 users without the progress dialog.
            if (System.currentTimeMillis() > last_edit_Mention + delayMention - 100) {
                userListActionType = 6
                initTagProfileAdapter(3)
                getAllDomainUsers(false, false, mSearchTagText, "1", userListActionType)
            }
        } catch (e: Exception) {
            MahleApplication.closeProgress()
        }
    }

    internal fun getAllDomainUsers(
        bShowDialog: Boolean,
        bShowProgressTemp: Boolean,
        mSearchTextTemp: String,
        mSelectedUsers: String,
        actionType: Int
    ) {
        val chatPresenter = ChatPresenter(
            mApiServiceInterface,
            AllDomainUsersListener(actionType, this@WorkStreamGroupChatFragment)
        )
        if (bShowProgressTemp) {
            MahleApplication.showProgress(mContext)
        }
        if (MahleApplication.isNetworkConnected(mContext)) {
            // Dialog searches use the paging fields. Any other search asks for the first 10 users.
            val LIMIT = if (bShowDialog) LIMIT_PROFILE else 10
            val OFFSET = if (bShowDialog) OFFSET_PROFILE else 0
            // Action types 4 and 5 both send "0" as the selected users.
            val selectedUsers = if (actionType == 4) "0" else mSelectedUsers
            val mappingId = chatGroupId
            val updatedSelectedUsers = if (actionType == 5) "0" else selectedUsers
            chatPresenter.getAllDomainUsersAPI(
                "dG9wZml4MTIz",
                mUserId, mDomainId, OFFSET, LIMIT, mSearchTextTemp, mWorkstream?.getWorkstreamId(),
                mappingId, updatedSelectedUsers, countryId, 0, ""
            )
        }
    }

    private fun readDeleteNotification() {
        val displayNotificationPresenter = DisplayNotificationPresenter(
            mApiServiceInterface,
            NotificationDeleteCallback()
        )

        displayNotificationPresenter.readAndDeleteNotificationAPI(
            mUserId, mDomainId, "clear",
            "", "",
            "", chatType, 0, chatGroupId, "chat", mWorkstream?.getWorkstreamId(),
            countryId
        )
    }
}
