package com.misarel.mahleforum.view.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.RecyclerView
import com.misarel.mahleforum.R
import com.misarel.mahleforum.model.response.BulbStatusUpdataParams
import com.misarel.mahleforum.model.response.common.UploadContent
import com.misarel.mahleforum.model.response.thread_post.Comment
import com.misarel.mahleforum.model.response.thread_post.Reply
import com.misarel.mahleforum.model.response.thread_post.Thread
import com.misarel.mahleforum.model.response.thread_post.ThreadDetail
import com.misarel.mahleforum.network.IAPIServiceInterface
import com.misarel.mahleforum.objects.UniversalPreferences
import com.misarel.mahleforum.root.MahleApplication
import com.misarel.mahleforum.view.activity.MainActivity
import com.misarel.mahleforum.view.fragment.ThreadDetailsFragment2
import javax.inject.Inject

/**
 * Shows one row per ThreadDetail in list, each row's layout chosen by its isThread value.
 */
class ThreadDetailAdapter2(
    private val mContext: Context?,
    private var list: List<ThreadDetail>,
    private var bCommentPreview: Boolean
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>(),
    CommonAttachmentAdapter.OnClickListener {

    interface OnClickListener {
        fun onClickAttachment(position: Int, uploadContents: List<UploadContent>)

        fun onEditMenu(
            view: View,
            position: Int,
            itemId: Int,
            threadType: Int,
            postObj: Comment?,
            replyObj: Reply?
        )

        fun onItemClickDashboard(position: Int, postId: String?, isMain: String?)

        fun onMoreClick(position: Int, vinOrContent: String?, type: Int)

        fun onNestedReply(position: Int, postObj: Comment?)

        fun onProfileClickThread(position: Int, userId: String?)

        fun onShareClickThread(position: Int, threadObj: Thread?)

        fun onTechSupport()

        fun onViewMoreReply(
            position: Int,
            postObj: Comment?,
            replyObj: Reply?,
            deletedComment: Int,
            isComment: Int
        )
    }

    class ThreadViewHolder(view: View) :
        RecyclerView.ViewHolder(view)

    class ReplyViewHolder(view: View) :
        RecyclerView.ViewHolder(view)

    class NestedReplyViewHolder(view: View) :
        RecyclerView.ViewHolder(view)

    private lateinit var spinnerAdapter: CustomSpinnerBulbStatusAdapter
    var bRefreshThread = false
    private var onClickListener: OnClickListener? = null
    private var threadDetailsFragment2: ThreadDetailsFragment2? = null
    var nestedReplyEnabled = 0
    var scrollPostId = 0

    @Inject
    lateinit var iApiServiceInterface: IAPIServiceInterface

    // Light Grey
    var resLightGrey1 = ResourcesCompat.getColor(
        mContext!!.resources,
        R.color.light_grey_1,
        mContext.theme
    )
    /**
     * Colors are resolved once when the adapter is constructed, so a null mContext throws at
     * construction.
     */
    var resLightGrey2 = ResourcesCompat.getColor(
        mContext!!.resources,
        R.color.light_grey_2,
        mContext.theme
    )
    var resLightGrey2_50 = ResourcesCompat.getColor(
        mContext!!.resources,
        R.color.light_grey_2_50_opacity,
        mContext.theme
    )
    var resLightGrey3 = ResourcesCompat.getColor(
        mContext!!.resources,
        R.color.light_grey_3,
        mContext.theme
    )
    var resLightGrey4 = ResourcesCompat.getColor(
        mContext!!.resources,
        R.color.light_grey_4,
        mContext.theme
    )
    var resLightGrey5 = ResourcesCompat.getColor(
        mContext!!.resources,
        R.color.light_grey_5,
        mContext.theme
    )

    var resTheme =
        ResourcesCompat.getColor(mContext!!.resources, R.color.theme_dark, mContext.theme)
    var resWhite = ResourcesCompat.getColor(mContext!!.resources, R.color.white, mContext.theme)
    var resBlack = ResourcesCompat.getColor(mContext!!.resources, R.color.black, mContext.theme)
    var resHighlight = ResourcesCompat.getColor(mContext!!.resources, R.color.highlight, mContext.theme)


    // Value Initialize
    private var threadMain = Thread()

    /**
     * These values must match what getItemViewType returns and what onCreateViewHolder checks.
     */
    private val VIEW_TYPE_THREAD = 1
    private val VIEW_TYPE_REPLY = 2
    private val VIEW_TYPE_NESTED_REPLY = 3

    var likePinApiStatus = ""
    var mLoginUserId = ""
    var mDomainId = ""
    var countryId = ""
    var businessRole = ""
    var emptyUsers: ArrayList<String> = arrayListOf()
    var makeGeneralValue = ""

    var countries = ArrayList<BulbStatusUpdataParams>()


    /**
     * The preference values and the injection are refreshed every time a holder is created, so
     * they are never set before the first row is laid out. The cast requires mContext to be a
     * MainActivity, otherwise it throws.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        mLoginUserId =
            UniversalPreferences.getInstance()["_SharedUserId", ""] as String
        mDomainId =
            UniversalPreferences.getInstance()["_SharedPref_domainId", ""] as String
        countryId =
            UniversalPreferences.getInstance()["SharedPref_CountryId", ""] as String
        // Going through Number accepts either an Int or a Long stored under this key. The default
        // of 0 applies when the key is absent.
        nestedReplyEnabled =
            (UniversalPreferences.getInstance()["SharedPref_nestedReplyEnabled", 0] as Number).toInt()
        businessRole =
            UniversalPreferences.getInstance()["SharedPref_businessRole", ""] as String
        (((mContext as MainActivity?)!!.application) as MahleApplication).component!!.inject(this)

        var holder: RecyclerView.ViewHolder? = null
        if (viewType == VIEW_TYPE_THREAD) {
            val v =
                LayoutInflater.from(parent.context).inflate(R.layout.item_thread_detail_white, parent, false)
            holder = ThreadViewHolder(v)
        } else if (viewType == VIEW_TYPE_REPLY) {
            val v =
                LayoutInflater.from(parent.context).inflate(R.layout.item_thread_reply_white, parent, false)
            holder = ReplyViewHolder(v)
        } else if (viewType == VIEW_TYPE_NESTED_REPLY) {
            val v =
                LayoutInflater.from(parent.context).inflate(R.layout.item_thread_reply_white, parent, false)
            holder = NestedReplyViewHolder(v)
        }
        // Never null in practice because getItemViewType only returns the three view types handled
        // above. Any other viewType would throw a NullPointerException here.
        return holder!!
    }

    fun setOnClickListener(onClickListener: OnClickListener) {
        this.onClickListener = onClickListener
    }

    fun setThreadFragment(threadDetailsFragment2: ThreadDetailsFragment2) {
        this.threadDetailsFragment2 = threadDetailsFragment2
    }

    /**
     * Rows map one to one onto list entries, so an empty list shows nothing.
     */
    override fun getItemCount(): Int {
        return list.size
    }

    /**
     * An isThread of 1 gives the thread row and 3 a nested reply. Every other value, including 0
     * or 2, falls back to the plain reply row.
     */
    override fun getItemViewType(position: Int): Int {
        return when (list[position].isThread) {
            1 -> {
                VIEW_TYPE_THREAD
            }
            3 -> {
                VIEW_TYPE_NESTED_REPLY
            }
            else -> {
                VIEW_TYPE_REPLY
            }
        }
    }

}
