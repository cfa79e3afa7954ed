/*
 * Shows the user's saved new-thread drafts from the local database as a list that can be swiped to
 * delete, or an empty-state panel when there are none. onCreate fetches the draft DAO, and
 * onCreateView reads the user, domain and country ids from preferences, hides the host activity's
 * bottom bar, sets up the toolbar and starts the first load. Each load passes the query to
 * DatabaseRunner.post as its first block and the list rebuild as its second. A swipe deletes one
 * draft the same way and then reloads, and coming back from a pause reloads too.
 */
package com.misarel.mahleforum.view.fragment2

import android.content.Context
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.misarel.mahleforum.R
import com.misarel.mahleforum.database.AppDatabase
import com.misarel.mahleforum.database.DatabaseRunner
import com.misarel.mahleforum.database.daos.NewThreadDraftDao
import com.misarel.mahleforum.database.entities.NewThreadDraftEntity
import com.misarel.mahleforum.objects.UniversalPreferences
import com.misarel.mahleforum.utility.DeviceUtil
import com.misarel.mahleforum.view.activity.MainActivity
import com.misarel.mahleforum.view.adapter2.DraftAdapter
import com.misarel.mahleforum.view.customfonts.MyTextView_Roboto_Regular
import com.misarel.mahleforum.view.customview.DraftRecyclerItemTouchHelper

class DraftFragment : Fragment(), DraftAdapter.OnClickListener, DraftRecyclerItemTouchHelper.DraftRecyclerItemTouchHelperListener {
    private var userId: String? = null
    private lateinit var domainId: String

    /**
     * Stays null if the AppDatabase lookup in onCreate throws. Every use checks for null, so loads
     * then find nothing and the empty state shows, and swipes delete nothing.
     */
    private var mNewThreadDraftDao: NewThreadDraftDao? = null

    /**
     * The adapter is given this same list instance, and onSwiped maps a swiped position to a draft
     * id through it. It must therefore always match the rows on screen.
     */
    private val newThreadDraftEntityList = ArrayList<NewThreadDraftEntity>()

    private var itemTouchHelper: ItemTouchHelper? = null

    internal var countryId = ""
    internal var mContext: Context? = null
    /**
     * Set in onPause so that onResume reloads only when the fragment comes back after a pause. The
     * first resume skips the reload because onCreateView has already started one.
     */
    private var bPause = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        try {
            mNewThreadDraftDao = AppDatabase.getInstance()!!.newThreadDraftDao
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val v = inflater.inflate(R.layout.fragment_draft, container, false)
        userId = UniversalPreferences.getInstance().get("_SharedUserId", "") as String
        domainId = UniversalPreferences.getInstance().get("_SharedPref_domainId", "") as String
        countryId = UniversalPreferences.getInstance().get("SharedPref_CountryId", "") as String
        mContext = activity
        // The cast assumes the host is MainActivity; the bottom bar is hidden while drafts are
        // shown.
        if (activity != null) (activity as MainActivity).bottombar.visibility = View.GONE

        initViews(v)
        listeners(v)

        return v
    }

    private fun initViews(view: View) {
        view.findViewById<RelativeLayout>(R.id.toolbar_common_rl_main).setBackgroundColor(ContextCompat.getColor(mContext!!, R.color.transparent_color))
        view.findViewById<MyTextView_Roboto_Regular>(R.id.toolbar_common_tv_title).text = "Drafts"
        view.findViewById<MyTextView_Roboto_Regular>(R.id.toolbar_common_tv_title).setCompoundDrawablesWithIntrinsicBounds(resources.getDrawable(R.drawable.ic_draft_svg), null, null, null)
        view.findViewById<ImageView>(R.id.toolbar_common_iv_menu).setImageResource(R.drawable.ic_tool_plus_white_svg)
        // For domain type 4 the empty-state text is replaced with a different string resource;
        // otherwise the layout's own text stays.
        if (DeviceUtil.checkDomainType(domainId, 4)) {
            view.findViewById<TextView>(R.id.frag_draft_tv_no_drafts_info).text = if (mContext == null || mContext!!.resources == null) null else mContext!!.resources.getText(R.string.draft_message_tvsib)
        }

        getDbDraft(view)
    }

