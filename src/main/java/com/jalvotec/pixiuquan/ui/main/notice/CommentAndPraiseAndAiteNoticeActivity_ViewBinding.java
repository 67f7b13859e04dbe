/*
 * Connects CommentAndPraiseAndAiteNoticeActivity to its layout. The constructor finds rvComment
 * and toolbarTitle under a root view and sends taps on the back and clear icons to onViewClicked
 * through debounced listeners. unbind clears those fields and listeners again. The binding must be
 * built after the layout is set, and unbind may run only once.
 */
package com.jalvotec.pixiuquan.ui.main.notice;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalvotec.pixiuquan.R;

public class CommentAndPraiseAndAiteNoticeActivity_ViewBinding implements Unbinder {
  private CommentAndPraiseAndAiteNoticeActivity target;

  /**
   * Keeps the iv_back view so unbind can remove its click listener.
   */
  private View view2131297035;

  /**
   * Keeps the iv_clear view for the same purpose.
   */
  private View view2131297038;

  @UiThread
  public CommentAndPraiseAndAiteNoticeActivity_ViewBinding(
      CommentAndPraiseAndAiteNoticeActivity target) {
    // The decor view is the search root, so the content view must already be in place.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CommentAndPraiseAndAiteNoticeActivity_ViewBinding(
      final CommentAndPraiseAndAiteNoticeActivity target, View source) {
    this.target = target;

    View view;
    target.rvComment = Utils.findRequiredViewAsType(source, R.id.rv_comment, "field 'rvComment'", RecyclerView.class);
    // Throws if toolbar_title is missing or is not a TextView, and the string names the field in
    // that error.
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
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
    CommentAndPraiseAndAiteNoticeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before anything else makes a second unbind fail the check above.
    this.target = null;

    // Dropping these references means the binding no longer holds the activity's views after
    // unbind.
    target.rvComment = null;
    target.toolbarTitle = null;

    view2131297035.setOnClickListener(null);
    view2131297035 = null;
    view2131297038.setOnClickListener(null);
    view2131297038 = null;
  }
}
