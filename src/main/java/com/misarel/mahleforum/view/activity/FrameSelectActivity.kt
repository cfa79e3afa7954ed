/*
 * Lets the user pick a vehicle, either by frame number or by product type, model and year, and
 * returns the choice to the caller as result extras. The frame number field is filled in one of
 * three ways: by launching the scanner activity, by picking from a paged, server-searched list of
 * recent frame numbers, or from a scan result. While that field holds text, the three selectors
 * are greyed out, emptied and ignore clicks. Presenters fetch product types, models and years;
 * their listener callbacks fill this activity's lists and open selection dialogs, and each pick
 * writes both the displayed text and the matching m-prefixed field. User and domain settings read
 * from preferences in onCreate feed the requests, and the workstream array built in init goes with
 * the frame number requests and scanner launches.
 */
package com.misarel.mahleforum.view.activity

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.graphics.Color
import android.graphics.Rect
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.os.Handler
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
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

import com.misarel.mahleforum.R
import com.misarel.mahleforum.model.response.PostWorkstream.WorkstreamDatum
import com.misarel.mahleforum.model.response.gts.FrameNoList
import com.misarel.mahleforum.model.response.gts.GtsRecentFrameNoSelectionResponse
import com.misarel.mahleforum.model.response.gts.GtsUpdateExitStatusResponse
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
import com.misarel.mahleforum.presenter.listener.GtsUpdateExitStatusListener
import com.misarel.mahleforum.presenter.listener.ModelNetworkListener
import com.misarel.mahleforum.presenter.listener.ProdListMapingListener
import com.misarel.mahleforum.root.MahleApplication
import com.misarel.mahleforum.utility.DeviceUtil
import com.misarel.mahleforum.utility.OnKeyboardVisibilityListener
import com.misarel.mahleforum.utility.ThemeChange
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
import org.json.JSONObject

import retrofit2.Response

/**
 * Also acts as the load-more listener of the frame number list adapter, so onLoadMoreData advances
 * the paging. It is the keyboard visibility listener too, registered at the end of onCreate.
 */
