/*
 * Lists picked media files for compression. Each thumbnail is loaded from the file path with
 * Glide, and the row shows the file name plus a line with the size and the pixel dimensions.
 */
package com.raldazo.image.cam.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.select.media.picker.model.MediaModel;

import original.image.cam.R;

public class CompressAdapter extends BaseQuickAdapter<MediaModel, BaseViewHolder> {

    public CompressAdapter() {
        super(R.layout.item_compress);
    }

    @Override
    protected void convert(BaseViewHolder helper, MediaModel item) {
        ImageView iv_item1 = helper.getView(R.id.iv_item1);
        Glide.with(getContext())
                .load(item.getPath())
                .into(iv_item1);
        helper.setText(R.id.tv_item1, item.getName());
        // Size 1024, width 800 and height 600 give "1024，800*600"; the separator is a full-width
        // comma.
        helper.setText(R.id.tv_item2, item.getSize() + "，" + item.getWidth() + "*" + item.getHeight());
    }
}
