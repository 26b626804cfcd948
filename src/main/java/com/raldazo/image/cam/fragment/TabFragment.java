/*
 * Screen with an auto-scrolling banner of ten images, a horizontal list of five tab titles and a
 * non-swipeable pager of five TypeFragment pages. Tapping a banner item, or a page reporting a
 * model through onModelSelected, stores pendingModel and shows an interstitial ad. onAdClosed then
 * posts previewPendingImage, which opens ImagePreview on that model's image and clears it. A
 * banner tap first checks MANAGE_EXTERNAL_STORAGE and, if it is not granted, asks through a dialog
 * before the ad.
 */
package com.raldazo.image.cam.fragment;

import android.Manifest;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cc.shinichi.library.ImagePreview;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.raldazo.image.cam.util.DataModelListener;
import com.raldazo.image.cam.util.ImageRepository;
import com.raldazo.image.cam.util.PermissionHelper;
import com.raldazo.image.cam.ad.AdFragment;
import com.raldazo.image.cam.adapter.ChoiceAdapter;
import com.raldazo.image.cam.adapter.ImageTitleAdapter;
import com.raldazo.image.cam.base.BaseFragment;
import com.raldazo.image.cam.entity.DataModel;
import com.qmuiteam.qmui.widget.QMUIViewPager;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.youth.banner.Banner;
import com.youth.banner.indicator.DrawableIndicator;

import com.hjq.permissions.XXPermissions;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import original.image.cam.R;

public class TabFragment extends AdFragment implements DataModelListener {
    @BindView(R.id.banner)
    Banner banner;
    @BindView(R.id.btnList)
    RecyclerView btnList;
    @BindView(R.id.fl_feed)
    FrameLayout flFeed;
    @BindView(R.id.indicator)
    DrawableIndicator indicator;
    @BindView(R.id.pager)
    QMUIViewPager pager;
    private ChoiceAdapter choiceAdapter;
    private ArrayList<BaseFragment> pages;
    /**
     * Set before an ad is shown, then read and cleared once the ad closes.
     */
    private DataModel pendingModel;
    /**
     * These titles are listed in the same order as the pages built in setupPager, so tab position
     * n selects page n.
     */
    private String[] tabTitles = {"海滩", "机械", "星空", "水果", "创意"};

    private void onTabSelected(final BaseQuickAdapter baseQuickAdapter, final View view, final int n) {
        this.choiceAdapter.setSelectedPosition(n);
        // false switches the page without the scroll animation.
        this.pager.setCurrentItem(n, false);
    }

    private void setupPager() {
        this.pages = new ArrayList<>();
        // Each page receives this fragment, which implements DataModelListener, so that
        // onModelSelected can be called from the page.
        this.pages.add(TypeFragment.newInstance(1, "海滩", this));
        this.pages.add(TypeFragment.newInstance(2, "机械", this));
        this.pages.add(TypeFragment.newInstance(3, "星空", this));
        this.pages.add(TypeFragment.newInstance(4, "水果", this));
        this.pages.add(TypeFragment.newInstance(5, "创意", this));
        this.pager.setAdapter(new TabPagerAdapter(this.getChildFragmentManager(), this.pages));
        // With swiping off, the pager moves only through the tab list, which keeps the highlighted
        // tab and the shown page in step.
        this.pager.setSwipeable(false);
    }

    private void previewPendingImage() {
        // With no pending model an ad close shows nothing, and the model is cleared either way, so
        // the same image is not previewed twice.
        if (this.pendingModel != null) {
            final ImagePreview imageViewer = ImagePreview.getInstance();
            imageViewer.setContext(this.requireContext());
            imageViewer.setImage(this.pendingModel.img);
            imageViewer.setShowDownButton(true);
            imageViewer.I(true);
            imageViewer.start();
        }
        this.pendingModel = null;
    }

    private void onPermissionGranted() {
        this.showInterstitialAd();
    }

    private void onPermissionDialogConfirm(final QMUIDialog qmuiDialog, final int n) {
        // On grant, the callback shows the ad, and the pending model from the banner tap is still
        // set. The dialog is dismissed right after the request is made, without waiting for the
        // result.
        PermissionHelper.request(this.context, () -> this.onPermissionGranted(), Manifest.permission.MANAGE_EXTERNAL_STORAGE);
        qmuiDialog.dismiss();
    }

    private void onBannerClick(final Object pendingModel, final int n) {
        // The banner item is cast to DataModel and stored before the permission check, so it is
        // ready when the ad closes.
        this.pendingModel = (DataModel)pendingModel;
        if (XXPermissions.isGranted(this.context, Manifest.permission.MANAGE_EXTERNAL_STORAGE)) {
            this.showInterstitialAd();
        } else {
            new QMUIDialog.MessageDialogBuilder(this.activity).setTitle("使用该功能需要以下权限：").setMessage("存储权限/照片权限说明:用于在保存壁纸场景中读取和写入相册和文件内容").addAction("否", (dialog, which) -> dialog.dismiss()).addAction("是", (dialog2, which2) -> this.onPermissionDialogConfirm(dialog2, which2)).show();
        }
    }

    /**
     * Unlike a banner tap, a selection from a page goes straight to the ad without a permission
     * check.
     */
    @Override
    public void onModelSelected(final DataModel pendingModel) {
        this.pendingModel = pendingModel;
        this.showInterstitialAd();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_tab;
    }

    @Override
    protected void initView() {
        this.showBannerAd(this.flFeed);
        // subList(500, 510) takes the ten items at indices 500 to 509, so the list must hold at
        // least 510 entries or subList throws.
        this.banner.setAdapter(new ImageTitleAdapter(ImageRepository.getBannerImages("动漫").subList(500, 510)));
        // Each banner slide stays for 4000 ms.
        this.banner.setLoopTime(4000L);
        // false keeps the indicator in its own place in the layout instead of attaching it to the
        // banner.
        this.banner.setIndicator(this.indicator, false);
        this.banner.setOnBannerListener((data, position) -> this.onBannerClick(data, position));
        this.setupPager();
        this.choiceAdapter = new ChoiceAdapter(Arrays.asList(this.tabTitles));
        this.btnList.setLayoutManager(new LinearLayoutManager(this.getContext(), LinearLayoutManager.HORIZONTAL, false));
        this.btnList.setAdapter(this.choiceAdapter);
        this.choiceAdapter.setOnItemClickListener((adapter, view, position) -> this.onTabSelected(adapter, view, position));
    }

    @Override
    protected void onAdClosed() {
        // The preview is posted to run later on the UI thread rather than inside the ad callback.
        this.btnList.post(() -> this.previewPendingImage());
    }

    /**
     * Serves the prebuilt page list; getItem returns the same instances created in setupPager
     * instead of creating new ones.
     */
    private class TabPagerAdapter extends FragmentPagerAdapter {
        private List<BaseFragment> fragments;

        public TabPagerAdapter(@NonNull final FragmentManager fragmentManager, final List<BaseFragment> fragments) {
            super(fragmentManager);
            this.fragments = fragments;
        }

        @Override
        public int getCount() {
            return this.fragments.size();
        }

        @Override
        @NonNull
        public Fragment getItem(final int n) {
            return this.fragments.get(n);
        }
    }
}
