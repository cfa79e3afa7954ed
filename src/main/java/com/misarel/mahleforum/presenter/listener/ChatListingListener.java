/*
 * Delivers an unwrapped GetChatListingResponse on success, or the error Throwable.
 */
package com.misarel.mahleforum.presenter.listener;

import com.misarel.mahleforum.model.response.groupChat.GetChatListingResponse;

public interface ChatListingListener {
    void success(GetChatListingResponse getChatListingResponse);
    void failure(Throwable t);
}
