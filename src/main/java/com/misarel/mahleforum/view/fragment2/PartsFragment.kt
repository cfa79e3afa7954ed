/*
 * Shows a paged, pull-to-refresh list of parts for at most one workstream, passed in the
 * arguments. Rows come from one of two sources: getPartsListing on apiServiceInterface when recent
 * history is toggled on, and otherwise a ThreadPresenter query built from getSolrFilter.
 * callPartsList is the single reset point. It swaps in a new list and adapter, zeroes OFFSET and
 * bumps listRequestId, and the scroll listener then appends later pages by advancing OFFSET. Each
 * request captures listRequestId, so responses for a superseded listing are dropped. Tapping a
 * part records its id and position, and when the kept view is shown again, getPartsDetail
 * refetches that one part to replace or remove its row.
 */
package com.misarel.mahleforum.view.fragment2

import android.content.Context
import android.graphics.Rect
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.util.Log
import android.util.TypedValue
import android.view.ContextThemeWrapper
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.ImageView
import android.widget.PopupMenu
import android.widget.RelativeLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.misarel.mahleforum.R
import com.misarel.mahleforum.model.response.PostWorkstream.WorkstreamDatum
import com.misarel.mahleforum.model.response.ThreadList.ThreadResponseSolr
import com.misarel.mahleforum.model.response.parts.GetPartsListingResponse
import com.misarel.mahleforum.model.response.parts.PartsDatum
import com.misarel.mahleforum.model.response.profile.PartsStatusInfo
import com.misarel.mahleforum.network.IAPIServiceInterface
import com.misarel.mahleforum.network.IAPIServiceInterfaceSolr
import com.misarel.mahleforum.objects.UniversalPreferences
import com.misarel.mahleforum.presenter.ThreadPresenter
import com.misarel.mahleforum.presenter.listener.ThreadListenerSolr
import com.misarel.mahleforum.root.MahleApplication
import com.misarel.mahleforum.utility.DeviceUtil
import com.misarel.mahleforum.utility.OnKeyboardVisibilityListener
import com.misarel.mahleforum.view.activity.MainActivity
import com.misarel.mahleforum.view.adapter2.PartsAdapter
import com.misarel.mahleforum.view.customfonts.MyTextView_Roboto_Regular
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import javax.inject.Inject
import org.json.JSONArray
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Fragment hosting the parts list. It receives row taps from PartsAdapter and keyboard show/hide
 * events from the global layout listener installed in setKeyboardVisibilityListener.
 */
