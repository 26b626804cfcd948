/*
 * Binds strings as tabs. The row at selectedPosition gets a selected button and a visible line
 * image under it. All other rows are deselected with the line set to GONE, so a reused row never
 * shows a stale line.
 */
package com.raldazo.image.cam.adapter;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import original.image.cam.R;

public class CheckAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    private int selectedPosition;

    @Override
    protected void convert(@NonNull BaseViewHolder helper, String item) {
        helper.setText(R.id.btn, item);
        ImageView imageView = helper.getView(R.id.line);
        View view = helper.getView(R.id.btn);
        // The row's adapter position is compared rather than the string, so two rows with equal
        // text are still told apart.
        if (helper.getAdapterPosition() == selectedPosition) {
            view.setSelected(true);
            imageView.setVisibility(View.VISIBLE);
        } else {
            view.setSelected(false);
            imageView.setVisibility(View.GONE);
        }
    }

    protected CheckAdapter() {
        super(0);
    }
}
