/*
 * Factory that builds a MessageViewModel from the Ref's current element, cast to String, and the
 * sort value, then casts the result to the requested ViewModel class.
 */
package com.misarel.mahleforum.view.fragment2

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.misarel.collabtic.viewmodels.MessageViewModel
import kotlin.jvm.internal.Ref

class MessageViewModelFactory(private val chatDbName: Ref.ObjectRef<*>, private val sortByValues: String)
    : ViewModelProvider.Factory {

    override fun <T : ViewModel> create(aClass: Class<T>): T {
        return MessageViewModel(chatDbName.element as String, sortByValues) as T
    }
}
