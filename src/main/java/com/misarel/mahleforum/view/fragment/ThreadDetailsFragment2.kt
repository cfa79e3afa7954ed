/*
 * Shows one forum thread as a flat list of rows: a thread row, then comment rows, each followed by
 * its nested reply rows. The rows are rebuilt from the thread-post response, and sections()
 * regroups them before the adapter receives them. Presenters and listeners built with this
 * fragment carry each network result back into public methods such as displayThreadData,
 * displayReplyList, deleteCommentReply and the preview methods, which patch threadDetailList in
 * place and hand it to the adapter again. The companion keeps a weak reference to the last resumed
 * instance, so pushes and background refreshes are posted to the main thread and routed to it. A
 * bottom sheet with a second adapter shows one comment and its replies from previewList;
 * bCommentPreview, parentPost and commentPreview track that sheet.
 */
package com.misarel.mahleforum.view.fragment

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.PopupMenu
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.auth.oauth2.GoogleCredentials
import com.google.cloud.translate.Translate
import com.google.cloud.translate.TranslateOptions
import com.google.gson.JsonObject
import com.misarel.mahleforum.R
import com.misarel.mahleforum.model.response.common.UploadContent
import com.misarel.mahleforum.model.response.replyPostEdit.ReplyPostResponse
import com.misarel.mahleforum.model.response.thread_detail.Post
import com.misarel.mahleforum.model.response.thread_detail.ThreadInfo
import com.misarel.mahleforum.model.response.thread_post.Comment
import com.misarel.mahleforum.model.response.thread_post.Reply
import com.misarel.mahleforum.model.response.thread_post.Thread
import com.misarel.mahleforum.model.response.thread_post.ThreadDetail
import com.misarel.mahleforum.model.response.thread_post.ThreadPostResponse
import com.misarel.mahleforum.network.IAPIServiceInterface
import com.misarel.mahleforum.network.IAPIServiceInterfaceSolr
import com.misarel.mahleforum.objects.UniversalPreferences
import com.misarel.mahleforum.presenter.CloseThreadPresenter
import com.misarel.mahleforum.presenter.NestedReplyPresenter
import com.misarel.mahleforum.presenter.PushNotificationPresenter
import com.misarel.mahleforum.presenter.ThreadPresenter
import com.misarel.mahleforum.presenter.listener.CloseThreadListener
import com.misarel.mahleforum.root.MahleApplication
import com.misarel.mahleforum.utility.DeviceUtil
import com.misarel.mahleforum.utility.OnKeyboardVisibilityListener
import com.misarel.mahleforum.view.activity.MainActivity
import com.misarel.mahleforum.view.activity.WebViewActivity
import com.misarel.mahleforum.view.adapter.ThreadDetailAdapter2
import com.misarel.mahleforum.view.dialog.DialogLanguageFragment
import com.misarel.mahleforum.view.fragment2.ShareChatFragment
import okhttp3.ResponseBody
import org.json.JSONArray
import org.json.JSONObject
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import java.lang.ref.WeakReference
import javax.inject.Inject

/**
 * Thread screen for display type 4: the thread row, its comments (isThread 2) and their nested
 * replies (isThread 3) in ThreadDetailAdapter2. Pushes for the thread on screen arrive through the
 * companion (getPushReply); a comment's replies can be opened in a preview sheet.
 */
class ThreadDetailsFragment2 : Fragment(), ThreadDetailAdapter2.OnClickListener, OnKeyboardVisibilityListener {

    /**
     * Filled by the application component in onCreateView, before the first loadThread; any
     * presenter or call built earlier would find it uninitialised.
     */
    @Inject
    lateinit var apiServiceInterface: IAPIServiceInterface

    /**
     * Only the single-comment fetch in getCommentDetail goes through this service; thread loads,
     * replies, deletes and pushes use apiServiceInterface.
     */
    @Inject
    lateinit var apiServiceInterfaceSolr: IAPIServiceInterfaceSolr

    /**
     * Set to the hosting activity on first view creation and cast to MainActivity for injection,
     * so the fragment expects that host.
     */
    internal var mContext: Context? = null
    /**
     * Kept across view recreation: onCreateView inflates, injects and loads only while this is
     * null, so returning from the back stack reuses the same view and list without a reload.
     */
    internal var viewMain: View? = null
    /**
     * userId, domainId and countryId are read from UniversalPreferences once, on first view
     * creation, and default to empty strings.
     */
    var userId = ""
    var domainId = ""
    var countryId = ""
    var threadId = ""
    var threadMain: Thread? = null
    /**
     * True while the list cannot scroll further down, as updated by the scroll listener;
     * refreshes, pushes and the keyboard scroll to the last row only while it holds.
     */
    var bScrollToBottom = true
    /**
     * The comment heading the preview sheet; its post id decides whether a fetched list rebuilds
     * the preview or adds replies to it. It is reset to an empty Comment when the sheet is
     * dismissed.
     */
    var commentPreview: Comment = Comment()

    /**
     * The same list object is given to the main adapter at construction and in setData. Row 0 is
     * the thread, and sections() reorders the rest in place, so every change here must be followed
     * by updateAllList or a notify call.
     */
    private var threadDetailList = ArrayList<ThreadDetail>()
    /**
     * Rows of the preview sheet: the previewed comment (isThread 2) followed by its replies
     * (isThread 3).
     */
    private var previewList = ArrayList<ThreadDetail>()
    private lateinit var adapter: ThreadDetailAdapter2
    /**
     * Both are null until showPreview runs, and the adapter is set back to null on dismiss, so
     * preview updates made without an open sheet only change previewList.
     */
    private var previewAdapter: ThreadDetailAdapter2? = null
    private var previewDialog: BottomSheetDialog? = null
    private lateinit var nestedReplyPresenter: NestedReplyPresenter
    /**
     * Post id passed by newInstanceReply. The first displayThreadData scrolls to that row and then
     * sets it to 0, so later reloads do not jump back to it.
     */
    private var replyPostIdReceived = 0
    /**
     * The comment picked through onNestedReply. While it is null, the next send posts a top-level
     * comment; after a successful send it is cleared.
     */
    private var replyParentPost: Comment? = null
    /**
     * Translation client, built on first use by translateService and reused after that.
     */
    private var translate: Translate? = null
    /**
     * The row (and whether it is the thread) that asked for a translation before any language was
     * set; the language result listener replays it once.
     */
    private var pendingTranslate: Pair<Comment?, Reply?>? = null
    private var pendingTranslateThread = false

