/*
 * Handles the server reply to a chat membership or group change and updates the open
 * WorkStreamGroupChatFragment to match. The constructor's actionType picks the branch: 1 and 6
 * switch to the returned chat group and reload it, 2 and 5 refresh members and messages, 3 applies
 * a rename, and 4 clears local messages and leaves the screen. After that step, every type except
 * 1 sends a push notification with an action code and the affected members. Only a status of
 * Success reaches these steps, while Failure shows the server's result text as a toast.
 */
package com.misarel.mahleforum.view.fragment2

import android.util.Log
import android.widget.Toast
import com.misarel.mahleforum.database.DatabaseRunner
import com.misarel.mahleforum.presenter.listener.CommonListener
import com.misarel.mahleforum.root.MahleApplication
import com.misarel.mahleforum.utility.DeviceUtil
import okhttp3.ResponseBody
import org.json.JSONObject
import retrofit2.Response

class AddMembersToChatListener(private val actionType: Int, private val fragment: WorkStreamGroupChatFragment,
                               private val groupName: String, private val newMembers: String,
                               private val removeMembers: String, private val oldGroupName: String) : CommonListener {

    override fun success(response: Response<ResponseBody>?) {
        // The progress is closed before any check, so it is dismissed even when the response is
        // rejected or parsing throws.
        MahleApplication.closeProgress()

        try {
            // A null or non-2xx response ends here with nothing shown to the user.
            if (response == null || !response.isSuccessful)
                return

            val obj = JSONObject(response.body()!!.string())
            if (obj.has("status")) {
                val status_ = obj.getString("status")
                if (status_.equals("Success", ignoreCase = true)) {
                    var selectedChatGroupId = ""
                    try {
                        // A missing chatGroupId, or one that is not numeric at toInt, throws into
                        // the inner catch, which skips every UI step and the push below.
                        selectedChatGroupId = obj.getString("chatGroupId")

                        when (actionType) {
                            1, 6 -> {
                                if (!DeviceUtil.isEmptyString(selectedChatGroupId)) {
                                    val selectedChatId: Int = selectedChatGroupId.toInt()
                                    if (fragment.view != null) {
                                        when (actionType) {
                                            1 -> {
                                                // For type 1, chatType becomes 2 and the title is
                                                // the selected user's name, or empty when that name
                                                // is empty; the group url is cleared.
                                                fragment.chatType = 2
                                                val name = fragment.selectedDataInfo.userName
                                                if (!DeviceUtil.isEmptyString(name))
                                                    fragment.chatGroupName = name
                                                else
                                                    fragment.chatGroupName = ""
                                                fragment.chatGroupUrl = ""
                                            }

                                            6 -> {
                                                // For type 6, the rename dialog is hidden, chatType
                                                // becomes 3 and the new name is applied; the url
                                                // changes only when a profile path exists.
                                                fragment.viewRenameDialog(false)

                                                fragment.chatType = 3
                                                fragment.chatGroupName = groupName
                                                fragment.assignGroupName()

                                                if (!DeviceUtil.isEmptyString(fragment.mChatGroupProfilePath))
                                                    fragment.chatGroupUrl = fragment.mChatGroupProfilePath
                                            }
                                        }

                                        // The new id is stored on the fragment and in the shared
                                        // static before the view is re-initialised, the adapter
                                        // cleared and messages refetched.
                                        fragment.chatGroupId = selectedChatId
                                        WorkStreamGroupChatFragment.workstreamOrChatGroupId = fragment.chatGroupId.toString()
                                        fragment.init(fragment.view!!)
                                        fragment.mGroupChatMessageAdapter.clearAll()
                                        fragment.getWorkStreamChatMessageList()
                                    }
                                }
                            }

                            2, 5 -> {
                                // Types 2 and 5 reload domain users; then type 2 refetches
                                // messages with "1", and type 5 with an empty string and 0.
                                fragment.getAllDomainUsers(false, true, "", "1", 2)
                                if (actionType == 2) {
                                    fragment.getWorkStreamChatMessageList("1")
                                } else if (actionType == 5) {
                                    fragment.getWorkStreamChatMessageList("", 0)
                                }
                            }

                            3 -> {
                                // Type 3 renames like type 6 but keeps the current chatType, and
                                // it also redraws the group icon and title.
                                fragment.viewRenameDialog(false)
                                fragment.chatGroupName = groupName
                                fragment.assignGroupName()

                                if (!DeviceUtil.isEmptyString(fragment.mChatGroupProfilePath))
                                    fragment.chatGroupUrl = fragment.mChatGroupProfilePath

                                fragment.displayGroupIcon(2)
                                fragment.setTitle()
                            }

                            4 -> {
                                // Local messages for this group are deleted through DatabaseRunner
                                // only when chatType is 2 or 3, but backMethod runs on every type
                                // 4 reply.
                                if (fragment.chatType == 2 || fragment.chatType == 3) {
                                    DatabaseRunner.post {
                                        fragment.mGroupMessageDao?.deleteGroupChatById(0, fragment.chatGroupId)
                                    }
                                    fragment.updateLastGroupMsg(true)
                                }

                                fragment.backMethod()
                            }
                        }

                        // For example, type 2 gives action "2" with removeMembers, and type 3
                        // gives "4" when oldGroupName is empty, else "3", with users left empty.
                        var action: String
                        var users = ""
                        when (actionType) {
                            1, 5, 6 -> {
                                action = "1"
                                users = newMembers
                            }
                            2, 4 -> {
                                action = "2"
                                users = removeMembers
                            }
                            3 -> action = if (DeviceUtil.isEmptyString(oldGroupName)) "4" else "3"

                            else -> {
                                action = ""
                            }
                        }

                        // For type 6, fragment.chatGroupId is already the newly returned id at
                        // this point.
                        if (actionType != 1)
                            fragment.sendPushNotification("", fragment.chatGroupId, action, users, "", "", "")

                    } catch (e: Exception) {
                        Log.e("Mahle", "addMembersToChat Exception $e")
                        e.printStackTrace()
                    }
                } else {
                    if (status_.equals("Failure", ignoreCase = true)) {
                        // A Failure reply without a result field throws into the outer catch, and
                        // any status other than Success or Failure is ignored.
                        val result = obj.getString("result")
                        Toast.makeText(fragment.mContext, result, Toast.LENGTH_SHORT).show()
                    }
                }
            }

        } catch (e: Exception) {
            Log.e("Mahle", "addMembersToChat Exception $e")
        }
    }

    override fun failure() {
        Log.d("Mahle", "addMembersToChat failure")
        MahleApplication.closeProgress()
    }
}
