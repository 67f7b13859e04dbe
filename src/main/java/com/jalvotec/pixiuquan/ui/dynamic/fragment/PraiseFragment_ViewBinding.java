/*
 * Connects `PraiseFragment`'s list and swipe-refresh fields to views in its layout by id, and
 * clears them when the view goes away. A missing or wrongly typed view makes the lookup fail with
 * the quoted field name. `unbind` nulls both fields and its target, and a repeated call throws
 * `IllegalStateException`.
 */
package com.jalvotec.pixiuquan.ui.dynamic.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalvotec.pixiuquan.R;

public class PraiseFragment_ViewBinding implements Unbinder {
    private PraiseFragment target;

    @UiThread
    public PraiseFragment_ViewBinding(PraiseFragment target, View source) {
        this.target = target;

        target.rvData = Utils.findRequiredViewAsType(source, R.id.rv_data, "field 'rvData'", RecyclerView.class);
        target.swipLayout = Utils.findRequiredViewAsType(source, R.id.swip_layout, "field 'swipLayout'", SwipeRefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        PraiseFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rvData = null;
        target.swipLayout = null;
    }
}
