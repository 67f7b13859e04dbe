/*
 * Connects `NearbyFragment`'s list and swipe-refresh fields to views in the inflated layout, and
 * later releases them. The constructor looks up each view by id and assigns it, and the lookup
 * fails with the quoted field name if a view is missing or of the wrong type. `unbind` nulls both
 * fields and drops the target, so calling it a second time throws `IllegalStateException`.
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

public class NearbyFragment_ViewBinding implements Unbinder {
    private NearbyFragment target;

    @UiThread
    public NearbyFragment_ViewBinding(NearbyFragment target, View source) {
        this.target = target;

        target.rvRecommend = Utils.findRequiredViewAsType(source, R.id.fragment_recommend_rv_recommend, "field 'rvRecommend'", RecyclerView.class);
        target.srlRecommend = Utils.findRequiredViewAsType(source, R.id.fragment_recommend_srl_recommend, "field 'srlRecommend'", SwipeRefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        NearbyFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rvRecommend = null;
        target.srlRecommend = null;
    }
}
