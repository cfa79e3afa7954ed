/*
 * Lists technical-data folders, manufacturer and make entries, documents and recently viewed items
 * for the chosen workstreams, narrowed by a saved make, model and error-code filter. On first view
 * creation the services are injected and the workstream list is fetched. Its success preselects
 * workstreams and calls callTechData, which resets paging and lets getApiType pick one of three
 * loaders. The Solr loaders rebuild folderList and the adapter at OFFSET 0 and append otherwise;
 * the scroll listener advances OFFSET by LIMIT and failures take it back. currentFolder and the
 * folderDetailList breadcrumb decide what is fetched, and adapter clicks either push folders onto
 * the breadcrumb or open document screens.
 */
package com.misarel.mahleforum.view.fragment

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Bundle
import android.os.Parcelable
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.util.TypedValue
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.Button
import android.widget.CheckBox
import android.widget.EditText
import android.widget.HorizontalScrollView
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.misarel.mahleforum.R
import com.misarel.mahleforum.model.response.FoldersAndDocuments.DocumentData
import com.misarel.mahleforum.model.response.FoldersAndDocuments.FolderInfoStrArr
import com.misarel.mahleforum.model.response.FoldersAndDocuments.FolderSolr
import com.misarel.mahleforum.model.response.FoldersAndDocuments.FoldersResponse
import com.misarel.mahleforum.model.response.FoldersAndDocuments.MakeStrArr
import com.misarel.mahleforum.model.response.PostWorkstream.WorkstreamDatum
import com.misarel.mahleforum.model.response.PostWorkstream.WorkstreamResponse
import com.misarel.mahleforum.model.response.Tech_Data_Detail_Page_Call
import com.misarel.mahleforum.model.response.Tech_Data_Zoom
import com.misarel.mahleforum.model.response.common.UploadContent
import com.misarel.mahleforum.network.IAPIServiceInterface
import com.misarel.mahleforum.network.IAPIServiceInterfaceSolr
import com.misarel.mahleforum.objects.UniversalPreferences
import com.misarel.mahleforum.presenter.TechDataPresenter
import com.misarel.mahleforum.presenter.listener.TechDataFolderDocListener
import com.misarel.mahleforum.presenter.listener.TechDataFolderListener
import com.misarel.mahleforum.root.MahleApplication
import com.misarel.mahleforum.utility.DeviceUtil
import com.misarel.mahleforum.view.activity.MainActivity
import com.misarel.mahleforum.view.activity.TechDataDetailsZoomPage
import com.misarel.mahleforum.view.activity.WebViewActivity
import com.misarel.mahleforum.view.adapter.TechDataAdapterKot
import com.misarel.mahleforum.view.customfonts.MyTextView_Roboto_Regular
import com.misarel.mahleforum.view.fragment2.EnhancedSearchFragment
import com.google.android.material.appbar.AppBarLayout
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import org.greenrobot.eventbus.EventBus
import org.json.JSONArray
import org.json.JSONException
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import java.io.Serializable
import java.util.Locale
import javax.inject.Inject

/**
 * Receives row clicks from TechDataAdapterKot through onItemClick and onAttachmentClick;
 * initTechDataAdapter registers this fragment as the listener on every adapter it creates.
 */
class TechDataFragmentKot : Fragment(), TechDataAdapterKot.OnClickListener {

    /**
     * Inside this class the name view means this cached root, not the Fragment accessor;
     * onCreateView returns it again when the fragment comes back from the back stack, so the list,
     * breadcrumb and paging state survive, and onResume calls getView() to reach the Fragment's
     * own root.
     */
    internal var view: View? = null
    @Inject
    lateinit var apiServiceInterface: IAPIServiceInterface
    @Inject
    lateinit var apiServiceInterfaceSolr: IAPIServiceInterfaceSolr
    lateinit var adapter: TechDataAdapterKot
    private var mWorkstream: WorkstreamDatum? = null
    /**
     * Start index of the next page request. callTechData sets it to 0, the scroll listener adds
     * LIMIT before loading more, and the Solr failure handlers subtract LIMIT again; the Solr
     * success handlers treat 0 as a fresh list and anything higher as a page to append.
     */
    var OFFSET = 0
    private lateinit var userId: String
    private lateinit var domainId: String
    /**
     * The three scroll counters are refreshed on every onScrolled call and only compared there to
     * detect that the last row is on screen.
     */
    private var visibleItemCount: Int = 0
    private var totalItemCount: Int = 0
    private var firstVisibleItem: Int = 0
    internal var mContext: Context? = null
    /**
     * Toggled by the history icon; when true the icon is orange and mRecentHistory is "1".
     */
    internal var isIvRecentClicked = false
    internal var isIvPinClicked = false
    /**
     * Read from preferences in onCreateView and passed to both online status calls.
     */
    internal var countryId = ""
    private val workstreamList =
        ArrayList<WorkstreamDatum>() //To store all the workstreams.
    private val selectedWorkstreamList =
        ArrayList<WorkstreamDatum>() // To store the workstreams selected by the user in the workstream dialog.
    private val filteredList =
        ArrayList<WorkstreamDatum>() // To store the filtered workstreams to display in the workstream dialog while searching.
    /**
     * Cleared and refilled from selectedWorkstreamList in getFolderAndDocV1, and emptied by
     * checkWorkStreamPriority when a saved filter's workstreams take over.
     */
    internal var groups = JSONArray() // Workstream ids of the current selection.
    /**
     * Read only by addDefaultWorkstream, which compares each entry to workstream ids ignoring
     * case; an id listed twice adds the same workstream twice.
     */
    internal var groupsReceived =
        JSONArray() // Extra workstream ids to preselect.
    /**
     * Integer workstream ids sent as workstreamsIds by both Solr loaders; each of them rebuilds it
     * from the dialog selection and updateOptionFilter then appends the saved filter's ids.
     */
    var jsonWorkstreamFilter = JsonArray()
    /**
     * Make name, model names and error-code ids from the first entry of the saved filter;
     * updateOptionFilter resets all three before parsing, so a load with no saved filter sends
     * none of them.
     */
    var makeFilterValue = ""
    var modelFilterArr = JsonArray()
    var jsonDtcFilter = JsonArray()
    /**
     * Parsed filter array; only its first object is read. The result listener fills it, but every
     * loader's updateOptionFilter call rebuilds it from saved filter slot 3.
     */
    internal var mOptionFilterApply = JSONArray()
    /**
     * True after onCreate and false once a filter result arrives; checkWorkStreamPriority lets a
     * filter's workstreams replace the dialog selection only while it is false.
     */
    internal var workstreamPriority = true
    /**
     * The list the adapter shows. The Solr success handlers assign a new ArrayList when OFFSET is
     * 0, so initTechDataAdapter must run afterwards to hand the adapter the new object; appending
     * pages keep the same object and only notify.
     */
    var folderList = ArrayList<FolderSolr>()
    /**
     * Gate that allows one page request per scroll gesture: cleared when a page is requested and
     * set again on the next scroll-state change, so repeated onScrolled calls at the bottom do not
     * send duplicates.
     */
    private var userScrolled = true
    /**
     * Page size used for OFFSET steps. callTechData sets 20, getFolderSolr replaces it with 100 at
     * the top level, and getFolderAndDocV1 sets 10 unless it is fetching a single viewed document.
     */
    var LIMIT = 10
    /**
     * Total reported by the last response; the scroll listener stops paging once the adapter's
     * item count reaches it.
     */
    var totalTechDataList = 0
    /**
     * Folder whose contents are listed. Its folderTypeId steers getApiType, and its id, make name
     * and flags shape the Solr filters; getEmptyFolder resets it to this same blank shape.
     */
    var currentFolder =
        FolderSolr(false, false, true, FolderInfoStrArr(), MakeStrArr(), DocumentData(), false)
    /**
     * Cleared when the history icon toggles or the root crumb is tapped.
     */
    var mFolderId = ""
    var mMakeId = ""
    /**
     * "1" while recently viewed items are shown; getApiType then returns 3 whatever the folder
     * type is, and updateNoDataFound picks the no-views-yet message.
     */
    var mRecentHistory = "0"
    /**
     * Compared with "pinned", ignoring case, in updateNoDataFound to choose the empty-pin message.
     */
    var mType = ""
    /**
     * Set when a document row is opened. While it is non-empty, returning to this fragment makes
     * onCreateView request that single document again in content-detail mode.
     */
    internal var resourceIdViewed = ""
    internal var resourceIdPosition = -1
    /**
     * Breadcrumb of opened folders: index 0 is the root "Folders" crumb added in initViews, and
     * the last entry is the folder being shown. removeFolderList trims it from the end.
     */
    private var folderDetailList = ArrayList<FolderSolr>()
    /**
     * Number of entries in saved filter slot 3; updateOptionFilter parses the saved filter only
     * when this is above zero.
     */
    private var filterCount = 0
    var syncWithThreadFromDocValue = 0

