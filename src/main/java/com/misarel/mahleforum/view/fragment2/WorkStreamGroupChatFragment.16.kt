package com.misarel.mahleforum.view.fragment2

import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.misarel.mahleforum.R
import com.misarel.mahleforum.model.pojo.GroupInfo
import com.misarel.mahleforum.model.pojo.MentionUserKt
import com.misarel.mahleforum.model.response.groupChat.DataInfo
import com.misarel.mahleforum.services.UploadChatFileService
import com.misarel.mahleforum.utility.DeviceUtil
import com.misarel.mahleforum.utility.OnKeyboardVisibilityListener
import com.misarel.mahleforum.view.activity.MainActivity
import com.misarel.mahleforum.view.adapter2.ChatProfileAdapter
import com.misarel.mahleforum.view.customfonts.EditText_Roboto_Regular
import com.misarel.mahleforum.view.customfonts.EditViewAvenirRoman
import com.misarel.mahleforum.view.customfonts.MyTextView_Roboto_Medium
import com.misarel.mahleforum.view.customview.CircleTransform
import com.misarel.mahleforum.view.fragment.ProfileFragment
import com.misarel.mahleforum.view.gallaryview.ProgressRequestBody
import com.squareup.picasso.Picasso
import java.util.ArrayList

public class WorkStreamGroupChatFragment : Fragment(), UploadChatFileService.OnUploadCallback, ChatProfileAdapter.CheckListener, ChatProfileAdapter.ProfileClickListener, OnKeyboardVisibilityListener, ProgressRequestBody.UploadCallbacks, ChatProfileAdapter.RemoveListener, ChatProfileAdapter.TagUserListener {
    private var chatType = 0
    private var chatGroupName = ""
    private var chatGroupUrl = ""
    private lateinit var mentionUserList: ArrayList<MentionUserKt>
    private lateinit var removedProfileList: ArrayList<DataInfo>
    private lateinit var allProfileList: ArrayList<DataInfo>
    private var selectedAllprofileList: ArrayList<String> = ArrayList()
    private var selectedDataInfo: DataInfo? = null
    private lateinit var mSearchText: String
    private var mSearchTagText = ""
    private var totalAllProfileList = 0
    private var bDisplayMoreUsers = false
    private var userListActionType = 0
    private var mGroupInfo: GroupInfo? = null
    public fun updateAllProfileAdapter(totalProfileListTemp: Int, bShowSelectedUsers: Boolean) {
        viewProfileListDialog(true)
        updateProfileListDialog()
        // Hiding the selected users also discards them. When they are kept, the strip is hidden
        // only if it has no entries.
        if (!bShowSelectedUsers) {
            (view?.findViewById<View>(R.id.dialog_chat_profile_ll_horizontal) as LinearLayout?)?.visibility = View.GONE
            removedProfileList.clear()
        } else {
            if (removedProfileList.size == 0) {
                (view?.findViewById<View>(R.id.dialog_chat_profile_ll_horizontal) as LinearLayout?)?.visibility = View.GONE
            }
        }
        updateAllProfileAdapterTotal(totalProfileListTemp)
    }

    public fun updateAllProfileAdapterTotal(totalProfileListTemp: Int) {
        this.totalAllProfileList = totalProfileListTemp
        // allProfileAdapter must already exist, or this throws.
        allProfileAdapter!!.notifyDataSetChanged()
        allProfileAdapter!!.updateTotalList(totalAllProfileList)
    }

    public override fun onVisibilityChanged(bVisible: Boolean) {
        try {
            // While the keyboard is hidden, both edit fields drop their cursor. The bottom bar
            // comes back unless the more-users list is showing.
            if (!bVisible) {
                (view?.findViewById<View>(R.id.dialog_chat_profile_et_search) as EditText_Roboto_Regular?)?.isCursorVisible = false

                (view?.findViewById<View>(R.id.editor_work_stream_group_chat_message) as EditViewAvenirRoman?)?.isCursorVisible = false

                if (!bDisplayMoreUsers) {
                    (view?.findViewById<View>(R.id.dialog_chat_profile_rl_bottom) as RelativeLayout?)?.visibility = View.VISIBLE
                }
            } else {
                (view?.findViewById<View>(R.id.dialog_chat_profile_rl_bottom) as RelativeLayout?)?.visibility = View.GONE
            }
        } catch (ex: Exception) {
            // Any exception from finding or casting the views is logged and not rethrown.
            Log.e("Mahle", "onVisibilityChanged Exception $ex")
        }
    }

    /**
     * CheckListener
     */
    public override fun onSetCheckListener(dataInfo: DataInfo) {
        // The list is replaced by a new empty one on every check, so nothing from earlier
        // selections is kept in it.
        selectedAllprofileList = ArrayList()
        for (i in 0 until allProfileList.size) {
            // the list shrinks while it is walked, so the index is checked again
            if (i < allProfileList.size && dataInfo.userId.equals(allProfileList[i].userId)) {
                addUniqueSelectedUsers(allProfileList[i])
                allProfileList.removeAt(i)
            }
        }
        updateAllProfileAdapter(totalAllProfileList, true)
        updateHorizontalAdapter()
    }

