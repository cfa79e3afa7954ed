/*
 * Binds a forum thread's detail screen to a RecyclerView: the opening thread post, top-level
 * comments and nested replies, with the row kind chosen from each item's isThread value. A thread
 * row builds its description, data and header sections by inflating child rows into LinearLayouts,
 * using numeric type codes that pick each row's title, icon and content source. Those sections are
 * built only when empty or when bRefreshThread is set; updateAllList sets that flag and the thread
 * bind clears it. Comment and reply rows share one layout and differ in indentation, header
 * colours, like display and the fix-status bulb and spinner. Taps either go to the host's
 * OnClickListener or are sent straight through presenters and the API interface, after the local
 * model is changed and the row redrawn. The login user, domain, country, nested-reply flag and
 * role are read from preferences whenever a holder is created, and setData can replace some of
 * them along with the list.
 */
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
import android.graphics.drawable.Drawable
import android.text.TextUtils
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import com.misarel.mahleforum.model.response.thread_post.AudioDescription
import com.misarel.mahleforum.utility.Constant
import com.misarel.mahleforum.utility.Constants
import com.misarel.mahleforum.utility.DeviceUtil
import com.misarel.mahleforum.view.customfonts.MyTextView_Roboto_Regular
import android.app.Activity
import android.graphics.Color
import android.os.Build
import android.text.Html
import android.webkit.WebChromeClient
import android.webkit.WebSettings
import android.webkit.WebView
import com.misarel.mahleforum.presenter.LikePinPresenter
import com.misarel.mahleforum.presenter.NestedReplyPresenter
import com.misarel.mahleforum.presenter.listener.LikePinListener
import com.misarel.mahleforum.utility.UtilsKt
import kotlinx.android.synthetic.main.item_thread_detail.view.*
import java.time.LocalDate
import java.time.ZoneId
import android.graphics.PorterDuff
import android.util.Log
import androidx.core.content.ContextCompat
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.misarel.mahleforum.view.customfonts.MyTextView_Roboto_Medium
import com.misarel.mahleforum.view.customview.CircleTransform
import com.squareup.picasso.Picasso
import android.graphics.Typeface
import androidx.core.view.isVisible
import com.misarel.mahleforum.model.response.common.CurrentDtc
import com.github.florent37.viewtooltip.ViewTooltip
import com.misarel.mahleforum.model.response.common.CommonItemApi
import com.misarel.mahleforum.model.response.thread_detail.ProductMatrix
import org.apache.commons.lang3.StringEscapeUtils
import android.annotation.SuppressLint
import com.google.android.flexbox.FlexboxLayout
import android.graphics.PorterDuffColorFilter
import android.widget.AdapterView
import com.misarel.mahleforum.view.customview.MySpinner
import kotlin.jvm.internal.Ref
import android.os.Handler
import android.widget.Toast
import com.misarel.mahleforum.presenter.PushNotificationPresenter
import com.misarel.mahleforum.presenter.listener.PushNotificationListener
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import android.content.res.Resources
import java.util.ArrayList
import kotlinx.android.synthetic.main.item_thread_reply.view.*
import kotlinx.android.synthetic.main.layout_profile3.view.*

