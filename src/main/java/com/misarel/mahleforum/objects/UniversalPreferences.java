package com.misarel.mahleforum.objects;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Set;

/**
 * The app-wide key/value store. Values live in one SharedPreferences file, so they outlive this
 * object and the process. initialize must run (the Application does it) before getInstance.
 */
public class UniversalPreferences {

    private static final String PREF_NAME = "UNIVERSAL_PREFERENCES";

    private static UniversalPreferences mInstance;

    private final SharedPreferences mSharedPref;

    private UniversalPreferences(Context context) {
        mSharedPref = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
    }

    public static void initialize(Context context) {
        mInstance = new UniversalPreferences(context.getApplicationContext());
    }

    public static UniversalPreferences getInstance() {
        return mInstance;
    }

    /**
     * Returns the stored value, or defaultValue when the key is not stored. The value comes back
     * with the type it was put with.
     */
    @SuppressWarnings("unchecked")
    public <T> T get(String key, T defaultValue) {
        Object value = mSharedPref.getAll().get(key);
        return value != null ? (T) value : defaultValue;
    }

    /**
     * Stores String, Integer, Long, Float, Boolean and Set<String> values as they are, anything
     * else as its text. A null value removes the key.
     */
    @SuppressWarnings("unchecked")
    public void put(String key, Object value) {
        SharedPreferences.Editor editor = mSharedPref.edit();
        if (value == null) {
            editor.remove(key);
        } else if (value instanceof String) {
            editor.putString(key, (String) value);
        } else if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        } else if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Set) {
            editor.putStringSet(key, (Set<String>) value);
        } else {
            editor.putString(key, String.valueOf(value));
        }
        editor.apply();
    }

    public boolean contains(String key) {
        return mSharedPref.contains(key);
    }

    public void remove(String key) {
        mSharedPref.edit().remove(key).apply();
    }

    public void clear() {
        mSharedPref.edit().clear().apply();
    }
}
