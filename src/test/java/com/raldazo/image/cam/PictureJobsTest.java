/*
 * Drives the app's screens under Robolectric from a tap to the file each flow writes or hands on:
 * the home screen's filter and shoot buttons through the camera, the tools tab's picker buttons,
 * the edit hub's tool row, the puzzle layout and the save screen. Each test launches a screen
 * through Screens, clicks its views, answers the activities it starts for result with solid-colour
 * PNGs made by png, and follows the started intents to read the picture path in their "Picture"
 * extra. Work the screens finish off the main thread is awaited with Screens.until or awaitStart,
 * which poll for up to ten seconds. Before every test, reset drops the shared EventBus,
 * FileProvider's cached roots and the ad settings and points storage at a fresh folder, so no test
 * sees another's subscribers or saved files.
 */
package com.raldazo.image.cam;

import static android.app.Activity.RESULT_CANCELED;
import static android.app.Activity.RESULT_OK;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.qmuiteam.qmui.widget.tab.QMUITabSegment;
import com.raldazo.image.cam.activity.*;
import com.raldazo.image.cam.ad.AdActivity;
import com.raldazo.image.cam.ad.AdCloseEvent;
import com.raldazo.image.cam.ad.AdConfig;
import com.raldazo.image.cam.adapter.BaseCheckPositionAdapter;
import com.raldazo.image.cam.entity.RefreshMainEvent;
import com.raldazo.image.cam.fragment.HomeFrament;
import com.raldazo.image.cam.fragment.ToolFrament;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowMediaScannerConnection;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.Duration;

import original.image.cam.R;

