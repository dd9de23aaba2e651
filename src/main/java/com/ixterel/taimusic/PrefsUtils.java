/*
 * Wraps one private SharedPreferences file in a lazily created singleton for reading and writing
 * strings.
 */
package com.ixterel.taimusic;

import android.content.Context;
import android.content.SharedPreferences;

public class PrefsUtils {
    private SharedPreferences prefs;

    private static class SingletonHolder {
        private static final PrefsUtils INSTANCE = new PrefsUtils();
    }

    public static PrefsUtils getInstance() {
        return SingletonHolder.INSTANCE;
    }

    /**
     * Built on the first getInstance call, so App's context must already be available at that
     * point.
     */
    private PrefsUtils() {
        prefs = App.getAppContext().getSharedPreferences("my_pref", Context.MODE_PRIVATE);
    }

    public String getString(String key, String defaultValue) {
        return prefs.getString(key, defaultValue);
    }

    public PrefsUtils putString(String key, String value) {
        // apply writes to disk in the background; returning this lets several puts be chained.
        prefs.edit().putString(key, value).apply();
        return this;
    }


}
