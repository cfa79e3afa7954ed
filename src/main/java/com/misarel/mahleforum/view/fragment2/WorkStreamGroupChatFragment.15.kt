package com.misarel.mahleforum.view.fragment2

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.misarel.mahleforum.R
import com.misarel.mahleforum.model.pojo.GroupInfo
import com.misarel.mahleforum.model.response.groupChat.DataInfo
import com.misarel.mahleforum.presenter.ChatPresenter
import com.misarel.mahleforum.root.MahleApplication
import com.misarel.mahleforum.services.UploadChatFileService
import com.misarel.mahleforum.utility.DeviceUtil
import com.misarel.mahleforum.utility.OnKeyboardVisibilityListener
import com.misarel.mahleforum.utility.RoundedCornersTransformation
import com.misarel.mahleforum.view.adapter2.ChatProfileAdapter
import com.misarel.mahleforum.view.customfonts.MyTextView_Roboto_Regular
import com.misarel.mahleforum.view.gallaryview.ProgressRequestBody
import java.io.File
import okhttp3.MultipartBody

class WorkStreamGroupChatFragment : Fragment(), UploadChatFileService.OnUploadCallback, OnKeyboardVisibilityListener, ChatProfileAdapter.CheckListener, ChatProfileAdapter.ProfileClickListener, ProgressRequestBody.UploadCallbacks, ChatProfileAdapter.RemoveListener, ChatProfileAdapter.TagUserListener {

    /***
     * Response : All Domain users dialog
     */
    private var selectedAllprofileList = ArrayList<String>()
    private var userListActionType = 0
    private var bDisplayMoreUsers: Boolean = false


    /***
     * View : Dialog header name & upload profile image
     */
    private var bLoadGroupIcon: Boolean = false
    private var groupIconRatio = 0.toFloat()
    private lateinit var mChatGroupProfilePath: String

    /***
     * Flag : Delete profile image
     */
    private var isProfileDeleted = false

    /***
     * Common List : Users List
     */
    private lateinit var removedProfileList: ArrayList<DataInfo>
    internal lateinit var allProfileList: ArrayList<DataInfo>

    /***
     * Common List : Pagination data
     */
    private var OFFSET_PROFILE = 0
    private var LIMIT_PROFILE = 0
    private var totalAllProfileList = 0
    private lateinit var mSearchText: String

    internal var chatGroupUrl: String? = null
    internal var chatGroupName: String? = null

    internal var chatType = 0

    private var mGroupInfo: GroupInfo? = null

    companion object {
        /**
         * This is shared by every instance and keeps the last name set through assignGroupName.
         */
        var chatGroupNameMain: String? = ""
    }

    private fun addMembersToChat(mChatType: Int, mNewMembers: String, mRemoveMembers: String, mGroupName: String, chatGroupIdTemp: Int, mOldGroupName: String, actionType: Int) {
        ChatPresenter(mApiServiceInterface, ChatPresenterListener(actionType, this@WorkStreamGroupChatFragment, mGroupName, mNewMembers, mRemoveMembers, mOldGroupName)).apply {
            // With no network, nothing is sent and no progress dialog is shown.
            if (MahleApplication.isNetworkConnected(mContext)) {
                MahleApplication.showProgress(mContext)
                var profileFile: File? = null
                var imageToUpload: MultipartBody.Part? = null
                var hasFileUpload = 0


                // Only action types 3 and 6 can attach a group icon. The file is sent only when
                // the path is non-empty and the file exists on disk; otherwise the request goes
                // without a file part.
                if (actionType == 3 || actionType == 6) {
                    profileFile = File(mChatGroupProfilePath)

                    if (!DeviceUtil.isEmptyString(mChatGroupProfilePath) && profileFile.exists()) {
                        val fileName = profileFile.name
                        val mimeType = getMimeType(1, fileName)
                        val body = ProgressRequestBody(profileFile, this@WorkStreamGroupChatFragment, mimeType)
                        imageToUpload = MultipartBody.Part.createFormData("file", profileFile.name, body)
                        hasFileUpload = 1
                    }
                }

                var hasDefaultIcon = 0
                // The flag is cleared on first use, so a later call does not ask for the default
                // icon again. Clearing chatGroupUrl makes displayGroupIcon skip loading.
                if (isProfileDeleted) {
                    isProfileDeleted = false
                    hasDefaultIcon = 1
                    chatGroupUrl = ""
                }

                // With a file attached, the default-icon value is always 0 because the uploaded
                // image replaces the icon. isProfileDeleted has already been reset above.
                if (hasFileUpload == 1) {
                    addMembersToChatFile(mUserId, mDomainId, mChatType, mNewMembers, mRemoveMembers, mGroupName, chatGroupIdTemp, 0, mOldGroupName, imageToUpload, countryId)
                } else {
                    addMembersToChat(mUserId, mDomainId, mChatType, mNewMembers, mRemoveMembers, mGroupName, chatGroupIdTemp, hasDefaultIcon, mOldGroupName, countryId)
                }
            }
        }
    }

