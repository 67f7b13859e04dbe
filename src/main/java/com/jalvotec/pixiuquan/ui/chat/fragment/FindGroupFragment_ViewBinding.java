/*
 * Looks up the recycler list and the swipe-refresh view inside a given root view and assigns them
 * into a FindGroupFragment's fields; unbind later nulls those fields so the fragment no longer
 * holds the views.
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

public class FindGroupFragment_ViewBinding implements Unbinder {
  /**
   * Held only between construction and unbind; null afterwards marks the binding as cleared.
   */
  private FindGroupFragment target;

  @UiThread
  public FindGroupFragment_ViewBinding(FindGroupFragment target, View source) {
    this.target = target;

    target.rvFindGroup = Utils.findRequiredViewAsType(source, R.id.rv_find_group, "field 'rvFindGroup'", RecyclerView.class);
    target.swipLayout = Utils.findRequiredViewAsType(source, R.id.swip_layout, "field 'swipLayout'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FindGroupFragment target = this.target;
    // A second unbind call throws here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvFindGroup = null;
    target.swipLayout = null;
  }
}
