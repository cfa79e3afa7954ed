package com.misarel.mahleforum.view.fragment

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.StyleSpan
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.Menu
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.LinearLayout
import android.widget.PopupMenu
import android.widget.RelativeLayout
import android.widget.Toast
import androidx.fragment.app.Fragment
import com.misarel.mahleforum.R
import com.misarel.mahleforum.model.response.PostWorkstream.WorkstreamDatum
import com.misarel.mahleforum.model.response.content_detail.CommonValue
import com.misarel.mahleforum.model.response.content_detail.DataInfo
import com.misarel.mahleforum.presenter.CloseThreadPresenter
import com.misarel.mahleforum.presenter.listener.CloseThreadListener
import com.misarel.mahleforum.root.MahleApplication
import com.misarel.mahleforum.utility.OnKeyboardVisibilityListener
import com.misarel.mahleforum.view.activity.EscalationDetailActivity
import com.misarel.mahleforum.view.activity.EscalationFormActivity
import com.misarel.mahleforum.view.activity.NewThreadActivity
import com.misarel.mahleforum.view.adapter.ThreadContentAdapter
import com.misarel.mahleforum.view.customfonts.EditViewAvenirRoman
import com.misarel.mahleforum.view.customfonts.MyTextView_Roboto_Medium
import com.misarel.mahleforum.view.gallaryview.ProgressRequestBody
import com.google.android.material.bottomsheet.BottomSheetDialog
import java.util.Collections
import okhttp3.ResponseBody
import retrofit2.Response

/**
 * This fragment builds the thread options menu and the close-thread dialogs, choosing which items
 * appear from the thread owner, the role id, the close status and the escalation status.
 */
