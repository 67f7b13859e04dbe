/*
 * Binds CommentFragment's three view fields by looking up their ids in the given view, and unbind
 * later nulls them. findRequiredViewAsType fails if a view is missing or of the wrong type.
 */
package com.jalvotec.pixiuquan.ui.dynamic.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalvotec.pixiuquan.R;

public class CommentFragment_ViewBinding implements Unbinder {
  private CommentFragment target;

  @UiThread
  public CommentFragment_ViewBinding(CommentFragment target, View source) {
    this.target = target;

    target.rvComment = Utils.findRequiredViewAsType(source, R.id.activity_dynamic_detail_rv_comment, "field 'rvComment'", RecyclerView.class);
    target.tvOrderType = Utils.findRequiredViewAsType(source, R.id.tv_order_type, "field 'tvOrderType'", TextView.class);
    target.tvOrderTypeOnly = Utils.findRequiredViewAsType(source, R.id.tv_order_type_only, "field 'tvOrderTypeOnly'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CommentFragment target = this.target;
    // A second unbind throws because the first one nulls target; CommentFragment calls it once, in
    // onDestroyView.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvComment = null;
    target.tvOrderType = null;
    target.tvOrderTypeOnly = null;
  }
}
