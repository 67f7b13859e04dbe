/*
 * Butter Knife view binding for ModificationGroupAuthActivity. The constructor looks up each
 * annotated view in the layout, stores it in the activity's fields and routes back-button clicks
 * to onViewClicked. unbind undoes that by clearing the fields and the click listener, and it may
 * run only once per binding.
 */
package com.jalvotec.pixiuquan.ui.chat.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalvotec.pixiuquan.R;

public class ModificationGroupAuthActivity_ViewBinding implements Unbinder {
  private ModificationGroupAuthActivity target;

  private View view2131297035;

  @UiThread
  public ModificationGroupAuthActivity_ViewBinding(ModificationGroupAuthActivity target) {
    // Uses the window's decor view as the root, so every bound id is searched across the whole
    // activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ModificationGroupAuthActivity_ViewBinding(final ModificationGroupAuthActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or the view is not of the given class, so
    // a layout change that drops one of these views fails here at bind time.
    target.rbAnyperson = Utils.findRequiredViewAsType(source, R.id.activity_modification_group_auth_anyperson, "field 'rbAnyperson'", RadioButton.class);
    target.rbAuthNeedVerify = Utils.findRequiredViewAsType(source, R.id.activity_modification_group_auth_need_verify, "field 'rbAuthNeedVerify'", RadioButton.class);
    target.rbNoperson = Utils.findRequiredViewAsType(source, R.id.activity_modification_group_auth_noperson, "field 'rbNoperson'", RadioButton.class);
    target.rgChoose = Utils.findRequiredViewAsType(source, R.id.rg_choose, "field 'rgChoose'", RadioGroup.class);
    target.btnTrue = Utils.findRequiredViewAsType(source, R.id.btn_true, "field 'btnTrue'", Button.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    // Kept so unbind can remove this listener.
    view2131297035 = view;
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
    ModificationGroupAuthActivity target = this.target;
    // A second unbind throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rbAnyperson = null;
    target.rbAuthNeedVerify = null;
    target.rbNoperson = null;
    target.rgChoose = null;
    target.btnTrue = null;

    view2131297035.setOnClickListener(null);
    view2131297035 = null;
  }
}
