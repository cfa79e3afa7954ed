package com.misarel.mahleforum.view.adapter

import android.content.Context
import android.os.Handler
import android.util.Log
import android.view.View
import android.widget.AdapterView
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.misarel.mahleforum.R
import com.misarel.mahleforum.model.response.BulbStatusUpdataParams
import com.misarel.mahleforum.model.response.common.UploadContent
import com.misarel.mahleforum.model.response.thread_post.Comment
import com.misarel.mahleforum.model.response.thread_post.Reply
import com.misarel.mahleforum.model.response.thread_post.Thread
import com.misarel.mahleforum.model.response.thread_post.ThreadDetail
import com.misarel.mahleforum.presenter.PushNotificationPresenter
import com.misarel.mahleforum.presenter.listener.PushNotificationListener
import com.misarel.mahleforum.root.MahleApplication
import com.misarel.mahleforum.view.customfonts.MyTextView_Roboto_Regular
import com.misarel.mahleforum.view.customview.MySpinner
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Binds thread detail rows and also receives clicks from the attachment lists nested inside each
 * reply.
 */
class ThreadDetailAdapter2 (private val mContext : Context?) : RecyclerView.Adapter<RecyclerView.ViewHolder>(), CommonAttachmentAdapter.OnClickListener {

    interface OnClickListener {
        fun onMoreClick(position : Int, vinOrContent : String, type : Int)
        fun onViewMoreReply(position : Int, postObj : Comment, replyObj : Reply, deletedComment : Int, isComment : Int)
        fun onNestedReply(position : Int, postObj : Comment)
        fun onProfileClickThread(position : Int, userId : String)
        fun onShareClickThread(position : Int, threadObj : Thread)
        fun onTechSupport()
        fun onClickAttachment(position : Int, uploadContents : List<UploadContent>)
        fun onEditMenu(view : View, position : Int, itemId : Int, threadType : Int, postObj : Comment, replyObj : Reply)
        fun onItemClickDashboard(position : Int, postId: String, isMain: String)
    }
    private var list: List<ThreadDetail> = mutableListOf()
    /**
     * View type ids. 0 is the thread itself, and 1 and 2 are comment headers, with 2 used for a
     * deleted comment.
     */
    private val TYPE_THREAD_DETAIL = 0
    private var TYPE_COMMENT_HEADER = 1
    private var TYPE_COMMENT_HEADER_DELETED = 2
    var onClickListener : OnClickListener? = null
    private var nestedReplyEnabled : Int = 0
    private var bCommentPreview = false
    var scrollPostId: Int = 0
    private var spinnerAdapter: CustomSpinnerBulbStatusAdapter? = null
    var resLightGrey2: Int = 0
    var threadMain: Thread? = null
    private var mLoginUserId: String? = null
    private var mDomainId: String? = null
    private  var countryId: String = ""



    var countries = ArrayList<BulbStatusUpdataParams>()

