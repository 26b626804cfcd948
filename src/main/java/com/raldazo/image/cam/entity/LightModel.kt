package com.raldazo.image.cam.entity

import original.image.cam.R

/**
 * A frame or light effect: its list icon and the icon shown while it is selected.
 */
class LightModel(val icon: Int, val checkIcon: Int) {
    companion object {
        /**
         * Each frame is a ring with a transparent middle, drawn stretched over the picture.
         */
        fun getFrameModel() = mutableListOf(
            LightModel(R.mipmap.frame_1, R.mipmap.frame_1_sel),
            LightModel(R.mipmap.frame_2, R.mipmap.frame_2_sel),
            LightModel(R.mipmap.frame_3, R.mipmap.frame_3_sel),
            LightModel(R.mipmap.frame_4, R.mipmap.frame_4_sel)
        )

        fun getLightModel() = mutableListOf(
            LightModel(R.mipmap.light_1, R.mipmap.light_1_sel),
            LightModel(R.mipmap.light_2, R.mipmap.light_2_sel),
            LightModel(R.mipmap.light_3, R.mipmap.light_3_sel)
        )
    }
}
