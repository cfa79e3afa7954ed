/*
 * Binds a paged list of forum threads into RecyclerView rows, each showing an author header,
 * status and workstream chips, title and body HTML, a product line, up to two attachment previews
 * and like, pin and plus-one controls. onCreateViewHolder loads the signed-in user, domain and
 * country ids from UniversalPreferences and injects the API service into shared fields, so binding
 * and every API call depend on at least one holder having been created. onBindViewHolder runs a
 * fixed sequence of update helpers on the row, and later helpers re-read or override visibilities
 * that earlier ones set. Taps either go to the registered OnClickListener or build a
 * LikePinPresenter request whose status string depends on whether the user is already in the
 * thread's matching user list. Entries in urlInfoList whose id equals a threadId override that
 * thread's profile image and the attachments drawn.
 */
package com.misarel.mahleforum.view.adapter

import android.content.Context
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.drawable.Drawable
import android.os.Build
import android.text.Html
import android.text.TextUtils
import android.util.Log
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.misarel.mahleforum.R
import com.misarel.mahleforum.model.response.ThreadList.Thread
import com.misarel.mahleforum.model.response.ThreadList.UploadContent
import com.misarel.mahleforum.model.response.common.CommonUrlInfo
import com.misarel.mahleforum.network.IAPIServiceInterface
import com.misarel.mahleforum.objects.UniversalPreferences
import com.misarel.mahleforum.presenter.LikePinPresenter
import com.misarel.mahleforum.presenter.PushNotificationPresenter
import com.misarel.mahleforum.root.MahleApplication
import com.misarel.mahleforum.utility.DeviceUtil
import com.misarel.mahleforum.utility.UtilsKt
import com.misarel.mahleforum.view.activity.MainActivity
import com.misarel.mahleforum.view.customfonts.MyTextView_Roboto_Bold
import com.misarel.mahleforum.view.customfonts.MyTextView_Roboto_Medium
import com.misarel.mahleforum.view.customfonts.MyTextView_Roboto_Regular
import com.misarel.mahleforum.view.customview.CircleTransform
import com.misarel.mahleforum.view.fragment.NotificationFragment
import com.misarel.mahleforum.view.fragment.ThreadFragmentKot
import com.github.florent37.viewtooltip.ViewTooltip
import com.squareup.picasso.Picasso
import java.util.Locale
import javax.inject.Inject
import jp.wasabeef.picasso.transformations.RoundedCornersTransformation
import org.apache.commons.lang3.StringEscapeUtils

/**
 * list supplies one row per entry, and totalThreadList is compared with list.size to decide
 * whether the last row is a loading row; updateTotalList changes that total. isDisplayThreadStatus
 * decides whether workstream chips are drawn, and fragType picks the tooltip host: 1 for the
 * fragment given to setThreadFragment, 2 for the one given to setNotificationFragment. context
 * must be a MainActivity, since onCreateViewHolder casts it.
 */
