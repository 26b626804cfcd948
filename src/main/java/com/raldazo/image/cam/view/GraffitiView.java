/*
 * Keeps finger strokes as path and paint pairs and rebuilds an offscreen ARGB layer from them
 * after every change; onDraw only copies that layer to the screen. A stroke takes the current
 * colour, width and eraser mode at touch down, so setter calls affect only later strokes. Undo
 * drops the last stroke and rebuilds. The layer exists only after the first size change, so
 * drawing and getPaintBit need a laid-out view.
 */
package com.raldazo.image.cam.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.util.AttributeSet;
import android.util.Pair;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Finger drawing on a transparent layer the size of the view. Each stroke keeps its path and
 * paint; eraser strokes clear the layer. The layer is redrawn from the strokes on every change.
 */
public class GraffitiView extends View {
    /**
     * Kept in drawing order; order matters because an eraser stroke clears only what earlier
     * strokes put down.
     */
    private final List<Pair<Path, Paint>> strokes = new ArrayList<>();
    private Bitmap layer;
    private Canvas layerCanvas;
    private int color = Color.RED;
    private boolean eraser;
    /**
     * Separate pen and eraser widths; whichever matches eraser at touch down is copied into the
     * new stroke's paint.
     */
    private float graffitiWidth = 15, eraserWidth = 30;

    public GraffitiView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public boolean hasDrawn() {
        return !strokes.isEmpty();
    }

    public void setColor(int color) {
        this.color = color;
    }

    public boolean isEraser() {
        return eraser;
    }

    public void setEraser(boolean eraser) {
        this.eraser = eraser;
    }

    public float getGraffitiWidth() {
        return graffitiWidth;
    }

    public void setGraffitiWidth(float graffitiWidth) {
        this.graffitiWidth = graffitiWidth;
    }

    public float getEraserWidth() {
        return eraserWidth;
    }

    public void setEraserWidth(float eraserWidth) {
        this.eraserWidth = eraserWidth;
    }

    public void undo() {
        // An empty history makes undo do nothing.
        if (strokes.isEmpty()) return;
        strokes.remove(strokes.size() - 1);
        redraw();
    }

    /**
     * The strokes alone, transparent elsewhere, at the view's size.
     */
    public Bitmap getPaintBit() {
        // Returns the live layer itself, so later strokes or undo change the bitmap the caller
        // holds.
        return layer;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        // A fresh layer at the new size; strokes keep their view coordinates and are replayed
        // unscaled.
        layer = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        layerCanvas = new Canvas(layer);
        redraw();
    }

    private void redraw() {
        // Clearing first is needed, or an undone stroke would stay visible in the layer.
        layer.eraseColor(Color.TRANSPARENT);
        for (Pair<Path, Paint> stroke : strokes) layerCanvas.drawPath(stroke.first, stroke.second);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawBitmap(layer, 0, 0, null);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX(), y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
                paint.setStyle(Paint.Style.STROKE);
                paint.setStrokeCap(Paint.Cap.ROUND);
                paint.setStrokeJoin(Paint.Join.ROUND);
                paint.setColor(color);
                paint.setStrokeWidth(eraser ? eraserWidth : graffitiWidth);
                // CLEAR makes covered pixels transparent, so erasing removes earlier strokes
                // instead of painting over them; the colour set above has no effect.
                if (eraser) paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
                Path path = new Path();
                path.moveTo(x, y);
                // A tap leaves a dot.
                path.lineTo(x, y);
                strokes.add(Pair.create(path, paint));
                break;
            case MotionEvent.ACTION_MOVE:
                // Extends the most recent stroke, the one begun at ACTION_DOWN.
                strokes.get(strokes.size() - 1).first.lineTo(x, y);
                break;
            // Up, cancel and any other action change nothing, so no redraw is needed.
            default:
                return true;
        }
        redraw();
        return true;
    }
}
