package com.misarel.mahleforum.view.fragment

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.Button
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.fragment.app.Fragment
import com.misarel.mahleforum.R
import com.misarel.mahleforum.model.response.PostWorkstream.WorkstreamDatum
import com.misarel.mahleforum.model.response.content_detail.CommonValue
import com.misarel.mahleforum.model.response.content_detail.ContentDetailResponse
import com.misarel.mahleforum.model.response.content_detail.DataInfo
import com.misarel.mahleforum.model.response.content_detail.ThreadDetail
import com.misarel.mahleforum.model.response.replyThread.Post
import com.misarel.mahleforum.presenter.ContentDetailPresenter
import com.misarel.mahleforum.presenter.listener.ContentDetailListener
import com.misarel.mahleforum.root.MahleApplication
import com.misarel.mahleforum.utility.OnKeyboardVisibilityListener
import com.misarel.mahleforum.view.activity.MainActivity
import com.misarel.mahleforum.view.adapter.ThreadContentAdapter
import com.misarel.mahleforum.view.customfonts.EditViewAvenirRoman
import com.misarel.mahleforum.view.customfonts.MyTextView_Roboto_Medium
import com.misarel.mahleforum.view.gallaryview.ProgressRequestBody
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Thread detail screen. It receives row clicks from ThreadContentAdapter, upload progress
 * callbacks and keyboard visibility changes. Every adapter click handler does nothing while
 * bReadOnly is true.
 */
