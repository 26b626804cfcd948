// Stand-in for the MagicShow library's GPU filter renderer (not served by any registry): a plain
// colour-matrix renderer.
package com.zero.magicshow.core;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;

import com.zero.magicshow.core.filter.utils.MagicFilterType;

public class MagicRenderer {
    /** A new bitmap: the source drawn through the type's colour matrix. */
    public static Bitmap render(Bitmap source, MagicFilterType type) {
        Bitmap out = Bitmap.createBitmap(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
        Paint paint = new Paint();
        paint.setColorFilter(new ColorMatrixColorFilter(type.matrix));
        new Canvas(out).drawBitmap(source, 0, 0, paint);
        return out;
    }
}
