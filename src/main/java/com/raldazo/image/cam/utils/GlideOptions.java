package com.raldazo.image.cam.utils;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

public class GlideOptions {
    /**
     * For local picture files: read them fresh, no cached copies.
     */
    public static final RequestOptions options = RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.NONE)
            .skipMemoryCache(true);
}
