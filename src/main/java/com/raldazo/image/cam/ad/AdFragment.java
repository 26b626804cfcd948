/*
 * Fragment counterpart of AdActivity. It registers on EventBus from onCreate to onDestroy and
 * shows native ads through AdLoader using the host activity. Interstitials share
 * AdActivity.currentAdClass, so a close event returns to whichever activity or fragment class
 * asked last.
 */
package com.raldazo.image.cam.ad;

import android.os.Bundle;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.raldazo.image.cam.base.BaseFragment;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public abstract class AdFragment extends BaseFragment {

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    private boolean adRequested = false;

    protected void onAdClosed() {

    }

    /**
     * Unlike AdActivity's banners there is no interval timer here. It returns early for mode 0,
     * for Huawei in modes 1 or 4, for Oppo or Vivo in mode 4, and while ads are paused.
     */
    protected void showBannerAd(ViewGroup ad) {
        if (AdConfig.adMode == 0) return;
        if (AdConfig.isHuawei() && AdConfig.adMode == 4) return;
        if (AdConfig.isHuawei() && AdConfig.adMode == 1) return;
        if (AdConfig.isOppoOrVivo() && AdConfig.adMode == 4) return;
        if (AdConfig.adPaused) return;

        AdLoader adLoader = AdLoader.getInstance();
        // requireActivity throws if the fragment is not attached, so call this only while it is
        // attached.
        adLoader.setActivity(requireActivity());
        adLoader.showNativeAd(ad);
    }

    protected void showInterstitialAd() {
        if (AdConfig.adPaused) {
            onAdClosed();
            return;
        }
        // Writes the fragment's class name into the static shared with AdActivity, so activities
        // of other classes ignore the close event.
        AdActivity.currentAdClass = getClass().getName();
        if (AdConfig.adMode == 2 || !AdConfig.isHuawei()) {
            AdLoader adLoader = AdLoader.getInstance();
            adLoader.setActivity(requireActivity());
            adLoader.showInterstitial();
        } else
            onAdClosed();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void adClose(AdCloseEvent event) {
        if (getClass().getName().equals(AdActivity.currentAdClass)) {
            AdActivity.currentAdClass = null;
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
