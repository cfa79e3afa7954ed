/*
 * Shows a bottom sheet that lists technicians from the server, filters them by typed search text,
 * and loads further pages as the list is scrolled to its end. It also lets the user add a
 * technician, or change one's name and phone, and then hands the chosen technician back to the
 * host activity. onCreateView reads user, domain, country, dealer, branch and employee ids from
 * UniversalPreferences, inflates the tag-selection layout, relabels it for technicians and fetches
 * the first page. The search watcher, the scroll listener and the save button share one set of
 * state (technicianList, offset, mSearchText, technicianEdit), which the Retrofit callbacks read
 * and replace. A tapped or freshly saved technician is stored in technicianSelect, the sheet is
 * dismissed, and OnTechnicianSelectListener receives it.
 */
package com.misarel.mahleforum.view.dialog

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.Toast

import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.misarel.mahleforum.R
import com.misarel.mahleforum.model.response.New_Thread_Category.Technician
import com.misarel.mahleforum.model.response.New_Thread_Category.TechnicianListResponse
import com.misarel.mahleforum.network.IAPIServiceInterface
import com.misarel.mahleforum.objects.UniversalPreferences
import com.misarel.mahleforum.root.MahleApplication
import com.misarel.mahleforum.utility.DeviceUtil
import com.misarel.mahleforum.view.adapter2.TechnicianListAdapter
import com.misarel.mahleforum.view.customfonts.EditText_Roboto_Regular
import com.misarel.mahleforum.view.customfonts.MyTextView_Roboto_Regular
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

import javax.inject.Inject

import okhttp3.ResponseBody

import org.json.JSONObject

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Implements the adapter's click callbacks, so a row tap comes back to onTechnicianSelect and a
 * row's edit tap comes back to onTechnicianEdit.
 */
class TechnicianListFragment : BottomSheetDialogFragment() , TechnicianListAdapter.OnClickListener{

    /**
     * Set in onAttach from the host activity and called by populateTechnicianData with the
     * selected technician.
     */
    var onTechnicianSelectListener : OnTechnicianSelectListener? = null
    /**
     * Recreated by initAdapter each time technicianList is swapped for a new list, because the
     * adapter is constructed with that list.
     */
    var technicianListAdapter: TechnicianListAdapter? = null

    /**
     * Filled by app.component.inject in onCreateView, so no request may be made before that call.
     */
    @Inject
    lateinit var mApiServiceInterface: IAPIServiceInterface

    /**
     * Holds the host FragmentActivity from onCreateView and is used for toasts, the network check
     * and the input method service.
     */
    internal lateinit var mContext: Context
    private lateinit var mDomainId: String
    private lateinit var mUserId: String
    /**
     * Index of the first record requested. It is reset to 0 on every search edit and raised by
     * limit for each extra page, so after the first scroll-triggered load with limit 20 it is 20.
     */
    var offset = 0
    /**
     * Scroll metrics refreshed in onScrolled and used only there to detect that the last row is on
     * screen.
     */
    private var firstVisibleItem: Int = 0
    private var visibleItemCount: Int = 0
    private var totalItemCount: Int = 0
    /**
     * Total row count reported by the server for the current query; paging stops once the loaded
     * rows reach it.
     */
    private var totalList:Int = 0
    /**
     * Root of the inflated layout. Later lookups go through it with safe calls, so they do nothing
     * while it is null.
     */
    private var viewMain: View? = null
    /**
     * Read from preferences in onCreateView and sent with every list request; countryId is also
     * sent when a technician is saved.
     */
    internal var countryId = ""
    internal var branchId = ""
    internal var employeeId = ""
    /**
     * Sent with both the list request and the save request.
     */
    var dealerCode = ""
    /**
     * Gates paging: set whenever the scroll state changes and cleared when a page load starts, so
     * reaching the end triggers one request per scroll gesture.
     */
    private var userScrolled = true
    /**
     * Page size sent to the server and the step by which offset grows.
     */
    var limit=20
    /**
     * Latest search text. The list callback compares it with the text captured at request time and
     * drops responses for an older query.
     */
    var mSearchText = ""
    // Used to trigger delay between text stopped and text actual edited
    internal var last_text_edit: Long = 0

