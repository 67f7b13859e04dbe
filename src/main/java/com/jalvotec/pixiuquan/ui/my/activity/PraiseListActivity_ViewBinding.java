/*
 * Connects PraiseListActivity to its layout: it fills rvList and tvTime and routes clicks on the
 * back view to onViewClicked() through a debouncing listener. The back view is stored so unbind
 * can remove its listener. A missing view or wrong type makes the lookups throw.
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

public class PraiseListActivity_ViewBinding implements Unbinder {
  private PraiseListActivity target;

  private View view2131296601;

  @UiThread
  public PraiseListActivity_ViewBinding(PraiseListActivity target) {
    // With no explicit source, views are searched in the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PraiseListActivity_ViewBinding(final PraiseListActivity target, View source) {
    this.target = target;

    View view;
    target.rvList = Utils.findRequiredViewAsType(source, R.id.activity_praise_list_rv_list, "field 'rvList'", RecyclerView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.back, "method 'onViewClicked'");
    view2131296601 = view;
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
    PraiseListActivity target = this.target;
    // A second unbind throws; the target is cleared first and then its bound fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvList = null;
    target.tvTime = null;

    view2131296601.setOnClickListener(null);
    view2131296601 = null;
  }
}
