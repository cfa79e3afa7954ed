/*
 * Keeps an EditText to one character and moves focus onward. When the text becomes one character,
 * focus goes to view2; when it becomes two, view1 is set back to a single character.
 * beforeTextChanged remembers the last one-character text, so afterTextChanged can tell the new
 * character from the old one.
 */
package com.misarel.mahleforum.utility

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.EditText

class TextWatcherTwoView : TextWatcher {
  val view2: View?
  val view1: EditText?
  var beforeText = ""
  var beforeTextOld = ""


  constructor(view1: EditText?, view2: View?) {
    this.view1 = view1
    this.view2 = view2
  }

  override fun beforeTextChanged(
    charSequence: CharSequence,
    start: Int,
    count: Int,
    after: Int
  ) {
    // beforeTextOld records any earlier text of length one; beforeText copies it only on a change
    // whose earlier text has another length, such as an empty field.
    if (!DeviceUtil.isEmptyString(charSequence.toString()) && charSequence.toString().length == 1) {
      beforeTextOld = charSequence.toString()
    } else {
      beforeText = beforeTextOld
    }
  }

  override fun onTextChanged(
    charSequence: CharSequence,
    start: Int,
    before: Int,
    count: Int
  ) {
  }

  override fun afterTextChanged(editable: Editable) {
    try {
      val fieldValue = editable.toString()
      if (!DeviceUtil.isEmptyString(fieldValue) && fieldValue.length == 1) {
        if (view2 != null) {
          view2?.requestFocus()
        }
      } else if (!DeviceUtil.isEmptyString(fieldValue) && fieldValue.length == 2) {
        if (view1 != null) {
          view1?.setText(fieldValue[1].toString())
        }
        // The character that differs from beforeText replaces the one set above: with beforeText
        // "5", both "57" and "75" leave "7", and "55" leaves "5".
        if (!DeviceUtil.isEmptyString(beforeText)) {
          if (beforeText == fieldValue[0].toString() && beforeText == fieldValue[1].toString()) {
            if (view1 != null) {
              view1?.setText(fieldValue[1].toString())
            }
          } else if (beforeText == fieldValue[0].toString()) {
            if (view1 != null) {
              view1?.setText(fieldValue[1].toString())
            }
          } else if (beforeText == fieldValue[1].toString()) {
            if (view1 != null) {
              view1?.setText(fieldValue[0].toString())
            }
          }
        }
      }
    } catch (tw: Exception) {
    }
  }
}
