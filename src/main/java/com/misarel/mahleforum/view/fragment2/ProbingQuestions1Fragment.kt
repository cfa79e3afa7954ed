/*
 * Collects a vehicle's product type, model and year, either through a chain of server-backed pick
 * lists or all at once by decoding a frame number that is typed, scanned or read by OCR, and then
 * opens the next screen with those values. Tapping the product field loads product types into a
 * searchable popup. Picking one clears the model field and loads models. Picking a model sets the
 * make, model and thread type, then loads years into a grid dialog. The fields productType, mMake,
 * mModel and subCategoryThreadType carry each choice into the next request, so the steps depend on
 * that order. The codes 5, 6 and 7 stand for the product, model and year fields throughout
 * popupList, dismissPopup and hideAlert.
 */
package com.misarel.mahleforum.view.fragment2

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.KeyEvent
import android.view.LayoutInflater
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
import androidx.fragment.app.Fragment

import com.misarel.mahleforum.R
import com.misarel.mahleforum.model.response.PostWorkstream.WorkstreamDatum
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
import com.misarel.mahleforum.presenter.listener.GtsUpdateExitStatusListener
import com.misarel.mahleforum.presenter.listener.ModelNetworkListener
import com.misarel.mahleforum.presenter.listener.ProdListMapingListener
import com.misarel.mahleforum.root.MahleApplication
import com.misarel.mahleforum.utility.DeviceUtil
import com.misarel.mahleforum.utility.OnKeyboardVisibilityListener
import com.misarel.mahleforum.view.activity.MainActivity
import com.misarel.mahleforum.view.fragment.KeyboardLayoutListener
import com.misarel.mahleforum.view.activity.New_Thread_Step2_Activity
import com.misarel.mahleforum.view.activity.OcrCaptureActivity2
import com.misarel.mahleforum.view.adapter.Create_Thread_Year_Adapter
import com.misarel.mahleforum.view.adapter2.CreateModelAdapter
import com.misarel.mahleforum.view.adapter2.CreateProductAdapter
import com.misarel.mahleforum.view.customfonts.EditText_Roboto_Regular
import com.misarel.mahleforum.view.customfonts.MyTextView_Roboto_Bold
import com.misarel.mahleforum.view.customfonts.MyTextView_Roboto_Regular
import com.google.android.gms.common.api.CommonStatusCodes
import com.google.gson.Gson

import java.util.Locale

import javax.inject.Inject

import okhttp3.ResponseBody

import org.json.JSONArray
import org.json.JSONObject

import retrofit2.Response

/**
 * Fragment for the first probing step; it also receives keyboard show and hide callbacks through
 * OnKeyboardVisibilityListener.
 */
class ProbingQuestions1Fragment : Fragment(), OnKeyboardVisibilityListener {

    /**
     * Log tag shared by every log call in this fragment.
     */
    private val TAG = "PartsApp"

    /**
     * Filled by the application component at the start of onCreateView; every presenter created
     * here needs it, so it must be injected before any click handler can fire.
     */
    @Inject
    lateinit var mApiServiceInterface: IAPIServiceInterface
    /**
     * Set to the hosting activity in onCreateView; used for dialogs, toasts and the OCR intents.
     */
    internal lateinit var mContext: Context
    /**
     * Holds the year grid dialog so its own item and close handlers can dismiss it.
     */
    internal var dialog: Dialog? = null
    /**
     * Dismissed in onPause whenever it has been set.
     */
    internal var dialogExit: Dialog? = null

    /**
     * Screen title in the non-GTS path; it is also forwarded to ProbingQuestions2Fragment.
     */
    internal var mProbingTitle: String? = ""

    //ProductTypeArray
    internal var productTypeList: ArrayList<ProdListData> = ArrayList<ProdListData>()
    /**
     * Copy of productTypeList that is handed to CreateProductAdapter; dismissPopup reads the
     * chosen row from this list, so list positions refer to it and not to productTypeList.
     */
    internal var filterProductTypeList: ArrayList<ProdListData> = ArrayList<ProdListData>()

    //ModelArray
    internal var modelList: ArrayList<ModelList> = ArrayList<ModelList>()
    /**
     * Copy of modelList that is handed to CreateModelAdapter; updateModelData reads from this list
     * by adapter position.
     */
    internal var filterModelList: ArrayList<ModelList> = ArrayList<ModelList>()

    //YearArray
    internal var yearList = java.util.ArrayList<String>()

    /**
     * Request code for both OCR launches; onActivityResult only handles results that carry it.
     */
    private val RC_OCR_CAPTURE = 101

    /**
     * The values from here to mGtsApiParam are read from UniversalPreferences in onCreateView,
     * with "" when a key is missing, and are sent as request parameters.
     */
    internal var mUserId: String = ""
    internal var mDomainId: String = ""
    internal var countryId: String = ""
    internal var displayType: String = ""
    internal var domainVersion: String = ""
    /**
     * "1" in GTS mode and "" otherwise; it is sent with the product and model requests.
     */
    internal var mGtsApiParam: String = ""
    /**
     * Same rule as mGtsApiParam; it is sent only with the model request.
     */
    internal var mNewModels: String = ""

    /**
     * Current product type. It is set by a product pick, by a model row's makeName, or by a frame
     * decode, and it is sent with the model request.
     */
    internal var productType: String = ""
    /**
     * "TVS" for domains 52 and 58 and empty otherwise; it is sent as the make for both the model
     * and year requests.
     */
    internal var mMake: String = ""
    /**
     * Starts as "42" for domains 52 and 58. After that it is overwritten by the chosen model's
     * threadType, and that value is then sent on later model requests and on the year request.
     */
    internal var subCategoryThreadType: String = ""
    /**
     * Raw model name, not capitalized; it is sent as "model" in the year request.
     */
    internal var mModel: String = ""
    /**
     * JSON array of workstream ids. It stays empty until getFrameDecode rebuilds it, so an OCR
     * launch before any decode sends "[]".
     */
    var mWorkstreamArray = JSONArray()

