package com.misarel.mahleforum.utility

/**
 * Post types and fix statuses a reply is posted with from the thread owner's reply sheet: a plain
 * reply is a "Comment"; a fix is "Fix" with status 0 proposed, 1 confirmed, 2 possible.
 * MENU_CLICK_OPTION_REPLY is the row type a reply's menu reports (0 thread, 2 comment, 3 reply).
 */
object Constants {
    const val THREAD_REPLY = "Comment"
    const val THREAD_PROPOSE_FIX = "Fix"
    const val THREAD_CONFIRM_FIX = "Fix"
    const val THREAD_POSSIBLE_FIX = "Fix"
    const val THREAD_STATUS_PROPOSED_FIX = 0
    const val THREAD_STATUS_CONFIRMED_FIX = 1
    const val THREAD_STATUS_POSSIBLE_FIX = 2
    const val MENU_CLICK_OPTION_REPLY = 3
}
