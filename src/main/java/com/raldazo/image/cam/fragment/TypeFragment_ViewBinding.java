/*
 * Binds TypeFragment's list1 to the RecyclerView in the inflated layout, failing at bind time if
 * that id is missing; unbind releases nothing.
 */
package com.raldazo.image.cam.fragment;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import original.image.cam.R;

public class TypeFragment_ViewBinding implements Unbinder {
  @UiThread
  public TypeFragment_ViewBinding(TypeFragment target, View source) {
    target.list1 = Utils.findRequiredViewAsType(source, R.id.list1, "field 'list1'", RecyclerView.class);
  }

  @Override
  public void unbind() {
  }
}
