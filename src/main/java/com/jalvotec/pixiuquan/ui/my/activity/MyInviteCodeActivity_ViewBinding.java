/*
 * Connects MyInviteCodeActivity to its layout. It fills the tvInviteCode and btnCopy fields and
 * routes clicks on the copy button, back arrow, WeChat icon and download icon to the activity's
 * onViewClicked(View). Each clicked view is kept in a field so unbind can detach its listener and
 * drop the reference.
 */
package com.jalvotec.pixiuquan.ui.my.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalvotec.pixiuquan.R;

public class MyInviteCodeActivity_ViewBinding implements Unbinder {
  private MyInviteCodeActivity target;

  /**
   * Each of these holds one click-wired view so unbind can remove its listener later.
   */
  private View view2131296434;

  private View view2131297035;

  private View view2131296436;

  private View view2131296435;

  @UiThread
  public MyInviteCodeActivity_ViewBinding(MyInviteCodeActivity target) {
    // Without an explicit source, views are searched in the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyInviteCodeActivity_ViewBinding(final MyInviteCodeActivity target, View source) {
    this.target = target;

    View view;
    // A missing view or one of the wrong type makes the lookup throw, naming the field in the
    // message.
    target.tvInviteCode = Utils.findRequiredViewAsType(source, R.id.activity_invite_code_tv_invite_code, "field 'tvInviteCode'", TextView.class);
    // The copy button is both a field and a click target, so one lookup serves both.
    view = Utils.findRequiredView(source, R.id.activity_invite_code_btn_copy, "field 'btnCopy' and method 'onViewClicked'");
    target.btnCopy = Utils.castView(view, R.id.activity_invite_code_btn_copy, "field 'btnCopy'", Button.class);
    view2131296434 = view;
    // DebouncingOnClickListener drops a click arriving immediately after another, so rapid taps do
    // not run onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    view2131297035 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_invite_code_iv_wechat_share, "method 'onViewClicked'");
    view2131296436 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_invite_code_iv_download, "method 'onViewClicked'");
    view2131296435 = view;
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
    MyInviteCodeActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvInviteCode = null;
    target.btnCopy = null;

    // Listeners are cleared before the references so the views stop calling back into the finished
    // activity.
    view2131296434.setOnClickListener(null);
    view2131296434 = null;
    view2131297035.setOnClickListener(null);
    view2131297035 = null;
    view2131296436.setOnClickListener(null);
    view2131296436 = null;
    view2131296435.setOnClickListener(null);
    view2131296435 = null;
  }
}
