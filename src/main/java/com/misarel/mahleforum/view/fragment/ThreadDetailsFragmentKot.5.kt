package com.misarel.mahleforum.view.fragment

import android.content.Context
import android.content.Intent
import android.graphics.Typeface
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.StyleSpan
import android.view.ContextThemeWrapper
import android.view.View
import android.widget.PopupMenu
import androidx.fragment.app.Fragment
import com.misarel.mahleforum.R
import com.misarel.mahleforum.database.DatabaseRunner
import com.misarel.mahleforum.database.daos.ThreadReplyDao
import com.misarel.mahleforum.database.entities.ThreadReplyEntity
import com.misarel.mahleforum.model.request.Addfiles
import com.misarel.mahleforum.model.response.PostWorkstream.WorkstreamDatum
import com.misarel.mahleforum.model.response.ThreadDetail.UsersList
import com.misarel.mahleforum.model.response.thread_detail.Thread
import com.misarel.mahleforum.utility.DeviceUtil
import com.misarel.mahleforum.utility.OnKeyboardVisibilityListener
import com.misarel.mahleforum.view.activity.New_Thread_Step1_Activity
import com.misarel.mahleforum.view.activity.New_Thread_Step2_Activity
import com.misarel.mahleforum.view.activity.WebViewActivity
import com.misarel.mahleforum.view.adapter.ThreadDetailAdapter
import com.misarel.mahleforum.view.customfonts.EditViewAvenirRoman
import com.misarel.mahleforum.view.gallaryview.ProgressRequestBody

class ThreadDetailsFragmentKot : Fragment(), ThreadDetailAdapter.OnClickListener, ProgressRequestBody.UploadCallbacks, OnKeyboardVisibilityListener {

    private var deleteAccess: Int = 0

    internal var mContext: Context? = null
    private var mThreadReplyDao: ThreadReplyDao? = null
    private var mThreadReplyEntity: ThreadReplyEntity? = null

    private var userId: String? = ""
    private var mRoleId: String? = ""
    private var domainType = "1"

    private var mThreadFeedback: String? = "Thread"
     private var threadMain: Thread? = Thread()

