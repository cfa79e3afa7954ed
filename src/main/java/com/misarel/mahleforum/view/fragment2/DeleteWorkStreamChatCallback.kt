/*
 * Retrofit callback for deleting a work stream chat message. When the body reports isDeleted as
 * true, a non-empty returned chatMessage list is passed to addDeletedMediaMsg on the current
 * fragment instance, if one exists.
 */
package com.misarel.mahleforum.view.fragment2

import com.misarel.mahleforum.model.response.chat.DeleteWorkStreamChatResponse
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class DeleteWorkStreamChatCallback : Callback<DeleteWorkStreamChatResponse> {

    override fun onResponse(call: Call<DeleteWorkStreamChatResponse>, response: Response<DeleteWorkStreamChatResponse>) {
        val chatMessageList = response.body()?.chatMessage
        if (response.body()?.isDeleted == true) {
            if (chatMessageList!!.isNotEmpty()) {
                WorkStreamGroupChatFragment.getWorkStreamGroupChatFragment()?.addDeletedMediaMsg(chatMessageList)
            }
        } else if (response.body()?.isDeleted == false) { }
    }

    override fun onFailure(call: Call<DeleteWorkStreamChatResponse>, t: Throwable) {
    }
}
