package com.raldazo.image.cam.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.b.b;
import butterknife.b.c;

import original.image.cam.R;

/**
 * Binds ivTop and flFeed and routes the five tool buttons to ToolFrament.onClick.
 */
public class ToolFrament_ViewBinding implements Unbinder {
  @UiThread
  public ToolFrament_ViewBinding(final ToolFrament target, View source) {
    // ivTop must be bound, because onAdClosed posts the launch through it.
    target.ivTop = c.c(source, R.id.iv_top, "field 'ivTop'", ImageView.class);
    target.flFeed = c.c(source, R.id.fl_feed, "field 'flFeed'", FrameLayout.class);
    // All five buttons share one handler. Their ids must match the cases in ToolFrament.onClick.
    c.b(source, R.id.edit, "method 'onClick'").setOnClickListener(new b() {
      @Override
      public void a(View v) {
        target.onClick(v);
      }
    });
    c.b(source, R.id.clip, "method 'onClick'").setOnClickListener(new b() {
      @Override
      public void a(View v) {
        target.onClick(v);
      }
    });
    c.b(source, R.id.puzzle, "method 'onClick'").setOnClickListener(new b() {
      @Override
      public void a(View v) {
        target.onClick(v);
      }
    });
    c.b(source, R.id.frame, "method 'onClick'").setOnClickListener(new b() {
      @Override
      public void a(View v) {
        target.onClick(v);
      }
    });
    c.b(source, R.id.filter, "method 'onClick'").setOnClickListener(new b() {
      @Override
      public void a(View v) {
        target.onClick(v);
      }
    });
  }
}
