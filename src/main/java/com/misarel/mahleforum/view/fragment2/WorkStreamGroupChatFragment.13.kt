package com.misarel.mahleforum.view.fragment2

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.text.Html
import android.text.TextUtils
import android.util.Log
import android.view.ContextThemeWrapper
import android.view.Gravity
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.PopupMenu
import android.widget.RelativeLayout
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.misarel.mahleforum.R
import com.misarel.mahleforum.database.DatabaseRunner
import com.misarel.mahleforum.database.daos.ProfanityDao
import com.misarel.mahleforum.database.entities.WorkStreamChatEntity
import com.misarel.mahleforum.model.pojo.GroupInfo
import com.misarel.mahleforum.model.response.PostWorkstream.WorkstreamDatum
import com.misarel.mahleforum.model.response.chat.GroupChatMessage
import com.misarel.mahleforum.model.response.chat.ResetChatCountResponse
import com.misarel.mahleforum.services.UploadChatFileService
import com.misarel.mahleforum.utility.DeviceUtil
import com.misarel.mahleforum.utility.NotificationUtils
import com.misarel.mahleforum.utility.OnKeyboardVisibilityListener
import com.misarel.mahleforum.view.adapter2.ChatProfileAdapter
import com.misarel.mahleforum.view.adapter2.GroupChatMessageAdapter
import com.misarel.mahleforum.view.customfonts.MyTextView_Roboto_Bold
import com.misarel.mahleforum.view.customfonts.MyTextView_Roboto_Medium
import com.misarel.mahleforum.view.customfonts.MyTextView_Roboto_Regular
import com.misarel.mahleforum.view.gallaryview.ProgressRequestBody
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Fragment for one chat screen, either a workstream chat or a chat group, depending on
 * isWorkstream.
 */
class WorkStreamGroupChatFragment : Fragment(), UploadChatFileService.OnUploadCallback, ChatProfileAdapter.CheckListener, ChatProfileAdapter.ProfileClickListener, OnKeyboardVisibilityListener, ProgressRequestBody.UploadCallbacks, ChatProfileAdapter.RemoveListener, ChatProfileAdapter.TagUserListener {

    private var isWorkstream = false
    private var mScrollToMessageId: String? = null
    private var bShowNewMessages = false
    internal lateinit var mGroupChatMessageAdapter: GroupChatMessageAdapter
    internal var chatGroupId=0
    internal var chatType=0


    /**
     * If either queue is non-empty, removeDraftMessage triggers a single reUploadAttachments call.
     */
    private var workStreamChatMsgQueue: MutableList<WorkStreamChatEntity> = arrayListOf()
    private var workStreamChatAttachQueue: MutableList<WorkStreamChatEntity> = arrayListOf()

    /**
     * Set by the first removeDraftMessage call that reaches the resend check, so later calls skip
     * the resend.
     */
    private var checkResend=false

    /**
     * scrollToLastMessage scrolls only while this equals 1.
     */
    private var chatUpdateApi=1


    private var workStreamChatAllDraft: MutableList<WorkStreamChatEntity> = arrayListOf()

    private fun resetChatCount() {
        mApiServiceInterface.resetChatCount("dG9wZml4MTIz", mUserId, mDomainId,
            mWorkstream?.workstreamId, countryId).enqueue(object : Callback<ResetChatCountResponse> {
            override fun onResponse(call: Call<ResetChatCountResponse>, response: Response<ResetChatCountResponse>) {

                // A missing body or data leaves mGroupInfo null. That hides the notify-settings
                // menu item and keeps the default member-count titles.
                mGroupInfo=response.body()?.data?.groupInfo

                // The header is refreshed when bLoadGroupIcon is set or when the group name or
                // icon URL is still missing.
                if(bLoadGroupIcon||chatGroupUrl.isNullOrEmpty()||chatGroupName.isNullOrEmpty())
                    updateGroupInfo()

            }

            // On failure mGroupInfo keeps its previous value.
            override fun onFailure(call: Call<ResetChatCountResponse>, t: Throwable) {
            }
        })
    }

