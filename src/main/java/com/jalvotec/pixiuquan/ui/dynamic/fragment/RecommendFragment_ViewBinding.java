/*
 * Copies the fragment's RecyclerView and SwipeRefreshLayout out of the inflated layout into its
 * fields and clears them again on unbind. A layout missing either id, or holding the wrong view
 * type, fails at construction. unbind may run only once.
 */
package com.jalvotec.pixiuquan.ui.dynamic.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalvotec.pixiuquan.R;

public class RecommendFragment_ViewBinding implements Unbinder {
  private RecommendFragment target;

  @UiThread
  public RecommendFragment_ViewBinding(RecommendFragment target, View source) {
    this.target = target;

    target.rvRecommend = Utils.findRequiredViewAsType(source, R.id.fragment_recommend_rv_recommend, "field 'rvRecommend'", RecyclerView.class);
    target.srlRecommend = Utils.findRequiredViewAsType(source, R.id.fragment_recommend_srl_recommend, "field 'srlRecommend'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RecommendFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so a second unbind reaches the check above and throws.
    this.target = null;

    target.rvRecommend = null;
    target.srlRecommend = null;
  }
}
