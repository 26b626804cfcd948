/*
 * Shows string choices and marks the title of the selected row as selected; the first choice
 * starts selected.
 */
package com.raldazo.image.cam.adapter;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

import original.image.cam.R;

public class ChoiceAdapter extends BaseCheckPositionAdapter<String, BaseViewHolder> {
    public ChoiceAdapter(List<String> data) {
        super(R.layout.item_choice, data);
        selectedPosition = 0;
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        helper.setText(R.id.title, item);
        final int selectedPosition = getSelectedPosition();
        // getItemPosition looks the string up by equality, so if the list holds equal strings
        // twice, both rows resolve to the first index.
        final int itemPosition = getItemPosition(item);
        helper.getView(R.id.title).setSelected(selectedPosition == itemPosition);
    }
}
