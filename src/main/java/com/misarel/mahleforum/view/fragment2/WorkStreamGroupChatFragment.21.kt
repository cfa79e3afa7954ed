package com.misarel.mahleforum.view.fragment2

import android.content.Intent
import android.util.Log
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.RecyclerView
import com.misarel.collabtic.viewmodels.MessageViewModel
import com.misarel.mahleforum.R
import com.misarel.mahleforum.model.response.Tech_Data_Detail_Page_Call
import com.misarel.mahleforum.model.response.chat.GroupChatMessage
import com.misarel.mahleforum.root.MahleApplication
import com.misarel.mahleforum.services.UploadChatFileService
import com.misarel.mahleforum.utility.DeviceUtil
import com.misarel.mahleforum.utility.OnKeyboardVisibilityListener
import com.misarel.mahleforum.view.activity.MainActivity
import com.misarel.mahleforum.view.adapter2.ChatProfileAdapter
import com.misarel.mahleforum.view.adapter2.GroupChatMessageAdapter
import com.misarel.mahleforum.view.fragment.TechDataDetailsFragment
import com.misarel.mahleforum.view.fragment.ThreadDetailsFragment2
import com.misarel.mahleforum.view.fragment.ThreadDetailsFragmentKot
import com.misarel.mahleforum.view.gallaryview.ProgressRequestBody
import com.misarel.mahleforum.view.gallaryview.ThreadDetailsImageZoomFragment
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.FirebaseUser
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.DatabaseReference
import com.google.firebase.database.FirebaseDatabase
import com.google.firebase.database.ValueEventListener
import org.greenrobot.eventbus.EventBus
import org.json.JSONObject

/**
 * Adapter callbacks plus two live sources of messages: a one-time read of the newest 100 and a
 * MessageViewModel stream. Both feed the same adapter and id list.
 */
