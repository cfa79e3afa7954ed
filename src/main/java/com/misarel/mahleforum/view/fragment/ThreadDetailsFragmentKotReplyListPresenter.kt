/*
 * Handles a reply list response for the thread screen and always closes the progress indicator
 * first. When loading more, it appends the returned posts to threadDetailList as reply entries.
 * When bUpdateReply is set, it replaces the entry whose post id equals replyPostIdReceived with
 * the first returned post. The adapter is then refreshed. If a postId was given or a reply id is
 * pending, the list scrolls to the replaced entry or to the last item.
 */
package com.misarel.mahleforum.view.fragment

import android.util.Log

import androidx.recyclerview.widget.RecyclerView

import com.misarel.mahleforum.R
import com.misarel.mahleforum.model.response.thread_detail.PostListResponse
import com.misarel.mahleforum.model.response.thread_detail.Thread
import com.misarel.mahleforum.model.response.thread_detail.ThreadDetail
import com.misarel.mahleforum.presenter.listener.ThreadReplyListener
import com.misarel.mahleforum.root.MahleApplication

class ThreadDetailsFragmentKotReplyListPresenter(
    private val bUpdateReply: Boolean,
    private val fragment: ThreadDetailsFragmentKot,
    private val postId: String
) : ThreadReplyListener {
    override fun success(postListResponse: PostListResponse?) {
        MahleApplication.closeProgress()
        if (postListResponse != null) {
            try {
                // Loading more reply
                val list = postListResponse.data.post

                // isThread 0 marks a reply entry; the update loop below only matches entries
                // marked this way.
                if (list.isNotEmpty() && !bUpdateReply) {
                    list.forEach { post ->
                        fragment.threadDetailList.add(
                            ThreadDetail(
                                0,
                                Thread(),
                                post
                            )
                        )
                    }
                }

                // The adapter is refreshed even when nothing was appended, such as on an update or
                // an empty page.
                fragment.updateAdapter(false, "")

                var i: Int
                if (postId.isNotEmpty() || fragment.replyPostIdReceived > 0) {
                    // Scroll down to last post
                    if (bUpdateReply) {    // Update current reply if in list
                        // i stays 0 when no entry matches or the response list is empty, and the
                        // scroll step then skips.
                        i = 0
                        var index = 0
                        val size = fragment.threadDetailList.size - 1
                        while (index <= size) {
                            val detail = fragment.threadDetailList[index]
                            if (detail.isThread == 0) {
                                // The loop keeps going after a match. Because replyPostIdReceived
                                // is reset to 0 inside it, later entries are compared against 0.
                                // An empty response still refreshes the adapter and clears the
                                // pending id.
                                if (detail.post.postId == fragment.replyPostIdReceived) {
                                    if (list.isNotEmpty()) {
                                        fragment.threadDetailList[index] = ThreadDetail(
                                            0,
                                            Thread(),
                                            list[0]
                                        )
                                        i = index
                                    }
                                    fragment.updateAdapter(false, "")
                                    fragment.replyPostIdReceived = 0
                                }
                            }
                            index++
                        }
                    } else {
                        // Targets the last adapter item, so 12 items give i = 11. A missing view,
                        // RecyclerView or adapter makes !! throw, and the catch logs it.
                        i = fragment.viewMain?.findViewById<RecyclerView>(R.id.frag_thread_det_rv)?.adapter?.itemCount!! - 1
                    }

                    // Index 0 is never scrolled to, so a match at the first position leaves the
                    // list where it is.
                    if (i > 0)
                        fragment.viewMain?.findViewById<RecyclerView>(R.id.frag_thread_det_rv)?.scrollToPosition(i)
                }
            } catch (e: Exception) {
                e.printStackTrace()
                Log.e("Mahle", "getReplyList Exception $e")
            }

        }
    }

    /**
     * The progress indicator is closed on failure as well as on success.
     */
    override fun failure(throwable: Throwable) {
        MahleApplication.closeProgress()
        Log.e("Mahle", "getReplyList failure $throwable")
    }

}
