/*
 * Butter Knife view binding for ModificationGroupCountActivity. It fills the activity's two radio
 * buttons and its confirm button from the layout and sends back-button clicks to onViewClicked.
 * unbind clears those fields and the listener, and throws if called again.
 */
package com.jalvotec.pixiuquan.ui.chat.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalvotec.pixiuquan.R;

public class ModificationGroupCountActivity_ViewBinding implements Unbinder {
  private ModificationGroupCountActivity target;

  private View view2131297035;

  @UiThread
  public ModificationGroupCountActivity_ViewBinding(ModificationGroupCountActivity target) {
    // Binds against the decor view, which covers the whole window's layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ModificationGroupCountActivity_ViewBinding(final ModificationGroupCountActivity target,
      View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing or the view has another type.
    target.countTwo = Utils.findRequiredViewAsType(source, R.id.activity_modification_group_count_two, "field 'countTwo'", RadioButton.class);
    target.countTen = Utils.findRequiredViewAsType(source, R.id.activity_modification_group_count_ten, "field 'countTen'", RadioButton.class);
    target.btnTrue = Utils.findRequiredViewAsType(source, R.id.btn_true, "field 'btnTrue'", Button.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    // Stored here so unbind can detach the click listener.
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
    ModificationGroupCountActivity target = this.target;
    // Guards against a second unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.countTwo = null;
    target.countTen = null;
    target.btnTrue = null;

    view2131297035.setOnClickListener(null);
    view2131297035 = null;
  }
}
