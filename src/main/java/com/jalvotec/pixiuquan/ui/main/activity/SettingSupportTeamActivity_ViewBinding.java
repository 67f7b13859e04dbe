/*
 * Binds SettingSupportTeamActivity's view fields and click handlers by id. When only the activity
 * is given, views are looked up from the window's decor view. The save and next buttons both go to
 * onViewClicked(View), which switches on the id. unbind clears the fields and detaches both
 * listeners, and a second call throws IllegalStateException.
 */
package com.jalvotec.pixiuquan.ui.main.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalvotec.pixiuquan.R;

public class SettingSupportTeamActivity_ViewBinding implements Unbinder {
  private SettingSupportTeamActivity target;

  /**
   * Keeps the views that received click listeners so unbind can detach them later.
   */
  private View view7f090084;

  private View view7f09021f;

  @UiThread
  public SettingSupportTeamActivity_ViewBinding(SettingSupportTeamActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SettingSupportTeamActivity_ViewBinding(final SettingSupportTeamActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView fails when the id is absent from the layout. btnSave is fetched untyped and
    // then cast because it serves as both a field and a click target.
    view = Utils.findRequiredView(source, R.id.btn_save, "field 'btnSave' and method 'onViewClicked'");
    target.btnSave = Utils.castView(view, R.id.btn_save, "field 'btnSave'", Button.class);
    view7f09021f = view;
    // DebouncingOnClickListener collapses rapid repeat clicks, so a quick double tap reaches
    // onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rvSelectTeam = Utils.findRequiredViewAsType(source, R.id.activity_support_team_rv_select_team, "field 'rvSelectTeam'", RecyclerView.class);
    target.rvArea = Utils.findRequiredViewAsType(source, R.id.activity_support_team_rv_area, "field 'rvArea'", RecyclerView.class);
    target.rvTeam = Utils.findRequiredViewAsType(source, R.id.activity_support_team_rv_team, "field 'rvTeam'", RecyclerView.class);
    // The next button has a click handler but no field, so it is only kept in view7f090084 for
    // unbind.
    view = Utils.findRequiredView(source, R.id.btn_next, "method 'onViewClicked'");
    view7f090084 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SettingSupportTeamActivity target = this.target;
    // Nulling target first makes unbind single-use.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnSave = null;
    target.rvSelectTeam = null;
    target.rvArea = null;
    target.rvTeam = null;

    view7f09021f.setOnClickListener(null);
    view7f09021f = null;
    view7f090084.setOnClickListener(null);
    view7f090084 = null;
  }
}
