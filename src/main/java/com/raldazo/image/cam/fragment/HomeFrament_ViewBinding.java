package com.raldazo.image.cam.fragment;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.b.c;

import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton;

import original.image.cam.R;

public class HomeFrament_ViewBinding implements Unbinder {
  @UiThread
  public HomeFrament_ViewBinding(HomeFrament target, View source) {
    target.list1 = c.c(source, R.id.list1, "field 'list1'", RecyclerView.class);
    target.shoot = c.c(source, R.id.shoot, "field 'shoot'", QMUIAlphaImageButton.class);
    target.flFeed = c.c(source, R.id.fl_feed, "field 'flFeed'", FrameLayout.class);
  }

  @Override
  public void unbind() {
  }
}