    companion object {
        /** True while a comment's preview sheet is open; parentPost is that comment. */
        var bCommentPreview = false
        /**
         * Holds the comment shown in the preview sheet; it is set by addPreviewComment and reset
         * to an empty Comment on dismiss.
         */
        var parentPost: Comment = Comment()
        /** Thread id on screen, and the one left in the back stack when the screen is paused. */
        var threadIdView = ""
        var threadIdStandby = ""
        /**
         * Stored in the companion rather than in the arguments, so it is shared by every instance
         * until the toolbar back button reads and clears it.
         */
        private var bFinish = false
        /**
         * Set in onResume and left in place on pause. This lets refreshThreadBackground reach the
         * thread in standby, and it lets a push reach a paused instance whose threadId still
         * matches.
         */
        private var current: WeakReference<ThreadDetailsFragment2>? = null

        /**
         * A push for the thread on screen: thread actions reload the thread row, comment and
         * reply actions fetch that comment. bSilentPush marks a data-only push; bannerMessage is
         * the push body shown to the owner of the liked or rated post.
         */
        fun getPushReply(threadId: String, postId: String, parentPostId: String, actionType: String, bSilentPush: Boolean, bannerMessage: String) {
            // Nothing happens when no instance has resumed or the instance has been collected.
            val fragment = current?.get() ?: return
            // The work is posted so the list and the views are only touched on the main thread,
            // whatever thread delivered the push.
            Handler(Looper.getMainLooper()).post {
                // Checked when the posted block runs: a push for a different thread, or one
                // arriving after the view was destroyed, is dropped.
                if (fragment.threadId != threadId || fragment.view == null) return@post
                if (actionType.startsWith("thread")) {
                    fragment.loadThread(1, true, actionType, bannerMessage)
                } else {
                    // A reply push names its comment as parent, so the whole comment is fetched.
                    // Example: postId "57", parentPostId "12" fetches 12; postId "57",
                    // parentPostId "0" fetches 57.
                    val commentId = if (parentPostId.isNotEmpty() && parentPostId != "0") parentPostId else postId
                    // For edits, status changes and likes, placeRow only replaces rows that are
                    // already listed and never adds a new one.
                    val bUpdateReply = actionType.endsWith("-edit") || actionType.endsWith("-poststatus") || actionType.endsWith("-like")
                    // commentId must be a decimal number here, because toInt is used rather than
                    // toIntOrNull.
                    fragment.getCommentDetail(commentId.toInt(), actionType, bUpdateReply, true, bannerMessage, bSilentPush)
                }
            }
        }

        /** The thread in standby is reloaded so it is current when the user comes back. */
        fun refreshThreadBackground() {
            val fragment = current?.get() ?: return
            // Reloads without forcing a scroll (bScroll false) and with bRefresh false.
            Handler(Looper.getMainLooper()).post { fragment.reloadThread(false, false) }
        }

        @JvmStatic
        fun newInstance(mThreadId: String): ThreadDetailsFragment2 {
            val fragment = ThreadDetailsFragment2()
            val args = Bundle()
            // onCreate reads this key; a missing key yields an empty threadId.
            args.putString("KEY_THREAD_ID", mThreadId)
            fragment.arguments = args
            return fragment
        }

        @JvmStatic
        fun newInstanceReply(mThreadId: String, mPostId: String): ThreadDetailsFragment2 {
            val fragment = newInstance(mThreadId)
            try {
                // A post id that is not numeric is dropped by the catch, and the thread opens
                // without scrolling to a row.
                if (mPostId.isNotEmpty()) fragment.requireArguments().putInt("KEY_POST_ID", mPostId.toInt())
            } catch (e: Exception) {
                e.printStackTrace()
            }
            return fragment
        }

        @JvmStatic
        fun newInstanceWorkstream(mThreadId: String, similarThreadType: Int): ThreadDetailsFragment2 {
            val fragment = newInstance(mThreadId)
            // KEY_SIMILAR_THREAD_TYPE is stored with the arguments.
            fragment.requireArguments().putInt("KEY_SIMILAR_THREAD_TYPE", similarThreadType)
            return fragment
        }

        @JvmStatic
        fun newInstanceShare(mThreadId: String): ThreadDetailsFragment2 = newInstance(mThreadId)

        @JvmStatic
        fun newSingleInstance(mThreadId: String, bFinishValue: Boolean): ThreadDetailsFragment2 {
            // Sets the shared flag before the instance exists, so the back button of this screen
            // finishes the activity.
            bFinish = bFinishValue
            return newInstance(mThreadId)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Arguments are read once here; KEY_POST_ID defaults to 0, which means no target row.
        threadId = arguments?.getString("KEY_THREAD_ID") ?: ""
        replyPostIdReceived = arguments?.getInt("KEY_POST_ID", 0) ?: 0
        // Once a language is picked, the translation that asked for it runs.
        parentFragmentManager.setFragmentResultListener("KEY_LANGUAGE", this) { _, _ ->
            val pending = pendingTranslate
            // Cleared before the replay, because translateRow stores the request again if the
            // language is still empty.
            pendingTranslate = null
            if (pending != null) translateRow(pendingTranslateThread, pending.first, pending.second)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        if (viewMain == null) {
            mContext = activity
            ((mContext as MainActivity).application as MahleApplication).component.inject(this)
            viewMain = inflater.inflate(R.layout.frag_thread_details, container, false)
            userId = UniversalPreferences.getInstance().get<String>("_SharedUserId", "")
            domainId = UniversalPreferences.getInstance().get<String>("_SharedPref_domainId", "")
            countryId = UniversalPreferences.getInstance().get<String>("SharedPref_CountryId", "")
            // This one presenter is passed to the adapter in every setData call.
            nestedReplyPresenter = NestedReplyPresenter(apiServiceInterface, ReplyListListener("", "view", this, true, false, 0, false, "", false))
            initViews(viewMain!!)
            // Mode 0 builds the whole list through displayThreadData when the response arrives.
            loadThread(0, false, "", "")
        }
        return viewMain
    }

    override fun onResume() {
        super.onResume()
        // Marks this thread as the one on screen for pushes, and clears the standby id that
        // onPause left behind.
        current = WeakReference(this)
        threadIdView = threadId
        threadIdStandby = ""
    }

    override fun onPause() {
        super.onPause()
        threadIdView = ""
        // The thread id moves to standby while the fragment stays in the back stack.
        threadIdStandby = threadId
    }

    private fun initViews(view: View) {
        // The adapter is given threadDetailList itself, so later in-place edits to the list are
        // what it displays.
        adapter = ThreadDetailAdapter2(requireContext(), threadDetailList, false)
        adapter.setOnClickListener(this)
        adapter.setThreadFragment(this)
        val rv = view.findViewById<RecyclerView>(R.id.frag_thread_det_rv)
        rv?.layoutManager = LinearLayoutManager(mContext)
        rv?.adapter = adapter
        rv?.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                // canScrollVertically(1) is false only when the list is at its bottom.
                bScrollToBottom = !recyclerView.canScrollVertically(1)
                // Reaching the bottom by hand hides the new-update banner as well.
                if (bScrollToBottom) view.findViewById<View>(R.id.frag_thread_det_rl_new_update)?.visibility = View.GONE
            }
        })
        view.findViewById<RelativeLayout>(R.id.frag_thread_det_rl_new_update)?.setOnClickListener {
            it.visibility = View.GONE
            // size - 1 is the last row; the thread row alone gives index 0.
            rv?.scrollToPosition(threadDetailList.size - 1)
        }
        // Titled as the v2 screen: "Thread ID# 42", "Feedback ID# 42" in domain 97.
        view.findViewById<TextView>(R.id.toolbar_common_tv_title)?.text = "${if (domainId == "97") getString(R.string.feedback) else "Thread"} ID# $threadId"
        view.findViewById<View>(R.id.toolbar_common_iv_back)?.setOnClickListener {
            // A screen opened through newSingleInstance(…, true) finishes the whole activity on
            // back, once; the flag is cleared first.
            if (bFinish) {
                bFinish = false
                activity?.finish()
            } else {
                activity?.onBackPressed()
            }
        }
        view.findViewById<View>(R.id.frag_thread_det_reply_iv_send)?.setOnClickListener { postReply() }
        // Tagging, attachments, camera, audio and the toolbar menu (the thread's menu is the header row's) are not offered here;
        // the owner's close icon shows once the thread has loaded.
        for (id in intArrayOf(R.id.frag_thread_det_reply_rl_tag, R.id.frag_thread_det_reply_rl_attach, R.id.frag_thread_det_reply_iv_camera,
                R.id.frag_thread_det_reply_iv_audio, R.id.frag_thread_det_reply_tv_badge, R.id.frag_thread_det_reply_iv_close_thread, R.id.toolbar_common_iv_menu)) {
            view.findViewById<View>(id)?.visibility = View.GONE
        }
        // The listener is attached even though the icon is hidden above; updateReply shows it to
        // the thread's owner once the thread has loaded.
        view.findViewById<View>(R.id.frag_thread_det_reply_iv_close_thread)?.setOnClickListener { closeThread() }
        threadDetailsKeyboard(view)
    }

    private fun threadDetailsKeyboard(view: View) {
        // The listener reports keyboard changes back through onVisibilityChanged.
        view.viewTreeObserver.addOnGlobalLayoutListener(ThreadDetailsFragment2KeyboardVisibilityListener(view, this))
    }

    override fun onVisibilityChanged(bVisible: Boolean) {
        // Opening the keyboard while at the bottom keeps the newest row in view; when the user has
        // scrolled up, the position is left alone.
        if (bVisible && bScrollToBottom) {
            viewMain?.findViewById<RecyclerView>(R.id.frag_thread_det_rv)?.scrollToPosition(threadDetailList.size - 1)
        }
    }

    /** isThreadDetail: 0 shows the whole thread, 1 refreshes the thread row, 2 only threadMain. */
    internal fun loadThread(isThreadDetail: Int, bRefresh: Boolean, actionType: String, bannerMessage: String) {
        // Offline, nothing is requested and no message is shown; the list keeps whatever it had.
        if (!MahleApplication.isNetworkConnected(mContext)) return
        // A new presenter and listener are made per call; the listener carries the mode, bRefresh,
        // actionType and bannerMessage for this response.
        ThreadPresenter(apiServiceInterface, ThreadDetailsFragment2ThreadPostPresenter(isThreadDetail, this, bRefresh, actionType, bannerMessage))
            .getThreadPostDetail(userId, threadId, 1)
    }

    fun reloadThread(bScroll: Boolean, bRefresh: Boolean) {
        // bScroll decides whether the following display jumps to the last row, together with
        // bRefresh.
        bScrollToBottom = bScroll
        loadThread(0, bRefresh, "", "")
    }

    /** The thread is the row marked isThread 1 (or the first row) of the response. */
    private fun threadOf(response: ThreadPostResponse): Thread? {
        // Example: rows with isThread 2 then 1 give the second row's thread; with no row marked 1,
        // the first row is used; with null data, nothing is displayed.
        val rows = response.data ?: return null
        return (rows.firstOrNull { it.isThread == 1 } ?: rows.firstOrNull())?.thread
    }

    fun displayThreadData(response: ThreadPostResponse, bRefresh: Boolean) {
        val thread = threadOf(response) ?: return
        threadMain = thread
        // The list is cleared and rebuilt in place rather than replaced, because the adapter holds
        // this same object.
        threadDetailList.clear()
        threadDetailList.add(ThreadDetail(1, 0, false, thread, Comment(), Reply()))
        for (comment in thread.postListData ?: emptyList()) {
            threadDetailList.add(ThreadDetail(2, 0, false, thread, comment, Reply()))
            for (reply in comment.commentNestedReplies ?: emptyList()) {
                threadDetailList.add(ThreadDetail(3, 0, false, thread, comment, reply))
            }
        }
        // The threadType passed to the adapter falls back to an empty string.
        adapter.setData(activity, userId, domainId, threadDetailList, thread.threadType ?: "", nestedReplyPresenter,
            bRefresh, replyPostIdReceived, apiServiceInterface, countryId, thread)
        // sections() moves fix comments and their replies ahead of the rest, so indexes are only
        // valid after this call.
        adapter.updateAllList(sections(threadDetailList))
        // indexOfPost never returns 0, since row 0 is the thread row; a post id missing from the
        // list gives -1 and no jump.
        val target = if (replyPostIdReceived > 0) indexOfPost(replyPostIdReceived) else -1
        val rv = viewMain?.findViewById<RecyclerView>(R.id.frag_thread_det_rv)
        // A target row wins. Otherwise the list goes to the bottom only on a refresh while the
        // user was already there.
        if (target > 0) rv?.scrollToPosition(target) else if (bScrollToBottom && bRefresh) rv?.scrollToPosition(threadDetailList.size - 1)
        // Used once: later reloads must not jump back to the linked post.
        replyPostIdReceived = 0
        updateReply()
    }

    /** The reply bar shows while the thread is open (a shared thread counts as closed); its close icon is for the thread's owner. */
    private fun updateReply() {
        val thread = threadMain
        // closeStatus 1 means closed, and a newThreadTypeSelect of "share" (any case) hides the
        // bar as well. A thread not loaded yet also counts as closed.
        val bOpen = thread != null && thread.closeStatus != 1 && thread.newThreadTypeSelect?.equals("share", true) != true
        viewMain?.findViewById<View>(R.id.frag_thread_det_rl_reply)?.visibility = if (bOpen) View.VISIBLE else View.GONE
        viewMain?.findViewById<View>(R.id.frag_thread_det_reply_iv_close_thread)?.visibility = if (bOpen && thread?.userId == userId) View.VISIBLE else View.GONE
    }

    fun updateThreadData(response: ThreadPostResponse, bRefresh: Boolean) {
        val thread = threadOf(response) ?: return
        threadMain = thread
        // Every row carries the thread object, so each row is pointed at the new one even though
        // only row 0 is rebound.
        for (i in threadDetailList.indices) threadDetailList[i].thread = thread
        adapter.updateRefreshStatus(bRefresh)
        // Only the thread row is rebound; comment and reply rows keep their current bindings.
        adapter.notifyItemChanged(0)
        updateReply()
    }

    fun updateThreadInfo(response: ThreadPostResponse, bRefresh: Boolean) {
        // Only threadMain changes: rows keep their old thread object, and the header is rebound
        // only when bRefresh is set.
        threadMain = threadOf(response) ?: return
        if (bRefresh) adapter.notifyItemChanged(0)
    }

    /**
     * Linear scan that returns the first reply or comment row carrying postId. The thread row is
     * never matched, so results are -1 or at least 1.
     */
    private fun indexOfPost(postId: Int): Int {
        for (i in threadDetailList.indices) {
            val row = threadDetailList[i]
            if (row.isThread == 3 && row.reply.replyPostId == postId) return i
            if (row.isThread == 2 && row.comment.commentPostId == postId) return i
        }
        return -1
    }

    /**
     * The comment is requested by thread and post id. bCommentPreview is read now, so the listener
     * knows whether a preview was open when the call started.
     */
    private fun getCommentDetail(commentId: Int, actionType: String, bUpdateReply: Boolean, bFromPush: Boolean, bannerMessage: String, bSilentPush: Boolean) {
        val json = JsonObject()
        json.addProperty("threadId", threadId)
        json.addProperty("postId", commentId)
        json.addProperty("userId", userId)
        json.addProperty("domainId", domainId)
        ThreadPresenter(apiServiceInterfaceSolr, CommentDetailSolrListener(false, this, commentId, actionType, bCommentPreview, bUpdateReply, bFromPush, bannerMessage, bSilentPush))
            .getCommentDetailSolr(json, domainId)
    }

    // ---------------------------------------------------------------- rows from listeners

    fun checkDuplicateReply(postId: Int, actionType: String): Boolean =
        (actionType == "comment" || actionType == "reply") && indexOfPost(postId) >= 0

    /**
     * Returns null when commentId is not numeric or no row carries it. "reply…" actions read the
     * row's reply owner; other actions read the comment owner.
     */
    fun getCommentReplyOwner(actionType: String, commentId: String): Int? {
        val index = indexOfPost(commentId.toIntOrNull() ?: return null)
        if (index < 0) return null
        val row = threadDetailList[index]
        return if (actionType.startsWith("reply")) row.reply.replyUserId else row.comment.commentUserId
    }

    /**
     * Every comment row whose post id equals commentId (compared as text) gets the new count and
     * is rebound in place.
     */
    fun updateCommentCount(commentId: String, count: Int) {
        for (i in threadDetailList.indices) {
            val row = threadDetailList[i]
            if (row.isThread == 2 && row.comment.commentPostId.toString() == commentId) {
                row.comment.commentReplyCount = count
                adapter.notifyItemChanged(i)
            }
        }
    }

    /** Comment rows come as thread_detail posts from the reply list: they are shown as comments. */
    private fun toComment(post: Post): Comment {
        // Fields are copied one by one. Nested posts become Reply objects, and a null nested list
        // becomes an empty one.
        val comment = Comment()
        comment.commentThreadId = post.threadId
        comment.commentPostId = post.postId
        comment.commentParentPostId = post.parentPostId
        comment.commentContent = post.content
        comment.commentReplyCount = post.replyCount
        comment.commentUserId = post.userId
        comment.commentUserName = post.userName
        comment.commentProfileImage = post.profileImage
        comment.commentCreatedOn = post.createdOn
        comment.commentLikeCount = post.likeCount
        comment.commentLikeStatus = post.likeStatus
        comment.commentUploadContents = post.uploadContents
        comment.commentNestedReplies = (post.nestedReplies ?: emptyList()).map { toReply(it) }
        return comment
    }

    /**
     * Only the reply fields are copied; any nested posts under a reply are not carried over.
     */
    private fun toReply(post: Post): Reply {
        val reply = Reply()
        reply.replyThreadId = post.threadId
        reply.replyPostId = post.postId
        reply.replyParentPostId = post.parentPostId
        reply.replyContent = post.content
        reply.replyUserId = post.userId
        reply.replyUserName = post.userName
        reply.replyProfileImage = post.profileImage
        reply.replyCreatedOn = post.createdOn
        reply.replyLikeCount = post.likeCount
        reply.replyLikeStatus = post.likeStatus
        reply.replyUploadContents = post.uploadContents
        return reply
    }

    /**
     * A reply is placed only if its parent comment is already listed; otherwise that post is
     * skipped. Comment posts are placed whether or not they are listed.
     */
    fun displayReplyList(list: List<Post>, commentId: String, bUpdateReply: Boolean, bFromPush: Boolean, actionType: String) {
        for (post in list) {
            if (actionType.startsWith("reply")) {
                val parent = threadDetailList.firstOrNull { it.isThread == 2 && it.comment.commentPostId == post.parentPostId }?.comment ?: continue
                placeRow(parent, toReply(post), true, bUpdateReply)
            } else {
                placeRow(toComment(post), Reply(), false, bUpdateReply)
            }
        }
        // The list is regrouped and scrolled once, after all posts have been placed.
        afterRowsChanged(commentId, bFromPush)
    }

    fun displayReplyList2(comment: Comment, reply: Reply, displayCommentId: String, bUpdateReply: Boolean, bFromPush: Boolean, actionType: String) {
        // The pair becomes a reply row only for "reply…" actions with a reply id; otherwise the
        // comment is placed and reply is ignored.
        placeRow(comment, reply, actionType.startsWith("reply") && reply.replyPostId != null, bUpdateReply)
        afterRowsChanged(displayCommentId, bFromPush)
    }

    /** Replaces the row with the same post id, or adds the comment at the end / the reply under its comment. */
    private fun placeRow(comment: Comment, reply: Reply, isReply: Boolean, bUpdateReply: Boolean) {
        // Rows built before the thread has loaded get an empty Thread.
        val thread = threadMain ?: Thread()
        val row = ThreadDetail(if (isReply) 3 else 2, 0, false, thread, comment, reply)
        // An existing row with the same post id is replaced in place, whether the update is an
        // edit or a repeat of a new post.
        val index = indexOfPost(if (isReply) reply.replyPostId else comment.commentPostId)
        if (index >= 0) {
            threadDetailList[index] = row
        } else if (!bUpdateReply) {
            if (isReply) {
                // Inserts after the comment's last row. Example: rows [T, C5, R5a, R5b, C9] with a
                // new reply to 5 give last 3, so the insert is at 4; a comment not found appends
                // at the end.
                var last = threadDetailList.indexOfLast { it.isThread >= 2 && it.comment.commentPostId == comment.commentPostId }
                if (last < 0) last = threadDetailList.size - 1
                threadDetailList.add(last + 1, row)
            } else {
                // New comments go to the end here; sections() then moves them behind the fix
                // comments if they are not fixes.
                threadDetailList.add(row)
            }
        }
    }

    private fun afterRowsChanged(postId: String, bFromPush: Boolean) {
        adapter.updateAllList(sections(threadDetailList))
        // A pushed update does not move the list while the user has scrolled up; the user's own
        // changes always scroll to the post.
        if (!bFromPush || bScrollToBottom) {
            val index = indexOfPost(postId.toIntOrNull() ?: 0)
            val rv = viewMain?.findViewById<RecyclerView>(R.id.frag_thread_det_rv)
            // A post id that is not numeric or not listed gives no scroll.
            if (index > 0) rv?.scrollToPosition(index)
        }
    }

    /** parentPost 1: the comment keeps replies, so its row stays with the content sent back. */
    fun deleteCommentReply(postId: String, parentPost: Int, replyContent: List<Post>?) {
        // The comment is kept only when it has replies (parentPost 1) and the server returned a
        // post; it is rebuilt from that first post. Otherwise the comment and its replies are
        // removed.
        val updated = if (parentPost == 1 && !replyContent.isNullOrEmpty()) toComment(replyContent[0]) else null
        removeRows(postId, updated)
    }

    /** After a delete the server sends the text that stands in the kept comment's place. */
    fun deleteCommentReply(postId: String, parentPost: Int, replyContent: String?) {
        // A post id that is not numeric does nothing.
        val index = indexOfPost(postId.toIntOrNull() ?: return)
        // The row's own Comment object is reused and edited, so rows that share it see the new
        // text.
        val kept = if (parentPost == 1 && index >= 0) threadDetailList[index].comment else null
        if (kept != null && replyContent != null) kept.commentContent = replyContent
        removeRows(postId, kept)
    }

    fun deleteCommentReply2(postId: String, parentPost: Int, comment: Comment) {
        removeRows(postId, if (parentPost == 1) comment else null)
    }

    private fun removeRows(postId: String, keptComment: Comment?) {
        // Ids that are not numeric and posts not in the list leave the list unchanged and the
        // adapter untouched.
        val id = postId.toIntOrNull() ?: return
        val index = indexOfPost(id)
        if (index < 0) return
        val row = threadDetailList[index]
        // A reply row is removed alone.
        if (row.isThread == 3) {
            threadDetailList.removeAt(index)
        } else if (keptComment != null) {
            // The kept comment is flagged as deleted and takes the row's place; its reply rows
            // below stay listed.
            keptComment.commentDeletedFlag = 1
            threadDetailList[index] = ThreadDetail(2, 0, false, row.thread, keptComment, Reply())
        } else {
            // Reply rows carry their parent comment, so this removes the comment row together with
            // all of its replies.
            threadDetailList.removeAll { it.isThread >= 2 && it.comment.commentPostId == id }
        }
        adapter.updateAllList(sections(threadDetailList))
    }

    /**
     * The fix comments (commentPostType "Fix") with their replies go before the other comments, and
     * each row is marked as ThreadDetailAdapter2 reads it: the first fix row replyType 1 (its label
     * reads "Fixes" when the row after it is 11, so the fix rows after it are 11 when there are two
     * fixes or more), the first other row 0, the rest none; the fix rows isFixes.
     */
    private fun sections(rows: ArrayList<ThreadDetail>): ArrayList<ThreadDetail> {
        // sortedBy on a Boolean puts false first, so fix rows lead. The sort is stable, so order
        // within each group is kept, and reply rows stay with their fix comment because they carry
        // that comment's type.
        val posts = rows.filter { it.isThread >= 2 }.sortedBy { it.comment.commentPostType != "Fix" }
        // fixRows counts fix comments and their replies, while fixes counts only the fix comments.
        val fixRows = posts.count { it.comment.commentPostType == "Fix" }
        val fixes = posts.count { it.isThread == 2 && it.comment.commentPostType == "Fix" }
        // Example: [F1, F1 reply, F2, C3] gives fixRows 3 and fixes 2, and marks replyType 1, 11,
        // 11, 0. With [F1, F1 reply, C3], the marks are 1, null, 0. With no fixes, the first row
        // is 0, because the fixRows check comes first.
        posts.forEachIndexed { i, row ->
            row.isFixes = i < fixRows
            row.replyType = when {
                i == fixRows -> 0
                i == 0 -> 1
                i < fixRows && fixes > 1 -> 11
                else -> null
            }
        }
        // The list is rebuilt in place and the same object is returned, so adapters holding it
        // stay in step.
        rows.removeAll { it.isThread >= 2 }
        rows.addAll(posts)
        return rows
    }

    /** The last row holds the reminder and closed-thread footer: it is bound again. */
    fun showSendReminder() {
        // Nothing is rebound on an empty list.
        if (threadDetailList.isNotEmpty()) adapter.notifyItemChanged(threadDetailList.size - 1)
    }

    fun displayBannerPopup(bannerMessage: String, actionType: String) {
        Log.d("Mahle", "displayBannerPopup $actionType")
        // The push text is shown as a long toast; actionType is only logged.
        Toast.makeText(mContext, bannerMessage, Toast.LENGTH_LONG).show()
    }

    // ---------------------------------------------------------------- comment preview sheet

    fun addPreviewComment(comment: Comment, bShow: Boolean, bFromPush: Boolean) {
        // The companion's parentPost and commentPreview are set together, so both name the
        // previewed comment.
        parentPost = comment
        commentPreview = comment
        previewList.clear()
        // The preview is rebuilt from the comment's nested replies, dropping rows that were added
        // to it earlier.
        previewList.add(ThreadDetail(2, 0, false, threadMain ?: Thread(), comment, Reply()))
        for (reply in comment.commentNestedReplies ?: emptyList()) {
            previewList.add(ThreadDetail(3, 0, false, threadMain ?: Thread(), comment, reply))
        }
        // bShow opens a new sheet; otherwise only an open sheet's adapter is refreshed, and with
        // no sheet only previewList changes.
        if (bShow) showPreview() else previewAdapter?.updateAllList(sections(previewList))
    }

    /**
     * A list headed by the previewed comment (or any list while no preview is open) rebuilds the
     * preview from it; a reply edit replaces that reply; other posts are added as its replies.
     */
    fun addPreviewData(list: List<Post>, bReplyEdit: Boolean, threadInfo: ThreadInfo, bFromPush: Boolean) {
        // An empty list changes nothing.
        if (list.isEmpty()) return
        val first = list[0]
        if (bReplyEdit) {
            updatePreviewData(first)
        } else if (previewList.isEmpty() || first.postId == commentPreview.commentPostId) {
            // The sheet is opened only if it is not already showing and the data did not come from
            // a push; otherwise the open sheet is refreshed in place.
            addPreviewComment(toComment(first), previewDialog?.isShowing != true && !bFromPush, bFromPush)
        } else {
            // Every post of such a list is appended as a reply of the previewed comment, without
            // checking for one already listed.
            for (post in list) previewList.add(ThreadDetail(3, 0, false, threadMain ?: Thread(), commentPreview, toReply(post)))
            previewAdapter?.updateAllList(sections(previewList))
        }
    }

    fun addPreviewData2(comment: Comment, reply: Reply, actionType: String, bFromPush: Boolean) {
        // Same rule as displayReplyList2: a reply with an id is appended, while anything else
        // rebuilds the preview around the comment.
        if (actionType.startsWith("reply") && reply.replyPostId != null) {
            previewList.add(ThreadDetail(3, 0, false, threadMain ?: Thread(), comment, reply))
            previewAdapter?.updateAllList(sections(previewList))
        } else {
            addPreviewComment(comment, false, bFromPush)
        }
    }

    fun updatePreviewData(post: Post) {
        // A reply edit is matched against the previewed comment's reply rows by reply id.
        updatePreviewData2(commentPreview, toReply(post), "reply")
    }

    fun updatePreviewData2(comment: Comment, reply: Reply, actionType: String) {
        for (i in previewList.indices) {
            val row = previewList[i]
            // "reply…" actions replace the reply row with the same id. Other actions replace the
            // comment row; each row keeps its thread.
            if (actionType.startsWith("reply") && row.isThread == 3 && row.reply.replyPostId == reply.replyPostId) {
                previewList[i] = ThreadDetail(3, 0, false, row.thread, comment, reply)
            } else if (!actionType.startsWith("reply") && row.isThread == 2) {
                previewList[i] = ThreadDetail(2, 0, false, row.thread, comment, Reply())
            }
        }
        previewAdapter?.updateAllList(sections(previewList))
    }

    private fun showPreview() {
        val context = mContext ?: return
        // The sheet's list is built in code each time, with its own adapter, constructed with true
        // where the main list passes false.
        val rv = RecyclerView(context)
        rv.layoutManager = LinearLayoutManager(context)
        val preview = ThreadDetailAdapter2(context, sections(previewList), true)
        preview.setOnClickListener(this)
        preview.setThreadFragment(this)
        rv.adapter = preview
        previewAdapter = preview
        // The old sheet is dismissed before the new one is assigned. The identity check in the
        // dismiss listener keeps a late callback from the old sheet from clearing the new sheet's
        // state.
        previewDialog?.dismiss()
        previewDialog = BottomSheetDialog(context).apply {
            setContentView(rv)
            setOnDismissListener {
                if (it !== previewDialog) return@setOnDismissListener
                bCommentPreview = false
                parentPost = Comment()
                commentPreview = Comment()
                previewAdapter = null
            }
            show()
        }
        // Set after show(); getCommentDetail reads it so the fetched data can go to the sheet.
        bCommentPreview = true
    }

    // ---------------------------------------------------------------- replying

    private fun postReply() {
        val editText = viewMain?.findViewById<EditText>(R.id.frag_thread_det_et_reply) ?: return
        // The text is trimmed, so a reply of only spaces is rejected like an empty one.
        val text = editText.text.toString().trim()
        if (text.isEmpty()) {
            Toast.makeText(mContext, "Please enter a Reply to Post", Toast.LENGTH_SHORT).show()
            return
        }
        if (!MahleApplication.isNetworkConnected(mContext)) {
            Toast.makeText(mContext, "Please check your internet connection!", Toast.LENGTH_SHORT).show()
            return
        }
        // The parent is captured now, so the response uses the comment chosen at send time even if
        // the user picks another meanwhile.
        val parent = replyParentPost
        MahleApplication.showProgress(mContext)
        // A top-level comment sends an empty parent id, and the text is wrapped in one paragraph
        // element.
        apiServiceInterface.postReplyPostNew(
            "dG9wZml4MTIz", userId, domainId, threadId, parent?.commentPostId?.toString() ?: "", "false",
            "<p>$text</p>", "", "", "No", JSONArray(), JSONArray(), "", "", "", countryId
        ).enqueue(object : Callback<ReplyPostResponse> {
            override fun onResponse(call: Call<ReplyPostResponse>, response: Response<ReplyPostResponse>) {
                MahleApplication.closeProgress()
                if (response.isSuccessful) {
                    // Input and reply target are cleared only on success; after a failure the text
                    // stays for another try.
                    editText.setText("")
                    replyParentPost = null
                    editText.setHint(R.string.thread_detail_write_reply)
                    val postId = response.body()?.data?.postId ?: ""
                    val action = if (parent != null) "reply" else "comment"
                    // Example: a reply to comment 12 that returns 57 sends a "reply" push for 12
                    // with reply 57 and refetches 12. A new comment 60 sends "comment" for 60 and
                    // refetches 60.
                    val parentId = parent?.commentPostId?.toString() ?: postId
                    callPushNotificationApi(action, parentId, if (parent != null) postId else "", action, parentId, "")
                    // The user's own post always brings the list to the bottom.
                    bScrollToBottom = true
                    // A missing or non-numeric post id becomes 0.
                    getCommentDetail(parentId.toIntOrNull() ?: 0, action, false, false, "", false)
                }
            }

            override fun onFailure(call: Call<ReplyPostResponse>, t: Throwable) {
                MahleApplication.closeProgress()
                // Only the progress dialog closes; no message is shown.
                Log.e("Mahle", "postReply onFailure " + t.message)
            }
        })
    }

    fun callPushNotificationApi(action: String, commentId: String, replyId: String, actionPush: String, parentPostIdPush: String, observers: String) {
        // An empty action sends neither the push nor the search-index update.
        if (action.isEmpty()) return
        PushNotificationPresenter(apiServiceInterface, CallPushNotificationListener())
            .sendPushToMobile(userId, domainId, threadId, parentPostIdPush, replyId, actionPush, "1", observers)
        // The index update is a separate call; its listener gets the action and this fragment.
        PushNotificationPresenter(apiServiceInterface, ThreadDetailsFragment2UpdateSolrPresenter(action, this))
            .updateDateToSolr(userId, domainId, threadId, action, commentId, replyId)
    }

    // ---------------------------------------------------------------- adapter clicks

    override fun onClickAttachment(position: Int, uploadContents: List<UploadContent?>?) {
        // position indexes uploadContents, not the list; a missing entry or one without a file
        // path does nothing.
        val content = uploadContents?.getOrNull(position) ?: return
        val fileUrl = content.filePath ?: return
        // flagId 4 and 5 open in WebViewActivity. Other files go to ACTION_VIEW, and the failure
        // when no app can open them is caught.
        if (content.flagId == 4 || content.flagId == 5) {
            val i = Intent(activity, WebViewActivity::class.java)
            i.putExtra("webUrl", fileUrl)
            startActivity(i)
        } else {
            try {
                startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(fileUrl)))
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    override fun onEditMenu(view: View?, position: Int, itemId: Int, threadType: Int, postObj: Comment?, replyObj: Reply?) {
        val anchor = view ?: return
        val menu = PopupMenu(mContext, anchor)
        // threadType 0 means the thread row, 3 a reply, and any other value a comment.
        val isThread = threadType == 0
        val ownerId = when {
            isThread -> threadMain?.userId?.toString()
            threadType == 3 -> replyObj?.replyUserId?.toString()
            else -> postObj?.commentUserId?.toString()
        }
        // Menu ids are 1 translate, 2 delete, 3 close and 4 reopen. Translate is always offered;
        // the owner also gets close or reopen on the thread, or delete on a post.
        menu.menu.add(0, 1, 0, "Translate")
        if (ownerId == userId) {
            if (isThread) {
                menu.menu.add(0, if (threadMain?.closeStatus == 1) 4 else 3, 0, if (threadMain?.closeStatus == 1) "Reopen" else "Close")
            } else {
                menu.menu.add(0, 2, 0, "Delete")
            }
        }
        menu.setOnMenuItemClickListener {
            when (it.itemId) {
                1 -> translateRow(isThread, postObj, replyObj)
                2 -> deleteReply(postObj, replyObj)
                3 -> closeThread()
                4 -> reopenThread()
            }
            true
        }
        menu.show()
    }

    /**
     * Shows the thread's, a comment's or a reply's text in the user's language (SharedPref_LanguageCode),
     * or the original again when a translation is shown. Without a language the picker opens first.
     */
    private fun translateRow(isThread: Boolean, postObj: Comment?, replyObj: Reply?) {
        val language = UniversalPreferences.getInstance().get<String>("SharedPref_LanguageCode", "")
        // With no language set, the request is saved and the picker opens; the KEY_LANGUAGE result
        // listener in onCreate replays it.
        if (language.isEmpty()) {
            pendingTranslate = Pair(postObj, replyObj)
            pendingTranslateThread = isThread
            DialogLanguageFragment.newInstance(2, "").show(parentFragmentManager, "language")
            return
        }
        // A row counts as a reply only when its Reply has an id; comment rows are passed with an
        // empty Reply.
        val isReply = !isThread && replyObj?.replyPostId != null
        val shown = when {
            isThread -> threadMain?.translateContent
            isReply -> replyObj?.translateContent
            else -> postObj?.translateContent
        }
        val text = when {
            isThread -> threadMain?.content
            isReply -> replyObj?.replyContent
            else -> postObj?.commentContent
        }
        // This toggles: if a translation is already shown, it is cleared to bring back the
        // original. A row without text is also cleared.
        if (!shown.isNullOrEmpty() || text == null) {
            setTranslation(isThread, isReply, postObj, replyObj, "")
            return
        }
        MahleApplication.showProgress(mContext)
        // The translation call is blocking, so it runs on a plain background thread.
        java.lang.Thread {
            val translated = try {
                translateService().translate(text, Translate.TranslateOption.targetLanguage(language),
                    Translate.TranslateOption.model("base")).translatedText
            } catch (e: Exception) {
                e.printStackTrace()
                null
            }
            // The result goes back to the main thread. On failure, the progress dialog closes and
            // the row is left as it was.
            Handler(Looper.getMainLooper()).post {
                MahleApplication.closeProgress()
                if (translated != null) setTranslation(isThread, isReply, postObj, replyObj, translated)
            }
        }.start()
    }

    private fun setTranslation(isThread: Boolean, isReply: Boolean, postObj: Comment?, replyObj: Reply?, translated: String) {
        when {
            isThread -> threadMain?.translateContent = translated
            isReply -> replyObj?.translateContent = translated
            else -> postObj?.translateContent = translated
        }
        // The list is already in section order, so it is handed over as is, without calling
        // sections().
        adapter.updateAllList(threadDetailList)
    }

    private fun translateService(): Translate =
        translate ?: resources.openRawResource(R.raw.credentials).use {
            TranslateOptions.newBuilder().setCredentials(GoogleCredentials.fromStream(it)).build().service
        }.also { translate = it }

    private fun deleteReply(postObj: Comment?, replyObj: Reply?) {
        val isReply = replyObj?.replyPostId != null
        // A reply is deleted by its own id and a comment by its post id; without either id nothing
        // happens.
        val postId = (if (isReply) replyObj?.replyPostId else postObj?.commentPostId)?.toString() ?: return
        val parentPostId = if (isReply) replyObj?.replyParentPostId ?: 0 else 0
        // parentPost 1 means a comment that still has replies. The delete handlers then keep its
        // row marked as deleted instead of removing its block.
        val parentPost = if (!isReply && (postObj?.commentNestedReplies?.size ?: 0) > 0) 1 else 0
        MahleApplication.showProgress(mContext)
        apiServiceInterface.deleteReply("dG9wZml4MTIz", userId, domainId, threadId, postId, countryId)
            .enqueue(DeleteReplyCallback(if (isReply) 3 else 2, this, parentPost, postId, parentPostId))
    }

    private fun closeThread() {
        MahleApplication.showProgress(mContext)
        CloseThreadPresenter(apiServiceInterface, object : CloseThreadListener {
            override fun success(responseBodyResponse: Response<ResponseBody>) {
                MahleApplication.closeProgress()
                // After a successful close, a "close" push and index update go out; this method
                // changes no rows itself.
                if (responseBodyResponse.isSuccessful) callPushNotificationApi("close", "", "", "close", "", "")
            }

            override fun failure(t: Throwable) {
                MahleApplication.closeProgress()
            }
        }).closeThread(userId, threadId, domainId, "", countryId)
    }

    private fun reopenThread() {
        MahleApplication.showProgress(mContext)
        apiServiceInterface.reopenThread("dG9wZml4MTIz", threadId, userId, domainId, 1, countryId)
            .enqueue(object : Callback<ResponseBody> {
                override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {
                    MahleApplication.closeProgress()
                    // After a successful reopen, a "reopen" push and index update go out; this
                    // method changes no rows itself.
                    if (response.isSuccessful) callPushNotificationApi("reopen", "", "", "reopen", "", "")
                }

                override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
                    MahleApplication.closeProgress()
                }
            })
    }

    override fun onItemClickDashboard(position: Int, postId: String?, isMain: String?) {
        val dashboard = ThreadDashboardFragment()
        val bundle = Bundle()
        bundle.putString("KEY_THREAD_ID", threadId)
        bundle.putString("KEY_IS_MAIN", isMain)
        bundle.putString("KEY_POST_ID", postId)
        dashboard.arguments = bundle
        // The dashboard sheet gets this thread's id and the row's post id and main flag as
        // arguments.
        dashboard.show(parentFragmentManager, dashboard.tag)
    }

    override fun onMoreClick(position: Int, vinOrContent: String?, type: Int) {
        // The text the row passed is shown in full as a long toast.
        Toast.makeText(mContext, vinOrContent ?: "", Toast.LENGTH_LONG).show()
    }

    /** A reply to a comment: the next send posts under it. */
    override fun onNestedReply(position: Int, postObj: Comment?) {
        replyParentPost = postObj
        // The hint names the comment's author, and focus moves to the input so the keyboard can
        // open.
        val editText = viewMain?.findViewById<EditText>(R.id.frag_thread_det_et_reply)
        editText?.hint = "Reply to " + (postObj?.commentUserName ?: "")
        editText?.requestFocus()
    }

    override fun onProfileClickThread(position: Int, userId: String?) {
        (mContext as? MainActivity)?.switchFragment(ProfileFragment.newInstanceProfileTechnician(userId ?: "", ""), true, true)
    }

    /** Shares the thread to a chat: the chat picker gets the thread as shareType 2. */
    override fun onShareClickThread(position: Int, threadObj: Thread?) {
        val thread = threadObj ?: return
        var jsonData = ""
        try {
            // Only the first DTC is shared; with none, the code and description are empty strings.
            val dtc = thread.currentDtc?.firstOrNull()
            val jsonObj = JSONObject()
            jsonObj.put("shareType", 2)
            jsonObj.put("threadId", threadId)
            jsonObj.put("threadTitle", thread.threadTitle)
            jsonObj.put("make", thread.make)
            jsonObj.put("model", thread.model)
            jsonObj.put("year", thread.year)
            jsonObj.put("errorCode", dtc?.code ?: "")
            jsonObj.put("errorDescription", dtc?.description ?: "")
            jsonObj.put("bannerImage", thread.vehicleCarImage)
            jsonData = jsonObj.toString()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        val shareChatFragment = ShareChatFragment()
        val extras = Bundle()
        extras.putString("shareData", jsonData)
        // An empty group chat is passed as the forward target, with forwarding off.
        extras.putParcelable("EXTRA_FORWARD_CHAT", DeviceUtil.getEmptyGroupChat())
        extras.putBoolean("EXTRA_IS_FORWARD", false)
        shareChatFragment.arguments = extras
        shareChatFragment.show(parentFragmentManager, shareChatFragment.tag)
    }

    override fun onTechSupport() {
        // Focus moves to the reply box; the parent comment is not changed.
        viewMain?.findViewById<EditText>(R.id.frag_thread_det_et_reply)?.requestFocus()
    }

    /** Opens the comment the tapped reply belongs to with all its replies in the preview sheet. */
    override fun onViewMoreReply(position: Int, postObj: Comment?, replyObj: Reply?, deletedComment: Int, isComment: Int) {
        // The comment is found by the tapped reply's parent id. A null reply or a comment not in
        // the list opens nothing.
        val comment = threadDetailList.firstOrNull { it.isThread == 2 && it.comment.commentPostId == replyObj?.replyParentPostId }?.comment ?: return
        // The sheet opens at once with the local rows, then the "view" fetch refreshes them from
        // the server.
        addPreviewComment(comment, true, false)
        getCommentDetail(comment.commentPostId, "view", false, false, "", false)
    }
}
