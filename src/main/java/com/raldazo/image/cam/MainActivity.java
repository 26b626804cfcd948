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
import com.qmuiteam.qmui.g.f_2;
import com.qmuiteam.qmui.widget.QMUIViewPager;
import com.qmuiteam.qmui.widget.tab.QMUITabSegment;
import com.qmuiteam.qmui.widget.tab.c;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import original.image.cam.R;

/**
 * Home screen with five tabs over a pager that does not swipe, plus a container for the banner.
 */
public class MainActivity extends AdActivity {

    private ArrayList<BaseFragment> fragments;
    @BindView
    QMUITabSegment tabSegment;
    @BindView
    QMUIViewPager viewPager;
    @BindView
    FrameLayout bannerView;

    public MainActivity() {
        new HashMap<>();
    }

    /**
     * Pages are added in the same order as the tabs in initTabs (拍摄, 壁纸, 图片优化, 去水印, 我的). Change
     * both lists together.
     */
    private void initFragments() {
        this.fragments = new ArrayList<BaseFragment>();
        this.fragments.add(new HomeFrament());
        this.fragments.add(new TabFragment());
        this.fragments.add(new ToolFrament());
        this.fragments.add(new ClearWaterFragment());
        this.fragments.add(new SettingFragment());
        this.viewPager.setAdapter(new FragmentTabAdapter (this.getSupportFragmentManager(), this.fragments));
        this.viewPager.setSwipeable(false);
        this.tabSegment.M(this.viewPager, false);
    }

    private void initTabs() {
        // One builder object is reused for all five tabs. Each block sets both drawables and the
        // title again before building its tab.
        c tabBuilder = this.tabSegment.G();
        tabBuilder.j(null, Typeface.DEFAULT_BOLD);
        tabBuilder.g(1f);
        tabBuilder.i(f_2.k(this, 12), f_2.k(this, 12));
        tabBuilder.b(false);
        tabBuilder.e(ContextCompat.getDrawable(this, R.mipmap.tab1_nor));
        tabBuilder.f(ContextCompat.getDrawable(this, R.mipmap.tab1_sel));
        tabBuilder.h("拍摄");
        tabBuilder.b(false);
        tabBuilder.k(false);
        com.qmuiteam.qmui.widget.tab.a tab1 = tabBuilder.a(this);

        tabBuilder.e(ContextCompat.getDrawable(this, R.mipmap.tab2_nor));
        tabBuilder.f(ContextCompat.getDrawable(this, R.mipmap.tab2_sel));
        tabBuilder.h("壁纸");
        tabBuilder.b(false);
        tabBuilder.k(false);
        com.qmuiteam.qmui.widget.tab.a tab2 = tabBuilder.a(this);

        tabBuilder.e(ContextCompat.getDrawable(this, R.mipmap.tab3_nor));
        tabBuilder.f(ContextCompat.getDrawable(this, R.mipmap.tab3_sel));
        tabBuilder.h("图片优化");
        tabBuilder.b(false);
        tabBuilder.k(false);
        com.qmuiteam.qmui.widget.tab.a tab3 = tabBuilder.a(this);

        tabBuilder.e(ContextCompat.getDrawable(this, R.mipmap.tab4_nor));
        tabBuilder.f(ContextCompat.getDrawable(this, R.mipmap.tab4_sel));
        tabBuilder.h("去水印");
        tabBuilder.b(false);
        tabBuilder.k(false);
        com.qmuiteam.qmui.widget.tab.a tab4 = tabBuilder.a(this);

        tabBuilder.e(ContextCompat.getDrawable(this, R.mipmap.tab5_nor));
        tabBuilder.f(ContextCompat.getDrawable(this, R.mipmap.tab5_sel));
        tabBuilder.h("我的");
        tabBuilder.b(false);
        tabBuilder.k(false);
        com.qmuiteam.qmui.widget.tab.a tab5 = tabBuilder.a(this);

        // Tabs are added in page order; see initFragments.
        tabSegment.p(tab1);
        tabSegment.p(tab2);
        tabSegment.p(tab3);
        tabSegment.p(tab4);
        tabSegment.p(tab5);

        tabSegment.A();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_main;
    }

    @Override
    protected void initContent() {
        // Tabs are built before initFragments passes the pager to the tab segment.
        overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
        this.initTabs();
        this.initFragments();
        this.loadBanner();
    }

    /**
     * Keeps the activity's list itself, not a copy, so getCount and getItem see later changes to
     * that list.
     */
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
            // Position must be between 0 and size-1; the list throws for anything else.
            return pages.get(position);
        }
    }

    /**
     * Returns at once while ads are paused. In adMode 2 the shared AdManager is attached to this
     * activity and disabled before showAdIfDue runs.
     */
    private void loadBanner() {
        if (AdConfig.adPaused) {
            return;
        }
        if (AdConfig.adMode == 2) {
            AdManager adManager = AdManager.getInstance();
            adManager.attach(this);
            adManager.setEnabled(false);
        }
        showAdIfDue(bannerView);
    }
}
