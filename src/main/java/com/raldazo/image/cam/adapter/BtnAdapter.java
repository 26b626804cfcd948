/*
 * Binds strings as text buttons. The row whose adapter position equals selectedPosition is marked
 * selected and shows its icon. Every other row is deselected and its icon is set to GONE, so a
 * reused row never keeps an earlier highlight.
 */
package com.raldazo.image.cam.adapter;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import original.image.cam.R;

public class BtnAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    /**
     * Compared with each row's adapter position while binding; it is not changed anywhere in this
     * class.
     */
    private int selectedPosition;
    @Override
    protected void convert(@NonNull BaseViewHolder helper, String item) {
        helper.setText(R.id.btn, item);
        View view = helper.getView(R.id.btn);
        ImageView imageView = helper.getView(R.id.icon);
        if (helper.getAdapterPosition() == selectedPosition) {
            view.setSelected(true);
            imageView.setVisibility(View.VISIBLE);
        } else {
            view.setSelected(false);
            imageView.setVisibility(View.GONE);
        }
    }

    protected BtnAdapter() {
        super(0);
    }
}
