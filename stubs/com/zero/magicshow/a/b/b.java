// Stand-in for the MagicShow library's filter type helpers (not served by any registry).
package com.zero.magicshow.a.b;

import com.zero.magicshow.R;

import java.util.Arrays;

public class b {
    private static final int[] THUMBNAILS = {R.mipmap.magic_filter_0, R.mipmap.magic_filter_1,
            R.mipmap.magic_filter_2, R.mipmap.magic_filter_3, R.mipmap.magic_filter_4, R.mipmap.magic_filter_5,
            R.mipmap.magic_filter_6, R.mipmap.magic_filter_7, R.mipmap.magic_filter_8, R.mipmap.magic_filter_9,
            R.mipmap.magic_filter_10, R.mipmap.magic_filter_11, R.mipmap.magic_filter_12, R.mipmap.magic_filter_13};

    /** The type's thumbnail drawable, by its place in {@link a#a}. */
    public static int c(com.zero.magicshow.b.b.c.b type) {
        return THUMBNAILS[Arrays.asList(a.a).indexOf(type)];
    }

    public static String b(com.zero.magicshow.b.b.c.b type) {
        return type.name;
    }
}