    /**
     * Created with the constructing thread's looper; it runs input_finish_checker after delay.
     */
    internal var handler = Handler()
    internal var delay = 1000L //milliseconds
    var screenHeight = 2000
    /**
     * Rows shown in the recycler. A new search or a first page replaces it, and later pages are
     * appended to it.
     */
    var technicianList = arrayListOf<Technician>()
    /**
     * Technician whose row is being edited. A blank Technician with no id means the next save
     * creates a new one.
     */
    private var technicianEdit = Technician()
    /**
     * Technician handed to the listener on selection or after a successful save.
     */
    var technicianSelect = Technician()

    /**
     * Debounces the search. Every edit posts this runnable and no earlier post is removed, so each
     * copy runs, but only one fired at least delay minus 100 ms after the last edit fetches.
     * Example: edits at t=0 and t=400 post runs at 1000 and 1400. At 1000, 1000 > 400+900 is false
     * and the run is skipped; at 1400 the check passes and it fetches.
     */
    private val input_finish_checker = Runnable {
        try {
            if (System.currentTimeMillis() > last_text_edit + delay - 100) {
                // A non-empty search loads without the progress bar; clearing the search reloads
                // the full list with it shown.
                if(!mSearchText.equals("", ignoreCase = true)) {
                    getTechnicianLists(false)
                } else {
                    getTechnicianLists(true)
                }
            }
        }  catch (ex: Exception) {
            showHideProgressBar(false)
        }
    }
    var mWorkstreamId = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The style has to be set here, before the dialog is created, for the bottom sheet theme
        // to apply.
        setStyle(STYLE_NORMAL, R.style.BottomSheetDialogTheme)
        val bundle = arguments
        if (bundle != null) {
            // newInstance always stores this key, so the non-null assertion throws only when
            // arguments come from elsewhere without it.
            mWorkstreamId = bundle.getString("EXTRA_WORKSTREAM_ID")!!
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {

        val app: MahleApplication = activity?.application as MahleApplication
        // Injection must precede initViews, because initViews immediately calls
        // getTechnicianLists, which uses mApiServiceInterface.
        app.component.inject(this)
        mContext = activity as FragmentActivity
        mUserId = UniversalPreferences.getInstance().get("_SharedUserId", "") as String
        mDomainId =  UniversalPreferences.getInstance().get("_SharedPref_domainId", "") as String
        countryId = UniversalPreferences.getInstance().get("SharedPref_CountryId", "") as String
        dealerCode = UniversalPreferences.getInstance().get("SharedPref_DealerCode", "") as String
        branchId = UniversalPreferences.getInstance().get("SharedPref_branchId", "") as String
        employeeId = UniversalPreferences.getInstance().get("SharedPref_employeeId", "") as String
        // Reuses the tag-selection dialog layout; initViews replaces its texts and visibility for
        // technicians.
        val view: View = inflater.inflate(R.layout.dialog_select_tags, container, false)
        viewMain = view
        // viewMain is assigned first because initAdapter and the progress bar look up views
        // through it.
        initViews(view)
        listeners(view)

        return view
    }


    companion object {
        @JvmStatic
        fun newInstance(mWorkstreamId: String): TechnicianListFragment {
            val fragment = TechnicianListFragment()
            val args = Bundle()
            args.putString("EXTRA_WORKSTREAM_ID", mWorkstreamId)
            fragment.arguments = args
            return fragment
        }
    }

    override fun onStart() {
        super.onStart()
        // The sheet's container is the parent of this fragment's view; BottomSheetBehavior.from
        // throws if that container has no bottom sheet behavior.
        val parent = requireView().parent as View
        val behavior : BottomSheetBehavior<*> = BottomSheetBehavior.from(parent)
        // Opens fully expanded and skips the collapsed state, so dragging down hides the sheet in
        // one step.
        behavior.state = BottomSheetBehavior.STATE_EXPANDED
        behavior.setSkipCollapsed(true)
        behavior.isHideable = true
    }

    interface OnTechnicianSelectListener {
        fun onSelectTechnician(mObj: Technician)
    }

    /**
     * The host activity must implement OnTechnicianSelectListener; otherwise attaching fails with
     * a ClassCastException that names the activity.
     */
    override fun onAttach(activity: Activity) {
        super.onAttach(activity)
        try {
            onTechnicianSelectListener =  activity as OnTechnicianSelectListener
        } catch (e: ClassCastException) {
            throw ClassCastException("$activity must implement OnTechnicianSelectListener")
        }

    }

    /**
     * Shows the phone field, hides the footer, attaches a vertical LinearLayoutManager and a fresh
     * adapter, then loads the first page with the progress bar.
     */
    private fun initViews(view: View){

        view.findViewById<MyTextView_Roboto_Regular>(R.id.dialog_tags_tvTitle)
            .text = resources.getString(R.string.select_technician)

        view.findViewById<MyTextView_Roboto_Regular>(R.id.dialog_tags_tv_addtags)
            .text = resources.getString(R.string.add_technician)

        view.findViewById<EditText_Roboto_Regular>(R.id.dialog_tags_et_edittags)
            .hint = resources.getString(R.string.enter_name)

        view.findViewById<EditText_Roboto_Regular>(R.id.dialog_tags_et_edit_phone)
            .visibility = View.VISIBLE

        view.findViewById<LinearLayout>(R.id.dialog_tags_llFooter)
            .visibility = View.GONE

        val layoutManager = LinearLayoutManager(context)
        view.findViewById<RecyclerView>(R.id.dialog_tags_rv).layoutManager = layoutManager
        initAdapter()

        getTechnicianLists(true)
    }

    private fun listeners(view: View){

        view.findViewById<EditText_Roboto_Regular>(R.id.dialog_tags_etSearch)
            .addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                // A new query always restarts from the first page.
                offset = 0
                mSearchText = s.toString()
                last_text_edit = System.currentTimeMillis()

                // Clears the rows at once with a new list and adapter, so old results are not
                // shown while the debounced request is pending.
                technicianList =  arrayListOf()
                initAdapter()
                technicianListAdapter?.notifyDataSetChanged()

                // The fetch itself happens in input_finish_checker once typing has paused.
                handler.postDelayed(input_finish_checker, delay)
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

        })
        view.findViewById<EditText_Roboto_Regular>(R.id.dialog_tags_etSearch)
            .setOnClickListener {
            view.findViewById<EditText_Roboto_Regular>(R.id.dialog_tags_etSearch).isCursorVisible = true
        }

