/*
 * Checks that values put into UniversalPreferences survive a second initialize call and that
 * remove drops a key. A string and an int are stored, initialize is called again on the same
 * context, and both values are read back with defaults that differ from the stored ones, so a
 * default can't pass for a hit.
 */
package com.misarel.mahleforum.objects;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Context;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The app-wide preferences keep what is put in them across instances. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class UniversalPreferencesTest {

    @Test
    public void valuesSurviveANewInstanceAndRemoveForgetsThem() {
        Context context = RuntimeEnvironment.getApplication();
        UniversalPreferences.initialize(context);
        UniversalPreferences.getInstance().put("_SharedUserId", "42");
        UniversalPreferences.getInstance().put("SharedPref_soundType", 2);

        // Initializing again before reading shows that the values outlast the instance that wrote
        // them.
        UniversalPreferences.initialize(context);
        assertEquals("42", UniversalPreferences.getInstance().get("_SharedUserId", ""));
        assertEquals(2, (int) UniversalPreferences.getInstance().get("SharedPref_soundType", 1));

        UniversalPreferences.getInstance().remove("_SharedUserId");
        assertFalse(UniversalPreferences.getInstance().contains("_SharedUserId"));
        assertEquals("", UniversalPreferences.getInstance().get("_SharedUserId", ""));
    }
}
