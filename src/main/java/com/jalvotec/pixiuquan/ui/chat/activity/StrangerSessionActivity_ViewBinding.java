/*
 * Finds StrangerSessionActivity's views under a root view and puts the list into the activity's
 * field. Taps on the back icon and on the clear text both go to the activity's one
 * onViewClicked(View) handler. The constructor does every lookup at once, and unbind undoes them
 * exactly once, so the activity has to keep this object until it calls unbind.
 */
package com.jalvotec.pixiuquan.ui.chat.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalvotec.pixiuquan.R;

/**
 * Binds the session list and the back and clear clicks for StrangerSessionActivity.
 */
public class StrangerSessionActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind, so a second unbind sees the null and throws.
   */
  private StrangerSessionActivity target;

  private View viewBack;
  private View viewClear;

  @UiThread
  public StrangerSessionActivity_ViewBinding(StrangerSessionActivity target) {
    // Searches the window's decor view, so the activity's layout must already be set or the
    // required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public StrangerSessionActivity_ViewBinding(final StrangerSessionActivity target, View source) {
    this.target = target;

    View view;
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    viewBack = view;
    // The debouncing listener drops further taps until the main thread runs its reset, so a quick
    // double tap on back reaches the activity once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The tapped view is passed on so the activity can tell back from clear by its id.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_clear, "method 'onViewClicked'");
    viewClear = view;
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
    StrangerSessionActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvList = null;

    // Detaching the listeners drops their hold on the activity, which each one captured, through
    // the views.
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewClear.setOnClickListener(null);
    viewClear = null;
  }
}
