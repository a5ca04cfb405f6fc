/*
 * Wraps one private SharedPreferences file in typed getters and setters. Every instance opens the
 * same named file, so a value written through one instance is read by all the others.
 */
package co.cyrevex.partner.Util;

import android.content.Context;
import android.content.SharedPreferences;

import ConfigFiles.Config;

/**
 * The app's settings, kept in the shared-preferences file Config.PREFSNAME. Every value is applied
 * at once with apply().
 */
public class Prefs {

    private SharedPreferences preferences;

    public Prefs(Context context) {
        // MODE_PRIVATE limits the file to this app.
        preferences = context.getSharedPreferences(Config.PREFSNAME, Context.MODE_PRIVATE);
    }

    public String getValue(String key, String defaultValue) {
        return preferences.getString(key, defaultValue);
    }

    public void setValue(String key, String value) {
        preferences.edit().putString(key, value).apply();
    }

    /**
     * A key may also have been written with setValue ("status" is): a numeric text is read as its
     * number, any other text gives the default.
     */
    public int getInt(String key, int defaultValue) {
        // Reads the raw map instead of calling getInt, which throws when the key holds a String.
        // Through this path "3" gives 3 and "abc" gives the default.
        Object value = preferences.getAll().get(key);
        if (value instanceof Integer) {
            return (Integer) value;
        }
        if (value instanceof String) {
            try {
                return Integer.parseInt((String) value);
            } catch (NumberFormatException e) {
                return defaultValue;
            }
        }
        return defaultValue;
    }

    public void setInt(String key, int value) {
        // A later getInt on this key takes the Integer branch.
        preferences.edit().putInt(key, value).apply();
    }

    public boolean getBool(String key, boolean defaultValue) {
        return preferences.getBoolean(key, defaultValue);
    }

    public void setBool(String key, boolean value) {
        preferences.edit().putBoolean(key, value).apply();
    }

    public void clear() {
        // Removes every key in the file, the auth token and server_url included.
        preferences.edit().clear().apply();
    }
}
