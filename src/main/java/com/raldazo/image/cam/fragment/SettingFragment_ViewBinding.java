/*
 * ButterKnife binding that assigns four views to the fragment's fields and routes clicks on four
 * views to viewClick. Each listener is a DebouncingOnClickListener, which filters rapid repeated
 * clicks before calling doClick. Every lookup is required and fails if the id is missing from the
 * layout. unbind does nothing, so the listeners stay attached.
 */
package com.raldazo.image.cam.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import original.image.cam.R;

public class SettingFragment_ViewBinding implements Unbinder {
  @UiThread
  public SettingFragment_ViewBinding(final SettingFragment target, View source) {
    target.topBar = Utils.findRequiredViewAsType(source, R.id.topBar, "field 'topBar'", QMUITopBarLayout.class);
    // qib_user_notice is found once and used twice: cast to ImageView for the field, and given a
    // click listener.
    View view = Utils.findRequiredView(source, R.id.qib_user_notice, "field 'qib_user_notice' and method 'viewClick'");
    target.qib_user_notice = Utils.castView(view, R.id.qib_user_notice, "field 'qib_user_notice'", ImageView.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View param1) {
        target.viewClick(param1);
      }
    });
    target.flFeed = Utils.findRequiredViewAsType(source, R.id.fl_feed, "field 'flFeed'", FrameLayout.class);
    target.tvProvider = Utils.findRequiredViewAsType(source, R.id.tv_provider, "field 'tvProvider'", TextView.class);
    // qib_advice, qib_private and qib_user have no fields; they are looked up only to attach a
    // click listener.
    View view2 = Utils.findRequiredView(source, R.id.qib_advice, "method 'viewClick'");
    view2.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View param1) {
        target.viewClick(param1);
      }
    });
    View view3 = Utils.findRequiredView(source, R.id.qib_private, "method 'viewClick'");
    view3.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View param1) {
        target.viewClick(param1);
      }
    });
    View view4 = Utils.findRequiredView(source, R.id.qib_user, "method 'viewClick'");
    view4.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View param1) {
        target.viewClick(param1);
      }
    });
  }

  @Override
  public void unbind() {
  }
}
