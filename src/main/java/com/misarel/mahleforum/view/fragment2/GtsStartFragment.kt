/*
 * Collects the vehicle details that open a GTS session or a set of probing questions. The user
 * either supplies a frame number or picks product type, then model, then year. A frame number can
 * be typed in the OCR capture activity, scanned, or picked from a paged and searchable list of
 * recent frames, and it is then sent for decoding. Each picker choice starts the next fetch: a
 * product loads models, a model loads years, and the year popup fills the last field. Field texts
 * are copied into the *Save strings in onPause and written back in onResume. The Next button
 * builds a JSON filter from the four fields and switches to Gts1Fragment or
 * ProbingQuestions2Fragment.
 */
package com.misarel.mahleforum.view.fragment2

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.os.Handler
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.AdapterView
import android.widget.EditText
import android.widget.GridView
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ListView
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity

import com.misarel.mahleforum.R
import com.misarel.mahleforum.model.response.PostWorkstream.WorkstreamDatum
import com.misarel.mahleforum.model.response.gts.FrameNoList
import com.misarel.mahleforum.model.response.gts.GtsRecentFrameNoSelectionResponse
import com.misarel.mahleforum.model.response.new_thread_v2.ModelList
import com.misarel.mahleforum.model.response.new_thread_v2.ModelResponse
import com.misarel.mahleforum.model.response.new_thread_v2.ProdListData
import com.misarel.mahleforum.model.response.new_thread_v2.ProdListResponse
import com.misarel.mahleforum.network.IAPIServiceInterface
import com.misarel.mahleforum.objects.UniversalPreferences
import com.misarel.mahleforum.ocr.models.VinModelData
import com.misarel.mahleforum.presenter.Get_Vehicle_Year_Presenter
import com.misarel.mahleforum.presenter.GtsPresenter
import com.misarel.mahleforum.presenter.NewThreadPresenter
import com.misarel.mahleforum.presenter.listener.Get_Vehicle_Year_Listener
import com.misarel.mahleforum.presenter.listener.GtsRecentFrameNoSelectionListener
import com.misarel.mahleforum.presenter.listener.ModelNetworkListener
import com.misarel.mahleforum.presenter.listener.ProdListMapingListener
import com.misarel.mahleforum.root.MahleApplication
import com.misarel.mahleforum.utility.DeviceUtil
import com.misarel.mahleforum.utility.OnKeyboardVisibilityListener
import com.misarel.mahleforum.utility.ThemeChange
import com.misarel.mahleforum.view.activity.MainActivity
import com.misarel.mahleforum.view.fragment.KeyboardLayoutListener
import com.misarel.mahleforum.view.activity.New_Thread_Step2_Activity
import com.misarel.mahleforum.view.activity.OcrCaptureActivity2
import com.misarel.mahleforum.view.adapter.Create_Thread_Year_Adapter
import com.misarel.mahleforum.view.adapter2.CreateModelAdapter
import com.misarel.mahleforum.view.adapter2.CreateProductAdapter
import com.misarel.mahleforum.view.adapter2.FrameNoListAdapter
import com.misarel.mahleforum.view.customfonts.EditText_Roboto_Regular
import com.misarel.mahleforum.view.customfonts.MyTextView_Roboto_Bold
import com.misarel.mahleforum.view.customfonts.MyTextView_Roboto_Regular
import com.google.android.gms.common.api.CommonStatusCodes
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

import java.util.Locale

import javax.inject.Inject

import okhttp3.ResponseBody

import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

import retrofit2.Response

/**
 * Registers itself as the keyboard-visibility callback through setKeyboardVisibilityListener. It
 * is also the load-more callback of the frame list adapter, which calls onLoadMoreData when the
 * user scrolls past the rows already fetched.
 */
