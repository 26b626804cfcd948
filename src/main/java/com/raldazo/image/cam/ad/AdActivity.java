/*
 * Base activity that gates banner, dialog and interstitial ads on AdConfig's mode, channel and
 * pause flag. Banners and dialog ads are throttled by a static timer shared across all subclasses.
 * For interstitials, the activity's class name goes into currentAdClass, and an AdCloseEvent
 * received on the main thread calls onAdClosed in the matching activity. The EventBus registration
 * lasts from onCreate to onDestroy.
 */
package com.raldazo.image.cam.ad;

import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.Nullable;

import com.raldazo.image.cam.base.BaseActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public abstract class AdActivity extends BaseActivity {
    public static String currentAdClass;
    public static boolean adEnabled = true;
    /**
     * 60 × 60,000 = 3,600,000 ms, which is one hour between ad rounds.
     */
    public static long adIntervalMs = 60 * 60_000L;
    public static long lastAdLoadTime;
    /**
     * Static, so an ad shown from any activity delays ads in all the others. It starts at 0, so
     * the first call always passes the interval check.
     */
    public static long lastAdShowTime; // 上次广告显示时间

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    protected void onAdClosed() {

    }

    protected boolean adRequested = false;

    protected void showAds(ViewGroup adBannerView, ViewGroup adBannerView2) {
        if (AdConfig.adPaused) return;
        long currentTime = System.currentTimeMillis();
        // For example, if ads last showed at time T, a call at T plus 30 minutes does nothing, and
        // a call at T plus 61 minutes shows them and resets the timer.
        if (currentTime - lastAdShowTime >= adIntervalMs) {
            lastAdShowTime = currentTime;

            requestAd();
            // The second container gets a banner only when adMode is not 0, and it is filled
            // before the first.
            if (AdConfig.adMode != 0) {
                showBannerAd(adBannerView2);
            }
            showBannerAd(adBannerView);

        }
    }

    /**
     * Same interval as showAds and the same shared timer, but it fills one container. It also
     * gives up on Huawei when adMode is 1 or 4.
     */
    protected void showAdIfDue(ViewGroup adBanner) {
        if (AdConfig.adMode == 0) return;
        if (AdConfig.isHuawei() && AdConfig.adMode == 4) return;
        if (AdConfig.isHuawei() && AdConfig.adMode == 1) return;
        if (!AdConfig.adPaused) {
            long now = System.currentTimeMillis();
            if (now - lastAdShowTime >= adIntervalMs) { // 如果达到时间间隔才显示广告
                lastAdShowTime = now; // 重置广告显示计时器
                requestAd();
                showBannerAd(adBanner);
            }
        }
    }

    private void requestAd() {
        if (AdConfig.adMode == 0) return;
        if (AdConfig.isHuawei() && AdConfig.adMode == 4) return;
        if (AdConfig.isOppoOrVivo() && AdConfig.adMode == 4) return;
        // Set before the dialog ad is requested; an AdDialogCloseEvent clears it again.
        adRequested = true;
        AdLoader adLoader = AdLoader.getInstance();
        adLoader.setActivity(this);
        adLoader.showDialogAd();
    }


    /**
     * 显示banner广告
     *
     * @param showBannerView banner广告容器
     */
    private void showBannerAd(ViewGroup showBannerView) {
        // Huawei skips banners in mode 5, and Oppo or Vivo skip them in mode 4.
        if (AdConfig.isHuawei() && AdConfig.adMode == 5) return;
        if (AdConfig.adMode == 0) return;
        if (AdConfig.isOppoOrVivo() && AdConfig.adMode == 4) return;
        AdLoader adLoader = AdLoader.getInstance();
        adLoader.setActivity(this);
        adLoader.showBanner(showBannerView);
    }

    public void showToast(String msg) {
        Toast.makeText(mContext, msg, Toast.LENGTH_SHORT).show();
    }

    protected void showInterstitialAd() {
        if (AdConfig.adPaused) {
            onAdClosed();
            return;
        }
        currentAdClass = this.getClass().getName();
        // The interstitial is tried in mode 2 or on any non-Huawei channel. Otherwise onAdClosed
        // runs at once, so callers waiting on it still continue.
        if (AdConfig.adMode == 2 || !AdConfig.isHuawei()) {
            AdLoader adLoader = AdLoader.getInstance();
            adLoader.setActivity(this);
            adLoader.showInterstitial();
        } else
            onAdClosed();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void adClose(AdCloseEvent event) {
        // The first matching subscriber clears currentAdClass, so at most one receiver runs
        // onAdClosed per event.
        if (getClass().getName().equals(currentAdClass)) {
            currentAdClass = null;
            onAdClosed();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void adDialogClose(AdDialogCloseEvent event) {
        if (adRequested) {
            adRequested = false;
        }
    }
}
