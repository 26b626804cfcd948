/*
 * Shows tab images from a list of drawable resource ids, setting each id on the row's image view.
 */
package com.raldazo.image.cam.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

import original.image.cam.R;

public class TabAdapter extends BaseQuickAdapter<Integer, BaseViewHolder> {
    public TabAdapter(List<Integer> data) {
        super(R.layout.item_tab, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Integer item) {
        helper.setImageResource(R.id.img, item);
    }
}
