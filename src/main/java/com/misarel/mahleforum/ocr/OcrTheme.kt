/*
 * Picks the OCR theme from stored preferences, checking the shared domain first, then domain and
 * display types, and returns null when nothing matches or reading fails.
 */
package com.misarel.mahleforum.ocr

import com.misarel.mahleforum.objects.UniversalPreferences

/**
 * Contains all ocr theme [object]s
 *
 */
sealed class OcrTheme {
    object TvsTheme : OcrTheme()
    object CbaTheme : OcrTheme()

    companion object {
        /**
         * returns corresponding ocr theme implementation
         *
         * @return OCR theme
         */
        val ocrTheme: OcrTheme?
            get() {
                try {
                    val pref: UniversalPreferences = UniversalPreferences.getInstance()
                    // The shared-domain checks run before the domain-type check, so "FCA" or "CBA"
                    // wins whatever the types hold.
                    if (pref.get("_SharedDomain", "") == "FCA") {
                        return TvsTheme
                    } else if (pref.get("_SharedDomain", "") == "CBA") {
                        return CbaTheme
                    } else if (pref.get(
                            "SharedPref_Domain_Type",
                            ""
                        ) == "2"
                    ) {
                        // Domain type "2" with display type "2" yields CbaTheme; any other display
                        // type, e.g. "1", yields TvsTheme.
                        return if (pref.get(
                                "SharedPref_Display_Type",
                                ""
                            ) == "2"
                        ) {
                            CbaTheme
                        } else {
                            TvsTheme
                        }
                    }
                } catch (e: Exception) {
                    // Any exception while reading preferences is printed and swallowed, leaving
                    // the getter to return null.
                    e.printStackTrace()
                }
                return null
            }
    }
}
