/*
 * Attaches InviteCodeActivity's code field and routes its back and next clicks to onViewClicked,
 * keeping both clickable views so unbind can detach them. Lookups throw if an id is absent or, for
 * the field, of the wrong type.
 */
package com.jalvotec.pixiuquan.ui.main.activity.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalvotec.pixiuquan.R;

/**
 * Binds InviteCodeActivity's code field; back and next both go to onViewClicked.
 */
public class InviteCodeActivity_ViewBinding implements Unbinder {
  private InviteCodeActivity target;

  private View ivBackView;
  private View btnNextView;

  @UiThread
  public InviteCodeActivity_ViewBinding(InviteCodeActivity target) {
    // Searches the window's decor view, so setContentView must run first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InviteCodeActivity_ViewBinding(final InviteCodeActivity target, View source) {
    this.target = target;

    View view;
    target.etCode = Utils.findRequiredViewAsType(source, R.id.activity_invite_code_et_code, "field 'etCode'", EditText.class);
    // Neither clickable view has a field on the activity; they are kept here only for unbind.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    ivBackView = view;
    // Clicks in quick succession are dropped before reaching onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_invite_code_btn_next, "method 'onViewClicked'");
    btnNextView = view;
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
    InviteCodeActivity target = this.target;
    // A second unbind throws before anything is cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etCode = null;

    ivBackView.setOnClickListener(null);
    ivBackView = null;
    btnNextView.setOnClickListener(null);
    btnNextView = null;
  }
}
