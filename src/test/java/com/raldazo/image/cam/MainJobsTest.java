package com.raldazo.image.cam;

import static android.app.AppOpsManager.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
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
import java.nio.file.Files;
import java.util.ArrayList;
import me.kareluo.imaging.IMGEditActivity;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.*;
import original.image.cam.R;

/** Jobs 2, 4, 17, 18 through MainActivity's tabs. */
@RunWith(RobolectricTestRunner.class)
public class MainJobsTest {
    ActivityController<MainActivity> c;
    MainActivity main;

    @Before
    public void setUp() throws Exception {
        Screens.resetShared();
        ShadowEnvironment.addExternalDir("ext");
        AdActivity.lastAdShowTime = 0;
        c = Robolectric.buildActivity(MainActivity.class).setup();
        main = c.get();
        Screens.idle();
    }

    @After
    public void tearDown() {
        c.pause().stop().destroy();
    }

    /** Taps tab i with a finger; the page the pager then shows. */
    Fragment tab(int i) {
        View v = ((ViewGroup) ((ViewGroup) main.findViewById(R.id.tabs)).getChildAt(0)).getChildAt(i);
        long t = SystemClock.uptimeMillis();
        for (int a = 0; a < 2; a++) v.dispatchTouchEvent(MotionEvent.obtain(t, t, a, 5, 5, 0));
        Screens.idle();
        return page(main.findViewById(R.id.pager));
    }

    static Fragment page(ViewPager p) {
        return ((FragmentPagerAdapter) p.getAdapter()).getItem(p.getCurrentItem());
    }

    static void click(View v) {
        v.performClick();
        Screens.idle();
    }

    static void click(RecyclerView list, int pos) {
        click(list.findViewHolderForAdapterPosition(pos).itemView);
    }

    static void press(String button) {
        ArrayList<View> found = new ArrayList<>();
        ShadowDialog.getLatestDialog().getWindow().getDecorView().findViewsWithText(found, button, View.FIND_VIEWS_WITH_TEXT);
        click(found.get(0));
    }

    void allFiles(int mode) {
        shadowOf(main.getSystemService(android.app.AppOpsManager.class)).setMode(OPSTR_MANAGE_EXTERNAL_STORAGE, Process.myUid(), main.getPackageName(), mode);
    }

    /** Picks wallpaper category n in the row; its grid once loaded. */
    static RecyclerView grid(View tabPage, int n) throws Exception {
        click((RecyclerView) tabPage.findViewById(R.id.btnList), n);
        ViewPager pager = tabPage.findViewById(R.id.pager);
        assertEquals(n, pager.getCurrentItem());
        RecyclerView list = page(pager).getView().findViewById(R.id.list1);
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
        return Screens.started(main, ImagePreviewActivity.class).getStringExtra("image");
    }

    /** Answers 是 in the permission dialog, grants all-files access in settings and comes back; the previewed image. */
    String grantInSettings() {
        press("是");
        assertEquals(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION, shadowOf(main).getNextStartedActivity().getAction());
        allFiles(MODE_ALLOWED);
        c.pause().resume();
        Screens.idle();
        return previewed();
    }

    @Test
    public void job2_fiveTabsSwitchThePages() {
        Class<?>[] pages = {HomeFrament.class, TabFragment.class, ToolFrament.class, ClearWaterFragment.class, SettingFragment.class};
        QMUITabSegment tabs = main.findViewById(R.id.tabs);
        for (int i = 4; i >= 0; i--) {
            Fragment f = tab(i);
            assertEquals("拍摄 壁纸 图片优化 去水印 我的".split(" ")[i], tabs.getTab(i).getText());
            assertEquals(pages[i], f.getClass());
            assertTrue(f.isResumed() && f.getUserVisibleHint());
        }
    }

    @Test
    public void job4_wallpaperTapAsksPermissionThenPreviewsTheImage() throws Exception {
        View tabPage = tab(1).getView();
        Banner banner = tabPage.findViewById(R.id.banner);
        assertEquals(10, banner.getRealCount());
        assertEquals("file:///android_asset/w/0.png", ((DataModel) banner.getAdapter().getData(0)).img);
        assertEquals("file:///android_asset/w/9.png", ((DataModel) banner.getAdapter().getData(9)).img);
        View bannerItem = banner.getAdapter().getViewHolder().itemView;
        allFiles(MODE_ERRORED);
        click(bannerItem);
        assertEquals(img(bannerItem), grantInSettings());

        RecyclerView stars = grid(tabPage, 2);
        assertEquals(6, stars.getAdapter().getItemCount());
        assertEquals("file:///android_asset/w/2.png", img(stars, 0));
        allFiles(MODE_ERRORED);
        click(stars, 1);
        assertEquals(img(stars, 1), grantInSettings());
    }

