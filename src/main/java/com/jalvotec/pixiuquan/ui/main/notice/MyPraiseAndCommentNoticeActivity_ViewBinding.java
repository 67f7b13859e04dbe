/*
 * Connects MyPraiseAndCommentNoticeActivity to its views: it finds rv_attention and stores it in
 * the activity's rvAttention field, and hooks the back and clear buttons to the activity's
 * onViewClicked. The one-argument constructor binds against the activity's decor view, so the
 * content layout must already be set. unbind clears the field and both listeners and may be called
 * only once.
 */
package com.jalvotec.pixiuquan.ui.main.notice;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalvotec.pixiuquan.R;

public class MyPraiseAndCommentNoticeActivity_ViewBinding implements Unbinder {
  private MyPraiseAndCommentNoticeActivity target;

  /**
   * Kept so unbind can detach this button's click listener later.
   */
  private View ivBack;

  private View ivClear;

  @UiThread
  public MyPraiseAndCommentNoticeActivity_ViewBinding(
      MyPraiseAndCommentNoticeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyPraiseAndCommentNoticeActivity_ViewBinding(final MyPraiseAndCommentNoticeActivity target,
      View source) {
    this.target = target;

    View view;
    target.rvAttention = Utils.findRequiredViewAsType(source, R.id.rv_attention, "field 'rvAttention'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    ivBack = view;
    // DebouncingOnClickListener ignores rapid repeat taps; both buttons share onViewClicked, which
    // tells them apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_clear, "method 'onViewClicked'");
    ivClear = view;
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
    MyPraiseAndCommentNoticeActivity target = this.target;
    // target is nulled on the first call, so a second unbind throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvAttention = null;

    ivBack.setOnClickListener(null);
    ivBack = null;
    ivClear.setOnClickListener(null);
    ivClear = null;
  }
}