    /**
     * Reads the workstream passed through newInstance and registers for filter results before any
     * view exists.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.getParcelable<Parcelable>("EXTRA_WORKSTREAM")?.let {
            mWorkstream = it as WorkstreamDatum?
        }
        workstreamPriority = true
        Log.d("Mahle", "TechDataFragmentKot onCreate ")
        // The listener is tied to this fragment's lifecycle, so results arrive only while it is
        // started. On a result it switches off workstream priority, empties the list and reloads
        // with bFilter true, which returns to the root folder and forces a folder listing.
        parentFragmentManager.setFragmentResultListener("EXTRA_FILTER_APPLY_THREAD", this) { _, bundle ->
            try {
                val json = bundle.getString("EXTRA_MAKE_FILTER")
                // A malformed string throws here; the catch below logs it and skips the flag
                // change and the reload, so the current list stays.
                mOptionFilterApply = JSONArray(json)
                Log.d("Mahle","TechDataFragmentKot onCreate setFragmentResultListener mOptionFilterApply $mOptionFilterApply")
                workstreamPriority = false

                clearTechDataAdapter()
                updateFilterIcon(true)
                callTechData(true, true)

            } catch (e: Exception) {
                Log.e("Mahle", "onCreate Exception $e")
                e.printStackTrace()
            }
        }
    }

    /**
     * The first call builds everything and starts loading; later calls reuse the cached root, and
     * only refresh the last opened document if one was opened.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        if (view == null) {
            ((context as MainActivity).application as MahleApplication).component.inject(this)
            view = inflater.inflate(R.layout.frag_tech_data, container, false)

            // Each preference defaults to an empty string. An empty domainId makes
            // domainId.toInt() throw inside the Solr loaders' filter try block, so the filter is
            // sent without its later entries.
            userId = UniversalPreferences.getInstance().get<String>("_SharedUserId", "")
            domainId = UniversalPreferences.getInstance().get<String>("_SharedPref_domainId", "")
            countryId = UniversalPreferences.getInstance().get<String>("SharedPref_CountryId", "")

            // Context kept for dialogs, views and the adapter; the dialog and attachment code
            // assert it is non-null.
            mContext = activity
            initViews(view)
            listeners(view)
            updateFilterIcon(true)
            // Reports online status with the same arguments as backMethod except 1 where
            // backMethod sends 2.
            MahleApplication.onlineStatusUpdate(
                apiServiceInterface,
                userId,
                domainId,
                4,
                1,
                0,
                0,
                0,
                0L,
                countryId,
                "",
                "",
                ""
            )
        } else {
            if (!DeviceUtil.isEmptyString(resourceIdViewed)) {
                // isContentDetail true makes getFolderAndDocV1 ask for just resourceIdViewed with
                // offset 0 and limit 1.
                getFolderAndDocV1(false, true)
            }
        }
        return view
    }


    /**
     * Sets the title, the list and the root breadcrumb, then starts the workstream fetch that
     * leads to the first data load.
     */
    private fun initViews(view: View?) {
        if (mWorkstream != null) {
            Log.d(
                "Mahle",
                "addDefaultWorkstream workstreamName " + mWorkstream!!.workstreamName
            )

            // Shows the passed workstream's name until the fetched list lets updateTvFilter
            // replace it.
            view?.findViewById<MyTextView_Roboto_Regular>(R.id.toolbar_techdata_tvTitleLeft)
                ?.text = mWorkstream!!.workstreamName

        }

        // The pin icon is drawn at 30% opacity.
        view?.findViewById<ImageView>(R.id.toolbar_techdata_iv_pin)
            ?.alpha = 0.3f

        val mLayoutManager = LinearLayoutManager(context)
        view?.findViewById<RecyclerView>(R.id.frag_techdata_rv)?.layoutManager = mLayoutManager

        // The adapter is lateinit, so it has to exist before clearTechDataAdapter,
        // updateTechDataAdapter or the scroll listener touch it; here it starts on the empty
        // folderList.
        initTechDataAdapter()


        // Root crumb with id "0" and folderTypeId 0; getApiType gives 1 for type 0, and
        // populateFolderList's index 0 handling resets to a blank folder rather than loading this
        // entry.
        folderDetailList.clear()
        val folder = FolderInfoStrArr()
        folder.folderTypeId = 0
        folder.id = "0"
        folder.name = "Folders"
        folder.systemFolder = 0

        val folderSolrClass =
            FolderSolr(false, false, true, folder, MakeStrArr(), DocumentData(), false)
        folderDetailList.add(folderSolrClass)
        view?.findViewById<ImageView>(R.id.toolbar_techdata_iv_filter)?.visibility = View.GONE
        // The breadcrumb is drawn before any data arrives.
        displayFolderList(true)


        // The first data request is made from this call's success handler, after the workstream
        // selection exists.
        postWorkstreamList()
    }


