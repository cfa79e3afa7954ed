/*
 * Shows a searchable list of GTS history entries for one workstream. The list can be narrowed by
 * exit status, by free-text search, and by optional product, model, year and frame-number filters
 * that arrive as fragment arguments. Every filter change goes through callGtsType, which turns the
 * four checkboxes into a one-element JSON array in jsonFilter and then calls
 * getGtsProcedureDetail. That method sends the parameters through GtsPresenter and, on success,
 * refills gtsHistoryList and refreshes the adapter. mExitStatus and jsonFilter are shared state
 * that must be set before each request. A global layout listener on the activity's root view
 * detects the soft keyboard so the search cursor can be hidden, and onDestroyView removes that
 * listener.
 */
package com.misarel.mahleforum.view.fragment2

import android.content.Context
import android.graphics.Rect
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.util.TypedValue
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.CheckBox
import android.widget.CompoundButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.misarel.mahleforum.R
import com.misarel.mahleforum.model.response.gts.GtsDetailResponse
import com.misarel.mahleforum.model.response.gts.GtsHistory
import com.misarel.mahleforum.model.response.gts.ProcedureList
import com.misarel.mahleforum.network.IAPIServiceInterface
import com.misarel.mahleforum.objects.UniversalPreferences
import com.misarel.mahleforum.presenter.GtsPresenter
import com.misarel.mahleforum.presenter.listener.GtsProcedureDetailListener
import com.misarel.mahleforum.root.MahleApplication
import com.misarel.mahleforum.utility.DeviceUtil
import com.misarel.mahleforum.utility.OnKeyboardVisibilityListener
import com.misarel.mahleforum.utility.ThemeChange
import com.misarel.mahleforum.view.adapter2.GtsTypeAdapter
import com.misarel.mahleforum.view.customfonts.EditText_Roboto_Regular
import com.misarel.mahleforum.view.customfonts.MyTextView_Roboto_Bold
import com.misarel.mahleforum.view.customfonts.MyTextView_Roboto_Regular
import java.util.HashMap
import javax.inject.Inject
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

/**
 * Acts as its own keyboard-visibility and checkbox listener, so one onCheckedChanged handles all
 * four filter checkboxes by telling them apart by view id.
 */
