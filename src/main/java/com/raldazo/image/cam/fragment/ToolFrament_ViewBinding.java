/*
 * Wires ToolFrament's views by hand. It looks up ivTop and flFeed in the inflated layout and
 * routes clicks on the five tool buttons to the fragment's single onClick, which tells them apart
 * by view id. Each lookup fails at bind time if the layout lacks that id.
 */
package com.raldazo.image.cam.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import original.image.cam.R;

public class ToolFrament_ViewBinding implements Unbinder {
  @UiThread
  public ToolFrament_ViewBinding(final ToolFrament target, View source) {
    target.ivTop = Utils.findRequiredViewAsType(source, R.id.iv_top, "field 'ivTop'", ImageView.class);
    target.flFeed = Utils.findRequiredViewAsType(source, R.id.fl_feed, "field 'flFeed'", FrameLayout.class);
    // DebouncingOnClickListener drops clicks that arrive before the main thread's next loop pass,
    // so a quick double tap records a code and shows the ad only once.
    Utils.findRequiredView(source, R.id.edit, "method 'onClick'").setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    Utils.findRequiredView(source, R.id.clip, "method 'onClick'").setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    Utils.findRequiredView(source, R.id.puzzle, "method 'onClick'").setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    Utils.findRequiredView(source, R.id.frame, "method 'onClick'").setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    Utils.findRequiredView(source, R.id.filter, "method 'onClick'").setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  /**
   * Releases nothing, so the bound fields and click listeners stay in place.
   */
  @Override
  public void unbind() {
  }
}