    /**
     * Wires the toolbar, list paging and pull-to-refresh; the view is passed in because the cached
     * field may not be set on every path.
     */
    private fun listeners(view: View?) {
        view?.findViewById<ImageView>(R.id.toolbar_techdata_ivBack)
            ?.setOnClickListener {
                (mContext as MainActivity).supportFragmentManager
                    .popBackStackImmediate()
                // Online status is reported after the back stack pops, using the same call as the
                // hardware back key in onResume.
                backMethod()
            }

        view?.findViewById<MyTextView_Roboto_Regular>(R.id.toolbar_techdata_tvTitleLeft)
            ?.setOnClickListener {
               selectWorkstreamDialog()
            }

        // Toggles between recently viewed items and the folder tree, and always resets the folder,
        // make and pin state first. First tap: mRecentHistory becomes "1", the breadcrumb is cut
        // to the root but not redrawn, the "Recently Viewed" label replaces it, and getApiType
        // returns 3. Second tap: mRecentHistory becomes "0", the root crumb is redrawn, and a
        // folder listing loads.
        view?.findViewById<ImageView>(R.id.toolbar_techdata_iv_history)?.setOnClickListener {
            val isShowNoDataFound: Boolean
            if (!isIvRecentClicked) {
                isIvRecentClicked = true
                view.findViewById<ImageView>(R.id.toolbar_techdata_iv_history)
                    ?.setImageResource(R.drawable.ic_tool_history_orange_svg)
                mRecentHistory = "1"
                isShowNoDataFound = false
            } else {
                isIvRecentClicked = false
                view.findViewById<ImageView>(R.id.toolbar_techdata_iv_history)
                    ?.setImageResource(R.drawable.ic_tool_history_white_svg)
                mRecentHistory = "0"
                isShowNoDataFound = true
            }
            // Leaving or entering history mode always turns pin mode off and restores the white
            // pin icon.
            isIvPinClicked = false
            view.findViewById<ImageView>(R.id.toolbar_techdata_iv_pin)
                ?.setImageResource(R.drawable.ic_tool_pin_white_svg)
            mType = ""
            mFolderId = ""
            mMakeId = ""
            // currentFolder has to be blank before callTechData so that getApiType sees no folder
            // type.
            getEmptyFolder()
            removeFolderList(0, isShowNoDataFound)
            if (!isShowNoDataFound) {
                populateRecentPinView(view.findViewById<LinearLayout>(R.id.frag_techdata_ll_folder), true)
            }
            callTechData(true, false)
        }

        view?.findViewById<ImageView>(R.id.toolbar_techdata_iv_search)
            ?.setOnClickListener {
                // The search screen replaces this one on the back stack through MainActivity.
                val fragment = EnhancedSearchFragment.newInstance(2)
                (activity as MainActivity).switchFragment(fragment, true, true)
            }

        view?.findViewById<ImageView>(R.id.toolbar_techdata_iv_filter)
            ?.setOnClickListener {
            }

        view?.findViewById<ImageView>(R.id.toolbar_techdata_iv_pin)
            ?.setOnClickListener {
            }

        // Paging: a request is sent only when the device is online, at least LIMIT rows are
        // loaded, the user has scrolled, the last row is visible and fewer rows than the server
        // total are loaded. Example with LIMIT 20 and total 45: with 20 rows and 8 children from
        // row 12, 12+8 equals 20, so OFFSET becomes 20 and rows 20 to 39 load. At OFFSET 40 rows
        // 40 to 44 load, and then 45 is not below 45, so paging stops.
        view?.findViewById<RecyclerView>(R.id.frag_techdata_rv)?.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                userScrolled = true
            }

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)

                // childCount counts rows that are laid out, partly visible rows included, so the
                // sum reaches the item count when the last row appears.
                visibleItemCount = recyclerView.childCount
                totalItemCount = (recyclerView.layoutManager as LinearLayoutManager).itemCount
                firstVisibleItem =
                    (recyclerView.layoutManager as LinearLayoutManager).findFirstVisibleItemPosition()

                // Load the next page once the end of the list is reached
                if (MahleApplication.isNetworkConnected(context)) {
                    if (totalItemCount >= LIMIT) {
                        if (userScrolled && visibleItemCount + firstVisibleItem == totalItemCount) {
                            if (totalItemCount < totalTechDataList) {
                                // Cleared before the request so further onScrolled calls at the
                                // bottom wait for a new scroll gesture.
                                userScrolled = false
                                OFFSET += LIMIT
                                // Pages use the same loader as the first page and show no progress
                                // dialog.
                                when (getApiType()) {
                                    1 -> {
                                        getFolderSolr(false)
                                    }

                                    2 -> {
                                        getTechDataFilesSolr(false)
                                    }

                                    3 -> {
                                        getFolderAndDocV1(false, false)
                                    }
                                }
                            }
                        }
                    }
                }
            }
        })

        // A pull refresh reloads from offset 0 without the progress dialog; the Solr handlers stop
        // the refresh spinner on both success and failure.
        view?.findViewById<SwipeRefreshLayout>(R.id.frag_techdata_SwipeRefreshLayout)
            ?.setOnRefreshListener { callTechData(false, false) }
    }

    /**
     * Refreshes filterCount from saved filter slot 3.
     */
    private fun updateFilterIcon(bFirst: Boolean) {
        filterCount = DeviceUtil.getFilterCount(3)
    }

    /**
     * Starts a fresh load from the first page. LIMIT is reset to 20 here, but the chosen loader
     * may change it again before the request. With bFilter set, the folder and breadcrumb return
     * to the root and a folder listing is forced, even in history mode.
     */
    private fun callTechData(bShowProgress: Boolean, bFilter: Boolean) {
        OFFSET = 0
        LIMIT = 20
        var type = getApiType()
        if (bFilter) {
            getEmptyFolder()
            removeFolderList(0, true)
            type = 1
        }
        when (type) {
            1 -> {
                getFolderSolr(bShowProgress)
            }

            2 -> {
                getTechDataFilesSolr(bShowProgress)
            }

            3 -> {
                getFolderAndDocV1(bShowProgress, false)
            }
        }

    }

    // 1 = folder listing, 2 = files of a typed folder, 3 = recently viewed
    private fun getApiType(): Int {
        var type = 1

        if (currentFolder.folderInfoStrArr.folderTypeId != null &&
            currentFolder.folderInfoStrArr.folderTypeId in 1..3
        ) {
            type = 2
        }

        if (mRecentHistory == "1") {
            type = 3
        }

        return type
    }


    /**
     * The API type is worked out again from this blank folder on the next getApiType call.
     */
    private fun getEmptyFolder() {
        currentFolder =
            FolderSolr(false, false, true, FolderInfoStrArr(), MakeStrArr(), DocumentData(), false)
    }

    /**
     * Builds a new adapter over the current folderList object and total. The loaders call it
     * whenever they replaced folderList, because an older adapter would still hold the old list.
     */
    fun initTechDataAdapter() {
        adapter = TechDataAdapterKot(mContext, folderList, totalTechDataList)
        view?.findViewById<RecyclerView>(R.id.frag_techdata_rv)?.setAdapter(adapter)
        adapter.setOnClickListener(this)
    }

    /**
     * Notifies the adapter about rows appended to the same list and passes on the new total. The
     * Solr loaders call it only when OFFSET is above 0, so its scroll-to-top branch does not fire
     * from them.
     */
    fun updateTechDataAdapter(bUpdateDetail: Boolean) {
        adapter.notifyDataSetChanged()
        adapter.updateTotalList(totalTechDataList)
        if (folderList.size > 0 && OFFSET == 0
            && !bUpdateDetail
        ) view?.findViewById<RecyclerView>(R.id.frag_techdata_rv)?.scrollToPosition(0)
    }

    /**
     * Clears the list in place, so the adapter, which holds the same object, shows an empty list
     * at once.
     */
    private fun clearTechDataAdapter() {
        folderList.clear()
        adapter.notifyDataSetChanged()
    }

    /**
     * Exactly one selected workstream gives its name as the title, and none or several give
     * "Multiple". requireView throws when there is no view; the catch swallows it and the title
     * stays as it was.
     */
    private fun updateTvFilter() {
        try {
            if (selectedWorkstreamList.size == 1) {

                if (selectedWorkstreamList[0] != null) {
                    requireView().findViewById<MyTextView_Roboto_Regular>(R.id.toolbar_techdata_tvTitleLeft)?.text =
                        selectedWorkstreamList[0].workstreamName
                } else {
                    requireView().findViewById<MyTextView_Roboto_Regular>(R.id.toolbar_techdata_tvTitleLeft)?.text = "Multiple"
                }
            } else {
                requireView().findViewById<MyTextView_Roboto_Regular>(R.id.toolbar_techdata_tvTitleLeft)?.text = "Multiple"
            }
        } catch (e: Exception) { e.printStackTrace() }
    }


    /**
     * Rebuilds the selection from the fetched workstreams: every workstream whose id equals the
     * passed workstream's id, ignoring case, plus every one whose id appears in groupsReceived.
     * Without a passed workstream the selection stays empty. A null id throws at the !!, and the
     * outer catch keeps what was selected up to then.
     */
    private fun addDefaultWorkstream() {
        try {
            selectedWorkstreamList.clear()
            mWorkstream?.let {
                for (i in 0..workstreamList.size - 1) {
                    if (workstreamList[i].workstreamId!!.equals(mWorkstream!!.workstreamId!!, true)) {
                        selectedWorkstreamList.add(workstreamList[i])
                    } else {
                        try {
                            val size = groupsReceived.length()
                            if (size > 0) {
                                for (j in 0..size - 1) {
                                    if (workstreamList[i].workstreamId!!.equals(
                                            groupsReceived.getString(j),
                                            true
                                        )
                                    ) {
                                        selectedWorkstreamList.add(workstreamList[i])
                                    }
                                }
                            }
                        } catch (e: java.lang.Exception) {
                            Log.e("Mahle", "addDefaultWorkstream Exception $e")
                        }
                    }
                }
            }
        } catch (e: java.lang.Exception) {
            Log.e("Mahle", "addDefaultWorkstream $e")
        }
    }

    /**
     * Rebuilds the make, model and error-code filters from saved filter slot 3. Only the first
     * object of the saved array and its first make are read. Workstream ids found here are
     * appended to jsonWorkstreamFilter, which is cleared here only when the filter's workstreams
     * take precedence; the Solr loaders
     * clear and refill it from the dialog selection just before calling this.
     */
    private fun updateOptionFilter() {
        try {
            // Starts from an empty array so that, with no saved filter, the make, model and
            // error-code values below stay empty.
            mOptionFilterApply = JSONArray()
            filterCount = DeviceUtil.getFilterCount(3)
            if (filterCount > 0) {
                try {
                    val savedFilter = DeviceUtil.getSavedFilter(3)
                    mOptionFilterApply = JSONArray(savedFilter)
                    // Has to run after the parse, because it reads the first object of
                    // mOptionFilterApply to decide whether to drop the dialog's workstream ids.
                    checkWorkStreamPriority()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }


            // The values are reset before parsing so that nothing from an earlier load carries
            // into this request.
            makeFilterValue = ""
            modelFilterArr = JsonArray()
            jsonDtcFilter = JsonArray()

            try {
                if (mOptionFilterApply != null && mOptionFilterApply.length() > 0) {
                    val jsonObj = mOptionFilterApply.getJSONObject(0)

                    if (jsonObj.has("makeModels")) {
                        val makeModels = jsonObj.getJSONArray("makeModels")
                        if (makeModels.length() > 0) {
                            val makesFirstIndex = makeModels.getJSONObject(0)

                            // Example: a saved entry with makeModels
                            // [{"name":"A","models":[{"name":"X"},{"name":"Y"}]}] gives make "A"
                            // and models ["X","Y"]. A make without name or models throws, the
                            // catch below logs it, and the workstream and error-code parts of that
                            // entry are not read.
                            makeFilterValue = makesFirstIndex.getString("name")

                            val models = makesFirstIndex.getJSONArray("models")
                            if (models != null && models.length() > 0) {
                                val jsonMArrLength = models.length()
                                if (jsonMArrLength > 0) {
                                    for (k in 0..jsonMArrLength - 1) {
                                        val name = models.getJSONObject(k).getString("name")
                                        modelFilterArr.add(name)
                                    }
                                }
                            }
                        }
                    }

                    if (jsonObj.has("workstream")) {
                        val workstream = jsonObj.getJSONArray("workstream")
                        if (workstream != null && workstream.length() > 0) {
                            val jsonMWLength = workstream.length()
                            if (jsonMWLength > 0) {
                                for (k in 0..jsonMWLength - 1) {
                                    val stream = workstream.getJSONObject(k).getString("id")
                                    if (stream != null && stream.length > 0) {
                                        // Ids are converted to Int; a non-numeric id throws and
                                        // stops the rest of the parse through the catch. An id
                                        // already taken from the dialog selection is added a
                                        // second time.
                                        jsonWorkstreamFilter.add(stream.toInt())
                                    }
                                }
                            }
                        }
                    }


                    if (jsonObj.has("errorCode")) {
                        val dtc = jsonObj.getJSONArray("errorCode")
                        if (dtc != null && dtc.length() > 0) {
                            val jsonMDTCLength = dtc.length()
                            if (jsonMDTCLength > 0) {
                                for (k in 0..jsonMDTCLength - 1) {
                                    // Error-code ids are kept as strings and sent as
                                    // currentDtcStrArr.
                                    val dtccode = dtc.getJSONObject(k).getString("id")
                                    if (dtccode != null && dtccode.length > 0) {
                                        jsonDtcFilter.add(dtccode)
                                    }
                                }
                            }
                        }
                    }


                }
            } catch (e: Exception) {
                try {
                    Log.e("Mahle", "updateOptionFilter mOptionFilterApply Exception $e")
                    e.printStackTrace()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Once a filter has arrived through the result listener, workstreamPriority is false. If that
     * filter names workstreams, groups and jsonWorkstreamFilter are emptied so the filter's
     * workstreams take over.
     */
    private fun checkWorkStreamPriority() {
        try {
            // An empty saved array makes getJSONObject(0) throw JSONException, which is caught, so
            // both lists keep their ids.
            val jsonObjectFilter = mOptionFilterApply!!.getJSONObject(0)
            var jsonWorkstreamArr = JSONArray()
            if (jsonObjectFilter.has("workstream")) {
                jsonWorkstreamArr = jsonObjectFilter.getJSONArray("workstream")
            }
            Log.e(
                "Mahle",
                "checkWorkStreamPriority jsonWorkstreamArr " + jsonWorkstreamArr.length() + " " + jsonWorkstreamArr
            )
            // Example: after a filter result, a saved filter with workstream [{"id":"7"}] empties
            // both lists, and updateOptionFilter then adds 7, so the request carries only
            // workstream 7. While workstreamPriority is true, the dialog's ids stay and 7 is added
            // to them.
            if (!workstreamPriority && jsonWorkstreamArr != null && jsonWorkstreamArr.length() > 0) {
                groups = JSONArray()
                jsonWorkstreamFilter = JsonArray()
            }
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }


    /**
     * Full-screen workstream picker. Checkbox toggles change selectedWorkstreamList at once, so
     * Cancel closes without undoing them and the next load uses the changed selection; Apply
     * updates the title and reloads the current folder.
     */
    private fun selectWorkstreamDialog() {
        try {
            val dialog = Dialog(mContext!!, R.style.Dialog)
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
            dialog.setContentView(R.layout.dialog_filter2)
            dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            // Not cancelable, so back presses and outside taps do not close it; only Apply and
            // Cancel do.
            dialog.setCancelable(false)
            val llParent = dialog.findViewById<RelativeLayout>(com.collabtic.mahleforum.R.id.rlWorkstream)  //Parent Layout
            val llDummy = dialog.findViewById<LinearLayout>(R.id.llDummy)  //Dummy Layout to remove focus
            val tvTitle = dialog.findViewById<TextView>(com.collabtic.mahleforum.R.id.tvTitle)
            val tvClear = dialog.findViewById<TextView>(com.collabtic.mahleforum.R.id.tvClear) //Clear Filter
            val edtSearch = dialog.findViewById<EditText>(com.collabtic.mahleforum.R.id.edSearch) //SearchBar
            val llCheckBoxList =
                dialog.findViewById<LinearLayout>(R.id.llCheckBoxList) //Get LinearLayout Stored with all the CheckBoxes
            val btnApplyFilter = dialog.findViewById<Button>(com.collabtic.mahleforum.R.id.btnApply)
            val btnCancelFilter = dialog.findViewById<Button>(com.collabtic.mahleforum.R.id.btnCancel)
            // Moves focus away from the search field so the keyboard does not open with the
            // dialog.
            llDummy.requestFocus() //To remove focus from EditText
            populateCheckBoxList(llCheckBoxList, btnApplyFilter)

            // Each keystroke filters workstreamList into filteredList and rebuilds every checkbox.
            edtSearch.addTextChangedListener(object : TextWatcher {
                override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                    updateCheckBoxList(llCheckBoxList, edtSearch, s, btnApplyFilter)
                }

                override fun afterTextChanged(s: Editable) {}
                override fun beforeTextChanged(
                    s: CharSequence,
                    start: Int,
                    count: Int,
                    after: Int
                ) {
                }
            })


            // Clear restores the default selection but keeps the current search filter. The Apply
            // button's state is set here because rebuilding the checkboxes does not change it.
            tvClear.setOnClickListener {
                addDefaultWorkstream()
                populateCheckBoxList(llCheckBoxList, btnApplyFilter)
                if (selectedWorkstreamList.size == 0) {
                    btnApplyFilter.isEnabled = false
                    btnApplyFilter.setBackgroundResource(R.drawable.light_grey_gradient)
                    btnApplyFilter.setTextColor(mContext?.let { ContextCompat.getColor(it, R.color.black_color) }!!)
                } else {
                    btnApplyFilter.isEnabled = true
                    btnApplyFilter.setBackgroundResource(R.drawable.blue_gradient)
                    btnApplyFilter.setTextColor(mContext?.let { ContextCompat.getColor(it, R.color.white_color) }!!)
                }
            }
            // The title is set before the reload; callTechData keeps the current folder because
            // bFilter is false.
            btnApplyFilter.setOnClickListener {
                updateTvFilter()
                callTechData(true, false)
                dialog.dismiss()
                MahleApplication.hideKeyboardFromDialog(mContext, llParent as View)
            }
            btnCancelFilter.setOnClickListener {
                dialog.dismiss()
                MahleApplication.hideKeyboardFromDialog(mContext, llParent as View)
            }
            // Copies the window's attributes and stretches them to the full screen; this has to
            // happen on the window before show.
            val lp = WindowManager.LayoutParams()
            lp.copyFrom(dialog.window!!.attributes)
            lp.width = WindowManager.LayoutParams.MATCH_PARENT
            lp.height = WindowManager.LayoutParams.MATCH_PARENT
            dialog.window!!.attributes = lp
            dialog.show()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }




    /**
     * Builds one checkbox per entry of a copy of filteredList, so later searches that refill
     * filteredList do not shift the items that older checkbox listeners refer to. Each checkbox id
     * is its position in that copy.
     */
    private fun populateCheckBoxList(llCheckBoxList: LinearLayout, btnApplyFilter: Button) {
        val tempSelectedCategoryList = ArrayList(filteredList)
        llCheckBoxList.removeAllViews()
        for (index in tempSelectedCategoryList.indices) {
            val checkBox = CheckBox(mContext)
            checkBox.text = tempSelectedCategoryList[index].workstreamName
            checkBox.id = index
            checkBox.setTextColor(Color.WHITE)
            checkBox.buttonTintList = ColorStateList.valueOf(Color.rgb(187, 187, 187))
            checkBox.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18f)
            llCheckBoxList.addView(checkBox)
            // The check state is set before the listener is attached, so preselected boxes do not
            // add their workstream a second time.
            if (selectedWorkstreamList.contains(tempSelectedCategoryList[index])) checkBox.isChecked =
                true
            checkBox.setOnCheckedChangeListener { _, isChecked ->
                if (isChecked) selectedWorkstreamList.add(
                    tempSelectedCategoryList[index]
                ) else selectedWorkstreamList.remove(
                    tempSelectedCategoryList[index]
                )

                // With nothing selected Apply is disabled, so the dialog cannot trigger a load
                // with no workstreams. The button only changes after the first toggle or a Clear.
                if (selectedWorkstreamList.size == 0) {
                    btnApplyFilter.isEnabled = false
                    btnApplyFilter.setBackgroundResource(R.drawable.light_grey_gradient)
                    btnApplyFilter.setTextColor(mContext?.let { ContextCompat.getColor(it, R.color.black_color) }!!)
                } else {
                    btnApplyFilter.isEnabled = true
                    btnApplyFilter.setBackgroundResource(R.drawable.blue_gradient)
                    btnApplyFilter.setTextColor(mContext?.let { ContextCompat.getColor(it, R.color.white_color) }!!)
                }
            }
        }
    }

    /**
     * A workstream matches when its lowercased name or id contains the lowercased text. Empty text
     * matches everything, so clearing the search restores the full list. Every workstream must
     * have a name and an id, or the !! throws.
     */
    private fun updateCheckBoxList(
        llCheckBoxList: LinearLayout,
        editText: EditText?,
        cs: CharSequence,
        btnApply: Button
    ) {
        filteredList.clear()
            for (item in workstreamList) {
                if (((item.workstreamName!!.lowercase(Locale.getDefault())).contains(
                        cs.toString().lowercase(Locale.getDefault()), ignoreCase = false
                    )) || (item.workstreamId!!.lowercase(Locale.getDefault())).contains(
                        cs.toString().lowercase(Locale.getDefault()),
                        ignoreCase = false
                    )
                ) {
                    filteredList.add(item)
                }
            }
        populateCheckBoxList(llCheckBoxList, btnApply)

    }



    /**
     * With isFolder true the breadcrumb row is redrawn and, below the root, the app bar is
     * expanded without animation. With false only the toolbar colour is set, so the row is left
     * for populateRecentPinView.
     */
    private fun displayFolderList(isFolder: Boolean) {
        if (isFolder) {
            populateFolderList(view?.findViewById<LinearLayout>(R.id.frag_techdata_ll_folder))
            view?.findViewById<Toolbar>(R.id.toolbar_techdata_toolbar)?.setBackgroundColor(resources.getColor(R.color.blue34_40_opacity))
            if (folderDetailList.size > 1) {
                view?.findViewById<AppBarLayout>(R.id.frag_techdata_AppBarLayout_search)
                    ?.setExpanded(true, false)
            }
        } else {
            view?.findViewById<Toolbar>(R.id.toolbar_techdata_toolbar)?.setBackgroundColor(resources.getColor(R.color.blue34_40_opacity))
        }
    }

    /**
     * Draws one label per breadcrumb entry. Make and manufacturer crumbs show the make name
     * instead of the folder name. The last crumb is yellow and has no arrow; the others are white
     * with a right arrow, and system folders get their own icon.
     */
    private fun populateFolderList(llFolderLayout: LinearLayout?) {
        val tempFolderDetailList = ArrayList(folderDetailList)
        llFolderLayout?.removeAllViews()
        for (index in tempFolderDetailList.indices) {
            val linearLayout: LinearLayout
            val textView = TextView(mContext)
            var title = ""

            if (tempFolderDetailList[index].folderInfoStrArr != null &&
                tempFolderDetailList[index].folderInfoStrArr.name != null
            ) {
                title = tempFolderDetailList[index].folderInfoStrArr.name + " "
            }

            if (tempFolderDetailList[index].isMake || tempFolderDetailList[index].isMfg) {

                if (tempFolderDetailList[index].makeStrArr != null) {
                    title = tempFolderDetailList[index].makeStrArr.name + " "
                }

            }


            // The last crumb is the folder being shown; its click handler does nothing.
            if (index == tempFolderDetailList.size - 1) {
                var drawable = ResourcesCompat.getDrawable(
                    mContext?.resources!!, R.drawable.ic_folder_yellow_svg, null
                )

                if (tempFolderDetailList[index].folderInfoStrArr != null &&
                    tempFolderDetailList[index].folderInfoStrArr.systemFolder != null
                ) {
                    val type = tempFolderDetailList[index].folderInfoStrArr.systemFolder
                    if (type != null && type.toInt() == 1) {
                        drawable = ResourcesCompat.getDrawable(
                            mContext?.resources!!, R.drawable.ic_system_folder_yellow_svg, null
                        )
                    }
                }

                textView.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null)
                textView.setTextColor(resources.getColor(R.color.yellow3))
            } else {
                var drawable = ResourcesCompat.getDrawable(
                    mContext?.resources!!, R.drawable.ic_folder_white_svg, null
                )
                if (tempFolderDetailList[index].folderInfoStrArr.systemFolder != null) {
                    val type = tempFolderDetailList[index].folderInfoStrArr.systemFolder
                    if (type != null && type.toInt() == 1) {
                        drawable = ResourcesCompat.getDrawable(
                            mContext?.resources!!, R.drawable.ic_system_folder_white_svg, null
                        )
                    }
                }

                textView.setCompoundDrawablesWithIntrinsicBounds(
                    drawable, null,
                    resources.getDrawable(R.drawable.ic_folder_arrow_right_svg), null
                )
                textView.setTextColor(Color.WHITE)
            }

            textView.text = title
            textView.id = index
            textView.setPadding(20, 20, 20, 20)
            textView.compoundDrawablePadding = 10
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
            textView.maxLines = 1
            linearLayout = LinearLayout(mContext)
            // Only the first crumb gets left padding, which indents the row.
            linearLayout.setPadding(if (index == 0) 25 else 0, 5, 0, 10)
            val lp = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
            )
            linearLayout.layoutParams = lp
            linearLayout.addView(textView)
            llFolderLayout?.addView(linearLayout)
            // Tapping the root crumb clears the folder, make and currentFolder; tapping another
            // crumb makes it current. Then everything after it is trimmed and the list reloads
            // from offset 0.
            textView.setOnClickListener {
                if (index != tempFolderDetailList.size - 1) {
                    if (index == 0) {
                        mFolderId = ""
                        mMakeId = ""
                        getEmptyFolder()
                    } else {
                        // folderDetailList still matches the copy taken when the row was drawn,
                        // because every change to the list redraws the row.
                        currentFolder = folderDetailList[index]
                    }
                    removeFolderList(index, true)
                    callTechData(true, false)
                }
            }
        }
        // The 100 ms delay lets the new labels be laid out before the row scrolls to its right
        // end, so the current crumb is in view.
        view?.findViewById<HorizontalScrollView>(R.id.frag_techdata_horizontalScrollView)
            ?.postDelayed({
                view?.findViewById<HorizontalScrollView>(R.id.frag_techdata_horizontalScrollView)
                    ?.fullScroll(View.FOCUS_RIGHT)
            }, 100)
    }


    /**
     * Keeps entries 0 to position and removes the rest, walking from the end so the indexes still
     * to visit stay valid. Example: with 4 entries and position 1, entries 3 and 2 go and 0 and 1
     * remain; position 0 keeps only the root.
     */
    private fun removeFolderList(position: Int, isFolder: Boolean) {
        try {
            var index = folderDetailList.size - 1
            while (index >= 0) {
                if (index > position && index < folderDetailList.size
                ) folderDetailList.removeAt(index)
                index--
            }
            displayFolderList(isFolder)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }


    /**
     * Replaces the breadcrumb row with a single label: history icon and "Recently Viewed" when
     * bRecentView is true, pin icon and "Pinned Files" otherwise.
     */
    private fun populateRecentPinView(
        llFolderLayout: LinearLayout?,
        bRecentView: Boolean
    ) {
        llFolderLayout?.removeAllViews()
        val textView = TextView(mContext)
        val title: String
        if (bRecentView) {
            textView.setCompoundDrawablesWithIntrinsicBounds(
                resources.getDrawable(
                    R.drawable.ic_history_white_svg
                ), null, null, null
            )
            title = "Recently Viewed"
        } else {
            textView.setCompoundDrawablesWithIntrinsicBounds(
                resources.getDrawable(
                    R.drawable.ic_pin_white_svg
                ), null, null, null
            )
            title = "Pinned Files"
        }
        textView.setTextColor(Color.WHITE)
        textView.text = title
        textView.setPadding(45, 25, 20, 30)
        textView.compoundDrawablePadding = 10
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
        textView.maxLines = 1
        llFolderLayout?.addView(textView)
    }



    /**
     * The argument key matches the one onCreate reads.
     */
    companion object {
        @JvmStatic
        fun newInstance(mWorkstreamDatum: WorkstreamDatum): TechDataFragmentKot {
            val fragment = TechDataFragmentKot()
            val args = Bundle()
            args.putParcelable("EXTRA_WORKSTREAM", mWorkstreamDatum)
            fragment.arguments = args
            return fragment
        }
    }


    // Workstream Call Initiated

    private fun postWorkstreamList() {
        // Fetches the workstreams with a fixed key and this user's ids. A progress dialog opens
        // before the request; on failure or an unsuccessful response it is closed here, and on
        // success the chained load's handler closes it.
        val apiCall: Call<WorkstreamResponse> =
            apiServiceInterface.postWorkstreamResponse(
                "dG9wZml4MTIz",
                userId,
                domainId,
                "",
                "",
                "1",
                "4",
                0,
                countryId
            )
        MahleApplication.showProgress(context)
        apiCall.enqueue(object : Callback<WorkstreamResponse> {
            override fun onResponse(
                call: Call<WorkstreamResponse>,
                response: Response<WorkstreamResponse>
            ) {
                if (response.isSuccessful) {
                    // The order matters: workstreamList has to be filled before
                    // addDefaultWorkstream can match ids, and the selection has to exist before
                    // callTechData, because the loaders build their workstream ids from it. A null
                    // body throws at the !!.
                    workstreamList.clear()
                    val dataArr: WorkstreamResponse? = response.body()
                    workstreamList.addAll(dataArr!!.data)

                    addDefaultWorkstream() // Preselect the default workstreams.
                    updateTvFilter()

                    // The dialog's search list starts as all workstreams.
                    filteredList.clear()
                    filteredList.addAll(workstreamList)
                    callTechData(false, false)
                } else {
                    MahleApplication.closeProgress()
                }
            }

            override fun onFailure(call: Call<WorkstreamResponse>, t: Throwable) {
                t.printStackTrace()
                MahleApplication.closeProgress()
            }
        })
    }



    private fun getFolderAndDoc(bShowProgress: Boolean, isContentDetail: Boolean) {}

    /**
     * Loads one page of recently viewed documents through TechDataPresenter and
     * TechDataFolderDocCallback. Offline, nothing is sent and no progress is shown. In
     * content-detail mode it asks for resourceIdViewed alone at offset 0 with limit 1 and leaves
     * LIMIT unchanged. Otherwise LIMIT becomes 10, so pages move in steps of 10: offset 0, then 10
     * after the first scroll to the bottom.
     */
    private fun getFolderAndDocV1(bShowProgress: Boolean, isContentDetail: Boolean) {
        val presenter = TechDataPresenter(apiServiceInterface, TechDataFolderDocCallback(isContentDetail, this))
        if (MahleApplication.isNetworkConnected(mContext)) {
            if (bShowProgress) MahleApplication.showProgress(mContext)
            groups = JSONArray()
            for (i in 0..selectedWorkstreamList.size - 1) {
                val workstreammodel = selectedWorkstreamList[i]
                groups.put(workstreammodel.workstreamId)
            }

            // Called for its side effects on the filter fields; the shown request parameters are
            // fixed apart from offset, limit and the detail pair.
            updateOptionFilter()
            Log.d(
                "Mahle",
                "getFolderAndDocV1 optionFilter $mOptionFilterApply"
            )
            var mFoldersLimit = 10
            if (!isContentDetail) LIMIT = 10
            var mFoldersOffset = OFFSET
            val mResourceId: String
            val mIsContentDetail: String
            if (isContentDetail) {
                mResourceId =
                    resourceIdViewed
                mIsContentDetail = "1"
                mFoldersLimit = 1
                mFoldersOffset = 0
            } else {
                mResourceId = ""
                mIsContentDetail = "0"
            }

            val params = HashMap<String, String>()
            params["apiKey"] = "dG9wZml4MTIz"
            params["userId"] = userId
            params["domainId"] = domainId
            params["countryId"] = ""
            params["offset"] = mFoldersOffset.toString()
            params["limit"] = mFoldersLimit.toString()
            params["folderId"] = "0"
            params["makeId"] = "0"
            params["recentHistory"] = "1"
            params["recentUploaded"] = "0"
            params["platform"] = "1"

            // Only content-detail requests carry resourceId and isContentDetail.
            if (isContentDetail) {
                params["resourceId"] = mResourceId
                params["isContentDetail"] = mIsContentDetail
            }


            // The logged copy leaves out apiKey.
            Log.d("Mahle", "getFolderAndDocV1 params ${params.filterKeys { it != "apiKey" }}")
            presenter.getFoldersAndDocumentsv1(params)
        }
    }



    // GET Tech Data List From Solr
    private fun getTechDataFilesSolr(bShowProgress: Boolean) {
        // On success the first page replaces folderList with a fresh list and a fresh adapter, and
        // later pages append to the same list. Each document becomes a non-folder FolderSolr row.
        val listener: TechDataFolderListener = object : TechDataFolderListener {
            override fun success(foldersResponse: FoldersResponse?) {
                MahleApplication.closeProgress()
                try {
                    view?.findViewById<SwipeRefreshLayout>(R.id.frag_techdata_SwipeRefreshLayout)
                        ?.isRefreshing =false
                    if (foldersResponse != null) {
                        if (OFFSET == 0) folderList = ArrayList<FolderSolr>()
                        if (foldersResponse.documentData != null) {
                            for (docObj in foldersResponse.documentData) {
                                folderList.add(
                                    FolderSolr(
                                        false,
                                        false,
                                        false,
                                        FolderInfoStrArr(),
                                        MakeStrArr(),
                                        docObj,
                                        false
                                    )
                                )
                            }
                        }
                        totalTechDataList = foldersResponse.total.toInt()
                        if (OFFSET == 0) initTechDataAdapter()
                        else updateTechDataAdapter(false)
                        updateNoDataFound()
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    Log.e("Mahle", "getTechDataFilesSolr Exception $e")
                }
            }

            override fun failure(throwable: Throwable) {
                MahleApplication.closeProgress()
                view?.findViewById<SwipeRefreshLayout>(R.id.frag_techdata_SwipeRefreshLayout)
                    ?.isRefreshing = false
                // Takes back the step the scroll listener added, so the next scroll to the bottom
                // asks for the same page again. Example: OFFSET 40 with LIMIT 20 goes back to 20.
                if (OFFSET > 0) OFFSET -= LIMIT
                Log.e("Mahle", "getTechDataFilesSolr failure $throwable")
            }
        }

        val presenter = TechDataPresenter(apiServiceInterfaceSolr, listener)
        if (MahleApplication.isNetworkConnected(mContext)) {
            if (bShowProgress) MahleApplication.showProgress(mContext)
            // Limit and offset are captured now, so later changes to the fields do not affect this
            // request.
            val mLimit: Int = LIMIT
            val mOffset: Int = OFFSET

            // Rebuilt from the selection on every call, then extended by the saved filter in
            // updateOptionFilter.
            this.jsonWorkstreamFilter = JsonArray()
            for (i in 0..selectedWorkstreamList.size - 1) {
                val workstreammodel = selectedWorkstreamList[i]
                this.jsonWorkstreamFilter.add(workstreammodel.workstreamId?.toInt())
            }
            updateOptionFilter()

            Log.d(
                "Mahle",
                "getTechDataFilesSolr jsonWorkstreamFilter " + jsonWorkstreamFilter
            )

            val jsonFilter = JsonObject()
            try {
                jsonFilter.addProperty("domainId", domainId.toInt())
                jsonFilter.add("workstreamsIds", jsonWorkstreamFilter)

                // Documents are limited to the current folder's id; make, models and error codes
                // come from the saved filter.
                if (currentFolder.folderInfoStrArr != null &&
                    currentFolder.folderInfoStrArr.id != null
                ) {
                    val folderIdsArr = JsonArray()
                    folderIdsArr.add(currentFolder.folderInfoStrArr.id)
                    jsonFilter.add("folderIdsStrArr", folderIdsArr)
                }

                if (makeFilterValue.length > 0) {
                    jsonFilter.addProperty("make", makeFilterValue)
                    if (modelFilterArr.size() > 0) {
                        jsonFilter.add("model", modelFilterArr)
                    }
                }

                if (jsonDtcFilter.size() > 0) {
                    jsonFilter.add("currentDtcStrArr", jsonDtcFilter)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            Log.d("Mahle", "getTechDataFilesSolr jsonFilter $jsonFilter")

            val jsonParams = JsonObject()
            try {
                // type 2 and listing 1 are sent as constants, together with an empty query and
                // rows and start for paging.
                jsonParams.addProperty("query", "")
                jsonParams.addProperty("rows", mLimit)
                jsonParams.addProperty("start", mOffset)
                jsonParams.addProperty("type", 2)
                jsonParams.addProperty("listing", 1)
                jsonParams.add("filters", jsonFilter)
            } catch (e: Exception) {
                e.printStackTrace()
            }

            Log.d("Mahle", "getTechDataFilesSolr jsonParams $jsonParams")
            presenter.getTechDataListSolr(jsonParams, domainId)
        }
    }


    // GET Folder List From Solr
    private fun getFolderSolr(bShowProgress: Boolean) {
        // On the first page the list is built in this order: subfolders, then manufacturer entries
        // when the current folder has folderTypeId 5, then make entries when it has folderTypeId 4
        // or is a manufacturer crumb with a make name, and finally documents. Later pages append
        // documents only.
        val listener: TechDataFolderListener = object : TechDataFolderListener {
            override fun success(foldersResponse: FoldersResponse?) {
                MahleApplication.closeProgress()
                try {
                    view?.findViewById<SwipeRefreshLayout>(R.id.frag_techdata_SwipeRefreshLayout)
                        ?.isRefreshing = false
                    if (foldersResponse != null) {
                        if (OFFSET == 0) {
                            folderList = java.util.ArrayList<FolderSolr>()
                            if (foldersResponse.folders != null &&
                                foldersResponse.folders.folderInfoStrArr != null
                            ) {
                                for (folderObj in foldersResponse.folders.folderInfoStrArr) {
                                    folderList.add(
                                        FolderSolr(
                                            false,
                                            false,
                                            true,
                                            folderObj,
                                            MakeStrArr(),
                                            DocumentData(),
                                            false
                                        )
                                    )
                                }
                            }

                            var isMakeData = false
                            if (currentFolder != null &&
                                currentFolder.folderInfoStrArr != null &&
                                currentFolder.folderInfoStrArr.folderTypeId != null &&
                                currentFolder.folderInfoStrArr.folderTypeId.toInt() == 4
                            ) {
                                isMakeData = true
                            }

                            if (currentFolder != null &&
                                currentFolder.folderInfoStrArr != null &&
                                currentFolder.folderInfoStrArr.folderTypeId != null &&
                                currentFolder.folderInfoStrArr.folderTypeId.toInt() == 5 &&
                                foldersResponse.folders != null &&
                                foldersResponse.folders.manufacturerStrArr != null
                            ) {
                                Log.d("Mahle", "getFoldersSolr manufacturerStrArr " + foldersResponse.folders.manufacturerStrArr.size)
                                for (makeObj in foldersResponse.folders.manufacturerStrArr) {
                                    val mMakeStrArr = MakeStrArr(makeObj.id, makeObj.logo, makeObj.name, makeObj.facetCount)
                                    folderList.add(FolderSolr(true, false, true, FolderInfoStrArr(), mMakeStrArr, DocumentData(), false))
                                }
                                Log.d("Mahle", "getFoldersSolr manufacturerStrArr folderList " + folderList.size)
                            }

                            if (currentFolder.isMfg && currentFolder.makeStrArr.name != null) {
                                Log.d("Mahle", "getFoldersSolr currentFolder.isMfg " + currentFolder.isMfg)
                                isMakeData = true
                            }

                            if (isMakeData && foldersResponse.folders != null && foldersResponse.folders.makeStrArr != null) {
                                Log.d("Mahle", "getFoldersSolr makeStrArr " + foldersResponse.folders.makeStrArr.size)
                                for (makeObj in foldersResponse.folders.makeStrArr) {
                                    folderList.add(FolderSolr(false, true, true, FolderInfoStrArr(), makeObj, DocumentData(), false))
                                }
                                Log.d("Mahle", "getFoldersSolr makeStrArr folderList " + folderList.size)
                            }
                        }

                        if (foldersResponse.documentData != null) {
                            for (docObj in foldersResponse.documentData) {
                                // Example: on the first page of a type 5 folder, 3 subfolders and
                                // 2 manufacturers fill entries 0 to 4, and documents follow from
                                // entry 5.
                                folderList.add(FolderSolr(false, false, false, FolderInfoStrArr(), MakeStrArr(), docObj, false))
                            }
                        }
                        totalTechDataList = foldersResponse.total.toInt()
                        if (OFFSET == 0) initTechDataAdapter()
                        else updateTechDataAdapter(false)
                    }
                    updateNoDataFound()
                } catch (e: Exception) {
                    e.printStackTrace()
                    Log.e("Mahle", "getFoldersSolr Exception $e")
                }
            }

            override fun failure(throwable: Throwable) {
                MahleApplication.closeProgress()
                view?.findViewById<SwipeRefreshLayout>(R.id.frag_techdata_SwipeRefreshLayout)
                    ?.isRefreshing = false
                // Takes back the OFFSET step the scroll listener added, so the same page can be
                // requested again.
                if (OFFSET > 0) OFFSET -= LIMIT
                Log.e("Mahle", "getFoldersSolr failure $throwable")
            }
        }

        val presenter = TechDataPresenter(apiServiceInterfaceSolr, listener)
        if (MahleApplication.isNetworkConnected(mContext)) {
            if (bShowProgress) MahleApplication.showProgress(mContext)
            // A folder, make or manufacturer view uses the current LIMIT, which is 20 after
            // callTechData; the top level, where currentFolder has neither a folder id nor a make
            // name, asks for 100 rows. LIMIT is then set to the page size actually used, so OFFSET
            // steps match it.
            var mLimit = 100
            val mOffset: Int = OFFSET

            if (currentFolder.folderInfoStrArr != null && currentFolder.folderInfoStrArr.id != null ||
                currentFolder.isMake != null && currentFolder.makeStrArr.name != null ||
                currentFolder.isMfg != null && currentFolder.makeStrArr.name != null
            ) {
                mLimit = LIMIT
            }
            LIMIT = mLimit

            // Rebuilt from the dialog selection on every call, then extended by the saved filter
            // in updateOptionFilter.
            this.jsonWorkstreamFilter = JsonArray()
            for (i in 0..selectedWorkstreamList.size - 1) {
                val workstreammodel = selectedWorkstreamList[i]
                this.jsonWorkstreamFilter.add(workstreammodel.workstreamId?.toInt())
            }
            updateOptionFilter()
            Log.d(
                "Mahle",
                "getFoldersSolr jsonWorkstreamFilter $jsonWorkstreamFilter"
            )
            val jsonFilter = JsonObject()
            try {
                jsonFilter.addProperty("domainId", domainId.toInt())
                jsonFilter.add("workstreamsIds", jsonWorkstreamFilter)
                if (makeFilterValue.length > 0) {
                    jsonFilter.addProperty("make", makeFilterValue)
                    if (modelFilterArr.size() > 0) {
                        jsonFilter.add("model", modelFilterArr)
                    }
                }

                if (jsonDtcFilter.size() > 0) {
                    jsonFilter.add("currentDtcStrArr", jsonDtcFilter)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            Log.d("Mahle", "getFoldersSolr jsonFilter $jsonFilter")

            val jsonParams = JsonObject()
            try {
                jsonParams.addProperty("rows", mLimit)
                jsonParams.addProperty("start", mOffset)
                // The current folder's type is sent as folderTypeId. A make crumb replaces it with
                // 6 and a manufacturer crumb with 7, and their make name overwrites any make from
                // the saved filter or is sent as manufacturer.
                if (currentFolder.folderInfoStrArr != null &&
                    currentFolder.folderInfoStrArr.folderTypeId != null) {
                    jsonParams.addProperty(
                        "folderTypeId",
                        currentFolder.folderInfoStrArr.folderTypeId
                    )
                }
                if (currentFolder.isMake && currentFolder.makeStrArr.name != null) {
                    jsonFilter.addProperty("make", currentFolder.makeStrArr.name)
                    jsonParams.addProperty("folderTypeId", 6)
                }

                if (currentFolder.isMfg && currentFolder.makeStrArr.name != null) {
                    jsonFilter.addProperty("manufacturer", currentFolder.makeStrArr.name)
                    jsonParams.addProperty("folderTypeId", 7)
                }

                // The filter is attached after the make and manufacturer changes above, so they
                // are included.
                jsonParams.add("filters", jsonFilter)
            } catch (e: Exception) {
                e.printStackTrace()
            }
            Log.d("Mahle", "getFoldersSolr jsonParams $jsonParams")
            presenter.getFoldersSolr(jsonParams, domainId)
        }
    }


    /**
     * An empty list shows one message, chosen in this order: pin mode, then history mode, then the
     * general nothing-to-show. A non-empty list hides the message.
     */
    fun updateNoDataFound() {
        if (folderList.size == 0 && "pinned".equals(mType, true)) {
            view?.findViewById<RelativeLayout>(R.id.frag_techdata_rl_no_data)
                ?.visibility = View.VISIBLE
            view?.findViewById<ImageView>(R.id.frag_techdata_iv_no_data)
                ?.setImageResource(R.drawable.ic_pin_empty_svg)
            view?.findViewById<MyTextView_Roboto_Regular>(R.id.frag_techdata_tv_no_data)?.text =
                mContext?.resources?.getText(R.string.nothing_pinned)
            folderList.clear()
        } else if (folderList.size == 0 && mRecentHistory == "1") {
            view?.findViewById<RelativeLayout>(R.id.frag_techdata_rl_no_data)
                ?.visibility = View.VISIBLE
            view?.findViewById<ImageView>(R.id.frag_techdata_iv_no_data)
                ?.setImageResource(R.drawable.ic_no_recent_history_svg)
            view?.findViewById<MyTextView_Roboto_Regular>(R.id.frag_techdata_tv_no_data)?.text =
                mContext?.resources?.getText(R.string.no_views_yet)
            folderList.clear()
        } else if (folderList.size == 0) {
            view?.findViewById<RelativeLayout>(R.id.frag_techdata_rl_no_data)
                ?.visibility = View.VISIBLE
            view?.findViewById<ImageView>(R.id.frag_techdata_iv_no_data)
                ?.setImageResource(R.drawable.ic_no_folder_svg)
            view?.findViewById<MyTextView_Roboto_Regular>(R.id.frag_techdata_tv_no_data)?.text =
                mContext?.resources?.getText(R.string.nothing_to_show)
            folderList.clear()
        } else {
            view?.findViewById<RelativeLayout>(R.id.frag_techdata_rl_no_data)?.visibility = View.GONE
        }
    }


    /**
     * A folder row is pushed onto the breadcrumb, becomes current and loads from offset 0. A
     * document row records its id and position, so onCreateView refreshes it when the user
     * returns, and then opens the detail screen.
     */
    override fun onItemClick(position: Int, folderObj: FolderSolr) {
        try {
            if (folderObj.isFolder) {
                folderDetailList.add(folderObj)
                displayFolderList(true)
                currentFolder = folderObj
                callTechData(true, false)
            } else {
                val techDataDetailPageCall = Tech_Data_Detail_Page_Call()
                resourceIdViewed = folderObj.documentData.resourceID
                resourceIdPosition = position
                techDataDetailPageCall.resourceId = folderObj.documentData.resourceID
                techDataDetailPageCall.currentTechDataType = ""
                MahleApplication.activityResumed()
                // The request is posted as a sticky event before the screen switch, so a
                // subscriber that registers afterwards still receives it.
                EventBus.getDefault().postSticky(techDataDetailPageCall)
                (activity as MainActivity).switchFragment(TechDataDetailsFragment.newInstance(), true, true)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Only the first uploaded content is used, and every flagId must be non-null or the !! throws
     * into the catch. A single content with flag 4 or 5 opens by extension: "tif" in an outside
     * viewer, anything else in WebViewActivity. Other cases open the zoom page.
     */
    override fun onAttachmentClick(position: Int, documentDetail: DocumentData) {
        try {
            if (documentDetail.getUploadContents() != null && documentDetail.getUploadContents().size > 0) {
                val contentObj = documentDetail.getUploadContents()[0] as UploadContent
                val techDataClass = Tech_Data_Zoom()
                techDataClass.setMuserId(userId)
                techDataClass.setmResourceId(documentDetail.resourceID)
                techDataClass.setMdomainId(domainId)
                techDataClass.setmFlageId(contentObj.getFlagId()!!.toInt())

                if (documentDetail.getUploadContents().size == 1 && contentObj.getFlagId() != null && (contentObj.getFlagId()!!.toInt() == 4 || contentObj.getFlagId()!!.toInt() == 5)) {
                    // The extension is the text after the last dot, so "scan.TIF" gives "TIF",
                    // which matches ignoring case; a name without a dot gives the whole name.
                    val ext = contentObj.getOriginalName()!!
                        .substring(contentObj.getOriginalName()!!.lastIndexOf(".") + 1)
                    if (ext.equals("tif", ignoreCase = true)) {
                        try {
                            val intent =
                                Intent(Intent.ACTION_VIEW, Uri.parse(contentObj.getFilePath()))
                            mContext!!.startActivity(intent)
                        } catch (e: java.lang.Exception) {
                            e.printStackTrace()
                        }
                    } else {
                        val intent = Intent(activity, WebViewActivity::class.java)
                        val bundleWebUrl = Bundle()
                        bundleWebUrl.putString("webUrl", contentObj.getFilePath())
                        bundleWebUrl.putString("KEY_DOC_FILE_SIZE", contentObj.getFileSize())
                        bundleWebUrl.putString("KEY_DOC_ITEM_ID", documentDetail.getResourceID())
                        intent.putExtras(bundleWebUrl)
                        if (mContext == null) return
                        mContext?.startActivity(intent)
                    }
                } else {
                    val intent = Intent(activity, TechDataDetailsZoomPage::class.java)
                    // The zoom page gets the Tech_Data_Zoom object with user, resource, domain and
                    // flag set above, and a fileId of 0.
                    intent.putExtra("TechDataClass", techDataClass as Serializable)
                    intent.putExtra("fileId", 0)
                    mContext!!.startActivity(intent)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
            Log.e("Mahle", "onAttachmentClick Exception $e ")
        }
    }

    override fun onResume() {
        super.onResume()
        // Refreshes filterCount from saved filter slot 3 each time the screen resumes.
        updateFilterIcon(false)
        try {
            if (getView() == null) {
            } else {
                // The root view has to be focusable and focused to receive key events. The
                // listener reports status on back-key release and returns false, so normal back
                // handling still happens.
                requireView().isFocusableInTouchMode = true
                requireView().requestFocus()
                requireView().setOnKeyListener { _: View?, keyCode: Int, event: KeyEvent ->
                    if (event.action == KeyEvent.ACTION_UP && keyCode == KeyEvent.KEYCODE_BACK) {
                        backMethod()
                    }
                    false
                }
            }
        } catch (e: Exception) {
        }
    }

    /**
     * Reports online status with the same arguments as onCreateView except 2 where that call sends
     * 1; it runs on toolbar back and on hardware back.
     */
    private fun backMethod() {
        MahleApplication.onlineStatusUpdate(
            apiServiceInterface,
            userId,
            domainId,
            4,
            2,
            0,
            0,
            0,
            0L,
            countryId,
            "",
            "",
            ""
        )
    }


    private fun showFilterTooltip() {
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
    }

}
