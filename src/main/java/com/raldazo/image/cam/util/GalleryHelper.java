package com.raldazo.image.cam.util;

import android.app.Activity;

import com.raldazo.image.cam.App;
import com.raldazo.image.cam.utils.FileUtils;
import com.select.media.picker.utils.MediaUtils;

import java.io.File;

public class GalleryHelper {
    /**
     * Copies the file into the gallery folder under the name and lets the media scanner index it.
     */
    public static void saveToGallery(Activity activity, File file, String name) {
        String path = App.getInstance().getImgPath() + "/" + name;
        FileUtils.copyFile(file.getPath(), path);
        MediaUtils.scanFile(activity, path);
    }
}
