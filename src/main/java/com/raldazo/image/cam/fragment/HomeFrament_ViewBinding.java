/*
 * ButterKnife binding that finds three required views in the inflated layout and assigns them to
 * the fragment's fields. findRequiredViewAsType fails if a view is missing or has the wrong type,
 * and the quoted field name is used in that error. unbind does nothing.
 */
package com.raldazo.image.cam.fragment;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton;

import original.image.cam.R;

public class HomeFrament_ViewBinding implements Unbinder {
  @UiThread
  public HomeFrament_ViewBinding(HomeFrament target, View source) {
    target.list1 = Utils.findRequiredViewAsType(source, R.id.list1, "field 'list1'", RecyclerView.class);
    target.shoot = Utils.findRequiredViewAsType(source, R.id.shoot, "field 'shoot'", QMUIAlphaImageButton.class);
    target.flFeed = Utils.findRequiredViewAsType(source, R.id.fl_feed, "field 'flFeed'", FrameLayout.class);
  }

  @Override
  public void unbind() {
  }
}
