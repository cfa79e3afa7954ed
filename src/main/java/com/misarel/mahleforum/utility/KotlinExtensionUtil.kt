/*
 * View helpers that hide the soft keyboard and switch visibility, plus a count of calendar days
 * between two dates in the receiver's time zone.
 */
package com.misarel.mahleforum.utility

import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager

import java.util.Date
import java.util.TimeZone

//EXTENSIONS AND CUSTOM METHOD
fun View.hideKeyboard() {
    val inputMethodManager = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    // Hides any input method attached to this view's window; the flag 0 adds no extra conditions.
    inputMethodManager.hideSoftInputFromWindow(windowToken, 0)

}

fun View.isVisible(isVisible: Boolean) {
    visibility = if (isVisible) View.VISIBLE else View.GONE
}

fun View.isVisible(): Boolean = visibility == View.VISIBLE

fun View.visible() {
    visibility = View.VISIBLE
}

fun View.invisible() {
    visibility = View.INVISIBLE
}

fun View.gone() {
    visibility = View.GONE
}

/**
 * Adds each instant's zone offset before dividing by the day length, so the count is of local
 * midnights crossed. For example, 23:00 and 01:00 the next local day give 1, though they are only
 * two hours apart.
 */
fun TimeZone.daysBetween(from: Date, to: Date): Int {
    val fromLong = from.time + getOffset(from.time)
    val toLong = to.time + getOffset(to.time)
    val oneDay = (1000 * 60 * 60 * 24).toLong()
    return (toLong / oneDay).toInt() - (fromLong / oneDay).toInt()
}