        // Returning false leaves the touch unconsumed, so the EditText still places the cursor and
        // opens the keyboard.
        view.findViewById<EditText_Roboto_Regular>(R.id.dialog_tags_etSearch)
            .setOnTouchListener { _, _ ->
            view.findViewById<EditText_Roboto_Regular>(R.id.dialog_tags_etSearch).isCursorVisible = true
            false
        }

        view.findViewById<EditText_Roboto_Regular>(R.id.dialog_tags_et_edittags)
            .setOnClickListener {
            view.findViewById<EditText_Roboto_Regular>(R.id.dialog_tags_et_edittags).isCursorVisible = true
        }

        view.findViewById<EditText_Roboto_Regular>(R.id.dialog_tags_et_edittags)
            .setOnTouchListener { _, _ ->
            view.findViewById<EditText_Roboto_Regular>(R.id.dialog_tags_et_edittags).isCursorVisible = true
            false
        }

        view.findViewById<EditText_Roboto_Regular>(R.id.dialog_tags_et_edit_phone)
            .setOnClickListener {
            view.findViewById<EditText_Roboto_Regular>(R.id.dialog_tags_et_edit_phone).isCursorVisible = true
        }

        view.findViewById<EditText_Roboto_Regular>(R.id.dialog_tags_et_edit_phone)
            .setOnTouchListener { _, _ ->
            view.findViewById<EditText_Roboto_Regular>(R.id.dialog_tags_et_edit_phone).isCursorVisible = true
            false
        }

