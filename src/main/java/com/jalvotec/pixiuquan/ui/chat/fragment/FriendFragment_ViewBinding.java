/*
 * Finds the side bar, the friend recycler and the letter text view under the given root and stores
 * them into a FriendFragment's fields; unbind drops the stored target and then clears those three
 * fields.
 */
package com.jalvotec.pixiuquan.ui.chat.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalvotec.pixiuquan.R;
import com.jalvotec.pixiuquan.widget.SideBar;
import com.jalvotec.pixiuquan.widget.SwipeRecyclerview;

public class FriendFragment_ViewBinding implements Unbinder {
  /**
   * Non-null only between construction and unbind.
   */
  private FriendFragment target;

  @UiThread
  public FriendFragment_ViewBinding(FriendFragment target, View source) {
    this.target = target;

    target.sidrbar = Utils.findRequiredViewAsType(source, R.id.school_friend_sidrbar, "field 'sidrbar'", SideBar.class);
    target.rvFriend = Utils.findRequiredViewAsType(source, R.id.fragment_chat_friend_rv_friend, "field 'rvFriend'", SwipeRecyclerview.class);
    target.schoolFriendDialog = Utils.findRequiredViewAsType(source, R.id.school_friend_dialog, "field 'schoolFriendDialog'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FriendFragment target = this.target;
    // Calling unbind twice throws, because the first call already dropped the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.sidrbar = null;
    target.rvFriend = null;
    target.schoolFriendDialog = null;
  }
}
