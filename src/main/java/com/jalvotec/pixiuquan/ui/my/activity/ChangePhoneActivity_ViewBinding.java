/*
 * Binds ChangePhoneActivity's six fields by id and wires iv_back to onViewClicked, which takes no
 * argument. The single-argument constructor uses the window's decor view as root, so it must run
 * after the content view is set or the required lookups fail. unbind throws if called twice,
 * clears the fields and detaches the back listener.
 */
package com.jalvotec.pixiuquan.ui.my.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalvotec.pixiuquan.R;

public class ChangePhoneActivity_ViewBinding implements Unbinder {
  private ChangePhoneActivity target;

  private View ivBackView;

  @UiThread
  public ChangePhoneActivity_ViewBinding(ChangePhoneActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChangePhoneActivity_ViewBinding(final ChangePhoneActivity target, View source) {
    this.target = target;

    View view;
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.tvAreaCode = Utils.findRequiredViewAsType(source, R.id.activity_change_phone_tv_area_code, "field 'tvAreaCode'", TextView.class);
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.activity_change_phone_et_phone, "field 'etPhone'", EditText.class);
    target.btnGetCode = Utils.findRequiredViewAsType(source, R.id.activity_change_phone_btn_get_code, "field 'btnGetCode'", Button.class);
    target.etPassword = Utils.findRequiredViewAsType(source, R.id.activity_change_phone_et_password, "field 'etPassword'", EditText.class);
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.activity_forget_password_tv_status, "field 'tvStatus'", TextView.class);
    // iv_back has no field on the activity; its view is kept here only so unbind can later detach
    // its listener.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    ivBackView = view;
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
    ChangePhoneActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbarTitle = null;
    target.tvAreaCode = null;
    target.etPhone = null;
    target.btnGetCode = null;
    target.etPassword = null;
    target.tvStatus = null;

    // The listener is removed before the reference is dropped, so the back view no longer refers
    // to the activity.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