class ThreadAdapterKot(
    private val context: Context?,
    private var list: List<Thread>,
    private var urlInfoList: ArrayList<CommonUrlInfo>,
    private var totalThreadList: Int,
    private val isDisplayThreadStatus: Boolean,
    private val fragType: Int
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Set only by component.inject(this) in onCreateViewHolder, so a presenter built in a click
     * handler, callPushNotificationApi or updateSolr throws UninitializedPropertyAccessException
     * if it runs before any holder has been created.
     */
    @Inject
    lateinit var iApiServiceInterface: IAPIServiceInterface

    /**
     * Row kinds returned by getItemViewType and switched on in both onCreateViewHolder and
     * onBindViewHolder.
     */
    private val VIEW_TYPE_THREAD = 1
    private val VIEW_TYPE_LOADING = 2

    /**
     * Status string of the most recent like, pin or plus-one request: Liked, Disliked, Pined,
     * Dispined, Yes or No. One value is shared by all rows and overwritten on every tap.
     */
    var likePinApiStatus: String = ""
    /**
     * Signed-in user id, refreshed from preferences in every onCreateViewHolder. It is compared
     * with a thread's userId to mark own threads and is looked up in the liked, pinned and
     * plus-one user lists.
     */
    var mLoginUserId: String = ""
    /**
     * Domain and country ids, loaded together with mLoginUserId and sent with every like, pin,
     * plus-one, push notification and updateSolr request.
     */
    var mDomainId: String = ""
    var countryId: String = ""
    /**
     * Replaced by a new empty list on each like, pin or plus-one tap, before the request is sent.
     */
    var emptyUsers = ArrayList<String>()
    /**
     * Null until setOnClickListener is called; because every use is a safe call, profile, share
     * and item taps do nothing until then.
     */
    private var onClickListener: OnClickListener? = null
    /**
     * Tooltip hosts for showFilterTooltip. Only the one matching fragType is used, and if it is
     * null no tooltip is shown.
     */
    private var threadFragmentKot: ThreadFragmentKot? = null
    private var notificationFragment: NotificationFragment? = null

    /**
     * Holder for the trailing progress row; it binds no thread data.
     */
    class LoadingViewHolder(view: View) : RecyclerView.ViewHolder(view) {
         fun showDetails() {

        }
    }

    /**
     * Holder for a thread row. It keeps no view references, so each bind looks every view up on
     * itemView with findViewById.
     */
    class MyViewHolder(view: View) : RecyclerView.ViewHolder(view) {

    }

    /**
     * Callbacks for taps that leave the row; position is the adapter position captured when the
     * row was bound.
     */
    interface OnClickListener {
        fun onShareClickThread(postion: Int, threadObj: Thread)
        fun onProfileClickThread(position: Int, userId: String, mTechnicianId: String)
        fun onItemClickThread(position: Int, threadObj: Thread)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        var viewHolder: RecyclerView.ViewHolder? = null
        // Preferences are read again for each new holder, so a change of user, domain or country
        // reaches rows bound after the next holder is created. The fields are shared by every row.
        mLoginUserId = UniversalPreferences.getInstance().get<String>("_SharedUserId", "")
        mDomainId = UniversalPreferences.getInstance().get<String>("_SharedPref_domainId", "")
        countryId = UniversalPreferences.getInstance().get<String>("SharedPref_CountryId", "")
        (context as MainActivity).application.let {
            (it as MahleApplication).component.inject(this)
        }
        if (viewType == VIEW_TYPE_THREAD) {
            viewHolder = MyViewHolder(
                LayoutInflater.from(parent.context).inflate(R.layout.item_thread, parent, false)
            )
        } else if (viewType == VIEW_TYPE_LOADING) {
            viewHolder = LoadingViewHolder(
                LayoutInflater.from(parent.context).inflate(
                    R.layout.item_loading_notification_progressbar,
                    parent,
                    false
                )
            )
        }
        // Only the two types that getItemViewType returns reach this method; any other viewType
        // leaves viewHolder null and the !! throws.
        return viewHolder!!
    }

    fun setOnClickListener(onClickListener: OnClickListener) {
        this.onClickListener = onClickListener
    }

    fun setThreadFragment(threadFragmentKot: ThreadFragmentKot) {
        this.threadFragmentKot = threadFragmentKot
    }

    fun setNotificationFragment(notificationFragment: NotificationFragment) {
        this.notificationFragment = notificationFragment
    }

    /**
     * Only the stored total changes here and no notify call is made, so the loading-row decision
     * changes on the next getItemViewType call.
     */
    fun updateTotalList(totalThreadListTemp: Int) {
        this.totalThreadList = totalThreadListTemp
    }

    /**
     * The loading row is not an extra item: when shown, it takes the last position of list.
     */
    override fun getItemCount(): Int {
        return list.size
    }

    /**
     * Example: with 10 threads loaded and totalThreadList 25, position 9 gets VIEW_TYPE_LOADING.
     * With 4 loaded, or once list.size reaches the total, every position is a thread row. Position
     * 0 is always a thread row, even when it is also the last.
     */
    override fun getItemViewType(position: Int): Int {
        return if (position == 0) {
            VIEW_TYPE_THREAD
        } else if (position == itemCount - 1 && list.size > 4 && list.size < totalThreadList) {
            VIEW_TYPE_LOADING
        } else {
            VIEW_TYPE_THREAD
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The type comes from the holder rather than from getItemViewType(position), so it matches
        // the layout that was inflated for this holder.
        val viewType = holder.getItemViewType()
        if (viewType == VIEW_TYPE_THREAD) {
            // threadObj and position are captured by the click lambdas below. Each bind replaces
            // those listeners, so a tap reports the thread most recently bound to this view.
            var threadObj = list[position]
            var itemView = holder.itemView
            // The spacer above the card shows only on the first row; both branches set it because
            // rows are recycled.
            if (position == 0) {
                itemView.findViewById<View>(R.id.item_thread_view_empty).visibility = View.VISIBLE
            } else {
                itemView.findViewById<View>(R.id.item_thread_view_empty).visibility = View.GONE
            }
            // An isThreadDeleted value of 1 shows the deleted overlay; any other value, including
            // null, hides it.
            if (threadObj.isThreadDeleted == 1) {
                itemView.findViewById<RelativeLayout>(R.id.item_thread_rl_thread_deleted).visibility = View.VISIBLE
            } else {
                itemView.findViewById<RelativeLayout>(R.id.item_thread_rl_thread_deleted).visibility = View.GONE
            }
            // The order matters: updateHeaderDetails sets the past-due label, and
            // updateBulbStatus, called later, can hide it again or make it visible.
            updateHeaderDetails(itemView, threadObj)
            updateThreadStatus(itemView, threadObj)
            updateHtmlTextContentImage(itemView, threadObj)
            // The first character is capitalised with the default locale, then Java escape
            // sequences, such as a backslash followed by n, become real characters before the HTML
            // is parsed. Example: "noise at idle" becomes "Noise at idle".
            var mContentTitle = threadObj.threadTitle ?: ""
            if (mContentTitle.isNotEmpty()) {
                mContentTitle = threadObj.threadTitle.substring(0, 1).uppercase(Locale.getDefault()) + threadObj.threadTitle.substring(1)
            }
            mContentTitle = StringEscapeUtils.unescapeJava(mContentTitle)
            val tvTitle = itemView.findViewById<MyTextView_Roboto_Bold>(R.id.item_thread_tv_title)
            updateHtmlTextContentBold(tvTitle, mContentTitle)

            // A non-empty mediaDescriptionStr replaces the unescaped content entirely and is shown
            // as is, without unescaping.
            var mContent = StringEscapeUtils.unescapeJava(threadObj.content ?: "")
            val descriptionStr = threadObj.mediaDescriptionStr
            if (descriptionStr != null && descriptionStr.isNotEmpty()) {
                mContent = descriptionStr
            }
            val tvContentTitle = itemView.findViewById<MyTextView_Roboto_Regular>(R.id.item_thread_tv_content)
            updateHtmlTextContent(tvContentTitle, mContent)
            var drawable: Drawable? = null

            // The ic_mike_blue_svg drawable marks rows whose body comes from mediaDescriptionStr.
            // Passing null on other rows clears an icon left by an earlier bind of the recycled
            // view.
            if (descriptionStr != null && descriptionStr.isNotEmpty()) {
                drawable = ResourcesCompat.getDrawable(context?.resources!!, R.drawable.ic_mike_blue_svg, context.theme)
            }
            itemView.findViewById<MyTextView_Roboto_Regular>(R.id.item_thread_tv_content)
                .setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null)


            // updateLikePin runs before updateBulbStatus, which affects the visibility check on
            // item_thread_ll_like_views that both methods perform.
            updateAttachments(itemView, threadObj)
            updateLikePin(threadObj, itemView)
            updateBulbStatus(threadObj, itemView)

            //profile layout
            itemView.findViewById<RelativeLayout>(R.id.layout_profile_ll_ProfileClick).setOnClickListener {
                // For a thread with summitFixInt 1 and at least one technician, the first
                // technician's id is sent as well. Otherwise, or if reading the list throws, an
                // empty string is passed.
                var mTechnicianId = ""
                try {
                    val technicianInfoArrList = threadObj.technicianInfoJsonArr
                    if (threadObj.summitFixInt == 1 && technicianInfoArrList != null && technicianInfoArrList.size > 0) {
                        mTechnicianId = technicianInfoArrList[0].id
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }

                onClickListener?.onProfileClickThread(position, threadObj.userId, mTechnicianId)
            }
            itemView.findViewById<LinearLayout>(R.id.item_thread_ll_like).setOnClickListener {
                // Taps on the user's own thread, matched on id while ignoring case, send no
                // request.
                if (!mLoginUserId.equals(threadObj.userId, ignoreCase = true)) {
                    val likePinPresenter = LikePinPresenter(iApiServiceInterface, LikePinPresenterForLike(this,threadObj,holder))
                    // The tap toggles: if mLoginUserId is already in likedUsers the request asks
                    // for Disliked, otherwise for Liked. postId!! throws if the thread has no
                    // postId. The adapter, thread and holder are handed to
                    // LikePinPresenterForLike, which is given to the presenter.
                    val bLikePinStatus = getLikePinPlusOneStatus(threadObj, 1)
                    emptyUsers = ArrayList()
                    if (bLikePinStatus) {
                        likePinApiStatus = "Disliked"
                    } else {
                        likePinApiStatus = "Liked"
                    }
                    likePinPresenter.getLikeStatus(threadObj.threadId.toString(), mLoginUserId, mDomainId, likePinApiStatus, "like", threadObj.postId!!, "1", countryId)

                }
            }

            itemView.findViewById<LinearLayout>(R.id.item_thread_ll_pin).setOnClickListener {
                if (!mLoginUserId.equals(threadObj.userId, ignoreCase = true)) {
                    val likePinPresenter = LikePinPresenter(iApiServiceInterface,LikePinPresenterForPin(this,threadObj,holder))
                    // Same toggle, checked against pinedUsers and sent through getPinStatus with
                    // the Pin action: Dispined when the user has already pinned the thread, Pined
                    // otherwise.
                    val bLikePinStatus = getLikePinPlusOneStatus(threadObj, 2)
                    emptyUsers = ArrayList()
                    if (bLikePinStatus) {
                        likePinApiStatus = "Dispined"
                    } else {
                        likePinApiStatus = "Pined"
                    }
                    likePinPresenter.getPinStatus(threadObj.threadId.toString(), mLoginUserId, mDomainId, likePinApiStatus, "Pin", threadObj.postId!!, "1", countryId)
                }
            }
            itemView.findViewById<LinearLayout>(R.id.item_thread_ll_plusOne).setOnClickListener {
                if (!mLoginUserId.equals(threadObj.userId, ignoreCase = true)) {
                    val likePinPresenter = LikePinPresenter(iApiServiceInterface,LikePinPresenterForPlusOne(this,threadObj,holder))
                    // Plus-one goes through getLikeStatus with the plusone action. Yes is sent
                    // when the user is not yet in plusOneUsers, and in that case the tooltip
                    // appears under the icon. No is sent when the user is already in the list.
                    val bLikePinStatus = getLikePinPlusOneStatus(threadObj, 3)
                    emptyUsers = ArrayList()
                    if (bLikePinStatus) {
                        likePinApiStatus = "No"
                    } else {
                        likePinApiStatus = "Yes"
                        val ivPlusOne = holder.itemView.findViewById<ImageView>(R.id.item_thread_iv_plusOne)
                        showFilterTooltip(ivPlusOne)
                    }
                    likePinPresenter.getLikeStatus(threadObj.threadId.toString(), mLoginUserId, mDomainId, likePinApiStatus, "plusone", threadObj.postId!!, "1", countryId)
                }
            }

            // Share and whole-card taps only forward to the listener; nothing is sent from here.
            itemView.findViewById<LinearLayout>(R.id.item_thread_ll_share).setOnClickListener {
                onClickListener?.onShareClickThread(position, threadObj)
            }

            itemView.findViewById<LinearLayout>(R.id.item_thread_ll_main).setOnClickListener {
                onClickListener?.onItemClickThread(position, threadObj)
            }
        } else if (viewType == VIEW_TYPE_LOADING) {
            (holder as LoadingViewHolder).showDetails()
        }
    }

    /**
     * Fills the profile header. The whole body sits in a try, so any exception logs under the
     * Mahle tag and leaves the remaining header views as the previous bind left them.
     */
    private fun updateHeaderDetails(itemView: View, threadObj: Thread) {
        try {
            // Own threads, matched on an exact case-sensitive id, get the yellow header
            // background; all other threads get the dark one.
            if (mLoginUserId == threadObj.userId) {
                itemView.findViewById<LinearLayout>(R.id.item_thread_ll_profile).setBackgroundResource(R.drawable.round_rectangle_yellow13_40_top_16)
            } else {
                itemView.findViewById<LinearLayout>(R.id.item_thread_ll_profile).setBackgroundResource(R.drawable.round_rectangle_black25_top_16)
            }
            // Image and name start from the thread's own values, with null read as empty, and may
            // be replaced twice below.
            var mProfileUrl: String? = threadObj.profileImage ?: ""
            var mUserName: String? = threadObj.userName ?: ""
            val mBadgeStatus = threadObj.badgeStatus ?: ""
            var mEscImageUrl = ""
            var mDealerName = ""

            try {
                val technicianInfoArrList = threadObj.technicianInfoJsonArr
                // Technician data replaces the author's image and name for threads with
                // summitFixInt 1 that have at least one technician; only the first entry is read.
                if (threadObj.summitFixInt == 1 && technicianInfoArrList != null && technicianInfoArrList.size > 0) {
                    mProfileUrl = technicianInfoArrList[0].profileImg
                    mUserName = technicianInfoArrList[0].name
                }
                val dealerInfoArrList = threadObj.dealerInfoJsonArr
                // The dealer name comes from the first dealer entry. An empty name, a missing list
                // or an exception leaves mDealerName empty, which hides the dealer line.
                if (dealerInfoArrList != null && dealerInfoArrList.size > 0) {
                    if (dealerInfoArrList[0].dealerName.isNotEmpty()) {
                        mDealerName = dealerInfoArrList[0].dealerName
                    } else {
                        mDealerName = ""
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
                mDealerName = ""
            }

            try {
                // indexOfFirst returns -1 when no entry matches, and the range check rejects it.
                // Example: an entry whose id equals this threadId replaces both the thread image
                // and the technician image.
                val index = urlInfoList.indexOfFirst { it.id == threadObj.threadId }
                if (index in 0..(urlInfoList.size - 1)) {
                    mProfileUrl = urlInfoList[index].imageUrl
                }
                val ivProfile = itemView.findViewById<ImageView>(R.id.layout_profile_iv_profile)
                // Cancelling first stops a Picasso request from an earlier bind of this recycled
                // view from overwriting the placeholder.
                if (mProfileUrl.isNullOrEmpty()) {
                    Picasso.get().cancelRequest(ivProfile)
                    ivProfile.setImageResource(R.drawable.profile_user)
                } else {
                    Picasso.get().load(mProfileUrl).fit().centerCrop().noFade().error(R.drawable.profile_user).transform(CircleTransform())
                        .into(ivProfile)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            // availability 1 selects the online drawable and 2 the inactive one; null or any other
            // value shows offline.
            val userStatus = threadObj.availability ?: 0

            val mUserOnlineStatus = when (userStatus) {
                1 -> R.drawable.user_status_online
                2 -> R.drawable.user_status_inactive
                else -> R.drawable.user_status_offline
            }
            itemView.findViewById<ImageView>(R.id.layout_profile_iv_OnlineStatus).setImageResource(mUserOnlineStatus)
            if (threadObj.bNewTag == true) {
                itemView.findViewById<ImageView>(R.id.layout_profile_iv_new).visibility = View.VISIBLE
            } else {
                itemView.findViewById<ImageView>(R.id.layout_profile_iv_new).visibility = View.GONE
            }
            itemView.findViewById<MyTextView_Roboto_Medium>(R.id.layout_profile_tv_user_name).text = mUserName
            if (!DeviceUtil.isEmptyString(mDealerName)) {
                itemView.findViewById<MyTextView_Roboto_Regular>(R.id.layout_profile_tv_dealer).text = mDealerName
                itemView.findViewById<MyTextView_Roboto_Regular>(R.id.layout_profile_tv_dealer).visibility = View.VISIBLE
            } else {
                itemView.findViewById<MyTextView_Roboto_Regular>(R.id.layout_profile_tv_dealer).visibility = View.GONE
            }
            itemView.findViewById<MyTextView_Roboto_Regular>(R.id.layout_profile_tv_badgestatus).text = mBadgeStatus
            // Example: threadId 512 is shown as "ID# 512".
            val threadId = "ID# " + threadObj.threadId
            if (DeviceUtil.isEmptyString(threadObj.postedFrom)) {
                itemView.findViewById<TextView>(R.id.layout_profile_tv_postedFrom).visibility = View.GONE
            } else {
                itemView.findViewById<TextView>(R.id.layout_profile_tv_postedFrom).visibility = View.VISIBLE
                itemView.findViewById<TextView>(R.id.layout_profile_tv_postedFrom).text = threadObj.postedFrom
            }
            itemView.findViewById<MyTextView_Roboto_Regular>(R.id.layout_profile_tv_thread_id).text = threadId
            var mCreateDate = threadObj.createdOnNew ?: ""
            // An empty createdOnNew is passed as an empty string, and whatever
            // DeviceUtil.convertToCurrentTimeZone returns is shown.
            itemView.findViewById<MyTextView_Roboto_Regular>(R.id.layout_profile_tv_date).text = DeviceUtil.convertToCurrentTimeZone(mCreateDate)


            // The escalation label is hidden and all header text colours are reset on every bind,
            // so a recycled row does not keep another thread's state. The label is shown again
            // below when escalateStatusLand is set.
            itemView.findViewById<MyTextView_Roboto_Medium>(R.id.layout_profile_tv_esc_label).visibility = View.GONE
            itemView.findViewById<View>(R.id.layout_profile_view_line).visibility = View.GONE
            itemView.findViewById<MyTextView_Roboto_Medium>(R.id.layout_profile_tv_user_name).setTextColor(context?.resources?.getColor(R.color.white_color)!!)
            itemView.findViewById<MyTextView_Roboto_Regular>(R.id.layout_profile_tv_dealer).setTextColor(context.resources?.getColor(R.color.blue5)!!)
            itemView.findViewById<MyTextView_Roboto_Regular>(R.id.layout_profile_tv_badgestatus).setTextColor(context.resources?.getColor(R.color.blue5)!!)
            itemView.findViewById<MyTextView_Roboto_Regular>(R.id.layout_profile_tv_thread_id).setTextColor(context.resources?.getColor(R.color.blue5)!!)
            itemView.findViewById<MyTextView_Roboto_Regular>(R.id.layout_profile_tv_date).setTextColor(context.resources?.getColor(R.color.blue5)!!)

            if (threadObj.isEdited == 1) {
                itemView.findViewById<TextView>(R.id.layout_profile_tv_thread_edited).visibility = View.VISIBLE
            } else {
                itemView.findViewById<TextView>(R.id.layout_profile_tv_thread_edited).visibility = View.GONE
            }
            val tvEsc = itemView.findViewById<MyTextView_Roboto_Medium>(R.id.layout_profile_tv_esc_label)
            // The label takes escalateStatusLand as its text and is coloured by escColorCodes.
            // escImageURL, or an empty string when it is null, is then passed to
            // setEscalationIcon.
            if (!TextUtils.isEmpty(threadObj.escalateStatusLand)) {
                setEscalationView(tvEsc, threadObj.escalateStatusLand, threadObj)
                if (threadObj.escImageURL != null) {
                    mEscImageUrl = threadObj.escImageURL
                }
                val tvEscImage = itemView.findViewById<TextView>(R.id.layout_profile_tv_esc_label)
                setEscalationIcon(tvEscImage, mEscImageUrl)
            } else {
                itemView.findViewById<MyTextView_Roboto_Medium>(R.id.layout_profile_tv_esc_label).visibility = View.GONE
            }

            // Past-due label: Closed for closeStatus 1, otherwise Open followed by the age in
            // days. Example: created 5 days ago gives "Open 5d", 1 day gives "Open 1d", today
            // gives "Open"; a negative difference hides the label.
            if (!DeviceUtil.isEmptyString(threadObj.createdOnNew)) {
                val diffInDays = DeviceUtil.getDaysSinceToday(threadObj.createdOnNew)
                val tvPastDue = itemView.findViewById<MyTextView_Roboto_Medium>(R.id.layout_profile_tv_past_due)

                if (threadObj.closeStatus == 1) {
                    setEscalationView(tvPastDue, "Closed", threadObj)
                } else {
                    if (diffInDays == 0) {
                        if (threadObj.closeStatus == 1) {
                            setEscalationView(tvPastDue, "Open", threadObj)
                        } else {
                            setEscalationView(tvPastDue, "Open", threadObj)
                        }
                    } else if (diffInDays == 1) {
                        setEscalationView(tvPastDue, "Open 1d", threadObj)
                    } else if (diffInDays > 1) {
                        setEscalationView(tvPastDue, "Open " + diffInDays + "d", threadObj)
                    } else {
                        tvPastDue.visibility = View.GONE
                    }


                }
            } else {
                itemView.findViewById<MyTextView_Roboto_Medium>(R.id.layout_profile_tv_past_due).visibility = View.GONE
            }
        } catch (e: Exception) {
            e.printStackTrace()
            Log.e("Mahle", "updateHeaderDetails Exception $e ")
        }
    }

    /**
     * Glide loads the URL into a SetEscalationIconTarget built around the label; any exception is
     * printed and the label keeps its text.
     */
    private fun setEscalationIcon(textView: TextView, iconImageUrl: String) {
        try {
            Glide.with(context!!).load(iconImageUrl).into(SetEscalationIconTarget(textView))
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Used by both the escalation label and the past-due label, so both take their colours from
     * the thread's escColorCodes. An empty escalationValue hides the view. If Color.parseColor
     * rejects a colour string, it throws; the catch then leaves the view visible with its new text
     * and its previous colours.
     */
    private fun setEscalationView(escalationView: TextView, escalationValue: String, threadObj: Thread) {
        if (!TextUtils.isEmpty(escalationValue)) {
            try {
                escalationView.visibility = View.VISIBLE
                escalationView.text = escalationValue
                // Without escColorCodes the background is tinted grey_6 and the text is black.
                // With escColorCodes set, an empty escColorCodesvalue still gives black text.
                // Example: escColorCodes "#FF0000" and escColorCodesvalue "#FFFFFF" give a
                // red-tinted label with white text.
                if (DeviceUtil.isEmptyString(threadObj.escColorCodes)) {
                    val drawable = escalationView.background
                    drawable.setColorFilter(
                        context!!.resources.getColor(R.color.grey_6),
                        PorterDuff.Mode.SRC_ATOP
                    )
                    escalationView.setTextColor(context.resources.getColor(R.color.black))
                } else {
                    val drawable = escalationView.background
                    drawable.setColorFilter(Color.parseColor(threadObj.escColorCodes), PorterDuff.Mode.SRC_ATOP)
                    val mColorCodes = threadObj.escColorCodesvalue ?: ""
                    if (mColorCodes.isEmpty()) {
                        escalationView.setTextColor(context!!.resources.getColor(R.color.black))
                    } else {
                        escalationView.setTextColor(Color.parseColor(mColorCodes))
                    }
                }

            } catch (e: Exception) {
                e.printStackTrace()
            }

        } else {
            escalationView.visibility = View.GONE
        }

    }

    /**
     * The status and workstream block is shown only when threadStatus is non-empty. The padding
     * values are raw pixels, because setPadding takes pixels.
     */
    private fun updateThreadStatus(itemView: View, threadObj: Thread) {

        if (!DeviceUtil.isEmptyString(threadObj.threadStatus)) {
            itemView.findViewById<RelativeLayout>(R.id.item_thread_rl_status_workstream).visibility = View.VISIBLE
            itemView.findViewById<MyTextView_Roboto_Regular>(R.id.item_thread_tv_thread_status).setPadding(20, 10, 20, 10)
            if (!TextUtils.isEmpty(threadObj.threadStatus)) {
                itemView.findViewById<MyTextView_Roboto_Regular>(R.id.item_thread_tv_thread_status).visibility = View.VISIBLE
                try {
                    val scorePoint = threadObj.scorePoint
                    var mThreadStatus = threadObj.threadStatus
                    // Example: status "Solved" with summitFixInt 1 and scorePoint 10 reads "Solved
                    // - 10"; a null scorePoint leaves just "Solved".
                    if (threadObj.summitFixInt == 1 && scorePoint != null) {
                        mThreadStatus = mThreadStatus + " - " + scorePoint
                    }
                    itemView.findViewById<MyTextView_Roboto_Regular>(R.id.item_thread_tv_thread_status).text = mThreadStatus

                    // With no threadStatusBgColor the chip is tinted grey_6 with white text.
                    // Otherwise both colours are parsed; an empty or malformed
                    // threadStatusColorValue makes Color.parseColor throw after the background is
                    // tinted, and the catch leaves the text colour from the previous bind.
                    if (DeviceUtil.isEmptyString(threadObj.threadStatusBgColor)) {
                        val drawable = itemView.findViewById<MyTextView_Roboto_Regular>(R.id.item_thread_tv_thread_status).background
                        drawable.setColorFilter(
                            context!!.resources.getColor(R.color.grey_6),
                            PorterDuff.Mode.SRC_ATOP
                        )
                        itemView.findViewById<MyTextView_Roboto_Regular>(R.id.item_thread_tv_thread_status).setTextColor(
                            context.resources.getColor(R.color.white_color)
                        )
                    } else {
                        val drawable = itemView.findViewById<MyTextView_Roboto_Regular>(R.id.item_thread_tv_thread_status).background
                        drawable.setColorFilter(
                            Color.parseColor(threadObj.threadStatusBgColor),
                            PorterDuff.Mode.SRC_ATOP)

                        val mText_Color_Code = threadObj.threadStatusColorValue ?: ""
                        itemView.findViewById<MyTextView_Roboto_Regular>(R.id.item_thread_tv_thread_status).setTextColor(
                                Color.parseColor(mText_Color_Code))
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            } else {
                itemView.findViewById<MyTextView_Roboto_Regular>(R.id.item_thread_tv_thread_status).visibility = View.GONE
            }

            // isDisplayThreadStatus applies to every row, so either all rows with a status draw
            // workstream chips or none do.
            if (isDisplayThreadStatus) {
                val llWorkstreams = itemView.findViewById<LinearLayout>(R.id.item_thread_ll_Workstream)
                displayWorkstreamList(llWorkstreams, threadObj)
            } else {
                itemView.findViewById<LinearLayout>(R.id.item_thread_ll_Workstream).visibility = View.GONE
            }
        } else {
            itemView.findViewById<RelativeLayout>(R.id.item_thread_rl_status_workstream).visibility = View.GONE
        }
    }

    /**
     * removeAllViews clears chips added by an earlier bind, because rows are recycled. Three or
     * more workstreams collapse into one "Multiple" chip. One or two get a chip each, with a 20 px
     * right margin, one line and an end ellipsis. Example: [Brakes, Engine] gives two chips; [A,
     * B, C] gives a single Multiple chip.
     */
    private fun displayWorkstreamList(llWorkstream: LinearLayout, threadObj: Thread) {
        try {
            val workstreamsListArr = threadObj.workstreamsList ?: ArrayList()
            if (workstreamsListArr.size > 0) {
                llWorkstream.visibility = View.VISIBLE
                llWorkstream.removeAllViews()
                if (workstreamsListArr.size > 2) {
                    val tv = TextView(context)

                    tv.background = ContextCompat.getDrawable(context!!, R.drawable.bg_announcement_detail_workstream)
                    tv.setPadding(20, 10, 20, 10)
                    tv.text = "Multiple"
                    tv.setTextColor(Color.WHITE)
                    tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12f)
                    llWorkstream.addView(tv)
                } else {
                    for (workstreamsObj in workstreamsListArr) {
                        val tv = TextView(context)

                        val params = LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.WRAP_CONTENT,
                            LinearLayout.LayoutParams.WRAP_CONTENT
                        )
                        params.rightMargin = 20
                        tv.layoutParams = params

                        tv.background = ContextCompat.getDrawable(context!!, R.drawable.bg_announcement_detail_workstream)
                        tv.setPadding(20, 10, 20, 10)
                        tv.text = workstreamsObj.workstreamName
                        tv.setTextColor(Color.WHITE)
                        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12f)
                        tv.maxLines = 1
                        tv.ellipsize = TextUtils.TruncateAt.END
                        llWorkstream.addView(tv)
                    }
                }
            } else {
                llWorkstream.visibility = View.GONE
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    /**
     * On API 24 and up FROM_HTML_MODE_COMPACT is used, and older versions use the one-argument
     * overload. Empty content clears the view's text.
     */
    private fun updateHtmlTextContentBold(tvContent: MyTextView_Roboto_Bold?, mContent: String) {
        if (!DeviceUtil.isEmptyString(mContent)) {

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                tvContent?.text = Html.fromHtml(
                    mContent,
                    Html.FROM_HTML_MODE_COMPACT
                )

            } else {
                tvContent?.text = Html.fromHtml(mContent)

            }
        } else {
            tvContent?.text = ""
        }
    }

    /**
     * Same rules as updateHtmlTextContentBold: compact mode on API 24 and up, and empty content
     * clears the text.
     */
    private fun updateHtmlTextContent(tvContent: MyTextView_Roboto_Regular?, mContent: String) {
        if (!DeviceUtil.isEmptyString(mContent)) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                tvContent?.text = Html.fromHtml(
                    mContent,
                    Html.FROM_HTML_MODE_COMPACT
                )
            } else {
                tvContent?.text = Html.fromHtml(mContent)
            }
        } else {
            tvContent?.text = ""
        }
    }

    /**
     * On own threads all three action icons use their disable drawables and the containers are set
     * not clickable. On other threads each icon is selected or unselected depending on whether
     * mLoginUserId is in the matching user list.
     */
    private fun updateLikePinStatus(threadObj: Thread, itemView: View) {

        if (mLoginUserId.equals(threadObj.userId, ignoreCase = true)) {
            itemView.findViewById<ImageView>(R.id.item_thread_iv_like).setImageResource(
                R.drawable.ic_parts_like_disable_svg
            )
            itemView.findViewById<ImageView>(R.id.item_thread_iv_pin).setImageResource(
                R.drawable.ic_parts_pin_disable_svg
            )
            itemView.findViewById<ImageView>(R.id.item_thread_iv_plusOne).setImageResource(
                R.drawable.ic_parts_plusone_disable_svg
            )
            itemView.findViewById<LinearLayout>(R.id.item_thread_ll_like).isClickable = false
            itemView.findViewById<LinearLayout>(R.id.item_thread_ll_pin).isClickable = false
            itemView.findViewById<LinearLayout>(R.id.item_thread_ll_plusOne).isClickable = false
        } else {
            val bLikeStatus = getLikePinPlusOneStatus(threadObj, 1)
            val bPinStatus = getLikePinPlusOneStatus(threadObj, 2)
            val bPlusOneStatus = getLikePinPlusOneStatus(threadObj, 3)

            if (bLikeStatus) {
                itemView.findViewById<ImageView>(R.id.item_thread_iv_like).setImageResource(
                    R.drawable.ic_parts_like_select_svg
                )
            } else {
                itemView.findViewById<ImageView>(R.id.item_thread_iv_like).setImageResource(
                    R.drawable.ic_parts_like_unselect_svg
                )
            }
            if (bPinStatus) {
                itemView.findViewById<ImageView>(R.id.item_thread_iv_pin).setImageResource(
                    R.drawable.ic_parts_pin_select_svg
                )
            } else {
                itemView.findViewById<ImageView>(R.id.item_thread_iv_pin).setImageResource(
                    R.drawable.ic_parts_pin_unselect_svg
                )
            }
            if (bPlusOneStatus) {
                itemView.findViewById<ImageView>(R.id.item_thread_iv_plusOne).setImageResource(
                    R.drawable.ic_parts_plusone_select_svg
                )
            } else {
                itemView.findViewById<ImageView>(R.id.item_thread_iv_plusOne).setImageResource(
                    R.drawable.ic_parts_plusone_unselect_svg
                )
            }
        }
    }

    /**
     * Type 1 reads likedUsers, 2 pinedUsers and 3 plusOneUsers. Any other type, or a null list,
     * gives an empty list and therefore false. The local list shadows the adapter's list field.
     * Membership is decided by UtilsKt.checkItemInList with mLoginUserId, and an exception there
     * returns false.
     */
    private fun getLikePinPlusOneStatus(threadObj: Thread, type: Int): Boolean {
        try {
            var bStatus = false
            var list: List<String> = ArrayList()
            when (type) {
                1 -> {
                    list = threadObj.likedUsers ?: arrayListOf()
                }
                2 -> {
                    list = threadObj.pinedUsers ?: arrayListOf()
                }
                3 -> {
                    list = threadObj.plusOneUsers ?: arrayListOf()
                }
            }
            if (list.size > 0) {
                bStatus = UtilsKt.checkItemInList(list, mLoginUserId)
            }
            return bStatus
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return false
    }

    /**
     * Writes the counters row, with null counts read as 0. Each counter is hidden at 0 and
     * otherwise pluralised: likeCount 1 shows "1 Like", 3 shows "3 Likes". The plus-one counter
     * shows the bare number. updateLikePinStatus then refreshes the action icons.
     */
    internal fun updateLikePin(threadObj: Thread, itemView: View) {
        val mLikeCount = threadObj.likeCount ?: 0
        val mPostCount = threadObj.comment ?: 0
        val mViewCount = threadObj.viewCount ?: 0
        val mPinCount = threadObj.pinCount ?: 0
        val mPlusOneCount = threadObj.plusOneCount ?: 0

        val tvLike = itemView.findViewById<MyTextView_Roboto_Regular>(R.id.item_thread_tv_likes)
        val src = when (mLikeCount) {
            0 -> {
                tvLike.visibility = View.GONE
                ""
            }
            1 -> {
                tvLike.visibility = View.VISIBLE
                "$mLikeCount Like"
            }
            else -> {
                tvLike.visibility = View.VISIBLE
                "$mLikeCount Likes"
            }
        }
        tvLike.text = src

        val tvPost = itemView.findViewById<MyTextView_Roboto_Regular>(R.id.item_thread_tv_post)
        val postSrc = when (mPostCount) {
            0 -> {
                tvPost.visibility = View.GONE
                ""
            }
            1 -> {
                tvPost.visibility = View.VISIBLE
                "$mPostCount Post"
            }
            else -> {
                tvPost.visibility = View.VISIBLE
                "$mPostCount Posts"
            }
        }
        tvPost.text = postSrc

        val tvViews = itemView.findViewById<MyTextView_Roboto_Regular>(R.id.item_thread_tv_views)
        val viewSrc = when (mViewCount) {
            0 -> {
                tvViews.visibility = View.GONE
                ""
            }
            1 -> {
                tvViews.visibility = View.VISIBLE
                "$mViewCount View"
            }
            else -> {
                tvViews.visibility = View.VISIBLE
                "$mViewCount Views"
            }
        }
        tvViews.text = viewSrc

        val tvPins = itemView.findViewById<MyTextView_Roboto_Regular>(R.id.item_thread_tv_pins)
        val pinSrc = when (mPinCount) {
            0 -> {
                tvPins.visibility = View.GONE
                ""
            }
            1 -> {
                tvPins.visibility = View.VISIBLE
                "$mPinCount Pin"
            }
            else -> {
                tvPins.visibility = View.VISIBLE
                "$mPinCount Pins"
            }
        }
        tvPins.text = pinSrc

        val tvPlusOne = itemView.findViewById<MyTextView_Roboto_Regular>(R.id.item_thread_tv_plusOne_count)
        val plusOneSrc = if (mPlusOneCount == 0) {
            tvPlusOne.visibility = View.GONE
            ""
        } else {
            tvPlusOne.visibility = View.VISIBLE
            mPlusOneCount.toString() + ""
        }
        tvPlusOne.text = plusOneSrc

        updateLikePinStatus(threadObj, itemView)

        // The counters row and its divider are hidden only when all five counts are 0. They are
        // forced visible again below if the close, shared or bulb icon is showing.
        if (mLikeCount == 0 && mPostCount == 0 && mViewCount == 0 && mPinCount == 0 && mPlusOneCount == 0) {
            itemView.findViewById<LinearLayout>(R.id.item_thread_ll_like_views).visibility = View.GONE
            itemView.findViewById<View>(R.id.item_thread_view_line).visibility = View.GONE
        } else {
            itemView.findViewById<LinearLayout>(R.id.item_thread_ll_like_views).visibility = View.VISIBLE
            itemView.findViewById<View>(R.id.item_thread_view_line).visibility = View.VISIBLE
        }
        // onBindViewHolder calls updateBulbStatus after this method, so during a bind these
        // visibilities come from the layout or from the row's previous thread. updateBulbStatus
        // repeats the same check once it has set them.
        if (itemView.findViewById<ImageView>(R.id.item_thread_iv_close_thread).visibility == View.VISIBLE ||
            itemView.findViewById<ImageView>(R.id.item_thread_iv_SharedFixStatus).visibility == View.VISIBLE ||
            itemView.findViewById<ImageView>(R.id.item_thread_iv_bulbStatus).visibility == View.VISIBLE) {
            itemView.findViewById<LinearLayout>(R.id.item_thread_ll_like_views).visibility = View.VISIBLE
            itemView.findViewById<View>(R.id.item_thread_view_line).visibility = View.VISIBLE
        }
    }

    /**
     * Shows the fixed hint under the plus-one icon in orange, with corner radius 30 and no shadow,
     * and hides it after 2000 ms. fragType 1 needs setThreadFragment and fragType 2 needs
     * setNotificationFragment. Any other value or a missing fragment shows nothing, and any
     * exception is ignored.
     */
    private fun showFilterTooltip(ivPlusOne: ImageView) {
        try {
            if (fragType == 1 && threadFragmentKot != null) {
                val builder = ViewTooltip.on(threadFragmentKot, ivPlusOne)
                    .autoHide(true, 2000)
                    .corner(30)
                    .position(ViewTooltip.Position.BOTTOM)
                    .text("I had the same problem")
                builder
                    .color(ContextCompat.getColor(context!!, R.color.orange))
                    .withShadow(false)
                    .show()
            }
            if (fragType == 2 && notificationFragment != null) {
                val builder = ViewTooltip.on(notificationFragment, ivPlusOne)
                    .autoHide(true, 2000)
                    .corner(30)
                    .position(ViewTooltip.Position.BOTTOM)
                    .text("I had the same problem")
                builder
                    .color(ContextCompat.getColor(context!!, R.color.orange))
                    .withShadow(false)
                    .show()
            }
        } catch (e: Exception) {

        }
    }

    /**
     * Sets the close, shared and bulb icons, then rechecks the counters row. A newThreadTypeSelect
     * of "share", in any case, shows the close and shared icons and hides the bulb and the
     * past-due label. Other threads show the close icon only for closeStatus 1, hide the shared
     * icon and make the past-due label visible, even if updateHeaderDetails hid it.
     */
    private fun updateBulbStatus(threadObj: Thread, itemView: View) {
        try {

            val summitFixInt = threadObj.summitFixInt ?: 0
            if (threadObj.newThreadTypeSelect.equals("share", ignoreCase = true)) {
                itemView.findViewById<ImageView>(R.id.item_thread_iv_close_thread).visibility = View.VISIBLE
                itemView.findViewById<ImageView>(R.id.item_thread_iv_SharedFixStatus).visibility = View.VISIBLE
                itemView.findViewById<ImageView>(R.id.item_thread_iv_bulbStatus).visibility = View.GONE
                itemView.findViewById<MyTextView_Roboto_Medium>(R.id.layout_profile_tv_past_due).visibility = View.GONE
            } else {
                if (threadObj.closeStatus == 1) {
                    itemView.findViewById<ImageView>(R.id.item_thread_iv_close_thread).visibility = View.VISIBLE
                } else {
                    itemView.findViewById<ImageView>(R.id.item_thread_iv_close_thread).visibility = View.GONE
                }
                itemView.findViewById<ImageView>(R.id.item_thread_iv_SharedFixStatus).visibility = View.GONE
                itemView.findViewById<MyTextView_Roboto_Medium>(R.id.layout_profile_tv_past_due).visibility = View.VISIBLE
                val fixStatus = threadObj.fixStatus ?: ""
                val fixPostStatus = threadObj.fixPostStatus ?: 0
                // fixStatus "yes" picks the bulb drawable by fixPostStatus: 1 green, 2 yellow, 3
                // red, 0 gray. "no" with fixPostStatus 0 clears and hides it. Any other pair, such
                // as "yes" with 4, leaves the bulb as the previous bind set it. An empty fixStatus
                // hides it.
                if (fixStatus.isNotEmpty()) {
                    if (fixStatus.equals("yes", ignoreCase = true) && fixPostStatus == 1) {
                        itemView.findViewById<ImageView>(R.id.item_thread_iv_bulbStatus).setBackgroundResource(R.drawable.ic_fixed_status_green)
                        itemView.findViewById<ImageView>(R.id.item_thread_iv_bulbStatus).visibility = View.VISIBLE
                    } else if (fixStatus.equals("yes", ignoreCase = true) && fixPostStatus == 2) {
                        itemView.findViewById<ImageView>(R.id.item_thread_iv_bulbStatus).setBackgroundResource(R.drawable.ic_fixed_status_yellow)
                        itemView.findViewById<ImageView>(R.id.item_thread_iv_bulbStatus).visibility = View.VISIBLE
                    } else if (fixStatus.equals("yes", ignoreCase = true) && fixPostStatus == 3) {
                        itemView.findViewById<ImageView>(R.id.item_thread_iv_bulbStatus).setBackgroundResource(R.drawable.ic_fixed_status_red)
                        itemView.findViewById<ImageView>(R.id.item_thread_iv_bulbStatus).visibility = View.VISIBLE
                    } else if (fixStatus.equals("yes", ignoreCase = true) && fixPostStatus == 0) {
                        itemView.findViewById<ImageView>(R.id.item_thread_iv_bulbStatus).setBackgroundResource(R.drawable.icon_fixed_status_gray)
                        itemView.findViewById<ImageView>(R.id.item_thread_iv_bulbStatus).visibility = View.VISIBLE
                    } else if (fixStatus.equals("no", ignoreCase = true) && fixPostStatus == 0) {
                        itemView.findViewById<ImageView>(R.id.item_thread_iv_bulbStatus).setBackgroundResource(0)
                        itemView.findViewById<ImageView>(R.id.item_thread_iv_bulbStatus).visibility = View.GONE
                    }
                } else {
                    itemView.findViewById<ImageView>(R.id.item_thread_iv_bulbStatus).visibility = View.GONE
                }
            }

            // summitFixInt 1 switches the shared icon to the techsummit drawable and shows it,
            // even on non-share threads. Otherwise only the drawable changes and the visibility
            // chosen above stays.
            if (summitFixInt == 1) {
                itemView.findViewById<ImageView>(R.id.item_thread_iv_SharedFixStatus).setBackgroundResource(R.drawable.ic_techsummit_type_svg)
                itemView.findViewById<ImageView>(R.id.item_thread_iv_SharedFixStatus).visibility = View.VISIBLE
            } else {
                itemView.findViewById<ImageView>(R.id.item_thread_iv_SharedFixStatus).setBackgroundResource(R.drawable.ic_share_fix)
            }

            // This is the same check as at the end of updateLikePin, now using the icon states
            // just set.
            if (itemView.findViewById<ImageView>(R.id.item_thread_iv_close_thread).visibility == View.VISIBLE ||
                    itemView.findViewById<ImageView>(R.id.item_thread_iv_SharedFixStatus).visibility == View.VISIBLE ||
                    itemView.findViewById<ImageView>(R.id.item_thread_iv_bulbStatus).visibility == View.VISIBLE) {
                itemView.findViewById<LinearLayout>(R.id.item_thread_ll_like_views).visibility = View.VISIBLE
                itemView.findViewById<View>(R.id.item_thread_view_line).visibility = View.VISIBLE
            }
        } catch (e: Exception) {

        }

    }

    /**
     * This builds the make line, for example genericProductName "Pump", model "M1" and year "2018"
     * give "Pump", chevron, "M1", chevron, "2018". A year of "0" counts as absent. An empty result
     * clears the view's text.
     */
    private fun updateHtmlTextContentImage(itemView: View, threadObj: Thread) {
        try {
            var mAllData = ""
            if (!DeviceUtil.isEmptyString(threadObj.genericProductName)) {
                mAllData = threadObj.genericProductName
            }
            if (!DeviceUtil.isEmptyString(threadObj.model)) {
                mAllData = mAllData + " " + "<img src='ic_chevron_right_yellow_19dp' style=\"vertical-align: middle;\"> " + threadObj.model
            }
            if (!DeviceUtil.isEmptyString(threadObj.year) && threadObj.year != "0") {
                mAllData = mAllData + " " + "<img src='ic_chevron_right_yellow_19dp' style=\"vertical-align: middle;\"> " + threadObj.year
            }

            if (!DeviceUtil.isEmptyString(mAllData)) {
                // resolves <img src='...'> names to drawable resources
                val imgGetter = Html.ImageGetter { source ->
                    val res = context?.resources
                    // Html.fromHtml calls this getter for each img tag while it parses.
                    // getIdentifier returns 0 for an unknown name, and loading resource 0 throws;
                    // that exception leaves fromHtml and reaches the catch below, so the make line
                    // keeps its previous text.
                    val resourceId = res?.getIdentifier(source, "drawable", context!!.packageName)

                    val drawable = context?.applicationContext?.resources?.getDrawable(resourceId!!)
                    // The bounds give the image span its intrinsic size; a drawable with empty
                    // bounds would take no space in the text.
                    drawable!!.setBounds(0, 0, drawable.intrinsicWidth, drawable.intrinsicHeight)
                    drawable
                }
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    itemView.findViewById<MyTextView_Roboto_Regular>(R.id.item_thread_tv_make).text = Html.fromHtml(
                        mAllData,
                        Html.FROM_HTML_MODE_COMPACT, imgGetter, null
                    )
                } else {
                    itemView.findViewById<MyTextView_Roboto_Regular>(R.id.item_thread_tv_make).text = Html.fromHtml(
                        mAllData,
                        imgGetter, null
                    )
                }
            } else {
                itemView.findViewById<MyTextView_Roboto_Regular>(R.id.item_thread_tv_make).text = ""
            }
            // Trim line: the first trim entry is always shown, and the second is shown with its
            // arrow only when it exists. Entries past the second are not shown.
            val mTrimList = threadObj.trim
            if (mTrimList != null && mTrimList.isNotEmpty()) {
                itemView.findViewById<LinearLayout>(R.id.item_thread_rl_trim).visibility = View.VISIBLE
                itemView.findViewById<MyTextView_Roboto_Regular>(R.id.item_thread_tv_trim).visibility = View.VISIBLE
                itemView.findViewById<MyTextView_Roboto_Regular>(R.id.item_thread_tv_trim).text = mTrimList[0]
                if (mTrimList.size > 1) {
                    itemView.findViewById<MyTextView_Roboto_Regular>(R.id.item_thread_tv_add_info).visibility = View.VISIBLE
                    itemView.findViewById<ImageView>(R.id.item_thread_iv_trim_arrow).visibility = View.VISIBLE
                    itemView.findViewById<MyTextView_Roboto_Regular>(R.id.item_thread_tv_add_info).text = mTrimList[1]
                } else {
                    itemView.findViewById<MyTextView_Roboto_Regular>(R.id.item_thread_tv_add_info).visibility = View.GONE
                    itemView.findViewById<ImageView>(R.id.item_thread_iv_trim_arrow).visibility = View.GONE
                }
            } else {
                itemView.findViewById<LinearLayout>(R.id.item_thread_rl_trim).visibility = View.GONE
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    /**
     * mUploadContents drops entries with flagId 7 and decides how many slots show: 0 hides both, 1
     * shows a centred single slot, 2 shows both, 3 or more shows both plus item_thread_more_image.
     * Example: five uploads, one of them with flagId 7, leave four, so the more image appears. The
     * list actually drawn is the uploadContents of the urlInfoList entry that matches threadId, if
     * there is one, and the filtered list otherwise.
     */
    private fun updateAttachments(itemView: View, threadObj: Thread) {
        var mUploadContents = ArrayList<UploadContent>()
        val uploadContents = threadObj.uploadContents
        if (uploadContents != null && uploadContents.isNotEmpty()) {
            for (uploadContentObj in uploadContents) {
                if (uploadContentObj.flagId != 7) {
                    mUploadContents.add(uploadContentObj)
                }
            }
        }
        val index = urlInfoList.indexOfFirst { it.id == threadObj.threadId }
        val uploadContentList =
            if (index >= 0 && index < urlInfoList.size) {
                urlInfoList[index].uploadContents as ArrayList<UploadContent>
            } else {
                mUploadContents
            }
        if (mUploadContents.isEmpty()) {
            itemView.findViewById<LinearLayout>(R.id.item_thread_media_item1).visibility = View.GONE
            itemView.findViewById<LinearLayout>(R.id.item_thread_media_item2).visibility = View.GONE
            itemView.findViewById<ImageView>(R.id.item_thread_more_image).visibility = View.GONE
        } else if (mUploadContents.size == 1) {
            itemView.findViewById<LinearLayout>(R.id.item_thread_media_item1).visibility = View.VISIBLE
            itemView.findViewById<LinearLayout>(R.id.item_thread_media_item2).visibility = View.GONE
            itemView.findViewById<ImageView>(R.id.item_thread_more_image).visibility = View.GONE
            // With a single attachment, the slot is centred and its container is set to match the
            // parent's width.
            itemView.findViewById<LinearLayout>(R.id.item_thread_media_item1).gravity = Gravity.CENTER_HORIZONTAL or Gravity.CENTER
            displayAttachments(uploadContentList, itemView)
            itemView.findViewById<RelativeLayout>(R.id.relativeLayoutThreadSingleThread).requestLayout()
            itemView.findViewById<RelativeLayout>(R.id.relativeLayoutThreadSingleThread).layoutParams.width = LinearLayout.LayoutParams.MATCH_PARENT
        } else if (mUploadContents.size >= 2) {
            itemView.findViewById<LinearLayout>(R.id.item_thread_media_item1).visibility = View.VISIBLE
            itemView.findViewById<LinearLayout>(R.id.item_thread_media_item2).visibility = View.VISIBLE
            if (mUploadContents.size == 2) {
                itemView.findViewById<ImageView>(R.id.item_thread_more_image).visibility = View.GONE
            } else {
                itemView.findViewById<ImageView>(R.id.item_thread_more_image).visibility = View.VISIBLE
            }
            displayAttachments(uploadContentList, itemView)
        }
    }

    /**
     * One item uses the landscape image view with dimensionType 1. Two or more fill slot one and
     * slot two with dimensionType 2 and 3, and only the second slot gets isSecondItem true. Items
     * past the second are not drawn, and an empty list draws nothing.
     */
    private fun displayAttachments(uploadContents: List<UploadContent>, itemView: View) {
        try {
            if (uploadContents.size == 1) {
                itemView.findViewById<ImageView>(R.id.image1).visibility = View.GONE
                itemView.findViewById<ImageView>(R.id.image1_landscape).visibility = View.VISIBLE

                displayAttachment(uploadContents[0], itemView.findViewById(R.id.image1_landscape),
                    itemView.findViewById(R.id.image_vedio_play1),
                    itemView.findViewById(R.id.progressbarThreadImageDetail), itemView.findViewById(R.id.text1), itemView.findViewById(R.id.rl_image1),
                    itemView.findViewById(R.id.thread_row_iv_thumbnail), 1, false)
            } else if (uploadContents.size >= 2) {
                itemView.findViewById<ImageView>(R.id.image1).visibility = View.VISIBLE
                itemView.findViewById<ImageView>(R.id.image1_landscape).visibility = View.GONE

                displayAttachment(uploadContents[0], itemView.findViewById(R.id.image1), itemView.findViewById(R.id.image_vedio_play1),
                    itemView.findViewById(R.id.progressbarThreadImageDetail), itemView.findViewById(R.id.text1), itemView.findViewById(R.id.rl_image1),
                    itemView.findViewById(R.id.thread_row_iv_thumbnail), 2, false)


                displayAttachment(uploadContents[1], itemView.findViewById(R.id.image2), itemView.findViewById(R.id.image_vedio_play2),
                    itemView.findViewById(R.id.progressbarThreadImageDetail2), itemView.findViewById(R.id.text2), itemView.findViewById(R.id.rl_image2),
                    itemView.findViewById(R.id.thread_row_iv_thumbnail2), 3, true)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    // isSecondItem: the second slot handles the play icon slightly differently
    private fun displayAttachment(
        uploadContentObj: UploadContent,
        imageView: ImageView,
        imageViewPlay: ImageView,
        progressbar: ProgressBar,
        text: TextView,
        rlImage: RelativeLayout,
        ivLinkThumbnail: ImageView,
        dimensionType: Int,
        isSecondItem: Boolean
    ) {
        // flagId!! throws on a null flag. Images (1) and videos (2) get no border; every other
        // type gets the round_rectangle_black30_10 background. The link thumbnail is hidden first,
        // so only a link with a detected video id shows it again. A flagId outside 1 to 6 changes
        // nothing after that reset.
        val flagId = uploadContentObj.flagId!!
        val fileCaption = uploadContentObj.fileCaption
        updateAttachmentBorder(rlImage, !(flagId == 1 || flagId == 2))
        ivLinkThumbnail.visibility = View.GONE

        when (flagId) {
            1 -> { //Image
                val imageUrl = uploadContentObj.filePath
                if (!DeviceUtil.isEmptyString(imageUrl)) {
                    imageViewPlay.visibility = View.GONE
                    // A caption is written only when fileCaption differs from the empty string, so
                    // an empty caption leaves the text view unchanged.
                    if (!fileCaption.equals("", ignoreCase = true)) {
                        text.text = fileCaption
                    }
                    // An image with a filePath is loaded through loadImageUrl; without one, the
                    // image_thumb placeholder is shown and the progress bar is left unchanged.
                    loadImageUrl(context, imageUrl, progressbar, imageView, dimensionType)
                } else {
                    imageView.setImageResource(R.drawable.image_thumb)
                    imageViewPlay.visibility = View.GONE
                    if (!fileCaption.equals("", ignoreCase = true)) {
                        text.text = fileCaption
                    }
                }
            }
            // Videos use posterImage as their preview and show the ic_video_108 overlay. Without a
            // poster, the video_thumb placeholder is shown, and the overlay is visible only in the
            // second slot.
            2 -> { //Video
                progressbar.visibility = View.GONE
                val imageUrl = uploadContentObj.posterImage
                if (!DeviceUtil.isEmptyString(imageUrl)) {
                    imageViewPlay.visibility = View.VISIBLE
                    imageViewPlay.setBackgroundResource(R.drawable.ic_video_108)
                    if (!fileCaption.equals("", ignoreCase = true)) {
                        text.text = fileCaption
                    }
                    loadImageUrl(context, imageUrl, progressbar, imageView, dimensionType)
                } else {
                    imageView.setImageResource(R.drawable.video_thumb)
                    imageViewPlay.visibility = if (isSecondItem) View.VISIBLE else View.GONE
                    if (!fileCaption.equals("", ignoreCase = true)) {
                        text.text = fileCaption
                    }
                }
            }
            3 -> { //Audio
                progressbar.visibility = View.GONE
                val imageUrl = uploadContentObj.posterImage
                if (DeviceUtil.isEmptyString(imageUrl)) {
                    imageView.setImageResource(R.drawable.audio)
                    imageViewPlay.visibility = View.GONE
                    if (!fileCaption.equals("", ignoreCase = true)) {
                        text.text = fileCaption
                    }
                } else {
                    if (!isSecondItem) {
                        imageViewPlay.visibility = View.VISIBLE
                        imageViewPlay.setBackgroundResource(R.drawable.ic_audio_108)
                    }
                    imageViewPlay.visibility = View.GONE
                    // An audio item with a poster and no caption is labelled "audio"; both audio
                    // branches show the audio drawable as the image.
                    if (!fileCaption.equals("", ignoreCase = true)) {
                        text.text = fileCaption
                    } else {
                        text.text = "audio"
                    }
                    imageView.setImageResource(R.drawable.audio)
                }
            }
            // Types 4 and 5 pick their preview icon from the extension of originalFileName through
            // updateDocumentIcon.
            4, 5 -> { //Document
                progressbar.visibility = View.GONE
                val fileName = uploadContentObj.originalFileName
                updateDocumentIcon(imageView, fileName)
                imageViewPlay.visibility = View.GONE
                if (flagId == 4 && isSecondItem && !DeviceUtil.isEmptyString(uploadContentObj.posterImage)) {
                    imageViewPlay.setBackgroundResource(R.drawable.ic_book)
                }

                if (!fileCaption.equals("", ignoreCase = true)) {
                    text.text = fileCaption
                }
            }
            // Links show the link drawable, the caption or "Link" as text, and a video thumbnail
            // when updateThumbnail finds an id in originalFileName.
            6 -> { //Link
                progressbar.visibility = View.GONE
                if (!fileCaption.equals("", ignoreCase = true)) {
                    text.text = fileCaption
                } else {
                    text.text = "Link"
                }
                imageViewPlay.visibility = View.GONE
                imageView.setImageResource(R.drawable.link)
                updateThumbnail(ivLinkThumbnail, uploadContentObj.originalFileName)
            }
        }
    }

    /**
     * Size is reset to MATCH_PARENT and padding to 0 because the same ImageView may still carry
     * the 45 dp document padding from updateDocumentIcon in a previous bind. The new LayoutParams
     * are RelativeLayout ones, which matches image views placed in a RelativeLayout. Corners are
     * rounded with radius 30 and margin 0 on all four corners.
     */
    private fun loadImageUrl(context: Context?, mImageUrl: String, progressBar: ProgressBar, image: ImageView, dimensionType: Int) {
        try {
            image.layoutParams = RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT)
            image.visibility = View.VISIBLE
            image.setPadding(0, 0, 0, 0)
            Picasso.get().load(mImageUrl).fit().centerCrop().noFade().transform(
                RoundedCornersTransformation(30, 0, RoundedCornersTransformation.CornerType.ALL)
            ).into(image)

        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    /**
     * bApply true sets the round_rectangle_black30_10 background; false removes any background,
     * which is what images and videos get.
     */
    private fun updateAttachmentBorder(rlImage: RelativeLayout, bApply: Boolean) {
        try {
            if (bApply) {
                rlImage.setBackgroundResource(R.drawable.round_rectangle_black30_10)
            } else {
                rlImage.background = null
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    /**
     * Pads the icon by 45 dp on every side, then loads a local preview drawable through Picasso.
     * DeviceUtil.getFileExtensionType codes 1 to 5 select the doc, xls, ppt, pdf and tiff
     * previews; any other code, or an empty file name, uses res_others_preview.
     */
    private fun updateDocumentIcon(imageViewDoc: ImageView, mFilePathUrl: String) {
        try {
            val padding = DeviceUtil.getValueInDP(context, 45)
            imageViewDoc.setPadding(padding, padding, padding, DeviceUtil.getValueInDP(context, 45))

            if (DeviceUtil.isEmptyString(mFilePathUrl)) {
                val previewDocId = R.drawable.res_others_preview
                Picasso.get().load(previewDocId).fit().centerInside().noFade().into(imageViewDoc)
            } else {
                val previewDocId: Int
                // The extension is the text after the last dot. Example: "report.final.pdf" gives
                // "pdf"; a name with no dot gives the whole name, because lastIndexOf returns -1
                // and the substring then starts at 0.
                val extension = mFilePathUrl.substring(mFilePathUrl.lastIndexOf(".") + 1)
                val fileExtension = DeviceUtil.getFileExtensionType(extension)
                when (fileExtension) {
                    1 -> {
                        previewDocId = R.drawable.res_doc_preview
                        Picasso.get().load(previewDocId).fit().centerInside().noFade().into(imageViewDoc)
                    }
                    2 -> {
                        previewDocId = R.drawable.res_xls_preview
                        Picasso.get().load(previewDocId).fit().centerInside().noFade().into(imageViewDoc)
                    }
                    3 -> {
                        previewDocId = R.drawable.res_ppt_preview
                        Picasso.get().load(previewDocId).fit().centerInside().noFade().into(imageViewDoc)
                    }
                    4 -> {
                        previewDocId = R.drawable.res_pdf_preview
                        Picasso.get().load(previewDocId).fit().centerInside().noFade().into(imageViewDoc)
                    }
                    5 -> {
                        previewDocId = R.drawable.ic_tiff_preview
                        Picasso.get().load(previewDocId).fit().centerInside().noFade().into(imageViewDoc)
                    }
                    else -> {
                        previewDocId = R.drawable.res_others_preview
                        Picasso.get().load(previewDocId).fit().centerInside().noFade().into(imageViewDoc)
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    /**
     * Builds a YouTube thumbnail image address from the id that DeviceUtil.extractYTId finds in
     * originalFileName, and loads it. An empty id hides the thumbnail. An empty file name skips
     * everything, leaving the view hidden as displayAttachment set it.
     */
    private fun updateThumbnail(ivLinkThumbnail: ImageView, mOriginalFileName: String) {
        if (!DeviceUtil.isEmptyString(mOriginalFileName)) {
            val content = DeviceUtil.extractYTId(mOriginalFileName)
            val imagePath = "http://img.youtube.com/vi/$content/0.jpg"

            if (!DeviceUtil.isEmptyString(content)) {
                ivLinkThumbnail.visibility = View.VISIBLE
                try {
                    Picasso.get().load(imagePath).fit().centerInside().noFade().into(ivLinkThumbnail)
                } catch (e: Exception) {
                    e.printStackTrace()
                }

            } else {
                ivLinkThumbnail.visibility = View.GONE
            }
        }
    }

    /**
     * Sends a pushmessage request with the shared user, domain and country ids, which stay empty
     * until onCreateViewHolder has run. A new CallPushNotificationPresenterListener is handed to
     * the presenter.
     */
    internal fun callPushNotificationApi() {
        val presenter = PushNotificationPresenter(iApiServiceInterface, CallPushNotificationPresenterListener())
        presenter.PushNotificationFilters(
            mLoginUserId,
            mDomainId,
            "pushmessage",
            countryId
        )
    }

    /**
     * Passes threadId and action to updateDateToSolr along with the user and domain ids and two
     * empty strings; a new UpdateSolrPushNotificationPresenter is handed to the presenter.
     */
    internal fun updateSolr(threadId: String, action: String) {
        val presenter = PushNotificationPresenter(iApiServiceInterface, UpdateSolrPushNotificationPresenter())
        presenter.updateDateToSolr(
            mLoginUserId,
            mDomainId, threadId, action, "", ""
        )
    }
}
