package com.misarel.mahleforum.utility

/**
 * Keys the thread detail adapter uses for its menu item, its button types and its partial-rebind
 * payloads.
 */
object Constant {
    const val EDITTHREAD = 1
    const val Like = "like"
    const val Pin = "pin"
    const val THREAD_FLAG_1_PIN = "thread_flag_1_pin"
    const val THREAD_FLAG_2 = "thread_flag_2"
}
