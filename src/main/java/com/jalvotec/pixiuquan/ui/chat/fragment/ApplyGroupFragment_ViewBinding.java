/*
 * Connects ApplyGroupFragment's list and refresh-layout fields to views in its inflated layout,
 * and clears them again on unbind. The constructor looks up each view by ID and expected type and
 * throws if one is missing. unbind nulls both fields and the stored target, so calling it a second
 * time throws IllegalStateException.
 */
package com.jalvotec.pixiuquan.ui.chat.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalvotec.pixiuquan.R;

public class ApplyGroupFragment_ViewBinding implements Unbinder {
  private ApplyGroupFragment target;

  @UiThread
  public ApplyGroupFragment_ViewBinding(ApplyGroupFragment target, View source) {
    this.target = target;

    target.rvApplyGroup = Utils.findRequiredViewAsType(source, R.id.rv_apply_group, "field 'rvApplyGroup'", RecyclerView.class);
    target.swipLayout = Utils.findRequiredViewAsType(source, R.id.swip_layout, "field 'swipLayout'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ApplyGroupFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvApplyGroup = null;
    target.swipLayout = null;
  }
}
