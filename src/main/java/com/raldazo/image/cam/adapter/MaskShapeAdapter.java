/*
 * Lists mask shapes from StickerModel.getMaskShapeModel as icons tinted through a color filter.
 * The selected shape gets one tint and the rest get another. No shape is selected at the start.
 */
package com.raldazo.image.cam.adapter;

import android.graphics.Color;
import android.widget.ImageView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.raldazo.image.cam.entity.StickerModel;

import original.image.cam.R;

public final class MaskShapeAdapter extends BaseCheckPositionAdapter<StickerModel, BaseViewHolder> {

    public MaskShapeAdapter() {
        super(R.layout.item_mask_shape, StickerModel.Companion.getMaskShapeModel());
        selectedPosition = -1;
    }

    @Override
    protected void convert(BaseViewHolder helper, StickerModel item) {
        ImageView iv_item = helper.getView(R.id.iv_item);
        iv_item.setImageResource(item.getIcon());

        final int position = getItemPosition(item);
        final String color = position == selectedPosition ? "#4E58F5" : "#989898";
        // setColorFilter with a single color uses SRC_ATOP mode, so the icon keeps its outline
        // while its opaque pixels take the chosen color.
        iv_item.setColorFilter(Color.parseColor(color));
    }
}
