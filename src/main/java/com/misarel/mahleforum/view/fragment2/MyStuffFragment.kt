/*
 * Shows the user's "My Stuff" list in a RecyclerView, fed by a MyStuffDataViewModel scoped to the
 * hosting activity and by a draft count read from the local database. onCreateView reads the
 * stored user, domain, country and display type settings, injects the API interface and builds the
 * adapter over myStuffList. onViewCreated then observes the view model and refills that same list
 * in place. getDraftCount queries the draft table through DatabaseRunner and, like each observer
 * update, ends in updateMyStuffAdapter, which redraws the rows and pushes the draft count. The
 * fragment also forwards a pending new-announcement request to ThreadFragment and clears related
 * static flags.
 */
package com.misarel.mahleforum.view.fragment2

import android.os.Bundle
import android.util.Log
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.misarel.mahleforum.R
import com.misarel.mahleforum.constants.Constants
import com.misarel.mahleforum.database.AppDatabase
import com.misarel.mahleforum.database.DatabaseRunner
import com.misarel.mahleforum.database.daos.NewThreadDraftDao
import com.misarel.mahleforum.model.response.GetMyStuff.MyStuffData
import com.misarel.mahleforum.network.AppConfig
import com.misarel.mahleforum.network.IAPIServiceInterface
import com.misarel.mahleforum.objects.UniversalPreferences
import com.misarel.mahleforum.root.MahleApplication
import com.misarel.mahleforum.view.activity.MainActivity
import com.misarel.mahleforum.view.adapter2.MyStuffAdapter
import com.misarel.mahleforum.view.customfonts.MyTextView_Roboto_Regular
import com.misarel.mahleforum.view.fragment.NotificationFragment
import com.misarel.mahleforum.view.fragment.ThreadFragment
import com.misarel.mahleforum.viewmodels.MyStuffDataViewModel
import javax.inject.Inject

class MyStuffFragment : Fragment() {
    internal var viewMain: View? = null
    lateinit var adapter: MyStuffAdapter
    private var myStuffDataViewModel: MyStuffDataViewModel? = null
    /**
     * The adapter is built over this list, and it is cleared and refilled in place, so new data
     * reaches the adapter without building a new one.
     */
    val myStuffList: ArrayList<MyStuffData> = ArrayList()

    /**
     * Set from the KEY_NEW_ANNOUNCEMENT argument in onCreate and consumed once in init, which
     * resets it after opening the announcement thread.
     */
    private var bNewAnnouncement = false

    private var mNewThreadDraftDao: NewThreadDraftDao? = null

    /**
     * Stays 0 until the query in getDraftCount completes, so the adapter is first built with 0 and
     * then corrected through updateDraftCount.
     */
    private var draftCount = 0

    @Inject
    lateinit var apiServiceInterface: IAPIServiceInterface

    private lateinit var displayType:String
    private lateinit var userId:String
    private lateinit var domainId:String

