package com.misarel.mahleforum.view.fragment2

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.misarel.mahleforum.R
import com.misarel.mahleforum.model.response.chat.GroupChatMessage

/**
 * Scrolls the chat to its last item and deletes the locally posted message
 * whose initial id comes with the first received message.
 */
class ScrollToLatestAndDeletePosted(private val fragment: WorkStreamGroupChatFragment,
                                    private val listGroupChatMessage: MutableList<GroupChatMessage>) : () -> Unit {
    override fun invoke() {
        val count = fragment.mGroupChatMessageAdapter.itemCount
        val view2 = fragment.view?.findViewById<View>(R.id.work_stream_chat_recycler_view)
        // The scroll is skipped when the fragment's view or the recycler view is absent.
        if (view2 != null) {
            fragment.view?.findViewById<RecyclerView>(R.id.work_stream_chat_recycler_view)!!
                    .scrollToPosition(fragment.mGroupChatMessageAdapter.itemCount - 1)
        }

        // Requires a non-empty list whose first element has a non-null initialMessageId; an empty
        // id skips the delete.
        val id = listGroupChatMessage[0].initialMessageId!!
        if (id.isNotEmpty()) {
            val messageId = listGroupChatMessage[0].initialMessageId!!
            fragment.deletePostedChatMessage(messageId)
        }
    }
}
