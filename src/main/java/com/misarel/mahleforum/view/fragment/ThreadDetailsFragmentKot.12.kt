package com.misarel.mahleforum.view.fragment

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Parcelable
import android.util.Log
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.View
import android.widget.PopupMenu
import androidx.fragment.app.Fragment
import com.misarel.mahleforum.R
import com.misarel.mahleforum.model.request.Addfiles
import com.misarel.mahleforum.model.response.thread_detail.Post
import com.misarel.mahleforum.model.response.thread_detail.Thread
import com.misarel.mahleforum.model.response.thread_detail.ThreadDetail
import com.misarel.mahleforum.utility.DeviceUtil
import com.misarel.mahleforum.utility.OnKeyboardVisibilityListener
import com.misarel.mahleforum.view.activity.ReplyPostActivity
import com.misarel.mahleforum.view.adapter.ThreadDetailAdapter
import com.misarel.mahleforum.view.customfonts.MyTextView_Roboto_Medium
import com.misarel.mahleforum.view.customfonts.MyTextView_Roboto_Regular
import com.misarel.mahleforum.view.customview.CircleProgressBar
import com.misarel.mahleforum.view.fragment2.ShareChatFragment
import com.misarel.mahleforum.view.gallaryview.ProgressRequestBody
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import java.io.File
import org.json.JSONObject

