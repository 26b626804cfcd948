package com.raldazo.image.cam.ad;

import android.app.Activity;

/**
 * Plain stand-in for the ad SDK's manager of ads it shows by itself; without the SDK there are
 * none, so attaching and switching them do nothing.
 */
public class AdManager {
    private static final AdManager instance = new AdManager();

    public static AdManager getInstance() {
        return instance;
    }

    public void attach(Activity activity) {
    }

    public void setEnabled(boolean enabled) {
    }
}
