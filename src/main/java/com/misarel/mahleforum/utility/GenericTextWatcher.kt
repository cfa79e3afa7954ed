package com.misarel.mahleforum.utility

import android.text.Editable
import android.text.TextWatcher

/**
 * Hands each changed text to afterChanged once the change is done.
 */
class GenericTextWatcher(private val afterChanged: (String) -> Unit) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

    override fun afterTextChanged(s: Editable?) {
        afterChanged(s?.toString() ?: "")
    }
}
