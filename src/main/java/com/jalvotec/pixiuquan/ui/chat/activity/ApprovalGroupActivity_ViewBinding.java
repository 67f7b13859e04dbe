/*
 * Binds the activity's list, refresh layout and both bulk buttons to its fields, and routes clicks
 * on the back icon to onViewClicked; unbind undoes all of it.
 */
package com.jalvotec.pixiuquan.ui.chat.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalvotec.pixiuquan.R;

public class ApprovalGroupActivity_ViewBinding implements Unbinder {
  private ApprovalGroupActivity target;

  /**
   * Kept so that unbind can detach the back icon's click listener.
   */
  private View view2131297035;

  @UiThread
  public ApprovalGroupActivity_ViewBinding(ApprovalGroupActivity target) {
    // Uses the window's decor view as the root for every id lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ApprovalGroupActivity_ViewBinding(final ApprovalGroupActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails, naming the quoted field, if the id is missing or the view has
    // another type.
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
    target.swipLayout = Utils.findRequiredViewAsType(source, R.id.swip_layout, "field 'swipLayout'", SwipeRefreshLayout.class);
    target.btnRefuse = Utils.findRequiredViewAsType(source, R.id.btn_refuse, "field 'btnRefuse'", Button.class);
    target.btnAgree = Utils.findRequiredViewAsType(source, R.id.btn_agree, "field 'btnAgree'", Button.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    view2131297035 = view;
    // The debouncing listener drops repeat clicks that arrive before the first one is handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ApprovalGroupActivity target = this.target;
    // A second unbind throws, because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvList = null;
    target.swipLayout = null;
    target.btnRefuse = null;
    target.btnAgree = null;

    view2131297035.setOnClickListener(null);
    view2131297035 = null;
  }
}
