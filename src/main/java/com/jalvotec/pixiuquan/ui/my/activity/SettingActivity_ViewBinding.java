/*
 * Fills a SettingActivity's view fields and wires its click handlers from a root view. The
 * constructor looks up eleven views by id and assigns them to the activity. It then attaches
 * debounced click listeners to five more views, all forwarding to the activity's single
 * onViewClicked, which tells them apart by the clicked view. unbind undoes this exactly once by
 * nulling the activity's fields, detaching the listeners and dropping its own references; a second
 * call throws.
 */
package com.jalvotec.pixiuquan.ui.my.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalvotec.pixiuquan.R;
import com.jalvotec.pixiuquan.widget.CircleImageView;

public class SettingActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound. It is set to null by unbind, which is how a repeated unbind is
   * detected.
   */
  private SettingActivity target;

  /**
   * The clickable views are not fields on the activity; they are held here only so unbind can
   * remove their listeners.
   */
  private View tvUploadHeadView;

  private View ivBackView;

  private View tvChangeChatBgView;

  private View tvChangePhoneView;

  private View tvLoginOutView;

  @UiThread
  public SettingActivity_ViewBinding(SettingActivity target) {
    // Binds against the window's decor view, so the activity's content view must already be set
    // when this runs, or every required lookup fails.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SettingActivity_ViewBinding(final SettingActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing from source or the view has another type;
    // the quoted text names the field in that error.
    target.civHead = Utils.findRequiredViewAsType(source, R.id.civ_head, "field 'civHead'", CircleImageView.class);
    target.etNickName = Utils.findRequiredViewAsType(source, R.id.activity_setting_et_nick_name, "field 'etNickName'", EditText.class);
    target.tvChangeNumber = Utils.findRequiredViewAsType(source, R.id.tv_change_number, "field 'tvChangeNumber'", TextView.class);
    target.llNameChangeNumber = Utils.findRequiredViewAsType(source, R.id.ll_name_change_number, "field 'llNameChangeNumber'", LinearLayout.class);
    target.rlNameTip = Utils.findRequiredViewAsType(source, R.id.rl_name_tip, "field 'rlNameTip'", RelativeLayout.class);
    target.ivEditName = Utils.findRequiredViewAsType(source, R.id.activity_setting_iv_edit_name, "field 'ivEditName'", ImageView.class);
    target.tvNumber = Utils.findRequiredViewAsType(source, R.id.tv_number, "field 'tvNumber'", TextView.class);
    target.etIntroduce = Utils.findRequiredViewAsType(source, R.id.activity_setting_et_introduce, "field 'etIntroduce'", EditText.class);
    target.tvIntroduceNumber = Utils.findRequiredViewAsType(source, R.id.tv_introduce_number, "field 'tvIntroduceNumber'", TextView.class);
    target.rlIntroduceTip = Utils.findRequiredViewAsType(source, R.id.rl_introduce_tip, "field 'rlIntroduceTip'", RelativeLayout.class);
    target.ivEditIntroduce = Utils.findRequiredViewAsType(source, R.id.activity_setting_iv_edit_introduce, "field 'ivEditIntroduce'", ImageView.class);
    // One local is reused for each clickable view, and the field assignment right after keeps it
    // for unbind.
    view = Utils.findRequiredView(source, R.id.tv_upload_head, "method 'onViewClicked'");
    tvUploadHeadView = view;
    // Butter Knife's debouncing listener ignores a click that arrives while a previous click is
    // still being handled on the main thread, so a quick double tap does not run onViewClicked
    // twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_setting_tv_change_chat_bg, "method 'onViewClicked'");
    tvChangeChatBgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_setting_tv_change_phone, "method 'onViewClicked'");
    tvChangePhoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_setting_tv_login_out, "method 'onViewClicked'");
    tvLoginOutView = view;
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
    SettingActivity target = this.target;
    // Reading target into a local and then clearing the field makes this guard fire on any later
    // call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the activity holds no references to the bound views.
    target.civHead = null;
    target.etNickName = null;
    target.tvChangeNumber = null;
    target.llNameChangeNumber = null;
    target.rlNameTip = null;
    target.ivEditName = null;
    target.tvNumber = null;
    target.etIntroduce = null;
    target.tvIntroduceNumber = null;
    target.rlIntroduceTip = null;
    target.ivEditIntroduce = null;

    // The listeners capture the target, so they are detached as well as having their references
    // dropped; otherwise the views could still call into the unbound activity.
    tvUploadHeadView.setOnClickListener(null);
    tvUploadHeadView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    tvChangeChatBgView.setOnClickListener(null);
    tvChangeChatBgView = null;
    tvChangePhoneView.setOnClickListener(null);
    tvChangePhoneView = null;
    tvLoginOutView.setOnClickListener(null);
    tvLoginOutView = null;
  }
}
