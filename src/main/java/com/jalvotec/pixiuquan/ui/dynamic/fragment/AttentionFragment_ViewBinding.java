/*
 * Fills AttentionFragment's list and refresh-layout fields from the fragment's root view and
 * clears them again in unbind, which throws when called a second time.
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

public class AttentionFragment_ViewBinding implements Unbinder {
  private AttentionFragment target;

  @UiThread
  public AttentionFragment_ViewBinding(AttentionFragment target, View source) {
    this.target = target;

    target.rvAttention = Utils.findRequiredViewAsType(source, R.id.fragment_attention_rv_attention, "field 'rvAttention'", RecyclerView.class);
    target.srlAttention = Utils.findRequiredViewAsType(source, R.id.fragment_attention_srl_attention, "field 'srlAttention'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AttentionFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvAttention = null;
    target.srlAttention = null;
  }
}
