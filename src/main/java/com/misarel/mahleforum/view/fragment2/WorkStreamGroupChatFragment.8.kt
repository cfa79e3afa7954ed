package com.misarel.mahleforum.view.fragment2

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.util.Log
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.canhub.cropper.CropImage
import com.canhub.cropper.CropImageView
import com.misarel.mahleforum.R
import com.misarel.mahleforum.model.pojo.GroupInfo
import com.misarel.mahleforum.model.response.groupChat.DataInfo
import com.misarel.mahleforum.services.UploadChatFileService
import com.misarel.mahleforum.utility.DeviceUtil
import com.misarel.mahleforum.utility.OnKeyboardVisibilityListener
import com.misarel.mahleforum.view.activity.CameraActivity
import com.misarel.mahleforum.view.activity.MainActivity
import com.misarel.mahleforum.view.adapter2.ChatProfileAdapter
import com.misarel.mahleforum.view.adapter2.GroupChatMessageAdapter
import com.misarel.mahleforum.view.customfonts.EditText_Roboto_Regular
import com.misarel.mahleforum.view.customfonts.EditViewAvenirRoman
import com.misarel.mahleforum.view.dialog.DialogAudioFragment
import com.misarel.mahleforum.view.fragment.ProfileFragment
import com.misarel.mahleforum.view.gallaryview.ProgressRequestBody
import io.reactivex.disposables.CompositeDisposable
import java.util.ArrayList
import org.json.JSONArray

