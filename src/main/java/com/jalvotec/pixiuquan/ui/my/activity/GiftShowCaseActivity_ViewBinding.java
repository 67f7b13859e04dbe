/*
 * Binds GiftShowCaseActivity's score text and its two recycler views by id, failing if a view is
 * missing or has the wrong type. Back-icon clicks go through a debouncing listener to the
 * parameterless onViewClicked. unbind sets the fields to null and removes the listener, and it
 * throws if called a second time.
 */
package com.jalvotec.pixiuquan.ui.my.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalvotec.pixiuquan.R;

public class GiftShowCaseActivity_ViewBinding implements Unbinder {
  private GiftShowCaseActivity target;

  private View ivBackView;

  @UiThread
  public GiftShowCaseActivity_ViewBinding(GiftShowCaseActivity target) {
    // Searches from the window's decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GiftShowCaseActivity_ViewBinding(final GiftShowCaseActivity target, View source) {
    this.target = target;

    View view;
    target.tvScore = Utils.findRequiredViewAsType(source, R.id.activity_gift_show_case_tv_score, "field 'tvScore'", TextView.class);
    target.rvGift = Utils.findRequiredViewAsType(source, R.id.activity_gift_show_case_rv_gift, "field 'rvGift'", RecyclerView.class);
    target.rvNotice = Utils.findRequiredViewAsType(source, R.id.activity_gift_show_case_rv_notice, "field 'rvNotice'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is dropped because the target handler takes no arguments.
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    GiftShowCaseActivity target = this.target;
    // Throws on a repeated unbind, since target was set to null by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvScore = null;
    target.rvGift = null;
    target.rvNotice = null;

    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
