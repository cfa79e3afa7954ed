package com.misarel.mahleforum.utility

import java.util.regex.Pattern

/**
 * Masks profane words in a message. Only whole words match, ignoring case: with "bad" in the list,
 * "Bad day" becomes "*** day" while "badge" stays. The listener gets whether anything was masked
 * and the resulting text.
 */
class ProfanityWordFilter(private val listener: ProfanityListener) {

    interface ProfanityListener {
        fun onProfinityFound(bContains: Boolean, mReplaceWord: String)
    }

    fun censorOnlyByFullWords(text: String, profanityWords: List<String>) {
        var result = text
        var bContains = false
        for (word in profanityWords) {
            if (word.isBlank()) continue
            val matcher = Pattern.compile("(?<![\\p{L}\\p{N}_])" + Pattern.quote(word) + "(?![\\p{L}\\p{N}_])",
                Pattern.CASE_INSENSITIVE or Pattern.UNICODE_CASE).matcher(result)
            val sb = StringBuffer()
            while (matcher.find()) {
                bContains = true
                matcher.appendReplacement(sb, "*".repeat(matcher.group().length))
            }
            matcher.appendTail(sb)
            result = sb.toString()
        }
        listener.onProfinityFound(bContains, result)
    }
}