    /**
     * A draft whose initialMessageId matches a message returned by the API has been posted, so its
     * local copy is deleted.
     */
    internal fun removeDraftMessage(groupChatMessageApiList: List<GroupChatMessage>) {
         try {

            // The resend below runs only when both the API list and the draft list are non-empty.
            if (groupChatMessageApiList.isNotEmpty()&&workStreamChatAllDraft.isNotEmpty()) {

                for ( apiMsg in groupChatMessageApiList ) {
                    // Every API message is compared with every draft. A draft id listed twice is
                    // deleted twice.
                    for (draftMsg in workStreamChatAllDraft) {

                        if ( apiMsg.initialMessageId==draftMsg.initialMessageId ) {
                            deletePostedChatMessage(apiMsg.initialMessageId!!)
                        }

                    }
                }
                if(!checkResend){
                    checkResend=true
                    if(workStreamChatAttachQueue.isNotEmpty()||workStreamChatMsgQueue.isNotEmpty())
                        reUploadAttachments("", 0, "")
                }
            }

        } catch (e: Exception) {
            e.printStackTrace()
            Log.e("Mahle", "removeDraftMessage Exception $e")
        }
    }

    internal var latestCountTotal=0

    companion object {

        /**
         * These companion values are shared by every instance of this fragment.
         */
        var workstreamOrChatGroupId: String? = ""
        private var bRemovedUser : Boolean = false
        /**
         * Filled outside this block. uploadErrorDialog lists these names, and they are cleared
         * only when that dialog is closed.
         */
        private var uploadErrorList: MutableList<String> = mutableListOf<String>()

        /**
         * Unlike workstreamOrChatGroupId, onStop does not clear this.
         */
        var screenInStandbyId: String? = null
    }

    private var mWorkstream: WorkstreamDatum? = null
    private var mGroupInfo: GroupInfo? = null
    internal var chatGroupName: String? = null
    internal var chatGroupUrl: String? = null

    private var mProfanityDao:ProfanityDao?=null
    private var profanityList: ArrayList<String>? = null

