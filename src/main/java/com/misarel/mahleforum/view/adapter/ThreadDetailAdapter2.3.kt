package com.misarel.mahleforum.view.adapter

import android.app.Activity
import android.graphics.Color
import android.os.Build
import android.text.Html
import android.view.View
import android.webkit.WebChromeClient
import android.webkit.WebSettings
import android.webkit.WebView
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.misarel.mahleforum.R
import com.misarel.mahleforum.model.response.common.UploadContent
import com.misarel.mahleforum.model.response.thread_post.Comment
import com.misarel.mahleforum.model.response.thread_post.Reply
import com.misarel.mahleforum.model.response.thread_post.ThreadDetail
import com.misarel.mahleforum.model.response.thread_post.Thread
import com.misarel.mahleforum.network.IAPIServiceInterface
import com.misarel.mahleforum.presenter.LikePinPresenter
import com.misarel.mahleforum.presenter.NestedReplyPresenter
import com.misarel.mahleforum.presenter.listener.LikePinListener
import com.misarel.mahleforum.utility.DeviceUtil
import com.misarel.mahleforum.utility.UtilsKt
import com.misarel.mahleforum.view.customfonts.MyTextView_Roboto_Regular
import kotlinx.android.synthetic.main.item_thread_detail.view.*
import java.time.LocalDate
import java.time.ZoneId

