// Stand-in for the MagicShow library's sticker layer (not served by any registry): stickers
// drawn over the picture, moved by dragging.
package com.zero.magicshow.stickers;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class StickerView extends View {
    /** Each sticker's bounds are its place in the view; later ones lie on top. */
    private final List<Drawable> stickers = new ArrayList<>();
    private Drawable touched;
    private boolean locked;
    private int lastX;
    private int lastY;

    public StickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Adds the sticker in the centre, a third of the view's shorter side wide. */
    void add(Drawable sticker) {
        int w = Math.min(getWidth(), getHeight()) / 3;
        int h = w * sticker.getIntrinsicHeight() / sticker.getIntrinsicWidth();
        sticker.setBounds((getWidth() - w) / 2, (getHeight() - h) / 2, (getWidth() + w) / 2, (getHeight() + h) / 2);
        stickers.add(sticker);
        touched = sticker;
        invalidate();
    }

    public boolean isNoneSticker() {
        return stickers.isEmpty();
    }

    public void setLocked(boolean locked) {
        this.locked = locked;
    }

    /** A drag moves the last touched sticker (the topmost under the finger, else the previous one). */
    @Override
    public boolean onTouchEvent(MotionEvent e) {
        if (locked || touched == null) {
            return false;
        }
        int x = (int) e.getX(), y = (int) e.getY();
        if (e.getAction() == MotionEvent.ACTION_DOWN) {
            for (Drawable sticker : stickers) {
                if (sticker.getBounds().contains(x, y)) {
                    touched = sticker;
                }
            }
        } else if (e.getAction() == MotionEvent.ACTION_MOVE) {
            Rect bounds = touched.copyBounds();
            bounds.offset(x - lastX, y - lastY);
            touched.setBounds(bounds);
            invalidate();
        }
        lastX = x;
        lastY = y;
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        for (Drawable sticker : stickers) {
            sticker.draw(canvas);
        }
    }

    /** The layer as a view-sized bitmap: the stickers on transparent pixels. */
    public Bitmap createBitmap() {
        Bitmap layer = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
        onDraw(new Canvas(layer));
        return layer;
    }
}
