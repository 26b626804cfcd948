/*
 * Opens each picture tool on a 200x120 PNG drawn pixel by pixel, drives it with clicks, row taps
 * and synthetic touch strokes, and checks the picture it hands on. Most tools hand their result to
 * PsSaveActivity and finish; the blur screen returns its result to the caller instead. Timing
 * comes from Screens.until and from settle, which runs the main looper through 300 ms of simulated
 * time, so delayed posts take effect before the next check. Colours are compared channel by
 * channel with near, within a tolerance of 40.
 */
package com.raldazo.image.cam.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.raldazo.image.cam.Screens;
import com.raldazo.image.cam.adapter.BaseCheckPositionAdapter;
import com.raldazo.image.cam.view.GraffitiView;
import com.zero.magicshow.crop.CropImageView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.function.IntBinaryOperator;

import original.image.cam.R;

/**
 * Jobs 7-14: the picture tools, each from its "Picture" extra to the saved picture.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PictureToolJobsTest {
    /**
     * WHITE is -1, which is 0xFFFFFFFF as an int.
     */
    private static final int RED = 0xFFFF0000, BLUE = 0xFF0000FF, WHITE = -1, BLACK = 0xFF000000;
    private Context ctx;

    /**
     * Runs before each test so no screen from an earlier test still receives events on the default
     * bus, and so FileProvider's cached roots start empty.
     */
    @Before
    public void freshEventBus() throws Exception {
        ctx = RuntimeEnvironment.getApplication();
        Screens.resetShared();
    }

    /** A 200x120 PNG whose pixel (x, y) is px(x, y). */
    private String pic(IntBinaryOperator px) throws Exception {
        Bitmap b = Bitmap.createBitmap(200, 120, Bitmap.Config.ARGB_8888);
        // Every one of the 24,000 pixels comes from px, so a test can describe its picture by
        // position, such as a left and a right half.
        for (int x = 0; x < 200; x++) for (int y = 0; y < 120; y++) b.setPixel(x, y, px.applyAsInt(x, y));
        File f = File.createTempFile("pic", ".png", ctx.getCacheDir());
        try (FileOutputStream out = new FileOutputStream(f)) {
            b.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return f.getPath();
    }

    private static void settle() {
        // idleFor moves the main looper's clock forward, so tasks posted with a delay of up to 300
        // ms also run, which plain idle would leave queued.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
    }

    private static void until(BooleanSupplier done) throws InterruptedException {
        Screens.until(done, 5000);
        settle();
    }

    /** Launches the screen and waits until the picture is fitted into view {@code fitted}. */
    private static <T extends Activity> T open(Class<T> screen, Intent intent, int fitted) throws Exception {
        T a = Screens.launch(screen, intent);
        // The screen sets an explicit width on the view once the picture is loaded and fitted;
        // until then the width is not positive and taps would land on an unfitted view.
        until(() -> a.findViewById(fitted).getLayoutParams().width > 0);
        return a;
    }

    /** DOWN at the first point, MOVE through the middle ones, UP at the last; points as fractions of the view. */
    private static void stroke(View v, float... f) {
        for (int i = 0; i < f.length; i += 2) {
            int action = i == 0 ? 0 : i == f.length - 2 ? 1 : 2;
            MotionEvent e = MotionEvent.obtain(0, 0, action, f[i] * v.getWidth(), f[i + 1] * v.getHeight(), 0);
            v.dispatchTouchEvent(e);
            e.recycle();
        }
        settle();
    }

    private static void tapRow(Activity a, int recycler, int position) {
        RecyclerView rv = a.findViewById(recycler);
        rv.scrollToPosition(position);
        settle();
        // Scrolling and settling first is needed because a position that has not been laid out has
        // no view holder to click.
        rv.findViewHolderForAdapterPosition(position).itemView.performClick();
        settle();
    }

    private static void save(Activity a) {
        a.findViewById(R.id.top_bar_right_image).performClick();
    }

    /** The picture the screen handed to PsSaveActivity. */
    private static Bitmap saved(Activity a) throws Exception {
        until(a::isFinishing);
        // started also fails unless the finishing screen's next started intent opens
        // PsSaveActivity.
        return BitmapFactory.decodeFile(Screens.started(a, PsSaveActivity.class).getStringExtra("Picture"));
    }

    private static Bitmap shown(Activity a) {
        // shown is the bitmap the screen currently displays, so an effect can be checked before
        // saving.
        return ((BitmapDrawable) ((ImageView) a.findViewById(R.id.image)).getDrawable()).getBitmap();
    }

    private static void near(int expected, int actual) {
        // Shifts 0, 8 and 16 compare blue, green and red; alpha is ignored. Worked: RED against
        // 0xFFE01010 differs by 31, 16 and 16, all under 40, so it passes.
        for (int s = 0; s < 24; s += 8) {
            assertTrue(Integer.toHexString(actual), Math.abs((expected >> s & 255) - (actual >> s & 255)) < 40);
        }
    }

    /**
     * Each ratio button must crop to the largest centred rectangle of its shape, and the 1:1 crop
     * must also be what is saved.
     */
    @Test
    public void job7_cropRatiosAndOneToOneSavesSquarePicture() throws Exception {
        PsCropActivity a = open(PsCropActivity.class,
                PsCropActivity.companion.createIntent(ctx, pic((x, y) -> x < 100 ? RED : BLUE)), R.id.crop_image);
        CropImageView crop = a.findViewById(R.id.crop_image);
        // Largest centred rectangle of each ratio in 200x120; free (last) takes the whole picture.
        int[][] sizes = {{R.id.rb_crop3, 160, 120}, {R.id.rb_crop4, 96, 120}, {R.id.rb_crop5, 180, 120},
                {R.id.rb_crop6, 200, 100}, {R.id.rb_crop2, 120, 120}, {R.id.rb_crop1, 200, 120}};
        for (int[] s : sizes) {
            a.findViewById(s[0]).performClick();
            Bitmap c = crop.getCroppedImage();
            assertEquals(s[1] + "x" + s[2], c.getWidth() + "x" + c.getHeight());
        }
        a.findViewById(R.id.rb_crop2).performClick();
        save(a);
        Bitmap out = saved(a);
        assertEquals("120x120", out.getWidth() + "x" + out.getHeight());
        // The 120-wide square is centred at x 40 to 160, so saved x 20 is original x 60 (red) and
        // saved x 100 is original x 140 (blue).
        near(RED, out.getPixel(20, 60));
        near(BLUE, out.getPixel(100, 60));
    }

    @Test
    public void job8_blurSliderBlursReturnedPicture() throws Exception {
        PsBlurActivity a = open(PsBlurActivity.class,
                PsBlurActivity.companion.createIntent(ctx, pic((x, y) -> x < 100 ? BLACK : WHITE)), R.id.blur);
        // A tap at the middle of the slider sets a middle blur strength.
        stroke(a.findViewById(R.id.sb_size), .5f, .5f, .5f, .5f);
        save(a);
        until(a::isFinishing);
        // This screen returns its picture to the caller with RESULT_OK rather than opening
        // PsSaveActivity.
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
        Bitmap out = BitmapFactory.decodeFile(shadowOf(a).getResultIntent().getStringExtra("Picture"));
        assertEquals(200, out.getWidth());
        near(BLACK, out.getPixel(20, 60));
        // Pixel 98 sits beside the black-to-white edge at x 100; a blur mixes the two, giving a
        // red level strictly between the pure values, while x 20 stays black.
        int edge = Color.red(out.getPixel(98, 60));
        assertTrue("edge " + edge, edge > 30 && edge < 220);
    }

    /**
     * The red stroke crosses the middle; the black stroke is drawn second, so undo removes it.
     * Worked: the black line ran at x 0.875 * 200 = 175, so (175, 30) must be white again, and
     * (100, 20) lies above the red line.
     */
    @Test
    public void job9_graffitiColourStrokeUndoSaved() throws Exception {
        PsGraffitiActivity a = open(PsGraffitiActivity.class,
                PsGraffitiActivity.Companion.createIntent(ctx, pic((x, y) -> WHITE)), R.id.graffiti);
        View g = a.findViewById(R.id.graffiti);
        stroke(a.findViewById(R.id.color_picker), .01f, .5f, .01f, .5f); // red, the strip's first block
        stroke(g, .25f, .5f, .75f, .5f, .75f, .5f);
        stroke(a.findViewById(R.id.color_list), .01f, .5f, .01f, .5f); // black, the list's first
        stroke(g, .875f, .125f, .875f, .875f, .875f, .875f);
        a.findViewById(R.id.iv_undo).performClick();
        save(a);
        Bitmap out = saved(a);
        near(RED, out.getPixel(100, 60));
        near(WHITE, out.getPixel(175, 30));
        near(WHITE, out.getPixel(100, 20));
    }

    /**
     * The slider stores width minus 5, and pen and eraser each keep their own width. Switching to
     * the eraser shows 25 for its width of 30 and hides the colour picker; moving the slider then
     * changes only the eraser, and switching back to the pen restores the pen's slider value.
     */
    @Test
    public void graffitiWidthIsSliderPlusFiveForActiveModeOnly() throws Exception {
        PsGraffitiActivity a = open(PsGraffitiActivity.class,
                PsGraffitiActivity.Companion.createIntent(ctx, pic((x, y) -> WHITE)), R.id.graffiti);
        GraffitiView g = a.findViewById(R.id.graffiti);
        SeekBar sb = a.findViewById(R.id.sb_size);
        stroke(sb, .8f, .5f, .8f, .5f);
        int p = sb.getProgress();
        // A tap at 0.8 of the slider's width must give a value clearly above the eraser's 25, so
        // the two modes can be told apart.
        assertTrue(p > 20);
        assertEquals(p + 5, g.getGraffitiWidth(), 0);
        assertEquals("" + (p + 5), ((TextView) a.findViewById(R.id.tv_size)).getText().toString());
        assertEquals(30, g.getEraserWidth(), 0);

        a.findViewById(R.id.rb_graffiti2).performClick();
        assertTrue(g.isEraser());
        assertEquals(25, sb.getProgress());
        assertEquals(View.INVISIBLE, a.findViewById(R.id.color_picker).getVisibility());
        stroke(sb, .2f, .5f, .2f, .5f);
        assertEquals(sb.getProgress() + 5, g.getEraserWidth(), 0);
        assertEquals(p + 5, g.getGraffitiWidth(), 0);

        a.findViewById(R.id.rb_graffiti1).performClick();
        assertFalse(g.isEraser());
        assertEquals(p, sb.getProgress());
    }

    /**
     * The sticker panel stays hidden until a sticker type is tapped. The first sticker of the
     * first type must be placed at the picture's centre and saved, leaving a corner unchanged.
     */
    @Test
    public void job10_stickerPanelAddsStickerAndSaves() throws Exception {
        PsStickerActivity a = open(PsStickerActivity.class,
                PsStickerActivity.Companion.createIntent(ctx, pic((x, y) -> WHITE)), R.id.sticker);
        View panel = a.findViewById(R.id.fl_sticker);
        assertEquals(View.GONE, panel.getVisibility());
        tapRow(a, R.id.recycler_sticker_type, 0);
        assertEquals(View.VISIBLE, panel.getVisibility());
        tapRow(a, R.id.recycler_sticker, 0);
        save(a);
        Bitmap out = saved(a);
        near(0xFFE53935, out.getPixel(100, 60));
        near(WHITE, out.getPixel(10, 10));
    }

    /**
     * The first back press only hides the open panel; the second one finishes the screen.
     */
    @Test
    public void stickerBackClosesPanelFirst() throws Exception {
        PsStickerActivity a = open(PsStickerActivity.class,
                PsStickerActivity.Companion.createIntent(ctx, pic((x, y) -> WHITE)), R.id.sticker);
        tapRow(a, R.id.recycler_sticker_type, 0);
        a.onBackPressed();
        settle();
        assertEquals(View.GONE, a.findViewById(R.id.fl_sticker).getVisibility());
        assertFalse(a.isFinishing());
        a.onBackPressed();
        assertTrue(a.isFinishing());
    }

    /**
     * Four screens are opened on the same white picture, each waiting on the view it fits. Saving
     * with nothing added must finish each of them without starting PsSaveActivity or anything
     * else.
     */
    @Test
    public void nothingAddedSaveClosesWithoutSaving() throws Exception {
        String p = pic((x, y) -> WHITE);
        List<Activity> screens = new ArrayList<>();
        screens.add(open(PsGraffitiActivity.class, PsGraffitiActivity.Companion.createIntent(ctx, p), R.id.graffiti));
        screens.add(open(PsStickerActivity.class, PsStickerActivity.Companion.createIntent(ctx, p), R.id.sticker));
        screens.add(open(PsTxtActivity.class, PsTxtActivity.Companion.createIntent(ctx, p), R.id.image));
        screens.add(open(FrameActivity.class, FrameActivity.Companion.createIntent(ctx, p), R.id.image));
        for (Activity a : screens) {
            save(a);
            until(a::isFinishing);
            assertNull(a.getClass().getSimpleName(), shadowOf(a).getNextStartedActivity());
        }
    }

    @Test
    public void job11_filterChangesPictureAndSavesIt() throws Exception {
        PsFilterActivity a = open(PsFilterActivity.class,
                PsFilterActivity.Companion.createIntent(ctx, pic((x, y) -> RED)), R.id.image);
        // The shown picture is checked before saving, so the filter must be applied on the screen
        // and in the saved file alike.
        tapRow(a, R.id.recycler_filter, 3); // 黑白
        near(0xFF4C4C4C, shown(a).getPixel(100, 60));
        save(a);
        Bitmap out = saved(a);
        assertEquals(200, out.getWidth());
        near(0xFF4C4C4C, out.getPixel(100, 60));
    }

    @Test
    public void job12_mosaicStrokePixelatesSavedPicture() throws Exception {
        // Columns alternate black and white, so every untouched 5x5 block holds both, while an
        // averaged mosaic cell under the stroke does not.
        PsMosaicActivity a = open(PsMosaicActivity.class,
                PsMosaicActivity.Companion.createIntent(ctx, pic((x, y) -> x % 2 == 0 ? BLACK : WHITE)), R.id.image);
        // A horizontal stroke across the middle from 0.3 to 0.7 of the width, through x 100.
        stroke(a.findViewById(R.id.image), .3f, .5f, .4f, .5f, .5f, .5f, .6f, .5f, .7f, .5f);
        save(a);
        Bitmap out = saved(a);
        // Cells are 5 px: one under the stroke is even, one away from it keeps the stripes.
        assertTrue(spread(out, 100, 58) < 60);
        assertTrue(spread(out, 100, 10) > 150);
    }

    /**
     * spread returns the range of the green channel over a 5x5 block: 255 for untouched stripes,
     * near 0 for a block that took one cell's colour.
     */
    private static int spread(Bitmap b, int x0, int y0) {
        int min = 255, max = 0;
        for (int x = x0; x < x0 + 5; x++) {
            for (int y = y0; y < y0 + 5; y++) {
                min = Math.min(min, Color.green(b.getPixel(x, y)));
                max = Math.max(max, Color.green(b.getPixel(x, y)));
            }
        }
        return max - min;
    }

    @Test
    public void job13_typedTextDrawnInChosenTypefaceAndSaved() throws Exception {
        // On a black picture, any pixel whose red is above 200 must come from drawn text.
        PsTxtActivity a = open(PsTxtActivity.class,
                PsTxtActivity.Companion.createIntent(ctx, pic((x, y) -> BLACK)), R.id.image);
        ((TextView) a.findViewById(R.id.et_txt)).setText("Hi");
        Bitmap plain = shown(a).copy(Bitmap.Config.ARGB_8888, false);
        assertTrue(bright(plain) > 20);
        tapRow(a, R.id.recycler_typeface, 3); // monospace
        // sameAs compares pixels, so the new typeface must actually change the drawing of the same
        // text.
        assertFalse(plain.sameAs(shown(a)));
        save(a);
        Bitmap out = saved(a);
        assertTrue(bright(out) > 20);
        // A corner pixel stays black, so the text is drawn over the picture and does not cover it.
        near(BLACK, out.getPixel(5, 5));
    }

    private static int bright(Bitmap b) {
        int n = 0;
        // bright counts pixels with red above 200; more than 20 means visible text on a black
        // picture.
        for (int x = 0; x < b.getWidth(); x++) for (int y = 0; y < b.getHeight(); y++) if (Color.red(b.getPixel(x, y)) > 200) n++;
        return n;
    }

    /**
     * Frame selection starts empty. A tap must rebind the old and new positions, with -1 standing
     * for no selection. setSelectedPosition returns false, and rebinds nothing, for the current
     * position or an out-of-range one. A real change returns true, rebinds both rows and updates
     * getSelectedItem. The chosen frame must cover the left edge while the blue centre shows
     * through, on screen and in the saved picture.
     */
    @Test
    public void job14_frameDrawnOverPictureAndSaved_selectionRules() throws Exception {
        FrameActivity a = open(FrameActivity.class,
                FrameActivity.Companion.createIntent(ctx, pic((x, y) -> BLUE)), R.id.image);
        RecyclerView rv = a.findViewById(R.id.recycler_frame);
        BaseCheckPositionAdapter<?, ?> adapter = (BaseCheckPositionAdapter<?, ?>) rv.getAdapter();
        assertNull(adapter.getSelectedItem());
        List<Integer> rebound = new ArrayList<>();
        adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onItemRangeChanged(int start, int count) {
                // Only the start of each changed range is recorded, which is enough to tell which
                // rows were rebound and in what order.
                rebound.add(start);
            }
        });
        tapRow(a, R.id.recycler_frame, 0);
        assertEquals("[-1, 0]", rebound.toString());
        near(0xFF8D6E63, shown(a).getPixel(15, 60));
        near(BLUE, shown(a).getPixel(100, 60));
        rebound.clear();
        assertFalse(adapter.setSelectedPosition(0));
        // getItemCount is one past the last valid position, so it must be rejected.
        assertFalse(adapter.setSelectedPosition(adapter.getItemCount()));
        assertTrue(rebound.isEmpty());
        assertTrue(adapter.setSelectedPosition(2));
        assertEquals("[0, 2]", rebound.toString());
        assertEquals(adapter.getItem(2), adapter.getSelectedItem());
        // Tapping row 0 again, after selecting row 2, makes row 0's frame the one drawn and saved.
        tapRow(a, R.id.recycler_frame, 0);
        save(a);
        Bitmap out = saved(a);
        near(0xFF8D6E63, out.getPixel(15, 60));
        near(BLUE, out.getPixel(100, 60));
    }
}
