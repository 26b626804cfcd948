/*
 * Robolectric tests of three app behaviours: the video screen's title, playback source and
 * full-screen back handling; the binding mapper's lookups and its chain of library mappers; and
 * the App's start-up state and folder paths. Each test drives real components and checks results a
 * user or caller would observe.
 */
package com.raldazo.image.cam;

import static org.junit.Assert.*;

import android.content.Intent;
import android.os.Environment;
import android.view.View;
import androidx.databinding.DataBinderMapper;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.raldazo.image.cam.activity.SimplePlayer;
import com.video.playerplug.NiceVideoPlayer;
import com.zero.magicshow.core.config.MagicConfig;
import java.io.File;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;
import original.image.cam.R;

/** Jobs 19 (video), 21 (binding lookups) and 22 (app start-up). */
@RunWith(RobolectricTestRunner.class)
public class AppJobsTest {

    @Test
    public void job19_playerShowsTitlePlaysAddressAndBackLeavesFullScreenFirst() {
        String url = "https://example.com/v.mp4";
        // Registers a 1000 ms media entry with no preparation delay, so the shadow player can
        // prepare the address without a network.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(url), new ShadowMediaPlayer.MediaInfo(1000, 0));
        ShadowMediaPlayer[] made = new ShadowMediaPlayer[1];
        // Captures the shadow of the player the screen creates, so its source and state can be
        // checked afterwards.
        ShadowMediaPlayer.setCreateListener((p, s) -> made[0] = s);
        SimplePlayer screen = Screens.launch(SimplePlayer.class, new Intent().putExtra("title", "海浪").putExtra("rawId", url));
        assertEquals("海浪", ((QMUITopBarLayout) screen.findViewById(R.id.topbar)).getTitleView().getText().toString());
        assertEquals(DataSource.toDataSource(url), made[0].getDataSource());
        // STARTED shows playback began on its own once the screen launched.
        assertEquals(ShadowMediaPlayer.State.STARTED, made[0].getState());
        NiceVideoPlayer player = screen.findViewById(R.id.video_player);
        // Clicks the player's second child, which this test expects to switch to full screen.
        player.getChildAt(1).performClick();
        assertTrue(player.isFullScreen());
        // The first back only leaves full screen and keeps the screen open; the second one
        // finishes it.
        screen.onBackPressed();
        assertFalse(player.isFullScreen() || screen.isFinishing());
        screen.onBackPressed();
        assertTrue(screen.isFinishing());
    }

    @Test
    public void job21_bindingLookupsHaveNoLayoutsAndHandOnToTheLibraries() {
        DataBinderMapperImpl mapper = new DataBinderMapperImpl();
        // The mapper knows no layouts of its own: null and a real tag both give 0.
        assertEquals(0, mapper.getLayoutId(null));
        assertEquals(0, mapper.getLayoutId("layout/activity_main_0"));
        assertEquals("_all", mapper.convertBrIdToString(0));
        // Only binding id 0, named "_all", is known.
        assertNull(mapper.convertBrIdToString(1));
        List<DataBinderMapper> deps = mapper.collectDependencies();
        // Lookups are passed on to exactly two library mappers, in this order.
        assertEquals(2, deps.size());
        assertEquals(androidx.databinding.library.baseAdapters.DataBinderMapperImpl.class, deps.get(0).getClass());
        assertEquals(com.chad.library.DataBinderMapperImpl.class, deps.get(1).getClass());
        // A view without a binding tag yields no binder, whether passed alone or in an array.
        View untagged = new View(RuntimeEnvironment.getApplication());
        assertNull(mapper.getDataBinder(null, untagged, R.layout.activity_main));
        assertNull(mapper.getDataBinder(null, new View[]{untagged}, R.layout.activity_main));
    }

    @Test
    public void job22_appStartsItsPartsAndNamesItsFolders() {
        App app = (App) RuntimeEnvironment.getApplication();
        assertSame(app, App.getInstance());
        assertSame(app, MagicConfig.context);
        File temp = new File(app.getFilesDir(), "temp");
        // The temp folder must be absent before getTempDir and present after, so the getter itself
        // creates it.
        assertFalse(temp.exists());
        assertEquals(temp + "/", App.getTempDir());
        assertTrue(temp.isDirectory());
        File pictures = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        // Gallery pictures go into a subfolder of the public Pictures directory.
        assertEquals(pictures + "/相机修图", app.getImgPath());
        // The cache temp path is compared as a literal string matching the emulated app data
        // location.
        assertEquals("/data/data/original.image.cam/cache/temp", app.getCacheTempPath());
    }
}
