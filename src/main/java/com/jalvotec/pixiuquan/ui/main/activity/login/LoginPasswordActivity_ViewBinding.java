/*
 * Connects LoginPasswordActivity's eleven view fields by id and routes clicks from five views to
 * onViewClicked, keeping each clickable view for unbind. Three of the clickable views (get-code,
 * login, switch) also fill fields, while back and forget are wired for clicks only. unbind nulls
 * the target first, then the fields, then detaches each listener, so a second call throws.
 */
package com.jalvotec.pixiuquan.ui.main.activity.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalvotec.pixiuquan.R;

/**
 * Binds LoginPasswordActivity's views by id; the five clickable views all go to onViewClicked.
 */
public class LoginPasswordActivity_ViewBinding implements Unbinder {
  /**
   * Set once in the constructor and cleared in unbind; null means already unbound.
   */
  private LoginPasswordActivity target;

  /**
   * One reference per click target, since the anonymous listeners are reachable only through these
   * views.
   */
  private View btnGetCodeView;
  private View btnLoginView;
  private View tvSwitchView;
  private View ivBackView;
  private View tvForgetView;

  @UiThread
  public LoginPasswordActivity_ViewBinding(LoginPasswordActivity target) {
    // The decor view is searched, so setContentView must run before this.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginPasswordActivity_ViewBinding(final LoginPasswordActivity target, View source) {
    this.target = target;

    View view;
    // Typed lookups throw if an id is absent or the view has another type; the quoted text names
    // the field in the message.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.activity_login_password_tv_title, "field 'tvTitle'", TextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.activity_login_password_tv_phone, "field 'tvPhone'", TextView.class);
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.activity_login_password_tv_status, "field 'tvStatus'", TextView.class);
    target.llCode = Utils.findRequiredViewAsType(source, R.id.activity_login_password_ll_code, "field 'llCode'", LinearLayout.class);
    target.etCode = Utils.findRequiredViewAsType(source, R.id.activity_login_password_et_code, "field 'etCode'", EditText.class);
    // Looked up once untyped, so the same view fills btnGetCode and carries the listener.
    view = Utils.findRequiredView(source, R.id.activity_login_password_btn_get_code, "field 'btnGetCode' and method 'onViewClicked'");
    target.btnGetCode = Utils.castView(view, R.id.activity_login_password_btn_get_code, "field 'btnGetCode'", Button.class);
    btnGetCodeView = view;
    // The listener ignores a click that follows another too closely, then forwards the view so
    // onViewClicked can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llPassword = Utils.findRequiredViewAsType(source, R.id.activity_login_password_ll_password, "field 'llPassword'", LinearLayout.class);
    target.etPassword = Utils.findRequiredViewAsType(source, R.id.activity_login_password_et_password, "field 'etPassword'", EditText.class);
    target.cbSee = Utils.findRequiredViewAsType(source, R.id.activity_login_password_cb_see, "field 'cbSee'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.activity_login_password_btn_login, "field 'btnLogin' and method 'onViewClicked'");
    target.btnLogin = Utils.castView(view, R.id.activity_login_password_btn_login, "field 'btnLogin'", Button.class);
    btnLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The switch label is both a field, relabelled by setMode, and a click target.
    view = Utils.findRequiredView(source, R.id.activity_login_password_tv_switch, "field 'tvSwitch' and method 'onViewClicked'");
    target.tvSwitch = Utils.castView(view, R.id.activity_login_password_tv_switch, "field 'tvSwitch'", TextView.class);
    tvSwitchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Back and forget have no activity fields; only these references let unbind reach them.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_login_password_tv_forget, "method 'onViewClicked'");
    tvForgetView = view;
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
    LoginPasswordActivity target = this.target;
    // Throws on a second unbind before anything is cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulled so the activity stops holding its views.
    target.tvTitle = null;
    target.tvPhone = null;
    target.tvStatus = null;
    target.llCode = null;
    target.etCode = null;
    target.btnGetCode = null;
    target.llPassword = null;
    target.etPassword = null;
    target.cbSee = null;
    target.btnLogin = null;
    target.tvSwitch = null;

    // Detaching the listeners drops the views' references to the target captured by the anonymous
    // classes.
    btnGetCodeView.setOnClickListener(null);
    btnGetCodeView = null;
    btnLoginView.setOnClickListener(null);
    btnLoginView = null;
    tvSwitchView.setOnClickListener(null);
    tvSwitchView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    tvForgetView.setOnClickListener(null);
    tvForgetView = null;
  }
}