class FrameSelectActivity : AppCompatActivity(), OnKeyboardVisibilityListener,
    FrameNoListAdapter.OnLoadMoreListener {

    internal val TAG = "Mahle"

    @Inject
    lateinit var mApiServiceInterface: IAPIServiceInterface
    /**
     * Set to this activity in onCreate before anything else uses it; dialogs, toasts, presenters
     * and the progress indicator all take it as their context.
     */
    internal lateinit var mContext: Context
    /**
     * A blank WorkstreamDatum when the activity starts without extras, otherwise the parcelable
     * passed by the caller. Only its workstreamId is read, in init.
     */
    private var mWorkstream: WorkstreamDatum? = null

    /**
     * Total count reported by the latest successful recent-frame-number response;
     * updateFrameAdapter hands the value current at that moment to the adapter.
     */
    private var totalList = 0

    internal var mProbingTitle: String? = ""
    /**
     * True when started without extras or when the caller sets the GTS extra; init then forces the
     * title and sets both GTS request flags to "1".
     */
    internal var bGts = false

    internal var frameNoList = ArrayList<FrameNoList>()
    /**
     * productTypeList holds the full server result and filterProductTypeList the subset matching
     * the dialog's search text. Dialog positions index the filtered list, so both must be refilled
     * together after each load.
     */
    internal var productTypeList = ArrayList<ProdListData>()
    internal var filterProductTypeList = ArrayList<ProdListData>()
    /**
     * Same full and filtered pairing as the product type lists, used by the model dialog and
     * updateModelData.
     */
    internal var modelList = ArrayList<ModelList>()
    internal var filterModelList = ArrayList<ModelList>()
    /**
     * Replaced whole by each successful year response; yearPopUp and its grid click handler read
     * it by position.
     */
    internal var yearList = ArrayList<String>()
    /**
     * Request code for both scanner launches; onActivityResult handles only this code and passes
     * others to the superclass.
     */
    private val RC_OCR_CAPTURE = 101

    internal var mUserId = ""
    internal var mDomainId = ""
    internal var countryId = ""
    internal var displayType = ""
    internal var domainVersion = ""
    /**
     * Empty unless in GTS mode, where init sets both to "1"; passed to the product type and model
     * requests.
     */
    internal var mGtsApiParam = ""
    internal var mNewModels = ""
    internal var mProductType = ""
    /**
     * mMake and subCategoryThreadType are fixed by init for domain ids 52 and 58 and otherwise
     * start empty. subCategoryThreadType is later replaced by the thread type of a picked model,
     * and both go into the model and year requests.
     */
    internal var mMake = ""
    internal var subCategoryThreadType = ""
    internal var mModel = ""
    internal var mYear = ""
    /**
     * mFrameNumberSave arrives from the KEY_FRAME_NO extra and is shown by init. It is rewritten
     * from frame picks and scan results together with the other Save fields.
     */
    internal var mFrameNumberSave = ""
    internal var mProductTypeSave = ""
    internal var mModelSave = ""
    internal var mYearSave = ""
    /**
     * Assigned each time popupFrameList builds its dialog; updateFrameAdapter reads it, so as a
     * lateinit it must be set before that call.
     */
    lateinit var listViewFrame: ListView
    /**
     * Built by updateFrameAdapter. Non-popup loads call notifyDataSetChanged on it, so such a load
     * must follow a frame list dialog that has been shown with data.
     */
    internal lateinit var frameNoListAdapter: FrameNoListAdapter
    /**
     * Search box of the most recent frame list dialog; null until that dialog is first shown.
     */
    internal var etSearch: EditText_Roboto_Regular? = null
    /**
     * True while the frame number field is empty. It is set by init and by the frame number
     * watcher, then applied by showHideProductModelYear.
     */
    internal var bEnableProductModelYear = false
    internal var dialogFrameNo: Dialog? = null
    /**
     * Replaced with a new presenter on each recent-frame request.
     */
    internal lateinit var gtsRecentFrameNoSelectionPresenter: GtsPresenter
    /**
     * Paging window for the recent-frame request. It is reset to 0 and 10 for a new search or by
     * the recent selection button, and onLoadMoreData advances it by LIMIT.
     */
    private var OFFSET = 0
    private var LIMIT = 10
    /**
     * Search text of the frame list dialog, sent as searchText; empty for a plain recent-selection
     * load.
     */
    private var mSearchText = ""
    /**
     * Created along with the activity on the main thread, so the debounce runnable posted to it
     * runs there; onDestroy removes pending posts.
     */
    internal var handler = Handler()
    /**
     * Time in milliseconds of the latest search keystroke; input_finish_checker compares it with
     * the current time to skip checks overtaken by newer typing.
     */
    internal var last_text_edit: Long = 0
    internal var delay: Long = 1000 //1 seconds after user stops typing
    /**
     * Rebuilt in init as a one-element array holding the workstream id as text. Its JSON text goes
     * with the frame requests and the scanner launches.
     */
    var mWorkstreamArray = JSONArray()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_frame_select)

        mContext = this@FrameSelectActivity
        ((mContext as FrameSelectActivity).application as MahleApplication).component.inject(this)
        // Without extras the activity runs in GTS mode with a blank workstream. With extras, all
        // four string extras read below must be present, since each is unwrapped with !! and a
        // missing one throws.
        if (intent.extras == null) {
            mWorkstream = WorkstreamDatum()
            mProbingTitle = "Select Frame"
            bGts = true
        } else {
            mWorkstream = intent.extras!!.getParcelable("EXTRA_WORKSTREAM")
            mProbingTitle = intent.extras!!.getString("KEY_PROBING_TITLE")
            bGts = intent.extras!!.getBoolean("GTS")
            mProductType = intent.extras!!.getString("KEY_PROBING_MAKE")!!
            mModel = intent.extras!!.getString("KEY_PROBING_MODEL")!!
            mYear = intent.extras!!.getString("KEY_PROBING_YEAR")!!
            mFrameNumberSave = intent.extras!!.getString("KEY_FRAME_NO")!!
        }
        (mContext as FrameSelectActivity).window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)

        // Each preference read defaults to an empty string and is cast to String. Together they
        // supply user, domain, country, display type and domain version for the requests.
        mUserId = UniversalPreferences.getInstance().get("_SharedUserId", "") as String
        mDomainId =
            UniversalPreferences.getInstance().get("_SharedPref_domainId", "") as String
        countryId = UniversalPreferences.getInstance().get("SharedPref_CountryId", "") as String
        displayType = UniversalPreferences.getInstance().get("SharedPref_Display_Type", "") as String
        domainVersion =
            UniversalPreferences.getInstance().get("SharedPref_Domain_Version", "") as String
        // Clears two application-wide GTS flags each time this activity is created.
        MahleApplication.isRestartGts = false
        MahleApplication.getGtsExitStatus = ""

        // init runs before listeners, so restoring the saved frame number does not pass through
        // the frame number TextWatcher; init computes the selector state itself instead.
        init()
        listeners()
        setKeyboardVisibilityListener(this@FrameSelectActivity)
    }

    private fun init() {
        var displayTitle = mProbingTitle
        // In GTS mode the passed title is overridden and both GTS request flags are set.
        if (bGts) {
            mGtsApiParam = "1"
            mNewModels = "1"
            displayTitle = "Select Frame"
        }
        image(R.id.toolbar_gts_iv_title_icon).visibility = View.GONE
        mytxt(R.id.item_frame_vehicle_tv_info).visibility = View.GONE

        mytxtb(R.id.toolbar_gts_tv_title).text = displayTitle
        image(R.id.toolbar_gts_iv_plus).visibility = View.GONE
        mytxt(R.id.item_frame_vehicle_tv_next).text = "Done"
        // For domain ids 52 and 58 the make and thread type sent with the model and year requests
        // are fixed here.
        if (mDomainId == "52" || mDomainId == "58") {
            mMake = "TVS"
            subCategoryThreadType = "42"
        }
        // Restores the values passed by the caller into the displayed fields; empty values leave
        // the layout's text as is.
        if (!DeviceUtil.isEmptyString(mFrameNumberSave)) {
            mytxt(R.id.item_frame_vehicle_et_frame_no).text = mFrameNumberSave
        }
        if (!DeviceUtil.isEmptyString(mProductType)) {
            mytxt(R.id.item_frame_vehicle_et_prod_type_Spinner).text = mProductType
        }
        if (!DeviceUtil.isEmptyString(mModel)) {
            mytxt(R.id.item_frame_vehicle_et_model_Spinner).text = mModel
        }
        if (!DeviceUtil.isEmptyString(mYear)) {
            mytxt(R.id.item_frame_vehicle_et_year_Spinner).text = mYear
        }
        // Derives the selector state from the restored frame number. The count view shows the
        // number's length, e.g. a 17-character frame number shows 17, and an empty one shows
        // nothing.
        if (mytxt(R.id.item_frame_vehicle_et_frame_no).text.isEmpty()) {
            image(
                R.id.item_frame_vehicle_iv_clear_frame
            ).visibility = View.INVISIBLE
            view(R.id.item_frame_vehicle_tv_frame_count)?.text = ""
            bEnableProductModelYear = true
        } else {
            image(
                R.id.item_frame_vehicle_iv_clear_frame
            ).visibility = View.VISIBLE
            view(R.id.item_frame_vehicle_tv_frame_count)?.text = mytxt(R.id.item_frame_vehicle_et_frame_no)?.length().toString()
            bEnableProductModelYear = false
        }
        // With a frame number present this takes the disabled branch and empties the three
        // selector texts just restored. The fields mProductType, mModel and mYear keep the passed
        // values.
        showHideProductModelYear()
        // The workstream id becomes one string element, so the array's JSON text is a single
        // quoted id in brackets.
        mWorkstreamArray = JSONArray()
        mWorkstreamArray.put(mWorkstream?.workstreamId.toString())
    }

    private fun listeners() {
        // The back icon returns empty values for all four keys through backMethod(false).
        image(R.id.toolbar_gts_iv_back).setOnClickListener {
            backMethod(false)
        }
        // All three selectors respond only while the frame number field is empty, matching the
        // greyed-out look set by showHideProductModelYear.
        mytxt(R.id.item_frame_vehicle_et_prod_type_Spinner).setOnClickListener {
            if (mytxt(R.id.item_frame_vehicle_et_frame_no).text.isEmpty()) {
                getProdListMaping()
            }
        }
        mytxt(R.id.item_frame_vehicle_et_model_Spinner).setOnClickListener {
            if (mytxt(R.id.item_frame_vehicle_et_frame_no).text.isEmpty()) {
                getModelNetwork()
            }
        }
        mytxt(R.id.item_frame_vehicle_et_year_Spinner).setOnClickListener {
            if (mytxt(R.id.item_frame_vehicle_et_frame_no).text.isEmpty()) {
                getYear()
            }
        }
        mytxt(R.id.item_frame_vehicle_tv_next).setOnClickListener {
            getFrameResult()
        }
        // Keeps the character count, the clear icon and the selector state in step with the frame
        // number. Setting the field's text from code, as frame picks and scan results do, also
        // runs this watcher and so clears the selectors.
        mytxt(R.id.item_frame_vehicle_et_frame_no).addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                if (s?.length != 0) {
                    view(R.id.item_frame_vehicle_tv_frame_count)?.text = s?.length.toString()
                    image(
                        R.id.item_frame_vehicle_iv_clear_frame
                    ).visibility = View.VISIBLE
                    bEnableProductModelYear = false
                } else {
                    view(R.id.item_frame_vehicle_tv_frame_count)?.text = ""
                    image(
                        R.id.item_frame_vehicle_iv_clear_frame
                    ).visibility = View.INVISIBLE
                    bEnableProductModelYear = true
                }
                showHideProductModelYear()
            }

            override fun afterTextChanged(s: Editable?) {
            }
        })

        // Starts a fresh recent-frame load: the list is emptied and paging reset before the
        // request, and the dialog opens only if the first page has entries.
        mytxt(R.id.item_frame_vehicle_tv_recent_selection).setOnClickListener {
            frameNoList.clear()
            LIMIT = 10
            OFFSET = 0
            getRecentFrameNoSelection(true, true)
        }
        // Switches this activity's requested orientation to landscape before launching the scanner
        // with the current frame number; nothing in this class sets the orientation back.
        mytxt(R.id.item_frame_vehicle_et_frame_no).setOnClickListener {
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
            frameNoDialog(mytxt(R.id.item_frame_vehicle_et_frame_no).text.toString())
        }
        // Resets the frame box background, then empties the field, which runs the TextWatcher and
        // re-enables the selectors.
        image(R.id.item_frame_vehicle_iv_clear_frame).setOnClickListener {
            rl(R.id.item_frame_vehicle_rl_frame_value)
                .background = resources.getDrawable(R.drawable.round_rectangle_white70_40)
            mytxt(R.id.item_frame_vehicle_et_frame_no).text = ""
        }
        // Same scanner launch as frameNoDialog, but with an empty prefilled frame number.
        image(R.id.item_frame_vehicle_iv_barCode_Search).setOnClickListener {
            val intent = Intent(mContext, OcrCaptureActivity2::class.java)
            intent.putExtra("AutoFocus", true)
            intent.putExtra("UseFlash", false)
            intent.putExtra("EXTRA_WORK_STREAM_ID", mWorkstreamArray.toString())
            intent.putExtra("EXTRA_EXCLUDE_ODO_READING", true)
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
    }

    /**
     * Watches global layout changes of the content root and reports keyboard show and hide
     * transitions to the given listener. Failures while attaching are only logged.
     */
    private fun setKeyboardVisibilityListener(onKeyboardVisibilityListener: OnKeyboardVisibilityListener) {
        try {
            val parentView =
                (findViewById<View>(android.R.id.content) as ViewGroup).getChildAt(0)
            parentView.viewTreeObserver.addOnGlobalLayoutListener(
                object : ViewTreeObserver.OnGlobalLayoutListener {
                    private var wasVisible = false
                    private val visibleFrame = Rect()

                    override fun onGlobalLayout() {
                        parentView.getWindowVisibleDisplayFrame(visibleFrame)
                        val rootHeight = parentView.rootView.height
                        // The keyboard counts as shown once it hides a noticeable part of the root view
                        val isVisible = rootHeight - visibleFrame.height() > rootHeight / 6
                        // Only transitions are passed on. For a 1920-pixel root the threshold is
                        // 320, so a visible frame of 1200 pixels (720 hidden) counts as shown,
                        // while later layouts in the same state return here.
                        if (isVisible == wasVisible) {
                            return
                        }
                        wasVisible = isVisible
                        onKeyboardVisibilityListener.onVisibilityChanged(isVisible)
                    }
                }
            )
        } catch (e: Exception) {
            Log.e(TAG, "setKeyboardVisibilityListener Exception $e")

        }
    }

    /**
     * Enabled selectors get black text and hint colours. Disabled ones get the 70% opacity colour
     * and have their text emptied, so choices made before a frame number was entered disappear
     * from the display. Both states use the same arrow drawable.
     */
    private fun showHideProductModelYear() {
        if (bEnableProductModelYear) {
            mytxt(R.id.item_frame_vehicle_et_prod_type_Spinner)?.setTextColor(
                resources.getColor(
                    R.color.black_color
                )
            )
            mytxt(R.id.item_frame_vehicle_et_prod_type_Spinner)?.setHintTextColor(
                resources.getColor(
                    R.color.black_color
                )
            )
            mytxt(R.id.item_frame_vehicle_et_prod_type_Spinner)?.setCompoundDrawablesWithIntrinsicBounds(
                null,
                null,
                resources.getDrawable(R.drawable.arrow_down_black),
                null
            )
            mytxt(R.id.item_frame_vehicle_et_model_Spinner)?.setTextColor(
                resources.getColor(
                    R.color.black_color
                )
            )
            mytxt(R.id.item_frame_vehicle_et_model_Spinner)?.setHintTextColor(
                resources.getColor(
                    R.color.black_color
                )
            )
            mytxt(R.id.item_frame_vehicle_et_model_Spinner)?.setCompoundDrawablesWithIntrinsicBounds(
                null,
                null,
                resources.getDrawable(R.drawable.arrow_down_black),
                null
            )
            mytxt(R.id.item_frame_vehicle_et_year_Spinner)?.setTextColor(
                resources.getColor(
                    R.color.black_color
                )
            )
            mytxt(R.id.item_frame_vehicle_et_year_Spinner)?.setHintTextColor(
                resources.getColor(
                    R.color.black_color
                )
            )
            mytxt(R.id.item_frame_vehicle_et_year_Spinner)?.setCompoundDrawablesWithIntrinsicBounds(
                null,
                null,
                resources.getDrawable(R.drawable.arrow_down_black),
                null
            )
        } else {
            mytxt(R.id.item_frame_vehicle_et_prod_type_Spinner)?.setTextColor(
                resources.getColor(
                    R.color.black_70_opacity
                )
            )
            mytxt(R.id.item_frame_vehicle_et_prod_type_Spinner)?.setHintTextColor(
                resources.getColor(
                    R.color.black_70_opacity
                )
            )
            mytxt(R.id.item_frame_vehicle_et_prod_type_Spinner)?.setCompoundDrawablesWithIntrinsicBounds(
                null,
                null,
                resources.getDrawable(R.drawable.arrow_down_black),
                null
            )
            mytxt(R.id.item_frame_vehicle_et_prod_type_Spinner)?.text = ""

            mytxt(R.id.item_frame_vehicle_et_model_Spinner)?.setTextColor(
                resources.getColor(
                    R.color.black_70_opacity
                )
            )
            mytxt(R.id.item_frame_vehicle_et_model_Spinner)?.setHintTextColor(
                resources.getColor(
                    R.color.black_70_opacity
                )
            )
            mytxt(R.id.item_frame_vehicle_et_model_Spinner)?.setCompoundDrawablesWithIntrinsicBounds(
                null,
                null,
                resources.getDrawable(R.drawable.arrow_down_black),
                null
            )
            mytxt(R.id.item_frame_vehicle_et_model_Spinner)?.text = ""

            mytxt(R.id.item_frame_vehicle_et_year_Spinner)?.setTextColor(
                resources.getColor(
                    R.color.black_70_opacity
                )
            )
            mytxt(R.id.item_frame_vehicle_et_year_Spinner)?.setHintTextColor(
                resources.getColor(
                    R.color.black_70_opacity
                )
            )
            mytxt(R.id.item_frame_vehicle_et_year_Spinner)?.setCompoundDrawablesWithIntrinsicBounds(
                null,
                null,
                resources.getDrawable(R.drawable.arrow_down_black),
                null
            )
            mytxt(R.id.item_frame_vehicle_et_year_Spinner)?.text = ""
        }
    }

    /**
     * Hides the frame search cursor when the keyboard closes; the touch, click and editor-action
     * handlers in popupFrameList turn it back on.
     */
    override fun onVisibilityChanged(bVisible: Boolean) {
        if (!bVisible) {
            try {
                etSearch?.let {
                    if (etSearch != null) {
                        etSearch?.isCursorVisible = false
                    }
                }
            } catch (e: Exception) {

            }
        }
    }

    /**
     * Requests one page of recent frame numbers for the current OFFSET, LIMIT and search text.
     * Results are appended to frameNoList, so callers clear it first for a new search. With
     * bShowPopup a dialog is built from the list; without it the existing adapter is refreshed.
     * Without a network connection nothing is sent and no message appears.
     */
    private fun getRecentFrameNoSelection(bShowPopup: Boolean, bShowProgress: Boolean) {
        gtsRecentFrameNoSelectionPresenter = GtsPresenter(
            mApiServiceInterface,
            object : GtsRecentFrameNoSelectionListener {
                override fun success(gtsRecentFrameNoSelectionResponse: GtsRecentFrameNoSelectionResponse?) {
                    MahleApplication.closeProgress()
                    // A response whose status is not "Success" is dropped after the progress
                    // indicator closes.
                    gtsRecentFrameNoSelectionResponse?.let { response ->
                        if (response.status.equals("Success")) {
                            val mMessage = response.message
                            val data = response.frameNoList
                            if (data != null) {
                                frameNoList.addAll(data)
                            }
                            // A Success response must carry total, which is unwrapped with !!.
                            totalList = response.total?.toInt()!!
                            // The server message appears only when the first page comes back
                            // empty; an empty later page shows nothing.
                            if (OFFSET == 0) {
                                if (data?.size == 0) {
                                    Toast.makeText(mContext, mMessage, Toast.LENGTH_SHORT).show()
                                }
                            }
                            if (bShowPopup) {
                                // data is unwrapped here; an empty first page opens no dialog,
                                // leaving only the toast above.
                                if (data?.size!! > 0) {
                                    popupFrameList()
                                }
                            } else {
                                frameNoListAdapter.notifyDataSetChanged()
                            }
                        }
                    }
                }

                override fun failure(t: Throwable?) {
                    MahleApplication.closeProgress()
                }
            })
        if (MahleApplication.isNetworkConnected(mContext)) {
            if (bShowProgress) {
                MahleApplication.showProgress(mContext)
            }
            val getRecentFrameNoSelectionParams = HashMap<String, String>()
            // The key filter keeps apiKey out of the debug log line below.
            getRecentFrameNoSelectionParams["apiKey"] = "dG9wZml4MTIz"
            getRecentFrameNoSelectionParams["userId"] = mUserId
            getRecentFrameNoSelectionParams["domainId"] = mDomainId
            getRecentFrameNoSelectionParams["searchText"] = mSearchText
            getRecentFrameNoSelectionParams["limit"] = LIMIT.toString()
            getRecentFrameNoSelectionParams["offset"] = OFFSET.toString()
            getRecentFrameNoSelectionParams["workstreamId"] =
                mWorkstreamArray.toString()
            getRecentFrameNoSelectionParams["countryId"] = countryId
            Log.d(TAG, "getRecentFrameNoSelection params ${getRecentFrameNoSelectionParams.filterKeys { it != "apiKey" }}")
            gtsRecentFrameNoSelectionPresenter.getRecentFrameNoSelection(
                getRecentFrameNoSelectionParams
            )
        }
    }

    /**
     * Sends a frame number for decoding. The response body is not read; the listener only closes
     * the progress indicator when bProgress showed one. Without a network connection nothing is
     * sent.
     */
    private fun getFrameDecode(frameNo: String, bProgress: Boolean) {
        val getFrameDecodePresenter = GtsPresenter(
            mApiServiceInterface,
            object : GtsUpdateExitStatusListener {
                override fun success(response: Response<ResponseBody>?) {
                    if (bProgress) {
                        MahleApplication.closeProgress()
                    }
                }

                override fun failure(throwable: Throwable?) {
                    if (bProgress) {
                        MahleApplication.closeProgress()
                    }
                }
            }
        )
        if (MahleApplication.isNetworkConnected(mContext)) {
            if (bProgress) {
                MahleApplication.showProgress(mContext)
            }
            val getFrameDecodeParams = HashMap<String, String>()
            getFrameDecodeParams["apiKey"] = "dG9wZml4MTIz"
            getFrameDecodeParams["userId"] = mUserId
            getFrameDecodeParams["domainId"] = mDomainId
            getFrameDecodeParams["frameNo"] = frameNo
            getFrameDecodeParams["workstreamId"] = mWorkstreamArray.toString()
            getFrameDecodeParams["countryId"] = countryId
            Log.d(TAG, "getFrameDecode params ${getFrameDecodeParams.filterKeys { it != "apiKey" }}")
            getFrameDecodePresenter.getFrameDecode(getFrameDecodeParams)
        }
    }

    /**
     * Loads product types, refreshes the filtered copy, then opens the product type dialog. The
     * dialog also opens after an unsuccessful response, with the lists keeping their previous
     * contents. A single returned product type is selected at once, yet the dialog still opens.
     */
    private fun getProdListMaping() {
        if (MahleApplication.isNetworkConnected(mContext)) {
            MahleApplication.showProgress(mContext)
            val presenter =
                NewThreadPresenter(
                    mApiServiceInterface,
                    object : ProdListMapingListener {
                        override fun success(response: Response<ProdListResponse>) {
                            if (response.isSuccessful) {
                                productTypeList.clear()
                                response.body()!!.data?.let { productTypeList.addAll(it) }
                                filterProductTypeList.clear()
                                filterProductTypeList.addAll(productTypeList)
                                if (productTypeList.size == 1) {
                                    // An auto-selected name is shown exactly as returned, unlike a
                                    // dialog pick, which capitalises its first letter.
                                    mytxt(R.id.item_frame_vehicle_et_prod_type_Spinner)?.text =
                                        productTypeList[0].groupMakeName
                                    mProductType = productTypeList[0].groupMakeName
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

            presenter.getProdListMaping(
                mDomainId, displayType,
                domainVersion, mUserId, mGtsApiParam, countryId, ""
            )
        } else {
            Toast.makeText(
                mContext,
                "Please check your internet connection!",
                Toast.LENGTH_SHORT
            ).show()
        }
    }

    /**
     * Loads models for the current make, product type and thread type, then opens the model dialog
     * the same way as the product loader. A single model is applied at once through
     * updateModelData(0); index 0 matches because the filtered list was just copied from the full
     * list.
     */
    private fun getModelNetwork() {
        if (MahleApplication.isNetworkConnected(mContext)) {
            MahleApplication.showProgress(mContext)
            val presenter =
                NewThreadPresenter(mApiServiceInterface, object : ModelNetworkListener {
                    override fun success(response: Response<ModelResponse>) {
                        if (response.isSuccessful) {
                            modelList.clear()
                            response.body()!!.data.model?.let { modelList.addAll(it) }
                            filterModelList.clear()
                            filterModelList.addAll(modelList)
                            if (modelList.size == 1) {
                                updateModelData(0)
                            }
                        }
                        MahleApplication.closeProgress()
                        popupList(6)
                    }

                    override fun failure(t: Throwable) {
                        MahleApplication.closeProgress()
                    }
                })
            presenter.getModelNetwork(
                mMake,
                mDomainId,
                mUserId,
                subCategoryThreadType,
                mProductType,
                mGtsApiParam,
                mNewModels,
                countryId,
                ""
            )
        } else {
            Toast.makeText(
                mContext,
                "Please check your internet connection!",
                Toast.LENGTH_SHORT
            ).show()
        }
    }

    /**
     * Applies the model at a position in the filtered model list. It sets mModel, takes the
     * product type from the model's make name, and replaces subCategoryThreadType with the model's
     * thread type, which getYear later sends. The display capitalises the first letter, e.g. "abc"
     * shows as "Abc". A null field or an empty name throws, is printed, and leaves the update half
     * done.
     */
    private fun updateModelData(position: Int) {
        try {
            val makeName = filterModelList[position].modelName!!
            mModel = filterModelList[position].modelName!!
            mProductType = filterModelList[position].makeName!!
            hideAlert(5)
            mytxt(R.id.item_frame_vehicle_et_prod_type_Spinner)?.text = mProductType
            val threadType = filterModelList[position].threadType!!
            subCategoryThreadType = "" + threadType
            val mModelValue =
                makeName.substring(0, 1).uppercase(Locale.getDefault()) + makeName.substring(1)
            mytxt(R.id.item_frame_vehicle_et_model_Spinner)?.text = mModelValue
            hideAlert(6)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Holds the year dialog so the grid click and close handlers can dismiss it.
     */
    internal var dialog: Dialog? = null
    /**
     * Requests the years for the current make, model and thread type, and opens the year grid when
     * the list is not empty. The progress indicator is shown just before the request and closed at
     * the start of both callbacks.
     */
    fun getYear() {
        try {
            val presenter = Get_Vehicle_Year_Presenter(mApiServiceInterface, object :
                Get_Vehicle_Year_Listener {
                override fun success(response: Response<ResponseBody>) {
                    try {
                        MahleApplication.closeProgress()
                        if (response.isSuccessful) {
                            // The body is parsed by hand: status must equal "Success" ignoring
                            // case, and data.year must be a JSON array. A missing key throws
                            // JSONException, which the catch below prints.
                            val responseData = (response.body()!!.string())
                            val object2 = JSONObject(responseData)
                            val status = object2.getString("status")
                            if (status.equals("Success", true)) {
                                val data = object2.getJSONObject("data")
                                val year = data.getJSONArray("year")
                                yearList = ArrayList()
                                if (year != null) {
                                    val gson = Gson()
                                    val productType: String? = year.toString()
                                    // Gson turns the array text into a List<String>; the cast to
                                    // ArrayList works because Gson builds an ArrayList for a List
                                    // type.
                                    val make = gson.fromJson<Any>(
                                        productType,
                                        object : TypeToken<List<String>>() {}.type
                                    )
                                    yearList = make as ArrayList<String>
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
            val params = HashMap<String, String>()
            // Paging and search values are sent empty with allmodels set to true. prod_type is
            // also empty, while make, model and thread type come from the current selection.
            params["api_key"] = "dG9wZml4MTIz"
            params["limit"] = ""
            params["offset"] = ""
            params["search_text"] = ""
            params["allmodels"] = "true"
            params["domain_id"] = mDomainId
            params["userId"] = mUserId
            params["prod_type"] = ""
            params["make"] = mMake
            params["model"] = mModel
            params["thread_type"] = subCategoryThreadType
            params["countryId"] = countryId

            MahleApplication.showProgress(mContext)
            presenter.getVehileYear(params)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    // type 5 lists product types, type 6 lists models
    fun popupList(type: Int) {
        // Builds a non-cancelable list dialog that closes only through its close row or an item
        // pick.
        try {
            // This local dialog is separate from the dialog field used by yearPopUp.
            val dialog = Dialog(mContext, R.style.Dialog)
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
            dialog.setContentView(R.layout.dialog_new_thread_step_two_alert)
            dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            dialog.setCancelable(false)

            val rl = dialog.findViewById<RelativeLayout>(R.id.rlMain)
            val lv = dialog.findViewById<ListView>(R.id.landmark_optionlist)
            val tv = dialog.findViewById<TextView>(R.id.header_text)
            val ll = dialog.findViewById<LinearLayout>(R.id.closeLandmark)
            val tvEmptySearch = dialog.findViewById<TextView>(R.id.textViewEmptyMakeSearch)
            dialog.findViewById<TextView>(R.id.textViewMakeOther).visibility = View.GONE
            val editTextMake = dialog.findViewById<EditText_Roboto_Regular>(R.id.editTextMake_Search)
            editTextMake.isCursorVisible = false
            editTextMake.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                }

                // Each edit rebuilds the filtered list from the full list by case-insensitive
                // substring match and sets a new adapter; e.g. "ac" keeps names containing "AC" or
                // "Ac". Entries with a null name never match.
                override fun afterTextChanged(s: Editable?) {
                    val searchText = s.toString()
                    if (type == 5) {
                        filterProductTypeList.clear()
                        productTypeList.filterTo(filterProductTypeList) {
                            it.groupMakeName?.contains(searchText, true) == true
                        }
                        lv.adapter = CreateProductAdapter(mContext, filterProductTypeList)
                    } else if (type == 6) {
                        filterModelList.clear()
                        modelList.filterTo(filterModelList) {
                            it.modelName?.contains(searchText, true) == true
                        }
                        lv.adapter = CreateModelAdapter(mContext, filterModelList)
                    }
                }
            })

            editTextMake.setOnTouchListener { v, event ->
                editTextMake.isFocusableInTouchMode = true
                editTextMake.isCursorVisible = true
                false
            }

            when (type) {
                5 -> {
                    tv.text = "Select Product Type"
                    // An empty full list shows the empty text and sets no adapter, though typing
                    // in the search box still sets one.
                    if (productTypeList.size == 0) {
                        tvEmptySearch.visibility = View.VISIBLE
                    } else {
                        tvEmptySearch.visibility = View.GONE
                        lv.adapter = CreateProductAdapter(mContext, filterProductTypeList)
                    }
                }
                6 -> {
                    tv.text = "Select Model"
                    if (modelList.size == 0) {
                        tvEmptySearch.visibility = View.VISIBLE
                    } else {
                        tvEmptySearch.visibility = View.GONE
                        lv.adapter = CreateModelAdapter(mContext, filterModelList)
                    }
                }
            }
            ll.setOnClickListener { v ->
                MahleApplication.hideKeyboardFromDialog(mContext, v!!)
                dialog.dismiss()
            }

            // position indexes the filtered list currently shown, which is the list dismissPopup
            // and updateModelData read.
            lv.onItemClickListener =
                AdapterView.OnItemClickListener { parent, view, position, id ->
                    dialog.dismiss()
                    dismissPopup(type, position)
                }
            val layoutParams = WindowManager.LayoutParams()
            layoutParams.copyFrom(dialog.window!!.attributes)
            // The window takes 85% of screen width and 80% of height, e.g. 918 by 1536 pixels on a
            // 1080 by 1920 screen.
            val dialogWindowWidth = (resources.displayMetrics.widthPixels * 0.85).toInt()
            val dialogWindowHeight = (resources.displayMetrics.heightPixels * 0.8).toInt()
            layoutParams.width = dialogWindowWidth
            layoutParams.height = dialogWindowHeight

            dialog.window!!.attributes = layoutParams
            DeviceUtil.hideKeyboardOnDialogStart(dialog)
            dialog.show()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Shows the recent frame numbers in a non-cancelable dialog with a server-side search. It
     * stores its list view and search box in fields, which updateFrameAdapter and
     * onVisibilityChanged use. Exceptions while building the dialog are logged.
     */
    fun popupFrameList() {
        try {
            val dialog = Dialog(mContext, R.style.Dialog)
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
            dialog.setContentView(R.layout.dialog_frame_list)
            dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            dialog.setCancelable(false)

            val rl = dialog.findViewById<RelativeLayout>(R.id.dialog_frame_rlMain)
            listViewFrame = dialog.findViewById(R.id.dialog_frame_listView)
            val tv = dialog.findViewById<TextView>(R.id.dialog_frame_tv_title)
            val ll = dialog.findViewById<LinearLayout>(R.id.dialog_frame_ll_close)
            val tvNoRecord =
                dialog.findViewById<TextView>(R.id.dialog_frame_tv_no_record)
            dialog.findViewById<TextView>(R.id.dialog_frame_tv_other).visibility =
                View.GONE
            etSearch =
                dialog.findViewById<EditText_Roboto_Regular>(R.id.dialog_frame_et_Search)
            etSearch?.let {
                if (etSearch != null) {
                    etSearch?.isCursorVisible = false
                }
            }
            etSearch?.addTextChangedListener(object : TextWatcher {
                // Each edit resets paging, records the text and time, empties the list, and posts
                // input_finish_checker after delay. A posted check fetches only if no newer
                // keystroke has come in meanwhile.
                override fun afterTextChanged(s: Editable) {
                    OFFSET = 0
                    LIMIT = 10
                    mSearchText = s.toString()
                    last_text_edit = System.currentTimeMillis()
                    frameNoList.clear()
                    handler.postDelayed(
                        input_finish_checker,
                        delay
                    )
                }

                override fun beforeTextChanged(
                    s: CharSequence,
                    start: Int,
                    count: Int,
                    after: Int
                ) {

                }

                override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {

                }
            })
            etSearch?.setOnClickListener {
                etSearch?.isCursorVisible = true
            }
            etSearch?.setOnEditorActionListener { v, actionId, event ->
                etSearch?.isCursorVisible = true
                false
            }
            etSearch?.setOnTouchListener { _, _ ->
                etSearch?.isCursorVisible = true
                false
            }

            // An empty list shows the no-record text and builds no adapter.
            if (frameNoList.size == 0) {
                tvNoRecord.visibility = View.VISIBLE
            } else {
                tvNoRecord.visibility = View.GONE
                updateFrameAdapter()
            }

            ll.setOnClickListener { v ->
                MahleApplication.hideKeyboardFromDialog(mContext, v!!)
                dialog.dismiss()
            }

            // A position indexes frameNoList directly, since searching replaces the list from the
            // server rather than filtering locally.
            listViewFrame.onItemClickListener =
                AdapterView.OnItemClickListener { parent, view, position, id ->
                    dialog.dismiss()
                    dismissPopup(1, position)
                }
            val layoutParams = WindowManager.LayoutParams()
            layoutParams.copyFrom(dialog.window!!.attributes)
            val dialogWindowWidth = (resources.displayMetrics.widthPixels * 0.85).toInt()
            val dialogWindowHeight = (resources.displayMetrics.heightPixels * 0.8).toInt()
            layoutParams.width = dialogWindowWidth
            layoutParams.height = dialogWindowHeight

            dialog.window!!.attributes = layoutParams
            DeviceUtil.hideKeyboardOnDialogStart(dialog)
            dialog.show()
        } catch (e: Exception) {
            Log.e(TAG, "popupFrameList Exception $e")
        }
    }

    /**
     * Creates a new adapter over the shared frameNoList with the current list view and totalList,
     * and registers this activity for load-more callbacks. Later pages are appended to the same
     * list and shown through notifyDataSetChanged.
     */
    private fun updateFrameAdapter() {
        frameNoListAdapter =
            FrameNoListAdapter(mContext, frameNoList, listViewFrame, totalList)
        listViewFrame.adapter = frameNoListAdapter
        frameNoListAdapter.setOnLoadMoreListener(this)
    }

    // type 1 is a frame number, 5 a product type, 6 a model
    private fun dismissPopup(type: Int, position: Int) {
        when (type) {
            // Picking a product type empties the displayed model and at once loads models for the
            // new type, which opens the model dialog.
            5 -> {
                val makeName = filterProductTypeList[position].groupMakeName!!
                mProductType = filterProductTypeList[position].groupMakeName!!
                hideAlert(5)
                // Capitalises only the first letter, e.g. "abc" shows as "Abc", while mProductType
                // keeps the name as returned.
                val mProductTypeValue =
                    makeName.substring(0, 1).uppercase(Locale.getDefault()) + makeName.substring(1)
                mytxt(R.id.item_frame_vehicle_et_prod_type_Spinner)?.text =
                    mProductTypeValue
                mytxt(R.id.item_frame_vehicle_et_model_Spinner)?.text = ""
                getModelNetwork()
            }
            6 -> updateModelData(position)
            // The frame number is shown and saved in upper case, which runs the frame number
            // watcher and clears the selectors. The decode request gets the number as listed.
            1 -> {
                val frameNo = frameNoList[position].frameNo
                if (mytxt(R.id.item_frame_vehicle_et_frame_no) != null) {
                    mytxt(R.id.item_frame_vehicle_et_frame_no).text =
                        frameNo!!.uppercase(Locale.getDefault())
                }
                mFrameNumberSave = frameNo!!.uppercase(Locale.getDefault())
                getFrameDecode(frameNo, true)
            }
        }
    }

    // 5 = product type, 6 = model, 7 = year
    fun hideAlert(editType: Int) {
        // Restores a selector's normal background, undoing the red one that getFrameResult sets
        // for a missing value; other numbers change nothing.
        when (editType) {
            5 -> mytxt(R.id.item_frame_vehicle_et_prod_type_Spinner)
                ?.background = resources.getDrawable(R.drawable.round_rectangle_white70_40)
            6 -> mytxt(R.id.item_frame_vehicle_et_model_Spinner)
                ?.background = resources.getDrawable(R.drawable.round_rectangle_white70_40)
            7 -> mytxt(R.id.item_frame_vehicle_et_year_Spinner)
                ?.background = resources.getDrawable(R.drawable.round_rectangle_white70_40)
        }
    }

    /**
     * Shows yearList in a grid inside a non-cancelable dialog stored in the dialog field. A pick
     * sets the displayed year and mYear and clears the year alert; the window is sized like the
     * other dialogs.
     */
    fun yearPopUp() {
        dialog = Dialog(mContext, R.style.Dialog)
        dialog?.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog?.setContentView(R.layout.item_new_thread_step_two_year)
        dialog?.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog?.setCancelable(false)

        val gridLevers = dialog?.findViewById<GridView>(R.id.gridView_Year)
        val closePopup =
            dialog?.findViewById<LinearLayout>(R.id.linearLayout_Make_Close)
        if (yearList.size != 0) {
            val adapter = Create_Thread_Year_Adapter(mContext, yearList)
            gridLevers?.adapter = adapter
        }
        gridLevers?.onItemClickListener =
            AdapterView.OnItemClickListener { adapterView, view, i, l ->
                val converterUnit = yearList[i]
                mytxt(R.id.item_frame_vehicle_et_year_Spinner)?.text = converterUnit
                mYear = converterUnit
                hideAlert(7)
                dialog?.dismiss()
            }
        closePopup?.setOnClickListener { v -> dialog?.dismiss() }
        val layoutParams = WindowManager.LayoutParams()
        layoutParams.copyFrom(dialog?.window!!.attributes)
        val dialogWindowWidth = (resources.displayMetrics.widthPixels * 0.85).toInt()
        val dialogWindowHeight = (resources.displayMetrics.heightPixels * 0.8).toInt()
        layoutParams.width = dialogWindowWidth
        layoutParams.height = dialogWindowHeight

        dialog?.window!!.attributes = layoutParams
        dialog?.show()
    }

    /**
     * Starts the scanner for a frame number, prefilled with frameNoVal and with odometer reading
     * excluded; the result returns through onActivityResult under RC_OCR_CAPTURE.
     */
    private fun frameNoDialog(frameNoVal: String) {
        val intent = Intent(mContext, OcrCaptureActivity2::class.java)
        intent.putExtra("AutoFocus", true)
        intent.putExtra("UseFlash", false)
        intent.putExtra("EXTRA_WORK_STREAM_ID", mWorkstreamArray.toString())
        intent.putExtra("EXTRA_EXCLUDE_ODO_READING", true)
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
     * Watcher for a one-character box. A first character moves focus to view2, and a second
     * character is cut back to one, so the box keeps the newly typed character.
     */
    inner class GenericTextWatcher(val view1: EditText?, val view2: View?) :
        TextWatcher {
        var beforeTextOld: String = ""
        var beforeText: String = ""
        /**
         * A one-character text is remembered in beforeTextOld. Any other text copies that
         * remembered character into beforeText, which happens when setText below re-enters this
         * watcher with the two-character text.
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

        override fun afterTextChanged(editable: Editable) {
            try {
                val text = editable.toString()
                if (!DeviceUtil.isEmptyString(text) && text.length == 1) {
                    view2?.requestFocus()
                } else if (!DeviceUtil.isEmptyString(text) && text.length == 2) {
                    view1?.setText(text[1].toString())
                    if (!DeviceUtil.isEmptyString(beforeText)) {
                        if (beforeText == text[0].toString() && beforeText == text[1].toString()) {
                            view1?.setText(text[1].toString())
                        } else if (beforeText == text[0].toString()) {
                            view1?.setText(text[1].toString())
                        } else if (beforeText == text[1].toString()) {
                            view1?.setText(text[0].toString())
                        }
                    }
                }
            } catch (e: Exception) {

            }
        }
    }

    /**
     * Joins the texts of the seventeen boxes in parameter order into one frame number string; an
     * exception leaves the empty string.
     */
    private fun getAllFrameValues(
        et1: EditText_Roboto_Regular?,
        et2: EditText_Roboto_Regular?,
        et3: EditText_Roboto_Regular?,
        et4: EditText_Roboto_Regular?,
        et5: EditText_Roboto_Regular?,
        et6: EditText_Roboto_Regular?,
        et7: EditText_Roboto_Regular?,
        et8: EditText_Roboto_Regular?,
        et9: EditText_Roboto_Regular?,
        et10: EditText_Roboto_Regular?,
        et11: EditText_Roboto_Regular?,
        et12: EditText_Roboto_Regular?,
        et13: EditText_Roboto_Regular?,
        et14: EditText_Roboto_Regular?,
        et15: EditText_Roboto_Regular?,
        et16: EditText_Roboto_Regular?,
        et17: EditText_Roboto_Regular?,
    ): String {
        var frameNo = ""
        try {
            frameNo = (getFrameValue(et1) +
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
                    getFrameValue(et17))
        } catch (e: Exception) {
            Log.e(TAG, "updateAllFrameValues $e")
        }
        return frameNo
    }

    /**
     * Reads one box's text; an exception while reading leaves the empty string.
     */
    private fun getFrameValue(edtText: EditText_Roboto_Regular?): String {
        var frameValue = ""
        try {
            frameValue = edtText?.text.toString()
        } catch (e: Exception) {
            Log.e(TAG, "updateAllFrameValues $e")

        }
        return frameValue
    }

    /**
     * Spreads frameNoVal over the seventeen boxes, character i into box i+1. An empty value
     * changes nothing, and boxes past the end of a shorter value keep their text, e.g. "AB12"
     * fills only the first four.
     */
    private fun updateAllFrameValues(
        et1: EditText_Roboto_Regular?,
        et2: EditText_Roboto_Regular?,
        et3: EditText_Roboto_Regular?,
        et4: EditText_Roboto_Regular?,
        et5: EditText_Roboto_Regular?,
        et6: EditText_Roboto_Regular?,
        et7: EditText_Roboto_Regular?,
        et8: EditText_Roboto_Regular?,
        et9: EditText_Roboto_Regular?,
        et10: EditText_Roboto_Regular?,
        et11: EditText_Roboto_Regular?,
        et12: EditText_Roboto_Regular?,
        et13: EditText_Roboto_Regular?,
        et14: EditText_Roboto_Regular?,
        et15: EditText_Roboto_Regular?,
        et16: EditText_Roboto_Regular?,
        et17: EditText_Roboto_Regular?,
        frameNoVal: String,
    ) {
        try {
            if (!DeviceUtil.isEmptyString(frameNoVal)) {
                updateFrameValue(et1, frameNoVal, 0)
                updateFrameValue(et2, frameNoVal, 1)
                updateFrameValue(et3, frameNoVal, 2)
                updateFrameValue(et4, frameNoVal, 3)
                updateFrameValue(et5, frameNoVal, 4)
                updateFrameValue(et6, frameNoVal, 5)
                updateFrameValue(et7, frameNoVal, 6)
                updateFrameValue(et8, frameNoVal, 7)
                updateFrameValue(et9, frameNoVal, 8)
                updateFrameValue(et10, frameNoVal, 9)
                updateFrameValue(et11, frameNoVal, 10)
                updateFrameValue(et12, frameNoVal, 11)
                updateFrameValue(et13, frameNoVal, 12)
                updateFrameValue(et14, frameNoVal, 13)
                updateFrameValue(et15, frameNoVal, 14)
                updateFrameValue(et16, frameNoVal, 15)
                updateFrameValue(et17, frameNoVal, 16)
            }
        } catch (e: Exception) {
            Log.e(TAG, "updateAllFrameValues $e")
        }
    }

    /**
     * Writes the character at index i when the value is long enough. If DeviceUtil.isEmptyString
     * treats that character as empty, a single space is written instead.
     */
    private fun updateFrameValue(edtText: EditText_Roboto_Regular?, frameNoVal: String, i: Int) {
        try {
            if (!DeviceUtil.isEmptyString(frameNoVal) && frameNoVal.length >= i + 1) {
                if (DeviceUtil.isEmptyString(frameNoVal[i].toString())) {
                    edtText?.setText(" ")
                } else {
                    edtText?.setText(frameNoVal[i].toString())
                }
            }
        } catch (e: Exception) {
            Log.e(TAG, "updateFrameValue $e")
        }
    }

    /**
     * Handles scanner results under RC_OCR_CAPTURE. A valid VinModelData fills the frame number
     * and all three selectors; otherwise the "String" extra fills only the frame number.
     * Exceptions while applying a result are swallowed.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        try {
            if (requestCode == RC_OCR_CAPTURE) {
                // Any result code other than CommonStatusCodes.SUCCESS shows the OCR error toast.
                if (resultCode == CommonStatusCodes.SUCCESS) {
                    if (data != null) {
                        val text = data.getStringExtra("String")
                        Log.d(TAG, "Text read: $text")
                        val vinModelData = data.getParcelableExtra<VinModelData>("extra_vin")
                        if (vinModelData != null && vinModelData.isValid()) {
                            // The frame number is written first because its watcher empties the
                            // selectors; the product type, model and year set after it therefore
                            // stay visible.
                            mytxt(R.id.item_frame_vehicle_et_frame_no)?.text =
                                vinModelData.vinNo.toString().uppercase(Locale.getDefault())
                            mFrameNumberSave = mytxt(R.id.item_frame_vehicle_et_frame_no).text.toString()
                            val model = vinModelData.model.toString()
                            val productName = vinModelData.genericProductName.toString()
                            val year = vinModelData.year
                            rl(R.id.item_frame_vehicle_rl_frame_value).background =
                                resources.getDrawable(R.drawable.round_rectangle_white70_40)
                            mytxt(R.id.item_frame_vehicle_et_prod_type_Spinner)?.text =
                                productName
                            mProductType = productName
                            mProductTypeSave = productName
                            hideAlert(5)
                            mytxt(R.id.item_frame_vehicle_et_model_Spinner)?.text = model
                            mModel = model
                            mModelSave = model
                            hideAlert(6)
                            // A missing year falls back to a fixed year string, which is then read
                            // back into mYear and mYearSave.
                            if (!DeviceUtil.isEmptyString(year)) {
                                mytxt(R.id.item_frame_vehicle_et_year_Spinner)?.text = year
                            } else {
                                mytxt(R.id.item_frame_vehicle_et_year_Spinner)?.text = "2020"
                            }
                            mYear = mytxt(R.id.item_frame_vehicle_et_year_Spinner).text.toString()
                            mYearSave = mytxt(R.id.item_frame_vehicle_et_year_Spinner).text.toString()
                            hideAlert(7)
                        } else {
                            if (!DeviceUtil.isEmptyString(text)) {
                                mytxt(R.id.item_frame_vehicle_et_frame_no)?.text = text?.uppercase(Locale.getDefault())
                                mFrameNumberSave = mytxt(R.id.item_frame_vehicle_et_frame_no).text.toString()
                                // A plain text result triggers a decode, without progress, only
                                // when it is exactly 17 characters long.
                                if (mytxt(R.id.item_frame_vehicle_et_frame_no)?.length() == 17) {
                                    getFrameDecode(
                                        mytxt(R.id.item_frame_vehicle_et_frame_no).text.toString(),
                                        false
                                    )
                                }
                            }
                        }
                    } else {
                        Toast.makeText(mContext, "No Text captured", Toast.LENGTH_SHORT).show()
                    }
                } else {
                    Toast.makeText(mContext, getString(R.string.ocr_error), Toast.LENGTH_SHORT).show()
                }
            } else {
                super.onActivityResult(requestCode, resultCode, data)
            }
        } catch (ex: Exception) {

        }
    }

    /**
     * Called by the adapter for the next page. The offset advances by the page size, e.g. 0 to 10
     * to 20, and the page is appended with no popup or progress indicator.
     */
    override fun onLoadMoreData() {
        OFFSET = OFFSET + LIMIT
        LIMIT = 10
        getRecentFrameNoSelection(false, false)
    }

    /**
     * Removing the pending check stops input_finish_checker from starting a request after the
     * activity is gone.
     */
    override fun onDestroy() {
        handler.removeCallbacks(input_finish_checker)
        super.onDestroy()
    }

    /**
     * Sets the status bar colour; any failure is ignored.
     */
    private fun resetThemeColor() {
        try {
            ThemeChange.changeStatusBarColor(
                mContext,
                R.color.fcaColorPrimaryDark
            )
        } catch (ex: Exception) {
        }
    }

    /**
     * Finishes with the selection when product type and model both show text; the year is not
     * required. Otherwise a frame number in the field is sent for decoding and the screen stays
     * open. With neither, the first empty selector, product type before model, gets a red
     * background.
     */
    private fun getFrameResult() {
        if (mytxt(R.id.item_frame_vehicle_et_prod_type_Spinner).text.length != 0 && mytxt(R.id.item_frame_vehicle_et_model_Spinner).text.length != 0) {
            backMethod(true)
        } else if (mytxt(R.id.item_frame_vehicle_et_frame_no).text.isNotEmpty()) {
            getFrameDecode(
                mytxt(R.id.item_frame_vehicle_et_frame_no).text.toString(),
                true
            )
        } else {
            if (mytxt(R.id.item_frame_vehicle_et_prod_type_Spinner).text.length == 0) {
                mytxt(R.id.item_frame_vehicle_et_prod_type_Spinner)?.background =
                    resources.getDrawable(R.drawable.round_rectangle_white70_red_40)
            } else if (mytxt(R.id.item_frame_vehicle_et_model_Spinner).text.length == 0) {
                mytxt(R.id.item_frame_vehicle_et_model_Spinner)?.background =
                    resources.getDrawable(R.drawable.round_rectangle_white70_red_40)
            }
        }
    }

    /**
     * Returns RESULT_OK in both cases. With bAddFilter the displayed texts go back under the same
     * keys onCreate reads; otherwise all four values are empty strings, which is what the back
     * icon sends.
     */
    private fun backMethod(bAddFilter: Boolean) {
        val intent = Intent()
        if (bAddFilter) {
            intent.putExtra(
                "KEY_PROBING_MAKE",
                mytxt(R.id.item_frame_vehicle_et_prod_type_Spinner)?.text.toString()
            )
            intent.putExtra(
                "KEY_PROBING_MODEL",
                mytxt(R.id.item_frame_vehicle_et_model_Spinner)?.text.toString()
            )
            intent.putExtra(
                "KEY_PROBING_YEAR",
                mytxt(R.id.item_frame_vehicle_et_year_Spinner)?.text.toString()
            )
            intent.putExtra(
                "KEY_FRAME_NO",
                mytxt(R.id.item_frame_vehicle_et_frame_no)?.text.toString()
            )
        } else {
            intent.putExtra("KEY_PROBING_MAKE", "")
            intent.putExtra("KEY_PROBING_MODEL", "")
            intent.putExtra("KEY_PROBING_YEAR", "")
            intent.putExtra("KEY_FRAME_NO", "")

        }
        setResult(Activity.RESULT_OK, intent)
        finish()
    }

    /**
     * Posted runnables are removed when the activity is destroyed; the time check filters out all
     * but the last one.
     */
    private val input_finish_checker = Runnable {
        try {
            // Example with delay 1000: keystrokes at 0 and 400 ms post checks for 1000 and 1400
            // ms. The first sees a limit of 1300 and stops; the second passes and fetches page
            // one.
            if (System.currentTimeMillis() > last_text_edit + delay - 100) {
                // For a cleared search, paging and the list are reset again before the unfiltered
                // reload.
                if (mSearchText.equals("", true)) {
                    OFFSET = 0
                    LIMIT = 10
                    mSearchText = ""
                    last_text_edit = System.currentTimeMillis()
                    frameNoList.clear()
                }
                // Fetches with progress but no popup, so results go into the existing adapter; a
                // thrown exception only closes the progress indicator.
                getRecentFrameNoSelection(false, true)
            }
        } catch (ex: java.lang.Exception) {
            MahleApplication.closeProgress()
        }
    }

    // Typed view lookups for the activity layout
    private fun mytxt(id: Int) = findViewById<MyTextView_Roboto_Regular>(id)

    /**
     * Each helper calls findViewById on every use; no view is cached between calls.
     */
    private fun mytxtb(id: Int) = findViewById<MyTextView_Roboto_Bold>(id)

    private fun image(id: Int) = findViewById<ImageView>(id)

    private fun view(id: Int) = findViewById<TextView>(id)

    private fun rl(id: Int) = findViewById<RelativeLayout>(id)
}
