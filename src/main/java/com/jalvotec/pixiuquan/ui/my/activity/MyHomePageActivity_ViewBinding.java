/*
 * Binds MyHomePageActivity's views. The constructor looks up the recycler view and the back button
 * under a root view, which is the window's decor view when none is given. It stores the recycler
 * view on the activity and routes the button's clicks to onViewClicked. unbind undoes both and can
 * run only once after construction.
 */
package com.jalvotec.pixiuquan.ui.my.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalvotec.pixiuquan.R;

public class MyHomePageActivity_ViewBinding implements Unbinder {
  private MyHomePageActivity target;

  private View ivBackView;

  @UiThread
  public MyHomePageActivity_ViewBinding(MyHomePageActivity target) {
    // The decor view is the root of the whole window, so any view in the activity's layout can be
    // found under it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyHomePageActivity_ViewBinding(final MyHomePageActivity target, View source) {
    this.target = target;

    View view;
    // If the id is not found, ButterKnife's required lookup throws, and the message names the
    // field.
    target.rvContent = Utils.findRequiredViewAsType(source, R.id.activity_my_home_page_rv_content, "field 'rvContent'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    ivBackView = view;
    // The debouncing listener from ButterKnife ignores a rapid repeat tap, so onViewClicked is not
    // run twice by a double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MyHomePageActivity target = this.target;
    // target doubles as the "still bound" flag, so a second unbind call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvContent = null;

    // The anonymous listener holds target, so it is removed before the reference is dropped.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
