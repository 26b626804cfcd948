/*
 * Lists every filter type in Constants.FILTER_TYPES, including the first entry that
 * CameraFilterAdapter leaves out. Each row shows a thumbnail and a name, and the name of the
 * selected filter is white while the rest are black. The first filter starts selected.
 */
package com.raldazo.image.cam.adapter;

import android.graphics.Color;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.zero.magicshow.common.utils.Constants;
import com.zero.magicshow.common.utils.FilterTypeHelper;
import com.zero.magicshow.core.filter.utils.MagicFilterType;

import kotlin.collections.ArraysKt;

import original.image.cam.R;

public final class FilterAdapter extends BaseCheckPositionAdapter<MagicFilterType, BaseViewHolder> {

    public FilterAdapter() {
        // toMutableList copies the array into a new list, so changes to the adapter's data do not
        // touch the shared constant array.
        super(R.layout.item_filter, ArraysKt.toMutableList(Constants.FILTER_TYPES));
        selectedPosition = 0;
    }

    @Override
    protected void convert(BaseViewHolder helper, MagicFilterType item) {
        helper.setImageResource(R.id.iv_item, FilterTypeHelper.FilterType2Thumb(item));
        helper.setText(R.id.tv_item, FilterTypeHelper.FilterType2Name(item));
        final int position = getItemPosition(item);
        // Both colors are set on every bind so a reused row does not keep the white text of a
        // previously selected filter.
        helper.setTextColor(R.id.tv_item, position == selectedPosition ? Color.WHITE : Color.BLACK);
    }
}