class ThreadDetailsFragmentKot : Fragment(), ThreadDetailAdapter.OnClickListener,
    ProgressRequestBody.UploadCallbacks, OnKeyboardVisibilityListener {

    private var mContext: Context? = null

    private var threadMain: Thread? = Thread()
    private var threadId = ""
    internal var threadDetailList = ArrayList<ThreadDetail>()
    private var userId = ""
    private var mRoleId: String = ""
    internal var replyPostIdReceived = 0
    private var mThreadFeedback: String = "Thread"
    private var mLanguageName: String = ""
    private var dialogShare: BottomSheetDialog? = null

    private var threadImages: ArrayList<Addfiles> = ArrayList()
    private var threadMedia: ArrayList<Addfiles> = ArrayList()
    private var mFileProperties: String = ""


    //Progress Dialog upload
    private var dialogUpload: Dialog? = null
    private var roundedHorizontalProgressBar: CircleProgressBar? = null
    private var textViewUploadPercentage: MyTextView_Roboto_Regular? = null

    private var uploadIndex = 0

    companion object {
        /**
         * These request codes must match the ones used when the attachment screens are launched,
         * or the results below are not recognised.
         */
        private var ATTACHMENT_CODE = 3
        private var ATTACHMENT_2_CODE = 4                //Reply attachments
        private var ATTACHMENT_CAMERA = 6                //Attachments From Camera
    }

    /**
     * Types 0, 4 and 5 act on a post and 1, 2 and 3 act on the thread: 4 and 2 translate at once
     * (as type 0 or 1), 5 and 3 open the language screen, and 0 and 1 show the popup. Any other
     * type does nothing.
     */
    override fun onEditMenu(view: View, pos: Int, itemId: Int, threadType: Int) {
        try {
            when (threadType) {
                0, 4, 5 -> {
                    if (threadType == 4) {
                        translateData(pos, itemId, 0)
                    } else if (threadType == 5) {
                        translateLanguageScreen(view, pos, itemId, threadType)
                    } else {
                        showEditPopupMenu(view, pos, itemId, threadType)
                    }
                }
                1, 2, 3 -> {
                    if (threadType == 2) {
                        translateData(pos, itemId, 1)
                    } else if (threadType == 3) {
                        translateLanguageScreen(view, pos, itemId, threadType)
                    } else {
                        showEditPopupMenu(view, pos, itemId, threadType)
                    }

                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onProgressUpdate(percentage: Int) {
        try {
            // A report of 99 is treated as finished: the bar is forced to 100%, and the dialog
            // closes only once uploadIndex has reached threadMedia.size, so it stays open between
            // files of a batch.
            if (percentage == 99) {
                if (uploadIndex == threadMedia.size) dialogUpload!!.dismiss()
                Log.d("progressUploading", "showsomething")
                roundedHorizontalProgressBar!!.progress = 100
                textViewUploadPercentage!!.text = "100%"
            } else {
                // Values below 1 are ignored, so a new file starting at 0 does not reset the bar
                // on screen.
                if (percentage >= 1) {
                    roundedHorizontalProgressBar!!.progress = percentage
                    textViewUploadPercentage!!.text =
                        "$percentage%"
                }
            }
        } catch (exp: Exception) {
            exp.printStackTrace()
        }
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {

        if (requestCode == ATTACHMENT_CODE && resultCode == Activity.RESULT_OK) {
            try {
                // A missing extra or one of another type becomes an empty list instead of failing.
                var list = intent?.extras?.getSerializable("ThreadImages") as? ArrayList<Addfiles>
                if (list == null)
                    list = ArrayList()
                // If fileProperties is absent, this throws before threadImages is replaced, so the
                // earlier selection and count stay as they were.
                mFileProperties = intent?.getStringExtra("fileProperties")!!
                threadImages = list
                updateAttachmentCount()
            } catch (exp: Exception) {
                Log.e("ForumApp", "onActivityResult Exception $exp")
                exp.printStackTrace()
            }
        } else if (requestCode == ATTACHMENT_2_CODE && resultCode == Activity.RESULT_OK) {
            try {
                var list = intent?.extras?.getSerializable("KEY_ATTACHMENT") as? ArrayList<Addfiles>
                if (list == null) list = ArrayList()

                // Anyone other than the thread's author with a role other than "3" gets the
                // consumer popup unless ownerAccess is exactly 1. A null ownerAccess counts as no
                // access.
                if (userId != threadMain?.userId && mRoleId != "3") {
                    if (threadMain?.ownerAccess == null || threadMain?.ownerAccess != 1) {
                        threadConsumerPopup(list, true)
                    } else {
                        threadOwnerPopup(list, true, mRoleId == "3")
                    }
                } else
                    threadOwnerPopup(list, true, mRoleId == "3")

            } catch (exp: Exception) {
                Log.e("ForumApp", "onActivityResult ATTACHMENT_2_CODE Exception $exp")
                exp.printStackTrace()
            }

        } else if (requestCode == ATTACHMENT_CAMERA && resultCode == Activity.RESULT_OK) {
            try {
                var list: ArrayList<Addfiles>? =
                    intent?.extras?.getSerializable("KEY_ATTACHMENT_LIST") as? ArrayList<Addfiles>
                if (list == null) list = ArrayList();

                // Bundle.getInt returns 0 for a missing key, so only an explicit compress flag of
                // 1 takes the fallback below.
                val attachmentType = intent?.extras?.getInt("KEY_ATTACHMENT_TYPE")
                val attachmentCompress = intent?.extras?.getInt("KEY_ATTACHMENT_COMPRESS")
                var attachmentUri = intent?.extras?.getString("KEY_ATTACHMENT_URI")
                val attachmentRecord = intent?.extras?.getBoolean("KEY_ATTACHMENT_RECORD")

                if (list.size > 0 && attachmentCompress != null && attachmentCompress == 1)
                    if (attachmentUri?.isEmpty()!!)
                        attachmentUri = Uri.fromFile(File(list[0].filePathUrl)).toString()

                callAttachmentScreen2(list, attachmentUri!!, attachmentRecord!!)
            } catch (exp: Exception) {
                Log.e("TeamApp", "onActivityResult ATTACHMENT_CAMERA Exception $exp")
                exp.printStackTrace()
            }
        }
    }


    fun shareThreadPopup(threadObj: Thread) {
        try {
            dialogShare = BottomSheetDialog(mContext!!, R.style.BottomSheetDialogTheme)
            val sheetView = LayoutInflater.from(mContext).inflate(R.layout.dialog_share_thread, null)
            dialogShare!!.setContentView(sheetView)
            dialogShare!!.show()

            val tvThreadID: MyTextView_Roboto_Medium = sheetView.findViewById(R.id.dialog_share_thread_tv_id)
            val tvChat = sheetView!!.findViewById<MyTextView_Roboto_Medium>(R.id.dialog_share_thread_tv_chat)
            val tvOther = sheetView!!.findViewById<MyTextView_Roboto_Medium>(R.id.dialog_share_thread_tv_other)
            val tvCopy = sheetView!!.findViewById<MyTextView_Roboto_Medium>(R.id.dialog_share_thread_tv_copy)

            // For example "Thread ID# 123".
            tvThreadID.text = "$mThreadFeedback ID# $threadId"

            //Share the thread to a chat
            tvChat.setOnClickListener {
                var jsonData = ""
                // The share sheet is closed before the chat picker opens over it.
                getDialogShare()!!.dismiss()

                try {
                    var errorCode = ""
                    var errorDescription = ""

                    // Only the first DTC is shared. With no DTCs, the code and description go out
                    // as empty strings.
                    if (threadObj.currentDtc.size > 0) {
                        errorCode = threadObj.currentDtc[0].code
                        errorDescription = threadObj.currentDtc[0].description
                    }

                    // For display type "4" (case-insensitive), the product type id is sent under
                    // the "make" key.
                    var tempMake =
                        if (getDisplayType().equals("4", true)) threadObj.prodTypesId else threadObj.make
                    val jsonObj = JSONObject()
                    jsonObj.put("shareType", 2) //2 to share thread
                    jsonObj.put("threadId", threadId)
                    jsonObj.put("threadTitle", threadObj.threadTitle)
                    jsonObj.put("make", tempMake)
                    jsonObj.put("model", threadObj.model)
                    jsonObj.put("year", threadObj.year)
                    jsonObj.put("errorCode", errorCode)
                    jsonObj.put("errorDescription", errorDescription)
                    jsonObj.put("bannerImage", threadObj.vehicleCarImage)
                    // If building the JSON fails, jsonData stays empty and the picker still opens
                    // with it.
                    jsonData = jsonObj.toString()
                } catch (exception: Exception) {
                    exception.printStackTrace()
                }

                //Show the chat picker with the thread data
                val shareChatFragment: BottomSheetDialogFragment = ShareChatFragment()
                val extras = Bundle()
                extras.putString("shareData", jsonData)
                extras.putParcelable(
                    "EXTRA_FORWARD_CHAT",
                    DeviceUtil.getEmptyGroupChat() as Parcelable
                )
                extras.putBoolean("EXTRA_IS_FORWARD", false)
                shareChatFragment.arguments = extras
                shareChatFragment.show(requireFragmentManager(), shareChatFragment.tag)
            }

            tvOther.setOnClickListener {
            }

            tvCopy.setOnClickListener {
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun showEditPopupMenu(anchorView: View, pos: Int, itemId: Int, threadType: Int) {
        try {
            val wrapper = ContextThemeWrapper(
                mContext,
                R.style.MyPopupBlackStyle
            )
            val popup = PopupMenu(wrapper, anchorView)
            popup.inflate(R.menu.menu_thread_item)
            // The anchor state is cleared to defaults each time this menu is built.
            setAnchorMenuView(null)
            setAnchorMenuPos(0)
            setAnchorMenuItemId(0)
            setAnchorMenuThreadType(0)

            // Edit is hidden by default. It is shown only for a type 0 post written by the current
            // user while the thread's closeStatus is 0.
            popup.menu.findItem(R.id.menu_thread_item_edit).isVisible = false
            // When a preferred language is known, the translate item names it, e.g. "Translate to"
            // followed by the language name.
            if (mLanguageName.isNotEmpty()) {
                popup.menu.findItem(R.id.menu_thread_item_translate)
                    .setTitle((getMContext()?.resources?.getString(R.string.translate_to) + " " + mLanguageName) as CharSequence?)
            }

            when (threadType) {
                0 -> {
                    // If pos is outside the list, the post menu keeps its default items.
                    if (pos < threadDetailList.size) {
                        val postData: Post = threadDetailList[pos].post
                        // When a translation already exists, the same item offers to show the
                        // original instead.
                        if (postData.translateContent != null && postData.translateContent!!.isNotEmpty()) {
                            popup.menu.findItem(R.id.menu_thread_item_translate)
                                .setTitle(
                                    getMContext()?.resources?.getString(R.string.translate_to_original) as CharSequence?
                                )
                        }
                        if (getUserId() == postData.userId.toString()) {
                            popup.menu.findItem(R.id.menu_thread_item_edit).isVisible =
                                !(threadMain?.closeStatus == null || threadMain?.closeStatus != 0)
                        }
                    }

                }
                1 -> {
                    if (threadMain?.translateContent != null && threadMain?.translateContent!!.isNotEmpty()) {
                        popup.menu.findItem(R.id.menu_thread_item_translate).title =
                            getMContext()?.resources?.getString(R.string.translate_to_original)
                    }
                }
            }


            // PopupMenu keeps its helper in the private field mPopup; calling setForceShowIcon on
            // it through reflection makes the menu icons show. If the field or method is not
            // found, the error is only printed and the menu opens without icons.
            try {
                val fields = popup.javaClass.declaredFields
                for (field in fields) {
                    if ("mPopup" == field.name) {
                        field.isAccessible = true
                        val menuPopupHelper = field[popup]
                        val popupClass: Class<*> = Class.forName(menuPopupHelper.javaClass.name)
                        val setForceIcons = popupClass.getMethod(
                            "setForceShowIcon", Boolean::class.javaPrimitiveType
                        )
                        setForceIcons.invoke(menuPopupHelper, true)
                        break
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }

            popup.setOnMenuItemClickListener { item ->
                when (item.itemId) {
                    R.id.menu_thread_item_edit -> {
                        setEditIconIcClicked(true)
                        // Remembers which post is being edited while ReplyPostActivity is open.
                        replyPostIdReceived = itemId
                        val intent = Intent(getMContext(), ReplyPostActivity::class.java)
                        intent.putExtra("reply_thread_id", threadId)
                        intent.putExtra("reply_post_id", itemId.toString())
                        startActivity(intent)
                        return@setOnMenuItemClickListener true
                    }
                    R.id.menu_thread_item_lang_pref -> {
                        translateLanguageScreen(anchorView, pos, itemId, threadType)
                        return@setOnMenuItemClickListener true
                    }
                    R.id.menu_thread_item_translate -> {
                        translateData(pos, itemId, threadType)
                        return@setOnMenuItemClickListener true
                    }
                }
                // Items not handled here are reported as not consumed.
                false
            }
            popup.show()
        } catch (exception: Exception) {
            exception.printStackTrace()
        }
    }


}
