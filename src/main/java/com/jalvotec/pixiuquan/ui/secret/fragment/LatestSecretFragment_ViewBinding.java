/*
 * Connects a LatestSecretFragment to its inflated layout: the constructor finds the list and the
 * refresh layout by id in source and stores them in the fragment's fields, and unbind clears those
 * fields again. findRequiredViewAsType fails if a view is absent or has another type.
 */
package com.jalvotec.pixiuquan.ui.secret.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalvotec.pixiuquan.R;

public class LatestSecretFragment_ViewBinding implements Unbinder {
  private LatestSecretFragment target;

  @UiThread
  public LatestSecretFragment_ViewBinding(LatestSecretFragment target, View source) {
    this.target = target;

    target.rvRecommend = Utils.findRequiredViewAsType(source, R.id.fragment_recommend_rv_secret, "field 'rvRecommend'", RecyclerView.class);
    target.srlRecommend = Utils.findRequiredViewAsType(source, R.id.fragment_recommend_srl_secret, "field 'srlRecommend'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LatestSecretFragment target = this.target;
    // A second unbind throws, because the first call nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvRecommend = null;
    target.srlRecommend = null;
  }
}
