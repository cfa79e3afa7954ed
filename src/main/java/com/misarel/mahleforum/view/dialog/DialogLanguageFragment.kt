/*
 * Shows a searchable, paged list of languages in an expanded bottom sheet and saves the language
 * the user taps. On view creation it reads the user, domain and country ids from shared
 * preferences, inflates the list layout, loads the first page through the injected API service and
 * starts watching for the soft keyboard. Scrolling to the end raises offset by limit and appends
 * the next page. Typing resets offset, replaces the list and adapter, and queries again after a
 * one-second pause. Tapping an item stores its code and name, then either closes at once (dialog
 * type 3) or first sends the choice to the server and closes on success, posting an empty
 * "KEY_LANGUAGE" fragment result.
 */
package com.misarel.mahleforum.view.dialog

import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.graphics.Rect
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.Toast

import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.misarel.mahleforum.R
import com.misarel.mahleforum.model.response.language.LanguageInfoResponse
import com.misarel.mahleforum.model.response.language.LanguageItem
import com.misarel.mahleforum.network.IAPIServiceInterface
import com.misarel.mahleforum.objects.UniversalPreferences
import com.misarel.mahleforum.root.MahleApplication
import com.misarel.mahleforum.utility.DeviceUtil
import com.misarel.mahleforum.utility.OnKeyboardVisibilityListener
import com.misarel.mahleforum.view.adapter2.LanguageAdapter
import com.misarel.mahleforum.view.customfonts.EditText_Roboto_Regular
import com.misarel.mahleforum.view.customfonts.MyTextView_Roboto_Regular
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

import javax.inject.Inject

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Bottom sheet dialog for choosing the language preference.
 * Use the [DialogLanguageFragment.newInstance] factory method to
 * create an instance of this fragment.
 */
class DialogLanguageFragment : BottomSheetDialogFragment(),LanguageAdapter.OnClickListener,OnKeyboardVisibilityListener
{
    // Injected at the start of onCreateView; any getApiList call before that throws
    // UninitializedPropertyAccessException.
    @Inject
    lateinit  var mApiServiceInterface: IAPIServiceInterface

    // Filled from preferences in onCreateView, with an empty string as the default.
    private var mUserId = ""
    private var mDomainId = ""
    internal var countryId= ""
    // Comes from the arguments and is sent only when mDomainId is empty.
    internal var mSubDomainId= ""
    // Set by every scroll-state change and cleared when a page is requested, so the main paging
    // branch in onScrolled fires once per state change.
    private var userScrolled = true
    // Value 3 closes the sheet right after a tap; any other value saves the choice on the server
    // first.
    var dialogType = 0
    lateinit var languageAdapter: LanguageAdapter
    // This exact instance is handed to the adapter. A search replaces it rather than clearing it,
    // so responses can spot a stale request by reference.
    private var itemList=ArrayList<LanguageItem>()
    private var firstVisibleItem = 0
    private var visibleItemCount = 0
    private var totalItemCount = 0
    // Index of the first item to request. For example, after the first page of 10, reaching the
    // end sets it to 10 and requests items 10 to 19.
    var offset = 0
    var limit = 10
    // Total count reported by the server; paging stops once the loaded item count reaches it.
    private var totalList = 0
    var mSearchText = ""
    private var viewMain: View? = null
    // Time of the last search edit, checked by input_finish_checker.
    internal var last_text_edit: Long = 0L
    internal lateinit var mContext: Context

    internal var handler: Handler = Handler()
    internal var delay: Long = 1000 //milliseconds
    var screenHeight = 2000
    // Kept so onDestroyView can unregister the listener from the same view it was added to.
    private var keyboardLayoutListener: ViewTreeObserver.OnGlobalLayoutListener? = null
    private var keyboardRootView: View? = null