    /**
     * GTS mode flag from the arguments. It decides the title, the visible frame and paused-GTS
     * rows, the API flags and which fragment Next opens.
     */
    internal var bGts: Boolean = false
    /**
     * Workstream passed in the arguments. It is forwarded to Gts1Fragment, and its id goes to the
     * decode request and to GtsTypeFragment.
     */
    private var mWorkstream: WorkstreamDatum? = null
    /**
     * Stored together with keyboardParentView so that onDestroyView can detach exactly the
     * listener that was attached.
     */
    private var keyboardLayoutListener: ViewTreeObserver.OnGlobalLayoutListener? = null
    private var keyboardParentView: View? = null

    /**
     * Order matters here: injection comes first, then the arguments and preferences, and only then
     * init. init reads bGts and mDomainId, and the click handlers use the injected service.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        activity?.application.let { (it as MahleApplication).component.inject(this) }
        // When there are no arguments, bGts stays false and the title stays "", so the screen runs
        // in the non-GTS path.
        if (arguments != null) {
            mWorkstream = arguments?.getParcelable("EXTRA_WORKSTREAM")
            mProbingTitle = arguments?.getString("KEY_PROBING_TITLE")
            bGts = requireArguments().getBoolean("GTS")
            Log.d(TAG, "mProbingTitle $mProbingTitle bGts $bGts")
        }
        // Inflate the layout for this fragment
        mContext = activity as Context
        val view = inflater.inflate(R.layout.fragment_probing_questions1, container, false)

        (context as MainActivity).window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)

        mUserId = UniversalPreferences.getInstance()["_SharedUserId", ""]
        mDomainId =
                UniversalPreferences.getInstance()["_SharedPref_domainId", ""]
        countryId =
                UniversalPreferences.getInstance()["SharedPref_CountryId", ""]
        displayType =
                UniversalPreferences.getInstance()["SharedPref_Display_Type", ""]
        domainVersion =
                UniversalPreferences.getInstance()["SharedPref_Domain_Version", ""]

        // init must run before listeners so that mGtsApiParam, mNewModels, mMake and
        // subCategoryThreadType are already set when the first request is made.
        init(view)
        listeners(view)

        // Registers this fragment so that onVisibilityChanged hears keyboard changes on the
        // activity's root view.
        setKeyboardVisibilityListener(this)

        return view
    }

    /**
     * Configures the static parts of the screen once per view from bGts and mDomainId.
     */
    private fun init(view: View) {
        // In GTS mode the header always reads "GTS", whatever title was passed in.
        val title = if(bGts) "GTS" else mProbingTitle

        // The frame-number row and the paused-GTS entry appear only in GTS mode, and the info text
        // is hidden there.
        if(bGts)
        {
            view.findViewById<MyTextView_Roboto_Regular>(R.id.frag_probing_question1_tv_info).visibility = View.GONE
            mGtsApiParam = "1"
            mNewModels = "1"

            view.findViewById<RelativeLayout>(R.id.frag_probing_question1_rl_frame).visibility = View.VISIBLE
            view.findViewById<RelativeLayout>(R.id.frag_probing_question1_rl_paused_gts).visibility = View.VISIBLE
        }
        else {
            view.findViewById<RelativeLayout>(R.id.frag_probing_question1_rl_frame).visibility = View.GONE
            view.findViewById<RelativeLayout>(R.id.frag_probing_question1_rl_paused_gts).visibility = View.GONE
        }

        view.findViewById<MyTextView_Roboto_Bold>(R.id.frag_probing_question1_tv_title).text = title

        // For these two domains the make and thread type are fixed, so model and year requests are
        // scoped to them from the first fetch.
        if (mDomainId.equals("52") || mDomainId.equals("58")) {
            mMake = "TVS"
            subCategoryThreadType = "42" //thread type for this make
        }
    }

