// Stand-in for the media picker library's launch parameter (not served by any registry).
package com.select.media.picker.model;

/** What to pick (images only here) and the request code the result comes back with. */
public class MediaPickerParameter {
    private int requestCode;

    /** Images are the only kind this stand-in picks. */
    public MediaPickerParameter image() {
        return this;
    }

    public MediaPickerParameter requestCode(int requestCode) {
        this.requestCode = requestCode;
        return this;
    }

    public int getRequestCode() {
        return requestCode;
    }
}
