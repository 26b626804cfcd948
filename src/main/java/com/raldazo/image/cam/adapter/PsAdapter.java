/*
 * Lists image-editing tool icons, given as drawable resource ids, and binds each one through
 * bindImage. initInterval adds even horizontal spacing around the items of the RecyclerView the
 * adapter is attached to.
 */
package com.raldazo.image.cam.adapter;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;

import java.util.List;

import original.image.cam.R;

/**
 * 图片处理
 */
public final class PsAdapter extends BaseQuickAdapter<Integer, BaseViewHolder> {

    public PsAdapter(List<Integer> data) {
        super(R.layout.item_ps, data);
    }

    @Override
    public void convert(BaseViewHolder helper, Integer item) {
        bindImage(helper, item);
    }

    protected void bindImage(BaseViewHolder holder, int resId) {
        holder.setImageResource(R.id.qib_item, resId);
    }

    /**
     * Needs the adapter to be attached already, because the decoration is added through
     * getRecyclerView. Each call adds one more decoration, and RecyclerView adds the offsets of
     * all decorations together.
     */
    public final void initInterval(int interval) {
        // The interval is in dp; at density 3, interval 8 becomes 24 px.
        int itemSpace = QMUIDisplayHelper.dp2px(getContext(), interval);
        getRecyclerView().addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                // Only the first item gets left space. With interval 8, the row starts with 8 dp
                // and every item has 8 dp on its right, so neighbours are 8 dp apart rather than
                // 16.
                if (parent.getChildAdapterPosition(view) == 0) {
                    outRect.left = itemSpace;
                }
                outRect.right = itemSpace;
            }
        });
    }
}
