/*
 * Shows one workstream's knowledge base in a paged RecyclerView, either as a list of categories or
 * as a list of articles, with toolbar toggles for pinned and recently viewed items, a filter
 * dialog and a breadcrumb of opened categories. onCreate reads the arguments and registers for
 * filter results. onCreateView inflates the root once and keeps it in `view`, then init and
 * listeners wire up the screen. The first load goes through callCategoryList or callArticleList.
 * Those reset paging, rebuild the adapter over the shared articlesList and categoryList and fetch
 * page one; scrolling to the end raises OFFSET by LIMIT and fetches more into the same lists.
 * bCategoryView records which mode is active and picks which server total drives paging.
 */
package com.misarel.mahleforum.view.fragment2

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.HorizontalScrollView
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.misarel.mahleforum.R
import com.misarel.mahleforum.model.response.PostWorkstream.WorkstreamDatum
import com.misarel.mahleforum.model.response.knowledge.ArticlesDatum
import com.misarel.mahleforum.model.response.knowledge.Category
import com.misarel.mahleforum.model.response.knowledge.GetKnowledgeListResponse
import com.misarel.mahleforum.model.response.knowledge.KnowledgeCategoryResponse
import com.misarel.mahleforum.network.IAPIServiceInterface
import com.misarel.mahleforum.objects.UniversalPreferences
import com.misarel.mahleforum.root.MahleApplication
import com.misarel.mahleforum.utility.DeviceUtil
import com.misarel.mahleforum.view.activity.KADetailActivity
import com.misarel.mahleforum.view.activity.MainActivity
import com.misarel.mahleforum.view.adapter2.KnowledgeArticleAdapter
import com.misarel.mahleforum.view.customfonts.MyTextView_Roboto_Regular
import com.misarel.mahleforum.view.dialog.DialogProfileShortcut
import com.misarel.mahleforum.view.fragment.FilterFragment
import com.misarel.mahleforum.view.fragment.ProfileFragmentKot
import com.github.florent37.viewtooltip.ViewTooltip
import com.google.android.material.appbar.AppBarLayout
import javax.inject.Inject
import org.json.JSONArray
import org.json.JSONException
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class KnowledgeArticleFragment : Fragment(), KnowledgeArticleAdapter.OnClickListener {
    /**
     * Start index of the next page request. callCategoryList and callArticleList reset it to 0,
     * and each scroll-triggered page adds LIMIT to it.
     */
    var OFFSET = 0
    /**
     * Nullable because it is read through arguments?.getInt. onItemClickArticle forwards it to the
     * detail screen as a string.
     */
    private var contentTypeId: Int? = 0
    private var mWorkstream: WorkstreamDatum? = null
    lateinit var adapter: KnowledgeArticleAdapter
    /**
     * Stops a burst of onScrolled calls from requesting the same page twice. It is cleared when a
     * page is requested and set again on the next scroll state change.
     */
    private var userScrolled: Boolean = true
    /**
     * The adapter is built over these same list instances, so after initAdapter they are cleared
     * and appended in place, never reassigned.
     */
    private var categoryList = ArrayList<Category>()
    private var articlesList = ArrayList<ArticlesDatum>()
    var LIMIT = 10
    /**
     * Root view kept across onCreateView calls. When it is non-null, the fragment reuses it
     * instead of inflating, so lists and mode survive coming back from another screen.
     */
    internal var view: View? = null
    internal var mUserId: String = ""
    internal var mDomainId: String = ""
    var mSearchText: String = ""
    /**
     * "pined" while pin mode is on and "" otherwise. It is sent as the pin parameter of both list
     * requests and picks the empty-state image in getArticleList.
     */
    var mPinnedType: String = ""
    /**
     * "1" while recently viewed mode is on and "0" otherwise, sent as a string in every request.
     */
    var mRecentHistory: String = "0"
    internal var isPinClicked: Boolean = false
    internal var isIvRecentClicked: Boolean = false
    private var firstVisibleItem: Int = 0
    private var visibleItemCount: Int = 0
    private var totalItemCount: Int = 0
    private var mContext: Context? = null
    private val selectedWorkstreamList = ArrayList<WorkstreamDatum>()
    /**
     * Workstream ids sent with each request. It is rebuilt from selectedWorkstreamList before
     * every page, and checkWorkStreamPriority may empty it afterwards.
     */
    internal var groups: JSONArray = JSONArray()
    /**
     * Filter JSON sent with each request. updateOptionFilter rebuilds it from the saved type-4
     * filter before every page, so a value set by the result listener is replaced by the saved one
     * at the next fetch.
     */
    internal var mCommonFilterApply: JSONArray = JSONArray()
    /**
     * Starts true and is set false by refreshFilterData. While false, a saved filter with a
     * non-empty "workstream" array causes requests to go out with an empty groups array.
     */
    internal var workstreamPriority: Boolean = true

    /**
     * Server-reported totals. The scroll listener compares them with the adapter count to decide
     * whether more pages exist.
     */
    private var totalArticlesList: Int = 0
    private var totalCategoryList: Int = 0
    /**
     * Number of saved type-4 filters, refreshed by updateFilterIcon and updateOptionFilter. A
     * non-zero value forces article mode where category mode would otherwise be chosen.
     */
    private var filterCount: Int = 0
    /**
     * Set by onItemClickArticle. While non-empty, returning to this fragment through onCreateView
     * calls getArticleDetail.
     */
    internal var articleIdViewed: String = ""
    internal var articleIdPosition: Int = -1
    var bCategoryView: Boolean = false
    /**
     * Category sent with article requests, where 0 means no category. It is set when a category
     * with files is opened and reset to 0 by the pin, recent, root breadcrumb and filter actions.
     */
    var categoryId: Int = 0
    /**
     * Breadcrumb entries drawn above the list. Index 0 is always the fixed "Category" root added
     * in init, and the last entry is the current category.
     */
    private var categoryHeaderList = ArrayList<Category>()
    /**
     * Saved preference. A value of 1 makes the screen start in category view when no filter is
     * active.
     */
    private var kaCategoryOption: Int = 0


    @Inject
    lateinit var mApiServiceInterface: IAPIServiceInterface

    companion object {
        /**
         * Shared by all instances. It is set when a filter result is applied and cleared by every
         * list response or failure and by opening the filter dialog. refreshFilter does nothing
         * while it is set, so a result the listener already handled is not reloaded twice.
         */
        var isFilterRefreshed: Boolean = false
        /**
         * Last instance that ran onCreate, so that refreshFilter can reach it from static code.
         */
        var knowledgeArticleFragment: KnowledgeArticleFragment? = null

        @JvmStatic
        fun newInstance(contentTypeId: Int, mWorkstreamDatum: WorkstreamDatum): KnowledgeArticleFragment {
            val knowledgeArticleFragment = KnowledgeArticleFragment()
            val args = Bundle()
            args.putInt("KEY_CONTENT_TYPE", contentTypeId)
            args.putParcelable("EXTRA_WORKSTREAM", mWorkstreamDatum)
            knowledgeArticleFragment.arguments = args
            return knowledgeArticleFragment
        }

        /**
         * Reloads the registered instance with the current filter unless the fragment result
         * listener already did. Exceptions are only printed.
         */
        fun refreshFilter() {
            try {
                if (knowledgeArticleFragment != null && !isFilterRefreshed) {
                    knowledgeArticleFragment?.refreshFilterData()
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }

        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (arguments != null) {
            // getInt yields 0 when the key is absent.
            contentTypeId = arguments?.getInt("KEY_CONTENT_TYPE")
            mWorkstream = arguments?.getParcelable("EXTRA_WORKSTREAM")
        }
        articlesList = ArrayList()
        categoryList = ArrayList()
        isPinClicked = false
        workstreamPriority = true
        isFilterRefreshed = false
        // Must run before any filter result can arrive, because refreshFilter works only through
        // this reference.
        knowledgeArticleFragment = this

        // Receives the filter dialog's result. The flag goes up before parsing so that a following
        // refreshFilter call skips, and the parsed array is used by refreshFilterData's first
        // request. Any exception while reading or parsing is logged.
        parentFragmentManager.setFragmentResultListener("EXTRA_FILTER_APPLY_THREAD", this) { _, bundle ->
            try {
                val mFilter: String? = bundle.getString("EXTRA_MAKE_FILTER")
                val applyFilter = bundle.getBoolean("EXTRA_FILTER_REFRESH")
                if (applyFilter) {
                    isFilterRefreshed = true
                    mCommonFilterApply = JSONArray(mFilter)
                    Log.d("ForumApp", "Knowledge onCreate setFragmentResultListener mCommonFilterApply $mCommonFilterApply")
                    refreshFilterData()
                }
            } catch (e: Exception) {
                Log.e("ForumApp", "onCreate Exception $e")
                e.printStackTrace()
            }

        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {

        // Reuse path: the views and lists already exist, so nothing is reloaded except the detail
        // of an article opened earlier.
        if (view != null) {
            mContext = activity
            if (!DeviceUtil.isEmptyString(articleIdViewed)) {
                getArticleDetail()
            }
        } else {
            (activity?.application as MahleApplication).component.inject(this)
            mContext = context
            view = inflater.inflate(R.layout.fragment_knowledge_article, container, false)
            mUserId = UniversalPreferences.getInstance()["_SharedUserId", ""] as String
            mDomainId = UniversalPreferences.getInstance()["_SharedPref_domainId", ""] as String
            kaCategoryOption = UniversalPreferences.getInstance()["SharedPref_KACategoryOption", 0] as Int
            if (kaCategoryOption == 1) {
                bCategoryView = true
            }
            // The cast assumes the host is MainActivity. The bottom bar stays hidden while this
            // screen is shown.
            if (activity != null) {
                (activity as MainActivity).bottombar.visibility = View.GONE
            }
            init(view)
            listeners(view)
            // Has to run before the branch below, because it sets filterCount, which the branch
            // reads.
            updateFilterIcon(true)
            if (articlesList.size == 0 || categoryList.size == 0) {
                // Category view is chosen only when the preference is 1 and no filter is saved.
                // Otherwise articles load directly, for example preference 1 with two saved
                // filters gives the article list.
                if (kaCategoryOption == 1 && filterCount == 0) {
                    callCategoryList()
                } else {
                    callArticleList()
                }
            } else if (!DeviceUtil.isEmptyString(articleIdViewed)) {
                getArticleDetail()
            }
        }
        return view
    }

    private fun init(rootView: View?) {
        if (rootView != null) {
            mWorkstream?.workstreamName?.let { rootView.findViewById<MyTextView_Roboto_Regular>(R.id.toolbar_all_elevation_tvTitleLeft).text = it }
            rootView.findViewById<ImageView>(R.id.toolbar_all_elevation_ivBack).visibility = View.VISIBLE
            // Also sets mPinnedType to match isPinClicked, so the first request carries the right
            // pin value.
            updatePinIcon(rootView.findViewById(R.id.toolbar_all_elevation_iv_pin))

            showHideFilterIcon()

            val linearLayoutManager = LinearLayoutManager(context)
            rootView.findViewById<RecyclerView>(R.id.frag_knowledge_rv).layoutManager = linearLayoutManager

            selectedWorkstreamList.clear()
            // The fragment's own workstream is the only entry, so each request sends at most one
            // group id.
            mWorkstream?.let { selectedWorkstreamList.add(it) }

            categoryHeaderList.clear()
            // Root breadcrumb entry with id 0. removeFolderList(0, …) never removes it, and
            // tapping it returns to the category list.
            val category = Category()
            category.id = 0
            category.categoryName = "Category"
            category.logo = ""
            category.fileCount = 0
            category.userId = ""
            category.createdOn = ""
            category.userName = ""
            category.isSystemFolder = 0
            category.updatedOn = ""
            categoryHeaderList.add(category)
        }
    }

    private fun listeners(rootView: View?) {
        if (rootView != null) {
            rootView.findViewById<ImageView>(R.id.toolbar_all_elevation_ivBack).setOnClickListener {
                (context as AppCompatActivity).supportFragmentManager.popBackStackImmediate()
            }
            rootView.findViewById<ImageView>(R.id.toolbar_all_elevation_iv_search).setOnClickListener {
                val fragment = EnhancedSearchFragment.newInstance(6)
                (activity as MainActivity).switchFragment(fragment, true, true)
            }
            // Toggles pin mode. Recent mode and any opened category are cleared, and the
            // breadcrumb is trimmed to the root.
            rootView.findViewById<ImageView>(R.id.toolbar_all_elevation_iv_pin).setOnClickListener {
                // State before the toggle: false means pin mode is being turned on.
                val bTempPin = isPinClicked
                isPinClicked = !isPinClicked
                updatePinIcon(rootView.findViewById(R.id.toolbar_all_elevation_iv_pin))
                isIvRecentClicked = false
                mRecentHistory = "0"
                categoryId = 0
                val ivRecent = rootView.findViewById(R.id.toolbar_all_elevation_iv_history) as ImageView?
                ivRecent?.setImageResource(R.drawable.ic_tool_history_black_svg)
                // When pin mode turns off, true is passed, so displayCategoryList hides the bar
                // because only the root remains. When it turns on, false keeps the bar visible,
                // and the next statement fills it with the "Pinned Files" label.
                removeFolderList(0, bTempPin)
                if (!bTempPin) {
                    populateRecentPinView(rootView.findViewById(R.id.frag_knowledge_ll_category), false)
                }

                // Turning pin off with the category preference and no filter returns to
                // categories. Every other case reloads articles from offset 0 with the new pin
                // value.
                if (!isPinClicked && kaCategoryOption == 1 && filterCount == 0) {
                    callCategoryList()
                } else {
                    clearArticleAdapter()
                    callArticleList()
                }
            }

            val ivRecent = rootView.findViewById(R.id.toolbar_all_elevation_iv_history) as ImageView?
            ivRecent?.setOnClickListener {
                val bTempRecent: Boolean
                if (!isIvRecentClicked) {
                    isIvRecentClicked = true
                    val ivRecent = rootView.findViewById(R.id.toolbar_all_elevation_iv_history) as ImageView?
                    ivRecent?.setImageResource(R.drawable.ic_tool_history_orange_svg)
                    mRecentHistory = "1"
                    bTempRecent = false
                } else {
                    isIvRecentClicked = false
                    val ivRecent = rootView.findViewById(R.id.toolbar_all_elevation_iv_history) as ImageView?
                    ivRecent?.setImageResource(R.drawable.ic_tool_history_black_svg)
                    mRecentHistory = "0"
                    bTempRecent = true
                }
                isPinClicked = false
                mPinnedType = ""
                categoryId = 0
                val ivPin = rootView.findViewById(R.id.toolbar_all_elevation_iv_pin) as ImageView?
                ivPin?.setImageResource(R.drawable.ic_tool_pin_black_svg)
                removeFolderList(0, bTempRecent)
                if (!bTempRecent) {
                    populateRecentPinView(rootView.findViewById(R.id.frag_knowledge_ll_category), true)
                }

                // Leaving recent mode with the category preference and no filter goes back to
                // categories. Otherwise articles are reloaded from offset 0.
                if (!isIvRecentClicked && kaCategoryOption == 1 && filterCount == 0) {
                    callCategoryList()
                } else {
                    clearArticleAdapter()
                    callArticleList()
                }
            }

            rootView.findViewById<ImageView>(R.id.toolbar_all_elevation_iv_filter).setOnClickListener {
                // Cleared before the dialog opens so that a later refreshFilter call is allowed to
                // reload.
                isFilterRefreshed = false
                val fragment = FilterFragment.newInstance(mWorkstream, 4, 0, "")
                fragment.show(requireFragmentManager(), fragment.tag)
            }

            rootView.findViewById<RecyclerView>(R.id.frag_knowledge_rv).addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    super.onScrollStateChanged(recyclerView, newState)
                    userScrolled = true
                }

                // Infinite scroll. With LIMIT 10 and a server total of 25, showing the tenth of 10
                // items requests OFFSET 10, and the twentieth item requests OFFSET 20. At 25
                // items, 25 < 25 fails and paging stops.
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    super.onScrolled(recyclerView, dx, dy)
                    visibleItemCount = recyclerView.childCount
                    // Uses the adapter's item count, not the size of the backing list.
                    totalItemCount = (recyclerView.layoutManager as LinearLayoutManager).itemCount
                    firstVisibleItem = (recyclerView.layoutManager as LinearLayoutManager).findFirstVisibleItemPosition()

                    // No further page is requested while the application's network check reports
                    // no connection.
                    if (MahleApplication.isNetworkConnected(context)) {
                        // A first page shorter than LIMIT means everything is already loaded.
                        if (totalItemCount >= LIMIT) {
                            val listSize = if (bCategoryView) totalCategoryList else totalArticlesList
                            // The last item is on screen when first visible position plus visible
                            // child count equals the item count.
                            if (userScrolled && visibleItemCount + firstVisibleItem == totalItemCount && totalItemCount < listSize) {
                                userScrolled = false
                                OFFSET += LIMIT
                                if (bCategoryView) {
                                    getArticleCategory(false)
                                } else {
                                    getArticleList(false)
                                }
                            }
                        }
                    }
                }
            })

            // Pull to refresh restarts the current mode from the first page.
            rootView.findViewById<SwipeRefreshLayout>(R.id.frag_knowledge_swipeRefresh).setOnRefreshListener {
                if (bCategoryView) {
                    callCategoryList()
                } else {
                    callArticleList()
                }
            }
        }
    }


    /**
     * A categoryType of 1 selects the category total, and any other value selects the article
     * total. A new adapter replaces the old one on each call, so callers empty the lists first.
     */
    private fun initAdapter(categoryType: Int) {
        val listSize = if (categoryType == 1) totalCategoryList else totalArticlesList

        adapter = KnowledgeArticleAdapter(requireContext(), articlesList, categoryList, categoryType, listSize, 1)
        view?.findViewById<RecyclerView>(R.id.frag_knowledge_rv)?.adapter = adapter
        adapter.setOnClickListener(this)
    }

    /**
     * getArticleList passes 2, which reads the article total because only 1 selects categories.
     */
    private fun updateAdapter(categoryType: Int) {
        val listSize = if (categoryType == 1) totalCategoryList else totalArticlesList
        adapter.notifyDataSetChanged()
        adapter.updateTotalList(listSize)
    }

    /**
     * For category mode, the bar is shown only when an opened category follows the root. Otherwise
     * it is hidden and emptied, and the toolbar turns transparent. For pin and recent mode, the
     * bar is shown for their label.
     */
    private fun displayCategoryList(isCategory: Boolean) {
        if (isCategory) {
            if (categoryHeaderList.size > 1) {
                view?.findViewById<LinearLayout>(R.id.frag_knowledge_ll_category)?.visibility = View.VISIBLE
                view?.findViewById<AppBarLayout>(R.id.frag_knowledge_AppBarLayout_search)?.setExpanded(true, false)
                populateCategoryList(view?.findViewById(R.id.frag_knowledge_ll_category))
                view?.findViewById<Toolbar>(R.id.toolbar_all_elevation_toolbar)?.setBackgroundColor(resources.getColor(R.color.blue11))
            } else {
                view?.findViewById<LinearLayout>(R.id.frag_knowledge_ll_category)?.visibility = View.GONE
                view?.findViewById<LinearLayout>(R.id.frag_knowledge_ll_category)?.removeAllViews()
                view?.findViewById<Toolbar>(R.id.toolbar_all_elevation_toolbar)?.setBackgroundColor(resources.getColor(R.color.transparent_color))
            }
        } else {
            view?.findViewById<LinearLayout>(R.id.frag_knowledge_ll_category)?.visibility = View.VISIBLE
            view?.findViewById<Toolbar>(R.id.toolbar_all_elevation_toolbar)?.setBackgroundColor(resources.getColor(R.color.blue11))
        }
    }

    /**
     * Redraws the breadcrumb as one TextView per entry. The last entry is drawn as current and
     * earlier ones are grey with an arrow.
     */
    private fun populateCategoryList(llCategoryLayout: LinearLayout?) {
        // The click handlers below index into this copy, so they keep matching the entries as
        // drawn even if categoryHeaderList changes later.
        val tempCategoryHeaderList = ArrayList<Category>(categoryHeaderList)
        llCategoryLayout?.removeAllViews()
        for (i in 0 until tempCategoryHeaderList.size) {
            val textView = TextView(mContext)
            var presentObject: String? = tempCategoryHeaderList[i].categoryName
            presentObject += " "
            if (i == tempCategoryHeaderList.size - 1) {
                textView.setCompoundDrawablesWithIntrinsicBounds(resources.getDrawable(R.drawable.ic_ka_icon_theme_svg), null, null, null)
                textView.setTextColor(ContextCompat.getColor(mContext!!, R.color.theme_dark))
            } else {
                textView.setCompoundDrawablesWithIntrinsicBounds(resources.getDrawable(R.drawable.ic_ka_category_small_lgrey2_svg), null, resources.getDrawable(R.drawable.ic_folder_arrow_right_svg), null)
                textView.setTextColor(resources.getColor(R.color.light_grey_2))
            }
            textView.text = presentObject
            // The view id is the entry's index in the breadcrumb.
            textView.id = i
            textView.setPadding(20, 20, 20, 20)
            textView.compoundDrawablePadding = 10
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
            textView.maxLines = 1
            val linearChild = LinearLayout(mContext)
            // Only the first entry gets left padding (25).
            val padding = if (i == 0) 25 else 0
            linearChild.setPadding(padding, 5, 0, 10)
            linearChild.layoutParams = LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT)
            linearChild.addView(textView)
            llCategoryLayout?.addView(linearChild)
            // Only the root entry reacts, and only when it is not also the last entry. It clears
            // the category and reloads the category list.
            textView.setOnClickListener { view ->
                if (!(i == tempCategoryHeaderList.size - 1)) {
                    if (i == 0) {
                        categoryId = 0
                        removeFolderList(i, true)
                        callCategoryList()
                    }
                }
            }
        }
        // Posted with a 100 ms delay so the scroll runs after the new children are laid out,
        // leaving the newest entry visible at the right.
        view?.let {
            it.findViewById<HorizontalScrollView>(R.id.frag_knowledge_horizontalScrollView)?.postDelayed({ view?.findViewById<HorizontalScrollView>(R.id.frag_knowledge_horizontalScrollView)?.fullScroll(View.FOCUS_RIGHT) }, 100)
        }
    }

    /**
     * Deletes entries after position, working back from the end, then redraws. For example, a size
     * of 3 with position 0 removes indexes 2 and 1 and keeps the root. isFolder is passed on as
     * displayCategoryList's mode.
     */
    private fun removeFolderList(position: Int, isFolder: Boolean) {
        try {
            var i = categoryHeaderList.size - 1
            while (i > position) {
                if (i < categoryHeaderList.size) {
                    categoryHeaderList.removeAt(i)
                }
                i--
            }
            displayCategoryList(isFolder)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }


    /**
     * Replaces the breadcrumb bar with a single label: "Recently Viewed" when bRecentView is true
     * and "Pinned Files" otherwise.
     */
    private fun populateRecentPinView(llFolderLayout: LinearLayout?, bRecentView: Boolean) {
        try {
            llFolderLayout?.removeAllViews()
            val textView = TextView(mContext)

            var mDrawable = resources.getDrawable(R.drawable.ic_history_black_svg)
            var text = "Recently Viewed"
            if (!bRecentView) {
                mDrawable = resources.getDrawable(R.drawable.ic_pin_black_svg)
                text = "Pinned Files"
            }
            textView.setCompoundDrawablesWithIntrinsicBounds(mDrawable, null, null, null)
            textView.setTextColor(resources.getColor(R.color.black_color))
            textView.text = text
            textView.setPadding(45, 25, 20, 30)
            textView.compoundDrawablePadding = 10
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
            textView.maxLines = 1
            llFolderLayout?.addView(textView)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Keeps the pin icon and the mPinnedType request value in step with isPinClicked.
     */
    private fun updatePinIcon(toolbarCommonIvMenu: ImageView?) {
        if (isPinClicked) {
            toolbarCommonIvMenu?.setImageResource(R.drawable.ic_tool_pin_orange_svg)
            mPinnedType = "pined"
        } else {
            toolbarCommonIvMenu?.setImageResource(R.drawable.ic_tool_pin_black_svg)
            mPinnedType = ""
        }
    }

    private fun checkWorkStreamPriority() {
        try {
            // An empty filter array makes getJSONObject throw, and the catch then leaves groups as
            // built.
            val mObject = mCommonFilterApply.getJSONObject(0)
            var innerArray = JSONArray()
            if (mObject.has("workstream")) {
                innerArray = mObject.getJSONArray("workstream")
            }
            if (!workstreamPriority && innerArray.length() > 0) {
                groups = JSONArray()
            }
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }


    /**
     * The filter icon is hidden only when the category preference is on and category mode is
     * active.
     */
    private fun showHideFilterIcon() {
        val kaCategoryOption = kaCategoryOption
        val filterIcon = view?.findViewById<ImageView>(R.id.toolbar_all_elevation_iv_filter)
        if (kaCategoryOption == 1 && bCategoryView) {
            filterIcon?.visibility = View.GONE
        } else {
            filterIcon?.visibility = View.VISIBLE
        }
    }

    /**
     * Reloads filterCount, which callers of the load branches rely on. bFirst adds the "Filter is
     * On" tooltip when any filter is saved.
     */
    private fun updateFilterIcon(bFirst: Boolean) {
        filterCount = DeviceUtil.getFilterCount(4)
        if (filterCount > 0) {
            view?.findViewById<ImageView>(R.id.toolbar_all_elevation_iv_filter)?.setImageResource(R.drawable.ic_tool_filter_applied_svg)
            if (bFirst) {
                showFilterTooltip()
            }
        } else {
            view?.findViewById<ImageView>(R.id.toolbar_all_elevation_iv_filter)?.setImageResource(R.drawable.ic_tool_filter_black_svg)
        }
    }

    private fun showFilterTooltip() {
        try {
            // The tooltip hides itself after 2000 ms. Any failure to show it is ignored.
            val builder = ViewTooltip.on(this, view?.findViewById<View>(com.collabtic.mahleforum.R.id.toolbar_all_elevation_iv_filter))
                    .autoHide(true, 2000)
                    .corner(30)
                    .position(ViewTooltip.Position.BOTTOM).text("Filter is On")
            builder.color(ContextCompat.getColor(mContext!!, R.color.orange))
                    .withShadow(false)
                    .show()
        } catch (e: Exception) {
        }

    }

    /**
     * Called before every page request. It starts from an empty array and loads the saved type-4
     * filter only when filterCount is above 0, so clearing all filters also clears what is sent.
     */
    private fun updateOptionFilter() {
        try {
            mCommonFilterApply = JSONArray()
            filterCount = DeviceUtil.getFilterCount(4)
            if (filterCount > 0) {
                try {
                    val json = DeviceUtil.getSavedFilter(4)
                    mCommonFilterApply = JSONArray(json)
                    checkWorkStreamPriority()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }


    /**
     * Used after a filter change. It always reloads articles, not categories, with
     * workstreamPriority set false and no category selected. It relies on the adapter already
     * existing, and otherwise the exception is printed.
     */
    private fun refreshFilterData() {
        try {
            workstreamPriority = false
            clearArticleAdapter()
            updateFilterIcon(true)
            categoryId = 0
            callArticleList()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Full reset into category mode, including categoryId, followed by the first category page
     * with a progress dialog.
     */
    private fun callCategoryList() {
        bCategoryView = true
        categoryList.clear()
        articlesList.clear()
        totalCategoryList = 0
        mSearchText = ""
        OFFSET = 0
        LIMIT = 10
        categoryId = 0
        showHideFilterIcon()
        initAdapter(1) //1 = category
        getArticleCategory(true)
    }

    private fun getArticleCategory(bShowProgress: Boolean) {
        // Articles are not shown in category mode, so any that are left are dropped before the
        // adapter redraws.
        articlesList.clear()
        groups = JSONArray()
        for (wsDatum in selectedWorkstreamList.indices) {
            groups.put(selectedWorkstreamList[wsDatum].workstreamId)
        }
        updateOptionFilter()
        Log.d("ForumApp", "getArticleCategory mCommonFilterApply $mCommonFilterApply")
        // Unlike the article request, this one does not send categoryId.
        val articlesList: Call<KnowledgeCategoryResponse> = mApiServiceInterface.getArticlesCategory("dG9wZml4MTIz", mUserId, mDomainId, OFFSET, LIMIT, mPinnedType, "", "", groups, mRecentHistory, "1", mCommonFilterApply)
        // Progress is shown only for the first page. Later scroll pages load silently.
        if (bShowProgress) {
            MahleApplication.showProgress(context)
        }
        articlesList.enqueue(object : Callback<KnowledgeCategoryResponse> {
            // Closes the progress dialog and refresh spinner and clears isFilterRefreshed,
            // whatever the status. Only a successful body appends categories and updates the
            // total.
            override fun onResponse(call: Call<KnowledgeCategoryResponse>, response: Response<KnowledgeCategoryResponse>) {
                try {
                    MahleApplication.closeProgress()
                    view?.findViewById<SwipeRefreshLayout>(R.id.frag_knowledge_swipeRefresh)?.isRefreshing = false
                    isFilterRefreshed = false
                    if (response.isSuccessful) {
                        val responseResult: KnowledgeCategoryResponse = response.body()!!
                        categoryList.addAll(responseResult.category)
                        totalCategoryList = responseResult.getTotal()

                        view?.findViewById<RelativeLayout>(R.id.frag_knowledge_rl_nothing_pinned)?.visibility = View.GONE
                        updateAdapter(1)

                        // When there are no categories at all, the screen falls back to the plain
                        // article list.
                        if (totalCategoryList == 0) {
                            callArticleList()
                        }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }

            }

            override fun onFailure(call: Call<KnowledgeCategoryResponse>, t: Throwable) {
                Log.d("ForumApp", "getArticleCategory onFailure " + t.message)
                t.printStackTrace()
                MahleApplication.closeProgress()
                isFilterRefreshed = false
            }
        })
    }

    /**
     * Same reset as callCategoryList, except categoryId is kept so a chosen category filters the
     * articles.
     */
    private fun callArticleList() {
        bCategoryView = false
        categoryList.clear()
        articlesList.clear()
        totalArticlesList = 0
        mSearchText = ""
        OFFSET = 0
        LIMIT = 10
        showHideFilterIcon()
        initAdapter(0)
        getArticleList(true)
    }

    private fun getArticleList(bShowProgress: Boolean) {
        groups = JSONArray()
        for (wsDatum in selectedWorkstreamList.indices) {
            groups.put(selectedWorkstreamList[wsDatum].workstreamId)
        }
        updateOptionFilter()
        Log.d("ForumApp", "getArticleList mCommonFilterApply $mCommonFilterApply")
        // categoryId is sent here, so an opened category limits the articles to that category.
        val articlesListCall: Call<GetKnowledgeListResponse> = mApiServiceInterface.getArticlesList("dG9wZml4MTIz", mUserId, mDomainId, OFFSET, LIMIT, mPinnedType, mRecentHistory, "", "", "", groups, "", 0, "1", mCommonFilterApply, categoryId)
        if (bShowProgress) {
            MahleApplication.showProgress(context)
        }
        articlesListCall.enqueue(object : Callback<GetKnowledgeListResponse> {
            override fun onResponse(call: Call<GetKnowledgeListResponse>, response: Response<GetKnowledgeListResponse>) {
                try {
                    MahleApplication.closeProgress()
                    isFilterRefreshed = false
                    view?.findViewById<SwipeRefreshLayout>(R.id.frag_knowledge_swipeRefresh)?.isRefreshing = false

                    if (response.isSuccessful) {
                        val responseResult: GetKnowledgeListResponse = response.body()!!
                        articlesList.addAll(responseResult.articlesData)
                        totalArticlesList = responseResult.getTotal()

                        updateAdapter(2)
                        view?.findViewById<SwipeRefreshLayout>(R.id.frag_knowledge_swipeRefresh)?.isRefreshing = false

                        // The empty state appears only for an empty first page with a total of 0.
                        // Pin mode shows the pin image and the nothing_pinned text, and other
                        // modes show the placeholder and the nothing_to_show text.
                        if ((mPinnedType == "pined")) {
                            if (OFFSET == 0 && totalArticlesList == 0 && articlesList.size == 0) {
                                view?.findViewById<RelativeLayout>(R.id.frag_knowledge_rl_nothing_pinned)?.visibility = View.VISIBLE
                                view?.findViewById<ImageView>(R.id.frag_knowledge_iv_pin_empty)?.setImageResource(R.drawable.ic_pin_empty_lgrey2_svg)
                                view?.findViewById<MyTextView_Roboto_Regular>(R.id.frag_knowledge_tv_nothing_pinned)?.text = mContext?.resources?.getString(R.string.nothing_pinned)
                            } else {
                                view?.findViewById<RelativeLayout>(R.id.frag_knowledge_rl_nothing_pinned)?.visibility = View.GONE
                            }
                        } else {
                            view?.findViewById<RelativeLayout>(R.id.frag_knowledge_rl_nothing_pinned)?.visibility = View.GONE
                            if (OFFSET == 0 && totalArticlesList == 0 && articlesList.size == 0) {
                                view?.findViewById<RelativeLayout>(R.id.frag_knowledge_rl_nothing_pinned)?.visibility = View.VISIBLE
                                view?.findViewById<ImageView>(R.id.frag_knowledge_iv_pin_empty)?.setImageResource(R.drawable.ic_knowledge_placeholder_svg)
                                view?.findViewById<MyTextView_Roboto_Regular>(R.id.frag_knowledge_tv_nothing_pinned)?.text = mContext?.resources?.getString(R.string.nothing_to_show)
                            }
                        }

                    }
                } catch (e: Exception) {
                    // Any exception while applying the response, including a null body, is logged
                    // only.
                    Log.e("ForumApp", "getArticleList onResponse " + e.message)
                }

            }

            override fun onFailure(call: Call<GetKnowledgeListResponse>, t: Throwable) {
                Log.d("ForumApp", "onFailure " + t.message)
                t.printStackTrace()
                MahleApplication.closeProgress()
                view?.findViewById<SwipeRefreshLayout>(R.id.frag_knowledge_swipeRefresh)?.isRefreshing = false
                isFilterRefreshed = false
            }
        })
    }

    private fun getArticleDetail() {
        // Requests a single item (offset 0, limit 1) for articleIdViewed, with the current pin,
        // recent, group, filter and category values.
        val knowledgeArticleList: Call<GetKnowledgeListResponse> = mApiServiceInterface.getArticlesList("dG9wZml4MTIz", mUserId, mDomainId, 0, 1, mPinnedType, mRecentHistory, "", "", "", groups, articleIdViewed, 1, "1", mCommonFilterApply, categoryId)
        knowledgeArticleList.enqueue(object : Callback<GetKnowledgeListResponse> {
            override fun onResponse(call: Call<GetKnowledgeListResponse>, response: Response<GetKnowledgeListResponse>) {
            }

            override fun onFailure(call: Call<GetKnowledgeListResponse>, t: Throwable) {
                t.printStackTrace()
            }
        })
    }


    /**
     * Empties only the article list. Categories stay, and the adapter must already exist.
     */
    private fun clearArticleAdapter() {
        articlesList.clear()
        adapter.notifyDataSetChanged()
    }

    override fun onItemClickArticle(position: Int, articlesDatum: ArticlesDatum) {
        // Kept so the reuse path in onCreateView can call getArticleDetail when the user comes
        // back.
        articleIdViewed = articlesDatum.threadId.toString()
        articleIdPosition = position

        val intent = Intent(mContext, KADetailActivity::class.java)
        val bundle = Bundle()
        bundle.putString("KEY_THREAD_ID", articlesDatum.threadId.toString())
        bundle.putString("KEY_CONTENT_TYPE", contentTypeId.toString())
        intent.putExtras(bundle)
        mContext?.startActivity(intent)
    }

    override fun onItemClickCategory(position: Int, category: Category) {
        try {
            val fileCount = category.fileCount
            // Categories without files do not open. Tapping category id 7 with 3 files sets
            // categoryId 7, appends it to the breadcrumb, shows the breadcrumb bar and loads that
            // category's articles from offset 0.
            if (fileCount > 0) {
                categoryId = category.id
                categoryHeaderList.add(category)
                displayCategoryList(true)
                callArticleList()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onProfileClick(position: Int, userId: String) {
        // Tapping one's own name opens the full profile screen, and tapping any other user opens a
        // profile bottom sheet.
        if (DeviceUtil.checkLoginUser(userId)) {
            (activity as MainActivity).switchFragment(ProfileFragmentKot.newInstanceLoginUser(), true, true)
        } else {
            val bottomSheet = DialogProfileShortcut.newInstance(userId)
            bottomSheet.show(requireFragmentManager(), bottomSheet.tag)
        }
    }


}