    private fun updateGroupInfo() {
        // Kotlin's toString on a null value gives the text "null", so these fields are never null
        // after this point.
        chatGroupUrl = mGroupInfo?.imgNameWhite.toString()
        chatGroupName = mGroupInfo?.name.toString()

        assignGroupName()

        if (!DeviceUtil.isEmptyString(chatGroupUrl)) {
            displayGroupIcon(2)
        }

        view?.findViewById<MyTextView_Roboto_Regular>(R.id.toolbar_chat_tv_title_left)?.text = chatGroupName
    }

    private fun updateUserLoginStatus() {
        // Presence is shown only for chat type 2. A null or unrecognised availability keeps the
        // offline drawable.
        if (chatType == 2) {
            val isConnected = mGroupInfo?.availability

            var userStatusDrawableId: Int = R.drawable.user_status_offline
            if (isConnected == null) {
                userStatusDrawableId = R.drawable.user_status_offline
            } else
                when (isConnected) {
                    0 -> {
                        userStatusDrawableId = R.drawable.user_status_offline
                    }

                    1 -> {
                        userStatusDrawableId = R.drawable.user_status_online
                    }

                    2 -> {
                        userStatusDrawableId = R.drawable.user_status_inactive
                    }
                }

            view?.findViewById<ImageView>(R.id.toolbar_chat_iv_profileStatus)?.setImageResource(userStatusDrawableId)
        }
    }

