/*
 * Shows light effects from LightModel.getLightModel. The selected row uses the model's check icon
 * as its background and shows a marker image. The other rows use the plain icon with the marker
 * hidden. No effect is selected at the start.
 */
package com.raldazo.image.cam.adapter;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.raldazo.image.cam.entity.LightModel;

import original.image.cam.R;

public final class LightAdapter extends BaseCheckPositionAdapter<LightModel, BaseViewHolder> {

    public LightAdapter() {
        super(R.layout.item_light, LightModel.Companion.getLightModel());
        selectedPosition = -1;
    }

    @Override
    protected void convert(BaseViewHolder helper, LightModel item) {
        // The same flag drives both the background and the marker, so the two always agree for a
        // row.
        final boolean isSelected = getSelectedPosition() == getItemPosition(item);
        final int background = isSelected ? item.getCheckIcon() : item.getIcon();
        helper.setBackgroundResource(R.id.fl_item, background);
        helper.setVisible(R.id.iv_item, isSelected);
    }
}
