/*
 * Singleton no-argument function whose invoke performs no work.
 */
package com.misarel.mahleforum.view.fragment2

object DisplayDbMessagesAction : () -> Unit {
    override fun invoke() {
    }
}