    private fun addUniqueSelectedUsers(dataInfo: DataInfo) {
        if (removedProfileList.size > 0) {
            var bExists = false
            for (i in removedProfileList) {
                // The userId comparison ignores case, so ids that differ only in case count as the
                // same user.
                if (dataInfo?.userId.equals(i.userId, true)) {
                    bExists = true
                }
            }
            if (!bExists) {
                removedProfileList.add(dataInfo)
            }
        } else {
            // An empty list needs no duplicate check.
            removedProfileList.add(dataInfo)
        }
    }

    public override fun onSetRemoveListener(dataInfo: DataInfo) {
        for (i in 0 until removedProfileList.size) {
            // the list shrinks while it is walked, so the index is checked again
            if (i < removedProfileList.size && removedProfileList[i].userId.equals(dataInfo.userId)) {
                // A removed user goes back to the end of allProfileList, not to its earlier
                // position. This comparison is case-sensitive, unlike the one in
                // addUniqueSelectedUsers.
                allProfileList.add(removedProfileList[i])
                removedProfileList.removeAt(i)
            }
        }
        updateAllProfileAdapter(totalAllProfileList, true)
        updateHorizontalAdapter()
    }

    // Tag Profile Click
    public override fun onTagUserListener(dataInfo: DataInfo) {
        viewTagProfileListDialog(false)
        val mCurrentMessage: String = (view?.findViewById<View>(R.id.editor_work_stream_group_chat_message) as EditViewAvenirRoman).getText().toString()
        var msgReplace = ""
        if (!DeviceUtil.isEmptyString(mSearchTagText) && mCurrentMessage.contains(mSearchTagText)) {
            // String.replace swaps every occurrence, ignoring case, so "hi @jo" with search "jo"
            // and user "John" becomes "hi @John". Only the contains check above is case-sensitive.
            msgReplace = mCurrentMessage.replace(
                "${"@"}$mSearchTagText",
                "${"@"}${dataInfo.userName}",
                true
            )
            mSearchTagText = ""
        } else {
            // Without a pending search term, the bare user name is appended with no "@" in front.
            msgReplace = "${(view?.findViewById<View>(R.id.editor_work_stream_group_chat_message) as EditViewAvenirRoman).getText()}${""}${dataInfo.userName}"
        }
        mentionUserList.add(MentionUserKt(dataInfo.userId, dataInfo.userName, 1))
        // The trailing space ends the mention, so the next typed text starts outside it.
        applySpanStyle("$msgReplace ")
    }

    public override fun onProfileClickListener(
        dataInfo: DataInfo,
        bMoreUsers: Boolean,
        isDialog: Boolean,
        bShowCheckBox: Boolean
    ) {
        // Outside the list dialog, a single profile opens the profile view. The more-users entry
        // reloads the full user list with action type 3.
        if (!isDialog) {
            if (!bMoreUsers) {
                selectedDataInfo = dataInfo
                viewProfileDialog(true)
                updateProfileDialog(dataInfo.userId)
            } else {
                userListActionType = 3
                initAllProfileAdapter(false, 2)
                getAllDomainUsers(true, true, mSearchText, "1", 3)
            }
        } else {
            // Inside the list dialog, the list is hidden before the profile view opens.
            selectedDataInfo = dataInfo
            viewProfileListDialog(false)
            viewProfileDialog(true)
            updateProfileDialog(dataInfo.userId)
        }
    }

    public fun callProfileDetail(
        startIndex: Int,
        endIndex: Int,
        mentionContentFormat: String,
        mentionUserListArr: ArrayList<MentionUserKt>
    ) {
        try {
            // The text is taken only when startIndex is above zero and endIndex fits the string. A
            // startIndex past endIndex makes substring throw, and the catch below logs it.
            // Example: "hi @Ann" with 3 and 7 gives "@Ann".
            val mentionTxt: String =
                if (startIndex > 0 && endIndex <= mentionContentFormat.length) mentionContentFormat.substring(startIndex, endIndex) else ""
            var spanUserId = ""
            if (mentionTxt.length > 0 && mentionUserListArr.size > 0) {
                // The loop does not stop at a match, so with repeated user names the last one in
                // the list wins.
                for (i in 0 until mentionUserListArr.size) {
                    if (mentionTxt == "${"@"}${mentionUserListArr[i].userName}") {
                        spanUserId = mentionUserListArr[i].userId!!
                    }
                }
            }
            if (!DeviceUtil.isEmptyString(spanUserId)) {
                (mContext as? MainActivity)?.switchFragment(
                    ProfileFragment.newInstanceProfileId(
                        spanUserId
                    ), true, true
                )
            }
        } catch (ex: Exception) {
            ex.printStackTrace()
            Log.e("Mahle", "callProfileDetail Exception  $ex ")
        }
    }

