package com.misarel.mahleforum.view.fragment2

import android.os.Build
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.AbsListView
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.AppCompatImageView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.misarel.mahleforum.R
import com.misarel.mahleforum.model.response.groupChat.DataInfo
import com.misarel.mahleforum.root.MahleApplication
import com.misarel.mahleforum.services.UploadChatFileService
import com.misarel.mahleforum.utility.DeviceUtil
import com.misarel.mahleforum.utility.OnKeyboardVisibilityListener
import com.misarel.mahleforum.view.adapter2.ChatProfileAdapter
import com.misarel.mahleforum.view.customfonts.EditText_Roboto_Regular
import com.misarel.mahleforum.view.customfonts.EditViewAvenirRoman
import com.misarel.mahleforum.view.customfonts.MyTextView_Roboto_Bold
import com.misarel.mahleforum.view.customfonts.MyTextView_Roboto_Regular
import com.misarel.mahleforum.view.gallaryview.ProgressRequestBody

class WorkStreamGroupChatFragment : Fragment(), UploadChatFileService.OnUploadCallback, ChatProfileAdapter.CheckListener, ChatProfileAdapter.ProfileClickListener,OnKeyboardVisibilityListener,
    ProgressRequestBody.UploadCallbacks, ChatProfileAdapter.RemoveListener, ChatProfileAdapter.TagUserListener  {

    private var chatUpdateApi: Int = 1 // 1 while the chat list is at the bottom, 2 otherwise

    internal var latestCountTotal: Int = 0

    private var userListActionType: Int = 0

    private lateinit var allProfileList: ArrayList<DataInfo>
    private var removedProfileList: ArrayList<DataInfo> = ArrayList()
    private var totalAllProfileList = 0

    // variables for pagination view profile
    private var userScrolled = false
    private var totalItemCount: Int = 0
    private var LIMIT_PROFILE: Int = 0
    private var OFFSET_PROFILE: Int = 0
    private var visibleItemCount: Int = 0
    private var firstVisibleItem: Int = 0

    // Runs the profile search once the user has stopped typing for the debounce delay
    private val input_finish_checker = Runnable {
        // Runs only if no newer edit came in during the delay. With a delay of 600 and a last edit
        // at t=1000, it queries at t=1600 or later; a keystroke at t=1300 moves the threshold to
        // 1900.
        if (System.currentTimeMillis() >= last_text_edit + delay) {
            getAllDomainUsers(false, true, MSearchText, "1", userListActionType)
        }
    }

    // Wires up the click, text, key, touch and scroll listeners of the chat screen's views
    private fun listeners() {
        view?.findViewById<ImageView>(R.id.toolbar_chat_iv_back)?.setOnClickListener {
            // Back closes the open sharing view first and only leaves the screen when that view is
            // not visible.
            if (streamSharingView!!.visibility == View.VISIBLE) {
                streamSharingView!!.visibility=View.GONE
            }
            else
            {
                activity!!.onBackPressed()
            }
        }

        view?.findViewById<MyTextView_Roboto_Regular>(R.id.toolbar_chat_tv_title_left)?.setOnClickListener {
            viewProfile()
        }


        view?.findViewById<ImageView>(R.id.toolbar_chat_iv_mute)?.setOnClickListener {
            var alertDialogForMute = AlertDialog.Builder(requireActivity())
            alertDialogForMute.setTitle("Mute this Post")
            alertDialogForMute.setMessage("Are you sure want to mute this chat for upto one year?")
            alertDialogForMute.setPositiveButton("Yes") { dialog, which ->
                muteUnMuteApi()
            }
            alertDialogForMute.setNegativeButton("No") { dialog, which ->

            }
            alertDialogForMute.show()

        }

        view?.findViewById<ImageView>(R.id.toolbar_chat_iv_add)?.setOnClickListener {
            addProfileUser()
        }

        view?.findViewById<ImageView>(R.id.toolbar_chat_iv_menu)?.setOnClickListener {
            showPopupMenu(view!!.findViewById<ImageView>(R.id.toolbar_chat_iv_menu), R.menu.menu_chat_group_chat)
        }

        view?.findViewById<ImageView>(R.id.toolbar_chat_iv_profile)?.setOnClickListener {
            viewProfile()
        }

        view?.findViewById<MyTextView_Roboto_Regular>(R.id.toolbar_chat_tv_title_left)?.setOnClickListener {
            viewProfile()
        }

        view?.findViewById<EditViewAvenirRoman>(R.id.editor_work_stream_group_chat_message)?.setOnClickListener {
            hideAttachmentMenuOption()
        }

        view?.findViewById<EditViewAvenirRoman>(R.id.editor_work_stream_group_chat_message)?.setOnEditorActionListener { v, actionId, event ->

            Log.e("onKey","onEditorActionListener:$actionId")
            if (actionId == EditorInfo.IME_ACTION_SEND) {
                sendCastMsg()
            }
            // Returning false leaves the IME's default action handling in place after sending.
            return@setOnEditorActionListener false
        }

        view?.findViewById<EditViewAvenirRoman>(R.id.editor_work_stream_group_chat_message)?.setOnTouchListener { v, event ->
            hideAttachmentMenuOption()
            return@setOnTouchListener false
        }

        view?.findViewById<EditViewAvenirRoman>(R.id.editor_work_stream_group_chat_message)?.setOnKeyListener { v, keyCode, event ->
            Log.e("onKey","keyCode:$keyCode")
            Log.e("onKey","event:${event.keyCode}")
            Log.e("onKey","editor_work_stream_group_chat_message type:${event.action}")

            // Enter delivers both a down and an up event; sending on the up event alone sends one
            // message per press.
            if (keyCode == KeyEvent.KEYCODE_ENTER && event.action == KeyEvent.ACTION_UP)
            {
                sendCastMsg()
            }


            // Not consuming the key lets the field keep its normal key handling.
            return@setOnKeyListener false
        }

        view!!.findViewById<AppCompatImageView>(R.id.attach_work_stream_group_chat_message).setOnClickListener {
            initiateAttachmentsOptions()
        }

        view!!.findViewById<AppCompatImageView>(R.id.send_work_stream_group_chat_message).setOnClickListener {
            sendCastMsg()



        }
        view?.findViewById<RecyclerView>(R.id.work_stream_chat_recycler_view)
            ?.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    super.onScrolled(recyclerView, dx, dy)
                    val visibleItemCount = recyclerView.childCount
                    val totalItemCount =
                        (recyclerView.layoutManager as LinearLayoutManager).itemCount
                    val firstVisibleItemPosition =
                        (recyclerView.layoutManager as LinearLayoutManager).findFirstVisibleItemPosition()
                    // Counts as the bottom once the last adapter item is on screen. For example,
                    // 10 visible children starting at position 40 of 50 items gives 10 + 40 >= 50.
                    if (visibleItemCount + firstVisibleItemPosition >= totalItemCount) {
                        // User has reached the bottom
                        view!!.findViewById<RelativeLayout>(R.id.frag_work_stream_chat_rl_scrolldown).visibility = View.GONE
                        bScrollToBottom = true
                        view!!.findViewById<MyTextView_Roboto_Bold>(R.id.frag_work_stream_chat_tv_new_count).text = ""
                        // Reaching the bottom counts all new messages as seen, so the badge
                        // restarts from zero.
                        latestCountTotal = 0
                    } else {
                        view!!.findViewById<RelativeLayout>(R.id.frag_work_stream_chat_rl_scrolldown).visibility = View.VISIBLE
                        // The badge is shown only when there are unseen messages; at zero it is
                        // hidden rather than showing "0".
                        if (latestCountTotal > 0) {
                            view!!.findViewById<MyTextView_Roboto_Bold>(R.id.frag_work_stream_chat_tv_new_count).text =
                                latestCountTotal.toString()
                            view!!.findViewById<MyTextView_Roboto_Bold>(R.id.frag_work_stream_chat_tv_new_count).visibility = View.VISIBLE
                        } else {
                            view!!.findViewById<MyTextView_Roboto_Bold>(R.id.frag_work_stream_chat_tv_new_count).visibility = View.GONE
                        }
                        bScrollToBottom = false
                    }
                }

                override fun onScrollStateChanged(
                    recyclerView: RecyclerView,
                    newState: Int
                ) {
                    super.onScrollStateChanged(recyclerView, newState)
                    hideAttachmentMenuOption()
                    when (newState) {
                        AbsListView.OnScrollListener.SCROLL_STATE_IDLE, AbsListView.OnScrollListener.SCROLL_STATE_FLING -> {
                            // When scrolling stops, the mode is 1 only if the list cannot move
                            // further down, which is also when the new-message popup is dismissed.
                            chatUpdateApi =
                                if (!view!!.findViewById<RecyclerView>(R.id.work_stream_chat_recycler_view).canScrollVertically(1)) {
                                    dismissPopupForNewMessage()
                                    1
                                } else 2
                        }
                        // As soon as the user drags, the list is treated as away from the bottom,
                        // before any position is known.
                        AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL -> chatUpdateApi =
                            2
                    }
                }
            })

        view?.findViewById<RelativeLayout>(R.id.frag_work_stream_chat_rl_scrolldown)
            ?.setOnClickListener {
                rvScrollToBottom()
            }

        view?.findViewById<RelativeLayout>(R.id.rl_bottom_work_stream_group_chat)
            ?.setOnClickListener {
                hideAttachments()
                // Tapping the bottom bar while sharing brings the sharing view back after the
                // attachments close.
                if (isScreenShare) {
                    streamSharingView!!.visibility=View.VISIBLE
                }
            }

        view?.findViewById<AppCompatImageView>(R.id.frag_chat_iv_camera)?.setOnClickListener {
            if (!isScreenShare) {

                // Below Lollipop the camera button does nothing.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    if (streamSharingView!!.visibility == View.GONE) {
                        // A share started from here is never a new annotation.
                        isNewAnnotation = false
                        shareScreen()
                    } else
                    {
                        streamSharingView!!.visibility = View.VISIBLE
                    }
                }
            }
        }

        view?.findViewById<AppCompatImageView>(R.id.frag_chat_iv_audio)?.setOnClickListener {
            if (!isScreenShare) {
                streamSharingView?.visibility = View.VISIBLE
            }
        }

        // An empty click listener makes the overlay clickable, so taps on it are consumed and do
        // not reach the views behind the dialog.
        view?.findViewById<LinearLayout>(R.id.dialog_view_profile_ll_empty_top)?.setOnClickListener { }

        view?.findViewById<ImageView>(R.id.dialog_view_profile_iv_close)?.setOnClickListener {
            view?.findViewById<View>(R.id.dialog_view_profile_rl_root)?.visibility = View.GONE
            view?.findViewById<View>(R.id.dialog_view_profile_ll_empty_top)?.visibility = View.GONE
        }

        view?.findViewById<RelativeLayout>(R.id.dialog_view_profile_rl_start_chat)?.setOnClickListener {
            view?.findViewById<View>(R.id.dialog_view_profile_rl_root)?.visibility = View.GONE
            view?.findViewById<View>(R.id.dialog_view_profile_ll_empty_top)?.visibility = View.GONE
            startChat()
        }

        view?.findViewById<RelativeLayout>(R.id.dialog_view_profile_rl_view_profile)?.setOnClickListener {
            startNormalChat()
        }

        view?.findViewById<RelativeLayout>(R.id.dialog_view_profile_rl_remove)?.setOnClickListener {
            view?.findViewById<View>(R.id.dialog_view_profile_rl_root)?.visibility = View.GONE
            view?.findViewById<View>(R.id.dialog_view_profile_ll_empty_top)?.visibility = View.GONE
            // The remove icon's tag must hold an ArrayList<String>; any other tag type makes this
            // cast throw.
            deleteProfile(view!!.findViewById<ImageView>(R.id.dialog_view_profile_iv_remove).tag as ArrayList<String>)
        }

        view?.findViewById<LinearLayout>(R.id.dialog_chat_group_ll_empty_top)?.setOnClickListener { }

        view?.findViewById<ImageView>(R.id.dialog_chat_group_iv_close)?.setOnClickListener {
            view?.findViewById<View>(R.id.dialog_chat_group_rl_root)?.visibility = View.GONE
            view?.findViewById<View>(R.id.dialog_chat_group_ll_empty_top)?.visibility = View.GONE
        }

        view?.findViewById<EditText_Roboto_Regular>(R.id.dialog_chat_group_et_group_name)?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable?) {
                // The save button looks enabled only while the group name is non-empty. The color
                // changes but clicks are not blocked.
                if (!DeviceUtil.isEmptyString(s.toString())) {
                    view?.findViewById<RelativeLayout>(R.id.dialog_chat_group_rl_save)
                        ?.setBackgroundResource(R.drawable.round_rect_primary_40)
                } else {
                    view?.findViewById<RelativeLayout>(R.id.dialog_chat_group_rl_save)
                        ?.setBackgroundResource(R.drawable.round_rect_grey36_40)
                }
            }
        })
        view?.findViewById<ImageView>(R.id.dialog_chat_group_iv_profile)?.setOnClickListener { stub ->
            getImageFromAlbum()
        }
        view?.findViewById<ImageView>(R.id.dialog_chat_group_iv_profile_status)?.setOnClickListener { getImageFromAlbum() }

        view?.findViewById<RelativeLayout>(R.id.dialog_chat_group_rl_save)?.setOnClickListener { saveProfile() }

        view?.findViewById<LinearLayout>(R.id.dialog_chat_profile_ll_empty_top)?.setOnClickListener { }

        view?.findViewById<RelativeLayout>(R.id.dialog_chat_profile_rl_bottom)?.setOnClickListener { }


        view?.findViewById<ImageView>(R.id.dialog_chat_profile_iv_close)?.setOnClickListener { closeProfileView() }

        view?.findViewById<LinearLayout>(R.id.dialog_chat_profile_ll_clear)?.setOnClickListener {
            view?.findViewById<View>(R.id.frag_work_stream_chat_profile_list)?.visibility =
                    View.VISIBLE
        }

        view?.findViewById<LinearLayout>(R.id.dialog_chat_profile_ll_add)?.setOnClickListener {
            val addIcon = view!!.findViewById<View>(R.id.dialog_chat_profile_iv_add)
            val removeIcon = view!!.findViewById<View>(R.id.dialog_chat_profile_iv_remove)
            // Both branches start from an empty added list.
            addedProfileList.clear()
            // A visible add icon means the list is not all selected yet, so this tap selects
            // everything.
            if (addIcon.visibility == View.VISIBLE) {

                for (i in allProfileList.indices)
                    allProfileList[i].isSelected = true
                // Selecting all moves the pending selection into the added list and starts a fresh
                // selection list.
                addedProfileList.addAll(selectedProfileList!!)
                selectedProfileList = ArrayList()
                addIcon.visibility = View.GONE
                removeIcon.visibility = View.VISIBLE
                adapter!!.notifyDataSetChanged()
            } else {
                // Deselecting all drops the pending selection and leaves the added list empty.
                for (i in allProfileList.indices)
                    allProfileList[i].isSelected = false
                selectedProfileList = ArrayList()
                addIcon.visibility = View.VISIBLE
                removeIcon.visibility = View.GONE
                adapter!!.notifyDataSetChanged()
            }

        }


        view?.findViewById<RecyclerView>(R.id.dialog_chat_profile_rv)?.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                visibleItemCount = recyclerView.childCount
                totalItemCount = (recyclerView.layoutManager as LinearLayoutManager).itemCount
                firstVisibleItem =
                        (recyclerView.layoutManager as LinearLayoutManager).findFirstVisibleItemPosition()
                // Request the next page only when all of these hold: the device is online; the
                // list holds at least a full page, counting locally removed profiles toward it;
                // the user has scrolled since the last request; the last item is visible; and
                // fewer rows are loaded than the server total. With LIMIT 10, 8 rows and 2 removed
                // still count as full (8 + 2 = 10), so paging goes on.
                if (MahleApplication.isNetworkConnected(context) && !(totalItemCount < LIMIT_PROFILE && (removedProfileList.size <= 0 || (totalItemCount + removedProfileList.size) < LIMIT_PROFILE)) && userScrolled && visibleItemCount + firstVisibleItem == totalItemCount && totalItemCount < totalAllProfileList) {
                    // Cleared so one scroll gesture triggers one page request;
                    // onScrollStateChanged sets it again on the next gesture.
                    userScrolled = false
                    // Offsets step by the page size: 0, 10, 20 with LIMIT 10.
                    OFFSET_PROFILE += LIMIT_PROFILE
                    getAllDomainUsers(true, false, MSearchText, "1", userListActionType)
                }
            }

            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // Only real scroll state changes arm paging, so onScrolled calls made by layout
                // after a data load do not fetch another page.
                userScrolled = true
            }
        })

        view?.findViewById<EditText_Roboto_Regular>(R.id.dialog_chat_profile_et_search)?.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                // Skips the reset only when the field is empty and the previous search text was
                // also empty, so an already cleared search does not reload.
                if (!(DeviceUtil.isEmptyString(s.toString()) && DeviceUtil.isEmptyString(MSearchText_Old))) {
                    OFFSET_PROFILE = 0
                    // Every new search restarts paging at offset 0 with pages of 10.
                    LIMIT_PROFILE = 10
                    MSearchText = s.toString()
                    MSearchText_Old = MSearchText
                    last_text_edit = System.currentTimeMillis()
                    // Results restart at offset 0, so the old rows must go before the new first
                    // page arrives.
                    allProfileList.clear()
                    if (view?.findViewById<View>(R.id.frag_work_stream_chat_profile_list)?.visibility == View.VISIBLE)
                        // The debounced search is posted only while the profile list is shown;
                        // typing with the list hidden resets the paging state but fetches nothing.
                        handler.postDelayed(input_finish_checker, delay)
                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // onTextChanged fires before afterTextChanged, so each keystroke cancels the
                // pending search before a new one is posted. Only the last edit's search survives.
                handler.removeCallbacks(input_finish_checker)
            }
        })

        view?.findViewById<EditText_Roboto_Regular>(R.id.dialog_chat_profile_et_search)?.setOnClickListener {
            view?.findViewById<View>(R.id.frag_work_stream_chat_profile_list)?.visibility =
                View.VISIBLE
            openKeyboard(view!!.findViewById<EditText_Roboto_Regular>(R.id.dialog_chat_profile_et_search))
        }

        view?.findViewById<EditText_Roboto_Regular>(R.id.dialog_chat_profile_et_search)?.setOnEditorActionListener(TextView.OnEditorActionListener { v, actionId, event ->
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                DeviceUtil.hideKeyboard(requireContext(), view!!.findViewById<EditText_Roboto_Regular>(R.id.dialog_chat_profile_et_search))
                return@OnEditorActionListener true
            }
            false
        })
        view?.findViewById<EditText_Roboto_Regular>(R.id.dialog_chat_profile_et_search)?.setOnTouchListener(View.OnTouchListener { v, event ->
            val searchField = v as EditText_Roboto_Regular
            // Only the release of the touch is checked, so one tap on the end drawable acts once.
            if (event.action == MotionEvent.ACTION_UP) {
                // Touch on the end drawable starts the search
                if (event.rawX >= searchField.getRight() - searchField.compoundDrawables[2].bounds.width()) {
                    view?.findViewById<View>(R.id.frag_work_stream_chat_profile_list)?.visibility =
                        View.VISIBLE
                    val strSearchTxt: String =
                        searchField.getText().toString().trim({ it <= ' ' })
                    // Text that is blank after trimming leaves the search state untouched, but the
                    // tap is still consumed below.
                    if (strSearchTxt.length > 0) {
                        OFFSET_PROFILE = 0
                        LIMIT_PROFILE = 10
                        // With the old text cleared, emptying the field afterwards leaves the
                        // paging state as it is, because afterTextChanged sees both the new and
                        // old text as empty.
                        MSearchText_Old = ""
                        MSearchText = strSearchTxt
                        allProfileList.clear()
                        DeviceUtil.hideKeyboard(requireContext(), searchField)
                    }
                    // Consuming the tap keeps the field from handling the touch on the icon area
                    // itself.
                    return@OnTouchListener true
                }
            }

            false
        })

        view?.findViewById<LinearLayout>(R.id.dialog_leave_group_ll_empty_top)?.setOnClickListener { }

        view?.findViewById<ImageView>(R.id.dialog_leave_group_iv_close)?.setOnClickListener {
            view?.findViewById<View>(R.id.dialog_leave_group_rl_root)?.visibility = View.GONE
            view?.findViewById<View>(R.id.dialog_leave_group_ll_empty_top)?.visibility = View.GONE
        }

        view?.findViewById<RelativeLayout>(R.id.dialog_leave_group_rl_yes)?.setOnClickListener {
            view?.findViewById<View>(R.id.dialog_leave_group_rl_root)?.visibility = View.GONE
            view?.findViewById<View>(R.id.dialog_leave_group_ll_empty_top)?.visibility = View.GONE
            leaveGroup()
        }

        view?.findViewById<RecyclerView>(R.id.dialog_tag_profile_rv)?.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                visibleItemCount = recyclerView.childCount
                totalItemCount = (recyclerView.layoutManager as LinearLayoutManager).itemCount
                firstVisibleItem =
                        (recyclerView.layoutManager as LinearLayoutManager).findFirstVisibleItemPosition()
                // Same paging rule as the profile list but without counting removed profiles, and
                // it pages with the tag search text.
                if (MahleApplication.isNetworkConnected(context) && !(totalItemCount < LIMIT_PROFILE) && userScrolled && visibleItemCount + firstVisibleItem == totalItemCount && totalItemCount < totalAllProfileList) {
                    userScrolled = false
                    OFFSET_PROFILE += LIMIT_PROFILE
                    getAllDomainUsers(true, false, mSearchTagText, "1", userListActionType)
                }
            }

            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                userScrolled = true
            }
        })

        view?.findViewById<ImageView>(R.id.work_stream_chat_iv_queue_collapse)
            ?.setOnClickListener {
                view?.findViewById<ImageView>(R.id.work_stream_chat_iv_queue_collapse)?.setImageResource(R.drawable.ic_down_queue)
                view?.findViewById<View>(R.id.work_stream_chat_rlp_queue_view)?.visibility = View.GONE
            }
    }
}
