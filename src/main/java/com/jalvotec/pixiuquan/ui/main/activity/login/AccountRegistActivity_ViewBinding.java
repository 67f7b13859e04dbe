/*
 * Binds AccountRegistActivity's seven view fields by id and wires the back icon to
 * onViewClicked(). When only the activity is passed, views come from the window's decor view.
 * Views are fetched with findRequiredViewAsType, so a missing id or a view of the wrong type fails
 * during binding. unbind nulls the fields and detaches the back listener, and it throws
 * IllegalStateException if called again.
 */
package com.jalvotec.pixiuquan.ui.main.activity.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalvotec.pixiuquan.R;

public class AccountRegistActivity_ViewBinding implements Unbinder {
  private AccountRegistActivity target;

  /**
   * Holds the back icon so unbind can remove its click listener.
   */
  private View view7f090102;

  @UiThread
  public AccountRegistActivity_ViewBinding(AccountRegistActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AccountRegistActivity_ViewBinding(final AccountRegistActivity target, View source) {
    this.target = target;

    View view;
    target.etCode = Utils.findRequiredViewAsType(source, R.id.activity_forget_password_et_code, "field 'etCode'", EditText.class);
    target.btnGetCode = Utils.findRequiredViewAsType(source, R.id.activity_forget_password_btn_get_code, "field 'btnGetCode'", Button.class);
    target.etPassword = Utils.findRequiredViewAsType(source, R.id.activity_forget_password_et_password, "field 'etPassword'", EditText.class);
    target.btnRegist = Utils.findRequiredViewAsType(source, R.id.activity_forget_password_btn_forget_password, "field 'btnRegist'", Button.class);
    target.cbSee = Utils.findRequiredViewAsType(source, R.id.activity_login_password_cb_see, "field 'cbSee'", CheckBox.class);
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.activity_forget_password_tv_status, "field 'tvStatus'", TextView.class);
    target.scrollview = Utils.findRequiredViewAsType(source, R.id.scrollview, "field 'scrollview'", ScrollView.class);
    // The back icon has a click handler but no field, so it is fetched untyped and kept in
    // view7f090102.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    view7f090102 = view;
    // The debouncing listener collapses rapid repeat taps into one call to onViewClicked.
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
    AccountRegistActivity target = this.target;
    // target is nulled before the fields are cleared, so a second unbind fails fast instead of
    // running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etCode = null;
    target.btnGetCode = null;
    target.etPassword = null;
    target.btnRegist = null;
    target.cbSee = null;
    target.tvStatus = null;
    target.scrollview = null;

    view7f090102.setOnClickListener(null);
    view7f090102 = null;
  }
}
