/*
 * Looks up six views of CommentTwoLevelActivity under a root view and stores them in the
 * activity's fields. It also sends taps on the back frame to the activity's no-argument
 * onViewClicked. Each lookup throws if the id is missing or the view is not of the requested type,
 * so the layout must hold all six. unbind reverses this once: it nulls the fields and detaches the
 * click listener.
 */
package com.jalvotec.pixiuquan.ui.dynamic.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalvotec.pixiuquan.R;
import com.jalvotec.pixiuquan.emoji.widget.ExpressionEditText;

public class CommentTwoLevelActivity_ViewBinding implements Unbinder {
  private CommentTwoLevelActivity target;

  /**
   * Kept only so unbind can detach the listener from the back frame.
   */
  private View view7f090001;

  @UiThread
  public CommentTwoLevelActivity_ViewBinding(CommentTwoLevelActivity target) {
    // Searches the decor view, so it must run after the activity's layout is set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CommentTwoLevelActivity_ViewBinding(final CommentTwoLevelActivity target, View source) {
    this.target = target;

    View view;
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.rvComments = Utils.findRequiredViewAsType(source, R.id.activity_comment_two_level_rv_comments, "field 'rvComments'", RecyclerView.class);
    target.flEmogi = Utils.findRequiredViewAsType(source, R.id.fl_emogi, "field 'flEmogi'", FrameLayout.class);
    target.etReply = Utils.findRequiredViewAsType(source, R.id.activity_dynamic_detail_et_reply, "field 'etReply'", ExpressionEditText.class);
    target.cbEmoji = Utils.findRequiredViewAsType(source, R.id.activity_dynamic_detail_cb_emoji, "field 'cbEmoji'", CheckBox.class);
    target.llReply = Utils.findRequiredViewAsType(source, R.id.ll_reply, "field 'llReply'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.fl_back, "method 'onViewClicked'");
    view7f090001 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // No view is passed, because the back frame is the only click this binding routes.
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CommentTwoLevelActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbarTitle = null;
    target.rvComments = null;
    target.flEmogi = null;
    target.etReply = null;
    target.cbEmoji = null;
    target.llReply = null;

    view7f090001.setOnClickListener(null);
    view7f090001 = null;
  }
}
