/*
 * Finds the nickname field, the gender group and the next button in a view tree, stores them in
 * SettingPersonInfoActivity's fields, and sends debounced clicks on the button to the activity.
 * unbind may run only once: it nulls those fields and detaches the button's listener.
 */
package com.jalvotec.pixiuquan.ui.main.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalvotec.pixiuquan.R;

/**
 * Binds the views of SettingPersonInfoActivity by id; the next button calls onViewClicked.
 */
public class SettingPersonInfoActivity_ViewBinding implements Unbinder {
  private SettingPersonInfoActivity target;

  private View btnNextView;

  @UiThread
  public SettingPersonInfoActivity_ViewBinding(SettingPersonInfoActivity target) {
    // The decor view is the root, so the activity's layout must already be set; a missing id makes
    // ButterKnife's required lookup throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SettingPersonInfoActivity_ViewBinding(final SettingPersonInfoActivity target, View source) {
    this.target = target;

    View view;
    target.etNickName = Utils.findRequiredViewAsType(source, R.id.activity_setting_person_info_et_nick_name, "field 'etNickName'", EditText.class);
    target.rgGender = Utils.findRequiredViewAsType(source, R.id.activity_setting_person_info_rg_gender, "field 'rgGender'", RadioGroup.class);
    // The button is both a field and a click source, so it is found once, cast for the field, and
    // that instance is kept for unbind.
    view = Utils.findRequiredView(source, R.id.activity_setting_person_info_btn_next, "field 'btnNext' and method 'onViewClicked'");
    target.btnNext = Utils.castView(view, R.id.activity_setting_person_info_btn_next, "field 'btnNext'", Button.class);
    btnNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is not passed on, because the activity's handler takes no argument.
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SettingPersonInfoActivity target = this.target;
    // A nulled target means unbind already ran, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etNickName = null;
    target.rgGender = null;
    target.btnNext = null;

    // The listener captures the activity, so it is removed before the view reference is dropped.
    btnNextView.setOnClickListener(null);
    btnNextView = null;
  }
}
