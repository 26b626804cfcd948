// Stand-in for the MagicShow library's crop view (not served by any registry): draws the bitmap
// fitted in the view with a crop rectangle the finger can change.
package com.zero.magicshow.crop;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Region;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

public class CropImageView extends View {
    private final Paint paint = new Paint();
    /** The crop rectangle in bitmap pixels. */
    private final RectF crop = new RectF();
    private Bitmap bitmap;
    private boolean fixed;
    private int aspectX = 1;
    private int aspectY = 1;
    /** Bitmap to view mapping, set in onDraw. */
    private float scale = 1;
    private float left;
    private float top;
    /** Edges held by the finger: 1 left, 2 top, 4 right, 8 bottom; 0 moves the whole rectangle. */
    private int grab;
    private float lastX;
    private float lastY;

    public CropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(Color.WHITE);
    }

    public void setImageBitmap(Bitmap bm) {
        bitmap = bm;
        reset();
    }

    public void setFixedAspectRatio(boolean fixed) {
        this.fixed = fixed;
        reset();
    }

    /** The fixed aspect ratio. */
    public void setAspectRatio(int w, int h) {
        aspectX = w;
        aspectY = h;
        reset();
    }

    /** Fixed ratio: the largest centred rectangle of that ratio; free: the whole image. */
    private void reset() {
        // The ratio buttons can be tapped before the picture has loaded.
        if (bitmap == null) {
            return;
        }
        float w = bitmap.getWidth(), h = bitmap.getHeight();
        if (fixed) {
            float s = Math.min(w / aspectX, h / aspectY);
            crop.set((w - s * aspectX) / 2, (h - s * aspectY) / 2, (w + s * aspectX) / 2, (h + s * aspectY) / 2);
        } else {
            crop.set(0, 0, w, h);
        }
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (bitmap == null) {
            return;
        }
        scale = Math.min(getWidth() / (float) bitmap.getWidth(), getHeight() / (float) bitmap.getHeight());
        left = (getWidth() - bitmap.getWidth() * scale) / 2;
        top = (getHeight() - bitmap.getHeight() * scale) / 2;
        canvas.translate(left, top);
        canvas.scale(scale, scale);
        canvas.drawBitmap(bitmap, 0, 0, null);
        canvas.save();
        canvas.clipRect(crop, Region.Op.DIFFERENCE);
        canvas.drawColor(0x88000000);
        canvas.restore();
        paint.setStrokeWidth(4 / scale);
        canvas.drawRect(crop, paint);
    }

    /** Free: the nearest edge (or corner) follows the finger; fixed ratio: the rectangle moves. */
    @Override
    public boolean onTouchEvent(MotionEvent e) {
        if (bitmap == null) {
            return false;
        }
        float x = (e.getX() - left) / scale, y = (e.getY() - top) / scale, reach = 48 / scale;
        if (e.getAction() == MotionEvent.ACTION_DOWN) {
            float dl = Math.abs(x - crop.left), dr = Math.abs(x - crop.right);
            float dt = Math.abs(y - crop.top), db = Math.abs(y - crop.bottom);
            int gx = dl < dr ? 1 : 4, gy = dt < db ? 2 : 8;
            float mx = Math.min(dl, dr), my = Math.min(dt, db);
            grab = fixed ? 0 : (mx < reach ? gx : 0) | (my < reach ? gy : 0);
            if (!fixed && grab == 0) {
                grab = mx < my ? gx : gy;
            }
        } else if (e.getAction() == MotionEvent.ACTION_MOVE) {
            float w = bitmap.getWidth(), h = bitmap.getHeight();
            if (grab == 0) {
                crop.offset(clamp(x - lastX, -crop.left, w - crop.right), clamp(y - lastY, -crop.top, h - crop.bottom));
            }
            if ((grab & 1) != 0) {
                crop.left = clamp(x, 0, crop.right - reach);
            }
            if ((grab & 2) != 0) {
                crop.top = clamp(y, 0, crop.bottom - reach);
            }
            if ((grab & 4) != 0) {
                crop.right = clamp(x, crop.left + reach, w);
            }
            if ((grab & 8) != 0) {
                crop.bottom = clamp(y, crop.top + reach, h);
            }
            invalidate();
        }
        lastX = x;
        lastY = y;
        return true;
    }

    private static float clamp(float v, float min, float max) {
        return Math.max(min, Math.min(max, v));
    }

    public Bitmap getCroppedImage() {
        Rect r = new Rect();
        crop.round(r);
        return Bitmap.createBitmap(bitmap, r.left, r.top, r.width(), r.height());
    }
}
