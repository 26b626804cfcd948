package com.raldazo.image.cam.adapter;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.bumptech.glide.b;
import com.bumptech.glide.h_2;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.raldazo.image.cam.entity.DataModel;

import original.image.cam.R;

/**
 * Shows only each DataModel's img in R.id.iv. No text is bound and no selection is tracked.
 */
public class TypesAdapter extends BaseQuickAdapter<DataModel, BaseViewHolder> {

    public TypesAdapter() {
        super(R.layout.item_types);
    }

    @Override
    protected void j(BaseViewHolder helper, DataModel item) {
        h_2<Drawable> requestBuilder = b.u(q())
                .r(item.img).R(R.mipmap.ic_empty);
        ImageView view = helper.findView(R.id.iv);
        requestBuilder.r0(view);
    }
}