    /**
     * The insertion order here sets the spinner positions that onItemSelected turns into status 1,
     * 2 and 3. Keep the two in step.
     */
    private fun populateCountries() {
        val country = BulbStatusUpdataParams()
        country.name = "Fixed the Problem"
        country.bulb = R.drawable.ic_fixed_status_green
        val country1 = BulbStatusUpdataParams()
        country1.name = "Helpful/Possible Fix"
        country1.bulb = R.drawable.ic_fixed_status_yellow
        val country2 = BulbStatusUpdataParams()
        country2.name = "Did not Fix the Problem"
        country2.bulb = R.drawable.ic_fixed_status_red
        countries.add(country)
        countries.add(country1)
        countries.add(country2)
        spinnerAdapter?.notifyDataSetChanged()
    }
    fun bulbStatusUpdate(postStatus: Int, parentPostId: String?, replyId: String?, postId: String?, action: String) {

        // When offline, no request is made and only a toast is shown. The bulb icon set by the
        // caller stays changed locally.
        if (MahleApplication.isNetworkConnected(mContext)) {

            val call = iApiServiceInterface.postBulbStatusUpdate("dG9wZml4MTIz",mLoginUserId, postId, postStatus.toString(), mDomainId,countryId)

            // execute the request
            call.enqueue(object : Callback<ResponseBody> {

                // The push notification and the search index update run only after a successful
                // status change. A failed or rejected request only logs and changes nothing on the
                // server.
                override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {
                    if(response.isSuccessful) {
                        // parentPostId and replyId must be non-null by the time the response
                        // arrives, or this throws on the callback thread.
                        callPushNotificationApi(action,parentPostId!!,replyId!!)
                        updateSolr("bulbStatus")

                    }

                }

                override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
                    t.printStackTrace()
                }
            })
        } else {
            Toast.makeText(mContext, "Please check your internet connection!", Toast.LENGTH_SHORT).show()
        }

    }
    internal fun callPushNotificationApi(action : String, parentPostId: String,replyId : String) {
        val presenter1 = PushNotificationPresenter(iApiServiceInterface,CallPushNotificationApiListener())
        presenter1.sendPushToMobile(
            mLoginUserId,mDomainId,
            threadMain?.threadId.toString(),parentPostId,replyId ,action,"1","")
    }

    /**
     * Push results are ignored. The calling code has already updated the UI by the time this runs.
     */
    inner class CallPushNotificationApiListener : PushNotificationListener {
        override fun onError(message : String) {
        }
        override fun onNetworkFailure(message : String) {
        }
        override fun onSuccess(message : String, action : String) {
        }
    }

    internal fun updateSolr(action : String) {
        val presenter1 = PushNotificationPresenter(iApiServiceInterface,UpdateSolrListener())
        presenter1.updateDateToSolr(
            mLoginUserId,mDomainId,
            threadMain?.threadId.toString(),action,"","")
    }

    /**
     * Search index results are ignored, so the UI does not wait on or react to this update.
     */
    inner class UpdateSolrListener : PushNotificationListener {
        override fun onError(message : String) {
        }
        override fun onNetworkFailure(message : String) {
        }
        override fun onSuccess(message : String, action : String) {
        }
    }
    /**
     * A row is highlighted only when scrollPostId is positive and equals its post id. 0 means no
     * row is targeted.
     */
    private fun highlightScrollReply(itemView: View, postId: Int, bComment: Boolean) {
        if (bComment) {
            if (scrollPostId > 0 && scrollPostId == postId) {
                itemView.findViewById<LinearLayout>(R.id.item_thread_reply_ll_content).setBackgroundResource(R.drawable.round_rect_highlight_trans_20)
                // After 3000 ms the highlight is reverted and scrollPostId is reset to 0, so the
                // highlight shows once even if the row is bound again.
                Handler().postDelayed({
                    scrollPostId = 0
                    itemView.findViewById<LinearLayout>(R.id.item_thread_reply_ll_content).setBackgroundResource(R.drawable.round_rect_lgrey3_trans_20)
                }, 3000)
            }
        } else {
            if (scrollPostId > 0 && scrollPostId == postId) {
                itemView.findViewById<LinearLayout>(R.id.item_thread_reply_ll_content).setBackgroundResource(R.drawable.round_rect_highlight_grey6_20)
                Handler().postDelayed({
                    scrollPostId = 0
                    itemView.findViewById<LinearLayout>(R.id.item_thread_reply_ll_content).setBackgroundResource(R.drawable.round_rect_lgrey6_20)
                }, 3000)
            } else
                itemView.findViewById<LinearLayout>(R.id.item_thread_reply_ll_content).setBackgroundResource(R.drawable.round_rect_lgrey6_20)
        }
    }

    /**
     * This returns the last entry whose comment id matches, or a new empty Comment when none does.
     * Callers check commentPostId on the result before trusting it.
     */
    private fun getParentById(parentPostId : Int) : Comment {
        var comment : Comment = Comment()
        try {
            for (i in 0..list.size - 1) {
                val commentPostId = list.get(i).comment.commentPostId

                if (commentPostId != null && commentPostId == parentPostId) {
                    comment = list.get(i).comment

                }
            }
        } catch (e : Exception) {
            e.printStackTrace()

        }
        return comment
    }

    private fun displayReplyData2(itemView : View, postObj : Reply, position : Int,  bComment : Boolean, isFixes : Boolean) {
        // The outer try guards the listener wiring below. The inner try lets a failure while
        // filling the views skip the rest of that filling without leaving the row without click
        // handlers.
        try {
            try {
                updateHeaderDetailsReply2(itemView, postObj,bComment,isFixes)

                if (postObj.replyUploadContents != null && (postObj.replyUploadContents.size > 0)) {
                    val manager = LinearLayoutManager(mContext)
                    itemView.findViewById<RecyclerView>(R.id.item_thread_reply_rv).setLayoutManager(manager)

                    val adapterAttach = CommonAttachmentAdapter(mContext!!, postObj.replyUploadContents,1,2)
                    itemView.findViewById<RecyclerView>(R.id.item_thread_reply_rv).setAdapter(adapterAttach)
                    adapterAttach.setOnClickListener(this@ThreadDetailAdapter2)
                    itemView.findViewById<RecyclerView>(R.id.item_thread_reply_rv).setVisibility(View.VISIBLE)
                } else
                    itemView.findViewById<RecyclerView>(R.id.item_thread_reply_rv).setVisibility(View.GONE)
                updateLikePinReply2(itemView, postObj!!)


                val subRole : String = postObj.replyPostType
                val bulbStatus : Int? = postObj.replyPostStatus



                // An empty post type hides every bulb view, including the owner's status picker.
                if (subRole.length > 0 ) {
                    updateBulbIconReply2(itemView,itemView.findViewById<ImageView>(R.id.item_thread_reply_iv_bulbStatus),itemView.findViewById<ImageView>(R.id.item_thread_reply_iv_bulb_owner_status), "Fix", subRole,bulbStatus,postObj)
                } else {
                    itemView.findViewById<ImageView>(R.id.item_thread_reply_iv_bulb_owner_status).setVisibility(View.GONE)
                    itemView.findViewById<ImageView>(R.id.item_thread_reply_iv_bulbStatus).setVisibility(View.GONE)
                    itemView.findViewById<View>(R.id.item_thread_reply_view_line).setVisibility(View.GONE)

                    itemView.findViewById<RelativeLayout>(R.id.item_thread_reply_rl_bulb_main).setVisibility(View.GONE)
                }

                // A fresh list and adapter are made on every bind. The list is filled only
                // afterwards, so populateCountries must call notifyDataSetChanged on this new
                // adapter for the spinner to show the three entries.
                countries = ArrayList()


                spinnerAdapter = CustomSpinnerBulbStatusAdapter(mContext, countries)
                itemView.findViewById<MySpinner>(R.id.item_thread_reply_spinner).setAdapter(spinnerAdapter)
                populateCountries()

               // The reply button shows only when nested replies are enabled (value 1), the row is
               // a comment, and comment preview is off.
               if (nestedReplyEnabled == 1) {


                   if (bComment && !bCommentPreview)
                    {
                        setTextViewDrawableColor(itemView.findViewById<MyTextView_Roboto_Regular>(R.id.item_thread_reply_tv_reply),resLightGrey2)
                        itemView.findViewById<MyTextView_Roboto_Regular>(R.id.item_thread_reply_tv_reply).setVisibility(View.VISIBLE)
                    }
                    else
                        itemView.findViewById<MyTextView_Roboto_Regular>(R.id.item_thread_reply_tv_reply).setVisibility(View.GONE)
                } else {
                   itemView.findViewById<MyTextView_Roboto_Regular>(R.id.item_thread_reply_tv_reply).setVisibility(View.GONE)

                }
                val llThreadClosed =  itemView.findViewById<LinearLayout>(R.id.item_thread_reply_ll_thread_closed)
                val tvThreadClosed = itemView.findViewById<TextView>(R.id.item_thread_reply_tv_thread_closed)


                updateClosedThread(llThreadClosed,tvThreadClosed,position)


                    if (postObj.autoGeneratedId != null && (postObj.autoGeneratedId.length > 0)) {
                        itemView.findViewById<ImageView>(R.id.layout_profile3_iv_menu).setVisibility(View.GONE)
                        itemView.findViewById<RelativeLayout>(R.id.layout_profile3_ll_ProfileClick).setEnabled(false)
                    }
                    else {
                        itemView.findViewById<ImageView>(R.id.layout_profile3_iv_menu).setVisibility(View.VISIBLE)
                        itemView.findViewById<RelativeLayout>(R.id.layout_profile3_ll_ProfileClick).setEnabled(true)
                    }

            } catch (e : Exception) {
                e.printStackTrace()
            }

            itemView.findViewById<TextView>(R.id.item_thread_reply_tv_reply_type).setOnClickListener { view ->
                if (!bComment) {
                    var replyCount: Int = 0
                    // The "view more" action opens only for replies, not comments, and only when
                    // the parent comment has more than one reply. A parent that isn't found counts
                    // as zero replies.
                    val parentPost: Comment = getParentById(postObj.replyParentPostId.toInt())
                    if (parentPost.commentPostId != null) {
                        replyCount = parentPost.commentReplyCount.toInt()

                    }

                    if (replyCount > 1)
                        onClickListener?.onViewMoreReply(position, Comment(), postObj, 0, 0)
                }
            }

            itemView.findViewById<RelativeLayout>(R.id.layout_profile3_ll_ProfileClick).setOnClickListener { view ->
                if (postObj.autoGeneratedId != null && (postObj.autoGeneratedId.length > 0)) {

                }
                else {
                    onClickListener?.onProfileClickThread(position, postObj.replyCreatedByUserId)
                }
            }

            itemView.findViewById<ImageView>(R.id.layout_profile3_iv_menu).setOnClickListener { view ->
                if (postObj.autoGeneratedId != null && (postObj.autoGeneratedId.length > 0)) {

                }
                else {
                    // Only the author of a reply gets the edit menu. Item id 2 and the reply
                    // option type tell the listener a reply was tapped.
                    if (postObj.replyCreatedByUserId.equals(mLoginUserId))
                        onClickListener?.onEditMenu(itemView.findViewById<ImageView>(R.id.layout_profile3_iv_menu), position, 2, Constants.MENU_CLICK_OPTION_REPLY, Comment(), postObj)
                }
            }


            itemView.findViewById<LinearLayout>(R.id.item_thread_reply_ll_like_views).setOnClickListener { view ->
                onClickListener?.onItemClickDashboard(position,postObj.replyPostId.toString(),"LIKE")
            }

            itemView.findViewById<LinearLayout>(R.id.item_thread_reply_ll_like).setOnClickListener { view ->
                if (PrefUtils.loadString("adminMode")) {
                    Toast.makeText(mContext, "Admin Mode does not allow you access to this screen", Toast.LENGTH_LONG).show()

                } else {
                    if (postObj.replyCreatedByUserId.equals(mLoginUserId)) {
                    } else if (postObj.replyAutoGeneratedId != null && (postObj.replyAutoGeneratedId.length > 0)) {
                    } else {


                        val presenter1 = PushNotificationPresenter(iApiServiceInterface, CallPushNotificationApiListener())

                        // "Y" means the current user already liked the reply, so this branch
                        // unlikes it. The last push argument is "0" for unlike and "1" for like.
                        if (postObj.replyClickLike.equals("Y")) {
                            presenter1.sendPushToMobile(mLoginUserId, mDomainId, threadMain?.threadId.toString(), postObj.replyParentPostId.toString(), postObj.replyPostId.toString(), "likeReply", "0", "")
                            (itemView.findViewById<ImageView>(R.id.item_thread_reply_iv_like)).setImageResource(R.drawable.ic_like)
                            (itemView.findViewById<TextView>(R.id.item_thread_reply_tv_like)).setText(" Like  ")
                            postObj.replyClickLike = "N"
                            // The like points are kept as a number here, separate from the display
                            // text in replyPinCount.
                            postObj.replyLikePoints = postObj.replyLikePoints.toInt() - 1
                            // On unlike, the stored count is copied back from the text the count
                            // view currently shows.
                            postObj.replyPinCount = itemView.findViewById<TextView>(R.id.item_thread_reply_tv_likeCount).text.toString()
                        } else {
                            presenter1.sendPushToMobile(mLoginUserId, mDomainId, threadMain?.threadId.toString(), postObj.replyParentPostId.toString(), postObj.replyPostId.toString(), "likeReply", "1", "")
                            var likePoints : Int = 0
                            (itemView.findViewById<ImageView>(R.id.item_thread_reply_iv_like)).setImageResource(R.drawable.ic_like_selected)
                            postObj.replyClickLike = "Y"
                            postObj.replyLikePoints = postObj.replyLikePoints.toInt() + 1
                            // replyPinCount is read as "<count> <word>". For example, "4 thanks"
                            // splits into two tokens and becomes "5 thanks". A value with no
                            // space, such as an empty string, clears the count instead.
                            var strList : List<String> = postObj.replyPinCount.split(" ")
                            if (strList.size > 1) {
                                likePoints = strList.get(0).toInt() + 1
                                (itemView.findViewById<TextView>(R.id.item_thread_reply_tv_like)).setText(" Liked  ")
                                postObj.replyPinCount = "${likePoints} thanks"
                            } else {
                                (itemView.findViewById<TextView>(R.id.item_thread_reply_tv_like)).setText(" Like  ")
                                postObj.replyPinCount = ""
                            }


                        }
                        updateLikePinReply2(itemView, postObj)
                        // This rebinds every row, not just this one, so the like state written to
                        // postObj above must already be final.
                        notifyDataSetChanged()
                    }
                }
            }


            // Tapping the prompt text opens the same spinner as tapping the spinner itself.
            itemView.findViewById<MyTextView_Roboto_Regular>(R.id.item_thread_reply_tv_tap_fix).setOnClickListener { view ->
                itemView.findViewById<MySpinner>(R.id.item_thread_reply_spinner).performClick()
            }
            // Tapping the owner icon swaps it for the spinner. Picking a status in onItemSelected
            // swaps them back.
            itemView.findViewById<ImageView>(R.id.item_thread_reply_iv_bulb_owner_status).setOnClickListener { view ->
                itemView.findViewById<MySpinner>(R.id.item_thread_reply_spinner).setVisibility(View.VISIBLE)
                itemView.findViewById<ImageView>(R.id.item_thread_reply_iv_bulb_owner_status).setVisibility(View.GONE)
            }
            itemView.findViewById<MySpinner>(R.id.item_thread_reply_spinner).onItemSelectedListener = object: AdapterView.OnItemSelectedListener {
                override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                    try {
                        val params = countries[position] as BulbStatusUpdataParams
                        var postStatus: Int = 1

                        // Position maps to the stored status as 0 → 1, 1 → 2, 2 → 3, in the order
                        // populateCountries adds the entries. Any other position falls back to 1.
                        // Reordering either place changes which status gets sent.
                        when(position) {
                            0 -> {
                                    itemView.findViewById<ImageView>(R.id.item_thread_reply_iv_bulb_owner_status).setVisibility(View.VISIBLE)
                                    itemView.findViewById<MySpinner>(R.id.item_thread_reply_spinner).setVisibility(View.GONE)
                                    itemView.findViewById<ImageView>(R.id.item_thread_reply_iv_bulbStatus).setBackgroundResource(R.drawable.ic_fixed_status_green)
                                    postObj?.replyPostStatus = 1
                                    postStatus = 1
                            }
                            1 -> {
                                    itemView.findViewById<ImageView>(R.id.item_thread_reply_iv_bulb_owner_status).setVisibility(View.VISIBLE)
                                   itemView.findViewById<MySpinner>(R.id.item_thread_reply_spinner).setVisibility(View.GONE)
                                    itemView.findViewById<ImageView>(R.id.item_thread_reply_iv_bulbStatus).setBackgroundResource(R.drawable.ic_fixed_status_yellow)
                                    postObj?.replyPostStatus = 2
                                    postStatus = 2
                            }
                            2 -> {
                                    itemView.findViewById<ImageView>(R.id.item_thread_reply_iv_bulb_owner_status).setVisibility(View.VISIBLE)
                                    itemView.findViewById<MySpinner>(R.id.item_thread_reply_spinner).setVisibility(View.GONE)
                                    itemView.findViewById<ImageView>(R.id.item_thread_reply_iv_bulbStatus).setBackgroundResource(R.drawable.ic_fixed_status_red)
                                    postObj?.replyPostStatus = 3
                                    postStatus = 3
                            }
                            else -> {
                                postStatus = 1

                            }
                        }
                        // The reply id is passed as both replyId and postId. The server update
                        // therefore targets the reply itself, while the parent id goes only into
                        // the push notification.
                        bulbStatusUpdate(postStatus,postObj.replyParentPostId.toString(),postObj.replyPostId.toString(),postObj.replyPostId.toString(),"reply-poststatus")


                    } catch (e: Exception) {
                        e.printStackTrace()

                    }

                }

                override fun onNothingSelected(parent: AdapterView<*>?) {
                }
            }
        } catch (e : Exception) {
            e.printStackTrace()
            Log.e("Mahle", "displayReplyData Exception " + e.toString() + " ")

        }

    }

}
