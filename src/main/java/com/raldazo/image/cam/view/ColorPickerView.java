/*
 * Paints the colour array as equal-width vertical blocks and outlines the block at index selected.
 * A touch maps its x position to a block index, redraws, and reports the colour to the listener.
 * Touch down and up or cancel are bracketed by start and stop tracking calls.
 */
package com.raldazo.image.cam.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * A horizontal strip of colour blocks; touching one selects it. The selected block is outlined.
 */
public class ColorPickerView extends View {
    /**
     * Default palette; setColors replaces the whole array.
     */
    private int[] colors = {Color.RED, 0xFFFF8000, Color.YELLOW, Color.GREEN, Color.CYAN, Color.BLUE, Color.MAGENTA};
    /**
     * Starts at the middle block: 7 / 2 = 3, the green one.
     */
    private int selected = colors.length / 2;
    private final Paint paint = new Paint();
    private OnColorPickerChangeListener listener;

    public ColorPickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStrokeWidth(4);
    }

    /**
     * Replaces the colours; the middle one becomes the selected one.
     */
    public void setColors(int... colors) {
        this.colors = colors;
        // Integer division picks the middle, or the right of the two middles for an even count;
        // e.g. 4 colours give index 2.
        selected = colors.length / 2;
        invalidate();
    }

    public int getColor() {
        return colors[selected];
    }

    public void setOnColorPickerChangeListener(OnColorPickerChangeListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // A float width lets the blocks fill the width with no rounding gaps; e.g. 700 px and 7
        // colours give 100 px each.
        float w = (float) getWidth() / colors.length;
        paint.setStyle(Paint.Style.FILL);
        for (int i = 0; i < colors.length; i++) {
            paint.setColor(colors[i]);
            canvas.drawRect(i * w, 0, (i + 1) * w, getHeight(), paint);
        }
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(Color.GRAY);
        // The outline is inset by 2 px, half the 4 px stroke, so the whole stroke lies inside the
        // block.
        canvas.drawRect(selected * w + 2, 2, (selected + 1) * w - 2, getHeight() - 2, paint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getActionMasked();
        // listener is called without a check, so it must be set before the view receives touches.
        if (action == MotionEvent.ACTION_DOWN) listener.onStartTrackingTouch(this);
        // Clamping keeps the end block when a drag goes past either edge; e.g. x = 250 on 700 px
        // with 7 colours gives 2.
        selected = Math.max(0, Math.min(colors.length - 1, (int) (event.getX() * colors.length / getWidth())));
        invalidate();
        // The listener hears every event, including moves that stay on the same block.
        listener.onColorChanged(this, getColor());
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) listener.onStopTrackingTouch(this);
        // Returning true keeps the gesture, so moves and the up event reach this view.
        return true;
    }

    public interface OnColorPickerChangeListener {
        void onColorChanged(ColorPickerView picker, int color);

        void onStartTrackingTouch(ColorPickerView picker);

        void onStopTrackingTouch(ColorPickerView picker);
    }
}
