// Stand-in for the PuzzleView library's layout list (not served by any registry).
package com.xiaopo.flying.puzzle;

import java.util.Arrays;
import java.util.List;

public class PuzzleUtils {
    /** Two side by side, two stacked, one and two, one over two, three rows, a 2x2 grid. */
    public static List<PuzzleLayout> getAllPuzzleLayouts() {
        return Arrays.asList(
                new PuzzleLayout(0, 0, .5f, 1, .5f, 0, 1, 1),
                new PuzzleLayout(0, 0, 1, .5f, 0, .5f, 1, 1),
                new PuzzleLayout(0, 0, .5f, 1, .5f, 0, 1, .5f, .5f, .5f, 1, 1),
                new PuzzleLayout(0, 0, 1, .5f, 0, .5f, .5f, 1, .5f, .5f, 1, 1),
                new PuzzleLayout(0, 0, 1, 1 / 3f, 0, 1 / 3f, 1, 2 / 3f, 0, 2 / 3f, 1, 1),
                new PuzzleLayout(0, 0, .5f, .5f, .5f, 0, 1, .5f, 0, .5f, .5f, 1, .5f, .5f, 1, 1));
    }
}
