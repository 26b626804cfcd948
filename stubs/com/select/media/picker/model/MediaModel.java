// Stand-in for the media picker library's picked-media entry (not served by any registry).
package com.select.media.picker.model;

import android.graphics.BitmapFactory;

import java.io.File;

public class MediaModel {
    private final String path;
    private final int width;
    private final int height;

    public MediaModel(String path) {
        this.path = path;
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        width = options.outWidth;
        height = options.outHeight;
    }

    public String getPath() {
        return path;
    }

    public String getName() {
        return new File(path).getName();
    }

    public long getSize() {
        return new File(path).length();
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }
}