class PartsFragment : Fragment(), OnKeyboardVisibilityListener,
    PartsAdapter.OnClickListener {

    /**
     * Scratch values written by onScrolled on every scroll and read only there to decide whether
     * the next page is due.
     */
    private var visibleItemCount: Int = 0
    /**
     * Assigned in both branches of onCreateView, so any request made before the first onCreateView
     * would fail with an uninitialized lateinit access.
     */
    private lateinit var userId: String
    private lateinit var domainId: String
    internal var countryId = ""
    /**
     * Root of the inflated layout, kept for the fragment's lifetime. When it is already set,
     * onCreateView reuses it and skips injection, init and the first load.
     */
    internal var view: View? = null

    internal var mContext: Context? = null
    /**
     * Start index sent with the next page request. It is 0 for the first page and grows by LIMIT
     * per page.
     */
    var OFFSET = 0
    /**
     * Stops init from picking the default status again once one was found. onCreate resets it to
     * false.
     */
    private var bAddDefault = false
    private var firstVisibleItem: Int = 0
    private var totalItemCount: Int = 0
    /**
     * Total number of matching parts reported by the last successful response. Paging stops once
     * the adapter holds this many items.
     */
    private var totalPartList = 0

    /**
     * Mirrors the history toggle. The pin toggle clears it, because the two modes exclude each
     * other.
     */
    internal var isIvRecentClicked = false
    internal var isPinClicked = false
    lateinit var adapter: PartsAdapter

    @Inject
    lateinit var apiServiceInterface: IAPIServiceInterface

    @Inject
    lateinit var apiServiceInterfaceSolr: IAPIServiceInterfaceSolr


    /**
     * Holds at most one entry, mWorkstream, and is the source of the workstream ids in groups and
     * in the search filter.
     */
    private val selectedWorkstreamList = ArrayList<WorkstreamDatum>()
    /**
     * Workstream ids sent as the groups argument of getPartsListing. Both init and getSolrFilter
     * rebuild it from selectedWorkstreamList.
     */
    internal var groups = JSONArray()

    private var partsDatumList = ArrayList<PartsDatum>()

    /**
     * Gate for loading more. onScrolled clears it when it requests a page, and the next scroll
     * state change sets it again, so one gesture triggers at most one page request.
     */
    private var userScrolled = true
    /**
     * Generation counter for the listing. callPartsList increments it, and each request compares
     * its captured copy against it to ignore late responses from an older listing.
     */
    private var listRequestId = 0
    /**
     * Activity view and listener registered in setKeyboardVisibilityListener, kept so onDestroy
     * can unregister the listener.
     */
    private var keyboardRootView: View? = null
    private var keyboardLayoutListener: ViewTreeObserver.OnGlobalLayoutListener? = null

    /**
     * Page size, reset to 10 by callPartsList and used as both the request size and the OFFSET
     * step.
     */
    var LIMIT = 10
    var mSearchText = ""

    /**
     * Either "pined" or "". It is sent as the pinned filter, and getSolrFilter uses it to add the
     * pinedUsers filter.
     */
    var mPinnedType = ""

    /**
     * Either "1" or "0". Besides filtering by recent history, "1" makes isOldApi route requests to
     * getPartsList.
     */
    var mRecentHistory = "0"

    internal var handler = Handler()

    /**
     * Id and adapter position of the last tapped part. They are set in onItemClickPart and cleared
     * by a successful getPartsDetail.
     */
    internal var partIdViewed = ""
    internal var partIdPosition = -1

    private var mWorkstream: WorkstreamDatum? = null

    /**
     * Status filter currently applied. It starts with id 1 until init finds a default in the
     * status list, and its id maps to the status filter in getSolrFilter.
     */
    private var partsStatusInfo = PartsStatusInfo(1,"",1)
    /**
     * Status options from the application, shown in up to four slots of the sort popup.
     */
    var partsStatusInfoList = ArrayList<PartsStatusInfo>()

    /**
     * Runs once per fragment instance, before the first onCreateView. It reads the optional
     * workstream and starts with an empty list, pin off and no default status chosen.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        if (arguments != null) {
            val args = arguments
            mWorkstream = args?.getParcelable("EXTRA_WORKSTREAM")
        }

        partsDatumList = ArrayList()
        isPinClicked = false

        bAddDefault = false

    }

    /**
     * Has two paths. On first creation it injects dependencies, inflates, wires the views and
     * loads page one. When the view already exists, as when returning from the back stack, it only
     * re-reads preferences and refreshes the part that was opened.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The kept view is returned as is, so list contents, toggles and scroll listeners survive
        // the round trip. Only the viewed part is refetched.
        if (view != null) {
            userId =
                UniversalPreferences.getInstance().get("_SharedUserId", "") as String
            domainId =
                UniversalPreferences.getInstance().get("_SharedPref_domainId", "") as String
            countryId =
                UniversalPreferences.getInstance().get("SharedPref_CountryId", "") as String

            mContext = activity

            if (!DeviceUtil.isEmptyString(partIdViewed)) {
                getPartsDetail()
            }
        } else {
            ((context as MainActivity).application as MahleApplication)
                .component
                .inject(this)

            view =
                inflater.inflate(R.layout.fragment_parts, container, false)

            userId =
                UniversalPreferences.getInstance().get("_SharedUserId", "") as String
            domainId =
                UniversalPreferences.getInstance().get("_SharedPref_domainId", "") as String
            countryId =
                UniversalPreferences.getInstance().get("SharedPref_CountryId", "") as String

            mContext = activity

            // init creates the adapter and resolves the status list before listeners attaches
            // click and scroll handlers that use them.
            init(view)

            listeners(view)

            setKeyboardVisibilityListener(this);

            MahleApplication.onlineStatusUpdate(
                apiServiceInterface,
                userId, domainId, 11, 1,
                0, 0, 0, 0,
                countryId, "", "", ""
            )

            // On first creation the list is empty, so this loads page one. The else branch only
            // matters if rows already exist.
            if (partsDatumList.size == 0) {
                callPartsList()
            } else if (!DeviceUtil.isEmptyString(partIdViewed)) {
                getPartsDetail()
            }
        }

        return view
    }

    /**
     * Installs back-key handling on the fragment's root view each time it resumes. Any exception,
     * such as a missing view, is silently ignored.
     */
    override fun onResume() {
        super.onResume()

        try {
            if (getView() == null) {
                return
            }

            // Handle the hardware back key
            requireView().isFocusableInTouchMode = true
            requireView().requestFocus()
            // Back key events are consumed here; other keys are left to other handlers. The pop
            // runs on ACTION_UP only, so one press pops once.
            requireView().setOnKeyListener { v, keyCode, event ->
                if (event!!.action == KeyEvent.ACTION_UP) {
                    if (keyCode == KeyEvent.KEYCODE_BACK) {
                        backMethod()
                    }
                }
                // Returning true for the back key on both down and up consumes it, so the
                // activity's own back handling does not also run.
                keyCode == KeyEvent.KEYCODE_BACK
            }
        } catch (e: Exception) {

        }

    }

    /**
     * The layout listener is attached to a view owned by the activity, which can outlive this
     * fragment. It is removed here so it stops calling into the fragment. The observer must still
     * be alive for the removal to be allowed.
     */
    override fun onDestroy() {
        val observer = keyboardRootView?.viewTreeObserver
        val listener = keyboardLayoutListener
        if (observer != null && observer.isAlive && listener != null) {
            observer.removeOnGlobalLayoutListener(listener)
        }
        keyboardRootView = null
        keyboardLayoutListener = null
        super.onDestroy()
    }

    /**
     * Sets up the toolbar, the recycler and the workstream ids, then picks the default status from
     * the application's status list.
     */
    private fun init(ll: View?) {
        ll?.apply {
            // Defaults the title to "Parts", then replaces it with the workstream name when one
            // was passed.
            findViewById<MyTextView_Roboto_Regular>(R.id.toolbar_techdata_tvTitleLeft).text = "Parts"

            if (mWorkstream != null && mWorkstream!!.workstreamName != null)
                findViewById<MyTextView_Roboto_Regular>(R.id.toolbar_techdata_tvTitleLeft).text =
                    mWorkstream!!.workstreamName

            findViewById<ImageView>(R.id.toolbar_techdata_ivBack).visibility = View.VISIBLE
            findViewById<ImageView>(R.id.toolbar_techdata_iv_sort).visibility = View.VISIBLE
            findViewById<ImageView>(R.id.toolbar_techdata_iv_history).visibility = View.GONE
            findViewById<ImageView>(R.id.toolbar_techdata_iv_filter).visibility = View.GONE

            // Syncs the pin icon and mPinnedType with isPinClicked, which is false after onCreate.
            updatePinIcon(findViewById(R.id.toolbar_techdata_iv_pin))

            findViewById<Toolbar>(R.id.toolbar_techdata_toolbar).apply {
                setBackgroundColor(ContextCompat.getColor(mContext!!, R.color.transparent_color))
            }

            val layoutManager =
                LinearLayoutManager(this@PartsFragment.context)
            findViewById<RecyclerView>(R.id.frag_parts_rv).apply {
                setLayoutManager(layoutManager)
            }

            initPartsAdapter()

            selectedWorkstreamList.clear()

            if (mWorkstream != null)
                selectedWorkstreamList.add(mWorkstream!!)

            /*adding user selected Workstreams*/
            groups = JSONArray()
            for (i in selectedWorkstreamList.indices) {
                groups.put(selectedWorkstreamList[i].workstreamId)
            }
        }

        // The last status with isDefault == 1 wins. For statuses with ids [1, 2, 3], where only id
        // 2 is the default, partsStatusInfo becomes id 2. If none is marked, the initial id 1
        // stays. A failed cast is logged and leaves the earlier list.
        try {
            partsStatusInfoList = MahleApplication.getPartsStatusInfo() as ArrayList<PartsStatusInfo>
            if (!bAddDefault) {
                for (partsStatusInfonew in partsStatusInfoList) {
                    if (partsStatusInfonew.isDefault != null && partsStatusInfonew.isDefault == 1) {
                        partsStatusInfo =  partsStatusInfonew
                        bAddDefault = true
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Binds a new adapter to the current partsDatumList instance. callPartsList replaces that list
     * with a new object, so the adapter is rebuilt each time to follow it.
     */
    private fun initPartsAdapter() {
        adapter = PartsAdapter(mContext, partsDatumList, totalPartList)
        view?.findViewById<RecyclerView>(R.id.frag_parts_rv)
            ?.adapter = adapter

        adapter.setOnClickListener(this)
    }

    /**
     * Also sets mPinnedType, so the request filter always matches the icon shown.
     */
    private fun updatePinIcon(toolbarCommonIvMenu: ImageView?) {
        if (isPinClicked) {
            toolbarCommonIvMenu?.setImageResource(R.drawable.ic_tool_pin_orange_svg)
            mPinnedType = "pined"
        } else {
            toolbarCommonIvMenu?.setImageResource(R.drawable.ic_tool_pin_white_svg)
            mPinnedType = ""
        }
    }

    /**
     * Attaches the toolbar, scroll and refresh handlers. Every filter change ends in
     * callPartsList, which restarts from page one.
     */
    private fun listeners(ll: View?) {

        ll?.apply {
            findViewById<ImageView>(R.id.toolbar_techdata_ivBack)
                .setOnClickListener {
                    backMethod()
                }

            findViewById<ImageView>(R.id.toolbar_techdata_iv_sort)
                .setOnClickListener {
                    showSortPopupMenu(findViewById(R.id.toolbar_techdata_iv_sort))
                }

            findViewById<ImageView>(R.id.toolbar_techdata_iv_history)
                .setOnClickListener {
                    // Flips history mode and forces pin off. Because isOldApi reads
                    // mRecentHistory, this also switches which backend serves the list.
                    if(!isIvRecentClicked) {
                        isIvRecentClicked = true
                        findViewById<ImageView>(R.id.toolbar_techdata_iv_history)
                            ?.setImageResource(R.drawable.ic_tool_history_orange_svg)
                        mRecentHistory = "1"
                    }else{
                        isIvRecentClicked = false
                        findViewById<ImageView>(R.id.toolbar_techdata_iv_history)
                            ?.setImageResource(R.drawable.ic_tool_history_white_svg)
                        mRecentHistory = "0"
                    }
                    isPinClicked = false
                    mPinnedType = ""
                    findViewById<ImageView>(R.id.toolbar_techdata_iv_pin)
                        ?.setImageResource(R.drawable.ic_tool_pin_white_svg)
                    callPartsList()
                }

            // Flips pin mode and forces history off, so the list always goes through
            // getPartsListSolr afterwards.
            findViewById<ImageView>(R.id.toolbar_techdata_iv_pin).setOnClickListener {
                if (isPinClicked) {
                    isPinClicked = false
                } else {
                    isPinClicked = true
                }
                isIvRecentClicked = false
                mRecentHistory = "0"
                findViewById<ImageView>(R.id.toolbar_techdata_iv_history)
                    ?.setImageResource(R.drawable.ic_tool_history_white_svg)

                updatePinIcon(findViewById(R.id.toolbar_techdata_iv_pin))

                callPartsList()
            }

            findViewById<RecyclerView>(R.id.frag_parts_rv).apply {
                addOnScrollListener(object :
                    RecyclerView.OnScrollListener() {
                    // Any change of scroll state, such as a new drag or a settle, re-arms loading
                    // more.
                    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                        super.onScrollStateChanged(recyclerView, newState)

                        userScrolled = true

                    }

                    // Loads the next page when the last adapter item is on screen, and only if at
                    // least LIMIT items are loaded and fewer than totalPartList. Example: with
                    // LIMIT 10, 10 items, first visible 4, 6 children and totalPartList 25, 4 + 6
                    // = 10 triggers a request with OFFSET 10.
                    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                        super.onScrolled(recyclerView, dx, dy)
                        visibleItemCount = recyclerView.childCount
                        totalItemCount = (recyclerView.layoutManager as LinearLayoutManager).itemCount
                        firstVisibleItem =
                            (recyclerView.layoutManager as LinearLayoutManager).findFirstVisibleItemPosition()

                        if (MahleApplication.isNetworkConnected(this@PartsFragment.context) &&
                            totalItemCount >= LIMIT
                        ) {
                            if (userScrolled && visibleItemCount + firstVisibleItem == totalItemCount &&
                                totalItemCount < totalPartList
                            ) {
                                userScrolled = false
                                // OFFSET advances before the request, so each call asks for the
                                // next block of LIMIT rows. It is reset to 0 by callPartsList
                                // and stepped back when the page request fails.
                                OFFSET += LIMIT

                                if (isOldApi())
                                    getPartsList(false)
                                else
                                    getPartsListSolr(false)
                            }
                        }
                    }
                })

            }

            // Pull to refresh restarts the listing. The spinner is cleared only after a successful
            // page arrives.
            findViewById<SwipeRefreshLayout>(R.id.frag_parts_swipeRefresh).setOnRefreshListener {
                callPartsList()
            }

            // Opens the search screen with the value 5 and leaves this fragment on the back stack.
            findViewById<ImageView>(R.id.toolbar_techdata_iv_search).setOnClickListener {
                var mThreadFilterFragment  = EnhancedSearchFragment.newInstance(5)
                (activity as MainActivity).switchFragment(mThreadFilterFragment, true, true)
            }

        }
    }

    /**
     * Pops the top back stack entry at once. With nothing on the back stack, the call returns
     * false and nothing happens.
     */
    private fun backMethod() {
        (context as AppCompatActivity).supportFragmentManager.popBackStackImmediate()
    }

    /**
     * Detects the soft keyboard by comparing the activity root's height with its visible frame,
     * and reports only changes of state. Any failure, such as a missing content view, leaves no
     * listener installed.
     */
    private fun setKeyboardVisibilityListener(onKeyboardVisibilityListener: OnKeyboardVisibilityListener) {
        try {
            val activityRoot =
                (activity?.findViewById(android.R.id.content) as ViewGroup)
            val childAt = activityRoot.getChildAt(0)
            val layoutListener = object :
                ViewTreeObserver.OnGlobalLayoutListener {
                // The threshold is 148 dp on API 21 and up, otherwise 100 dp.
                private val EstimatedKeyboardDP =
                    100 + (if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) 48 else 0)
                private val rect = Rect()
                private var alreadyOpen: Boolean = false
                private val defaultKeyboardHeightDP = 100

                override fun onGlobalLayout() {
                    // Example: at density 2 the threshold is 296 px. A root 1920 px high with a
                    // visible frame 1200 px high gives a difference of 720, which counts as shown.
                    val estimatedKeyboardHeight = TypedValue.applyDimension(
                        TypedValue.COMPLEX_UNIT_DIP, EstimatedKeyboardDP.toFloat(),
                        childAt.resources.displayMetrics
                    ).toInt()
                    childAt.getWindowVisibleDisplayFrame(this.rect)
                    val heightDiff = childAt.rootView.height - (this.rect.bottom - this.rect.top)
                    val isShown = heightDiff >= estimatedKeyboardHeight
                    // Repeated layouts with the same state are ignored, so the callback fires once
                    // per open or close.
                    if (isShown == this.alreadyOpen) {
                        return
                    }
                    this.alreadyOpen = isShown
                    onKeyboardVisibilityListener.onVisibilityChanged(isShown)

                }
            }
            childAt.viewTreeObserver.addOnGlobalLayoutListener(layoutListener)
            // Kept so onDestroy can unregister the same listener instance from the same view.
            keyboardRootView = childAt
            keyboardLayoutListener = layoutListener
        } catch (e: Exception) {

        }
    }

    /**
     * Maps the first four statuses to four fixed menu slots, hides unused slots, highlights the
     * current status and restarts the listing on a pick. Statuses after the fourth get no slot.
     */
    private fun showSortPopupMenu(fabMenu:ImageView){
        val wrapper = ContextThemeWrapper(mContext, R.style.MyPopupBlackStyle)
        var popup = PopupMenu(wrapper, fabMenu)

        popup.inflate(R.menu.menu_parts)

        popup.menu.findItem(R.id.menu_parts_1).setIcon(R.drawable.ic_parts_menu_white_svg)
        popup.menu.findItem(R.id.menu_parts_2).setIcon(R.drawable.ic_parts_menu_white_svg)
        popup.menu.findItem(R.id.menu_parts_3).setIcon(R.drawable.ic_parts_menu_white_svg)
        popup.menu.findItem(R.id.menu_parts_4).setIcon(R.drawable.ic_parts_menu_white_svg)

        // With 2 statuses, slots 3 and 4 are hidden and slots 1 and 2 take their names. With none,
        // only slot 1 shows, under its title from the menu resource.
        if(partsStatusInfoList.size > 0){
            if(partsStatusInfoList.size == 1){
                popup.menu.findItem(R.id.menu_parts_2).setVisible(false)
                popup.menu.findItem(R.id.menu_parts_3).setVisible(false)
                popup.menu.findItem(R.id.menu_parts_4).setVisible(false)
            }else if(partsStatusInfoList.size == 2) {
                popup.menu.findItem(R.id.menu_parts_3).setVisible(false)
                popup.menu.findItem(R.id.menu_parts_4).setVisible(false)
            }else if(partsStatusInfoList.size == 3) {
                popup.menu.findItem(R.id.menu_parts_4).setVisible(false)
            }

            for (i in 0..partsStatusInfoList.size-1) {
                when(i){
                    0 -> popup.menu.findItem(R.id.menu_parts_1).setTitle(partsStatusInfoList[i].name)
                    1 -> popup.menu.findItem(R.id.menu_parts_2).setTitle(partsStatusInfoList[i].name)
                    2 -> popup.menu.findItem(R.id.menu_parts_3).setTitle(partsStatusInfoList[i].name)
                    3 -> popup.menu.findItem(R.id.menu_parts_4).setTitle(partsStatusInfoList[i].name)
                }
            }
        }else{
            popup.menu.findItem(R.id.menu_parts_2).setVisible(false)
            popup.menu.findItem(R.id.menu_parts_3).setVisible(false)
            popup.menu.findItem(R.id.menu_parts_4).setVisible(false)
        }

        // Uses the last index whose id matches the current status. With no match it stays 0, so
        // slot 1 is highlighted.
        var selctedIndex = 0

        for (i in 0..partsStatusInfoList.size-1) {
            if(partsStatusInfoList[i].id == partsStatusInfo.id)
                selctedIndex = i
        }

        // The selected slot gets the yellow icon and a title recoloured through a span across the
        // whole text.
        when(selctedIndex){
            0 -> {
                popup.menu.findItem(R.id.menu_parts_1).setIcon(R.drawable.ic_parts_menu_yellow_svg)
                var mString: String = popup.menu.findItem(R.id.menu_parts_1).title.toString()

                var str: Spannable = SpannableString(mString)
                str.setSpan(ForegroundColorSpan(ContextCompat.getColor(mContext!!, R.color.yellow3)), 0, str.length, 0)

                popup.menu.findItem(R.id.menu_parts_1).setTitle(str)
            }

            1 -> {
                popup.menu.findItem(R.id.menu_parts_2).setIcon(R.drawable.ic_parts_menu_yellow_svg)
                var mString: String = popup.menu.findItem(R.id.menu_parts_2).title.toString()

                var str: Spannable = SpannableString(mString)
                str.setSpan(ForegroundColorSpan(ContextCompat.getColor(mContext!!, R.color.yellow3)), 0, str.length, 0)

                popup.menu.findItem(R.id.menu_parts_2).setTitle(str)
            }

            2 -> {
                popup.menu.findItem(R.id.menu_parts_3).setIcon(R.drawable.ic_parts_menu_yellow_svg)
                var mString: String = popup.menu.findItem(R.id.menu_parts_3).title.toString()

                var str: Spannable = SpannableString(mString)
                str.setSpan(ForegroundColorSpan(ContextCompat.getColor(mContext!!, R.color.yellow3)), 0, str.length, 0)

                popup.menu.findItem(R.id.menu_parts_3).setTitle(str)
            }

            3 -> {
                popup.menu.findItem(R.id.menu_parts_4).setIcon(R.drawable.ic_parts_menu_yellow_svg)
                var mString: String = popup.menu.findItem(R.id.menu_parts_4).title.toString()

                var str: Spannable = SpannableString(mString)
                str.setSpan(ForegroundColorSpan(ContextCompat.getColor(mContext!!, R.color.yellow3)), 0, str.length, 0)

                popup.menu.findItem(R.id.menu_parts_4).setTitle(str)
            }
        }

        // Finds the popup's private field named mPopup by reflection and calls
        // setForceShowIcon(true) on it so the icons are drawn. If any step throws, the error is
        // logged and the menu shows without this setting.
        try {
            val fields = popup.javaClass.declaredFields
            for (field in fields) {
                if ("mPopup" == field.name) {
                    field.isAccessible = true
                    val menuPopupHelper = field.get(popup)
                    val classPopupHelper =
                        Class.forName(menuPopupHelper.javaClass.name)
                    val setForceIcons = classPopupHelper.getMethod("setForceShowIcon", Boolean::class.java)
                    setForceIcons.invoke(menuPopupHelper, true)
                    break
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        // A slot with no matching status leaves partsStatusInfo unchanged, yet the listing still
        // restarts.
        popup.setOnMenuItemClickListener { item ->
            when(item.itemId){
                R.id.menu_parts_1 -> {
                    if (partsStatusInfoList.size > 0) {
                        partsStatusInfo = partsStatusInfoList[0]
                    }
                    callPartsList()
                    true
                }
                R.id.menu_parts_2 -> {
                    if (partsStatusInfoList.size > 1) {
                        partsStatusInfo = partsStatusInfoList[1]
                    }
                    callPartsList()
                    true
                }
                R.id.menu_parts_3 -> {
                    if (partsStatusInfoList.size > 2) {
                        partsStatusInfo = partsStatusInfoList[2]
                    }
                    callPartsList()
                    true
                }
                R.id.menu_parts_4 -> {
                    if (partsStatusInfoList.size > 3) {
                        partsStatusInfo = partsStatusInfoList[3]
                    }
                    callPartsList()
                    true
                }
                else -> false
            }
        }
        popup.show()
    }

    override fun onVisibilityChanged(visible: Boolean) {

    }

    /**
     * Starts the listing over. It swaps in an empty list and a new adapter, resets paging and the
     * search text, and increments listRequestId before sending, so responses to any earlier
     * request are ignored. Page one is sent with the progress indicator shown.
     */
    private fun callPartsList() {
        partsDatumList = ArrayList()
        initPartsAdapter()
        totalPartList = 0
        mSearchText = ""

        OFFSET = 0
        LIMIT = 10
        listRequestId++
        if (isOldApi()) {
            getPartsList(true)
        } else {
            getPartsListSolr(true)
        }
    }

    /**
     * History mode uses getPartsListing. Every other mode uses the presenter path in
     * getPartsListSolr.
     */
    private fun isOldApi(): Boolean {
        return (mRecentHistory == "1")
    }

    /**
     * Requests LIMIT rows from OFFSET with the current pin, history, search, workstream, status
     * and country filters. bShowProgress is true only for page one.
     */
    private fun getPartsList(bShowProgress: Boolean) {
        val requestId = listRequestId
        val getPartsListing = apiServiceInterface.getPartsListing(
            "dG9wZml4MTIz",
            userId, domainId, OFFSET, LIMIT, mPinnedType,
            mRecentHistory, mSearchText, groups, "", 0, partsStatusInfo.id, countryId
        )
        if (bShowProgress)
            MahleApplication.showProgress(context)

        getPartsListing.enqueue(object :
            Callback<GetPartsListingResponse> {
            override fun onFailure(call: Call<GetPartsListingResponse>, t: Throwable) {
                Log.d("TechForum", "getPartsList onFailure " + t.message)
                t.printStackTrace()
                MahleApplication.closeProgress()
                // A failed later page steps OFFSET back, so the next scroll asks for the same rows
                // again. Example: OFFSET 20 falls back to 10, and the next trigger advances it to
                // 20 again. Stale requests leave OFFSET alone.
                if (!bShowProgress && requestId == listRequestId) OFFSET -= LIMIT

            }

            override fun onResponse(
                call: Call<GetPartsListingResponse>,
                response: Response<GetPartsListingResponse>
            ) {
                try {
                    MahleApplication.closeProgress()
                    // The progress indicator is closed before the stale check, so a superseded
                    // request still dismisses it.
                    if (requestId != listRequestId) return
                    if (response.isSuccessful) {
                        var getPartsListingResponse: GetPartsListingResponse = response.body()!!
                        var partsData: List<PartsDatum> = getPartsListingResponse.partsData
                        // Pages are appended in arrival order. A missing body or totalList throws
                        // here, and the exception is logged by the catch below.
                        partsDatumList.addAll(partsData)
                        totalPartList = getPartsListingResponse.totalList!!.toInt()
                        updatePartsAdapter()
                        view?.findViewById<SwipeRefreshLayout>(R.id.frag_parts_swipeRefresh)
                            ?.isRefreshing = false

                        updateNoDataFound()
                    }
                } catch (e: Exception) {
                    Log.e("TechForum", "getPartsList onResponse Exception " + e)
                    e.printStackTrace()
                }
            }
        })
    }

    /**
     * Sends the same kind of page request through a new ThreadPresenter with a JSON query. When
     * the network check fails, nothing is sent and neither callback runs.
     */
    private fun getPartsListSolr(bShowProgress: Boolean) {
        val requestId = listRequestId

        val presenter =
            ThreadPresenter(apiServiceInterfaceSolr, object : ThreadListenerSolr {
                override fun success(threadResponseSolr: ThreadResponseSolr?) {
                    MahleApplication.closeProgress()
                    // A null result or a stale request changes nothing beyond closing the progress
                    // indicator.
                    if (threadResponseSolr != null && requestId == listRequestId) {
                        try {
                            val list: List<PartsDatum> = threadResponseSolr.partsData

                            partsDatumList.addAll(list)
                            totalPartList = threadResponseSolr.getTotal()!!.toInt()
                            updatePartsAdapter()
                            view?.findViewById<SwipeRefreshLayout>(R.id.frag_parts_swipeRefresh)
                                ?.isRefreshing = false

                            updateNoDataFound()
                        } catch (e: Exception) {
                            e.printStackTrace()
                            Log.e("TechForum", "getThreadListSolr Exception " + e)
                        }
                    }
                }

                override fun failure(throwable: Throwable) {
                    MahleApplication.closeProgress()
                    Log.e("TechForum", "getPartsListSolr failure " + throwable)
                    if (!bShowProgress && requestId == listRequestId) OFFSET -= LIMIT
                }
            })

        if (MahleApplication.isNetworkConnected(mContext)) {
            if (bShowProgress)
                MahleApplication.showProgress(mContext)

            // Asks for LIMIT rows starting at OFFSET, sorted newest first on createdOnNew, with
            // the filters built by getSolrFilter.
            val jsonFilter = getSolrFilter()
            val jsonParams = JsonObject()
            try {
                jsonParams.addProperty("query", "")
                jsonParams.addProperty("rows", LIMIT)
                jsonParams.addProperty("start", OFFSET)
                jsonParams.addProperty("sortField", "createdOnNew")
                jsonParams.addProperty("sortOrder", "desc")
                jsonParams.addProperty("type", 4)
                jsonParams.addProperty("listing", 1)
                jsonParams.add("filters",jsonFilter)
            } catch (e: Exception) {
                e.printStackTrace()
            }

            Log.d("TechForum", "getPartsListSolr jsonParams $jsonParams")

            presenter.getAllThreadSolr(jsonParams, domainId)
        }
    }

    /**
     * Builds the filter object: domain id, status name, workstream ids and, in pin mode, the user
     * in pinedUsers. It also rebuilds groups as a side effect.
     */
    private fun getSolrFilter(): JsonObject{
        val jsonFilter = JsonObject()
        groups = JSONArray()
        val array = JsonArray()

        try {
            for (i in selectedWorkstreamList.indices) {
                val workstreamDatum = selectedWorkstreamList[i]
                groups.put(workstreamDatum.workstreamId)
                // A non-numeric workstream id throws here. The error is logged and the id array
                // keeps only the entries before it.
                array.add(workstreamDatum.workstreamId?.toInt())
            }

        } catch (e: Exception) {
            Log.e("TechForum", "getSolrFilter mOptionFilterApply Exception " + e)
            e.printStackTrace()
        }

        try {
            // A non-numeric domainId throws here and skips every filter entry below, leaving an
            // empty filter.
            jsonFilter.addProperty("domainId", domainId.toInt());
            // Status id 1 maps to "CATALOG", id 2 to "From Thread", and any other id adds no
            // status filter.
            if (partsStatusInfo.id != null && partsStatusInfo.id == 1)
                jsonFilter.addProperty("status", "CATALOG")
            else if (partsStatusInfo.id == 2)
                jsonFilter.addProperty("status", "From Thread")

            jsonFilter.add("workstreamsIds", array)

            if (mPinnedType == "pined") {
                val arrayPinedUser = JsonArray()
                arrayPinedUser.add(userId)
                jsonFilter.add("pinedUsers", arrayPinedUser)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        Log.d("TechForum", "getSolrFilter jsonFilter $jsonFilter")
        return jsonFilter
    }

    /**
     * Refetches the single part recorded in partIdViewed using offset 0 and limit 1. One result
     * replaces its row. No result while pinned means the part is no longer pinned, so its row is
     * removed. Failures only log and leave the id set, so the next return to the kept view tries
     * again.
     */
    private fun getPartsDetail() {
        val getPartsListing = apiServiceInterface.getPartsListing(
            "dG9wZml4MTIz",
            userId, domainId, 0, 1, mPinnedType,
            mRecentHistory, mSearchText, groups, partIdViewed, 1, partsStatusInfo.id, countryId
        )


        getPartsListing.enqueue(object :
            Callback<GetPartsListingResponse> {
            override fun onFailure(call: Call<GetPartsListingResponse>, t: Throwable) {
                t.printStackTrace()
            }

            override fun onResponse(
                call: Call<GetPartsListingResponse>,
                response: Response<GetPartsListingResponse>
            ) {
                if (response.isSuccessful) {
                    var getPartsListingResponse: GetPartsListingResponse = response.body()!!
                    var partsData: List<PartsDatum> = getPartsListingResponse.partsData

                    // The remembered position is tried first. The scan below covers a list that
                    // was reloaded or reordered after the tap.
                    var selectedIndexNew = -1

                    // Check index
                    if (partIdPosition != -1 && partIdPosition < partsDatumList.size) {
                        val partsDatum = partsDatumList.get(partIdPosition)
                        var partId = ""
                        if (partsDatum.partId != null) {
                            partId = partsDatum.partId.toString()
                        }

                        if (partId.equals(partIdViewed, ignoreCase = true)) {
                            selectedIndexNew = partIdPosition
                        }
                    }

                    // Finding index
                    if (selectedIndexNew == -1) {
                        // The scan does not stop early, so with duplicate ids the last matching
                        // row is used.
                        for (i in partsDatumList.indices) {
                            val partsDatum = partsDatumList.get(i)

                            var partId = ""
                            if (partsDatum.partId != null) {
                                partId = partsDatum.partId.toString()
                            }

                            if (partIdViewed.equals(partId, ignoreCase = true)) {
                                selectedIndexNew = i
                            }
                        }
                    }

                    // Update data
                    if (selectedIndexNew != -1 && selectedIndexNew < partsDatumList.size) {
                        if (partsData.size == 1) {
                            // Update data
                            partsDatumList[selectedIndexNew] = partsData.get(0)
                            updatePartsAdapter()
                        } else if (partsData.size == 0 && mPinnedType == "pined") {
                            // Unpined data, remove from list
                            partsDatumList.removeAt(selectedIndexNew)
                            // Removing the last pinned row shows the empty layout. Its icon and
                            // text are the ones last set by updateNoDataFound.
                            updatePartsAdapter()
                            val partsListSize = partsDatumList.size

                            if (partsListSize == 0) {
                                view?.findViewById<RelativeLayout>(R.id.frag_parts_rl_nothing_pinned)
                                    ?.visibility = View.VISIBLE
                            } else {
                                view?.findViewById<RelativeLayout>(R.id.frag_parts_rl_nothing_pinned)
                                    ?.visibility = View.GONE
                            }
                        }
                    }
                    // Cleared after any successful response, found or not, so each visit refreshes
                    // at most once.
                    partIdViewed = ""
                    partIdPosition = -1
                }
            }
        })
    }

    /**
     * Redraws all rows, then passes the new total to the adapter.
     */
    private fun updatePartsAdapter() {
        adapter.notifyDataSetChanged()
        adapter.updateTotalList(totalPartList)
    }

    /**
     * Shows the empty layout when no rows are loaded. Its message is chosen in this order: pin
     * mode, then history mode, then the generic text.
     */
    private fun updateNoDataFound() {
        //To set empty data list
        if (partsDatumList.size == 0) {
            view?.findViewById<RelativeLayout>(R.id.frag_parts_rl_nothing_pinned)?.visibility = View.VISIBLE
            if (partsDatumList.size == 0  && mPinnedType !!.equals("pined", ignoreCase = true)) {
                view?.findViewById<ImageView>(R.id.frag_parts_iv_pin_empty)?.setImageResource(R.drawable.ic_pin_empty_svg)
                view?.findViewById<MyTextView_Roboto_Regular>(R.id.frag_parts_tv_nothing_pinned)?.text = mContext?.getResources()?.getText(R.string.nothing_pinned)
            } else if (mRecentHistory == "1") {
                view?.findViewById<ImageView>(R.id.frag_parts_iv_pin_empty)?.setImageResource(R.drawable.ic_no_recent_history_svg)
                view?.findViewById<MyTextView_Roboto_Regular>(R.id.frag_parts_tv_nothing_pinned)?.text = mContext?.getResources()?.getText(R.string.no_views_yet)
            } else {
                view?.findViewById<ImageView>(R.id.frag_parts_iv_pin_empty)?.setImageResource(R.drawable.ic_parts_empty_svg)
                view?.findViewById<MyTextView_Roboto_Regular>(R.id.frag_parts_tv_nothing_pinned)?.text = mContext?.getResources()?.getText(R.string.nothing_to_show)
            }
        } else {
            view?.findViewById<RelativeLayout>(R.id.frag_parts_rl_nothing_pinned)?.visibility = View.GONE
        }
    }

    /**
     * Records the part's id and position before opening its detail screen. When this fragment's
     * view is reused on return, onCreateView sees partIdViewed and calls getPartsDetail to refresh
     * that row.
     */
    override fun onItemClickPart(position: Int, partsDatum: PartsDatum) {
        try {
            partIdViewed = partsDatum.partId.toString()
            partIdPosition = position
            val mPartsDetailFragment =
                PartsDetailFragment.newInstance(partsDatum.partId.toString(), partsDatum.threadId.toString())
            (context as MainActivity).switchFragment(mPartsDetailFragment, true, true)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

}
