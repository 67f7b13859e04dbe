/*
 * Connects AddressDynamicActivity's three view fields to views found in its layout and routes
 * clicks on the back, add and notice views to onViewClicked. The clicked views are kept in fields
 * so that unbind can detach their listeners and release every reference.
 */
package com.jalvotec.pixiuquan.ui.dynamic.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.jalvotec.pixiuquan.R;

public class AddressDynamicActivity_ViewBinding implements Unbinder {
  private AddressDynamicActivity target;

  private View view2131296310;

  private View view2131296309;

  private View view2131296311;

  @UiThread
  public AddressDynamicActivity_ViewBinding(AddressDynamicActivity target) {
    // Searches the whole window from the decor view, so every bound id must be present in the
    // activity's layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddressDynamicActivity_ViewBinding(final AddressDynamicActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup fails with an exception naming the quoted field if the view is missing or of
    // another type, so a layout change surfaces here at bind time.
    target.vpContent = Utils.findRequiredViewAsType(source, R.id.activity_address_dynamic_vp_content, "field 'vpContent'", ViewPager.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.activity_address_dynamic_tv_title, "field 'tvTitle'", TextView.class);
    target.tlTitle = Utils.findRequiredViewAsType(source, R.id.activity_address_dynamic_tl, "field 'tlTitle'", SmartTabLayout.class);
    view = Utils.findRequiredView(source, R.id.activity_address_dynamic_iv_back, "method 'onViewClicked'");
    view2131296310 = view;
    // The debouncing listener ignores rapid repeat taps, so one quick double tap does not open
    // PublishDynamicActivity twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_address_dynamic_iv_add_dnamic, "method 'onViewClicked'");
    view2131296309 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_address_dynamic_iv_notice, "method 'onViewClicked'");
    view2131296311 = view;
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
    AddressDynamicActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vpContent = null;
    target.tvTitle = null;
    target.tlTitle = null;

    view2131296310.setOnClickListener(null);
    view2131296310 = null;
    view2131296309.setOnClickListener(null);
    view2131296309 = null;
    view2131296311.setOnClickListener(null);
    view2131296311 = null;
  }
}