@Suppress("DEPRECATION", "CAST_NEVER_SUCCEEDS")
class ThreadDetailAdapter2(
    private val mContext: Context,
    private var list: List<ThreadDetail>,
    private var bCommentPreview: Boolean
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>(),
    CommonAttachmentAdapter.OnClickListener {

    // Callbacks for the actions this adapter leaves to its host. Most carry the adapter position
    // of the row that raised them, but onMoreClick and the audio row's onClickAttachment pass 0.
    interface OnClickListener {
        fun onClickAttachment(position: Int, uploadContents: List<UploadContent?>?)
        /**
         * Callers fill the middle arguments differently. The thread menu passes
         * Constant.EDITTHREAD and 0. A comment menu passes the comment post id and 2 with an empty
         * Reply. A reply menu passes 2 and Constants.MENU_CLICK_OPTION_REPLY with an empty
         * Comment.
         */
        fun onEditMenu(view: View?, position: Int, itemId: Int, threadType: Int, postObj: Comment?, replyObj: Reply?)

        /**
         * isMain arrives as "1" from the thread counters row and from a comment like tap, "0" from
         * a comment's counters row, and "LIKE" from a nested reply's counters row.
         */
        fun onItemClickDashboard(position: Int, postId: String?, isMain: String?)

        /**
         * type is 1 when vinOrContent holds the thread's VIN from a title-only span row, and 2
         * when it holds the full HTML shown in a web view, sent from the zoom button.
         */
        fun onMoreClick(position: Int, vinOrContent: String?, type: Int)

        /**
         * Raised from a comment row's reply button, and only while nestedReplyEnabled is 1 and the
         * adapter is not in comment preview.
         */
        fun onNestedReply(position: Int, postObj: Comment?)

        /**
         * userId is the tagged user for the thread header, the comment's user id for comments, and
         * the reply's creator id for nested replies.
         */
        fun onProfileClickThread(position: Int, userId: String?)

        fun onShareClickThread(position: Int, threadObj: Thread?)

        /**
         * Raised from the thread row's assign area, which updateTechSupport fills in.
         */
        fun onTechSupport()

        /**
         * Raised from a nested reply's "view previous replies" label with an empty Comment, the
         * reply, and 0 for both trailing flags.
         */
        fun onViewMoreReply(
            position: Int,
            postObj: Comment?,
            replyObj: Reply?,
            deletedComment: Int,
            isComment: Int
        )
    }

    // Plain holders with no cached views; every bind looks its views up by id on itemView.
    class ThreadViewHolder(view: View) :
        RecyclerView.ViewHolder(view)

    class ReplyViewHolder(view: View) :
        RecyclerView.ViewHolder(view)

    // Inflates the same layout as ReplyViewHolder. Only the nested branch of onBindViewHolder
    // makes it look different, through the left margin and reply-type label.
    class NestedReplyViewHolder(view: View) :
        RecyclerView.ViewHolder(view)

    // Replaced on every comment and reply bind, so it always belongs to the spinner of the row
    // bound most recently.
    private lateinit var spinnerAdapter: CustomSpinnerBulbStatusAdapter
    // When true, the next thread-row bind clears and rebuilds the description and data sections
    // instead of keeping the rows it built earlier. That bind resets the flag to false.
    var bRefreshThread = false
    private var onClickListener: OnClickListener? = null
    private var threadDetailsFragment2: ThreadDetailsFragment2? = null
    // 1 allows the reply button on comment rows. It is re-read from preferences each time a holder
    // is created.
    var nestedReplyEnabled = 0
    // Post id of a comment or reply to highlight after scrolling. Values of 0 or below mean none.
    // highlightScrollReply resets it to 0 three seconds after it highlights a match.
    var scrollPostId = 0

    // lateinit, so a like, pin or bulb request made before onCreateViewHolder injects it or
    // setData assigns it throws UninitializedPropertyAccessException.
    @Inject
    lateinit var iApiServiceInterface: IAPIServiceInterface

    // Light Grey
    var resLightGrey1 = ResourcesCompat.getColor(
        mContext!!.resources,
        R.color.light_grey_1,
        mContext.theme
    )
    // Each colour is resolved once, when the adapter is built, against the context theme. The init
    // block further down replaces grey 2, grey 3, grey 4, black and highlight with other colour
    // resources.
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

    // Theme colour. It tints the default banner image and colours the nested-reply "view previous"
    // label.
    var resTheme =
        ResourcesCompat.getColor(mContext!!.resources, R.color.theme_dark, mContext.theme)
    var resWhite = ResourcesCompat.getColor(mContext!!.resources, R.color.white, mContext.theme)
    var resBlack = ResourcesCompat.getColor(mContext!!.resources, R.color.black, mContext.theme)
    var resHighlight = ResourcesCompat.getColor(mContext!!.resources, R.color.highlight, mContext.theme)


    // Value Initialize
    private var threadMain : Thread? = null

    // These match the item's isThread values 1 and 3 directly; getItemViewType maps every other
    // value to VIEW_TYPE_REPLY.
    private val VIEW_TYPE_THREAD = 1
    private val VIEW_TYPE_REPLY = 2
    private val VIEW_TYPE_NESTED_REPLY = 3

    // Status string of the last thread like, pin or plus-one request, as passed to the presenter.
    var likePinApiStatus = ""
    var mLoginUserId = ""
    var mDomainId: String? = ""
    var countryId = ""
    var businessRole = ""
    var emptyUsers: ArrayList<String> = arrayListOf()
    // Generic product name of the last bound thread. It is assigned before updateBannerDetails and
    // the description rows read it. "General Make" hides the make banner and the error-code row.
    var makeGeneralValue = ""

    // Backs the fix-status spinner. Each comment or reply bind replaces it with a new list of the
    // three entries from populateBulbStatusList.
    var bulbStatusList = ArrayList<BulbStatusUpdataParams>()


    // Runs for every new holder. It re-reads the user, domain, country, nested-reply flag and role
    // from preferences into fields shared by all rows, so any values passed to setData are
    // overwritten here. The cast requires mContext to be a MainActivity, whose application
    // component then injects this adapter.
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        mLoginUserId =
            UniversalPreferences.getInstance()["_SharedUserId", ""] as String
        mDomainId =
            UniversalPreferences.getInstance()["_SharedPref_domainId", ""] as String
        countryId =
            UniversalPreferences.getInstance()["SharedPref_CountryId", ""] as String
        nestedReplyEnabled =
            (UniversalPreferences.getInstance()["SharedPref_nestedReplyEnabled", 0] as Number).toInt()
        businessRole =
            UniversalPreferences.getInstance()["SharedPref_businessRole", ""] as String
        (((mContext as MainActivity?)!!.application) as MahleApplication).component!!.inject(this)

        // getItemViewType only returns 1, 2 or 3, so one branch always assigns the holder before
        // the non-null assertion below.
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
        return holder!!
    }

    // The thread row's handlers call callback with !!, so this must be set before the first tap on
    // a thread row. Comment and reply handlers check for null instead.
    fun setOnClickListener(onClickListener: OnClickListener) {
        this.onClickListener = onClickListener
    }

    // Stored for the plus-one tooltip, which needs the fragment as its owner; while it is null no
    // tooltip is shown.
    fun setThreadFragment(threadDetailsFragment2: ThreadDetailsFragment2) {
        this.threadDetailsFragment2 = threadDetailsFragment2
    }

    override fun getItemCount(): Int {
        return list.size
    }

    // Example: isThread 1 gives a thread row, 3 a nested reply, and 0, 2 or any other value a
    // comment row.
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

    // Shorthand used by the thread row's click handlers.
    private val callback: OnClickListener? get() = onClickListener


    // Only one of the three branches runs, chosen by the holder's view type. Each branch looks up
    // its views again on every call, so all visibility and colour settings are reapplied to
    // recycled holders.
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {

        if (holder.itemViewType == VIEW_TYPE_THREAD) {

            val threadPost: Thread = list.get(position).thread
            // threadMain is shared with comment and reply rows, which read its close status and
            // share type. It holds whichever thread row was bound last, or the value passed to
            // setData.
            threadMain = list.get(position).thread

            // The top spacer appears only when the thread is the first row.
            if (position == 0) {
                holder.itemView.findViewById<View>(R.id.item_thread_det_view_empty).visibility = View.VISIBLE
            } else {
                holder.itemView.findViewById<View>(R.id.item_thread_det_view_empty).visibility = View.GONE
            }

            val threadCategory: String = threadPost.threadCategoryStr ?: ""
            val genericProductName : String = threadPost.genericProductName?: ""
            // Must be assigned before updateBannerDetails and the description rows below, since
            // both compare it with "General Make".
            makeGeneralValue = genericProductName

            // Only business role "6" and non-share threads reach updateTechSupport, which fills
            // the status and assignee views; the top spacer is hidden in that case.
            if (businessRole == "6") {
                if (threadMain?.newThreadTypeSelect.equals("share", ignoreCase = true)) {
                    holder.itemView.findViewById<LinearLayout>(R.id.item_thread_det_ll_techSupport).visibility = View.GONE
                } else {
                    holder.itemView.findViewById<LinearLayout>(R.id.item_thread_det_ll_techSupport).visibility = View.GONE
                    holder.itemView.findViewById<View>(R.id.item_thread_det_view_empty).visibility = View.GONE
                    updateTechSupport(holder.itemView, threadPost)
                }
            } else {
                holder.itemView.findViewById<LinearLayout>(R.id.item_thread_det_ll_techSupport).visibility = View.GONE
            }
            // The header and banner are rebound on every call, unlike the sections below, which
            // are built only once per holder.
            updateHeaderDetails(holder.itemView, threadPost)
            updateBannerDetails(holder.itemView, threadPost)

            val attachmentList: MutableList<UploadContent> = ArrayList()
            val audioList: MutableList<UploadContent> = ArrayList()
            if (threadPost.uploadContents != null) {
                for (obj in threadPost.uploadContents) {
                    // uploads flagged 7 are left out of the attachment list
                    if (obj?.flagId == null || obj.flagId != 7) attachmentList.add(obj!!)
                }
            }
            // The audio list only decides whether an audio row is added and what it shows; audio
            // entries do not go into the attachment list.
            if (threadPost.audioDescription != null) {
                audioList.addAll(threadPost.audioDescription)
            }

            // The childCount check makes the "Problem" header a one-time addition per holder, so a
            // rebind does not stack a second header.
            if (holder.itemView.findViewById<LinearLayout>(R.id.item_thread_det_ll_header3).childCount == 0) addHeaderDetail(
                holder.itemView.findViewById<LinearLayout>(R.id.item_thread_det_ll_header3),
                threadPost,
                13
            )
            // Description rows are added in this order: title (15), error code (16, except for
            // "General Make"), work order (17), description (1), audio (14), fix description (4),
            // then tags (33) and system selection (34) when present.
            if (holder.itemView.findViewById<LinearLayout>(R.id.item_thread_det_ll_desc).childCount == 0 || bRefreshThread) {
                if (bRefreshThread) {
                    holder.itemView.findViewById<LinearLayout>(R.id.item_thread_det_ll_desc).removeAllViews()
                }

                addDetailsWeb(holder.itemView.findViewById<LinearLayout>(R.id.item_thread_det_ll_desc), "", "", 15, false, threadPost)
                // "None" is the text shown when the thread has no DTC list; addDetails then shows
                // it in italic grey.
                if (makeGeneralValue != "General Make") addDetails(holder.itemView.findViewById<LinearLayout>(R.id.item_thread_det_ll_desc), "None", "", 16, true, threadPost)
                addDetails(holder.itemView.findViewById<LinearLayout>(R.id.item_thread_det_ll_desc), "", "", 17, false, threadPost)
                // The description row hides its separator when an audio row will follow it.
                val bSplit1 = audioList.size > 0
                addDetailsWeb(holder.itemView.findViewById<LinearLayout>(R.id.item_thread_det_ll_desc), "", "", 1, bSplit1, threadPost)
                if (audioList.size > 0) {
                    addAudioDescription(holder.itemView.findViewById<LinearLayout>(R.id.item_thread_det_ll_desc), threadPost, audioList, 14, false)
                }
                addDetailsWeb(holder.itemView.findViewById<LinearLayout>(R.id.item_thread_det_ll_desc), "", "", 4, false, threadPost)
                // Both tag lists go through addTags, which gives each one its own flow row.
                if (threadPost.tags != null && threadPost.tags.size > 0) {
                    addTags(holder.itemView.findViewById<LinearLayout>(R.id.item_thread_det_ll_desc), threadPost.tags, 33)
                }
                if (threadPost.systemSelection != null && threadPost.systemSelection.size > 0) {
                    addTags(holder.itemView.findViewById<LinearLayout>(R.id.item_thread_det_ll_desc), threadPost.systemSelection, 34)
                }
            }

            //Data
            if (holder.itemView.findViewById<LinearLayout>(R.id.item_thread_det_ll_data).childCount == 0 || bRefreshThread) {
                // Data rows are rebuilt under the same rule as the description: once per holder,
                // or again when a refresh is requested.
                if (bRefreshThread) {
                    holder.itemView.findViewById<LinearLayout>(R.id.item_thread_det_ll_data).removeAllViews()
                }
                val partNumber: String = threadPost.partsUsedParts ?: ""
                val partUserDesc: String = threadPost.partUserDesc ?: ""
                // Example: part "A1" with an empty description gives "A1 - ", both empty give "",
                // and addDetailsSpan then adds no row at all.
                val combinePartNo: String = if (!TextUtils.isEmpty(partNumber) || !TextUtils.isEmpty(partUserDesc)) "$partNumber - $partUserDesc" else ""
                addDetailsSpan(holder.itemView.findViewById<LinearLayout>(R.id.item_thread_det_ll_data), combinePartNo, partNumber, 5, false, threadPost)
                val partsSpecialTools: String = threadPost.specialToolsPart ?: ""
                val specialToolsUsed: String = threadPost.specialToolsUsed ?: ""
                val combineToolsUsed: String = if (!TextUtils.isEmpty(partsSpecialTools) || !TextUtils.isEmpty(specialToolsUsed)) "$partsSpecialTools - $specialToolsUsed" else ""
                // Tools follow the same joining rule as parts, with the tool part in front of the
                // tools used.
                addDetailsSpan(holder.itemView.findViewById<LinearLayout>(R.id.item_thread_det_ll_data), combineToolsUsed, partsSpecialTools, 6, false, threadPost)

                // Difficulty row (7); addDetails adds it only when difficultyLevel has text.
                addDetails(holder.itemView.findViewById<LinearLayout>(R.id.item_thread_det_ll_data), "", "", 7, false, threadPost)

                // "hours - minutes", or whichever of the two is set
                var hoursForTheFix = ""
                // Example: hours "2" and minutes "30" give "2 - 30"; hours "2" alone gives "2";
                // minutes "30" alone gives "30".
                if (threadPost.hoursforFix != null && threadPost.hoursforFix.isNotEmpty()) {
                    hoursForTheFix = if (threadPost.minforFix != null && threadPost.minforFix.isNotEmpty())
                        String.format("%s - ", threadPost.hoursforFix)
                    else
                        threadPost.hoursforFix
                }
                if (threadPost.minforFix != null && threadPost.minforFix.isNotEmpty()) {
                    hoursForTheFix = hoursForTheFix + threadPost.minforFix
                }
                // The time row hides its separator. addDetails skips it when the combined text is
                // empty.
                addDetails(holder.itemView.findViewById<LinearLayout>(R.id.item_thread_det_ll_data), hoursForTheFix, "", 8, true, threadPost)
                // The "Additional Fix Info" header is added only when some part, tool, difficulty
                // or time text exists and header4 is still empty. header4 is a separate container,
                // so where it appears is decided by the layout, not by the order of these calls.
                if ((!DeviceUtil.isEmptyString(combinePartNo) || !DeviceUtil.isEmptyString(combineToolsUsed) || !DeviceUtil.isEmptyString(threadPost.difficultyLevel) || !DeviceUtil.isEmptyString(hoursForTheFix)) && holder.itemView.findViewById<LinearLayout>(R.id.item_thread_det_ll_header4).childCount == 0) {
                    addHeaderDetail(holder.itemView.findViewById<LinearLayout>(R.id.item_thread_det_ll_header4), threadPost, 18)
                }
            }

            // "Additional Model Info" is built once per holder; its three collapsible rows come
            // from addHeaderDetail type 19.
            if (holder.itemView.findViewById<LinearLayout>(R.id.item_thread_det_ll_header1).childCount == 0) {
                addHeaderDetail(holder.itemView.findViewById<LinearLayout>(R.id.item_thread_det_ll_header1), threadPost, 19)
            }
            // A new attachment adapter is created on every bind, with this adapter as its click
            // listener so taps reach onItemClickAttachment.
            if (attachmentList.size > 0) {
                val llManager = LinearLayoutManager(
                    mContext)
                holder.itemView.findViewById<RecyclerView>(R.id.item_thread_det_rv).layoutManager = llManager
                val adapter = CommonAttachmentAdapter(mContext!!, attachmentList, 1, 2)
                holder.itemView.findViewById<RecyclerView>(R.id.item_thread_det_rv).adapter = adapter
                adapter.setOnClickListener(this)
                holder.itemView.findViewById<RecyclerView>(R.id.item_thread_det_rv).visibility = View.VISIBLE
                holder.itemView.findViewById<View>(R.id.item_thread_det_attachment_view_line).visibility = View.VISIBLE
            } else {
                holder.itemView.findViewById<RecyclerView>(R.id.item_thread_det_rv).visibility = View.GONE
                holder.itemView.findViewById<View>(R.id.item_thread_det_attachment_view_line).visibility = View.GONE
            }
            // The refresh flag is cleared only after both sections are rebuilt, so one thread bind
            // uses up a refresh request.
            bRefreshThread = false

            // Order matters: updateLikePin hides the counters row when all counts are zero, and
            // updateBulbStatus then shows it again if a close, shared-fix or bulb icon is visible.
            updateLikePin(threadPost, holder.itemView)
            updateBulbStatus(threadPost, holder.itemView)

            // Only the last row in the list shows the closed banner, so for a thread with no
            // comments it appears here.
            updateClosedThread(holder.itemView.findViewById<LinearLayout>(R.id.item_thread_det_ll_thread_closed), holder.itemView.findViewById<TextView>(R.id.item_thread_det_tv_thread_closed), position)
            holder.itemView.findViewById<RelativeLayout>(R.id.item_thread_det_rl_assign).setOnClickListener { msg: View? -> callback!!.onTechSupport() }

            // Opens the tagged user's profile, not the author's.
            holder.itemView.findViewById<RelativeLayout>(R.id.layout_profile_ll_ProfileClick).setOnClickListener { v -> callback!!.onProfileClickThread(position, threadPost.taggedUserId) }
            // Passes the menu icon as the anchor view.
            holder.itemView.findViewById<ImageView>(R.id.layout_profile_iv_menu).setOnClickListener { v -> callback!!.onEditMenu(holder.itemView.findViewById<ImageView>(R.id.layout_profile_iv_menu), position, Constant.EDITTHREAD, 0, null, null) }
            // The counters row opens the dashboard with isMain "1" unless the thread is closed
            // (closeStatus 1).
            holder.itemView.findViewById<LinearLayout>(R.id.item_thread_det_ll_like_views).setOnClickListener { view ->
                when (threadPost.closeStatus) {
                    1 -> {}
                    else -> {
                        callback!!.onItemClickDashboard(position, threadPost.threadpostId, "1")
                    }
                }
            }
            // The like, pin and plus-one toggles update the local model and redraw at once, then
            // send the new state; the listener re-enables the button and applies the server counts.
            holder.itemView.findViewById<LinearLayout>(R.id.item_thread_det_ll_like).setOnClickListener { view ->
                if (mLoginUserId.equals(threadPost.userId, true)) return@setOnClickListener
                // Closed threads ignore the tap.
                when (threadPost.closeStatus) {
                    1 -> {}
                    else -> {
                        // The status flips first and the count follows it. Example: count 4 and
                        // not liked becomes liked with 5; tapping again gives not liked with 4.
                        // The prefix operator changes the property itself, and the assignment
                        // writes back the same value.
                        threadPost.flag1LikeStatus = !threadPost.flag1LikeStatus
                        threadPost.flag1LikeCount = if (threadPost.flag1LikeStatus) ++threadPost.flag1LikeCount else --threadPost.flag1LikeCount
                        updateLikePin(threadPost, holder.itemView)
                        // The button is disabled inside sendThreadLikePin; the
                        // ThreadLikePinListener built for this holder handles the server answer.
                        sendThreadLikePin(view, if (threadPost.flag1LikeStatus) "Liked" else "Disliked", "like", threadPost, ThreadLikePinListener(holder, this, threadPost))
                    }
                }
            }
            // Pin taps follow the same path as likes, with pin status and count and the
            // "Pined"/"Unpined" strings.
            holder.itemView.findViewById<LinearLayout>(R.id.item_thread_det_ll_pin).setOnClickListener { view ->
                if (mLoginUserId.equals(threadPost.userId, true)) return@setOnClickListener
                when (threadPost.closeStatus) {
                    1 -> {}
                    else -> {
                        threadPost.flag1PinStatus = !threadPost.flag1PinStatus
                        threadPost.flag1PinCount = if (threadPost.flag1PinStatus) ++threadPost.flag1PinCount else --threadPost.flag1PinCount
                        updateLikePin(threadPost, holder.itemView)
                        sendThreadLikePin(view, if (threadPost.flag1PinStatus) "Pined" else "Unpined", "pin", threadPost, ThreadPinListener(holder, this, threadPost))
                    }
                }
            }
            // The plus-one toggle flips flag2Status and flag2Count and sends "Yes" or "No" with
            // rate type "plusone".
            holder.itemView.findViewById<LinearLayout>(R.id.item_thread_det_ll_plusOne).setOnClickListener { view ->
                if (mLoginUserId.equals(threadPost.userId, true)) return@setOnClickListener
                when (threadPost.closeStatus) {
                    1 -> {}
                    else -> {
                        threadPost.flag2Status = !threadPost.flag2Status
                        threadPost.flag2Count = if (threadPost.flag2Status) ++threadPost.flag2Count else --threadPost.flag2Count
                        updateLikePin(threadPost, holder.itemView)
                        sendThreadLikePin(view, if (threadPost.flag2Status) "Yes" else "No", "plusone", threadPost, ThreadPlusOneListener(holder, this, threadPost))
                    }
            }}
            // Passes the whole thread model to the host.
            holder.itemView.findViewById<LinearLayout>(R.id.item_thread_det_ll_share).setOnClickListener { v -> callback!!.onShareClickThread(position, threadPost) }

            // An empty listener still makes the container clickable, so taps on empty areas of the
            // card go nowhere.
            holder.itemView.findViewById<LinearLayout>(R.id.item_thread_det_ll_main).setOnClickListener { v -> }

        } else if (holder.itemViewType == VIEW_TYPE_REPLY) {
            // Comment rows read the comment field of the item; deleted comments show only the
            // placeholder below.
            val replyPost: Comment = list[position].comment
            // A section label appears only on rows with replyType 0 or 1, so it marks where the
            // comments or the fixes begin.
            if (list[position].replyType != null && list[position].replyType == 1 || list[position].replyType != null && list[position].replyType == 0) {
                holder.itemView.findViewById<TextView>(R.id.item_thread_reply_tv_reply_type).setVisibility(View.VISIBLE)
                var resIcon: Drawable? = mContext?.resources?.getDrawable(R.drawable.ic_comment_circle_white_svg)
                var typeText: String? = mContext?.resources?.getString(R.string.comment)

                // replyType 1 starts the fixes section and uses the fix icon with white text.
                if (list.get(position).replyType != null && list[position]!!.replyType == 1) {
                    resIcon = mContext?.resources?.getDrawable(R.drawable.ic_fix_circle_white_svg)
                    typeText = mContext?.resources?.getString(R.string.fix)
                    // Plural "fixes" is chosen when the next row has replyType 11. Example: a row
                    // with replyType 1 followed by one with 11 shows the plural label.
                    if (position + 1 < list.size && list[position + 1].replyType != null && list[position + 1]!!.replyType == 11) {
                        typeText = mContext?.resources?.getString(R.string.fixes)
                    }
                    holder.itemView.findViewById<TextView>(R.id.item_thread_reply_tv_reply_type).setTextColor(resWhite)
                } else {
                    // For comments the plural is used whenever another row follows; only the last
                    // row in the list shows the singular.
                    if (position + 1 < list.size) {
                        typeText = mContext?.resources?.getString(R.string.comments)
                    }
                    holder.itemView.findViewById<TextView>(R.id.item_thread_reply_tv_reply_type).setTextColor(resBlack)
                }
                holder.itemView.findViewById<TextView>(R.id.item_thread_reply_tv_reply_type).setCompoundDrawablesRelativeWithIntrinsicBounds(resIcon, null, null, null)
                holder.itemView.findViewById<TextView>(R.id.item_thread_reply_tv_reply_type).setText(typeText)
            } else {
                holder.itemView.findViewById<TextView>(R.id.item_thread_reply_tv_reply_type).setVisibility(View.GONE)
            }

            // Both null and non-zero flags take the deleted branch.
            if (replyPost.commentDeletedFlag != null && replyPost.commentDeletedFlag == 0) { // 0 : not deleted
                holder.itemView.findViewById<RelativeLayout>(R.id.item_thread_reply_rl_deleted).setVisibility(View.GONE)
                holder.itemView.findViewById<LinearLayout>(R.id.item_thread_reply_ll_main2).setVisibility(View.VISIBLE)

                // Fix rows get the grey background, no reply button and always a bottom margin.
                if (list[position].isFixes) {
                    holder.itemView.findViewById<MyTextView_Roboto_Regular>(R.id.item_thread_reply_tv_reply).setVisibility(View.GONE)
                    holder.itemView.findViewById<View>(R.id.item_thread_reply_view_margin_bottom).setVisibility(View.VISIBLE)
                    holder.itemView.findViewById<RelativeLayout>(R.id.item_thread_reply_rl_main).setBackgroundColor(resLightGrey1)
                    holder.itemView.findViewById<LinearLayout>(R.id.item_thread_reply_ll_content).setBackgroundResource(R.drawable.round_rect_lgrey6_20)
                } else {
                    // Plain comments keep a bottom margin only as the last row.
                    if (position == list.size - 1) {
                        holder.itemView.findViewById<View>(R.id.item_thread_reply_view_margin_bottom).setVisibility(View.VISIBLE)
                    } else {
                        holder.itemView.findViewById<View>(R.id.item_thread_reply_view_margin_bottom).setVisibility(View.GONE)
                    }
                    holder.itemView.findViewById<MyTextView_Roboto_Regular>(R.id.item_thread_reply_tv_reply).setVisibility(View.VISIBLE)
                    holder.itemView.findViewById<RelativeLayout>(R.id.item_thread_reply_rl_main).setBackground(null) //reset
                    // Becomes false when this comment is the parent post held by the fragment; the
                    // reply button is then disabled.
                    var bHighlight = true
                    // ThreadDetailsFragment2.parentPost is read from the companion, shared by
                    // every bind; preview mode never highlights.
                    if (ThreadDetailsFragment2.parentPost.commentPostId != null && ThreadDetailsFragment2.parentPost.commentPostId == replyPost.commentPostId && !bCommentPreview) {
                        holder.itemView.findViewById<LinearLayout>(R.id.item_thread_reply_ll_content).setBackgroundResource(R.drawable.round_rect_highlight_trans_20)
                        bHighlight = false
                    } else {
                        holder.itemView.findViewById<LinearLayout>(R.id.item_thread_reply_ll_content).setBackgroundResource(R.drawable.round_rect_lgrey3_trans_20)
                    }
                    // the reply button is disabled for the highlighted comment and in closed threads
                    if (bHighlight && threadMain?.closeStatus != 1) {
                        holder.itemView.findViewById<MyTextView_Roboto_Regular>(R.id.item_thread_reply_tv_reply).setAlpha(1f)
                        holder.itemView.findViewById<MyTextView_Roboto_Regular>(R.id.item_thread_reply_tv_reply).setEnabled(true)
                    } else {
                        holder.itemView.findViewById<MyTextView_Roboto_Regular>(R.id.item_thread_reply_tv_reply).setAlpha(0.3f)
                        holder.itemView.findViewById<MyTextView_Roboto_Regular>(R.id.item_thread_reply_tv_reply).setEnabled(false)
                    }
                    // May replace the background just set when this comment is the scroll target.
                    highlightScrollReply(holder.itemView, replyPost.commentPostId, true)
                }

                // Fills header, content, attachments, likes and bulb, then attaches the row's
                // handlers.
                displayReplyData(holder.itemView, replyPost, position, true, list[position].isFixes)
            } else {
                // The deleted placeholder replaces the whole content block and drops the outer
                // border.
                holder.itemView.findViewById<RelativeLayout>(R.id.item_thread_reply_rl_deleted).setVisibility(View.VISIBLE)
                holder.itemView.findViewById<LinearLayout>(R.id.item_thread_reply_ll_main2).setVisibility(View.GONE)
                holder.itemView.findViewById<LinearLayout>(R.id.item_thread_reply_ll_main).setBackground(null) //no border
            }
        } else if (holder.itemViewType == VIEW_TYPE_NESTED_REPLY) {
            // Nested replies read the reply field and are indented by the left margin view.
            val replyPost: Reply = list[position].reply

            //----NestedReply
            holder.itemView.findViewById<RelativeLayout>(R.id.item_thread_reply_rl_margin_left).setVisibility(View.VISIBLE)
            holder.itemView.findViewById<TextView>(R.id.item_thread_reply_tv_reply_type).setVisibility(View.GONE) //default

            // The previous row is taken as the parent comment; its reply count drives the "view
            // previous" label.
            if (position - 1 >= 0 && position - 1 < list.size)
            {
                if (!bCommentPreview) {
                    var typeText = ""
                    var totalNestedReply = 0
                    // If reading the previous row's comment throws, the count stays 0 and the
                    // label is hidden.
                    try {
                        totalNestedReply = list[position - 1].comment.commentReplyCount
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                    // Example: a count of 2 shows the view_prev_reply string; a count of 5 shows
                    // the view string, then 4, then the view_prev_replies string.
                    if (totalNestedReply > 1) {
                        holder.itemView.findViewById<TextView>(R.id.item_thread_reply_tv_reply_type).setVisibility(View.VISIBLE)
                        holder.itemView.findViewById<View>(R.id.item_thread_reply_view_margin_left2).setVisibility(View.VISIBLE)
                        if (totalNestedReply == 2) {
                            typeText = mContext?.resources?.getString(R.string.view_prev_reply).toString()
                        } else {
                            typeText = mContext?.resources?.getString(R.string.view) + " " + (totalNestedReply - 1) + " " + mContext?.resources?.getString(R.string.view_prev_replies)
                        }
                    } else {
                        holder.itemView.findViewById<TextView>(R.id.item_thread_reply_tv_reply_type).setVisibility(View.GONE)
                        holder.itemView.findViewById<View>(R.id.item_thread_reply_view_margin_left2).setVisibility(View.GONE)
                    }

                    holder.itemView.findViewById<TextView>(R.id.item_thread_reply_tv_reply_type).setText(typeText)
                    holder.itemView.findViewById<TextView>(R.id.item_thread_reply_tv_reply_type).setTextColor(resTheme)
                    holder.itemView.findViewById<TextView>(R.id.item_thread_reply_tv_reply_type).setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, null, null) //no icon
                }
            }

            // Preview mode adds an extra left indent, but the last row removes it and shows the
            // bottom margin instead.
            if (bCommentPreview) {
                holder.itemView.findViewById<View>(R.id.item_thread_reply_view_margin_left3).setVisibility(View.VISIBLE)
            } else {
                holder.itemView.findViewById<View>(R.id.item_thread_reply_view_margin_left3).setVisibility(View.GONE)
            }
            if (position == list.size - 1) {
                holder.itemView.findViewById<View>(R.id.item_thread_reply_view_margin_bottom).setVisibility(View.VISIBLE)
                holder.itemView.findViewById<View>(R.id.item_thread_reply_view_margin_left3).setVisibility(View.GONE)
            } else {
                holder.itemView.findViewById<View>(R.id.item_thread_reply_view_margin_bottom).setVisibility(View.GONE)
            }
            // Resets the divider colour, which the bulb helpers otherwise only show or hide.
            holder.itemView.findViewById<View>(R.id.item_thread_reply_view_line).setBackgroundColor(
                ResourcesCompat.getColor(
                    mContext!!.resources,
                    R.color.white_15_opacity,
                    null
                )) //default
            // Passes bComment false, so the reply button is hidden on nested rows and the type
            // label's tap opens the earlier replies.
            displayReplyData2(holder.itemView, replyPost, position, false, false)
            // Nested rows use the grey highlight and always reset their background here.
            highlightScrollReply(holder.itemView, replyPost.replyPostId, false)
        }
    }

    // Copies the six like, pin and plus-one fields from getList[0] into list[0]; a null or empty
    // getList throws. The adapter has no payload version of onBindViewHolder, so every case ends
    // in a full rebind of row 0; the payload only changes how the item animator treats the update.
    fun updateLikePinFrag(getList: List<ThreadDetail?>?, typeBtn:String) {
            list[0].thread.flag1LikeStatus = getList!![0]!!.thread.flag1LikeStatus
            list[0].thread.flag1LikeCount = getList!![0]!!.thread.flag1LikeCount
            list[0].thread.flag1PinStatus = getList!![0]!!.thread.flag1PinStatus
            list[0].thread.flag1PinCount = getList!![0]!!.thread.flag1PinCount
            list[0].thread.flag2Status = getList!![0]!!.thread.flag2Status
            list[0].thread.flag2Count = getList!![0]!!.thread.flag2Count
            // typeBtn "like" notifies without a payload, "pin" with THREAD_FLAG_1_PIN, and any
            // other value with THREAD_FLAG_2.
            if(typeBtn=="like"){
                notifyItemChanged(0)
            }else if(typeBtn=="pin"){
                notifyItemChanged(0,Constant.THREAD_FLAG_1_PIN)
            }else{
                notifyItemChanged(0,Constant.THREAD_FLAG_2)
            }

    }

    // Same copy as updateLikePinFrag but for any row, and it also copies seenItems. Positions at
    // or past the list size are ignored.
    fun replaceLikeList(getList: List<ThreadDetail?>?, position: Int, typeBtn: String) {
        if (position < list.size) {
            // Only a null entry at position 0 is skipped; a null entry elsewhere throws on the
            // first copy.
            if (position == 0 && getList!![position] == null)
                return
            list[position].thread.flag1LikeStatus = getList!![position]!!.thread.flag1LikeStatus
            list[position].thread.flag1LikeCount = getList!![position]!!.thread.flag1LikeCount
            list[position].thread.flag1PinStatus = getList!![position]!!.thread.flag1PinStatus
            list[position].thread.flag1PinCount = getList!![position]!!.thread.flag1PinCount
            list[position].thread.flag2Status = getList!![position]!!.thread.flag2Status
            list[position].thread.flag2Count = getList!![position]!!.thread.flag2Count
            list[position].seenItems = getList!![position]!!.seenItems
            if(typeBtn==Constant.Like){
                notifyItemChanged(position)
            }else if(typeBtn==Constant.Pin){
                notifyItemChanged(position,Constant.THREAD_FLAG_1_PIN)
            }else{
                notifyItemChanged(position,Constant.THREAD_FLAG_2)
            }
        }
    }

    // Marks the thread sections for rebuilding before swapping the list, so the notify that
    // follows redraws them from the new data. A null list throws.
    fun updateAllList(getList: List<ThreadDetail>?) {
        bRefreshThread = true
        list = getList!!
        notifyDataSetChanged()
    }
    private val TYPE_LOADING = 1
    private val TYPE_MOVIE = 2
    private lateinit var activity: Activity
    private var mThreadType: String = ""
    private var mSeeMore: Boolean = false
    private lateinit var nestedReplyPresenter: NestedReplyPresenter
    private lateinit var adapter: CommonAttachmentAdapter

    // Replaces the list and the shared fields without notifying. onCreateViewHolder re-reads the
    // user, domain and country and re-injects the API interface each time it runs, so these values
    // last only until the next holder is created. Null activity, user, country, thread type, list
    // or API interface throws.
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

    // Lets the host request a rebuild of the thread sections on the next thread bind.
    fun updateRefreshStatus(bRefreshThread: Boolean) {
        this.bRefreshThread = bRefreshThread
    }

    // Sets the post to highlight; it takes effect when that row is next bound.
    fun updateScrollReply(scrollPostId: Int) {
        this.scrollPostId = scrollPostId
    }
    // Null or empty HTML leaves the view's previous text in place, which on a recycled view can be
    // another row's text. Android N and later use compact mode.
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

    // Same as updateHtmlTextContent for a plain TextView.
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

    // Sets up the web view and loads the content as HTML with an empty base URL and a transparent
    // background. The zoom button sends the full content to onMoreClick with type 2 and position
    // 0. Any exception is printed, which leaves the web view partly set up.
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

    // The closed banner shows only on the last row of the list, and only for share threads or
    // threads with closeStatus 1. Example: with five rows, only position 4 can show it, whatever
    // its kind.
    private fun updateClosedThread(llThreadClosed: LinearLayout, tvThreadClosed: TextView, position: Int) {
        try {
                if(position == list.size - 1){
                    if(threadMain?.newThreadTypeSelect.equals("share",true) || threadMain?.closeStatus ==1){
                        llThreadClosed.visibility = View.VISIBLE
                        // Without a close date the text ends after "on".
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

    // Fills the author header of the thread row. An exception from any step is caught at the end
    // and skips the remaining steps.
    private fun updateHeaderDetails(itemView: View, threadObj: Thread) {
        try {
            var userName = threadObj.userName

            // The login user sees "You" in black; other authors are shown in grey 2.
            if (mLoginUserId == threadObj.userId) {
                userName = "You"
                itemView.findViewById<MyTextView_Roboto_Medium>(R.id.layout_profile_tv_user_name).setTextColor(resBlack)
            }else{
                itemView.findViewById<MyTextView_Roboto_Medium>(R.id.layout_profile_tv_user_name).setTextColor(resLightGrey2)
            }

            var badgeStatus = ""

            // A null image becomes an empty path. If Picasso rejects it, the inner catch keeps the
            // rest of the header binding.
            val profileImage = if (threadObj.profileImage != null) {
                threadObj.profileImage
            } else {
                ""
            }

            if (threadObj.badgeStatus != null) {
                badgeStatus = threadObj.badgeStatus!!
            }

            try {
                Picasso.get()
                        .load(profileImage)
                        .fit().centerCrop()
                        .noFade()
                        .error(R.drawable.profile_user)
                        .transform(CircleTransform())
                        .into(itemView.findViewById<ImageView>(R.id.layout_profile_iv_profile))
            } catch (e: Exception) {
                e.printStackTrace()
            }

            /** Online status */
            var userStatus = R.drawable.user_status_offline
            // A null availability throws here, and the outer catch then skips the name, badge,
            // date and every other step below.
            when (threadObj.availability!!) {
                0 -> userStatus = R.drawable.user_status_offline
                1 -> userStatus = R.drawable.user_status_online
                2 -> userStatus = R.drawable.user_status_inactive
            }

            itemView.findViewById<ImageView>(R.id.layout_profile_iv_OnlineStatus).setImageResource(userStatus)
            // The status icon is chosen but kept hidden.
            itemView.findViewById<ImageView>(R.id.layout_profile_iv_OnlineStatus).visibility = View.GONE

            itemView.findViewById<MyTextView_Roboto_Medium>(R.id.layout_profile_tv_user_name).text = userName
            itemView.findViewById<MyTextView_Roboto_Regular>(R.id.layout_profile_tv_badgestatus).text = badgeStatus

            if(DeviceUtil.isEmptyString(threadObj.postedFrom)){
                itemView.findViewById<TextView>(R.id.layout_profile_tv_postedFrom).visibility = View.GONE
            }else{
                itemView.findViewById<TextView>(R.id.layout_profile_tv_postedFrom).visibility = View.VISIBLE
                itemView.findViewById<TextView>(R.id.layout_profile_tv_postedFrom).text = threadObj.postedFrom
            }

            itemView.findViewById<MyTextView_Roboto_Regular>(R.id.layout_profile_tv_thread_id).visibility = View.GONE

            // Dates containing "T" are converted again with the second converter, which replaces
            // the first result.
            var date: String? = DeviceUtil.convertToCurrentTimeZone(threadObj.createdOnNew)

            if (threadObj.createdOnNew != null && threadObj.createdOnNew!!.contains("T")) {
                date = DeviceUtil.convertToCurrentTimeZone4(threadObj.createdOnNew)
            }

            itemView.findViewById<MyTextView_Roboto_Regular>(R.id.layout_profile_tv_date).text = date

            /** Escalation view  */
            itemView.findViewById<MyTextView_Roboto_Medium>(R.id.layout_profile_tv_esc_label).visibility = View.GONE
            itemView.findViewById<View>(R.id.layout_profile_view_line).visibility = View.GONE
            itemView.findViewById<ImageView>(R.id.layout_profile_iv_menu).visibility = View.VISIBLE
            updateIconColor(itemView.findViewById<ImageView>(R.id.layout_profile_iv_menu), resLightGrey2)
            itemView.findViewById<MyTextView_Roboto_Regular>(R.id.layout_profile_tv_badgestatus).setTextColor(resLightGrey2)
            itemView.findViewById<MyTextView_Roboto_Regular>(R.id.layout_profile_tv_thread_id).setTextColor(resLightGrey2)
            itemView.findViewById<MyTextView_Roboto_Regular>(R.id.layout_profile_tv_date).setTextColor(resLightGrey2)
            itemView.findViewById<TextView>(R.id.layout_profile_tv_postedFrom).setTextColor(resLightGrey2)

            if (threadObj.isEdited != null && threadObj.isEdited == 1) {
                itemView.findViewById<TextView>(R.id.layout_profile_tv_thread_edited).visibility = View.VISIBLE
            } else {
                itemView.findViewById<TextView>(R.id.layout_profile_tv_thread_edited).visibility = View.GONE
            }


            // Example: open for 3 days gives "Open 3d"; closed the same day gives "Closed"; closed
            // one day ago gives "Closed 1d". Closed threads count days from closeDate when it is
            // present.
            if(!DeviceUtil.isEmptyString(threadObj.createdOnNew)){
                var days: Int = DeviceUtil.getDaysSinceToday(threadObj.createdOnNew)
                var pastDueString = "Open"

                if (threadObj.closeStatus != null && threadObj.closeStatus == 1) {
                    if (threadObj.closeDate != null) {
                        days = DeviceUtil.getDaysSinceToday(threadObj.closeDate)
                    }

                    pastDueString = "Closed"
                }

                // Zero days adds no suffix.
                if (days == 0) {
                } else if (days == 1) {
                    pastDueString="$pastDueString 1d"
                } else if (days > 1) {
                    pastDueString="$pastDueString ${days}d"
                }


                setEscalationView(itemView.findViewById<MyTextView_Roboto_Medium>(R.id.layout_profile_tv_past_due), pastDueString, threadObj)
            }else{
                itemView.findViewById<MyTextView_Roboto_Medium>(R.id.layout_profile_tv_past_due).visibility = View.GONE
            }

        } catch (e: Exception) {
            e.printStackTrace()
            Log.e("Mahle", "updateHeaderDetails Exception $e ")
        }

    }

    private fun setEscalationIcon(textView: TextView, iconImageUrl: String?) {
        try {
            Glide.with(mContext!!)
                    .load(iconImageUrl)
                    .into(object : CustomTarget<Drawable>() {
                        override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
                            textView.setCompoundDrawablesWithIntrinsicBounds(resource, null, null, null)
                        }

                        override fun onLoadCleared(placeholder: Drawable?) {
                            textView.setCompoundDrawablesWithIntrinsicBounds(placeholder, null, null, null)
                        }
                    })
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    // Empty text hides the label; otherwise it is shown on the grey rounded background. threadObj
    // is passed but not read.
    private fun setEscalationView(escalationView: TextView, escalationValue: String?, threadObj: Thread) {

        if (!TextUtils.isEmpty(escalationValue)) {

            try {
                escalationView.visibility = View.VISIBLE
                escalationView.text = escalationValue
                escalationView.setBackgroundResource(R.drawable.round_rect_lgrey1_5)
            } catch (e: Exception) {
                e.printStackTrace()
            }

        } else {
            escalationView.visibility = View.GONE
        }
    }

    /** Banner details */
    private fun updateBannerDetails(itemView: View, threadObj: Thread) {

        // Any exception from the banner parts is logged and leaves the remaining parts unchanged.
        try {
            updateHeaderImage(itemView, threadObj)
            // Type 1 builds the make line and type 4 the serial and odometer line.
            updateHtmlTextContentImage(itemView.findViewById<MyTextView_Roboto_Regular>(R.id.item_thread_det_tv_make), threadObj, 1)
            updateHtmlTextContentImage(itemView.findViewById<MyTextView_Roboto_Regular>(R.id.item_thread_det_tv_serial), threadObj, 4)

            setTextViewDrawableColor(itemView.findViewById<MyTextView_Roboto_Regular>(R.id.item_thread_det_tv_serial), resWhite)

            // The make banner is hidden for the generic make, which makeGeneralValue holds from
            // this bind.
            if(makeGeneralValue == "General Make"){
                itemView.findViewById<LinearLayout>(R.id.item_thread_det_ll_make).visibility = View.GONE
            }else{
                itemView.findViewById<LinearLayout>(R.id.item_thread_det_ll_make).visibility = View.VISIBLE
            }

        } catch (e: Exception) {
            e.printStackTrace()
            Log.e("Mahle", "updateBannerDetails Exception $e ")
        }

    }

    // An empty image URL leaves both banner views as they were. A custom banner is centre-cropped
    // into the main view; the default banner goes into its own view, tinted with the theme colour
    // at half opacity.
    private fun updateHeaderImage(itemView: View, threadObj: Thread) {
        if (!DeviceUtil.isEmptyString(threadObj.vehicleCarImage)) {
            val imageView = itemView.findViewById<ImageView>(R.id.item_thread_det_iv_banner)
            if (threadObj.isDefaultBanner == null || threadObj.isDefaultBanner != 1) {
                Glide.with(mContext!!).load(threadObj.vehicleCarImage).apply(RequestOptions().transforms(CenterCrop())).into(imageView)
            } else {
                val defaultImageView = itemView.findViewById<ImageView>(R.id.item_thread_det_iv_banner_default)
                Glide.with(mContext!!).load(threadObj.vehicleCarImage).into(defaultImageView)
                defaultImageView.setColorFilter(resTheme, PorterDuff.Mode.SRC_IN)
                defaultImageView.alpha = 0.5f
            }
        }
    }

    // Joins up to three fields into one HTML line with inline icons named by drawable resource and
    // hides the view when nothing is joined.
    private fun updateHtmlTextContentImage(tvContent: MyTextView_Roboto_Regular?, threadObj: Thread, type: Int) {
        var content = ""
        var content1 = ""
        var content2 = ""
        var content3 = ""

        var img1 = "ic_chevron_right_white_19dp"
        var img2 = "ic_chevron_right_white_19dp"

        try {

            // Example: product "A", model "B", year "C" give "A <img chevron> B <img chevron> C".
            // With only the model set, no leading icon is added.
            if (type == 1) {
                img1 = "ic_chevron_right_white_19dp"
                img2 = "ic_chevron_right_white_19dp"

                if (threadObj.genericProductName != null) {
                    content1 = threadObj.genericProductName
                }
                if (threadObj.model != null) {
                    content2 = threadObj.model
                }
                if (threadObj.year != null) {
                    content3 = threadObj.year
                }
            } else if (type == 4) {
                img1 = "ic_barcode_white_svg"
                img2 = "ic_usage_white_svg"

                if (threadObj.serialNo != null) {
                    // Html collapses ordinary spaces, so &nbsp; keeps a gap before the odometer
                    // icon.
                    content2 = threadObj.serialNo + " &nbsp; "
                }
                if (threadObj.odometer != null) {
                    content3 = threadObj.odometer!!
                }
                // The unit is added only when an odometer value exists. Example: odometer "120"
                // and unit "U" give "120 U".
                if (content3.isNotEmpty() && threadObj.miles != null && threadObj.miles!!.isNotEmpty()) {
                    content3 = threadObj.odometer + " " + threadObj.miles
                }
            }

            if (!DeviceUtil.isEmptyString(content1)) {
                content += content1
            }

            if (!DeviceUtil.isEmptyString(content2)) {
                // Type 4 never fills content1, so it always gets the leading barcode icon. For
                // example, serial "S1" with odometer "120" gives " <img barcode> S1 &nbsp;  <img
                // usage> 120".
                if (!DeviceUtil.isEmptyString(content1) || type == 4) {
                    content += " <img src='$img1' style=\"vertical-align: middle;\"> $content2"
                } else {
                    content += content2
                }
            }

            if (!DeviceUtil.isEmptyString(content3)) {
                content += " <img src='$img2' style=\"vertical-align: middle;\"> $content3"
            }

            // An empty join hides the view, so the banner collapses that line.
            if (!DeviceUtil.isEmptyString(content)) {
                tvContent?.visibility = View.VISIBLE

                // Image tags in the content are resolved to drawable resources by name
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    tvContent?.text = Html.fromHtml(content, Html.FROM_HTML_MODE_COMPACT, Html.ImageGetter { source ->
                        val id: Int = mContext!!.resources.getIdentifier(
                                source,
                                "drawable", mContext.packageName
                        )
                        // An unknown resource name gives id 0, so the lookup throws; the outer
                        // catch logs it and the text is not set.
                        val d: Drawable? =
                                ResourcesCompat.getDrawable(mContext.resources!!, id, mContext.theme)
                        d!!.setBounds(0, 0, d.intrinsicWidth, d.intrinsicHeight)

                        return@ImageGetter d
                    }, null)
                } else {
                    tvContent?.text = Html.fromHtml(content, Html.ImageGetter { source ->
                        val id: Int = mContext!!.resources.getIdentifier(
                                source,
                                "drawable", mContext.packageName
                        )
                        val d: Drawable? =
                                ResourcesCompat.getDrawable(mContext.resources!!, id, mContext.theme)
                        d!!.setBounds(0, 0, d.intrinsicWidth, d.intrinsicHeight)
                        return@ImageGetter d
                    }, null)
                }

            } else {
                tvContent?.visibility = View.GONE
            }

            setTextViewDrawableColorR(tvContent!!, R.color.white)

        } catch (e: Exception) {
            e.printStackTrace()
            Log.e("Mahle", "updateHtmlTextContentImage Exception $e")
        }
    }

    // Picks the like, pin and plus-one icons. On the user's own thread they are disabled and
    // marked not clickable. The click listeners set later in the bind make the views clickable
    // again, which is why each handler repeats the owner check.
    private fun updateLikePinStatus(threadObj: Thread, itemView: View) {
        if (mLoginUserId.equals(threadObj.userId, true)) {
            itemView.findViewById<ImageView>(R.id.item_thread_det_iv_like).setImageResource(R.drawable.ic_thread_like_disable_new_svg)
            itemView.findViewById<ImageView>(R.id.item_thread_det_iv_pin).setImageResource(R.drawable.ic_thread_pin_disable_new_svg)
            itemView.findViewById<ImageView>(R.id.item_thread_det_iv_plusOne).setImageResource(R.drawable.ic_thread_plusone_disable_lgrey2_svg)

            itemView.findViewById<LinearLayout>(R.id.item_thread_det_ll_like).isClickable = false
            itemView.findViewById<LinearLayout>(R.id.item_thread_det_ll_pin).isClickable = false
            itemView.findViewById<LinearLayout>(R.id.item_thread_det_ll_plusOne).isClickable = false
        } else {
            // Each value is true when the login user appears in the matching user list.
            val likeValue = getLikePinPlusOneStatus(threadObj, 1)
            val pinValue = getLikePinPlusOneStatus(threadObj, 2)
            val plusOneValue = getLikePinPlusOneStatus(threadObj, 3)

            if (likeValue) {
                itemView.findViewById<ImageView>(R.id.item_thread_det_iv_like).setImageResource(R.drawable.ic_thread_like_select_new_svg)
            } else {
                itemView.findViewById<ImageView>(R.id.item_thread_det_iv_like).setImageResource(R.drawable.ic_thread_like_unselect_new_svg)
            }

            if (pinValue) {
                itemView.findViewById<ImageView>(R.id.item_thread_det_iv_pin).setImageResource(R.drawable.ic_thread_pin_select_new_svg)
            } else {
                itemView.findViewById<ImageView>(R.id.item_thread_det_iv_pin).setImageResource(R.drawable.ic_thread_pin_unselect_new_svg)
            }

            if (plusOneValue) {
                itemView.findViewById<ImageView>(R.id.item_thread_det_iv_plusOne).setImageResource(R.drawable.ic_thread_plusone_select_new_svg)
            } else {
                itemView.findViewById<ImageView>(R.id.item_thread_det_iv_plusOne).setImageResource(R.drawable.ic_thread_plusone_unselect_lgrey2_svg)
            }
        }
    }

    /** Sends a thread like, pin or +1 with its new state; the button stays disabled until the answer. */
    private fun sendThreadLikePin(view: View, status: String, rateType: String, threadPost: Thread, listener: LikePinListener) {
        // Stored in the shared field so the presenter call and any later reader see the same
        // status.
        likePinApiStatus = status
        view.isEnabled = false
        // A thread post id that is not numeric is sent as 0; "1" marks a thread rather than a
        // reply.
        LikePinPresenter(iApiServiceInterface, listener).getLikePinStatusNew(
            mLoginUserId, mDomainId, threadPost.threadId.toString(), threadPost.threadpostId?.toIntOrNull() ?: 0, "1",
            likePinApiStatus, rateType, countryId
        )
    }

    // type 1 reads likedUsers, 2 pinedUsers and 3 plusOneUsers. A null list throws at the !!, is
    // caught, and gives false, as does any other type, which leaves the list empty.
    private fun getLikePinPlusOneStatus(threadObj: Thread, type: Int): Boolean {
        try {
            var likeList: List<String> = ArrayList()
            when (type) {
                1 -> likeList = threadObj.likedUsers!!
                2 -> likeList = threadObj.pinedUsers!!
                3 -> likeList = threadObj.plusOneUsers!!
            }

            if (likeList.isNotEmpty()) {
                return UtilsKt.checkItemInList(likeList, mLoginUserId)
            }

        } catch (e: Exception) {
            e.printStackTrace()
        }

        return false
    }

    // A null or empty list gives false. Otherwise the login user is looked up with the second list
    // checker.
    private fun getLikeCommentReplyStatus(listArr: List<String>?): Boolean {
        try {
            if (listArr != null && listArr.size > 0)
                return UtilsKt.checkItemInList2(listArr, mLoginUserId)

        } catch (e: Exception) {
            e.printStackTrace()
        }
        return false
    }

    // Counts come from likeCount, comment, viewCount, pinCount and plusOneCount; null counts
    // become 0.
    fun updateLikePin(threadObj: Thread, itemView: View) {
        val likeCount = if (threadObj.likeCount != null) threadObj.likeCount else 0
        val commentCount = if (threadObj.comment != null) threadObj.comment else 0
        val viewCount = if (threadObj.viewCount != null) threadObj.viewCount else 0
        val pinCount = if (threadObj.pinCount != null) threadObj.pinCount else 0
        val plusOneCount = if (threadObj.plusOneCount != null) threadObj.plusOneCount else 0
        var strLike = ""
        // Example: 0 likes hides the label, 1 shows "1 Like" and 7 shows "7 Likes". Posts, views
        // and pins follow the same pattern.
        if (likeCount != null && likeCount == 0) {
            strLike = ""
            itemView.findViewById<MyTextView_Roboto_Regular>(R.id.item_thread_det_tv_likes).visibility=View.GONE
        } else if (likeCount != null && likeCount == 1) {
            itemView.findViewById<MyTextView_Roboto_Regular>(R.id.item_thread_det_tv_likes).visibility=View.VISIBLE
            strLike = "${likeCount.toString()} Like"
        } else {
            itemView.findViewById<MyTextView_Roboto_Regular>(R.id.item_thread_det_tv_likes).visibility=View.VISIBLE
            strLike = "${likeCount.toString()} Likes"
        }

        itemView.findViewById<MyTextView_Roboto_Regular>(R.id.item_thread_det_tv_likes).text = strLike
        var strComment = ""
        if (commentCount != null && commentCount == 0) {
            strComment = ""
            itemView.findViewById<MyTextView_Roboto_Regular>(R.id.item_thread_det_tv_post).visibility=View.GONE
        } else if (commentCount != null && commentCount == 1) {
            strComment = "${commentCount.toString()} Post"
            itemView.findViewById<MyTextView_Roboto_Regular>(R.id.item_thread_det_tv_post).visibility=View.VISIBLE
        } else {
            itemView.findViewById<MyTextView_Roboto_Regular>(R.id.item_thread_det_tv_post).visibility=View.VISIBLE
            strComment = "${commentCount.toString()} Posts"
        }
        itemView.findViewById<MyTextView_Roboto_Regular>(R.id.item_thread_det_tv_post).text = strComment
        var strView = ""
        if (viewCount != null && viewCount == 0) {
            strView = ""
            itemView.findViewById<MyTextView_Roboto_Regular>(R.id.item_thread_det_tv_views).visibility=View.GONE
        } else if (viewCount != null && viewCount == 1) {
            strView = "${viewCount.toString()} View"
            itemView.findViewById<MyTextView_Roboto_Regular>(R.id.item_thread_det_tv_views).visibility=View.VISIBLE
        } else {
            itemView.findViewById<MyTextView_Roboto_Regular>(R.id.item_thread_det_tv_views).visibility=View.VISIBLE
            strView = "${viewCount.toString()} Views"
        }
        itemView.findViewById<MyTextView_Roboto_Regular>(R.id.item_thread_det_tv_views).text = strView
        var strPin = ""
        if (pinCount != null && pinCount == 0) {
            strPin = ""
            itemView.findViewById<MyTextView_Roboto_Regular>(R.id.item_thread_det_tv_pins).visibility=View.GONE
        } else if (pinCount != null && pinCount == 1) {
            strPin = "${pinCount.toString()} Pin"
            itemView.findViewById<MyTextView_Roboto_Regular>(R.id.item_thread_det_tv_pins).visibility=View.VISIBLE
        } else {
            itemView.findViewById<MyTextView_Roboto_Regular>(R.id.item_thread_det_tv_pins).visibility=View.VISIBLE
            strPin = "${pinCount.toString()} Pins"
        }
        itemView.findViewById<MyTextView_Roboto_Regular>(R.id.item_thread_det_tv_pins).text = strPin

        var plusOneStr = ""
        // Plus-one shows the bare number next to its tinted icon.
        if (plusOneCount != null && plusOneCount == 0) {
            itemView.findViewById<MyTextView_Roboto_Regular>(R.id.item_thread_det_tv_plusOne_count).visibility=View.GONE
        } else {
            itemView.findViewById<MyTextView_Roboto_Regular>(R.id.item_thread_det_tv_plusOne_count).visibility=View.VISIBLE
            plusOneStr =    plusOneCount.toString()
            setTextViewDrawableColor(itemView.findViewById(R.id.item_thread_det_tv_plusOne_count), resLightGrey1)
        }
        itemView.findViewById<MyTextView_Roboto_Regular>(R.id.item_thread_det_tv_plusOne_count).text = plusOneStr

        // Icon state is set after the counters, and every count label is rewritten on each call.
        updateLikePinStatus(threadObj, itemView)
        // All five counts must be zero for the counters row to hide.
        if (likeCount != null && likeCount == 0 &&
            commentCount != null && commentCount == 0 &&
            viewCount != null && viewCount == 0 &&
            pinCount != null && pinCount == 0 &&
            plusOneCount != null && plusOneCount == 0
        ) {
            itemView.findViewById<LinearLayout>(R.id.item_thread_det_ll_like_views).visibility =
                View.GONE
            itemView.findViewById<View>(R.id.item_thread_det_view_line).visibility = View.GONE
        } else {
            itemView.findViewById<LinearLayout>(R.id.item_thread_det_ll_like_views).visibility =
                View.VISIBLE
            itemView.findViewById<View>(R.id.item_thread_det_view_line).visibility = View.VISIBLE
        }
        // Any visible status icon keeps the counters row shown
        if(itemView.findViewById<ImageView>(R.id.item_thread_det_iv_close_thread).isVisible || itemView.findViewById<ImageView>(R.id.item_thread_det_iv_SharedFixStatus).isVisible || itemView.findViewById<ImageView>(R.id.item_thread_det_iv_bulbStatus).isVisible){
            itemView.findViewById<LinearLayout>(R.id.item_thread_det_ll_like_views).visibility =
                View.VISIBLE
            itemView.findViewById<View>(R.id.item_thread_det_view_line).visibility = View.VISIBLE

        }



    }

    // Sets the close, shared-fix and bulb icons of the thread row. Any exception is swallowed
    // without logging.
    private fun updateBulbStatus(threadObj: Thread, itemView: View) {

        try {
            // Share threads show the close and shared-fix icons and hide the bulb and the past-due
            // label.
            if (threadObj.newThreadTypeSelect != null && threadObj.newThreadTypeSelect.equals("share", ignoreCase = true)) {
                itemView.findViewById<ImageView>(R.id.item_thread_det_iv_close_thread).visibility = View.VISIBLE
                itemView.findViewById<ImageView>(R.id.item_thread_det_iv_SharedFixStatus).visibility = View.VISIBLE
                itemView.findViewById<ImageView>(R.id.item_thread_det_iv_bulbStatus).visibility = View.GONE
                itemView.findViewById<MyTextView_Roboto_Medium>(R.id.layout_profile_tv_past_due).visibility = View.GONE
            } else {
                // Other threads show the close icon only when closeStatus is 1.
                if (threadObj.closeStatus != null && threadObj.closeStatus == 1) {
                    itemView.findViewById<ImageView>(R.id.item_thread_det_iv_close_thread).visibility = View.VISIBLE
                } else itemView.findViewById<ImageView>(R.id.item_thread_det_iv_close_thread).visibility = View.GONE

                itemView.findViewById<ImageView>(R.id.item_thread_det_iv_SharedFixStatus).visibility = View.GONE
                itemView.findViewById<MyTextView_Roboto_Medium>(R.id.layout_profile_tv_past_due).visibility = View.VISIBLE
                // A null fix post status counts as 0.
                val strFixStatus: String = if (threadObj.fixStatus != null) threadObj.fixStatus else ""
                val iFixPostStatus: Int? = if (threadObj.fixPostStatus != null) threadObj.fixPostStatus else 0
                // An empty fix status hides the bulb; otherwise updateBulbIcon compares it with
                // "yes".
                if (strFixStatus != null && strFixStatus.length > 0) updateBulbIcon(itemView.findViewById(R.id.item_thread_det_iv_bulbStatus),
                    "yes", strFixStatus, iFixPostStatus) else itemView.findViewById<ImageView>(R.id.item_thread_det_iv_bulbStatus).visibility = View.GONE
            }
            // The shared-fix background is set on every call, whether or not the icon is visible.
            itemView.findViewById<ImageView>(R.id.item_thread_det_iv_SharedFixStatus).setBackgroundResource(R.drawable.ic_share_fix)
            // Any visible status icon forces the counters row and its line visible, even when
            // every count is zero.
            if (itemView.findViewById<ImageView>(R.id.item_thread_det_iv_close_thread).isVisible ||
                itemView.findViewById<ImageView>(R.id.item_thread_det_iv_SharedFixStatus).isVisible ||
                itemView.findViewById<ImageView>(R.id.item_thread_det_iv_bulbStatus).isVisible) {
                itemView.findViewById<LinearLayout>(R.id.item_thread_det_ll_like_views).visibility = View.VISIBLE
                itemView.findViewById<View>(R.id.item_thread_det_view_line).visibility = View.VISIBLE
            }
        } catch (e: Exception) {

        }


    }

    // With the key matched, post status 1, 2, 3 and 0 give green, yellow, red and grey. "no" with
    // 0 clears the background and hides the bulb. Example: "Yes" with 2 gives a visible yellow
    // bulb.
    private fun updateBulbIcon(
        ivBulbStatus: ImageView?, checkKey: String, fixStatus: String,
        fixPostStatus: Int?
    ) {
        if (fixStatus.equals(checkKey, ignoreCase = true) && fixPostStatus != null && fixPostStatus == 1) ivBulbStatus?.setBackgroundResource(R.drawable.ic_fixed_status_green) else if (fixStatus.equals(
                checkKey,
                ignoreCase = true
            ) && fixPostStatus != null && fixPostStatus == 2
        ) ivBulbStatus?.setBackgroundResource(R.drawable.ic_fixed_status_yellow) else if (fixStatus.equals(
                checkKey,
                ignoreCase = true
            ) && fixPostStatus != null && fixPostStatus == 3
        ) ivBulbStatus?.setBackgroundResource(R.drawable.ic_fixed_status_red) else if (fixStatus.equals(
                checkKey,
                ignoreCase = true
            ) && fixPostStatus != null && fixPostStatus == 0
        ) ivBulbStatus?.setBackgroundResource(R.drawable.icon_fixed_status_gray) else if (fixStatus.equals(
                "no",
                ignoreCase = true
            ) && fixPostStatus != null && fixPostStatus == 0
        ) ivBulbStatus?.setBackgroundResource(0)
        // Visibility depends only on the key: a matched key shows the bulb whatever the post
        // status, and any other text hides it.
        if (fixStatus.equals("no", ignoreCase = true) && fixPostStatus != null && fixPostStatus == 0) ivBulbStatus?.visibility = View.GONE else if (fixStatus.equals(
                checkKey,
                ignoreCase = true
            )
        ) ivBulbStatus?.visibility = View.VISIBLE else ivBulbStatus?.visibility = View.GONE
    }

    private fun showFilterTooltip(ivPlusOne: ImageView) {
        try {
            if (threadDetailsFragment2 != null) {
                ViewTooltip.on(threadDetailsFragment2, ivPlusOne).autoHide(true, 2000)
                    .corner(30)
                    .position(ViewTooltip.Position.BOTTOM)
                    .color(ContextCompat.getColor(mContext!!, R.color.orange))
                    .text("I had the same problem").withShadow(false).show()
            }
        } catch (e: Exception) {
        }
    }

    // Fills the tech-support status and assignee. An exception, such as a colour string that
    // Color.parseColor rejects, skips the assignee part.
    private fun updateTechSupport(itemView: View, threadObj: Thread?) {
        try {

            itemView.findViewById<MyTextView_Roboto_Regular>(R.id.item_thread_det_tv_status).text=
                threadObj?.techSupportStatusStr?: ""
            // Colours apply only when both strings are present. The background is tinted with
            // SRC_ATOP, so the drawable keeps its shape.
            if (!DeviceUtil.isEmptyString(threadObj?.techSupportStatusBgColorStr) &&
                !DeviceUtil.isEmptyString(threadObj?.techSupportStatusColorStr)){
                itemView.findViewById<MyTextView_Roboto_Regular>(R.id.item_thread_det_tv_status).background.setColorFilter(
                    Color.parseColor(threadObj?.techSupportStatusBgColorStr),
                    PorterDuff.Mode.SRC_ATOP
                )
                itemView.findViewById<MyTextView_Roboto_Regular>(R.id.item_thread_det_tv_status).setTextColor(
                    Color.parseColor(threadObj?.techSupportStatusColorStr))
            }

            // "Re-Assign" with a photo and normal type appears only when both the profile image
            // and the name exist; otherwise "None" is shown in italic at 60% white.
            var techAssignString = "Assign"
            var assignUserName="None"

            if (!DeviceUtil.isEmptyString(threadObj?.techSupportAssignedProfileStr) &&
                !DeviceUtil.isEmptyString(threadObj?.techSupportAssignedUserNameStr)
            ) {
                techAssignString = "Re-Assign"
                assignUserName= threadObj?.techSupportAssignedUserNameStr.toString()
                Picasso.get().load(threadObj?.techSupportAssignedProfileStr)
                    .fit()
                    .centerCrop()
                    .noFade()
                    .error(R.drawable.ic_profile_icon_svg)
                    .transform(CircleTransform())
                    .into(itemView.findViewById<ImageView>(R.id.item_thread_det_iv_assign_user))
                itemView.findViewById<ImageView>(R.id.item_thread_det_iv_assign_user).visibility = View.VISIBLE
                itemView.findViewById<MyTextView_Roboto_Medium>(R.id.item_thread_det_tv_assign_user)
                    .setTypeface(null,Typeface.NORMAL)

                itemView.findViewById<MyTextView_Roboto_Medium>(R.id.item_thread_det_tv_assign_user)
                    .setTextColor(ContextCompat.getColor(mContext!!,R.color.white))

            } else {
                itemView.findViewById<ImageView>(R.id.item_thread_det_iv_assign_user).visibility = View.GONE
                itemView.findViewById<MyTextView_Roboto_Medium>(R.id.item_thread_det_tv_assign_user)
                    .setTypeface(null,Typeface.ITALIC)
                itemView.findViewById<MyTextView_Roboto_Medium>(R.id.item_thread_det_tv_assign_user)
                    .setTextColor(ContextCompat.getColor(mContext!!,R.color.white_60_opacity))

            }
            itemView.findViewById<MyTextView_Roboto_Medium>(R.id.item_thread_det_tv_assign_user).text=assignUserName

            itemView.findViewById<MyTextView_Roboto_Regular>(R.id.item_thread_det_tv_assign).text=techAssignString

        } catch (e: Exception) {
            e.printStackTrace()

        }
    }


    // Adds one line per code. Example: codes "X" with description "d" and "Y" with none give "X -
    // d" and "Y"; only the last line shows its divider.
    private fun addDetailsErrorCode(llParent: LinearLayout, currentDtc: List<CurrentDtc>) {
        if (currentDtc.isNotEmpty()) {
            for (i in 0..currentDtc.size - 1) {
                val code = currentDtc[i].code
                val description = currentDtc[i].description
                appendSingleLineData(
                    llParent, code + if (!DeviceUtil.isEmptyString(description)) (" - $description") else "",
                    false, i == currentDtc.size - 1, 1
                )
            }
        }
    }


    // Appends a single line row (error code or arrow item) to the parent layout.
    private fun appendSingleLineData(
        llParent: LinearLayout,
        errorCodeDesc: String,
        bEmpty: Boolean,
        bShowLine: Boolean,
        type: Int
    ) {
        // Inflated with no parent, so the LinearLayout's default layout params apply instead of
        // those of the XML root.
        llParent.addView(
            LayoutInflater.from(mContext).inflate(R.layout.dynamic_item_sib_check, null),
            llParent.childCount
        )
        val child: View = llParent.getChildAt(llParent.childCount - 1)
        var drawable: Drawable? = ResourcesCompat.getDrawable(
            mContext.resources,
            R.drawable.ic_error_code_orange_svg,
            mContext.theme
        )
        var textView = child.findViewById<MyTextView_Roboto_Medium>(R.id.dynamic_item_sib_check_tv_2)
        // Type 1 is for error codes: black text, or red when bEmpty. Type 14 uses the third text
        // view with a double-arrow icon.
        if (type == 1) {
            if (!bEmpty) {
                textView.setTextColor(resBlack)
            } else {
                textView.setTextColor(ContextCompat.getColor(mContext, R.color.red30))
            }
        } else if (type == 14) {
            textView = child.findViewById(R.id.dynamic_item_sib_check_tv_3)
            drawable = ResourcesCompat.getDrawable(
                mContext.resources,
                R.drawable.ic_double_next_arrow_white_svg,
                mContext.theme
            )
        }
        if (bShowLine) {
            child.findViewById<View>(R.id.dynamic_item_sib_check_view_line).setVisibility(View.VISIBLE)
        } else {
            child.findViewById<View>(R.id.dynamic_item_sib_check_view_line).setVisibility(View.GONE)
        }
        child.findViewById<View>(R.id.dynamic_item_sib_check_view_line).setBackgroundColor(resLightGrey3)
        textView.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null)
        textView.setText(errorCodeDesc)
        textView.setVisibility(View.VISIBLE)
        // The icon is tinted after it is set, since tinting works on the compound drawables
        // present.
        setTextViewDrawableColor(textView, resHighlight)
    }

    // Appends a titled content row for the given detail type of the thread.
    private fun addDetails(
        llParent: LinearLayout, mContentVal: String, titleValue: String,
        type: Int, bHideSeparator: Boolean, threadObj: Thread
    ) {
        // Local copy, since types 16 and 32 force the separator on when they fall back to plain
        // text.
        var bHideSeparator = bHideSeparator
        try {
            var mContent = ""

            // Each type picks its content source. Types 15 and 1 prefer the translated text when
            // it is non-empty.
            if (type == 15) {
                if (threadObj.threadTitle != null) {
                    mContent = StringEscapeUtils.unescapeJava(threadObj.threadTitle)
                }
                // A null translation throws here; the catch then drops the row.
                if (threadObj.translateTitle.length > 0) {
                    mContent = StringEscapeUtils.unescapeJava(threadObj.translateTitle)
                }
            } else if (type == 1) {
                if (threadObj.content != null) {
                    mContent = StringEscapeUtils.unescapeJava(threadObj.content)
                }
                if (threadObj.translateContent.length > 0) {
                    mContent = StringEscapeUtils.unescapeJava(threadObj.translateContent)
                }
            } else if (type == 4) {
                if (threadObj.threadDescFix != null) {
                    mContent = threadObj.threadDescFix
                }
            } else if (type == 7) {
                if (threadObj.difficultyLevel != null) {
                    mContent = threadObj.difficultyLevel
                }
            } else if (type == 8 || type == 16 || type == 20 || type == 21 || type == 22
                || type == 28 || type == 29 || type == 30 || type == 31 || type == 32
            ) {
                // These types show the text passed by the caller.
                mContent = mContentVal
            } else if (type == 9 || type == 10 || type == 11 || type == 12) {
                // Types 9–12 read the first entry of each product-matrix list. An empty matrix
                // list throws and is caught, so no row is added.
                if (threadObj.productMatrix != null) {
                    val productMatrixObj: ProductMatrix =
                        threadObj.productMatrix.get(0) as ProductMatrix
                    if (type == 9) {
                        if (productMatrixObj.categoryId != null && productMatrixObj.categoryId.size > 0) {
                            if ((productMatrixObj.categoryId.get(0) as CommonItemApi).name != null) {
                                mContent = (productMatrixObj.categoryId.get(0) as CommonItemApi).name
                            }
                        }
                    } else if (type == 10) {
                        if (productMatrixObj.subcategoryId != null && productMatrixObj.subcategoryId.size > 0) {
                            if ((productMatrixObj.subcategoryId.get(0) as CommonItemApi).name != null) {
                                mContent = (productMatrixObj.subcategoryId.get(0) as CommonItemApi).name
                            }
                        }
                    } else if (type == 11) {
                        if (productMatrixObj.productType != null && productMatrixObj.productType.size > 0) {
                            if ((productMatrixObj.productType.get(0) as CommonItemApi).name != null) {
                                mContent = (productMatrixObj.productType.get(0) as CommonItemApi).name
                            }
                        }
                    } else if (type == 12) {
                        if (productMatrixObj.regions != null && productMatrixObj.regions.size > 0) {
                            if ((productMatrixObj.regions.get(0) as CommonItemApi).name != null) {
                                mContent = (productMatrixObj.regions.get(0) as CommonItemApi).name
                            }
                        }
                    }
                }
            } else if (type == 17) {
                // Types 17 and 23–27 fall back to "None", which later shows in italic grey.
                if (threadObj.workOrder != null) {
                    mContent = threadObj.workOrder
                } else {
                    mContent = "None"
                }
            } else if (type == 23) {
                if (threadObj.location != null) {
                    mContent = threadObj.location
                } else {
                    mContent = "None"
                }
            } else if (type == 24) {
                if (threadObj.ipAddress != null) {
                    mContent = threadObj.ipAddress
                } else {
                    mContent = "None"
                }
            } else if (type == 25) {
                if (threadObj.serverityLevel != null && threadObj.serverityLevel.size > 0) {
                    mContent = (threadObj.serverityLevel.get(0) as CommonItemApi).name
                } else {
                    mContent = "None"
                }
            } else if (type == 26) {
                if (threadObj.userLoginMethod != null && threadObj.userLoginMethod.size > 0) {
                    mContent = (threadObj.userLoginMethod.get(0) as CommonItemApi).name
                } else {
                    mContent = "None"
                }
            } else if (type == 27) {
                if (threadObj.affectedUserDomain != null) {
                    mContent = threadObj.affectedUserDomain
                } else {
                    mContent = "None"
                }
            }
            // A row is added when there is content, and always for types 1, 16 and 32, even when
            // empty.
            if (mContent.length > 0 || type == 1 || type == 16 || type == 32) {
                llParent.addView(
                    LayoutInflater.from(mContext).inflate(R.layout.dynamic_item_content, null),
                    llParent.childCount
                )
                val child: View = llParent.getChildAt(llParent.childCount - 1)
                // Icon and title come from the type; types with no fixed title keep the caller's
                // title.
                val resourceDrawable = getResourceType(type)
                val titleMain = getTitleType(type, titleValue)
                child.findViewById<MyTextView_Roboto_Regular>(R.id.dynamic_item_content_tv_title)
                    .setCompoundDrawablesWithIntrinsicBounds(resourceDrawable, null, null, null)
                child.findViewById<MyTextView_Roboto_Regular>(R.id.dynamic_item_content_tv_title)
                    .setText(titleMain)
                child.findViewById<MyTextView_Roboto_Regular>(R.id.dynamic_item_content_tv_title)
                    .setTextColor(resLightGrey2)
                child.findViewById<TextView>(R.id.dynamic_item_content_tv_data)
                    .setTextColor(resBlack)
                child.findViewById<TextView>(R.id.dynamic_item_content_tv_data)
                    .setVisibility(View.VISIBLE)
                // These types are shown as HTML after a second unescape.
                if (type == 1 || type == 4 || type == 14 || type == 15) {
                    val escapeContent = StringEscapeUtils.unescapeJava(mContent)
                    updateHtmlTextContentTv(child.findViewById(R.id.dynamic_item_content_tv_data), escapeContent)
                } else if (type == 16) {
                    // With DTCs, the code lines are added below this row and its own text is
                    // hidden. Without them, the passed text is shown in italic grey and the
                    // separator is forced on.
                    if (threadObj.currentDtc != null && threadObj.currentDtc.size > 0) {
                        val currentDtcs: List<CurrentDtc> = threadObj.currentDtc
                        addDetailsErrorCode(llParent, currentDtcs)
                        child.findViewById<TextView>(R.id.dynamic_item_content_tv_data)
                            .setVisibility(View.GONE)
                    } else {
                        child.findViewById<TextView>(R.id.dynamic_item_content_tv_data).setText(mContent)
                        child.findViewById<TextView>(R.id.dynamic_item_content_tv_data)
                            .setTypeface(null, Typeface.ITALIC)
                        child.findViewById<TextView>(R.id.dynamic_item_content_tv_data)
                            .setTextColor(resLightGrey4)
                        bHideSeparator = false
                    }
                } else if (type == 32) {
                    if (threadObj.historicDtc != null && threadObj.historicDtc.size > 0) {
                        val currentDtcs: List<CurrentDtc> = threadObj.historicDtc
                        addDetailsErrorCode(llParent, currentDtcs)
                        child.findViewById<TextView>(R.id.dynamic_item_content_tv_data)
                            .setVisibility(View.GONE)
                    } else {
                        child.findViewById<TextView>(R.id.dynamic_item_content_tv_data).setText(mContent)
                        child.findViewById<TextView>(R.id.dynamic_item_content_tv_data)
                            .setTypeface(null, Typeface.ITALIC)
                        child.findViewById<TextView>(R.id.dynamic_item_content_tv_data)
                            .setTextColor(resLightGrey4)
                        bHideSeparator = false
                    }
                } else {
                    child.findViewById<TextView>(R.id.dynamic_item_content_tv_data).setText(mContent)
                }
                // Type 4 keeps its icon colour; error-code titles use the highlight tint and the
                // rest use grey 2.
                if (type == 4) {
                } else if (type == 16 || type == 32) {
                    setTextViewDrawableColor(
                        child.findViewById(R.id.dynamic_item_content_tv_title),
                        resHighlight
                    )
                } else {
                    setTextViewDrawableColor(
                        child.findViewById(R.id.dynamic_item_content_tv_title),
                        resLightGrey2
                    )
                }
                if (mContent == "None") {
                    child.findViewById<TextView>(R.id.dynamic_item_content_tv_data).setTypeface(null, Typeface.ITALIC)
                    child.findViewById<TextView>(R.id.dynamic_item_content_tv_data).setTextColor(resLightGrey4)
                }
                // A hidden separator stays INVISIBLE, so it keeps its space.
                if (bHideSeparator) {
                    child.findViewById<View>(R.id.dynamic_item_content_view_line).setVisibility(View.INVISIBLE)
                } else {
                    // Type 3 shows its separator only on share threads.
                    if (type == 3) {
                        if (!threadMain?.newThreadTypeSelect.equals(
                                "share",
                                ignoreCase = true
                            )
                        ) {
                            child.findViewById<View>(R.id.dynamic_item_content_view_line)
                                .setVisibility(View.INVISIBLE)
                        } else {
                            child.findViewById<View>(R.id.dynamic_item_content_view_line).setVisibility(View.VISIBLE)
                        }
                    } else {
                        child.findViewById<View>(R.id.dynamic_item_content_view_line).setVisibility(View.VISIBLE)
                    }
                }
                child.findViewById<View>(R.id.dynamic_item_content_view_line).setBackgroundColor(resLightGrey3)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    // Appends a titled row that shows the content either as html text or in a web view.
    private fun addDetailsWeb(
        llParent: LinearLayout, mContentVal: String, titleValue: String,
        type: Int, bHideSeparator: Boolean, threadObj: Thread
    ) {
        // Like addDetails for types 1, 4 and 15, but the content can go to a web view. Type 1
        // always adds a row; the others only with content.
        var mContent = ""
        try {
            // Translation wins over the original for the description and the title.
            if (type == 1) {
                if (threadObj.content != null) {
                    mContent = StringEscapeUtils.unescapeJava(threadObj.content)
                }
                if (threadObj.translateContent.length > 0) {
                    mContent = StringEscapeUtils.unescapeJava(threadObj.translateContent)
                }
            } else if (type == 4) {
                if (threadObj.threadDescFix != null) {
                    mContent = StringEscapeUtils.unescapeJava(threadObj.threadDescFix)
                }
            } else if (type == 15) {
                if (threadObj.threadTitle != null) {
                    mContent = StringEscapeUtils.unescapeJava(threadObj.threadTitle)
                }
                if (threadObj.translateTitle.length > 0) {
                    mContent = StringEscapeUtils.unescapeJava(threadObj.translateTitle)
                }
            }
            if (mContent.length > 0 || type == 1) {
                llParent.addView(
                    LayoutInflater.from(mContext).inflate(R.layout.dynamic_item_web, null),
                    llParent.childCount
                )
                val child: View = llParent.getChildAt(llParent.childCount - 1)
                val resourceDrawable = getResourceType(type)
                val titleMain = getTitleType(type, titleValue)
                child.findViewById<MyTextView_Roboto_Regular>(R.id.dynamic_item_web_tv_title)
                    .setCompoundDrawablesWithIntrinsicBounds(resourceDrawable, null, null, null)
                child.findViewById<MyTextView_Roboto_Regular>(R.id.dynamic_item_web_tv_title).setText(titleMain)
                child.findViewById<MyTextView_Roboto_Regular>(R.id.dynamic_item_web_tv_title)
                    .setTextColor(resLightGrey2)
                child.findViewById<TextView>(R.id.dynamic_item_web_tv_data).setTextColor(resBlack)
                child.findViewById<TextView>(R.id.dynamic_item_web_tv_data).setVisibility(View.VISIBLE)
                // Web view flag "1" uses the web view, except for the title, which always stays
                // text.
                if (threadObj.webViewFlagStr != null && threadObj.webViewFlagStr == "1"
                    && type != 15
                ) {
                    updateWebViewContent(
                        child.findViewById(R.id.dynamic_item_web_wv),
                        child.findViewById(R.id.dynamic_item_web_tv_zoom), mContent
                    )
                    child.findViewById<TextView>(R.id.dynamic_item_web_tv_data).setVisibility(View.GONE)
                    child.findViewById<RelativeLayout>(R.id.dynamic_item_web_rl_web).setVisibility(View.VISIBLE)
                } else {
                    updateHtmlTextContentTv(
                        child.findViewById(R.id.dynamic_item_web_tv_data),
                        mContent
                    )
                    child.findViewById<TextView>(R.id.dynamic_item_web_tv_data).setVisibility(View.VISIBLE)
                    child.findViewById<RelativeLayout>(R.id.dynamic_item_web_rl_web).setVisibility(View.GONE)
                }
                // Italic grey applies only when the content is exactly "None".
                if (mContent == "None") {
                    child.findViewById<TextView>(R.id.dynamic_item_web_tv_data).setTypeface(null, Typeface.ITALIC)
                    child.findViewById<TextView>(R.id.dynamic_item_web_tv_data).setTextColor(resLightGrey4)
                }
                if (type == 4) {
                } else {
                    setTextViewDrawableColor(child.findViewById(R.id.dynamic_item_web_tv_title), resLightGrey2)
                }
                if (bHideSeparator) {
                    child.findViewById<View>(R.id.dynamic_item_web_view_line).setVisibility(View.INVISIBLE)
                } else {
                    child.findViewById<View>(R.id.dynamic_item_web_view_line).setVisibility(View.VISIBLE)
                }
                child.findViewById<View>(R.id.dynamic_item_web_view_line).setBackgroundColor(resLightGrey3)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }


    }

    // Runs after the property initializers above it and before those declared later, so these
    // values replace the earlier colour lookups. An exception leaves the earlier values.
    init {
        try {
            this.onClickListener = onClickListener
            resLightGrey2 = ContextCompat.getColor(mContext, R.color.lightGrey2)
            resLightGrey3 = ContextCompat.getColor(mContext, R.color.lightGrey3)
            resLightGrey4 = ContextCompat.getColor(mContext, R.color.lightGrey4)
            resBlack = ContextCompat.getColor(mContext, R.color.black)
            resHighlight = ContextCompat.getColor(mContext, R.color.highlight)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    // Types not listed, such as 18–34, get the info icon. Example: the three model-info rows
    // (20–22) show it.
    private fun getResourceType(type: Int): Drawable? {
        var icon = ResourcesCompat.getDrawable(mContext!!.resources, R.drawable.ic_info_white_svg, mContext.theme)
        when(type) {
            16-> icon = ResourcesCompat.getDrawable(mContext.resources, R.drawable.ic_error_code_orange_svg, mContext.theme)
            1-> icon = ResourcesCompat.getDrawable(mContext.resources, R.drawable.ic_parts_related_thread_svg, mContext.theme)
            17-> icon = ResourcesCompat.getDrawable(mContext.resources, R.drawable.ic_work_order_svg, mContext.theme)

            2-> icon = ResourcesCompat.getDrawable(mContext.resources, R.drawable.ic_parts_system_svg, mContext.theme)
            3-> icon = ResourcesCompat.getDrawable(mContext.resources, R.drawable.ic_thread_occurance_svg, mContext.theme)
            4-> icon = ResourcesCompat.getDrawable(mContext.resources, R.drawable.ic_share_fix_small_svg, mContext.theme)
            5-> icon = ResourcesCompat.getDrawable(mContext.resources, R.drawable.ic_parts_icon_svg, mContext.theme)
            6-> icon = ResourcesCompat.getDrawable(mContext.resources, R.drawable.ic_thread_tool_svg, mContext.theme)
            7-> icon = ResourcesCompat.getDrawable(mContext.resources, R.drawable.ic_thread_difficulty_svg, mContext.theme)
            8-> icon = ResourcesCompat.getDrawable(mContext.resources, R.drawable.ic_thread_time_svg, mContext.theme)
            9-> icon = ResourcesCompat.getDrawable(mContext.resources, R.drawable.ic_thread_category_svg, mContext.theme)
            10-> icon = ResourcesCompat.getDrawable(mContext.resources, R.drawable.ic_thread_category_svg, mContext.theme)
            11-> icon = ResourcesCompat.getDrawable(mContext.resources, R.drawable.ic_thread_product_svg, mContext.theme)
            12-> icon = ResourcesCompat.getDrawable(mContext.resources, R.drawable.ic_thread_location_svg, mContext.theme)
            13-> icon = ResourcesCompat.getDrawable(mContext.resources, R.drawable.ic_scan_blue46_svg, mContext.theme)
            14-> icon = ResourcesCompat.getDrawable(mContext.resources, R.drawable.ic_info_white_svg, mContext.theme)
            15-> icon = ResourcesCompat.getDrawable(mContext.resources, R.drawable.dtr_threadtitle, mContext.theme)
        }
        return icon
    }

    // Adds one titled row for parts (5), tools (6) or a title-only row (33). Empty content adds
    // nothing.
    @SuppressLint("ClickableViewAccessibility")
    private fun addDetailsSpan(llParent: LinearLayout?, mContent: String, mContent2: String, type: Int, bHideSeparator: Boolean, threadObj: Thread) {
        try {
            if (mContent.isNotEmpty()) {
                llParent!!.addView(
                    LayoutInflater.from(mContext).inflate(R.layout.dynamic_item_content, null),
                    llParent.childCount
                )

                val semirootView = llParent.getChildAt(llParent.childCount - 1)
                var icon = ResourcesCompat.getDrawable(mContext!!.resources, R.drawable.ic_parts_description_svg, mContext!!.theme)
                var strTitle = ""
                // Any other type keeps the description icon with an empty title.
                when(type) {
                    33-> {
                        strTitle = mContent
                        icon = null
                    }
                    5-> {
                        icon = ResourcesCompat.getDrawable(mContext.resources, R.drawable.ic_parts_icon_svg, mContext.theme)
                        strTitle = "Parts Used"
                    }
                    6-> {
                        icon = ResourcesCompat.getDrawable(mContext.resources, R.drawable.ic_thread_tool_svg, mContext.theme)
                        strTitle = "Special Tools"
                    }
                }
                semirootView.findViewById<MyTextView_Roboto_Regular>(R.id.dynamic_item_content_tv_title)
                    .setCompoundDrawablesWithIntrinsicBounds(icon, null, null, null)
                semirootView.findViewById<MyTextView_Roboto_Regular>(R.id.dynamic_item_content_tv_title).text = strTitle
                semirootView.findViewById<MyTextView_Roboto_Regular>(R.id.dynamic_item_content_tv_title).setTextColor(resLightGrey2)
                semirootView.findViewById<TextView>(R.id.dynamic_item_content_tv_data).setTextColor(resBlack)
                semirootView.findViewById<View>(R.id.dynamic_item_content_view_line).setBackgroundColor(resLightGrey3)

                setTextViewDrawableColor(
                    semirootView.findViewById<MyTextView_Roboto_Regular>(R.id.dynamic_item_content_tv_title),
                    resLightGrey2
                )

                semirootView.findViewById<TextView>(R.id.dynamic_item_content_tv_data).text = mContent

                // Type 33 shows the content only as a bold title row
                if (type == 33) {
                    semirootView.findViewById<TextView>(R.id.dynamic_item_content_tv_data).visibility =
                        View.GONE
                    semirootView.findViewById<View>(R.id.dynamic_item_content_view_line).visibility =
                        View.GONE
                    semirootView.findViewById<MyTextView_Roboto_Regular>(R.id.dynamic_item_content_tv_title)
                        .setTypeface(null, Typeface.BOLD)
                } else {
                    semirootView.findViewById<TextView>(R.id.dynamic_item_content_tv_data).visibility =
                        View.VISIBLE
                    semirootView.findViewById<View>(R.id.dynamic_item_content_view_line).visibility =
                        View.VISIBLE
                    semirootView.findViewById<MyTextView_Roboto_Regular>(R.id.dynamic_item_content_tv_title)
                        .setTypeface(null, Typeface.NORMAL)
                }
                // Only type 33 rows react, and only when the thread has a VIN, which goes to
                // onMoreClick with type 1.
                semirootView.findViewById<LinearLayout>(R.id.dynamic_item_content_ll_main)
                    .setOnClickListener {
                        if (type == 33 && threadObj.vinNo != null && threadObj.vinNo.isNotEmpty()) {
                            onClickListener?.onMoreClick(0, threadObj.vinNo, 1)
                        }
                    }
            }

        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    // Adds one flow row titled "Tags". With tags, the plain text is hidden and the chips are
    // shown.
    private fun addTags(llParent: LinearLayout, tags: List<CommonItemApi>, type: Int) {


        llParent.addView(
            LayoutInflater.from(mContext).inflate(R.layout.dynamic_item_flow2, null),
            llParent.childCount
        )

        val semirootView = llParent.getChildAt(llParent.childCount - 1)

        (semirootView.findViewById<RecyclerView>(R.id.dynamic_item_flow_rv)).visibility = View.GONE

        // The title icon is tinted grey 2 after the icon is set.
        val icon =
            ResourcesCompat.getDrawable(mContext!!.resources, R.drawable.ic_parts_tag_svg, mContext!!.theme)

        semirootView.findViewById<MyTextView_Roboto_Regular>(R.id.dynamic_item_flow_tv_title).text =
            "Tags"

        semirootView.findViewById<MyTextView_Roboto_Regular>(R.id.dynamic_item_flow_tv_title)
            .setCompoundDrawablesWithIntrinsicBounds(icon, null, null, null)

        semirootView.findViewById<MyTextView_Roboto_Regular>(R.id.dynamic_item_flow_tv_title)
            .setTextColor(resLightGrey2)
        semirootView.findViewById<View>(R.id.dynamic_item_flow_view_line)
            .setBackgroundColor(resLightGrey3)
        setTextViewDrawableColorR(
            semirootView.findViewById<MyTextView_Roboto_Regular>(R.id.dynamic_item_flow_tv_title),
            resLightGrey2
        )

        if (tags.size > 0) {

            (semirootView.findViewById<MyTextView_Roboto_Regular>(R.id.dynamic_item_flow_tv_data) as TextView).visibility =
                View.GONE

            (semirootView.findViewById<FlexboxLayout>(R.id.dynamic_item_flow_fl) as FlexboxLayout).visibility =
                View.VISIBLE

            addFlowData(
                semirootView.findViewById<FlexboxLayout>(R.id.dynamic_item_flow_fl),
                tags
            )
        }
    }

    // Adds one chip per tag in list order.
    private fun addFlowData(flLayout: FlexboxLayout, tagList: List<CommonItemApi>) {
        try {
            for (i in tagList.indices) {
                flLayout.addView(
                    LayoutInflater.from(mContext).inflate(R.layout.dynamic_tag_item, null),
                    flLayout.childCount
                )

                val tagView = flLayout.getChildAt(flLayout.childCount - 1)

                val params: FlexboxLayout.LayoutParams =
                    FlexboxLayout.LayoutParams(
                        FlexboxLayout.LayoutParams.WRAP_CONTENT,
                        FlexboxLayout.LayoutParams.WRAP_CONTENT
                    )
                // Margins are in pixels: 20 on top and 20 on the right between chips.
                params.setMargins(0, 20, 20, 0)
                tagView.findViewById<LinearLayout>(R.id.dynamic_tag_item_ll).layoutParams = params
                tagView.findViewById<LinearLayout>(R.id.dynamic_tag_item_ll)
                    .setBackgroundResource(R.drawable.round_rect_lgrey1_30)
                tagView.findViewById<MyTextView_Roboto_Medium>(R.id.dynamic_tag_item_tv).text =
                    tagList[i].name


            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    // Adds one header frame: 13 is "Problem" with the options icon, 18 is "Additional Fix Info",
    // and 19 is the collapsible "Additional Model Info".
    @SuppressLint("ClickableViewAccessibility")
    private fun addHeaderDetail(llParent: LinearLayout?, threadObj: Thread, type: Int) {
        llParent!!.addView(
            LayoutInflater.from(mContext).inflate(R.layout.dynamic_frame_no, null),
            llParent.childCount
        )

        val semirootView = llParent.getChildAt(llParent.childCount - 1)

        val drawableUp = ResourcesCompat.getDrawable(mContext!!.resources, R.drawable.ic_parts_collapse_svg, mContext!!.theme)

        val drawableDown = ResourcesCompat.getDrawable(mContext!!.resources, R.drawable.ic_parts_expand_svg, mContext!!.theme)
        var strTitle = ""
        var resourceSupport = ResourcesCompat.getDrawable(mContext!!.resources, R.drawable.ic_info_white_svg, mContext!!.theme)
        when(type) {
            13-> {
                resourceSupport = ResourcesCompat.getDrawable(mContext.resources, R.drawable.ic_options_svg, mContext.theme)
                strTitle = "Problem"
            }
            18 -> {
                strTitle = "Additional Fix Info"
            }
            19 -> {
                strTitle = "Additional Model Info"
            }
        }

        semirootView.findViewById<MyTextView_Roboto_Medium>(R.id.dynamic_frame_no_tv_frame)
            .setBackgroundResource(R.drawable.round_rect_lgrey2_5)
        semirootView.findViewById<MyTextView_Roboto_Medium>(R.id.dynamic_frame_no_tv_frame).text =
            strTitle
        // Type 19 starts collapsed with the expand arrow; the other types show no arrow.
        if (type == 19) {
            semirootView.findViewById<MyTextView_Roboto_Medium>(R.id.dynamic_frame_no_tv_frame)
                .setCompoundDrawablesWithIntrinsicBounds(
                    resourceSupport,
                    null,
                    drawableDown,
                    null
                )
            (semirootView.findViewById<LinearLayout>(R.id.dynamic_frame_no_ll_product) as LinearLayout).visibility =
                View.GONE
        } else {
            semirootView.findViewById<MyTextView_Roboto_Medium>(R.id.dynamic_frame_no_tv_frame)
                .setCompoundDrawablesWithIntrinsicBounds(
                    resourceSupport,
                    null,
                    null,
                    null
                )
        }
        setTextViewDrawableColor(
            semirootView.findViewById<MyTextView_Roboto_Medium>(R.id.dynamic_frame_no_tv_frame),
            resWhite
        )

        // Each value falls back to "Unavailable". Lists use their first name, and the third value
        // is a plain string.
        if (type == 19) {
            var part_number_val = "Unavailable"
            if (threadObj.additionalInfoValue1 !== null && threadObj.additionalInfoValue1.size > 0 ) {
                part_number_val = threadObj.additionalInfoValue1[0].name
            }

            var alternate_part_numbers_val = "Unavailable"
            if ( threadObj.additionalInfoValue2 !== null && threadObj.additionalInfoValue2.size > 0  ) {
                alternate_part_numbers_val = threadObj.additionalInfoValue2[0].name
            }

            var management_key_val = "Unavailable"
            if (threadObj.additionalInfoValue3 !== null && threadObj.additionalInfoValue3.isNotEmpty()   ) {
                management_key_val = threadObj.additionalInfoValue3
            }

            // Types 20–22 show the passed value under the passed title.
            addDetails(
                semirootView.findViewById<LinearLayout>(R.id.dynamic_frame_no_ll_product), part_number_val, "Additional Model Info 1",
                20,
                false,
                threadObj
            )
            addDetails(
                semirootView.findViewById<LinearLayout>(R.id.dynamic_frame_no_ll_product), alternate_part_numbers_val, "Additional Model Info 2",
                21,
                false,
                threadObj
            )

            addDetails(
                semirootView.findViewById<LinearLayout>(R.id.dynamic_frame_no_ll_product), management_key_val, "Additional Model Info 3",
                22,
                false,
                threadObj
            )


        }

        // Only type 19 toggles. Example: a first tap shows the rows and the collapse arrow, and a
        // second tap hides them again.
        semirootView.findViewById<MyTextView_Roboto_Medium>(R.id.dynamic_frame_no_tv_frame)
            .setOnClickListener {
                if(type == 19) {
                    if ( (semirootView.findViewById<LinearLayout>(R.id.dynamic_frame_no_ll_product) as View).visibility == View.GONE ) {
                        semirootView.findViewById<LinearLayout>(R.id.dynamic_frame_no_ll_product)!!.visibility = View.VISIBLE
                        semirootView.findViewById<TextView>(R.id.dynamic_frame_no_tv_frame)
                            .setCompoundDrawablesWithIntrinsicBounds(resourceSupport, null, drawableUp, null)

                    } else {
                        (semirootView.findViewById<LinearLayout>(R.id.dynamic_frame_no_ll_product)  as View).visibility = View.GONE
                        semirootView.findViewById<TextView>(R.id.dynamic_frame_no_tv_frame)
                            .setCompoundDrawablesWithIntrinsicBounds(resourceSupport, null, drawableDown, null)

                    }
                }

            }



    }

    // Adds one audio row for the whole list. Example: a first duration of "01:20" shows the
    // audio_description string, a line break, then "01:20".
    private fun addAudioDescription(
        llParent: LinearLayout,
        threadObj: Thread?,
        uploadContents: List<UploadContent>,
        type: Int,
        bHideSeparator: Boolean
    ) {
        try {
            if (!uploadContents.isEmpty()) {
                val inflater = LayoutInflater.from(mContext)
                llParent.addView(inflater.inflate(R.layout.dynamic_item_audio, null), llParent.childCount)
                val llView = llParent.getChildAt(llParent.childCount - 1)
                var audioDuration = ""
                if (!DeviceUtil.isEmptyString(uploadContents[0].fileDuration)) {
                    audioDuration = "\n" + uploadContents[0].fileDuration
                }
                val audioDesc = mContext?.getResources()
                    ?.getString(R.string.audio_description) + audioDuration

                llView.findViewById<View>(R.id.dynamic_item_audio_rl_desc)
                    .setBackgroundResource(R.drawable.round_rect_theme_dark_10)

                (llView.findViewById<View>(R.id.dynamic_item_audio_tv_audio_desc) as MyTextView_Roboto_Medium).setText(
                    audioDesc
                )
                llView.findViewById<View>(R.id.dynamic_item_audio_iv_audio_desc_clear)
                    .setVisibility(View.GONE)

                llView.findViewById<View>(R.id.dynamic_item_audio_view_left).setVisibility(View.GONE)

                llView.findViewById<View>(R.id.dynamic_item_audio_view_left2).setVisibility(View.VISIBLE)
                llView.findViewById<View>(R.id.dynamic_item_audio_view_right)
                    .setVisibility(View.VISIBLE)
                llView.findViewById<View>(R.id.dynamic_item_audio_view_line).setVisibility(View.VISIBLE)

                llView.findViewById<View>(R.id.dynamic_item_audio_view_line)
                    .setBackgroundColor(resLightGrey3)

                // Sends the whole list with position 0.
                llView.findViewById<View>(R.id.dynamic_item_audio_rl_main)
                    .setOnClickListener(View.OnClickListener { v: View? ->
                        if (onClickListener != null) {
                            onClickListener!!.onClickAttachment(0, uploadContents)
                        }
                    })
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    // Tints every non-null compound drawable with SRC_IN, which keeps the shape and replaces the
    // colour.
    private fun setTextViewDrawableColor(textView: TextView, color: Int) {
        try {
            for (drawable in textView.getCompoundDrawables()) {
                if (drawable != null) {
                    drawable.setColorFilter(PorterDuffColorFilter(color, PorterDuff.Mode.SRC_IN))
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    // Same tint for the custom regular-font text view.
    private fun setTextViewDrawableColorR(textView: MyTextView_Roboto_Regular, color: Int) {
        try {
            for (drawable in textView.getCompoundDrawables()) {
                if (drawable != null) {
                    drawable.setColorFilter(PorterDuffColorFilter(color, PorterDuff.Mode.SRC_IN))
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    // A null icon is ignored.
    private fun updateIconColor(ivIcon: ImageView?, resourceColor: Int) {
        if (ivIcon != null) {
            try {
                ivIcon.setColorFilter(resourceColor, PorterDuff.Mode.SRC_IN)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    // Fills a comment row. The first try handles display and the second attaches handlers, so
    // handlers are still set when display fails partway.
    private fun displayReplyData(
        itemView: View,
        postObj: Comment, position: Int, bComment: Boolean, isFixes: Boolean
    ) {
        try {
            updateHeaderDetailsReply(itemView, postObj, bComment, isFixes)

            // The attachment list gets a new adapter on each bind.
            if (postObj.getCommentUploadContents() != null && postObj.getCommentUploadContents()!!.size > 0) {
                val layoutManager = LinearLayoutManager(mContext)
                (itemView.findViewById<View>(R.id.item_thread_reply_rv) as RecyclerView).setLayoutManager(
                    layoutManager
                )
                val attachmentRcvAdapter = CommonAttachmentAdapter(
                    mContext!!,
                    postObj.getCommentUploadContents(),
                    1,
                    2
                );
                (itemView.findViewById<View>(R.id.item_thread_reply_rv) as RecyclerView).setAdapter(
                    attachmentRcvAdapter
                )
                attachmentRcvAdapter.setOnClickListener(this)
                (itemView.findViewById<View>(R.id.item_thread_reply_rv) as RecyclerView).setVisibility(
                    View.VISIBLE
                )
            } else {
                (itemView.findViewById<View>(R.id.item_thread_reply_rv) as RecyclerView).setVisibility(
                    View.GONE
                )
            }

            updateLikePinReply(itemView, postObj)
            val commentPostType: String? = postObj.getCommentPostType()
            val commentPostStatus: Int? = postObj.getCommentPostStatus()
            // A null post type throws here and skips the rest of the first block. An empty type
            // hides the bulb, its divider and the bulb panel.
            if (commentPostType!!.length > 0) {
                updateBulbIconReply(
                    itemView, itemView.findViewById<View>(R.id.item_thread_reply_iv_bulbStatus) as ImageView?,
                    itemView.findViewById<View>(R.id.item_thread_reply_iv_bulb_owner_status) as ImageView?,
                    "Fix", commentPostType, commentPostStatus, postObj
                )
            } else {
                itemView.findViewById<View>(R.id.item_thread_reply_iv_bulb_owner_status)
                    .setVisibility(View.GONE)
                itemView.findViewById<View>(R.id.item_thread_reply_iv_bulbStatus)
                    .setVisibility(View.GONE)
                itemView.findViewById<View>(R.id.item_thread_reply_view_line)
                    .setVisibility(View.GONE)
                itemView.findViewById<View>(R.id.item_thread_reply_rl_bulb_main)
                    .setVisibility(View.GONE)
            }

            // Each bind replaces bulbStatusList and spinnerAdapter, so both fields always hold the list
            // from the most recently bound row.
            bulbStatusList = ArrayList<BulbStatusUpdataParams>()
            // The adapter is attached while the list is still empty and is filled right after.
            spinnerAdapter = CustomSpinnerBulbStatusAdapter(mContext, bulbStatusList)
            (itemView.findViewById<View>(R.id.item_thread_reply_spinner) as MySpinner).setAdapter(
                spinnerAdapter
            )
            populateBulbStatusList()

            if (nestedReplyEnabled == 1) {
                if (bComment && !bCommentPreview && !isFixes) {
                    setTextViewDrawableColor(
                        itemView.findViewById<View>(R.id.item_thread_reply_tv_reply) as MyTextView_Roboto_Regular,
                        resLightGrey2
                    )
                    if ((postObj.getAutoGeneratedId() != null) && (postObj.getAutoGeneratedId()!!.length > 0)) {
                        itemView.findViewById<View>(R.id.item_thread_reply_tv_reply)
                            .setVisibility(View.GONE)
                    } else {
                        itemView.findViewById<View>(R.id.item_thread_reply_tv_reply)
                            .setVisibility(View.VISIBLE)
                    }
                } else {
                    itemView.findViewById<View>(R.id.item_thread_reply_tv_reply)
                        .setVisibility(View.GONE)
                }
            } else {
                itemView.findViewById<View>(R.id.item_thread_reply_tv_reply).setVisibility(View.GONE)
            }

            // Only the last row shows the closed banner.
            updateClosedThread(
                itemView.findViewById<View>(R.id.item_thread_reply_ll_thread_closed) as LinearLayout,
                itemView.findViewById<View>(R.id.item_thread_reply_tv_thread_closed) as TextView,
                    position
            )

            if ((postObj.getAutoGeneratedId() != null) && (postObj.getAutoGeneratedId()!!.length > 0)) {
                itemView.findViewById<View>(R.id.layout_profile3_iv_menu)
                    .setVisibility(View.GONE)
                itemView.findViewById<View>(R.id.layout_profile3_ll_ProfileClick).setEnabled(false)
            } else {
                itemView.findViewById<View>(R.id.layout_profile3_iv_menu)
                    .setVisibility(View.VISIBLE)
                itemView.findViewById<View>(R.id.layout_profile3_ll_ProfileClick).setEnabled(true)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        try {
            itemView.findViewById<View>(R.id.layout_profile3_ll_ProfileClick)
                .setOnClickListener(View.OnClickListener { v: View? ->
                    if (onClickListener != null) {
                        onClickListener!!.onProfileClickThread(position, postObj.getCommentUserId().toString())
                    }
                })
            itemView.findViewById<View>(R.id.layout_profile3_iv_menu)
                .setOnClickListener(View.OnClickListener { v: View? ->
                    if (onClickListener != null) {
                        onClickListener!!.onEditMenu(
                            itemView.findViewById<View>(R.id.layout_profile3_iv_menu),
                            position,
                            postObj.getCommentPostId(),
                            2,
                            postObj,
                            Reply()
                        )
                    }
                })
            // Opens the likers only when the comment has likes, with isMain "0".
            itemView.findViewById<View>(R.id.item_thread_reply_ll_like_views)
                .setOnClickListener(View.OnClickListener { v: View? ->
                    if (postObj.getCommentLikeCount() > 0 && onClickListener != null) {
                        onClickListener!!.onItemClickDashboard(
                            position,
                            postObj.getCommentPostId().toString(),
                            "0"
                        )
                    }
                })
            // A tap counts only while the liked-by flag is 0. It sets the flag, redraws and leaves
            // the request to the host through the dashboard callback with "1".
            itemView.findViewById<View>(R.id.item_thread_reply_ll_like)
                .setOnClickListener(View.OnClickListener { v: View? ->
                    if (postObj.getLikeby() != null && postObj.getLikeby()!!.isFlag == 0) {
                        postObj.getLikeby()!!.isFlag = 1
                        updateLikePinReply(itemView, postObj)
                        if (postObj.getCommentLikeCount() >= 0 && onClickListener != null) {
                            onClickListener!!.onItemClickDashboard(
                                position,
                                postObj.getCommentPostId().toString(),
                                "1"
                            )
                        }
                    }
                })
            // Checks the same three conditions again at tap time.
            itemView.findViewById<View>(R.id.item_thread_reply_tv_reply)
                .setOnClickListener(View.OnClickListener { v: View? ->
                    if ((onClickListener != null) && (nestedReplyEnabled == 1) && (!bCommentPreview)) {
                        onClickListener!!.onNestedReply(position, postObj)
                    }
                })
            // Swaps the hint for the spinner and hides the owner bulb.
            itemView.findViewById<View>(R.id.item_thread_reply_tv_tap_fix)
                .setOnClickListener(View.OnClickListener { v: View? ->
                    itemView.findViewById<View>(R.id.item_thread_reply_tv_tap_fix)
                        .setVisibility(View.GONE)
                    itemView.findViewById<View>(R.id.item_thread_reply_spinner)
                        .setVisibility(View.VISIBLE)
                    itemView.findViewById<View>(R.id.item_thread_reply_iv_bulb_owner_status)
                        .setVisibility(View.GONE)
                })
            // Tapping the owner bulb also opens the spinner.
            itemView.findViewById<View>(R.id.item_thread_reply_iv_bulb_owner_status)
                .setOnClickListener(View.OnClickListener { v: View? ->
                    itemView.findViewById<View>(R.id.item_thread_reply_iv_bulb_owner_status)
                        .setVisibility(View.GONE)
                    itemView.findViewById<View>(R.id.item_thread_reply_spinner)
                        .setVisibility(View.VISIBLE)
                })
            (itemView.findViewById<View>(R.id.item_thread_reply_spinner) as MySpinner).setOnItemSelectedListener(
                object : AdapterView.OnItemSelectedListener {
                    // Index 0, 1 and 2 map to status 1, 2 and 3 in the order
                    // populateBulbStatusList adds them; the icon, model and request follow that
                    // mapping. Any other index sends 1 without changing the views.
                    override fun onItemSelected(adapterView: AdapterView<*>?, view: View?, index: Int, l: Long) {
                        var fixStatus = 1
                        try {
                            val item = bulbStatusList.get(index)
                            if (index == 0) {
                                fixStatus = 1
                                itemView.findViewById<View>(R.id.item_thread_reply_iv_bulb_owner_status)
                                    .setVisibility(View.VISIBLE)
                                itemView.findViewById<View>(R.id.item_thread_reply_spinner)
                                    .setVisibility(View.GONE)
                                itemView.findViewById<View>(R.id.item_thread_reply_iv_bulbStatus)
                                    .setBackgroundResource(R.drawable.ic_fixed_status_green)
                                postObj.setCommentPostStatus(
                                    1
                                )
                            } else if (index == 1) {
                                fixStatus = 2
                                itemView.findViewById<View>(R.id.item_thread_reply_iv_bulb_owner_status)
                                    .setVisibility(View.VISIBLE)
                                itemView.findViewById<View>(R.id.item_thread_reply_spinner)
                                    .setVisibility(View.GONE)
                                itemView.findViewById<View>(R.id.item_thread_reply_iv_bulbStatus)
                                    .setBackgroundResource(R.drawable.ic_fixed_status_yellow)
                                postObj.setCommentPostStatus(
                                    2
                                )
                            } else if (index == 2) {
                                fixStatus = 3
                                itemView.findViewById<View>(R.id.item_thread_reply_iv_bulb_owner_status)
                                    .setVisibility(View.VISIBLE)
                                itemView.findViewById<View>(R.id.item_thread_reply_spinner)
                                    .setVisibility(View.GONE)
                                itemView.findViewById<View>(R.id.item_thread_reply_iv_bulbStatus)
                                    .setBackgroundResource(R.drawable.ic_fixed_status_red)
                                postObj.setCommentPostStatus(
                                        3
                                )
                            }
                            // For comments, the comment post id is sent as both parent and post
                            // id, with an empty reply id and action "comment-poststatus".
                            bulbStatusUpdate(
                                fixStatus,
                                postObj.getCommentPostId().toString(),
                                "",
                                postObj.getCommentPostId().toString(),
                                "comment-poststatus"
                            )
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }

                    override fun onNothingSelected(adapterView: AdapterView<*>?) {
                    }
                })
        } catch (e: Exception) {
            e.printStackTrace()
            Log.e("Mahle", "displayReplyData Exception " + e + " ")
        }
    }

    companion object {
        // Shows or hides the product list below the frame number and swaps the trailing arrow icon
        private fun toggleFrameProductList(
            itemType: Int, itemView: View, resourceSupport: Ref.ObjectRef<Drawable?>,
            collapsedIcon: Drawable?, expandedIcon: Drawable?, v: View
        ) {

            if (itemType == 19) {
                if (itemView.findViewById<View>(R.id.dynamic_frame_no_ll_product).getVisibility() == View.VISIBLE) {
                    itemView.findViewById<View>(R.id.dynamic_frame_no_ll_product).setVisibility(View.GONE)
                    (itemView.findViewById<View>(R.id.dynamic_frame_no_tv_frame) as MyTextView_Roboto_Medium).setCompoundDrawablesWithIntrinsicBounds(
                        resourceSupport.element, null, collapsedIcon, null
                    )
                } else {
                    itemView.findViewById<View>(R.id.dynamic_frame_no_ll_product)
                        .setVisibility(View.VISIBLE)
                    (itemView.findViewById<View>(R.id.dynamic_frame_no_tv_frame) as MyTextView_Roboto_Medium).setCompoundDrawablesWithIntrinsicBounds(
                        resourceSupport.element, null, expandedIcon, null
                    )
                }
            }
        }
    }

    // Fills a comment header. Fix rows use lighter greys and a white menu icon. Any exception is
    // logged and skips the remaining steps.
    @SuppressLint("SetTextI18n")
    private fun updateHeaderDetailsReply(
        itemView: View,
        postObj: Comment,
        bComment: Boolean, isFixes: Boolean
    ) {
        try {
            val userName = postObj.getCommentUserName()
            var username = userName

            var userRole = postObj.getCommentBadgestatus()
            var profilePic = postObj.getCommentProfileImage()
            var onlineStatus = postObj.getCommentUserAvailability()
            // Ids are compared as strings: the login user sees "You".
            if (mLoginUserId == postObj.getCommentUserId().toString()) {
                username = "You"
                if (isFixes) itemView.findViewById<MyTextView_Roboto_Medium>(R.id.layout_profile3_tv_user_name)
                    .setTextColor(resWhite)
                else itemView.findViewById<MyTextView_Roboto_Medium>(R.id.layout_profile3_tv_user_name)
                    .setTextColor(resBlack)
            } else {
                if (isFixes) itemView.findViewById<MyTextView_Roboto_Medium>(R.id.layout_profile3_tv_user_name)
                    .setTextColor(resLightGrey5)
                else itemView.findViewById<MyTextView_Roboto_Medium>(R.id.layout_profile3_tv_user_name)
                    .setTextColor(resLightGrey2)
            }
            // The owner badge marks a comment written by the owner id of the comment itself. Its
            // pill is white in fix rows; its word is black on either pill.
            if (postObj.getCommentOwnerInt() == postObj.getCommentUserId()) {
                itemView.findViewById<MyTextView_Roboto_Medium>(R.id.layout_profile3_tv_owner)
                    .visibility = View.VISIBLE
                if (isFixes) {
                    itemView.findViewById<MyTextView_Roboto_Medium>(R.id.layout_profile3_tv_owner)
                        .setTextColor(resBlack)
                    itemView.findViewById<MyTextView_Roboto_Medium>(R.id.layout_profile3_tv_owner)
                        .setBackgroundResource(R.drawable.round_rectangle_white_20)
                } else {
                    itemView.findViewById<MyTextView_Roboto_Medium>(R.id.layout_profile3_tv_owner)
                        .setTextColor(resBlack)
                    itemView.findViewById<MyTextView_Roboto_Medium>(R.id.layout_profile3_tv_owner)
                        .setBackgroundResource(R.drawable.round_rect_lgrey1_20)
                }
            } else {
                itemView.findViewById<MyTextView_Roboto_Medium>(R.id.layout_profile3_tv_owner)
                    .visibility = View.GONE
            }
            try {
                Picasso.get().load(profilePic)
                    .fit()
                    .centerCrop()
                    .noFade()
                    .error(R.drawable.profile_user)
                    .transform(CircleTransform())
                    .into(
                        itemView.findViewById<ImageView>(R.id.layout_profile3_iv_profile)
                    )
            } catch (e: Exception) {
                e.printStackTrace()
            }

            // A null availability throws here and the outer catch skips everything below,
            // including the content.
            val onlineStatusResource = when (onlineStatus!!) {
                0 -> R.drawable.user_status_offline
                1 -> R.drawable.user_status_online
                2 -> R.drawable.user_status_inactive
                else -> R.drawable.user_status_offline
            }
            itemView.findViewById<ImageView>(R.id.layout_profile3_iv_OnlineStatus)
                .setImageResource(onlineStatusResource)
            // The status is picked but kept hidden.
            itemView.findViewById<ImageView>(R.id.layout_profile3_iv_OnlineStatus).visibility = View.GONE
            itemView.findViewById<MyTextView_Roboto_Medium>(R.id.layout_profile3_tv_user_name)
                .text = username
            itemView.findViewById<MyTextView_Roboto_Regular>(R.id.layout_profile3_tv_badgestatus).text =
                userRole
            // The red dot is shown as the name's end drawable when the flag is true.
            var bRedDot = false
            var avatarProgress: Drawable? = null

            if (postObj.getBRedDot() != null && postObj.getBRedDot()!!) bRedDot = true

            if (bRedDot) {
                avatarProgress = mContext?.resources?.getDrawable(R.drawable.ic_red_dot_svg)
            }

            itemView.findViewById<MyTextView_Roboto_Medium>(R.id.layout_profile3_tv_user_name)
                .setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, avatarProgress, null)

            // Comment dates use convertToCurrentDate.
            val date = DeviceUtil.convertToCurrentDate(postObj.getCommentCreatedOn())
            itemView.findViewById<MyTextView_Roboto_Regular>(R.id.layout_profile3_tv_date).text = date

            itemView.findViewById<View>(R.id.layout_profile3_view_line).visibility = View.GONE
            itemView.findViewById<ImageView>(R.id.layout_profile3_iv_menu).visibility = View.VISIBLE

            if (isFixes) {
                itemView.findViewById<MyTextView_Roboto_Regular>(R.id.layout_profile3_tv_badgestatus)
                    .setTextColor(resLightGrey5)
                itemView.findViewById<MyTextView_Roboto_Regular>(R.id.layout_profile3_tv_date)
                    .setTextColor(resLightGrey5)
                updateIconColor(
                    itemView.findViewById<ImageView>(R.id.layout_profile3_iv_menu), resWhite
                )
            } else {
                itemView.findViewById<MyTextView_Roboto_Regular>(R.id.layout_profile3_tv_badgestatus)
                    .setTextColor(resLightGrey2)
                itemView.findViewById<MyTextView_Roboto_Regular>(R.id.layout_profile3_tv_date)
                    .setTextColor(resLightGrey2)
                updateIconColor(
                    itemView.findViewById<ImageView>(R.id.layout_profile3_iv_menu), resLightGrey2
                )
            }

            if (postObj.getCommentIsEdited() != null && postObj.getCommentIsEdited() == 1) {
                itemView.findViewById<TextView>(R.id.layout_profile3_tv_thread_edited).visibility = View.VISIBLE
            } else itemView.findViewById<TextView>(R.id.layout_profile3_tv_thread_edited).visibility = View.GONE

            //Content View
            var mContent =
                StringEscapeUtils.unescapeJava(postObj.getContentWeb())
            if (postObj.getTranslateContent().isNotEmpty()) {
                mContent =
                    StringEscapeUtils.unescapeJava(postObj.getTranslateContent())
            }

            // Web view flag "1" uses the web view; otherwise the HTML goes into the text view. The
            // translated text wins when it is non-empty.
            if (postObj.getCommentWebViewFlagStr() != null &&
                postObj.getCommentWebViewFlagStr() == "1"
            ) {
                val webView = itemView.findViewById<WebView>(R.id.item_thread_reply_wv)
                val zoomIn = itemView.findViewById<TextView>(R.id.item_thread_reply_tv_zoom)
                updateWebViewContent(webView, zoomIn, mContent)
                itemView.findViewById<MyTextView_Roboto_Regular>(R.id.item_thread_reply_tv_content)
                    .visibility = View.GONE
                itemView.findViewById<RelativeLayout>(R.id.item_thread_reply_rl_web)
                    .visibility = View.VISIBLE
            } else {
                val tvContent =
                    itemView.findViewById<MyTextView_Roboto_Regular>(R.id.item_thread_reply_tv_content)
                updateHtmlTextContent(tvContent, mContent)
                itemView.findViewById<MyTextView_Roboto_Regular>(R.id.item_thread_reply_tv_content)
                    .visibility = View.VISIBLE
                itemView.findViewById<RelativeLayout>(R.id.item_thread_reply_rl_web)
                    .visibility = View.GONE
            }
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
            Log.e("Mahle", "updateHeaderDetailsReply Exception $e ")
        }
    }

    // Sets the like count label and icon of a comment. Example: 0 likes hides the label but keeps
    // its space, 1 shows "1 Like" and 3 shows "3 Likes".
    fun updateLikePinReply(
        itemView: View,
        postObj: Comment
    ) {
        var likeString = ""
        if (postObj.getCommentLikeCount() != null && postObj.getCommentLikeCount() == 0) {
            likeString = ""
            itemView.findViewById<MyTextView_Roboto_Regular>(R.id.item_thread_reply_tv_likes)
                .visibility = View.INVISIBLE
        } else if (postObj.getCommentLikeCount() == null || postObj.getCommentLikeCount() != 1) {
            itemView.findViewById<MyTextView_Roboto_Regular>(R.id.item_thread_reply_tv_likes)
                .visibility = View.VISIBLE
            likeString = postObj.getCommentLikeCount().toString() + " Likes"
        } else {
            itemView.findViewById<MyTextView_Roboto_Regular>(R.id.item_thread_reply_tv_likes)
                .visibility = View.VISIBLE
            likeString = postObj.getCommentLikeCount().toString() + " Like"
        }
        itemView.findViewById<MyTextView_Roboto_Regular>(R.id.item_thread_reply_tv_likes).text =
            likeString
        // The author cannot like their own comment: the icon is disabled and the row is not
        // clickable.
        if (mLoginUserId.equals(postObj.getCommentUserId().toString(), true)) {
            itemView.findViewById<ImageView>(R.id.item_thread_reply_iv_like)
                .setImageResource(R.drawable.ic_thread_like_disable_new_svg)
            itemView.findViewById<LinearLayout>(R.id.item_thread_reply_ll_like).setClickable(false)
        } else {
            // True only when the login user is in the liked-users list.
            var isLoginUserLikeTemp = false
            if (postObj.getCommentLikedUsers() != null) {
                isLoginUserLikeTemp =
                    getLikeCommentReplyStatus(postObj.getCommentLikedUsers() as MutableList<String>)
            }
            if (isLoginUserLikeTemp) {
                itemView.findViewById<ImageView>(R.id.item_thread_reply_iv_like)
                    .setImageResource(R.drawable.ic_thread_like_select_new_svg)
            } else {
                itemView.findViewById<ImageView>(R.id.item_thread_reply_iv_like)
                    .setImageResource(R.drawable.ic_thread_like_unselect_new_svg)
            }
        }
    }

    // Uses the same colour mapping as updateBulbIcon with key "Fix". The owner bulb and bulb panel
    // appear only when the login user is the comment's owner.
    private fun updateBulbIconReply(
        itemView: View,
        ivBulbStatus: ImageView?,
        ivBulbStatusOwner: ImageView?,
        checkKey: String,
        fixStatus: String?,
        fixPostStatus: Int?,
        postObj: Comment
    ) {
        if (fixStatus.equals(checkKey, true) && fixPostStatus != null && fixPostStatus == 1) ivBulbStatus?.setBackgroundResource(
            R.drawable.ic_fixed_status_green
        )
        else if (fixStatus.equals(checkKey, true) && fixPostStatus != null && fixPostStatus == 2) ivBulbStatus?.setBackgroundResource(
            R.drawable.ic_fixed_status_yellow
        )
        else if (fixStatus.equals(checkKey, true) && fixPostStatus != null && fixPostStatus == 3) ivBulbStatus?.setBackgroundResource(
            R.drawable.ic_fixed_status_red
        )
        else if (fixStatus.equals(
                checkKey, true
            ) && fixPostStatus != null && fixPostStatus == 0
        ) ivBulbStatus?.setBackgroundResource(R.drawable.icon_fixed_status_gray)
        else if (fixStatus.equals("no", true) && fixPostStatus != null && fixPostStatus == 0)
            ivBulbStatus?.setBackgroundResource(0)

        var isLoginUserOwner = false
        // "no" with 0 hides the owner bulb and the panel but leaves the bulb's own visibility
        // unchanged.
        if (fixStatus.equals("no", true) && fixPostStatus != null && fixPostStatus == 0) {
            isLoginUserOwner = false
            ivBulbStatusOwner?.visibility = View.GONE
        } else {
            if (fixStatus.equals(checkKey, true) && mLoginUserId.equals(
                    postObj.getCommentOwnerInt().toString(), true
                )
            ) {
                isLoginUserOwner = true
                ivBulbStatusOwner?.visibility = View.VISIBLE
            } else {
                isLoginUserOwner = false
                ivBulbStatusOwner?.visibility = View.GONE
            }

            if (fixStatus.equals(checkKey, true)) ivBulbStatus?.visibility = View.VISIBLE
            else ivBulbStatus?.visibility = View.GONE
        }
        // The divider and bulb panel follow the owner check.
        if (isLoginUserOwner) {
            itemView.findViewById<View>(R.id.item_thread_reply_view_line).visibility = View.VISIBLE
            itemView.findViewById<RelativeLayout>(R.id.item_thread_reply_rl_bulb_main)
                .visibility = View.VISIBLE
        } else {
            itemView.findViewById<View>(R.id.item_thread_reply_view_line).visibility = View.GONE
            itemView.findViewById<RelativeLayout>(R.id.item_thread_reply_rl_bulb_main)
                .visibility = View.GONE
        }
    }
    private val TYPE_THREAD_DETAIL = 0
    private var TYPE_COMMENT_HEADER = 1
    private var TYPE_COMMENT_HEADER_DELETED = 2

    // Appends the three choices in fixed order: fixed, possible, not fixed. The selection
    // listeners map indexes 0–2 to status 1–3 by this order. It runs on a fresh list, so the list
    // holds exactly three entries.
    private fun populateBulbStatusList() {
        val fixedStatus = BulbStatusUpdataParams()
        fixedStatus.name = "Fixed the Problem"
        fixedStatus.bulb = R.drawable.ic_fixed_status_green
        val possibleFixStatus = BulbStatusUpdataParams()
        possibleFixStatus.name = "Helpful/Possible Fix"
        possibleFixStatus.bulb = R.drawable.ic_fixed_status_yellow
        val notFixedStatus = BulbStatusUpdataParams()
        notFixedStatus.name = "Did not Fix the Problem"
        notFixedStatus.bulb = R.drawable.ic_fixed_status_red
        bulbStatusList.add(fixedStatus)
        bulbStatusList.add(possibleFixStatus)
        bulbStatusList.add(notFixedStatus)
        // The adapter was attached while the list was empty, so it must be told the list changed.
        spinnerAdapter?.notifyDataSetChanged()
    }
    // Sends a new fix status. Offline devices get a toast and nothing is sent. A successful
    // response triggers a push notification and then a search index update. An unsuccessful
    // response or a failure is only printed.
    fun bulbStatusUpdate(postStatus: Int, parentPostId: String?, replyId: String?, postId: String?, action: String) {

        if (MahleApplication.isNetworkConnected(mContext)) {

            val call = iApiServiceInterface.postBulbStatusUpdate("dG9wZml4MTIz",mLoginUserId, postId, postStatus.toString(), mDomainId,countryId)

            // execute the request
            call.enqueue(object : Callback<ResponseBody> {

                override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {
                    // parentPostId and replyId are asserted non-null; both callers pass strings.
                    if(response.isSuccessful) {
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
    // A null threadMain sends the text "null" as the thread id.
    internal fun callPushNotificationApi(action : String, parentPostId: String,replyId : String) {
        val presenter1 = PushNotificationPresenter(iApiServiceInterface,CallPushNotificationApiListener())
        presenter1.sendPushToMobile(
            mLoginUserId,mDomainId,
            threadMain?.threadId.toString(),parentPostId,replyId ,action,"1","")
    }

    // Asks the presenter to update the search index for the thread with the given action.
    internal fun updateSolr(action : String) {
        val presenter1 = PushNotificationPresenter(iApiServiceInterface,UpdateSolrListener())
        presenter1.updateDateToSolr(
            mLoginUserId,mDomainId,
            threadMain?.threadId.toString(),action,"","")
    }

    // Comment rows get the highlight for three seconds and then go back to the normal background,
    // and scrollPostId is cleared. Reply rows use grey highlights and otherwise always reset to
    // the normal grey.
    private fun highlightScrollReply(itemView: View, postId: Int, bComment: Boolean) {
        if (bComment) {
            if (scrollPostId > 0 && scrollPostId == postId) {
                itemView.findViewById<LinearLayout>(R.id.item_thread_reply_ll_content).setBackgroundResource(R.drawable.round_rect_highlight_trans_20)
                // The delayed reset runs on the looper of the thread that binds, which is the main
                // thread.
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

    // Scans the whole list for the comment with this id; the last match wins. An exception stops
    // the scan and returns the match found so far, or a new empty Comment.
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

    // Fills a nested reply row. The inner try handles display and the outer try attaches handlers,
    // so handlers are still set if display fails.
    private fun displayReplyData2(itemView : View, postObj : Reply, position : Int,  bComment : Boolean, isFixes : Boolean) {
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
                // Redraws the like label and icon.
                updateLikePinReply2(itemView, postObj!!)


                // A null post type throws here and the inner catch skips the rest of the display;
                // an empty type hides the bulb parts.
                val subRole : String = postObj.replyPostType
                val bulbStatus : Int? = postObj.replyPostStatus



                if (subRole.length > 0 ) {
                    updateBulbIconReply2(itemView,itemView.findViewById<ImageView>(R.id.item_thread_reply_iv_bulbStatus),itemView.findViewById<ImageView>(R.id.item_thread_reply_iv_bulb_owner_status), "Fix", subRole,bulbStatus,postObj)
                } else {
                    itemView.findViewById<ImageView>(R.id.item_thread_reply_iv_bulb_owner_status).setVisibility(View.GONE)
                    itemView.findViewById<ImageView>(R.id.item_thread_reply_iv_bulbStatus).setVisibility(View.GONE)
                    itemView.findViewById<View>(R.id.item_thread_reply_view_line).setVisibility(View.GONE)

                    itemView.findViewById<RelativeLayout>(R.id.item_thread_reply_rl_bulb_main).setVisibility(View.GONE)
                }

                // A fresh list and adapter are made on every bind. The list is filled only
                // afterwards, so populateBulbStatusList must call notifyDataSetChanged on this new
                // adapter for the spinner to show the three entries.
                bulbStatusList = ArrayList()


                spinnerAdapter = CustomSpinnerBulbStatusAdapter(mContext, bulbStatusList)
                itemView.findViewById<MySpinner>(R.id.item_thread_reply_spinner).setAdapter(spinnerAdapter)
                populateBulbStatusList()

               // On nested rows bComment is false, so the reply button stays hidden.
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


                // The closed banner shows only on the last row.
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

            // Opens the earlier replies only when the parent comment has more than one reply.
            // Example: a parent with 3 replies calls onViewMoreReply; one with 1 does nothing.
            itemView.findViewById<TextView>(R.id.item_thread_reply_tv_reply_type).setOnClickListener { view ->
                if (!bComment) {
                    var replyCount: Int = 0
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
                    // The menu opens only for the user's own replies.
                    if (postObj.replyCreatedByUserId.equals(mLoginUserId))
                        onClickListener?.onEditMenu(itemView.findViewById<ImageView>(R.id.layout_profile3_iv_menu), position, 2, Constants.MENU_CLICK_OPTION_REPLY, Comment(), postObj)
                }
            }


            itemView.findViewById<LinearLayout>(R.id.item_thread_reply_ll_like_views).setOnClickListener { view ->
                onClickListener?.onItemClickDashboard(position,postObj.replyPostId.toString(),"LIKE")
            }

            itemView.findViewById<LinearLayout>(R.id.item_thread_reply_ll_like).setOnClickListener { view ->
                if (PrefUtils.loadBoolean("adminMode")) {
                    Toast.makeText(mContext, "Admin Mode does not allow you access to this screen", Toast.LENGTH_LONG).show()

                } else {
                    if (postObj.replyCreatedByUserId.equals(mLoginUserId)) {
                    } else if (postObj.replyAutoGeneratedId != null && (postObj.replyAutoGeneratedId.length > 0)) {
                    } else {


                        val presenter1 = PushNotificationPresenter(iApiServiceInterface, CallPushNotificationApiListener())

                        // "Y" means already liked, so the tap unlikes with push flag "0";
                        // otherwise it likes with "1".
                        if (postObj.replyClickLike.equals("Y")) {
                            presenter1.sendPushToMobile(mLoginUserId, mDomainId, threadMain?.threadId.toString(), postObj.replyParentPostId.toString(), postObj.replyPostId.toString(), "likeReply", "0", "")
                            (itemView.findViewById<ImageView>(R.id.item_thread_reply_iv_like)).setImageResource(R.drawable.ic_like)
                            (itemView.findViewById<TextView>(R.id.item_thread_reply_tv_like)).setText(" Like  ")
                            postObj.replyClickLike = "N"
                            postObj.replyLikePoints = postObj.replyLikePoints.toInt() - 1
                            postObj.replyPinCount = itemView.findViewById<TextView>(R.id.item_thread_reply_tv_likeCount).text.toString()
                        } else {
                            presenter1.sendPushToMobile(mLoginUserId, mDomainId, threadMain?.threadId.toString(), postObj.replyParentPostId.toString(), postObj.replyPostId.toString(), "likeReply", "1", "")
                            var likePoints : Int = 0
                            (itemView.findViewById<ImageView>(R.id.item_thread_reply_iv_like)).setImageResource(R.drawable.ic_like_selected)
                            postObj.replyClickLike = "Y"
                            postObj.replyLikePoints = postObj.replyLikePoints.toInt() + 1
                            // Example: "5 thanks" becomes "6 thanks"; text without a space is
                            // cleared.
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
                        // Rebinds all rows. The thread sections are not rebuilt, because the
                        // refresh flag stays false.
                        notifyDataSetChanged()
                    }
                }
            }


            // Opens the spinner's dropdown directly.
            itemView.findViewById<MyTextView_Roboto_Regular>(R.id.item_thread_reply_tv_tap_fix).setOnClickListener { view ->
                itemView.findViewById<MySpinner>(R.id.item_thread_reply_spinner).performClick()
            }
            itemView.findViewById<ImageView>(R.id.item_thread_reply_iv_bulb_owner_status).setOnClickListener { view ->
                itemView.findViewById<MySpinner>(R.id.item_thread_reply_spinner).setVisibility(View.VISIBLE)
                itemView.findViewById<ImageView>(R.id.item_thread_reply_iv_bulb_owner_status).setVisibility(View.GONE)
            }
            itemView.findViewById<MySpinner>(R.id.item_thread_reply_spinner).onItemSelectedListener = object: AdapterView.OnItemSelectedListener {
                override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                    try {
                        val params = bulbStatusList[position] as BulbStatusUpdataParams
                        var postStatus: Int = 1

                        // Position maps to the stored status as 0 → 1, 1 → 2, 2 → 3, in the order
                        // populateBulbStatusList adds the entries. Any other position falls back to 1.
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
                        // For replies, the parent post id and the reply id are sent, the reply id
                        // serving as both reply and post id, with action "reply-poststatus".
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

    init {
        this.onClickListener = onClickListener
    }

    // Fills a nested reply's header. It differs from the comment header in that the login user's
    // name is always black, even in fix rows.
    private fun updateHeaderDetailsReply2(
        itemView: View,
        postObj: Reply,
        bComment: Boolean,
        isFixes: Boolean
    ) {
        try {
            var userName: String? = postObj.getReplyUserName()
            if (mLoginUserId.equals(postObj.getReplyUserId().toString())) {
                userName = "You"
                itemView.layout_profile3_tv_user_name.setTextColor(resBlack)
            } else {
                if (isFixes) itemView.layout_profile3_tv_user_name.setTextColor(resLightGrey5) else itemView.layout_profile3_tv_user_name.setTextColor(
                    resLightGrey2
                )
            }

            // The owner badge shows when the reply's owner id equals its user id.
            if (postObj.getReplyOwnerInt() == postObj.getReplyUserId()) {
                itemView.layout_profile3_tv_owner.visibility = View.VISIBLE
                if (isFixes) {
                    itemView.layout_profile3_tv_owner.setTextColor(resBlack)
                    itemView.layout_profile3_tv_owner.setBackgroundResource(R.drawable.round_rectangle_white_20)
                } else {
                    itemView.layout_profile3_tv_owner.setTextColor(resBlack)
                    itemView.layout_profile3_tv_owner.setBackgroundResource(R.drawable.round_rect_lgrey1_20)
                }
            } else {
                itemView.layout_profile3_tv_owner.visibility = View.GONE
            }
            val userImg: String? = postObj.getReplyProfileImage()
            val badge: String? = postObj.getReplyBadgestatus()
            try {
                Picasso.get().load(userImg)
                    .fit().centerCrop()
                    .noFade()
                    .error(R.drawable.profile_user)
                    .transform(CircleTransform())
                    .into(itemView.layout_profile3_iv_profile)
            } catch (e: Exception) {
                e.printStackTrace()
            }
            // 0 = offline, 1 = online, 2 = inactive
            var imgId = R.drawable.user_status_offline
            when (postObj.getReplyUserAvailability()!!) {
                0 -> imgId = R.drawable.user_status_offline
                1 -> imgId = R.drawable.user_status_online
                2 -> imgId = R.drawable.user_status_inactive
            }
            itemView.layout_profile3_iv_OnlineStatus.setImageResource(imgId)
            itemView.layout_profile3_iv_OnlineStatus.visibility = View.GONE

            itemView.layout_profile3_tv_user_name.text = userName
            itemView.layout_profile3_tv_badgestatus.text = badge

            // The red dot is shown only when the flag is true and resources are available.
            var drawable: Drawable? = null
            val redDotConfigShow =
                if (postObj.getBRedDot() != null) postObj.getBRedDot() else false
            if (redDotConfigShow!!) {
                val resources: Resources? = mContext?.getResources()
                if (resources != null) {
                    drawable = resources?.getDrawable(R.drawable.ic_red_dot_svg)
                }
            }
            itemView.layout_profile3_tv_user_name.setCompoundDrawablesRelativeWithIntrinsicBounds(
                null, null, drawable, null
            )

            // Reply dates use convertToCurrentDate.
            val strDate = DeviceUtil.convertToCurrentDate(postObj.getReplyCreatedOn())
            itemView.layout_profile3_tv_date.text = strDate

            itemView.layout_profile3_view_line.visibility = View.GONE
            itemView.layout_profile3_iv_menu.visibility = View.VISIBLE
            if (isFixes) {
                itemView.layout_profile3_tv_badgestatus.setTextColor(resLightGrey5)
                itemView.layout_profile3_tv_date.setTextColor(resLightGrey5)
                updateIconColor(itemView.layout_profile3_iv_menu, resWhite)
            } else {
                itemView.layout_profile3_tv_badgestatus.setTextColor(resLightGrey2)
                itemView.layout_profile3_tv_date.setTextColor(resLightGrey2)
                updateIconColor(itemView.layout_profile3_iv_menu, resLightGrey2)
            }
            val isEdited = postObj.getReplyIsEdited()
            if (isEdited != null && isEdited == 1) itemView.layout_profile3_tv_thread_edited.visibility =
                View.VISIBLE else itemView.layout_profile3_tv_thread_edited.visibility = View.GONE


            // The translated text replaces the original when it is non-empty.
            var replyContent = StringEscapeUtils.unescapeJava(postObj.getReplyContentWeb())
            val translateConten = if (postObj.getTranslateContent().length > 0) true else false
            if (translateConten) {
                replyContent = StringEscapeUtils.unescapeJava(postObj.getTranslateContent())
            }

            // Web view flag "1" uses the web view; otherwise the text view shows the HTML.
            if(postObj.getReplyWebViewFlagStr()!=null && postObj.getReplyWebViewFlagStr() == "1"){
                val wvContent = itemView.item_thread_reply_wv
                val tvZoom = itemView.item_thread_reply_tv_zoom
                updateWebViewContent(wvContent, tvZoom, replyContent)
                itemView.item_thread_reply_tv_content.visibility = View.GONE
                itemView.item_thread_reply_rl_web.visibility = View.VISIBLE
            }else{
                val tvContent = itemView.item_thread_reply_tv_content
                updateHtmlTextContent(tvContent, replyContent)
                itemView.item_thread_reply_tv_content.visibility = View.VISIBLE
                itemView.item_thread_reply_rl_web.visibility = View.GONE
            }

        } catch (e: Exception) {
            e.printStackTrace()
            Log.e("ForumApp", "updateHeaderDetailsReply2 Exception $e ")
        }
    }

    // Example: 0 likes hides the label but keeps its space, 1 shows "1 Like" and 4 shows "4
    // Likes".
    internal fun updateLikePinReply2(itemView: View, postObj: Reply) {
        val likeStr: String
        if (postObj.getReplyLikeCount() == 0) {
            itemView.item_thread_reply_tv_likes.visibility = View.INVISIBLE
            likeStr = ""
        } else if (postObj.getReplyLikeCount() == 1) {
            itemView.item_thread_reply_tv_likes.visibility = View.VISIBLE
            likeStr = postObj.getReplyLikeCount().toString() + " Like"
        } else {
            itemView.item_thread_reply_tv_likes.visibility = View.VISIBLE
            likeStr = postObj.getReplyLikeCount().toString() + " Likes"
        }
        itemView.item_thread_reply_tv_likes.text = likeStr

        // The author's own reply shows the disabled icon and is not clickable.
        if (mLoginUserId.equals(
                postObj.getReplyUserId().toString(),
                ignoreCase = true
            )
        ) {
            itemView.item_thread_reply_iv_like.setImageResource(
                R.drawable.ic_thread_like_disable_new_svg
            )
            itemView.item_thread_reply_ll_like.setClickable(false)
        } else {
            val likeStatus =
                if (postObj.getReplyLikedUsers() != null) getLikeCommentReplyStatus(postObj.getReplyLikedUsers() as MutableList<String>) else false
            if (likeStatus) {
                itemView.item_thread_reply_iv_like.setImageResource(
                    R.drawable.ic_thread_like_select_new_svg
                )
            } else {
                itemView.item_thread_reply_iv_like.setImageResource(
                    R.drawable.ic_thread_like_unselect_new_svg
                )
            }
        }
    }

    private fun openReplyUserProfile(
        adapter: ThreadDetailAdapter2,
        i: Int,
        postObj: Reply,
        view: View?
    ) {
        if (adapter.onClickListener != null) adapter.onClickListener!!.onProfileClickThread(
            i,
            postObj.getReplyUserId().toString()
        )
    }

    private fun openReplyEditMenu(
        adapter: ThreadDetailAdapter2,
        itemView: View,
        i: Int,
        postObj: Reply,
        view: View?
    ) {
        if (adapter.onClickListener != null) adapter.onClickListener!!.onEditMenu(
            itemView.layout_profile3_iv_menu, i,
            postObj.getReplyPostId(), Constants.MENU_CLICK_OPTION_REPLY, Comment(), postObj
        )
    }

    private fun openReplyLikedUsers(
        postObj: Reply,
        adapter: ThreadDetailAdapter2,
        i: Int,
        view: View?
    ) {
        if (postObj.getReplyLikeCount() > 0) {
            if (adapter.onClickListener != null) adapter.onClickListener!!.onItemClickDashboard(
                i,
                postObj.getReplyPostId().toString(), "0"
            )
        }
    }

    private fun toggleReplyLike(
        adapter: ThreadDetailAdapter2,
        postObj: Reply,
        itemView: View,
        view: View?
    ) {
        // call like pin given to reply
        if (!adapter.mLoginUserId.equals(postObj.getReplyUserId().toString(), ignoreCase = true)) {
            val presenter = LikePinPresenter(adapter.iApiServiceInterface,
                object :
                    LikePinListener {
                    override fun success(listResponse: Response<ResponseBody>) {
                        itemView.item_thread_reply_ll_like.setEnabled(true)
                        adapter.updateLikePinReply2(itemView, postObj)
                    }

                    override fun failure(t: Throwable) {
                        itemView.item_thread_reply_ll_like.setEnabled(true)
                    }
                }
            )
            val likeFlag = if (postObj.getReplyLikedUsers() != null)
                adapter.getLikeCommentReplyStatus(postObj.getReplyLikedUsers()) else false
            adapter.emptyUsers = arrayListOf<String>()
            if (likeFlag) {
                adapter.likePinApiStatus = "Disliked"
                if (postObj.getReplyLikedUsers() != null) {
                    adapter.emptyUsers =
                        UtilsKt.removeItemInList(postObj.getReplyLikedUsers(), adapter.mLoginUserId) as ArrayList<String>
                }
                postObj.setReplyLikedUsers(adapter.emptyUsers)
                postObj.setReplyLikeCount(if (postObj.getReplyLikeCount() > 0) postObj.getReplyLikeCount() - 1 else 0)
            } else {
                adapter.likePinApiStatus = "Liked"
                if (postObj.getReplyLikedUsers() != null) {
                    adapter.emptyUsers = postObj.getReplyLikedUsers() as ArrayList<String>
                }
                adapter.emptyUsers.add(adapter.mLoginUserId)
                postObj.setReplyLikedUsers(adapter.emptyUsers)
                postObj.setReplyLikeCount(postObj.getReplyLikeCount() + 1)
            }
            adapter.updateLikePinReply2(itemView, postObj)

            itemView.item_thread_reply_ll_like.setEnabled(false)
            presenter.getLikePinStatusNew(
                adapter.mLoginUserId, adapter.mDomainId,
                postObj.getReplyThreadId().toString(), postObj.getReplyPostId(), "0",
                adapter.likePinApiStatus, "like", adapter.countryId
            )
        }
    }

    private fun showReplyStatusSpinner(itemView: View, view: View?) {
        itemView.item_thread_reply_iv_bulb_owner_status.visibility = View.GONE
        itemView.item_thread_reply_spinner.visibility = View.VISIBLE

    }

    private fun showReplyStatusSpinnerAgain(itemView: View, view: View?) {
        itemView.item_thread_reply_iv_bulb_owner_status.visibility = View.GONE
        itemView.item_thread_reply_spinner.visibility = View.VISIBLE

    }

    // Same colour table as the comment variant. Comparing the nullable status directly means null
    // never matches a colour.
    private fun updateBulbIconReply2(
        holder: View,
        ivBulbStatus: ImageView?,
        ivBulbStatusOwner: ImageView?,
        checkKey: String?,
        logengFixType: String?,
        fixed: Int?,
        postObj: Reply
    ) {

        var isBulbShow: Boolean = false
        // Bulb colour follows the reply's fix status
        if (logengFixType.equals(
                checkKey,
                true
            ) && fixed == 1
        ) {
            ivBulbStatus?.setBackgroundResource(R.drawable.ic_fixed_status_green)
        } else if (logengFixType.equals(
                checkKey,
                true
            ) && fixed == 2
        ) {
            ivBulbStatus?.setBackgroundResource(R.drawable.ic_fixed_status_yellow)
        } else if (logengFixType.equals(
                checkKey,
                true
            ) && fixed == 3
        ) {
            ivBulbStatus?.setBackgroundResource(R.drawable.ic_fixed_status_red)
        } else if (logengFixType.equals(
                checkKey,
                true
            ) && fixed == 0
        ) {
            ivBulbStatus?.setBackgroundResource(R.drawable.icon_fixed_status_gray)
        } else if (logengFixType.equals(
                "no",
                true
            ) && fixed == 0
        ) {
            ivBulbStatus?.setBackgroundResource(0)
        }


        // "no" with 0 hides only the owner bulb and the panel.
        if (logengFixType.equals(
                "no",
                true
            ) && fixed == 0
        ) {
            ivBulbStatusOwner?.visibility = View.GONE
            isBulbShow=false
        } else {
            // The owner's bulb is only shown to the reply's owner
            if (logengFixType.equals(
                    checkKey,
                    true
                ) && mLoginUserId.equals(postObj.replyOwnerInt.toString(), true)
            ) {
                ivBulbStatusOwner?.visibility = View.VISIBLE
                isBulbShow=true
            } else {
                ivBulbStatusOwner?.visibility = View.GONE
                isBulbShow=false
            }

            // The bulb shows whenever the type matches the key, whatever the status.
            if (logengFixType.equals(
                    checkKey,
                    true
                )
            ) {
                ivBulbStatus?.visibility = View.VISIBLE
            } else {
                ivBulbStatus?.visibility = View.GONE
            }
        }


        // The divider and panel follow the owner check.
        if(isBulbShow){
            holder.findViewById<View>(R.id.item_thread_reply_view_line).setVisibility(View.VISIBLE)
            holder.findViewById<RelativeLayout>(R.id.item_thread_reply_rl_bulb_main).setVisibility(View.VISIBLE)
        }else{
            holder.findViewById<View>(R.id.item_thread_reply_view_line).setVisibility(View.GONE)
            holder.findViewById<RelativeLayout>(R.id.item_thread_reply_rl_bulb_main).setVisibility(View.GONE)
        }

    }

    // Forwards attachment taps unchanged; nothing happens when no listener is set.
    override fun onItemClickAttachment(position: Int, uploadContents: List<UploadContent>) {
            onClickListener?.let {
                it.onClickAttachment(position,uploadContents)
            }
    }

    private fun displayReminder(llReminder: LinearLayout) {}

    // Maps a row type to its fixed title. Types not listed, such as 18–22, 29, 30, 33 and 34, keep
    // the caller's title.
    private fun getTitleType(type: Int, title: String?): String? {
        var title = title
        when (type) {
            // Display title for a thread template field type
            1 -> title = "Description "
            2 -> title = "System"
            3 -> title = "Occurance"
            4 -> title = "Fix Description"
            5 -> title = "Parts Used"
            6 -> title = "Special Tools"
            7 -> title = "Difficulty Level "
            8 -> title = "Time to Fix"
            9 -> title = "Category"
            10 -> title = "Sub Category"
            11 -> title = "Product Type"
            12 -> title = "Region"
            13 -> title = "Serial#"
            14 -> title = "Additional Model Info 1"
            15 -> title = "Title"
            16 -> title = "Error Code"
            17 -> title = "Work Order"
            23 -> title = "Location"
            24 -> title = "IP Address"
            25 -> title = "Severity Level"
            26 -> title = "User login method"
            27 -> title = "Afftected user domain"
            28 -> title = "Affected user email address(es)"
            31 -> title = "Additional Model Info 6"
            32 -> title = "History Dtc"
        }

        return title
    }

    class LoadingViewHolder(view: View) : RecyclerView.ViewHolder(view)
}
