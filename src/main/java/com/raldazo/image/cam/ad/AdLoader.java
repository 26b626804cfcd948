package com.raldazo.image.cam.ad;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import org.greenrobot.eventbus.EventBus;

/**
 * Plain stand-in for the ad SDK's loader: there is no ad network, so nothing is shown and each ad
 * reports itself closed at once, which lets every flow waiting on it go on.
 */
public class AdLoader {
    private static final AdLoader instance = new AdLoader();

    public static AdLoader getInstance() {
        return instance;
    }

    /**
     * The SDK shows its ads over this activity; nothing to keep without one.
     */
    public void setActivity(Activity activity) {
    }

    public void showDialogAd() {
        EventBus.getDefault().post(new AdDialogCloseEvent());
    }

    /**
     * No banner to show: the container stays empty and takes no space.
     */
    public void showBanner(ViewGroup container) {
        container.removeAllViews();
        container.setVisibility(View.GONE);
    }

    public void showNativeAd(ViewGroup container) {
        showBanner(container);
    }

    public void showInterstitial() {
        EventBus.getDefault().post(new AdCloseEvent());
    }
}
