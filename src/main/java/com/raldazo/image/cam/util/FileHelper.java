package com.raldazo.image.cam.util;

import java.io.File;

public class FileHelper {
    /**
     * A short description of the path for the log, e.g. " exists=true dir=true size=4096".
     */
    public static String getPathInfo(String path) {
        File file = new File(path);
        return " exists=" + file.exists() + " dir=" + file.isDirectory() + " size=" + file.length();
    }
}
