/*
 * Shows DataInfo users either as a vertical directory list or, when bHorizontal is set, as a
 * horizontal strip of avatars. actionType picks the row layout and click behaviour: 1 adds a
 * selection checkbox, 2 opens a profile, 3 uses the mention layout for tagging, 4 shows a remove
 * icon, and 5 turns the eleventh avatar into a "+N" tile. Clicks are passed to four optional
 * listener interfaces that the host sets through setters; each call is null-safe, so any listener
 * may be left unset. In the vertical list, a loading row appears at the end while
 * totalDirectoryList is larger than the list, and the host raises that total with updateTotalList.
 */
package com.misarel.mahleforum.view.adapter2

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.misarel.mahleforum.R
import com.misarel.mahleforum.model.response.groupChat.DataInfo
import com.misarel.mahleforum.view.customfonts.MyTextView_Roboto_Medium
import com.misarel.mahleforum.view.customfonts.MyTextView_Roboto_Regular
import com.misarel.mahleforum.view.customview.CircleTransform
import com.squareup.picasso.Picasso

class ChatProfileAdapter(
    private val context: Context?,
    private var actionType: Int,
    private var list: List<DataInfo>,
    private var selectedUsersList: ArrayList<String>,
    private var totalDirectoryList: Int,
    private var bHorizontal: Boolean,
    private var bShowCheckBox: Boolean,
    private var bRemove: Boolean
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * These three codes come from getItemViewType and are matched again in onCreateViewHolder and
     * onBindViewHolder, so all three places must agree on them.
     */
    private var VIEW_TYPE_ITEM = 0
    private val VIEW_TYPE_LOADING = 1
    private val VIEW_TYPE_HORIZONTAL_ITEM = 2

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // getItemViewType only ever returns one of the three codes, so one branch below always
        // sets viewHolder before the !! on return.
        var viewHolder: RecyclerView.ViewHolder? = null
        if (viewType == VIEW_TYPE_ITEM) {
            val v1 =
                LayoutInflater.from(parent.context).inflate(R.layout.item_chat_profile, parent, false)
            viewHolder = MyViewHolder(v1)
        } else if (viewType == VIEW_TYPE_HORIZONTAL_ITEM) {
            val v1 =
                LayoutInflater.from(parent.context).inflate(R.layout.item_profile, parent, false)
            viewHolder = ProfileViewHolder(v1)
        } else if (viewType == VIEW_TYPE_LOADING) {
            val v1 = LayoutInflater.from(parent.context)
                .inflate(R.layout.item_loading_notification_progressbar, parent, false)
            viewHolder = LoadingViewHolder(v1)
        }
        return viewHolder!!
    }

    override fun getItemCount(): Int {
        return list.size
    }

    /**
     * Horizontal mode never shows a loading row. In the vertical list, position 0 is always a user
     * row. The last position becomes the loading row only when the list has 10 or more users and
     * fewer than totalDirectoryList. For example, with 20 users and a total of 50, position 19 is
     * the loading row. Because itemCount is list.size, that row takes the place of the last user.
     * With 9 users, or once the list reaches the total, every position is a user row.
     */
    override fun getItemViewType(position: Int): Int {
        return if (bHorizontal)
            VIEW_TYPE_HORIZONTAL_ITEM
        else {
            if (position != 0) {
                if (position == itemCount - 1 && (list.size > 9) && (list.size < this.totalDirectoryList)) {
                    VIEW_TYPE_LOADING
                } else {
                    VIEW_TYPE_ITEM
                }
            } else {
                VIEW_TYPE_ITEM
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder.itemViewType == VIEW_TYPE_ITEM) {
            val user = list[position]
            if (actionType == 1) {
                (holder as MyViewHolder).itemView.findViewById<CheckBox>(R.id.item_chat_profile_checkBox).visibility = View.VISIBLE
            } else {
                (holder as MyViewHolder).itemView.findViewById<CheckBox>(R.id.item_chat_profile_checkBox).visibility = View.GONE
            }

            val item_chat_profile_ivProfile: ImageView
            val item_chat_profile_ivProfileStatus: ImageView
            // Mention mode hides the directory block and shows the mention block. It also picks
            // that block's own avatar and status views, so the shared image and status code below
            // draws into whichever layout is visible.
            if (actionType == 3) {
                holder.itemView.findViewById<RelativeLayout>(R.id.layoutDirectoryUser).visibility = View.GONE
                holder.itemView.findViewById<RelativeLayout>(R.id.item_chat_profile_mention_rl).visibility = View.VISIBLE
                holder.itemView.findViewById<View>(R.id.item_chat_profile_view_line).setBackgroundColor(context!!.resources.getColor(R.color.grey39))
                item_chat_profile_ivProfile =
                    holder.itemView.findViewById(R.id.item_chat_profile_mention_ivProfile)
                item_chat_profile_ivProfileStatus =
                    holder.itemView.findViewById(R.id.item_chat_profile_mention_ivProfileStatus)
                holder.itemView.findViewById<MyTextView_Roboto_Medium>(R.id.item_chat_profile_mention_tvProfileName).setText(
                    user.userName)
            } else {
                holder.itemView.findViewById<RelativeLayout>(R.id.layoutDirectoryUser).visibility = View.VISIBLE
                holder.itemView.findViewById<RelativeLayout>(R.id.item_chat_profile_mention_rl).visibility = View.GONE
                item_chat_profile_ivProfile = holder.itemView.findViewById(R.id.item_chat_profile_ivProfile)
                item_chat_profile_ivProfileStatus =
                    holder.itemView.findViewById(R.id.item_chat_profile_ivProfileStatus)
                // The checkbox is reset to unchecked on every bind in the directory layout.
                holder.itemView.findViewById<CheckBox>(R.id.item_chat_profile_checkBox).isChecked = false
                holder.itemView.findViewById<MyTextView_Roboto_Medium>(R.id.item_chat_profile_tvProfileName).setText(
                    user.userName)
                holder.itemView.findViewById<MyTextView_Roboto_Medium>(R.id.item_chat_profile_tvProfileTitle).setText(
                    user.title)
            }

            // fit() waits until the ImageView is laid out and then scales the image into it;
            // CircleTransform is applied before the image is shown.
            Picasso.get().load(user.profileImg).fit().centerInside().noFade()
                .transform(CircleTransform()).into(item_chat_profile_ivProfile)


            // Availability code 1 means online and 2 means inactive; 0 and any other value show
            // the offline icon.
            when (user.availability) {
                0 -> {
                    item_chat_profile_ivProfileStatus.setImageResource(R.drawable.user_status_offline)
                }
                1 -> {
                    item_chat_profile_ivProfileStatus.setImageResource(R.drawable.user_status_online)
                }
                2 -> {
                    item_chat_profile_ivProfileStatus.setImageResource(R.drawable.user_status_inactive)
                }
                else -> {
                    item_chat_profile_ivProfileStatus.setImageResource(R.drawable.user_status_offline)
                }
            }



            // The divider is hidden above the first row only. Every other position sets it visible
            // again, because recycled views may have had it hidden.
            if (position == 0) holder.itemView.findViewById<View>(R.id.item_chat_profile_view_line).visibility = View.GONE else holder.itemView.findViewById<View>(
                R.id.item_chat_profile_view_line).visibility =
                View.VISIBLE


            // notifyDataSetChanged rebinds every row after the listener runs, so the whole list is
            // redrawn on each checkbox tap.
            holder.itemView.findViewById<CheckBox>(R.id.item_chat_profile_checkBox).setOnClickListener { _ ->
                checkListener?.onSetCheckListener(user)
                notifyDataSetChanged()
            }

            // A tap on the directory row depends on actionType: 2 opens the profile through
            // profileClickListener, 1 toggles the selection like the checkbox does, and 3 tags the
            // user. Other action types do nothing. Exceptions thrown by the listeners are caught
            // and printed, so a failing callback does not crash the click.
            holder.itemView.findViewById<RelativeLayout>(R.id.layoutDirectoryUser).setOnClickListener {
                if (actionType == 2) {
                    profileClickListener?.onProfileClickListener(user, false, true,true)
                } else if (actionType == 1) {
                    try {
                        checkListener?.onSetCheckListener(user)
                        notifyDataSetChanged()
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                } else if (actionType == 3) {
                    try {
                        tagUserListener?.onTagUserListener(user)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }

            //mention
            holder.itemView.findViewById<RelativeLayout>(R.id.item_chat_profile_mention_rl).setOnClickListener {
                if (actionType == 3) {
                    try {
                        tagUserListener?.onTagUserListener(user)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }

        } else if (holder.itemViewType == VIEW_TYPE_HORIZONTAL_ITEM) {

            val user = list[position]

            // Remove mode (4) shows the minus icon in place of the status dot. Every other mode
            // shows the dot, drawn from the same availability mapping as the vertical rows.
            if (actionType == 4) {

                (holder as ProfileViewHolder).itemView.findViewById<ImageView>(R.id.item_profile_iv_minus).visibility = View.VISIBLE
                holder.itemView.findViewById<ImageView>(R.id.item_profile_iv_OnlineStatus).visibility = View.GONE

            } else {

                (holder as ProfileViewHolder).itemView.findViewById<ImageView>(R.id.item_profile_iv_minus).visibility = View.GONE
                holder.itemView.findViewById<ImageView>(R.id.item_profile_iv_OnlineStatus).visibility = View.VISIBLE

                when (user.availability) {
                    0 -> {
                        holder.itemView.findViewById<ImageView>(R.id.item_profile_iv_OnlineStatus).setImageResource(R.drawable.user_status_offline)
                    }
                    1 -> {
                        holder.itemView.findViewById<ImageView>(R.id.item_profile_iv_OnlineStatus).setImageResource(R.drawable.user_status_online)
                    }
                    2 -> {
                        holder.itemView.findViewById<ImageView>(R.id.item_profile_iv_OnlineStatus).setImageResource(R.drawable.user_status_inactive)
                    }
                    else -> {
                        holder.itemView.findViewById<ImageView>(R.id.item_profile_iv_OnlineStatus).setImageResource(R.drawable.user_status_offline)
                    }
                }
            }

            holder.itemView.findViewById<MyTextView_Roboto_Regular>(R.id.item_profile_tv_usertype).visibility = View.GONE

            // With actionType 5 and more than 10 users in total, position 10 becomes a "+N" tile
            // instead of an avatar. For example, a total of 25 shows "+15" over the red round
            // image, with an empty name. cancelRequest stops a Picasso load still pending from the
            // view's earlier use, so it cannot later overwrite that image.
            if (actionType == 5 && position == 10 && totalDirectoryList > 10) {
                holder.itemView.findViewById<ImageView>(R.id.item_profile_iv_OnlineStatus).visibility = View.GONE
                Picasso.get().cancelRequest(holder.itemView.findViewById<ImageView>(R.id.item_profile_iv_profile))
                holder.itemView.findViewById<ImageView>(R.id.item_profile_iv_profile)
                    .setImageResource(R.drawable.ic_round_red_svg)
                holder.itemView.findViewById<MyTextView_Roboto_Regular>(R.id.item_profile_tv_count).visibility =
                    View.VISIBLE
                holder.itemView.findViewById<MyTextView_Roboto_Regular>(R.id.item_profile_tv_user_name)
                    .setText("")
                val remainingCount: Int = totalDirectoryList - 10
                holder.itemView.findViewById<MyTextView_Roboto_Regular>(R.id.item_profile_tv_count)
                    .setText("+" + remainingCount)
            } else {

                // This branch restores the status dot, the name and the hidden count. These views
                // are needed because a recycled view may previously have been the "+N" tile.
                holder.itemView.findViewById<ImageView>(R.id.item_profile_iv_OnlineStatus).visibility = View.VISIBLE
                Picasso.get().load(user.profileImg).fit().centerInside().noFade()
                    .transform(CircleTransform())
                    .into(holder.itemView.findViewById<ImageView>(R.id.item_profile_iv_profile))
                holder.itemView.findViewById<MyTextView_Roboto_Regular>(R.id.item_profile_tv_count).visibility =
                    View.GONE
                holder.itemView.findViewById<MyTextView_Roboto_Regular>(R.id.item_profile_tv_user_name).visibility =
                    View.VISIBLE
                holder.itemView.findViewById<MyTextView_Roboto_Regular>(R.id.item_profile_tv_user_name)
                    .setText(user.userName)
                holder.itemView.findViewById<MyTextView_Roboto_Regular>(R.id.item_profile_tv_user_name).setTextColor(
                    context!!.resources.getColor(R.color.more_info_color))
            }

            val item_profile_ll_ProfileClick =
                holder.itemView.findViewById<RelativeLayout>(R.id.item_profile_ll_ProfileClick)
            // In mode 5, bMoreUsers is true only when the "+N" tile at position 10 is tapped. Mode
            // 4 hands the user to removeListener. The position used here is the one captured at
            // bind time.
            item_profile_ll_ProfileClick.setOnClickListener {
                if (actionType == 5) {
                    profileClickListener?.onProfileClickListener(user,
                        position == 10,
                        false,
                        true)
                } else if (actionType == 4) {
                    removeListener?.onSetRemoveListener(user)
                }
            }

        } else if (holder.itemViewType == VIEW_TYPE_LOADING) {
            (holder as LoadingViewHolder).showDetails()
            // The loading text gets a different colour in mention mode.
            if (actionType == 3)
                holder.itemView.findViewById<TextView>(R.id.textViewLoading_Notify).setTextColor(context!!.resources.getColor(R.color.grey29))
        }

    }

    class MyViewHolder(v: View) : RecyclerView.ViewHolder(v)
    class ProfileViewHolder(v: View) : RecyclerView.ViewHolder(v)
    class LoadingViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        fun showDetails() {
        }
    }

    /**
     * Only the stored total changes and no notify call is made, so the loading row and the "+N"
     * count reflect the new total only after the rows are next rebound.
     */
    fun updateTotalList(totalDirectoryListTemp: Int){
        this.totalDirectoryList = totalDirectoryListTemp
    }

    /**
     * Replaces the stored selection list with the caller's list object.
     */
    fun clearSelectedList(selectedUsersListTemp: ArrayList<String>) {
        this.selectedUsersList = selectedUsersListTemp
    }

    /**
     * Called when a user's checkbox or directory row is tapped in selection mode (1), before the
     * list is redrawn.
     */
    interface CheckListener {
        fun onSetCheckListener(dataInfo: DataInfo)

    }

    private var checkListener: CheckListener? = null

    fun setCheckListener(checkListener: CheckListener) {
        this.checkListener = checkListener
    }

    /**
     * Called with the user whose avatar is tapped in remove mode (4).
     */
    interface RemoveListener {
        fun onSetRemoveListener(dataInfo: DataInfo)
    }

    private var removeListener: RemoveListener? = null

    fun setRemoveListener(removeListener: RemoveListener) {
        this.removeListener = removeListener
    }

    /**
     * Called with the user chosen from either the directory row or the mention row in mention mode
     * (3).
     */
    interface TagUserListener {
        fun onTagUserListener(dataInfo: DataInfo)
    }

    private var tagUserListener: TagUserListener? = null

    fun setTagUserListener(tagUserListener: TagUserListener) {
        this.tagUserListener = tagUserListener
    }

    interface ProfileClickListener {
        /**
         * The call sites pass bMoreUsers true only for the "+N" tile; the vertical list passes
         * isDialog as true and the horizontal strip passes false, while bShowCheckBox is always
         * true.
         */
        fun onProfileClickListener(dataInfo: DataInfo, bMoreUsers: Boolean, isDialog: Boolean, bShowCheckBox: Boolean)
    }

    private var profileClickListener: ProfileClickListener? = null

    fun setProfileClickListener(profileClickListener: ProfileClickListener) {
        this.profileClickListener = profileClickListener
    }
}
