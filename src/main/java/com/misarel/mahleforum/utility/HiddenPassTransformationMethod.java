/*
 * Masks a password by returning a view over the source text that reports the source's length but a
 * dot at every index. The source is read on each call, not copied, so edits show at once.
 */
package com.misarel.mahleforum.utility;

import android.text.method.PasswordTransformationMethod;
import android.view.View;

/**
 * Shows every character of a password as a dot at once, without the brief reveal of the last
 * typed character.
 */
public class HiddenPassTransformationMethod extends PasswordTransformationMethod {

    private static final char DOT = '\u2022';

    @Override
    public CharSequence getTransformation(final CharSequence source, View view) {
        return new CharSequence() {
            @Override
            public int length() {
                return source.length();
            }

            @Override
            public char charAt(int index) {
                return DOT;
            }

            @Override
            public CharSequence subSequence(int start, int end) {
                // Built from the full dot string, so any sub-range is end - start dots.
                return new StringBuilder(end - start).append(toString(), start, end);
            }

            @Override
            public String toString() {
                // A fresh string of dots each call, as long as the source is right now.
                char[] dots = new char[source.length()];
                java.util.Arrays.fill(dots, DOT);
                return new String(dots);
            }
        };
    }
}