class ThreadContentFragment : Fragment(), ThreadContentAdapter.OnClickListener,
    ProgressRequestBody.UploadCallbacks, OnKeyboardVisibilityListener {

    private var mWorkStreamDataModelSet: MutableSet<String> = HashSet()
    private var bReadOnly = false
    private var mContext: Context? = null
    private var mRoleId: String = ""
    private var domainId: String = ""
    private var countryId: String = ""
    var dialogThreadClose: BottomSheetDialog? = null
    var dialogThreadEscalateClose: Dialog? = null
    private var threadMain: CommonValue? = CommonValue()
    private var threadDataInfo: DataInfo? = DataInfo()
    private var threadId: String = ""
    private var selectedWorkstreamList = ArrayList<WorkstreamDatum>()
    private var userId: String = ""

    private fun showPopupMenu(view: View, isWithIcons: Boolean, theme: Int) {
        val contextThemeWrapper = ContextThemeWrapper(activity, theme)
        val menu = PopupMenu(contextThemeWrapper, view)

        if (isWithIcons) {
            try {
                // Force the popup helper to show item icons via reflection.
                for (field in menu.javaClass.declaredFields) {
                    // Only the field named "mPopup" is used, and setForceShowIcon(true) is called
                    // on whatever object it holds. Any reflection failure is caught at the catch
                    // below, and the menu then shows without icons.
                    if ("mPopup" == field.name) {
                        field.isAccessible = true

                        val menuPopupHelper = field.get(menu)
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
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        menu.menuInflater.inflate(R.menu.menu_thread_details, menu.menu)
        val menuItem = menu.menu
        // Passing false hides both escalate entries whatever escalateStatus holds, so neither
        // escalation option appears from this menu.
        showEscOrDetail(menuItem, false)
        val isThreadOwner = userId.equals(threadMain?.owner, true)
        // Role ids "2" and "3", or the owner, may edit and delete. The owner match ignores case
        // and is false when owner is null.
        if (mRoleId.equals("2", true) || mRoleId.equals("3", true) || isThreadOwner) {
            menuItem.findItem(R.id.item_edit).isVisible = true
            menuItem.findItem(R.id.item_delete).isVisible = true
        } else {
            menuItem.findItem(R.id.item_edit).isVisible = false
            menuItem.findItem(R.id.item_delete).isVisible = false
        }

        if (isThreadOwner) {
            // For a closed thread, close is hidden and reopen is shown unless the type is "share".
            // Reopen is never set here otherwise, so its visibility then comes from the menu
            // resource.
            if (threadMain?.closeStatus != null && threadMain?.closeStatus!!.equals(1)) {
                menuItem.findItem(R.id.item_close).isVisible = false
                if (!threadMain?.threadType.equals("share", true)) {
                    menuItem.findItem(R.id.item_reopen).isVisible = true
                }
            } else {
                // A null threadType is not equal to "share", so close stays visible in that case.
                menuItem.findItem(R.id.item_close).isVisible = !threadMain?.threadType.equals("share", true)
            }
        } else {
            menuItem.findItem(R.id.item_close).isVisible = false
        }

        if (selectedWorkstreamList.isNotEmpty()) {

            val workStream = "Selected Workstream"
            val ss = SpannableStringBuilder(workStream)

            ss.setSpan(
                StyleSpan(Typeface.BOLD),
                0, workStream.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            menuItem.add(ss.toString()).setIcon(R.drawable.ic_menu_workstream_white_svg)
            // Names come from a set, so each appears once, sorted ascending and indented with
            // three tabs.
            val list = ArrayList(mWorkStreamDataModelSet)
            Collections.sort(list)
            for (workstream in list) {
                menuItem.add("\t\t\t" + workstream)
            }
        }
        // This runs after every other visibility rule so it overrides them. It does not touch the
        // workstream rows added above, so they stay visible.
        if (bEscalationFinish || bReadOnly) {
            hideAllMenu(menuItem)
        }
        // Set an item listener for menu.
        menu.setOnMenuItemClickListener { menuItem ->
            // Get the currently clicked menu item ID.
            when (menuItem.itemId) {
                (R.id.item_edit) -> {
                    editThread(threadMain)
                    return@setOnMenuItemClickListener true
                }

                (R.id.item_delete) -> {
                    deleteThreadPopup()
                    return@setOnMenuItemClickListener true
                }

                (R.id.item_close) -> {
                    closeThreadMethod()
                    return@setOnMenuItemClickListener true
                }

                (R.id.item_reopen) -> {
                    reopenPopup()
                    return@setOnMenuItemClickListener true
                }

                (R.id.item_escalate_detail) -> {
                    val intent = Intent(activity, EscalationDetailActivity::class.java)
                    intent.putExtra("thread_id", threadId)
                    intent.putExtra("post_id", threadMain?.postId)
                    intent.putExtra("make", threadDataInfo?.threadShare?.genericProductName)
                    intent.putExtra("model", threadDataInfo?.threadShare?.modelName)
                    intent.putExtra("owner", threadMain?.owner)
                    startActivity(intent)
                    return@setOnMenuItemClickListener true
                }

                (R.id.item_escalate) -> {
                    val intent = Intent(activity, EscalationFormActivity::class.java)
                    intent.putExtra("thread_id", threadId)
                    intent.putExtra("post_id", threadMain?.postId)
                    intent.putExtra("make", threadDataInfo?.threadShare?.genericProductName)
                    intent.putExtra("model", threadDataInfo?.threadShare?.modelName)
                    intent.putExtra("owner", threadMain?.owner)
                    intent.putExtra("call_api",false)
                    startActivity(intent)
                    return@setOnMenuItemClickListener true
                }
            }

            // Items with no matching id fall through to here and are consumed with no action.
            // These are the workstream header and the workstream name rows.
            return@setOnMenuItemClickListener true
        }
        menu.show()
    }

    private fun showEscOrDetail(menuItem: Menu, bShow: Boolean) {
        if (bShow) {
            when {
                // A null escalateStatus matches none of these branches, so nothing changes. "" ,
                // "0" and "2" offer escalation, while "1" and "4" offer the detail screen.
                threadMain?.escalateStatus.equals("", true)
                        || threadMain?.escalateStatus.equals("0", true) -> {
                    menuItem.findItem(R.id.item_escalate).isVisible = true
                    menuItem.findItem(R.id.item_escalate_detail).isVisible = false
                }
                threadMain?.escalateStatus.equals("1", true) -> {
                    menuItem.findItem(R.id.item_escalate).isVisible = false
                    menuItem.findItem(R.id.item_escalate_detail).isVisible = true
                }

                threadMain?.escalateStatus.equals("2", true) -> {
                    menuItem.findItem(R.id.item_escalate).isVisible = true
                    menuItem.findItem(R.id.item_escalate_detail).isVisible = false
                }

                threadMain?.escalateStatus.equals("4", true) -> {
                    menuItem.findItem(R.id.item_escalate).isVisible = false
                    menuItem.findItem(R.id.item_escalate_detail).isVisible = true
                }
            }
        } else {
            menuItem.findItem(R.id.item_escalate).isVisible = false
            menuItem.findItem(R.id.item_escalate_detail).isVisible = false
        }
    }

    private fun hideAllMenu(menuItem: Menu) {
        menuItem.findItem(R.id.item_edit).isVisible = false
        menuItem.findItem(R.id.item_delete).isVisible = false
        menuItem.findItem(R.id.item_reopen).isVisible = false
        menuItem.findItem(R.id.item_close).isVisible = false
        menuItem.findItem(R.id.item_escalate).isVisible = false
        menuItem.findItem(R.id.item_escalate_detail).isVisible = false
    }

    private fun editThread(threadMain: CommonValue?) {
        try {

            var name =""
            var id =""
            // Only the first selected workstream is passed on. With none selected, the id and name
            // stay blank.
            if (selectedWorkstreamList.size > 0) {
                id = selectedWorkstreamList[0].workstreamId
                name = selectedWorkstreamList[0].workstreamName
            }

            val workstreamDatum =
                WorkstreamDatum()
            workstreamDatum.workstreamId = id
            workstreamDatum.workstreamName = name

            val bundle = Bundle()
            bundle.putParcelable("EXTRA_WORKSTREAM", workstreamDatum)
            bundle.putString("KEY_THREAD_ID", threadId)
            bundle.putString("KEY_NEW_DRAFT_ID","")

            val intent = Intent(context, NewThreadActivity::class.java)
            intent.putExtras(bundle)
            startActivity(intent)

        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun closeThreadMethod(){
        try {
            // When escalateStatus is "1" or "4", only an informational popup with an OK button is
            // shown and no close request is sent.
            if (threadMain?.escalateStatus.equals("1", true)
                || threadMain?.escalateStatus.equals("4", true)
            ) {
                threadCloseEscalate()
            } else {
                threadClose()
            }
        }catch (e: Exception){
            e.printStackTrace()
        }
    }



    fun threadCloseEscalate() {
        try {
            // A null mContext throws here and is caught below, so no dialog appears.
            dialogThreadEscalateClose = Dialog(mContext!!, R.style.Dialog)
            dialogThreadEscalateClose!!.requestWindowFeature(Window.FEATURE_NO_TITLE)
            dialogThreadEscalateClose?.setContentView(R.layout.item_close_thread_escalate_popup)
            dialogThreadEscalateClose?.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            dialogThreadEscalateClose?.setCancelable(true)
            // Back dismisses the dialog, but a touch outside it does not.
            dialogThreadEscalateClose?.setCanceledOnTouchOutside(false)

            val linearLayoutOk =
                dialogThreadEscalateClose?.findViewById<LinearLayout>(R.id.linearLayoutCloseThreadEscalateOk)
            linearLayoutOk!!.setOnClickListener {
                dialogThreadEscalateClose!!.dismiss()
            }
            val layoutParams = WindowManager.LayoutParams()
            layoutParams.copyFrom(dialogThreadEscalateClose?.window!!.attributes)
            // The dialog is 90% of screen width and 30% of screen height. For example, 1080x2340
            // gives 972x702.
            val width = (mContext!!.resources.displayMetrics.widthPixels * 0.90).toInt()
            val height = (mContext!!.resources.displayMetrics.heightPixels * 0.30).toInt()
            layoutParams.width = width
            layoutParams.height = height
            dialogThreadEscalateClose?.window!!.attributes = layoutParams
            dialogThreadEscalateClose?.show()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun threadClose(){
        try {
            dialogThreadClose =
                BottomSheetDialog(mContext!!, R.style.BottomSheetDialogTheme)

            val childView =
                LayoutInflater.from(mContext).inflate(R.layout.dialog_exit, null)
            dialogThreadClose!!.setContentView(childView)
            dialogThreadClose!!.show()

            val textView =
                childView.findViewById<MyTextView_Roboto_Medium>(R.id.dialog_exit_tv_msg)
            val rlExit =
                childView.findViewById<RelativeLayout>(R.id.dialog_exit_rl_yes)

            val msg = "Are you sure you'd like to close this thread?"
            textView.text = msg

            rlExit.setOnClickListener {
                dialogThreadClose!!.dismiss()
                val connected: Boolean = MahleApplication.isNetworkConnected(context)
                if (connected) {
                    val editTextMsg: String = viewMain?.findViewById<EditViewAvenirRoman>(R.id.frag_thread_det_et_reply)?.text.toString()
                    // If the reply box still holds text, that reply is sent through
                    // replyPostMethod with bCloseThreadClicked already set, instead of calling
                    // closeThreadAPI here.
                    if (editTextMsg.isEmpty()) {
                        closeThreadAPI()
                    } else {
                        bCloseThreadClicked = true
                        replyPostMethod()
                    }
                } else {
                    Toast.makeText(
                        context,
                        "Please check your internet connection!",
                        Toast.LENGTH_SHORT
                    ).show()
                }
            }
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }

    private fun closeThreadAPI() {
        val closeThreadPresenter =
            CloseThreadPresenter(apiServiceInterface, object : CloseThreadListener {
                override fun success(response: Response<ResponseBody>) {
                    MahleApplication.closeProgress()
                    // Only a successful HTTP status triggers the push call, the reload and
                    // saveDraft(true). Other statuses just hide the progress indicator.
                    if (response.isSuccessful) {
                        callPushNotificationApi()
                        reloadThread()
                        saveDraft(true)
                    }
                }

                override fun failure(t: Throwable) {}
            })
        // The progress indicator is shown before the request starts and is closed in success().
        MahleApplication.showProgress(context)
        closeThreadPresenter.closeThread(userId, threadId , domainId, "",countryId)
    }

    companion object {
        /**
         * This flag lives in the companion object, so every instance of this fragment shares it.
         */
        private var bEscalationFinish =false
    }
}
