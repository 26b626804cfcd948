/*
 * Home screen with a three-column grid of six filter icons and a shoot button, where each tap goes
 * through an interstitial ad. A tap records an int in selectedIndex and shows the ad. onAdClosed
 * then posts launchCameraIfSelected, which writes that int to FilterPrefs under "camera_filter"
 * and opens CameraActivity. The fragment also registers a media-picker callback that sends the
 * first picked path to one of six activities, chosen by request code. HomeFrament_ViewBinding
 * fills the bound views, and settingStore is created in initView, so that must run before an ad
 * close can reach the camera launch.
 */
package com.raldazo.image.cam.fragment;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.raldazo.image.cam.util.FilterPrefs;
import com.raldazo.image.cam.activity.CameraActivity;
import com.raldazo.image.cam.activity.PsCropActivity;
import com.raldazo.image.cam.activity.PsFilterActivity;
import com.raldazo.image.cam.activity.PsGraffitiActivity;
import com.raldazo.image.cam.activity.PsMosaicActivity;
import com.raldazo.image.cam.activity.PsStickerActivity;
import com.raldazo.image.cam.activity.PsTxtActivity;
import com.raldazo.image.cam.ad.AdFragment;
import com.raldazo.image.cam.adapter.TabAdapter;
import com.raldazo.image.cam.decoration.GridSpaceItemDecoration;
import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.select.media.picker.result.MediaPickerResult;
import com.select.media.picker.result.contract.MediaPickerContract;

import java.util.Arrays;

import original.image.cam.R;

public class HomeFrament extends AdFragment {
    /**
     * Six icons whose list positions 0 to 5 are the cases handled in onFilterItemClick.
     */
    private Integer[] filterIcons = {R.mipmap.camera_filter_btn01, R.mipmap.camera_filter_btn02, R.mipmap.camera_filter_btn03, R.mipmap.camera_filter_btn04, R.mipmap.camera_filter_btn05, R.mipmap.camera_filter_btn06};
    @BindView(R.id.fl_feed)
    FrameLayout flFeed;
    @BindView(R.id.list1)
    RecyclerView list1;
    @BindView(R.id.shoot)
    QMUIAlphaImageButton shoot;
    private FilterPrefs settingStore;
    /**
     * -2 is the only value that makes an ad close skip the camera; both a filter tap and the shoot
     * button replace it first.
     */
    private int selectedIndex = -2;
    private String filterKey = "camera_filter";
    private String prefsName = "sp_camear";
    private TabAdapter tabAdapter;

    private void launchCameraIfSelected() {
        if (this.selectedIndex != -2) {
            // The chosen value is stored before CameraActivity starts, so it is in place when the
            // camera screen opens.
            this.settingStore.putInt(this.filterKey, selectedIndex);
            startActivity(new Intent(this.context, CameraActivity.class));
        }
        // Reset to -1 rather than -2, so from then on every later ad close passes the check above
        // and stores -1.
        this.selectedIndex = -1;
    }

    private void onFilterItemClick(final BaseQuickAdapter baseQuickAdapter, final View view, final int n) {
        // Positions map to stored values 12, 11, 0, 5, 6 and 4; for example, the sixth icon (n =
        // 5) stores 4. Any other position leaves selectedIndex as it was, but the ad is still
        // shown.
        switch (n) {
            case 0: {
                this.selectedIndex = 12;
                break;
            }
            case 1: {
                this.selectedIndex = 11;
                break;
            }
            case 2: {
                this.selectedIndex = 0;
                break;
            }
            case 3: {
                this.selectedIndex = 5;
                break;
            }
            case 4: {
                this.selectedIndex = 6;
                break;
            }
            case 5: {
                this.selectedIndex = 4;
                break;
            }
        }
        // E.g. tapping the third icon stores 0 under "camera_filter" once the ad closes.
        this.showInterstitialAd();
    }

    private void onShootClick(final View view) {
        // The shoot button goes through the same ad path and stores -1 as the filter value.
        this.selectedIndex = -1;
        this.showInterstitialAd();
    }

    private void onMediaPicked(final MediaPickerResult mediaPickerResult) {
        // Results where nothing was picked are dropped; request codes 0 to 5 open filter, sticker,
        // text, mosaic, crop and graffiti respectively, and any other code is ignored.
        if (mediaPickerResult.isPicker()) {
            switch (mediaPickerResult.getRequestCode()) {
                case 1: {
                    PsStickerActivity.Companion.start(this.context, mediaPickerResult.getFirstPath());
                    break;
                }
                case 0: {
                    PsFilterActivity.Companion.start(this.context, mediaPickerResult.getFirstPath());
                    break;
                }
                case 2: {
                    PsTxtActivity.Companion.start(this.context, mediaPickerResult.getFirstPath());
                    break;
                }
                case 3: {
                    PsMosaicActivity.Companion.start(this.context, mediaPickerResult.getFirstPath());
                    break;
                }
                case 4: {
                    PsCropActivity.companion.start(this.context, mediaPickerResult.getFirstPath());
                    break;
                }
                case 5: {
                    PsGraffitiActivity.Companion.start(this.context, mediaPickerResult.getFirstPath());
                    break;
                }
            }
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_home_ui;
    }

    @Override
    protected void initView() {
        this.showBannerAd(this.flFeed);
        // The preferences file is named by prefsName, and launchCameraIfSelected writes into this
        // store.
        this.settingStore = new FilterPrefs(this.context, this.prefsName);
        // Three columns lay the six icons out in two rows.
        this.list1.setLayoutManager(new GridLayoutManager(this.getContext(), 3));
        // The two spacings, 15 dp and 10 dp, are converted to pixels for the current screen
        // density before they reach the decoration.
        this.list1.addItemDecoration(new GridSpaceItemDecoration(3, QMUIDisplayHelper.dp2px(this.getContext(), 15), QMUIDisplayHelper.dp2px(this.getContext(), 10)));
        this.tabAdapter = new TabAdapter(Arrays.asList(this.filterIcons));
        this.list1.setAdapter(this.tabAdapter);
        this.tabAdapter.setOnItemClickListener((adapter, view, n) -> this.onFilterItemClick(adapter, view, n));
        this.shoot.setOnClickListener(view -> this.onShootClick(view));
    }

    @Override
    protected void onAdClosed() {
        // Posted to list1, so the camera launch runs later on the UI thread instead of inside the
        // ad callback.
        this.list1.post(() -> this.launchCameraIfSelected());
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        this.registerForActivityResult(new MediaPickerContract(), mediaPickerResult -> this.onMediaPicked(mediaPickerResult));
    }
}
