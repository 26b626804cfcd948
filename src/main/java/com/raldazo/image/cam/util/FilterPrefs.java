/*
 * Wrapper over one private SharedPreferences file that reads and writes int values by key.
 */
package com.raldazo.image.cam.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Int settings in the preferences file of the given name.
 */
public class FilterPrefs {
    private final SharedPreferences prefs;

    public FilterPrefs(Context context, String prefsName) {
        prefs = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
    }

    public void putInt(String key, int value) {
        // apply() writes to disk in the background, so a getInt right after already sees the new
        // value.
        prefs.edit().putInt(key, value).apply();
    }

    public int getInt(String key, int defValue) {
        return prefs.getInt(key, defValue);
    }
}
