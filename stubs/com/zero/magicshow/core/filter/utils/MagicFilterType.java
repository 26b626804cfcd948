// Stand-in for the MagicShow library's filter type (not served by any registry).
package com.zero.magicshow.core.filter.utils;

/** A filter type: its name and the 4x5 ColorMatrix values that render it. */
public class MagicFilterType {
    public final String name;
    public final float[] matrix = new float[20];

    /** rgb: the red, green and blue rows as r, g, b, offset (12 values); alpha is kept. */
    public MagicFilterType(String name, float... rgb) {
        this.name = name;
        for (int i = 0; i < 12; i++) {
            matrix[i / 4 * 5 + (i % 4 == 3 ? 4 : i % 4)] = rgb[i];
        }
        matrix[18] = 1;
    }
}
