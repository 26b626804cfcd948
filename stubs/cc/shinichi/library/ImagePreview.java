// Stand-in for the BigImageViewPager library's preview builder (not served by any registry).
package cc.shinichi.library;

import android.content.Context;
import android.content.Intent;

public class ImagePreview {
    private static final ImagePreview INSTANCE = new ImagePreview();
    private Context context;
    private String image;
    private boolean download;

    public static ImagePreview getInstance() {
        return INSTANCE;
    }

    public ImagePreview setContext(Context context) {
        this.context = context;
        return this;
    }

    /** The image address (a path, file:// or http(s) URL). */
    public ImagePreview setImage(String image) {
        this.image = image;
        return this;
    }

    /** Whether the preview shows the download button. */
    public ImagePreview setShowDownButton(boolean download) {
        this.download = download;
        return this;
    }

    /** A display option (the call does not show which one); the plain preview has no use for it. */
    public ImagePreview I(boolean option) {
        return this;
    }

    public void start() {
        context.startActivity(new Intent(context, ImagePreviewActivity.class).putExtra(ImagePreviewActivity.IMAGE, image)
                .putExtra(ImagePreviewActivity.DOWNLOAD, download));
        context = null;
    }
}
