/*
 * Keeps two chat lists. mGroupMessageListDB mirrors the local table through
 * GroupMessageViewModel's LiveData. mGroupMessageList holds the rows on screen and is shared in
 * place with WorkstreamChatAdapter, together with groupInfoList. A server fetch without search
 * text goes into the view model, and the LiveData then returns it through updateChatListDB to
 * showChatList. A fetch with search text skips the table and goes to showChatList directly. Typing
 * is debounced through mHandler and inputFinishChecker, and the static directMessageFragment lets
 * refreshChatListing reach the live instance.
 */
package com.misarel.mahleforum.view.fragment2

import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import com.misarel.mahleforum.databinding.DirectMessageFragmentView
import com.misarel.mahleforum.model.response.PostWorkstream.WorkstreamDatum
import com.misarel.mahleforum.model.response.common.ChatUrlInfo
import com.misarel.mahleforum.model.response.groupChat.GetChatListingResponse
import com.misarel.mahleforum.model.response.groupChat.GroupMessage
import com.misarel.mahleforum.network.IAPIServiceInterface
import com.misarel.mahleforum.objects.UniversalPreferences
import com.misarel.mahleforum.presenter.ChatPresenter
import com.misarel.mahleforum.presenter.listener.ChatListingListener
import com.misarel.mahleforum.root.MahleApplication
import com.misarel.mahleforum.utility.DeviceUtil
import com.misarel.mahleforum.view.activity.MainActivity
import com.misarel.mahleforum.view.adapter2.WorkstreamChatAdapter
import com.misarel.mahleforum.view.dialog.DialogChatMuteFragment
import com.misarel.mahleforum.viewmodels.GroupChatViewModel
import com.misarel.mahleforum.viewmodels.GroupMessageViewModel
import javax.inject.Inject

/**
 * The chat tab: every workstream chat, direct message and chat group of the user, newest first.
 * The list is the local GroupMessage table, refreshed from the server on opening, on a pull, and
 * when a chat push arrives while the list is shown. Typing in the search field asks the server
 * for matching chats instead. A tap opens the chat; the row menu opens its mute setting.
 */
class DirectMessageFragment : Fragment(), WorkstreamChatAdapter.OnClickListener {

    /**
     * This is filled by component.inject at the start of onCreateView, before any fetch uses it.
     */
    @Inject
    lateinit var mApiServiceInterface: IAPIServiceInterface
    /**
     * This is set from the activity in onCreateView. onItemClickChat casts it to MainActivity.
     */
    internal lateinit var mContext: Context

    private lateinit var mBinding: DirectMessageFragmentView
    private lateinit var mChatAdapter: WorkstreamChatAdapter
    /**
     * This is null until onViewCreated. Before then, a fetch without search text has nowhere to
     * store its reply.
     */
    private var mGroupMessageViewModel: GroupMessageViewModel? = null

    /**
     * The user id, domain id and countryId are read from preferences in onCreateView and stay
     * empty when they are unset.
     */
    private var mUserId = ""
    private var mDomainId = ""
    private var countryId = ""

    // Chats as stored locally, newest first, and the rows shown (the stored chats or the search
    // results).
    private val mGroupMessageListDB = ArrayList<GroupMessage>()
    private val mGroupMessageList = ArrayList<GroupMessage>()
    /**
     * This holds one ChatUrlInfo per distinct workstream or chat group among the shown rows.
     * showChatList rebuilds it on every call.
     */
    private val groupInfoList = ArrayList<ChatUrlInfo>()
    /**
     * This is the server's total for the current search, or the stored row count when no search is
     * active. The scroll listener keeps paging until the rows reach this number.
     */
    private var totalGroupList = 0

    private var mSearchText = ""
    /**
     * This is the start index of the next search page. It is reset to 0 on a pull and on every
     * text change, and it grows by LIMIT per page.
     */
    private var OFFSET = 0
    private val LIMIT = 20
    /**
     * This is cleared when a page is requested and set again on the next scroll state change, so
     * one fling cannot request the same page twice.
     */
    private var userScrolled = true
    private var lastTextEdit: Long = 0
    /**
     * The Handler is bound to the thread that created the fragment. onDestroyView removes
     * everything still posted to it.
     */
    private val mHandler = Handler()
    private val delay: Long = 1000

