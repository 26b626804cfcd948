/*
 * Shows every puzzle layout from PuzzleUtils as a preview inside a rounded frame. The preview
 * draws its inner and outer lines and ignores touch. The frame background takes one color for the
 * selected layout and another for the rest. No layout is selected at the start.
 */
package com.raldazo.image.cam.adapter;

import android.graphics.Color;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.qmuiteam.qmui.layout.QMUIFrameLayout;
import com.xiaopo.flying.puzzle.PuzzleLayout;
import com.xiaopo.flying.puzzle.PuzzleUtils;
import com.xiaopo.flying.puzzle.SquarePuzzleView;

import original.image.cam.R;

/**
 * 拼图样式
 */
public final class JigsawModelAdapter extends BaseCheckPositionAdapter<PuzzleLayout, BaseViewHolder> {

    public JigsawModelAdapter() {
        super(R.layout.item_jigsaw_model, PuzzleUtils.getAllPuzzleLayouts());
        selectedPosition = -1;
    }

    @Override
    protected void convert(BaseViewHolder helper, PuzzleLayout item) {
        QMUIFrameLayout fl_item = helper.getView(R.id.qfl_item);
        // dp2px turns 5 dp into pixels for the screen density; at density 2 this gives a 10 px
        // corner radius.
        fl_item.setRadius(QMUIDisplayHelper.dp2px(getContext(), 5));
        SquarePuzzleView item_puzzle = helper.getView(R.id.item_puzzle);
        item_puzzle.setNeedDrawLine(true);
        item_puzzle.setNeedDrawOuterLine(true);
        // Touch is turned off so the preview cannot be changed by touch.
        item_puzzle.setTouchEnable(false);
        item_puzzle.setPuzzleLayout(item);
        final int position = getItemPosition(item);
        // Both colors are applied on every bind, so a reused frame loses the highlight of the row
        // it showed before.
        final String color = position == selectedPosition ? "#4E58F5" : "#989898";
        fl_item.setBackgroundColor(Color.parseColor(color));
    }
}
