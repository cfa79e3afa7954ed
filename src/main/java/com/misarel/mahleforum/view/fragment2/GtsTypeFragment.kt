/*
 * Loads a list of GTS history entries for one workstream and, optionally, one procedure, and shows
 * them in a RecyclerView through GtsTypeAdapter. onCreateView reads the arguments and stored user
 * values, builds the adapter over the shared gtsHistoryList, turns the filter argument into a JSON
 * array and then sends the request through GtsPresenter. The listener's success callback refills
 * the shared lists and notifies the adapter, so the adapter must exist before any request is sent.
 * A global layout listener guesses whether the soft keyboard is open and forwards each change to
 * the adapter, and onDestroyView removes it again.
 */
package com.misarel.mahleforum.view.fragment2

import android.content.Context
import android.graphics.Rect
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.inputmethod.InputMethodManager
import android.widget.ImageView
import androidx.appcompat.app.AppCompatActivity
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
import com.misarel.mahleforum.view.activity.New_Thread_Step2_Activity
import com.misarel.mahleforum.view.adapter2.GtsTypeAdapter
import com.misarel.mahleforum.view.customfonts.MyTextView_Roboto_Bold
import com.misarel.mahleforum.view.customfonts.MyTextView_Roboto_Regular
import javax.inject.Inject
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

class GtsTypeFragment : Fragment(), OnKeyboardVisibilityListener {
    private var mContext: Context? = null
    private val TAG = "Mahle"
    private var mProcedureList: ProcedureList? = null
    /**
     * Replaced only when a response brings a non-empty procedure list; otherwise it keeps its
     * earlier contents.
     */
    private val procedureList = ArrayList<ProcedureList>()
    /**
     * The adapter holds this same list instance, so the clear, addAll and notifyDataSetChanged
     * calls in the success callback are what change the rows on screen.
     */
    private val gtsHistoryList = ArrayList<GtsHistory>()
    /**
     * True when no procedure id was passed in; the adapter receives it once, when it is built.
     */
    internal var bProcedure = false
    lateinit var adapter: GtsTypeAdapter
    @Inject
    lateinit var mApiServiceInterface: IAPIServiceInterface
    internal var mUserId = ""
    internal var mDomainId = ""
    internal var countryId = ""
    internal var mWorkstreamId = ""
    internal var mProcedureId = ""
    internal var mTitle = ""
    internal var mExitStatus = ""
    internal var mSearch = ""
    internal var mFilter = ""
    /**
     * Holds a single filter object, and its string form is sent as the filterOption parameter.
     */
    var jsonFilter = JSONArray()
    /**
     * The view and listener are kept so that onDestroyView can unregister the exact listener that
     * was added.
     */
    private var keyboardLayoutView: View? = null
    private var keyboardLayoutListener: ViewTreeObserver.OnGlobalLayoutListener? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        (activity?.application as MahleApplication).component.inject(this)

        if (arguments != null) {
            mWorkstreamId = arguments?.getString("EXTRA_WORKSTREAM_ID").toString()
            mProcedureId = arguments?.getString("PROCEDURE_ID").toString()
            mTitle = arguments?.getString("EXTRA_TITLE").toString()
            mExitStatus = arguments?.getString("KEY_EXIT_STATUS").toString()
            mSearch = arguments?.getString("KEY_SEARCH").toString()
            mFilter = arguments?.getString("KEY_FILTER").toString()

        }
        Log.d(TAG, "GtsTypeFragment mWorkstreamId " + mWorkstreamId + " mFilter " + mFilter)
        mContext = context
        val view: View = inflater.inflate(R.layout.fragment_gts_type, container, false)

        // Each value falls back to an empty string when nothing is stored under its key.
        mUserId = UniversalPreferences.getInstance()["_SharedUserId", ""] as String
        mDomainId = UniversalPreferences.getInstance()["_SharedPref_domainId", ""] as String
        countryId = UniversalPreferences.getInstance()["SharedPref_CountryId", ""] as String

        view.findViewById<MyTextView_Roboto_Bold>(R.id.toolbar_gts_tv_title).text = mTitle
        view.findViewById<ImageView>(R.id.toolbar_gts_iv_title_icon).visibility = View.VISIBLE
        view.findViewById<ImageView>(R.id.toolbar_gts_iv_plus).setImageResource(R.drawable.menu_white)
        if (mProcedureList != null) {
            procedureList.add(mProcedureList!!)
        }
        val manager: RecyclerView.LayoutManager = LinearLayoutManager(context)

