/*
 * Shows DataModel entries as images that Glide loads from item.img into the row's image view, with
 * ic_empty as the placeholder while loading.
 */
package com.raldazo.image.cam.adapter;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.raldazo.image.cam.entity.DataModel;

import original.image.cam.R;

public class TypesAdapter extends BaseQuickAdapter<DataModel, BaseViewHolder> {

    public TypesAdapter() {
        super(R.layout.item_types);
    }

    @Override
    protected void convert(BaseViewHolder helper, DataModel item) {
        // The placeholder is applied before each load, so a reused row does not show the previous
        // entry's picture.
        RequestBuilder<Drawable> requestBuilder = Glide.with(getContext())
                .load(item.img).placeholder(R.mipmap.ic_empty);
        ImageView view = helper.findView(R.id.iv);
        requestBuilder.into(view);
    }
}
