/*
 * Shows escalation threads in a RecyclerView, with one loading row after them while fewer threads
 * are loaded than the reported total. Pages come in through addList or updateList, which fill
 * mEscalateThreadList and TOTAL_VALUE. getItemCount and getItemViewType then work out the rows
 * from that state, and onCreateViewHolder inflates the matching holder. onBindViewHolder fills
 * each thread row with help from the private helpers and updateLikePin. Neither list method
 * notifies the adapter, so the caller has to send a notify call after each change for the rows to
 * refresh.
 */
package com.misarel.mahleforum.view.adapter2

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.drawable.Drawable
import android.os.Build
import android.text.Html
import android.text.TextUtils
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.misarel.mahleforum.R
import com.misarel.mahleforum.model.response.Escalation.EscalationThread
import com.misarel.mahleforum.root.MahleApplication
import com.misarel.mahleforum.utility.DeviceUtil
import com.misarel.mahleforum.view.activity.MainActivity
import com.misarel.mahleforum.view.customfonts.MyTextView_Roboto_Medium
import com.misarel.mahleforum.view.customfonts.MyTextView_Roboto_Regular
import com.misarel.mahleforum.view.customview.CircleTransform
import com.squareup.picasso.Picasso

/**
 * Binds the rows in mContext, which also loads Glide images, resolves drawable names for the make
 * line and starts MainActivity when a row is tapped.
 */
