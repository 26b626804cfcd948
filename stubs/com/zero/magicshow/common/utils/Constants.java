// Stand-in for the MagicShow library's filter type list (not served by any registry).
package com.zero.magicshow.common.utils;

import com.zero.magicshow.core.filter.utils.MagicFilterType;

public class Constants {
    /** The filter types; entry 0 is no filter. */
    public static final MagicFilterType[] FILTER_TYPES = {
            new MagicFilterType("原图", 1, 0, 0, 0, 0, 1, 0, 0, 0, 0, 1, 0),
            new MagicFilterType("暖色", 1.1f, 0, 0, 15, 0, 1, 0, 5, 0, 0, .85f, 0),
            new MagicFilterType("冷色", .9f, 0, 0, 0, 0, 1, 0, 5, 0, 0, 1.15f, 15),
            new MagicFilterType("黑白", .299f, .587f, .114f, 0, .299f, .587f, .114f, 0, .299f, .587f, .114f, 0),
            new MagicFilterType("怀旧", .393f, .769f, .189f, 0, .349f, .686f, .168f, 0, .272f, .534f, .131f, 0),
            new MagicFilterType("鲜艳", 1.472f, -.429f, -.043f, 0, -.128f, 1.171f, -.043f, 0, -.128f, -.429f, 1.557f, 0),
            new MagicFilterType("反色", -1, 0, 0, 255, 0, -1, 0, 255, 0, 0, -1, 255),
            new MagicFilterType("淡雅", .685f, .286f, .029f, 20, .085f, .886f, .029f, 20, .085f, .286f, .629f, 20),
            new MagicFilterType("夜景", .7f, 0, 0, -10, 0, .8f, 0, -5, 0, 0, 1.05f, 10),
            new MagicFilterType("亮白", 1.2f, 0, 0, 25, 0, 1.2f, 0, 25, 0, 0, 1.2f, 25),
            new MagicFilterType("暗调", .7f, 0, 0, 0, 0, .7f, 0, 0, 0, 0, .7f, 0),
            new MagicFilterType("红调", 1.2f, 0, 0, 20, 0, .9f, 0, 0, 0, 0, .9f, 0),
            new MagicFilterType("绿意", .9f, 0, 0, 0, 0, 1.2f, 0, 20, 0, 0, .9f, 0),
            new MagicFilterType("蓝调", .9f, 0, 0, 0, 0, .9f, 0, 0, 0, 0, 1.2f, 20)};
}
