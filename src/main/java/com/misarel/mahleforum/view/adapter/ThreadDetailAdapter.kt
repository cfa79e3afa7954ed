/*
 * Binds a thread screen: rows with isThread 1 show the thread (title, content, vehicle path,
 * banner, attachments and the like/pin/+1 bar), and all other rows show a reply post.
 * onCreateViewHolder loads the user, domain and country ids from preferences and injects
 * iApiServiceInterface, so both are ready before any bind or tap. A like, pin or +1 tap records
 * its target in likedPost or likedThread and the requested state in likePinApiStatus, then sends
 * the request through LikePinPresenter. callPushNotificationApi and updateSolr act on whichever
 * target the last request recorded, since each request sets one target and clears the other.
 */
package com.misarel.mahleforum.view.adapter

import android.content.Context
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.misarel.mahleforum.R
import com.misarel.mahleforum.model.response.common.UploadContent
import com.misarel.mahleforum.model.response.thread_detail.Post
import com.misarel.mahleforum.model.response.thread_detail.Thread
import com.misarel.mahleforum.model.response.thread_detail.ThreadDetail
import com.misarel.mahleforum.network.IAPIServiceInterface
import com.misarel.mahleforum.objects.UniversalPreferences
import com.misarel.mahleforum.presenter.LikePinPresenter
import com.misarel.mahleforum.presenter.PushNotificationPresenter
import com.misarel.mahleforum.presenter.listener.LikePinListener
import com.misarel.mahleforum.root.MahleApplication
import com.misarel.mahleforum.utility.DeviceUtil
import com.misarel.mahleforum.view.activity.MainActivity
import com.misarel.mahleforum.view.fragment.ThreadDetailsFragmentKot
import javax.inject.Inject

/**
 * Rows of a thread (v2): isThread 1 is the thread itself, any other value a reply post. Taps go to
 * the OnClickListener; the banner image set through updateBannerImage shows on the thread row.
 * A reply's like and the thread's like / pin / +1 are sent from here; LikePinPostListener and the
 * LikePinThread*Listeners apply the answers.
 */
