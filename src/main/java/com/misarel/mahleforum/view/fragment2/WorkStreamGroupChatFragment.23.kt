package com.misarel.mahleforum.view.fragment2

import android.content.ContentResolver
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import com.misarel.mahleforum.database.entities.GroupMessageListEntity
import com.misarel.mahleforum.model.response.PostWorkstream.WorkstreamDatum
import com.misarel.mahleforum.model.response.chat.DeleteWorkStreamChatResponse
import com.misarel.mahleforum.model.response.chat.GroupChatMessage
import com.misarel.mahleforum.network.ApiModuleService
import com.misarel.mahleforum.network.IAPIServiceInterface
import com.misarel.mahleforum.objects.UniversalPreferences
import com.misarel.mahleforum.presenter.DisplayNotificationPresenter
import com.misarel.mahleforum.presenter.listener.NotificationDeleteListener
import com.misarel.mahleforum.root.MahleApplication
import com.misarel.mahleforum.services.UploadChatFileService
import com.misarel.mahleforum.utility.DeviceUtil
import com.misarel.mahleforum.utility.OnKeyboardVisibilityListener
import com.misarel.mahleforum.view.adapter2.ChatProfileAdapter
import com.misarel.mahleforum.view.adapter2.GroupChatMessageAdapter
import com.misarel.mahleforum.view.gallaryview.ProgressRequestBody
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone

class WorkStreamGroupChatFragment : Fragment(), UploadChatFileService.OnUploadCallback, ChatProfileAdapter.CheckListener, ChatProfileAdapter.ProfileClickListener, OnKeyboardVisibilityListener,
        ProgressRequestBody.UploadCallbacks, ChatProfileAdapter.RemoveListener, ChatProfileAdapter.TagUserListener {
    private var offset = 0

    private lateinit var mGroupChatMessageAdapter: GroupChatMessageAdapter

    private var dbGroupMsgList: List<GroupMessageListEntity>? = null
    private var isDisplayFromDb: Boolean = false

    lateinit var chatGroupName: String
    var chatGroupId = 0
    lateinit var chatGroupUrl: String
    var chatType = 0
    private var isWorkstream: Boolean = false

    companion object {
        var ATTACHMENT_CAMERA: Int = 6
        var ATTACHMENT_2_CODE: Int = 4

        var uploadErrorList: List<String> = ArrayList()

        var workstreamOrChatGroupId: String? = ""

        var chatGroupNameMain: String = ""

        var profileUpdate: String = "0"

        var bRemovedUser = false

        var screenInStandbyId: String? = null

        var bRefreshStandbyMode = false

        /**
         * Holds at most one fragment; getLatestMessage and getLatestReplyMessage reach only this
         * instance and do nothing while it is null.
         */
        private var workStreamGroupChatFragment: WorkStreamGroupChatFragment? = null

        /**
         * The cast throws if the stored value is null or not a String.
         */
        fun getMUserId(): String {
            return UniversalPreferences.getInstance().get(
                    "_SharedUserId", "") as String
        }

        private fun getMDomainId(): String {
            return UniversalPreferences.getInstance().get(
                    "_SharedPref_domainId", "") as String
        }

        private fun getCountryId(): String {
            return UniversalPreferences.getInstance().get(
                    "SharedPref_CountryId", "") as String
        }

        /**
         * @return A new instance of fragment WorkStreamGroupChatFragment.
         */
        @JvmStatic
        fun newInstance(
                workstream: WorkstreamDatum,
                messageId: String? = null,
                sendToIntent: Intent? = null,
                attachment: Boolean,
                isWorkstream: Boolean,
                chatGroupId: Int,
                type: Int,
                chatGroupName: String,
                chatGroupUrl: String,
                ratioVal: Float):
                WorkStreamGroupChatFragment = WorkStreamGroupChatFragment().apply {
            // The last four entries are fixed defaults rather than parameters: message type 1,
            // empty share and forward ids, and an empty forward chat.
            arguments = Bundle().apply {
                putParcelable("EXTRA_WORKSTREAM", workstream)
                putString("EXTRA_MESSAGE_ID", messageId)
                putParcelable("EXTRA_SEND_TO_INTENT", sendToIntent)
                putBoolean("KEY_ATTACHMENT", attachment)
                putBoolean("EXTRA_IS_WORKSTREAM", isWorkstream)
                putInt("EXTRA_GROUP_ID", chatGroupId)
                putInt("EXTRA_CHAT_TYPE", type)
                putString("EXTRA_GROUP_NAME", chatGroupName)
                putString("EXTRA_GROUP_ICON", chatGroupUrl)
                putFloat("EXTRA_GROUP_ICON_RATIO", ratioVal)
                putInt("EXTRA_MESSAGE_TYPE", 1)
                putString("shareData", "")
                putString("EXTRA_FORWARD_ID", "")
                putParcelable("EXTRA_FORWARD_CHAT", DeviceUtil.getEmptyGroupChat())
            }
        }

        fun deleteNotification(threadId: String) {
            // A new Retrofit instance is built on every call, so the base URL is read at that
            // moment.
            val retrofit = ApiModuleService.provideRetrofit(DeviceUtil.updateBaseUrlByDomain(), ApiModuleService.provideClient())
            val apiServiceInterface = retrofit.create(IAPIServiceInterface::class.java)
            // Success and failure are both ignored, so a failed delete is never retried or
            // reported.
            DisplayNotificationPresenter(apiServiceInterface, object : NotificationDeleteListener {
                override fun onDeleteNotificationSuccess() {}

                override fun onDeleteNotificationFailure() {}
            }).postNotificationDeleteRead(getMUserId(), threadId, threadId, "clear", "owner", "newgroupmessage",
                    "owner", "1", "", "newgroupmessage", "", getMDomainId(), getCountryId())
        }

        fun readDeleteNotification(customerId: String, chatType: String) {
            val retrofit = ApiModuleService.provideRetrofit(DeviceUtil.updateBaseUrlByDomain(), ApiModuleService.provideClient())
            val apiServiceInterface = retrofit.create(IAPIServiceInterface::class.java)
            val presenter = DisplayNotificationPresenter(apiServiceInterface, object : NotificationDeleteListener {
                override fun onDeleteNotificationSuccess() {}

                override fun onDeleteNotificationFailure() {}
            })

            // These defaults are sent unchanged when the customer id is empty.
            var cId = 0
            var personId = "0"
            // An empty chat type counts as 0, while a non-numeric one throws from parseInt.
            val ctType = if (!DeviceUtil.isEmptyString(chatType))
                Integer.parseInt(chatType)
            else
                0

            // Chat type 1 is addressed by person id, other chat types by numeric customer id
            if (!DeviceUtil.isEmptyString(customerId)) {
                if (ctType == 1) {
                    personId = customerId
                } else {
                    // A customer id that is not numeric throws NumberFormatException here, and
                    // nothing in this method catches it.
                    cId = Integer.parseInt(customerId)
                }
            }
            val customerName = ""
            val customerProfileUrl = ""
            val msgId = ""
            val notification = "chat"

            presenter.readAndDeleteNotificationAPI(getMUserId(), getMDomainId(), "clear", customerName, customerProfileUrl, msgId, ctType, 0, cId, notification, personId, getCountryId())
        }

        fun deleteWorkStreamChat(mDataId: String?, workstreamId: String?, chatGroupId: Int, chatType: Int) {
            val retrofit = ApiModuleService.provideRetrofit(DeviceUtil.updateBaseUrlByDomain(), ApiModuleService.provideClient())
            val apiServiceInterface = retrofit.create(IAPIServiceInterface::class.java)
            var isGroup = 0
            // isGroup is 1 only for chat type 1, and the chat type is also sent on its own.
            if (chatType == 1) {
                isGroup = 1
            }
            val deleteConversationResponseModelCall = apiServiceInterface.deleteWorkStreamChat("YOUR_API_KEY", getMUserId(), getMDomainId(), workstreamId,
                    mDataId, chatGroupId, chatType, isGroup, getCountryId())
            // Both outcomes are ignored, and if the call is null nothing is sent.
            deleteConversationResponseModelCall?.enqueue(object : Callback<DeleteWorkStreamChatResponse> {
                override fun onResponse(call: Call<DeleteWorkStreamChatResponse>, response: Response<DeleteWorkStreamChatResponse>) {}

                override fun onFailure(call: Call<DeleteWorkStreamChatResponse>, t: Throwable) {}
            })
        }

        fun getWorkStreamGroupChatFragment(): WorkStreamGroupChatFragment? {
            return workStreamGroupChatFragment
        }

        /**
         * Passing null unregisters the fragment, so the static refresh calls stop reaching it.
         */
        fun setWorkStreamGroupChatFragment(fragment: WorkStreamGroupChatFragment?) {
            workStreamGroupChatFragment = fragment
        }

        /**
         * Stores the profile and removal flags and refreshes the message list
         * @param profileUpdateTemp      :: profile of the employee is changed or not
         * @param bRemovedUserTemp       :: employee is removed or not
         */
        fun getLatestMessage(profileUpdateTemp: String, bRemovedUserTemp: Boolean) {
            // The flags are stored even when no fragment is registered, so a later instance can
            // still read them.
            profileUpdate = profileUpdateTemp
            bRemovedUser = bRemovedUserTemp
            val workStreamGroupChatFragment: WorkStreamGroupChatFragment? = getWorkStreamGroupChatFragment()
            workStreamGroupChatFragment?.refreshLatestMessage()
        }

        fun getLatestReplyMessage() {
            val workStreamGroupChatFragment: WorkStreamGroupChatFragment? = getWorkStreamGroupChatFragment()
            workStreamGroupChatFragment?.getLastReplyMessage()
        }

        /**
         * Stores the profile and removal flags and marks the standby screen for a refresh
         * @param profileUpdateTemp      :: profile of the employee is changed or not
         * @param bRemovedUserTemp       :: employee is removed or not
         */
        fun refreshStandByMode(profileUpdateTemp: String, bRemovedUserTemp: Boolean) {
            profileUpdate = profileUpdateTemp
            bRemovedUser = bRemovedUserTemp
            // Nothing is refreshed here; the flag only marks that a refresh is due.
            bRefreshStandbyMode = true
        }
    }

    // Pages further back in steps of 20 once at least 50 messages are cached locally
    private fun callApiNextoffset() {
        // Further paging applies only to chat types 2 and 3.
        if (chatType == 2 || chatType == 3) {
            if (dbGroupMsgList != null && dbGroupMsgList!!.size >= 50) {
                // The offset runs 0, 20, 40 and then stops, so at most two further pages are
                // requested after the first.
                if (offset < 40) {
                    offset += 20
                    getWorkStreamChatMessageList(isNextOffset = true)
                }
            }
        }
    }

    private fun displayDbMessages(dbGroupMsgList: List<GroupMessageListEntity>?) {
        try {
            // Cached messages are pushed to the adapter at most once per fragment instance; every
            // later call is ignored.
            if (!isDisplayFromDb) {
                isDisplayFromDb = true
                // The flag is set before this call, so a null list throws here, is caught below,
                // and still uses up the one display; later calls then show nothing.
                mGroupChatMessageAdapter.updateAllDb(dbGroupMsgList!!) {}
                // The progress indicator is closed here only when the cache held messages; with an
                // empty list it stays as it was.
                if (dbGroupMsgList.isNotEmpty()) {
                    MahleApplication.closeProgress()
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun selectAttachmentOption(selectedOption: Int) {}

    private fun showToolbar() {}

    private fun hideToolbar() {}

    private fun enableSendButton(bEnable: Boolean) {}

    private fun deleteMessageDraft() {}

    private fun showAddAttachmentPopup() {}

    private fun showAddDocumentAttachmentPopup() {}

    private fun showAudioAttachmentPopup() {}

    private fun showVideoAttachmentPopup() {}

    private fun performFileSearch(mimeType: String) {}

    private fun hideAttachmentMenuOption() {}

    private fun Uri.getDisplayName(contentResolver: ContentResolver): String? {
        return null
    }

    private fun chatFileUpload() {

    }

    private fun checkSendingChatMessage(listGroupChatMessage: MutableList<GroupChatMessage>) {}

    override fun onProgressUpdate(percentage: Int) {}
    override fun onFinish() {}
    override fun onError() {}

    fun slideUp(view: View) {}

    fun slideDown(view: View) {}

    private fun showHideCameraOverlay(bShow: Boolean) {}

    inner class TimeZoneManager {
        /**
         * Both formatters belong to this instance, and SimpleDateFormat is not thread-safe, so one
         * TimeZoneManager should not be used from several threads at once.
         */
        private val mUtcTimeZone: TimeZone = TimeZone.getTimeZone("UTC")
        //Your own local time zone.
        private val mLocalTimeZone: TimeZone = TimeZone.getDefault()

        // Use SimpleDateFormat to parse the given string into a Date object. Set "UTC" time zone to the SimpleDateFormat.
        private val mUtcSDF: SimpleDateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss").apply {
            timeZone = mUtcTimeZone
        }

        // Your local time zone. Format it how you like. Set your own local TimeZone.
        private val mLocalMessageTimeSDF: SimpleDateFormat = SimpleDateFormat("h:mm aa", Locale.getDefault()).apply {
            timeZone = mLocalTimeZone
        }

        /**
         * Returns null when the input is null or does not match "yyyy-MM-dd HH:mm:ss", because the
         * exception is caught and only printed. For example, a UTC time of 14:05:00 becomes "7:35
         * PM" in a UTC+5:30 zone.
         */
        fun toLocalTime(utcDateTimeString: String?): String? {
            var localDateTimeString: String? = null

            try {
                // Parse the UTC date-time String using the SimpleDateFormat.
                // This will convert it to a UTC Date object.
                val date = mUtcSDF.parse(utcDateTimeString)

                // Convert the UTC Date object to a local time in String format.
                localDateTimeString = mLocalMessageTimeSDF.format(date)
            } catch (e: Exception) {
                e.printStackTrace()
            }

            return localDateTimeString
        }
    }
}