    /**
     * Wires every control. The three selector fields act as buttons that start a network fetch
     * instead of taking typed input.
     */
    private fun listeners(view: View) {
        view.findViewById<ImageView>(R.id.frag_probing_question1_iv_back).setOnClickListener {
            (context as AppCompatActivity).supportFragmentManager.popBackStackImmediate()
        }

        //Production type
        view.findViewById<EditText>(R.id.frag_probing_question1_et_prod_type_Spinner).setOnClickListener {
            // Each tap requests the list again; any earlier list is replaced, not reused.
            getProdListMaping()
        }

        //Model type
        view.findViewById<EditText>(R.id.frag_probing_question1_et_model_Spinner).setOnClickListener {
            // Uses the current productType, so a model tap before any product choice sends an
            // empty product type.
            getModelNetwork()
        }

        //Year type
        view.findViewById<EditText>(R.id.frag_probing_question1_et_year_Spinner).setOnClickListener {
            // Fetches years for the current mModel and thread type; it is also called
            // automatically after a model is picked.
            getYear()
        }

        view.findViewById<MyTextView_Roboto_Bold>(R.id.frag_probing_question1_tv_next)
            .setOnClickListener {
                // Next either navigates, decodes the frame number, or marks the first empty field.
                callProbingQuestionScreen()
            }

        // FrameNoTextWatcher receives the whole root view.
        view.findViewById<MyTextView_Roboto_Regular>(R.id.frag_probing_question1_et_frame_no)
            .addTextChangedListener(FrameNoTextWatcher(view))

        view.findViewById<MyTextView_Roboto_Regular>(R.id.frag_probing_question1_et_frame_no).setOnClickListener{

            // The screen is forced to landscape before the OCR screen opens; onPause, and a back
            // press handled in onResume, return it to portrait.
            activity?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE

            // The current frame text is passed on so the OCR screen starts from what is already
            // entered.
            frameNoDialog(view.findViewById<MyTextView_Roboto_Regular>(R.id.frag_probing_question1_et_frame_no).text.toString())

        }
        // Opens the same OCR screen as tapping the frame field, with the same extras, except that
        // the prefilled frame number is always empty.
        view.findViewById<ImageView>(R.id.frag_probing_question1_iv_barCode_Search).setOnClickListener{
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

        // Opens the paused GTS list for this workstream with exit status "4". If mWorkstream is
        // null, the id becomes the string "null" through toString.
        view.findViewById<RelativeLayout>(R.id.frag_probing_question1_rl_paused_gts).setOnClickListener {
            val fragment = GtsTypeFragment()
            val bundle = Bundle()
            bundle.putString("EXTRA_WORKSTREAM_ID", (mWorkstream?.workstreamId).toString())
            bundle.putString("PROCEDURE_ID", "")
            bundle.putString("EXTRA_TITLE", "Paused GTS")
            bundle.putString("KEY_EXIT_STATUS", "4")
            bundle.putString("KEY_SEARCH", "")
            bundle.putString("KEY_FILTER", "")
            fragment.arguments = bundle
            (context as MainActivity).switchFragment(fragment, true, true)
        }
    }

    /**
     * Attaches a KeyboardLayoutListener to the first child of the activity's content view and
     * keeps both references for later removal. Any failure, such as a detached activity, is only
     * logged, and keyboard callbacks are then never delivered.
     */
    private fun setKeyboardVisibilityListener(onKeyboardVisibilityListener: OnKeyboardVisibilityListener) {
        try {
            val parentView = (activity?.findViewById<View>(android.R.id.content) as ViewGroup).getChildAt(0)
            val listener = KeyboardLayoutListener(
                parentView,
                onKeyboardVisibilityListener
            )
            parentView.viewTreeObserver.addOnGlobalLayoutListener(listener)
            keyboardLayoutListener = listener
            keyboardParentView = parentView
        } catch (e: Exception) {
            Log.e(TAG, "setKeyboardVisibilityListener Exception $e")
        }
    }

    /**
     * When the keyboard closes, the cursor in the frame field is hidden. Showing the keyboard does
     * nothing.
     */
    override fun onVisibilityChanged(bVisible: Boolean) {
        // keyboard status is changing..
        if (!bVisible) {
            try {
                if (view?.findViewById<MyTextView_Roboto_Regular?>(R.id.frag_probing_question1_et_frame_no) != null) {
                    view?.findViewById<MyTextView_Roboto_Regular?>(R.id.frag_probing_question1_et_frame_no)
                        ?.isCursorVisible = false
                }
            } catch (e: Exception) {
            }
        }
    }

    /**
     * Runs two independent guarded blocks; an exception in the first does not stop the second.
     */
    override fun onResume() {
        super.onResume()

        try {
            // Copies the static barcodeNumber held by New_Thread_Step2_Activity into the frame
            // field whenever it is non-empty, so a code scanned elsewhere appears here on return.
            if (!DeviceUtil.isEmptyString(New_Thread_Step2_Activity.barcodeNumber)) {
                view?.findViewById<MyTextView_Roboto_Regular>(R.id.frag_probing_question1_et_frame_no)
                    ?.text = New_Thread_Step2_Activity.barcodeNumber
            }
        } catch (e: Exception) {
        }

        try {
            // Returning here skips only the back-key setup; the barcode copy above has already
            // run.
            if (view == null) return
            // The root view must be focusable and focused, or it would not receive the key events
            // checked below.
            requireView().isFocusableInTouchMode = true
            requireView().requestFocus()
            // On back release the orientation returns to portrait. Returning false lets the normal
            // back handling continue.
            requireView().setOnKeyListener(View.OnKeyListener { _, keyCode, event ->
                if (event.action == KeyEvent.ACTION_UP && keyCode == KeyEvent.KEYCODE_BACK) {
                    activity?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
                }
                false
            })
        } catch (e: Exception) {
        }
    }

    /**
     * Restores portrait so that the landscape mode set for OCR does not outlive this screen, and
     * closes dialogExit if it is showing.
     */
    override fun onPause() {
        super.onPause()
        try {
            activity?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
            if (dialogExit != null) dialogExit?.dismiss()
        } catch (e: Exception) {
        }
    }

    /**
     * Removes the global layout listener from the activity's root, which outlives this view, so
     * callbacks stop reaching a fragment whose view is gone.
     */
    override fun onDestroyView() {
        keyboardLayoutListener?.let { keyboardParentView?.viewTreeObserver?.removeOnGlobalLayoutListener(it) }
        keyboardLayoutListener = null
        keyboardParentView = null
        super.onDestroyView()
    }

    /**
     * Navigates only when the product, model and year fields all have text. Otherwise a non-empty
     * frame number is decoded; decoding fills the fields but does not navigate, so a second tap on
     * Next proceeds.
     */
    private fun callProbingQuestionScreen() {
        if (requireView().findViewById<EditText>(R.id.frag_probing_question1_et_prod_type_Spinner).text.toString().isNotEmpty()
            && requireView().findViewById<EditText>(R.id.frag_probing_question1_et_model_Spinner).text.toString().isNotEmpty()
            && requireView().findViewById<EditText>(R.id.frag_probing_question1_et_year_Spinner).text.toString().isNotEmpty())
        {
            // GTS mode opens Gts1Fragment with the workstream and the product text as
            // "KEY_PROBING_MAKE". Non-GTS mode opens ProbingQuestions2Fragment with the title,
            // model and year. The two paths call switchFragment with different second arguments.
            if(bGts)
            {
                val fragment = Gts1Fragment()
                val bundle = Bundle()
                bundle.putParcelable("EXTRA_WORKSTREAM", mWorkstream)
                bundle.putString(
                    "KEY_PROBING_MAKE",
                    requireView().findViewById<EditText>(R.id.frag_probing_question1_et_prod_type_Spinner).text.toString()
                )
                bundle.putString(
                    "KEY_PROBING_MODEL",
                    requireView().findViewById<EditText>(R.id.frag_probing_question1_et_model_Spinner).text.toString()
                )
                bundle.putString(
                    "KEY_PROBING_YEAR",
                    requireView().findViewById<EditText>(R.id.frag_probing_question1_et_year_Spinner).text.toString()
                )
                fragment.arguments = bundle
                (context as MainActivity).switchFragment(fragment, true, true)
            }
            else{
                val fragment = ProbingQuestions2Fragment()
                val bundle = Bundle()
                bundle.putString("KEY_PROBING_TITLE", mProbingTitle)
                bundle.putString(
                    "KEY_PROBING_MODEL",
                    requireView().findViewById<EditText>(R.id.frag_probing_question1_et_model_Spinner).text.toString()
                )
                bundle.putString(
                    "KEY_PROBING_YEAR",
                    requireView().findViewById<EditText>(R.id.frag_probing_question1_et_year_Spinner).text.toString()
                )
                fragment.arguments = bundle
                (activity as MainActivity).switchFragment(fragment, false, true)
            }
        }
        else{

            // This branch runs only when at least one selector is empty. The frame number takes
            // priority over flagging fields.
            if (view?.findViewById<MyTextView_Roboto_Regular?>(R.id.frag_probing_question1_et_frame_no)!!.text.toString().length > 0) {
                getFrameDecode(view?.findViewById<MyTextView_Roboto_Regular?>(R.id.frag_probing_question1_et_frame_no)!!.text.toString())
            } else {
                // Only the first empty field, in the order product, model, year, gets the red
                // background. For example, with the product filled and both model and year empty,
                // only the model field is marked.
                if (view?.findViewById<EditText>(R.id.frag_probing_question1_et_prod_type_Spinner)!!.text.toString().isEmpty()) {
                    view?.findViewById<EditText>(R.id.frag_probing_question1_et_prod_type_Spinner)
                        ?.background = (resources.getDrawable(R.drawable.rect_blue_light_bottom_red))
                } else if (view?.findViewById<EditText>(R.id.frag_probing_question1_et_model_Spinner)!!.text.toString().isEmpty()) {
                    view?.findViewById<EditText>(R.id.frag_probing_question1_et_model_Spinner)
                        ?.background = (resources.getDrawable(R.drawable.rect_blue_light_bottom_red))
                } else if (view?.findViewById<EditText>(R.id.frag_probing_question1_et_year_Spinner)!!.text.toString().isEmpty()) {
                    view?.findViewById<EditText>(R.id.frag_probing_question1_et_year_Spinner)
                        ?.background =
                        (resources.getDrawable(R.drawable.rect_blue_light_bottom_red))
                }
            }
        }
    }

    /**
     * Sends the frame number to GtsPresenter. On a "Success" status it fills all three fields and
     * clears their red backgrounds; any other status shows the server message as a toast.
     */
    private fun getFrameDecode(frameNo: String)
    {
        // The presenter and its callbacks are built before the connectivity check, but they are
        // used only if the device is online.
        val mPresenter = GtsPresenter(mApiServiceInterface, object : GtsUpdateExitStatusListener {
            override fun success(response: Response<ResponseBody?>) {
                MahleApplication.closeProgress()

                try {
                    if (response.isSuccessful) {

                        // The body is read as raw JSON. A missing key or an empty body throws,
                        // which the catch below only prints.
                        val jsonObjects = JSONObject(response.body()!!.string())

                        // The status comparison ignores case.
                        if (jsonObjects.getString("status").equals("Success", true)) {
                            val model: String = jsonObjects.getString("model")
                            val productTypeName: String = jsonObjects.getString("productType")
                            val year: String = jsonObjects.getString("year")

                            view!!.findViewById<EditText>(R.id.frag_probing_question1_et_prod_type_Spinner).setText(productTypeName)
                            // productType and mModel are updated here, but subCategoryThreadType
                            // keeps its previous value, and the year exists only as field text.
                            this@ProbingQuestions1Fragment.productType = productTypeName
                            hideAlert(5)

                            view!!.findViewById<EditText>(R.id.frag_probing_question1_et_model_Spinner).setText(model)
                            mModel = model
                            hideAlert(6)

                            view!!.findViewById<EditText>(R.id.frag_probing_question1_et_year_Spinner).setText(year)
                            hideAlert(7)

                        } else {
                            val message: String = jsonObjects.getString("message")
                            Toast.makeText(mContext, "" + message, Toast.LENGTH_SHORT).show()
                        }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            override fun failure(throwable: Throwable) {
                Log.d(TAG, "getFrameDecode onFailure getMessage ${throwable.message}")
                MahleApplication.closeProgress()
                throwable.printStackTrace()
            }
        })

        // When offline, nothing is sent and no message is shown.
        if (MahleApplication.isNetworkConnected(context)) {
            MahleApplication.showProgress(context)
            // The array is rebuilt with the single workstream id. The same string is later passed
            // to the OCR screen as EXTRA_WORK_STREAM_ID.
            mWorkstreamArray = JSONArray()
            mWorkstreamArray.put(mWorkstream?.workstreamId.toString())
            val params: MutableMap<String, String> = HashMap()
            params["apiKey"] = "dG9wZml4MTIz"
            params["userId"] = this.mUserId
            params["domainId"] = this.mDomainId
            params["frameNo"] = frameNo
            params["workstreamId"] = mWorkstreamArray.toString()
            params["countryId"] = countryId
            // The logged parameters leave out the apiKey entry.
            Log.d(TAG, "getFrameDecode params ${params.filterKeys { it != "apiKey" }}")
            mPresenter.getFrameDecode(params)
        }
    }

    //Production Type
    private fun getProdListMaping() {
        if (MahleApplication.isNetworkConnected(context)) {
            MahleApplication.showProgress(context)
            val mPresenter = NewThreadPresenter(
                mApiServiceInterface,
                object : ProdListMapingListener {
                    override fun success(response: Response<ProdListResponse>) {
                        // On an unsuccessful response the lists keep their earlier contents, and
                        // the popup below still opens with them.
                        if (response.isSuccessful) {
                            productTypeList.clear()
                            val employeeResponse = response.body()
                            if (employeeResponse!!.getData() != null) {
                                // A null data list leaves both lists empty, and the popup then
                                // shows its empty-result text.
                                productTypeList.addAll(employeeResponse!!.getData()!!)
                            }
                            filterProductTypeList.clear()
                            filterProductTypeList.addAll(productTypeList)

                            // A single result is filled in immediately, but the popup still opens
                            // so it can be confirmed or closed.
                            if (productTypeList!!.size == 1) {
                                view!!.findViewById<EditText>(R.id.frag_probing_question1_et_prod_type_Spinner).setText(productTypeList!!.get(0).groupMakeName)
                                productType = productTypeList!!.get(0).groupMakeName
                                hideAlert(5)
                            }
                        }
                        // The progress indicator is closed only after the lists are updated, and
                        // before the popup is built from them.
                        MahleApplication.closeProgress()
                        popupList(5)
                    }

                    override fun failure(throwable: Throwable) {
                        MahleApplication.closeProgress()
                    }
                }
            )
            // Positional arguments; the final empty string is passed as-is.
            mPresenter.getProdListMaping(
                mDomainId,
                displayType,
                domainVersion,
                mUserId,
                mGtsApiParam,
                countryId,
                ""
            )
        } else {
            Toast.makeText(context, "Please check your internet connection!", Toast.LENGTH_SHORT).show()
        }
    }

    //Model Type
    private fun getModelNetwork() {
        if (MahleApplication.isNetworkConnected(context)) {
            MahleApplication.showProgress(context)
            val mPresenter = NewThreadPresenter(
                mApiServiceInterface,
                object : ModelNetworkListener {
                    override fun success(response: Response<ModelResponse>) {
                        if (response.isSuccessful) {
                            modelList.clear()
                            val employeeResponse = response.body()
                            // A null model list leaves modelList empty, which shows the empty text
                            // in the popup.
                            if (employeeResponse!!.getData().model != null) {
                                modelList.addAll(employeeResponse!!.getData().model!!)
                            }
                            filterModelList.clear()
                            filterModelList.addAll(modelList)
                            // With exactly one model, it is applied at once through
                            // updateModelData(0). Index 0 is valid because filterModelList has
                            // just been refilled from that single-element list.
                            if (modelList!!.size == 1) {
                                updateModelData(0)
                            }
                        }
                        MahleApplication.closeProgress()
                        popupList(6)
                    }

                    override fun failure(throwable: Throwable) {
                        MahleApplication.closeProgress()
                    }
                }
            )
            // subCategoryThreadType still holds the thread type of any model picked earlier, so
            // later fetches are scoped by it.
            mPresenter.getModelNetwork(
                mMake,
                mDomainId,
                mUserId,
                subCategoryThreadType,
                productType,
                mGtsApiParam,
                mNewModels,
                countryId,
                ""
            )
        } else {
            Toast.makeText(context, "Please check your internet connection!", Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Applies the model row at the given position of filterModelList. The model's makeName
     * replaces the product type in both the field and productType, and the model's threadType
     * becomes subCategoryThreadType.
     */
    private fun updateModelData(position: Int) {
        var model = filterModelList.get(position).modelName
        // mModel keeps the raw name, and that raw name is what the year request sends. Only the
        // displayed text is capitalized below.
        mModel = filterModelList.get(position).modelName
        productType = filterModelList.get(position).makeName
        hideAlert(5)
        view!!.findViewById<EditText>(R.id.frag_probing_question1_et_prod_type_Spinner)
            .setText(productType)
        // The string prefix turns the threadType into its string form. The !! throws if the row
        // has no threadType.
        subCategoryThreadType = "" + filterModelList.get(position).threadType!!
        // Capitalizes only the first letter; for example, "swift" is shown as "Swift".
        model =
            model.substring(0, 1).uppercase(Locale.getDefault()) + model.substring(1)
        view!!.findViewById<EditText>(R.id.frag_probing_question1_et_model_Spinner).setText(model)
        hideAlert(6)
    }

    //Year
    fun getYear(){
        try{

            val presenter = Get_Vehicle_Year_Presenter(mApiServiceInterface, object :
                Get_Vehicle_Year_Listener {
                override fun success(response: Response<ResponseBody>) {
                    try {
                        // Progress is closed first, so it goes away even if parsing below throws.
                        MahleApplication.closeProgress()
                        if (response.isSuccessful) {
                            val jsonObjects = JSONObject(response.body()!!.string())

                            if(jsonObjects.getString("status").equals("Success", true)){
                                // Expects the years under data.year. A missing key throws and is
                                // only printed.
                                val jsonArray = jsonObjects.getJSONObject("data").getJSONArray("year")
                                // Reset before parsing, so a failed parse does not leave the list
                                // from a previous request.
                                yearList = ArrayList()
                                if (jsonArray != null) {
                                    // VehicleYearListTypeToken supplies the target type Gson
                                    // parses into.
                                    yearList = Gson().fromJson(jsonArray.toString(), VehicleYearListTypeToken().type)

                                    if(yearList.size!=0) {
                                        yearPopUp()
                                    }
                                }
                            }
                        }
                    }
                    catch (e: Exception){
                        e.printStackTrace()
                    }
                }

                override fun failure(throwable: Throwable) {
                    throwable.printStackTrace()
                    MahleApplication.closeProgress()
                }

            })

            val params: HashMap<String, String> = HashMap()
            // Paging and search are sent empty, prod_type is always empty, and the make, model and
            // thread type come from earlier steps.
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

            // The progress indicator is shown just before sending; both callbacks close it.
            MahleApplication.showProgress(context)
            presenter.getVehileYear(params)
        }
        catch (e: Exception)
        {
            e.printStackTrace()
        }
    }

    /**
     * Builds a new searchable list dialog on every call: 5 shows product types and 6 shows models.
     * The dialog is not cancelable, so it closes only through the close button or a pick.
     */
    fun popupList(type: Int) {
        try {
            val dialog = Dialog(mContext, R.style.Dialog)
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
            dialog.setContentView(R.layout.dialog_new_thread_step_two_alert)
            dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            dialog.setCancelable(false)

            val rlMain = dialog.findViewById<RelativeLayout>(R.id.rlMain)
            val optionList = dialog.findViewById<ListView>(R.id.landmark_optionlist)
            val headerText = dialog.findViewById<TextView>(R.id.header_text)
            val closeLandmark = dialog.findViewById<LinearLayout>(R.id.closeLandmark)
            val textViewEmptyMakeSearch = dialog.findViewById<TextView>(R.id.textViewEmptyMakeSearch)
            val textViewMakeOther = dialog.findViewById<TextView>(R.id.textViewMakeOther)
            // The "other" option is always hidden in this screen.
            textViewMakeOther.visibility = View.GONE
            val editTextMakeSearch = dialog.findViewById<EditText_Roboto_Regular>(R.id.editTextMake_Search)

            // The cursor stays hidden until the search box is touched.
            editTextMakeSearch.isCursorVisible = false
            //type = 5 - Product Type | 6 - Model
            editTextMakeSearch.addTextChangedListener(
                PopupSearchTextWatcher(
                    type,
                    this,
                    optionList
                )
            )
            // The first touch enables focus and the cursor. Returning false lets the touch still
            // open the keyboard normally.
            editTextMakeSearch.setOnTouchListener(View.OnTouchListener { v, event ->
                editTextMakeSearch.isFocusableInTouchMode = true
                editTextMakeSearch.isCursorVisible = true
                false
            })

            when (type) {
                5 -> {
                    headerText.text = "Select Product Type"
                    // Whether the empty text shows depends on the full list, while the adapter is
                    // built from the filtered copy.
                    if (productTypeList!!.size == 0) {
                        textViewEmptyMakeSearch.setVisibility(View.VISIBLE)
                    } else {
                        textViewEmptyMakeSearch.setVisibility(View.GONE)
                        optionList.adapter = CreateProductAdapter(context, filterProductTypeList)
                    }
                }
                6 -> {
                    headerText.text = "Select Model"
                    if (modelList!!.size == 0) {
                        textViewEmptyMakeSearch.setVisibility(View.VISIBLE)
                    } else {
                        textViewEmptyMakeSearch.setVisibility(View.GONE)
                        optionList.adapter = CreateModelAdapter(context, filterModelList)
                    }
                }
            }

            // The keyboard is hidden before the dialog closes so it does not stay open over the
            // fragment.
            closeLandmark.setOnClickListener { v ->
                MahleApplication.hideKeyboardFromDialog(mContext, v)
                dialog.dismiss()
            }
            // Dismisses first, then applies the pick. The position indexes the filtered list that
            // the adapter shows.
            optionList.onItemClickListener =
                AdapterView.OnItemClickListener { parent, view, position, id ->
                    dialog.dismiss()
                    dismissPopup(type, position)
                }
            val layoutParams = WindowManager.LayoutParams()
            layoutParams.copyFrom(dialog.window!!.attributes)
            // The dialog fills 85% of the screen width and 80% of the height; for example, 1080 x
            // 1920 pixels gives 918 x 1536.
            val width = (resources.displayMetrics.widthPixels * 0.85).toInt()
            val height = (resources.displayMetrics.heightPixels * 0.8).toInt()
            layoutParams.width = width
            layoutParams.height = height
            dialog.window!!.attributes = layoutParams
            // Keeps the keyboard closed when the dialog first appears.
            DeviceUtil.hideKeyboardOnDialogStart(dialog)
            dialog.show()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Applies a popup pick and starts the next step in the chain: a product pick loads models, and
     * a model pick loads years.
     */
    private fun dismissPopup(type: Int, position: Int) {
        when (type) {
            5 -> {
                val title: String = filterProductTypeList.get(position).groupMakeName!!
                productType = filterProductTypeList.get(position).groupMakeName
                hideAlert(5)
                // Only the displayed text is capitalized, for example "engine" becomes "Engine";
                // productType keeps the server's value.
                val str = title.substring(0, 1).uppercase(Locale.getDefault()) + title.substring(1)
                view!!.findViewById<EditText>(R.id.frag_probing_question1_et_prod_type_Spinner).setText(str)
                // The model field is cleared because models depend on the product type. mModel and
                // the year field are left unchanged.
                view!!.findViewById<EditText>(R.id.frag_probing_question1_et_model_Spinner).setText("")
                getModelNetwork()
            }
            6 -> {
                // updateModelData must run first, because getYear sends the mModel and thread type
                // it sets.
                updateModelData(position)
                getYear()
            }
        }
    }

    /**
     * Restores the normal background after a field gets a value, undoing the red marking from
     * callProbingQuestionScreen. Codes other than 5, 6 and 7 do nothing.
     */
    private fun hideAlert(editType: Int) {
        when (editType) {
            5 -> view!!.findViewById<EditText>(R.id.frag_probing_question1_et_prod_type_Spinner).background =
                (resources.getDrawable(R.drawable.rounded_rectangle_blue_2_40))
            6 -> view!!.findViewById<EditText>(R.id.frag_probing_question1_et_model_Spinner).background =
                (resources.getDrawable(R.drawable.rounded_rectangle_blue_2_40))
            7 -> view!!.findViewById<EditText>(R.id.frag_probing_question1_et_year_Spinner).background =
                (resources.getDrawable(R.drawable.rounded_rectangle_blue_2_40))
        }
    }

    /**
     * Shows the years from yearList in a grid dialog and stores that dialog in the dialog field. A
     * tap writes the year into the field, clears its red marking and closes the dialog.
     */
    fun yearPopUp(){

        dialog = Dialog(mContext, R.style.Dialog)
        dialog!!.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog!!.setContentView(R.layout.item_new_thread_step_two_year)
        dialog!!.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog!!.setCancelable(false)

        val gridView_Year: GridView? = dialog!!.findViewById(R.id.gridView_Year)
        val closeGrid: LinearLayout? = dialog!!.findViewById(R.id.linearLayout_Make_Close)

        // With an empty list no adapter is set, so the grid stays empty.
        if(yearList.size!=0) {
            val aAdapter = Create_Thread_Year_Adapter(context, yearList)
            gridView_Year?.adapter = aAdapter
        }

        gridView_Year?.onItemClickListener =
            AdapterView.OnItemClickListener { _, _, position, _ ->
                val yearDetail = yearList.get(position)
                view!!.findViewById<EditText>(R.id.frag_probing_question1_et_year_Spinner).setText(yearDetail)
                hideAlert(7)

                dialog?.dismiss()
            }

        closeGrid?.setOnClickListener {
            dialog?.dismiss()
        }

        // Uses the same 85% width by 80% height sizing as popupList.
        val layoutParams = WindowManager.LayoutParams()
        layoutParams.copyFrom(dialog!!.window!!.attributes)
        val width = (resources.displayMetrics.widthPixels * 0.85).toInt()
        val height = (resources.displayMetrics.heightPixels * 0.8).toInt()
        layoutParams.width = width
        layoutParams.height = height
        dialog!!.window!!.attributes = layoutParams

        dialog!!.show()
    }

    /**
     * Opens the OCR screen prefilled with the given frame number; the result comes back to
     * onActivityResult under RC_OCR_CAPTURE.
     */
    private fun frameNoDialog(frameNoVal: String) {
        val intent = Intent(mContext, OcrCaptureActivity2::class.java)
        intent.putExtra("AutoFocus", true)
        intent.putExtra("UseFlash", false)

        intent.putExtra("EXTRA_EXCLUDE_ODO_READING", true)
        intent.putExtra("EXTRA_VIN_FRAME_NUMBER", frameNoVal)

        intent.putExtra("EXTRA_WORK_STREAM_ID", mWorkstreamArray.toString())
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
     * Joins the text of seventeen one-character boxes, in order, into a single frame string.
     */
    private fun getAllFrameValues(
        et1: EditText_Roboto_Regular?, et2: EditText_Roboto_Regular?, et3: EditText_Roboto_Regular?,
        et4: EditText_Roboto_Regular?, et5: EditText_Roboto_Regular?, et6: EditText_Roboto_Regular?, et7: EditText_Roboto_Regular?,
        et8: EditText_Roboto_Regular?, et9: EditText_Roboto_Regular?, et10: EditText_Roboto_Regular?, et11: EditText_Roboto_Regular?,
        et12: EditText_Roboto_Regular?, et13: EditText_Roboto_Regular?, et14: EditText_Roboto_Regular?, et15: EditText_Roboto_Regular?,
        et16: EditText_Roboto_Regular?, et17: EditText_Roboto_Regular?
    ): String {
        var frameValue = ""
        try {
            // Any exception leaves the result as "", even if some boxes were already read.
            frameValue = "" + getFrameValue(et1) + getFrameValue(et2) + getFrameValue(et3) +
                    getFrameValue(et4) + getFrameValue(et5) + getFrameValue(et6) +
                    getFrameValue(et7) + getFrameValue(et8) + getFrameValue(et9) +
                    getFrameValue(et10) + getFrameValue(et11) + getFrameValue(et12) +
                    getFrameValue(et13) + getFrameValue(et14) + getFrameValue(et15) +
                    getFrameValue(et16) + getFrameValue(et17)
        } catch (e: Exception) {
            Log.e(TAG, "updateAllFrameValues $e")
        }
        return frameValue
    }

    private fun getFrameValue(et1: EditText_Roboto_Regular?): String {
        var frameValue = ""
        try {
            // A null box gives the text "null", because toString on a null receiver returns "null"
            // in Kotlin.
            frameValue = "" + (et1?.getText().toString())
        } catch (e: Exception) {
            Log.e(TAG, "updateAllFrameValues $e")
        }
        return frameValue
    }

    /**
     * Spreads a frame string across seventeen boxes, putting the character at index i into box i +
     * 1. An empty string leaves every box unchanged.
     */
    private fun updateAllFrameValues(
        et1: EditText_Roboto_Regular?, et2: EditText_Roboto_Regular?, et3: EditText_Roboto_Regular?,
        et4: EditText_Roboto_Regular?, et5: EditText_Roboto_Regular?, et6: EditText_Roboto_Regular?, et7: EditText_Roboto_Regular?,
        et8: EditText_Roboto_Regular?, et9: EditText_Roboto_Regular?, et10: EditText_Roboto_Regular?, et11: EditText_Roboto_Regular?,
        et12: EditText_Roboto_Regular?, et13: EditText_Roboto_Regular?, et14: EditText_Roboto_Regular?, et15: EditText_Roboto_Regular?,
        et16: EditText_Roboto_Regular?, et17: EditText_Roboto_Regular?, frameNoVal: String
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
     * Writes one character of frameNoVal into a box. If the string is too short for the position,
     * that box keeps its old text; for example, "AB12" fills boxes 1 to 4 and leaves boxes 5 to 17
     * as they were.
     */
    private fun updateFrameValue(et1: EditText_Roboto_Regular?, frameNoVal: String, position: Int) {
        try {
            if (!DeviceUtil.isEmptyString(frameNoVal)) {
                // The length check keeps frameNoVal[position] from going out of bounds.
                if (frameNoVal.length >= position + 1) {
                    if (DeviceUtil.isEmptyString(frameNoVal[position].toString())) {
                        et1?.setText("")
                    } else {
                        et1?.setText(frameNoVal[position].toString())
                    }
                }
            }
        } catch (e: Exception) {
            Log.e(TAG, "updateFrameValue $e")
        }
    }

    /**
     * Handles only OCR results. A valid VinModelData takes priority and its vinNo goes into the
     * frame field; otherwise the plain "String" extra is used if it is non-empty.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        try {
            if (requestCode == RC_OCR_CAPTURE) {
                // Any result other than success shows the OCR error toast, even when data is
                // present.
                if (resultCode == CommonStatusCodes.SUCCESS) {
                    if (data != null) {
                        val text = data.getStringExtra("String")
                        Log.d(TAG, "Text read: $text")

                        val vinModelData: VinModelData? =
                            data.getParcelableExtra("extra_vin")
                        if (vinModelData?.isValid() == true) {

                            // Setting this text fires FrameNoTextWatcher, which was added in
                            // listeners.
                            view?.findViewById<MyTextView_Roboto_Regular>(R.id.frag_probing_question1_et_frame_no)
                                ?.text = vinModelData.vinNo.toString()

                        } else if (!DeviceUtil.isEmptyString(text)) {
                            view?.findViewById<MyTextView_Roboto_Regular>(R.id.frag_probing_question1_et_frame_no)
                                ?.text = text.toString()
                        }
                    } else {
                        Toast.makeText(mContext, "No Text captured", Toast.LENGTH_SHORT).show()
                    }
                } else {
                    Toast.makeText(mContext, getString(R.string.ocr_error), Toast.LENGTH_SHORT)
                        .show()
                }
            } else super.onActivityResult(requestCode, resultCode, data)
        } catch (e: Exception) {
        }
    }

    /**
     * Watcher for a single-character box. view1 is the box being edited and view2 is the next box
     * to focus.
     */
    inner class GenericTextWatcher(val view1: EditText?, val view2: View?) :
        TextWatcher {
        /**
         * Character the box held before the current edit; it is filled from beforeTextOld.
         */
        var beforeText = ""
        /**
         * Last single character seen in the box before an edit.
         */
        var beforeTextOld = ""

        override fun beforeTextChanged(charSequence: CharSequence, start: Int, count: Int, after: Int) {
            // A one-character box saves its character into beforeTextOld. Any other length copies
            // beforeTextOld into beforeText, so beforeText becomes the earlier character once a
            // second character arrives.
            if (!DeviceUtil.isEmptyString(charSequence.toString()) && charSequence.toString().length == 1) beforeTextOld =
                charSequence.toString() else beforeText = beforeTextOld
        }

        override fun onTextChanged(charSequence: CharSequence, start: Int, before: Int, count: Int) {}
        override fun afterTextChanged(editable: Editable) {
            try {
                val text = editable.toString()
                // Once the box holds one character, focus moves to view2. This also runs when the
                // setText calls below reduce the text to one character, because they re-enter this
                // watcher.
                if (!DeviceUtil.isEmptyString(text) && text.length == 1) {
                    view2?.requestFocus()
                } else if (!DeviceUtil.isEmptyString(text) && text.length == 2) {
                    // By default the box is cut down to the second character. The checks below
                    // then keep whichever character differs from beforeText.
                    view1?.setText(text.substring(1, 2))
                    if (!DeviceUtil.isEmptyString(beforeText)) {
                        // The new character is kept whichever side it was typed on. For example,
                        // with "A" in the box, typing "B" after it gives "AB" and keeps "B", and
                        // typing it before gives "BA" and also keeps "B".
                        if (beforeText == text.substring(0, 1) && beforeText == text.substring(
                                1,
                                2
                            )
                        ) {
                            view1?.setText(text.substring(1, 2))
                        } else if (beforeText == text.substring(0, 1)) {
                            view1?.setText(text.substring(1, 2))
                        } else if (beforeText == text.substring(1, 2)) {
                            view1?.setText(text.substring(0, 1))
                        }
                    }
                }
            } catch (e: java.lang.Exception) {
            }
        }
    }
}
