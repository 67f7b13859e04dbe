/*
 * Assigns the created-teams and joined-teams recyclers found under the root view into a
 * GroupChatFragment; unbind drops the target and nulls both fields.
 */
package com.jalvotec.pixiuquan.ui.chat.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalvotec.pixiuquan.R;

public class GroupChatFragment_ViewBinding implements Unbinder {
  /**
   * Cleared in unbind; a null value means the bindings are already gone.
   */
  private GroupChatFragment target;

  @UiThread
  public GroupChatFragment_ViewBinding(GroupChatFragment target, View source) {
    this.target = target;

    target.rvCreate = Utils.findRequiredViewAsType(source, R.id.fragment_chat_group_chat_rv_create, "field 'rvCreate'", RecyclerView.class);
    target.rvJoin = Utils.findRequiredViewAsType(source, R.id.fragment_chat_group_chat_rv_join, "field 'rvJoin'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GroupChatFragment target = this.target;
    // Throws on a repeat unbind rather than touching the fragment again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvCreate = null;
    target.rvJoin = null;
  }
}
