/*
 * Wires BindPhoneActivity's views to its fields and its three click targets to one handler, and
 * undoes both on unbind. The constructor looks up each id in a source view, failing if one is
 * missing or of the wrong type, and keeps each clickable view so unbind can remove its listener.
 * unbind clears the target reference first, so a second call throws.
 */
package com.jalvotec.pixiuquan.ui.main.activity.login;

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

/**
 * Binds BindPhoneActivity's views by id; back, get-code and bind all go to onViewClicked.
 */
public class BindPhoneActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; null marks the binding as cleared.
   */
  private BindPhoneActivity target;

  /**
   * Kept only so unbind can detach the listeners; the back view has no field on the activity.
   */
  private View btnGetCodeView;
  private View btnBindView;
  private View ivBackView;

  @UiThread
  public BindPhoneActivity_ViewBinding(BindPhoneActivity target) {
    // Uses the whole window as the search root, so the activity's layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BindPhoneActivity_ViewBinding(final BindPhoneActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the id is absent or the view is not an EditText; the quoted text names the field
    // in that error.
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.activity_bind_phone_et_phone, "field 'etPhone'", EditText.class);
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.activity_bind_phone_tv_status, "field 'tvStatus'", TextView.class);
    target.etCode = Utils.findRequiredViewAsType(source, R.id.activity_bind_phone_et_code, "field 'etCode'", EditText.class);
    // Clickable views are looked up untyped first, so one view fills the field and carries the
    // listener.
    view = Utils.findRequiredView(source, R.id.activity_bind_phone_btn_get_code, "field 'btnGetCode' and method 'onViewClicked'");
    target.btnGetCode = Utils.castView(view, R.id.activity_bind_phone_btn_get_code, "field 'btnGetCode'", Button.class);
    btnGetCodeView = view;
    // The listener drops repeat clicks in quick succession, then passes the view to onViewClicked,
    // which tells the buttons apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etInviteCode = Utils.findRequiredViewAsType(source, R.id.activity_bind_phone_et_invite_code, "field 'etInviteCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.activity_bind_phone_btn_bind, "field 'btnBind' and method 'onViewClicked'");
    target.btnBind = Utils.castView(view, R.id.activity_bind_phone_btn_bind, "field 'btnBind'", Button.class);
    btnBindView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The back arrow is wired for clicks only.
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
    BindPhoneActivity target = this.target;
    // A second unbind fails here, before any field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etPhone = null;
    target.tvStatus = null;
    target.etCode = null;
    target.btnGetCode = null;
    target.etInviteCode = null;
    target.btnBind = null;

    // Detaching the listeners stops the views from holding the activity through the anonymous
    // classes, which capture target.
    btnGetCodeView.setOnClickListener(null);
    btnGetCodeView = null;
    btnBindView.setOnClickListener(null);
    btnBindView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
