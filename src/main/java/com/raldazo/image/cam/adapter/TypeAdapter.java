/*
 * Binds VideoModel entries as a title plus an image that Glide loads from item.img, with ic_empty
 * shown as a placeholder while the load runs.
 */
package com.raldazo.image.cam.adapter;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.raldazo.image.cam.entity.VideoModel;

import original.image.cam.R;

public class TypeAdapter extends BaseQuickAdapter<VideoModel, BaseViewHolder> {

    @Override
    protected void convert(BaseViewHolder helper, VideoModel item) {
        // The placeholder replaces whatever a reused row showed before, so an image from a
        // previous row does not flash while the new one loads.
        RequestBuilder<Drawable> requestBuilder = Glide.with(getContext())
                .load(item.img).placeholder(R.mipmap.ic_empty);
        ImageView view = helper.findView(R.id.img);
        requestBuilder.into(view);
        helper.setText(R.id.title, item.title);
    }

    protected TypeAdapter() {
        super(0);
    }
}