class GtsStartFragment : Fragment(), OnKeyboardVisibilityListener,
    FrameNoListAdapter.OnLoadMoreListener {
    /**
     * Cached root view. onCreateView builds the screen only while this is null, so when the
     * fragment returns from the back stack the same view comes back with its fields and listeners
     * intact.
     */
    internal var viewMain: View? =null
    /**
     * Read from the "GTS" argument. When true, init sets the API flags to "1", shows the
     * paused-GTS row and uses "GTS" as the title, and Next opens Gts1Fragment instead of
     * ProbingQuestions2Fragment.
     */
    internal var bGts = false
    private var mWorkstream: WorkstreamDatum? = null
    internal lateinit var gtsRecentFrameNoSelectionPresenter: GtsPresenter
    /**
     * Holds the year dialog so the grid's item click listener and the close button can dismiss the
     * same instance yearPopUp created.
     */
    internal var dialog: Dialog? = null
    val TAG = "Mahle"
    internal var mProbingTitle: String? = ""
    /**
     * Rows of the recent-frame popup. Each page from getRecentFrameNoSelection is appended here,
     * and the list is cleared whenever paging restarts from offset 0.
     */
    internal var frameNoList = ArrayList<FrameNoList>()
    internal var productTypeList = ArrayList<ProdListData>()
    /**
     * The product and model popup adapters read the filter lists, and dismissPopup looks up the
     * chosen row by position in them. Any narrowing of these lists therefore has to match the rows
     * on screen, or a tap picks the wrong entry.
     */
    internal var filterProductTypeList = ArrayList<ProdListData>()
    internal var modelList = ArrayList<ModelList>()
    internal var filterModelList = ArrayList<ModelList>()
    internal var yearList = ArrayList<String>()
    /**
     * Request code for both OCR launches; onActivityResult handles only results that carry it and
     * passes every other code to the superclass.
     */
    private val RC_OCR_CAPTURE = 101
    internal lateinit var mContext: Context

    /**
     * Filled from shared preferences in onCreateView. mDomainId and countryId are also sent with
     * every request this fragment makes.
     */
    internal var mUserId = ""
    internal var mDomainId = ""
    internal var countryId = ""
    internal var displayType = ""
    internal var domainVersion =""
    /**
     * Sent as the GTS flag to the product and model requests; it stays empty unless bGts is set.
     */
    internal var mGtsApiParam =""
    internal var mNewModels =""
    internal var productType =""
    /**
     * Make and thread type sent to the model and year requests. For domain ids 52 and 58, init
     * fixes them to constants; later, updateModelData overwrites the thread type from the chosen
     * model.
     */
    internal var mMake =""
    internal var subCategoryThreadType =""
    internal var mModel =""
    /**
     * Snapshots of the four field texts. onPause writes them, onActivityResult sets them from scan
     * results, and onResume puts any that are not empty back into the fields.
     */
    internal var mFrameNumberSave =""
    internal var mProductTypeSave =""
    internal var mModelSave =""
    internal var mYearSave =""
    /**
     * Search box of the frame list popup, kept as a field so onVisibilityChanged can hide its
     * cursor when the keyboard closes. It stays null until popupFrameList runs.
     */
    internal var etSearch: EditText_Roboto_Regular? = null

    /**
     * Paging window for recent frames. onLoadMoreData moves OFFSET forward by LIMIT, so offsets
     * run 0, 10, 20 and so on. A new search or a tap on recent selection resets both values to 0
     * and 10.
     */
    private var LIMIT = 10
    private var OFFSET = 0
    private var mSearchText =""
    /**
     * Debounce state for the frame search. Each edit stamps last_text_edit and posts
     * input_finish_checker after delay ms; a runnable only fetches when no later edit came in.
     */
    internal var handler = Handler()
    internal var last_text_edit: Long = 0
    internal var delay: Long = 1000 //milliseconds
    internal var dialogFrameNo: Dialog? = null
    internal var mFilter =""
    internal var mContentType: String? = ""
    /**
     * Created by updateFrameAdapter only when the popup opens with rows, so the search watcher
     * checks isInitialized before notifying it.
     */
    internal lateinit var frameNoListAdapter: FrameNoListAdapter
    /**
     * Total row count reported by the server, passed to the adapter when it is created so it can
     * tell whether more pages remain.
     */
    private var totalList = 0
    /**
     * A one-element JSON array holding the workstream id as a string. It is sent as workstreamId
     * in the frame requests and passed to the OCR activity. When mWorkstream is null, the element
     * is the text "null", from Kotlin's toString on a null receiver.
     */
    var mWorkstreamArray = JSONArray()
    /**
     * True when the frame field is empty at init. It decides whether showHideProductModelYear
     * enables the three pickers or dims and clears them.
     */
    internal var bEnableProductModelYear = false
    /**
     * Numeric form of KEY_CONTENT_TYPE, passed to the online status updates. It stays 0 when the
     * argument is missing or empty, and a non-numeric value makes parseInt throw here.
     */
    internal var mContentTypeVal =0
    @Inject
    lateinit var mApiServiceInterface: IAPIServiceInterface
    private var keyboardParentView: View? = null
    private var keyboardLayoutListener: KeyboardLayoutListener? = null
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        if (viewMain == null) {
            (activity?.application as MahleApplication).component.inject(this)
            val bundle = arguments
            if (bundle != null) {
                mWorkstream = bundle.getParcelable("EXTRA_WORKSTREAM")
                mProbingTitle = bundle.getString("KEY_PROBING_TITLE")
                bGts = bundle.getBoolean("GTS")
                mContentType = bundle.getString("KEY_CONTENT_TYPE")
                Log.d(TAG, "mProbingTitle $mProbingTitle bGts $bGts")

                // Arguments are read only on this first build; later calls return the cached view
                // without rereading them.
                if (mContentType!=null && mContentType!!.isNotEmpty()) {
                    mContentTypeVal = Integer.parseInt(mContentType!!)
                }
            }
            // Kept as a non-null context because the popups and OCR intents are built from it
            // after onCreateView has returned.
            mContext = activity as FragmentActivity


            // Inflate the layout for this fragment
            viewMain = inflater.inflate(R.layout.fragment_gts_start, container, false)
            (this.context as MainActivity).window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
            // Preferences are loaded before init because init compares mDomainId to choose the
            // fixed make and thread type.
            mUserId = UniversalPreferences.getInstance().get("_SharedUserId", "") as String
            mDomainId = UniversalPreferences.getInstance().get("_SharedPref_domainId", "") as String
            countryId = UniversalPreferences.getInstance().get("SharedPref_CountryId", "") as String
            displayType = UniversalPreferences.getInstance().get("SharedPref_Display_Type", "") as String
            domainVersion = UniversalPreferences.getInstance().get("SharedPref_Domain_Version", "") as String

            MahleApplication.isRestartGts = false
            if (MahleApplication.getGtsExitStatus==""){

            }

            // init sets up the field state before listeners are attached. The keyboard listener
            // goes on last, and the status update that follows sends code 1 on entry; backMethod
            // sends code 2 on leaving.
            init(viewMain!!)
            listeners(viewMain!!)
            setKeyboardVisibilityListener(this)

            //Header Status Update
            MahleApplication.onlineStatusUpdate(mApiServiceInterface,mUserId,mDomainId, mContentTypeVal,
                1,0,0,0,0,countryId,"","","")
        }

        // Returns the cached view on every call, including after the first build.
        return viewMain
    }

    /**
     * Sets the title, GTS-only views and domain-specific defaults, then derives
     * bEnableProductModelYear from the frame field. It also rebuilds mWorkstreamArray from the
     * current workstream.
     */
    private fun init(view: View) {
        var probingTitle = mProbingTitle
        // In GTS mode both API flags become "1" and the title is replaced with "GTS"; otherwise
        // the probing title from the arguments is shown.
        if (bGts) {
            mGtsApiParam ="1"
            mNewModels ="1"
            view.findViewById<RelativeLayout>(R.id.frag_gts_start_rl_paused_gts).visibility =View.VISIBLE
            view.findViewById<ImageView>(R.id.toolbar_gts_iv_title_icon).visibility =View.VISIBLE
            view.findViewById<MyTextView_Roboto_Regular>(R.id.item_frame_vehicle_tv_info).visibility =View.GONE
            probingTitle = "GTS"
        }else{
            view.findViewById<RelativeLayout>(R.id.frag_gts_start_rl_paused_gts).visibility =View.GONE
            view.findViewById<ImageView>(R.id.toolbar_gts_iv_title_icon).visibility =View.GONE
            view.findViewById<MyTextView_Roboto_Regular>(R.id.item_frame_vehicle_tv_info).visibility =View.VISIBLE
        }
        view.findViewById<MyTextView_Roboto_Bold>(R.id.toolbar_gts_tv_title).text = probingTitle
        view.findViewById<ImageView>(R.id.toolbar_gts_iv_plus).visibility =View.GONE
        if ((mDomainId == "52") || (mDomainId == "58")) {
            mMake = "TVS"
            subCategoryThreadType ="42"
        }

        // On a fresh inflate the frame field is normally empty, which leaves the pickers enabled,
        // hides the clear icon and blanks the character counter.
        val frameNoVal = view.findViewById<MyTextView_Roboto_Regular>(R.id.item_frame_vehicle_et_frame_no).text
        if (frameNoVal.isEmpty()) {
            val tvFrameCount = view.findViewById<TextView>(R.id.item_frame_vehicle_tv_frame_count)
            tvFrameCount?.text = ""
            view.findViewById<ImageView>(R.id.item_frame_vehicle_iv_clear_frame).visibility =View.INVISIBLE
            bEnableProductModelYear =true
        }else{
            val tvFrameCount = view.findViewById<TextView>(R.id.item_frame_vehicle_tv_frame_count)
            // The counter shows the frame length; for example, a 17-character frame number shows
            // "17".
            tvFrameCount?.text = view.findViewById<MyTextView_Roboto_Regular>(R.id.item_frame_vehicle_et_frame_no)?.length().toString()
            view.findViewById<ImageView>(R.id.item_frame_vehicle_iv_clear_frame).visibility =View.VISIBLE
            bEnableProductModelYear =false
        }
        // Posted because the fragment's view property is still null inside onCreateView. Run
        // directly, every view?.findViewById in showHideProductModelYear would do nothing, so it
        // waits until the view is attached.
        view.post { showHideProductModelYear() }
        mWorkstreamArray = JSONArray()
        mWorkstreamArray.put(mWorkstream?.workstreamId.toString())
    }

    /**
     * Wires every tap on the screen. The three pickers respond only while the frame field is
     * empty, so a frame number always takes priority over a manual selection.
     */
    private fun listeners(view: View) {

        // Pops this fragment first, then reports status 2 through backMethod.
        view.findViewById<ImageView>(R.id.toolbar_gts_iv_back).setOnClickListener {
            (context as AppCompatActivity).supportFragmentManager.popBackStackImmediate()
            backMethod()
        }

        view.findViewById<MyTextView_Roboto_Regular>(R.id.item_frame_vehicle_et_prod_type_Spinner).setOnClickListener {
            val frameNo = view.findViewById<MyTextView_Roboto_Regular>(R.id.item_frame_vehicle_et_frame_no).text
            if (frameNo.isEmpty()){
                getProdListMaping()
            }
        }

        view.findViewById<MyTextView_Roboto_Regular>(R.id.item_frame_vehicle_et_model_Spinner).setOnClickListener {
            val frameNo = view.findViewById<MyTextView_Roboto_Regular>(R.id.item_frame_vehicle_et_frame_no).text
            if (frameNo.isEmpty()){
                getModelNetwork()
            }
        }

        view.findViewById<MyTextView_Roboto_Regular>(R.id.item_frame_vehicle_et_year_Spinner).setOnClickListener {
            val frameNo = view.findViewById<MyTextView_Roboto_Regular>(R.id.item_frame_vehicle_et_frame_no).text
            if (frameNo.isEmpty()){
                getYear()
            }
        }

        view.findViewById<MyTextView_Roboto_Regular>(R.id.item_frame_vehicle_tv_next).setOnClickListener { callProbingQuestionScreen() }

        // FrameTextWatcher gets the root view and this fragment so it can react to frame-number
        // edits.
        view.findViewById<MyTextView_Roboto_Regular>(R.id.item_frame_vehicle_et_frame_no).addTextChangedListener(FrameTextWatcher(view,this))

        // Restarts paging from the first page with popup and progress enabled, so the list dialog
        // opens once the first non-empty page arrives.
        view.findViewById<MyTextView_Roboto_Regular>(R.id.item_frame_vehicle_tv_recent_selection).setOnClickListener {
            frameNoList.clear()
            LIMIT = 10
            OFFSET = 0
            getRecentFrameNoSelection(true,true)
        }

        // Forces landscape before launching the OCR activity with the current frame text.
        // Orientation goes back to portrait in onPause and on the back key.
        view.findViewById<MyTextView_Roboto_Regular>(R.id.item_frame_vehicle_et_frame_no).setOnClickListener {
            activity?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
            frameNoDialog(view.findViewById<MyTextView_Roboto_Regular>(R.id.item_frame_vehicle_et_frame_no).text.toString())
        }

        // Resets the frame box's background to the normal drawable and empties the field.
        view.findViewById<ImageView>(R.id.item_frame_vehicle_iv_clear_frame).setOnClickListener {
            this@GtsStartFragment.view?.findViewById<RelativeLayout>(R.id.item_frame_vehicle_rl_frame_value)!!.background  =
                resources.getDrawable(R.drawable.round_rectangle_white70_40)
            view.findViewById<MyTextView_Roboto_Regular>(R.id.item_frame_vehicle_et_frame_no).text   = ""
        }


        // Launches the same capture activity as tapping the frame field, but with an empty frame
        // number, so capture starts blank.
        view.findViewById<ImageView>(R.id.item_frame_vehicle_iv_barCode_Search).setOnClickListener {
            val intent = Intent(mContext, OcrCaptureActivity2::class.java)
            intent.putExtra("AutoFocus", true)
            intent.putExtra("UseFlash", false)
            intent.putExtra("EXTRA_EXCLUDE_ODO_READING", true)
            intent.putExtra("EXTRA_WORK_STREAM_ID", mWorkstreamArray.toString())
            intent.putExtra("EXTRA_EXCLUDE_VIN_READING", false)
            intent.putExtra("EXTRA_VIN_FRAME_NUMBER", "")
            intent.putExtra("EXTRA_SHOW_MANUAL", false)
            intent.putExtra("EXTRA_IS_ODO_METER", false)
            intent.putExtra("EXTRA_IS_MILES", false)
            intent.putExtra("EXTRA_FIELD_NAME", "")
            intent.putExtra("EXTRA_VIN_LENGTH", "")
            intent.putExtra("EXTRA_SCAN_CONTENT", false)

            startActivityForResult(intent, RC_OCR_CAPTURE)
        }

        // Opens the GTS history with the texts currently in the four fields; empty fields are
        // passed as empty strings.
        view.findViewById<RelativeLayout>(R.id.frag_gts_start_rl_paused_gts).setOnClickListener {
            val fragment = GtsAllHistoryFragment ()
            val bundle = Bundle()
            bundle.putString("EXTRA_WORKSTREAM_ID", mWorkstream?.workstreamId.toString())
            bundle.putString("KEY_PROBING_MAKE", this@GtsStartFragment.view?.findViewById<MyTextView_Roboto_Regular>(R.id.item_frame_vehicle_et_prod_type_Spinner)!!.text.toString())
            bundle.putString("KEY_PROBING_MODEL", this@GtsStartFragment.view?.findViewById<MyTextView_Roboto_Regular>(R.id.item_frame_vehicle_et_model_Spinner)!!.text.toString())
            bundle.putString("KEY_PROBING_YEAR", this@GtsStartFragment.view?.findViewById<MyTextView_Roboto_Regular>(R.id.item_frame_vehicle_et_year_Spinner)!!.text.toString())
            bundle.putString("KEY_FRAME_NO", this@GtsStartFragment.view?.findViewById<MyTextView_Roboto_Regular>(R.id.item_frame_vehicle_et_frame_no)!!.text.toString())
            fragment.setArguments(bundle)
            (this.context as MainActivity).switchFragment(fragment, true, true)
        }

    }

    /**
     * Applies bEnableProductModelYear. When true, the three pickers get black text and hints. When
     * false, they get the 70% opacity colour and are cleared, so a frame number and a manual
     * selection are never shown together.
     */
    fun showHideProductModelYear() {
        if (bEnableProductModelYear) {
            view?.findViewById<MyTextView_Roboto_Regular>(R.id.item_frame_vehicle_et_prod_type_Spinner)?.setTextColor(resources.getColor(R.color.black_color))
            view?.findViewById<MyTextView_Roboto_Regular>(R.id.item_frame_vehicle_et_prod_type_Spinner)?.setHintTextColor(resources.getColor(R.color.black_color))
            view?.findViewById<MyTextView_Roboto_Regular>(R.id.item_frame_vehicle_et_prod_type_Spinner)?.setCompoundDrawablesWithIntrinsicBounds(null, null, resources.getDrawable(R.drawable.arrow_down_black), null)

            view?.findViewById<MyTextView_Roboto_Regular>(R.id.item_frame_vehicle_et_model_Spinner)?.setTextColor(resources.getColor(R.color.black_color))
            view?.findViewById<MyTextView_Roboto_Regular>(R.id.item_frame_vehicle_et_model_Spinner)?.setHintTextColor(resources.getColor(R.color.black_color))
            view?.findViewById<MyTextView_Roboto_Regular>(R.id.item_frame_vehicle_et_model_Spinner)?.setCompoundDrawablesWithIntrinsicBounds(null, null, resources.getDrawable(R.drawable.arrow_down_black), null)

            view?.findViewById<MyTextView_Roboto_Regular>(R.id.item_frame_vehicle_et_year_Spinner)?.setTextColor(resources.getColor(R.color.black_color))
            view?.findViewById<MyTextView_Roboto_Regular>(R.id.item_frame_vehicle_et_year_Spinner)?.setHintTextColor(resources.getColor(R.color.black_color))
            view?.findViewById<MyTextView_Roboto_Regular>(R.id.item_frame_vehicle_et_year_Spinner)?.setCompoundDrawablesWithIntrinsicBounds(null, null, resources.getDrawable(R.drawable.arrow_down_black), null)

        }else{
            view?.findViewById<MyTextView_Roboto_Regular>(R.id.item_frame_vehicle_et_prod_type_Spinner)?.setTextColor(resources.getColor(R.color.black_70_opacity))
            view?.findViewById<MyTextView_Roboto_Regular>(R.id.item_frame_vehicle_et_prod_type_Spinner)?.setHintTextColor(resources.getColor(R.color.black_70_opacity))
            view?.findViewById<MyTextView_Roboto_Regular>(R.id.item_frame_vehicle_et_prod_type_Spinner)?.setCompoundDrawablesWithIntrinsicBounds(null, null, resources.getDrawable(R.drawable.arrow_down_black), null)
            view?.findViewById<MyTextView_Roboto_Regular>(R.id.item_frame_vehicle_et_prod_type_Spinner)?.text =""

            view?.findViewById<MyTextView_Roboto_Regular>(R.id.item_frame_vehicle_et_model_Spinner)?.setTextColor(resources.getColor(R.color.black_70_opacity))
            view?.findViewById<MyTextView_Roboto_Regular>(R.id.item_frame_vehicle_et_model_Spinner)?.setHintTextColor(resources.getColor(R.color.black_70_opacity))
            view?.findViewById<MyTextView_Roboto_Regular>(R.id.item_frame_vehicle_et_model_Spinner)?.setCompoundDrawablesWithIntrinsicBounds(null, null, resources.getDrawable(R.drawable.arrow_down_black), null)
            view?.findViewById<MyTextView_Roboto_Regular>(R.id.item_frame_vehicle_et_model_Spinner)?.text =""

            view?.findViewById<MyTextView_Roboto_Regular>(R.id.item_frame_vehicle_et_year_Spinner)?.setTextColor(resources.getColor(R.color.black_70_opacity))
            view?.findViewById<MyTextView_Roboto_Regular>(R.id.item_frame_vehicle_et_year_Spinner)?.setHintTextColor(resources.getColor(R.color.black_70_opacity))
            view?.findViewById<MyTextView_Roboto_Regular>(R.id.item_frame_vehicle_et_year_Spinner)?.setCompoundDrawablesWithIntrinsicBounds(null, null, resources.getDrawable(R.drawable.arrow_down_black), null)
            view?.findViewById<MyTextView_Roboto_Regular>(R.id.item_frame_vehicle_et_year_Spinner)?.text =""
        }
    }

    // Reports keyboard show/hide through layout changes of the activity's content view
    private fun setKeyboardVisibilityListener(onKeyboardVisibilityListener: OnKeyboardVisibilityListener) {
        // The listener and its view are kept so onDestroy can detach them. Any failure, such as a
        // null activity, is only logged, and keyboard callbacks are then never delivered.
        try {
            val parentView = (activity!!.findViewById<View>(android.R.id.content) as ViewGroup).getChildAt(0)
            val layoutListener = KeyboardLayoutListener(parentView, onKeyboardVisibilityListener)
            keyboardParentView = parentView
            keyboardLayoutListener = layoutListener
            parentView.viewTreeObserver.addOnGlobalLayoutListener(layoutListener)
        }catch (exception: Exception){
            Log.e(TAG, "setKeyboardVisibilityListener Exception $exception")
        }
    }

    /**
     * Called by KeyboardLayoutListener. When the keyboard closes, the frame search cursor is
     * hidden; before the frame popup has opened, etSearch is null and nothing happens.
     */
    override fun onVisibilityChanged(bVisible: Boolean) {
        try {
            if (!bVisible){
                etSearch?.isCursorVisible = false
            }
        }catch (exception: Exception){

        }
    }

    /**
     * Restores the fields after pause or return. A barcode number left in
     * New_Thread_Step2_Activity takes precedence over the saved frame number, and both are shown
     * in upper case.
     */
    override fun onResume() {
        super.onResume()

        try {
            val isEmptyString = DeviceUtil.isEmptyString(New_Thread_Step2_Activity.barcodeNumber)
            if (!isEmptyString) {
                view?.findViewById<MyTextView_Roboto_Regular>(R.id.item_frame_vehicle_et_frame_no)?.text = New_Thread_Step2_Activity.barcodeNumber.uppercase(Locale.getDefault())
            } else {
                if (!DeviceUtil.isEmptyString(mFrameNumberSave)) {
                    view?.findViewById<MyTextView_Roboto_Regular>(R.id.item_frame_vehicle_et_frame_no)?.text = mFrameNumberSave.uppercase(Locale.getDefault())
                }
            }

            // Only non-empty snapshots are written back, so a field that was blank when paused
            // keeps whatever it currently holds.
            if (!DeviceUtil.isEmptyString(mProductTypeSave)) {
                view?.findViewById<MyTextView_Roboto_Regular>(R.id.item_frame_vehicle_et_prod_type_Spinner)?.text = mProductTypeSave
            }

            if (!DeviceUtil.isEmptyString(mModelSave)) {
                view?.findViewById<MyTextView_Roboto_Regular>(R.id.item_frame_vehicle_et_model_Spinner)?.text = mModelSave
            }

            if (!DeviceUtil.isEmptyString(mYearSave)) {
                view?.findViewById<MyTextView_Roboto_Regular>(R.id.item_frame_vehicle_et_year_Spinner)?.text = mYearSave
            }
        }catch (exception : Exception){

        }

        // Makes the root view focusable so it receives key events. On back-key release it restores
        // portrait and reports status 2, and it returns false so normal back handling still runs.
        try {
            if (view == null) return
            requireView().isFocusableInTouchMode = true
            requireView().requestFocus()
            requireView().setOnKeyListener { _, keyCode, event ->
                if (event.action == KeyEvent.ACTION_UP && keyCode == KeyEvent.KEYCODE_BACK) {
                    activity?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
                    backMethod()
                }
                false
            }
        }catch (e : Exception){

        }
    }

    /**
     * Restores portrait and closes the frame dialog before snapshotting the four fields. If the
     * view is already gone, the !! throws inside the try and the previous snapshots stay as they
     * were.
     */
    override fun onPause() {
        super.onPause()

        try {
            activity?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
            dialogFrameNo?.dismiss()

            mFrameNumberSave = view?.findViewById<MyTextView_Roboto_Regular>(R.id.item_frame_vehicle_et_frame_no)!!.text.toString()
            mProductTypeSave = view?.findViewById<MyTextView_Roboto_Regular>(R.id.item_frame_vehicle_et_prod_type_Spinner)!!.text.toString()
            mModelSave = view?.findViewById<MyTextView_Roboto_Regular>(R.id.item_frame_vehicle_et_model_Spinner)!!.text.toString()
            mYearSave = view?.findViewById<MyTextView_Roboto_Regular>(R.id.item_frame_vehicle_et_year_Spinner)!!.text.toString()
        }catch (exception: Exception){

        }
    }

    /**
     * Detaches the global layout listener added in setKeyboardVisibilityListener and drops both
     * references, so no keyboard callbacks reach this fragment after destruction.
     */
    override fun onDestroy() {
        super.onDestroy()
        keyboardParentView?.viewTreeObserver?.removeOnGlobalLayoutListener(keyboardLayoutListener)
        keyboardParentView = null
        keyboardLayoutListener = null
    }

    /**
     * Decides what Next does. With all three pickers filled it navigates; otherwise a non-empty
     * frame number is sent for decoding. Failing both, the first empty picker, in the order
     * product, model, year, is outlined in red.
     */
    private fun callProbingQuestionScreen() {

        if ((view?.findViewById<MyTextView_Roboto_Regular>(R.id.item_frame_vehicle_et_prod_type_Spinner)!!.text.toString().isNotEmpty())  &&
            (view?.findViewById<MyTextView_Roboto_Regular>(R.id.item_frame_vehicle_et_model_Spinner)!!.text.toString().isNotEmpty()) &&
            (view?.findViewById<MyTextView_Roboto_Regular>(R.id.item_frame_vehicle_et_year_Spinner)!!.text.toString().isNotEmpty())){

            // Must run first because both branches put mFilter into the next fragment's arguments.
            getFilter()

            // GTS mode also saves the frame number and passes the make, model, year and frame to
            // Gts1Fragment, along with the raw content type string.
            if (bGts) {
                mFrameNumberSave = view?.findViewById<MyTextView_Roboto_Regular>(R.id.item_frame_vehicle_et_frame_no)!!.text.toString()
                val fragment = Gts1Fragment()
                val bundle = Bundle()
                bundle.putParcelable("EXTRA_WORKSTREAM", mWorkstream)
                bundle.putString("KEY_PROBING_MAKE",view?.findViewById<MyTextView_Roboto_Regular>(R.id.item_frame_vehicle_et_prod_type_Spinner)!!.text.toString())
                bundle.putString("KEY_PROBING_MODEL",view?.findViewById<MyTextView_Roboto_Regular>(R.id.item_frame_vehicle_et_model_Spinner)!!.text.toString())
                bundle.putString("KEY_PROBING_YEAR",view?.findViewById<MyTextView_Roboto_Regular>(R.id.item_frame_vehicle_et_year_Spinner)!!.text.toString())
                bundle.putString("KEY_FRAME_NO",view?.findViewById<MyTextView_Roboto_Regular>(R.id.item_frame_vehicle_et_frame_no)!!.text.toString())
                bundle.putString("KEY_FILTER", mFilter)
                bundle.putString("KEY_CONTENT_TYPE",mContentType)
                fragment.setArguments(bundle)
                (this.context as MainActivity).switchFragment(fragment, true, true)
            }else{
                // The probing branch resets the status bar colour and passes the title, model,
                // year and workstream id; unlike the GTS branch, it passes no make or frame
                // number.
                resetThemeColor()
                val fragment = ProbingQuestions2Fragment()
                val bundle = Bundle()
                bundle.putString("KEY_PROBING_TITLE", mProbingTitle)
                bundle.putString("KEY_PROBING_MODEL", view?.findViewById<MyTextView_Roboto_Regular>(R.id.item_frame_vehicle_et_model_Spinner)!!.text.toString())
                bundle.putString("KEY_PROBING_YEAR", view?.findViewById<MyTextView_Roboto_Regular>(R.id.item_frame_vehicle_et_year_Spinner)!!.text.toString())
                bundle.putString("EXTRA_WORKSTREAM_ID", mWorkstream?.workstreamId.toString())
                bundle.putString("KEY_FILTER", mFilter)
                fragment.setArguments(bundle)
                (activity as MainActivity).switchFragment(fragment, false, true)
            }
            return
        }

        //Call Decode API
        if ( view?.findViewById<MyTextView_Roboto_Regular>(R.id.item_frame_vehicle_et_frame_no)!!.text.toString().isNotEmpty()){
            getFrameDecode(view?.findViewById<MyTextView_Roboto_Regular>(R.id.item_frame_vehicle_et_frame_no)!!.text.toString(),true)
            return
        }



        //Show Validation
        if (view?.findViewById<MyTextView_Roboto_Regular>(R.id.item_frame_vehicle_et_prod_type_Spinner)!!.text.toString().isEmpty()) {
            view?.findViewById<MyTextView_Roboto_Regular>(R.id.item_frame_vehicle_et_prod_type_Spinner)!!.background = resources.getDrawable(R.drawable.round_rectangle_white70_red_40)
            return
        }
        if (view?.findViewById<MyTextView_Roboto_Regular>(R.id.item_frame_vehicle_et_model_Spinner)!!.text.toString().isEmpty()) {
            view?.findViewById<MyTextView_Roboto_Regular>(R.id.item_frame_vehicle_et_model_Spinner)!!.background = resources.getDrawable(R.drawable.round_rectangle_white70_red_40)
            return
        }
        if (view?.findViewById<MyTextView_Roboto_Regular>(R.id.item_frame_vehicle_et_year_Spinner)!!.text.toString().isEmpty()) {
            view?.findViewById<MyTextView_Roboto_Regular>(R.id.item_frame_vehicle_et_year_Spinner)!!.background = resources.getDrawable(R.drawable.round_rectangle_white70_red_40)
            return
        }

    }

    /**
     * Wraps the four field texts in a one-element JSON array stored in mFilter, for example
     * [{"Product":"Engine","Model":"X1","Year":"2019","FrameNo":""}]. If building the object
     * fails, filterVal stays empty, the second parse throws, and mFilter keeps its previous value.
     */
    private fun getFilter() {
        var filterVal = ""
        try {
            val filterObj = JSONObject()
            filterObj.put("Product",       view?.findViewById<MyTextView_Roboto_Regular>(R.id.item_frame_vehicle_et_prod_type_Spinner)!!.text.toString())
            filterObj.put("Model",         view?.findViewById<MyTextView_Roboto_Regular>(R.id.item_frame_vehicle_et_model_Spinner)!!.text.toString())
            filterObj.put("Year",          view?.findViewById<MyTextView_Roboto_Regular>(R.id.item_frame_vehicle_et_year_Spinner)!!.text.toString())
            filterObj.put("FrameNo",       view?.findViewById<MyTextView_Roboto_Regular>(R.id.item_frame_vehicle_et_frame_no)!!.text.toString())
            filterVal = filterObj.toString()
        } catch (e: JSONException) {
            Log.e(TAG, "getFilter JSONException $e")
        }
        try {
            val array1 = JSONArray()
            val jsonObject1 = JSONObject(filterVal)
            array1.put(jsonObject1)
            mFilter = array1.toString()
        } catch (e: JSONException) {
            Log.e(TAG, "getFilter JSONException $e")
        }
    }

    /**
     * Reports status code 2 with the same user, domain, content type and country as the entry
     * update in onCreateView.
     */
    private fun backMethod() {
        MahleApplication.onlineStatusUpdate(mApiServiceInterface,mUserId,mDomainId, mContentTypeVal,
            2,0,0,0,0,countryId,"","","")
    }

    /**
     * Fetches one page of recent frame numbers and appends it to frameNoList. bShowPopup opens the
     * list dialog for a first load; otherwise the existing adapter is refreshed. A fresh presenter
     * and listener are built on each call.
     */
    private fun getRecentFrameNoSelection(bShowPopup: Boolean,bShowProgress: Boolean) {
        gtsRecentFrameNoSelectionPresenter = GtsPresenter(mApiServiceInterface, object : GtsRecentFrameNoSelectionListener {
            override fun success(response: GtsRecentFrameNoSelectionResponse?) {
                MahleApplication.closeProgress()
                if (response != null) {
                    if (response.status.equals("Success")) {
                        val message = response.message
                        val frameNo = response.frameNoList
                        if (frameNo != null)frameNoList.addAll(frameNo)
                        val total = response.total
                        totalList = total

                        // The server's message is shown as a toast only when the first page is
                        // empty; an empty later page is silent.
                        if (OFFSET==0) {
                            if (frameNo?.size == 0) {
                                Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
                            }
                        }

                        if (bShowPopup) {
                            if (frameNo?.size!! > 0) {
                                popupFrameList()
                            }
                        }else{
                            frameNoListAdapter.notifyDataSetChanged()
                        }
                    }
                }
            }

            override fun failure(mThrowable: Throwable?) {
                MahleApplication.closeProgress()
            }
        })
        // Offline, nothing is sent and no message is shown, so the popup simply does not appear.
        if (MahleApplication.isNetworkConnected(context)) {
            if (bShowProgress)
            MahleApplication.showProgress(context)
            val params = HashMap<String, String?>()
            params["apiKey"]        = "dG9wZml4MTIz"
            params["userId"]        = mUserId
            params["domainId"]      = mDomainId
            params["searchText"]    = mSearchText
            params["limit"]         = LIMIT.toString()
            params["offset"]        = OFFSET.toString()
            params["workstreamId"]  = mWorkstreamArray.toString()
            params["countryId"]     = countryId
            // The debug log prints every parameter except apiKey.
            Log.d(TAG, "getRecentFrameNoSelection params ${params.filterKeys { it != "apiKey" }}")
            gtsRecentFrameNoSelectionPresenter.getRecentFrameNoSelection(params)
        }
    }

    /**
     * Sends a frame number for decoding; FrameDecodeExitStatusListener receives the result
     * together with bProgress. Offline, the call is skipped with no message.
     */
    private fun getFrameDecode(frameNo: String, bProgress: Boolean) {
        val presenter = GtsPresenter(mApiServiceInterface, FrameDecodeExitStatusListener(bProgress,this))
        if (MahleApplication.isNetworkConnected(context)) {
            if (bProgress) {
                MahleApplication.showProgress(context)
            }
            val params = HashMap<String, String?>()
            params["apiKey"] = "dG9wZml4MTIz"
            params["userId"] = mUserId
            params["domainId"] = mDomainId
            params["frameNo"] = frameNo
            params["workstreamId"] = mWorkstreamArray.toString()
            params["countryId"] = countryId
            Log.d(TAG, "getFrameDecode params ${params.filterKeys { it != "apiKey" }}")
            presenter.getFrameDecode(params)
        }
    }

    /**
     * Loads the product types and always opens the product popup afterwards, even after an
     * unsuccessful response. In that case the lists keep their previous contents.
     */
    private fun getProdListMaping() {
        if (MahleApplication.isNetworkConnected(context)) {
            MahleApplication.showProgress(context)
            val presenter = NewThreadPresenter(mApiServiceInterface, object : ProdListMapingListener {
                override fun success(response: Response<ProdListResponse>) {
                    if (response.isSuccessful) {
                        productTypeList.clear()
                        val name = response.body()
                        if (name!!.data != null) {
                            productTypeList.addAll(name.data)
                        }
                        filterProductTypeList.clear()
                        filterProductTypeList.addAll(productTypeList)

                        // A single product is filled in automatically and its alert cleared, but
                        // the popup still opens so the user can see it.
                        if (productTypeList.size == 1) {
                            view?.findViewById<MyTextView_Roboto_Regular>(R.id.item_frame_vehicle_et_prod_type_Spinner)!!.text = productTypeList[0].groupMakeName
                            productType = productTypeList[0].groupMakeName
                            hideAlert(5)
                        }
                    }
                    MahleApplication.closeProgress()
                    popupList(5)
                }

                override fun failure(throwable: Throwable) {
                    MahleApplication.closeProgress()
                }
            })
            presenter.getProdListMaping(mDomainId, displayType, domainVersion, mUserId, mGtsApiParam, countryId, "")
        } else {
            Toast.makeText(context,"Please check your internet connection!",Toast.LENGTH_SHORT).show()
        }

    }

    /**
     * Loads models for the current make, thread type and product, then opens the model popup. A
     * single model is selected right away through updateModelData(0), which also fills in the
     * product.
     */
    private fun getModelNetwork() {
        if (MahleApplication.isNetworkConnected(context)) {
            MahleApplication.showProgress(context)
            val presenter = NewThreadPresenter(mApiServiceInterface, object : ModelNetworkListener {
                override fun success(response: Response<ModelResponse>) {
                    if (response.isSuccessful) {
                        modelList.clear()
                        val modelRsponse = response.body()!!.data
                        if (modelRsponse.model != null) {
                            modelList.addAll(modelRsponse.model)
                        }
                        filterModelList.clear()
                        filterModelList.addAll(modelList)

                        if (modelList.size == 1) {
                            updateModelData(0)
                        }
                    }
                    MahleApplication.closeProgress()
                    popupList(6)
                }

                override fun failure(throwable: Throwable) {
                    MahleApplication.closeProgress()
                }
            })
            presenter.getModelNetwork(mMake, mDomainId, mUserId, subCategoryThreadType, productType, mGtsApiParam, mNewModels, countryId, "")
        } else {
            Toast.makeText(context,"Please check your internet connection!", Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Reads the row from filterModelList, so position must index the list the popup shows. It sets
     * the product from the model's make and takes the thread type from the row. The name is shown
     * with its first letter capitalised, for example "apache" becomes "Apache"; an empty name
     * throws from substring.
     */
    private fun updateModelData(position: Int) {
        val name = filterModelList[position].modelName
        mModel = filterModelList[position].modelName
        productType = filterModelList[position].makeName
        hideAlert(5)
        view?.findViewById<MyTextView_Roboto_Regular>(R.id.item_frame_vehicle_et_prod_type_Spinner)!!.text = productType

        val subCatThreadType = filterModelList[position].threadType
        this.subCategoryThreadType = "" + subCatThreadType!!
        val firstLetter = name.substring(0, 1).uppercase(Locale.getDefault()) + name.substring(1)
        view?.findViewById<MyTextView_Roboto_Regular>(R.id.item_frame_vehicle_et_model_Spinner)!!.text = firstLetter

        hideAlert(6)
    }

    /**
     * Parses the body by hand: it expects "status" equal to "Success", ignoring case, then
     * data.year as an array of strings decoded with Gson. The year popup opens only when that list
     * is not empty, and any parse error is printed and swallowed.
     */
    fun getYear() {
        try {
            val presenter = Get_Vehicle_Year_Presenter(mApiServiceInterface, object : Get_Vehicle_Year_Listener {
                override fun success(response: Response<ResponseBody>) {
                    try {
                        MahleApplication.closeProgress()
                        if (response.isSuccessful) {
                            val responseString = response.body()!!.string()
                            var responseObject: JSONObject? = null
                            responseObject = JSONObject(responseString)
                            val success = responseObject.getString("status")
                            if (success.equals("Success", ignoreCase = true)) {
                                val message = responseObject.getJSONObject("data")
                                val yearObject = message.getJSONArray("year")
                                yearList = ArrayList()

                                if (yearObject != null) {
                                    val gson = Gson()
                                    val collectionType = object : TypeToken<List<String>>() {}.type
                                    yearList = gson.fromJson<ArrayList<String>>(yearObject.toString(), collectionType)
                                    if (yearList.size != 0) {
                                        yearPopUp()
                                    }
                                }
                            }
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }

                override fun failure(throwable: Throwable) {
                    throwable.printStackTrace()
                    MahleApplication.closeProgress()
                }
            })

            // Sends the model and thread type set by updateModelData, with empty paging and search
            // values and allmodels set to "true".
            val returnParams = HashMap<String, String?>()
            returnParams["api_key"] = "dG9wZml4MTIz"
            returnParams["limit"] = ""
            returnParams["offset"] = ""
            returnParams["search_text"] = ""
            returnParams["allmodels"] = "true"
            returnParams["domain_id"] = mDomainId
            returnParams["userId"] = mUserId
            returnParams["prod_type"] = ""
            returnParams["make"] = mMake
            returnParams["model"] = mModel
            returnParams["thread_type"] = subCategoryThreadType
            returnParams["countryId"] = countryId

            // Progress is shown just before the request and closed in both success and failure.
            MahleApplication.showProgress(context)
            presenter.getVehileYear(returnParams)

        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Shared list dialog for product type (5) and model (6). Rows come from the filter lists, and
     * a tap dismisses the dialog before dismissPopup acts on the same type and position.
     */
    fun popupList(type: Int) {
        try {
            val dialog = Dialog(mContext, R.style.Dialog)
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
            dialog.setContentView(R.layout.dialog_new_thread_step_two_alert)
            dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            dialog.setCancelable(false)

            val rlMain = dialog.findViewById<RelativeLayout>(R.id.rlMain)
            val listViewOption = dialog.findViewById<ListView>(R.id.landmark_optionlist)
            val tv_ListHeader = dialog.findViewById<TextView>(R.id.header_text)
            val llClose = dialog.findViewById<LinearLayout>(R.id.closeLandmark)
            val textViewEmptyMakeSearch = dialog.findViewById<TextView>(R.id.textViewEmptyMakeSearch)
            val tvOther = dialog.findViewById<TextView>(R.id.textViewMakeOther)
            tvOther.visibility = View.GONE
            val etSearch = dialog.findViewById<EditText_Roboto_Regular>(R.id.editTextMake_Search)
            etSearch.isCursorVisible = false
            // PopupListTextWatcher gets the popup type, this fragment and the list view for the
            // search box.
            etSearch.addTextChangedListener(PopupListTextWatcher(type,this,listViewOption))
            etSearch.setOnTouchListener { v, event ->
                etSearch.isFocusableInTouchMode = true
                etSearch.isCursorVisible = true
                false
            }
            // The empty message depends on the full list size, while the adapter shows the filter
            // list.
            when (type) {
                5 -> {
                    tv_ListHeader.text = "Select Product Type"
                    if (productTypeList.size == 0) {
                        textViewEmptyMakeSearch.visibility = View.VISIBLE
                    } else {
                        textViewEmptyMakeSearch.visibility = View.GONE
                        val adapter = CreateProductAdapter(context, filterProductTypeList)
                        listViewOption.adapter = adapter
                    }
                }

                6 -> {
                    tv_ListHeader.text = "Select Model"
                    if (modelList.size == 0) {
                        textViewEmptyMakeSearch.visibility = View.VISIBLE
                    } else {
                        textViewEmptyMakeSearch.visibility = View.GONE
                        val adapter = CreateModelAdapter(context, filterModelList)
                        listViewOption.adapter = adapter
                    }
                }
            }

            llClose.setOnClickListener {
                MahleApplication.hideKeyboardFromDialog(mContext,it)
                dialog.dismiss()
            }
            listViewOption.setOnItemClickListener { adapterView: AdapterView<*>?, view: View?, position: Int, id: Long ->
                dialog.dismiss()
                dismissPopup(type, position)
            }

            // Sizes the dialog to 85% of the screen width and 80% of its height; for example,
            // 1080×1920 pixels gives 918×1536.
            val lp = WindowManager.LayoutParams()
            lp.copyFrom(dialog.window!!.attributes)
            val width = (resources.displayMetrics.widthPixels * 0.85).toInt()
            val height = (resources.displayMetrics.heightPixels * 0.80).toInt()
            lp.width = width
            lp.height = height
            dialog.window!!.attributes = lp
            DeviceUtil.hideKeyboardOnDialogStart(dialog)
            dialog.show()
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Set each time popupFrameList opens; updateFrameAdapter needs it before it can attach an
     * adapter.
     */
    lateinit var listViewFrame: ListView
    /**
     * Shows the recent-frame list with a debounced search box. Each search edit restarts paging
     * and clears the list, and the delayed checker fetches the first page again.
     */
    fun popupFrameList() {
        try {
            val dialog = Dialog(mContext, com.misarel.mahleforum.R.style.Dialog)
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
            dialog.setContentView(R.layout.dialog_frame_list)
            dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            dialog.setCancelable(false)

            val rlMain = dialog.findViewById<RelativeLayout>(R.id.dialog_frame_rlMain)
            listViewFrame = dialog.findViewById(R.id.dialog_frame_listView)
            val tvTitle = dialog.findViewById<TextView>(R.id.dialog_frame_tv_title)
            val llClose = dialog.findViewById<LinearLayout>(R.id.dialog_frame_ll_close)
            val tvNoRecord = dialog.findViewById<TextView>(R.id.dialog_frame_tv_no_record)
            val tvOther = dialog.findViewById<TextView>(R.id.dialog_frame_tv_other)
            tvOther.visibility = View.GONE
            etSearch = dialog.findViewById(R.id.dialog_frame_et_Search)
            etSearch?.isCursorVisible = false

            // Every keystroke posts its own runnable. For example, edits at 0 ms and 500 ms post
            // checks for 1000 ms and 1500 ms. The first check fails because 1000 is not past 500 +
            // 1000 − 100, and only the second one fetches.
            etSearch?.addTextChangedListener(object : TextWatcher {
                override fun afterTextChanged(s: Editable) {
                    OFFSET = 0
                    LIMIT = 10
                    mSearchText = s.toString()
                    last_text_edit = System.currentTimeMillis()
                    frameNoList.clear()
                    if (::frameNoListAdapter.isInitialized) frameNoListAdapter.notifyDataSetChanged()
                    handler.postDelayed(input_finish_checker, delay)
                }
                override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
                }

                override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {

                }

            })

            etSearch?.setOnClickListener {
                etSearch?.isCursorVisible = true
            }

            etSearch?.setOnEditorActionListener { textView, actionId, event ->
                etSearch?.isCursorVisible = true
                false
            }

            etSearch?.setOnTouchListener { v, event ->
                etSearch?.isCursorVisible = true
                false
            }
            // The adapter is attached only when rows already exist; an empty list just shows the
            // no-record message.
            if (frameNoList.size==0){
                tvNoRecord.visibility =View.VISIBLE
            }else {
                tvNoRecord.visibility =View.GONE
                updateFrameAdapter()
            }

            llClose.setOnClickListener {
                MahleApplication.hideKeyboardFromDialog(mContext, it)
                dialog.dismiss()
            }
            // Type 1 tells dismissPopup to take the frame number from frameNoList at this
            // position.
            listViewFrame.setOnItemClickListener { adapterView: AdapterView<*>?, view: View?, position: Int, id: Long ->
                dialog.dismiss()
                dismissPopup(1, position)
            }

            val lp = WindowManager.LayoutParams()
            lp.copyFrom(dialog.window!!.attributes)
            val width = (resources.displayMetrics.widthPixels * 0.85).toInt()
            val height = (resources.displayMetrics.heightPixels * 0.80).toInt()
            lp.width = width
            lp.height = height
            dialog.window!!.attributes = lp
            DeviceUtil.hideKeyboardOnDialogStart(dialog)
            dialog.show()
        } catch (e: java.lang.Exception) {
            Log.e(TAG, "popupFrameList Exception $e")
        }
    }

    /**
     * Fetches only if no edit has arrived within the last 900 ms. The fetch uses bShowPopup false,
     * so results refresh the open popup's adapter instead of opening a new dialog.
     */
    private val input_finish_checker = Runnable {
        try {
            if (System.currentTimeMillis() > last_text_edit + delay - 100)
            {
                // An empty search resets paging and clears the list before fetching, so the
                // unfiltered list is shown again from offset 0.
                if (mSearchText.equals("", true)) {
                    OFFSET = 0
                    LIMIT = 10
                    mSearchText = ""
                    last_text_edit = System.currentTimeMillis()
                    frameNoList.clear()
                }
                getRecentFrameNoSelection(false,true)
            }
        }catch (exception: Exception){
            MahleApplication.closeProgress()
        }
    }


    /**
     * Builds a new adapter around the shared frameNoList and the current totalList, then registers
     * this fragment for load-more callbacks.
     */
    private fun updateFrameAdapter() {
        frameNoListAdapter = FrameNoListAdapter(context, frameNoList, listViewFrame, totalList)
        listViewFrame.adapter = frameNoListAdapter
        frameNoListAdapter.setOnLoadMoreListener(this@GtsStartFragment)
    }


    /**
     * Acts on the row chosen in a popup and chains the next step. A frame (1) is shown in upper
     * case and decoded. A product (5) is capitalised, clears the model and loads models. A model
     * (6) is applied and loads years.
     */
    private fun dismissPopup(type: Int, position: Int) {
        if (type == 1) {
            try {
                val frameNo = frameNoList[position].frameNo
                view?.findViewById<MyTextView_Roboto_Regular>(R.id.item_frame_vehicle_et_frame_no)?.text = frameNo!!.uppercase(Locale.getDefault())

                getFrameDecode(frameNo,true)
            } catch (e: java.lang.Exception) {
                e.printStackTrace()
            }
        }

        if (type == 5) {
            try {
                val productName = filterProductTypeList[position].groupMakeName
                productType = filterProductTypeList[position].groupMakeName
                hideAlert(5)
                val productFirstLetter = productName.substring(0, 1).uppercase(Locale.getDefault()) + productName.substring(1)
                view?.findViewById<MyTextView_Roboto_Regular>(R.id.item_frame_vehicle_et_prod_type_Spinner)!!.text = productFirstLetter
                view?.findViewById<MyTextView_Roboto_Regular>(R.id.item_frame_vehicle_et_model_Spinner)!!.text = ""
                getModelNetwork()

            } catch (e: java.lang.Exception) {
                e.printStackTrace()
            }
        }

        if (type == 6) {
            try {
                updateModelData(position)
                getYear()
            } catch (e: java.lang.Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Resets the red validation background set by callProbingQuestionScreen to the normal one: 5
     * for product, 6 for model, 7 for year. Any other value does nothing.
     */
    fun hideAlert(editType: Int) {
        if (editType == 5) {
            try {

                view?.findViewById<MyTextView_Roboto_Regular>(R.id.item_frame_vehicle_et_prod_type_Spinner)!!.background = mContext.resources.getDrawable(R.drawable.round_rectangle_white70_40)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        if (editType == 6) {
            try {

                view?.findViewById<MyTextView_Roboto_Regular>(R.id.item_frame_vehicle_et_model_Spinner)!!.background = mContext.resources.getDrawable(R.drawable.round_rectangle_white70_40)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        if (editType == 7) {
            try {
                view?.findViewById<MyTextView_Roboto_Regular>(R.id.item_frame_vehicle_et_year_Spinner)!!.background = mContext.resources.getDrawable(R.drawable.round_rectangle_white70_40)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Builds the year grid from yearList. A tapped year fills the year field and clears its alert
     * before the dialog closes; the close button only dismisses it.
     */
    fun yearPopUp() {
        dialog = Dialog(mContext, R.style.Dialog)
        dialog?.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog?.setContentView(R.layout.item_new_thread_step_two_year)
        dialog?.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog?.setCancelable(false)
        val gridViewYear: GridView? = dialog?.findViewById(R.id.gridView_Year)
        val linClose: LinearLayout? = dialog?.findViewById(R.id.linearLayout_Make_Close)


        if (yearList.size != 0) {
            val adapter = Create_Thread_Year_Adapter(context, yearList)
            gridViewYear?.adapter = adapter
        }
        gridViewYear?.onItemClickListener = AdapterView.OnItemClickListener { arg0: AdapterView<*>?, arg1: View?, pos: Int, arg3: Long ->
            val year = yearList[pos]
            view?.findViewById<MyTextView_Roboto_Regular>(R.id.item_frame_vehicle_et_year_Spinner)!!.text = year
            hideAlert(7)
            dialog?.dismiss()
        }

        linClose?.setOnClickListener { dialog?.dismiss() }
        val lp = WindowManager.LayoutParams()
        lp.copyFrom(dialog?.window!!.attributes)
        val width = (resources.displayMetrics.widthPixels * 0.85).toInt()
        val height = (resources.displayMetrics.heightPixels * 0.80).toInt()
        lp.width = width
        lp.height = height
        dialog?.window!!.attributes = lp
        dialog?.show()
    }


    /**
     * Same launch as the barcode icon, except the current frame text is passed so capture starts
     * from that value.
     */
    private fun frameNoDialog(frameNoVal: String) {
        val intent = Intent(mContext, OcrCaptureActivity2::class.java)
        intent.putExtra("AutoFocus", true)
        intent.putExtra("UseFlash", false)
        intent.putExtra("EXTRA_EXCLUDE_ODO_READING", true)
        intent.putExtra("EXTRA_WORK_STREAM_ID", mWorkstreamArray.toString())
        intent.putExtra("EXTRA_VIN_FRAME_NUMBER", frameNoVal)
        intent.putExtra("EXTRA_EXCLUDE_VIN_READING", false)
        intent.putExtra("EXTRA_SHOW_MANUAL", false)
        intent.putExtra("EXTRA_IS_ODO_METER", false)
        intent.putExtra("EXTRA_IS_MILES", false)
        intent.putExtra("EXTRA_FIELD_NAME", "")
        intent.putExtra("EXTRA_VIN_LENGTH", "")
        intent.putExtra("EXTRA_SCAN_CONTENT", false)
        startActivityForResult(intent, RC_OCR_CAPTURE)
    }

    /**
     * Concatenates the text of up to 17 single-character fields in order. A null field contributes
     * "null", because Kotlin's toString on a null value gives that text, and any exception returns
     * an empty string.
     */
    private fun getAllFrameValues(et1: EditText_Roboto_Regular?, et2: EditText_Roboto_Regular?, et3: EditText_Roboto_Regular?, et4: EditText_Roboto_Regular?,
                                  et5: EditText_Roboto_Regular?, et6: EditText_Roboto_Regular?, et7: EditText_Roboto_Regular?, et8: EditText_Roboto_Regular?,
                                  et9: EditText_Roboto_Regular?, et10: EditText_Roboto_Regular?, et11: EditText_Roboto_Regular?, et12: EditText_Roboto_Regular?,
                                  et13: EditText_Roboto_Regular?, et14: EditText_Roboto_Regular?, et15: EditText_Roboto_Regular?, et16: EditText_Roboto_Regular?, et17: EditText_Roboto_Regular?): String {

        val frameNoVal: String
        try {
            frameNoVal = getFrameValue(et1) +
                    getFrameValue(et2) +
                    getFrameValue(et3) +
                    getFrameValue(et4) +
                    getFrameValue(et5) +
                    getFrameValue(et6) +
                    getFrameValue(et7) +
                    getFrameValue(et8) +
                    getFrameValue(et9) +
                    getFrameValue(et10) +
                    getFrameValue(et11) +
                    getFrameValue(et12) +
                    getFrameValue(et13) +
                    getFrameValue(et14) +
                    getFrameValue(et15) +
                    getFrameValue(et16) +
                    getFrameValue(et17)

            return frameNoVal
        } catch (exception: Exception) {
            Log.e(TAG, "updateAllFrameValues $exception")
        }

        return ""
    }

    private fun getFrameValue(et1: EditText_Roboto_Regular?): String {
        try {
            return et1?.text.toString()
        } catch (exception: Exception) {
            Log.e(TAG, "updateAllFrameValues $exception")
        }
        return ""
    }

    /**
     * Spreads frameNoVal over the 17 fields one character each, with index 0 going to et1. A
     * shorter value such as "ABC" fills only the first three fields and leaves the rest untouched.
     */
    private fun updateAllFrameValues(et1: EditText_Roboto_Regular?, et2: EditText_Roboto_Regular?, et3: EditText_Roboto_Regular?, et4: EditText_Roboto_Regular?,
                                     et5: EditText_Roboto_Regular?, et6: EditText_Roboto_Regular?, et7: EditText_Roboto_Regular?, et8: EditText_Roboto_Regular?,
                                     et9: EditText_Roboto_Regular?, et10: EditText_Roboto_Regular?, et11: EditText_Roboto_Regular?, et12: EditText_Roboto_Regular?,
                                     et13: EditText_Roboto_Regular?, et14: EditText_Roboto_Regular?, et15: EditText_Roboto_Regular?, et16: EditText_Roboto_Regular?, et17: EditText_Roboto_Regular?, frameNoVal: String) {
        try {
            if (!DeviceUtil.isEmptyString(frameNoVal)) {
                updateFrameValue(et1,frameNoVal,0)
                updateFrameValue(et2,frameNoVal,1)
                updateFrameValue(et3,frameNoVal,2)
                updateFrameValue(et4,frameNoVal,3)
                updateFrameValue(et5,frameNoVal,4)
                updateFrameValue(et6,frameNoVal,5)
                updateFrameValue(et7,frameNoVal,6)
                updateFrameValue(et8,frameNoVal,7)
                updateFrameValue(et9,frameNoVal,8)
                updateFrameValue(et10,frameNoVal,9)
                updateFrameValue(et11,frameNoVal,10)
                updateFrameValue(et12,frameNoVal,11)
                updateFrameValue(et13,frameNoVal,12)
                updateFrameValue(et14,frameNoVal,13)
                updateFrameValue(et15,frameNoVal,14)
                updateFrameValue(et16,frameNoVal,15)
                updateFrameValue(et17,frameNoVal,16)
            }
        } catch (exception: Exception) {
            Log.e(TAG, "updateAllFrameValues $exception")
        }
    }

    /**
     * Writes the character at position only when the string is long enough. When
     * DeviceUtil.isEmptyString reports that character empty, a single space is written instead.
     */
    private fun updateFrameValue(et1: EditText_Roboto_Regular?,frameNoVal: String,position: Int) {
        try {
                if (!DeviceUtil.isEmptyString(frameNoVal) && frameNoVal.length >= position + 1) {
                    if (DeviceUtil.isEmptyString(frameNoVal[position].toString())) {
                        et1?.setText(" ")
                    } else {
                        et1?.setText(frameNoVal[position].toString())
                    }
                }

        } catch (exception: Exception) {
            Log.e(TAG, "updateFrameValue $exception")
        }
    }

    /**
     * Keeps one character per box. One character moves focus to view2. When a second character is
     * typed, the box keeps the new one; the setText calls re-enter this watcher, whose
     * beforeTextChanged copies the remembered old character into beforeText. For example, "A"
     * followed by "B" typed after it ends as "B", and "B" typed before it also ends as "B".
     */
    inner class GenericTextWatcher(val view1: EditText?, val view2: View?) : TextWatcher {
        var beforeText = ""
        var beforeTextOld = ""
        /**
         * Remembers the box's single character before an edit. For any other length, it promotes
         * that remembered character into beforeText for the comparisons in afterTextChanged.
         */
        override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
            if (!DeviceUtil.isEmptyString(s.toString()) && s.toString().length == 1) {
                beforeTextOld = s.toString()
            } else {
                beforeText = beforeTextOld
            }
        }

        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {

        }

        override fun afterTextChanged(s: Editable) {
            try {
                val oldText = s.toString()
                if (!DeviceUtil.isEmptyString(oldText) && oldText.length == 1) {
                    view2?.requestFocus()
                } else if (!DeviceUtil.isEmptyString(oldText) && oldText.length == 2) {
                    view1?.setText(oldText[1].toString())

                    if (!DeviceUtil.isEmptyString(beforeText)) {
                        if (beforeText == oldText[0].toString() && beforeText == oldText[1].toString()) {
                            view1?.setText(oldText[1].toString())
                        } else if (beforeText == oldText[0].toString()) {
                            view1?.setText(oldText[1].toString())
                        } else if (beforeText == oldText[1].toString()) {
                            view1?.setText(oldText[0].toString())
                        }
                    }
                }
            } catch (exception: Exception) {

            }
        }
    }

    /**
     * Handles OCR results only for RC_OCR_CAPTURE. Valid VIN data fills all four fields; otherwise
     * the plain text fills the frame field. The *Save strings are set too, because onResume runs
     * after this and writes them back into the fields.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        try {
            if (requestCode == RC_OCR_CAPTURE) {
                if (resultCode == CommonStatusCodes.SUCCESS) {
                    if (data != null) {
                        val text = data.getStringExtra("String")
                        Log.d(TAG, "Text read: $text")
                        val vinData = data.getParcelableExtra<VinModelData>("extra_vin")

                        //Valid VIN data: fill frame number, product type, model and year
                        if (vinData != null && vinData.isValid()) {
                            view?.findViewById<MyTextView_Roboto_Regular>(R.id.item_frame_vehicle_et_frame_no)?.text = vinData.vinNo.toString().uppercase(Locale.getDefault())

                            mFrameNumberSave = view?.findViewById<MyTextView_Roboto_Regular>(R.id.item_frame_vehicle_et_frame_no)!!.text.toString()
                            mProductTypeSave = vinData.genericProductName.toString()
                            mModelSave = vinData.model.toString()
                            mYearSave = vinData.year.toString()

                            val model = vinData.model.toString()
                            val productType = vinData.genericProductName.toString()
                            val year = vinData.year
                            view?.findViewById<RelativeLayout>(R.id.item_frame_vehicle_rl_frame_value)!!.background  = resources.getDrawable(R.drawable.round_rectangle_white70_40)

                            view?.findViewById<MyTextView_Roboto_Regular>(R.id.item_frame_vehicle_et_prod_type_Spinner)!!.text = productType
                            this.productType = vinData.genericProductName.toString()
                            hideAlert(5)

                            view?.findViewById<MyTextView_Roboto_Regular>(R.id.item_frame_vehicle_et_model_Spinner)!!.text = model
                            mModel = vinData.model.toString()
                            hideAlert(6)

                            // When the scan carries no year, the field falls back to the fixed
                            // default below.
                            if (!DeviceUtil.isEmptyString(year)) {
                                view?.findViewById<MyTextView_Roboto_Regular>(R.id.item_frame_vehicle_et_year_Spinner)!!.text = year
                            } else {
                                //Set Default Year
                                view?.findViewById<MyTextView_Roboto_Regular>(R.id.item_frame_vehicle_et_year_Spinner)!!.text = "2020"
                            }
                            hideAlert(7)
                        } else {

                            //Plain text: fill the frame number and decode it when it has 17 characters
                            if (!DeviceUtil.isEmptyString(text)) {
                                view?.findViewById<MyTextView_Roboto_Regular>(R.id.item_frame_vehicle_et_frame_no)?.text = text?.uppercase(Locale.getDefault())

                                mFrameNumberSave = view?.findViewById<MyTextView_Roboto_Regular>(R.id.item_frame_vehicle_et_frame_no)!!.text.toString()

                                val frameNoLength = view?.findViewById<MyTextView_Roboto_Regular>(R.id.item_frame_vehicle_et_frame_no)?.length()
                                if (frameNoLength == 17) {
                                    getFrameDecode(view?.findViewById<MyTextView_Roboto_Regular>(R.id.item_frame_vehicle_et_frame_no)!!.text.toString(),false)
                                }
                            }
                        }
                    } else Toast.makeText(mContext, "No Text captured", Toast.LENGTH_SHORT).show()
                } else {
                    Toast.makeText(mContext, getString(R.string.ocr_error), Toast.LENGTH_SHORT).show()
                }
            } else {
                super.onActivityResult(requestCode, resultCode, data)
            }
        } catch (_e: Exception) {
            _e.printStackTrace()
        }
    }

    /**
     * Moves to the next page and appends it to the open list without the popup or progress; for
     * example, offset 10 becomes 20 with limit 10.
     */
    override fun onLoadMoreData() {
        OFFSET += LIMIT
        LIMIT = 10
        getRecentFrameNoSelection(false, false)
    }

    /**
     * Switches the status bar colour before ProbingQuestions2Fragment opens; any failure is
     * ignored.
     */
    private fun resetThemeColor(){
        try {
            ThemeChange.changeStatusBarColor(context, R.color.fcaColorPrimaryDark)
        }catch (exception : Exception){

        }
    }
}
