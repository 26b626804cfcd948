package com.raldazo.image.cam.adapter;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.zero.magicshow.b.b.c.b;

import java.util.Arrays;

import original.image.cam.R;

public class CameraFilterAdapter extends BaseCheckPositionAdapter<b, BaseViewHolder> {

    /**
     * -1 starts with no row marked.
     */
    public CameraFilterAdapter() {
        this(-1);
    }

    public CameraFilterAdapter(int selectedPosition) {
        // subList(1, length) leaves out the first array entry, so row 0 here is array entry 1. For
        // example, an array of 10 gives 9 rows.
        super(R.layout.item_camera_filter, Arrays.asList(com.zero.magicshow.a.b.a.a).subList(1, com.zero.magicshow.a.b.a.a.length));
        this.selectedPosition = selectedPosition;
    }

    @Override
    protected void convert(BaseViewHolder helper, b item) {
        helper.setImageResource(R.id.iv_item1, com.zero.magicshow.a.b.b.c(item));
        helper.setText(R.id.tv_item, com.zero.magicshow.a.b.b.b(item));
        helper.setVisible(R.id.iv_item2, selectedPosition == getItemPosition(item));
    }

}
