// Stand-in for the MagicShow library's filter type helpers (not served by any registry).
package com.zero.magicshow.common.utils;

import com.zero.magicshow.R;
import com.zero.magicshow.core.filter.utils.MagicFilterType;

import java.util.Arrays;

public class FilterTypeHelper {
    private static final int[] THUMBNAILS = {R.mipmap.magic_filter_0, R.mipmap.magic_filter_1,
            R.mipmap.magic_filter_2, R.mipmap.magic_filter_3, R.mipmap.magic_filter_4, R.mipmap.magic_filter_5,
            R.mipmap.magic_filter_6, R.mipmap.magic_filter_7, R.mipmap.magic_filter_8, R.mipmap.magic_filter_9,
            R.mipmap.magic_filter_10, R.mipmap.magic_filter_11, R.mipmap.magic_filter_12, R.mipmap.magic_filter_13};

    /** The type's thumbnail drawable, by its place in {@link Constants#FILTER_TYPES}. */
    public static int FilterType2Thumb(MagicFilterType type) {
        return THUMBNAILS[Arrays.asList(Constants.FILTER_TYPES).indexOf(type)];
    }

    public static String FilterType2Name(MagicFilterType type) {
        return type.name;
    }
}
