/*
 * Robolectric tests that drive MainActivity through its five tabs with real touches and clicks:
 * tab switching, wallpaper preview behind an all-files access prompt and saving, the picture
 * editor's pixelating stroke with save or cancel, and the settings rows. Helpers find views, tap
 * them and idle the main looper so posted work runs. The all-files access app-op is flipped to
 * simulate granting and refusing. Each test starts a fresh activity after resetting shared state
 * and takes it down afterwards.
 */
package com.raldazo.image.cam;

import static android.app.AppOpsManager.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Environment;
import android.os.Process;
import android.os.SystemClock;
import android.provider.Settings;
import android.view.*;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.fragment.app.*;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;
import cc.shinichi.library.ImagePreviewActivity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.qmuiteam.qmui.widget.tab.QMUITabSegment;
import com.raldazo.image.cam.activity.*;
import com.raldazo.image.cam.ad.*;
import com.raldazo.image.cam.entity.DataModel;
import com.raldazo.image.cam.fragment.*;
import com.youth.banner.Banner;
import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import me.kareluo.imaging.IMGEditActivity;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.*;
import original.image.cam.R;

/** Jobs 2, 4, 17, 18 through MainActivity's tabs. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MainJobsTest {
    ActivityController<MainActivity> c;
    MainActivity main;

    @Before
    public void setUp() throws Exception {
        // Shared state and the ad timestamp are reset before the activity starts, so earlier tests
        // carry nothing over.
        Screens.resetShared();
        // Adds an external storage directory so the public Pictures folder used for saves
        // resolves.
        ShadowEnvironment.addExternalDir("ext");
        AdActivity.lastAdShowTime = 0;
        c = Robolectric.buildActivity(MainActivity.class).setup();
        main = c.get();
        Screens.idle();
    }

    @After
    public void tearDown() {
        // Takes the activity through the rest of its lifecycle after each test.
        c.pause().stop().destroy();
    }

    /** Taps tab i with a finger; the page the pager then shows. */
    Fragment tab(int i) {
        // The tab views sit in the first child of the tab segment; child i is tab i.
        View v = ((ViewGroup) ((ViewGroup) main.findViewById(R.id.tabs)).getChildAt(0)).getChildAt(i);
        long t = SystemClock.uptimeMillis();
        // Action codes 0 and 1 are ACTION_DOWN and ACTION_UP at point (5, 5), so the segment sees
        // a real tap rather than a performClick.
        for (int a = 0; a < 2; a++) v.dispatchTouchEvent(MotionEvent.obtain(t, t, a, 5, 5, 0));
        Screens.idle();
        return page(main.findViewById(R.id.pager));
    }

    static Fragment page(ViewPager p) {
        // Relies on the adapter's getItem returning the fragment shown at the current position.
        return ((FragmentPagerAdapter) p.getAdapter()).getItem(p.getCurrentItem());
    }

    static void click(View v) {
        v.performClick();
        // Idling after each click runs posted work, so dialogs, toasts and started activities can
        // be checked right away.
        Screens.idle();
    }

    static void click(RecyclerView list, int pos) {
        // The holder must already be laid out; a position off screen has no holder.
        click(list.findViewHolderForAdapterPosition(pos).itemView);
    }

    static void press(String button) {
        press(ShadowDialog.getLatestDialog().getWindow().getDecorView(), button);
    }

    static void press(View window, String button) {
        ArrayList<View> found = new ArrayList<>();
        // Collects views whose text contains the label, ignoring case, and clicks the first, so
        // the label must pick out the intended button.
        window.findViewsWithText(found, button, View.FIND_VIEWS_WITH_TEXT);
        click(found.get(0));
    }

    void allFiles(int mode) {
        // Sets this app's all-files access app-op: MODE_ALLOWED grants access and MODE_ERRORED
        // refuses it.
        shadowOf(main.getSystemService(android.app.AppOpsManager.class)).setMode(OPSTR_MANAGE_EXTERNAL_STORAGE, Process.myUid(), main.getPackageName(), mode);
    }

    /** Picks wallpaper category n in the row; its grid once loaded. */
    static RecyclerView grid(View tabPage, int n) throws Exception {
        // Clicks category n in the row of buttons and checks that the pager moved to page n.
        click((RecyclerView) tabPage.findViewById(R.id.btnList), n);
        ViewPager pager = tabPage.findViewById(R.id.pager);
        assertEquals(n, pager.getCurrentItem());
        RecyclerView list = page(pager).getView().findViewById(R.id.list1);
        // The grid fills asynchronously, so this polls up to 300 times at 10 ms, about 3 s, until
        // the list has children.
        for (int i = 0; i < 300 && list.getChildCount() == 0; i++) {
            Thread.sleep(10);
            Screens.idle();
        }
        return list;
    }

    static String img(RecyclerView grid, int i) {
        return ((BaseQuickAdapter<DataModel, ?>) grid.getAdapter()).getItem(i).img;
    }

    static String img(View bannerItem) {
        return ((DataModel) bannerItem.getTag(com.youth.banner.R.id.banner_data_key)).img;
    }

    String previewed() {
        // The image extra of the most recently started preview activity.
        return Screens.started(main, ImagePreviewActivity.class).getStringExtra("image");
    }

    /** Answers 是 in the permission dialog, grants all-files access in settings and comes back; the previewed image. */
    String grantInSettings() {
        press("是");
        assertEquals(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION, shadowOf(main).getNextStartedActivity().getAction());
        allFiles(MODE_ALLOWED);
        // Pause then resume is what counts as coming back from settings; a resume alone would be
        // taken as the replay that comes when the observer is added.
        c.pause().resume();
        Screens.idle();
        return previewed();
    }

    @Test
    public void job2_fiveTabsSwitchThePages() {
        // Expected page class for each tab index.
        Class<?>[] pages = {HomeFrament.class, TabFragment.class, ToolFrament.class, ClearWaterFragment.class, SettingFragment.class};
        QMUITabSegment tabs = main.findViewById(R.id.tabs);
        // Visiting tabs from last to first makes every step a real switch, including tab 0, which
        // is shown at start.
        for (int i = 4; i >= 0; i--) {
            Fragment f = tab(i);
            assertEquals("拍摄 壁纸 图片优化 去水印 我的".split(" ")[i], tabs.getTab(i).getText());
            assertEquals(pages[i], f.getClass());
            // The chosen page must be resumed and marked visible to the user.
            assertTrue(f.isResumed() && f.getUserVisibleHint());
        }
    }

    @Test
    public void job4_wallpaperTapAsksPermissionThenPreviewsTheImageAndItsButtonSavesIt() throws Exception {
        View tabPage = tab(1).getView();
        Banner banner = tabPage.findViewById(R.id.banner);
        // The banner holds ten images, the first and last at w/0.png and w/9.png.
        assertEquals(10, banner.getRealCount());
        assertEquals("file:///android_asset/w/0.png", ((DataModel) banner.getAdapter().getData(0)).img);
        assertEquals("file:///android_asset/w/9.png", ((DataModel) banner.getAdapter().getData(9)).img);
        View bannerItem = banner.getAdapter().getViewHolder().itemView;
        // Refusing all-files access first sends the tap down the prompt and settings path.
        allFiles(MODE_ERRORED);
        click(bannerItem);
        // The preview shows exactly the image held by the tapped banner item.
        assertEquals(img(bannerItem), grantInSettings());

        RecyclerView stars = grid(tabPage, 2);
        // Category 2's grid holds six images, starting with w/2.png.
        assertEquals(6, stars.getAdapter().getItemCount());
        assertEquals("file:///android_asset/w/2.png", img(stars, 0));
        allFiles(MODE_ERRORED);
        click(stars, 1);
        assertEquals(img(stars, 1), grantInSettings());

        // Access is now granted, so the tap previews at once, and the preview's download button
        // saves the image.
        click(stars, 1);
        ImagePreviewActivity preview = Screens.follow(main, ImagePreviewActivity.class);
        press(preview.getWindow().getDecorView(), "下载");
        // Saving finishes in the background, so the test waits up to 5000 ms for the success
        // toast.
        Screens.until(() -> "保存成功".equals(ShadowToast.getTextOfLatestToast()), 5000);
        File[] saved = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).listFiles(File::isFile);
        // Exactly one file sits directly in Pictures, and it must match the wallpaper asset pixel
        // for pixel.
        assertEquals(1, saved.length);
        Bitmap wallpaper = BitmapFactory.decodeStream(main.getAssets().open(img(stars, 1).replace("file:///android_asset/", "")));
        assertTrue(wallpaper.sameAs(BitmapFactory.decodeFile(saved[0].getPath())));
    }

    @Test
    public void wallpaperPermission_grantedGoesStraightOn_refusedDoesNothing_adCloseReachesOnlyTheAsker() throws Exception {
        View tabPage = tab(1).getView();
        RecyclerView beach = grid(tabPage, 0);
        View bannerItem = ((Banner) tabPage.findViewById(R.id.banner)).getAdapter().getViewHolder().itemView;
        // With access granted from the start, taps on the banner and the grid preview at once.
        click(bannerItem);
        assertEquals(img(bannerItem), previewed());
        click(beach, 2);
        assertEquals(img(beach, 2), previewed());
        // No prompt dialog was ever shown while access was granted.
        assertNull(ShadowDialog.getLatestDialog());

        allFiles(MODE_ERRORED);
        click(bannerItem);
        // Answering 否 dismisses the prompt without opening settings.
        press("否");
        click(beach, 0);
        // Each tap while access is refused asks again.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        press("否");
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        // Neither refusal started any activity.
        assertNull(shadowOf(main).getNextStartedActivity());
        // The banner's image waits; another page's interstitial must not preview it.
        click(tab(3).getView().findViewById(R.id.qib_pick));
        // The pick button opens a content chooser, and nothing else is queued after it.
        assertEquals(Intent.ACTION_GET_CONTENT, shadowOf(main).getNextStartedActivity().getAction());
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void job17_strokeInTheEditorPixelatesOnlyThatPartOfTheGalleryCopyAndCancelSavesNothing() throws Exception {
        View page = tab(3).getView();
        // A 200x200 gradient, red from x and green from y, so every pixel is distinct and any
        // change shows up.
        File picture = new File(main.getCacheDir(), "p.png"), saved = null;
        Bitmap in = Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888);
        for (int y = 0; y < 200; y++) for (int x = 0; x < 200; x++) in.setPixel(x, y, Color.rgb(x, y, 0));
        try (FileOutputStream out = new FileOutputStream(picture)) {
            in.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // Run 0 cancels the editor and run 1 draws and confirms; both go through picking, editing
        // and returning the result.
        for (int ok = 0; ok < 2; ok++) {
            click(page.findViewById(R.id.qib_pick));
            Intent pick = shadowOf(main).getNextStartedActivity();
            assertEquals("image/*", pick.getType());
            // Hands the picture back as if it had been chosen in the chooser.
            shadowOf(main).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
            Screens.idle();
            Intent edit = Screens.started(main, IMGEditActivity.class);
            // The gallery copy is expected in the app's gallery folder, under the file name of the
            // editor's save path.
            saved = new File(App.getInstance().getImgPath(), new File(edit.getStringExtra("IMAGE_SAVE_PATH")).getName());
            IMGEditActivity editor = Screens.launch(IMGEditActivity.class, edit);
            if (ok == 1) {
                // A finger stroke over the picture's corner, (0, 0) to (30, 30) in picture pixels.
                ImageView image = (ImageView) ((ViewGroup) ((ViewGroup) editor.findViewById(android.R.id.content)).getChildAt(0)).getChildAt(0);
                float[] p = {0, 0, 30, 30};
                // Maps picture pixels to view coordinates through the image matrix, so the stroke
                // lands on the intended pixels at any scale.
                image.getImageMatrix().mapPoints(p);
                long t = SystemClock.uptimeMillis();
                // Sends action codes 0, 1 and 2 (down, up, move) in that order; down is at the
                // first point and the others at the second.
                for (int a = 0; a < 3; a++) image.dispatchTouchEvent(MotionEvent.obtain(t, t, a, p[a == 0 ? 0 : 2], p[a == 0 ? 1 : 3], 0));
                press(editor.getWindow().getDecorView(), "完成");
            } else {
                editor.onBackPressed();
            }
            // The editor's own result code is fed back to the activity that launched it.
            shadowOf(main).receiveResult(edit, shadowOf(editor).getResultCode(), null);
            Screens.idle();
            // Only the confirmed run writes the gallery file and shows the success toast.
            assertEquals(ok == 1, saved.exists());
            assertEquals(ok == 1 ? "保存成功" : null, ShadowToast.getTextOfLatestToast());
        }
        Bitmap out = BitmapFactory.decodeFile(saved.getPath());
        for (int d = 0; d <= 30; d += 5) {
            // Along the diagonal up to 30, pixels 4 apart agree and differ from the input, which
            // shows the stroked area turned into flat blocks.
            assertEquals(out.getPixel(d, d), out.getPixel(d + 4, d + 4));
            assertNotEquals(in.getPixel(d, d), out.getPixel(d, d));
        }
        // Away from the stroke, in rows from 60 or in columns from 60 of the top 60 rows, every
        // pixel is unchanged.
        for (int y = 0; y < 200; y++) for (int x = y < 60 ? 60 : 0; x < 200; x++) assertEquals(in.getPixel(x, y), out.getPixel(x, y));
    }

    @Test
    public void job18_settingsRowsOpenScreensAndNoticeSwitchFlips() {
        View page = tab(4).getView();
        click(page.findViewById(R.id.qib_advice));
        Screens.started(main, FeedbackActivity.class);
        click(page.findViewById(R.id.qib_private));
        // The privacy rows pass type 0 for the policy and type 1 for the agreement.
        assertEquals(0, Screens.started(main, PrivacyActivity.class).getIntExtra("type", -1));
        click(page.findViewById(R.id.qib_user));
        assertEquals(1, Screens.started(main, PrivacyActivity.class).getIntExtra("type", -1));
        ImageView notice = page.findViewById(R.id.qib_user_notice);
        // Each tap flips the stored setting, the icon and the toast; two taps bring it back on.
        click(notice);
        assertEquals(R.mipmap.icon_set_notice_close, shadowOf(notice.getDrawable()).getCreatedFromResId());
        assertEquals("个性化推荐已关闭", ShadowToast.getTextOfLatestToast());
        assertFalse(NoticePrefs.isEnabled());
        click(notice);
        assertEquals(R.mipmap.icon_set_notice_open, shadowOf(notice.getDrawable()).getCreatedFromResId());
        assertEquals("个性化推荐已开启", ShadowToast.getTextOfLatestToast());
        assertTrue(NoticePrefs.isEnabled());
        TextView icp = page.findViewById(R.id.tv_provider);
        // The provider line must be on screen and contain the ICP备 registration text.
        assertTrue(icp.isShown() && icp.getText().toString().contains("ICP备"));
    }
}
