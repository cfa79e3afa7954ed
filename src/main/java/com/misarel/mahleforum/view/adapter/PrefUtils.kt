package com.misarel.mahleforum.view.adapter

import com.misarel.mahleforum.objects.UniversalPreferences

/**
 * Flags the reply rows read from the app's preferences: loadBoolean("adminMode") is true while the
 * user browses in admin mode, which may not like or pin.
 */
object PrefUtils {
    fun loadBoolean(key: String): Boolean = UniversalPreferences.getInstance().get(key, false)
}
