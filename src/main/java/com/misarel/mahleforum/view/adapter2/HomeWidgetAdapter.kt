/*
 * Renders a list of home-screen widget entries as RecyclerView cards of six kinds: announcement,
 * thread, tech data, shortcut, recent view and a blank placeholder. getItemViewType picks the kind
 * either for the whole list from the adapter's contentTypeId or, when that id is "0", per item
 * from its type. onCreateViewHolder inflates one of four layouts for that kind, and
 * onBindViewHolder reads the matching nested payload of each HomeWidgetsData and passes it to a
 * display helper. The helpers share several steps: getUrlInfo can swap an image URL for one from
 * urlInfoList, displayThumbnail loads images through Glide, and HTML strings with inline drawable
 * chevrons go through updateHtmlTextContentImage. Card width is set to 80% of screenWidth whenever
 * the list holds more than one item, and card and avatar taps are forwarded to the registered
 * WidgetClickListener, if any.
 */
package com.misarel.mahleforum.view.adapter2

import android.content.Context
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.os.Build
import android.text.Html
import android.text.Spannable
import android.text.TextUtils
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.misarel.mahleforum.R
import com.misarel.mahleforum.model.response.common.CommonUrlInfo
import com.misarel.mahleforum.model.response.home.Announcement
import com.misarel.mahleforum.model.response.home.HomeWidgetsData
import com.misarel.mahleforum.model.response.home.RecentViews
import com.misarel.mahleforum.model.response.home.Techdata
import com.misarel.mahleforum.model.response.home.Thread
import com.misarel.mahleforum.objects.UniversalPreferences
import com.misarel.mahleforum.utility.CommonMethods
import com.misarel.mahleforum.utility.DeviceUtil
import com.misarel.mahleforum.view.customfonts.MyTextView_Roboto_Bold
import com.misarel.mahleforum.view.customfonts.MyTextView_Roboto_Medium
import com.misarel.mahleforum.view.customfonts.MyTextView_Roboto_Regular

/**
 * Takes the items, the content type id that decides how they are shown, a list of image URL
 * overrides matched by id, and the screen width in pixels used to size cards. mContext may be
 * null; the helpers that dereference it do so inside try blocks, so a null there stops only that
 * helper's remaining steps.
 */
