/*
 * Shows a bottom sheet that lists domain users page by page, lets the user search them and pick
 * some into a horizontal strip, and hands the outcome back to whoever opened it. newInstance packs
 * the settings into arguments, onCreate reads them, and onCreateView injects the API service,
 * reads ids from preferences and builds both lists before it loads the first page. Search text and
 * scrolling both feed getApiData, which drops already picked users from each page and then either
 * replaces or extends profileList. Adapter callbacks move users between profileList and
 * removedProfileList, and results leave through the fragment result API or, for activity hosts,
 * through DialogProfileListener.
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
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.Toast

import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.misarel.mahleforum.R
import com.misarel.mahleforum.model.response.groupChat.DataInfo
import com.misarel.mahleforum.model.response.groupChat.GetAlldomainUsersAPIResponse
import com.misarel.mahleforum.network.IAPIServiceInterface
import com.misarel.mahleforum.objects.UniversalPreferences
import com.misarel.mahleforum.presenter.ChatPresenter
import com.misarel.mahleforum.presenter.listener.GetAllDomainUsersAPIListener
import com.misarel.mahleforum.root.MahleApplication
import com.misarel.mahleforum.utility.DeviceUtil
import com.misarel.mahleforum.view.adapter2.ChatProfileAdapter
import com.misarel.mahleforum.view.customfonts.EditText_Roboto_Regular
import com.misarel.mahleforum.view.customfonts.MyTextView_Roboto_Bold
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

import javax.inject.Inject

class DialogProfileListFragment : BottomSheetDialogFragment(),
    ChatProfileAdapter.CheckListener, ChatProfileAdapter.RemoveListener, ChatProfileAdapter.ProfileClickListener {

    /**
     * Set in onAttach only when the arguments mark the host as an activity, and used by
     * dismissDialog in that mode.
     */
    var onDialogProfileListener: DialogProfileListener? = null

    @Inject
    lateinit var mApiServiceInterface: IAPIServiceInterface

    internal lateinit var mContext: Context

    lateinit var adapter: ChatProfileAdapter
    lateinit var horizontalAdapter: ChatProfileAdapter

    /**
     * Time of the latest search edit in milliseconds. input_finish_checker compares it with the
     * current time to tell whether typing has stopped.
     */
    internal var last_text_edit: Long = 0

    private var firstVisibleItem: Int = 0

    private lateinit var mUserId: String
    private lateinit var mDomainId: String

    /**
     * Index of the first row of the next request. It is reset to 0 on every search edit and grows
     * by limit for each page fetched while scrolling.
     */
    var offset = 0
    private var totalItemCount: Int = 0
    /**
     * Total user count from the last successful response. The scroll paging check and the list
     * adapter both rely on it.
     */
    private var totalList: Int = 0
    private var visibleItemCount: Int = 0
    /**
     * When this is 1, the dialog hides its title and bottom layout, uses adapter type 9, and
     * returns a tapped profile instead of only closing.
     */
    var techSupport = 0

    private var viewMain: View? = null
    private var countryId: String = ""
    private var userScrolled: Boolean = true

    var limit = 20

    var mSearchText = ""

    internal var handler = Handler()

    internal var delay: Long = 1000

    var screenHeight = 2000

    /**
     * Rows shown in the vertical list. It is replaced by a new list on search edits and on
     * first-page responses, and each replacement needs initAdapter so that the adapter holds the
     * current list.
     */
    private var profileList = ArrayList<DataInfo>()

    /**
     * Users picked so far, shown in the horizontal strip. It starts as the list passed to
     * newInstance and is only changed in place after that, so the strip's adapter keeps pointing
     * at it.
     */
    private var removedProfileList = ArrayList<DataInfo>()
    private var selectedprofileList = ArrayList<String>()
    var mWorkstreamId: String = ""
    var mRemoveUserId: String = ""

    var teamId: String = ""

    // Runs the search only once typing has paused for [delay] milliseconds
    private val input_finish_checker = Runnable {
        try {
            // Every edit posts one more run of this check, so several can be pending. Only a run
            // that fires at least delay minus 100 ms after the latest edit gets past this test.
            // For example, with the last edit at t=5000 and delay 1000, a run at 5500 from an
            // earlier edit does nothing, and the run at about 6000 passes because it is later than
            // 5900.
            if (System.currentTimeMillis() > last_text_edit + delay - 100) {
                // An empty search reloads the unfiltered list with the progress bar shown. A
                // non-empty search fetches without showing it.
                if (!mSearchText.equals("", ignoreCase = true)) {
                    getApiData(false)
                } else {
                    getApiData(true)
                }
            }
        } catch (mException: Exception) {
            showHideProgressBar(false)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(BottomSheetDialogFragment.STYLE_NORMAL, R.style.BottomSheetDialogTheme);
        // newInstance puts every one of these keys. The !! makes a missing string or list throw
        // here instead of failing later.
        arguments?.let {
            mWorkstreamId = it.getString("EXTRA_WORKSTREAM_ID")!!
            removedProfileList = it.getParcelableArrayList("DIALOG_ITEM_LIST")!!
            mRemoveUserId = it.getString("KEY_ENCODE_USER_ID")!!
            techSupport = it.getInt("KEY_TECH_SUPPORT")
            teamId = it.getString("KEY_TEAM_ID")!!
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        (activity?.application as MahleApplication).getComponent().inject(this)
        // Injection and this cast must come before initViews, because the first getApiData call
        // uses both mApiServiceInterface and mContext.
        mContext = activity as FragmentActivity

        // Each of these ids defaults to an empty string when it is not stored. They are read
        // before initViews because its first request sends them.
        mUserId = UniversalPreferences.getInstance().get<String>("_SharedUserId", "")
        mDomainId =
            UniversalPreferences.getInstance().get<String>("_SharedPref_domainId", "")
        countryId =
            UniversalPreferences.getInstance().get<String>("SharedPref_CountryId", "")
        viewMain = inflater.inflate(R.layout.dialog_profile_list, container, false)
        initViews(viewMain!!)
        listeners(viewMain!!)
        return viewMain
    }

    override fun onStart() {
        super.onStart()
        // The parent of the fragment's view is the bottom sheet container. Expanding it with
        // skipCollapsed means a hide goes straight from expanded to hidden, without a half-open
        // stop.
        val dialog = requireView().parent as View
        val behavior = BottomSheetBehavior.from(dialog)
        behavior.state = BottomSheetBehavior.STATE_EXPANDED
        behavior.skipCollapsed = true
        behavior.setHideable(true)
    }

    override fun onDestroyView() {
        // Drops any pending search run so that it does not fire after the view is gone.
        handler.removeCallbacks(input_finish_checker)
        super.onDestroyView()
    }

    /**
     * Reads the per-instance flag written by newInstance. A missing argument counts as false.
     */
    private fun isActivityHost(): Boolean = arguments?.getBoolean("KEY_IS_ACTIVITY") == true

    override fun onAttach(activity: Activity) {
        super.onAttach(activity)
        // The host mode is read from this instance's arguments. The host is cast to the listener
        // only when that flag is true.
        if (isActivityHost()) {
            try {
                onDialogProfileListener = activity as DialogProfileListener
            } catch (e: ClassCastException) {
                throw ClassCastException("$activity must implement onDialogProfileListener")
            }
        }

    }


    private fun initViews(view: View) {
        val linearLayoutManager = LinearLayoutManager(context)
        view.findViewById<RecyclerView>(R.id.dialog_profile_list_rv).layoutManager = linearLayoutManager

        val linearHorizontalLayoutManager =
            LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
        view.findViewById<RecyclerView>(R.id.dialog_profile_list_rv_horizontal).layoutManager = linearHorizontalLayoutManager

        // In tech-support mode the bottom layout is hidden.
        if (techSupport == 1) {
            view.findViewById<RelativeLayout>(R.id.dialog_profile_list_rl_bottom).visibility = View.GONE
        }
        // Starts with an empty list and both adapters, then asks for page one at offset 0 with the
        // progress bar shown.
        profileList = ArrayList()
        initAdapter()

        initHorizontalAdapter()

        getApiData(true)

    }

    private fun listeners(view: View) {
        view.findViewById<EditText_Roboto_Regular>(R.id.dialog_profile_list_et_search).addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable?) {

                // The list is cleared and rebuilt at once so that old results vanish while the
                // debounced search waits. The reset offset makes the next response replace the
                // list instead of appending to it.
                offset = 0
                mSearchText = s.toString()
                last_text_edit = System.currentTimeMillis()
                profileList = ArrayList()
                initAdapter()
                handler.postDelayed(input_finish_checker, delay)

            }
        })
        view.findViewById<EditText_Roboto_Regular>(R.id.dialog_profile_list_et_search).setOnClickListener {
            view.findViewById<EditText_Roboto_Regular>(R.id.dialog_profile_list_et_search).isCursorVisible = true
        }

        // Returning false lets the touch still reach the EditText's own handling, so focus and
        // typing work as usual.
        view.findViewById<EditText_Roboto_Regular>(R.id.dialog_profile_list_et_search).setOnTouchListener { _, _ ->
            view.findViewById<EditText_Roboto_Regular>(R.id.dialog_profile_list_et_search).isCursorVisible = true
            false
        }

        view.findViewById<RecyclerView>(R.id.dialog_profile_list_rv).addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // Any change of scroll state re-arms paging for the next onScrolled call.
                userScrolled = true
            }

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                visibleItemCount = recyclerView.childCount
                totalItemCount = (recyclerView.layoutManager as LinearLayoutManager).itemCount
                firstVisibleItem = (recyclerView.layoutManager as LinearLayoutManager).findFirstVisibleItemPosition()

                // Paging only starts while the server's count goes past the rows already
                // requested. userScrolled is cleared before each request, so a single scroll gesture
                // asks for one page at most. For example, with limit 20 the offset goes 0, 20, 40.
                if (offset + limit < totalList) {
                    // The sum equals totalItemCount when the last loaded row is on screen. For
                    // example, with totalList 57 and 20 rows loaded, first visible 12 and 8
                    // children give 20, so offset moves to 20. The next page moves it to 40, and
                    // after that 40 + 20 is not below 57, so paging stops.
                    if (userScrolled && visibleItemCount + firstVisibleItem == totalItemCount && totalItemCount < totalList) {
                        userScrolled = false
                        offset += limit
                        getApiData(false)
                    } else if (userScrolled && visibleItemCount + firstVisibleItem >= totalItemCount) {
                        // paging but not scroll case
                        userScrolled = false
                        offset += limit
                        getApiData(false)
                    }
                }
            }
        })

        view.findViewById<ImageView>(R.id.dialog_profile_list_iv_close).setOnClickListener {
            dismiss()
        }

        view.findViewById<LinearLayout>(R.id.dialog_profile_list_ll_clear).setOnClickListener {
            // Action type 2 empties the picked list before it is sent, so the host receives an
            // empty selection.
            applySelectedItems(2)
        }

        view.findViewById<LinearLayout>(R.id.dialog_profile_list_ll_add).setOnClickListener {
            if (removedProfileList.size > 0) {
                // Action type 3 sends the picked users as they are. The list must not be empty.
                applySelectedItems(3)
            } else {
                Toast.makeText(mContext, "Please Select Users", Toast.LENGTH_SHORT).show()
            }
        }
    }

    /**
     * A fragment host gets the profile as fragment result "KEY_PROFILE". An activity host gets it
     * through the listener as a one-item list. The dialog then closes.
     */
    private fun dismissDialog(parkingLot: Int, dataInfo: DataInfo) {
        try {
            if (!isActivityHost()) {
                val bundle = Bundle()
                bundle.putParcelable("KEY_PROFILE_DATA", dataInfo)
                parentFragmentManager.setFragmentResult("KEY_PROFILE", bundle)
            } else {
                onDialogProfileListener?.onDialogProfileSelect(listOf(dataInfo))
            }
            dismiss()
        } catch (mException: Exception) {
            mException.printStackTrace()
        }
    }

    private fun applySelectedItems(actionType: Int) {
        try {
            // Types 1 and 2 send an empty list. Any other type sends removedProfileList unchanged,
            // always with dialog type 3, under the result key "DIALOG_ITEM_SELECTED".
            if (actionType == 1 || actionType == 2)
                removedProfileList.clear()
            val bundle = Bundle()
            bundle.putParcelableArrayList("DIALOG_ITEM_LIST", removedProfileList)
            bundle.putInt("KEY_DIALOG_TYPE", 3)
            bundle.putInt("KEY_ACTION_TYPE", actionType)
            parentFragmentManager.setFragmentResult("DIALOG_ITEM_SELECTED", bundle)
            dismiss()
        } catch (mException: Exception) {
            mException.printStackTrace()
        }
    }

    private fun initAdapter() {
        if (techSupport == 1) {
            viewMain?.findViewById<MyTextView_Roboto_Bold>(R.id.dialog_profile_list_tv_title)?.visibility =
                View.GONE

        }
        // Adapter type 9 is used in tech-support mode and type 1 otherwise. A fresh adapter is
        // built because profileList may have been replaced by a new list object.
        val adapterType = if (techSupport == 1) 9 else 1
        adapter =
            ChatProfileAdapter(mContext, adapterType, profileList, selectedprofileList, totalList, false, true, false)
        viewMain?.findViewById<RecyclerView>(R.id.dialog_profile_list_rv)?.adapter = adapter

        adapter.setCheckListener(this)
        adapter.setProfileClickListener(this)

        adapter.notifyDataSetChanged()
    }

    /**
     * Used after in-place list changes. It refreshes the rows, passes the latest totalList, and
     * updates the strip.
     */
    private fun updateAdapter() {
        adapter.notifyDataSetChanged()
        adapter.updateTotalList(totalList)
        updateHorizontalAdapter()
    }

    private fun initHorizontalAdapter() {
        // Type 4 adapter bound to removedProfileList. Because that list is only changed in place,
        // notifying this adapter is enough to show changes.
        horizontalAdapter = ChatProfileAdapter(mContext, 4, removedProfileList, selectedprofileList, 0, true, false, true)
        viewMain?.findViewById<RecyclerView>(R.id.dialog_profile_list_rv_horizontal)?.adapter = horizontalAdapter

        horizontalAdapter.setRemoveListener(this)
        horizontalAdapter.notifyDataSetChanged()
    }

    private fun updateHorizontalAdapter() {
        // The strip is shown only while something is picked. When it empties, the selection state
        // is also reset, and since removedProfileList is already empty there, its addAll into
        // profileList adds nothing.
        if (removedProfileList.size > 0) {
            viewMain?.findViewById<LinearLayout>(R.id.dialog_profile_list_ll_horizontal)?.visibility = View.VISIBLE
        } else {
            viewMain?.findViewById<LinearLayout>(R.id.dialog_profile_list_ll_horizontal)?.visibility = View.GONE
            clearSelectedProfile()
        }
        horizontalAdapter.notifyDataSetChanged()
        horizontalAdapter.updateTotalList(removedProfileList.size)
    }

    private fun clearSelectedProfile() {
        selectedprofileList.clear()
        profileList.addAll(removedProfileList)
        removedProfileList.clear()
        adapter.clearSelectedList(selectedprofileList)
        adapter.notifyDataSetChanged()
    }


    private fun getApiData(bShowProgress: Boolean) {
        // Snapshots of the request's offset and search text. The callback compares them with the
        // current values to tell whether its response is stale.
        val requestOffset = offset
        val requestSearchText = mSearchText
        val mActivityCallbackListenerApi = object : GetAllDomainUsersAPIListener {
            override fun success(getAlldomainUsersAPIResponse: GetAlldomainUsersAPIResponse?) {
                // Drops a response once the search text has changed or offset has been reset below
                // this request's offset. For example, a page asked for at offset 40 is ignored if
                // a new edit has reset offset to 0.
                if (requestOffset > offset || requestSearchText != mSearchText) return
                showHideProgressBar(false)
                getAlldomainUsersAPIResponse?.also { response ->
                    val status = response.status
                    if (status.equals("Success", ignoreCase = true)) {
                        try {
                            val dataInfo = response.dataInfo
                            if (dataInfo.size > 0) {
                                // Users already picked, and the user whose id equals
                                // mRemoveUserId, are left out. The first check ignores case and
                                // the second does not.
                                val profileListApi = removeSelectedUsers(dataInfo)
                                val profileTempList = ArrayList<DataInfo>()
                                if (mRemoveUserId.isEmpty())
                                    profileTempList.addAll(profileListApi)
                                else {
                                    for (item in profileListApi) {
                                        if (item.userId != mRemoveUserId) {
                                            profileTempList.add(item)
                                        }
                                    }
                                }
                                // Page one replaces the list and needs a new adapter. Later pages
                                // append to the same list, so updateAdapter is enough.
                                if (offset == 0) {
                                    profileList = profileTempList
                                    initAdapter()
                                } else {
                                    profileList.addAll(profileTempList)
                                }
                            }

                            try {
                                // totalList is updated even when the page came back empty, so
                                // paging still sees the server's latest count.
                                totalList = response.totalUsers
                            } catch (ex: Exception) {
                                ex.printStackTrace()
                                Log.e(TAG, "getAllDomainUsers Exception $ex")
                            }

                            updateAdapter()
                        } catch (ex: Exception) {
                            ex.printStackTrace()
                            Log.e(TAG, "getAllDomainUsers Exception2 $ex")
                        }
                    } else if (status.equals("Failure", ignoreCase = true)) {
                        // A failure status raises a toast only for the first page of a non-empty
                        // search.
                        if (!DeviceUtil.isEmptyString(mSearchText) && offset == 0) {
                            val result: String = response.result
                            displayToast(result)
                        }
                    }
                }
            }

            override fun failure(throwable: Throwable) {
                showHideProgressBar(false)
            }
        }

        val chatPresenter = ChatPresenter(mApiServiceInterface, mActivityCallbackListenerApi)
        if (bShowProgress) showHideProgressBar(true)
        if (MahleApplication.isNetworkConnected(mContext)) {
            chatPresenter.getAllDomainUsersAPI(
                "dG9wZml4MTIz",
                mUserId, mDomainId, offset, limit, mSearchText,
                "", 0, "", countryId, techSupport, teamId
            )
        } else displayToast("")
    }

    /**
     * Returns a new list without the users already in removedProfileList, matching userId without
     * regard to case. A null input gives an empty list.
     */
    private fun removeSelectedUsers(profileListApi: List<DataInfo>?): ArrayList<DataInfo> {
        val profileList = ArrayList<DataInfo>()
        if (profileListApi != null) {
            if (removedProfileList.size > 0) {
                for (profileDataInfo in profileListApi) {
                    var isSelected = false
                    for (selectedDataInfo in removedProfileList) {
                        if (profileDataInfo.userId.equals(selectedDataInfo.userId, ignoreCase = true)) isSelected = true
                    }
                    if (!isSelected)
                        profileList.add(profileDataInfo)
                }
            } else profileList.addAll(profileListApi)
        }
        return profileList
    }
    /**
     * This does nothing when viewMain is null, as it is before onCreateView.
     */
    private fun showHideProgressBar(bShow: Boolean) {
        try {
            if (bShow) {
                viewMain?.findViewById<ProgressBar>(R.id.dialog_profile_list_Progress_Bar)?.visibility =
                    View.VISIBLE
            } else {
                viewMain?.findViewById<ProgressBar>(R.id.dialog_profile_list_Progress_Bar)?.visibility =
                    View.GONE
            }
        } catch (mException: Exception) {
            mException.printStackTrace()
        }

    }

    private fun displayToast(mAlertMessage: String) {
        try {
            Toast.makeText(
                mContext,
                if (mAlertMessage.isNotEmpty()) mAlertMessage else "Server not responding, please check your Internet connection.",
                Toast.LENGTH_LONG
            ).show()
        } catch (ex: Exception) {
            ex.printStackTrace()
        }

    }

    /**
     * Moves the checked user from the vertical list to the picked list, keeping only one copy. The
     * index check is needed because indices is fixed when the loop starts, and removeAt shrinks
     * the list during it.
     */
    override fun onSetCheckListener(dataInfo: DataInfo) {

        selectedprofileList = ArrayList()

        for (index in profileList.indices) {
            if (index < profileList.size && dataInfo.userId == profileList[index].userId) {
                val dataInfo = profileList[index]
                addUniqueSelectedUsers(dataInfo)
                profileList.removeAt(index)
            }
        }

        updateAdapter()
    }

    /**
     * The reverse move: a user removed from the strip goes back to the end of the vertical list,
     * with the same size guard during removal.
     */
    override fun onSetRemoveListener(dataInfo: DataInfo) {
        for (index in removedProfileList.indices) {
            if (index < removedProfileList.size && removedProfileList[index].userId == dataInfo.userId) {
                profileList.add(removedProfileList[index])
                removedProfileList.removeAt(index)
            }
        }

        updateAdapter()
    }

    /**
     * Adds the user unless one with the same userId, ignoring case, is already picked.
     */
    private fun addUniqueSelectedUsers(dataInfo: DataInfo) {
        if (removedProfileList.size > 0) {
            var isSelected = false
            for (selectedDataInfo in removedProfileList) {
                if (dataInfo.userId.equals(selectedDataInfo.userId, ignoreCase = true)) isSelected = true
            }
            if (!isSelected)
                removedProfileList.add(dataInfo)
        } else removedProfileList.add(dataInfo)
    }

    override fun onProfileClickListener(
        dataInfo: DataInfo,
        bMoreUsers: Boolean, isDialog: Boolean,
        bShowCheckBox: Boolean
    ) {
        Log.d(TAG, "onProfileClickListener dataInfo $dataInfo")
        // In tech-support mode the tapped profile is returned to the host first. In every mode the
        // dialog then closes.
        if (techSupport == 1)dismissDialog(-1, dataInfo)
        dismiss()
    }
    companion object {
        private const val TAG = "Mahle"

        /**
         * Class-wide copy of the last host mode passed to newInstance. Each instance reads its own
         * mode from its arguments instead.
         */
        var isActivity = false

        @JvmStatic
        fun newInstance(
            isActivityTemp: Boolean,
            mWorkstreamId: String,
            selectedItemList: ArrayList<DataInfo>,
            removeUserId: String,
            techSupport: Int,
            teamId: String
        ): DialogProfileListFragment {
            val fragment = DialogProfileListFragment()
            // This sets the class-wide flag, and the arguments keep the host mode for this
            // instance.
            isActivity = isActivityTemp
            val bundle = Bundle()
            bundle.putBoolean("KEY_IS_ACTIVITY", isActivityTemp)
            bundle.putString("EXTRA_WORKSTREAM_ID", mWorkstreamId)
            bundle.putParcelableArrayList("DIALOG_ITEM_LIST", selectedItemList)
            bundle.putString("KEY_ENCODE_USER_ID", removeUserId)
            bundle.putInt("KEY_TECH_SUPPORT", techSupport)
            bundle.putString("KEY_TEAM_ID", teamId)
            fragment.arguments = bundle
            return fragment
        }
    }

    /**
     * Activity hosts must implement this. onDialogProfileSelect receives the single profile tapped
     * in tech-support mode.
     */
    interface DialogProfileListener {
        fun onNotAssignParkingLot(parkingLot: Int)

        fun onDialogProfileSelect(dataInfoList: List<DataInfo>)
    }
}
