// Stand-in for the MagicShow library's sticker helper (not served by any registry).
package com.zero.magicshow.stickers;

import androidx.core.content.ContextCompat;

public class StickerHelper {
    public static void addSticker(StickerView view, int drawableRes) {
        view.add(ContextCompat.getDrawable(view.getContext(), drawableRes));
    }
}
