/*
 * Binds the ten views of the group-application screen to ApplyGroupActivity's fields and hooks the
 * back button to its no-argument onViewClicked, and unbind reverses both. Lookups search under the
 * given root, or under the window's decor view for the one-argument constructor. If an id is
 * missing or has the wrong type, they fail with the quoted field name. unbind may run once only:
 * it throws after target has been cleared.
 */
package com.jalvotec.pixiuquan.ui.chat.activity;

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
import com.jalvotec.pixiuquan.widget.CircleImageView;
import com.jalvotec.pixiuquan.widget.HeadImageView;

public class ApplyGroupActivity_ViewBinding implements Unbinder {
  private ApplyGroupActivity target;

  /**
   * Keeps the back button only so unbind can detach its listener.
   */
  private View view2131297035;

  @UiThread
  public ApplyGroupActivity_ViewBinding(ApplyGroupActivity target) {
    // The decor view root means the activity's content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ApplyGroupActivity_ViewBinding(final ApplyGroupActivity target, View source) {
    this.target = target;

    View view;
    target.civHead = Utils.findRequiredViewAsType(source, R.id.activity_apply_group_civ_head, "field 'civHead'", CircleImageView.class);
    target.tvGroupName = Utils.findRequiredViewAsType(source, R.id.activity_apply_group_tv_group_name, "field 'tvGroupName'", TextView.class);
    target.civGroupOwnerHead = Utils.findRequiredViewAsType(source, R.id.activity_apply_group_civ_group_owner_head, "field 'civGroupOwnerHead'", HeadImageView.class);
    target.groupOwnerName = Utils.findRequiredViewAsType(source, R.id.activity_apply_group_owner_name, "field 'groupOwnerName'", TextView.class);
    target.tvGroupNumber = Utils.findRequiredViewAsType(source, R.id.activity_apply_group_tv_group_number, "field 'tvGroupNumber'", TextView.class);
    target.tvGroupCreateTime = Utils.findRequiredViewAsType(source, R.id.activity_apply_group_tv_group_create_time, "field 'tvGroupCreateTime'", TextView.class);
    target.tvGroupIntroduce = Utils.findRequiredViewAsType(source, R.id.activity_apply_group_tv_group_introduce, "field 'tvGroupIntroduce'", TextView.class);
    target.etReason = Utils.findRequiredViewAsType(source, R.id.activity_apply_group_et_reason, "field 'etReason'", EditText.class);
    target.btnCommit = Utils.findRequiredViewAsType(source, R.id.activity_apply_group_btn_commit, "field 'btnCommit'", Button.class);
    target.tvGroupAddress = Utils.findRequiredViewAsType(source, R.id.activity_create_group_tv_group_address, "field 'tvGroupAddress'", TextView.class);
    // The back button is not stored on the activity; only its click is bound, calling the
    // no-argument handler that finishes the page.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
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
    ApplyGroupActivity target = this.target;
    // A second unbind call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.civHead = null;
    target.tvGroupName = null;
    target.civGroupOwnerHead = null;
    target.groupOwnerName = null;
    target.tvGroupNumber = null;
    target.tvGroupCreateTime = null;
    target.tvGroupIntroduce = null;
    target.etReason = null;
    target.btnCommit = null;
    target.tvGroupAddress = null;

    // Detaching drops the anonymous listener, which captures the activity, from the back button
    // view.
    view2131297035.setOnClickListener(null);
    view2131297035 = null;
  }
}
