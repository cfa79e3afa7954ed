/*
 * Feeds a RecyclerView with workstream directory participants, drawing each as a row with avatar,
 * status dot and name, and swapping the final row for a loading indicator while the known total
 * exceeds what is loaded. getItemViewType picks the row kind, onCreateViewHolder inflates the
 * matching layout, and onBindViewHolder hands the entry to the holder's showDetails.
 * updateTotalList changes the total that later getItemViewType calls compare against. Tapping a
 * participant row opens that user's profile through the hosting MainActivity.
 */
package com.misarel.mahleforum.view.adapter2

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.misarel.mahleforum.R
import com.misarel.mahleforum.model.response.directoryWorkstreamUserParticipants.DirectoryWorkstreamUsersDataX
import com.misarel.mahleforum.view.activity.MainActivity
import com.misarel.mahleforum.view.customview.CircleTransform
import com.misarel.mahleforum.view.fragment.ProfileFragment
import com.squareup.picasso.Picasso

class DirectoryWorkstreamAdapter(
    private val context: Context?,
    private val list: List<DirectoryWorkstreamUsersDataX>,
    private var totalDirectoryList: Int
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private var VIEW_TYPE_ITEM = 0
    private val VIEW_TYPE_LOADING = 1

    /**
     * Only the two declared view types are expected; any other value falls through to the non-null
     * assertion on the null viewHolder and throws.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val viewHolder: RecyclerView.ViewHolder? = null

        if (viewType == VIEW_TYPE_ITEM) {
            val v = LayoutInflater.from(parent.context)
                .inflate(R.layout.item_dialog_directory_workstream, parent, false)
            return MyViewHolder(v)
        } else if (viewType == VIEW_TYPE_LOADING) {
            val v = LayoutInflater.from(parent.context)
                .inflate(R.layout.item_loading_notification_progressbar, parent, false)
            return LoadingViewHolder(v)
        }
        return viewHolder!!
    }

    override fun getItemCount(): Int {
        return list.size
    }

    /**
     * Position 0 is never the loading row, so a one-entry list shows its entry. With 10 entries
     * loaded and a total of 25, position 9 becomes the loading row; with a total of 10, position 9
     * is drawn as a participant.
     */
    override fun getItemViewType(position: Int): Int {
        // The last row shows a loading indicator while more entries remain to be fetched
        return if (position != 0 && position == list.size - 1 && position != totalDirectoryList - 1) {
            VIEW_TYPE_LOADING
        } else VIEW_TYPE_ITEM

    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Dispatches on the holder's own view type, so each cast matches the layout built for it
        // in onCreateViewHolder.
        when (holder.itemViewType) {
            VIEW_TYPE_ITEM -> {
                val participant: DirectoryWorkstreamUsersDataX = this.list[position]
                (holder as MyViewHolder).showDetails(context, participant)
            }
            VIEW_TYPE_LOADING -> (holder as LoadingViewHolder).showDetails(context)
        }
    }

    class LoadingViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        fun showDetails(context: Context?) {
            itemView.findViewById<TextView>(R.id.textViewLoading_Notify)
                .setTextColor(context!!.resources.getColor(R.color.white_color))
        }
    }

    /**
     * Only stores the new total; rows already drawn keep their type until the adapter is notified
     * and getItemViewType runs again.
     */
    fun updateTotalList(totalDirectoryListTemp: Int) {
        totalDirectoryList = totalDirectoryListTemp
    }

    class MyViewHolder(view: View) : RecyclerView.ViewHolder(view) {

        fun showDetails(context: Context?, directory: com.misarel.mahleforum.model.response.directoryWorkstreamUserParticipants.DirectoryWorkstreamUsersDataX) {
            Picasso.get()
                .load(directory.profileImg)
                .fit()
                .centerInside()
                .noFade()
                .transform(CircleTransform())
                .into(itemView.findViewById<ImageView>(R.id.ivProfile))

            val userAvailability = directory.availability
            var drawable = 0
            // Availability 1 picks the online dot, 2 the inactive one, and any other value the
            // offline one.
            when (userAvailability) {
                1 -> drawable = R.drawable.user_status_online
                2 -> drawable = R.drawable.user_status_inactive
                else -> drawable = R.drawable.user_status_offline
            }
            // The same drawable is both placeholder and loaded resource; context must be non-null
            // or the assertion below throws.
            val options = RequestOptions()
            options.placeholder(drawable)
            Glide.with(context!!).load(drawable).apply(options)
                .into(itemView.findViewById<ImageView>(R.id.ivProfileStatus))

            itemView.findViewById<TextView>(R.id.tvProfileName).text = directory.userName

            // Visibility is set both ways because recycled rows keep their previous state; only
            // the first position hides its divider.
            if (position == 0) {
                itemView.findViewById<View>(R.id.item_dialog_directory_view_line).visibility =
                    View.GONE
            } else {
                itemView.findViewById<View>(R.id.item_dialog_directory_view_line).visibility =
                    View.VISIBLE
            }

            // The listener captures the entry bound here; context must be a MainActivity or the
            // cast throws on tap.
            itemView.findViewById<ConstraintLayout>(R.id.layoutDirectoryUser).setOnClickListener {
                (context as MainActivity).switchFragment(
                    ProfileFragment.newInstanceProfileId(directory.userId),
                    true,
                    true
                )
            }
        }
    }
}
