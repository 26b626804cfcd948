package com.raldazo.image.cam.adapter;

import android.graphics.Color;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.zero.magicshow.b.b.c.b;

import kotlin.collections.ArraysKt;

import original.image.cam.R;

public final class FilterAdapter extends BaseCheckPositionAdapter<b, BaseViewHolder> {

    public FilterAdapter() {
        super(R.layout.item_filter, ArraysKt.toMutableList(com.zero.magicshow.a.b.a.a));
        // Row 0 starts selected.
        selectedPosition = 0;
    }

    @Override
    protected void convert(BaseViewHolder helper, b item) {
        helper.setImageResource(R.id.iv_item, com.zero.magicshow.a.b.b.c(item));
        helper.setText(R.id.tv_item, com.zero.magicshow.a.b.b.b(item));
        final int position = getItemPosition(item);
        // Label colour is the only selection cue: white for the selected row, black for all
        // others.
        helper.setTextColor(R.id.tv_item, position == selectedPosition ? Color.WHITE : Color.BLACK);
    }
}