    companion object {
        /**
         * True while the chat list is on screen; a chat push then refreshes it at once instead of
         * leaving "SharedPref_RefreshChatListing" for the next opening.
         */
        var userInChatListing = false
        /**
         * This is set in onResume and cleared in onDestroyView only while it still points to this
         * instance. A newer instance therefore keeps its place.
         */
        private var directMessageFragment: DirectMessageFragment? = null

        /**
         * This can be called from any thread; the fetch runs on the UI thread. It does nothing
         * when no instance is registered or the fragment has no activity.
         */
        fun refreshChatListing() {
            directMessageFragment?.let { fragment ->
                fragment.activity?.runOnUiThread { fragment.getChatListing(false) }
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        (activity?.application as MahleApplication).component.inject(this)
        mContext = activity as FragmentActivity
        mUserId = UniversalPreferences.getInstance().get("_SharedUserId", "") as String
        mDomainId = UniversalPreferences.getInstance().get("_SharedPref_domainId", "") as String
        countryId = UniversalPreferences.getInstance().get("SharedPref_CountryId", "") as String

        mBinding = DirectMessageFragmentView.inflate(inflater, container, false)
        initViews()
        return mBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The view model is scoped to the fragment. Its LiveData observer is tied to
        // viewLifecycleOwner, so it goes away with the view.
        mGroupMessageViewModel = ViewModelProviders.of(this).get(GroupMessageViewModel::class.java)
        mGroupMessageViewModel?.getGroupMessageLiveData()?.observe(viewLifecycleOwner, Observer { list ->
            updateChatListDB(list)
        })
        mGroupMessageViewModel?.registerLiveObserver()

        // This receives the result of the mute dialog opened from onItemClickMenu on the same
        // manager. A bundle without a message type is ignored. A missing id or value reads as 0.
        parentFragmentManager.setFragmentResultListener("KEY_CHAT_MUTE", viewLifecycleOwner) { _, bundle ->
            val msgType = bundle.getString("KEY_CHAT_MSG_TYPE") ?: return@setFragmentResultListener
            ViewModelProviders.of(this).get(GroupChatViewModel::class.java)
                .updateChatMuteStatus(bundle.getInt("id"), msgType, bundle.getInt("KEY_CHAT_MSG_VALUE"))
        }

        // The progress bar appears only while no rows are shown yet.
        getChatListing(true)
    }

    override fun onResume() {
        super.onResume()
        // Registering here makes this the instance that refreshChatListing reaches.
        directMessageFragment = this
        userInChatListing = true
        // A chat push that came while the list was not shown left this flag.
        if (UniversalPreferences.getInstance().get("SharedPref_RefreshChatListing", false)) {
            UniversalPreferences.getInstance().put("SharedPref_RefreshChatListing", false)
            getChatListing(false)
        }
    }

    override fun onPause() {
        userInChatListing = false
        super.onPause()
    }

    override fun onDestroyView() {
        if (directMessageFragment === this) {
            directMessageFragment = null
        }
        // A pending inputFinishChecker is dropped so that it cannot fetch or touch the binding
        // after the view is gone.
        mHandler.removeCallbacksAndMessages(null)
        super.onDestroyView()
    }

    private fun initViews() {
        val layoutManager = LinearLayoutManager(mContext)
        mBinding.fragDirectMessageRecyclerView.layoutManager = layoutManager
        // The adapter receives the list objects themselves; showChatList fills them in place.
        // totalGroupList is still 0 at this point.
        mChatAdapter = WorkstreamChatAdapter(mContext, mGroupMessageList, groupInfoList, totalGroupList, false)
        mChatAdapter.setOnClickListener(this)
        mBinding.fragDirectMessageRecyclerView.adapter = mChatAdapter

        mBinding.fragDirectMessageSwipeRefresh.setOnRefreshListener {
            // Resetting the offset makes a search reload from its first page. Without a search the
            // fetch always uses offset 0.
            OFFSET = 0
            getChatListing(false)
        }

        mBinding.fragDirectMessageEtSearch.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Each keystroke cancels the pending check, so only the last edit followed by a
                // pause of delay milliseconds leads to a fetch.
                mHandler.removeCallbacks(inputFinishChecker)
            }

            override fun afterTextChanged(s: Editable?) {
                mSearchText = s.toString()
                OFFSET = 0
                lastTextEdit = System.currentTimeMillis()
                mHandler.postDelayed(inputFinishChecker, delay)
            }
        })