class WorkStreamGroupChatFragment : Fragment(), UploadChatFileService.OnUploadCallback, ChatProfileAdapter.CheckListener,
    ChatProfileAdapter.ProfileClickListener, OnKeyboardVisibilityListener, ProgressRequestBody.UploadCallbacks,
    ChatProfileAdapter.RemoveListener, ChatProfileAdapter.TagUserListener {

    private var bShowNewMessages: Boolean = false
    var bCallFcmApi = false
    private var bScrollToBottom = false
    var latestCountTotal: Int = 0
    private var offset = 0
    private var mGroupChatMessageListFrd = ArrayList<String>()
    internal val mGroupChatMessageAdapter = GroupChatMessageAdapter()
    private val mTimeZoneManager = TimeZoneManager()
    var databaseReference: DatabaseReference? = null
    var firebaseDatabase: FirebaseDatabase? = null
    private var mFirebaseAuth: FirebaseAuth? = null
    var mFirebaseUser: FirebaseUser? = null

    internal fun getGroupChatMessageFrdRecent() {
        try {
            MahleApplication.closeProgress()
            // The group id lives in the companion and may still be empty, so it is resolved before
            // the key is built.
            if (DeviceUtil.isEmptyString(workstreamOrChatGroupId)) {
                getWorkstreamOrGroupId()
            }
            var ref = "chatMessages"
            // Domain "52" reads from its own message node.
            if (mDomainId =="52"){
                ref = "chatMessagesTVS"
            }
            val mSortByValues =
                mDomainId + "-" + chatType + "-" + workstreamOrChatGroupId
            val model = ViewModelProviders.of(
                this,
                viewModelFactory { MessageViewModel(ref, mSortByValues) }).get(MessageViewModel::class.java)
            // The factory runs only when this fragment has no MessageViewModel yet. Later calls
            // get the existing instance, so ref and key only take effect the first time.
            model.removeOldObserver(ref, mSortByValues)

            model.getMessageLiveData().observe(this, androidx.lifecycle.Observer {
                // Empty lists, and lists whose first message belongs to another workstream, are
                // ignored.
                if (it.size > 0 && it
                        .get(0)
                        .workstreamId.toString().equals(workstreamOrChatGroupId)
                ) {
                    mGroupChatMessageAdapter.updateAll(it, { updateReceivedMessage(it) })

                    for (newMessage in it) {
                        val deleteFlag =
                            newMessage.deleteFlag
                        if (deleteFlag != null && deleteFlag == 1) {
                            // Only deleted messages the adapter finds above position 0 are
                            // updated.
                            if (mGroupChatMessageAdapter.getChatPosition(
                                    newMessage,
                                    true
                                ) > 0
                            )
                                mGroupChatMessageAdapter.updateMessage(newMessage)
                        }
                    }
                }
            })


        } catch (ex: Exception) {
            ex.printStackTrace()
            Log.e("Mahle", "getGroupChatMessageFrdRecent Exception", ex)

        }
    }

    protected fun <VM : ViewModel?> viewModelFactory(f: () -> VM): ViewModelProvider.Factory? {
        return object : ViewModelProvider.Factory {
            /**
             * This is an unchecked cast, so f must return an instance of the requested class.
             */
            override fun <T : ViewModel?> create(modelClass: Class<T>): T = f() as T
        }
    }

    internal fun updateReceivedMessage(groupMessageListDb: List<GroupChatMessage>) {
        try {
            // The offset is set only on the first update after bCallFcmApi resets. With 35
            // messages it becomes 15 and with 12 it becomes 12.
            if (!this.bCallFcmApi) {
                if (groupMessageListDb.size > 20) {
                    this.offset = groupMessageListDb.size - 20
                } else {
                    this.offset = groupMessageListDb.size
                }
            }
            this.bCallFcmApi = true
            addGroupMessageIdList(groupMessageListDb)
            updateAvailabilityStatus()
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    var bIgnoreRecentFrd = false

    internal fun addDeletedMediaMsg(listGroupChatMessage: List<GroupChatMessage>) {
        try {
            mGroupChatMessageAdapter.updateAll(listGroupChatMessage, {
                (view?.findViewById<RecyclerView>(R.id.work_stream_chat_recycler_view))!!
                    .scrollToPosition(mGroupChatMessageAdapter.itemCount - 1)
                // Only the first message's initialMessageId is used for the delete.
                if(listGroupChatMessage[0].initialMessageId!!.length >0) {
                    deletePostedChatMessage(listGroupChatMessage[0].initialMessageId!!)
                }
            })
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun checkAuthentication() {

        Log.d("Mahle", "checkAuthentication bCallFcmApi " + bCallFcmApi)
        firebaseDatabase = FirebaseDatabase.getInstance()
        mFirebaseAuth = FirebaseAuth.getInstance()
        // An existing signed-in user is reused. Otherwise the fetch waits for sign-in to complete.
        if (mFirebaseUser != null && mFirebaseUser!!.uid != null) {
            getGroupChatMessageFrd()
        } else {
            signInAuthMethod()
        }

    }

    private fun signInAuthMethod() {
        // On failure the error is only logged, and no messages are fetched.
        mFirebaseAuth!!.signInWithEmailAndPassword("integration@chat.example", "YOUR_FIREBASE_PASSWORD")
            .addOnCompleteListener {
                if (it.isSuccessful) {
                    mFirebaseUser = mFirebaseAuth!!.currentUser
                    Log.d("Mahle", "signInAuthMethod :mFirebaseUser " + mFirebaseUser)
                    if (mFirebaseUser != null && mFirebaseUser!!.uid != null) {
                        getGroupChatMessageFrd()
                    }
                } else {
                    Log.d("Mahle", "signInAuthMethod:failure", it.exception)
                }
            }
    }

    private fun getGroupChatMessageFrd() {
        MahleApplication.closeProgress()
        try {
            // Set before the one-time read starts.
            bIgnoreRecentFrd = true
            databaseReference = firebaseDatabase!!.getReference("contentTypes")
            if (DeviceUtil.isEmptyString(workstreamOrChatGroupId)) {
                getWorkstreamOrGroupId()
            }
            var childName =  "chatMessages"
            if (mDomainId =="52"){
                childName = "chatMessagesTVS"
            }
            val mSortByValues =
                mDomainId + "-" + chatType + "-" + workstreamOrChatGroupId
            Log.d("Mahle", "getGroupChatMessageFrd mSortByValues " + mSortByValues)
            // One-time read, not a live listener. It returns at most the last 100 children
            // matching the key.
            databaseReference!!.child(childName).orderByChild("sortByValues").equalTo(mSortByValues)
                .limitToLast(100)
                .addListenerForSingleValueEvent(object :
                    ValueEventListener {
                    override fun onCancelled(databaseError: DatabaseError) {
                        Log.e("Mahle", "getGroupChatMessageFrd ValueEventListener onCancelled", databaseError.toException())
                    }

                    override fun onDataChange(snapshot: DataSnapshot) {
                        try {
                            var groupMessageListFrd = ArrayList<GroupChatMessage>()
                            for (postSnapshot in snapshot.children) {
                                val postdetails: GroupChatMessage =
                                    postSnapshot.getValue(GroupChatMessage::class.java)!!
                                groupMessageListFrd.add(postdetails)
                            }

                            mGroupChatMessageAdapter.updateAll(groupMessageListFrd, { updateReceivedMessage(groupMessageListFrd) })
                        } catch (e: Exception) {
                            e.printStackTrace()
                            Log.e("Mahle", "getGroupChatMessageFrd ValueEventListener onDataChange Exception "+e)
                        }
                    }
                })
        } catch (ex: Exception) {
            ex.printStackTrace()
            Log.e("Mahle", "getGroupChatMessageFrd Exception", ex)
        }
    }

    private fun addGroupMessageIdList(groupMessageListDb: List<GroupChatMessage>) {
        var bNewMessage = false
        var lastIndex = false
        var isCurrentWorkstream = ""
        // The first batch only seeds the known ids. Nothing in it counts as new, so the initial
        // load never scrolls, bumps the count or removes drafts.
        if (mGroupChatMessageListFrd.size > 0) {
            for (newMessageObj in groupMessageListDb) {
                // Ids are compared as strings. A message already seen is skipped, so repeated
                // snapshots of the same data change nothing.
                if (mGroupChatMessageListFrd.indexOf(newMessageObj.id.toString()) == -1) {
                    mGroupChatMessageListFrd.add(newMessageObj.id.toString())
                    bNewMessage = true
                    // Messages from others raise the unread count. Own messages mark the batch for
                    // draft removal and feed the sound choice below.
                    if (newMessageObj.userId != mUserId) {
                        latestCountTotal = latestCountTotal + 1
                        // a new message from another user
                        lastIndex = true
                    }else if(newMessageObj.userId == mUserId){
                        isCurrentWorkstream = "1"
                    }
                }
            }
        } else {
            for (newMessageObj in groupMessageListDb) {
                mGroupChatMessageListFrd.add(newMessageObj.id.toString())
            }
        }
        if (bNewMessage) {
            // This reduces to !lastIndex && !bShowNewMessages, so the unread count resets only
            // when no new message came from another user and new-message display is off.
            if ((!lastIndex && !bShowNewMessages) && (!lastIndex || bScrollToBottom)) {
                latestCountTotal = 0
            }
            displayScrollDownIcon()
            if (lastIndex) {
                scrollToLastMessage(groupMessageListDb)
            } else {
                (view?.findViewById<RecyclerView>(R.id.work_stream_chat_recycler_view))!!
                    .scrollToPosition(mGroupChatMessageAdapter.itemCount - 1)
            }
            if(isCurrentWorkstream.equals("1")){
              removeDraftMessage(groupMessageListDb)
            }
        }
        notifySoundMessage(lastIndex, isCurrentWorkstream)
    }

    private fun callShareOrAttachmentView(groupChatMessageReply: GroupChatMessage?) {

        try {
            var data = getShareTypeId(groupChatMessageReply?.shareData)
            // Only share types 2, 4 and 0 open anything; any other type does nothing.
            if (groupChatMessageReply?.shareType == 2) { // 2 - thread
               // displayType "4", compared case-insensitively, selects ThreadDetailsFragment2.
               if(displayType.equals("4",true)){
                    (mContext as? MainActivity)?.switchFragment(ThreadDetailsFragment2.newInstanceShare(data), addToBackStack =  true, toUp = true)
                }else{
                    (mContext as? MainActivity)?.switchFragment(ThreadDetailsFragmentKot.newInstance(data), addToBackStack =  true, toUp = true)
                }
            }else if (groupChatMessageReply?.shareType == 4) { // 4/EventItem "TechData Item"
                val mResourceItemWrapper  = Tech_Data_Detail_Page_Call()
                mResourceItemWrapper.resourceId = data
                mResourceItemWrapper.currentTechDataType = ""
                MahleApplication.activityResumed()
                // Posted sticky before the switch so the new fragment can still receive it after
                // it subscribes.
                EventBus.getDefault().postSticky(mResourceItemWrapper)
                (mContext as? MainActivity)?.switchFragment(TechDataDetailsFragment.newInstanceShare() ,addToBackStack =  true, toUp = true);
            }else if (groupChatMessageReply?.shareType == 0) {
                val mSelectedFileAttachedList = ArrayList<GroupChatMessage>()
                // This mutates the message passed in, not a copy.
                groupChatMessageReply.originalMessage = null;
                mSelectedFileAttachedList?.add(groupChatMessageReply)
                val intent = Intent(context, ThreadDetailsImageZoomFragment::class.java)
                intent.putExtra("GTS", false)
                intent.putExtra("KEY_CHAT", true)
                intent.putExtra("KEY_CHAT_IMAGE", false)
                intent.putExtra("fileId", 0)
                intent.putExtra("KEY_DOC_CONTENT_ID", "1")
                intent.putParcelableArrayListExtra("KEY_ATTACHMENTS", mSelectedFileAttachedList)
                context?.startActivity(intent)
            }
        }catch (ex:Exception){
            ex.printStackTrace()
        }

    }

    private fun getShareTypeId(mShareData: String?): String {
        var data = ""
        try {
            // Null share data throws here and is caught, so null, empty and malformed input all
            // return "". A missing threadId also yields "" via optString. The same key serves as
            // the tech data resource id.
            if(mShareData?.isNotEmpty()!!) {
                val mShareDataObj = JSONObject(mShareData!!)
                data = mShareDataObj.optString("threadId");
            }
        }catch (ex:Exception){
            Log.d("Mahle", "getShareTypeId "+ex+" ")

        }
        return data
    }

    private fun formatTime(dateTimeString: String): String {
        return mTimeZoneManager.toLocalTime(dateTimeString)
    }

    private fun refreshLatestMessage() {
        try {
            var isCurrentProfileUpdate = "0"
            // profileUpdate is a one-shot flag: it is consumed here and passed to a single
            // refresh.
            if (profileUpdate == "1") {
                profileUpdate = "0"
                isCurrentProfileUpdate = "1"
            }
            getWorkStreamChatMessageList(offset = 0, bRefresh = true, isCurrentProfileUpdate = isCurrentProfileUpdate)
            // Chat type 3 also refreshes the domain user list.
            if (chatType == 3) {
                getAllDomainUsers(false, true, "", "1", 2)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun getLastReplyMessage() {
        try {
            getWorkStreamChatMessageList(isLastReplyActionCall = "1")
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }


    var chatType: Int = 0

    companion object {
        /**
         * These companion fields are shared by every instance of this fragment.
         */
        private var workstreamOrChatGroupId: String = ""
        private var profileUpdate: String = "0"
    }

}
