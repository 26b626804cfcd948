/*
 * Keeps one selected index for a BaseQuickAdapter list, so subclasses can draw the chosen row
 * differently in convert. setSelectedPosition and setSelectedItem change the index and then ask
 * the list to redraw both the old and the new row. getSelectedItem maps the index back to an
 * element and returns null when the index is negative or past the end.
 */
package com.raldazo.image.cam.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

public abstract class BaseCheckPositionAdapter<T, VH extends BaseViewHolder> extends BaseQuickAdapter<T, VH> {

    /**
     * Subclasses set this in their constructors and read it directly in convert; getSelectedItem
     * treats a negative value, such as -1, as no selection.
     */
    protected int selectedPosition;

    public BaseCheckPositionAdapter(int layoutResId) {
        super(layoutResId);
    }

    public BaseCheckPositionAdapter(int layoutResId, List<T> data) {
        super(layoutResId, data);
    }

    public T getSelectedItem() {
        if (selectedPosition >= 0 && selectedPosition < getDefItemCount()) {
            return getItem(selectedPosition);
        }

        return null;
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    public boolean setSelectedPosition(int position) {
        if (selectedPosition == position) {
            return false;
        }

        // A position past the last row is refused and the selection stays as it was; for example,
        // position 5 with 5 items returns false.
        if (position > getItemCount() - 1) {
            return false;
        }

        int oldPosition = selectedPosition;

        selectedPosition = position;

        // Both rows are redrawn so the old row loses its highlight and the new row gains it.
        notifyItemChanged(oldPosition);
        notifyItemChanged(selectedPosition);

        return true;
    }

    public boolean setSelectedItem(T item) {
        int selectedPosition = getItemPosition(item);
        return setSelectedPosition(selectedPosition);
    }
}
