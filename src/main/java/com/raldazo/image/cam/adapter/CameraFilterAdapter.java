/*
 * Lists camera filter types with a thumbnail and a name, and shows a second image on the selected
 * filter. The rows come from Constants.FILTER_TYPES with the first entry left out, so each
 * position here is one less than its index in that array.
 */
package com.raldazo.image.cam.adapter;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.zero.magicshow.common.utils.Constants;
import com.zero.magicshow.common.utils.FilterTypeHelper;
import com.zero.magicshow.core.filter.utils.MagicFilterType;

import java.util.Arrays;

import original.image.cam.R;

public class CameraFilterAdapter extends BaseCheckPositionAdapter<MagicFilterType, BaseViewHolder> {

    public CameraFilterAdapter() {
        // With -1 no row is marked until a selection is made.
        this(-1);
    }

    public CameraFilterAdapter(int selectedPosition) {
        // subList(1, length) skips index 0; a five-entry array gives four rows, and array index 3
        // appears at position 2.
        super(R.layout.item_camera_filter, Arrays.asList(Constants.FILTER_TYPES).subList(1, Constants.FILTER_TYPES.length));
        this.selectedPosition = selectedPosition;
    }

    @Override
    protected void convert(BaseViewHolder helper, MagicFilterType item) {
        helper.setImageResource(R.id.iv_item1, FilterTypeHelper.FilterType2Thumb(item));
        helper.setText(R.id.tv_item, FilterTypeHelper.FilterType2Name(item));
        helper.setVisible(R.id.iv_item2, selectedPosition == getItemPosition(item));
    }

}
