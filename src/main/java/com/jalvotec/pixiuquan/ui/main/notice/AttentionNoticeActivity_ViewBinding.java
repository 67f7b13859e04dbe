/*
 * Connects AttentionNoticeActivity to its layout. The constructor finds rvAttention and the back
 * and clear icons under a root view, and sends taps on both icons to onViewClicked through
 * debounced listeners. unbind undoes each of these steps; the binding must be built after the
 * layout is set, and unbind may run only once.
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

public class AttentionNoticeActivity_ViewBinding implements Unbinder {
  private AttentionNoticeActivity target;

  /**
   * Holds the iv_back view so unbind can detach its listener.
   */
  private View view2131297035;

  /**
   * Holds the iv_clear view for the same reason.
   */
  private View view2131297038;

  @UiThread
  public AttentionNoticeActivity_ViewBinding(AttentionNoticeActivity target) {
    // The window's decor view is the search root, so the activity's content view must already be
    // set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AttentionNoticeActivity_ViewBinding(final AttentionNoticeActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the id is absent or the view is not a RecyclerView; the string names the field in
    // that error.
    target.rvAttention = Utils.findRequiredViewAsType(source, R.id.rv_attention, "field 'rvAttention'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    view2131297035 = view;
    // DebouncingOnClickListener drops repeat clicks that arrive before the current click has been
    // handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_clear, "method 'onViewClicked'");
    view2131297038 = view;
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
    AttentionNoticeActivity target = this.target;
    // A second unbind fails here instead of touching views that were already nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvAttention = null;

    view2131297035.setOnClickListener(null);
    view2131297035 = null;
    view2131297038.setOnClickListener(null);
    view2131297038 = null;
  }
}
