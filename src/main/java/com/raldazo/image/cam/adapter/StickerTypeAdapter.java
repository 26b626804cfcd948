/*
 * Shows sticker categories from StickerModel.getStickerTypeModel as icons. The selected category
 * shows the check icon and the others show the plain icon. Nothing is selected until
 * setSelectedPosition or setSelectedItem is called.
 */
package com.raldazo.image.cam.adapter;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.raldazo.image.cam.entity.StickerModel;

import original.image.cam.R;

/**
 * 贴图类型
 */
public final class StickerTypeAdapter extends BaseCheckPositionAdapter<StickerModel, BaseViewHolder> {

    public StickerTypeAdapter() {
        super(R.layout.item_sticker_type, StickerModel.Companion.getStickerTypeModel());
        selectedPosition = -1;
    }

    @Override
    protected void convert(BaseViewHolder helper, StickerModel item) {
        // The icon is chosen on every bind, so a reused row drops the check icon once it is no
        // longer selected.
        final int resId = getSelectedPosition() == getItemPosition(item) ? item.getCheckIcon() : item.getIcon();
        helper.setImageResource(R.id.iv_item, resId);
    }
}
