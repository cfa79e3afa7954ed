/*
 * Presents a bottom sheet listing the user's chats so that shared content or a forwarded message
 * can be sent to one of them. The list starts from locally stored group messages, which are loaded
 * on the database thread. sortGroupChat orders them with dated entries first in descending order,
 * followed by undated ones. Typing in the search box switches to paged server results, fetched
 * through ChatPresenter after a short typing pause, and more pages are requested as the user
 * scrolls to the end. mGroupMessageListShare is the one list the adapter displays, so every path
 * clears or appends to it and then calls updateChatShareAdapter. Tapping a chat either returns a
 * fragment result for forwarding or opens the chat screen with the share data.
 */
package com.misarel.mahleforum.view.fragment2

import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.os.Handler
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.misarel.mahleforum.R
import com.misarel.mahleforum.database.AppDatabase
import com.misarel.mahleforum.database.DatabaseRunner
import com.misarel.mahleforum.database.daos.GroupMessageDao
import com.misarel.mahleforum.model.response.PostWorkstream.WorkstreamDatum
import com.misarel.mahleforum.model.response.chat.GroupChatMessage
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
import com.misarel.mahleforum.view.customfonts.EditText_Roboto_Meidum
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import java.util.Collections
import javax.inject.Inject

/**
 * Acts as the adapter's click listener, so row taps arrive in onItemClickChat.
 */
class ShareChatFragment : BottomSheetDialogFragment(), WorkstreamChatAdapter.OnClickListener {
    internal lateinit var mContext: Context

    @Inject
    lateinit var mApiServiceInterface: IAPIServiceInterface

    private lateinit var mUserId: String
    private lateinit var mDomainId: String
    internal var countryId = ""

    //LocalData
    private var mGroupMessageDao: GroupMessageDao? = null
    /**
     * Sorted copy of the stored chats; it is restored to the screen whenever the search text
     * becomes empty, and its size sets totalGroupList for the local view.
     */
    private var mGroupMessageListDB = ArrayList<GroupMessage>()
    /**
     * Raw unsorted rows as read from the DAO; sortGroupChat reads this list and rebuilds the
     * others from it.
     */
    private var mGroupMessageListDBTemp = ArrayList<GroupMessage>()
    /**
     * Working buckets for sortGroupChat, cleared on each sort: rows with a createdOnMobile value
     * and rows without one.
     */
    private val listDate = ArrayList<GroupMessage>()
    private val listDateEmpty = ArrayList<GroupMessage>()

    /**
     * Count passed to the adapter. It holds the local list size until a search response arrives,
     * then the server's total field. It is also the upper bound the scroll listener checks before
     * requesting another page.
     */
    private var totalGroupList: Int = 0
    /**
     * Set on each scroll state change and cleared when a page request fires, so one reach of the
     * list end triggers at most one request until the user scrolls again.
     */
    private var userScrolled = true
    /**
     * This is the list instance handed to the adapter at construction; being a val, it is only
     * mutated in place, so the adapter keeps seeing the same list.
     */
    private val mGroupMessageListShare: ArrayList<GroupMessage> = ArrayList()

    internal var dialogShare: BottomSheetDialog? = null
    lateinit var dialogShareAdapter: WorkstreamChatAdapter
    /**
     * Icon info for the chats, one entry per workstream (type 1) or chat group. sortGroupChat
     * keeps it in step with profileUpdatedOn, and it is shared with the adapter by reference.
     */
    private var groupInfoList = ArrayList<ChatUrlInfo>()

    /**
     * Paging position for search requests; each edit of the search text resets it to 0, and it
     * grows by LIMIT_Share per page.
     */
    var OFFSET_Share = 0
    private var visibleItemCount_Share: Int = 0
    private var totalItemCount_Share: Int = 0
    private var firstVisibleItem_Share: Int = 0

    var LIMIT_Share = 10

    var mSearchText_Share = ""

    /**
     * Time of the latest keystroke; input_finish_checker_share compares against it so that it acts
     * only once typing has paused.
     */
    internal var last_text_edit_Share: Long = 0
    internal var handler_Share: Handler = Handler()

    internal var delay_Share: Long = 1000 //1 seconds after user stops typing