        view.findViewById<RecyclerView>(R.id.frag_gts_type_rv).layoutManager = manager

        if (DeviceUtil.isEmptyString(mProcedureId)) {
            bProcedure = true
        }

        // The adapter is built before any request is sent, because the success callback calls
        // adapter.notifyDataSetChanged.
        adapter = GtsTypeAdapter(context!!, mWorkstreamId, gtsHistoryList, bProcedure)
        view.findViewById<RecyclerView>(R.id.frag_gts_type_rv).adapter = adapter
        listeners(view)
        setKeyboardVisibilityListener(this)
        try {
            if (DeviceUtil.isEmptyString(mFilter)) {
                try {
                    val obj = JSONObject()
                    obj.put("Product", "")
                    obj.put("Model", "")
                    obj.put("Year", "")
                    obj.put("FrameNo", "")
                    jsonFilter = JSONArray()
                    jsonFilter.put(obj)

                } catch (e: JSONException) {
                    e.printStackTrace()
                }
            } else {
                jsonFilter = JSONArray()
                val json = JSONObject(mFilter)
                jsonFilter.put(json)
            }
        } catch (e: JSONException) {
            Log.e(TAG, "getGtsProcedureDetail JSONException " + e)
        }
        getGtsProcedureDetail()
        return view
    }

    private fun listeners(view: View) {
        // Back pops the top entry off the activity's fragment back stack, which closes this
        // screen.
        view.findViewById<ImageView>(R.id.toolbar_gts_iv_back).setOnClickListener {
            (context as AppCompatActivity).supportFragmentManager.popBackStackImmediate()
        }
        view.findViewById<ImageView>(R.id.toolbar_gts_iv_plus).setOnClickListener {}
    }

    private fun setKeyboardVisibilityListener(onKeyboardVisibilityListener: OnKeyboardVisibilityListener) {
        try {
            // Visible-frame height is measured on the first child of the activity's content view.
            val parentView = activity?.findViewById<View>(android.R.id.content) as ViewGroup
            val parentView1 = parentView.getChildAt(0)
            val defaultKeyboardHeightDP = 100

            // The threshold is 100 dp plus 48 on Lollipop and later, so 148 dp there.
            val estimatedKeyboardDP =
                defaultKeyboardHeightDP + if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) 48
                else 0

            val layoutListener = object :
                ViewTreeObserver.OnGlobalLayoutListener {
                private val rect: Rect = Rect()
                private var alreadyOpen: Boolean = false

                // The keyboard counts as open once the visible frame shrinks by at least the estimated keyboard height
                override fun onGlobalLayout() {
                    // Example: at density 3.0, 148 dp is 444 px. With a root height of 2000 px and
                    // a visible frame 1400 px tall, the difference of 600 is at least 444, so the
                    // keyboard counts as shown.
                    val isShown = estimatedKeyboardDP.toFloat().let {
                        TypedValue.applyDimension(
                            TypedValue.COMPLEX_UNIT_DIP,
                            it,
                            parentView1.resources.displayMetrics
                        )
                    }.toInt().let { heightDiff ->
                        parentView1.getWindowVisibleDisplayFrame(rect)
                        val heightDiffCalculated = parentView1.rootView.height - (rect.bottom - rect.top)
                        heightDiffCalculated >= heightDiff
                    }

                    // Only real changes are reported, because layout passes fire often while the
                    // state stays the same.
                    if (isShown == alreadyOpen) {
                        return
                    }
                    alreadyOpen = isShown
                    onKeyboardVisibilityListener.onVisibilityChanged(isShown)
                }
            }
            parentView1.viewTreeObserver?.addOnGlobalLayoutListener(layoutListener)
            keyboardLayoutView = parentView1
            keyboardLayoutListener = layoutListener
        } catch (e: Exception) {
            Log.e(TAG, "setKeyboardVisibilityListener Exception " + e)
        }
    }

    private fun getGtsProcedureDetail() {
        val gtsWorkFlowListener: GtsProcedureDetailListener =
            object : GtsProcedureDetailListener {
                override fun success(gtsDetailResponse: GtsDetailResponse?) {
                    // The progress dialog is closed before the null check, so it also goes away
                    // for a null response.
                    MahleApplication.closeProgress()
                    if (gtsDetailResponse != null) {
                        try {
                            val procedure: List<ProcedureList>? = gtsDetailResponse.procedure
                            val gtsHistory: List<GtsHistory>? = gtsDetailResponse.gtsHistory
                            if (procedure != null) {
                                if (procedure.size != 0) {
                                    procedureList.clear()
                                    procedureList.addAll(procedure)
                                }
                            }
                            // History is always cleared, so a null or empty history empties the
                            // list, while procedures keep their old values in that case.
                            gtsHistoryList.clear()
                            if (gtsHistory != null) {
                                if (gtsHistory.size != 0) {
                                    gtsHistoryList.addAll(gtsHistory)
                                }
                            }
                            adapter.notifyDataSetChanged()

                            // The empty-state text shows the server's result message only when
                            // total is exactly 0. A null or non-zero total blanks it.
                            if (gtsDetailResponse.total == null || gtsDetailResponse.total != 0) {
                                view?.findViewById<MyTextView_Roboto_Regular>(R.id.frag_gts_type_tv_empty)
                                    ?.text = ""
                            } else {
                                view?.findViewById<MyTextView_Roboto_Regular>(R.id.frag_gts_type_tv_empty)
                                    ?.text = gtsDetailResponse.result
                            }

                        } catch (e: Exception) {
                            Log.d(TAG, "getGtsProcedureDetail success Exception " + e)
                        }
                    }
                }

                // On failure the progress dialog closes and the lists keep whatever they held
                // before.
                override fun failure(throwable: Throwable) {
                    Log.d(TAG, "getGtsProcedureDetail failure ")
                    MahleApplication.closeProgress()
                    throwable.printStackTrace()
                }
            }

        val presenter: GtsPresenter =
            GtsPresenter(mApiServiceInterface, gtsWorkFlowListener)

        // Offline, no request is made and no progress is shown, so the list stays as it was.
        if (MahleApplication.isNetworkConnected(context)) {
            MahleApplication.showProgress(context)

            val map = HashMap<String, String>()
            map["apiKey"] = "YOUR_API_KEY"
            map["userId"] = mUserId
            map["domainId"] = mDomainId
            map["workstreamId"] = mWorkstreamId
            map["procedureId"] = mProcedureId
            map["gtsId"] = ""
            // Only the first 20 entries from offset 0 are requested.
            map["limit"] = "20"
            map["offset"] = "0"
            map["exitStatus"] = mExitStatus
            map["searchText"] = mSearch
            map["filterOption"] = jsonFilter.toString()
            map["countryId"] = countryId
            // Subtracting the key builds a new map for logging, so the apiKey value is not written
            // to the log.
            Log.d(TAG, "getGtsProcedureDetail params " + (map - "apiKey"))
            presenter.getGtsProcedureDetail(map)
        }
    }

    override fun onResume() {
        super.onResume()
        try {
            // The flag is reset before refetching, so each time it is set leads to a single
            // reload.
            if (MahleApplication.isStartGts) {
                MahleApplication.isStartGts = false
                getGtsProcedureDetail()
            }
            // A non-empty barcode number on the thread activity makes the adapter update its frame
            // number field.
            if (!DeviceUtil.isEmptyString(New_Thread_Step2_Activity.barcodeNumber)){
                adapter.updateFrameNo()
            }
        } catch (e: Exception) {
        }
    }

    override fun onPause() {
        super.onPause()
        try {
            // The keyboard is hidden on pause so it does not stay open over the next screen.
            val inputManager =
                mContext?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            inputManager.hideSoftInputFromWindow(view?.windowToken, 0)
        } catch (e: Exception) {
            Log.e(TAG, "GtsTypeFragment onPause Exception " + e)
        }
    }

    override fun onDestroyView() {
        // Removing the listener here stops layout callbacks from reaching this fragment's adapter
        // after its view is gone.
        keyboardLayoutListener?.let {
            keyboardLayoutView?.viewTreeObserver?.removeOnGlobalLayoutListener(it)
        }
        keyboardLayoutListener = null
        keyboardLayoutView = null
        super.onDestroyView()
    }

    override fun onVisibilityChanged(bVisible: Boolean) {
        // Called only when the estimated keyboard state flips, with true meaning the keyboard is
        // shown.
        adapter.hideCursor(bVisible)
    }
}
