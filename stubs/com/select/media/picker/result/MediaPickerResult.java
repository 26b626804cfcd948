// Stand-in for the media picker library's result (not served by any registry).
package com.select.media.picker.result;

public class MediaPickerResult {
    private final boolean picked;
    private final int requestCode;
    private final String path;

    public MediaPickerResult(boolean picked, int requestCode, String path) {
        this.picked = picked;
        this.requestCode = requestCode;
        this.path = path;
    }

    public boolean isPicker() {
        return picked;
    }

    public int getRequestCode() {
        return requestCode;
    }

    public String getFirstPath() {
        return path;
    }
}