        // Opens the add form, prefilling the name with the current search text, clearing the
        // phone, and resetting technicianEdit so the save creates a new record.
        view.findViewById<MyTextView_Roboto_Regular>(R.id.dialog_tags_tv_addtags)
            .setOnClickListener {
            val mTechnicianName = view.findViewById<EditText_Roboto_Regular>(R.id.dialog_tags_etSearch).text.toString()
            if(!DeviceUtil.isEmptyString(mTechnicianName)) {
                view.findViewById<EditText_Roboto_Regular>(R.id.dialog_tags_et_edittags).setText(mTechnicianName)
            } else {
                view.findViewById<EditText_Roboto_Regular>(R.id.dialog_tags_et_edittags).setText("")
            }

            view.findViewById<EditText_Roboto_Regular>(R.id.dialog_tags_et_edit_phone).setText("")
            technicianEdit = Technician()
            view.findViewById<MyTextView_Roboto_Regular>(R.id.dialog_tags_tv_addtags).visibility = View.GONE
            view.findViewById<RelativeLayout>(R.id.dialog_tags_rl_editTags).visibility = View.VISIBLE
            view.findViewById<ImageView>(R.id.dialog_tags_iv_addEdit).setImageResource(R.drawable.ic_plus_blue_svg)
            focusTechField()
        }

        // Closes the form without saving, discards any pending edit target and hides the keyboard.
        view.findViewById<ImageView>(R.id.dialog_tags_iv_cancelEdit).setOnClickListener {
            view.findViewById<EditText_Roboto_Regular>(R.id.dialog_tags_et_edittags).setText("")
            view.findViewById<EditText_Roboto_Regular>(R.id.dialog_tags_et_edit_phone).setText("")
            technicianEdit = Technician()
            view.findViewById<MyTextView_Roboto_Regular>(R.id.dialog_tags_tv_addtags).visibility = View.VISIBLE
            view.findViewById<RelativeLayout>(R.id.dialog_tags_rl_editTags).visibility = View.GONE
            view.findViewById<ImageView>(R.id.dialog_tags_iv_addEdit).setImageResource(R.drawable.ic_plus_blue_svg)
            MahleApplication.hideKeyboardFromDialog(mContext, viewMain)
        }

        // Saves only when the name is non-empty and the phone has at least 10 characters. Example:
        // "98765" is rejected with the valid-phone toast and the form stays open.
        view.findViewById<ImageView>(R.id.dialog_tags_iv_addEdit).setOnClickListener {

            val mTechnicianName = view.findViewById<EditText_Roboto_Regular>(R.id.dialog_tags_et_edittags).text.toString()
            val mTechnicianPhone = view.findViewById<EditText_Roboto_Regular>(R.id.dialog_tags_et_edit_phone).text.toString()

            if(!DeviceUtil.isEmptyString(mTechnicianName) && !DeviceUtil.isEmptyString(mTechnicianPhone) && mTechnicianPhone.length >= 10) {
                view.findViewById<MyTextView_Roboto_Regular>(R.id.dialog_tags_tv_addtags).visibility = View.VISIBLE
                view.findViewById<RelativeLayout>(R.id.dialog_tags_rl_editTags).visibility = View.GONE
                view.findViewById<ImageView>(R.id.dialog_tags_iv_addEdit).setImageResource(R.drawable.ic_plus_blue_svg)

                view.findViewById<EditText_Roboto_Regular>(R.id.dialog_tags_et_edittags).setText("")
                view.findViewById<EditText_Roboto_Regular>(R.id.dialog_tags_et_edit_phone).setText("")
                var technicianObj = Technician()
                var bAddtechnician = false

                // A technicianEdit with an id means an existing row is updated in place; otherwise
                // a new Technician with an empty id and edit access 1 is created and flagged as an
                // addition.
                if(technicianEdit!=null && !DeviceUtil.isEmptyString(technicianEdit.getId())) {
                    technicianObj = technicianEdit
                    technicianObj.setName(mTechnicianName)
                    technicianObj.setPhoneNo(mTechnicianPhone)
                } else {
                    technicianObj.setId("")
                    technicianObj.setName(mTechnicianName)
                    technicianObj.setPhoneNo(mTechnicianPhone)
                    technicianObj.setEditAccess(1)
                    bAddtechnician = true
                }

                // Cleared before the request; onFailure restores it for edits so the user can
                // retry.
                technicianEdit = Technician()

                updateTechnicianApi(technicianObj, bAddtechnician)
                MahleApplication.hideKeyboardFromDialog(mContext, viewMain)
            } else {

                // The name and phone checks are independent, so both toasts can appear for one
                // tap.
                if(DeviceUtil.isEmptyString(mTechnicianName)) {
                    Toast.makeText(mContext, "Please enter technician name", Toast.LENGTH_SHORT).show()
                }

                if(DeviceUtil.isEmptyString(mTechnicianPhone))
                    Toast.makeText(mContext,"Please enter phone number",Toast.LENGTH_SHORT).show()
                else if (mTechnicianPhone.length<10)
                    Toast.makeText(mContext,"Please enter valid phone number",Toast.LENGTH_SHORT).show()
            }
        }

