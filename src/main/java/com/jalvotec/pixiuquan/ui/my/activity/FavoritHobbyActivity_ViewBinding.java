/*
 * Binds FavoritHobbyActivity's save button, team grid and toolbar title to a view hierarchy, and
 * later releases them. The constructor looks each view up by id and fails if one is missing or has
 * the wrong type. Clicks on the save button, back icon and set-other-team link all go to
 * onViewClicked through a debouncing listener. unbind clears the fields and listeners, and it may
 * run only once.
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

public class FavoritHobbyActivity_ViewBinding implements Unbinder {
  private FavoritHobbyActivity target;

  /**
   * These views are kept so that unbind can remove their click listeners.
   */
  private View btnSaveView;

  private View ivBackView;

  private View tvSetOtherTeamView;

  @UiThread
  public FavoritHobbyActivity_ViewBinding(FavoritHobbyActivity target) {
    // Uses the activity's decor view as the search root, so the activity's layout must already be
    // set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FavoritHobbyActivity_ViewBinding(final FavoritHobbyActivity target, View source) {
    this.target = target;

    View view;
    // The save button is both a bound field and a click source, so the lookup is done once and
    // reused for both.
    view = Utils.findRequiredView(source, R.id.btn_save, "field 'btnSave' and method 'onViewClicked'");
    target.btnSave = Utils.castView(view, R.id.btn_save, "field 'btnSave'", Button.class);
    btnSaveView = view;
    // ButterKnife's debouncing listener ignores a click that arrives before an earlier click on a
    // bound view has been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rvTeam = Utils.findRequiredViewAsType(source, R.id.activity_favorithobby_rv_team, "field 'rvTeam'", RecyclerView.class);
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_set_other_team, "method 'onViewClicked'");
    tvSetOtherTeamView = view;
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
    FavoritHobbyActivity target = this.target;
    // A second call throws because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnSave = null;
    target.rvTeam = null;
    target.toolbarTitle = null;

    btnSaveView.setOnClickListener(null);
    btnSaveView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    tvSetOtherTeamView.setOnClickListener(null);
    tvSetOtherTeamView = null;
  }
}