/** Jobs 3 (shoot), 5 (tools), 6 (edit hub), 15 (puzzle) and 16 (save and share). */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PictureJobsTest {
    /**
     * Its three channels differ, so an inverted copy is easy to tell apart: 200, 100, 50 inverts
     * to 55, 155, 205.
     */
    private static final int ORANGE = Color.rgb(200, 100, 50);
    /**
     * Counts RefreshMainEvent posts seen while this test object is registered on EventBus; only
     * the save test registers it, so every other test leaves it at zero.
     */
    private int refreshed;

    /**
     * Runs before each test. resetShared must come first: a later EventBus.getDefault() then
     * builds a new bus with no subscribers left over from screens of earlier tests. The three ad
     * fields are put back to the same fixed values every time.
     */
    @Before
    public void reset() throws Exception {
        Screens.resetShared();
        AdConfig.adPaused = false;
        AdConfig.adMode = 1;
        AdActivity.currentAdClass = null;
        // As on a device: the public Pictures folder lies inside external storage.
        Path sd = RuntimeEnvironment.getTempDirectory().create("sd");
        // A new temp folder is made for each test, so files a save screen writes there in one test
        // are never counted by gallery() in the next.
        ShadowEnvironment.setExternalStorageDirectory(sd);
        ShadowEnvironment.setExternalStoragePublicDirectory(sd);
    }

    /**
     * EventBus calls this once per posted RefreshMainEvent, but only after register(this) has run
     * on the current default bus.
     */
    @Subscribe
    public void onRefresh(RefreshMainEvent event) {
        refreshed++;
    }

    /**
     * Two runs of the same flow. The filter icon stores a filter row in the "sp_camear"
     * preferences, and the camera then marks that row and inverts the shot. The shoot button
     * stores -1, so no row is marked and the colours come back unchanged. The tolerance of 4
     * absorbs rounding in the filter.
     */
    @Test
    public void job3_filterIconOrShootThenShutterSavesFilteredPictureForPsSave() throws Exception {
        MainActivity main = Screens.launch(MainActivity.class, new Intent());
        HomeFrament home = page(main, HomeFrament.class);
        RecyclerView icons = home.requireView().findViewById(R.id.list1);
        // The fourth icon maps to row 5, filter 6, 反色: the orange shot turns to its inverse.
        icons.findViewHolderForAdapterPosition(3).itemView.performClick();
        Screens.idle();
        // The default 9 is a value neither button stores, so if the key were never written the
        // check would fail rather than pass.
        assertEquals(5, main.getSharedPreferences("sp_camear", 0).getInt("camera_filter", 9));
        // follow launches CameraActivity with the exact intent main started, so extras the home
        // screen put on it reach the camera.
        int inverse = shoot(Screens.follow(main, CameraActivity.class), 5);
        // Worked: 255 - 200 = 55 for red and 255 - 50 = 205 for blue, each within 4.
        assertEquals(55, Color.red(inverse), 4);
        assertEquals(205, Color.blue(inverse), 4);

        home.requireView().findViewById(R.id.shoot).performClick();
        Screens.idle();
        // The shoot button overwrites the 5 from the first half with -1, which the camera reads as
        // no filter.
        assertEquals(-1, main.getSharedPreferences("sp_camear", 0).getInt("camera_filter", 9));
        int plain = shoot(Screens.follow(main, CameraActivity.class), -1);
        assertEquals(200, Color.red(plain), 4);
        assertEquals(50, Color.blue(plain), 4);
    }

    /** Checks the marked filter row, shoots an orange picture and returns the saved one's pixel. */
    private int shoot(CameraActivity camera, int row) throws Exception {
        // shoot checks the mark before shooting, so a camera that ignored the stored preference
        // fails here rather than at the pixel check.
        RecyclerView filters = camera.findViewById(R.id.rv_filter);
        assertEquals(row, ((BaseCheckPositionAdapter<?, ?>) filters.getAdapter()).getSelectedPosition());
        // CAMERA is granted before the tap, so the shutter can go on to start the capture intent
        // that the next line expects.
        shadowOf(camera.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        camera.findViewById(R.id.iv_shutter).performClick();
        // The test plays the camera app: it writes PNG bytes into the EXTRA_OUTPUT uri of the
        // capture intent through the content resolver, as a real camera would.
        Intent take = shadowOf(camera).getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, take.getAction());
        try (OutputStream out = camera.getContentResolver().openOutputStream(take.getParcelableExtra(MediaStore.EXTRA_OUTPUT))) {
            out.write(Files.readAllBytes(png(ORANGE, 60, 40).toPath()));
        }
        // Data is null, so the screen has only the file behind EXTRA_OUTPUT to read the picture
        // from.
        shadowOf(camera).receiveResult(take, RESULT_OK, null);
        // awaitStart polls because the filtered picture is written and PsSaveActivity started only
        // after work the main looper runs later.
        String saved = awaitStart(camera, PsSaveActivity.class).getStringExtra("Picture");
        assertTrue(camera.isFinishing());
        // Pixel (30, 20) is the centre of the 60x40 picture, away from any edge effect of the
        // filter.
        return BitmapFactory.decodeFile(saved).getPixel(30, 20);
    }

    /**
     * Tab index 2 holds ToolFrament. Each of the four buttons must start a GET_CONTENT pick and,
     * on RESULT_OK, open its own screen exactly once with a "Picture" path whose bytes equal the
     * picked file. The puzzle button opens its screen with no pick. The tail checks the negative
     * case.
     */
    @Test
    public void job5_toolButtonsPickAPictureAndOpenTheirToolOnce() throws Exception {
        MainActivity main = Screens.launch(MainActivity.class, new Intent());
        ((QMUITabSegment) main.findViewById(R.id.tabs)).selectTab(2);
        Screens.idle();
        android.view.View tools = page(main, ToolFrament.class).requireView();
        File picture = png(ORANGE, 30, 20);
        int[] buttons = {R.id.edit, R.id.clip, R.id.frame, R.id.filter};
        Class<?>[] screens = {PsActivity.class, PsCropActivity.class, FrameActivity.class, PsFilterActivity.class};
        for (int i = 0; i < 4; i++) {
            tools.findViewById(buttons[i]).performClick();
            Screens.idle();
            Intent pick = shadowOf(main).getNextStartedActivityForResult().intent;
            assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
            shadowOf(main).receiveResult(pick, RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
            // The cast is unchecked; the array entries are all Activity subclasses, so it holds at
            // run time.
            String path = Screens.started(main, (Class<? extends Activity>) screens[i]).getStringExtra("Picture");
            // Byte equality accepts either the picked file itself or a copy of it.
            assertArrayEquals(Files.readAllBytes(picture.toPath()), Files.readAllBytes(new File(path).toPath()));
        }
        tools.findViewById(R.id.puzzle).performClick();
        Screens.idle();
        // started also removes the intent from the queue, so later checks begin from an empty
        // queue apart from what the next tap starts.
        Screens.started(main, JigsawModelActivity.class);

        // A cancelled pick opens nothing, and neither does a later ad close with no new tap.
        tools.findViewById(R.id.edit).performClick();
        Screens.idle();
        // The pick's own intent is reused as the request being answered, so the result goes back
        // to the code that asked for it.
        shadowOf(main).receiveResult(shadowOf(main).getNextStartedActivityForResult().intent, RESULT_CANCELED, null);
        // Clearing here makes the final assertNull see only what the ad close starts, not intents
        // queued earlier.
        shadowOf(main).clearNextStartedActivities();
        // The ad close is aimed at the tools page on purpose: even then, nothing may open, because
        // the only pending tap was cancelled.
        AdActivity.currentAdClass = ToolFrament.class.getName();
        EventBus.getDefault().post(new AdCloseEvent());
        Screens.idle();
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    /**
     * PsActivity is opened on a 40x30 picture. Every tool in the row must get that path, a
     * cancelled tool result must leave it alone even when it carries a path, and an OK result must
     * swap in the 30x60 picture for later tools and for the save screen.
     */
    @Test
    public void job6_toolRowOpensEachToolAndAReturnedPictureReplacesIt() throws Exception {
        String first = png(ORANGE, 40, 30).getPath(), second = png(Color.BLUE, 30, 60).getPath();
        PsActivity ps = Screens.launch(PsActivity.class, PsActivity.Companion.createIntent(RuntimeEnvironment.getApplication(), first));
        Class<?>[] tools = {PsCropActivity.class, PsBlurActivity.class, PsGraffitiActivity.class,
                PsStickerActivity.class, PsFilterActivity.class, PsMosaicActivity.class, PsTxtActivity.class};
        Intent[] opened = new Intent[7];
        // Position i in the row must map to tools[i], and each tool gets the current picture path
        // in its "Picture" extra.
        for (int i = 0; i < 7; i++) {
            opened[i] = tool(ps, i);
            assertEquals(tools[i].getName(), opened[i].getComponent().getClassName());
            assertEquals(first, opened[i].getStringExtra("Picture"));
        }
        // RESULT_CANCELED still carries a path here, so the next line proves the hub ignores the
        // extra unless the result is OK.
        shadowOf(ps).receiveResult(opened[6], RESULT_CANCELED, new Intent().putExtra("Picture", second));
        assertEquals(first, tool(ps, 1).getStringExtra("Picture"));

        shadowOf(ps).receiveResult(opened[0], RESULT_OK, new Intent().putExtra("Picture", second));
        ImageView image = ps.findViewById(R.id.image);
        // Height 60 marks the second picture (30x60), since the first is only 30 high; the reload
        // finishes off the main thread, so the test polls for up to ten seconds.
        Screens.until(() -> image.getDrawable() != null && ((BitmapDrawable) image.getDrawable()).getBitmap().getHeight() == 60, 10000);
        assertEquals(second, tool(ps, 4).getStringExtra("Picture"));
        // The top bar's right image acts as the hub's save button and must hand on the replaced
        // picture, not the one the hub was launched with.
        ps.findViewById(R.id.top_bar_right_image).performClick();
        Screens.idle();
        assertEquals(second, Screens.started(ps, PsSaveActivity.class).getStringExtra("Picture"));
    }

    /**
     * tool scrolls first because findViewHolderForAdapterPosition returns null for a position that
     * has not been laid out, and idles so layout runs before the click. It consumes the started
     * intent and returns it.
     */
    private static Intent tool(PsActivity ps, int position) {
        RecyclerView row = ps.findViewById(R.id.recycler_ps);
        row.scrollToPosition(position);
        Screens.idle();
        row.findViewHolderForAdapterPosition(position).itemView.performClick();
        return shadowOf(ps).getNextStartedActivityForResult().intent;
    }

    /**
     * Layout 2 has three areas. The layout tap starts the first pick and, as the loop expects,
     * each OK result starts the next until every area has a picture. The saved puzzle must be
     * square, with red at the centre of the left half and green and blue at the centres of the
     * right half's top and bottom quarters, each channel within 8.
     */
    @Test
    public void job15_layoutGetsOnePicturePerAreaAndSavesThePuzzle() throws Exception {
        JigsawModelActivity jigsaw = Screens.launch(JigsawModelActivity.class, new Intent());
        RecyclerView layouts = jigsaw.findViewById(R.id.rv_model);
        layouts.findViewHolderForAdapterPosition(2).itemView.performClick(); // one left, two right
        int[] colours = {Color.RED, Color.GREEN, Color.BLUE};
        for (int i = 0; i < 3; i++) {
            // After one of three pictures, save is refused with a toast and starts no pick, so the
            // next line still finds the pending pick.
            if (i == 1) {
                jigsaw.findViewById(R.id.top_bar_right_image).performClick();
                assertEquals("请先选择图片", ShadowToast.getTextOfLatestToast());
            }
            Intent pick = shadowOf(jigsaw).getNextStartedActivityForResult().intent;
            Uri picture = Uri.fromFile(png(colours[i], 40, 40));
            shadowOf(jigsaw).receiveResult(pick, RESULT_OK, new Intent().setData(picture));
        }
        // A fourth pick would mean the third result did not fill the last area.
        assertNull(shadowOf(jigsaw).getNextStartedActivityForResult());
        jigsaw.findViewById(R.id.top_bar_right_image).performClick();
        Bitmap puzzle = BitmapFactory.decodeFile(awaitStart(jigsaw, PsSaveActivity.class).getStringExtra("Picture"));
        int w = puzzle.getWidth(), h = puzzle.getHeight();
        assertEquals(w, h);
        // Worked for a 400x400 result: samples at (100, 200), (300, 100) and (300, 300), matching
        // colours[0], [1] and [2].
        int[] at = {puzzle.getPixel(w / 4, h / 2), puzzle.getPixel(3 * w / 4, h / 4), puzzle.getPixel(3 * w / 4, 3 * h / 4)};
        for (int i = 0; i < 3; i++) {
            assertEquals(Color.red(colours[i]), Color.red(at[i]), 8);
            assertEquals(Color.green(colours[i]), Color.green(at[i]), 8);
            assertEquals(Color.blue(colours[i]), Color.blue(at[i]), 8);
        }
    }

    /**
     * Registering here, after reset has replaced the default bus, makes onRefresh count only this
     * test's posts. A save must write one byte-equal copy to the image folder, pass its path to
     * the media scanner, post exactly one RefreshMainEvent, show the success toast and finish with
     * RESULT_OK.
     */
    @Test
    public void job16_saveCopiesToGalleryScansPostsEventToastsAndReturnsOk() throws Exception {
        EventBus.getDefault().register(this);
        File picture = png(ORANGE, 30, 20);
        PsSaveActivity save = Screens.launch(PsSaveActivity.class, PsSaveActivity.companion.createIntent(RuntimeEnvironment.getApplication(), picture.getPath()));
        save.findViewById(R.id.tvSave).performClick();
        // The copy happens off the main thread; finishing is the last step the screen takes, so
        // the later checks wait on it.
        Screens.until(save::isFinishing, 10000);
        File[] copies = gallery();
        assertEquals(1, copies.length);
        assertArrayEquals(Files.readAllBytes(picture.toPath()), Files.readAllBytes(copies[0].toPath()));
        assertTrue(ShadowMediaScannerConnection.getSavedPaths().contains(copies[0].getPath()));
        assertEquals(1, refreshed);
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
        assertEquals(RESULT_OK, shadowOf(save).getResultCode());
    }

    /**
     * The first share tap makes a copy and starts a chooser for it. A second tap must reuse that
     * copy, and the save that follows must also reuse it instead of writing another, so the image
     * folder ends up with one file. A fresh screen with the same intent must then finish with
     * RESULT_OK from its top bar button without writing anything.
     */
    @Test
    public void job16_shareCopiesOnceAndLaterTapsReuseIt_homeReturnsOk() throws Exception {
        File picture = png(ORANGE, 30, 20);
        Intent start = PsSaveActivity.companion.createIntent(RuntimeEnvironment.getApplication(), picture.getPath());
        PsSaveActivity save = Screens.launch(PsSaveActivity.class, start);
        save.findViewById(R.id.tvShare).performClick();
        // The copy is made off the main thread, so the test polls until the chooser has been
        // queued; peek leaves it for sharedStream to consume.
        Screens.until(() -> shadowOf(save).peekNextStartedActivity() != null, 10000);
        Uri shared = sharedStream(save);
        // Reading through the content resolver checks the shared uri can actually be opened, not
        // only that it names a file.
        try (InputStream in = save.getContentResolver().openInputStream(shared)) {
            assertArrayEquals(Files.readAllBytes(picture.toPath()), in.readAllBytes());
        }
        ShadowSystemClock.advanceBy(Duration.ofSeconds(5)); // a new copy would get a new name
        save.findViewById(R.id.tvShare).performClick();
        Screens.idle();
        assertEquals(shared, sharedStream(save));
        save.findViewById(R.id.tvSave).performClick();
        Screens.idle();
        assertTrue(save.isFinishing());
        assertEquals(RESULT_OK, shadowOf(save).getResultCode());
        // One file proves the save reused the shared copy.
        assertEquals(1, gallery().length);

        PsSaveActivity home = Screens.launch(PsSaveActivity.class, start);
        home.findViewById(R.id.top_bar_right_image).performClick();
        assertTrue(home.isFinishing());
        assertEquals(RESULT_OK, shadowOf(home).getResultCode());
        // Still one: the top bar button of this second screen finished it without saving.
        assertEquals(1, gallery().length);
    }

    /**
     * sharedStream consumes the next started intent, checks it is a chooser wrapping ACTION_SEND
     * and returns that send's EXTRA_STREAM uri; calling it twice compares two separate taps.
     */
    private static Uri sharedStream(Activity from) {
        Intent chooser = shadowOf(from).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        return send.getParcelableExtra(Intent.EXTRA_STREAM);
    }

    /**
     * listFiles returns null when the folder does not exist yet, for example before any save, so
     * callers always get an array whose length they can assert.
     */
    private static File[] gallery() {
        File[] files = new File(App.getInstance().getImgPath()).listFiles();
        return files == null ? new File[0] : files;
    }

    /**
     * page searches only the fragments currently added to main's fragment manager, returns the
     * first of the given type, and fails the test if none is there.
     */
    private static <T extends Fragment> T page(MainActivity main, Class<T> type) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) return type.cast(f);
        }
        throw new AssertionError(type.getSimpleName() + " not shown");
    }

    /**
     * png writes a solid-colour bitmap as a lossless PNG (quality is ignored for PNG) into a
     * uniquely named temp file in the app's cache folder and returns that file.
     */
    private static File png(int colour, int width, int height) throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(colour);
        File file = File.createTempFile("pic", ".png", RuntimeEnvironment.getApplication().getCacheDir());
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    /**
     * awaitStart peeks without consuming, so it only ever looks at the head of the queue: an
     * earlier intent for another screen keeps it waiting until the ten-second limit. started then
     * consumes the intent and checks it again.
     */
    private static Intent awaitStart(Activity from, Class<? extends Activity> screen) throws InterruptedException {
        Screens.until(() -> {
            Intent next = shadowOf(from).peekNextStartedActivity();
            return next != null && next.getComponent() != null && next.getComponent().getClassName().equals(screen.getName());
        }, 10000);
        return Screens.started(from, screen);
    }
}
