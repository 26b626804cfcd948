/*
 * Lists typefaces, drawing each row in its own font. The selected row gets a highlighted
 * background and white text, and the others get the plain background and black text. The
 * constructor passes only the layout, so rows appear once data is set on the adapter; the first
 * row starts selected.
 */
package com.raldazo.image.cam.adapter;

import android.graphics.Color;
import android.graphics.Typeface;
import android.widget.TextView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import original.image.cam.R;

/**
 * 字体类型
 */
public final class TypefaceAdapter extends BaseCheckPositionAdapter<Typeface, BaseViewHolder> {

    public TypefaceAdapter() {
        super(R.layout.item_typeface);
        selectedPosition = 0;
    }

    @Override
    protected void convert(BaseViewHolder helper, Typeface item) {
        TextView tv_item = helper.getView(R.id.tv_item);
        tv_item.setTypeface(item);

        // The background and the text color are both set from this flag on every bind, so a reused
        // row is fully reset when its selection changes.
        final boolean isSelected = getSelectedPosition() == getItemPosition(item);
        tv_item.setBackgroundResource(isSelected ? R.mipmap.ic_txt_typeface_item_t : R.mipmap.ic_txt_typeface_item);
        tv_item.setTextColor(isSelected ? Color.WHITE : Color.BLACK);
    }
}
