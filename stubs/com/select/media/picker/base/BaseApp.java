// Stand-in for the media picker library's base application (not served by any registry).
package com.select.media.picker.base;

import android.app.Application;

public class BaseApp extends Application {
}
