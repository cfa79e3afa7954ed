/*
 * Shows Like entries as rows of the follower/following item layout, each with a round
 * Picasso-loaded profile picture, a Glide-loaded availability dot and the username. Tapping a row
 * first notifies an optional OnClickListener and then asks MainActivity to open that user's
 * ProfileFragment by userid. The callback can be registered at any time, since it is read when the
 * click happens and not when the row is bound.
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
import com.misarel.collabtic.model.response.dashboard.Like
import com.misarel.mahleforum.view.activity.MainActivity
import com.misarel.mahleforum.view.customview.CircleTransform
import com.misarel.mahleforum.view.fragment.ProfileFragment
import com.squareup.picasso.Picasso

/**
 * The context must be a MainActivity, because the row click casts it and any other Context throws
 * ClassCastException.
 */
class LikeAdapter(
    private val context: Context,
    private val list: List<Like>
) : RecyclerView.Adapter<LikeAdapter.MyViewHolder>() {
    /**
     * Stays null until setOnClickListener is called, and while it is null taps only navigate.
     */
    private var onClickListener: OnClickListener? = null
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
        return list.size
    }

    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        val item = list[position]
        Picasso.get()
            .load(item.profile)
            .fit()
            .centerInside()
            .noFade()
            .transform(CircleTransform())
            .into(holder.itemView.findViewById<ImageView>(com.misarel.mahleforum.R.id.ivProfile))
        // Availability code 0 means offline, 1 online and 2 inactive; any other value, for example
        // 4, shows offline.
        val status: Int = when (item.availability){
            0 -> R.drawable.user_status_offline
            1 -> R.drawable.user_status_online
            2 -> R.drawable.user_status_inactive
            else -> R.drawable.user_status_offline
        }
        // The placeholder is the same drawable, so the dot is not blank while Glide loads it.
        val options = RequestOptions()
        options.placeholder(status)
        Glide.with(context)
            .load(status)
            .apply(options)
            .into(holder.itemView.findViewById<ImageView>(com.misarel.mahleforum.R.id.ivProfileStatus))

        holder.itemView.findViewById<TextView>(com.misarel.mahleforum.R.id.tvProfileName).text = item.username
        holder.itemView.findViewById<ConstraintLayout>(com.misarel.mahleforum.R.id.layoutDirectoryUser)
            .setOnClickListener {
                // The callback runs before the fragment switch, so its work finishes before
                // navigation starts.
                onClickListener?.onItemClick()
                (context as MainActivity).switchFragment(
                    ProfileFragment.newInstanceProfileId(item.userid.toString()), true, true
                )
            }
    }

    /**
     * A new listener replaces any earlier one, and rows that are already bound use it on their
     * next tap.
     */
    fun setOnClickListener(onClickListener: OnClickListener){
        this.onClickListener = onClickListener
    }

    /**
     * The callback receives no position or user, so callers learn only that some row was tapped.
     */
    interface OnClickListener {
        fun onItemClick()
    }
}
