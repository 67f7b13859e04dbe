/*
 * Connects DynamicFragment to its inflated layout. The constructor looks up each view by id,
 * assigns it to the matching fragment field, and routes taps on the search, publish and notice
 * buttons to onViewClicked. The three button views are kept in fields so unbind can detach their
 * listeners later. unbind is a one-time teardown that clears every field the constructor set.
 */
package com.jalvotec.pixiuquan.ui.dynamic.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.jalvotec.pixiuquan.R;

public class DynamicFragment_ViewBinding implements Unbinder {
    private DynamicFragment target;

    private View viewSearch;
    private View viewAddDynamic;
    private View viewNotice;

    @UiThread
    public DynamicFragment_ViewBinding(DynamicFragment target, View source) {
        this.target = target;

        // Each lookup throws an exception naming the field if the id is missing from the layout or
        // the view has another type, so layout mismatches fail here.
        target.tlTitle = Utils.findRequiredViewAsType(source, R.id.fragment_dynamic_tl, "field 'tlTitle'", SmartTabLayout.class);
        target.vpContent = Utils.findRequiredViewAsType(source, R.id.group_bottom, "field 'vpContent'", ViewPager.class);
        target.rvTitle = Utils.findRequiredViewAsType(source, R.id.group_top, "field 'rvTitle'", RecyclerView.class);
        target.ivDot = Utils.findRequiredViewAsType(source, R.id.fragment_dynamic_iv_dot, "field 'ivDot'", ImageView.class);
        target.rlTitle = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rlTitle'", RelativeLayout.class);
        viewSearch = Utils.findRequiredView(source, R.id.fragment_dynamic_iv_search, "method 'onViewClicked'");
        // DebouncingOnClickListener ignores a second click that arrives before the first has been
        // handled, so a quick double tap does not open the same screen twice.
        viewSearch.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        viewAddDynamic = Utils.findRequiredView(source, R.id.fragment_dynamic_iv_add_dynamic, "method 'onViewClicked'");
        viewAddDynamic.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        viewNotice = Utils.findRequiredView(source, R.id.fragment_dynamic_iv_notice, "method 'onViewClicked'");
        viewNotice.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        DynamicFragment target = this.target;
        // A second unbind throws because the first call already set target to null.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.tlTitle = null;
        target.vpContent = null;
        target.rvTitle = null;
        target.ivDot = null;
        target.rlTitle = null;

        // Listeners are cleared before the views are dropped so the buttons stop holding a
        // reference back to the fragment.
        viewSearch.setOnClickListener(null);
        viewSearch = null;
        viewAddDynamic.setOnClickListener(null);
        viewAddDynamic = null;
        viewNotice.setOnClickListener(null);
        viewNotice = null;
    }
}
