package com.misarel.mahleforum.view.fragment

import android.content.Context
import android.util.Log
import android.view.View
import android.widget.LinearLayout
import androidx.fragment.app.Fragment
import com.misarel.mahleforum.R
import com.misarel.mahleforum.model.response.PostWorkstream.WorkstreamDatum
import com.misarel.mahleforum.model.response.thread_detail.Post
import com.misarel.mahleforum.model.response.thread_detail.ReplyListResponse
import com.misarel.mahleforum.model.response.thread_detail.Thread
import com.misarel.mahleforum.model.response.thread_detail.ThreadDetail
import com.misarel.mahleforum.model.response.thread_detail.ThreadDetailResponse
import com.misarel.mahleforum.presenter.ThreadDetailValuePresenter
import com.misarel.mahleforum.presenter.ThreadPresenter
import com.misarel.mahleforum.presenter.listener.ThreadDetailListener
import com.misarel.mahleforum.presenter.listener.ThreadDetailValueListener
import com.misarel.mahleforum.presenter.listener.ThreadReplyListener
import com.misarel.mahleforum.root.MahleApplication
import com.misarel.mahleforum.utility.OnKeyboardVisibilityListener
import com.misarel.mahleforum.view.adapter.ThreadDetailAdapter
import com.misarel.mahleforum.view.customfonts.MyTextView_Roboto_Regular
import com.misarel.mahleforum.view.gallaryview.ProgressRequestBody
import okhttp3.ResponseBody
import org.json.JSONObject
import retrofit2.Response

