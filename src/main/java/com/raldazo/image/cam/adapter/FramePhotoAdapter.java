/*
 * Shows frame choices from LightModel.getFrameModel as icons. The selected row shows the model's
 * check icon and every other row shows the plain icon. No frame is selected at the start.
 */
package com.raldazo.image.cam.adapter;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.raldazo.image.cam.entity.LightModel;

import original.image.cam.R;

/**
 * 相框
 */
public final class FramePhotoAdapter extends BaseCheckPositionAdapter<LightModel, BaseViewHolder> {

    public FramePhotoAdapter() {
        super(R.layout.item_frame_photo, LightModel.Companion.getFrameModel());
        selectedPosition = -1;
    }

    @Override
    protected void convert(BaseViewHolder helper, LightModel item) {
        // The icon is chosen on every bind, so a reused row switches back to the plain icon when
        // it is no longer selected.
        final int resId = getSelectedPosition() == getItemPosition(item)
                ? item.getCheckIcon() : item.getIcon();
        helper.setImageResource(R.id.iv_item, resId);
    }
}