class EscalateThreadRecyclerAdapter(private val mContext: Context) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * View type codes returned by getItemViewType and checked in onCreateViewHolder; the two must
     * stay different for the loading row to be told apart from threads.
     */
    private var VIEW_TYPE_ITEM = 0
    private val VIEW_TYPE_LOADING = 1
    /**
     * Threads in display order, owned by the adapter; the position of a row is its index here.
     */
    private val mEscalateThreadList: MutableList<EscalationThread> = ArrayList()
    /**
     * Total number of threads the caller reports; it is compared with the list size to decide
     * whether a loading row is shown.
     */
    private var TOTAL_VALUE = 0
    /**
     * Appends one page. TOTAL_VALUE is overwritten with each page's total and decides whether a
     * loading row follows the threads.
     */
    fun addList(list: List<EscalationThread>, total_value: Int) {
        TOTAL_VALUE = total_value
        mEscalateThreadList.addAll(list)
    }

    /**
     * Replaces the whole list with one page and stores its total, for a refresh rather than an
     * append.
     */
    fun updateList(list: List<EscalationThread>, total_value: Int) {
        TOTAL_VALUE = total_value
        // Both branches leave the list holding exactly the given page; clearing an empty list
        // would change nothing.
        if (mEscalateThreadList.isEmpty()) {
            mEscalateThreadList.addAll(list)
        } else {
            mEscalateThreadList.clear()
            mEscalateThreadList.addAll(list)
        }

    }

    /**
     * Inflates item_escalate_thread for thread rows and the progress layout for the loading row.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if (viewType == VIEW_TYPE_ITEM) {
            val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.item_escalate_thread, parent, false)
            EscalateThreadViewHolder(view)
        } else if (viewType == VIEW_TYPE_LOADING) {
            val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.item_loading_notification_progressbar, parent, false)
            LoadingViewHolder(view)
        } else {
            // Any view type other than the two codes throws, so getItemViewType must only return
            // those codes.
            throw NullPointerException()
        }
    }

    override fun getItemCount(): Int {
        // While fewer threads are loaded than TOTAL_VALUE, one loading row follows them.
        return mEscalateThreadList.size + if (mEscalateThreadList.size > 0 && mEscalateThreadList.size < TOTAL_VALUE) 1 else 0
    }

    /**
     * Every thread is an item. The row getItemCount adds after them while more remain is the
     * loading row. Example: TOTAL_VALUE 50 with 20 entries makes positions 0 to 19 items and
     * position 20 a loading row; with 50 entries, there is no loading row.
     */
    override fun getItemViewType(position: Int): Int {
        // Position 0 is a thread whenever any row exists, because getItemCount is 0 for an empty
        // list and so adds no loading row.
        return if (position == 0) {
            VIEW_TYPE_ITEM
        } else if (position >= mEscalateThreadList.size) {
            VIEW_TYPE_LOADING
        } else {
            VIEW_TYPE_ITEM
        }
    }

    /**
     * Holders are recycled, so every view in a thread row is given a value or a visibility on each
     * bind, even when the field is empty; otherwise text from an earlier thread would stay on
     * screen.
     */
    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        if (viewHolder is EscalateThreadViewHolder) {

            // Only thread holders reach this point, and they sit at positions below the list size,
            // so the index is in range.
            val threadModel = mEscalateThreadList[position]

            if (!DeviceUtil.isEmptyString(threadModel.threadStatus)) {
                viewHolder.tvThreadStatus?.text = threadModel.threadStatus
                viewHolder.tvThreadStatus?.visibility = View.VISIBLE
            } else {
                viewHolder.tvThreadStatus?.visibility = View.GONE
            }

            setThreadStatusView(
                viewHolder.tvThreadStatus,
                threadModel.threadStatus,
                threadModel
            )

            // Joins make, model and year with a chevron image tag between non-empty parts. For
            // example, make "X", an empty model and year "2020" give "X <img …> 2020", while only
            // a model gives the bare model with no tag.
            var makeData = ""
            if (!DeviceUtil.isEmptyString(threadModel.make)) {
                makeData = threadModel.make
            }
            if (!DeviceUtil.isEmptyString(threadModel.model)) {
                makeData = if (!DeviceUtil.isEmptyString(makeData)) {
                    "$makeData <img src='ic_chevron_right_blue12_19dp' style=\"vertical-align: middle;\"> ${threadModel.model}"
                } else {
                    threadModel.model
                }
            }
            if (!DeviceUtil.isEmptyString(threadModel.year)) {
                makeData = if (!DeviceUtil.isEmptyString(makeData)) {
                    "$makeData <img src='ic_chevron_right_blue12_19dp' style=\"vertical-align: middle;\"> ${threadModel.year}"
                } else {
                    threadModel.year
                }
            }
            // The make line is HTML, so it goes through updateHtmlContentImage rather than being
            // set as plain text.
            updateHtmlContentImage(viewHolder.tvMake, makeData)

            if (!DeviceUtil.isEmptyString(threadModel.userName)) {
                viewHolder.tvUser?.text = threadModel.userName
            } else {
                viewHolder.tvUser?.text = ""
            }

            if (!DeviceUtil.isEmptyString(threadModel.roleName)) {
                viewHolder.tvRole?.text = threadModel.roleName
            } else {
                viewHolder.tvRole?.text = ""
            }

            // Picasso loads the profile image from profileImg, applies CircleTransform and places
            // the result in ivProfile.
            Picasso.get()
                .load(threadModel.profileImg)
                .transform(CircleTransform())
                .into(viewHolder.ivProfile)

            // Starts as the offline drawable, so any availability other than 0, 1 or 2 shows
            // offline.
            var availabilityStatus: Int
            availabilityStatus = R.drawable.user_status_offline

            when (threadModel.availability) {
                0 -> {
                    availabilityStatus = R.drawable.user_status_offline
                }
                1 -> {
                    availabilityStatus = R.drawable.user_status_online
                }
                2 -> {
                    availabilityStatus = R.drawable.user_status_inactive
                }

            }
            // Glide shows the chosen status drawable, loaded by resource id, in ivOnlineStatus.
            Glide.with(mContext)
                .load(availabilityStatus)
                .into(viewHolder.ivOnlineStatus!!)

            // A thread id of "123" shows as "ID# 123"; an empty id clears the text.
            if (!DeviceUtil.isEmptyString(threadModel.threadId)) {
                viewHolder.tvThreadid?.text = "ID# ${threadModel.threadId}"
            } else {
                viewHolder.tvThreadid?.text = ""
            }

            if (!DeviceUtil.isEmptyString(threadModel.threadTitle)) {
                viewHolder.tvTitle?.text = threadModel.threadTitle
            } else {
                viewHolder.tvTitle?.text = ""
            }

            // The date shown is the text DeviceUtil.convertToCurrentTimeZone returns for
            // createdOnNew.
            if (!DeviceUtil.isEmptyString(threadModel.createdOnNew)) {
                viewHolder.tvDate?.text =
                    DeviceUtil.convertToCurrentTimeZone(threadModel.createdOnNew)
            } else {
                viewHolder.tvDate?.text = ""
            }

            // The label text and colours are set first, then the icon is loaded into the same view
            // as its start drawable.
            setEscalationView(
                viewHolder.tvEscalation,
                threadModel.escalatedTypeValue,
                threadModel
            )

            setEscalationIcon(
                viewHolder.tvEscalation,
                threadModel.filePath
            )

            updateLikePin(
                threadModel.likeCount,
                threadModel.pinCount,
                threadModel.plusOneCount,
                threadModel.viewCount,
                threadModel.comment,
                viewHolder.tvLikeCount,
                viewHolder.tvPinCount,
                viewHolder.tvPlusOneCount,
                viewHolder.tvViewCount,
                viewHolder.tvPostCount
            )

            // Shared threads, matched ignoring case, always show the close and shared-fix icons
            // and hide the bulb, whatever closeStatus says.
            if (threadModel.newThreadTypeSelect.equals("share", true)) {
                viewHolder.ivCloseThread?.visibility = View.VISIBLE
                viewHolder.ivSharedFixStatus?.visibility = View.VISIBLE
                viewHolder.ivBulbStatus?.visibility = View.GONE
            } else {
                viewHolder.ivSharedFixStatus?.visibility = View.GONE
                // For threads that are not shared, the close icon shows only when closeStatus is
                // "1".
                if (threadModel.closeStatus.equals("1", true)) {
                    viewHolder.ivCloseThread?.visibility = View.VISIBLE
                } else {
                    viewHolder.ivCloseThread?.visibility = View.GONE
                }

                // fixed status with bulb
                val fixedStatus: String? = threadModel.fixStatus
                val fixedPostStatus: Int? = threadModel.fixPostStatus

                // The bulb depends on both fixStatus and fixPostStatus. "yes" with 1, 2, 3 or 0
                // shows green, yellow, red or gray; "no" with 0 hides it. Any other pair leaves
                // the bulb as the recycled view last had it.
                if (!DeviceUtil.isEmptyString(fixedStatus)) {
                    if (fixedStatus!!.equals("yes", true)
                        && fixedPostStatus!! == 1
                    ) {
                        viewHolder.ivBulbStatus?.setBackgroundResource(R.drawable.ic_fixed_status_green)
                        viewHolder.ivBulbStatus?.visibility = View.VISIBLE
                    } else if (fixedStatus.equals("yes", true)
                        && fixedPostStatus!! == 2
                    ) {
                        viewHolder.ivBulbStatus?.setBackgroundResource(R.drawable.ic_fixed_status_yellow)
                        viewHolder.ivBulbStatus?.visibility = View.VISIBLE
                    } else if (fixedStatus.equals("yes", true)
                        && fixedPostStatus!! == 3
                    ) {
                        viewHolder.ivBulbStatus?.setBackgroundResource(R.drawable.ic_fixed_status_red)
                        viewHolder.ivBulbStatus?.visibility = View.VISIBLE
                    } else if (fixedStatus.equals("yes", true)
                        && fixedPostStatus!! == 0
                    ) {
                        viewHolder.ivBulbStatus?.setBackgroundResource(R.drawable.icon_fixed_status_gray)
                        viewHolder.ivBulbStatus?.visibility = View.VISIBLE
                    } else if (fixedStatus.equals("no", true)
                        && fixedPostStatus!! == 0
                    ) {
                        // Removes the background as well as hiding the view, so a later "yes" bind
                        // starts without the old drawable.
                        viewHolder.ivBulbStatus?.setBackgroundResource(0)
                        viewHolder.ivBulbStatus?.visibility = View.GONE
                    }
                } else {
                    viewHolder.ivBulbStatus?.visibility = View.GONE
                }

            }

            // Tapping the row starts MainActivity with viewpager_position 7 and the thread id as
            // extras; the lambda captures this bind's threadModel.
            viewHolder.rlMain?.setOnClickListener {
                val intent = Intent(mContext, MainActivity::class.java)
                intent.putExtra("viewpager_position", 7)
                intent.putExtra("thread_id", threadModel.threadId)
                mContext.startActivity(intent)
            }

        } else if (viewHolder is LoadingViewHolder) {
            // The loading row only gets its fixed text; the layout holds the progress bar.
            viewHolder.textViewLoading.text = "loading..."
        }
    }


    /**
     * Renders mContent as HTML into tvContent. Each img source is looked up as a drawable resource
     * name in the app package. When mContent is empty, tvContent keeps whatever text it had.
     */
    private fun updateHtmlContentImage(
        tvContent: MyTextView_Roboto_Regular?,
        mContent: String,
    ) {
        try {
            if (!DeviceUtil.isEmptyString(mContent)) {

                // <img> sources are resolved as drawable resource names
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    // From API 24 the call takes FROM_HTML_MODE_COMPACT; older versions use the
                    // overload without flags, with the same image getter.
                    tvContent?.text =

                        Html.fromHtml(mContent, Html.FROM_HTML_MODE_COMPACT,
                            Html.ImageGetter { source ->
                                val resourceId: Int = mContext.resources.getIdentifier(
                                    source,
                                    "drawable", mContext.packageName
                                )
                                // getIdentifier returns 0 for an unknown name, and getDrawable
                                // then throws. The exception passes out of fromHtml to the catch,
                                // so the text is not updated.
                                val d =
                                    mContext.applicationContext.resources.getDrawable(resourceId)
                                // Without bounds a drawable has an empty size and the inline image
                                // would not show, so it is given its intrinsic width and height.
                                d.setBounds(
                                    0,
                                    0,
                                    d.intrinsicWidth,
                                    d.intrinsicHeight
                                )
                                d
                            }, null
                        )
                } else {
                    tvContent?.text =

                        Html.fromHtml(mContent, Html.ImageGetter { source ->
                            val resourceId: Int = mContext.resources.getIdentifier(
                                source,
                                "drawable", mContext.packageName
                            )
                            val d = mContext.applicationContext.resources.getDrawable(resourceId)
                            d.setBounds(
                                0,
                                0,
                                d.intrinsicWidth,
                                d.intrinsicHeight
                            )
                            d
                        }, null)
                }
            }
        } catch (ex: Exception) {
            // Any failure in parsing or image lookup is only logged; the row still binds its other
            // fields.
            Log.e("Mahle", "updateHtmlContentImage $ex")
        }
    }

    /**
     * Looks up every view of a thread row once per holder. Each lookup is nullable, so the bind
     * code uses safe calls on these fields.
     */
    inner class EscalateThreadViewHolder(itemView: View) :
        RecyclerView.ViewHolder(itemView) {
        var rlMain: RelativeLayout? =
            itemView.findViewById<View>(R.id.escalate_thread_rl_main) as RelativeLayout?
        var tvUser: MyTextView_Roboto_Regular? =
            itemView.findViewById<View>(R.id.escalate_thread_tv_user_name) as MyTextView_Roboto_Regular?
        var tvRole: MyTextView_Roboto_Regular? =
            itemView.findViewById<View>(R.id.escalate_thread_tv_badgestatus) as MyTextView_Roboto_Regular?
        var tvEscalation: MyTextView_Roboto_Medium? =
            itemView.findViewById<View>(R.id.escalate_thread_escalation_label) as MyTextView_Roboto_Medium?
        var tvMake: MyTextView_Roboto_Regular? =
            itemView.findViewById<View>(R.id.escalate_thread_tv_make) as MyTextView_Roboto_Regular?
        var tvThreadid: MyTextView_Roboto_Regular? =
            itemView.findViewById<View>(R.id.escalate_thread_tv_threadId) as MyTextView_Roboto_Regular?
        var tvTitle: MyTextView_Roboto_Medium? =
            itemView.findViewById<View>(R.id.escalate_thread_tv_title) as MyTextView_Roboto_Medium?
        var tvDate: MyTextView_Roboto_Regular? =
            itemView.findViewById<View>(R.id.escalate_thread_tv_date) as MyTextView_Roboto_Regular?
        var ivProfile: ImageView? =
            itemView.findViewById<View>(R.id.escalate_thread_iv_profile) as ImageView?
        var ivOnlineStatus: ImageView? =
            itemView.findViewById<View>(R.id.escalate_thread_iv_OnlineStatusUpdate) as ImageView?
        var tvThreadStatus: MyTextView_Roboto_Regular? =
            itemView.findViewById<View>(R.id.escalate_thread_tv_thread_status) as MyTextView_Roboto_Regular?
        var tvLikeCount: MyTextView_Roboto_Regular? =
            itemView.findViewById<View>(R.id.escalate_thread_tv_like_count) as MyTextView_Roboto_Regular?
        var tvPinCount: MyTextView_Roboto_Regular? =
            itemView.findViewById<View>(R.id.escalate_thread_tv_pin_count) as MyTextView_Roboto_Regular?
        var tvPostCount: MyTextView_Roboto_Regular? =
            itemView.findViewById<View>(R.id.escalate_thread_tv_post_count) as MyTextView_Roboto_Regular?
        var tvViewCount: MyTextView_Roboto_Regular? =
            itemView.findViewById<View>(R.id.escalate_thread_tv_view_count) as MyTextView_Roboto_Regular?
        var tvPlusOneCount: MyTextView_Roboto_Regular? =
            itemView.findViewById<View>(R.id.escalate_thread_tv_plusOne_count) as MyTextView_Roboto_Regular?

        var ivCloseThread: ImageView? =
            itemView.findViewById<View>(R.id.escalate_thread_iv_close_thread) as ImageView?

        var ivSharedFixStatus: ImageView? =
            itemView.findViewById<View>(R.id.escalate_thread_iv_SharedFixStatus) as ImageView?

        var ivBulbStatus: ImageView? =
            itemView.findViewById<View>(R.id.escalate_thread_iv_bulb_status) as ImageView?
    }

    /**
     * Holder for the trailing loading row; it keeps only the loading text view.
     */
    inner class LoadingViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        var textViewLoading: TextView

        init {
            textViewLoading =
                view.findViewById<View>(com.collabtic.mahleforum.R.id.textViewLoading_Notify) as TextView
        }
    }

    /**
     * Loads the escalation icon from [iconImageUrl] as the start drawable of [textView].
     */
    private fun setEscalationIcon(
        textView: MyTextView_Roboto_Medium?,
        iconImageUrl: String
    ) {
        try {
            // Glide loads the URL into a CustomTarget sized 20 by 20 pixels, and the result is
            // placed at the start of textView rather than into an ImageView.
            Glide.with(mContext)
                .load(iconImageUrl)
                .into(object : CustomTarget<Drawable?>(20, 20) {
                    override fun onLoadFailed(errorDrawable: Drawable?) {
                        super.onLoadFailed(errorDrawable)
                    }

                    // Sets the loaded icon as the start drawable, which is left in left-to-right
                    // layouts, and clears the top, end and bottom drawables.
                    override fun onResourceReady(
                        resource: Drawable,
                        transition: Transition<in Drawable?>?
                    ) {
                        textView?.setCompoundDrawablesRelativeWithIntrinsicBounds(
                            resource,
                            null,
                            null,
                            null
                        )
                    }

                    // Clearing the request replaces the icon with the placeholder.
                    override fun onLoadCleared(placeholder: Drawable?) {
                        textView?.setCompoundDrawablesRelativeWithIntrinsicBounds(placeholder, null, null, null)
                    }
                })
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Shows the escalation label tinted with the thread's colours, or hides it when empty.
     */
    private fun setEscalationView(
        escalationView: MyTextView_Roboto_Medium?,
        escalationValue: String,
        threadModel: EscalationThread
    ) {
        // A null or empty escalationValue hides the label.
        if (!TextUtils.isEmpty(escalationValue)) {
            try {
                escalationView?.visibility = View.VISIBLE
                escalationView?.text = escalationValue
                // The check is on colorCode alone. When it is empty the background is tinted
                // grey_6 and the text is white; otherwise bgColor tints the background and
                // colorCode colours the text.
                if (DeviceUtil.isEmptyString(threadModel.colorCode)) {
                    escalationView?.background?.setColorFilter(
                        MahleApplication.context.resources.getColor(R.color.grey_6),
                        PorterDuff.Mode.SRC_ATOP
                    )
                    escalationView?.setTextColor(
                        MahleApplication.context.resources.getColor(
                            R.color.white_color
                        )
                    )
                } else {
                    // SRC_ATOP keeps the background's shape and alpha and replaces only its
                    // colour.
                    escalationView?.background?.setColorFilter(
                        Color.parseColor(threadModel.bgColor),
                        PorterDuff.Mode.SRC_ATOP
                    )
                    escalationView?.setTextColor(Color.parseColor(threadModel.colorCode))
                }
            } catch (e: Exception) {
                // Color.parseColor throws on text it cannot parse; the label then stays visible
                // with its text but without the new colours.
                e.printStackTrace()
            }
        } else {
            escalationView?.visibility = View.GONE
        }
    }


    /**
     * Shows the thread status tinted with its colour, or hides it when empty.
     */
    private fun setThreadStatusView(
        escalationView: MyTextView_Roboto_Regular?,
        threadStatus: String,
        escalationThread: EscalationThread
    ) {
        if (!TextUtils.isEmpty(threadStatus)) {
            try {
                escalationView?.visibility = View.VISIBLE
                escalationView?.text = threadStatus

                // An empty threadStatusColor gives a grey_6 background; otherwise the parsed
                // colour tints it, and a value that cannot be parsed ends in the catch below.
                if (DeviceUtil.isEmptyString(escalationThread.threadStatusColor)) {
                    escalationView?.background?.setColorFilter(
                        MahleApplication.context.resources.getColor(R.color.grey_6),
                        PorterDuff.Mode.SRC_ATOP
                    )
                } else {
                    escalationView?.background?.setColorFilter(
                        Color.parseColor(escalationThread.threadStatusColor),
                        PorterDuff.Mode.SRC_ATOP
                    )
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        } else {
            escalationView?.visibility = View.GONE
        }
    }

    /**
     * Shows the like, pin, view, post and plus-one counts, hiding those that are zero.
     */
    fun updateLikePin(
        like: Int?,
        pin: Int?,
        threadPlusOne: Int?,
        viewCount: Int?,
        comment: Int?,
        tvLike: MyTextView_Roboto_Regular?,
        tvPin: MyTextView_Roboto_Regular?,
        tvPlusOneCount: MyTextView_Roboto_Regular?,
        tvViewCount: MyTextView_Roboto_Regular?,
        tvPostCount: MyTextView_Roboto_Regular?
    ) {

        // Each count maps to text with the same rule: 0 hides the view and sets empty text, 1 uses
        // the singular word, and anything else uses the plural. For example, 5 gives "5 Likes ".
        val likeText = when (like) {
            0 -> {
                tvLike?.visibility = View.GONE
                ""
            }
            // The singular like text ends with three spaces, while the plural ends with one.
            1 -> {
                tvLike?.visibility = View.VISIBLE
                "$like Like   "
            }
            else -> {
                // A null count also falls into this branch, so the view shows with "null" followed
                // by the plural word.
                tvLike?.visibility = View.VISIBLE
                "$like Likes "
            }
        }
        tvLike?.text = likeText

        val pinText = when (pin) {
            0 -> {
                tvPin?.visibility = View.GONE
                ""
            }
            1 -> {
                tvPin?.visibility = View.VISIBLE
                "$pin Pin "
            }
            else -> {
                tvPin?.visibility = View.VISIBLE
                "$pin Pins "
            }
        }

        tvPin?.text = pinText

        val viewText = when (viewCount) {
            0 -> {
                tvViewCount?.visibility = View.GONE
                ""
            }
            1 -> {
                tvViewCount?.visibility = View.VISIBLE
                "$viewCount View "
            }
            else -> {
                tvViewCount?.visibility = View.VISIBLE
                "$viewCount Views "
            }
        }

        tvViewCount?.text = viewText

        val postText = when (comment) {
            0 -> {
                tvPostCount?.visibility = View.GONE
                ""
            }
            1 -> {
                tvPostCount?.visibility = View.VISIBLE
                "$comment Post "
            }
            else -> {
                tvPostCount?.visibility = View.VISIBLE
                "$comment Posts "
            }
        }
        tvPostCount?.text = postText


        // The plus-one view shows only the number, with no word; 1 and the other non-zero values
        // are handled the same way.
        when (threadPlusOne) {
            0 -> {
                tvPlusOneCount?.visibility = View.GONE
            }
            1 -> {
                tvPlusOneCount?.visibility = View.VISIBLE
                tvPlusOneCount?.text = threadPlusOne.toString()
            }
            else -> {
                tvPlusOneCount?.visibility = View.VISIBLE
                tvPlusOneCount?.text = threadPlusOne.toString()
            }
        }

    }

    /**
     * Compares two thread lists for DiffUtil by position; both checks here match threads on
     * threadId, ignoring case.
     */
    inner class EscalateThreadAdapterDiffCallback(
        private val oldList: List<EscalationThread>,
        private val newList: List<EscalationThread>
    ) :
        DiffUtil.Callback() {
        override fun getOldListSize(): Int {
            return oldList.size
        }

        override fun getNewListSize(): Int {
            return newList.size
        }

        override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            // Two entries count as the same thread when their ids are equal, ignoring case.
            return oldList[oldItemPosition].threadId.equals(
                newList[newItemPosition].threadId,
                true
            )
        }

        override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            // Contents count as unchanged whenever the ids match, so DiffUtil reports no change
            // for a thread whose other fields differ.
            return oldList[oldItemPosition].threadId.equals(
                newList[newItemPosition].threadId,
                true
            )
        }
    }

}