    var screenHeight = 2000
    var mShareData = ""

    /**
     * Message to forward, read from the arguments; it is only sent on when isForward is true.
     */
    private var mForwardGroupChat: GroupChatMessage? = null
    var isForward = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mGroupMessageListShare.clear()
        groupInfoList.clear()
        setStyle(STYLE_NORMAL, R.style.BottomSheetDialogTheme)

        // The stored chats arrive on the database thread; once they are in, the sheet's list shows them.
        DatabaseRunner.post({
            mGroupMessageDao = AppDatabase.getInstance().groupMessageDao
            mGroupMessageListDBTemp = mGroupMessageDao?.selectAll() as ArrayList<GroupMessage>
        }, {
            // The view check skips the refresh when this callback runs before onCreateView or
            // after the view is gone, since the adapter is only created in initViews.
            if (view != null) {
                sortGroupChat()
                totalGroupList = mGroupMessageListDB.size
                updateChatShareAdapter()
            }
        })

        // Without arguments, mShareData stays empty and isForward stays false. With arguments,
        // both shareData and EXTRA_FORWARD_CHAT must be present or the !! throws.
        if (this.arguments != null) {
            mShareData = requireArguments().getString("shareData")!!
            mForwardGroupChat = this.arguments?.getParcelable<GroupChatMessage>("EXTRA_FORWARD_CHAT")!!
            isForward = requireArguments().getBoolean("EXTRA_IS_FORWARD")
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        //From Dagger, api service
        (activity?.application as MahleApplication).component.inject(this)
        mContext = activity as FragmentActivity
        // The user, domain and country ids read here are sent with every search request in
        // getChatListing.
        mUserId = UniversalPreferences.getInstance().get("_SharedUserId", "") as String
        mDomainId = UniversalPreferences.getInstance().get("_SharedPref_domainId", "") as String
        countryId = UniversalPreferences.getInstance().get("SharedPref_CountryId", "") as String
        val root = inflater.inflate(R.layout.dialog_share_chat, container, false)
        initViews(root)
        return root
    }

    /**
     * Opens the sheet fully expanded and skips the collapsed state, so a swipe down hides it
     * instead of stopping part way.
     */
    override fun onStart() {
        super.onStart()
        val parent = requireView().parent as View
        val bottomSheetBehavior = BottomSheetBehavior.from(parent)
        bottomSheetBehavior.state = BottomSheetBehavior.STATE_EXPANDED
        bottomSheetBehavior.skipCollapsed = true
        bottomSheetBehavior.isHideable = true
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
    }

