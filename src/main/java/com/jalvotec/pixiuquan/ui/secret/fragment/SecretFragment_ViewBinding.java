/*
 * Connects a SecretFragment to its layout: it fills the tab layout, pager and dot fields from
 * views found by id in source, and routes clicks on the notice and add icons to onViewClicked
 * through debouncing listeners. Both clickable views are kept so that unbind can detach their
 * listeners and then clear the fragment's fields. A second unbind throws because target is nulled
 * on the first call.
 */
package com.jalvotec.pixiuquan.ui.secret.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.jalvotec.pixiuquan.R;

public class SecretFragment_ViewBinding implements Unbinder {
  private SecretFragment target;

  private View viewNotice;

  private View viewAddSecret;

  @UiThread
  public SecretFragment_ViewBinding(final SecretFragment target, View source) {
    this.target = target;

    target.tlSecret = Utils.findRequiredViewAsType(source, R.id.fragment_secret_tl, "field 'tlSecret'", SmartTabLayout.class);
    target.vpSecret = Utils.findRequiredViewAsType(source, R.id.fragment_secret_vp, "field 'vpSecret'", ViewPager.class);
    target.ivDot = Utils.findRequiredViewAsType(source, R.id.fragment_secret_iv_dot, "field 'ivDot'", ImageView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.fragment_secret_iv_notice, "method 'onViewClicked'");
    viewNotice = view;
    // DebouncingOnClickListener ignores a click that follows too closely after one it has already
    // passed on, so a quick double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fragment_secret_iv_add_secret, "method 'onViewClicked'");
    viewAddSecret = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SecretFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tlSecret = null;
    target.vpSecret = null;
    target.ivDot = null;

    // Listeners are detached before the references are dropped, so the views no longer call back
    // into the fragment.
    viewNotice.setOnClickListener(null);
    viewNotice = null;
    viewAddSecret.setOnClickListener(null);
    viewAddSecret = null;
  }
}
