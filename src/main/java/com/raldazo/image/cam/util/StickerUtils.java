package com.raldazo.image.cam.util;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import original.image.cam.R;

public class StickerUtils {
    /**
     * The sticker drawables, in a new list each call (the adapter empties its own list on reload).
     */
    public static List<Integer> getStickers() {
        return new ArrayList<>(Arrays.asList(R.mipmap.sticker_1, R.mipmap.sticker_2, R.mipmap.sticker_3,
                R.mipmap.sticker_4, R.mipmap.sticker_5, R.mipmap.sticker_6, R.mipmap.sticker_7, R.mipmap.sticker_8));
    }
}
