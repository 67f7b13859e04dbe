/*
 * Binds a SecretCommentTwoLevelActivity to its layout with ButterKnife, filling seven view fields
 * by resource id. The only view with a click handler is the back view, which calls the activity's
 * no-argument onViewClicked(). unbind clears the fields and that listener, and it throws if called
 * a second time.
 */
package com.jalvotec.pixiuquan.ui.secret.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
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

public class SecretCommentTwoLevelActivity_ViewBinding implements Unbinder {
  private SecretCommentTwoLevelActivity target;

  private View viewIvBack;

  @UiThread
  public SecretCommentTwoLevelActivity_ViewBinding(SecretCommentTwoLevelActivity target) {
    // The decor view covers the whole window, so this must run after setContentView or the
    // required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SecretCommentTwoLevelActivity_ViewBinding(final SecretCommentTwoLevelActivity target,
      View source) {
    this.target = target;

    View view;
    // Each required lookup throws an IllegalStateException naming the quoted field if the id is
    // missing or the view has another type.
    target.rvComments = Utils.findRequiredViewAsType(source, R.id.activity_comment_two_level_rv_comments, "field 'rvComments'", RecyclerView.class);
    target.etReply = Utils.findRequiredViewAsType(source, R.id.activity_dynamic_detail_et_reply, "field 'etReply'", ExpressionEditText.class);
    target.cbEmoji = Utils.findRequiredViewAsType(source, R.id.activity_dynamic_detail_cb_emoji, "field 'cbEmoji'", CheckBox.class);
    target.llReply = Utils.findRequiredViewAsType(source, R.id.ll_reply, "field 'llReply'", LinearLayout.class);
    target.flEmogi = Utils.findRequiredViewAsType(source, R.id.fl_emogi, "field 'flEmogi'", FrameLayout.class);
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.srlRefresh = Utils.findRequiredViewAsType(source, R.id.srl_refresh, "field 'srlRefresh'", SwipeRefreshLayout.class);
    // The back view gets no field; it is stored only so unbind can detach its listener.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    viewIvBack = view;
    // The debounced listener ignores a repeat click delivered before the main thread has processed
    // the previous one.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SecretCommentTwoLevelActivity target = this.target;
    // target becomes null after the first unbind, so a repeat call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvComments = null;
    target.etReply = null;
    target.cbEmoji = null;
    target.llReply = null;
    target.flEmogi = null;
    target.toolbarTitle = null;
    target.srlRefresh = null;

    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
  }
}
