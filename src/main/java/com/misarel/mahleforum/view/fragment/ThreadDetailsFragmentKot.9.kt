package com.misarel.mahleforum.view.fragment

import android.app.Dialog
import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.util.TypedValue
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.Button
import android.widget.CheckBox
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.bumptech.glide.Glide
import com.misarel.mahleforum.R
import com.misarel.mahleforum.model.response.ThreadDetail.UsersList
import com.misarel.mahleforum.model.response.thread_detail.Thread
import com.misarel.mahleforum.presenter.PushNotificationPresenter
import com.misarel.mahleforum.root.MahleApplication
import com.misarel.mahleforum.utility.OnKeyboardVisibilityListener
import com.misarel.mahleforum.view.adapter.ThreadDetailAdapter
import com.misarel.mahleforum.view.gallaryview.ProgressRequestBody
import okhttp3.ResponseBody
import org.json.JSONObject
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import java.util.Locale

class ThreadDetailsFragmentKot : Fragment(), ThreadDetailAdapter.OnClickListener,
    ProgressRequestBody.UploadCallbacks, OnKeyboardVisibilityListener {
    internal var mContext: Context? = null
    private var viewMain: View? = null
    private var userId = ""
    private var domainId = ""
    private var countryId = ""
    private var threadMain: Thread? = Thread()
    private var threadId = ""
    private var tagUsersList: ArrayList<UsersList> = ArrayList()
    private var filteredTagUsersList: ArrayList<UsersList> = ArrayList()
    private var selectedTagUsersList: ArrayList<UsersList> = ArrayList()

    private fun deleteThread() {
        MahleApplication.showProgress(mContext)
        val call =
            apiServiceInterface.deleteThread(
                "dG9wZml4MTIz",
                domainId,
                userId,
                threadId,
                threadMain?.postId.toString(),
                countryId
            )
        call.enqueue(object : Callback<ResponseBody?> {
            override fun onResponse(
                call: Call<ResponseBody?>,
                response: Response<ResponseBody?>
            ) {
                MahleApplication.closeProgress()
                // A non-2xx reply only closes the progress view. The thread stays shown and no
                // flags are set.
                if (response.isSuccessful) {
                    val mResponse: ResponseBody = response.body()!!
                    val mJsonResponse = JSONObject(mResponse.string())
                    var observer = ""
                    // "observers" is optional in the reply and stays an empty string when absent.
                    if (mJsonResponse.has("observers")) {
                        observer = mJsonResponse.getString("observers")
                    }
                    // The action is empty here, so callPushNotificationApi does not reach
                    // updateSolr. The delete is sent to Solr only by the explicit call below.
                    callPushNotificationApi(
                        "",
                        "",
                        "",
                        "thread-delete",
                        "",
                        observer
                    )
                    updateSolr("delete", "", "")
                    NotificationFragment.toRefresh = true
                    NotificationFragment.onPushNotificationReceived(1)
                    Toast.makeText(
                        mContext,
                        "Thread ID # $threadId Deleted",
                        Toast.LENGTH_SHORT
                    )
                        .show()
                    // These static flags are set before onBackPressed, so they are already in
                    // place when the previous screen resumes.
                    ThreadFragment.threadTypeNew = ""
                    ThreadFragmentKot.bThreadDeleted = true
                    activity!!.onBackPressed()
                }
            }

            override fun onFailure(
                call: Call<ResponseBody?>,
                t: Throwable
            ) {
                t.printStackTrace()
                MahleApplication.closeProgress()
            }
        })
    }


    private fun validateCloseThread(dealerCode: String) {
        MahleApplication.showProgress(mContext)
        val call =
            apiServiceInterface.validateCloseThread(
                "dG9wZml4MTIz",
                domainId,
                userId, "1",
                threadId,
                dealerCode
            )
        call.enqueue(object : Callback<ResponseBody?> {
            override fun onResponse(
                call: Call<ResponseBody?>,
                response: Response<ResponseBody?>
            ) {
                MahleApplication.closeProgress()
                if (response.isSuccessful) {
                    val mResponse: ResponseBody = response.body()!!
                    val mJsonResponse = JSONObject(mResponse.string())
                    val status = mJsonResponse.getString("status")
                    Log.d("Mahle", "validateCloseThread mJsonResponse $mJsonResponse ")
                    // "Success" in any letter case leads to the feedback flow. Every other status
                    // goes to the plain close.
                    if (status.equals("Success", ignoreCase = true)) {
                        threadCloseFeedbackMethod()
                    } else {
                        closeThreadMethod()
                    }
                }
            }

            // A network failure also falls back to the plain close.
            override fun onFailure(
                call: Call<ResponseBody?>,
                t: Throwable
            ) {
                t.printStackTrace()
                MahleApplication.closeProgress()
                closeThreadMethod()
            }
        })
    }


    private fun callPushNotificationApi(
        action: String,
        commentId: String,
        replyId: String,
        actionPush: String,
        parentPostIdPush: String,
        observers: String
    ) {
        // Only a non-empty action triggers a Solr update. With an empty action this method does
        // nothing.
        if (action.isNotEmpty()) {
            updateSolr(action, commentId, replyId)
        }
    }

    private fun updateSolr(
        action: String,
        commentId: String,
        replyId: String
    ) {
        // A new presenter is created per call, and its listener is tagged with this action.
        PushNotificationPresenter(
            apiServiceInterface,
            SolrUpdateListener(
                action,
                this
            )
        ).updateDateToSolr(
            userId,
            domainId,
            threadId,
            action,
            commentId,
            replyId
        )
    }

    private fun selectUsersTagDialog() {
        try {
            val dialog = Dialog(requireContext(), R.style.Dialog)
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
            dialog.setContentView(R.layout.dialog_select_workstream_create_thread)
            dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            dialog.setCancelable(false)

            val rlWorkstream = dialog.findViewById<RelativeLayout>(com.collabtic.mahleforum.R.id.rlWorkstream)
            val llDummy = dialog.findViewById<LinearLayout>(R.id.llDummy)
            val tvTitle = dialog.findViewById<TextView>(com.collabtic.mahleforum.R.id.tvTitle)
            tvTitle.text = "Tag User(s)"
            val edSearch = dialog.findViewById<EditText>(com.collabtic.mahleforum.R.id.edSearch)
            val llCheckBoxList = dialog.findViewById<LinearLayout>(R.id.llCheckBoxList)
            val btnApply = dialog.findViewById<Button>(com.collabtic.mahleforum.R.id.btnApply)
            val btnCancel = dialog.findViewById<Button>(com.collabtic.mahleforum.R.id.btnCancel)
            val rlAssignee = dialog.findViewById<RelativeLayout>(R.id.dialog_select_workstream_rlAssignee)
            val ivProfile = dialog.findViewById<ImageView>(R.id.dialog_select_workstream_ivProfile)
            val ivProfileStatus = dialog.findViewById<ImageView>(R.id.dialog_select_workstream_ivProfileStatus)
            val tvProfileName = dialog.findViewById<TextView>(R.id.dialog_select_workstream_tvProfileName)

                // If threadMain or productCoordinator is null, the !! throws. The catch below then
                // logs it and the dialog is never shown.
                if (threadMain?.productCoordinator!!.size > 0) {
                    rlAssignee.visibility = View.VISIBLE
                    tvProfileName.text = threadMain?.productCoordinator!![0]?.firstLastname
                    Glide.with(mContext!!).load(threadMain?.productCoordinator!![0]?.profileImg).into(ivProfile)
                    // Availability 0, 1 and 2 map to offline, online and inactive. Any other value
                    // leaves the image as set by the layout.
                    if (threadMain?.productCoordinator!![0].availability == 0) {
                        ivProfileStatus.setImageResource(R.drawable.user_status_offline)
                    } else if (threadMain?.productCoordinator!![0].availability == 1) {
                        ivProfileStatus.setImageResource(R.drawable.user_status_online)
                    } else if (threadMain?.productCoordinator!![0].availability == 2) {
                        ivProfileStatus.setImageResource(R.drawable.user_status_inactive)
                    }
                } else {
                    rlAssignee.visibility = View.GONE
                }

            // This moves initial focus onto llDummy, so the search field does not start focused.
            llDummy.requestFocus()
            populateCheckBoxList(llCheckBoxList, btnApply)
            edSearch.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
                override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                    updateCheckBoxList(llCheckBoxList, s, btnApply)
                }
                override fun afterTextChanged(s: Editable) {}
            })
            // Checkbox toggles have already changed selectedTagUsersList. Apply only refreshes the
            // count badge, and Cancel skips that refresh.
            btnApply.setOnClickListener {
                dialog.dismiss()
                MahleApplication.hideKeyboardFromDialog(mContext, rlWorkstream)
                updateUsersTagCount()
            }
            btnCancel.setOnClickListener {
                dialog.dismiss()
                MahleApplication.hideKeyboardFromDialog(mContext, rlWorkstream)
            }
            val lp = WindowManager.LayoutParams()
            lp.copyFrom(dialog.window!!.attributes)
            // The dialog is 90% of the screen width. For example, 1080 px gives a width of 972 px.
            lp.width = (resources.displayMetrics.widthPixels * 0.9).toInt()
            lp.height = android.view.WindowManager.LayoutParams.WRAP_CONTENT
            dialog.window!!.attributes = lp
            dialog.show()
        } catch (e: Exception) {
            Log.e("Mahle", "selectUsersTagDialog $e")
        }
    }

    private fun updateUsersTagCount() {
        // The badge shows the number of selected users and is hidden when that number is zero.
        if (selectedTagUsersList.size > 0) {
            viewMain?.findViewById<TextView?>(R.id.frag_thread_det_reply_tv_tag_count)?.text = "" + selectedTagUsersList.size
            viewMain?.findViewById<TextView>(R.id.frag_thread_det_reply_tv_tag_count)?.visibility = View.VISIBLE
        } else {
            viewMain?.findViewById<TextView>(R.id.frag_thread_det_reply_tv_tag_count)?.text = ""
            viewMain?.findViewById<TextView>(R.id.frag_thread_det_reply_tv_tag_count)?.visibility = View.GONE
        }
    }

    private fun populateCheckBoxList(llCheckBoxList: LinearLayout, btnApply: Button) {
        // This shadows the field with a copy. Listeners built here index into this copy, so when
        // updateCheckBoxList clears and refills the field on the next keystroke, the indices they
        // captured still point at the right users.
        val filteredTagUsersList = ArrayList(filteredTagUsersList)
        llCheckBoxList.removeAllViews()
        for (i in filteredTagUsersList.indices) {
            val checkBox = CheckBox(mContext)
            checkBox.text = filteredTagUsersList[i].firstLastname
            // The id is the position in the filtered copy. Ids restart at 0 on every repopulation,
            // which is why all old views are removed first.
            checkBox.id = i
            checkBox.setTextColor(Color.BLACK)
            checkBox.buttonTintList = ColorStateList.valueOf(
                ContextCompat.getColor(
                    requireContext(),
                    R.color.black_color
                )
            )
            checkBox.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18f)
            llCheckBoxList.addView(checkBox)

            // The checked state is restored before the listener is attached. If the order were
            // reversed, restoring a pre-selected user would add them to selectedTagUsersList a
            // second time.
            if (arrayListHasObject(selectedTagUsersList, filteredTagUsersList[i])) {
                checkBox.isChecked = true
            }
            checkBox.setOnCheckedChangeListener { buttonView, isChecked ->
                //add data to selected users list when item selected
                if (isChecked) {
                    selectedTagUsersList.add(filteredTagUsersList[i])
                } else {
                    selectedTagUsersList.remove(filteredTagUsersList[i])
                }
            }
        }
    }

    /**
     * Matches by firstLastname, ignoring case, and returns on the first hit. The matched entry is
     * taken out and obj is appended in its place, so the selected list ends up holding the same
     * instance that the checkbox listener later adds or removes. The list order changes as a side
     * effect.
     */
    private fun arrayListHasObject(list: ArrayList<UsersList>, obj: UsersList): Boolean {
        for (i in list.indices) {
            if (list[i].firstLastname.equals(obj.firstLastname, ignoreCase = true)) {
                list.remove(list[i])
                list.add(obj)
                return true
            }
        }
        return false
    }

    private fun updateCheckBoxList(
        llCheckBoxList: LinearLayout,
        s: CharSequence,
        btnApply: Button
    ) {
        // The filter is rebuilt from the full tagUsersList each time. An empty search matches
        // everyone, because every string contains "".
        filteredTagUsersList.clear()
        for (data in tagUsersList) {
            val userName = data.firstLastname.lowercase(Locale.getDefault())
            val search = s.toString().lowercase(Locale.getDefault())
            if (userName.contains(search)) {
                filteredTagUsersList.add(data)
            }
        }
        populateCheckBoxList(llCheckBoxList, btnApply)
    }

}
