/*
 * Receives the domain user list and routes it into WorkStreamGroupChatFragment according to the
 * constructor's actionType. Type 1 sets the individual chat peer, and types 2 to 6 feed profile
 * adapters. Types 3 to 6 append to allProfileList, with 4 and 5 first passing the list through
 * removeSelectedUsers. A null response, or any status other than Success, only closes the
 * progress, and so does failure.
 */
package com.misarel.mahleforum.view.fragment2

import android.util.Log
import com.misarel.mahleforum.model.response.groupChat.GetAlldomainUsersAPIResponse
import com.misarel.mahleforum.presenter.listener.GetAllDomainUsersAPIListener
import com.misarel.mahleforum.root.MahleApplication

class GetAllDomainUsersListener(private val actionType: Int, private val fragment: WorkStreamGroupChatFragment)
    : GetAllDomainUsersAPIListener {

    override fun success(response: GetAlldomainUsersAPIResponse?) {
        MahleApplication.closeProgress()

        if (response != null && response.status.equals("Success", ignoreCase = true)) {
            try {
                val allDomainUsersList = response.dataInfo
                var totalNoOfUsers = 0
                // If reading totalUsers throws, the count falls back to 0 and the list is still
                // applied.
                totalNoOfUsers = try {
                    response.totalUsers
                } catch (e: Exception) {
                    e.printStackTrace()
                    0
                }
                when (actionType) {

                    1 -> {
                        // Every user whose id differs from mUserId is assigned in turn, so the
                        // last such user in the list becomes the peer and the title.
                        for (dataInfo in allDomainUsersList) {
                            if (!dataInfo.userId.equals(WorkStreamGroupChatFragment.mUserId)) {
                                fragment.individualChatUser = dataInfo
                                fragment.chatGroupName = dataInfo.userName
                                fragment.setTitle()
                            }
                        }
                    }

                    2 -> fragment.updateHorizontalProfileAdapter(allDomainUsersList, totalNoOfUsers)

                    3 -> {
                        fragment.allProfileList.addAll(allDomainUsersList)
                        fragment.updateAllProfileAdapter(totalNoOfUsers, false)
                    }

                    4 -> {
                        val filteredList = fragment.removeSelectedUsers(allDomainUsersList)
                        fragment.allProfileList.addAll(filteredList)
                        fragment.updateAllProfileAdapter(totalNoOfUsers, true)
                    }

                    5 -> {
                        val filteredList = fragment.removeSelectedUsers(allDomainUsersList)
                        fragment.allProfileList.addAll(filteredList)
                        fragment.updateAllProfileAdapter(totalNoOfUsers, true)
                    }

                    6 -> {
                        fragment.allProfileList.addAll(allDomainUsersList)
                        // Type 6 opens the tag dialog before the total is updated.
                        fragment.viewTagProfileListDialog(true)
                        fragment.updateAllProfileAdapterTotal(totalNoOfUsers)
                    }
                }

            } catch (e: Exception) {
                // Exceptions from the fragment calls are logged and not rethrown.
                Log.e("Mahle", "getAllDomainUsers Exception $e")
                e.printStackTrace()
            }
        }
    }

    override fun failure(throwable: Throwable) {
        MahleApplication.closeProgress()
    }
}
