/*
 * Receives a thread post result and passes it, with bRefresh, to one of three fragment update
 * methods chosen by isThreadDetail. After a mode-1 update it may also show a banner popup. Null
 * responses and failures are only logged.
 */
package com.misarel.mahleforum.view.fragment

import android.util.Log

import com.misarel.mahleforum.model.response.thread_post.ThreadPostResponse
import com.misarel.mahleforum.presenter.listener.ThreadPostListener

class ThreadDetailsFragment2ThreadPostPresenter(
    private val isThreadDetail: Int, private val fragment: ThreadDetailsFragment2,
    private val bRefresh: Boolean, private val actionType: String, private val bannerMessage: String
) : ThreadPostListener {
    override fun success(threadPostResponse: ThreadPostResponse?) {
        if (threadPostResponse != null) {
            try {
                // Value 1 updates the thread data, 2 updates the thread info, and any other value
                // displays the thread data.
                when (isThreadDetail) {
                    1 -> fragment.updateThreadData(threadPostResponse, bRefresh)
                    2 -> {
                        fragment.updateThreadInfo(threadPostResponse, bRefresh)
                    }
                    else -> fragment.displayThreadData(threadPostResponse, bRefresh)
                }
                // The banner only follows a mode-1 update caused by a like, pin or plusOne action,
                // and only when the fragment's userId matches the main thread's userId.
                val bDisplayPopup = isThreadDetail == 1 && (actionType == "thread-like" || actionType == "thread-pin" || actionType == "thread-plusOne") && fragment.userId == fragment.threadMain?.userId
                // An empty bannerMessage suppresses the popup even when every other condition
                // holds.
                if (bDisplayPopup && bannerMessage.isNotEmpty()) {
                    fragment.displayBannerPopup(bannerMessage, actionType)
                }
            } catch (e: Exception) {
                e.printStackTrace()
                Log.e("Mahle", "getThreadPostDetail Exception $e")
            }

        }
    }

    override fun failure(throwable: Throwable) {
        Log.e("Mahle", "getThreadPostDetail failure $throwable")
    }
}
