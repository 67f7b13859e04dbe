/*
 * Ties a RecommendSecretFragment to its inflated view: the constructor finds the RecyclerView and
 * SwipeRefreshLayout by id in source, checks them against the expected types and writes them into
 * the fragment's fields. unbind nulls those fields and drops the fragment reference.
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

public class RecommendSecretFragment_ViewBinding implements Unbinder {
  private RecommendSecretFragment target;

  @UiThread
  public RecommendSecretFragment_ViewBinding(RecommendSecretFragment target, View source) {
    this.target = target;

    target.rvRecommend = Utils.findRequiredViewAsType(source, R.id.fragment_recommend_rv_secret, "field 'rvRecommend'", RecyclerView.class);
    target.srlRecommend = Utils.findRequiredViewAsType(source, R.id.fragment_recommend_srl_secret, "field 'srlRecommend'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RecommendSecretFragment target = this.target;
    // Calling unbind twice throws, since the first call nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvRecommend = null;
    target.srlRecommend = null;
  }
}
