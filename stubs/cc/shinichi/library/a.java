// Stand-in for the BigImageViewPager library's preview builder (not served by any registry).
package cc.shinichi.library;

import android.content.Context;
import android.content.Intent;

public class a {
    private static final a INSTANCE = new a();
    private Context context;
    private String image;
    private boolean download;

    public static a l() {
        return INSTANCE;
    }

    public a F(Context context) {
        this.context = context;
        return this;
    }

    /** The image address (a path, file:// or http(s) URL). */
    public a G(String image) {
        this.image = image;
        return this;
    }

    /** Whether the preview shows the download button. */
    public a H(boolean download) {
        this.download = download;
        return this;
    }

    /** A display option that the plain preview has no use for. */
    public a I(boolean option) {
        return this;
    }

    public void J() {
        context.startActivity(new Intent(context, ImagePreviewActivity.class).putExtra(ImagePreviewActivity.IMAGE, image)
                .putExtra(ImagePreviewActivity.DOWNLOAD, download));
        context = null;
    }
}
