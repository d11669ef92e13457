/*
 * Wraps one private SharedPreferences file named by this class's full name, and reads and writes
 * it by enum name. Each write uses apply, so it takes effect in memory at once and is saved to
 * disk in the background.
 */
package com.aldato.helper;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's preferences, in the file named after this class, one key per {@link Preference}.
 */
public class PreferenceHelper {

    public enum Preference {
        USERNAME, PASSWORD, TEM_SCALE, SCENE, HOME_SCREEN_ADDED, HOME_APPS_CHANGED, ALARM_HOME_SCREEN,
        THERMOSTAT_HOME_SCREEN
    }

    private final SharedPreferences preferences;

    public PreferenceHelper(Context context) {
        preferences = context.getSharedPreferences(PreferenceHelper.class.getName(), Context.MODE_PRIVATE);
    }

    public String getStringPref(Preference preference, String defValue) {
        return preferences.getString(preference.name(), defValue);
    }

    public void putStringPref(Preference preference, String value) {
        preferences.edit().putString(preference.name(), value).apply();
    }

    public boolean getBooleanPref(Preference preference) {
        // A key never written reads as false.
        return preferences.getBoolean(preference.name(), false);
    }

    public void putBooleanPref(Preference preference, boolean value) {
        preferences.edit().putBoolean(preference.name(), value).apply();
    }

    public boolean hasCredentials() {
        // A missing key reads as the empty default, so both names must hold non-empty strings.
        return !getStringPref(Preference.USERNAME, "").isEmpty() && !getStringPref(Preference.PASSWORD, "").isEmpty();
    }

    public void storeCredentials(String username, String password) {
        // Both values go in one edit, so they are applied together.
        preferences.edit().putString(Preference.USERNAME.name(), username)
                .putString(Preference.PASSWORD.name(), password).apply();
    }

    public void clearCredentials() {
        preferences.edit().remove(Preference.USERNAME.name()).remove(Preference.PASSWORD.name()).apply();
    }
}