        // Search results are paged: the next page is asked for at the end of the list.
        mBinding.fragDirectMessageRecyclerView.addOnScrollListener(object : androidx.recyclerview.widget.RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: androidx.recyclerview.widget.RecyclerView, newState: Int) {
                userScrolled = true
            }

            override fun onScrolled(recyclerView: androidx.recyclerview.widget.RecyclerView, dx: Int, dy: Int) {
                // Paging needs three conditions: a search is active, the last row is visible, and
                // fewer rows are shown than the total. For example, with a total of 45 the pages
                // start at 0, 20 and 40, and at 45 rows paging stops.
                if (mSearchText.isNotEmpty() && userScrolled &&
                    layoutManager.findLastVisibleItemPosition() >= mGroupMessageList.size - 1 &&
                    mGroupMessageList.size < totalGroupList
                ) {
                    userScrolled = false
                    OFFSET += LIMIT
                    getChatListing(false)
                }
            }
        })
    }

    private val inputFinishChecker = Runnable {
        // The 100 ms slack lets a slightly early run still count. For an edit at t=0, the check
        // passes from t=900 on.
        if (System.currentTimeMillis() >= lastTextEdit + delay - 100) {
            if (mSearchText.isEmpty()) {
                // Clearing the search restores the stored chats without a network call.
                showChatList(mGroupMessageListDB, mGroupMessageListDB.size)
            } else {
                getChatListing(true)
            }
        }
    }

    /**
     * Without a search the first page goes to the local table (the list follows it); with a search
     * the results are shown directly, page after page.
     */
    private fun getChatListing(bShowProgress: Boolean) {
        // refreshChatListing can arrive before onCreateView has inflated the binding; this guard
        // covers that case.
        if (!this::mBinding.isInitialized) return
        // Offline, the pull indicator is stopped and nothing is sent.
        if (!MahleApplication.isNetworkConnected(mContext)) {
            mBinding.fragDirectMessageSwipeRefresh.isRefreshing = false
            return
        }
        // The text and offset are captured at call time, so a late reply can be matched against
        // the current text and its page position.
        val searchText = mSearchText
        val offset = if (searchText.isEmpty()) 0 else OFFSET
        val presenter = ChatPresenter(mApiServiceInterface, object : ChatListingListener {
            override fun success(getChatListingResponse: GetChatListingResponse?) {
                MahleApplication.closeProgress()
                mBinding.rvWorkStreamChatProgressBar.visibility = View.GONE
                mBinding.fragDirectMessageSwipeRefresh.isRefreshing = false
                try {
                    // A null reply or a status other than "Success" leaves the rows as they were.
                    if (getChatListingResponse == null ||
                        !getChatListingResponse.getStatus().equals("Success", ignoreCase = true)
                    ) return
                    val messages = getChatListingResponse.messages ?: ArrayList()
                    if (searchText.isEmpty()) {
                        // The table is updated rather than the rows, and the rows then follow
                        // through the LiveData and updateChatListDB.
                        mGroupMessageViewModel?.update(messages)
                    } else if (searchText == mSearchText) {
                        // A first page replaces the results, and later pages are appended to the
                        // current rows.
                        val results = if (offset == 0) ArrayList() else ArrayList(mGroupMessageList)
                        results.addAll(messages)
                        showChatList(results, getChatListingResponse.total.toInt())
                    }
                } catch (e: Exception) {
                    Log.e("Mahle", "getChatListing Exception $e")
                }
            }

            override fun failure(t: Throwable) {
                MahleApplication.closeProgress()
                mBinding.rvWorkStreamChatProgressBar.visibility = View.GONE
                mBinding.fragDirectMessageSwipeRefresh.isRefreshing = false
            }
        })
        // Later fetches rely on the pull indicator instead of the progress bar.
        if (bShowProgress && mGroupMessageList.isEmpty()) {
            mBinding.rvWorkStreamChatProgressBar.visibility = View.VISIBLE
        }
        presenter.getChatListing("dG9wZml4MTIz", mUserId, mDomainId, offset, LIMIT, searchText, 0, countryId)
    }

    /**
     * Sorts the stored chats newest first (chats without a date last) and shows them unless a
     * search is showing.
     */
    private fun updateChatListDB(list: List<GroupMessage>?) {
        // The dates are compared as strings in descending order. Undated chats keep their table
        // order at the end.
        val dated = list.orEmpty().filter { !DeviceUtil.isEmptyString(it.createdOnMobile) }
            .sortedByDescending { it.createdOnMobile }
        val undated = list.orEmpty().filter { DeviceUtil.isEmptyString(it.createdOnMobile) }
        mGroupMessageListDB.clear()
        mGroupMessageListDB.addAll(dated)
        mGroupMessageListDB.addAll(undated)
        // While a search is shown, table changes are only stored here; they appear once the search
        // text is cleared.
        if (mSearchText.isEmpty()) {
            showChatList(mGroupMessageListDB, mGroupMessageListDB.size)
        }
    }

    private fun showChatList(list: List<GroupMessage>, total: Int) {
        // A copy is taken first so that clearing mGroupMessageList cannot empty the source,
        // whichever list is passed in.
        val rows = ArrayList(list)
        mGroupMessageList.clear()
        mGroupMessageList.addAll(rows)
        groupInfoList.clear()
        for (model in rows) {
            // Workstream chats (type 1) are deduplicated by workstreamId and all other types by
            // chatGroupId. For example, two rows of workstream 7 add one entry.
            val known = if (model.type == 1) {
                groupInfoList.any { it.type == 1 && it.workstreamId == model.workstreamId }
            } else {
                groupInfoList.any { it.type != 1 && it.chatGroupId == model.chatGroupId }
            }
            if (!known) {
                groupInfoList.add(ChatUrlInfo(model.type, model.workstreamId, model.chatGroupId, model.profileUpdatedOn, model.imgNameWhite))
            }
        }
        totalGroupList = total
        // The adapter already holds these lists, so only the new total is passed to it.
        mChatAdapter.updateTotalList(totalGroupList)
    }

    override fun onItemClickChat(groupMessage: GroupMessage, bShare: Boolean) {
        try {
            val workstreamDatum = WorkstreamDatum()
            val isWorkstream = groupMessage.type == 1
            // Chats that are not workstreams get workstreamId "0" and are identified by
            // chatGroupId and type; null ids become 0.
            workstreamDatum.workstreamId = if (isWorkstream) "" + groupMessage.workstreamId else "0"
            val fragment = WorkStreamGroupChatFragment.newInstance(
                workstreamDatum, null, null, false, isWorkstream,
                groupMessage.chatGroupId ?: 0, groupMessage.type ?: 0,
                groupMessage.groupName ?: "", groupMessage.imgNameWhite ?: "", getImageRatio(groupMessage)
            )
            (mContext as MainActivity).switchFragment(fragment, true, true)
        } catch (e: Exception) {
            Log.e("Mahle", "onItemClickChat Exception $e")
        }
    }

    override fun onItemClickMenu(anchorView: View, groupMessage: GroupMessage) {
        // The mute choice returns through the "KEY_CHAT_MUTE" result listener set in
        // onViewCreated.
        val dialog = DialogChatMuteFragment.newInstance(groupMessage)
        dialog.show(parentFragmentManager, dialog.tag)
    }

    /**
     * Long side over short side of the chat icon, for example 300x200 gives 1.5; 0 when a side is
     * missing.
     */
    private fun getImageRatio(groupMessage: GroupMessage): Float {
        val height = groupMessage.groupIconHeight ?: 0
        val width = groupMessage.groupIconWidth ?: 0
        if (height <= 0 || width <= 0) return 0f
        return maxOf(height, width).toFloat() / minOf(height, width)
    }
}
