package com.raldazo.image.cam.ad;

import android.content.Context;
import android.content.SharedPreferences;

import com.raldazo.image.cam.App;

/**
 * The personalised-recommendation switch of the ad SDK stand-in, kept in preferences; on by
 * default.
 */
public class NoticePrefs {
    private static SharedPreferences prefs() {
        return App.getInstance().getSharedPreferences("notice", Context.MODE_PRIVATE);
    }

    public static boolean isEnabled() {
        return prefs().getBoolean("enabled", true);
    }

    public static void setEnabled(boolean enabled) {
        prefs().edit().putBoolean("enabled", enabled).apply();
    }
}
