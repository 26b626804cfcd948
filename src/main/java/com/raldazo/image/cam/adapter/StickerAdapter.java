/*
 * Shows the sticker drawables returned by StickerUtils.getStickers, setting each Integer directly
 * on the row image as a resource id.
 */
package com.raldazo.image.cam.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.raldazo.image.cam.util.StickerUtils;

import original.image.cam.R;

public class StickerAdapter extends BaseQuickAdapter<Integer, BaseViewHolder> {

    public StickerAdapter() {
        super(R.layout.item_sticker, StickerUtils.getStickers());
    }

    @Override
    protected void convert(BaseViewHolder helper, Integer item) {
        helper.setImageResource(R.id.iv_item, item);
    }
}