class HomeWidgetAdapter(
    private val mContext: Context?,
    private var list: List<HomeWidgetsData>,
    private var contentTypeId: String?,
    private var urlInfoList: ArrayList<CommonUrlInfo>,
    private var screenWidth: Int
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Values returned by getItemViewType and compared again in onCreateViewHolder and
     * onBindViewHolder; they only need to be distinct from one another.
     */
    private val VIEW_TYPE_ANNOUNCE = 1
    private val VIEW_TYPE_THREAD = 2
    private val VIEW_TYPE_TECH_DATA = 3
    private val VIEW_TYPE_SHORTCUTS = 4
    private val VIEW_TYPE_EMPTY = 5
    private val VIEW_TYPE_RECENT_VIEWS = 6

    /**
     * Stays null until setOnClickListener is called. The click lambdas read this field when
     * tapped, not when bound, so a listener registered after binding still receives taps on cards
     * already on screen.
     */
    private var widgetClickListener: WidgetClickListener? = null

    /**
     * Receives taps from the cards. Both callbacks get the adapter position the card was bound at.
     */
    interface WidgetClickListener {
        /**
         * contentTypeId is this adapter's value and type is the tapped item's own type. id comes
         * from the item's payload and is turned into a String: resourceID for announcements and
         * tech data, threadId for threads and recent views, and the shortcut's own id for
         * shortcuts.
         */
        fun onItemClick(
            position: Int,
            contentTypeId: String,
            type: String,
            id: String,
            homeWidgetsData: HomeWidgetsData
        )

        /**
         * Called from the announcement avatar with contributerId and from the thread avatar with
         * the last reply's userId.
         */
        fun onProfileClick(position: Int, userIdProfile: String)
    }

    /**
     * Replaces any earlier listener; only one is held at a time.
     */
    fun setOnClickListener(widgetClickListener: WidgetClickListener) {
        this.widgetClickListener = widgetClickListener
    }

    /**
     * Maps each view type to a layout. Recent views reuse the tech data layout and the blank type
     * reuses the announcement layout, which is why the bind code for those kinds looks up ids
     * belonging to those layouts.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val viewHolder: RecyclerView.ViewHolder

        if (viewType == VIEW_TYPE_ANNOUNCE) {
            val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.item_home_announcement, parent, false)
            viewHolder = AnnouncementHolder(view)
        } else if (viewType == VIEW_TYPE_THREAD) {
            val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.item_home_thread, parent, false)
            viewHolder = ThreadHolder(view)
        } else if (viewType == VIEW_TYPE_TECH_DATA) {
            val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.item_home_tech_data, parent, false)
            viewHolder = TechDataHolder(view)
        } else if (viewType == VIEW_TYPE_SHORTCUTS) {
            val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.item_home_shortcut, parent, false)
            // The holder class chosen here does not affect binding, which switches on
            // itemViewType; the holder classes differ only in name.
            viewHolder = TechDataHolder(view)
        } else if (viewType == VIEW_TYPE_RECENT_VIEWS) {
            val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.item_home_tech_data, parent, false)
            viewHolder = TechDataHolder(view)
        } else if (viewType == VIEW_TYPE_EMPTY) {
            val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.item_home_announcement, parent, false)
            viewHolder = AnnouncementHolder(view)
        } else {
            // Reached only for a value outside the six constants, and getItemViewType returns none
            // of those.
            throw NullPointerException()
        }
        return viewHolder
    }


    /**
     * One card per HomeWidgetsData entry; an empty list shows nothing.
     */
    override fun getItemCount(): Int {
        return list.size
    }

    /**
     * Example: with contentTypeId "2", every position becomes a thread card. With "0", an item of
     * type "7" becomes a shortcut, type "1" a recent view, and any other type, null included, the
     * blank card. A null contentTypeId matches no branch of the when and also gives the blank
     * card.
     */
    override fun getItemViewType(position: Int): Int {
        var viewType = VIEW_TYPE_EMPTY
        val data = list[position]

        if (contentTypeId == "0") {

            if (list[position].type == "7") {
                viewType = VIEW_TYPE_SHORTCUTS
            } else if (list[position].type == "1") {
                viewType = VIEW_TYPE_RECENT_VIEWS
            } else {
                viewType = VIEW_TYPE_EMPTY
            }

        } else {
            when (contentTypeId) {
                "23" -> viewType = VIEW_TYPE_ANNOUNCE
                "2" -> viewType = VIEW_TYPE_THREAD
                "4" -> viewType = VIEW_TYPE_TECH_DATA
                else -> viewType = VIEW_TYPE_EMPTY
            }
        }

        return viewType
    }

    /**
     * Switches on the holder's view type, reads that kind's payload from list[position], fills the
     * card and wires its taps. Each click lambda captures the position from this bind call and
     * reads list[position] again when tapped.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val viewType = holder.itemViewType

        if (viewType == VIEW_TYPE_ANNOUNCE) {
            val announcements = list[position].announcements

            // The end-margin spacer is shown only after the last card. The GONE branch is needed
            // because a recycled last card can be rebound to an earlier position.
            if (position == list.size - 1) {
                holder.itemView.findViewById<View>(R.id.item_home_announce_view_margin_end)
                    .setVisibility(View.VISIBLE)
            } else {
                holder.itemView.findViewById<View>(R.id.item_home_announce_view_margin_end)
                    .setVisibility(View.GONE)
            }

            // Runs before the click handlers are attached; displayAnnouncement catches its own
            // failures, so the handlers are still set.
            displayAnnouncement(holder.itemView, announcements)

            // The whole card forwards the announcement's resourceID. The !! checks run at tap
            // time, so contentTypeId, the item type and the announcement must be non-null when the
            // card is tapped.
            holder.itemView.findViewById<RelativeLayout>(R.id.item_home_announce_rl_main)
                .setOnClickListener(View.OnClickListener {
                    if (widgetClickListener != null) {

                        widgetClickListener!!.onItemClick(
                            position,
                            this.contentTypeId!!,
                            list[position].type!!,
                            announcements!!.resourceID.toString(),
                            list[position]
                        )
                    }
                })
            // The avatar forwards the announcement's contributerId, which must be non-null at tap
            // time.
            holder.itemView.findViewById<ImageView>(R.id.item_home_announce_iv_profile)
                .setOnClickListener(View.OnClickListener {
                    if (widgetClickListener != null) {

                        widgetClickListener!!.onProfileClick(
                            position,
                            announcements!!.contributerId!!
                        )
                    }
                })
        } else if (viewType == VIEW_TYPE_THREAD) {
            // A thread item must carry a non-null threads payload, and its threadId must be
            // non-null for getUrlInfo below. These !! checks sit outside the helpers' try blocks.
            val threads = list[position].threads!!

            if (position == list.size - 1) {
                holder.itemView.findViewById<View>(R.id.item_home_thread_view_margin_end)
                    .setVisibility(View.VISIBLE)
            } else {
                holder.itemView.findViewById<View>(R.id.item_home_thread_view_margin_end)
                    .setVisibility(View.GONE)
            }

            // The id label is set before displayThread runs, so it is filled even when that helper
            // fails partway.
            holder.itemView.findViewById<MyTextView_Roboto_Regular>(R.id.item_home_thread_tv_id).setText(
                "ID# " + threads.threadId
            )

            // The vehicle image URL serves only as a fallback. getUrlInfo returns the imageUrl of
            // a urlInfoList entry whose id equals threadId when such an entry exists.
            var urlImage = threads.vehicleCarImage

            //passing the Id to get Url info
            val modifiedURL = getUrlInfo(urlImage, threads.threadId!!)

            val ivThumbnail = holder.itemView.findViewById<ImageView>(R.id.item_home_thread_iv_thumbnail)
            // Thread thumbnails pass false, so they load without the placeholder and circle crop
            // used for avatars. A null URL becomes an empty string.
            displayThumbnail(ivThumbnail, modifiedURL ?: "", false)

            // displayThread and displayReply each catch their own exceptions, so a failure while
            // filling the thread body still lets the reply block be filled.
            displayThread(holder.itemView, threads)
            displayReply(holder.itemView, threads)

            // Forwards the thread's threadId as the id.
            holder.itemView.findViewById<RelativeLayout>(R.id.item_home_thread_rl_main)
                .setOnClickListener(View.OnClickListener {
                    if (widgetClickListener != null) {

                        widgetClickListener!!.onItemClick(
                            position,
                            this.contentTypeId!!,
                            list[position].type!!,
                            threads.threadId.toString(),
                            list[position]
                        )
                    }
                })

            // This avatar shows the last reply's author, so the tap forwards lastReply.userId.
            // When there is no last reply, no userId or no listener, the tap does nothing.
            holder.itemView.findViewById<ImageView>(R.id.item_home_thread_iv_profile)
                .setOnClickListener(View.OnClickListener {

                    if (threads.lastReply != null) {
                        val lastReply = threads.lastReply!!
                        if (lastReply.userId != null && widgetClickListener != null) {
                            widgetClickListener!!.onProfileClick(
                                position,
                                lastReply.userId!!
                            )

                        }
                    }


                })

        } else if (viewType == VIEW_TYPE_TECH_DATA) {
            // techdata may be null here. displayTechData catches that case, but a tap on the card
            // then needs a non-null techdata to read its resourceID.
            val techdata = list[position].techdata

            if (position == list.size - 1) {
                holder.itemView.findViewById<View>(R.id.item_home_tech_data_view_margin_end)
                    .setVisibility(View.VISIBLE)
            } else {
                holder.itemView.findViewById<View>(R.id.item_home_tech_data_view_margin_end)
                    .setVisibility(View.GONE)
            }

            displayTechData(holder.itemView, techdata)

            holder.itemView.findViewById<RelativeLayout>(R.id.item_home_tech_data_rl_main)
                .setOnClickListener(View.OnClickListener {
                    if (widgetClickListener != null) {

                        widgetClickListener!!.onItemClick(
                            position,
                            this.contentTypeId!!,
                            list[position].type!!,
                            techdata!!.resourceID.toString(),
                            list[position]
                        )
                    }
                })
        } else if (viewType == VIEW_TYPE_SHORTCUTS) {
            // Shortcut cards need a non-null shortCuts payload. They skip the end-margin spacer
            // and the width adjustment that the other card kinds apply.
            val shortCuts = list[position].shortCuts!!

            // Builds name, then a chevron image, then the content type name as HTML. The img src
            // is a drawable resource name that updateHtmlTextContentImage resolves. Example: name
            // "A" and contentTypeName "B" give A, the chevron drawable, then B.
            val mContentDT = shortCuts.name + " <img src='ic_chevron_right_black_17dp' style=\"vertical-align: middle;\"> " + shortCuts.contentTypeName

            updateHtmlTextContentImage(
                holder.itemView.findViewById<View>(R.id.item_home_shortcut_tv_shortcut) as MyTextView_Roboto_Regular,
                mContentDT
            )

            // Only contentTypeId 2 and 4 set an icon. Any other value, or null, leaves whatever
            // image the view already had from its layout or from an earlier bind.
            val shortId = shortCuts.contentTypeId
            if (shortId != null) {

                if (shortId == 2) {
                    holder.itemView.findViewById<ImageView>(R.id.item_home_shortcut_iv_type)
                        .setImageResource(
                            R.drawable.ic_thread_circle_blue_svg
                        )
                } else if (shortId == 4) {
                    holder.itemView.findViewById<ImageView>(R.id.item_home_shortcut_iv_type)
                        .setImageResource(
                            R.drawable.ic_techdata_circle_blue_svg
                        )
                }
            }


            // Forwards the shortcut's own id, not its contentTypeId.
            holder.itemView.findViewById<RelativeLayout>(R.id.item_home_shortcut_rl_main)
                .setOnClickListener(View.OnClickListener {
                    if (widgetClickListener != null) {

                        widgetClickListener!!.onItemClick(
                            position,
                            this.contentTypeId!!,
                            list[position].type!!,
                            shortCuts.id.toString(),
                            list[position]
                        )
                    }
                })

        } else if (viewType == VIEW_TYPE_RECENT_VIEWS) {
            // Recent views fill the tech data layout, so the spacer, card and click ids below are
            // the tech data ones.
            val recentViews = list[position].recentViews

            if (position == list.size - 1) {
                holder.itemView.findViewById<View>(R.id.item_home_tech_data_view_margin_end)
                    .setVisibility(View.VISIBLE)
            } else {
                holder.itemView.findViewById<View>(R.id.item_home_tech_data_view_margin_end)
                    .setVisibility(View.GONE)
            }

            displayRecentViews(holder.itemView, recentViews)

            holder.itemView.findViewById<RelativeLayout>(R.id.item_home_tech_data_rl_main)
                .setOnClickListener(View.OnClickListener {
                    if (widgetClickListener != null) {

                        // threadId is passed as it is; recentViews and its threadId must both be
                        // non-null at tap time.
                        widgetClickListener!!.onItemClick(
                            position,
                            this.contentTypeId!!,
                            list[position].type!!,
                            recentViews!!.threadId!!,
                            list[position]
                        )
                    }
                })

        } else if (viewType == VIEW_TYPE_EMPTY) {
            // INVISIBLE hides the card but keeps its space in the layout, so blank items still
            // occupy room in the list. No click handler is attached to them.
            holder.itemView.findViewById<RelativeLayout>(R.id.item_home_announce_rl_main)
                .visibility = View.INVISIBLE
        }
    }

    /**
     * The holders keep no view references; each bind finds its views through findViewById on
     * itemView.
     */
    class AnnouncementHolder(view: View) : RecyclerView.ViewHolder(view)

    class ThreadHolder(view: View) : RecyclerView.ViewHolder(view)

    class TechDataHolder(view: View) : RecyclerView.ViewHolder(view)

    /**
     * Returns the imageUrl of the first urlInfoList entry whose id equals itemId. It returns
     * thumbnailUrlTemp when no entry matches or the lookup throws. Example: with entries of ids 5
     * and 9, itemId 9 gives the second entry's imageUrl and itemId 7 gives the fallback. A
     * matching entry with a null imageUrl yields null, which the callers turn into an empty
     * string.
     */
    private fun getUrlInfo(thumbnailUrlTemp: String?, itemId: Int): String? {
        try {
            // indexOfFirst returns -1 when no entry matches, and that case lands in the fallback
            // branch below.
            var position =
                (urlInfoList as MutableList<CommonUrlInfo>).withIndex().indexOfFirst { it.value.id == itemId }

            //setting url info
            if (position < 0 || urlInfoList.size <= position) {
                return thumbnailUrlTemp
            }

            return urlInfoList[position].imageUrl

        } catch (e: Exception) {
            // Any exception during the lookup is printed, and the fallback URL is returned.
            e.printStackTrace()
        }

        return thumbnailUrlTemp
    }

    /**
     * Fills an announcement card: avatar, new marker, title, stage and date line, workstream names
     * and card width. announcementObj and its resourceID must be non-null. Otherwise the !! below
     * throws into the catch, none of the later fields are set, and a recycled card keeps its
     * earlier contents.
     */
    private fun displayAnnouncement(itemView: View, announcementObj: Announcement?) {
        try {

            // The avatar uses profileImage unless urlInfoList holds an override for this
            // resourceID.
            var thumbnailUrlTemp = announcementObj?.profileImage

            //passing the Id to get Url info
            val modifiedURL = getUrlInfo(thumbnailUrlTemp, announcementObj?.resourceID!!)

            val ivThumbnail = itemView.findViewById<ImageView>(R.id.item_home_announce_iv_profile)

            // true gives the circle-cropped avatar with the profile placeholder.
            displayThumbnail(ivThumbnail, modifiedURL ?: "", true)

            // The new marker is hidden only when readStatus is exactly 1; null or any other value
            // shows it.
            if (announcementObj?.readStatus != null && announcementObj?.readStatus == 1) {
                itemView.findViewById<ImageView>(R.id.item_home_announce_iv_new).visibility =
                    View.GONE
            } else {
                itemView.findViewById<ImageView>(R.id.item_home_announce_iv_new).visibility =
                    View.VISIBLE
            }

            itemView.findViewById<MyTextView_Roboto_Bold>(R.id.item_home_announce_tv_title)
                .setText(announcementObj?.title)

            // DeviceUtil formats createdOnMobile. The ", " prefix is added only to a non-empty
            // result, so the line reads "stage, date" or just the stage name.
            var createdDt = DeviceUtil.convertToCurrentTimeZoneDot(announcementObj?.createdOnMobile)

            if (!DeviceUtil.isEmptyString(createdDt)) {
                createdDt = ", " + createdDt
            }

            itemView.findViewById<MyTextView_Roboto_Regular>(R.id.item_home_announce_tv_badges)
                .setText(announcementObj?.stageName + createdDt)


            // Example: workstreams A and B give "A, B", a single workstream gives just its name,
            // and an empty list leaves the text empty. A null list throws at the size check and
            // goes to the catch.
            var streamName = ""
            val workstreamsList = announcementObj?.workstreamsList

            //shows "Multiple" if there are more than 2 workstreams, else lists their names
            if (workstreamsList!!.size > 2) {
                streamName = "Multiple"
            } else {
                // i marks the first name, so the separator goes only between names.
                var i = 0
                if (workstreamsList!!.size > 0) {
                    for (workStreamInfo in workstreamsList) {
                        if (i == 0) {
                            streamName = workStreamInfo.name!!
                        } else {
                            streamName = streamName + ", " + workStreamInfo.name
                        }

                        i++
                    }
                }
            }

            itemView.findViewById<MyTextView_Roboto_Medium>(R.id.item_home_announce_tv_workstream)
                .setText(streamName)

            itemView.findViewById<RelativeLayout>(R.id.item_home_announce_rl_main)
                .requestLayout()


            // The layout params object is changed in place and then set back on the view, which
            // applies the new width.
            var params: ViewGroup.LayoutParams? = itemView.findViewById<RelativeLayout>(R.id.item_home_announce_rl_main)?.getLayoutParams()

            // With more than one item, each card is 80% of screenWidth, truncated to an integer:
            // 1080 gives 864 px and 1000 gives 800. A single card fills its parent instead.
            if (list.size > 1) {
                params?.width = (screenWidth * .8).toInt()
            } else {
                params?.width = ViewGroup.LayoutParams.MATCH_PARENT
            }

            itemView.findViewById<RelativeLayout>(R.id.item_home_announce_rl_main)
                ?.setLayoutParams(params)

        } catch (e: Exception) {
            // Errors are logged and printed. Fields set before the failure keep their new values,
            // and the rest keep the values from the previous bind.
            Log.e("Mahle", "HomeWidgetAdapter displayAnnouncement Exception $e")
            e.printStackTrace()
        }

    }

    /**
     * Loads thumbnailPath into the ImageView with Glide, tied to mContext. When bProfile is true,
     * Glide also shows the profile placeholder while loading and crops the image to a circle. A
     * null mContext throws inside the try, and nothing is loaded.
     */
    private fun displayThumbnail(ivThumbnail: ImageView, thumbnailPath: String, bProfile: Boolean) {
        try {
            if (bProfile) {
                val requestOptions =
                    RequestOptions().placeholder(R.drawable.ic_profile_placeholder_svg).circleCrop()
                Glide.with(mContext!!).load(thumbnailPath).apply(requestOptions).into(ivThumbnail)
            } else {
                Glide.with(mContext!!).load(thumbnailPath).into(ivThumbnail)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    /**
     * Puts a tinted copy of the small escalation drawable at the start side of textView. The tint
     * comes from escColorCodesvalue through Color.parseColor, which accepts forms such as #RRGGBB
     * and #AARRGGBB and throws on other strings. That throw is caught, and the view keeps its
     * previous compound drawable.
     */
    private fun setEscalationIcon(
        textView: TextView,
        iconImageUrl: String?,
        escColorCodesvalue: String
    ) {
        try {
            val drawable = ContextCompat.getDrawable(mContext!!, R.drawable.ic_esc_small_grey_svg)
            // mutate() gives this drawable its own state, so the color filter does not tint other
            // places that load the same resource.
            val newDrawable = drawable!!.mutate()
            newDrawable.setColorFilter(Color.parseColor(escColorCodesvalue), PorterDuff.Mode.SRC_ATOP)
            textView.setCompoundDrawablesRelativeWithIntrinsicBounds(newDrawable, null, null, null)
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    /**
     * Shows escalationValue as a colored label, or hides the view when the value is empty. Without
     * escColorCodes the label gets a grey_6 background tint and white text. With escColorCodes,
     * that value tints the background and escColorCodesvalue colors the text. A parse failure is
     * caught after the text and visibility are already set.
     */
    private fun setEscalationView(
        escalationView: TextView,
        escalationValue: String?,
        threadObj: Thread
    ) {
        if (!TextUtils.isEmpty(escalationValue)) {
            try {
                escalationView.visibility = View.VISIBLE
                escalationView.text = escalationValue
                if (DeviceUtil.isEmptyString(threadObj.escColorCodes)) {
                    escalationView.background.setColorFilter(
                        mContext!!.resources.getColor(R.color.grey_6),
                        PorterDuff.Mode.SRC_ATOP
                    )
                    escalationView.setTextColor(mContext.resources.getColor(R.color.white_color))
                } else {
                    escalationView.background.setColorFilter(
                        Color.parseColor(threadObj.escColorCodes),
                        PorterDuff.Mode.SRC_ATOP
                    )
                    escalationView.setTextColor(Color.parseColor(threadObj.escColorCodesvalue))
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }

        } else {
            escalationView.visibility = View.GONE
        }
    }

    /**
     * Fills the thread card body: title, escalation label, status chip, make line, first error
     * code and card width. All of these steps run in one try, so the first failure skips
     * everything after it, including the width adjustment.
     */
    private fun displayThread(itemView: View, threadObj: Thread) {
        try {

            // The title is parsed as HTML; an empty title leaves the view's previous text.
            updateHtmlTextContentBold(
                itemView.findViewById<View>(R.id.item_home_thread_tv_title) as MyTextView_Roboto_Bold?,
                threadObj.threadTitle
            )

            // The label text and the escalation icon go on the same TextView. The !! on
            // escColorCodesvalue runs at this call site, outside
            // setEscalationIcon's own try. A null therefore exits to displayThread's catch and
            // skips the rest of that method.
            if (!TextUtils.isEmpty(threadObj.escalateStatusLand)) {
                setEscalationView(
                    itemView.findViewById<View>(R.id.item_home_thread_tv_esc_label) as MyTextView_Roboto_Medium,
                    threadObj.escalateStatusLand,
                    threadObj
                )
                setEscalationIcon(
                    itemView.findViewById<View>(R.id.item_home_thread_tv_esc_label) as MyTextView_Roboto_Medium,
                    threadObj.escImageURL,
                    threadObj.escColorCodesvalue!!
                )
            } else {
                // Hidden when there is no escalation text, which also resets a recycled card that
                // showed a label.
                itemView.findViewById<MyTextView_Roboto_Medium>(R.id.item_home_thread_tv_esc_label).visibility =
                    View.GONE
            }

            itemView.findViewById<MyTextView_Roboto_Medium>(R.id.item_home_thread_tv_status)
                .setText(threadObj.threadStatus)
            // Without threadStatusBgColor, the chip falls back to grey_6 and blue65. With it, both
            // threadStatusBgColor and threadStatusColorValue must parse as colors; a bad or null
            // value throws into the catch and skips everything after the status.
            if (DeviceUtil.isEmptyString(threadObj.threadStatusBgColor)) {
                itemView.findViewById<MyTextView_Roboto_Medium>(R.id.item_home_thread_tv_status).background.setColorFilter(
                    mContext!!.resources.getColor(R.color.grey_6),
                    PorterDuff.Mode.SRC_ATOP
                )
                itemView.findViewById<MyTextView_Roboto_Medium>(R.id.item_home_thread_tv_status)
                    .setTextColor(mContext.resources.getColor(R.color.blue65))
            } else {
                itemView.findViewById<MyTextView_Roboto_Medium>(R.id.item_home_thread_tv_status).background.setColorFilter(
                    Color.parseColor(threadObj.threadStatusBgColor),
                    PorterDuff.Mode.SRC_ATOP
                )
                itemView.findViewById<MyTextView_Roboto_Medium>(R.id.item_home_thread_tv_status)
                    .setTextColor(Color.parseColor(threadObj.threadStatusColorValue))
            }

            // Builds the make line as HTML: the model, then a chevron drawable and the year.
            // Example: model "X" and year "2015" give X, chevron, 2015. A year of "0" or an empty
            // year shows only the model, and an empty model with a year starts the line at the
            // chevron.
            var mContentDT = ""

            if (!DeviceUtil.isEmptyString(threadObj.model)) {
                mContentDT = threadObj.model!!
            }
            if (!DeviceUtil.isEmptyString(threadObj.year) && !threadObj.year.equals(
                    "0",
                    false
                )
            ) {
                mContentDT =
                    "$mContentDT <img src='ic_chevron_right_grey91_16dp' style=\"vertical-align: middle;\"> ${threadObj.year}"
            }

            updateHtmlTextContentImage(
                itemView.findViewById<View>(R.id.item_home_thread_tv_make) as MyTextView_Roboto_Regular,
                mContentDT
            )

            var errorCode: Spannable
            // The yellow error icon is the default; it is replaced by the no-error icon when the
            // list is empty.
            var icon: Drawable? = ResourcesCompat.getDrawable(
                mContext!!.resources,
                R.drawable.ic_error_code_yellow2_svg,
                this.mContext.theme
            )

            //  Current DTC
            val size = threadObj.currentDtc!!.size
            // currentDtc must be non-null, because the size read above throws into the catch
            // otherwise. Only the first code is shown, formatted by CommonMethods.formatErrorCode.
            if (size > 0) {
                errorCode = CommonMethods.formatErrorCode(mContext, threadObj.currentDtc!!.get(0), 2)
                itemView.findViewById<MyTextView_Roboto_Bold>(R.id.item_home_thread_tv_error)
                    .setText(errorCode)
                itemView.findViewById<MyTextView_Roboto_Bold>(R.id.item_home_thread_tv_error)
                    .setTextColor(ContextCompat.getColor(mContext, R.color.c_prof1_1))
                itemView.findViewById<MyTextView_Roboto_Bold>(R.id.item_home_thread_tv_error)
                    .setTypeface(null, Typeface.NORMAL)
            } else {
                // An empty list shows the fixed text in italics with the c_crsl_1 color, where a
                // real code uses regular style.
                itemView.findViewById<MyTextView_Roboto_Bold>(R.id.item_home_thread_tv_error)
                    .setText("No Error Code")
                itemView.findViewById<MyTextView_Roboto_Bold>(R.id.item_home_thread_tv_error)
                    .setTextColor(ContextCompat.getColor(mContext, R.color.c_crsl_1))
                itemView.findViewById<MyTextView_Roboto_Bold>(R.id.item_home_thread_tv_error)
                    .setTypeface(null, Typeface.ITALIC)
                icon = ResourcesCompat.getDrawable(
                    mContext.resources,
                    R.drawable.ic_error_code_no2_svg,
                    this.mContext.theme
                )
            }

            // The chosen icon goes on the left side of the error text. This non-relative call
            // keeps it on the left in right-to-left layouts too.
            itemView.findViewById<MyTextView_Roboto_Bold>(R.id.item_home_thread_tv_error)
                .setCompoundDrawablesWithIntrinsicBounds(icon, null, null, null)


            itemView.findViewById<RelativeLayout>(R.id.item_home_thread_rl_main)
                .requestLayout()


            var params: ViewGroup.LayoutParams? = itemView.findViewById<RelativeLayout>(R.id.item_home_thread_rl_main)?.getLayoutParams()

            // Same width rule as the announcement card: 80% of screenWidth when there is more than
            // one item, otherwise MATCH_PARENT.
            if (list.size > 1) {
                params?.width = (screenWidth * .8).toInt()
            } else {
                params?.width = ViewGroup.LayoutParams.MATCH_PARENT
            }

            itemView.findViewById<RelativeLayout>(R.id.item_home_thread_rl_main)
                ?.setLayoutParams(params)

        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    /**
     * Each <img src='…'> name is looked up as a drawable in this app's package, so names in the
     * built HTML strings must match drawable resource names. The bounds are set to the intrinsic
     * size because Html's ImageGetter contract needs bounds before the image can be drawn. An
     * unknown name gives id 0, and getDrawable(0) throws Resources.NotFoundException. That is
     * caught here, so the TextView keeps its previous text. Empty input clears the text.
     */
    private fun updateHtmlTextContentImage(tvMake: MyTextView_Roboto_Regular, mMakeModelYear: String?
    ) {
        try {
            if (!DeviceUtil.isEmptyString(mMakeModelYear)) {

                // From API 24, the overload with FROM_HTML_MODE_COMPACT is used; older versions
                // use the overload without flags. Both pass the same image getter and no tag
                // handler.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    tvMake.text = Html.fromHtml(
                        mMakeModelYear,
                        Html.FROM_HTML_MODE_COMPACT,
                        Html.ImageGetter { source ->
                            val id =
                                mContext?.getResources()?.getIdentifier(
                                    source,
                                    "drawable",
                                    mContext.getPackageName()
                                )
                            // Drawables are loaded from the application context's resources
                            // through the getDrawable overload that takes no theme.
                            val d = mContext?.getApplicationContext()?.getResources()?.getDrawable(id!!)
                            d!!.setBounds(
                                0, 0, d.getIntrinsicWidth(),
                                d.getIntrinsicHeight()
                            )
                            d
                        },
                        null
                    )
                } else {
                    tvMake.text = Html.fromHtml(mMakeModelYear, Html.ImageGetter { source ->
                        val id =
                            mContext?.getResources()?.getIdentifier(
                                source,
                                "drawable",
                                mContext.getPackageName()
                            )
                        val d = mContext?.getApplicationContext()?.getResources()?.getDrawable(id!!)
                        d!!.setBounds(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight())
                        d
                    }, null
                    )
                }
            } else {
                tvMake.text = ""
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    /**
     * Fills the reply block under a thread. The block is shown when the last reply has a postId or
     * noReplyStatus is set, and hidden otherwise.
     */
    private fun displayReply(itemView: View, threadObj: Thread) {
        try {

            if (threadObj.lastReply?.postId != null || threadObj.noReplyStatus) {
                var mReplyTitleIcon = 0

                itemView.findViewById<LinearLayout>(R.id.item_home_thread_ll_reply)
                    .setVisibility(View.VISIBLE)

                // This default title is kept only in the no-reply case; otherwise
                // lastReplyPlaceHolder replaces it.
                var mReplyTitle = "Latest Reply"


                val lastReply = threadObj.lastReply
                var mReplyContent = lastReply?.content


                // No-reply takes precedence even when a last reply exists. The content becomes the
                // fixed text, the profile area turns INVISIBLE so its space is kept, and no fix
                // icon is shown.
                if (threadObj.noReplyStatus) {
                    mReplyContent = "No Reply"
                    itemView.findViewById<RelativeLayout>(R.id.item_home_thread_rl_reply_profile)
                        .setVisibility(View.INVISIBLE)
                } else {
                    val strFixStatus = threadObj.fixStatus
                    val fixPostStatus = threadObj.fixPostStatus

                    // Only fixStatus "Yes", compared ignoring case, gets a bulb icon, colored by
                    // fixPostStatus: 1 green, 2 yellow, 3 red, 0 grey. Any other combination
                    // leaves mReplyTitleIcon at 0, which means no end icon.
                    if (strFixStatus.equals("Yes", true)
                        && fixPostStatus == 1
                    ) {
                        mReplyTitleIcon = R.drawable.ic_bulb_green_svg
                    } else if (strFixStatus.equals("Yes", true)
                        && fixPostStatus == 2
                    ) {
                        mReplyTitleIcon = R.drawable.ic_bulb_yellow_svg
                    } else if (strFixStatus.equals("Yes", true)
                        && fixPostStatus == 3
                    ) {
                        mReplyTitleIcon = R.drawable.ic_bulb_red_svg
                    } else if (strFixStatus.equals("Yes", true)
                        && (fixPostStatus == 0 || fixPostStatus == 0)
                    ) {
                        mReplyTitleIcon = R.drawable.ic_bulb_grey_svg
                    } else if (strFixStatus.equals("No", true)
                        && (fixPostStatus == 0 || fixPostStatus == 0)
                    ) {
                    }

                    // Shown again here because a recycled card may have come from a no-reply
                    // thread.
                    itemView.findViewById<RelativeLayout>(R.id.item_home_thread_rl_reply_profile)
                        .setVisibility(View.VISIBLE)

                    //profile picture
                    val ivThumbnail = itemView.findViewById<ImageView>(R.id.item_home_thread_iv_profile)
                    // The avatar is circle-cropped; a missing image URL becomes an empty string.
                    displayThumbnail(ivThumbnail, lastReply?.profileImage ?: "", true)

                    itemView.findViewById<MyTextView_Roboto_Bold>(R.id.item_home_thread_tv_username)
                        .setText(lastReply?.userName)
                    itemView.findViewById<MyTextView_Roboto_Regular>(R.id.item_home_thread_tv_date)
                        .setText(
                            DeviceUtil.convertToCurrentTimeZone(lastReply?.createdOn)
                        )

                    // lastReplyPlaceHolder must be non-null. Otherwise the throw lands in the
                    // catch, and the icons, title and reply text below are not updated.
                    mReplyTitle = lastReply?.lastReplyPlaceHolder!!
                }

                //set reply title icon
                val icReply = ResourcesCompat.getDrawable(
                    mContext!!.resources,
                    R.drawable.ic_reply_grey_svg,
                    mContext.theme
                )

                // Stays null when no bulb applies, which clears any end icon left by an earlier
                // bind.
                var lastReplyIcon: Drawable? = null

                if (mReplyTitleIcon != 0) {
                    lastReplyIcon = ResourcesCompat.getDrawable(
                        mContext.resources,
                        mReplyTitleIcon,
                        mContext.theme
                    )
                }

                // The reply icon goes on the left and the fix bulb on the right.
                itemView.findViewById<MyTextView_Roboto_Medium>(R.id.item_home_thread_tv_reply_info)
                    .setCompoundDrawablesWithIntrinsicBounds(
                        icReply,
                        null,
                        lastReplyIcon,
                        null
                    )

                itemView.findViewById<MyTextView_Roboto_Medium>(R.id.item_home_thread_tv_reply_info)
                    ?.setText(mReplyTitle)


                // Empty reply content leaves the previous text in place, because
                // updateHtmlTextContent sets nothing for empty input.
                updateHtmlTextContent(
                    itemView.findViewById<View>(R.id.item_home_thread_tv_reply) as MyTextView_Roboto_Regular?,
                    mReplyContent
                )

            } else {
                // Hidden when the thread has neither a reply with a postId nor the no-reply flag.
                itemView.findViewById<LinearLayout>(R.id.item_home_thread_ll_reply)
                    .setVisibility(View.GONE)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }


    }

    /**
     * Parses mContent as HTML into tvContent, using the compact mode from API 24 on. Empty input
     * sets nothing, so the view keeps its earlier text, and a null view is skipped by the safe
     * calls.
     */
    private fun updateHtmlTextContent(tvContent: MyTextView_Roboto_Regular?, mContent: String?) {
        if (!DeviceUtil.isEmptyString(mContent)) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                tvContent?.setText(
                    Html.fromHtml(
                        mContent,
                        Html.FROM_HTML_MODE_COMPACT
                    )
                )
            } else {
                tvContent?.setText(Html.fromHtml(mContent))
            }
        }
    }

    /**
     * Works the same as updateHtmlTextContent, for the bold title view.
     */
    private fun updateHtmlTextContentBold(
        tvContent: MyTextView_Roboto_Bold?,
        mContent: String?
    ) {
        if (!DeviceUtil.isEmptyString(mContent)) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                tvContent?.setText(
                    Html.fromHtml(
                        mContent,
                        Html.FROM_HTML_MODE_COMPACT
                    )
                )
            } else {
                tvContent?.setText(Html.fromHtml(mContent))
            }
        }
    }

    /**
     * Fills a tech data card: thumbnail, id, title, make line and width. A null techdataObj, a
     * null thumbFilePath when a remote thumbnail is needed, or a null makeModelsNew throws into
     * the catch and skips the later steps.
     */
    private fun displayTechData(itemView: View, techdataObj: Techdata?) {
        try {
            //Techdata
            if (techdataObj?.defaultThumb != null && techdataObj?.defaultThumb == 1) {
                // When defaultThumb is 1, a local image replaces the remote one. It is picked from
                // the domain id read from UniversalPreferences: "4", compared ignoring case, gets
                // product_support_default, and any other value gets the document icon.
                if ((UniversalPreferences.getInstance().get("_SharedPref_domainId", "") as String?).equals("4", true)) {
                    itemView.findViewById<ImageView>(R.id.item_home_tech_data_iv_thumbnail_default)
                        .setImageResource(R.drawable.product_support_default)
                } else {
                    itemView.findViewById<ImageView>(R.id.item_home_tech_data_iv_thumbnail_default)
                        .setImageResource(R.drawable.ic_document_blue_svg)
                }

                // Both image views are toggled on every bind, so a recycled card does not show the
                // other kind of image.
                itemView.findViewById<ImageView>(R.id.item_home_tech_data_iv_thumbnail)
                    .setVisibility(View.GONE)
                itemView.findViewById<ImageView>(R.id.item_home_tech_data_iv_thumbnail_default)
                    .setVisibility(View.VISIBLE)
            } else {

                val ivThumbnail = itemView.findViewById<ImageView>(R.id.item_home_tech_data_iv_thumbnail)
                // The remote thumbnail uses the avatar style: circle-cropped, with the profile
                // placeholder.
                displayThumbnail(ivThumbnail, techdataObj?.thumbFilePath!!, true)

                itemView.findViewById<ImageView>(R.id.item_home_tech_data_iv_thumbnail)
                    .setVisibility(View.VISIBLE)
                itemView.findViewById<ImageView>(R.id.item_home_tech_data_iv_thumbnail_default)
                    .setVisibility(View.GONE)
            }

            itemView.findViewById<MyTextView_Roboto_Regular>(R.id.item_home_tech_data_tv_id)
                .setText(
                    "ID# " + techdataObj?.resourceID
                )

            itemView.findViewById<MyTextView_Roboto_Bold>(R.id.item_home_tech_data_tv_title)
                .setText(
                    techdataObj?.title
                )

            var mContentDT = ""

            // Only the first makeModelsNew entry is shown. An empty list leaves the make TextView
            // untouched, so it can still show text from an earlier bind.
            if (techdataObj?.makeModelsNew!!.isEmpty()) {
            } else {
                // Example: product name "P", first model "M" and first year 0 give P, chevron, M,
                // chevron, All; a first year of 2018 shows 2018 in place of All.
                val arrMake = techdataObj?.makeModelsNew!![0]
                if (!DeviceUtil.isEmptyString(arrMake.genericProductName)) {
                    mContentDT = arrMake.genericProductName!!
                }
                if (arrMake.model.size > 0) {
                    if (!DeviceUtil.isEmptyString(arrMake.model[0])) {
                        mContentDT =
                            "$mContentDT <img src='ic_chevron_right_grey91_16dp' style=\"vertical-align: middle;\"> ${arrMake.model[0]}"
                    }
                }
                if (arrMake.year.size > 0) {
                    if (!DeviceUtil.isEmptyString(arrMake.year[0].toString())) {
                        var year = arrMake.year[0].toString()
                        var yearValue = arrMake.year[0]

                        if (yearValue != null) {
                            if (yearValue == 0) {
                                year = "All"
                            }
                        }

                        mContentDT = "$mContentDT <img src='ic_chevron_right_grey91_16dp' style=\"vertical-align: middle;\"> $year"
                    }
                }

                updateHtmlTextContentImage(
                    itemView.findViewById<View>(R.id.item_home_tech_data_tv_make) as MyTextView_Roboto_Regular,
                    mContentDT
                )
            }

            itemView.findViewById<RelativeLayout>(R.id.item_home_tech_data_rl_main)
                .requestLayout()

            var params: ViewGroup.LayoutParams? = itemView.findViewById<RelativeLayout>(R.id.item_home_tech_data_rl_main)?.getLayoutParams()

            if (list.size > 1) {
                params?.width = (screenWidth * .8).toInt()
            } else {
                params?.width = ViewGroup.LayoutParams.MATCH_PARENT
            }

            itemView.findViewById<RelativeLayout>(R.id.item_home_tech_data_rl_main)
                ?.setLayoutParams(params)

        } catch (e: Exception) {
            Log.e("Mahle", "HomeWidgetAdapter displayAnnouncement Exception $e")
            e.printStackTrace()
        }

    }

    /**
     * Fills a recent-view card on the tech data layout: thumbnail, id, title, make line and width.
     * A null recentViewsObj, or a null bannerImg when a remote image is needed, throws into the
     * catch and skips the later steps.
     */
    private fun displayRecentViews(itemView: View, recentViewsObj: RecentViews?) {
        try {
            //recentViews
            if (recentViewsObj?.isDefault != null && recentViewsObj?.isDefault == 1) {
                var mDefaultImage = R.drawable.ic_document_blue_svg

                // The default image depends on typeId: "2" gives the grey thread icon, "4" the
                // same domain-based choice as tech data cards, and "11" the parts icon. Any other
                // typeId, null included, keeps the document icon.
                when (recentViewsObj.typeId) {
                    "2" -> mDefaultImage = R.drawable.ic_thread_grey_svg
                    "4" -> {
                        if ((UniversalPreferences.getInstance().get("_SharedPref_domainId", "") as String?).equals("4", true)) {
                            mDefaultImage = R.drawable.product_support_default
                        } else {
                            mDefaultImage = R.drawable.ic_document_blue_svg
                        }
                    }
                    "11" -> mDefaultImage = R.drawable.ic_parts_empty_svg // parts
                }

                itemView.findViewById<ImageView>(R.id.item_home_tech_data_iv_thumbnail_default)
                    .setImageResource(mDefaultImage)

                itemView.findViewById<ImageView>(R.id.item_home_tech_data_iv_thumbnail)
                    .setVisibility(View.GONE)
                itemView.findViewById<ImageView>(R.id.item_home_tech_data_iv_thumbnail_default)
                    .setVisibility(View.VISIBLE)
            } else {

                val ivThumbnail = itemView.findViewById<ImageView>(R.id.item_home_tech_data_iv_thumbnail)
                // bannerImg is loaded circle-cropped with the profile placeholder.
                displayThumbnail(ivThumbnail, recentViewsObj?.bannerImg!!, true)

                itemView.findViewById<ImageView>(R.id.item_home_tech_data_iv_thumbnail)
                    .setVisibility(View.VISIBLE)
                itemView.findViewById<ImageView>(R.id.item_home_tech_data_iv_thumbnail_default)
                    .setVisibility(View.GONE)
            }

            // The id label shows threadId for every kind of recent view.
            itemView.findViewById<MyTextView_Roboto_Regular>(R.id.item_home_tech_data_tv_id)
                .setText(
                    "ID# " + recentViewsObj?.threadId
                )

            itemView.findViewById<MyTextView_Roboto_Bold>(R.id.item_home_tech_data_tv_title)
                .setText(
                    recentViewsObj?.title
                )

            var mContentDT = ""

            // The make line is the make, then a chevron and the model. Example: make "M1" and
            // model "X" give M1, chevron, X. With no make the line starts at the chevron, and with
            // neither it is empty, which clears the view.
            if (!DeviceUtil.isEmptyString(recentViewsObj?.make)) {
                mContentDT = recentViewsObj?.make!!
            }
            if (!DeviceUtil.isEmptyString(recentViewsObj?.model)) {
                mContentDT =
                    "$mContentDT <img src='ic_chevron_right_grey91_16dp' style=\"vertical-align: middle;\"> ${recentViewsObj?.model}"
            }

            updateHtmlTextContentImage(
                itemView.findViewById<View>(R.id.item_home_tech_data_tv_make) as MyTextView_Roboto_Regular,
                mContentDT
            )

            itemView.findViewById<RelativeLayout>(R.id.item_home_tech_data_rl_main)
                .requestLayout()

            var params: ViewGroup.LayoutParams? = itemView.findViewById<RelativeLayout>(R.id.item_home_tech_data_rl_main)?.getLayoutParams()

            // Same width rule as the other cards: 80% of screenWidth when there is more than one
            // item, otherwise MATCH_PARENT.
            if (list.size > 1) {
                params?.width = (screenWidth * .8).toInt()
            } else {
                params?.width = ViewGroup.LayoutParams.MATCH_PARENT
            }

            itemView.findViewById<RelativeLayout>(R.id.item_home_tech_data_rl_main)
                ?.setLayoutParams(params)

        } catch (e: Exception) {
            Log.e("Mahle", "HomeWidgetAdapter displayAnnouncement Exception $e")
            e.printStackTrace()
        }

    }

}
