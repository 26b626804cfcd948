package com.raldazo.image.cam.util;

import android.app.Application;

import com.raldazo.image.cam.App;

import java.io.File;

public class AppHelper {
    /**
     * Prepares what the app's parts need at start: the cache temp folder the tools save into.
     */
    public static void init(Application application) {
        new File(((App) application).getCacheTempPath()).mkdirs();
    }
}
