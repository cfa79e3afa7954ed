/*
 * Shows a paged list of threads fetched through ThreadPresenter.getAllThreadNew, in one of three
 * modes chosen by the arguments bundle that the companion factories build. onViewCreated wires the
 * adapter, the swipe-to-refresh and an end-of-list scroll listener, and all three feed loadPage.
 * Its callback either replaces threadList or extends it, then passes the server's total to the
 * adapter. A request sequence number lets only the newest request's answer touch the list. The
 * companion keeps the instance on screen and two static flags, so other screens can make it reload
 * at once or on its next onResume.
 */
package com.misarel.mahleforum.view.fragment

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.misarel.mahleforum.R
import com.misarel.mahleforum.model.response.PostWorkstream.WorkstreamDatum
import com.misarel.mahleforum.model.response.ThreadList.Thread
import com.misarel.mahleforum.model.response.ThreadList.ThreadResponse
import com.misarel.mahleforum.model.response.common.CommonUrlInfo
import com.misarel.mahleforum.network.IAPIServiceInterface
import com.misarel.mahleforum.network.IAPIServiceInterfaceSolr
import com.misarel.mahleforum.objects.UniversalPreferences
import com.misarel.mahleforum.presenter.ThreadPresenter
import com.misarel.mahleforum.presenter.listener.ThreadListener
import com.misarel.mahleforum.root.MahleApplication
import com.misarel.mahleforum.view.activity.FilterActivity
import com.misarel.mahleforum.view.activity.MainActivity
import com.misarel.mahleforum.view.adapter.ThreadAdapterKot
import javax.inject.Inject
import org.json.JSONArray
import android.os.Parcelable
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.misarel.mahleforum.presenter.ThreadFilterPresenter
import com.misarel.mahleforum.presenter.listener.ThreadWithFilterListener
import com.misarel.mahleforum.utility.DeviceUtil
import com.misarel.mahleforum.view.fragment2.ShareChatFragment
import okhttp3.MediaType
import okhttp3.RequestBody
import okhttp3.ResponseBody
import org.json.JSONObject
import retrofit2.Response

/**
 * The thread list (v2): a workstream's threads, the user's own / past-due threads opened from the
 * charts, or the threads similar to one thread. Pages of LIMIT rows are appended as the list is
 * scrolled to its end until the server's total is reached; the saved filter (FilterActivity)
 * applies to the workstream listing.
 */
class ThreadFragmentKot : Fragment(), ThreadAdapterKot.OnClickListener {

    /**
     * Set by the application component in onAttach, which runs before onViewCreated, so it is
     * ready when the first page is requested.
     */
    @Inject
    lateinit var apiServiceInterface: IAPIServiceInterface

    @Inject
    lateinit var apiServiceInterfaceSolr: IAPIServiceInterfaceSolr

    /**
     * Only changed in place (clear, addAll) and never reassigned, because the adapter was handed
     * this list object when it was created.
     */
    private var threadList: MutableList<Thread> = ArrayList()
    private val urlInfoList = ArrayList<CommonUrlInfo>()
    private var threadAdapter: ThreadAdapterKot? = null
    /**
     * The last page merged into threadList; the scroll listener asks for currentPage + 1, and
     * loadPage turns a page into the row offset page * LIMIT, so page 2 starts at row 20.
     */
    private var currentPage = PAGE_START
    /**
     * The server's total for the current query; paging stops once threadList.size reaches it, and
     * while it is 0 (before the first answer) no further page is requested.
     */
    private var totalCount = 0
    /**
     * True from loadPage until the newest request answers; without it every scroll callback near
     * the end would fire another request for the same page.
     */
    private var isLoading = false
    /**
     * Each request captures ++requestSeq; a callback whose value is no longer current returns at
     * once. For example, a refresh (seq 3) issued while page 1 (seq 2) is in flight makes the
     * page-1 answer be dropped.
     */
    private var requestSeq = 0
    /** The filter screen's choice in the form kept for the user (EXTRA_SELECTED_FILTER_TO_SAVE). */
    private var mOptionFilterSave: String? = null