    companion object
    {
        // Packs both values into the arguments, which onCreate reads back under the same keys.
        @JvmStatic
        fun newInstance(dialogType: Int, mSubDomainId:String): DialogLanguageFragment
        {
            return DialogLanguageFragment().apply {
                arguments = Bundle().apply {
                    putInt("KEY_DIALOG_TYPE", dialogType)
                    putString("KEY_SUB_DOMAIN_ID", mSubDomainId)

                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?)
    {
        super.onCreate(savedInstanceState)
        setStyle(BottomSheetDialogFragment.STYLE_NORMAL, R.style.BottomSheetDialogTheme)
        arguments?.let {
            dialogType = requireArguments().getInt("KEY_DIALOG_TYPE")
            // The !! throws if the bundle lacks this key, so instances must come from newInstance.
            mSubDomainId = requireArguments().getString("KEY_SUB_DOMAIN_ID")!!
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View
    {
        (this.activity?.application as MahleApplication).component.inject(this)
        // Used as the context for toasts.
        mContext = activity as FragmentActivity
        mUserId = UniversalPreferences.getInstance()["_SharedUserId", ""] as String
        mDomainId = UniversalPreferences.getInstance()["_SharedPref_domainId", ""] as String
        countryId= UniversalPreferences.getInstance()["SharedPref_CountryId", ""] as String
        val view = inflater.inflate(R.layout.dialog_api_list, container, false)
        // Stored before initViews, because initAdapter and showHideProgressBar look up views
        // through viewMain.
        viewMain = view
        initViews(view)
        listeners(view)
        setKeyboardVisibilityListener(this)
        return view
    }

    override fun onStart()
    {
        super.onStart()
        // The fragment view's parent is the sheet container. Expanding it with skipCollapsed set
        // means a downward drag goes straight from expanded to hidden.
        val  parentView:View =  requireView().parent as View
        val behavoir=BottomSheetBehavior.from(parentView)
        behavoir.apply {
            state=BottomSheetBehavior.STATE_EXPANDED
            skipCollapsed=true
            isHideable=true
        }
    }

    override fun onAttach(activity: Activity)
    {
        super.onAttach(activity)
    }

    override fun onDismiss(dialog: DialogInterface)
    {
        super.onDismiss(dialog)
    }

    override fun onDestroyView()
    {
        // The listener sits on the activity's view tree. Without removal it would outlive this
        // view and keep calling onVisibilityChanged.
        keyboardLayoutListener?.let { keyboardRootView?.viewTreeObserver?.removeOnGlobalLayoutListener(it) }
        keyboardLayoutListener = null
        keyboardRootView = null
        super.onDestroyView()
    }

    private fun initViews(view: View)
    {
        view.findViewById<MyTextView_Roboto_Regular>(R.id.dialog_api_tvTitle).text="Select Language Preference"
        // Hides the footer, which this list does not use.
        view.findViewById<LinearLayout>(R.id.dialog_api_llFooter).visibility=View.GONE
        val layoutManager = LinearLayoutManager(context)
        view.findViewById<RecyclerView>(R.id.dialog_api_rv).layoutManager = layoutManager
        initAdapter()
        // The first load shows the progress bar; later page loads do not.
        getApiList(true,0,0)
    }

    private fun listeners(view: View)
    {
        view.findViewById<EditText_Roboto_Regular>(R.id.dialog_api_etSearch)
            .addTextChangedListener(object : TextWatcher {
                override fun afterTextChanged(s: Editable?) {
                    // Each edit restarts from the first page with a fresh list and adapter, then
                    // schedules the checker.
                    offset = 0
                    mSearchText = s.toString()
                    last_text_edit = System.currentTimeMillis()
                    clearDataWhenSearch()
                    // Every edit posts its own runnable. Only a runnable that runs at least delay
                    // minus 100 ms after the last edit sends a request. Example: edits at t=0 and
                    // t=500 ms; the first runnable runs at 1000 and fails (1000 < 1400), the
                    // second runs at 1500 and sends it.
                    handler.postDelayed(input_finish_checker, delay)
                }

                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

                }
            })

        // The click, editor-action and touch handlers all turn the cursor back on. They return
        // false so the default handling, such as focus and the keyboard, still happens.
        view?.findViewById<EditText_Roboto_Regular>(R.id.dialog_api_etSearch)
            ?.setOnClickListener {
                view.findViewById<EditText_Roboto_Regular>(R.id.dialog_api_etSearch)
                    .isCursorVisible = true
            }
        view?.findViewById<EditText_Roboto_Regular>(R.id.dialog_api_etSearch)
            ?.setOnEditorActionListener { v, actionId, event ->
                view.findViewById<EditText_Roboto_Regular>(R.id.dialog_api_etSearch)
                    .isCursorVisible = true
                false
            }
        view?.findViewById<EditText_Roboto_Regular>(R.id.dialog_api_etSearch)
            ?.setOnTouchListener { v, event ->
                view.findViewById<EditText_Roboto_Regular>(R.id.dialog_api_etSearch)
                    .isCursorVisible = true
                false
            }

         view.findViewById<RecyclerView>(R.id.dialog_api_rv).addOnScrollListener(
            object : RecyclerView.OnScrollListener() {

                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int)
                {
                    super.onScrollStateChanged(recyclerView, newState)
                    // Re-arms the main paging branch below.
                    userScrolled = true
                }

                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    super.onScrolled(recyclerView, dx, dy)
                    // Counts only the attached child views, not the full adapter size.
                    visibleItemCount = recyclerView.childCount
                    totalItemCount = (recyclerView.layoutManager as LinearLayoutManager).itemCount
                    firstVisibleItem = (recyclerView.layoutManager as LinearLayoutManager).findFirstVisibleItemPosition()

                    // Load the next page once the end of the list is reached
                    if (totalItemCount >= limit) {
                        // Example: limit 10, totalList 25, 10 items loaded, first visible 4 and 6
                        // children gives 6+4 == 10 < 25. Offset becomes 10, page two is requested,
                        // and the branch is disarmed until the next scroll-state change.
                        if (userScrolled && visibleItemCount + firstVisibleItem == totalItemCount
                            && totalItemCount < totalList
                        ) {
                            userScrolled = false
                            offset += limit
                            getApiList(false,0,0)
                        }else if (!userScrolled && totalItemCount == 10 && totalItemCount < totalList && offset < totalItemCount) {
                            userScrolled = false
                            offset += limit
                            getApiList(false,0,0)
                        }
                    }
                }
            }
        )
    }

    private val input_finish_checker = Runnable {
        try {
            // Ignores runnables posted by earlier edits that were followed by more typing.
            if (System.currentTimeMillis() > last_text_edit + delay - 100) {
                if (!mSearchText.equals("", true))
                    // A non-empty search loads without the progress bar; a cleared search reloads
                    // like the first load, with it.
                    getApiList(false,0,0)
                else
                    getApiList(true,0,0)
            }
        } catch (e: Exception) {
            // Hides a progress bar that may have been left showing when the request could not be
            // made.
            showHideProgressBar(false)
        }
    }
    private fun setKeyboardVisibilityListener(onKeyboardVisibilityListener: OnKeyboardVisibilityListener)
    {
        try
        {
            // Uses the first child of the activity's content view. If the activity is null the
            // cast throws, and the empty catch leaves keyboard tracking off.
            val contentView = activity?.findViewById<View>(android.R.id.content) as ViewGroup
            val view = contentView.getChildAt(0)
            keyboardRootView = view
            view.viewTreeObserver.addOnGlobalLayoutListener(object: ViewTreeObserver.OnGlobalLayoutListener {
                private var alreadyOpen: Boolean = false
                private val defaultKeyboardHeightDP = 100
                // In dp, 100 + 48 = 148 on API 21 and later. On a screen with density 3 that is
                // 444 px.
                private val EstimatedKeyboardDP = defaultKeyboardHeightDP + (if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) 48 else 0)
                private val rect = Rect()

                override fun onGlobalLayout() {
                    val estimatedKeyboardHeight = TypedValue.applyDimension(
                        TypedValue.COMPLEX_UNIT_DIP,
                        EstimatedKeyboardDP.toFloat(),
                        view.resources.displayMetrics
                    ).toInt()

                    view.getWindowVisibleDisplayFrame(rect)

                    // The keyboard is treated as shown when the visible frame shrinks by at least the estimated height
                    val heightDiff = view.rootView.height - (rect.bottom - rect.top)
                    val isShown = heightDiff >= estimatedKeyboardHeight

                    // Reports only changes, so repeated layouts with the same state call
                    // onVisibilityChanged once.
                    if (isShown == alreadyOpen) {
                        return
                    }
                    alreadyOpen = isShown
                    onKeyboardVisibilityListener.onVisibilityChanged(isShown)
                }
            }.also { keyboardLayoutListener = it })


            }
        catch (e:java.lang.Exception)
        {

        }


    }

    private fun clearDataWhenSearch() {

        // A new list instead of clear(), so in-flight responses see requestList !== itemList and
        // are dropped.
        itemList= ArrayList()
        initAdapter()
    }

    private fun initAdapter() {
        // The adapter shares the itemList reference, so later addAll calls show up after
        // notifyDataSetChanged.
        languageAdapter=LanguageAdapter(requireContext(),itemList,totalList)
        viewMain?.findViewById<RecyclerView>(R.id.dialog_api_rv)?.adapter=languageAdapter
        languageAdapter.setOnClickListener(this)
        languageAdapter.notifyDataSetChanged()
    }

    private fun updateAdapter(bMoveToTop: Boolean) {
        try {
            languageAdapter.notifyDataSetChanged()
            // Gives the adapter the latest server total, which it received only at construction.
            languageAdapter.updateTotalList(totalList)
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    private fun getApiList(bShowProgress: Boolean,updateType:Int,userLanguage:Int) {

        // The main domain id wins; the sub-domain id from the arguments is used only when it is
        // empty.
        var subDomainId=mDomainId
        if (DeviceUtil.isEmptyString(mDomainId))
            subDomainId=mSubDomainId


        // Sends the page window, search text, update type (1 saves the choice), the chosen
        // language id and the country id.
        val call = mApiServiceInterface.getLanguageInfoAPI(
            "dG9wZml4MTIz",
            mUserId,
            subDomainId,
            offset,
            limit,
            mSearchText,
            updateType,userLanguage,1,countryId
        )

        // Captures the list current at request time, for the stale check in onResponse.
        val requestList = itemList
        if (bShowProgress)
            showHideProgressBar(true)
        call.enqueue(object : Callback<LanguageInfoResponse> {
            override fun onResponse(
                call: Call<LanguageInfoResponse>,
                response: Response<LanguageInfoResponse>
            ) {
                // Drops list responses that arrive after a search replaced itemList, including
                // their progress-bar hide. Update requests skip this check because they never
                // touch the list.
                if (updateType != 1 && requestList !== itemList)
                    return
                showHideProgressBar(false)
                if (response.isSuccessful) {
                    val loginResponse = response.body()
                    if (loginResponse != null) {
                        if (loginResponse.status.equals("Success", true)) {

                            if (updateType==1)
                            {
                                // A successful save of the chosen language closes the sheet
                                // instead of changing the list.
                                closeDialog()
                            }
                            else{
                                val items = loginResponse.items
                                try {

                                    // A missing total throws here and is caught below, leaving the
                                    // list and adapter unchanged.
                                    totalList = loginResponse.total!!

                                    if (items!=null)
                                        itemList.addAll(items)

                                    updateAdapter(false)
                                    displayNoData()

                                } catch (e: Exception) {
                                    e.printStackTrace()
                                }
                            }
                        } else if (loginResponse.status.equals("Failure", true)) {
                            // The failure message is shown only for the first page of a non-empty
                            // search.
                            if (!DeviceUtil.isEmptyString(
                                    mSearchText
                                ) && offset == 0
                            ) {
                                displayToast(loginResponse.result)
                            }
                        }

                    }
                }
            }

            override fun onFailure(call: Call<LanguageInfoResponse>, t: Throwable) {
                t.printStackTrace()
                // Network failures only hide the progress bar; the list keeps what it had.
                showHideProgressBar(false)
            }
        })

    }

    private fun closeDialog()
    {
        try
        {
            val result = Bundle()
            // Sends an empty bundle, so a listener on the parent fragment manager learns only that
            // a choice was made. The new values are in preferences.
            parentFragmentManager.setFragmentResult("KEY_LANGUAGE", result)
            dismiss()
        }catch (e:java.lang.Exception)
        {
            e.printStackTrace()
        }
    }

    private fun showHideProgressBar(bShow: Boolean) {
        try {
            if (bShow)
                viewMain?.findViewById<ProgressBar>(R.id.dialog_api_Progress_Bar)?.visibility =
                    View.VISIBLE
            else
                viewMain?.findViewById<ProgressBar>(R.id.dialog_api_Progress_Bar)?.visibility =
                    View.GONE
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    private fun displayNoData() {
        try {
            // The empty-state text shows only when the server reports zero items for the first
            // page.
            if (totalList == 0 && offset == 0)
                viewMain?.findViewById<MyTextView_Roboto_Regular>(R.id.dialog_api_tv_no_data)?.visibility =
                    View.VISIBLE
            else
                viewMain?.findViewById<MyTextView_Roboto_Regular>(R.id.dialog_api_tv_no_data)?.visibility =
                    View.GONE
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }
    private fun displayToast(mAlertMessage: String) {
        try {
            var alertMessage = "Server not responding, please check your Internet connection."
            // An empty server message falls back to the default connectivity text.
            if (mAlertMessage.length > 0)
                alertMessage = mAlertMessage
            Toast.makeText(mContext, alertMessage, Toast.LENGTH_LONG).show()
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    override fun onItemClick(position: Int, languageItem: LanguageItem, bCheck:Boolean)
    {
        try
        {
            val languageName =languageItem.name
            val langCode = languageItem.languageCode

            // Preferences are written before any server call, so they change even if the server
            // update later fails.
            UniversalPreferences.getInstance().put("SharedPref_LanguageCode", langCode)
            UniversalPreferences.getInstance().put("SharedPref_LanguageName", languageName)

            if (dialogType!=3)
            {
                // Update type 1 with the item id. The sheet closes only after the server reports
                // success.
                getApiList(false,1,languageItem.id)
            }
            else
                closeDialog()


        }catch (e:java.lang.Exception)
        {
            Log.e("AppLog","onItemClick Exception "+ e)
            e.printStackTrace()
        }

    }

    override fun onVisibilityChanged(bVisible: Boolean)
    {
        // Hides the search cursor when the keyboard goes away; the edit-text listeners show it
        // again on the next touch.
        if (!bVisible)
            try {
                viewMain?.findViewById<EditText_Roboto_Regular>(R.id.dialog_api_etSearch)
                    ?.isCursorVisible=false
            }catch (e:Exception){
                Log.e("AppLog","onVisibilityChanged Exception "+ e)
            }
    }
}