class WorkStreamGroupChatFragment : Fragment(),
    UploadChatFileService.OnUploadCallback,
    ChatProfileAdapter.CheckListener, ChatProfileAdapter.ProfileClickListener,
    OnKeyboardVisibilityListener, ProgressRequestBody.UploadCallbacks,ChatProfileAdapter.RemoveListener,ChatProfileAdapter.TagUserListener {

    /**
     * Request codes must stay distinct from each other and from ATTACHMENT_CAMERA (6) and
     * ATTACHMENT_LOCATION (7), because results are told apart by code.
     */
    private val PICKFILE_REQUEST_CODE_IMAGE = 2
    private val PICKFILE_REQUEST_CODE_FILE = 3
    private val PICKFILE_TAKE_PHOTO = 4
    private val PICKFILE_RECORD_AUDIO_REQUEST_CODE = 5
    private var ATTACHMENT_LOCATION = 7

    internal var mContext: Context? = null

    private var mFragmentView: View? = null
    private var mActivityInfo: MyApp? = null
    private var mGroupInfo: GroupInfo? = null
    lateinit var mGroupChatMessageAdapter: GroupChatMessageAdapter
    lateinit var mWorkStreamData: ArrayList<DataInfo>

    private lateinit var removedProfileList:ArrayList<DataInfo>
    private lateinit var allProfileList:ArrayList<DataInfo>
    private lateinit var allTemporaryProfileList:ArrayList<DataInfo>



    private var selectionPosition = 0
    var chatGroupId=0
    var chatType = 0
    private var compositeDisposable: CompositeDisposable = CompositeDisposable()

    //isWorkstream is a boolean flag that determines whether your app is in a workstream view or not
    //isDirectMessage is a boolean flag that determines whether your app is in a direct message view or not. If isDirectMessage is true, this particular chat is probably a one-on-one conversation between two users. If isDirectMessage is false, this chat is probably a group conversation where multiple users are participating.
    private var isWorkstream = false
    private var isDirectMessage = false
    private var isLockUserTopToBottom: Boolean = false
    private var latestCountTotal = 0
    private var workstreamEntityId = 0
    var individualChatUser = DataInfo()
    private var isAllChecked = false
    private var selected_position = 0
    private var userListActionType:Int = 0


    private var isAttachmentSelected:Boolean = false


    private var PICK_REACT_IMAGE_REQUEST: Int = 0

    private var updateMessageMap:HashMap<String,Any> = HashMap()
    private var updateMessageArrayList:ArrayList<HashMap<String,Any>> = ArrayList()


    private var mNotificationChatGroupId = 0
    var isProfileDeleted = false
    var isDirectUpload = false;

    //When user is in chat screen
    private var broadcastChatUpdate =
        "com.mahle.chat_broadcast_message"
    private var broadcastChatChanged =
        "com.mahle.chat_broadcast_status_changed"
    private var broadcastloadChatrelaod =
        "com.mahle.load_chat_activity"
    private val broadcastChatNotification =
        "com.mahle.create_notification"
    private val broadcastChatRefreshNotification =
        "com.mahle.refresh_notification"
    private val broadcastChatClearNotification =
        "com.mahle.clear_notification"
    private val broadcastChatUpdateDefaultInfo =
        "com.mahle.chat_update_defaults"
    private var broadcastChatRemoveGroupExit =
        "com.mahle.remove_exit_group"
    private var broadcastChatPinUnpin =
        "com.mahle.pin_unpin_notification"
    private var broadcastChatFlaggedUnflagged =
        "com.mahle.flagged_notification"
    private var broadcastChatBoomarks =
        "com.mahle.bookmarks_notification"

    private lateinit var workStreamChatListener: LoadChatActivityListener
    var broadcastWorkstreamChatUpdate = "com.field_pulse.update_channel_message"
    var broadcastSinglChatUpdate = "com.field_pulse.update_chat_message"



    var mChatGroupProfilePath = ""

    var mProfileId: String = ""
    var chatGroupName = ""
    var chatGroupUrl = ""
    private var mReportAbuseId: String = "0"
    private var mFileSize: Int = 0
    private var mFilePath: String? = ""
    private var mContainerId: String = "0"

    var chatUpdateApi = 1

    private var mRecordingFile: String = ""
    private var resultUri: Uri? = null
    private var isAllProfileAddedToNew: Boolean?=false



    private var mImagePickerFragment: DialogAudioFragment? = null




    var profanityList: ArrayList<String> = ArrayList()

    companion object {
        // Held in the companion object, so one value is shared by every instance of this fragment.
        var mUserId: String = ""
        private var ATTACHMENT_CAMERA = 6
    }

    private fun onBackClick(
        fragment: WorkStreamGroupChatFragment,
        view: View,
    ) {
        fragment.backMethod()
    }
    private fun onRefreshClick(
        fragment: WorkStreamGroupChatFragment,
        view: View,
    ) {
        fragment.hideAttachmentMenuOption()
        fragment.getWorkStreamFromServer()
    }
    private fun onMuteClick(
        fragment: WorkStreamGroupChatFragment,
        view: View,
    ) {
        fragment.callChatMutePopup()
    }
    private fun onAddMembersClick(
        fragment: WorkStreamGroupChatFragment,
        view: View,
    ) {
        // Only chat types 3 and 2 can add members; any other type does nothing. Type 3 clears the
        // current selection first and uses action 4. Type 2 keeps it and uses action 5.
        // userListActionType is set to the same value that is passed to getAllDomainUsers.
        if (fragment.chatType == 3) {
            fragment.clearSelectedProfile()
            fragment.initAllProfileAdapter(true,1)
            fragment.userListActionType = 4
            fragment.getAllDomainUsers(false, true, "", "0", 4)
        } else if (fragment.chatType == 2) {
            fragment.initAllProfileAdapter(true,1)
            fragment.userListActionType = 5
            fragment.getAllDomainUsers(false, true, "", "0", 5)
        }
    }
    private fun onMenuClick(
        fragment: WorkStreamGroupChatFragment,
        view: View,
    ) {
        fragment.showPopupMenu(view, true, R.style.MyPopupBlackStyle)
    }
    private fun onGroupTitleClick(
        fragment: WorkStreamGroupChatFragment,
        view: View,
    ) {
        // A workstream title tap only refetches from the server. Otherwise only a type 3 chat
        // opens the rename/update dialog.
        if (fragment.isWorkstream) {
            fragment.getWorkStreamFromServer()
        }else{
            if (fragment.chatType == 3) {
                fragment.viewRenameDialog(true)
                fragment.updateGroupDialog(true)
            }
        }
    }
    private fun onGroupInfoClick(
        fragment: WorkStreamGroupChatFragment,
        view: View,
    ) {
        // Same behaviour as onGroupTitleClick, so a tap on the title and a tap on the info area
        // act alike.
        if (fragment.isWorkstream) {
            fragment.getWorkStreamFromServer()
        }else{
            if (fragment.chatType == 3) {
                fragment.viewRenameDialog(true)
                fragment.updateGroupDialog(true)
            }
        }
    }
    private fun onMessageEditorClick(
        fragment:WorkStreamGroupChatFragment,
        view:View,
    ){
        fragment.showHideCameraOverlay(false);
        fragment.view?.findViewById<EditViewAvenirRoman>(R.id.editor_work_stream_group_chat_message)?.setCursorVisible(true)
    }
    private fun onMessageEditorAction(
        fragment:WorkStreamGroupChatFragment,
        view:TextView,
        actionId:Int,
        event:KeyEvent?,
    ): Boolean {
     // Returning false leaves the default editor action handling in place after the overlay is
     // hidden.
     fragment.showHideCameraOverlay(false);
        fragment.view?.findViewById<EditViewAvenirRoman>(R.id.editor_work_stream_group_chat_message)?.setCursorVisible(true)
        return false;
    }
    private fun onMessageEditorTouch(
        fragment: WorkStreamGroupChatFragment,
        view: View,
        event: MotionEvent,
    ): Boolean {
        // Returning false lets the editor still process the touch, for example placing the cursor
        // and focusing.
        fragment.showHideCameraOverlay(false);
        fragment.view?.findViewById<EditViewAvenirRoman>(R.id.editor_work_stream_group_chat_message)?.setCursorVisible(true)
        return false;
    }
    private fun onMessageEditorKey(
        fragment: WorkStreamGroupChatFragment,
        view:View,
        keyCode:Int,
        event:KeyEvent?,
    ): Boolean {
        // The back key is consumed by returning true and routed to backMethod. All other keys
        // return false so typing keeps working.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            fragment.backMethod()
            return true
        }
        return false
    }
    private fun onAttachmentClick(
        fragment: WorkStreamGroupChatFragment,
        view:View,
    ){
        fragment.showHideCameraOverlay(false)
        fragment.callAttachmentScreen(false);
    }
    private fun onSendClick(
        fragment: WorkStreamGroupChatFragment,
        view:View,
    ){
        fragment.showHideCameraOverlay(false);
        // Disabled before the text is read, so repeated taps cannot start a second send of the
        // same message while this one is processed. Nothing in this handler enables it again.
        fragment.view?.findViewById<AppCompatImageView>(R.id.send_work_stream_group_chat_message)!!.setEnabled(false)
        fragment.hideAttachmentMenuOption()
        val msg: String = fragment.view?.findViewById<EditViewAvenirRoman>(R.id.editor_work_stream_group_chat_message)!!.text.toString()

        // The profanity check runs only when a word list is loaded and the message is not empty.
        // An empty message, or any message when the list is empty, goes straight to
        // formatMessageAndSend.
        if (fragment.profanityList.size > 0 && !DeviceUtil.isEmptyString(msg)) {
            fragment.checkProfanityFilter(msg)
        } else {
            fragment.formatMessageAndSend(msg)
        }
    }
    private fun onScrollDownClick(
        fragment: WorkStreamGroupChatFragment,
        view:View,
    ){
        // Scrolls to the last adapter position, itemCount - 1. It then resets latestCountTotal to
        // 0 and chatUpdateApi to 1, the value it starts with.
        fragment.view?.findViewById<RecyclerView>(R.id.work_stream_chat_recycler_view)!!.scrollToPosition(fragment.mGroupChatMessageAdapter.itemCount - 1)
        fragment.view?.findViewById<RelativeLayout>(R.id.frag_work_stream_chat_rl_scrolldown)!!.setVisibility(View.GONE)
        fragment.chatUpdateApi = 1
        fragment.latestCountTotal = 0
    }
    private fun onReplyLayoutClick(
        fragment: WorkStreamGroupChatFragment,
        view:View,
    ){
        // A failure while hiding the overlay is logged and ignored, so the tap never crashes the
        // screen.
        try {
            fragment.showHideCameraOverlay(false)
        } catch (e: Exception) {
            e.printStackTrace()
            Log.e("ForumApp", "rl reply Exception $e");
        }
    }
    private fun onCameraClick(
        fragment: WorkStreamGroupChatFragment,
        view:View
    ){
        try {
            // The result comes back to onActivityResult with request code ATTACHMENT_CAMERA (6). A
            // failure to launch is only logged.
            fragment.startActivityForResult( Intent(fragment.mContext, CameraActivity::class.java), ATTACHMENT_CAMERA)
        } catch (e: Exception) {
            e.printStackTrace()
            Log.e("ForumApp", "camera Exception $e");
        }
    }
    private fun onAudioClick(
        fragment: WorkStreamGroupChatFragment,
        view:View,
    ){
        try {
            fragment.showHideCameraOverlay(false)
            val audioDialog = DialogAudioFragment.newInstance(false, false)
            // requireFragmentManager throws when the fragment is not attached. The catch turns
            // that into a log entry instead of a crash.
            audioDialog.show(fragment.requireFragmentManager(), audioDialog.getTag())
        } catch (e: Exception) {
            e.printStackTrace()
            Log.e("ForumApp", "DialogAudioFragment Exception $e");
        }
    }
    private fun onProfileDialogCloseClick(
        fragment: WorkStreamGroupChatFragment,
        view:View,
    ){
        fragment.viewProfileDialog(false)
        fragment.view?.findViewById<EditText_Roboto_Regular>(R.id.dialog_chat_profile_et_search)?.setText("")
    }
    private fun onProfileMessageClick(
        fragment:WorkStreamGroupChatFragment,
        view:View,
    ){
        fragment.viewProfileDialog(false)
        fragment.view?.findViewById<EditText_Roboto_Regular>(R.id.dialog_chat_profile_et_search)?.setText("")

        // Opens a direct message, chatType 2 with action 1. The member array holds the selected
        // user followed by the current user.
        if(!DeviceUtil.isEmptyString(fragment.selectedDataInfo.userId))
        {
            val jsonArray = JSONArray()
            jsonArray.put(fragment.selectedDataInfo.userId)
            jsonArray.put(mUserId)
            fragment.addMembersToChat(2,jsonArray.toString(),"","",0,"",1)
        }
    }
    private fun onProfileViewClick(
        fragment:WorkStreamGroupChatFragment,
        view:View,
    ){
        fragment.viewProfileDialog(false)
        fragment.view?.findViewById<EditText_Roboto_Regular>(R.id.dialog_chat_profile_et_search)?.setText("")
        if(!DeviceUtil.isEmptyString(fragment.selectedDataInfo.userId)) {
            val pref = fragment.getContext() as? MainActivity
            pref?.switchFragment(
                ProfileFragment.newInstanceProfileId(fragment.selectedDataInfo.userId),
                true,
                true
            )
        }
    }
    private fun onProfileRemoveClick(
        fragment:WorkStreamGroupChatFragment,
        view:View,
    ){
        fragment.viewProfileDialog(false)
        fragment.view?.findViewById<EditText_Roboto_Regular>(R.id.dialog_chat_profile_et_search)?.setText("")
        if(!DeviceUtil.isEmptyString(fragment.selectedDataInfo.userId))
        {
            val jsonArray = JSONArray()
            jsonArray.put(fragment.selectedDataInfo.userId)
            // The selected user goes in the third argument, not the second. Together with the
            // current type, name and id, and action 2, this removes the user from this chat.
            fragment.addMembersToChat(fragment.chatType,"",jsonArray.toString(),fragment.chatGroupName,fragment.chatGroupId,"",2)
        }
    }
    private fun onGroupDialogCloseClick(
        fragment:WorkStreamGroupChatFragment,
        view:View,
    ){
        DeviceUtil.hideKeyboard1(fragment.activity)
        fragment.viewRenameDialog(false)
        // Clears the name, picked icon path, icon and selection so the next time the dialog opens
        // it starts empty.
        fragment.view?.findViewById<EditText_Roboto_Regular>(R.id.dialog_chat_group_et_group_name)?.setText("")
        fragment.mChatGroupProfilePath = ""
        fragment.loadEmptyGroupIcon()
        fragment.clearSelectedProfile()
    }
    private fun onGroupIconClick(
        fragment:WorkStreamGroupChatFragment,
        view:View,
    ){
        fragment.isDirectUpload = false;
        // Starting the cropper with the fragment sends the result to this fragment rather than to
        // the activity. mContext!! throws if the fragment has no context yet.
        CropImage.activity().setGuidelines(CropImageView.Guidelines.ON).start(fragment.mContext!!,fragment)
    }
    private fun onGroupIconStatusClick(
        fragment:WorkStreamGroupChatFragment,
        view:View,
    ){
        try {
            // The status icon toggles. If a server image is set that is not the default
            // (defaultImg != 1), or a locally picked path exists, the image is cleared and
            // isProfileDeleted is set. Only when neither exists does the cropper open.
            if (!DeviceUtil.isEmptyString(fragment.chatGroupUrl) && fragment.mGroupInfo?.defaultImg != 1) {
                fragment.isProfileDeleted = true
                fragment.mChatGroupProfilePath = ""
                fragment.loadEmptyGroupIcon()
                fragment.view?.findViewById<ImageView>(R.id.dialog_chat_group_iv_profile_status)
                    ?.setImageResource(R.drawable.ic_edit_orange_svg)

            } else {
                if (!DeviceUtil.isEmptyString(fragment.mChatGroupProfilePath)) {
                    fragment.isProfileDeleted = true
                    fragment.mChatGroupProfilePath = ""
                    fragment.loadEmptyGroupIcon()
                    fragment.view?.findViewById<ImageView>(R.id.dialog_chat_group_iv_profile_status)
                        ?.setImageResource(R.drawable.ic_edit_orange_svg)
                } else {
                    // isDirectUpload is reset before cropping, in the same way as
                    // onGroupIconClick.
                    fragment.isDirectUpload = false;
                    CropImage.activity().setGuidelines(CropImageView.Guidelines.ON)
                        .start(fragment.mContext!!, fragment);
                }
            }
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
    }
    private fun onGroupSaveClick(
        fragment:WorkStreamGroupChatFragment,
        view:View,
    ){
        if(fragment.chatType == 3 || fragment.chatType ==2) {
            // The name is trimmed, so a name made only of spaces counts as empty and nothing is
            // sent.
            val mText: String =
                fragment.view?.findViewById<EditText_Roboto_Regular>(R.id.dialog_chat_group_et_group_name)?.getText()?.trim().toString()
            if (!DeviceUtil.isEmptyString(mText)) {
                fragment.view?.findViewById<EditText_Roboto_Regular>(R.id.dialog_chat_group_et_group_name)
                    ?.setText("")
                // The name field is cleared and refresh is enabled before the request is built.
                // mText already holds the typed value.
                fragment.enableRefreshChatListing()

                if(fragment.chatType==3) {
                    // The old name is only sent when the group name changed
                    var oldName: String = ""
                    // The comparison ignores case, so renaming "Team" to "team" counts as
                    // unchanged and oldName stays empty.
                    if (!mText.equals(
                            fragment.chatGroupName,
                            true
                        )
                    ) {
                        oldName = fragment.chatGroupName
                    }
                    fragment.addMembersToChat(
                        fragment.chatType,
                        "",
                        "",
                        mText,
                        fragment.chatGroupId,
                        oldName,
                        3
                    )
                }else if(fragment.chatType==2){
                    // Converts a direct chat into a group. The member array is the users in
                    // removedProfileList, then the current user, then the direct-chat partner if
                    // set. For example, removed users "11" and "12", mUserId "5" and partner "9"
                    // give ["11","12","5","9"]. It is sent as chatType 3 with group id 0 and
                    // action 6.
                    val jsonArray = JSONArray()
                    for (i in 0..fragment.removedProfileList.size - 1) {
                        jsonArray.put(fragment.removedProfileList.get(i).userId)
                    }
                    jsonArray.put(mUserId)
                    if(!DeviceUtil.isEmptyString(fragment.individualChatUser.userId)) {
                        jsonArray.put(fragment.individualChatUser.userId)
                    }
                    // Group id 0 together with chatType 3 creates a new group rather than updating
                    // this one.
                    fragment.addMembersToChat(3,jsonArray.toString(),"",mText,0,"",6)
                }

            }
        }

    }
    private fun onProfileListCloseClick(
        fragment:WorkStreamGroupChatFragment,
        view:View,
    ){
        DeviceUtil.hideKeyboard1(fragment.activity)
        fragment.viewProfileListDialog(false)
        fragment.clearSelectedProfile()
    }
    private fun onClearSelectionClick(
        fragment:WorkStreamGroupChatFragment,
        view:View,
    ){
        fragment.clearSelectedProfile()
        fragment.updateHorizontalAdapter()
    }

}
