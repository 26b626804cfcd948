package com.raldazo.image.cam.adapter;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.bumptech.glide.b;
import com.bumptech.glide.h_2;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.raldazo.image.cam.entity.VideoModel;

import original.image.cam.R;

/**
 * Rows of VideoModel, each showing the image loaded from item.img with item.title as its label.
 */
public class TypeAdapter extends BaseQuickAdapter<VideoModel, BaseViewHolder> {

    @Override
    protected void j(BaseViewHolder helper, VideoModel item) {
        h_2<Drawable> requestBuilder = b.u(q())
                .r(item.img).R(R.mipmap.ic_empty);
        ImageView view = helper.findView(R.id.img);
        requestBuilder.r0(view);
        // The title is set on every bind, so a recycled row never shows an old one.
        helper.setText(R.id.title, item.title);
    }

    protected TypeAdapter() {
        super(0);
    }
}
