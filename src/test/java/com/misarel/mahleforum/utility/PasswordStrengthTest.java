package com.misarel.mahleforum.utility;

import static org.junit.Assert.assertEquals;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Each rule a password meets (length 8, mixed case, digit, other character) raises its strength. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class PasswordStrengthTest {

    @Test
    public void eachRuleMetRaisesTheStrength() {
        assertEquals(PasswordStrength.WEAK, PasswordStrength.calculateStrength("abcdefgh"));
        assertEquals(PasswordStrength.MEDIUM, PasswordStrength.calculateStrength("abcdefgH"));
        assertEquals(PasswordStrength.STRONG, PasswordStrength.calculateStrength("abcdefgH1"));
        assertEquals(PasswordStrength.VERY_STRONG, PasswordStrength.calculateStrength("abcdefgH1!"));
        assertEquals(PasswordStrength.MEDIUM, PasswordStrength.calculateStrength("aB1"));
        // the screens compare this label to fill the strength bar
        assertEquals("Weak", PasswordStrength.WEAK.getText(RuntimeEnvironment.getApplication()));
    }
}