    @Test
    public void wallpaperPermission_grantedGoesStraightOn_refusedDoesNothing_adCloseReachesOnlyTheAsker() throws Exception {
        View tabPage = tab(1).getView();
        RecyclerView beach = grid(tabPage, 0);
        View bannerItem = ((Banner) tabPage.findViewById(R.id.banner)).getAdapter().getViewHolder().itemView;
        click(bannerItem);
        assertEquals(img(bannerItem), previewed());
        click(beach, 2);
        assertEquals(img(beach, 2), previewed());
        assertNull(ShadowDialog.getLatestDialog());

        allFiles(MODE_ERRORED);
        click(bannerItem);
        press("否");
        click(beach, 0);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        press("否");
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertNull(shadowOf(main).getNextStartedActivity());
        // The banner's image waits; another page's interstitial must not preview it.
        click(tab(3).getView().findViewById(R.id.qib_pick));
        assertEquals(Intent.ACTION_GET_CONTENT, shadowOf(main).getNextStartedActivity().getAction());
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void job17_pickedPictureEditedIsSavedToGalleryAndCancelSavesNothing() throws Exception {
        View page = tab(3).getView();
        File picture = new File(main.getCacheDir(), "p.jpg"), saved = null;
        Files.write(picture.toPath(), new byte[]{1, 2, 3});
        for (int ok = 0; ok < 2; ok++) {
            click(page.findViewById(R.id.qib_pick));
            Intent pick = shadowOf(main).getNextStartedActivity();
            assertEquals("image/*", pick.getType());
            shadowOf(main).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
            Screens.idle();
            Intent edit = Screens.started(main, IMGEditActivity.class);
            Uri in = edit.getParcelableExtra("IMAGE_URI");
            assertArrayEquals(new byte[]{1, 2, 3}, Files.readAllBytes(new File(in.getPath()).toPath()));
            File out = new File(edit.getStringExtra("IMAGE_SAVE_PATH"));
            saved = new File(App.getInstance().getImgPath2(), out.getName());
            if (ok == 1) Files.write(out.toPath(), new byte[]{4, 5});
            shadowOf(main).receiveResult(edit, ok == 1 ? Activity.RESULT_OK : Activity.RESULT_CANCELED, null);
            Screens.idle();
            assertEquals(ok == 1, saved.exists());
            assertEquals(ok == 1 ? "保存成功" : null, ShadowToast.getTextOfLatestToast());
        }
        assertArrayEquals(new byte[]{4, 5}, Files.readAllBytes(saved.toPath()));
    }

    @Test
    public void job18_settingsRowsOpenScreensAndNoticeSwitchFlips() {
        View page = tab(4).getView();
        click(page.findViewById(R.id.qib_advice));
        Screens.started(main, FeedbackActivity.class);
        click(page.findViewById(R.id.qib_private));
        assertEquals(0, Screens.started(main, PrivacyActivity.class).getIntExtra("type", -1));
        click(page.findViewById(R.id.qib_user));
        assertEquals(1, Screens.started(main, PrivacyActivity.class).getIntExtra("type", -1));
        ImageView notice = page.findViewById(R.id.qib_user_notice);
        click(notice);
        assertEquals(R.mipmap.icon_set_notice_close, shadowOf(notice.getDrawable()).getCreatedFromResId());
        assertEquals("个性化推荐已关闭", ShadowToast.getTextOfLatestToast());
        assertFalse(NoticePrefs.isEnabled());
        click(notice);
        assertEquals(R.mipmap.icon_set_notice_open, shadowOf(notice.getDrawable()).getCreatedFromResId());
        assertEquals("个性化推荐已开启", ShadowToast.getTextOfLatestToast());
        assertTrue(NoticePrefs.isEnabled());
        TextView icp = page.findViewById(R.id.tv_provider);
        assertTrue(icp.isShown() && icp.getText().toString().contains("ICP备"));
    }
}
