// Stand-in for the PuzzleView library's layout (not served by any registry).
package com.xiaopo.flying.puzzle;

import android.graphics.RectF;

/** The areas of a puzzle as fractions (0..1) of the square. */
public class PuzzleLayout {
    final RectF[] areas;

    /** ltrb: left, top, right, bottom of each area in turn. */
    PuzzleLayout(float... ltrb) {
        areas = new RectF[ltrb.length / 4];
        for (int i = 0; i < areas.length; i++) {
            areas[i] = new RectF(ltrb[4 * i], ltrb[4 * i + 1], ltrb[4 * i + 2], ltrb[4 * i + 3]);
        }
    }

    public int getAreaCount() {
        return areas.length;
    }
}