    private var recyclerView: RecyclerView? = null
    private var swipeRefreshLayout: SwipeRefreshLayout? = null
    private var llNoThreads: LinearLayout? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        (context.applicationContext as MahleApplication).component.inject(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.fragment_thread_kot, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Makes this the instance reached by refreshFilter and newThreadPush; onDestroyView clears
        // it only if no newer instance has replaced it.
        current = this
        // Set to "" in chart and similar modes, since workstreamId() falls back to "" without a
        // workstream argument.
        workstreamIdView = workstreamId()
        view.findViewById<TextView>(R.id.frag_thread_kot_tv_title).text = title()
        view.findViewById<ImageView>(R.id.frag_thread_kot_iv_back).setOnClickListener { goBack() }
        view.findViewById<ImageView>(R.id.frag_thread_kot_iv_filter).apply {
            // Only the workstream listing follows the saved filter.
            visibility = if (mode() == MODE_WORKSTREAM) View.VISIBLE else View.GONE
            // The icon's selected state marks an active saved filter; onActivityResult updates it
            // again after the filter screen returns.
            isSelected = FilterActivity.isFilterActive()
            setOnClickListener {
                // the fragment's, not the View's hidden startActivityForResult (its result would go to the view)
                this@ThreadFragmentKot.startActivityForResult(Intent(context, FilterActivity::class.java), FilterActivity.REQUEST_CODE_FILTER_ACTIVITY)
            }
        }
        llNoThreads = view.findViewById(R.id.frag_thread_kot_ll_no_threads)
        swipeRefreshLayout = view.findViewById(R.id.frag_thread_kot_swipe_refresh)
        // Pull-to-refresh reloads from the first page without the progress dialog; the success and
        // failure callbacks stop the spinner.
        swipeRefreshLayout?.setOnRefreshListener { loadFirstPage(false) }
        val layoutManager = LinearLayoutManager(context)
        recyclerView = view.findViewById(R.id.frag_thread_kot_recycler_view)
        recyclerView?.layoutManager = layoutManager
        // The adapter receives totalCount's value at this point (0), so later totals reach it only
        // through updateTotalList; the boolean is true for chart and similar lists.
        threadAdapter = ThreadAdapterKot(context, threadList, urlInfoList, totalCount, mode() != MODE_WORKSTREAM, 1).also {
            it.setOnClickListener(this)
            it.setThreadFragment(this)
        }
        recyclerView?.adapter = threadAdapter
        recyclerView?.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(rv: RecyclerView, dx: Int, dy: Int) {
                // Three conditions: no request in flight, more rows on the server, and the last
                // row visible. With 10 of 25 rows loaded and row 9 visible, page 1 (rows 10–19) is
                // requested; at 25 of 25 paging stops.
                if (!isLoading && threadList.size < totalCount &&
                    layoutManager.findLastVisibleItemPosition() >= threadList.size - 1) {
                    loadPage(currentPage + 1, false)
                }
            }
        })
        // The first load shows the progress dialog.
        loadFirstPage(true)
    }

    override fun onResume() {
        super.onResume()
        // A thread deleted on the detail screen leaves the list; a thread posted meanwhile joins it.
        if (bThreadDeleted || bRefreshPending) {
            // Both flags are static and cleared before reloading, so one deletion or pending push
            // causes a single reload, in whichever listing resumes first.
            bThreadDeleted = false
            bRefreshPending = false
            loadFirstPage(false)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // If a newer listing has already registered itself as current, this teardown leaves its
        // registration alone.
        if (current === this) {
            current = null
            // The workstream being left moves to standby, and the on-screen id becomes empty.
            workstreamIdStandby = workstreamIdView
            workstreamIdView = ""
        }
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only an OK result counts; a cancelled filter screen leaves the list and the saved choice
        // unchanged.
        if (requestCode == FilterActivity.REQUEST_CODE_FILTER_ACTIVITY && resultCode == Activity.RESULT_OK) {
            mOptionFilterSave = data?.getStringExtra(FilterActivity.EXTRA_SELECTED_FILTER_TO_SAVE)
            // Sent before the reload; the reload reads the options from FilterActivity, not
            // mOptionFilterSave.
            sendFilterToSave()
            view?.findViewById<ImageView>(R.id.frag_thread_kot_iv_filter)?.isSelected = FilterActivity.isFilterActive()
            // The filter changes the result set, so the list restarts at the first page with the
            // progress dialog.
            loadFirstPage(true)
        }
    }

    /**
     * Sends the kept choice as the v1 ThreadFragment does, as additional_filter of its list request
     * (the server keeps it for the user; FilterActivity pre-checks from it). That request's answer
     * is not used: this list comes from getAllThreadNew.
     */
    private fun sendFilterToSave() {
        val save = mOptionFilterSave
        // Nothing is sent when the filter screen returned no choice to keep.
        if (save.isNullOrEmpty()) return
        val prefs = UniversalPreferences.getInstance()
        // Both text/plain bodies use this type: one carries getSavedFilterOptions, the other the
        // kept choice.
        val text = MediaType.parse("text/plain")
        ThreadFilterPresenter(apiServiceInterface, object : ThreadWithFilterListener {
            override fun success(response: Response<ResponseBody>?) {
                // The body is closed unread to release the connection; failures are ignored
                // because the list does not depend on this call.
                response?.body()?.close()
            }

            override fun failure(error: Throwable?) {
            }
        }).getAllThreadWithFilter(prefs["_SharedUserId", ""] as String, PAGE_START.toString(), LIMIT.toString(), "", "",
            JSONArray(), "", prefs["_SharedPref_domainId", ""] as String, "", JSONArray(), "", "1",
            RequestBody.create(text, FilterActivity.getSavedFilterOptions()), RequestBody.create(text, save), 2,
            prefs["SharedPref_Display_Type", ""] as String, 0, 0, "", 0, 0, prefs["SharedPref_CountryId", ""] as String)
    }

    /**
     * bShow chooses the modal progress dialog; swipe, push and resume reloads pass false.
     */
    fun loadFirstPage(bShow: Boolean) {
        loadPage(PAGE_START, bShow)
    }

    /**
     * Asks for one page. Page PAGE_START replaces the list; later pages are appended.
     */
    fun loadPage(page: Int, bShow: Boolean) {
        // When the fragment is not attached, nothing is requested and isLoading keeps its value.
        val context = context ?: return
        isLoading = true
        val seq = ++requestSeq
        val prefs = UniversalPreferences.getInstance()
        val userId = prefs["_SharedUserId", ""] as String
        val domainId = prefs["_SharedPref_domainId", ""] as String
        val countryId = prefs["SharedPref_CountryId", ""] as String
        // The saved filter applies only to the workstream listing and only while active; other
        // modes send an empty array, so it cannot narrow chart or similar lists.
        val filter = if (mode() == MODE_WORKSTREAM && FilterActivity.isFilterActive())
            JSONArray(FilterActivity.getSavedFilterOptions()) else JSONArray()
        val fields = JSONArray()
        // In similar mode the source thread id is the only fields entry; other modes send an empty
        // array.
        if (mode() == MODE_SIMILAR) fields.put(arguments?.getString(ARG_THREAD_ID, ""))
        val presenter = ThreadPresenter(apiServiceInterface, object : ThreadListener {
            override fun success(response: ThreadResponse?) {
                if (seq != requestSeq) return
                MahleApplication.closeProgress()
                isLoading = false
                swipeRefreshLayout?.isRefreshing = false
                // An answer without data leaves the list as it is, but the loading state is
                // already cleared, so the next scroll can try again.
                val data = response?.data ?: return
                // The first page replaces the rows, so a refresh does not duplicate them.
                if (page == PAGE_START) threadList.clear()
                data.thread?.let { threadList.addAll(it) }
                currentPage = page
                // Without a total from the server, the loaded count is used, which makes
                // threadList.size < totalCount false and stops paging.
                totalCount = data.total ?: threadList.size
                // The empty-state view shows only when the total is zero.
                llNoThreads?.visibility = if (totalCount == 0) View.VISIBLE else View.GONE
                threadAdapter?.updateTotalList(totalCount)
                threadAdapter?.notifyDataSetChanged()
            }

            override fun failure(error: Throwable?) {
                // A failure keeps the list and currentPage, so the next scroll near the end asks
                // for the same page again.
                if (seq != requestSeq) return
                MahleApplication.closeProgress()
                isLoading = false
                swipeRefreshLayout?.isRefreshing = false
            }
        })
        if (bShow) MahleApplication.showProgress(context)
        // The offset is page * LIMIT (page 0 starts at row 0, page 3 at row 30); missing arguments
        // are sent as "" or 0.
        presenter.getAllThreadNew(
            userId, domainId, page * LIMIT, LIMIT, "", arguments?.getString(ARG_THREAD_TYPE, "") ?: "",
            arguments?.getString(ARG_THREAD_TYPE_STATUS, "") ?: "", arguments?.getString(ARG_PAST_DUE, "") ?: "",
            countryId, arguments?.getInt(ARG_SIMILAR_TYPE, 0) ?: 0, workstreamId(), 0, 0, filter, fields,
            arguments?.getString(ARG_LISTING_TYPE, "") ?: ""
        )
    }

    /**
     * With no arguments, or no mode in them, the fragment behaves as the workstream listing.
     */
    private fun mode(): Int = arguments?.getInt(ARG_MODE, MODE_WORKSTREAM) ?: MODE_WORKSTREAM

    private fun workstreamId(): String =
        arguments?.getParcelable<WorkstreamDatum>(ARG_WORKSTREAM)?.workstreamId ?: ""

    private fun title(): String = when (mode()) {
        // The similar title puts the count from newInstance2SimilarThread into a formatted string
        // resource.
        MODE_SIMILAR -> getString(R.string.similar_threads_count, arguments?.getInt(ARG_SIMILAR_COUNT, 0) ?: 0)
        MODE_WORKSTREAM -> arguments?.getParcelable<WorkstreamDatum>(ARG_WORKSTREAM)?.workstreamName ?: ""
        else -> arguments?.getString(ARG_TITLE, "") ?: ""
    }

    /** Opened from a chart with bFinish, back closes the activity; otherwise it goes one screen back. */
    private fun goBack() {
        // Only an explicit true closes the activity; missing arguments fall through to popping the
        // back stack.
        if (arguments?.getBoolean(ARG_FINISH, false) == true) {
            activity?.finish()
        } else {
            activity?.supportFragmentManager?.popBackStack()
        }
    }

    override fun onShareClickThread(postion: Int, threadObj: Thread) {
        shareThreadPopup(threadObj)
    }

    /** The thread screen's share sheet (ThreadDetailsFragmentKot.shareThreadPopup) for a listed thread: to a chat. */
    private fun shareThreadPopup(threadObj: Thread) {
        val context = context ?: return
        val dialogShare = BottomSheetDialog(context, R.style.BottomSheetDialogTheme)
        val sheetView = LayoutInflater.from(context).inflate(R.layout.dialog_share_thread, null)
        dialogShare.setContentView(sheetView)
        dialogShare.show()
        // The thread id is shown in the sheet before the user picks the chat option.
        sheetView.findViewById<TextView>(R.id.dialog_share_thread_tv_id).text = "Thread ID# ${threadObj.threadId}"
        sheetView.findViewById<View>(R.id.dialog_share_thread_tv_chat).setOnClickListener {
            dialogShare.dismiss()
            // Only the first diagnostic code is shared; with none, code and description go as
            // empty strings.
            val dtc = threadObj.currentDtc?.firstOrNull()
            val jsonObj = JSONObject()
            jsonObj.put("shareType", 2) //2 to share thread
            jsonObj.put("threadId", threadObj.threadId.toString())
            jsonObj.put("threadTitle", threadObj.threadTitle)
            jsonObj.put("make", threadObj.genericProductName)
            jsonObj.put("model", threadObj.model)
            jsonObj.put("year", threadObj.year)
            jsonObj.put("errorCode", dtc?.code ?: "")
            jsonObj.put("errorDescription", dtc?.description ?: "")
            jsonObj.put("bannerImage", threadObj.vehicleCarImage)
            val shareChatFragment = ShareChatFragment()
            shareChatFragment.arguments = Bundle().apply {
                putString("shareData", jsonObj.toString())
                putParcelable("EXTRA_FORWARD_CHAT", DeviceUtil.getEmptyGroupChat() as Parcelable)
                putBoolean("EXTRA_IS_FORWARD", false)
            }
            // Shown through parentFragmentManager, the same manager that holds this fragment.
            shareChatFragment.show(parentFragmentManager, shareChatFragment.tag)
        }
    }

    override fun onProfileClickThread(position: Int, userId: String, mTechnicianId: String) {
        (activity as? MainActivity)?.switchFragment(ProfileFragment.newInstanceProfileTechnician(userId, mTechnicianId), true, true)
    }

    override fun onItemClickThread(position: Int, threadObj: Thread) {
        // A display type equal to "4", compared case-insensitively, opens ThreadDetailsFragment2;
        // any other value, including the empty default, opens ThreadDetailsFragmentKot.
        val displayType = UniversalPreferences.getInstance()["SharedPref_Display_Type", ""] as String
        (activity as? MainActivity)?.switchFragment(
            if (displayType.equals("4", true)) ThreadDetailsFragment2.newInstance("" + threadObj.threadId)
            else ThreadDetailsFragmentKot.newInstance("" + threadObj.threadId), false, true
        )
    }

    companion object {
        /**
         * Pages are numbered from 0, so the first request starts at row 0.
         */
        private const val PAGE_START = 0
        private const val LIMIT = 10
        /**
         * Stored under ARG_MODE by the factories and read back through mode().
         */
        private const val MODE_WORKSTREAM = 0
        private const val MODE_CHART = 1
        private const val MODE_SIMILAR = 2
        private const val ARG_MODE = "EXTRA_MODE"
        private const val ARG_WORKSTREAM = "EXTRA_WORKSTREAM"
        private const val ARG_LISTING_TYPE = "EXTRA_LISTING_TYPE"
        private const val ARG_THREAD_TYPE = "EXTRA_THREAD_TYPE"
        private const val ARG_THREAD_TYPE_STATUS = "EXTRA_THREAD_TYPE_STATUS"
        private const val ARG_PAST_DUE = "EXTRA_PAST_DUE"
        private const val ARG_TITLE = "EXTRA_TITLE"
        private const val ARG_FINISH = "EXTRA_FINISH"
        private const val ARG_THREAD_ID = "EXTRA_THREAD_ID"
        private const val ARG_SIMILAR_TYPE = "EXTRA_SIMILAR_TYPE"
        private const val ARG_SIMILAR_COUNT = "EXTRA_SIMILAR_COUNT"

        /** Set by a detail screen that deleted its thread; the list reloads when shown again. */
        @JvmField
        var bThreadDeleted = false

        /** The workstream whose listing is on screen, and the one left behind it ("" for none). */
        var workstreamIdView = ""
        var workstreamIdStandby = ""
        /**
         * The listing whose view is alive, or null; only onViewCreated and onDestroyView change
         * it.
         */
        private var current: ThreadFragmentKot? = null
        /**
         * Set by refreshThreadBackground and consumed by the next onResume of a listing.
         */
        private var bRefreshPending = false

        private fun create(args: Bundle): ThreadFragmentKot = ThreadFragmentKot().apply { arguments = args }

        /**
         * The workstream may be null; workstreamId() and title() then fall back to "".
         */
        @JvmStatic
        fun newInstance2(workstream: WorkstreamDatum?, searchText: String, listingType: String) = create(Bundle().apply {
            putInt(ARG_MODE, MODE_WORKSTREAM)
            putParcelable(ARG_WORKSTREAM, workstream)
            putString(ARG_LISTING_TYPE, listingType)
        })

        @JvmStatic
        fun newThreadListing(workstream: WorkstreamDatum, searchText: String, listingType: String) =
            newInstance2(workstream, searchText, listingType)

        /**
         * A chart listing is a past-due listing with an empty past-due value.
         */
        @JvmStatic
        fun newInstanceChart(threadType: String, threadTypeStatus: String, title: String, bFinish: Boolean) =
            newInstancePastDue(threadType, threadTypeStatus, "", title, bFinish)

        @JvmStatic
        fun newInstancePastDue(threadType: String, threadTypeStatus: String, pastDue: String, title: String, bFinish: Boolean) = create(Bundle().apply {
            putInt(ARG_MODE, MODE_CHART)
            putString(ARG_THREAD_TYPE, threadType)
            putString(ARG_THREAD_TYPE_STATUS, threadTypeStatus)
            putString(ARG_PAST_DUE, pastDue)
            putString(ARG_TITLE, title)
            putBoolean(ARG_FINISH, bFinish)
        })

        /**
         * The count is used only for the title; the type and thread id go into the request.
         */
        @JvmStatic
        fun newInstance2SimilarThread(similarThreadType: Int, threadId: String, similarThreadCount: Int) = create(Bundle().apply {
            putInt(ARG_MODE, MODE_SIMILAR)
            putInt(ARG_SIMILAR_TYPE, similarThreadType)
            putString(ARG_THREAD_ID, threadId)
            putInt(ARG_SIMILAR_COUNT, similarThreadCount)
        })

        /** The filter changed elsewhere: the listing on screen reloads. */
        @JvmStatic
        fun refreshFilter() {
            // Does nothing when no listing view is alive; otherwise it reloads from the first page
            // with the progress dialog.
            current?.loadFirstPage(true)
        }

        /** A thread was posted to the workstream on screen: the listing reloads its first page. */
        fun newThreadPush(threadId: String?, makeName: String?) {
            // Reloads quietly, without the progress dialog, and only when a listing view is alive.
            current?.loadFirstPage(false)
        }

        /** A thread was posted to the listing left behind: it reloads when it is shown again. */
        fun refreshThreadBackground(makeName: String?) {
            // Only sets the flag; the reload happens in the next onResume.
            bRefreshPending = true
        }
    }
}
