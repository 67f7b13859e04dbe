/*
 * Connects LoginPhoneActivity to its layout. The constructor looks up every bound view under the
 * given root, stores five widgets in the activity's fields and routes clicks on four views to
 * onViewClicked; unbind reverses all of this. The activity-only constructor uses the window's
 * decor view as the root, so it must run after setContentView. Each required lookup throws if its
 * id is missing or its view has the wrong type, and the message names the field or method
 * involved.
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

public class LoginPhoneActivity_ViewBinding implements Unbinder {
  private LoginPhoneActivity target;

  /**
   * These clickable views are kept only so unbind can detach their listeners.
   */
  private View tvAreaCodeView;
  private View tvWeixinLoginView;
  private View tvUserAgreementView;
  private View tvPricacyPolicyView;

  @UiThread
  public LoginPhoneActivity_ViewBinding(LoginPhoneActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginPhoneActivity_ViewBinding(final LoginPhoneActivity target, View source) {
    this.target = target;

    View view;
    // The area-code view is both a field and a click target, so it is found once and then cast to
    // TextView.
    view = Utils.findRequiredView(source, R.id.activity_login_tv_area_code, "field 'tvAreaCode' and method 'onViewClicked'");
    target.tvAreaCode = Utils.castView(view, R.id.activity_login_tv_area_code, "field 'tvAreaCode'", TextView.class);
    tvAreaCodeView = view;
    // DebouncingOnClickListener suppresses a further click until the main thread has handled the
    // current one, so a double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etUsername = Utils.findRequiredViewAsType(source, R.id.activity_login_et_username, "field 'etUsername'", EditText.class);
    target.cbAgreement = Utils.findRequiredViewAsType(source, R.id.activity_login_cb_agreement, "field 'cbAgreement'", CheckBox.class);
    target.btnLogin = Utils.findRequiredViewAsType(source, R.id.activity_login_btn_login, "field 'btnLogin'", Button.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", ScrollView.class);
    view = Utils.findRequiredView(source, R.id.activity_login_tv_weixin_login, "method 'onViewClicked'");
    tvWeixinLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_user_agreement, "method 'onViewClicked'");
    tvUserAgreementView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_pricacy_policy, "method 'onViewClicked'");
    tvPricacyPolicyView = view;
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
    LoginPhoneActivity target = this.target;
    // A second unbind throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields and listeners drops the references between the activity and its views.
    target.tvAreaCode = null;
    target.etUsername = null;
    target.cbAgreement = null;
    target.btnLogin = null;
    target.scrollView = null;

    tvAreaCodeView.setOnClickListener(null);
    tvAreaCodeView = null;
    tvWeixinLoginView.setOnClickListener(null);
    tvWeixinLoginView = null;
    tvUserAgreementView.setOnClickListener(null);
    tvUserAgreementView = null;
    tvPricacyPolicyView.setOnClickListener(null);
    tvPricacyPolicyView = null;
  }
}
