package com.misarel.mahleforum.utility;

import android.content.Context;
import android.graphics.Color;

import com.misarel.mahleforum.R;

/**
 * How strong a password is. One point each for: at least 8 characters, both lower and upper case
 * letters, a digit, and a character that is neither letter nor digit. 0-1 points is WEAK, 2 MEDIUM,
 * 3 STRONG and 4 VERY_STRONG.
 */
public enum PasswordStrength {

    WEAK(R.string.password_strength_weak, Color.RED),
    MEDIUM(R.string.medium, Color.rgb(255, 136, 0)),
    STRONG(R.string.password_strength_strong, Color.rgb(0, 150, 0)),
    VERY_STRONG(R.string.password_strength_very_strong, Color.BLUE);

    private static final int MIN_LENGTH = 8;

    private final int resId;
    private final int color;

    PasswordStrength(int resId, int color) {
        this.resId = resId;
        this.color = color;
    }

    public String getText(Context context) {
        return context.getString(resId);
    }

    public int getColor() {
        return color;
    }

    public static PasswordStrength calculateStrength(String password) {
        boolean lower = false, upper = false, digit = false, special = false;
        for (int i = 0; i < password.length(); i++) {
            char c = password.charAt(i);
            if (Character.isLowerCase(c)) {
                lower = true;
            } else if (Character.isUpperCase(c)) {
                upper = true;
            } else if (Character.isDigit(c)) {
                digit = true;
            } else {
                special = true;
            }
        }
        int score = 0;
        if (password.length() >= MIN_LENGTH) score++;
        if (lower && upper) score++;
        if (digit) score++;
        if (special) score++;
        if (score <= 1) return WEAK;
        if (score == 2) return MEDIUM;
        if (score == 3) return STRONG;
        return VERY_STRONG;
    }
}