    private fun initViews(view: View) {
        view.findViewById<EditText_Roboto_Meidum>(R.id.dialog_chat_share_et_search).addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            // Every edit resets paging to the first page and schedules the checker one delay
            // later. Runs scheduled by earlier edits still fire, but the checker ignores them
            // because the pause since the last edit is too short.
            override fun afterTextChanged(s: Editable?) {
                OFFSET_Share = 0
                LIMIT_Share = 10
                mSearchText_Share = s.toString()
                last_text_edit_Share = System.currentTimeMillis()
                handler_Share.postDelayed(input_finish_checker_share, delay_Share)
            }
        })
        view.findViewById<RecyclerView>(R.id.dialog_chat_share_recycler_view).addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                userScrolled = true
            }

            // Requests the next page only when online, searching, showing at least one full page,
            // and with the last item on screen. For example, with 10 of 25 results loaded and rows
            // 4 to 9 visible, 4 + 6 == 10 and 10 < 25, so OFFSET_Share becomes 10.
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                visibleItemCount_Share = recyclerView.childCount
                totalItemCount_Share = (recyclerView.layoutManager as LinearLayoutManager).itemCount
                firstVisibleItem_Share = (recyclerView.layoutManager as LinearLayoutManager).findFirstVisibleItemPosition()
                val pastVisibleItems = firstVisibleItem_Share
                val visibleItemCount = visibleItemCount_Share
                if (MahleApplication.isNetworkConnected(context)) {
                    if (mSearchText_Share.length > 0) {
                        if (totalItemCount_Share >= LIMIT_Share) {
                            if ((userScrolled) && ((visibleItemCount_Share + firstVisibleItem_Share) == totalItemCount_Share) && (totalItemCount_Share < totalGroupList)) {
                                userScrolled = false
                                OFFSET_Share += LIMIT_Share
                                getChatListing(false)
                            } else if ((userScrolled) && ((visibleItemCount_Share + firstVisibleItem_Share) == totalItemCount_Share) && (OFFSET_Share + LIMIT_Share < totalGroupList)) {
                                userScrolled = false
                                OFFSET_Share += LIMIT_Share
                                getChatListing(false)
                            }
                        }
                    }
                }
            }
        })

        val mLayoutManager = LinearLayoutManager(context)
        view.findViewById<RecyclerView>(R.id.dialog_chat_share_recycler_view).layoutManager = mLayoutManager

        // Builds the list from whatever rows are already in mGroupMessageListDBTemp; the database
        // callback in onCreate sorts again once the rows have loaded.
        sortGroupChat()

        totalGroupList = mGroupMessageListDB.size
        // The adapter receives the shared list and the icon list by reference and the total as a
        // value; updateChatShareAdapter pushes later totals.
        dialogShareAdapter = WorkstreamChatAdapter(requireContext(), mGroupMessageListShare, groupInfoList, totalGroupList, true)
        view.findViewById<RecyclerView>(R.id.dialog_chat_share_recycler_view).adapter = dialogShareAdapter
        dialogShareAdapter.setOnClickListener(this)
    }

    /**
     * Fetches one page of search results at the current offset and appends it to the displayed
     * list; callers clear the list first when starting a new search at offset 0.
     */
    private fun getChatListing(bShowProgress: Boolean) {
        // The search text and offset are captured at request time so that late responses can be
        // matched against the state at the moment they arrive.
        val requestSearchText = mSearchText_Share
        val requestOffset = OFFSET_Share
        val presenter = ChatPresenter(mApiServiceInterface, object : ChatListingListener {
            override fun success(getChatListingResponse: GetChatListingResponse?) {
                try {
                    MahleApplication.closeProgress()
                    // A response for text the user has since changed is dropped, so results of an
                    // old query never mix into the new list.
                    if (requestSearchText != mSearchText_Share) return
                    if (getChatListingResponse != null) {
                        if (getChatListingResponse.getStatus().equals("Success", ignoreCase = true)) {
                            val messages = getChatListingResponse.messages
                            try {
                                // total is parsed as an Int; a non-numeric value throws here, and
                                // the page is not added.
                                totalGroupList = getChatListingResponse.total.toInt()
                                if (messages != null) {
                                    mGroupMessageListShare.addAll(messages)
                                }
                                updateChatShareAdapter()
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                        } else if (getChatListingResponse.getStatus().equals("Failure", ignoreCase = true)) {
                            // The server's message is shown only for the first page of a non-empty
                            // search, so a failing later page stays silent.
                            if (!DeviceUtil.isEmptyString(mSearchText_Share) && OFFSET_Share == 0) {
                                Toast.makeText(mContext, getChatListingResponse.getResult(), Toast.LENGTH_SHORT).show()
                            }
                        }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            override fun failure(throwable: Throwable) {
                MahleApplication.closeProgress()
                throwable.printStackTrace()
                // Rolls back the offset the scroll listener advanced, but only if nothing newer
                // has moved it. For example, a failed request at offset 20, with OFFSET_Share
                // still 20, resets it to 10 so the next scroll asks for that page again.
                if (requestSearchText == mSearchText_Share && requestOffset > 0 && OFFSET_Share == requestOffset) {
                    OFFSET_Share -= LIMIT_Share
                }
            }
        })
        // When offline, no request is sent and neither callback runs, so an offset advanced by the
        // caller stays advanced.
        if (MahleApplication.isNetworkConnected(mContext)) {
            if (bShowProgress) {
                MahleApplication.showProgress(mContext)
            }
            presenter.getChatListing("dG9wZml4MTIz", mUserId, mDomainId, OFFSET_Share, LIMIT_Share, mSearchText_Share, 0, countryId)
        }
    }

    /**
     * Refreshes the rows from the shared list, then passes the current total, which the adapter
     * holds separately from the list.
     */
    private fun updateChatShareAdapter() {
        dialogShareAdapter.notifyDataSetChanged()
        dialogShareAdapter.updateTotalList(totalGroupList)
    }

    /**
     * Rebuilds the displayed list from mGroupMessageListDBTemp. Rows with a createdOnMobile value
     * come first in descending order, and rows without one follow in stored order. For each chat,
     * groupInfoList either gains an entry or has its entry refreshed.
     */
    private fun sortGroupChat() {
        try {
            // The read posted here completes on the database thread, so the loop below works on
            // the rows already held in mGroupMessageListDBTemp.
            DatabaseRunner.post { mGroupMessageListDBTemp = mGroupMessageDao?.selectAll() as ArrayList<GroupMessage> }

            listDate.clear()
            listDateEmpty.clear()
            for (model in mGroupMessageListDBTemp) {
                if (!DeviceUtil.isEmptyString(model.createdOnMobile)) {
                    listDate.add(model)
                } else {
                    listDateEmpty.add(model)
                }
                val url = model?.imgNameWhite
                // Workstream chats (type 1) are looked up by workstreamId, and all other chats by
                // chatGroupId.
                val typeIndex: Int = if (model?.type == 1) {
                    groupInfoList.indexOfFirst { it.workstreamId == model.workstreamId }
                } else {
                    groupInfoList.indexOfFirst { it.chatGroupId == model?.chatGroupId }
                }

                // A chat with no entry adds one. A known chat's entry is replaced with a new
                // object only when its profileUpdatedOn differs from the stored one.
                if (typeIndex == -1) {
                    val urlInfo = ChatUrlInfo(model?.type, model?.workstreamId, model?.chatGroupId, model?.profileUpdatedOn, url)
                    groupInfoList.add(urlInfo)
                } else {
                    if (typeIndex >= 0 && typeIndex < groupInfoList.size) {
                        if (groupInfoList[typeIndex]?.profileUpdatedOn != model?.profileUpdatedOn) {
                            // Create a new ChatUrlInfo object to replace the existing one
                            val newUrlInfo = ChatUrlInfo(model?.type, model?.workstreamId, model?.chatGroupId, model?.profileUpdatedOn, url)
                            groupInfoList[typeIndex] = newUrlInfo
                        }
                    }
                }
            }

            // Sorting ascending and then reversing puts the largest createdOnMobile string first.
            Collections.sort(listDate, SortDateComparator())
            listDate.reverse()
            mGroupMessageListDB.clear()
            mGroupMessageListDB.addAll(listDate) //Top by date
            mGroupMessageListDB.addAll(listDateEmpty) //Below zero date
            mGroupMessageListShare.clear()
            mGroupMessageListShare.addAll(mGroupMessageListDB)
        } catch (e: Exception) {
            Log.e("Mahle", "sortGroupChat Exception $e")
            e.printStackTrace()
        }
    }

    //Comparator for Date
    inner class SortDateComparator : Comparator<GroupMessage> {
        /**
         * Compares createdOnMobile as strings. If either value is null, the !! throws, the
         * exception is swallowed and -1 is returned.
         */
        override fun compare(o1: GroupMessage, o2: GroupMessage): Int {
            var days = -1
            try {
                return o1.createdOnMobile!!.compareTo(o2.createdOnMobile!!)
            } catch (e: Exception) {
            }
            return days
        }
    }

    /**
     * Runs one delay after an edit. The 100 ms slack lets the run posted by the latest edit pass:
     * an edit at t=5000 with a delay of 1000 passes at t=6000, since 6000 > 5900. A run from an
     * edit at t=4500 fails the check at t=5500.
     */
    private val input_finish_checker_share = Runnable {
        try {
            if (System.currentTimeMillis() > last_text_edit_Share + delay_Share - 100) {
                if (!mSearchText_Share.equals("", ignoreCase = true)) {
                    // At offset 0, a new search replaces the displayed list. Text cleared back to
                    // empty restores the sorted local list instead of calling the server.
                    if (OFFSET_Share == 0) {
                        mGroupMessageListShare.clear()
                    }
                    getChatListing(true)
                } else {
                    updateChatAdapterDB(true)
                }
            }
        } catch (e: Exception) {
            // On any exception the progress dialog is closed as well, in case getChatListing had
            // shown it.
            MahleApplication.closeProgress()
        }
    }

    /**
     * Restores the sorted local chats into the displayed list; this is used when the search box is
     * emptied.
     */
    private fun updateChatAdapterDB(bShare: Boolean) {
        try {
            mGroupMessageListShare.clear()
            mGroupMessageListShare.addAll(mGroupMessageListDB)
            updateChatShareAdapter()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * The sheet is dismissed before the tap is handled. In forward mode, the chosen chat and the
     * forwarded message go back through the parent fragment manager under EXTRA_FORWARD_MESSAGE.
     * Otherwise, the chat screen opens with mShareData as the content to share.
     */
    override fun onItemClickChat(groupMessage: GroupMessage, bShare: Boolean) {
        try {
            dismiss()
            if (isForward) {
                val bundle2 = Bundle()
                bundle2.putParcelable("EXTRA_FORWARD_CHAT", mForwardGroupChat);
                bundle2.putParcelable("EXTRA_GROUP_CHAT", groupMessage);
                parentFragmentManager.setFragmentResult("EXTRA_FORWARD_MESSAGE", bundle2);
            } else {
                val workstreamGroupChatFragment = WorkStreamGroupChatFragment()
                val workstreamDatum = WorkstreamDatum()
                val bundle = Bundle()
                val iconRatio = getImageRatio(groupMessage)
                // Type 1 chats pass their workstream id. Other chats pass the id "0" and mark the
                // screen as not a workstream.
                if (groupMessage.type == 1) {
                    workstreamDatum.setWorkstreamId("" + groupMessage.workstreamId!!)
                    bundle.putParcelable("EXTRA_WORKSTREAM", workstreamDatum)
                    bundle.putBoolean("EXTRA_IS_WORKSTREAM", true)
                } else {
                    workstreamDatum.setWorkstreamId("0")
                    bundle.putParcelable("EXTRA_WORKSTREAM", workstreamDatum)
                    bundle.putBoolean("EXTRA_IS_WORKSTREAM", false)
                }
                bundle.putInt("EXTRA_GROUP_ID", groupMessage.chatGroupId!!)
                bundle.putInt("EXTRA_CHAT_TYPE", groupMessage.type!!.toString().toInt())
                bundle.putString("EXTRA_GROUP_NAME", groupMessage.groupName)
                bundle.putString("EXTRA_GROUP_ICON", groupMessage.imgNameWhite)
                bundle.putFloat("EXTRA_GROUP_ICON_RATIO", iconRatio)
                bundle.putInt("EXTRA_MESSAGE_TYPE", 2)
                bundle.putString("shareData", mShareData);
                bundle.putString("EXTRA_FORWARD_ID", "");
                bundle.putParcelable("EXTRA_FORWARD_CHAT", DeviceUtil.getEmptyGroupChat())
                workstreamGroupChatFragment.arguments = bundle
                (context as MainActivity).switchFragment(workstreamGroupChatFragment, true, true)
            }
        } catch (e: java.lang.Exception) {
            Log.e("Mahle", "onItemClickChat Exception $e")
            e.printStackTrace()
        }
    }

    /**
     * Returns the icon's long side divided by its short side, whatever its orientation: 300 by 200
     * gives 1.5, and a zero or negative side gives 0. Null sizes throw through !!, and
     * onItemClickChat catches and logs that.
     */
    private fun getImageRatio(groupMessage: GroupMessage): Float {
        var ratio = 0.0F
        if (groupMessage.groupIconHeight!! > 0 && groupMessage.groupIconWidth!! > 0) {
            val max: Int
            val min: Int
            if (groupMessage.groupIconHeight!! > groupMessage.groupIconWidth!!) {
                max = groupMessage.groupIconHeight!!
                min = groupMessage.groupIconWidth!!
            } else {
                max = groupMessage.groupIconWidth!!
                min = groupMessage.groupIconHeight!!
            }
            ratio = max.toFloat() / min
        }
        return ratio
    }

    /**
     * Menu taps from the adapter are ignored in this sheet.
     */
    override fun onItemClickMenu(anchorView: View, groupMessage: GroupMessage) {

    }
}