    private fun listeners(v: View) {
        v.findViewById<ImageView>(R.id.toolbar_common_iv_back).setOnClickListener {
            activity?.supportFragmentManager?.popBackStackImmediate()
        }
        // An empty string is passed to newThread2, while a tapped draft goes to newThreadDraft
        // with its id.
        v.findViewById<ImageView>(R.id.toolbar_common_iv_menu).setOnClickListener { (context as MainActivity).newThread2("") }
    }

    override fun onItemClickDraft(position: Int, draftId: Int?) {
        (context as MainActivity).newThreadDraft(draftId)

    }

    override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int, position: Int) {
        DatabaseRunner.post({
            // The position check guards against a list that is shorter than the swiped index. The
            // reload in the second block then rebuilds the list from the database, which also
            // restores the swiped row on screen if nothing was deleted.
            if (mNewThreadDraftDao != null) {
                if (position < newThreadDraftEntityList.size) {
                    val newThreadDraftId = newThreadDraftEntityList[position].draftId
                    mNewThreadDraftDao!!.deleteNewThreadDraftById(newThreadDraftId)
                }
            }
        }, { view?.let { getDbDraft(it) } })
    }

    override fun onResume() {
        super.onResume()
        try {
            if (bPause) {
                bPause = false
                // Picks up drafts added or changed on other screens while this fragment was
                // paused.
                view?.let { getDbDraft(it) }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    override fun onPause() {
        super.onPause()
        bPause = true
    }

    private fun getDbDraft(view: View) {
        try {
            // Results go into a separate local list and are copied into the shared list only in
            // the second block, so the query block never touches the list the adapter is using.
            val loadedDrafts = ArrayList<NewThreadDraftEntity>()
            DatabaseRunner.post({
                if (mNewThreadDraftDao != null) {
                    loadedDrafts.addAll(mNewThreadDraftDao!!.selectAll())
                    // Reverses selectAll's order, e.g. rows returned as A, B, C are shown as C, B,
                    // A.
                    loadedDrafts.reverse()
                }

            }, {
                newThreadDraftEntityList.clear()
                newThreadDraftEntityList.addAll(loadedDrafts)
                if (newThreadDraftEntityList.isNotEmpty()) {
                    val layoutManager = LinearLayoutManager(context)
                    view.findViewById<RecyclerView>(R.id.frag_draft_rv).layoutManager = layoutManager
                    view.findViewById<RecyclerView>(R.id.frag_draft_rv).setHasFixedSize(true)
                    view.findViewById<RecyclerView>(R.id.frag_draft_rv).itemAnimator = DefaultItemAnimator()
                    // A new adapter is built on every load instead of updating the old one.
                    val draftAdapter = DraftAdapter(mContext, newThreadDraftEntityList, newThreadDraftEntityList.size)
                    view.findViewById<RecyclerView>(R.id.frag_draft_rv).adapter = draftAdapter
                    draftAdapter.setOnClickListener(this@DraftFragment)

                    // One ItemTouchHelper is created and reused, allowing left swipes only and no
                    // drag. Attaching it again to the same RecyclerView does nothing more.
                    val helper = itemTouchHelper ?: ItemTouchHelper(DraftRecyclerItemTouchHelper(0, ItemTouchHelper.LEFT, this)).also { itemTouchHelper = it }
                    helper.attachToRecyclerView(view.findViewById(R.id.frag_draft_rv))

                    view.findViewById<RecyclerView>(R.id.frag_draft_rv).visibility = View.VISIBLE
                    view.findViewById<RelativeLayout>(R.id.frag_draft_rl_no_drafts).visibility = View.GONE
                } else {
                    view.findViewById<RecyclerView>(R.id.frag_draft_rv).visibility = View.GONE
                    view.findViewById<RelativeLayout>(R.id.frag_draft_rl_no_drafts).visibility = View.VISIBLE
                }

            })
        } catch (e: Exception) {
            // Catches only what is thrown while posting the two blocks, not what they throw when
            // they run.
            Log.e("Collabtic", "getDbDraft Exception $e")
        }

    }
}