class ThreadDetailAdapter(
    private val mContext: Context?,
    private var list: List<ThreadDetail>
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * pos is the adapter position at bind time. itemId is the thread or post id (0 when missing),
     * and threadType is 1 for the thread and 0 for a reply. This adapter always passes
     * mTechnicianId as an empty string.
     */
    interface OnClickListener {
        fun onProfileClickThread(position: Int, userId: String, mTechnicianId: String)
        fun onItemClickDashboard(position: Int, postId: String, isMain: String)
        fun onShareClickThread(position: Int, threadObj: Thread)
        fun onClickAttachment(position: Int, uploadContents: List<UploadContent>)
        fun onEditMenu(view: View, pos: Int, itemId: Int, threadType: Int)
    }

    class ThreadViewHolder(view: View) : RecyclerView.ViewHolder(view)
    class ReplyViewHolder(view: View) : RecyclerView.ViewHolder(view)

    @Inject
    lateinit var iApiServiceInterface: IAPIServiceInterface

    /**
     * These are the view-type codes from getItemViewType; onCreateViewHolder inflates the reply
     * layout for anything other than VIEW_TYPE_THREAD.
     */
    private val VIEW_TYPE_THREAD = 1
    private val VIEW_TYPE_REPLY = 2
    private var onClickListener: OnClickListener? = null
    private var threadDetailsFragment: ThreadDetailsFragmentKot? = null
    /**
     * Set by updateBannerImage or updateRefreshStatus and cleared once a banner load starts, so
     * the banner is loaded on the thread-row bind after a refresh and not on every rebind.
     */
    private var bRefreshThread = false
    private var mBannerImage = ""
    /**
     * Holds the state last requested for the tapped item: "Liked", "Disliked", "Pined", "Unpined",
     * "Yes" or "No".
     */
    var likePinApiStatus = ""
    /**
     * These three ids are read from preferences in each onCreateViewHolder and sent with every
     * like, push and Solr request; they stay empty until the first holder is created.
     */
    private var mLoginUserId = ""
    private var mDomainId = ""
    private var countryId = ""
    /**
     * Records the item of the last like/pin/+1 request. likePost sets likedPost and clears
     * likedThread, and likeThread does the reverse. threadPushAction keeps the push action of the
     * last thread request.
     */
    private var likedPost: Post? = null
    private var likedThread: Thread? = null
    private var threadPushAction = ""

    fun setOnClickListener(onClickListener: OnClickListener) {
        this.onClickListener = onClickListener
    }

    fun setThreadFragment(threadDetailsFragment: ThreadDetailsFragmentKot) {
        this.threadDetailsFragment = threadDetailsFragment
    }

    fun updateRefreshStatus(bRefreshThread: Boolean) {
        this.bRefreshThread = bRefreshThread
    }

    /**
     * Stores the banner and raises bRefreshThread so the next thread-row bind loads it. An empty
     * url loads nothing and leaves the flag raised.
     */
    fun updateBannerImage(mBannerImage: String) {
        this.mBannerImage = mBannerImage
        bRefreshThread = true
    }

    override fun getItemCount(): Int = list.size

    override fun getItemViewType(position: Int): Int =
        if (list[position].isThread == 1) VIEW_TYPE_THREAD else VIEW_TYPE_REPLY

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // The ids are reread on each holder creation, so later requests use the values current at
        // the last creation. The injection after them needs mContext to be a MainActivity whose
        // application is a MahleApplication, or the casts throw ClassCastException.
        mLoginUserId = UniversalPreferences.getInstance()["_SharedUserId", ""] as String
        mDomainId = UniversalPreferences.getInstance()["_SharedPref_domainId", ""] as String
        countryId = UniversalPreferences.getInstance()["SharedPref_CountryId", ""] as String
        ((mContext as MainActivity).application as MahleApplication).component.inject(this)
        val inflater = LayoutInflater.from(parent.context)
        return if (viewType == VIEW_TYPE_THREAD) {
            ThreadViewHolder(inflater.inflate(R.layout.item_thread_detail_white, parent, false))
        } else {
            ReplyViewHolder(inflater.inflate(R.layout.item_thread_reply_white, parent, false))
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val itemView = holder.itemView
        if (holder is ThreadViewHolder) {
            val thread = list[position].thread
            // A non-empty translation replaces the original title. For example, translateTitle ""
            // with threadTitle "Noise" shows "Noise", and both null shows an empty line.
            itemView.findViewById<TextView>(R.id.item_thread_det_tv_des)?.text = thread.translateTitle.takeUnless { it.isNullOrEmpty() } ?: thread.threadTitle ?: ""
            // Content also prefers a non-empty translation; html turns null into an empty string
            // before parsing.
            itemView.findViewById<TextView>(R.id.item_thread_det_tv_des_post)?.text = html(thread.translateContent.takeUnless { it.isNullOrEmpty() } ?: thread.content)
            itemView.findViewById<View>(R.id.item_thread_det_tv_des)?.visibility = View.VISIBLE
            itemView.findViewById<View>(R.id.item_thread_det_tv_des_post)?.visibility = View.VISIBLE
            // Null and empty parts are dropped before joining. For example, make "Ford", model ""
            // and year "2015" give "Ford > 2015". The vehicle block is hidden when nothing is
            // left.
            val vehicle = listOfNotNull(thread.make, thread.model, thread.year).filter { it.isNotEmpty() }.joinToString(" > ")
            itemView.findViewById<TextView>(R.id.item_thread_det_tv_make)?.text = vehicle
            itemView.findViewById<View>(R.id.item_thread_det_ll_make)?.visibility = if (vehicle.isEmpty()) View.GONE else View.VISIBLE
            // The banner is loaded only when a refresh is pending, a url is set and a context
            // exists, and the flag is cleared only after that load has started.
            if (bRefreshThread && mBannerImage.isNotEmpty() && mContext != null) {
                itemView.findViewById<ImageView>(R.id.item_thread_det_iv_banner)?.let {
                    Glide.with(mContext).load(mBannerImage).into(it)
                }
                bRefreshThread = false
            }
            itemView.findViewById<View>(R.id.layout_profile_iv_menu)?.setOnClickListener {
                // A missing threadId is sent as 0.
                onClickListener?.onEditMenu(it, position, thread.threadId ?: 0, 1)
            }
            itemView.findViewById<View>(R.id.item_thread_det_tv_view_count)?.setOnClickListener {
                onClickListener?.onItemClickDashboard(position, "", "1")
            }
            itemView.findViewById<View>(R.id.layout_profile_tv_label_userName)?.setOnClickListener {
                onClickListener?.onProfileClickThread(position, thread.userId?.toString() ?: "", "")
            }
            itemView.findViewById<View>(R.id.item_thread_det_ll_share)?.setOnClickListener {
                onClickListener?.onShareClickThread(position, thread)
            }
            itemView.findViewById<RecyclerView>(R.id.item_thread_det_rv)?.let { showAttachments(it, thread.uploadContents) }
            // Counts and icons are drawn from the thread as bound; each LikePinThread listener
            // below receives the same thread and holder.
            updateLikePin(thread, itemView)
            itemView.findViewById<View>(R.id.item_thread_det_ll_like)?.setOnClickListener {
                // Each tap asks for the opposite of the current state: likeStatus 1 sends
                // "Disliked" and any other value sends "Liked". "thread-like" is stored for
                // callPushNotificationApi.
                likeThread(thread, if (thread.likeStatus == 1) "Disliked" else "Liked", "like", "thread-like", LikePinThreadLikeListener(this, thread, holder))
            }
            itemView.findViewById<View>(R.id.item_thread_det_ll_pin)?.setOnClickListener {
                // Pin works the same way: pinStatus 1 sends "Unpined", anything else sends
                // "Pined", and the rate type is "pin".
                likeThread(thread, if (thread.pinStatus == 1) "Unpined" else "Pined", "pin", "thread-pin", LikePinThreadPinListener(this, thread, holder))
            }
            itemView.findViewById<View>(R.id.item_thread_det_ll_plusOne)?.setOnClickListener {
                // +1 sends "No" when plusOneStatus is 1 and "Yes" otherwise, with rate type
                // "plusone".
                likeThread(thread, if (thread.plusOneStatus == 1) "No" else "Yes", "plusone", "thread-plusOne", LikePinThreadPlusOneListener(this, thread, holder))
            }
        } else {
            val post = list[position].post
            // Reply text prefers a non-empty translation, as the thread row does.
            itemView.findViewById<TextView>(R.id.item_thread_reply_tv_content)?.text = html(post.translateContent.takeUnless { it.isNullOrEmpty() } ?: post.content)
            itemView.findViewById<TextView>(R.id.layout_profile_tv_label_userName)?.text = post.userName ?: ""
            // createdOnNew is used when it is non-empty; otherwise createdOn is used.
            itemView.findViewById<TextView>(R.id.layout_profile_tv_label_comment)?.text = DeviceUtil.convertToCurrentTimeZone(post.createdOnNew.takeUnless { it.isNullOrEmpty() } ?: post.createdOn)
            updateLikePinReply(itemView, post)
            itemView.findViewById<View>(R.id.item_thread_reply_ll_like)?.setOnClickListener {
                // A tap on one's own reply does nothing, because the author's id as text is
                // compared with the logged-in user id. A reply with no userId gives null, which
                // never equals the stored id string, so it can be liked.
                if (post.userId?.toString() != mLoginUserId) likePost(holder, post)
            }
            // The reply row's layout hides this menu icon, name and date and shows ThreadDetailAdapter2's (layout_profile3_iv_menu,
            // its name line and date), its comment block (fix bulb, labels, closed notice) and its Reply (this screen has no
            // nested reply), none of which this row uses.
            itemView.findViewById<View>(R.id.layout_profile_iv_menu)?.visibility = View.VISIBLE
            itemView.findViewById<View>(R.id.layout_profile_tv_label_userName)?.visibility = View.VISIBLE
            itemView.findViewById<View>(R.id.layout_profile_tv_label_comment)?.visibility = View.VISIBLE
            itemView.findViewById<View>(R.id.layout_profile3_iv_menu)?.visibility = View.GONE
            itemView.findViewById<View>(R.id.layout_profile3_ll_user_name)?.visibility = View.GONE
            itemView.findViewById<View>(R.id.layout_profile3_tv_date)?.visibility = View.GONE
            itemView.findViewById<View>(R.id.item_thread_reply_fl_comment)?.visibility = View.GONE
            itemView.findViewById<View>(R.id.item_thread_reply_tv_reply)?.visibility = View.GONE
            itemView.findViewById<View>(R.id.layout_profile_iv_menu)?.setOnClickListener {
                // A missing postId is sent as 0; threadType 0 marks a reply.
                onClickListener?.onEditMenu(it, position, post.postId ?: 0, 0)
            }
            itemView.findViewById<View>(R.id.layout_profile_tv_label_userName)?.setOnClickListener {
                onClickListener?.onProfileClickThread(position, post.userId?.toString() ?: "", "")
            }
            itemView.findViewById<View>(R.id.item_thread_reply_ll_like_views)?.setOnClickListener {
                // Sends the reply's post id as text ("0" when missing) with isMain "0".
                onClickListener?.onItemClickDashboard(position, (post.postId ?: 0).toString(), "0")
            }
            itemView.findViewById<RecyclerView>(R.id.item_thread_reply_rv)?.let { showAttachments(it, post.uploadContents) }
        }
    }

    /** The row's files; a tap opens the tapped file (its index in the list). */
    private fun showAttachments(rv: RecyclerView, uploads: List<UploadContent>?) {
        // Visibility is set before the early return, so a recycled row that showed files is hidden
        // when this item has none or there is no context.
        rv.visibility = if (uploads.isNullOrEmpty() || mContext == null) View.GONE else View.VISIBLE
        if (uploads.isNullOrEmpty() || mContext == null) return
        rv.layoutManager = LinearLayoutManager(mContext)
        // A tap on a file forwards its index and the full list to this adapter's OnClickListener.
        rv.adapter = CommonAttachmentAdapter(mContext, uploads, 1, 2).apply {
            setOnClickListener(object : CommonAttachmentAdapter.OnClickListener {
                override fun onItemClickAttachment(position: Int, uploadContents: List<UploadContent>) {
                    onClickListener?.onClickAttachment(position, uploadContents)
                }
            })
        }
    }

    /** Sends the reply's new like state: "Liked" when it was not liked yet, else "Disliked". */
    private fun likePost(holder: RecyclerView.ViewHolder, post: Post) {
        // likeStatus 1 means the user already likes the reply, so a tap requests "Disliked"; 0 or
        // null requests "Liked".
        likePinApiStatus = if (post.likeStatus == 1) "Disliked" else "Liked"
        likedPost = post
        // Clearing likedThread makes callPushNotificationApi and updateSolr act on this post.
        likedThread = null
        // Sends "0" where likeThread sends "1", with a missing threadId as "0" and a missing
        // postId as 0. LikePinPostListener gets the post and holder so it can redraw the row.
        LikePinPresenter(iApiServiceInterface, LikePinPostListener(this, post, holder)).getLikePinStatusNew(
            mLoginUserId, mDomainId, (post.threadId ?: 0).toString(), post.postId ?: 0, "0", likePinApiStatus, "like", countryId
        )
    }

    /** Sends the thread's new like, pin or +1 state; the listener applies the answer. */
    private fun likeThread(thread: Thread, status: String, rateType: String, pushAction: String, listener: LikePinListener) {
        // Status, target and push action are stored before the request, so the listener and any
        // later push or Solr call see this tap.
        likePinApiStatus = status
        likedPost = null
        likedThread = thread
        threadPushAction = pushAction
        // Sends "1" where likePost sends "0", together with the thread's own postId (0 when
        // missing).
        LikePinPresenter(iApiServiceInterface, listener).getLikePinStatusNew(
            mLoginUserId, mDomainId, (thread.threadId ?: 0).toString(), thread.postId ?: 0, "1", status, rateType, countryId
        )
    }

    /** Tells the owner of the thread or reply just liked (pinned, +1'd). */
    fun callPushNotificationApi() {
        // A thread target is checked first. Its push carries the stored threadPushAction and no
        // post ids, and the return skips the post branch.
        likedThread?.let {
            PushNotificationPresenter(iApiServiceInterface, CallPushNotificationApiListener()).sendPushToMobile(
                mLoginUserId, mDomainId, (it.threadId ?: 0).toString(), "", "", threadPushAction, "1", ""
            )
            return
        }
        // When neither target is set, nothing is sent.
        val post = likedPost ?: return
        // A reply push sends "comment-like" with the thread, parent post and post ids, each "0"
        // when missing.
        PushNotificationPresenter(iApiServiceInterface, CallPushNotificationApiListener()).sendPushToMobile(
            mLoginUserId, mDomainId, (post.threadId ?: 0).toString(), (post.parentPostId ?: 0).toString(), (post.postId ?: 0).toString(), "comment-like", "1", ""
        )
    }

    /**
     * Sends the given action to Solr for the last like target: only the thread id for a thread,
     * the thread and post ids for a reply, and nothing when no target is recorded.
     */
    fun updateSolr(action: String) {
        likedThread?.let {
            PushNotificationPresenter(iApiServiceInterface, UpdateSolrListener()).updateDateToSolr(
                mLoginUserId, mDomainId, (it.threadId ?: 0).toString(), action, "", ""
            )
            return
        }
        val post = likedPost ?: return
        PushNotificationPresenter(iApiServiceInterface, UpdateSolrListener()).updateDateToSolr(
            mLoginUserId, mDomainId, (post.threadId ?: 0).toString(), action, (post.postId ?: 0).toString(), ""
        )
    }

    /** The reply's like count and whether the current user likes it. */
    fun updateLikePinReply(itemView: View, post: Post) {
        // A missing like count shows 0, and the selected icon appears only when likeStatus is
        // exactly 1.
        itemView.findViewById<TextView>(R.id.item_thread_reply_tv_likes)?.text = (post.likeCount ?: 0).toString()
        itemView.findViewById<ImageView>(R.id.item_thread_reply_iv_like)?.setImageResource(
            if (post.likeStatus == 1) R.drawable.ic_thread_like_select_new_svg else R.drawable.ic_thread_like_unselect_new_svg
        )
    }

    /** The thread row's like, pin and plus-one counts and the current user's states. */
    fun updateLikePin(threadObj: Thread, itemView: View) {
        // Each missing count shows as 0, and each icon is selected only when its status is exactly
        // 1, so null reads as not set.
        itemView.findViewById<TextView>(R.id.item_thread_det_tv_likes)?.text = (threadObj.likeCount ?: 0).toString()
        itemView.findViewById<TextView>(R.id.item_thread_det_tv_pins)?.text = (threadObj.pinCount ?: 0).toString()
        itemView.findViewById<TextView>(R.id.item_thread_det_tv_plusOne_count)?.text = (threadObj.plusOneCount ?: 0).toString()
        itemView.findViewById<ImageView>(R.id.item_thread_det_iv_like)?.setImageResource(
            if (threadObj.likeStatus == 1) R.drawable.ic_parts_like_select_svg else R.drawable.ic_parts_like_unselect_svg
        )
        itemView.findViewById<ImageView>(R.id.item_thread_det_iv_pin)?.setImageResource(
            if (threadObj.pinStatus == 1) R.drawable.ic_parts_pin_select_svg else R.drawable.ic_parts_pin_unselect_svg
        )
        itemView.findViewById<ImageView>(R.id.item_thread_det_iv_plusOne)?.setImageResource(
            if (threadObj.plusOneStatus == 1) R.drawable.ic_parts_plusone_select_svg else R.drawable.ic_parts_plusone_unselect_svg
        )
    }

    /**
     * Null text becomes an empty string; FROM_HTML_MODE_LEGACY separates block-level elements with
     * blank lines.
     */
    private fun html(text: String?): CharSequence =
        Html.fromHtml(text ?: "", Html.FROM_HTML_MODE_LEGACY)
}
