/*
 * Finds ImgDetailActivity's pager and index text under a root view and stores them on the
 * activity. There are no click bindings, so unbind only nulls the two fields, and it may run only
 * once.
 */
package com.jalvotec.pixiuquan.ui.dynamic.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalvotec.pixiuquan.R;

public class ImgDetailActivity_ViewBinding implements Unbinder {
  private ImgDetailActivity target;

  @UiThread
  public ImgDetailActivity_ViewBinding(ImgDetailActivity target) {
    // The decor-view lookup needs the activity's layout set first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ImgDetailActivity_ViewBinding(ImgDetailActivity target, View source) {
    this.target = target;

    target.vpImg = Utils.findRequiredViewAsType(source, R.id.activity_img_detail_vp_img, "field 'vpImg'", ViewPager.class);
    target.tvIndex = Utils.findRequiredViewAsType(source, R.id.activity_img_detail_tv_index, "field 'tvIndex'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ImgDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vpImg = null;
    target.tvIndex = null;
  }
}
