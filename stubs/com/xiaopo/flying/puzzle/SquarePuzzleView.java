// Stand-in for the PuzzleView library's square puzzle view (not served by any registry): draws
// a layout's areas and a picture centre-cropped into each.
package com.xiaopo.flying.puzzle;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class SquarePuzzleView extends View {
    private final Paint picturePaint = new Paint(Paint.FILTER_BITMAP_FLAG);
    private final Paint linePaint = new Paint();
    /** The pictures, in area order. */
    private final List<Bitmap> pieces = new ArrayList<>();
    private PuzzleLayout layout;
    private boolean needDrawLine;
    private boolean needDrawOuterLine;

    public SquarePuzzleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setColor(Color.WHITE);
        linePaint.setStrokeWidth(4);
    }

    /** As high as it is wide. */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, widthMeasureSpec);
    }

    public void setNeedDrawLine(boolean needDrawLine) {
        this.needDrawLine = needDrawLine;
    }

    public void setNeedDrawOuterLine(boolean needDrawOuterLine) {
        this.needDrawOuterLine = needDrawOuterLine;
    }

    /** Pictures never move here. */
    public void setTouchEnable(boolean enable) {
    }

    /** A new layout starts empty: the pictures of the last one are dropped. */
    public void setPuzzleLayout(PuzzleLayout layout) {
        this.layout = layout;
        pieces.clear();
        invalidate();
    }

    public void addPiece(Bitmap piece) {
        pieces.add(piece);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (layout == null) {
            return;
        }
        int w = getWidth(), h = getHeight();
        for (int i = 0; i < layout.areas.length; i++) {
            RectF a = layout.areas[i];
            RectF area = new RectF(a.left * w, a.top * h, a.right * w, a.bottom * h);
            if (i < pieces.size()) {
                Bitmap piece = pieces.get(i);
                // The largest part of the picture with the area's ratio, from its centre.
                float s = Math.min(piece.getWidth() / area.width(), piece.getHeight() / area.height());
                int cw = (int) (area.width() * s), ch = (int) (area.height() * s);
                int l = (piece.getWidth() - cw) / 2, t = (piece.getHeight() - ch) / 2;
                canvas.drawBitmap(piece, new Rect(l, t, l + cw, t + ch), area, picturePaint);
            }
            if (needDrawLine) {
                canvas.drawRect(area, linePaint);
            }
        }
        if (needDrawOuterLine) {
            canvas.drawRect(2, 2, w - 2, h - 2, linePaint);
        }
    }
}
