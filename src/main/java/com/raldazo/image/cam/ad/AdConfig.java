/*
 * Holds mutable static ad settings: unit ids, pause and mode flags, and channel checks read from
 * the R.string.channel resource. The ad base classes branch on isHuawei, isOppoOrVivo and adMode.
 */
package com.raldazo.image.cam.ad;

import android.text.TextUtils;

import com.raldazo.image.cam.App;

import original.image.cam.R;

public class AdConfig {
    public static String appId = "YOUR_APP_KEY";
    private static String splashId = "YOUR_SPLASH_ID";

    private static String huaweiId = "YOUR_HUAWEI_ID";

    private static String feedId = "YOUR_FEED_ID";
    private static String interstitialId = "YOUR_INTERSTITIAL_ID";
    private static String bannerId = "YOUR_BANNER_ID";
    private static String rewardId = "YOUR_REWARD_ID";
    private static String customId = "";// 自定义

    public static boolean adEnabled = true;

    public static String getSplashId() {
        return splashId;
    }

    public static String getBannerId() {
        return bannerId;
    }

    public static String getInterstitialId() {
        return interstitialId;
    }

    public static String getRewardId() {
        return rewardId;
    }

    /**
     * On Huawei this returns huaweiId. Elsewhere it returns customId when that is non-empty and
     * falls back to huaweiId otherwise.
     */
    public static String getAdId() {
        if (isHuawei())
            return huaweiId;
        if (!TextUtils.isEmpty(customId))
            return customId;
        return huaweiId;
    }

    public static String getFeedId() {
        return feedId;
    }

    /**
     * When true, banners and interstitials are skipped, and interstitial callers get onAdClosed at
     * once.
     */
    public static boolean adPaused = false;


    public static boolean adOpen = true;

    /**
     * Value 0 turns off banners, dialog ads and native ads in the base classes. 2 forces
     * interstitials on Huawei, and 1, 4 and 5 suppress particular ad types per channel.
     */
    public static int adMode = 1;// 广告模式

    public static boolean isHuawei() {
        // Reads the resource on each call and needs App.getInstance() to be available.
        return "huawei".equals(App.getInstance().getString(R.string.channel));
    }

    public static boolean isOppoOrVivo() {
        return "oppo".equals(App.getInstance().getString(R.string.channel)) || "vivo".equals(App.getInstance().getString(R.string.channel));
    }

    public static void setSplashId(String splashId) {
        AdConfig.splashId = splashId;
    }

    public static void setBannerId(String bannerId) {
        AdConfig.bannerId = bannerId;
    }

    public static void setInterstitialId(String interstitialId) {
        AdConfig.interstitialId = interstitialId;
    }

    public static void setRewardId(String rewardId) {
        AdConfig.rewardId = rewardId;
    }

    public static void setHuaweiId(String huaweiId) {
        AdConfig.huaweiId = huaweiId;
    }

    public static void setFeedId(String feedId) {
        AdConfig.feedId = feedId;
    }
}
