/*
 * Connects SupportTeamActivity's Save button, three lists and toolbar title to its fields, and
 * routes clicks on Save and the back icon to onViewClicked through debounced listeners. Save is
 * both a field and a click target, so a single lookup serves both. unbind clears the fields and
 * listeners, and throws if called a second time.
 */
package com.jalvotec.pixiuquan.ui.my.activity;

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

public class SupportTeamActivity_ViewBinding implements Unbinder {
  private SupportTeamActivity target;

  /**
   * These are held so unbind can detach their listeners; only btnSave is also stored on the
   * activity.
   */
  private View btnSaveView;

  private View ivBackView;

  @UiThread
  public SupportTeamActivity_ViewBinding(SupportTeamActivity target) {
    // Uses the window's decor view, so the activity's layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SupportTeamActivity_ViewBinding(final SupportTeamActivity target, View source) {
    this.target = target;

    View view;
    // One lookup serves both the field and the listener; castView throws if the view found is not
    // a Button.
    view = Utils.findRequiredView(source, R.id.btn_save, "field 'btnSave' and method 'onViewClicked'");
    target.btnSave = Utils.castView(view, R.id.btn_save, "field 'btnSave'", Button.class);
    btnSaveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rvSelectTeam = Utils.findRequiredViewAsType(source, R.id.activity_support_team_rv_select_team, "field 'rvSelectTeam'", RecyclerView.class);
    target.rvArea = Utils.findRequiredViewAsType(source, R.id.activity_support_team_rv_area, "field 'rvArea'", RecyclerView.class);
    target.rvTeam = Utils.findRequiredViewAsType(source, R.id.activity_support_team_rv_team, "field 'rvTeam'", RecyclerView.class);
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    ivBackView = view;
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
    SupportTeamActivity target = this.target;
    // target is cleared right after this check, so any second unbind call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnSave = null;
    target.rvSelectTeam = null;
    target.rvArea = null;
    target.rvTeam = null;
    target.toolbarTitle = null;

    // Detaching the listeners stops the views from calling into the activity after unbinding.
    btnSaveView.setOnClickListener(null);
    btnSaveView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
