/*
 * Keeps one unsent message per user and work stream in a private SharedPreferences file. saveDraft
 * and getDraft both build their key through generateKey. generateKey first erases the whole file
 * when the stored KEY_USER names another user, so one user's drafts are dropped once a different
 * user saves or reads.
 */
package com.misarel.mahleforum.utility

import android.content.Context
import android.content.SharedPreferences
import androidx.core.content.edit

class WorkStreamGroupChatPreferences(context: Context) {

  companion object {
    private const val PREF_NAME = "WORK_STREAM_GROUP_CHAT_PREFERENCES"
    private const val KEY_DRAFT = "KEY_DRAFT"
    private const val KEY_USER = "KEY_USER"
  }

  private val mSharedPref: SharedPreferences =
    context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE)

  private fun checkUserIdChange(userId: String) {
    val tempId = mSharedPref.getString(KEY_USER, null)
    if (tempId != null && tempId != userId) {
      mSharedPref.edit {
        clear()
      }
    }
  }

  private fun generateKey(userId: String, workStreamId: String): String {
    checkUserIdChange(userId)
    // The braces stay in the key: user u1 and stream w9 give {KEY_DRAFT}_{u1}_w9.
    return "{$KEY_DRAFT}_{$userId}_$workStreamId"
  }

  fun saveDraft(userId: String, workStreamId: String, message: String) {
    val key = generateKey(userId, workStreamId)
    mSharedPref.edit {
      putString(key, message)
      putString(KEY_USER, userId)
    }
  }

  fun getDraft(userId: String, workStreamId: String): String? {
    val key = generateKey(userId, workStreamId)
    return mSharedPref.getString(key, null)
  }

  fun clearDraft() {
    mSharedPref.edit {
      clear()
    }
  }
}
