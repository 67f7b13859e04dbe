/*
 * Binds SettingFavoriteTeamActivity's team list and save button into its fields. Clicks on the
 * save and next buttons both go to its onViewClicked(View), which must tell them apart by the view
 * it receives. Both clickable views are kept so that unbind, allowed once, can remove their
 * listeners.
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

public class SettingFavoriteTeamActivity_ViewBinding implements Unbinder {
  private SettingFavoriteTeamActivity target;

  private View view7f090001;

  private View view7f090002;

  @UiThread
  public SettingFavoriteTeamActivity_ViewBinding(SettingFavoriteTeamActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SettingFavoriteTeamActivity_ViewBinding(final SettingFavoriteTeamActivity target, View source) {
    this.target = target;

    View view;
    target.rvTeam = Utils.findRequiredViewAsType(source, R.id.activity_favorithobby_rv_team, "field 'rvTeam'", RecyclerView.class);
    // The save button is both a field and a click source, so it is found once, cast for the field,
    // and that same instance gets the listener.
    view = Utils.findRequiredView(source, R.id.btn_save, "field 'btnSave' and method 'onViewClicked'");
    target.btnSave = Utils.castView(view, R.id.btn_save, "field 'btnSave'", Button.class);
    view7f090001 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The next button is a click target only; no activity field holds it.
    view = Utils.findRequiredView(source, R.id.btn_next, "method 'onViewClicked'");
    view7f090002 = view;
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
    SettingFavoriteTeamActivity target = this.target;
    // A nulled target means unbind already ran, so a repeat call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvTeam = null;
    target.btnSave = null;

    // The listeners capture the activity, so they are removed before the view references are
    // dropped.
    view7f090001.setOnClickListener(null);
    view7f090001 = null;
    view7f090002.setOnClickListener(null);
    view7f090002 = null;
  }
}
