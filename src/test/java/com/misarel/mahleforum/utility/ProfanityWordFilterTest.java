/*
 * Checks ProfanityWordFilter.censorOnlyByFullWords with a two-word list: matches are masked
 * regardless of case, and words that only contain a listed word are left alone, with the found
 * flag reported accordingly.
 */
package com.misarel.mahleforum.utility;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import java.util.Arrays;
import java.util.concurrent.atomic.AtomicReference;

/** Profane words are masked only as whole words, whatever their case. */
public class ProfanityWordFilterTest {

    /**
     * The filter reports the found flag and the rewritten text through its callback. The result is
     * read straight after the call, so the callback must already have run by then.
     */
    private static String censor(String text, AtomicReference<Boolean> found) {
        AtomicReference<String> result = new AtomicReference<>();
        new ProfanityWordFilter((bContains, mReplaceWord) -> {
            found.set(bContains);
            result.set(mReplaceWord);
        }).censorOnlyByFullWords(text, Arrays.asList("darn", "heck"));
        return result.get();
    }

    @Test
    public void wholeWordsAreMaskedIgnoringCase() {
        AtomicReference<Boolean> found = new AtomicReference<>();
        // Each masked word becomes one asterisk per letter, four for both "Darn" and "heck", and
        // the punctuation stays.
        assertEquals("**** it, what the ****?", censor("Darn it, what the heck?", found));
        assertEquals(true, found.get());
    }

    @Test
    public void wordsInsideOtherWordsStay() {
        AtomicReference<Boolean> found = new AtomicReference<>();
        assertEquals("darned hecking", censor("darned hecking", found));
        assertEquals(false, found.get());
    }
}
