/*
 * Renders each content type of one workstream as a grid tile, and turns a tap on a tile into
 * navigation. Each tile shows a count, a title, an optional icon and, for new items, a colored
 * badge. onCreateViewHolder reads the display type preference and injects the API service before
 * any holder is bound, so the click handlers can rely on both. Each click picks a branch by the
 * content type id, builds a fragment that carries the constructor's workstream, and hands it to
 * MainActivity.switchFragment. The constructor's context must be a MainActivity, because injection
 * and every navigation branch cast to it.
 */
package com.misarel.mahleforum.view.adapter2

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.misarel.mahleforum.R
import com.misarel.mahleforum.model.response.PostWorkstream.ContentType
import com.misarel.mahleforum.model.response.PostWorkstream.WorkstreamDatum
import com.misarel.mahleforum.network.IAPIServiceInterface
import com.misarel.mahleforum.objects.UniversalPreferences
import com.misarel.mahleforum.root.MahleApplication
import com.misarel.mahleforum.utility.DeviceUtil
import com.misarel.mahleforum.utility.ThemeChange
import com.misarel.mahleforum.view.activity.FilterActivity
import com.misarel.mahleforum.view.activity.MainActivity
import com.misarel.mahleforum.view.fragment.TechDataFragmentKot
import com.misarel.mahleforum.view.fragment.ThreadFragmentKot
import com.misarel.mahleforum.view.fragment2.GtsStartFragment
import com.misarel.mahleforum.view.fragment2.KnowledgeArticleFragment
import com.misarel.mahleforum.view.fragment2.PartsFragment
import com.misarel.mahleforum.view.fragment2.ProfileListFragment
import com.misarel.mahleforum.view.fragment2.SibFragment
import com.misarel.mahleforum.view.fragment2.SoftwareTrackerFragment
import com.misarel.mahleforum.view.fragment2.TechSubmitFragment
import com.misarel.mahleforum.view.fragment2.WorkStreamGroupChatFragment
import kotlinx.android.synthetic.main.item_workstream_grid.view.*
import javax.inject.Inject

/**
 * The item count equals the size of contentTypeList, and the single workstream is passed unchanged
 * to whichever destination fragment a tile opens.
 */
