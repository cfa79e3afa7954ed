package com.misarel.mahleforum.view.fragment2

import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.misarel.mahleforum.R
import com.misarel.mahleforum.model.response.PostWorkstream.WorkstreamDatum
import com.misarel.mahleforum.model.response.chat.GroupChatMessage
import com.misarel.mahleforum.services.UploadChatFileService
import com.misarel.mahleforum.utility.DeviceUtil
import com.misarel.mahleforum.utility.EndlessRecyclerViewScrollListener
import com.misarel.mahleforum.utility.OnKeyboardVisibilityListener
import com.misarel.mahleforum.view.adapter2.ChatProfileAdapter
import com.misarel.mahleforum.view.adapter2.GroupChatMessageAdapter
import com.misarel.mahleforum.view.customfonts.MyTextView_Roboto_Regular
import com.misarel.mahleforum.view.gallaryview.ProgressRequestBody

class WorkStreamGroupChatFragment : Fragment(), UploadChatFileService.OnUploadCallback,
    ChatProfileAdapter.CheckListener,
    ChatProfileAdapter.ProfileClickListener,
    OnKeyboardVisibilityListener, ProgressRequestBody.UploadCallbacks,
    ChatProfileAdapter.RemoveListener, ChatProfileAdapter.TagUserListener {

    lateinit var mGroupChatMessageAdapter: GroupChatMessageAdapter

    private var bLoadGroupIcon = false

    var chatType = 0
    var chatGroupName = ""
    var chatGroupUrl = ""
    private var mWorkstream: WorkstreamDatum? = null


    private var messageType = 0

    private var mForwardGroupChat: GroupChatMessage? = null

    private var isWorkstream = false

    private var offset = 0
    private var limit = 0

    //Quick method to set title text
    fun setTitle() {
        var chatGroupNameTemp = ""
        if (isWorkstream) {
            // A workstream's own name wins; an empty one falls back to chatGroupName.
            chatGroupNameTemp = if (!DeviceUtil.isEmptyString(mWorkstream?.getWorkstreamName()))
                mWorkstream?.getWorkstreamName().toString()
            else chatGroupName
        } else {
            chatGroupNameTemp = chatGroupName
        }
        view?.findViewById<MyTextView_Roboto_Regular>(R.ViewIds.toolbar_chat_tv_title_left)
            ?.setText(chatGroupNameTemp)
    }

    fun init(mView: View) {
        // set toolbar
        if (chatType == 1) {
            mView.findViewById<ImageView>(R.ViewIds.toolbar_chat_iv_profileStatus).visibility =
                GONE
            mView.findViewById<ImageView>(R.ViewIds.toolbar_chat_iv_add).visibility = GONE
            mView.findViewById<RelativeLayout>(R.ViewIds.toolbar_chat_rl_main)
                .setBackgroundColor(resources.getColor(R.color.transparent_color))
            mView.findViewById<LinearLayout>(R.ViewIds.frag_work_stream_chat_user_ll).visibility =
                GONE
        } else if (chatType == 2) {
            mView.findViewById<ImageView>(R.ViewIds.toolbar_chat_iv_profileStatus).visibility =
                VISIBLE
            mView.findViewById<LinearLayout>(R.ViewIds.frag_work_stream_chat_user_ll).visibility =
                GONE
            mView.findViewById<ImageView>(R.ViewIds.toolbar_chat_iv_add).visibility = VISIBLE
            mView.findViewById<RelativeLayout>(R.ViewIds.toolbar_chat_rl_main)
                .setBackgroundColor(resources.getColor(R.color.transparent_color))
            getAllDomainUsers(
                false,
                false,
                "",
                "1",
                1
            )
        } else if (chatType == 3) {
            mView.findViewById<ImageView>(R.ViewIds.toolbar_chat_iv_profileStatus).visibility =
                GONE
            mView.findViewById<ImageView>(R.ViewIds.toolbar_chat_iv_add).visibility = VISIBLE
            mView.findViewById<LinearLayout>(R.ViewIds.frag_work_stream_chat_user_ll).visibility =
                VISIBLE
            mView.findViewById<RelativeLayout>(R.ViewIds.toolbar_chat_rl_main)
                .setBackgroundColor(resources.getColor(R.color.blue34_40_opacity))
            getAllDomainUsers(
                false,
                true,
                "",
                "1",
                2
            )

        }
        //Display group icon

        if (chatGroupUrl.length > 0)
            // Without a URL the icon is not drawn now; the flag records that it is still to be
            // loaded.
            displayGroupIcon(1)
        else bLoadGroupIcon = true

        // These lookups go through the fragment's view rather than mView, so they do nothing if
        // the fragment's view has not been set yet.
        view?.findViewById<ProgressBar>(R.ViewIds.loading_indicator_old_messages)?.visibility = GONE
        setTitle()
        view?.findViewById<LinearLayout>(R.ViewIds.be_the_first_to_post_here)?.visibility = GONE

        mView.findViewById<ImageView>(R.ViewIds.toolbar_chat_iv_back).visibility = VISIBLE
        updateMuteStatus()
        showHideChatSend(false)
        val mLayoutManager = LinearLayoutManager(context)
        // Stacking from the end keeps the newest messages at the bottom and opens the list there,
        // which is why older pages load from the top.
        mLayoutManager.stackFromEnd = true
        view?.findViewById<RecyclerView>(R.ViewIds.work_stream_chat_recycler_view)?.layoutManager =
            mLayoutManager
        view?.findViewById<RecyclerView>(R.ViewIds.work_stream_chat_recycler_view)?.adapter =
            mGroupChatMessageAdapter

        // Loads older messages when the list is scrolled to the top
        val endlessRecyclerViewScrollListener: EndlessRecyclerViewScrollListener =
            object : EndlessRecyclerViewScrollListener(
                mLayoutManager,
                EndlessRecyclerViewScrollListener.LoadOnScrollDirection.TOP
            ) {
                override fun onLoadMore(
                    current_page: Int,
                    totalItemsCount: Int
                ) {
                    try {

                        // Advance the window before fetching, so each load asks for the next block
                        // of 20 older messages; the first scroll-triggered load therefore starts
                        // at offset 20.
                        offset += 20
                        limit = 20
                        getWorkStreamChatMessageList(flag1 = true)

                        // The spinner appears only once the list holds at least a full page of 20,
                        // so a short conversation never shows it.
                        if (mGroupChatMessageAdapter.itemCount > 19)
                            view?.findViewById<ProgressBar>(R.ViewIds.loading_indicator_old_messages)?.visibility =
                                VISIBLE
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }

        view?.findViewById<RecyclerView>(R.ViewIds.work_stream_chat_recycler_view)
            ?.addOnScrollListener(
                endlessRecyclerViewScrollListener
            )

        updateProfileListDialog()

        viewShareFwdDialog(messageType, mForwardGroupChat)
    }



}