    internal var countryId: String = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // requireArguments is reached only when arguments is non-null, so it does not throw here.
        arguments?.let {
            bNewAnnouncement = requireArguments().getBoolean("KEY_NEW_ANNOUNCEMENT")
        }
        // If the database cannot be opened the DAO stays null; getDraftCount then skips the query
        // and draftCount remains 0.
        try {
            mNewThreadDraftDao = AppDatabase.getInstance().newThreadDraftDao
        } catch (e: Exception) {
            e.printStackTrace()
        }
        NotificationFragment.notificationItemClicked = false
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_my_stuff, container, false)
        // Overwrites the shared endpoint value with the stored deep-link URL, or an empty string
        // when none is stored.
        AppConfig.END_POINTS = UniversalPreferences.getInstance()["Shared_Pref_Deep_Link_Url", ""] as String
        ((context as MainActivity).application as MahleApplication).component.inject(this)
        // Scoped to the activity, so the same view model instance is returned to any fragment of
        // that activity and outlives this fragment's view.
        myStuffDataViewModel = activity?.let { ViewModelProviders.of(it).get(MyStuffDataViewModel::class.java) }
        // The view model gets its API interface by assignment, so this must follow inject(this);
        // before injection the lateinit property would throw.
        myStuffDataViewModel?.apiServiceInterface = apiServiceInterface

        userId = UniversalPreferences.getInstance()["_SharedUserId", ""] as String
        domainId = UniversalPreferences.getInstance()["_SharedPref_domainId", ""] as String
        countryId = UniversalPreferences.getInstance()["SharedPref_CountryId", ""] as String
        displayType = UniversalPreferences.getInstance()["SharedPref_Display_Type", ""] as String

        if (activity != null) {
            (activity as MainActivity?)!!.bottombar.visibility = View.VISIBLE
            (activity as MainActivity?)!!.rlFloatingMenu.visibility = View.VISIBLE
        }
        (activity as MainActivity?)!!.notificationCountUpdate()
        val layoutManager = LinearLayoutManager(context)
        view.findViewById<RecyclerView>(R.id.rvMyStuff).layoutManager = layoutManager
        // draftCount is still 0 here; the stored value arrives later through getDraftCount.
        adapter = MyStuffAdapter(requireContext(), myStuffList, displayType, draftCount)
        view.findViewById<RecyclerView>(R.id.rvMyStuff).adapter = adapter

        // Depending on the announcement flags, init may open ThreadFragment or pop two back-stack
        // entries.
        init(view)
        listeners(view)
        getDraftCount()
        // Online status is reported only when the application's tab position is not 4.
        if (MahleApplication.tabPosition != 4) {
            //track online status
            MahleApplication.onlineStatusUpdate(apiServiceInterface, userId, domainId,
                    104, 1,
                    0, 0,
                    4, 0L,countryId, "", "", "")
        }

        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Observed with the view lifecycle, so the observer is removed when this view is destroyed
        // and added again for a new view.
        myStuffDataViewModel?.getMyStuffDataList(true)?.observe(viewLifecycleOwner, {
            // A null emission leaves the current list untouched but still updates the progress bar
            // below.
            it?.let {
                myStuffList.clear()
                myStuffList.addAll(it)
                updateMyStuffAdapter()
            }
            // The progress bar is shown whenever the list is empty, including after an empty
            // result, and hidden once any item is present.
            view.findViewById<ProgressBar>(R.id.rvMyStuff_Progress_Bar).visibility =
                    if (myStuffList.isEmpty()) View.VISIBLE else View.GONE
        })
    }

    private fun init(view: View) {
        view.findViewById<MyTextView_Roboto_Regular>(R.id.tvTitle).text = "My Stuff"
        view.findViewById<EditText>(R.id.edSearch).isEnabled = false
        view.findViewById<LinearLayout>(R.id.edSearch_container).visibility = View.GONE
        // Example: arguments with KEY_NEW_ANNOUNCEMENT true open ThreadFragment with message
        // "Announcements" and type "New Announcement", then the flag is reset so a later init does
        // not open it again.
        if (bNewAnnouncement) {
            val myPassData = Bundle()
            myPassData.putString("message", "Announcements")
            myPassData.putString("type", "New Announcement")
            val fragment2 = ThreadFragment()
            fragment2.arguments = myPassData
            (context as MainActivity).switchFragment(fragment2, false, true)
            bNewAnnouncement = false
        }
        // When the static cancel flag is set, two back-stack entries are popped and the flag is
        // cleared so this happens once.
        if (Constants.bCancelNewAnnouncement) {
            requireActivity().supportFragmentManager.popBackStack()
            requireActivity().supportFragmentManager.popBackStack()
            Constants.bCancelNewAnnouncement = false
        }
    }

    private fun listeners(view: View) {
        view.findViewById<ImageView>(R.id.ivPlus).setOnClickListener {
                (context as MainActivity).newThread2("")
        }
    }

    override fun onResume() {
        super.onResume()
        try {
            // view is null when no view has been created; requireView below would throw in that
            // case.
            if (view == null)
                return
            requireView().isFocusableInTouchMode = true
            requireView().requestFocus()
            // Acts only on the release of Back: if NewAnnouncementFragment's static chart flag is
            // set, it clears the flag and finishes the activity.
            requireView().setOnKeyListener { _, keyCode, event ->
                if (event.action == KeyEvent.ACTION_UP) {
                    if (keyCode == KeyEvent.KEYCODE_BACK) {
                        if (NewAnnouncementFragment.bNewAnnouncementChart) {
                            NewAnnouncementFragment.bNewAnnouncementChart = false
                            activity?.finish()
                        }

                    }
                }
                // Returning false leaves the key event unconsumed, so the normal back handling
                // still runs.
                false
            }
        } catch (e: Exception) {

        }
    }

    private fun getDraftCount() {
        try {
                // DatabaseRunner.post receives the count query and a follow-up that refreshes the
                // adapter with the new count.
                DatabaseRunner.post({
                    mNewThreadDraftDao?.let {
                        draftCount = it.getCount()
                    }
                }) {
                    updateMyStuffAdapter()
                }

        } catch (e: Exception) {
            Log.e("Mahle", "getDbDraft Exception $e")
        }
    }

    /**
     * Shared by the observer and the draft query; exceptions are printed, not rethrown.
     */
    private fun updateMyStuffAdapter(){
        try {
            adapter.notifyDataSetChanged()
            adapter.updateDraftCount(draftCount)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
