/*
 * Connects the fragment's two view fields to views in its inflated layout and clears them again on
 * unbind.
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

public class SecretNoticeFragment_ViewBinding implements Unbinder {
  private SecretNoticeFragment target;

  @UiThread
  public SecretNoticeFragment_ViewBinding(SecretNoticeFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from source or the view has another type,
    // so a layout mismatch shows up at bind time.
    target.rvNotice = Utils.findRequiredViewAsType(source, R.id.fragment_message_notification_dynamic_rv_notice, "field 'rvNotice'", RecyclerView.class);
    target.srlRefresh = Utils.findRequiredViewAsType(source, R.id.srl_refresh, "field 'srlRefresh'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SecretNoticeFragment target = this.target;
    // A second unbind call fails here because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvNotice = null;
    target.srlRefresh = null;
  }
}
