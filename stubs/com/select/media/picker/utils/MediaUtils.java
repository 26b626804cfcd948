// Stand-in for the media picker library's media utilities (not served by any registry).
package com.select.media.picker.utils;

import android.content.Context;
import android.media.MediaScannerConnection;

public class MediaUtils {
    public static void scanFile(Context context, String path) {
        MediaScannerConnection.scanFile(context, new String[]{path}, null, null);
    }
}