class WorkstreamGridAdapter(
    private val context: Context,
    private val contentTypeList: ArrayList<ContentType>,
    private val workstream: WorkstreamDatum
) :
    RecyclerView.Adapter<WorkstreamGridAdapter.MyViewHolder>() {

    /**
     * Stays empty until the first view holder is created. After that it holds the latest value of
     * "SharedPref_Display_Type" and is read by the id 7 branch when a tile is tapped.
     */
    var mDisplayType = ""


    /**
     * Set by the application component in onCreateViewHolder. Clicks exist only on bound holders,
     * so it is already set when the thread branch uses it.
     */
    @Inject
    lateinit var apiServiceInterface: IAPIServiceInterface

    class MyViewHolder(view: View) : RecyclerView.ViewHolder(view)

    private val input_finish_checker = Runnable { }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        // All tiles share this field, so a click uses the value read by the most recent
        // onCreateViewHolder call, not the value read when its own holder was created.
        mDisplayType = UniversalPreferences.getInstance().get("SharedPref_Display_Type", "")

        // attachToRoot is false because RecyclerView attaches the item itself. The injection that
        // follows throws ClassCastException if context is not a MainActivity.
        val itemView =
            LayoutInflater.from(parent.context).inflate(R.layout.item_workstream_grid, parent, false)

        ((context as MainActivity).application as MahleApplication).component.inject(this)

        return MyViewHolder(itemView)
    }

    override fun getItemCount(): Int {
        return contentTypeList.size
    }

    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {

        val ct = contentTypeList[position]

        // Only the exact string "0" is replaced; for example "0" shows "-" and "12" shows "12".
        holder.itemView.tvWorkstreamGridCount.text =
            if (ct.catCount == "0") "-" else ct.catCount
        holder.itemView.tvWorkstreamGridTitle.text = ct.catName

        // Comparing with true means a null isNew is treated the same as false.
        if (ct.isNew == true) {
            holder.itemView.tvWorkstreamGridCount.setBackgroundResource(R.drawable.bg_circle)

            (holder.itemView.tvWorkstreamGridCount.background as? GradientDrawable)?.apply {
                // The circle drawable set just above makes the background a GradientDrawable whose
                // fill can be tinted. Color.parseColor throws IllegalArgumentException if
                // bgcolorCode is malformed.
                setColor(Color.parseColor(ct.bgcolorCode))
            }

        } else {
            // A recycled holder may still carry a badge from an earlier item, so the background is
            // cleared explicitly here.
            holder.itemView.tvWorkstreamGridCount.setBackgroundColor(Color.TRANSPARENT)

        }

        if (!DeviceUtil.isEmptyString(ct.imgNameWhite)) {
            Glide.with(context)
                .load(ct.imgNameWhite)
                .into(holder.itemView.workstream_grid_iv_icon)
            holder.itemView.workstream_grid_iv_icon.visibility = View.VISIBLE
        } else {
            // INVISIBLE, unlike GONE, keeps the icon's space, so tiles with and without an icon
            // keep the same layout.
            holder.itemView.workstream_grid_iv_icon.visibility = View.INVISIBLE
        }

        // A new listener is set on every bind and captures this position's ct, so a recycled
        // holder navigates with its current item.
        holder.itemView.rlWorkstreamGridItem.setOnClickListener {
            // An id with no matching branch reaches the empty else branch, so the tap does
            // nothing.
            when (ct.id) {
                1 -> {//chat
                    // Only the chat, thread and tech data branches reset the status bar color
                    // before switching fragments.
                    resetThemeColor()
                    val workStreamGroupChatFragment =
                        WorkStreamGroupChatFragment.newInstance(
                            workstream,
                            null,
                            null,
                    false,
            true,
            0,
            1,
                "",
                "",
                0F
                        )
                    (context as MainActivity).switchFragment(workStreamGroupChatFragment, true, true)
                }

                // Ids 25 and 2 open the same thread screen; ct.id is passed as text, for example
                // "25" or "2".
                25,
                2 -> {          // Threads
                    resetThemeColor()
                    // Filter loading is started with the injected service before the thread
                    // fragment is shown.
                    FilterActivity.loadFiltersBackground(apiServiceInterface)
                    val threadFragmentKot = ThreadFragmentKot.newInstance2(workstream, "", ct.id.toString())
                    (context as MainActivity).switchFragment(threadFragmentKot, true, true)
                }


                7 -> {
                    // Display type "4", matched ignoring case, opens the knowledge article. Any
                    // other value opens the start screen in probing mode, titled with the category
                    // name and with GTS set to false.
                    if (mDisplayType.equals("4", ignoreCase = true)) {
                        val articleFragment = KnowledgeArticleFragment.newInstance(ct.id!!, workstream)
                        (context as MainActivity).switchFragment(articleFragment, true, true)

                    } else {
                        val startFragment = GtsStartFragment()
                        Bundle().apply {
                            putParcelable("EXTRA_WORKSTREAM", workstream)
                            putString("KEY_PROBING_TITLE", ct.catName) /*Probing*/
                            putBoolean("GTS", false)
                            putString("KEY_CONTENT_TYPE", ct.id.toString())
                            startFragment.arguments = this
                        }

                        (context as MainActivity).switchFragment(startFragment, true, true)
                    }

                }

                // Opens the same start screen as the probing case, but with an empty title and GTS
                // set to true.
                6 -> {
                    val startFragment = GtsStartFragment()
                    Bundle().apply {
                        putParcelable("EXTRA_WORKSTREAM", workstream)
                        putString("KEY_PROBING_TITLE", "") /*GTS*/
                        putBoolean("GTS", true)
                        putString("KEY_CONTENT_TYPE", ct.id.toString())
                        startFragment.arguments = this
                    }

                    (context as MainActivity).switchFragment(startFragment, true, true)
                }

                15 -> {//Software Tracker
                    val softwareTrackerFragment = SoftwareTrackerFragment()
                    Bundle().apply {
                        putParcelable("EXTRA_WORKSTREAM", workstream)
                        // Sends itemCount, not the catCount shown on the tile.
                        putString("KEY_CAT_COUNT", ct.itemCount.toString())
                        softwareTrackerFragment.arguments = this
                    }
                    (context as MainActivity).switchFragment(softwareTrackerFragment, true, true)
                }

                16 -> {     /* SIB */
                    val sibFragment =
                        SibFragment.newInstance(workstream, "", "")
                    (context as MainActivity).switchFragment(sibFragment, true, true)
                }


                4 -> {//Tech Data
                    resetThemeColor()
                    val techDataFragment =
                        TechDataFragmentKot.newInstance(workstream)
                    (context as MainActivity).switchFragment(techDataFragment, true, true)
                }

                11 -> { /*Parts*/
                    val partsFragment = PartsFragment()
                    Bundle().apply {
                        putParcelable("EXTRA_WORKSTREAM", workstream)
                        partsFragment.arguments = this
                    }
                    (context as MainActivity).switchFragment(partsFragment, true, true)
                }

                24 -> {/*Tech Submit*/

                    val techSubmitFragment = TechSubmitFragment.newInstance(workstream)
                    (context as MainActivity).switchFragment(techSubmitFragment, true, true)
                }
                5 -> {//Users
                    // The users list receives only the workstream id, not the whole workstream.
                    val profileListFragment = ProfileListFragment.newInstance(workstream.workstreamId)
                    (context as MainActivity).switchFragment(profileListFragment, true, true)
                }
                else -> {

                }
            }

        }

    }



    private fun directoryDialog(contentType: ContentType) {

    }

    private fun getDirectoryWorkstreamList(contentType: ContentType, bShowDialog: Boolean, bShowProgress: Boolean) {

    }

    @SuppressLint("NotifyDataSetChanged")
    private fun updateDirectoryAdapter() {

    }


    private fun callDirectoryList(bShowDialog: Boolean, bShowProgress: Boolean) {

    }


    /**
     * Any exception from the color change is swallowed, so the caller still goes on to switch
     * fragments.
     */
    private fun resetThemeColor() {
        try {
            ThemeChange.changeStatusBarColor(context, R.color.fcaColorPrimaryDark)
        }
        catch (e:Exception){}

    }


    fun hideCursor(bVisible: Boolean) {

    }

}
