/*
 * Shows AnnouncementUser entries as rows of the follower/following item layout, each with a round
 * profile picture, an availability dot and a name. Picasso loads the picture, and Glide loads the
 * local status drawable. Tapping a row asks MainActivity to show that user's ProfileFragment.
 */
package com.misarel.collabtic.view.adapter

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
import com.collabtic.mahleforum.R
import com.misarel.mahleforum.model.response.dashboard.AnnouncementUser
import com.misarel.mahleforum.view.activity.MainActivity
import com.misarel.mahleforum.view.customview.CircleTransform
import com.misarel.mahleforum.view.fragment.ProfileFragment
import com.squareup.picasso.Picasso

/**
 * The context must be a MainActivity because the click handler casts it, so any other Context
 * throws ClassCastException on tap.
 */
class DashboardAnnouncementAdapter(
    private val context: Context,
    private var filterList: List<AnnouncementUser>
) : RecyclerView.Adapter<DashboardAnnouncementAdapter.MyViewHolder>() {

    /**
     * The holder caches no views, so each bind looks them up again with findViewById.
     */
    class MyViewHolder(view: View) : RecyclerView.ViewHolder(view)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        val view =
            LayoutInflater.from(parent.context).inflate(
                R.layout.item_dialog_following_follower,
                parent,
                false
            )
        return MyViewHolder(view)
    }

    override fun getItemCount(): Int {
        return filterList.size
    }

    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        val item = filterList[position]
        Picasso.get()
            .load(item.profileImg)
            .fit()
            .centerInside()
            .noFade()
            .transform(CircleTransform())
            .into(holder.itemView.findViewById<ImageView>(com.misarel.mahleforum.R.id.ivProfile))
        // Availability code 0 means offline, 1 online and 2 inactive; any other value, such as 3
        // or -1, falls back to offline.
        val status: Int = when (item.availability){
            0 -> R.drawable.user_status_offline
            1 -> R.drawable.user_status_online
            2 -> R.drawable.user_status_inactive
            else -> R.drawable.user_status_offline
        }
        // The status drawable is also its own placeholder, so the dot shows at once while Glide
        // loads it.
        val options = RequestOptions()
        options.placeholder(status)
        Glide.with(context)
            .load(status)
            .apply(options)
            .into(holder.itemView.findViewById<ImageView>(com.misarel.mahleforum.R.id.ivProfileStatus))

        holder.itemView.findViewById<TextView>(com.misarel.mahleforum.R.id.tvProfileName).text = item.firstLastname
        // Each bind replaces the previous listener, so a recycled row opens the profile of its
        // current user.
        holder.itemView.findViewById<ConstraintLayout>(com.misarel.mahleforum.R.id.layoutDirectoryUser)
            .setOnClickListener {
                (context as MainActivity).switchFragment(
                    ProfileFragment.newInstanceProfileId(item.loginId.toString()), true, true
                )
            }
    }
}