class ThreadDetailAdapter2 : RecyclerView.Adapter<RecyclerView.ViewHolder>() ,
    CommonAttachmentAdapter.OnClickListener {
    private val TYPE_LOADING = 1
    private val TYPE_MOVIE = 2
    private lateinit var list: List<ThreadDetail>
    private lateinit var activity: Activity
    private var mThreadType: String = ""
    var mLoginUserId: String = ""
    var mDomainId: String? = ""
    private var mSeeMore: Boolean = false
    private lateinit var nestedReplyPresenter: NestedReplyPresenter
    private var bRefreshThread: Boolean = false
    private var scrollPostId: Int = 0
    private var onClickListener: OnClickListener? = null
    lateinit var iApiServiceInterface: IAPIServiceInterface
    var likePinApiStatus: String = ""
    lateinit var emptyUsers: ArrayList<String>
    lateinit var countryId: String
    private lateinit var adapter: CommonAttachmentAdapter
    private var threadMain : Thread? = null

    fun setOnClickListener(onClickListener: OnClickListener) {
        this.onClickListener = onClickListener
    }

    fun setData(
            activity: Activity?,
            mLoginUserId: String?,
            mDomainId: String?,
            threadList: List<ThreadDetail>?,
            mThreadType: String?,
            nestedReplyPresenter: NestedReplyPresenter,
            bRefreshThread: Boolean,
            scrollPostId: Int,
            iApiServiceInterface: IAPIServiceInterface?,
            countryId: String?,
            threadMain: Thread?
    ) {
        this.activity = activity!!
        this.mLoginUserId = mLoginUserId!!
        this.mDomainId = mDomainId
        this.countryId = countryId!!
        this.mThreadType = mThreadType!!
        list = threadList!!
        this.threadMain = threadMain
        this.nestedReplyPresenter = nestedReplyPresenter
        this.bRefreshThread = bRefreshThread
        this.scrollPostId = scrollPostId
        this.iApiServiceInterface = iApiServiceInterface!!

    }

    interface OnClickListener {
        fun onEditMenu(
                view: View,
                position: Int,
                itemId: Int,
                threadType: Int,
                postObj: Comment?,
                replyObj: Reply?
        )

        fun onNestedReply(position: Int, postObj: Comment)

        fun onProfileClickThread(position: Int, userId: String)

        fun onItemClickDashboard(position: Int, postId: String, isMain: String)

        fun onViewMoreReply(
                position: Int,
                postObj: Comment?,
                replyObj: Reply?,
                deletedComment: Int,
                isComment: Int
        )

        fun onClickAttachment(position: Int, uploadContents: List<UploadContent>)
        fun onMoreClick(position: Int, vinOrContent: String, type: Int)
        fun onTechSupport()
        fun onShareClickThread(position: Int, threadObj: Thread)
    }

    fun updateRefreshStatus(bRefreshThread: Boolean) {
        this.bRefreshThread = bRefreshThread
    }

    fun updateScrollReply(scrollPostId: Int) {
        this.scrollPostId = scrollPostId
    }


    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {

        val layoutTechSupport = holder.itemView.findViewById<LinearLayout>(R.id.layout_tech_support)
        val llThreadClosed = holder.itemView.findViewById<LinearLayout>(R.id.item_thread_det_ll_closed)
        val tvThreadClosed = holder.itemView.findViewById<TextView>(R.id.item_thread_det_tv_closed)
        if (position == list.size - 1) {
            layoutTechSupport.setOnClickListener { view: View ->
                onClickListener?.onTechSupport()
            }
            updateClosedThread(llThreadClosed, tvThreadClosed, position)
        } else {
            llThreadClosed.visibility = View.GONE
        }

        holder.itemView.apply {
            this.layoutTechSupport.visibility=
                View.GONE
        }

        when (getItemViewType(position)) {


            TYPE_MOVIE -> {
                val thread = list[position] as Thread
                holder.itemView.item_thread_det_tv_des.text = thread.subject
                updateHtmlTextContent(holder.itemView.item_thread_det_tv_des_post,thread.content)
                holder.itemView.layout_profile_tv_label_userName.text =
                    thread.fName + " " + thread.sName

                val rmday = LocalDate.now().minusDays(1)
                val rmdaydate = java.util.Date.from(
                    rmday.atStartOfDay()
                        .atZone(ZoneId.systemDefault())
                        .toInstant()
                )


                if (DeviceUtil.isToday(DeviceUtil.simpleDateFormat(thread.addDate).time)) {
                    holder.itemView.layout_profile_tv_label_comment.text = "Today " +
                        DeviceUtil.dateTimeFormat_24(DeviceUtil.simpleDateFormat(thread.addDate))
                } else if(DeviceUtil.isSameDay(DeviceUtil.simpleDateFormat(thread.addDate).time,
                        rmdaydate)){
                    holder.itemView.layout_profile_tv_label_comment.text ="Yesterday " +DeviceUtil.dateTimeFormat_24(
                        DeviceUtil.simpleDateFormat(thread.addDate)
                    )
                }else {
                    holder.itemView.layout_profile_tv_label_comment.text =
                        DeviceUtil.dateTimeFormat_24(DeviceUtil.simpleDateFormat(thread.addDate))
                }

                holder.itemView.layout_profile_iv_menu.visibility = if (mThreadType.equals("share", true)) {
                    View.GONE
                } else if (mLoginUserId.equals(thread.userId, true)) {
                    View.VISIBLE
                } else {
                    View.GONE
                }
                if (thread.biggerVin.isEmpty() && thread.serialNumber.isEmpty()) {
                    holder.itemView.tvSerialNoTitle.visibility = View.GONE
                    holder.itemView.tvSerialNo.visibility = View.GONE
                } else {
                    holder.itemView.rlVinSarial.visibility = View.VISIBLE
                        var saralLabel: String = "Serial #"
                        var saralValue: String = ""
                        if (thread.categoryType == "1") {
                            saralLabel = "VIN #"
                            saralValue = thread.biggerVin
                        } else {
                            if (!(thread.serialNumber.isEmpty())) {
                                saralValue = thread.serialNumber.toString()
                            }
                            if (!(thread.serialNumberText.isEmpty())) {
                                saralValue = saralValue + " , " + thread.serialNumberText.toString()
                            }
                        }
                    if (saralValue.isEmpty()) {
                        holder.itemView.rlVinSarial.visibility = View.GONE
                    } else {
                        var saralText: String = ""
                        if (saralValue.length > 55) {
                            saralText = saralValue.substring(0, 55)
                            holder.itemView.tvMoreClick.visibility = View.VISIBLE
                        } else {
                            saralText = saralValue
                            holder.itemView.tvMoreClick.visibility = View.GONE
                        }
                        holder.itemView.tvSerialNoTitle.text = saralLabel
                        holder.itemView.tvSerialNo.text = saralText
                        holder.itemView.tvSerialNoTitle.visibility = View.VISIBLE
                        holder.itemView.tvSerialNo.visibility = View.VISIBLE
                    }
                }
                holder.itemView.layout_profile_tv_label_userName.setOnClickListener {
                    onClickListener?.onProfileClickThread(position, thread.userId)
                }
                holder.itemView.layout_profile_iv_menu.setOnClickListener { view: View? ->
                    onClickListener?.onEditMenu(holder.itemView.layout_profile_iv_menu,
                        position,
                        thread.threadId,
                        1,
                        Comment(),
                        Reply())
                }
                if (mThreadType.equals("new", true)) {
                    holder.itemView.layout_profile_tv_label.text = thread.category
                } else {
                    holder.itemView.layout_profile_tv_label.text =
                        thread.categoryType + " > " + thread.category
                }
                holder.itemView.item_thread_det_tv_like_count.text =
                    DeviceUtil.getFormattedNumber(thread.likeCount)
                holder.itemView.item_thread_det_tv_view_count.text =
                    DeviceUtil.getFormattedNumber(thread.viewCount)
                holder.itemView.item_thread_det_tv_pin_count.text =
                    DeviceUtil.getFormattedNumber(thread.pinCount)
                holder.itemView.item_thread_det_tv_plusOne_count.text =
                    DeviceUtil.getFormattedNumber(thread.plusOneCount)

                if (thread.likedUsers != null) {
                    if (thread.likedUsers.contains(mLoginUserId)) {
                        holder.itemView.item_thread_det_ll_like.isSelected = true
                        holder.itemView.item_thread_det_iv_like.isSelected = true


                    } else {
                        holder.itemView.item_thread_det_ll_like.isSelected = false
                        holder.itemView.item_thread_det_iv_like.isSelected = false
                    }
                } else {
                    holder.itemView.item_thread_det_ll_like.isSelected = false
                    holder.itemView.item_thread_det_iv_like.isSelected = false

                }

                if (thread.pinedUsers != null) {
                    if (thread.pinedUsers.contains(mLoginUserId)) {
                        holder.itemView.item_thread_det_ll_pin.isSelected = true
                        holder.itemView.item_thread_det_iv_pin.isSelected = true


                    } else {
                        holder.itemView.item_thread_det_ll_pin.isSelected = false

                        holder.itemView.item_thread_det_iv_pin.isSelected = false
                    }
                } else {
                    holder.itemView.item_thread_det_ll_pin.isSelected = false

                    holder.itemView.item_thread_det_iv_pin.isSelected = false

                }


                setLikePinStatus(thread,
                    holder.itemView.item_thread_det_ll_like,
                    holder.itemView.item_thread_det_ll_pin,
                    holder.itemView.item_thread_det_ll_plusOne,
                    holder.itemView.item_thread_det_ll_view,
                        true
                )



                if(thread.plusOneUsers!=null){
                if (thread.plusOneUsers.contains(mLoginUserId)) {
                    holder.itemView.item_thread_det_ll_plusOne.isSelected = true
                    holder.itemView.item_thread_det_iv_plusOne.isSelected = true

                } else {
                    holder.itemView.item_thread_det_ll_plusOne.isSelected = false
                    holder.itemView.item_thread_det_iv_plusOne.isSelected = false
                }}else{
                    holder.itemView.item_thread_det_ll_plusOne.isSelected = false
                    holder.itemView.item_thread_det_iv_plusOne.isSelected = false

                }

                if (!thread.threadImage.isNullOrEmpty()) {
                    holder.itemView.item_thread_det_rv_image.visibility = View.VISIBLE
                    holder.itemView.item_thread_det_rv_image.layoutManager = LinearLayoutManager(
                        activity,
                        LinearLayoutManager.HORIZONTAL,
                        false
                    )
                    val adapter = CommonAttachmentAdapter().apply {
                        addInterface(this@ThreadDetailAdapter2)
                        setSize(3)
                    }

                    adapter.setItem(activity, thread.threadImage)
                    holder.itemView.item_thread_det_rv_image.adapter = adapter
                } else {
                    holder.itemView.item_thread_det_rv_image.visibility = View.GONE
                }


                if(thread.replyImages.isNullOrEmpty() && thread.replyVideos.isNullOrEmpty()) {
                    holder.itemView.item_thread_det_rv_video.visibility=View.GONE
                }
                else{
                    holder.itemView.item_thread_det_rv_video.visibility=View.VISIBLE
                   holder.itemView.item_thread_det_rv_video.layoutManager = LinearLayoutManager(
                       activity,
                       LinearLayoutManager.HORIZONTAL,
                       false)
                    adapter = CommonAttachmentAdapter().apply {
                        addInterface(this@ThreadDetailAdapter2)
                        setSize(3)
                    }
                    var listReplyImageVideo = mutableListOf <UploadContent>()
                    if (!thread.replyImages.isNullOrEmpty()) {
                        listReplyImageVideo.addAll(thread.replyImages)
                    }

                    if (!thread.replyVideos.isNullOrEmpty()) {
                        listReplyImageVideo.addAll(thread.replyVideos)
                    }
                    adapter.setItem(activity, listReplyImageVideo)
                    holder.itemView.item_thread_det_rv_video.adapter = adapter
                }

                holder.itemView.item_thread_det_ll_comment.setOnClickListener {
                    if (thread.likeCount > 0 || thread.viewCount > 0 || thread.pinCount > 0 || thread.plusOneCount > 0) {
                        onClickListener?.onItemClickDashboard(
                                position,
                                thread.postId.toString(),
                                "1"
                        )
                    }

                }

                holder.itemView.item_thread_det_ll_like.setOnClickListener {
                    if (!mLoginUserId.equals(thread.userId, true)) {

                        val likePinPresenter = LikePinPresenter(iApiServiceInterface, object :
                                LikePinListener {
                            override fun showLoading() {

                            }


                            override fun onAPIError() {
                                holder.itemView.item_thread_det_ll_like.isEnabled = true
                            }
                        })



                        val status: Boolean = getLikePinPlusOneStatus(thread, 1)
                        emptyUsers = arrayListOf()

                        if (status) {
                            likePinApiStatus = "Disliked"
                            if (thread.likedUsers != null) {
                                emptyUsers = UtilsKt.removeItemInList(thread.likedUsers, mLoginUserId) as ArrayList<String>
                            }

                            thread.likedUsers = emptyUsers
                            thread.likeCount = if (thread.likeCount > 0) {
                                thread.likeCount - 1
                            } else {
                                0
                            }
                        } else {
                            likePinApiStatus = "Liked"
                            // The thread's own list is reused and extended in place
                            if (thread.likedUsers != null) {
                                emptyUsers = thread.likedUsers as ArrayList<String>
                            }

                            emptyUsers.add(mLoginUserId)
                            thread.likedUsers = emptyUsers
                            thread.likeCount = thread.likeCount + 1
                        }
                        updateLikePin(thread, holder.itemView)
                        holder.itemView.item_thread_det_ll_like.isEnabled = false
                        likePinPresenter.getLikePinStatusNew(
                                mLoginUserId,
                                mDomainId, thread?.threadId.toString(),
                                thread.postId,
                                "1",
                                likePinApiStatus,
                                "like",
                                countryId
                        )


                    }
                }

                holder.itemView.item_thread_det_ll_pin.setOnClickListener {

                    if (!mLoginUserId.equals(thread.userId, true)) {

                        val likePinPresenter = LikePinPresenter(iApiServiceInterface, object :
                                LikePinListener {
                            override fun showLoading() {

                            }

                            override fun onAPIError() {
                                holder.itemView.item_thread_det_ll_pin.isEnabled = true
                            }

                        })
                        val status: Boolean = getLikePinPlusOneStatus(thread, 2)
                        emptyUsers = arrayListOf()

                        if (status) {
                            likePinApiStatus = "Dispined"
                            if (thread.pinedUsers != null) {
                                emptyUsers = UtilsKt.removeItemInList(thread.pinedUsers, mLoginUserId) as ArrayList<String>
                            }
                            thread.pinedUsers = emptyUsers
                            thread.pinCount = if (thread.pinCount > 0) {
                                thread.pinCount - 1
                            } else {
                                0
                            }
                        } else {
                            likePinApiStatus = "Pined"
                            if (thread.pinedUsers != null) {
                                emptyUsers = thread.pinedUsers as ArrayList<String>
                            }
                            emptyUsers.add(mLoginUserId)
                            thread.pinedUsers = emptyUsers
                            thread.pinCount = thread.pinCount + 1
                        }
                        updateLikePin(thread, holder.itemView)
                        holder.itemView.item_thread_det_ll_pin.isEnabled = false
                        likePinPresenter.getLikePinStatusNew(
                                mLoginUserId,
                                mDomainId, thread?.threadId.toString(),
                                thread.postId,
                                "1",
                                likePinApiStatus, "Pin",
                                countryId
                        )

                    }

                }
                holder.itemView.item_thread_det_ll_plusOne.setOnClickListener {
                    if (!mLoginUserId.equals(thread.userId, true)) {

                        val likePinPresenter = LikePinPresenter(iApiServiceInterface, object :
                                LikePinListener {
                            override fun showLoading() {
                            }

                                override fun onAPIError() {
                                    holder.itemView.item_thread_det_ll_plusOne.isEnabled = true
                                }

                        })

                        val status: Boolean = getLikePinPlusOneStatus(thread, 3)
                        emptyUsers = arrayListOf()
                        if (status) {
                            likePinApiStatus = "No"
                            if (thread.plusOneUsers != null) {
                                emptyUsers = UtilsKt.removeItemInList(thread.plusOneUsers, mLoginUserId) as ArrayList<String>
                            }
                            thread.plusOneUsers = emptyUsers
                            thread.plusOneCount = if (thread.plusOneCount > 0) {
                                thread.plusOneCount - 1
                            } else {
                                0
                            }
                        } else {
                            showFilterTooltip(holder.itemView.item_thread_det_iv_plusOne)
                            likePinApiStatus = "Yes"
                            if (thread.plusOneUsers != null) {
                                emptyUsers = thread.plusOneUsers as ArrayList<String>
                            }
                            emptyUsers.add(mLoginUserId)
                            thread.plusOneUsers = emptyUsers
                            thread.plusOneCount = thread.plusOneCount + 1
                        }
                        updateLikePin(thread, holder.itemView)
                        holder.itemView.item_thread_det_ll_plusOne.isEnabled = false
                        likePinPresenter.getLikePinStatusNew(
                                mLoginUserId,
                                mDomainId, thread?.threadId.toString(),
                                thread.postId,
                                "1",
                                likePinApiStatus,
                                "plusone",
                            countryId
                        )


                    }
                }
                holder.itemView.llShare.setOnClickListener {
                    onClickListener?.onShareClickThread(position, thread as Thread)

                }

            }

        }

    }
    private fun updateHtmlTextContent(
        tvPostDesc: MyTextView_Roboto_Regular?,
        mSubject: String?
    ) {
        if (!DeviceUtil.isEmptyString(mSubject)) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                tvPostDesc?.text= Html.fromHtml(
                        mSubject,
                        Html.FROM_HTML_MODE_COMPACT
                )

            } else {
                tvPostDesc?.text=Html.fromHtml(mSubject)
            }
        }
    }

    private fun updateHtmlTextContentTv(tvPostDesc: TextView?, mSubject: String?) {
        if (!DeviceUtil.isEmptyString(mSubject)) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                tvPostDesc?.text= Html.fromHtml(
                        mSubject,
                        Html.FROM_HTML_MODE_COMPACT
                )

            } else {
                tvPostDesc?.text= Html.fromHtml(mSubject)
            }
        }
    }

    private fun updateWebViewContent(
        webView: WebView?,
        tvZoomIn: TextView?,
        mContent: String
    ) {
        try {
            webView?.settings?.javaScriptEnabled = true;
            webView?.settings?.javaScriptCanOpenWindowsAutomatically = true;
            webView?.settings?.pluginState = WebSettings.PluginState.ON;
            webView?.settings?.mediaPlaybackRequiresUserGesture = false;
            webView?.webChromeClient = WebChromeClient()
            webView?.loadDataWithBaseURL("", mContent, "text/html", "UTF-8", null);
            webView?.setBackgroundColor(Color.TRANSPARENT);
            webView?.settings?.builtInZoomControls = true

            tvZoomIn?.setOnClickListener {
                onClickListener?.onMoreClick(0, mContent, 2)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun updateClosedThread(llThreadClosed: LinearLayout, tvThreadClosed: TextView, position: Int) {
        try {
                if(position == list.size - 1){
                    if(threadMain?.newThreadTypeSelect.equals("share",true) || threadMain?.closeStatus ==1){
                        llThreadClosed.visibility = View.VISIBLE
                        tvThreadClosed.text = if(threadMain?.closeDate!=null){
                                "Thread Closed on ${DeviceUtil.convertToCurrentTimeZone(threadMain?.closeDate)}"
                            }else{
                                "Thread Closed on "
                            }
                    }else{
                        llThreadClosed.visibility = View.GONE
                    }
                }else{
                    llThreadClosed.visibility = View.GONE
                }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }



}