// Loads the thread details, the reply list and the similar-thread counts,
// then refreshes the screen with them.
class ThreadDetailsFragmentKot : Fragment(), ThreadDetailAdapter.OnClickListener, ProgressRequestBody.UploadCallbacks,
    OnKeyboardVisibilityListener{

    private var mContext: Context? = null
    var threadDetailList = ArrayList<ThreadDetail>()
    private var threadId = ""
    private var userId = ""
    private var domainId = ""
    private var countryId = ""
    private var mWorkStreamDataModelSet: MutableSet<String> = HashSet()
    private var deleteAccess = 0

    private var threadMain: Thread? = Thread()

    private var similarThreadType = 0

    var escalateStatusReply = ""

    private fun getThreadDetail() {
        val listener = object : ThreadDetailListener{
            override fun success(threadDetailResponse: ThreadDetailResponse?) {
                // The progress dialog is closed before parsing, so it goes away even when handling
                // the response throws.
                MahleApplication.closeProgress()
                try {
                    if (threadDetailResponse != null) {
                        deleteAccess = threadDetailResponse.deleteAccess
                        val thread = threadDetailResponse.data.thread
                        if (thread.size > 0) {
                            threadMain = thread[0]
                            val threadDetailsPost = Post()
                            // Type 1 is the thread header row and carries an empty Post; replies
                            // are added later as type 2 rows.
                            threadDetailList.add(ThreadDetail(1, threadMain, threadDetailsPost))
                            escalateStatusReply = threadMain?.escalateStatus!!
                        }
                        // A nonzero similarThreadType always hides the similar-thread field,
                        // whatever the thread's own flags say.
                        if (similarThreadType == 0) {
                            if (threadMain?.showSimilarThread!! || threadMain?.showSimilarSIB!!) {
                                // The count sent with the thread is shown at once, with a SIB
                                // count of 0, and then replaced when getSimilarThreadCount
                                // answers.
                                updateSimilarThreadCount(threadMain?.similarThreadCount!!,0)
                                getSimilarThreadCount(threadId, threadMain?.postId.toString())

                                viewMain?.findViewById<LinearLayout>(R.id.frag_thread_det_ll_similar_field)?.visibility = View.VISIBLE
                            }else {
                                viewMain?.findViewById<LinearLayout>(R.id.frag_thread_det_ll_similar_field)?.visibility = View.GONE
                            }
                        }else {
                            viewMain?.findViewById<LinearLayout>(R.id.frag_thread_det_ll_similar_field)?.visibility = View.GONE
                        }
                        // Both collections are rebuilt on every load so workstreams from an
                        // earlier load don't linger.
                        mWorkStreamDataModelSet = HashSet<String>()
                        selectedWorkstreamList = java.util.ArrayList<WorkstreamDatum>()
                        // A null workstreamInfo throws here; the catch below logs it and the
                        // escalation, reply and adapter updates that follow are skipped.
                        for (i in threadMain?.workstreamInfo?.indices!!) {
                            (mWorkStreamDataModelSet as HashSet<String>).add(threadMain?.workstreamInfo!!.get(i).name)
                            val mWorkstream = WorkstreamDatum()
                            mWorkstream.workstreamId = (threadMain?.workstreamInfo!!.get(i).id)
                            mWorkstream.workstreamName = (threadMain?.workstreamInfo!!.get(i).name)

                            selectedWorkstreamList.add(mWorkstream)
                        }
                        setEscalationView(viewMain?.findViewById<MyTextView_Roboto_Regular>(R.id.toolbar_common_tv_escalation_label)!!, threadMain?.escalateStatusLand!!, threadMain!!)
                        setEscalationIcon(viewMain?.findViewById<MyTextView_Roboto_Regular>(R.id.toolbar_common_tv_escalation_label)!!, threadMain?.escImageURL!!)
                        updateReply()
                        callVehicleImageApi()
                        // Replies are fetched only when the thread reports comments, and are
                        // appended after the header row without clearing the list.
                        if(threadMain?.comment!! > 0){
                            getReplyList("",false)
                        }
                        updateAdapter(false, "")
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    Log.e("ForumApp", "getThreadDetail Exception "+e)
                }
            }

            override fun failure(throwable: Throwable) {
                MahleApplication.closeProgress()
                Log.e("ForumApp", "getThreadDetail failure "+throwable)
            }

        }
        val presenter = ThreadPresenter(apiServiceInterface,listener)
        // When offline nothing is requested and no progress is shown, so the screen keeps its
        // current content.
        if(MahleApplication.isNetworkConnected(mContext)){
            MahleApplication.showProgress(mContext)
            mWorkStreamDataModelSet = java.util.HashSet<String>()
            presenter.getThreadDetailsNew(userId, domainId, threadId, countryId)
        }
    }

    private fun getReplyList(mPostId: String,bUpdateReply: Boolean) {
        val replyListListener = object : ThreadReplyListener {
            override fun success(replyListResponse: ReplyListResponse?) {
                MahleApplication.closeProgress()
                try {
                    if (replyListResponse != null) {
                        val posts = replyListResponse.data.post
                        if (posts.size > 0) {
                            // The last reply's allowEscalation decides escalateStatusReply; an
                            // empty page leaves the earlier value in place.
                            escalateStatusReply = posts[posts.size - 1].allowEscalation
                        }
                        // On refresh the list is rebuilt before the new replies are added
                        if (bUpdateReply) {
                            threadDetailList.clear()
                            updateReply()
                        }
                        for (replyItem in posts) {
                            threadDetailList.add(ThreadDetail(2, threadMain, replyItem))
                        }
                        // The server's total replaces the local comment count, so it can exceed
                        // the number of rows loaded.
                        threadMain?.comment = replyListResponse.totalCount
                        updateAdapter(bUpdateReply, "")
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    Log.e("ForumApp", "getReplyList Exception " + e)
                }
            }

            override fun failure(throwable: Throwable) {
                MahleApplication.closeProgress()
                Log.e("ForumApp", "getReplyList failure " + throwable)
            }
        }
        val presenter = ThreadPresenter(apiServiceInterface, replyListListener)
        if(MahleApplication.isNetworkConnected(mContext)){
            MahleApplication.showProgress(mContext)
            presenter.getPostListAPINew(userId, domainId, countryId, threadId, 0, mPostId, 0,0)
        }
    }


    private fun getSimilarThreadCount(threadId: String,mPostId : String) {


        val similarThreadCountListener = object : ThreadDetailValueListener {

            override fun success(response: Response<ResponseBody>) {


                try {
                    // A null body or malformed JSON throws and is only logged, leaving the earlier
                    // counts on screen.
                    val s = response.body()!!.string()
                    val jsonObject = JSONObject(s)
                    // If status is not "Success", both counts stay 0 and are shown as 0. A missing
                    // status key makes getString throw, so nothing is updated.
                    var totalCount = 0
                    var sibCount = 0
                    if (jsonObject.getString("status").equals("Success", ignoreCase = true)) {
                        // optInt gives 0 for a missing or non-numeric field.
                        totalCount = jsonObject.optInt("totalCount")
                        sibCount = jsonObject.optInt("sibCount")
                    }
                    updateSimilarThreadCount(totalCount, sibCount)
                } catch (e: Exception) {
                    Log.e("ForumApp", "getSimilarThreadCount Exception " + e)
                }
            }

            override fun failure(throwable: Throwable) {
                Log.d("ForumApp", "getSimilarThreadCount failure " + throwable.message)
                throwable.printStackTrace()
            }
        }
        val presenter = ThreadDetailValuePresenter(apiServiceInterface, similarThreadCountListener)
        // This call has no network check and no progress dialog, so it never closes the dialog
        // opened by getThreadDetail.
        presenter.getSimilarThreadCount(threadId, mPostId, userId, domainId, countryId)
    }

}