    /**
     * For any other chatType the add label keeps its current text.
     */
    private fun updateProfileListDialog() {
        if (chatType == 2) {
            (view?.findViewById<View>(R.id.dialog_chat_profile_tv_add) as TextView?)?.text = "New Chat"
        } else if (chatType == 3) {
            (view?.findViewById<View>(R.id.dialog_chat_profile_tv_add) as TextView?)?.text = "Add"
        }
    }

    private fun viewProfileListDialog(bShow: Boolean) {
        if (bShow) {
            (view?.findViewById<View>(R.id.frag_work_stream_chat_profile_list) as View?)?.visibility =
                View.VISIBLE
        } else {
            (view?.findViewById<View>(R.id.frag_work_stream_chat_profile_list) as View?)?.visibility =
                View.GONE
            (view?.findViewById<View>(R.id.dialog_chat_profile_et_search) as EditText_Roboto_Regular?)?.setText("")
        }
    }

    public fun viewRenameDialog(bShow: Boolean) {
        if (bShow) {
            (view?.findViewById<View>(R.id.frag_work_stream_chat_group) as View?)?.visibility =
                View.VISIBLE
        } else {
            (view?.findViewById<View>(R.id.frag_work_stream_chat_group) as View?)?.visibility =
                View.GONE
        }
    }

    private fun viewProfileDialog(bShow: Boolean) {
        if (bShow) {
            (view?.findViewById<View>(R.id.frag_work_stream_chat_view_profile) as View?)?.visibility =
                View.VISIBLE
        } else {
            (view?.findViewById<View>(R.id.frag_work_stream_chat_view_profile) as View?)?.visibility =
                View.GONE
        }
    }

    private fun updateProfileDialog(userLoggedInId: String) {
        // On the user's own profile, the start-chat and remove actions are hidden. The title is
        // set in both branches.
        if (mUserId.equals(userLoggedInId)) {
            (view?.findViewById<View>(R.id.dialog_view_profile_tv_title) as MyTextView_Roboto_Medium?)?.text =
                selectedDataInfo!!.userName
            (view?.findViewById<View>(R.id.dialog_view_profile_rl_start_chat) as RelativeLayout?)?.visibility =
                View.GONE
            (view?.findViewById<View>(R.id.dialog_view_profile_rl_remove) as RelativeLayout?)?.visibility =
                View.GONE
        } else {
            (view?.findViewById<View>(R.id.dialog_view_profile_rl_start_chat) as RelativeLayout?)?.visibility =
                View.VISIBLE
            (view?.findViewById<View>(R.id.dialog_view_profile_rl_remove) as RelativeLayout?)?.visibility =
                View.VISIBLE
        }
        (view?.findViewById<View>(R.id.dialog_view_profile_tv_title) as MyTextView_Roboto_Medium?)?.text =
            selectedDataInfo!!.userName
    }

    private fun updateGroupDialog(bEdit: Boolean) {
        var tv_new = ""
        (view?.findViewById<View>(R.id.dialog_chat_group_iv_profile_status) as ImageView?)?.setImageResource(
            R.drawable.ic_edit_orange_svg
        )
        // The empty icon stays in place until Picasso replaces it with the loaded image.
        loadEmptyGroupIcon()
        if (bEdit) {
            (view?.findViewById<View>(R.id.dialog_chat_group_et_group_name) as EditText_Roboto_Regular?)?.setText(
                chatGroupName
            )
            tv_new = "Edit Group"
            if (!DeviceUtil.isEmptyString(chatGroupUrl)) {
                Picasso.get()
                    .load(chatGroupUrl)
                    .transform(CircleTransform())
                    .into(view?.findViewById<View>(R.id.dialog_chat_group_iv_profile) as ImageView?)
                if (mGroupInfo?.defaultImg == 0) {
                    (view?.findViewById<View>(R.id.dialog_chat_group_iv_profile_status) as ImageView?)?.setImageResource(
                        R.drawable.ic_delete_orange_svg
                    )
                }
            } else {
                loadEmptyGroupIcon()
            }
        } else {
            (view?.findViewById<View>(R.id.dialog_chat_group_et_group_name) as EditText_Roboto_Regular?)?.setText("")
            tv_new = "New Group"
            loadEmptyGroupIcon()
        }
        (view?.findViewById<View>(R.id.dialog_chat_group_tv_title) as MyTextView_Roboto_Medium?)?.text =
            tv_new
    }

    internal fun viewTagProfileListDialog(bShow: Boolean) {
        if (bShow) {
            // The tag list opens only when the message field has text.
            if (!DeviceUtil.isEmptyString((view?.findViewById<View>(R.id.editor_work_stream_group_chat_message) as EditViewAvenirRoman).getText().toString())) {
                (view?.findViewById<View>(R.id.frag_work_stream_chat_tag_profile_list) as View?)?.visibility =
                    View.VISIBLE
            }
        } else {
            (view?.findViewById<View>(R.id.frag_work_stream_chat_tag_profile_list) as View?)?.visibility =
                View.GONE
        }
    }

    private fun loadEmptyGroupIcon() {
        (view?.findViewById<View>(R.id.dialog_chat_group_iv_profile) as ImageView?)?.setImageResource(
            R.drawable.ic_chat_group_empty_3
        )
    }
}
