/*
 * Connects AttentionFragment's side bar, friend list and letter-overlay TextView fields to views
 * in its layout, looking each one up by ID and expected type and throwing if one is absent. unbind
 * nulls all three fields and the stored target, so a second unbind throws IllegalStateException
 * instead of clearing the fields again.
 */
package com.jalvotec.pixiuquan.ui.chat.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalvotec.pixiuquan.R;
import com.jalvotec.pixiuquan.widget.SideBar;

public class AttentionFragment_ViewBinding implements Unbinder {
  private AttentionFragment target;

  @UiThread
  public AttentionFragment_ViewBinding(AttentionFragment target, View source) {
    this.target = target;

    target.sidrbar = Utils.findRequiredViewAsType(source, R.id.school_friend_sidrbar, "field 'sidrbar'", SideBar.class);
    target.rvFriend = Utils.findRequiredViewAsType(source, R.id.fragment_chat_friend_rv_friend, "field 'rvFriend'", RecyclerView.class);
    target.schoolFriendDialog = Utils.findRequiredViewAsType(source, R.id.school_friend_dialog, "field 'schoolFriendDialog'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AttentionFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.sidrbar = null;
    target.rvFriend = null;
    target.schoolFriendDialog = null;
  }
}
