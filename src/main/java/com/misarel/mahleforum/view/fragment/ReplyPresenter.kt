/*
 * Merges a thread's loaded reply list into ThreadContentFragment's threadDetailList, refreshes the
 * adapter and scrolls the list. Each reply is wrapped as a ThreadDetail with isThread 0 and an
 * empty DataInfo. Both callbacks close the progress dialog first. A null response returns without
 * refreshing. An exception is logged, and rows already added stay in the list.
 */
package com.misarel.mahleforum.view.fragment

import android.util.Log
import androidx.recyclerview.widget.RecyclerView
import com.misarel.mahleforum.R
import com.misarel.mahleforum.model.response.content_detail.DataInfo
import com.misarel.mahleforum.model.response.content_detail.ThreadDetail
import com.misarel.mahleforum.model.response.replyThread.PostListAPIResponse
import com.misarel.mahleforum.presenter.listener.PostListListener
import com.misarel.mahleforum.root.MahleApplication

/**
 * Applies a content thread's reply list to ThreadContentFragment. Normally the replies are
 * appended and the list scrolls to its end; with bUpdateReply the first reply only replaces the
 * row of the post the screen was opened for (replyPostIdReceived).
 */
class ReplyPresenter(
    private val bUpdateReply: Boolean,
    private val fragment: ThreadContentFragment,
    private val postId: String
) : PostListListener {

    override fun success(response: PostListAPIResponse?) {
        MahleApplication.closeProgress()
        // A null response ends here after the progress dialog is closed, with no adapter refresh.
        if (response == null) return
        try {
            val list = response.data ?: emptyList()
            if (list.isNotEmpty() && !bUpdateReply) {
                list.forEach { post -> fragment.threadDetailList.add(ThreadDetail(0, DataInfo(), post)) }
            }
            fragment.updateAdapter(false)
            // The list scrolls only when a post id was given or a reply is awaited, meaning
            // replyPostIdReceived is above 0.
            if (postId.isNotEmpty() || fragment.replyPostIdReceived > 0) {
                var position = 0
                if (bUpdateReply) {
                    // Every row is scanned. A reply row whose post id equals replyPostIdReceived
                    // is replaced by list[0], and resetting replyPostIdReceived to 0 marks the
                    // awaited reply as handled.
                    for (index in fragment.threadDetailList.indices) {
                        val detail = fragment.threadDetailList[index]
                        if (detail.isThread == 0 && detail.post.postId == fragment.replyPostIdReceived.toString() && list.isNotEmpty()) {
                            fragment.threadDetailList[index] = ThreadDetail(0, DataInfo(), list[0])
                            position = index
                            fragment.updateAdapter(false)
                            fragment.replyPostIdReceived = 0
                        }
                    }
                } else {
                    // Appended replies scroll to the last row. For example, 12 rows give position
                    // 11.
                    position = fragment.threadDetailList.size - 1
                }
                // Position 0 means no row matched, or the list has a single row, so the list does
                // not scroll.
                if (position > 0) {
                    fragment.viewMain?.findViewById<RecyclerView>(R.id.frag_thread_det_rv)?.scrollToPosition(position)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
            Log.e("Collabtic", "getReplyList Exception $e")
        }
    }

    override fun failure(t: Throwable) {
        MahleApplication.closeProgress()
        Log.e("Collabtic", "getReplyList failure $t")
    }
}
