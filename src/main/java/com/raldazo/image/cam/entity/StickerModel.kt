package com.raldazo.image.cam.entity

import original.image.cam.R

/**
 * A sticker type or mask shape: its list icon and the icon shown while it is selected.
 */
class StickerModel(val icon: Int, val checkIcon: Int) {
    companion object {
        fun getStickerTypeModel() = mutableListOf(
            StickerModel(R.mipmap.sticker_type_1, R.mipmap.sticker_type_1_sel),
            StickerModel(R.mipmap.sticker_type_2, R.mipmap.sticker_type_2_sel),
            StickerModel(R.mipmap.sticker_type_3, R.mipmap.sticker_type_3_sel)
        )

        /**
         * Shapes are tinted when selected, so both icons are the same.
         */
        fun getMaskShapeModel() = mutableListOf(
            StickerModel(R.mipmap.mask_1, R.mipmap.mask_1),
            StickerModel(R.mipmap.mask_2, R.mipmap.mask_2),
            StickerModel(R.mipmap.mask_3, R.mipmap.mask_3)
        )
    }
}
