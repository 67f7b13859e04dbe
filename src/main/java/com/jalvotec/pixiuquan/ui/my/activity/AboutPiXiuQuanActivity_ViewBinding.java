/*
 * Wires AboutPiXiuQuanActivity's views and click handlers. Three fields are looked up by id. Four
 * views get click listeners that all call onViewClicked with the clicked view, which then switches
 * on its id. The one-argument constructor binds against the window's decor view. Each clicked view
 * is kept in a field so unbind can remove its listener before clearing the target's fields. unbind
 * may run only once.
 */
package com.jalvotec.pixiuquan.ui.my.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalvotec.pixiuquan.R;

public class AboutPiXiuQuanActivity_ViewBinding implements Unbinder {
  private AboutPiXiuQuanActivity target;

  private View llVersionUpdateView;

  private View ivBackView;

  private View llGradeView;

  private View llAgreementView;

  @UiThread
  public AboutPiXiuQuanActivity_ViewBinding(AboutPiXiuQuanActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AboutPiXiuQuanActivity_ViewBinding(final AboutPiXiuQuanActivity target, View source) {
    this.target = target;

    View view;
    target.tvVersionTip = Utils.findRequiredViewAsType(source, R.id.tv_version_tip, "field 'tvVersionTip'", TextView.class);
    // This view is both a field and a click target, so one lookup serves both: it is cast for the
    // field and kept for listener removal.
    view = Utils.findRequiredView(source, R.id.ll_version_update, "field 'llVersionUpdate' and method 'onViewClicked'");
    target.llVersionUpdate = Utils.castView(view, R.id.ll_version_update, "field 'llVersionUpdate'", LinearLayout.class);
    llVersionUpdateView = view;
    // DebouncingOnClickListener suppresses repeated clicks in quick succession, so a double tap
    // reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvVersion = Utils.findRequiredViewAsType(source, R.id.tv_version, "field 'tvVersion'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_grade, "method 'onViewClicked'");
    llGradeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_agreement, "method 'onViewClicked'");
    llAgreementView = view;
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
    AboutPiXiuQuanActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvVersionTip = null;
    target.llVersionUpdate = null;
    target.tvVersion = null;

    // Listeners are detached before the view references are dropped, so the views no longer point
    // back at the activity.
    llVersionUpdateView.setOnClickListener(null);
    llVersionUpdateView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    llGradeView.setOnClickListener(null);
    llGradeView = null;
    llAgreementView.setOnClickListener(null);
    llAgreementView = null;
  }
}