class GtsAllHistoryFragment : Fragment(), OnKeyboardVisibilityListener, CompoundButton.OnCheckedChangeListener {
    private var mContext: Context? = null
    private val TAG = "Mahle"
    /**
     * Holds the procedure part of each response, and is replaced only when the response carries a
     * non-empty list.
     */
    private val procedureList = ArrayList<ProcedureList>()
    /**
     * Handed to the adapter once in initViews and then changed in place with the adapter notified,
     * so it must remain the same list instance.
     */
    private val gtsHistoryList = ArrayList<GtsHistory>()
    lateinit var adapter: GtsTypeAdapter
    internal var mUserId: String = ""
    internal var mDomainId: String = ""
    internal var countryId: String = ""
    internal var mWorkstreamId: String = ""
    /**
     * mMake, mModel, mYear and mFrameNumber come straight from the arguments and may be null; a
     * null or empty value means that filter does not exist and its checkbox row is hidden.
     */
    internal var mMake: String? = ""
    internal var mModel: String? = ""
    internal var mYear: String? = ""
    internal var mFrameNumber: String? = ""
    /**
     * Sent as exitStatus; the status tabs set "4" for paused, "1" for resolved, "2" for not
     * resolved and an empty value for all.
     */
    internal var mExitStatus: String = ""
    /**
     * Rebuilt by callGtsType before every request and serialized into the filterOption parameter.
     */
    var jsonFilter: JSONArray = JSONArray()
    /**
     * The view and listener are kept so that onDestroyView can remove exactly the listener that
     * was added.
     */
    private var keyboardParentView: View? = null
    private var keyboardLayoutListener: ViewTreeObserver.OnGlobalLayoutListener? = null
    @Inject
    lateinit var mApiServiceInterface: IAPIServiceInterface

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        (activity?.application as MahleApplication).component.inject(this)
        if (arguments != null) {
            // Calling toString on a missing argument gives the text "null" rather than an empty
            // string.
            mWorkstreamId = arguments?.getString("EXTRA_WORKSTREAM_ID").toString()
            mMake = arguments?.getString("KEY_PROBING_MAKE")
            mModel = arguments?.getString("KEY_PROBING_MODEL")
            mYear = arguments?.getString("KEY_PROBING_YEAR")
            mFrameNumber = arguments?.getString("KEY_FRAME_NO")

        }
        mContext=context
        val v = inflater.inflate(R.layout.fragment_gts_all_history, container, false)
        resetThemeColor()
        mUserId = UniversalPreferences.getInstance().get("_SharedUserId", "") as String
        mDomainId = UniversalPreferences.getInstance().get("_SharedPref_domainId", "") as String
        countryId = UniversalPreferences.getInstance().get("SharedPref_CountryId", "") as String
        // initViews sets the checkbox states before listeners attaches onCheckedChanged, so the
        // initial checks send no request; reversing these two calls would fire up to four fetches.
        initViews(v)
        listeners(v)
        setKeyboardVisibilityListener(this)
        return v
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mExitStatus = ""
        // The first fetch happens here and not in onCreateView, because callGtsType reads the
        // checkboxes through the fragment's view, which exists only after onCreateView has
        // returned.
        callGtsType("")

    }

    override fun onDestroyView() {
        // The listener sits on the activity's root view, which outlives this fragment's view, and
        // would otherwise keep calling back into the fragment after the view is destroyed.
        keyboardLayoutListener?.let { keyboardParentView?.viewTreeObserver?.removeOnGlobalLayoutListener(it) }
        keyboardLayoutListener = null
        keyboardParentView = null
        super.onDestroyView()
    }

    private fun initViews(v: View?) {
        (v?.findViewById(R.id.toolbar_gts_tv_title) as MyTextView_Roboto_Bold?)?.text = "GTS History"
        (v?.findViewById(R.id.toolbar_gts_iv_title_icon) as ImageView?)?.visibility = View.VISIBLE
        (v?.findViewById(R.id.toolbar_gts_iv_plus) as ImageView?)?.visibility = View.GONE

        // Each filter label shows the argument's value, or a generic caption when the value is
        // absent.
        if(DeviceUtil.isEmptyString(mMake))
            (v?.findViewById(R.id.frag_gts_history_tv_product) as CheckBox?)?.text = "Product"
        else  (v?.findViewById(R.id.frag_gts_history_tv_product) as CheckBox?)?.text = mMake.toString()
        if(DeviceUtil.isEmptyString(mModel))
            (v?.findViewById(R.id.frag_gts_history_tv_model) as CheckBox?)?.text = "Model"
        else (v?.findViewById(R.id.frag_gts_history_tv_model) as CheckBox?)?.text = mModel.toString()
        if(DeviceUtil.isEmptyString(mYear))
            (v?.findViewById(R.id.frag_gts_history_tv_year) as CheckBox?)?.text = "Year"
        else (v?.findViewById(R.id.frag_gts_history_tv_year) as CheckBox?)?.text = mYear.toString()
        if(DeviceUtil.isEmptyString(mFrameNumber))
            (v?.findViewById(R.id.frag_gts_history_tv_frame_no) as CheckBox?)?.text = "Frame#"
        else (v?.findViewById(R.id.frag_gts_history_tv_frame_no) as CheckBox?)?.text = mFrameNumber.toString()
        (v?.findViewById(R.id.frag_gts_history_tv_product) as CheckBox?)?.isChecked = !DeviceUtil.isEmptyString(mMake)
        (v?.findViewById(R.id.frag_gts_history_tv_model) as CheckBox?)?.isChecked = !DeviceUtil.isEmptyString(mModel)
        (v?.findViewById(R.id.frag_gts_history_tv_year) as CheckBox?)?.isChecked = !DeviceUtil.isEmptyString(mYear)
        (v?.findViewById(R.id.frag_gts_history_tv_frame_no) as CheckBox?)?.isChecked = !DeviceUtil.isEmptyString(mFrameNumber)

        // Rows without a value are hidden, so the user can only toggle filters that have something
        // to filter by.
        hideCheckBox(v?.findViewById(R.id.frag_gts_history_ll_product) as LinearLayout?, !DeviceUtil.isEmptyString(mMake))
        hideCheckBox(v?.findViewById(R.id.frag_gts_history_ll_model) as LinearLayout?, !DeviceUtil.isEmptyString(mModel))
        hideCheckBox(v?.findViewById(R.id.frag_gts_history_ll_year) as LinearLayout?, !DeviceUtil.isEmptyString(mYear))
        hideCheckBox(v?.findViewById(R.id.frag_gts_history_ll_frame_no) as LinearLayout?, !DeviceUtil.isEmptyString(mFrameNumber))
        // When none of the four values is present, the whole filter menu is hidden.
        if (DeviceUtil.isEmptyString(mMake) && DeviceUtil.isEmptyString(mModel) && DeviceUtil.isEmptyString(mYear) && DeviceUtil.isEmptyString(mFrameNumber)) {
            (v?.findViewById(R.id.frag_gts_history_rl_menu) as RelativeLayout).visibility = View.GONE
        }

        val context = this!!.context!!
        val linearLayoutManager = LinearLayoutManager(context)
        (v?.findViewById(R.id.frag_gts_history_rv) as RecyclerView).layoutManager = linearLayoutManager
        // The adapter receives gtsHistoryList by reference, and the success callback later
        // refreshes it through notifyDataSetChanged.
        adapter = GtsTypeAdapter(context, mWorkstreamId, gtsHistoryList, true)
        (v?.findViewById(R.id.frag_gts_history_rv) as RecyclerView).adapter = adapter
        (v?.findViewById(R.id.frag_gts_history_et_search) as EditText_Roboto_Regular?)?.hint = "Search All"

    }

    private fun listeners(v: View?) {
        // Resets the status bar colour before popping the back stack immediately.
        v?.findViewById<ImageView>(R.id.toolbar_gts_iv_back)?.setOnClickListener {
            resetGTsThemeColor()
            (this!!.context as AppCompatActivity).supportFragmentManager.popBackStackImmediate()
        }
        v?.findViewById<EditText_Roboto_Regular>(R.id.frag_gts_history_et_search)?.setOnClickListener {
            v.findViewById<EditText_Roboto_Regular>(R.id.frag_gts_history_et_search)?.setCursorVisible(true)
        }
        // Returning false lets the EditText still handle the touch itself; this code only forces
        // the cursor to show.
        v?.findViewById<EditText_Roboto_Regular>(R.id.frag_gts_history_et_search)?.setOnTouchListener { _, _ ->
            v?.findViewById<EditText_Roboto_Regular>(R.id.frag_gts_history_et_search)?.setCursorVisible(true)
            false
        }

        // Toggles the filter panel and swaps the arrow icon; closing goes through hideFilter,
        // which sets the down arrow again.
        v?.findViewById<ImageView>(R.id.frag_gts_history_iv_drop_down)?.setOnClickListener {
            if (v.findViewById<LinearLayout>(R.id.frag_gts_history_ll_filter).visibility == View.VISIBLE) {
                hideFilter()
            } else {
                v.findViewById<LinearLayout>(R.id.frag_gts_history_ll_filter).visibility = View.VISIBLE
                v.findViewById<ImageView>(R.id.frag_gts_history_iv_drop_down)?.setImageResource(R.drawable.ic_arrow_up_svg)
            }

        }
        // Hides the keyboard and sends the typed text together with the current exit status and
        // checkbox filters.
        v?.findViewById<ImageView>(R.id.frag_gts_history_iv_search)?.setOnClickListener{
            DeviceUtil.hideKeyboard1(activity)
            callGtsType(v.findViewById<EditText_Roboto_Regular>(R.id.frag_gts_history_et_search).text.toString())

        }

        // Each status tab sets mExitStatus, fetches again with empty search text and updates the
        // hint, so any text left in the search field is not sent.
        v?.findViewById<MyTextView_Roboto_Regular>(R.id.frag_gts_history_tv_paused)?.setOnClickListener {
            mExitStatus = "4"
            callGtsType("")
            v.findViewById<EditText_Roboto_Regular>(R.id.frag_gts_history_et_search)?.hint = "Search Paused"
        }
        v?.findViewById<MyTextView_Roboto_Regular>(R.id.frag_gts_history_tv_resolved)?.setOnClickListener {
            mExitStatus = "1"
            callGtsType("")
            v.findViewById<EditText_Roboto_Regular>(R.id.frag_gts_history_et_search)?.hint = "Search Resolutions"

        }
        v?.findViewById<MyTextView_Roboto_Regular>(R.id.frag_gts_history_tv_not_resolved)?.setOnClickListener {
            mExitStatus = "2"
            callGtsType("")
            v.findViewById<EditText_Roboto_Regular>(R.id.frag_gts_history_et_search)?.hint = "Search Not Resolved"

        }
        v?.findViewById<MyTextView_Roboto_Regular>(R.id.frag_gts_history_tv_all_gts)?.setOnClickListener {
            mExitStatus = ""
            callGtsType("")
            v.findViewById<EditText_Roboto_Regular>(R.id.frag_gts_history_et_search)?.hint = "Search All"
        }

        (v?.findViewById(R.id.frag_gts_history_tv_product) as CheckBox?)?.setOnCheckedChangeListener(this)
        (v?.findViewById(R.id.frag_gts_history_tv_model) as CheckBox?)?.setOnCheckedChangeListener(this)
        (v?.findViewById(R.id.frag_gts_history_tv_year) as CheckBox?)?.setOnCheckedChangeListener(this)
        (v?.findViewById(R.id.frag_gts_history_tv_frame_no) as CheckBox?)?.setOnCheckedChangeListener(this)
        // Any change in scroll state or any scroll movement of the list collapses the filter
        // panel.
        v?.findViewById<RecyclerView>(R.id.frag_gts_history_rv)?.setOnScrollListener(object : RecyclerView.OnScrollListener() {

            internal var ydy: Int = 0

            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                hideFilter()
            }

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                hideFilter()

        }
        })

        // Scrolling the surrounding scroll view collapses the filter panel in the same way.
        v?.findViewById<NestedScrollView>(R.id.frag_gts_history_nestedScrollView)?.setOnScrollChangeListener(object : NestedScrollView.OnScrollChangeListener {
            override fun onScrollChange(v: NestedScrollView, scrollX: Int, scrollY: Int, oldScrollX: Int, oldScrollY: Int) {
                hideFilter()
            }
        })
    }

    /**
     * Has no effect once the fragment's view is gone, because view is then null and the calls are
     * skipped.
     */
    private fun hideFilter() {
        view?.findViewById<LinearLayout>(R.id.frag_gts_history_ll_filter)?.visibility = View.GONE
        view?.findViewById<ImageView>(R.id.frag_gts_history_iv_drop_down)?.setImageResource(R.drawable.ic_arrow_down_svg)
    }

    private fun setKeyboardVisibilityListener(onKeyboardVisibilityListener: OnKeyboardVisibilityListener) {
        try {
            // If the activity is null or its content view is not a ViewGroup, the cast throws; the
            // error is logged and keyboard detection stays off.
            val parentView = (activity?.findViewById<View>(android.R.id.content) as ViewGroup).getChildAt(0)
            val listener = object : ViewTreeObserver.OnGlobalLayoutListener {

                // Comes to 148 dp on Lollipop and later and 100 dp otherwise; at a density of 3.0,
                // 148 dp becomes 444 px in onGlobalLayout.
                private val EstimatedKeyboardDP = (100 + if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) +48 else 0)
                private val rect = Rect()
                private val defaultKeyboardHeightDP = 100
                private var alreadyOpen: Boolean = false
                override fun onGlobalLayout() {
                    // The keyboard counts as shown when the visible frame is smaller than the root view by at least the estimated keyboard height
                    val estimatedKeyboardHeight = TypedValue.applyDimension(
                            TypedValue.COMPLEX_UNIT_DIP,
                            EstimatedKeyboardDP.toFloat(),
                            parentView.getResources().getDisplayMetrics())
                            .toInt()
                    parentView.getWindowVisibleDisplayFrame(rect)
                    // For example, a 2000 px root with a 1200 px visible frame gives a difference
                    // of 800, which is at least 444, so the keyboard counts as shown.
                    val heightDiff = parentView.getRootView().getHeight() - (rect.bottom - rect.top)
                    val isShown = heightDiff >= estimatedKeyboardHeight
                    // Only changes are reported, so repeated layouts in the same state do not call
                    // the listener again.
                    if (isShown === alreadyOpen) {

                        return
                    }
                    alreadyOpen = isShown
                    onKeyboardVisibilityListener.onVisibilityChanged(isShown)

                }

            }
            keyboardParentView = parentView
            keyboardLayoutListener = listener
            parentView.getViewTreeObserver().addOnGlobalLayoutListener(listener)
        } catch (e: Exception) {
            Log.e(TAG, "setKeyboardVisibilityListener Exception " + e)

        }
    }

    /**
     * Builds the filter object from the checkboxes; for example, with only Product checked and
     * mMake "M1" it sends [{"Product":"M1","Model":"","Year":"","FrameNo":""}].
     */
    private fun callGtsType(mSearch:String) {
        var str = ""
        try {
            hideFilter()
            val obj = JSONObject()
            val product = view?.findViewById<CheckBox>(R.id.frag_gts_history_tv_product)?.isChecked!!
            // Every key is always written, with an empty value when its checkbox is unchecked.
            if (product) {
                obj.put("Product", mMake)
            } else {
                obj.put("Product", "")
            }
            val model = view?.findViewById<CheckBox>(R.id.frag_gts_history_tv_model)?.isChecked!!
            if (model) {
                obj.put("Model", mModel)
            } else {
                obj.put("Model", "")
            }
            val year = view?.findViewById<CheckBox>(R.id.frag_gts_history_tv_year)?.isChecked!!
            if (year) {
                obj.put("Year", mYear)
            } else {
                obj.put("Year", "")
            }
            val frameNo = view?.findViewById<CheckBox>(R.id.frag_gts_history_tv_frame_no)?.isChecked!!
            if (frameNo) {
                obj.put("FrameNo", mFrameNumber)
            } else {
                obj.put("FrameNo", "")
            }
            // str stays empty if building the object failed.
            str = obj.toString()
        } catch (je: JSONException) {
            Log.e(TAG, "callGtsType JSONException " + je)

        }
        try {
            // A fresh array is made on each call so filterOption carries exactly one object; if
            // parsing str fails, the error is logged and the array stays empty.
            jsonFilter = JSONArray()
            jsonFilter.put(JSONObject(str))
        } catch (je: JSONException) {
            Log.e(TAG, "getGtsProcedureDetail JSONException " + je)
        }
        // The request is sent even when building the filter failed.
        getGtsProcedureDetail(mSearch)

    }

    override fun onVisibilityChanged(bVisible: Boolean) {

        // Only the keyboard closing is handled, by hiding the search cursor; when the keyboard
        // opens the cursor is left as it is.
        if (!bVisible) {

            try {
                if (view?.findViewById<EditText_Roboto_Regular>(R.id.frag_gts_history_et_search) != null) {
                    view?.findViewById<EditText_Roboto_Regular>(R.id.frag_gts_history_et_search)?.setCursorVisible(false)
                }
            } catch (e: Exception) {
            }
        }
    }

    override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
        // All four branches do the same two things: they restyle the row's background and fetch
        // again with empty search text.
        when (buttonView?.id) {
            R.id.frag_gts_history_tv_product -> {
                updateCheckBoxBg(view?.findViewById<LinearLayout>(R.id.frag_gts_history_ll_product), isChecked)
                callGtsType("")
            }
            R.id.frag_gts_history_tv_model -> {
                updateCheckBoxBg(view?.findViewById<LinearLayout>(R.id.frag_gts_history_ll_model), isChecked)
                callGtsType("")
            }
            R.id.frag_gts_history_tv_year -> {
                updateCheckBoxBg(view?.findViewById<LinearLayout>(R.id.frag_gts_history_ll_year), isChecked)
                callGtsType("")
            }
            R.id.frag_gts_history_tv_frame_no -> {
                updateCheckBoxBg(view?.findViewById<LinearLayout>(R.id.frag_gts_history_ll_frame_no), isChecked)
                callGtsType("")
            }
        }
    }

    private fun hideCheckBox(linearLayout: LinearLayout?, isPresent: Boolean) {
        linearLayout?.visibility = if (isPresent) View.VISIBLE else View.GONE
    }

    private fun updateCheckBoxBg(linearLayout: LinearLayout?, isChecked: Boolean) {
        if (isChecked)
            // Checked rows get the blue rounded background and unchecked rows the transparent one.
            linearLayout?.background = this.resources.getDrawable(R.drawable.round_rectangle_blue_bg3_white_10)
        else
            linearLayout?.background = this.resources.getDrawable(R.drawable.round_rectangle_transparent_white_10)
    }

    override fun onResume() {
        super.onResume()
        try {
            if (view == null) return
            // The root view must be focusable and focused so that it receives the key events
            // handled below.
            view!!.isFocusableInTouchMode = true
            view!!.requestFocus()
            // Releasing the back key resets the status bar colour; returning false lets normal
            // back handling continue.
            view!!.setOnKeyListener { v, keyCode, event ->
                if (event.action === KeyEvent.ACTION_UP && keyCode == KeyEvent.KEYCODE_BACK) {
                    resetGTsThemeColor()
                }
                false
            }
        } catch (e: Exception) {
        }
    }

    private fun resetGTsThemeColor() {
        try {
            ThemeChange.changeStatusBarColor(context, R.color.blue_bg)
        } catch (e: Exception) {
        }
    }
    private fun resetThemeColor() {
        try {
            ThemeChange.changeStatusBarColor(context, R.color.blue_5)
        } catch (e: Exception) {
        }
    }

    private fun getGtsProcedureDetail(mSearch:String) {
        // A new presenter and listener are made for each request, and both callbacks close the
        // progress indicator.
        val iGtsView = GtsPresenter(mApiServiceInterface,object : GtsProcedureDetailListener {
            override fun success(o: GtsDetailResponse?) {
                MahleApplication.closeProgress()
                if (o != null) {
                    try {
                        val procedureListResponse = o.procedure

                        val gtsHistoryResponse = o.gtsHistory

                        if (procedureListResponse != null) {
                            // The previous procedures are kept when the response brings an empty
                            // or missing list.
                            if (procedureListResponse.isEmpty() == false) {
                                procedureList.clear()
                                procedureList.addAll(procedureListResponse)
                            }
                        }
                        // The history is always cleared first, so a null or empty response leaves
                        // the list empty.
                        gtsHistoryList.clear()
                        if (gtsHistoryResponse != null) {
                            if (gtsHistoryResponse.isEmpty() == false) {
                                gtsHistoryList.addAll(gtsHistoryResponse)
                            }
                        }
                        adapter.notifyDataSetChanged()

                        // When total is 0, the server's result text is shown as the empty message;
                        // otherwise the message is cleared.
                        if (o.total == 0) {
                            view?.findViewById<MyTextView_Roboto_Regular>(R.id.frag_gts_history_tv_empty)?.setText(o.result)
                        } else {
                            view?.findViewById<MyTextView_Roboto_Regular>(R.id.frag_gts_history_tv_empty)?.setText("")
                        }

                    } catch (e: Exception) {
                        Log.d(TAG, "getGtsProcedureDetail success Exception " + e)
                    }
                }
            }

            override fun failure(throwable: Throwable) {
                Log.d(TAG, "getGtsProcedureDetail failure ")
                MahleApplication.closeProgress()
                throwable.printStackTrace()
            }

        })
        // When there is no network, no progress is shown, no request is sent and the list stays
        // unchanged.
        if (MahleApplication.isNetworkConnected(context)) {

            MahleApplication.showProgress(context)
            val map = HashMap<String, String>()
            map.put("apiKey", "dG9wZml4MTIz")
            map.put("userId", mUserId)
            map.put("domainId", mDomainId)
            map.put("workstreamId", mWorkstreamId)
            map.put("procedureId", "")
            map.put("gtsId", "")
            // Every request asks for offset 0 with a limit of 20, so at most the first twenty
            // entries are requested.
            map.put("limit", "20")
            map.put("offset", "0")
            map.put("exitStatus", mExitStatus.toString())
            map.put("searchText", mSearch)
            // Carries the array built by the latest callGtsType, which is the reason callGtsType
            // must run before this method.
            map.put("filterOption", jsonFilter.toString())
            map.put("countryId", countryId)
            // Logs every parameter except apiKey.
            Log.d(TAG, "getGtsProcedureDetail params " + map.filterKeys { it != "apiKey" })
            iGtsView.getGtsProcedureDetail(map)
        }

    }

}
