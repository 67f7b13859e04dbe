/*
 * Connects SelectGroupMemberActivity's fields to views in its layout, and its back button to
 * onViewClicked, through ButterKnife's Unbinder; unbind undoes both. Each findRequired call fails
 * when its id is missing from the layout, and its error names the quoted field or method.
 */
package com.jalvotec.pixiuquan.ui.chat.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalvotec.pixiuquan.R;
import com.jalvotec.pixiuquan.widget.SideBar;

public class SelectGroupMemberActivity_ViewBinding implements Unbinder {
  private SelectGroupMemberActivity target;

  /**
   * Kept so that unbind can remove the back button's listener.
   */
  private View view7f090001;

  @UiThread
  public SelectGroupMemberActivity_ViewBinding(SelectGroupMemberActivity target) {
    // With only the activity given, the window's decor view is the root that is searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SelectGroupMemberActivity_ViewBinding(final SelectGroupMemberActivity target, View source) {
    this.target = target;

    View view;
    target.btnTrue = Utils.findRequiredViewAsType(source, R.id.btn_true, "field 'btnTrue'", Button.class);
    target.schoolFriendDialog = Utils.findRequiredViewAsType(source, R.id.school_friend_dialog, "field 'schoolFriendDialog'", TextView.class);
    target.schoolFriendSidrbar = Utils.findRequiredViewAsType(source, R.id.school_friend_sidrbar, "field 'schoolFriendSidrbar'", SideBar.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.contactListView = Utils.findRequiredViewAsType(source, R.id.contact_list_view, "field 'contactListView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    view7f090001 = view;
    // ButterKnife's debouncing listener drops a second tap that comes right after the first.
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
    SelectGroupMemberActivity target = this.target;
    // A second unbind throws; the target is cleared first so the views are not reachable through
    // this object afterwards.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnTrue = null;
    target.schoolFriendDialog = null;
    target.schoolFriendSidrbar = null;
    target.tvTitle = null;
    target.contactListView = null;

    view7f090001.setOnClickListener(null);
    view7f090001 = null;
  }
}
