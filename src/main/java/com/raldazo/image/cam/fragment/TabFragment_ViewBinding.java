/*
 * ButterKnife binding that finds the five required views of TabFragment's layout and assigns them
 * to its fields. A missing id, or a view of the wrong type, makes findRequiredViewAsType fail with
 * an error that names the quoted field. unbind does nothing, so the fields keep their views after
 * the fragment's view is gone.
 */
package com.raldazo.image.cam.fragment;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUIViewPager;
import com.youth.banner.Banner;
import com.youth.banner.indicator.DrawableIndicator;

import original.image.cam.R;

public class TabFragment_ViewBinding implements Unbinder {
  @UiThread
  public TabFragment_ViewBinding(TabFragment target, View source) {
    target.btnList = Utils.findRequiredViewAsType(source, R.id.btnList, "field 'btnList'", RecyclerView.class);
    target.pager = Utils.findRequiredViewAsType(source, R.id.pager, "field 'pager'", QMUIViewPager.class);
    target.flFeed = Utils.findRequiredViewAsType(source, R.id.fl_feed, "field 'flFeed'", FrameLayout.class);
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
    target.indicator = Utils.findRequiredViewAsType(source, R.id.indicator, "field 'indicator'", DrawableIndicator.class);
  }

  @Override
  public void unbind() {
  }
}