    /**
     * Positions are indexes into groupChatMessages, which are assumed to match adapter positions.
     */
    internal fun scrollToLastMessage(groupChatMessages: List<GroupChatMessage>) {
        try {
            if(chatUpdateApi==1) {
                if (!TextUtils.isEmpty(mScrollToMessageId)) {
                    var scrollToPosition = -1
                    for (i in groupChatMessages.indices) {
                        if (groupChatMessages[i].id == mScrollToMessageId) {
                            scrollToPosition = i
                            break
                        }
                    }

                    if (scrollToPosition != -1) {
                        (view?.findViewById<View>(R.id.work_stream_chat_recycler_view) as RecyclerView).scrollToPosition(
                            scrollToPosition
                        )
                    }
                    // The target is cleared even when no message matched, so the next refresh
                    // scrolls to the bottom.
                    mScrollToMessageId = null

                } else {
                    (view?.findViewById<View>(R.id.work_stream_chat_recycler_view) as RecyclerView)
                        .scrollToPosition(
                            mGroupChatMessageAdapter.itemCount - 1
                        )
                }
            }

        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    internal fun displayScrollDownIcon() {
        try {

            // Zero or a negative count hides the scroll-down button and clears the badge.
            if (latestCountTotal > 0) {

                // For example, a count of 7 shows "7".
                val  mNewMessageCount = "" + latestCountTotal

                (view?.findViewById<View>(R.id.frag_work_stream_chat_tv_new_count)
                        as MyTextView_Roboto_Bold).text  = mNewMessageCount

                (view?.findViewById<View>(R.id.frag_work_stream_chat_rl_scrolldown)
                        as RelativeLayout).visibility = View.VISIBLE

                (view?.findViewById<View>(R.id.frag_work_stream_chat_tv_new_count)
                        as MyTextView_Roboto_Bold).visibility = View.VISIBLE

            } else {
                (view?.findViewById<View>(R.id.frag_work_stream_chat_tv_new_count)
                        as MyTextView_Roboto_Bold).text = ""
                (view?.findViewById<View>(R.id.frag_work_stream_chat_rl_scrolldown)
                        as RelativeLayout).visibility = View.GONE

            }

        } catch (e: Exception) {
            e.printStackTrace()
        }
    }


    private fun notifySoundMessage(playSound: Boolean?,replyId: String?) {
        try {

            // A sound or a non-empty replyId triggers the new-message refresh, as does a pending
            // bShowNewMessages.
            val playFinalSound = (playSound != null && playSound)||!DeviceUtil.isEmptyString(replyId)
            if(playFinalSound||bShowNewMessages) {
                mGroupChatMessageAdapter.updateNewMessage(mGroupInfo?.lastSeen, mGroupInfo?.newChatCount, bShowNewMessages)
                // bShowNewMessages is one-shot and is consumed by the first refresh.
                bShowNewMessages=false
            }

        } catch (e: Exception) {
            e.printStackTrace()
        }

        try {

            if (playSound!!) {
                NotificationUtils(mContext).playNotificationSound(true,0)

                // The removed-user dialog appears only together with a notification sound. The
                // flag is then reset so it shows once.
                if(bRemovedUser){
                    removedDialog()
                    bRemovedUser=false
                }
            }

        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    internal fun updateNoMessageView() {
        try {
            if (mGroupChatMessageAdapter.itemCount == 0) {
                (view?.findViewById<View>(R.id.be_the_first_to_post_here) as LinearLayout).visibility = View.VISIBLE
            } else {
                (view?.findViewById<View>(R.id.be_the_first_to_post_here) as LinearLayout).visibility = View.GONE
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onStop() {
        super.onStop()
        // workstreamOrChatGroupId holds this chat's id only between getWorkstreamOrGroupId and
        // onStop.
        workstreamOrChatGroupId = ""
    }

    @SuppressLint("NewApi")
    fun uploadErrorDialog() {
        try {
            val dialog = Dialog(mContext, R.style.Dialog)
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
            dialog.setContentView(R.layout.dialog_upload_error)
            dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            // Back and outside taps do not close the dialog. Only the two buttons below do.
            dialog.setCancelable(false)
            dialog.window!!.setGravity(Gravity.CENTER)

            val ivClose = dialog.findViewById<ImageView>(R.id.dialog_upload_error_iv_close)
            val tvMsg =
                dialog.findViewById<MyTextView_Roboto_Regular>(R.id.dialog_upload_error_tv_msg)
            val tvOk = dialog.findViewById<MyTextView_Roboto_Medium>(R.id.dialog_upload_error_tv_ok)
            var endString = mContext.resources.getString(R.string.upload_error)
            var mainMsg =
                mContext.resources.getString(R.string.sorry) + " "
            var subsMsg = StringBuilder()

            // For ["a","b","c"] this builds "a", then "b", then " and " "c" " files", each name
            // quoted inside a font tag. A single name gives plain "a file". An empty list leaves
            // only the sorry and error strings.
            if (uploadErrorList.size > 1) {
                for (i in 0..(uploadErrorList.size - 1)) {

                    if (i == uploadErrorList.size - 1) {
                        subsMsg.append(" and ")
                        subsMsg.append("<font color='color:#ff9f47'>\"").append(uploadErrorList[i])
                            .append("\"</font>")
                            .append(" files")
                    } else {
                        subsMsg.append("<font color='color:#ff9f47'>\"").append(uploadErrorList[i])
                            .append("\"</font>").append(" ")
                    }
                }
            } else if (uploadErrorList.size == 1) {
                subsMsg = StringBuilder((uploadErrorList[0] + " file"))
            }

            mainMsg = mainMsg + subsMsg + " " + endString
            // FROM_HTML_MODE_COMPACT requires API 24, so older devices use the single-argument
            // overload.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                tvMsg.text = Html.fromHtml(mainMsg, Html.FROM_HTML_MODE_COMPACT)
            } else {
                tvMsg.text = Html.fromHtml(mainMsg)
            }

            // Both close paths clear the shared list, so the next dialog names only new failures.
            ivClose.setOnClickListener {
                uploadErrorList.clear()
                dialog.dismiss()
            }
            tvOk.setOnClickListener {
                uploadErrorList.clear()
                dialog.dismiss()
            }

            val lp = WindowManager.LayoutParams()
            lp.copyFrom(dialog.window!!.attributes)
            // The dialog takes 80% of the screen width and 60% of its height. On a 1080x1920
            // screen that is 864x1152.
            val width = (resources.displayMetrics.widthPixels * 0.80).toInt()
            val height = (resources.displayMetrics.heightPixels * 0.60).toInt()
            lp.width = width
            lp.height = height

            dialog.window!!.attributes = lp
            dialog.show()
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
    }

    private fun getWorkstreamOrGroupId() {
        if (isWorkstream) {
            workstreamOrChatGroupId = mWorkstream?.workstreamId
            screenInStandbyId = mWorkstream?.workstreamId;
        }else{
            // A chat group id of 0 becomes "0".
            workstreamOrChatGroupId = chatGroupId.toString()
            screenInStandbyId = chatGroupId.toString()

        }
    }

    private fun getProfanityDb() {
        try {
            if(mProfanityDao!=null) {
                // The query runs later on DatabaseRunner, so the catch below only covers posting.
                // profanityList stays null until the query finishes.
                DatabaseRunner.post {
                    profanityList = mProfanityDao?.selectAllProfanity() as ArrayList<String>
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
            Log.e("Mahle", "parseJson Exception $e")
        }
    }

    private fun showPopupMenu(view: View, iconsVisible: Boolean, style: Int) {
        val contextThemeWrapper: Context = ContextThemeWrapper(activity, style)
        val popupMenu = PopupMenu(contextThemeWrapper, view)
        if (iconsVisible) {
            try {
                // Reflection reaches PopupMenu's mPopup helper to force icons on. If it fails, the
                // menu still shows, without icons.
                val fields = popupMenu.javaClass.declaredFields
                for (field in fields) {
                    if ("mPopup" == field.name) {
                        field.isAccessible = true
                        val menuPopupHelper = field[popupMenu]
                        val classPopupHelper =
                            Class.forName(menuPopupHelper.javaClass.name)
                        val setForceIcons = classPopupHelper.getMethod(
                            "setForceShowIcon",
                            Boolean::class.javaPrimitiveType
                        )
                        setForceIcons.invoke(menuPopupHelper, true)
                        break
                    }
                }
            } catch (e: java.lang.Exception) {
                e.printStackTrace()
            }
        }

        popupMenu.menuInflater.inflate(R.menu.menu_chat, popupMenu.menu)
        val menu = popupMenu.menu

        // All three optional items start hidden. chatType then reveals at most one of them, and
        // any other chatType shows none.
        menu.findItem(R.id.menu_chat_leave_group).isVisible = false
        menu.findItem(R.id.menu_chat_delete_chat).isVisible = false
        menu.findItem(R.id.menu_chat_notify_settings).isVisible = false

        when(chatType){
            1->{
                // The notify-settings item shows only when the group has at least one chat
                // configuration.
                if(mGroupInfo!=null &&mGroupInfo?.chatConfigurations!=null){
                    if((mGroupInfo?.chatConfigurations?.size?:0)>0)
                         menu.findItem(R.id.menu_chat_notify_settings).isVisible = true
                }
            }
            2->{
                menu.findItem(R.id.menu_chat_leave_group).isVisible = false
                menu.findItem(R.id.menu_chat_delete_chat).isVisible = true
                if(mGroupInfo!=null &&mGroupInfo?.memberCount!=null &&(mGroupInfo?.memberCount?:0)==1)
                    // With a single member, the item is retitled "Delete Chat".
                    menu.findItem(R.id.menu_chat_delete_chat).title = "Delete Chat"
            }
            3->{
                menu.findItem(R.id.menu_chat_leave_group).isVisible = true
                menu.findItem(R.id.menu_chat_delete_chat).isVisible = false
                if(mGroupInfo!=null &&mGroupInfo?.memberCount!=null &&(mGroupInfo?.memberCount?:0)==1)
                    // With a single member, leaving the group is presented as deleting it.
                    menu.findItem(R.id.menu_chat_leave_group).title = "Delete group"
            }
        }

        popupMenu.setOnMenuItemClickListener { item ->
            return@setOnMenuItemClickListener when (item.itemId) {
                R.id.menu_chat_notify_settings ->{
                    try {
                        if(mGroupInfo!=null &&mGroupInfo?.chatConfigurations!=null){
                            UserOptionPopup(mContext, mGroupInfo).callOnNotifyDialog()
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                    true
                }
                else -> {
                    false
                }
            }
        }
        popupMenu.show()
    }


}
