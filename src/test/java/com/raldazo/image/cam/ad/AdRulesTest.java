/*
 * Robolectric tests of MainActivity's ad calls under different AdConfig modes, channel names and
 * the paused flag. The ads are observed through the AdDialogCloseEvent and AdCloseEvent posts on
 * the default EventBus and through the visibility of the containers passed in. The Channel
 * application swaps the channel string resource so a test can act as a build for a given channel.
 * AdConfig fields, lastAdShowTime and Channel.name are static and outlive a test, so tearDown puts
 * them back.
 */
package com.raldazo.image.cam.ad;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.content.res.Resources;
import android.widget.FrameLayout;
import com.raldazo.image.cam.App;
import com.raldazo.image.cam.MainActivity;
import com.raldazo.image.cam.Screens;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import original.image.cam.R;

/** Job 20: AdActivity's rules, seen through the ad stand-in's events and containers. */
@RunWith(RobolectricTestRunner.class)
@Config(application = AdRulesTest.Channel.class)
public class AdRulesTest {
    /** The app as built for the channel a test names (the resources hold one). */
    public static class Channel extends App {
        /**
         * Static so ads() can set it before MainActivity reads resources; null falls through to
         * the real resource value.
         */
        static String name;
        Resources res;

        @Override
        public Resources getResources() {
            Resources r = super.getResources();
            // Built once and cached; the override reads name on every call, so a later change of
            // name takes effect without a new Resources.
            if (res == null) res = new Resources(r.getAssets(), r.getDisplayMetrics(), r.getConfiguration()) {
                @Override
                public String getString(int id) {
                    return id == R.string.channel && name != null ? name : super.getString(id);
                }
            };
            return res;
        }
    }

    /**
     * Passing H as the time since the last round makes a round due; H - 1000 leaves it one second
     * short.
     */
    static final long H = AdActivity.adIntervalMs;
    MainActivity main;
    int dialogs, closes;

    @Subscribe
    public void dialog(AdDialogCloseEvent e) {
        dialogs++;
    }

    @Subscribe
    public void close(AdCloseEvent e) {
        closes++;
    }

    @Before
    public void setUp() throws Exception {
        Screens.resetShared();
        main = Screens.launch(MainActivity.class, new Intent());
        // Registered after launch, so any events posted while launching are not counted.
        EventBus.getDefault().register(this);
    }

    @After
    public void tearDown() throws Exception {
        Screens.resetShared();
        // Restores mode 1 and unpaused, the state most assertions assume, since these static
        // fields would otherwise leak into the next test.
        AdConfig.adMode = 1;
        AdConfig.adPaused = false;
        Channel.name = null;
    }

    /** One showAds (both) or showAdIfDue call, the last round ago ms before (-1: as left); dialog ads, then 1 per container given an ad (the stand-in hides it). */
    String ads(boolean both, int mode, String channel, long ago) {
        AdConfig.adMode = mode;
        Channel.name = channel;
        // With -1 the time is left as the previous call set it, which checks that a round just
        // shown blocks the next one.
        if (ago >= 0) AdActivity.lastAdShowTime = System.currentTimeMillis() - ago;
        FrameLayout a = new FrameLayout(main), b = new FrameLayout(main);
        dialogs = 0;
        if (both) main.showAds(a, b);
        else main.showAdIfDue(a);
        // Visibility divided by 8 gives 1 only for GONE (8) and 0 for VISIBLE (0) or INVISIBLE
        // (4). For example, "110" means one dialog, a hidden and b untouched, since showAdIfDue
        // only gets a.
        return dialogs + "" + a.getVisibility() / 8 + b.getVisibility() / 8;
    }

    @Test
    public void job20_oneAdRoundPerInterval_modeAndChannelSuppressParts() {
        assertEquals("111", ads(true, 1, null, H));
        assertEquals("000", ads(true, 1, null, -1));
        assertEquals("000", ads(false, 1, null, H - 1000));
        assertEquals("110", ads(false, 1, null, H));
        assertEquals("000", ads(false, 1, null, -1));
        assertEquals("111", ads(true, 4, null, H));
        assertEquals("000", ads(true, 0, null, H));
        assertEquals("000", ads(false, 0, null, H));
        assertEquals("111", ads(true, 1, "huawei", H));
        assertEquals("000", ads(false, 1, "huawei", H));
        assertEquals("000", ads(false, 4, "huawei", H));
        // Mode 5 on the huawei channel keeps the dialog but leaves both containers alone.
        assertEquals("100", ads(true, 5, "huawei", H));
        assertEquals("000", ads(true, 4, "oppo", H));
        assertEquals("000", ads(false, 4, "vivo", H));
        // Once paused, both calls show nothing, even though the interval is due and mode 1 is set.
        AdConfig.adPaused = true;
        assertEquals("000", ads(true, 1, null, H));
        assertEquals("000", ads(false, 1, null, H));
    }

    @Test
    public void interstitialShowsUnlessPausedOrHuaweiOutsideMode2_adIdIsHuaweiIdWithoutCustomId() {
        // The arrays are read together by index; the expected "1010" means an interstitial only in
        // case 0 (mode 1, no channel) and case 2 (huawei in mode 2).
        int[] modes = {1, 1, 2, 1};
        String[] channels = {null, "huawei", "huawei", null};
        String shown = "";
        for (int i = 0; i < 4; i++) {
            AdConfig.adMode = modes[i];
            Channel.name = channels[i];
            AdConfig.adPaused = i == 3;
            // Reset each pass, so each digit counts only that call's closes.
            closes = 0;
            main.showInterstitialAd();
            shown += closes;
        }
        assertEquals("1010", shown);
        // Channel.name is null after the loop, so getAdId is checked first without a channel and
        // then on the huawei channel.
        AdConfig.setHuaweiId("hw");
        assertEquals("hw", AdConfig.getAdId());
        Channel.name = "huawei";
        assertEquals("hw", AdConfig.getAdId());
    }
}
