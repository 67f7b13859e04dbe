/*
 * Connects RechargeActivity to its views: the constructor finds the balance text and goods list by
 * id, stores them in the activity's fields, and routes back-icon clicks to onViewClicked through a
 * debouncing listener. The one-argument form searches the activity's decor view, and a missing id
 * makes the find calls throw. unbind reverses each of these steps.
 */
package com.jalvotec.pixiuquan.ui.my.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalvotec.pixiuquan.R;

public class RechargeActivity_ViewBinding implements Unbinder {
  private RechargeActivity target;

  /**
   * Kept so that unbind can remove the back icon's click listener.
   */
  private View view2131297035;

  @UiThread
  public RechargeActivity_ViewBinding(RechargeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RechargeActivity_ViewBinding(final RechargeActivity target, View source) {
    this.target = target;

    View view;
    target.tvBalance = Utils.findRequiredViewAsType(source, R.id.activity_recharge_tv_balance, "field 'tvBalance'", TextView.class);
    target.rvGoods = Utils.findRequiredViewAsType(source, R.id.activity_recharge_rv_goods, "field 'rvGoods'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    view2131297035 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RechargeActivity target = this.target;
    // target is cleared on the first unbind, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvBalance = null;
    target.rvGoods = null;

    view2131297035.setOnClickListener(null);
    view2131297035 = null;
  }
}