class ThreadContentFragment : Fragment(), ThreadContentAdapter.OnClickListener,
    ProgressRequestBody.UploadCallbacks, OnKeyboardVisibilityListener {

    private var threadDetailList = ArrayList<ThreadDetail>()
    private var mContext: Context? = null
    private var userId = ""
    private var domainId = ""
    private var countryId = ""
    /**
     * This starts as an empty instance and is replaced only when a loaded detail has at least one
     * common value, so deleteThread may send the default postId.
     */
    private var threadMain: CommonValue? = CommonValue()
    private var threadDataInfo: DataInfo? = DataInfo()
    private var threadId = ""
    var dialogReopen: BottomSheetDialog? = null
    var dialogDelete: Dialog? = null
    /**
     * This is declared as a read-only Set but always assigned a HashSet, which is why the
     * workstream loop casts it before adding.
     */
    private var mWorkStreamDataModelSet: Set<String> = HashSet()
    private var bReadOnly: Boolean = false
    internal var viewMain: View? = null

    fun deleteThreadPopup() {
        try {
            dialogDelete = Dialog(mContext!!, R.style.Dialog)
            dialogDelete!!.requestWindowFeature(Window.FEATURE_NO_TITLE)
            dialogDelete!!.setContentView(R.layout.item_delete_thread_popup)

            dialogDelete!!.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

            dialogDelete!!.setCancelable(true)
            // Back dismisses the dialog, but a tap outside it does not, so an accidental tap can't
            // cancel the choice.
            dialogDelete!!.setCanceledOnTouchOutside(false)

            val llYes =
                dialogDelete!!.findViewById<LinearLayout>(R.id.delete_thread_popup_ll_yes)
            val llNo = dialogDelete!!.findViewById<LinearLayout>(R.id.delete_thread_popup_ll_No)
            val tvTitle = dialogDelete!!.findViewById<MyTextView_Roboto_Medium>(R.id.delete_thread_popup_tv_title)
            tvTitle.text = "Delete thread?"


            llNo.setOnClickListener { dialogDelete!!.dismiss() }

            llYes.setOnClickListener {
                dialogDelete!!.dismiss()
                // The shared refresh flag is set before the request is made, so it stays set even
                // if the delete fails.
                ThreadFragment.bThreadDetailClickRefresh = true
                deleteThread()
            }

            val lp = WindowManager.LayoutParams()
            lp.copyFrom(dialogDelete!!.window!!.attributes)
            // The dialog takes 90% of the screen width and 30% of its height, e.g. 1080x2340 gives
            // 972x702.
            lp.width = (mContext!!.resources.displayMetrics.widthPixels * 0.9).toInt()
            lp.height = (mContext!!.resources.displayMetrics.heightPixels * 0.3).toInt()
            dialogDelete!!.window!!.attributes = lp

            dialogDelete!!.show()

        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }

    private fun reopenPopup() {
        try {
            dialogReopen = BottomSheetDialog(
                mContext!!,
                R.style.BottomSheetDialogTheme
            )
            val view: View = LayoutInflater.from(mContext)
                .inflate(
                    R.layout.bottom_sheet_reopen_thread,
                    null
                )
            dialogReopen!!.setContentView(view)
            // The sheet is shown before its views are wired, so the title and listeners are
            // attached to an already visible sheet.
            dialogReopen!!.show()

            val tvReopenTitle =
                view.findViewById<TextView>(R.id.tvReopenTitle)
            val ivReopenClose =
                view.findViewById<ImageView>(R.id.ivReopenClose)
            val chkNotify =
                view.findViewById<CheckBox>(R.id.chkNotify)
            val btnOk =
                view.findViewById<Button>(R.id.btnOk)

            tvReopenTitle.text = "Thread ID #"+threadId+ " is re-opened"

            ivReopenClose.setOnClickListener {
                dialogReopen!!.dismiss()
            }
            btnOk.setOnClickListener {
                // The API takes the notify choice as 1 or 0, not a boolean.
                val  bNotify = if (chkNotify.isChecked) 1 else 0
                reopenThread(bNotify)
                dialogReopen!!.dismiss()
            }
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }

    private fun reopenThread(notify: Int) {
        val call: Call<ResponseBody> = apiServiceInterface.reopenThread(
            "API_KEY_PLACEHOLDER",
            threadId,
            userId,
            domainId,
            notify,
            countryId
        )
        call.enqueue(object : Callback<ResponseBody> {
            // Any HTTP response, including an error status, reloads the thread. Only a transport
            // failure skips the reload.
            override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {
                reloadThread()
            }

            override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
                t.printStackTrace()
            }
        })
    }

    private fun deleteThread() {
        MahleApplication.showProgress(context)
        val call: Call<ResponseBody> =
            apiServiceInterface.deleteThread(
                "API_KEY_PLACEHOLDER",
                domainId,
                userId,
                threadId,
                threadMain?.postId.toString(),
                countryId
            )
        call.enqueue(object : Callback<ResponseBody> {
            override fun onResponse(
                call: Call<ResponseBody>,
                response: Response<ResponseBody>
            ) {
                MahleApplication.closeProgress()
                // A non-successful response only hides the progress indicator. There is no toast
                // and no back navigation, so the user stays on the thread.
                if (response.isSuccessful) {
                    Toast.makeText(context, "Thread ID # $threadId Deleted", Toast.LENGTH_SHORT).show()
                    ThreadFragment.threadTypeNew = ""
                    ThreadFragmentKot.bThreadDeleted = true
                    // This requires the fragment to still be attached when the response arrives.
                    activity!!.onBackPressed()
                }
            }

            override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
                t.printStackTrace()
                MahleApplication.closeProgress()
            }
        })
    }

    private fun viewContentDetails() {
        val contentDetailPresenter =
            ContentDetailPresenter(apiServiceInterface, object : ContentDetailListener {
                override fun success(contentDetailResponse: ContentDetailResponse?) {
                    MahleApplication.closeProgress()
                    if (contentDetailResponse != null) {
                        try {
                            threadDataInfo = contentDetailResponse.dataInfo

                            // With no common values, threadMain keeps its previous value, and the
                            // comment check below reads that.
                            if (contentDetailResponse.dataInfo.commonValues.size > 0) {
                                threadMain = contentDetailResponse.dataInfo
                                    .commonValues[0]
                            }
                            // The main post is a type-1 entry that wraps the whole DataInfo with
                            // an empty Post.
                            val mainPost = ThreadDetail(
                                1,
                                contentDetailResponse.dataInfo,
                                Post()
                            )
                            threadDetailList.add(mainPost)
                            viewMain?.findViewById<LinearLayout>(R.id.frag_thread_det_ll_similar_field)?.visibility = View.GONE
                            // init post work steam
                            mWorkStreamDataModelSet = HashSet()
                            selectedWorkstreamList = ArrayList()
                            // A null sidePanelMenu throws here. The catch below then skips
                            // replies, the adapter update and the draft handling.
                            if (threadDataInfo?.sidePanelMenu?.size!! > 0) {
                                for (i in threadDataInfo?.sidePanelMenu!!) {
                                    if (i.id != null) {
                                        // Only the first side-panel entry with id 6 supplies
                                        // workstreams, and the loop stops after it.
                                        if (i.id == 6) {
                                            val arrayModel = i.arrayValue
                                            for (j in arrayModel) {
                                                (mWorkStreamDataModelSet as HashSet<String>).add(j.name)
                                                val datum = WorkstreamDatum()
                                                datum.setWorkstreamId(j.id)
                                                datum.setWorkstreamName(j.name)
                                                selectedWorkstreamList.add(datum)
                                            }
                                            break
                                        }
                                    }
                                }
                            }

                            updateReply()

                            // Replies are requested only when the comment count is positive. The
                            // empty postId asks for the list from its start.
                            if (threadMain?.comment!! > 0) {
                                getReplyList("", false)
                            }
                            updateAdapter(false)

                            // A closeStatusFlag of 1 triggers saveDraft(true). A null flag or any
                            // other value does nothing here.
                            if (threadDataInfo?.closeStatusFlag != null) {
                                if (threadDataInfo?.closeStatusFlag == 1) {
                                    saveDraft(true)
                                }
                            }

                        } catch (e: Exception) {
                            e.printStackTrace()
                            Log.e("Collabtic", "getThreadDetail Exception $e")
                        }
                    }
                }

                override fun failure(throwable: Throwable) {
                    MahleApplication.closeProgress()
                    Log.e("Collabtic", "getThreadDetail failure $throwable")
                }
            })
        // Offline, nothing is requested and no progress indicator is shown. The screen keeps
        // whatever it already holds.
        if (MahleApplication.isNetworkConnected(mContext)) {
            MahleApplication.showProgress(mContext)
            mWorkStreamDataModelSet = HashSet()
            contentDetailPresenter.viewContentDetails(userId, domainId, threadId, 1, 1)
        }
    }

    private fun getReplyList(postId: String, bUpdateReply: Boolean) {
        val contentDetailPresenter =
            ContentDetailPresenter(
                apiServiceInterface,
                ReplyPresenter(bUpdateReply, this@ThreadContentFragment, postId)
            )
        if (MahleApplication.isNetworkConnected(mContext)) {
            MahleApplication.showProgress(mContext)
            contentDetailPresenter.postListApi(userId, domainId, threadId, postId)
        }
    }

    override fun onVisibilityChanged(bVisible: Boolean) {
        try {
            // The reply cursor is hidden only when the keyboard goes away. It is not turned back
            // on here.
            if(!bVisible) {
                viewMain?.findViewById<EditViewAvenirRoman>(R.id.frag_thread_det_et_reply)?.setCursorVisible(false)

            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onProfileClickThread(position: Int, userId: String) {
        try {
            if (!bReadOnly) {
                (mContext as MainActivity).switchFragment(
                    ProfileFragment.newInstanceProfileId(userId),
                    true,
                    true
                )
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onItemClickDashboard(position: Int, postId: String, isMain: String) {
        try {
            if (!bReadOnly) {
                val bottomSheet: BottomSheetDialogFragment = ThreadDashboardFragment()
                val bundle = Bundle()
                // The thread id, the main flag and the post id are passed to the dashboard sheet
                // as string arguments.
                bundle.putString("KEY_THREAD_ID", threadId)
                bundle.putString("KEY_IS_MAIN", isMain)
                bundle.putString("KEY_POST_ID", postId)
                bottomSheet.arguments = bundle
                bottomSheet.show(
                    requireFragmentManager(),
                    bottomSheet.tag
                )
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onShareClickThread(position: Int, threadObj: DataInfo) {
        try {
            if (!bReadOnly) {
                shareThreadPopup()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
