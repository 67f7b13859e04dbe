/*
 * Attaches OfficialNoticeActivity to its views by storing the required RecyclerView in rvContent
 * and routing back-button taps through a debouncing listener to onViewClicked. The one-argument
 * constructor binds against the activity's decor view. unbind nulls the field and the listener and
 * throws if called twice.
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

public class OfficialNoticeActivity_ViewBinding implements Unbinder {
  private OfficialNoticeActivity target;

  /**
   * Held so unbind can remove the back button's listener.
   */
  private View ivBack;

  @UiThread
  public OfficialNoticeActivity_ViewBinding(OfficialNoticeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OfficialNoticeActivity_ViewBinding(final OfficialNoticeActivity target, View source) {
    this.target = target;

    View view;
    target.rvContent = Utils.findRequiredViewAsType(source, R.id.activity_official_notice_rv_content, "field 'rvContent'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    ivBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The tapped view is dropped because the activity's handler takes no argument.
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    OfficialNoticeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvContent = null;

    ivBack.setOnClickListener(null);
    ivBack = null;
  }
}
