// Stand-in for the MagicShow library's blur view (not served by any registry): an ImageView
// that shows its source bitmap blurred by a box blur on a downscaled copy.
package com.zero.magicshow.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.widget.ImageView;

public class BlurView extends ImageView {
    /** Longest side of the copy that is blurred. */
    private static final int SMALL = 256;
    private Bitmap source;
    private Bitmap shown;

    public BlurView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Sets the source; it is shown unblurred. */
    @Override
    public void setImageBitmap(Bitmap bm) {
        source = bm;
        show(bm);
    }

    private void show(Bitmap bm) {
        shown = bm;
        super.setImageBitmap(bm);
    }

    /** Shows the source blurred by level 0..1 (0 = sharp); the radius grows with the level. */
    public void setBlurLevel(float level) {
        int radius = Math.round(level * 10);
        if (radius == 0) {
            show(source);
            return;
        }
        float scale = Math.min(1f, (float) SMALL / Math.max(source.getWidth(), source.getHeight()));
        int w = Math.max(1, Math.round(source.getWidth() * scale));
        int h = Math.max(1, Math.round(source.getHeight() * scale));
        int[] pixels = new int[w * h];
        Bitmap.createScaledBitmap(source, w, h, true).getPixels(pixels, 0, w, 0, 0, w, h);
        // Two rounds of a horizontal and a vertical box pass come close to a gaussian blur.
        for (int i = 0; i < 2; i++) {
            boxPass(pixels, h, w, w, 1, radius);
            boxPass(pixels, w, h, 1, w, radius);
        }
        Bitmap small = Bitmap.createBitmap(pixels, w, h, Bitmap.Config.ARGB_8888);
        show(Bitmap.createScaledBitmap(small, source.getWidth(), source.getHeight(), true));
    }

    /** Averages each pixel with its neighbours within radius along lines of len pixels. */
    private static void boxPass(int[] p, int lines, int len, int lineStride, int step, int radius) {
        int[] line = new int[len];
        for (int l = 0; l < lines; l++) {
            int o = l * lineStride;
            for (int i = 0; i < len; i++) {
                int a = 0, r = 0, g = 0, b = 0, n = 0;
                for (int k = Math.max(0, i - radius); k <= Math.min(len - 1, i + radius); k++, n++) {
                    int c = p[o + k * step];
                    a += c >>> 24;
                    r += c >> 16 & 255;
                    g += c >> 8 & 255;
                    b += c & 255;
                }
                line[i] = a / n << 24 | r / n << 16 | g / n << 8 | b / n;
            }
            for (int i = 0; i < len; i++) {
                p[o + i * step] = line[i];
            }
        }
    }

    public Bitmap getImageBitmap() {
        return shown;
    }
}
