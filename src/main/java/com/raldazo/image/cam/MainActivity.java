/*
 * Main screen: five hand-built tabs drive a non-swipeable pager of five fragments, and a banner
 * slot may show an ad. initViews runs the fade transition, then initTabs, initFragments and
 * loadBanner in that order. The tabs must exist before setupWithViewPager, which is called with
 * false so that it keeps them. Tab i is paired with fragment i, so the two lists must keep the
 * same order and length.
 */
package com.raldazo.image.cam;

import android.graphics.Typeface;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import butterknife.BindView;

import com.raldazo.image.cam.ad.AdActivity;
import com.raldazo.image.cam.ad.AdConfig;
import com.raldazo.image.cam.ad.AdManager;
import com.raldazo.image.cam.base.BaseFragment;
import com.raldazo.image.cam.fragment.ClearWaterFragment;
import com.raldazo.image.cam.fragment.HomeFrament;
import com.raldazo.image.cam.fragment.SettingFragment;
import com.raldazo.image.cam.fragment.TabFragment;
import com.raldazo.image.cam.fragment.ToolFrament;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.qmuiteam.qmui.widget.QMUIViewPager;
import com.qmuiteam.qmui.widget.tab.QMUITabSegment;
import com.qmuiteam.qmui.widget.tab.QMUITabBuilder;

import java.util.ArrayList;
import java.util.List;

import original.image.cam.R;

public class MainActivity extends AdActivity {

    /**
     * Created in initFragments and shared by reference with the adapter.
     */
    private ArrayList<BaseFragment> fragments;
    /**
     * The three view fields are filled by MainActivity_ViewBinding.
     */
    @BindView(R.id.tabs)
    QMUITabSegment tabSegment;
    @BindView(R.id.pager)
    QMUIViewPager viewPager;
    @BindView(R.id.bannerView)
    FrameLayout bannerView;

    private void initFragments() {
        this.fragments = new ArrayList<BaseFragment>();
        this.fragments.add(new HomeFrament());
        this.fragments.add(new TabFragment());
        this.fragments.add(new ToolFrament());
        this.fragments.add(new ClearWaterFragment());
        this.fragments.add(new SettingFragment());
        // The adapter holds this same list, so its size, five, sets the page count.
        this.viewPager.setAdapter(new FragmentTabAdapter (this.getSupportFragmentManager(), this.fragments));
        // Pages change only through the tab bar, not by swiping.
        this.viewPager.setSwipeable(false);
        // false keeps the tabs added in initTabs instead of building new ones from adapter page
        // titles.
        this.tabSegment.setupWithViewPager(this.viewPager, false);
    }

    private void initTabs() {
        // One builder is reused, and settings made here persist across build calls. Every tab
        // therefore shares the bold face, the 1x selected-icon scale and the 12sp text, converted
        // to pixels for both states. Only the drawables and text change per tab.
        QMUITabBuilder tabBuilder = this.tabSegment.tabBuilder();
        tabBuilder.setTypeface(null, Typeface.DEFAULT_BOLD);
        tabBuilder.setSelectedIconScale(1f);
        tabBuilder.setTextSize(QMUIDisplayHelper.sp2px(this, 12), QMUIDisplayHelper.sp2px(this, 12));
        // Icons switch between the normal and selected drawables rather than being recoloured.
        tabBuilder.setDynamicChangeIconColor(false);
        tabBuilder.setNormalDrawable(ContextCompat.getDrawable(this, R.mipmap.tab1_nor));
        tabBuilder.setSelectedDrawable(ContextCompat.getDrawable(this, R.mipmap.tab1_sel));
        tabBuilder.setText("拍摄");
        tabBuilder.setDynamicChangeIconColor(false);
        tabBuilder.skinChangeWithTintColor(false);
        com.qmuiteam.qmui.widget.tab.QMUITab tab1 = tabBuilder.build(this);

        tabBuilder.setNormalDrawable(ContextCompat.getDrawable(this, R.mipmap.tab2_nor));
        tabBuilder.setSelectedDrawable(ContextCompat.getDrawable(this, R.mipmap.tab2_sel));
        tabBuilder.setText("壁纸");
        tabBuilder.setDynamicChangeIconColor(false);
        tabBuilder.skinChangeWithTintColor(false);
        com.qmuiteam.qmui.widget.tab.QMUITab tab2 = tabBuilder.build(this);

        tabBuilder.setNormalDrawable(ContextCompat.getDrawable(this, R.mipmap.tab3_nor));
        tabBuilder.setSelectedDrawable(ContextCompat.getDrawable(this, R.mipmap.tab3_sel));
        tabBuilder.setText("图片优化");
        tabBuilder.setDynamicChangeIconColor(false);
        tabBuilder.skinChangeWithTintColor(false);
        com.qmuiteam.qmui.widget.tab.QMUITab tab3 = tabBuilder.build(this);

        tabBuilder.setNormalDrawable(ContextCompat.getDrawable(this, R.mipmap.tab4_nor));
        tabBuilder.setSelectedDrawable(ContextCompat.getDrawable(this, R.mipmap.tab4_sel));
        tabBuilder.setText("去水印");
        tabBuilder.setDynamicChangeIconColor(false);
        tabBuilder.skinChangeWithTintColor(false);
        com.qmuiteam.qmui.widget.tab.QMUITab tab4 = tabBuilder.build(this);

        tabBuilder.setNormalDrawable(ContextCompat.getDrawable(this, R.mipmap.tab5_nor));
        tabBuilder.setSelectedDrawable(ContextCompat.getDrawable(this, R.mipmap.tab5_sel));
        tabBuilder.setText("我的");
        tabBuilder.setDynamicChangeIconColor(false);
        tabBuilder.skinChangeWithTintColor(false);
        com.qmuiteam.qmui.widget.tab.QMUITab tab5 = tabBuilder.build(this);

        // Added in the same order as the fragments list: tab1 selects HomeFrament and tab5 selects
        // SettingFragment.
        tabSegment.addTab(tab1);
        tabSegment.addTab(tab2);
        tabSegment.addTab(tab3);
        tabSegment.addTab(tab4);
        tabSegment.addTab(tab5);

        // Redraws the segment after the batch of additions.
        tabSegment.notifyDataChanged();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    protected void initViews() {
        // Applies the fade animations to the transition into this screen.
        overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
        this.initTabs();
        this.initFragments();
        this.loadBanner();
    }

    private class FragmentTabAdapter extends FragmentPagerAdapter {
        private List<BaseFragment> pages;

        public FragmentTabAdapter(@NonNull FragmentManager fm, List<BaseFragment> fragments) {
            super(fm);
            pages = fragments;
        }

        @Override
        public int getCount() {
            return pages.size();
        }

        @Override
        @NonNull
        public Fragment getItem(int position) {
            // Returns the prebuilt instance at that index rather than creating a new fragment.
            return pages.get(position);
        }
    }

    private void loadBanner() {
        // Paused ads skip both the manager setup and the banner.
        if (AdConfig.adPaused) {
            return;
        }
        // In mode 2 only, the shared AdManager is attached to this activity and disabled before
        // the banner request. Other modes go straight to showAdIfDue.
        if (AdConfig.adMode == 2) {
            AdManager adManager = AdManager.getInstance();
            adManager.attach(this);
            adManager.setEnabled(false);
        }
        showAdIfDue(bannerView);
    }
}