        // Loads the next page when the last row becomes visible.
        view.findViewById<RecyclerView>(R.id.dialog_tags_rv).addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                userScrolled = true
            }

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)

                // childCount counts the attached row views, so childCount plus the first visible
                // position equals itemCount only when the last row is on screen.
                visibleItemCount = recyclerView.childCount
                totalItemCount = (recyclerView.layoutManager as LinearLayoutManager).itemCount

                firstVisibleItem = (recyclerView.layoutManager as LinearLayoutManager).findFirstVisibleItemPosition()
                // Paging starts only after at least one full page has loaded. Example: with limit
                // 20 and a total of 45, the end of 20 rows loads offset 20, the end of 40 rows
                // loads offset 40, and at 45 rows neither branch holds, because 45 < 45 and 40+20
                // < 45 are both false.
                if(totalItemCount >= limit) {
                    if (userScrolled && (visibleItemCount + firstVisibleItem) == totalItemCount && totalItemCount < totalList) {
                        userScrolled = false
                        offset += limit
                        getTechnicianLists(false)
                    } else if(userScrolled && (visibleItemCount + firstVisibleItem) == totalItemCount && offset + limit < totalList) {
                        userScrolled = false
                        offset += limit
                        getTechnicianLists(false)
                    }
                }
            }
        })
    }

    /**
     * Puts focus and the cursor on the name field and asks the input method to show the keyboard;
     * any failure is only printed.
     */
    private fun focusTechField() {
        try {
            viewMain?.findViewById<EditText_Roboto_Regular>(R.id.dialog_tags_et_edittags)?.requestFocus()
            viewMain?.findViewById<EditText_Roboto_Regular>(R.id.dialog_tags_et_edittags)?.isCursorVisible = true
            val imm = mContext.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            imm.showSoftInput(viewMain?.findViewById<EditText_Roboto_Regular>(R.id.dialog_tags_et_edittags), InputMethodManager.SHOW_IMPLICIT)
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }

    /**
     * Binds a new adapter to the current technicianList and registers this fragment for its
     * clicks. requireContext throws if the fragment is detached.
     */
    private fun initAdapter(){
        technicianListAdapter = TechnicianListAdapter(requireContext() , technicianList)
        viewMain?.findViewById<RecyclerView>(R.id.dialog_tags_rv)?.adapter = technicianListAdapter
        technicianListAdapter!!.setOnClickListener(this)
    }

    private fun updateAdapter(){
        technicianListAdapter?.notifyDataSetChanged()
    }

    /**
     * Requests one page for mSearchText at offset and limit. With no network it only shows a toast
     * and leaves the list unchanged.
     */
    private fun getTechnicianLists(bShowProgress : Boolean) {
        if(MahleApplication.isNetworkConnected(mContext)) {
            if (bShowProgress) {
                showHideProgressBar(true)
            }
            // Captured so that a response can be matched to the query that produced it.
            val requestSearch = mSearchText
            val call = mApiServiceInterface.getTechnicianList("dG9wZml4MTIz", mUserId, mDomainId, mWorkstreamId, mSearchText, offset, limit, dealerCode, countryId, branchId, employeeId)
            call.enqueue(object : Callback<TechnicianListResponse> {
                override fun onFailure(call: Call<TechnicianListResponse>, t: Throwable) {
                    Log.e("Mahle", "getTechnicianLists onFailure " + t.message)
                    showHideProgressBar(false)
                }

                override fun onResponse(call: Call<TechnicianListResponse>, response: Response<TechnicianListResponse>) {
                    Log.e("Mahle", "getTechnicianLists onResponse ")
                    showHideProgressBar(false)
                    // The progress bar is hidden first, so a discarded stale response does not
                    // leave it spinning.
                    if (requestSearch != mSearchText) return
                    if (response.isSuccessful) {
                        try {
                            if (response.body()!!.status.equals("Success", true)) {
                                val mResult = response.body()!!.data
                                // Offset 0 means a first page or a new query, so the rows are
                                // replaced rather than appended to.
                                if(offset == 0) {
                                    technicianList = arrayListOf()
                                    initAdapter()
                                }
                                // A missing body, a non-numeric total or a null field throws here
                                // and is logged by the catch, leaving the list unchanged.
                                totalList = mResult.total.toInt()
                                technicianList.addAll(mResult.technician)
                                updateAdapter()
                            }
                        } catch (ex: Exception) {
                            Log.e("Mahle", "getTechnicianLists Exception $ex")
                        }
                    }
                }
            })

        } else {
            Toast.makeText(mContext,"Please check your internet connection!",Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Shows or hides the progress bar through viewMain, doing nothing when the view is gone.
     */
    fun showHideProgressBar(bShow : Boolean) {
        try {
            if(bShow) {
                viewMain?.findViewById<ProgressBar>(R.id.dialog_tags_Progress_Bar)?.visibility = View.VISIBLE
            } else {
                viewMain?.findViewById<ProgressBar>(R.id.dialog_tags_Progress_Bar)?.visibility = View.GONE
            }
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }

    /**
     * Sends the name and phone with the technician's id, which is empty for a new technician, plus
     * dealerCode and countryId.
     */
    private fun updateTechnicianApi(technicianObj: Technician, bAddtechnician: Boolean) {
        showHideProgressBar(true)
        val call = mApiServiceInterface.updateTechnicianInfo("dG9wZml4MTIz", mUserId, mDomainId,   technicianObj.getId(), technicianObj.getName(), technicianObj.getPhoneNo(), dealerCode, countryId)
        call.enqueue(object : Callback<ResponseBody> {
            override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
                showHideProgressBar(false)
                // On failure, refills the form with the submitted values. For an edit, it also
                // restores technicianEdit and the tick icon, so the next tap retries the same
                // update.
                if (!bAddtechnician) technicianEdit = technicianObj
                viewMain?.findViewById<EditText_Roboto_Regular>(R.id.dialog_tags_et_edittags)?.setText(technicianObj.getName())
                viewMain?.findViewById<EditText_Roboto_Regular>(R.id.dialog_tags_et_edit_phone)?.setText(technicianObj.getPhoneNo())
                viewMain?.findViewById<MyTextView_Roboto_Regular>(R.id.dialog_tags_tv_addtags)?.visibility = View.GONE
                viewMain?.findViewById<RelativeLayout>(R.id.dialog_tags_rl_editTags)?.visibility = View.VISIBLE
                if (!bAddtechnician) viewMain?.findViewById<ImageView>(R.id.dialog_tags_iv_addEdit)?.setImageResource(R.drawable.ic_tick_blue_svg)
                Toast.makeText(mContext, "Unable to save technician, please try again", Toast.LENGTH_SHORT).show()
            }

            override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {
                if (response.isSuccessful) {
                    try {
                        val jsonstring = response.body()!!.string()
                        val jsonObj = JSONObject(jsonstring)
                        Log.d("Mahle", "updateTechnicianApi success response $jsonObj")

                        // On success, a new technician takes the returned dataId and is appended,
                        // while an edited one replaces the row with the same id.
                        if(jsonObj.getString("status").equals("Success", true)) {
                            val dataId = jsonObj.getString("dataId")
                            if(bAddtechnician) {
                                technicianObj.setId(dataId)
                                technicianList.add(technicianObj)
                            } else {
                                updateTechnicianName(technicianList, technicianObj)
                            }
                            technicianListAdapter!!.notifyDataSetChanged()

                            technicianSelect = technicianObj

                            // A saved technician is treated as selected: the sheet is dismissed
                            // and the listener is notified.
                            dismiss()
                            populateTechnicianData()
                        } else {
                            // A non-success status shows the server's result text and keeps the
                            // sheet open.
                            val message = jsonObj.getString("result")
                            Toast.makeText(mContext, message, Toast.LENGTH_SHORT).show()
                        }

                        showHideProgressBar(false)

                    } catch (e: Exception) {
                        Log.e("Mahle", "updateTechnicianApi Exception $e")
                        showHideProgressBar(false)
                    }

                } else {
                    showHideProgressBar(false)
                    Toast.makeText(mContext, "Unable to save technician, please try again", Toast.LENGTH_SHORT).show()
                }
            }
        })

    }

    /**
     * Compares ids ignoring case and replaces every matching entry with the given object; an empty
     * list leaves the loop with nothing to do.
     */
    fun updateTechnicianName(technicianList : MutableList<Technician>, techniciansObj: Technician) {
        try {
            for(i in 0..technicianList.size-1) {
                if(technicianList.get(i).getId().equals(techniciansObj.getId(), ignoreCase = true)) {
                    technicianList[i] = techniciansObj
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
            Log.e("Mahle", "updateTechnicianName Exception " + e)
        }
    }

    /**
     * Forwards technicianSelect to the host listener when one is set.
     */
    fun populateTechnicianData() {
        var mTechnicianName = technicianSelect.getName()
        var mTechnicianPhone = if(!DeviceUtil.isEmptyString(technicianSelect.getPhoneNo())) technicianSelect.getPhoneNo() else ""

        if(onTechnicianSelectListener!=null) {
            onTechnicianSelectListener!!.onSelectTechnician(technicianSelect)
        }
    }

    /**
     * A row tap selects that technician, dismisses the sheet and notifies the host.
     */
    override fun onTechnicianSelect(position: Int, technicianObj: Technician) {
        technicianSelect = technicianObj
        dismiss()
        populateTechnicianData()
    }

    /**
     * Opens the form filled with the row's name and phone and switches the icon to the tick, so
     * the next save updates this technician instead of adding one.
     */
    override fun onTechnicianEdit(position: Int, technicianObj: Technician) {
        try {
            technicianEdit = technicianObj
            viewMain?.findViewById<EditText_Roboto_Regular>(R.id.dialog_tags_et_edittags)?.setText(technicianEdit!!.getName())
            viewMain?.findViewById<EditText_Roboto_Regular>(R.id.dialog_tags_et_edit_phone)?.setText(technicianEdit!!.getPhoneNo())
            viewMain?.findViewById<MyTextView_Roboto_Regular>(R.id.dialog_tags_tv_addtags)?.visibility = View.GONE
            viewMain?.findViewById<RelativeLayout>(R.id.dialog_tags_rl_editTags)?.visibility = View.VISIBLE
            viewMain?.findViewById<ImageView>(R.id.dialog_tags_iv_addEdit)?.setImageResource(R.drawable.ic_tick_blue_svg)
            focusTechField()
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }
}