    internal fun displayGroupIcon(iconFrom: Int) {
        try {
            if (!DeviceUtil.isEmptyString(chatGroupUrl)) {
                /***
                 * 1. check url is empty or not
                 * 2. get the image ratio from the group info or the stored ratio
                 * 3. if ratio is < 2 then display as circle
                 */
                var bHeightGreater = true
                var ratioOfImage = 0.toFloat()
                // Source 2 reads the ratio from the group info, and only for non-default images
                // (defaultImg == 0). Any other source uses the stored groupIconRatio.
                if (iconFrom == 2) {
                    if (mGroupInfo?.defaultImg != null && mGroupInfo?.defaultImg == 0) {
                        ratioOfImage = getImageRatio(mGroupInfo!!)
                        // A ratio of 2 or more, such as 200x100, is drawn as a rounded rectangle
                        // on a white background. Below 2 it is circle-cropped.
                        bHeightGreater = ratioOfImage >= 2
                    }
                } else {
                    ratioOfImage = groupIconRatio
                    bHeightGreater = ratioOfImage >= 2
                }

                // This stays true when a default image comes from the group info. The ratio is
                // then 0, so the plain load below runs with no crop and no background.
                if (bHeightGreater) {
                    if (ratioOfImage >= 2) {
                        Glide.with(mContext!!)
                                .load(chatGroupUrl)
                                .apply(RequestOptions()
                                        .transforms(RoundedCornersTransformation(500, 1)))
                                .into(view?.findViewById<ImageView>(R.id.toolbar_chat_iv_profile)!!)

                        view?.findViewById<RelativeLayout>(R.id.toolbar_chat_rl_profile)?.setBackgroundResource(R.drawable.round_rectangle_white_35)
                    } else {
                        Glide.with(mContext!!)
                                .load(chatGroupUrl)
                                .into(view?.findViewById<ImageView>(R.id.toolbar_chat_iv_profile)!!)

                        view?.findViewById<RelativeLayout>(R.id.toolbar_chat_rl_profile)?.background = null
                    }
                } else {
                    Glide.with(mContext!!)
                            .load(chatGroupUrl)
                            .apply(RequestOptions()
                                    .circleCrop())
                            .into(view?.findViewById<ImageView>(R.id.toolbar_chat_iv_profile)!!)

                    view?.findViewById<RelativeLayout>(R.id.toolbar_chat_rl_profile)?.background = null
                }

                // Reset only after a load was attempted for a non-empty URL.
                bLoadGroupIcon = false
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Returns the longer side divided by the shorter, so any result is at least 1. For example,
     * 300 wide by 100 high gives 3.0. If either side is 0 or less, it returns 0 and no division
     * happens.
     */
    private fun getImageRatio(mGroupInfo: GroupInfo): Float {
        var ratio = 0.toFloat()
        if (mGroupInfo.groupIconHeight!! > 0 && mGroupInfo.groupIconWidth!! > 0) {
            if (mGroupInfo.groupIconHeight!! > mGroupInfo.groupIconWidth!!) {
                ratio = mGroupInfo.groupIconHeight!!.toFloat() / mGroupInfo.groupIconWidth!!
            } else {
                ratio = mGroupInfo.groupIconWidth!!.toFloat() / mGroupInfo.groupIconHeight!!
            }
        }

        return ratio
    }

    /***
     * Remove selected users from list
     */
    internal fun removeSelectedUsers(profileListApi: List<DataInfo>?): ArrayList<DataInfo> {
        val profileListTemp = arrayListOf<DataInfo>()
        profileListApi?.let {
            if (removedProfileList.size > 0) {
                for (dataInfoApi in profileListApi) {
                    var hasUserFound = false
                    for (dataInfoSelected in removedProfileList) {
                        if (dataInfoApi.userId.equals(dataInfoSelected.userId, true)) {
                            hasUserFound = true
                        }
                    }

                    if (!hasUserFound) {
                        profileListTemp.add(dataInfoApi)
                    }
                }
            } else {
                profileListTemp.addAll(profileListApi)
            }
        }

        return profileListTemp
    }

    /***
     * 1. Set adapter to the profile list
     */
    internal fun updateHorizontalProfileAdapter(profileList: MutableList<DataInfo>, totalProfileListTemp: Int) {

        val selectedAdapterList = arrayListOf<String>()
        view?.findViewById<RecyclerView>(R.id.frag_work_stream_chat_user_rv)?.layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)

        // When there are more than 10 users in total, a blank DataInfo is appended as an extra
        // item. This changes the caller's list.
        if (totalProfileListTemp > 10) {
            val emptyDataInfo = DeviceUtil.getEmptyDataInfo()
            profileList.add(emptyDataInfo)
        }

        val adapter = ChatProfileAdapter(mContext, 5, profileList,
                selectedAdapterList, totalProfileListTemp, true, false, false)
        view?.findViewById<RecyclerView>(R.id.frag_work_stream_chat_user_rv)?.adapter = adapter

        adapter.setProfileClickListener(this)
    }


    private fun getMimeType(flag: Int, mFileName: String): String {
        return DeviceUtil.getMimeType(flag, mFileName)
    }

    internal fun assignGroupName() {
        chatGroupNameMain = this.chatGroupName
    }

    /***
     * 1. Display all domain users in the profile dialog
     */
    private fun initAllProfileAdapter(bShowCheckbox: Boolean, actionType: Int) {
        // Starts paging again at offset 0 with pages of 10 and an empty search. The lists are
        // cleared in place because the adapter below holds these same list objects.
        OFFSET_PROFILE = 0
        LIMIT_PROFILE = 10
        mSearchText = ""
        allProfileList.clear()
        selectedAllprofileList.clear()

        val mLayoutManager: RecyclerView.LayoutManager = LinearLayoutManager(context)
        view?.findViewById<RecyclerView>(R.id.dialog_chat_profile_rv)?.layoutManager = mLayoutManager

        view?.findViewById<RecyclerView>(R.id.dialog_chat_profile_rv_horizontal)?.layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
        // Cleared before initProfileHorizontalAdapter builds its adapter on this list.
        removedProfileList.clear()


        val selectedAdapterList = arrayListOf<String>()
        if (bShowCheckbox) {
            bDisplayMoreUsers = false
            selectedAdapterList.addAll(selectedAllprofileList)

            view?.findViewById<RelativeLayout>(R.id.dialog_chat_profile_rl_bottom)?.visibility = View.VISIBLE
        } else {
            bDisplayMoreUsers = true
            view?.findViewById<RelativeLayout>(R.id.dialog_chat_profile_rl_bottom)?.visibility = View.GONE
        }

        allProfileAdapter = ChatProfileAdapter(mContext, actionType, allProfileList, selectedAdapterList,
                totalAllProfileList, false, bShowCheckbox, false)

        view?.findViewById<RecyclerView>(R.id.dialog_chat_profile_rv)?.adapter = allProfileAdapter

        // Type 1 reports checkbox changes and type 2 reports profile taps. Any other type
        // registers neither listener.
        if(actionType == 1) {
            allProfileAdapter.setCheckListener(this)
        }else if(actionType == 2) {
            allProfileAdapter.setProfileClickListener(this)
        }

        //Init horizontal adapter
        initProfileHorizontalAdapter()
    }

    /***
     * 1. Display all domain users while tagging someone
     */
    private fun initTagProfileAdapter(actionType: Int) {
        // Resets paging and search the same way as the profile dialog, but no horizontal header is
        // built here.
        OFFSET_PROFILE = 0
        LIMIT_PROFILE = 10
        mSearchText = ""
        allProfileList.clear()
        selectedAllprofileList.clear()

        val mLayoutManager: RecyclerView.LayoutManager = LinearLayoutManager(context)
        view?.findViewById<RecyclerView>(R.id.dialog_tag_profile_rv)?.layoutManager = mLayoutManager

        removedProfileList.clear()

        val selectedAdapterList = arrayListOf<String>()

        allProfileAdapter = ChatProfileAdapter(mContext, actionType, allProfileList, selectedAdapterList,
                totalAllProfileList, false, false, false)
        view?.findViewById<RecyclerView>(R.id.dialog_tag_profile_rv)?.adapter = allProfileAdapter

        allProfileAdapter.setTagUserListener(this)
    }

    /***
     * 1. Init horizontal adapter
     */
    private fun initProfileHorizontalAdapter() {
        val selectedAdapterList = arrayListOf<String>()
        // The adapter shares removedProfileList itself, so changes to that list appear after
        // notifyDataSetChanged.
        horizontalAdapter = ChatProfileAdapter(mContext, 4, removedProfileList,
                selectedAdapterList, 0, true, false, true)

        view?.findViewById<RecyclerView>(R.id.dialog_chat_profile_rv_horizontal)?.adapter = horizontalAdapter

        horizontalAdapter.setRemoveListener(this)

    }

    /***
     * 1. show or hide the horizontal header list
     * 2. clear the selection when it is empty
     * 3. update horizontal adapter
     */
    private fun updateHorizontalAdapter() {
        /***
         * Horizontal header profile list
         */

        if (removedProfileList.size > 0) {
            view?.findViewById<LinearLayout>(R.id.dialog_chat_profile_ll_horizontal)?.visibility = View.VISIBLE

        } else {
            view?.findViewById<LinearLayout>(R.id.dialog_chat_profile_ll_horizontal)?.visibility = View.GONE
            // Once the header list is empty, the selection is cleared as well, so no selected ids
            // are left without a removed user.
            clearSelectedProfile()
        }

        horizontalAdapter.notifyDataSetChanged()
        // Keeps the adapter's total in step with the list after the refresh.
        horizontalAdapter.updateTotalList(removedProfileList.size)
    }

    /***
     * 1. add all removed profile data back into allProfileList
     * 2. clear the removedList and the selected list
     * 3. refresh the all profile adapter
     */
    private fun clearSelectedProfile() {
        try {
            selectedAllprofileList.clear()
            // Removed users go back at the end of allProfileList, not at their earlier positions.
            allProfileList.addAll(removedProfileList)
            removedProfileList.clear()

            allProfileAdapter.clearSelectedList(selectedAllprofileList)
            allProfileAdapter.notifyDataSetChanged()

        }catch (e:Exception){e.printStackTrace()}

    }

    /***
     * 1. reset paging and search text
     * 2. reload all domain users
     */
    private fun resetSearchProfileAdapter() {
        // Only the first page is requested again. The selection lists are left as they are.
        OFFSET_PROFILE = 0
        LIMIT_PROFILE = 10
        mSearchText = ""
        allProfileList.clear()

        this.getAllDomainUsers(true, true, mSearchText, "1", userListActionType)
    }

}
