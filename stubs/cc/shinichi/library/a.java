// Stand-in for the BigImageViewPager library's preview builder (not served by any registry).
package cc.shinichi.library;

import android.content.Context;
import android.content.Intent;

public class a {
    private static final a INSTANCE = new a();
    private Context context;
    private String image;
    /** Display options; the plain preview screen has none to apply. */
    private boolean optionH;
    private boolean optionI;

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

    public a H(boolean option) {
        optionH = option;
        return this;
    }

    public a I(boolean option) {
        optionI = option;
        return this;
    }

    public void J() {
        context.startActivity(new Intent(context, ImagePreviewActivity.class).putExtra(ImagePreviewActivity.IMAGE, image));
        context = null;
    }
}
