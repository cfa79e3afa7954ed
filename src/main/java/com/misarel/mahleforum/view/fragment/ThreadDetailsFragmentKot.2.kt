package com.misarel.mahleforum.view.fragment

import android.content.Context
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.misarel.mahleforum.R
import com.misarel.mahleforum.database.AppDatabase
import com.misarel.mahleforum.database.daos.ThreadReplyDao
import com.misarel.mahleforum.model.response.thread_detail.ThreadDetail
import com.misarel.mahleforum.objects.UniversalPreferences
import com.misarel.mahleforum.root.MahleApplication
import com.misarel.mahleforum.utility.DeviceUtil
import com.misarel.mahleforum.utility.OnKeyboardVisibilityListener
import com.misarel.mahleforum.view.activity.MainActivity
import com.misarel.mahleforum.view.adapter.ThreadDetailAdapter
import com.misarel.mahleforum.view.customfonts.MyTextView_Roboto_Regular
import com.misarel.mahleforum.view.gallaryview.ProgressRequestBody

class ThreadDetailsFragmentKot : Fragment(), ThreadDetailAdapter.OnClickListener,
        ProgressRequestBody.UploadCallbacks, OnKeyboardVisibilityListener {

    private var isEditIconIcClicked = false // When true, onResume reloads the reply list.
    private var mContext: Context? = null
    private var mThreadReplyDao: ThreadReplyDao? = null
    internal var replyPostIdReceived = 0
    private var similarThreadType = 0
    private var viewMain: View? = null
    private var userId = ""
    private var domainId = ""
    private var countryId = ""
    private var mRoleId = ""
    private var domainType = "1"
    private var displayType = ""
    private var mThreadFeedback = "Thread"
    private var mThreadFeedbacks = "Threads"
    private var mLanguageCode = ""
    private var mLanguageName = ""
    private var threadId = ""
    internal var threadDetailList: ArrayList<ThreadDetail> = ArrayList()
    private var mVersionCode = ""
    private var mDeviceVersion = ""
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Both lookups force non-null, so the fragment must be created with an arguments bundle or
        // this throws.
        if (arguments?.containsKey("KEY_THREAD_ID")!!) threadId = arguments?.getString("KEY_THREAD_ID")!!
        if (arguments?.containsKey("KEY_POST_ID")!!) replyPostIdReceived = arguments?.getInt("KEY_POST_ID")!!
        if (arguments?.containsKey("KEY_THREAD_ID")!!) similarThreadType = arguments?.getInt("KEY_SIMILAR_THREAD_TYPE")!!

        // Language result: reload the language preferences and reopen the pending menu action.
        parentFragmentManager.setFragmentResultListener("KEY_LANGUAGE", this) { _, _ ->
            mLanguageCode = UniversalPreferences.getInstance().get<String>("SharedPref_LanguageCode", "")
            mLanguageName = UniversalPreferences.getInstance().get<String>("SharedPref_LanguageName", "")
            Log.d("Mahle", "onCreate mLanguageCode " + mLanguageCode + " mLanguageName " + mLanguageName)
            // Only a pending menu anchor is replayed: types 0 and 1 reopen the edit menu, types 3
            // and 5 rerun the translation, and any other type does nothing.
            if (anchorMenuView != null) {
                if (anchorMenuThreadType == 0 || anchorMenuThreadType == 1) {
                    showEditPopupMenu(anchorMenuView!!, anchorMenuPos, anchorMenuItemId, anchorMenuThreadType)
                } else if (anchorMenuThreadType == 3 || anchorMenuThreadType == 5) {
                    translateData(anchorMenuPos, anchorMenuItemId, anchorMenuThreadType)
                }
            }
        }

        /** Bundle Listener Implementation Attachment files**/
        parentFragmentManager.setFragmentResultListener("KEY_ATTACHMENT", this) { _, bundle ->
            try {
                // A missing value or one of another type gives null through as?, which is then
                // treated like an empty list and ignored.
                var list = bundle.getSerializable("ThreadImages") as? ArrayList<Addfiles>
                if (list == null) list = ArrayList()
                if (list.size > 0) {
                    callAttachmentScreen2(list, "", false)
                }
            } catch (e: Exception) {
                e.printStackTrace()
                Log.d("Mahle", "onCreate Exception $e")
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        // The inflated view is kept in viewMain, so a later onCreateView returns the same view and
        // only refreshes the draft and replies instead of loading the thread again.
        if (viewMain != null) {
            readDraft()
            updateReply()
        } else {
            mContext = activity
            ((mContext as MainActivity).application as MahleApplication).component.inject(this)
            viewMain = inflater.inflate(R.layout.frag_thread_details, container, false)

            userId = UniversalPreferences.getInstance().get<String>("_SharedUserId", "")
            domainId = UniversalPreferences.getInstance().get<String>("_SharedPref_domainId", "")
            countryId = UniversalPreferences.getInstance().get<String>("SharedPref_CountryId", "")
            mRoleId = UniversalPreferences.getInstance().get<String>("SharedPref_roleId", "")
            domainType = UniversalPreferences.getInstance().get<String>("SharedPref_Domain_Type", "")
            displayType = UniversalPreferences.getInstance().get<String>("SharedPref_Display_Type", "")
            mLanguageCode = UniversalPreferences.getInstance().get<String>("SharedPref_LanguageCode", "")
            mLanguageName = UniversalPreferences.getInstance().get<String>("SharedPref_LanguageName", "")
            try {
                // If this fails, mThreadReplyDao stays null and the view is still built.
                mThreadReplyDao = AppDatabase.getInstance().getThreadReplyDao()
            } catch (ex: Exception) {
                ex.printStackTrace()
            }
            initViews(viewMain)
            // Safe to force here because viewMain was just inflated above.
            listeners(viewMain!!)
            setKeyboardVisibilityListener(this)
            readDraft()
            getThreadDetail()
            MahleApplication.onlineStatusUpdate(apiServiceInterface, userId, domainId, 2,
                    1, 0, 0,
                    0, 0L, countryId, "", "", "")
            updateSolr("view", "", "")
        }
        return viewMain
    }

    override fun onResume() {
        super.onResume()
        resetThemeColor()
        // The flag is cleared before reloading, so one "finish" triggers exactly one reload.
        if (MahleApplication.editThreadGlobalValue.equals("finish", ignoreCase = true)) {
            MahleApplication.editThreadGlobalValue = ""
            reloadThread()
        }

        // After coming back from an edit, refresh the reply list.
        if (isEditIconIcClicked) {
            isEditIconIcClicked = false
            try {
                getReplyList(replyPostIdReceived.toString(), true)
            } catch (ex: Exception) {
                ex.printStackTrace()
            }
        }

        try {
            // onResume can run with no view, so the key listener is only set up when one exists.
            if (this.view == null) {
                return
            }

            // The view must be focusable and focused to receive key events.
            this.requireView().isFocusableInTouchMode = true
            this.requireView().requestFocus()
            this.requireView().setOnKeyListener { v, keyCode, event ->
                if (event.action == KeyEvent.ACTION_UP && keyCode == KeyEvent.KEYCODE_BACK) {
                }
                // Returning false means the back key is never consumed and keeps its normal
                // handling.
                false
            }
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }

    override fun onPause() {
        super.onPause()
        // The draft is saved on every pause and read back when the view is created or reused.
        saveDraft()
    }

    private fun initViews(mainView: View?) {
        // Only for domain "97" does the title switch from the Thread defaults to the feedback
        // strings.
        if (domainId == "97") {
            mThreadFeedback = mContext?.resources!!.getString(R.string.feedback)
            mThreadFeedbacks = mContext?.resources!!.getString(R.string.feedbacks)
        }
        // For example, threadId "42" gives "Thread ID# 42".
        val strTitle = "$mThreadFeedback ID# $threadId"
        val toolbarTitle = mainView?.findViewById<MyTextView_Roboto_Regular>(R.id.toolbar_common_tv_title)
        toolbarTitle?.setText(strTitle)
        // This reads the viewMain field, not mainView, so it relies on viewMain being set before
        // initViews is called.
        if (viewMain != null) {
            val toolbarCommonRlMain = viewMain!!.findViewById<RelativeLayout>(R.id.toolbar_common_rl_main)
            if (toolbarCommonRlMain != null) {
                toolbarCommonRlMain.setBackgroundColor(ContextCompat.getColor(mContext!!, R.color.transparent_color))
            }
        }
        val replyLayout = viewMain?.findViewById<RelativeLayout>(R.id.frag_thread_det_rl_reply)
        replyLayout?.visibility = View.GONE
        // The list starts empty each time the views are initialised.
        threadDetailList = ArrayList()
        mVersionCode = DeviceUtil.getCurrentVersionCode(mContext)
        mDeviceVersion = Build.VERSION.SDK_INT.toString() //23, 24 etc

        //**************** RECYCLERVIEW Initialization *************
        val mLinearLayoutManager = LinearLayoutManager(mContext)
        val rvThreadReply = mainView?.findViewById<RecyclerView>(R.id.frag_thread_det_rv)
        rvThreadReply?.layoutManager = mLinearLayoutManager
        initAdapter()
    }
}