    private var threadId: String = ""
    private var mWorkStreamDataModelSet: MutableSet<String> = HashSet()
  private var escalateStatusReply=""
    /**
     * Keeps one draft row per threadId. The first matching row is updated, or a new one is
     * inserted when none exists. Nothing is saved while threadId is empty. This runs on
     * DatabaseRunner, so the current text, attachments and tags are captured when the call is
     * made.
     */
    private fun saveDraft(message: String) {
        DatabaseRunner.post(Runnable {
            try {
                if (!DeviceUtil.isEmptyString(threadId)) {
                    val LIST_WOR = mThreadReplyDao!!.selectThreadReply(threadId)
                    mThreadReplyEntity = if (LIST_WOR.isEmpty()) ThreadReplyEntity() else LIST_WOR[0]
                    mThreadReplyEntity!!.message = message
                    mThreadReplyEntity!!.threadId = threadId
                    mThreadReplyEntity!!.parentPostId = 0
                    mThreadReplyEntity!!.parentUserName = ""
                    mThreadReplyEntity!!.attachmentList = threadImages
                    mThreadReplyEntity!!.taggedUserList = selectedTagUsersList
                    if (LIST_WOR.isEmpty())
                        mThreadReplyDao!!.insert(mThreadReplyEntity!!)
                    else
                        mThreadReplyDao!!.update(mThreadReplyEntity!!)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        })

    }

    fun readDraft() {
        try {
            // The first runnable loads the draft. The second applies it to the views and reads the
            // mThreadReplyEntity that the first one set.
            DatabaseRunner.post(Runnable {
                try {
                    if (!DeviceUtil.isEmptyString(threadId)) {

                        val list = mThreadReplyDao!!.selectThreadReply(threadId)
                        if (list.isEmpty()) {
                            // With no stored draft, a blank entity with empty attachment and tag
                            // lists is used, so both counts show zero.
                            mThreadReplyEntity = ThreadReplyEntity()
                            mThreadReplyEntity!!.parentPostId = 0
                            mThreadReplyEntity!!.parentUserName = ""
                            mThreadReplyEntity!!.attachmentList = ArrayList()
                            mThreadReplyEntity!!.setTaggedUserList(ArrayList())

                        } else {
                            mThreadReplyEntity = list[0]
                        }

                    }

                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }, Runnable {
                try {
                    viewMain?.findViewById<EditViewAvenirRoman>(R.id.frag_thread_det_et_reply)?.setText(mThreadReplyEntity!!.message)
                    // The draft replaces the in-memory attachment and tag lists rather than
                    // merging with them.
                    threadImages = mThreadReplyEntity!!.attachmentList as ArrayList<Addfiles>
                    selectedTagUsersList = mThreadReplyEntity!!.taggedUserList!!
                    updateAttachmentCount()
                    updateUsersTagCount()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            })
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    private fun showPopupMenu(anchor: View, isWithIcons: Boolean, style: Int) {
        val wrapper = ContextThemeWrapper(activity, style)
        val popup = PopupMenu(wrapper, anchor)

        // Show icons if isWithIcons is true
        if (isWithIcons) {
            try {
                // Reaches into PopupMenu's private "mPopup" helper by reflection and calls
                // setForceShowIcon(true), because PopupMenu hides item icons by default. Any
                // failure is only printed, and the menu still shows without icons.
                val fields = popup.javaClass.declaredFields
                for (field in fields) {
                    if ("mPopup" == field.name) {
                        field.isAccessible = true
                        val menuPopupHelper = field.get(popup)
                        val classPopupHelper = Class.forName(menuPopupHelper.javaClass.name)
                        val setForceIcons = classPopupHelper.getMethod(
                            "setForceShowIcon",
                            Boolean::class.javaPrimitiveType
                        )
                        setForceIcons.invoke(menuPopupHelper, true)
                        break
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        popup.menuInflater.inflate(R.menu.menu_thread_details, popup.menu)

        val popupView = popup.menu

        // Titles follow mThreadFeedback, so the default gives "Edit Thread" and "Close Thread".
        popupView.findItem(R.id.item_edit).title="Edit $mThreadFeedback"
        popupView.findItem(R.id.item_close).title="Close $mThreadFeedback"
        popupView.findItem(R.id.item_delete).title="Delete $mThreadFeedback"
        popupView.findItem(R.id.item_reopen).title="Re-open $mThreadFeedback"

        // Roles "2" and "3" may always edit. Anyone else may edit only when userId matches the
        // thread owner's id, compared ignoring case.
        if (mRoleId.equals("2", true) || mRoleId.equals("3", true)) popupView.findItem(R.id.item_edit).isVisible = true else if (userId.equals(threadMain?.userId, true)) popupView.findItem(R.id.item_edit).isVisible =
            true
        else popupView.findItem(R.id.item_edit).isVisible =false

        // Delete is offered only when deleteAccess is exactly 1. The default of 0 hides it.
        if (deleteAccess==1) popupView.findItem(R.id.item_delete).isVisible =true else popupView.findItem(R.id.item_delete).isVisible =false
        // Re-open is only ever switched on here, for closed threads that are not of the "share"
        // type. Otherwise it keeps the visibility declared in the menu resource.
        if (!threadMain?.newThreadTypeSelect.equals("share",true)) if (threadMain?.closeStatus == 1) popupView.findItem(R.id.item_reopen).isVisible =true
        if (userId.equals(threadMain?.userId,true) || threadMain?.ownerAccess==1) { // show close thread option only to thread owner or users with owner access
            // Close is hidden for threads that are already closed and for "share" threads, even
            // for the owner.
            if (threadMain?.closeStatus != 1) {
                if (!threadMain?.newThreadTypeSelect.equals("share",true)) {
                    popupView.findItem(R.id.item_close).isVisible =true
                } else {
                    popupView.findItem(R.id.item_close).isVisible =false
                }
            } else {
                popupView.findItem(R.id.item_close).isVisible =false
            }
        } else {
            popupView.findItem(R.id.item_close).isVisible =false
        }

        if (mWorkStreamDataModelSet.isNotEmpty()) {
            val boldTitle: String = SpannableStringBuilder("Selected Workstream")
                .apply {
                    setSpan(
                        StyleSpan(Typeface.BOLD),
                        0,
                        length,
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                }.toString()
            popupView.add(boldTitle)
                .setIcon(R.drawable.ic_menu_workstream_white_svg)
            // The set has no order, so the names are sorted before listing. Each one is indented
            // with three tabs under the header, e.g. "\t\t\tAlpha".
            val list: MutableList<String> = mWorkStreamDataModelSet.toMutableList()
            list.sort()
            for (datum in list) {
                popupView.add("\t\t\t$datum")
            }
        }

        // The PPFR item is shown only when the flag is 1 and a link is present.
        if (threadMain?.viewppfr == 1) {
            if (threadMain?.viewppfrlink?.isNotEmpty()!!) {
                popupView.findItem(R.id.item_view_ppfr).isVisible = true
            }
        }

        // handle menu item click events
        popup.setOnMenuItemClickListener { menuItem ->
            when (menuItem.itemId) {
                R.id.item_view_ppfr -> {
                    val it = Intent(mContext, WebViewActivity::class.java)
                    val b = Bundle()
                    b.putString("webUrl", threadMain?.viewppfrlink)
                    b.putString("KEY_DOC_FILE_SIZE", "")
                    // The content id "2" and the threadId as item id are passed unchanged to
                    // WebViewActivity, along with empty file fields.
                    b.putString("KEY_DOC_CONTENT_ID", "2")
                    b.putString("KEY_DOC_ITEM_ID", threadId)
                    b.putString("KEY_DOC_ATTACHMENT_ID", "")
                    b.putString("KEY_DOC_FILE_CAPTION", "")
                    b.putString("KEY_DOC_FILE_NAME", "")
                    it.putExtras(b)
                    requireContext().startActivity(it)
                    return@setOnMenuItemClickListener true
                }
                R.id.item_edit -> {
                    editThread(threadMain)
                    return@setOnMenuItemClickListener true
                }
                R.id.item_close -> {
                    closeThreadCheckDealer()
                    return@setOnMenuItemClickListener true
                }
                R.id.item_reopen -> {
                    reopenPopup()
                    return@setOnMenuItemClickListener true
                }
                R.id.item_delete -> {
                    deleteThreadPopup()
                    return@setOnMenuItemClickListener true
                }
                else -> {}
            }
            // Items with no matching id, such as the workstream entries added above, are consumed
            // without any action.
            true
        }
        popup.show()
    }

    private var selectedWorkstreamList= arrayListOf<WorkstreamDatum>()

    private fun editThread( threadMain: Thread?) {
        try {
            // Domain type "1" opens step 2 directly. Other domains start at step 1 with an empty
            // WorkstreamId, the selected workstreams, and the draft flag off.
            if (domainType.equals("1", true)) {
                val it = Intent(mContext, New_Thread_Step2_Activity::class.java)
                it.putExtra("category",  threadMain?.newThreadTypeSelect)
                it.putExtra("thread_id",  threadMain?.threadId.toString())
                it.putExtra("help_type",  threadMain?.helpType)
                it.putExtra("thread_type",  threadMain?.threadType ?: null)
                this.startActivity(it)
            } else {
                val it = Intent(mContext, New_Thread_Step1_Activity::class.java)
                it.putExtra("category",  threadMain?.newThreadTypeSelect)
                it.putExtra("thread_id",  threadMain?.threadId.toString())
                it.putExtra("help_type",  threadMain?.helpType)
                it.putExtra("thread_type",  threadMain?.threadType ?: null)
                it.putExtra("WorkstreamId", "")
                it.putParcelableArrayListExtra("selectedWorkstreamList",selectedWorkstreamList)
                it.putExtra("KEY_NEW_THREAD_DRAFT", false)
                it.putExtra("KEY_TECH_SUBMIT_FIX", 0)
                this.startActivity(it)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

 private fun closeThreadCheckDealer() {
        try {
            // A null dealer code counts as empty. A non-empty code goes through
            // validateCloseThread; otherwise the thread closes directly.
            val dealerCode1 = if (threadMain?.dealerCode != null) threadMain?.dealerCode else ""
           if ( (dealerCode1?.length ?: 0) > 0) {
                    if (dealerCode1 != null) {
                        validateCloseThread(dealerCode1)
                    }
                } else {
                    closeThreadMethod()
                }

        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    private fun closeThreadMethod() {
        try {
            // The escalate close path is taken only when the thread has an escalate status and
            // escalateStatusReply is non-empty. Every other case uses the feedback close.
            if (threadMain?.escalateStatus!!.length > 0) {
                if (escalateStatusReply.length > 0) {
                    threadCloseEscalate()
                } else {
                    threadCloseFeedbackMethod()
                }
            } else {
                threadCloseFeedbackMethod()
            }

        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
    private var selectedTagUsersList = ArrayList<UsersList>()

}
